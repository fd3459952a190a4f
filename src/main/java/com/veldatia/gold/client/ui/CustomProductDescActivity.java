/*
 * Lets the user edit a product description with a live character counter, and returns the trimmed
 * text to the caller from the menu's complete item. The counter is set once in onCreate and then
 * by the TextWatcher on every change. save checks the length before setting the result and
 * finishing.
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

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.helper.ToastUtils;
import com.chenenyu.router.annotation.Route;

/**
 * Description editor of a custom product. Starts from the String extra EXTRA_PRODUCT_DESC and
 * returns the edited text under the same key with RESULT_OK.
 */
@Route("activity://CustomProductDescActivity")
public class CustomProductDescActivity extends BaseToolBarActivity {

    public static final String EXTRA_PRODUCT_DESC = "extra_product_desc";
    /**
     * Serves both as the counter's denominator and as the cap that save() enforces.
     */
    private static final int MAX_LENGTH = 500;

    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.tv_count)
    TextView tvCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_product_desc);
        ButterKnife.bind(this);
        setToolbarTitle("服务描述");
        String desc = getIntent().getStringExtra(EXTRA_PRODUCT_DESC);
        // A null or empty extra leaves the field blank; otherwise the cursor is moved to the end
        // of the given text.
        if (!TextUtils.isEmpty(desc)) {
            etDesc.setText(desc);
            etDesc.setSelection(desc.length());
        }
        // Needed because the watcher is added afterwards and reports only later edits; with no
        // extra this shows 0/500.
        showCount(etDesc.length());
        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showCount(s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void showCount(int length) {
        tvCount.setText(String.format("%d/%d", length, MAX_LENGTH));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is the value onOptionsItemSelected matches to call save().
        menu.add(Menu.NONE, 1, Menu.NONE, R.string.complete)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void save() {
        // The counter shows the raw length, but the cap applies after trimming: 500 characters
        // plus three trailing spaces reads 503/500 and still saves as 500 characters.
        String desc = etDesc.getText().toString().trim();
        // When the text is too long a toast is shown and the screen stays open with no result set.
        if (desc.length() > MAX_LENGTH) {
            ToastUtils.showToast("商品描述不能超过500字");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(EXTRA_PRODUCT_DESC, desc);
        // The caller reads the text back under the same key it used to pass the starting text in.
        setResult(RESULT_OK, intent);
        finish();
    }
}
