package com.veldatia.gold.client.util;

import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;

import java.util.Collection;

public class DataUtils {

    private DataUtils() {
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * Whether the layout's field holds text other than blanks; if not, the layout shows an error.
     */
    public static boolean isInputLayoutValid(TextInputLayout inputLayout) {
        if (TextUtils.isEmpty(inputLayout.getEditText().getText().toString().trim())) {
            inputLayout.setError("不能为空");
            return false;
        }
        inputLayout.setErrorEnabled(false);
        return true;
    }

    /**
     * The number in the text, or 0 when there is none.
     */
    public static float parseFloat(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
