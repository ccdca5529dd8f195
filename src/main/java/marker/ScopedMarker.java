/*
 * Marker interface over BaseMarker, with a nested interface that also extends BaseMarker; neither
 * declares members.
 */
package marker;

public interface ScopedMarker extends BaseMarker {

  interface NestedMarker extends BaseMarker {}

}
