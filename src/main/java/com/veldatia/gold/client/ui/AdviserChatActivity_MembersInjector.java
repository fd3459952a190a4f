/*
 * Dagger members injector that fills the five injected fields of an AdviserChatActivity. It keeps
 * one Provider per field plus the injector for BaseToolBarActivity. injectMembers runs that
 * supertype injector first, so base-class fields are set before the chat fields, and then takes
 * one value from each provider. The static create method only calls the constructor, and one
 * instance can inject any number of activities.
 */
package com.veldatia.gold.client.ui;

import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.client.util.cache.ACacheWrapper;
import com.veldatia.gold.domain.interactor.CourseSendLogUseCase;
import com.veldatia.gold.domain.interactor.ReadMessageUseCase;
import com.veldatia.gold.domain.interactor.SendMsgUseCase;
import com.veldatia.gold.domain.interactor.TalkMsgUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdviserChatActivity_MembersInjector implements MembersInjector<AdviserChatActivity> {
  private final MembersInjector<BaseToolBarActivity> supertypeInjector;
  private final Provider<TalkMsgUseCase> talkMsgUseCaseProvider;
  private final Provider<SendMsgUseCase> sendUseCaseProvider;
  private final Provider<ReadMessageUseCase> readMessageUseCaseProvider;
  private final Provider<ACacheWrapper> cacheWrapperProvider;
  private final Provider<CourseSendLogUseCase> sendLogUseCaseProvider;

  /**
   * Each null check is an assert, so it runs only when the JVM has assertions enabled; without
   * them a null provider is stored and fails only when injectMembers calls it.
   */
  public AdviserChatActivity_MembersInjector(MembersInjector<BaseToolBarActivity> supertypeInjector, Provider<TalkMsgUseCase> talkMsgUseCaseProvider, Provider<SendMsgUseCase> sendUseCaseProvider, Provider<ReadMessageUseCase> readMessageUseCaseProvider, Provider<ACacheWrapper> cacheWrapperProvider, Provider<CourseSendLogUseCase> sendLogUseCaseProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert talkMsgUseCaseProvider != null;
    this.talkMsgUseCaseProvider = talkMsgUseCaseProvider;
    assert sendUseCaseProvider != null;
    this.sendUseCaseProvider = sendUseCaseProvider;
    assert readMessageUseCaseProvider != null;
    this.readMessageUseCaseProvider = readMessageUseCaseProvider;
    assert cacheWrapperProvider != null;
    this.cacheWrapperProvider = cacheWrapperProvider;
    assert sendLogUseCaseProvider != null;
    this.sendLogUseCaseProvider = sendLogUseCaseProvider;
  }

  @Override
  public void injectMembers(AdviserChatActivity instance) {
    // A null activity is rejected before any provider is touched, so no get() runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get() is called once per field on every injection; whether two activities share an object
    // depends on how each provider is scoped.
    instance.talkMsgUseCase = talkMsgUseCaseProvider.get();
    instance.sendUseCase = sendUseCaseProvider.get();
    instance.readMessageUseCase = readMessageUseCaseProvider.get();
    instance.cacheWrapper = cacheWrapperProvider.get();
    instance.sendLogUseCase = sendLogUseCaseProvider.get();
  }

  public static MembersInjector<AdviserChatActivity> create(MembersInjector<BaseToolBarActivity> supertypeInjector, Provider<TalkMsgUseCase> talkMsgUseCaseProvider, Provider<SendMsgUseCase> sendUseCaseProvider, Provider<ReadMessageUseCase> readMessageUseCaseProvider, Provider<ACacheWrapper> cacheWrapperProvider, Provider<CourseSendLogUseCase> sendLogUseCaseProvider) {  
      return new AdviserChatActivity_MembersInjector(supertypeInjector, talkMsgUseCaseProvider, sendUseCaseProvider, readMessageUseCaseProvider, cacheWrapperProvider, sendLogUseCaseProvider);
  }
}
