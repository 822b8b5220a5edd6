/*
 * Describes one Inbody indicator with its names, title, value, unit, KPI color and display
 * sequence. Its icon is carried as a Base64 string that can be decoded either to raw bytes or to
 * an Android Bitmap. getInbodyIndicatorImage builds on getInbodyIndicatorImageBytes, so both
 * getters need the Base64 field to be set.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class InbodyIndicatorModelBean extends BaseBean {
    public String InbodyIndicatorID;
    public String InbodyIndicatorDesc;
    public String InbodyIndicatorNameChi;
    public String InbodyIndicatorNameEng;
    public String InbodyIndicatorTitle;
    public String InbodyValue;
    public String InbodyUnit;
    public String KPIIndicatorDisplayColor;
    public int KPIIndicatorID;
    /**
     * Base64 text of the indicator image. It must be non-null before either image getter is
     * called, because both of them dereference it.
     */
    public String InbodyIndicatorImage_Base64;
    public int InbodyIndicatorDisplaySeq;

    public byte[] getInbodyIndicatorImageBytes() {
        // getBytes uses the platform default charset, which works for the ASCII-only Base64
        // alphabet. Base64.DEFAULT tolerates line breaks in the text, but malformed Base64 makes
        // decode throw IllegalArgumentException.
        return Base64.decode(InbodyIndicatorImage_Base64.getBytes(), Base64.DEFAULT);
    }

    public Bitmap getInbodyIndicatorImage() {
        byte[] b = getInbodyIndicatorImageBytes();
        // BitmapFactory returns null rather than throwing when the bytes are not a supported image
        // format, so the result can be null.
        return BitmapFactory.decodeByteArray(b, 0, b.length);
    }

    @Override
    public String toString() {
        return "InbodyIndicatorModelBean{" +
                "InbodyIndicatorID='" + InbodyIndicatorID + '\'' +
                ", InbodyIndicatorDesc='" + InbodyIndicatorDesc + '\'' +
                ", InbodyIndicatorNameChi='" + InbodyIndicatorNameChi + '\'' +
                ", InbodyIndicatorNameEng='" + InbodyIndicatorNameEng + '\'' +
                ", InbodyIndicatorTitle='" + InbodyIndicatorTitle + '\'' +
                ", InbodyValue='" + InbodyValue + '\'' +
                ", InbodyUnit='" + InbodyUnit + '\'' +
                ", KPIndicatorDisplayColor='" + KPIIndicatorDisplayColor + '\'' +
                ", KPIndicatorID=" + KPIIndicatorID +
                ", InbodyIndicatorImage_Base64='" + InbodyIndicatorImage_Base64 + '\'' +
                ", InbodyIndicatorDisplaySeq=" + InbodyIndicatorDisplaySeq +
                '}';
    }
}
