/*
 * Mutable bean for a news item, filled through setters. It holds an id, category name, title,
 * time, summary content, details, a list of image URLs, a count string, source, author, share text
 * and comment URL.
 */
package com.nordatix.zxhl.interaction.data;

import java.util.List;

/**
 * A company news item: a category of the news pager, a row of the news list or a news detail.
 */
public class Dynamic {

	private String id;
	private String name;
	private String title;
	private String time;
	private String content;
	private String details;
	/**
	 * A list despite the singular name. The getter returns the stored list itself, so changes made
	 * through it show in this object.
	 */
	private List<String> imgUrl;
	private String num;
	private String source;
	private String author;
	private String shareContent;
	private String commentUrl;

	/**
	 * id, source and author have setters only, so they are stored but cannot be read back through
	 * this class.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public List<String> getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(List<String> imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getShareContent() {
		return shareContent;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public String getCommentUrl() {
		return commentUrl;
	}

	public void setCommentUrl(String commentUrl) {
		this.commentUrl = commentUrl;
	}
}
