package app.interview.view;

import base.BaseView;

/**
 * 描述：空对话框 UI 回调
 */
public interface EmptyDialogView extends BaseView {
}
