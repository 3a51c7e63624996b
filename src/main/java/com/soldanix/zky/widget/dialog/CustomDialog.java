/*
 * Builds a dialog from a fixed layout. `Builder` gathers the title, message, positive text and
 * listener, and whether the negative button shows. `create` inflates the layout, fills it and
 * wires the buttons. The dialog is not shown by `create`; the caller must call `show()` on the
 * result. Close behaviour comes from one shared dismiss listener that both buttons can use.
 */
package com.soldanix.zky.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.soldanix.zky.R;

/**
 * 通用提示框：标题、内容、确定按钮和可隐藏的取消按钮，由 Builder.create() 生成。
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        // Every instance uses the app's dialog theme; the builder goes through this constructor.
        super(context, R.style.myDialogTheme);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private View.OnClickListener positiveButtonClickListener;
        /**
         * True by default, so the negative button is visible unless turned off.
         */
        private boolean negativeBtnShow = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * listener 为 null 时点击只关闭对话框
         */
        public Builder setPositiveButton(String positiveButtonText, View.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeBtnShow(boolean show) {
            this.negativeBtnShow = show;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            // Inflated with no parent because the view is handed to `setContentView` straight
            // after.
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_global_layout, null);
            dialog.setContentView(layout);
            // One listener reused by both buttons; it closes the dialog being built.
            View.OnClickListener dismiss = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            };
            TextView titleTv = (TextView) layout.findViewById(R.id.custom_dialog_title_tv);
            // A null title hides the title view entirely, while an empty string still takes up its
            // space.
            if (title == null) {
                titleTv.setVisibility(View.GONE);
            } else {
                titleTv.setText(title);
            }
            ((TextView) layout.findViewById(R.id.custom_dialog_msg_tv)).setText(message);
            Button positive = (Button) layout.findViewById(R.id.custom_dialog_positive_btn);
            positive.setText(positiveButtonText);
            // A caller-supplied listener replaces dismissal, so it must close the dialog itself if
            // needed.
            positive.setOnClickListener(positiveButtonClickListener != null ? positiveButtonClickListener : dismiss);
            Button negative = (Button) layout.findViewById(R.id.custom_dialog_negative_btn);
            // The negative button has no custom action; when shown it only dismisses.
            if (negativeBtnShow) {
                negative.setOnClickListener(dismiss);
            } else {
                negative.setVisibility(View.GONE);
            }
            return dialog;
        }
    }
}
