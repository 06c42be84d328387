package server;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * POST resource/oss/upload (multipart, part "file"): stores the file and answers its URL, which
 * GET files/{ossId}/{name} serves back.
 */
final class FileRoutes {
    private FileRoutes() {
    }

    static void register(Router r) {
        r.post("resource/oss/upload", req -> {
            Part part = filePart(req.header("Content-Type"), req.bodyBytes());
            if (part == null) throw Reply.error("500", "上传文件不能为空");
            Store.Upload u = req.store().saveUpload(part.fileName, part.contentType, part.bytes);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("url", req.baseUrl() + "files/" + u.ossId() + "/" + java.net.URLEncoder.encode(u.fileName(), StandardCharsets.UTF_8).replace("+", "%20"));
            data.put("fileName", u.fileName());
            data.put("ossId", u.ossId());
            data.put("fileSize", String.valueOf(u.bytes().length));
            return Reply.ok(data);
        });
        r.open("GET", "files/{ossId}/{name}", req -> {
            Store.Upload u = req.store().upload(req.param("ossId"));
            if (u == null) throw Reply.error("404", "文件不存在");
            return new Reply.Raw(u.bytes(), u.contentType());
        });
    }

    private record Part(String fileName, String contentType, byte[] bytes) {
    }

    /** The part named "file" of a multipart/form-data body, or null. */
    private static Part filePart(String contentType, byte[] body) {
        if (contentType == null || !contentType.contains("boundary=")) return null;
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "").trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int headStart = pos + delimiter.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            if (headEnd < 0) return null;
            int next = indexOf(body, delimiter, headEnd);
            if (next < 0) return null;
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            if (head.contains("name=\"file\"")) {
                String name = value(head, "filename=\"", "\"");
                String type = value(head, "Content-Type: ", "\r\n");
                byte[] bytes = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
                return new Part(name == null || name.isEmpty() ? "file" : name,
                        type == null ? "application/octet-stream" : type.trim(), bytes);
            }
            pos = next;
        }
        return null;
    }

    private static String value(String head, String start, String end) {
        int i = head.indexOf(start);
        if (i < 0) return null;
        int j = head.indexOf(end, i + start.length());
        return j < 0 ? head.substring(i + start.length()) : head.substring(i + start.length(), j);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
