/*
 * Serializable bean holding a plant's sid and code, its apartment sid and name, its location and
 * its creator, all as strings, with Lombok-generated accessors.
 */
package com.mivilia.ihome.module.Plant;

import java.io.Serializable;

import lombok.Data;

@Data
public class PlantDataParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private String plantSid;
    private String plantCode;
    private String apartmentSid;
    private String apartmentName;
    private String plantLocation;
    private String createdby;
}
