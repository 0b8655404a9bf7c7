// Stand-in for Android-PickerView (com.bigkoo.pickerview) (not served by any registry): a dialog
// with a date picker and/or a 24h time picker; "确定" hands back the picked Date.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.GregorianCalendar;

public class TimePickerView {

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type) {
        this.context = context;
        this.listener = listener;
        this.type = type;
    }

    /**
     * Unlike Android-PickerView, which shows its own wheel picker, this stub builds a plain
     * AlertDialog with the platform DatePicker and TimePicker, and it ignores the seconds flag
     * type[5], so seconds are always 0.
     */
    public void show() {
        final DatePicker datePicker = new DatePicker(context);
        final TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        if (type[0] || type[1] || type[2]) {
            layout.addView(datePicker);
        }
        if (type[3] || type[4]) {
            layout.addView(timePicker);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(layout);
        new AlertDialog.Builder(context)
                .setView(scroll)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // fields turned off are 0
                        GregorianCalendar time = new GregorianCalendar(
                                type[0] ? datePicker.getYear() : 0,
                                type[1] ? datePicker.getMonth() : 0,
                                type[2] ? datePicker.getDayOfMonth() : 0,
                                type[3] ? timePicker.getCurrentHour() : 0,
                                type[4] ? timePicker.getCurrentMinute() : 0, 0);
                        listener.onTimeSelect(time.getTime(),
                                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
                    }
                })
                .show();
    }
}
