/*
 * Integer request codes, each distinct, so a returned code identifies which request it answers.
 */
package hk.torrenor.data.constant;

public class OmniActivityRequest {

  public static final int MYINFO_SOLUTION = 131;
  public static final int CHANGE_PASSWORD = 132;
  public static final int TUTORIAL = 988;
  public static final int BROWSER = 853;
}
