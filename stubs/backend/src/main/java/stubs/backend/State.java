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
            new Country("UA", "1", "+380", "+380 (##) ###-##-##", "0 800 300 000", "care@shop.example",
                    List.of(new Site(1, "uk_UA", "uk", "Українська", List.of("bonus_system", "code_scanner")),
                            new Site(2, "en_UA", "en", "English", List.of("bonus_system")))),
            new Country("MD", "2", "+373", "+373 (##) ###-###", "0 800 100 00", "care.md@shop.example",
                    List.of(new Site(3, "ro_MD", "ro", "Română", List.of()))));

    /** A customer; an anonymous one (made by the onboarding's gender step) has no email yet. */
    public static final class User {
        public final String id;
        public String email;
        public String password;
        public String phone;
        public boolean phoneConfirmed;
        public String firstName;
        public String lastName;
        public String gender;
        public final Set<String> genderCategories = new LinkedHashSet<>();
        public final Set<String> clothingStyles = new LinkedHashSet<>();

        User(String id) {
            this.id = id;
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
    /** phone -> the code last sent to it */
    public final Map<String, String> codes = new LinkedHashMap<>();
    public final List<Message> outbox = new ArrayList<>();
    /** device id -> the last registration body's FCM token */
    public final Map<String, String> devices = new LinkedHashMap<>();

    public final Map<String, String> genderCategories = new LinkedHashMap<>(Map.of(
            "women_shoes", "Women's shoes", "men_shoes", "Men's shoes", "kids", "Kids", "sport", "Sport"));
    public final Map<String, String> clothingStyles = new LinkedHashMap<>(Map.of(
            "casual", "Casual", "classic", "Classic", "street", "Street", "sport", "Sport"));

    /** The goods, carts, recipients and orders (see Shop). */
    public final Shop shop = new Shop();

    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 1000;

    /** Forgets every user, session, code, message and device. */
    public void clear() {
        users.clear();
        sessions.clear();
        linkTokens.clear();
        codes.clear();
        outbox.clear();
        devices.clear();
        shop.clear();
        nextUserId = 1000;
    }

    public User newUser() {
        User user = new User(String.valueOf(++nextUserId));
        users.put(user.id, user);
        return user;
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
