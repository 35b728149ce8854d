/*
 * Maps one row of table CENBDT_MODULO, keyed by COD_MODULO, to an object that keeps a value, a
 * null flag and a modified flag for each of its six columns. Setters mark a column modified, and
 * insert and update build their SQL from only the modified columns, while insertAll always writes
 * every column. OPTIMIST_LOCK works as a row version: inserts write 1, update and delete match on
 * the version held in memory, and update stores the advanced version back. read, search and
 * loadResultSet fill objects from query results, and the static helpers count, sum, max or min
 * rows selected by a WHERE fragment given as text.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class CenbdtModulo
{
  private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_MODULO(COD_MODULO,FEC_HOR_ACT,COD_USUARIO_ACT,DES_MODULO,IMPLANTADO_FLAG,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?)";
  private static final String SQL_DELETE = "DELETE FROM CENBDT_MODULO WHERE COD_MODULO=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ = "SELECT * FROM CENBDT_MODULO WHERE COD_MODULO=?";

  /**
   * Each column follows one pattern: the value, a null flag that starts true, and a modified flag
   * that starts false; insert and update test the modified flag to choose columns, and the null
   * flag to choose between setNull and the real value.
   */
  private String codModulo;
  private boolean codModuloNull = true;
  private boolean codModuloModified = false;

  private Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;

  private String codUsuarioAct;
  private boolean codUsuarioActNull = true;
  private boolean codUsuarioActModified = false;

  /**
   * Kept as a primitive, so a NULL column is shown only by optimistLockNull, with the value 0
   * (setNullOptimistLock stores 0, and JDBC getLong yields 0 for SQL NULL).
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;

  private String desModulo;
  private boolean desModuloNull = true;
  private boolean desModuloModified = false;

  private String implantadoFlag;
  private boolean implantadoFlagNull = true;
  private boolean implantadoFlagModified = false;

  /**
   * Returns "" both for a Java null and for the literal text "null", so callers never receive
   * null; isNullCodModulo is the way to tell a real null apart.
   */
  public String getCodModulo()
  {
    if (codModulo == null)
      return "";
    if (codModulo.equals("null"))
      return "";
    return codModulo;
  }

  public void setCodModulo(String _codModulo)
  {
    this.codModulo = _codModulo;
    codModuloModified = true;
    // The null flag follows the argument, so passing null has the same effect as setNullCodModulo.
    codModuloNull = codModulo == null;
  }

  public void setNullCodModulo()
  {
    codModulo = null;
    codModuloModified = true;
    codModuloNull = true;
  }

  public boolean isNullCodModulo()
  {
    return codModuloNull;
  }

  public Date getFecHorAct()
  {
    return fecHorAct;
  }

  public void setFecHorAct(Date _fecHorAct)
  {
    // The date is passed through SQLLanguageHelper.simpleDateWithoutTime before it is stored, and
    // the null flag is taken from that result; setFecHorActExtended stores the argument unchanged
    // instead.
    this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
    fecHorActModified = true;
    fecHorActNull = fecHorAct == null;
  }

  public void setFecHorActExtended(Date _fecHorAct)
  {
    // Stored as given, so whatever milliseconds the Date holds reach the database through the
    // Timestamp built in insert and update.
    this.fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = fecHorAct == null;
  }

  public void setNullFecHorAct()
  {
    fecHorAct = null;
    fecHorActModified = true;
    fecHorActNull = true;
  }

  public boolean isNullFecHorAct()
  {
    return fecHorActNull;
  }

  public String getCodUsuarioAct()
  {
    if (codUsuarioAct == null)
      return "";
    if (codUsuarioAct.equals("null"))
      return "";
    return codUsuarioAct;
  }

  public void setCodUsuarioAct(String _codUsuarioAct)
  {
    this.codUsuarioAct = _codUsuarioAct;
    codUsuarioActModified = true;
    codUsuarioActNull = codUsuarioAct == null;
  }

  public void setNullCodUsuarioAct()
  {
    codUsuarioAct = null;
    codUsuarioActModified = true;
    codUsuarioActNull = true;
  }

  public boolean isNullCodUsuarioAct()
  {
    return codUsuarioActNull;
  }

  public long getOptimistLock()
  {
    return optimistLock;
  }

  public void setOptimistLock(long _optimistLock)
  {
    this.optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  public void setNullOptimistLock()
  {
    this.optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  /**
   * Sums OPTIMIST_LOCK over the rows that _where selects, with _where placed into the SQL text as
   * is; no matching rows gives 0, as explained at sumByCriteria.
   */
  public static double sumOptimistLock(Connection _connection, String _where)
    throws SQLException
  {
    return (double)sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock()
  {
    return optimistLockNull;
  }

  public String getDesModulo()
  {
    if (desModulo == null)
      return "";
    if (desModulo.equals("null"))
      return "";
    return desModulo;
  }

  public void setDesModulo(String _desModulo)
  {
    this.desModulo = _desModulo;
    desModuloModified = true;
    desModuloNull = desModulo == null;
  }

  public void setNullDesModulo()
  {
    desModulo = null;
    desModuloModified = true;
    desModuloNull = true;
  }

  public boolean isNullDesModulo()
  {
    return desModuloNull;
  }

  public String getImplantadoFlag()
  {
    if (implantadoFlag == null)
      return "";
    if (implantadoFlag.equals("null"))
      return "";
    return implantadoFlag;
  }

  public void setImplantadoFlag(String _implantadoFlag)
  {
    this.implantadoFlag = _implantadoFlag;
    implantadoFlagModified = true;
    implantadoFlagNull = implantadoFlag == null;
  }

  public void setNullImplantadoFlag()
  {
    implantadoFlag = null;
    implantadoFlagModified = true;
    implantadoFlagNull = true;
  }

  public boolean isNullImplantadoFlag()
  {
    return implantadoFlagNull;
  }

  /**
   * Fills the new object through the public setters, so every column of the copy is marked
   * modified whatever the source's flags were, and an insert or update of the copy sends all
   * columns. Strings come through the getters, so a stored text "null" is copied as ""; fecHorAct
   * goes through setFecHorAct and so through simpleDateWithoutTime.
   */
  public CenbdtModulo copy()
  {
    CenbdtModulo newObj = new CenbdtModulo();
    if (codModuloNull)
      newObj.setNullCodModulo();
    else
      newObj.setCodModulo(getCodModulo());
    if (fecHorActNull)
      newObj.setNullFecHorAct();
    else
      newObj.setFecHorAct(getFecHorAct());
    if (codUsuarioActNull)
      newObj.setNullCodUsuarioAct();
    else
      newObj.setCodUsuarioAct(getCodUsuarioAct());
    if (optimistLockNull)
      newObj.setNullOptimistLock();
    else
      newObj.setOptimistLock(getOptimistLock());
    if (desModuloNull)
      newObj.setNullDesModulo();
    else
      newObj.setDesModulo(getDesModulo());
    if (implantadoFlagNull)
      newObj.setNullImplantadoFlag();
    else
      newObj.setImplantadoFlag(getImplantadoFlag());

    return newObj;
  }

  /**
   * Lists only modified columns, then always adds OPTIMIST_LOCK last. Example: with only codModulo
   * and desModulo set, the SQL is INSERT INTO CENBDT_MODULO(
   * "COD_MODULO","DES_MODULO","OPTIMIST_LOCK") VALUES ( ?,?,?). Column names are double-quoted
   * here but not in update.
   */
  public boolean insert(Connection _connection)
    throws SQLException
  {
    StringBuffer strColumns = new StringBuffer(92);
    StringBuffer strValues  = new StringBuffer(18);
    // Starts as a space and becomes a comma after the first column, so both lists get separators
    // without a leading comma.
    char          cFirstTime = ' ';

    if (codModuloModified)
    {
      strColumns.append(cFirstTime).append('\"').append("COD_MODULO").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (fecHorActModified)
    {
      strColumns.append(cFirstTime).append('\"').append("FEC_HOR_ACT").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (codUsuarioActModified)
    {
      strColumns.append(cFirstTime).append('\"').append("COD_USUARIO_ACT").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (desModuloModified)
    {
      strColumns.append(cFirstTime).append('\"').append("DES_MODULO").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (implantadoFlagModified)
    {
      strColumns.append(cFirstTime).append('\"').append("IMPLANTADO_FLAG").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    strColumns.append(cFirstTime).append('\"').append("OPTIMIST_LOCK").append('\"');
    strValues.append(cFirstTime).append('?');
    cFirstTime = ',';

    StringBuffer strSentence = new StringBuffer(37 + strColumns.length() + strValues.length());

    strSentence.append("INSERT INTO ").append("CENBDT_MODULO(");
    strSentence.append(strColumns).append(") VALUES (").append(strValues).append(")");

    PreparedStatement ps = null;
    int iIndex = 1;

    try
    {
      ps = _connection.prepareStatement(strSentence.toString());

      // This binding pass must test the same flags in the same order as the building pass above,
      // so that iIndex lines up with the placeholders; a new column has to be added to both.
      if (codModuloModified)
      {
        if (codModuloNull)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, codModulo);

        iIndex++;
      }
      if (fecHorActModified)
      {
        if (fecHorActNull)
          ps.setNull(iIndex, java.sql.Types.DATE);
        else
          ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));

        iIndex++;
      }
      if (codUsuarioActModified)
      {
        if (codUsuarioActNull)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, codUsuarioAct);

        iIndex++;
      }
      if (desModuloModified)
      {
        if (desModuloNull)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, desModulo);

        iIndex++;
      }
      if (implantadoFlagModified)
      {
        if (implantadoFlagNull)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, implantadoFlag);

        iIndex++;
      }
      // A new row always starts at version 1; the object's lock is set to 1 before executeUpdate
      // runs, so it already holds 1 if the statement then throws.
      ps.setLong(iIndex, (long)1);
      setOptimistLock(1);
      iIndex++;

      ps.executeUpdate();
    }
    finally {
      if (ps != null)
      {
        ps.close();
      }
    }

    return true;
  }

  /**
   * Writes every column through the fixed SQL_INSERT_ALL, ignoring the modified flags; columns
   * never set go in as NULL because their null flags start true. Bind order follows that SQL
   * (COD_MODULO, FEC_HOR_ACT, COD_USUARIO_ACT, DES_MODULO, IMPLANTADO_FLAG, OPTIMIST_LOCK), not
   * the field order.
   */
  public boolean insertAll(Connection _connection)
    throws SQLException
  {
    PreparedStatement ps = null;
    int iIndex = 1;

    try
    {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);

      if (codModuloNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, codModulo);

      iIndex++;
      if (fecHorActNull)
        ps.setNull(iIndex, java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));

      iIndex++;
      if (codUsuarioActNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, codUsuarioAct);

      iIndex++;
      if (desModuloNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, desModulo);

      iIndex++;
      if (implantadoFlagNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, implantadoFlag);

      iIndex++;
      ps.setLong(iIndex, (long)1);
      setOptimistLock(1);
      iIndex++;

      ps.executeUpdate();
    }
    finally {
      if (ps != null)
      {
        ps.close();
      }
    }

    return true;
  }

  /**
   * Sets only the modified columns plus OPTIMIST_LOCK and matches the row by codModulo and the
   * version held in memory. If nothing is modified, no statement runs and true is still returned;
   * zero updated rows means the key is gone or the version no longer matches, and raises
   * GcgcCorruptedRegisterException.
   */
  public boolean update(Connection _connection)
    throws SQLException, GcgcCorruptedRegisterException
  {
    StringBuffer strSet    = new StringBuffer(104);
    char          cFirstTime = ' ';
    boolean       hasColumnToUpdate = false;
    long          lNextOptimistLock = 1;

    if (codModuloModified)
    {
      // When COD_MODULO itself is modified, the WHERE clause later binds the same new codModulo
      // field, so the statement looks for a row already carrying the new key.
      strSet.append(cFirstTime).append("COD_MODULO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fecHorActModified)
    {
      strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codUsuarioActModified)
    {
      strSet.append(cFirstTime).append("COD_USUARIO_ACT").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (desModuloModified)
    {
      strSet.append(cFirstTime).append("DES_MODULO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (implantadoFlagModified)
    {
      strSet.append(cFirstTime).append("IMPLANTADO_FLAG").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // OPTIMIST_LOCK is always in the SET list, but it alone does not make hasColumnToUpdate true.
    strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

    if (hasColumnToUpdate)
    {
      StringBuffer strSentence = new StringBuffer(64 + strSet.length());

      strSentence.append("UPDATE ").append("CENBDT_MODULO SET ");
      strSentence.append(strSet).append(" WHERE COD_MODULO=? AND OPTIMIST_LOCK=?");

      PreparedStatement ps = null;
      int iIndex = 1;

      try
      {
        ps = _connection.prepareStatement(strSentence.toString());

        if (codModuloModified)
        {
          if (codModuloNull)
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            ps.setString(iIndex, codModulo);

          iIndex++;
        }
        if (fecHorActModified)
        {
          if (fecHorActNull)
            ps.setNull(iIndex, java.sql.Types.DATE);
          else
            ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));

          iIndex++;
        }
        if (codUsuarioActModified)
        {
          if (codUsuarioActNull)
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            ps.setString(iIndex, codUsuarioAct);

          iIndex++;
        }
        if (desModuloModified)
        {
          if (desModuloNull)
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            ps.setString(iIndex, desModulo);

          iIndex++;
        }
        if (implantadoFlagModified)
        {
          if (implantadoFlagNull)
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            ps.setString(iIndex, implantadoFlag);

          iIndex++;
        }
        // The version cycles from 1 to 99: a lock of 5 becomes 6, 99 becomes 1, and 0 (the value
        // after a NULL column) becomes 1.
        if (optimistLock < 99)
        {
          lNextOptimistLock = optimistLock + 1;
        }
        else
        {
          lNextOptimistLock = 1;
        }

        ps.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        ps.setString(iIndex, codModulo);
        iIndex++;
        // The old version is bound in the WHERE clause, so if another update has already advanced
        // the row, this one matches zero rows.
        ps.setLong(iIndex, optimistLock);

        if (ps.executeUpdate() == 0)
          throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_MODULO");
      }
      finally {
        if (ps != null)
        {
          ps.close();
        }
      }

      // The new version is stored only after the row was updated; the modified flags are not
      // cleared, so a later update sends the same columns again.
      setOptimistLock(lNextOptimistLock);
    }

    return true;
  }

  /**
   * Removes the row only when both the key and the in-memory version match; a stale version or a
   * missing row leads to GcgcCorruptedRegisterException.
   */
  public boolean delete(Connection _connection)
    throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex = 1;

    try
    {
      ps = _connection.prepareStatement(SQL_DELETE);

      ps.setString(iIndex, codModulo);
      iIndex++;
      ps.setLong(iIndex, optimistLock);

      if (ps.executeUpdate() == 0)
        throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_MODULO");
    }
    finally {
      if (ps != null)
      {
        ps.close();
      }
    }

    return true;
  }

  /**
   * Returns null when no row has the given key; otherwise the loaded object has every modified
   * flag false, so a following update sends only columns set after the read.
   */
  public static CenbdtModulo read(Connection _connection, String _codModulo)
    throws SQLException
  {
    CenbdtModulo refCenbdtModulo = new CenbdtModulo();
    PreparedStatement ps = null;
    int iIndex = 1;

    ps = _connection.prepareStatement(SQL_READ);

    ps.setString(iIndex, _codModulo);
    iIndex++;

    ResultSet rs = ps.executeQuery();
    if (rs.next())
    {
      refCenbdtModulo.loadResultSet(rs);
    }
    else
    {
      refCenbdtModulo = null;
    }

    ps.close();

    return refCenbdtModulo;
  }

  /**
   * Every wasNull call must directly follow the getter for its column, since it reports on the
   * last value read. FEC_HOR_ACT is read once when NULL and twice otherwise, and wasNull reflects
   * that last read; the Timestamp becomes a java.sql.Date with the same milliseconds. Modified
   * flags are left untouched.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException
  {
    codModulo = _rs.getString("COD_MODULO");
    codModuloNull = _rs.wasNull();
    if (_rs.getTimestamp("FEC_HOR_ACT") != null)
      fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
    else
      fecHorAct = null;
    fecHorActNull = _rs.wasNull();
    codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
    codUsuarioActNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    desModulo = _rs.getString("DES_MODULO");
    desModuloNull = _rs.wasNull();
    implantadoFlag = _rs.getString("IMPLANTADO_FLAG");
    implantadoFlagNull = _rs.wasNull();
  }

  /**
   * _where and _sort are appended to the SQL as text, so they must be valid SQL fragments; null or
   * blank values leave the clause out. Returns a Vector of loaded objects, empty when no rows
   * match.
   */
  public static Vector search(Connection _connection, String _where, String _sort)
    throws SQLException
  {
    String query = "SELECT * FROM CENBDT_MODULO ";
    if((_where != null) && (_where.trim().length() > 0))
      query += "WHERE " + _where + " ";

    if((_sort != null) && (_sort.trim().length() > 0))
      query += " ORDER BY " + _sort + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenbdtModuloes = new Vector();

    while(ls_rs.next())
    {
      CenbdtModulo myCenbdtModulo = new CenbdtModulo();
      myCenbdtModulo.loadResultSet(ls_rs);
      myCenbdtModuloes.addElement(myCenbdtModulo);
    }

    ls_rs.close();
    myStatement.close();

    return myCenbdtModuloes;
  }

  /**
   * COUNT always yields exactly one row, so the result of next() is not checked.
   */
  public static long countByCriteria(Connection _connection, String _where)
    throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_MODULO ";
    if((_where != null) && (_where.trim().length() > 0))
      query += "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();

    return ll_recordCount;
  }

  /**
   * SUM over no rows gives SQL NULL, which getDouble reports as 0, so an empty match and a true
   * total of zero look the same.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException
  {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_MODULO ";
    if((_where != null) && (_where.trim().length() > 0))
      query += "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();

    return ld_sumatory;
  }

  /**
   * _function and _columnName are spliced into the SQL as text. A BigDecimal result becomes a
   * Double and a Timestamp becomes a java.sql.Date; other types are returned as JDBC gives them,
   * and null comes back when there is no row or the value is NULL.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
    throws SQLException
  {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_MODULO ";
    if((_where != null) && (_where.trim().length() > 0))
      query += "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next())
    {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof java.math.BigDecimal)
      {
        obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
      }
      else if (obj_result instanceof java.sql.Timestamp)
      {
        obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();

    return obj_result;
  }

  /**
   * Takes MAX of the given column through functionByCriteria, with the same type conversions and
   * null result.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  public static Object minByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  public void newId(Connection _connection)
    throws SQLException
  {}

  /**
   * Borrows a connection from the Pool singleton for newId(Connection) and returns it in the
   * finally block, so the connection goes back to the pool even when newId throws.
   */
  public void newId()
    throws SQLException
  {
    Pool refPool = null;
    Connection conn = null;

    refPool = Pool.getInstance();
    try
    {
      conn = refPool.getConnection();
      newId(conn);
    }
    finally {
      if (conn != null)
      {
        refPool.freeConnection(conn);
      }
    }
  }
}
