/*
 * Adds a presenter and lazy loading to the base fragment. lazyLoad runs only when the host
 * activity is created, this fragment is visible and its parent fragment allows it, and by default
 * only once. There are two triggers. setUserVisibleHint goes through tryLazyLoad and then
 * dispatchUserVisibleToChildren; onHiddenChanged goes through onVisibleToUser and then
 * dispatchVisibleToChildren. The public flags hold the state these paths share, including what
 * children read from their parent, and onDestroy resets them.
 */
package com.jalvonor.common_lib.base.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import base.BasePresenter;

import java.util.List;

/**
 * <p>
 * 功能描述：MVP中的base Fragment
 */

public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment {
    /**
     * 层 Activity 是否已创建
     */
    public boolean activityCreated;

    /**
     * 层 Fragment 可见状态
     */
    public boolean userVisible;

    /**
     * 层 是否加载
     */
    public boolean lazyLoaded;
    /**
     * Fragment的隐藏状态
     */
    public boolean hidden = true;

    /**
     * presenter
     */
    public P presenter;

    /**
     * 创建presenter
     */
    public abstract P createPresenter();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
        // The presenter is created before tryLazyLoad so that lazyLoad can use it. initData runs
        // after any lazy load.
        presenter = createPresenter();
        tryLazyLoad();
        initData();
    }

    @Override
    public void onDestroy() {
        // Returns the flags to their starting values, with hidden back to true.
        activityCreated = false;
        userVisible = false;
        lazyLoaded = false;
        hidden = true;
        if (presenter != null){
            presenter.detachView();
        }
        super.onDestroy();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored so that child fragments can read it through isParentHidden.
        this.hidden = hidden;
        if (!hidden) {
            onVisibleToUser();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        tryLazyLoad();
    }


    public abstract void lazyLoad();

    /**
     * 是否每次切换都要重新加载  (默认为false)
     */
    public boolean isLazyLoadEveryTime() {
        // Override to return true so that lazyLoad runs every time the conditions are met, not
        // just the first time.
        return false;
    }

    public void tryLazyLoad() {
        // Example: a visible child whose parent has userVisible false does not load. Once the
        // parent loads, dispatchUserVisibleToChildren calls tryLazyLoad again on each child whose
        // userVisible is true.
        if (activityCreated && userVisible && isParentVisible() && (isLazyLoadEveryTime() || !lazyLoaded)) {
            lazyLoad();
            // Set only after lazyLoad returns, so an exception thrown by lazyLoad leaves it false.
            lazyLoaded = true;
            dispatchUserVisibleToChildren();
        }
    }

    /**
     * Fragment由隐藏变为显示时调用，父Fragment未隐藏且需要加载时执行懒加载
     */
    public void onVisibleToUser() {
        // This path checks only the parent's hidden flag and the load state, not activityCreated
        // or userVisible.
        if (!isParentHidden() && (isLazyLoadEveryTime() || !lazyLoaded)) {
            lazyLoad();
            lazyLoaded = true;
            dispatchVisibleToChildren();
        }
    }


    /**
     * 判断最近的父Fragment的属性：隐藏
     */
    public final boolean isParentHidden() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment == null) {
            return false;
        }
        // A parent that is not a BaseMvpFragment counts as hidden, so children of other fragment
        // types never load through this path. With no parent, the fragment counts as shown.
        if (parentFragment instanceof BaseMvpFragment) {
            BaseMvpFragment baseFragmentmvp = (BaseMvpFragment) parentFragment;
            return baseFragmentmvp.hidden;
        } else {
            return true;
        }
    }


    /**
     * 判断最近的父Fragment的属性：可见
     */
    public final boolean isParentVisible() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment == null) {
            return true;
        }
        // A parent that is not a BaseMvpFragment counts as not visible and blocks tryLazyLoad.
        // With no parent, the fragment counts as visible.
        if (parentFragment instanceof BaseMvpFragment) {
            BaseMvpFragment baseFragmentmvp = (BaseMvpFragment) parentFragment;
            return baseFragmentmvp.userVisible;
        } else {
            return false;
        }
    }

    /**
     * 将显示状态传递给未隐藏的子 Fragment
     */
    public final void dispatchVisibleToChildren() {
        List<Fragment> childFragments = getChildFragmentManager().getFragments();
        if (childFragments.isEmpty()) {
            return;
        }
        for (Fragment fragment : childFragments) {
            if (fragment instanceof BaseMvpFragment) {
                BaseMvpFragment baseMvpFragment = (BaseMvpFragment) fragment;
                // Only children that are not hidden are notified; each child then applies its own
                // load rules.
                if (!baseMvpFragment.hidden) {
                    baseMvpFragment.onVisibleToUser();
                }
            }
        }
    }


    /**
     * 将用户可见状态传递给可见的子 Fragment
     */
    public final void dispatchUserVisibleToChildren() {
        List<Fragment> childFragments = getChildFragmentManager().getFragments();
        if (childFragments.isEmpty()) {
            return;
        }
        for (Fragment fragment : childFragments) {
            if (fragment instanceof BaseMvpFragment) {
                BaseMvpFragment baseMvpFragment = (BaseMvpFragment) fragment;
                if (baseMvpFragment.userVisible) {
                    baseMvpFragment.tryLazyLoad();
                }
            }
        }
    }
}
