/*
 * Lets the user choose one capture setting from R.array.capture_setting, with the stored int
 * preference marking the checked row. A tap saves the position at once and moves the check mark,
 * with no confirm step, so the choice applies as soon as it is tapped.
 */
package com.soldanix.zky.ui.inspection.remote;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.soldanix.sdk.utils.SharedPreferenceUtils;
import com.soldanix.zky.R;
import com.soldanix.zky.ui.BaseActivity;
import com.soldanix.zky.ui.inspection.remote.adapter.ListViewCaptureSettingAdapter;

import java.util.Arrays;

/**
 * 截图设置: 截图后立即编辑, 或只存进草稿箱; 实时视频截图时读取.
 */
public class ImageCaptureSettingActivity extends BaseActivity {

    /** 偏好 (int): 选中的 R.array.capture_setting 位置, 0 立即编辑, 1 只存草稿箱 */
    public static final String CAPTURE_SETTING = "capture.setting";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_image_capture_setting);
        getTitleView().setTitleText(R.string.image_capture_setting);
        final ListViewCaptureSettingAdapter adapter = new ListViewCaptureSettingAdapter(this,
                Arrays.asList(getResources().getStringArray(R.array.capture_setting)),
                (Integer) SharedPreferenceUtils.getPreference(this, CAPTURE_SETTING, "I"));
        ListView listView = (ListView) findViewById(R.id.capture_setting_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position is stored as is, so the order of entries in
                // R.array.capture_setting defines what each stored value means.
                SharedPreferenceUtils.setPreference(ImageCaptureSettingActivity.this, CAPTURE_SETTING, position, "I");
                adapter.setChecked(position);
                // The adapter's checked position changes, and the notify call redraws the rows so
                // the mark moves.
                adapter.notifyDataSetChanged();
            }
        });
    }
}
