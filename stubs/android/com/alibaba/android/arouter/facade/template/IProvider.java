/* Stand-in for ARouter's IProvider (com.alibaba:arouter-api): a service found by its type. */
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

public interface IProvider {
    void init(Context context);
}
