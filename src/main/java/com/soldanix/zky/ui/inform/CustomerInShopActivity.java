/*
 * Paged list of customers currently in the store, filtered by sex and customer type. The sex,
 * cusType and pageNo fields are shared state: the radio groups change a filter and reload page 1,
 * pull-to-refresh reloads page 1, and load-more asks for pageNo + 1. load sends the filters with
 * the page number. On success it clears or appends to the adapter's own list, records the page and
 * enables load-more only while the server reports another page. Tapping a row passes that customer
 * as JSON to the details screen.
 */
package com.soldanix.zky.ui.inform;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.soldanix.sdk.model.bean.InShopInfo;
import com.soldanix.sdk.model.resp.Page;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.constants.Constant;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.BaseActivity;
import com.soldanix.zky.ui.inform.adapter.ListViewCusInShopAdapter;
import com.soldanix.zky.widget.freshLoadView.RefreshLayout;
import com.soldanix.zky.widget.freshLoadView.RefreshListenerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 店内顾客: 按性别和顾客类型筛选的在店顾客分页列表, 下拉刷新、上拉加载下一页, 点击看详情
 */
public class CustomerInShopActivity extends BaseActivity {

    /**
     * Both filters start at their all-values codes, so the first load is unfiltered.
     */
    private String sex = TypeConstants.ALL_SEX;
    private String cusType = TypeConstants.ALL_CUSTOMER;
    /**
     * The last page that loaded successfully; it changes only in onSuccess. For example, after
     * page 2 loads, load-more asks for page 3; if that fails, pageNo stays 2 and the next pull-up
     * asks for page 3 again.
     */
    private int pageNo = 1;
    private RefreshLayout refreshLayout;
    private ListViewCusInShopAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_customer_in_shop);
        getTitleView().setTitleText(R.string.customer_in_shop_title);
        refreshLayout = (RefreshLayout) findViewById(R.id.customer_in_shop_refresh_layout);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1, so a successful refresh drops any pages that were
                // appended before.
                load(1);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                load(pageNo + 1);
            }
        });
        // The adapter owns the backing list; load changes it through getListData.
        adapter = new ListViewCusInShopAdapter(this, new ArrayList<InShopInfo>());
        ListView listView = (ListView) findViewById(R.id.customer_in_shop_listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 详情页从 "info" 取回这位顾客
                Bundle data = new Bundle();
                // The whole row object is serialized because the details screen parses it back
                // into an InShopInfo.
                data.putString("info", JSON.toJSONString(adapter.getListData().get(position)));
                UiHelper.showCustomerDetails(CustomerInShopActivity.this, data);
            }
        });
        ((RadioGroup) findViewById(R.id.customer_in_shop_sex_layout)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The male and female buttons map to their codes; any other checked id means all
                // sexes.
                sex = checkedId == R.id.customer_in_shop_male ? TypeConstants.MALE
                        : checkedId == R.id.customer_in_shop_female ? TypeConstants.FEMALE : TypeConstants.ALL_SEX;
                load(1);
            }
        });
        ((RadioGroup) findViewById(R.id.customer_in_shop_cus_layout)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.customer_in_shop_vip:
                        cusType = TypeConstants.VIP;
                        break;
                    case R.id.customer_in_shop_old:
                        cusType = TypeConstants.OLD_CUSTOMER;
                        break;
                    case R.id.customer_in_shop_new:
                        cusType = TypeConstants.NEW_CUSTOMER;
                        break;
                    case R.id.customer_in_shop_potential:
                        cusType = TypeConstants.POTENTIAL_CUSTOMER;
                        break;
                    case R.id.customer_in_shop_others:
                        cusType = TypeConstants.OTHER_CUSTOMER;
                        break;
                    default:
                        // Covers the "all" option and any id not listed above.
                        cusType = TypeConstants.ALL_CUSTOMER;
                }
                // Changing a filter restarts paging from the first page.
                load(1);
            }
        });
        load(1);
    }

    /** 取第 page 页: 第一页替换列表, 之后的页接在后面 */
    private void load(final int page) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "getCustomerInShopList");
        params.put("uid", Application.getInstance().getLoginUid());
        params.put("sex", sex);
        params.put("cusType", cusType);
        params.put("pageNo", String.valueOf(page));
        // Each page asks for CUSTOMER_IN_SHOP_TOPN rows.
        params.put("pageSize", String.valueOf(Constant.CUSTOMER_IN_SHOP_TOPN));
        ApiManager.getCustomerInShopList(this, params, new IDataCallBack<Page<InShopInfo>>() {
            @Override
            public void onSuccess(Page<InShopInfo> resp) {
                // Both indicators are stopped on every response because either refresh or
                // load-more may have started this request.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                pageNo = page;
                List<InShopInfo> list = adapter.getListData();
                // Page 1 replaces the rows and later pages are appended to them.
                if (page == 1) {
                    list.clear();
                }
                list.addAll(resp.getResult());
                adapter.notifyDataSetChanged();
                // Load-more is turned off once hasNext is false, so no page past the last one is
                // requested.
                refreshLayout.setEnableLoadmore(resp.isHasNext());
                // The empty image depends on the combined list, so it shows only when page 1
                // itself came back empty.
                findViewById(R.id.customer_in_shop_no_data_image).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // On error the list keeps its rows and pageNo is unchanged.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                showToast(errCode, errMsg);
            }
        });
    }
}
