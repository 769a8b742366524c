package com.fenlarix.english.ui.mine.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.fenlarix.english.R;
import com.fenlarix.english.common.ui.bean.UserInfoBean;
import com.fenlarix.english.ui.main.activity.MainActivity;

import app.TestLogin;
import app.TestWait;
import app.usercache.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Me tab's profile opens the edit page, whose saved name and birthday the server keeps and the Me tab then shows. */
@RunWith(RobolectricTestRunner.class)
public class MineEditActivityTest extends TestLogin {

    @Test
    public void aNewNameAndBirthdayAreSavedAndShownOnTheMeTab() throws Exception {
        asAccount("edit@example.com", "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mVp.setCurrentItem(2);
        TestWait.until(() -> main.findViewById(R.id.tv_login) != null && main.findViewById(R.id.tv_login).hasOnClickListeners());
        main.findViewById(R.id.tv_login).performClick();
        Intent next = TestWait.nextStartedActivity();
        assertEquals(MineEditActivity.class.getName(), next.getComponent().getClassName());

        MineEditActivity edit = Robolectric.buildActivity(MineEditActivity.class, next).setup().get();
        TestWait.until(() -> edit.mGender.getCheckedRadioButtonId() == R.id.rb_boy);
        edit.mName.setText("Mia");
        // The birthday picker opens on its first day, which Finish takes.
        edit.mBirthday.performClick();
        edit.getWindow().getDecorView().findViewById(R.id.tv_finish).performClick();
        edit.findViewById(R.id.tv_save).performClick();

        TestWait.until(edit::isFinishing);
        TestWait.until(() -> "Mia".contentEquals(((TextView) main.findViewById(R.id.tv_login)).getText()));
        assertEquals("2015-01-01", UserManager.getInstance().getLoginUserInfo(UserInfoBean.class).birthday);
    }
}
