// Part of the backend stand-in (see Backend.java): what each customer keeps about the goods: the
// sizes in the wishlist, the products viewed, the brands followed (by list type: "observable",
// "unobservable") and the reserves in stores. Made-up state, kept until the backend is reset.
package stubs.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Favourites {
    /** A size held for the customer in a store. */
    public record Reserve(String id, String userId, String positionId, String storeId) {
    }

    /** One customer's lists. */
    public static final class Lists {
        /** position id -> wishlist entry id */
        public final Map<String, String> wishlist = new LinkedHashMap<>();
        /** product ids, the last viewed first */
        public final List<String> viewed = new ArrayList<>();
        /** list type -> brand ids */
        public final Map<String, Set<String>> brands = new LinkedHashMap<>();

        public Set<String> brands(String type) {
            return brands.computeIfAbsent(type, k -> new LinkedHashSet<>());
        }
    }

    /** user id -> lists */
    public final Map<String, Lists> users = new LinkedHashMap<>();
    public final List<Reserve> reserves = new ArrayList<>();
    private int nextId = 7000;

    public Lists of(String userId) {
        return users.computeIfAbsent(userId, k -> new Lists());
    }

    public String newId() {
        return String.valueOf(++nextId);
    }

    /** The pieces of a size reserved in a store. */
    public int reserved(String positionId, String storeId) {
        return (int) reserves.stream().filter(r -> r.positionId().equals(positionId) && r.storeId().equals(storeId)).count();
    }

    public void clear() {
        users.clear();
        reserves.clear();
        nextId = 7000;
    }
}
