/*
 * Runtime exception that carries the missing action name, also used as its message.
 */
package io.github.solronix.workflow

class NoSuchActionException(val name: String): RuntimeException(name)
