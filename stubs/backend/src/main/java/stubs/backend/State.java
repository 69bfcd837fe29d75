// Part of the backend stand-in (see Backend.java): the data it serves and keeps.
package stubs.backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class State {
    /** A country the shop serves: its sites (regions) carry the locale and the features. */
    public record Country(String code, String countryId, String phoneCode, String phoneFormat,
                          String supportPhone, String feedbackEmail, List<Site> sites) {
    }

    public record Site(int id, String locale, String languageCode, String languageName, List<String> features) {
    }

    public final List<Country> countries = List.of(
            new Country("UA", "1", "+380", "+380 (xx) xxx-xx-xx", "0 800 300 000", "care@shop.example",
                    List.of(new Site(1, "uk_UA", "uk", "Українська", List.of("bonus_system", "code_scanner", "login_phone", "buy_certificates", "referral")),
                            new Site(2, "en_UA", "en", "English", List.of("bonus_system")))),
            new Country("MD", "2", "+373", "+373 (xx) xxx-xxx", "0 800 100 00", "care.md@shop.example",
                    List.of(new Site(3, "ro_MD", "ro", "Română", List.of()))));

    /** A marketplace seller of the catalogue and the goods it offers, each under a gender, a category and a subcategory. */
    public record Seller(String id, String code, String label, List<SellerItem> items) {
    }

    public record SellerItem(String gender, String category, String subcategory, String title) {
    }

    public final List<Seller> sellers = SellerEndpoints.sellers(Catalog.load());

    /** The genders the shop's catalogue is split by, with their names, in the catalogue's order. */
    public final Map<String, String> genders = new LinkedHashMap<>();

    {
        genders.put("women", "Women");
        genders.put("men", "Men");
        genders.put("kids", "Kids");
    }

    public Seller seller(String code) {
        return sellers.stream().filter(s -> s.code().equals(code)).findFirst().orElse(null);
    }

    /** A customer; an anonymous one (made by the onboarding's gender step) has no email yet. */
    public static final class User {
        public final String id;
        public String email;
        public String password;
        public String phone;
        public boolean phoneConfirmed;
        public String firstName;
        public String lastName;
        public String secondName;
        public String birthday;
        public String gender;
        /** The user's children, each {"gender", "birthday"}, as the personal data screen last sent them. */
        public final List<Map<String, String>> children = new ArrayList<>();
        public final Set<String> genderCategories = new LinkedHashSet<>();
        public final Set<String> clothingStyles = new LinkedHashSet<>();
        /** The social accounts (provider names) joined to this customer. */
        public final Set<String> providers = new LinkedHashSet<>();
        /** The number of the user's bonus card (LoyaltyEndpoints), null without one. */
        public String cardNumber;

        User(String id) {
            this.id = id;
        }
    }

    /** A channel of the user's inbox (news, orders ...). */
    public record Channel(String id, String label, String description) {
    }

    /**
     * A notice in a user's inbox: what its card shows, where a tap leads, and the status the app
     * last reported for it ("delivered", "opened"; null until then).
     */
    public static final class Notice {
        public final String id;
        public final String userId;
        public final String channel;
        public final String type;
        public final String title;
        public final String text;
        public final String link;
        public final String created;
        public String status;

        Notice(String id, String userId, String channel, String type, String title, String text, String link, String created) {
            this.id = id;
            this.userId = userId;
            this.channel = channel;
            this.type = type;
            this.title = title;
            this.text = text;
            this.link = link;
            this.created = created;
        }
    }

    /** A message the shop sent: a link by email or a code by SMS. */
    public record Message(String to, String text) {
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    /** session token -> user id */
    public final Map<String, String> sessions = new LinkedHashMap<>();
    /** one-time link token (confirm email, restore password) -> user id */
    public final Map<String, String> linkTokens = new LinkedHashMap<>();
    /** one-time token of a social connect, given back in the app's "/connect" link -> user id */
    public final Map<String, String> connectTokens = new LinkedHashMap<>();
    /** phone -> the code last sent to it */
    public final Map<String, String> codes = new LinkedHashMap<>();
    public final List<Message> outbox = new ArrayList<>();
    /** device id -> the last registration body's FCM token */
    public final Map<String, String> devices = new LinkedHashMap<>();
    /** device id -> the user a sign-up begun without a session made there, until its phone is confirmed */
    public final Map<String, String> signUps = new LinkedHashMap<>();

    public final Map<String, String> genderCategories = new LinkedHashMap<>(Map.of(
            "women_shoes", "Women's shoes", "men_shoes", "Men's shoes", "kids", "Kids", "sport", "Sport"));
    public final Map<String, String> clothingStyles = new LinkedHashMap<>(Map.of(
            "casual", "Casual", "classic", "Classic", "street", "Street", "sport", "Sport"));

    public final List<Channel> channels = List.of(
            new Channel("news", "News", "Offers and news of the shop"),
            new Channel("orders", "Orders", "How your orders are going"));
    /** notice id -> notice, oldest first */
    public final Map<String, Notice> notices = new LinkedHashMap<>();
    /** The goods, carts, recipients and orders (see Shop). */
    public final Shop shop = new Shop();
    /** Each customer's wishlist, viewed goods, followed brands and reserves (see Favourites). */
    public final Favourites favourites = new Favourites();
    /** The reviews of the sellers, by seller (see ProfileEndpoints). */
    public final ProfileEndpoints.Reviews reviews = new ProfileEndpoints.Reviews();

    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 1000;
    private int nextNoticeId = 5000;

    /** Forgets every user, session, code, message and device. */
    public void clear() {
        users.clear();
        sessions.clear();
        linkTokens.clear();
        connectTokens.clear();
        codes.clear();
        outbox.clear();
        devices.clear();
        signUps.clear();
        notices.clear();
        shop.clear();
        favourites.clear();
        reviews.bySeller.clear();
        nextUserId = 1000;
        // notice ids go on growing: a report on a message sent before the reset reaches no new notice
    }

    /** A new user, greeted by a notice in the news channel. */
    public User newUser() {
        User user = new User(String.valueOf(++nextUserId));
        users.put(user.id, user);
        notify(user, "news", "text", "Welcome!", "Your inbox keeps the shop's news and your orders' updates.", "https://www.shop.example/main");
        return user;
    }

    /** Puts a notice into the user's inbox. */
    public Notice notify(User user, String channel, String type, String title, String text, String link) {
        Notice notice = new Notice(String.valueOf(++nextNoticeId), user.id, channel, type, title, text, link,
                java.time.Instant.now().toString());
        notices.put(notice.id, notice);
        return notice;
    }

    /** The user's notices of a channel, newest first. */
    public List<Notice> noticesOf(User user, String channel) {
        List<Notice> list = new ArrayList<>();
        for (Notice notice : notices.values()) {
            if (notice.userId.equals(user.id) && notice.channel.equals(channel)) {
                list.add(0, notice);
            }
        }
        return list;
    }

    public String openSession(User user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user.id);
        return token;
    }

    /** The user whose session the token is, or null. */
    public User session(String token) {
        String id = token == null ? null : sessions.get(token);
        return id == null ? null : users.get(id);
    }

    public User byEmail(String email) {
        return users.values().stream().filter(u -> email != null && email.equalsIgnoreCase(u.email)).findFirst().orElse(null);
    }

    public User byPhone(String phone) {
        return users.values().stream().filter(u -> phone != null && digits(phone).equals(digits(u.phone))).findFirst().orElse(null);
    }

    /** Sends a new code by SMS and keeps it as the one that confirms the phone. */
    public String sendCode(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(digits(phone), code);
        outbox.add(new Message(phone, "Your code: " + code));
        return code;
    }

    /** True once for the code last sent to the phone. */
    public boolean takeCode(String phone, String code) {
        return code != null && code.equals(codes.remove(digits(phone)));
    }

    /** Mails a one-time link (path "confirm_email" or "restore_pass") to the user. */
    public String mailLink(User user, String path) {
        String token = UUID.randomUUID().toString();
        linkTokens.put(token, user.id);
        outbox.add(new Message(user.email, "https://www.shop.example/" + path + "?token=" + token + "&user_id=" + user.id));
        return token;
    }

    public List<Message> messagesTo(String to) {
        return outbox.stream().filter(m -> m.to().equals(to)).toList();
    }

    static String digits(String phone) {
        return phone == null ? "" : phone.replaceAll("\\D", "");
    }
}
