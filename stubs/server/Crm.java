package stubs.server;

import java.io.IOException;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Request;

/**
 * Stand-in for the club's membership CRM (crm-api.example:8088). "API/Token" gives a bearer token
 * for a member number and date of birth found in data/crm.json (401 for any other pair); every
 * other call needs a valid, unexpired token (401 otherwise, after which the app re-authorises).
 * Guest inserts, profile changes and assistance cases are recorded; a later MemberDetails shows
 * the changed profile and the new case.
 */
public final class Crm {

    private static final Duration TOKEN_LIFETIME = Duration.ofHours(1);
    private static final String[] LOOKUPS = {"GetCountries", "countries", "GetCities", "cities",
            "GetCarBrands", "carBrands", "GetCarModels", "carModels", "GetFuelTypes", "fuelTypes"};

    Crm() {
    }

    /** Guest sign-ups as sent: mobile, email. */
    public List<Map<String, Object>> guests() {
        return StubServer.shared("crm.guests", CopyOnWriteArrayList::new);
    }

    /** Accepted profile changes as sent: memberNo, dateOfBirth and the changed fields. */
    public List<Map<String, Object>> profileChanges() {
        return StubServer.shared("crm.profiles", CopyOnWriteArrayList::new);
    }

    /** Accepted assistance cases as sent. */
    public List<Map<String, Object>> assistanceCases() {
        return StubServer.shared("crm.cases", CopyOnWriteArrayList::new);
    }

    /** The member's current record (with changes applied), or null. */
    public Map<String, Object> member(String memberNo) {
        for (Map<String, Object> member : members()) {
            if (memberNo.equals(member.get("memberNo"))) return member;
        }
        return null;
    }

    /** Makes every token issued so far expired, so the next call with one gets 401. */
    public void expireTokens() {
        tokens().replaceAll((token, expiry) -> Instant.now().minusSeconds(1));
    }

    /** Forgets tokens and records and reloads the members from the data file. */
    public void reset() {
        tokens().clear();
        guests().clear();
        profileChanges().clear();
        assistanceCases().clear();
        members().clear();
        members().addAll(loadMembers());
    }

    static Reply handle(Request request) throws IOException {
        Map<String, Object> body = body(request.body);
        if (request.is("POST", "/API/Token")) return token(body);
        if (!authorized(request.authorization)) {
            return Reply.json(401, StubServer.error("Authorization has been denied for this request."));
        }
        for (int i = 0; i < LOOKUPS.length; i += 2) {
            if (request.is("GET", "/API/Members/" + LOOKUPS[i])) {
                return Reply.json(200, StubServer.data("crm.json").get(LOOKUPS[i + 1]));
            }
        }
        Crm crm = new Crm();
        if (request.is("POST", "/API/Members/MemberDetails")) return crm.memberDetails(body);
        if (request.is("POST", "/API/Members/ChangeProfile")) return Reply.json(200, crm.changeProfile(body));
        if (request.is("POST", "/API/Members/GuestInsert")) return Reply.json(200, crm.guestInsert(body));
        if (request.is("POST", "/API/Members/AssistanceCaseInsert")) return crm.assistanceCase(body);
        return Reply.notFound();
    }

    private static Reply token(Map<String, Object> auth) {
        if (new Crm().member(auth) == null) {
            return Reply.json(401, StubServer.error("Wrong member number or date of birth."));
        }
        String token = UUID.randomUUID().toString();
        Instant expiration = Instant.now().plus(TOKEN_LIFETIME).truncatedTo(ChronoUnit.SECONDS);
        tokens().put(token, expiration);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("token", token);
        reply.put("expiration", expiration.toString());
        return Reply.json(200, reply);
    }

    private static boolean authorized(String header) {
        if (header == null || !header.startsWith("Bearer ")) return false;
        Instant expiry = tokens().get(header.substring("Bearer ".length()).trim());
        return expiry != null && expiry.isAfter(Instant.now());
    }

    @SuppressWarnings("unchecked")
    private Reply memberDetails(Map<String, Object> auth) {
        Map<String, Object> record = member(auth);
        if (record == null) return Reply.notFound();
        Map<String, Object> member;
        synchronized (record) {
            member = new LinkedHashMap<>(record);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("assistanceEvents", new ArrayList<>((List<Object>) member.remove("assistanceEvents")));
        reply.put("member", member);
        return Reply.json(200, reply);
    }

    private boolean changeProfile(Map<String, Object> profile) {
        Map<String, Object> member = member(profile);
        Object email = profile.get("email");
        if (member == null || email != null && !String.valueOf(email).contains("@")) return false;
        synchronized (member) {
            for (String field : new String[]{"mobile", "email", "firstName", "lastName"}) {
                if (profile.get(field) != null) member.put(field, profile.get(field));
            }
        }
        profileChanges().add(profile);
        return true;
    }

    private boolean guestInsert(Map<String, Object> guest) {
        if (text(guest, "mobile").isEmpty() || !text(guest, "email").contains("@")) return false;
        guests().add(guest);
        return true;
    }

    @SuppressWarnings("unchecked")
    private Reply assistanceCase(Map<String, Object> call) throws IOException {
        if (text(call, "mobile").isEmpty() || text(call, "description").isEmpty()) {
            return Reply.json(400, StubServer.error("mobile and description are required."));
        }
        assistanceCases().add(call);
        Map<String, Object> member = member(text(call, "memberNo"));
        if (member != null) {
            Map<String, Object> lookups = StubServer.data("crm.json");
            Map<String, Object> event = new LinkedHashMap<>();
            event.put("name", call.get("description"));
            event.put("receivedAt", LocalDateTime.now(ZoneId.of("Europe/Sarajevo")).truncatedTo(ChronoUnit.SECONDS)
                    .format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
            event.put("location", name(lookups, "cities", call.get("cityId")) + ", " + text(call, "adress"));
            event.put("carBrand", name(lookups, "carBrands", call.get("carBrandId")));
            event.put("carModel", name(lookups, "carModels", call.get("carModelId")));
            event.put("carRegistrationNo", call.get("carRegistrationNo"));
            event.put("amount", 0);
            ((List<Object>) member.get("assistanceEvents")).add(event);
        }
        return Reply.json(200, true);
    }

    private Map<String, Object> member(Map<String, Object> auth) {
        Map<String, Object> member = member(text(auth, "memberNo"));
        return member != null && text(auth, "dateOfBirth").equals(member.get("dateOfBirth")) ? member : null;
    }

    private static List<Map<String, Object>> members() {
        return StubServer.shared("crm.members", () -> new CopyOnWriteArrayList<>(loadMembers()));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> loadMembers() {
        try {
            List<Map<String, Object>> members = (List<Map<String, Object>>) StubServer.data("crm.json").get("members");
            for (Map<String, Object> member : members) {
                member.put("assistanceEvents", Collections.synchronizedList(new ArrayList<>((List<Object>) member.get("assistanceEvents"))));
            }
            return members;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Instant> tokens() {
        return StubServer.shared("crm.tokens", ConcurrentHashMap::new);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> body(String json) {
        Map<String, Object> body = json.isEmpty() ? null : StubServer.GSON.fromJson(json, Map.class);
        return body == null ? new LinkedHashMap<>() : body;
    }

    private static String text(Map<String, Object> map, String key) {
        Object value = map.get(key);
        return value == null ? "" : String.valueOf(value).trim();
    }

    /** The name of the entry with the given id in one of the lookup lists, or "". */
    @SuppressWarnings("unchecked")
    private static String name(Map<String, Object> lookups, String list, Object id) {
        for (Map<String, Object> entry : (List<Map<String, Object>>) lookups.get(list)) {
            if (String.valueOf(entry.get("id")).equals(String.valueOf(id))) return String.valueOf(entry.get("name"));
        }
        return "";
    }
}
