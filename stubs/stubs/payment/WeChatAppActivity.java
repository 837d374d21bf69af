/*
 * Stand-in for the WeChat app (package com.tencent.mm), the payment host that the served WeChat open SDK sends
 * its pay request to. The host's part installs the package on the device with packageInfo(): the signature the
 * SDK checks (read from the SDK's own constant) and the meta-data that names this screen as WeChat's pay entry.
 * The screen takes the SDK's PayReq and answers the calling app's .wxapi.WXPayEntryActivity as WeChat does:
 * -2 (cancelled), or 0 (paid) only when a test's own call has set paid, and then tells PaymentProvider's
 * listeners of the prepay id.
 */
package stubs.payment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.lang.reflect.Field;

public class WeChatAppActivity extends Activity {

    public static final String PACKAGE = "com.tencent.mm";
    /** The meta-data the SDK reads from the WeChat package for the class of its pay entry. */
    private static final String PAY_ENTRY = "com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME";

    /** The WeChat package as the device lists it, signed with the signature the SDK compares against. */
    public static PackageInfo packageInfo() throws ReflectiveOperationException {
        Field expected = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        expected.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.signatures = new Signature[]{new Signature((String) expected.get(null))};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString(PAY_ENTRY, WeChatAppActivity.class.getName());
        return info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        PayReq req = new PayReq();
        req.fromBundle(in.getExtras());
        boolean paid = PaymentProvider.isPaid();
        PayResp resp = new PayResp();
        resp.errCode = paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.prepayId = req.prepayId;
        resp.extData = req.extData;
        if (paid) PaymentProvider.notifyPaid("wechat", req.prepayId);
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        String caller = in.getStringExtra("_mmessage_appPackage");
        String content = "weixin://sendresp?appid=" + req.appId;
        Intent back = new Intent().setClassName(caller, caller + ".wxapi.WXPayEntryActivity").putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", PACKAGE)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, PACKAGE))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(back);
        finish();
    }
}
