package oracle.help.library.helpset;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.help.common.WindowToolbar;
import oracle.help.common.WindowType;

/**
 * A help-set file read from its URL: the book title, the home id, the window types and the map,
 * link, view and sub-help-set sections, in file order. Sub-help sets are recorded as sections and
 * not loaded.
 *
 * The files the wizard writes are not well-formed XML (a declaration without a version, unquoted
 * attribute values, property declarations after the closing tag, text written unescaped, the
 * platform encoding), so they are read with a small lenient tag reader: declarations, processing
 * instructions and comments are skipped, attribute values may be quoted or not, element and
 * attribute names match in any case, the content of the elements read as text runs up to their
 * end tag, a "&lt;" that starts no tag is text, only well-formed entities are decoded, and unknown
 * elements are skipped.
 */
public class HelpSet {

  /**
   * Throws IOException when the URL cannot be read or has no top-level helpset element. Colour or
   * toolbar text that does not parse throws NumberFormatException from here.
   */
  public HelpSet(URL url) throws IOException {
    Element root = null;
    Element document = _parse(_read(url));
    // Only top-level elements are searched and the first helpset wins. Property declarations
    // written after the closing tag are not part of it.
    for (int i = 0; i < document.children.size() && root == null; i++) {
      Element element = (Element) document.children.elementAt(i);
      if (element.name.equals("helpset")) {
        root = element;
      }
    }
    if (root == null) {
      throw new IOException("no <helpset> element in " + url);
    }
    // Section locations are relative to the folder of the file's path. getParent gives null when
    // that path has no directory part.
    _baseDir = new File(url.getPath()).getParent();

    for (int i = 0; i < root.children.size(); i++) {
      Element element = (Element) root.children.elementAt(i);
      // A later title or homeid element replaces an earlier one.
      if (element.name.equals("title")) {
        _bookTitle = element.getText();
      } else if (element.name.equals("wintype")) {
        _windowTypes.addElement(_readWindowType(element));
      } else if (element.name.equals("maps")) {
        for (int j = 0; j < element.children.size(); j++) {
          Element entry = (Element) element.children.elementAt(j);
          if (entry.name.equals("homeid")) {
            _homeID = entry.getText();
          } else if (entry.name.equals("mapref")) {
            _addReference(entry, "maps");
          }
        }
      } else if (element.name.equals("links")) {
        for (int j = 0; j < element.children.size(); j++) {
          Element entry = (Element) element.children.elementAt(j);
          if (entry.name.equals("linkref")) {
            _addReference(entry, "links");
          }
        }
      } else if (element.name.equals("view")) {
        _readView(element);
      } else if (element.name.equals("subhelpset")) {
        // Subhelpset is a direct child of helpset, unlike mapref and linkref, which sit inside
        // maps and links.
        _addReference(element, "subhelpset");
      }
    }
  }

  public String getBookTitle() {
    return _bookTitle;
  }

  public String getHomeID() {
    return _homeID;
  }

  /**
   * This is a fresh array in file order, so changing it leaves the help set as it is.
   */
  public HelpSetSection[] getHelpSetSections() {
    HelpSetSection[] sections = new HelpSetSection[_sections.size()];
    _sections.copyInto(sections);
    return sections;
  }

  public WindowType[] getWindowTypes() {
    WindowType[] types = new WindowType[_windowTypes.size()];
    _windowTypes.copyInto(types);
    return types;
  }

  private WindowType _readWindowType(Element element) {
    WindowType type = new WindowType(this);
    // Only "true", in any case, sets the flag; a missing attribute gives false.
    type.setDefault("true".equalsIgnoreCase((String) element.attributes.get("default")));
    for (int i = 0; i < element.children.size(); i++) {
      Element child = (Element) element.children.elementAt(i);
      String text = child.getText();
      // The parser lower-cases names, so these case labels must stay lower-case. Unknown children
      // are ignored, and a repeated child replaces the earlier value.
      switch (child.name) {
        case "name": type.setName(text); break;
        case "title": type.setTitle(text); break;
        case "height": type.setHeight(text); break;
        case "width": type.setWidth(text); break;
        case "x": type.setX(text); break;
        case "y": type.setY(text); break;
        // Color.decode takes "#0000FF", "0x0000FF" or decimal text. Anything else throws
        // NumberFormatException out of the constructor.
        case "textfg": type.setTextFG(Color.decode(text)); break;
        case "linkfg": type.setLinkFG(Color.decode(text)); break;
        case "bg": type.setPageBG(Color.decode(text)); break;
        // The text is hex without a prefix: "4404" gives 0x4404, which is CUSTOM, NAVIGATOR and
        // BACK. Unsigned parsing lets "ffffffff" through without overflow.
        case "toolbar": type.setToolbar(new WindowToolbar(Integer.parseUnsignedInt(text, 16))); break;
        default: break;
      }
    }
    return type;
  }

  private void _readView(Element element) {
    // Every view element gives one section, even one with no children.
    HelpSetSection section = new HelpSetSection(this, _baseDir);
    section.setIdentifier("view");
    for (int i = 0; i < element.children.size(); i++) {
      Element child = (Element) element.children.elementAt(i);
      switch (child.name) {
        case "name":
          section.setViewName(child.getText());
          break;
        case "label":
          section.setViewLabel(child.getText());
          // This is null when the element has no image attribute.
          section.setLabelImageString((String) child.attributes.get("image"));
          break;
        case "title":
          section.setViewTitle(child.getText());
          section.setTitleImageString((String) child.attributes.get("image"));
          break;
        case "type":
          section.setTypeClass(child.getText());
          break;
        case "data":
          section.setDataLocationString(child.getText());
          section.setClassAttribute((String) child.attributes.get("class"));
          section.setEngineClass((String) child.attributes.get("engine"));
          break;
        default:
          break;
      }
    }
    _sections.addElement(section);
  }

  /**
   * The identifier must be one of the literals, because the writers compare it by reference.
   */
  private void _addReference(Element element, String identifier) {
    // Location and class stay null when the attribute is missing.
    HelpSetSection section = new HelpSetSection(this, _baseDir);
    section.setIdentifier(identifier);
    section.setDataLocationString((String) element.attributes.get("location"));
    section.setClassAttribute((String) element.attributes.get("class"));
    _sections.addElement(section);
  }

  /**
   * Reads the whole file in the platform encoding, the one the wizard writes it in.
   */
  private static String _read(URL url) throws IOException {
    StringBuilder text = new StringBuilder();
    // Without a charset the platform default is used. A file written on a machine with another
    // default reads its non-ASCII text wrongly.
    Reader reader = new InputStreamReader(url.openStream());
    try {
      char[] buffer = new char[4096];
      int count;
      while ((count = reader.read(buffer)) != -1) {
        text.append(buffer, 0, count);
      }
    } finally {
      // Closed in finally so the stream is released even when a read throws.
      reader.close();
    }
    return text.toString();
  }

  /**
   * Builds the element tree of the text under a nameless document element. An end tag closes the
   * nearest open element of its name and everything opened inside it; an end tag with no open
   * element of its name is skipped.
   */
  private static Element _parse(String text) {
    // The document's empty name never equals a tag name, since tag names start with a letter. The
    // end-tag search stops at it by identity.
    Element document = new Element("", null);
    Element current = document;
    int length = text.length();
    int pos = 0;
    while (pos < length) {
      int open = text.indexOf('<', pos);
      if (open == -1) {
        open = length;
      }
      current.text.append(text, pos, open);
      if (open == length) {
        break;
      }

      if (text.startsWith("<!--", open)) {
        // A comment with no "-->" swallows the rest of the text.
        int end = text.indexOf("-->", open + 4);
        pos = (end == -1) ? length : end + 3;
        continue;
      }
      // A '<' at the very end has no next char; a space there makes it fall through the name check
      // and be kept as text.
      char next = (open + 1 < length) ? text.charAt(open + 1) : ' ';
      // Declarations and processing instructions end at the first '>', even one inside a quoted
      // value.
      if (next == '!' || next == '?') {
        int end = text.indexOf('>', open);
        pos = (end == -1) ? length : end + 1;
        continue;
      }

      boolean closing = next == '/';
      int nameStart = closing ? open + 2 : open + 1;
      int nameEnd = nameStart;
      // A name must start with a letter, so "a < 3" or "<=" stays text.
      if (nameEnd < length && Character.isLetter(text.charAt(nameEnd))) {
        while (nameEnd < length && _isNameChar(text.charAt(nameEnd))) {
          nameEnd++;
        }
      }
      if (nameEnd == nameStart) {
        // no tag here: the '<' is text
        current.text.append('<');
        pos = open + 1;
        continue;
      }
      // Lower-casing with Locale.ROOT makes "TITLE" match "title" under any default locale.
      String name = text.substring(nameStart, nameEnd).toLowerCase(Locale.ROOT);

      if (closing) {
        // An end tag that matches no open element is consumed and dropped.
        int end = text.indexOf('>', nameEnd);
        pos = (end == -1) ? length : end + 1;
        // For example, "<maps><mapref></maps>" closes both mapref and maps.
        for (Element element = current; element != document; element = element.parent) {
          if (element.name.equals(name)) {
            current = element.parent;
            break;
          }
        }
        continue;
      }

      Element element = new Element(name, current);
      current.children.addElement(element);
      boolean empty = false;
      int p = nameEnd;
      // Whitespace, '/', '=' and any other character that cannot start a name are skipped one at a
      // time.
      while (p < length) {
        char c = text.charAt(p);
        if (c == '>') {
          p++;
          break;
        }
        if (text.startsWith("/>", p)) {
          empty = true;
          p += 2;
          break;
        }
        if (Character.isWhitespace(c) || c == '/' || c == '=') {
          p++;
          continue;
        }
        int attributeStart = p;
        while (p < length && _isNameChar(text.charAt(p))) {
          p++;
        }
        if (p == attributeStart) {
          p++;
          continue;
        }
        // An attribute without '=' gets the empty value, and a repeated attribute replaces the
        // earlier one.
        String attribute = text.substring(attributeStart, p).toLowerCase(Locale.ROOT);
        String value = "";
        int q = p;
        while (q < length && Character.isWhitespace(text.charAt(q))) {
          q++;
        }
        if (q < length && text.charAt(q) == '=') {
          q++;
          while (q < length && Character.isWhitespace(text.charAt(q))) {
            q++;
          }
          if (q < length && (text.charAt(q) == '"' || text.charAt(q) == '\'')) {
            // A value with no closing quote takes the rest of the text.
            int end = text.indexOf(text.charAt(q), q + 1);
            if (end == -1) {
              end = length;
            }
            value = text.substring(q + 1, end);
            q = end + 1;
          } else {
            int valueStart = q;
            // An unquoted value ends at whitespace, '>' or "/>", so "location=a/b.xml/>" gives
            // "a/b.xml".
            while (q < length && !Character.isWhitespace(text.charAt(q))
                && text.charAt(q) != '>' && !text.startsWith("/>", q)) {
              q++;
            }
            value = text.substring(valueStart, q);
          }
          p = q;
        }
        // Values are decoded once, here, whether quoted or not.
        element.attributes.put(attribute, _decode(value));
      }
      pos = p;
      // Elements named in TEXT_ELEMENTS never get children: markup inside them such as "<b>" stays
      // in their text. A self-closed one keeps empty text. Other open elements become the parent
      // of what follows.
      if (!empty && TEXT_ELEMENTS.contains(name)) {
        // the wizard writes text unescaped, so the text runs up to this element's end tag
        int end = pos;
        while (end < length && !(text.startsWith("</", end)
            && text.regionMatches(true, end + 2, name, 0, name.length()))) {
          end++;
        }
        element.text.append(text, pos, end);
        // pos moves past the end tag's '>'. current is left unchanged because the text element was
        // never opened as a parent.
        int close = text.indexOf('>', end);
        pos = (close == -1) ? length : close + 1;
      } else if (!empty) {
        current = element;
      }
    }
    return document;
  }

  /** The elements whose content is read as text. */
  private static final List TEXT_ELEMENTS = Arrays.asList(new String[] {"title", "name", "label",
      "type", "data", "homeid", "height", "width", "x", "y", "textfg", "linkfg", "bg", "toolbar"});

  private static boolean _isNameChar(char c) {
    return Character.isLetterOrDigit(c) || c == '-' || c == '_' || c == '.' || c == ':';
  }

  /**
   * At most 7 decimal or 6 hex digits, so the number always fits an int. Longer references do not
   * match and stay as written.
   */
  private static final Pattern ENTITY =
      Pattern.compile("&(amp|lt|gt|quot|apos|#[0-9]{1,7}|#[xX][0-9a-fA-F]{1,6});");

  /**
   * Decodes the five XML entities and character references; any other '&' is kept as it is.
   */
  private static String _decode(String text) {
    // Text with no '&' is returned without running the matcher.
    if (text.indexOf('&') == -1) {
      return text;
    }
    Matcher matcher = ENTITY.matcher(text);
    StringBuffer decoded = new StringBuffer();
    while (matcher.find()) {
      String name = matcher.group(1);
      String replacement = matcher.group();
      if (name.equals("amp")) {
        replacement = "&";
      } else if (name.equals("lt")) {
        replacement = "<";
      } else if (name.equals("gt")) {
        replacement = ">";
      } else if (name.equals("quot")) {
        replacement = "\"";
      } else if (name.equals("apos")) {
        replacement = "'";
      } else {
        boolean hex = name.charAt(1) == 'x' || name.charAt(1) == 'X';
        int codePoint = Integer.parseInt(name.substring(hex ? 2 : 1), hex ? 16 : 10);
        // A reference beyond the Unicode range, such as "&#9999999;", is kept as written.
        if (Character.isValidCodePoint(codePoint)) {
          replacement = new String(Character.toChars(codePoint));
        }
      }
      // quoteReplacement keeps a decoded "$" or "\" from being read as a group reference.
      matcher.appendReplacement(decoded, Matcher.quoteReplacement(replacement));
    }
    matcher.appendTail(decoded);
    return decoded.toString();
  }

  /**
   * One element of the file: its lower-case name, attributes, the text directly inside it and its
   * child elements.
   */
  private static class Element {
    Element(String name, Element parent) {
      this.name = name;
      this.parent = parent;
    }

    /**
     * The text is trimmed before it is decoded, so an encoded edge space like "&#32;" survives.
     */
    String getText() {
      return _decode(text.toString().trim());
    }

    final String name;
    final Element parent;
    final Hashtable attributes = new Hashtable();
    final StringBuilder text = new StringBuilder();
    final Vector children = new Vector();
  }

  private String _bookTitle;
  private String _homeID;
  private String _baseDir;
  /**
   * Maps, links, views and sub-help sets share this one list, kept in file order.
   */
  private Vector _sections = new Vector();
  private Vector _windowTypes = new Vector();
}
