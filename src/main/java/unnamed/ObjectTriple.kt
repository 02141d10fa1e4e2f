/*
 * Holds three nullable values, and toString prints them as (first, second, third).
 */
package unnamed

import java.io.Serializable

data class ObjectTriple(
  val first: Any?,
  val second: Any?,
  val third: Any?
) : Serializable {

  override fun toString(): String = "($first, $second, $third)"
}
