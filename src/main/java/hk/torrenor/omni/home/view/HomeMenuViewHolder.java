/*
 * Shows one cell of the home menu. The constructor binds the child views and hides both count
 * badges and the subtitle. setup sets the icon and title, then enables or dims the cell according
 * to the user's role reported by the DataManager singleton. setupUnderLine hides the bottom
 * divider on the last row. The update methods show, cap or hide the badges and the subtitle. The
 * index rules in setup and setupUnderLine treat the menu as two columns.
 */
package hk.torrenor.omni.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.view.BaseViewHolder;
import hk.torrenor.omni.home.HomeMenuItem;

import omni.neo.hk.datamanager.DataManager;

public class HomeMenuViewHolder extends BaseViewHolder {
    @BindView(R.id.menuRightLine)
    protected View rightLine;
    @BindView(R.id.menuBottomLine)
    protected View bottomLine;
    @BindView(R.id.icon)
    protected ImageView icon;
    @BindView(R.id.menuTitle)
    protected TextView title;
    @BindView(R.id.menuSubtitle)
    protected TextView subtitle;
    @BindView(R.id.notificationCountView)
    protected View notificationCountView;
    @BindView(R.id.heartCountView)
    protected View heartCountView;
    @BindView(R.id.iconContentView)
    protected View mainContentView;
    @BindView(R.id.notificationCountTextView)
    protected TextView notificationCountTextView;
    @BindView(R.id.heartCountTextView)
    protected TextView heartCountTextView;
    private int layoutId = R.layout.home_menu_view;

    public HomeMenuViewHolder(View itemView) {
        super(itemView);
        // Binding must come before the visibility calls below, because the annotated fields are
        // null until ButterKnife.bind fills them.
        ButterKnife.bind(this, itemView);

        notificationCountView.setVisibility(View.GONE);
        heartCountView.setVisibility(View.GONE);
        subtitle.setVisibility(View.GONE);
    }

    public void setup(int currentItem, HomeMenuItem homeMenuItem, String currentRole) {

        // Odd indexes are the right-hand column and get no right divider. For example, index 3
        // hides the line and index 2 shows it.
        if (currentItem % 2 == 1) {
            rightLine.setVisibility(View.GONE);
        } else {
            rightLine.setVisibility(View.VISIBLE);
        }

        icon.setImageResource(homeMenuItem.icon);
        title.setText(homeMenuItem.title);

        // The three role checks are separate ifs. If more than one role is true, the last matching
        // block decides. If none is true, the cell keeps whatever enabled state an earlier call
        // left on it.
        if(DataManager.getInstance().isGuest()){
            if(homeMenuItem.isGuestDisplay){
                enableItem();
            }else {
                disableItem();
            }
        }

        if(DataManager.getInstance().isCustomer()){
            if(homeMenuItem.isCustomerDisplay){
                enableItem();
            }else {
                disableItem();
            }
        }

        if(DataManager.getInstance().isTherapist()){
            if(homeMenuItem.isTherapistDisplay){
                enableItem();
            }else {
                disableItem();
            }
        }

    }

    /**
     * Hides the divider under the last row. With num 10, indexes 8 and 9 hide it. With num 9, only
     * index 8 does, and index 7 keeps its line.
     */
    public void setupUnderLine(int currentItem, int num) {
        if (num % 2 == 0) {
            if (currentItem == num - 1 || currentItem == num - 2) {
                bottomLine.setVisibility(View.GONE);
            } else {
                bottomLine.setVisibility(View.VISIBLE);
            }
        } else {
            if (currentItem == num - 1) {
                bottomLine.setVisibility(View.GONE);
            } else {
                bottomLine.setVisibility(View.VISIBLE);
            }
        }
    }

    private void enableItem(){
        mainContentView.setAlpha(1.0f);
        itemView.setEnabled(true);
    }

    /**
     * Only mainContentView is dimmed to 60% opacity, so the dividers stay at full strength while
     * itemView itself is disabled.
     */
    private void disableItem(){
        mainContentView.setAlpha(0.6f);
        itemView.setEnabled(false);
    }

    /**
     * A count of zero or less hides the badge. Counts above 99 are capped, so 150 shows "99+" and
     * 42 shows "42".
     */
    public void updateNotificationCount(int count) {
        if (count <= 0) {
            notificationCountView.setVisibility(View.GONE);
        } else {
            notificationCountView.setVisibility(View.VISIBLE);
            if(count > 99){
                notificationCountTextView.setText("99+");
            }else {
                notificationCountTextView.setText(count + "");
            }
        }
    }

    public void updateHeartCount(int count) {
        if (count <= 0) {
            heartCountView.setVisibility(View.GONE);
        } else {
            heartCountView.setVisibility(View.VISIBLE);
            if(count > 99){
                heartCountTextView.setText("99+");
            }else {
                heartCountTextView.setText(count + "");
            }
        }
    }

    /**
     * Only null hides the subtitle. An empty string still makes the view visible, with blank text.
     */
    public void updateSubtitle(String s){
        if(s == null){
            subtitle.setVisibility(View.GONE);
        }else {
            subtitle.setText(s);
            subtitle.setVisibility(View.VISIBLE);
        }
    }
}
