/*
 * Parsed server reply split into a data map of single values, a trades list of row maps and a list
 * of ResponseData items. getFlag and getMsg read the flag and msg entries of the data map,
 * isSuccess compares the flag with a fixed code table, and toString dumps all three parts as text.
 */
package com.meltavan.xfb.pay.model;

import com.meltavan.xfb.pay.api.ResponseData;
import java.util.ArrayList;
import java.util.HashMap;

public class XmlDataModel {

    private HashMap data;
    private ArrayList trades;
    private ArrayList responseItems;

	/**
	 * Returns an empty string when data is null, but null when data exists without a flag entry;
	 * the value must be a String or the cast throws.
	 */
	public String getFlag() {
		String rstFlag = "";
		if(this.data != null)
		{
			rstFlag = (String)this.data.get("flag");
		}

		return rstFlag;
	}

	/**
	 * Same null handling as getFlag, applied to the msg entry.
	 */
	public String getMsg() {
		String rstMsg = "";
		if(this.data != null)
		{
			rstMsg = (String)this.data.get("msg");
		}
		return rstMsg;
	}

    /**
     * Flags counted as success by isSuccess; matching is exact string equality, so leading zeros
     * matter and 22 and 022 are distinct entries.
     */
    private String[] successCodes = {
        "00",
        "02",
        "22",
        "111",
        "010",
        "011",
        "047",
        "021",
        "116",
        "115",
        "228",
        "221",
        "220",
        "226",
        "227",
        "226",
        "227",
        "213",
        "022",
        "028",
        "271",
        "0221",
        "279",
        "282",
        "278",
        "280",
        "284",
        "289",
        "288",
        "91",
        "292",
        "293",
        "294",
        "295",
        "296"
    };

    /**
     * Scans the table linearly and stops at the first match. A null flag never matches, since
     * equals(null) is false, and the empty flag returned for a null data map also yields false.
     */
    public boolean isSuccess() {
        boolean result = false;
        for (int i = 0; i < successCodes.length; i++) {
            if (successCodes[i].equals(this.getFlag())) {
                result = true;
                break;
            }
        }
        return result;
    }

    public HashMap getData() {
        return data;
    }

    public void setData(HashMap data) {
        this.data = data;
    }

    public ArrayList getTrades() {
        return trades;
    }

    public void setTrades(ArrayList trades) {
        this.trades = trades;
    }

    public ArrayList getResponseItems() {
        return responseItems;
    }

    public void setResponseItems(ArrayList responseItems) {
        this.responseItems = responseItems;
    }

    /**
     * A null trades or responseItems list is printed as empty.
     * Rows from getListMap are labelled with the outer index i, not the inner index j.
     */
    @Override
    public String toString() {
        StringBuffer tempList = new StringBuffer();
        StringBuffer responseList = new StringBuffer();
        StringBuffer responsesList = new StringBuffer();
        
        for (int i=0; trades != null && i < trades.size(); i++) {
            tempList.append("第 "+i+" 条="+((HashMap)trades.get(i)).toString() +"  \n");
        }
        
        for (int i=0; responseItems != null && i < responseItems.size(); i++) {
        	ResponseData r = (ResponseData) responseItems.get(i);
        	HashMap map = r.getMap();
        	if(map != null) {
        		responseList.append(map.toString() +"  \n");
        	}
            
            if(r.getListMap() != null) {
            	 for  (int j=0; j < r.getListMap().size(); j++) {
            		 responsesList.append("第 "+i+" 条="+((HashMap)r.getListMap().get(j)).toString() +"  \n"); 
            	 }
            }

        }
        
        return "XmlDataModel [\ndata=" + data + ", trades=\n" + tempList.toString() +
                ", responseMap=\n"+ responseList.toString() + ", responseListMap=\n"+responsesList.toString()+"]";
    }
    
    


}
