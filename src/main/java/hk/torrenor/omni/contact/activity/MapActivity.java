package hk.torrenor.omni.contact.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.activity.OmniBaseActivity;
import hk.torrenor.omni.utils.ConstantLib;

import java.util.Locale;

/**
 * Shows where a shop is: its name, address and coordinates. No map library is bundled, so the map
 * button hands the coordinates to a map app with a geo: intent.
 */
public class MapActivity extends OmniBaseActivity {
    private double latitude;
    private double longitude;
    private String shopAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_activity);

        Intent intent = getIntent();
        latitude = intent.getDoubleExtra(ConstantLib.GEOMETRY_LATITUDE_GOOGLE_MAP, 0);
        longitude = intent.getDoubleExtra(ConstantLib.GEOMETRY_LONGITUDE_GOOGLE_MAP, 0);
        shopAddress = intent.getStringExtra(ConstantLib.SHOPADDRESS);

        ((TextView) findViewById(R.id.TitleTv)).setText(intent.getStringExtra(ConstantLib.HEADER));
        // The calendar passes no shop name, so the row is hidden there.
        String shopName = intent.getStringExtra(ConstantLib.SHOPLOCATION);
        TextView shopNameTv = (TextView) findViewById(R.id.shopNameTv);
        shopNameTv.setText(shopName);
        shopNameTv.setVisibility(shopName == null ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.shopAddressTv)).setText(shopAddress);
        ((TextView) findViewById(R.id.coordinateTv)).setText(String.format(Locale.US, "%.6f, %.6f", latitude, longitude));

        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.openMapButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMapApp();
            }
        });
    }

    /**
     * The pin is labelled with the address. Nothing happens when no app handles geo: links.
     */
    private void openMapApp() {
        String coordinates = String.format(Locale.US, "%f,%f", latitude, longitude);
        String label = shopAddress == null ? "" : "(" + Uri.encode(shopAddress) + ")";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + coordinates + "?q=" + coordinates + label));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }
}
