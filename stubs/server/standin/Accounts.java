// Stand-in server: the shop's users (mobile, password hash, profile), the SMS codes sent to them, and
// login, SMS login (signs up an unknown mobile), register, password reset and change.
package standin;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import static standin.StandInServer.obj;

public class Accounts {
    /** Set by the start: each SMS code is printed as the phone would show it. */
    public static boolean printSms;

    public static class User {
        public final String id;
        public final String mobile;
        public String username;
        public String headImg = "";
        public String passwordHash;
        public String referrer;

        User(String id, String mobile, String username) {
            this.id = id;
            this.mobile = mobile;
            this.username = username;
        }
    }

    public final Map<String, User> byId = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1000;

    Accounts(StandInServer server) {
        server.route("mindex/action_my.php", "getmy", this::profile);
        for (String purpose : new String[]{"login", "register", "retrievepwd"}) {
            server.route("aliyun-dysms-php-sdk/api_demo/api_Sms.php", purpose, this::sms);
        }
        server.route("mindex/action_login.php", "login", this::login);
        server.route("login/action_login.php", "login", this::smsLogin);
        server.route("mindex/action_login.php", "register", this::register);
        server.route("mindex/action_login.php", "retrievepwd", this::retrievePassword);
        server.route("mindex/action_login.php", "setpwd", this::setPassword);
    }

    /** Adds a user and returns its id. */
    public synchronized User addUser(String mobile, String username) {
        User user = new User(String.valueOf(++nextId), mobile, username);
        byId.put(user.id, user);
        return user;
    }

    /** Adds a user whose password is stored hashed as the app sends it. */
    public synchronized User addUser(String mobile, String username, String password) {
        User user = addUser(mobile, username);
        user.passwordHash = hash(password);
        return user;
    }

    public synchronized User byMobile(String mobile) {
        for (User user : byId.values()) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    /** The last code sent to the mobile for the purpose ("login", "register", "retrievepwd"), null if none is open. */
    public synchronized String smsCode(String mobile, String purpose) {
        return smsCodes.get(mobile + "/" + purpose);
    }

    /** The app's password hash: MD5 of "pwd=<password>&key=PASSWORD_HASH_KEY", upper-case hex. */
    public static String hash(String password) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(
                    ("pwd=" + password + "&key=PASSWORD_HASH_KEY").getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, md5));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private Object profile(StandInServer.Request request) {
        User user = byId.get(request.param("user_id"));
        if (user == null) {
            return obj("status", "");
        }
        return obj("status", "1", "data", obj("username", user.username, "head_img_a", user.headImg));
    }

    private synchronized Object sms(StandInServer.Request request) {
        String mobile = request.param("mobile", "");
        if (!mobile.matches("1\\d{10}")) {
            return obj("Code", "isv.MOBILE_NUMBER_ILLEGAL", "Message", "invalid mobile");
        }
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(mobile + "/" + request.param("m"), code);
        if (printSms) {
            System.out.println("SMS to " + mobile + ": " + code);
        }
        return obj("Code", "OK", "Message", "OK");
    }

    /** Checks the code and closes it when it matches. */
    private synchronized boolean takeCode(String mobile, String purpose, String code) {
        boolean ok = code != null && code.equals(smsCodes.get(mobile + "/" + purpose));
        if (ok) {
            smsCodes.remove(mobile + "/" + purpose);
        }
        return ok;
    }

    private static Object loggedIn(User user) {
        return obj("status", "1", "msg", "登录成功", "data", obj("ID", user.id));
    }

    private Object login(StandInServer.Request request) {
        User user = byMobile(request.param("usern", ""));
        if (user == null || user.passwordHash == null || !user.passwordHash.equals(request.param("pwd"))) {
            return obj("status", "0", "msg", "用户名或密码错误", "data", "");
        }
        return loggedIn(user);
    }

    private Object smsLogin(StandInServer.Request request) {
        String mobile = request.param("mobile", "");
        if (!takeCode(mobile, "login", request.param("code"))) {
            return obj("status", "0", "msg", "验证码错误");
        }
        User user = byMobile(mobile);
        if (user == null) {
            user = addUser(mobile, mobile);
        }
        String tjr = request.param("tjr", "");
        if (user.referrer == null && !tjr.isEmpty() && !tjr.equals(user.id)) {
            user.referrer = tjr;
        }
        return loggedIn(user);
    }

    private Object register(StandInServer.Request request) {
        String mobile = request.param("usern", "");
        if (byMobile(mobile) != null) {
            return obj("status", "0", "msg", "该手机号已注册");
        }
        if (!takeCode(mobile, "register", request.param("code"))) {
            return obj("status", "0", "msg", "验证码错误");
        }
        User user = addUser(mobile, mobile);
        user.passwordHash = request.param("pwd");
        return loggedIn(user);
    }

    private Object retrievePassword(StandInServer.Request request) {
        String mobile = request.param("user_name", "");
        User user = byMobile(mobile);
        if (user == null) {
            return obj("status", "0", "msg", "该手机号未注册");
        }
        if (!takeCode(mobile, "retrievepwd", request.param("code"))) {
            return obj("status", "0", "msg", "验证码错误");
        }
        user.passwordHash = request.param("pwd");
        return obj("status", "1", "msg", "密码已重置");
    }

    private Object setPassword(StandInServer.Request request) {
        User user = byId.get(request.param("user_id"));
        if (user == null) {
            return obj("status", "0", "msg", "用户不存在");
        }
        if (user.passwordHash == null || !user.passwordHash.equals(request.param("pwd"))) {
            return obj("status", "1311", "msg", "旧密码错误");
        }
        user.passwordHash = request.param("newpwd");
        return obj("status", "1", "msg", "密码已修改");
    }
}
