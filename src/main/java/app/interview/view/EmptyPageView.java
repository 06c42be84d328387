package app.interview.view;

import base.BaseView;

/**
 * 描述：空页面 UI 回调
 */
public interface EmptyPageView extends BaseView {
}
