/*
 * Turns request fields into an XML document, encrypts it with XmlCipher, and reverses the process
 * for responses. Outgoing maps are written as flat <xml> children, with an optional <replyList> of
 * <item> records. An incoming stream is read fully, decrypted and parsed with dom4j. Top-level
 * fields go into a data map, and replyList children go into either plain trade maps or
 * ResponseData entries with nested subList data. Parse failures become PayException error codes,
 * which are rethrown unchecked through sneakyThrow.
 */
package com.meltavan.xfb.pay.util;

import com.meltavan.xfb.pay.api.ResponseData;
import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.model.ApiResponse;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class HttpUtils {

    /**
     * Every non-null entry becomes <key>value</key> inside <xml>. Keys are written raw and values
     * are escaped, and each value must be a String or the cast throws. Element order follows
     * HashMap iteration, so it is not fixed. Example: {"a":"1&2"} gives
     * "<xml><a>1&amp;2</a></xml>" before encryption.
     */
    public static String buildRequest(HashMap map) {
        String str;
        StringBuffer stringBuffer = new StringBuffer();
        Set keySet = map.keySet();
        stringBuffer.append("<xml>");
        Iterator it = keySet.iterator();
        while (it.hasNext()) {
            str = (String) it.next();
            if (map.get(str) != null) {
                stringBuffer.append("<" + str + ">").append(escapeXml((String) map.get(str)));
                stringBuffer.append("</" + str + ">");
            }
        }
        stringBuffer.append("</xml>");
        Logger.info("     **********组织报文");
        // The plaintext is logged before it is encrypted.
        Logger.info("xml加密前：" + stringBuffer.toString());
        return XmlCipher.encrypt(stringBuffer.toString());
    }

    /**
     * Writes the same top-level fields, then one <item> per HashMap in list inside <replyList>. An
     * empty list still emits "<replyList></replyList>".
     */
    public static String buildRequestWithItems(HashMap map, ArrayList list) {
        String str;
        StringBuffer stringBuffer = new StringBuffer();
        Set keySet = map.keySet();
        stringBuffer.append("<xml>");
        Iterator it = keySet.iterator();
        while (it.hasNext()) {
            str = (String) it.next();
            if (map.get(str) != null) {
                stringBuffer.append("<" + str + ">").append(escapeXml((String) map.get(str)));
                stringBuffer.append("</" + str + ">");
            }
        }
        stringBuffer.append("<replyList>");
        for (int i = 0; i < list.size(); i++) {
            HashMap hashMap = (HashMap) list.get(i);
            keySet = hashMap.keySet();
            stringBuffer.append("<item>");
            Iterator it2 = keySet.iterator();
            while (it2.hasNext()) {
                str = (String) it2.next();
                if (hashMap.get(str) != null) {
                    stringBuffer.append("<" + str + ">").append(escapeXml((String) hashMap.get(str)));
                    stringBuffer.append("</" + str + ">");
                }
            }
            stringBuffer.append("</item>");
        }
        stringBuffer.append("</replyList>");
        stringBuffer.append("</xml>");
        Logger.info("xml加密前：" + stringBuffer.toString());
        return XmlCipher.encrypt(stringBuffer.toString());
    }

    /**
     * A null stream raises error code 8. Any failure while decrypting or parsing raises error code
     * 7. Both are thrown out unchecked.
     */
    public static ApiResponse parseResponse(InputStream responseStream) {
        try {
            PayException exception = new PayException();
            if (responseStream == null) {
                throw exception.setErrorCode(8);
            }
            Logger.debug("length:" + responseStream.toString());
            InputStream result = responseStream;
            // readStream handles its own IOException, so a read failure shows up here as short or
            // empty text that then fails in the parse step.
            String readStream = HttpUtils.readStream(result);
            Logger.info("解密后的：" + XmlCipher.decrypt(readStream));
            try {
                // The decrypted text is encoded as UTF-8 bytes so SAXReader can read it from a
                // stream.
                ByteArrayInputStream arrayInputStream = new ByteArrayInputStream(XmlCipher.decrypt(readStream).getBytes("UTF-8"));
                HashMap dataMap = new HashMap();
                ArrayList tradeList = new ArrayList();
                ArrayList parseList = new ArrayList();
                List<Element> elementList = new SAXReader().read(arrayInputStream).getRootElement().elements();
                for (Element node : elementList) {
                    // replyList is matched case-insensitively and expanded separately. Every other
                    // root child is flattened to name→text, and a repeated name keeps its last
                    // value.
                    if (node.getName().equalsIgnoreCase("replyList")) {
                        HttpUtils.parseReplies(node.elements(), tradeList, parseList);
                    } else {
                        dataMap.put(node.getName(), node.getText());
                    }
                }
                responseStream.close();
                ApiResponse xmlDataModel = new ApiResponse();
                xmlDataModel.setData(dataMap);
                xmlDataModel.setTrades(tradeList);
                xmlDataModel.setResponseItems(parseList);
                Logger.info("data:" + xmlDataModel.toString());
                return xmlDataModel;
            } catch (Exception e) {
                e.printStackTrace();
                throw exception.setErrorCode(7);
            }
        } catch (Throwable t) {
            // Rethrows the PayException, or any other throwable, as it is, without wrapping.
            throw sneakyThrow(t);
        }
    }

    /**
     * A child named "items" (any case) becomes a ResponseData holding its flat fields plus parsed
     * subList data. Any other child, such as "item", becomes a plain name→text map in trades.
     */
    private static void parseReplies(List<Element> child, ArrayList trades, ArrayList parseList) {
        for (Element node : child) {
            if (node.getName().equalsIgnoreCase("items")) {
                ResponseData responseData = new ResponseData();
                HashMap map = new HashMap();
                for (Element node2 : (List<Element>) node.elements()) {
                    if (node2.getName().equalsIgnoreCase("subList")) {
                        HttpUtils.parseSubList(node2.elements(), responseData);
                    } else {
                        map.put(node2.getName(), node2.getText());
                    }
                }
                responseData.setMap(map);
                parseList.add(responseData);
            } else {
                HashMap map4 = new HashMap();
                for (Element node3 : (List<Element>) node.elements()) {
                    map4.put(node3.getName(), node3.getText());
                }
                trades.add(map4);
            }
        }
    }

    /**
     * All children of one subList merge into a single map. A threereplyList child becomes a list
     * of maps, one per grandchild. The single-map list replaces any earlier list on data, so with
     * several subList nodes only the last one survives.
     */
    private static void parseSubList(List<Element> nodes, ResponseData data) {
        ArrayList subListData = new ArrayList();
        HashMap map = new HashMap();
        for (Element node : nodes) {
            if (node.getName().equalsIgnoreCase("threereplyList")) {
                List threeTrades = new ArrayList();
                for (Element subTradeNode : (List<Element>) node.elements()) {
                    HashMap threeTradeMap = new HashMap();
                    for (Element fieldNode : (List<Element>) subTradeNode.elements()) {
                        threeTradeMap.put(fieldNode.getName(), fieldNode.getText());
                    }
                    threeTrades.add(threeTradeMap);
                }
                map.put(node.getName(), threeTrades);
            } else {
                map.put(node.getName(), node.getText());
            }
        }
        subListData.add(map);
        data.setListMap(subListData);
    }

    /**
     * Lines are joined with no separator, so newlines are dropped. The reader uses the platform
     * default charset. An IOException returns whatever was read so far, and the input is closed in
     * every case.
     */
    public static String readStream(InputStream in) {
        String line;
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in));
        StringBuilder stringBuilder = new StringBuilder();
        try {
            while (true) {
                line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            StreamUtil.close(in);
        }
        return stringBuilder.toString();
    }

    private static String escapeXml(String value) {
        // "&" is replaced first so the entities added next are not escaped a second time. Example:
        // "a<b&c" gives "a&lt;b&amp;c". Quotes are left as they are.
        return value == null ? null : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so the compiler does not require a
        // throws clause. The RuntimeException return type lets callers write "throw
        // sneakyThrow(t)", although the method never returns.
        throw (T) thrown;
    }
}
