package oracle.help.common;

/**
 * The toolbar of a window type as one int of flag bits. The CUSTOM bit says the buttons are
 * chosen one by one; without it the default toolbar is used and every button counts as shown.
 * Bits this class does not know are kept in the state.
 */
public class WindowToolbar {
  public static final int CUSTOM = 0x4;
  public static final int NAVIGATOR = 0x400;
  public static final int PRINT = 0x2000;
  public static final int BACK = 0x4000;
  public static final int SEARCH = 0x8000;
  public static final int DOCK = 0x10000;

  public WindowToolbar(int state) {
    _state = state;
  }

  public int getState() {
    return _state;
  }

  /**
   * Only the CUSTOM bit decides this; the button bits and unknown bits play no part.
   */
  public boolean isDefault() {
    return (_state & CUSTOM) == 0;
  }

  public boolean isNavigatorVisible() {
    return _isVisible(NAVIGATOR);
  }

  public boolean isPrintVisible() {
    return _isVisible(PRINT);
  }

  public boolean isSearchVisible() {
    return _isVisible(SEARCH);
  }

  public boolean isBackVisible() {
    return _isVisible(BACK);
  }

  public boolean isDockVisible() {
    return _isVisible(DOCK);
  }

  /**
   * A button counts as shown whenever CUSTOM is clear, whatever its own bit says. For example,
   * state 0x2000 without 0x4 still shows all five buttons, and state 0x4 alone shows none.
   */
  private boolean _isVisible(int button) {
    return isDefault() || (_state & button) != 0;
  }

  private int _state;
}
