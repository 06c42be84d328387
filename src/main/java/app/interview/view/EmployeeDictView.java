package app.interview.view;

import com.cyvevo.talents.bean.EmployeeInfoDictResponse;

import base.BaseView;

import java.util.List;

/**
 * 描述：员工字典 UI 回调
 */
public interface EmployeeDictView extends BaseView {
    /*
     * 显示字典加载失败
     * */
    void showDictLoadError(String status);

    /*
     * 显示详情
     * */
    void showDict(EmployeeInfoDictResponse response);

    /*
     * 显示省市地区列表
     * */
    void showAreaList(List<?> responses);

    /*
     * 显示省市地区列表加载失败
     * */
    void showAreaListError(String message);

    /*
     * 显示入职登记保存失败
     * */
    void showEntrySaveError(String message);

    /*
     * 入职登记保存成功（返回编号）
     * */
    void showEntrySaved(Long id);
}
