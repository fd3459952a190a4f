/*
 * Lets the user edit a note for one user id and sends it back to the caller. Both the id and any
 * existing note come from intent extras; the note prefills an EditText whose length is shown
 * against a 500 limit as it changes. The menu action with id 1 calls saveNote, which checks the
 * trimmed text, sends it with noteUseCase and, on success, returns it in a RESULT_OK intent and
 * finishes.
 */
package com.veldatia.gold.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseCompatActivity;
import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.client.injection.component.DaggerUserComponent;
import com.veldatia.gold.domain.interactor.ConsumerNoteUseCase;
import com.veldatia.helper.ToastUtils;
import com.chenenyu.router.annotation.Route;
import com.google.gson.JsonObject;

import javax.inject.Inject;

@Route("activity://ConsumerNoteActivity")
public class ConsumerNoteActivity extends BaseToolBarActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_note)
    EditText etNote;
    @BindView(R.id.tv_count)
    TextView tvCount;

    @Inject
    ConsumerNoteUseCase noteUseCase;

    /**
     * Intent extra keys read in handleIntent; KEY_USER_NOTE is also the key of the result extra.
     */
    public static final String KEY_USER_ID = "KEY_USER_ID";
    public static final String KEY_USER_NOTE = "KEY_USER_NOTE";

    private int userId;
    private String userNote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumer_note);
        ButterKnife.bind(this);
        initInject();
        handleIntent();
    }

    private void handleIntent() {
        // Without the extra the id is 0, and saveNote still sends that value.
        userId = getIntent().getIntExtra(KEY_USER_ID, 0);
        userNote = getIntent().getStringExtra(KEY_USER_NOTE);
        // The counter is prefilled only when a note was passed; otherwise it keeps the layout's
        // text until the first edit.
        if (!TextUtils.isEmpty(userNote)) {
            etNote.setText(userNote);
            // Places the cursor after the last character of the prefilled note.
            etNote.setSelection(userNote.length());
            tvCount.setText(String.format("%d/500", userNote.length()));
        }
        etNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter counts raw characters, spaces included, while saveNote checks the
                // trimmed length: 502 characters of which 3 are trailing spaces show "502/500" but
                // pass as 499.
                tvCount.setText(String.format("%d/500", s.length()));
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
                .build().inject(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is what onOptionsItemSelected matches to trigger saveNote.
        menu.add(Menu.NONE, 1, Menu.NONE, R.string.complete)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            saveNote();
        }
        // The item is still passed to the superclass, whose return value is what the framework
        // receives.
        return super.onOptionsItemSelected(item);
    }

    private void saveNote() {
        final String note = etNote.getText().toString().trim();
        if (TextUtils.isEmpty(note)) {
            ToastUtils.showToast("备注不能为空哦");
        } else if (note.length() > 500) {
            ToastUtils.showToast("备注不能超过500字");
        } else {
            noteUseCase.setParams(userId, note);
            noteUseCase.execute(new BaseSubscriber<JsonObject>() {
                @Override
                public void onNext(JsonObject jsonObject) {
                    super.onNext(jsonObject);
                    ToastUtils.showToast("修改成功");
                    Intent intent = new Intent();
                    // The trimmed note, not the raw text, is what the caller receives under
                    // KEY_USER_NOTE.
                    intent.putExtra(KEY_USER_NOTE, note);
                    setResult(RESULT_OK, intent);
                    activity.finish();
                }
            });
        }
    }
}
