/*
 * SAX handler that builds a list of Province objects from a province/city/district XML tree; each
 * province holds its CityModel entries and each city its DistrictModel entries. startElement
 * creates a fresh object for each element, and endElement attaches the finished object to the one
 * opened most recently above it. The tree must therefore nest as province > city > district. Read
 * the result with getProvinces after parsing ends.
 */
package com.meltavan.xfb.pay.scan;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import com.meltavan.xfb.pay.model.CityModel;
import com.meltavan.xfb.pay.model.DistrictModel;
import com.meltavan.xfb.pay.model.Province;

public class ProvinceXmlParser extends DefaultHandler {

    /**
     * Filled only as each province element closes. It is a raw List, so callers cast entries to
     * Province.
     */
    private List provinces = new ArrayList();
    Province currentProvince = new Province();
    CityModel currentCity = new CityModel();
    DistrictModel currentDistrict = new DistrictModel();

    public ProvinceXmlParser() {
        super();
    }

    public List getProvinces() {
        return this.provinces;
    }

    @Override
    public void startDocument() {
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Matching is on qName, so prefixed element names are not recognised. Attributes are read
        // by position: index 0 is taken as the name and, for districts, index 1 as the zip code,
        // so attribute order in the XML matters.
        if (qName.equals("province")) {
            this.currentProvince = new Province();
            this.currentProvince.setName(attributes.getValue(0));
            this.currentProvince.setCities(new ArrayList());
        } else if (qName.equals("city")) {
            this.currentCity = new CityModel();
            this.currentCity.setName(attributes.getValue(0));
            this.currentCity.setDistricts(new ArrayList());
        } else if (qName.equals("district")) {
            this.currentDistrict = new DistrictModel();
            this.currentDistrict.setName(attributes.getValue(0));
            this.currentDistrict.setZipcode(attributes.getValue(1));
        }

    }

    @Override
    public void characters(char[] ch, int start, int length) {
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        // A district is appended to whichever city was opened last. A city is appended to its
        // province only when it closes, after all its districts.
        if (qName.equals("district")) {
            this.currentCity.getDistricts().add(this.currentDistrict);
        } else if (qName.equals("city")) {
            this.currentProvince.getCities().add(this.currentCity);
        } else if (qName.equals("province")) {
            this.provinces.add(this.currentProvince);
        }

    }
}
