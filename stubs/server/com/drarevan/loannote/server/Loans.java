/*
 * Part of the stand-in backend (see StandInServer): loan notes.
 */
package com.drarevan.loannote.server;

import com.drarevan.loannote.server.StandInServer.Fail;
import com.drarevan.loannote.server.StandInServer.Request;
import com.drarevan.loannote.server.StandInServer.User;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Loans {
    /** What a user may owe at most; the quotas are this less what the user owes. */
    static final int MAX_QUOTA = 10000;
    /** Invalid notes of one type a user may have; past it new ones of that type are refused. */
    static final int INVALID_LIMIT = 2;
    static final double SUPPLEMENT_FEE = 4;
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /** A note; status -1 fee unpaid, 0 waiting, 1 lent, 3 repaid (borrower says), 4 rejected, 6/7 settled, 8 invalid. */
    private static class Note {
        String id, orderNumber, type, usage, specifyId, paymentMethod, paymentDesc;
        User creator, borrower, lender;
        int amount, rate, loanLong, status, open;
        long createTime, loanTime, dueTime, settleTime;
        final List<Map<String, Object>> extensions = new ArrayList<>();
    }

    private final StandInServer server;
    /** Newest first. */
    private final List<Note> notes = new ArrayList<>();
    private int ids;

    static Loans register(final StandInServer server) {
        return new Loans(server);
    }

    private Loans(StandInServer server) {
        this.server = server;
        server.route("api/loan/requestLoan", this::requestLoan);
        server.route("api/loan/insertLoanNote", this::insertLoanNote);
        server.route("api/loan/invalidLoanCount", this::invalidCount);
        server.route("api/user/quota", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("onlineQuota", quota(server.user(r)));
            data.put("supplementQuota", quota(server.user(r)));
            data.put("maxQuota", MAX_QUOTA);
            return data;
        });
        server.route("api/loan/getLoanNote", r -> view(find(r), server.user(r)));
        server.route("api/loan/getLoanNoteNoConfirm", r -> view(find(r), server.user(r)));
        server.route("api/loan/getLoanNoteList", r -> {
            User user = server.user(r);
            List<Object> list = new ArrayList<>();
            for (Note n : notes) {
                if (n.creator == user || n.borrower == user || n.lender == user) {
                    list.add(view(n, user));
                }
            }
            return StandInServer.page(list, r);
        });
        server.route("api/friend/friendBorrow", r -> {
            // Requests a friend opened to this user alone, or to everyone.
            User user = server.user(r);
            List<Object> list = new ArrayList<>();
            for (Note n : notes) {
                if ((n.open == 2 && user.id.equals(n.specifyId) || n.open == 1 && user.friends.contains(n.borrower.id)) && status(n) == 0) {
                    list.add(view(n, user));
                }
            }
            return StandInServer.page(list, r);
        });
        server.route("plaza/plazaBorrow", this::plaza);
        String[][] lists = {{"getLoanNoteListAll", ",-1,0,1,2,3,4,5,6,7,8,"}, {"loanNoteingList", ",-1,0,1,2,3,4,5,"},
                {"settlementList", ",6,7,"}, {"invalidList", ",8,"}};
        for (final String[] list : lists) {
            server.route("api/loan/" + list[0], r -> {
                User user = server.user(r);
                boolean borrow = "borrow".equals(r.need("type"));
                List<Object> records = new ArrayList<>();
                for (Note n : notes) {
                    if ((borrow ? n.borrower : n.lender) == user && list[1].contains("," + status(n) + ",")) {
                        records.add(view(n, user));
                    }
                }
                return StandInServer.page(records, r);
            });
        }
        server.route("api/pay/lend", this::lend);
        server.route("api/pay/repayment", r -> {
            final Note n = find(r);
            User user = server.user(r);
            if (n.borrower != user || !"online".equals(n.type) || status(n) != 1 && n.status != 4) {
                throw new Fail("该借条无需还款");
            }
            return server.order(user, () -> settle(n, true));
        });
        server.route("api/loan/borrowerRepaymentConfirm", r -> {
            Note n = find(r);
            if (n.borrower != server.user(r) || status(n) != 1 && n.status != 4) {
                throw new Fail("该借条不能确认还款");
            }
            n.status = 3;
            return "操作成功";
        });
        server.route("api/loan/insertLoanPayInfo", r -> {
            Note n = find(r);
            if (n.borrower != server.user(r)) {
                throw new Fail("只有借款人可以提交还款信息");
            }
            n.paymentMethod = r.need("paymentMethod");
            n.paymentDesc = r.get("paymentDesc");
            return "操作成功";
        });
        server.route("api/loan/lenderConfirm", r -> {
            Note n = find(r);
            if (n.lender != server.user(r) || n.status != 3 && n.status != 4) {
                throw new Fail("该借条不能确认收款");
            }
            settle(n, false);
            return "操作成功";
        });
        server.route("api/loan/rejectedLoanNote", r -> {
            Note n = find(r);
            if (n.lender != server.user(r) || n.status != 3) {
                throw new Fail("该借条不能驳回");
            }
            n.status = 4;
            return "操作成功";
        });
        server.route("api/loan/deleteLoanNote", r -> {
            Note n = find(r);
            if (n.creator != server.user(r) || status(n) != 0 && n.status != 2) {
                throw new Fail("该借条不能删除");
            }
            notes.remove(n);
            return "删除成功";
        });
        server.route("api/loanNote/extension", this::extension);
        server.route("api/loanNote/extensionList", r -> find(r).extensions);
        server.route("api/report/buyStatus", r -> {
            Note n = find(r);
            User user = server.user(r);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("reportNum", user.reports);
            // The parties of a note may see its report.
            data.put("buy", user == n.borrower || user == n.lender);
            return data;
        });
    }

    private Object requestLoan(Request r) throws Fail {
        User user = server.user(r);
        Note n = note(user, "online", r);
        if (n.amount > quota(user)) {
            throw new Fail("超出剩余可借额度");
        }
        n.borrower = user;
        n.open = Integer.parseInt(r.need("open"));
        n.specifyId = r.get("specifyId");
        n.loanTime = n.createTime;
        n.loanLong = (int) Math.round((n.dueTime - date(today())) / (double) DAY) + 1;
        notes.add(0, n);
        return new LinkedHashMap<>();
    }

    private Object insertLoanNote(Request r) throws Fail {
        User user = server.user(r);
        final Note n = note(user, "supplement", r);
        if ("1".equals(r.get("loanIdentityStatus"))) {
            n.lender = user;
        } else {
            n.borrower = user;
        }
        n.loanTime = date(r.need("loanTime"));
        n.loanLong = Integer.parseInt(r.need("loanLong"));
        if ("bank".equals(r.get("payMethod"))) {
            n.status = -1;
            notes.add(0, n);
            return server.order(user, () -> n.status = 0);
        }
        server.checkPassword(user, r.get("password"));
        server.move(user, -SUPPLEMENT_FEE, "补借条手续费");
        notes.add(0, n);
        return new LinkedHashMap<>();
    }

    private Object invalidCount(Request r) throws Fail {
        int count = 0;
        for (Note n : notes) {
            if (n.creator == server.user(r) && n.type.equals(r.need("type")) && status(n) == 8) {
                count++;
            }
        }
        if (count > INVALID_LIMIT) {
            throw new Fail("您的失效借条过多，暂不能发起");
        }
        return String.valueOf(count);
    }

    private Object plaza(final Request r) throws Fail {
        List<Note> list = new ArrayList<>();
        for (Note n : notes) {
            if ("online".equals(n.type) && n.open == 1 && status(n) == 0 && within(n.amount, r.get("minAmount"), r.get("maxAmount"))
                    && within(age(n.borrower), r.get("minAge"), r.get("maxAge"))) {
                list.add(n);
            }
        }
        if (r.get("amountAsc") != null) {
            final boolean asc = Boolean.parseBoolean(r.get("amountAsc"));
            list.sort(Comparator.comparingInt(n -> asc ? n.amount : -n.amount));
        }
        List<Object> views = new ArrayList<>();
        for (Note n : list) {
            views.add(view(n, server.user(r)));
        }
        return StandInServer.page(views, r);
    }

    private Object lend(Request r) throws Fail {
        final Note n = find(r);
        final User payer = server.user(r);
        if (status(n) != 0 || n.lender != null || n.borrower == payer) {
            throw new Fail("该借条不能出借");
        }
        if ("bank".equals(r.get("payMethod"))) {
            return server.order(payer, () -> lend(n, payer, false));
        }
        server.checkPassword(payer, r.get("password"));
        lend(n, payer, true);
        return new LinkedHashMap<>();
    }

    private void lend(Note n, User payer, boolean byBalance) throws Fail {
        if (status(n) != 0 || n.lender != null) {
            throw new Fail("该借条已被出借");
        }
        if (byBalance) {
            server.move(payer, -n.amount, "出借");
        }
        server.move(n.borrower, n.amount, "借款到账");
        n.lender = payer;
        n.status = 1;
        n.loanTime = System.currentTimeMillis();
    }

    private void settle(Note n, boolean pay) throws Fail {
        if (pay) {
            server.move(n.lender, due(n), "收到还款");
        }
        n.status = overdue(n) ? 7 : 6;
        n.settleTime = System.currentTimeMillis();
    }

    private Object extension(Request r) throws Fail {
        Note n = find(r);
        if (n.lender != server.user(r) || !"online".equals(n.type) || status(n) != 1) {
            throw new Fail("该借条不能展期");
        }
        long due = date(r.need("dueTime"));
        if (due <= n.dueTime) {
            throw new Fail("展期日期须晚于还款日期");
        }
        int days = (int) Math.round((due - n.dueTime) / (double) DAY);
        n.rate = Integer.parseInt(r.need("annualInterestRate"));
        n.loanLong += days;
        n.dueTime = due;
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("amount", n.amount);
        record.put("annualInterestRate", n.rate);
        record.put("days", days);
        record.put("dueTime", due);
        n.extensions.add(record);
        return "展期成功";
    }

    /** A new note of the creator from the fields both kinds share. */
    private Note note(User creator, String type, Request r) throws Fail {
        Note n = new Note();
        n.id = String.valueOf(++ids);
        n.orderNumber = new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", ids);
        n.type = type;
        n.creator = creator;
        n.amount = Integer.parseInt(r.need("loanAmount"));
        n.usage = r.get("loanUsage");
        n.rate = Integer.parseInt(r.need("annualInterestRate"));
        n.dueTime = date(r.need("repaymentTime"));
        n.createTime = System.currentTimeMillis();
        return n;
    }

    private Note find(Request r) throws Fail {
        String id = r.need("loanId");
        for (Note n : notes) {
            if (n.id.equals(id)) {
                return n;
            }
        }
        throw new Fail("借条不存在");
    }

    /** The status, a waiting note turning invalid once its repayment day has passed. */
    private int status(Note n) {
        if (n.status == 0 && overdue(n)) {
            n.status = 8;
        }
        return n.status;
    }

    private static boolean overdue(Note n) {
        return System.currentTimeMillis() >= n.dueTime + DAY;
    }

    /** Amount with simple interest at the yearly rate over the loan's days. */
    private static double due(Note n) {
        return Math.round(n.amount * (1 + n.rate * n.loanLong / 36500.0) * 100) / 100.0;
    }

    private int quota(User user) {
        return Math.max(0, MAX_QUOTA - owed(user, false));
    }

    /** The principal the user has lent (asLender) or borrowed on notes still lent. */
    int owed(User user, boolean asLender) {
        int owed = 0;
        for (Note n : notes) {
            if ((asLender ? n.lender : n.borrower) == user && (n.status == 1 || n.status == 3 || n.status == 4)) {
                owed += n.amount;
            }
        }
        return owed;
    }

    private Map<String, Object> view(Note n, User me) {
        int status = status(n);
        boolean overdue = (status == 1 || status == 3 || status == 4) && overdue(n);
        User party = n.borrower != null ? n.borrower : n.lender;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", n.id);
        m.put("loanId", n.id);
        m.put("orderNumber", n.orderNumber);
        m.put("type", n.type);
        m.put("borrower", name(n.borrower));
        m.put("lender", name(n.lender));
        m.put("loanAmount", n.amount);
        m.put("loanLong", n.loanLong);
        m.put("annualInterestRate", n.rate);
        m.put("realLoanAmount", due(n));
        m.put("loanUsage", n.usage);
        m.put("status", status);
        m.put("overdueStatus", overdue ? 11 : 0);
        m.put("overdueDay", overdue ? (System.currentTimeMillis() - n.dueTime) / DAY : 0);
        m.put("createTime", n.createTime);
        m.put("loanTime", n.loanTime);
        m.put("repaymentTime", n.dueTime);
        m.put("dueTime", n.dueTime);
        m.put("settleTime", n.settleTime);
        m.put("extensionCount", n.extensions.size());
        m.put("paymentMethod", n.paymentMethod);
        m.put("paymentDesc", n.paymentDesc);
        m.put("loanIdentityStatus", n.creator == n.lender ? 1 : 0);
        m.put("currentCreatorStatus", n.creator == me);
        m.put("currentLoanType", me == n.borrower ? "BORROWER" : me == n.lender || n.borrower != null ? "LENDER" : "BORROWER");
        m.put("name", name(party));
        m.put("age", age(party));
        m.put("address", "");
        m.put("authItem", String.join("、", party.auths.keySet()));
        return m;
    }

    private static String name(User user) {
        return user == null ? null : user.name.isEmpty() ? user.mobile : user.name;
    }

    /** Age in whole years from the birth date in an 18-digit ID number; 0 when unknown. */
    private static int age(User user) {
        if (user == null || user.idCard.length() != 18) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        int birth = Integer.parseInt(user.idCard.substring(6, 14));
        int today = now.get(Calendar.YEAR) * 10000 + (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH);
        return (today - birth) / 10000;
    }

    private static boolean within(int value, String min, String max) {
        return (min == null || min.isEmpty() || value >= Integer.parseInt(min)) && (max == null || max.isEmpty() || value <= Integer.parseInt(max));
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The start of the day of a "yyyy-MM-dd..." time. */
    private static long date(String time) throws Fail {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(time.substring(0, Math.min(10, time.length()))).getTime();
        } catch (ParseException e) {
            throw new Fail("时间格式错误");
        }
    }
}
