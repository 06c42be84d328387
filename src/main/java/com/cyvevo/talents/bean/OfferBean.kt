/*
 * Carries one mutable name; the data class supplies equality and copy.
 */
package com.cyvevo.talents.bean

data class OfferBean(var name:String)
