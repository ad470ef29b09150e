/*
 * Three status constants, plus a lenient parser.
 */
package com.mivilia.ihome.module.lost;

public enum LostPropertyStatus {
  
  LOST, FOUND, ABANDON;
  
  /**
   * Upper-cases src, so "found" gives FOUND; null or unmatched input is caught and yields null.
   */
  static public LostPropertyStatus fromStringOrNull(String src) {
    LostPropertyStatus good = null;
    try {
      good = LostPropertyStatus.valueOf(src.toUpperCase());
     }catch(Exception e) {}
    return good;
  }

}
