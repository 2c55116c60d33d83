/*
 * Pairs a province name with an untyped list of cities; toString prints both through the list's
 * own toString and shows null for any field not yet set.
 */
package com.meltavan.xfb.pay.model;

import java.util.List;

public class Province {
	
	private String name;
	private List cities;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	public List getCities() {
		return cities;
	}

	public void setCities(List cities) {
		this.cities = cities;
	}

	@Override
	public String toString() {
		return "ProvinceModel [name=" + name + ", cityList=" + cities + "]";
	}
}
