/*
 * Declares the custom push-message permission string, scoped to this app's package.
 */
package com.alsalin.superwar.uc;

public final class Manifest { 
     public static final class permission {
    public static final String JPUSH_MESSAGE="com.alsalin.superwar.uc.permission.JPUSH_MESSAGE";
}
}
