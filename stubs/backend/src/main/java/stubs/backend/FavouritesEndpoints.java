// Part of the backend stand-in (see Backend.java): the favourites tab's lists, read from what each
// customer keeps (Favourites: the wished sizes, the viewed products and the brands of each list,
// filled by the product card and the listing through ProductEndpoints) and the Catalog: the wishlist
// by type ("available": a wished size is in stock; "unavailable": every wished size is sold out),
// the viewed products, the brands followed ("observable") or hidden ("unobservable"), the tab's
// categories (its sections, then the categories chosen on the interests screen) and the clears.
package stubs.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubs.backend.ShopEndpoints.user;

final class FavouritesEndpoints {
    private FavouritesEndpoints() {
    }

    static void register(Backend backend, State state) {
        Catalog catalog = state.shop.catalog;
        backend.route("GET", "{locale}/wishlist/products/{type}", call ->
                page(catalog, call, wished(state, lists(state, call), call.path.get("type"))));
        backend.route("DELETE", "{locale}/wishlist/products/clear", call -> {
            lists(state, call).wishlist.clear();
            return page(catalog, call, List.of());
        });
        backend.route("DELETE", "{locale}/wishlist/products/unavailable/clear", call -> {
            Favourites.Lists lists = lists(state, call);
            for (Catalog.Product product : wished(state, lists, "unavailable")) {
                product.sizes().forEach(s -> lists.wishlist.remove(s.position()));
            }
            return page(catalog, call, wished(state, lists, "available"));
        });
        backend.route("GET", "{locale}/viewed/products", call -> page(catalog, call, viewed(catalog, lists(state, call))));
        backend.route("DELETE", "{locale}/viewed/products/clear", call -> {
            lists(state, call).viewed.clear();
            return page(catalog, call, List.of());
        });
        backend.route("GET", "{locale}/brands/{type}", call -> brands(catalog, call, lists(state, call).brands(call.path.get("type"))));
        backend.route("DELETE", "{locale}/brands/{type}/clear", call -> {
            Set<String> brands = lists(state, call).brands(call.path.get("type"));
            brands.clear();
            return brands(catalog, call, brands);
        });
        backend.route("GET", "{locale}/user/interests/categories", call -> {
            State.User user = user(state, call);
            Favourites.Lists lists = state.favourites.of(user.id);
            List<Object> items = new ArrayList<>();
            items.add(category(call, "wishlist", "Wishlist", count(wished(state, lists, "available").size()
                    + wished(state, lists, "unavailable").size(), "product")));
            items.add(category(call, "viewed", "Viewed", count(viewed(catalog, lists).size(), "product")));
            items.add(category(call, "brands", "Brands", count(lists.brands("observable").size(), "brand") + " followed"));
            for (String id : user.genderCategories) {
                items.add(category(call, id, state.genderCategories.get(id), "Your interest"));
            }
            return Map.of("items", items);
        });
    }

    /** The products of the wished sizes of a type, in the order they were first wished. */
    private static List<Catalog.Product> wished(State state, Favourites.Lists lists, String type) {
        Catalog catalog = state.shop.catalog;
        Set<Catalog.Product> products = new LinkedHashSet<>();
        for (String position : lists.wishlist.keySet()) {
            catalog.products.stream().filter(p -> p.sizes().stream().anyMatch(s -> s.position().equals(position)))
                    .findFirst().ifPresent(products::add);
        }
        List<Catalog.Product> found = new ArrayList<>();
        for (Catalog.Product product : products) {
            boolean available = product.sizes().stream().anyMatch(s -> lists.wishlist.containsKey(s.position()) && inStock(state, s));
            if (available == type.equals("available")) {
                found.add(product);
            }
        }
        return found;
    }

    private static boolean inStock(State state, Catalog.Size size) {
        long reserved = state.favourites.reserves.stream().filter(r -> r.positionId().equals(size.position())).count();
        return size.total() - reserved > 0;
    }

    /** The viewed products, the last viewed first. */
    private static List<Catalog.Product> viewed(Catalog catalog, Favourites.Lists lists) {
        List<Catalog.Product> found = new ArrayList<>();
        lists.viewed.forEach(id -> found.add(catalog.product(id)));
        return found;
    }

    /** One page of products, each with its picture at the stand-in. */
    private static Map<String, Object> page(Catalog catalog, Backend.Call call, List<Catalog.Product> found) {
        return CatalogEndpoints.page(found, call.query, p -> {
            Map<String, Object> item = CatalogEndpoints.product(catalog, p);
            item.put("media", List.of(Map.of("url", ProductEndpoints.image(call, p.image()))));
            return item;
        });
    }

    private static Map<String, Object> brands(Catalog catalog, Backend.Call call, Set<String> ids) {
        List<Object> items = new ArrayList<>();
        for (String id : ids) {
            Catalog.Brand brand = catalog.brand(id);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", brand.id());
            item.put("label", brand.name());
            item.put("media", Map.of("image", Map.of("url", ProductEndpoints.image(call, brand.id() + ".png"))));
            items.add(item);
        }
        return Map.of("items", items);
    }

    private static Map<String, Object> category(Backend.Call call, String id, String name, String description) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", id);
        item.put("name", name);
        item.put("description", description);
        item.put("image", Map.of("preview", Map.of("url", ProductEndpoints.image(call, id + ".png"))));
        return item;
    }

    private static String count(int n, String noun) {
        return n + " " + noun + (n == 1 ? "" : "s");
    }

    private static Favourites.Lists lists(State state, Backend.Call call) {
        return state.favourites.of(user(state, call).id);
    }
}
