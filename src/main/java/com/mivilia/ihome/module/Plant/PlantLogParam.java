/*
 * Serializable bean giving a plant sid, a log type and the creator for one plant log.
 */
package com.mivilia.ihome.module.Plant;

import java.io.Serializable;

import lombok.Data;

@Data
public class PlantLogParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private String plantsSid;
    private String logType;
    private String createdby;
}
