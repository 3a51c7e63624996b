/*
 * Binds inspection records to list rows, one row per record, and shows a date caption only on the
 * first row of each day. Each row shows a thumbnail loaded by URL, the category text, site name,
 * creator, time of day, a status icon and a source icon. The list is held by reference, so the
 * fragment that owns it edits it in place and then calls notifyDataSetChanged.
 */
package com.soldanix.zky.ui.inspection.record.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldanix.sdk.model.bean.InspectionRecord;
import com.soldanix.sdk.utils.DateUtils;
import com.soldanix.sdk.widget.smartimageview.SmartImageView;
import com.soldanix.zky.R;
import com.soldanix.zky.ui.inspection.InspectionConstant;

import java.util.Date;
import java.util.List;

public class ListViewInspectionRecordAdapter extends BaseAdapter {

    private List<InspectionRecord> listData;
    private LayoutInflater mInflater;
    private Context context;

    public ListViewInspectionRecordAdapter(Context context,List<InspectionRecord> listData){
        this.context = context;
        this.listData = listData;
        mInflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // A null list counts as empty. getItem and getView still index the list directly.
        return listData != null ? listData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A row is inflated only when no recycled view is offered. The holder stored in its
            // tag spares the findViewById lookups on later binds.
            convertView = mInflater.inflate(R.layout.list_inspection_record_item, null);
            holder = new ViewHolder();
            holder.title = (TextView)convertView.findViewById(R.id.list_inspection_record_item_date);
            holder.thumbnailImage = (SmartImageView)convertView.findViewById(R.id.list_inspection_record_item_thumbnailimage);
            holder.record = (TextView)convertView.findViewById(R.id.list_inspection_record_item_record);
            holder.recorder = (TextView)convertView.findViewById(R.id.list_inspection_record_item_recorder);
            holder.recordTime = (TextView)convertView.findViewById(R.id.list_inspection_record_item_record_time);
            holder.location = (TextView)convertView.findViewById(R.id.list_inspection_record_item_location);
            holder.status = (ImageView)convertView.findViewById(R.id.list_inspection_record_item_status);
            holder.source = (ImageView)convertView.findViewById(R.id.list_inspection_record_item_source);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        InspectionRecord record = listData.get(position);
        String time = record.getCreateTime();

        // The caption shows when the day text of this row differs from the previous row's. The day
        // text is everything before the first space of createTime. For example, if rows 3 and 4
        // have the same day text, row 4 hides its caption. Both branches set visibility because a
        // recycled row may carry the other state. createTime must be non-null for every row.
        if(position > 0){
            InspectionRecord previous = (InspectionRecord) getItem(position-1);
            String previousTime = previous.getCreateTime();
            String day = time.split(" ")[0];
            String previousDay = previousTime.split(" ")[0];
            if(day.equals(previousDay)){
                holder.title.setVisibility(View.GONE);
            }else{
                holder.title.setVisibility(View.VISIBLE);
                holder.title.setText(time.split(" ")[0]);
            }
        }else {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(time.split(" ")[0]);
        }

        // createTime is parsed as yyyy-MM-dd HH:mm, and only its HH:mm part is shown in the time
        // field below.
        Date date = DateUtils.formatStrToDate(record.getCreateTime(), "yyyy-MM-dd HH:mm");

        holder.thumbnailImage.setImageCorner(true);
        holder.thumbnailImage.setImageUrl(record.getThumbnailsImg());
        holder.record.setText(categoryText(record.getCategoryName()));
        holder.location.setText(record.getSiteName());
        // The recorder line is the record_ string resource followed directly by the creator name,
        // with nothing between them.
        holder.recorder.setText(context.getResources().getString(R.string.record_)+record.getCreator());
        holder.recordTime.setText(DateUtils.getDate(date, "HH:mm"));
        String state = record.getRecordStatus();
        // Status "1" shows the processing icon and "3" shows the processed icon. Any other value
        // clears it. getRecordStatus must be non-null.
        if (state.equals(InspectionConstant.RECORD_PROCESSING)) {
            holder.status.setImageDrawable(context.getResources().getDrawable(R.drawable.processing));
        } else if (state.equals(InspectionConstant.RECORD_PROCESSED)) {
            holder.status.setImageDrawable(context.getResources().getDrawable(R.drawable.processed ));
        } else {
            holder.status.setImageDrawable(null);
        }

        // Only SOURCE_REMOTE gets the remote icon, and every other value gets the live icon.
        // getSource must be non-null.
        if(record.getSource().equals(InspectionConstant.SOURCE_REMOTE)){
            holder.source.setImageDrawable(context.getResources().getDrawable(R.drawable.state_remote));
        }else{
            holder.source.setImageDrawable(context.getResources().getDrawable(R.drawable.state_live));
        }

        return convertView;
    }

    /** The categories as a row shows them: a name list written as ["a","b"] loses its brackets and quotes. */
    public static String categoryText(String recordCategory) {
        // Null or empty input comes back unchanged. Otherwise ["a","b"] becomes a","b"] after the
        // first replace, then a","b, then a,b once the remaining quotes are dropped.
        if (!TextUtils.isEmpty(recordCategory))
            recordCategory = recordCategory.replace("[\"", "").replace("\"]", "").replace("\"", "");
        return recordCategory;
    }

    class ViewHolder{
        private TextView title;
        private SmartImageView thumbnailImage;
        private TextView record;
        private TextView recorder;
        private TextView recordTime;
        private TextView location;
        private ImageView status;
        private ImageView source;
    }
}
