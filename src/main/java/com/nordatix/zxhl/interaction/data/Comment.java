/*
 * Holds a comment's name, user name, text and time as strings. userName has a getter but no
 * setter, so it stays null for objects filled through these setters.
 */
package com.nordatix.zxhl.interaction.data;

/**
 * A comment on a news item or a product.
 */
public class Comment {

	private String name;
	private String userName;
	private String content;
	private String time;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUserName() {
		return userName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
