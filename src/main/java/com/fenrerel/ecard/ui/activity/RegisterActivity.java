/*
 * Collects a phone number and password for a new account and submits them to UserModel. Both the
 * register button and the keyboard action on the password field run doRegister, which validates
 * the input and shows a wait dialog before sending the request. The result arrives through
 * onRegisterSuccess, which is bound to the "pass_api/register" notification on this @Observer
 * class. It rebroadcasts the entered credentials as "register_success" and closes the screen.
 */
package com.fenrerel.ecard.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrerel.activities.BaseActivity;
import com.fenrerel.auto.NotificationMethod;
import com.fenrerel.auto.Observer;
import com.fenrerel.auto.tools.Notifier;
import com.fenrerel.ecard.R;
import com.fenrerel.ecard.user.UserModel;
import com.fenrerel.mvc.ModelHelper;
import com.fenrerel.utils.Alert;
import com.fenrerel.utils.KeyboardUtil;
import com.fenrerel.utils.MD5Util;
import com.fenrerel.utils.ValidateUtil;

@Observer
public class RegisterActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    private Button btnRegister;

    private EditText _txtUserName, _txtPassword;

    /**
     * Hold the trimmed input from the last doRegister, so onRegisterSuccess can pass it on after
     * the request returns.
     */
    private String username, password;

    @Override
    protected void onSetContent(Bundle savedInstanceState) {
        setContentView(R.layout.register_step1);
        setTitle("注册新用户");
        btnRegister = (Button) findViewById(R.id.register_btn);
        btnRegister.setOnClickListener(this);
        _txtUserName = (EditText) findViewById(R.id.username);
        _txtPassword = (EditText) findViewById(R.id.password);
        btnRegister.setText("注册");
        _txtPassword.setOnEditorActionListener(this);
        KeyboardUtil.showSoftKeyboard(this, _txtUserName);
        toggleButton = (Button) findViewById(R.id.toggle_button);
        toggleButton.setOnClickListener(this);
    }

    Button toggleButton;

    public void nextStep(String username, String password) {
        Alert.showShortToast("注册成功");
        Intent intent = new Intent();
        intent.putExtra("username", username);
        intent.putExtra("password", password);
        setResult(RESULT_OK, intent);
        finish();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toggle_button) {
            // The button's own label is the state: 显示 means the password is hidden now, so a tap
            // reveals it and relabels the button to 隐藏, and the reverse.
            if (toggleButton.getText().toString().equals("显示")) {
                toggleButton.setText("隐藏");
                _txtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                toggleButton.setText("显示");
                _txtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD + InputType.TYPE_CLASS_TEXT);
            }
        } else {
            doRegister();
        }

    }

    private void doRegister() {
        username = _txtUserName.getText().toString().trim();
        password = _txtPassword.getText().toString().trim();
        // Checks run in order and stop at the first failure: empty account, empty password, not a
        // mobile number, then a trimmed password length outside 6 to 20. For example, a
        // 5-character password gets the minimum-length warning and nothing is sent.
        if (TextUtils.isEmpty(username)) {
            Alert.showShortToast("请输入账号");
        } else if (TextUtils.isEmpty(password)) {
            Alert.showShortToast("请输入密码");
        } else if (!ValidateUtil.isMobile(username)) {
            Alert.showShortToast("请输入手机号码");
        } else {
            int len = password.length();
            if (len < 6) {
                Alert.showShortToast("密码至少必须有6位");
            } else if (len > 20) {
                Alert.showShortToast("密码不能超过20位");
            } else {
                Alert.wait(this, R.string.waiting_register);
                KeyboardUtil.hideSoftKeyboard(this, _txtPassword);
                // Only the value from MD5Util.md5Appkey reaches UserModel, while the plain
                // password stays in the field for the success notification.
                String pwd = MD5Util.md5Appkey(password);
                ModelHelper.getModel(UserModel.class).register(username, pwd);
            }
        }
    }

    @NotificationMethod("pass_api/register")
    public void onRegisterSuccess(Object ret) {
        Notifier.notifyObservers("register_success", username, password);
        finish();
    }

    @Override
    public void finish() {
        // Every call to finish hides the keyboard, including the one after a successful
        // registration.
        KeyboardUtil.hideSoftKeyboard(this, _txtUserName);
        super.finish();
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any editor action on the password field submits the form and is reported as handled.
        doRegister();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancels any wait dialog from doRegister that is still showing when the screen is
        // destroyed.
        Alert.cancelWait();
        super.onDestroy();
    }

}
