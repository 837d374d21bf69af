/*
 * Overrides getEntry to return LoginApp and takes all other behaviour from ReactEnterActivity.
 */
package com.fenrerel.ecard;

public class LoginActivity extends ReactEnterActivity {
    @Override
    public String getEntry() {
        return "LoginApp";
    }
}
