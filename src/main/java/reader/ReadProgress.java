/*
 * Shared holder for the reading status: book, chapter and source names, read fraction and power
 * percent. getInstance creates one instance on first use and returns that same instance
 * afterwards. The static field is public, so it can also be replaced or cleared directly.
 * getPercentText turns the stored fraction into a percent string.
 */
package reader;

import java.text.DecimalFormat;

public class ReadProgress {
    public static ReadProgress instance = null;
    public String bookName;
    public String chapterName;
    /**
     * One formatter per instance, built from the "0.00" pattern and used only by getPercentText.
     */
    public DecimalFormat decimalFormat = format.DecimalFormatFactory.create("0.00");
    public float powerPercent;
    public float readPercent;
    public String sourceName;

    public static ReadProgress getInstance() {
        if (instance == null) {
            instance = new ReadProgress();
        }
        return instance;
    }

    public String getBookName() {
        return this.bookName;
    }

    /**
     * readPercent is a fraction scaled by 100 before formatting, so 0.4567 is formatted as 45.67
     * and then '%' is appended.
     */
    public String getPercentText() {
        return this.decimalFormat.format(this.readPercent * 100.0f) + '%';
    }

    public void setReadPercent(float mReadPercent) {
        this.readPercent = mReadPercent;
    }

    public void setChapterName(String mChapNameStr) {
        this.chapterName = mChapNameStr;
    }

    public float getReadPercent() {
        return this.readPercent;
    }

    public void setBookName(String mBookNameStr) {
        this.bookName = mBookNameStr;
    }

    public String getChapterName() {
        return this.chapterName;
    }

    public void setPowerPercent(float mPowerPercent) {
        this.powerPercent = mPowerPercent;
    }

    public float getPowerPercent() {
        return this.powerPercent;
    }
}
