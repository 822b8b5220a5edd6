/*
 * Runs the settings screen: it shows the logged-in user's nickname, login id, profile picture and
 * three notification toggles, and links to logout, the tutorial, change password and the two
 * policy pages. onCreateView binds the views, fills them from DataManager's logged-in user and
 * limits editing by role. A toggle change, Enter or Done on the name field, or a cropped picture
 * each calls updateUserProfile, which posts every current value as one multipart form through
 * ImageUploader. onTaskComplete then stores the server's copy of the profile or sends the user
 * back to login. The picture flow runs gallery or camera, then the crop screen, then upload, and
 * the isalreadyworking flag marks a request still pending.
 */
package hk.torrenor.omni.settings.fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;

import hk.torrenor.common.helper.CheckingUtils;
import hk.torrenor.common.helper.DialogHelper;
import hk.torrenor.common.helper.OmniHelper;
import hk.torrenor.data.constant.OmniActivityRequest;
import hk.torrenor.data.model.ProfileBean;
import hk.torrenor.data.model.interfaces.TaskCompleteListener;
import hk.torrenor.data.networking.ImageUploader;
import hk.torrenor.data.networking.RequestType;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.customeview.CircularImageView;
import hk.torrenor.omni.general.Config;
import hk.torrenor.omni.general.activity.OmniBaseXmppActivity;
import hk.torrenor.omni.general.fragment.BaseFragment;
import hk.torrenor.omni.general.interfaces.RequestPermissionCallback;
import hk.torrenor.omni.settings.activity.ChangePWActivity;
import hk.torrenor.omni.settings.activity.CropImageActivity;
import hk.torrenor.omni.settings.activity.SettingsDetailActivity;
import hk.torrenor.omni.tutorial.activity.TutorialActivity;
import hk.torrenor.omni.utils.Commons;
import hk.torrenor.omni.utils.Utils;

import java.io.File;
import java.nio.charset.Charset;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.external.UserLoginBean;
import omni.neo.hk.rx.RxAction;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

/**
 * Receives the upload result through TaskCompleteListener, because updateUserProfile passes this
 * fragment to ImageUploader as the listener.
 */
public class SettingsFragment extends BaseFragment implements TaskCompleteListener {

    @BindView(R.id.editbtn)
    protected ImageButton editNameButton;
    @BindView(R.id.userprofileimg)
    protected CircularImageView userProfileImage;
    @BindView(R.id.userNameText)
    protected EditText userNameText;

    @BindView(R.id.setting_icon)
    protected ImageButton setting_icon;
    @BindView(R.id.openlayout)
    protected RelativeLayout logoutButton;

    @BindView(R.id.userloginId)
    protected TextView userLoginId;

    @BindView(R.id.settingToggle1)
    protected ToggleButton chatToggle;
    @BindView(R.id.settingToggle2)
    protected ToggleButton bookingToggle;
    @BindView(R.id.settingToggle3)
    protected ToggleButton inboxToggle;

    @BindView(R.id.ver_name)
    protected TextView ver_name;
    @BindView(R.id.tutorialButton)
    protected View tutorialButton;
    @BindView(R.id.changePasswordButton)
    protected View changePasswordButton;

    /**
     * Path of the picture to upload. Nothing sets it back to null, so once a picture is chosen
     * every later updateUserProfile call, even one from a toggle, attaches that file again.
     */
    private String selectedImagePath = null;

    /**
     * Set in onCreateView to the hosting activity and used for intents, toasts and system services
     * after that.
     */
    Context mContext;
	
    /**
     * Request codes for startActivityForResult. onActivityResult tells the gallery, camera and
     * crop results apart only by these values, so they must stay distinct.
     */
    private static final int SELECT_PICTURE = 1;
    private static final int TAKE_PICTURE = 2;
    private static final int REQUEST_EDIT_IMAGE = 111;

	/**
	 * MediaStore row that the camera writes into. It is saved and restored with the instance state
	 * so the TAKE_PICTURE result can still find the photo if the fragment is recreated while the
	 * camera app is open.
	 */
	private Uri mCapturedImageURI;
    /**
     * True from the start of updateUserProfile until onTaskComplete runs, or until the
     * empty-nickname check clears it. While it is true, toggle changes show an error instead of
     * sending a request.
     */
    private boolean isalreadyworking = false;

    private static final String STATE_CAPTURED_IMAGE_URI = "capturedImageUri";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh start has no saved state, and mCapturedImageURI stays null until a camera
        // capture is started.
        if (savedInstanceState != null) {
            mCapturedImageURI = savedInstanceState.getParcelable(STATE_CAPTURED_IMAGE_URI);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // May store null when no capture has been started yet. onCreate then restores null as
        // well.
        outState.putParcelable(STATE_CAPTURED_IMAGE_URI, mCapturedImageURI);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Pans the window instead of resizing it when the keyboard opens for the name field.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        View view = inflater.inflate(R.layout.setting_activity, null, false);

        mContext = getActivity();

        // Fills the annotated view fields. It must run before any of them is touched below,
        // because they are null until it does.
        ButterKnife.bind(this, view);

        // The name field starts non-clickable. Only the customer branch below makes it clickable,
        // from the edit button.
        userNameText.setClickable(false);

        ver_name.setText(Utils.getAppVersion(mContext));
		
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Commons.addDataLog(getActivity(), "Setting", "", "Home", 2, "Setting", "Listing", "Click logout", "", "", "", "");
                showLogoutDialog();
            }
        });

        userProfileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Commons.addDataLog(getActivity(), "Setting", "", "Home", 2, "Setting", "Listing", "Edit profile picture", "", "", "", "");
                // The picker opens only when the host is an OmniBaseXmppActivity and storage
                // permission is granted. A denial, or any other host, leaves the click with just
                // the log entry.
                if (getActivity() instanceof OmniBaseXmppActivity) {
                    ((OmniBaseXmppActivity)getActivity()).requestPermission("android.permission.WRITE_EXTERNAL_STORAGE", new RequestPermissionCallback() {
                        @Override
                        public void requestDenied() {

                        }

                        @Override
                        public void requestGranted() {
                            showImagePickerDialog();
                        }
                    });
                }
            }
        });

        // Customers can edit their name and see the inbox setting. Guests get a disabled,
        // non-editable name field. Any other role keeps the default field, gets no edit listener
        // and has the inbox row hidden.
        if (DataManager.getInstance().isCustomer()) {

            editNameButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    userNameText.setClickable(true);
                    userNameText.requestFocus();
                    String uname = userNameText.getText().toString();
                    // Puts the caret after the last character so typing continues the current
                    // name.
                    userNameText.setSelection(uname.length());
                    InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(userNameText, InputMethodManager.SHOW_IMPLICIT);
                    Commons.addDataLog(getActivity(), "Setting", "", "Home", 2, "Setting", "Listing", "Edit user name", "", "", "", "");
                }
            });
            view.findViewById(R.id.layout_inbox_setting).setVisibility(View.VISIBLE);

        } else if (DataManager.getInstance().isGuest()) {

            editNameButton.setOnClickListener(null);
            userNameText.setClickable(false);
            // Removing the key listener stops the EditText from accepting typed input, on top of
            // disabling it.
            userNameText.setKeyListener(null);
            userNameText.setEnabled(false);
            view.findViewById(R.id.layout_inbox_setting).setVisibility(View.GONE);

        } else {

            view.findViewById(R.id.layout_inbox_setting).setVisibility(View.GONE);
        }

        view.findViewById(R.id.privacyLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Commons.addDataLog(getActivity(), "Privacy Policy", "", "Setting", 3, "Setting", "Listing", "Click privacy policy detail", "", "", "", "");
                Intent intent = new Intent(mContext, SettingsDetailActivity.class);
                // Both rows open the same screen, and this boolean flag chooses the disclaimer
                // (true) or the privacy page (false).
                intent.putExtra(SettingsDetailActivity.INTENT_KEY_ISDISCLAIMER, false);
                startActivity(intent);
            }
        });

        view.findViewById(R.id.disclaimer_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Commons.addDataLog(getActivity(), "Disclaimer", "", "Setting", 3, "Setting", "Listing", "Click disclaimer detail", "", "", "", "");
                Intent intent = new Intent(mContext, SettingsDetailActivity.class);
                intent.putExtra(SettingsDetailActivity.INTENT_KEY_ISDISCLAIMER, true);
                startActivity(intent);
            }
        });


        userNameText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Saves on a hardware Enter key, where event is non-null, or on the keyboard's
                // Done action. Returning false lets the TextView still run its own handling for
                // the action.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    updateUserProfile();
                }
                return false;
            }
        });

        // initViews runs first, and settingEnable then makes the toggles, picture and edit button
        // non-clickable for guests.
        initViews(DataManager.getInstance().getLoggedInUser());

        settingEnable();

        Commons.addDataLog(getActivity(), "Setting", "", "Home", 3, "Setting", "Listing", "Enter setting listing screen", "", "", "", "");

        return view;
    }


    /*
    Method to initiate elements
     */
    private void initViews(UserLoginBean user) {

        boolean chatEnable = user.IsChatNotificationAllowed;
        boolean bookingEnable = user.IsBookingNotificationAllowed;
        boolean inboxEnable = user.IsInboxNotificationAllowed;

        // The checked states are set before the listeners are attached, so filling in the saved
        // values does not fire updateUserProfile.
        chatToggle.setChecked(chatEnable);
        bookingToggle.setChecked(bookingEnable);
        inboxToggle.setChecked(inboxEnable);

        // Each toggle gets its own listener instance from toggleChangedListener, and that listener
        // tells the toggles apart by view id.
        chatToggle.setOnCheckedChangeListener(toggleChangedListener());
        bookingToggle.setOnCheckedChangeListener(toggleChangedListener());
        inboxToggle.setOnCheckedChangeListener(toggleChangedListener());

        String imageName = user.ProfileImageUrl;
        String sesseionToken = user.getSessionToken();

        ImageLoader imgLoader = ImageLoader.getInstance();

        String url = null;

        // With no stored image name, no URL is built and the layout's default picture stays.
        if (!CheckingUtils.isEmpty(imageName)) {
            try {
                // The image name is appended straight after Config.IMAGE_URL, and the session token is
                // added as an extra query parameter. For example, "a.jpg" with token "t" becomes
                // Config.IMAGE_URL + "a.jpg&sessionToken=t".
                url = Config.IMAGE_URL + imageName + "&sessionToken=" + sesseionToken;
                if (!CheckingUtils.isEmpty(url)) {
                    imgLoader.displayImage(url, userProfileImage);
                }
            } catch (Exception e) {
            }
        }

        String nickname = user.NickName;
        // A null or empty nickname leaves the layout's placeholder text in the field.
        if (nickname != null && !nickname.isEmpty()) {
            userNameText.setText(nickname);
        }

        String usrLoginId = user.EmailId;
        if (!usrLoginId.isEmpty()) {
            userLoginId.setText(usrLoginId);
        }

        // Show tutorial button
        if (DataManager.getInstance().isCustomer()) {
            this.tutorialButton.setVisibility(View.VISIBLE);
        }
        else {
            this.tutorialButton.setVisibility(View.GONE);
        }

        // Show change password button
        if (DataManager.getInstance().isGuest() || "hk".equals("hk")) {
            this.changePasswordButton.setVisibility(View.GONE);
        }
        else {
            this.changePasswordButton.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tutorialButton)
    protected void clickedTutorialButton() {
        final Intent intent = new Intent();
        intent.setClass(getActivity(), TutorialActivity.class);
        // Started from the activity rather than this fragment, so the result goes to the
        // activity's onActivityResult, not to the handler here.
        getActivity().startActivityForResult(intent, OmniActivityRequest.TUTORIAL);
    }


    @OnClick(R.id.changePasswordButton)
    protected void clickedChangePasswordButton() {
        final Intent intent = new Intent();
        intent.setClass(getActivity(), ChangePWActivity.class);
        getActivity().startActivityForResult(intent, OmniActivityRequest.CHANGE_PASSWORD);
    }

    /**
     * For example, switching the chat toggle off logs "Edit eChat notification" with "turn off",
     * sends the "Off_echat" analytics event and then uploads the whole profile. Switching a toggle
     * on logs the same way but sends no analytics event.
     */
    protected CompoundButton.OnCheckedChangeListener toggleChangedListener() {
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String state = isChecked ? "turn on" : "turn off";
                String action = "";
                String gaAction = "";
                if (buttonView.getId() == R.id.settingToggle1) {
                    action = "Edit eChat notification";
                    gaAction = "Off_echat";
                }
                if (buttonView.getId() == R.id.settingToggle2) {
                    action = "Edit reminder notification";
                    gaAction = "Off_reminder";
                }
                if (buttonView.getId() == R.id.settingToggle3) {
                    action = "Edit push notification";
                    gaAction = "Off_inbox";
                }
                Commons.addDataLog(getActivity(), "Setting", "", "Home", 2, "Setting", "Listing", action, state, "", "", "");
                // When a request is already pending, the toggle keeps its new checked state but
                // nothing is sent, and the next updateUserProfile call carries that state.
                if (!isalreadyworking) {
                    if (!isChecked)
                        Commons.trackGoogleAnalytics(getActivity(), "Setting", gaAction, null, 0L);
                    updateUserProfile();
                } else {
                    Toast.makeText(mContext, R.string.toggle_error, Toast.LENGTH_LONG).show();
                }
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();

        updateTitle(R.string.setting);
    }


    /**
     * Guests get every editable control made non-clickable, and all other roles get them made
     * clickable.
     */
    public void settingEnable() {

        if (!DataManager.getInstance().isGuest()) {
            updateClickableButtons(true);
        } else {
            updateClickableButtons(false);

        }
    }

    /**
     * Takes a boxed Boolean that is unboxed for each setClickable call, so it must not be null.
     * settingEnable only passes true or false.
     */
    private void updateClickableButtons(Boolean isOn) {
        bookingToggle.setClickable(isOn);
        chatToggle.setClickable(isOn);
        inboxToggle.setClickable(isOn);
        userProfileImage.setClickable(isOn);
        editNameButton.setClickable(isOn);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        try {
            // Gallery and camera results go to the crop screen first; only the cropped result is
            // previewed and uploaded.
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == SELECT_PICTURE) {

                    // The gallery returns a content URI. getPath turns it into a file path through
                    // the DATA column, and a null path shows an error toast instead of opening the
                    // crop screen.
                    Uri selectedImageUri = data.getData();
                    selectedImagePath = getPath(selectedImageUri);
                    if (selectedImagePath != null) {
                        startEditImageActivity(selectedImagePath);
                    } else {
                        Commons.showToast(getActivity(), getString(R.string.common_error_message));
                    }

                } else if (requestCode == TAKE_PICTURE) {

                    // The camera wrote into the MediaStore row created in showImagePickerDialog,
                    // so the photo's file path is read from that row's DATA column.
                    String[] projection = { MediaStore.Images.Media.DATA };
                    Cursor cursor = getActivity().managedQuery(mCapturedImageURI, projection, null, null, null);
                    int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();

                    selectedImagePath = cursor.getString(column_index_data);
                    startEditImageActivity(selectedImagePath);

                } else if (requestCode == REQUEST_EDIT_IMAGE) {

                    // The crop screen returns the edited file's path in the "IMAGE" extra. The
                    // preview and upload happen only if that file exists.
                    String path = data.getStringExtra("IMAGE");

                    File file = new File(path);

                    try {


                        if (file.exists()) {
                            selectedImagePath = file.getAbsolutePath();
                            // Shows the cropped picture at once, before the server replies.
                            Bitmap circluarBM = Commons.getBitmapFromPath(path);
                            userProfileImage.setImageBitmap(circluarBM);
                            updateUserProfile();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    private void startEditImageActivity(String filePath) {
        File imageFile = new File(filePath);

        Intent intent = new Intent(getActivity(), CropImageActivity.class);
        intent.putExtra("PATH", imageFile.toString());
        // Started from the fragment, so the crop result comes back to this fragment's
        // onActivityResult as REQUEST_EDIT_IMAGE.
        startActivityForResult(intent, REQUEST_EDIT_IMAGE);
    }


    /**
     * Returns null when the query gives no cursor. Otherwise it reads the DATA column of the first
     * row. managedQuery ties the cursor to the activity's lifecycle.
     */
    public String getPath(Uri uri) {
        String path = null;
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = getActivity().managedQuery(uri, projection, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            path = cursor.getString(column_index);
        }
        return path;
    }


    /**
     * Sends the full profile every time: user id, trimmed nickname, the three toggle states as
     * "true" or "false", and the picture when selectedImagePath is set. A blank nickname, for
     * example "   ", trims to length 0, so nothing is sent and a validation toast is shown
     * instead.
     */
    private void updateUserProfile() {

        try {
            isalreadyworking = true;
            MultipartEntity muEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            if (selectedImagePath != null) {
                File mFile = new File(selectedImagePath);
                FileBody fileContant = new FileBody(mFile);
                muEntity.addPart("file", fileContant);
            }

            String nickName = userNameText.getText().toString().trim();
            if (nickName.length() <= 0) {
                // Nothing is sent, so no completion callback will clear the busy flag
                isalreadyworking = false;
                Commons.showToast(getActivity(), getString(R.string.txt_login_nickName_val));
            } else {
                String userId = DataManager.getInstance().getLoggedInUser().UserId;
                muEntity.addPart("UserId", new StringBody(userId));
                // Only the nickname part is given an explicit UTF-8 charset, so names with
                // non-ASCII characters arrive intact.
                muEntity.addPart("NickName", new StringBody(nickName, Charset.forName("UTF-8")));
                muEntity.addPart("IsChatNotificationAllowed", new StringBody("" + chatToggle.isChecked()));
                muEntity.addPart("IsBookingNotificationAllowed", new StringBody("" + bookingToggle.isChecked()));
                muEntity.addPart("IsInboxNotificationAllowed", new StringBody("" + inboxToggle.isChecked()));
                ImageUploader uploader = ImageUploader.getInstance();
                // Passing this makes onTaskComplete receive the REQ_DO_USER_EDIT_PROFILE result,
                // and that callback clears isalreadyworking.
                uploader.sendFile(mContext, muEntity, RequestType.REQ_DO_USER_EDIT_PROFILE, Config.BASE_URL + "UserProfileEdit", true, this);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Asks for confirmation first. A non-guest then gets a server logout whose result is ignored
     * apart from logging errors. The local user is cleared in every case, and the login screen
     * opens.
     */
    void showLogoutDialog() {

        DialogHelper.showExitDialog(getActivity(), getString(R.string.txt_alert_logout_confirm_message),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (!DataManager.getInstance().isGuest()) {
                            DataManager.getInstance().logout()
                                .subscribe(RxAction.emptyNextAction(), RxAction.logThrowableAction());
                        }

                        DataManager.getInstance().clearUser();

                        Intent startMain = new Intent(getActivity(), OmniHelper.getLoginActivity());
                        // These flags start a new task and clear the old one, so Back cannot
                        // return to the settings screen after logout.
                        startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        getActivity().startActivity(startMain);
                        getActivity().finish();
                    }
                });
    }

    @Override
    public void onTaskComplete(byte methodName, Object obj) {

        switch (methodName) {
            case RequestType.REQ_DO_USER_EDIT_PROFILE:

                if (obj != null) {

                    ProfileBean bean = (ProfileBean) obj;
                    if (bean.getResponseCode().equalsIgnoreCase("1")) {

                        // Reads the copy kept in shared preferences, updates it, and then writes
                        // it both back to preferences and to DataManager's current user.
                        UserLoginBean userLoginBean = DataManager.getInstance().getSharePreferenceUserBean();
                        userLoginBean.NickName = bean.getNickName();
                        userLoginBean.ProfileImageUrl = bean.getProfileImageName();
                        userLoginBean.IsChatNotificationAllowed = bean.isChatNotificationAllowed();
                        userLoginBean.IsInboxNotificationAllowed = bean.isInboxNotificationAllowed();
                        userLoginBean.IsBookingNotificationAllowed = bean.isIsBookingNotificationAllowed();
                        DataManager.getInstance().saveSharePreferenceUserBean(userLoginBean);
                        DataManager.getInstance().updateLoginUser(userLoginBean);

                    } else if (bean.getResponseCode().equalsIgnoreCase("5")) {
                        DataManager.getInstance().clearUser();
                        Intent intent = new Intent(mContext, OmniHelper.getLoginActivity());
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        mContext.startActivity(intent);
                        if (getActivity() != null)
                            getActivity().finish();
                    } else {

                        Commons.showToast(getActivity(), bean.getMessage());
                    }
                }

                break;

        }
        isalreadyworking = false;
    }

    public void showImagePickerDialog() {

        // The click position maps to this order: 0 opens the gallery and 1 opens the camera.
        final String[] itemStrings = new String[] {"Gallery", "Camera"};

        DialogHelper.showPickerDialog(getActivity(), itemStrings, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(final DialogInterface dialog, final int position) {

                if (position == 0) {

                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, SELECT_PICTURE);

                } else if (position == 1) {

                    final String fileName = "temp.jpg";
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.TITLE, fileName);
                    // Inserts a MediaStore row titled "temp.jpg" to get a URI for the camera to
                    // write into. The URI is kept in mCapturedImageURI for the TAKE_PICTURE
                    // result.
                    mCapturedImageURI = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI);
                    startActivityForResult(intent, TAKE_PICTURE);
                }
                // Dismisses the dialog after either choice, and also for any other position, which
                // starts nothing.
                dialog.dismiss();
            }
        });
    }
}
