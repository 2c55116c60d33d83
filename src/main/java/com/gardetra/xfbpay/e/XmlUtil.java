/*
 * Builds encrypted request bodies and parses encrypted responses. toXml wraps each non-null map
 * entry as a CDATA element under an xml root and AES-encrypts the result with the default key;
 * parsePayResult reverses this, decrypting with the same key, parsing the XML, and turning
 * top-level elements into a flat map and any replyList element into a list of maps inside a
 * PayResponse.
 */
package com.gardetra.xfbpay.e;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import com.gardetra.xfbpay.model.PayResponse;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class XmlUtil {

    @SuppressWarnings("unchecked")
    public static String toXml(HashMap params) {
        StringBuffer xmlBuffer = new StringBuffer();
        Set keys = params.keySet();
        xmlBuffer.append("<xml>");
        // HashMap iteration order is unspecified, so element order can differ between maps holding
        // the same entries.
        for (String key : (Set<String>) keys) {
            String value = (String) params.get(key);
            // Null values are skipped rather than written as empty elements; keys are written as
            // they are, so each must be a valid XML element name.
            if (params.get(key) != null) {
                xmlBuffer.append("<" + key + ">" + "<![CDATA[").append(value);
                xmlBuffer.append("]]>" + "</" + key + ">");
            }
        }
        xmlBuffer.append("</xml>");

        PayLogger.i("xml加密前：" + xmlBuffer.toString());
        PayLogger.i("xml加密后：" + AesCipherUtil.encryptWithDefaultKey(xmlBuffer.toString()));

        // Returns null when encryption fails.
        return AesCipherUtil.encryptWithDefaultKey(xmlBuffer.toString());
    }

    @SuppressWarnings("unchecked")
    public static PayResponse parsePayResult(String result) {

        PayResponse response = null;

        // Null or empty input returns null before any decryption.
        if (TextUtils.isEmpty(result)) return null;

        String decrypted = AesCipherUtil.decryptWithDefaultKey(result);

        PayLogger.i("解密前的：" + result);
        PayLogger.i("解密后的：" + decrypted);

        try {
            // If decryption failed, decrypted is null, the call throws and the catch below returns
            // null.
            InputStream inputStream = new ByteArrayInputStream(decrypted.getBytes("UTF-8"));
            SAXReader reader = new SAXReader();
            // reject DOCTYPE declarations so external entities cannot be resolved
            reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Document document = reader.read(inputStream);
            Element root = document.getRootElement();

            HashMap params = new HashMap();
            ArrayList replyList = new ArrayList();

            List<Element> elements = root.elements();
            for (Element elem : elements) {
                // Each child of replyList becomes one map from its children's names to their text,
                // so a replyList with two item children yields two maps in trades.
                if (elem.getName().equalsIgnoreCase("replyList")) {
                    List<Element> replyElements = elem.elements();
                    for (Element replyElem : replyElements) {
                        HashMap replyMap = new HashMap();
                        List<Element> sons = replyElem.elements();
                        for (Element son : sons) {
                            replyMap.put(son.getName(), son.getText());
                        }
                        replyList.add(replyMap);
                    }
                } else {
                    // Other elements store their text by name, so a repeated name keeps only its
                    // last value; flag and msg also stay in this map.
                    params.put(elem.getName(), elem.getText());
                }
            }

            response = new PayResponse();

            String flag = (String) params.get("flag");

            String msg = (String) params.get("msg");

            // State and message are set only when present and non-empty, leaving the PayResponse
            // defaults otherwise.
            if (!TextUtils.isEmpty(flag)) response.setState(flag);
            if (!TextUtils.isEmpty(msg)) response.setMessage(msg);

            response.setData(params);
            response.setTrades(replyList);

        } catch (Exception e) {
            e.printStackTrace();
            // Any parse error yields null rather than a partly filled response.
            response = null;
        }

        return response;

    }
}
