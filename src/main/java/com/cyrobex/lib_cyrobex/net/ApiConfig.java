/*
 * Holds the server base address that RequestTask reads for each request.
 */
package com.cyrobex.lib_cyrobex.net;

public final class ApiConfig {

    // 后台服务器地址
    public static String baseUrl = "http://203.0.113.23:18080/web/interfaces/";
}
