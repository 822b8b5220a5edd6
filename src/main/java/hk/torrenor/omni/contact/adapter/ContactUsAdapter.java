/*
 * ListView adapter for a brand's shops. Each row shows the shop address and has two buttons. The
 * call button asks the host activity for the call permission and, once it is granted, dials the
 * shop. The map button opens MapActivity with the shop's address, location and coordinates. Both
 * buttons log analytics events tagged with the brand code given to the constructor.
 */
package hk.torrenor.omni.contact.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import hk.torrenor.omni.contact.activity.MapActivity;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.activity.OmniBaseXmppActivity;
import hk.torrenor.omni.general.interfaces.RequestPermissionCallback;
import hk.torrenor.omni.utils.Commons;
import hk.torrenor.omni.utils.ConstantLib;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.internal.ShopResponseBean;

public class ContactUsAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private List<ShopResponseBean> list;
    private int selectPosition = 0;
    private String brandCode;

    public ContactUsAdapter(Context ctx, List<ShopResponseBean> arraylist, String brand) {
        mContext = ctx;
        list = arraylist;
        brandCode = brand;
        inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The row count follows the list passed in, which the adapter shares with its caller and
        // does not copy; a null list fails here.
        return list.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the position itself, boxed, not the shop at that position.
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {

            // Inflated with no parent, so the layout_ attributes of the row's root element are
            // ignored.
            convertView = inflater.inflate(R.layout.contact_us_item, null);
            holder = new ViewHolder();

            holder.textView = (TextView) convertView.findViewById(R.id.textView);
            holder.callBtn = (ImageButton) convertView.findViewById(R.id.callBtn);
            holder.mapBtn = (ImageButton) convertView.findViewById(R.id.mapBtn);

            convertView.setTag(holder);

        } else {
            // A recycled row reuses its holder, so only the text and the listeners below have to
            // be refreshed.
            holder = (ViewHolder) convertView.getTag();
        }
        // Concatenation renders a null address as the text null instead of throwing.
        holder.textView.setText(list.get(position).ShopAddress + "");
        // Listeners are replaced on every getView call because recycled rows would otherwise keep
        // the position captured for an earlier row.
        holder.callBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an OmniBaseXmppActivity can run the permission request; with any other
                // context, the tap does nothing.
                if (mContext instanceof OmniBaseXmppActivity) {
                    ((OmniBaseXmppActivity) mContext).requestPermission(Manifest.permission.CALL_PHONE, new RequestPermissionCallback() {
                        @Override
                        public void requestGranted() {
                            try {
                                Commons.trackGoogleAnalytics(mContext, "Contact", "View_phone", brandCode, 0L);
                                Commons.addDataLog(mContext, "Contact", "", "Home", 2, "Contact", "Listing", "Click call button", "", brandCode, "", "");

                                // ACTION_CALL dials immediately without showing the dialer, which
                                // is why the CALL_PHONE grant comes first.
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + list.get(position).ShopPhone));
                                mContext.startActivity(intent);
                            } catch (SecurityException se) {
                                se.printStackTrace();
                            }
                        }
                        @Override
                        public void requestDenied() {
                        }
                    });
                }
            }
        });

        holder.mapBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics events are logged before the coordinates are checked, so a tap is
                // logged even when the map does not open.
                Commons.trackGoogleAnalytics(mContext, "Contact", "View_map", brandCode, 0L);
                Commons.addDataLog(mContext, "Contact", "", "Home", 2, "Contact", "Listing", "Click map button", "", brandCode, "", "");

                Intent intent = new Intent(mContext, MapActivity.class);
                intent.putExtra(ConstantLib.SHOPADDRESS, list.get(position).ShopAddress);
                intent.putExtra(ConstantLib.SHOPLOCATION, list.get(position).ShopLocation);
                try {
                    // Coordinates arrive as strings. A value like 22.3 parses, but an empty or
                    // malformed value throws NumberFormatException and a null value throws
                    // NullPointerException. Either way the handler returns without opening the
                    // map.
                    intent.putExtra(ConstantLib.GEOMETRY_LATITUDE_GOOGLE_MAP, Double.parseDouble(list.get(position).GeometryLatitudeGoogleMap));
                    intent.putExtra(ConstantLib.GEOMETRY_LONGITUDE_GOOGLE_MAP, Double.parseDouble(list.get(position).GeometryLongitudeGoogleMap));
                } catch (NumberFormatException | NullPointerException e) {
                    return;
                }
                intent.putExtra(ConstantLib.HEADER, mContext.getString(R.string.txt_home_treatment_contact_us));

                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Caches the row's three views in the row's tag so that recycled rows skip findViewById.
     */
    public class ViewHolder {
        private TextView textView;
        private ImageButton callBtn;
        private ImageButton mapBtn;
    }

}
