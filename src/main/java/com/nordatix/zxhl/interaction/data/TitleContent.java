/*
 * Holds one row of the TITLE_CONTENT table as a plain serializable bean: a nullable Long key,
 * title, content, image URL, and optional image width and height. TitleContentDao builds instances
 * through the six-argument constructor when reading rows, and reads them back through the getters
 * when binding statements.
 */
package com.nordatix.zxhl.interaction.data;

import java.io.Serializable;

/**
 * Entity mapped to table TITLE_CONTENT (greenDAO); also the title/content/image item of the lists.
 */
public class TitleContent implements Serializable {

	private Long id;
	private String title;
	private String content;
	private String imgUrl;
	private Integer width;
	private Integer height;

	public TitleContent() {
	}

	public TitleContent(Long id, String title, String content, String imgUrl, Integer width, Integer height) {
		this.id = id;
		this.title = title;
		this.content = content;
		this.imgUrl = imgUrl;
		this.width = width;
		this.height = height;
	}

	/**
	 * Leaves id, width and height null; with a null id the DAO binds no key on insert, and
	 * updateKeyAfterInsert fills it in afterwards.
	 */
	public TitleContent(String title, String content, String imgUrl) {
		this.title = title;
		this.content = content;
		this.imgUrl = imgUrl;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public Integer getWidth() {
		return width;
	}

	public void setWidth(Integer width) {
		this.width = width;
	}

	public Integer getHeight() {
		return height;
	}

	public void setHeight(Integer height) {
		this.height = height;
	}
}
