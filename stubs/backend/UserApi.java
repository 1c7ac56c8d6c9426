/* Stand-in for the app's HTTP backend: the user part of it (see Backend.java): accounts, auth codes, passwords,
 * appointments (orders) and the one-key call list. Passwords are kept as the app sends them (Base64 text). */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

class UserApi {
    private static final Random RANDOM = new Random();

    @SuppressWarnings("unchecked")
    static void register(Backend b) {
        // RegisterFirstActivity: a code for a phone not yet registered; the reply carries the pending id, the code goes by SMS.
        b.on("Reglogin/sendauthcodeforreg", p -> {
            String phone = Backend.str(p.get("nickname"));
            if (phone.isEmpty() || find(b.list("users"), "nickname", phone) != null) {
                return Backend.obj("code", 1, "desc", "该手机号已注册");
            }
            Map<String, Object> c = newCode(b, phone, "reg");
            return Backend.obj("code", 0, "id", c.get("id"));
        });
        b.on("Reglogin/checkauthcodeforreg", p -> Backend.obj("code", check(b, "id", p.get("id"), "reg", p.get("authcode")) ? 0 : 1));
        // RegisterActivity: creates the account of a phone whose code was checked.
        b.on("Reglogin/reg", p -> {
            String phone = Backend.str(p.get("nickname"));
            Map<String, Object> c = find(b.list("authcodes"), "nickname", phone, "kind", "reg", "checked", "1");
            if (c == null || find(b.list("users"), "nickname", phone) != null || pwd(p.get("pwd")).isEmpty()) {
                return Backend.obj("code", 1, "desc", "注册失败");
            }
            b.list("authcodes").remove(c);
            long id = nextId(b.list("users"));
            b.list("users").add(Backend.obj("id", id, "nickname", phone, "pwd", pwd(p.get("pwd")),
                    "gender", Backend.str(p.get("gender")), "user_group", "0"));
            return Backend.obj("code", 0, "msg", "注册成功", "user_id", id);
        });
        b.on("Reglogin/login", p -> {
            Map<String, Object> u = find(b.list("users"), "nickname", Backend.str(p.get("nickname")));
            if (u == null || !u.get("pwd").equals(pwd(p.get("pwd")))) {
                return Backend.obj("code", 1, "desc", "用户名或密码错误");
            }
            return Backend.obj("code", 0, "user_id", u.get("id"), "user_group", u.get("user_group"));
        });
        // FindPassActivity: a code for a registered phone, then its check, then SetNewPassActivity's new password.
        b.on("Reglogin/sendauthcode", p -> {
            Map<String, Object> u = find(b.list("users"), "nickname", Backend.str(p.get("nickname")));
            if (u == null) {
                return Backend.obj("code", 1, "desc", "该手机号未注册");
            }
            Map<String, Object> c = newCode(b, Backend.str(p.get("nickname")), "pwd");
            c.put("user_id", Backend.str(u.get("id")));
            return Backend.obj("code", 0, "user_id", u.get("id"));
        });
        b.on("Reglogin/checkauthcode", p -> check(b, "user_id", p.get("user_id"), "pwd", p.get("authcode"))
                ? Backend.obj("code", 0, "desc", "验证成功") : Backend.obj("code", 1, "desc", "验证码错误"));
        b.on("Reglogin/setpwd", p -> {
            Map<String, Object> c = find(b.list("authcodes"), "user_id", p.get("user_id"), "kind", "pwd", "checked", "1");
            Map<String, Object> u = find(b.list("users"), "id", p.get("user_id"));
            if (c == null || u == null || pwd(p.get("pwd")).isEmpty()) {
                return Backend.obj("code", 1, "desc", "请先验证手机号");
            }
            b.list("authcodes").remove(c);
            u.put("pwd", pwd(p.get("pwd")));
            return Backend.obj("code", 0, "desc", "密码设置成功");
        });
        b.on("Reglogin/changepwd", p -> {
            Map<String, Object> u = find(b.list("users"), "id", p.get("user_id"));
            if (u == null || !u.get("pwd").equals(pwd(p.get("oldpwd")))) {
                return Backend.obj("code", 1, "desc", "原密码错误");
            }
            u.put("pwd", pwd(p.get("newpwd")));
            return Backend.obj("code", 0);
        });

        // AppointmentActivity: the vehicle types, then the new order ("等待确认"), with the shop's and adviser's names
        // and phone as they are at booking time (from the shops and sellers of the company part).
        b.on("Order/get_vehicle_type", p -> Backend.obj("data", b.list("vehicle_types")));
        b.on("Order/order", p -> {
            if (find(b.list("users"), "id", p.get("user_id")) == null) {
                return Backend.obj("desc", "用户不存在");
            }
            Map<String, Object> o = Backend.record(p);
            o.put("id", String.valueOf(nextId(b.list("orders"))));
            o.put("status", "等待确认");
            Map<String, Object> shop = find(b.list("company_shops"), "id", p.get("shopid"));
            Map<String, Object> saler = find(b.list("company_sellers"), "id", p.get("salerid"));
            o.put("shopname", shop == null ? "" : shop.get("name"));
            o.put("saler", saler == null ? "" : saler.get("name"));
            o.put("salertel", saler == null ? "" : saler.get("tel"));
            b.list("orders").add(o);
            return Backend.obj("desc", "success", "id", o.get("id"));
        });
        // AppointMyActivity: the user's orders, newest first.
        b.on("Order/getorders", p -> {
            List<Object> data = new ArrayList<>();
            for (Object x : b.list("orders")) {
                Map<String, Object> o = (Map<String, Object>) x;
                if (Backend.str(o.get("user_id")).equals(p.get("user_id"))) {
                    data.add(0, Backend.obj("id", o.get("id"), "name", o.get("name"), "shopname", o.get("shopname"),
                            "status", o.get("status"), "type", o.get("type")));
                }
            }
            return Backend.obj("data", data);
        });
        b.on("Order/getdetail", p -> {
            Map<String, Object> o = find(b.list("orders"), "id", p.get("id"));
            if (o == null) {
                return Backend.obj();
            }
            Map<String, Object> v = find(b.list("vehicle_types"), "id", o.get("vehicleid"));
            return Backend.obj("data", Backend.obj("name", o.get("name"), "salertel", o.get("salertel"), "saler", o.get("saler"),
                    "shopname", o.get("shopname"), "status", o.get("status"), "ordertime", o.get("ordertime"),
                    "desc", o.get("description"), "vehicletype", v == null ? "" : v.get("name"), "type", o.get("type"),
                    "miles", o.get("miles"), "lpnumber", o.get("lpnumber")));
        });
        // Only an order still waiting for the shop can be cancelled, only a finished one evaluated.
        b.on("Order/cancle", p -> {
            Map<String, Object> o = find(b.list("orders"), "id", p.get("id"));
            if (o == null || !"等待确认".equals(o.get("status"))) {
                return Backend.obj("desc", "该预约无法取消");
            }
            o.put("status", "已取消");
            return Backend.obj("desc", "取消成功");
        });
        b.on("Order/judge", p -> {
            Map<String, Object> o = find(b.list("orders"), "id", p.get("id"));
            if (o == null || !"服务完成".equals(o.get("status"))) {
                return Backend.obj("desc", "该预约暂不能评价");
            }
            o.put("status", "已评价");
            o.put("judge", Backend.record(p));
            return Backend.obj("desc", "success");
        });

        b.on("Onekeycall/getlist", p -> Backend.obj("data", b.list("onekeycall")));
    }

    /** A new 6-digit code for the phone, replacing its earlier codes of the same kind; kept as a user's SMS would be. */
    private static Map<String, Object> newCode(Backend b, String phone, String kind) {
        List<Object> codes = b.list("authcodes");
        codes.removeIf(c -> ((Map<?, ?>) c).get("nickname").equals(phone) && ((Map<?, ?>) c).get("kind").equals(kind));
        Map<String, Object> c = Backend.obj("id", nextId(codes), "nickname", phone, "kind", kind,
                "authcode", 100000 + RANDOM.nextInt(900000), "checked", "0");
        codes.add(c);
        return c;
    }

    /** Marks the code of the kind found by key=value as checked when the code sent matches it. */
    private static boolean check(Backend b, String key, String value, String kind, String code) {
        Map<String, Object> c = find(b.list("authcodes"), key, value, "kind", kind);
        if (c == null || !Backend.str(c.get("authcode")).equals(Backend.str(code).trim())) {
            return false;
        }
        c.put("checked", "1");
        return true;
    }

    /** The password as the app sends it, without the line break that Base64.DEFAULT appends. */
    private static String pwd(String s) {
        return Backend.str(s).trim();
    }

    private static long nextId(List<Object> list) {
        long max = 0;
        for (Object o : list) {
            max = Math.max(max, Backend.num(((Map<?, ?>) o).get("id")));
        }
        return max + 1;
    }

    /** The first entry whose keys have the values (compared as text), or null. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> find(List<Object> list, Object... kv) {
        for (Object o : list) {
            Map<String, Object> m = (Map<String, Object>) o;
            boolean all = true;
            for (int i = 0; i < kv.length; i += 2) {
                all &= Backend.str(m.get(kv[i])).equals(Backend.str(kv[i + 1]));
            }
            if (all) {
                return m;
            }
        }
        return null;
    }
}
