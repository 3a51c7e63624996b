/*
 * Binds a list of RespPos records to the rows of a list view. Each row is inflated from the layout
 * id given to the constructor, and its five text views are cached in a ListItemView kept as the
 * view's tag. A row shows the pos time as a yyyy.MM.dd date, the money with a yen sign, and the
 * num and package counts, each followed by a string resource. The second time field is cleared on
 * every bind. The adapter keeps the constructor's list by reference, so getCount and getItem
 * follow whatever that list holds.
 */
package com.soldanix.zky.ui.pos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldanix.sdk.model.resp.RespPos;
import com.soldanix.sdk.utils.DateUtils;
import com.soldanix.zky.R;

import java.util.List;

public class ListViewPosAdapter extends BaseAdapter {

	private LayoutInflater listContainer;
	private List<RespPos> listItems;
	private int itemViewResource;
	private Context context;

	/**
	 * A ListItemView is created once per inflated view and reused through the view tag, so
	 * findViewById runs only when a new view is inflated.
	 */
	static class ListItemView { // 自定义控件集合
		public TextView saleTime;// 单据日期
		public TextView posTime;// 支付时间
		public TextView posMoney;// 金额
		public TextView posNum;// 数量
		public TextView posPackage;// 件数
	}

	/**
	 * 实例化Adapter
	 * 
	 * @param context
	 * @param listItems
	 * @param itemViewResource
	 */
	public ListViewPosAdapter(Context context, List<RespPos> listItems,
			int itemViewResource) {
		this.context = context;
		this.listContainer = LayoutInflater.from(context);
		this.itemViewResource = itemViewResource;
		this.listItems = listItems;
	}

	public int getCount() {
		return listItems.size();
	}

	public Object getItem(int position) {
		return listItems.get(position);
	}

	public long getItemId(int position) {
		// Row ids are plain positions, so they move if the list order changes.
		return position;
	}

	/**
	 * 重写获取元素的方法
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		// 自定义视图
		ListItemView listItemView = null;

		if (convertView == null) {
			convertView = listContainer.inflate(this.itemViewResource, null);

			listItemView = new ListItemView();

			// 获取组件对象
			listItemView.saleTime = (TextView) convertView
					.findViewById(R.id.sale_time);
			listItemView.posTime = (TextView) convertView
					.findViewById(R.id.pos_time);
			listItemView.posMoney = (TextView) convertView
					.findViewById(R.id.pos_money);
			listItemView.posNum = (TextView) convertView
					.findViewById(R.id.pos_num);
			listItemView.posPackage = (TextView) convertView
					.findViewById(R.id.pos_package);

			// 设置控件集到convertView

			convertView.setTag(listItemView);
		} else {
			// A recycled view always carries a holder, because every view inflated in the branch
			// above gets its tag set before it is returned.
			listItemView = (ListItemView) convertView.getTag();
		}

		// 设置文字和图片
		RespPos pos = listItems.get(position);

		// Slashes in the pos time become dots before DateUtils.formatStrToStr is called with the
		// yyyy.MM.dd pattern.
		String saleDate = DateUtils.formatStrToStr(pos.getPosTime()
				.replace("/", "."), "yyyy.MM.dd");

		listItemView.saleTime.setText(saleDate);
		listItemView.posMoney.setText("￥" + pos.getPosMoney());
		// Clearing this field on every bind stops a recycled row from keeping text from an earlier
		// item.
		listItemView.posTime.setText("");
		// The count is followed by the R.string.num text and a comma, so it runs straight into the
		// package count and the R.string.piece text.
		listItemView.posNum.setText(pos.getPosNum()
				+ context.getResources().getString(R.string.num) + ",");
		listItemView.posPackage.setText(pos.getPosPackage()
				+ context.getResources().getString(R.string.piece));
		return convertView;
	}

}
