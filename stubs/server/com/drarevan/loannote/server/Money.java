/*
 * Part of the stand-in backend (see StandInServer): bank cards, the balance, recharge, withdrawal, red packets and records.
 */
package com.drarevan.loannote.server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Money {

    /** Leading digits of a card number -> its bank. */
    private static final String[][] BANKS = {
            {"622202", "中国工商银行"}, {"622848", "中国农业银行"}, {"621700", "中国建设银行"},
            {"621661", "中国银行"}, {"622588", "招商银行"}, {"622262", "交通银行"}};

    static void register(final StandInServer server) {
        final int[] cardIds = {0};
        server.route("api/user/bankName", r -> bankName(r.need("bankCard")));
        server.route("api/user/banks", r -> {
            StandInServer.User user = server.user(r);
            String card = r.need("bankCard");
            String mobile = r.need("userMobile");
            if (!bankName(card).equals(r.need("bankName"))) {
                throw new StandInServer.Fail("银行名称与卡号不符");
            }
            Map<String, Object> bank = new LinkedHashMap<>();
            bank.put("id", String.valueOf(++cardIds[0]));
            bank.put("userName", user.name = r.need("userName"));
            bank.put("userIdCard", user.idCard = r.need("userIdCard"));
            bank.put("bankCard", card);
            bank.put("bankName", r.get("bankName"));
            bank.put("userMobile", mobile);
            bank.put("useDefault", user.cards.isEmpty());
            user.cards.add(bank);
            return "绑定成功";
        });
        server.route("api/user/bankList", r -> server.user(r).cards);
        server.route("api/user/relaseBind", r -> {
            StandInServer.User user = server.user(r);
            Map<String, Object> bank = card(user, r.need("bankId"));
            user.cards.remove(bank);
            if (Boolean.TRUE.equals(bank.get("useDefault")) && !user.cards.isEmpty()) {
                user.cards.get(0).put("useDefault", true);
            }
            return "解除绑定成功";
        });
        server.route("api/user/setDefault", r -> {
            StandInServer.User user = server.user(r);
            Map<String, Object> bank = card(user, r.need("bankId"));
            for (Map<String, Object> other : user.cards) {
                other.put("useDefault", other == bank);
            }
            return "设置成功";
        });
        server.route("api/user/paymentMethod", r -> {
            StandInServer.User user = server.user(r);
            Map<String, Object> bank = defaultCard(user);
            String number = (String) bank.get("bankCard");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("bankName", bank.get("bankName"));
            data.put("tailNumber", number.substring(number.length() - 4));
            data.put("mobile", bank.get("userMobile"));
            data.put("balance", StandInServer.money(user.balance));
            return data;
        });
        server.route("api/pay/rechargeVeriCode", r -> {
            StandInServer.User user = server.user(r);
            double amount = Double.parseDouble(r.need("amount"));
            if (amount < 10) {
                throw new StandInServer.Fail("最低充值10元");
            }
            defaultCard(user);
            Map<String, Object> data = server.order(user, () -> server.move(user, amount, "充值"));
            data.put("pay", true);
            return data;
        });
        server.route("api/pay/getCash", r -> {
            StandInServer.User user = server.user(r);
            server.checkPassword(user, r.get("password"));
            double amount = Double.parseDouble(r.need("amount"));
            if (amount < 100) {
                throw new StandInServer.Fail("提现金额不得少于100元");
            }
            defaultCard(user);
            server.move(user, -amount, "提现");
            return "提现成功";
        });
        server.route("api/user/sendRedEnvelope", r -> {
            StandInServer.User user = server.user(r);
            StandInServer.User friend = friend(server, r.need("relationId"));
            double amount = Double.parseDouble(r.need("amount"));
            if (amount < 10) {
                throw new StandInServer.Fail("红包金额不少于10元");
            }
            if ("bank".equals(r.get("payMethod"))) {
                defaultCard(user);
                return server.order(user, () -> server.move(friend, amount, "收到红包"));
            }
            server.checkPassword(user, r.get("password"));
            server.move(user, -amount, "发红包");
            server.move(friend, amount, "收到红包");
            return new LinkedHashMap<String, Object>();
        });
        server.route("api/pay/transactionRecord", r -> {
            List<Map<String, Object>> records = new ArrayList<>(server.user(r).records);
            Collections.reverse(records);
            return StandInServer.page(records, r);
        });
        server.route("api/user/getUserInfo", r -> {
            StandInServer.User user = server.user(r);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("name", user.name);
            data.put("age", age(user.idCard));
            data.put("lendAmount", StandInServer.money(server.loans.owed(user, true)));
            data.put("borrowAmount", StandInServer.money(server.loans.owed(user, false)));
            data.put("balance", StandInServer.money(user.balance));
            data.put("reportNum", String.valueOf(user.reports));
            return data;
        });
    }

    private static String bankName(String number) throws StandInServer.Fail {
        for (String[] bank : BANKS) {
            if (number.length() >= 16 && number.startsWith(bank[0])) {
                return bank[1];
            }
        }
        throw new StandInServer.Fail("无法识别的银行卡号");
    }

    private static Map<String, Object> card(StandInServer.User user, String id) throws StandInServer.Fail {
        for (Map<String, Object> bank : user.cards) {
            if (id.equals(bank.get("id"))) {
                return bank;
            }
        }
        throw new StandInServer.Fail("银行卡不存在");
    }

    private static Map<String, Object> defaultCard(StandInServer.User user) throws StandInServer.Fail {
        for (Map<String, Object> bank : user.cards) {
            if (Boolean.TRUE.equals(bank.get("useDefault"))) {
                return bank;
            }
        }
        throw new StandInServer.Fail("请先绑定银行卡");
    }

    private static StandInServer.User friend(StandInServer server, String id) throws StandInServer.Fail {
        for (StandInServer.User user : server.users.values()) {
            if (user.id.equals(id)) {
                return user;
            }
        }
        throw new StandInServer.Fail("好友不存在");
    }

    /** Age in whole years from an 18-digit ID number's birth date; null without one. */
    private static Integer age(String idCard) {
        if (!idCard.matches("\\d{17}[\\dXx]")) {
            return null;
        }
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - Integer.parseInt(idCard.substring(6, 10));
        int today = (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH);
        return Integer.parseInt(idCard.substring(10, 14)) > today ? age - 1 : age;
    }
}
