/*
 * Venue booking screen: it shows the venue name, address and hourly price passed in the launching
 * Intent, and lets the user pick a date and time. On confirm it saves a StarBean built from the
 * Intent values. A successful save returns RESULT_OK with the boolean extra "YD" to the caller and
 * closes the screen. A failed save leaves the screen open with an error toast. The Intent extras
 * are read in initView, so these fields must be filled there before any click handler uses them.
 */
package com.zennolia.tiyu.jzcp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.itssky.mylibrary.base.BaseActivity;
import com.app.itssky.mylibrary.utils.ToolbarHelper;
import com.app.itssky.mylibrary.views.XToast;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zennolia.tiyu.jzcp.R;
import com.zennolia.tiyu.jzcp.bean.StarBean;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 场馆预约
 */

public class YuYueActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * These fields hold copies of the Intent extras so the booking button can build the saved
     * record; image is only stored, never displayed.
     */
    private String name;
    private String address;
    private String price;
    private String image;

    @Override
    protected int setLayout() {
        return R.layout.activity_yu_yue;
    }

    @Override
    public void initView() {
        name = getIntent().getStringExtra("Name");
        tvName.setText(name);
        address = getIntent().getStringExtra("Address");
        tvAdd.setText(address);
        price = getIntent().getStringExtra("Price");
        // Appends a per-hour suffix, so a Price of "80" displays "80/小时"; a missing extra shows
        // "null/小时", because string concatenation turns null into "null".
        tvPrice.setText(price + "/小时");
        image = getIntent().getStringExtra("Image");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initToolbar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle("场馆预定");
    }


    @OnClick({R.id.tv_time, R.id.bt_yy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                        tvTime.setText(sdf.format(date));
                    }
                }).setType(new boolean[]{true, true, true, true, true, false}).build();
                pvTime.show();

                break;
            case R.id.bt_yy:
                // A time counts as not chosen only while the label still holds exactly this
                // placeholder text; any picker result replaces it.
                if (tvTime.getText().toString().equals("请选择预约时间")) {
                    XToast.info("请选择预约时间!");
                } else {
                    StarBean starBean = new StarBean();
                    starBean.setAddress(address);
                    starBean.setImage(image);
                    starBean.setPrice(price);
                    starBean.setName(name);
                    starBean.setType("2");
                    boolean save = starBean.save();
                    if (save) {
                        XToast.success("预约成功!");

                        Intent intent = new Intent();
                        intent.putExtra("YD", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        XToast.error("预约失败!");
                    }
                }
                break;
        }
    }
}
