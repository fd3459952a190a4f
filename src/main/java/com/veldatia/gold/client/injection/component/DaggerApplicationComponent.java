/*
 * Builds the application's object graph from an ApplicationModule and an ApiModule. Builder
 * collects the modules, and the constructor calls initialize(), which creates every provider from
 * those modules and from earlier providers. The API, executor, thread, context and application
 * providers are wrapped in ScopedProvider, so each of them yields one instance for the life of
 * this component. The use case providers are not wrapped. The accessors and the inject methods
 * read these providers. BaseApplication.initComponent builds a fresh component, which starts new
 * scoped instances.
 */
package com.veldatia.gold.client.injection.component;

import android.app.Application;
import android.content.Context;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.client.base.BaseCompatActivity;
import com.veldatia.gold.client.base.BaseCompatActivity_MembersInjector;
import com.veldatia.gold.client.injection.module.ApiModule;
import com.veldatia.gold.client.injection.module.ApiModule_ProvideFoodApiFactory;
import com.veldatia.gold.client.injection.module.ApiModule_ProvideGoldApiFactory;
import com.veldatia.gold.client.injection.module.ApiModule_ProvideOneApiFactory;
import com.veldatia.gold.client.injection.module.ApplicationModule;
import com.veldatia.gold.client.injection.module.ApplicationModule_ProvideApplicationFactory;
import com.veldatia.gold.client.injection.module.ApplicationModule_ProvideContextFactory;
import com.veldatia.gold.client.injection.module.ApplicationModule_ProvidePostExecutionThreadFactory;
import com.veldatia.gold.client.injection.module.ApplicationModule_ProvideThreadExecutorFactory;
import com.veldatia.gold.client.tinker.PatchHelper;
import com.veldatia.gold.client.tinker.PatchHelper_MembersInjector;
import com.veldatia.gold.data.api.FoodApi;
import com.veldatia.gold.data.api.GoldApi;
import com.veldatia.gold.data.api.OneApi;
import com.veldatia.gold.domain.interactor.PatchUseCase;
import com.veldatia.gold.domain.interactor.PatchUseCase_Factory;
import com.veldatia.gold.domain.interactor.UserChatInfoUseCase;
import com.veldatia.gold.domain.interactor.UserChatInfoUseCase_Factory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<GoldApi> provideGoldApiProvider;

  private Provider<ThreadExecutor> provideThreadExecutorProvider;

  private Provider<PostExecutionThread> providePostExecutionThreadProvider;

  private Provider<UserChatInfoUseCase> userChatInfoUseCaseProvider;

  private MembersInjector<BaseCompatActivity> baseCompatActivityMembersInjector;

  private Provider<OneApi> provideOneApiProvider;

  private Provider<PatchUseCase> patchUseCaseProvider;

  private MembersInjector<PatchHelper> patchHelperMembersInjector;

  private Provider<Context> provideContextProvider;

  private Provider<Application> provideApplicationProvider;

  private Provider<FoodApi> provideFoodApiProvider;

  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: a provider must exist before the providers that take it are created. For
   * example, userChatInfoUseCaseProvider takes the gold API, executor and post-execution providers
   * built just above, and moving it earlier would pass them as null.
   */
  private void initialize(final Builder builder) {
    // ScopedProvider keeps the first value it gets, so goldApi() and every UserChatInfoUseCase
    // share one GoldApi per component.
    this.provideGoldApiProvider = ScopedProvider.create(
        ApiModule_ProvideGoldApiFactory.create(builder.apiModule));
    this.provideThreadExecutorProvider = ScopedProvider.create(
        ApplicationModule_ProvideThreadExecutorFactory.create(builder.applicationModule));
    this.providePostExecutionThreadProvider = ScopedProvider.create(
        ApplicationModule_ProvidePostExecutionThreadFactory.create(builder.applicationModule));
    // Not scoped, unlike the providers it takes. noOp() means no injection into fields of its
    // supertypes.
    this.userChatInfoUseCaseProvider = UserChatInfoUseCase_Factory.create(
        MembersInjectors.<UserChatInfoUseCase>noOp(),
        provideGoldApiProvider,
        provideThreadExecutorProvider,
        providePostExecutionThreadProvider);
    // Used by inject(BaseCompatActivity).
    this.baseCompatActivityMembersInjector = BaseCompatActivity_MembersInjector.create(
        MembersInjectors.<BaseCompatActivity>noOp(),
        userChatInfoUseCaseProvider);
    this.provideOneApiProvider = ScopedProvider.create(
        ApiModule_ProvideOneApiFactory.create(builder.apiModule));
    // Built on the one OneApi, executor and post-execution thread shared by this component.
    this.patchUseCaseProvider = PatchUseCase_Factory.create(
        MembersInjectors.<PatchUseCase>noOp(),
        provideOneApiProvider,
        provideThreadExecutorProvider,
        providePostExecutionThreadProvider);
    this.patchHelperMembersInjector = PatchHelper_MembersInjector.create(patchUseCaseProvider);
    // These three are read only by the accessor methods below.
    this.provideContextProvider = ScopedProvider.create(
        ApplicationModule_ProvideContextFactory.create(builder.applicationModule));
    this.provideApplicationProvider = ScopedProvider.create(
        ApplicationModule_ProvideApplicationFactory.create(builder.applicationModule));
    this.provideFoodApiProvider = ScopedProvider.create(
        ApiModule_ProvideFoodApiFactory.create(builder.apiModule));
  }

  @Override
  public void inject(BaseCompatActivity baseActivity) {
    baseCompatActivityMembersInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(PatchHelper patchHelper) {
    patchHelperMembersInjector.injectMembers(patchHelper);
  }

  @Override
  public Context context() {
    return provideContextProvider.get();
  }

  @Override
  public Application application() {
    return provideApplicationProvider.get();
  }

  @Override
  public GoldApi goldApi() {
    return provideGoldApiProvider.get();
  }

  @Override
  public FoodApi foodApi() {
    return provideFoodApiProvider.get();
  }

  @Override
  public OneApi oneApi() {
    return provideOneApiProvider.get();
  }

  @Override
  public ThreadExecutor threadExecutor() {
    // All use cases of this component run on this same executor.
    return provideThreadExecutorProvider.get();
  }

  @Override
  public PostExecutionThread postExecutionThread() {
    return providePostExecutionThreadProvider.get();
  }

  /**
   * Set applicationModule, optionally apiModule, then call build(); each setter returns the
   * builder for chaining.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private ApiModule apiModule;

    private Builder() {
    }

    /**
     * applicationModule is required. A missing apiModule is replaced by a new ApiModule() with no
     * arguments.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException("applicationModule must be set");
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // Null is rejected at once, naming the module, rather than at build time.
      if (applicationModule == null) {
        throw new NullPointerException("applicationModule");
      }
      this.applicationModule = applicationModule;
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      // Same null check as for applicationModule.
      if (apiModule == null) {
        throw new NullPointerException("apiModule");
      }
      this.apiModule = apiModule;
      return this;
    }
  }
}
