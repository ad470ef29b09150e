/*
 * Holds a plant's descriptive attributes, all as strings. Lombok @Data generates accessors,
 * equals, hashCode and toString over every field, so adding a field changes equality.
 */
package com.mivilia.ihome.module.Plant;

import lombok.Data;

import java.io.Serializable;

/**
 * Data Object
 */
@Data
public class PlantTo implements Serializable{
    private static final long serialVersionUID = 1L;

    //植物属性
    private String plantsName;
    private String plantsAliasName;
    private String plantsScientificName;
    private String plantsCategory;
    private String plantsLanguage;
    private String plantsBeam;
    private String plantsFlowering;
    private String plantsTemperature1;
    private String plantsTemperature2;
    private String plantsImage;
}
