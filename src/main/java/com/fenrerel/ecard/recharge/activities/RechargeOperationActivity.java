/*
 * Runs an NFC card top-up or annual validity check on one screen. onSetContent reads the intent
 * extras to choose a command, which is the work done when a card is tapped, and a back behaviour,
 * then shows the init fragment. Each tap reaching onNfcAdapter shows a writing fragment and runs
 * the current command. ChargeApi callbacks then move the screen to success, failure or a re-tap
 * confirmation through changeState, which swaps the fragment in R.id.container. The command, order
 * fields and rechargeBack are shared fields that callbacks replace as the flow advances.
 */
package com.fenrerel.ecard.recharge.activities;

import android.content.Intent;
import android.os.Bundle;

import com.fenrerel.ecard.R;
import com.fenrerel.ecard.recharge.models.RechargeOrderModel;
import com.fenrerel.ecard.recharge.models.vos.RechargeVo;
import com.fenrerel.interfaces.DialogListener;
import com.fenrerel.utils.Alert;
import com.fenrerel.utils.FragmentUtil;
import com.ixtanix.auto.DMActivity;
import com.ixtanix.core.DMAccount;
import com.ixtanix.helper.a.Model;
import com.ixtanix.http.api.a.JobSuccess;
import com.jallania.zoom.nfc.NfcAdapterListener;
import com.jallania.zoom.nfc.NfcException;
import com.jallania.zoom.nfc.NfcModel;
import com.jallania.zoom.nfc.NfcTagAdapter;
import com.jallania.zoom.nfc.adapters.IsoDepTagAdapter;
import com.jallania.zoom.nfc.card.cpu.CardReader;
import com.jallania.zoom.nfc.card.cpu.CpuCardModel;
import com.cyrobex.lib_cyrobex.ChargeApi;
import com.cyrobex.lib_cyrobex.ResultRetrun;
import com.cyrobex.lib_cyrobex.ValidateResultRetrun;

import java.io.IOException;

import zenmeza.RechargeModel;
import zenmeza.fragments.NfcErrorFragment;
import zenmeza.fragments.NfcInitFragment;
import zenmeza.fragments.NfcStatusErrorFragment;
import zenmeza.fragments.NfcSuccessFragment;
import zenmeza.fragments.NfcWritingFragment;

/**
 * Nfc充值年审Activity
 */
public class RechargeOperationActivity extends DMActivity implements NfcAdapterListener {

	/**
	 * 充值结果回调
	 */
	private ResultRetrun resultRetrun = new ResultRetrun() {

		@Override
		public void result(int resultCode, String message, String castID, String money, String nash) {
			// A success callback ends the flow, and the success state also turns the back action
			// into a plain exit.
			changeState(new RechargeSuccessState("充值成功", false));
		}

		@Override
		public void fail(int code, String message) {
			// Code 20001 skips the fail screen: closing the alert calls super.finish directly,
			// bypassing the overridden finish and its exit prompt.
			if(code == 20001 ){
				Alert.alert(RechargeOperationActivity.this,"温馨提示",message+",请在卟噔记录内再次充值",new DialogListener() {
					@Override
					public void onDialogButton(int id) {
						RechargeOperationActivity.super.finish();
					}
				});
			}else {
				changeState(new RechargeFailState(code, String.format("错误码:%d 原因:%s", code, message)));
			}
		}

		@Override
		public void confirmResult(String message) {
			// The message is kept in transIndex and the command is swapped, so the next tap
			// through onNfcAdapter runs RechargeConfirmCommand instead of repeating the recharge.
			transIndex = message;
			command = new RechargeConfirmCommand();
			changeState(RECHARGE_CONFIRM);
		}

	};

	private RechargeModel rechargeModel = new RechargeModel();

	private int type;

	/**
	 * Only changeState writes this, and each state draws its own fragment in handle.
	 */
	private RechargeState currentState;
	private RechargeState INIT_STATE = new RechargeInitState();
	private RechargeState RECHARGE_CONFIRM = new RechargConfirmState();
	/**
	 * Work run on each card tap. It is set in onSetContent and replaced by onGetList and
	 * confirmResult.
	 */
	private RechargeCommand command;

	@Model
	private RechargeOrderModel orderModel;

	private CpuCardModel cpuCardModel;

	/**
	 * Decides what finish does. It starts as ConfirmBack for recharges and becomes NormalBack once
	 * a success or failure screen is shown.
	 */
	private RechargeBack rechargeBack;

	String orderId;
	String loginNamw;
	String amount;
	String cardNo;
	String transIndex;

	ChargeApi api;

	@Override
	protected void onSetContent(Bundle savedState) {
		setContentView(R.layout.activity_recharge_operation);
		api = new ChargeApi(this);
		model = new NfcModel(this, new IsoDepTagAdapter.Factory());
		// Detected tags are reported back to this activity through onNfcAdapter.
		model.setAdapterListener(this);

		Bundle b = getIntent().getExtras();
		if (b != null) {
			// There are three entry modes: extras with type give a known order to write, extras
			// without type give an annual check of cardNo, and no extras mean the order must first
			// be looked up from the card.
			if (b.containsKey("type")) {
				type = b.getInt("type");
				
				orderId = b.getString("orderId");
				loginNamw = DMAccount.get().getId();
				amount = b.getString("amount");
				cardNo = b.getString("cardNo");

				setTitle("贴卡卟噔");
				command = new RechargeSelfCommand();
				rechargeBack = new ConfirmBack();

			}else {
				setTitle("贴卡年审");

				cardNo = b.getString("cardNo");
				
				command = new ExamCommand();
				rechargeBack = new NormalBack();

			}
		} else {
			setTitle("贴卡卟噔");

			command = new RechargeOtherCommand();
			rechargeBack = new ConfirmBack();
		}

		changeState(INIT_STATE);

	}

	/**
	 * Handles the server reply to the lookup started by RechargeOtherCommand. A null reply or zero
	 * fee closes the activity without a prompt. The fee is divided by 100 and formatted to two
	 * decimals, so 1234 gives amount "12.34". The order found then runs the self-recharge command
	 * at once rather than waiting for another tap.
	 */
	@JobSuccess("recharge/otherList")
	public void onGetList(RechargeVo vo) {
		if(vo == null || vo.getFee() == 0){
			Alert.showShortToast("没有找到订单");
			super.finish();
			return;
		}
		cardNo = vo.getCardId();
		loginNamw = DMAccount.get().getAccount();
		amount =  String.format("%.2f",vo.getFee()/100f);
		orderId = vo.getTyId();
		type = 1;
		
		command = new RechargeSelfCommand();
		command.writeCard();

	}

	/**
	 * Replaces the state and renders it immediately; no transition is checked, so any state may
	 * follow any other.
	 */
	private void changeState(RechargeState state) {
		currentState = state;
		currentState.handle();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		model.onNewIntent(intent);
	}

	/**
	 * NFC设备
	 */
	private NfcModel model;

	@Override
	protected void onResume() {
		model.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		model.onPause(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		model.destroy();
		super.onDestroy();
	}

	@Override
	public void onNfcAdapter(NfcTagAdapter adapter) {
		// The writing fragment goes up first, and the command's callbacks later replace it with a
		// result state.
		changeState(new RechargingState(command.getMessage()));
		command.writeCard();
	}

	public class RechargeInitState implements RechargeState {
		@Override
		public void handle() {
			FragmentUtil.replaceFragment(RechargeOperationActivity.this, R.id.container, new NfcInitFragment(), false, false);
		}
	}

	public class RechargeSelfCommand implements RechargeCommand {

		@Override
		public void writeCard() {
			// Sends the tag intent and order fields to the charge library, and the outcome returns
			// through resultRetrun.
			rechargeModel.startRecharge(api, model.getIntent(), type, orderId, loginNamw, amount, cardNo, resultRetrun);
		}

		@Override
		public String getMessage() {
			return "充值中...";
		}

	}

	public class ExamCommand implements RechargeCommand {

		@Override
		public void writeCard() {
			// Validation sends only cardNo with the tag intent, and both outcomes reach states
			// built for exam results.
			rechargeModel.validate(api, cardNo, model.getIntent(), RechargeOperationActivity.this, new ValidateResultRetrun() {
				
				@Override
				public void validateResult(int resultCode, String cardType, String cardState, String userType,
						String idInfo) {
					changeState(new RechargeSuccessState("年审成功", true));
				}
				
				@Override
				public void fail(int returnCode, String reason) {
					changeState(new RechargeFailState(returnCode, String.format("错误码:%d 原因:%s", returnCode, reason)));
				}
			});// 验证有效期
		}

		@Override
		public String getMessage() {
			return "年审中...";
		}
	}

	public class RechargeOtherCommand implements RechargeCommand {

		@Override
		public void writeCard() {
			try {
				// Reads the card files and random value that the lookup request needs, and the
				// reply arrives in onGetList. On a read error a toast asks for a re-tap and the
				// writing fragment stays shown. The tag connection is closed in every case.
				cpuCardModel = new CpuCardModel((IsoDepTagAdapter) model.getAdapter());
				CardReader.ChargeInfo info = cpuCardModel.getOtherRechargeInfo();

				orderModel.otherList(info.file05, info.file15, info.random);
			} catch (IOException e) {
				Alert.showShortToast("请重新贴卡");
			} catch (NfcException e) {
				Alert.showShortToast("请重新贴卡");
			} finally {
				model.close();
			}
		}

		@Override
		public String getMessage() {
			return "充值中...";
		}

	}

	public class RechargeConfirmCommand implements RechargeCommand {

		@Override
		public void writeCard() {
			// This is the second pass after confirmResult. It reports through the same
			// resultRetrun, so it ends like a normal recharge.
			rechargeModel.confirm(api, model.getIntent(), cardNo, resultRetrun);
		}

		@Override
		public String getMessage() {
			return "充值中...";
		}

	}

	public class RechargConfirmState implements RechargeState {

		@Override
		public void handle() {
			// Asks for a re-tap while leaving rechargeBack unchanged, so leaving from here still
			// asks for confirmation.
			FragmentUtil.replaceFragment(RechargeOperationActivity.this, R.id.container, new NfcErrorFragment().setMessage("写卡未完成，为避免订单异常，请重新贴卡进入充值检测流程"), false, false);
		}

	}

	public class RechargeFailState implements RechargeState {

		private String error;
		private int code;

		public RechargeFailState(int code, String error) {
			this.error = error;
			this.code = code;
		}

		@Override
		public void handle() {

			// Once an error is shown, back exits without a prompt.
			rechargeBack = new NormalBack();

			// Code 20004 shows the status error screen with the card, amount and order. Code 20006
			// gets a fixed message, and other codes show the formatted code and reason.
			if (code == 20004) {
				FragmentUtil.replaceFragment(RechargeOperationActivity.this, R.id.container, new NfcStatusErrorFragment().setReason(error).init(cardNo, amount, orderId, "充值失败"), false, false);
			} else {
				if (code == 20006) {
					error = "修改有效期申请失败，请在\"卟噔记录\"中查看订单是否已完成";
				} else if (code == 20004) {
					error = "该卡无可操作订单，请在\"卟噔记录\"中查看订单详情";
				}
				FragmentUtil.replaceFragment(RechargeOperationActivity.this, R.id.container, new NfcErrorFragment().setMessage(error), false, false);
			}
		}

	}

	public class RechargingState implements RechargeState {

		private String message;

		public RechargingState(String message) {
			this.message = message;
		}

		@Override
		public void handle() {
			FragmentUtil.replaceFragment(RechargeOperationActivity.this, R.id.container, new NfcWritingFragment().setMessage(message), false, false);
		}

	}

	public class RechargeSuccessState implements RechargeState {

		private String message;
		private boolean exam;

		public RechargeSuccessState(String message, boolean exam) {
			this.message = message;
			this.exam = exam;
		}

		@Override
		public void handle() {

			// The exam flag is true only for results from ExamCommand.
			rechargeBack = new NormalBack();
			FragmentUtil.replaceFragment(RechargeOperationActivity.this, R.id.container, new NfcSuccessFragment().init(cardNo, amount, orderId, message).setExam(exam), false, false);
		}

	}

	public interface RechargeCommand {
		void writeCard();

		String getMessage();
	}

	public interface RechargeState {
		void handle();

	}

	@Override
	public void finish() {
		// Every ordinary close goes through rechargeBack, while paths that must leave
		// unconditionally call super.finish.
		rechargeBack.back();
	}

	public class ConfirmBack implements RechargeBack{

		@Override
		public void back() {
			// Only the OK button, labelled to continue exiting, closes the activity; cancel keeps
			// the screen open for another tap.
			Alert.confirm(RechargeOperationActivity.this, "写卡未完成，请重新帖卡！如退出页面将导致订单异常", new DialogListener() {
				@Override
				public void onDialogButton(int id) {
					if (id == R.id._id_ok) {
						RechargeOperationActivity.super.finish();
					}
				}
			}).setOkText("继续退出").setCancelText("暂不退出");
		}
	}

	public class NormalBack implements RechargeBack{

		@Override
		public void back() {
			RechargeOperationActivity.super.finish();
		}
	}

	public interface RechargeBack{
		void back();
	}
}
