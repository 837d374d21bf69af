/*
 * Serializable address record with getters only; with no setters or constructor arguments, fields
 * keep 0, null or false unless filled by Java deserialization or reflection.
 */
package com.ixtanix.widget.vos;

import java.io.Serializable;

/**
 * 收货地址
 */
public class AddressVo implements Serializable {

	/**
	 * Fixed at 1; changing it makes earlier serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private int id;
	private int tyId;
	private String name;
	private String phone;
	private String sheng;
	private String shi;
	private String qu;
	private String jie;
	private int shengId;
	private int shiId;
	private int quId;
	private boolean isDef;
	private String postcode;
	private long lastModified;

	public int getId() { return id; }
	public int getTyId() { return tyId; }
	public String getName() { return name; }
	public String getPhone() { return phone; }
	public String getSheng() { return sheng; }
	public String getShi() { return shi; }
	public String getQu() { return qu; }
	public String getJie() { return jie; }
	public int getShengId() { return shengId; }
	public int getShiId() { return shiId; }
	public int getQuId() { return quId; }
	public boolean isDef() { return isDef; }
	public String getPostcode() { return postcode; }
	public long getLastModified() { return lastModified; }
}
