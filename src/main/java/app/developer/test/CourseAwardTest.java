/*
 * Developer page for checking CourseAwardCell by eye. It inflates its own layout, and when the OK
 * button is tapped it passes two typed numbers, a fixed image address and the checkbox state to
 * showAward.
 */
package app.developer.test;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.fenlarix.english.R;
import com.fenlarix.english.ui.lesson.cell.CourseAwardCell;

import app.developer.base.BaseDeveloperPage;

public class CourseAwardTest extends BaseDeveloperPage {


    @Override
    public String getTitle() {
        return "Course Award Test";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.develop_course_award_progress;
    }

    @Override
    public void initView() {
        // These lookups go through the host activity, so initCreate must have run before initView.
        final EditText et_number_input = findViewById(R.id.et_number_input);
        final EditText et_done_number_input = findViewById(R.id.et_done_number_input);
        final CourseAwardCell course_award_cell = findViewById(R.id.course_award_cell);
        final CheckBox cb_show_award = findViewById(R.id.cb_show_award);
        findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty or non-numeric text in either field makes Integer.parseInt throw
                // NumberFormatException inside the click handler.
                course_award_cell.showAward(
                        Integer.parseInt(et_number_input.getText().toString()),
                        Integer.parseInt(et_done_number_input.getText().toString()),
                        "https://stage.cdn.example/test_video/20210326/def_1616730833419.png",
                        cb_show_award.isChecked()
                );
            }
        });
    }
}
