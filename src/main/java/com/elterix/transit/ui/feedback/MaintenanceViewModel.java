/*
 * Holds the repair-form inputs (repair number, mobile and validate code) as LiveData that views
 * write through the setters. Each input has a check method that returns the string resource id of
 * the hint to show, or -1 when the value passes. An error code and a type value are kept alongside
 * as plain holders: the error code uses -1 for no error, and the type starts at 0.
 */
package com.elterix.transit.ui.feedback;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.elterix.transit.TransitLogger;
import com.elterix.transit.ui.R;

/**
 * 保修单提交viewModel
 */
public class MaintenanceViewModel extends ViewModel {

    private final MutableLiveData<String> repairNumber = new MutableLiveData<>();
    private final MutableLiveData<String> mobile = new MutableLiveData<>();
    private final MutableLiveData<String> validateCode = new MutableLiveData<>();
    /**
     * Starts at -1, so the no-error state looks the same before any call and after clearErrorCode.
     */
    private final MutableLiveData<Integer> errorCode = new MutableLiveData<>(-1);
    private final MutableLiveData<Integer> type = new MutableLiveData<>(0);

    public MutableLiveData<String> getRepairNumber() {
        return repairNumber;
    }
    public MutableLiveData<String> getMobile() {
        return mobile;
    }
    public MutableLiveData<String> getValidateCode() {
        return validateCode;
    }
    public MutableLiveData<Integer> getType() {
        return type;
    }

    public void setTypeValue(int type) {
        this.type.setValue(type);
    }

    /**
     * 获取错误码，未设置时返回-1
     */
    public int getErrorCode() {
        // getValue can be null for a LiveData that holds no value, so null is mapped to -1 and
        // callers see a single no-error value.
        Integer value = errorCode.getValue();
        if (value != null){
            return value;
        }
        return -1;
    }

    public void clearErrorCode() {
        errorCode.setValue(-1);
    }

    public void setErrorCode(int errorCode) {
        this.errorCode.setValue(errorCode);
    }

    /**
     * 检查维修单号
     */
    public int checkRepairNumber() {
        String value = this.repairNumber.getValue();
        int res = -1;
        // TextUtils.isEmpty treats both null and "" as empty, so a field the user never touched
        // also fails this check.
        if (TextUtils.isEmpty(value)) {
            res = R.string.transit_sdk_label_hint_type_maintenance_no;
        }
        return res;
    }

    public void setRepairNumberValue(String repairNumber) {
        this.repairNumber.setValue(repairNumber);
    }

    /**
     * 检查联系方式
     */
    public int checkMobile() {
        String value = mobile.getValue();
        TransitLogger.d(value);
        if (TextUtils.isEmpty(value)) {
            return R.string.transit_sdk_label_hint_type_contact;
        }else if(!value.matches("^1\\d{10}$")){
            return R.string.transit_sdk_label_hint_type_error_contact;
        }
        return -1;
    }

    public void setMobileValue(String mobile) {
        this.mobile.setValue(mobile);
    }

    /**
     * 检查验证码
     */
    public int checkValidateCode() {
        String value = validateCode.getValue();
        if (TextUtils.isEmpty(value)) {
            return R.string.transit_sdk_label_hint_validate_code;
        }
        return -1;
    }

    public void setValidateCodeValue(String validateCode) {
        this.validateCode.setValue(validateCode);
    }

}
