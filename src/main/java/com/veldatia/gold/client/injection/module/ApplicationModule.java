/*
 * Binds application-wide objects for a @Singleton component: the Application passed in, the same
 * object as an @ApplicationContext Context, a JobExecutor as ThreadExecutor and a UIThread as
 * PostExecutionThread. Singleton scope means one instance of each per component.
 */
package com.veldatia.gold.client.injection.module;

import android.app.Application;
import android.content.Context;

import com.veldatia.cleanretrofit.data.executor.JobExecutor;
import com.veldatia.cleanretrofit.data.executor.UIThread;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.client.injection.ApplicationContext;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Application-wide bindings: the application, its context and the two use case threads.
 */
@Module
public class ApplicationModule {
    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Application provideApplication() {
        return application;
    }

    @Provides
    @Singleton
    @ApplicationContext
    Context provideContext() {
        // The application itself serves as the Context; the qualifier keeps this binding apart
        // from any unqualified Context, such as an activity.
        return application;
    }

    @Provides
    @Singleton
    ThreadExecutor provideThreadExecutor() {
        // A fresh JobExecutor on every call of this method, so sharing one executor depends on the
        // @Singleton scope, not on this body.
        return new JobExecutor();
    }

    @Provides
    @Singleton
    PostExecutionThread providePostExecutionThread() {
        return new UIThread();
    }
}
