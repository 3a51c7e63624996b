/*
 * Lists message categories from MessageMenu beans, one row per entry. Each row shows the category
 * name, its content text, a relative time, an icon chosen by type, and a red dot when the entry's
 * flag is set. Times follow the same scale as the message list: under 24 hours shows HH:mm, under
 * 48 hours shows the yesterday string plus HH:mm, and older shows only the date part. A divider
 * line appears under every row except the last. Rows are inflated once and rebound through a
 * ViewHolder kept in the view's tag.
 */
package com.soldanix.zky.ui.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldanix.sdk.model.bean.MessageMenu;
import com.soldanix.zky.R;
import com.soldanix.zky.constants.MessageType;
import com.soldanix.zky.widget.view.RedHotImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 描述：消息界面item 展示adapter
 */

public class LvMsgMenuAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<MessageMenu> menus;

    public LvMsgMenuAdapter(Context context, List<MessageMenu> data) {
        this.mContext = context;
        this.menus = data;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view never calls size() on null.
        return (menus != null) ? menus.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return menus.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_msg_menu, null);
            viewHolder.mIcon = (RedHotImageView) view.findViewById(R.id.item_img_msg_menu_icon);
            viewHolder.mTxtTitle = (TextView) view.findViewById(R.id.item_txt_menu_title);
            viewHolder.mDate = (TextView) view.findViewById(R.id.item_txt_menu_date);
            viewHolder.mContent = (TextView) view.findViewById(R.id.item_txt_menu_content);
            viewHolder.mBottomLine = view.findViewById(R.id.message_list_bottom_line);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Unlike the message list, there is no null check on the entry itself, only on its time.
        MessageMenu menu = menus.get(i);
        viewHolder.mTxtTitle.setText(menu.getMessageName());
        String acceptTime = menu.getAcceptTimes();
        // When the time is null, formatting is skipped entirely, so mDate keeps the text it
        // already held.
        if (acceptTime != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
            try {
                Date msgDate = sdf.parse(acceptTime);
                long msgTime = msgDate.getTime();
                // age is now minus the accept time in milliseconds. For example, 5 hours is
                // 18,000,000 ms, which is below 86,400,000, so only HH:mm is shown.
                long age = System.currentTimeMillis() - msgTime;
                if (age < 24 * 3600 * 1000) {
                    viewHolder.mDate.setText(sdf2.format(msgDate));
                } else if (age < 48 * 3600 * 1000) {
                    viewHolder.mDate.setText(mContext.getResources().getString(R.string.yesterday) +
                            sdf2.format(msgDate));
                } else {
                    // Entries 48 hours old or more show only the part of the time string before
                    // the first space.
                    viewHolder.mDate.setText(acceptTime.split(" ")[0]);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        viewHolder.mContent.setText(menu.getMessageContent());
        int messageType = menu.getMessageType();
        // Both branches set the red dot so a recycled icon never keeps the dot from the row it
        // showed before.
        if (menu.getFlag()) {
            viewHolder.mIcon.setRedHotVisible(true);
        } else {
            viewHolder.mIcon.setRedHotVisible(false);
        }
        // Known type constants pick their category icon. Any other value gets the
        // picture_load_fail drawable.
        switch (messageType) {
            case MessageType.MSG_SYSTEM:
                viewHolder.mIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.list_news_system));
                break;
            case MessageType.MSG_FEEDBACK:
                viewHolder.mIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.list_news_sug));
                break;
            case MessageType.MSG_DEVICE_STATE:
                viewHolder.mIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.list_news_equip));
                break;
            case MessageType.MSG_KL_DATA:
                viewHolder.mIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.list_news_count));
                break;
            case MessageType.MSG_ANTI_THEFT:
                viewHolder.mIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.list_news_alarm));
                break;
            case MessageType.MSG_LIGHT:
                viewHolder.mIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.list_news_light));
                break;
            case MessageType.MSG_VIP_IN_SHOP:
                viewHolder.mIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.list_news_vip));
                break;
            default:
                viewHolder.mIcon.setImageDrawable(mContext
                        .getResources().getDrawable(R.drawable.picture_load_fail));
                break;
        }
        // getCount() - 1 is the last index. With 4 entries, rows 0 to 2 show the divider and row 3
        // hides it. GONE also removes the line's space from the layout.
        if (i != getCount() - 1) {
            viewHolder.mBottomLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mBottomLine.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Holds the views found once per inflated row, including the divider, so recycled rows rebind
     * without new lookups.
     */
    class ViewHolder {
        private TextView mDate;
        private TextView mTxtTitle;
        private TextView mContent;
        private RedHotImageView mIcon;
        private View mBottomLine;
    }
}
