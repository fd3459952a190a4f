package com.veldatia.gold.client.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.veldatia.cleanretrofit.data.exception.BooheeBaseSubscriber;
import com.veldatia.gold.client.injection.component.ApplicationComponent;
import com.veldatia.gold.client.injection.module.ActivityModule;
import com.veldatia.gold.client.ui.HomeActivity;
import com.veldatia.gold.domain.interactor.UserChatInfoUseCase;

import javax.inject.Inject;

/**
 * Base of every screen.
 */
public class BaseCompatActivity extends AppCompatActivity {

    protected BaseCompatActivity activity;
    protected Context context;

    @Inject
    UserChatInfoUseCase userChatInfoUseCase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
    }

    public ApplicationComponent getApplicationComponent() {
        return BaseApplication.get(this).getComponent();
    }

    public ActivityModule getActivityModule() {
        return new ActivityModule(this);
    }

    /**
     * Opens the home screen as the only screen of the task, so Back leaves the app instead of
     * returning to the screens before it (login, register).
     */
    public void goHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Nothing in the app shows a loading dialog, so there is nothing to close.
     */
    public void dismissLoading() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow of the toolbar closes the screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Subscriber for use cases run by a screen: failures are shown as a toast.
     */
    public class BaseSubscriber<T> extends BooheeBaseSubscriber<T> {
    }
}
