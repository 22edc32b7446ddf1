package oracle.help.common;

import java.awt.Color;

import oracle.help.library.helpset.HelpSet;

/**
 * A named kind of help window: title, default flag, size and position, colours and toolbar. Sizes
 * and positions are set from their text form ("600", "50%", "-10"); unset values are null.
 * Instances are told apart by identity, so two empty window types can be kept side by side.
 */
public class WindowType {

  /**
   * @param book the help set the window type was read from, or null for a new one
   */
  public WindowType(HelpSet book) {
    // The book is null for a window type made in the wizard, and getBook then returns null.
    _book = book;
  }

  public HelpSet getBook() {
    return _book;
  }

  public String getName() {
    return _name;
  }

  public void setName(String name) {
    _name = name;
  }

  public String getTitle() {
    return _title;
  }

  public void setTitle(String title) {
    _title = title;
  }

  public boolean isDefault() {
    return _default;
  }

  public void setDefault(boolean isDefault) {
    _default = isDefault;
  }

  public WindowCoordinate getHeight() {
    return _height;
  }

  public void setHeight(String height) {
    // Height and y pass false to parse, and width and x pass true. Keep each axis on its own flag
    // when adding setters.
    _height = WindowCoordinate.parse(height, false);
  }

  public WindowCoordinate getWidth() {
    return _width;
  }

  public void setWidth(String width) {
    _width = WindowCoordinate.parse(width, true);
  }

  public WindowCoordinate getX() {
    return _x;
  }

  public void setX(String x) {
    _x = WindowCoordinate.parse(x, true);
  }

  public WindowCoordinate getY() {
    return _y;
  }

  public void setY(String y) {
    _y = WindowCoordinate.parse(y, false);
  }

  public Color getTextFG() {
    return _textFG;
  }

  /**
   * The colours stay null unless set. The help-set reader sets them only from textfg, linkfg and
   * bg elements that are present.
   */
  public void setTextFG(Color textFG) {
    _textFG = textFG;
  }

  public Color getLinkFG() {
    return _linkFG;
  }

  public void setLinkFG(Color linkFG) {
    _linkFG = linkFG;
  }

  public Color getPageBG() {
    return _pageBG;
  }

  public void setPageBG(Color pageBG) {
    _pageBG = pageBG;
  }

  public WindowToolbar getToolbar() {
    return _toolbar;
  }

  public void setToolbar(WindowToolbar toolbar) {
    // The toolbar stays null when the window type has no toolbar element, because the reader sets
    // it only when one is present.
    _toolbar = toolbar;
  }

  private HelpSet _book;
  private String _name;
  private String _title;
  private boolean _default;
  private WindowCoordinate _height;
  private WindowCoordinate _width;
  private WindowCoordinate _x;
  private WindowCoordinate _y;
  private Color _textFG;
  private Color _linkFG;
  private Color _pageBG;
  private WindowToolbar _toolbar;
}
