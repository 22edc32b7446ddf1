package oracle.help.library.helpset;

/**
 * One entry of a help set: a map or link reference ("maps", "links"), a navigator view ("view")
 * or a sub-help set ("subhelpset"). The identifier is compared by reference by the writers, so it
 * is always one of those literals. Sections are told apart by identity, so several empty views can
 * be kept side by side.
 */
public class HelpSetSection {

  /**
   * @param owner the help set the section was read from, or null for a new one
   * @param baseDir the directory the section's locations are relative to
   */
  public HelpSetSection(HelpSet owner, String baseDir) {
    // owner is null for a new section. baseDir may be null when the help set's path has no
    // directory part.
    _helpSet = owner;
    _baseDir = baseDir;
  }

  public HelpSet getHelpSet() {
    return _helpSet;
  }

  public String getIdentifier() {
    return _identifier;
  }

  /**
   * Pass the literal itself, not text read or built at run time. That text could be equal but a
   * different object, whereas the same literal written in another class is the same object.
   */
  public void setIdentifier(String identifier) {
    _identifier = identifier;
  }

  public String getDataLocationString() {
    return _dataLocation;
  }

  /**
   * The location is kept as written in the file, relative to the base directory, and is null when
   * the element has no location.
   */
  public void setDataLocationString(String dataLocation) {
    _dataLocation = dataLocation;
  }

  public String getClassAttribute() {
    return _classAttribute;
  }

  public void setClassAttribute(String classAttribute) {
    _classAttribute = classAttribute;
  }

  public String getViewName() {
    return _viewName;
  }

  public void setViewName(String viewName) {
    _viewName = viewName;
  }

  public String getViewLabel() {
    return _viewLabel;
  }

  public void setViewLabel(String viewLabel) {
    _viewLabel = viewLabel;
  }

  public String getLabelImageString() {
    return _labelImage;
  }

  public void setLabelImageString(String labelImage) {
    // This is null when the label element has no image attribute.
    _labelImage = labelImage;
  }

  public String getViewTitle() {
    return _viewTitle;
  }

  public void setViewTitle(String viewTitle) {
    _viewTitle = viewTitle;
  }

  public String getTitleImageString() {
    return _titleImage;
  }

  public void setTitleImageString(String titleImage) {
    _titleImage = titleImage;
  }

  public String getTypeClass() {
    return _typeClass;
  }

  public void setTypeClass(String typeClass) {
    _typeClass = typeClass;
  }

  public String getEngineClass() {
    return _engineClass;
  }

  public void setEngineClass(String engineClass) {
    // The reader sets this only from the engine attribute of a view's data element, so it stays
    // null for map, link and sub-help-set sections.
    _engineClass = engineClass;
  }

  /**
   * The descriptive names are the names a user picked the type and engine by; they are not part
   * of the help-set file.
   */
  public String getDescriptiveTypeName() {
    return _descriptiveTypeName;
  }

  public void setDescriptiveTypeName(String descriptiveTypeName) {
    _descriptiveTypeName = descriptiveTypeName;
  }

  public String getDescriptiveEngineName() {
    return _descriptiveEngineName;
  }

  public void setDescriptiveEngineName(String descriptiveEngineName) {
    _descriptiveEngineName = descriptiveEngineName;
  }

  private HelpSet _helpSet;
  private String _baseDir;
  private String _identifier;
  private String _dataLocation;
  private String _classAttribute;
  private String _viewName;
  private String _viewLabel;
  private String _labelImage;
  private String _viewTitle;
  private String _titleImage;
  private String _typeClass;
  private String _engineClass;
  private String _descriptiveTypeName;
  private String _descriptiveEngineName;
}
