package com.valnodor.fhzj;

public final class Manifest { 
public static final class permission { 
/**
 * Permission name ends in this app's package name, com.valnodor.fhzj.
 */
public static final String fhzj = "getui.permission.GetuiService.com.valnodor.fhzj";
}
}
