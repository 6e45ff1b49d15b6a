package com.hs.persion.base;

import com.hs.persion.activity.BaseActivity;

import java.util.Map;

/**
* 说明 ：所有共有的功能
* @ClassName: Viewable
*/

public interface Viewable {

    /**
     * 返回传递进来的Activity几实例
     * @return Activity
     */
    public BaseActivity getTargetActivity();
    
    /**
     * 会传递自身的实例，因四大组件的方法都需要Activity实例
     * @param clazz
     */
    public void startActivity(Class clazz);
    
    /**
     * 跳转到指定页面，并传递数据
     * @param clazz
     */
    public void startActivity(Class clazz,Map<String,String> intValues);
    
    /**
     * 当前页面通过什么方式获取到前面页面传递进来的值
     * @param intValue
     * @return 返回对应键入的值
     */
    public String getIntentValue(String intValue);
    
    /**
     * 刷新界面相关数据
     */
    public void refresh();
    
    /**
     * 提示信息
     * @param message
     */
    public void showToast( String message);
    
    /**
     * 添加全局的loading
     */
    public void addLoading();
    
    /**
     * 移除全局loading
     */
    public void removeLoading();
}
