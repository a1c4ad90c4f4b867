/*
 * Turns bookstore home JSON into a flat list of BaseStoreItemBean rows for display. parseHomeJson
 * checks the response code and hands the body to parseBodyItems, while parseStoreItems runs the
 * same loop over a bare array. Each loop reads type, style and id per section and calls an add or
 * build method, which appends one or more beans to the shared list. List order therefore follows
 * section order, and within a section it follows the order the add method uses. Beans are tagged
 * with the section's id, name and type, and with the section's array index as data position;
 * parseHomePage separately parses the navigation channels into a HomePageBean.
 */
package hk;

import androidx.annotation.NonNull;

import com.torbedor.iReader.nativeBookStore.model.BaseEntity;
import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;
import com.torbedor.iReader.nativeBookStore.model.BookEntity;
import com.torbedor.iReader.nativeBookStore.model.HomePageBean;
import com.torbedor.iReader.nativeBookStore.model.MenuItemsBean;
import com.torbedor.iReader.nativeBookStore.model.NewUserBean;
import com.torbedor.iReader.nativeBookStore.model.NewUserSection;
import com.torbedor.iReader.nativeBookStore.model.NewUserSectionV2Bean;
import com.torbedor.iReader.nativeBookStore.model.SingleBookEntity;
import com.torbedor.iReader.nativeBookStore.model.StoreADBean;
import com.torbedor.iReader.nativeBookStore.model.StoreBookMulItemBean;
import com.torbedor.iReader.nativeBookStore.model.StoreBookSingleItemBean;
import com.torbedor.iReader.nativeBookStore.model.StoreImageBean;
import com.torbedor.iReader.nativeBookStore.model.StoreItemBarBean;
import com.torbedor.iReader.nativeBookStore.model.StoreTabBean;
import com.torbedor.read.kt.bookstore.model.HomeDataParseHelper;
import com.torbedor.read.kt.model.ActiveTimeBean;
import com.torbedor.read.kt.model.BodyNav;
import com.torbedor.read.kt.model.BookCover;
import com.torbedor.read.kt.model.TagsBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.deeplink.PrefsStore;

public class HomeDataParser {

    /** 最后一项为单本书且前一项不是单本书时，把最后一项的位置设为 2 */
    public static void setTailBookPosition(List<BaseStoreItemBean> list){
        // Only the last two entries are compared. Example: [multi bean, single book] sets the
        // single book's position to 2, while [single, single] or a one-element list is left
        // unchanged. An empty list has size 0 and skips everything.
        int size = list.size();
        if(size > 1){
            if(list.get(size - 1) instanceof SingleBookEntity){
                BaseStoreItemBean bookEntity1 = list.get(size - 1);
                BaseStoreItemBean bookEntity2 = list.get(size - 2);
                if(!(bookEntity2 instanceof SingleBookEntity))
                    ((SingleBookEntity)bookEntity1).setPosition(2);
            }
        }
    }


    /**
     * Called for sections of type "tag". It runs setTailBookPosition first, so a trailing single
     * book just before the tag row gets its end position. The tag bean is added only when tag_list
     * yields a non-empty tag list.
     */
    public static void addTagSection(List<BaseStoreItemBean> base, JSONObject rankJson, JSONObject sectionData,String id, int index){
        setTailBookPosition(base);

        TagsBean tagsBean = new TagsBean();
        tagsBean.buildFrom(sectionData.optJSONArray("tag_list"));
        tagsBean.mStyle = "tag";
        tagsBean.mRankStyle = "tag";
        tagsBean.mRankName = sectionData.optString("name");
        tagsBean.mRankID = id;
        tagsBean.mRankType = "tag";
        tagsBean.mDataPosition = index;
        if(!tagsBean.getTagList().isEmpty()) {
            base.add(tagsBean);
        }
    }

    /**
     * Builds one NewUserSectionV2Bean that carries its own title bar bean; both share rankId, name
     * and index. The required keys (name, newUserSectionV2, and each item's bookId, price, picUrl,
     * bookName, bookDescription, tag, recommendation, score, bookLabel and iconUrl) are read with
     * get*. A missing one throws JSONException, and nothing is added because base.add runs last.
     * Only bookType is optional, and it defaults to -1.
     */
    public static void addNewUserSectionV2(List<BaseStoreItemBean> base, JSONObject rankJson, JSONObject datas, int index, String rankId) throws Exception{
        NewUserSectionV2Bean dataNewUserSection = new NewUserSectionV2Bean();
        // 新用户频道，带有title、index、viewAll的新类型
        StoreItemBarBean barBean = new StoreItemBarBean();
        barBean.mRankID = rankId;
        barBean.mRankName = datas.getString("name");
        barBean.mRankStyle = "newUserSectionV2";
        barBean.mRankType = "newUserSectionV2";
        barBean.mStyle = "newUserSectionV2";
        barBean.mDataPosition = index;
        dataNewUserSection.mBarBean = barBean;

        dataNewUserSection.setId(rankId);
        dataNewUserSection.mRankID = rankId;
        dataNewUserSection.mRankName = datas.getString("name");
        dataNewUserSection.mRankStyle = "newUserSectionV2";
        dataNewUserSection.mRankType = "newUserSectionV2";
        dataNewUserSection.setName(datas.getString("name"));
        dataNewUserSection.mStyle = "newUserSectionV2";
        dataNewUserSection.mDataPosition = index;
        List<NewUserSection> sectionV2List = new ArrayList<>();
        JSONArray sectionJsonV2 = datas.getJSONArray("newUserSectionV2");
        for(int j = 0; j < sectionJsonV2.length(); j++){
            JSONObject sectionItem = sectionJsonV2.getJSONObject(j);
            NewUserSection newUserSection = new NewUserSection();
            newUserSection.bookId = sectionItem.getInt("bookId");
            newUserSection.price = sectionItem.getString("price");
            newUserSection.picUrl = sectionItem.getString("picUrl");
            newUserSection.bookName = sectionItem.getString("bookName");
            newUserSection.bookDescription = sectionItem.getString("bookDescription");
            newUserSection.tag = sectionItem.getString("tag");
            newUserSection.recommendation = sectionItem.getString("recommendation");
            //V2
            newUserSection.score = sectionItem.getDouble("score");
            newUserSection.bookLabel = sectionItem.getString("bookLabel");
            newUserSection.iconUrl = sectionItem.getString("iconUrl");
            newUserSection.bookType = sectionItem.optInt("bookType", -1);
            sectionV2List.add(newUserSection);
        }
        dataNewUserSection.setNewUserSectionV2(sectionV2List);
        base.add(dataNewUserSection);
    }

    /**
     * Uses the same item parsing as addNewUserSectionV2, but reads the "newUserSection" array, has
     * no title bar and stores the list with setNewUserSection. The bean is added only after every
     * item has parsed, so one bad item drops the whole section.
     */
    public static void addNewUserSection(List<BaseStoreItemBean> base, JSONObject datas, int index, String rankId) throws Exception{
        // 新用户频道
        NewUserBean dataNewUserSection = new NewUserBean();
        dataNewUserSection.setId(rankId);
        dataNewUserSection.mRankID = rankId;
        dataNewUserSection.mRankName = datas.getString("name");
        dataNewUserSection.mRankStyle = "newUserSection";
        dataNewUserSection.mRankType = "newUserSection";
        dataNewUserSection.setName(datas.getString("name"));
        dataNewUserSection.mStyle = "newUserSection";
        dataNewUserSection.mDataPosition = index;
        List<NewUserSection> sectionList = new ArrayList<>();
        JSONArray sectionJson = datas.getJSONArray("newUserSection");

        for(int j = 0; j < sectionJson.length(); j++){
            JSONObject sectionItem = sectionJson.getJSONObject(j);
            NewUserSection newUserSection = new NewUserSection();
            newUserSection.bookId = sectionItem.getInt("bookId");
            newUserSection.price = sectionItem.getString("price");
            newUserSection.picUrl = sectionItem.getString("picUrl");
            newUserSection.bookName = sectionItem.getString("bookName");
            newUserSection.bookDescription = sectionItem.getString("bookDescription");
            newUserSection.tag = sectionItem.getString("tag");
            newUserSection.recommendation = sectionItem.getString("recommendation");
            //V2
            newUserSection.score = sectionItem.getDouble("score");
            newUserSection.bookLabel = sectionItem.getString("bookLabel");
            newUserSection.iconUrl = sectionItem.getString("iconUrl");
            newUserSection.bookType = sectionItem.optInt("bookType", -1);
            sectionList.add(newUserSection);
        }
        dataNewUserSection.setNewUserSection(sectionList);
        base.add(dataNewUserSection);
    }

    /**
     * parse 分类节点（navigation）
     */
    public static HomePageBean parseHomePage(String homePageStr){
        // code is first set from the response, then forced to -1 on any failure: an exception
        // while parsing, a null or empty nav list, or no channel left after filtering. Channels
        // and the raw body JSON are stored only on success, so callers should check code before
        // reading them.
        HomePageBean homePageBean = new HomePageBean();
        try {
            JSONObject topObj = new JSONObject(homePageStr);
            int errCode = topObj.getInt("code");
            homePageBean.code = errCode;
            String firstOriJson = topObj.getJSONObject("body").toString();
            com.google.gson.Gson gson = new com.google.gson.Gson();
            BodyNav mBodyNav = gson.fromJson(firstOriJson, BodyNav.class);

            if(mBodyNav.getNav() != null && mBodyNav.getNav().size() > 0) {
                //首先筛选无效的topic；
                ArrayList<StoreTabBean> cNavs = mBodyNav.filterByType(mBodyNav.getNav());
                // filterByType is applied a second time to the already filtered list, and the
                // channels used are the result of that second pass.
                ArrayList<StoreTabBean> dealNavs = mBodyNav.filterByType(cNavs);
                if(dealNavs.size() > 0) {
                    homePageBean.setChannels(dealNavs);
                    homePageBean.setFirstOriJson(firstOriJson);
                }else
                    homePageBean.code = -1;
            }else
                homePageBean.code = -1;

        }catch(Exception e){
            homePageBean.code = -1;
        }
        return homePageBean;
    }


    /**
     * Handles "base_category" sections. The bar bean's mExtraData holds the section's own id from
     * rankJson, while mRankID holds the id argument. Each item under data.items is built by
     * BaseEntity and tagged with this section's rank fields. A missing items array throws
     * JSONException.
     */
    public static void addCategorySection(List<BaseStoreItemBean> base, JSONObject rankJson, JSONObject sectionData,String id, int index) throws Exception{
        String rankName = rankJson.optString("name");
        StoreItemBarBean barBean = new StoreItemBarBean();
        barBean.mDataPosition = index;
        barBean.mRankName = rankName;
        barBean.mRankID = id;
        barBean.mRankType = "base_category";
        barBean.mRankStyle = "base_category";
        barBean.mExtraData = rankJson.optString("id");
        barBean.setMore(true);

        MenuItemsBean menu = new MenuItemsBean();
        menu.mDataPosition = index;
        menu.mRankName = rankName;
        menu.mStyle = "base_category";
        menu.mRankStyle = "base_category";
        menu.mRankID = id;
        menu.mRankType = "base_category";
        menu.mPopularCountShow = sectionData.optInt("popular_count_show");
        JSONArray dataArray = sectionData.getJSONArray("items");
        List items = new ArrayList<>();

        for(int j = 0; j < dataArray.length(); j++) {
            JSONObject object = dataArray.getJSONObject(j);
            BaseStoreItemBean opItem = new BaseEntity().build(object);
            opItem.mRankType = "base_category";
            opItem.mRankStyle = "base_category";
            opItem.mStyle = "base_category";
            opItem.mRankID = id;
            opItem.mRankName = rankName;
            items.add(opItem);
        }
        // With no items, the menu is not added to base. When it is added, the bar bean shares the
        // same mLabels list, so later changes to one are seen through the other.
        if(!items.isEmpty()) {
            menu.mLabels.addAll(items);
            barBean.mCategoryList = menu.mLabels;
            base.add(menu);
        }

        // Assigned after base.add, which still takes effect because the list holds the same menu
        // object.
        menu.mBarBean = barBean;

    }


    /**
     * Builds a title bar with buildTitleBar, then a StoreBookMulItemBean holding one BookEntity
     * per item plus a list of covers in item order. is_download and is_display_name are read with
     * get*, so a section without them throws JSONException before anything is added.
     */
    public static void addBookSection(List<BaseStoreItemBean> base, JSONObject rankJson, String style,
                                       JSONObject sectionData,String id, int index) throws Exception{

        StoreBookMulItemBean multiBean = new StoreBookMulItemBean();
        //title;
        StoreItemBarBean bean = buildTitleBar(rankJson, style, sectionData, index);
        multiBean.mBarBean = bean;
        //item
        JSONArray dataArray = sectionData.getJSONArray("items");

        List<BookEntity> items = new ArrayList<>();
        multiBean.mBookCovers = new ArrayList<>();
        multiBean.setIsDownload(sectionData.getBoolean("is_download"));
        multiBean.setIsDisplayName(sectionData.getInt("is_display_name"));
        multiBean.mStyle = style;
        multiBean.mRankStyle = style;
        multiBean.mRankID = id;  //rankID有唯一标示position的功能
        multiBean.mDataPosition = index;
        multiBean.mRankType = "section";
        multiBean.mRankName = rankJson.optString("name");
        int popularCount = sectionData.optInt("popular_count_show");
        multiBean.mPopularCountShow = popularCount;

        // For the one-by-more style, the first item becomes a separate SingleBookEntity added to
        // base ahead of the multi bean. The remaining items are built in the single-row vertical
        // style. Example: 4 items give one head book plus a multi bean of 3 books, with 4 covers.
        // An empty items array throws at getJSONObject(0).
        boolean isSingleBookVertical = "SECTION_STYLE_ONE_BY_MORE".equals(style);
        SingleBookEntity headBook = null;
        // 首本书单独展示时，后续书籍从第二本开始
        int startIndex = 0;
        if(isSingleBookVertical){
            int j = 0;
            JSONObject headObj = dataArray.getJSONObject(j);
            SingleBookEntity book = new SingleBookEntity();
            book.build("SECTION_STYLE_SINGLE_BOOK_VERTICAL_ROW", rankJson, headObj);
            book.mRankStyle = style;
            book.mRankID = id; //rankID有唯一标示position的功能
            book.mRankType = "section";
            book.mRankName = rankJson.optString("name");
            book.mPopularCountShow = popularCount;
            book.mBookCovers = new ArrayList<>();
            book.mDataPosition = index;
            BookCover cover = new BookCover(book.getValue(), book.getImage());
            multiBean.mBookCovers.add(cover);
            // The style change also applies to each later BookEntity, both to its mRankStyle and
            // to the style passed to build.
            style = "SECTION_STYLE_SINGLE_ROW_VERTICAL";
            base.add(book);
            headBook = book;
            startIndex = 1;
        }

        // startIndex keeps the head item from appearing a second time in the multi bean.
        for(int j = startIndex; j < dataArray.length(); j++) {
            JSONObject object = dataArray.getJSONObject(j);
            BookEntity book = new BookEntity();
            book.mRankID = id; //rankID有唯一标示position的功能
            book.mRankType = multiBean.mRankType;
            book.mRankStyle = style;
            book.mDataPosition = index;
            book.mRankName = rankJson.optString("name");
            book.build(style, rankJson, object);
            book.mPopularCountShow = popularCount;
            BookCover cover = new BookCover(book.getValue(), book.getImage());
            multiBean.mBookCovers.add(cover);

            items.add(book);
        }
        // If only the head book existed, the multi bean is skipped but the head book stays in base
        // with its own empty cover list. Otherwise the head book is given the multi bean's cover
        // list, which starts with its own cover.
        if(!items.isEmpty()) {
            if(headBook != null){
                headBook.mBookCovers = multiBean.mBookCovers;
            }
            multiBean.setItems(items);
            base.add(multiBean);
        }
    }

    /**单本书逐个加入列表*/
    public static void buildSingleBookSection(List<BaseStoreItemBean> base, JSONObject rankJson, String style,
                               JSONObject sectionData,String id, int index)throws Exception {
        // Unlike in addBookSection, is_download and is_display_name are optional here. All books
        // share one bookCovers list, filled as the loop runs, so once parsing finishes each book
        // sees every cover of the section.
        StoreBookSingleItemBean singleItem = new StoreBookSingleItemBean();
        singleItem.mRankID = id;
        singleItem.mRankType = "section";
        singleItem.mRankStyle = style;
        singleItem.mDataPosition = index;
        singleItem.mRankName = rankJson.optString("name");
        int popularCount = sectionData.optInt("popular_count_show");
        singleItem.mPopularCountShow = popularCount;
        singleItem.setIsDownload(sectionData.optBoolean("is_download"));
        singleItem.setIsDisplayName(sectionData.optInt("is_display_name"));

        JSONArray dataArray = sectionData.getJSONArray("items");
        ArrayList<BookCover> bookCovers = new ArrayList<>();
        for(int j = 0; j < dataArray.length(); j++){
            JSONObject sectionItem = dataArray.getJSONObject(j);
            SingleBookEntity book = new SingleBookEntity();
            book.build(style, rankJson, sectionItem);
            // mIndexInRank records the book's place in the items array, starting at 0.
            book.mIndexInRank = j;
            book.mBookCovers = bookCovers;
            book.mRankID = id;
            book.mRankType = "section";
            book.mRankStyle = style;
            book.mDataPosition = index;
            book.mRankName = rankJson.optString("name");
            book.mPopularCountShow = popularCount;
            bookCovers.add(new BookCover(book.getValue(), book.getImage()));
            // The first book gets position 1 and the last gets 2; middle books get no position
            // here. Example with 3 items: positions 1, unset, 2. With one item the first-book rule
            // sets 1, and the check below then overrides it to 3.
            if(j == 0)
                book.setPosition(1);
            else if(j == dataArray.length() - 1)
                book.setPosition(2);
            if(dataArray.length() == 1)  //只返回一本数据
                book.setPosition(3);
            base.add(book);
        }
    }

    /**
     * Only style "AD_STYLE_SMALL_IMG" produces output; any other ad style adds nothing. type and
     * name are required from rankJson. The StoreADBean gets its items list before the loop fills
     * it, and it is added only if at least one image was built.
     */
    public static void addAdImageSection(List<BaseStoreItemBean> base, JSONObject rankJson, String style,
                                          JSONObject sectionData,String id, int index)throws JSONException {
        switch (style){
            case "AD_STYLE_SMALL_IMG": {
                //多张
                StoreADBean images = new StoreADBean();
                List<BaseStoreItemBean> items = new ArrayList<>();
                images.setItems(items);
                images.mRankID = id;
                images.mRankType = rankJson.getString("type");
                images.mRankName = rankJson.getString("name");
                images.mStyle = style;
                images.mDataPosition = index;
                JSONArray dataArray = sectionData.getJSONArray("items");
                for(int j = 0; j < dataArray.length(); j++) {
                    JSONObject object = dataArray.getJSONObject(j);
                    StoreImageBean opItem = new StoreImageBean();
                    opItem.mStyle = style;
                    opItem.mRankID = images.mRankID;
                    opItem.mRankType = images.mRankType;
                    opItem.mRankStyle = style;
                    opItem.mRankName = rankJson.optString("name");
                    opItem.mDataPosition = j;
                    opItem.mPopularCountShow = sectionData.optInt("popular_count_show");
                    opItem.mDataPosition = index;
                    // Each image gets the section's id from rankJson through setID before build
                    // reads the item JSON.
                    opItem.setID(rankJson.optString("id"));
                    opItem.build(object);
                    items.add(opItem);
                }
                if(!items.isEmpty()) {
                    base.add(images);
                }
                break;
            }
        }
    }
    /**
     * parse 书城首页章节节点内容
     */
    public static List<BaseStoreItemBean> parseStoreItems(JSONArray jsonData)throws Exception{
        // Runs the same per-section loop as parseBodyItems, but over a bare array and without the
        // vertical-row exception. So every section whose data has items goes through the empty
        // check instead of HomeDataParseHelper.
        List<BaseStoreItemBean> base = new ArrayList<>();
        for(int i = 0; i < jsonData.length(); i++) {
            JSONObject baseRank = jsonData.getJSONObject(i);
            String type = baseRank.optString("type");
            String style = baseRank.optString("style");
            String id = baseRank.optString("id");
            try {
                JSONObject data = baseRank.optJSONObject("data");
                // Sections without a data object are skipped. A JSONException inside a section is
                // caught and printed so the loop moves on, but other exceptions propagate out of
                // the method. The index i is still used as data position, so skipped sections
                // leave gaps.
                if(data == null)
                    continue;
                JSONArray items;
                if(data.has("items")){
                    items = data.optJSONArray("items");
                    // When is_guide is 1, PrefsStore records whether this section's items are null
                    // or empty. A later guide section overwrites the flag set by an earlier one.
                    if(data.optInt("is_guide") ==1){
                        boolean isEmptyData = items == null || items.length() == 0;
                        //新用户推荐定制 IS_NO_RECOMMEND_DATA 判空
                        PrefsStore.INSTANCE.putBoolean("IS_NO_RECOMMEND_DATA_FROM_TAGS", isEmptyData);
                    }
                    // A section is dropped only when is_display_name is present and not null and
                    // items is an empty array. An items value that is not an array gives null here
                    // and does not trigger the skip.
                    if(!data.isNull("is_display_name")){
                        if(items != null && items.length() == 0)
                            continue;
                    }
                }else{
                    // Sections without items are handed to HomeDataParseHelper and then still go
                    // through the type switch below, so one section can yield beans from both.
                    HomeDataParseHelper.parseData(base, data, type, style, id, i);
                }

                // Maps the type string to a numeric case; unknown types stay -1 and add nothing.
                // Example: "ad" gives 4, which calls addAdImageSection.
                int itemType = -1;
                switch (type){
                    case "section":
                        itemType = 5;
                        break;
                    case "ad":
                        itemType = 4;
                        break;
                    case "base_category": // 九宫格分类运营
                        itemType = 2;
                        break;
                    case "tag": //新用户频道tag推荐数据
                        itemType = 3;
                        break;
                    case "newUserSection": //新用户频道
                        itemType = 1;
                        break;
                    case "newUserSectionV2": //新用户频道，带有title、index、viewAll
                        itemType = 0;
                        break;
                }
                switch (itemType){
                    case 5: {
                        // Only these two section styles reach addBookSection; other section styles
                        // add nothing here.
                        switch (style){
                            case "SECTION_STYLE_SINGLE_BOOK_HORIZON_ROW":
                            case "SECTION_STYLE_SINGLE_ROW_VERTICAL":
                                addBookSection(base, baseRank, style, data, id, i);
                                break;
                        }
                        break;
                    }
                    case 4: {
                        addAdImageSection(base, baseRank, style, data, id, i);
                        break;
                    }
                    case 1: {
                        addNewUserSection(base, data, i, id);
                        break;
                    }
                    case 0: {
                        addNewUserSectionV2(base, baseRank, data, i ,id);
                        break;
                    }
                    case 3: {
                        addTagSection(base, baseRank, data, id, i);
                        break;
                    }
                    case 2: {//二级分类导航
                        addCategorySection(base, baseRank, data, id, i);
                        break;
                    }

                }

            } catch (JSONException e) {
                // Only the stack trace is printed. Beans that earlier sections added stay in the
                // list that is returned.
                e.printStackTrace();
            }
        }
        return base;
    }

    /**
     * 请求首页（第一页）
     */
    public static List<BaseStoreItemBean> parseHomeJson(String jsonString)throws Exception{
        // A non-zero code throws an Exception whose message is the code; for example, code 401
        // throws with message "401". A missing body or data array throws JSONException.
        JSONObject jsonObject = new JSONObject(jsonString);
        int code = jsonObject.getInt("code");
        if(code != 0)
            throw new Exception(String.valueOf(code));
        JSONObject bodyObj = jsonObject.getJSONObject("body");
        return parseBodyItems(bodyObj);
    }

    /**
     * Reads body.data and runs each section through the same checks and dispatch as
     * parseStoreItems, except for the condition below.
     */
    public static List<BaseStoreItemBean> parseBodyItems(JSONObject bodyJson) throws Exception{
        List<BaseStoreItemBean> base = new ArrayList<>();
        JSONArray bodyArray = bodyJson.getJSONArray("data");
        for(int i = 0; i < bodyArray.length(); i++) {
            JSONObject baseRank = bodyArray.getJSONObject(i);
            String type = baseRank.optString("type");
            String style = baseRank.optString("style");
            String id = baseRank.optString("id");
            try {
                JSONObject data = baseRank.optJSONObject("data");
                if(data == null)
                    continue;
                JSONArray items;
                // A "section" of style SECTION_STYLE_SINGLE_BOOK_VERTICAL_ROW (case-insensitive)
                // is sent to HomeDataParseHelper even when it has items. That route skips the
                // guide flag and the empty-items check.
                if(data.has("items") && !(style.equalsIgnoreCase("SECTION_STYLE_SINGLE_BOOK_VERTICAL_ROW") && type.equalsIgnoreCase("section"))){
                    items = data.optJSONArray("items");
                    if(data.optInt("is_guide") ==1){
                        boolean isEmptyData = items == null || items.length() == 0;
                        //新用户推荐定制 IS_NO_RECOMMEND_DATA 判空
                        PrefsStore.INSTANCE.putBoolean("IS_NO_RECOMMEND_DATA_FROM_TAGS", isEmptyData);
                    }
                    if(!data.isNull("is_display_name")){
                        if(items != null && items.length() == 0)
                            continue;
                    }
                }else{
                    HomeDataParseHelper.parseData(base, data, type, style, id, i);
                }

                int itemType = -1;
                switch (type){
                    case "section":
                        itemType = 5;
                        break;
                    case "ad":
                        itemType = 4;
                        break;
                    case "base_category": // 九宫格分类运营
                        itemType = 2;
                        break;
                    case "tag": //新用户频道tag推荐数据
                        itemType = 3;
                        break;
                    case "newUserSection": //新用户频道
                        itemType = 1;
                        break;
                    case "newUserSectionV2": //新用户频道，带有title、index、viewAll
                        itemType = 0;
                        break;
                }
                switch (itemType){
                    case 5: {

                        // A vertical-row section also reaches this case but matches neither style,
                        // so the helper's output is all it contributes.
                        switch (style){
                            case "SECTION_STYLE_SINGLE_BOOK_HORIZON_ROW":
                            case "SECTION_STYLE_SINGLE_ROW_VERTICAL":
                                addBookSection(base, baseRank, style, data, id, i);
                                break;
                        }
                        break;
                    }
                    case 4: {
                        addAdImageSection(base, baseRank, style, data, id, i);
                        break;
                    }
                    case 1: {
                        addNewUserSection(base, data, i, id);
                        break;
                    }
                    case 0: {
                        addNewUserSectionV2(base, baseRank, data, i ,id);
                        break;
                    }
                    case 3: {
                        addTagSection(base, baseRank, data, id, i);
                        break;
                    }
                    case 2: {//二级分类导航
                        addCategorySection(base, baseRank, data, id, i);
                        break;
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return base;
    }

    /**
     * Chooses a countdown title only when count_down is non-zero and is_count_down is 1. Example:
     * count_down 3600 with is_count_down 1 gives an ActiveTimeBean, while count_down 3600 with
     * is_count_down 0, or count_down 0, gives a plain STYLE_BAR bean. name comes from sectionData,
     * and id and type come from rankJson; all three are required.
     */
    @NonNull
    public static StoreItemBarBean buildTitleBar(JSONObject rankJson, String style, JSONObject sectionData, int j) throws JSONException {
        StoreItemBarBean bean = null;
        long countDown = rankJson.optLong("count_down");
        boolean dataWithCountDown = rankJson.optInt("is_count_down") == 1;
        if(countDown == 0 || !dataWithCountDown){
            bean = new StoreItemBarBean();
            bean.mStyle = "STYLE_BAR";
        }else{
            bean = new ActiveTimeBean(countDown);
            bean.mStyle = "TITLE_TYPE_WITH_COUNT_DOWN";
        }
        bean.mDataPosition = j;
        bean.mRankName = sectionData.getString("name");
        bean.mRankID = rankJson.getString("id");
        bean.mRankType = rankJson.getString("type");
        bean.mRankStyle = style;
        int popularCount = sectionData.optInt("popular_count_show");
        bean.mPopularCountShow = popularCount;
        // Three styles hide the "more" entry, and every other style shows it.
        if(style.equals("NEW_STYLE66")
                || style.equals("NEW_STYLE67")
                || style.equals("SECTION_STYLE_CUSTOM_BC"))
            bean.setMore(false);
        else
            bean.setMore(true);

        return bean;
    }
}
