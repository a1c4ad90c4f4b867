/*
 * Holds one region's calling code, country name and two-letter country code, and chooses a name to
 * show for it. getDisplayName compares the country code, ignoring case, against ten fixed codes
 * and returns the matching localized string resource. Any other code, including null, falls back
 * to the stored country name.
 */
package app.account2;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

public class RegionEntry {
	/**
	 * Calling code such as "+852", used as the key in RegionViewHelper's map.
	 */
	public String regionCode;
	public String countryName;
	public String countryCode;

	public RegionEntry() {
	}

	public RegionEntry(String regionCode, String countryName,String countryCode) {
		this.regionCode = regionCode;
		this.countryName = countryName;
		this.countryCode = countryCode;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getRegionCode() {
		return regionCode;
	}

	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}

	public String getDisplayName() {
		// Putting the literal first keeps a null countryCode from throwing; it simply skips every
		// branch.
		if("TW".equalsIgnoreCase(this.countryCode)){
			return APP.getString(R.string.region_code_tw);
		}else if("HK".equalsIgnoreCase(this.countryCode)){
			return APP.getString(R.string.region_code_hk);
		}else if("SG".equalsIgnoreCase(this.countryCode)){
			return APP.getString(R.string.region_code_sg);
		}else if("MY".equalsIgnoreCase(this.countryCode)){
			return APP.getString(R.string.region_code_my);
		}else if("MO".equalsIgnoreCase(this.countryCode)){
			return APP.getString(R.string.region_code_mo);
		}else if("JP".equalsIgnoreCase(this.countryCode)){
			return APP.getString(R.string.region_code_jp);
		}else if("KR".equalsIgnoreCase(this.countryCode)){
			return APP.getString(R.string.region_code_kr);
		}else if("RU".equalsIgnoreCase(this.countryCode)){
			return APP.getString(R.string.region_code_ru);
		}else if("IN".equalsIgnoreCase(this.countryCode)){
			return APP.getString(R.string.region_code_in);
		}else if("US".equalsIgnoreCase(this.countryCode)){
			return APP.getString(R.string.region_code_us);
		}

		// Fallback for any code outside the ten listed, e.g. "TH" returns countryName unchanged.
		return this.countryName;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

}
