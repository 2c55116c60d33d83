package com.meltavan.xfb.pay.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.junit.Test;

/**
 * The reply flags that the app takes for success: leading zeros count, and a missing flag is a failure.
 */
public class XmlDataModelTest {

    private static XmlDataModel reply(String flag) {
        XmlDataModel model = new XmlDataModel();
        HashMap<String, String> data = new HashMap<>();
        // A null flag leaves the key out entirely, so the model sees no flag rather than a null
        // value.
        if (flag != null) {
            data.put("flag", flag);
        }
        model.setData(data);
        return model;
    }

    @Test
    public void successFlagsAreMatchedExactly() {
        assertTrue(reply("00").isSuccess());
        assertTrue(reply("0221").isSuccess());
        assertTrue(reply("022").isSuccess());
        // "022" and "0221" pass but "0222" fails, so flags are matched as whole values, not as
        // prefixes.
        assertFalse(reply("0222").isSuccess());
        assertFalse(reply("11").isSuccess());
        assertFalse(reply(null).isSuccess());
        // A model that was never given data also counts as failure.
        assertFalse(new XmlDataModel().isSuccess());
    }
}
