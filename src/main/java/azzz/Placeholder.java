/*
 * Declares an empty final class that has no members or behavior.
 */
package azzz;

public final class Placeholder
{
}
