package antivirus.power.security.booster.applock.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileSizeUtilsTest {
    @Test
    public void formatsUpToTheLargestUnit() {
        FileSizeUtils.FileSize size = FileSizeUtils.formatSize(1536);
        assertEquals("1.5", size.text);
        assertEquals(FileSizeUtils.SizeUnit.KB, size.unit);
        assertEquals(FileSizeUtils.SizeUnit.B, FileSizeUtils.formatSize(1023).unit);
    }
}
