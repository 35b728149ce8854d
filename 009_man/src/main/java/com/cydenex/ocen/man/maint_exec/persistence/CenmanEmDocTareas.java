/*
 * Maps rows of table CENMAN_EM_DOC_TAREAS to objects and back through plain JDBC. Each column is
 * held as a value, a null flag and a modified flag. Setters raise both flags, loadResultSet fills
 * the values from a row and clears every modified flag, and insert and update send only the
 * columns whose modified flag is set. OPTIMIST_LOCK guards concurrent writes: insert stores 1,
 * update and delete match the row by ID_DOC_TAREA and the lock value held in memory, and they
 * throw GcgcCorruptedRegisterException when no row matches. Static helpers run searches, counts,
 * sums and MAX/MIN over caller-supplied WHERE text, and newId draws the key from a database
 * sequence.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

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
 * One instance stands for one row. A new instance has every null flag true and every modified flag
 * false, so it describes an all-NULL row that nothing has touched yet.
 */
public class CenmanEmDocTareas
{

  /**
   * Every column follows the same three-field pattern. The value holds 0, 0.0, false or null while
   * the column is NULL. The Null flag starts true, and getters never consult it, so callers must
   * check the isNull method to tell 0 from NULL. The Modified flag decides whether insert and
   * update write the column.
   */
  private long idDocTarea;
  private boolean idDocTareaNull = true;
  private boolean idDocTareaModified = false;

  private Date createDate;
  private boolean createDateNull = true;
  private boolean createDateModified = false;

  private Date updateDate;
  private boolean updateDateNull = true;
  private boolean updateDateModified = false;

  private String updateUser;
  private boolean updateUserNull = true;
  private boolean updateUserModified = false;

  private String updateProgram;
  private boolean updateProgramNull = true;
  private boolean updateProgramModified = false;

  /**
   * Row version compared in the WHERE clause of update and delete. insert sets it to 1 and a
   * successful update moves it on, so it must hold the value last read from or written to the row.
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;

  private long idDocumento;
  private boolean idDocumentoNull = true;
  private boolean idDocumentoModified = false;

  private long numTarea;
  private boolean numTareaNull = true;
  private boolean numTareaModified = false;

  private long idTarea;
  private boolean idTareaNull = true;
  private boolean idTareaModified = false;

  private String desTarea;
  private boolean desTareaNull = true;
  private boolean desTareaModified = false;

  private long idSecuencialInventario;
  private boolean idSecuencialInventarioNull = true;
  private boolean idSecuencialInventarioModified = false;

  private long idAveria;
  private boolean idAveriaNull = true;
  private boolean idAveriaModified = false;

  private long codParam;
  private boolean codParamNull = true;
  private boolean codParamModified = false;

  /**
   * The only floating-point column. It is bound with setDouble and Types.DOUBLE, while the other
   * numeric columns use setLong and Types.NUMERIC.
   */
  private double duracion;
  private boolean duracionNull = true;
  private boolean duracionModified = false;

  private long numPersonas;
  private boolean numPersonasNull = true;
  private boolean numPersonasModified = false;

  private String categorias;
  private boolean categoriasNull = true;
  private boolean categoriasModified = false;

  private String experiencia;
  private boolean experienciaNull = true;
  private boolean experienciaModified = false;

  private long codMedida;
  private boolean codMedidaNull = true;
  private boolean codMedidaModified = false;

  /**
   * Written to the database as the number 1 or 0 and read back with getBoolean, so the column
   * holds a number and not a boolean type.
   */
  private boolean flgObligatorio;
  private boolean flgObligatorioNull = true;
  private boolean flgObligatorioModified = false;

  /**
   * No database access happens here. The object starts as an all-NULL, unmodified row until its
   * setters or loadResultSet fill it.
   */
  public CenmanEmDocTareas()
  {
  }

  public long getIdDocTarea()
  {
    return idDocTarea;
  }

  /**
   * A setter for a primitive column can never store NULL, so it always clears the null flag. Each
   * such setter also marks the column for the next insert or update.
   */
  public void setIdDocTarea(long _idDocTarea)
  {
    idDocTarea = _idDocTarea;
    idDocTareaModified = true;
    idDocTareaNull = false;
  }

  /**
   * The column is still marked modified, so the next insert or update binds an explicit SQL NULL
   * instead of leaving the column out. The value is reset to 0 so the getter shows no stale
   * number.
   */
  public void setNullIdDocTarea()
  {
    idDocTarea = 0;
    idDocTareaModified = true;
    idDocTareaNull = true;
  }

  /**
   * Each static sum method passes its own fixed column name to sumByCriteria. It totals that
   * column over the rows matching _where and returns 0.0 when nothing matches.
   */
  public static double sumIdDocTarea(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_DOC_TAREA");
  }

  public boolean isNullIdDocTarea()
  {
    return idDocTareaNull;
  }

  public Date getCreateDate()
  {
    return createDate;
  }

  public void setCreateDate(Date _createDate)
  {
    // The date passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored. The
    // null flag is then taken from what that helper returns, not from the argument.
    createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    createDateModified = true;
    createDateNull = (createDate == null);
  }

  public void setCreateDateExtended(Date _createDate)
  {
    // Stores the date exactly as given, without the helper. This is the setter to use when the
    // time part must reach the database, because insert and update bind it as a Timestamp.
    createDate = _createDate;
    createDateModified = true;
    createDateNull = (createDate == null);
  }

  public void setNullCreateDate()
  {
    createDate = null;
    createDateModified = true;
    createDateNull = true;
  }

  public boolean isNullCreateDate()
  {
    return createDateNull;
  }

  public Date getUpdateDate()
  {
    return updateDate;
  }

  public void setUpdateDate(Date _updateDate)
  {
    updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    updateDateModified = true;
    updateDateNull = (updateDate == null);
  }

  public void setUpdateDateExtended(Date _updateDate)
  {
    updateDate = _updateDate;
    updateDateModified = true;
    updateDateNull = (updateDate == null);
  }

  public void setNullUpdateDate()
  {
    updateDate = null;
    updateDateModified = true;
    updateDateNull = true;
  }

  public boolean isNullUpdateDate()
  {
    return updateDateNull;
  }

  /**
   * Returns "" both for a NULL column and for the literal text "null". isNullUpdateUser is the
   * only way to tell NULL apart from an empty string.
   */
  public String getUpdateUser()
  {
    if (updateUser == null)
      return "";
    if (updateUser.equals("null"))
      return "";
    return updateUser;
  }

  public void setUpdateUser(String _updateUser)
  {
    updateUser = _updateUser;
    updateUserModified = true;
    // Passing null here has the same effect as setNullUpdateUser: the null flag is derived from
    // the argument, and the column is still marked modified.
    updateUserNull = (updateUser == null);
  }

  public void setNullUpdateUser()
  {
    updateUser = null;
    updateUserModified = true;
    updateUserNull = true;
  }

  public boolean isNullUpdateUser()
  {
    return updateUserNull;
  }

  public String getUpdateProgram()
  {
    if (updateProgram == null)
      return "";
    if (updateProgram.equals("null"))
      return "";
    return updateProgram;
  }

  public void setUpdateProgram(String _updateProgram)
  {
    updateProgram = _updateProgram;
    updateProgramModified = true;
    updateProgramNull = (updateProgram == null);
  }

  public void setNullUpdateProgram()
  {
    updateProgram = null;
    updateProgramModified = true;
    updateProgramNull = true;
  }

  public boolean isNullUpdateProgram()
  {
    return updateProgramNull;
  }

  public long getOptimistLock()
  {
    return optimistLock;
  }

  /**
   * Marks the lock as modified, but insert and update never look at optimistLockModified. They
   * always write OPTIMIST_LOCK themselves, so setting only this field gives update nothing to
   * send.
   */
  public void setOptimistLock(long _optimistLock)
  {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  public void setNullOptimistLock()
  {
    optimistLock = 0;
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

  public long getIdDocumento()
  {
    return idDocumento;
  }

  public void setIdDocumento(long _idDocumento)
  {
    idDocumento = _idDocumento;
    idDocumentoModified = true;
    idDocumentoNull = false;
  }

  public void setNullIdDocumento()
  {
    idDocumento = 0;
    idDocumentoModified = true;
    idDocumentoNull = true;
  }

  public static double sumIdDocumento(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_DOCUMENTO");
  }

  public boolean isNullIdDocumento()
  {
    return idDocumentoNull;
  }

  public long getNumTarea()
  {
    return numTarea;
  }

  public void setNumTarea(long _numTarea)
  {
    numTarea = _numTarea;
    numTareaModified = true;
    numTareaNull = false;
  }

  public void setNullNumTarea()
  {
    numTarea = 0;
    numTareaModified = true;
    numTareaNull = true;
  }

  public static double sumNumTarea(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "NUM_TAREA");
  }

  public boolean isNullNumTarea()
  {
    return numTareaNull;
  }

  public long getIdTarea()
  {
    return idTarea;
  }

  public void setIdTarea(long _idTarea)
  {
    idTarea = _idTarea;
    idTareaModified = true;
    idTareaNull = false;
  }

  public void setNullIdTarea()
  {
    idTarea = 0;
    idTareaModified = true;
    idTareaNull = true;
  }

  public static double sumIdTarea(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_TAREA");
  }

  public boolean isNullIdTarea()
  {
    return idTareaNull;
  }

  public String getDesTarea()
  {
    if (desTarea == null)
      return "";
    if (desTarea.equals("null"))
      return "";
    return desTarea;
  }

  public void setDesTarea(String _desTarea)
  {
    desTarea = _desTarea;
    desTareaModified = true;
    desTareaNull = (desTarea == null);
  }

  public void setNullDesTarea()
  {
    desTarea = null;
    desTareaModified = true;
    desTareaNull = true;
  }

  public boolean isNullDesTarea()
  {
    return desTareaNull;
  }

  public long getIdSecuencialInventario()
  {
    return idSecuencialInventario;
  }

  public void setIdSecuencialInventario(long _idSecuencialInventario)
  {
    idSecuencialInventario = _idSecuencialInventario;
    idSecuencialInventarioModified = true;
    idSecuencialInventarioNull = false;
  }

  public void setNullIdSecuencialInventario()
  {
    idSecuencialInventario = 0;
    idSecuencialInventarioModified = true;
    idSecuencialInventarioNull = true;
  }

  public static double sumIdSecuencialInventario(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_SECUENCIAL_INVENTARIO");
  }

  public boolean isNullIdSecuencialInventario()
  {
    return idSecuencialInventarioNull;
  }

  public long getIdAveria()
  {
    return idAveria;
  }

  public void setIdAveria(long _idAveria)
  {
    idAveria = _idAveria;
    idAveriaModified = true;
    idAveriaNull = false;
  }

  public void setNullIdAveria()
  {
    idAveria = 0;
    idAveriaModified = true;
    idAveriaNull = true;
  }

  public static double sumIdAveria(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_AVERIA");
  }

  public boolean isNullIdAveria()
  {
    return idAveriaNull;
  }

  public long getCodParam()
  {
    return codParam;
  }

  public void setCodParam(long _codParam)
  {
    codParam = _codParam;
    codParamModified = true;
    codParamNull = false;
  }

  public void setNullCodParam()
  {
    codParam = 0;
    codParamModified = true;
    codParamNull = true;
  }

  public static double sumCodParam(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "COD_PARAM");
  }

  public boolean isNullCodParam()
  {
    return codParamNull;
  }

  /**
   * A NULL duration reads as 0.0, so callers must check isNullDuracion first.
   */
  public double getDuracion()
  {
    return duracion;
  }

  public void setDuracion(double _duracion)
  {
    duracion = _duracion;
    duracionModified = true;
    duracionNull = false;
  }

  public void setNullDuracion()
  {
    // Resets the value to 0.0 and marks the column, so the next write sends NULL typed as DOUBLE.
    duracion = 0.0;
    duracionModified = true;
    duracionNull = true;
  }

  public static double sumDuracion(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "DURACION");
  }

  public boolean isNullDuracion()
  {
    return duracionNull;
  }

  public long getNumPersonas()
  {
    return numPersonas;
  }

  public void setNumPersonas(long _numPersonas)
  {
    numPersonas = _numPersonas;
    numPersonasModified = true;
    numPersonasNull = false;
  }

  public void setNullNumPersonas()
  {
    numPersonas = 0;
    numPersonasModified = true;
    numPersonasNull = true;
  }

  public static double sumNumPersonas(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "NUM_PERSONAS");
  }

  public boolean isNullNumPersonas()
  {
    return numPersonasNull;
  }

  public String getCategorias()
  {
    if (categorias == null)
      return "";
    if (categorias.equals("null"))
      return "";
    return categorias;
  }

  public void setCategorias(String _categorias)
  {
    categorias = _categorias;
    categoriasModified = true;
    categoriasNull = (categorias == null);
  }

  public void setNullCategorias()
  {
    categorias = null;
    categoriasModified = true;
    categoriasNull = true;
  }

  public boolean isNullCategorias()
  {
    return categoriasNull;
  }

  public String getExperiencia()
  {
    if (experiencia == null)
      return "";
    if (experiencia.equals("null"))
      return "";
    return experiencia;
  }

  public void setExperiencia(String _experiencia)
  {
    experiencia = _experiencia;
    experienciaModified = true;
    experienciaNull = (experiencia == null);
  }

  public void setNullExperiencia()
  {
    experiencia = null;
    experienciaModified = true;
    experienciaNull = true;
  }

  public boolean isNullExperiencia()
  {
    return experienciaNull;
  }

  public long getCodMedida()
  {
    return codMedida;
  }

  public void setCodMedida(long _codMedida)
  {
    codMedida = _codMedida;
    codMedidaModified = true;
    codMedidaNull = false;
  }

  public void setNullCodMedida()
  {
    codMedida = 0;
    codMedidaModified = true;
    codMedidaNull = true;
  }

  public static double sumCodMedida(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "COD_MEDIDA");
  }

  public boolean isNullCodMedida()
  {
    return codMedidaNull;
  }

  /**
   * Returns false for a NULL column as well as for a stored 0, so isNullFlgObligatorio is needed
   * to tell the two apart.
   */
  public boolean getFlgObligatorio()
  {
    return flgObligatorio;
  }

  public void setFlgObligatorio(boolean _flgObligatorio)
  {
    flgObligatorio = _flgObligatorio;
    flgObligatorioModified = true;
    flgObligatorioNull = false;
  }

  public void setNullFlgObligatorio()
  {
    flgObligatorio = false;
    flgObligatorioModified = true;
    flgObligatorioNull = true;
  }

  /**
   * For rows written by this class the column holds 1 or 0. On those rows the sum equals the
   * number of matching rows that have the flag set.
   */
  public static double sumFlgObligatorio(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "FLG_OBLIGATORIO");
  }

  public boolean isNullFlgObligatorio()
  {
    return flgObligatorioNull;
  }

  /**
   * Builds a detached object through the public setters. Every column of the copy is therefore
   * marked modified, and an insert of the copy writes all of them. The null flags are copied one
   * by one, so NULL columns stay NULL.
   */
  public CenmanEmDocTareas copy()
  {
    CenmanEmDocTareas newObj = new CenmanEmDocTareas();

    if (idDocTareaNull)
      newObj.setNullIdDocTarea();
    else
      newObj.setIdDocTarea(getIdDocTarea());

    // Dates are copied with setCreateDate and setUpdateDate, so they pass through
    // SQLLanguageHelper.simpleDateWithoutTime again, even when the source value was stored with an
    // Extended setter.
    if (createDateNull)
      newObj.setNullCreateDate();
    else
      newObj.setCreateDate(getCreateDate());

    if (updateDateNull)
      newObj.setNullUpdateDate();
    else
      newObj.setUpdateDate(getUpdateDate());

    if (updateUserNull)
      newObj.setNullUpdateUser();
    else
      newObj.setUpdateUser(getUpdateUser());

    if (updateProgramNull)
      newObj.setNullUpdateProgram();
    else
      newObj.setUpdateProgram(getUpdateProgram());

    if (optimistLockNull)
      newObj.setNullOptimistLock();
    else
      newObj.setOptimistLock(getOptimistLock());

    if (idDocumentoNull)
      newObj.setNullIdDocumento();
    else
      newObj.setIdDocumento(getIdDocumento());

    if (numTareaNull)
      newObj.setNullNumTarea();
    else
      newObj.setNumTarea(getNumTarea());

    if (idTareaNull)
      newObj.setNullIdTarea();
    else
      newObj.setIdTarea(getIdTarea());

    // String columns are copied through their getters. A field holding the text "null" therefore
    // reaches the copy as "" with its null flag cleared.
    if (desTareaNull)
      newObj.setNullDesTarea();
    else
      newObj.setDesTarea(getDesTarea());

    if (idSecuencialInventarioNull)
      newObj.setNullIdSecuencialInventario();
    else
      newObj.setIdSecuencialInventario(getIdSecuencialInventario());

    if (idAveriaNull)
      newObj.setNullIdAveria();
    else
      newObj.setIdAveria(getIdAveria());

    if (codParamNull)
      newObj.setNullCodParam();
    else
      newObj.setCodParam(getCodParam());

    if (duracionNull)
      newObj.setNullDuracion();
    else
      newObj.setDuracion(getDuracion());

    if (numPersonasNull)
      newObj.setNullNumPersonas();
    else
      newObj.setNumPersonas(getNumPersonas());

    if (categoriasNull)
      newObj.setNullCategorias();
    else
      newObj.setCategorias(getCategorias());

    if (experienciaNull)
      newObj.setNullExperiencia();
    else
      newObj.setExperiencia(getExperiencia());

    if (codMedidaNull)
      newObj.setNullCodMedida();
    else
      newObj.setCodMedida(getCodMedida());

    if (flgObligatorioNull)
      newObj.setNullFlgObligatorio();
    else
      newObj.setFlgObligatorio(getFlgObligatorio());

    // The copy is not linked to any connection, and its optimistLock is whatever the source held.
    // An update of the copy only matches a row whose lock still equals that value.
    return newObj;
  }

  /**
   * Called after loadResultSet, insert, insertAll and a successful update. From then on, the
   * object counts as matching the row, and only later setter calls are sent by update.
   */
  protected void resetModifiedFlags()
  {
    idDocTareaModified = false;
    createDateModified = false;
    updateDateModified = false;
    updateUserModified = false;
    updateProgramModified = false;
    optimistLockModified = false;
    idDocumentoModified = false;
    numTareaModified = false;
    idTareaModified = false;
    desTareaModified = false;
    idSecuencialInventarioModified = false;
    idAveriaModified = false;
    codParamModified = false;
    duracionModified = false;
    numPersonasModified = false;
    categoriasModified = false;
    experienciaModified = false;
    codMedidaModified = false;
    flgObligatorioModified = false;
  }

  /**
   * Called after delete. Every column is then marked modified, so a following insert of this
   * object writes every column again.
   */
  protected void setModifiedFlags()
  {
    idDocTareaModified = true;
    createDateModified = true;
    updateDateModified = true;
    updateUserModified = true;
    updateProgramModified = true;
    optimistLockModified = true;
    idDocumentoModified = true;
    numTareaModified = true;
    idTareaModified = true;
    desTareaModified = true;
    idSecuencialInventarioModified = true;
    idAveriaModified = true;
    codParamModified = true;
    duracionModified = true;
    numPersonasModified = true;
    categoriasModified = true;
    experienciaModified = true;
    codMedidaModified = true;
    flgObligatorioModified = true;
  }

  /**
   * Writes only the modified columns, plus OPTIMIST_LOCK, which is always stored as 1. Unmodified
   * columns are left out of the statement and take whatever value the table gives them. Call newId
   * first if ID_DOC_TAREA must be filled.
   */
  public boolean insert(Connection _connection) throws SQLException
  {
    // The buffer sizes are only initial capacities. The buffers grow if more text is appended.
    StringBuffer strColumns = new StringBuffer(275);
    StringBuffer strValues = new StringBuffer(57);

    // Separator for the next entry: a space before the first entry and a comma after it. If only
    // DES_TAREA is modified, the columns become ' "DES_TAREA","OPTIMIST_LOCK"' and the values '
    // ?,?'.
    char cFirstTime = ' ';

    // Column names are wrapped in double quotes, which keeps them as exact identifiers in SQL.
    if (idDocTareaModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ID_DOC_TAREA");
      strColumns.append('\"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (createDateModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("CREATE_DATE");
      strColumns.append('\"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (updateDateModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('\"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (updateUserModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("UPDATE_USER");
      strColumns.append('\"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (updateProgramModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('\"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (idDocumentoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ID_DOCUMENTO");
      strColumns.append('\"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (numTareaModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("NUM_TAREA");
      strColumns.append('\"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (idTareaModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ID_TAREA");
      strColumns.append('\"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (desTareaModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("DES_TAREA");
      strColumns.append('\"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (idSecuencialInventarioModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ID_SECUENCIAL_INVENTARIO");
      strColumns.append('\"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (idAveriaModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ID_AVERIA");
      strColumns.append('\"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (codParamModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_PARAM");
      strColumns.append('\"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (duracionModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("DURACION");
      strColumns.append('\"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (numPersonasModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("NUM_PERSONAS");
      strColumns.append('\"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (categoriasModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("CATEGORIAS");
      strColumns.append('\"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (experienciaModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("EXPERIENCIA");
      strColumns.append('\"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (codMedidaModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_MEDIDA");
      strColumns.append('\"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (flgObligatorioModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("FLG_OBLIGATORIO");
      strColumns.append('\"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    // OPTIMIST_LOCK is appended after every other column and without any flag check. Its
    // placeholder is therefore always the last one, and an insert with no modified column still
    // sends this one.
    strColumns.append(cFirstTime);
    strColumns.append('\"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('\"');

    strValues.append(cFirstTime);
    strValues.append('?');

    cFirstTime = ',';

    // The 44 covers the fixed text: "INSERT INTO " (12), the table name (20), "(" (1), ") VALUES
    // (" (10) and ")" (1).
    StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());

    strSentence.append("INSERT INTO ");
    strSentence.append("CENMAN_EM_DOC_TAREAS");
    strSentence.append("(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;
    // The parameter index moves only inside each modified branch. This makes placeholder n match
    // the nth column appended above, so the two chains of checks must stay in the same column
    // order.
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(strSentence.toString());

      if (idDocTareaModified)
      {
        if (idDocTareaNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, idDocTarea);
        iIndex++;
      }
      if (createDateModified)
      {
        // The date is bound as a Timestamp built from its milliseconds, so a time part set with
        // setCreateDateExtended is sent as well.
        if (createDateNull)
          ps.setNull(iIndex, java.sql.Types.DATE);
        else
          ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
        iIndex++;
      }
      if (updateDateModified)
      {
        if (updateDateNull)
          ps.setNull(iIndex, java.sql.Types.DATE);
        else
          ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
        iIndex++;
      }
      if (updateUserModified)
      {
        if (updateUserNull)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, updateUser);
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
      if (idDocumentoModified)
      {
        if (idDocumentoNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, idDocumento);
        iIndex++;
      }
      if (numTareaModified)
      {
        if (numTareaNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, numTarea);
        iIndex++;
      }
      if (idTareaModified)
      {
        if (idTareaNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, idTarea);
        iIndex++;
      }
      if (desTareaModified)
      {
        if (desTareaNull)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, desTarea);
        iIndex++;
      }
      if (idSecuencialInventarioModified)
      {
        if (idSecuencialInventarioNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, idSecuencialInventario);
        iIndex++;
      }
      if (idAveriaModified)
      {
        if (idAveriaNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, idAveria);
        iIndex++;
      }
      if (codParamModified)
      {
        if (codParamNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, codParam);
        iIndex++;
      }
      if (duracionModified)
      {
        if (duracionNull)
          ps.setNull(iIndex, java.sql.Types.DOUBLE);
        else
          ps.setDouble(iIndex, duracion);
        iIndex++;
      }
      if (numPersonasModified)
      {
        if (numPersonasNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, numPersonas);
        iIndex++;
      }
      if (categoriasModified)
      {
        if (categoriasNull)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, categorias);
        iIndex++;
      }
      if (experienciaModified)
      {
        if (experienciaNull)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, experiencia);
        iIndex++;
      }
      if (codMedidaModified)
      {
        if (codMedidaNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, codMedida);
        iIndex++;
      }
      if (flgObligatorioModified)
      {
        // The boolean is bound as 1 or 0, and a NULL flag is bound as NUMERIC NULL.
        if (flgObligatorioNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else if (flgObligatorio)
          ps.setInt(iIndex, 1);
        else
          ps.setInt(iIndex, 0);
        iIndex++;
      }

      // The lock parameter is always 1. The in-memory lock is set to 1 before execution, so it
      // already reads 1 even if executeUpdate then throws.
      ps.setLong(iIndex, 1);
      setOptimistLock(1);

      ps.executeUpdate();
    }
    finally
    {
      // The statement is closed whether or not execution succeeded. The connection belongs to the
      // caller and stays open.
      if (ps != null)
        ps.close();
    }

    // Reached only after a successful execution. If execution fails, the modified flags stay set
    // so the same insert can be retried.
    resetModifiedFlags();
    return true;
  }

  /**
   * Writes all nineteen columns whatever their modified flags say. Columns never set are bound as
   * NULL, because new objects start with every null flag true. OPTIMIST_LOCK is set to 1 as in
   * insert.
   */
  public boolean insertAll(Connection _connection) throws SQLException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      // Column order is fixed here, and each binding below must follow this exact order, ending
      // with OPTIMIST_LOCK as the nineteenth parameter.
      ps = _connection.prepareStatement("INSERT INTO CENMAN_EM_DOC_TAREAS(ID_DOC_TAREA,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_DOCUMENTO,NUM_TAREA,ID_TAREA,DES_TAREA,ID_SECUENCIAL_INVENTARIO,ID_AVERIA,COD_PARAM,DURACION,NUM_PERSONAS,CATEGORIAS,EXPERIENCIA,COD_MEDIDA,FLG_OBLIGATORIO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
      if (idDocTareaNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, idDocTarea);
      iIndex++;
      if (createDateNull)
        ps.setNull(iIndex, java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
      iIndex++;
      if (updateDateNull)
        ps.setNull(iIndex, java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
      iIndex++;
      if (updateUserNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, updateUser);
      iIndex++;
      if (updateProgramNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, updateProgram);
      iIndex++;
      if (idDocumentoNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, idDocumento);
      iIndex++;
      if (numTareaNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, numTarea);
      iIndex++;
      if (idTareaNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, idTarea);
      iIndex++;
      if (desTareaNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, desTarea);
      iIndex++;
      if (idSecuencialInventarioNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, idSecuencialInventario);
      iIndex++;
      if (idAveriaNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, idAveria);
      iIndex++;
      if (codParamNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, codParam);
      iIndex++;
      if (duracionNull)
        ps.setNull(iIndex, java.sql.Types.DOUBLE);
      else
        ps.setDouble(iIndex, duracion);
      iIndex++;
      if (numPersonasNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, numPersonas);
      iIndex++;
      if (categoriasNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, categorias);
      iIndex++;
      if (experienciaNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, experiencia);
      iIndex++;
      if (codMedidaNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, codMedida);
      iIndex++;
      // The boolean is stored as 1 or 0, matching insert and update.
      if (flgObligatorioNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setInt(iIndex, flgObligatorio ? 1 : 0);
      iIndex++;

      ps.setLong(iIndex, 1);
      setOptimistLock(1);

      ps.executeUpdate();
    }
    finally
    {
      if (ps != null)
        ps.close();
    }

    resetModifiedFlags();
    return true;
  }

  /**
   * Sends the modified columns, plus a new lock value, to the row whose ID_DOC_TAREA and
   * OPTIMIST_LOCK equal the in-memory values. If no column is modified, nothing is executed and
   * the method still returns true. A row that is missing, or that another writer has changed,
   * raises GcgcCorruptedRegisterException.
   */
  public boolean update(Connection _connection) throws SQLException, isf.persistence.GcgcCorruptedRegisterException
  {
    // Format the SET sentence

    StringBuffer strSet = new StringBuffer(313);

    // The same space-then-comma separator as in insert. Here the column names are not quoted.
    char cFirstTime = ' ';

    // Records whether any data column is modified. OPTIMIST_LOCK alone does not count, since it is
    // always appended.
    boolean hasColumnToUpdate = false;

    // Replaced below by the next lock value. The in-memory lock changes only after the row has
    // been updated.
    long lNextOptimistLock = 1L;

    if (idDocTareaModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_DOC_TAREA");
      strSet.append("=?");

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (createDateModified)
    {
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE");
      strSet.append("=?");

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (updateDateModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");
      strSet.append("=?");

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (updateUserModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
      strSet.append("=?");

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (updateProgramModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (idDocumentoModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_DOCUMENTO");
      strSet.append("=?");

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (numTareaModified)
    {
      strSet.append(cFirstTime);
      strSet.append("NUM_TAREA");
      strSet.append("=?");

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (idTareaModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_TAREA");
      strSet.append("=?");

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (desTareaModified)
    {
      strSet.append(cFirstTime);
      strSet.append("DES_TAREA");
      strSet.append("=?");

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (idSecuencialInventarioModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_SECUENCIAL_INVENTARIO");
      strSet.append("=?");

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (idAveriaModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_AVERIA");
      strSet.append("=?");

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (codParamModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_PARAM");
      strSet.append("=?");

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (duracionModified)
    {
      strSet.append(cFirstTime);
      strSet.append("DURACION");
      strSet.append("=?");

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (numPersonasModified)
    {
      strSet.append(cFirstTime);
      strSet.append("NUM_PERSONAS");
      strSet.append("=?");

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (categoriasModified)
    {
      strSet.append(cFirstTime);
      strSet.append("CATEGORIAS");
      strSet.append("=?");

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (experienciaModified)
    {
      strSet.append(cFirstTime);
      strSet.append("EXPERIENCIA");
      strSet.append("=?");

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (codMedidaModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_MEDIDA");
      strSet.append("=?");

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (flgObligatorioModified)
    {
      strSet.append(cFirstTime);
      strSet.append("FLG_OBLIGATORIO");
      strSet.append("=?");

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    // OPTIMIST_LOCK=? is always the last SET item, so its parameter comes right after the
    // parameters of the modified columns.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    cFirstTime = ',';

    // With no modified data column, the row is not touched: the lock is not advanced and no
    // exception is raised.
    if (hasColumnToUpdate)
    {
      // There is something to update

      // Format the final SQL sentence

      StringBuffer strSentence = new StringBuffer(73 + strSet.length());

      strSentence.append("UPDATE ");
      strSentence.append("CENMAN_EM_DOC_TAREAS");
      strSentence.append(" SET ");
      strSentence.append(strSet);
      // The first WHERE parameter binds the current idDocTarea field, and the second binds
      // optimistLock as it was before this update. If idTarea and duracion are modified and the
      // lock is 41, the parameters are idTarea, duracion, 42, idDocTarea and 41.
      strSentence.append(" WHERE ID_DOC_TAREA=? AND OPTIMIST_LOCK=?");

      // Update the row

      PreparedStatement psUpdate = null;
      // The bindings below must follow the same column order as the SET text built above.
      int iIndex = 1;
      try
      {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if (idDocTareaModified)
        {
          if (idDocTareaNull)
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, idDocTarea);
          iIndex++;
        }
        if (createDateModified)
        {
          if (createDateNull)
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
          iIndex++;
        }
        if (updateDateModified)
        {
          if (updateDateNull)
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
          iIndex++;
        }
        if (updateUserModified)
        {
          if (updateUserNull)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, updateUser);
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
        if (idDocumentoModified)
        {
          if (idDocumentoNull)
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, idDocumento);
          iIndex++;
        }
        if (numTareaModified)
        {
          if (numTareaNull)
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, numTarea);
          iIndex++;
        }
        if (idTareaModified)
        {
          if (idTareaNull)
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, idTarea);
          iIndex++;
        }
        if (desTareaModified)
        {
          if (desTareaNull)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, desTarea);
          iIndex++;
        }
        if (idSecuencialInventarioModified)
        {
          if (idSecuencialInventarioNull)
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, idSecuencialInventario);
          iIndex++;
        }
        if (idAveriaModified)
        {
          if (idAveriaNull)
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, idAveria);
          iIndex++;
        }
        if (codParamModified)
        {
          if (codParamNull)
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, codParam);
          iIndex++;
        }
        if (duracionModified)
        {
          if (duracionNull)
            psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
          else
            psUpdate.setDouble(iIndex, duracion);
          iIndex++;
        }
        if (numPersonasModified)
        {
          if (numPersonasNull)
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, numPersonas);
          iIndex++;
        }
        if (categoriasModified)
        {
          if (categoriasNull)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, categorias);
          iIndex++;
        }
        if (experienciaModified)
        {
          if (experienciaNull)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, experiencia);
          iIndex++;
        }
        if (codMedidaModified)
        {
          if (codMedidaNull)
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, codMedida);
          iIndex++;
        }
        if (flgObligatorioModified)
        {
          if (flgObligatorioNull)
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else if (flgObligatorio)
            psUpdate.setInt(iIndex, 1);
          else
            psUpdate.setInt(iIndex, 0);
          iIndex++;
        }

        // The lock cycles through 1 to 99: 41 becomes 42, and 99 wraps to 1. Any value below 99,
        // including 0, simply goes up by one.
        if (optimistLock < 99L)
          lNextOptimistLock = optimistLock + 1L;
        else
          lNextOptimistLock = 1L;

        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex ++;

        // The WHERE parameters come after all SET parameters, in the order ID_DOC_TAREA and then
        // OPTIMIST_LOCK.
        psUpdate.setLong(iIndex, idDocTarea);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);

        // Zero rows means that no row has both this id and this lock, because it was deleted or
        // another update changed the lock. The exception leaves the in-memory lock and the
        // modified flags untouched.
        if (psUpdate.executeUpdate() == 0)
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_DOC_TAREAS");
      }
      finally
      {
        if (psUpdate != null)
          psUpdate.close();
      }

      // Reached only after a row was updated. The new lock is kept in memory so that the next
      // update or delete matches the row again.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    } // if (hasColumnToUpdate)

    return true;
  }

  /**
   * Removes the row only if its lock still equals the in-memory optimistLock. Zero rows affected
   * raises GcgcCorruptedRegisterException, and the in-memory values stay as they were.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement("DELETE FROM CENMAN_EM_DOC_TAREAS WHERE ID_DOC_TAREA=? AND OPTIMIST_LOCK=?");
      ps.setLong(iIndex, idDocTarea);
      iIndex++;
      ps.setLong(iIndex, optimistLock);

      // The message says "updated", but it is raised here when no row was deleted.
      if (ps.executeUpdate() == 0)
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_DOC_TAREAS");
    }
    finally
    {
      if (ps != null)
        ps.close();
    }

    // The values stay in memory, and every column is marked modified, so the object can be
    // inserted again as a full row.
    setModifiedFlags();
    return true;
  }

  /**
   * Loads the single row with the given id. It returns null when no row matches, and a fully
   * loaded, unmodified object otherwise.
   */
  public static CenmanEmDocTareas read(Connection _connection, long _idDocTarea) throws SQLException
  {
    CenmanEmDocTareas refCenmanEmDocTareas = new CenmanEmDocTareas();
    PreparedStatement ps = null;
    ResultSet rs = null;
    int iIndex = 1;

    ps = _connection.prepareStatement("SELECT * FROM CENMAN_EM_DOC_TAREAS WHERE ID_DOC_TAREA=?");
    ps.setLong(iIndex, _idDocTarea);
    iIndex++;

    rs = ps.executeQuery();
    // Only the first row is read. The primary key should allow no more than one.
    if (rs.next())
      refCenmanEmDocTareas.loadResultSet(rs);
    else
      refCenmanEmDocTareas = null;

    // Closing the statement also closes its result set, under the JDBC rules.
    ps.close();
    return refCenmanEmDocTareas;
  }

  /**
   * Reads the current row of _rs by column name and does not move the cursor. Each null flag is
   * taken from wasNull right after that column's get call, so a get and its wasNull must stay next
   * to each other. The modified flags are cleared at the end.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException
  {
    idDocTarea = _rs.getLong("ID_DOC_TAREA");
    idDocTareaNull = _rs.wasNull();

    // getDate is called a second time to build a fresh java.sql.Date from its milliseconds. The
    // wasNull check after the if/else then reports on the last getDate call in either branch.
    if (_rs.getDate("CREATE_DATE") != null)
      createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
    else
      createDate = null;
    createDateNull = _rs.wasNull();

    if (_rs.getDate("UPDATE_DATE") != null)
      updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
    else
      updateDate = null;
    updateDateNull = _rs.wasNull();

    updateUser = _rs.getString("UPDATE_USER");
    updateUserNull = _rs.wasNull();

    updateProgram = _rs.getString("UPDATE_PROGRAM");
    updateProgramNull = _rs.wasNull();

    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();

    idDocumento = _rs.getLong("ID_DOCUMENTO");
    idDocumentoNull = _rs.wasNull();

    numTarea = _rs.getLong("NUM_TAREA");
    numTareaNull = _rs.wasNull();

    idTarea = _rs.getLong("ID_TAREA");
    idTareaNull = _rs.wasNull();

    desTarea = _rs.getString("DES_TAREA");
    desTareaNull = _rs.wasNull();

    idSecuencialInventario = _rs.getLong("ID_SECUENCIAL_INVENTARIO");
    idSecuencialInventarioNull = _rs.wasNull();

    idAveria = _rs.getLong("ID_AVERIA");
    idAveriaNull = _rs.wasNull();

    codParam = _rs.getLong("COD_PARAM");
    codParamNull = _rs.wasNull();

    duracion = _rs.getDouble("DURACION");
    duracionNull = _rs.wasNull();

    numPersonas = _rs.getLong("NUM_PERSONAS");
    numPersonasNull = _rs.wasNull();

    categorias = _rs.getString("CATEGORIAS");
    categoriasNull = _rs.wasNull();

    experiencia = _rs.getString("EXPERIENCIA");
    experienciaNull = _rs.wasNull();

    codMedida = _rs.getLong("COD_MEDIDA");
    codMedidaNull = _rs.wasNull();

    // getBoolean turns the stored 1 or 0 back into true or false.
    flgObligatorio = _rs.getBoolean("FLG_OBLIGATORIO");
    flgObligatorioNull = _rs.wasNull();

    // A loaded object counts as unchanged, so a later update sends only the columns changed after
    // this point.
    resetModifiedFlags();
  }

  /**
   * Runs a free-form query and loads each row into a new object. _where and _sort are raw SQL
   * fragments pasted in as they are. It returns an empty Vector when no row matches, never null.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENMAN_EM_DOC_TAREAS ";
    Statement myStatement = null;
    ResultSet ls_rs = null;
    Vector myCenmanEmDocTareases = null;
    CenmanEmDocTareas myCenmanEmDocTareas = null;

    // Blank or null criteria leave the clause out. _where "ID_DOCUMENTO = 7" with _sort
    // "NUM_TAREA" gives "SELECT * FROM CENMAN_EM_DOC_TAREAS WHERE ID_DOCUMENTO = 7  ORDER BY
    // NUM_TAREA ".
    if ((_where != null) && (_where.trim().length() > 0))
      query += ("WHERE " + _where + " ");

    if ((_sort != null) && (_sort.trim().length() > 0))
      query += (" ORDER BY " + _sort + " ");

    myStatement = _connection.createStatement();
    ls_rs = myStatement.executeQuery(query);

    // Every row is loaded before returning, so the whole result is held in memory.
    myCenmanEmDocTareases = new Vector();
    while (ls_rs.next())
    {
      myCenmanEmDocTareas = new CenmanEmDocTareas();
      myCenmanEmDocTareas.loadResultSet(ls_rs);
      myCenmanEmDocTareases.addElement(myCenmanEmDocTareas);
    }

    // The result set and the statement are closed before returning, so the objects in the Vector
    // no longer depend on the connection.
    ls_rs.close();
    myStatement.close();
    return myCenmanEmDocTareases;
  }

  /**
   * Builds the same query as search, but loads rows one at a time through the returned iterator.
   * The statement stays open after this method returns.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENMAN_EM_DOC_TAREAS ";

    if ((_where != null) && (_where.trim().length() > 0))
      query += ("WHERE " + _where + " ");

    if ((_sort != null) && (_sort.trim().length() > 0))
      query += (" ORDER BY " + _sort + " ");

    // The statement is not closed here. The iterator owns it, and the caller must call close on
    // the iterator to release it.
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    ISQLIterator itCenmanEmDocTareases = new SQLIterator(ls_rs);
    return itCenmanEmDocTareases;
  }

  /**
   * Returns the number of rows matching _where, or of the whole table when _where is blank.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_DOC_TAREAS ";
    Statement myStatement = null;
    ResultSet ls_rs = null;
    long ll_recordCount = 0L;

    if ((_where != null) && (_where.trim().length() > 0))
      query += ("WHERE " + _where + " ");

    myStatement = _connection.createStatement();
    ls_rs = myStatement.executeQuery(query);

    // COUNT(*) always yields exactly one row, so the result of next() is not checked.
    ls_rs.next();

    ll_recordCount = ls_rs.getLong("RECORD_COUNT");

    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * Runs SUM over the given column. _columnName and _where go into the SQL text as they are.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_DOC_TAREAS ";
    Statement myStatement = null;
    ResultSet ls_rs = null;
    double ld_sumatory = 0;

    if ((_where != null) && (_where.trim().length() > 0))
      query += ("WHERE " + _where + " ");

    myStatement = _connection.createStatement();
    ls_rs = myStatement.executeQuery(query);

    ls_rs.next();

    // SUM over no rows or only NULLs gives SQL NULL, and getDouble turns that into 0.0, so an
    // empty match returns 0.0 and not null.
    ld_sumatory = ls_rs.getDouble("SUMATORY");

    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * Applies any SQL aggregate, such as MAX, to a column. The value is returned as an Object, with
   * some types converted to common Java types.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
  {
    // With _function "MAX" and _columnName "DURACION", the text becomes "SELECT MAX(DURACION) AS
    // CALCULATION FROM CENMAN_EM_DOC_TAREAS ".
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_DOC_TAREAS ";
    Statement myStatement = null;
    ResultSet ls_rs = null;
    Object obj_result = null;

    if ((_where != null) && (_where.trim().length() > 0))
      query += ("WHERE " + _where + " ");

    myStatement = _connection.createStatement();
    ls_rs = myStatement.executeQuery(query);

    // A NULL aggregate, or no row at all, leaves the result null.
    if (ls_rs.next())
    {
      obj_result = ls_rs.getObject("CALCULATION");
      // BigDecimal becomes Double and Timestamp becomes java.sql.Date. Any other type is returned
      // as the driver produced it.
      if (obj_result instanceof BigDecimal)
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      else if (obj_result instanceof Timestamp)
        obj_result = new Date(((Timestamp)obj_result).getTime());
    }

    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Returns the largest value of any named column as an Object: a Double for numeric columns, a
   * Date for date columns, and null when nothing matches.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Same conversions and null rule as maxByCriteria, using MIN.
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Takes the next value of sequence CENMAN_SEQ_EM_DOC_TAREAS from the default generator and
   * stores it through setIdDocTarea. The id is therefore marked modified and not null, and the
   * next insert includes it.
   */
  public void newId(Connection _connection) throws SQLException
  {
    setIdDocTarea(SequenceGeneratorManager.getInstance().getDefaultGenerator().
                  getSequence("CENMAN_SEQ_EM_DOC_TAREAS", getClass().getName(), _connection));
  }

  /**
   * Same as newId(Connection), but borrows a connection from the Pool singleton for the sequence
   * call.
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
      // The borrowed connection goes back to the pool even when the sequence call throws.
      if (conn != null)
        refPool.freeConnection(conn);
    }
  }

  /**
   * Read-ahead iterator over an open result set. ne always tells whether the cursor sits on a row
   * that has not been returned yet. Each next loads that row into a new object and then advances
   * the cursor.
   */
  protected static class SQLIterator implements ISQLIterator
  {
    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException
    {
      rs = _rs;
      // Moves to the first row at once, so hasNext is correct before next is ever called. An empty
      // result gives false.
      ne = rs.next();
    }

    /**
     * Only reports the read-ahead flag and never touches the result set, so calling it repeatedly
     * is harmless.
     */
    public boolean hasNext() throws SQLException
    {
      return ne;
    }

    /**
     * Loads the current row and then advances the cursor. Once the rows run out, it throws
     * NoSuchElementException instead of returning null.
     */
    public Object next() throws SQLException
    {
      CenmanEmDocTareas myCenmanEmDocTareas = null;
      if (hasNext())
      {
        myCenmanEmDocTareas = new CenmanEmDocTareas();
        myCenmanEmDocTareas.loadResultSet(rs);
        ne = rs.next();
      }
      else
        throw new NoSuchElementException();

      return myCenmanEmDocTareas;
    }

    /**
     * Closes the statement that produced the result set, then the result set itself. This releases
     * what searchIterator left open.
     */
    public void close() throws SQLException
    {
      rs.getStatement().close();
      rs.close();
    }
  }
}
