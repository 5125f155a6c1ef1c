package stubs.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Request;

/**
 * Stand-in for the club's public backends: the data API (data-api.example, and the older
 * service.example), news and magazines (api.example, app-backend.example), traffic cameras, the
 * club web site (packages, documents), member benefits (api.autoclub.example) and Google's OAuth2
 * token service. Lists come from the files in data/, filtered by the request's parameters; every
 * /api/v1/ call needs an api_token parameter. Documents listed in data/documents.json are served
 * as one-page PDFs (or pages) titled with their names; any /images/ path is a plain one-colour PNG.
 */
final class Sites {

    private static final Pattern MAGAZINE = Pattern.compile("app-backend\\.example/api/v1/magazine/show/(\\d+)");
    private static final Pattern BENEFITS = Pattern.compile("api\\.autoclub\\.example/[^/]+/(bonus|interventions)/([^/]+)");

    private Sites() {
    }

    static Reply handle(String host, Request request) throws IOException {
        String at = host + request.path;
        if (request.path.startsWith("/images/")) return image(at);
        if (request.path.startsWith("/api/v1/") && request.query.getOrDefault("api_token", "").isEmpty()) {
            return Reply.json(401, StubServer.error("api_token is required."));
        }
        switch (at) {
            case "data-api.example/api/v1/spi/radars":
            case "service.example/api/v1/spi/radars":
                return ok(list("radars.json", "radars"));
            case "data-api.example/api/v1/spi/radars-by-canton":
                return ok(radarsByCanton());
            case "data-api.example/api/v1/spi/road-info":
                return ok(list("road-info.json", "items"));
            case "data-api.example/api/v1/locations/list":
                return ok(inCategory(list("locations.json", "locations"), request));
            case "data-api.example/api/v1/file":
                return ok(files(request));
            case "service.example/api/v1/spi/service-info":
                return ok(list("service-info.json", "countries"));
            case "cameras.example/api/v1/spi/cameras":
                return ok(list("cameras.json", "cameras"));
            case "api.example/api/v1/news/list":
                return ok(page(inCategory(list("news.json", "news"), request), request));
            case "api.example/api/v1/magazine/list":
                return ok(page(list("magazines.json", "magazines"), request));
            case "autoclub.example/api/v1/membership/packages-value":
                return ok(StubServer.data("packages.json").get("packages"));
            case "www.googleapis.com/oauth2/v4/token":
                return request.method.equals("POST") ? googleToken(StubServer.form(request.body)) : Reply.notFound();
            default:
        }
        Matcher magazine = MAGAZINE.matcher(at);
        if (magazine.matches()) {
            for (Map<String, Object> issue : list("magazines.json", "magazines")) {
                if (magazine.group(1).equals(String.valueOf(issue.get("id")))) return ok(issue);
            }
            return Reply.notFound();
        }
        Matcher benefits = BENEFITS.matcher(at);
        if (benefits.matches()) return benefits(benefits.group(1), benefits.group(2));
        for (Map<String, Object> document : list("documents.json", "documents")) {
            String url = String.valueOf(document.get("url"));
            if (url.replaceFirst("^https?://", "").equals(at)) return document(url, String.valueOf(document.get("title")));
        }
        return Reply.notFound();
    }

    private static Reply ok(Object value) {
        return Reply.json(200, value);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(String file, String key) throws IOException {
        return (List<Map<String, Object>>) StubServer.data(file).get(key);
    }

    /** The items of the requested category_id; all of them when none is asked for. */
    private static List<Map<String, Object>> inCategory(List<Map<String, Object>> items, Request request) {
        String category = request.query.get("category_id");
        if (category == null) return items;
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> item : items) {
            if (category.equals(String.valueOf(item.get("category_id")))) found.add(item);
        }
        return found;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> items, Request request) {
        int from = Math.min(request.intParam("offset", 0), items.size());
        return items.subList(from, Math.min(items.size(), from + request.intParam("limit", items.size())));
    }

    /** {cantons: [...], radars: {"cantonId": [radars of that canton]}}. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> radarsByCanton() throws IOException {
        Map<String, Object> byCanton = new LinkedHashMap<>();
        for (Map<String, Object> radar : list("radars.json", "radars")) {
            ((List<Object>) byCanton.computeIfAbsent(String.valueOf(radar.get("canton_id")), c -> new ArrayList<>())).add(radar);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("cantons", list("radars.json", "cantons"));
        reply.put("radars", byCanton);
        return reply;
    }

    /** The sub-categories of the requested file category, and the documents in them. */
    private static Map<String, Object> files(Request request) throws IOException {
        String parent = request.query.get("category_id");
        List<Map<String, Object>> categories = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> category : list("laws.json", "categories")) {
            if (parent == null || parent.equals(String.valueOf(category.get("parent_id")))) {
                categories.add(category);
                ids.add(String.valueOf(category.get("id")));
            }
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> item : list("laws.json", "items")) {
            if (ids.contains(String.valueOf(item.get("category_id")))) items.add(item);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("categories", categories);
        reply.put("items", items);
        return reply;
    }

    /** A member's bonuses or interventions; 404 when there are none. */
    @SuppressWarnings("unchecked")
    private static Reply benefits(String kind, String memberNo) throws IOException {
        Map<String, Object> byMember = (Map<String, Object>) StubServer.data("benefits.json").get(kind);
        List<Map<String, Object>> records = (List<Map<String, Object>>) byMember.get(memberNo);
        if (records == null || records.isEmpty()) return Reply.notFound();
        Map<String, Object> reply = new LinkedHashMap<>();
        if (kind.equals("bonus")) {
            reply.put("response", records);
            return ok(reply);
        }
        double total = 0;
        for (Map<String, Object> record : records) total += ((Number) record.get("total")).doubleValue();
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("total", total);
        response.put("data", records);
        reply.put("response", response);
        return ok(reply);
    }

    /** Sign-in stand-in: an access token for any refresh token of a client. */
    private static Reply googleToken(Map<String, String> form) {
        if (!"refresh_token".equals(form.get("grant_type"))) {
            return Reply.json(400, Map.of("error", "unsupported_grant_type"));
        }
        String refreshToken = form.getOrDefault("refresh_token", "");
        // Any non-empty refresh_token and client_id get a new access token, and client_secret is
        // never read. Google's token endpoint, unlike this stub, answers invalid_grant for a
        // refresh token it did not issue to that client.
        if (refreshToken.isEmpty() || form.getOrDefault("client_id", "").isEmpty()) {
            return Reply.json(400, Map.of("error", "invalid_grant"));
        }
        String accessToken = "ya29.stub-" + UUID.randomUUID();
        StubServer.googleAccessTokens().put(accessToken, refreshToken);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("access_token", accessToken);
        reply.put("token_type", "Bearer");
        reply.put("expires_in", 3599);
        // The scope is the same fixed value for every refresh token, whereas Google's endpoint
        // returns the scopes that the refresh token was actually granted.
        reply.put("scope", "https://mail.google.com/");
        return ok(reply);
    }

    private static Reply document(String url, String title) {
        if (!url.contains("/pdf/") && !url.endsWith(".pdf")) {
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head><body><h1>" + title + "</h1></body></html>";
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
        String text = Normalizer.normalize(title, Normalizer.Form.NFD).replaceAll("[^\\x20-\\x7E]", "")
                .replaceAll("([()\\\\])", "\\\\$1");
        String content = "BT /F1 16 Tf 50 780 Td (" + text + ") Tj ET";
        String[] objects = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
                "<</Length " + content.length() + ">>stream\n" + content + "\nendstream",
                "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xrefStart = pdf.length();
        pdf.append(xref).append("trailer<</Size ").append(objects.length + 1).append("/Root 1 0 R>>\nstartxref\n")
                .append(xrefStart).append("\n%%EOF\n");
        return new Reply(200, "application/pdf", pdf.toString().getBytes(StandardCharsets.US_ASCII));
    }

    /** A plain 64x48 PNG in one colour taken from its address. */
    private static Reply image(String at) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[64 * 48];
        Arrays.fill(pixels, at.hashCode() & 0xFFFFFF);
        image.setRGB(0, 0, 64, 48, pixels, 0, 64);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new Reply(200, "image/png", png.toByteArray());
    }
}
