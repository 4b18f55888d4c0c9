/*
 * Keeps the first text it sees as the plain label and rebuilds the shown text from it on every
 * setCompulsory call, so turning the flag on and off repeatedly never stacks stars.
 */
package evrano.cloudapp.net.cpsservices.Controls;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

/**
 * A field label that can be marked compulsory: it then ends with a red star.
 */
public class CustomTextView extends AppCompatTextView {

    /**
     * Mirrors the last value passed to setCompulsory; assigning it directly does not change the
     * displayed text.
     */
    public boolean isCompulsory;
    private CharSequence label;

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCompulsory(boolean compulsory) {
        // The label is captured only on the first call, so text set later with setText is replaced
        // by this saved label on the next call.
        if (label == null) {
            label = getText();
        }
        isCompulsory = compulsory;
        SpannableStringBuilder text = new SpannableStringBuilder(label);
        if (compulsory) {
            text.append(" *");
            // Colours only the final character, the star, and leaves the space uncoloured.
            // Example: "Name" becomes "Name *" with the span from 5 to 6.
            text.setSpan(new ForegroundColorSpan(Color.RED), text.length() - 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
    }
}
