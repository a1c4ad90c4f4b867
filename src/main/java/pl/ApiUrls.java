/*
 * Holds base addresses for the test and production environments; RetrofitHelper chooses among
 * them.
 */
package pl;

/**
 * Api 环境配置常量类
 */
public class ApiUrls {

    /**
     * 开发测试环境地址
     */
    public static final String DEV_URL = "https://api.test-books.example";
    /**
     * 生产环境地址
     */
    public static final String PROD_URL = "https://api.books.example";
    public static final String PROD_URL_MIRROR = "https://api.books.example";

}
