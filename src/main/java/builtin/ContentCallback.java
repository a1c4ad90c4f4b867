/*
 * Callback that receives a content string tagged with an integer type.
 */
package builtin;

public interface ContentCallback {
    int TYPE_3 = 3;
    int TYPE_2 = 2;
    int TYPE_4 = 4;
    int TYPE_5 = 5;
    int TYPE_6 = 6;
    int TYPE_17 = 17;

    void onContent(int type, String content);
}
