package com.torbedor.iReader.View.box;

/**
 * One item of a menu row or a stepped control: its text, id, look and, for step buttons, the
 * amount it adds.
 */
public class Aliquot implements java.io.Serializable {

    public String mContent;

    public int mAliquotId;

    /** The step a button adds, or the value an option stands for. */
    public int mAliquotValue;

    public int mBackgroundId;

    /** Text colour; 0 keeps the default. */
    public int mAliquotColor;

    public int mSrcLeftDrawableId;

    public int mSrcRightDrawableId;

    public String mTipContent;

    public int mTipBackgroundId;

    public int mGravity;

    public Aliquot(String content, int backgroundId, int aliquotId) {
        mContent = content;
        mBackgroundId = backgroundId;
        mAliquotId = aliquotId;
    }

    /** An icon button: the icon is drawn as its background, as applyDrawable does for gravity 0. */
    public Aliquot(int srcDrawableId, int backgroundId, int aliquotId) {
        this("", backgroundId, aliquotId);
        mSrcRightDrawableId = srcDrawableId;
    }

    public Aliquot(int backgroundId, String content, int aliquotId, int color) {
        this(content, backgroundId, aliquotId);
        mAliquotColor = color;
    }
}
