// Part of the backend stand-in (see Backend.java): the credit offers of the product card (its
// "additional_services"). Each bank of catalog.json's "banks" that lends from the product's price
// offers its terms, each term's monthly payment computed from the price and the bank's rate; the
// offer's description names the bank's own page. The banks are made up.
package stubs.backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class CreditOffers {
    private CreditOffers() {
    }

    /** A bank: it lends for goods from the price [from], for [terms] months, at [rate] % of the price a month. */
    record Bank(String id, String name, double from, double rate, List<Integer> terms, String page) {
    }

    private record Banks(List<Bank> banks) {
    }

    private static final List<Bank> BANKS = load();

    /** The credit offers of the card of a product sold at [price]. */
    static List<Object> of(Backend.Call call, double price) {
        List<Object> offers = new ArrayList<>();
        for (Bank bank : BANKS) {
            if (price < bank.from()) {
                continue;
            }
            List<Object> prices = new ArrayList<>();
            for (int months : bank.terms()) {
                double monthly = Math.round(price * (1 + bank.rate() / 100 * months) / months);
                prices.add(Map.of("id", bank.id() + "-" + months, "label", months + " months",
                        "price", Map.of("value", monthly, "currency", Map.of("code", "UAH", "symbol", "₴"))));
            }
            Map<String, Object> credit = Map.of("text", bank.name(), "maturity", "up to " + Collections.max(bank.terms()) + " months",
                    "prices", prices);
            offers.add(Map.of("id", "credit-" + bank.id(), "label", bank.name(), "value", credit,
                    "description", Map.of("title", bank.name(), "text", bank.page()),
                    "icon", Map.of("url", ProductEndpoints.image(call, bank.id() + ".png"))));
        }
        return offers;
    }

    private static List<Bank> load() {
        try (InputStreamReader in = new InputStreamReader(Catalog.class.getResourceAsStream("catalog.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, Banks.class).banks();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
