/*
 * Shows a chat page in a WebView, loading either a URL given directly to newInstance or one built
 * from a URL template fetched over the network and filled with the license, group and optional
 * name and email arguments. An Rx chain produces the URL, fetching on a new thread and delivering
 * on the main thread; on any error the fragment runs its error handling and pops itself. Every
 * file request from the page opens one content chooser under the SEND_PHOTO request code, and the
 * WebView callback waiting for it is kept in sendCallback or photoCallback until onActivityResult
 * delivers a Uri or null. At most one callback is pending, because each new request first answers
 * any earlier one with null.
 */
package hk.torrenor.omni.myinfo.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.livechatinc.inappchat.q;
import com.orhanobut.logger.Logger;

import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.fragment.BaseFragment;

import java.io.File;
import java.net.URLEncoder;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ChatBrowserFragment extends BaseFragment
{
    /**
     * Only ARGS_URL selects the direct path in getLiveChatUrl; the other four keys are read only
     * on the network path.
     */
    private static final String ARGS_URL = "ARGS_URL";
    private static final String ARGS_LICENSE = "ARGS_LICENSE";
    private static final String ARGS_GROUP_ID = "ARGS_GROUP_ID";
    private static final String ARGS_USERNAME = "ARGS_USERNAME";
    private static final String ARGS_EMAIL = "ARGS_EMAIL";

    /**
     * Request code for the file chooser; onActivityResult ignores results with any other code.
     */
    private static final int SEND_PHOTO = 21354;
    /**
     * Set from onShowFileChooser and answered with a Uri array, whereas photoCallback is set from
     * the legacy openFileChooser hooks and answered with a single Uri.
     */
    ValueCallback sendCallback;
    ValueCallback photoCallback;

    @BindView(R.id.webView)
    WebView webView;

    private Unbinder unbinder;
    /**
     * Kept so onDestroyView can stop the chain from reaching a destroyed WebView.
     */
    private Subscription liveChatSubscription;

    public static ChatBrowserFragment newInstance (String url)
    {
        ChatBrowserFragment fragment = new ChatBrowserFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARGS_URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Leaves ARGS_URL unset, so the URL is built from the network template; a null username or
     * email is simply left out of the URL.
     */
    public static ChatBrowserFragment newInstance (String licenseNumber, String groupId, String username, String email)
    {
        ChatBrowserFragment fragment = new ChatBrowserFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARGS_LICENSE, licenseNumber);
        bundle.putString(ARGS_GROUP_ID, groupId);
        bundle.putString(ARGS_USERNAME, username);
        bundle.putString(ARGS_EMAIL, email);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume ()
    {
        super.onResume();
        updateTitle(R.string.liveChatTitle);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.omni_browser_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated (View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        setupWebView();

        // Subscribed once the view is bound; observeOn in getLiveChatUrl makes the load run on the
        // main thread.
        liveChatSubscription = getLiveChatUrl().subscribe(new Action1<String>() {
            @Override
            public void call (String url)
            {
                webView.loadUrl(url);

            }
        }, new Action1<Throwable>() {
            @Override
            public void call (Throwable throwable)
            {
                throwable.printStackTrace();
                // A failed fetch, a bad response or missing arguments all end here, and the
                // fragment removes itself.
                contractErrorHandling(throwable);

                popBackFragment();
            }
        });
    }

    private void setupWebView ()
    {
        webView.getSettings()
               .setUseWideViewPort(true);
        webView.getSettings()
               .setLoadWithOverviewMode(true);
        webView.getSettings()
               .setJavaScriptEnabled(true);

        webView.setWebViewClient(new InternalBrowserClient());
        webView.setWebChromeClient(new InternalBrowserChromeClient());
    }

    private Observable<String> getLiveChatUrl ()
    {
        // A direct URL skips the network entirely and is emitted as is.
        if (getArguments() != null && getArguments().getString(ARGS_URL) != null)
            return Observable.just(getArguments().getString(ARGS_URL));
        // Network Flow
        return Observable.create(new Observable.OnSubscribe<Response>() {
            @Override
            public void call (final Subscriber<? super Response> subscriber)
            {
                final Request request = new Request.Builder().url("https://cdn.livechatinc.com/app/mobile/urls.json")
                                                             .get()
                                                             .build();

                OkHttpClient client = new OkHttpClient();
                try {
                    // The call blocks, so it must run on the thread chosen by subscribeOn below
                    // rather than the main thread.
                    Response response = client.newCall(request)
                                              .execute();

                    subscriber.onNext(response);
                    subscriber.onCompleted();
                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }
        })  // Parse Response
            .subscribeOn(Schedulers.newThread())  // Cannot run on mainThread
            .flatMap(new Func1<Response, Observable<String>>() {
                @Override
                public Observable<String> call (Response response)
                {
                    Observable<String> observable;
                    try {
                        // A failed HTTP status closes the body and turns into a
                        // NullPointerException error; a success reads the whole body as one
                        // string.
                        if (!response.isSuccessful())
                            response.body()
                                    .close();
                        observable = response.isSuccessful() ? Observable.just(response.body()
                                                                                       .string()) : Observable.error(new NullPointerException());
                    } catch (Exception ex) {
                        observable = Observable.error(ex);
                    }
                    return observable;
                }
            })  // Construct Live Chat URL
            .map(new Func1<String, JsonObject>() {
                @Override
                public JsonObject call (String s)
                {
                    // The JSON must contain a chat_url string holding the {%license%} and
                    // {%group%} placeholders used below.
                    return new Gson().fromJson(s, JsonObject.class);
                }
            })
            .flatMap(new Func1<JsonObject, Observable<String>>() {
                @Override
                public Observable<String> call (JsonObject jsonObject)
                {
                    Observable<String> observable;
                    if (getArguments() != null) {
                        String license = getArguments().getString(ARGS_LICENSE);
                        String groupID = getArguments().getString(ARGS_GROUP_ID);
                        String username = getArguments().getString(ARGS_USERNAME);
                        String email = getArguments().getString(ARGS_EMAIL);

                        // License and group must be non-null, since String.replace throws on a
                        // null replacement. Example: template chat/?l={%license%}&g={%group%},
                        // license 123, group 0, username Ann Lee gives
                        // chat/?l=123&g=0&name=Ann+Lee, because URLEncoder turns the space into a
                        // plus.
                        String url = jsonObject.get("chat_url")
                                               .getAsString()
                                               .replace("{%license%}", license)
                                               .replace("{%group%}", groupID);

                        try {
                            if (username != null)
                                url += "&name=" + URLEncoder.encode(username, "UTF-8");
                            if (email != null)
                                url += "&email=" + URLEncoder.encode(email, "UTF-8");
                        } catch (Exception ex) {
                            Observable.error(ex);
                        }

                        // Adds a scheme only when missing; a value already starting with http,
                        // including https, is kept unchanged.
                        url = url.startsWith("http") ? url : "https://" + url;
                        observable = Observable.just(url);
                    } else {
                        observable = Observable.error(new NullPointerException());
                    }

                    return observable;
                }
            })
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void onDestroyView ()
    {
        super.onDestroyView();
        // Unsubscribing before unbinding stops a late URL from being loaded into a released view.
        liveChatSubscription.unsubscribe();
        unbinder.unbind();
    }

    private class InternalBrowserClient extends WebViewClient
    {
        @Override
        public boolean shouldOverrideUrlLoading (WebView view, String url)
        {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data)
    {
        // A cancelled chooser or a missing result answers every pending callback with null so the
        // page's file input is released.
        if (requestCode == SEND_PHOTO) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                sendPhotoFlow(data);
            } else {
                nullCallbacks();
            }
        }
    }

    private void sendPhotoFlow (Intent data)
    {
        // The array-style callback is checked first; a pending single-Uri callback is then
        // answered according to the running SDK level, and with nothing pending the result is
        // discarded.
        if (checkSendCallbackExist()) {
            sendPhotoWithSendCallbackExist(data);
        } else if (photoCallback == null) {
            return;
        } else if (isVersionLowerThanEleven()) {
            sendPhotoWithLowerVersion(data);
        } else {
            sendPhotoWithHigherVersion(data);
        }
    }

    private void sendPhotoWithSendCallbackExist (Intent data)
    {
        Uri[] uri = null;
        try {
            // The data string is wrapped as a one-element array; if anything here throws, the
            // callback receives null.
            uri = new Uri[]{Uri.parse(data.getDataString())};
        } catch (Exception e) {
        }
        sendCallback.onReceiveValue(uri);
        sendCallback = null;
    }

    private void sendPhotoWithLowerVersion (Intent data)
    {
        Uri uri = data.getData();
        photoCallback.onReceiveValue(uri);
        photoCallback = null;
    }

    private void sendPhotoWithHigherVersion (Intent data)
    {
        Uri uri = null;
        try {
            // The path returned by q.a is wrapped as a file Uri; any exception leaves uri null,
            // and that null is what the callback receives.
            String realPath = q.a(getActivity(), data.getData());
            File file = new File(realPath);
            uri = Uri.fromFile(file);
        } catch (Exception e) {
        }
        photoCallback.onReceiveValue(uri);
        photoCallback = null;

    }

    private class InternalBrowserChromeClient extends WebChromeClient
    {
        // Legacy file chooser hooks
        public void openFileChooser (ValueCallback uploadMsg)
        {
            callPhotoCallback(uploadMsg);
        }

        public void openFileChooser (ValueCallback uploadMsg, String acceptType)
        {
            callPhotoCallback(uploadMsg);
        }

        public void openFileChooser (ValueCallback uploadMsg, String acceptType, String capture)
        {
            callPhotoCallback(uploadMsg);
        }

        @Override
        public boolean onShowFileChooser (WebView webView, ValueCallback uploadMsg, FileChooserParams fileChooserParams)
        {
            // Returning true tells the WebView that the result will come through the callback
            // later.
            callSendCallback(uploadMsg);
            return true;
        }
    }

    private void callPhotoCallback (ValueCallback valueCallback)
    {
        // Earlier pending callbacks are answered with null before the new one is stored, so only
        // one request waits for a chooser result.
        nullCallbacks();
        setPhotoCallback(valueCallback);
        openSelectPhotoIntent();
    }

    private void callSendCallback (ValueCallback valueCallback)
    {
        nullCallbacks();
        setSendCallback(valueCallback);
        openSelectPhotoIntent();
    }

    private void setPhotoCallback (ValueCallback valueCallback)
    {
        photoCallback = valueCallback;
    }

    private void setSendCallback (ValueCallback valueCallback)
    {
        sendCallback = valueCallback;
    }

    private Boolean checkSendCallbackExist ()
    {
        return sendCallback != null;
    }

    private Boolean isVersionLowerThanEleven ()
    {
        // The single Uri is passed straight through below API 11; from API 11 on it is first
        // converted through q.a.
        return Build.VERSION.SDK_INT < 11;
    }

    private void nullCallbacks ()
    {
        nullExistPhotoCallback();
        nullExistSendCallback();
    }

    private void nullExistPhotoCallback ()
    {
        if (photoCallback != null) {
            // Answering with null tells the WebView that no file was chosen for that request.
            photoCallback.onReceiveValue(null);
            photoCallback = null;
        }
    }

    private void nullExistSendCallback ()
    {
        if (sendCallback != null) {
            sendCallback.onReceiveValue(null);
            sendCallback = null;
        }
    }

    private void openSelectPhotoIntent ()
    {
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // Any openable content type is accepted. If no activity can handle the chooser, the
            // error is only logged and the stored callback stays pending until the next request
            // replaces it.
            intent.setType("*/*");
            startActivityForResult(Intent.createChooser(intent, "Choose file to upload"), SEND_PHOTO);
        } catch (ActivityNotFoundException e) {
            Logger.e(e, "ChatBrowserFragment");
        }
    }
}
