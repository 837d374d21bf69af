/*
 * Single host activity for the SDK's fragments. It reads the card subtype from the launch intent,
 * switches Alipay to sandbox when configured and creates activity-scoped payment view models. When
 * CMB is enabled, it routes CMB responses from new intents and activity results into
 * PaymentViewModel. It registers the network receiver on resume and releases it, along with the
 * CMB API, on destroy.
 */
package com.elterix.transit.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.alipay.sdk.app.EnvUtils;
import com.elterix.transit.Transit;
import com.elterix.transit.TransitLogger;
import com.elterix.transit.model.CardSubType;
import com.elterix.transit.ui.card.pay.PaymentViewModel;
import com.elterix.transit.ui.card.pay.SePayViewModel;
import com.elterix.transit.ui.utils.network.NetworkChangeReceiver;

public class TransitActivity extends AppCompatActivity {

    private PaymentViewModel paymentViewModel;
    private SePayViewModel sePayViewModel;

    private CardSubType cardSubType;
    private CmpHandler cmbHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the intent has no "cardSubType" extra; fragments copy this value when they
        // attach.
        cardSubType = (CardSubType) getIntent().getSerializableExtra("cardSubType");
        // The Alipay environment is chosen before any payment setup in this method runs.
        if (Transit.getConfiguration().isSandBoxEnabled()) {
            // 开启沙箱
            EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX);
        }
        setContentView(R.layout.transit_activity_transit);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setAllowEnterTransitionOverlap(false);
            getWindow().setAllowReturnTransitionOverlap(true);
        }

        // Scoped to this activity, so fragments that ask a provider on the same activity get these
        // same instances.
        paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        sePayViewModel = new ViewModelProvider(this).get(SePayViewModel.class);
        if (Transit.getConfiguration().isCMBEnabled()) {
            cmbHandler = new CmpHandler(response -> paymentViewModel.setCmbResponse(response));
            // init also handles the current intent, so a CMB response carried by it reaches
            // paymentViewModel right away.
            cmbHandler.init(this);
        }
        sePayViewModel.prepareSePayment(this);

    }

    @Nullable
    public CmpHandler getCmbHandler() {
        return cmbHandler;
    }

    @Override
    protected void onResume() {
        super.onResume();
        TransitLogger.d("TransitActivity onResume");
        NetworkChangeReceiver.registerReceiver(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the launch one.
        setIntent(intent);
        if (cmbHandler != null) {
            cmbHandler.handlerIntent(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is offered to the CMB handler first, since it
        // may carry a CMB app response.
        if (cmbHandler != null) {
            cmbHandler.handlerIntent(data);
        }
        // A fragment's own request comes back under the result registry's code (above 16 bits) and has
        // reached it already; only what the activity started (UnionPay's payment) is handed on.
        if (requestCode <= 0xffff) getSupportFragmentManager().findFragmentById(R.id.navHostFragment).getChildFragmentManager()
                .getFragments().forEach(fragment -> fragment.onActivityResult(requestCode, resultCode, data));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration done on each onResume.
        NetworkChangeReceiver.unRegisterReceiver(this);
        if (cmbHandler != null) {
            cmbHandler.destroy();
        }
    }

    public CardSubType getCardSubType() {
        return cardSubType;
    }

    public void setCardSubType(CardSubType cardSubType) {
        this.cardSubType = cardSubType;
    }
}
