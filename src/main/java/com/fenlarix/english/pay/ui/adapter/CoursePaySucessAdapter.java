/*
 * Shows a list of key/value text rows. Each CoursePaySucessLocal reports type_one, which maps to a
 * single layout, and convert writes its key and value into two text views.
 */
package com.fenlarix.english.pay.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenlarix.english.pay.R;
import com.fenlarix.english.pay.ui.bean.CoursePaySucessBaseEntity;
import com.fenlarix.english.pay.ui.bean.CoursePaySucessLocal;

import java.util.List;

public class CoursePaySucessAdapter extends BaseMultiItemQuickAdapter<CoursePaySucessBaseEntity, BaseViewHolder> {

    public CoursePaySucessAdapter(List<CoursePaySucessBaseEntity> data) {
        super(data);
        // Only type_one has a layout registered; type_two has none here.
        addItemType(CoursePaySucessBaseEntity.type_one, R.layout.en_pa_course_pay_sucess_defalut);
    }

    @Override
    public void convert(BaseViewHolder helper, CoursePaySucessBaseEntity item) {
        switch (helper.getItemViewType()) {
            case CoursePaySucessBaseEntity.type_one:
                bindKeyValue(helper, item);
                break;
            default:
                break;
        }

    }

    private void bindKeyValue(BaseViewHolder helper, CoursePaySucessBaseEntity item) {
        // The cast needs the item to be a CoursePaySucessLocal; both getters give "" for null, so
        // the text views never get null.
        CoursePaySucessLocal data = (CoursePaySucessLocal) item;
        helper.setText(R.id.key, data.getKey());
        helper.setText(R.id.value, data.getValue());
    }


}
