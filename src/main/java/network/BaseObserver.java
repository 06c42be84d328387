/*
 * Base RxJava observer that manages an optional loading dialog during a request and turns errors
 * into toasts before handing results to subclasses. The constructor may build the dialog,
 * onSubscribe shows it, and onNext or onError dismisses it before calling onSuccess or onFailure.
 * onError expects a ResponseException, logs it, and rewrites its message for duplicate-submit and
 * network cases through isNetworkError. It then toasts the message when allowed.
 */
package network;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.jalvonor.common_lib.App;
import com.jalvonor.common_lib.R;
import com.jalvonor.common_lib.base.activity.BaseActivity;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;

import java.io.IOException;
import java.lang.ref.WeakReference;

import exception.ResponseException;

import util.ToastUtil;


/**
 * 统一处理网络请求结果
 */

public abstract class BaseObserver<T> implements Observer<T> {


    /**
     * Held weakly so that a pending request does not keep the screen's context alive; the
     * reference may be cleared before the callbacks run.
     */
    public WeakReference<Context> context;
    public boolean showErrorToast;
    public BaseNiceDialog loadingDialog;
    public Disposable disposable;

    /**
     * isLoading only builds the dialog here; the dialog is first shown in onSubscribe.
     */
    public BaseObserver(Context context, boolean isLoading, boolean showErrorToast) {
        this.context = new WeakReference<>(context);
        this.showErrorToast = showErrorToast;
        if (isLoading) {
            showLoading();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        showLoadingDialog();
    }

    /**
     * Null until onSubscribe has run.
     */
    public Disposable getDisposable(){
        return disposable;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(T responseBody) {
        dismissLoading();
        // Exceptions thrown by onSuccess are caught here and go no further, so they never reach
        // onError or onFailure.
        try {
            onSuccess(responseBody);
        } catch (Exception e) {
        }
    }

    @Override
    public void onError(Throwable t) {
        dismissLoading();
        // Precondition: every error delivered here must be a ResponseException, because the cast is
        // unchecked.
        ResponseException responseException = (ResponseException) t;
        
        // 记录详细的网络异常信息到控制台
        android.util.Log.e("BaseObserver", "网络请求异常详情:");
        android.util.Log.e("BaseObserver", "异常类型: " + t.getClass().getSimpleName());
        android.util.Log.e("BaseObserver", "异常信息: " + t.getMessage());
        android.util.Log.e("BaseObserver", "ResponseException详情:");
        android.util.Log.e("BaseObserver", "  错误码: " + responseException.getCode());
        android.util.Log.e("BaseObserver", "  错误信息: " + responseException.getErrorMessage());
        android.util.Log.e("BaseObserver", "  原始异常: " + responseException.getCause());
        android.util.Log.e("BaseObserver", "完整异常堆栈:", t);
        
        // A toast needs the flag, a non-empty message and a code other than "200001"; onFailure
        // below runs whether or not a toast is shown.
        if (showErrorToast && !TextUtils.isEmpty(responseException.getErrorMessage())
                && !responseException.code.equals("200001")) {
            String errorMessage = responseException.getErrorMessage();

            // 处理特殊的错误消息
            if ("500".equals(responseException.getCode()) && "不允许重复提交，请稍候再试".equals(errorMessage)) {
                errorMessage = "请勿重复提交";
            }
            
            // 处理网络连接错误
            if (isNetworkError(responseException.getCode(), responseException)) {
                errorMessage = "暂无网络连接";
            }
            
            // The message is written back so that onFailure receives the same text as the toast.
            responseException.setErrorMessage(errorMessage);
            // Falls back to the application context when the weak reference has been cleared.
            Context context = this.context != null ? (Context) this.context.get() : null;
            if (context == null) {
                context = App.getContext();
            }

            if (context != null) {
                ToastUtil.showToast(context, errorMessage);
            }
        }

        onFailure(responseException);
    }

    /**
     * 检查是否是网络错误
     */
    public final boolean isNetworkError(String code, ResponseException responseException) {
        // 检查错误码
        if (code != null) {
            // A numeric code must equal 1002, 1006 or 1007 exactly, so "11002" parses and fails;
            // only a non-numeric code is searched for those digits, so "E1006" matches. A null
            // code skips to the cause and message checks.
            try {
                int codeInt = Integer.parseInt(code);
                if (codeInt == 1002 ||
                    codeInt == 1006 ||
                    codeInt == 1007) {
                    return true;
                }
            } catch (NumberFormatException e) {
                // 如果code不是数字，检查字符串包含
                if (code.contains("1002") ||
                    code.contains("1006") ||
                    code.contains("1007")) {
                    return true;
                }
            }
        }
        
        // 检查异常类型
        Throwable cause = responseException.getCause();
        if (cause != null) {
            // Any cause whose fully qualified class name contains one of these names counts,
            // whatever its package.
            String causeName = cause.getClass().getName();
            if (causeName.contains("UnknownHostException") ||
                causeName.contains("ConnectException") ||
                causeName.contains("SocketException") ||
                causeName.contains("ConnectTimeoutException") ||
                causeName.contains("SocketTimeoutException") ||
                causeName.contains("NoRouteToHostException") ||
                causeName.contains("NetworkOnMainThreadException")) {
                return true;
            }
        }
        
        // 检查错误消息
        String message = responseException.getErrorMessage();
        if (message != null) {
            // The message is lower-cased first, so "Timeout" and "TIMEOUT" both match; the two
            // Chinese keywords match anywhere in the text.
            String lowerMessage = message.toLowerCase();
            if (lowerMessage.contains("unable to resolve host") ||
                lowerMessage.contains("no address associated") ||
                lowerMessage.contains("网络") ||
                lowerMessage.contains("连接") ||
                lowerMessage.contains("timeout") ||
                lowerMessage.contains("connection")) {
                return true;
            }
        }
        
        return false;
    }


    /**
     * 创建加载框
     */

    public final void showLoading() {
        // Only builds and stores the dialog, 100 by 100 with no dimming; nothing appears until
        // showLoadingDialog runs.
        loadingDialog = NiceDialog.init()
                .setTheme(R.style.MyDialog)
                .setLayoutId(R.layout.loading_layout)
                .setWidth(100)
                .setHeight(100)
                .setAnimStyle(R.style.EnterExitAnimation)
                .setDimAmount(0.0f);
    }

    public final void showLoadingDialog() {
        if (loadingDialog != null) {
            // Requires the context to still be held and to be a BaseActivity, because its fragment
            // manager hosts the dialog.
            loadingDialog.show(((BaseActivity) context.get()).getSupportFragmentManager());
        }
    }

    /**
     * 隐藏加载框
     */
    public final void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
            // Clearing the field makes a second dismiss do nothing, and a later showLoadingDialog
            // then shows nothing.
            loadingDialog = null;
        }
    }

    public abstract void onSuccess(T response) throws IOException;

    public abstract void onFailure(ResponseException responseException);
}
