/* Stand-in for the app's HTTP backend: the company part of it (see Backend.java). */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CompanyApi {
    @SuppressWarnings("unchecked")
    static void register(Backend b) {
        // CompanyIntroduceActivity → CompanyIntroCallback: comintro[0].title, content (html), logo.
        b.on("Comintro/comintro", p -> {
            Map<String, Object> c = b.map("company_intro");
            return Backend.obj("comintro", List.of(Backend.obj("title", c.get("title"), "content", c.get("content"),
                    "logo", b.fileUrl(Backend.str(c.get("logo"))))));
        });
        // CompanyIntroduceActivity → CompanyCultureCallback: comculture[0].des (html), pic.
        b.on("Comculture/comculture", p -> {
            Map<String, Object> c = b.map("company_culture");
            return Backend.obj("comculture", List.of(Backend.obj("des", c.get("des"), "pic", b.fileUrl(Backend.str(c.get("pic"))))));
        });
        // ContactUs(Tab)Activity → ContactUs(Tab)Callback: data{address, tel, mail, tencentwb, companyname, sina, x, y}.
        b.on("Contact/contact", p -> {
            Map<String, Object> c = new LinkedHashMap<>(b.map("company_contact"));
            c.put("tencentwb", b.fileUrl(Backend.str(c.get("tencentwb"))));
            c.put("sina", b.fileUrl(Backend.str(c.get("sina"))));
            return Backend.obj("data", c);
        });
        // OrganizationActivity → OrganizationDataCallback: data[] of the area asked for (all without one), and the
        // cities, each with the url that asks for its branches.
        b.on("Distributor/getall", p -> {
            List<Object> data = new ArrayList<>();
            for (Object o : b.list("company_branches")) {
                Map<String, Object> d = (Map<String, Object>) o;
                if (p.get("area") == null || p.get("area").equals(Backend.str(d.get("area")))) {
                    data.add(Backend.obj("name", d.get("name"), "tel", d.get("tel"), "address", d.get("address"),
                            "x", d.get("x"), "y", d.get("y")));
                }
            }
            List<Object> areas = new ArrayList<>();
            for (Object o : b.list("company_areas")) {
                Map<String, Object> a = (Map<String, Object>) o;
                areas.add(Backend.obj("name", a.get("name"), "url", b.baseUrl() + "mod=Distributor&act=getall&area=" + a.get("id")));
            }
            return Backend.obj("data", data, "disarea", areas);
        });
        // ImageGroupActivity(DEVELOPMENT) reads data[]{datetime, detail_url, imgurl}; DevelopHistoryActivity reads
        // development[]{datetime (yyyyMMdd), des} and developmentpic.
        b.on("Development/development", p -> {
            List<Object> data = new ArrayList<>(), history = new ArrayList<>();
            for (Object o : b.list("company_history")) {
                Map<String, Object> d = (Map<String, Object>) o;
                String pic = b.fileUrl(Backend.str(d.get("pic")));
                data.add(Backend.obj("datetime", d.get("datetime"), "detail_url", pic, "imgurl", pic));
                history.add(Backend.obj("datetime", d.get("datetime"), "des", d.get("des")));
            }
            return Backend.obj("data", data, "development", history,
                    "developmentpic", b.fileUrl(Backend.str(b.map("company_historycover").get("pic"))));
        });
        // ImageGroupActivity(STAFFPRE): data[]{note, detail_url, imgurl}.
        b.on("Employee/employee", p -> {
            List<Object> data = new ArrayList<>();
            for (Object o : b.list("company_staff")) {
                Map<String, Object> e = (Map<String, Object>) o;
                String pic = b.fileUrl(Backend.str(e.get("pic")));
                data.add(Backend.obj("note", e.get("note"), "detail_url", pic, "imgurl", pic));
            }
            return Backend.obj("data", data);
        });
        // WaterFallActivity (honors) → HonorListCallback: honor[]{title, honorpic, width, height}.
        b.on("Honor/honor", p -> {
            List<Object> honor = new ArrayList<>();
            for (Object o : b.list("company_honors")) {
                Map<String, Object> h = (Map<String, Object>) o;
                honor.add(Backend.obj("title", h.get("title"), "honorpic", b.fileUrl(Backend.str(h.get("pic"))),
                        "width", h.get("width"), "height", h.get("height")));
            }
            return Backend.obj("honor", honor);
        });
        // TeamManagerActivity reads data[]{name, position, describe, imgurl}; WaterFallActivity (team) reads
        // teamlist[]{name, zhiwei, photo, teamurl}.
        b.on("Team/teamlist", p -> {
            List<Object> data = new ArrayList<>(), teamlist = new ArrayList<>();
            for (Object o : b.list("company_team")) {
                Map<String, Object> t = (Map<String, Object>) o;
                String photo = b.fileUrl(Backend.str(t.get("photo")));
                data.add(Backend.obj("name", t.get("name"), "position", t.get("position"), "describe", t.get("describe"),
                        "imgurl", photo));
                teamlist.add(Backend.obj("name", t.get("name"), "zhiwei", t.get("position"), "photo", photo, "teamurl", photo));
            }
            return Backend.obj("data", data, "teamlist", teamlist);
        });
        // JoinUsActivity reads data[]{position, num, date, detail_url}; ExpandListViewActivity reads hirelist[]{zhiwei, des}.
        b.on("Hire/hirelist", p -> {
            List<Object> data = new ArrayList<>(), hirelist = new ArrayList<>();
            for (Object o : b.list("company_jobs")) {
                Map<String, Object> h = (Map<String, Object>) o;
                data.add(Backend.obj("position", h.get("position"), "num", h.get("num"), "date", h.get("date"),
                        "detail_url", b.baseUrl() + "mod=Hire&act=detail&id=" + h.get("id")));
                hirelist.add(Backend.obj("zhiwei", h.get("position"), "des", h.get("describe")));
            }
            return Backend.obj("data", data, "hirelist", hirelist);
        });
        // JoinUsDetailActivity (the job's detail_url): data{describe, address, experience, education}.
        b.on("Hire/detail", p -> {
            Map<String, Object> h = find(b.list("company_jobs"), "id", p.get("id"));
            return Backend.obj("data", h == null ? Backend.obj()
                    : Backend.obj("describe", h.get("describe"), "address", h.get("address"),
                            "experience", h.get("experience"), "education", h.get("education")));
        });
        // SelectSubActivity → SelectSubCallback: data[]{name, id} of the shops.
        b.on("Order/getdis", p -> {
            List<Object> data = new ArrayList<>();
            for (Object o : b.list("company_shops")) {
                Map<String, Object> s = (Map<String, Object>) o;
                data.add(Backend.obj("name", s.get("name"), "id", s.get("id")));
            }
            return Backend.obj("data", data);
        });
        // SellerListActivity → SellerListCallback: data{type: [{id, name, pic}]} of the shop asked for (all shops
        // when shopid is empty), sections in the order their first seller comes.
        b.on("Salesgroup/getlist", p -> {
            String shop = Backend.str(p.get("shopid"));
            Map<String, Object> data = new LinkedHashMap<>();
            for (Object o : b.list("company_sellers")) {
                Map<String, Object> s = (Map<String, Object>) o;
                if (shop.isEmpty() || shop.equals(Backend.str(s.get("shopid")))) {
                    ((List<Object>) data.computeIfAbsent(Backend.str(s.get("type")), k -> new ArrayList<>()))
                            .add(Backend.obj("id", s.get("id"), "name", s.get("name"), "pic", b.fileUrl(Backend.str(s.get("pic")))));
                }
            }
            return Backend.obj("data", data);
        });
        // SellerDetailActivity → SellerDetailDataCallback: data{tel, type, name, desc}.
        b.on("Salesgroup/getdetail", p -> {
            Map<String, Object> s = find(b.list("company_sellers"), "id", p.get("id"));
            return Backend.obj("data", s == null ? Backend.obj()
                    : Backend.obj("tel", s.get("tel"), "type", s.get("type"), "name", s.get("name"), "desc", s.get("desc")));
        });
        // SellerDetailActivity → SellerScheduleCallback: data{day: [{time, name, status}]}.
        b.on("Salesgroup/getschedule", p -> {
            Map<String, Object> s = find(b.list("company_sellers"), "id", p.get("id"));
            return Backend.obj("data", s == null || s.get("schedule") == null ? Backend.obj() : s.get("schedule"));
        });
    }

    /** The first entry of the list whose key has the value (as text), or null. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> find(List<Object> list, String key, String value) {
        for (Object o : list) {
            if (Backend.str(((Map<String, Object>) o).get(key)).equals(value)) {
                return (Map<String, Object>) o;
            }
        }
        return null;
    }
}
