/*
 * FastParser value reader that reads the next value from the BufferedReader by delegating to
 * FastParser.story, and may return null.
 */
package com.google.android.gms.common.server.response;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.IOException;

public final class IReader implements sorry_2 {
    @Override
    @Nullable
    public final Object IReader(FastParser fastParser, BufferedReader bufferedReader) throws FastParser.ParseException, IOException {
        return FastParser.story(fastParser, bufferedReader);
    }
}
