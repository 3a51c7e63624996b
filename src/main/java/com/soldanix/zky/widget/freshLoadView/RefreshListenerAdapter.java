package com.soldanix.zky.widget.freshLoadView;

/**
 * RefreshLayout 的回调，默认什么也不做；按需覆盖。
 */
public class RefreshListenerAdapter {

    /**
     * 在列表顶部下拉并松手
     */
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    /**
     * 在列表底部上拉并松手（setEnableLoadmore(false) 时不会调用）
     */
    public void onLoadMore(RefreshLayout refreshLayout) {
    }
}
