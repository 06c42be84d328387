/*
 * Stores a department tree list as JSON in its own SharedPreferences file, with a save timestamp.
 * Reading and expiry are kept separate here: getDeptList returns whatever is stored, whatever its
 * age, and callers check isCacheExpired themselves. init is needed before saves or reads take
 * effect.
 */
package com.cyvevo.talents.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cyvevo.talents.bean.DeptTreeInfo

/**
 * 部门数据缓存工具类
 * 用于管理部门树列表数据的本地缓存
 */
object DeptCache {
    private const val PREF_NAME = "dept_cache"
    private const val KEY_DEPT_LIST = "dept_list"
    private const val KEY_CACHE_TIME = "dept_cache_time"
    private const val CACHE_EXPIRE_TIME = 24 * 60 * 60 * 1000L // 24小时

    private lateinit var sharedPreferences: SharedPreferences
    private val gson = Gson()

    /**
     * 初始化缓存工具类
     */
    fun init(context: Context) {
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    /**
     * 保存部门列表数据
     */
    fun saveDeptList(deptList: List<DeptTreeInfo>) {
        // The list is serialized before the init check, so the conversion still runs when the save
        // is then skipped.
        val deptListJson = gson.toJson(deptList)
        if (!::sharedPreferences.isInitialized) return
        // Inside this scope block, the inner apply() is SharedPreferences.Editor.apply, which
        // commits both edits asynchronously.
        sharedPreferences.edit().apply {
            putString(KEY_DEPT_LIST, deptListJson)
            putLong(KEY_CACHE_TIME, System.currentTimeMillis())
            apply()
        }
    }

    /**
     * 获取部门列表数据
     */
    fun getDeptList(): List<DeptTreeInfo>? {
        if (!::sharedPreferences.isInitialized) return null

        val deptListJson = sharedPreferences.getString(KEY_DEPT_LIST, null)
        if (deptListJson != null) {
            val type = object : TypeToken<List<DeptTreeInfo>>() {}.type
            return try {
                gson.fromJson(deptListJson, type)
            } catch (e: Exception) {
                // Malformed JSON gives null, but the stored value is left in place.
                null
            }
        }
        return null
    }

    /**
     * 检查缓存是否过期
     */
    fun isCacheExpired(): Boolean {
        // Before init, cacheTime is 0, so the cache always reports as expired.
        val cacheTime = if (::sharedPreferences.isInitialized) sharedPreferences.getLong(KEY_CACHE_TIME, 0) else 0L
        return (System.currentTimeMillis() - cacheTime) > CACHE_EXPIRE_TIME
    }

    /**
     * 清除缓存数据
     */
    fun clearCache() {
        if (::sharedPreferences.isInitialized) {
            sharedPreferences.edit().clear().apply()
        }
    }
}
