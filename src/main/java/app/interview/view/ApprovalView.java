/*
 * Screen callbacks for the resignation flow. Most requests come as a success and error pair:
 * dictionaries, process start, submission and detail. Predicted approval nodes, the current user
 * and compression have a single callback each, while the attachment upload has showCompressing
 * plus its own success and error pair.
 */
package app.interview.view;

import com.cyvevo.talents.bean.DictData;
import com.cyvevo.talents.bean.HrResignationModels;
import com.cyvevo.talents.bean.OssUploadResponse;
import com.cyvevo.talents.bean.PredictFlowNodeVo;
import com.cyvevo.talents.bean.ResignationDetailVo;
import com.cyvevo.talents.bean.StartProcessReturnDTO;
import com.cyvevo.talents.bean.UserBean;

import base.BaseView;

import java.util.List;

/**
 * 描述：离职申请 / 离职详情 UI 回调（ResignationPresenter）
 */
public interface ApprovalView extends BaseView {
    /**
     * dictType is passed back with both the result and the error, so one view can tell several
     * dictionary requests apart.
     */
    void onDictLoaded(String dictType, List<DictData> list);

    void onDictError(String dictType, String message);

    void onPredictFlowNodes(List<PredictFlowNodeVo> nodes);

    void onProcessStarted(StartProcessReturnDTO result);

    void onProcessError(String message);

    void onResignationSubmitted(HrResignationModels result);

    void onResignationSubmitError(String message);

    void onResignationDetailLoaded(ResignationDetailVo detail);

    void onResignationDetailError(String message);

    void onUserLoaded(UserBean user);

    void showCompressing();

    void onUploadSuccess(OssUploadResponse result);

    void onUploadError(String message);
}
