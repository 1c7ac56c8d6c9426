/*
 * Mutable bean for a company's name, introduction text and image URL. It also holds contact
 * fields: address, telephone, e-mail and two social account strings, tencent and sina. Every field
 * is a plain string with a getter and setter, and starts null.
 */
package com.nordatix.zxhl.interaction.data;

/**
 * Company profile and contact details as read from the introduction, culture and contact replies.
 */
public class Company {
	private String name;
	private String introduce;
	private String imgUrl;
	private String address;
	private String tel;
	private String email;
	/**
	 * These values are stored as given; nothing here checks their format.
	 */
	private String tencent;
	private String sina;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getTencent() {
		return tencent;
	}

	public void setTencent(String tencent) {
		this.tencent = tencent;
	}

	public String getSina() {
		return sina;
	}

	public void setSina(String sina) {
		this.sina = sina;
	}
}
