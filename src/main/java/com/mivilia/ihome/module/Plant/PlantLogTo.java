/*
 * One plant log record with its own sid, the plant sid, the log type, the creator and a
 * java.sql.Timestamp for its creation time.
 */
package com.mivilia.ihome.module.Plant;

import java.io.Serializable;
import java.sql.Timestamp;

import lombok.Data;

@Data
public class PlantLogTo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String logSid;
    private String plantsSid;
    private String logType;
    private Timestamp createdOn;
    private String createdby;
}
