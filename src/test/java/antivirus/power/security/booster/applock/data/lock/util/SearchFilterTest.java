package antivirus.power.security.booster.applock.data.lock.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import antivirus.power.security.booster.applock.data.Security;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class SearchFilterTest {
    private static Security app(String label) {
        Security security = new Security();
        security.setLabel(label);
        return security;
    }

    @Test
    public void findsAppsByPinyinAndByPlainLabel() {
        Security weixin = app("微信");
        Security chrome = app("Chrome");
        List<Security> apps = Arrays.asList(weixin, chrome, app("计算器"));

        assertEquals(Arrays.asList(weixin), SearchFilter.filter("weixin", apps));
        assertEquals(Arrays.asList(weixin), SearchFilter.filter("wx", apps));
        assertEquals(Arrays.asList(weixin), SearchFilter.filter("微信", apps));
        assertEquals(Arrays.asList(chrome), SearchFilter.filter("chro", apps));
        assertTrue(SearchFilter.filter("telegram", apps).isEmpty());
    }

    @Test
    public void aQueryWithAPeriodIsMatchedAsTyped() {
        Security drWeb = app("Dr.Web");
        assertEquals(Arrays.asList(drWeb), SearchFilter.filter("dr.", Arrays.asList(drWeb, app("Chrome"), app("Drive"))));
    }
}
