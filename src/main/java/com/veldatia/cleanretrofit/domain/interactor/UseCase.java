package com.veldatia.cleanretrofit.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * One unit of work (usually one request). Subclasses keep their parameters in fields and build
 * the request from them in buildUseCaseObservable().
 */
public abstract class UseCase<T> {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    protected UseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    protected abstract Observable<T> buildUseCaseObservable();

    /**
     * Builds the observable anew from the current parameters, runs it on the thread executor and
     * delivers the results on the post-execution thread. The subscriber's onStart runs at once,
     * on the calling thread.
     */
    public void execute(Subscriber<T> useCaseSubscriber) {
        this.buildUseCaseObservable()
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(useCaseSubscriber);
    }
}
