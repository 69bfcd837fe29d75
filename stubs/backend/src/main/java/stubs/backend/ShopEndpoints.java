// Part of the backend stand-in (see Backend.java): the cart and the checkout, computed from the
// customer's cart (one per user, found by the session token) and the Shop's goods.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ShopEndpoints {
    private ShopEndpoints() {
    }

    static void register(Backend backend, State state) {
        Shop shop = state.shop;
        registerCart(backend, state, shop);
        registerCheckout(backend, state, shop);
        registerPromoCodes(backend, state, shop);
    }

    private static void registerCart(Backend backend, State state, Shop shop) {
        backend.route("GET", "{locale}/shopping/cart", call -> {
            String userId = user(state, call).id;
            return cart(shop, shop.cart(userId), state.favourites.of(userId).wishlist);
        });
        backend.route("GET", "{locale}/shopping/cart/state", call -> counter(shop.cart(user(state, call).id)));
        // The same position again adds one to its quantity.
        backend.route("PUT", "{locale}/shopping/cart/{position_id}", call -> {
            Shop.Position position = shop.positions.get(call.path.get("position_id"));
            if (position == null) {
                throw new Backend.Failure(404, 2001, "No such position");
            }
            Shop.Cart cart = shop.cart(user(state, call).id);
            Shop.Line line = cart.lines.stream().filter(l -> l.positionId.equals(position.id())).findFirst().orElse(null);
            if (line != null) {
                line.quantity++;
            } else {
                cart.lines.add(shop.newLine(position.id(), 1));
            }
            cart.counter++;
            return counter(cart);
        });
        backend.route("DELETE", "{locale}/shopping/cart", call -> {
            Shop.Cart cart = shop.cart(user(state, call).id);
            cart.lines.clear();
            cart.counter++;
            return counter(cart);
        });
        backend.route("DELETE", "{locale}/shopping/cart/item/{cart_id}", call -> {
            Shop.Cart cart = shop.cart(user(state, call).id);
            if (!cart.lines.removeIf(l -> l.cartId.equals(call.path.get("cart_id")))) {
                throw new Backend.Failure(404, 2002, "No such item in the cart");
            }
            cart.counter++;
            return counter(cart);
        });
        backend.route("DELETE", "{locale}/shopping/cart/seller/{seller_id}", call -> {
            Shop.Cart cart = shop.cart(user(state, call).id);
            cart.lines.removeIf(l -> product(shop, l).seller().id().equals(call.path.get("seller_id")));
            cart.counter++;
            return counter(cart);
        });
        // The quantity comes as a query parameter; it can't go past the stock.
        backend.route("PATCH", "{locale}/shopping/cart/item/edit/quantity/{cart_id}", call -> {
            Shop.Cart cart = shop.cart(user(state, call).id);
            Shop.Line line = cart.lines.stream().filter(l -> l.cartId.equals(call.path.get("cart_id"))).findFirst()
                    .orElseThrow(() -> new Backend.Failure(404, 2002, "No such item in the cart"));
            int quantity;
            try {
                quantity = Integer.parseInt(call.query.getOrDefault("quantity", ""));
            } catch (NumberFormatException e) {
                throw new Backend.Failure(422, 1000, "The field quantity is required");
            }
            if (quantity < 1 || quantity > shop.positions.get(line.positionId).stock()) {
                throw new Backend.Failure(422, 2003, "This quantity is not available");
            }
            line.quantity = quantity;
            cart.counter++;
            return counter(cart);
        });
    }

    private static void registerCheckout(Backend backend, State state, Shop shop) {
        backend.route("GET", "{locale}/processing/checkout/form", call -> {
            user(state, call);
            return Map.of("delivery", options(shop.deliveries), "payment", options(shop.payments));
        });
        backend.route("GET", "{locale}/delivery/recipients", call -> {
            State.User user = user(state, call);
            List<Object> items = new ArrayList<>();
            shop.recipients(user.id).values().forEach(r -> items.add(Map.of("contact", contact(r, user))));
            return Map.of("items", items);
        });
        backend.route("POST", "{locale}/delivery/recipient", call -> {
            State.User user = user(state, call);
            Shop.Recipient recipient = new Shop.Recipient(shop.newId(), shop.defaultCity);
            person(call, recipient);
            shop.recipients(user.id).put(recipient.id, recipient);
            return Map.of("result", Map.of("success", true, "id", recipient.id));
        });
        backend.route("PUT", "{locale}/delivery/recipient/{recipient_id}", call -> {
            State.User user = user(state, call);
            person(call, recipient(shop, user, call.path.get("recipient_id")));
            return Map.of("result", Map.of("success", true, "id", call.path.get("recipient_id")));
        });
        backend.route("DELETE", "{locale}/delivery/recipient/{recipient_id}", call -> {
            State.User user = user(state, call);
            shop.recipients(user.id).remove(recipient(shop, user, call.path.get("recipient_id")).id);
            return Map.of("result", Map.of("success", true));
        });
        // The delivery services of a city, each with the delivery types (methods) it offers.
        backend.route("GET", "{locale}/delivery/services/city/{city_id}/{seller_id}", call -> {
            user(state, call);
            List<Object> items = new ArrayList<>();
            for (Shop.Service service : shop.services) {
                List<Object> types = new ArrayList<>();
                shop.deliveries.stream().filter(o -> service.methods().contains(o.id()))
                        .forEach(o -> types.add(Map.of("id", o.id(), "label", o.label())));
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("id", service.id());
                entry.put("preferred", service == shop.services.get(0));
                entry.put("label", service.label());
                entry.put("description", call.path.get("city_id"));
                entry.put("types", types);
                items.add(entry);
            }
            return Map.of("items", items);
        });
        // A service's answer about a city: the query that finds its offices there.
        backend.route("GET", "{locale}/delivery/service/{service_id}/{city_id}/{delivery_method_code}", call -> {
            user(state, call);
            Shop.Service service = service(shop, call.path.get("service_id"));
            if (!service.methods().contains(call.path.get("delivery_method_code"))) {
                throw new Backend.Failure(422, 2007, "The service does not deliver this way");
            }
            return Map.of("items", List.of(Map.of("next_request", service.id() + ":" + call.path.get("delivery_method_code"))));
        });
        // The offices the query finds, each with its id and address (offices carry no street: that
        // is a courier's address).
        backend.route("GET", "{locale}/location/street/{city_id}/{service_id}", call -> {
            user(state, call);
            Shop.Service service = service(shop, call.path.get("service_id"));
            List<Object> offices = new ArrayList<>();
            for (int i = 0; i < service.offices().size(); i++) {
                String office = service.offices().get(i);
                offices.add(Map.of("id", service.id() + "-" + (i + 1), "description", office));
            }
            return Map.of("items", List.of(Map.of("offices", Map.of("items", offices))));
        });
        // The pre-order: the cart split by seller, each part with the delivery and payment chosen
        // in the request's items (id = the seller's id), the first of each when none is chosen.
        backend.route("PUT", "{locale}/processing/preorder/{recipient_id}", call -> {
            State.User user = user(state, call);
            Shop.Recipient recipient = recipient(shop, user, call.path.get("recipient_id"));
            Shop.Cart cart = fullCart(shop, user);
            Map<String, Shop.Choice> choices = choices(shop, cart.lines, call.body);
            List<Object> parts = new ArrayList<>();
            for (Map.Entry<String, List<Shop.Line>> part : bySeller(shop, cart.lines).entrySet()) {
                List<Object> products = new ArrayList<>();
                part.getValue().forEach(l -> products.add(item(shop, l)));
                Map<String, Object> order = new LinkedHashMap<>();
                order.put("type", part.getKey());
                order.put("products", products);
                // the bonuses paid come off what is left to pay
                order.put("totals", totals(shop, part.getValue(), delivery(shop, choices.get(part.getKey()))
                        - bonuses(shop, part.getValue(), choices.get(part.getKey())),
                        promo(shop, part.getValue(), choices.get(part.getKey()))).map());
                order.put("payment", payment(shop, part.getValue(), choices.get(part.getKey())));
                parts.add(order);
            }
            Map<String, Object> preOrder = new LinkedHashMap<>();
            preOrder.put("label", "Checkout");
            preOrder.put("description", cart.quantity() + " item(s) from " + parts.size() + " seller(s)");
            preOrder.put("contact", contact(recipient, user));
            preOrder.put("groups", List.of(Map.of("items", parts)));
            preOrder.put("total", orderTotals(shop, cart.lines, choices));
            return preOrder;
        });
        // The order takes the cart's positions, which leave the cart. An online payment brings the
        // page where the order is paid.
        backend.route("POST", "{locale}/processing/order/{recipient_id}", call -> {
            State.User user = user(state, call);
            Shop.Recipient recipient = recipient(shop, user, call.path.get("recipient_id"));
            Shop.Cart cart = fullCart(shop, user);
            Map<String, Shop.Choice> choices = choices(shop, cart.lines, call.body);
            // a promo code the order's parts don't reach refuses the order
            orderTotals(shop, cart.lines, choices);
            Shop.Order order = shop.newOrder(user.id, recipient.id, new ArrayList<>(cart.lines), choices, call.body("comment"));
            boolean online = choices.values().stream().anyMatch(c -> "card_online".equals(c.payment()));
            order.status = online ? "uncompleted" : "in_process";
            cart.lines.clear();
            cart.counter++;
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("order_id", order.id);
            if (online) {
                result.put("payment_url", "https://pay.shop.example/checkout?order_id=" + order.id);
            }
            return result;
        });
        backend.route("GET", "{locale}/processing/order/{order_id}", call -> {
            State.User user = user(state, call);
            Shop.Order order = shop.orders.get(call.path.get("order_id"));
            if (order == null || !order.userId.equals(user.id)) {
                throw new Backend.Failure(404, 2005, "No such order");
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("id", order.id);
            result.put("status", order.status);
            result.put("label", "Order " + order.id);
            Shop.Recipient recipient = shop.recipients(user.id).get(order.recipientId);
            result.put("groups", recipient == null ? List.of() : List.of(Map.of("contact", contact(recipient, user))));
            result.put("totals", orderTotals(shop, order.lines, order.choices));
            result.put("actions", ProfileEndpoints.actionItems(order));
            result.put("sellers", ProfileEndpoints.sellers(shop, order));
            return result;
        });
    }

    /** A seller's promo codes (the varieties id is the seller of an order part). */
    private static void registerPromoCodes(Backend backend, State state, Shop shop) {
        backend.route("GET", "{locale}/processing/promocodes/{varieties_id}", call -> {
            user(state, call);
            if (!shop.sellers.containsKey(call.path.get("varieties_id"))) {
                throw new Backend.Failure(404, 2011, "No such seller");
            }
            List<Object> items = new ArrayList<>();
            shop.promoCodes.forEach(p -> items.add(Map.of("promocode", p.code())));
            return Map.of("items", items);
        });
    }

    /**
     * What a part's promo code takes off its goods; a code that does not exist or that the part's
     * goods do not reach is refused.
     */
    private static double promo(Shop shop, List<Shop.Line> lines, Shop.Choice choice) {
        if (choice == null || choice.promoCode() == null || choice.promoCode().isEmpty()) {
            return 0;
        }
        Shop.PromoCode code = shop.promoCode(choice.promoCode());
        if (code == null) {
            throw new Backend.Failure(422, 2009, "The promo code " + choice.promoCode() + " does not exist");
        }
        double goods = totals(shop, lines, 0, 0).sum();
        if (goods < code.minimum()) {
            throw new Backend.Failure(422, 2010, "The promo code " + code.code() + " applies to orders from " + money(code.minimum()));
        }
        return Math.round(goods * code.percent() / 100.0);
    }

    /** The totals of the whole order: each seller's part with its delivery, promo code and the bonuses paid. */
    private static Map<String, Object> orderTotals(Shop shop, List<Shop.Line> lines, Map<String, Shop.Choice> choices) {
        double promo = 0;
        double bonuses = 0;
        for (Map.Entry<String, List<Shop.Line>> part : bySeller(shop, lines).entrySet()) {
            promo += promo(shop, part.getValue(), choices.get(part.getKey()));
            bonuses += bonuses(shop, part.getValue(), choices.get(part.getKey()));
        }
        return totals(shop, lines, deliveries(shop, choices) - bonuses, promo).map();
    }

    /** The bonuses a part is paid with (its payment's amount); refused outside the part's limits. */
    private static double bonuses(Shop shop, List<Shop.Line> lines, Shop.Choice choice) {
        if (choice == null || choice.bonuses() == 0) {
            return 0;
        }
        double max = bonusMax(shop, lines);
        if (choice.bonuses() < shop.bonusMin || choice.bonuses() > max) {
            throw new Backend.Failure(422, 2012, "The bonuses paid must be from " + money(shop.bonusMin) + " to " + money(max));
        }
        return choice.bonuses();
    }

    private static double bonusMax(Shop shop, List<Shop.Line> lines) {
        return Math.floor(totals(shop, lines, 0, 0).sum() * shop.bonusShare / 100.0);
    }

    /** The user of the request's token (query or body); the cart and checkout need one. */
    static State.User user(State state, Backend.Call call) {
        String token = call.query.get("token") != null ? call.query.get("token") : call.body("token");
        State.User user = state.session(token);
        if (user == null) {
            throw new Backend.Failure(401, 3003, "Unauthorized");
        }
        return user;
    }

    /** The user's cart, which the pre-order and the order need to hold something. */
    private static Shop.Cart fullCart(Shop shop, State.User user) {
        Shop.Cart cart = shop.cart(user.id);
        if (cart.lines.isEmpty()) {
            throw new Backend.Failure(422, 2004, "The cart is empty");
        }
        return cart;
    }

    private static Shop.Service service(Shop shop, String id) {
        return shop.services.stream().filter(s -> s.id().equals(id)).findFirst()
                .orElseThrow(() -> new Backend.Failure(404, 2008, "No such delivery service"));
    }

    private static Shop.Recipient recipient(Shop shop, State.User user, String id) {
        Shop.Recipient recipient = shop.recipients(user.id).get(id);
        if (recipient == null) {
            throw new Backend.Failure(404, 2006, "No such recipient");
        }
        return recipient;
    }

    /** The recipient's names from the body's contact. */
    private static void person(Backend.Call call, Shop.Recipient recipient) {
        JsonElement contact = call.body.get("contact");
        if (contact == null || !contact.isJsonObject()) {
            throw new Backend.Failure(422, 1000, "The field contact is required");
        }
        JsonObject person = contact.getAsJsonObject();
        if (blank(text(person, "first_name")) || blank(text(person, "last_name"))) {
            throw new Backend.Failure(422, 1000, "The recipient's first and last name are required");
        }
        recipient.firstName = text(person, "first_name");
        recipient.secondName = text(person, "second_name");
        recipient.lastName = text(person, "last_name");
    }

    /** Each seller's delivery and payment: the request's item for the seller, else the first ones. */
    private static Map<String, Shop.Choice> choices(Shop shop, List<Shop.Line> lines, JsonObject body) {
        Map<String, Shop.Choice> choices = new LinkedHashMap<>();
        for (String seller : bySeller(shop, lines).keySet()) {
            choices.put(seller, new Shop.Choice(shop.deliveries.get(0).id(), null, shop.payments.get(0).id(), null, 0));
        }
        if (body.has("items") && body.get("items").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                String seller = text(item, "id");
                Shop.Choice chosen = choices.get(seller);
                if (chosen == null) {
                    continue;
                }
                String delivery = item.has("delivery") && item.get("delivery").isJsonObject()
                        ? text(item.getAsJsonObject("delivery"), "method") : null;
                String office = item.has("delivery") && item.get("delivery").isJsonObject()
                        ? text(item.getAsJsonObject("delivery"), "id") : null;
                String payment = item.has("payment") && item.get("payment").isJsonObject()
                        ? text(item.getAsJsonObject("payment"), "id") : null;
                String bonuses = item.has("payment") && item.get("payment").isJsonObject()
                        ? text(item.getAsJsonObject("payment"), "amount") : null;
                choices.put(seller, new Shop.Choice(
                        shop.deliveries.stream().anyMatch(o -> o.id().equals(delivery)) ? delivery : chosen.delivery(),
                        shop.deliveries.stream().anyMatch(o -> o.id().equals(delivery)) ? office : chosen.office(),
                        shop.payments.stream().anyMatch(o -> o.id().equals(payment)) ? payment : chosen.payment(),
                        text(item, "promo_code"),
                        bonuses == null ? 0 : Integer.parseInt(bonuses)));
            }
        }
        return choices;
    }

    private static double delivery(Shop shop, Shop.Choice choice) {
        return shop.deliveries.stream().filter(o -> o.id().equals(choice.delivery())).findFirst()
                .map(Shop.Option::price).orElse(0.0);
    }

    private static double deliveries(Shop shop, Map<String, Shop.Choice> choices) {
        return choices.values().stream().mapToDouble(c -> delivery(shop, c)).sum();
    }

    private static Map<String, List<Shop.Line>> bySeller(Shop shop, List<Shop.Line> lines) {
        Map<String, List<Shop.Line>> parts = new LinkedHashMap<>();
        lines.forEach(l -> parts.computeIfAbsent(product(shop, l).seller().id(), k -> new ArrayList<>()).add(l));
        return parts;
    }

    private static Shop.Product product(Shop shop, Shop.Line line) {
        return shop.products.get(shop.positions.get(line.positionId).product());
    }

    /** The cart as the app reads it: seller blocks, each with its items and total. */
    private static Map<String, Object> cart(Shop shop, Shop.Cart cart, Map<String, String> wishlist) {
        List<Object> groups = new ArrayList<>();
        boolean fulfill = true;
        for (List<Shop.Line> part : bySeller(shop, cart.lines).values()) {
            List<Object> items = new ArrayList<>();
            for (Shop.Line line : part) {
                items.add(item(shop, line, wishlist));
                fulfill &= line.quantity <= shop.positions.get(line.positionId).stock();
            }
            Shop.Seller seller = product(shop, part.get(0)).seller();
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("seller", Map.of("id", seller.id(), "code", seller.id(), "label", seller.label()));
            group.put("groups", List.of(Map.of("items", items, "total", totals(shop, part, 0))));
            group.put("total", totals(shop, part, 0));
            groups.add(group);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("groups", groups);
        result.put("fulfill", fulfill);
        result.put("total", totals(shop, cart.lines, 0));
        if (cart.lines.isEmpty()) {
            result.put("message", Map.of("text", "The cart is empty"));
        }
        return result;
    }

    private static Map<String, Object> item(Shop shop, Shop.Line line) {
        return item(shop, line, Map.of());
    }

    /** One cart position as a product with its entity (quantity and position, its wishlist mark). */
    private static Map<String, Object> item(Shop shop, Shop.Line line, Map<String, String> wishlist) {
        Shop.Position position = shop.positions.get(line.positionId);
        Shop.Product product = shop.products.get(position.product());
        Map<String, Object> affiliates = new LinkedHashMap<>();
        affiliates.put("cart_id", line.cartId);
        if (wishlist.containsKey(line.positionId)) {
            affiliates.put("wishlist_id", wishlist.get(line.positionId));
        }
        Map<String, Object> pos = new LinkedHashMap<>();
        pos.put("id", position.id());
        pos.put("size", Map.of("id", position.id(), "label", position.size(), "value", position.size(), "stock", position.stock()));
        pos.put("price", price(product.price(), product.oldPrice()));
        pos.put("quantity", position.stock());
        pos.put("affiliates", affiliates);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("entity_type", "product");
        item.put("type", "product");
        item.put("id", product.id());
        item.put("article", product.article());
        item.put("code", product.article());
        item.put("label", product.label());
        item.put("brand", Map.of("id", product.brand().toLowerCase(), "label", product.brand()));
        item.put("seller", Map.of("id", product.seller().id(), "code", product.seller().id(), "label", product.seller().label()));
        item.put("media", List.of(Map.of("url", product.image())));
        item.put("entity", Map.of("quantity", line.quantity, "position", pos));
        return item;
    }

    private record Totals(double sum, double saved) {
        Map<String, Object> map() {
            Map<String, Object> totals = new LinkedHashMap<>();
            totals.put("price", ShopEndpoints.price(sum, null));
            if (saved > 0) {
                totals.put("discount", ShopEndpoints.price(saved, null));
            }
            return totals;
        }
    }

    /** The lines' price with the delivery, no promo code. */
    private static Map<String, Object> totals(Shop shop, List<Shop.Line> lines, double delivery) {
        return totals(shop, lines, delivery, 0).map();
    }

    /**
     * Price of the lines plus the delivery less [promo]; the discount is what the old prices and
     * the promo code save.
     */
    private static Totals totals(Shop shop, List<Shop.Line> lines, double delivery, double promo) {
        double sum = delivery - promo;
        double discount = promo;
        for (Shop.Line line : lines) {
            Shop.Product product = product(shop, line);
            sum += product.price() * line.quantity;
            if (product.oldPrice() != null) {
                discount += (product.oldPrice() - product.price()) * line.quantity;
            }
        }
        return new Totals(sum, discount);
    }

    private static Map<String, Object> price(double value, Double oldValue) {
        Map<String, Object> price = new LinkedHashMap<>();
        price.put("value", value);
        price.put("currency", Map.of("code", "UAH", "symbol", "₴"));
        if (oldValue != null) {
            price.put("old_value", oldValue);
        }
        price.put("string_value", money(value));
        return price;
    }

    private static String money(double value) {
        return String.format(java.util.Locale.ROOT, "%.0f ₴", value);
    }

    /** The payment types of a seller's part, the chosen one marked, and the bonuses paid with its limits. */
    private static Map<String, Object> payment(Shop shop, List<Shop.Line> lines, Shop.Choice choice) {
        List<Object> types = new ArrayList<>();
        shop.payments.forEach(o -> types.add(Map.of("code", o.id(), "label", o.label(), "selected", o.id().equals(choice.payment()))));
        Map<String, Object> limits = Map.of("min", Map.of("amount", shop.bonusMin), "max", Map.of("amount", bonusMax(shop, lines)));
        Map<String, Object> bonuses = Map.of("title", "Bonuses", "description", "Pay up to " + shop.bonusShare + " % of the goods with bonuses",
                "amount", String.valueOf(choice.bonuses()), "limits", limits);
        return Map.of("title", "Payment", "types", types, "bonuses", List.of(bonuses));
    }

    private static Map<String, Object> counter(Shop.Cart cart) {
        return Map.of("counter", String.valueOf(cart.counter), "quantity", cart.quantity());
    }

    private static List<Object> options(List<Shop.Option> options) {
        List<Object> list = new ArrayList<>();
        options.forEach(o -> list.add(Map.of("id", o.id(), "label", o.label(), "price", price(o.price(), null))));
        return list;
    }

    private static Map<String, Object> contact(Shop.Recipient recipient, State.User user) {
        Map<String, Object> person = new LinkedHashMap<>();
        person.put("first_name", recipient.firstName);
        person.put("second_name", recipient.secondName);
        person.put("last_name", recipient.lastName);
        Map<String, Object> contact = new LinkedHashMap<>();
        contact.put("id", recipient.id);
        contact.put("label", String.join(" ", recipient.firstName, recipient.lastName));
        contact.put("person", person);
        contact.put("address", Map.of("text", recipient.city.name(), "city",
                Map.of("id", recipient.city.id(), "name", recipient.city.name(), "region", recipient.city.region())));
        if (user.phone != null) {
            contact.put("phones", List.of(Map.of("formatted", user.phone, "raw", State.digits(user.phone))));
        }
        if (user.email != null) {
            contact.put("emails", List.of(Map.of("raw", user.email)));
        }
        return contact;
    }

    private static boolean blank(String value) {
        return value == null || value.isBlank();
    }

    private static String text(JsonObject object, String key) {
        JsonElement e = object.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
