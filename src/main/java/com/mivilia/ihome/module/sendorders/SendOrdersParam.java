/*
 * Carries filters and a paging index for querying service orders. It also carries integer counters
 * for booked, total, overdue, follow-up and temporary orders, with filtered variants, in the same
 * bean. Apartment, type and status filters come as single values or as lists. Here startTime is a
 * plain string, with no date parsing.
 */
package com.mivilia.ihome.module.sendorders;

import com.mivilia.ihome.infrastructure.SortParam;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * Lombok generates the accessors and value methods. The int counters start at zero and the lists
 * and sort field start null until set.
 */
@Data
public class SendOrdersParam implements Serializable {
    /**
     * A fixed serial version keeps Java-serialized instances readable after compatible changes.
     */
    private static final long serialVersionUID = 1L;

    /** 分页的自增序列 */
    private int index;
    /** 服务表单维修类 */
    private String workOrderTypeId;
    /** 公寓的sid */
    private  String apartmentSid;
    /** 截止日期 */
    private  String startTime;
    /** 房间号 */
    private  String roomNo;
    /** 订单状态 */
    private  String serviceStatus;
    /** 客户sid */
    private String ownerSid;
    /** 预约数量 */
    private  int planIndex;
    /** 派单总数 */
    private  int sendOrderTotal;
    /** 超期派单数量 */
    private  int unfinishIndex;
    /** 上门回访数量 */
    private  int daoJiaIndex;
    /** 临时性派单统计数量 */
    private int temporaryIndex;
    /** 筛选派单数量 */
    private  int screenIndex;
    /** 筛选的上门回访数量 */
    private  int screenDaoJiaIndex;
    /** 筛选的临时性派单数量 */
    private  int screenTemporaryIndex;
    /** 初始化派单数量*/
    private  int initialValue;
    /** 反馈时间 */
    private SortParam followTimeSort;
    /** 旧的服务单号 */
    private String oldServiceSid;
    /** 根据服务单号去模糊查询 */
    private String sendOrderId;
    /**查询分配中公寓的pm经理*/
    private  List<String> apartmentSidList;
    /** 检索公寓下的维修类别*/
    private  List<String> workOrderTypeIdList;
    /** 检索维修类别下的服务项目的订单*/
    private  List<String> serviceStatusList;
}
