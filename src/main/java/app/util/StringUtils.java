package app.util;

public class StringUtils {

    /**
     * 判断字符串是否为空或只含空白
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().equals("");
    }

}
