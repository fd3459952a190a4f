/*
 * Dagger factory for ACacheWrapper: each get() builds a new wrapper from the Context its provider
 * supplies.
 */
package com.veldatia.gold.client.util.cache;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ACacheWrapper_Factory implements Factory<ACacheWrapper> {
  private final Provider<Context> contextProvider;

  public ACacheWrapper_Factory(Provider<Context> contextProvider) {  
    // Runs only when Java assertions are enabled. Otherwise a null provider gets through and fails
    // later, in get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ACacheWrapper get() {  
    return new ACacheWrapper(contextProvider.get());
  }

  /**
   * Static entry point that wraps the given context provider in this factory.
   */
  public static Factory<ACacheWrapper> create(Provider<Context> contextProvider) {  
    return new ACacheWrapper_Factory(contextProvider);
  }
}
