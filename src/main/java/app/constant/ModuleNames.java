/*
 * Business module names, one String constant each; the values mix case styles and are used exactly
 * as written.
 */
package app.constant;

/**
 * 业务模块常量
 *
 */
public interface ModuleNames {
    String PRINT = "print";
    String COCOS = "Cocos";
    String EVALUATION = "Evaluation";
    //A/B实验
    String AB_EXPERIMENT = "ABExperiment";
    String STARTUP = "Startup";
    //push
    String ACE_PUSH = "ACEPush";
    String BASE_INFO = "BaseInfo";
    String GOOGLE_PAY_SUBS = "GooglePaySubs";

}
