/*
 * Bridges the SDK's IOemService operations to a wallet's AIDL ISmartcardOpenService. start binds
 * by action to the HONOR_WALLET_PACKAGE_NAME package. Once onServiceConnected stores the interface
 * in transitOpenService, it links a death recipient and asks the wallet for device info, which
 * honorModel may use to replace DeviceInfo.MODEL. Each operation throws the startup exception
 * while transitOpenService is null, returns the remote method's raw string reply and maps
 * RemoteException to code 10052. stop unlinks, clears the field and unbinds.
 */
package com.elterix.transit.oem;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hihonor.wallet.sdk.ISmartcardOpenService;
import com.elterix.transit.MessageBuilder;
import com.elterix.transit.Transit;
import com.elterix.transit.TransitException;
import com.elterix.transit.TransitLogger;
import com.elterix.transit.TransitResult;
import com.elterix.transit.configuration.ISignDataInterface;
import com.elterix.transit.configuration.SignData;
import com.elterix.transit.configuration.SignDataAsync;
import com.elterix.transit.device.DeviceInfo;
import com.elterix.transit.model.AppInfo;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;

import lombok.SneakyThrows;

public class HonorService implements IOemService{
    public static final String TAG = "Transit-HonorService";

    /**
     * 荣耀开卡
     */
    public static final String ISSUE_CARD_SERVICE = "issueCardService";

    /**
     * 荣耀充值
     */
    public static final String RECHARGE_SERVICE = "rechargeService";

    /**
     * 荣耀删除交通卡
     */
    public static final String DELETE_CARD_SERVICE = "deletCardService";

    /**
     * Set and cleared by the binder callbacks and read by every operation. It stays null until
     * onServiceConnected runs, not merely until bindService returns.
     */
    private ISmartcardOpenService transitOpenService = null;


    /**
     * Logs build and device details, then resets DeviceInfo.MODEL to Build.MODEL, discarding any
     * model an earlier honorModel call stored.
     */
    public HonorService(){
        TransitLogger.d(
                MessageBuilder.of("BRAND---")
                        .append(DeviceInfo.BRAND)
                        .append("MODEL---")
                        .append(DeviceInfo.MODEL)
                        .append("OS_VERSION---")
                        .append(DeviceInfo.OS_VERSION)
                        .append("MANUFACTURER---")
                        .append(Build.MANUFACTURER)
                        .append("ID---")
                        .append(Build.ID)
                        .append("PRODUCT---")
                        .append(Build.PRODUCT)
                        .append("DISPLAY---")
                        .append(Build.DISPLAY)
                        .append("BOOTLOADER---")
                        .append(Build.BOOTLOADER)
                        .append("DEVICE---")
                        .append(Build.DEVICE)
                        .append("RomVersion---")
                        .append(DeviceInfo.getRomVersion()).toString());


        DeviceInfo.MODEL = Build.MODEL;

    }

    /**
     * Clearing the field on binder death makes later operations fail fast with the startup
     * exception instead of calling into a dead binder.
     */
    private final IBinder.DeathRecipient recipient = () -> {
        TransitLogger.d("Binder died");
        transitOpenService = null;
    };

    private final ServiceConnection connection = new ServiceConnection() {
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            TransitLogger.d("Service connected");
            if (iBinder == null) {
                transitOpenService = null;
            } else {
                // Use the local interface when in-process, otherwise wrap the binder in a proxy
                IInterface localInterface = iBinder.queryLocalInterface("com.hihonor.wallet.sdk.ISmartcardOpenService");
                transitOpenService = localInterface instanceof ISmartcardOpenService
                        ? (ISmartcardOpenService) localInterface
                        : new ISmartcardOpenService.Stub.Proxy(iBinder);
            }

            // The death recipient is linked before the first remote call. A RemoteException from
            // linking or a TransitException from jumpHonorWallet is only logged, and
            // transitOpenService keeps its value.
            try {
                transitOpenService.asBinder().linkToDeath(recipient, 0);
                // The wallet's reply feeds honorModel, which may replace DeviceInfo.MODEL and so
                // change what CoreUtils.isOnePlus reports.
                honorModel(jumpHonorWallet());
            } catch (RemoteException e) {
                TransitLogger.e(e.getLocalizedMessage(), e);
            } catch (TransitException e) {
                TransitLogger.e(e.getMessage());
            }
        }

        // The field is not cleared here; only recipient and stop reset it.
        public void onServiceDisconnected(ComponentName componentName) {
            TransitLogger.d("Service disconnected");
        }

        public void onBindingDied(ComponentName componentName) {
            TransitLogger.d(MessageBuilder.of("Binding died").append(componentName.getPackageName()).toString());
        }

        public void onNullBinding(ComponentName componentName) {
            TransitLogger.d(MessageBuilder.of("Null Binding").append(componentName.getPackageName()).toString());
        }
    };

    /**
     * Returns the wallet's raw reply, which honorModel and isHonorWallet parse as a TransitResult
     * of HonorWalletInfo.
     */
    public String jumpHonorWallet() throws TransitException {
        TransitLogger.i("jumpHonorWallet on Honor");
        if (transitOpenService == null) {
            throw TransitException.oemServiceStartupException();
        }
        try {
            String result = transitOpenService.jumpHonorWallet();
            TransitLogger.d("jumpHonorWallet on honor: " + result);
            return result;
        } catch (RemoteException e) {
            throw new TransitException(10052, e);
        }

    }

    /**
     * Stores the data's device model in DeviceInfo.MODEL only when the reply is non-empty, the
     * result code is 0 and that model is non-empty. Otherwise the model is left unchanged.
     */
    public void honorModel(String result){
        if (!TextUtils.isEmpty(result)){
            Type type = new TypeToken<TransitResult<HonorWalletInfo>>() {}.getType();
            TransitResult transitResult = new Gson().fromJson(result, type);
            if (transitResult.getResultCode() == 0) {
                if (!TextUtils.isEmpty(((HonorWalletInfo) transitResult.getData()).getDeviceModel())){
                    DeviceInfo.MODEL = ((HonorWalletInfo) transitResult.getData()).getDeviceModel();
                }
            }
        }
    }

    /**
     * Parses like honorModel: an empty reply or a non-zero result code gives false, otherwise the
     * data's isHonor flag decides.
     */
    public boolean isHonorWallet(String result){
        if (TextUtils.isEmpty(result)){
            return false;
        }
        Type type = new TypeToken<TransitResult<HonorWalletInfo>>() {}.getType();
        TransitResult transitResult = new Gson().fromJson(result, type);
        if (transitResult.getResultCode() == 0) {
            return ((HonorWalletInfo)transitResult.getData()).isHonor();
        }
        return false;
    }

    @SneakyThrows
    @Override
    public String preIssueCard(AppInfo appInfo, String spId, String randomNo) {
        TransitLogger.i("preIssueCard");
        if (transitOpenService == null) {
            throw TransitException.oemServiceStartupException();
        }

        Map<String, String> params = new HashMap<>();
        params.put("issuerID", appInfo.getCardType());
        params.put("spID", spId);
        // orderNo is sent only when randomNo is non-empty, whereas issueCard and recharge always
        // send it.
        if (!TextUtils.isEmpty(randomNo)) {
            params.put("orderNo", randomNo);
        }
        ParamLogger.log(params, MessageBuilder.of("preIssueCard params: "));
        try {
            String response = transitOpenService.preIssueCard(params);
            TransitLogger.d("preIssueCard response: " + response);
            return response;
        } catch (RemoteException e) {
            throw new TransitException(10052, e);
        }
    }


    @SneakyThrows
    @Override
    public String issueCard(AppInfo appInfo, String spId, String orderNo, Map<String, String> oemConfig) {
        TransitLogger.i("issueCard");
        if (transitOpenService == null) {
            throw TransitException.oemServiceStartupException();
        }

        Map<String, String> params = new HashMap<>();
        params.put("issuerID", appInfo.getCardType());
        params.put("spID", spId);
        params.put("orderNo", orderNo);
        // issueCard and recharge build the same four keys with operation fixed to "1" and differ
        // only in the remote method they call.
        params.put("operation", "1");
        ParamLogger.log(params, new StringBuilder().append("issueCard params: "));
        try {
            String result = transitOpenService.issueCard(params);
            TransitLogger.d("issueCard: " + result);
            return result;
        } catch (RemoteException e) {
            throw new TransitException(10052, e);
        }
    }


    @SneakyThrows
    @Override
    public String checkStatus(AppInfo appInfo, String cplc, String service) {
        if (transitOpenService == null) {
            throw TransitException.oemServiceStartupException();
        }
        Map<String, String> params = new HashMap<>();
        params.put("issuerID", appInfo.getCardType());
        params.put("serviceID", service);
        Gson gson = new Gson();
        // The JSON is built only for logging; the remote call receives the map itself.
        String json = gson.toJson(params);
        TransitLogger.i("Check Status: " + json);
        try {
            String result = transitOpenService.checkServiceStatus(params);
            TransitLogger.d("Honor AIDL API checkServiceStatus: " + result);
            return result;
        } catch (RemoteException e) {
            throw new TransitException(10052, e);
        }
    }


    @SneakyThrows
    @Override
    public String queryCplc(AppInfo appInfo, String cplc) {
       TransitLogger.i("queryCplc on Honor");
       if (transitOpenService == null) {
            throw TransitException.oemServiceStartupException();
        }
        try {
            // The appInfo and cplc arguments are not used; the remote queryCplc takes no
            // parameters.
            String result = transitOpenService.queryCplc();
            TransitLogger.d("AIDL API Query Cplc on honor: " + result);
            return result;
        } catch (RemoteException e) {
            throw new TransitException(10052, e);
        }
    }

    @SneakyThrows
    @Override
    public String queryCardInfo(AppInfo appInfo, String cplc, Integer dataType) {
        TransitLogger.i("queryCardInfo");
        if (transitOpenService == null) {
            throw TransitException.oemServiceStartupException();
        }
        try {
            TransitLogger.d("queryCardInfo issuerId: " + appInfo.getCardType());
            TransitLogger.d("queryCardInfo dataType: " + dataType);
            // The card type and dataType go as separate arguments rather than in a map.
            String card = transitOpenService.queryTrafficCardInfo(appInfo.getCardType(), dataType);
            TransitLogger.d("queryCardInfo: " + card);
            return card;
        } catch (RemoteException e) {
            throw new TransitException(10052, e);
        }
    }

    @SneakyThrows
    @Override
    public String recharge(AppInfo appInfo, String spId, String orderNo, Map<String, String> oemConfig) {
        TransitLogger.i("recharge");
        if (transitOpenService == null) {
            throw TransitException.oemServiceStartupException();
        }
        Map<String, String> params = new HashMap<>();
        params.put("issuerID", appInfo.getCardType());
        params.put("spID", spId);
        params.put("orderNo", orderNo);
        params.put("operation", "1");
        ParamLogger.log(params, new StringBuilder().append("recharge params: "));
        try {
            String result = transitOpenService.recharge(params);
            TransitLogger.d("recharge: " + result);
            return result;
        } catch (RemoteException e) {
            throw new TransitException(10052, e);
        }
    }


    @SneakyThrows
    @Override
    public String deleteCard(AppInfo appInfo, String spId, String cplc, String orderNo, Map<String, String> oemConfig) {
        TransitLogger.i("deleteCard");
        if (transitOpenService == null) {
            throw TransitException.oemServiceStartupException();
        }

        try {
            String result;
            // A TreeMap in natural String order keeps the keys sorted, so the signed string has a
            // fixed key order regardless of insertion order.
            Map<String, String> params = new TreeMap<>(String::compareTo);
            params.put("issuerID", appInfo.getCardType());
            params.put("spID", spId);
            params.put("cplc", cplc);
            // The millisecond timestamp is part of both the signed string and the request, so each
            // call signs a different payload.
            params.put("timestamp", String.valueOf(System.currentTimeMillis()));
            String str;
            // The signer comes from the configuration. A SignData signs synchronously, and a
            // SignDataAsync result is awaited with get(), blocking this thread. Any other or
            // missing signer leaves str null.
            ISignDataInterface signDataInterface = Transit.getConfiguration().getHonorConfiguration().getSignDataInterface();
            // Example: issuerID=A, spID=B, cplc=C, timestamp=T becomes
            // "cplc=C&issuerID=A&spID=B&timestamp=T".
            String signDataStr = buildHonorDeleteCardData(params);
            if (signDataInterface instanceof SignData) {
                str = ((SignData) signDataInterface).signData(signDataStr);
            } else if (signDataInterface instanceof SignDataAsync) {
                str = ((SignDataAsync) signDataInterface).signData(signDataStr).get();
            } else {
                str = null;
            }
            // A null signature, whether from a signer or from an unsupported signer type, fails
            // with code 10110 before anything is sent.
            if (str == null) {
                throw new TransitException(10110, "调用HONOR加密方法出错");
            }
            params.put("signData", str);
            // cplc is removed after signing, so it is covered by signData but not sent; issuerID,
            // spID, timestamp and signData remain.
            params.remove("cplc");
            Gson gson = new Gson();
            String json = gson.toJson(params);
            TransitLogger.d("deleteCard params: " + json);
            result = transitOpenService.deleteCard(params);
            TransitLogger.d("deleteCard: " + result);

            return result;
        } catch (RemoteException e) {
            throw new TransitException(10052, e);
        } catch (InterruptedException | ExecutionException e) {
            throw new TransitException(10110, e);
        }
    }

    /**
     * Joins the entries as key=value pairs separated by & in the map's iteration order, and a null
     * value becomes the text null. Needs at least one entry, because removing the trailing
     * separator assumes a non-empty builder.
     */
    private String buildHonorDeleteCardData(Map<String, String> sortedParams) {
        StringBuilder sb = new StringBuilder();
        for (String key : sortedParams.keySet()) {
            sb.append(key).append("=").append(sortedParams.get(key)).append("&");
        }
        // 删除末尾"&"
        sb.deleteCharAt(sb.length() - 1);
        String result = sb.toString();
        TransitLogger.d(result);
        return result;
    }


    @Override
    public boolean start(Context context) {
        TransitLogger.d("Start honor service");
        // The explicit package limits the bind to the HONOR_WALLET_PACKAGE_NAME app, and
        // BIND_AUTO_CREATE starts the service if needed. A true result only means the bind was
        // accepted; the interface arrives later in onServiceConnected.
        Intent intent = new Intent("com.hihonor.wallet.sdk.nfc.action.TRANSIT_OPEN_SERVICE");
        intent.setPackage(CoreUtils.HONOR_WALLET_PACKAGE_NAME);
        boolean result = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        TransitLogger.d("result is " + result);
        return result;
    }

    @Override
    public void stop(Context context) {
        if (transitOpenService != null) {
            try {
                // unlinkToDeath throws NoSuchElementException when the recipient is not
                // registered, and that case is only logged before the field is cleared.
                transitOpenService.asBinder().unlinkToDeath(recipient, 0);
            } catch (NoSuchElementException e) {
                TransitLogger.d("Death recipient was not linked");
            }
            transitOpenService = null;
        }
        if (null != connection) {
            context.unbindService(connection);
        }
    }

}
