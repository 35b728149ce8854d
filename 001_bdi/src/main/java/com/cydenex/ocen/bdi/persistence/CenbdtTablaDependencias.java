/*
 * Maps one row of table CENBDT_TABLA_DEPENDENCIAS to a mutable Java object and runs its JDBC reads
 * and writes. Each column is held as a value plus a null flag and a modified flag. Setters raise
 * the modified flag, and insert and update build their SQL only from the flagged columns, then
 * clear the flags. loadResultSet fills an object from the current cursor row and is shared by
 * read, search and the lazy SQLIterator. An OPTIMIST_LOCK counter is written as 1 on insert,
 * cycled on update, and matched together with ID_DEP by update and delete, which throw
 * GcgcCorruptedRegisterException when no row matches.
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

/**
 * A new instance has every column null and unmodified, so calling insert on it at once writes a
 * row with only OPTIMIST_LOCK set, to 1.
 */
public class CenbdtTablaDependencias
{
  /**
   * Column order here must match the bind order in insertAll, which fills all eleven placeholders
   * from 1 to 11 in this sequence.
   */
  private static final String         SQL_INSERT_ALL  = "INSERT INTO CENBDT_TABLA_DEPENDENCIAS(ID_DEP,FEC_HOR_ACT,COD_USUARIO_ACT,IDTAB,TABLA,CAMPO,TABLA_DEP,CAMPO_DEP,ACCION," +
    "IDTAB_DEP,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
  /**
   * Deletes only when both the key and the lock value held in memory still match the stored row.
   */
  private static final String         SQL_DELETE = "DELETE FROM CENBDT_TABLA_DEPENDENCIAS WHERE ID_DEP=? AND OPTIMIST_LOCK=?";
  /**
   * Used by read with the key as its only parameter.
   */
  private static final String         SQL_READ = "SELECT * FROM CENBDT_TABLA_DEPENDENCIAS WHERE ID_DEP=?";
  /**
   * Each column uses three fields: the value, a null flag that tells insert and update to bind SQL
   * NULL, and a modified flag that decides whether the column is sent at all.
   */
  private   long                      idDep;
  private   boolean                   idDepNull = true;
  private   boolean                   idDepModified = false;
  private   java.sql.Date             fecHorAct;
  private   boolean                   fecHorActNull = true;
  private   boolean                   fecHorActModified = false;
  private   String                    codUsuarioAct;
  private   boolean                   codUsuarioActNull = true;
  private   boolean                   codUsuarioActModified = false;
  /**
   * insert writes 1 here and update cycles it from 1 up to 99 and back to 1; a value loaded from
   * the database is used as it stands.
   */
  private   long                      optimistLock;
  private   boolean                   optimistLockNull = true;
  private   boolean                   optimistLockModified = false;
  private   String                    idtab;
  private   boolean                   idtabNull = true;
  private   boolean                   idtabModified = false;
  private   String                    tabla;
  private   boolean                   tablaNull = true;
  private   boolean                   tablaModified = false;
  private   String                    campo;
  private   boolean                   campoNull = true;
  private   boolean                   campoModified = false;
  private   String                    tablaDep;
  private   boolean                   tablaDepNull = true;
  private   boolean                   tablaDepModified = false;
  private   String                    campoDep;
  private   boolean                   campoDepNull = true;
  private   boolean                   campoDepModified = false;
  private   String                    accion;
  private   boolean                   accionNull = true;
  private   boolean                   accionModified = false;
  private   String                    idtabDep;
  private   boolean                   idtabDepNull = true;
  private   boolean                   idtabDepModified = false;


  public long getIdDep()
  {
    return idDep;
  }


  /**
   * Every setter stores the value and raises the modified flag, so the column joins the next
   * insert or update even if the value did not change.
   */
  public void setIdDep(long _idDep)
  {
    this.idDep         = _idDep;
    this.idDepModified = true;
    this.idDepNull     = false;
  }


  /**
   * The value becomes 0, but the null flag makes insert and update bind SQL NULL rather than 0.
   */
  public void setNullIdDep()
  {
    this.idDep         = 0;
    this.idDepModified = true;
    this.idDepNull     = true;
  }


  /**
   * Returns 0.0 when no row matches, because sumByCriteria reads SQL NULL through getDouble.
   */
  public static double sumIdDep(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_DEP");
  }


  public boolean isNullIdDep()
  {
    return idDepNull;
  }


  public java.sql.Date getFecHorAct()
  {
    return fecHorAct;
  }


  /**
   * The value passes through SQLLanguageHelper.simpleDateWithoutTime, and the null flag comes from
   * that helper's result rather than from the argument.
   */
  public void setFecHorAct(java.sql.Date _fecHorAct)
  {
    this.fecHorAct         = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
    this.fecHorActModified = true;
    this.fecHorActNull     = (this.fecHorAct==null);
  }


    /**
     * Stores the date exactly as given, skipping the helper that setFecHorAct applies.
     */
    public void setFecHorActExtended(java.sql.Date _fecHorAct)
  {
    this.fecHorAct         = _fecHorAct;
    this.fecHorActModified = true;
    this.fecHorActNull     = (fecHorAct==null);
  }


  public void setNullFecHorAct()
  {
    this.fecHorAct         = null;
    this.fecHorActModified = true;
    this.fecHorActNull     = true;
  }


  public boolean isNullFecHorAct()
  {
    return fecHorActNull;
  }


  /**
   * Both null and the literal text "null" come back as "", so callers must use isNullCodUsuarioAct
   * to tell a missing value from an empty one; the other String getters follow the same rule.
   */
  public String getCodUsuarioAct()
  {
    if (codUsuarioAct==null)
      return "";
    else if (codUsuarioAct.equals("null"))
    {
      return "";
    }
     else
    {
      return codUsuarioAct;
    }
  }


  /**
   * Passing null has the same effect as setNullCodUsuarioAct; the other String setters behave the
   * same way.
   */
  public void setCodUsuarioAct(String _codUsuarioAct)
  {
    this.codUsuarioAct         = _codUsuarioAct;
    this.codUsuarioActModified = true;
    this.codUsuarioActNull     = (codUsuarioAct==null);
  }


  public void setNullCodUsuarioAct()
  {
    this.codUsuarioAct         = null;
    this.codUsuarioActModified = true;
    this.codUsuarioActNull     = true;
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
    this.optimistLock         = _optimistLock;
    this.optimistLockModified = true;
    this.optimistLockNull     = false;
  }


  public void setNullOptimistLock()
  {
    this.optimistLock         = 0;
    this.optimistLockModified = true;
    this.optimistLockNull     = true;
  }


  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }


  public boolean isNullOptimistLock()
  {
    return optimistLockNull;
  }


  public String getIdtab()
  {
    if (idtab==null)
      return "";
    else if (idtab.equals("null"))
    {
      return "";
    }
     else
    {
      return idtab;
    }
  }


  public void setIdtab(String _idtab)
  {
    this.idtab         = _idtab;
    this.idtabModified = true;
    this.idtabNull     = (idtab==null);
  }


  public void setNullIdtab()
  {
    this.idtab         = null;
    this.idtabModified = true;
    this.idtabNull     = true;
  }


  public boolean isNullIdtab()
  {
    return idtabNull;
  }


  public String getTabla()
  {
    if (tabla==null)
      return "";
    else if (tabla.equals("null"))
    {
      return "";
    }
     else
    {
      return tabla;
    }
  }


  public void setTabla(String _tabla)
  {
    this.tabla         = _tabla;
    this.tablaModified = true;
    this.tablaNull     = (tabla==null);
  }


  public void setNullTabla()
  {
    this.tabla         = null;
    this.tablaModified = true;
    this.tablaNull     = true;
  }


  public boolean isNullTabla()
  {
    return tablaNull;
  }


  public String getCampo()
  {
    if (campo==null)
      return "";
    else if (campo.equals("null"))
    {
      return "";
    }
     else
    {
      return campo;
    }
  }


  public void setCampo(String _campo)
  {
    this.campo         = _campo;
    this.campoModified = true;
    this.campoNull     = (campo==null);
  }


  public void setNullCampo()
  {
    this.campo         = null;
    this.campoModified = true;
    this.campoNull     = true;
  }


  public boolean isNullCampo()
  {
    return campoNull;
  }


  public String getTablaDep()
  {
    if (tablaDep==null)
      return "";
    else if (tablaDep.equals("null"))
    {
      return "";
    }
     else
    {
      return tablaDep;
    }
  }


  public void setTablaDep(String _tablaDep)
  {
    this.tablaDep         = _tablaDep;
    this.tablaDepModified = true;
    this.tablaDepNull     = (tablaDep==null);
  }


  public void setNullTablaDep()
  {
    this.tablaDep         = null;
    this.tablaDepModified = true;
    this.tablaDepNull     = true;
  }


  public boolean isNullTablaDep()
  {
    return tablaDepNull;
  }


  public String getCampoDep()
  {
    if (campoDep==null)
      return "";
    else if (campoDep.equals("null"))
    {
      return "";
    }
     else
    {
      return campoDep;
    }
  }


  public void setCampoDep(String _campoDep)
  {
    this.campoDep         = _campoDep;
    this.campoDepModified = true;
    this.campoDepNull     = (campoDep==null);
  }


  public void setNullCampoDep()
  {
    this.campoDep         = null;
    this.campoDepModified = true;
    this.campoDepNull     = true;
  }


  public boolean isNullCampoDep()
  {
    return campoDepNull;
  }


  public String getAccion()
  {
    if (accion==null)
      return "";
    else if (accion.equals("null"))
    {
      return "";
    }
     else
    {
      return accion;
    }
  }


  public void setAccion(String _accion)
  {
    this.accion         = _accion;
    this.accionModified = true;
    this.accionNull     = (accion==null);
  }


  public void setNullAccion()
  {
    this.accion         = null;
    this.accionModified = true;
    this.accionNull     = true;
  }


  public boolean isNullAccion()
  {
    return accionNull;
  }


  public String getIdtabDep()
  {
    if (idtabDep==null)
      return "";
    else if (idtabDep.equals("null"))
    {
      return "";
    }
     else
    {
      return idtabDep;
    }
  }


  public void setIdtabDep(String _idtabDep)
  {
    this.idtabDep         = _idtabDep;
    this.idtabDepModified = true;
    this.idtabDepNull     = (idtabDep==null);
  }


  public void setNullIdtabDep()
  {
    this.idtabDep         = null;
    this.idtabDepModified = true;
    this.idtabDepNull     = true;
  }


  public boolean isNullIdtabDep()
  {
    return idtabDepNull;
  }


  /**
   * Copies through the public getters and setters, so every column of the copy is flagged
   * modified, a stored "null" text becomes "", and the date goes through setFecHorAct's helper.
   */
  public CenbdtTablaDependencias copy()
  {
    CenbdtTablaDependencias newObj = new CenbdtTablaDependencias();
    if (idDepNull)
      newObj.setNullIdDep();
    else
      newObj.setIdDep(getIdDep());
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
    if (idtabNull)
      newObj.setNullIdtab();
    else
      newObj.setIdtab(getIdtab());
    if (tablaNull)
      newObj.setNullTabla();
    else
      newObj.setTabla(getTabla());
    if (campoNull)
      newObj.setNullCampo();
    else
      newObj.setCampo(getCampo());
    if (tablaDepNull)
      newObj.setNullTablaDep();
    else
      newObj.setTablaDep(getTablaDep());
    if (campoDepNull)
      newObj.setNullCampoDep();
    else
      newObj.setCampoDep(getCampoDep());
    if (accionNull)
      newObj.setNullAccion();
    else
      newObj.setAccion(getAccion());
    if (idtabDepNull)
      newObj.setNullIdtabDep();
    else
      newObj.setIdtabDep(getIdtabDep());
    return newObj;
  }


  /**
   * Called after a successful insert, insertAll or update and at the end of loadResultSet, so only
   * later changes reach the next update.
   */
  protected void resetModifiedFlags()
  {
    idDepModified = false;
    fecHorActModified = false;
    codUsuarioActModified = false;
    optimistLockModified = false;
    idtabModified = false;
    tablaModified = false;
    campoModified = false;
    tablaDepModified = false;
    campoDepModified = false;
    accionModified = false;
    idtabDepModified = false;
  }


  /**
   * Called by delete, so inserting the same object again writes every column.
   */
  protected void setModifiedFlags()
  {
    idDepModified = true;
    fecHorActModified = true;
    codUsuarioActModified = true;
    optimistLockModified = true;
    idtabModified = true;
    tablaModified = true;
    campoModified = true;
    tablaDepModified = true;
    campoDepModified = true;
    accionModified = true;
    idtabDepModified = true;
  }


  // Insert a record.
  public boolean insert(Connection _connection) throws SQLException
  {
    // These sizes are only starting capacities; the buffers grow if the column list is longer.
    StringBuffer strColumns = new StringBuffer(11*6+60);
    StringBuffer strValues  = new StringBuffer(11*2+11);
    // Holds the separator to write before the next column: a space before the first, a comma after
    // it.
    char         cFirstTime = ' ';
    if (idDepModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_DEP");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (fecHorActModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_HOR_ACT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codUsuarioActModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_USUARIO_ACT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (idtabModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("IDTAB");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (tablaModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("TABLA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (campoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CAMPO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (tablaDepModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("TABLA_DEP");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (campoDepModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CAMPO_DEP");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (accionModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ACCION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (idtabDepModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("IDTAB_DEP");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK is always appended last, so its placeholder is always the final one, whatever
    // else was modified.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';


    // With only ID_DEP and TABLA modified this yields INSERT INTO CENBDT_TABLA_DEPENDENCIAS(
    // "ID_DEP","TABLA","OPTIMIST_LOCK") VALUES ( ?,?,?).
    StringBuffer strSentence = new StringBuffer(49+strColumns.length()+strValues.length());
    strSentence.append("INSERT INTO CENBDT_TABLA_DEPENDENCIAS(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");


    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(strSentence.toString());
      // Binding must follow the same flag checks in the same order as the column list above, or
      // values land in the wrong columns.
      if (idDepModified)
      {
        if (idDepNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else ps.setLong(iIndex, idDep);
        iIndex++;
      }
      if (fecHorActModified)
      {
        // The date is bound as a Timestamp built from its milliseconds, so any time part in the
        // stored Date reaches the database.
        if (fecHorActNull) ps.setNull(iIndex, java.sql.Types.DATE);
        else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
        iIndex++;
      }
      if (codUsuarioActModified)
      {
        if (codUsuarioActNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else ps.setString(iIndex, codUsuarioAct);
        iIndex++;
      }
      if (idtabModified)
      {
        if (idtabNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else ps.setString(iIndex, idtab);
        iIndex++;
      }
      if (tablaModified)
      {
        if (tablaNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else ps.setString(iIndex, tabla);
        iIndex++;
      }
      if (campoModified)
      {
        if (campoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else ps.setString(iIndex, campo);
        iIndex++;
      }
      if (tablaDepModified)
      {
        if (tablaDepNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else ps.setString(iIndex, tablaDep);
        iIndex++;
      }
      if (campoDepModified)
      {
        if (campoDepNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else ps.setString(iIndex, campoDep);
        iIndex++;
      }
      if (accionModified)
      {
        if (accionNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else ps.setString(iIndex, accion);
        iIndex++;
      }
      if (idtabDepModified)
      {
        if (idtabDepNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else ps.setString(iIndex, idtabDep);
        iIndex++;
      }
      // A new row always starts with lock value 1, and the field is set to match before the
      // statement runs.
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    }
    finally
    {
      if (ps!=null) ps.close();
    }
    // Reached only when executeUpdate returns normally; if it throws, the modified flags stay set.
    resetModifiedFlags();

    return true;
  }


  /**
   * Ignores the modified flags and writes all eleven columns from the fixed SQL_INSERT_ALL text,
   * binding NULL for each column whose null flag is set.
   */
  public boolean insertAll(Connection _connection) throws SQLException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (idDepNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else ps.setLong(iIndex, idDep);
      iIndex++;
      if (fecHorActNull) ps.setNull(iIndex, java.sql.Types.DATE);
      else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
      iIndex++;
      if (codUsuarioActNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else ps.setString(iIndex, codUsuarioAct);
      iIndex++;
      if (idtabNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else ps.setString(iIndex, idtab);
      iIndex++;
      if (tablaNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else ps.setString(iIndex, tabla);
      iIndex++;
      if (campoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else ps.setString(iIndex, campo);
      iIndex++;
      if (tablaDepNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else ps.setString(iIndex, tablaDep);
      iIndex++;
      if (campoDepNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else ps.setString(iIndex, campoDep);
      iIndex++;
      if (accionNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else ps.setString(iIndex, accion);
      iIndex++;
      if (idtabDepNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else ps.setString(iIndex, idtabDep);
      iIndex++;
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    }
    finally
    {
      if (ps!=null) ps.close();
    }
    resetModifiedFlags();

    return true;
  }


  // Update all columns changed
  // @exception GcgcCorruptedRegisterException If no rows are updated
  public boolean update (Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer(148);
    char         cFirstTime = ' ';
    // Counts only data columns; OPTIMIST_LOCK alone never makes an update run.
    boolean      hasColumnToUpdate = false;
    long         lNextOptimistLock = 1;
    if (idDepModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_DEP");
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
    if (idtabModified)
    {
      strSet.append(cFirstTime);
      strSet.append("IDTAB");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (tablaModified)
    {
      strSet.append(cFirstTime);
      strSet.append("TABLA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (campoModified)
    {
      strSet.append(cFirstTime);
      strSet.append("CAMPO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (tablaDepModified)
    {
      strSet.append(cFirstTime);
      strSet.append("TABLA_DEP");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (campoDepModified)
    {
      strSet.append(cFirstTime);
      strSet.append("CAMPO_DEP");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (accionModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ACCION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idtabDepModified)
    {
      strSet.append(cFirstTime);
      strSet.append("IDTAB_DEP");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // The lock is always the last SET column, so its placeholder comes right before the two WHERE
    // parameters.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");


    // When no data column is flagged, no statement runs, the lock is unchanged and the method
    // still returns true.
    if (hasColumnToUpdate)
    {
      // With only ACCION modified this produces UPDATE CENBDT_TABLA_DEPENDENCIAS SET
      // ACCION=?,OPTIMIST_LOCK=? WHERE ID_DEP=? AND OPTIMIST_LOCK=?.
      StringBuffer strSentence = new StringBuffer(9+39+strSet.length()+24);
      strSentence.append("UPDATE CENBDT_TABLA_DEPENDENCIAS SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_DEP=? AND OPTIMIST_LOCK=?");


      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try
      {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if (idDepModified)
        {
          if (idDepNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else psUpdate.setLong(iIndex, idDep);
          iIndex++;
        }
        if (fecHorActModified)
        {
          if (fecHorActNull) psUpdate.setNull(iIndex, java.sql.Types.DATE);
          else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
          iIndex++;
        }
        if (codUsuarioActModified)
        {
          if (codUsuarioActNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else psUpdate.setString(iIndex, codUsuarioAct);
          iIndex++;
        }
        if (idtabModified)
        {
          if (idtabNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else psUpdate.setString(iIndex, idtab);
          iIndex++;
        }
        if (tablaModified)
        {
          if (tablaNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else psUpdate.setString(iIndex, tabla);
          iIndex++;
        }
        if (campoModified)
        {
          if (campoNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else psUpdate.setString(iIndex, campo);
          iIndex++;
        }
        if (tablaDepModified)
        {
          if (tablaDepNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else psUpdate.setString(iIndex, tablaDep);
          iIndex++;
        }
        if (campoDepModified)
        {
          if (campoDepNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else psUpdate.setString(iIndex, campoDep);
          iIndex++;
        }
        if (accionModified)
        {
          if (accionNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else psUpdate.setString(iIndex, accion);
          iIndex++;
        }
        if (idtabDepModified)
        {
          if (idtabDepNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else psUpdate.setString(iIndex, idtabDep);
          iIndex++;
        }
        // The lock cycles within 1 to 99: 5 becomes 6, 98 becomes 99, and 99 wraps to 1.
        if (optimistLock<99) lNextOptimistLock = optimistLock+1;
        else lNextOptimistLock = 1;
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        // The WHERE clause binds the current idDep field and the lock value held before this
        // update, e.g. SET lock 4 WHERE lock 3.
        psUpdate.setLong(iIndex, idDep);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);
        // Zero rows means the key is gone or another writer changed the lock since this object was
        // loaded; the exception leaves the field and the flags unchanged.
        if (psUpdate.executeUpdate()==0)
          throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_TABLA_DEPENDENCIAS");
      }
      finally
      {
        if (psUpdate!=null) psUpdate.close();
      }
      // The new lock value is stored only after the row was written, so a later update or delete
      // matches it.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }


  // Delete record.
  // @exeption GcgcCorruptedRegisterException If no records deleted.
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    // Matches on the key and the current lock value, so a row changed by someone else after
    // loading is not deleted.
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, idDep);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate()==0)
        throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_TABLA_DEPENDENCIAS");
    }
    finally
    {
      if (ps!=null) ps.close();
    }
    // After a delete every column is flagged modified; the lock field keeps its old value.
    setModifiedFlags();
    return true;
  }


  // Read a record.
  public static CenbdtTablaDependencias read(Connection _connection, long _idDep) throws SQLException
  {
    // Returns null when no row has the key; otherwise only the first row is loaded.
    CenbdtTablaDependencias refCenbdtTablaDependencias = new CenbdtTablaDependencias();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idDep);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next())
    {
      refCenbdtTablaDependencias.loadResultSet(rs);
    }
    else
    {
      refCenbdtTablaDependencias = null;
    }
    ps.close();
    return refCenbdtTablaDependencias;
  }


  /**
   * The caller must already have positioned the cursor on a row; columns are read by name, so the
   * column order in SELECT * does not matter.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException
  {
    // wasNull must be called right after each get, because it reports only on the last column
    // read.
    idDep      = _rs.getLong("ID_DEP");
    idDepNull  = _rs.wasNull();
    // getTimestamp is called twice here, so the wasNull check below reflects the second call.
    if (_rs.getTimestamp("FEC_HOR_ACT")!=null)
    {
      // The stored value keeps its full milliseconds, unlike a value set through setFecHorAct.
      fecHorAct = new java.sql.Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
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
    idtab = _rs.getString("IDTAB");
    idtabNull = _rs.wasNull();
    tabla = _rs.getString("TABLA");
    tablaNull = _rs.wasNull();
    campo = _rs.getString("CAMPO");
    campoNull = _rs.wasNull();
    tablaDep = _rs.getString("TABLA_DEP");
    tablaDepNull = _rs.wasNull();
    campoDep = _rs.getString("CAMPO_DEP");
    campoDepNull = _rs.wasNull();
    accion = _rs.getString("ACCION");
    accionNull = _rs.wasNull();
    idtabDep = _rs.getString("IDTAB_DEP");
    idtabDepNull = _rs.wasNull();

    // A freshly loaded object has no modified columns, so an immediate update runs no statement.
    resetModifiedFlags();
  }


  // Search on a database
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
  {
    // _where and _sort are appended as raw SQL text; a null or blank argument leaves out that
    // clause, e.g. (null, "ID_DEP") gives SELECT * FROM CENBDT_TABLA_DEPENDENCIAS  ORDER BY
    // ID_DEP.
    String query = "SELECT * FROM CENBDT_TABLA_DEPENDENCIAS ";
    if (_where!=null && _where.trim().length()>0) query += "WHERE "+_where +" ";
    if (_sort!=null && _sort.trim().length()>0) query += " ORDER BY "+_sort + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // Returns an empty Vector, never null, when no row matches.
    Vector myCenbdtTablaDependenciases = null;
    myCenbdtTablaDependenciases = new Vector();
    while (ls_rs.next())
    {
      CenbdtTablaDependencias myCenbdtTablaDependencias = new CenbdtTablaDependencias();
      myCenbdtTablaDependencias.loadResultSet(ls_rs);
      myCenbdtTablaDependenciases.addElement(myCenbdtTablaDependencias);
    }
    ls_rs.close();
    myStatement.close();
    return myCenbdtTablaDependenciases;
  }


  // Search on a database
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
  {
    // The statement and result set stay open after return; the caller must call close on the
    // iterator to release both.
    String query = "SELECT * FROM CENBDT_TABLA_DEPENDENCIAS ";
    if (_where!=null && _where.trim().length()>0) query += "WHERE "+_where +" ";
    if (_sort!=null && _sort.trim().length()>0) query += " ORDER BY "+_sort + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenbdtTablaDependenciases = null;
    itCenbdtTablaDependenciases = new SQLIterator(ls_rs);
    return itCenbdtTablaDependenciases;
  }


  /**
   * _where is raw SQL text; null or blank counts every row.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_TABLA_DEPENDENCIAS ";
    if (_where!=null && _where.trim().length()>0) query += "WHERE "+_where +" ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // COUNT(*) always yields exactly one row, so the result of next is not checked.
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }


  /**
   * Only called by sumIdDep and sumOptimistLock, which pass fixed column names.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_TABLA_DEPENDENCIAS ";
    if (_where!=null && _where.trim().length()>0) query += "WHERE "+_where +" ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    // SUM over no rows is SQL NULL, which getDouble returns as 0.0.
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }


  /**
   * Builds SELECT function(column) with both parts inserted as raw text and returns the single
   * value, or null when the aggregate is NULL.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
  {
    String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_TABLA_DEPENDENCIAS ";
    if (_where!=null && _where.trim().length()>0) query += "WHERE "+_where +" ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next())
    {
      obj_result = ls_rs.getObject("CALCULATION");
      // Numeric results become Double and timestamps become java.sql.Date; other types are
      // returned as the driver gives them.
      if (obj_result instanceof BigDecimal)
      {
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      }
       else if (obj_result instanceof java.sql.Timestamp)
      {
        obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }


  /**
   * Returns null when no row matches, since MAX over an empty set is SQL NULL.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }


  /**
   * Returns null when no row matches, since MIN over an empty set is SQL NULL.
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }


  /**
   * Draws the next value from the CENBDT_SEQ_TABLA_DEPENDENCIAS sequence, passing this class's
   * name, and stores it through setIdDep, which also flags ID_DEP for the next insert.
   */
  public void newId(Connection _connection) throws SQLException
  {
    setIdDep(SequenceGeneratorManager.getInstance()
                                     .getDefaultGenerator()
                                     .getSequence("CENBDT_SEQ_TABLA_DEPENDENCIAS", this.getClass().getName(), _connection));
  }


  /**
   * Borrows a connection from the shared Pool only for the sequence call and returns it in finally
   * even if the call throws.
   */
  public void newId() throws SQLException
  {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try
    {
      conn = refPool.getConnection();
      newId(conn);
    }
    finally
    {
      if (conn!=null) refPool.freeConnection(conn);
    }
  }


  /**
   * Streams rows one at a time, building each object only when next is called, instead of loading
   * the whole result as search does.
   */
  protected static class SQLIterator implements ISQLIterator
  {
    ResultSet rs;
    /**
     * True while the cursor sits on a row that next has not yet returned.
     */
    boolean ne;
    public SQLIterator(ResultSet _rs) throws SQLException
    {
      rs = _rs;
      // The constructor moves to the first row at once, so hasNext is known before any call to
      // next.
      ne = rs.next();
    }

    public boolean hasNext() throws SQLException
    {
      return ne;
    }

    /**
     * Builds an object from the current row, then moves the cursor on, so ne describes the
     * following row.
     */
    public Object next() throws SQLException
    {
      if (hasNext())
      {
        CenbdtTablaDependencias myCenbdtTablaDependencias = new CenbdtTablaDependencias();
        myCenbdtTablaDependencias.loadResultSet(rs);
        // This advance is what makes hasNext false after the last row.
        ne = rs.next();
        return myCenbdtTablaDependencias;
      }
      else
      {
        throw new NoSuchElementException();
      }
    }

    /**
     * Closes the statement obtained from the result set first, then the result set itself;
     * searchIterator leaves both open until this runs.
     */
    public void close() throws SQLException
    {
      rs.getStatement().close();
      rs.close();
    }
  }
}
