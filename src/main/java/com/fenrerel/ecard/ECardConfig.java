package com.fenrerel.ecard;

/**
 * 应用配置
 */
public class ECardConfig {

	/**
	 * 应用服务器地址 (接口地址为 JAVA_SERVER + 接口名); 系统属性 ecard.server 可指定其他服务器
	 */
	public static String JAVA_SERVER = System.getProperty("ecard.server", "https://www.ecard-server.example/");
}
