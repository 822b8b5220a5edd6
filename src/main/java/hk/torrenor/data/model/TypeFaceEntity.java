/*
 * Shares one set of font Typefaces across the app. A static instance is made on demand, and each
 * getter loads its font from the assets folder on the first call and caches it in a public field
 * for later calls.
 */
package hk.torrenor.data.model;

import android.content.Context;
import android.graphics.Typeface;

public class TypeFaceEntity {
    public Typeface MyriadPro_light;
    public Typeface MyriadPro_LightIt;
    public Typeface MyriadPro_regular;
    public Typeface MyriadPro_semibold;
    public Typeface myriad_bold;

    public static TypeFaceEntity instance;

    // 定義一個獲取實例的方法
    public static TypeFaceEntity getInstance() {
        // The instance is created on the first request, and later calls return the same object.
        if (instance == null) {
            instance = new TypeFaceEntity();
        }
        return instance;
    }

    /**
     * Passing null here makes the next getInstance build a fresh object with no cached fonts.
     */
    public static void setInstance(TypeFaceEntity instance) {
        TypeFaceEntity.instance = instance;
    }



    /**
     * The Context is used only while the field is null; after that the cached Typeface is returned
     * and the Context is ignored. createFromAsset throws if the file is missing.
     */
    public Typeface getMyriadPro_light(Context mContext)
    {
        if (MyriadPro_light == null)
        {
            MyriadPro_light = Typeface.createFromAsset(mContext.getAssets(), "fonts/MyriadPro-Light.otf");
        }
        return MyriadPro_light;
    }

    public Typeface getMyriadPro_LightIt(Context mContext)
    {
        if(MyriadPro_LightIt==null)
        {
            MyriadPro_LightIt = Typeface.createFromAsset(mContext.getAssets(), "fonts/MyriadPro-LightIt.otf");
        }
        return MyriadPro_LightIt;
    }

    public Typeface getMyriadPro_regular(Context mContext)
    {
        if (MyriadPro_regular==null)
        {
            MyriadPro_regular = Typeface.createFromAsset(mContext.getAssets(), "fonts/MyriadPro-Regular.otf");
        }
        return MyriadPro_regular;
    }


    public Typeface getMyriadPro_semibold(Context mContext)
    {
        if(MyriadPro_semibold==null)
        {
            MyriadPro_semibold = Typeface.createFromAsset(mContext.getAssets(), "fonts/MyriadPro-Semibold.otf");
        }
        return MyriadPro_semibold;
    }

    public Typeface getMyriad_bold(Context mContext)
    {
        if(myriad_bold==null)
        {
            myriad_bold = Typeface.createFromAsset(mContext.getAssets(), "fonts/MyriadPro-Bold.otf");
        }
        return myriad_bold;
    }
}
