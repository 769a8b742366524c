/*
 * Logs in, opens MainActivity on its third page, and taps the profile name, which must start
 * MineEditActivity; the test then builds that activity from the intent. Once the loaded profile is
 * in place, the test sets a name, takes the picker's first date, uploads a small file through the
 * activity's view model, reads the file back from the returned address, and saves. It ends by
 * waiting for the edit page to finish and for the still-running MainActivity to show the new name,
 * and then checks the stored user info.
 */
package com.fenlarix.english.ui.mine.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.content.Intent;
import android.widget.TextView;

import com.fenlarix.english.R;
import com.fenlarix.english.common.ui.bean.UserInfoBean;
import com.fenlarix.english.ui.main.activity.MainActivity;

import app.TestLogin;
import app.TestWait;
import app.usercache.UserManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Me tab's profile opens the edit page, whose saved name, birthday and uploaded avatar the server keeps and the Me tab then shows. */
@RunWith(RobolectricTestRunner.class)
public class MineEditActivityTest extends TestLogin {

    @Test
    public void aNewNameAndBirthdayAreSavedAndShownOnTheMeTab() throws Exception {
        asAccount("edit@example.com", "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mVp.setCurrentItem(2);
        // The view can be missing, or present without a listener, for a while after the page
        // change, so both are waited for before the click.
        TestWait.until(() -> main.findViewById(R.id.tv_login) != null && main.findViewById(R.id.tv_login).hasOnClickListeners());
        main.findViewById(R.id.tv_login).performClick();
        Intent next = TestWait.nextStartedActivity();
        assertEquals(MineEditActivity.class.getName(), next.getComponent().getClassName());

        MineEditActivity edit = Robolectric.buildActivity(MineEditActivity.class, next).setup().get();
        // Edits begin only after the loaded profile has checked rb_boy, so the loaded values can't
        // overwrite the ones typed below.
        TestWait.until(() -> edit.mGender.getCheckedRadioButtonId() == R.id.rb_boy);
        edit.mName.setText("Mia");
        // The birthday picker opens on its first day, which Finish takes.
        edit.mBirthday.performClick();
        edit.getWindow().getDecorView().findViewById(R.id.tv_finish).performClick();
        // The picture that the selector hands back is uploaded; the avatar is its address on the server.
        File picture = new File(edit.getCacheDir(), "me.png");
        // Three bytes are enough to tell the uploaded content apart when it is read back.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        shadowOf(edit.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        edit.commonViewModel.uploadFilesFromActivity(edit, Collections.singletonList(picture.getPath()));
        // avatar stays null until the upload answers, and the wait accepts only an address
        // containing files/uploads/.
        TestWait.until(() -> edit.avatar != null && edit.avatar.contains("files/uploads/"));
        // Fetching the address proves that the server kept the same three bytes.
        try (InputStream served = new URL(edit.avatar).openStream()) {
            assertArrayEquals(new byte[]{1, 2, 3}, served.readAllBytes());
        }
        edit.findViewById(R.id.tv_save).performClick();

        TestWait.until(edit::isFinishing);
        // The check runs on the MainActivity built at the start, so the Me tab must refresh
        // without being rebuilt.
        TestWait.until(() -> "Mia".contentEquals(((TextView) main.findViewById(R.id.tv_login)).getText()));
        UserInfoBean saved = UserManager.getInstance().getLoginUserInfo(UserInfoBean.class);
        // 2015-01-01 is the picker's first day, stored as Finish took it.
        assertEquals("2015-01-01", saved.birthday);
        // The stored avatar must be exactly the address the upload returned.
        assertEquals(edit.avatar, saved.avatar);
    }
}
