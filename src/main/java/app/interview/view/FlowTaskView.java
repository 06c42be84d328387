package app.interview.view;

import com.cyvevo.talents.bean.FlowTaskPageResponse;
import com.cyvevo.talents.bean.WorkflowDefinitionResponse;

import com.cyvevo.talents.bean.DictData;

import base.BaseView;

import java.util.List;

/**
 * 描述：审批工作流任务相关 UI 回调
 */
public interface FlowTaskView extends BaseView {
    /*
     * 审批概览刷新
     * */
    void onFlowTaskRefresh();

    /*
     * 审批分页结果
     * */
    void showFlowTaskPage(FlowTaskPageResponse response);

    /*
     * 隐藏工作流加载
     * */
    void hideFlowTaskLoading();

    /*
     * 显示空列表
     * */
    void showFlowTaskEmpty();

    /*
     * 显示工作流定义
     * */
    void showWorkflowDefinition(WorkflowDefinitionResponse response);

    /*
     * 显示删除结果
     * */
    void showDeleteResult(String message);

    /*
     * 显示提交结果
     * */
    void showSubmitResult(String message);

    /*
     * 显示保存结果
     * */
    void showSaveResult(String message);

    /*
     * 显示审批结果
     * */
    void showApprovalResult(String message);

    /*
     * 显示驳回结果
     * */
    void showRejectResult(String message);

    /*
     * 显示任务用户
     * */
    void showTaskUsers(List<DictData> users);

    /*
     * 显示审批消息
     * */
    void showTaskMessage(String message);

    /**
     * A class nested in an interface is implicitly public and static, and abstract keeps it from
     * being instantiated. Each fallback here is a no-op that leaves the view and argument
     * untouched. Only six callbacks have one; the others have no fallback and must be implemented.
     */
    abstract class Defaults {
        /*
         * 显示审批消息默认行为
         * */
        public static void defaultTaskMessage(FlowTaskView view, String message) {
        }

        /*
         * 显示任务用户默认行为
         * */
        public static void defaultTaskUsers(FlowTaskView view, List<?> users) {
        }

        /*
         * 显示审批结果默认行为
         * */
        public static void defaultApprovalResult(FlowTaskView view, String message) {
        }

        /*
         * 显示删除结果默认行为
         * */
        public static void defaultDeleteResult(FlowTaskView view, String message) {
        }

        /*
         * 显示工作流定义默认行为
         * */
        public static void defaultWorkflowDefinition(FlowTaskView view, WorkflowDefinitionResponse response) {
        }

        /*
         * 显示分页结果默认行为
         * */
        public static void defaultFlowTaskPage(FlowTaskView view, FlowTaskPageResponse response) {
        }
    }
}
