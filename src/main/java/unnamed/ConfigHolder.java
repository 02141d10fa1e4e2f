/*
 * Plain mutable holder for a size, a label and a count.
 */
package unnamed;

public final class ConfigHolder
{
  public int size;
  public String label;
  public int count;
}
