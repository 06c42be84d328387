/*
 * As a fun interface, a lambda implements onTextChanged; onValueChanged forwards to it unchanged
 * unless overridden.
 */
package listener

/** Row field edit callback of the HR list adapters: (row index, field name, new text). */
fun interface OnTextChangedListener {
    fun onTextChanged(index: Int, fieldName: String, value: String)

    fun onValueChanged(index: Int, fieldName: String, value: String) = onTextChanged(index, fieldName, value)
}
