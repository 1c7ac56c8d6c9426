package com.nordatix.zxhl.interaction.data;

import java.io.Serializable;

/**
 * A named entry of a choice list; url holds the value sent back for it.
 */
public class Distributor implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	/**
	 * Not necessarily a web address: it is the value sent back for name.
	 */
	private String url;

	/**
	 * There are no setters, so an entry is fixed once built.
	 */
	public Distributor(String name, String url) {
		this.name = name;
		this.url = url;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}
}
