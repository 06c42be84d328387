/*
 * Base fragment that keeps a reference to its hosting BaseActivity and caches its root view from a
 * binding supplied by the subclass. It calls initView once that view exists. It optionally
 * registers with the default EventBus between onCreate and onDestroy, and in onDestroy it also
 * cancels pending requests and toasts.
 */
package com.jalvonor.common_lib.base.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import org.greenrobot.eventbus.EventBus;

import com.jalvonor.common_lib.base.activity.BaseActivity;

import request.RequestManager;

import util.ToastUtil;

/**
 * <p>
 * 功能描述：根Fragment
*/

public abstract class BaseFragment extends Fragment {

    public BaseActivity activity;
    public View rootView;

    public RequestManager requestManager;
    public ViewBinding viewBinding;

    public BaseFragment(){
        requestManager = new RequestManager();
    }

    public boolean isEventBusEnabled() {
        return false;
    }

    public abstract void initView();

    public abstract void initData();

    public abstract ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container);

    public void showToast(String msg) {
        // Uses the attached activity, which is null before onAttach.
        ToastUtil.show(activity, msg);
    }


    public void launchActivity(Class<?> c) {
        launchActivityWithBundle(c, null);
    }

    public void launchActivityWithBundle(Class<?> c, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), c);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host is a BaseActivity, so these fragments
        // can only live in such activities.
        activity = (BaseActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is built once per instance and reused on later onCreateView calls, for
        // example when the fragment returns from the back stack, instead of being inflated again.
        if (rootView == null) {
            viewBinding = createViewBinding(inflater, container);
            rootView = viewBinding.getRoot();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
        viewBinding = null;
        requestManager.cancel(null);
        ToastUtil.cancel();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every onViewCreated, including when the cached root view is handed back, so
        // initView may run more than once per instance.
        initView();
    }
}
