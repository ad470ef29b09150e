/*
 * Serializable plant bean with code, apartment sid and name, and location; Lombok @Data generates
 * accessors and equality.
 */
package com.mivilia.ihome.module.Plant;

import java.io.Serializable;

import lombok.Data;

@Data
public class PlantDataTo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String plantsCode;
    private String apartmentSid;
    private String apartmentName;
    private String plantsLocation;
}
