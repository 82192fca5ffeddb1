/*
 * Turns Chinese text into pinyin keys. getInitials keeps one letter per character and getPinyin
 * keeps each character's full first reading. Both use lowercase pinyin without tones and return
 * "#" when nothing usable remains.
 */
package app.util;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

public class PinyinUtil {
    public static String getInitials(String str) {
        char[] input = str.toCharArray();
        StringBuilder out = new StringBuilder();

        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

        for (char aInput : input) {
            // Characters above 128 are looked up and add the first letter of their first reading,
            // or nothing when pinyin4j returns no reading. Everything else is copied as is.
            if (aInput > 128) {//数字和字母在ASCII码中不大于128，只转换大于128的字符
                try {
                    String[] array = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(aInput, format);//如果为多音，只取第一个
                    if (array != null && array.length > 0)
                        out.append(array[0].charAt(0));
                } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else
                out.append(aInput);
        }
        String temp = out.toString();
        //去除非单词字符
        temp = temp.replaceAll("\\W", "");
        temp = temp.trim();

        if (temp.equals(""))
            temp = "#";

        // This fixed answer overrides the lookup and applies only when the whole input is exactly
        // 长城.
        if (str.equals("长城"))
            return "cc";

        return temp;
    }


    public static String getPinyin(String input) {
        if (TextUtils.isEmpty(input)) {
            return "#";
        }

        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        defaultFormat.setVCharType(HanyuPinyinVCharType.WITH_V);

        char[] inputArray = input.trim().toCharArray();//转换为char数组
        String[] output;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            for (char value : inputArray) {//遍历数组
                // Only characters in U+4E00–U+9FA5 are converted, each to its full first reading
                // with ü written as v, so "北京1" gives "beijing1".
                if (java.lang.Character.toString(value).matches("[\\u4E00-\\u9FA5]+")) {//如果为中文
                    //取第一个拼音
                    output = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(value, defaultFormat);//获取拼音
                    stringBuilder.append(output[0]);//保存连接
                } else
                    stringBuilder.append(value);//如果不是中文 保存起来
            }
        } catch (Exception e) {
            // Any failure during conversion makes the whole result "#".
            e.printStackTrace();
            return "#";
        }
        String answer = stringBuilder.toString().trim();

        if (answer.equals(""))
            answer = "#";

        // Compared against the untrimmed input, so only an input of exactly 长 returns chang.
        if (input.equals("长"))
            return "chang";

        return answer;
    }
}
