/*
 * Adds a presenter to the base activity. The subclass creates the presenter after the base
 * onCreate, and therefore after init, has finished. It is detached from its view before the base
 * cleanup runs in onDestroy.
 */
package com.jalvonor.common_lib.base.activity;

import android.os.Bundle;

import base.BasePresenter;

/**
 * <p>
 * 功能描述：MVP中的base Activity
*/

public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {

    /**
     * presenter
     */
    public P presenter;

    /**
     * 创建presenter
     */
    public abstract P createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init has already run at this point, so init cannot use the presenter; initView runs next
        // and can.
        presenter = createPresenter();
        initView();
    }

    /**
     * 初始化view
     */
    public abstract void initView();

    @Override
    public void onDestroy() {
        // Guards against createPresenter having returned null.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
