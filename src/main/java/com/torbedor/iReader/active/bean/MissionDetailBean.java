/*
 * Response model for a mission's detail: a result code and description with a list of gift items.
 * Each gift carries its progress as current against quota, drawn and drawable flags, an amount
 * value and type info. @Keep keeps these field names as declared for whatever fills them.
 */
package com.torbedor.iReader.active.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class MissionDetailBean {

    public int code;
    public String code_desc;
    public List<GiftItem> gift_list;

    @Keep
    public static class GiftItem {
        public int current;
        public int quota;

        public int type_id;
        public int id;
        public String name;
        public int is_drawed;
        /**
         * can_draw is typed Object so that it can hold either a Boolean or an Integer.
         */
        public Object can_draw;
        public Value value;
        public TypeInfo type_info;

        public boolean canDraw() {
            // Boolean true counts as drawable, and so does the integer 1. Anything else, including
            // null, 0 or 2, gives false.
            return can_draw instanceof Boolean ? (boolean)can_draw : (can_draw instanceof Integer && ((Integer)can_draw).intValue() == 1);
        }
    }

    @Keep
    public static class TypeInfo {
        public int id;
        public String name;
        public String pic_url;
        public int order_no;
    }

    @Keep
    public static class Value {
        public int amount;
        public int resource_id;
    }

}
