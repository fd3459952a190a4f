package com.veldatia.cleanretrofit.domain.executor;

import java.util.concurrent.Executor;

/**
 * Runs the work of a use case off the calling thread.
 */
public interface ThreadExecutor extends Executor {
}
