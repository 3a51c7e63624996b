/*
 * Shows a list of Message beans. Each row holds a title, a relative time, the content, and an icon
 * chosen by message type. getView inflates a row only when no recycled view is supplied, and
 * otherwise rebinds the views cached in the row's ViewHolder tag. The time text depends on how
 * long ago the message arrived: under 24 hours shows HH:mm, under 48 hours shows the yesterday
 * string followed by HH:mm, and anything older shows only the date part. A null list gives zero
 * rows.
 */
package com.soldanix.zky.ui.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldanix.sdk.model.bean.Message;
import com.soldanix.zky.R;
import com.soldanix.zky.constants.MessageType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 描述：消息界面item 展示adapter
 */

public class LvMessageAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<Message> mMessages;

    public LvMessageAdapter(List<Message> messages, Context context) {
        this.mMessages = messages;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the list shows nothing instead of calling size() on
        // null.
        return (mMessages != null) ? mMessages.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return mMessages.get(i);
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
            view = mInflater.inflate(R.layout.item_message, null);
            viewHolder.mIcon = (ImageView) view.findViewById(R.id.item_img_msg_icon);
            viewHolder.mTxtTitle = (TextView) view.findViewById(R.id.item_txt_msg_title);
            viewHolder.mDate = (TextView) view.findViewById(R.id.item_txt_msg_date);
            viewHolder.mContent = (TextView) view.findViewById(R.id.item_txt_msg_content);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        Message msg = mMessages.get(i);
        // A null entry skips all binding, so the row keeps whatever its views already hold.
        if (msg != null) {
            viewHolder.mTxtTitle.setText(msg.getTitle());
            String acceptTime = msg.getAcceptTimes();
            // The stored time must match yyyy-MM-dd HH:mm:ss. Text in any other shape throws
            // ParseException, which is caught below.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
            try {
                Date msgDate = sdf.parse(acceptTime);
                long msgTime = msgDate.getTime();
                // age is in milliseconds. A time later than the device clock gives a negative age,
                // which falls into the first branch.
                long age = System.currentTimeMillis() - msgTime;
                // 24 * 3600 * 1000 is 86,400,000 and 48 * 3600 * 1000 is 172,800,000, both within
                // int range. For example, an age of 30 hours (108,000,000 ms) fails the first
                // test, passes the second, and shows the yesterday string plus HH:mm.
                if (age < 24 * 3600 * 1000) {
                    viewHolder.mDate.setText(sdf2.format(msgDate));
                } else if (age < 48 * 3600 * 1000) {
                    viewHolder.mDate.setText(mContext.getResources().getString(R.string.yesterday) +
                            sdf2.format(msgDate));
                } else {
                    // Splitting on the space keeps only the text before it, which is the
                    // yyyy-MM-dd part.
                    viewHolder.mDate.setText(acceptTime.split(" ")[0]);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            viewHolder.mContent.setText(msg.getContent());
            // Each known type constant maps to its own list icon. Any other type value falls to
            // the default picture_load_fail drawable.
            switch (msg.getMessageType()) {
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
        }
        return view;
    }

    /**
     * Caches the row's child views, found once when the row is inflated, so rebinding needs no
     * further findViewById lookups.
     */
    class ViewHolder {
        private TextView mDate;
        private TextView mTxtTitle;
        private TextView mContent;
        private ImageView mIcon;
    }
}
