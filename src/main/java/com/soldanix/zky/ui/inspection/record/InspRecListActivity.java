/*
 * Hosts two record fragments in one container, the unqualified one shown and the qualified one
 * hidden, and switches between them from a radio group using show/hide so each keeps its state.
 * The source and filter conditions are picked in SelectString popups, which call back returnSource
 * and returnFilter. Choosing the date filter opens a date picker, whose answer arrives in
 * onActivityResult. Filter values are stored on the shared object from
 * BaseInspRecFragment.getInstance(). Any filter change, and any edit-photo or record-handle
 * broadcast, calls refresh(), which reloads both fragments. The shared filters are reset in
 * onDestroy.
 */
package com.soldanix.zky.ui.inspection.record;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.soldanix.zky.R;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.ui.BaseActivity;
import com.soldanix.zky.ui.inspection.InspectionConstant;
import com.soldanix.zky.ui.inspection.record.fragment.BaseInspRecFragment;
import com.soldanix.zky.ui.inspection.record.fragment.QualifiedRecFragment;
import com.soldanix.zky.ui.inspection.record.fragment.UnqualifiedRecFragment;
import com.soldanix.zky.widget.select.SelectString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 巡店记录: 不合格 / 合格两页, 按来源和日期筛选; 截图提交为记录或记录详情处理后 (广播) 刷新
 */
public class InspRecListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both fragments are created with the activity and added once in onCreate; after that they are
     * only shown or hidden.
     */
    private QualifiedRecFragment qualifiedFragment = new QualifiedRecFragment();
    private UnqualifiedRecFragment unqualifiedFragment = new UnqualifiedRecFragment();
    private TextView sourceText;
    private TextView filterText;

    /**
     * Reacts to both actions registered in onCreate: screenshots submitted as records, and a
     * record handled on its detail screen.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_inspection_record_list);
        getTitleView().setTitleText(getIntent().getStringExtra("title"));
        getTitleView().setRightButton(getString(R.string.drafts), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiHelper.showRecordDrafts(InspRecListActivity.this);
            }
        });
        sourceText = (TextView) findViewById(R.id.first_condition_value);
        filterText = (TextView) findViewById(R.id.second_condition_value);
        sourceText.setOnClickListener(this);
        filterText.setOnClickListener(this);
        // Both fragments go into the same container, and the qualified one is hidden at the start,
        // so the unqualified page shows first.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.record_fragment_container, unqualifiedFragment)
                .add(R.id.record_fragment_container, qualifiedFragment)
                .hide(qualifiedFragment).commit();
        ((RadioGroup) findViewById(R.id.record_quality_group)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than record_qualified shows the unqualified page.
                boolean qualified = checkedId == R.id.record_qualified;
                getSupportFragmentManager().beginTransaction()
                        .show(qualified ? qualifiedFragment : unqualifiedFragment)
                        .hide(qualified ? unqualifiedFragment : qualifiedFragment).commit();
            }
        });
        IntentFilter filter = new IntentFilter(UiHelper.INTENT_ACTION_INSPECTION_EDIT_PHOTO);
        filter.addAction(UiHelper.INTENT_ACTION_INSPECTION_RECORD_HANDLE);
        registerReceiver(receiver, filter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.first_condition_value) {
            // The three labels are paired by index with the three source keys. The trailing 1 and
            // 2 tell the two popups apart, and the current label text is passed in as well.
            new SelectString(this, rows(new int[]{R.string.all_source, R.string.remote_inspection, R.string.live_inspection},
                    InspectionConstant.SOURCE_ALL, InspectionConstant.SOURCE_REMOTE, InspectionConstant.SOURCE_LIVE),
                    sourceText.getText().toString(), 1).showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else {
            new SelectString(this, rows(new int[]{R.string.by_type, R.string.by_date},
                    InspectionConstant.FILTER_BY_TYPE, InspectionConstant.FILTER_BY_DATE),
                    filterText.getText().toString(), 2).showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Builds one map per label, with the label under "showText" and its key under "key". keys must
     * have at least as many entries as texts, or indexing keys[i] throws.
     */
    private List<Map<String, Object>> rows(int[] texts, String... keys) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 0; i < texts.length; i++) {
            Map<String, Object> row = new HashMap<>();
            row.put("showText", getString(texts[i]));
            row.put("key", keys[i]);
            rows.add(row);
        }
        return rows;
    }

    /**
     * SelectString 选定来源
     */
    public void returnSource(String showText, String key) {
        sourceText.setText(showText);
        // The source is stored on the shared singleton, so both fragments read it when they
        // refresh.
        BaseInspRecFragment.getInstance().setSource(key);
        refresh();
    }

    /**
     * SelectString 选定筛选方式: 按日期时再选日期
     */
    public void returnFilter(String showText, String key) {
        filterText.setText(showText);
        // The date filter does not refresh yet: the label briefly shows the by-date text, and the
        // real date and refresh come from onActivityResult.
        if (InspectionConstant.FILTER_BY_DATE.equals(key)) {
            UiHelper.showDateSelect(this);
        } else {
            // An empty create time clears the date condition before the refresh.
            BaseInspRecFragment.getInstance().setCreateTime("");
            refresh();
        }
    }

    private void refresh() {
        // The hidden fragment is refreshed too, so switching tabs shows results that already use
        // the current filters.
        qualifiedFragment.refreshFragment();
        unqualifiedFragment.refreshFragment();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from any request are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == UiHelper.REQUEST_CODE_FOR_RESULT_DATESEL) {
            // 日期选择返回 yyyy.MM.dd
            String date = data.getStringExtra("date_res_start").replace('.', '-');
            filterText.setText(date);
            BaseInspRecFragment.getInstance().setCreateTime(date);
            refresh();
        }
    }

    @Override
    protected void onDestroy() {
        // 筛选条件是共享单例, 离开时恢复默认
        BaseInspRecFragment.getInstance().destroyFragment();
        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
