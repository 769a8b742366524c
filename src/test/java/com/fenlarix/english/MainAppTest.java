/*
 * Checks that Robolectric starts the manifest's application as MainApp and that its main-process
 * setup has run. The utility library must hold the same Application instance, the context info
 * must record the default time zone's id, and a device uuid must exist.
 */
package com.fenlarix.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.blankj.utilcode.util.Utils;
import com.fenlarix.english.common.util.AppContextInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class MainAppTest {

    @Test
    public void startsAsMainAppAndRunsTheMainProcessInit() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainApp);
        assertSame(app, Utils.getApp());
        assertEquals(TimeZone.getDefault().getID(), AppContextInfoUtil.getInstance().geteTz());
        assertNotNull(AppContextInfoUtil.getInstance().getDevice_uuid());
    }
}
