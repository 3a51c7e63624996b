/*
 * Base screen for the app. Each instance is registered with AppManager in onCreate and removed in
 * onDestroy. The base context gets the language saved under "self_lang", with "zh_CN" as the
 * default. onCreate also prepares four reusable LinearLayout params, a CustomTitleView and a
 * watermark text. setTitleContentView wraps a content view under that title bar; subclasses must
 * call it after super.onCreate, because it depends on mInflater and titleView from there. The
 * showToast variants show short or custom-length toasts. The variant that takes a code instead
 * logs out and opens the login screen when the code is ERROR_1001001.
 */
package com.soldanix.zky.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.soldanix.sdk.model.enums.ErrorEnum;
import com.soldanix.sdk.utils.DensityUtil;
import com.soldanix.sdk.utils.LanguageUtil;
import com.soldanix.zky.R;
import com.soldanix.zky.app.AppManager;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.widget.CustomTitleView;

@SuppressLint("ClickableViewAccessibility")
public  abstract  class BaseActivity extends FragmentActivity {

    public LayoutInflater mInflater;

    private LinearLayout baseLayout;
    
    private RelativeLayout contentLayout;

    private CustomTitleView titleView;

    /**
     * The letters after layoutParams give width then height, as set in onCreate: F fills the
     * parent and W wraps the content. All four are null until onCreate runs.
     */
    public LinearLayout.LayoutParams layoutParamsFF = null;

    public LinearLayout.LayoutParams layoutParamsFW = null;

    public LinearLayout.LayoutParams layoutParamsWF = null;

    public LinearLayout.LayoutParams layoutParamsWW = null;


    /**
     * Company name if it is not empty, otherwise the username if that is not empty, otherwise it
     * stays "".
     */
    public String waterText="";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate, so AppManager's record of this screen follows its
        // lifecycle.
        AppManager.getAppManager().finishActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        mInflater = LayoutInflater.from(this);

        layoutParamsFF = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);

        layoutParamsFW = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        layoutParamsWF = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.FILL_PARENT);

        layoutParamsWW = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Created in onCreate, so getTitleView returns the same instance whether or not
        // setTitleContentView has been called yet.
        titleView=new CustomTitleView(this);

        // 水印文字优先使用公司名，其次用户名
        Application application = (Application) getApplication();
        if(!TextUtils.isEmpty(application.getLoginInfo().getCompany())){
            waterText=application.getLoginInfo().getCompany();
        }else if(!TextUtils.isEmpty(application.getLoginInfo().getUsername())){
            waterText=application.getLoginInfo().getUsername();
        }

    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so the layouts and strings inflated later resolve in the stored
        // language; "zh_CN" is used when nothing is saved.
        super.attachBaseContext(LanguageUtil.attachBaseContext(newBase,PreferenceManager.getDefaultSharedPreferences(newBase)
                .getString("self_lang", "zh_CN")));
    }


    public void setTitleContentView(int resId) {
        // Inflating with a null parent drops the layout root's own layout params; setTitleView
        // then applies layoutParamsFF, which fills the parent in both directions.
        setTitleContentView(mInflater.inflate(resId, null));
    }

    public void setTitleContentView(View view) {
        setTitleView(view);
    }

    /**
     * 设置标题栏界面
     *
     * @param view
     */
    private void setTitleView( View view) {

        // The title bar and the content are stacked in a vertical LinearLayout. The title bar is
        // 45 dp high, converted to pixels for this screen, and the RelativeLayout below it holds
        // the content view.
        baseLayout=new LinearLayout(this);
        baseLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this,45.0F));
        baseLayout.addView(titleView,layoutParams);

        contentLayout=new RelativeLayout(this);
        contentLayout.setPadding(0,0,0,0);
        contentLayout.addView(view, layoutParamsFF);

        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams( LinearLayout.LayoutParams.FILL_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW,titleView.getId());

        // The content sits below the title because the LinearLayout adds children in order, title
        // view first.
        baseLayout.addView(contentLayout,params);

        setContentView(baseLayout);

    }

    public CustomTitleView getTitleView () {
        return titleView;
    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    public void showToast(CharSequence content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int code,CharSequence content) {
        // ERROR_1001001 ends the session. A long toast uses the unauth_login_again string instead
        // of content, then the user is logged out, the login screen is opened and this screen is
        // finished. Any other code just shows content as a short toast.
        if(code == ErrorEnum.ERROR_1001001.getCode()){
            Toast.makeText(this, getResources().getString(R.string.unauth_login_again), Toast.LENGTH_LONG).show();
            Application.getInstance().logout();
            UiHelper.showLogin(this);
            finish();
        }else {
            Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(CharSequence content, int duration) {
        Toast.makeText(this, content, duration).show();
    }

    public void showToast(int resId) {
        // Prepending "" turns the CharSequence from getText into a plain String, so styled spans
        // in the resource are dropped.
        Toast.makeText(this, "" + getResources().getText(resId), Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId, int duration) {
        Toast.makeText(this, "" + getResources().getText(resId), duration).show();
    }
}
