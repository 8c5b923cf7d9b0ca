/*
 * Lists five trend periods; their ordinals follow declaration order.
 */
package com.ellelor.view.base;

public enum TrendPeriod {
	TREND_RECENT, TREND_WEEK, TREND_MONTH, TREND_YEAR, ALL
}
