/*
 * Shows the user's chat rooms in a swipe list and lets a room be opened, searched or deleted. Each
 * resume fetches the rooms through DataManager. The response fills originalList and a separate
 * copy in list, and applyCanSwipeList then hands list to the swipe list and the adapter and
 * records each room's users in DatabaseBackend. Typing in the search bar, shown only to
 * non-customer logins, filters originalList into list by name. Swiping a row to its delete item
 * records the room in currentDeleteChatRoom, and the delete response removes that room from both
 * lists. Chat push notifications trigger a reload without a loading dialog.
 */
package hk.torrenor.omni.chat.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.analytics.tracking.android.EasyTracker;
import com.orhanobut.logger.Logger;

import eu.pelnemex.conversations.persistance.DatabaseBackend;
import eu.pelnemex.conversations.ui.XmppActivity;
import eu.pelnemex.conversations.utils.UIHelper;

import hk.torrenor.common.helper.DialogHelper;
import hk.torrenor.common.helper.DimensionHelper;
import hk.torrenor.data.model.PushMessageBean;
import hk.torrenor.data.tracking.ActivityLogHelper;
import hk.torrenor.data.tracking.AppModuleDictionary;
import hk.torrenor.omni.chat.adapter.ChatAdapter;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.Config;
import hk.torrenor.omni.general.fragment.BaseFragment;
import hk.torrenor.omni.home.activity.HomeActivity;
import hk.torrenor.omni.utils.Commons;

import java.util.ArrayList;
import java.util.Locale;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.external.GetChatRoomListBean;
import omni.neo.hk.omniapiservice.v4.model.internal.ChatRoomBean;
import omni.neo.hk.omniapiservice.v4.response.OmniResponse;

import rx.Subscriber;

public class ChatFragments extends BaseFragment {
    HomeActivity activity;
    ChatAdapter adapter;
    @BindView(R.id.patientlist)
    protected SwipeMenuListView patientlist;
    @BindView(R.id.searchbarlayout)
    protected RelativeLayout searchbarlayout;
    @BindView(R.id.searchBar)
    protected EditText searchBar;
    /**
     * Rows currently shown. filterContacts rebuilds it from originalList, and deletes remove rooms
     * from it.
     */
    ArrayList<ChatRoomBean> list = new ArrayList<>();
    /**
     * Full room set from the latest list response, the source that every search filters.
     */
    ArrayList<ChatRoomBean> originalList = new ArrayList<>();
    View mainView;
    /**
     * The room whose delete request is pending, read back when the delete response arrives.
     */
    ChatRoomBean currentDeleteChatRoom;
    public SharedPreferences pref;
    // Shared pref mode
    int PRIVATE_MODE = 0;
    // Shared preferences file name
    private static final String PREF_NAME = "AndroidHivePref";
    public static final String KEY_NAME = "name";
    public static final String KEY_EMAIL = "email";
    String name, email;
    private Context mContext;
    private PushMessageBean pushMessage;

    public void setPushMessage(PushMessageBean pushMessage) {
        this.pushMessage = pushMessage;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with activityStop in onStop, so analytics tracks the host activity while this
        // fragment is started.
        EasyTracker.getInstance(getActivity()).activityStart(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(getActivity()).activityStop(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume resets the title and reloads the rooms with a loading dialog.
        updateTitle(R.string.eChat);
        getRoomList(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mainView = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. ButterKnife.bind then fills the @BindView fields through
        // ChatFragments_ViewBinding, so the views can be used only after it.
        mainView = inflater.inflate(R.layout.chat_customer, null, false);
        ButterKnife.bind(this, mainView);
        ActivityLogHelper.logActivity(getActivity(), "Echat Listing", "Home", 3, "eChat", "Listing",
                "Enter eChat listing screen");
        return mainView;
    }

    private void viewInit() {
        // Needs the bound views and the adapter; onViewCreated builds the adapter before calling
        // here so the list gets a non-null adapter.
        initSwipeMenuList(adapter);
        TextView HeaderTitleTv = (TextView) getActivity().findViewById(R.id.HeaderTitleTv);
        HeaderTitleTv.setText(R.string.chat);
        initPrefValue();
        if (Config.ISCUSTOMERLOGIN) {
            searchbarlayout.setVisibility(View.GONE);
        } else {
            initSearchBar();
        }
        // The host must be a HomeActivity; item clicks use this reference to open a conversation.
        activity = (HomeActivity) ChatFragments.this.getActivity();
        activity.visibleHeaderLayout();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set first because the adapter is built from this context.
        mContext = getActivity();
        UIHelper.removeNotification(mContext);
        adapter = new ChatAdapter(mContext);
        viewInit();
    }

    /**
     * position indexes list, the filtered rows. Only one pending delete is tracked: a second
     * delete before the first response replaces currentDeleteChatRoom, so that first response
     * removes the second room.
     */
    private void deleteChatRoom(int position) {
        try {
            if ((list == null) || (list.size() == 0) || (position >= list.size())) {
                return;
            }
            ChatRoomBean chatBean = list.get(position);
            if (chatBean == null)
                return;

            currentDeleteChatRoom = chatBean;
            DialogHelper.showProcessDialog(getActivity());
            DataManager.getInstance().deleteRoom("" + chatBean.RoomId).subscribe(deleteChatRoomResult());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void getRoomList(Boolean isShowLoadingDialog) {
        // The dialog is shown only when none already exists and the flag is true; both subscriber
        // paths hide it.
        if (!DialogHelper.isProcessDialogExist() && isShowLoadingDialog) {
            DialogHelper.showProcessDialog(getActivity());
        }
        DataManager.getInstance().getChatRoomList().subscribe(getChatRoomListResult());
    }

    private Subscriber<GetChatRoomListBean> getChatRoomListResult() {
        return new Subscriber<GetChatRoomListBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.hideProcessDialog();
                errorHandling(e);
            }

            @Override
            public void onNext(GetChatRoomListBean getChatRoomListBean) {
                DialogHelper.hideProcessDialog();
                // The dialog is hidden even when the fragment is detached, and the response is
                // then dropped. The cast below requires ChatRoomList to be an ArrayList at run
                // time.
                if (getActivity() != null) {
                    // originalList takes the response's own list, while list is a separate copy.
                    // This lets filterContacts clear list without emptying originalList. An empty
                    // response clears list and the adapter.
                    originalList = (ArrayList<ChatRoomBean>) getChatRoomListBean.ChatRoomList;
                    list = new ArrayList<ChatRoomBean>(getChatRoomListBean.ChatRoomList);
                    applyCanSwipeList();
                }
            }
        };
    }

    private AdapterView.OnItemClickListener chatRoomClicked() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The room is read from the adapter's data, not from list.
                ChatRoomBean bean = adapter.getItem(position);

                activity.swapConversationFragment(bean);

                // When the search listener is installed, clearing the text fires afterTextChanged,
                // and filterContacts("") matches every name, which restores all rooms.
                if (searchBar != null)
                    searchBar.setText("");

                try {
                    // Customer logins log the therapist's member GUID and other logins the
                    // customer's, inside an escaped JSON fragment.
                    if (Config.ISCUSTOMERLOGIN) {
                        Commons.addDataLog(getActivity(), "Echat Listing", "", "Home", 2, "eChat", "Listing",
                                "Click chatroom", "",
                                bean.BrandCode, "",
                                "{\\\\\\\"Therapist_Ndbeauty_GUID\\\\\\\":\\\\\\\""
                                        + bean.TherapistNDBeautyMemberGuid + "\\\\\\\"\n" + "}");
                    } else {
                        Commons.addDataLog(getActivity(), "Echat Listing", "", "Home", 2, "eChat", "Listing",
                                "Click chatroom", "",
                                bean.BrandCode, "",
                                "{\\\\\\\"Customer_Ndbeauty_GUID\\\\\\\":\\\\\\\""
                                        + bean.CustomerNDBeautyMemberGuid + "\\\\\\\"\n" + "}");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    private Subscriber<OmniResponse> deleteChatRoomResult() {
        return new Subscriber<OmniResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.hideProcessDialog();
                errorHandling(e);
            }

            @Override
            public void onNext(OmniResponse response) {
                DialogHelper.hideProcessDialog();
                try {
                    // originalList is updated before the empty check, so the room leaves the full
                    // set even when the filtered list is empty. List.remove(Object) drops the
                    // first element equal to the room.
                    if (originalList != null)
                        originalList.remove(currentDeleteChatRoom);
                    if ((list == null) || (list.size() == 0))
                        return;

                    // Removes the room recorded when its swipe menu was used.
                    ChatRoomBean chatBean = currentDeleteChatRoom;
                    if (chatBean != null)
                        list.remove(chatBean);

                    adapter.notifyDataAndList(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Builds one swipe entry per non-null room, in order: the row index as a string when chat is
     * disabled, and "-1" otherwise. Rooms [enabled, disabled, enabled] give ["-1", "1", "-1"]. A
     * null room adds no entry, so the entry count can be less than list.size().
     */
    private void applyCanSwipeList() {
        XmppActivity activity = (XmppActivity) getActivity();
        String s = DataManager.getInstance().getLoggedInUser().UserId;

        ArrayList<String> canSwipeList = new ArrayList<>();
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                ChatRoomBean chatBean = list.get(i);
                if (chatBean != null) {
                    boolean isChatDisable = chatBean.IsChatDisabled;
                    if (isChatDisable) {
                        canSwipeList.add(i + "");
                    } else {
                        canSwipeList.add(-1 + "");
                    }

                    // Registers the other party: the therapist when logged in as a customer,
                    // otherwise the customer. The logged-in user is then added again for every
                    // room.
                    if (DataManager.getInstance().isCustomer()) {
                        DatabaseBackend.getInstance(getActivity()).addOmniRoomUser(chatBean.TherapistJabberId, chatBean.TherapistName);
                    } else {
                        DatabaseBackend.getInstance(getActivity()).addOmniRoomUser(chatBean.CustomerJabberId, chatBean.CustomerName);
                    }
                    // also add the logged-in user
                    DatabaseBackend.getInstance(getActivity()).addOmniRoomUser(DataManager.getInstance().getLoggedInUser().JabberId,
                            DataManager.getInstance().getLoggedInUser().NickName);
                }
            }
        }

        // Also reached with an empty or null list, which passes an empty swipe list.
        patientlist.setCanSwipeList(canSwipeList);
        adapter.notifyData(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the current rows at once, then refetches them with a loading dialog.
     */
    public void listNotified() {
        if (list != null) {
            adapter.notifyData(list);
            adapter.notifyDataSetChanged();
        }

        getRoomList(true);
    }

    /**
     * needle is expected in lower case; the search watcher lowercases it with the default locale,
     * as toLowerCase() does for names. Customer logins match on the therapist name, others on the
     * customer name, and an empty needle matches every room. When originalList is null, list is
     * cleared but the adapter is not notified.
     */
    protected void filterContacts(String needle) {

        list.clear();

        if (originalList != null) {
            for (ChatRoomBean bean : originalList) {
                String userName;
                if (Config.ISCUSTOMERLOGIN) {
                    userName = bean.TherapistName.toLowerCase();
                } else {
                    userName = bean.CustomerName.toLowerCase();
                }
                if (userName.contains(needle)) {
                    list.add(bean);
                }
            }

            adapter.notifyDataAndList(list);
        }
    }

    private SwipeMenuListView.OnMenuItemClickListener swipeListDeleteButtonClicked() {
        return new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {

                switch (index) {
                    // Index 0 is the only item initSwipeToDeleteButton adds. The adapter count
                    // guards the position here, and deleteChatRoom checks it again against list.
                    case 0:
                        // delete
                        try {
                            if (adapter.getCount() > position) {
                                deleteChatRoom(position);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
                // Returning false lets SwipeMenuListView close the menu after the click.
                return false;
            }
        };
    }

    private SwipeMenuListView.OnSwipeListener swipeListSwipeListener() {
        return new SwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {
            }

            @Override
            public void onSwipeEnd(int position) {
            }
        };
    }

    private View.OnTouchListener searchBarClearClicked() {
        return new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Compound drawables are ordered left, top, right, bottom, and the check below
                // needs a right drawable to be set.
                final int DRAWABLE_RIGHT = 2;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // touch released on the right-hand clear icon
                    if (event.getRawX() >= (searchBar.getRight() - searchBar.getCompoundDrawables()[DRAWABLE_RIGHT]
                            .getBounds().width())) {
                        searchBar.setText("");

                        // Consuming the release keeps the EditText from handling it; all other
                        // touches pass through with false.
                        return true;
                    }
                }

                return false;
            }
        };
    }

    private TextWatcher searchBarTextChanged() {
        return new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Reads the field rather than arg0 and lowercases it so it matches the lowercased
                // names in filterContacts.
                String text = searchBar.getText().toString().toLowerCase(Locale.getDefault());
                filterContacts(text);
            }
        };
    }

    private void initSwipeMenuList(ChatAdapter adapter) {
        patientlist.setDivider(new ColorDrawable(Color.GRAY));
        patientlist.setDividerHeight(1);
        patientlist.setFooterDividersEnabled(false);
        patientlist.setVisibility(View.VISIBLE);
        patientlist.setOnItemClickListener(chatRoomClicked());
        patientlist.setMenuCreator(initSwipeToDeleteButton());
        patientlist.setOnMenuItemClickListener(swipeListDeleteButtonClicked());
        patientlist.setOnSwipeListener(swipeListSwipeListener());
        // The adapter given here is the field that onViewCreated created.
        patientlist.setAdapter(adapter);
    }

    private SwipeMenuCreator initSwipeToDeleteButton() {
        return new SwipeMenuCreator() {

            @SuppressLint("ResourceAsColor")
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
                deleteItem.setBackground(R.color.slider_text_color);
                // 90 dp, converted to pixels.
                deleteItem.setWidth(DimensionHelper.dp2px(90));
                deleteItem.setTitle(R.string.remove);
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
    }

    private void initPrefValue() {

        pref = getActivity().getSharedPreferences(PREF_NAME, PRIVATE_MODE);

        // Both values default to null when the keys are absent.
        name = pref.getString(KEY_NAME, null);
        email = pref.getString(KEY_EMAIL, null);
    }

    /**
     * Reached only for non-customer logins, from viewInit.
     */
    private void initSearchBar() {
        searchbarlayout.setVisibility(View.VISIBLE);
        searchBar.addTextChangedListener(searchBarTextChanged());
        searchBar.setOnTouchListener(searchBarClearClicked());
    }

    /**
     * Reloads rooms without a dialog only when the host is a HomeActivity not showing its home
     * menu, the push type equals the decimal string of the Chat module value, and the user is a
     * customer or a therapist.
     */
    @Override
    public void receivedPushNotification(Intent intent) {
        super.receivedPushNotification(intent);
        Logger.d("ChatFragment receivedPushNotification");

        if (getActivity() instanceof HomeActivity
                && !((HomeActivity) getActivity()).isShowingHomeMenu()) {
            PushMessageBean pushMessage = PushMessageBean
                    .getMessageFromIntent(intent);
            if (pushMessage != null) {
                Logger.d("receivedPushNotification Message:%s",
                        pushMessage.toString());
                if (pushMessage
                        .getType()
                        .equals(""
                                + AppModuleDictionary.AppModule.Chat.getValue())) {
                    if (DataManager.getInstance().isCustomer()
                            || DataManager.getInstance().isTherapist())
                        getRoomList(false);
                }
            }
        }
    }
}
