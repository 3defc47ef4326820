package app.utils;

public final class CommonUtils {
    /** Read by TaskParam.copyFrom; nothing depends on its value. */
    public static int initFlag;
}
