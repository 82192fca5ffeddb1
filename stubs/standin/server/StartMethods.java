package standin.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Random;

/**
 * Part of the stand-in backend (see StandInServer): the remote methods the app's start and
 * sign-in call, under their remote names, each answer computed from the State and the arguments.
 */
public class StartMethods {
    private final State state;
    private final Random random = new SecureRandom();

    public StartMethods(State state) {
        this.state = state;
    }

    /** Every listed site (result_ycml) and candidate site (result_ybml); the app sends one null. */
    public String GetAllInfo(Object none) {
        JsonObject all = new JsonObject();
        all.add("result_ycml", state.list("heritage"));
        all.add("result_ybml", state.list("candidates"));
        return state.answer(true, "", all);
    }

    public String GetUserInfo(String phone) {
        return state.answer(true, "", state.where("users", "PHONENUMBER", phone));
    }

    /** Sends a new six-digit code to the phone: here it goes to the console and the outbox. */
    public String GetValidateCodeEX(String phone) {
        if (phone == null || phone.isEmpty()) {
            return state.answer(false, "手机号码为空", null);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        state.sentCodes.put(phone, code);
        System.out.println("stand-in SMS to " + phone + ": " + code);
        return state.answer(true, "", null);
    }

    /** The accounts of the phone when the code is the last one sent to it; a code works once. */
    public String LogionWithCodeEX(String phone, String code, String tempUserId) {
        if (code == null || !code.equals(state.sentCodes.get(phone))) {
            return state.answer(false, "验证码错误", null);
        }
        state.sentCodes.remove(phone);
        return state.answer(true, "", state.where("users", "PHONENUMBER", phone));
    }
}
