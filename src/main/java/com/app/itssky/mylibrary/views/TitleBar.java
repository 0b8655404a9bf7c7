/*
 * Builds its children in code: a left back button and a centred white title over the primary
 * colour background. Both children are public fields, so screens can change the icon or the text
 * after inflation.
 */
package com.app.itssky.mylibrary.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.itssky.mylibrary.R;

/**
 * A title bar for layouts: a back button on the left that finishes the screen and a centred title.
 */
public class TitleBar extends RelativeLayout {

    public ImageButton leftIBN;
    public TextView titleTV;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        // Converts 48dp to pixels, e.g. 96px at density 2.0; the cast drops any fraction.
        int size = (int) (48 * getResources().getDisplayMetrics().density);

        leftIBN = new ImageButton(context);
        leftIBN.setImageResource(android.R.drawable.ic_media_previous);
        leftIBN.setBackgroundColor(Color.TRANSPARENT);
        leftIBN.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button finishes the screen only when the view's context is an Activity
                // itself; for any other context a tap does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        // A square button of the 48dp size, centred vertically; without an alignment rule it sits
        // at the left edge.
        LayoutParams leftParams = new LayoutParams(size, size);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftIBN, leftParams);

        titleTV = new TextView(context);
        titleTV.setTextColor(Color.WHITE);
        // setTextSize without a unit takes scaled pixels, so 18 follows the user's font size
        // setting.
        titleTV.setTextSize(18);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred in the whole bar, not in the space right of the button.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleTV, titleParams);
    }
}
