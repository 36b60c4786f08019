/*
 * Part of the stand-in backend (see StandInServer): friends and credit reports.
 */
package com.drarevan.loannote.server;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Friends {
    /** The packs on sale: reports in the pack and its price in yuan; the first, the single report, is bought by count. */
    private static final int[][] PACKS = {{1, 10}, {10, 80}, {30, 210}, {60, 360}, {200, 1000}};
    /** Provinces by the first two digits of an ID number. */
    private static final String PROVINCES = "11北京12天津13河北14山西15内蒙古21辽宁22吉林23黑龙江31上海32江苏33浙江34安徽35福建"
            + "36江西37山东41河南42湖北43湖南44广东45广西46海南50重庆51四川52贵州53云南54西藏61陕西62甘肃63青海64宁夏65新疆71台湾81香港82澳门";

    /** Report purchases by mobile, newest first, in BuyReportRecordBean.RecordBean's fields. */
    private final Map<String, List<Object>> purchases = new HashMap<>();
    /** "mobile/user id": the reports a user has opened. */
    private final Set<String> opened = new HashSet<>();

    static void register(final StandInServer server) {
        final Friends state = new Friends();
        server.route("api/user/searchFriend", r -> {
            String param = r.need("param");
            StandInServer.User me = server.user(r);
            List<Object> found = new ArrayList<>();
            for (StandInServer.User user : server.users.values()) {
                if (user != me && (user.mobile.equals(param) || !user.name.isEmpty() && user.name.contains(param))) {
                    Map<String, Object> bean = friend(user);
                    bean.put("realName", realName(user));
                    bean.put("add", me.friends.contains(user.id));
                    found.add(bean);
                }
            }
            return found;
        });
        server.route("api/user/insertFriend", r -> {
            StandInServer.User me = server.user(r);
            StandInServer.User other = byId(server, r.need("relationId"));
            if (other == null || other == me) {
                throw new StandInServer.Fail("用户不存在");
            }
            if (!me.friends.contains(other.id)) {
                me.friends.add(other.id);
            }
            return other.id;
        });
        server.route("api/user/deleteFriend", r -> {
            server.user(r).friends.remove(r.need("relationId"));
            return "删除成功";
        });
        server.route("api/user/friends", r -> {
            List<Object> list = new ArrayList<>();
            for (String id : server.user(r).friends) {
                list.add(friend(byId(server, id)));
            }
            return list;
        });
        server.route("api/user/friendDetail", r -> {
            if (!server.user(r).friends.contains(r.need("relationId"))) {
                throw new StandInServer.Fail("好友不存在");
            }
            return detail(byId(server, r.get("relationId")));
        });
        server.route("api/reportItemList", r -> {
            List<Object> list = new ArrayList<>();
            for (int[] pack : PACKS) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("item", "report" + pack[0]);
                bean.put("num", String.valueOf(pack[0]));
                bean.put("amount", String.valueOf(pack[1]));
                list.add(bean);
            }
            return list;
        });
        server.route("api/order/report", r -> {
            final StandInServer.User me = server.user(r);
            int[] pack = null;
            for (int[] p : PACKS) {
                if (("report" + p[0]).equals(r.need("item"))) {
                    pack = p;
                }
            }
            if (pack == null) {
                throw new StandInServer.Fail("套餐不存在");
            }
            final int reports = pack[0] * Integer.parseInt(r.need("count"));
            final double amount = pack[1] * Integer.parseInt(r.need("count"));
            StandInServer.Paid paid = () -> {
                me.reports += reports;
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("count", String.valueOf(reports));
                record.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                record.put("amount", StandInServer.money(amount));
                state.purchases.computeIfAbsent(me.mobile, k -> new ArrayList<>()).add(0, record);
            };
            if ("bank".equals(r.get("payMethod"))) {
                return server.order(me, paid);
            }
            server.checkPassword(me, r.get("password"));
            server.move(me, -amount, "购买报告");
            paid.run();
            return null;
        });
        server.route("api/reportRecord", r ->
                StandInServer.page(state.purchases.getOrDefault(server.user(r).mobile, Collections.emptyList()), r));
        server.route("newReport/api/report/buyStatus", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("reportNum", server.user(r).reports);
            data.put("buy", state.opened.contains(server.user(r).mobile + "/" + r.need("reportUserId")));
            return data;
        });
        // The report page (FriendDetialActivity opens it on the web page screen): a report not yet opened spends one.
        server.route("newReport/user/report", r -> {
            StandInServer.User me = server.users.get(server.tokens.get(r.need("token")));
            String key = me.mobile + "/" + r.need("reportUserId");
            if (!state.opened.contains(key)) {
                if (me.reports < 1) {
                    throw new StandInServer.Fail("剩余报告不足");
                }
                me.reports--;
                state.opened.add(key);
            }
            return detail(byId(server, r.get("reportUserId")));
        });
    }

    private static StandInServer.User byId(StandInServer server, String id) {
        for (StandInServer.User user : server.users.values()) {
            if (user.id.equals(id)) {
                return user;
            }
        }
        return null;
    }

    /** A user as FriendList.FriendBean. */
    private static Map<String, Object> friend(StandInServer.User user) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("relationUserId", user.id);
        bean.put("name", user.name);
        bean.put("phone", user.mobile);
        Map<String, Object> realName = realName(user);
        bean.put("gender", realName == null ? "" : realName.get("gender"));
        return bean;
    }

    /** Sex, age and province from the ID number of a verified user (ID card recognised); null when not verified. */
    private static Map<String, Object> realName(StandInServer.User user) {
        if (!user.auths.containsKey("ocr")) {
            return null;
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("gender", (user.idCard.charAt(16) - '0') % 2 == 1 ? "男" : "女");
        bean.put("age", Period.between(LocalDate.parse(user.idCard.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE),
                LocalDate.now()).getYears());
        Matcher province = Pattern.compile(user.idCard.substring(0, 2) + "(\\D+)").matcher(PROVINCES);
        bean.put("address", province.find() ? province.group(1) : "");
        return bean;
    }

    /** FriendDetialBean: the report time is that of the user's latest verification step. */
    private static Map<String, Object> detail(StandInServer.User user) {
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("reportTime", user.auths.isEmpty() ? ""
                : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Collections.max(user.auths.values()))));
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("realNameVo", realName(user));
        bean.put("userReportVo", report);
        return bean;
    }
}
