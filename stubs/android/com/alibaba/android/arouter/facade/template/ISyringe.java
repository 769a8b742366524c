/* Stand-in for ARouter's ISyringe (com.alibaba:arouter-api): what the X$$ARouter$$Autowired classes implement. */
package com.alibaba.android.arouter.facade.template;

public interface ISyringe {
    void inject(Object target);
}
