/*
 * Short brand codes, and lookups from a code to that brand's string or drawable resources. Most
 * lookups compare codes case-insensitively, while the icon map and the exclusion check compare
 * them exactly.
 */
package hk.torrenor.data.constant;

import hk.torrenor.omni.customer.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class BrandConstant {
  public static String Dermes = "DS";
  public static String Reenex = "RX";
  public static String Evvus = "EV";
  public static String Elyze = "EZ";
  public static String Vigene = "VG";

  /**
   * Example: "rx" matches Reenex and yields its free-trial string. An unknown or null code yields
   * 0, which is not a valid resource ID, so callers must check for it.
   */
  public static int getFreeTrialButtonTitle(String brandCode) {
    return Dermes.equalsIgnoreCase(brandCode) ? R.string.freeTrialDermes :
        Elyze.equalsIgnoreCase(brandCode) ? R.string.freeTrialElyze :
            Evvus.equalsIgnoreCase(brandCode) ? R.string.freeTrialEvvus :
                Reenex.equalsIgnoreCase(brandCode) ? R.string.freeTrialReenex :
                    Vigene.equalsIgnoreCase(brandCode) ? R.string.freeTrialVigene :
                        0;
  }

  /**
   * Builds a new map on every call, keyed by the exact upper-case codes. A lower-case code such as
   * "ds" finds nothing here, unlike the ignore-case lookups.
   */
  public static HashMap<String, Integer> getBrandCalenderIconMap() {
    HashMap<String, Integer> calenderItemImages = new HashMap<>();
    calenderItemImages.put(Dermes, R.drawable.dermes_cal);
    calenderItemImages.put(Elyze, R.drawable.elyze_cal);
    calenderItemImages.put(Reenex, R.drawable.reenex_cal);
    calenderItemImages.put(Evvus, R.drawable.evvus_cal);
    calenderItemImages.put(Vigene, R.drawable.vigene_cal);
    return calenderItemImages;
  }

  /**
   * Starts from the Dermes image, so unknown or null codes still get a drawable rather than 0.
   */
  public static int getCalendarBrandImage(String brandCode) {
    int res = R.drawable.calendar_dermes;
    if (Dermes.equalsIgnoreCase(brandCode)) {
      res = R.drawable.calendar_dermes;
    } else if (Elyze.equalsIgnoreCase(brandCode)) {
      res = R.drawable.calendar_elyze;
    } else if (Evvus.equalsIgnoreCase(brandCode)) {
      res = R.drawable.calendar_evvus;
    } else if (Reenex.equalsIgnoreCase(brandCode)) {
      res = R.drawable.calendar_reenex;
    } else if (Vigene.equalsIgnoreCase(brandCode)) {
      res = R.drawable.calendar_vigene;
    }
    return res;
  }

  /**
   * Like getFreeTrialButtonTitle, this returns 0 for an unmatched code.
   */
  public static int getCalenderBrandCircle(String brandCode) {
    return Dermes.equalsIgnoreCase(brandCode) ? R.drawable.dermes_circle :
        Elyze.equalsIgnoreCase(brandCode) ? R.drawable.elyze_circle :
            Evvus.equalsIgnoreCase(brandCode) ? R.drawable.evvus_circle :
                Reenex.equalsIgnoreCase(brandCode) ? R.drawable.reenex_circle :
                    Vigene.equalsIgnoreCase(brandCode) ? R.drawable.vigene_circle :
                        0;
  }

    /**
     * Compares against the literal "EZ" with exact case, so "ez" and null both give false.
     */
    public static Boolean isExcludedBrandInProgressPage(String brandCode) {
        List<String> herbLists = Arrays.asList("EZ");
        if (herbLists.contains(brandCode)) {
            return true;
        } else {
            return false;
        }
    }
}
