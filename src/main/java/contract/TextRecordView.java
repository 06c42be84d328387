package contract;

import base.BaseView;

/** View of the plan-detail text-record tab (no callbacks). */
public interface TextRecordView extends BaseView {
}
