/*
 * Groups PlantLogTo records into three lists named for fertilization, watering and cutting; Lombok
 * @Data generates accessors.
 */
package com.mivilia.ihome.module.Plant;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class PlantLogsTo implements Serializable {

    private static final long serialVersionUID = 1L;

    List<PlantLogTo> fertilizationList;
    List<PlantLogTo> waterList;
    List<PlantLogTo> cutList;
}
