package listener

/** Plain no-argument callback (add row, success, install, dismiss). */
typealias AddClickListener = () -> Unit
