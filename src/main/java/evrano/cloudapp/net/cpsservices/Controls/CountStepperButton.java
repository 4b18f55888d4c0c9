/*
 * Builds a horizontal row holding a minus button, a centred number label that starts at "1", and a
 * plus button. Both buttons go through step, which reads the label, applies the change, and writes
 * the new value back only when it is still at least 1. It then fires performClick, so the outer
 * click listener can read the new value with getNumber. A value given to setNumber is the text
 * that step parses next.
 */
package evrano.cloudapp.net.cpsservices.Controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A quantity with a minus and a plus button. Each step (never below 1) is reported to the click
 * listener with this view as the clicked view, after the number has changed.
 */
public class CountStepperButton extends LinearLayout {

    /**
     * The label text is the only place the count is kept; there is no separate int field, so
     * whatever is displayed is the state.
     */
    private final TextView number;

    public CountStepperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        Button minus = new Button(context);
        minus.setText("-");
        number = new TextView(context);
        number.setGravity(Gravity.CENTER);
        number.setMinEms(2);
        number.setText("1");
        Button plus = new Button(context);
        plus.setText("+");
        addView(minus);
        addView(number);
        addView(plus);
        minus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                step(-1);
            }
        });
        plus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                step(1);
            }
        });
    }

    private void step(int by) {
        // Parses the label text, so setNumber must only be given whole numbers; any other text
        // makes parseInt throw when a button is pressed.
        int next = Integer.parseInt(getNumber()) + by;
        // Example: at 1, minus gives 0, which fails this check, so the label stays "1" and no
        // click is reported; plus gives 2 and is applied.
        if (next >= 1) {
            setNumber(String.valueOf(next));
            // Runs after setNumber, so a listener reading getNumber sees the value that already
            // includes this step.
            performClick();
        }
    }

    public void setNumber(String value) {
        number.setText(value);
    }

    public String getNumber() {
        return number.getText().toString();
    }
}
