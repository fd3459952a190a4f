/*
 * Injects EditServiceDialog's two use-case fields after the BaseDialogFragment injector has
 * handled the base class's members. Each injection draws one value from each provider, and create
 * wraps the constructor.
 */
package com.veldatia.gold.client.ui.fragment;

import com.veldatia.gold.client.base.BaseDialogFragment;
import com.veldatia.gold.domain.interactor.DeleteCustomProductsUseCase;
import com.veldatia.gold.domain.interactor.DuplicateCustomProductsUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditServiceDialog_MembersInjector
    implements MembersInjector<EditServiceDialog> {
  private final MembersInjector<BaseDialogFragment> supertypeInjector;
  private final Provider<DeleteCustomProductsUseCase> deleteUseCaseProvider;
  private final Provider<DuplicateCustomProductsUseCase> duplicateUseCaseProvider;

  public EditServiceDialog_MembersInjector(
      MembersInjector<BaseDialogFragment> supertypeInjector,
      Provider<DeleteCustomProductsUseCase> deleteUseCaseProvider,
      Provider<DuplicateCustomProductsUseCase> duplicateUseCaseProvider) {
    // These asserts run only with assertions enabled. A null provider otherwise surfaces as a
    // NullPointerException in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert deleteUseCaseProvider != null;
    this.deleteUseCaseProvider = deleteUseCaseProvider;
    assert duplicateUseCaseProvider != null;
    this.duplicateUseCaseProvider = duplicateUseCaseProvider;
  }

  @Override
  public void injectMembers(EditServiceDialog instance) {
    // A null instance fails here with a message, before the supertype injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype runs first, so base-class fields are set before the two use cases.
    supertypeInjector.injectMembers(instance);
    instance.deleteUseCase = deleteUseCaseProvider.get();
    instance.duplicateUseCase = duplicateUseCaseProvider.get();
  }

  public static MembersInjector<EditServiceDialog> create(
      MembersInjector<BaseDialogFragment> supertypeInjector,
      Provider<DeleteCustomProductsUseCase> deleteUseCaseProvider,
      Provider<DuplicateCustomProductsUseCase> duplicateUseCaseProvider) {
    return new EditServiceDialog_MembersInjector(
        supertypeInjector, deleteUseCaseProvider, duplicateUseCaseProvider);
  }
}
