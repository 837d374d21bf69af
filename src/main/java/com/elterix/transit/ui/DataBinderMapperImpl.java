/*
 * Maps Android layout resource ids and root-view tags to the data-binding classes for 56 layouts,
 * and maps numeric binding-property ids to their names. getDataBinder first turns the resource id
 * into a dense internal id through INTERNAL_LAYOUT_ID_LOOKUP and requires the view to carry a
 * non-null tag. It then picks one of two switch helpers by blocks of 50 ids, and the helper builds
 * the binding only when the tag string matches that layout. getLayoutId goes the other way, from
 * tag string back to resource id, through InnerLayoutIdLookup, while convertBrIdToString reads
 * InnerBrLookup. All tables are static and filled once in static initializers, and the shown
 * methods only read them, so the methods need no particular call order.
 */
package com.elterix.transit.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elterix.transit.ui.databinding.TransitFragmentCardBindingImpl;
import com.elterix.transit.ui.databinding.TransitFragmentCardErrorTipsBindingImpl;
import com.elterix.transit.ui.databinding.TransitFragmentCardInfoBindingImpl;
import com.elterix.transit.ui.databinding.TransitFragmentCardMigrationBindingImpl;
import com.elterix.transit.ui.databinding.TransitFragmentCardResultBindingImpl;
import com.elterix.transit.ui.databinding.TransitFragmentCardTradeListBindingImpl;
import com.elterix.transit.ui.databinding.TransitFragmentDeleteCardBindingImpl;
import com.elterix.transit.ui.databinding.TransitFragmentDialogAdvertsBindingImpl;
import com.elterix.transit.ui.databinding.TransitFragmentDialogCallPhoneBindingImpl;
import com.elterix.transit.ui.databinding.TransitFragmentDialogCardRenewalBindingImpl;
import com.elterix.transit.ui.databinding.TransitFragmentDialogConfirmBindingImpl;
import com.elterix.transit.ui.databinding.TransitFragmentDialogInputIdentityBindingImpl;
import com.elterix.transit.ui.databinding.TransitFragmentDialogLoadingBindingImpl;
import com.elterix.transit.ui.databinding.TransitFragmentDialogPayDiscountBindingImpl;
import com.elterix.transit.ui.databinding.TransitFragmentFaqBindingImpl;
import com.elterix.transit.ui.databinding.TransitFragmentFeedbackBindingImpl;
import com.elterix.transit.ui.databinding.TransitFragmentFeedbackCategoryBindingImpl;
import com.elterix.transit.ui.databinding.TransitFragmentFeedbackDetailBindingImpl;
import com.elterix.transit.ui.databinding.TransitFragmentFeedbackListBindingImpl;
import com.elterix.transit.ui.databinding.TransitFragmentFeedbackResultBindingImpl;
import com.elterix.transit.ui.databinding.TransitFragmentHtmlBindingImpl;
import com.elterix.transit.ui.databinding.TransitFragmentInProcessBindingImpl;
import com.elterix.transit.ui.databinding.TransitFragmentMaintenanceApplyRefundResultBindingImpl;
import com.elterix.transit.ui.databinding.TransitFragmentMaintenanceBindingImpl;
import com.elterix.transit.ui.databinding.TransitFragmentMaintenanceDetailBindingImpl;
import com.elterix.transit.ui.databinding.TransitFragmentMaintenanceProgressBindingImpl;
import com.elterix.transit.ui.databinding.TransitFragmentMineBindingImpl;
import com.elterix.transit.ui.databinding.TransitFragmentNoCardBindingImpl;
import com.elterix.transit.ui.databinding.TransitFragmentOrderDetailsBindingImpl;
import com.elterix.transit.ui.databinding.TransitFragmentOrderListBindingImpl;
import com.elterix.transit.ui.databinding.TransitFragmentPaymentBindingImpl;
import com.elterix.transit.ui.databinding.TransitFragmentRechargeBindingImpl;
import com.elterix.transit.ui.databinding.TransitFragmentRechargeResultBindingImpl;
import com.elterix.transit.ui.databinding.TransitFragmentRefundBindingImpl;
import com.elterix.transit.ui.databinding.TransitFragmentServiceNetworkBindingImpl;
import com.elterix.transit.ui.databinding.TransitIncludeErrorNetworkRetryBindingImpl;
import com.elterix.transit.ui.databinding.TransitIncludeErrorServiceRetryBindingImpl;
import com.elterix.transit.ui.databinding.TransitIncludeInputNumberBindingImpl;
import com.elterix.transit.ui.databinding.TransitIncludeOrderDetailsPayInfoBindingImpl;
import com.elterix.transit.ui.databinding.TransitIncludeOrderDetailsRefundInfoBindingImpl;
import com.elterix.transit.ui.databinding.TransitIncludeOrderDetailsRenewalInfoBindingImpl;
import com.elterix.transit.ui.databinding.TransitIncludeTitleBindingImpl;
import com.elterix.transit.ui.databinding.TransitLayoutCardFunctionItemBindingImpl;
import com.elterix.transit.ui.databinding.TransitLayoutCardTradeListItemBindingImpl;
import com.elterix.transit.ui.databinding.TransitLayoutFeedbackListItemBindingImpl;
import com.elterix.transit.ui.databinding.TransitLayoutHelpListItemBindingImpl;
import com.elterix.transit.ui.databinding.TransitLayoutLightToolbarBindingImpl;
import com.elterix.transit.ui.databinding.TransitLayoutMaintenanceDetailBindingImpl;
import com.elterix.transit.ui.databinding.TransitLayoutMaintenanceProgressBindingImpl;
import com.elterix.transit.ui.databinding.TransitLayoutOrderListItemBindingImpl;
import com.elterix.transit.ui.databinding.TransitLayoutPaychannelItemBindingImpl;
import com.elterix.transit.ui.databinding.TransitLayoutRechargeAmountItemBindingImpl;
import com.elterix.transit.ui.databinding.TransitLayoutRefundDetailsItemBindingImpl;
import com.elterix.transit.ui.databinding.TransitLayoutServiceNetworkItemBindingImpl;
import com.elterix.transit.ui.databinding.TransitLayoutServiceNetworkTitleItemBindingImpl;
import com.elterix.transit.ui.databinding.TransitLayoutTransitToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each public method answers one kind of lookup for the data binding library. Any layout or id
 * outside this set gives null or 0 rather than an exception. A known layout whose first view has a
 * null tag throws in both getDataBinder overloads, and a known layout with a mismatched tag throws
 * in the single-view overload.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids run densely from 1 to 56 in the same order as the puts and switch cases. Id 0 is
   * left unused because SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder
   * treats any value above 0 as a known layout. A new layout needs a new constant, a put in the
   * static block, a switch case in the helper its block selects, and a key in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_TRANSITFRAGMENTCARD = 1;

  private static final int LAYOUT_TRANSITFRAGMENTCARDERRORTIPS = 2;

  private static final int LAYOUT_TRANSITFRAGMENTCARDINFO = 3;

  private static final int LAYOUT_TRANSITFRAGMENTCARDMIGRATION = 4;

  private static final int LAYOUT_TRANSITFRAGMENTCARDRESULT = 5;

  private static final int LAYOUT_TRANSITFRAGMENTCARDTRADELIST = 6;

  private static final int LAYOUT_TRANSITFRAGMENTDELETECARD = 7;

  private static final int LAYOUT_TRANSITFRAGMENTDIALOGADVERTS = 8;

  private static final int LAYOUT_TRANSITFRAGMENTDIALOGCALLPHONE = 9;

  private static final int LAYOUT_TRANSITFRAGMENTDIALOGCARDRENEWAL = 10;

  private static final int LAYOUT_TRANSITFRAGMENTDIALOGCONFIRM = 11;

  private static final int LAYOUT_TRANSITFRAGMENTDIALOGINPUTIDENTITY = 12;

  private static final int LAYOUT_TRANSITFRAGMENTDIALOGLOADING = 13;

  private static final int LAYOUT_TRANSITFRAGMENTDIALOGPAYDISCOUNT = 14;

  private static final int LAYOUT_TRANSITFRAGMENTFAQ = 15;

  private static final int LAYOUT_TRANSITFRAGMENTFEEDBACK = 16;

  private static final int LAYOUT_TRANSITFRAGMENTFEEDBACKCATEGORY = 17;

  private static final int LAYOUT_TRANSITFRAGMENTFEEDBACKDETAIL = 18;

  private static final int LAYOUT_TRANSITFRAGMENTFEEDBACKLIST = 19;

  private static final int LAYOUT_TRANSITFRAGMENTFEEDBACKRESULT = 20;

  private static final int LAYOUT_TRANSITFRAGMENTHTML = 21;

  private static final int LAYOUT_TRANSITFRAGMENTINPROCESS = 22;

  private static final int LAYOUT_TRANSITFRAGMENTMAINTENANCE = 23;

  private static final int LAYOUT_TRANSITFRAGMENTMAINTENANCEAPPLYREFUNDRESULT = 24;

  private static final int LAYOUT_TRANSITFRAGMENTMAINTENANCEDETAIL = 25;

  private static final int LAYOUT_TRANSITFRAGMENTMAINTENANCEPROGRESS = 26;

  private static final int LAYOUT_TRANSITFRAGMENTMINE = 27;

  private static final int LAYOUT_TRANSITFRAGMENTNOCARD = 28;

  private static final int LAYOUT_TRANSITFRAGMENTORDERDETAILS = 29;

  private static final int LAYOUT_TRANSITFRAGMENTORDERLIST = 30;

  private static final int LAYOUT_TRANSITFRAGMENTPAYMENT = 31;

  private static final int LAYOUT_TRANSITFRAGMENTRECHARGE = 32;

  private static final int LAYOUT_TRANSITFRAGMENTRECHARGERESULT = 33;

  private static final int LAYOUT_TRANSITFRAGMENTREFUND = 34;

  private static final int LAYOUT_TRANSITFRAGMENTSERVICENETWORK = 35;

  private static final int LAYOUT_TRANSITINCLUDEERRORNETWORKRETRY = 36;

  private static final int LAYOUT_TRANSITINCLUDEERRORSERVICERETRY = 37;

  private static final int LAYOUT_TRANSITINCLUDEINPUTNUMBER = 38;

  private static final int LAYOUT_TRANSITINCLUDEORDERDETAILSPAYINFO = 39;

  private static final int LAYOUT_TRANSITINCLUDEORDERDETAILSREFUNDINFO = 40;

  private static final int LAYOUT_TRANSITINCLUDEORDERDETAILSRENEWALINFO = 41;

  private static final int LAYOUT_TRANSITINCLUDETITLE = 42;

  private static final int LAYOUT_TRANSITLAYOUTCARDFUNCTIONITEM = 43;

  private static final int LAYOUT_TRANSITLAYOUTCARDTRADELISTITEM = 44;

  private static final int LAYOUT_TRANSITLAYOUTFEEDBACKLISTITEM = 45;

  private static final int LAYOUT_TRANSITLAYOUTHELPLISTITEM = 46;

  private static final int LAYOUT_TRANSITLAYOUTLIGHTTOOLBAR = 47;

  private static final int LAYOUT_TRANSITLAYOUTMAINTENANCEDETAIL = 48;

  private static final int LAYOUT_TRANSITLAYOUTMAINTENANCEPROGRESS = 49;

  /**
   * Id 50 is the last one handled by internalGetViewDataBinding0, because (50 - 1) / 50 is 0. The
   * next id gives (51 - 1) / 50 = 1 and so goes to the second helper.
   */
  private static final int LAYOUT_TRANSITLAYOUTORDERLISTITEM = 50;

  private static final int LAYOUT_TRANSITLAYOUTPAYCHANNELITEM = 51;

  private static final int LAYOUT_TRANSITLAYOUTRECHARGEAMOUNTITEM = 52;

  private static final int LAYOUT_TRANSITLAYOUTREFUNDDETAILSITEM = 53;

  private static final int LAYOUT_TRANSITLAYOUTSERVICENETWORKITEM = 54;

  private static final int LAYOUT_TRANSITLAYOUTSERVICENETWORKTITLEITEM = 55;

  /**
   * 56 is the highest internal id and equals the capacity given to INTERNAL_LAYOUT_ID_LOOKUP. (56
   * - 1) / 50 is 1, and ids up to 100 still give 1, so dispatch needs no third helper until the
   * ids pass 100.
   */
  private static final int LAYOUT_TRANSITLAYOUTTRANSITTOOLBAR = 56;

  /**
   * The keys are R.layout resource ids, which are large arbitrary ints, so a SparseIntArray maps
   * them to the small constants above without boxing. The capacity 56 is a sizing hint that
   * matches the number of puts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(56);

  static {
    // Runs once when the class is initialized, before any method can read the table. If a line
    // here is dropped, getDataBinder returns null for that layout even though its switch case
    // still exists, because the lookup yields 0 and the positive check fails.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_fragment_card, LAYOUT_TRANSITFRAGMENTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_fragment_card_error_tips, LAYOUT_TRANSITFRAGMENTCARDERRORTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_fragment_card_info, LAYOUT_TRANSITFRAGMENTCARDINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_fragment_card_migration, LAYOUT_TRANSITFRAGMENTCARDMIGRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_fragment_card_result, LAYOUT_TRANSITFRAGMENTCARDRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_fragment_card_trade_list, LAYOUT_TRANSITFRAGMENTCARDTRADELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_fragment_delete_card, LAYOUT_TRANSITFRAGMENTDELETECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_fragment_dialog_adverts, LAYOUT_TRANSITFRAGMENTDIALOGADVERTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_fragment_dialog_call_phone, LAYOUT_TRANSITFRAGMENTDIALOGCALLPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_fragment_dialog_card_renewal, LAYOUT_TRANSITFRAGMENTDIALOGCARDRENEWAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_fragment_dialog_confirm, LAYOUT_TRANSITFRAGMENTDIALOGCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_fragment_dialog_input_identity, LAYOUT_TRANSITFRAGMENTDIALOGINPUTIDENTITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_fragment_dialog_loading, LAYOUT_TRANSITFRAGMENTDIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_fragment_dialog_pay_discount, LAYOUT_TRANSITFRAGMENTDIALOGPAYDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_fragment_faq, LAYOUT_TRANSITFRAGMENTFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_fragment_feedback, LAYOUT_TRANSITFRAGMENTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_fragment_feedback_category, LAYOUT_TRANSITFRAGMENTFEEDBACKCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_fragment_feedback_detail, LAYOUT_TRANSITFRAGMENTFEEDBACKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_fragment_feedback_list, LAYOUT_TRANSITFRAGMENTFEEDBACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_fragment_feedback_result, LAYOUT_TRANSITFRAGMENTFEEDBACKRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_fragment_html, LAYOUT_TRANSITFRAGMENTHTML);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_fragment_in_process, LAYOUT_TRANSITFRAGMENTINPROCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_fragment_maintenance, LAYOUT_TRANSITFRAGMENTMAINTENANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_fragment_maintenance_apply_refund_result, LAYOUT_TRANSITFRAGMENTMAINTENANCEAPPLYREFUNDRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_fragment_maintenance_detail, LAYOUT_TRANSITFRAGMENTMAINTENANCEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_fragment_maintenance_progress, LAYOUT_TRANSITFRAGMENTMAINTENANCEPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_fragment_mine, LAYOUT_TRANSITFRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_fragment_no_card, LAYOUT_TRANSITFRAGMENTNOCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_fragment_order_details, LAYOUT_TRANSITFRAGMENTORDERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_fragment_order_list, LAYOUT_TRANSITFRAGMENTORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_fragment_payment, LAYOUT_TRANSITFRAGMENTPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_fragment_recharge, LAYOUT_TRANSITFRAGMENTRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_fragment_recharge_result, LAYOUT_TRANSITFRAGMENTRECHARGERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_fragment_refund, LAYOUT_TRANSITFRAGMENTREFUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_fragment_service_network, LAYOUT_TRANSITFRAGMENTSERVICENETWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_include_error_network_retry, LAYOUT_TRANSITINCLUDEERRORNETWORKRETRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_include_error_service_retry, LAYOUT_TRANSITINCLUDEERRORSERVICERETRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_include_input_number, LAYOUT_TRANSITINCLUDEINPUTNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_include_order_details_pay_info, LAYOUT_TRANSITINCLUDEORDERDETAILSPAYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_include_order_details_refund_info, LAYOUT_TRANSITINCLUDEORDERDETAILSREFUNDINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_include_order_details_renewal_info, LAYOUT_TRANSITINCLUDEORDERDETAILSRENEWALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_include_title, LAYOUT_TRANSITINCLUDETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_layout_card_function_item, LAYOUT_TRANSITLAYOUTCARDFUNCTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_layout_card_trade_list_item, LAYOUT_TRANSITLAYOUTCARDTRADELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_layout_feedback_list_item, LAYOUT_TRANSITLAYOUTFEEDBACKLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_layout_help_list_item, LAYOUT_TRANSITLAYOUTHELPLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_layout_light_toolbar, LAYOUT_TRANSITLAYOUTLIGHTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_layout_maintenance_detail, LAYOUT_TRANSITLAYOUTMAINTENANCEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_layout_maintenance_progress, LAYOUT_TRANSITLAYOUTMAINTENANCEPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_layout_order_list_item, LAYOUT_TRANSITLAYOUTORDERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_layout_paychannel_item, LAYOUT_TRANSITLAYOUTPAYCHANNELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_layout_recharge_amount_item, LAYOUT_TRANSITLAYOUTRECHARGEAMOUNTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_layout_refund_details_item, LAYOUT_TRANSITLAYOUTREFUNDDETAILSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_layout_service_network_item, LAYOUT_TRANSITLAYOUTSERVICENETWORKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_layout_service_network_title_item, LAYOUT_TRANSITLAYOUTSERVICENETWORKTITLEITEM);
    // Last entry, internal id 56; the table now holds exactly 56 keys, one per constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transit_layout_transit_toolbar, LAYOUT_TRANSITLAYOUTTRANSITTOOLBAR);
  }

  /**
   * Builds the binding for internal ids 1 to 50, the block getDataBinder routes here when (id - 1)
   * / 50 is 0. Each case compares the tag with the one string its layout carries, then either
   * returns a new binding or throws; no case falls through to the next. The method returns null
   * only for an id that none of the 50 cases names.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_TRANSITFRAGMENTCARD: {
        // equals is called on the literal, not on tag, so a tag that is not a String simply fails
        // the comparison and reaches the throw instead of raising a ClassCastException. The tag is
        // non-null here because getDataBinder already checked it.
        if ("layout/transit_fragment_card_0".equals(tag)) {
          // The binding is built on the component and view passed in, and this method hands it
          // straight back to getDataBinder without keeping a reference.
          return new TransitFragmentCardBindingImpl(component, view);
        }
        // For example, a view for transit_fragment_card tagged "layout/transit_fragment_faq_0"
        // lands here because the tag names another layout. The message quotes the tag received, so
        // the mismatch shows in the stack trace.
        throw new IllegalArgumentException("The tag for transit_fragment_card is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITFRAGMENTCARDERRORTIPS: {
        if ("layout/transit_fragment_card_error_tips_0".equals(tag)) {
          return new TransitFragmentCardErrorTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_fragment_card_error_tips is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITFRAGMENTCARDINFO: {
        if ("layout/transit_fragment_card_info_0".equals(tag)) {
          return new TransitFragmentCardInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_fragment_card_info is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITFRAGMENTCARDMIGRATION: {
        if ("layout/transit_fragment_card_migration_0".equals(tag)) {
          return new TransitFragmentCardMigrationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_fragment_card_migration is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITFRAGMENTCARDRESULT: {
        if ("layout/transit_fragment_card_result_0".equals(tag)) {
          return new TransitFragmentCardResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_fragment_card_result is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITFRAGMENTCARDTRADELIST: {
        if ("layout/transit_fragment_card_trade_list_0".equals(tag)) {
          return new TransitFragmentCardTradeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_fragment_card_trade_list is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITFRAGMENTDELETECARD: {
        if ("layout/transit_fragment_delete_card_0".equals(tag)) {
          return new TransitFragmentDeleteCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_fragment_delete_card is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITFRAGMENTDIALOGADVERTS: {
        if ("layout/transit_fragment_dialog_adverts_0".equals(tag)) {
          return new TransitFragmentDialogAdvertsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_fragment_dialog_adverts is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITFRAGMENTDIALOGCALLPHONE: {
        if ("layout/transit_fragment_dialog_call_phone_0".equals(tag)) {
          return new TransitFragmentDialogCallPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_fragment_dialog_call_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITFRAGMENTDIALOGCARDRENEWAL: {
        if ("layout/transit_fragment_dialog_card_renewal_0".equals(tag)) {
          return new TransitFragmentDialogCardRenewalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_fragment_dialog_card_renewal is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITFRAGMENTDIALOGCONFIRM: {
        if ("layout/transit_fragment_dialog_confirm_0".equals(tag)) {
          return new TransitFragmentDialogConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_fragment_dialog_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITFRAGMENTDIALOGINPUTIDENTITY: {
        if ("layout/transit_fragment_dialog_input_identity_0".equals(tag)) {
          return new TransitFragmentDialogInputIdentityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_fragment_dialog_input_identity is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITFRAGMENTDIALOGLOADING: {
        if ("layout/transit_fragment_dialog_loading_0".equals(tag)) {
          return new TransitFragmentDialogLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_fragment_dialog_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITFRAGMENTDIALOGPAYDISCOUNT: {
        if ("layout/transit_fragment_dialog_pay_discount_0".equals(tag)) {
          return new TransitFragmentDialogPayDiscountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_fragment_dialog_pay_discount is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITFRAGMENTFAQ: {
        if ("layout/transit_fragment_faq_0".equals(tag)) {
          return new TransitFragmentFaqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_fragment_faq is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITFRAGMENTFEEDBACK: {
        if ("layout/transit_fragment_feedback_0".equals(tag)) {
          return new TransitFragmentFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_fragment_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITFRAGMENTFEEDBACKCATEGORY: {
        if ("layout/transit_fragment_feedback_category_0".equals(tag)) {
          return new TransitFragmentFeedbackCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_fragment_feedback_category is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITFRAGMENTFEEDBACKDETAIL: {
        if ("layout/transit_fragment_feedback_detail_0".equals(tag)) {
          return new TransitFragmentFeedbackDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_fragment_feedback_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITFRAGMENTFEEDBACKLIST: {
        if ("layout/transit_fragment_feedback_list_0".equals(tag)) {
          return new TransitFragmentFeedbackListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_fragment_feedback_list is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITFRAGMENTFEEDBACKRESULT: {
        if ("layout/transit_fragment_feedback_result_0".equals(tag)) {
          return new TransitFragmentFeedbackResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_fragment_feedback_result is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITFRAGMENTHTML: {
        if ("layout/transit_fragment_html_0".equals(tag)) {
          return new TransitFragmentHtmlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_fragment_html is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITFRAGMENTINPROCESS: {
        if ("layout/transit_fragment_in_process_0".equals(tag)) {
          return new TransitFragmentInProcessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_fragment_in_process is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITFRAGMENTMAINTENANCE: {
        if ("layout/transit_fragment_maintenance_0".equals(tag)) {
          return new TransitFragmentMaintenanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_fragment_maintenance is invalid. Received: " + tag);
      }
      // The longest layout name still follows the same "layout/<name>_0" pattern that
      // InnerLayoutIdLookup stores as a key, and the two strings must match character for
      // character.
      case  LAYOUT_TRANSITFRAGMENTMAINTENANCEAPPLYREFUNDRESULT: {
        if ("layout/transit_fragment_maintenance_apply_refund_result_0".equals(tag)) {
          return new TransitFragmentMaintenanceApplyRefundResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_fragment_maintenance_apply_refund_result is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITFRAGMENTMAINTENANCEDETAIL: {
        if ("layout/transit_fragment_maintenance_detail_0".equals(tag)) {
          return new TransitFragmentMaintenanceDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_fragment_maintenance_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITFRAGMENTMAINTENANCEPROGRESS: {
        if ("layout/transit_fragment_maintenance_progress_0".equals(tag)) {
          return new TransitFragmentMaintenanceProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_fragment_maintenance_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITFRAGMENTMINE: {
        if ("layout/transit_fragment_mine_0".equals(tag)) {
          return new TransitFragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_fragment_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITFRAGMENTNOCARD: {
        if ("layout/transit_fragment_no_card_0".equals(tag)) {
          return new TransitFragmentNoCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_fragment_no_card is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITFRAGMENTORDERDETAILS: {
        if ("layout/transit_fragment_order_details_0".equals(tag)) {
          return new TransitFragmentOrderDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_fragment_order_details is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITFRAGMENTORDERLIST: {
        if ("layout/transit_fragment_order_list_0".equals(tag)) {
          return new TransitFragmentOrderListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_fragment_order_list is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITFRAGMENTPAYMENT: {
        if ("layout/transit_fragment_payment_0".equals(tag)) {
          return new TransitFragmentPaymentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_fragment_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITFRAGMENTRECHARGE: {
        if ("layout/transit_fragment_recharge_0".equals(tag)) {
          return new TransitFragmentRechargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_fragment_recharge is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITFRAGMENTRECHARGERESULT: {
        if ("layout/transit_fragment_recharge_result_0".equals(tag)) {
          return new TransitFragmentRechargeResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_fragment_recharge_result is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITFRAGMENTREFUND: {
        if ("layout/transit_fragment_refund_0".equals(tag)) {
          return new TransitFragmentRefundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_fragment_refund is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITFRAGMENTSERVICENETWORK: {
        if ("layout/transit_fragment_service_network_0".equals(tag)) {
          return new TransitFragmentServiceNetworkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_fragment_service_network is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITINCLUDEERRORNETWORKRETRY: {
        if ("layout/transit_include_error_network_retry_0".equals(tag)) {
          return new TransitIncludeErrorNetworkRetryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_include_error_network_retry is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITINCLUDEERRORSERVICERETRY: {
        if ("layout/transit_include_error_service_retry_0".equals(tag)) {
          return new TransitIncludeErrorServiceRetryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_include_error_service_retry is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITINCLUDEINPUTNUMBER: {
        if ("layout/transit_include_input_number_0".equals(tag)) {
          return new TransitIncludeInputNumberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_include_input_number is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITINCLUDEORDERDETAILSPAYINFO: {
        if ("layout/transit_include_order_details_pay_info_0".equals(tag)) {
          return new TransitIncludeOrderDetailsPayInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_include_order_details_pay_info is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITINCLUDEORDERDETAILSREFUNDINFO: {
        if ("layout/transit_include_order_details_refund_info_0".equals(tag)) {
          return new TransitIncludeOrderDetailsRefundInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_include_order_details_refund_info is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITINCLUDEORDERDETAILSRENEWALINFO: {
        if ("layout/transit_include_order_details_renewal_info_0".equals(tag)) {
          return new TransitIncludeOrderDetailsRenewalInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_include_order_details_renewal_info is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITINCLUDETITLE: {
        if ("layout/transit_include_title_0".equals(tag)) {
          return new TransitIncludeTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_include_title is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITLAYOUTCARDFUNCTIONITEM: {
        if ("layout/transit_layout_card_function_item_0".equals(tag)) {
          return new TransitLayoutCardFunctionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_layout_card_function_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITLAYOUTCARDTRADELISTITEM: {
        if ("layout/transit_layout_card_trade_list_item_0".equals(tag)) {
          return new TransitLayoutCardTradeListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_layout_card_trade_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITLAYOUTFEEDBACKLISTITEM: {
        if ("layout/transit_layout_feedback_list_item_0".equals(tag)) {
          return new TransitLayoutFeedbackListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_layout_feedback_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITLAYOUTHELPLISTITEM: {
        if ("layout/transit_layout_help_list_item_0".equals(tag)) {
          return new TransitLayoutHelpListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_layout_help_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITLAYOUTLIGHTTOOLBAR: {
        if ("layout/transit_layout_light_toolbar_0".equals(tag)) {
          return new TransitLayoutLightToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_layout_light_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITLAYOUTMAINTENANCEDETAIL: {
        if ("layout/transit_layout_maintenance_detail_0".equals(tag)) {
          return new TransitLayoutMaintenanceDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_layout_maintenance_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITLAYOUTMAINTENANCEPROGRESS: {
        if ("layout/transit_layout_maintenance_progress_0".equals(tag)) {
          return new TransitLayoutMaintenanceProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_layout_maintenance_progress is invalid. Received: " + tag);
      }
      // Internal id 50, the last case of this helper. Ids 51 to 56 are handled only by
      // internalGetViewDataBinding1, so a case for them here would never be reached.
      case  LAYOUT_TRANSITLAYOUTORDERLISTITEM: {
        if ("layout/transit_layout_order_list_item_0".equals(tag)) {
          return new TransitLayoutOrderListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_layout_order_list_item is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches no case, for example 0 or 51. getDataBinder never
    // passes such a value, because its dispatch sends only ids 1 to 50 here.
    return null;
  }

  /**
   * Applies the same tag check and construction as internalGetViewDataBinding0 to internal ids 51
   * to 56. getDataBinder routes these ids here because (id - 1) / 50 is 1 for them; for example id
   * 53 gives 52 / 50 = 1.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // First id of this block, 51, just past the first helper's range.
      case  LAYOUT_TRANSITLAYOUTPAYCHANNELITEM: {
        if ("layout/transit_layout_paychannel_item_0".equals(tag)) {
          return new TransitLayoutPaychannelItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_layout_paychannel_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITLAYOUTRECHARGEAMOUNTITEM: {
        if ("layout/transit_layout_recharge_amount_item_0".equals(tag)) {
          return new TransitLayoutRechargeAmountItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_layout_recharge_amount_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITLAYOUTREFUNDDETAILSITEM: {
        if ("layout/transit_layout_refund_details_item_0".equals(tag)) {
          return new TransitLayoutRefundDetailsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_layout_refund_details_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITLAYOUTSERVICENETWORKITEM: {
        if ("layout/transit_layout_service_network_item_0".equals(tag)) {
          return new TransitLayoutServiceNetworkItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_layout_service_network_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITLAYOUTSERVICENETWORKTITLEITEM: {
        if ("layout/transit_layout_service_network_title_item_0".equals(tag)) {
          return new TransitLayoutServiceNetworkTitleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_layout_service_network_title_item is invalid. Received: " + tag);
      }
      // Id 56, the highest internal id; no case exists beyond it.
      case  LAYOUT_TRANSITLAYOUTTRANSITTOOLBAR: {
        if ("layout/transit_layout_transit_toolbar_0".equals(tag)) {
          return new TransitLayoutTransitToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transit_layout_transit_toolbar is invalid. Received: " + tag);
      }
    }
    // Null for any id outside 51 to 56, as in the first helper.
    return null;
  }

  /**
   * Resolves a single-root view to its binding. For R.layout.transit_fragment_refund the lookup
   * gives 34, and (34 - 1) / 50 = 0 selects internalGetViewDataBinding0. Its case 34 returns a
   * TransitFragmentRefundBindingImpl when the tag is "layout/transit_fragment_refund_0". A
   * resource id not in the table returns null without reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key, which is why no internal id is 0 and the
    // next test requires a value above 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. A null tag throws RuntimeException here, before
      // either helper runs, so the helpers never see null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division groups the ids in blocks of 50: ids 1 to 50 give 0 and ids 51 to 56 give
      // 1. The subtraction keeps 50 in the first block, since 50 / 50 alone would give 1. Any
      // other quotient falls out of the switch to the final return null.
      switch ((localizedLayoutId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unknown resource ids and for any quotient that has no case.
    return null;
  }

  /**
   * Handles layouts whose root is several views. It does the same lookup and the same null-tag
   * check on the first view, but every dispatch case only breaks. For every input it therefore
   * either throws or returns null, so none of these 56 layouts gets a binding through this
   * overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] read below: a null or empty array returns null before the lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the tags on the other views in the array are never
      // read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same null-tag failure as the single-view overload, raised even though this overload
        // returns null for the layout afterwards.
        throw new RuntimeException("view must have a tag");
      }
      // Both cases use the same blocks of 50 as the single-view overload but construct nothing, so
      // control reaches return null.
      switch ((localizedLayoutId - 1) / 50) {
        case 0: {
          break;
        }
        case 1: {
          break;
        }
      }
    }
    return null;
  }

  /**
   * Reverses the tag check by turning a tag string into its R.layout id. For example,
   * "layout/transit_fragment_faq_0" returns R.layout.transit_fragment_faq, while an unknown tag
   * such as "layout/other_0" returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once. HashMap.get(null) would also miss, since no null key is ever
    // put, so the result is the same either way.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A miss yields a null Integer, and testing it before unboxing avoids a NullPointerException.
    // 0 is the value callers receive for any tag this mapper does not know.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name of a binding-property id in InnerBrLookup. Ids 0 to 41 all have names: 20
   * gives "order" and 41 gives "viewModel". Any other id, such as 42 or -1, gets null from
   * SparseArray.get, and that null is returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new one-element list on every call, holding a fresh mapper from the data binding base
   * adapters package as this mapper's dependency. Each caller gets its own list and can change it
   * without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single add that follows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Fully qualified because its simple name, DataBinderMapperImpl, is the same as this class's;
    // a single-type import of that name would clash with the class declared here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the property-name table in a nested class, so its static initializer runs on the first
   * read of sKeys, during the first convertBrIdToString call, rather than when
   * DataBinderMapperImpl itself is initialized.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 42 matches the 42 puts, which cover ids 0 through 41 with no gaps. The names after
     * "_all" are in alphabetical order.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(42);

    static {
      // Id 0 is bound to "_all" rather than to a property name, and convertBrIdToString(0) returns
      // that string.
      sKeys.put(0, "_all");
      sKeys.put(1, "amount");
      sKeys.put(2, "cardConfigInfo");
      sKeys.put(3, "cardDetailsInfo");
      sKeys.put(4, "cardInfo");
      sKeys.put(5, "cardValidityPeriod");
      sKeys.put(6, "cardViewModel");
      sKeys.put(7, "config");
      sKeys.put(8, "detail");
      sKeys.put(9, "errorType");
      sKeys.put(10, "feedbackViewModel");
      sKeys.put(11, "finish");
      sKeys.put(12, "flag");
      sKeys.put(13, "fragment");
      sKeys.put(14, "fragmentNoCard");
      sKeys.put(15, "fragmentRecharge");
      sKeys.put(16, "info");
      sKeys.put(17, "isRefund");
      sKeys.put(18, "isShowRetry");
      sKeys.put(19, "maintenanceViewModel");
      sKeys.put(20, "order");
      sKeys.put(21, "orderNo");
      sKeys.put(22, "orderStatusDescribe");
      sKeys.put(23, "orderViewModel");
      sKeys.put(24, "processDescribe");
      sKeys.put(25, "processTitle");
      sKeys.put(26, "refundAmount");
      sKeys.put(27, "refundInfo");
      sKeys.put(28, "refundOrder");
      sKeys.put(29, "resultDescribe");
      sKeys.put(30, "resultTitle");
      sKeys.put(31, "showDecimal");
      sKeys.put(32, "showEmpower");
      sKeys.put(33, "showRefund");
      sKeys.put(34, "ticket");
      sKeys.put(35, "ticketRepair");
      sKeys.put(36, "ticketViewModel");
      sKeys.put(37, "tips");
      sKeys.put(38, "title");
      sKeys.put(39, "tradeRecord");
      sKeys.put(40, "tradeType");
      // Highest id, 41; convertBrIdToString returns null for 42 and above.
      sKeys.put(41, "viewModel");
    }
  }

  /**
   * Reverse table for getLayoutId, also in a nested class, so it is filled only on the first
   * getLayoutId call that gets past the null check. Its keys are the same tag strings the switch
   * helpers compare against.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 56 is a sizing hint, not a limit. A HashMap given 56 starts with a table of 64 buckets and a
     * resize threshold of 48 at the default load factor 0.75, so the 49th put doubles the table to
     * 128. Every entry stays reachable either way.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(56);

    static {
      // Each key must match, character for character, the literal tested in the matching switch
      // case. If the two differed, getLayoutId would return an id whose getDataBinder call then
      // throws for that same tag.
      sKeys.put("layout/transit_fragment_card_0", R.layout.transit_fragment_card);
      sKeys.put("layout/transit_fragment_card_error_tips_0", R.layout.transit_fragment_card_error_tips);
      sKeys.put("layout/transit_fragment_card_info_0", R.layout.transit_fragment_card_info);
      sKeys.put("layout/transit_fragment_card_migration_0", R.layout.transit_fragment_card_migration);
      sKeys.put("layout/transit_fragment_card_result_0", R.layout.transit_fragment_card_result);
      sKeys.put("layout/transit_fragment_card_trade_list_0", R.layout.transit_fragment_card_trade_list);
      sKeys.put("layout/transit_fragment_delete_card_0", R.layout.transit_fragment_delete_card);
      sKeys.put("layout/transit_fragment_dialog_adverts_0", R.layout.transit_fragment_dialog_adverts);
      sKeys.put("layout/transit_fragment_dialog_call_phone_0", R.layout.transit_fragment_dialog_call_phone);
      sKeys.put("layout/transit_fragment_dialog_card_renewal_0", R.layout.transit_fragment_dialog_card_renewal);
      sKeys.put("layout/transit_fragment_dialog_confirm_0", R.layout.transit_fragment_dialog_confirm);
      sKeys.put("layout/transit_fragment_dialog_input_identity_0", R.layout.transit_fragment_dialog_input_identity);
      sKeys.put("layout/transit_fragment_dialog_loading_0", R.layout.transit_fragment_dialog_loading);
      sKeys.put("layout/transit_fragment_dialog_pay_discount_0", R.layout.transit_fragment_dialog_pay_discount);
      sKeys.put("layout/transit_fragment_faq_0", R.layout.transit_fragment_faq);
      sKeys.put("layout/transit_fragment_feedback_0", R.layout.transit_fragment_feedback);
      sKeys.put("layout/transit_fragment_feedback_category_0", R.layout.transit_fragment_feedback_category);
      sKeys.put("layout/transit_fragment_feedback_detail_0", R.layout.transit_fragment_feedback_detail);
      sKeys.put("layout/transit_fragment_feedback_list_0", R.layout.transit_fragment_feedback_list);
      sKeys.put("layout/transit_fragment_feedback_result_0", R.layout.transit_fragment_feedback_result);
      sKeys.put("layout/transit_fragment_html_0", R.layout.transit_fragment_html);
      sKeys.put("layout/transit_fragment_in_process_0", R.layout.transit_fragment_in_process);
      sKeys.put("layout/transit_fragment_maintenance_0", R.layout.transit_fragment_maintenance);
      sKeys.put("layout/transit_fragment_maintenance_apply_refund_result_0", R.layout.transit_fragment_maintenance_apply_refund_result);
      sKeys.put("layout/transit_fragment_maintenance_detail_0", R.layout.transit_fragment_maintenance_detail);
      sKeys.put("layout/transit_fragment_maintenance_progress_0", R.layout.transit_fragment_maintenance_progress);
      sKeys.put("layout/transit_fragment_mine_0", R.layout.transit_fragment_mine);
      sKeys.put("layout/transit_fragment_no_card_0", R.layout.transit_fragment_no_card);
      sKeys.put("layout/transit_fragment_order_details_0", R.layout.transit_fragment_order_details);
      sKeys.put("layout/transit_fragment_order_list_0", R.layout.transit_fragment_order_list);
      sKeys.put("layout/transit_fragment_payment_0", R.layout.transit_fragment_payment);
      sKeys.put("layout/transit_fragment_recharge_0", R.layout.transit_fragment_recharge);
      sKeys.put("layout/transit_fragment_recharge_result_0", R.layout.transit_fragment_recharge_result);
      sKeys.put("layout/transit_fragment_refund_0", R.layout.transit_fragment_refund);
      sKeys.put("layout/transit_fragment_service_network_0", R.layout.transit_fragment_service_network);
      sKeys.put("layout/transit_include_error_network_retry_0", R.layout.transit_include_error_network_retry);
      sKeys.put("layout/transit_include_error_service_retry_0", R.layout.transit_include_error_service_retry);
      sKeys.put("layout/transit_include_input_number_0", R.layout.transit_include_input_number);
      sKeys.put("layout/transit_include_order_details_pay_info_0", R.layout.transit_include_order_details_pay_info);
      sKeys.put("layout/transit_include_order_details_refund_info_0", R.layout.transit_include_order_details_refund_info);
      sKeys.put("layout/transit_include_order_details_renewal_info_0", R.layout.transit_include_order_details_renewal_info);
      sKeys.put("layout/transit_include_title_0", R.layout.transit_include_title);
      sKeys.put("layout/transit_layout_card_function_item_0", R.layout.transit_layout_card_function_item);
      sKeys.put("layout/transit_layout_card_trade_list_item_0", R.layout.transit_layout_card_trade_list_item);
      sKeys.put("layout/transit_layout_feedback_list_item_0", R.layout.transit_layout_feedback_list_item);
      sKeys.put("layout/transit_layout_help_list_item_0", R.layout.transit_layout_help_list_item);
      sKeys.put("layout/transit_layout_light_toolbar_0", R.layout.transit_layout_light_toolbar);
      sKeys.put("layout/transit_layout_maintenance_detail_0", R.layout.transit_layout_maintenance_detail);
      sKeys.put("layout/transit_layout_maintenance_progress_0", R.layout.transit_layout_maintenance_progress);
      sKeys.put("layout/transit_layout_order_list_item_0", R.layout.transit_layout_order_list_item);
      sKeys.put("layout/transit_layout_paychannel_item_0", R.layout.transit_layout_paychannel_item);
      sKeys.put("layout/transit_layout_recharge_amount_item_0", R.layout.transit_layout_recharge_amount_item);
      sKeys.put("layout/transit_layout_refund_details_item_0", R.layout.transit_layout_refund_details_item);
      sKeys.put("layout/transit_layout_service_network_item_0", R.layout.transit_layout_service_network_item);
      sKeys.put("layout/transit_layout_service_network_title_item_0", R.layout.transit_layout_service_network_title_item);
      // Last of the 56 entries, matching internal id 56.
      sKeys.put("layout/transit_layout_transit_toolbar_0", R.layout.transit_layout_transit_toolbar);
    }
  }
}
