// Stands in for the app's API server: the routes under .../api/ and the admin/* pages, each answer
// computed from the Store (shared/api.md; the app's client code decides where they differ).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import stubserver.Store.*;
import stubserver.Store.Record;

class Api {
    /** A refusal: message_code and message_content of the envelope. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final Gson GSON = new Gson();
    private final StubServer srv;
    private final Store s;
    private final StubServer.Req r;
    /** page.total of the answer, set by page(). */
    private Integer total;

    Api(StubServer srv, StubServer.Req r) {
        this.srv = srv;
        this.s = srv.store;
        this.r = r;
    }

    JsonObject call(String route) {
        JsonObject env = new JsonObject();
        JsonObject msg = new JsonObject();
        env.add("message", msg);
        try {
            JsonElement result = route(route);
            msg.addProperty("message_code", "10000");
            msg.addProperty("message_content", "操作成功");
            if (total != null) env.add("page", obj("current_page", num(p("page_index")), "total", total));
            if (result != null) env.add("result", result);
        } catch (Fail f) {
            msg.addProperty("message_code", String.valueOf(f.code));
            msg.addProperty("message_content", f.getMessage());
        }
        return env;
    }

    private JsonElement route(String route) {
        switch (route) {
            // ---- account
            case "login": return login();
            case "register": return register();
            case "recover_phone_password": return recoverPassword();
            case "phonecode1": need("phone"); System.out.println("[stub server] voice code to " + p("phone") + " (type " + p("type") + ")"); return null;
            case "binding_phone": return bindPhone();
            case "person_info": return personInfo();
            case "change_password": return changePassword();
            case "invite_info": return inviteInfo();
            case "save_auth": return saveAuth();
            // ---- home / projects
            case "advertising_pictures": return advertising();
            case "project_list": return projectList();
            case "proejct_choose_list": return obj("projectList", sections(s.industries), "provList", provinces());
            case "area": return areas();
            case "create_project": return createProject();
            case "project_attention": return attention();
            // ---- questions
            case "project_comment": return commentPage(project(), user(false));
            case "question_post": return questionPost();
            case "question_answered": return questionAnswer();
            case "question_delete": return questionDelete();
            // ---- documents, investors, records
            case "project_document": return documents("project");
            case "report_list": return documents("report");
            case "project_investors": return investors();
            case "informations": return informations();
            case "project_intention": return intention(false);
            case "update_attention": return intention(true);
            case "delete_attention": return deleteRecord();
            case "invested_list": return recordList("intention");
            case "attention_list": return recordList("attention");
            case "yuetan_list": return recordList("talk");
            case "related_project_list": return relatedList();
            case "financing_yuetan_list": return talkList();
            case "yuetan_detail": return chat(false);
            case "yuetan_send": return chat(true);
            // ---- demands
            case "demand_list": return demandList();
            case "demand_type": return sections(s.demand_types);
            case "demand_apply": return demandApply();
            case "demand_details": return demandDetails(demand(), false);
            case "demand_ask": return demandAsk();
            case "demand_answer": return demandAnswer();
            case "delete_demand_comment": return demandCommentDelete();
            // ---- news and the rest
            case "info_list": return infoList();
            case "info_type": return sections(s.news_types);
            case "project_auth_choose": return s.auth_choose;
            case "recommenduser": return recommendUsers();
            case "goinvest_role": return rules();
            case "membertotal": return memberTotal();
            case "feedback_content": return feedback();
            case "version_updata": return version();
            case "syste_mmessage_list": return sysMessages();
            default: throw new Fail(20003, "接口不存在：" + route);
        }
    }

    // =================================================================== account

    private JsonElement login() {
        User u;
        if (!p("phone").isEmpty()) {
            u = s.userByMobile(p("phone"));
            if (u == null || !u.password.equals(unscramble(need("password"))))
                throw new Fail(20001, "手机号或密码错误");
            if (u.token.isEmpty()) u.token = UUID.randomUUID().toString().replace("-", "");
        } else {
            u = s.user(need("user_id"));
            if (u == null || u.token.isEmpty() || !u.token.equals(p("token")))
                throw new Fail(20001, "登录已失效，请重新登录");
        }
        return userJson(u);
    }

    private JsonElement register() {
        String phone = need("phone"), pwd = unscramble(need("password"));
        if (s.userByMobile(phone) != null) throw new Fail(20008, "该手机号已注册");
        User u = new User();
        u.user_id = s.nextId();
        u.mobile = phone;
        u.password = pwd;
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.created = now();
        s.users.add(u);
        return userJson(u);
    }

    private JsonElement recoverPassword() {
        User u = s.userByMobile(need("phone"));
        if (u == null) throw new Fail(20003, "该手机号尚未注册");
        u.password = unscramble(need("password"));
        if (u.token.isEmpty()) u.token = UUID.randomUUID().toString().replace("-", "");
        return userJson(u);
    }

    private JsonElement bindPhone() {
        User u = user(true);
        String phone = need("phone");
        User other = s.userByMobile(phone);
        if (other != null && other != u) throw new Fail(20008, "该手机号已被其他账号绑定");
        u.mobile = phone;
        return userJson(u);
    }

    private JsonElement personInfo() {
        User u = user(true);
        byte[] avatar = r.files.get("avatar");
        if (avatar != null) {
            if (avatar.length == 0) throw new Fail(20002, "图像更新失败");
            String name = "upload/avatar_" + u.user_id + "_" + s.nextId() + ".jpg";
            s.uploads.put(name, avatar);
            u.avatar_url = name;
        }
        if (r.p.containsKey("username")) u.username = p("username");
        if (r.p.containsKey("realname")) u.nickname = p("realname");
        if (r.p.containsKey("email")) u.email = p("email");
        if (r.p.containsKey("gender")) u.gender = p("gender");
        if (r.p.containsKey("citycode")) u.distcode = p("citycode");
        return userJson(u);
    }

    private JsonElement changePassword() {
        User u = user(true);
        if (!u.password.equals(unscramble(need("oldpassword")))) throw new Fail(20001, "原密码错误");
        u.password = unscramble(need("newpassword"));
        return userJson(u);
    }

    private JsonElement inviteInfo() {
        User u = user(true);
        AuthInfo a = authInfo(u.user_id);
        if (a == null) a = new AuthInfo();
        return obj("user_id", u.user_id, "type", num(a.type), "realname", a.realname, "id_card", a.idcard,
                "address", a.address, "mobile", a.phone, "email", a.email, "income", num(a.income),
                "enterprise", a.enterprise, "bizcardpic", "", "idcardpic", "");
    }

    private JsonElement saveAuth() {
        User u = user(true);
        AuthInfo a = authInfo(u.user_id);
        if (a == null) {
            a = new AuthInfo();
            a.user_id = u.user_id;
            s.auth_infos.add(a);
        }
        a.type = need("type");
        a.realname = need("realname");
        a.idcard = need("idcard");
        a.address = p("address");
        a.phone = p("phone");
        a.email = p("email");
        a.income = p("income").isEmpty() ? "0" : p("income");
        u.auth_status = "0";
        return null;
    }

    // =================================================================== projects

    private JsonElement advertising() {
        JsonArray pics = new JsonArray();
        for (Banner b : s.banners)
            pics.add(obj("id", b.id, "title", b.title, "picurl", url(b.picurl),
                    "linkurl", r.base + "admin/newsdetail?info_id=" + b.info_id));
        JsonArray infos = new JsonArray();
        if (!s.news.isEmpty()) {
            News n = s.news.get(s.news.size() - 1);
            infos.add(obj("info_id", n.info_id, "title", n.title, "summary", n.summary));
        }
        int raised = 0;
        for (Record rc : s.records) if (rc.kind.equals("intention")) raised += num(rc.amount);
        return obj("pictureList", pics, "rate", String.valueOf(s.projects.size()), "total", String.valueOf(raised),
                "infos", infos);
    }

    private JsonElement projectList() {
        String uid = p("user_id"), word = p("search_name");
        List<String> types = list(p("project_type")), provs = list(p("prov"));
        List<Project> found = newest(s.projects, pj ->
                (p("project_id").isEmpty() || pj.project_id.equals(p("project_id")))
                        && (!p("type").equals("1") || pj.owner_id.equals(uid))
                        && (word.isEmpty() || pj.title.contains(word) || pj.summary.contains(word))
                        && (types.isEmpty() || types.contains(pj.ind_id))
                        && (provs.isEmpty() || provs.contains(provinceCode(pj.distcode))));
        JsonArray out = new JsonArray();
        for (Project pj : page(found)) out.add(projectJson(pj, uid));
        return out;
    }

    private JsonElement areas() {
        JsonArray out = new JsonArray();
        for (Province pv : s.areas) {
            JsonObject o = areaJson(pv);
            JsonArray cities = new JsonArray();
            for (City c : pv.citylist) cities.add(areaJson(c));
            o.add("citylist", cities);
            out.add(o);
        }
        return out;
    }

    private JsonObject areaJson(City c) {
        int n = 0;
        for (Project pj : s.projects)
            if (pj.distcode.equals(c.code) || (c instanceof Province && provinceCode(pj.distcode).equals(c.code))) n++;
        return obj("id", c.id, "name", c.name, "code", c.code, "counts", String.valueOf(n), "shortname", c.shortname);
    }

    private JsonElement createProject() {
        User u = user(true);
        Project pj = new Project();
        pj.project_id = s.nextId();
        pj.owner_id = u.user_id;
        pj.title = need("project_name");
        pj.ind_id = need("ind_id");
        pj.distcode = need("distcode");
        pj.phone = need("phone");
        pj.amount = need("amount");
        pj.transfer_ratio = need("transfer_ratio");
        pj.summary = need("summary");
        pj.content = pj.summary;
        pj.banner = "project_default.png";
        pj.broker = sectionName(s.industries, pj.ind_id);
        pj.secid = "178";
        pj.created = pj.star_time = now();
        s.projects.add(pj);
        return null;
    }

    private JsonElement attention() {
        User u = user(true);
        Project pj = project();
        Record rc = s.record("attention", u.user_id, pj.project_id);
        if (p("is_attention").equals("1")) {
            if (rc == null) {
                rc = new Record();
                rc.record_id = s.nextId();
                rc.kind = "attention";
                rc.user_id = u.user_id;
                rc.project_id = pj.project_id;
                rc.created = now();
                s.records.add(rc);
            }
        } else if (rc != null) {
            s.records.remove(rc);
        }
        return null;
    }

    // =================================================================== questions

    private JsonObject commentPage(Project pj, User u) {
        List<Question> qs = newest(s.questions, q -> q.project_id.equals(pj.project_id));
        JsonArray content = new JsonArray();
        for (Question q : page(qs)) content.add(questionJson(q));
        return obj("is_project_comment", u != null && u.user_id.equals(pj.owner_id) ? 1 : 0, "content", content);
    }

    private JsonElement questionPost() {
        Project pj = project();
        User u = user(true);
        Question q = new Question();
        q.ask_id = s.nextId();
        q.project_id = pj.project_id;
        q.user_id = u.user_id;
        q.content = need("content");
        q.time = now();
        s.questions.add(q);
        return obj("total", String.valueOf(count(s.questions, x -> x.project_id.equals(pj.project_id))),
                "is_project_comment", u.user_id.equals(pj.owner_id) ? 1 : 0, "content", arr(questionJson(q)));
    }

    private JsonElement questionAnswer() {
        Project pj = project();
        User u = user(true);
        Question q = question(pj);
        if (!u.user_id.equals(pj.owner_id)) throw new Fail(20004, "只有项目方可以回答问题");
        q.reply_user_id = u.user_id;
        q.reply_content = need("content");
        q.reply_time = now();
        return obj("total", String.valueOf(count(s.questions, x -> x.project_id.equals(pj.project_id))),
                "is_project_comment", 1, "content", arr(questionJson(q)));
    }

    private JsonElement questionDelete() {
        Project pj = project();
        User u = user(true);
        Question q = question(pj);
        if (!u.user_id.equals(q.user_id) && !u.user_id.equals(pj.owner_id)) throw new Fail(20004, "只能删除自己的提问");
        s.questions.remove(q);
        r.p.put("page_index", "0");
        return commentPage(pj, u);
    }

    private Question question(Project pj) {
        String id = need("ask_id");
        for (Question q : s.questions) if (q.ask_id.equals(id) && q.project_id.equals(pj.project_id)) return q;
        throw new Fail(20003, "该问题不存在");
    }

    private JsonObject questionJson(Question q) {
        User a = s.user(q.user_id), b = q.reply_content.isEmpty() ? null : s.user(q.reply_user_id);
        return obj("ask_id", q.ask_id, "user_id", q.user_id, "ask_name", name(a), "ask_avatar_url", avatar(a),
                "ask_content", q.content, "ask_time", q.time, "replier_user_id", q.reply_user_id,
                "replier_name", name(b), "reply_avatar_url", b == null ? "" : avatar(b),
                "replier_content", q.reply_content, "replier_time", q.reply_time);
    }

    // =================================================================== documents, investors, records

    private JsonElement documents(String kind) {
        Project pj = project();
        JsonArray out = new JsonArray();
        for (Document d : s.documents) {
            if (!d.project_id.equals(pj.project_id) || !d.kind.equals(kind)) continue;
            byte[] data = fileBytes(d.file);
            out.add(obj("id", d.id, "url", url(d.file), "name", d.name, "size", data == null ? 0 : data.length));
        }
        return out;
    }

    private JsonElement investors() {
        Project pj = project();
        JsonArray zt = new JsonArray(), gt = new JsonArray();
        for (Record rc : s.records) {
            if (!rc.kind.equals("intention") || !rc.project_id.equals(pj.project_id)) continue;
            User u = s.user(rc.user_id);
            int amount = num(rc.amount);
            String scale = num(pj.amount) > 0 ? String.format("%.1f%%", amount * 100.0 / num(pj.amount)) : "0%";
            String investor = rc.investor.isEmpty() ? name(u) : rc.investor;
            if (rc.zhutou.equals("1")) {
                zt.add(obj("amount", String.valueOf(amount), "avatar_url", avatar(u), "ibo", u == null ? "" : u.company,
                        "investor", investor, "scale", scale, "user_id", rc.user_id, "is_show", rc.is_show,
                        "help", rc.resources));
            } else {
                gt.add(obj("amount", amount, "avatar_url", u == null || u.avatar_url.isEmpty() ? "false" : avatar(u),
                        "investor", investor, "scale", scale, "time", rc.created, "user_id", rc.user_id,
                        "is_show", rc.is_show));
            }
        }
        return obj("zhutouscount", String.valueOf(zt.size()), "gengtouscount", String.valueOf(gt.size()),
                "zhutous", zt, "gengtous", gt);
    }

    private JsonElement informations() {
        User u = user(true);
        Record last = null;
        for (Record rc : s.records) if (rc.kind.equals("intention") && rc.user_id.equals(u.user_id)) last = rc;
        if (last != null)
            return obj("name", last.investor, "mobile", last.mobile, "email", last.email, "address", last.address);
        AuthInfo a = authInfo(u.user_id);
        if (a != null) return obj("name", a.realname, "mobile", a.phone, "email", a.email, "address", a.address);
        return obj("name", u.nickname.isEmpty() ? u.username : u.nickname, "mobile", u.mobile, "email", u.email, "address", "");
    }

    /** project_intention (new) and update_attention (edit of record_id). */
    private JsonElement intention(boolean update) {
        User u = user(true);
        Project pj = project();
        Record rc;
        if (update) {
            rc = null;
            for (Record x : s.records)
                if (x.kind.equals("intention") && x.record_id.equals(need("record_id")) && x.user_id.equals(u.user_id)) rc = x;
            if (rc == null) throw new Fail(20003, "投资意向不存在");
            if (rc.model > 1) throw new Fail(20004, "该投资已确认，不能修改");
        } else {
            if (!u.auth_status.equals("1")) throw new Fail(20004, "您还不是合格投资人，请先认证");
            if (pj.hetou_status != 1 || pj.callstate.equals("0")) throw new Fail(20004, "该项目众筹尚未开始、或众筹已结束");
            if (pj.owner_id.equals(u.user_id)) throw new Fail(20004, "不能投资自己的项目");
            if (s.record("intention", u.user_id, pj.project_id) != null) throw new Fail(20004, "您已投资过该项目");
            rc = new Record();
            rc.record_id = s.nextId();
            rc.kind = "intention";
            rc.user_id = u.user_id;
            rc.project_id = pj.project_id;
            rc.created = now();
        }
        String amount = need("investor_count");
        if (num(amount) <= 0) throw new Fail(20002, "请输入正确的投资金额");
        if (num(amount) < num(pj.zhutou_lamount)) throw new Fail(20002, "投资金额不能低于" + pj.zhutou_lamount + "万");
        rc.amount = String.valueOf(num(amount));
        rc.investor = need("hetou_investor");
        rc.mobile = need("mobile");
        rc.email = p("email");
        rc.address = p("address");
        rc.is_show = p("is_show").equals("1") ? "1" : "0";
        rc.resources = p("resources");
        if (!update) s.records.add(rc);
        return null;
    }

    private JsonElement deleteRecord() {
        User u = user(true);
        String id = need("record_id");
        for (Record rc : s.records) {
            if (rc.record_id.equals(id) && rc.user_id.equals(u.user_id)) {
                if (rc.model > 1) throw new Fail(20004, "该投资已确认，不能撤销");
                s.records.remove(rc);
                return null;
            }
        }
        throw new Fail(20003, "记录不存在");
    }

    private JsonElement recordList(String kind) {
        User u = user(true);
        String pid = p("project_id");
        JsonArray out = new JsonArray();
        for (Record rc : page(newest(s.records, rc -> rc.kind.equals(kind) && rc.user_id.equals(u.user_id)
                && (pid.isEmpty() || rc.project_id.equals(pid)) && s.project(rc.project_id) != null)))
            out.add(recordJson(rc, u.user_id));
        return out;
    }

    private JsonElement relatedList() {
        User u = user(true);
        Project pj = project();
        JsonArray out = new JsonArray();
        for (Record rc : page(newest(s.records, rc -> rc.kind.equals("intention") && rc.project_id.equals(pj.project_id))))
            out.add(recordJson(rc, u.user_id));
        return out;
    }

    private JsonObject recordJson(Record rc, String uid) {
        Project pj = s.project(rc.project_id);
        JsonObject o = obj("record_id", rc.record_id, "invested_amount", rc.amount, "auth_status", rc.auth_status,
                "model", rc.model, "is_show", rc.is_show, "created", rc.created, "resources", rc.resources,
                "address", rc.address, "email", rc.email, "phone", rc.mobile, "investor", rc.investor,
                "project_list", projectJson(pj, uid));
        News n = news(pj.info_id);
        if (n != null) o.add("info_list", obj("info_id", n.info_id, "title", n.title, "summary", n.summary));
        return o;
    }

    /** The owner's list of talks (meeting requests) on his project. */
    private JsonElement talkList() {
        User u = user(true);
        Project pj = project();
        if (!pj.owner_id.equals(u.user_id)) throw new Fail(20004, "只有项目方可以查看约谈列表");
        JsonArray out = new JsonArray();
        for (Record rc : page(newest(s.records, rc -> rc.kind.equals("talk") && rc.project_id.equals(pj.project_id)))) {
            User inv = s.user(rc.user_id);
            Message last = null;
            for (Message m : s.messages)
                if (m.project_id.equals(pj.project_id) && m.investor_id.equals(rc.user_id)) last = m;
            out.add(obj("record_id", rc.record_id, "project_id", pj.project_id, "user_id", rc.user_id,
                    "user_name", name(inv), "user_logo", avatar(inv), "title", pj.title,
                    "content", last == null ? "" : last.content, "created", last == null ? rc.created : last.created));
        }
        return out;
    }

    /** yuetan_detail / yuetan_send: the talk (project, investor); investor = to_user_id when the owner asks. */
    private JsonElement chat(boolean send) {
        User me = user(true);
        Project pj = project();
        boolean owner = pj.owner_id.equals(me.user_id);
        String investorId = owner ? need("to_user_id") : me.user_id;
        User other = s.user(owner ? investorId : pj.owner_id);
        if (other == null) throw new Fail(20003, "约谈对象不存在");
        if (send) {
            Message m = new Message();
            m.id = s.nextId();
            m.project_id = pj.project_id;
            m.investor_id = investorId;
            m.from_id = me.user_id;
            m.content = need("content");
            m.created = now();
            s.messages.add(m);
            if (s.record("talk", investorId, pj.project_id) == null) {
                Record rc = new Record();
                rc.record_id = s.nextId();
                rc.kind = "talk";
                rc.user_id = investorId;
                rc.project_id = pj.project_id;
                rc.created = m.created;
                s.records.add(rc);
            }
            r.p.put("page_index", "0");
            if (p("page_size").isEmpty()) r.p.put("page_size", "10");
        }
        List<Message> page = new ArrayList<>(page(newest(s.messages,
                m -> m.project_id.equals(pj.project_id) && m.investor_id.equals(investorId))));
        Collections.reverse(page);
        JsonArray list = new JsonArray();
        for (Message m : page)
            list.add(obj("type", m.from_id.equals(me.user_id) ? "1" : "0", "content", m.content, "created", m.created));
        return obj("sender_id", me.user_id, "sender_name", name(me), "sender_logo", avatar(me),
                "sendee_id", other.user_id, "sendee_name", name(other), "sendee_logo", avatar(other), "list", list);
    }

    // =================================================================== demands

    private JsonElement demandList() {
        Project pj = project();
        JsonArray out = new JsonArray();
        for (Demand d : page(newest(s.demands, d -> d.project_id.equals(pj.project_id))))
            out.add(obj("demand_id", d.demand_id, "title", d.title, "created", d.created));
        return out;
    }

    private JsonElement demandApply() {
        User u = user(true);
        Project pj = project();
        Demand d = new Demand();
        d.demand_id = s.nextId();
        d.project_id = pj.project_id;
        d.user_id = u.user_id;
        d.title = need("name");
        d.content = need("content");
        d.amount = p("demand_amount");
        d.type_id = need("demand_type_id");
        d.created = now();
        s.demands.add(d);
        return null;
    }

    /** demand fields, contentresult = a page of comments (or just the one given). */
    private JsonObject demandDetails(Demand d, boolean single) {
        User u = user(false), pub = s.user(d.user_id);
        List<DemandComment> all = newest(s.demand_comments, c -> c.demand_id.equals(d.demand_id));
        JsonObject o = obj("demand_id", d.demand_id, "title", d.title, "content", d.content, "amount", d.amount,
                "created", d.created, "financing_id", d.project_id,
                "is_project_comment", u != null && u.user_id.equals(d.user_id) ? "1" : "0",
                "real_name", name(pub), "section_name", sectionName(s.demand_types, d.type_id),
                "total", String.valueOf(all.size()), "type_id", d.type_id, "user_id", d.user_id);
        JsonArray list = new JsonArray();
        if (!single) for (DemandComment c : page(all)) list.add(demandCommentJson(c));
        o.add("contentresult", list);
        return o;
    }

    private JsonElement demandAsk() {
        User u = user(true);
        Demand d = demand();
        DemandComment c = new DemandComment();
        c.comment_id = s.nextId();
        c.demand_id = d.demand_id;
        c.user_id = u.user_id;
        c.content = need("content");
        c.time = now();
        s.demand_comments.add(c);
        JsonObject o = demandDetails(d, true);
        o.getAsJsonArray("contentresult").add(demandCommentJson(c));
        return o;
    }

    private JsonElement demandAnswer() {
        User u = user(true);
        Demand d = demand();
        DemandComment c = demandComment(d);
        if (!u.user_id.equals(d.user_id)) throw new Fail(20004, "只有发布人可以回复");
        c.reply_user_id = u.user_id;
        c.reply_content = need("content");
        c.reply_time = now();
        JsonObject o = demandDetails(d, true);
        o.getAsJsonArray("contentresult").add(demandCommentJson(c));
        return o;
    }

    private JsonElement demandCommentDelete() {
        User u = user(true);
        Demand d = demand();
        DemandComment c = demandComment(d);
        if (!u.user_id.equals(c.user_id)) throw new Fail(20004, "只能删除自己的点评");
        s.demand_comments.remove(c);
        return demandDetails(d, true);
    }

    private Demand demand() {
        String id = need("demand_id");
        for (Demand d : s.demands) if (d.demand_id.equals(id)) return d;
        throw new Fail(20003, "该需求不存在");
    }

    private DemandComment demandComment(Demand d) {
        String id = need("comment_id");
        for (DemandComment c : s.demand_comments) if (c.comment_id.equals(id) && c.demand_id.equals(d.demand_id)) return c;
        throw new Fail(20003, "该点评不存在");
    }

    private JsonObject demandCommentJson(DemandComment c) {
        User a = s.user(c.user_id), b = c.reply_content.isEmpty() ? null : s.user(c.reply_user_id);
        return obj("comment_id", c.comment_id, "user_id", c.user_id, "ask_name", name(a), "ask_avatar_url", avatar(a),
                "ask_content", c.content, "ask_time", c.time, "replier_name", name(b),
                "reply_avatar_url", b == null ? "" : avatar(b), "replier_content", c.reply_content,
                "replier_time", c.reply_time);
    }

    // =================================================================== news and the rest

    private JsonElement infoList() {
        JsonArray out = new JsonArray();
        for (News n : page(newest(s.news, n -> p("secid").isEmpty() || n.secid.equals(p("secid")))))
            out.add(obj("info_id", n.info_id, "title", n.title, "summary", n.summary, "logo", url(n.logo),
                    "picurl", url(n.picurl)));
        return out;
    }

    /** Rows of the friends the user invited, newest first: one for each sign-up (auth state) and one for each
     *  investment intention (amount, project, its stage); year groups the rows, day and phone go below. */
    private JsonElement recommendUsers() {
        User me = user(true);
        List<JsonObject> rows = new ArrayList<>();
        for (User u : s.users) {
            if (!u.inviter_id.equals(me.user_id)) continue;
            int auth = u.auth_status.equals("-2") ? -1 : num(u.auth_status);
            rows.add(recommendRow(u, auth, u.created, "", "", "", 0));
            for (Record rc : s.records)
                if (rc.kind.equals("intention") && rc.user_id.equals(u.user_id) && s.project(rc.project_id) != null)
                    rows.add(recommendRow(u, auth, rc.created, rc.amount, rc.project_id, s.project(rc.project_id).title, rc.model));
        }
        rows.sort((a, b) -> b.get("created").getAsString().compareTo(a.get("created").getAsString()));
        JsonArray out = new JsonArray();
        for (JsonObject o : page(rows)) out.add(o);
        return out;
    }

    private JsonObject recommendRow(User u, int auth, String created, String amount, String projectId, String title, int stage) {
        String c = created.length() >= 10 ? created : now();
        return obj("user_id", u.user_id, "realname", name(u), "phone", u.mobile, "amount", amount, "auth_status", auth,
                "fiancing_status", stage, "financing_id", projectId, "title", title, "year", c.substring(0, 4),
                "day", c.substring(5, 10), "created", c);
    }

    private JsonElement rules() {
        JsonArray out = new JsonArray();
        for (Rule rl : s.rules)
            out.add(obj("info_id", rl.info_id, "title", rl.title, "link_url", r.base + "admin/ruledetail?info_id=" + rl.info_id));
        return out;
    }

    /** Invited users (first*) and their investment intentions (second*) in the month "yyyy-MM" and up to it. */
    private JsonElement memberTotal() {
        User me = user(true);
        String month = need("year");
        int users = 0, usersMonth = 0, deals = 0, dealsMonth = 0, amount = 0, amountMonth = 0;
        for (User u : s.users) {
            if (!u.inviter_id.equals(me.user_id) || u.created.length() < 7 || u.created.substring(0, 7).compareTo(month) > 0) continue;
            users++;
            if (u.created.startsWith(month)) usersMonth++;
            for (Record rc : s.records) {
                if (!rc.kind.equals("intention") || !rc.user_id.equals(u.user_id) || rc.created.length() < 7
                        || rc.created.substring(0, 7).compareTo(month) > 0) continue;
                deals++;
                amount += num(rc.amount);
                if (rc.created.startsWith(month)) {
                    dealsMonth++;
                    amountMonth += num(rc.amount);
                }
            }
        }
        return obj("firstamount", String.valueOf(users), "firstcountamount", String.valueOf(usersMonth),
                "firstforecast", String.valueOf(amountMonth), "secondamount", String.valueOf(deals),
                "secondcountamount", String.valueOf(dealsMonth), "secondforecast", String.valueOf(amount));
    }

    private JsonElement feedback() {
        Feedback f = new Feedback();
        f.content = need("content");
        f.user_id = p("user_id");
        f.device_info = p("device_info");
        f.email = p("email");
        f.created = now();
        s.feedbacks.add(f);
        return null;
    }

    private JsonElement version() {
        JsonArray out = new JsonArray();
        Version v = s.version;
        if (v != null) {
            byte[] data = fileBytes(v.file);
            out.add(obj("version_code", v.version_code, "version_name", v.version_name, "version_content", v.version_content,
                    "version_link", url(v.file), "file_size", data == null ? 0 : data.length,
                    "upgrade_type", v.upgrade_type, "version_id", v.version_id, "created", v.created, "updated", v.updated));
        }
        return out;
    }

    private JsonElement sysMessages() {
        JsonArray out = new JsonArray();
        for (SysMessage m : page(newest(s.sys_messages, m -> true)))
            out.add(obj("push_id", m.push_id, "title", m.title, "content", m.content, "created", m.created,
                    "link_url", m.link_url.isEmpty() || m.link_url.startsWith("http") ? m.link_url : r.base + m.link_url));
        return out;
    }

    // =================================================================== admin pages

    /** HTML of admin/{projectsummer,newsdetail,introduction,inviterole,ruledetail}, or null. */
    String admin(String page) {
        String id = r.p.getOrDefault(page.equals("projectsummer") ? "project_id" : "info_id", "");
        switch (page.replaceAll("/+$", "")) {
            case "projectsummer": {
                Project pj = s.project(id);
                if (pj == null) return null;
                return html(pj.title, "<p>行业：" + esc(sectionName(s.industries, pj.ind_id)) + "　地区：" + esc(areaName(pj.distcode))
                        + "</p><p>融资金额：" + esc(pj.amount) + "万　出让股份：" + esc(pj.transfer_ratio) + "%</p>"
                        + "<p>" + esc(pj.summary) + "</p>" + paras(pj.content));
            }
            case "newsdetail": {
                News n = news(id);
                return n == null ? null : html(n.title, "<p><small>" + esc(n.created) + "</small></p>"
                        + (n.picurl.isEmpty() ? "" : "<img src=\"" + url(n.picurl) + "\" width=\"100%\"/>") + paras(n.content));
            }
            case "ruledetail":
                for (Rule rl : s.rules) if (rl.info_id.equals(id)) return html(rl.title, paras(rl.content));
                return null;
            case "introduction": return html(s.introduction.title, paras(s.introduction.content));
            case "inviterole": return html(s.invite_rules.title, paras(s.invite_rules.content));
            default: return null;
        }
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>";
    }

    private static String paras(String text) {
        StringBuilder b = new StringBuilder();
        for (String line : text.split("\n")) if (!line.isBlank()) b.append("<p>").append(esc(line)).append("</p>");
        return b.toString();
    }

    private static String esc(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // =================================================================== helpers

    /** A request value; "null" (a null map value of the multipart path) counts as absent. */
    private String p(String k) {
        String v = r.p.get(k);
        return v == null || v.equals("null") ? "" : v.trim();
    }

    private String need(String k) {
        String v = p(k);
        if (v.isEmpty()) throw new Fail(20002, "缺少参数：" + k);
        return v;
    }

    /** The requesting user (user_id, or userid of info_list); required → refusal when unknown. */
    private User user(boolean required) {
        String id = p("user_id").isEmpty() ? p("userid") : p("user_id");
        User u = s.user(id);
        if (u == null && required) throw new Fail(20001, id.isEmpty() ? "请先登录" : "用户不存在，请重新登录");
        return u;
    }

    private Project project() {
        Project pj = s.project(need("project_id"));
        if (pj == null) throw new Fail(20003, "项目不存在");
        return pj;
    }

    private AuthInfo authInfo(String uid) {
        for (AuthInfo a : s.auth_infos) if (a.user_id.equals(uid)) return a;
        return null;
    }

    private News news(String id) {
        for (News n : s.news) if (n.info_id.equals(id)) return n;
        return null;
    }

    /** The complete USER object (api.md §0.6). */
    private JsonObject userJson(User u) {
        JsonObject o = GSON.toJsonTree(u).getAsJsonObject();
        o.remove("password");
        o.remove("inviter_id");
        o.addProperty("avatar_url", avatar(u));
        o.addProperty("distcode", areaName(u.distcode));
        o.addProperty("share_url", r.base + "admin/inviterole?user_id=" + u.user_id);
        o.addProperty("share_qrcode", "");
        return o;
    }

    /** The PROJECT item, counts and flags computed from the store, flags relative to uid. */
    private JsonObject projectJson(Project pj, String uid) {
        JsonObject o = GSON.toJsonTree(pj).getAsJsonObject();
        o.remove("content");
        int sum = 0, invested = 0;
        boolean mine = false, lead = false;
        for (Record rc : s.records) {
            if (!rc.kind.equals("intention") || !rc.project_id.equals(pj.project_id)) continue;
            sum += num(rc.amount);
            invested++;
            if (rc.user_id.equals(uid)) {
                mine = true;
                lead = rc.zhutou.equals("1");
            }
        }
        int amount = num(pj.amount), plan = amount > 0 ? Math.min(100, sum * 100 / amount) : 0;
        String id = pj.project_id;
        o.addProperty("banner", url(pj.banner));
        o.addProperty("logo", url(pj.banner));
        o.addProperty("sum_amount", String.valueOf(sum));
        o.addProperty("real_amount", sum);
        o.addProperty("plan", plan);
        o.addProperty("real_plan", plan);
        o.addProperty("balance", String.valueOf(Math.max(0, amount - sum)));
        o.addProperty("isguanzhu", flag(s.record("attention", uid, id) != null));
        o.addProperty("isyuetan", flag(s.record("talk", uid, id) != null));
        o.addProperty("is_hetou", flag(mine));
        o.addProperty("ishetou", flag(mine));
        o.addProperty("isprojecthetou", flag(lead));
        o.addProperty("investedcount", String.valueOf(invested));
        o.addProperty("yuetancount", String.valueOf(count(s.records, rc -> rc.kind.equals("talk") && rc.project_id.equals(id))));
        o.addProperty("attentionCount", String.valueOf(count(s.records, rc -> rc.kind.equals("attention") && rc.project_id.equals(id))));
        o.addProperty("askcount", String.valueOf(count(s.questions, q -> q.project_id.equals(id))));
        o.addProperty("project_create", pj.owner_id);
        return o;
    }

    private JsonArray sections(List<Section> list) {
        JsonArray out = new JsonArray();
        for (Section x : list) out.add(obj("name", x.name, "section_id", num(x.section_id)));
        return out;
    }

    private JsonArray provinces() {
        JsonArray out = new JsonArray();
        for (Province pv : s.areas) out.add(obj("name", pv.name, "section_id", pv.code));
        return out;
    }

    private static String sectionName(List<Section> list, String id) {
        for (Section x : list) if (x.section_id.equals(id)) return x.name;
        return "";
    }

    /** The province code of an area code (a province's or a city's). */
    private String provinceCode(String code) {
        for (Province pv : s.areas) {
            if (pv.code.equals(code)) return code;
            for (City c : pv.citylist) if (c.code.equals(code)) return pv.code;
        }
        return "";
    }

    /** Readable area name: "province city", or the code itself when unknown. */
    private String areaName(String code) {
        for (Province pv : s.areas) {
            if (pv.code.equals(code)) return pv.name;
            for (City c : pv.citylist) if (c.code.equals(code)) return pv.name.equals(c.name) ? c.name : pv.name + " " + c.name;
        }
        return code;
    }

    private static String name(User u) {
        return u == null ? "" : !u.username.isEmpty() ? u.username : !u.nickname.isEmpty() ? u.nickname : u.mobile;
    }

    private String avatar(User u) {
        return u == null ? "" : url(u.avatar_url.isEmpty() ? "avatar.png" : u.avatar_url);
    }

    /** Absolute URL of a served file name. */
    private String url(String file) {
        return file.isEmpty() || file.startsWith("http") ? file : r.base + "files/" + file;
    }

    private byte[] fileBytes(String name) {
        try {
            return srv.file(name);
        } catch (java.io.IOException e) {
            return null;
        }
    }

    /** The matching items, newest (last added) first. */
    private static <T> List<T> newest(List<T> all, Predicate<T> keep) {
        List<T> out = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) if (keep.test(all.get(i))) out.add(all.get(i));
        return out;
    }

    /** One page (page_index 0-based, page_size; all when no size); page.total = all.size(). */
    private <T> List<T> page(List<T> all) {
        total = all.size();
        int size = num(p("page_size")), from = num(p("page_index")) * size;
        if (size <= 0) return all;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static <T> int count(List<T> all, Predicate<T> keep) {
        int n = 0;
        for (T t : all) if (keep.test(t)) n++;
        return n;
    }

    private static List<String> list(String csv) {
        List<String> out = new ArrayList<>();
        for (String x : csv.split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    private static int num(String v) {
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private static String flag(boolean b) {
        return b ? "1" : "0";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** AppUtils.scrambleText undone: 8 random chars, then each char followed by 4 random ones, then 8 more. */
    static String unscramble(String v) {
        if (v.length() < 16 || (v.length() - 16) % 5 != 0) return v;
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < (v.length() - 16) / 5; i++) b.append(v.charAt(8 + 5 * i));
        return b.toString();
    }

    private static JsonArray arr(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    /** A JSON object from key, value pairs (String, Number or JsonElement values). */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }
}
