/*
 * Locates, measures and deletes recorded audio stored under the recording base directory, where
 * each recording sits in a folder named by its audioLogId inside a date folder. findLocalFile
 * turns an optional publish timestamp into a yyyyMMdd folder name via resolveDateString, asks
 * RecordingStorage for the matching directory and picks the first non-empty audio file.
 * getLocalDuration and hasLocalFile build on that lookup. Lookups log their failures and return 0,
 * null or a Boolean instead of throwing. getStorageDir is the exception: it throws when no base
 * directory is available, and deleteAudioDir calls it inside its own try.
 */
package app.files

import android.media.MediaMetadataRetriever
import android.util.Log
import com.jalvonor.common_lib.App
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object AudioFileManager {
    
    private const val TAG = "AudioFileManager"

    
    /**
     * 获取本地音频文件时长（毫秒）
     */
    fun getAudioDuration(filePath: File): Long {
        // Declared outside the try so the finally block can release it even when setDataSource
        // throws; it stays null if the constructor itself fails, hence the safe call on release.
        var retriever: MediaMetadataRetriever? = null
        return try {
            retriever = MediaMetadataRetriever()
            retriever.setDataSource(filePath.absolutePath)
            
            val durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            // A missing or non-numeric duration value yields 0, the same value returned on any
            // exception, so callers cannot tell an unreadable duration from a failed read.
            val duration = durationStr?.toLongOrNull() ?: 0L
            
            Log.d(TAG, "获取音频时长成功: ${filePath.name}, 时长=${duration}ms")
            duration
            
        } catch (e: Exception) {
            Log.e(TAG, "获取音频时长失败: ${filePath.absolutePath}", e)
            0L
        } finally {
            // Release has its own try so an error while freeing the retriever is only logged and
            // never replaces the duration already chosen.
            try {
                retriever?.release()
            } catch (e: Exception) {
                Log.e(TAG, "释放MediaMetadataRetriever失败", e)
            }
        }
    }
    
    /**
     * 快速获取本地文件时长（通过audioLogId）
     */
    fun getLocalDuration(audioLogId: Long, publishDate: String?): Long {
        return try {
            val localFilePath = findLocalFile(audioLogId, publishDate)
            // Returns 0 both when no audio file exists for this id and date and when the lookup or
            // measuring fails.
            if (localFilePath != null) {
                getAudioDuration(File(localFilePath))
            } else {
                Log.d(TAG, "未找到本地音频文件，无法获取时长: audioLogId=$audioLogId")
                0L
            }
        } catch (e: Exception) {
            Log.e(TAG, "获取本地音频时长失败: audioLogId=$audioLogId", e)
            0L
        }
    }
    
    /**
     * 删除录音文件，根据audioLogId定位，然后递归删除目录
     */
    fun deleteAudioDir(audioLogId: Long): Boolean {
        try {
            // 遍历所有日期目录，查找匹配audioLogId的文件夹
            val storageDir = getStorageDir()
            // listFiles returns null when the base directory is missing or unreadable, in which
            // case the loop is skipped.
            val folders = storageDir.listFiles()
            if (folders != null) {
                // Only the first date folder holding a directory named after audioLogId is
                // handled, because the method returns from inside the loop; folders with the same
                // id under other dates are left in place.
                for (dateFolder in folders) {
                    if (dateFolder.isDirectory) {
                        val targetFolder = File(dateFolder, audioLogId.toString())
                        if (targetFolder.exists() && targetFolder.isDirectory) {
                            // 计算文件数量和总大小
                            val files = targetFolder.listFiles()
                            // Counts only direct children and sums their lengths without
                            // descending into nested entries. With three files totalling 5000
                            // bytes, the log shows 4KB because of integer division.
                            var fileCount = 0
                            var totalSize = 0L
                            files?.let { fileList ->
                                fileCount = fileList.size
                                totalSize = fileList.sumOf { file -> file.length() }
                            }
                            
                            val result = targetFolder.deleteRecursively()
                            Log.d(TAG, "删除录音目录: ${targetFolder.absolutePath}, 文件数: $fileCount, 总大小: ${totalSize / 1024}KB, 结果: $result")
                            
                            // 如果日期文件夹为空，也删除日期文件夹
                            val remainingFiles = dateFolder.listFiles()
                            if (remainingFiles != null && remainingFiles.isEmpty()) {
                                dateFolder.delete()
                                Log.d(TAG, "删除空日期目录: ${dateFolder.absolutePath}")
                            }
                            
                            return result
                        }
                    }
                }
            }
            Log.d(TAG, "未找到audioLogId对应的录音目录: $audioLogId")
        } catch (e: Exception) {
            Log.e(TAG, "删除录音文件失败: audioLogId=$audioLogId", e)
        }
        return true
    }

    /**
     * 验证是否是支持的音频文件
     * 返回 true 表示是支持的音频格式
     */
    fun isAudioFile(file: File, name: String): Boolean {
        // Matching is case-sensitive because ignoreCase is false, so a name ending in .MP3 is
        // rejected; only the name is examined, never the file contents.
        val isAAC = name.endsWith(".m4a", false)
        val isWav = name.endsWith(".wav", false)
        val isMp3 = name.endsWith(".mp3", false)
        val isAcc = name.endsWith(".acc", false)
        val isOgg = name.endsWith(".ogg", false)
        val isWma = name.endsWith(".wma", false)
        val isAmr = name.endsWith(".amr", false)
        // Names starting with segment_ are excluded even when their extension matches, so such a
        // file is never picked as the recording.
        val isSegment = name.startsWith("segment_", false)
        return (isAAC || isWav || isMp3 || isAcc || isOgg || isWma || isAmr) && !isSegment
    }

    /**
     * 查找本地音频文件
     * 返回本地文件路径，如果不存在则返回null
     */
    fun findLocalFile(audioLogId: Long, publishDate: String?): String? {
        try {
            val context = App.getContext()
            val dateStr = resolveDateString(publishDate)
            val recordDir = RecordingStorage.getExistingRecordDirectory(context, dateStr, audioLogId)
            
            // getExistingRecordDirectory may return null; both null and a directory that does not
            // exist fall through to the not-found log and a null result.
            if (recordDir != null && recordDir.exists()) {
                // 查找音频文件
                val audioFiles = recordDir.listFiles { dir, name ->
                    isAudioFile(dir, name)
                }
                
                if (audioFiles != null && audioFiles.isNotEmpty()) {
                    // Takes the first match in listFiles order, which is not sorted. If that one
                    // file is empty, the method gives up instead of trying the others.
                    val audioFile = audioFiles[0]
                    if (audioFile.exists() && audioFile.length() > 0) {
                        Log.d(TAG, "找到本地音频文件: ${audioFile.absolutePath}")
                        return audioFile.absolutePath
                    }
                }
            }
            
            Log.d(TAG, "未找到本地音频文件: audioLogId=$audioLogId, dateStr=$dateStr, path=${recordDir?.absolutePath}")
            return null
            
        } catch (e: Exception) {
            Log.e(TAG, "检查本地音频文件失败: audioLogId=$audioLogId", e)
            return null
        }
    }

    /**
     * 获取音频文件存储目录
     */
    fun getStorageDir(): File {
        // 使用RecordingStorage获取存储目录
        val context = App.getContext()
        // Throws when RecordingStorage returns no base directory, so callers must be ready for an
        // exception here.
        return RecordingStorage.getBaseDirectory(context) ?: throw RuntimeException("无法获取录音文件存储目录，请检查存储权限")
    }

    /**
     * 检查是否有录音文件
     */
    fun hasLocalFile(audioLogId: Long, publishDate: String?): Boolean {
        return findLocalFile(audioLogId, publishDate) != null
    }

    /**
     * 解析发布日期字符串
     */
    fun resolveDateString(publishDate: String?): String {
        // A null publishDate, or a string that fails to parse as yyyy-MM-dd HH:mm:ss, falls back
        // to DateUtils.formatNow with the yyyyMMdd pattern. A null parse result uses the current
        // time through Date(). A parsed value keeps only its year, month and day, and the time
        // part is dropped.
        return publishDate?.let {
            try {
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                val targetFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                val date = dateFormat.parse(it) ?: Date()
                targetFormat.format(date)
            } catch (e: Exception) {
                DateUtils.formatNow("yyyyMMdd")
            }
        } ?: DateUtils.formatNow("yyyyMMdd")
    }
}
