package com.meltavan.xfb.pay.api;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.TreeMap;

import org.junit.Test;

/**
 * The signing rule (jobs.md B): upper-case MD5 of "k=v&...&key=paykey" over the parameters sorted by name, empty values
 * and the keys sign and key left out. The gateway stand-in checks with the same method, so only this test holds it to
 * the rule.
 */
public class SignRuleTest {

    private static String md5Upper(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // BigInteger(1, …) reads the digest as positive, and %032X pads it to 32 upper-case hex
        // digits, so leading zero bytes are kept.
        return String.format("%032X", new BigInteger(1, digest));
    }

    @Test
    public void signsSortedNonEmptyParamsWithThePayKey() throws Exception {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("mobile", "13800000000");
        params.put("attestation", "");
        params.put("merid", "M100001");
        params.put("sign", "OLD");
        params.put("key", "x");
        params.put("amount", "12.50");
        params.put("body", "收款");
        // Sorted by name, with attestation (empty), sign and key dropped and key=PAYKEY appended
        // last. The body is hashed as UTF-8.
        assertEquals(md5Upper("amount=12.50&body=收款&merid=M100001&mobile=13800000000&key=PAYKEY"),
                PayApi.sign(params, "PAYKEY"));
    }
}
