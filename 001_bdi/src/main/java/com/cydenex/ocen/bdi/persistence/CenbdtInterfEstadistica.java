/*
 * Maps one row of CENBDT_INTERF_ESTADISTICA to an object and runs the SQL that inserts, updates,
 * deletes, reads and queries such rows. Each column is held as a value, a null flag and a modified
 * flag. Setters raise the modified flag, and insert and update build their column lists from those
 * flags. A successful insert, a successful update or a load from a ResultSet clears the flags
 * again. OPTIMIST_LOCK works as a row version: inserts write 1, update and delete match the key
 * plus the current lock, and update advances it in a cycle from 1 to 99. Static helpers run
 * caller-supplied WHERE and ORDER BY text for search, count, sum, max and min, and newId draws the
 * key from a named sequence.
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
*
* CenbdtInterfEstadistica is a Domain objet for <B>CENBDT_INTERF_ESTADISTICA</B> table.
*
*/
public class CenbdtInterfEstadistica
{

  /**
   * Lists all thirteen columns in the same order that insertAll binds its parameters. The
   * thirteenth placeholder is OPTIMIST_LOCK, which insertAll always binds to 1.
   */
  private final static String SQL_INSERT_ALL = "INSERT INTO CENBDT_INTERF_ESTADISTICA(ID_INTERF_ESTADISTICA,ID_INTERFASE,FEC_INI_PROCESO,FEC_FIN_PROCESO,ID_DATOS_IDA,ID_DATOS_VUELTA,ACCION_CORRECTA,COMENTARIOS,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
  /**
   * Matches on both the key and the lock value. A row whose lock has moved on since this object
   * was loaded therefore matches nothing, and delete then throws.
   */
  private final static String SQL_DELETE = "DELETE FROM CENBDT_INTERF_ESTADISTICA WHERE ID_INTERF_ESTADISTICA=? AND OPTIMIST_LOCK=?";
  /**
   * Selects by primary key only. loadResultSet reads every column by name, so the column order of
   * SELECT * does not matter.
   */
  private final static String SQL_READ = "SELECT * FROM CENBDT_INTERF_ESTADISTICA WHERE ID_INTERF_ESTADISTICA=?";

  /**
   * Each column has three fields: the value, a Null flag that stays true until a non-null value is
   * set or loaded, and a Modified flag that decides whether insert and update include the column.
   * A null long column holds 0, so callers must check isNull rather than test the value for 0.
   */
  private long idInterfEstadistica;
  private boolean idInterfEstadisticaNull = true;
  private boolean idInterfEstadisticaModified = false;

  private long idInterfase;
  private boolean idInterfaseNull = true;
  private boolean idInterfaseModified = false;

  /**
   * For the date columns, the plain setter passes the value through
   * SQLLanguageHelper.simpleDateWithoutTime. The Extended setter stores it unchanged. Passing null
   * to either marks the column null.
   */
  private java.sql.Date fecIniProceso;
  private boolean fecIniProcesoNull = true;
  private boolean fecIniProcesoModified = false;

  private java.sql.Date fecFinProceso;
  private boolean fecFinProcesoNull = true;
  private boolean fecFinProcesoModified = false;

  private long idDatosIda;
  private boolean idDatosIdaNull = true;
  private boolean idDatosIdaModified = false;

  private long idDatosVuelta;
  private boolean idDatosVueltaNull = true;
  private boolean idDatosVueltaModified = false;

  /**
   * String columns take their null flag directly from the argument, so only a real null reference
   * counts as NULL. An empty string is stored and written as given.
   */
  private String accionCorrecta;
  private boolean accionCorrectaNull = true;
  private boolean accionCorrectaModified = false;

  private String comentarios;
  private boolean comentariosNull = true;
  private boolean comentariosModified = false;

  private java.sql.Date createDate;
  private boolean createDateNull = true;
  private boolean createDateModified = false;

  private java.sql.Date updateDate;
  private boolean updateDateNull = true;
  private boolean updateDateModified = false;

  private String updateProgram;
  private boolean updateProgramNull = true;
  private boolean updateProgramModified = false;

  private String updateUser;
  private boolean updateUserNull = true;
  private boolean updateUserModified = false;

  /**
   * Row version. insert and insertAll set it to 1, update advances it after a successful write,
   * and update and delete require the stored row to hold this same value.
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;

  /**
  * Getter for IdInterfEstadistica
  */
  public long getIdInterfEstadistica()
  {
    return this.idInterfEstadistica;
  }

  /**
  * Setter for IdInterfEstadistica
  */
  public void setIdInterfEstadistica(long _idInterfEstadistica)
  {
    this.idInterfEstadistica = _idInterfEstadistica;
    // Raising the modified flag makes insert and update include the column even when the new value
    // equals the stored one.
    this.idInterfEstadisticaModified = true;
    this.idInterfEstadisticaNull = false;
  }

  /**
  * Setter for null IdInterfEstadistica
  */
  public void setNullIdInterfEstadistica()
  {
    // Stores 0 and marks the column both modified and null. insert and update then bind SQL NULL
    // for it rather than the number 0.
    this.idInterfEstadistica = (long) 0;
    this.idInterfEstadisticaModified = true;
    this.idInterfEstadisticaNull = true;
  }

  /**
   * Sums the column over the rows that match _where, which is appended after WHERE exactly as
   * given. A null or blank _where sums every row. When no row matches, SUM yields SQL NULL, and
   * getDouble returns it as 0.0.
   */
  public static double sumIdInterfEstadistica(Connection _connection,
                                              String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_INTERF_ESTADISTICA");
  }

  public boolean isNullIdInterfEstadistica()
  {
    return this.idInterfEstadisticaNull;
  }

  /**
  * Getter for IdInterfase
  */
  public long getIdInterfase()
  {
    return this.idInterfase;
  }

  /**
  * Setter for IdInterfase
  */
  public void setIdInterfase(long _idInterfase)
  {
    this.idInterfase = _idInterfase;
    this.idInterfaseModified = true;
    this.idInterfaseNull = false;
  }

  /**
  * Setter for null IdInterfase
  */
  public void setNullIdInterfase()
  {
    this.idInterfase = (long) 0;
    this.idInterfaseModified = true;
    this.idInterfaseNull = true;
  }

  /**
   * Same aggregation as sumIdInterfEstadistica, applied to ID_INTERFASE.
   */
  public static double sumIdInterfase(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_INTERFASE");
  }

  public boolean isNullIdInterfase()
  {
    return this.idInterfaseNull;
  }

  /**
  * Getter for FecIniProceso
  */
  public java.sql.Date getFecIniProceso()
  {
    return this.fecIniProceso;
  }

  /**
  * Setter for FecIniProceso
  */
  public void setFecIniProceso(java.sql.Date _fecIniProceso)
  {
    // The null flag follows the value returned by the helper, not the argument, so a null result
    // from the helper marks the column null.
    this.fecIniProceso = SQLLanguageHelper.simpleDateWithoutTime(_fecIniProceso);
    this.fecIniProcesoModified = true;
    this.fecIniProcesoNull = (this.fecIniProceso == null);
  }

  /**
  * Setter for FecIniProceso keeping the value as given.
  */
  public void setFecIniProcesoExtended(java.sql.Date _fecIniProceso)
  {
    // Keeps the exact Date reference passed in. Any time-of-day it carries is later bound through
    // setTimestamp.
    this.fecIniProceso = _fecIniProceso;
    this.fecIniProcesoModified = true;
    this.fecIniProcesoNull = (this.fecIniProceso == null);
  }

  /**
  * Setter for null FecIniProceso
  */
  public void setNullFecIniProceso()
  {
    // Marks the column modified as well as null, so the next insert or update writes NULL.
    this.fecIniProceso = null;
    this.fecIniProcesoModified = true;
    this.fecIniProcesoNull = true;
  }

  public boolean isNullFecIniProceso()
  {
    return this.fecIniProcesoNull;
  }

  /**
  * Getter for FecFinProceso
  */
  public java.sql.Date getFecFinProceso()
  {
    return this.fecFinProceso;
  }

  /**
  * Setter for FecFinProceso
  */
  public void setFecFinProceso(java.sql.Date _fecFinProceso)
  {
    this.fecFinProceso = SQLLanguageHelper.simpleDateWithoutTime(_fecFinProceso);
    this.fecFinProcesoModified = true;
    this.fecFinProcesoNull = (this.fecFinProceso == null);
  }

  /**
  * Setter for FecFinProceso keeping the value as given.
  */
  public void setFecFinProcesoExtended(java.sql.Date _fecFinProceso)
  {
    this.fecFinProceso = _fecFinProceso;
    this.fecFinProcesoModified = true;
    this.fecFinProcesoNull = (this.fecFinProceso == null);
  }

  /**
  * Setter for null FecFinProceso
  */
  public void setNullFecFinProceso()
  {
    this.fecFinProceso = null;
    this.fecFinProcesoModified = true;
    this.fecFinProcesoNull = true;
  }

  public boolean isNullFecFinProceso()
  {
    return this.fecFinProcesoNull;
  }

  /**
  * Getter for IdDatosIda
  */
  public long getIdDatosIda()
  {
    return this.idDatosIda;
  }

  /**
  * Setter for IdDatosIda
  */
  public void setIdDatosIda(long _idDatosIda)
  {
    this.idDatosIda = _idDatosIda;
    this.idDatosIdaModified = true;
    this.idDatosIdaNull = false;
  }

  /**
  * Setter for null IdDatosIda
  */
  public void setNullIdDatosIda()
  {
    this.idDatosIda = (long) 0;
    this.idDatosIdaModified = true;
    this.idDatosIdaNull = true;
  }

  /**
   * Same aggregation as sumIdInterfEstadistica, applied to ID_DATOS_IDA.
   */
  public static double sumIdDatosIda(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_DATOS_IDA");
  }

  public boolean isNullIdDatosIda()
  {
    return this.idDatosIdaNull;
  }

  /**
  * Getter for IdDatosVuelta
  */
  public long getIdDatosVuelta()
  {
    return this.idDatosVuelta;
  }

  /**
  * Setter for IdDatosVuelta
  */
  public void setIdDatosVuelta(long _idDatosVuelta)
  {
    this.idDatosVuelta = _idDatosVuelta;
    this.idDatosVueltaModified = true;
    this.idDatosVueltaNull = false;
  }

  /**
  * Setter for null IdDatosVuelta
  */
  public void setNullIdDatosVuelta()
  {
    this.idDatosVuelta = (long) 0;
    this.idDatosVueltaModified = true;
    this.idDatosVueltaNull = true;
  }

  /**
   * Same aggregation as sumIdInterfEstadistica, applied to ID_DATOS_VUELTA.
   */
  public static double sumIdDatosVuelta(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_DATOS_VUELTA");
  }

  public boolean isNullIdDatosVuelta()
  {
    return this.idDatosVueltaNull;
  }

  /**
  * Getter for AccionCorrecta
  */
  public String getAccionCorrecta()
  {
    // Returns "" both for a null field and for the stored text "null". Only isNullAccionCorrecta
    // tells a real NULL apart from an empty value.
    if (this.accionCorrecta == null)
    {
      return "";
    }

    // The literal "null" is read as empty too.
    if (this.accionCorrecta.equals("null"))
    {
      return "";
    }

    return this.accionCorrecta;
  }

  /**
  * Setter for AccionCorrecta
  */
  public void setAccionCorrecta(String _accionCorrecta)
  {
    // Stores the reference as given. A null argument sets the null flag, so insert and update bind
    // VARCHAR NULL.
    this.accionCorrecta = _accionCorrecta;
    this.accionCorrectaModified = true;
    this.accionCorrectaNull = (this.accionCorrecta == null);
  }

  /**
  * Setter for null AccionCorrecta
  */
  public void setNullAccionCorrecta()
  {
    this.accionCorrecta = null;
    this.accionCorrectaModified = true;
    this.accionCorrectaNull = true;
  }

  public boolean isNullAccionCorrecta()
  {
    return this.accionCorrectaNull;
  }

  /**
  * Getter for Comentarios
  */
  public String getComentarios()
  {
    // Same mapping as getAccionCorrecta: a null field or the text "null" comes back as "".
    if (this.comentarios == null)
    {
      return "";
    }

    // The literal "null" is read as empty too.
    if (this.comentarios.equals("null"))
    {
      return "";
    }

    return this.comentarios;
  }

  /**
  * Setter for Comentarios
  */
  public void setComentarios(String _comentarios)
  {
    this.comentarios = _comentarios;
    this.comentariosModified = true;
    this.comentariosNull = (this.comentarios == null);
  }

  /**
  * Setter for null Comentarios
  */
  public void setNullComentarios()
  {
    this.comentarios = null;
    this.comentariosModified = true;
    this.comentariosNull = true;
  }

  public boolean isNullComentarios()
  {
    return this.comentariosNull;
  }

  /**
  * Getter for CreateDate
  */
  public java.sql.Date getCreateDate()
  {
    return this.createDate;
  }

  /**
  * Setter for CreateDate
  */
  public void setCreateDate(java.sql.Date _createDate)
  {
    // Unlike the setters for the other dates, this one skips SQLLanguageHelper and keeps the value
    // exactly as given, just as setCreateDateExtended does.
    this.createDate = _createDate;
    this.createDateModified = true;
    this.createDateNull = (this.createDate == null);
  }

  /**
  * Setter for CreateDate keeping the value as given.
  */
  public void setCreateDateExtended(java.sql.Date _createDate)
  {
    this.createDate = _createDate;
    this.createDateModified = true;
    this.createDateNull = (this.createDate == null);
  }

  /**
  * Setter for null CreateDate
  */
  public void setNullCreateDate()
  {
    this.createDate = null;
    this.createDateModified = true;
    this.createDateNull = true;
  }

  public boolean isNullCreateDate()
  {
    return this.createDateNull;
  }

  /**
  * Getter for UpdateDate
  */
  public java.sql.Date getUpdateDate()
  {
    return this.updateDate;
  }

  /**
  * Setter for UpdateDate
  */
  public void setUpdateDate(java.sql.Date _updateDate)
  {
    // Passes through the same helper as the process dates. setUpdateDateExtended keeps the value
    // unchanged instead.
    this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    this.updateDateModified = true;
    this.updateDateNull = (this.updateDate == null);
  }

  /**
  * Setter for UpdateDate keeping the value as given.
  */
  public void setUpdateDateExtended(java.sql.Date _updateDate)
  {
    this.updateDate = _updateDate;
    this.updateDateModified = true;
    this.updateDateNull = (this.updateDate == null);
  }

  /**
  * Setter for null UpdateDate
  */
  public void setNullUpdateDate()
  {
    this.updateDate = null;
    this.updateDateModified = true;
    this.updateDateNull = true;
  }

  public boolean isNullUpdateDate()
  {
    return this.updateDateNull;
  }

  /**
  * Getter for UpdateProgram
  */
  public String getUpdateProgram()
  {
    // Same mapping as getAccionCorrecta: a null field or the text "null" comes back as "".
    if (this.updateProgram == null)
    {
      return "";
    }

    // The literal "null" is read as empty too.
    if (this.updateProgram.equals("null"))
    {
      return "";
    }

    return this.updateProgram;
  }

  /**
  * Setter for UpdateProgram
  */
  public void setUpdateProgram(String _updateProgram)
  {
    this.updateProgram = _updateProgram;
    this.updateProgramModified = true;
    this.updateProgramNull = (this.updateProgram == null);
  }

  /**
  * Setter for null UpdateProgram
  */
  public void setNullUpdateProgram()
  {
    this.updateProgram = null;
    this.updateProgramModified = true;
    this.updateProgramNull = true;
  }

  public boolean isNullUpdateProgram()
  {
    return this.updateProgramNull;
  }

  /**
  * Getter for UpdateUser
  */
  public String getUpdateUser()
  {
    // Same mapping as getAccionCorrecta: a null field or the text "null" comes back as "".
    if (this.updateUser == null)
    {
      return "";
    }

    // The literal "null" is read as empty too.
    if (this.updateUser.equals("null"))
    {
      return "";
    }

    return this.updateUser;
  }

  /**
  * Setter for UpdateUser
  */
  public void setUpdateUser(String _updateUser)
  {
    this.updateUser = _updateUser;
    this.updateUserModified = true;
    this.updateUserNull = (this.updateUser == null);
  }

  /**
  * Setter for null UpdateUser
  */
  public void setNullUpdateUser()
  {
    this.updateUser = null;
    this.updateUserModified = true;
    this.updateUserNull = true;
  }

  public boolean isNullUpdateUser()
  {
    return this.updateUserNull;
  }

  /**
  * Getter for OptimistLock
  */
  public long getOptimistLock()
  {
    return this.optimistLock;
  }

  /**
  * Setter for OptimistLock
  */
  public void setOptimistLock(long _optimistLock)
  {
    // insert, insertAll and update all call this after binding, so the object keeps the version
    // written to the row. A caller may also set it, for example to match a row read elsewhere
    // before calling delete.
    this.optimistLock = _optimistLock;
    this.optimistLockModified = true;
    this.optimistLockNull = false;
  }

  /**
  * Setter for null OptimistLock
  */
  public void setNullOptimistLock()
  {
    this.optimistLock = (long) 0;
    this.optimistLockModified = true;
    this.optimistLockNull = true;
  }

  /**
   * Sums the lock values of the matching rows, using the same WHERE handling as the other sum
   * helpers.
   */
  public static double sumOptimistLock(Connection _connection,
                                       String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock()
  {
    return this.optimistLockNull;
  }

 /**
 * Makes a copy of this object, key included.
 */
  public CenbdtInterfEstadistica copy()
  {
    // Each value goes through its public setter, so every column of the copy is flagged modified
    // and a plain insert writes all of them. The key is copied too, so inserting the copy
    // unchanged would reuse this row's key; newId gives the copy a fresh key. The getters turn a
    // stored "null" text into "". The setters for FecIniProceso, FecFinProceso and UpdateDate pass
    // their dates through the helper again.
    CenbdtInterfEstadistica newObj = new CenbdtInterfEstadistica();
    if (this.idInterfEstadisticaNull)
    {
      newObj.setNullIdInterfEstadistica();
    }
    else
    {
      newObj.setIdInterfEstadistica(this.getIdInterfEstadistica());
    }
    if (this.idInterfaseNull)
    {
      newObj.setNullIdInterfase();
    }
    else
    {
      newObj.setIdInterfase(this.getIdInterfase());
    }
    if (this.fecIniProcesoNull)
    {
      newObj.setNullFecIniProceso();
    }
    else
    {
      newObj.setFecIniProceso(this.getFecIniProceso());
    }
    if (this.fecFinProcesoNull)
    {
      newObj.setNullFecFinProceso();
    }
    else
    {
      newObj.setFecFinProceso(this.getFecFinProceso());
    }
    if (this.idDatosIdaNull)
    {
      newObj.setNullIdDatosIda();
    }
    else
    {
      newObj.setIdDatosIda(this.getIdDatosIda());
    }
    if (this.idDatosVueltaNull)
    {
      newObj.setNullIdDatosVuelta();
    }
    else
    {
      newObj.setIdDatosVuelta(this.getIdDatosVuelta());
    }
    if (this.accionCorrectaNull)
    {
      newObj.setNullAccionCorrecta();
    }
    else
    {
      newObj.setAccionCorrecta(this.getAccionCorrecta());
    }
    if (this.comentariosNull)
    {
      newObj.setNullComentarios();
    }
    else
    {
      newObj.setComentarios(this.getComentarios());
    }
    if (this.createDateNull)
    {
      newObj.setNullCreateDate();
    }
    else
    {
      newObj.setCreateDate(this.getCreateDate());
    }
    if (this.updateDateNull)
    {
      newObj.setNullUpdateDate();
    }
    else
    {
      newObj.setUpdateDate(this.getUpdateDate());
    }
    if (this.updateProgramNull)
    {
      newObj.setNullUpdateProgram();
    }
    else
    {
      newObj.setUpdateProgram(this.getUpdateProgram());
    }
    if (this.updateUserNull)
    {
      newObj.setNullUpdateUser();
    }
    else
    {
      newObj.setUpdateUser(this.getUpdateUser());
    }
    if (this.optimistLockNull)
    {
      newObj.setNullOptimistLock();
    }
    else
    {
      newObj.setOptimistLock(this.getOptimistLock());
    }
    return newObj;
  }

  /**
  * Resets the modified flags for every attribute.
  */
  protected void resetModifiedFlags()
  {
    // After this reset, update runs no statement at all. insert would write only CREATE_DATE,
    // defaulted to the current time, and OPTIMIST_LOCK.
    this.idInterfEstadisticaModified = false;
    this.idInterfaseModified = false;
    this.fecIniProcesoModified = false;
    this.fecFinProcesoModified = false;
    this.idDatosIdaModified = false;
    this.idDatosVueltaModified = false;
    this.accionCorrectaModified = false;
    this.comentariosModified = false;
    this.createDateModified = false;
    this.updateDateModified = false;
    this.updateProgramModified = false;
    this.updateUserModified = false;
    this.optimistLockModified = false;
  }

 /**
 * Sets the modified flags for every attribute.
 */
  protected void setModifiedFlags()
  {
    // delete calls this so that inserting the same object again writes every column, null ones
    // included.
    this.idInterfEstadisticaModified = true;
    this.idInterfaseModified = true;
    this.fecIniProcesoModified = true;
    this.fecFinProcesoModified = true;
    this.idDatosIdaModified = true;
    this.idDatosVueltaModified = true;
    this.accionCorrectaModified = true;
    this.comentariosModified = true;
    this.createDateModified = true;
    this.updateDateModified = true;
    this.updateProgramModified = true;
    this.updateUserModified = true;
    this.optimistLockModified = true;
  }

  /**
  * Stores this object in the underlying storage.
  * Store sentence of every field is made dynamically, excluding each non-modified field.
  */
  public boolean insert(Connection _connection) throws SQLException
  {
    // The buffer sizes are only starting capacities; StringBuffer grows as needed.
    StringBuffer strColumns = new StringBuffer(215);
    StringBuffer strValues = new StringBuffer(39);

    // Insert sentence is constructed dynamically, excluding each non-modified fields.
    char cFirstTime = ' ';

    // When the caller has not set CREATE_DATE, it is filled with the current time. setCreateDate
    // keeps the time-of-day, and setTimestamp later binds it.
    if (!this.createDateModified)
    {
      setCreateDate(new java.sql.Date(System.currentTimeMillis()));
    }

    // Column names are wrapped in double quotes, so they are sent as quoted identifiers in exactly
    // this upper case.
    if (this.idInterfEstadisticaModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ID_INTERF_ESTADISTICA");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.idInterfaseModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ID_INTERFASE");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.fecIniProcesoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("FEC_INI_PROCESO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.fecFinProcesoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("FEC_FIN_PROCESO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.idDatosIdaModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ID_DATOS_IDA");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.idDatosVueltaModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ID_DATOS_VUELTA");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.accionCorrectaModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ACCION_CORRECTA");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.comentariosModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COMENTARIOS");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.createDateModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("CREATE_DATE");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.updateDateModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.updateProgramModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.updateUserModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("UPDATE_USER");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    // Optimist lock always starts at 1 on insert.

    strColumns.append(cFirstTime);
    // OPTIMIST_LOCK is always added. CREATE_DATE is always flagged by this point, so cFirstTime is
    // already a comma here.
    strColumns.append('\"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('\"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';

    // The 49 extra characters cover the fixed INSERT text, the table name and the brackets around
    // both lists.
    StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENBDT_INTERF_ESTADISTICA(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      // Parameters must be bound in the same order the columns were appended above. Each branch
      // advances iIndex only when its column was included.
      ps = _connection.prepareStatement(strSentence.toString());
      if (this.idInterfEstadisticaModified)
      {
        if (this.idInterfEstadisticaNull)
        {
          ps.setNull(iIndex,Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex,this.idInterfEstadistica);
        }
        iIndex++;
      }
      if (this.idInterfaseModified)
      {
        if (this.idInterfaseNull)
        {
          ps.setNull(iIndex,Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex,this.idInterfase);
        }
        iIndex++;
      }
      if (this.fecIniProcesoModified)
      {
        if (this.fecIniProcesoNull)
        {
          ps.setNull(iIndex,Types.DATE);
        }
        else
        {
          // Dates are bound as Timestamp, so any time-of-day the value still holds is sent. Null
          // dates use Types.DATE.
          ps.setTimestamp(iIndex,new Timestamp(this.fecIniProceso.getTime()));
        }
        iIndex++;
      }
      if (this.fecFinProcesoModified)
      {
        if (this.fecFinProcesoNull)
        {
          ps.setNull(iIndex,Types.DATE);
        }
        else
        {
          ps.setTimestamp(iIndex,new Timestamp(this.fecFinProceso.getTime()));
        }
        iIndex++;
      }
      if (this.idDatosIdaModified)
      {
        if (this.idDatosIdaNull)
        {
          ps.setNull(iIndex,Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex,this.idDatosIda);
        }
        iIndex++;
      }
      if (this.idDatosVueltaModified)
      {
        if (this.idDatosVueltaNull)
        {
          ps.setNull(iIndex,Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex,this.idDatosVuelta);
        }
        iIndex++;
      }
      if (this.accionCorrectaModified)
      {
        if (this.accionCorrectaNull)
        {
          ps.setNull(iIndex,Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, this.accionCorrecta);
        }
        iIndex++;
      }
      if (this.comentariosModified)
      {
        if (this.comentariosNull)
        {
          ps.setNull(iIndex,Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, this.comentarios);
        }
        iIndex++;
      }
      if (this.createDateModified)
      {
        if (this.createDateNull)
        {
          ps.setNull(iIndex,Types.DATE);
        }
        else
        {
          ps.setTimestamp(iIndex,new Timestamp(this.createDate.getTime()));
        }
        iIndex++;
      }
      if (this.updateDateModified)
      {
        if (this.updateDateNull)
        {
          ps.setNull(iIndex,Types.DATE);
        }
        else
        {
          ps.setTimestamp(iIndex,new Timestamp(this.updateDate.getTime()));
        }
        iIndex++;
      }
      if (this.updateProgramModified)
      {
        if (this.updateProgramNull)
        {
          ps.setNull(iIndex,Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, this.updateProgram);
        }
        iIndex++;
      }
      if (this.updateUserModified)
      {
        if (this.updateUserNull)
        {
          ps.setNull(iIndex,Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, this.updateUser);
        }
        iIndex++;
      }
      // The final placeholder is OPTIMIST_LOCK, always 1 on insert. The object takes lock 1 before
      // the statement runs, so it already holds 1 even if executeUpdate throws.
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    }
    finally
    {
      if (ps != null)
      {
        ps.close();
      }
    }
    // Reached only after executeUpdate succeeds. Clearing the flags means a following update
    // writes only the columns changed after this insert.
    resetModifiedFlags();
    return true;
  }

  /**
  * Store all the fields in the underlying storage.
  */
  public boolean insertAll(Connection _connection) throws SQLException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      // Binds all thirteen columns in SQL_INSERT_ALL order whatever the modified flags say, with
      // SQL NULL for each flagged null. Unlike insert, it does not default CREATE_DATE.
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (this.idInterfEstadisticaNull)
      {
        ps.setNull(iIndex,Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex,this.idInterfEstadistica);
      }
      iIndex++;
      if (this.idInterfaseNull)
      {
        ps.setNull(iIndex,Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex,this.idInterfase);
      }
      iIndex++;
      if (this.fecIniProcesoNull)
      {
        ps.setNull(iIndex,Types.DATE);
      }
      else
      {
        ps.setTimestamp(iIndex,new Timestamp(this.fecIniProceso.getTime()));
      }
      iIndex++;
      if (this.fecFinProcesoNull)
      {
        ps.setNull(iIndex,Types.DATE);
      }
      else
      {
        ps.setTimestamp(iIndex,new Timestamp(this.fecFinProceso.getTime()));
      }
      iIndex++;
      if (this.idDatosIdaNull)
      {
        ps.setNull(iIndex,Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex,this.idDatosIda);
      }
      iIndex++;
      if (this.idDatosVueltaNull)
      {
        ps.setNull(iIndex,Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex,this.idDatosVuelta);
      }
      iIndex++;
      if (this.accionCorrectaNull)
      {
        ps.setNull(iIndex,Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, this.accionCorrecta);
      }
      iIndex++;
      if (this.comentariosNull)
      {
        ps.setNull(iIndex,Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, this.comentarios);
      }
      iIndex++;
      if (this.createDateNull)
      {
        ps.setNull(iIndex,Types.DATE);
      }
      else
      {
        ps.setTimestamp(iIndex,new Timestamp(this.createDate.getTime()));
      }
      iIndex++;
      if (this.updateDateNull)
      {
        ps.setNull(iIndex,Types.DATE);
      }
      else
      {
        ps.setTimestamp(iIndex,new Timestamp(this.updateDate.getTime()));
      }
      iIndex++;
      if (this.updateProgramNull)
      {
        ps.setNull(iIndex,Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, this.updateProgram);
      }
      iIndex++;
      if (this.updateUserNull)
      {
        ps.setNull(iIndex,Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, this.updateUser);
      }
      iIndex++;
      // The thirteenth parameter, OPTIMIST_LOCK, is bound to 1, and the object is given the same
      // value.
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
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
  * Updates the changes made to this object in the underlying storage.
  * Store sentence of every field is made dynamically, excluding each non-modified field.
  */
  public boolean update(Connection _connection)
         throws SQLException, GcgcCorruptedRegisterException
  {
    // Builds a SET clause with one column=? entry per modified column and runs it only when at
    // least one column changed.
    StringBuffer strSet = new StringBuffer(241);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    // Starts at 1 and is replaced by the advanced lock value just before binding.
    long lNextOptimistLock = 1;
    if (this.idInterfEstadisticaModified)
    {
      // SET entries are not quoted, unlike the column names in insert. cFirstTime separates
      // entries the same way as in insert.
      strSet.append(cFirstTime);
      strSet.append("ID_INTERF_ESTADISTICA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.idInterfaseModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_INTERFASE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.fecIniProcesoModified)
    {
      strSet.append(cFirstTime);
      strSet.append("FEC_INI_PROCESO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.fecFinProcesoModified)
    {
      strSet.append(cFirstTime);
      strSet.append("FEC_FIN_PROCESO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.idDatosIdaModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_DATOS_IDA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.idDatosVueltaModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_DATOS_VUELTA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.accionCorrectaModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ACCION_CORRECTA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.comentariosModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COMENTARIOS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.createDateModified)
    {
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.updateDateModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.updateProgramModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.updateUserModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    
    // Optimist Lock is modified only when
    // another field(s) were modified.
    
    strSet.append(cFirstTime);
    // OPTIMIST_LOCK is appended to the SET text every time, but the text is only used when
    // hasColumnToUpdate is true.
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    
    // Only construct and execute an update statement if there
    // is a column to update.
    
    if (hasColumnToUpdate)
    {
      // The 87 extra characters cover the UPDATE prefix and the WHERE clause on key and lock.
      StringBuffer strSentence = new StringBuffer(87 +strSet.length());
      strSentence.append("UPDATE CENBDT_INTERF_ESTADISTICA SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_INTERF_ESTADISTICA=? AND OPTIMIST_LOCK=?");
      
      int iIndex = 1;
      PreparedStatement psUpdate = null;
      try
      {
        // Binding follows the order of the SET entries. After them come the new lock, then the
        // key, then the current lock for the WHERE clause.
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if (this.idInterfEstadisticaModified)
        {
          if (this.idInterfEstadisticaNull)
          {
            psUpdate.setNull(iIndex,Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex,this.idInterfEstadistica);
          }
          iIndex++;
        }
        if (this.idInterfaseModified)
        {
          if (this.idInterfaseNull)
          {
            psUpdate.setNull(iIndex,Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex,this.idInterfase);
          }
          iIndex++;
        }
        if (this.fecIniProcesoModified)
        {
          if (this.fecIniProcesoNull)
          {
            psUpdate.setNull(iIndex,Types.DATE);
          }
          else
          {
            psUpdate.setTimestamp(iIndex,new Timestamp(this.fecIniProceso.getTime()));
          }
          iIndex++;
        }
        if (this.fecFinProcesoModified)
        {
          if (this.fecFinProcesoNull)
          {
            psUpdate.setNull(iIndex,Types.DATE);
          }
          else
          {
            psUpdate.setTimestamp(iIndex,new Timestamp(this.fecFinProceso.getTime()));
          }
          iIndex++;
        }
        if (this.idDatosIdaModified)
        {
          if (this.idDatosIdaNull)
          {
            psUpdate.setNull(iIndex,Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex,this.idDatosIda);
          }
          iIndex++;
        }
        if (this.idDatosVueltaModified)
        {
          if (this.idDatosVueltaNull)
          {
            psUpdate.setNull(iIndex,Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex,this.idDatosVuelta);
          }
          iIndex++;
        }
        if (this.accionCorrectaModified)
        {
          if (this.accionCorrectaNull)
          {
            psUpdate.setNull(iIndex,Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, this.accionCorrecta);
          }
          iIndex++;
        }
        if (this.comentariosModified)
        {
          if (this.comentariosNull)
          {
            psUpdate.setNull(iIndex,Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, this.comentarios);
          }
          iIndex++;
        }
        if (this.createDateModified)
        {
          if (this.createDateNull)
          {
            psUpdate.setNull(iIndex,Types.DATE);
          }
          else
          {
            psUpdate.setTimestamp(iIndex,new Timestamp(this.createDate.getTime()));
          }
          iIndex++;
        }
        if (this.updateDateModified)
        {
          if (this.updateDateNull)
          {
            psUpdate.setNull(iIndex,Types.DATE);
          }
          else
          {
            psUpdate.setTimestamp(iIndex,new Timestamp(this.updateDate.getTime()));
          }
          iIndex++;
        }
        if (this.updateProgramModified)
        {
          if (this.updateProgramNull)
          {
            psUpdate.setNull(iIndex,Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, this.updateProgram);
          }
          iIndex++;
        }
        if (this.updateUserModified)
        {
          if (this.updateUserNull)
          {
            psUpdate.setNull(iIndex,Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, this.updateUser);
          }
          iIndex++;
        }
        // The lock cycles within 1..99: 5 becomes 6, 98 becomes 99, and 99 wraps to 1. Any value
        // of 99 or more also resets to 1.
        if (this.optimistLock < 99)
        {
          lNextOptimistLock = this.optimistLock+1;
        }
        else
        {
          lNextOptimistLock = 1;
        }
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        // The WHERE clause uses the key held in memory. When the key itself was modified, that is
        // the same new value bound in SET.
        psUpdate.setLong(iIndex, this.idInterfEstadistica);
        iIndex++;
        psUpdate.setLong(iIndex, this.optimistLock);
        // Zero rows means no row has this key with this lock value, either because it was deleted
        // or because another writer advanced the lock. The exception leaves the object's lock and
        // modified flags as they were.
        if (psUpdate.executeUpdate() == 0)
        {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INTERF_ESTADISTICA");
        }
      }
      finally
      {
        if (psUpdate != null)
        {
          psUpdate.close();
        }
      }
      // Set the new optimist lock value.
      setOptimistLock(lNextOptimistLock);
      // Every field was updated, so reset the flags.
      resetModifiedFlags();
    }
    // Returns true also when nothing was modified and no statement ran.
    return true;
  }

  /**
  * Deletes this object from the underlying storage.
  */
  public boolean delete(Connection _connection)
         throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      // Deletes only when both the key and the lock match, so a caller holding a stale lock gets
      // GcgcCorruptedRegisterException.
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, this.idInterfEstadistica);
      iIndex++;
      ps.setLong(iIndex, this.optimistLock);
      if (ps.executeUpdate() == 0)
      {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INTERF_ESTADISTICA");
      }
    }
    finally
    {
      if (ps != null)
      {
        ps.close();
      }
    }
    // Marks every column modified after the delete, so a later insert of this object recreates the
    // full row.
    setModifiedFlags();
    return true;
  }

  /**
  * Reads a CenbdtInterfEstadistica object from the underlying storage.
  */
  public static CenbdtInterfEstadistica read(Connection _connection,
         long _idInterfEstadistica) throws SQLException
  {
    // Returns null when no row has the key. Otherwise it returns a new object loaded with its
    // modified flags cleared.
    CenbdtInterfEstadistica refCenbdtInterfEstadistica = new CenbdtInterfEstadistica();
    PreparedStatement ps = null;
    int iIndex = 1;

    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idInterfEstadistica);
    iIndex++;
    // At most one row is expected, since the lookup is by primary key. Only the first row is
    // loaded.
    ResultSet rs = ps.executeQuery();
    if (rs.next()) {
      refCenbdtInterfEstadistica.loadResultSet(rs);
    } else {
      refCenbdtInterfEstadistica = null;
    }
    ps.close();

    return refCenbdtInterfEstadistica;
  }

 /**
 * Loads the data from a ResultSet object
 */
  public void loadResultSet(ResultSet _rs) throws SQLException
  {
    // wasNull must be called right after the getter it refers to. getLong returns 0 for SQL NULL,
    // and the null flag records the difference.
    this.idInterfEstadistica = _rs.getLong("ID_INTERF_ESTADISTICA");
    this.idInterfEstadisticaNull = _rs.wasNull();
    this.idInterfase = _rs.getLong("ID_INTERFASE");
    this.idInterfaseNull = _rs.wasNull();
    // getDate is called a second time to build the copy. The wasNull call that follows refers to
    // that last read of the same column.
    if (_rs.getDate("FEC_INI_PROCESO") != null)
    {
      // A new Date is built from the driver's value, so the object does not hold the instance
      // returned by the ResultSet.
      this.fecIniProceso = new java.sql.Date(_rs.getDate("FEC_INI_PROCESO").getTime());
    }
    else
    {
      this.fecIniProceso = null;
    }
    this.fecIniProcesoNull = _rs.wasNull();
    if (_rs.getDate("FEC_FIN_PROCESO") != null)
    {
      this.fecFinProceso = new java.sql.Date(_rs.getDate("FEC_FIN_PROCESO").getTime());
    }
    else
    {
      this.fecFinProceso = null;
    }
    this.fecFinProcesoNull = _rs.wasNull();
    this.idDatosIda = _rs.getLong("ID_DATOS_IDA");
    this.idDatosIdaNull = _rs.wasNull();
    this.idDatosVuelta = _rs.getLong("ID_DATOS_VUELTA");
    this.idDatosVueltaNull = _rs.wasNull();
    this.accionCorrecta = _rs.getString("ACCION_CORRECTA");
    this.accionCorrectaNull = _rs.wasNull();
    this.comentarios = _rs.getString("COMENTARIOS");
    this.comentariosNull = _rs.wasNull();
    if (_rs.getDate("CREATE_DATE") != null)
    {
      this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
    }
    else
    {
      this.createDate = null;
    }
    this.createDateNull = _rs.wasNull();
    if (_rs.getDate("UPDATE_DATE") != null)
    {
      this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
    }
    else
    {
      this.updateDate = null;
    }
    this.updateDateNull = _rs.wasNull();
    this.updateProgram = _rs.getString("UPDATE_PROGRAM");
    this.updateProgramNull = _rs.wasNull();
    this.updateUser = _rs.getString("UPDATE_USER");
    this.updateUserNull = _rs.wasNull();
    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
    this.optimistLockNull = _rs.wasNull();
    // A freshly loaded object counts as unmodified, so a following update writes only the columns
    // changed after loading.
    resetModifiedFlags();
  }

  /**
  * Searches for CenbdtInterfEstadistica objects in the underlying storage.
  */
  public static Vector search(Connection _connection, String _where,
         String _sort) throws SQLException
  {
    // _where and _sort are appended verbatim, and each is skipped when null or blank. Results
    // arrive as a Vector of loaded objects, empty when nothing matches.
    String query = "SELECT * FROM CENBDT_INTERF_ESTADISTICA ";

    if ((_where != null) && (_where.trim().length() > 0))
    {
      query += "WHERE " + _where + " ";
    }

    if ((_sort != null) && (_sort.trim().length() > 0))
    {
     query += " ORDER BY " + _sort + " ";
    }

    // Every row is read into memory before the result set and statement are closed.
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenbdtInterfEstadisticaes = new Vector();
    while (ls_rs.next())
    {
      CenbdtInterfEstadistica myCenbdtInterfEstadistica = new CenbdtInterfEstadistica();
      myCenbdtInterfEstadistica.loadResultSet(ls_rs);
      myCenbdtInterfEstadisticaes.addElement(myCenbdtInterfEstadistica);
    }

    ls_rs.close();
    myStatement.close();
    return myCenbdtInterfEstadisticaes;
  }

  /**
  * Searches for a group of CenbdtInterfEstadistica objects in the underlying storage.
  * Returns an ISQLIterator to iterate over the group retrieved.
  */
  public static ISQLIterator searchIterator(Connection _connection,
         String _where, String _sort) throws SQLException
  {
    // Builds the same query as search but reads rows lazily through SQLIterator instead of loading
    // them all.
    String query = "SELECT * FROM CENBDT_INTERF_ESTADISTICA ";

    if ((_where != null) && (_where.trim().length() > 0))
    {
      query += "WHERE " + _where + " ";
    }

    if ((_sort != null) && (_sort.trim().length() > 0))
    {
     query += " ORDER BY " + _sort+" ";
    }

    // The statement stays open after return. SQLIterator.close closes it, so the caller must call
    // close when done.
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenbdtInterfEstadisticaes = new SQLIterator(ls_rs);
    return itCenbdtInterfEstadisticaes;
  }

  /**
  * Counts the number of CenbdtInterfEstadistica objects in the underlying storage.
  */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException
  {
    // COUNT(*) returns exactly one row even when nothing matches, so the single next() call always
    // lands on a row.
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INTERF_ESTADISTICA ";

    if ((_where != null) && (_where.trim().length() > 0))
    {
      query += "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * _columnName goes into SUM() as raw text, so any column or expression of this table is
   * accepted. SQL NULL from an empty match comes back as 0.0.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName)
          throws SQLException
  {
    String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_INTERF_ESTADISTICA ";

    if ((_where != null) && (_where.trim().length() > 0))
    {
      query += "WHERE " + _where + " ";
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
   * Wraps _columnName in the given SQL aggregate. A BigDecimal result becomes a Double and a
   * Timestamp becomes a java.sql.Date. Other types pass through unchanged, and an empty or NULL
   * aggregate gives null.
   */
  private static Object functionByCriteria(Connection _connection, String _where,
          String _columnName, String _function) throws SQLException
  {
    String query = "SELECT "+_function+
                   "("+_columnName+") AS CALCULATION FROM CENBDT_INTERF_ESTADISTICA ";

    if ((_where != null) && (_where.trim().length() > 0))
    {
      query += "WHERE " + _where + " ";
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
       else if (obj_result instanceof java.sql.Timestamp)
      {
        obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
      }
    }

    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Returns the largest value of _columnName among the matching rows. Its type follows the
   * conversions in functionByCriteria, for example a Double for a numeric column.
   */
  public static Object maxByCriteria(Connection _connection, String _where,
          String _columnName) throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Returns the smallest value of _columnName among the matching rows, with the same conversions
   * as maxByCriteria.
   */
  public static Object minByCriteria(Connection _connection, String _where,
          String _columnName) throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

 /**
  * Obtain the next key for this primary key table.
  */
  public void newId(Connection _connection) throws SQLException
  {
    // Asks the default sequence generator for the next value of CENBDT_SEQ_INTERF_ESTADISTICA,
    // passing this class name, and stores it through the setter. The key is therefore flagged
    // modified and included by insert.
    setIdInterfEstadistica(SequenceGeneratorManager.getInstance().getDefaultGenerator().
                            getSequence("CENBDT_SEQ_INTERF_ESTADISTICA", this.getClass().getName(), _connection));
  }

  /**
  * Obtain the next key for this primary key table.
  */
  public void newId() throws SQLException
  {
    // Borrows a connection from the Pool for the sequence call and hands it back in finally, even
    // when the call throws.
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try
    {
      conn = refPool.getConnection();
      newId(conn);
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
   * Reads one row ahead: ne records whether the ResultSet is positioned on a row that next has not
   * yet returned.
   */
  protected static class SQLIterator implements ISQLIterator
  {
    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException
    {
      rs = _rs;
      // Moves to the first row straight away, so hasNext is correct before the first call to next.
      ne = rs.next();
    }

    public boolean hasNext() throws SQLException
    {
      return ne;
    }

    public Object next() throws SQLException
    {
      // Loads the current row into a new object, then advances. At the last row ne becomes false
      // and a further call throws NoSuchElementException.
      if (hasNext())
      {
        CenbdtInterfEstadistica myCenbdtInterfEstadistica = new CenbdtInterfEstadistica();
        myCenbdtInterfEstadistica.loadResultSet(rs);
        ne = rs.next();
        return myCenbdtInterfEstadistica;
      }
      else
      {
        throw new NoSuchElementException();
      }
    }

    public void close() throws SQLException
    {
      // Closes the statement that produced the result set, the one searchIterator left open, and
      // then the result set itself.
      rs.getStatement().close();
      rs.close();
    }
  }
}
