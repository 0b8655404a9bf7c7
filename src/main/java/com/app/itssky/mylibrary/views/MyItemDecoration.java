/*
 * Reserves one pixel of space after each child in getItemOffsets and paints that gap in onDraw.
 * Offsets and drawing agree on the side: bottom for a vertical list, right for a horizontal one.
 */
package com.app.itssky.mylibrary.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A 1px light gray divider after each row (vertical) or column (horizontal) of a list.
 */
public class MyItemDecoration extends RecyclerView.ItemDecoration {

    private final boolean mVertical;
    private final Paint mPaint = new Paint();

    public MyItemDecoration(Context context, int orientation) {
        // Any orientation value other than VERTICAL is treated as horizontal.
        mVertical = orientation == LinearLayoutManager.VERTICAL;
        mPaint.setColor(Color.LTGRAY);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mVertical) {
            // The one pixel at the bottom is the gap onDraw paints, so the line never overlaps the
            // child.
            outRect.set(0, 0, 0, 1);
        } else {
            outRect.set(0, 0, 1, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mVertical) {
                // Example: a child whose bottom is 200 gets a line from y 200 to 201, spanning the
                // parent's width minus its left and right padding.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight(), child.getBottom() + 1, mPaint);
            } else {
                // Same for columns: a child whose right edge is 300 gets a line from x 300 to 301
                // between the top and bottom padding.
                c.drawRect(child.getRight(), parent.getPaddingTop(),
                        child.getRight() + 1, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
