/*
 * Static helpers whose only shared state is one SecureRandom, used by randomHex and otp. They
 * cover AES/ECB/PKCS5 with Base64 per key direction, Base64 HmacSHA256, a null-rejecting
 * comparison through MessageDigest.isEqual, parsers that turn form and multipart bodies into maps,
 * digit conversion both ways for culture 2, and builders for JSON and a minimal PDF.
 */
package stubserver;

// Stand-in for the dairy servers' encodings: AES and HMAC as the app's code holds them, the
// app's form and multipart bodies, localised digits, and a one-page PDF for the user manual.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Codec {

    /** GlobalUtils.encrypt: what the app sends to the livestock registry. */
    static final String APP_TO_REGISTRY_KEY = "AES_KEY_PLACEHOLDER_32_BYTES_XXX";
    /** BaseActivity.decryptData: what the app reads from the registry and the item-order API. */
    static final String SERVER_TO_APP_KEY = "YOUR_32_CHARACTER_DECRYPTION_KEY";

    private static final SecureRandom RANDOM = new SecureRandom();

    private Codec() {
    }

    static String encrypt(String key, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Returns null when the text is not this key's cipher text. */
    static String decrypt(String key, String base64) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            // Spaces are turned back into plus signs first, so Base64 whose '+' became ' ' on the
            // way still decodes, and the MIME decoder also skips line breaks. A wrong key, bad
            // padding or bad Base64 throws and ends in the null return.
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64.replace(' ', '+'))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** SecurityHelper.generateHMACSHA256Base64: HmacSHA256 keyed with the secret, Base64. */
    static String hmac(String secret, String message) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(message.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean same(String a, String b) {
        return a != null && b != null
                && MessageDigest.isEqual(a.getBytes(StandardCharsets.UTF_8), b.getBytes(StandardCharsets.UTF_8));
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    static String otp() {
        return String.format("%06d", RANDOM.nextInt(1_000_000));
    }

    /**
     * HttpOperation.generateParams: "&k=v&k2=v2", values not URL-encoded apart from whitespace
     * written as %20. Percent escapes are undone; '+' stays a plus.
     */
    static Map<String, String> form(String body) {
        Map<String, String> map = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(unescape(pair.substring(0, eq).trim()), unescape(pair.substring(eq + 1).replace("\r", "")));
            }
        }
        return map;
    }

    private static String unescape(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < b.length; i++) {
            if (b[i] == '%' && i + 2 < b.length && hex(b[i + 1]) >= 0 && hex(b[i + 2]) >= 0) {
                out.write(hex(b[i + 1]) * 16 + hex(b[i + 2]));
                i += 2;
            } else {
                out.write(b[i]);
            }
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private static int hex(byte c) {
        return Character.digit(c, 16);
    }

    /**
     * Frg_MemberInfo's upload: parts separated by "--" + boundary, lines ending in "\n" (or
     * "\r\n"). The boundary is read from the body's first delimiter line. Returns name to bytes.
     */
    static Map<String, byte[]> multipart(byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        String latin = new String(body, StandardCharsets.ISO_8859_1);
        int start = latin.indexOf("--");
        if (start < 0) {
            return parts;
        }
        int eol = latin.indexOf('\n', start);
        String delimiter = latin.substring(start, eol < 0 ? latin.length() : eol).trim();
        int pos = start;
        while (true) {
            int headerStart = latin.indexOf('\n', pos + delimiter.length());
            if (headerStart < 0) {
                break;
            }
            int next = latin.indexOf(delimiter, headerStart);
            if (next < 0) {
                break;
            }
            String part = latin.substring(headerStart + 1, next);
            int split = part.indexOf("\r\n\r\n");
            int skip = 4;
            if (split < 0 || (part.indexOf("\n\n") >= 0 && part.indexOf("\n\n") < split)) {
                split = part.indexOf("\n\n");
                skip = 2;
            }
            if (split >= 0) {
                String headers = part.substring(0, split);
                String content = part.substring(split + skip);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                } else if (content.endsWith("\n")) {
                    content = content.substring(0, content.length() - 1);
                }
                int n = headers.indexOf("name=\"");
                if (n >= 0) {
                    String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
                    parts.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                }
            }
            pos = next;
            if (latin.startsWith(delimiter + "--", next)) {
                break;
            }
        }
        return parts;
    }

    /** Digits as the culture writes them: 2 is Gujarati, anything else stays ASCII. */
    static String digits(int culture, String s) {
        if (culture != 2) {
            return s;
        }
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            b.append(c >= '0' && c <= '9' ? (char) ('\u0AE6' + (c - '0')) : c);
        }
        return b.toString();
    }

    /** Gujarati digits back to ASCII. */
    static String ascii(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            b.append(c >= '\u0AE6' && c <= '\u0AEF' ? (char) ('0' + (c - '\u0AE6')) : c);
        }
        return b.toString();
    }

    static double round2(double v) {
        // valueOf goes through the double's shortest decimal string, so 2.675 rounds to 2.68
        // rather than the 2.67 its binary value would give.
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** Builds a JSON object from key, value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], el(kv[i + 1]));
        }
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) {
                a.add(el(x));
            }
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    static JsonArray arr(Object... values) {
        return (JsonArray) el(List.of(values));
    }

    /** A one-page PDF (Helvetica) holding the given lines. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 790 Td 16 TL\n");
        for (String line : lines) {
            text.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        }
        text.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            // These offsets are char counts, and they match byte offsets only because the output
            // is ISO-8859-1 with one byte per char. The xref table needs exact byte offsets.
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
