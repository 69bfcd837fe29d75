// Part of the backend stand-in (see Backend.java): the data it serves and keeps.
package stubs.backend;

import java.util.List;

public final class State {
    /** A country the shop serves: its sites (regions) carry the locale and the features. */
    public record Country(String code, String countryId, String phoneCode, String phoneFormat,
                          String supportPhone, String feedbackEmail, List<Site> sites) {
    }

    public record Site(int id, String locale, String languageCode, String languageName, List<String> features) {
    }

    public final List<Country> countries = List.of(
            new Country("UA", "1", "+380", "+380 (##) ###-##-##", "0 800 300 000", "care@shop.example",
                    List.of(new Site(1, "uk_UA", "uk", "Українська", List.of("bonus_system", "code_scanner")),
                            new Site(2, "en_UA", "en", "English", List.of("bonus_system")))),
            new Country("MD", "2", "+373", "+373 (##) ###-###", "0 800 100 00", "care.md@shop.example",
                    List.of(new Site(3, "ro_MD", "ro", "Română", List.of()))));
}
