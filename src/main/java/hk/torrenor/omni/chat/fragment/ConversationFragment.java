/*
 * Shows one group chat room, lets the user send text messages and pick images, and keeps the
 * on-screen message list in step with the room's XMPP conversation. The caller must pass a
 * ChatRoomBean through setSelectedChatBean before the fragment attaches. onAttach uses that bean
 * to join the room and make its conversation the activity's selection. onViewCreated fills the
 * header and builds the list adapter, and onStart copies the selected conversation into the
 * conversation field and loads its messages. Outgoing text goes both to the XMPP service and to
 * the backend through DataManager, and onDetach leaves the room and drops the event-bus
 * subscription.
 */
package hk.torrenor.omni.chat.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import eu.pelnemex.conversations.entities.Account;
import eu.pelnemex.conversations.entities.Contact;
import eu.pelnemex.conversations.entities.Conversation;
import eu.pelnemex.conversations.entities.Message;
import eu.pelnemex.conversations.services.XmppConnectionService;
import eu.pelnemex.conversations.ui.XmppActivity;
import eu.pelnemex.conversations.utils.ChatUtils;

import hk.torrenor.common.helper.CheckingUtils;
import hk.torrenor.common.rx.RxError;
import hk.torrenor.omni.chat.adapter.MessageAdapter;
import hk.torrenor.omni.chat.ptr.PtrDefaultHandler;
import hk.torrenor.omni.chat.ptr.PtrFrameLayout;
import hk.torrenor.omni.chat.ptr.PtrHandler;
import hk.torrenor.omni.chat.stickylistview.PinnedSectionListView;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.customeview.MyEditText;
import hk.torrenor.omni.general.Config;
import hk.torrenor.omni.general.activity.OmniBaseXmppActivity;
import hk.torrenor.omni.general.eventdispatcher.ChatImageEvent;
import hk.torrenor.omni.general.eventdispatcher.RxBus;
import hk.torrenor.omni.general.fragment.BaseFragment;
import hk.torrenor.omni.general.interfaces.RequestPermissionCallback;
import hk.torrenor.omni.home.activity.HomeActivity;
import hk.torrenor.omni.utils.Commons;
import hk.torrenor.omni.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.external.PostChatMessageBean;
import omni.neo.hk.omniapiservice.v4.model.internal.ChatRoomBean;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

public class ConversationFragment extends BaseFragment {

    @BindView(R.id.chat_list)
    protected PinnedSectionListView messagesView;

    @BindView(R.id.msgBar)
    protected RelativeLayout msgBar;

    @BindView(R.id.textbox)
    protected MyEditText mEditMessage;

    @BindView(R.id.menu_icon)
    protected ImageView rightHeader;

    @BindView(R.id.send)
    protected ImageView mSendButton;

    @BindView(R.id.imagepicker)
    protected ImageView uploadPhoto;

    @BindView(R.id.usrimg)
    protected CircleImageView userImageView;

    @BindView(R.id.brand)
    protected TextView brandName;

    @BindView(R.id.customername)
    protected TextView customerName;

    @BindView(R.id.swipe_container)
    protected PtrFrameLayout swipeLayout;

    @BindView(R.id.relative_msg_tip)
    protected RelativeLayout relative_msg_tip;

    @BindView(R.id.txt_msg_tip)
    protected TextView txt_msg_tip;

    /**
     * Copied from chatBean in setupChatRoomData and passed to the analytics event and data logs
     * written when a message is sent.
     */
    private String brandCode;
    /**
     * Room data that supplies the room id, names, colours and GUIDs used across this class; it is
     * the same object as selectedChatBean once either setSelectedChatBean or setupChatRoomData has
     * run.
     */
    protected ChatRoomBean chatBean;
    /**
     * Filled only by onBackendConnected from the activity's selected conversation and null before
     * that, so sendMessage and updateMessages do nothing while it is unset.
     */
    protected Conversation conversation;
    protected IntentSender askForPassphraseIntent = null;
    protected Contact contact;
    /**
     * Set by setText and cleared in onBackendConnected; while it is set, it only changes which
     * branch clears the edit box there.
     */
    protected String pastedText;
    /**
     * The same list instance is handed to MessageAdapter, so it is always refreshed in place with
     * clear and addAll; assigning a new list would leave the adapter showing the old one.
     */
    protected List<Message> messageList = new ArrayList<>();
    protected LayoutInflater inflater;
    protected MessageAdapter messageListAdapter;
    /**
     * Reassigned from getActivity in onStart, onViewCreated and onBackendConnected, so it refers
     * to the current host activity before the send and refresh paths use its XMPP service.
     */
    private XmppActivity activity;

    /**
     * Created in onAttach and unsubscribed in onDetach so that image events stop reaching a
     * fragment that has been detached.
     */
    private Subscription rxBusSubscription;
    private ChatRoomBean selectedChatBean;


    /**
     * Must be called before the fragment attaches, because onAttach backs out of the screen when
     * this bean is still null. It also sets chatBean, so the RxBus handler can read the room id
     * before setupChatRoomData runs.
     */
    public void setSelectedChatBean(ChatRoomBean selectedChatBean) {
        this.selectedChatBean = selectedChatBean;
        this.chatBean=selectedChatBean;
    }

    @OnClick(R.id.back_icon)
    protected void backIconClicked() {
        onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Both branches below call onBackendConnected, so the conversation is loaded on every
        // start whether or not the service is bound yet.
        activity = (XmppActivity) getActivity();
        if (activity.xmppConnectionServiceBound) {
            onBackendConnected();
        }else{
        onBackendConnected();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.conversation != null) {
            // Keeps the unsent draft on the conversation when the screen stops; onBackendConnected
            // later reads it back as oldString.
            this.conversation.setNextMessage(mEditMessage.getText().toString());
        }
    }

    public void onBackPressed() {
        Activity activity = getActivity();
        // Clearing the selection stops other screens from treating this room as the open one once
        // the user leaves it.
        if (activity instanceof XmppActivity) {
            ((XmppActivity) activity).setSelectedConversation(null);
        }
        Utils.hideKeypad(getContext());
        activity.onBackPressed();

    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Without a chosen room there is nothing to show, so the fragment backs out at once and
        // skips the room join and the event subscription.
        if (this.selectedChatBean == null) {
            onBackPressed();
        }else {
            if (activity instanceof XmppActivity) {

                XmppActivity chatActivity = (XmppActivity) activity;
                chatActivity.setSelectedChat(selectedChatBean);

                // The room JID is built from the room name. Its conversation is found or created
                // on the first account returned by getAccounts, and that list must not be empty.
                String jabberId = ChatUtils.getRoomJId(selectedChatBean.RoomName);

                // This local conversation is separate from the conversation field. The field is
                // only filled later, in onBackendConnected, from the selection made below.
                Conversation conversation = chatActivity.xmppConnectionService.findOrCreateConversationv2(
                        chatActivity.xmppConnectionService.getAccounts().get(0),
                        jabberId,
                        true,
                        Conversation.MODE_MULTI,
                        true);

                chatActivity.xmppConnectionService.joinMuc(conversation);

                chatActivity.setSelectedConversation(conversation);

            }

            // Each ChatImageEvent posts an "Image" record for this room to the backend; the result
            // is only logged through postChatMessageResult.
            rxBusSubscription = RxBus.getInstance().register(ChatImageEvent.class, new Action1<ChatImageEvent>() {
                @Override
                public void call(ChatImageEvent chatImageEvent) {
                    DataManager.getInstance().postChatMessage(DataManager.getInstance().getLoggedInUser().JabberId,
                            chatBean.RoomId + "", null, "Image", null)
                            .subscribe(postChatMessageResult());
                }
            });
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Refreshes the activity's room list before leaving, so that list reflects whatever
        // happened in this room.
        XmppActivity chatActivity = (XmppActivity) getActivity();
        chatActivity.updateConversationList();

        // The conversation field is null if onBackendConnected never ran, and in that case there
        // is no joined room to leave here.
        if (this.conversation != null) {
            chatActivity.xmppConnectionService.leaveMuc(conversation);
        }

        if (this.rxBusSubscription != null) {
            this.rxBusSubscription.unsubscribe();
        }
    }

    private void sendMessage() {
        // The analytics event is recorded before the time check, so it fires on every send
        // attempt, including empty ones.
        Commons.trackGoogleAnalytics(mContext, "Echat",
                "Send_msg", brandCode, 0L);
        // For text this check shows the closed-hours dialog when needed but always returns false,
        // because only the image path sets isNotAvailable, so the send continues either way.
        if (!isSendMessageAvailableInCurrentTime(false)) {

            if (this.conversation != null) {

                // Sending an empty box in a group room clears any private-message target instead
                // of sending, and the hint goes back to the normal prompt.
                if (mEditMessage.getText().toString().trim().isEmpty()) {
                    if (this.conversation.getMode() == Conversation.MODE_MULTI) {
                        this.conversation.setNextPresence(null);
                        updateChatMsgHint();
                    }
                } else {

                    // Logging failures are caught and printed so that a bad data-log call cannot
                    // stop the message from being sent.
                    try {
                        // The GUID key in the log payload depends on the login role: a customer
                        // logs the therapist's GUID and anyone else logs the customer's GUID.
                        if (Config.ISCUSTOMERLOGIN) {
                            Commons.addDataLog(
                                    getActivity(),
                                    "Echat Chatroom",
                                    "",
                                    "Echat Listing",
                                    3,
                                    "eChat",
                                    "Detail",
                                    "Send eChat message",
                                    mEditMessage.getText().toString(),
                                    brandCode,
                                    "",
                                    "{\\\\\\\"Therapist_Ndbeauty_GUID\\\\\\\":\\\\\\\""
                                            + chatBean.TherapistNDBeautyMemberGuid + "\\\\\\\"}");

                        } else {
                            Commons.addDataLog(
                                    getActivity(),
                                    "Echat Chatroom",
                                    "",
                                    "Echat Listing",
                                    3,
                                    "eChat",
                                    "Detail",
                                    "Send eChat message",
                                    mEditMessage.getText().toString(),
                                    brandCode,
                                    "",
                                    "{\\\\\\\"Customer_Ndbeauty_GUID\\\\\\\":\\\\\\\""
                                            + chatBean.CustomerNDBeautyMemberGuid + "\\\\\\\"}");


                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Message message = new Message(this.conversation, mEditMessage.getText().toString(),
                            this.conversation.getNextEncryption(false), activity.getSenderName(),
                            activity.getSenderLoginId(),
                            chatBean.BrandCode,
                            true
                    );

                    if (this.conversation.getMode() == Conversation.MODE_MULTI) {
                        // A pending private target turns this single message into a private one.
                        // The target is then cleared, so the next message goes to the whole room
                        // again.
                        if (this.conversation.getNextPresence()!=null){
                            message.setPresence(this.conversation.getNextPresence());
                            message.setType(Message.TYPE_PRIVATE);
                            this.conversation.setNextPresence(null);
                        }
                    }

                    // encrypted messages are not sent from here
                    switch (this.conversation.getNextEncryption(false)) {
                        case Message.ENCRYPTION_PGP:
                        case Message.ENCRYPTION_OTR:
                            break;
                        default:
                            sendPlainTextMessage(message);
                    }

                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in mainView and bound with ButterKnife before any @BindView
        // field is used. mContext is set here as well, for the toast, dialog and analytics calls.
        View view = inflater.inflate(R.layout.chat_customer2, container, false);
        mainView = view;
        ButterKnife.bind(this, mainView);
        mContext = getActivity();

        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no selected room, no listeners or adapter are set up here, which matches onAttach
        // backing out in that case.
        if (selectedChatBean != null) {

            //add ptr handler
            swipeLayout.setPtrHandler(pushToRefreshHandler());
            // Refreshing is driven by a pull on the list header (see pushToRefreshHandler), and
            // the header stays visible while the load runs.
            swipeLayout.setPullToRefresh(false);
            swipeLayout.setKeepHeaderWhenRefresh(true);
            uploadPhoto.setOnClickListener(uploadImageButtonClicked());
            rightHeader.setOnClickListener(rightHeaderClicked());


            mSendButton.setOnClickListener(sendButtonClicked());
            mEditMessage.setOnEditorActionListener(keyboardActionClicked());
            mEditMessage.setOnEnterPressedListener(enterButtonPressed());
            // Image loading pauses while the list scrolls or flings; PauseScroll also switches
            // section mode and enables pull-to-refresh only at the top.
            messagesView.setOnScrollListener(new PauseScroll(ImageLoader.getInstance(),
                    true, true));
            activity = (XmppActivity) getActivity();
            // The home screen's own header is hidden while a room is open; rightHeaderClicked
            // shows it again on the way out.
            if (activity instanceof HomeActivity) {
                activity.hideHeaderLayout();
            }
            // Runs before onStart, so messageListAdapter already exists when onBackendConnected
            // calls updateMessages.
            setupChatRoomData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void setupChatRoomData() {
        chatBean =selectedChatBean;
        logChatRoomEntry();
        //if disabled room, then disable all view
        if (chatBean.IsChatDisabled) {
            disableAllView();
        }
        if (chatBean != null) {


            brandCode = chatBean.BrandCode;

            //showing user profile image
            userImageView.setBorderWidth(3);
            // BrandColor must be a colour string that Color.parseColor accepts, otherwise
            // parseColor throws here.
            userImageView.setBorderColor(Color.parseColor(chatBean.BrandColor));
            Picasso.with(getActivity()).load(ChatUtils.getUserProfileImage(chatBean, getActivity()))
                    .placeholder(R.drawable.place_profile_img).into(userImageView);

            brandName.setText(chatBean.BrandName);
            customerName.setText(ChatUtils.getUserNickName(chatBean));

            // The nickname set just above is replaced here, so the shown name is the therapist's
            // for a customer login and the customer's otherwise.
            if (Config.ISCUSTOMERLOGIN) {
                customerName.setText(chatBean.TherapistName);
            } else {
                customerName.setText(chatBean.CustomerName);
            }


            if (CheckingUtils.isEmpty(customerName.getText().toString().trim())) {
                customerName.setText("");
            }
            setupMessageListAdapter();
            // Picks which of the message bar and the tip banner are shown, based on IsChatDisabled
            // and the login role.
            updateMessageBarButtons(chatBean);
        }

        // Scrolls to the newest row once the list has laid out; updateMessages also does this
        // after each reload.
        moveToLastMessage();
    }

    public void onBackendConnected() {
        activity = (XmppActivity) getActivity();
        // Uses the conversation that onAttach selected on the activity; if nothing is selected,
        // the message list stays empty.
        this.conversation = activity.getSelectedConversation();
        if (this.conversation != null) {

            // Every branch below sets the box to an empty string, so neither the saved draft nor
            // pastedText is put back; pastedText is only discarded.
            String oldString = this.conversation.getNextMessage().trim();
            if (this.pastedText == null) {
                mEditMessage.setText("");

            } else {
                if (oldString.isEmpty())
                    mEditMessage.setText("");
                else {
                    mEditMessage.setText("");
                }
                pastedText = null;
            }
            // Any private target left over from an earlier visit is cleared, so the first message
            // after opening goes to the whole room.
            if (this.conversation.getMode() == Conversation.MODE_MULTI) {
                this.conversation.setNextPresence(null);
            }

            updateMessages();
        }
    }

    public void updateMessages() {
        // Returns early before onCreateView has produced a view, because the list and hint widgets
        // do not exist yet.
        if (getView() == null)
            return;

        if (conversation != null) {
            // Rebuilds the shared list from the conversation each time; a message removed only
            // from messageList shows up again if the conversation still holds it.
            messageList.clear();
            if (conversation.getMessages().size() != 0) {
                this.messageList.addAll(conversation.getMessages());
                updateStatusMessages();
            }
            messageListAdapter.notifyDataSetChanged();
            if (conversation.getMode() == Conversation.MODE_SINGLE) {
                if (messageList.size()>=1) {

                }
            } else {

                if (!conversation.getMucOptions().online()
                        && conversation.getAccount().getStatus() == 1) {

                    int error = conversation.getMucOptions()
                            .getError();

                    switch (error) {
                        default:
                            break;
                    }
                }
            }
            // After the list is refreshed, the options menu is rebuilt, the hint is reset and the
            // conversation is marked read locally. The backend is then told the room's messages
            // were received, and any result or error from that call is dropped.
            getActivity().invalidateOptionsMenu();
            updateChatMsgHint();
            this.activity.xmppConnectionService.markRead(conversation);
            DataManager.getInstance().updateRoomChatMessageReceived(chatBean.RoomId + "", null)
                    .subscribe(RxError.success(), RxError.empty());

        }

        moveToLastMessage();
    }

    /**
     * Only single-user conversations get a status row; group rooms, as used by this screen, are
     * left alone.
     */
    protected void updateStatusMessages() {
        if (conversation.getMode() == Conversation.MODE_SINGLE) {

            // Walks from the newest message backwards and stops at the first received message. If
            // a status-8 message comes first, a status row goes right after it. For example, with
            // three messages where the last has status 8, the row is inserted at index 3, the end.
            for (int i = messageList.size() - 1; i >= 0; --i) {
                if (messageList.get(i).getStatus() == Message.STATUS_RECEIVED) {
                    return;
                } else if (messageList.get(i).getStatus() == 8) {
                    messageList.add(i + 1, Message.createStatusMessage(conversation));
                    return;
                }
            }
        }
    }

    protected void sendPlainTextMessage(Message message) {
        // The message goes out over XMPP first and is then posted to the backend. The backend copy
        // reads the text box, so it must run before messageSent clears it.
        activity.xmppConnectionService.sendMessage(message);
        String extension = null;
        DataManager.getInstance().postChatMessage(DataManager.getInstance().getLoggedInUser().JabberId,
                chatBean.RoomId + "", null, mEditMessage.getText().toString(), extension)
                .subscribe(postChatMessageResult());
        messageSent();
        // The first time a message is sent in this conversation, the flag is set to 1 and the
        // conversation is moved to the end of the activity's list. The service and the list view
        // are then refreshed.
        if (message.getConversation().getNmy() == 0){
            message.getConversation().setNmy(1);
            this.activity.conversationList.remove(message.getConversation());
            this.activity.conversationList.add(message.getConversation());
            this.activity.xmppConnectionService.updateConversation(message.getConversation());
            this.activity.updateConversationList();
        }
        moveToLastMessage();
    }

    /**
     * A fresh subscriber is built for each post. Results are ignored and errors are only printed,
     * so a failed backend post never reaches the user.
     */
    protected Subscriber<PostChatMessageBean> postChatMessageResult() {
        return new Subscriber<PostChatMessageBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();

            }

            @Override
            public void onNext(PostChatMessageBean postChatMessageBean) {

            }

        };
    }

    /**
     * Removing the click listeners as well as disabling the views means clicks on the buttons do
     * nothing.
     */
    void disableAllView() {
        uploadPhoto.setOnClickListener(null);
        mSendButton.setOnClickListener(null);
        uploadPhoto.setEnabled(false);
        mSendButton.setEnabled(false);
        mEditMessage.setEnabled(false);
    }

    protected void updateMessageBarButtons(ChatRoomBean chatRoomBean) {
        // A customer in a disabled room sees a tip naming the new therapist instead of the message
        // bar. Other logins in a disabled room see neither the tip nor the bar.
        if ( Config.ISCUSTOMERLOGIN) {
            //disable all chat view
            boolean disableAllChat = chatRoomBean.IsChatDisabled;
            if (disableAllChat) {
                relative_msg_tip.setVisibility(View.VISIBLE);
                txt_msg_tip.setText("您的新治療師" + chatRoomBean.NewTherapistName + "正為你服務");
                msgBar.setVisibility(View.GONE);
            } else {
                relative_msg_tip.setVisibility(View.GONE);
                msgBar.setVisibility(View.VISIBLE);
            }
        } else {
            boolean isExpired = chatRoomBean.IsChatDisabled;
            if (isExpired) {
                relative_msg_tip.setVisibility(View.GONE);
                msgBar.setVisibility(View.GONE);
            } else {
                relative_msg_tip.setVisibility(View.GONE);
                msgBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Needs a non-null conversation; every caller in this class reaches it only after conversation
     * has been set.
     */
    public void updateChatMsgHint() {
        if (this.conversation.getMode() == Conversation.MODE_MULTI
                && this.conversation.getNextPresence() != null) {
            mEditMessage.setHint(getString(
                    R.string.send_private_message_to,
                    this.conversation.getNextPresence()
            ));
        } else {
            // An encryption value other than OTR, PGP or none leaves the current hint as it is.
            switch (this.conversation.getNextEncryption(false)) {
                case Message.ENCRYPTION_OTR:
                    mEditMessage.setHint(getString(R.string.send_otr_message));
                    break;
                case Message.ENCRYPTION_PGP:
                    mEditMessage.setHint(getString(R.string.send_pgp_message));
                    break;
                case Message.ENCRYPTION_NONE:
                    mEditMessage.setHint(getString(R.string.send_plain_text_message));
                    break;
                default:
                    break;
            }
        }
    }

    private void setupMessageListAdapter() {
        // The adapter gets the shared messageList and the room bean. The brand colour is turned
        // into a string by concatenation, so a null colour becomes "null".
        messageListAdapter = new MessageAdapter((XmppActivity) getActivity(), messageList, "" + chatBean.BrandColor, chatBean);
        messageListAdapter.setOnMenuClickedNotifier(new MessageAdapter.onMenuItemClickedNotifier() {
            @Override
            public void onMenuChoose(Message message) {
                // Removes the message from the shared list, then updateMessages rebuilds that list
                // from the conversation and redraws it.
                messageList.remove(message);
                updateMessages();
            }
        });
        messageListAdapter.setOnContactPictureLongClicked(new MessageAdapter.OnContactPictureLongClicked() {
            @Override
            public void onContactPictureLongClicked(Message message) {
            }
        });
        messagesView.setAdapter(messageListAdapter);
    }

    public void setText(String text) {
        pastedText = text;
    }

    /**
     * Waits 2000 ms, then loads messages older than the oldest shown one. The list is rebuilt, and
     * when more than one message came back, row size + 1 is placed at the top so the view stays
     * near where the user was. For example, 5 loaded messages put row 6 at the top. An empty list
     * loads nothing.
     */
    public void onRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (messageList.size() > 0) {
                    long timestamp = messageList.get(0).getTimeSent();
                    int size = activity.xmppConnectionService.loadMoreMessages(conversation, timestamp);
                    messageList.clear();
                    messageList.addAll(conversation.getMessages());
                    messageListAdapter.notifyDataSetChanged();
                    if (size > 1) {
                        messagesView.setSelectionFromTop(size + 1, 0);
                    }
                }

            }
        }, 2000);
    }

    /**
     * Writes one "Enter eChat detail screen" data-log entry, keyed by the GUID that fits the login
     * role; any failure is printed and ignored.
     */
    private void logChatRoomEntry() {
        try {
            if (Config.ISCUSTOMERLOGIN) {
                Commons.addDataLog(
                        getActivity(),
                        "Echat Chatroom",
                        "",
                        "Echat Listing",
                        3,
                        "eChat",
                        "Detail",
                        "Enter eChat detail screen",
                        "", "",
                        "",
                        "{\\\\\\\"Therapist_Ndbeauty_GUID\\\\\\\":\\\\\\\""
                                + chatBean.TherapistNDBeautyMemberGuid + "\\\\\\\"}");
            } else {
                Commons.addDataLog(
                        getActivity(),
                        "Echat Chatroom",
                        "",
                        "Echat Listing",
                        3,
                        "eChat",
                        "Detail",
                        "Enter eChat detail screen",
                        "", "",
                        "",
                        "{\\\\\\\"Customer_Ndbeauty_GUID\\\\\\\":\\\\\\\""
                                + chatBean.CustomerNDBeautyMemberGuid + "\\\\\\\"}");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callSendMessage() {
        // The send button and the Enter key go through this online check, which shows a
        // network-error toast instead of sending when the service reports it is offline.
        if (XmppConnectionService.isOnline) {
            sendMessage();
        } else {
            Commons.showToast(mContext, mContext.getString(R.string.text_network_error));
        }
    }

    /**
     * Clears the box and resets the hint after a send. It scrolls only when the adapter has at
     * least two rows: with one row count is 0 and nothing scrolls.
     */
    private void messageSent() {
        mEditMessage.setText("");
        updateChatMsgHint();
        if (messageListAdapter != null && messagesView != null) {
            final int count = messageListAdapter.getCount() - 1;
            if (count > 0) {
                messagesView.smoothScrollToPosition(count);
            }
        }
    }

    public void moveToLastMessage() {
        // Posted to the list's queue so the selection runs after the adapter change has been laid
        // out; it relies on messageListAdapter already existing.
        messagesView.post(new Runnable() {
            @Override
            public void run() {
                messagesView.setSelection(messageListAdapter.getCount() - 1);
            }
        });

    }

    /**
     * Extends the image loader's scroll listener so that image loads still pause during scrolls,
     * while also updating section mode and the pull-to-refresh switch.
     */
    class PauseScroll extends PauseOnScrollListener {
        public PauseScroll(ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
            super(imageLoader, pauseOnScroll, pauseOnFling);
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            // When the first row is visible and every row fits on screen, section mode is set to
            // 0. For example, total 10, visible 10 and first 0 gives 10 - 10 == 0.
            if ((totalItemCount - visibleItemCount) == firstVisibleItem && (firstVisibleItem == 0)) {
                messageListAdapter.setNeedSection(0);
            } else {
                // Otherwise section mode is 7, and pull-to-refresh is enabled only while the top
                // row is visible. For example, total 30, visible 8 and first 0 enables it, while
                // first 5 disables it.
                messageListAdapter.setNeedSection(7);
                if (firstVisibleItem == 0) {
                    swipeLayout.setEnabled(true);
                } else {
                    swipeLayout.setEnabled(false);
                }
            }
        }
    }

    /**
     * Hours 0 to 8, hours 21 to 23 and all of Sunday count as closed. For example, 08:30 gives
     * hour 8 and is closed, 09:00 is open, 20:59 is open and 21:00 is closed. The dialog is shown
     * in every closed case, but true is returned only for images.
     */
    private boolean isSendMessageAvailableInCurrentTime(boolean isForImage) {
        Calendar cal = Calendar.getInstance();
        int hourofday = cal.get(Calendar.HOUR_OF_DAY);
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        boolean isNotAvailable = false;
        if (hourofday <= 8 || hourofday >= 21 || dayOfWeek == Calendar.SUNDAY) {
            showDialogInvalidTime(mContext, getString(R.string.chat_not_allowed_at_this_time), "", isForImage);
            if (isForImage) {
                isNotAvailable = true;
            }
        }

        return isNotAvailable;
    }

    /**
     * The title and message go into a custom layout on a transparent window. OK always dismisses
     * the dialog, and for images it then opens the picker, so off-hours image picking continues
     * after the notice.
     */
    public void showDialogInvalidTime(Context context, String msg, String title, final boolean forImage) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.userdailog_errormsg);
        TextView sorry = (TextView) dialog.findViewById(R.id.sorry);
        TextView sorrymsg = (TextView) dialog.findViewById(R.id.sorrymsg);
        sorry.setText(title);
        sorrymsg.setText(msg);
        Button submit = (Button) dialog.findViewById(R.id.submit);
        submit.setText(R.string.txt_alert_ok);
        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                if (forImage) {
                    showImagePickerDialog(mContext);
                }
            }
        });
        dialog.show();

    }
    /**
     * Position 0 is Camera and 1 is Gallery, and each is passed straight to attachFileDialog as
     * the same number.
     */
    public void showImagePickerDialog(Context mContext) {
        final String[] arr = new String[]{"Camera", "Gallery"};

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext,
                android.R.style.Theme_Dialog);
        builder.setTitle(omni.neo.hk.datamanager.R.string.app_name);

        builder.setItems(arr, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int position) {
                if (position == 1) {
                    activity.attachFileDialog(1);
                } else if (position == 0) {
                    activity.attachFileDialog(0);
                }
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.show();

    }
    /**
     * When a pull starts, the header is closed after 1800 ms and onRefresh then waits another 2000
     * ms, so older messages appear about 3.8 s after the pull.
     */
    private PtrHandler pushToRefreshHandler() {
        return new PtrHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeLayout.refreshComplete();
                        onRefresh();
                    }
                }, 1800);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the default check finds the list content can be
                // pulled down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        };
    }

    private View.OnClickListener sendButtonClicked() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callSendMessage();
            }
        };
    }

    private MyEditText.OnEnterPressed enterButtonPressed() {
        return new MyEditText.OnEnterPressed() {
            @Override
            public void onEnterPressed() {
                callSendMessage();
            }
        };
    }

    private TextView.OnEditorActionListener keyboardActionClicked() {
        return new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action is handled. It hides the keyboard and calls sendMessage
                // directly, without the online check used by the button and Enter paths. Other
                // actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    sendMessage();
                    return true;
                } else {
                    return false;
                }
            }
        };
    }

    private View.OnClickListener rightHeaderClicked() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideKeypad(getContext());
                // On the home screen it looks up this room's conversation by its JID, leaves the
                // room and clears the selection. The home screen then handles the header click and
                // shows its header again. From any other activity it starts HomeActivity instead.
                if (getActivity() instanceof HomeActivity) {

                    XmppActivity chatActivity = activity;

                    String jabberId = ChatUtils.getRoomJId(selectedChatBean.RoomName);

                    Conversation conversation = chatActivity.xmppConnectionService.findOrCreateConversationv2(
                            chatActivity.xmppConnectionService.getAccounts().get(0),
                            jabberId,
                            true,
                            Conversation.MODE_MULTI,
                            true);
                    //leave the chat room
                    chatActivity.xmppConnectionService.leaveMuc(conversation);
                    activity.setSelectedConversation(null);


                    HomeActivity homeActivity = (HomeActivity) getActivity();
                    homeActivity.rightHeaderClick();
                    ((XmppActivity) getActivity()).visibleHeaderLayout();
                } else {
                    startActivity(new Intent(getActivity(), HomeActivity.class));
                }
            }
        };
    }

    /**
     * Removes this fragment through the host activity's support fragment manager with a plain
     * commit.
     */
    private void closeConversationFragment() {

        activity.getSupportFragmentManager()
                .beginTransaction()
                .remove(this)
                .commit();
    }

    private View.OnClickListener uploadImageButtonClicked() {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A false result means open hours. The picker then opens only after the storage
                // permission is granted, and a denial does nothing. In closed hours nothing
                // happens here, because the notice dialog's OK button opens the picker instead.
                if (isSendMessageAvailableInCurrentTime(true) == false) {

                    if (getActivity() instanceof OmniBaseXmppActivity) {
                        OmniBaseXmppActivity activity = (OmniBaseXmppActivity) getActivity();
                        activity.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                new RequestPermissionCallback() {
                                    @Override
                                    public void requestGranted() {
                                        showImagePickerDialog(mContext);
                                    }

                                    @Override
                                    public void requestDenied() {

                                    }
                                });

                    }


                }
            }
        };
    }

}
