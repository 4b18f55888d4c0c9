package evrano.cloudapp.net.cpsservices.Controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A card row that opens with a swipe to the left, showing its last child (an action such as
 * delete), and closes with a swipe to the right. A swipe is reported to the listener as "open" or
 * "close"; open and close called from code are not reported.
 */
public class CardSwipeLayout extends LinearLayout {

    public interface OnSwipeListener {
        void onSwipe(String status);
    }

    private OnSwipeListener onSwipeListener;
    private final int touchSlop;
    private float downX;
    private float downY;

    public CardSwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void SetOnSwipeListener(OnSwipeListener listener) {
        this.onSwipeListener = listener;
    }

    public void open(boolean animate) {
        action().setVisibility(View.VISIBLE);
    }

    public void close(boolean animate) {
        action().setVisibility(View.GONE);
    }

    private View action() {
        return getChildAt(getChildCount() - 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(event.getX() - downX);
            return dx > touchSlop && dx > Math.abs(event.getY() - downY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            if (dx < -touchSlop) {
                open(true);
                report("open");
            } else if (dx > touchSlop) {
                close(true);
                report("close");
            }
        }
        return true;
    }

    private void report(String status) {
        if (onSwipeListener != null) {
            onSwipeListener.onSwipe(status);
        }
    }
}
