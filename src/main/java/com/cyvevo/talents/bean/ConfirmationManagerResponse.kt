/*
 * Stateless empty class whose instances compare equal only to themselves, by reference.
 */
package com.cyvevo.talents.bean

class ConfirmationManagerResponse
