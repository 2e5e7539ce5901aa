package dtv.ui;

import dtv.pos.ui.plaf.theme.PosTheme;

import java.util.Locale;

/**
 * Installs the look once per test run, the way the program does before it builds a screen: the
 * theme first, then the UI manager. The default locale is fixed so formatted values are stable.
 */
public final class LookInstalled {

  private static boolean installed_;

  private LookInstalled() {
  }

  public static synchronized void install() {
    if (!installed_) {
      Locale.setDefault(Locale.US);
      PosTheme.install();
      DtvUIManager.install();
      installed_ = true;
    }
  }
}
