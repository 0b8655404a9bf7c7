/*
 * Hosts the app's top-level pages in one container and switches them from a tab row. Each tab
 * position indexes both the classes and the fragments arrays, and showTab hides the page that is
 * showing before it shows or first adds the chosen one. Fragments are made on first use and then
 * only hidden, so a page keeps its state and views when the user leaves it.
 */
package com.zennolia.tiyu.jzcp.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.zennolia.tiyu.jzcp.R;
import com.zennolia.tiyu.jzcp.fragment.CBAFragment;
import com.zennolia.tiyu.jzcp.fragment.ChanPingFragment;
import com.zennolia.tiyu.jzcp.fragment.FirstFragment;
import com.zennolia.tiyu.jzcp.fragment.GongQiuFragment;
import com.zennolia.tiyu.jzcp.fragment.HomeFragment;
import com.zennolia.tiyu.jzcp.fragment.MyFragment;
import com.zennolia.tiyu.jzcp.fragment.NBAFragment;
import com.zennolia.tiyu.jzcp.fragment.QiYeFragment;
import com.zennolia.tiyu.jzcp.fragment.SecondFragment;
import com.zennolia.tiyu.jzcp.fragment.ThirdFragment;
import com.zennolia.tiyu.jzcp.fragment.Web1Fragment;
import com.zennolia.tiyu.jzcp.fragment.Web2Fragment;
import com.zennolia.tiyu.jzcp.fragment.Web3Fragment;

/**
 * Launcher: a tab row at the bottom switches the container between all fragments.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Fragment classes in tab order; each one is created the first time its tab is selected.
     */
    private Class<?>[] classes = {FirstFragment.class, SecondFragment.class, ThirdFragment.class,
            MyFragment.class, HomeFragment.class, ChanPingFragment.class, GongQiuFragment.class,
            QiYeFragment.class, Web1Fragment.class, Web2Fragment.class, Web3Fragment.class,
            NBAFragment.class, CBAFragment.class};
    /**
     * Parallel to classes; a null slot means that tab's fragment was never made.
     */
    private Fragment[] fragments = new Fragment[classes.length];
    /**
     * -1 means no page is showing yet, so the first showTab has nothing to hide.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Titles must line up with classes by index, since the selected tab's position picks the
        // fragment; both hold 13 entries.
        String[] titles = {"场馆", "运动", "消息", "我的", "行业", "产品", "供求", "企业",
                getString(R.string.app_name), "开奖", "资讯", "NBA", "CBA"};
        TabLayout tabs = (TabLayout) findViewById(R.id.main_tabs);
        for (String title : titles) {
            tabs.addTab(tabs.newTab().setText(title));
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The listener is attached only after the tabs exist, so the first page is shown by this
        // direct call.
        showTab(0);
    }

    private void showTab(int position) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Example: going from tab 2 to tab 5 hides fragments[2] in the same transaction that adds
        // or shows fragments[5].
        if (current >= 0) {
            ft.hide(fragments[current]);
        }
        if (fragments[position] == null) {
            // Created by class name through the fragment's no-argument constructor, then kept in
            // the array for later switches.
            fragments[position] = Fragment.instantiate(this, classes[position].getName());
            ft.add(R.id.main_container, fragments[position]);
        } else {
            ft.show(fragments[position]);
        }
        // The hide and the show or add are committed together, so the two pages never show at
        // once.
        ft.commit();
        current = position;
    }
}
