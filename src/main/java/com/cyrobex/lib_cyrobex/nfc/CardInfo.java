package com.cyrobex.lib_cyrobex.nfc;

/**
 * 卡片信息，读卡所得的十六进制数据
 */
public class CardInfo {
    public String data0005;
    public String data0015;
    public String cardPan;
    public String info;
    public String appInfo;
    public String cardNo;
    public String holderName;
    public String zipCode;
    public String incomeRecord;
    public String incomeRecords;
    public String cardRecords;
    public String cardCode;
}
