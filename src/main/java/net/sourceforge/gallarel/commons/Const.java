/*
 * Holds three string constants, each read by key from ConfigController once, when the fields are
 * initialised.
 */
package net.sourceforge.gallarel.commons;

/**
 * 常量类
 * 
 *
 */
public interface Const {
	
	public static final String TEL_MOBILE = ConfigController.getInstance().get("TEL_MOBILE");
	public static final String TEL_UNICOM = ConfigController.getInstance().get("TEL_UNICOM");
	public static final String TELECOM = ConfigController.getInstance().get("TELECOM");
	
}
