/*
 * Declares an empty class with no fields or members.
 */
package com.cyvevo.talents.bean

class LeaveManagerBean
