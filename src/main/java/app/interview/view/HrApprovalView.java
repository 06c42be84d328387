package app.interview.view;

import com.cyvevo.talents.bean.HrJobRequirement;
import com.cyvevo.talents.bean.HrLeave;
import com.cyvevo.talents.bean.HrRegularizationApplicationVo;
import com.cyvevo.talents.bean.StartProcessReturnDTO;

import com.cyvevo.talents.bean.DictData;
import com.cyvevo.talents.bean.JobCategoryInfo;
import com.cyvevo.talents.bean.JobRecruitmentTemplateVo;
import com.cyvevo.talents.bean.LawFirmInfo;
import com.cyvevo.talents.bean.PredictFlowNodeVo;
import com.cyvevo.talents.bean.SysFlowDeptVo;

import base.BaseView;

import java.util.List;

/**
 * 描述：人事审批 UI 回调
 */
public interface HrApprovalView extends BaseView {

    /*
     * 显示发起流程（startProcess）失败的信息
     * */
    void showStartProcessError(String message);

    /*
     * 显示已保存的岗位需求（submitJobRequirement 成功）
     * */
    void showHrJobRequirement(HrJobRequirement response);

    /*
     * 显示已保存的转正申请（submitRegularization 成功）
     * */
    void showHrRegularization(HrRegularizationApplicationVo response);

    /*
     * 显示预测的审批流程节点（loadPredictFlowNodes 成功）
     * */
    void showPredictedFlowNodes(List<PredictFlowNodeVo> responses);

    /*
     * 显示律所列表（loadLawFirms 成功）
     * */
    void showLawFirms(List<LawFirmInfo> options);

    /*
     * 显示岗位招聘模板列表（loadRecruitmentTemplates 成功）
     * */
    void showRecruitmentTemplates(List<JobRecruitmentTemplateVo> items);

    /*
     * 显示已保存的请假申请（submitLeave 成功）
     * */
    void showHrLeave(HrLeave response);

    /*
     * 显示转正申请提交（submitRegularization）失败的信息
     * */
    void showRegularizationSubmitError(String message);

    /*
     * 显示请假申请提交（submitLeave）失败的信息
     * */
    void showLeaveSubmitError(String message);

    /*
     * 显示律所列表加载（loadLawFirms）失败的信息
     * */
    void showLawFirmsError(String message);

    /*
     * 显示流程预测（loadPredictFlowNodes）失败的信息
     * */
    void showPredictFlowError(String message);

    /*
     * 显示职位类别加载（loadJobCategories）失败的信息
     * */
    void showJobCategoriesError(String message);

    /*
     * 显示工作流部门列表加载（loadSysFlowDepts）失败的信息
     * */
    void showFlowDeptsError(String message);

    /*
     * 显示岗位需求提交（submitJobRequirement）失败的信息
     * */
    void showJobRequirementSubmitError(String message);

    /*
     * 显示已发起的流程（startProcess 成功）
     * */
    void showProcessStarted(StartProcessReturnDTO response);

    /*
     * 显示工作流部门列表（loadSysFlowDepts 成功）
     * */
    void showFlowDepts(List<SysFlowDeptVo> responses);

    /*
     * 显示岗位招聘模板加载（loadRecruitmentTemplates）失败的信息
     * */
    void showRecruitmentTemplatesError(String message);

    /*
     * 显示字典数据加载（loadDictData）失败的字典类型和信息
     * */
    void showDictDataError(String dictType, String message);

    /*
     * 显示字典数据及其字典类型（loadDictData 成功）
     * */
    void showDictData(String dictType, List<DictData> items);

    /*
     * 显示职位类别列表（loadJobCategories 成功）
     * */
    void showJobCategories(List<JobCategoryInfo> responses);
}
