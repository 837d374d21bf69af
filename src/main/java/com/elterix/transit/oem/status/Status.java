package com.elterix.transit.oem.status;

/**
 * The wallet's answer on the transit services for one card issuer. code 0 means the wallet could
 * answer; any other code (11000 with the wallet's tip) comes with desc.
 */
public class Status {

    private int code;
    private String desc;
    private boolean issueCardService;
    private boolean rechargeService;
    private boolean deleteCardService;

    public Status() {
    }

    Status(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isServiceAvailable() {
        return code == 0 && (issueCardService || rechargeService || deleteCardService);
    }

    public boolean isIssueCardServiceAvailable() {
        return code == 0 && issueCardService;
    }

    public boolean isRechargeServiceAvailable() {
        return code == 0 && rechargeService;
    }

    public boolean isDeleteCardServiceAvailable() {
        return code == 0 && deleteCardService;
    }
}
