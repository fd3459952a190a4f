/*
 * Helpers for the soft keyboard that go through the InputMethodManager system service.
 * openKeyboard and closeKeyboard act on one EditText, and closeAll acts on whatever view of the
 * activity has focus. adjustResizeForFullScreen resizes the first child of the activity's content
 * frame to the visible part of the window and reports each keyboard change through an Rx
 * Observable.
 */
package com.veldatia.gold.client.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import rx.Observable;
import rx.Subscriber;

public class KeyBoardUtils {

    private KeyBoardUtils() {
    }

    public static void openKeyboard(Context context, EditText editText) {
        // The field is focused before showSoftInput because the input method shows the keyboard
        // only for the view that has focus.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void closeKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        // The keyboard is hidden by the window token of the view, so the EditText must be attached
        // to a window.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Hides the keyboard, whichever view of the activity it types into.
     */
    public static void closeAll(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view still gives the activity's window token.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * In a full-screen window the system does not shrink the content for the keyboard. This
     * shrinks the content to the part of the window left visible, and emits 1 each time the
     * keyboard opens and 0 each time it closes.
     */
    public static Observable<Integer> adjustResizeForFullScreen(final Activity activity) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                // The cast and getChildAt(0) require a content view to be set before subscribing;
                // with an empty content frame, child is null.
                FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
                final View child = content.getChildAt(0);
                child.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            // Starts at 0, so the first layout with a nonzero visible bottom
                            // always emits.
                            private int usableHeightPrevious;

                            @Override
                            public void onGlobalLayout() {
                                Rect r = new Rect();
                                child.getWindowVisibleDisplayFrame(r);
                                // The bottom of the visible frame is taken as the usable height,
                                // since the keyboard covers the window from below.
                                int usableHeight = r.bottom;
                                // Repeated layouts, including the one requested below, change
                                // nothing and emit nothing.
                                if (usableHeight == usableHeightPrevious) {
                                    return;
                                }
                                usableHeightPrevious = usableHeight;
                                // Example: a root of 1920 px with a visible bottom of 1100 px
                                // loses 820 px, which is more than 480, so the child is set to
                                // 1100 px and 1 is emitted.
                                int rootHeight = child.getRootView().getHeight();
                                // A loss of more than a quarter of the window is the keyboard.
                                boolean keyboardShown = rootHeight - usableHeight > rootHeight / 4;
                                ViewGroup.LayoutParams params = child.getLayoutParams();
                                params.height = keyboardShown ? usableHeight
                                        : ViewGroup.LayoutParams.MATCH_PARENT;
                                child.requestLayout();
                                subscriber.onNext(keyboardShown ? 1 : 0);
                            }
                        });
            }
        });
    }
}
