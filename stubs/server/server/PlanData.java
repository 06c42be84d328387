package server;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory Plan tables of the stand-in (clever-plan audio logs). The transcript, chapters and
 * summary come from a PLAIN STAND-IN OF THE SPEECH SERVICE ({@link #recognize}): it recognises no
 * words; it reads the recording's length (and loudness) from the uploaded WAV and cuts it into timed
 * paragraphs for two alternating speakers and one chapter a minute.
 */
public final class PlanData {
    /** Length of one stand-in paragraph, ms. */
    static final int PARAGRAPH_MS = 15_000;
    static final int CHAPTER_MS = 60_000;

    final Store store;
    private final Map<Long, Map<String, Object>> logs = new LinkedHashMap<>();

    PlanData(Store store) {
        this.store = store;
        seed(1, "产品周会", "2024-05-06 10:00:00", 95_000, "1");
        seed(1, "候选人面试复盘", "2024-05-07 15:30:00", 40_000, "2");
    }

    private void seed(long userId, String name, String time, int durationMs, String status) {
        Map<String, Object> log = create(userId, "张敏", name, time);
        byte[] wav = tone(durationMs);
        Store.Upload u = store.saveUpload(log.get("id") + ".wav", "audio/wav", wav);
        log.put("audioUrl", "files/" + u.ossId() + "/" + u.fileName()); // made absolute per request
        log.put("audioDuration", durationMs);
        log.put("status", status);
        if ("1".equals(status)) log.putAll(recognize(durationMs, wav));
    }

    /** A seed recording: 8 kHz mono PCM16 WAV, a quiet hum whose loudness changes every 10 s. */
    static byte[] tone(int durationMs) {
        int samples = durationMs * 8;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            int amp = 2000 + (i / 80000 % 4) * 3000;
            b.putShort((short) (amp * Math.sin(i * 2 * Math.PI * 220 / 8000)));
        }
        return b.array();
    }

    private Map<String, Object> create(long userId, String nickName, String name, String time) {
        long id = store.nextId();
        Map<String, Object> log = new LinkedHashMap<>();
        log.put("id", id);
        log.put("audioName", name);
        log.put("audioUrl", "");
        log.put("audioDuration", 0);
        log.put("status", "2");
        log.put("createName", nickName);
        log.put("createBy", userId);
        log.put("createTime", time);
        log.put("updateTime", time);
        logs.put(id, log);
        return log;
    }

    /** POST hr/audioLog: a new, empty audio log of the user. */
    public synchronized Map<String, Object> newLog(User user, String joinUrlBase) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        String name = "妙记 " + now.substring(5, 16);
        Map<String, Object> log = create(user.userId, user.nickName, name, now);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("audioLogId", log.get("id"));
        out.put("audioName", name);
        out.put("meetingJoinUrl", joinUrlBase + log.get("id"));
        return out;
    }

    /** The user's logs, newest first, one page (pageNum from 1). */
    public synchronized Map<String, Object> page(User user, int pageNum, int pageSize, String base) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> log : logs.values()) {
            if (((Long) log.get("createBy")) == user.userId) mine.add(0, absolute(brief(log), base));
        }
        int from = Math.min((pageNum - 1) * pageSize, mine.size());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("total", mine.size());
        out.put("records", mine.subList(from, Math.min(from + pageSize, mine.size())));
        return out;
    }

    private static Map<String, Object> brief(Map<String, Object> log) {
        Map<String, Object> b = new LinkedHashMap<>(log);
        b.remove("transcription");
        b.remove("autoChapters");
        b.remove("customPrompt");
        return b;
    }

    public synchronized Map<String, Object> get(long id, String base) {
        Map<String, Object> log = logs.get(id);
        if (log == null) throw Reply.error("500", "录音记录不存在");
        return absolute(new LinkedHashMap<>(log), base);
    }

    /** A seed's audioUrl is a path on this server: prefixed with the address the client used. */
    private static Map<String, Object> absolute(Map<String, Object> log, String base) {
        String url = (String) log.get("audioUrl");
        if (url.startsWith("files/")) log.put("audioUrl", base + url);
        return log;
    }

    public synchronized void rename(long id, String name) {
        if (name == null || name.isBlank()) throw Reply.error("500", "名称不能为空");
        Map<String, Object> log = logs.get(id);
        if (log == null) throw Reply.error("500", "录音记录不存在");
        log.put("audioName", name);
    }

    public synchronized void delete(List<Long> ids) {
        for (Long id : ids) if (!logs.containsKey(id)) throw Reply.error("500", "录音记录不存在");
        for (Long id : ids) logs.remove(id);
    }

    /**
     * PUT hr/audioLog/stopAudio: the log gets its audio; it is 解析中 ("2") until the stand-in has
     * computed the transcript, then done ("1").
     */
    public synchronized void stop(long id, String audioUrl, long durationMs, byte[] wav) {
        Map<String, Object> log = logs.get(id);
        if (log == null) throw Reply.error("500", "录音记录不存在");
        if (audioUrl == null || audioUrl.isEmpty()) throw Reply.error("500", "音频地址不能为空");
        int length = wav != null && wavDurationMs(wav) >= 0 ? wavDurationMs(wav) : (int) durationMs;
        log.put("audioUrl", audioUrl);
        log.put("audioDuration", length);
        log.put("status", "2");
        log.putAll(recognize(length, wav));
        log.put("status", "1");
    }

    /** Length of a PCM WAV in ms from its header, or -1 when it is no WAV. */
    static int wavDurationMs(byte[] wav) {
        if (wav.length < 44 || !new String(wav, 0, 4).equals("RIFF") || !new String(wav, 8, 4).equals("WAVE")) return -1;
        ByteBuffer b = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        int byteRate = b.getInt(28);
        int data = Math.min(b.getInt(40), wav.length - 44);
        return byteRate <= 0 ? -1 : (int) (data * 1000L / byteRate);
    }

    /** Mean loudness (0-100) of 16-bit PCM in [startMs, endMs) of a WAV, or -1 without one. */
    private static int loudness(byte[] wav, int startMs, int endMs) {
        if (wav == null || wavDurationMs(wav) < 0) return -1;
        ByteBuffer b = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        long byteRate = b.getInt(28);
        int from = 44 + (int) (startMs * byteRate / 1000) & ~1;
        int to = Math.min(wav.length - 1, 44 + (int) (endMs * byteRate / 1000));
        long sum = 0;
        int n = 0;
        for (int i = from; i + 1 < to; i += 2, n++) sum += Math.abs(b.getShort(i));
        return n == 0 ? 0 : (int) (sum / n * 100 / 32768);
    }

    /** The speech-service stand-in: paragraphs, chapters and a summary cut from the length alone. */
    static Map<String, Object> recognize(int durationMs, byte[] wav) {
        List<Object> paragraphs = new ArrayList<>();
        for (int start = 0, n = 1; start < durationMs; start += PARAGRAPH_MS, n++) {
            int end = Math.min(durationMs, start + PARAGRAPH_MS);
            int level = loudness(wav, start, end);
            String text = "第" + n + "段发言，" + clock(start) + "至" + clock(end)
                    + (level >= 0 ? "，平均音量" + level + "%" : "") + "。";
            paragraphs.add(Map.of("ParagraphId", String.valueOf(n), "SpeakerId", String.valueOf(n % 2 == 1 ? 1 : 2),
                    "Words", List.of(Map.of("Id", n, "SentenceId", n, "Start", start, "End", end, "Text", text))));
        }
        List<Object> chapters = new ArrayList<>();
        for (int start = 0, n = 1; start < durationMs; start += CHAPTER_MS, n++) {
            int end = Math.min(durationMs, start + CHAPTER_MS);
            chapters.add(Map.of("Id", n, "Start", start, "End", end, "Headline", "第" + n + "章",
                    "Summary", clock(start) + "至" + clock(end) + "的讨论"));
        }
        String summary = "录音时长" + clock(durationMs) + "，共" + paragraphs.size() + "段发言，" + chapters.size() + "个章节。";
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("transcription", Map.of("TaskId", "stand-in", "Transcription", Map.of("Paragraphs", paragraphs)));
        out.put("autoChapters", Map.of("TaskId", "stand-in", "AutoChapters", chapters));
        out.put("customPrompt", Map.of("TaskId", "stand-in", "CustomPrompt", List.of(Map.of("Name", "summary",
                "Result", summary, "Truncated", false, "resultHtml", "<p>" + summary + "</p>"))));
        return out;
    }

    private static String clock(int ms) {
        return String.format("%02d:%02d", ms / 60000, ms / 1000 % 60);
    }
}
