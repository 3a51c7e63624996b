/*
 * A phone-number picker dialog assembled through its nested Builder. The Builder collects the
 * phone list, a selection callback and button texts and listeners. create() then inflates the
 * layout, sizes the window to 80% of the screen width with a dim behind it, sets up the cancel
 * button and fills the ListView. Tapping a number passes its text from the adapter, through the
 * Builder's phoneItemClickListener, to the DialogCallBackListener.
 */
package com.soldanix.zky.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.soldanix.sdk.model.bean.Phone;
import com.soldanix.zky.R;
import com.soldanix.zky.adapter.ListViewPhoneNumberAdapter;

import java.util.ArrayList;

public class AccountPhoneNumberDialog extends Dialog {

    private Context context;
    private ListViewPhoneNumberAdapter lvPhoneNumberAdapter;

    /**
     * 电话号码列表
     */
    private ArrayList<Phone> phoneList;

    public AccountPhoneNumberDialog(Context context, ArrayList<Phone> list) {
        super(context);
    }

    /**
     * The Builder uses the theme-only constructor instead, so these fields are set only when this
     * constructor is called directly.
     */
    public AccountPhoneNumberDialog(Context context, ArrayList<Phone> list, int theme) {
        super(context, theme);
        this.context = context;
        this.phoneList = list;

    }

    public AccountPhoneNumberDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Each setter returns the Builder for chaining, and all state is read when create() runs.
     * Every create() call builds a new dialog and replaces lvPhoneNumberAdapter with that dialog's
     * adapter.
     */
    public static class Builder {
        private Context context;
        private ArrayList<Phone> phoneList;
        private DialogCallBackListener mDialogCallBackListener;
        private String negativeButtonText;
        private String positiveButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        private ListViewPhoneNumberAdapter lvPhoneNumberAdapter;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the Dialog phoneList
         */
        public Builder setList(ArrayList<Phone> list) {
            this.phoneList = list;
            return this;
        }

        public Builder setCallBackListener(DialogCallBackListener listener) {
            this.mDialogCallBackListener = listener;
            return this;
        }


        public Builder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
            // getText returns a CharSequence, and it is cast to String. The resource must be plain
            // text, because a styled string comes back as a non-String type and the cast fails.
            this.negativeButtonText = (String) context.getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public AccountPhoneNumberDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final AccountPhoneNumberDialog dialog = new AccountPhoneNumberDialog(context, R.style.myDialogTheme);
            View layout = inflater.inflate(R.layout.dialog_user_phone_number_select, null);
            dialog.setContentView(layout);
            // The attributes are edited in place. The width is 80% of the display width, for
            // example 1080 px gives 864. Assigning flags replaces every flag with FLAG_DIM_BEHIND
            // alone, and a dim of 0.5 darkens the screen behind by half.
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
            lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp.dimAmount = 0.5f;

            // set the cancel button
            if (negativeButtonText != null) {
                ((Button) layout.findViewById(R.id.phone_number_cancel)).setText(negativeButtonText);
                // When text is set but the listener is null, the cancel button shows the text but
                // does nothing when tapped.
                if (negativeButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.phone_number_cancel)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            // The listener receives this dialog and BUTTON_NEGATIVE, as it would
                            // with a standard Android dialog button.
                            negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.phone_number_cancel).setVisibility(View.GONE);
            }
            // set the phone number list
            ListView lv = (ListView) layout.findViewById(R.id.phone_number_list);
            // Draws a 1 px black line between rows.
            lv.setDivider(new ColorDrawable(Color.BLACK));
            lv.setDividerHeight(1);

            // The Builder's phoneList is passed as it is; if setList was never called, it is null
            // at this point.
            lvPhoneNumberAdapter = new ListViewPhoneNumberAdapter(context, phoneList);
            lv.setAdapter(lvPhoneNumberAdapter);
            // phoneItemClickListener is set by a field initializer when the Builder is
            // constructed, so it already exists when create() attaches it.
            lvPhoneNumberAdapter.setOnPhoneItemClickListener(phoneItemClickListener);
            return dialog;
        }

        /**
         * 点击号码后回调给DialogCallBackListener
         */
        ListViewPhoneNumberAdapter.OnPhoneItemClickListener phoneItemClickListener = new ListViewPhoneNumberAdapter.OnPhoneItemClickListener() {
            @Override
            public void onItemClick(String text) {
                // The callback field is read at tap time, so a listener set after create() still
                // receives taps. The dialog is not dismissed here.
                if (mDialogCallBackListener != null) {
                    mDialogCallBackListener.callBack(text);
                }
            }
        };
    }

    /**
     * Receives only the text of the tapped phone entry, not the Phone object.
     */
    public interface DialogCallBackListener {
        void callBack(String text);
    }
}
