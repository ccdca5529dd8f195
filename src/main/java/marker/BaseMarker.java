package marker;

/** The base of the marker interfaces in this package (ScopedMarker extends it). */
public interface BaseMarker {
}
