// Part of the backend stand-in (see Backend.java): the main screen's home feed (the personal
// flow), its blocks computed from the user of the request's token and the Shop's goods.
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
                Map.of("flow", Map.of("parts", parts(state, state.session(call.query.get("token"))))));
    }

    /**
     * A banner of the deals for the user's gender, the shop's goods as popular products and their
     * brands as new brands; the styles block only for a user who chose styles.
     */
    private static List<Object> parts(State state, State.User user) {
        String gender = user != null && user.gender != null ? user.gender : "women";
        List<Object> parts = new ArrayList<>();
        parts.add(Map.of("id", "banner", "link", Map.of("url", "https://www.storefront.example/ua/deals/shoes/" + gender)));
        List<Object> items = new ArrayList<>();
        Set<String> brands = new LinkedHashSet<>();
        for (Shop.Product product : state.shop.products.values()) {
            items.add(Map.of("id", product.id(), "article", product.article(), "label", product.label()));
            brands.add(product.brand());
        }
        parts.add(Map.of("id", "popular_products", "items", items));
        parts.add(Map.of("id", "new_brands", "brands", new ArrayList<>(brands)));
        if (user != null && !user.clothingStyles.isEmpty()) {
            parts.add(Map.of("id", "interested_styles", "styles", new ArrayList<>(user.clothingStyles)));
        }
        return parts;
    }
}
