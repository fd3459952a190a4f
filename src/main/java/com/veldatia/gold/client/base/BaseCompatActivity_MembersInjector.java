/*
 * Fills the injected field of a BaseCompatActivity. The supertype injector runs first, then
 * userChatInfoUseCase is taken from its provider.
 */
package com.veldatia.gold.client.base;

import com.veldatia.gold.domain.interactor.UserChatInfoUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseCompatActivity_MembersInjector
    implements MembersInjector<BaseCompatActivity> {
  private final MembersInjector<BaseCompatActivity> supertypeInjector;
  private final Provider<UserChatInfoUseCase> userChatInfoUseCaseProvider;

  public BaseCompatActivity_MembersInjector(
      MembersInjector<BaseCompatActivity> supertypeInjector,
      Provider<UserChatInfoUseCase> userChatInfoUseCaseProvider) {
    // Asserts run only when assertions are enabled; otherwise null arguments are accepted here and
    // fail later, in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert userChatInfoUseCaseProvider != null;
    this.userChatInfoUseCaseProvider = userChatInfoUseCaseProvider;
  }

  @Override
  public void injectMembers(BaseCompatActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled before this class's own field.
    supertypeInjector.injectMembers(instance);
    // A new get() on each injection; DaggerApplicationComponent does not wrap this provider in
    // ScopedProvider.
    instance.userChatInfoUseCase = userChatInfoUseCaseProvider.get();
  }

  public static MembersInjector<BaseCompatActivity> create(
      MembersInjector<BaseCompatActivity> supertypeInjector,
      Provider<UserChatInfoUseCase> userChatInfoUseCaseProvider) {
    return new BaseCompatActivity_MembersInjector(supertypeInjector, userChatInfoUseCaseProvider);
  }
}
