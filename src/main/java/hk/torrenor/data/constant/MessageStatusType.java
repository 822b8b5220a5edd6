/*
 * Progress state of a message, with codes 0 to 3 that match the declaration order.
 */
package hk.torrenor.data.constant;

public enum MessageStatusType {
  None(0)
  , NotCompleted(1)
  , InProgress(2)
  , Completed(3)
  ;

  private int value;

  MessageStatusType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public Boolean isStatusType(int statusID) {
    return value == statusID;
  }

  /**
   * Parses with MessageType.getInt, so a non-numeric string becomes 0 and matches only None.
   */
  public Boolean isStatusType(String statusID) {
    int intStatusID = MessageType.getInt(statusID);
    return value == intStatusID;
  }

  /**
   * Indexes values() by the parsed number, which relies on each code equalling its position.
   * Example: "2" gives InProgress, and "7" (7 >= 4) or "x" (parsed as 0) gives None.
   */
  public static MessageStatusType getTypeFromString(String statusID) {
    int intStatusID = MessageType.getInt(statusID);
    return intStatusID >= values().length ? values()[0] : values()[intStatusID];
  }
}
