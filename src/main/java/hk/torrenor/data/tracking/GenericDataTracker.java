/*
 * Singleton that sends each tracked user action twice: once as a Google Analytics event through
 * gaTracker, and once as a user-activity record through DataManager.addUserActivity. init must run
 * first, because it loads the tracker, the device MAC address and the system id that logData
 * reads. Screens call updateCurrentAppModule to keep track of the current and previous module.
 * logData remembers the last action category so that the next record can report it as its source.
 */
package hk.torrenor.data.tracking;

import android.content.Context;

import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.Config;
import hk.torrenor.omni.utils.Commons;
import hk.torrenor.omni.utils.NetWorkUtility;

import java.util.Map;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.response.OmniResponse;

import rx.Subscriber;

public class GenericDataTracker {
    /**
     * Created eagerly when the class loads; every caller shares this one instance and its state.
     */
    private static GenericDataTracker ourInstance = new GenericDataTracker();
    /**
     * Null until init runs; logData calls it without a null check.
     */
    private Tracker gaTracker;
    private AppModuleDictionary.AppModule currentAppModule = AppModuleDictionary.AppModule.Unknown,
            previousAppModule = AppModuleDictionary.AppModule.Unknown;
    private String macAddress = "";
    private int systemId = 0;
    /**
     * Category of the last action logged. It is sent as the from-category of the next record, and
     * it is Unknown for the first record.
     */
    private ActionCategory previousActionCategory = ActionCategory.Unknown;

    public static GenericDataTracker getInstance() {
        return ourInstance;
    }

    private GenericDataTracker() {
    }

    public void init(Context context) {
        macAddress = NetWorkUtility.getMacAddress(context);
        systemId = context.getResources().getInteger(R.integer.omni_system_id);
        // Each call fetches the tracker for whatever id Commons.reloadAnalyticsId returns at that
        // moment.
        gaTracker = GoogleAnalytics.getInstance(context).getTracker(Commons.reloadAnalyticsId());
    }

    /**
     * Classifies the screen and records it as the current module. An unrecognised screen leaves
     * both fields untouched and returns Unknown. The previous module changes only when the module
     * changes: Home then Home keeps previous as it was, while Home then News makes previous Home
     * and current News.
     */
    public AppModuleDictionary.AppModule updateCurrentAppModule(Object o) {
        AppModuleDictionary.AppModule appModule = AppModuleDictionary.getAppModule(o);
        if (appModule == AppModuleDictionary.AppModule.Unknown) return AppModuleDictionary.AppModule.Unknown;
        if (currentAppModule != appModule) {
            previousAppModule = currentAppModule;
        }
        currentAppModule = appModule;
        Logger.d("Current AppModule:%s, Previous AppModule:%s", currentAppModule.toString(), previousAppModule.toString());
        return currentAppModule;
    }

    public AppModuleDictionary.AppModule getPreviousAppModule() {
        return previousAppModule;
    }

    public AppModuleDictionary.AppModule getCurrentAppModule() {
        return currentAppModule;
    }

    /**
     * Routes by the param's runtime type. A String or null goes straight to the nine-argument
     * overload with no custom dimensions. A JsonObject is turned into its JSON text and re-enters
     * this method as a String. A param of any other type sends nothing.
     */
    public <T> void logData(ActionID actionID,
                            ActionCategory actionCategory,
                            ActionSubCategory actionSubCategory,
                            ActionName actionName,
                            String actionValue,
                            String actionValueBrand,
                            String actionValueItem,
                            T activityParam) {
        if (activityParam instanceof String)
            logData(actionID,
                    actionCategory,
                    actionSubCategory,
                    actionName,
                    actionValue,
                    actionValueBrand,
                    actionValueItem,
                    activityParam,
                    null);
        if (activityParam instanceof JsonObject)
            logData(actionID,
                    actionCategory,
                    actionSubCategory,
                    actionName,
                    actionValue,
                    actionValueBrand,
                    actionValueItem,
                    activityParam == null ? "" : activityParam.toString());
        if (activityParam == null)
            logData(actionID,
                    actionCategory,
                    actionSubCategory,
                    actionName,
                    actionValue,
                    actionValueBrand,
                    actionValueItem,
                    activityParam,
                    null);
    }

    /**
     * Sends one action in a fixed order: the user-level dimensions go on the tracker, the event is
     * built and sent, the activity record is posted, and only then is previousActionCategory
     * replaced. This order makes the record carry the category that was logged before this one.
     */
    public <T> void logData(ActionID actionID,
                            ActionCategory actionCategory,
                            ActionSubCategory actionSubCategory,
                            ActionName actionName,
                            String actionValue,
                            String actionValueBrand,
                            String actionValueItem,
                            T activityParam,
                            Map<Integer, String> customDimensions) {
        String strActParam = null;

        if (activityParam instanceof String)
            strActParam = (String) activityParam;
        if (activityParam instanceof JsonObject)
            strActParam = activityParam.toString();

        // Custom dimensions 1-4: role type, member code, login id, brand
        gaTracker.set(Fields.customDimension(1), getCurrentUserRoleString());
        gaTracker.set(Fields.customDimension(2), DataManager.getInstance().getLoggedInUser().MemberCode);
        gaTracker.set(Fields.customDimension(3), DataManager.getInstance().getUserLoginId());
        gaTracker.set(Fields.customDimension(4), actionValueBrand);
        // The event fields are category, action, label and value. For example, Home with clickNews
        // and actionValue "42" sends Home / Click News / 42, with value 0.
        MapBuilder eventBuilder = MapBuilder.createEvent(actionCategory.getValue(), actionName.getValue(), actionValue, 0L);
        // Extra dimensions, such as dimension 5 from GaCustomDimensionBuilder, are added to this
        // event only, not to the tracker.
        if (customDimensions != null) {
            for (Map.Entry<Integer, String> entry : customDimensions.entrySet()) {
                Logger.d("Track Key:%d, Value:%s", entry.getKey(), entry.getValue());
                eventBuilder.set(Fields.customDimension(entry.getKey()), entry.getValue());
            }
        }

        gaTracker.send(eventBuilder.build());

        // The record gets the previous category as its source and the current category twice; the
        // blank slots are positional.
        DataManager.getInstance()
                .addUserActivity(
                        previousActionCategory.getValue(), //fromCat = previous action Category
                        "",
                        actionCategory.getValue(), //act_cat = current action Category
                        actionID.getValue(),
                        actionCategory.getValue(),
                        actionSubCategory.getValue(),
                        actionName.getValue(),
                        actionValue,
                        actionValueBrand,
                        actionValueItem,
                        strActParam,
                        macAddress,
                        "",
                        DataManager.getInstance().isGuest(),
                        Config.COMMON_URL,
                        systemId
                ).subscribe(new Subscriber<OmniResponse>() {
            @Override
            public void onCompleted() {
            }

            // Failures are only printed; nothing is retried, and logData is not told about them.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(OmniResponse response) {

            }
        });
        // Updated whether or not the request later succeeds.
        previousActionCategory = actionCategory;
    }

    private String getCurrentUserRoleString() {
        // Customer is checked before therapist, so a user flagged as both is reported as Member; a
        // user flagged as neither is reported as Guest.
        return DataManager.getInstance().isCustomer() ? "Member" : DataManager.getInstance().isTherapist() ? "Therapist" : "Guest";
    }

    /**
     * get previous action category.
     * */
    public ActionCategory getPreviousActionCategory() {
        return previousActionCategory;
    }
}
