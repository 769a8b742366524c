/*
 * Holds a user's profile and setting flags. The private setLoggedIn and setName on Builder are
 * reached through four static factories: builder() and builderWithName() start logged in, and the
 * two guest variants start logged out. Builder supplies defaults (notifications and vibration on,
 * sound off, strings empty), and the string getters turn null into an empty string. The login
 * screen's register-gift data reuses the premium, avatarUrl, level and remark fields through alias
 * setters.
 */
package app.model;

/**
 * 用户相关参数
 *
 */
public class UserConfig {

  public String name;//用户姓名
  public boolean loggedIn;//是否已经登录
  public boolean notificationsEnabled;//通知
  public boolean soundEnabled;//声音
  public boolean vibrationEnabled;//震动
  /**
   * Also carries the register-gift flag when set through setRegisterGift.
   */
  public boolean premium;
  public String avatarUrl; //头像
  public String remark;
  /**
   * Also carries the gift type when set through setGiftType.
   */
  public int level;

  /**
   * In the argument list, level comes before remark, unlike the field order; build() passes them
   * in the constructor's order.
   */
  public UserConfig(String name,
      boolean loggedIn,
      boolean notificationsEnabled,
      boolean soundEnabled,
      boolean vibrationEnabled,
      boolean premium,
      String avatarUrl,
      int level, String remark
  ) {
    this.name = name;
    this.loggedIn = loggedIn;
    this.notificationsEnabled = notificationsEnabled;
    this.soundEnabled = soundEnabled;
    this.vibrationEnabled = vibrationEnabled;
    this.premium = premium;
    this.avatarUrl = avatarUrl;
    this.remark = remark;
    this.level = level;
  }

  public static UserConfig.Builder builder() {
    // A new Builder has loggedIn false, so this factory switches it on.
    return new UserConfig.Builder()
        .setLoggedIn(true);
  }

  public static UserConfig.Builder builderWithName(String name) {
    return new UserConfig.Builder()
        .setLoggedIn(true)
        .setName(name);
  }

  public static UserConfig.Builder guestBuilder() {
    // setLoggedIn(false) matches the builder default, so this differs from new Builder() only in
    // going through a factory.
    return new UserConfig.Builder().setLoggedIn(false);
  }

  public static UserConfig.Builder guestBuilderWithName(String name) {
    return new UserConfig.Builder().setLoggedIn(false).setName(name);
  }

  public String getRemark() {
    // Null becomes an empty string, so callers never get null here; a builder-made config holds
    // null only after setRemark(null) or setSource(null).
    return remark == null ? "" : remark;
  }

  public int getLevel() {
    return level;
  }

  public String getName() {
    // builderWithName(null) or guestBuilderWithName(null) leaves name null, and this getter turns
    // that into an empty string.
    return name == null ? "" : name;
  }

  public String getAvatarUrl() {
    return avatarUrl == null ? "" : avatarUrl;
  }

  public boolean isPremium() {
    return premium;
  }

  public boolean isLoggedIn() {
    return loggedIn;
  }

  public boolean isNotificationsEnabled() {
    return notificationsEnabled;
  }

  public boolean isSoundEnabled() {
    return soundEnabled;
  }

  public boolean isVibrationEnabled() {
    return vibrationEnabled;
  }

  public static class Builder {

    public String name = "";
    public boolean loggedIn = false;

    public boolean notificationsEnabled = true;
    public boolean soundEnabled = false;
    public boolean vibrationEnabled = true;
    public boolean premium = false;
    public String avatarUrl = "";
    /**
     * No initializer, so the level starts at 0 unless a setter changes it.
     */
    public int level;
    public String remark = "";

    public Builder() {
    }

    /**
     * 设置登录状态
     */
    private UserConfig.Builder setLoggedIn(boolean loggedIn) {
      this.loggedIn = loggedIn;
      return this;
    }

    /**
     * 设置用户姓名
     */
    private UserConfig.Builder setName(String name) {
      this.name = name;
      return this;
    }

    /**
     * 构建UserConfig实例的方法
     */
    public UserConfig build() {
      // Reads the fields at call time, so setter calls after a build affect only later builds.
      return new UserConfig(name, loggedIn, notificationsEnabled, soundEnabled, vibrationEnabled,
          premium,
          avatarUrl, level, remark);
    }

    /**
     * 设置备注信息的方法，用于为用户配置添加备注
     */

    public UserConfig.Builder setRemark(String remark) {
      this.remark = remark;
      return this;
    }

    /**
     * 设置等级信息的方法，用于为用户配置设置等级
     * 方法中做了空值检查，如果传入null值，则自动将等级设置为0
     */
    public UserConfig.Builder setLevel(Integer level) {
      if (level == null) {
        this.level = 0;
      } else {
        this.level = level;
      }
      return this;
    }

    public UserConfig.Builder setPremium(boolean premium) {
      this.premium = premium;
      return this;
    }

    public UserConfig.Builder setAvatarUrl(String avatarUrl) {
      this.avatarUrl = avatarUrl;
      return this;
    }

    /**
     * The login screen's register-gift extras ride on the fields above: the gift flag on premium,
     * its text on avatarUrl, its type on level and the source on remark (see Router.openLogin).
     */
    public UserConfig.Builder setRegisterGift(boolean registerGift) {
      // Writes premium, so a later setPremium on the same builder overwrites the gift flag, and
      // the reverse.
      return setPremium(registerGift);
    }

    public UserConfig.Builder setRegisterGiftDesc(String registerGiftDesc) {
      // getAvatarUrl then returns this description, or an empty string if it was null.
      return setAvatarUrl(registerGiftDesc);
    }

    public UserConfig.Builder setGiftType(int giftType) {
      // The int is boxed into an Integer, so it is never null and is stored as given; for example,
      // gift type 3 reads back from getLevel() as 3.
      return setLevel(giftType);
    }

    public UserConfig.Builder setSource(String source) {
      // getRemark then returns this source, or an empty string if it was null.
      return setRemark(source);
    }

    public UserConfig.Builder setNotificationsEnabled(boolean notificationsEnabled) {
      this.notificationsEnabled = notificationsEnabled;
      return this;
    }

    public UserConfig.Builder setSoundEnabled(boolean soundEnabled) {
      this.soundEnabled = soundEnabled;
      return this;
    }

    public UserConfig.Builder setVibrationEnabled(boolean vibrationEnabled) {
      this.vibrationEnabled = vibrationEnabled;
      return this;
    }
  }


}
