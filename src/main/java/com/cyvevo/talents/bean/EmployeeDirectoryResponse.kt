/*
 * Declares a class that holds no properties, constructor parameters or methods.
 */
package com.cyvevo.talents.bean

class EmployeeDirectoryResponse {

}
