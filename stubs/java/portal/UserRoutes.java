package portal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static portal.Store.map;
import static portal.Store.result;
import static portal.Store.str;

/** 门户服务端替身的用户路径：注册、登录、验证码、密码、用户信息、签到积分 */
final class UserRoutes {
    private UserRoutes() {
    }

    static void register(PortalServer s, final Store d) {
        // ---- 验证码（写进日志） ----
        s.on("/login/userCode.do", r -> {
            String phone = r.get("userMobileNo");
            if (!phone.matches("1\\d{10}")) {
                return result("1", "手机号格式不正确");
            }
            if (d.userByPhone(phone) != null) {
                return result("1", "该手机号已注册");
            }
            d.sendCode(phone);
            return result("0", "验证码已发送");
        });
        s.on("/user/sendCode", r -> {
            String phone = r.get("mobileNo");
            if (!phone.matches("1\\d{10}")) {
                return result("0", "手机号格式不正确");
            }
            d.sendCode(phone);
            return result("1", "验证码已发送");
        });
        // 验证码登录（JSON 体 mobileNo、code），data.status 为 success 时带 userId，否则带 errorMsg
        s.on("/user/codeLogin", r -> {
            Map<String, Object> u = d.userByPhone(r.get("mobileNo"));
            String error = u == null ? "该手机号未注册" : !d.checkCode(r.get("mobileNo"), r.get("code")) ? "验证码错误" : null;
            if (error != null) {
                return result("1", map("status", "fail", "errorMsg", error));
            }
            login(d, u, "code");
            return result("1", map("status", "success", "userId", str(u, "userId")));
        });
        s.on("/appUser/editTerminalUserByMobile.do", r -> {
            String phone = r.get("userMobileNo");
            if (d.userByPhone(phone) == null) {
                return result("1", "该手机号未注册");
            }
            d.sendCode(phone);
            return result("0", "验证码已发送");
        });

        // ---- 注册、登录 ----
        s.on("/login/doRegister.do", r -> {
            String phone = r.get("userMobileNo");
            if (d.userByPhone(phone) != null) {
                return result("1", "该手机号已注册");
            }
            if (!d.checkCode(phone, r.get("code"))) {
                return result("1", "验证码错误");
            }
            if (r.get("userPwd").isEmpty()) {
                return result("1", "请输入密码");
            }
            Map<String, Object> u = newUser(d, r.get("userName").isEmpty() ? "文友" + phone.substring(7) : r.get("userName"), "1", "");
            u.put("userMobileNo", phone);
            u.put("userPwd", r.get("userPwd"));
            return result("0", "注册成功");
        });
        s.on("/login/doLogin.do", r -> {
            Map<String, Object> u = d.userByPhone(r.get("userMobileNo"));
            if (u == null || !str(u, "userPwd").equalsIgnoreCase(r.get("userPwd")) || "1".equals(str(u, "userIsDisable"))) {
                return result("1", new ArrayList<>());
            }
            return login(d, u, "password");
        });
        s.on("/login/appOpenUser.do", r -> {
            String operId = r.get("operId");
            if (operId.isEmpty()) {
                return result("1", new ArrayList<>());
            }
            Map<String, Object> u = null;
            for (Map<String, Object> x : d.users.values()) {
                if (operId.equals(str(x, "operId"))) {
                    u = x;
                }
            }
            if (u == null) {
                u = newUser(d, r.get("userNickName").isEmpty() ? "文友" : r.get("userNickName"), r.get("userSex"), r.get("userHeadImgUrl"));
                u.put("operId", operId);
            }
            return login(d, u, "open:" + r.get("registerOrigin"));
        });

        // ---- 密码 ----
        s.on("/appUser/editTerminalUserByPwd.do", r -> {
            Map<String, Object> u = d.userByPhone(r.get("userMobileNo"));
            if (u == null) {
                return result("1", "该手机号未注册");
            }
            if (!d.checkCode(r.get("userMobileNo"), r.get("code")) || r.get("newPassword").isEmpty()) {
                return result("1", "验证码错误");
            }
            u.put("userPwd", r.get("newPassword"));
            return result("0", "修改成功");
        });
        s.on("/appUser/appValidatePwd.do", r -> {
            Map<String, Object> u = d.user(r.get("userId"));
            if (u == null) {
                return result("1", "用户不存在");
            }
            if (!str(u, "userPwd").equalsIgnoreCase(r.get("password"))) {
                return result("1", "原密码错误");
            }
            u.put("userPwd", r.get("newPassword"));
            return result("0", "修改成功");
        });

        // ---- 用户信息、签到 ----
        s.on("/appUser/queryTerminalUserById.do", r -> {
            Map<String, Object> u = d.user(r.get("userId"));
            return u == null ? result("1", new ArrayList<>()) : result("0", Collections.singletonList(Store.userOut(u)));
        });
        s.on("/appUser/editTerminalUser.do", r -> {
            Map<String, Object> u = d.user(r.get("userId"));
            if (u == null) {
                return result("1", "用户不存在");
            }
            if (!r.get("userName").isEmpty()) {
                u.put("userName", r.get("userName"));
            }
            if (r.get("userSex").matches("[12]")) {
                u.put("userSex", r.get("userSex"));
            }
            return result("0", "修改成功");
        });
        // 上传（multipart 的 file），存在内存里，经 /files/<名字> 取回；modelType 2 为头像
        s.on("/appUser/uploadAppFiles.do", r -> {
            Map<String, Object> u = d.user(r.get("userId"));
            if (u == null || r.files.isEmpty()) {
                return result("1", u == null ? "请先登录" : "没有文件");
            }
            String fileName = r.fileNames.values().iterator().next();
            String name = d.newId("F") + (fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')).toLowerCase() : ".jpg");
            d.uploads.put(name, r.files.values().iterator().next());
            String url = d.base + "files/" + name;
            if ("2".equals(r.get("modelType"))) {
                u.put("userHeadImgUrl", url);
            }
            return result("0", url);
        });
        s.on("/integral/checkDayIntegral", r -> {
            Map<String, Object> u = d.user(r.get("userId"));
            if (u == null) {
                return result("0", "用户不存在");
            }
            if (Store.day(0).equals(str(u, "lastCheckDay"))) {
                return result("0", "今日已签到");
            }
            u.put("lastCheckDay", Store.day(0));
            d.addScore(u, 5, "每日签到");
            return result("1", "签到成功，积分+5");
        });
    }

    static Map<String, Object> newUser(Store d, String name, String sex, String head) {
        String id = d.newId("U");
        Map<String, Object> u = map("userId", id, "userMobileNo", "", "userName", name, "userSex", sex.isEmpty() ? "1" : sex,
                "userHeadImgUrl", head.isEmpty() ? d.base + "img/head_" + id + ".png" : head, "userIntegral", "0",
                "userType", "1", "teamUserSize", "0", "userIsDisable", "0", "tags", new ArrayList<>());
        d.users.put(id, u);
        return u;
    }

    static Map<String, Object> login(Store d, Map<String, Object> u, String how) {
        d.logins.add(map("userId", str(u, "userId"), "how", how, "time", Store.now()));
        List<Map<String, Object>> data = new ArrayList<>();
        data.add(Store.userOut(u));
        return result("0", data);
    }
}
