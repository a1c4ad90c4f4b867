package serialize;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.torbedor.read.kt.model.AdOpenScreeConfigModelV2;

/**
 * Turns a splash ad model into the JSON that AdOpenScreeConfigModelV2.getModel reads back.
 */
public class AdModelSerializer {

    public JsonElement toJson(AdOpenScreeConfigModelV2 model) {
        return new Gson().toJsonTree(model);
    }
}
