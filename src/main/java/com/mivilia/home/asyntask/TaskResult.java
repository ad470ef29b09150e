/*
 * Lists the outcomes a task can end with: success, cancellation, or kinds of failure such as
 * authentication, data, network or IO errors.
 */
package com.mivilia.home.asyntask;

public enum TaskResult {
    OK,                      //成功
    FAILED,                 //失败
    CANCELLED,             //取消
    AUTH_ERROR,			 //身份错误
    DATA_EMPTY,			 //数据为空
    DATA_NULL,			 //数据为空
    DATA_ERROR,			//数据错误
    NET_ERROR,			//网络错误
    NOT_FOLLOWED_ERROR,//未找到数据
    IO_ERROR,ERROR_PWD//输入输出错误
}
