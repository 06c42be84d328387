package app.interview.view;

import com.cyvevo.talents.bean.EmployeeInfoDictResponse;

import base.BaseView;

import java.util.List;

/**
 * 描述：员工字典 UI 回调
 */
public interface EmployeeDictView extends BaseView {
    /*
     * 显示状态
     * */
    void showDictStatus(String status);

    /*
     * 显示详情
     * */
    void showDict(EmployeeInfoDictResponse response);

    /*
     * 显示数据
     * */
    void showDictItems(List<?> responses);

    /*
     * 显示消息
     * */
    void showDictMessage(String message);

    /*
     * 显示错误
     * */
    void showDictError(String message);

    /*
     * 显示编号
     * */
    void showDictId(Long id);
}
