package app.util;

import static solvadex.editor.EditorStrings.resolveText;

/**
 * 点击控制 可以防止重复点击
 */
public class ClickGuard {
    static {
        resolveText("CAwdHi0mDwA=");
    }
    //上次点击的时间
    public static long lastClickTime;

    public static boolean isFastClick(){
        long time=System.currentTimeMillis();
        long timeD=time-lastClickTime;
        if(0<timeD&&timeD < 800){
            return true;
        }
        lastClickTime=time;
        return false;
    }
}
