package firebase;

import com.google.firebase.FirebaseApp;

/**
 * Lambda-style listener that forwards background state changes to {@link FirebaseApp}.
 */
public final class BackgroundStateListener implements FirebaseApp.BackgroundStateChangeListener {
  public final FirebaseApp app;

  public BackgroundStateListener(FirebaseApp app) {
    this.app = app;
  }

  /**
   * The background flag is passed through unchanged, along with the app captured at construction.
   */
  public final void a(boolean background) {
    FirebaseApp.a(this.app, background);
  }
}
