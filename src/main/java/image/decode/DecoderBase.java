/*
 * Declares an empty abstract base type, so subclasses inherit no state or behavior from it.
 */
package image.decode;

public abstract class DecoderBase {
}
