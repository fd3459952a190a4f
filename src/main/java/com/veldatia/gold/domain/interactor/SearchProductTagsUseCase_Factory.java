/*
 * Supplies SearchProductTagsUseCase instances for Dagger. Each get() creates one from the API,
 * thread executor and post-execution thread providers, then runs the members injector on it. The
 * four collaborators are stored once and reused by every get().
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchProductTagsUseCase_Factory implements Factory<SearchProductTagsUseCase> {
  private final MembersInjector<SearchProductTagsUseCase> membersInjector;
  private final Provider<GoldApi> apiProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public SearchProductTagsUseCase_Factory(
      MembersInjector<SearchProductTagsUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    // These asserts fire only when assertions are enabled. Otherwise a null provider goes
    // unnoticed until get() dereferences it.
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
  public SearchProductTagsUseCase get() {  
    // Every call returns a new instance whose page is 0, whose search text is null and whose
    // custom flag is false, so callers must set them again.
    SearchProductTagsUseCase instance = new SearchProductTagsUseCase(apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Injection follows construction, so injected members cannot be relied on inside the
    // constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static convenience that forwards its four arguments unchanged to the constructor.
   */
  public static Factory<SearchProductTagsUseCase> create(
      MembersInjector<SearchProductTagsUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new SearchProductTagsUseCase_Factory(membersInjector, apiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
