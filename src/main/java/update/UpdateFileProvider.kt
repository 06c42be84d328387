/*
 * A FileProvider that, on creation, stores its own context in AppContextHolder if none is held yet
 * and logs it; FileProvider's own onCreate result is returned unchanged.
 */
package update

import androidx.core.content.FileProvider
import appcontext.AppContextHolder
import app.util.UpdateAppUtils

/**
 * 创建时若尚未保存 context，则把 Provider 的 context 保存下来
 */
class UpdateFileProvider : FileProvider() {
    override fun onCreate(): Boolean {
        val isFlag = super.onCreate()
        AppContextHolder.apply {
            if (currentContext() == null && context != null) {
                setContext(context)
                UpdateAppUtils.logUpdateResult("内部Provider初始化context：${currentContext()?.toString()}")
            }
        }
        return isFlag
    }
}
