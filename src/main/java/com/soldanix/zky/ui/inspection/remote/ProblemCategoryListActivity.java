/*
 * Loads the inspection categories and shows main category names on the left and the chosen main
 * category's children on the right. Selection state lives on this activity: checkedItems,
 * problemIds and chosenCount. The sub adapter reads and changes that state through the public
 * getters and addChosen/removeChosen, and calls subCategoryClick when a pick is refused. The
 * starting selection comes from the intent extras "checkItems" and "categoryId". The confirm
 * button turns ids into names and returns all three lists.
 */
package com.soldanix.zky.ui.inspection.remote;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.soldanix.sdk.model.bean.Category;
import com.soldanix.sdk.model.resp.RespCategory;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.BaseActivity;
import com.soldanix.zky.ui.inspection.remote.adapter.ListViewProblemCategoryAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 巡店问题分类: 左边大类, 右边其下的问题, 最多选 3 个; 返回 checkItems / problemIds / problemNames
 */
public class ProblemCategoryListActivity extends BaseActivity implements ListViewProblemCategoryAdapter.Callback {

    private List<Category> categories = new ArrayList<>();
    private List<Category> subCategories = new ArrayList<>();
    private ArrayAdapter<String> mainAdapter;
    private ListViewProblemCategoryAdapter subAdapter;
    private ListView mainList;

    /**
     * Id of the main category whose children are on the right; the sub adapter reads it through
     * getDisplayMainId().
     */
    private int displayMainId;
    /** 选中项 "大类id-位置" */
    private ArrayList<String> checkedItems;
    private ArrayList<String> problemIds = new ArrayList<>();
    /**
     * Starts at the number of ids passed in, for example 2 for "12,15"; after that only addChosen
     * and removeChosen change it.
     */
    private int chosenCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_problem_category_list);
        getTitleView().setTitleText(R.string.problem_category);
        getTitleView().setRightButton(getString(R.string.affirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnChosen();
            }
        });
        checkedItems = getIntent().getStringArrayListExtra("checkItems");
        if (checkedItems == null) {
            checkedItems = new ArrayList<>();
        }
        // categoryId: 已选问题的 id, 逗号分隔
        String categoryId = getIntent().getStringExtra("categoryId");
        if (!TextUtils.isEmpty(categoryId)) {
            // Splits the passed ids on commas, for example "12,15" into "12" and "15".
            problemIds.addAll(Arrays.asList(categoryId.split(",")));
        }
        chosenCount = problemIds.size();

        mainList = (ListView) findViewById(R.id.problem_main_list);
        // Main rows are plain names in one text view; they are filled in only after the request
        // succeeds.
        mainAdapter = new ArrayAdapter<>(this, R.layout.list_problem_category_item, R.id.problem_category_name);
        mainList.setAdapter(mainAdapter);
        mainList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showMain(position);
            }
        });
        subAdapter = new ListViewProblemCategoryAdapter(this, this, subCategories);
        ((ListView) findViewById(R.id.problem_sub_list)).setAdapter(subAdapter);

        Map<String, String> params = new HashMap<>();
        params.put("action", "getInspectionClass");
        params.put("uid", Application.getInstance().getLoginUid());
        ApiManager.getInspectionClass(this, params, new IDataCallBack<RespCategory>() {
            @Override
            public void onSuccess(RespCategory resp) {
                // A null or empty list leaves both columns empty, and showMain is not called.
                if (resp.getCategoryList() == null || resp.getCategoryList().isEmpty()) {
                    return;
                }
                categories.addAll(resp.getCategoryList());
                for (Category category : categories) {
                    mainAdapter.add(category.getName());
                }
                // The first main category is shown by default.
                showMain(0);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                showToast(errCode, errMsg);
            }
        });
    }

    private void showMain(int position) {
        Category main = categories.get(position);
        displayMainId = main.getId();
        // Marks the tapped row as checked so it shows as the current category.
        mainList.setItemChecked(position, true);
        // Refilled in place because the sub adapter holds this list.
        subCategories.clear();
        // A category with null children shows an empty right column.
        if (main.getChildren() != null) {
            subCategories.addAll(main.getChildren());
        }
        subAdapter.notifyDataSetChanged();
    }

    private void returnChosen() {
        // Each chosen id is looked up among every child of every main category by string
        // comparison. Names follow the order of problemIds, and an id with no match adds no name,
        // so the names list can be shorter than the ids.
        ArrayList<String> names = new ArrayList<>();
        for (String id : problemIds) {
            for (Category main : categories) {
                for (Category sub : main.getChildren()) {
                    // The int child id is turned into a string so it can be compared with the
                    // stored string ids.
                    if (id.equals("" + sub.getId())) {
                        names.add(sub.getName());
                    }
                }
            }
        }
        Intent data = new Intent();
        data.putStringArrayListExtra("checkItems", checkedItems);
        data.putStringArrayListExtra("problemIds", problemIds);
        data.putStringArrayListExtra("problemNames", names);
        // Returns all three lists with RESULT_OK; the caller reads them by the keys used above.
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 已选满 3 个时点了新问题
     */
    @Override
    public void subCategoryClick(View view, boolean inSub) {
        showToast(R.string.problem_category_over_3);
    }

    public int getDisplayMainId() {
        return displayMainId;
    }

    public List<String> getCheckedItems() {
        return checkedItems;
    }

    public List<String> getProblemIds() {
        return problemIds;
    }

    public void removeChosen() {
        // Called by the sub adapter when a chosen problem is unticked; addChosen below is its
        // counterpart.
        chosenCount--;
    }

    public void addChosen() {
        chosenCount++;
    }

    public int getChosenCount() {
        return chosenCount;
    }
}
