/*
 * Fixed set of three error codes covering init, uninitialized and SDK token failures.
 */
package com.torbedor.iReader.Plug.Tts;

public enum ErrorCode {
    init_Fail, Uninited_Fail, SDK_TOKEN_ERROR,
}
