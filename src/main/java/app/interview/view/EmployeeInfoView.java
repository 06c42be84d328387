package app.interview.view;

import com.cyvevo.talents.bean.DeptTreeInfo;
import com.cyvevo.talents.bean.EmployeeInfoDictResponse;
import com.cyvevo.talents.bean.LawFirmInfo;

import base.BaseView;

import java.util.List;

/**
 * 描述：员工信息 UI 回调
 */
public interface EmployeeInfoView extends BaseView {
    /*
     * 显示员工信息
     * */
    void showEmployeeInfo(EmployeeInfoDictResponse response);

    /*
     * 显示信息错误
     * */
    void showInfoError(String message);

    /*
     * 显示信息提示
     * */
    void showInfoNotice(String message);

    /*
     * 显示信息消息
     * */
    void showInfoMessage(String message);

    /*
     * 显示信息状态
     * */
    void showInfoStatus(String message);

    /*
     * 隐藏信息加载
     * */
    void hideInfoLoading();

    /*
     * 显示信息选项
     * */
    void showInfoOptions(List<LawFirmInfo> options);

    /*
     * 显示信息列表
     * */
    void showInfoItems(List<DeptTreeInfo> items);
}
