/*
 * Gson model for a price-history JSON response: a series of timestamp and price points, the price
 * range's min and max, and a metadata block with status, code and message. Prices, timestamps and
 * range bounds are kept as strings, not parsed numbers.
 */
package com.velreria.xcurrency.helper.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HistoryRates {
	@SerializedName("series")
	public List<SerieData> series;

	public class SerieData {
		@SerializedName("ts")
		public String ts;
		@SerializedName("price")
		public String price;
	}

	@SerializedName("ranges")
	public Ranges ranges;
	@SerializedName("meta")
	public Meta meta;

	public class Ranges {
		@SerializedName("price")
		public Price price;
	}

	public class Price {
		@SerializedName("min")
		public String min;
		@SerializedName("max")
		public String max;
	}

	public class Meta {
		@SerializedName("currency")
		public String currency;
		/**
		 * The JSON key contains a hyphen, so the annotation is needed to map it to a legal Java
		 * field name.
		 */
		@SerializedName("base-cur")
		public String basecur;
		@SerializedName("unit")
		public String unit;
		@SerializedName("code")
		public String code;
		@SerializedName("msg")
		public String msg;
		@SerializedName("status")
		public int status;
	}
}
