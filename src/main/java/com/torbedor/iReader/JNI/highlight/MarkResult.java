/*
 * Collects what a mark operation produced: the IDs of marks it removed, a start and end position
 * string pair, and a paragraph mark ID and type read through getters. Recording any deleted ID
 * makes the result report itself as merged.
 */
package com.torbedor.iReader.JNI.highlight;

import java.util.ArrayList;
import java.util.List;

public class MarkResult
{
    private List<Long> mDelItem = new ArrayList<Long>();
    private String mMarkPosS;
    private String mMarkPosE;
    private long mParagraphMarkID;
    private int mParagraphMarkType;

    /**
     * Copies the boxed IDs into a new primitive array in insertion order; an empty list yields a
     * zero-length array rather than null.
     */
    public long[] getDelItems()
    {
        long[] delIDs = new long[mDelItem.size()];
        for (int i = 0; i < mDelItem.size(); i++)
        {
            delIDs[i] = mDelItem.get(i).longValue();
        }
        return delIDs;
    }

    public void addDeletedMarkId(long id)
    {
        mDelItem.add(new Long(id));
    }

    public String getMarkPosE()
    {
        return mMarkPosE;
    }

    public String getMarkPosS()
    {
        return mMarkPosS;
    }

    public long getParagraphMarkID()
    {
        return mParagraphMarkID;
    }

    public int getParagraphMarkType()
    {
        return mParagraphMarkType;
    }

    /**
     * Merged means at least one deleted mark ID was recorded through addDeletedMarkId.
     */
    public boolean isMerged()
    {
        return !mDelItem.isEmpty();
    }

    public void setMarkPosition(String posS, String posE)
    {
        mMarkPosS = posS;
        mMarkPosE = posE;
    }
}
