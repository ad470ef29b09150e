/*
 * Holds apartment sids, a user sid, one category and a category list; Lombok @Data generates the
 * accessors.
 */
package com.mivilia.ihome.module.home;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class ServiceCountParam implements Serializable {
    private static final long serialVersionUID = 1L;

  private List<String> apartments;
  private String userSid;
  private String category;
  private List<String> categoryList;

}
