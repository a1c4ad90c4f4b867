package events;

import com.torbedor.read.kt.model.EventRefreshAccountInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * Static shortcuts over the shared EventBus instance. Register and unregister check the current
 * state first, so calling either one twice does nothing extra.
 */
public class EventHelper {
    
	public static boolean isRegistered(Object obj){
        return EventBus.getDefault().isRegistered(obj);
	}

    public static void post(Object obj){
        EventBus.getDefault().post(obj);
    }

    /**
     * This method is empty, so calling it has no effect.
     */
    @Deprecated
    public static void init(){

    }

    //已注册时才注销
    public static void unregister(Object obj){
        if(isRegistered(obj)){
            EventBus.getDefault().unregister(obj);
        }

    }

    //发送时的异常被忽略
    public static void sendQuietly(Object obj){
        try{
            EventBus.getDefault().post(obj);
        }catch(Exception e){
        }
    }

    //未注册时才注册
    public static void register(Object obj){
         if(!isRegistered(obj)){
             EventBus.getDefault().register(obj);
         }
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }

    // 账户信息（余额、代金券）有变化时通知刷新
    public static void notifyChange() {
        post(new EventRefreshAccountInfo());
    }

    public static void postVoucherRefresh() {
        post(new EventRefreshAccountInfo());
    }

    public static void postRechargeSuccess() {
        post(new EventRefreshAccountInfo());
    }
}
