/*
 * Lists the regions from RegionViewHelper and returns the one picked to the caller. Items are
 * built once in onCreate, and the caller's current code, or +886 when none is passed, is
 * highlighted. A tap returns RESULT_OK with "region_code" and "region" extras and closes with a
 * slide transition.
 */
package com.torbedor.iReader.account.Login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.account2.RegionViewHelper;
import app.account2.RegionEntry;

import region.BaseRegionAdapter;
import region.RegionItem;

public class ChooseRegionActivity extends ActivityBase
{
    private ZYTitleBar titleBar;
    private RegionAdapter regionAdapter;
    private ListView regionList;
    private List<RegionItem> regionItems;

    private void loadRegions()
    {
        // Each map key becomes an item code; the list follows the map's key iteration order, and
        // click positions index this same list.
        regionItems = new ArrayList<RegionItem>();
        Map<String, RegionEntry> ms = RegionViewHelper.getRegions();
        for (String key : ms.keySet())
        {
            RegionItem item = new RegionItem();
            item.setCode(key);
            RegionEntry region = ms.get(key);
            // A key with a null entry is still listed, just without a name.
            if (region != null)
            {
                item.setName(region.getDisplayName());
            }
            regionItems.add(item);
        }
    }

    private void onRegionSelected(AdapterView<?> parent, View view, int position, long id)
    {
        Intent result = new Intent();
        // position indexes regionItems directly, which matches the adapter because both use the
        // same list.
        result.putExtra("region_code", regionItems.get(position).getCode());
        result.putExtra("region", regionItems.get(position).getName());
        this.setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void finish()
    {
        super.finish();
        // Runs after super.finish so that the right-slide animation replaces the default exit
        // animation.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_region_layout);
        regionList = (ListView) findViewById(R.id.region_list);
        titleBar = (ZYTitleBar) findViewById(R.id.top_view);
        titleBar.setTitleRes(R.string.region_title);
        loadRegions();

        regionAdapter = new RegionAdapter(this, regionItems);
        regionList.setAdapter(regionAdapter);
        regionList.setOnItemClickListener((view, view1, i, l) -> onRegionSelected(view, view1, i, l));

        String currentRegionCode = getIntent().getStringExtra("region_code");

        if (TextUtils.isEmpty(currentRegionCode))
            currentRegionCode = "+886";

        // Highlights the first item whose code equals the current one; if none matches, no item is
        // selected.
        for (int index = 0; index < regionItems.size(); index++)
        {
            if (regionItems.get(index).getCode().equals(currentRegionCode))
            {
                regionAdapter.setSelectedPosition(index);
                break;
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reports the screen view each time the activity resumes.
        BEvent.gaSendScreen("ChooseRegionActivity");
    }

    public static class RegionAdapter extends BaseRegionAdapter
    {

        public RegionAdapter(Context context, List<RegionItem> data)
        {
            super(context, data);
        }
    }

}
