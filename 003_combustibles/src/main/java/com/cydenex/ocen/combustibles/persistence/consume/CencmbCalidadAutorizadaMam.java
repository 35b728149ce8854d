/*
 * Maps rows of the CENCMB_CALIDAD_AUTORIZADA_MAM table to objects and writes them back through
 * JDBC. Each column is held as a value plus a null flag and a modified flag. Setters raise both
 * flags, and insert and update build their column lists from them. Loading a row or a successful
 * write clears the modified flags. An OPTIMIST_LOCK counter is written as 1 on insert, advanced on
 * update and checked in the WHERE of update and delete, so an object must carry the lock value
 * read from the row before it is changed. Static helpers run searches, counts and aggregates over
 * caller-supplied WHERE and ORDER BY text, and newId draws the key from a sequence.
 */
package com.cydenex.ocen.combustibles.persistence.consume;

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

/**
 * A new instance has every column null and unmodified, so only what the caller sets reaches insert
 * or update.
 */
public class CencmbCalidadAutorizadaMam {
  /**
   * Lists all seven columns in the order insertAll binds them; OPTIMIST_LOCK comes last here,
   * unlike the field order.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CALIDAD_AUTORIZADA_MAM(N_CALIDAD_AUTORIZADA_MAM,N_USUARIO,FEC_HOR_ACT,COD_CENTRAL,FECHA,OBSERVACIONES,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";
  /**
   * Matches one row only when both the key and the lock still equal the values this object holds.
   */
  private static final String SQL_DELETE = "DELETE FROM CENCMB_CALIDAD_AUTORIZADA_MAM WHERE N_CALIDAD_AUTORIZADA_MAM=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ = "SELECT * FROM CENCMB_CALIDAD_AUTORIZADA_MAM WHERE N_CALIDAD_AUTORIZADA_MAM=?";

  /**
   * Every column uses three fields: the value, a Null flag that starts true, and a Modified flag
   * that starts false; primitive columns keep 0 while null.
   */
  private long nCalidadAutorizadaMam;
  private boolean nCalidadAutorizadaMamNull = true;
  private boolean nCalidadAutorizadaMamModified = false;
  private long nUsuario;
  private boolean nUsuarioNull = true;
  private boolean nUsuarioModified = false;
  private Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  private long codCentral;
  private boolean codCentralNull = true;
  private boolean codCentralModified = false;
  private Date fecha;
  private boolean fechaNull = true;
  private boolean fecha_modified = false;
  private java.lang.String observaciones;
  private boolean observacionesNull = true;
  private boolean observacionesModified = false;


  public long getNCalidadAutorizadaMam() {
    return nCalidadAutorizadaMam;
  }

  /**
   * Marks the key as set and modified, so insert and update include it; newId goes through this
   * setter.
   */
  public void setNCalidadAutorizadaMam(long _nCalidadAutorizadaMam) {
    nCalidadAutorizadaMam = _nCalidadAutorizadaMam;
    nCalidadAutorizadaMamModified = true;
    nCalidadAutorizadaMamNull = false;
  }

  /**
   * Zeroes the value as well, because the primitive cannot hold null; the writers check the Null
   * flag, not the value.
   */
  public void setNullNCalidadAutorizadaMam() {
    nCalidadAutorizadaMam = 0;
    nCalidadAutorizadaMamModified = true;
    nCalidadAutorizadaMamNull = true;
  }

  /**
   * Delegates to sumByCriteria, which adds the column over rows matching _where and yields 0 when
   * none match.
   */
  public static double sumNCalidadAutorizadaMam(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_CALIDAD_AUTORIZADA_MAM");
  }

  public boolean isNullNCalidadAutorizadaMam() {
    return nCalidadAutorizadaMamNull;
  }

  public long getNUsuario() {
    return nUsuario;
  }

  public void setNUsuario(long _nUsuario) {
    nUsuario = _nUsuario;
    nUsuarioModified = true;
    nUsuarioNull = false;
  }

  public void setNullNUsuario() {
    nUsuario = 0;
    nUsuarioModified = true;
    nUsuarioNull = true;
  }

  public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_USUARIO");
  }

  public boolean isNullNUsuario() {
    return nUsuarioNull;
  }

  public Date getFecHorAct() {
    return fecHorAct;
  }

  /**
   * A null argument marks the column null rather than unset, and still counts as modified.
   */
  public void setFecHorAct(Date _fecHorAct) {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }

  /**
   * Same effect as setFecHorAct; neither variant alters the time part, unlike setFecha.
   */
  public void setFecHorActExtended(Date _fecHorAct) {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }

  public void setNullFecHorAct() {
    fecHorAct = null;
    fecHorActModified = true;
    fecHorActNull = true;
  }

  public boolean isNullFecHorAct() {
    return fecHorActNull;
  }

  public long getOptimistLock() {
    return optimistLock;
  }

  /**
   * insert, insertAll and update overwrite this value after their statements are built, so setting
   * it directly matters only for the WHERE of update and delete.
   */
  public void setOptimistLock(long _optimistLock) {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  public void setNullOptimistLock() {
    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }

  public long getCodCentral() {
    return codCentral;
  }

  public void setCodCentral(long _codCentral) {
    codCentral = _codCentral;
    codCentralModified = true;
    codCentralNull = false;
  }

  public void setNullCodCentral() {
    codCentral = 0;
    codCentralModified = true;
    codCentralNull = true;
  }

  public static double sumCodCentral(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "COD_CENTRAL");
  }

  public boolean isNullCodCentral() {
    return codCentralNull;
  }

  public Date getFecha() {
    return fecha;
  }

 /**
 * @param      _fecha     The date
 *
 * Stores the date with its time part removed.
 */
  public void setFecha(Date _fecha) {
    // fechaNull follows the trimmed result, so a null argument leaves the column null.
    fecha = SQLLanguageHelper.simpleDateWithoutTime(_fecha);
    fecha_modified = true;
    fechaNull = (fecha == null);
  }

 /**
 * @param      _fecha     The date
 *
 * Stores the date as given, keeping its time part.
 */
  public void setFechaExtended(Date _fecha) {
    fecha = (_fecha);
    fecha_modified = true;
    fechaNull = (fecha == null);
  }

  public void setNullFecha() {
    fecha = null;
    fecha_modified = true;
    fechaNull = true;
  }

  public boolean isNullFecha() {
    return fechaNull;
  }

  public String getObservaciones() {
    if (observaciones == null)    // If a field was not populated from the database,
      return "";                  // we return an empty string instead of null

    if (observaciones.equals("null")) // If a field was not to be loaded,
      return "";                      // return an empty string instead of 'null'
    else
      return observaciones;
  }

  public void setObservaciones(String _observaciones) {
    observaciones = _observaciones;
    observacionesModified = true;
    observacionesNull = (observaciones == null);
  }

  public void setNullObservaciones() {
    observaciones = null;
    observacionesModified = true;
    observacionesNull = true;
  }

  public boolean isNullObservaciones() {
    return observacionesNull;
  }
  /**
   * Builds the copy through the public setters, so every field of the new object is marked
   * modified and an insert of the copy lists every column; a null in the source stays null in the
   * copy.
   */
  public CencmbCalidadAutorizadaMam copy() {
    CencmbCalidadAutorizadaMam newObj = new CencmbCalidadAutorizadaMam();

    if (nCalidadAutorizadaMamNull)
      newObj.setNullNCalidadAutorizadaMam();
    else
      newObj.setNCalidadAutorizadaMam(getNCalidadAutorizadaMam());
    if (nUsuarioNull)
      newObj.setNullNUsuario();
    else
      newObj.setNUsuario(getNUsuario());
    if (fecHorActNull)
      newObj.setNullFecHorAct();
    else
      newObj.setFecHorAct(getFecHorAct());
    if (optimistLockNull)
      newObj.setNullOptimistLock();
    else
      newObj.setOptimistLock(getOptimistLock());
    if (codCentralNull)
      newObj.setNullCodCentral();
    else
      newObj.setCodCentral(getCodCentral());
    if (fechaNull)
      newObj.setNullFecha();
    else
      newObj.setFecha(getFecha());
    if (observacionesNull)
      newObj.setNullObservaciones();
    else
      newObj.setObservaciones(getObservaciones());

    return newObj;
  }

  /**
   * Called after a successful write or a load, so the object counts as matching the database row.
   */
  protected void resetModifiedFlags() {
    nCalidadAutorizadaMamModified = false;
    nUsuarioModified = false;
    fecHorActModified = false;
    optimistLockModified = false;
    codCentralModified = false;
    fecha_modified = false;
    observacionesModified = false;
  }

  /**
   * After delete the row no longer exists, so every column is marked for writing again on a later
   * insert.
   */
  protected void setModifiedFlags() {
    nCalidadAutorizadaMamModified = true;
    nUsuarioModified = true;
    fecHorActModified = true;
    optimistLockModified = true;
    codCentralModified = true;
    fecha_modified = true;
    observacionesModified = true;
  }

  public boolean insert(Connection _connection)
throws SQLException
{
    StringBuffer strColumns = new StringBuffer(107);
    StringBuffer strValues = new StringBuffer(21);
    // Holds a space before the first column and a comma before each later one, keeping the list
    // free of a leading comma.
    char cFirstTime = ' ';

    // Stamps the current time when the caller did not set FEC_HOR_ACT, so that column is always
    // written; an explicit value set by the caller, even null, is kept.
    if (!fecHorActModified)
      setFecHorAct(new Date(System.currentTimeMillis()));
    // Only modified columns are listed; with just codCentral set, the text becomes FEC_HOR_ACT,
    // COD_CENTRAL, OPTIMIST_LOCK with three placeholders, and the other columns get whatever the
    // database supplies.
    if (nCalidadAutorizadaMamModified) {
      strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("N_CALIDAD_AUTORIZADA_MAM"); strColumns.append('\"'); 
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if (nUsuarioModified) {
      strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("N_USUARIO"); strColumns.append('\"'); 
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if (fecHorActModified) {
      strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("FEC_HOR_ACT"); strColumns.append('\"'); 
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if (codCentralModified) {
      strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("COD_CENTRAL"); strColumns.append('\"'); 
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if (fecha_modified) {
      strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("FECHA"); strColumns.append('\"'); 
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if (observacionesModified) {
      strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("OBSERVACIONES"); strColumns.append('\"'); 
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK is always written, whatever its flags.
    strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("OPTIMIST_LOCK"); strColumns.append('\"'); 
    strValues.append(cFirstTime); strValues.append('?');
    cFirstTime = ',';

    StringBuffer strSentence = new StringBuffer(53 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENCMB_CALIDAD_AUTORIZADA_MAM(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      // Parameters are bound in the same order and under the same flags as the column list above;
      // iIndex must advance only for listed columns or the placeholders shift.
      if (nCalidadAutorizadaMamModified) {	   
        if (nCalidadAutorizadaMamNull)
	  ps.setNull(iIndex, java.sql.Types.NUMERIC);
	else
	  ps.setLong(iIndex, nCalidadAutorizadaMam);
        iIndex++;
      }


      if (nUsuarioModified) {	   
        if (nUsuarioNull)
	  ps.setNull(iIndex, java.sql.Types.NUMERIC);
	else
	  ps.setLong(iIndex, nUsuario);
        iIndex++;
      }


      // Dates are bound as timestamps so the time part is kept; a null date binds a typed SQL
      // NULL.
      if (fecHorActModified) {	   
        if (fecHorActNull)
	  ps.setNull(iIndex, java.sql.Types.DATE);
	else
   	  ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
        iIndex++;
      }


      if (codCentralModified) {	   
        if (codCentralNull)
	  ps.setNull(iIndex, java.sql.Types.NUMERIC);
	else
	  ps.setLong(iIndex, codCentral);
        iIndex++;
      }


      if (fecha_modified) {	   
        if (fechaNull)
	  ps.setNull(iIndex, java.sql.Types.DATE);
	else
   	  ps.setTimestamp(iIndex, new Timestamp(fecha.getTime()));
        iIndex++;
      }


      if (observacionesModified) {	   
        if (observacionesNull)
	  ps.setNull(iIndex, java.sql.Types.VARCHAR);
	else
	  ps.setString(iIndex, observaciones);
        iIndex++;
      }

      // A new row always starts with lock 1, and the object takes that value before execution, so
      // it holds 1 even if executeUpdate fails.
      ps.setLong(iIndex, 1L);
      setOptimistLock(1L);
      ps.executeUpdate();
    } finally {
      if (ps != null)
        ps.close();
    }

    // Reached only when execution did not throw; the flags stay set if the insert fails.
    resetModifiedFlags();
    return true;
  }

  /**
   * Writes every column whatever the modified flags, using each Null flag to pick NULL or the
   * value; unlike insert it does not stamp FEC_HOR_ACT, so an unset date is stored as NULL.
   */
  public boolean insertAll(Connection _connection)
throws SQLException
{
    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (nCalidadAutorizadaMamNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, nCalidadAutorizadaMam);
       iIndex++;

      if (nUsuarioNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, nUsuario);
       iIndex++;

      if (fecHorActNull)
        ps.setNull(iIndex, java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
       iIndex++;

      if (codCentralNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, codCentral);
       iIndex++;

      if (fechaNull)
        ps.setNull(iIndex, java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(fecha.getTime()));
       iIndex++;

      if (observacionesNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, observaciones);
       iIndex++;

      // The seventh placeholder is OPTIMIST_LOCK, matching SQL_INSERT_ALL.
      ps.setLong(iIndex, 1L);
      setOptimistLock(1L);
      ps.executeUpdate();
    } finally {
      if (ps != null)
        ps.close();
    }

    resetModifiedFlags();
    return true;
  }

  public boolean update(Connection _connection)
throws SQLException,GcgcCorruptedRegisterException
{
    StringBuffer strSet = new StringBuffer(121);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;

    // Because FEC_HOR_ACT is stamped when not already modified, that column is always in the SET
    // list, so hasColumnToUpdate ends true on every call.
    if (!fecHorActModified)
      setFecHorAct(new Date(System.currentTimeMillis()));
    if (nCalidadAutorizadaMamModified) {
      strSet.append(cFirstTime); strSet.append("N_CALIDAD_AUTORIZADA_MAM"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (nUsuarioModified) {
      strSet.append(cFirstTime); strSet.append("N_USUARIO"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fecHorActModified) {
      strSet.append(cFirstTime); strSet.append("FEC_HOR_ACT"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codCentralModified) {
      strSet.append(cFirstTime); strSet.append("COD_CENTRAL"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fecha_modified) {
      strSet.append(cFirstTime); strSet.append("FECHA"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (observacionesModified) {
      strSet.append(cFirstTime); strSet.append("OBSERVACIONES"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // The new lock value is always set, after the listed columns and before the two WHERE
    // parameters.
    strSet.append(cFirstTime); strSet.append("OPTIMIST_LOCK"); strSet.append("=?");

    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(94 + strSet.length());
      strSentence.append("UPDATE CENCMB_CALIDAD_AUTORIZADA_MAM SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE N_CALIDAD_AUTORIZADA_MAM=? AND OPTIMIST_LOCK=?");

      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if (nCalidadAutorizadaMamModified) {
          if (nCalidadAutorizadaMamNull)
	    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
	  else
	    psUpdate.setLong(iIndex, nCalidadAutorizadaMam);
          iIndex++;
	}
        if (nUsuarioModified) {
          if (nUsuarioNull)
	    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
	  else
	    psUpdate.setLong(iIndex, nUsuario);
          iIndex++;
	}
        if (fecHorActModified) {
          if (fecHorActNull)
	    psUpdate.setNull(iIndex, java.sql.Types.DATE);
	  else
   	    psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
          iIndex++;
	}
        if (codCentralModified) {
          if (codCentralNull)
	    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
	  else
	    psUpdate.setLong(iIndex, codCentral);
          iIndex++;
	}
        if (fecha_modified) {
          if (fechaNull)
	    psUpdate.setNull(iIndex, java.sql.Types.DATE);
	  else
   	    psUpdate.setTimestamp(iIndex, new Timestamp(fecha.getTime()));
          iIndex++;
	}
        if (observacionesModified) {
          if (observacionesNull)
	    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
	  else
	    psUpdate.setString(iIndex, observaciones);
          iIndex++;
	}
        // The lock cycles from 1 to 99: a held value of 5 writes 6, and 99 wraps to 1.
        if (optimistLock < 99)
          lNextOptimistLock = optimistLock + 1;
        else
          lNextOptimistLock = 1;
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        // The WHERE binds the key and the lock as held in memory; if another writer has advanced
        // the stored lock, no row matches.
        psUpdate.setLong(iIndex, nCalidadAutorizadaMam);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);
        // Zero affected rows raises GcgcCorruptedRegisterException before the lock and flags are
        // touched, so the object keeps its old lock and pending changes.
        if (psUpdate.executeUpdate() == 0)
          throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CALIDAD_AUTORIZADA_MAM");
      } finally {
        if (psUpdate != null)
          psUpdate.close();
      }
      // The object takes the new lock only after success, so a further update matches the row it
      // just wrote.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  public boolean delete(Connection _connection)
throws SQLException,GcgcCorruptedRegisterException
{
    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      // Deletes only when the stored lock equals the held one; zero rows, such as after another
      // writer's update, raises GcgcCorruptedRegisterException.
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, nCalidadAutorizadaMam);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate() == 0)
        throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CALIDAD_AUTORIZADA_MAM");
    } finally {
      if (ps != null)
        ps.close();
    }

    setModifiedFlags();
    return true;
  }

  /**
   * Returns null when no row has the key; otherwise it returns an object with its modified flags
   * cleared and the stored lock loaded, ready for update or delete.
   */
  public static CencmbCalidadAutorizadaMam read(Connection _connection, long _nCalidadAutorizadaMam)
throws SQLException
{
    CencmbCalidadAutorizadaMam refCencmbCalidadAutorizadaMam = new CencmbCalidadAutorizadaMam();
    PreparedStatement ps = null;
    int iIndex = 1;

    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _nCalidadAutorizadaMam);
       iIndex++;
    ResultSet rs = ps.executeQuery();

    if (rs.next()) {
      refCencmbCalidadAutorizadaMam.loadResultSet(rs);
    } else {
      refCencmbCalidadAutorizadaMam = null;
    }

    // Closing the statement also closes its ResultSet under JDBC.
    ps.close();
    return refCencmbCalidadAutorizadaMam;
  }

  public void loadResultSet(ResultSet _rs)
throws SQLException
{
    // Each wasNull call reports on the getter just before it, so every read must be followed
    // directly by its own check.
    nCalidadAutorizadaMam = _rs.getLong("N_CALIDAD_AUTORIZADA_MAM");
    nCalidadAutorizadaMamNull = _rs.wasNull();

    nUsuario = _rs.getLong("N_USUARIO");
    nUsuarioNull = _rs.wasNull();

    // When the date is present it is read twice, and wasNull below reflects the second read; on a
    // NULL column it reflects the single read.
    if (_rs.getDate("FEC_HOR_ACT") != null)
      fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
    else 
      fecHorAct = null;
    fecHorActNull = _rs.wasNull();

    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();

    codCentral = _rs.getLong("COD_CENTRAL");
    codCentralNull = _rs.wasNull();

    if (_rs.getDate("FECHA") != null)
      fecha = new Date(_rs.getDate("FECHA").getTime());
    else 
      fecha = null;
    fechaNull = _rs.wasNull();

    observaciones = _rs.getString("OBSERVACIONES");
    observacionesNull = _rs.wasNull();

    // Loaded values count as unchanged, so a following update writes only what the caller sets
    // afterwards, plus the stamp and the lock.
    resetModifiedFlags();
  }

  /**
   * _where and _sort are inserted as SQL text after WHERE and ORDER BY, and a blank or null value
   * drops that clause. Returns an untyped Vector of loaded objects, empty when nothing matches.
   */
  static public Vector search(Connection _connection, String _where, String _sort)
throws SQLException
{
    String query = "SELECT * FROM CENCMB_CALIDAD_AUTORIZADA_MAM ";

    if (_where != null && _where.trim().length() > 0)
      query += "WHERE " + _where + " ";

    if (_sort != null && _sort.trim().length() > 0)
      query += " ORDER BY " + _sort + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCencmbCalidadAutorizadaMames = new Vector();
    while (ls_rs.next()) {
      CencmbCalidadAutorizadaMam myCencmbCalidadAutorizadaMam = new CencmbCalidadAutorizadaMam();
      myCencmbCalidadAutorizadaMam.loadResultSet(ls_rs);
      myCencmbCalidadAutorizadaMames.addElement(myCencmbCalidadAutorizadaMam);
    }

    ls_rs.close();
    myStatement.close();
    return myCencmbCalidadAutorizadaMames;
  }

  /**
   * Leaves the statement and cursor open for the returned iterator; the caller must call its
   * close, which closes both.
   */
  static public ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
throws SQLException
{
    String query = "SELECT * FROM CENCMB_CALIDAD_AUTORIZADA_MAM ";

    if (_where != null && _where.trim().length() > 0)
      query += "WHERE " + _where + " ";

    if (_sort != null && _sort.trim().length() > 0)
      query += " ORDER BY " + _sort + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCencmbCalidadAutorizadaMames = new SQLIterator(ls_rs);
    return itCencmbCalidadAutorizadaMames;
  }

  static public long countByCriteria(Connection _connection, String _where)
throws SQLException
{
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CALIDAD_AUTORIZADA_MAM ";

    if (_where != null && _where.trim().length() > 0)
      query += "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // COUNT always returns exactly one row, so the result is read without checking next.
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  static private double sumByCriteria(Connection _connection, String _where, String _columnName)
throws SQLException
{
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CALIDAD_AUTORIZADA_MAM ";

    if (_where != null && _where.trim().length() > 0)
      query += "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    // SUM over no matching rows is SQL NULL, which getDouble reports as 0.
    double ld_sumatory = ls_rs.getDouble("SUMATORY");

    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * Runs the aggregate named by _function over _columnName, with both inserted as SQL text.
   * BigDecimal results become Double and timestamps become java.sql.Date; other types pass
   * through, and a NULL aggregate yields null.
   */
  static private Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
throws SQLException
{
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CALIDAD_AUTORIZADA_MAM ";

    if (_where != null && _where.trim().length() > 0)
      query += "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;

    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof BigDecimal)
        obj_result = new java.lang.Double(((BigDecimal)obj_result).doubleValue());
      else if (obj_result instanceof Timestamp)
        obj_result = new Date(((Timestamp)obj_result).getTime());
    }

    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Returns the largest value of the column, typed as functionByCriteria converts it, or null when
   * no row matches.
   */
  static public Object maxByCriteria(Connection _connection, String _where, String _columnName)
throws SQLException
{
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  static public Object minByCriteria(Connection _connection, String _where, String _columnName)
throws SQLException
{
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

 /**
 * Assigns a new primary key generally invoking a Sequence. 
 */
  public void newId(Connection _connection) throws SQLException
{
    // The sequence name and this class name go to the default generator; the result goes through
    // the setter, so the key is marked modified for insert.
    setNCalidadAutorizadaMam(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CAL_AUTORIZADA_MAM", this.getClass().getName(), _connection));
  }

 /**
 * Assigns a new primary key generally invoking a Sequence. 
 */
  public void newId() throws SQLException
{
    // Borrows a pooled connection for the sequence call and returns it in finally, even if newId
    // fails.
    Pool refPool = Pool.getInstance();
    java.sql.Connection conn = null;

    try {
      conn = refPool.getConnection();
      newId(conn);
    } finally {
      if (conn != null) {
        refPool.freeConnection(conn);
      }
    }
  }

  /**
   * Reads one row ahead: ne records whether the cursor sits on an unread row, so hasNext needs no
   * database call.
   */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    boolean ne;
    public SQLIterator(ResultSet _rs) throws SQLException {
      this.rs = _rs;
      this.ne=rs.next();
    }

    public boolean hasNext() throws SQLException {
      return ne;
    }

    /**
     * Loads the current row, then advances the cursor; past the end it throws
     * NoSuchElementException.
     */
    public Object next() throws SQLException {
      if (hasNext()) {
        CencmbCalidadAutorizadaMam myCencmbCalidadAutorizadaMam = new CencmbCalidadAutorizadaMam();
        myCencmbCalidadAutorizadaMam.loadResultSet(rs);
        ne=rs.next();
        return myCencmbCalidadAutorizadaMam;
      }
      throw new NoSuchElementException();
    }

    public void close() throws SQLException {
      // The statement is closed first, reached through the ResultSet; this is the only place that
      // releases the statement searchIterator opened.
      rs.getStatement().close();
      rs.close();
    }
  }
}
