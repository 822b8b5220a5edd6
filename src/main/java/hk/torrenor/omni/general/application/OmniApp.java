/*
 * Starts the app once per process: turns logging off, loads Config, builds DataManager with a
 * 60-second OkHttp client, an encryptor and an API switcher, registers for push, sets the default
 * font, sends Analytics launch hits and starts GenericDataTracker, then records the local IP.
 * Notification reset and image-loader setup run inside a try, so their failure does not abort
 * startup. The last step installs a process-wide crash handler. That handler posts an error log
 * through DataManager, tagged with role and current module, then passes the crash on, so it relies
 * on DataManager and GenericDataTracker having been initialised earlier in onCreate.
 */
package hk.torrenor.omni.general.application;

import android.app.Application;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;

import hk.torrenor.data.ApiSwitcherImpl;
import hk.torrenor.data.tracking.GenericDataTracker;
import hk.torrenor.omni.general.Config;
import hk.torrenor.omni.general.interfaces.RegisterPushInterface;
import hk.torrenor.omni.general.interfaces.impl.RegisterPushImpl;
import hk.torrenor.omni.utils.Commons;
import hk.torrenor.omni.utils.ConstantLib;
import hk.torrenor.omni.utils.NetWorkUtility;
import hk.torrenor.omni.utils.Utils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.datamanager.R;
import omni.neo.hk.omniapiservice.v4.helper.OmniServiceHelperV4;
import omni.neo.hk.omniapiservice.v4.omniEnum.RoleType;
import omni.neo.hk.omniapiservice.v4.request.OmniRequestBody;
import omni.neo.hk.omniapiservice.v4.response.OmniResponse;

import rx.functions.Action1;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class OmniApp extends Application {

    /**
     * Default uncaught-exception handler that was in place before this app replaced it, kept so
     * crashes can still be passed on after logging; null if none was set.
     */
    Thread.UncaughtExceptionHandler handler;


    @Override
    public void onCreate() {
        super.onCreate();

        initLogging();

        initConfig();

        initNetworkDebugger();

        initDataManager();

        initPushRegister();

        initAppFonts();

        initGA();

        initIpAddress();

        // Notification reset and image-loader setup share one try: an exception in the first skips
        // the second, but neither stops the crash handler from being installed below.
        try {
            initNotificationCount();
            initImageCacheConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Installed last, so exceptions thrown on the main thread by the earlier init steps reach
        // whatever handler was set before, not handleUncaughtException.
        initUncaughtExceptionHandler();
    }


    private void initUncaughtExceptionHandler() {
        // Save the current handler
        handler = Thread.getDefaultUncaughtExceptionHandler();

        // Replace the current handler
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler(){
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                handleUncaughtException(thread, e);
            }
        });
    }

    /**
     * Runs for an uncaught exception on any thread. The error-log post is only subscribed, and its
     * result is ignored; control then goes to the saved handler, or the process exits with status
     * 2 when none was saved.
     */
    public void handleUncaughtException( Thread thread, Throwable e ) {
        Logger.e(e, "OmniApp handleUncaughtException");
        e.printStackTrace();


        try{
            // Role comes from Config.ISCUSTOMERLOGIN and module from GenericDataTracker, both set
            // up during onCreate; if building or sending this call throws, the catch below
            // swallows it so the hand-off to the saved handler still happens.
            DataManager.getInstance().postAppErrorLog(Utils.getAppVersion(this), Config.ISCUSTOMERLOGIN?RoleType.CUSTOMER: RoleType.THERAPIST,e, ""+ GenericDataTracker.getInstance().getCurrentAppModule().getValue())
                    .subscribe(new Action1<OmniResponse>() {
                        @Override
                        public void call(OmniResponse omniResponse) {
                            //dont do anything
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Re-throw critical exception further to the os (important)
        if( handler != null ) handler.uncaughtException(thread, e);

            // Or kill application
        else System.exit(2);
    }


    /**
     * Logger gets the app name as its tag but level NONE, and the request-body and service-helper
     * debug flags are cleared, so no request logging is emitted.
     */
    private void initLogging() {
        // no logging
        Logger.init(this.getString(R.string.app_name)).logLevel(LogLevel.NONE);
        OmniRequestBody.isDebugMode = false;
        OmniServiceHelperV4.isDebug = false;
    }
    private void initPushRegister() {
        RegisterPushInterface registerPushInterface = new RegisterPushImpl();
        registerPushInterface.registerPush(getApplicationContext());
    }
    private void initConfig() {
        Config.setupConfig(getApplicationContext());
    }
    private void initNetworkDebugger() {
    }

    /**
     * Reads Config fields, so it depends on initConfig having run first. Read and connect timeouts
     * are both 60 seconds on the OkHttp client passed to DataManager.
     */
    private void initDataManager() {
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder()
                .readTimeout(60,TimeUnit.SECONDS)
                .connectTimeout(60,TimeUnit.SECONDS);

        DataManager.getInstance().init(getBaseContext(), Config.BASE_URL, Config.ISCUSTOMERLOGIN, Config.WEB_API_URL, okHttpBuilder.build(), Config.IMAGE_URL);
        DataManager.getInstance().initDataEncryptor("OmniStandIn3DesKey24Byte", "ENCRYPTION_VECTOR_PLACEHOLDER");
        DataManager.getInstance().setApiSwitcher(new ApiSwitcherImpl(this));
}

    private void initAppFonts() {
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/MyriadPro-Regular.otf")
                .setFontAttrId(hk.torrenor.omni.customer.R.attr.fontPath).build());
    }

    private void initNotificationCount() {
        Utils.resetNotifications(getApplicationContext());
    }
    /**
     * Caps in-memory decoded images at 480x800 and uses three worker threads one step below normal
     * priority, handling requests first in, first out; 4 * 1024 * 1024 is 4,194,304 bytes.
     */
    private void initImageCacheConfig() {
        //!!! for universal image loader
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .memoryCacheExtraOptions(480, 800) // default = device screen dimensions
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 1)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(4 * 1024 * 1024))
                .memoryCacheSize(4 * 1024 * 1024)
                .memoryCacheSizePercentage(13)
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .writeDebugLogs() // Remove for release app
                .build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }

    /**
     * Gets the tracker for the id from Commons.reloadAnalyticsId, sends an Application/Launch
     * event and an app-view hit titled OMNI APP_START, then initialises GenericDataTracker, which
     * the crash handler and fragments query for the current module.
     */
    private void initGA() {
        Tracker mTracker = GoogleAnalytics.getInstance(this).getTracker(Commons.reloadAnalyticsId());
        mTracker.send(
                MapBuilder.createEvent(
                        "Application",     // Category
                        "Launch",  // Action
                        null,   // Label
                        null)            // Value
                        .build());

        // Specifies the minimum log level to dispatch. In production, use WARNING instead.
        GoogleAnalytics.getInstance(this).getLogger().setLogLevel(com.google.analytics.tracking.android.Logger.LogLevel.VERBOSE);

        // Reads the AppOptOut setting.
        boolean optOutPreference = GoogleAnalytics.getInstance(this).getAppOptOut();
        // The opt-out value is only logged here; it does not change which send calls ran above.
        if (optOutPreference) {
            Logger.i("GA", "" + optOutPreference);
        }
        mTracker.send(MapBuilder
                .createAppView()
                .set("&t", "OMNI APP_START")
                .build());

        //initailise generic data tracker
        GenericDataTracker.getInstance().init(this);
    }

    /**
     * Stores the local IP in ConstantLib.src_ip_addr: type 1 uses the Wi-Fi lookup, type 2 the
     * mobile-data lookup, any other type leaves the field unchanged, and no network sets it to an
     * empty string.
     */
    private void initIpAddress() {
        boolean isNetWorkAvailable = NetWorkUtility.isNetworkAvailable(this);
        if (isNetWorkAvailable) {
            // check if the connection of wifi or gprs
            int NETWORK_TYPE = NetWorkUtility.getCurrentNetType(this);

            if (NETWORK_TYPE == 1)
                ConstantLib.src_ip_addr = NetWorkUtility.getWIFILocalIpAdress(this);
            else if (NETWORK_TYPE == 2)
                ConstantLib.src_ip_addr = NetWorkUtility.getGPRSLocalIpAddress();
        } else {
            ConstantLib.src_ip_addr = "";
        }
    }
}
