package com.veldatia.cleanretrofit.domain.executor;

import rx.Scheduler;

/**
 * The thread a use case delivers its results on.
 */
public interface PostExecutionThread {

    Scheduler getScheduler();
}
