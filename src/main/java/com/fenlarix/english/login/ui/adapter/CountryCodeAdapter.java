/*
 * Binds country code entries into list rows. Each row shows the name followed by the dial code in
 * parentheses, and a selection mark appears only on entries flagged as selected.
 */
package com.fenlarix.english.login.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenlarix.english.login.R;
import com.fenlarix.english.login.ui.bean.CountryCodeBean;

import java.util.List;

public class CountryCodeAdapter extends BaseQuickAdapter<CountryCodeBean, BaseViewHolder> {

    public CountryCodeAdapter(@Nullable List<CountryCodeBean> data) {
        super(R.layout.en_lo_item_country_code2, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CountryCodeBean item) {
        // The bean's getters never return null, so an entry without a dial code still renders, for
        // example as "France()".
        helper.setText(R.id.name, item.getName() + "(" + item.getDial_code() + ")")
                .setVisible(R.id.isselected, item.isSelected());
    }
}
