/*
 * Runs a phone-verification flow in three panels shown one after another. Requesting a code calls
 * ECardModel.registerCheck, keeps the returned id in verifyId, swaps the phone panel for the code
 * panel and starts a 60-second MyCount countdown. Submitting the code calls registerVerify with
 * that id and the saved phone, and on success it shows the password panel. The countdown controls
 * the title-right view, which stays unclickable until the countdown ends, so a resend needs the
 * timer to finish or a later error. onDestroy cancels the timer before clearing the view fields.
 */
package com.fenrerel.ecard.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrerel.activities.BaseActivity;
import com.fenrerel.ecard.R;
import com.fenrerel.ecard.models.ECardModel;
import com.fenrerel.ecard.models.vos.RegisterVerify;
import com.fenrerel.interfaces.IRequestResult;
import com.fenrerel.utils.Alert;

import java.util.HashMap;
import java.util.Map;

public class RegisterCheckActivity extends BaseActivity implements View.OnClickListener {
    private Button getCheckNum;
    private Button submti;
    private Button register;
    private Button toggleButton;

    private EditText phoneNum;
    private EditText checkNum;
    private EditText password;

    private View checkContainer;
    private View inputCheckContainer;
    private View passwordContainer;
    
    private String phone;
    /**
     * Id returned by registerCheck. registerVerify sends it, so the code step depends on a
     * successful code request first.
     */
    private int verifyId;
    
    private String oldPwd;
    private String newPwd;
    private  Map<String, Object> value;
    private TextView timeDown;
    private View titleRight;
    private MyCount count;
    @Override
    protected void onDestroy() {
     // The timer is cancelled first because its callbacks write to titleRight and timeDown.
     if (count != null) {
         count.cancel();
     }
     this.getCheckNum = null;
     this.submti = null;
     this.register = null;
     this.toggleButton = null;

     this.phoneNum = null;
     this.checkNum = null;
     this.password = null;

     this.checkContainer = null;
     this.inputCheckContainer = null;
     this.passwordContainer = null;
        super.onDestroy();
    }

    @Override
    protected void onSetContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register_check);
        initView();
    }

    private void initView() {
        getCheckNum = (Button) findViewById(R.id.get_check_num);
        submti = (Button) findViewById(R.id.sub);
        register = (Button) findViewById(R.id.register_btn);
        toggleButton = (Button) findViewById(R.id.toggle_button);
        
        phoneNum = (EditText) findViewById(R.id.phone);
        checkNum = (EditText) findViewById(R.id.check_num);
        password = (EditText) findViewById(R.id.password);
        
        checkContainer = findViewById(R.id.check_container);
        inputCheckContainer = findViewById(R.id.input_check_container);
        passwordContainer = findViewById(R.id.password_container);

        titleRight = findViewById(R.id._title_right);
        timeDown = (TextView) findViewById(R.id._id_ok);
        
        getCheckNum.setOnClickListener(this);
        submti.setOnClickListener(this);
        register.setOnClickListener(this);
        toggleButton.setOnClickListener(this);
        titleRight.setOnClickListener(this);
        
        // Resend stays disabled until a countdown finishes, or until a request fails after a
        // countdown has run. Only the phone panel is visible at first.
        titleRight.setClickable(false);
        
        inputCheckContainer.setVisibility(View.GONE);
        passwordContainer.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
        case R.id._title_right:
        	// The title-right view and the get-code button do the same thing: send the current
        	// phone text and block resend again.
        	phone = phoneNum.getText().toString();
	        registerCheck(phone);
	        titleRight.setClickable(false);
	        break;
        case R.id.get_check_num:
        	phone = phoneNum.getText().toString();
        	registerCheck(phone);
        	titleRight.setClickable(false);
            break;
        case R.id.sub:
            String code = checkNum.getText().toString();
            registerVerify(code);
            
            break;
        case R.id.register_btn:
        	newPwd = password.getText().toString();
            break;
        case R.id.toggle_button:
            // The label doubles as state: 显示 means the text is hidden, so a tap reveals it and
            // relabels the button.
            if (toggleButton.getText().toString().equals("显示")) {
                toggleButton.setText("隐藏");
                password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                toggleButton.setText("显示");
                password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD + InputType.TYPE_CLASS_TEXT);
            }
            break;
        }
    }

    private void registerCheck(final String phone) {
        ECardModel.getInstance().registerCheck(phone, new IRequestResult<Integer>() {

            @Override
            public void onRequestSuccess(Integer result) {
                verifyId = result;
                inputCheckContainer.setVisibility(View.VISIBLE);
                checkContainer.setVisibility(View.GONE);
            	// 60*1000 ms in 1000 ms steps gives about one tick per second. A new timer is made
            	// on each success.
            	count = new MyCount(60*1000, 1000);
            	count.start();
            }

            @Override
            public void onRequestError(String errMsg, boolean isNetworkError) {
                Alert.showShortToast(errMsg);
                // Resend is re-enabled only if a countdown was created earlier. On a failed first
                // request the get-code button is still visible for a retry.
                if (count != null) {
                    titleRight.setClickable(true);
                }
            }
        });
    }
    
    private void registerVerify(String code){
    	ECardModel.getInstance().registerVerify(this, verifyId, phone, code, new IRequestResult<RegisterVerify>() {

			@Override
			public void onRequestSuccess(RegisterVerify result) {
				// Success moves to the password panel and hides the title-right view, so no
				// further resend is offered. The returned phone, password and user id are kept in
				// value and oldPwd.
				inputCheckContainer.setVisibility(View.GONE);
				passwordContainer.setVisibility(View.VISIBLE);
				titleRight.setVisibility(View.GONE);
				value = new HashMap<String, Object>();
				value.put("phone", result.phone);
				value.put("pass", result.password);
				value.put("userid", result.userid);
				oldPwd = result.password;
			}

			@Override
			public void onRequestError(String errMsg, boolean isNetworkError) {
				Alert.showShortToast(errMsg);
			}
		});
    }

    /**
     * Shows the remaining whole seconds in timeDown on each tick, so 59400 ms left shows (59). On
     * finish it restores the plain resend text and makes title-right clickable.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
        	titleRight.setClickable(true);
        	timeDown.setText("重发验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
        	timeDown.setText("("+millisUntilFinished/1000+")重发验证码");
        }

    }
}
