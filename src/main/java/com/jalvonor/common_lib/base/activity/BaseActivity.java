/*
 * Base Android screen whose layout comes from a view binding supplied by the subclass. onCreate
 * creates the binding, sets appContext and the disposable container, optionally registers with the
 * default EventBus, then calls the subclass init and adds the activity to AppManager. onDestroy
 * undoes those steps and also cancels pending requests and toasts. The class also offers helpers
 * for one loading dialog at a time, toasts, status bar styling, title bar views and starting other
 * activities. It forwards permission and activity results to PermissionManager.
 */
package com.jalvonor.common_lib.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.jalvonor.common_lib.R;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;

import permission.PermissionManager;

import request.RequestManager;

import utils.AppManager;
import utils.StatusBarUtil;
import util.ToastUtil;

/**
 * 所有Activity的基类，处理一些共有的逻辑。
*/

public abstract class BaseActivity extends AppCompatActivity {

    //当前Activity的Context
    public Context appContext;
    /**
     * 打开dialog
     */
    public BaseNiceDialog loadingDialog;


    /**
     * 在onDestroy中统一dispose
     */
    public CompositeDisposable disposables;

    /**
     * 使用viewBinding
     */

    public ViewBinding viewBinding;


    /**
     * Created in the constructor, so it exists before onCreate and can be cancelled in onDestroy
     * even if onCreate failed early.
     */
    public RequestManager requestManager;

    public BaseActivity(){
        requestManager = new RequestManager();
    }

    /**
     * Clearing the field after dismissing lets showLoading and later calls see that no dialog is
     * tracked. dismissAllowingStateLoss avoids an exception when the activity state has already
     * been saved.
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
            loadingDialog = null;
        }
    }


    /**
     * 是否使用事件总线
     */
    public boolean useEventBus() {
        // Read in both onCreate and onDestroy, so an override must return the same value for the
        // activity's whole life, or registration and unregistration will not match.
        return false;
    }

    public View getRightLinearView() {
        // Returns null when the current layout has no view with this id.
        return (View) findViewById(R.id.linear_right);
    }

    public int getDefaultBackgroundColor() {
        // Reads appContext, so it works only after onCreate has set it.
        return ContextCompat.getColor(appContext, R.color.color_white);
    }

    public abstract ViewBinding createViewBinding();

    public boolean isFitsSystemWindows() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            this.getCurrentFocus();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 具体的子类根据需求可重写是否需要白色状态栏（默认时true）
     */
    public boolean isLightStatusBar() {
        return true;
    }


    /**
     * Declared final because bindBackButton installs it as the click handler of the back view.
     */
    public final void onBackClick(View view) {
        onBackPressed();
    }

    public void bindBackButton() {
        // The layout must contain this view; otherwise findViewById returns null and this line
        // throws.
        findViewById(R.id.mLinearBack).setOnClickListener(this::onBackClick);
    }

    public void hideTitleDivider() {
        findViewById(R.id.mLines).setVisibility(View.GONE);
    }


    /**
     * A light status bar is made translucent; otherwise it is painted with
     * getDefaultBackgroundColor. Any exception is printed and ignored, so a styling failure does
     * not stop the screen from opening.
     */
    public void setupStatusBar() {
        try {
            boolean isLight = isLightStatusBar();
            boolean isFitsSystemWindows = isFitsSystemWindows();
            if (isLight) {
                StatusBarUtil.setTranslucentStatus(this);
            } else {
                StatusBarUtil.setStatusBarColor(this, getDefaultBackgroundColor());
            }
            if (isFitsSystemWindows) {
                StatusBarUtil.setFitsSystemWindows(this, true, isLight);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 子类实现
     */
    public abstract void init();


    /**
     * 设置title内容
     */
    public void setTitleText(String content) {
        ((TextView) findViewById(R.id.tv_title)).setText(content);
    }
    /**
     * 显示提示框的方法
     */
    public void showLoading(boolean canceled, String message) {
        // Showing a dialog fragment on a finishing or destroyed activity fails, so the call is
        // skipped.
        if (isFinishing() || isDestroyed()) return;
        // An existing dialog is replaced rather than stacked, so at most one loading dialog is
        // tracked in loadingDialog.
        if (loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
            loadingDialog = null;
        }
        loadingDialog = NiceDialog.init()
                .setTheme(R.style.MyDialog)
                .setLayoutId(R.layout.loading_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder viewHolder, BaseNiceDialog baseNiceDialog) {
                        // message is captured here and written into the layout's text view only
                        // when the dialog builds its view.
                        TextView textContent = viewHolder.getConvertView().findViewById(R.id.tv);
                        textContent.setText(message);
                    }
                })
                .setWidth(100)
                .setHeight(100)
                .setOutCancel(canceled)
                .setAnimStyle(R.style.EnterExitAnimation)
                .setDimAmount(0f);


        // If show throws, the field is cleared so that dismissLoading does not act on a dialog
        // that never appeared.
        try {
            loadingDialog.show(getSupportFragmentManager());
        } catch (Exception e) {
            loadingDialog = null;
            e.printStackTrace();
        }
    }



    /**
     * Uses the application context so the toast does not keep a reference to this activity.
     */
    public void showToast(String content) {
        ToastUtil.show(getApplicationContext(), content);
    }

    public void showToastWithDuration(String content, int duration) {
        ToastUtil.showWithDuration(getApplicationContext(), content, duration);
    }

    public void launchActivity(Class<?> c) {
        launchActivityWithBundle(c, null);
    }

    /**
     * Extras are attached only for a non-null bundle; launchActivity always passes null.
     */
    public void launchActivityWithBundle(Class<?> c, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, c);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PermissionManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created before appContext and disposables are set, so createViewBinding
        // must not use them.
        viewBinding = createViewBinding();
        setContentView(viewBinding.getRoot());

        appContext = this;
        disposables = new CompositeDisposable();

        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }

        // init runs after the layout, context, disposables and EventBus registration are ready, so
        // subclasses may use all of them there.
        init();
        AppManager.getInstance().addActivity(this);
    }


    @Override
    public void onDestroy() {
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        viewBinding = null;
        ToastUtil.cancel();
        requestManager.cancel(null);
        super.onDestroy();
        // disposables is created only in onCreate. Nulling it after dispose makes a second cleanup
        // pass do nothing.
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
        AppManager.getInstance().removeActivity(this);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}
