package bl;

import com.torbedor.iReader.app.APP;

/**
 * Scale factors; most take a different value when {@link APP#isTablet()} is true:
 * <ul><li>{@link #minScale}: 0.4f</li>
 * <li>{@link #midScale}: 0.55f</li>
 * <li>{@link #normalScale}: tablet 0.8f, other 1.0f</li>
 * <li>{@link #lowScale}: tablet 0.6f, other 1.1f</li>
 * <li>{@link #highScale}: tablet 0.99f, other 1.7f</li>
 * <li>{@link #maxScale}: tablet 1.2f, other 2.3f</li>
 * </ul>
 */
public class ScaleFactors {

    /**
     * Each static field is computed once, when the class is first used. Calling a read method
     * directly evaluates APP.isTablet() again.
     */
    public static final float minScale = readMin();
    public static final float readMin(){
        return 0.4f;
    }
    
    public static final float midScale = readMid();
    public static final float readMid(){
        return 0.55f;
    }
    
    public static final float normalScale = readNormal();
    public static final float readNormal(){
        if(APP.isTablet()){
        	return 0.8f ;
        }else
        	return 1.0f;
    }
    
    /**
     * The factors are not ordered by name across devices. On tablets lowScale (0.6f) is below
     * normalScale (0.8f); on other devices it is above (1.1f against 1.0f).
     */
    public static final float lowScale  = readLow();
    public static final float readLow(){
        if(APP.isTablet()){
        	return 0.6f ;
        }else
        	return 1.1f;
    }
    
    public static final float highScale = readHigh();
    public static final float readHigh(){
        if(APP.isTablet()){
        	return 0.99f ;
        }else
        	return 1.7f;
    }
    
    public static final float maxScale = readMax();
    public static final float readMax(){
        if(APP.isTablet()){
        	return 1.2f ;
        }else
        	return 2.3f;
    }
    
}
