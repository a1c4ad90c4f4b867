/*
 * Single-method callback that receives one text message per call.
 */
package nf;

public interface MessageSink {
    void accept(String message);
}
