// Part of the backend stand-in (see Backend.java): the shop's made-up catalogue, read from the data
// file catalog.json beside this class: the genders, the category tree (a category's path is its id
// under its parent's, e.g. "shoes/sneakers"), the brands, the deals, the sellers, the stores and the
// products.
// A product is one colour of a model (the products of a model are each other's colours); each of
// its sizes is a position, with its stock per store ("online" is the web shop's warehouse).
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Catalog {
    public record Gender(String id, String label) {
    }

    /** A category; a leaf names the genders it holds goods for, a parent holds its children's. */
    public record Category(String id, String title, List<String> genders, List<Category> children) {
    }

    public record Brand(String id, String name, String type) {
    }

    /** A sale: the goods of its gender that have an old price. */
    public record Deal(String id, String label, String gender) {
        public boolean holds(Product product) {
            return product.gender().equals(gender) && product.oldPrice() != null;
        }
    }

    public record Seller(String id, String code, String label, String type) {
    }

    public record Store(String id, String name, String address, String city, String schedule) {
    }

    public record Color(String id, String label, String value) {
    }

    /** One size of a product: the position that goes into the cart, and its stock by store id. */
    public record Size(String position, String size, Map<String, Integer> stock) {
        public int total() {
            return stock.values().stream().mapToInt(Integer::intValue).sum();
        }
    }

    public record Product(String id, String article, String label, String brand, String category, String gender,
                          double price, @SerializedName("old_price") Double oldPrice, String model, Color color, List<Size> sizes,
                          String seller, String image, int popularity, String added) {
    }

    public List<Gender> genders;
    public List<Category> categories;
    public List<Brand> brands;
    public List<Deal> deals;
    public List<Seller> sellers;
    public List<Store> stores;
    public List<Product> products;

    /** The catalogue of the data file. */
    public static Catalog load() {
        try (InputStream in = Catalog.class.getResourceAsStream("catalog.json")) {
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Catalog.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Brand brand(String id) {
        return brands.stream().filter(b -> b.id().equals(id)).findFirst().orElse(null);
    }

    public Deal deal(String id) {
        return deals.stream().filter(d -> d.id().equals(id)).findFirst().orElse(null);
    }

    public Seller seller(String id) {
        return sellers.stream().filter(s -> s.id().equals(id)).findFirst().orElse(null);
    }

    public Product product(String id) {
        return products.stream().filter(p -> p.id().equals(id)).findFirst().orElse(null);
    }

    /** The categories by path ("shoes", "shoes/sneakers"), parents before their children. */
    public Map<String, Category> paths() {
        Map<String, Category> paths = new LinkedHashMap<>();
        addPaths("", categories, paths);
        return paths;
    }

    private static void addPaths(String prefix, List<Category> categories, Map<String, Category> paths) {
        for (Category category : categories == null ? List.<Category>of() : categories) {
            paths.put(prefix + category.id(), category);
            addPaths(prefix + category.id() + "/", category.children(), paths);
        }
    }

    /** The genders a category holds goods for: its own, or else its children's. */
    public List<String> genders(Category category) {
        List<String> genders = new ArrayList<>();
        if (category.genders() != null) {
            genders.addAll(category.genders());
        }
        for (Category child : category.children() == null ? List.<Category>of() : category.children()) {
            genders(child).stream().filter(g -> !genders.contains(g)).forEach(genders::add);
        }
        return genders;
    }

    /** The other colours of a product's model, the product itself first. */
    public List<Product> colors(Product product) {
        List<Product> colors = new ArrayList<>(List.of(product));
        products.stream().filter(p -> p.model().equals(product.model()) && p != product).forEach(colors::add);
        return colors;
    }
}
