/*
 * Shows one message passed in the "msg" extra: its title, receive time and content, plus an image
 * for VIP in-shop messages. When the activity was launched with the extra type set to "first",
 * finishing it also opens the messages screen.
 */
package com.soldanix.zky.ui.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.soldanix.sdk.model.bean.Message;
import com.soldanix.sdk.widget.smartimageview.SmartImageView;
import com.soldanix.zky.R;
import com.soldanix.zky.constants.MessageType;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.ui.BaseActivity;

/**
 * 消息详情：标题、时间、内容，VIP 到店消息另有到店图片。
 * 从推送打开（type 为 "first"）时，关闭后进入消息页。
 */
public class MsgDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_msg_detail);
        getTitleView().setTitleText(R.string.msg_detail);

        // The "msg" extra is required; every view below reads from it.
        Message msg = (Message) getIntent().getSerializableExtra("msg");
        ((TextView) findViewById(R.id.msg_detail_title)).setText(msg.getTitle());
        ((TextView) findViewById(R.id.msg_detail_time)).setText(msg.getAcceptTimes());
        ((TextView) findViewById(R.id.msg_detail_content)).setText(msg.getContent());
        // The image view is made visible only for the VIP in-shop type and only when the image URL
        // is non-empty; otherwise it keeps its visibility from the layout.
        if (msg.getMessageType() == MessageType.MSG_VIP_IN_SHOP && !TextUtils.isEmpty(msg.getVipImg())) {
            SmartImageView vipImg = (SmartImageView) findViewById(R.id.msg_detail_vip_img);
            vipImg.setVisibility(View.VISIBLE);
            vipImg.setImageUrl(msg.getVipImg());
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Calling equals on the constant avoids a null check, so a missing "type" extra simply
        // skips the navigation.
        if ("first".equals(getIntent().getStringExtra("type"))) {
            UiHelper.showMessages(this);
        }
    }
}
