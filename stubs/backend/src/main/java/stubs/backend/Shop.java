// Part of the backend stand-in (see Backend.java): the goods it sells (the products and sizes of its
// Catalog) and what the customers do with them (carts, recipients, orders). Made-up data.
package stubs.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Shop {
    public record Seller(String id, String label) {
    }

    /** One size of a product: the position that goes into the cart. */
    public record Position(String id, String product, String size, int stock) {
    }

    public record Product(String id, String article, String label, String brand, Seller seller,
                          double price, Double oldPrice, String image) {
    }

    /** A delivery method and the payment types that go with it. */
    public record Option(String id, String label, double price) {
    }

    /** The catalogue the goods come from (catalog.json). */
    public final Catalog catalog = Catalog.load();
    public final Map<String, Seller> sellers = new LinkedHashMap<>();

    public final Map<String, Product> products = new LinkedHashMap<>();
    public final Map<String, Position> positions = new LinkedHashMap<>();

    /** The delivery methods, by the app's delivery type ids. */
    public final List<Option> deliveries = List.of(
            new Option("pickup", "Pick up in a store", 0),
            new Option("warehouse", "Post office", 60),
            new Option("poshtomat", "Parcel locker", 50),
            new Option("courier", "Courier to the door", 90));

    /** A delivery service: the methods it offers and its offices (in every city it serves). */
    public record Service(String id, String label, List<String> methods, List<String> offices) {
    }

    public final List<Service> services = List.of(
            new Service("stores", "Shop stores", List.of("pickup"),
                    List.of("Central Mall, 1 Market Sq.", "Riverside, 14 Quay St.")),
            new Service("parcel-post", "Parcel post", List.of("warehouse", "poshtomat"),
                    List.of("Office No. 1, 3 Station Rd.", "Office No. 7, 22 Garden St.", "Locker No. 12, 5 Park Ave.")),
            new Service("couriers", "City couriers", List.of("courier"), List.of()));

    /** The city a new recipient's address is in. */
    public final City defaultCity = new City("city-kyiv", "Kyiv", "Kyiv region");

    public record City(String id, String name, String region) {
    }
    public final List<Option> payments = List.of(
            new Option("cash", "Cash or card on receipt", 0),
            new Option("card_online", "Card online", 0));

    /**
     * A promo code: [percent] off the goods of an order part whose goods cost at least [minimum];
     * the checkout lists the codes and refuses one the part does not reach.
     */
    public record PromoCode(String code, int percent, double minimum) {
    }

    public final List<PromoCode> promoCodes = List.of(
            new PromoCode("WINTER10", 10, 0),
            new PromoCode("BIG15", 15, 20000));

    public PromoCode promoCode(String code) {
        return promoCodes.stream().filter(p -> p.code().equalsIgnoreCase(code)).findFirst().orElse(null);
    }

    /** A position in a customer's cart; the cart id is what the item calls use. */
    public static final class Line {
        public final String cartId;
        public final String positionId;
        public int quantity;

        Line(String cartId, String positionId, int quantity) {
            this.cartId = cartId;
            this.positionId = positionId;
            this.quantity = quantity;
        }
    }

    public static final class Cart {
        public final List<Line> lines = new ArrayList<>();
        /** Grows with every change, so the app can tell a changed cart. */
        public long counter;

        public int quantity() {
            return lines.stream().mapToInt(l -> l.quantity).sum();
        }
    }

    public static final class Recipient {
        public final String id;
        public String firstName;
        public String secondName;
        public String lastName;
        public City city;

        public Recipient(String id, City city) {
            this.id = id;
            this.city = city;
        }
    }

    /**
     * The delivery (method and office) and payment chosen for one seller's part of an order, and
     * the bonuses paid with it.
     */
    public record Choice(String delivery, String office, String payment, String promoCode, int bonuses) {
    }

    /** The bonuses a part of an order may be paid with: from bonusMin up to bonusShare % of its goods. */
    public final double bonusMin = 0;
    public final int bonusShare = 20;

    public static final class Order {
        public final String id;
        public final String userId;
        public final String recipientId;
        public final List<Line> lines;
        public final Map<String, Choice> choices;
        public final String comment;
        public String status;

        Order(String id, String userId, String recipientId, List<Line> lines, Map<String, Choice> choices, String comment) {
            this.id = id;
            this.userId = userId;
            this.recipientId = recipientId;
            this.lines = lines;
            this.choices = choices;
            this.comment = comment;
        }
    }

    /** user id -> cart */
    public final Map<String, Cart> carts = new LinkedHashMap<>();
    /** user id -> recipients, by id */
    public final Map<String, Map<String, Recipient>> recipients = new LinkedHashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();

    private int nextId = 5000;

    public Shop() {
        catalog.sellers.forEach(s -> sellers.put(s.id(), new Seller(s.id(), s.label())));
        for (Catalog.Product p : catalog.products) {
            products.put(p.id(), new Product(p.id(), p.article(), p.label(), catalog.brand(p.brand()).name(),
                    sellers.get(p.seller()), p.price(), p.oldPrice(), p.image()));
            for (Catalog.Size size : p.sizes()) {
                positions.put(size.position(), new Position(size.position(), p.id(), size.size(), size.total()));
            }
        }
    }

    public String newId() {
        return String.valueOf(++nextId);
    }

    public Cart cart(String userId) {
        return carts.computeIfAbsent(userId, k -> new Cart());
    }

    public Map<String, Recipient> recipients(String userId) {
        return recipients.computeIfAbsent(userId, k -> new LinkedHashMap<>());
    }

    public Line newLine(String positionId, int quantity) {
        return new Line(newId(), positionId, quantity);
    }

    public Order newOrder(String userId, String recipientId, List<Line> lines, Map<String, Choice> choices, String comment) {
        Order order = new Order(newId(), userId, recipientId, lines, choices, comment);
        orders.put(order.id, order);
        return order;
    }

    public void clear() {
        carts.clear();
        recipients.clear();
        orders.clear();
        nextId = 5000;
    }
}
