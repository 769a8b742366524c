package app.login.constant;

/**
 * The mode values 1 and 2 must stay distinct, since they tell login apart from registration.
 */
public interface LoginConstants {
     int LOGIN_MODE = 1;  // Login mode identifier
     int REGIST_MODE = 2; // Registration mode identifier
     String REGIST_FLAG_KEY = "is_to_regist"; // Key for passing registration flag

    // Character set
    String CHARSET = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ.{}[]:@*^%$#@!\"'\\|、+_-=,.>《》~`;,/";
}
