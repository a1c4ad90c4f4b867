/*
 * Holds one shared integer constant, CODE.
 */
package app.deeplink

object DeepLinkCodes {
    const val CODE = 100
}
