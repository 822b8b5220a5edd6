/*
 * Adapts a conversation's message list into chat rows for a pinned-section list view, with a date
 * header row inserted before each new day. The constructor and every notifyDataSetChanged call
 * rebuild sectionMessages from messages, and getCount, getItem and getView work only on that
 * rebuilt list. getItemViewType maps each message's merged flag, type and status to one of eight
 * view types, and getView inflates a layout per type and fills it through one of the display
 * helpers. One shared QuickAction serves as a copy menu for every row: a long press tags it with
 * the row's message, and its item listener copies that message's body to the clipboard. Images
 * load through the Universal Image Loader, and a tag check keeps recycled image views from showing
 * another row's bitmap.
 */
package hk.torrenor.omni.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import eu.pelnemex.conversations.entities.Contact;
import eu.pelnemex.conversations.entities.Message;
import eu.pelnemex.conversations.persistance.DatabaseBackend;
import eu.pelnemex.conversations.ui.XmppActivity;
import eu.pelnemex.conversations.utils.ChatUtils;
import eu.pelnemex.conversations.utils.UIHelper;

import hk.torrenor.omni.chat.FullScreenImageViewActivity;
import hk.torrenor.omni.chat.newquickaction.ActionItem;
import hk.torrenor.omni.chat.newquickaction.QuickAction;
import hk.torrenor.omni.chat.stickylistview.PinnedSectionListView;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.utils.Commons;
import hk.torrenor.omni.utils.ConstantLib;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import omni.neo.hk.omniapiservice.v4.model.internal.ChatRoomBean;

/**
 * Also reports which view type stays pinned at the top while scrolling, through
 * isItemViewTypePinned.
 */
public class MessageAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
	/**
	 * View type ids run from 0 to 7. They must stay below the 8 that getViewTypeCount returns,
	 * because ListView recycles views by these ids.
	 */
	private final static int SENT = 0;
	private final static int RECEIVED = 1;
	private final static int STATUS = 2;
	private final static int NULL = 3;
	private final static int SEND_IMAGE = 4;
	private final static int RECIEVE_IMAGE = 5;
	private final static int CHANGE_SUBJECT = 6;
	public static final int ADD_SECTION = 7;
	/**
	 * sectionMessages holds the rows actually shown: the source messages plus the date headers
	 * that refreshListView inserts.
	 */
	private String[] mSectionDate;
	private int[] mSectionIndices;
	private XmppActivity activity;
	private File cacheDir;
	/**
	 * Format for header dates. Two messages fall on the same day exactly when this format gives
	 * equal strings for them.
	 */
	String dateformat = "dd MMM yyyy";
	/**
	 * The single view type that isItemViewTypePinned treats as pinned; starts at 0.
	 */
	int needSection = 0;
	private onMenuItemClickedNotifier mMenuClickedNotifier;

	private OnContactPictureClicked mOnContactPictureClickedListener;

	private OnContactPictureLongClicked mOnContactPictureLongClickedListener;
	int viewWidth = 0;
	/**
	 * Passed to Color.parseColor for received user names, so it must be a colour string that call
	 * accepts, or binding a received row throws.
	 */
	String colorCode;
	List<Message> sectionMessages;

	public void setOnMenuClickedNotifier(final onMenuItemClickedNotifier menuClickedNotifier) {
		mMenuClickedNotifier = menuClickedNotifier;

	}

	private Bitmap accountBitmap;
	private ChatRoomBean chatBean;
	List<Message> messages;
	DisplayImageOptions imageDisplaImageOptions;

	ActionItem nextItem;
	private DisplayMetrics metrics;
	QuickAction quickAction;

	/**
	 * Builds the shared image options and the one-item copy menu, then calls refreshListView so
	 * that sectionMessages is filled before the list first calls getCount.
	 */
	public MessageAdapter(XmppActivity activity, List<Message> messages, String colorCode, ChatRoomBean chatBean) {
		this.colorCode = colorCode;
		this.activity = activity;
		cacheDir = new File(Environment.getExternalStorageDirectory(), "Torrenor/Images");
		sectionMessages = new ArrayList<Message>();
		this.chatBean = chatBean;
		this.messages = messages;
		metrics = activity.getResources().getDisplayMetrics();

		// Images are cached in memory and on disc, decoded at a sampled size and faded in over
		// 1000 ms. resetViewBeforeLoading clears a recycled view before its new image arrives.
		imageDisplaImageOptions = new DisplayImageOptions.Builder()
				.cacheOnDisc(true).cacheInMemory(true).considerExifParams(true).resetViewBeforeLoading(true)
				.cacheInMemory(true).cacheOnDisc(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.displayer(new FadeInBitmapDisplayer(1000, true, true, true)).build();

		// The menu has only this item, so the action listener set in displayStatus does not check
		// actionId and always copies.
		nextItem = new ActionItem(2, "Copy", null);
		nextItem.setSticky(true);

		quickAction = new QuickAction(activity, 1);
		quickAction.addActionItem(nextItem);

		refreshListView();

	}

	public void setNeedSection(int needSection) {
		this.needSection = needSection;
	}

	public int getNeedSection() {
		return needSection;
	}

	/**
	 * Formats in Locale.ENGLISH, so month abbreviations stay the same whatever the device locale
	 * and date strings compare reliably. A timestamp whose calendar text contains 1970 is treated
	 * as unset, and the current date from ChatUtils is returned instead. For example, a time of 0
	 * shows as today rather than 01 Jan 1970.
	 */
	public static String getDate(long milliSeconds, String dateFormat) {
		// Create a DateFormatter object for displaying date in specified
		// format.
		SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.ENGLISH);

		// Create a calendar object that will convert the date and time value in
		// milliseconds to date.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(milliSeconds);
		if (calendar.getTime().toString().contains("1970"))
			return getCurrentDate();
		else
			return formatter.format(calendar.getTime());
	}

	public static String getCurrentDate() {
		SimpleDateFormat formatter = ChatUtils.getSimpleDateFormat();
		Calendar calendar = Calendar.getInstance();
		return formatter.format(calendar.getTime());
	}

	/**
	 * The section list is rebuilt before super is called, so the ListView reads counts and items
	 * that already match the new messages.
	 */
	@Override
	public void notifyDataSetChanged() {
		refreshListView();
		super.notifyDataSetChanged();
	}

	/**
	 * Walks messages in order and starts a new header whenever the formatted day changes. lastDate
	 * begins at the first message's day, so message 0 goes through the else branch and gets no
	 * second header. For example, messages sent on 01 Mar, 01 Mar and 02 Mar give [header 01 Mar,
	 * m0, m1, header 02 Mar, m2].
	 */
	public void refreshListView() {
		sectionMessages.clear();

		if (messages.size() > 0) {
			String lastDate = getDate(messages.get(0).getTimeSent(), dateformat);

			// a date header row is inserted before the first message of each day
			Message dateMessage = new Message(messages.get(0).getConversation(), lastDate, 0,
					"", activity.getSenderLoginId(), chatBean.BrandCode, true);
			// Header rows carry type 6, which getItemViewType maps to ADD_SECTION whatever their
			// status, so they inflate row_date_header.
			dateMessage.setType(CHANGE_SUBJECT);
			sectionMessages.add(dateMessage);

			for (int i = 0; i < messages.size(); i++) {
				String currentdate = getDate(messages.get(i).getTimeSent(), dateformat);
				// Rows whose date text still contains 1970 are dropped from the shown list
				// entirely.
				if (currentdate.contains("1970"))
					continue;
				// A message merged into the previous one never opens a new header, even on a new
				// day. It is appended, and lastDate stays unchanged.
				if (!currentdate.equals(lastDate) && !messages.get(i).wasMergedIntoPrevious()) {
					lastDate = currentdate;
					dateMessage = new Message(messages.get(i).getConversation(), lastDate, 0, "",
							activity.getSenderLoginId(), chatBean.BrandCode, true);
					dateMessage.setType(CHANGE_SUBJECT);
					sectionMessages.add(dateMessage);
					sectionMessages.add(messages.get(i));

				} else {
					sectionMessages.add(messages.get(i));
				}
			}
		} else {
			sectionMessages.clear();
		}

	}

	public void setOnContactPictureClicked(OnContactPictureClicked listener) {
		this.mOnContactPictureClickedListener = listener;
	}

	public void setOnContactPictureLongClicked(OnContactPictureLongClicked listener) {
		this.mOnContactPictureLongClickedListener = listener;
	}

	@Override
	public int getViewTypeCount() {
		// Must equal the number of distinct ids that getItemViewType can return: eight, from 0 to
		// 7.
		return 8;
	}

	/**
	 * The checks run in a fixed order: merged first, then message type 3, then status. Status at
	 * or below 0 picks the left-side "received" layouts, and status above 0 picks the right-side
	 * "sent" layouts. Types 5 and 6 give the same view type on either side.
	 */
	@Override
	public int getItemViewType(int position) {
		// merged messages are shown as empty rows
		if (getItem(position).wasMergedIntoPrevious()) {
			return NULL;
		}
		if (getItem(position).getType() == 3) {
			return STATUS;
		} else if (getItem(position).getStatus() <= 0) {
			if (getItem(position).getType() == 1)
				return RECIEVE_IMAGE;
			else if (getItem(position).getType() == 5)
				return CHANGE_SUBJECT;
			else if (getItem(position).getType() == 6)
				return ADD_SECTION;
			return RECEIVED;
		} else {
			if (getItem(position).getType() == 1)
				return SEND_IMAGE;
			else if (getItem(position).getType() == 5)
				return CHANGE_SUBJECT;
			else if (getItem(position).getType() == 6)
				return ADD_SECTION;
			return SENT;
		}
	}

	/**
	 * Maps the merged status to an info string and a flag. For a multi-user conversation (mode 1)
	 * with an incoming status, info falls back from the contact's display name to the presence,
	 * then to the counterpart.
	 */
	private void displayStatus(ViewHolder viewHolder, Message message) {
		String info = null;
		boolean error = false;
		final int status = message.getMergedStatus();
		boolean multiReceived = message.getConversation().getMode() == 1
				&& message.getMergedStatus() <= 0;
		if (message.getType() == 1) {
		}
		switch (status) {
		case 3:
			info = activity.getString(R.string.send_failed);
			error = true;
			break;
		case 4:
			info = activity.getString(R.string.send_rejected);
			error = true;
			break;
		case -3:
			info = activity.getString(R.string.reception_failed);
			error = true;
			break;
		case 5:
			info = activity.getString(R.string.waiting);
			break;
		case 1:
			info = activity.getString(R.string.sending);
			break;
		case 6:
			info = activity.getString(R.string.offering);
			break;
		case 7:

			break;
		case 8:

			break;
		default:
			if (multiReceived) {
				final Contact contact = message.getContact();
				if (contact != null) {
					info = contact.getDisplayName();
				} else if (message.getPresence() != null) {
					info = message.getPresence();
				} else {
					info = message.getCounterpart();
				}
			}
			break;
		}
		if (viewHolder.time != null && error) {
		}
		if (message.getEncryption() == 0) {
		}

		// The time label shows the merged send time as formatted by UIHelper.realtimeV2.
		String formatedTime = UIHelper.realtimeV2(activity, message.getMergedTimeSent());

		if (viewHolder.time != null) {
			if (message.getStatus() <= 0) {
				viewHolder.time.setText(formatedTime);
			} else {
				viewHolder.time.setText(formatedTime);
			}
		}

		if (viewHolder.longClickLayout != null) {
			// The long press reads the row's message from the item_key tag that getView sets on
			// every bind, so a recycled view always copies its current message. The menu is
			// anchored to the user name where the layout has one, otherwise to the message body,
			// as in sent rows.
			viewHolder.longClickLayout.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {

					quickAction.setTag(v.getTag(R.id.item_key));
					if (viewHolder.userName != null)
						quickAction.show(viewHolder.userName);
					else
						quickAction.show(viewHolder.messageBody);

					return true;
				}
			});

		}
		if (quickAction != null) {
			// This listener is replaced on every bind. Because it reads the message from the
			// QuickAction's tag, it always copies whichever row was long-pressed last.
			quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
				@Override
				public void onItemClick(QuickAction source, int pos, int actionId) {
					source.dismiss();
					Message message = (Message) source.getTag();
					onMessageCopy(activity, message);
				}
			});
		}

	}

	/**
	 * Devices before Honeycomb only have the old text-only clipboard service. Later ones get a
	 * plain-text ClipData labelled "Chat".
	 */
	@SuppressWarnings("deprecation")
	private void onMessageCopy(Context mContext, Message message) {
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
			android.text.ClipboardManager clipboard = (android.text.ClipboardManager) mContext
					.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(message.getBody());
		} else {
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager) mContext
					.getSystemService(Context.CLIPBOARD_SERVICE);
			android.content.ClipData clip = android.content.ClipData.newPlainText("Chat", message.getBody());
			clipboard.setPrimaryClip(clip);
		}

	}

	/**
	 * Hides any download button and image and shows the given string resource in italic
	 * secondary-colour text in place of the body.
	 */
	private void displayInfoMessage(ViewHolder viewHolder, int r) {

		if (viewHolder.download_button != null) {
			viewHolder.download_button.setVisibility(View.GONE);

		}
		if (viewHolder.image != null) {
			viewHolder.image.setVisibility(View.GONE);
		}
		viewHolder.messageBody.setVisibility(View.VISIBLE);
		viewHolder.messageBody.setText(activity.getString(r));
		viewHolder.messageBody.setTextColor(activity.getSecondaryTextColor());
		viewHolder.messageBody.setTypeface(null, Typeface.ITALIC);
	}

	private void displayDecryptionFailed(ViewHolder viewHolder) {
		if (viewHolder.download_button != null) {
			viewHolder.download_button.setVisibility(View.GONE);
		}
		viewHolder.messageBody.setVisibility(View.VISIBLE);
		viewHolder.messageBody.setText(activity.getString(R.string.decryption_failed));
		viewHolder.messageBody.setTextColor(activity.getWarningTextColor());
		viewHolder.messageBody.setTypeface(null, Typeface.NORMAL);
		viewHolder.messageBody.setTextIsSelectable(false);
	}

	/**
	 * Type 4 marks a private message. The body is prefixed with a bold, secondary-coloured marker,
	 * and an outgoing one (status above 0) names the recipient from presence or counterpart. Other
	 * types show the merged body with ASCII emoticons converted.
	 */
	private void displayTextMessage(ViewHolder viewHolder, Message message) {
		if (viewHolder.download_button != null) {
			viewHolder.download_button.setVisibility(View.GONE);
		}
		if (viewHolder.image != null) {
			viewHolder.image.setVisibility(View.GONE);
		}
		viewHolder.messageBody.setVisibility(View.VISIBLE);
		if (message.getBody() != null) {
			if (message.getType() != 4) {
				String body = UIHelper.transformAsciiEmoticons(message.getMergedBody());
				viewHolder.messageBody.setText(body);
			} else {
				String privateMarker;
				if (message.getStatus() <= 0) {
					privateMarker = activity.getString(R.string.private_message);
				} else {
					String to;
					if (message.getPresence() != null) {
						to = message.getPresence();
					} else {
						to = message.getCounterpart();
					}
					privateMarker = activity.getString(R.string.private_message_to, to);
				}
				SpannableString span = new SpannableString(privateMarker + " " + message.getBody());
				span.setSpan(new ForegroundColorSpan(activity.getSecondaryTextColor()), 0, privateMarker.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				span.setSpan(new StyleSpan(Typeface.BOLD), 0, privateMarker.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				viewHolder.messageBody.setText(span);
			}
		} else {
			viewHolder.messageBody.setText("");
		}
		// CHANGE_SUBJECT is 6 here, the same type given to date headers, so header rows show their
		// raw date text in white.
		if (message.getType() == CHANGE_SUBJECT) {
			viewHolder.messageBody.setTextColor(viewHolder.messageBody.getContext().getResources()
					.getColor(android.R.color.white));
			viewHolder.messageBody.setText(message.getBody());
		}

		boolean invitation = isInvitation(message.getBody());

		// Rewrites the stored message itself after its text has already been set, so the stripped
		// body appears on the next bind. The text after the first "(" loses its last two
		// characters and is split on "*#^". For example, "... (Hi*#^42)." gives "Hi*#^42", so the
		// body becomes "Hi" and the invitation time becomes "42".
		if (invitation) {
			String messageBody = message.getBody();

			String[] parts = messageBody.split(Pattern.quote("("));
			if (parts.length > 1) {
				String welcomebody = parts[1].substring(0, parts[1].length() - 2);
				String[] originalmessage = welcomebody.split(Pattern.quote("*#^"));
				message.setBody(originalmessage[0]);
				if (originalmessage.length > 1) {
					message.getConversation().setMucInvitationTime(originalmessage[1]);
				}
			}

		}
	}

	/**
	 * Body text counts as an invitation only if it contains both the invite phrase and "@"
	 * followed by the conference host.
	 */
	private boolean isInvitation(String body) {
		return body != null && body.contains("invites you to the room")
				&& body.contains("@" + ConstantLib.CONFERENCE_HOST);
	}

	/**
	 * A "filetype*#^" prefix is removed from the stored body, which leaves the image URL. The URL
	 * is then used as the view's tag, as the load key, and as the extra handed to the full-screen
	 * viewer.
	 */
	private void displayImageMessage(ViewHolder viewHolder, Message message) {
		if (viewHolder.download_button != null) {
			viewHolder.download_button.setVisibility(View.GONE);
		}
		viewHolder.image.setImageBitmap(null);
		viewHolder.image.setVisibility(View.VISIBLE);

		if (message.getBody() != null) {
			if (message.getBody().startsWith("filetype*#^")) {
				message.setBody(message.getBody().replace("filetype*#^", "").trim());
			}
		}

		viewHolder.image.setTag(message.getBody());

		// The bitmap is loaded rather than displayed directly. The callback sets it only if the
		// view's tag still equals this URL, so a view recycled to another row during the load
		// keeps its own image.
		ImageLoader.getInstance().loadImage(message.getBody(), imageDisplaImageOptions,
				new SimpleImageLoaderCallBack(viewHolder.image, viewHolder.progressBar));
		// A click logs a view event with the therapist GUID wrapped in escaped JSON, then opens
		// the full-screen viewer with the URL read back from the view's tag.
		viewHolder.image.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Commons.addDataLog(activity, "Echat Chatroom", "", "Echat Listing", 2, "eChat", "Detail",
						"View eChat image", "", chatBean.BrandCode, "",
						"{\\\\\\\"Therapist_Ndbeauty_GUID\\\\\\\":\\\\\\\"" + chatBean.TherapistNDBeautyMemberGuid
								+ "\\\\\\\"}");

				Intent intent = new Intent(activity, FullScreenImageViewActivity.class);
				intent.putExtra("url", (String) v.getTag());
				activity.startActivity(intent);
			}
		});
	}

	@Override
	public int getCount() {
		return sectionMessages.size();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		Message item = getItem(position);
		int type = getItemViewType(position);
		ViewHolder viewHolder;
		if (view == null) {
			viewHolder = new ViewHolder();
			switch (type) {
			case RECEIVED:
				view = (View) activity.getLayoutInflater().inflate(R.layout.chat_left_layout, parent, false);
				viewHolder.longClickLayout = (RelativeLayout) view.findViewById(R.id.longclicklayout);
				viewHolder.userName = (TextView) view.findViewById(R.id.userName);
				viewHolder.messageBody = (TextView) view.findViewById(R.id.sender);
				viewHolder.time = (TextView) view.findViewById(R.id.sendtime);

				view.setTag(viewHolder);
				break;
			case SEND_IMAGE:
				view = (View) activity.getLayoutInflater().inflate(R.layout.chat_right_image_layout, parent, false);
				viewHolder.image = (ImageView) view.findViewById(R.id.receiver);
				viewHolder.image.setImageBitmap(null);
				viewHolder.time = (TextView) view.findViewById(R.id.receivertime);
				view.setTag(viewHolder);
				break;
			case RECIEVE_IMAGE:
				view = (View) activity.getLayoutInflater().inflate(R.layout.chat_left_image_layout, parent, false);
				viewHolder.image = (ImageView) view.findViewById(R.id.sender);
				viewHolder.image.setImageBitmap(null);
				viewHolder.userName = (TextView) view.findViewById(R.id.userName);
				viewHolder.time = (TextView) view.findViewById(R.id.sendtime);
				view.setTag(viewHolder);
				break;
			case CHANGE_SUBJECT:
				view = (View) activity.getLayoutInflater().inflate(R.layout.row_change_subject, parent, false);
				viewHolder.messageBody = (TextView) view.findViewById(R.id.sender);

				view.setTag(viewHolder);
				break;
			case ADD_SECTION:
				view = (View) activity.getLayoutInflater().inflate(R.layout.row_date_header, parent, false);
				viewHolder.messageBody = (TextView) view.findViewById(R.id.sender);

				view.setTag(viewHolder);
				break;
			case STATUS:
				view = (View) activity.getLayoutInflater().inflate(R.layout.message_null, parent, false);
				view.setTag(viewHolder);

				break;
			case SENT:
				view = (View) activity.getLayoutInflater().inflate(R.layout.chat_right_layout, parent, false);
				viewHolder.longClickLayout = (RelativeLayout) view.findViewById(R.id.longclicklayout);
				viewHolder.messageBody = (TextView) view.findViewById(R.id.receiver);
				viewHolder.time = (TextView) view.findViewById(R.id.receivertime);

				view.setTag(viewHolder);

				break;
			case NULL:
				view = (View) activity.getLayoutInflater().inflate(R.layout.message_null, parent, false);
				view.setTag(viewHolder);

				break;

			default:
				break;
			}
			view.setTag(R.id.view_key, viewHolder);

		} else {
			viewHolder = (ViewHolder) view.getTag(R.id.view_key);
		}

		// Set on every bind, including recycled views, because the long-click handler in
		// displayStatus reads the message from this tag.
		view.setTag(R.id.item_key, item);

		if (type != STATUS && type != NULL) {
			if (type == RECEIVED || type == RECIEVE_IMAGE) {
				if (viewHolder.userName != null) {
					// Only left-side rows get a name: the nickname resolved by ChatUtils from the
					// contact and account JIDs, coloured with colorCode.
					viewHolder.userName.setTextColor(Color.parseColor(colorCode));
					viewHolder.userName.setText(ChatUtils.getuserNickName(view.getContext(), item.getConversation()
							.getContactJid(), item.getConversation().getAccount().getJid(), chatBean));
				}
			}

			// Content is chosen by message type and encryption, not by view type. Type 1 is an
			// image and type 5 a subject change. Encryption 1 shows a placeholder, or an install
			// prompt when no PGP app is present. Encryption 4 shows a decryption failure.
			// Everything else is shown as text.
			if (item.getType() == 1) {
				String name = item.getPresence();
				if (name == null) {
					name = item.getCounterpart();
				}
				displayImageMessage(viewHolder, item);
			} else if (item.getType() == 5) {
				displaySubjectMessage(viewHolder, item);
			} else if (item.getEncryption() == 1) {
				if (activity.hasPgp()) {
					displayInfoMessage(viewHolder, R.string.encrypted_message);
				} else {
					displayInfoMessage(viewHolder, R.string.install_openkeychain);
					if (viewHolder.message_box != null) {
						viewHolder.message_box.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {

								activity.showInstallPgpDialog();
							}
						});
					}
				}
			} else if (item.getEncryption() == 4) {
				displayDecryptionFailed(viewHolder);
			} else {
				displayTextMessage(viewHolder, item);
			}

			displayStatus(viewHolder, item);
		}
		return view;
	}

	/**
	 * Only the first marker found is handled. For a group icon, the text before "GroupIcon*#^" is
	 * taken as the icon URL and stored on the conversation in the database, then the marker and
	 * URL are removed. For example, "u.pngGroupIcon*#^ set icon" stores "u.png" and shows "set
	 * icon". The stored body is rewritten as well.
	 */
	private void displaySubjectMessage(ViewHolder viewHolder, Message message) {
		if (message.getBody() != null) {
			if (message.getType() != 4) {
				String body = UIHelper.transformAsciiEmoticons(message.getMergedBody());
				if (body.startsWith("GroupChange*#^")) {
					body = body.replace("GroupChange*#^", "").trim();
					message.setBody(body);
				} else if (body.contains("GroupIcon*#^")) {
					int indexof = body.indexOf("GroupIcon*#^");
					String imageUrl = body.substring(0, indexof).toString();
					DatabaseBackend.getInstance(activity).conversationAddGroupIcon(message.getConversation(), imageUrl);
					body = body.replace("GroupIcon*#^", "").replace(imageUrl, "").trim();
					message.setBody(body);
				} else if (body.startsWith("GroupChange*#^")) {
					body = body.replace("GroupChange*#^", "").trim();
					message.setBody(body);
				}
				viewHolder.messageBody.setText(body);
			} else {
				String privateMarker;
				if (message.getStatus() <= 0) {
					privateMarker = activity.getString(R.string.private_message);
				} else {
					String to;
					if (message.getPresence() != null) {
						to = message.getPresence();
					} else {
						to = message.getCounterpart();
					}
					privateMarker = activity.getString(R.string.private_message_to, to);
				}
				SpannableString span = new SpannableString(privateMarker + " " + message.getBody());
				span.setSpan(new ForegroundColorSpan(activity.getSecondaryTextColor()), 0, privateMarker.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				span.setSpan(new StyleSpan(Typeface.BOLD), 0, privateMarker.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				viewHolder.messageBody.setText(span);
			}
		} else {
			viewHolder.messageBody.setText("");
		}
	}

	public interface OnContactPictureClicked {
		public void onContactPictureClicked(Message message);
	}

	public interface OnContactPictureLongClicked {
		public void onContactPictureLongClicked(Message message);
	}

	/**
	 * Caches the views found in each inflated row. Fields a layout does not contain stay null.
	 */
	private static class ViewHolder {
		protected TextView messageBody;
		protected TextView time;
		public TextView userName;
		protected ImageView image;
		protected ProgressBar progressBar;
		protected Button download_button;
		protected LinearLayout message_box;
		private RelativeLayout longClickLayout;
	}

	@Override
	public boolean isItemViewTypePinned(int viewType) {
		if (viewType == needSection)
			return true;
		else
			return false;
	}

	/**
	 * Every loading event hides the progress bar when there is one. Only a completed load whose
	 * URI matches the image view's current tag sets the bitmap.
	 */
	class SimpleImageLoaderCallBack implements ImageLoadingListener {

		ImageView imageView;
		ProgressBar progressBar;

		public SimpleImageLoaderCallBack(ImageView imageView, ProgressBar progressBar) {
			this.imageView = imageView;
			this.progressBar = progressBar;
		}

		@Override
		public void onLoadingStarted(String imageUri, View view) {
			if (progressBar != null)
				progressBar.setVisibility(View.GONE);
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			if (progressBar != null)
				progressBar.setVisibility(View.GONE);
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

			if (imageUri != null && imageUri.equals(imageView.getTag()))
				imageView.setImageBitmap(loadedImage);
			if (progressBar != null)
				progressBar.setVisibility(View.GONE);
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {

			if (progressBar != null)
				progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public Message getItem(int position) {

		return sectionMessages.get(position);
	}

	public interface onMenuItemClickedNotifier {
		public void onMenuChoose(Message message);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
