/*
 * Binds inspection records to list rows that show a thumbnail, the problem name and description, a
 * qualified/unqualified pair of state buttons with a large state badge, and a commit label.
 * getView inflates a row once, caches its child views in a ViewHolder kept as the row's tag, and
 * on every call rewrites them from the record at that position, because rows are recycled. All
 * clickable child views report to the one listener passed in, and each is tagged with its row
 * position so the listener can look the record up through getItem.
 */
package com.soldanix.zky.ui.inspection.live.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldanix.sdk.db.bean.InterruptedInspectionRecord;
import com.soldanix.sdk.utils.ImageUtil;
import com.soldanix.zky.R;
import com.soldanix.zky.ui.inspection.InspectionConstant;

import java.util.ArrayList;

/**
 * 检查记录的列表数据适配器
 */

public class LvInspectionListAdapter extends BaseAdapter {

    /**
     * Kept exactly as the caller passed it and read directly on every call; a null list makes the
     * adapter report zero rows.
     */
    private ArrayList<InterruptedInspectionRecord> mInspectionRecords;
    private LayoutInflater mInflater;
    /**
     * One listener shared by the thumbnail, both state buttons and, for records that are not
     * processed, the commit label.
     */
    private View.OnClickListener mListener;
    private Context mContext;

    public LvInspectionListAdapter(Context context, ArrayList<InterruptedInspectionRecord> interruptedInspectionRecords, View.OnClickListener listener) {
        mInspectionRecords = interruptedInspectionRecords;
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mInspectionRecords != null ? mInspectionRecords.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mInspectionRecords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the root layout parameters declared in the row XML are
            // not applied.
            convertView = mInflater.inflate(R.layout.item_list_inspection_layout, null);
            holder = new ViewHolder();
            holder.mImgIcon = (ImageView) convertView.findViewById(R.id.item_img_icon);
            holder.mTxtProblemName = (TextView) convertView.findViewById(R.id.item_txt_problem_des);
            holder.mTxtProblemDes = (TextView) convertView.findViewById(R.id.item_txt_user_des);
            holder.mTxtIsCommit = (TextView) convertView.findViewById(R.id.item_txt_commit);
            holder.mImgUnqualified = (ImageView) convertView.findViewById(R.id.item_img_no_qualified);
            holder.mImgQualified = (ImageView) convertView.findViewById(R.id.item_img_qualified);
            holder.mStateIcon = (ImageView) convertView.findViewById(R.id.inspection_state_icon);
            holder.mCommitBackground = convertView.findViewById(R.id.item_commit_background);
            // The holder is stored as the row's tag, which is how the else branch gets it back
            // when the list hands in a recycled row.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        InterruptedInspectionRecord record = mInspectionRecords.get(position);

        //设置图片
        if (record.getThumbnailImage() != null) {
            // The stored bytes are decoded and given corner radius 10 on every bind; a record with
            // no thumbnail bytes shows the btn_photograph drawable instead.
            Bitmap bitmap = ImageUtil.getPicFromBytes(record.getThumbnailImage(), null);
            bitmap = ImageUtil.getRoundedCornerBitmap(bitmap, 10f);
            holder.mImgIcon.setImageBitmap(bitmap);
        } else {
            holder.mImgIcon.setImageResource(R.drawable.btn_photograph);
        }


        //按记录类型设置合格状态
        switch (record.getType()) {
            // Switching on the type string needs it to be non-null. The current state is
            // highlighted with its _pre image and made unclickable, and the opposite button stays
            // clickable; e.g. a qualified record ("1") shows state_qualified_pre, a clickable
            // unqualified button and the large qualified badge.
            case InspectionConstant.RECORD_QUALIFIED:
                holder.mImgUnqualified.setImageResource(R.drawable.state_unqualified);
                holder.mImgQualified.setImageResource(R.drawable.state_qualified_pre);
                holder.mImgUnqualified.setClickable(true);
                holder.mImgQualified.setClickable(false);
                holder.mStateIcon.setVisibility(View.VISIBLE);
                holder.mStateIcon.setImageResource(R.drawable.state_max_qualified);
                break;
            case InspectionConstant.RECORD_UNQUALIFIED:
                holder.mImgUnqualified.setImageResource(R.drawable.state_unqualified_pre);
                holder.mImgQualified.setImageResource(R.drawable.state_qualified);
                holder.mImgUnqualified.setClickable(false);
                holder.mImgQualified.setClickable(true);
                holder.mStateIcon.setVisibility(View.VISIBLE);
                holder.mStateIcon.setImageResource(R.drawable.state_max_unqualified);
                break;
            // A processed record highlights neither state, leaves both buttons clickable and hides
            // the badge.
            case InspectionConstant.RECORD_PROCESSED:
                holder.mImgUnqualified.setImageResource(R.drawable.state_unqualified);
                holder.mImgQualified.setImageResource(R.drawable.state_qualified);
                holder.mImgUnqualified.setClickable(true);
                holder.mImgQualified.setClickable(true);
                holder.mStateIcon.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        holder.mTxtProblemName.setText(record.getProblemName());
        holder.mTxtProblemDes.setText(record.getDes());
        // Committed records get the committed label in blue over a half-transparent overlay;
        // processed but uncommitted ones get a grey commit label; all others get a blue commit
        // label. Each branch sets the overlay visibility because a recycled row may still be
        // showing it.
        if (record.getIsCommit()) {
            holder.mTxtIsCommit.setText(mContext.getString(R.string.commited));
            holder.mTxtIsCommit.setTextColor(mContext.getResources().getColor(R.color.ui_color_blue_00a0e9));
            holder.mCommitBackground.setVisibility(View.VISIBLE);
            holder.mCommitBackground.setAlpha(0.5f);

        } else if (record.getType().equals(InspectionConstant.RECORD_PROCESSED)) {
            holder.mCommitBackground.setVisibility(View.GONE);
            holder.mTxtIsCommit.setText(mContext.getString(R.string.commit));
            holder.mTxtIsCommit.setTextColor(mContext.getResources().getColor(R.color.ui_color_grey_999999));
        } else {
            holder.mTxtIsCommit.setText(mContext.getString(R.string.commit));
            holder.mCommitBackground.setVisibility(View.GONE);
            holder.mTxtIsCommit.setTextColor(mContext.getResources().getColor(R.color.ui_color_blue_00a0e9));
        }
        // Tags are rewritten on every bind so a recycled row never reports the position it had
        // before.
        holder.mImgIcon.setOnClickListener(mListener);
        holder.mImgIcon.setTag(position);
        // Processed records get no commit listener, so a recycled row drops the one it had.
        if (!record.getType().equals(InspectionConstant.RECORD_PROCESSED)) {
            holder.mTxtIsCommit.setOnClickListener(mListener);
            holder.mTxtIsCommit.setTag(position);
        } else {
            holder.mTxtIsCommit.setOnClickListener(null);
        }
        holder.mImgQualified.setOnClickListener(mListener);
        holder.mImgQualified.setTag(position);
        holder.mImgUnqualified.setOnClickListener(mListener);
        holder.mImgUnqualified.setTag(position);

        return convertView;

    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        private ImageView mImgIcon;//图片
        private TextView mTxtProblemName;//问题名称
        private TextView mTxtProblemDes;//问题描述
        private TextView mTxtIsCommit;//是否提交
        private ImageView mImgUnqualified;//不合格
        private ImageView mImgQualified;//合格
        private ImageView mStateIcon;//合格状态图标
        private View mCommitBackground;//已提交背景
    }
}
