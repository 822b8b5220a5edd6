/*
 * Wraps one private SharedPreferences file in typed save, load and remove calls for user, brand,
 * password, legal texts, device token, device UUID, master table data and cart. Every write uses
 * commit(), which blocks until the disk write ends and returns whether it succeeded. Keys come
 * from OmniSharedPreferenceConstant, so a key renamed there hides values stored under the old
 * name. Loaders differ in their fallback: some return null and some return "" when a key is
 * absent, and callers must check the matching one.
 */
package omni.neo.hk.omnisharepreferences.Preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import omni.neo.hk.omnisharepreferences.constant.OmniSharedPreferenceConstant;
import omni.neo.hk.omnisharepreferences.utils.EncryptionUtils;

public class OmniSharedPreferences {

    /**
     * Every instance opens this same file, so separate instances read and write shared data.
     */
    private static final String mPreferencesName = "GS_SHARED_PREFS";

    private SharedPreferences mSharedPreferences;
    private Context mContext;

    public OmniSharedPreferences(Context context) {
        mContext = context;
        // MODE_PRIVATE limits the file to this app's user ID.
        mSharedPreferences = context.getSharedPreferences(mPreferencesName, Context.MODE_PRIVATE);
    }

    public Boolean saveUser(String userData) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(OmniSharedPreferenceConstant.USER, userData);

        // commit() is synchronous, unlike apply(), so the returned Boolean reports whether the
        // value reached storage.
        return editor.commit();
    }

    public Boolean removeUser() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.remove(OmniSharedPreferenceConstant.USER);

        return editor.commit();
    }

    public String loadUser() {
        // Returns null, not an empty string, when no user has been saved. This differs from
        // loadBrand.
        return mSharedPreferences.getString(OmniSharedPreferenceConstant.USER, null);
    }

    public Boolean saveBrand(String BrandData) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(OmniSharedPreferenceConstant.BRAND, BrandData);

        return editor.commit();
    }

    public Boolean removeBrand() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.remove(OmniSharedPreferenceConstant.BRAND);

        return editor.commit();
    }

    public String loadBrand() {
        return mSharedPreferences.getString(OmniSharedPreferenceConstant.BRAND, "");
    }

    public Boolean saveUserPassword(String password) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        // The password is stored as Base64 text, which anyone reading the file can reverse. A null
        // password throws inside Base64Encode before anything is written.
        editor.putString(OmniSharedPreferenceConstant.PASSWORD, EncryptionUtils.Base64Encode(password));

        return editor.commit();
    }

    public String loadPassword() {
        String password = mSharedPreferences.getString(OmniSharedPreferenceConstant.PASSWORD, "");
        // Decoding is skipped for the "" default, so a missing password comes back as "" without
        // calling the decoder.
        if (!password.isEmpty()) {
            password = EncryptionUtils.Base64Decode(password);
        }
        return password;
    }

    public Boolean clearPassword(){
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.remove(OmniSharedPreferenceConstant.PASSWORD);

        return editor.commit();
    }




    public Boolean savePrivacyPolicy(String privacyPolicy) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(OmniSharedPreferenceConstant.PRIVACY_POLICY, privacyPolicy);

        return editor.commit();
    }
    public String loadPrivacyPolicy() {
        return mSharedPreferences.getString(OmniSharedPreferenceConstant.PRIVACY_POLICY, "");
    }

    public Boolean saveDisclaimer(String disclaimer) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(OmniSharedPreferenceConstant.DISCLAIMER, disclaimer);

        return editor.commit();
    }
    public String loadDisclaimer() {
        return mSharedPreferences.getString(OmniSharedPreferenceConstant.DISCLAIMER, "");
    }

    public Boolean saveToken(String token) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(OmniSharedPreferenceConstant.DEVICE_TOKEN, token);

        return editor.commit();
    }

    public String loadToken() {
        return mSharedPreferences.getString(OmniSharedPreferenceConstant.DEVICE_TOKEN, "");
    }


    /**
     * Synchronized so two threads on the same instance cannot both see null and store different
     * IDs. The first call creates a random UUID and stores it, and later calls return the stored
     * value.
     */
    public synchronized String getUUID() {
        String uniqueID = mSharedPreferences.getString(OmniSharedPreferenceConstant.UUID, null);

        if (uniqueID == null) {
            uniqueID = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putString(OmniSharedPreferenceConstant.UUID, uniqueID);
            // The commit result is not checked. The generated ID is returned even if the write
            // failed, and then the next call would generate another one.
            editor.commit();
        }
        return uniqueID;
    }

    public Boolean saveMasterTable(String masterTableString) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(OmniSharedPreferenceConstant.MASTER_TABLE, masterTableString);

        return editor.commit();
    }

    public String loadMasterTable() {
        return mSharedPreferences.getString(OmniSharedPreferenceConstant.MASTER_TABLE, null);
    }

    public Boolean saveMasterTableItem(int id, String content) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        // The key is built from the id, so id 12 uses key MasterTableID-12. This keeps each item
        // separate from the whole-table entry under MasterTable.
        editor.putString(String.format(OmniSharedPreferenceConstant.MASTER_TABLE_ITEM_FORMAT, id), content);

        return editor.commit();
    }

    public String loadMasterTableItem(int id) {
        // Returns null when nothing has been saved for this id.
        return mSharedPreferences.getString(String.format(OmniSharedPreferenceConstant.MASTER_TABLE_ITEM_FORMAT, id), null);
    }

    public Boolean saveUserCart(String content) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(OmniSharedPreferenceConstant.USER_CART, content);

        return editor.commit();
    }

    public String loadUserCart() {
        // Returns null when no cart is stored. removeUserCart restores that state.
        return mSharedPreferences.getString(OmniSharedPreferenceConstant.USER_CART, null);
    }

    public Boolean removeUserCart() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.remove(OmniSharedPreferenceConstant.USER_CART);
        return editor.commit();
    }

}
