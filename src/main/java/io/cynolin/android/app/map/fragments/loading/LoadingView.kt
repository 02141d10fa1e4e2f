/*
 * Holds two string constants that serve as argument keys, private to this file.
 */
package io.cynolin.android.app.map.fragments.loading

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
