/*
 * Dagger member injector for LoginActivity: it first runs the BaseToolBarActivity injector, then
 * sets the two use-case fields from their providers. Each injectMembers call asks both providers
 * for get() again, so whether instances are shared depends on the providers' scope.
 */
package com.veldatia.gold.client.ui;

import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.domain.interactor.LoginUseCase;
import com.veldatia.gold.domain.interactor.RequestCaptchaUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
    private final MembersInjector<BaseToolBarActivity> supertypeInjector;
    private final Provider<LoginUseCase> loginUseCaseProvider;
    private final Provider<RequestCaptchaUseCase> requestCaptchaUseCaseProvider;

    public LoginActivity_MembersInjector(
            MembersInjector<BaseToolBarActivity> supertypeInjector,
            Provider<LoginUseCase> loginUseCaseProvider,
            Provider<RequestCaptchaUseCase> requestCaptchaUseCaseProvider) {
        // Java asserts run only when assertions are enabled; otherwise a null provider is stored
        // and fails later on get().
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert loginUseCaseProvider != null;
        this.loginUseCaseProvider = loginUseCaseProvider;
        assert requestCaptchaUseCaseProvider != null;
        this.requestCaptchaUseCaseProvider = requestCaptchaUseCaseProvider;
    }

    @Override
    public void injectMembers(LoginActivity instance) {
        // A null instance gets an explicit NullPointerException with a message before any
        // injection.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class members are injected before this class's fields.
        supertypeInjector.injectMembers(instance);
        instance.loginUseCase = loginUseCaseProvider.get();
        instance.requestCaptchaUseCase = requestCaptchaUseCaseProvider.get();
    }

    /**
     * Static factory that does the same as the constructor.
     */
    public static MembersInjector<LoginActivity> create(
            MembersInjector<BaseToolBarActivity> supertypeInjector,
            Provider<LoginUseCase> loginUseCaseProvider,
            Provider<RequestCaptchaUseCase> requestCaptchaUseCaseProvider) {
        return new LoginActivity_MembersInjector(supertypeInjector, loginUseCaseProvider,
                requestCaptchaUseCaseProvider);
    }
}
