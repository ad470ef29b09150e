/*
 * Four long tallies with Lombok-generated accessors; each reads 0 until set, never null.
 */
package com.mivilia.ihome.module.home;

import lombok.Data;

import java.io.Serializable;

@Data
public class ServiceCountTo implements Serializable {
  private static final long serialVersionUID = 1L;

  private long request;
  private long handle;
  private long evaluated;
  private long done;

}
