/*
 * Singleton-scoped root Dagger component built from ApplicationModule and ApiModule. Its provision
 * methods (the contexts, three APIs, thread executor and post-execution thread) are the only
 * bindings that dependent components such as ActivityComponent and UserComponent can reach,
 * because Dagger passes only exposed bindings through a component dependency.
 */
package com.veldatia.gold.client.injection.component;

import android.app.Application;
import android.content.Context;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.client.base.BaseCompatActivity;
import com.veldatia.gold.client.injection.ApplicationContext;
import com.veldatia.gold.client.injection.module.ApiModule;
import com.veldatia.gold.client.injection.module.ApplicationModule;
import com.veldatia.gold.client.tinker.PatchHelper;
import com.veldatia.gold.data.api.FoodApi;
import com.veldatia.gold.data.api.GoldApi;
import com.veldatia.gold.data.api.OneApi;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ApplicationModule.class, ApiModule.class})
public interface ApplicationComponent {
    void inject(BaseCompatActivity baseActivity);

    void inject(PatchHelper patchHelper);

    // The qualifier selects the Context bound under ApplicationContext, not any other Context
    // binding.
    @ApplicationContext Context context();

    Application application();

    GoldApi goldApi();

    FoodApi foodApi();

    OneApi oneApi();

    ThreadExecutor threadExecutor();

    PostExecutionThread postExecutionThread();
}
