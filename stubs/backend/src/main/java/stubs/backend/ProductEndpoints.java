// Part of the backend stand-in (see Backend.java): the product card and what a customer does on it
// (wishlist, viewed, followed brands), the stores that hold a size, reserves in them, and the
// pictures (one plain placeholder for every image). Computed from the Catalog (catalog.json, its
// cities and stores), the customer's cart (Shop) and lists (Favourites).
//
// A size's button: in stock online, it goes to the cart; out of stock online but held by stores,
// it is reserved in a store; held nowhere, it can only go to the wishlist.
package stubs.backend;

import com.google.gson.Gson;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

import static stubs.backend.ShopEndpoints.user;

final class ProductEndpoints {
    private ProductEndpoints() {
    }

    /** The cities of the catalogue's stores (catalog.json's "cities"). */
    record City(String id, String name, String region, Map<String, String> zips) {
    }

    private record Cities(List<City> cities) {
    }

    /** The stock that is the web shop's own; every other key is a store. */
    private static final String ONLINE = "online";

    static void register(Backend backend, State state) {
        Catalog catalog = state.shop.catalog;
        List<City> cities = loadCities();
        registerCard(backend, state, catalog);
        registerLists(backend, state, catalog);
        registerStores(backend, state, catalog, cities);
        // Every name under images gets the same grey 64x64 PNG, which is made once when the class
        // loads and ignores the name. A real image server would instead return the picture that
        // the name points to.
        backend.route("GET", "images/{name*}", call -> new Backend.Picture("image/png", PLACEHOLDER));
    }

    private static void registerCard(Backend backend, State state, Catalog catalog) {
        backend.route("GET", "{locale}/shopping/product/card/{id}", call -> card(state, catalog, call, product(catalog, call.path.get("id"))));
        backend.route("GET", "{locale}/shopping/product/card/base/{id}", call -> card(state, catalog, call, product(catalog, call.path.get("id"))));
        backend.route("GET", "{locale}/shopping/product/extended/{id}", call -> item(state, catalog, call, product(catalog, call.path.get("id"))));
    }

    private static void registerLists(Backend backend, State state, Catalog catalog) {
        backend.route("POST", "{locale}/viewed/product/{product_id}", call -> {
            Catalog.Product product = product(catalog, call.path.get("product_id"));
            List<String> viewed = state.favourites.of(user(state, call).id).viewed;
            viewed.remove(product.id());
            viewed.add(0, product.id());
            return Map.of();
        });
        // The answer is the size's product with its sizes' marks.
        backend.route("POST", "{locale}/wishlist/product/position/{position_id}", call -> {
            Catalog.Product product = productOf(catalog, call.path.get("position_id"));
            state.favourites.of(user(state, call).id).wishlist.putIfAbsent(call.path.get("position_id"), state.favourites.newId());
            return item(state, catalog, call, product);
        });
        backend.route("DELETE", "{locale}/wishlist/product/position/{position_id}", call -> {
            Catalog.Product product = productOf(catalog, call.path.get("position_id"));
            if (state.favourites.of(user(state, call).id).wishlist.remove(call.path.get("position_id")) == null) {
                throw new Backend.Failure(404, 4001, "This size is not in the wishlist");
            }
            return item(state, catalog, call, product);
        });
        backend.route("DELETE", "{locale}/wishlist/product/{product_id}", call -> {
            Catalog.Product product = product(catalog, call.path.get("product_id"));
            Map<String, String> wishlist = state.favourites.of(user(state, call).id).wishlist;
            product.sizes().forEach(s -> wishlist.remove(s.position()));
            return item(state, catalog, call, product);
        });
        // Follow a brand ("observable") or hide it ("unobservable"); the answer is the brand with its marks.
        backend.route("POST", "{locale}/brands/{type}/{brand_id}", call -> {
            Catalog.Brand brand = brand(catalog, call.path.get("brand_id"));
            state.favourites.of(user(state, call).id).brands(call.path.get("type")).add(brand.id());
            return brand(state, call, brand);
        });
        backend.route("DELETE", "{locale}/brands/{type}/{brand_id}", call -> {
            Catalog.Brand brand = brand(catalog, call.path.get("brand_id"));
            state.favourites.of(user(state, call).id).brands(call.path.get("type")).remove(brand.id());
            return brand(state, call, brand);
        });
    }

    private static void registerStores(Backend backend, State state, Catalog catalog, List<City> cities) {
        // Every city with a store, then the cities whose stores hold a size.
        backend.route("GET", "{locale}/stores/cities", call -> Map.of("items", cities(cities, catalog, null, state)));
        backend.route("GET", "{locale}/shopping/product/cities/{position_id}", call ->
                Map.of("items", cities(cities, catalog, size(catalog, call.path.get("position_id")), state)));
        backend.route("GET", "{locale}/shopping/product/stores/{city_id}/{position_id}", call -> {
            Catalog.Size size = size(catalog, call.path.get("position_id"));
            List<Object> stores = new ArrayList<>();
            for (Catalog.Store store : catalog.stores) {
                int quantity = inStore(state, size, store.id());
                if (store.city().equals(call.path.get("city_id")) && quantity > 0) {
                    Map<String, Object> item = store(store);
                    item.put("quantity", quantity);
                    stores.add(item);
                }
            }
            return Map.of("availability", Map.of("stores", stores));
        });
        // The stores of a city (of a brand: the stores that hold its goods).
        backend.route("GET", "{locale}/stores/{city_id}", call -> Map.of("items", stores(catalog, call.path.get("city_id"), null)));
        backend.route("GET", "{locale}/stores/{city_id}/{brand_id}", call ->
                Map.of("items", stores(catalog, call.path.get("city_id"), brand(catalog, call.path.get("brand_id")))));
        // Holds one piece of the size in the store for the customer.
        backend.route("POST", "{locale}/processing/reserve", call -> {
            State.User user = user(state, call);
            Catalog.Size size = size(catalog, call.body("position_id"));
            String storeId = call.body("store_id");
            if (catalog.stores.stream().noneMatch(s -> s.id().equals(storeId)) || inStore(state, size, storeId) < 1) {
                throw new Backend.Failure(422, 4002, "This size is not in this store");
            }
            Favourites.Reserve reserve = new Favourites.Reserve(state.favourites.newId(), user.id, size.position(), storeId);
            state.favourites.reserves.add(reserve);
            return Map.of("order_id", reserve.id());
        });
    }

    // -- answers

    /** The card: the product with its colours, looks, other goods of its kind and the banks' credit offers. */
    private static Map<String, Object> card(State state, Catalog catalog, Backend.Call call, Catalog.Product product) {
        Map<String, Object> item = item(state, catalog, call, product);
        List<Object> looks = new ArrayList<>();
        for (String top : List.of("clothing", "accessories", "shoes")) {
            List<Object> goods = new ArrayList<>();
            catalog.products.stream().filter(p -> p.gender().equals(product.gender()) && p.category().startsWith(top + "/")
                    && !p.category().equals(product.category()) && isFirstColour(catalog, p))
                    .limit(4).forEach(p -> goods.add(tile(catalog, call, p)));
            if (!goods.isEmpty()) {
                looks.add(Map.of("id", "look-" + top, "type", "look", "label", catalog.paths().get(top).title(), "items", goods));
            }
        }
        List<Object> similar = new ArrayList<>();
        catalog.products.stream().filter(p -> p.category().equals(product.category()) && p.gender().equals(product.gender())
                && !p.model().equals(product.model()) && isFirstColour(catalog, p)).limit(6).forEach(p -> similar.add(tile(catalog, call, p)));
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("item", item);
        card.put("additional_sets", List.of(Map.of("type", "looks", "label", "Complete the look", "items", looks)));
        card.put("additional_items", List.of(Map.of("id", "similar", "type", "similar", "label", "Similar goods", "items", similar)));
        card.put("item_references", references(product));
        card.put("additional_services", CreditOffers.of(call, product.price()));
        return card;
    }

    /** The product with its colours and each size's stock, state and the customer's marks (cart, wishlist). */
    private static Map<String, Object> item(State state, Catalog catalog, Backend.Call call, Catalog.Product product) {
        Map<String, Object> item = tile(catalog, call, product);
        State.User user = state.session(call.query.get("token"));
        Favourites.Lists lists = user == null ? null : state.favourites.of(user.id);
        List<Object> positions = new ArrayList<>();
        int order = 0;
        for (Catalog.Size size : product.sizes()) {
            order++;
            int online = size.stock().getOrDefault(ONLINE, 0);
            int stores = inStores(state, size);
            Map<String, Object> position = new LinkedHashMap<>();
            position.put("id", size.position());
            Map<String, Object> sizeInfo = new LinkedHashMap<>();
            sizeInfo.put("id", "size");
            sizeInfo.put("name", size.size());
            sizeInfo.put("label", size.size());
            sizeInfo.put("value", size.size());
            sizeInfo.put("stock", online + stores);
            // a size held nowhere sorts as 0: it can't be bought
            sizeInfo.put("sort_order", online + stores > 0 ? order : 0);
            position.put("size", sizeInfo);
            Map<String, Object> price = new LinkedHashMap<>();
            ((Map<?, ?>) ((Map<?, ?>) item.get("price_info")).get("price")).forEach((k, v) -> price.put((String) k, v));
            if (product.oldPrice() != null) {
                price.put("discount", Map.of("value", product.oldPrice() - product.price(),
                        "percent", (double) Math.round((product.oldPrice() - product.price()) * 100 / product.oldPrice())));
            }
            position.put("price", price);
            position.put("quantity", online > 0 ? online : stores);
            position.put("bonus", Map.of("value", 5, "amount", Math.round(product.price() * 0.05), "type", "bonus", "title", "Bonuses"));
            position.put("reservable", online == 0 && stores > 0);
            position.put("multichannel", online > 0 && stores > 0);
            if (online > 0 && stores > 0) {
                position.put("multichannel_info", Map.of("text", "Also in " + stores + " pcs. in stores"));
            }
            Map<String, Object> affiliates = new LinkedHashMap<>();
            if (lists != null && lists.wishlist.containsKey(size.position())) {
                affiliates.put("wishlist_id", lists.wishlist.get(size.position()));
            }
            if (user != null) {
                state.shop.cart(user.id).lines.stream().filter(l -> l.positionId.equals(size.position())).findFirst()
                        .ifPresent(l -> affiliates.put("cart_id", l.cartId));
            }
            position.put("affiliates", affiliates);
            positions.add(position);
        }
        item.put("positions", positions);
        List<Object> varieties = new ArrayList<>();
        for (Catalog.Product other : catalog.colors(product)) {
            varieties.add(Map.of("item", tile(catalog, call, other), "colors", List.of(color(other.color()))));
        }
        item.put("varieties", varieties);
        Catalog.Brand brand = catalog.brand(product.brand());
        item.put("brand", brand(state, call, brand));
        item.put("description", Map.of("title", "Description", "text", product.label() + " by " + brand.name() + ", in " + product.color().label().toLowerCase() + "."));
        item.put("specifications", List.of(
                Map.of("title", "Colour", "description", product.color().label()),
                Map.of("title", "Article", "description", product.article()),
                Map.of("title", "Category", "description", catalog.paths().get(product.category()).title())));
        item.put("references", references(product));
        if (product.added().compareTo("2026-10-01") >= 0) {
            item.put("badges", List.of(Map.of("id", "new", "label", Map.of("text", "New"))));
        }
        return item;
    }

    /** The product as a tile reads it (the catalogue's form), its pictures served here. */
    static Map<String, Object> tile(Catalog catalog, Backend.Call call, Catalog.Product product) {
        Map<String, Object> item = CatalogEndpoints.product(catalog, product);
        item.put("media", List.of(Map.of("url", image(call, product.image()))));
        return item;
    }

    /** A picture's address on this backend (every picture is the placeholder). */
    static String image(Backend.Call call, String url) {
        return "http://" + call.headers.get("host") + Backend.API_ROOT + "images/" + url.substring(url.lastIndexOf('/') + 1);
    }

    /** Whether the product is its model's first colour (a look shows each model once). */
    private static boolean isFirstColour(Catalog catalog, Catalog.Product product) {
        return catalog.products.stream().filter(p -> p.model().equals(product.model())).findFirst().orElseThrow() == product;
    }

    private static Map<String, Object> references(Catalog.Product product) {
        return Map.of("size_table", Map.of("code", product.category().replace('/', '-')));
    }

    private static Map<String, Object> brand(State state, Backend.Call call, Catalog.Brand brand) {
        State.User user = state.session(call.query.get("token"));
        Map<String, Object> affiliates = new LinkedHashMap<>();
        if (user != null) {
            for (String type : List.of("observable", "unobservable")) {
                if (state.favourites.of(user.id).brands(type).contains(brand.id())) {
                    affiliates.put(type + "_id", brand.id());
                }
            }
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", brand.id());
        item.put("label", brand.name());
        item.put("media", Map.of("image", Map.of("url", image(call, brand.id() + ".png"))));
        item.put("affiliates", affiliates);
        return item;
    }

    private static Map<String, Object> color(Catalog.Color color) {
        return Map.of("id", color.id(), "label", color.label(), "value", color.value());
    }

    private static List<Object> cities(List<City> cities, Catalog catalog, Catalog.Size size, State state) {
        List<Object> items = new ArrayList<>();
        for (City city : cities) {
            if (catalog.stores.stream().anyMatch(s -> s.city().equals(city.id()) && (size == null || inStore(state, size, s.id()) > 0))) {
                items.add(Map.of("id", city.id(), "name", city.name(), "region", city.region(), "zips", city.zips()));
            }
        }
        return items;
    }

    private static List<Object> stores(Catalog catalog, String cityId, Catalog.Brand brand) {
        List<Object> items = new ArrayList<>();
        for (Catalog.Store store : catalog.stores) {
            if (store.city().equals(cityId) && (brand == null || catalog.products.stream().anyMatch(p -> p.brand().equals(brand.id())
                    && p.sizes().stream().anyMatch(s -> s.stock().getOrDefault(store.id(), 0) > 0)))) {
                items.add(store(store));
            }
        }
        return items;
    }

    private static Map<String, Object> store(Catalog.Store store) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", store.id());
        item.put("name", store.name());
        item.put("address", store.address());
        item.put("schedule", store.schedule());
        return item;
    }

    /** The pieces of a size a store has, less those reserved there. */
    private static int inStore(State state, Catalog.Size size, String storeId) {
        return size.stock().getOrDefault(storeId, 0) - state.favourites.reserved(size.position(), storeId);
    }

    private static int inStores(State state, Catalog.Size size) {
        return size.stock().keySet().stream().filter(k -> !k.equals(ONLINE)).mapToInt(k -> inStore(state, size, k)).sum();
    }

    // -- lookups

    private static Catalog.Product product(Catalog catalog, String id) {
        Catalog.Product product = catalog.product(id);
        if (product == null) {
            throw new Backend.Failure(404, 3001, "No such product");
        }
        return product;
    }

    private static Catalog.Size size(Catalog catalog, String positionId) {
        return catalog.products.stream().flatMap(p -> p.sizes().stream()).filter(s -> s.position().equals(positionId)).findFirst()
                .orElseThrow(() -> new Backend.Failure(404, 2001, "No such position"));
    }

    private static Catalog.Product productOf(Catalog catalog, String positionId) {
        Catalog.Size size = size(catalog, positionId);
        return catalog.products.stream().filter(p -> p.sizes().contains(size)).findFirst().orElseThrow();
    }

    private static Catalog.Brand brand(Catalog catalog, String id) {
        Catalog.Brand brand = catalog.brand(id);
        if (brand == null) {
            throw new Backend.Failure(404, 404, "No such brand");
        }
        return brand;
    }

    private static List<City> loadCities() {
        try (InputStreamReader in = new InputStreamReader(Catalog.class.getResourceAsStream("catalog.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, Cities.class).cities();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The picture served for every image: a plain grey square. */
    private static final byte[] PLACEHOLDER = placeholder();

    private static byte[] placeholder() {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, 0xd8d8d8);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
