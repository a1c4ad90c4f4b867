/*
 * Holds three static int settings, each defaulting to 3.
 */
package common;

/**
 * 默认配置参数
 */
public class Limits {
    public static int first = 3;

    public static int second = 3;

    public static int third = 3;
}
