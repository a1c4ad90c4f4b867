/*
 * Gives a DataHolder builder that takes no rows: both add methods throw
 * UnsupportedOperationException, so only the column names given to the constructor reach the
 * superclass, with null for its other two arguments.
 */
package com.google.android.gms.common.data;

import android.content.ContentValues;

import java.util.HashMap;

public final class IReader extends DataHolder.Builder {
    public IReader(String[] strArr, String str) {
        super(strArr, null, null);
    }

    @Override
    public final DataHolder.Builder book(HashMap<String, Object> hashMap) {
        throw new UnsupportedOperationException("Cannot add data to empty builder");
    }

    @Override
    public final DataHolder.Builder read(ContentValues contentValues) {
        throw new UnsupportedOperationException("Cannot add data to empty builder");
    }
}
