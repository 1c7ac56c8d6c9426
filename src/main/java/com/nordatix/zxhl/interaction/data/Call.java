/*
 * Plain holder for a one-tap dial entry: a display name and the number to call.
 */
package com.nordatix.zxhl.interaction.data;

/**
 * 一键拨号的电话
 */
public class Call {
	private String name;
	private String phone;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
