package app.interview.view;

import base.BaseView;

/**
 * 描述：空详情 UI 回调
 */
public interface EmptyDetailView extends BaseView {
}
