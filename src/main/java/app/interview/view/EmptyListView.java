package app.interview.view;

import base.BaseView;

/**
 * 描述：空列表 UI 回调
 */
public interface EmptyListView extends BaseView {
}
