/*
 * Holds three display values: a text, a colour int and a background int.
 */
package app.files

data class StageUIConfig(
    val text: String,
    val textColor: Int,
    val bgRes: Int,
)
