/*
 * Shared constants for chat: marker strings made by appending TAG to a word, two date patterns,
 * the default profile drawable, and the codes 0 and 1 for choosing a camera or gallery image.
 */
package hk.torrenor.omni.utils;

import hk.torrenor.omni.customer.R;

public interface ChatConstants {
	String TAG = "*#^";
	String TAG_MESSAGE_SUBJECT = "GroupChange" + ChatConstants.TAG;
	String TAG_MESSAGE_TO_REMOVE_USER = "GroupChange" + ChatConstants.TAG;
	String TAG_MESSAGE_ADD_GROUP_ICON = "GroupIcon" + ChatConstants.TAG;
	String TAG_ADDING_HIDDEN_IMAGES = "filetype" + ChatConstants.TAG;
	String DATEFORMAT = "MM/dd,yyyy";
	String CHAT_HEADER_DATEFORMAT = "dd MMM yyyy";
	int USER_DEFAULT_CHAT_IMG = R.drawable.chat_profile_img;
	int CHOOSE_CAMERA = 0;
	int CHOOSE_GALLERY = 1;
}
