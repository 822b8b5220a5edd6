/*
 * Maps numeric codes from the skin analysis data to Android resource ids. Skin type codes map to
 * title strings and to images, and KPI indicator codes map to coloured circle drawables. Each
 * lookup is a switch that returns 0 for any code it does not list, so an unknown value gives 0
 * rather than an exception. The String overload parses its argument and then delegates to the int
 * version.
 */
package hk.torrenor.omni.myinfo.helper;

import hk.torrenor.omni.customer.R;

public class SkinCVHelper {
    /**
     * Integer.parseInt throws NumberFormatException on null, empty or non-numeric text: "3"
     * becomes 3 and then skinType3, while "abc" throws before any lookup happens.
     */
    public static int getSkinTypeTitle(String skinAttrTypeId) {
        int id = Integer.parseInt(skinAttrTypeId);
        return getSkinTypeTitle(id);
    }

    /**
     * Codes 1 to 8 are mapped; any other code, such as 0 or 9, leaves titleId at 0, which is not a
     * real resource id.
     */
    public static int getSkinTypeTitle(int skinAttrTypeId) {
        int titleId = 0;

        switch (skinAttrTypeId) {
            case 1:
                titleId = R.string.skinType1;
                break;

            case 2:
                titleId = R.string.skinType2;
                break;

            case 3:
                titleId = R.string.skinType3;
                break;

            case 4:
                titleId = R.string.skinType4;
                break;

            case 5:
                titleId = R.string.skinType5;
                break;

            case 6:
                titleId = R.string.skinType6;
                break;

            case 7:
                titleId = R.string.skinType7;
                break;

            case 8:
                titleId = R.string.skinType8;
                break;
        }

        return titleId;
    }

    /**
     * Accepts codes 1 to 9, whereas the title lookup stops at 8; every other code returns 0.
     */
    public static int getSkinDrawableId(int skinTypeId) {
        int drawableId = 0;
        switch (skinTypeId) {
            case 1:
                drawableId = R.drawable.skintype_01;
                break;
            case 2:
                drawableId = R.drawable.skintype_02;
                break;
            case 3:
                drawableId = R.drawable.skintype_03;
                break;
            case 4:
                drawableId = R.drawable.skintype_04;
                break;
            case 5:
                drawableId = R.drawable.skintype_05;
                break;
            case 6:
                drawableId = R.drawable.skintype_06;
                break;
            case 7:
                drawableId = R.drawable.skintype_07;
                break;
            case 8:
                drawableId = R.drawable.skintype_08;
                break;
            case 9:
                drawableId = R.drawable.skintype_09;
                break;
        }
        return drawableId;
    }

    /**
     * Only indicators 1, 2 and 3 map, to green, yellow and red circles in that order; any other
     * value returns 0.
     */
    public static int getDrawableFromKpi(int kpiIndicator) {
        int drawableId = 0;

        switch (kpiIndicator) {
            case 1:
                drawableId = R.drawable.skincv_green_circle;
                break;

            case 2:
                drawableId = R.drawable.skincv_yellow_circle;
                break;

            case 3:
                drawableId = R.drawable.skincv_red_circle;
                break;
        }

        return drawableId;
    }
}
