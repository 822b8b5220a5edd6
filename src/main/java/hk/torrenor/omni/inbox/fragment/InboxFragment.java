/*
 * Shows the user's inbox as a swipeable list, loads it through DataManager, and opens, marks read
 * or deletes messages. onCreateView wires the list, its footer, a one-item delete swipe menu, and
 * the click, scroll and swipe listeners, then starts the load. Each result replaces invoiceList,
 * which the adapter holds by the same reference, so edits made through either one are seen by
 * both. A click marks the row read locally and on the server, then opens a PDF-type or plain
 * detail screen by message type; a plain detail that returns RESULT_OK reloads the list.
 */
package hk.torrenor.omni.inbox.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import hk.torrenor.common.helper.DateHelper;
import hk.torrenor.common.helper.DialogHelper;
import hk.torrenor.common.helper.DimensionHelper;
import hk.torrenor.data.constant.MessageStatusType;
import hk.torrenor.data.constant.MessageType;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.Config;
import hk.torrenor.omni.general.activity.OmniBaseXmppActivity;
import hk.torrenor.omni.general.fragment.BaseFragment;
import hk.torrenor.omni.general.interfaces.RequestPermissionCallback;
import hk.torrenor.omni.inbox.activity.InboxDetailActivity;
import hk.torrenor.omni.inbox.activity.InboxDetailWithoutPdf;
import hk.torrenor.omni.utils.Commons;

import java.util.Date;
import java.util.List;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.external.GetInvoiceListBean;
import omni.neo.hk.omniapiservice.v4.model.internal.InvoiceBean;
import omni.neo.hk.omniapiservice.v4.response.OmniResponse;

import rx.Subscriber;
import rx.Subscription;

public class InboxFragment extends BaseFragment {
	SwipeMenuListView inboxListView;
	InboxAdapter adapter;
	/**
	 * Request code for the plain detail screen. onActivityResult reloads the list only for this
	 * code.
	 */
	private static int INTENT_INBOX_DETAIL = 1;
	Context mContext;
	List<InvoiceBean> invoiceList;
	private static final String ARGS_MSG_ID = "ARGS_MSG_ID";
	/**
	 * Row chosen from the swipe menu. deleteDialog reads it only when YES is pressed, so it must
	 * be set before the dialog is shown.
	 */
	int itemPosition = 0;
	/** The invoice id */
	private String inVoiceId;
	/* The message id which will open detail when invoice list loaded. */
	private String defaultMessageId;
	/* The running list request, released when the view is destroyed. */
	private Subscription invoiceListSubscription;

	public InboxFragment() {
	}

	/**
	 * Stores msgId under ARGS_MSG_ID, and onCreateView reads it back into defaultMessageId. A null
	 * id means no message opens automatically.
	 */
	public static InboxFragment newInstance(String msgId) {
		InboxFragment fragment = new InboxFragment();
		Bundle bundle = new Bundle();
		bundle.putString(ARGS_MSG_ID, msgId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View mainView = inflater.inflate(R.layout.inboxlist, null, false);
		mContext = getActivity();
		if (getArguments() != null) {
			defaultMessageId = getArguments().getString(ARGS_MSG_ID, null);
		}

		View footerView = inflater.inflate(R.layout.list_trasprant_bottom_view, null);
		adapter = new InboxAdapter(getActivity());
		inboxListView = (SwipeMenuListView) mainView.findViewById(R.id.inbox_list);
		inboxListView.setDivider(null);
		// The footer counts as one list position after the last message, so a position from a
		// listener can equal the data size.
		inboxListView.addFooterView(footerView);
		inboxListView.setFooterDividersEnabled(false);
		inboxListView.setAdapter(adapter);
		SwipeMenuCreator creator = new SwipeMenuCreator() {
			@SuppressLint("ResourceAsColor")
			@Override
			public void create(SwipeMenu menu) {
				// create "delete" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
				// set item background
				deleteItem.setBackground(R.color.slider_text_color);
				// set item width
				deleteItem.setWidth(DimensionHelper.dp2px(90));
				// set item title
				deleteItem.setTitle(R.string.delete);
				deleteItem.setTitleSize(18);
				deleteItem.setTitleColor(Color.WHITE);
				// add to menu
				menu.addMenuItem(deleteItem);
			}
		};

		inboxListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Any scroll state change clears every Hide flag, so arrows hidden by an
				// unfinished swipe come back.
				if (adapter != null) {
					adapter.showAllArrow();
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}

		});
		inboxListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				// Any exception is printed and the click is dropped. Examples are a tap on the
				// footer, whose position is past the end of the list, or a tap before the first
				// load, while invoiceList is still null.
				try {
					inVoiceId = invoiceList.get(position).Id;
					String inVoiceName = invoiceList.get(position).Name;
					// IsRead is set on the shared bean before the notify, so the row switches to
					// its read layout at once. doReadUnreadInvoice reports the change to the
					// server in the background.
					invoiceList.get(position).IsRead = true;
					Commons.trackGoogleAnalytics(mContext, "Inbox", "View_detail", null, 0);

					// The log labels depend on the login type. The last argument embeds the
					// message id in an escaped key-value text.
					if (Config.ISCUSTOMERLOGIN) {
						Commons.addDataLog(getActivity(), "Inbox Listing", "", "Home", 2, "Inbox", "Listing",
								"Click inbox detail", "", inVoiceName, "", "{\\\\\\\"Inbox_ID\\\\\\\":\\\\\\\"" + inVoiceId + "\\\\\\\"}");
					} else {
						Commons.addDataLog(getActivity(), "Inbox", "", "Home", 2, "Inbox", "Listing", "Click Message",
								"", inVoiceName, "", "{\\\\\\\"Inbox_ID\\\\\\\":\\\\\\\"" + inVoiceId + "\\\\\\\"}");
					}
					doReadUnreadInvoice();
					adapter.notifyDataSetChanged();

					// Open message detail
					if (isPdfMessage(invoiceList.get(position))) {
                        // A PDF message opens only after WRITE_EXTERNAL_STORAGE is granted through
                        // the host activity. A denial, or a host that is not an
                        // OmniBaseXmppActivity, leaves the click with no detail screen.
                        if (getActivity() instanceof OmniBaseXmppActivity) {
                            ((OmniBaseXmppActivity)getActivity()).requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, new RequestPermissionCallback() {
                                @Override
                                public void requestGranted() {
                                    openPdfDetail(invoiceList.get(position));
                                }

                                @Override
                                public void requestDenied() {
                                }
                            });
                        }
                    } else {
                        openNonPdfDetail(invoiceList.get(position));
                    }
				} catch (ArrayIndexOutOfBoundsException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// set creator
		inboxListView.setMenuCreator(creator);

		// listen to menu item click event
		inboxListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
				switch (index) {
				// Index 0 is the only item, the delete button built by the creator. The bound
				// check ignores the footer, and resetting Hide brings the arrow back while the
				// dialog asks for confirmation.
				case 0:
					try {
						if (adapter.getCount() > position) {
							itemPosition = position;
							adapter.getItem(itemPosition).Hide = false;
							adapter.notifyDataSetChanged();
							deleteDialog();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				}
				return false;
			}
		});

		inboxListView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
			// Holds the row from onSwipeStart because onSwipeEnd acts only when it reports -1. The
			// stored row then gets its arrow back.
			int swipePosition = 0;

			@Override
			public void onSwipeStart(int position) {
				swipePosition = position;
				// The bound check skips the footer and any negative position, so getItem is never
				// called past the data.
				if (position >= 0 && position < adapter.getCount()) {
					adapter.getItem(position).Hide = true;
			
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onSwipeEnd(int position) {
				if (position == -1 && swipePosition >= 0 && swipePosition < adapter.getCount()) {
					adapter.getItem(swipePosition).Hide = false;
					adapter.notifyDataSetChanged();
				}
			}
		});

		// Starts the first load with a progress dialog. Until onNext arrives the list shows no
		// rows, because getCount returns 0 while data is null.
		doInvoiceList(true);
	
		if (Config.ISCUSTOMERLOGIN) {
			Commons.addDataLog(getActivity(), "Inbox Listing", "", "Home", 3, "Inbox", "Listing",
					"Enter inbox listing screen", "", "", "", "");
		} else {
			Commons.addDataLog(getActivity(), "Inbox", "", "Inbox", 3, "Inbox", "Listing", "View Listing", "", "", "",
					"");
		}

		return mainView;
	}

	/**
	 * Passes the bean under "beanData" and does not wait for a result, so returning from a PDF
	 * detail never reloads the list.
	 */
	private void openPdfDetail(InvoiceBean invoiceBean) {
		Intent i = new Intent(getActivity(), InboxDetailActivity.class);
		i.putExtra("beanData", invoiceBean);
		startActivity(i);
	}

	/**
	 * Started for a result so that a RESULT_OK return, handled in onActivityResult, reloads the
	 * list.
	 */
	private void openNonPdfDetail(InvoiceBean invoiceBean) {
		Intent i = new Intent(getActivity(), InboxDetailWithoutPdf.class);
		i.putExtra(InboxDetailWithoutPdf.EXTRA_DATA, invoiceBean);
		startActivityForResult(i, INTENT_INBOX_DETAIL);
	}

	/**
	 * Only the Invoice message type counts as PDF. Every other type opens the plain detail screen.
	 */
	private Boolean isPdfMessage(InvoiceBean invoice) {
		if (MessageType.Invoice.isMessageType(invoice.getNotificationMsgTypeID())) {
			return true;
		}
		return false;
	}

	/**
	 * Loads the inbox list, optionally behind a progress dialog. Both callbacks close the dialog,
	 * and only onNext changes the list.
	 */
	private void doInvoiceList(boolean showProgressDialog) {
		if (showProgressDialog) {
			DialogHelper.showProcessDialog(getActivity());
		}
		// Cancels any earlier request still running, so an older response cannot overwrite the
		// list from a newer one.
		if (invoiceListSubscription != null) {
			invoiceListSubscription.unsubscribe();
		}
		invoiceListSubscription = DataManager.getInstance().getInvoiceList(Config.ISCUSTOMERLOGIN).subscribe(new Subscriber<GetInvoiceListBean>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				if (DialogHelper.isProcessDialogExist()) {
					DialogHelper.hideProcessDialog();
				}
				errorHandling(e, null, false, true);
			}

			@Override
			public void onNext(GetInvoiceListBean getInvoiceListBean) {
				if (DialogHelper.isProcessDialogExist()) {
					DialogHelper.hideProcessDialog();
				}
				// The new list replaces the old one by reference in both this field and the
				// adapter, so their edits stay shared.
				invoiceList = getInvoiceListBean.getInboxList();
				adapter.setData(invoiceList);
				adapter.notifyDataSetChanged();

				// performItemClick runs the same listener as a tap; with no header views, i equals
				// the listener's position. The id is cleared only on a match, so a later reload
				// cannot reopen it, and an unmatched id is checked again on the next load.
				if (defaultMessageId != null) {
					for (int i = 0; i < invoiceList.size(); i++) {
						InvoiceBean invoiceBean = invoiceList.get(i);
						if (invoiceBean.Id.equals(defaultMessageId)) {
							inboxListView.performItemClick(null, i, 0);
							defaultMessageId = null;
							break;
						}
					}
				}
			}
		});
	}

	/**
	 * Used for the read and delete calls, which do not wait for a result. Responses are ignored,
	 * and only errors reach errorHandling.
	 */
	private Subscriber<OmniResponse> errorHandlingSubscriber() {
		return new Subscriber<OmniResponse>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				errorHandling(e, null, false, true);
			}

			@Override
			public void onNext(OmniResponse omniResponse) {
			}
		};
	}

	private void doReadUnreadInvoice() {
		DataManager.getInstance().readUnreadInvoice(inVoiceId, true, Config.ISCUSTOMERLOGIN).subscribe(errorHandlingSubscriber());
	}

	private void doDeleteInvoice(String id) {
		DataManager.getInstance().deleteInvoice(id, Config.ISCUSTOMERLOGIN).subscribe(errorHandlingSubscriber());
	}

	public class InboxAdapter extends BaseAdapter {
		List<InvoiceBean> data;
		Context context;
		private LayoutInflater mInflater;
		/**
		 * Holder of the row bound in the latest getView call. Each row keeps its own holder in its
		 * plain tag.
		 */
		InboxViewHolder holder;

		public InboxAdapter(Context context) {
			this.context = context;
			this.mInflater = LayoutInflater.from(context);
		}

		/**
		 * Makes every row's arrow visible again and redraws the list.
		 */
		public void showAllArrow() {
			for (int i = 0; i < getCount(); i++) {
				getItem(i).Hide = false;
			}
			notifyDataSetChanged();
		}

		public void setData(List<InvoiceBean> data) {
			this.data = data;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;

			// A recycled row already carries its bound holder, so inflating and binding happen
			// only for new rows.
			if (row == null) {
				row = mInflater.inflate(R.layout.inbox_listitem, null);
				holder = new InboxViewHolder();
				ButterKnife.bind(holder, row);
				row.setTag(holder);
			} else {
				holder = (InboxViewHolder) row.getTag();
			}

			try {

				InvoiceBean invoice = data.get(position);
				// The keyed tag holds the bean, so the plain tag can keep holding the holder.
				row.setTag(R.string.INVOICEDATA, invoice);

				// Set title text
				Spanned sp = Html.fromHtml(invoice.Title);
				// Each row holds two layouts. Read messages show listItemView with rennexTitle,
				// datetime and separator1; unread messages show the "1" variants, and the other
				// set is hidden.
				if (invoice.IsRead) {
					holder.listItemView1.setVisibility(View.GONE);
					holder.listItemView.setVisibility(View.VISIBLE);
					holder.rennexTitle.setText(sp);
					
					holder.separator1.setVisibility(View.VISIBLE);
					holder.separator2.setVisibility(View.GONE);

					String dateString = invoice.RecordDate;
					// A null or empty RecordDate clears the date text.
					if (dateString != null && !dateString.isEmpty()) {

						// The date is reformatted with a year-month-day pattern followed by hours
						// and minutes.
						Date date = DateHelper.getDateFromString(dateString);
						holder.datetime.setText(DateHelper.getFormatStringFromDate(date, "yyyy年MM月dd日  HH:mm"));

					} else {
						holder.datetime.setText("");
					}

				} else {

					holder.listItemView1.setVisibility(View.VISIBLE);
					holder.listItemView.setVisibility(View.GONE);
					holder.separator2.setVisibility(View.VISIBLE);
					holder.separator1.setVisibility(View.GONE);

					holder.rennexTitle1.setText(sp);
					String dateString = invoice.RecordDate;

					if (dateString != null && !dateString.isEmpty()) {

						Date date = DateHelper.getDateFromString(dateString);
						holder.datetime1.setText(DateHelper.getFormatStringFromDate(date, "yyyy年MM月dd日  HH:mm"));
					} else {
						holder.datetime1.setText("");
					}
				}

				// Arrival message: no message status
				if (MessageType.Arrival.isMessageType(invoice.getNotificationMsgTypeID())) {
					invoice.MessageStatus = "";
				}
				// To-do list message: not completed -> in progress
				else if (MessageType.ToDoList.isMessageType(invoice.getNotificationMsgTypeID()))
                {
                    if (MessageStatusType.NotCompleted.isStatusType(invoice.MessageStatus))
                        invoice.MessageStatus = MessageStatusType.InProgress.getValue() + "";
                }

				// Set content
				String status = invoice.MessageStatus;
				// If the status matches none of these types, the status icon and text are cleared.
				if (MessageStatusType.NotCompleted.isStatusType(status)) {
					// setupContent fills both the read and unread sets, so whichever layout is
					// visible shows the same icon and text.
					holder.setupContent(R.drawable.icon_confirm_off, R.string.inbox_msg_status_not_complete);
				} else if (MessageStatusType.InProgress.isStatusType(status)) {
					holder.setupContent(R.drawable.status_on_process_large, R.string.inbox_msg_status_proccessing);
				} else if (MessageStatusType.Completed.isStatusType(status)) {
					holder.setupContent(R.drawable.icon_confirm, R.string.inbox_msg_status_finish);
				} else {
					// Clearing is needed because a recycled row would otherwise keep the previous
					// message's status.
					holder.img_status.setImageDrawable(null);
					holder.tv_status.setText("");
					holder.img_status1.setImageDrawable(null);
					holder.tv_status1.setText("");
				}

				// INVISIBLE keeps the arrow's space, so the row does not shift while a swipe is
				// open.
				if (!invoice.Hide) {
					holder.arrow_icon.setVisibility(View.VISIBLE);
					holder.arrow_icon1.setVisibility(View.VISIBLE);
				} else {
					holder.arrow_icon.setVisibility(View.INVISIBLE);
					holder.arrow_icon1.setVisibility(View.INVISIBLE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return row;
		}

		@Override
		public int getCount() {
			// Returns 0 before the first load, so the list shows only its footer.
			return data != null ? data.size() : 0;
		}

		@Override
		public InvoiceBean getItem(int position) {
			return data != null ? data.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			// Ids are positions, so a row's id changes when a delete shifts the rows below it.
			return position;
		}

		class InboxViewHolder {
			@BindView(R.id.inboximg) public ImageView inboxImage;
			@BindView(R.id.renextitle) public TextView rennexTitle;
			@BindView(R.id.renextitle1) public TextView rennexTitle1;
			
			@BindView(R.id.datetime1) public TextView datetime1;
			@BindView(R.id.datetime) public TextView datetime;
			@BindView(R.id.listitemview) public RelativeLayout listItemView;
			@BindView(R.id.arrow_icon) public ImageView arrow_icon;
			@BindView(R.id.listitemview1) public RelativeLayout listItemView1;
			@BindView(R.id.arrow_icon1) public ImageView arrow_icon1;
			@BindView(R.id.saprator1) public View separator1;
			@BindView(R.id.saprator2) public View separator2;
			@BindView(R.id.img_status) public ImageView img_status;
			@BindView(R.id.tv_status) public TextView tv_status;
			@BindView(R.id.img_status1) public ImageView img_status1;
			@BindView(R.id.tv_status1) public TextView tv_status1;

			/**
			 * Sets the same icon and text on both the read and unread sets.
			 */
			public void setupContent(int imageResId, int stringResId) {
				img_status.setImageResource(imageResId);
				tv_status.setText(stringResId);

				img_status1.setImageResource(imageResId);
				tv_status1.setText(stringResId);
			}
		}
	}

	/**
	 * Asks before deleting the row at itemPosition. NO only closes the dialog.
	 */
	public void deleteDialog() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
		alertDialog.setIcon(R.drawable.app_icon);
		alertDialog.setTitle("Confirm Delete...").setMessage("Are you sure you want delete this?")
				.setPositiveButton("YES", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The id is read when YES is pressed, not when the dialog opened.
						String id = invoiceList.get(itemPosition).Id;
						Commons.trackGoogleAnalytics(mContext, "Inbox", "delete_message", null, 0);
						Commons.addDataLog(getActivity(), "Inbox", "", "Inbox", 2, "Inbox", "Listing",
								"Delete Message", "", "", id, "{\\\\\\\"Request_ID\\\\\\\":\\\\\\\"" + id + "\\\\\\\"}");

						doDeleteInvoice(id);
						// The row is removed locally right after the delete request is sent,
						// without waiting for its result. Because the adapter shares this list,
						// the notify removes the row from the screen.
						invoiceList.remove(itemPosition);
						adapter.notifyDataSetChanged();
					}
				}).setNegativeButton("NO", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		alertDialog.show();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Sets the inbox title and redraws the rows, so read flags changed while the fragment was
		// away show up.
		updateTitle(R.string.inbox);
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDestroyView() {
		// Cancels a load still running and hides its dialog, so a late response cannot reach the
		// destroyed view.
		if (invoiceListSubscription != null && !invoiceListSubscription.isUnsubscribed()) {
			invoiceListSubscription.unsubscribe();
			invoiceListSubscription = null;
			if (DialogHelper.isProcessDialogExist()) {
				DialogHelper.hideProcessDialog();
			}
		}
		super.onDestroyView();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the plain detail screen is started with this code, and any result other than
		// RESULT_OK leaves the list as it is.
		if (requestCode == INTENT_INBOX_DETAIL && resultCode == Activity.RESULT_OK) {
			doInvoiceList(true);
		}
	}
}
