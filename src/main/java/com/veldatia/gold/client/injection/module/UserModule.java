/*
 * Empty Dagger module; it declares no bindings for the graph.
 */
package com.veldatia.gold.client.injection.module;

import dagger.Module;

@Module
public class UserModule {
}
