// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.dataSource;

/**
 * A fixed-size table of values kept in an array.
 */
public class ArrayTwoDDataSource implements TwoDDataSource
{
  public ArrayTwoDDataSource(int columns, int rows)
  {
    _data = new Object[columns][rows];
    _rows = rows;
  }

  public Object getData(int column, int row)
  {
    return _data[column][row];
  }

  public int getColumnCount()
  {
    return _data.length;
  }

  public int getRowCount()
  {
    return _rows;
  }

  public void setData(int column, int row, Object value)
  {
    _data[column][row] = value;
  }

  private final Object[][] _data;
  // Kept apart because a table with no columns has no row array to measure.
  private final int        _rows;
}
