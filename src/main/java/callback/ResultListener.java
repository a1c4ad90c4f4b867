/*
 * Declares a callback that receives a single string result on each call.
 */
package callback;

public interface ResultListener {

    void onResult(String result);

}
