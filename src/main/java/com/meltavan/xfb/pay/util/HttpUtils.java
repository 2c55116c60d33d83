package com.meltavan.xfb.pay.util;

import com.meltavan.xfb.pay.api.ResponseData;
import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.model.XmlDataModel;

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

import org.a.b.f;
import org.a.j;

public class HttpUtils {

    public static String mapToXml(HashMap map) {
        String str;
        StringBuffer stringBuffer = new StringBuffer();
        Set keySet = map.keySet();
        stringBuffer.append("<xml>");
        Iterator it = keySet.iterator();
        while (it.hasNext()) {
            str = (String) it.next();
            if (map.get(str) != null) {
                stringBuffer.append("<" + str + ">").append((String) map.get(str));
                stringBuffer.append("</" + str + ">");
            }
        }
        stringBuffer.append("</xml>");
        Logger.info("     **********组织报文");
        Logger.info("xml加密前：" + stringBuffer.toString());
        return XmlCipher.encrypt(stringBuffer.toString());
    }

    public static String mapAndListToXml(HashMap map, ArrayList list) {
        String str;
        StringBuffer stringBuffer = new StringBuffer();
        Set keySet = map.keySet();
        stringBuffer.append("<xml>");
        Iterator it = keySet.iterator();
        while (it.hasNext()) {
            str = (String) it.next();
            if (map.get(str) != null) {
                stringBuffer.append("<" + str + ">").append((String) map.get(str));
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
                    stringBuffer.append("<" + str + ">").append((String) hashMap.get(str));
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

    public static XmlDataModel parseResponse(InputStream responseStream) {
        try {
            PayException exception = new PayException();
            if (responseStream == null) {
                throw exception.setErrorCode(8);
            }
            Logger.debug("length:" + responseStream.toString());
            InputStream result = responseStream;
            String readStream = HttpUtils.readStream(result);
            Logger.info("解密后的：" + XmlCipher.decrypt(readStream));
            try {
                ByteArrayInputStream arrayInputStream = new ByteArrayInputStream(XmlCipher.decrypt(readStream).getBytes("UTF-8"));
                HashMap dataMap = new HashMap();
                ArrayList tradeList = new ArrayList();
                ArrayList parseList = new ArrayList();
                List<j> elementList = new f().j(arrayInputStream).RL().RY();
                for (j node : elementList) {
                    if (node.getName().equalsIgnoreCase("replyList")) {
                        HttpUtils.parseReplies(node.RY(), tradeList, parseList);
                    } else {
                        dataMap.put(node.getName(), node.getText());
                    }
                }
                responseStream.close();
                XmlDataModel xmlDataModel = new XmlDataModel();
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
            throw sneakyThrow(t);
        }
    }

    private static void parseReplies(List<j> child, ArrayList trades, ArrayList parseList) {
        for (j node : child) {
            if (node.getName().equalsIgnoreCase("items")) {
                ResponseData responseData = new ResponseData();
                HashMap map = new HashMap();
                for (j node2 : (List<j>) node.RY()) {
                    if (node2.getName().equalsIgnoreCase("subList")) {
                        HttpUtils.parseSubList(node2.RY(), responseData);
                    } else {
                        map.put(node2.getName(), node2.getText());
                    }
                }
                responseData.setMap(map);
                parseList.add(responseData);
            } else {
                HashMap map4 = new HashMap();
                for (j node3 : (List<j>) node.RY()) {
                    map4.put(node3.getName(), node3.getText());
                }
                trades.add(map4);
            }
        }
    }

    private static void parseSubList(List<j> nodes, ResponseData data) {
        ArrayList subListData = new ArrayList();
        HashMap map = new HashMap();
        for (j node : nodes) {
            if (node.getName().equalsIgnoreCase("threereplyList")) {
                List threeTrades = new ArrayList();
                for (j subTradeNode : (List<j>) node.RY()) {
                    HashMap threeTradeMap = new HashMap();
                    for (j fieldNode : (List<j>) subTradeNode.RY()) {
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

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
