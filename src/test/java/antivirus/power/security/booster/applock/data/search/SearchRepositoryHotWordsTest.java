package antivirus.power.security.booster.applock.data.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.TestFreeSecurityApplication;
import antivirus.power.security.booster.applock.data.hotword.HotWord;
import antivirus.power.security.booster.applock.data.hotword.HotWordResponse;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestFreeSecurityApplication.class)
public class SearchRepositoryHotWordsTest {

    @Test
    public void storedHotWordsComeBackAsFullPagesOfNineWithCovers() {
        // 20 hot words as the server sends them: every fourth one has no cover image.
        StringBuilder json = new StringBuilder("{\"hotwords\":[");
        for (int i = 0; i < 20; i++) {
            json.append(i == 0 ? "" : ",").append("{\"title\":\"word").append(i)
                    .append("\",\"keyword\":\"key").append(i).append("\",\"cover_image_url\":\"")
                    .append(i % 4 == 3 ? "" : "http://img.example/" + i + ".png").append("\"}");
        }
        json.append("]}");
        SearchRepositoryImpl repository = new SearchRepositoryImpl(FreeSecurityApplication.getAppContext());
        repository.saveSections(new Gson().fromJson(json.toString(), HotWordResponse.class));

        List<List<HotWord>> pages = new SearchRepositoryImpl(FreeSecurityApplication.getAppContext())
                .getSettings().getHotWords();

        // 15 words have a cover: one full page of 9, the 6 left over are dropped.
        assertEquals(1, pages.size());
        assertEquals(9, pages.get(0).size());
        Set<String> titles = new HashSet<>();
        for (HotWord word : pages.get(0)) {
            assertTrue(word.getCoverImageUrl().startsWith("http://img.example/"));
            titles.add(word.getTitle());
        }
        assertEquals(9, titles.size());
        assertFalse(titles.contains("word3"));
    }
}
