/*
 * Holds one shared tip message in a public static field that is not final, so any code can
 * reassign it.
 */
package com.mivilia.home.config;

public class TipConfig {

	public static  String SCHEDULE_TIP_STRING = "您辛苦了，去接单大厅看看有啥活儿吧。";
}
