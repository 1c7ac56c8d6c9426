/* Stand-in for the app's HTTP backend: the home part of it (see Backend.java). */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class HomeApi {
    @SuppressWarnings("unchecked")
    static void register(Backend b) {
        // CommonUtils.requestSmsContent / HomeCycleSmsCallback: code 0 opens the composer with smscontent, else a toast.
        b.on("Contact/sms", p -> {
            Map<String, Object> s = b.map("sms_share");
            String text = Backend.str(s.get("content"));
            return text.isEmpty() ? Backend.obj("code", 1, "smscontent", s.get("none"))
                    : Backend.obj("code", 0, "smscontent", text);
        });
        // PushListAdapter: tag 0 = all, 1 = underway (now within start..end); the first `limit` rows.
        b.on("Push/getlist", p -> {
            long now = System.currentTimeMillis() / 1000;
            int limit = p.containsKey("limit") ? Integer.parseInt(p.get("limit")) : 10;
            List<Object> out = new ArrayList<>();
            for (Object o : b.list("push_messages")) {
                Map<String, Object> m = (Map<String, Object>) o;
                if ("1".equals(p.get("tag")) && ((m.get("start") != null && Backend.num(m.get("start")) > now)
                        || (m.get("end") != null && Backend.num(m.get("end")) < now))) {
                    continue;
                }
                if (out.size() == limit) {
                    break;
                }
                out.add(Backend.obj("title", m.get("title"), "start", m.get("start"), "end", m.get("end"),
                        "des_url", b.baseUrl() + "mod=Push&act=detail&id=" + m.get("id")));
            }
            return Backend.obj("data", out);
        });
        // PushDetailActivity → PushDetailDataCallback: data.describe of the message with that id.
        b.on("Push/detail", p -> {
            for (Object o : b.list("push_messages")) {
                Map<String, Object> m = (Map<String, Object>) o;
                if (Backend.str(m.get("id")).equals(p.get("id"))) {
                    return Backend.obj("data", Backend.obj("describe", m.get("describe")));
                }
            }
            return Backend.obj("code", 1);
        });
        // WebActivity: the page of a home web entry (moduleid = WEB_INSIDE1 ...), and whether it asks for login.
        b.on("Hire/getmoduleurl", p -> {
            Map<String, Object> m = (Map<String, Object>) b.map("web_modules").get(p.get("moduleid"));
            if (m == null) {
                return Backend.obj("code", "1");
            }
            return Backend.obj("code", "0", "url", b.fileUrl(Backend.str(m.get("page"))), "login_tag", m.get("login_tag"));
        });
        // SuggestionActivity: stores the feedback (content, email, user_id); an empty content is refused.
        b.on("Suggestion/insert", p -> {
            Map<String, Object> s = b.map("suggestion_replies");
            if (Backend.str(p.get("content")).trim().isEmpty()) {
                return Backend.obj("code", 1, "desc", s.get("empty"));
            }
            b.list("suggestions").add(Backend.record(p));
            return Backend.obj("code", 0, "desc", s.get("ok"));
        });
    }
}
