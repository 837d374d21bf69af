/*
 * Hosts the React screen "Forget", naming it as both the entry and the main component.
 */
package com.fenrerel.ecard.account;

import com.fenrerel.ecard.ReactEnterActivity;

public class AccountForgetActivity extends ReactEnterActivity {

    @Override
    public String getEntry() {
        return "Forget";
    }

    @Override
    protected String getMainComponentName() {
        return "Forget";
    }
}
