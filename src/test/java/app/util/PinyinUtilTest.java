/*
 * Fixes how PinyinUtil turns Chinese text into initials and toneless pinyin. Latin letters and
 * digits pass through with their case, punctuation is dropped from initials, and input with
 * nothing left to keep becomes "#".
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The list sort keys and section letters that PinyinUtil makes through pinyin4j. */
public class PinyinUtilTest {

    @Test
    public void initialsTakeEachHanziFirstLetterAndKeepOnlyWordChars() {
        assertEquals("ggbwy", PinyinUtil.getInitials("故宫博物院"));
        assertEquals("tsMt1", PinyinUtil.getInitials("泰山（Mt.1）"));
        assertEquals("#", PinyinUtil.getInitials("（·）"));
        // 长 is read as chang by both getInitials and getPinyin.
        assertEquals("cc", PinyinUtil.getInitials("长城"));
    }

    @Test
    public void pinyinIsLowercaseToneless_withVForU_andKeepsOtherChars() {
        assertEquals("lvzhou", PinyinUtil.getPinyin("绿洲"));
        assertEquals("huangshan 2", PinyinUtil.getPinyin(" 黄山 2 "));
        assertEquals("chang", PinyinUtil.getPinyin("长"));
        assertEquals("#", PinyinUtil.getPinyin(""));
        assertEquals("#", PinyinUtil.getPinyin(null));
    }
}
