/* Stand-in for the app's HTTP backend: the news part of it (see Backend.java): news and product menus, lists,
 * details and comments, and the guestbook. Content from news.json; comments and messages the app sends are stored. */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

class NewsApi {
    @SuppressWarnings("unchecked")
    static void register(Backend b) {
        // CorporateDynamic(Tab)Activity: one page per category, details = the category's list URL.
        b.on("News/newsmenu", p -> {
            List<Object> out = new ArrayList<>();
            for (Object o : b.list("news_menu")) {
                Map<String, Object> c = (Map<String, Object>) o;
                out.add(Backend.obj("name", c.get("name"), "imgurl", b.fileUrl(Backend.str(c.get("img"))),
                        "details", b.baseUrl() + "mod=News&act=newslist&cid=" + c.get("cid")));
            }
            return Backend.obj("data", out);
        });
        // DynamicAdapter: the newest `limit` news of the category.
        b.on("News/newslist", p -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> n : rows(b, "news", "cid", p.get("cid"), p)) {
                out.add(Backend.obj("title", n.get("title"), "date", n.get("date"), "content_intro", n.get("intro"),
                        "detail_url", b.baseUrl() + "mod=News&act=newsdetail&id=" + n.get("id")));
            }
            return Backend.obj("data", out);
        });
        // DynamicDetailActivity: commentnum at the top, the rest under data.
        b.on("News/newsdetail", p -> {
            Map<String, Object> n = find(b, "news", p.get("id"));
            if (n == null) {
                return Backend.obj("desc", "no such news");
            }
            List<Object> imgs = new ArrayList<>();
            for (Object name : (List<Object>) n.get("share_imgs")) {
                imgs.add(b.fileUrl(Backend.str(name)));
            }
            return Backend.obj("commentnum", String.valueOf(count(b, "news_comments", "newsid", n.get("id"))),
                    "data", Backend.obj("id", n.get("id"), "source", n.get("source"), "author", n.get("author"),
                            "share_content", n.get("share"), "share_img_array", imgs,
                            "detail_web", b.fileUrl(Backend.str(n.get("web"))),
                            "newscommenturl", b.baseUrl() + "mod=News&act=commentlist&id=" + n.get("id")));
        });
        b.on("News/commentlist", p -> comments(b, "news_comments", "newsid", "newscomment", "username", p));
        b.on("Product/commentlist", p -> comments(b, "product_comments", "productid", "productcomment", "name", p));
        // CommentSendActivity: stores the comment, replies with the target's new comment count.
        b.on("News/insertcomment", p -> insertComment(b, "news_comments", "newsid", "username", p));
        b.on("Product/insertcomment", p -> insertComment(b, "product_comments", "productid", "name", p));
        // ProductListAdapter on the menu URL: name, details (the category's product list URL), imgurl.
        b.on("Product/productmenufir", p -> {
            Map<String, Object> menu = b.map("product_menu");
            List<Object> out = new ArrayList<>();
            List<Object> cates = (List<Object>) menu.get("data");
            for (Object o : cates.subList(0, Math.min(cates.size(), limit(p)))) {
                Map<String, Object> c = (Map<String, Object>) o;
                out.add(Backend.obj("name", c.get("name"), "imgurl", b.fileUrl(Backend.str(c.get("img"))),
                        "details", b.baseUrl() + "mod=Product&act=productlist&cid=" + c.get("cid")));
            }
            return Backend.obj("tag", menu.get("tag"), "data", out);
        });
        // ProductListAdapter on a category URL: detail_url carries detailstyle (1 opens the detail page).
        b.on("Product/productlist", p -> {
            Object tag = "";
            for (Object o : (List<Object>) b.map("product_menu").get("data")) {
                if (Backend.str(((Map<String, Object>) o).get("cid")).equals(p.get("cid"))) {
                    tag = ((Map<String, Object>) o).get("tag");
                }
            }
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> r : rows(b, "products", "cid", p.get("cid"), p)) {
                out.add(Backend.obj("name", r.get("name"), "imgurl", b.fileUrl(Backend.str(r.get("img"))),
                        "detail_url", b.baseUrl() + "mod=Product&act=productdetail&id=" + r.get("id")
                                + "&detailstyle=" + r.get("detailstyle")));
            }
            return Backend.obj("tag", tag, "data", out);
        });
        // ProductShowDetailActivity: everything under data, commentnum included.
        b.on("Product/productdetail", p -> {
            Map<String, Object> r = find(b, "products", p.get("id"));
            if (r == null) {
                return Backend.obj("desc", "no such product");
            }
            return Backend.obj("data", Backend.obj(
                    "commentnum", String.valueOf(count(b, "product_comments", "productid", r.get("id"))),
                    "commenturl", b.baseUrl() + "mod=Product&act=commentlist&id=" + r.get("id"),
                    "share_content", r.get("share"), "detail_web", b.fileUrl(Backend.str(r.get("web")))));
        });
        // ReplyListAdapter: the user's own messages with the replies to them, newest first.
        b.on("Guestbook/selectguestbook", p -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> g : rows(b, "guestbook", "user_id", p.get("user_id"), p)) {
                out.add(Backend.obj("message", g.get("message"), "reply", Backend.str(g.get("reply")),
                        "time", date(g.get("time"))));
            }
            return Backend.obj("guestbook", out);
        });
        // MessageActivity: message, user_id, time (ms); "success" when stored.
        b.on("Guestbook/insertguestbook", p -> {
            if (Backend.str(p.get("message")).isEmpty() || Backend.str(p.get("user_id")).isEmpty()) {
                return Backend.obj("desc", "留言内容或用户为空");
            }
            b.list("guestbook").add(0, Backend.obj("user_id", p.get("user_id"), "message", p.get("message"),
                    "reply", "", "time", p.get("time")));
            return Backend.obj("desc", "success");
        });
    }

    private static Map<String, Object> comments(Backend b, String table, String key, String root, String name,
            Map<String, String> p) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : rows(b, table, key, p.get("id"), p)) {
            out.add(Backend.obj(name, c.get(name), "content", c.get("content"), "time", date(c.get("time"))));
        }
        return Backend.obj(root, out);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> insertComment(Backend b, String table, String key, String name,
            Map<String, String> p) {
        String id = Backend.str(p.get(key)), user = Backend.str(p.get("user_id"));
        if (id.isEmpty() || user.isEmpty() || Backend.str(p.get("commentcontent")).isEmpty()) {
            return Backend.obj("code", 1);
        }
        String userName = user;
        for (Object o : b.list("users")) {
            Map<String, Object> u = (Map<String, Object>) o;
            if (user.equals(Backend.str(u.get("id")))) {
                userName = Backend.str(u.get("nickname"));
            }
        }
        b.list(table).add(0, Backend.obj(key, id, "user_id", user, name, userName,
                "content", p.get("commentcontent"), "time", p.get("commenttime")));
        return Backend.obj("desc", "评论成功", "num", count(b, table, key, id));
    }

    /** The rows of the table whose key matches, in stored order (newest first), at most `limit` of them. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> rows(Backend b, String table, String key, Object value,
            Map<String, String> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        int limit = limit(p);
        for (Object o : b.list(table)) {
            Map<String, Object> r = (Map<String, Object>) o;
            if (out.size() < limit && Backend.str(r.get(key)).equals(Backend.str(value))) {
                out.add(r);
            }
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> find(Backend b, String table, String id) {
        for (Object o : b.list(table)) {
            if (Backend.str(((Map<String, Object>) o).get("id")).equals(id)) {
                return (Map<String, Object>) o;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static int count(Backend b, String table, String key, Object value) {
        int n = 0;
        for (Object o : b.list(table)) {
            n += Backend.str(((Map<String, Object>) o).get(key)).equals(Backend.str(value)) ? 1 : 0;
        }
        return n;
    }

    private static int limit(Map<String, String> p) {
        String s = p.get("limit");
        return s != null && s.matches("\\d+") ? Integer.parseInt(s) : 10;
    }

    /** Stored times as sent (epoch seconds or ms) are shown as a date; dates in the data stay as they are. */
    private static String date(Object t) {
        String s = Backend.str(t);
        if (!s.matches("\\d{9,}")) {
            return s;
        }
        long v = Long.parseLong(s);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(s.length() > 11 ? v : v * 1000));
    }
}
