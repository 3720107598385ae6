/*
 * Stand-in for the premium helper's offering screen (com.zipoapps, not served): shows the layout
 * the app configured with the main offer. Billing is a stand-in too: buying answers unpaid.
 */
package com.zipoapps.premiumhelper.ui.startlikepro;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.draviza.imagestitchingapp.R;

import premium.AppComponent;
import premium.HelperConfig;
import premium.Offer;

public class StartLikeProActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent helper = AppComponent.a_2.a();
        setContentView(helper.configuration.startLikeProLayouts[0]);
        Offer offer = helper.p.m.get(helper.config.get(HelperConfig.MAIN_SKU));
        ((TextView) findViewById(R.id.start_like_pro_price)).setText(
                offer != null ? offer.skuDetails.getPrice() : helper.config.get(HelperConfig.MAIN_SKU));
        findViewById(R.id.start_like_pro_buy).setOnClickListener(v ->
                Toast.makeText(this, R.string.purchase_unavailable, Toast.LENGTH_SHORT).show());
        findViewById(R.id.start_like_pro_close).setOnClickListener(v -> finish());
    }
}
