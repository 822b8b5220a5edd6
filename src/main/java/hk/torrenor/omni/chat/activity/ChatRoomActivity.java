/*
 * Opens a chat conversation once the XMPP backend is connected: onCreate only sets the layout, and
 * onBackendConnected reads the ChatRoomBean from the intent extras, hands it to a new
 * ConversationFragment and shows that fragment.
 */
package hk.torrenor.omni.chat.activity;

import android.os.Bundle;

import hk.torrenor.omni.chat.fragment.ConversationFragment;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.activity.OmniBaseXmppActivity;

import omni.neo.hk.omniapiservice.v4.model.internal.ChatRoomBean;

public class ChatRoomActivity extends OmniBaseXmppActivity {

    public static String EXTRA_CHAT_BEAN = "extraChatBean";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_room_activity);
    }

    @Override
    public void onBackendConnected() {
        super.onBackendConnected();

        // Stays null when the intent has no extras, so the fragment is then given a null bean.
        ChatRoomBean chatBean = null;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            chatBean = (ChatRoomBean) bundle.getSerializable(EXTRA_CHAT_BEAN);
        }
        ConversationFragment conversationFragment = new ConversationFragment();
        conversationFragment.setSelectedChatBean(chatBean);
        replaceFragment(conversationFragment, null, false);
    }
}
