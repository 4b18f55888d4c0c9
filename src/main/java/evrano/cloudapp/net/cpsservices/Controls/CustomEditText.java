/*
 * Watches each touch release while a listener is set. The release point's x is tested against the
 * right icon's area first, then the left icon's. On a hit, the listener is told which side was
 * tapped and the event is rewritten to a cancel before it reaches the base class. Touches outside
 * both areas, and all touches when no listener is set, pass to the base class unchanged.
 */
package evrano.cloudapp.net.cpsservices.Controls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * An EditText that reports a tap on its left or right compound drawable (an edit, clear or
 * show-password icon).
 */
public class CustomEditText extends AppCompatEditText {

    private DrawableClickListener clickListener;

    public interface DrawableClickListener {

        enum DrawablePosition {TOP, BOTTOM, LEFT, RIGHT}

        void onClick(DrawablePosition target);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawableClickListener(DrawableClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger-up action is tested, so a tap counts where the finger is lifted, not
        // where it went down.
        if (event.getAction() == MotionEvent.ACTION_UP && clickListener != null) {
            Drawable[] drawables = getCompoundDrawables();
            int x = (int) event.getX();
            // getCompoundDrawables returns left, top, right and bottom in that order, so only
            // indexes 0 and 2 are used; TOP and BOTTOM are never reported.
            Drawable left = drawables[0];
            Drawable right = drawables[2];
            // The right zone runs from the inner edge of the icon to the view's edge. Example:
            // width 400, right padding 10, icon width 48 gives x >= 342. Right is tested first, so
            // where the two zones overlap on a narrow field the right icon wins.
            if (right != null && x >= getWidth() - getPaddingRight() - right.getBounds().width()) {
                clickListener.onClick(DrawableClickListener.DrawablePosition.RIGHT);
                // Turning the release into a cancel makes the base class treat the gesture as
                // aborted rather than as a completed tap on the text.
                event.setAction(MotionEvent.ACTION_CANCEL);
            } else if (left != null && x <= getPaddingLeft() + left.getBounds().width()) {
                clickListener.onClick(DrawableClickListener.DrawablePosition.LEFT);
                event.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        return super.onTouchEvent(event);
    }
}
