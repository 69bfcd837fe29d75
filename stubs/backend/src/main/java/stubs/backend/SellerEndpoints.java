// Part of the backend stand-in (see Backend.java): the marketplace sellers of the catalogue
// (catalog.json): a seller's page (its rating computed from its reviews, its goods and legal rows),
// the list of the partner sellers and a seller's reviews, paged and filtered by their rating. The
// reviews are a few made up per seller here and the ones customers added from their orders
// (State.reviews, written by ProfileEndpoints), newest first. The seller's catalogue by gender
// (Endpoints.registerSellers) reads State.sellers, which sellers(...) computes from the goods.
package stubs.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class SellerEndpoints {
    private SellerEndpoints() {
    }

    /** How many made-up reviews each seller has (a seller not named here has none). */
    private static final Map<String, Integer> MADE_UP = Map.of("partner-7", 60);
    private static final List<String> AUTHORS = List.of("Olena", "Taras", "Iryna", "Andrii", "Mariia", "Bohdan");
    private static final int[] SCORES = {5, 4, 5, 3, 5, 4, 2, 5, 4, 1};
    private static final List<String> MESSAGES = List.of("Quick delivery, well packed", "As described",
            "The size ran small", "Answered my questions at once", "Took a week to arrive");

    static void register(Backend backend, State state) {
        Catalog catalog = state.shop.catalog;
        // The marketplace's partner sellers, each with its rating.
        backend.route("GET", "{locale}/sellers", call -> {
            List<Object> items = new ArrayList<>();
            for (Catalog.Seller seller : catalog.sellers) {
                if ("partner".equals(seller.type())) {
                    items.add(seller(catalog, state, seller, false));
                }
            }
            return Map.of("items", items);
        });
        // A seller's page, by its code (or id).
        backend.route("GET", "{locale}/sellers/{seller}", call -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("seller", seller(catalog, state, known(catalog, call.path.get("seller")), true));
            answer.put("category", null);
            return answer;
        });
        // One page of a seller's reviews; "rating" keeps those of that many stars.
        backend.route("GET", "{locale}/sellers/{seller_id}/reviews", call -> {
            Catalog.Seller seller = known(catalog, call.path.get("seller_id"));
            String rating = call.query.get("rating");
            List<ProfileEndpoints.Review> found = new ArrayList<>();
            for (ProfileEndpoints.Review review : reviews(state, seller.id())) {
                if (rating == null || rating.isBlank() || String.valueOf(Math.round(score(review))).equals(rating)) {
                    found.add(review);
                }
            }
            int page = Math.max(1, number(call.query.get("page"), 1));
            int limit = Math.max(1, number(call.query.get("limit"), 50));
            int lastPage = Math.max(1, (found.size() + limit - 1) / limit);
            List<Object> items = new ArrayList<>();
            for (ProfileEndpoints.Review review : found.subList(Math.min(found.size(), (page - 1) * limit),
                    Math.min(found.size(), page * limit))) {
                items.add(review(state, review));
            }
            Map<String, Object> pagination = new LinkedHashMap<>();
            pagination.put("prev_page", page > 1 ? page - 1 : null);
            pagination.put("next_page", page < lastPage ? page + 1 : null);
            pagination.put("last_page", lastPage);
            List<Object> options = new ArrayList<>();
            options.add(option("", "All", rating == null || rating.isBlank()));
            for (int stars = 5; stars >= 1; stars--) {
                options.add(option(String.valueOf(stars), stars + " ★", String.valueOf(stars).equals(rating)));
            }
            List<Object> sortings = List.of(Map.of("id", "rating", "label", seller.label() + ": reviews", "items", options));
            return Map.of("reviews", items, "pagination", pagination, "sortings", sortings);
        });
    }

    /** The sellers with the goods they offer (gender, top category, subcategory), from the catalogue. */
    static List<State.Seller> sellers(Catalog catalog) {
        List<State.Seller> sellers = new ArrayList<>();
        for (Catalog.Seller seller : catalog.sellers) {
            List<State.SellerItem> items = new ArrayList<>();
            for (Catalog.Product p : catalog.products) {
                String[] path = p.category().split("/");
                State.SellerItem item = new State.SellerItem(p.gender(), path[0], path[path.length - 1],
                        catalog.paths().get(p.category()).title());
                if (p.seller().equals(seller.id()) && !items.contains(item)) {
                    items.add(item);
                }
            }
            sellers.add(new State.Seller(seller.id(), seller.code(), seller.label(), items));
        }
        return sellers;
    }

    private static Catalog.Seller known(Catalog catalog, String codeOrId) {
        return catalog.sellers.stream().filter(s -> s.code().equals(codeOrId) || s.id().equals(codeOrId)).findFirst()
                .orElseThrow(() -> new Backend.Failure(404, 404, "Seller not found"));
    }

    /** The seller's reviews, newest first: the customers' (from their orders), then the made-up ones. */
    private static List<ProfileEndpoints.Review> reviews(State state, String sellerId) {
        List<ProfileEndpoints.Review> reviews = new ArrayList<>(state.reviews.of(sellerId));
        java.util.Collections.reverse(reviews);
        for (int i = 0; i < MADE_UP.getOrDefault(sellerId, 0); i++) {
            reviews.add(new ProfileEndpoints.Review(sellerId, "made-up-" + (i + 1), null, null,
                    Map.of("seller", String.valueOf(SCORES[i % SCORES.length])), MESSAGES.get(i % MESSAGES.size())));
        }
        return reviews;
    }

    /** A review's score: the mean of its ratings. */
    private static double score(ProfileEndpoints.Review review) {
        return review.ratings().values().stream().mapToDouble(v -> number(v, 0)).average().orElse(0);
    }

    private static Map<String, Object> review(State state, ProfileEndpoints.Review review) {
        State.User user = review.userId() == null ? null : state.users.get(review.userId());
        String author = user == null ? AUTHORS.get(Integer.parseInt(review.orderId().replaceAll("\\D", "")) % AUTHORS.size())
                : user.firstName != null ? user.firstName : "Customer";
        double min = review.ratings().values().stream().mapToDouble(v -> number(v, 0)).min().orElse(0);
        double max = review.ratings().values().stream().mapToDouble(v -> number(v, 0)).max().orElse(0);
        return Map.of("title", author, "description", Map.of("text", review.message() == null ? "" : review.message()),
                "rating", Map.of("min", min, "max", max, "avg", score(review)));
    }

    /** A seller as the app reads it; [full] adds its description, rating rows, about and legal rows. */
    private static Map<String, Object> seller(Catalog catalog, State state, Catalog.Seller seller, boolean full) {
        List<ProfileEndpoints.Review> reviews = reviews(state, seller.id());
        double average = reviews.stream().mapToDouble(SellerEndpoints::score).average().orElse(0);
        double rating = Math.round(average * 10) / 10.0;
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("id", seller.id());
        answer.put("code", seller.code());
        answer.put("label", seller.label());
        answer.put("affiliates", Map.of("rating", rating));
        if (!full) {
            return answer;
        }
        List<Catalog.Product> goods = catalog.products.stream().filter(p -> p.seller().equals(seller.id())).toList();
        List<String> categories = new ArrayList<>();
        goods.forEach(p -> {
            String title = catalog.paths().get(p.category().split("/")[0]).title();
            if (!categories.contains(title)) {
                categories.add(title);
            }
        });
        answer.put("description", Map.of("title", "About " + seller.label(),
                "text", seller.label() + " sells " + String.join(", ", categories).toLowerCase(Locale.ROOT) + " on the marketplace."));
        List<Object> rows = List.of(detail("average", "Average rating", String.valueOf(rating)),
                detail("count", "Reviews", String.valueOf(reviews.size())));
        answer.put("rating", Map.of("periods", List.of(Map.of("id", "all", "label", "All time", "ratings", rows))));
        answer.put("about", List.of(detail("goods", "Goods", String.valueOf(goods.size())),
                detail("categories", "Categories", String.join(", ", categories))));
        answer.put("legal", List.of(detail("company", "Company", seller.label() + " LLC"),
                detail("registry", "Registry code", String.valueOf(40000000 + Math.abs(seller.id().hashCode()) % 1000000))));
        return answer;
    }

    private static Map<String, Object> detail(String id, String label, String value) {
        return Map.of("id", id, "label", label, "value", value);
    }

    private static Map<String, Object> option(String value, String label, boolean selected) {
        return Map.of("value", value, "label", label, "selected", selected);
    }

    private static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static double number(String s, double otherwise) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }
}
