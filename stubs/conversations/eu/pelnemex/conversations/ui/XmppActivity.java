// Stand-in for the embedded outside XMPP client (eu.pelnemex.conversations), written on Smack 4.4.8.
// Base of the app's chat-capable activities: it holds the process-wide XmppConnectionService from
// onCreate on, calls onBackendConnected after each onStart, and refreshes the open conversation
// screens when the service reports new messages, connection or room changes.
package eu.pelnemex.conversations.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import eu.pelnemex.conversations.entities.Conversation;
import eu.pelnemex.conversations.services.XmppConnectionService;

import hk.torrenor.omni.chat.fragment.ConversationFragment;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.activity.OmniBaseActivity;

import java.util.ArrayList;
import java.util.List;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.external.UserLoginBean;
import omni.neo.hk.omniapiservice.v4.model.internal.ChatRoomBean;

public abstract class XmppActivity extends OmniBaseActivity implements XmppConnectionService.OnConversationUpdate,
        XmppConnectionService.OnAccountUpdate, XmppConnectionService.OnRosterUpdate {

    public XmppConnectionService xmppConnectionService;
    public boolean xmppConnectionServiceBound = false;
    public List<Conversation> conversationList = new ArrayList<>();
    protected Context mContext;
    protected ChatRoomBean selectedChat;
    private Conversation selectedConversation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        xmppConnectionService = XmppConnectionService.getInstance(this);
        xmppConnectionServiceBound = true;
        updateConversationList();
    }

    @Override
    protected void onStart() {
        super.onStart();
        xmppConnectionService.setOnConversationListChangedListener(this);
        xmppConnectionService.setOnAccountListChangedListener(this);
        xmppConnectionService.setOnRosterUpdateListener(this);
        xmppConnectionService.start();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing() && !isDestroyed()) {
                    updateConversationList();
                    onBackendConnected();
                }
            }
        });
    }

    /**
     * Called on the main thread once the service is usable, after each onStart.
     */
    public void onBackendConnected() {
    }

    /**
     * Image messages: 0 camera, 1 gallery (the app's chat activity picks, uploads and sends).
     */
    public abstract void attachFileDialog(int which);

    @Override
    public void onConversationUpdate() {
        refreshConversations();
    }

    @Override
    public void onAccountUpdate() {
        refreshConversations();
    }

    @Override
    public void onRosterUpdate() {
        refreshConversations();
    }

    private void refreshConversations() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        updateConversationList();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ConversationFragment && fragment.isAdded()) {
                ((ConversationFragment) fragment).updateMessages();
            }
        }
    }

    public void updateConversationList() {
        conversationList.clear();
        conversationList.addAll(xmppConnectionService.getConversations());
    }

    public void setSelectedConversation(Conversation conversation) {
        this.selectedConversation = conversation;
    }

    public Conversation getSelectedConversation() {
        return selectedConversation;
    }

    public void setSelectedChat(ChatRoomBean chatRoomBean) {
        this.selectedChat = chatRoomBean;
    }

    public String getSenderName() {
        UserLoginBean user = DataManager.getInstance().getLoggedInUser();
        return user.NickName != null && !user.NickName.isEmpty() ? user.NickName : user.Name;
    }

    public String getSenderLoginId() {
        return DataManager.getInstance().getLoggedInUser().JabberId;
    }

    public void hideHeaderLayout() {
        setHeaderVisibility(View.GONE);
    }

    public void visibleHeaderLayout() {
        setHeaderVisibility(View.VISIBLE);
    }

    private void setHeaderVisibility(int visibility) {
        View header = findViewById(R.id.top_header_layout);
        if (header != null) {
            header.setVisibility(visibility);
        }
    }

    public int getSecondaryTextColor() {
        return Color.rgb(0x75, 0x75, 0x75);
    }

    public int getWarningTextColor() {
        return Color.rgb(0xd3, 0x2f, 0x2f);
    }

    /**
     * This client has no OpenPGP support.
     */
    public boolean hasPgp() {
        return false;
    }

    public void showInstallPgpDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.install_openkeychain)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
