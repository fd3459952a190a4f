/*
 * PerActivity-scoped Dagger component layered on ApplicationComponent, which it can see only
 * through that interface's provision methods. It offers an Activity, which its one module,
 * ActivityModule, must therefore supply.
 */
package com.veldatia.gold.client.injection.component;

import android.app.Activity;

import com.veldatia.gold.client.injection.PerActivity;
import com.veldatia.gold.client.injection.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    Activity activity();
}
