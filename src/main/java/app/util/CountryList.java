/*
 * Loads a string-array resource of "code,name" entries into two parallel lists, codes and names,
 * sorted by name with the default locale's collation. It also maps a code back to its name.
 * Sorting joins each pair into one "name::code" string so that code and name move together, then
 * splits it again.
 */
package app.util;

import android.text.TextUtils;

import androidx.annotation.ArrayRes;

import com.ellelor.base.MyApplication;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 *
 * 获取国家列表
 *
 */
public class CountryList {

	/**
	 * Index i here matches index i in names.
	 */
	public List<String> codes = new ArrayList<String>();
	public ArrayList<String> names = new ArrayList<String>();

	public CountryList(@ArrayRes int resId) {
		String[] countryList = MyApplication.getInstance().getResources().getStringArray(resId);
		// 接收列表内容分为代码，名字
		String[] code = new String[countryList.length];
		String[] name = new String[countryList.length];
		// 存放待排序的列表
		ArrayList<String> namePre = new ArrayList<String>();
		// 存储代码与名字
		for (int i = 0; i < countryList.length; i++) {
			// 以逗号分割的列表内容
			code[i] = countryList[i].split(",")[0].trim();
			// The name is everything after the first comma, so "US, United States" gives code "US"
			// and name "United States".
			name[i] = countryList[i].substring(countryList[i].indexOf(",") + 1).trim();
			namePre.add(name[i] + "::" + code[i]);
		}
		// 重新排序
		Collections.sort(namePre, Collator.getInstance(Locale.getDefault()));
		codes.clear();
		names.clear();
		for (int i = 0; i < namePre.size(); i++) {
			names.add((namePre.get(i)).split("::")[0]);
			codes.add((namePre.get(i)).split("::")[1]);
		}
	}

	/**
	 * An unknown code falls back to AppInfo.appName read as a code, then to "US".
	 */
	public String getNameForCode(String code) {
		int index = -1;
		if (codes.contains(code)) {
			index = codes.indexOf(code);
		} else {
			if (!TextUtils.isEmpty(AppInfo.appName))
				index = codes.indexOf(AppInfo.appName);
			else
				index = codes.indexOf("US");
		}
		if (index == -1) {
			index = codes.indexOf("US");
		}
		return names.get(index);
	}

}
