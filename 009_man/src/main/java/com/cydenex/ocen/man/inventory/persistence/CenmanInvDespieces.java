/*
 * Maps rows of the CENMAN_INV_DESPIECES table to mutable objects and runs the table's SQL through
 * plain JDBC. Each column has a value field, a null flag and a modified flag. Setters raise the
 * modified flag, and insert and update write only the flagged columns, then clear the flags. An
 * OPTIMIST_LOCK version counter is set to 1 on insert and advanced by each update; update and
 * delete match both the row id and that version, and throw GcgcCorruptedRegisterException when no
 * row matches. Static helpers read one row, search, count, sum or find a MIN or MAX using
 * caller-supplied WHERE text. The nested SQLIterator streams search results one object at a time.
 */
package com.cydenex.ocen.man.inventory.persistence;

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
 * Has only the implicit no-argument constructor, so a new instance has every column null and
 * unmodified. It gets data from setters, from loadResultSet, or from the static read, search and
 * searchIterator factories.
 */
public class CenmanInvDespieces
{
  private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_INV_DESPIECES(ID_DESPIECE,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_SECUENCIAL_INVENTARIO,ID_RPTO,DES_DESPIECE,CANTIDAD,FLG_MANUAL,PLANO_RPTO,POSICION,COD_FABRICANTE,REF_FABRICANTE,OBSERVACIONES,COD_CENTRO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  private static final String SQL_DELETE = "DELETE FROM CENMAN_INV_DESPIECES WHERE ID_DESPIECE=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ = "SELECT * FROM CENMAN_INV_DESPIECES WHERE ID_DESPIECE=?";
  /**
   * Each column uses the same three fields. The value holds the data, with 0, 0.0, false or null
   * when the column is null. The Null flag decides whether SQL NULL is bound instead of the value.
   * The Modified flag decides whether the column appears in the next insert or update.
   */
  private long idDespiece;
  private boolean idDespieceNull = true;
  private boolean idDespieceModified = false;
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
   * Version number of the row as this object last saw it. It is compared in the WHERE clause of
   * update and delete, set to 1 by insert and insertAll, and cycled from 1 to 99 by update.
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  private long idSecuencialInventario;
  private boolean idSecuencialInventarioNull = true;
  private boolean idSecuencialInventarioModified = false;
  private long idRpto;
  private boolean idRptoNull = true;
  private boolean idRptoModified = false;
  private String desDespiece;
  private boolean desDespieceNull = true;
  private boolean desDespieceModified = false;
  /**
   * Bound with setDouble and read with getDouble, so fractional quantities round-trip as double
   * precision.
   */
  private double cantidad;
  private boolean cantidadNull = true;
  private boolean cantidadModified = false;
  /**
   * Written to the database as integer 1 or 0 and read back with getBoolean.
   */
  private boolean flgManual;
  private boolean flgManualNull = true;
  private boolean flgManualModified = false;
  private String planoRpto;
  private boolean planoRptoNull = true;
  private boolean planoRptoModified = false;
  private String posicion;
  private boolean posicionNull = true;
  private boolean posicionModified = false;
  private String codFabricante;
  private boolean codFabricanteNull = true;
  private boolean codFabricanteModified = false;
  private String refFabricante;
  private boolean refFabricanteNull = true;
  private boolean refFabricanteModified = false;
  private String observaciones;
  private boolean observacionesNull = true;
  private boolean observacionesModified = false;
  private String codCentro;
  private boolean codCentroNull = true;
  private boolean codCentroModified = false;

  public long getIdDespiece()
  {
    return this.idDespiece;
  }

  /**
   * Clears the null flag and marks the column modified, so the next insert or update includes
   * ID_DESPIECE with this value. newId also goes through this setter.
   */
  public void setIdDespiece(long _idDespiece)
  {
    idDespiece = _idDespiece;
    idDespieceModified = true;
    idDespieceNull = false;
  }

  /**
   * Stores 0 only as a placeholder. Because the null flag is raised, insert and update bind SQL
   * NULL rather than 0.
   */
  public void setNullIdDespiece()
  {
    idDespiece = 0;
    idDespieceModified = true;
    idDespieceNull = true;
  }

  /**
   * Delegates to sumByCriteria. _where is raw SQL condition text without the WHERE keyword; null
   * or blank sums over the whole table.
   */
  public static double sumIdDespiece(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_DESPIECE");
  }

  public boolean isNullIdDespiece()
  {
    return idDespieceNull;
  }

  public Date getCreateDate()
  {
    return createDate;
  }

  /**
   * Stores whatever SQLLanguageHelper.simpleDateWithoutTime returns for the argument. The null
   * flag follows that result, not the argument.
   */
  public void setCreateDate(Date _createDate)
  {
    createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    createDateModified = true;
    createDateNull = createDate == null;
  }

  /**
   * Keeps the passed Date unchanged, including any time of day. insert and update send it as a
   * Timestamp built from getTime, so that time reaches the database.
   */
  public void setCreateDateExtended(Date _createDate)
  {
    createDate = _createDate;
    createDateModified = true;
    createDateNull = createDate == null;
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
    updateDateNull = updateDate == null;
  }

  public void setUpdateDateExtended(Date _updateDate)
  {
    updateDate = _updateDate;
    updateDateModified = true;
    updateDateNull = updateDate == null;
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
   * Returns an empty string both when the field is null and when it holds the literal text "null".
   * Callers who must tell these cases apart from real data need isNullUpdateUser.
   */
  public String getUpdateUser()
  {
    if (updateUser == null) {
      return "";
    }
    if (updateUser.equals("null")) {
      return "";
    }
    return updateUser;
  }

  /**
   * The null flag is derived from the argument: passing null behaves like setNullUpdateUser, while
   * an empty string counts as a non-null value.
   */
  public void setUpdateUser(String _updateUser)
  {
    updateUser = _updateUser;
    updateUserModified = true;
    updateUserNull = updateUser == null;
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
    if (updateProgram == null) {
      return "";
    }
    if (updateProgram.equals("null")) {
      return "";
    }
    return updateProgram;
  }

  public void setUpdateProgram(String _updateProgram)
  {
    updateProgram = _updateProgram;
    updateProgramModified = true;
    updateProgramNull = updateProgram == null;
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
    return this.optimistLock;
  }

  /**
   * read, insert and update keep this field in step with the row. Setting it by hand changes which
   * row version the next update or delete will match.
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

  /**
   * Sums the version counters of the matching rows through sumByCriteria.
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock()
  {
    return optimistLockNull;
  }

  public long getIdSecuencialInventario()
  {
    return this.idSecuencialInventario;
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

  public static double sumIdSecuencialInventario(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_SECUENCIAL_INVENTARIO");
  }

  public boolean isNullIdSecuencialInventario()
  {
    return idSecuencialInventarioNull;
  }

  public long getIdRpto()
  {
    return this.idRpto;
  }

  public void setIdRpto(long _idRpto)
  {
    idRpto = _idRpto;
    idRptoModified = true;
    idRptoNull = false;
  }

  public void setNullIdRpto()
  {
    idRpto = 0;
    idRptoModified = true;
    idRptoNull = true;
  }

  public static double sumIdRpto(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_RPTO");
  }

  public boolean isNullIdRpto()
  {
    return idRptoNull;
  }

  /**
   * Same rule as the other string getters: null and the literal "null" both come back as "".
   */
  public String getDesDespiece()
  {
    if (desDespiece == null) {
      return "";
    }
    if (desDespiece.equals("null")) {
      return "";
    }
    return desDespiece;
  }

  public void setDesDespiece(String _desDespiece)
  {
    desDespiece = _desDespiece;
    desDespieceModified = true;
    desDespieceNull = desDespiece == null;
  }

  public void setNullDesDespiece()
  {
    desDespiece = null;
    desDespieceModified = true;
    desDespieceNull = true;
  }

  public boolean isNullDesDespiece()
  {
    return desDespieceNull;
  }

  public double getCantidad()
  {
    return this.cantidad;
  }

  public void setCantidad(double _cantidad)
  {
    cantidad = _cantidad;
    cantidadModified = true;
    cantidadNull = false;
  }

  public void setNullCantidad()
  {
    cantidad = 0.0D;
    cantidadModified = true;
    cantidadNull = true;
  }

  /**
   * SQL SUM over zero matching rows yields NULL, which getDouble reads as 0. An empty match and a
   * true total of 0 therefore both return 0.0.
   */
  public static double sumCantidad(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "CANTIDAD");
  }

  public boolean isNullCantidad()
  {
    return cantidadNull;
  }

  public boolean getFlgManual()
  {
    return flgManual;
  }

  public void setFlgManual(boolean _flgManual)
  {
    flgManual = _flgManual;
    flgManualModified = true;
    flgManualNull = false;
  }

  public void setNullFlgManual()
  {
    flgManual = false;
    flgManualModified = true;
    flgManualNull = true;
  }

  /**
   * The class stores the flag as 1 or 0, so for rows it wrote the sum counts the true flags. For
   * example, three matching rows holding 1, 0 and 1 give 2.0.
   */
  public static double sumFlgManual(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "FLG_MANUAL");
  }

  public boolean isNullFlgManual()
  {
    return flgManualNull;
  }

  public String getPlanoRpto()
  {
    if (planoRpto == null) {
      return "";
    }
    if (planoRpto.equals("null")) {
      return "";
    }
    return planoRpto;
  }

  public void setPlanoRpto(String _planoRpto)
  {
    planoRpto = _planoRpto;
    planoRptoModified = true;
    planoRptoNull = planoRpto == null;
  }

  public void setNullPlanoRpto()
  {
    planoRpto = null;
    planoRptoModified = true;
    planoRptoNull = true;
  }

  public boolean isNullPlanoRpto()
  {
    return planoRptoNull;
  }

  public String getPosicion()
  {
    if (posicion == null) {
      return "";
    }
    if (posicion.equals("null")) {
      return "";
    }
    return posicion;
  }

  public void setPosicion(String _posicion)
  {
    posicion = _posicion;
    posicionModified = true;
    posicionNull = posicion == null;
  }

  public void setNullPosicion()
  {
    posicion = null;
    posicionModified = true;
    posicionNull = true;
  }

  public boolean isNullPosicion()
  {
    return posicionNull;
  }

  public String getCodFabricante()
  {
    if (codFabricante == null) {
      return "";
    }
    if (codFabricante.equals("null")) {
      return "";
    }
    return codFabricante;
  }

  public void setCodFabricante(String _codFabricante)
  {
    codFabricante = _codFabricante;
    codFabricanteModified = true;
    codFabricanteNull = codFabricante == null;
  }

  public void setNullCodFabricante()
  {
    codFabricante = null;
    codFabricanteModified = true;
    codFabricanteNull = true;
  }

  public boolean isNullCodFabricante()
  {
    return codFabricanteNull;
  }

  public String getRefFabricante()
  {
    if (refFabricante == null) {
      return "";
    }
    if (refFabricante.equals("null")) {
      return "";
    }
    return refFabricante;
  }

  public void setRefFabricante(String _refFabricante)
  {
    refFabricante = _refFabricante;
    refFabricanteModified = true;
    refFabricanteNull = refFabricante == null;
  }

  public void setNullRefFabricante()
  {
    refFabricante = null;
    refFabricanteModified = true;
    refFabricanteNull = true;
  }

  public boolean isNullRefFabricante()
  {
    return refFabricanteNull;
  }

  public String getObservaciones()
  {
    if (observaciones == null) {
      return "";
    }
    if (observaciones.equals("null")) {
      return "";
    }
    return observaciones;
  }

  public void setObservaciones(String _observaciones)
  {
    observaciones = _observaciones;
    observacionesModified = true;
    observacionesNull = observaciones == null;
  }

  public void setNullObservaciones()
  {
    observaciones = null;
    observacionesModified = true;
    observacionesNull = true;
  }

  public boolean isNullObservaciones()
  {
    return observacionesNull;
  }

  public String getCodCentro()
  {
    if (codCentro == null) {
      return "";
    }
    if (codCentro.equals("null")) {
      return "";
    }
    return codCentro;
  }

  public void setCodCentro(String _codCentro)
  {
    codCentro = _codCentro;
    codCentroModified = true;
    codCentroNull = codCentro == null;
  }

  public void setNullCodCentro()
  {
    codCentro = null;
    codCentroModified = true;
    codCentroNull = true;
  }

  public boolean isNullCodCentro()
  {
    return codCentroNull;
  }

  /**
   * Builds an independent object by replaying each column through the public setters. Every column
   * in the copy, null or not, ends up marked modified, so an insert on the copy writes all
   * columns.
   */
  public CenmanInvDespieces copy()
  {
    CenmanInvDespieces newObj = new CenmanInvDespieces();

    if (idDespieceNull)
      newObj.setNullIdDespiece();
    else {
      newObj.setIdDespiece(getIdDespiece());
    }
    if (createDateNull)
      newObj.setNullCreateDate();
    else {
      // The copy's date passes through setCreateDate, so it holds what simpleDateWithoutTime
      // returns, not necessarily the original Date with its time part.
      newObj.setCreateDate(getCreateDate());
    }
    if (updateDateNull)
      newObj.setNullUpdateDate();
    else {
      newObj.setUpdateDate(getUpdateDate());
    }
    if (updateUserNull)
      newObj.setNullUpdateUser();
    else {
      // Uses the getter, so a stored literal "null" string becomes "" in the copy, while a real
      // null stays null through setNullUpdateUser.
      newObj.setUpdateUser(getUpdateUser());
    }
    if (updateProgramNull)
      newObj.setNullUpdateProgram();
    else {
      newObj.setUpdateProgram(getUpdateProgram());
    }
    if (optimistLockNull)
      newObj.setNullOptimistLock();
    else {
      // The version counter is copied too, so update or delete on the copy targets the same row
      // version as the original.
      newObj.setOptimistLock(getOptimistLock());
    }
    if (idSecuencialInventarioNull)
      newObj.setNullIdSecuencialInventario();
    else {
      newObj.setIdSecuencialInventario(getIdSecuencialInventario());
    }
    if (idRptoNull)
      newObj.setNullIdRpto();
    else {
      newObj.setIdRpto(getIdRpto());
    }
    if (desDespieceNull)
      newObj.setNullDesDespiece();
    else {
      newObj.setDesDespiece(getDesDespiece());
    }
    if (cantidadNull)
      newObj.setNullCantidad();
    else {
      newObj.setCantidad(getCantidad());
    }
    if (flgManualNull)
      newObj.setNullFlgManual();
    else {
      newObj.setFlgManual(getFlgManual());
    }
    if (planoRptoNull)
      newObj.setNullPlanoRpto();
    else {
      newObj.setPlanoRpto(getPlanoRpto());
    }
    if (posicionNull)
      newObj.setNullPosicion();
    else {
      newObj.setPosicion(getPosicion());
    }
    if (codFabricanteNull)
      newObj.setNullCodFabricante();
    else {
      newObj.setCodFabricante(getCodFabricante());
    }
    if (refFabricanteNull)
      newObj.setNullRefFabricante();
    else {
      newObj.setRefFabricante(getRefFabricante());
    }
    if (observacionesNull)
      newObj.setNullObservaciones();
    else {
      newObj.setObservaciones(getObservaciones());
    }
    if (codCentroNull)
      newObj.setNullCodCentro();
    else {
      newObj.setCodCentro(getCodCentro());
    }
    return newObj;
  }

  /**
   * Called after a successful insert, insertAll or update and at the end of loadResultSet. After
   * it, a later update sends only the columns changed since then.
   */
  protected void resetModifiedFlags()
  {
    idDespieceModified = false;

    createDateModified = false;

    updateDateModified = false;

    updateUserModified = false;

    updateProgramModified = false;

    optimistLockModified = false;

    idSecuencialInventarioModified = false;

    idRptoModified = false;

    desDespieceModified = false;

    cantidadModified = false;

    flgManualModified = false;

    planoRptoModified = false;

    posicionModified = false;

    codFabricanteModified = false;

    refFabricanteModified = false;

    observacionesModified = false;

    codCentroModified = false;
  }

  /**
   * Called after a successful delete. A following insert then lists every column, writing nulls
   * explicitly, so the same object can recreate the deleted row.
   */
  protected void setModifiedFlags()
  {
    idDespieceModified = true;

    createDateModified = true;

    updateDateModified = true;

    updateUserModified = true;

    updateProgramModified = true;

    optimistLockModified = true;

    idSecuencialInventarioModified = true;

    idRptoModified = true;

    desDespieceModified = true;

    cantidadModified = true;

    flgManualModified = true;

    planoRptoModified = true;

    posicionModified = true;

    codFabricanteModified = true;

    refFabricanteModified = true;

    observacionesModified = true;

    codCentroModified = true;
  }

  /**
   * Builds an INSERT holding only the modified columns plus OPTIMIST_LOCK, binds values in that
   * same order, and executes it. Returns true on success; SQL failures surface as SQLException.
   */
  public boolean insert(Connection _connection)
    throws SQLException
  {
    // These numbers are only initial buffer capacities; the buffers grow as needed.
    StringBuffer strColumns = new StringBuffer(252);
    StringBuffer strValues = new StringBuffer(51);
    // Separator trick: the first column appended is preceded by a space, and every later one by a
    // comma, so the list never starts or ends with a stray comma.
    char cFirstTime = ' ';
    if (idDespieceModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_DESPIECE");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (createDateModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CREATE_DATE");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (updateDateModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (updateUserModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_USER");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (updateProgramModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (idSecuencialInventarioModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_SECUENCIAL_INVENTARIO");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (idRptoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_RPTO");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (desDespieceModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("DES_DESPIECE");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (cantidadModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CANTIDAD");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (flgManualModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FLG_MANUAL");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (planoRptoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("PLANO_RPTO");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (posicionModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("POSICION");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (codFabricanteModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_FABRICANTE");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (refFabricanteModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("REF_FABRICANTE");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (observacionesModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("OBSERVACIONES");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (codCentroModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_CENTRO");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    // OPTIMIST_LOCK is appended unconditionally and does not depend on optimistLockModified,
    // because every new row starts at version 1.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');

    strValues.append(cFirstTime);
    strValues.append('?');

    cFirstTime = ',';

    // Example: with only idDespiece and cantidad modified, the statement is INSERT INTO
    // CENMAN_INV_DESPIECES( "ID_DESPIECE","CANTIDAD","OPTIMIST_LOCK") VALUES ( ?,?,?).
    StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());

    strSentence.append("INSERT INTO CENMAN_INV_DESPIECES(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;
    // Parameter indexes start at 1. Each guarded block below must advance iIndex in exactly the
    // order its column was appended above, or values land in the wrong columns.
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(strSentence.toString());
      if (idDespieceModified)
      {
        if (idDespieceNull)
          ps.setNull(iIndex, 2);
        else
          ps.setLong(iIndex, idDespiece);
        iIndex++;
      }

      if (createDateModified)
      {
        if (createDateNull)
          ps.setNull(iIndex, 91);
        else
          ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
        iIndex++;
      }

      if (updateDateModified)
      {
        if (updateDateNull)
          ps.setNull(iIndex, 91);
        else
          ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
        iIndex++;
      }

      if (updateUserModified)
      {
        if (updateUserNull)
          ps.setNull(iIndex, 12);
        else
          ps.setString(iIndex, updateUser);
        iIndex++;
      }

      if (updateProgramModified)
      {
        if (updateProgramNull)
          ps.setNull(iIndex, 12);
        else
          ps.setString(iIndex, updateProgram);
        iIndex++;
      }

      if (idSecuencialInventarioModified)
      {
        if (idSecuencialInventarioNull)
          ps.setNull(iIndex, 2);
        else
          ps.setLong(iIndex, idSecuencialInventario);
        iIndex++;
      }

      if (idRptoModified)
      {
        if (idRptoNull)
          ps.setNull(iIndex, 2);
        else
          ps.setLong(iIndex, idRpto);
        iIndex++;
      }

      if (desDespieceModified)
      {
        if (desDespieceNull)
          ps.setNull(iIndex, 12);
        else
          ps.setString(iIndex, desDespiece);
        iIndex++;
      }

      if (cantidadModified)
      {
        if (cantidadNull)
          ps.setNull(iIndex, 8);
        else
          ps.setDouble(iIndex, cantidad);
        iIndex++;
      }

      if (flgManualModified)
      {
        // A null flag binds SQL NULL; otherwise true becomes 1 and false becomes 0.
        if (flgManualNull)
          ps.setNull(iIndex, 2);
        else if (flgManual)
          ps.setInt(iIndex, 1);
        else
          ps.setInt(iIndex, 0);
        iIndex++;
      }

      if (planoRptoModified)
      {
        if (planoRptoNull)
          ps.setNull(iIndex, 12);
        else
          ps.setString(iIndex, planoRpto);
        iIndex++;
      }

      if (posicionModified)
      {
        if (posicionNull)
          ps.setNull(iIndex, 12);
        else
          ps.setString(iIndex, posicion);
        iIndex++;
      }

      if (codFabricanteModified)
      {
        if (codFabricanteNull)
          ps.setNull(iIndex, 12);
        else
          ps.setString(iIndex, codFabricante);
        iIndex++;
      }

      if (refFabricanteModified)
      {
        if (refFabricanteNull)
          ps.setNull(iIndex, 12);
        else
          ps.setString(iIndex, refFabricante);
        iIndex++;
      }

      if (observacionesModified)
      {
        if (observacionesNull)
          ps.setNull(iIndex, 12);
        else
          ps.setString(iIndex, observaciones);
        iIndex++;
      }

      if (codCentroModified)
      {
        if (codCentroNull)
          ps.setNull(iIndex, 12);
        else
          ps.setString(iIndex, codCentro);
        iIndex++;
      }

      // The last placeholder is always OPTIMIST_LOCK=1. The field is set before executeUpdate, so
      // if the insert throws, the object already reports version 1 and keeps its modified flags,
      // because resetModifiedFlags is skipped.
      ps.setLong(iIndex, 1L);
      setOptimistLock(1L);

      ps.executeUpdate();
    }
    finally
    {
      if (ps != null) {
        ps.close();
      }
    }
    // Reached only when executeUpdate returned normally; the finally block above has already
    // closed the statement.
    resetModifiedFlags();

    return true;
  }

  /**
   * Unlike insert, this binds all 17 columns in the fixed order of the literal statement, ignoring
   * the modified flags. Null-flagged columns are written as SQL NULL, and OPTIMIST_LOCK is always
   * 1.
   */
  public boolean insertAll(Connection _connection) throws SQLException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement("INSERT INTO CENMAN_INV_DESPIECES(ID_DESPIECE,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_SECUENCIAL_INVENTARIO,ID_RPTO,DES_DESPIECE,CANTIDAD,FLG_MANUAL,PLANO_RPTO,POSICION,COD_FABRICANTE,REF_FABRICANTE,OBSERVACIONES,COD_CENTRO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

      if (idDespieceNull)
        ps.setNull(iIndex, 2);
      else {
        ps.setLong(iIndex, idDespiece);
      }
      iIndex++;

      if (createDateNull)
        ps.setNull(iIndex, 91);
      else {
        ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
      }
      iIndex++;

      if (updateDateNull)
        ps.setNull(iIndex, 91);
      else {
        ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
      }
      iIndex++;

      if (updateUserNull)
        ps.setNull(iIndex, 12);
      else {
        ps.setString(iIndex, updateUser);
      }
      iIndex++;

      if (updateProgramNull)
        ps.setNull(iIndex, 12);
      else {
        ps.setString(iIndex, updateProgram);
      }
      iIndex++;

      if (idSecuencialInventarioNull)
        ps.setNull(iIndex, 2);
      else {
        ps.setLong(iIndex, idSecuencialInventario);
      }
      iIndex++;

      if (idRptoNull)
        ps.setNull(iIndex, 2);
      else {
        ps.setLong(iIndex, idRpto);
      }
      iIndex++;

      if (desDespieceNull)
        ps.setNull(iIndex, 12);
      else {
        ps.setString(iIndex, desDespiece);
      }
      iIndex++;

      if (cantidadNull)
        ps.setNull(iIndex, 8);
      else {
        ps.setDouble(iIndex, cantidad);
      }
      iIndex++;

      if (flgManualNull)
        ps.setNull(iIndex, 2);
      else {
        // Same 1/0 encoding as insert and update, written as a conditional expression.
        ps.setInt(iIndex, flgManual ? 1 : 0);
      }
      iIndex++;

      if (planoRptoNull)
        ps.setNull(iIndex, 12);
      else {
        ps.setString(iIndex, planoRpto);
      }
      iIndex++;

      if (posicionNull)
        ps.setNull(iIndex, 12);
      else {
        ps.setString(iIndex, posicion);
      }
      iIndex++;

      if (codFabricanteNull)
        ps.setNull(iIndex, 12);
      else {
        ps.setString(iIndex, codFabricante);
      }
      iIndex++;

      if (refFabricanteNull)
        ps.setNull(iIndex, 12);
      else {
        ps.setString(iIndex, refFabricante);
      }
      iIndex++;

      if (observacionesNull)
        ps.setNull(iIndex, 12);
      else {
        ps.setString(iIndex, observaciones);
      }
      iIndex++;

      if (codCentroNull)
        ps.setNull(iIndex, 12);
      else {
        ps.setString(iIndex, codCentro);
      }
      iIndex++;

      ps.setLong(iIndex, 1L);
      setOptimistLock(1L);

      ps.executeUpdate();
    }
    finally
    {
      if (ps != null) {
        ps.close();
      }
    }
    resetModifiedFlags();

    return true;
  }

  /**
   * Builds an UPDATE whose SET list holds the modified columns plus the next version number. It
   * matches the row by id and current version and throws GcgcCorruptedRegisterException when no
   * row matched. Returns true whether or not any SQL ran.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer(286);
    char cFirstTime = ' ';

    boolean hasColumnToUpdate = false;

    // Holds the version written to the row; it replaces the field only after the update succeeds.
    long lNextOptimistLock = 1L;

    if (idDespieceModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_DESPIECE");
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

    if (idSecuencialInventarioModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_SECUENCIAL_INVENTARIO");
      strSet.append("=?");

      cFirstTime = ',';

      hasColumnToUpdate = true;
    }

    if (idRptoModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_RPTO");
      strSet.append("=?");

      cFirstTime = ',';

      hasColumnToUpdate = true;
    }

    if (desDespieceModified)
    {
      strSet.append(cFirstTime);
      strSet.append("DES_DESPIECE");
      strSet.append("=?");

      cFirstTime = ',';

      hasColumnToUpdate = true;
    }

    if (cantidadModified)
    {
      strSet.append(cFirstTime);
      strSet.append("CANTIDAD");
      strSet.append("=?");

      cFirstTime = ',';

      hasColumnToUpdate = true;
    }

    if (flgManualModified)
    {
      strSet.append(cFirstTime);
      strSet.append("FLG_MANUAL");
      strSet.append("=?");

      cFirstTime = ',';

      hasColumnToUpdate = true;
    }

    if (planoRptoModified)
    {
      strSet.append(cFirstTime);
      strSet.append("PLANO_RPTO");
      strSet.append("=?");

      cFirstTime = ',';

      hasColumnToUpdate = true;
    }

    if (posicionModified)
    {
      strSet.append(cFirstTime);
      strSet.append("POSICION");
      strSet.append("=?");

      cFirstTime = ',';

      hasColumnToUpdate = true;
    }

    if (codFabricanteModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_FABRICANTE");
      strSet.append("=?");

      cFirstTime = ',';

      hasColumnToUpdate = true;
    }

    if (refFabricanteModified)
    {
      strSet.append(cFirstTime);
      strSet.append("REF_FABRICANTE");
      strSet.append("=?");

      cFirstTime = ',';

      hasColumnToUpdate = true;
    }

    if (observacionesModified)
    {
      strSet.append(cFirstTime);
      strSet.append("OBSERVACIONES");
      strSet.append("=?");

      cFirstTime = ',';

      hasColumnToUpdate = true;
    }

    if (codCentroModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_CENTRO");
      strSet.append("=?");

      cFirstTime = ',';

      hasColumnToUpdate = true;
    }

    // OPTIMIST_LOCK=? always closes the SET list, but the statement is only run when at least one
    // real column is modified.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    // With nothing modified, no SQL runs, the version and flags are left as they are, and the
    // method still returns true.
    if (hasColumnToUpdate)
    {
      StringBuffer strSentence = new StringBuffer(72 + strSet.length());

      strSentence.append("UPDATE CENMAN_INV_DESPIECES SET ");
      strSentence.append(strSet);
      // The trailing two placeholders make the update succeed only if the row still carries the
      // version this object read.
      strSentence.append(" WHERE ID_DESPIECE=? AND OPTIMIST_LOCK=?");

      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try
      {
        psUpdate = _connection.prepareStatement(strSentence.toString());

        if (idDespieceModified)
        {
          if (idDespieceNull)
            psUpdate.setNull(iIndex, 2);
          else {
            psUpdate.setLong(iIndex, idDespiece);
          }
          iIndex++;
        }

        if (createDateModified)
        {
          if (createDateNull)
            psUpdate.setNull(iIndex, 91);
          else {
            psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
          }
          iIndex++;
        }

        if (updateDateModified)
        {
          if (updateDateNull)
            psUpdate.setNull(iIndex, 91);
          else {
            psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
          }
          iIndex++;
        }

        if (updateUserModified)
        {
          if (updateUserNull)
            psUpdate.setNull(iIndex, 12);
          else {
            psUpdate.setString(iIndex, updateUser);
          }
          iIndex++;
        }

        if (updateProgramModified)
        {
          if (updateProgramNull)
            psUpdate.setNull(iIndex, 12);
          else {
            psUpdate.setString(iIndex, updateProgram);
          }
          iIndex++;
        }

        if (idSecuencialInventarioModified)
        {
          if (idSecuencialInventarioNull)
            psUpdate.setNull(iIndex, 2);
          else {
            psUpdate.setLong(iIndex, idSecuencialInventario);
          }
          iIndex++;
        }

        if (idRptoModified)
        {
          if (idRptoNull)
            psUpdate.setNull(iIndex, 2);
          else {
            psUpdate.setLong(iIndex, idRpto);
          }
          iIndex++;
        }

        if (desDespieceModified)
        {
          if (desDespieceNull)
            psUpdate.setNull(iIndex, 12);
          else {
            psUpdate.setString(iIndex, desDespiece);
          }
          iIndex++;
        }

        if (cantidadModified)
        {
          if (cantidadNull)
            psUpdate.setNull(iIndex, 8);
          else {
            psUpdate.setDouble(iIndex, cantidad);
          }
          iIndex++;
        }

        if (flgManualModified)
        {
          if (flgManualNull)
            psUpdate.setNull(iIndex, 2);
          else if (flgManual)
            psUpdate.setInt(iIndex, 1);
          else
            psUpdate.setInt(iIndex, 0);
          iIndex++;
        }

        if (planoRptoModified)
        {
          if (planoRptoNull)
            psUpdate.setNull(iIndex, 12);
          else {
            psUpdate.setString(iIndex, planoRpto);
          }
          iIndex++;
        }

        if (posicionModified)
        {
          if (posicionNull)
            psUpdate.setNull(iIndex, 12);
          else {
            psUpdate.setString(iIndex, posicion);
          }
          iIndex++;
        }

        if (codFabricanteModified)
        {
          if (codFabricanteNull)
            psUpdate.setNull(iIndex, 12);
          else {
            psUpdate.setString(iIndex, codFabricante);
          }
          iIndex++;
        }

        if (refFabricanteModified)
        {
          if (refFabricanteNull)
            psUpdate.setNull(iIndex, 12);
          else {
            psUpdate.setString(iIndex, refFabricante);
          }
          iIndex++;
        }

        if (observacionesModified)
        {
          if (observacionesNull)
            psUpdate.setNull(iIndex, 12);
          else {
            psUpdate.setString(iIndex, observaciones);
          }
          iIndex++;
        }

        if (codCentroModified)
        {
          if (codCentroNull)
            psUpdate.setNull(iIndex, 12);
          else {
            psUpdate.setString(iIndex, codCentro);
          }
          iIndex++;
        }

        // The version cycles from 1 to 99: for example, 5 becomes 6, and 99 wraps to 1.
        if (optimistLock < 99L)
          lNextOptimistLock = optimistLock + 1L;
        else {
          lNextOptimistLock = 1L;
        }
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;

        // The id and the current version are bound after all SET parameters, matching the trailing
        // WHERE placeholders.
        psUpdate.setLong(iIndex, idDespiece);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);

        // Zero affected rows means no row has this id and version, either because it was deleted
        // or because another update advanced the version. The object is left unchanged, so a
        // caller must re-read before retrying.
        if (psUpdate.executeUpdate() == 0)
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_INV_DESPIECES");
      }
      finally
      {
        if (psUpdate != null) {
          psUpdate.close();
        }
      }
      // Only after a successful update does the object take the new version, so a second update
      // from the same object matches the row again.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }

    return true;
  }

  /**
   * Deletes the row matching both id and current version. Like update, it throws
   * GcgcCorruptedRegisterException when nothing matched and otherwise returns true.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement("DELETE FROM CENMAN_INV_DESPIECES WHERE ID_DESPIECE=? AND OPTIMIST_LOCK=?");

      ps.setLong(iIndex, idDespiece);
      iIndex++;
      ps.setLong(iIndex, optimistLock);

      if (ps.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_INV_DESPIECES");
      }
    }
    finally
    {
      if (ps != null) {
        ps.close();
      }
    }
    // The field values stay in memory; marking them all modified lets a later insert rewrite the
    // full row.
    setModifiedFlags();

    return true;
  }

  /**
   * Loads a single row by primary key through a prepared statement. Returns a fully loaded object
   * with clean flags, or null when no row has that id.
   */
  public static CenmanInvDespieces read(Connection _connection, long _idDespiece)
    throws SQLException
  {
    CenmanInvDespieces refCenmanInvDespieces = new CenmanInvDespieces();
    PreparedStatement ps = null;
    int iIndex = 1;

    ps = _connection.prepareStatement("SELECT * FROM CENMAN_INV_DESPIECES WHERE ID_DESPIECE=?");

    ps.setLong(iIndex, _idDespiece);
    iIndex++;

    ResultSet rs = ps.executeQuery();

    // Only the first row is read; with a key lookup at most one is expected.
    if (rs.next())
      refCenmanInvDespieces.loadResultSet(rs);
    else {
      refCenmanInvDespieces = null;
    }
    // Closing the PreparedStatement also closes its ResultSet under JDBC rules. The statement is
    // not closed when executeQuery or loadResultSet throws.
    ps.close();

    return refCenmanInvDespieces;
  }

  /**
   * Fills every field from the current row of _rs by column name, without moving the cursor. The
   * caller must already have positioned it with next().
   */
  public void loadResultSet(ResultSet _rs)
    throws SQLException
  {
    // wasNull reports on the most recent getter call, so each null flag must be read immediately
    // after its own getter, as in every pair below.
    idDespiece = _rs.getLong("ID_DESPIECE");
    idDespieceNull = _rs.wasNull();

    // getDate is called a second time for the copy, and wasNull reflects that second call. The
    // value is rebuilt as a new java.sql.Date from its millisecond time.
    if (_rs.getDate("CREATE_DATE") != null)
      createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
    else {
      createDate = null;
    }
    createDateNull = _rs.wasNull();

    if (_rs.getDate("UPDATE_DATE") != null)
      updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
    else {
      updateDate = null;
    }
    updateDateNull = _rs.wasNull();

    updateUser = _rs.getString("UPDATE_USER");
    updateUserNull = _rs.wasNull();

    updateProgram = _rs.getString("UPDATE_PROGRAM");
    updateProgramNull = _rs.wasNull();

    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();

    idSecuencialInventario = _rs.getLong("ID_SECUENCIAL_INVENTARIO");
    idSecuencialInventarioNull = _rs.wasNull();

    idRpto = _rs.getLong("ID_RPTO");
    idRptoNull = _rs.wasNull();

    desDespiece = _rs.getString("DES_DESPIECE");
    desDespieceNull = _rs.wasNull();

    cantidad = _rs.getDouble("CANTIDAD");
    cantidadNull = _rs.wasNull();

    // getBoolean reads the stored 1 as true and 0 as false; SQL NULL reads as false with the null
    // flag set.
    flgManual = _rs.getBoolean("FLG_MANUAL");
    flgManualNull = _rs.wasNull();

    planoRpto = _rs.getString("PLANO_RPTO");
    planoRptoNull = _rs.wasNull();

    posicion = _rs.getString("POSICION");
    posicionNull = _rs.wasNull();

    codFabricante = _rs.getString("COD_FABRICANTE");
    codFabricanteNull = _rs.wasNull();

    refFabricante = _rs.getString("REF_FABRICANTE");
    refFabricanteNull = _rs.wasNull();

    observaciones = _rs.getString("OBSERVACIONES");
    observacionesNull = _rs.wasNull();

    codCentro = _rs.getString("COD_CENTRO");
    codCentroNull = _rs.wasNull();

    // A freshly loaded object counts as unmodified, so an immediate update runs no SQL.
    resetModifiedFlags();
  }

  /**
   * Runs SELECT * with optional raw WHERE and ORDER BY text and loads every row into memory.
   * Returns a Vector of CenmanInvDespieces, empty when nothing matches.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENMAN_INV_DESPIECES ";

    // Null or whitespace-only arguments are skipped. Otherwise the text is concatenated unchanged,
    // so it must be a complete SQL condition or sort list without the WHERE or ORDER BY keywords.
    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query = query + " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();

    ResultSet ls_rs = myStatement.executeQuery(query);

    Vector myCenmanInvDespieceses = new Vector();
    while (ls_rs.next()) {
      CenmanInvDespieces myCenmanInvDespieces = new CenmanInvDespieces();
      myCenmanInvDespieces.loadResultSet(ls_rs);
      myCenmanInvDespieceses.addElement(myCenmanInvDespieces);
    }
    // The result set and statement are closed only on the normal path; an exception while loading
    // leaves them to the connection.
    ls_rs.close();

    myStatement.close();

    return myCenmanInvDespieceses;
  }

  /**
   * Same query as search, but rows are loaded lazily. The Statement stays open until the caller
   * invokes close on the returned iterator.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENMAN_INV_DESPIECES ";

    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query = query + " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    ISQLIterator itCenmanInvDespieceses = new SQLIterator(ls_rs);

    return itCenmanInvDespieceses;
  }

  /**
   * Returns the number of rows matching the optional raw WHERE text, or the table total when it is
   * null or blank.
   */
  public static long countByCriteria(Connection _connection, String _where)
    throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_INV_DESPIECES ";

    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();

    ResultSet ls_rs = myStatement.executeQuery(query);
    // A COUNT(*) query always yields exactly one row, so the unchecked next() is enough.
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();

    myStatement.close();

    return ll_recordCount;
  }

  /**
   * Shared by the sum* methods. _columnName is inserted into the SQL text as given, and an SQL
   * NULL sum comes back as 0.0.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException
  {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY" + " " + "FROM CENMAN_INV_DESPIECES ";

    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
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
   * Generic single-value aggregate, such as MAX or MIN, over a column. Returns null when there is
   * no row or the aggregate is SQL NULL, for example MAX over zero matching rows.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
    throws SQLException
  {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION" + " " + "FROM CENMAN_INV_DESPIECES ";

    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      // BigDecimal results become Double and Timestamp results become java.sql.Date; any other
      // type is returned as the driver gave it.
      if (obj_result instanceof BigDecimal)
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      else if (obj_result instanceof Timestamp) {
        obj_result = new Date(((Timestamp)obj_result).getTime());
      }
    }
    ls_rs.close();

    myStatement.close();

    return obj_result;
  }

  /**
   * _columnName is raw SQL text; the result type depends on the column, as described in
   * functionByCriteria.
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

  /**
   * Takes the next value of the CENMAN_SEQ_INV_DESPIECES sequence from the default generator and
   * stores it through setIdDespiece. The id is therefore marked modified and goes into the next
   * insert.
   */
  public void newId(Connection _connection)
    throws SQLException
  {
    setIdDespiece(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_INV_DESPIECES", getClass().getName(), _connection));
  }

  /**
   * Borrows a pooled connection just to fetch the sequence value, and returns it in finally even
   * if the fetch throws.
   */
  public void newId() throws SQLException
  {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try {
      conn = refPool.getConnection();
      newId(conn);
    } finally {
      if (conn != null)
        refPool.freeConnection(conn);
    }
  }

  /**
   * Look-ahead iterator over a search result set: ne records whether the cursor sits on an unread
   * row.
   */
  protected static class SQLIterator
    implements ISQLIterator
  {
    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs)
      throws SQLException
    {
      rs = _rs;
      // Reads the first row at construction, so hasNext is correct before any call to next.
      ne = rs.next();
    }

    public boolean hasNext()
      throws SQLException
    {
      return ne;
    }

    /**
     * Builds an object from the current row, then advances the cursor. After the last row, hasNext
     * turns false, and a further next throws NoSuchElementException.
     */
    public Object next()
      throws SQLException
    {
      if (hasNext()) {
        CenmanInvDespieces myCenmanInvDespieces = new CenmanInvDespieces();
        myCenmanInvDespieces.loadResultSet(rs);
        ne = rs.next();
        return myCenmanInvDespieces;
      }
      throw new NoSuchElementException();
    }

    /**
     * Closes the owning Statement, which under JDBC rules also closes this ResultSet, and then
     * calls rs.close. Iterators from searchIterator need this call to release the statement.
     */
    public void close()
      throws SQLException
    {
      rs.getStatement().close();
      rs.close();
    }
  }
}
