/*
 * Part of the stand-in backend (see StandInServer): users, tokens, codes, passwords and the user status.
 */
package com.drarevan.loannote.server;

import com.drarevan.loannote.server.StandInServer.Fail;
import com.drarevan.loannote.server.StandInServer.Request;
import com.drarevan.loannote.server.StandInServer.User;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

class Accounts {
    /** The authentication fee that api/user/status asks for while it is unpaid. */
    static final double AUTH_FEE = 30;

    static void register(final StandInServer server) {
        server.route("user/verification/getVerificationCode", r -> {
            server.sendCode(r.need("mobile"));
            return "验证码已发送";
        });
        server.route("user/entrance/register", r -> {
            String mobile = r.need("mobile");
            if (server.users.containsKey(mobile)) {
                throw new Fail("该手机号已注册");
            }
            String password = r.need("password");
            server.checkCode(mobile, r.get("verificationCode"));
            server.addUser(mobile, password);
            return new LinkedHashMap<String, Object>();
        });
        server.route("user/entrance/loginPassword", r -> {
            User user = known(server, r);
            server.checkPassword(user, r.get("password"));
            return login(server, user, r);
        });
        server.route("user/entrance/loginQuick", r -> {
            User user = known(server, r);
            server.checkCode(user.mobile, r.get("verificationCode"));
            return login(server, user, r);
        });
        server.route("user/entrance/editPwd", r -> {
            User user = known(server, r);
            String password = r.need("password");
            server.checkCode(user.mobile, r.get("verificationCode"));
            user.password = password;
            return "密码重置成功";
        });
        server.route("user/entrance/logout", r -> {
            server.tokens.remove(r.need("token"));
            return "退出登录成功";
        });
        server.route("api/user/entrance/editPwdValid", r -> {
            User user = server.user(r);
            String password = r.need("newPassword");
            server.checkPassword(user, r.get("oldPassword"));
            user.password = password;
            return "修改密码成功";
        });
        server.route("api/user/status", r -> {
            User user = server.user(r);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("isNeedBind", user.cards.isEmpty());
            data.put("isNeedPay", !user.feePaid);
            data.put("isNeedAuth", !user.auths.keySet().containsAll(Arrays.asList("info", "ocr", "face")));
            data.put("userName", user.name);
            data.put("payAmount", StandInServer.money(AUTH_FEE));
            return data;
        });
    }

    private static User known(StandInServer server, Request r) throws Fail {
        User user = server.users.get(r.need("mobile"));
        if (user == null) {
            throw new Fail("该手机号未注册");
        }
        return user;
    }

    /** A fresh token for a login from the device the request names. */
    private static Map<String, Object> login(StandInServer server, User user, Request r) throws Fail {
        r.need("imei");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("mobile", user.mobile);
        data.put("token", server.newToken(user.mobile));
        // Every stand-in user is of type 1, for whom the app shows credit reports.
        data.put("userType", 1);
        return data;
    }
}
