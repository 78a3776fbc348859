// Stands in for the app's API server: the data it keeps in memory, read at start from
// stubs/server/data.json (or the path in system property "stubserver.data").
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Lists are kept oldest first; new entries are appended. Image and file fields name a file under files/. */
public class Store {
    public static class Section { public String section_id = "", name = ""; }
    public static class City { public String id = "", name = "", code = "", shortname = ""; }
    public static class Province extends City { public List<City> citylist = new ArrayList<>(); }
    public static class User {
        public String user_id = "", mobile = "", password = "", token = "", username = "", nickname = "",
                email = "", gender = "1", distcode = "", avatar_url = "", auth_status = "-2", invest_vip = "0",
                company = "", position = "", birthday = "", inviter_id = "", created = "";
    }
    public static class AuthInfo {
        public String user_id = "", type = "2", realname = "", idcard = "", address = "", phone = "", email = "",
                income = "0", enterprise = "";
    }
    /** hetou_status: 0 pre-funding, 1 funding, 2 funded, 4 post-investment (invest-list actions); callstate "0" = funding not started. */
    public static class Project {
        public String project_id = "", owner_id = "", title = "", summary = "", content = "", amount = "0",
                transfer_ratio = "", ind_id = "", distcode = "", phone = "", banner = "", days = "30",
                callstate = "0", secid = "", rank = "", fin_type = "1", zhutou_lamount = "20",
                gentou_lamount = "5", broker = "", star_time = "", income_title = "", income = "", info_id = "",
                license_url = "", bank = "", account = "", invest_company = "", created = "";
        public int hetou_status = 0;
    }
    /** kind: "intention" (investment), "attention" (follow) or "talk" (meeting request). */
    public static class Record {
        public String record_id = "", kind = "", user_id = "", project_id = "", amount = "", resources = "",
                is_show = "0", investor = "", mobile = "", email = "", address = "", zhutou = "0", created = "";
        public int model = 0, auth_status = 0;
    }
    public static class Question {
        public String ask_id = "", project_id = "", user_id = "", content = "", time = "", reply_user_id = "",
                reply_content = "", reply_time = "";
    }
    public static class Demand {
        public String demand_id = "", project_id = "", user_id = "", title = "", content = "", amount = "",
                type_id = "", created = "";
    }
    public static class DemandComment {
        public String comment_id = "", demand_id = "", user_id = "", content = "", time = "", reply_user_id = "",
                reply_content = "", reply_time = "";
    }
    public static class News {
        public String info_id = "", secid = "", title = "", summary = "", content = "", logo = "", picurl = "",
                created = "";
    }
    public static class Banner { public String id = "", title = "", picurl = "", info_id = ""; }
    public static class Rule { public String info_id = "", title = "", content = ""; }
    public static class SysMessage { public String push_id = "", title = "", content = "", link_url = "", created = ""; }
    public static class Version {
        public String version_id = "", version_name = "", version_content = "", file = "", created = "", updated = "";
        public int version_code = 0, upgrade_type = 0;
    }
    /** kind: "project" (project_document) or "report" (report_list). */
    public static class Document { public String id = "", project_id = "", kind = "", name = "", file = ""; }
    /** A chat line of the talk (project_id, investor_id), written by from_id. */
    public static class Message { public String id = "", project_id = "", investor_id = "", from_id = "", content = "", created = ""; }
    public static class Feedback { public String user_id = "", content = "", device_info = "", email = "", created = ""; }
    public static class Page { public String title = "", content = ""; }

    public List<Province> areas = new ArrayList<>();
    public List<Section> industries = new ArrayList<>(), news_types = new ArrayList<>(), demand_types = new ArrayList<>();
    public List<News> news = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public List<Rule> rules = new ArrayList<>();
    public List<SysMessage> sys_messages = new ArrayList<>();
    public Version version;
    public List<User> users = new ArrayList<>();
    public List<AuthInfo> auth_infos = new ArrayList<>();
    public List<Project> projects = new ArrayList<>();
    public List<Record> records = new ArrayList<>();
    public List<Question> questions = new ArrayList<>();
    public List<Demand> demands = new ArrayList<>();
    public List<DemandComment> demand_comments = new ArrayList<>();
    public List<Document> documents = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<Feedback> feedbacks = new ArrayList<>();
    public Page introduction = new Page(), invite_rules = new Page();
    /** project_auth_choose answer: sectionList, ratesList, helpList, investmentList. */
    public JsonObject auth_choose = new JsonObject();
    /** Uploaded files (avatars), served under files/ by name. */
    public Map<String, byte[]> uploads = new HashMap<>();
    /** Next id for anything created; seeded ids stay below it. */
    public int seq = 1000;

    public synchronized String nextId() { return String.valueOf(seq++); }

    public static Store load(Path file) throws IOException {
        try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, Store.class);
        }
    }

    public User user(String id) {
        for (User u : users) if (u.user_id.equals(id)) return u;
        return null;
    }

    public User userByMobile(String mobile) {
        for (User u : users) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    public Project project(String id) {
        for (Project p : projects) if (p.project_id.equals(id)) return p;
        return null;
    }

    /** The record of that kind by user on project, or null. */
    public Record record(String kind, String userId, String projectId) {
        for (Record r : records)
            if (r.kind.equals(kind) && r.user_id.equals(userId) && r.project_id.equals(projectId)) return r;
        return null;
    }
}
