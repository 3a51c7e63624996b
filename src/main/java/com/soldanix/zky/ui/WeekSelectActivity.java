/*
 * Lets the user tick days of the week and returns them as numbers 1 to 7. Checkboxes are labelled
 * from the weekList array and pre-ticked from the incoming effectWeek extra. The confirm button
 * reports the ticked days in Monday-to-Sunday order and then finishes.
 */
package com.soldanix.zky.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.soldanix.zky.R;

import java.util.Arrays;

/**
 * 选择生效星期：勾选周一到周日，标题栏“确定”返回 RESULT_OK 和 effectWeek（勾选的星期，1 = 周一 ... 7 = 周日）；
 * 传入的 effectWeek 为已选的星期。一天都不选时不返回
 */
public class WeekSelectActivity extends BaseActivity {

    /**
     * Monday first, so array index i corresponds to day number i + 1; weekList must be in the same
     * order with at least seven entries.
     */
    private static final int[] DAYS = {R.id.check_box_monday, R.id.check_box_tuesday, R.id.check_box_wednesday,
            R.id.check_box_thursday, R.id.check_box_friday, R.id.check_box_saturday, R.id.check_box_sunday};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_select_week);
        getTitleView().setTitleText(R.string.effect_week);
        String[] names = getResources().getStringArray(R.array.weekList);
        for (int i = 0; i < DAYS.length; i++) {
            ((CheckBox) findViewById(DAYS[i])).setText(names[i]);
        }
        int[] selected = getIntent().getIntArrayExtra("effectWeek");
        if (selected != null) {
            for (int day : selected) {
                ((CheckBox) findViewById(DAYS[day - 1])).setChecked(true);
            }
        }
        getTitleView().setRightButton(getString(R.string.affirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] days = new int[DAYS.length];
                int count = 0;
                for (int i = 0; i < DAYS.length; i++) {
                    if (((CheckBox) findViewById(DAYS[i])).isChecked()) {
                        // Example: Tuesday and Friday ticked gives days = [2, 5, 0, 0, 0, 0, 0]
                        // and count = 2.
                        days[count++] = i + 1;
                    }
                }
                if (count == 0) {
                    showToast(R.string.please_select_effect_week);
                    return;
                }
                // Trims to the ticked count, so the example returns [2, 5].
                setResult(RESULT_OK, new Intent().putExtra("effectWeek", Arrays.copyOf(days, count)));
                finish();
            }
        });
    }
}
