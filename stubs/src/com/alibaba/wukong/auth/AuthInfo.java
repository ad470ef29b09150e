/*
 * Stand-in for the Wukong IM SDK's AuthInfo (no registry serves the SDK): what a successful IM
 * sign-in would return. The stand-in never signs in, so none is made.
 */
package com.alibaba.wukong.auth;

public class AuthInfo {
}
