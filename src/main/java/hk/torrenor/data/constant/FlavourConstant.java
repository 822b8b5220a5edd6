/*
 * String names used to pick a build setup. They are grouped as environment (dummy to production),
 * region (hk, cn) and app role (therapist, customer).
 */
package hk.torrenor.data.constant;

public class FlavourConstant {
  public static final String DUMMY = "dummy";
  public static final String DEV = "dev";
  public static final String UAT = "uat";
  public static final String PROD = "production";

  public static final String HK = "hk";
  public static final String CN = "cn";

  public static final String THERAPIST = "therapist";
  public static final String CUSTOMER = "customer";
}
