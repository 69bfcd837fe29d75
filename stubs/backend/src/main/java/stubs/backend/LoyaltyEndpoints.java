// Part of the backend stand-in (see Backend.java): the loyalty programme. Each user may open a
// bonus card (with a confirmed phone); its balance is the sum of its history, which the welcome
// bonus, the user's orders and the promos bought change. Also the promo sections with their
// challenge unlocks and purchases, the gift certificates and the referral codes, kept per user.
// Made-up data.
package stubs.backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LoyaltyEndpoints {
    private static final Map<String, Object> CURRENCY = Map.of("code", "UAH", "symbol", "₴");
    private static final double WELCOME_BONUS = 500;
    /** The share of an order's goods that comes back as bonuses. */
    private static final double ORDER_BONUS_RATE = 0.05;
    /** What the referral programme gives: to the one who invites and to the invited. */
    private static final int BARKER_BONUS = 200;
    private static final int RECIPIENT_BONUS = 150;

    /** A promo of a section: a mystery box or coupon costs its price in bonuses; a challenge starts locked. */
    private record Promo(String id, String section, String label, String text, double price, String path) {
    }

    private static final List<Promo> PROMOS = List.of(
            new Promo("box-small", "mystery_box", "Small mystery box", "A surprise from the shop's partners", 100, null),
            new Promo("box-grand", "mystery_box", "Grand mystery box", "A bigger surprise", 5000, null),
            new Promo("coupon-10", "coupons", "-10% on shoes", "One order of shoes at a tenth off", 300, "https://www.shop.example/shoes"),
            new Promo("challenge-3", "challenges", "Three orders in a month", "Place three orders and get 300 bonuses", 3, "https://www.shop.example/main"),
            new Promo("discount-sport", "discounts", "Sport week", "Up to 30% off sportswear", 0, "https://www.shop.example/sport"),
            new Promo("partner-coffee", "promo_codes", "Free coffee", "A coffee at a partner's cafe", 0, "https://partner.example/coffee"));

    private static final Map<String, String> SECTIONS = new LinkedHashMap<>();

    static {
        SECTIONS.put("mystery_box", "Mystery boxes");
        SECTIONS.put("coupons", "Coupons");
        SECTIONS.put("challenges", "Challenges");
        SECTIONS.put("discounts", "Discounts");
        SECTIONS.put("promo_codes", "Partner offers");
    }

    /** The gift certificates the shop issued, by code, with their balance; each is added by one user. */
    private static final Map<String, Integer> ISSUED = Map.of("GIFT-0500-7731", 500, "GIFT-1000-4412", 1000, "GIFT-2000-9058", 2000);

    /** One line of a card's history. */
    private record Entry(String label, String date, double amount, String status) {
    }

    /** A user's loyalty state; [user] is the State's user it belongs to (a reset makes new users). */
    private static final class Account {
        final State.User user;
        final List<Entry> entries = new ArrayList<>();
        final Set<String> unlocked = new LinkedHashSet<>();
        /** promo id -> what the purchase gave */
        final Map<String, String> bought = new LinkedHashMap<>();
        final List<String> certificates = new ArrayList<>();
        /** the coupon the referral of another user gave */
        String referralCoupon;

        Account(State.User user) {
            this.user = user;
        }
    }

    private final State state;
    private final Map<State.User, Account> accounts = new IdentityHashMap<>();
    private int nextCard = 1;

    private LoyaltyEndpoints(State state) {
        this.state = state;
    }

    static void register(Backend backend, State state) {
        new LoyaltyEndpoints(state).routes(backend);
    }

    private Account account(State.User user) {
        return accounts.computeIfAbsent(user, Account::new);
    }

    private void routes(Backend backend) {
        backend.route("GET", "{locale}/user/finance/card", call -> card(account(signedIn(call))));
        // The card is opened for a user whose phone is confirmed; it starts with the welcome bonus.
        backend.route("POST", "{locale}/user/finance/card/create", call -> {
            State.User user = signedIn(call);
            Account account = account(user);
            if (account.user.cardNumber != null) {
                throw new Backend.Failure(422, 2062, "You already have a bonus card");
            }
            if (user.phone == null || !user.phoneConfirmed) {
                throw new Backend.Failure(422, 2060, "Confirm your phone to get a bonus card");
            }
            account.user.cardNumber = String.format("2900%012d", Long.parseLong(user.id) * 1000 + nextCard++);
            account.entries.add(new Entry("Welcome bonus", today(), WELCOME_BONUS, "active"));
            return card(account);
        });
        backend.route("GET", "{locale}/user/finance/card/history", call -> {
            Account account = withCard(signedIn(call));
            List<Object> items = new ArrayList<>();
            for (Entry entry : history(account)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("label", entry.label());
                item.put("date", entry.date());
                item.put("amount", price(entry.amount()));
                item.put("status", entry.status());
                items.add(0, item);
            }
            return Map.of("items", items);
        });
        backend.route("GET", "{locale}/user/finance/card/promos", call -> {
            Account account = withCard(signedIn(call));
            List<Object> sections = new ArrayList<>();
            SECTIONS.forEach((id, label) -> {
                List<Object> items = new ArrayList<>();
                for (Promo promo : PROMOS) {
                    if (promo.section().equals(id)) {
                        items.add(promo(account, promo));
                    }
                }
                sections.add(Map.of("id", id, "label", label, "items", items));
            });
            return Map.of("items", sections);
        });
        backend.route("POST", "{locale}/user/finance/card/challenge/{promo_id}/unlock", call -> {
            Account account = withCard(signedIn(call));
            Promo promo = promo(call.path.get("promo_id"));
            if (!promo.section().equals("challenges")) {
                throw new Backend.Failure(422, 2071, "This promo is no challenge");
            }
            account.unlocked.add(promo.id());
            return Map.of("result", Map.of("success", true, "message", "The challenge is open"));
        });
        // A promo is paid with bonuses: the balance must hold its price.
        backend.route("POST", "{locale}/user/finance/card/promos/{promo_id}/buy", call -> {
            Account account = withCard(signedIn(call));
            Promo promo = promo(call.path.get("promo_id"));
            if (promo.price() <= 0 || promo.section().equals("challenges")) {
                throw new Backend.Failure(422, 2072, "This promo can't be bought");
            }
            if (account.bought.containsKey(promo.id())) {
                throw new Backend.Failure(422, 2073, "You already bought this promo");
            }
            double balance = balance(account);
            if (balance < promo.price()) {
                throw new Backend.Failure(422, 2074, String.format("Not enough bonuses: %.0f of %.0f", balance, promo.price()));
            }
            String gift = "Code " + promo.id().toUpperCase() + "-" + account.user.id;
            account.bought.put(promo.id(), gift);
            account.entries.add(new Entry(promo.label(), today(), promo.price(), "spend"));
            return Map.of("success", Map.of("title", promo.label() + " is yours", "details", gift));
        });
        registerCertificates(backend);
        registerReferral(backend);
    }

    private void registerCertificates(Backend backend) {
        backend.route("GET", "{locale}/user/certificates", call -> certificates(account(signedIn(call))));
        // {"token", "source": the certificate's code}
        backend.route("POST", "{locale}/user/certificates", call -> {
            Account account = account(signedIn(call));
            String code = call.body("source") == null ? "" : call.body("source").trim().toUpperCase();
            if (!ISSUED.containsKey(code)) {
                throw new Backend.Failure(422, 2080, "No certificate with the code " + code);
            }
            for (Account other : accounts.values()) {
                if (other.certificates.contains(code) && state.users.get(other.user.id) == other.user) {
                    throw new Backend.Failure(422, 2081, "The certificate " + code + " is already added");
                }
            }
            account.certificates.add(code);
            return certificates(account);
        });
    }

    private void registerReferral(Backend backend) {
        // "barker": the page of the one who invites (its title the link with the code, which the page
        // shares); "recipient": of the invited.
        backend.route("GET", "{locale}/referral/info/{pageId}", call -> {
            State.User user = signedIn(call);
            String page = call.path.get("pageId");
            Map<String, Object> info = new LinkedHashMap<>();
            if (page.equals("barker")) {
                info.put("title", "Join me at the shop: https://www.shop.example/referral-program?referral=" + referralCode(user));
                info.put("bonus", BARKER_BONUS);
            } else if (page.equals("recipient")) {
                info.put("title", "A gift from your friend");
                info.put("bonus", RECIPIENT_BONUS);
            } else {
                throw new Backend.Failure(404, 2090, "No such page");
            }
            info.put("name", user.firstName);
            return info;
        });
        // The invited hands in the code of the one who invited; the coupon is given once.
        backend.route("GET", "{locale}/referral/user/{referralCode}", call -> {
            State.User user = signedIn(call);
            State.User barker = null;
            for (State.User other : state.users.values()) {
                if (referralCode(other).equals(call.path.get("referralCode"))) {
                    barker = other;
                }
            }
            if (barker == null) {
                throw new Backend.Failure(404, 2091, "No such referral code");
            }
            if (barker == user) {
                throw new Backend.Failure(422, 2092, "This is your own referral code");
            }
            Account account = account(user);
            if (account.referralCoupon == null) {
                account.referralCoupon = "FRIEND-" + barker.id + "-" + user.id;
            }
            return Map.of("coupon", account.referralCoupon);
        });
    }

    /** The code the user hands to the friends invited. */
    public static String referralCode(State.User user) {
        return "R" + Integer.toString(Integer.parseInt(user.id) * 7919, 36).toUpperCase();
    }

    private Map<String, Object> certificates(Account account) {
        List<Object> items = new ArrayList<>();
        for (String code : account.certificates) {
            items.add(Map.of("number", code, "balance", price(ISSUED.get(code)),
                    "valid_until", timestamp(LocalDate.now().plusYears(1))));
        }
        return Map.of("items", items);
    }

    /** The card's history: its own entries and a bonus for each of the user's orders (pending until paid). */
    private List<Entry> history(Account account) {
        List<Entry> entries = new ArrayList<>(account.entries);
        for (Shop.Order order : state.shop.orders.values()) {
            if (!order.userId.equals(account.user.id) || "canceled".equals(order.status)) {
                continue;
            }
            double total = 0;
            for (Shop.Line line : order.lines) {
                Shop.Position position = state.shop.positions.get(line.positionId);
                total += state.shop.products.get(position.product()).price() * line.quantity;
            }
            entries.add(new Entry("Order " + order.id, today(), Math.floor(total * ORDER_BONUS_RATE),
                    "uncompleted".equals(order.status) ? "inactive" : "active"));
        }
        return entries;
    }

    private double balance(Account account) {
        double balance = 0;
        for (Entry entry : history(account)) {
            if (entry.status().equals("active")) {
                balance += entry.amount();
            } else if (entry.status().equals("spend")) {
                balance -= entry.amount();
            }
        }
        return balance;
    }

    /** {"success", "has_card", "data": {"card", "bonuses"}}; without a card has_card is false. */
    private Map<String, Object> card(Account account) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", true);
        answer.put("has_card", account.user.cardNumber != null);
        if (account.user.cardNumber != null) {
            State.User user = account.user;
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("label", "Bonus card");
            card.put("number", account.user.cardNumber);
            card.put("first_name", user.firstName);
            card.put("last_name", user.lastName);
            card.put("phone", user.phone);
            card.put("type", "basic");
            double balance = balance(account);
            Map<String, Object> bonuses = new LinkedHashMap<>();
            bonuses.put("amount", balance + pending(account));
            bonuses.put("available", balance);
            bonuses.put("reserved", pending(account));
            bonuses.put("currency", CURRENCY);
            answer.put("data", Map.of("card", card, "bonuses", bonuses));
        }
        return answer;
    }

    private double pending(Account account) {
        return history(account).stream().filter(e -> e.status().equals("inactive")).mapToDouble(Entry::amount).sum();
    }

    private Map<String, Object> promo(Account account, Promo promo) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", promo.id());
        item.put("label", promo.label());
        // a discount's screen shows its text as its terms
        item.put("description", Map.of("text", promo.text(), "details", promo.text()));
        if (promo.path() != null) {
            item.put("action", Map.of("type", "link", "label", promo.label(), "path", promo.path()));
        }
        if (promo.section().equals("challenges")) {
            long orders = state.shop.orders.values().stream().filter(o -> o.userId.equals(account.user.id)).count();
            item.put("current_amount", Map.of("value", orders, "currency", CURRENCY));
            item.put("target_amount", Map.of("value", promo.price(), "currency", CURRENCY));
            item.put("lock", !account.unlocked.contains(promo.id()));
        }
        if (promo.section().equals("challenges") || promo.section().equals("discounts")) {
            // a challenge's or discount's last day; its button leads to its offer
            item.put("timestamp", timestamp(LocalDate.now().plusMonths(1)));
            item.put("action_detail", Map.of("label", "Go shopping", "path", promo.path()));
        } else if (promo.price() > 0) {
            item.put("target_amount", Map.of("value", promo.price(), "currency", CURRENCY));
            item.put("action_detail", Map.of("label", "Buy for " + (int) promo.price() + " bonuses"));
        }
        String gift = account.bought.get(promo.id());
        if (gift != null) {
            item.put("success", Map.of("title", promo.label() + " is yours", "details", gift));
        }
        return item;
    }

    private static Promo promo(String id) {
        return PROMOS.stream().filter(p -> p.id().equals(id)).findFirst()
                .orElseThrow(() -> new Backend.Failure(404, 2070, "No such promo"));
    }

    private Account withCard(State.User user) {
        Account account = account(user);
        if (account.user.cardNumber == null) {
            throw new Backend.Failure(404, 2063, "You have no bonus card");
        }
        return account;
    }

    private State.User signedIn(Backend.Call call) {
        return Endpoints.signedIn(state, call);
    }

    /** Today, as the app reads the backend's timestamps. */
    private static String today() {
        return timestamp(LocalDate.now());
    }

    /** The day's start, as the app reads the backend's timestamps. */
    private static String timestamp(LocalDate day) {
        return day + "T00:00:00+00:00";
    }

    private static Map<String, Object> price(double value) {
        return Map.of("value", value, "currency", CURRENCY);
    }
}
