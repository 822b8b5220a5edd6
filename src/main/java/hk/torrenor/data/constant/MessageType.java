/*
 * Message categories with integer codes 0 to 24, plus checks for whether a message type, given as
 * a numeric string, belongs to the customer app or the therapist app. Strings are parsed through
 * getInt, which maps bad input to 0 (None). None is in neither list, so such input is treated as
 * neither kind.
 */
package hk.torrenor.data.constant;

import java.util.Arrays;
import java.util.List;

public enum MessageType {

  None(0)
  , BookingReminder(1)
  , PreTreatment(2)
  , PostTreatment(3)
  , Invoice(4)
  , MassMessage(5)
  , EChatPush(6)
  , EBookingStatus(7)
  , General(8)
  , Amenity(9)
  , CleanRoom(10)
  , Arrival(11)
  , ToDoList(12)
  , PostTreatmentSurvey(13)
  , AddBooking(14)
  , CancelBooking(15)
  , BookingNextTreatmentReminder(16)
  , Survey(17)
  , AffiliateMemberReferral(18)
  , AffiliateGiftRedemption(19)
  , News(20)
  , NDBeautyInvoice(21)
  , SkinCVResult(22)
  , PostTreatmentProductSuggestReminder(23)
  , AffiliateEbooking(24)
  ;

  private int value;

  MessageType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public Boolean isMessageType(int messageType) {
    return value == messageType;
  }

  public Boolean isMessageType(String messageType) {
    int intMessageType = getInt(messageType);
    return value == intMessageType;
  }

  /**
   * Example: "5" is parsed to 5 and found if MassMessage's code is in the list. "abc" becomes 0
   * and matches only a list that contains 0.
   */
  public static Boolean isIncludedInList(String messageType, List<Integer> list) {
    int intMessageType = getInt(messageType);
    if (list.contains(intMessageType)) {
      return true;
    }
    return false;
  }

  public static Boolean isCustomerMessage(String messageType) {
    List<Integer> list = Arrays.asList(
        BookingReminder.getValue()
        , PreTreatment.getValue()
        , PostTreatment.getValue()
        , BookingNextTreatmentReminder.getValue()
        , Invoice.getValue()
        , MassMessage.getValue()
        , EChatPush.getValue()
        , EBookingStatus.getValue()
        , General.getValue()
        , PostTreatmentSurvey.getValue()
        , AffiliateMemberReferral.getValue()
        , AffiliateGiftRedemption.getValue()
        , News.getValue()
        , NDBeautyInvoice.getValue()
        , SkinCVResult.getValue()
        , PostTreatmentProductSuggestReminder.getValue()
    );
    return isIncludedInList(messageType, list);
  }

  /**
   * EChatPush and General are in both this list and the customer list, so those types pass both
   * checks.
   */
  public static Boolean isTherapistMessage(String messageType) {
    List<Integer> list = Arrays.asList(EChatPush.getValue()
        , General.getValue()
        , Amenity.getValue()
        , CleanRoom.getValue()
        , Arrival.getValue()
        , ToDoList.getValue()
        , AddBooking.getValue()
        , CancelBooking.getValue()
        , AffiliateEbooking.getValue()
    );
    return isIncludedInList(messageType, list);
  }

  /**
   * A null or non-numeric string makes parseInt throw NumberFormatException. That is printed and
   * replaced by 0, so callers see None instead of an error.
   */
  public static int getInt(String string) {
    int intReturn = 0;
    try {
      intReturn = Integer.parseInt(string);
    } catch (NumberFormatException ex) {
      ex.printStackTrace();
    }
    return intReturn;
  }

  public static MessageType getType(String messageTypeString) {
    int intMessageType = getInt(messageTypeString);
    return getType(intMessageType);
  }

  /**
   * Uses the value as an index into values(), which works only while each code equals its
   * declaration position. Codes of 25 or more fall back to None.
   */
  public static MessageType getType(int intMessageType) {
    return intMessageType >= values().length ? values()[0] : values()[intMessageType];
  }
}
