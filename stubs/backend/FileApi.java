// Part of the backend stand-in (see BackendServer): uploaded files. api/File/UploadFileV2 takes a
// multipart form (the "file" part plus packagename, androidid, uid), keeps the file's bytes under
// its (URL-decoded) file name and answers {"code":1,...}.
package backend;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FileApi implements BackendServer.Api {

    /** Uploaded files by name, the latest upload of a name winning. */
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();

    /** The bytes of the file last uploaded under this name, or null. */
    public static byte[] file(String name) {
        return FILES.get(name);
    }

    @Override
    public String answer(BackendServer.Request request) {
        if (!request.path.endsWith("/api/File/UploadFileV2")) {
            return null;
        }
        Map<String, Part> parts = parts(request.bytes);
        Part file = parts.get("file");
        if (!"POST".equals(request.method) || file == null || file.fileName == null || file.fileName.isEmpty()) {
            return "{\"code\":0,\"msg\":\"没有上传文件\"}";
        }
        FILES.put(URLDecoder.decode(file.fileName, StandardCharsets.UTF_8), file.data);
        return "{\"code\":1,\"msg\":\"上传成功\"}";
    }

    /** One part of a multipart/form-data body. */
    private static final class Part {
        String fileName;
        byte[] data;
    }

    /**
     * The parts of a multipart/form-data body by field name; the boundary is the body's first
     * line. Bytes are handled as ISO-8859-1 text, which maps each byte to one char and back.
     */
    private static Map<String, Part> parts(byte[] body) {
        Map<String, Part> parts = new HashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int lineEnd = text.indexOf("\r\n");
        if (!text.startsWith("--") || lineEnd < 0) {
            return parts;
        }
        String delimiter = "\r\n" + text.substring(0, lineEnd);
        int at = lineEnd + 2;
        while (true) {
            int next = text.indexOf(delimiter, at);
            int headersEnd = text.indexOf("\r\n\r\n", at);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(text.substring(at, headersEnd).getBytes(StandardCharsets.ISO_8859_1),
                    StandardCharsets.UTF_8);
            String name = attribute(headers, "name");
            if (name != null) {
                Part part = new Part();
                part.fileName = attribute(headers, "filename");
                part.data = text.substring(headersEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
                parts.put(name, part);
            }
            at = next + delimiter.length();
            if (text.startsWith("--", at)) {
                break;
            }
            at += 2;
        }
        return parts;
    }

    /** A quoted attribute of the part's Content-Disposition header, or null. */
    private static String attribute(String headers, String key) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) {
                continue;
            }
            for (String item : line.substring(line.indexOf(':') + 1).split(";")) {
                String pair = item.trim();
                if (pair.startsWith(key + "=\"") && pair.endsWith("\"")) {
                    return pair.substring(key.length() + 2, pair.length() - 1);
                }
            }
        }
        return null;
    }
}
