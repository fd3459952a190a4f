/*
 * Fills PatchHelper's injected patchUseCase field from a Provider, asking it for a PatchUseCase on
 * every injectMembers call.
 */
package com.veldatia.gold.client.tinker;

import com.veldatia.gold.domain.interactor.PatchUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PatchHelper_MembersInjector implements MembersInjector<PatchHelper> {
  private final Provider<PatchUseCase> patchUseCaseProvider;

  public PatchHelper_MembersInjector(Provider<PatchUseCase> patchUseCaseProvider) {
    // This check runs only when Java assertions are enabled.
    assert patchUseCaseProvider != null;
    this.patchUseCaseProvider = patchUseCaseProvider;
  }

  @Override
  public void injectMembers(PatchHelper instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigns the package-private field directly, so this class must stay in PatchHelper's
    // package.
    instance.patchUseCase = patchUseCaseProvider.get();
  }

  public static MembersInjector<PatchHelper> create(Provider<PatchUseCase> patchUseCaseProvider) {
    return new PatchHelper_MembersInjector(patchUseCaseProvider);
  }

}
