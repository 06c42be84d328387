/*
 * Callback contract through which the approval-task screen receives results: a page of tasks, a
 * workflow definition, dictionary data, and success signals for completing, sending back and
 * cancelling a process. Each of these six outcomes has a matching error method that takes a
 * message string, so an implementer must provide both halves of every pair. The nested Defaults
 * class holds static helpers for only the task-page, workflow-definition and dictionary callbacks.
 * It has none for the complete, send-back or cancel callbacks.
 */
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
     * 撤回流程（cancelProcessApply）成功
     * */
    void onProcessCancelled();

    /*
     * 审批分页结果
     * */
    void showFlowTaskPage(FlowTaskPageResponse response);

    /*
     * 退回流程（backProcess）成功
     * */
    void onProcessSentBack();

    /*
     * 审批任务（completeTask）成功
     * */
    void onTaskCompleted();

    /*
     * 显示工作流定义
     * */
    void showWorkflowDefinition(WorkflowDefinitionResponse response);

    /*
     * 显示工作流定义加载（loadWorkflowDefinition）失败的信息
     * */
    void showWorkflowDefinitionError(String message);

    /*
     * 显示撤回流程（cancelProcessApply）失败的信息
     * */
    void showCancelProcessError(String message);

    /*
     * 显示退回流程（backProcess）失败的信息
     * */
    void showBackProcessError(String message);

    /*
     * 显示审批分页加载失败的信息
     * */
    void showTaskPageError(String message);

    /*
     * 显示审批任务（completeTask）失败的信息
     * */
    void showCompleteTaskError(String message);

    /*
     * 显示字典数据（loadDictData 成功）
     * */
    void showDictData(List<DictData> items);

    /*
     * 显示字典数据加载（loadDictData）失败的信息
     * */
    void showDictDataError(String message);

    /**
     * Every helper takes the view as its first argument and has an empty body, so delegating to
     * one ignores the response or message. defaultDictData accepts List<?>, so the List<DictData>
     * given to showDictData can be passed straight through. Being abstract, the class cannot be
     * instantiated and serves only as a holder for these statics.
     */
    abstract class Defaults {
        /*
         * 显示字典数据加载失败默认行为
         * */
        public static void defaultDictDataError(FlowTaskView view, String message) {
        }

        /*
         * 显示字典数据默认行为
         * */
        public static void defaultDictData(FlowTaskView view, List<?> items) {
        }

        /*
         * 显示审批分页加载失败默认行为
         * */
        public static void defaultTaskPageError(FlowTaskView view, String message) {
        }

        /*
         * 显示工作流定义加载失败默认行为
         * */
        public static void defaultWorkflowDefinitionError(FlowTaskView view, String message) {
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
