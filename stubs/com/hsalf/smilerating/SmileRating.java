/*
 * Stand-in for the SmileRating view library, which no registry here serves: a row of five choices,
 * TERRIBLE to GREAT. A tap selects one and tells the listener; the selected choice is highlighted.
 */
package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SmileRating extends LinearLayout {

    public static final int TERRIBLE = 0;
    public static final int BAD = 1;
    public static final int OKAY = 2;
    public static final int GOOD = 3;
    public static final int GREAT = 4;

    private static final String[] LABELS = {"Terrible", "Bad", "Okay", "Good", "Great"};

    public interface OnSmileySelectionListener {
        void onSmileySelected(int smiley, boolean reselected);
    }

    private OnSmileySelectionListener listener;
    private int selected = -1;

    public SmileRating(Context context, AttributeSet attrs) {
        // Builds five labelled text children in this stub. The library's SmileRating draws its
        // faces itself and has no child views, so getChildAt works only here.
        super(context, attrs);
        for (int i = TERRIBLE; i <= GREAT; i++) {
            final int smiley = i;
            TextView choice = new TextView(context);
            choice.setText(LABELS[i]);
            choice.setGravity(Gravity.CENTER);
            choice.setTextColor(Color.BLACK);
            choice.setPadding(0, 24, 0, 24);
            choice.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedSmile(smiley);
                }
            });
            addView(choice, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setSelectedSmile(-1);
    }

    public void setSelectedSmile(int smiley) {
        boolean reselected = smiley == selected;
        selected = smiley;
        for (int i = 0; i < getChildCount(); i++) {
            TextView choice = (TextView) getChildAt(i);
            choice.setSelected(i == smiley);
            choice.setBackgroundColor(i == smiley ? Color.parseColor("#FFC107") : Color.parseColor("#EEEEEE"));
        }
        if (listener != null && smiley >= TERRIBLE) {
            listener.onSmileySelected(smiley, reselected);
        }
    }

    public void setOnSmileySelectionListener(OnSmileySelectionListener listener) {
        this.listener = listener;
    }
}
