/*
 * Feeds HomeMenuItem rows to a ListView drawer. It enables or dims each row by the logged-in
 * user's role and by global switches, and shows counter badges. getView reuses rows through a
 * HomeMenuItemHolder stored as the row tag and fills in the title and icon. It then applies three
 * enable checks in order: the role flag, the chat-disabled parameter for the chat room row, and
 * the affiliate function permission for the affiliate row; the later two can only disable.
 * viewManger then sets the badge layout and counts. updateNotificationCount and updateChatCount
 * only store numbers, which take effect the next time rows are drawn.
 */
package hk.torrenor.omni.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.torrenor.data.constant.FunctionPermissionConstant;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.customeview.MyTextView;
import hk.torrenor.omni.home.HomeMenuItem;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.omniEnum.FunctionPermissionAction;

public class HomeSlideMenuAdapter extends ArrayAdapter<HomeMenuItem> {
    Context context;
    int layoutResourceId;
    HomeMenuItem[] data = null;
    /**
     * These counts default to 0, so every badge stays hidden until a count above zero is stored.
     */
    int bookingCount, postTretmntCount, preTrtmentCount, chatCount;

    /**
     * The parameters are ordered pre before post, unlike the fields; callers must pass the
     * pre-treatment count second.
     */
    public void updateNotificationCount(int bookingCount, int preTrtmentCount, int postTretmntCount) {
        this.bookingCount = bookingCount;
        this.postTretmntCount = postTretmntCount;
        this.preTrtmentCount = preTrtmentCount;
    }

    public void updateChatCount(int chatCount) {
        this.chatCount = chatCount;
    }

    public HomeSlideMenuAdapter(Context context, int layoutResourceId, HomeMenuItem[] data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        HomeMenuItemHolder holder = null;

        if (row == null) {
            // The context must be an Activity, or this cast fails on the first row that has to be
            // inflated.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new HomeMenuItemHolder(row);
            row.setTag(holder);
        } else {
            holder = (HomeMenuItemHolder) row.getTag();
        }

        // The position is stored under its own tag key, so it does not replace the holder kept in
        // the default tag.
        row.setTag(R.id.TAG_ID_POSITION,position);

        HomeMenuItem homeMenuItem = data[position];
        holder.setContent(homeMenuItem.title, homeMenuItem.icon);

        // Enable Holder
        if (DataManager.getInstance().isGuest()) {
            // Both branches together amount to enableHolder(isGuestDisplay). A null flag, as left
            // by the no-argument HomeMenuItem constructor, fails when unboxed.
            if (!homeMenuItem.isGuestDisplay) {
                holder.enableHolder(homeMenuItem.isGuestDisplay);
            } else {
                holder.enableHolder(true);
            }
        } else if (DataManager.getInstance().isTherapist()) {
            if (!homeMenuItem.isTherapistDisplay) {
                holder.enableHolder(homeMenuItem.isTherapistDisplay);
            } else {
                holder.enableHolder(true);
            }
        } else if (DataManager.getInstance().isCustomer()) {
            if (!homeMenuItem.isCustomerDisplay) {
                holder.enableHolder(homeMenuItem.isCustomerDisplay);
            } else {
                holder.enableHolder(true);
            }
        }


        // Runs after the role check, so a chat switched off system-wide disables the chat room row
        // even when the role flag allows it.
        boolean isChatDisabled = DataManager.getInstance().loadSystemParameterInfo().IsChatDisabled;
        if (isChatDisabled) {
            if (homeMenuItem.homeMenuType == HomeMenuItem.HomeMenuType.ChatRoom) {
                holder.enableHolder(false);
            }
        }


        // Read from the logged-in user for every row, but it only acts on the affiliate row.
        FunctionPermissionAction action =  DataManager.getInstance().getLoggedInUser().getFunctionPermission(FunctionPermissionConstant.MainMenuAffiliate.getValue());
        if(action==FunctionPermissionAction.Disabled){

            if (homeMenuItem.homeMenuType == HomeMenuItem.HomeMenuType.Affiliate) {
                holder.enableHolder(false);
            }
        }

        // Runs after the enable checks and only changes badge visibility and text, not the enabled
        // state.
        viewManger(position, holder.notificationCountTv, holder.likeCountTv, holder.linearLayout);

        // Applied on every bind, so a reused row never keeps a stale dot.
        holder.showRedDot(homeMenuItem.isShowRedDot);

        return row;
    }

    @Override
    public HomeMenuItem getItem(int position) {
        return data[position];
    }

    /**
     * Sets up the count views of a row
     *
     * @param position
     * @param notificationCountTv
     * @param likeCountTv
     * @param linearLayout
     */
    private void viewManger(int position, View notificationCountTv, View likeCountTv, View linearLayout) {
        // Guests see no badges. Therapists see only the chat count, on the chat room row. Every
        // other user, not only customers, falls into the final branch.
        HomeMenuItem homeMenuItemData = data[position];
        // For guest
        if (DataManager.getInstance().isGuest()) {
            linearLayout.setVisibility(View.GONE);
        }
        // For therapist
        else if (DataManager.getInstance().isTherapist()) {
            if (homeMenuItemData.homeMenuType == HomeMenuItem.HomeMenuType.ChatRoom) {

                linearLayout.setVisibility(View.VISIBLE);
                likeCountTv.setVisibility(View.GONE);
                setNotification(notificationCountTv);

            } else {
                linearLayout.setVisibility(View.GONE);
            }
        }
        // For customer
        else {
            if (homeMenuItemData.homeMenuType == HomeMenuItem.HomeMenuType.BookingReminder) {
                linearLayout.setVisibility(View.VISIBLE);
                likeCountTv.setVisibility(View.VISIBLE);
                notificationCountTv.setVisibility(View.VISIBLE);
                // The badges are made visible first, so that showReminderNotification can hide one
                // whose count is zero.
                showReminderNotification(likeCountTv, notificationCountTv);
            } else if (homeMenuItemData.homeMenuType == HomeMenuItem.HomeMenuType.ChatRoom) {

                linearLayout.setVisibility(View.VISIBLE);
                likeCountTv.setVisibility(View.GONE);
                notificationCountTv.setVisibility(View.VISIBLE);
                setNotification(notificationCountTv);
            } else {
                linearLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The first GONE is always overwritten. For example, chatCount 3 shows "3", and 0 hides the
     * view while still setting its text to "0". Unlike the booking badge, there is no 99+ cap.
     */
    public void setNotification(View view) {
        view.setVisibility(View.GONE);
        if (this.chatCount > 0) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        ((TextView) view).setText("" + this.chatCount);
    }

    /**
     * Show Reminder Notification
     *
     * @param treatmentCountView shows the pre and post treatment count
     * @param bookingCountView shows the booking count
     */
    private void showReminderNotification(View treatmentCountView, View bookingCountView) {

        // Both views must be MyTextView instances, or these casts fail. For example, bookingCount
        // 150 shows "99+", 5 shows "5", and 0 hides the badge.
        if (bookingCount > 0) {
            if (bookingCount > 99) {
                ((MyTextView) bookingCountView).setText("99+");
            } else {
                ((MyTextView) bookingCountView).setText("" + bookingCount);
            }
        } else {
            bookingCountView.setVisibility(View.GONE);
        }
        // Pre and post counts are summed with no cap; for example, pre 2 and post 1 show "3".
        if (postTretmntCount > 0 || preTrtmentCount > 0) {
            int treatmentCount = postTretmntCount + preTrtmentCount;
            ((MyTextView) treatmentCountView).setText(treatmentCount + "");

        } else {
            treatmentCountView.setVisibility(View.GONE);
        }

    }

    /**
     * Holder for a home menu row
     */
    static class HomeMenuItemHolder {

        /**
         * The row view this holder was bound to; enableHolder toggles its enabled state.
         */
        public View itemView;

        public HomeMenuItemHolder(View view) {
            this.itemView = view;
            // Uses the generated binding to fill the annotated fields below; any missing id throws
            // here.
            ButterKnife.bind(this, this.itemView);
        }

        /**
         * Disabling also dims the title, icon and badge layout to 0.6 alpha, and enabling restores
         * full opacity.
         */
        public void enableHolder(Boolean isEnable) {
            itemView.setEnabled(isEnable);

            // Alpha control
            if (isEnable) {
                setComponentAlpha(1f);
            } else {
                setComponentAlpha(0.6f);
            }
        }

        public void setComponentAlpha(float alphaProp) {
            nameTv.setAlpha(alphaProp);
            imageview.setAlpha(alphaProp);
            linearLayout.setAlpha(alphaProp);
        }

        public void setContent(String title, int drawableImage) {
            nameTv.setText(title);
            imageview.setImageResource(drawableImage);
        }

        /**
         * INVISIBLE rather than GONE keeps the dot's space, so the row layout does not shift.
         */
        public void showRedDot(Boolean show) {
            if (show) {
                redDot.setVisibility(View.VISIBLE);
            } else {
                redDot.setVisibility(View.INVISIBLE);
            }
        }

        @BindView(R.id.notificationCountTv)
        TextView notificationCountTv;
        @BindView(R.id.likeCountTv)
        TextView likeCountTv;
        @BindView(R.id.homeListSlidrNameTv)
        TextView nameTv;
        @BindView(R.id.sliderListImageView)
        ImageView imageview;
        @BindView(R.id.homeSliderlinerLayout)
        LinearLayout linearLayout;
        @BindView(R.id.redDot)
        View redDot;
    }

}
