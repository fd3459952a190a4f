/*
 * Wraps an activity's content so that a drag starting at the left edge slides it to the right, and
 * finishes the activity once the content is pushed fully off screen. attachToActivity moves the
 * decor view's first child into this layout and puts the layout in its place. Touch events go to a
 * ViewDragHelper with left-edge tracking, whose callback captures only that content, keeps it
 * between 0 and the width, and on release settles it fully out or back to 0. computeScroll drives
 * each settle frame by frame, and reaching the full width finishes the activity. attachToActivity
 * must run before any drag or scrollToFinishActivity, since activity and contentView stay null
 * until then.
 */
package com.veldatia.gold.client.widgets.swipeback;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds the content of a screen. Dragging it from the left edge to the right finishes the
 * activity.
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * Past this part of the width a released drag finishes the activity.
     */
    private static final float SCROLL_THRESHOLD = 0.3f;

    /**
     * Created in the constructor with this layout as its parent; both touch overrides and
     * computeScroll feed it.
     */
    private final ViewDragHelper dragHelper;
    private Activity activity;
    /**
     * The decor view's former first child and the only view tryCaptureView accepts; null until
     * attachToActivity.
     */
    private View contentView;
    /**
     * When false, both touch overrides return false, so touches pass to children and no drag can
     * start.
     */
    private boolean enable = true;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        // Left-edge tracking is what lets isEdgeTouched in tryCaptureView report a touch that
        // began near that edge.
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /**
     * Moves the activity's content into this layout, which takes its place in the window.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        // The child must leave the decor before addView, since a view can have only one parent and
        // addView throws otherwise.
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        // The layout goes back into the decor in the content's old place, so the window now shows
        // the content through it.
        decor.addView(this);
    }

    public void setEnableGesture(boolean enable) {
        this.enable = enable;
    }

    /**
     * Slides the content out to the right, then finishes the activity.
     */
    public void scrollToFinishActivity() {
        // Sliding to x = getWidth() reaches the position at which onViewPositionChanged finishes
        // the activity; invalidate triggers the computeScroll calls that move it.
        dragHelper.smoothSlideViewTo(contentView, getWidth(), 0);
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enable) {
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enable) {
            return false;
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        // continueSettling returns true while the slide is still moving; each true asks for
        // another frame, so this repeats until the view comes to rest.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only a drag that starts at the left edge moves the content.
            return child == contentView && dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT,
                    pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A nonzero range lets the helper treat horizontal moves as a drag and take the touch
            // away from the children.
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // With a width of 1080, left -20 becomes 0 and left 1200 becomes 1080, so the content
            // never goes past the left edge or beyond one full width.
            return Math.min(getWidth(), Math.max(0, left));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Only the full width finishes the activity; the isFinishing check keeps later
            // callbacks at that position from calling finish again. overridePendingTransition(0,
            // 0) removes the closing animation, because the content has already slid away.
            if (left >= getWidth() && activity != null && !activity.isFinishing()) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int width = getWidth();
            // Any rightward fling finishes the activity. Otherwise the offset decides: with a
            // width of 1080 the cut is 324, so a release at left 400 with xvel -50 settles out to
            // 1080, while one at left 200 with xvel 0 settles back to 0.
            boolean finish = xvel > 0 || releasedChild.getLeft() > width * SCROLL_THRESHOLD;
            dragHelper.settleCapturedViewAt(finish ? width : 0, 0);
            invalidate();
        }
    }
}
