/*
 * Exception carrying the offending data type string, also used as its message.
 */
package io.github.solronix.workflow

class UnexpectedDataTypeException(
    val dataType: String
) : Exception(dataType)
