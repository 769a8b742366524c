/*
 * Opens the picture book "The Red Ball" with id 501 through AppRouter, with every media source
 * lasting 800 ms. It waits for the server's two pages to be bound and for "a red ball" to appear,
 * then expects auto-play to turn to page index 1 and the reader to finish itself.
 */
package com.fenlarix.english.ui.lesson.activity;

import static org.junit.Assert.assertEquals;


import androidx.appcompat.app.AppCompatActivity;


import app.TestLogin;
import app.TestWait;
import app.common2.AppRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The picture book reader loads a book's pages from the server and reads them aloud, turning the pages itself; after the last one it closes. */
@RunWith(RobolectricTestRunner.class)
public class StoryPictureBookActivityTest extends TestLogin {

    @Test
    public void theBookIsReadPageByPageThenCloses() throws Exception {
        asNewVisitor();
        // The short 800 ms length keeps each page's audio brief, so the page turn and the close
        // both happen within the waits below.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(800, 0));
        AppRouter.openStoryPictureBook(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), "The Red Ball", 501);
        StoryPictureBookActivity book = Robolectric.buildActivity(StoryPictureBookActivity.class, TestWait.nextStartedActivity()).setup().get();

        TestWait.until(() -> book.viewPager.getAdapter() != null && book.viewPager.getAdapter().getItemCount() == 2);
        TestWait.until(() -> TestWait.showsText(book.viewPager, "a red ball"));
        // Auto-play is on: the first page read, the book turns to the second, and after it, closes.
        TestWait.until(() -> book.viewPager.getCurrentItem() == 1);
        TestWait.until(book::isFinishing);
    }
}
