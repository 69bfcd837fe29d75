// Part of the backend stand-in (see Backend.java): the endpoints, each computed from the request
// and the State.
package stubs.backend;

import com.google.gson.JsonObject;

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
        registerUsers(backend, state);
    }

    private static void registerUsers(Backend backend, State state) {
        // Onboarding: the chosen gender, sent without a token, makes an anonymous user.
        backend.route("PATCH", "{locale}/user/gender", call -> {
            State.User user = state.session(call.body("token"));
            if (user == null) {
                user = state.newUser();
            }
            user.gender = require(call, "gender");
            return Map.of("user_id", user.id, "token", state.openSession(user));
        });
        interests(backend, state, "gender_categories", state.genderCategories, u -> u.genderCategories, "id", "label", "saved");
        interests(backend, state, "clothing_styles", state.clothingStyles, u -> u.clothingStyles, "code", "name", "selected");

        // Sign-up by email: the account gets its password through the mailed confirm_email link.
        backend.route("POST", "{locale}/user/registration", call -> {
            String email = require(call, "email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new Backend.Failure(422, 1003, "Invalid email");
            }
            if (state.byEmail(email) != null) {
                throw new Backend.Failure(422, 1002, "A user with this email already exists");
            }
            State.User user = state.session(call.body("token"));
            if (user == null || user.email != null) {
                user = state.newUser();
            }
            user.email = email;
            state.mailLink(user, "confirm_email");
            return success("We sent a link to " + email);
        });
        backend.route("POST", "{locale}/user/login", call -> {
            State.User user = state.byEmail(require(call, "login"));
            if (user == null || user.password == null || !user.password.equals(call.body("password"))) {
                throw new Backend.Failure(401, 1001, "Wrong login or password");
            }
            return auth(state, user);
        });
        backend.route("POST", "{locale}/user/password/restore", call -> {
            State.User user = state.byEmail(require(call, "email"));
            if (user == null) {
                throw new Backend.Failure(404, 1004, "No user with this email");
            }
            state.mailLink(user, "restore_pass");
            return success("We sent a link to " + user.email);
        });
        // A link's token sets the password once, and signs the user in.
        backend.route("PUT", "{locale}/user/password", call -> {
            String userId = state.linkTokens.remove(require(call, "token"));
            if (userId == null || (call.body("user_id") != null && !userId.equals(call.body("user_id")))) {
                throw new Backend.Failure(403, 1005, "The link is no longer valid");
            }
            State.User user = state.users.get(userId);
            user.password = require(call, "password");
            return auth(state, user);
        });
        backend.route("PATCH", "{locale}/user/password", call -> {
            State.User user = signedIn(state, call);
            JsonObject passwords = call.body.getAsJsonObject("passwords");
            if (passwords == null || !passwords.get("old").getAsString().equals(user.password)) {
                throw new Backend.Failure(422, 1006, "Wrong current password");
            }
            user.password = passwords.get("new").getAsString();
            return auth(state, user);
        });
        // The phone steps: without a code the shop sends one; with it, the code is checked.
        backend.route("POST", "{locale}/user/registration/phone", call -> {
            String phone = require(call, "phone");
            State.User user = state.session(call.body("token"));
            if (call.body("otp") == null) {
                State.User owner = state.byPhone(phone);
                if (owner != null && owner.phoneConfirmed && owner != user) {
                    throw new Backend.Failure(422, 1007, "This phone is already registered");
                }
                state.sendCode(phone);
                return success("Code sent");
            }
            if (!state.takeCode(phone, call.body("otp"))) {
                throw new Backend.Failure(422, 1008, "Wrong code");
            }
            if (user == null) {
                user = state.newUser();
            }
            user.phone = phone;
            user.phoneConfirmed = true;
            return auth(state, user);
        });
        // The phone and code come as attributes: {"attributes": {"phone", "code"}}.
        backend.route("POST", "{locale}/user/login/phone", call -> {
            JsonObject attributes = call.body.has("attributes") ? call.body.getAsJsonObject("attributes") : call.body;
            String phone = attributes.has("phone") ? attributes.get("phone").getAsString() : null;
            State.User user = state.byPhone(phone);
            if (user == null || !user.phoneConfirmed) {
                throw new Backend.Failure(404, 1009, "No user with this phone");
            }
            String code = attributes.has("code") ? attributes.get("code").getAsString() : null;
            if (code == null) {
                state.sendCode(phone);
                return success("Code sent");
            }
            if (!state.takeCode(phone, code)) {
                throw new Backend.Failure(422, 1008, "Wrong code");
            }
            return auth(state, user);
        });
        backend.route("POST", "{locale}/user/phone", call -> {
            State.User user = signedIn(state, call);
            user.phone = require(call, "phone");
            user.phoneConfirmed = false;
            state.sendCode(user.phone);
            return success("Code sent");
        });
        backend.route("POST", "{locale}/user/logout", call -> {
            state.sessions.remove(call.body("token"));
            return success(null);
        });
        backend.route("GET", "{locale}/user", call -> {
            State.User user = state.session(call.query.get("token"));
            if (user == null) {
                throw new Backend.Failure(401, 3003, "Unauthorized");
            }
            Map<String, Object> attributes = new LinkedHashMap<>();
            attributes.put("gender", user.gender);
            attributes.put("email", user.email);
            attributes.put("phone", user.phone);
            attributes.put("first_name", user.firstName);
            attributes.put("last_name", user.lastName);
            return Map.of("user_id", user.id, "solid_id", "S" + user.id, "attributes", attributes);
        });
        backend.route("PATCH", "{locale}/user", call -> {
            State.User user = signedIn(state, call);
            if (call.body("first_name") != null) user.firstName = call.body("first_name");
            if (call.body("last_name") != null) user.lastName = call.body("last_name");
            if (call.body("gender") != null) user.gender = call.body("gender");
            return success(null);
        });
        // Deleting with no session (the onboarding's reset) deletes nothing and succeeds.
        backend.route("DELETE", "{locale}/user", call -> {
            State.User user = state.session(call.body("token"));
            if (user != null) {
                state.users.remove(user.id);
                state.sessions.values().removeIf(user.id::equals);
            }
            return success(null);
        });
        backend.route("PUT", "{locale}/device/{device_id}", call -> {
            state.devices.put(call.path.get("device_id"), call.body("token_fcm"));
            return success(null);
        });
    }

    private interface Selection {
        java.util.Set<String> of(State.User user);
    }

    private static void interests(Backend backend, State state, String kind, Map<String, String> all,
                                  Selection selection, String idKey, String nameKey, String savedKey) {
        backend.route("GET", "{locale}/user/interests/" + kind, call -> {
            State.User user = state.session(call.query.get("token"));
            List<Object> items = new ArrayList<>();
            all.forEach((id, name) -> items.add(Map.of(idKey, id, nameKey, name,
                    savedKey, user != null && selection.of(user).contains(id))));
            return Map.of("items", items);
        });
        backend.route("PUT", "{locale}/user/interests/" + kind, call -> {
            State.User user = signedIn(state, call);
            selection.of(user).clear();
            call.body.getAsJsonArray(kind).forEach(e -> {
                if (all.containsKey(e.getAsString())) {
                    selection.of(user).add(e.getAsString());
                }
            });
            List<Object> items = new ArrayList<>();
            all.forEach((id, name) -> items.add(Map.of(idKey, id, nameKey, name, savedKey, selection.of(user).contains(id))));
            return Map.of("items", items, "result", Map.of("success", true));
        });
        backend.route("DELETE", "{locale}/user/interests/" + kind, call -> {
            State.User user = state.session(call.query.get("token"));
            if (user != null) {
                selection.of(user).clear();
            }
            return success(null);
        });
    }

    private static State.User signedIn(State state, Backend.Call call) {
        String token = call.body("token") != null ? call.body("token") : call.query.get("token");
        State.User user = state.session(token);
        if (user == null) {
            throw new Backend.Failure(401, 3003, "Unauthorized");
        }
        return user;
    }

    private static String require(Backend.Call call, String key) {
        String value = call.body(key);
        if (value == null || value.isBlank()) {
            throw new Backend.Failure(422, 1000, "The field " + key + " is required");
        }
        return value;
    }

    private static Map<String, Object> success(String message) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("success", true);
        result.put("message", message);
        return Map.of("result", result);
    }

    /** A new session for the user: {"result": {"user_id", "token"}}. */
    private static Map<String, Object> auth(State state, State.User user) {
        return Map.of("result", Map.of("user_id", user.id, "token", state.openSession(user)));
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
