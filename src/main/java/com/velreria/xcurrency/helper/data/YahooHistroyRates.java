/*
 * Gson model for a chart response: each entry in chart.result has a list of timestamps and, under
 * indicators.quote, a separate list of close prices read as floats.
 */
package com.velreria.xcurrency.helper.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class YahooHistroyRates {
	@SerializedName("chart")
	public Chart chart;

	public class Chart {
		@SerializedName("result")
		public List<Result> result;
	}

	public class Result {
		@SerializedName("timestamp")
		public List<Long> timestamps;
		@SerializedName("indicators")
		public Indicators indicators;
	}

	public class Indicators {
		@SerializedName("quote")
		public List<Quote> quote;
	}

	public class Quote {
		@SerializedName("close")
		public List<Float> prices;
	}
}
