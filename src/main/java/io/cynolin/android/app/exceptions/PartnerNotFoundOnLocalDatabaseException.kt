/*
 * Plain Exception subclass that carries only a message string.
 */
package io.cynolin.android.app.exceptions

class PartnerNotFoundOnLocalDatabaseException(message: String):Exception(message)
