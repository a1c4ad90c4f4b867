/*
 * Enumerates three retention kinds as plain constants carrying no extra data.
 */
package ar

enum class RetentionKind {
    SOURCE, BINARY, RUNTIME
}
