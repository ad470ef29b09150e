/*
 * Groups what is kept for a plan order: check items, two lists of image paths, free text content
 * and the order sid. Every field is null until set, and the lists are kept by reference, not
 * copied.
 */
package com.mivilia.home.bean;

import com.mivilia.ihome.module.task.TaskCheckItemTo;

import java.io.Serializable;
import java.util.List;

public class PlanOrderStoreTo implements Serializable {

    private List<TaskCheckItemTo> list;
    /**
     * imgPath and originImgPath are separate lists, and nothing here keeps their sizes or order in
     * step.
     */
    private List<String> imgPath;
    private List<String> originImgPath;
    private String Content;
    /**
     * 订单sid
     */
    private String orderSid;

    public List<TaskCheckItemTo> getList() {
        return list;
    }

    public void setList(List<TaskCheckItemTo> list) {
        this.list = list;
    }

    public List<String> getImgPath() {
        return imgPath;
    }

    public void setImgPath(List<String> imgPath) {
        this.imgPath = imgPath;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        // The field is capitalised, so this assignment needs no this to avoid the parameter name.
        Content = content;
    }

    public String getOrderSid() {
        return orderSid;
    }

    public void setOrderSid(String orderSid) {
        this.orderSid = orderSid;
    }

    public List<String> getOriginImgPath() {
        return originImgPath;
    }

    public void setOriginImgPath(List<String> originImgPath) {
        this.originImgPath = originImgPath;
    }
}
