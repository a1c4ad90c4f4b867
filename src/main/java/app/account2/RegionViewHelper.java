/*
 * Keeps a static, insertion-ordered map of regions keyed by calling code and fills two text views
 * with the best match. getRegions returns the cached map if it has entries. Otherwise it parses
 * the JSON saved in preferences, or builds the built-in defaults when none is saved. saveRegions
 * replaces the map with supplied entries and persists it as JSON. showCurrentRegion reads the map
 * through getRegions, so callers need no setup first. The map is shared static state, and
 * clearCache empties it so the next getRegions reloads.
 */
package app.account2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.TextView;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.CountryCode;

import language.LanguageUtil;

import app.account.ChannelHelper;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import util.CommonUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class RegionViewHelper {

	public static final String REGION_CONFIG_KEY = "region_config";
	public static LinkedHashMap<String, RegionEntry> regionMap;
	/**
	 * Built-in calling codes, paired by index with the string-resource and country-code arrays in
	 * loadDefaultRegions.
	 */
	public static final String[] CALLING_CODES = {"+852","+853","+886","+65","+60","+66","+62","+91","+84","+63","+82",};

	public static void clearCache() {
		if (regionMap != null) {
			regionMap.clear();
		}
	}

	/**
	 * @return {@link SharedPreferences} holding the region config.
	 */
	public static SharedPreferences getPrefs() {
		return APP.getAppInstance().getSharedPreferences("sp_region_config", Context.MODE_PRIVATE);
	}

	/**
	 * Fills the map with the built-in regions.
	 */
	public static void loadDefaultRegions() {
		try {
			// Creates or empties the map so the defaults never mix with earlier entries.
			resetRegions();
			int[] rid = new int[]{R.string.region_hk, R.string.region_am, R.string.region_tw, R.string.region_sp, R.string.region_my, R.string.region_th, R.string.region_id, R.string.region_in, R.string.region_vn, R.string.region_ph, R.string.region_kr};
			String[] ccode = new String[]{"HK","MO","TW","SG","MY","TH","ID","IN","VN","PH","KR"};
			for (int i = 0; i < rid.length; i++) {
				// Index i links the three arrays, e.g. i = 0 gives "+852", the region_hk string
				// and "HK".
				RegionEntry entry = new RegionEntry(CALLING_CODES[i], APP.getString(rid[i]),ccode[i]);
				regionMap.put(CALLING_CODES[i], entry);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void saveRegions(List<CountryCode> config) {
		// A null or empty list leaves the current map and the stored JSON untouched.
		if (config == null || config.isEmpty()) {
			return;
		}
		resetRegions();
		for (CountryCode countryCode : config) {
			RegionEntry entry = new RegionEntry(countryCode.getCode(), countryCode.getCountry(), countryCode.getCountry_code());
			regionMap.put(entry.getRegionCode(), entry);
		}

		SharedPreferences.Editor editor = getPrefs().edit();
		// Serializing the LinkedHashMap keeps entry order, which getRegions restores by parsing
		// into a LinkedHashMap type.
		editor.putString(REGION_CONFIG_KEY, new Gson().toJson(regionMap));
		editor.apply();
		SPHelper.getInstance().setString(REGION_CONFIG_KEY, null);
	}

	/**
	 * Returns the cached regions, loading them from preferences or from the defaults.
	 * @return {@link Map &lt;String, RegionEntry&gt;}
	 */
	public static Map<String, RegionEntry> getRegions() {
		if (regionMap != null && !regionMap.isEmpty()) {
			return regionMap;
		}
        String text = getPrefs().getString(REGION_CONFIG_KEY, "");
        // With nothing saved, the defaults are built in memory but not written to preferences.
        if (CommonUtils.isNullWord(text)) {
        	loadDefaultRegions();
        } else {
	        Type type = new TypeToken<LinkedHashMap<String, RegionEntry>>() {
			}.getType();
	        regionMap = new Gson().fromJson(text, type);
        }
		return regionMap;
	}

	public static void resetRegions() {
		if (regionMap == null) {
			regionMap = new LinkedHashMap<String, RegionEntry>();
		} else {
			regionMap.clear();
		}
	}

	/**
	 * Shows the region matching the channel code, else the one matching the locale's country,
	 * else the first known region.
	 * @param regionTv region name view.
	 * @param regionCodeTV region code view.
	 */
	public static void showCurrentRegion(TextView regionTv,TextView regionCodeTV) {
		Map<String, RegionEntry> rs = getRegions();
		String[] res = null;
		String country = "";
		String locale = LanguageUtil.getRegionTag();
		// Only a tag with exactly two dash-separated parts yields a country, e.g. "zh-TW" gives
		// "TW"; anything else leaves country empty.
		if (!TextUtils.isEmpty(locale) && (res = locale.split("-")).length == 2) {
			country = res[1].toUpperCase();
		}
		boolean isValue = false;
		String dCode = null;
		String channelCode = ChannelHelper.getSalesTag();
		RegionEntry info = null;
		// A channel-code match wins at once. A locale match is only remembered, and a later locale
		// match overwrites an earlier one.
		for (String key : rs.keySet()) {
			info = rs.get(key);
			String cCode = info.getCountryCode();
			if(channelCode.equalsIgnoreCase(cCode)){
				isValue = true;
				regionTv.setText(rs.get(key).getDisplayName());
				regionCodeTV.setText(rs.get(key).getRegionCode());
				break;
			}else if(country.equalsIgnoreCase(cCode)){
				dCode = key;
			}
		}
		if (isValue) {
			return;
		}
		if (!TextUtils.isEmpty(dCode)) {
			regionTv.setText(rs.get(dCode).getDisplayName());
			regionCodeTV.setText(rs.get(dCode).getRegionCode());
		}else {
			// Falls back to the first key in insertion order, which requires a non-empty map.
			dCode = rs.keySet().iterator().next();
			regionTv.setText(rs.get(dCode).getDisplayName());
			regionCodeTV.setText(dCode);
		}
	}
}
