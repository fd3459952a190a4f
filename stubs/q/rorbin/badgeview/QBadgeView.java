// Stand-in for the BadgeView library (q.rorbin.badgeview.QBadgeView): a plain badge drawn over a
// target view. bindTarget puts the target and the badge in a frame in the target's place.
// setBadgeNumber: 0 hides the badge, a negative number shows a dot, a positive one shows the
// number ("99+" above 99) in a round badge.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class QBadgeView extends View {

    private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int number;
    private int gravity = Gravity.END | Gravity.TOP;
    private float padding;
    private float offset;

    public QBadgeView(Context context) {
        this(context, null);
    }

    public QBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        background.setColor(Color.RED);
        text.setColor(Color.WHITE);
        text.setTextSize(dp(11));
        text.setTextAlign(Paint.Align.CENTER);
        padding = dp(5);
        offset = dp(1);
    }

    /** Shows the badge over target, which is moved into a frame in its place. */
    public void bindTarget(View target) {
        if (target == null) {
            return;
        }
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        ViewParent targetParent = target.getParent();
        if (targetParent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) targetParent;
            int index = group.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            group.removeView(target);
            FrameLayout frame = new FrameLayout(getContext());
            frame.addView(target, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            frame.addView(this, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            group.addView(frame, index, params);
        }
    }

    public void setBadgeNumber(int number) {
        this.number = number;
        invalidate();
    }

    public void setBadgeTextColor(int color) {
        text.setColor(color);
        invalidate();
    }

    public void setBadgeBackgroundColor(int color) {
        background.setColor(color);
        invalidate();
    }

    /** Where the badge sits over the target, a Gravity value. */
    public void setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    public void setBadgePadding(float padding, boolean isDpValue) {
        this.padding = isDpValue ? dp(padding) : padding;
        invalidate();
    }

    /** Distance from the edges the gravity puts the badge at. */
    public void setGravityOffset(float offset, boolean isDpValue) {
        this.offset = isDpValue ? dp(offset) : offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (number == 0) {
            return;
        }
        Rect bounds = new Rect();
        String label = number > 99 ? "99+" : String.valueOf(number);
        int width;
        int height;
        if (number < 0) {
            width = height = Math.round(dp(8));
        } else {
            text.getTextBounds(label, 0, label.length(), bounds);
            height = Math.round(bounds.height() + 2 * padding);
            width = Math.max(height, Math.round(bounds.width() + 2 * padding));
        }
        Rect container = new Rect(0, 0, getWidth(), getHeight());
        Rect badge = new Rect();
        int inset = Math.round(offset);
        Gravity.apply(gravity, width, height, container, inset, inset, badge,
                getLayoutDirection());
        RectF shape = new RectF(badge);
        canvas.drawRoundRect(shape, height / 2f, height / 2f, background);
        if (number > 0) {
            canvas.drawText(label, shape.centerX(), shape.centerY() - bounds.exactCenterY(), text);
        }
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
