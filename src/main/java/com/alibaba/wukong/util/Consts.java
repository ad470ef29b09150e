/*
 * Holds one shared string key, "conversation", as KEY_CONVERSATION.
 */
package com.alibaba.wukong.util;

/**
 *  consts
 *
 */

public class Consts {

    public final static String KEY_CONVERSATION = "conversation";
}
