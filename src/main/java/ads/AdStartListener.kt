/*
 * Declares a single callback that is invoked when an ad begins.
 */
package ads

interface AdStartListener {
    //开始广告
    fun onStart()
}
