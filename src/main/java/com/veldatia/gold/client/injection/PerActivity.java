/*
 * Runtime-retained scope annotation; bindings carrying it get one instance per component instance.
 */
package com.veldatia.gold.client.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
