/*
 * Holds the form state for a feedback ticket as LiveData. Several getters also check their value
 * and, when it is missing or invalid, record a string resource id in errorCode; a caller clears
 * the code, reads the fields, and then checks getErrorCode. The type, source and error code start
 * at -1. Attached file ids are kept as a list that is replaced with a new list each time it
 * changes.
 */
package com.elterix.transit.ui.feedback;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.elterix.transit.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FeedbackViewModel extends ViewModel {
    /**
     * -1 and 0 both count as no type chosen in getFeedbackTypeValue.
     */
    private final MutableLiveData<Integer> feedbackType = new MutableLiveData<>(-1);
    private final MutableLiveData<Integer> feedbackSource = new MutableLiveData<>(-1);
    private final MutableLiveData<String> repairNumber = new MutableLiveData<>();
    private final MutableLiveData<String> content = new MutableLiveData<>();
    private final MutableLiveData<String> contactPerson = new MutableLiveData<>();
    private final MutableLiveData<String> contactMobile = new MutableLiveData<>();
    private final MutableLiveData<String> cardNumber = new MutableLiveData<>();
    /**
     * Starts as an empty string, unlike the other text fields, which start as null.
     */
    private final MutableLiveData<String> orderAmount = new MutableLiveData<>("");
    private final MutableLiveData<String> orderNumber = new MutableLiveData<>();
    private final MutableLiveData<String> orderTime = new MutableLiveData<>();
    private final MutableLiveData<List<String>> ticketFileIds = new MutableLiveData<>(new ArrayList<>());
    /**
     * Holds a string resource id for the last failed check, or -1 when none has failed.
     */
    private final MutableLiveData<Integer> errorCode = new MutableLiveData<>(-1);

    public int getErrorCode() {
        // Unboxes the value; it is never null after construction, since it starts at -1 and is
        // only set to ints.
        return errorCode.getValue();
    }

    public void clearErrorCode() {
        errorCode.setValue(-1);
    }

    public void setErrorCode(int errorCode) {
        this.errorCode.setValue(errorCode);
    }

    public MutableLiveData<String> getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime.setValue(orderTime);
    }

    public MutableLiveData<String> getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount.setValue(orderAmount);
    }

    public MutableLiveData<String> getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber.setValue(orderNumber);
    }

    public MutableLiveData<List<String>> getTicketFileIds() {
        return ticketFileIds;
    }

    public int getTicketFileSize() {
        // Assumes the list value is non-null, as it is from construction unless setTicketFileIds
        // is given null.
        return ticketFileIds.getValue().size();
    }

    public String getTicketFileId(int position) {
        // Returns null when the position is past the end; the position must not be negative, since
        // -1 passes this check and then get(-1) throws.
        if (getTicketFileSize() > position) {
            return getTicketFileIds().getValue().get(position);
        }
        return null;
    }

    public void setTicketFileIds(List<String> ticketFileIds) {
        this.ticketFileIds.setValue(ticketFileIds);
    }

    public void appendTicketFileId(String ticketFileId) {
        List<String> list = ticketFileIds.getValue();
        // Copies into a new list, so observers get a different instance, and the list they hold
        // from before is not changed.
        List<String> newList = new ArrayList<>(list);
        newList.add(ticketFileId);
        ticketFileIds.setValue(newList);
    }

    public void removeTicketFileId(int position) {
        if (getTicketFileSize() > position) {
            List<String> list = ticketFileIds.getValue();
            if (list != null && list.size() > position) {
                // Unlike append, this changes the current list in place before a copy is posted.
                list.remove(position);
                setTicketFileIds(new ArrayList<>(list));
            }
        }
    }

    public MutableLiveData<String> getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber.setValue(cardNumber);
    }

    public Integer getFeedbackTypeValue() {
        Integer value = feedbackType.getValue();
        // Records an error but still returns the value, so callers must check getErrorCode and not
        // the returned value.
        if (value == null || value == -1 || value == 0) {
            setErrorCode(R.string.transit_sdk_label_hint_type_feedback_type);
        }
        return value;
    }

    public MutableLiveData<Integer> getFeedbackType() {
        return feedbackType;
    }

    public void setFeedbackType(int feedbackType) {
        this.feedbackType.setValue(feedbackType);
    }

    public Integer getFeedbackSourceValue() {
        Integer value = feedbackSource.getValue();
        if (value == null || value == -1 || value == 0) {
            setErrorCode(R.string.transit_sdk_label_hint_type_feedback_source);
        }
        return value;
    }

    public MutableLiveData<Integer> getFeedbackSource() {
        return feedbackSource;
    }

    public void setFeedbackSource(int feedbackSource) {
        this.feedbackSource.setValue(feedbackSource);
    }

    public String getRepairNumber() {
        String value = repairNumber.getValue();
        // TextUtils.isEmpty treats both null and "" as missing.
        if (TextUtils.isEmpty(value)) {
            setErrorCode(R.string.transit_sdk_label_hint_type_maintenance_no);
        }
        return value;
    }

    public void setRepairNumber(String repairNumber) {
        this.repairNumber.setValue(repairNumber);
    }

    public String getContent() {
        String value = content.getValue();
        if (TextUtils.isEmpty(value)) {
            setErrorCode(R.string.transit_sdk_label_hint_type_ticket_description);
        }
        return value;
    }

    public void setContent(String content) {
        this.content.setValue(content);
    }

    public String getContactPerson() {
        String value = contactPerson.getValue();
        if (TextUtils.isEmpty(value)) {
            setErrorCode(R.string.transit_sdk_label_hint_type_reporter);
        }
        return value;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson.setValue(contactPerson);
    }

    /**
     * Each failing check overwrites errorCode, so after several getters only the last failure is
     * kept.
     */
    public String getContactMobile() {
        String value = contactMobile.getValue();
        if (TextUtils.isEmpty(value)) {
            setErrorCode(R.string.transit_sdk_label_hint_type_contact);
        } else {
            // The number must be exactly 11 digits starting with 1: "13800000000" passes, while
            // "1380000000" (10 digits) and "23800000000" set the format error.
            if (!value.matches("^1\\d{10}$")) {
                setErrorCode(R.string.transit_sdk_label_hint_type_error_contact);
            }
        }
        return value;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile.setValue(contactMobile);
    }
}
