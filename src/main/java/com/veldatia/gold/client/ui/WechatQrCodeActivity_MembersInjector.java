/*
 * Injects a WechatQrCodeActivity once Dagger has created it. The inherited BaseWebViewActivity
 * members are filled first, then the activity's postWeixinSessionsUseCase field is set from its
 * provider. create() is the factory that pairs the supertype injector with that provider.
 */
package com.veldatia.gold.client.ui;

import com.veldatia.gold.client.base.BaseWebViewActivity;
import com.veldatia.gold.domain.interactor.PostWeixinSessionsUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WechatQrCodeActivity_MembersInjector implements
        MembersInjector<WechatQrCodeActivity> {
  private final MembersInjector<BaseWebViewActivity> supertypeInjector;
  private final Provider<PostWeixinSessionsUseCase> postWeixinSessionsUseCaseProvider;

  public WechatQrCodeActivity_MembersInjector(
      MembersInjector<BaseWebViewActivity> supertypeInjector,
      Provider<PostWeixinSessionsUseCase> postWeixinSessionsUseCaseProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert postWeixinSessionsUseCaseProvider != null;
    this.postWeixinSessionsUseCaseProvider = postWeixinSessionsUseCaseProvider;
  }

  @Override
  public void injectMembers(WechatQrCodeActivity instance) {
    // A null activity fails fast with a message, before either injector or the provider is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass members go in first, so the base activity's injected state exists before the
    // subclass field is set.
    supertypeInjector.injectMembers(instance);
    // A fresh get() runs on each injection, so what reaches the activity depends on the provider's
    // scope.
    instance.postWeixinSessionsUseCase = postWeixinSessionsUseCaseProvider.get();
  }

  public static MembersInjector<WechatQrCodeActivity> create(
      MembersInjector<BaseWebViewActivity> supertypeInjector,
      Provider<PostWeixinSessionsUseCase> postWeixinSessionsUseCaseProvider) {
    return new WechatQrCodeActivity_MembersInjector(supertypeInjector,
        postWeixinSessionsUseCaseProvider);
  }
}
