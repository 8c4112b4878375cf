/*
 * Bridges the map-ready callback to ViewBuilderVisitor. The visitor, the map element and its
 * MapView are captured at construction. When the GoogleMap is supplied, all four are passed
 * together to one static visitor call.
 */
package maps;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.evdedex.lp_structured_content.data.model.elements.basic.MapElement;
import com.evdedex.lp_structured_content.ui.visitor.ViewBuilderVisitor;

/**
 * Lambda-style callback that hands the ready map to {@link ViewBuilderVisitor}.
 */
public final class MapReadyCallback implements OnMapReadyCallback {
  public final MapElement element;

  public final ViewBuilderVisitor visitor;

  public final MapView mapView;

  public MapReadyCallback(ViewBuilderVisitor visitor, MapElement element, MapView mapView) {
    this.visitor = visitor;
    this.element = element;
    this.mapView = mapView;
  }

  public final void a(GoogleMap it) {
    ViewBuilderVisitor.c(this.visitor, this.element, this.mapView, it);
  }

  @Override
  public final void onMapReady(GoogleMap it) {
    // Delegates to a(), which holds the actual forwarding.
    a(it);
  }
}
