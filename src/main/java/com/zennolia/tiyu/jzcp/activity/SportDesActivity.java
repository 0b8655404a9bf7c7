/*
 * Shows the venue passed in the Name, Address, Price and Image extras and stores a StarBean for it
 * with a type. Opening the screen stores a browsed record and the collect button a collected one,
 * so each open and each tap adds one save call. The book button opens YuYueActivity with the same
 * extras, and its result turns the button into a disabled booked label.
 */
package com.zennolia.tiyu.jzcp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.itssky.mylibrary.base.BaseActivity;
import com.app.itssky.mylibrary.utils.ToolbarHelper;
import com.app.itssky.mylibrary.views.XToast;
import com.bumptech.glide.Glide;
import com.zennolia.tiyu.jzcp.R;
import com.zennolia.tiyu.jzcp.bean.StarBean;

/**
 * 场馆详情: shows the venue of the extras, records it as browsed, collects and books it.
 */
public class SportDesActivity extends BaseActivity {

    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.bt_yd)
    Button btYd;
    /**
     * The extras are kept in fields because save and the booking intent reuse them after initView.
     */
    private String name;
    private String address;
    private String price;
    private String image;

    @Override
    protected int setLayout() {
        return R.layout.activity_sport_des;
    }

    @Override
    public void initView() {
        name = getIntent().getStringExtra("Name");
        address = getIntent().getStringExtra("Address");
        price = getIntent().getStringExtra("Price");
        image = getIntent().getStringExtra("Image");
        tvName.setText(name);
        tvAdd.setText(address);
        // The price is shown per hour by appending the unit to the raw extra.
        tvPrice.setText(price + "/小时");
        // Glide loads the image from the Image extra into the view asynchronously.
        Glide.with(this).load(image).into(ivPic);
        // Type "1": browsed.
        save("1");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initToolbar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle("场馆详情");
    }

    /**
     * Each call builds a new StarBean from the current fields and saves it; only the type differs
     * between browsing and collecting.
     */
    private void save(String type) {
        StarBean starBean = new StarBean();
        starBean.setName(name);
        starBean.setAddress(address);
        starBean.setPrice(price);
        starBean.setImage(image);
        starBean.setType(type);
        starBean.save();
    }

    @OnClick({R.id.bt_sc, R.id.bt_yd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_sc:
                // Type "3": collected.
                save("3");
                XToast.success("收藏成功!");
                break;
            case R.id.bt_yd:
                Intent intent = new Intent(this, YuYueActivity.class);
                intent.putExtra("Name", name);
                intent.putExtra("Address", address);
                intent.putExtra("Price", price);
                intent.putExtra("Image", image);
                // Request code 1 is the one onActivityResult checks.
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // YuYueActivity returns "YD" once the booking is saved.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getBooleanExtra("YD", false)) {
            // Disabling the button stops a second booking from this screen.
            btYd.setText("已预定");
            btYd.setEnabled(false);
        }
    }
}
