package app.interview.view;

import com.cyvevo.talents.bean.OfferApprovalBean;

import base.BaseView;

/**
 * 描述：Offer 审批 UI 回调
 */
public interface OfferApprovalView extends BaseView {
    /*
     * Offer 审批列表加载（loadOfferApprovals）失败
     * */
    void onOfferApprovalsFailed();

    /*
     * 显示 Offer 审批
     * */
    void showOfferApproval(OfferApprovalBean response);

    /**
     * Both fallbacks are empty, so using them leaves the Offer view unchanged. Nothing here is
     * called automatically.
     */
    abstract class Defaults {
        /*
         * Offer 审批列表加载失败默认行为
         * */
        public static void defaultOfferApprovalsFailed(OfferApprovalView view) {

        }

        /*
         * 显示 Offer 默认行为
         * */
        public static void defaultOfferApproval(OfferApprovalView view, OfferApprovalBean response) {

        }
    }
}
