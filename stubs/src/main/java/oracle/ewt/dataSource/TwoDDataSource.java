// Stand-in for the type of this name, holding only what this project calls.
package oracle.ewt.dataSource;

/**
 * A table of values addressed by (column, row).
 */
public interface TwoDDataSource
{
  Object getData(int column, int row);

  int getColumnCount();

  int getRowCount();

  void setData(int column, int row, Object value);
}
