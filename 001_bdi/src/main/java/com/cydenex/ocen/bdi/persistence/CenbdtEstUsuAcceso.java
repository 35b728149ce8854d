/*
 * Maps rows of table CENBDT_EST_USU_ACCESO to objects, one field per column, and runs the SQL that
 * reads, inserts, updates, deletes, counts and aggregates them over a JDBC Connection the caller
 * supplies. Each column keeps its value together with a null flag and a modified flag. Setters
 * raise the modified flag, insert and update write only flagged columns, and loading or a
 * successful write clears the flags again. Update and delete match the row on ID_ACCESO and
 * OPTIMIST_LOCK, so the object must hold the current lock value, which it gets from read, search,
 * the iterator or an insert. newId takes the next key from a database sequence before an insert.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenbdtEstUsuAcceso
{

  /**
   * Column order here sets the bind order used by insertAll, so the two must change together.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_EST_USU_ACCESO(ID_ACCESO,USER_ID,COD_PANEL,NUM_ACCESO,FECHA,FEC_HOR_ACT,COD_USUARIO_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";

  /**
   * Matching OPTIMIST_LOCK as well as the key makes the delete affect no row when another write
   * has changed the row since this object got its lock value.
   */
  private static final String SQL_DELETE = "DELETE FROM CENBDT_EST_USU_ACCESO WHERE ID_ACCESO=? AND OPTIMIST_LOCK=?";

  private static final String SQL_READ = "SELECT * FROM CENBDT_EST_USU_ACCESO WHERE ID_ACCESO=?";

  /**
   * Each column is kept as three fields: the value, a flag telling whether it is SQL NULL, and a
   * flag telling whether it has been set since the last load or write.
   */
  private long idAcceso;

  /**
   * Starts true, so a freshly built object stands for a row whose columns are all NULL.
   */
  private boolean idAccesoNull = true;

  /**
   * Starts false, and insert and update skip any column whose modified flag is false.
   */
  private boolean idAccesoModified = false;

  private long userId;

  private boolean userIdNull = true;

  private boolean userIdModified = false;

  private String codPanel;

  private boolean codPanelNull = true;

  private boolean codPanelModified = false;

  private long numAcceso;

  private boolean numAccesoNull = true;

  private boolean numAccesoModified = false;

  private Date fecha;

  private boolean fechaNull = true;

  private boolean fechaModified = false;

  private Date fecHorAct;

  private boolean fecHorActNull = true;

  private boolean fecHorActModified = false;

  private String codUsuarioAct;

  private boolean codUsuarioActNull = true;

  private boolean codUsuarioActModified = false;

  private long optimistLock;

  private boolean optimistLockNull = true;

  private boolean optimistLockModified = false;

  public long getIdAcceso()
  {
    return idAcceso;
  }

  public void setIdAcceso(long _idAcceso)
  {
    // Any setter marks the column modified and not null, so the next insert or update writes it.
    idAcceso = _idAcceso;
    idAccesoModified = true;
    idAccesoNull = false;
  }

  public void setNullIdAcceso()
  {
    // The primitive is zeroed, but it is the null flag that decides whether NULL is bound.
    idAcceso = 0L;
    idAccesoModified = true;
    idAccesoNull = true;
  }

  public static double sumIdAcceso(Connection _connection, String _where) throws SQLException
  {
    // Returns the SQL SUM of this column over the rows matching _where, computed by sumByCriteria.
    return sumByCriteria(_connection, _where, "ID_ACCESO");
  }

  public boolean isNullIdAcceso()
  {
    return idAccesoNull;
  }

  public long getUserId()
  {
    return userId;
  }

  public void setUserId(long _userId)
  {
    userId = _userId;
    userIdModified = true;
    userIdNull = false;
  }

  public void setNullUserId()
  {
    userId = 0L;
    userIdModified = true;
    userIdNull = true;
  }

  public static double sumUserId(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "USER_ID");
  }

  public boolean isNullUserId()
  {
    return userIdNull;
  }

  public String getCodPanel()
  {
    // Both a Java null and the four-letter text null come back as an empty string, so callers
    // never get null here; isNullCodPanel tells the cases apart.
    if (codPanel == null)
    {
      return "";
    }
    else
    {
      if (codPanel.equals("null"))
      {
        return "";
      }
      else
      {
        return codPanel;
      }
    }
  }

  public void setCodPanel(String _codPanel)
  {
    codPanel = _codPanel;
    codPanelModified = true;
    // Passing null counts as setting NULL, the same as setNullCodPanel.
    codPanelNull = (codPanel == null);
  }

  public void setNullCodPanel()
  {
    codPanel = null;
    codPanelModified = true;
    codPanelNull = true;
  }

  public boolean isNullCodPanel()
  {
    return codPanelNull;
  }

  public long getNumAcceso()
  {
    return numAcceso;
  }

  public void setNumAcceso(long _numAcceso)
  {
    numAcceso = _numAcceso;
    numAccesoModified = true;
    numAccesoNull = false;
  }

  public void setNullNumAcceso()
  {
    numAcceso = 0L;
    numAccesoModified = true;
    numAccesoNull = true;
  }

  public static double sumNumAcceso(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "NUM_ACCESO");
  }

  public boolean isNullNumAcceso()
  {
    return numAccesoNull;
  }

  public Date getFecha()
  {
    return fecha;
  }

  public void setFecha(Date _fecha)
  {
    fecha = _fecha;
    fechaModified = true;
    fechaNull = (fecha == null);
  }

  /**
   * Stores the date exactly as setFecha does; only FEC_HOR_ACT has two setters that differ.
   */
  public void setFechaExtended(Date _fecha)
  {
    fecha = _fecha;
    fechaModified = true;
    fechaNull = (fecha == null);
  }

  public void setNullFecha()
  {
    fecha = null;
    fechaModified = true;
    fechaNull = true;
  }

  public boolean isNullFecha()
  {
    return fechaNull;
  }

  public Date getFecHorAct()
  {
    return fecHorAct;
  }

  public void setFecHorAct(Date _fecHorAct)
  {
    // Unlike setFecHorActExtended, this setter passes the value through
    // SQLLanguageHelper.simpleDateWithoutTime before storing it, and a null result leaves the
    // column NULL.
    fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }

  public void setFecHorActExtended(Date _fecHorAct)
  {
    // Stores the given Date as it is, without SQLLanguageHelper.
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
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
    // Same rule as getCodPanel: null and the text null both read as an empty string.
    if (codUsuarioAct == null)
    {
      return "";
    }
    else
    {
      if (codUsuarioAct.equals("null"))
      {
        return "";
      }
      else
      {
        return codUsuarioAct;
      }
    }
  }

  public void setCodUsuarioAct(String _codUsuarioAct)
  {
    codUsuarioAct = _codUsuarioAct;
    codUsuarioActModified = true;
    codUsuarioActNull = (codUsuarioAct == null);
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
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  public void setNullOptimistLock()
  {
    optimistLock = 0L;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock()
  {
    return optimistLockNull;
  }

  /**
   * Builds the copy through the public setters, so every column of the new object is marked
   * modified and an insert of it writes all of them.
   */
  public CenbdtEstUsuAcceso copy()
  {
    CenbdtEstUsuAcceso newObj = new CenbdtEstUsuAcceso();
    if (idAccesoNull)
    {
      newObj.setNullIdAcceso();
    }
    else
    {
      newObj.setIdAcceso(getIdAcceso());
    }
    if (userIdNull)
    {
      newObj.setNullUserId();
    }
    else
    {
      newObj.setUserId(getUserId());
    }
    if (codPanelNull)
    {
      newObj.setNullCodPanel();
    }
    else
    {
      // Goes through getCodPanel, so a stored text null arrives in the copy as an empty string.
      newObj.setCodPanel(getCodPanel());
    }
    if (numAccesoNull)
    {
      newObj.setNullNumAcceso();
    }
    else
    {
      newObj.setNumAcceso(getNumAcceso());
    }
    if (fechaNull)
    {
      newObj.setNullFecha();
    }
    else
    {
      newObj.setFecha(getFecha());
    }
    if (fecHorActNull)
    {
      newObj.setNullFecHorAct();
    }
    else
    {
      // The copy's FEC_HOR_ACT passes through setFecHorAct, and so through
      // SQLLanguageHelper.simpleDateWithoutTime, rather than through the extended setter.
      newObj.setFecHorAct(getFecHorAct());
    }
    if (codUsuarioActNull)
    {
      newObj.setNullCodUsuarioAct();
    }
    else
    {
      newObj.setCodUsuarioAct(getCodUsuarioAct());
    }
    if (optimistLockNull)
    {
      newObj.setNullOptimistLock();
    }
    else
    {
      newObj.setOptimistLock(getOptimistLock());
    }
    return newObj;
  }

  /**
   * Called after a load or a successful insert or update, so later writes send only the columns
   * changed after that point.
   */
  protected void resetModifiedFlags()
  {
    idAccesoModified = false;
    userIdModified = false;
    codPanelModified = false;
    numAccesoModified = false;
    fechaModified = false;
    fecHorActModified = false;
    codUsuarioActModified = false;
    optimistLockModified = false;
  }

  /**
   * Used after delete, so that inserting the object again writes every column.
   */
  protected void setModifiedFlags()
  {
    idAccesoModified = true;
    userIdModified = true;
    codPanelModified = true;
    numAccesoModified = true;
    fechaModified = true;
    fecHorActModified = true;
    codUsuarioActModified = true;
    optimistLockModified = true;
  }

  /**
   * Builds an INSERT that names only the modified columns and always adds OPTIMIST_LOCK, then
   * binds values in the same order. Example: with only USER_ID and FECHA set, the column text
   * becomes "USER_ID","FECHA","OPTIMIST_LOCK" and the value text becomes ?,?,? each with a leading
   * space.
   */
  public boolean insert(Connection _connection) throws SQLException
  {

    StringBuffer strColumns = new StringBuffer(103);
    StringBuffer strValues = new StringBuffer(24);

    // Holds the separator to write before the next item: a space for the first one and a comma
    // after that, so the list never starts with a comma.
    char cFirstTime = ' ';
    if (idAccesoModified)
    {
      strColumns.append(cFirstTime);
      // Column names are written as quoted identifiers, which makes them case-sensitive in the
      // SQL.
      strColumns.append('\"');
      strColumns.append("ID_ACCESO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (userIdModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("USER_ID");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codPanelModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_PANEL");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (numAccesoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("NUM_ACCESO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (fechaModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("FECHA");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (fecHorActModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("FEC_HOR_ACT");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codUsuarioActModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_USUARIO_ACT");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK is inserted whatever its modified flag says, so every new row starts with a
    // lock value.
    strColumns.append(cFirstTime);
    strColumns.append('\"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('\"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';
    // 45 covers the fixed text around the two lists; the number only sizes the buffer.
    StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENBDT_EST_USU_ACCESO(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    try
    {
      // The bind index must advance in the same order and under the same conditions as the column
      // list built above, or values land in the wrong columns.
      int iIndex = 1;
      ps = _connection.prepareStatement(strSentence.toString());
      if (idAccesoModified)
      {
        if (idAccesoNull)
        {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, idAcceso);
        }
        iIndex += 1;
      }
      if (userIdModified)
      {
        if (userIdNull)
        {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, userId);
        }
        iIndex += 1;
      }
      if (codPanelModified)
      {
        if (codPanelNull)
        {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, codPanel);
        }
        iIndex += 1;
      }
      if (numAccesoModified)
      {
        if (numAccesoNull)
        {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, numAcceso);
        }
        iIndex += 1;
      }
      if (fechaModified)
      {
        if (fechaNull)
        {
          ps.setNull(iIndex, java.sql.Types.DATE);
        }
        else
        {
          // Dates are bound as a Timestamp built from the Date's millisecond value, so any
          // time-of-day part held in the Date is sent too.
          ps.setTimestamp(iIndex, new Timestamp(fecha.getTime()));
        }
        iIndex += 1;
      }
      if (fecHorActModified)
      {
        if (fecHorActNull)
        {
          ps.setNull(iIndex, java.sql.Types.DATE);
        }
        else
        {
          ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
        }
        iIndex += 1;
      }
      if (codUsuarioActModified)
      {
        if (codUsuarioActNull)
        {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, codUsuarioAct);
        }
        iIndex += 1;
      }
      // Every new row gets lock value 1, and the object takes the same value so a later update or
      // delete matches the row.
      ps.setLong(iIndex, 1L);
      setOptimistLock(1L);
      ps.executeUpdate();
    }
    finally
    {
      if (ps != null)
      {
        ps.close();
      }
    }
    // Reached only if executeUpdate did not throw; on a failure the flags stay set and the same
    // insert can be run again.
    resetModifiedFlags();
    return true;
  }

  /**
   * Writes all eight columns with SQL_INSERT_ALL and ignores the modified flags, so unset columns
   * are inserted as NULL and the lock is set to 1.
   */
  public boolean insertAll(Connection _connection) throws SQLException
  {

    PreparedStatement ps = null;
    try
    {
      int iIndex = 1;
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (idAccesoNull)
      {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, idAcceso);
      }
      iIndex++;
      if (userIdNull)
      {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, userId);
      }
      iIndex++;
      if (codPanelNull)
      {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, codPanel);
      }
      iIndex++;
      if (numAccesoNull)
      {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, numAcceso);
      }
      iIndex++;
      if (fechaNull)
      {
        ps.setNull(iIndex, java.sql.Types.DATE);
      }
      else
      {
        ps.setTimestamp(iIndex, new Timestamp(fecha.getTime()));
      }
      iIndex++;
      if (fecHorActNull)
      {
        ps.setNull(iIndex, java.sql.Types.DATE);
      }
      else
      {
        ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
      }
      iIndex++;
      if (codUsuarioActNull)
      {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, codUsuarioAct);
      }
      iIndex++;
      ps.setLong(iIndex, 1L);
      setOptimistLock(1L);
      ps.executeUpdate();
    }
    finally
    {
      if (ps != null)
      {
        ps.close();
      }
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * Updates the modified columns plus the lock, matching the row on ID_ACCESO and the lock this
   * object holds. When no column other than the lock is modified, no SQL is sent and true is still
   * returned.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer(119);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    // Next lock value, computed only once a statement is going to run.
    long lNextOptimistLock = 1L;

    if (idAccesoModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_ACCESO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (userIdModified)
    {
      strSet.append(cFirstTime);
      strSet.append("USER_ID");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codPanelModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_PANEL");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (numAccesoModified)
    {
      strSet.append(cFirstTime);
      strSet.append("NUM_ACCESO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fechaModified)
    {
      strSet.append(cFirstTime);
      strSet.append("FECHA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fecHorActModified)
    {
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_ACT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codUsuarioActModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_USUARIO_ACT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // OPTIMIST_LOCK is always in the SET list, but its modified flag does not count toward
    // hasColumnToUpdate.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    if (hasColumnToUpdate)
    {
      StringBuffer strSentence = new StringBuffer(71 + strSet.length());
      strSentence.append("UPDATE CENBDT_EST_USU_ACCESO SET ");
      strSentence.append(strSet);
      // The key bound for this condition is the idAcceso field as it stands in memory.
      strSentence.append(" WHERE ID_ACCESO=?");
      strSentence.append(" AND OPTIMIST_LOCK=?");

      PreparedStatement psUpdate = null;
      try
      {
        int iIndex = 1;
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if (idAccesoModified)
        {
          if (idAccesoNull)
          {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, idAcceso);
          }
          iIndex += 1;
        }
        if (userIdModified)
        {
          if (userIdNull)
          {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, userId);
          }
          iIndex += 1;
        }
        if (codPanelModified)
        {
          if (codPanelNull)
          {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, codPanel);
          }
          iIndex += 1;
        }
        if (numAccesoModified)
        {
          if (numAccesoNull)
          {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, numAcceso);
          }
          iIndex += 1;
        }
        if (fechaModified)
        {
          if (fechaNull)
          {
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          }
          else
          {
            psUpdate.setTimestamp(iIndex, new Timestamp(fecha.getTime()));
          }
          iIndex += 1;
        }
        if (fecHorActModified)
        {
          if (fecHorActNull)
          {
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          }
          else
          {
            psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
          }
          iIndex += 1;
        }
        if (codUsuarioActModified)
        {
          if (codUsuarioActNull)
          {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, codUsuarioAct);
          }
          iIndex += 1;
        }
        // The lock cycles from 1 to 99: a lock of 42 becomes 43, while a lock of 99 goes back to
        // 1.
        if (optimistLock < 99)
        {
          lNextOptimistLock = (optimistLock + 1);
        }
        else
        {
          lNextOptimistLock = 1;
        }
        // Binds end with the new lock for SET, then the key and the old lock for WHERE.
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex += 1;
        psUpdate.setLong(iIndex, idAcceso);
        iIndex += 1;
        psUpdate.setLong(iIndex, optimistLock);
        // No matching row means the row is gone or its lock has changed since this object got its
        // value, and the exception reports that; the in-memory lock and flags then stay as they
        // were.
        if (psUpdate.executeUpdate() == 0)
        {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_EST_USU_ACCESO");
        }
      }
      finally
      {
        if (psUpdate != null)
        {
          psUpdate.close();
        }
      }
      // Keeps the lock in step with the database, so the next update or delete on this object
      // matches the row.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Deletes the row matching this object's key and lock, and throws GcgcCorruptedRegisterException
   * when no row matched.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {

    PreparedStatement ps = null;
    try
    {
      int iIndex = 1;
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, idAcceso);
      iIndex += 1;
      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate() == 0)
      {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_EST_USU_ACCESO");
      }
    }
    finally
    {
      if (ps != null)
      {
        ps.close();
      }
    }
    // All columns are marked modified so that a later insert of this object recreates the whole
    // row; the field values are kept.
    setModifiedFlags();
    return true;
  }

  /**
   * Loads one row by key, or returns null when no row has that ID_ACCESO.
   */
  public static CenbdtEstUsuAcceso read(Connection _connection, long _idAcceso) throws SQLException
  {
    CenbdtEstUsuAcceso refCenbdtEstUsuAcceso = new CenbdtEstUsuAcceso();
    ResultSet rs = null;
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idAcceso);
    iIndex += 1;
    rs = ps.executeQuery();
    if (rs.next())
    {
      refCenbdtEstUsuAcceso.loadResultSet(rs);
    }
    else
    {
      refCenbdtEstUsuAcceso = null;
    }
    // Closing the statement also closes the result set it produced, as JDBC requires.
    ps.close();
    return refCenbdtEstUsuAcceso;
  }

  /**
   * Fills every field from the current row of _rs without moving the cursor, then clears the
   * modified flags so the object counts as unchanged.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException
  {
    idAcceso = _rs.getLong("ID_ACCESO");
    // wasNull must come right after the matching getter; getLong returns 0 for NULL, so the flag
    // is the only way to tell the two apart.
    idAccesoNull = _rs.wasNull();
    userId = _rs.getLong("USER_ID");
    userIdNull = _rs.wasNull();
    codPanel = _rs.getString("COD_PANEL");
    codPanelNull = _rs.wasNull();
    numAcceso = _rs.getLong("NUM_ACCESO");
    numAccesoNull = _rs.wasNull();
    // getDate is called twice here, and the second call is the last read, so wasNull below reports
    // on this column. The value is copied into a new Date instead of keeping the driver's object.
    if (_rs.getDate("FECHA") != null)
    {
      fecha = new Date(_rs.getDate("FECHA").getTime());
    }
    else
    {
      fecha = null;
    }
    fechaNull = _rs.wasNull();
    if (_rs.getDate("FEC_HOR_ACT") != null)
    {
      fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
    }
    else
    {
      fecHorAct = null;
    }
    fecHorActNull = _rs.wasNull();
    codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
    codUsuarioActNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();

    resetModifiedFlags();
  }

  /**
   * Appends _where and _sort to the SQL exactly as given, and a null or blank argument drops that
   * clause. Example: _where USER_ID=5 with _sort FECHA gives SELECT * FROM CENBDT_EST_USU_ACCESO
   * WHERE USER_ID=5 ORDER BY FECHA. Returns a Vector of loaded objects, which is empty when no row
   * matches.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENBDT_EST_USU_ACCESO ";
    if (_where != null)
    {
      if (_where.trim().length() > 0)
      {
        query += "WHERE " + _where + " ";
      }
    }
    if (_sort != null)
    {
      if (_sort.trim().length() > 0)
      {
        query += " ORDER BY " + _sort + " ";
      }
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    CenbdtEstUsuAcceso myCenbdtEstUsuAcceso;
    Vector myCenbdtEstUsuAccesoes = new Vector();
    while (ls_rs.next())
    {
      myCenbdtEstUsuAcceso = new CenbdtEstUsuAcceso();
      myCenbdtEstUsuAcceso.loadResultSet(ls_rs);
      myCenbdtEstUsuAccesoes.addElement(myCenbdtEstUsuAcceso);
    }
    // The result set and the statement are closed only after every row has been loaded.
    ls_rs.close();
    myStatement.close();
    return myCenbdtEstUsuAccesoes;
  }

  /**
   * Runs the same query as search, but turns rows into objects one at a time as the caller asks
   * for them.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENBDT_EST_USU_ACCESO ";
    if (_where != null)
    {
      if (_where.trim().length() > 0)
      {
        query += "WHERE " + _where + " ";
      }
    }
    if (_sort != null)
    {
      if (_sort.trim().length() > 0)
      {
        query += " ORDER BY " + _sort + " ";
      }
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // The iterator owns the open Statement and ResultSet from here on, and its close must be
    // called to release them.
    ISQLIterator itCenbdtEstUsuAccesoes = new SQLIterator(ls_rs);
    return itCenbdtEstUsuAccesoes;
  }

  /**
   * Appends _where as given and counts the matching rows.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_EST_USU_ACCESO ";
    if (_where != null)
    {
      if (_where.trim().length() > 0)
      {
        query += "WHERE " + _where + " ";
      }
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // COUNT(*) always yields exactly one row, so a single next call is enough.
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * Backs the sum methods, and _columnName goes into the SQL text as given. When no row matches,
   * SUM yields NULL and getDouble reads it as 0.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_EST_USU_ACCESO ";
    if (_where != null)
    {
      if (_where.trim().length() > 0)
      {
        query += "WHERE " + _where + " ";
      }
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * Runs the aggregate named by _function over _columnName, returning null when there is no row or
   * the result is SQL NULL. A BigDecimal result becomes a Double and a Timestamp result becomes a
   * java.sql.Date; any other type is returned as the driver gave it.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
      throws SQLException
  {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_EST_USU_ACCESO ";
    if (_where != null)
    {
      if (_where.trim().length() > 0)
      {
        query += "WHERE " + _where + " ";
      }
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next())
    {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof BigDecimal)
      {
        obj_result = new Double(((BigDecimal) obj_result).doubleValue());
      }
      else if (obj_result instanceof Timestamp)
      {
        obj_result = new Date(((Timestamp) obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    // MAX over the rows matching _where; the returned type follows the rules of
    // functionByCriteria.
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Takes the next value of sequence CENBDT_SEQ_EST_USU_ACCESO with Oracle's NEXTVAL FROM DUAL and
   * stores it with setIdAcceso, which marks the key modified so that insert writes it. If the
   * query returns no row, the key is left unchanged.
   */
  public void newId(Connection _connection) throws SQLException
  {
    ResultSet rs = null;
    Statement st = null;
    try
    {
      st = _connection.createStatement();
      rs = st.executeQuery("SELECT " + "CENBDT_SEQ_EST_USU_ACCESO" + ".NEXTVAL FROM DUAL");
      if (rs.next())
      {
        this.setIdAcceso(rs.getLong(1));
      }
      rs.close();
    }
    finally
    {
      if (st != null)
      {
        st.close();
      }
    }
  }

  /**
   * Same as newId(Connection), but on a connection borrowed from the shared Pool; the finally
   * block hands it back even when the query fails.
   */
  public void newId() throws SQLException
  {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try
    {
      conn = refPool.getConnection();
      this.newId(conn);
    }
    finally
    {
      if (conn != null)
      {
        refPool.freeConnection(conn);
      }
    }
  }

  /**
   * Walks a result set one row ahead: the constructor moves to the first row, and ne records
   * whether a row is waiting to be read.
   */
  protected static class SQLIterator implements ISQLIterator
  {

    ResultSet rs;

    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException
    {
      rs = _rs;
      ne = rs.next();
    }

    public boolean hasNext() throws SQLException
    {
      return ne;
    }

    /**
     * Loads the waiting row and then advances, so hasNext reflects the row after it; throws
     * NoSuchElementException once the rows run out.
     */
    public Object next() throws SQLException
    {
      if (this.hasNext())
      {
        CenbdtEstUsuAcceso myCenbdtEstUsuAcceso = new CenbdtEstUsuAcceso();
        myCenbdtEstUsuAcceso.loadResultSet(rs);
        ne = rs.next();
        return myCenbdtEstUsuAcceso;
      }
      else
      {
        throw new NoSuchElementException();
      }
    }

    public void close() throws SQLException
    {
      // Closes the Statement behind the result set, which searchIterator leaves open; call this
      // once reading is done.
      rs.getStatement().close();
      rs.close();
    }

  }

}
