/*
 * Contact screen: a horizontal gallery of brands, with the selected brand's opening hours, logo,
 * item image and shop list shown below it. onCreateView loads brands and shops from DataManager,
 * attaches the gallery adapter and wires the arrow buttons. After that, every update runs through
 * GalleryItemSelectedListener: the gallery reports a selection, and the listener refreshes the
 * texts, images, arrows and shop adapter. Analytics tracking starts in onStart and stops in
 * onStop, and onResume resets the screen title.
 */
package hk.torrenor.omni.contact.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.analytics.tracking.android.EasyTracker;

import hk.torrenor.omni.contact.adapter.ContactUsAdapter;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.customeview.CustomGallery;
import hk.torrenor.omni.general.adapter.BrandGalleryAdapter;
import hk.torrenor.omni.general.fragment.BaseFragment;
import hk.torrenor.omni.home.activity.HomeActivity;
import hk.torrenor.omni.utils.Commons;

import java.util.ArrayList;
import java.util.List;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.external.GetShopBean;
import omni.neo.hk.omniapiservice.v4.model.internal.BrandResponseBean;
import omni.neo.hk.omniapiservice.v4.model.internal.ShopResponseBean;

public class ContactUsFragment extends BaseFragment {

    /**
     * Indexed by gallery position in onItemSelected, in the same order as brandList. Positions
     * beyond its length show no item image.
     */
    int[] brandImges = {R.drawable.dermes01, R.drawable.reenex03, R.drawable.evvus04, R.drawable.elyze05, R.drawable.vigene06};

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.customGallery)
    protected CustomGallery gallery;

    int currentSelected;
    Context mContext;
    ContactUsAdapter contactUsAdapter;

    @BindView(R.id.monFridayText)
    protected TextView monFridayText;
    @BindView(R.id.sundayText)
    protected TextView sundayText;
    @BindView(R.id.saturdayText)
    protected TextView saturdayText;
    @BindView(R.id.holidayText)
    protected TextView holidayText;

    @BindView(R.id.brandImage)
    protected ImageView brandImage;

    @BindView(R.id.img_brand_prev)
    protected ImageView img_brand_prev;
    @BindView(R.id.img_brand_next)
    protected ImageView img_brand_next;

    @BindView(R.id.brandItemImage)
    protected ImageView brandItemImage;

    /**
     * The gallery position last reported to onItemSelected; the arrow buttons move the selection
     * relative to it.
     */
    int selectedPosition;

    private BrandGalleryAdapter adapter;

    /**
     * Starts as an empty list so it is never null; onCreateView replaces it with the loaded brand
     * list.
     */
    List<BrandResponseBean> brandList = new ArrayList<BrandResponseBean>();
    /**
     * Shop data for all brands, looked up by BrandID on each selection.
     */
    GetShopBean shopList;

    @Override
    public void onStart() {
        super.onStart();
        // Paired with activityStop in onStop so that analytics counts the screen only while it is
        // visible.
        EasyTracker.getInstance(getActivity()).activityStart(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(getActivity()).activityStop(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contact_layout, null, false);
        ButterKnife.bind(this, view);

        // The host must be a HomeActivity; this cast sits outside the try below, so a wrong host
        // throws instead of being printed.
        HomeActivity homeActivity = (HomeActivity) getActivity();
        homeActivity.displayBackButton(false, null);

        // Any exception during loading or setup is printed and the view is still returned,
        // possibly with only part of it set up.
        try {
            mContext = getActivity();
            // Both loads must finish before the listeners and setDataInList below, which read
            // brandList and shopList.
            brandList = DataManager.getInstance().loadBrandInfo().BrandResponseList;
            shopList = DataManager.getInstance().loadShopInfo();

            img_brand_prev.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The prev arrow is hidden at position 0, so when it can be tapped
                    // selectedPosition is at least 1. From position 2, for example, it selects 1
                    // and logs brand 1's code.
                    gallery.setSelection(selectedPosition - 1);
                    Commons.addDataLog(getActivity(), "Contact", "", "Home", 2, "Contact", "Listing", "Click arrow of switching brand", "", brandList.get(selectedPosition - 1).BrandCode, "", "");
                }
            });

            img_brand_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The next arrow is hidden on the last brand, so selectedPosition + 1 is a
                    // valid index whenever it can be tapped.
                    gallery.setSelection(selectedPosition + 1);
                    Commons.addDataLog(getActivity(), "Contact", "", "Home", 2, "Contact", "Listing", "Click arrow of switching brand", "", brandList.get(selectedPosition + 1).BrandCode, "", "");
                }
            });

            Commons.addDataLog(getActivity(), "Contact", "", "Home", 3, "Contact", "Listing", "Enter contact listing screen", "", "", "", "");

            // The hours, item image and shop list are filled only by this listener, so they stay
            // empty until the gallery reports a selection.
            gallery.setOnItemSelectedListener(new GalleryItemSelectedListener());

            setDataInList();

            // Shows the first brand's logo straight away; with an empty brand list this throws,
            // and the catch above handles it.
            setBrandImage(0);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    private class GalleryItemSelectedListener implements
            AdapterView.OnItemSelectedListener {
        /**
         * Order matters: selectedPosition is stored first so that the arrows act on the new
         * position, and then each dependent view is refreshed for the brand at this position.
         */
        public void onItemSelected(AdapterView<?> parent, View v, int position,
                                   long id) {
            selectedPosition = position;

            adapter.setSeletedItem(position);

            brandItemImage.setImageResource(position < brandImges.length ? brandImges[position] : 0);

            BrandResponseBean brand = brandList.get(position);
            monFridayText.setText(brand.MonToFriOpenHours);

            sundayText.setText(brand.SunOpenHours);
            saturdayText.setText(brand.SatOpenHours);

            holidayText.setText(brand.PubHolidayOpenHours);

            setBrandImage(position);
            // Each selection builds a new shop adapter for the chosen brand's shops.
            setShopList(shopList.getBrandById(brand.BrandID).ShopResponseList, brand.BrandCode);

            // Hide the arrows at either end of the brand list
            if (position == 0) {
                img_brand_prev.setVisibility(View.INVISIBLE);

            } else {
                img_brand_prev.setVisibility(View.VISIBLE);
            }

            // With a single brand, position 0 is also the last, so both arrows are hidden.
            if (position == brandList.size() - 1) {
                img_brand_next.setVisibility(View.INVISIBLE);

            } else {
                img_brand_next.setVisibility(View.VISIBLE);
            }
        }

        public void onNothingSelected(AdapterView<?> parent) {
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // The title is set on every resume, so it comes back after another screen has changed it.
        updateTitle(R.string.txt_home_treatment_contact_us);
    }

    protected void setShopList(List<ShopResponseBean> itemsList, String brandCode) {
        contactUsAdapter = new ContactUsAdapter(mContext, itemsList, brandCode);
        // The row click listener is empty, so rows react only through their own call and map
        // buttons.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
            }
        });
        listView.setAdapter(contactUsAdapter);
    }

    private void setBrandImage(int position) {

        // Finds a drawable whose name is the brand name in lower case: a brand named BrandX looks
        // for a drawable named brandx. With no match, getIdentifier returns 0 and the image is
        // cleared.
        String imageName = brandList.get(position).BrandName.toLowerCase();
        Log.e("imageName", imageName);
        int id = mContext.getResources().getIdentifier(imageName, "drawable",
                mContext.getPackageName());
        brandImage.setImageResource(id);

    }

    private void setDataInList() {

        // The spacing is read as whole pixels from a dimension resource, so it scales with screen
        // density.
        int spacing = mContext.getResources().getDimensionPixelSize(
                R.dimen.horizontal_spacing);
        gallery.setSpacing(spacing);

        adapter = new BrandGalleryAdapter(mContext, brandList);
        gallery.setAdapter(adapter);

        // Records the gallery's selected position right after the adapter is attached.
        currentSelected = gallery.getSelectedItemPosition();
    }

}
