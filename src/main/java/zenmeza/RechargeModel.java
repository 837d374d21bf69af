package zenmeza;

import android.app.Activity;
import android.content.Intent;

import com.cyrobex.lib_cyrobex.ChargeApi;
import com.cyrobex.lib_cyrobex.ResultRetrun;
import com.cyrobex.lib_cyrobex.ValidateResultRetrun;

public class RechargeModel {



    public RechargeModel() {
    }

    /**
     * 开始圈存及圈提
     * @param chargeApi
     * @param intent
     * @param type
     * @param orderCode
     * @param loginName
     * @param orderAmount
     * @param cardNo
     * @param resultRetrun
     */
    public synchronized void startRecharge(ChargeApi chargeApi, Intent intent, int type, String orderCode, String loginName, String orderAmount, String cardNo, ResultRetrun resultRetrun){
        // Arguments pass through unchanged, and the lock on this instance is held only while the
        // boardCharge call itself runs.
        chargeApi.boardCharge(intent,type,orderCode,loginName,orderAmount,cardNo,resultRetrun);
    }

    /**
     * 圈存确认
     * @param chargeApi
     * @param intent
     * @param cardNo
     * @param resultRetrun
     */
    public synchronized void confirm(ChargeApi chargeApi, Intent intent,String cardNo,ResultRetrun resultRetrun){
        chargeApi.confirm(intent,cardNo,resultRetrun);
    }

    /**
     * 圈存验证
     * @param context
     * @param path
     * @param intent
     * @param tellog
     * @param resultRetrun
     */
    public synchronized void validate(ChargeApi context, String path, Intent intent, Activity tellog, ValidateResultRetrun resultRetrun){
        // ChargeApi.validate takes the intent before the path, which is the reverse of this
        // method's parameter order.
        context.validate(intent,path,resultRetrun);
    }
}
