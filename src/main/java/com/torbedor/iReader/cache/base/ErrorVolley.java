package com.torbedor.iReader.cache.base;

/**
 * The error a volley request ends with, handed to its error listener.
 */
public class ErrorVolley extends Exception {

    public ErrorVolley() {
        super();
    }

    public ErrorVolley(String message) {
        super(message);
    }

    public ErrorVolley(Throwable cause) {
        super(cause);
    }
}
