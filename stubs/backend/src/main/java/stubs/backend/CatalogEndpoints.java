// Part of the backend stand-in (see Backend.java): the catalogue's endpoints (categories by gender,
// brands, listings with their filters, sort orders and pages, search with its suggestions, a
// product found by its article), all computed from the Catalog (catalog.json).
//
// A listing's path is "<category>/<gender>/<subcategory>" as the app's filter screens build it
// (any part may be empty); the section before "products" narrows it further: "brands/<brand>" to
// the brand, "deals/<deal>" to the deal's goods, "purchased" to what the customer ordered, "search"
// to the "query" param.
package stubs.backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Turns the Catalog held in the shared State into maps and lists for the catalogue routes, which
 * register adds to the Backend once at start. The listing routes go through select, which builds
 * one product predicate from the path's parts, the section's own variable, the search text and the
 * filter params, then sorts. page then slices the result, and product renders each tile. filters
 * re-runs select without the filter params to compute each facet's options, and category screens
 * go through categoryTree, which keeps only the children holding a matching product. Backend tries
 * routes in the order added, so the registration order decides which template takes an ambiguous
 * path.
 */
final class CatalogEndpoints {
    private CatalogEndpoints() {
    }

    /** The sort orders, by the value the app sends under "sort"; the first is the default. */
    private static final Map<String, String> SORTS = new LinkedHashMap<>();

    static {
        SORTS.put("popular", "Popular");
        SORTS.put("new", "New");
        SORTS.put("price_asc", "Cheaper first");
        SORTS.put("price_desc", "Dearer first");
    }

    /** The filters a listing offers, by their param names. */
    private static final List<String> FILTERS = List.of("brand", "size", "color", "price");

    static void register(Backend backend, State state) {
        // The catalogue is read once here, and every handler below closes over this one object.
        Catalog catalog = state.shop.catalog;
        // the listings first: a one-part path would else be taken for a category and gender
        for (String section : List.of("shopping", "catalog", "purchased", "search", "brands/{brand}", "deals/{deal}", "sellers/{seller}")) {
            // Each section becomes a listing root, e.g. "{locale}/brands/{brand}/".
            // registerListing takes its second segment ("brands") as the name that select checks
            // for "purchased" and "search".
            registerListing(backend, state, catalog, "{locale}/" + section + "/");
        }
        registerCategories(backend, state, catalog);
        registerSearch(backend, catalog);
    }

    private static void registerCategories(Backend backend, State state, Catalog catalog) {
        // The catalogue tab's top categories, one entry per gender that has goods in it.
        backend.route("GET", "{locale}/shopping/categories", call -> {
            List<Object> items = new ArrayList<>();
            for (Catalog.Gender gender : catalog.genders) {
                for (Catalog.Category category : catalog.categories) {
                    // The list is ordered by gender first. With genders men and women and a top
                    // category "shoes" holding goods for both, "shoes" appears once under men and
                    // once under women, each with the url "shopping/shoes".
                    if (catalog.genders(category).contains(gender.id())) {
                        Map<String, Object> item = category(category.id(), category.title(), null);
                        item.put("gender", gender.id());
                        item.put("url", "shopping/" + category.id());
                        items.add(item);
                    }
                }
            }
            return Map.of("items", items);
        });
        // One pair of routes is added per category path, built from the tree at start, so each
        // category's templates match only its literal path. paths() lists parents before children,
        // so a parent's routes are tried first.
        for (Map.Entry<String, Catalog.Category> entry : catalog.paths().entrySet()) {
            String path = entry.getKey();
            Catalog.Category category = entry.getValue();
            // The genders of a category: the tabs of its screen.
            backend.route("GET", "{locale}/shopping/" + path + "/catalog/categories", call -> {
                List<Object> items = new ArrayList<>();
                // genders() gives the category's own genders first, then any new ones found in its
                // children, depth first.
                catalog.genders(category).forEach(g -> items.add(gender(catalog, g)));
                return Map.of("items", items);
            });
            // The categories under it that hold goods for the gender.
            backend.route("GET", "{locale}/shopping/" + path + "/{gender}", call ->
                    categoryTree(catalog, category, call.path.get("gender"), p -> true));
        }
        // The genders of what the customer ordered: the tabs of "My purchases" (before the
        // template below, which would take "catalog/categories" for a category and a gender).
        backend.route("GET", "{locale}/purchased/catalog/categories", call -> {
            List<Object> items = new ArrayList<>();
            // distinct keeps the order in which the genders first show up among the ordered
            // products.
            purchased(state, call).stream().map(Catalog.Product::gender).distinct().forEach(g -> items.add(gender(catalog, g)));
            return Map.of("items", items);
        });
        // The top categories of what the customer ordered for a gender.
        backend.route("GET", "{locale}/purchased/{category}/{gender}", call -> {
            List<Catalog.Product> bought = purchased(state, call);
            List<Object> items = new ArrayList<>();
            for (Catalog.Category category : catalog.categories) {
                // A product counts only when it is filed under a subcategory, since the test wants
                // the top id followed by a slash. A product in "shoes/sneakers" counts for
                // "shoes"; one filed as plain "shoes" does not.
                if (bought.stream().anyMatch(p -> p.gender().equals(call.path.get("gender")) && p.category().startsWith(category.id() + "/"))) {
                    items.add(Map.of("id", category.id(), "label", category.title()));
                }
            }
            return Map.of("items", items);
        });
        // A null gender lists every brand, sorted by name.
        backend.route("GET", "{locale}/brands", call -> Map.of("items", brands(catalog, null)));
        // A brand's page: the brand and one node per gender with the brand's categories for it.
        backend.route("GET", "{locale}/brands/{brand}/categories", call -> {
            // An unknown brand id throws a 404 Failure before any list is built.
            Catalog.Brand brand = brand(catalog, call.path.get("brand"));
            List<Object> genders = new ArrayList<>();
            for (Catalog.Gender gender : catalog.genders) {
                List<Object> children = new ArrayList<>();
                for (Catalog.Category category : catalog.categories) {
                    // As above, only products under a subcategory of the top category count.
                    if (catalog.products.stream().anyMatch(p -> p.brand().equals(brand.id()) && p.gender().equals(gender.id())
                            && p.category().startsWith(category.id() + "/"))) {
                        children.add(category(category.id(), category.title(), null));
                    }
                }
                // A gender with none of the brand's goods gets no node at all.
                if (!children.isEmpty()) {
                    Map<String, Object> node = category(gender.id(), gender.label(), children);
                    node.put("gender", gender.id());
                    genders.add(node);
                }
            }
            // The gender nodes hang under a made-up root whose id is "root" and whose title is the
            // brand's name.
            return Map.of("brand", brand(brand), "root_category", category("root", brand.name(), genders));
        });
        // An unknown category path gives null here, and categoryTree turns that into a 404.
        backend.route("GET", "{locale}/brands/{brand}/{category}/{gender}", call ->
                categoryTree(catalog, catalog.paths().get(call.path.get("category")), call.path.get("gender"),
                        p -> p.brand().equals(call.path.get("brand"))));
        // A deal's screen: its genders (its tabs), then per gender the categories (the top ones
        // for an empty category) that hold the deal's goods, as its listing selects them.
        backend.route("GET", "{locale}/deals/{deal}/catalog/categories", call -> {
            Catalog.Deal deal = deal(catalog, call.path.get("deal"));
            // A deal holds goods of one gender only (Deal.holds tests it), so its tabs are that
            // single gender.
            return Map.of("deal", Map.of("id", deal.id(), "label", deal.label()),
                    "category", Map.of("genders", List.of(gender(catalog, deal.gender()))));
        });
        // {category*} is greedy and leaves only the last segment to {gender}.
        // "d1/shoes/sneakers/men" gives category "shoes/sneakers", and "d1//men" gives an empty
        // category. The catalog/categories route above is added first, so it wins over this one,
        // which would read that path as category "catalog" and gender "categories".
        backend.route("GET", "{locale}/deals/{deal}/{category*}/{gender}", call -> {
            Catalog.Deal deal = deal(catalog, call.path.get("deal"));
            String path = call.path.get("category");
            // For an empty path, a root with id "" is made up whose children are the catalogue's
            // own top categories. pathOf finds those by identity, so the tree lists the top
            // categories that hold the deal's goods.
            Catalog.Category category = path.isEmpty() ? new Catalog.Category("", "", null, catalog.categories) : catalog.paths().get(path);
            String gender = call.path.get("gender");
            Map<String, Object> tree = categoryTree(catalog, category, gender, deal::holds);
            return Map.of("deal", Map.of("id", deal.id(), "label", deal.label()),
                    "category", Map.of("items", List.of(Map.of("gender", gender, "items", tree.get("children")))));
        });
    }

    private static void registerListing(Backend backend, State state, Catalog catalog, String section) {
        // The section's second segment names it: "{locale}/deals/{deal}/" gives "deals", and
        // "{locale}/purchased/" gives "purchased".
        String root = section.split("/")[1];
        // the longer templates first: "filters/{path*}" would take theirs
        backend.route("GET", section + "filters/products/quantity/{path*}", call ->
                Map.of("quantity", select(state, catalog, call, root, true).size()));
        // The listing's categories: its top category with its genders and their subcategories.
        backend.route("GET", section + "filters/categories/{path*}", call -> {
            // Only the path's first segment picks the top category, so "shoes/men/sneakers" gives
            // "shoes". An empty path gives "", which no category has, hence the 404.
            String top = call.path.get("path").split("/")[0];
            Catalog.Category category = catalog.paths().get(top);
            if (category == null) {
                throw new Backend.Failure(404, 404, "No such category");
            }
            List<Object> genders = new ArrayList<>();
            for (String gender : catalog.genders(category)) {
                Map<String, Object> node = categoryTree(catalog, category, gender, p -> true);
                // The node's own id and title are replaced with the gender's, so each child of the
                // top category is a gender holding its subcategories.
                node.put("id", gender);
                node.put("title", gender(catalog, gender).get("label"));
                genders.add(node);
            }
            return category(category.id(), category.title(), genders);
        });
        backend.route("GET", section + "filters/{path*}", call -> filters(state, catalog, call, root));
        backend.route("GET", section + "products/{path*}", call -> {
            List<Catalog.Product> found = select(state, catalog, call, root, true);
            // The page is cut after filtering and sorting, so "page" and "limit" apply to the
            // final order.
            return page(catalog, found, call.query);
        });
    }

    private static void registerSearch(Backend backend, Catalog catalog) {
        backend.route("GET", "{locale}/search/catalog/{gender}", call -> {
            String gender = call.path.get("gender");
            // The results are copied into an ArrayList because toList() gives an unmodifiable
            // list, and sort() sorts in place.
            List<Catalog.Product> found = new ArrayList<>(catalog.products.stream()
                    .filter(p -> p.gender().equals(gender) && matches(catalog, p, call.query.get("query"))).toList());
            // No filter params apply here. An absent or blank query matches every product of the
            // gender.
            return page(catalog, sort(found, call.query.get("sort")), call.query);
        });
        // The queries that the typed text starts a word of: product names, brands and categories.
        backend.route("GET", "{locale}/search/catalog/{gender}/suggest", call -> {
            // A blank typed text yields no suggestions, because the filter below then drops every
            // name.
            String typed = call.query.getOrDefault("query", "").trim().toLowerCase(Locale.ROOT);
            Set<String> names = new LinkedHashSet<>();
            for (Catalog.Product p : catalog.products) {
                if (p.gender().equals(call.path.get("gender"))) {
                    names.add(p.label());
                    names.add(catalog.brand(p.brand()).name());
                    // Names come from the gender's products only. The LinkedHashSet drops repeats,
                    // such as a brand shared by many products.
                    names.add(catalog.paths().get(p.category()).title());
                }
            }
            List<Object> items = new ArrayList<>();
            // Names are sorted as written, before lowercasing, so capitalised names come first,
            // and only then are they cut to ten. startsWord accepts a match at the start of a name
            // or after a space: "air max" matches "max" but not "ax".
            names.stream().filter(n -> !typed.isEmpty() && startsWord(n.toLowerCase(Locale.ROOT), typed))
                    .sorted().limit(10).forEach(n -> items.add(Map.of("query", n.toLowerCase(Locale.ROOT))));
            return Map.of("items", items);
        });
        // The brands the search screen offers for a gender before anything is typed.
        backend.route("GET", "{locale}/search/dummy/{gender}", call -> Map.of("items", brands(catalog, call.path.get("gender"))));
        // A scanned code's article (a link's "article" param) opens its product.
        backend.route("GET", "{locale}/shopping/product/card/article", call -> {
            String article = call.query.getOrDefault("article", "");
            // Articles are compared ignoring case. No match answers 404 with the app-level code
            // 3001.
            Catalog.Product product = catalog.products.stream().filter(p -> p.article().equalsIgnoreCase(article)).findFirst()
                    .orElseThrow(() -> new Backend.Failure(404, 3001, "No product with the article " + article));
            return card(catalog, product);
        });
    }

    /** The products of a listing request: its section, path and (when [filtered]) its filter params, sorted. */
    private static List<Catalog.Product> select(State state, Catalog catalog, Backend.Call call, String root, boolean filtered) {
        // Empty parts and "catalog" are skipped, and a part equal to a gender id sets the gender
        // (a later one wins). The rest join in order, so "shoes/men/sneakers" gives gender "men"
        // and category "shoes/sneakers".
        List<String> parts = new ArrayList<>();
        String gender = null;
        for (String part : call.path.get("path").split("/")) {
            if (part.isEmpty() || part.equals("catalog")) {
                continue;
            }
            if (catalog.genders.stream().anyMatch(g -> g.id().equals(part))) {
                gender = part;
            } else {
                parts.add(part);
            }
        }
        String category = String.join("/", parts);
        String g = gender;
        // A product is in when its category is the chosen one or lies under it. An empty category
        // or an absent gender leaves that test open.
        Predicate<Catalog.Product> in = p -> (g == null || p.gender().equals(g))
                && (category.isEmpty() || p.category().equals(category) || p.category().startsWith(category + "/"));
        // These path variables exist only in the brands, sellers and deals sections. Elsewhere
        // they are null and add no test.
        String brand = call.path.get("brand");
        if (brand != null) {
            in = in.and(p -> p.brand().equals(brand));
        }
        String seller = call.path.get("seller");
        if (seller != null) {
            in = in.and(p -> p.seller().equals(seller));
        }
        // An unknown deal id throws a 404 Failure here, while the predicate is being built.
        if (call.path.get("deal") != null) {
            in = in.and(deal(catalog, call.path.get("deal"))::holds);
        }
        List<Catalog.Product> base = new ArrayList<>(catalog.products);
        // In "My purchases" the base is the customer's ordered products instead of the whole
        // catalogue. An absent or unknown token leaves the base empty.
        if (root.equals("purchased")) {
            base = purchased(state, call);
        }
        // The search text narrows any section that sends a "query" param, not only the search
        // section.
        if (root.equals("search") || call.query.containsKey("query")) {
            String query = call.query.get("query");
            in = in.and(p -> matches(catalog, p, query));
        }
        List<Catalog.Product> found = new ArrayList<>(base.stream().filter(in).toList());
        if (filtered) {
            // Each filter param removes the products that fail it. filters() calls select with
            // filtered set to false and applies the filters one facet at a time itself.
            for (String name : FILTERS) {
                found.removeIf(p -> !passes(catalog, p, name, call.query.get(name)));
            }
        }
        return sort(found, call.query.get("sort"));
    }

    /** Whether the product passes filter [name] set to [value] (comma-separated; none set passes). */
    private static boolean passes(Catalog catalog, Catalog.Product p, String name, String value) {
        // An unset or blank filter lets every product pass, and so does a filter name not handled
        // below.
        if (value == null || value.isBlank()) {
            return true;
        }
        List<String> values = List.of(value.split(","));
        return switch (name) {
            case "brand" -> values.contains(p.brand());
            // A size counts only while some store holds it, because total() sums the stock over
            // all stores.
            case "size" -> p.sizes().stream().anyMatch(s -> values.contains(s.size()) && s.total() > 0);
            case "color" -> values.contains(p.color().id());
            case "price" -> {
                // The value is "from,to". "1000,2500" keeps prices 1000 to 2500 inclusive. "1000,"
                // splits to a single value, so there is no upper bound. ",2500" gives an empty
                // from, which number() turns into 0.
                double from = values.size() > 0 ? number(values.get(0), 0) : 0;
                double to = values.size() > 1 ? number(values.get(1), Double.MAX_VALUE) : Double.MAX_VALUE;
                yield p.price() >= from && p.price() <= to;
            }
            default -> true;
        };
    }

    /**
     * Any text that parseDouble refuses, the empty string included, yields the fallback instead of
     * an error.
     */
    private static double number(String s, double otherwise) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static List<Catalog.Product> sort(List<Catalog.Product> products, String sort) {
        // Null and unknown sort values fall back to popularity, highest first.
        Comparator<Catalog.Product> order = switch (sort == null ? "popular" : sort) {
            // added is compared as text, so newest-first follows the dates only where the text
            // order of the values matches their date order.
            case "new" -> Comparator.comparing(Catalog.Product::added).reversed();
            case "price_asc" -> Comparator.comparingDouble(Catalog.Product::price);
            case "price_desc" -> Comparator.comparingDouble(Catalog.Product::price).reversed();
            default -> Comparator.comparingInt(Catalog.Product::popularity).reversed();
        };
        // Ties go by id, so equal prices or popularity keep one order across requests. The list is
        // sorted in place and returned, so it must be modifiable.
        products.sort(order.thenComparing(Catalog.Product::id));
        return products;
    }

    /** Every word of the query is in the product's name, brand, category, colour or article. */
    private static boolean matches(Catalog catalog, Catalog.Product p, String query) {
        if (query == null || query.isBlank()) {
            return true;
        }
        // The searched text joins the product name, brand name, category title, top category
        // title, colour label and article, all lowercased.
        String text = String.join(" ", p.label(), catalog.brand(p.brand()).name(), catalog.paths().get(p.category()).title(),
                catalog.paths().get(p.category().split("/")[0]).title(), p.color().label(), p.article()).toLowerCase(Locale.ROOT);
        // Each word must occur as a substring. "red snea" matches a product whose colour is "Red"
        // and whose category is "Sneakers".
        for (String word : query.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (!text.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private static boolean startsWord(String name, String typed) {
        return name.startsWith(typed) || name.contains(" " + typed);
    }

    /** One page of products: "limit" a page (50 unless asked), "page" from 1. */
    private static Map<String, Object> page(Catalog catalog, List<Catalog.Product> found, Map<String, String> query) {
        return page(found, query, p -> product(catalog, p));
    }

    /** One page of products, each as [item] answers it: "limit" a page (50 unless asked), "page" from 1. */
    static Map<String, Object> page(List<Catalog.Product> found, Map<String, String> query, Function<Catalog.Product, Object> item) {
        // A missing or unparsable limit or page falls back to 50 or 1, and both are kept at 1 or
        // more. A fractional value is cut down, so "2.7" gives 2.
        int limit = Math.max(1, (int) number(query.getOrDefault("limit", "50"), 50));
        int page = Math.max(1, (int) number(query.getOrDefault("page", "1"), 1));
        // The page count is rounded up and never below one. 101 products at 50 a page give
        // (101+49)/50 = 3, and none give 1.
        int last = Math.max(1, (found.size() + limit - 1) / limit);
        List<Object> items = new ArrayList<>();
        // The offset is computed in long so a huge page number cannot overflow. A page past the
        // last yields no items but still gets a prev_page.
        found.stream().skip((long) (page - 1) * limit).limit(limit).forEach(p -> items.add(item.apply(p)));
        Map<String, Object> pageInfo = new LinkedHashMap<>();
        if (page > 1) {
            pageInfo.put("prev_page", page - 1);
        }
        if (page < last) {
            pageInfo.put("next_page", page + 1);
        }
        pageInfo.put("last_page", last);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("page", pageInfo);
        result.put("items", items);
        return result;
    }

    /**
     * The filters of a listing, their options computed from the listing's products with the other
     * filters applied: an option is "selected" when the request chose it. The sort orders come
     * first, the chosen one (else the default) selected.
     */
    private static Map<String, Object> filters(State state, Catalog catalog, Backend.Call call, String root) {
        // This starts from the listing without filter params. Each facet then applies every other
        // filter but its own. With brand=nike and color=red, the brand options come from the red
        // goods of every brand, and the colour options from every Nike product.
        List<Catalog.Product> all = select(state, catalog, call, root, false);
        List<Object> filters = new ArrayList<>();
        int order = 0;
        for (String name : FILTERS) {
            List<Catalog.Product> rest = new ArrayList<>(all);
            for (String other : FILTERS) {
                if (!other.equals(name)) {
                    rest.removeIf(p -> !passes(catalog, p, other, call.query.get(other)));
                }
            }
            // These are the request's own values for this facet, used to mark its options as
            // selected.
            List<String> chosen = call.query.get(name) == null ? List.of() : List.of(call.query.get(name).split(","));
            Map<String, Object> filter = new LinkedHashMap<>();
            filter.put("id", name);
            filter.put("order", order++);
            if (name.equals("price")) {
                filter.put("type", "range");
                filter.put("label", "Price");
                // This is the range of the remaining prices. With no products left, both ends are
                // 0.
                double min = rest.stream().mapToDouble(Catalog.Product::price).min().orElse(0);
                double max = rest.stream().mapToDouble(Catalog.Product::price).max().orElse(0);
                filter.put("range", Map.of("from", price(min), "to", price(max)));
            } else {
                Map<String, String> options = new LinkedHashMap<>();
                // Options are keyed by value, so each brand, size or colour appears once however
                // many products carry it. Only sizes in stock are offered.
                for (Catalog.Product p : rest) {
                    switch (name) {
                        case "brand" -> options.put(p.brand(), catalog.brand(p.brand()).name());
                        case "size" -> p.sizes().stream().filter(s -> s.total() > 0).forEach(s -> options.put(s.size(), s.size()));
                        default -> options.put(p.color().id(), p.color().label());
                    }
                }
                List<Object> items = new ArrayList<>();
                // Options are sorted by label as text, so sizes come out as "10" before "9".
                options.entrySet().stream().sorted(Map.Entry.comparingByValue())
                        .forEach(o -> items.add(Map.of("value", o.getKey(), "label", o.getValue(), "selected", chosen.contains(o.getKey()))));
                filter.put("type", "multi");
                // The label is the param name capitalised, so "brand" becomes "Brand". Only the
                // size facet is sticky.
                filter.put("label", Character.toUpperCase(name.charAt(0)) + name.substring(1));
                filter.put("sticky", name.equals("size"));
                filter.put("items", items);
            }
            filters.add(filter);
        }
        // A known sort param is marked selected. Anything else, an absent param included, marks
        // the first entry, "popular".
        String sort = SORTS.containsKey(call.query.get("sort")) ? call.query.get("sort") : SORTS.keySet().iterator().next();
        List<Object> sortItems = new ArrayList<>();
        SORTS.forEach((value, label) -> sortItems.add(Map.of("value", value, "label", label, "selected", value.equals(sort))));
        Map<String, Object> sorting = new LinkedHashMap<>();
        sorting.put("id", "sort");
        sorting.put("type", "single");
        sorting.put("label", "Sort");
        sorting.put("items", sortItems);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("sorting", List.of(sorting));
        result.put("settings", List.of());
        result.put("filters", filters);
        return result;
    }

    /** A category with its children that hold goods of the gender that [in] takes (of a brand, of a deal). */
    private static Map<String, Object> categoryTree(Catalog catalog, Catalog.Category category, String gender, Predicate<Catalog.Product> in) {
        // Callers pass a category looked up by path, so an unknown path arrives here as null and
        // becomes a 404.
        if (category == null) {
            throw new Backend.Failure(404, 404, "No such category");
        }
        List<Object> children = new ArrayList<>();
        // Only direct children are listed, and only those with a product of the gender that passes
        // [in] at or under their path. The category itself is returned even when no child
        // qualifies.
        for (Catalog.Category child : category.children() == null ? List.<Catalog.Category>of() : category.children()) {
            String path = pathOf(catalog, child);
            if (catalog.products.stream().anyMatch(p -> p.gender().equals(gender) && in.test(p)
                    && (p.category().equals(path) || p.category().startsWith(path + "/")))) {
                Map<String, Object> node = category(child.id(), child.title(), null);
                node.put("gender", gender);
                // url is the child's full path, e.g. "shoes/sneakers".
                node.put("url", path);
                children.add(node);
            }
        }
        Map<String, Object> node = category(category.id(), category.title(), children);
        node.put("gender", gender);
        return node;
    }

    private static String pathOf(Catalog catalog, Catalog.Category category) {
        // The path is found by identity (==), so the category must be the very object from the
        // tree; any other makes orElseThrow throw NoSuchElementException. paths() is rebuilt on
        // each call.
        return catalog.paths().entrySet().stream().filter(e -> e.getValue() == category).map(Map.Entry::getKey).findFirst().orElseThrow();
    }

    private static Map<String, Object> category(String id, String title, List<Object> children) {
        Map<String, Object> node = new LinkedHashMap<>();
        node.put("id", id);
        node.put("title", title);
        // Without children the "children" key is left out rather than sent as an empty list.
        if (children != null) {
            node.put("children", children);
        }
        return node;
    }

    private static Map<String, Object> gender(Catalog catalog, String id) {
        // An unknown gender id serves as its own label, and "saved" is always false.
        String label = catalog.genders.stream().filter(g -> g.id().equals(id)).map(Catalog.Gender::label).findFirst().orElse(id);
        return Map.of("id", id, "label", label, "saved", false);
    }

    /** The brands, of the goods of one gender when given, by name. */
    private static List<Object> brands(Catalog catalog, String gender) {
        List<Object> items = new ArrayList<>();
        // With a gender given, only brands that have a product of that gender are listed.
        catalog.brands.stream().filter(b -> gender == null || catalog.products.stream().anyMatch(p -> p.brand().equals(b.id()) && p.gender().equals(gender)))
                .sorted(Comparator.comparing(Catalog.Brand::name)).forEach(b -> items.add(brand(b)));
        return items;
    }

    private static Catalog.Brand brand(Catalog catalog, String id) {
        Catalog.Brand brand = catalog.brand(id);
        if (brand == null) {
            // An unknown id answers 404 through Failure, which Backend turns into the error body.
            throw new Backend.Failure(404, 404, "No such brand");
        }
        return brand;
    }

    static Map<String, Object> brand(Catalog.Brand brand) {
        return Map.of("id", brand.id(), "label", brand.name(),
                "media", Map.of("image", Map.of("url", "https://img.shop.example/brands/" + brand.id() + ".png")));
    }

    private static Catalog.Deal deal(Catalog catalog, String id) {
        Catalog.Deal deal = catalog.deal(id);
        if (deal == null) {
            throw new Backend.Failure(404, 404, "No such deal");
        }
        return deal;
    }

    /** The products the customer ordered. */
    private static List<Catalog.Product> purchased(State state, Backend.Call call) {
        String token = call.query.get("token");
        // The session comes from the "token" query param. Without one, or with an unknown one, the
        // list stays empty.
        State.User user = token == null ? null : state.session(token);
        List<Catalog.Product> bought = new ArrayList<>();
        if (user != null) {
            for (Shop.Order order : state.shop.orders.values()) {
                if (order.userId.equals(user.id)) {
                    order.lines.forEach(l -> {
                        // A line names a position id, which leads through the shop's positions to
                        // the product id and then to the catalogue product. Each product is kept
                        // once, in the order it first appears.
                        Catalog.Product p = state.shop.catalog.product(state.shop.positions.get(l.positionId).product());
                        if (!bought.contains(p)) {
                            bought.add(p);
                        }
                    });
                }
            }
        }
        return bought;
    }

    /** A product as a listing tile (and the card's item) reads it. */
    static Map<String, Object> product(Catalog catalog, Catalog.Product p) {
        Catalog.Seller seller = catalog.seller(p.seller());
        List<Object> positions = new ArrayList<>();
        int quantity = 0;
        // There is one position per size, sizes out of stock included. quantity sums the stock of
        // all sizes, so totals 2, 0 and 3 give 5.
        for (Catalog.Size size : p.sizes()) {
            Map<String, Object> position = new LinkedHashMap<>();
            position.put("id", size.position());
            // The size's id is its position id, not the size text.
            position.put("size", Map.of("id", size.position(), "label", size.size(), "value", size.size(), "stock", size.total()));
            position.put("price", price(p.price(), p.oldPrice()));
            position.put("quantity", size.total());
            positions.add(position);
            quantity += size.total();
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("entity_type", "product");
        item.put("type", "product");
        item.put("id", p.id());
        item.put("article", p.article());
        item.put("code", p.article());
        item.put("label", p.label());
        item.put("brand", brand(catalog.brand(p.brand())));
        item.put("seller", Map.of("id", seller.id(), "code", seller.code(), "label", seller.label()));
        item.put("media", List.of(Map.of("url", p.image())));
        item.put("price_info", Map.of("id", p.id(), "label", "Price", "price", price(p.price(), p.oldPrice())));
        item.put("positions", positions);
        // A tile carries only its own colour; card() adds the others.
        item.put("colors", List.of(color(p.color())));
        item.put("category", p.category());
        item.put("quantity", quantity);
        return item;
    }

    /** A product's card: the product, its colours as varieties. */
    static Map<String, Object> card(Catalog catalog, Catalog.Product product) {
        Map<String, Object> item = product(catalog, product);
        List<Object> varieties = new ArrayList<>();
        // colors() puts the product itself first, so the varieties start with it.
        for (Catalog.Product other : catalog.colors(product)) {
            varieties.add(Map.of("item", product(catalog, other), "colors", List.of(color(other.color()))));
        }
        item.put("varieties", varieties);
        return Map.of("item", item);
    }

    private static Map<String, Object> color(Catalog.Color color) {
        return Map.of("id", color.id(), "label", color.label(), "value", color.value());
    }

    private static Map<String, Object> price(double value) {
        return price(value, null);
    }

    private static Map<String, Object> price(double value, Double oldValue) {
        Map<String, Object> price = new LinkedHashMap<>();
        price.put("value", value);
        price.put("currency", Map.of("code", "UAH", "symbol", "₴"));
        // old_value is sent only for goods with an old price.
        if (oldValue != null) {
            price.put("old_value", oldValue);
        }
        // string_value rounds to whole units, half up, so 1299.5 gives "1300 ₴". The currency is
        // the same for every price.
        price.put("string_value", String.format(Locale.ROOT, "%.0f ₴", value));
        return price;
    }
}
