package app.interview.view;

import base.BaseView;

/**
 * 描述：空表单 UI 回调
 */
public interface EmptyFormView extends BaseView {
}
