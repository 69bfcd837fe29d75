// Part of the backend stand-in (see Backend.java): the endpoints, each computed from the request
// and the State.
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Endpoints {
    /** The social accounts the connect page takes. */
    private static final List<String> SOCIAL_PROVIDERS = List.of("google", "apple");
    /** The app's links (AppsFlyer OneLink host), which the system hands to the app. */
    private static final String APP_LINK = "https://app.onelink.example";
    /** The app's own scheme, which its WebView takes back from a page. */
    private static final String APP_SCHEME_LINK = "shopapp://app";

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
        registerSellers(backend, state);
        registerInbox(backend, state);
    }

    private static void registerSellers(Backend backend, State state) {
        // The genders a seller offers goods for: the seller screen's tabs.
        backend.route("GET", "{locale}/sellers/{seller}/categories", call -> {
            State.Seller seller = knownSeller(state, call);
            List<Object> genders = new ArrayList<>();
            for (String gender : state.genders.keySet()) {
                if (seller.items().stream().anyMatch(i -> i.gender().equals(gender))) {
                    genders.add(categoryNode(gender, state.genders.get(gender), gender, null, null, null));
                }
            }
            return Map.of("seller", seller(seller), "category", categoryNode("root", seller.label(), null, null, null, genders));
        });
        // The seller's catalogue for one gender: its subcategories, each linking to its category.
        backend.route("GET", "{locale}/sellers/{seller}/catalog/{gender}", call -> {
            State.Seller seller = knownSeller(state, call);
            String gender = call.path.get("gender");
            List<Object> subcategories = new ArrayList<>();
            for (State.SellerItem item : seller.items()) {
                if (item.gender().equals(gender)) {
                    subcategories.add(categoryNode(item.subcategory(), item.title(), gender,
                            item.category() + "?seller=" + seller.code(), item.subcategory(), null));
                }
            }
            Object genderNode = categoryNode(gender, state.genders.getOrDefault(gender, gender), gender, null, null, subcategories);
            return Map.of("seller", seller(seller), "category", categoryNode("root", seller.label(), null, null, null, List.of(genderNode)));
        });
    }

    private static State.Seller knownSeller(State state, Backend.Call call) {
        State.Seller seller = state.seller(call.path.get("seller"));
        if (seller == null) {
            throw new Backend.Failure(404, 404, "Seller not found");
        }
        return seller;
    }

    private static Map<String, Object> seller(State.Seller seller) {
        return Map.of("id", seller.id(), "code", seller.code(), "label", seller.label());
    }

    private static Map<String, Object> categoryNode(String id, String title, String type, String link,
                                                    String subcategory, List<Object> children) {
        Map<String, Object> node = new LinkedHashMap<>();
        node.put("id", id);
        node.put("title", title);
        node.put("type", type);
        node.put("link", link);
        node.put("subcategory", subcategory);
        node.put("children", children);
        return node;
    }

    // The inbox: channels of notices; unread are the ones the app has not reported "opened".
    private static void registerInbox(Backend backend, State state) {
        backend.route("GET", "{locale}/user/activity/state", call -> {
            State.User user = signedIn(state, call);
            long unread = state.notices.values().stream()
                    .filter(n -> n.userId.equals(user.id) && !"opened".equals(n.status)).count();
            return Map.of("unread_count", unread);
        });
        // A bare list of channels, no wrapper.
        backend.route("GET", "{locale}/user/activity/channels", call -> {
            State.User user = signedIn(state, call);
            List<Object> channels = new ArrayList<>();
            for (State.Channel channel : state.channels) {
                List<State.Notice> notices = state.noticesOf(user, channel.id());
                Map<String, Object> map = new LinkedHashMap<>();
                map.put("id", channel.id());
                map.put("modified", notices.isEmpty() ? null : notices.get(0).created);
                map.put("label", channel.label());
                map.put("description", Map.of("text", channel.description()));
                map.put("notices_quantity", notices.size());
                channels.add(map);
            }
            return channels;
        });
        // Pages counted from 1; next_page is absent on the last page.
        backend.route("GET", "{locale}/user/activity/notices/{channel_id}", call -> {
            State.User user = signedIn(state, call);
            String channelId = call.path.get("channel_id");
            if (state.channels.stream().noneMatch(c -> c.id().equals(channelId))) {
                throw new Backend.Failure(404, 1010, "No such channel");
            }
            List<State.Notice> notices = state.noticesOf(user, channelId);
            int page = Math.max(1, intQuery(call, "page", 1));
            int limit = Math.max(1, intQuery(call, "limit", 50));
            int lastPage = Math.max(1, (notices.size() + limit - 1) / limit);
            List<Object> items = new ArrayList<>();
            for (State.Notice notice : notices.subList(Math.min(notices.size(), (page - 1) * limit),
                    Math.min(notices.size(), page * limit))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", notice.id);
                item.put("type", notice.type);
                item.put("title", notice.title);
                item.put("subtitle", notice.text);
                item.put("caption", Map.of("text", notice.created));
                item.put("link", notice.link);
                item.put("inactive", "opened".equals(notice.status));
                items.add(item);
            }
            Map<String, Object> pageInfo = new LinkedHashMap<>();
            pageInfo.put("prev_page", page > 1 ? page - 1 : null);
            pageInfo.put("next_page", page < lastPage ? page + 1 : null);
            pageInfo.put("last_page", lastPage);
            return Map.of("page", pageInfo, "items", items);
        });
        // The app reports a notice "delivered" (push) or "opened"; the notice id alone names it.
        backend.route("PUT", "{locale}/user/interactions/notification/{message_id}/status", call -> {
            State.Notice notice = state.notices.get(call.path.get("message_id"));
            if (notice == null) {
                throw new Backend.Failure(404, 1011, "No such notification");
            }
            if (call.body("status") != null) {
                notice.status = call.body("status");
            }
            return success(null);
        });
    }

    private static int intQuery(Backend.Call call, String name, int fallback) {
        try {
            return Integer.parseInt(call.query.get(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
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
        // Begun without a session, the account is kept for the device (its device_id) until the
        // phone step confirms a phone on that device.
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
                boolean withoutSession = user == null;
                user = state.newUser();
                if (withoutSession && call.query.get("device_id") != null) {
                    state.signUps.put(call.query.get("device_id"), user.id);
                }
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
                String signUp = state.signUps.remove(String.valueOf(call.query.get("device_id")));
                user = signUp != null && state.users.containsKey(signUp) ? state.users.get(signUp) : state.newUser();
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
        // The phone comes alone or among the attributes: {"token", "attributes": {"phone"}}.
        backend.route("POST", "{locale}/user/phone", call -> {
            State.User user = signedIn(state, call);
            JsonObject attributes = call.body.has("attributes") ? call.body.getAsJsonObject("attributes") : null;
            user.phone = attributes != null && attributes.has("phone") ? attributes.get("phone").getAsString() : require(call, "phone");
            user.phoneConfirmed = false;
            state.sendCode(user.phone);
            return success("Code sent");
        });
        // The social sign-in page the app opens in a browser ({locale}/connect/{provider}?token&user_id).
        // No provider can be asked here, so the page joins the provider's account to the user of the
        // session and sends the browser back to the app's "/connect" link with a one-time token;
        // a session that isn't the user's comes back with the error code instead. A page in the app's
        // own WebView (its requests name the app in X-Requested-With) is sent to the app's scheme,
        // which the WebView hands to the app; a browser is sent to the app link.
        backend.route("GET", "{locale}/connect/{provider}", call -> {
            String back = call.headers.containsKey("x-requested-with") ? APP_SCHEME_LINK : APP_LINK;
            String provider = call.path.get("provider");
            if (!SOCIAL_PROVIDERS.contains(provider)) {
                throw new Backend.Failure(404, 1010, "Unknown provider " + provider);
            }
            State.User user = state.session(call.query.get("token"));
            if (user == null || !user.id.equals(call.query.get("user_id"))) {
                return new Backend.Redirect(back + "/connect?errorCode=3003");
            }
            user.providers.add(provider);
            String once = UUID.randomUUID().toString();
            state.connectTokens.put(once, user.id);
            return new Backend.Redirect(back + "/connect?user_id=" + user.id + "&token=" + once);
        });
        // The app's "/connect" link: its one-time token, for the user it was given to, opens a session.
        backend.route("GET", "{locale}/user/connect/{userId}", call -> {
            String userId = state.connectTokens.remove(call.query.get("token"));
            if (userId == null || !userId.equals(call.path.get("userId"))) {
                throw new Backend.Failure(403, 1005, "The link is no longer valid");
            }
            return auth(state, state.users.get(userId));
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
            attributes.put("second_name", user.secondName);
            attributes.put("birthday", user.birthday);
            attributes.put("card_number", user.cardNumber);
            return Map.of("user_id", user.id, "solid_id", "S" + user.id, "attributes", attributes);
        });
        // The personal data edit: {"token", "attributes": {first_name, second_name, last_name,
        // gender, birthday}, "children": [{gender, birthday}]}; a field left out stays as it was,
        // children left out stay, a sent list replaces them.
        backend.route("PATCH", "{locale}/user", call -> {
            State.User user = signedIn(state, call);
            JsonObject attributes = call.body.has("attributes") && call.body.get("attributes").isJsonObject()
                    ? call.body.getAsJsonObject("attributes") : call.body;
            String firstName = text(attributes, "first_name");
            String lastName = text(attributes, "last_name");
            if (firstName != null && firstName.isBlank() || lastName != null && lastName.isBlank()) {
                throw new Backend.Failure(422, 1001, "Name must not be empty");
            }
            if (firstName != null) user.firstName = firstName;
            if (lastName != null) user.lastName = lastName;
            if (text(attributes, "second_name") != null) user.secondName = text(attributes, "second_name");
            if (text(attributes, "gender") != null) user.gender = text(attributes, "gender");
            if (text(attributes, "birthday") != null) user.birthday = text(attributes, "birthday");
            if (call.body.has("children") && call.body.get("children").isJsonArray()) {
                user.children.clear();
                for (com.google.gson.JsonElement child : call.body.getAsJsonArray("children")) {
                    Map<String, String> entry = new LinkedHashMap<>();
                    entry.put("gender", text(child.getAsJsonObject(), "gender"));
                    entry.put("birthday", text(child.getAsJsonObject(), "birthday"));
                    user.children.add(entry);
                }
            }
            return success("Personal data saved");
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
        // The FCM token comes among the device's attributes: {"token", "attributes": {"token_fcm", ...}}.
        backend.route("PUT", "{locale}/device/{device_id}", call -> {
            JsonObject attributes = call.body.has("attributes") ? call.body.getAsJsonObject("attributes") : call.body;
            state.devices.put(call.path.get("device_id"), attributes.has("token_fcm") ? attributes.get("token_fcm").getAsString() : null);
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

    static State.User signedIn(State state, Backend.Call call) {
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

    private static String text(JsonObject object, String name) {
        com.google.gson.JsonElement e = object.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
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
        String number = country.phoneFormat().replaceAll("[^x]", "");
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
