package com.app.itssky.mylibrary.utils;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.app.itssky.mylibrary.R;

/**
 * Handed to BaseActivity.initToolbar; sets the centred title of the screen's toolbar.
 */
public class ToolbarHelper {

    private final TextView mTitle;

    public ToolbarHelper(Toolbar toolbar) {
        // The toolbar must contain base_toolbar_title, or setTitle fails on a null view.
        mTitle = toolbar.findViewById(R.id.base_toolbar_title);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }
}
