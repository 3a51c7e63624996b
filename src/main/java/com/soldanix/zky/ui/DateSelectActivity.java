package com.soldanix.zky.ui;

import android.os.Bundle;

import com.soldanix.zky.R;
import com.soldanix.zky.widget.calendarView.DateSelectFragment;

/**
 * 日期选择: 常用时段 (DateSelectFragment), "自定义"换成日历; 确定时返回 date_type、date_res_start、date_res_end、display_date
 */
public class DateSelectActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_date_select);
        getTitleView().setTitleText(R.string.choose_date);
        // On recreation the fragment manager restores the fragment itself; adding it again would
        // stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new DateSelectFragment()).commit();
        }
    }
}
