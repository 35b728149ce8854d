/*
 * Maps one row of table CENBDT_HCO_MONITOR_DAEMON to a mutable object and runs its JDBC reads and
 * writes. Each column is kept as a value plus a null flag and a modified flag. The setters raise
 * the modified flag; insert and update then build SQL only from flagged columns, and loading or a
 * successful write clears the flags again. OPTIMIST_LOCK is an optimistic lock: writes set or
 * advance it, and update and delete match the row on both ID_HCO_DAEMON and the lock value held in
 * memory. Static helpers run searches, counts and aggregates over caller-supplied WHERE text, and
 * a nested iterator streams rows lazily.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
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

public class CenbdtHcoMonitorDaemon
{
  /**
   * Column order here fixes the parameter order that insertAll binds, with OPTIMIST_LOCK as the
   * ninth and last placeholder.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_HCO_MONITOR_DAEMON(ID_HCO_DAEMON,FEC_HOR_ACT,UPDATE_PROGRAM,COD_USUARIO_ACT,FECHA_TS,ESTADO,DESCRIPCION,N_MONITOR_DAEMON,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
  /**
   * Both the key and the lock must match, so a row whose lock has moved on since this object was
   * loaded is not deleted.
   */
  private static final String SQL_DELETE = "DELETE FROM CENBDT_HCO_MONITOR_DAEMON WHERE ID_HCO_DAEMON=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ = "SELECT * FROM CENBDT_HCO_MONITOR_DAEMON WHERE ID_HCO_DAEMON=?";

  /**
   * Every column uses the same three fields: the value, a Null flag that starts true, and a
   * Modified flag that starts false. Numeric columns hold 0 while null, so callers must check
   * isNull* to tell a real zero from a missing value.
   */
  private long idHcoDaemon;
  private boolean idHcoDaemonNull=true;
  private boolean idHcoDaemonModified=false;

  private Date fecHorAct;
  private boolean fecHorActNull=true;
  private boolean fecHorActModified=false;

  private String updateProgram;
  private boolean updateProgramNull=true;
  private boolean updateProgramModified=false;

  private String codUsuarioAct;
  private boolean codUsuarioActNull=true;
  private boolean codUsuarioActModified=false;

  private long optimistLock;
  private boolean optimistLockNull=true;
  private boolean optimistLockModified=false;

  private Timestamp fechaTs;
  private boolean fechaTsNull=true;
  private boolean fechaTsModified=false;

  private String estado;
  private boolean estadoNull=true;
  private boolean estadoModified=false;

  private String descripcion;
  private boolean descripcionNull=true;
  private boolean descripcionModified=false;

  private long nMonitorDaemon;
  private boolean nMonitorDaemonNull=true;
  private boolean nMonitorDaemonModified=false;

  /**
   * A fresh object has every column null and unmodified, so insert on it writes only
   * OPTIMIST_LOCK.
   */
  public CenbdtHcoMonitorDaemon()
  {
  }

  public long getIdHcoDaemon()
  {
    return idHcoDaemon;
  }

  /**
   * Marks the column both non-null and modified, so the next insert or update includes it with
   * this value.
   */
  public void setIdHcoDaemon(long _idHcoDaemon)
  {
    idHcoDaemon=_idHcoDaemon;
    idHcoDaemonModified=true;
    idHcoDaemonNull=false;

  }

  /**
   * Stores 0L only as a placeholder; the raised Null flag makes insert and update bind SQL NULL
   * instead of the zero.
   */
  public void setNullIdHcoDaemon()
   {
     idHcoDaemon=0L;
     idHcoDaemonModified=true;
     idHcoDaemonNull=true;

  }

      /**
       * Sums the column over the rows matching the raw WHERE text; see sumByCriteria for the
       * result on no matching rows.
       */
      public static double sumIdHcoDaemon(Connection _connection, String _where) throws SQLException
        {
          return sumByCriteria(_connection, _where, "ID_HCO_DAEMON");
        }

  public boolean isNullIdHcoDaemon()
  {
    return idHcoDaemonNull;
  }

  public Date getFecHorAct()
  {
    return fecHorAct;
  }


  /**
   * Stores the value after it passes through SQLLanguageHelper.simpleDateWithoutTime, while
   * setFecHorActExtended stores the given Date unchanged; the null flag follows the stored result.
   */
  public void setFecHorAct(Date _fecHorAct)
   {
    fecHorAct=SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);

    fecHorActModified=true;
    fecHorActNull=(fecHorAct==null);

  }

    /**
     * Stores the Date exactly as given, with no pass through the helper used by setFecHorAct.
     */
    public void setFecHorActExtended(Date _fecHorAct)
    {
      fecHorAct=_fecHorAct;

      fecHorActModified=true;
      fecHorActNull=(fecHorAct==null);

    }

  public void setNullFecHorAct()
   {
     fecHorAct=null;
     fecHorActModified=true;
     fecHorActNull=true;

  }

  public boolean isNullFecHorAct()
  {
    return fecHorActNull;
  }

  /**
   * Returns an empty string both for null and for the literal text "null", so only
   * isNullUpdateProgram tells an absent value from an empty one. The other string getters follow
   * the same rule.
   */
  public String getUpdateProgram()
  {
    if (updateProgram==null) return "";
    if (updateProgram.equals("null")) return "";
    return updateProgram;
  }

  public void setUpdateProgram(String _updateProgram)
   {
    updateProgram=_updateProgram;

    updateProgramModified=true;
    updateProgramNull=(updateProgram==null);

  }

  public void setNullUpdateProgram()
   {
     updateProgram=null;
     updateProgramModified=true;
     updateProgramNull=true;

  }

  public boolean isNullUpdateProgram()
  {
    return updateProgramNull;
  }

  public String getCodUsuarioAct()
  {
    if (codUsuarioAct==null) return "";
    if (codUsuarioAct.equals("null")) return "";
    return codUsuarioAct;
  }

  public void setCodUsuarioAct(String _codUsuarioAct)
   {
    codUsuarioAct=_codUsuarioAct;

    codUsuarioActModified=true;
    codUsuarioActNull=(codUsuarioAct==null);

  }

  public void setNullCodUsuarioAct()
   {
     codUsuarioAct=null;
     codUsuarioActModified=true;
     codUsuarioActNull=true;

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
    optimistLock=_optimistLock;
    optimistLockModified=true;
    optimistLockNull=false;

  }

  public void setNullOptimistLock()
   {
     optimistLock=0L;
     optimistLockModified=true;
     optimistLockNull=true;

  }

      public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
        {
          return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
        }

  public boolean isNullOptimistLock()
  {
    return optimistLockNull;
  }

  public Timestamp getFechaTs()
  {
    return fechaTs;
  }

  public void setFechaTs(Timestamp _fechaTs)
   {
    fechaTs=_fechaTs;
    fechaTsModified=true;
    fechaTsNull=(fechaTs==null);

  }

  public void setNullFechaTs()
   {
     fechaTs=null;
     fechaTsModified=true;
     fechaTsNull=true;

  }

  public boolean isNullFechaTs()
  {
    return fechaTsNull;
  }

  public String getEstado()
  {
    if (estado==null) return "";
    if (estado.equals("null")) return "";
    return estado;
  }

  public void setEstado(String _estado)
   {
    estado=_estado;

    estadoModified=true;
    estadoNull=(estado==null);

  }

  public void setNullEstado()
   {
     estado=null;
     estadoModified=true;
     estadoNull=true;

  }

  public boolean isNullEstado()
  {
    return estadoNull;
  }

  public String getDescripcion()
  {
    if (descripcion==null) return "";
    if (descripcion.equals("null")) return "";
    return descripcion;
  }

  public void setDescripcion(String _descripcion)
   {
    descripcion=_descripcion;

    descripcionModified=true;
    descripcionNull=(descripcion==null);

  }

  public void setNullDescripcion()
   {
     descripcion=null;
     descripcionModified=true;
     descripcionNull=true;

  }

  public boolean isNullDescripcion()
  {
    return descripcionNull;
  }

  public long getNMonitorDaemon()
  {
    return nMonitorDaemon;
  }

  public void setNMonitorDaemon(long _nMonitorDaemon)
  {
    nMonitorDaemon=_nMonitorDaemon;
    nMonitorDaemonModified=true;
    nMonitorDaemonNull=false;

  }

  public void setNullNMonitorDaemon()
   {
     nMonitorDaemon=0L;
     nMonitorDaemonModified=true;
     nMonitorDaemonNull=true;

  }

      public static double sumNMonitorDaemon(Connection _connection, String _where) throws SQLException
        {
          return sumByCriteria(_connection, _where, "N_MONITOR_DAEMON");
        }

  public boolean isNullNMonitorDaemon()
  {
    return nMonitorDaemonNull;
  }

  /**
   * Builds a new object column by column through its public setters, so every column of the copy
   * is flagged modified whatever the flags of this object. String columns are read through their
   * getters, so a stored literal "null" is copied as an empty string. FecHorAct is copied through
   * setFecHorAct and so passes through the date helper again.
   */
  public CenbdtHcoMonitorDaemon copy()
  {
    CenbdtHcoMonitorDaemon newObj=new CenbdtHcoMonitorDaemon();

    if (idHcoDaemonNull)
      newObj.setNullIdHcoDaemon();
    else
      newObj.setIdHcoDaemon(getIdHcoDaemon());
    if (fecHorActNull)
      newObj.setNullFecHorAct();
    else
      newObj.setFecHorAct(getFecHorAct());
    if (updateProgramNull)
      newObj.setNullUpdateProgram();
    else
      newObj.setUpdateProgram(getUpdateProgram());
    if (codUsuarioActNull)
      newObj.setNullCodUsuarioAct();
    else
      newObj.setCodUsuarioAct(getCodUsuarioAct());
    if (optimistLockNull)
      newObj.setNullOptimistLock();
    else
      newObj.setOptimistLock(getOptimistLock());
    if (fechaTsNull)
      newObj.setNullFechaTs();
    else
      newObj.setFechaTs(getFechaTs());
    if (estadoNull)
      newObj.setNullEstado();
    else
      newObj.setEstado(getEstado());
    if (descripcionNull)
      newObj.setNullDescripcion();
    else
      newObj.setDescripcion(getDescripcion());
    if (nMonitorDaemonNull)
      newObj.setNullNMonitorDaemon();
    else
      newObj.setNMonitorDaemon(getNMonitorDaemon());
    return newObj;
  }

/**
 * Runs after a successful insert, insertAll or update and after loadResultSet, so only columns set
 * after that point are sent by the next update.
 */
protected void resetModifiedFlags()
{
  this.idHcoDaemonModified=false;
  this.fecHorActModified=false;
  this.updateProgramModified=false;
  this.codUsuarioActModified=false;
  this.optimistLockModified=false;
  this.fechaTsModified=false;
  this.estadoModified=false;
  this.descripcionModified=false;
  this.nMonitorDaemonModified=false;
}
/**
 * Used after delete so that every column counts as modified again, which makes a following insert
 * write all nine columns.
 */
protected void setModifiedFlags()
{
  this.idHcoDaemonModified=true;
  this.fecHorActModified=true;
  this.updateProgramModified=true;
  this.codUsuarioActModified=true;
  this.optimistLockModified=true;
  this.fechaTsModified=true;
  this.estadoModified=true;
  this.descripcionModified=true;
  this.nMonitorDaemonModified=true;
}
  /**
   * Writes only the flagged columns plus OPTIMIST_LOCK, so unflagged columns are left out of the
   * statement entirely. Column names go out as quoted identifiers here, unlike in update. Always
   * returns true; a database failure surfaces as an SQLException and leaves the flags as they
   * were.
   */
  public boolean insert(Connection _connection) throws SQLException
  {
    StringBuffer strColumns=new StringBuffer(134);
    StringBuffer strValues=new StringBuffer(27);
    // The separator starts as a space and turns into a comma after the first column. With only
    // ESTADO set, the columns become ` "ESTADO","OPTIMIST_LOCK"` and the values ` ?,?`.
    char cFirstTime=' ';

    if (idHcoDaemonModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_HCO_DAEMON");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (fecHorActModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_HOR_ACT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (updateProgramModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (codUsuarioActModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_USUARIO_ACT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (fechaTsModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FECHA_TS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (estadoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ESTADO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (descripcionModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("DESCRIPCION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (nMonitorDaemonModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_MONITOR_DAEMON");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }

    // OPTIMIST_LOCK is appended whatever its flag says, so the statement always has at least one
    // column even when nothing else was set.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime=',';

    // The 49 is the length of the fixed text: 38 for the INSERT INTO prefix with its parenthesis,
    // 10 for ") VALUES (" and 1 for the closing parenthesis.
    StringBuffer strSentence=new StringBuffer(49+strColumns.length()+strValues.length());
    strSentence.append("INSERT INTO CENBDT_HCO_MONITOR_DAEMON(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps=null;
    int iIndex=1;
    try
    {
      ps=_connection.prepareStatement(strSentence.toString());

      // Binding must follow the same column order and the same flag checks as the text built
      // above, or values land in the wrong placeholders.
      if (idHcoDaemonModified)
      {
        if (idHcoDaemonNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, idHcoDaemon);
        iIndex++;
      }
      if (fecHorActModified)
      {
        // The date column is bound with setTimestamp built from the Date's milliseconds, so any
        // time part the Date carries is sent to the database.
        if (fecHorActNull)
          ps.setNull(iIndex, java.sql.Types.DATE);
        else
          ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
        iIndex++;
      }
      if (updateProgramModified)
      {
        if (updateProgramNull)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, updateProgram);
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
      if (fechaTsModified)
      {
        if (fechaTsNull)
          ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
        else
          ps.setTimestamp(iIndex, fechaTs);
        iIndex++;
      }
      if (estadoModified)
      {
        if (estadoNull)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, estado);
        iIndex++;
      }
      if (descripcionModified)
      {
        if (descripcionNull)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, descripcion);
        iIndex++;
      }
      if (nMonitorDaemonModified)
      {
        if (nMonitorDaemonNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, nMonitorDaemon);
        iIndex++;
      }
      // A new row always starts with lock value 1, and the in-memory lock is set to match before
      // the statement runs.
      ps.setLong(iIndex, 1L);
      setOptimistLock(1L);

      ps.executeUpdate();
    }
    finally
    {
      if (ps!=null)
        ps.close();
    }
    // Reached only when executeUpdate did not throw, so a failed insert keeps the flags for a
    // retry.
    resetModifiedFlags();
    return true;
  }


  /**
   * Writes all nine columns in SQL_INSERT_ALL order whatever the modified flags say, binding SQL
   * NULL for each column whose Null flag is set. The lock is always 1. FechaTs is rebound as a new
   * Timestamp from its milliseconds, whereas insert and update pass the stored object itself.
   */
  public boolean insertAll(Connection _connection) throws SQLException
  {
    PreparedStatement ps=null;
    int iIndex=1;
    try
    {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);

      if (idHcoDaemonNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, idHcoDaemon);
      iIndex++;
      if (fecHorActNull)
        ps.setNull(iIndex, java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
      iIndex++;
      if (updateProgramNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, updateProgram);
      iIndex++;
      if (codUsuarioActNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, codUsuarioAct);
      iIndex++;
      if (fechaTsNull)
        ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
      else
        ps.setTimestamp(iIndex, new Timestamp(fechaTs.getTime()));
      iIndex++;
      if (estadoNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, estado);
      iIndex++;
      if (descripcionNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, descripcion);
      iIndex++;
      if (nMonitorDaemonNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, nMonitorDaemon);
      iIndex++;
      ps.setLong(iIndex, 1L);
      setOptimistLock(1L);

      ps.executeUpdate();
    }
    finally
    {
      if (ps!=null)
        ps.close();
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * Sends only flagged columns in a SET clause, guarded by the key and the old lock in the WHERE
   * clause. A successful run advances the lock both in the row and in this object. Returns true
   * even when nothing was sent, and throws GcgcCorruptedRegisterException when no row matched.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer(152);
    char cFirstTime=' ';
    boolean hasColumnToUpdate=false;
    long lNextOptimistLock=1L;

    if (idHcoDaemonModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_HCO_DAEMON");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if (fecHorActModified)
    {
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_ACT");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if (updateProgramModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if (codUsuarioActModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_USUARIO_ACT");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if (fechaTsModified)
    {
      strSet.append(cFirstTime);
      strSet.append("FECHA_TS");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if (estadoModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ESTADO");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if (descripcionModified)
    {
      strSet.append(cFirstTime);
      strSet.append("DESCRIPCION");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if (nMonitorDaemonModified)
    {
      strSet.append(cFirstTime);
      strSet.append("N_MONITOR_DAEMON");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }

    // The lock is always part of the SET clause but does not set hasColumnToUpdate, so it alone
    // never triggers a statement.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    // When no column is flagged, no SQL runs, the lock stays as it is and the method still returns
    // true.
    if (hasColumnToUpdate)
    {
      // The 79 is the length of the fixed text: 37 for the UPDATE prefix through " SET " plus 42
      // for the WHERE clause.
      StringBuffer strSentence = new StringBuffer(79+strSet.length());
      strSentence.append("UPDATE CENBDT_HCO_MONITOR_DAEMON SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_HCO_DAEMON=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex=1;
      try
      {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if (idHcoDaemonModified)
        {
          if (idHcoDaemonNull)
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, idHcoDaemon);
          iIndex++;
        }
        if (fecHorActModified)
        {
          if (fecHorActNull)
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
          iIndex++;
        }
        if (updateProgramModified)
        {
          if (updateProgramNull)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, updateProgram);
          iIndex++;
        }
        if (codUsuarioActModified)
        {
          if (codUsuarioActNull)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, codUsuarioAct);
          iIndex++;
        }
        if (fechaTsModified)
        {
          if (fechaTsNull)
            psUpdate.setNull(iIndex, java.sql.Types.TIMESTAMP);
          else
            psUpdate.setTimestamp(iIndex, fechaTs);
          iIndex++;
        }
        if (estadoModified)
        {
          if (estadoNull)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, estado);
          iIndex++;
        }
        if (descripcionModified)
        {
          if (descripcionNull)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, descripcion);
          iIndex++;
        }
        if (nMonitorDaemonModified)
        {
          if (nMonitorDaemonNull)
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, nMonitorDaemon);
          iIndex++;
        }
        // The lock advances by one while it is below 99 and otherwise goes back to the initial 1.
        // So 5 becomes 6, while 99 or any larger value becomes 1.
        if (optimistLock<99L) lNextOptimistLock=optimistLock+1L;
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        // The WHERE key is the current idHcoDaemon field. When the key itself was changed, this is
        // the same new value already bound in the SET clause.
        psUpdate.setLong(iIndex,idHcoDaemon);
        iIndex++;
        psUpdate.setLong(iIndex,optimistLock); // uses old optimistLock
        // No matching row means the key is absent or the lock no longer matches. The exception
        // skips the lines that advance the lock and clear the flags, so the object keeps its old
        // lock and pending changes.
        if (psUpdate.executeUpdate() == 0)
        {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_HCO_MONITOR_DAEMON");
        }
      }
      finally
      {
        if (psUpdate!=null)
          psUpdate.close();
      }
      // The new lock is stored only after the row accepted it, which keeps this object in step
      // with the row for the next update or delete.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Deletes the row matching the current key and lock and throws GcgcCorruptedRegisterException
   * when none matched. The column values held in memory are kept.
   */
  public boolean delete(Connection _connection)
    throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps=null;
    int iIndex=1;
    try
    {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex,this.idHcoDaemon);
      iIndex++;
      ps.setLong(iIndex,this.optimistLock);
      if (ps.executeUpdate() == 0)
      {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_HCO_MONITOR_DAEMON");
      }
    }
    finally
    {
      if (ps!=null)
        ps.close();
    }
    // Flags every column after a successful delete, so inserting this object again writes every
    // column.
    setModifiedFlags();
    return true;
  }

  /**
   * Returns null when no row has the key, and otherwise a fresh object filled by loadResultSet
   * with all flags cleared. Closing the statement also closes its ResultSet under JDBC rules.
   */
  public static CenbdtHcoMonitorDaemon read(Connection _connection, long _idHcoDaemon) throws SQLException
  {
    CenbdtHcoMonitorDaemon refCenbdtHcoMonitorDaemon=new CenbdtHcoMonitorDaemon();
    PreparedStatement ps=null;
    int iIndex=1;
    ps = _connection.prepareStatement(SQL_READ);

    ps.setLong(iIndex, _idHcoDaemon);
    iIndex++;
    ResultSet rs=ps.executeQuery();
    if (rs.next())
    {
      refCenbdtHcoMonitorDaemon.loadResultSet(rs);
    }
    else
    {
      refCenbdtHcoMonitorDaemon=null;
    }
    ps.close();
    return refCenbdtHcoMonitorDaemon;
  }

  /**
   * Reads the current row by column name and takes each null flag from wasNull right after that
   * column's read. It then clears all modified flags, so the object counts as unchanged since
   * load.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException
  {
    this.idHcoDaemon=_rs.getLong("ID_HCO_DAEMON");
    this.idHcoDaemonNull=_rs.wasNull();
    // getDate runs twice when the value is present. wasNull then reflects the last call, which
    // returned the same non-null value, so the flag still comes out correct.
    if (_rs.getDate("FEC_HOR_ACT")!=null)
      this.fecHorAct=new Date(_rs.getDate("FEC_HOR_ACT").getTime());
    else
      this.fecHorAct=null;
    this.fecHorActNull=_rs.wasNull();
    this.updateProgram=_rs.getString("UPDATE_PROGRAM");
    this.updateProgramNull=_rs.wasNull();
    this.codUsuarioAct=_rs.getString("COD_USUARIO_ACT");
    this.codUsuarioActNull=_rs.wasNull();
    this.optimistLock=_rs.getLong("OPTIMIST_LOCK");
    this.optimistLockNull=_rs.wasNull();
    // FECHA_TS keeps the driver's Timestamp as is, while FEC_HOR_ACT is rebuilt as a java.sql.Date
    // from its milliseconds.
    if (_rs.getTimestamp("FECHA_TS")!=null)
      this.fechaTs= _rs.getTimestamp("FECHA_TS");
    else
      this.fechaTs=null;
    this.fechaTsNull=_rs.wasNull();
    this.estado=_rs.getString("ESTADO");
    this.estadoNull=_rs.wasNull();
    this.descripcion=_rs.getString("DESCRIPCION");
    this.descripcionNull=_rs.wasNull();
    this.nMonitorDaemon=_rs.getLong("N_MONITOR_DAEMON");
    this.nMonitorDaemonNull=_rs.wasNull();
    // Called last so that setting the fields directly above does not leave any column flagged for
    // the next update.
    resetModifiedFlags();
  }
  /**
   * The WHERE and ORDER BY texts are inserted verbatim into the SQL and are skipped when null or
   * blank. Returns a raw Vector of loaded objects, which is empty when nothing matches; the
   * ResultSet and Statement are closed before returning.
   */
  public static Vector search(Connection _connection, String _where, String _sort)
    throws SQLException {

    String query="SELECT * FROM CENBDT_HCO_MONITOR_DAEMON ";
    if (_where!=null && _where.trim().length()>0)
      query+="WHERE "+_where+" ";
    if (_sort!=null && _sort.trim().length()>0)
      query+=" ORDER BY "+_sort+" ";
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs;
    ls_rs=myStatement.executeQuery(query);
    Vector myCenbdtHcoMonitorDaemones=new Vector();
    while (ls_rs.next())
    {
      CenbdtHcoMonitorDaemon myCenbdtHcoMonitorDaemon=new CenbdtHcoMonitorDaemon();
      myCenbdtHcoMonitorDaemon.loadResultSet(ls_rs);
      myCenbdtHcoMonitorDaemones.addElement(myCenbdtHcoMonitorDaemon);
    }
    ls_rs.close();
    myStatement.close();
    return myCenbdtHcoMonitorDaemones;
  }
  /**
   * Unlike search, the Statement stays open after this returns. The caller must call close on the
   * returned iterator, which closes both the Statement and the ResultSet.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
    throws SQLException {

    String query="SELECT * FROM CENBDT_HCO_MONITOR_DAEMON ";
    if (_where!=null && _where.trim().length()>0)
      query+="WHERE "+_where+" ";
    if (_sort!=null && _sort.trim().length()>0)
      query+=" ORDER BY "+_sort+" ";
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs;
    ls_rs=myStatement.executeQuery(query);
    ISQLIterator itCenbdtHcoMonitorDaemones=new SQLIterator(ls_rs);
    return itCenbdtHcoMonitorDaemones;
  }
  /**
   * COUNT(*) always returns exactly one row, so the single next call is enough; the result is 0
   * when nothing matches.
   */
  public static long countByCriteria(Connection _connection, String _where)
    throws SQLException {

    String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_HCO_MONITOR_DAEMON ";
    if (_where!=null && _where.trim().length()>0)
      query+="WHERE "+_where+" ";
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs;
    ls_rs=myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }
  /**
   * The column name and the WHERE text are concatenated into the SQL. SUM over no matching rows
   * yields SQL NULL, which getDouble returns as 0.0.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException {

    String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_HCO_MONITOR_DAEMON ";
    if (_where!=null && _where.trim().length()>0)
      query+="WHERE "+_where+" ";
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs;
    ls_rs=myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory=ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }
  /**
   * Applies a SQL aggregate such as MAX or MIN to one column. Returns null when no row comes back
   * or the aggregate itself is NULL, for example MAX over an empty match.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
    throws SQLException {

    String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_HCO_MONITOR_DAEMON ";
    if (_where!=null && _where.trim().length()>0)
      query+="WHERE "+_where+" ";
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs;
    ls_rs=myStatement.executeQuery(query);
    Object obj_result=null;
    if (ls_rs.next()) {
      obj_result=ls_rs.getObject("CALCULATION");
      // A BigDecimal result becomes a Double and a Timestamp becomes a java.sql.Date with the same
      // milliseconds. Any other type is returned exactly as the driver gave it.
      if (obj_result instanceof BigDecimal)
        obj_result=new Double(((BigDecimal)obj_result).doubleValue());
      else if (obj_result instanceof Timestamp)
        obj_result=new Date(((Timestamp)obj_result).getTime());
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }
  /**
   * Returns the largest value of the named column, converted as in functionByCriteria.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException {

    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }
  public static Object minByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException {

    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Takes the next value of sequence cenbdt_seq_hco_monitor_daemon from the default generator and
   * stores it through setIdHcoDaemon, so the key is flagged for the next insert.
   */
  public void newId(Connection _connection) throws SQLException
    {
      setIdHcoDaemon(SequenceGeneratorManager.getInstance().getDefaultGenerator()
          .getSequence("cenbdt_seq_hco_monitor_daemon", getClass().getName(), _connection));
    }
    /**
     * Borrows a connection from the shared Pool just for the sequence call, and returns it in
     * finally even when the call throws.
     */
    public void newId() throws SQLException
    {
      Pool refPool=Pool.getInstance();
      Connection conn=null;
      try
      {
        conn=refPool.getConnection();
        newId(conn);
      }
      finally
      {
        if (conn!=null)
          refPool.freeConnection(conn);
      }
    }
  /**
   * Reads one row ahead: ne records whether the cursor is positioned on a row that next has not
   * yet returned.
   */
  protected static class SQLIterator implements ISQLIterator
  {
    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException
    {
      rs=_rs;
      // Advancing once here puts the cursor on the first row, so hasNext is already correct before
      // the first call to next.
      ne=rs.next();
    }

    public boolean hasNext() throws SQLException
    {
      return ne;
    }

    /**
     * Loads the current row into a new object and then moves the cursor forward, so ne always
     * describes the row the following call would return. Throws NoSuchElementException once the
     * rows run out.
     */
    public Object next() throws SQLException
    {
      if (hasNext())
      {
        CenbdtHcoMonitorDaemon myCenbdtHcoMonitorDaemon=new CenbdtHcoMonitorDaemon();
        myCenbdtHcoMonitorDaemon.loadResultSet(rs);
        ne=rs.next();
        return myCenbdtHcoMonitorDaemon;
      }
      else
      {
        throw new NoSuchElementException();
      }

    }

  /**
   * Closes the owning Statement first and then the ResultSet, releasing what searchIterator left
   * open.
   */
  public void close() throws SQLException
   {
     rs.getStatement().close();
     rs.close();
  }
  }
}
