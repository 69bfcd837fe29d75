// Part of the backend stand-in (see Backend.java): the main screen's home feed (the personal
// flow), its blocks computed from the user of the request's token and the Catalog's goods.
package stubs.backend;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class MainScreenEndpoints {
    private MainScreenEndpoints() {
    }

    static void register(Backend backend, State state) {
        backend.route("GET", "{locale}/personal/flow", call ->
                Map.of("flow", Map.of("parts", parts(state, call, state.session(call.query.get("token"))))));
    }

    /**
     * A banner of the sale (a deal of the catalogue) for the user's gender, the goods as popular
     * products (as listing tiles) and their brands as new brands; the styles block (their names)
     * only for a user who chose styles.
     */
    private static List<Object> parts(State state, Backend.Call call, State.User user) {
        Catalog catalog = state.shop.catalog;
        String gender = user != null && user.gender != null ? user.gender : "women";
        Catalog.Deal deal = catalog.deals.stream().filter(d -> d.gender().equals(gender)).findFirst().orElseThrow();
        List<Object> parts = new ArrayList<>();
        parts.add(Map.of("id", "banner", "label", deal.label(),
                "media", Map.of("image", Map.of("url", ProductEndpoints.image(call, deal.id() + ".png"))),
                "link", Map.of("url", "https://www.storefront.example/ua/deals/" + deal.id())));
        List<Object> items = new ArrayList<>();
        Set<Catalog.Brand> brands = new LinkedHashSet<>();
        for (Catalog.Product product : catalog.products) {
            items.add(ProductEndpoints.tile(catalog, call, product));
            brands.add(catalog.brand(product.brand()));
        }
        parts.add(Map.of("id", "popular_products", "items", items, "link", Map.of("url", "https://www.storefront.example/ua/popular")));
        parts.add(Map.of("id", "new_brands", "brands", brands.stream().map(CatalogEndpoints::brand).toList()));
        if (user != null && !user.clothingStyles.isEmpty()) {
            parts.add(Map.of("id", "interested_styles", "styles", user.clothingStyles.stream().map(state.clothingStyles::get).toList()));
        }
        return parts;
    }
}
