package com.mivilia.home.asyntask;

/**
 * 传给 {@link GenericTask#execute} 的参数 (目前的任务不需要参数)
 */
public class TaskParams {
}
