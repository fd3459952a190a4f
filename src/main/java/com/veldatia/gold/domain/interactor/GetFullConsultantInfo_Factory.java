/*
 * Supplies GetFullConsultantInfo objects for Dagger. The constructor keeps a members injector and
 * providers for the API, the thread executor and the post-execution thread. Each get() reads one
 * value from each provider in that order, constructs the use case, and then lets the members
 * injector set any @Inject members before returning it. create wraps the constructor for static
 * use.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFullConsultantInfo_Factory implements Factory<GetFullConsultantInfo> {
  private final MembersInjector<GetFullConsultantInfo> membersInjector;
  private final Provider<GoldApi> apiProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetFullConsultantInfo_Factory(
      MembersInjector<GetFullConsultantInfo> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These checks only take effect with assertions enabled. Otherwise a null is accepted here,
    // and the first get() throws a NullPointerException when it calls the missing provider.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetFullConsultantInfo get() {
    GetFullConsultantInfo instance =
        new GetFullConsultantInfo(
            apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Member injection must come after the constructor call, because it needs the finished object
    // to work on.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GetFullConsultantInfo> create(
      MembersInjector<GetFullConsultantInfo> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetFullConsultantInfo_Factory(
        membersInjector, apiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
