/*
 * Serializable holder for an aircraft's type, name and fuselage number, filled from a response row
 * map by fromMap; getNumber is the reader for the fuselageNo field.
 */
package com.meltavan.xfb.pay.model;

import java.io.Serializable;
import java.util.HashMap;

public class AircraftInfo implements Serializable {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * @param type the type to set
     */
    public void setType(String type) {
        this.type = type;
    }

    private String type;

    public String getType() {
        return type;
    }

    private String name;

    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return fuselageNo;
    }

    /**
     * @param fuselageNo the fuselageNo to set
     */
    public void setFuselageNo(String fuselageNo) {
        this.fuselageNo = fuselageNo;
    }

    private String fuselageNo;

    /**
     * Builds an instance from a row map using the keys snname, fuselagesno and sntype; a missing
     * key leaves that field null, and a null map gives null rather than an empty object. Each
     * value is cast to String, so a non-String value throws ClassCastException.
     */
    public static AircraftInfo fromMap(HashMap map) {
        AircraftInfo item = new AircraftInfo();

        if (map == null) {
            item = null;
        } else {

            if (map.containsKey("snname")) {
                item.setName((String) map.get("snname"));
            }
            if (map.containsKey("fuselagesno")) {
                item.setFuselageNo((String) map.get("fuselagesno"));
            }
            if (map.containsKey("sntype")) {
                item.setType((String) map.get("sntype"));
            }

        }

        return item;
    }
    
}
