/*
 * Stand-in backend logic for OmniServer: the in-memory state (seeded from data/seed.json) and one
 * handler per API path the app's screens reach. Logins check passwords and hand out session
 * tokens, every later call checks its token, lists are the logged-in member's, bookings change
 * the calendar, reminders and time slots, read/delete change counts, gift redemption moves points.
 */
package omniserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Backend {

    /** Fail code for "request failed": 0 on the v4 side, 1 on the v5 side. */
    static final int FAILED = -1;

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter SLASH_DAY = DateTimeFormatter.ofPattern("yyyy/MM/dd");
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");
    static final String[] STATUS_ACTIVE = {"PENDING", "SUCCESS"};

    /** An API error: the envelope carries code and message. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static class Blob {
        final String type;
        final byte[] bytes;

        Blob(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    static class Page {
        String html;
        String redirect;
    }

    static class Session {
        final String token = UUID.randomUUID().toString();
        final String accessToken = UUID.randomUUID().toString();
        final JsonObject user;

        Session(JsonObject user) {
            this.user = user;
        }
    }

    /** One API call: the request fields, the side, and the caller's session. */
    class Call {
        final JsonObject req;
        final boolean v5;
        Session session;

        Call(JsonObject req, boolean v5) {
            this.req = req;
            this.v5 = v5;
        }

        String s(String... keys) {
            return str(req, keys);
        }

        boolean b(String key) {
            return req.has(key) && req.get(key).isJsonPrimitive() && req.get(key).getAsBoolean();
        }

        JsonObject user() {
            if (session == null || session.user == null) {
                throw new Fail(3, "Please log in as a member");
            }
            return session.user;
        }

        String member() {
            return str(user(), "MemberCode");
        }
    }

    private final String base;
    private final File dataDir;
    private final String seedText;
    private final JsonObject seed;
    private final Map<String, Function<Call, JsonElement>> handlers = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> authCodes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Set<String> tutorialRead = new HashSet<>();
    private final Set<String> newsRead = new HashSet<>();
    private final Map<String, Integer> surveyScores = new HashMap<>();
    final List<JsonObject> logs = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    private int serial = 1000;

    Backend(File dataDir, String base) throws IOException {
        this.dataDir = dataDir;
        this.base = base;
        String text = new String(Files.readAllBytes(new File(dataDir, "seed.json").toPath()), StandardCharsets.UTF_8)
                .replace("{base}", base);
        Matcher m = Pattern.compile("\\{d([+-]\\d+)\\}").matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(out, LocalDate.now().plusDays(Integer.parseInt(m.group(1))).format(DAY));
        }
        m.appendTail(out);
        // {omni:query} in content: an app page link, its query 3DES-encrypted with the app's key
        Matcher omni = Pattern.compile("\\{omni:([^}]*)\\}").matcher(out.toString());
        out = new StringBuffer();
        while (omni.find()) {
            omni.appendReplacement(out, Matcher.quoteReplacement("neodermconcierge://page?"
                    + URLEncoder.encode(OmniServer.encrypt(omni.group(1)), StandardCharsets.UTF_8)));
        }
        omni.appendTail(out);
        seedText = out.toString();
        seed = new JsonParser().parse(seedText).getAsJsonObject();
        for (JsonObject b : list("Bookings")) {
            b.addProperty("_start", LocalDate.now().plusDays(b.get("Day").getAsInt()).atTime(LocalTime.parse(b.get("Time").getAsString())).format(ISO));
            b.addProperty("_minutes", minutes(strings(b.getAsJsonArray("Treatments")), 60));
        }
        register();
    }

    // ---------------------------------------------------------------- dispatch

    synchronized JsonElement call(String name, JsonObject req, boolean v5) {
        Function<Call, JsonElement> handler = handlers.get(name);
        if (handler == null) {
            throw new Fail(2, "Unknown service " + name);
        }
        Call c = new Call(req, v5);
        c.session = session(name, req);
        try {
            JsonElement result = handler.apply(c);
            return result == null ? new JsonObject() : result;
        } catch (RuntimeException e) {
            if (e instanceof Fail) {
                throw e;
            }
            e.printStackTrace();
            throw new Fail(2, "Server error: " + e);
        }
    }

    private Session session(String name, JsonObject req) {
        String token = str(req, "SessionToken");
        Session s = token == null || token.isEmpty() ? null : sessions.get(token);
        if (s == null && (token == null || token.isEmpty()) && name.equals("UpdateInvoiceMessageStatus")) {
            // the v4 form of this call carries the user name but no token
            s = liveSession(str(req, "UserName"));
        }
        if (s == null && !open.contains(name)) {
            throw new Fail(5, "Your session has expired, please log in again");
        }
        return s;
    }

    private Session liveSession(String email) {
        for (Session s : sessions.values()) {
            if (s.user != null && email != null && email.equalsIgnoreCase(str(s.user, "EmailId"))) {
                return s;
            }
        }
        return null;
    }

    private void on(String names, Function<Call, JsonElement> handler) {
        for (String name : names.split("\\|")) {
            handlers.put(name, handler);
        }
    }

    private void openOn(String names, Function<Call, JsonElement> handler) {
        on(names, handler);
        open.addAll(Arrays.asList(names.split("\\|")));
    }

    private void register() {
        // ---- login, session, profile
        openOn("UserLogin", c -> login(c));
        openOn("GuestLogin|PostGuestLogin", c -> {
            Session s = new Session(null);
            sessions.put(s.token, s);
            return o("SessionToken", s.token);
        });
        openOn("GetAuthorizationServerLoginURL", c -> o("LoginURL", base + "/auth/login", "LogoutURL", base + "/auth/done?logout=true"));
        openOn("PostUserLogin", c -> webLogin(c));
        on("GetNDBeautyToken", c -> o("NDBeautyMemberGuid", str(c.user(), "NDBeautyMemberGuid")));
        on("UserLogout|PostUserLogout", c -> {
            sessions.remove(c.session.token);
            return null;
        });
        on("UpdateNickName|PostUpdateNickName", c -> {
            String nick = c.s("NickName");
            if (nick == null || nick.trim().isEmpty()) {
                throw new Fail(2, "Please enter a nickname");
            }
            c.user().addProperty("NickName", nick.trim());
            c.user().addProperty("IsNickNameSet", true);
            return null;
        });
        on("GetChangePasswordURL", c -> c.user() == null ? null : o("ChangePasswordURL", base + "/auth/password", "AccessToken", c.session.accessToken, "RefreshToken", c.session.token));
        openOn("GetAppUpdateDetail", c -> {
            JsonObject v = pub(seed.getAsJsonObject("AppVersion"));
            v.addProperty("AppTypeID", c.s("AppTypeID") == null ? "1" : c.s("AppTypeID"));
            v.addProperty("DeviceTypeID", "2");
            return v;
        });
        on("GetAppTutorial", c -> o("AppTutorialList", seed.get("Tutorial")));
        on("GetUserTutorialStatus", c -> o("IsUserTutorialRead", tutorialRead.contains(tutorialKey(c))));
        on("PostUserTutorial", c -> {
            tutorialRead.add(tutorialKey(c));
            return null;
        });
        openOn("GetFamilyApps", c -> o("AppList", seed.get("FamilyApps")));
        openOn("AddUserActivity|PostAddUserActivity|PostAppErrorLog|PostUserDeviceLog", c -> {
            // the app reads a news item from the list and reports here that it was opened
            Matcher news = Pattern.compile("News_ID\\W+(\\d+)").matcher(String.valueOf(c.s("ActivityParam")));
            if ("Enter news detail screen".equals(c.s("ActionName")) && c.session != null && c.session.user != null && news.find()) {
                newsRead.add(str(c.session.user, "UserId") + ":" + news.group(1));
            }
            return log(c);
        });
        on("PostUpdateResetCountNotification", c -> {
            // the member's badge count is back to 0; the log shows when
            c.req.addProperty("_badgeCount", 0);
            return log(c);
        });
        on("GetOmniLandingPage", c -> {
            int unreadNews = 0;
            for (JsonObject news : list("News")) {
                unreadNews += newsRead.contains(str(c.user(), "UserId") + ":" + str(news, "Id")) ? 0 : 1;
            }
            return o("LiveChatLicenseID", str(seed, "LiveChatLicenseID"), "UnreadNewsCount", unreadNews,
                    "UnreadAffiliateNotificationCount", readyRedemptions(c.member()), "IsNDBeautyShoppingCartVerified", c.user().get("IsNDBeautyShoppingCartVerified"));
        });

        // ---- master tables
        on("GetMasterTableUpdateDate", c -> {
            JsonArray dates = new JsonArray();
            for (int id = 1; id <= 7; id++) {
                dates.add(o("MasterTableID", id, "LastUpdateDt", str(seed, "MasterTableUpdateDate")));
            }
            return o("MasterTableUpdateDateResponseList", dates);
        });
        on("GetBrand", c -> {
            JsonArray brands = new JsonArray();
            for (JsonObject brand : list("Brands")) {
                JsonObject b = pub(brand);
                JsonObject shop = shopsOf(str(brand, "BrandCode")).get(0);
                b.addProperty("MonToFriOpenHours", hours(shop, 1));
                b.addProperty("SatOpenHours", hours(shop, 6));
                b.addProperty("SunOpenHours", hours(shop, 0));
                b.addProperty("PubHolidayOpenHours", hours(shop, 0));
                brands.add(b);
            }
            return o("BrandResponseList", brands);
        });
        on("GetShop", c -> {
            JsonArray byBrand = new JsonArray();
            for (JsonObject brand : list("Brands")) {
                JsonArray shops = new JsonArray();
                for (JsonObject shop : shopsOf(str(brand, "BrandCode"))) {
                    shops.add(o("ShopID", shop.get("ShopID"), "ShopAddress", shop.get("ShopAddress"), "ShopLocation", shop.get("ShopLocation"),
                            "ShopPhone", shop.get("ShopPhone"), "GeometryLatitudeGoogleMap", str(shop, "Lat"), "GeometryLongitudeGoogleMap", str(shop, "Lng"),
                            "GeometryLatitudeAppleMap", str(shop, "Lat"), "GeometryLongitudeAppleMap", str(shop, "Lng")));
                }
                byBrand.add(o("BrandID", brand.get("BrandID"), "BrandCode", brand.get("BrandCode"), "ShopResponseList", shops));
            }
            return o("ShopResponseList", byBrand);
        });
        on("GetPrivacyDisclaimer", c -> seed.get("PrivacyDisclaimer"));
        on("GetSystemParameter", c -> seed.get("SystemParameter"));
        on("GetFeedbackResponsible", c -> perBrand("BrandFeedbackResponsibleResponseList", "FeedbackResponsibleResponseList", "FeedbackResponsible"));
        on("GetFeedbackServiceArea", c -> perBrand("BrandFeedbackServiceAreaResponseList", "FeedbackServiceAreaResponseList", "FeedbackServiceAreas"));
        on("GetFeedbackType", c -> perBrand("BrandFeedbackTypeResponseList", "FeedbackTypeResponseList", "FeedbackTypes"));
        on("FeedBackSubmit|PostFeedBack", c -> {
            String text = c.s("FeedBackContent", "FeedbackText");
            if (text == null || text.trim().isEmpty()) {
                throw new Fail(2, "Please enter your feedback");
            }
            if (brandById(c.s("BrandID", "BrandId")) == null) {
                throw new Fail(2, "Please choose a brand");
            }
            JsonObject entry = c.req.deepCopy();
            entry.remove("SessionToken");
            entry.addProperty("_received", now());
            feedback.add(entry);
            return null;
        });

        // ---- booking
        on("GetOutstandingTreatmentBooking", c -> {
            String brand = c.s("BrandCode");
            JsonArray treatments = new JsonArray();
            for (JsonObject p : mine("Packages", c.member())) {
                JsonObject t = treatment(str(p, "TreatmentId"));
                if (t != null && str(t, "BrandCode").equals(brand) && p.get("RemainingTreatments").getAsInt() > 0) {
                    JsonObject bean = pub(t);
                    bean.addProperty("ItemBrandCode", t.has("ItemBrandCode") ? str(t, "ItemBrandCode") : brand);
                    bean.addProperty("EarliestAvailableDate", earliest(brand, null, Arrays.asList(str(t, "TreatmentId"))));
                    treatments.add(bean);
                }
            }
            JsonObject consultant = therapistsOf(shopsOf(brand)).get(0);
            return o("StaffEmployeeNumber", consultant.get("StaffEmployeeNumber"), "TreatmentStaffEmployeeNumber", consultant.get("StaffEmployeeNumber"),
                    "TreatmentDoctorEmployeeNumber", "", "TreatmentMaxDurationValidInMin", "180", "TreatmentList", treatments);
        });
        on("GetFreeTrialTreatmentInfo", c -> {
            JsonArray treatments = new JsonArray();
            for (String id : ids(c)) {
                JsonObject t = treatment(id);
                if (t != null) {
                    treatments.add(o("TreatmentId", id, "TreatmentName", t.get("TreatmentNameEng"), "DurationInMin", t.get("DurationInMin"),
                            "PrePostDurationInMin", t.get("PrePostDurationInMin"), "EarliestAvailableDate", earliest(str(t, "BrandCode"), null, Arrays.asList(id))));
                }
            }
            return o("TreatmentMaxDurationValidInMin", 180, "TreatmentList", treatments);
        });
        on("GetBrandLocationByBrandCode", c -> {
            JsonArray locations = new JsonArray();
            for (JsonObject shop : shopsOf(c.s("BrandCode"))) {
                locations.add(o("BrandCode", shop.get("BrandCode"), "LocationCode", shop.get("LocationCode"), "LocationName", shop.get("ShopLocation"),
                        "BizUnitID", shop.get("BizUnitID"), "LocID", shop.get("LocID")));
            }
            return o("BuLocList", locations);
        });
        on("GetTreatmentBookingPreference|GetFreeTreatmentBookingPreference", c -> preference(c));
        on("GetTreatmentBookingAvailableTimeSlots|GetTreatmentBookingAvailableTimeSlotsByBuLoc", c -> {
            c.user();
            return o("TimeSlotList", slots(c, 30));
        });
        on("AddTreatmentBooking|PostAddTreatmentBooking|PostAddTreatmentBookingByMemberBuLoc", c -> addBooking(c));
        on("CancelTreatmentBooking|PostCancelTreatmentBooking", c -> {
            LocalDate day = LocalDate.parse(c.s("CancelDate").substring(0, 10).replace('/', '-'));
            int cancelled = 0;
            for (JsonObject b : mine("Bookings", c.member())) {
                if (str(b, "BrandCode").equals(c.s("BrandCode")) && start(b).toLocalDate().equals(day) && active(b)) {
                    setStatus(b, "CANCELLED", "CANCELLED");
                    cancelled++;
                }
            }
            if (cancelled == 0) {
                throw new Fail(7, "There is no booking to cancel on that day");
            }
            return null;
        });
        on("GetCalenderBooking|GetMemberCalenderBooking", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject b : mine("Bookings", c.member())) {
                list.add(calendarBean(b));
            }
            return o("TotalRecords", list.size(), "CalenderBookingList", list);
        });
        on("GetMemberCalenderBookingDetail", c -> {
            JsonObject b = own(mine("Bookings", c.member()), "BookingId", c.s("BookingID", "BookingId"));
            JsonArray names = new JsonArray();
            for (String id : strings(b.getAsJsonArray("Treatments"))) {
                names.add(str(treatment(id), "TreatmentNameEng"));
            }
            return o("BookingID", b.get("BookingId"), "TreatmentNameList", names);
        });
        on("GetTherapistCalenderBooking", c -> {
            // the bookings of every therapist at the caller's shops; the days its centre (first shop) is closed are day-offs
            JsonObject staff = find(list("Users"), "StaffEmployeeNumber", c.s("StaffEmployeeNumber"));
            JsonArray shops = staff.getAsJsonArray("_shops");
            JsonArray list = new JsonArray();
            for (JsonObject b : list("Bookings")) {
                if (contains(shops, str(b, "ShopID"))) {
                    JsonObject therapist = find(list("Users"), "UserId", str(b, "TherapistId"));
                    JsonObject member = find(list("Users"), "MemberCode", str(b, "_member"));
                    list.add(o("BrandCode", b.get("BrandCode"), "BrandName", brand(str(b, "BrandCode")).get("BrandName"),
                            "TreatmentName", treatmentNames(b), "TreatmentDate", start(b).toLocalDate().format(DAY),
                            "TreatmentStartTime", start(b).format(TIME), "TreatmentEndTime", start(b).plusMinutes(b.get("_minutes").getAsInt()).format(TIME),
                            "StaffEmployeeNumber", therapist.get("StaffEmployeeNumber"), "TherapistName", therapist.get("Name"),
                            "MemberCode", b.get("_member"), "MemberName", member.get("Name"), "BookingStatus", b.get("BookingStatus")));
                }
            }
            JsonArray dayOffs = new JsonArray();
            JsonObject centre = find(list("Shops"), "ShopID", shops.get(0).getAsString());
            for (LocalDate d = LocalDate.now().withDayOfMonth(1).minusMonths(1); d.isBefore(LocalDate.now().plusMonths(3)); d = d.plusDays(1)) {
                if (hours(centre, d.getDayOfWeek().getValue() % 7).equals("Closed")) {
                    dayOffs.add(d.format(DAY));
                }
            }
            return o("CenterDayOffList", dayOffs, "CalenderBookingList", list);
        });
        on("GetMemberBrandNewLeadInfo", c -> {
            c.user();
            // every brand of the gallery, in master table order; brands without a new-lead offer get no free trial
            JsonArray brands = new JsonArray();
            for (JsonObject b : list("Brands")) {
                JsonObject lead = find(list("BrandNewLead"), "BrandCode", str(b, "BrandCode"));
                brands.add(lead != null ? lead : o("BrandCode", b.get("BrandCode"), "BrandName", b.get("BrandName"),
                        "ShareURL", base + "/web/brand-" + str(b, "BrandCode").toLowerCase(), "BrandImageList", new JsonArray(),
                        "FreeTrialButtonActionID", 5, "BookingTreatmentInfoList", new JsonArray(), "DisplayTreatmentInfoList", new JsonArray()));
            }
            return o("BrandInfoList", brands);
        });

        // ---- reminders
        on("GetTreatmentReminders|GetTreatmentReminder", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject r : mine("Reminders", c.member())) {
                list.add(reminderBean(r));
            }
            return o("TotalRecords", list.size(), "TreatmentReminderList", list);
        });
        on("GetUnreadReminderCount", c -> {
            // booking reminders of every other type count as BookingReminder
            int[] unread = new int[3];
            for (JsonObject r : mine("Reminders", c.member())) {
                String type = str(r, "NotificationMsgTypeID");
                unread["2".equals(type) ? 1 : "3".equals(type) ? 2 : 0] += r.get("IsRead").getAsBoolean() ? 0 : 1;
            }
            return o("BookingReminderCount", unread[0], "PreTreatmentCount", unread[1], "PostTreatmentCount", unread[2]);
        });
        on("ReadUnreadTreatmentReminders|PostReadUnreadTreatmentReminder", c -> {
            own(mine("Reminders", c.member()), "TreatmentReminderId", c.s("TreatmentReminderID", "TreatmentReminderId")).addProperty("IsRead", c.b("IsRead"));
            return null;
        });
        on("ConfirmTreatmentBooking|PostConfirmTreatmentBooking", c -> {
            JsonObject r = own(mine("Reminders", c.member()), "TreatmentReminderId", c.s("TreatmentReminderId", "TreatmentReminderID"));
            JsonObject b = find(list("Bookings"), "BookingId", str(r, "_booking"));
            if (!"1".equals(str(r, "NotificationMsgTypeID")) || !"PENDING".equals(str(r, "Status")) || b == null || !active(b)) {
                throw new Fail(7, "This booking can no longer be confirmed");
            }
            if (c.b("IsConfirm")) {
                r.addProperty("_choice", c.s("CustomerPreferenceId", "TreatmentSettingChoiceId"));
                setStatus(b, "SUCCESS", "CONFIRMED");
            }
            return null;
        });
        on("AddItemIntoShoppingCart", c -> {
            JsonObject product = find(list("Products"), "ProductID", c.s("ProductID"));
            if (product == null) {
                throw new Fail(2, "Unknown product");
            }
            if (!c.user().get("IsNDBeautyShoppingCartVerified").getAsBoolean()) {
                return o("IsSuccess", false, "ShoppingCartUrl", "");
            }
            array(c.user(), "_cart").add(product.get("ProductID"));
            return o("IsSuccess", true, "ShoppingCartUrl", base + "/web/cart?member=" + c.member());
        });
        on("GetNDBeautyShoppingCartSMSVerification", c -> o("NDBeautyMemberTelNo", c.user().get("_tel"), "NDBeautyTermAndCondition", seed.get("NDBeautyTnc"), "ErrorMessage", null));
        on("PostNDBeautyShoppingCartVerification", c -> {
            if (!c.b("IsAcceptTermAndCondition")) {
                throw new Fail(2, "Please accept the terms first");
            }
            if (!str(c.user(), "_smsCode").equals(c.s("VerificationPassword"))) {
                throw new Fail(2, "The verification code is wrong");
            }
            c.user().addProperty("IsNDBeautyShoppingCartVerified", true);
            return null;
        });
        on("GetProductDetail", c -> o("Product", pub(own(list("Products"), "ProductID", c.s("ProductID")))));
        on("GetTreatmentDetail", c -> {
            JsonObject solution = find(list("Solutions"), "TreatmentID", c.s("TreatmentID"));
            JsonObject t = solution != null ? solution : own(list("Treatments"), "TreatmentId", c.s("TreatmentID"));
            JsonArray images = new JsonArray();
            images.add(o("TreatmentImageID", 1, "TreatmentImagePath", t.get("TreatmentImagePath"), "DisplaySeq", 1));
            return o("TreatmentImageList", images,
                    "UserCommentList", t.has("_comments") ? t.get("_comments") : new JsonArray(), "TreatmentBanner", t.get("TreatmentBanner"),
                    "TreatmentFeatureDetail", t.has("TreatmentFeatureDetail") ? t.get("TreatmentFeatureDetail") : t.get("TreatmentDesc"),
                    "ShareURL", base + "/web/treatment-" + c.s("TreatmentID"));
        });

        // ---- overview, results, my info
        on("GetMemberTreatmentPackages|GetMemberTreatmentPackage", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject p : mine("Packages", c.member())) {
                JsonObject t = treatment(str(p, "TreatmentId"));
                JsonObject brand = brand(str(t, "BrandCode"));
                JsonObject bean = pub(p);
                bean.add("TreatmentName", t.get("TreatmentNameEng"));
                bean.add("TreatmentNameDisplayBreakline", t.get("TreatmentNameEng"));
                bean.add("TreatmentCode", t.get("TreatmentCode"));
                bean.addProperty("IsDeleted", false);
                for (String key : new String[] {"BrandID", "BrandCode", "BrandName", "BrandColor"}) {
                    bean.add(key.equals("BrandID") ? "BrandId" : key, brand.get(key));
                }
                list.add(bean);
            }
            return o("TotalRecords", list.size(), "TreatmentPackageList", list);
        });
        on("GetMyResult|GetMemberTreatmentResult", c -> {
            JsonObject results = c.user().getAsJsonObject("_results");
            JsonArray photos = new JsonArray();
            for (JsonElement e : results.getAsJsonArray("list")) {
                JsonObject photo = e.getAsJsonObject().deepCopy();
                photo.addProperty("MemberCode", c.member());
                photo.addProperty("BrandName", str(brand(str(photo, "BrandCode")), "BrandName"));
                photos.add(photo);
            }
            return o("TotalRecords", photos.size(), "BodyPartList", results.get("BodyPartList"),
                    c.v5 ? "TreatmentResultDetailList" : "GetMyResultDetailList", photos);
        });
        on("GetInbodyResult", c -> c.user().get("_inbody"));
        on("GetInbodySolutionList", c -> o("InbodySolutionList", seed.get("Solutions")));
        on("PostMemberInterestSolution", c -> {
            array(c.user(), "_interests").add(c.s("TreatmentID"));
            return null;
        });
        on("GetSkinCVResult", c -> c.user().get("_skincv"));
        on("GetSkinCVBookingPage", c -> o("SkinCVBookingUrl", base + "/web/skincv-booking?member=" + c.member()));
        on("GetSkinCVRecommendation", c -> skinRecommendation(c));
        on("GetSkinCVSkinTypeArticleDetailService", c -> {
            JsonElement article = seed.getAsJsonObject("SkinTypeArticles").get(c.s("SkinTypeID"));
            if (article == null) {
                throw new Fail(2, "No article for this skin type");
            }
            return article;
        });
        on("GetSkinCVSkinAttrTypeArticleDetail", c -> pub(own(list("SkinAttrArticles"), "SkinCVSkinAttrTypeArticleID", c.s("SkinCVSkinAttrTypeArticleID"))));

        // ---- inbox and news
        on("GetInvoiceList|GetInboxList", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject m : mine("Inbox", c.member())) {
                JsonObject bean = pub(m);
                bean.add("UserId", c.user().get("UserId"));
                bean.add("Name", c.user().get("Name"));
                bean.add("Email", c.user().get("EmailId"));
                bean.add("MemberCode", c.user().get("MemberCode"));
                list.add(bean);
            }
            return o("TotalRecords", list.size(), c.v5 ? "InboxList" : "InvoiceList", list);
        });
        on("ReadUnreadInvoice|PostReadUnreadInboxMessage", c -> {
            own(mine("Inbox", c.member()), "Id", c.s("NotificationId", "InvoiceId")).addProperty("IsRead", c.b("IsRead"));
            return null;
        });
        on("DeleteInvoice|PostDeleteInboxMessage", c -> {
            seed.getAsJsonArray("Inbox").remove(own(mine("Inbox", c.member()), "Id", c.s("NotificationId", "InvoiceId")));
            return null;
        });
        on("GetUnreadInvoiceCount|GetUnreadInboxCount", c -> {
            int unread = 0;
            for (JsonObject m : mine("Inbox", c.member())) {
                unread += m.get("IsRead").getAsBoolean() ? 0 : 1;
            }
            return o("UnreadInvoiceCount", unread);
        });
        on("UpdateInvoiceMessageStatus|UpdateInboxMessageStatus", c -> {
            String status = c.s("NotificationMsgStatusID", "Status");
            if (!"2".equals(status) && !"3".equals(status)) {
                throw new Fail(2, "Unknown status " + status);
            }
            own(mine("Inbox", c.member()), "KeyId", c.s("KeyID")).addProperty("MessageStatus", status);
            return null;
        });
        on("GetNewsList", c -> o("TotalRecords", list("News").size(), "NewDetailList", seed.get("News")));
        on("GetNewsDetail", c -> {
            JsonObject news = own(list("News"), "Id", c.s("news_id"));
            if (c.session.user != null) {
                newsRead.add(str(c.session.user, "UserId") + ":" + str(news, "Id"));
            }
            JsonArray detail = new JsonArray();
            detail.add(news);
            return o("news_detail", detail);
        });

        // ---- chat
        on("GetChatRoomList", c -> {
            JsonArray rooms = new JsonArray();
            for (JsonObject room : list("ChatRooms")) {
                if (inRoom(room, c.user()) && !contains(array(room, "_hidden"), str(c.user(), "UserId"))) {
                    rooms.add(roomBean(room, c.user()));
                }
            }
            return o("TotalRecords", rooms.size(), "ChatRoomList", rooms);
        });
        on("PostChatMessage", c -> {
            JsonObject room = room(c);
            String body = c.s("Body");
            if (body == null || body.isEmpty()) {
                throw new Fail(2, "Empty message");
            }
            room.addProperty("LastMessageBody", body);
            room.addProperty("LastMessageSentTime", LocalDateTime.now().format(ISO));
            room.addProperty("LastMessageSenderName", str(c.user(), "Name"));
            String other = str(room, str(c.user(), "UserId").equals(str(room, "_customer")) ? "_therapist" : "_customer");
            JsonObject unread = room.getAsJsonObject("_unread");
            unread.addProperty(other, (unread.has(other) ? unread.get(other).getAsInt() : 0) + 1);
            room.add("_hidden", new JsonArray());
            return o("ChatMessageID", "msg-" + (++serial));
        });
        on("GetTotalUnreadChatMessageCount", c -> {
            int unread = 0;
            for (JsonObject room : list("ChatRooms")) {
                JsonObject counts = room.getAsJsonObject("_unread");
                if (inRoom(room, c.user()) && counts.has(str(c.user(), "UserId"))) {
                    unread += counts.get(str(c.user(), "UserId")).getAsInt();
                }
            }
            return o("UnreadChatMessageCount", unread);
        });
        on("UpdateRoomChatMessageReceived", c -> {
            room(c).getAsJsonObject("_unread").addProperty(str(c.user(), "UserId"), 0);
            return null;
        });
        on("DeleteRoom", c -> {
            array(room(c), "_hidden").add(str(c.user(), "UserId"));
            return null;
        });

        // ---- affiliate: points, gifts, referrals
        on("Affiliate/GetLandingPage", c -> {
            JsonObject user = c.user();
            String target = strings(user.getAsJsonArray("_targetGifts")).get(0);
            return o("member_point_target", user.get("_pointTarget"), "member_point_remaining", points(user), "member_point_expiry_date", firstExpiry(user),
                    "target_gift_id_list", user.get("_targetGifts"), "target_gift_member_point", cost(find(list("Gifts"), "gift_id", target)),
                    "unread_affiliate_gift_redemption_notification_count", readyRedemptions(c.member()),
                    "unread_affiliate_member_referral_notification_count", unseenReferrals(user), "affiliate_news_list", seed.get("AffiliateNews"));
        });
        on("Affiliate/GetUserAffiliateTermAndCondition", c -> {
            JsonObject tnc = seed.getAsJsonObject("AffiliateTnc").deepCopy();
            tnc.addProperty("IsAgree", str(tnc, "AffiliateTermAndConditionID").equals(str(c.user(), "_tncAgreed")));
            return tnc;
        });
        on("Affiliate/PostUserAffiliateTermAndCondition", c -> {
            if (!str(seed.getAsJsonObject("AffiliateTnc"), "AffiliateTermAndConditionID").equals(c.s("AffiliateTermAndConditionID"))) {
                throw new Fail(2, "These terms are out of date");
            }
            c.user().addProperty("_tncAgreed", c.s("AffiliateTermAndConditionID"));
            return null;
        });
        on("Affiliate/GetGiftList", c -> {
            String cats = c.s("gift_cat_id_list");
            List<String> wanted = cats == null || cats.isEmpty() ? null : Arrays.asList(cats.split(","));
            JsonArray gifts = new JsonArray();
            for (JsonObject g : list("Gifts")) {
                if (wanted == null || wanted.contains(str(g, "gift_cat_id"))) {
                    gifts.add(g);
                }
            }
            int offset = Integer.parseInt(c.s("offset_rows") == null ? "0" : c.s("offset_rows"));
            JsonArray page = new JsonArray();
            for (int i = offset; i < gifts.size() && i - offset < Long.parseLong(c.s("fetch_rows") == null ? "100" : c.s("fetch_rows")); i++) {
                page.add(gifts.get(i));
            }
            return o("member_point_remaining", points(c.user()), "gift_point_range_list", seed.get("GiftPointRanges"),
                    "gift_cat_list", seed.get("GiftCats"), "gift_list", page);
        });
        on("Affiliate/GetGiftDetail", c -> {
            JsonObject gift = own(list("Gifts"), "gift_id", c.s("gift_id")).deepCopy();
            gift.addProperty("member_point_remaining", points(c.user()));
            return gift;
        });
        on("Affiliate/GetGiftRecommendationDetail", c -> {
            JsonArray gifts = new JsonArray();
            for (String id : (c.s("gift_id_list") == null ? "" : c.s("gift_id_list")).split(",")) {
                JsonObject g = find(list("Gifts"), "gift_id", id.trim());
                if (g != null) {
                    gifts.add(g);
                }
            }
            return o("gift_item_list", gifts);
        });
        on("Affiliate/GetGiftRedeemList", c -> {
            JsonArray checked = new JsonArray();
            double left = points(c.user());
            for (JsonElement e : items(c)) {
                JsonObject item = e.getAsJsonObject();
                JsonObject gift = own(list("Gifts"), "gift_id", str(item, "gift_id"));
                int qty = Integer.parseInt(str(item, "gift_redemption_qty"));
                left -= cost(gift) * qty;
                int error = qty > gift.get("available_qty").getAsInt() ? 1 : left < 0 ? 2 : 0;
                checked.add(o("gift_id", gift.get("gift_id"), "available_qty", gift.get("available_qty"), "gift_name", gift.get("gift_name"),
                        "member_point", gift.get("member_point"), "discount_member_point", gift.get("discount_member_point"),
                        "validate_error_code", error, "validate_error_message", error == 1 ? "Not enough stock" : error == 2 ? "Not enough points" : ""));
            }
            JsonArray shops = new JsonArray();
            for (JsonObject shop : list("Shops")) {
                shops.add(o("biz_unit_id", shop.get("BizUnitID").getAsInt(), "loc_id", shop.get("LocID").getAsInt(),
                        "location_code", shop.get("LocationCode"), "location_name", shop.get("ShopLocation")));
            }
            return o("member_point_remaining", points(c.user()), "shop_list", shops, "gift_redemption_list", checked);
        });
        on("Affiliate/PostGiftRedeemRequest", c -> redeem(c));
        on("Affiliate/GetGiftRedeemRequestStatus", c -> {
            String ids = c.s("redeem_status_id_list");
            List<String> wanted = ids == null || ids.isEmpty() ? null : Arrays.asList(ids.split(","));
            JsonArray requests = new JsonArray();
            for (JsonObject r : mine("Redemptions", c.member())) {
                if (wanted == null || wanted.contains(str(r, "gift_redeem_status_id"))) {
                    JsonObject bean = pub(r);
                    bean.add("gift_redeem_status_desc", find(list("RedeemStatuses"), "gift_redeem_status_id", str(r, "gift_redeem_status_id")).get("gift_redeem_status_desc"));
                    requests.add(bean);
                }
            }
            return o("gift_redeem_date_from", LocalDate.now().minusYears(1).format(DAY), "gift_redeem_date_to", LocalDate.now().format(DAY),
                    "gift_redeem_status_list", seed.get("RedeemStatuses"), "request_gift_redeem_list", requests);
        });
        on("Affiliate/GetMemberPointBalance", c -> {
            String months = c.s("member_point_history_recent_month");
            LocalDate since = LocalDate.now().minusMonths(months == null ? 12 : Integer.parseInt(months));
            JsonArray history = new JsonArray();
            for (JsonElement e : c.user().getAsJsonArray("_pointHistory")) {
                if (!LocalDate.parse(str(e.getAsJsonObject(), "member_point_history_create_dt").substring(0, 10)).isBefore(since)) {
                    history.add(e);
                }
            }
            return o("member_point_balance_total_available", points(c.user()), "member_point_balance_list", c.user().get("_points"),
                    "member_point_history_list", history);
        });
        on("Affiliate/GetMemberReferral", c -> {
            JsonObject r = c.user().getAsJsonObject("_referrals");
            c.user().addProperty("_referralsSeen", r.getAsJsonArray("success").size() + r.getAsJsonArray("fail").size());
            return o("member_referral_date_from", LocalDate.now().minusYears(1).format(DAY), "member_referral_date_to", LocalDate.now().format(DAY),
                    "member_referral_success_count", r.getAsJsonArray("success").size(), "member_referral_success_list", r.get("success"),
                    "member_referral_refer_count", r.getAsJsonArray("refer").size(), "member_referral_refer_list", r.get("refer"),
                    "member_referral_fail_count", r.getAsJsonArray("fail").size(), "member_referral_fail_list", r.get("fail"));
        });
        on("Affiliate/GetFaqAndHelp", c -> o("FaqInfoList", seed.get("Faq"), "HelpInfoList", seed.get("Help")));
        on("Affiliate/GetNewLeadInfo", c -> seed.get("NewLeadInfo"));
        on("GetFileByGuid", c -> {
            Blob blob = allowed(c.session, c.s("FileGuid")) ? blob(c.s("FileGuid")) : null;
            if (blob == null) {
                return o("ErrorCode", "1", "ErrorMessage", "File not found");
            }
            return o("ErrorCode", "0", "FileContent", Base64.getEncoder().encodeToString(blob.bytes), "FileName", c.s("FileGuid"),
                    "FileType", blob.type.substring(blob.type.indexOf('/') + 1));
        });
    }

    // ---------------------------------------------------------------- login

    private JsonElement login(Call c) {
        JsonObject user = find(list("Users"), "EmailId", c.s("UserName"));
        if (user == null) {
            throw new Fail(3, "This e-mail address is not registered");
        }
        if (!str(user, "_password").equals(c.s("Password"))) {
            throw new Fail(4, "The password is wrong");
        }
        if (c.s("RoleType_2") != null && !c.s("RoleType_2").equals(str(user, "_role"))) {
            throw new Fail(3, "This account cannot log in to this app");
        }
        return loginBean(user, newSession(user, c.s("DeviceToken")));
    }

    private JsonElement webLogin(Call c) {
        Session s;
        if (c.s("AuthCode") != null) {
            String userId = authCodes.remove(c.s("AuthCode"));
            if (userId == null) {
                throw new Fail(3, "The sign-in code is not valid");
            }
            s = newSession(find(list("Users"), "UserId", userId), c.s("DeviceToken"));
        } else {
            s = c.session;
            if (s == null || s.user == null || !str(s.user, "UserId").equals(c.s("UserID"))) {
                throw new Fail(5, "Your session has expired, please log in again");
            }
        }
        JsonObject bean = loginBean(s.user, s);
        for (String[] rename : new String[][] {{"UserId", "UserID"}, {"EmailId", "EmailID"}, {"JabberId", "JabberID"}}) {
            bean.add(rename[1], bean.remove(rename[0]));
        }
        return bean;
    }

    private Session newSession(JsonObject user, String deviceToken) {
        Session s = new Session(user);
        sessions.put(s.token, s);
        if (deviceToken != null) {
            user.addProperty("_deviceToken", deviceToken);
        }
        return s;
    }

    private JsonObject loginBean(JsonObject user, Session s) {
        JsonObject bean = pub(user);
        bean.addProperty("SessionToken", s.token);
        bean.addProperty("AccessToken", s.accessToken);
        bean.addProperty("RefreshToken", s.token);
        bean.add("functionPermissionList", user.get("_permissions"));
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("PrivacyDisclaimer").entrySet()) {
            bean.add(e.getKey(), e.getValue());
        }
        return bean;
    }

    private String tutorialKey(Call c) {
        return c.session.user == null ? "guest:" + c.session.token : str(c.session.user, "UserId");
    }

    synchronized String logsJson() {
        return OmniServer.GSON.toJson(logs);
    }

    synchronized String feedbackJson() {
        return OmniServer.GSON.toJson(feedback);
    }

    synchronized void setAppVersion(Map<String, String> fields) {
        for (Map.Entry<String, String> e : fields.entrySet()) {
            boolean plain = e.getValue().matches("true|false|[0-9.]+");
            seed.getAsJsonObject("AppVersion").add(e.getKey(), plain ? new JsonParser().parse(e.getValue()) : new JsonPrimitive(e.getValue()));
        }
    }

    private JsonElement log(Call c) {
        JsonObject entry = c.req.deepCopy();
        entry.addProperty("_received", now());
        logs.add(entry);
        if (logs.size() > 1000) {
            logs.remove(0);
        }
        return null;
    }

    // ---------------------------------------------------------------- booking

    private JsonObject preference(Call c) {
        c.user();
        String brand = c.s("BrandCode");
        Set<String> days = new HashSet<>();
        for (JsonObject shop : shopsOf(brand)) {
            for (int d = 0; d < 7; d++) {
                if (!hours(shop, d).equals("Closed")) {
                    days.add(String.valueOf(d));
                }
            }
        }
        JsonArray periods = new JsonArray();
        for (JsonElement p : seed.getAsJsonArray("TimePeriods")) {
            periods.add(o("StartTime", p.getAsJsonArray().get(0).getAsString() + ":00", "EndTime", p.getAsJsonArray().get(1).getAsString() + ":00"));
        }
        return o("EarliestAvailableStartDate", LocalDate.now().plusDays(1).format(SLASH_DAY), "EarliestAvailableEndDate", LocalDate.now().plusDays(60).format(SLASH_DAY),
                "TotalDurationInMin", minutes(ids(c), 0), "AvailableDayOfWeek", String.join(",", new TreeSet<>(days)), "AvailableTimeSlotList", periods);
    }

    /** Free slots: the shops' opening hours minus the therapists' active bookings. */
    private JsonArray slots(Call c, int max) {
        String brand = c.s("BrandCode");
        JsonObject shop = c.s("LocID") == null ? null : shopAt(c.s("BizUnitID"), c.s("LocID"));
        List<String> treatments = ids(c);
        int total = c.s("TotalDurationInMin") == null ? 0 : Integer.parseInt(c.s("TotalDurationInMin"));
        int minutes = total > 0 ? total : minutes(treatments, 60);
        String earliest = c.s("PreferredEarliestDate");
        LocalDate from = earliest == null ? LocalDate.now().plusDays(1) : LocalDate.parse(earliest.substring(0, 10).replace('/', '-'));
        Set<String> days = new HashSet<>();
        if (c.s("PreferredDayOfWeek") != null && !c.s("PreferredDayOfWeek").isEmpty()) {
            days.addAll(Arrays.asList(c.s("PreferredDayOfWeek").split(",")));
        }
        List<LocalTime[]> periods = new ArrayList<>();
        if (c.req.has("PreferredTimeSlots") && c.req.get("PreferredTimeSlots").isJsonArray()) {
            for (JsonElement e : c.req.getAsJsonArray("PreferredTimeSlots")) {
                periods.add(new LocalTime[] {LocalTime.parse(str(e.getAsJsonObject(), "StartTime")), LocalTime.parse(str(e.getAsJsonObject(), "EndTime"))});
            }
        }
        return search(brand, shop, minutes, from, days, periods, max);
    }

    private JsonArray search(String brand, JsonObject onlyShop, int minutes, LocalDate from, Set<String> days, List<LocalTime[]> periods, int max) {
        JsonArray found = new JsonArray();
        List<JsonObject> shops = onlyShop != null ? Arrays.asList(onlyShop) : shopsOf(brand);
        for (LocalDate day = from; day.isBefore(from.plusDays(28)) && found.size() < max; day = day.plusDays(1)) {
            if (!days.isEmpty() && !days.contains(String.valueOf(day.getDayOfWeek().getValue() % 7))) {
                continue;
            }
            for (LocalTime t = LocalTime.of(8, 0); t.isBefore(LocalTime.of(22, 0)) && found.size() < max; t = t.plusMinutes(30)) {
                LocalDateTime start = day.atTime(t);
                if (start.isBefore(LocalDateTime.now()) || !inPeriods(t, periods)) {
                    continue;
                }
                JsonObject therapist = freeTherapist(shops, start, minutes, null);
                if (therapist != null) {
                    found.add(o("TreatmentDate", day.format(SLASH_DAY), "TreatmentStartTime", t.format(TIME),
                            "TreatmentEndTime", t.plusMinutes(minutes).format(TIME), "TherapistId", therapist.get("UserId")));
                }
            }
        }
        return found;
    }

    private static boolean inPeriods(LocalTime t, List<LocalTime[]> periods) {
        if (periods.isEmpty()) {
            return true;
        }
        for (LocalTime[] p : periods) {
            if (!t.isBefore(p[0]) && t.isBefore(p[1])) {
                return true;
            }
        }
        return false;
    }

    /** A therapist of these shops who is free for [start, start + minutes] inside the shop's hours. */
    private JsonObject freeTherapist(List<JsonObject> shops, LocalDateTime start, int minutes, String wanted) {
        for (JsonObject shop : shops) {
            String[] open = hours(shop, start.getDayOfWeek().getValue() % 7).split(" - ");
            if (open.length < 2 || start.toLocalTime().isBefore(LocalTime.parse(open[0]))
                    || start.toLocalTime().plusMinutes(minutes).isAfter(LocalTime.parse(open[1]))) {
                continue;
            }
            for (JsonObject therapist : therapistsOf(Arrays.asList(shop))) {
                if ((wanted == null || wanted.equals(str(therapist, "UserId"))) && isFree(str(therapist, "UserId"), start, minutes)) {
                    therapist.addProperty("_atShop", shop.get("ShopID").getAsInt());
                    return therapist;
                }
            }
        }
        return null;
    }

    private boolean isFree(String therapistId, LocalDateTime start, int minutes) {
        for (JsonObject b : list("Bookings")) {
            if (therapistId.equals(str(b, "TherapistId")) && active(b) && start.isBefore(start(b).plusMinutes(b.get("_minutes").getAsInt()))
                    && start(b).isBefore(start.plusMinutes(minutes))) {
                return false;
            }
        }
        return true;
    }

    private String earliest(String brand, JsonObject shop, List<String> treatments) {
        JsonArray first = search(brand, shop, minutes(treatments, 60), LocalDate.now().plusDays(1), new HashSet<>(), new ArrayList<>(), 1);
        return first.size() == 0 ? null : str(first.get(0).getAsJsonObject(), "TreatmentDate");
    }

    private JsonElement addBooking(Call c) {
        String brand = c.s("BrandCode");
        if (brand(brand) == null) {
            throw new Fail(7, "Unknown brand");
        }
        List<String> treatments = ids(c);
        for (String id : treatments) {
            if (treatment(id) == null || !str(treatment(id), "BrandCode").equals(brand)) {
                throw new Fail(7, "This treatment is not offered by the brand");
            }
        }
        LocalDateTime start = LocalDateTime.parse(c.s("TreatmentStartDateTime").replace('/', '-').replace('T', ' '), STAMP);
        int minutes = minutes(treatments, 60);
        List<JsonObject> shops = c.s("LocID") == null ? shopsOf(brand) : Arrays.asList(shopAt(c.s("BizUnitID"), c.s("LocID")));
        JsonObject therapist = start.isBefore(LocalDateTime.now()) ? null : freeTherapist(shops, start, minutes, c.s("TherapistId"));
        if (therapist == null) {
            throw new Fail(7, "This time slot is no longer available, please choose another one");
        }
        JsonObject booking = new JsonObject();
        booking.addProperty("BookingId", "B" + (++serial));
        booking.addProperty("_member", c.member());
        booking.addProperty("BrandCode", brand);
        booking.addProperty("ShopID", therapist.get("_atShop").getAsInt());
        booking.addProperty("TherapistId", str(therapist, "UserId"));
        JsonArray ids = new JsonArray();
        treatments.forEach(ids::add);
        booking.add("Treatments", ids);
        booking.addProperty("_start", start.format(ISO));
        booking.addProperty("_minutes", minutes);
        booking.addProperty("BookingStatus", "PENDING");
        booking.addProperty("_campaign", c.s("CampaignCode"));
        seed.getAsJsonArray("Bookings").add(booking);
        JsonObject reminder = o("TreatmentReminderId", "R" + (++serial), "_member", c.member(), "_booking", str(booking, "BookingId"),
                "NotificationMsgTypeID", "1", "Message", "Please confirm your booking and choose a drink.", "Status", "PENDING",
                "CreatedDate", now(), "IsRead", false);
        seed.getAsJsonArray("Reminders").add(reminder);
        return null;
    }

    private void setStatus(JsonObject booking, String bookingStatus, String reminderStatus) {
        booking.addProperty("BookingStatus", bookingStatus);
        for (JsonObject r : list("Reminders")) {
            if (str(booking, "BookingId").equals(str(r, "_booking")) && "1".equals(str(r, "NotificationMsgTypeID"))) {
                r.addProperty("Status", reminderStatus);
            }
        }
    }

    private JsonObject calendarBean(JsonObject b) {
        JsonObject brand = brand(str(b, "BrandCode"));
        JsonObject shop = find(list("Shops"), "ShopID", str(b, "ShopID"));
        JsonObject therapist = find(list("Users"), "UserId", str(b, "TherapistId"));
        JsonObject room = null;
        for (JsonObject r : list("ChatRooms")) {
            if (str(r, "_customer").equals(str(find(list("Users"), "MemberCode", str(b, "_member")), "UserId"))
                    && str(r, "_therapist").equals(str(therapist, "UserId")) && str(r, "BrandCode").equals(str(b, "BrandCode"))) {
                room = r;
            }
        }
        return o("BookingId", b.get("BookingId"), "BookingDateTime", b.get("_start"), "BookingStatus", b.get("BookingStatus"),
                "BrandCode", b.get("BrandCode"), "BrandName", brand.get("BrandName"), "BookingTitle", treatmentNames(b),
                "ShopAddress", shop.get("ShopAddress"), "GoogleMapLatitude", shop.get("Lat"), "GoogleMapLongitude", shop.get("Lng"),
                "AppleMapLatitude", shop.get("Lat"), "AppleMapLongitude", shop.get("Lng"), "RecordFlag", "A",
                "BrandColor", brand.get("BrandColor"), "BrandImageUrl", brand.get("BrandImageUrl"), "TherepistDetail", userDetail(therapist),
                "ChatRoomDetail", room == null ? null : roomDetail(room), "CanCreateChat", room != null);
    }

    private JsonObject reminderBean(JsonObject r) {
        JsonObject bean = pub(r);
        JsonObject booking = find(list("Bookings"), "BookingId", str(r, "_booking"));
        if (booking != null) {
            JsonObject therapist = find(list("Users"), "UserId", str(booking, "TherapistId"));
            JsonObject first = treatment(strings(booking.getAsJsonArray("Treatments")).get(0));
            bean.add("BrandCode", booking.get("BrandCode"));
            bean.add("TreatmentCode", first.get("TreatmentCode"));
            bean.addProperty("TreatmentName", treatmentNames(booking));
            bean.addProperty("BookingDate", start(booking).format(STAMP));
            bean.add("TherapistId", therapist.get("UserId"));
            bean.add("TherapistName", therapist.get("Name"));
            bean.add("ProfileImageUrl", therapist.get("ProfileImageUrl"));
            bean.add("ThumbnailImageUrl", therapist.get("ThumbnailImageUrl"));
        }
        bean.add("BrandName", brand(str(bean, "BrandCode")).get("BrandName"));
        bean.add("TreatmentSettingChoiceList", "1".equals(str(r, "NotificationMsgTypeID")) ? seed.get("DrinkChoices") : new JsonArray());
        bean.add("ProductSuggestList", products(r.getAsJsonArray("_products")));
        return bean;
    }

    // ---------------------------------------------------------------- my info

    private JsonElement skinRecommendation(Call c) {
        JsonObject attr = seed.getAsJsonObject("SkinAttrTypes").getAsJsonObject(c.s("SkinAttrTypeID"));
        if (attr == null) {
            throw new Fail(2, "No recommendation for this skin attribute");
        }
        JsonArray articles = new JsonArray();
        for (JsonObject a : list("SkinAttrArticles")) {
            if (str(a, "_attr").equals(c.s("SkinAttrTypeID"))) {
                articles.add(pub(a));
            }
        }
        return o("SkinCVSolutionResponseObject", o("SkinAttrBanner", attr.get("SkinAttrBanner"), "SkinAttrFeatureDetail", attr.get("SkinAttrFeatureDetail"),
                        "SkinCVSolutionList", seed.get("Solutions")),
                "SkinCVRecommendationMasterResponseObject", o("SkinAttrTypeID", Integer.parseInt(c.s("SkinAttrTypeID")), "SkinAttrTypeName", attr.get("SkinAttrTypeName"),
                        "SkinAttrBanner", attr.get("SkinAttrBanner"), "SkinAttrFeatureDetail", attr.get("SkinAttrFeatureDetail")),
                "SkinCVProductResponseObject", o("SkinCVProductList", products(attr.getAsJsonArray("_products")),
                        "IsNDBeautyShoppingCartVerified", c.user().get("IsNDBeautyShoppingCartVerified"), "SkinCVAttrTypeDesc", attr.get("SkinCVAttrTypeDesc")),
                "SkinCVSkinAttrTypeArticleListObject", o("SkinCVSkinAttrTypeArticleList", articles));
    }

    // ---------------------------------------------------------------- chat

    private boolean inRoom(JsonObject room, JsonObject user) {
        String id = str(user, "UserId");
        return id.equals(str(room, "_customer")) || id.equals(str(room, "_therapist"));
    }

    private JsonObject room(Call c) {
        JsonObject room = find(list("ChatRooms"), "RoomId", c.s("RoomID", "RoomId"));
        if (room == null || !inRoom(room, c.user())) {
            throw new Fail(2, "Unknown chat room");
        }
        return room;
    }

    private JsonObject roomBean(JsonObject room, JsonObject me) {
        JsonObject brand = brand(str(room, "BrandCode"));
        JsonObject customer = find(list("Users"), "UserId", str(room, "_customer"));
        JsonObject therapist = find(list("Users"), "UserId", str(room, "_therapist"));
        JsonObject unread = room.getAsJsonObject("_unread");
        JsonObject bean = pub(room);
        bean.add("BrandId", brand.get("BrandID"));
        bean.add("BrandName", brand.get("BrandName"));
        bean.add("BrandColor", brand.get("BrandColor"));
        for (String[] side : new String[][] {{"Customer", "_customer"}, {"Therapist", "_therapist"}}) {
            JsonObject u = side[0].equals("Customer") ? customer : therapist;
            bean.add(side[0] + "Id", u.get("UserId"));
            bean.add(side[0] + "NDBeautyMemberGuid", u.get("NDBeautyMemberGuid"));
            bean.add(side[0] + "Name", u.get("Name"));
            bean.add(side[0] + "NickName", u.get("NickName"));
            bean.add(side[0] + "ProfileImageUrl", u.get("ProfileImageUrl"));
            bean.add(side[0] + "ThumbnailImageUrl", u.get("ThumbnailImageUrl"));
            bean.add(side[0] + "JabberId", u.get("JabberId"));
        }
        bean.addProperty("IsJRoomCreated", true);
        bean.addProperty("JRoomCreationDateTime", LocalDate.now().minusDays(90).atStartOfDay().format(ISO));
        bean.addProperty("IsChatActivated", true);
        // a room whose member has been handed to a new therapist stays, disabled (IsChatDisabled, NewTherapistName)
        bean.addProperty("IsChatDisabled", room.has("IsChatDisabled") && room.get("IsChatDisabled").getAsBoolean()
                || seed.getAsJsonObject("SystemParameter").get("IsChatDisabled").getAsBoolean());
        bean.addProperty("UnreadMessageCount", unread.has(str(me, "UserId")) ? unread.get(str(me, "UserId")).getAsInt() : 0);
        return bean;
    }

    private JsonObject roomDetail(JsonObject room) {
        JsonObject brand = brand(str(room, "BrandCode"));
        return o("RoomId", room.get("RoomId"), "RoomName", room.get("RoomName"), "BrandId", brand.get("BrandID"), "BrandName", brand.get("BrandName"),
                "BrandColor", brand.get("BrandColor"), "BrandCode", brand.get("BrandCode"), "JRoomCreationDateTime", LocalDate.now().minusDays(90).atStartOfDay().format(ISO),
                "IsJRoomCreated", true, "IsTherapistInvitationAccepted", true, "IsCustomerInvitationAccepted", true, "IsChatActivated", true,
                "IsChatDisabled", seed.getAsJsonObject("SystemParameter").get("IsChatDisabled"), "CanCreateChat", true,
                "TherepistDetail", userDetail(find(list("Users"), "UserId", str(room, "_therapist"))),
                "CustomerDetail", userDetail(find(list("Users"), "UserId", str(room, "_customer"))));
    }

    private JsonObject userDetail(JsonObject u) {
        JsonObject d = o("Id", Integer.parseInt(str(u, "UserId")), "isVCardCreated", u.get("IsVCardCreated"));
        for (String key : new String[] {"Name", "NickName", "IsJRegistered", "JabberId", "ProfileImageUrl", "ThumbnailImageUrl", "IsActive", "IsDeleted",
                "Gender", "EmailId", "NDBeautyMemberGuid", "MemberCode", "StaffEmployeeNumber"}) {
            d.add(key, u.get(key));
        }
        return d;
    }

    // ---------------------------------------------------------------- gifts and points

    private JsonArray items(Call c) {
        return c.req.has("gift_redeem_item_list") && c.req.get("gift_redeem_item_list").isJsonArray()
                ? c.req.getAsJsonArray("gift_redeem_item_list") : new JsonArray();
    }

    private JsonElement redeem(Call c) {
        JsonObject user = c.user();
        JsonArray items = items(c);
        JsonObject shop = shopAt(c.s("biz_unit_id"), c.s("loc_id"));
        if (items.size() == 0 || shop == null) {
            return o("error_code", 3, "error_message", "Please choose gifts and a pick-up shop");
        }
        double total = 0;
        for (JsonElement e : items) {
            JsonObject gift = find(list("Gifts"), "gift_id", str(e.getAsJsonObject(), "gift_id"));
            int qty = Integer.parseInt(str(e.getAsJsonObject(), "gift_redemption_qty"));
            if (gift == null || qty <= 0 || qty > gift.get("available_qty").getAsInt()) {
                return o("error_code", 1, "error_message", (gift == null ? "A gift" : str(gift, "gift_name")) + " is out of stock");
            }
            total += cost(gift) * qty;
        }
        if (total > points(user)) {
            return o("error_code", 2, "error_message", "You need " + (int) total + " points but have " + (int) points(user));
        }
        double left = total;
        for (JsonElement e : user.getAsJsonArray("_points")) {
            JsonObject balance = e.getAsJsonObject();
            double take = Math.min(left, balance.get("member_point_balance").getAsDouble());
            balance.addProperty("member_point_balance", balance.get("member_point_balance").getAsDouble() - take);
            left -= take;
        }
        for (JsonElement e : items) {
            JsonObject gift = find(list("Gifts"), "gift_id", str(e.getAsJsonObject(), "gift_id"));
            int qty = Integer.parseInt(str(e.getAsJsonObject(), "gift_redemption_qty"));
            gift.addProperty("available_qty", gift.get("available_qty").getAsInt() - qty);
            String number = "RD-" + (++serial);
            seed.getAsJsonArray("Redemptions").add(o("_member", c.member(), "gift_name", gift.get("gift_name"), "gift_redeem_no", number,
                    "gift_redeem_date_from", LocalDate.now().format(DAY), "gift_redeem_date_to", LocalDate.now().plusDays(30).format(DAY),
                    "gift_redeem_qty", qty, "gift_redeem_member_point", cost(gift) * qty, "gift_redeem_place", shop.get("ShopLocation"),
                    "gift_redeem_status_id", 1, "gift_image_list", gift.get("gift_image_list"), "_remark", c.s("remark")));
            user.getAsJsonArray("_pointHistory").add(o("member_point_history_id", ++serial, "member_point_history_create_dt", now(),
                    "member_point", -cost(gift) * qty, "member_point_rule_desc", "Gift redemption", "member_point_type_id", 4,
                    "gift_id", str(gift, "gift_id"), "gift_name", gift.get("gift_name"), "redeem_qty", String.valueOf(qty), "gift_redeem_no", number,
                    "msg_content", "Redeemed " + qty + " x " + str(gift, "gift_name")));
        }
        return o("error_code", 0, "error_message", "");
    }

    private static double cost(JsonObject gift) {
        double discount = gift.get("discount_member_point").getAsDouble();
        return discount >= 0 ? discount : gift.get("member_point").getAsDouble();
    }

    private static double points(JsonObject user) {
        double total = 0;
        for (JsonElement e : user.getAsJsonArray("_points")) {
            total += e.getAsJsonObject().get("member_point_balance").getAsDouble();
        }
        return total;
    }

    private static String firstExpiry(JsonObject user) {
        for (JsonElement e : user.getAsJsonArray("_points")) {
            if (e.getAsJsonObject().get("member_point_balance").getAsDouble() > 0) {
                return str(e.getAsJsonObject(), "expiry_dt");
            }
        }
        return LocalDate.now().format(DAY);
    }

    /** Successful and failed referrals the member has not listed yet. */
    private static int unseenReferrals(JsonObject user) {
        JsonObject r = user.getAsJsonObject("_referrals");
        int seen = user.has("_referralsSeen") ? user.get("_referralsSeen").getAsInt() : 0;
        return r.getAsJsonArray("success").size() + r.getAsJsonArray("fail").size() - seen;
    }

    private int readyRedemptions(String member) {
        int ready = 0;
        for (JsonObject r : mine("Redemptions", member)) {
            ready += "2".equals(str(r, "gift_redeem_status_id")) ? 1 : 0;
        }
        return ready;
    }

    // ---------------------------------------------------------------- files, uploads, pages

    /** Bytes for an image name or file guid: an upload, a file in the data folder, or the placeholder for names the seed uses. */
    private Blob blob(String name) {
        if (name == null) {
            return null;
        }
        if (uploads.containsKey(name)) {
            return new Blob(name.endsWith(".png") ? "image/png" : "image/jpeg", uploads.get(name));
        }
        try {
            if (find(list("Inbox"), "FileGuid", name) != null) {
                return new Blob("application/pdf", Files.readAllBytes(new File(dataDir, "invoice.pdf").toPath()));
            }
            File file = new File(dataDir, name);
            if (!name.contains("/") && !name.contains("..") && file.isFile() && !name.equals("seed.json")) {
                return new Blob(name.endsWith(".pdf") ? "application/pdf" : "image/png", Files.readAllBytes(file.toPath()));
            }
            if (seedText.contains("\"" + name + "\"") || seedText.contains("=" + name + "\"")) {
                return new Blob("image/png", Files.readAllBytes(new File(dataDir, "placeholder.png").toPath()));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }

    /**
     * POST UploadChatImage (multipart "Image" and "ImageName", no session in the form): stores the
     * picture under a new unguessable name; both members of the room load it from the address
     * in the reply, GET /chatimage?name=...
     */
    synchronized JsonObject chatImage(Map<String, OmniServer.Part> parts) {
        OmniServer.Part image = parts.get("Image");
        boolean ok = image != null && image.filename != null && image.bytes.length > 0;
        JsonObject reply = new JsonObject();
        reply.addProperty("ResponseCode", ok ? 1 : 0);
        reply.addProperty("Message", ok ? "Success" : "No image");
        if (ok) {
            String stored = "chat-" + UUID.randomUUID() + (image.filename.endsWith(".png") ? ".png" : ".jpg");
            uploads.put(stored, image.bytes);
            reply.add("ResponseObject", o("Url", base + "/chatimage?name=" + stored));
        }
        return reply;
    }

    /** GET /chatimage: a picture sent in a chat room, for whoever has its address. */
    synchronized Blob chatImage(String name) {
        return name != null && name.startsWith("chat-") ? blob(name) : null;
    }

    /** GET /image and /file: files and uploads only for a live session, an invoice only for its member. */
    synchronized Blob download(boolean file, Map<String, String> query) {
        Session s = sessions.get(String.valueOf(query.get("sessionToken")));
        String name = file ? query.get("fileGuid") : query.get("imageName");
        return (s == null && (file || uploads.containsKey(name))) || !allowed(s, name) ? null : blob(name);
    }

    private boolean allowed(Session s, String name) {
        JsonObject invoice = find(list("Inbox"), "FileGuid", name);
        return invoice == null || s != null && s.user != null && str(invoice, "_member").equals(str(s.user, "MemberCode"));
    }

    /** POST GetImage (needs a session) and GetAppUpdateImage: raw image bytes. */
    synchronized Blob rawImage(String name, JsonObject req) {
        if (name.equals("GetAppUpdateImage")) {
            return blob(str(seed.getAsJsonObject("AppVersion"), "UpdateImagePath"));
        }
        return sessions.containsKey(String.valueOf(str(req, "SessionToken"))) ? blob(str(req, "ImageName")) : null;
    }

    /** The two multipart posts; the reply is a plain v4 envelope whose codes the app reads as strings. */
    synchronized JsonObject multipart(String name, Map<String, OmniServer.Part> parts) {
        JsonObject reply = new JsonObject();
        JsonObject user = null;
        if (name.equals("UserProfileEdit")) {
            Session s = null;
            for (Session live : sessions.values()) {
                if (live.user != null && parts.containsKey("UserId") && str(live.user, "UserId").equals(parts.get("UserId").value)) {
                    s = live;
                }
            }
            user = s == null ? null : s.user;
            if (user != null) {
                OmniServer.Part file = parts.get("file");
                if (file != null && file.bytes.length > 0) {
                    String stored = "profile-" + str(user, "UserId") + "-" + (++serial) + (file.filename != null && file.filename.endsWith(".png") ? ".png" : ".jpg");
                    uploads.put(stored, file.bytes);
                    user.addProperty("ProfileImageUrl", stored);
                    user.addProperty("ThumbnailImageUrl", stored);
                }
                if (parts.containsKey("NickName") && !parts.get("NickName").value.trim().isEmpty()) {
                    user.addProperty("NickName", parts.get("NickName").value.trim());
                    user.addProperty("IsNickNameSet", true);
                }
                for (String flag : new String[] {"IsChatNotificationAllowed", "IsBookingNotificationAllowed", "IsInboxNotificationAllowed"}) {
                    if (parts.containsKey(flag)) {
                        user.addProperty(flag, Boolean.parseBoolean(parts.get(flag).value.trim()));
                    }
                }
            }
            JsonObject profile = new JsonObject();
            profile.addProperty("ProfileImageName", user == null ? "" : str(user, "ProfileImageUrl"));
            profile.addProperty("ThumbnailImageName", user == null ? "" : str(user, "ThumbnailImageUrl"));
            profile.addProperty("NickName", user == null ? "" : str(user, "NickName"));
            for (String flag : new String[] {"IsChatNotificationAllowed", "IsBookingNotificationAllowed", "IsInboxNotificationAllowed"}) {
                profile.addProperty(flag, user != null && user.get(flag).getAsBoolean());
            }
            reply.add("ResponseObject", profile);
        } else {
            Session s = parts.containsKey("SessionToken") ? sessions.get(parts.get("SessionToken").value.trim()) : null;
            user = s == null ? null : s.user;
            if (user != null) {
                JsonObject entry = new JsonObject();
                entry.addProperty("_member", str(user, "MemberCode"));
                entry.addProperty("_received", now());
                for (Map.Entry<String, OmniServer.Part> part : parts.entrySet()) {
                    if (part.getValue().filename != null) {
                        String stored = "feedback-" + (++serial) + "-" + part.getKey() + ".jpg";
                        uploads.put(stored, part.getValue().bytes);
                        entry.addProperty(part.getKey(), stored);
                    } else if (!part.getKey().equals("SessionToken") && !part.getKey().equals("AccessKey")) {
                        entry.addProperty(part.getKey(), part.getValue().value);
                    }
                }
                feedback.add(entry);
                JsonObject object = new JsonObject();
                object.addProperty("SessionToken", s.token);
                reply.add("ResponseObject", object);
            }
        }
        reply.addProperty("ResponseCode", user == null ? 5 : 1);
        reply.addProperty("Message", user == null ? "Your session has expired, please log in again" : "Success");
        reply.addProperty("UserName", user == null ? "" : str(user, "EmailId"));
        reply.addProperty("ServerDateTime", now());
        return reply;
    }

    /** The web pages the app opens: web login, change password, the survey, plain content pages. */
    synchronized Page page(String path, Map<String, String> q, String authorization) {
        Page page = new Page();
        if (path.equals("/auth/login")) {
            page.html = html("Sign in", (q.containsKey("error") ? "<p>" + esc(q.get("error")) + "</p>" : "")
                    + "<form action=\"/auth/signin\" method=\"get\"><input name=\"email\" type=\"email\"><input name=\"password\" type=\"password\">"
                    + "<button type=\"submit\">Sign in</button></form><p><a href=\"/auth/done?response_type=anonymous\">Continue as guest</a></p>");
        } else if (path.equals("/auth/signin")) {
            JsonObject user = find(list("Users"), "EmailId", q.get("email"));
            if (user == null || !str(user, "_password").equals(q.get("password"))) {
                page.redirect = base + "/auth/login?error=" + (user == null ? "Unknown+e-mail" : "Wrong+password");
            } else {
                String code = UUID.randomUUID().toString();
                authCodes.put(code, str(user, "UserId"));
                page.redirect = base + "/auth/done?code=" + code;
            }
        } else if (path.equals("/auth/password") || path.equals("/auth/password/set")) {
            String token = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : q.get("at");
            Session s = null;
            for (Session live : sessions.values()) {
                if (live.accessToken.equals(token) && live.user != null) {
                    s = live;
                }
            }
            if (s == null) {
                page.html = html("Change password", "<p>Please sign in again.</p>");
            } else if (path.endsWith("/set") && str(s.user, "_password").equals(q.get("old")) && q.get("new") != null && q.get("new").length() >= 8) {
                s.user.addProperty("_password", q.get("new"));
                page.redirect = base + "/auth/done?changed=true";
            } else {
                page.html = html("Change password", (path.endsWith("/set") ? "<p>The old password is wrong or the new one is shorter than 8 characters.</p>" : "")
                        + "<form action=\"/auth/password/set\" method=\"get\"><input type=\"hidden\" name=\"at\" value=\"" + esc(token) + "\">"
                        + "<input name=\"old\" type=\"password\"><input name=\"new\" type=\"password\"><button type=\"submit\">Change</button></form>");
            }
        } else if (path.equals("/auth/done")) {
            page.html = html("Done", "<p>You can return to the app.</p>");
        } else if (path.equals("/survey")) {
            StringBuilder links = new StringBuilder("<p>How happy were you with your last visit?</p>");
            for (int score = 1; score <= 5; score++) {
                links.append("<a href=\"/survey/answer?msg=").append(esc(q.get("msg"))).append("&s=").append(score).append("\">").append(score).append("</a> ");
            }
            page.html = html("Survey", links.toString());
        } else if (path.equals("/survey/answer")) {
            int score = Integer.parseInt(q.get("s"));
            surveyScores.put(q.get("msg"), score);
            JsonObject message = find(list("Inbox"), "Id", q.get("msg"));
            if (message != null) {
                message.addProperty("MessageStatus", "3");
            }
            page.redirect = base + "/survey/thanks?score=" + score + "&isAllowSharing=" + (score >= 4) + "&sharingUrl="
                    + URLEncoder.encode(base + "/web/share?from=survey|score=" + score, StandardCharsets.UTF_8);
        } else if (path.equals("/survey/thanks")) {
            page.html = html("Thank you", "<p>Thank you for your answer.</p>");
        } else if (path.equals("/web/cart")) {
            StringBuilder items = new StringBuilder("<ul>");
            JsonObject user = find(list("Users"), "MemberCode", q.get("member"));
            if (user != null && user.has("_cart")) {
                for (JsonElement id : user.getAsJsonArray("_cart")) {
                    items.append("<li>").append(esc(str(find(list("Products"), "ProductID", id.getAsString()), "ProductNameEng"))).append("</li>");
                }
            }
            page.html = html("cart", items.append("</ul>").toString());
        } else if (path.startsWith("/web/")) {
            page.html = html(path.substring(5).replace('-', ' '), "<p>This page belongs to the stand-in server.</p>");
        } else {
            return null;
        }
        return page;
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- lookups and JSON helpers

    List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private List<JsonObject> mine(String key, String memberCode) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : list(key)) {
            if (memberCode != null && memberCode.equals(str(item, "_member"))) {
                out.add(item);
            }
        }
        return out;
    }

    /** The item with this key value among the caller's own items, or an error. */
    private static JsonObject own(List<JsonObject> items, String key, String value) {
        JsonObject item = find(items, key, value);
        if (item == null) {
            throw new Fail(2, "Record " + value + " was not found");
        }
        return item;
    }

    static JsonObject find(List<JsonObject> items, String key, String value) {
        for (JsonObject item : items) {
            String v = str(item, key);
            if (v != null && v.equalsIgnoreCase(String.valueOf(value))) {
                return item;
            }
        }
        return null;
    }

    private JsonObject brand(String code) {
        return find(list("Brands"), "BrandCode", code);
    }

    private JsonObject brandById(String id) {
        return find(list("Brands"), "BrandID", id);
    }

    private JsonObject treatment(String id) {
        return find(list("Treatments"), "TreatmentId", id);
    }

    private List<JsonObject> shopsOf(String brand) {
        List<JsonObject> shops = new ArrayList<>();
        for (JsonObject shop : list("Shops")) {
            if (str(shop, "BrandCode").equals(brand)) {
                shops.add(shop);
            }
        }
        if (shops.isEmpty()) {
            throw new Fail(2, "Unknown brand " + brand);
        }
        return shops;
    }

    private JsonObject shopAt(String bizUnit, String loc) {
        for (JsonObject shop : list("Shops")) {
            if (str(shop, "BizUnitID").equals(bizUnit) && str(shop, "LocID").equals(loc)) {
                return shop;
            }
        }
        return null;
    }

    private List<JsonObject> therapistsOf(List<JsonObject> shops) {
        List<JsonObject> therapists = new ArrayList<>();
        for (JsonObject u : list("Users")) {
            for (JsonObject shop : shops) {
                if ("5".equals(str(u, "_role")) && contains(u.getAsJsonArray("_shops"), str(shop, "ShopID")) && !therapists.contains(u)) {
                    therapists.add(u);
                }
            }
        }
        return therapists;
    }

    /** "10:00 - 21:00", or "Closed", for day 0 (Sunday) .. 6 (Saturday). */
    private static String hours(JsonObject shop, int day) {
        String h = shop.getAsJsonArray("Hours").get(day).getAsString();
        return h.isEmpty() ? "Closed" : h.replace("-", " - ");
    }

    private JsonObject perBrand(String listKey, String innerKey, String seedKey) {
        JsonArray out = new JsonArray();
        for (JsonObject brand : list("Brands")) {
            out.add(o("BrandID", brand.get("BrandID"), "BrandCode", brand.get("BrandCode"), innerKey, seed.get(seedKey)));
        }
        return o(listKey, out);
    }

    private JsonArray products(JsonArray ids) {
        JsonArray out = new JsonArray();
        if (ids != null) {
            for (JsonElement id : ids) {
                out.add(pub(find(list("Products"), "ProductID", id.getAsString())));
            }
        }
        return out;
    }

    /** The treatment ids of a request: "TreatmentIds" (comma list) or the TreatmentIdList / TreatmentIDList arrays. */
    private static List<String> ids(Call c) {
        for (String key : new String[] {"TreatmentIdList", "TreatmentIDList"}) {
            if (c.req.has(key) && c.req.get(key).isJsonArray()) {
                return strings(c.req.getAsJsonArray(key));
            }
        }
        List<String> ids = new ArrayList<>();
        for (String id : (c.s("TreatmentIds") == null ? "" : c.s("TreatmentIds")).split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    /** The treatments' durations plus the largest pre/post time, as the app counts them. */
    private int minutes(List<String> treatments, int fallback) {
        int total = 0;
        int prePost = 0;
        for (String id : treatments) {
            JsonObject t = treatment(id);
            total += t == null ? 0 : t.get("DurationInMin").getAsInt();
            prePost = t == null ? prePost : Math.max(prePost, t.get("PrePostDurationInMin").getAsInt());
        }
        return total > 0 ? total + prePost : fallback;
    }

    private String treatmentNames(JsonObject booking) {
        List<String> names = new ArrayList<>();
        for (String id : strings(booking.getAsJsonArray("Treatments"))) {
            names.add(str(treatment(id), "TreatmentNameEng"));
        }
        return String.join(", ", names);
    }

    private static LocalDateTime start(JsonObject booking) {
        return LocalDateTime.parse(str(booking, "_start"), ISO);
    }

    private static boolean active(JsonObject booking) {
        return Arrays.asList(STATUS_ACTIVE).contains(str(booking, "BookingStatus"));
    }

    static String now() {
        return LocalDateTime.now().format(STAMP);
    }

    static List<String> strings(JsonArray array) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : array) {
            out.add(e.getAsString());
        }
        return out;
    }

    private static boolean contains(JsonArray array, String value) {
        return array != null && strings(array).contains(value);
    }

    private static JsonArray array(JsonObject o, String key) {
        if (!o.has(key)) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    /** The first of these keys that holds a value, as a string. */
    static String str(JsonObject o, String... keys) {
        for (String key : keys) {
            if (o != null && o.has(key) && !o.get(key).isJsonNull()) {
                JsonElement e = o.get(key);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
        }
        return null;
    }

    /** A copy without the server's own keys (those starting with "_"). */
    static JsonObject pub(JsonObject source) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> e : source.entrySet()) {
            if (!e.getKey().startsWith("_")) {
                copy.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return copy;
    }

    static JsonObject o(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            o.add((String) keyValues[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? ((JsonElement) v).deepCopy() : OmniServer.GSON.toJsonTree(v));
        }
        return o;
    }
}
