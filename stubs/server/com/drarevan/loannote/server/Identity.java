/*
 * Part of the stand-in backend (see StandInServer): identity verification and uploads.
 */
package com.drarevan.loannote.server;

import com.drarevan.loannote.server.StandInServer.Fail;
import com.drarevan.loannote.server.StandInServer.User;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

class Identity {
    /** The items done through a web flow: the mobile operator, the credit items, then the money items. */
    private static final List<String> WEB_ITEMS = Arrays.asList("mobile", "jd", "ibank", "alipay", "fund", "insure", "chsi");

    /** Personal info forms by mobile. */
    final Map<String, Map<String, String>> infos = new HashMap<>();
    final Set<String> uploadTokens = new HashSet<>();
    /** Uploaded files by key; each is served at the base URL + key. */
    final Map<String, byte[]> files = new HashMap<>();

    static void register(final StandInServer server) {
        final Identity identity = new Identity();
        server.route("api/user/authStatus", r -> {
            User user = server.user(r);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("mobileAuth", item(user, "mobile"));
            data.put("infoAuth", item(user, "info"));
            data.put("creditAuths", items(user, WEB_ITEMS.subList(1, 3)));
            data.put("moneyAuths", items(user, WEB_ITEMS.subList(3, 7)));
            return data;
        });
        server.route("api/user/authUrl", r -> {
            if (!WEB_ITEMS.contains(r.need("authType"))) {
                throw new Fail("认证类型错误");
            }
            return Collections.singletonMap("redirectUrl",
                    server.baseUrl() + "auth/flow?authType=" + r.get("authType") + "&token=" + server.newToken(r.mobile));
        });
        // An item's web flow: the stand-in completes the item when its page is opened.
        server.route("auth/flow", r -> {
            User user = server.users.get(server.tokens.get(r.need("token")));
            if (user == null || !WEB_ITEMS.contains(r.get("authType"))) {
                throw new Fail("认证链接无效");
            }
            user.auths.put(r.get("authType"), System.currentTimeMillis());
            return "认证完成";
        });
        server.route("api/user/authInfos", r -> {
            User user = server.user(r);
            identity.infos.put(user.mobile, new HashMap<>(r.params));
            user.auths.put("info", System.currentTimeMillis());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("isNeedOcr", String.valueOf(!user.auths.containsKey("ocr")));
            data.put("isNeedFace", String.valueOf(!user.auths.containsKey("face")));
            return data;
        });
        server.route("api/qiniu/token", r -> {
            // The token keeps the key:signature:policy layout of a Qiniu upload token, but its
            // middle part is a random UUID rather than the HMAC-SHA1 signature of the encoded
            // policy.
            String policy = "{\"scope\":\"loannote\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
            String token = "standin:" + UUID.randomUUID() + ":"
                    + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
            identity.uploadTokens.add(token);
            return Collections.singletonMap("token", token);
        });
        server.route("api/qiniu/fileName", r -> Collections.singletonMap("fileName", UUID.randomUUID().toString()));
        // The upload host of utils.QiNiuUtils: the Qiniu SDK posts token, key and file as multipart to "/".
        server.route("", r -> {
            Map<String, String> form = multipart(r.body);
            final String key = form.get("key");
            // Only whether the token was issued here is checked; Qiniu also verifies the token's
            // signature and refuses it after the policy's deadline.
            if (!identity.uploadTokens.contains(form.get("token")) || key == null || form.get("file") == null) {
                throw new Fail("上传凭证无效");
            }
            identity.files.put(key, form.get("file").getBytes(StandardCharsets.ISO_8859_1));
            // The file is then served by this same server, whereas Qiniu serves a bucket's files
            // from that bucket's own download domain.
            server.route(key, f -> identity.files.get(key));
            // Qiniu's default reply to an upload also carries the file's hash; this one has only
            // the key.
            return new Gson().toJson(Collections.singletonMap("key", key)).getBytes(StandardCharsets.UTF_8);
        });
        server.route("api/user/idCardOcr", r -> {
            User user = server.user(r);
            identity.checkUploaded(server, r.need("frontImage"));
            identity.checkUploaded(server, r.need("backImage"));
            if (user.name.isEmpty() || user.idCard.isEmpty()) {
                throw new Fail("未能识别身份证信息");
            }
            user.auths.put("ocr", System.currentTimeMillis());
            return card(user);
        });
        server.route("api/user/ocrSuccessCard", r -> {
            User user = server.user(r);
            if (!user.auths.containsKey("ocr")) {
                throw new Fail("身份证尚未识别");
            }
            return card(user);
        });
        server.route("api/user/faceCompare", r -> {
            User user = server.user(r);
            identity.checkUploaded(server, r.need("imageUrl"));
            if (!isImage(r.need("faceBestImage"))) {
                throw new Fail("人脸图片无效");
            }
            if (!user.auths.containsKey("ocr")) {
                throw new Fail("身份证尚未识别");
            }
            user.auths.put("face", System.currentTimeMillis());
            return "比对成功";
        });
    }

    private void checkUploaded(StandInServer server, String url) throws Fail {
        if (!url.startsWith(server.baseUrl()) || !files.containsKey(url.substring(server.baseUrl().length()))) {
            throw new Fail("图片未上传");
        }
    }

    private static boolean isImage(String base64) {
        try {
            return ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64))) != null;
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
    }

    /** The fields of a multipart/form-data body, as ISO-8859-1 text (one char a byte). */
    private static Map<String, String> multipart(byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new HashMap<>();
        for (String part : text.split(Pattern.quote(text.substring(0, text.indexOf("\r\n"))))) {
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            int start = part.indexOf("\r\n\r\n");
            if (start > 0 && name.find()) {
                fields.put(name.group(1), part.substring(start + 4, part.length() - 2));
            }
        }
        return fields;
    }

    private static Map<String, Object> card(User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("name", user.name);
        data.put("idCard", user.idCard);
        return data;
    }

    private static List<Map<String, Object>> items(User user, List<String> values) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (String value : values) {
            items.add(item(user, value));
        }
        return items;
    }

    /** One row of api/user/authStatus: done or not, with the time it was done. */
    private static Map<String, Object> item(User user, String value) {
        Long time = user.auths.get(value);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("value", value);
        item.put("auth", time != null);
        item.put("updateTime", time == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time)));
        return item;
    }
}
