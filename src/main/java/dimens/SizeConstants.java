package dimens;

/**
 * Holds fixed float and int constants together with two static helpers. parseSize turns a string
 * into a float and uses 0 when parsing fails. divide returns a/b in float arithmetic.
 */
public class SizeConstants {

    /**
     * Several constants share a value, such as 10f here, 30f for the novel, mynovel and sorry
     * sizes, and 40f for two margins; changing one does not change the others.
     */
    public static final float helloSize = 10f;
    public static final float failSize = 10f;

    public static final float shinSize = 20f;
    public static final float abstractSize = 20f;

    public static final float marginM = 16.0f;
    public static final float defaultSize = 16f;

    public static final float novelSize = 30f;
    public static final float mynovelSize = 30f;
    public static final float sorrySize = 30f;

    public static final float marginN = 40f;
    public static final float marginQ = 40f;

    public static final float bookSize = 25f;
    public static final float finallySize = 25f;

    public static final float packageSize = 17f;

    public static final int  gridSpanA = 6;

    public static final float shellHeight = 27f;
    public static final float pathSize = 15f;

    public static final float storySize = 60f;

    public static final float protectedSize = 13f;
    public static final float privateSize = 13f;
    public static final int   gridSpanB = 6;

    public static final float returnSize = 0.3f;
    public static final float staticSize = 0.6f;
    public static final float switchSize = 0.9f;
    public static final float throwsSize = 0.95f;
    public static final float strictfpSize = 0.0f;

    public static final float lalaRatio = 0.75f;

    public static final float readingSize = 35f;

    public static final float finalSize = 5000f;
    public static final int synchronizedSize = 2;
    /**
     * The int literal 2 is widened to the float 2.0f; scaleJ works the same way.
     */
    public static final float volatileSize = 2;
    public static final int readerCount = 7;
    public static final float readSize = 45f;


    public static final float gotoSize = 100000f;
    public static final int hardFlag = 1;
    public static final float woowValue = 1f;
    public static final float scaleL = 1f;

    public static final float thisSize = 83f;
    public static final float elseSize = 959f;

    public static final float constSize = 460f;
    public static final float class_Size = 398f;
    /**
     * Float keeps only about seven significant digits, so large literals like this one and
     * nativeSize are stored as the nearest representable float and may differ slightly from the
     * written decimal.
     */
    public static final float import_Size = 2.0280042e8F;

    public static final float breakSize = 166f;
    public static final float catchSize = 287f;
    public static final float throwSize = 4.16196e6F;
    public static final int   gridSpanC = 6;

    public static final float extendsSize = 32f;

    public static final float interfaceSize = 7f;
    public static final float implementsSize = 22f;

    public static final float publicSize = 3600f;
    public static final float okPadding = 36f;

    public static final int   countK = 6;
    public static final float continueSize = 10f;

    public static final float forSize = 508f;
    public static final float doSize = 79f;
    public static final float whileSize = 9.47844e6F;

    public static final float superSize = 1.48806e6F;
    public static final float nativeSize = 2.0990099e9F;

    public static final float ratioE = 1.2f;

    public static final float ratioF = 1.5f;

    public static final float ratioG = 1.2f;

    public static final float scaleJ = 4;
    public static final int   instanceofSize = 2;

    public static final int   rowCountH = 5;
    public static final float transientSize = 19f;

    public static final float ratioD = 1.5f;
    public static final float scaleI = 3f;
    public static final float frameFactor = 4.9914e5F;
    public static final float ifSize = 227f;
    public static final float marginO = 50f;
    public static final float marginP = 85f;
    public static final float marginS = 7f;
    public static final float marginR = 4f;




    // returns 0 when the string is not a number
    public static float parseSize(String f) {
        float F;
        try {
            // Float.parseFloat trims surrounding whitespace and also accepts forms such as "NaN"
            // or "Infinity". A null argument or a badly formed string throws, the catch then
            // prints the trace, and the result is 0.0f; for example, "1.5" gives 1.5f.
            F = Float.parseFloat(f);
        }catch (Exception e){
            e.printStackTrace();
            F= 0.0f;
        }
        return F;
    }
    public static float divide(float a,float b){
         // Float division does not throw on a zero divisor: 1f/0f gives Infinity, and 0f/0f gives
         // NaN.
         return a/b;
    }
}
