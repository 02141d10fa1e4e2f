/*
 * Tells whether an avatar belongs to a group or to a single person.
 */
package io.cynolin.android.app.enum_

enum class AvatarType{
    GROUP,
    PERSON
}
