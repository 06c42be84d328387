package contract;

import base.BaseView;

/** View of the plan-detail summary tab (no callbacks). */
public interface SummaryView extends BaseView {
}
