/*
 * Serializable request carrying a device Sid, a user Sid and an image name; Lombok supplies the
 * accessors.
 */
package com.mivilia.ihome.module.equipment;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 设备参数
 * 
 */
@Setter
@Getter
public class EqpParam implements Serializable {
	private static final long serialVersionUID = 1L;

	private String eqpSid; // 设备Sid
	private String userSid; // 用户Sid
	private String imageName;
}
