/*
 * Feeds a sticky-header image grid of draft records. Each cell shows the draft's stored thumbnail
 * bytes, with a tick image layered on top when that draft is checked. Items are grouped under
 * headers by the calendar day of their happened time. Checked state lives in checkAry, a Boolean
 * list kept parallel to recordList by position. changeState toggles entries either independently
 * or as a single choice tracked through lastPosition, then redraws the grid, and initAry clears
 * every mark.
 */
package com.soldanix.zky.ui.inspection.record.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;
import com.soldanix.sdk.db.bean.RecordDrafts;
import com.soldanix.sdk.utils.DateUtils;
import com.soldanix.sdk.utils.ImageUtil;
import com.soldanix.zky.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@NBSInstrumented
public class GridViewDraftsImageAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter {

    private Context context;
    /**
     * Replaced wholesale by the constructor and setData, so it may be null. getCount, getView and
     * getHeaderView guard against that; getItem, getHeaderId and thumbnailWithOverlay assume a
     * valid position.
     */
    private List<RecordDrafts> recordList = new ArrayList<>();
    /**
     * Holds one flag per record, indexed like recordList. thumbnailWithOverlay reads it at every
     * shown position, so it needs at least as many entries as the list has records. setData does
     * not resize it, while initAry rebuilds it to the current list size.
     */
    private List<Boolean> checkAry = new ArrayList<>();
    private boolean multiChoose;  //选择多个还是只选一个
    /**
     * Index of the item picked last in single-choice mode, or -1 when none is picked; multi-choice
     * mode never updates it.
     */
    private int lastPosition = -1;

    private class HeaderViewHolder {
        private TextView headerTV;
    }

    public GridViewDraftsImageAdapter(Context context, List<RecordDrafts> recordList, boolean multiChoose) {
        this.context = context;
        this.recordList = recordList;
        this.multiChoose = multiChoose;
        // A null or empty list leaves checkAry empty.
        if (recordList != null && recordList.size() > 0) {
            for (int i = 0; i < recordList.size(); i++) {
                checkAry.add(false);
            }
        }
    }

    /**
     * Unchecks every record and forgets the single-choice pick. On a null or empty list, checkAry is
     * left as it was.
     */
    public void initAry() {
        lastPosition = -1;
        if (recordList != null && recordList.size() > 0) {
            checkAry.clear();
            for (int i = 0; i < recordList.size(); i++) {
                checkAry.add(false);
            }
        }
    }

    public void setData(List<RecordDrafts> recordList) {
        this.recordList = recordList;
        notifyDataSetChanged();
    }

    public List<Boolean> getCheckAry() { return checkAry; }

    public void setCheckAry(List<Boolean> checkAry) { this.checkAry = checkAry; }

    @Override
    public int getCount() {
        return recordList != null && recordList.size() > 0 ? recordList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return recordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.grid_insp_draft_image_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.grid_item_image_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (recordList != null && recordList.size() > 0) {
            // The drawable is rebuilt on every bind, so the tick follows the current checkAry
            // value after notifyDataSetChanged.
            LayerDrawable drawable = thumbnailWithOverlay(position);
            holder.image.setImageDrawable(drawable);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView image;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = View.inflate(context, R.layout.grid_insp_draft_image_header, null);
            holder.headerTV = (TextView) convertView.findViewById(R.id.grid_item_header_text);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        if (recordList != null && recordList.size() > 0) {
            // The header caption is the record's happened time reduced to its yyyy-MM-dd day.
            String str = recordList.get(position).getHappenedTime();
            String dateStr = DateUtils.formatStrToStr(str, "yyyy-MM-dd");
            holder.headerTV.setText(dateStr);
        }
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Items whose happened time falls on the same day get the same id, and the sticky grid
        // uses that id to group them under one header. If the day text cannot be parsed, getTimeId
        // returns 0, so all such items share one group.
        String str = recordList.get(position).getHappenedTime();
        String dateStr = DateUtils.formatStrToStr(str, "yyyy-MM-dd");
        return getTimeId(dateStr);
    }

    /**
     * The id is the start of the day that dateStr (yyyy-MM-dd) names, in milliseconds in the device's
     * default time zone; a missing or unreadable date gets 0.
     */
    private long getTimeId(String dateStr) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date = null;
        try {
            date = formatter.parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date == null ? 0 : date.getTime();
    }

    private LayerDrawable thumbnailWithOverlay(int position){
        // The thumbnail bytes are decoded again every time a cell is bound.
        Bitmap thumbnail =  ImageUtil.getPicFromBytes(recordList.get(position).getThumbnailImage(),null);
        Bitmap overlay;
        // Checked items get the blue tick overlay, and unchecked items get the nothing drawable in
        // the same slot.
        if(checkAry.get(position)){
            overlay =  NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.shadow_blue_tick);
        }else{
            overlay =  NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.nothing);
        }
        Drawable thumbnailDrawable = new BitmapDrawable(thumbnail);

        LayerDrawable ld;

        // If decoding the overlay yields null, only the thumbnail layer is used. Otherwise the
        // overlay is the second layer, so it is drawn over the thumbnail, and zero insets make
        // both layers fill the same bounds.
        if (overlay != null) {
            Drawable[] layers = new Drawable[2];
            layers[0] = thumbnailDrawable;
            layers[1] = new BitmapDrawable(overlay);
            ld = new LayerDrawable(layers);
            ld.setLayerInset(0, 0, 0, 0, 0);
            ld.setLayerInset(1, 0, 0, 0, 0);
        } else {
            Drawable[] layers = new Drawable[1];
            layers[0] = thumbnailDrawable;
            ld = new LayerDrawable(layers);
            ld.setLayerInset(0, 0, 0, 0, 0);
        }
        return ld;
    }

    /**
     * In multi-choice mode only pos flips. In single-choice mode the previous pick is unchecked
     * first: with lastPosition 2 and pos 5, entry 2 becomes false, entry 5 flips to true and
     * lastPosition becomes 5. Picking 2 again while it is checked sets it false and then flips it
     * back to true, so it stays checked.
     */
    public void changeState(int pos) {
        if (multiChoose) {
            checkAry.set(pos, !checkAry.get(pos));
        } else {
            if(lastPosition != -1){
                checkAry.set(lastPosition,false);
            }
            checkAry.set(pos, !checkAry.get(pos));
            lastPosition = pos;
        }
        notifyDataSetChanged();
    }
}
