// Part of the backend stand-in (see Backend.java): the endpoints, each computed from the request
// and the State.
package stubs.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Endpoints {
    private Endpoints() {
    }

    static void register(Backend backend) {
        State state = backend.state;

        // The countries the shop serves; the preferred country (else the first) is the default.
        backend.route("GET", "{locale}/system", call -> {
            String preferred = call.query.get("preferred_country");
            boolean known = state.countries.stream().anyMatch(c -> c.code().equals(preferred));
            List<Object> countries = new ArrayList<>();
            for (State.Country country : state.countries) {
                boolean isDefault = known ? country.code().equals(preferred) : country == state.countries.get(0);
                countries.add(country(country, isDefault, call.path.get("locale")));
            }
            return Map.of("countries", countries);
        });
    }

    private static Map<String, Object> country(State.Country country, boolean isDefault, String locale) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", country.code());
        map.put("default", isDefault);
        map.put("country_id", country.countryId());
        String number = country.phoneFormat().replaceAll("[^#]", "");
        map.put("phone", Map.of("code", country.phoneCode(), "formatted", country.phoneFormat(), "number", number));
        List<Object> regions = new ArrayList<>();
        for (State.Site site : country.sites()) {
            Map<String, Object> region = new LinkedHashMap<>();
            region.put("id", site.id());
            // the site of the requested locale is the default one, else the country's first site
            boolean localeSite = country.sites().stream().anyMatch(s -> s.locale().equals(locale));
            region.put("default", localeSite ? site.locale().equals(locale) : site == country.sites().get(0));
            region.put("locale", site.locale());
            region.put("language", Map.of("code", site.languageCode(), "name", site.languageName()));
            region.put("features", site.features());
            regions.add(region);
        }
        map.put("regions", regions);
        map.put("settings", List.of(
                Map.of("id", "support_phone", "value", country.supportPhone()),
                Map.of("id", "feedback_email", "value", country.feedbackEmail())));
        return map;
    }
}
