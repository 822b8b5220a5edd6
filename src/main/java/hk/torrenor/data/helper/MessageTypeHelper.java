/*
 * Chooses the screen to open for a push message by matching its type string against groups of
 * MessageType values. It then builds the matching fragment and passes along the message fields
 * that screen needs.
 */
package hk.torrenor.data.helper;

import android.support.v4.app.Fragment;

import hk.torrenor.data.constant.MessageType;
import hk.torrenor.data.model.PushMessageBean;
import hk.torrenor.omni.affiliate.fragment.AffiliateHomeFragment;
import hk.torrenor.omni.calendar.fragment.CalenderFragment;
import hk.torrenor.omni.chat.fragment.ChatFragments;
import hk.torrenor.omni.general.fragment.BaseFragment;
import hk.torrenor.omni.inbox.fragment.InboxFragment;
import hk.torrenor.omni.myinfo.fragment.BodyFragment;
import hk.torrenor.omni.news.fragment.NewsFragments;
import hk.torrenor.omni.reminder.fragment.TreatmentReminderFragment;

import java.util.Arrays;

public class MessageTypeHelper {

    /**
     * Requires a non-null bean. The groups are tested in order and the first group that contains
     * the type wins, so a value listed in two groups opens the earlier screen. A type that is in
     * no group returns null, and callers must handle that.
     */
    public static Fragment getFragmentFromPushMessage(PushMessageBean pushMessageBean) {
        BaseFragment baseFragment = null;
        String type = pushMessageBean.getType();

        if (MessageType.isIncludedInList(type, Arrays.asList(new Integer[]{
                MessageType.BookingReminder.getValue(),
                MessageType.PreTreatment.getValue(),
                MessageType.PostTreatment.getValue(),
                MessageType.BookingNextTreatmentReminder.getValue(),
                MessageType.PostTreatmentProductSuggestReminder.getValue()
        }))) {
            baseFragment = new TreatmentReminderFragment();

        } else if (MessageType.isIncludedInList(type, Arrays.asList(new Integer[]{
                MessageType.Invoice.getValue(),
                MessageType.MassMessage.getValue(),
                MessageType.Amenity.getValue(),
                MessageType.CleanRoom.getValue(),
                MessageType.Arrival.getValue(),
                MessageType.ToDoList.getValue(),
                MessageType.PostTreatmentSurvey.getValue(),
                MessageType.AddBooking.getValue(),
                MessageType.CancelBooking.getValue(),
                MessageType.NDBeautyInvoice.getValue(),
                MessageType.AffiliateEbooking.getValue()
        }))) {
            // Inbox types open InboxFragment at the message named by the incoming msgid value.
            baseFragment = InboxFragment.newInstance(pushMessageBean.getInbox_msg_id());

        } else if (MessageType.isIncludedInList(type, Arrays.asList(new Integer[]{
                MessageType.EChatPush.getValue()
        }))) {
            // The chat fragment receives the whole bean through a setter after construction rather
            // than as a factory argument.
            baseFragment = new ChatFragments();
            ((ChatFragments) baseFragment).setPushMessage(pushMessageBean);

        } else if (MessageType.isIncludedInList(type, Arrays.asList(new Integer[]{
                MessageType.EBookingStatus.getValue()
        }))) {
            // The bean is handed over through a static field on CalenderFragment, set before the
            // fragment is created; nothing here clears it afterwards.
            CalenderFragment.pushMsgbean = pushMessageBean;
            baseFragment = new CalenderFragment();

        } else if (MessageType.isIncludedInList(type, Arrays.asList(new Integer[]{
                MessageType.News.getValue()
        }))) {
            // getNewsid turns the stored string into an int, giving 0 when it is null or empty.
            baseFragment = NewsFragments.newInstance(pushMessageBean.getNewsid());

        } else if (MessageType.isIncludedInList(type, Arrays.asList(new Integer[]{
                MessageType.AffiliateGiftRedemption.getValue(),
                MessageType.AffiliateMemberReferral.getValue()
        }))) {
            // Both affiliate types share one screen, which receives the raw type string together
            // with the referral status id.
            baseFragment = AffiliateHomeFragment.newInstance(pushMessageBean.getType(), pushMessageBean.getMemberReferralStatusId());

        } else if (MessageType.isIncludedInList(type, Arrays.asList(new Integer[]{
                MessageType.SkinCVResult.getValue()
        }))) {
            baseFragment = BodyFragment.newInstance(pushMessageBean);
        }

        return baseFragment;
    }
}
