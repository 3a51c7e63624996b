/*
 * A dialog that shows a list of strings in a ListView. Its content comes from dialog_account_auth,
 * with a ListViewStringAdapter laying out each row from list_account_auth_item. Only the
 * constructors that call init set a content view; the other two leave the dialog with no content
 * and the context and list fields null.
 */
package com.soldanix.zky.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.soldanix.zky.R;
import com.soldanix.zky.adapter.ListViewStringAdapter;

import java.util.ArrayList;
import java.util.List;

public class AccountAuthListDialog extends Dialog {
    private Context context;
    private ListViewStringAdapter mListPopAdapter;

    /**
     * 弹出窗中的文字
     */
    private List<String> list;
    /**
     * 标题
     */
    private String title;

    /**
     * Uses an empty list and the default theme, so the dialog opens with no rows.
     */
    public AccountAuthListDialog(Context context) {
        super(context);
        this.context = context;
        this.list = new ArrayList<>();
        init();
    }

    public AccountAuthListDialog(Context context, List<String> list, String title, int theme) {
        super(context, theme);
        this.context = context;
        // The caller's list is handed to the adapter as it is.
        this.list = list;
        this.title = title;
        init();
    }

    /**
     * init is not called here, so no content view is set.
     */
    public AccountAuthListDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public AccountAuthListDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Reads the context and list fields, so both must be assigned before init runs. The layout is
     * inflated with no parent, then becomes the dialog's content.
     */
    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_account_auth, null);
        setContentView(view);
        ListView lv = (ListView) view.findViewById(R.id.list_content);
        mListPopAdapter = new ListViewStringAdapter(context, list, R.layout.list_account_auth_item);
        lv.setAdapter(mListPopAdapter);
    }
}
