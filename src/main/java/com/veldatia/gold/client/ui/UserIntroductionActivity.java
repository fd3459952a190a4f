/*
 * Lets the user edit a short personal introduction and save it through ChangeUserProfileUseCase. A
 * text watcher shows a live character count, and a "保存" menu item calls post. post validates the
 * trimmed text before sending it under "introduction". On success the activity hands the text back
 * to its caller under "key_intro" with RESULT_OK and finishes.
 */
package com.veldatia.gold.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veldatia.cleanretrofit.data.net.JsonParams;
import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.client.injection.component.DaggerUserComponent;
import com.veldatia.gold.client.model.AdviserUser;
import com.veldatia.gold.domain.interactor.ChangeUserProfileUseCase;
import com.veldatia.helper.ToastUtils;
import com.chenenyu.router.annotation.Route;

import javax.inject.Inject;

@Route(value = "activity://UserIntroductionActivity")
public class UserIntroductionActivity extends BaseToolBarActivity {

    @Inject ChangeUserProfileUseCase userProfileUseCase;

    @BindView(R.id.edit) EditText edit;
    @BindView(R.id.tv_count) TextView tvCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_introduction);
        ButterKnife.bind(this);
        // Must run before post can use userProfileUseCase.
        initInject();
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the raw text, spaces included; for example "abc " shows 4/15, while post
                // checks the trimmed "abc" of length 3.
                tvCount.setText(String.format("%d/15", s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initInject() {
        DaggerUserComponent.builder()
                           .applicationComponent(getApplicationComponent())
                           .activityModule(getActivityModule())
                           .build()
                           .inject(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is the value onOptionsItemSelected matches to call post.
        menu.add(Menu.NONE, 1, 1, "保存").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handle;
        // Any other item is passed on to the superclass handler.
        if (item.getItemId() == 1) {
            post();
            handle = true;
        } else {
            handle = super.onOptionsItemSelected(item);
        }
        return handle;
    }

    /**
     * 提交
     */
    private void post() {
        // Declared final so the subscriber below can read it.
        final String intro = edit.getText().toString().trim();
        if (TextUtils.isEmpty(intro)) {
            ToastUtils.showToast("请输入个人简介");
            return;
        } else if (intro.length() > 15) {
            ToastUtils.showToast("15字以内");
            return;
        }
        JsonParams params = new JsonParams();
        params.put("introduction", intro);
        userProfileUseCase.setParams(params);
        userProfileUseCase.execute(new BaseSubscriber<AdviserUser>() {
            @Override
            public void onNext(AdviserUser adviserUser) {
                super.onNext(adviserUser);
                ToastUtils.showToast("修改成功");
                Intent intent = new Intent();
                intent.putExtra("key_intro", intro);
                // The caller receives the saved text under key_intro, paired with RESULT_OK.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
