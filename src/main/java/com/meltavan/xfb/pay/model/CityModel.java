package com.meltavan.xfb.pay.model;

import java.util.List;

/**
 * City name with its list of districts. The list is stored as given, not copied.
 */
public class CityModel {

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the districtList
     */
    public List getDistricts() {
        return districts;
    }

    /**
     * @param districtList the districtList to set
     */
    public void setDistricts(List districtList) {
        this.districts = districtList;
    }
    
    private String name;
    
    private List districts;

    /**
     * Labels the field as districtList, although the field is named districts.
     */
    @Override
    public String toString() {
        return "CityModel [name=" + name + ", districtList=" + districts + "]";
    }
    
}
