package app.interview.view;

import base.BaseView;

/**
 * 描述：空状态 UI 回调
 */
public interface EmptyStateView extends BaseView {
}
