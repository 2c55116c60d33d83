package com.meltavan.xfb.pay.model;

/**
 * District name with its zip code. The two-argument constructor sets both fields.
 */
public class DistrictModel {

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
     * @return the zipcode
     */
    public String getZipcode() {
        return zipcode;
    }

    /**
     * @param zipcode the zipcode to set
     */
    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public DistrictModel() {
    }
    
    public DistrictModel(String name, String zipCode) {
        this.name = name;
        this.zipcode = zipCode;
    }
    
    
    private String name;
    private String zipcode;

    @Override
    public String toString() {
        return "DistrictModel [name=" + name + ", zipcode=" + zipcode + "]";
    }
}
