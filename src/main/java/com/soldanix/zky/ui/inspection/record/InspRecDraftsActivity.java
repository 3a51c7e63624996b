/*
 * Loads every stored screenshot draft from the local database, sorts them newest first and lays
 * them out by hand in a vertical container: a date header for each day, then rows of four
 * thumbnails. The adapter keeps the check state by position, and every change it reports through
 * its data-set observer rebuilds the whole layout in showGrid(). Up to ten drafts can be checked
 * at once. Edit passes their ids, joined with commas, to the screenshot editor; delete asks for
 * confirmation and then removes them from the database. Each deletion, and each edit-photo
 * broadcast, reloads the drafts through load().
 */
package com.soldanix.zky.ui.inspection.record;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.soldanix.sdk.db.bean.RecordDrafts;
import com.soldanix.sdk.utils.DensityUtil;
import com.soldanix.sdk.utils.RecordDraftsDaoUtils;
import com.soldanix.zky.R;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.ui.BaseActivity;
import com.soldanix.zky.ui.inspection.InspectionConstant;
import com.soldanix.zky.ui.inspection.record.adapter.GridViewDraftsImageAdapter;
import com.soldanix.zky.widget.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 草稿箱: 远程巡店的截图按天分组, 最多选 10 张去编辑成巡店记录, 或删除
 */
public class InspRecDraftsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The limit applies only when an unchecked item is tapped; it is enforced in the click
     * listener in showGrid().
     */
    private static final int MAX_CHOICE = 10;
    /**
     * This is the number of cells per row and also each row's weight sum, so a cell with weight 1
     * takes a quarter of the row.
     */
    private static final int COLUMNS = 4;

    private RecordDraftsDaoUtils daoUtils;
    private List<RecordDrafts> drafts = new ArrayList<>();
    private GridViewDraftsImageAdapter adapter;
    private LinearLayout container;

    /** 截图编辑提交后那些草稿已删除 */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloading from the database drops the drafts that the editor has already removed.
            load();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_inspection_record_drafts);
        getTitleView().setTitleText(R.string.drafts);
        daoUtils = new RecordDraftsDaoUtils(this);
        container = (LinearLayout) findViewById(R.id.drafts_container);
        findViewById(R.id.drafts_delete).setOnClickListener(this);
        findViewById(R.id.drafts_edit).setOnClickListener(this);
        adapter = new GridViewDraftsImageAdapter(this, drafts, true);
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                showGrid();
            }
        });
        registerReceiver(receiver, new IntentFilter(UiHelper.INTENT_ACTION_INSPECTION_EDIT_PHOTO));
        load();
    }

    private void load() {
        // The list is cleared and refilled in place rather than replaced, because the adapter was
        // built with this list and chosen() reads it by the same positions as the adapter's check
        // array.
        drafts.clear();
        drafts.addAll(daoUtils.loadAll());
        // 同一天的草稿须相邻, 才能归到一个日期下
        Collections.sort(drafts, new Comparator<RecordDrafts>() {
            @Override
            public int compare(RecordDrafts a, RecordDrafts b) {
                // The compare arguments are reversed (b before a), so the order is descending and
                // the newest draft comes first.
                return b.getHappenedTime().compareTo(a.getHappenedTime());
            }
        });
        adapter.initAry();
        adapter.setData(drafts);
    }

    /**
     * 每天一个日期标题, 其下每行 4 张
     */
    private void showGrid() {
        // Every call rebuilds all headers and rows from scratch, so nothing from an earlier layout
        // remains.
        container.removeAllViews();
        findViewById(R.id.drafts_no_data).setVisibility(drafts.isEmpty() ? View.VISIBLE : View.GONE);
        LinearLayout row = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A header is added before the first item and wherever the header id changes.
            // Resetting row to null makes the next item start a fresh row under that header, so a
            // day with 5 drafts gets a row of 4 and a row of 1.
            if (i == 0 || adapter.getHeaderId(i) != adapter.getHeaderId(i - 1)) {
                container.addView(adapter.getHeaderView(i, null, container));
                row = null;
            }
            // A new row starts when there is none yet or when the current row already holds
            // COLUMNS items.
            if (row == null || row.getChildCount() == COLUMNS) {
                row = new LinearLayout(this);
                row.setWeightSum(COLUMNS);
                container.addView(row);
            }
            final int position = i;
            View item = adapter.getView(i, null, row);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping an unchecked item is refused when 10 are already chosen; unchecking
                    // is always allowed. With 9 chosen, one more tap reaches 10 and is accepted.
                    if (!adapter.getCheckAry().get(position) && chosen().size() >= MAX_CHOICE) {
                        showToast(R.string.drafts_photo_over_10);
                        return;
                    }
                    adapter.changeState(position);
                }
            });
            // A width of 0 with weight 1 in a row whose weight sum is 4 gives each cell a quarter
            // of the width, even in a short last row. The height is 80dp converted to pixels, and
            // the margins of 2 are raw pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, DensityUtil.dip2px(this, 80), 1);
            params.setMargins(2, 2, 2, 2);
            row.addView(item, params);
        }
    }

    /**
     * Walks drafts by index against the adapter's check array, so both must have the same length
     * and order. The list is rebuilt on every call, including on each tap of a thumbnail.
     */
    private List<RecordDrafts> chosen() {
        List<RecordDrafts> chosen = new ArrayList<>();
        for (int i = 0; i < drafts.size(); i++) {
            if (adapter.getCheckAry().get(i)) {
                chosen.add(drafts.get(i));
            }
        }
        return chosen;
    }

    @Override
    public void onClick(View v) {
        // Both the edit and delete buttons come here; if nothing is checked, the user gets a toast
        // and nothing else happens.
        final List<RecordDrafts> chosen = chosen();
        if (chosen.isEmpty()) {
            showToast(R.string.please_select_draft);
            return;
        }
        if (v.getId() == R.id.drafts_edit) {
            StringBuilder ids = new StringBuilder();
            for (RecordDrafts draft : chosen) {
                // The ids are joined with commas and no trailing separator; for example, drafts 3
                // and 7 give "3,7".
                ids.append(ids.length() > 0 ? "," : "").append(draft.getId());
            }
            UiHelper.showInspectionEditScreenShot(this, new Bundle(), ids.toString(), InspectionConstant.SOURCE_REMOTE);
            return;
        }
        // The one-element array lets the confirm listener reach the dialog, which is created in
        // the same expression that defines the listener.
        final CustomDialog[] dialog = new CustomDialog[1];
        dialog[0] = new CustomDialog.Builder(this).setMessage(getString(R.string.sure_to_delete_pic))
                .setPositiveButton(getString(R.string.affirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog[0].dismiss();
                        for (RecordDrafts draft : chosen) {
                            daoUtils.delete(draft.getId());
                        }
                        // After the deletes, load() re-reads the database so the removed drafts
                        // disappear from the grid.
                        load();
                    }
                }).create();
        dialog[0].show();
    }

    @Override
    protected void onDestroy() {
        // The receiver is registered in onCreate and must be unregistered here to match.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
