package com.ironsource.adqualitysdk.sdk.network;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

import outlined.IntMath;

/**
 * Handles the network side of sending an event: opens a connection, writes the (maybe compressed)
 * signed body, and returns the status/body.
 *
 * <p>Bodies longer than {@link #HTTP_BODY_SIZE_LIMIT} characters are gzipped before they are sent.</p>
 */
public final class HttpTransport {

    private static final int CONNECT_TIMEOUT = 60000;
    private static final int HTTP_BODY_SIZE_LIMIT = 256;
    private static final int READ_TIMEOUT = 60000;
    private static final int SUCCESS_THRESHOLD = 400;

    private HttpTransport() {}

    public static HttpResponse postJson(JSONObject json, String endpoint) {
        try {
            HttpURLConnection connection = openConnection2(endpoint);
            byte[] body = encodeBody(connection, json);

            long start = Clock.now();
            writeBody(connection, body);
            String responseBody = readResponse(connection);

            int responseCode = connection.getResponseCode();
            String responseMessage = connection.getResponseMessage();
            if (responseCode >= SUCCESS_THRESHOLD) {
                connection.disconnect();
            }
            return new HttpResponse(responseBody, responseCode, responseMessage, Clock.now() - start);
        } catch (Throwable t) {
            ErrorLogger.log(decipher(new int[]{}, 8).intern(),
                    unscramble(28, (byte) 27, "").intern() + t.getLocalizedMessage(), t);
            return null;
        }
    }

    public static HttpResponse get(String url) {
        try {
            HttpURLConnection connection = openGetConnection(url);
            long start = Clock.now();
            String responseBody = readResponse(connection);
            int responseCode = connection.getResponseCode();
            String responseMessage = connection.getResponseMessage();
            if (responseCode >= SUCCESS_THRESHOLD) {
                connection.disconnect();
            }
            return new HttpResponse(responseBody, responseCode, responseMessage, Clock.now() - start);
        } catch (Throwable t) {
            ErrorLogger.log(decipher(new int[]{-1646623927, -1624181569, -1510281802, -259400400}, 8).intern(),
                    decipher(new int[]{}, 27).intern() + t.getLocalizedMessage(), t);
            return null;
        }
    }

    public static String bodyOf(HttpResponse response) {
        return response == null ? null : response.getBody();
    }

    /** Builds and signs the JSON body, then decides whether it has to be gzipped. */
    private static byte[] encodeBody(HttpURLConnection connection, JSONObject json) throws IOException {
        String signedJson = buildSignedBody(json);
        byte[] body = signedJson.getBytes(decipher(new int[]{}, 5).intern());
        if (isTooLong(signedJson)) {
            connection.setRequestProperty(unscramble(16, (byte) 85, "").intern(),
                    unscramble(4, (byte) 17, "").intern());
            body = gzip(body);
        }
        return body;
    }

    /** Signs the JSON payload and inserts the signature in place of its closing brace. */
    private static String buildSignedBody(JSONObject json) {
        String payload = json.toString();
        String signature = RequestSigner.sign(payload);
        int closingBraceIndex = payload.lastIndexOf('}');
        StringBuilder builder = new StringBuilder(payload.substring(0, closingBraceIndex))
                .append(decipher(new int[]{}, 7).intern()).append(signature);
        return IntMath.appendAndBuild(unscramble(2, (byte) 124, ""), builder);
    }

    private static boolean isTooLong(String signedJson) {
        return signedJson.length() > HTTP_BODY_SIZE_LIMIT;
    }

    private static void writeBody(HttpURLConnection connection, byte[] body) throws IOException {
        connection.connect();
        DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
        wr.write(body);
        wr.flush();
        closeQuietly(wr);
    }

    private static HttpURLConnection openConnection2(String endpoint) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(endpoint).openConnection();
        connection.setRequestMethod(decipher(new int[]{}, 4).intern());
        connection.setRequestProperty(unscramble(12, (byte) 68, "").intern(),
                unscramble(31, (byte) 4, "").intern());
        connection.setUseCaches(false);
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setConnectTimeout(CONNECT_TIMEOUT);
        connection.setReadTimeout(READ_TIMEOUT);
        return connection;
    }

    private static HttpURLConnection openGetConnection(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(decipher(new int[]{}, 3).intern());
        return connection;
    }

    private static byte[] gzip(byte[] data) {
        byte[] result;
        GZIPOutputStream gzipOutputStream = null;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            gzipOutputStream = new GZIPOutputStream(bytes);
            gzipOutputStream.write(data);
            gzipOutputStream.flush();
            gzipOutputStream.close();
            result = bytes.toByteArray();
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (gzipOutputStream != null) {
                try {
                    gzipOutputStream.close();
                } catch (Exception ignore) {
                    // ignore
                }
            }
        }
        return result;
    }

    private static String readResponse(HttpURLConnection connection) {
        String responseBody = null;
        InputStream in = null;
        BufferedReader reader = null;
        try {
            in = connection.getInputStream();
            reader = new BufferedReader(new InputStreamReader(in));
            StringBuffer buffer = new StringBuffer();
            String line;
            while ((line = reader.readLine()) != null) {
                if (buffer.length() > 0) {
                    buffer.append('\r');
                }
                buffer.append(line);
            }
            responseBody = buffer.toString();
        } catch (Throwable t) {
            ErrorLogger.log(decipher(new int[]{}, 8).intern(), unscramble(22, (byte) 31, "").intern(), t);
        } finally {
            closeQuietly(in);
            closeQuietly(reader);
        }
        return responseBody;
    }

    private static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Throwable ignore) {
            // ignore
        }
    }

    private static char[] alphabet = {};
    private static char alphabetSize = '\u0006';
    private static int[] keySchedule = {};

    /** Decodes an obfuscated string by looking up character pairs in a square substitution table. */
    private static String unscramble(int length, byte shift, String value) {
        char[] input = value != null ? value.toCharArray() : null;
        synchronized (DecodeState.lock) {
            char[] currentAlphabet = alphabet;
            char size = alphabetSize;
            char[] result = new char[length];
            if (length % 2 != 0) {
                length--;
                result[length] = (char) (input[length] - shift);
            }
            if (length > 1) {
                DecodeState.index = 0;
                while (DecodeState.index < length) {
                    DecodeState.first = input[DecodeState.index];
                    DecodeState.second = input[DecodeState.index + 1];
                    if (DecodeState.first == DecodeState.second) {
                        result[DecodeState.index] = (char) (DecodeState.first - shift);
                        result[DecodeState.index + 1] = (char) (DecodeState.second - shift);
                    } else {
                        DecodeState.row1 = DecodeState.first / size;
                        DecodeState.col1 = DecodeState.first % size;
                        DecodeState.row2 = DecodeState.second / size;
                        DecodeState.col2 = DecodeState.second % size;
                        if (DecodeState.col1 == DecodeState.col2) {
                            DecodeState.row1 = IntMath.addMod(DecodeState.row1, size, 1, size);
                            DecodeState.row2 = IntMath.addMod(DecodeState.row2, size, 1, size);
                            int index1 = DecodeState.row1 * size + DecodeState.col1;
                            int index2 = DecodeState.row2 * size + DecodeState.col2;
                            result[DecodeState.index] = currentAlphabet[index1];
                            result[DecodeState.index + 1] = currentAlphabet[index2];
                        } else if (DecodeState.row1 == DecodeState.row2) {
                            DecodeState.col1 = IntMath.addMod(DecodeState.col1, size, 1, size);
                            DecodeState.col2 = IntMath.addMod(DecodeState.col2, size, 1, size);
                            int index1 = DecodeState.row1 * size + DecodeState.col1;
                            int index2 = DecodeState.row2 * size + DecodeState.col2;
                            result[DecodeState.index] = currentAlphabet[index1];
                            result[DecodeState.index + 1] = currentAlphabet[index2];
                        } else {
                            int index1 = DecodeState.row1 * size + DecodeState.col2;
                            int index2 = DecodeState.row2 * size + DecodeState.col1;
                            result[DecodeState.index] = currentAlphabet[index1];
                            result[DecodeState.index + 1] = currentAlphabet[index2];
                        }
                    }
                    DecodeState.index += 2;
                }
            }
            String output = new String(result);
            return output;
        }
    }

    /** Decodes an obfuscated string stored as pairs of 32-bit blocks with a 16-round Feistel cipher. */
    private static String decipher(int[] input, int count) {
        synchronized (BlockCipher.lock) {
            char[] buffer = new char[4];
            char[] output = new char[input.length << 1];
            int[] cachedKey = keySchedule.clone();
            BlockCipher.index = 0;
            while (BlockCipher.index < input.length) {
                int index = BlockCipher.index;

                /* split int into chars */
                buffer[0] = (char) (input[index] >> 16);
                buffer[1] = (char) input[index];
                buffer[2] = (char) (input[index + 1] >> 16);
                buffer[3] = (char) input[index + 1];

                BlockCipher.left = (buffer[0] << 16) + buffer[1];
                BlockCipher.right = (buffer[2] << 16) + buffer[3];

                BlockCipher.expandKey(cachedKey);

                for (int round = 0; round < 16; round++) {
                    int mixed = BlockCipher.substitute(BlockCipher.left ^= cachedKey[round]) ^ BlockCipher.right;
                    int previousLeft = BlockCipher.left;
                    BlockCipher.left = mixed;
                    BlockCipher.right = previousLeft;
                }

                int temp = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = temp;

                BlockCipher.right = BlockCipher.right ^ cachedKey[16];
                BlockCipher.left = BlockCipher.left ^ cachedKey[17];

                /* split int into chars */
                buffer[0] = (char) (BlockCipher.left >>> 16);
                buffer[1] = (char) BlockCipher.left;
                buffer[2] = (char) (BlockCipher.right >>> 16);
                buffer[3] = (char) BlockCipher.right;

                BlockCipher.expandKey(cachedKey);

                int position = BlockCipher.index;
                output[position << 1] = buffer[0];
                output[(position << 1) + 1] = buffer[1];
                output[(position << 1) + 2] = buffer[2];
                output[(position << 1) + 3] = buffer[3];

                BlockCipher.index = position + 2;
            }

            return new String(output, 0, count);
        }
    }

}
