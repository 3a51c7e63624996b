/*
 * Shows inspection records as rows, each with a thumbnail, category name, description, a pair of
 * qualified and unqualified buttons, and a commit label. getView fills each row from the record's
 * bitmap, type string and commit flag. Taps on the two buttons, the thumbnail and the commit label
 * are sent to one ItemSelectListener together with the row position. The adapter never changes a
 * record itself, so any change caused by a tap, and the redraw that shows it, must happen on the
 * listener side. Taps on a committed record are ignored.
 */
package com.soldanix.zky.ui.inspection.remote.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldanix.sdk.model.bean.InspectionRecord;
import com.soldanix.sdk.utils.ImageUtil;
import com.soldanix.sdk.widget.smartimageview.SmartImageView;
import com.soldanix.zky.R;
import com.soldanix.zky.ui.inspection.InspectionConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡检问题列表
 */
public class ListViewInspectListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /** 问题集合 */
    private List<InspectionRecord> list = new ArrayList<>();
    private Context context;
    /**
     * This stays null until setOnItemSelectListener is called, and while it is null every tap on a
     * row is ignored.
     */
    private ItemSelectListener itemSelectListener;


    public ListViewInspectListAdapter(Context context, List<InspectionRecord> list) {
        super();
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // An empty list gives 0, which is the same result size() would give.
        return list.isEmpty() ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View view;
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.list_inspection_item, null);
            holder.questionIcon = (SmartImageView) view.findViewById(R.id.list_inspection_item_thumbnailimage);
            holder.question = (TextView) view.findViewById(R.id.list_inspection_item_record);
            holder.questionState = (TextView) view.findViewById(R.id.list_inspection_item_summit);
            holder.questionDescription = (TextView) view.findViewById(R.id.list_inspection_item_description);
            holder.unqualified = (ImageView) view.findViewById(R.id.list_inspection_item_false);
            holder.qualified = (ImageView) view.findViewById(R.id.list_inspection_item_true);
            holder.record = (LinearLayout) view.findViewById(R.id.record_list_item);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // record and position are final because the click listeners below capture them. Each bind
        // replaces those listeners, so a recycled row always reports the position it currently
        // shows.
        final InspectionRecord record = list.get(position);
        holder.question.setText(record.getCategoryName());
        holder.questionDescription.setText(record.getDescription());
        if (record.getBitmap() != null) {
            // extractThumbnail scales and centre-crops the picture to 100 by 100 pixels, and the
            // corners are then rounded with a radius of 10. New bitmaps are made on every bind.
            Bitmap resultBitmap = ThumbnailUtils.extractThumbnail(record.getBitmap(), 100, 100);
            Bitmap roundedCornerBitmap = ImageUtil.getRoundedCornerBitmap(resultBitmap, 10f);
            holder.questionIcon.setImageBitmap(roundedCornerBitmap);
        } else {
            // The photograph placeholder replaces any picture left over from a recycled row.
            holder.questionIcon.setImageResource(R.drawable.btn_photograph);
        }
        //恢复问题的编辑状态
        switch (record.getType()) {
            case "0":
                holder.questionIcon.setBitmapID(R.drawable.transparent);
                holder.questionIcon.setLocation(5);
                holder.unqualified.setImageResource(R.drawable.state_unqualified);
                holder.qualified.setImageResource(R.drawable.state_qualified);
                holder.unqualified.setEnabled(true);
                holder.qualified.setEnabled(true);
                holder.questionState.setEnabled(false);
                break;
            // For a qualified record, the qualified button shows its pressed image and is disabled
            // so it cannot be chosen again. The unqualified button stays enabled and the commit
            // label is enabled.
            case InspectionConstant.RECORD_QUALIFIED:
                holder.questionIcon.setBitmapID(R.drawable.state_max_qualified);
                holder.questionIcon.setLocation(5);
                holder.unqualified.setImageResource(R.drawable.state_unqualified);
                holder.qualified.setImageResource(R.drawable.state_qualified_pre);
                holder.unqualified.setEnabled(true);
                holder.qualified.setEnabled(false);
                holder.questionState.setEnabled(true);
                break;
            // This mirrors the qualified case. The unqualified button is pressed and disabled,
            // while the qualified button and the commit label are enabled.
            case InspectionConstant.RECORD_UNQUALIFIED:
                holder.questionIcon.setBitmapID(R.drawable.state_max_unqualified);
                holder.questionIcon.setLocation(5);
                holder.unqualified.setImageResource(R.drawable.state_unqualified_pre);
                holder.qualified.setImageResource(R.drawable.state_qualified);
                holder.unqualified.setEnabled(false);
                holder.qualified.setEnabled(true);
                holder.questionState.setEnabled(true);
                break;
        }
        // The commit flag takes priority over the type. A committed row shows the committed text
        // in blue and fades to half opacity. An uncommitted row with type "0" shows the commit
        // text in grey, and any other uncommitted row shows it in blue. The uncommitted branches
        // reset the opacity to 1 so that a recycled, faded row does not stay faded.
        if (record.isCommit()) {
            holder.questionState.setText(
                    context.getResources().getString(R.string.commited));
            holder.questionState.setTextColor(
                    context.getResources().getColor(R.color.ui_color_blue_00a0e9));
            holder.record.setAlpha(0.5f);
        } else if (record.getType().equals("0")) {
            holder.questionState.setText(
                    context.getResources().getString(R.string.commit));
            holder.questionState.setTextColor(
                    context.getResources().getColor(R.color.ui_color_grey_999999));
            holder.record.setAlpha(1.0f);
        } else {
            holder.questionState.setText(
                    context.getResources().getString(R.string.commit));
            holder.questionState.setTextColor(
                    context.getResources().getColor(R.color.ui_color_blue_00a0e9));
            holder.record.setAlpha(1.0f);
        }
        // isCommit is read when the tap happens, not when the row is bound. A record committed
        // after the last bind is therefore still blocked. Setting a new listener replaces the one
        // left from the view's earlier row.
        holder.qualified.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemSelectListener != null) {
                    if (record.isCommit()) {
                        return;
                    }
                    itemSelectListener.onQualifiedClick(position);
                }
            }
        });
        holder.unqualified.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemSelectListener != null) {
                    if (record.isCommit()) {
                        return;
                    }
                    itemSelectListener.onUnQualifiedClick(position);
                }
            }
        });
        // The thumbnail tap follows the same rule: nothing is sent if no listener is set or the
        // record is committed.
        holder.questionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemSelectListener != null) {
                    if (record.isCommit()) {
                        return;
                    }
                    itemSelectListener.onIconClick(position);
                }
            }
        });
        holder.questionState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemSelectListener != null) {
                    if (record.isCommit()) {
                        return;
                    }
                    itemSelectListener.onCommitClick(position);
                }
            }
        });
        return view;
    }

    class ViewHolder {
        private SmartImageView questionIcon;
        private TextView question;
        private TextView questionState;
        private TextView questionDescription;
        private ImageView unqualified;
        private ImageView qualified;
        private LinearLayout record;
    }

    /**
     * The listener is read when a tap happens, so one set after rows are drawn still receives taps
     * from those rows.
     */
    public void setOnItemSelectListener(ItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    /**
     * Each callback receives the index into the adapter's list of the row that was tapped.
     */
    public interface ItemSelectListener {
        void onQualifiedClick(int position);

        void onUnQualifiedClick(int position);

        void onIconClick(int position);

        void onCommitClick(int position);
    }
}
