package taobe.tec.jcc;

import java.io.IOException;

/**
 * Stand-in for the JChineseConvertor library (simplified/traditional Chinese conversion), which
 * cannot be had here. It converts simplified characters to traditional with the short table of
 * common characters below; characters outside the table are kept as they are.
 */
public class JChineseConvertor {

    private static final String SIMPLIFIED =
            "们这说时国会来对发经过个为与爱乐欢开节语体书门见长东车马鸟鱼风云电话学习头后还边没么谢岁万亲梦湾爷妈宝贝龙飞气恋场圣"
                    + "诞礼图简义业实现听让给钱华红乡热闹愿无问变单动态广载级轻颜纪录丽鲜总员带帮";
    private static final String TRADITIONAL =
            "們這說時國會來對發經過個為與愛樂歡開節語體書門見長東車馬鳥魚風雲電話學習頭後還邊沒麼謝歲萬親夢灣爺媽寶貝龍飛氣戀場聖"
                    + "誕禮圖簡義業實現聽讓給錢華紅鄉熱鬧願無問變單動態廣載級輕顏紀錄麗鮮總員帶幫";

    private static JChineseConvertor instance;

    private JChineseConvertor() {
    }

    public static JChineseConvertor getInstance() throws IOException {
        if (instance == null) {
            instance = new JChineseConvertor();
        }
        return instance;
    }

    /** The text with each simplified character of the table in its traditional form. */
    public String s2t(String text) {
        StringBuilder result = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            int index = SIMPLIFIED.indexOf(text.charAt(i));
            result.append(index < 0 ? text.charAt(i) : TRADITIONAL.charAt(index));
        }
        return result.toString();
    }
}
