/*
 * Mutable bean for an appointment order: order id, people, shop name, state and type. All are
 * strings that start null.
 */
package com.nordatix.zxhl.interaction.data;

/**
 * 预约订单
 */
public class Order {
	private String orderId;
	private String people;
	private String shopName;
	/**
	 * state and type are free strings; no set of allowed values is enforced here.
	 */
	private String state;
	private String type;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getPeople() {
		return people;
	}

	public void setPeople(String people) {
		this.people = people;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
