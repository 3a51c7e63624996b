/*
 * Builds a new business-hours entry. onCreate binds the form views to one click listener, and
 * onClick opens the date, time, store and weekday pickers. save validates the text fields and then
 * passes a parameter map to send. send is protected; it adds the action and the store, then calls
 * shopHourOperation with done, whose success sends an hours-refresh broadcast and finishes. Dates
 * and times are zero-padded text, so save compares them as strings. The fields are protected so a
 * subclass can reuse the form and replace send.
 */
package com.soldanix.zky.ui.businesshours;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import com.soldanix.sdk.model.resp.Resp;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.BaseActivity;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 添加营业时间：网点（多选）、类型（日常/特殊）、起止日期（yyyy-MM-dd）和时间（HH:mm）、是否跨天、生效星期，
 * shopHourOperation（addShopHours）。结束日期早于开始日期、不跨天时结束时间不晚于开始时间都不发送；
 * 成功后发营业时间刷新广播并关闭
 */
public class ShopHoursAddActivity extends BaseActivity implements View.OnClickListener {

    protected TextView siteText;
    protected TextView startDate;
    protected TextView endDate;
    protected TextView startTime;
    protected TextView endTime;
    protected CheckBox crossDay;
    /**
     * Null until the multi-store picker returns; send refuses to post without it.
     */
    private String siteKey;
    /** 生效星期，如 "1,2,3"（1 = 周一） */
    protected String effectWeek = "1,2,3,4,5,6,7";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_shop_hours_add);
        getTitleView().setTitleText(R.string.add_shop_hours);
        siteText = (TextView) findViewById(R.id.shop_hours_site);
        startDate = (TextView) findViewById(R.id.start_date);
        endDate = (TextView) findViewById(R.id.end_date);
        startTime = (TextView) findViewById(R.id.start_time);
        endTime = (TextView) findViewById(R.id.end_time);
        crossDay = (CheckBox) findViewById(R.id.shop_hours_cross_day);
        for (int id : new int[]{R.id.shop_hours_site, R.id.start_date, R.id.end_date, R.id.start_time, R.id.end_time,
                R.id.effect_week, R.id.shop_hours_save}) {
            findViewById(id).setOnClickListener(this);
        }
        // Shows the default of all seven days before any pick.
        showWeek();
    }

    protected void showWeek() {
        ((TextView) findViewById(R.id.effect_week)).setText(weekNames(this, effectWeek));
    }

    /** "1,2,3" -> {1, 2, 3} */
    static int[] days(String week) {
        // Expects comma-separated integers; an empty or non-numeric part throws
        // NumberFormatException.
        String[] parts = week.split(",");
        int[] days = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            days[i] = Integer.parseInt(parts[i]);
        }
        return days;
    }

    /** 生效星期的名称，如 "Mon,Tue" */
    static String weekNames(Context context, String week) {
        String[] names = context.getResources().getStringArray(R.array.weekList);
        StringBuilder text = new StringBuilder();
        for (int day : days(week)) {
            // Day d uses names[d - 1], so "1,3" gives names 0 and 2 joined by a comma. A day
            // outside the array's range throws.
            text.append(text.length() > 0 ? "," : "").append(names[day - 1]);
        }
        return text.toString();
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.shop_hours_site:
                Bundle bundle = new Bundle();
                // Passes the current choice to the picker.
                bundle.putString("siteKey", siteKey);
                bundle.putString("siteName", siteText.getText().toString());
                UiHelper.showMultiSiteSelect(this, bundle);
                break;
            case R.id.effect_week:
                // Passes the current days as an int array, for example {1, 2, 3}.
                UiHelper.showWeekSelect(this, days(effectWeek));
                break;
            case R.id.start_date:
            // Both date fields share this case. v is the tapped view, so the picked date goes into
            // whichever field was tapped.
            case R.id.end_date:
                Calendar now = Calendar.getInstance();
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    // DatePicker months start at 0, hence month + 1. The %02d padding keeps
                    // yyyy-MM-dd strings comparable as text.
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        ((TextView) v).setText(String.format(Locale.US, "%d-%02d-%02d", year, month + 1, day));
                    }
                }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.start_time:
            case R.id.end_time:
                // The picker opens at 9:00 in 24-hour mode. It writes HH:mm, zero-padded for the
                // string comparison in save.
                new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        ((TextView) v).setText(String.format(Locale.US, "%02d:%02d", hour, minute));
                    }
                }, 9, 0, true).show();
                break;
            default:
                // Only the save button reaches this branch; every other registered view has its
                // own case.
                save();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == UiHelper.REQUEST_CODE_FOR_RESULT_SELECT_SITE) {
            siteKey = data.getStringExtra("siteKey");
            siteText.setText(data.getStringExtra("siteName"));
        } else if (requestCode == UiHelper.REQUEST_CODE_FOR_RESULT_WEEKSEL) {
            // For example, {1, 3, 5} prints as "[1, 3, 5]", and removing the brackets and spaces
            // leaves "1,3,5".
            effectWeek = Arrays.toString(data.getIntArrayExtra("effectWeek")).replaceAll("[\\[\\] ]", "");
            showWeek();
        }
    }

    private void save() {
        String begin = startDate.getText().toString();
        String end = endDate.getText().toString();
        String from = startTime.getText().toString();
        String to = endTime.getText().toString();
        // The checks run in order, and only the first one that fails shows its message.
        if (begin.isEmpty() || end.isEmpty()) {
            showToast(R.string.please_select_date);
        } else if (from.isEmpty() || to.isEmpty()) {
            showToast(R.string.please_select_time);
        } else if (end.compareTo(begin) < 0) {
            // Equal dates pass; only an end date earlier than the start date is refused.
            showToast(R.string.edate_not_earlier_than_sdate);
        } else if (!crossDay.isChecked() && to.compareTo(from) <= 0) {
            // Without cross-day, equal times fail, for example 09:00 to 09:00. With cross-day, any
            // pair passes, for example 22:00 to 02:00.
            showToast(R.string.etime_must_gt_stime);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("uid", Application.getInstance().getLoginUid());
            // Special sends "3"; any other radio choice sends "1".
            params.put("period", ((RadioGroup) findViewById(R.id.shop_hours_period)).getCheckedRadioButtonId() == R.id.shop_hours_special ? "3" : "1");
            params.put("beginDate", begin);
            params.put("endDate", end);
            params.put("beginTime", from);
            params.put("endTime", to);
            params.put("isCrossDays", crossDay.isChecked() ? "1" : "0");
            params.put("effectWeek", effectWeek);
            send(params);
        }
    }

    /** 添加：须先选网点 */
    protected void send(Map<String, String> params) {
        // The store check runs after the form checks, so its message appears only once the dates
        // and times are valid.
        if (siteKey == null || siteKey.isEmpty()) {
            showToast(R.string.please_select_site);
            return;
        }
        params.put("action", "addShopHours");
        params.put("siteKey", siteKey);
        ApiManager.shopHourOperation(this, params, done(this, R.string.toast_add_shopHour_succeed));
    }

    /** 营业时间操作结束：成功时提示 success、发营业时间刷新广播并关闭；失败时提示服务器的原因 */
    static IDataCallBack<Resp> done(final BaseActivity activity, final int success) {
        // The screen closes only on success. It sets no activity result, so the broadcast carries
        // the change.
        return new IDataCallBack<Resp>() {
            @Override
            public void onSuccess(Resp resp) {
                activity.showToast(success);
                activity.sendBroadcast(new Intent(UiHelper.INTENT_ACTION_HOURS_REFRESH));
                activity.finish();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                activity.showToast(errCode, errMsg);
            }
        };
    }
}
