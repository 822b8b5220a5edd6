/*
 * Sends multipart HTTP posts on a background thread and routes the parsed reply back on the UI
 * thread. A send method stores its request settings in instance fields and then starts a
 * BackGroundTask. The task copies those fields when it is built, so a later send does not change a
 * task that is already running. Network errors are passed through a Handler and shown as a toast.
 * The request code picks the JSONParser method. The result then goes to the given listener, or to
 * the Context cast to TaskCompleteListener.
 */
package hk.torrenor.data.networking;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import hk.torrenor.data.model.interfaces.TaskCompleteListener;
import hk.torrenor.data.model.parser.JSONParser;
import hk.torrenor.omni.utils.Commons;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;

import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.json.JSONException;

/**
 * Posts a multipart entity on an AsyncTask and hands the parsed result to a TaskCompleteListener.
 * Each send stores its settings in fields that the task copies when it is created.
 */
public class ImageUploader {

    public static ImageUploader instance;

    /**
     * Creates the shared instance on the first call, and later calls return that same instance
     * unless setInstance replaces it.
     */
    public static ImageUploader getInstance() {
        if (instance == null) {
            instance = new ImageUploader();
        }
        return instance;
    }

    public static void setInstance(ImageUploader instance) {
        ImageUploader.instance = instance;
    }

    /**
     * Settings for the next send. They are written by a send method and read only by the
     * BackGroundTask constructor.
     */
    private byte methodName;
    private Context mContext;
    private boolean isShowLoader;
    private String URL;
    private MultipartEntity multipartEntity;

    /**
     * Clears mlistner, so the result is delivered to the context, which must then implement
     * TaskCompleteListener.
     */
    public void sendFile(Context context, MultipartEntity entity, byte methodName, String url,
            boolean isShowloader) {
        try {
            this.methodName = methodName;
            this.mContext = context;
            this.multipartEntity = entity;
            this.isShowLoader = isShowloader;
            URL = url;
            mlistner = null;
            new BackGroundTask().execute();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds its own multipart body from the file, as an "Image" part and an "ImageName" part
     * fixed to "image.png". It leaves mlistner as it was, so the result goes to the listener
     * stored by the last sendFile call, or to the context when that is null.
     */
    public void sendFileForChat(Context mContext, File file, byte methodName, String url, boolean isShowLoader) {
        this.methodName = methodName;
        this.mContext = mContext;
        MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
        FileBody fileContant = new FileBody(file);
        fileContant.getSubType();
        multipartEntity.addPart("Image", fileContant);
        try {
            multipartEntity.addPart("ImageName", new StringBody("image.png"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        this.multipartEntity = multipartEntity;
        this.isShowLoader = isShowLoader;
        this.URL = url;
        new BackGroundTask().execute();
    }

    /**
     * When this is null, onPostExecute casts mContext to TaskCompleteListener instead.
     */
    TaskCompleteListener mlistner = null;

    public void sendFile(Context context, MultipartEntity entity, byte methodName, String url,
            boolean isShowloader, TaskCompleteListener listner) {
        try {
            this.methodName = methodName;
            this.mContext = context;
            this.multipartEntity = entity;
            this.isShowLoader = isShowloader;
            this.URL = url;
            mlistner = listner;
            new BackGroundTask().execute();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Field initializers run when the task is constructed inside a send method, after the outer
     * fields are set. That order is what lets each task keep its own settings.
     */
    class BackGroundTask extends AsyncTask<String, String, String> {

        Object object = null;
        String jsonResponse = null;
        // Settings of the send that created this task.
        private final byte methodName = ImageUploader.this.methodName;
        private final Context mContext = ImageUploader.this.mContext;
        private final boolean isShowLoader = ImageUploader.this.isShowLoader;
        private final String URL = ImageUploader.this.URL;
        private final MultipartEntity multipartEntity = ImageUploader.this.multipartEntity;
        private final TaskCompleteListener mlistner = ImageUploader.this.mlistner;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                if (isShowLoader) {
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Builds a fresh connection manager for each request that handles both http and https. On
         * any failure jsonResponse stays null, so the switch below leaves object null and the
         * listener gets null.
         */
        @Override
        protected String doInBackground(String... params) {
            try {
                SSLSocketFactory sslFactory = SSLSocketFactory.getSocketFactory();
                sslFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
                HttpParams mparams = new BasicHttpParams();
                HttpProtocolParams.setVersion(mparams, HttpVersion.HTTP_1_1);
                HttpProtocolParams.setContentCharset(mparams, "UTF-8");
                // Registering schemes for both HTTP and HTTPS
                SchemeRegistry registry = new SchemeRegistry();
                registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
                registry.register(new Scheme("https", sslFactory, 443));
                ClientConnectionManager ccm = new ThreadSafeClientConnManager(
                        mparams, registry);
                HttpPost post = new HttpPost(URL);
                post.addHeader("Content-Type", "image/text; charset=\"utf-8\"");
                post.setEntity(multipartEntity);
                HttpParams httpParameters = new BasicHttpParams();
                // Both the connect and read limits are 50000 ms, so a stalled server can hold the
                // task for about 50 seconds in each phase.
                int timeoutConnection = 50000;
                HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
                int timeoutSocket = 50000;
                HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
                try {
                    org.apache.http.HttpResponse response = new DefaultHttpClient(ccm, httpParameters)
                            .execute(post);
                    jsonResponse = getStringFromStream(response.getEntity().getContent());
                } finally {
                    // Shutting down in finally releases the connection manager's connections even
                    // when execute or reading the body throws.
                    ccm.shutdown();
                }
                Log.v("TAG", "res :" + jsonResponse);
            } catch (SocketTimeoutException e) {
                showErrorMsg(1, "Connection time out");
                dismissDialog();
            } catch (IOException e1) {
                e1.printStackTrace();
                dismissDialog();
                showErrorMsg(1, e1.getMessage());
            } catch (Exception e) {
                showErrorMsg(1, e.getMessage());
                dismissDialog();
            }
            // The request code picks the parser. Any code not listed here, or a parse error,
            // leaves object null.
            switch (methodName) {
                case RequestType.REQ_SUBMIT_FEEDBACK:
                    try {
                        if (jsonResponse != null) {
                            object = JSONParser.parseResponse(jsonResponse);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case RequestType.REQ_DO_USER_EDIT_PROFILE:
                    try {
                        if (jsonResponse != null) {
                            object = JSONParser.parseProfile(jsonResponse);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case RequestType.REQ_DO_UPLOAD_FILE:
                    if (jsonResponse != null) {
                        object = JSONParser.getImageUrl(jsonResponse);
                    }
                    break;
                default:
                    break;
            }
            // The return value is not used; the result travels in the object field instead.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                if (mContext != null) {
                    dismissDialog();
                    if (mlistner != null) {
                        mlistner.onTaskComplete(methodName, object);
                    } else {
                        ((TaskCompleteListener) mContext).onTaskComplete(methodName, object);
                    }
                }
            } catch (Exception e) {
                dismissDialog();
            }
        }
    }

    private void dismissDialog() {
    }

    /**
     * Each byte read becomes one char with no charset decoding, and the result is trimmed. On a
     * read error the text read so far is returned.
     */
    public String getString(InputStream is) {
        int ch;
        StringBuffer strBuf = new StringBuffer();
        try {
            while ((ch = is.read()) != -1) {
                strBuf.append((char) ch);
            }
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strBuf.toString().trim();
    }

    /**
     * A Handler built with no arguments is bound to the looper of the thread that creates the
     * ImageUploader. This lets doInBackground post toasts to that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            Integer key = b.getInt("KEY");
            String mssage = b.getString("MSG");
            // Uses the outer mContext, which belongs to the most recent send and not always to the
            // task that failed.
            Commons.showToast(mContext, mssage);
        }
    };

    /**
     * Packs the key and text into a Bundle so the background thread can hand them to the handler's
     * thread.
     */
    private void showErrorMsg(int key, String message) {
        Message msg = new Message();
        Bundle b = new Bundle();
        b.putInt("KEY", key);
        b.putString("MSG", message);
        msg.setData(b);
        handler.sendMessage(msg);
    }

    /**
     * Joins lines without their line breaks, so a body of "{", "\"a\":1" and "}" on three lines
     * becomes {"a":1}. The reader uses the platform default charset, and the stream is closed even
     * when reading fails.
     */
    private static String getStringFromStream(InputStream is) throws IOException, JSONException {
        StringBuilder sb = null;
        try {
            sb = new StringBuilder();
            BufferedReader r = new BufferedReader(new InputStreamReader(is));
            for (String line = r.readLine(); line != null; line = r.readLine()) {
                sb.append(line);
            }
            Log.v("TAG", sb.toString());
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            is.close();
        }
        return sb.toString();
    }
}
