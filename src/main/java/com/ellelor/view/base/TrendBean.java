/*
 * Holds the data for one trend chart. It keeps numeric series (float arrays, levels, display
 * strings and timestamps), two-slot max/min and limit pairs, and summary strings. Every field is
 * public and also has a plain getter and setter. Each setter stores the reference it receives, so
 * callers share the same lists and arrays with this object. Readings that carry their own time are
 * grouped as lists of TrendBgValue in bgValues.
 */
package com.ellelor.view.base;

import java.util.Arrays;
import java.util.List;

public class TrendBean {
	public String unitStr;
	/**
	 * Starts with two slots, so the getter returns a zero-filled array instead of null.
	 * setMaxMinValue can replace it with an array of any length, or with null.
	 */
	public float[] maxMinValue = new float[2];
	/**
	 * Starts with two null slots. It is set separately from maxMinValue, and nothing in this class
	 * keeps the two in step.
	 */
	public String[] maxMinValueStr = new String[2];
	public String goals;
	/**
	 * The length of each float array is not fixed here. This list and the other lists stay null
	 * until they are set.
	 */
	public List<float[]> values;
	public List<Integer> levels;
	public List<String> valuesDisplay;
	public List<Long> times;
	public List<List<TrendBgValue>> bgValues;
	/**
	 * Starts with two zero-filled slots. Like the other arrays, it is stored and returned by
	 * reference.
	 */
	public long[] limits = new long[2];


	public int trendType;
	public String lastOrAvgValue;
	public String maxRangeValue;
	public String minRangeValue;

	public int type;
	public String title;
	public boolean isAfter;
	public boolean isBG;
	public boolean isBP;

	public boolean isAfter() {
		return isAfter;
	}

	public void setAfter(boolean after) {
		isAfter = after;
	}

	public boolean isBG() {
		return isBG;
	}

	public void setBG(boolean BG) {
		isBG = BG;
	}

	public boolean isBP() {
		return isBP;
	}

	public void setBP(boolean BP) {
		isBP = BP;
	}

	public List<List<TrendBgValue>> getBgValues() {
		return bgValues;
	}

	public void setBgValues(List<List<TrendBgValue>> bgValues) {
		this.bgValues = bgValues;
	}

	public List<String> getValuesDisplay() {
		return valuesDisplay;
	}

	public void setValuesDisplay(List<String> valuesDisplay) {
		this.valuesDisplay = valuesDisplay;
	}

	public int getTrendType() {
		return trendType;
	}

	public void setTrendType(int trendType) {
		this.trendType = trendType;
	}

	public String getLastOrAvgValue() {
		return lastOrAvgValue;
	}

	public void setLastOrAvgValue(String lastOrAvgValue) {
		this.lastOrAvgValue = lastOrAvgValue;
	}

	public String getMaxRangeValue() {
		return maxRangeValue;
	}

	public void setMaxRangeValue(String maxRangeValue) {
		this.maxRangeValue = maxRangeValue;
	}

	public String getMinRangeValue() {
		return minRangeValue;
	}

	public void setMinRangeValue(String minRangeValue) {
		this.minRangeValue = minRangeValue;
	}

	public String getUnitStr() {
		return unitStr;
	}

	public void setUnitStr(String unitStr) {
		this.unitStr = unitStr;
	}

	public float[] getMaxMinValue() {
		return maxMinValue;
	}

	public void setMaxMinValue(float[] maxMinValue) {
		this.maxMinValue = maxMinValue;
	}

	public String[] getMaxMinValueStr() {
		return maxMinValueStr;
	}

	public void setMaxMinValueStr(String[] maxMinValueStr) {
		this.maxMinValueStr = maxMinValueStr;
	}

	public String getGoals() {
		return goals;
	}

	public void setGoals(String goals) {
		this.goals = goals;
	}

	public List<float[]> getValues() {
		return values;
	}

	public void setValues(List<float[]> values) {
		this.values = values;
	}

	public List<Integer> getLevels() {
		return levels;
	}

	public void setLevels(List<Integer> levels) {
		this.levels = levels;
	}

	public List<Long> getTimes() {
		return times;
	}

	public void setTimes(List<Long> times) {
		this.times = times;
	}

	public long[] getLimits() {
		return limits;
	}

	public void setLimits(long[] limits) {
		this.limits = limits;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Arrays are printed through Arrays.toString so their contents show, and lists use their own
	 * toString. bgValues and the three boolean flags are not printed.
	 */
	@Override
	public String toString() {
		return "TrendBean{" +
				"unitStr='" + unitStr + '\'' +
				", maxminValue=" + Arrays.toString(maxMinValue) +
				", maxminValueStr=" + Arrays.toString(maxMinValueStr) +
				", goals='" + goals + '\'' +
				", values=" + values +
				", levels=" + levels +
				", times=" + times +
				", limits=" + Arrays.toString(limits) +
				", trendType=" + trendType +
				", lastOrAvgValue='" + lastOrAvgValue + '\'' +
				", maxRangeValue='" + maxRangeValue + '\'' +
				", minRangeValue='" + minRangeValue + '\'' +
				", valuesDisplay=" + valuesDisplay +
				", type=" + type +
				", title='" + title + '\'' +
				'}';
	}

	/**
	 * One timed reading: a float value paired with a long time.
	 */
	public static class TrendBgValue {
		public float value;

		public long valueTime;

		public float getValue() {
			return value;
		}

		public void setValue(float value) {
			this.value = value;
		}

		public long getValueTime() {
			return valueTime;
		}

		public void setValueTime(long valueTime) {
			this.valueTime = valueTime;
		}
	}
}
