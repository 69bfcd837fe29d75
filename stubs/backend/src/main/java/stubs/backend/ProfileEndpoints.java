// Part of the backend stand-in (see Backend.java): the user's orders after the checkout (statuses,
// pages by status, pickup, cancel, re-order, pay) and the reviews of an order's seller, computed
// from the Shop's orders of the session's user.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.backend.ShopEndpoints.user;

public final class ProfileEndpoints {
    private ProfileEndpoints() {
    }

    /** The order statuses the shop names, in the order the app lists them ("all" first). */
    static final Map<String, String> STATUSES = new LinkedHashMap<>();

    static {
        STATUSES.put("all", "All orders");
        STATUSES.put("uncompleted", "Awaiting payment");
        STATUSES.put("in_process", "In process");
        STATUSES.put("ready", "Ready for pickup");
        STATUSES.put("delivered", "Delivered");
        STATUSES.put("canceled", "Canceled");
    }

    /** A seller's review of one order: who wrote it, the ratings by code and the message. */
    public record Review(String sellerId, String orderId, String userId, String accountNumber,
                  Map<String, String> ratings, String message) {
    }

    /** The reviews kept by seller id, oldest first (the sellers' pages read them from here). */
    public static final class Reviews {
        public final Map<String, List<Review>> bySeller = new LinkedHashMap<>();

        public List<Review> of(String sellerId) {
            return bySeller.getOrDefault(sellerId, List.of());
        }
    }

    static void register(Backend backend, State state) {
        Shop shop = state.shop;
        Reviews reviews = state.reviews;
        backend.route("GET", "{locale}/processing/orders/statuses", call -> {
            user(state, call);
            List<Object> items = new ArrayList<>();
            STATUSES.forEach((id, text) -> items.add(Map.of("id", id, "text", text)));
            return items;
        });
        // Orders waiting in a store, each with the code (its id) the store asks for.
        backend.route("GET", "{locale}/processing/orders/pickup", call -> {
            State.User user = user(state, call);
            List<Object> orders = new ArrayList<>();
            for (Shop.Order order : shop.orders.values()) {
                if (order.userId.equals(user.id) && "ready".equals(order.status)) {
                    List<Object> items = new ArrayList<>();
                    order.lines.forEach(l -> items.add(product(shop, l)));
                    orders.add(Map.of("id", order.id, "items", items));
                }
            }
            return Map.of("orders", orders);
        });
        // One page of the user's orders of a status ("all": every status), newest first.
        backend.route("GET", "{locale}/processing/orders/{order_status}", call -> {
            State.User user = user(state, call);
            String status = call.path.get("order_status");
            List<Shop.Order> mine = new ArrayList<>();
            for (Shop.Order order : shop.orders.values()) {
                if (order.userId.equals(user.id) && ("all".equals(status) || status.equals(order.status))) {
                    mine.add(0, order);
                }
            }
            int limit = Math.max(1, number(call.query.get("limit"), 20));
            int page = Math.max(1, number(call.query.get("page"), 1));
            int last = Math.max(1, (mine.size() + limit - 1) / limit);
            List<Object> orders = new ArrayList<>();
            for (Shop.Order order : mine.subList(Math.min(mine.size(), (page - 1) * limit), Math.min(mine.size(), page * limit))) {
                orders.add(summary(shop, order));
            }
            Map<String, Object> paging = new LinkedHashMap<>();
            paging.put("prev_page", page > 1 ? page - 1 : null);
            paging.put("next_page", page < last ? page + 1 : null);
            paging.put("last_page", last);
            return Map.of("page", paging, "orders", orders);
        });
        // Only an order not yet sent on can be canceled.
        backend.route("PUT", "{locale}/processing/order/cancel/{order_id}", call -> {
            Shop.Order order = order(shop, user(state, call), call.path.get("order_id"));
            if (!actions(order).contains("cancel")) {
                throw new Backend.Failure(422, 2010, "This order can no longer be canceled");
            }
            order.status = "canceled";
            return success("Order " + order.id + " canceled");
        });
        // The order's positions go back into the cart.
        backend.route("PUT", "{locale}/processing/order/replace/{order_id}", call -> {
            State.User user = user(state, call);
            Shop.Order order = order(shop, user, call.path.get("order_id"));
            Shop.Cart cart = shop.cart(user.id);
            for (Shop.Line line : order.lines) {
                Shop.Line inCart = cart.lines.stream().filter(l -> l.positionId.equals(line.positionId)).findFirst().orElse(null);
                if (inCart != null) {
                    inCart.quantity += line.quantity;
                } else {
                    cart.lines.add(shop.newLine(line.positionId, line.quantity));
                }
            }
            cart.counter++;
            return success("The goods of order " + order.id + " are in the cart");
        });
        // An order awaiting its online payment gets the payment page's address.
        backend.route("PUT", "{locale}/processing/order/pay/{order_id}", call -> {
            Shop.Order order = order(shop, user(state, call), call.path.get("order_id"));
            if (!actions(order).contains("pay")) {
                throw new Backend.Failure(422, 2011, "This order needs no payment");
            }
            return Map.of("result", Map.of("url", "https://pay.shop.example/checkout?order_id=" + order.id));
        });
        // A review of a seller whose goods the user received in this order, once per order.
        backend.route("PUT", "{locale}/sellers/{seller}/reviews/{order_id}", call -> {
            State.User user = user(state, call);
            Shop.Order order = order(shop, user, call.path.get("order_id"));
            String seller = call.path.get("seller");
            if (!"delivered".equals(order.status)
                    || order.lines.stream().noneMatch(l -> seller.equals(productOf(shop, l).seller().id()))) {
                throw new Backend.Failure(422, 2012, "Only a delivered order's seller can be reviewed");
            }
            if (reviews.of(seller).stream().anyMatch(r -> r.orderId().equals(order.id))) {
                throw new Backend.Failure(422, 2013, "This order's seller is already reviewed");
            }
            Map<String, String> ratings = new LinkedHashMap<>();
            if (call.body.has("ratings") && call.body.get("ratings").isJsonArray()) {
                for (JsonElement e : call.body.getAsJsonArray("ratings")) {
                    JsonObject rating = e.getAsJsonObject();
                    ratings.put(text(rating, "code"), text(rating, "value"));
                }
            }
            if (ratings.isEmpty()) {
                throw new Backend.Failure(422, 1000, "The field ratings is required");
            }
            reviews.bySeller.computeIfAbsent(seller, k -> new ArrayList<>()).add(new Review(seller, order.id, user.id,
                    call.body("account_number"), ratings, call.body("message")));
            return success("Thank you for your review");
        });
    }

    /** What the user can do with the order in its status (the ids the order screen answers). */
    static List<String> actions(Shop.Order order) {
        return switch (order.status == null ? "" : order.status) {
            case "uncompleted" -> List.of("pay", "cancel");
            case "in_process" -> List.of("cancel");
            case "delivered" -> List.of("restore", "review");
            case "canceled" -> List.of("restore");
            default -> List.of();
        };
    }

    /** The order's actions as the order screen reads them: {"id", "label", "preferred"}. */
    static List<Object> actionItems(Shop.Order order) {
        Map<String, String> labels = Map.of("pay", "Pay", "cancel", "Cancel the order",
                "restore", "Order again", "review", "Review the seller");
        List<Object> items = new ArrayList<>();
        List<String> ids = actions(order);
        for (int i = 0; i < ids.size(); i++) {
            items.add(Map.of("id", ids.get(i), "label", labels.get(ids.get(i)), "preferred", i == 0));
        }
        return items;
    }

    /** The sellers of the order's goods: {"id", "label"}. */
    static List<Object> sellers(Shop shop, Shop.Order order) {
        Map<String, Object> sellers = new LinkedHashMap<>();
        order.lines.forEach(l -> {
            Shop.Seller seller = productOf(shop, l).seller();
            sellers.put(seller.id(), Map.of("id", seller.id(), "code", seller.id(), "label", seller.label()));
        });
        return new ArrayList<>(sellers.values());
    }

    private static Map<String, Object> summary(Shop shop, Shop.Order order) {
        List<Object> items = new ArrayList<>();
        double sum = 0;
        int quantity = 0;
        for (Shop.Line line : order.lines) {
            items.add(product(shop, line));
            sum += productOf(shop, line).price() * line.quantity;
            quantity += line.quantity;
        }
        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("id", order.id);
        summary.put("status", Map.of("id", order.status, "text", STATUSES.getOrDefault(order.status, order.status)));
        summary.put("label", "Order " + order.id);
        summary.put("items", items);
        summary.put("items_quantity", quantity);
        summary.put("total", Map.of("price", Map.of("value", sum, "currency", Map.of("code", "UAH", "symbol", "₴"),
                "string_value", String.format(java.util.Locale.ROOT, "%.0f ₴", sum))));
        summary.put("link", "/account/orders/" + order.id);
        return summary;
    }

    private static Map<String, Object> product(Shop shop, Shop.Line line) {
        Shop.Product product = productOf(shop, line);
        return Map.of("id", product.id(), "label", product.label(), "media", List.of(Map.of("url", product.image())));
    }

    private static Shop.Product productOf(Shop shop, Shop.Line line) {
        return shop.products.get(shop.positions.get(line.positionId).product());
    }

    private static Shop.Order order(Shop shop, State.User user, String id) {
        Shop.Order order = shop.orders.get(id);
        if (order == null || !order.userId.equals(user.id)) {
            throw new Backend.Failure(404, 2005, "No such order");
        }
        return order;
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException | NullPointerException e) {
            return otherwise;
        }
    }

    private static String text(JsonObject object, String key) {
        JsonElement e = object.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Map<String, Object> success(String message) {
        return Map.of("result", Map.of("success", true, "message", message));
    }
}
