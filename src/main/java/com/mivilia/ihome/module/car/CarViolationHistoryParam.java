package com.mivilia.ihome.module.car;

import lombok.Data;

import java.io.Serializable;

@Data
public class CarViolationHistoryParam implements Serializable {
}
