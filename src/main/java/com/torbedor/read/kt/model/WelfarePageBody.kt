/*
 * Turns a welfare page response into a flat list of rows for the welfare screen, writing side
 * values into HomeWelfareViewModel along the way. User info comes first if present. Then each
 * group with a non-empty item list adds a title row when its name is not blank. A group with
 * group_type 0 is added whole; any other group adds its items one by one.
 */
package com.torbedor.read.kt.model

import com.torbedor.read.kt.viewmodel.HomeWelfareViewModel

data class WelfarePageBody(
    val user_info:UserInfo?,
    val welfare_list:List<Welfare>?) {

    fun convertWelfareModelList(viewModel:HomeWelfareViewModel):List<IWelfareListItem>{
        val ret = mutableListOf<IWelfareListItem>()

        //user info data block 用户信息
        user_info?.let{
            viewModel.remainCount = it.ad_remain_count
            ret.add(it)
        }

        welfare_list?.let{
            for(welfare in it){
                //data allow empty
                welfare.item_list?.let{itemList->
                    if(itemList.isEmpty()){
                        // Skips only this group; the for loop continues with the next welfare.
                        return@let
                    }
                    //don't show title when its empty string 不显示空白标题
                    welfare.group_name?.let {name->
                        if(name.isNotBlank()){
                            ret.add(CommonTitleBarItemBean(welfare.group_name))
                        }

                    }

                    if(welfare.group_type == 0){
                        for(item in itemList){
                            //activity_type为1时记录其id
                            if(item.activity_type == 1){
                                // If several items have activity_type 1, the id of the last one
                                // wins.
                                viewModel.pageIndex = item.id
                            }
                        }
                        ret.add(welfare)
                    }else{
                        //把item的数据切换到最外层来显示
                        var dataPosition = 0
                        for(item in itemList){
                            // Positions restart at 0 for each group, so a three-item group gets 0,
                            // 1, 2.
                            item.dataPosition = dataPosition
                            ret.add(item)
                            ++dataPosition
                        }
                    }
                }
            }
        }
        return ret
    }
}
