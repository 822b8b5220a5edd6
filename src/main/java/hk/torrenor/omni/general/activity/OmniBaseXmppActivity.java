package hk.torrenor.omni.general.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import eu.pelnemex.conversations.entities.Conversation;
import eu.pelnemex.conversations.entities.Message;
import eu.pelnemex.conversations.ui.XmppActivity;

import hk.torrenor.common.helper.DialogHelper;
import hk.torrenor.data.model.interfaces.TaskCompleteListener;
import hk.torrenor.data.networking.ImageUploader;
import hk.torrenor.data.networking.RequestType;
import hk.torrenor.omni.chat.bean.UploadImageEntity;
import hk.torrenor.omni.chat.fragment.ChatFragments;
import hk.torrenor.omni.chat.fragment.ConversationFragment;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.Config;
import hk.torrenor.omni.general.eventdispatcher.ChatImageEvent;
import hk.torrenor.omni.general.eventdispatcher.RxBus;
import hk.torrenor.omni.utils.ChatConstants;
import hk.torrenor.omni.utils.Commons;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import omni.neo.hk.omniapiservice.v4.model.internal.ChatRoomBean;

/**
 * Base of the activities that chat: the XMPP client of XmppActivity plus the chat screens in
 * content_frame, and sending a picture into the open conversation (pick or take it, upload it,
 * then send its address as an image message).
 */
public class OmniBaseXmppActivity extends XmppActivity implements TaskCompleteListener {
    private static final int REQUEST_CHAT_CAMERA = 301;
    private static final int REQUEST_CHAT_GALLERY = 302;

    /**
     * Media store row the camera writes its photo into.
     */
    private Uri capturedImageUri;

    /**
     * Opens a room over the room list. The fragment is tagged "conversation" so it can be found
     * again, and back returns to the list.
     */
    public void swapConversationFragment(ChatRoomBean chatRoomBean) {
        ConversationFragment fragment = new ConversationFragment();
        fragment.setSelectedChatBean(chatRoomBean);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment, "conversation")
                .addToBackStack(ConversationFragment.class.getName())
                .commit();
    }

    public void swapConversationtoListFragment() {
        replaceFragment(new ChatFragments(), null, false);
    }

    /**
     * 0 takes a photo with the camera, 1 picks a picture from the gallery.
     */
    @Override
    public void attachFileDialog(int which) {
        if (which == ChatConstants.CHOOSE_CAMERA) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "chat_image.jpg");
            capturedImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, capturedImageUri);
            startActivityForResult(intent, REQUEST_CHAT_CAMERA);
        } else if (which == ChatConstants.CHOOSE_GALLERY) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_CHAT_GALLERY);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CHAT_CAMERA && capturedImageUri != null) {
            uploadChatImage(capturedImageUri);
        } else if (requestCode == REQUEST_CHAT_GALLERY && data != null && data.getData() != null) {
            uploadChatImage(data.getData());
        }
    }

    /**
     * The picture is copied to a file first, since the uploader sends files and the picked Uri
     * may be a content Uri of another app.
     */
    private void uploadChatImage(Uri imageUri) {
        File file = new File(getCacheDir(), "chat_image.jpg");
        try (InputStream in = getContentResolver().openInputStream(imageUri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("No content for " + imageUri);
            }
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Commons.showToast(this, getString(R.string.common_error_message));
            return;
        }

        DialogHelper.showProcessDialog(this);
        // A new uploader, so the result comes back here and not to a listener an earlier upload
        // left on the shared one.
        new ImageUploader().sendFileForChat(this, file, RequestType.REQ_DO_UPLOAD_FILE,
                Config.BASE_URL + "UploadChatImage", true);
    }

    @Override
    public void onTaskComplete(byte methodName, Object response) {
        if (methodName != RequestType.REQ_DO_UPLOAD_FILE) {
            return;
        }
        DialogHelper.hideProcessDialog();

        UploadImageEntity entity = (UploadImageEntity) response;
        Conversation conversation = getSelectedConversation();
        if (entity == null || entity.getUrl() == null || conversation == null) {
            String message = entity != null && entity.getMessage() != null ? entity.getMessage() : getString(R.string.common_error_message);
            Commons.showToast(this, message);
            return;
        }

        // The body carries the image address after the hidden-image tag, which makes it an image
        // message for both sides. The room's server copy gets the text "Image".
        Message message = new Message(conversation, ChatConstants.TAG_ADDING_HIDDEN_IMAGES + entity.getUrl(),
                Message.ENCRYPTION_NONE, getSenderName(), getSenderLoginId(),
                selectedChat != null ? selectedChat.BrandCode : null, true);
        xmppConnectionService.sendMessage(message);
        RxBus.getInstance().post(new ChatImageEvent(true));
    }
}
