/*
 * Takes one int type code, with constants for the values 1 through 4.
 */
package eh;

public interface WindowTypeCallback {
    int TYPE_1 = 1;
    int TYPE_2 = 2;
    int TYPE_3 = 3;
    int TYPE_4 = 4;
    void onType(int type);
}
