/*
 * Serializable bean for a team member: name, post, description, photo URL and detail URL. It can
 * be built empty and filled by setters, or set all at once by the five-argument constructor.
 */
package com.nordatix.zxhl.interaction.data;

import java.io.Serializable;

/**
 * One member of the management team: name, post, description, photo URL and detail page URL.
 */
public class Staff implements Serializable {
	/**
	 * A fixed serial version keeps serialized Staff objects readable as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String name;
	private String post;
	private String describe;
	private String imgUrl;
	private String desUrl;

	public Staff() {
	}

	/**
	 * Arguments go name, post, describe, imgUrl, desUrl. All are strings, so swapping two still
	 * compiles.
	 */
	public Staff(String name, String post, String describe, String imgUrl, String desUrl) {
		this.name = name;
		this.post = post;
		this.describe = describe;
		this.imgUrl = imgUrl;
		this.desUrl = desUrl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPost() {
		return post;
	}

	public void setPost(String post) {
		this.post = post;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getDesUrl() {
		return desUrl;
	}

	public void setDesUrl(String desUrl) {
		this.desUrl = desUrl;
	}
}
