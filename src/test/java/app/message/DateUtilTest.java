package app.message;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * The Amazon search signs each request with these digests; a wrong byte makes every search fail.
 */
public class DateUtilTest {

    @Test
    public void signingKeyChainAndPayloadHashMatchTheAws4Rules() throws Exception {
        // The signing-key example of the AWS Signature Version 4 documentation.
        byte[] key = DateUtil.hmac(DateUtil.hmac(DateUtil.hmac(DateUtil.hmac(
                "AWS4wJalrXUtnFEMI/K7MDENG+bPxRfiCYEXAMPLEKEY".getBytes(StandardCharsets.UTF_8),
                "20120215"), "us-east-1"), "iam"), "aws4_request");
        StringBuilder hex = new StringBuilder();
        for (byte b : key) {
            hex.append(String.format("%02x", b & 0xff));
        }
        assertEquals("f4780e2d9f65fa895f9c67b32ce1baf0b0d8a43505a000a1a9e090d414db404d", hex.toString());
        assertEquals("e3b0c44298fc1c149afbf4c8996fb92427ae41e4649b934ca495991b7852b855", DateUtil.hashHex(""));
    }
}
