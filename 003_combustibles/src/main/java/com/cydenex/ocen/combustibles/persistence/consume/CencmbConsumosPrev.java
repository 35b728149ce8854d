/*
 * Maps rows of the table CENCMB_CONSUMOS_PREV to Java objects and writes them back through JDBC.
 * Each column has a value field, a null flag and a modified flag. Setters raise the modified flag;
 * insert and update write only the flagged columns, and loading or a successful write clears the
 * flags. The OPTIMIST_LOCK column acts as a version number: insert writes 1, update writes the
 * next value while matching the old one, and delete also matches it. Static helpers count, sum,
 * find the minimum or maximum, or search using caller-supplied WHERE and ORDER BY text, and newId
 * draws a key from a sequence.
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * One instance holds one row. The key column N_CONSUMOS_PREV and the lock column OPTIMIST_LOCK
 * must both hold the values last read or written before update or delete will match the row.
 */
public class CencmbConsumosPrev
{

  /**
   * Lists every column in the same order that insertAll binds its values, ending with
   * OPTIMIST_LOCK. Adding or moving a column means changing both this text and the binding
   * sequence in insertAll.
   */
  private static final String _INSERT_ALL = "INSERT INTO CENCMB_CONSUMOS_PREV(N_CONSUMOS_PREV,N_USUARIO,FEC_HOR_ACT,COD_CONSUMO,FEC_HOR_CONSUMO,COD_TIPO_CONSUMO,COD_GRUPO,CANTIDAD,COD_UNIDAD,COD_EMPRESA,FEC_ALTA,COD_TIPO_CALIDAD,COD_TIPO_MUESTRA,COD_TIPO_ANALISIS,COD_LUGAR_MUESTREO,COD_PER_CONSUMO,N_TEST_CALIDAD,COD_ELEM_ALMAC_SIMPLE,TIPO_COMBUSTIBLE,SUBTIPO_COMBUSTIBLE,COMBUSTIBLE,COD_TERM_EN,FEC_RECALCULO,CRITERIO_CALIDAD,CALIDAD_DEFECTO,ELEMENTO_CALIDAD,CANTIDAD_ARRANQUE,CANTIDAD_FACTURABLE,AUTOMATICO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  /**
   * Both the key and the lock must match, so a row changed by someone else since it was read is
   * not deleted.
   */
  private static final String _DELETE = "DELETE FROM CENCMB_CONSUMOS_PREV WHERE N_CONSUMOS_PREV=? AND OPTIMIST_LOCK=?";
  /**
   * Fetches at most one row by key; read passes the row to loadResultSet.
   */
  private static final String _READ = "SELECT * FROM CENCMB_CONSUMOS_PREV WHERE N_CONSUMOS_PREV=?";
  /**
   * The key field; newId fills it from a sequence, and update and delete use it in their WHERE
   * clause.
   */
  private long           nConsumosPrev;
  /**
   * Every null flag starts as true, so a new object counts as all-null until a setter runs. The
   * flag, not the primitive value, decides whether SQL NULL is written.
   */
  private boolean        nConsumosPrevNull      = true;
  /**
   * Every modified flag starts as false. insert and update add a column to their SQL only when its
   * flag is true.
   */
  private boolean        nConsumosPrevModified  = false;
  private long           nUsuario;
  private boolean        nUsuarioNull           = true;
  private boolean        nUsuarioModified       = false;
  /**
   * Stamped with the current time by insert and update whenever the caller has not set it.
   */
  private Date           fecHorAct;
  private boolean        fecHorActNull          = true;
  private boolean        fecHorActModified      = false;
  /**
   * Version counter matched by update and delete; insert sets it to 1 and update moves it through
   * 1 to 99 and back to 1.
   */
  private long           optimistLock;
  private boolean        optimistLockNull       = true;
  private boolean        optimistLockModified   = false;
  /**
   * String columns keep null as null here, while the getter hides it behind an empty string.
   */
  private String         codConsumo;
  private boolean        codConsumoNull         = true;
  private boolean        codConsumoModified     = false;
  /**
   * Stored without change by the Extended setter, or passed through
   * SQLLanguageHelper.simpleDateWithoutTime by the plain setter.
   */
  private Date           fecHorConsumo;
  private boolean        fecHorConsumoNull      = true;
  private boolean        fecHorConsumoModified  = false;
  private String         codTipoConsumo;
  private boolean        codTipoConsumoNull     = true;
  private boolean        codTipoConsumoModified = false;
  private long           codGrupo;
  private boolean        codGrupoNull           = true;
  private boolean        codGrupoModified       = false;
  /**
   * Bound as a double, and SQL NULL is signalled by the flag beneath it.
   */
  private double         cantidad;
  private boolean        cantidadNull           = true;
  private boolean        cantidadModified       = false;
  private long           codUnidad;
  private boolean        codUnidadNull          = true;
  private boolean        codUnidadModified      = false;
  private long           codEmpresa;
  private boolean        codEmpresaNull         = true;
  private boolean        codEmpresaModified     = false;
  private Date           fecAlta;
  private boolean        fecAltaNull            = true;
  private boolean        fecAltaModified        = false;
  private String         codTipoCalidad;
  private boolean        codTipoCalidadNull     = true;
  private boolean        codTipoCalidadModified = false;
  private String         codTipoMuestra;
  private boolean        codTipoMuestraNull     = true;
  private boolean        codTipoMuestraModified = false;
  private String         codTipoAnalisis;
  private boolean        codTipoAnalisisNull    = true;
  private boolean        codTipoAnalisisModified = false;
  private String         codLugarMuestreo;
  private boolean        codLugarMuestreoNull   = true;
  private boolean        codLugarMuestreoModified = false;
  private String         codPerConsumo;
  private boolean        codPerConsumoNull      = true;
  private boolean        codPerConsumoModified  = false;
  private long           nTestCalidad;
  private boolean        nTestCalidadNull       = true;
  private boolean        nTestCalidadModified   = false;
  private String         codElemAlmacSimple;
  private boolean        codElemAlmacSimpleNull = true;
  private boolean        codElemAlmacSimpleModified = false;
  private long           tipoCombustible;
  private boolean        tipoCombustibleNull    = true;
  private boolean        tipoCombustibleModified = false;
  private long           subtipoCombustible;
  private boolean        subtipoCombustibleNull = true;
  private boolean        subtipoCombustibleModified = false;
  private long           combustible;
  private boolean        combustibleNull        = true;
  private boolean        combustibleModified    = false;
  private String         codTermEn;
  private boolean        codTermEnNull          = true;
  private boolean        codTermEnModified      = false;
  private Date           fecRecalculo;
  private boolean        fecRecalculoNull       = true;
  private boolean        fecRecalculoModified   = false;
  private String         criterioCalidad;
  private boolean        criterioCalidadNull    = true;
  private boolean        criterioCalidadModified = false;
  private String         calidadDefecto;
  private boolean        calidadDefectoNull     = true;
  private boolean        calidadDefectoModified = false;
  private String         elementoCalidad;
  private boolean        elementoCalidadNull    = true;
  private boolean        elementoCalidadModified = false;
  private double         cantidadArranque;
  private boolean        cantidadArranqueNull   = true;
  private boolean        cantidadArranqueModified = false;
  private double         cantidadFacturable;
  private boolean        cantidadFacturableNull = true;
  private boolean        cantidadFacturableModified = false;
  /**
   * Written as the integer 1 or 0 and read back with getBoolean.
   */
  private boolean        automatico;
  private boolean        automaticoNull         = true;
  private boolean        automaticoModified     = false;


  /**
   * Leaves every column null and unmodified; call setters or loadResultSet before writing.
   */
  public CencmbConsumosPrev()
  {
  }

  //----------------------------------------------------------
  // Attribute Accesors
  //----------------------------------------------------------

  public long getNConsumosPrev()
  {
    return this.nConsumosPrev;
  }

  /**
   * Marks the key for writing, so insert includes it and update rewrites N_CONSUMOS_PREV to this
   * value and then also matches the row on it.
   */
  public void setNConsumosPrev(long _nConsumosPrev)
  {
    this.nConsumosPrev = _nConsumosPrev;
    this.nConsumosPrevModified = true;
    this.nConsumosPrevNull = false;
  }

  /**
   * The value becomes 0 but the null flag makes insert and update bind SQL NULL rather than 0.
   */
  public void setNullNConsumosPrev()
  {
    this.nConsumosPrev = 0;
    this.nConsumosPrevModified = true;
    this.nConsumosPrevNull = true;
  }

  /**
   * Sums over all rows that match the caller's condition, not over this instance; a null or blank
   * condition sums the whole table.
   */
  public static double sumNConsumosPrev(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "N_CONSUMOS_PREV");
  }

  public boolean isNullNConsumosPrev()
  {
    return this.nConsumosPrevNull;
  }

  public long getNUsuario()
  {
    return this.nUsuario;
  }

  /**
   * Same pattern as every numeric setter: store the value, mark it modified and mark it non-null.
   */
  public void setNUsuario(long _nUsuario)
  {
    this.nUsuario = _nUsuario;
    this.nUsuarioModified = true;
    this.nUsuarioNull = false;
  }

  public void setNullNUsuario()
  {
    this.nUsuario = 0;
    this.nUsuarioModified = true;
    this.nUsuarioNull = true;
  }

  /**
   * Delegates to sumByCriteria with the column name N_USUARIO.
   */
  public static double sumNUsuario(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "N_USUARIO");
  }

  public boolean isNullNUsuario()
  {
    return this.nUsuarioNull;
  }

  public Date getFecHorAct()
  {
    return this.fecHorAct;
  }

  /**
   * Stores the Date instance as given; a null argument marks the column null. Setting it
   * explicitly stops insert and update from replacing it with the current time.
   */
  public void setFecHorAct(Date _fecHorAct)
  {
    this.fecHorAct = _fecHorAct;
    this.fecHorActModified = true;
    this.fecHorActNull = _fecHorAct == null;
  }


  /**
   * Behaves exactly like setFecHorAct, since neither one transforms the value.
   */
  public void setFecHorActExtended(Date _fecHorAct)
  {
    this.fecHorAct = _fecHorAct;
    this.fecHorActModified = true;
    this.fecHorActNull = _fecHorAct == null;
  }

  public void setNullFecHorAct()
  {
    this.fecHorAct = null;
    this.fecHorActModified = true;
    this.fecHorActNull = true;
  }

  public boolean isNullFecHorAct()
  {
    return this.fecHorActNull;
  }

  public long getOptimistLock()
  {
    return this.optimistLock;
  }

  /**
   * Also called by insert, insertAll and update to record the version just written, so callers
   * rarely need it except to copy a lock value from elsewhere.
   */
  public void setOptimistLock(long _optimistLock)
  {
    this.optimistLock = _optimistLock;
    this.optimistLockModified = true;
    this.optimistLockNull = false;
  }

  /**
   * A null lock is stored as 0, and 0 is the value that update and delete would then match in
   * their WHERE clause.
   */
  public void setNullOptimistLock()
  {
    this.optimistLock = 0;
    this.optimistLockModified = true;
    this.optimistLockNull = true;
  }

  /**
   * Sums the lock column over matching rows through sumByCriteria.
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock()
  {
    return this.optimistLockNull;
  }

  /**
   * Returns an empty string both for a null value and for the literal text "null"; e.g. after
   * setCodConsumo("null") this returns "" while isNullCodConsumo stays false and insert still
   * binds "null". Use the null flag to tell the cases apart.
   */
  public String getCodConsumo()
  {
    if (this.codConsumo==null) return "";
    if (this.codConsumo.equals("null")) return "";
    return this.codConsumo;
  }

  /**
   * A null argument marks the column null; an empty string is kept as a non-null value.
   */
  public void setCodConsumo(String _codConsumo)
  {
    this.codConsumo = _codConsumo;
    this.codConsumoModified = true;
    this.codConsumoNull = _codConsumo == null;
  }

  public void setNullCodConsumo()
  {
    this.codConsumo = null;
    this.codConsumoModified = true;
    this.codConsumoNull = true;
  }

  public boolean isNullCodConsumo()
  {
    return this.codConsumoNull;
  }

  public Date getFecHorConsumo()
  {
    return this.fecHorConsumo;
  }

  /**
   * The value stored and the null flag both come from the result of
   * SQLLanguageHelper.simpleDateWithoutTime, not from the raw argument.
   */
  public void setFecHorConsumo(Date _fecHorConsumo)
  {
    this.fecHorConsumo = SQLLanguageHelper.simpleDateWithoutTime(_fecHorConsumo);
    this.fecHorConsumoModified = true;
    this.fecHorConsumoNull = this.fecHorConsumo == null;
  }


  /**
   * Stores the argument unchanged, bypassing the helper that the plain setter applies.
   */
  public void setFecHorConsumoExtended(Date _fecHorConsumo)
  {
    this.fecHorConsumo = _fecHorConsumo;
    this.fecHorConsumoModified = true;
    this.fecHorConsumoNull = _fecHorConsumo == null;
  }

  public void setNullFecHorConsumo()
  {
    this.fecHorConsumo = null;
    this.fecHorConsumoModified = true;
    this.fecHorConsumoNull = true;
  }

  public boolean isNullFecHorConsumo()
  {
    return this.fecHorConsumoNull;
  }

  /**
   * Same null and "null" mapping as getCodConsumo.
   */
  public String getCodTipoConsumo()
  {
    if (this.codTipoConsumo==null) return "";
    if (this.codTipoConsumo.equals("null")) return "";
    return this.codTipoConsumo;
  }

  public void setCodTipoConsumo(String _codTipoConsumo)
  {
    this.codTipoConsumo = _codTipoConsumo;
    this.codTipoConsumoModified = true;
    this.codTipoConsumoNull = _codTipoConsumo == null;
  }

  public void setNullCodTipoConsumo()
  {
    this.codTipoConsumo = null;
    this.codTipoConsumoModified = true;
    this.codTipoConsumoNull = true;
  }

  public boolean isNullCodTipoConsumo()
  {
    return this.codTipoConsumoNull;
  }

  public long getCodGrupo()
  {
    return this.codGrupo;
  }

  /**
   * Numeric codes are plain longs; 0 is a legal value and only the null flag marks SQL NULL.
   */
  public void setCodGrupo(long _codGrupo)
  {
    this.codGrupo = _codGrupo;
    this.codGrupoModified = true;
    this.codGrupoNull = false;
  }

  public void setNullCodGrupo()
  {
    this.codGrupo = 0;
    this.codGrupoModified = true;
    this.codGrupoNull = true;
  }

  /**
   * Sums COD_GRUPO over matching rows; over no rows the result is 0.
   */
  public static double sumCodGrupo(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "COD_GRUPO");
  }

  public boolean isNullCodGrupo()
  {
    return this.codGrupoNull;
  }

  public double getCantidad()
  {
    return this.cantidad;
  }

  /**
   * Stores a double bound later with setDouble.
   */
  public void setCantidad(double _cantidad)
  {
    this.cantidad = _cantidad;
    this.cantidadModified = true;
    this.cantidadNull = false;
  }

  /**
   * Resets to 0 and flags null so SQL NULL is written on the next insert or update.
   */
  public void setNullCantidad()
  {
    this.cantidad = 0;
    this.cantidadModified = true;
    this.cantidadNull = true;
  }

  /**
   * Returns the SUM of CANTIDAD over the rows selected by the caller's condition, e.g. all rows of
   * one company when the condition names COD_EMPRESA.
   */
  public static double sumCantidad(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "CANTIDAD");
  }

  public boolean isNullCantidad()
  {
    return this.cantidadNull;
  }

  public long getCodUnidad()
  {
    return this.codUnidad;
  }

  public void setCodUnidad(long _codUnidad)
  {
    this.codUnidad = _codUnidad;
    this.codUnidadModified = true;
    this.codUnidadNull = false;
  }

  public void setNullCodUnidad()
  {
    this.codUnidad = 0;
    this.codUnidadModified = true;
    this.codUnidadNull = true;
  }

  public static double sumCodUnidad(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "COD_UNIDAD");
  }

  public boolean isNullCodUnidad()
  {
    return this.codUnidadNull;
  }

  public long getCodEmpresa()
  {
    return this.codEmpresa;
  }

  public void setCodEmpresa(long _codEmpresa)
  {
    this.codEmpresa = _codEmpresa;
    this.codEmpresaModified = true;
    this.codEmpresaNull = false;
  }

  public void setNullCodEmpresa()
  {
    this.codEmpresa = 0;
    this.codEmpresaModified = true;
    this.codEmpresaNull = true;
  }

  public static double sumCodEmpresa(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "COD_EMPRESA");
  }

  public boolean isNullCodEmpresa()
  {
    return this.codEmpresaNull;
  }

  public Date getFecAlta()
  {
    return this.fecAlta;
  }

  /**
   * Like setFecHorConsumo, the stored value and its null flag come from
   * SQLLanguageHelper.simpleDateWithoutTime.
   */
  public void setFecAlta(Date _fecAlta)
  {
    this.fecAlta = SQLLanguageHelper.simpleDateWithoutTime(_fecAlta);
    this.fecAltaModified = true;
    this.fecAltaNull = this.fecAlta == null;
  }


  /**
   * Stores the date unchanged.
   */
  public void setFecAltaExtended(Date _fecAlta)
  {
    this.fecAlta = _fecAlta;
    this.fecAltaModified = true;
    this.fecAltaNull = _fecAlta == null;
  }

  public void setNullFecAlta()
  {
    this.fecAlta = null;
    this.fecAltaModified = true;
    this.fecAltaNull = true;
  }

  public boolean isNullFecAlta()
  {
    return this.fecAltaNull;
  }

  /**
   * Returns "" for null or for the text "null"; the raw value is still what gets written.
   */
  public String getCodTipoCalidad()
  {
    if (this.codTipoCalidad==null) return "";
    if (this.codTipoCalidad.equals("null")) return "";
    return this.codTipoCalidad;
  }

  public void setCodTipoCalidad(String _codTipoCalidad)
  {
    this.codTipoCalidad = _codTipoCalidad;
    this.codTipoCalidadModified = true;
    this.codTipoCalidadNull = _codTipoCalidad == null;
  }

  public void setNullCodTipoCalidad()
  {
    this.codTipoCalidad = null;
    this.codTipoCalidadModified = true;
    this.codTipoCalidadNull = true;
  }

  public boolean isNullCodTipoCalidad()
  {
    return this.codTipoCalidadNull;
  }

  /**
   * Same empty-string mapping as the other string getters.
   */
  public String getCodTipoMuestra()
  {
    if (this.codTipoMuestra==null) return "";
    if (this.codTipoMuestra.equals("null")) return "";
    return this.codTipoMuestra;
  }

  public void setCodTipoMuestra(String _codTipoMuestra)
  {
    this.codTipoMuestra = _codTipoMuestra;
    this.codTipoMuestraModified = true;
    this.codTipoMuestraNull = _codTipoMuestra == null;
  }

  public void setNullCodTipoMuestra()
  {
    this.codTipoMuestra = null;
    this.codTipoMuestraModified = true;
    this.codTipoMuestraNull = true;
  }

  public boolean isNullCodTipoMuestra()
  {
    return this.codTipoMuestraNull;
  }

  /**
   * Same empty-string mapping as the other string getters.
   */
  public String getCodTipoAnalisis()
  {
    if (this.codTipoAnalisis==null) return "";
    if (this.codTipoAnalisis.equals("null")) return "";
    return this.codTipoAnalisis;
  }

  public void setCodTipoAnalisis(String _codTipoAnalisis)
  {
    this.codTipoAnalisis = _codTipoAnalisis;
    this.codTipoAnalisisModified = true;
    this.codTipoAnalisisNull = _codTipoAnalisis == null;
  }

  public void setNullCodTipoAnalisis()
  {
    this.codTipoAnalisis = null;
    this.codTipoAnalisisModified = true;
    this.codTipoAnalisisNull = true;
  }

  public boolean isNullCodTipoAnalisis()
  {
    return this.codTipoAnalisisNull;
  }

  /**
   * Same empty-string mapping as the other string getters.
   */
  public String getCodLugarMuestreo()
  {
    if (this.codLugarMuestreo==null) return "";
    if (this.codLugarMuestreo.equals("null")) return "";
    return this.codLugarMuestreo;
  }

  public void setCodLugarMuestreo(String _codLugarMuestreo)
  {
    this.codLugarMuestreo = _codLugarMuestreo;
    this.codLugarMuestreoModified = true;
    this.codLugarMuestreoNull = _codLugarMuestreo == null;
  }

  public void setNullCodLugarMuestreo()
  {
    this.codLugarMuestreo = null;
    this.codLugarMuestreoModified = true;
    this.codLugarMuestreoNull = true;
  }

  public boolean isNullCodLugarMuestreo()
  {
    return this.codLugarMuestreoNull;
  }

  /**
   * Same empty-string mapping as the other string getters.
   */
  public String getCodPerConsumo()
  {
    if (this.codPerConsumo==null) return "";
    if (this.codPerConsumo.equals("null")) return "";
    return this.codPerConsumo;
  }

  public void setCodPerConsumo(String _codPerConsumo)
  {
    this.codPerConsumo = _codPerConsumo;
    this.codPerConsumoModified = true;
    this.codPerConsumoNull = _codPerConsumo == null;
  }

  public void setNullCodPerConsumo()
  {
    this.codPerConsumo = null;
    this.codPerConsumoModified = true;
    this.codPerConsumoNull = true;
  }

  public boolean isNullCodPerConsumo()
  {
    return this.codPerConsumoNull;
  }

  public long getNTestCalidad()
  {
    return this.nTestCalidad;
  }

  public void setNTestCalidad(long _nTestCalidad)
  {
    this.nTestCalidad = _nTestCalidad;
    this.nTestCalidadModified = true;
    this.nTestCalidadNull = false;
  }

  public void setNullNTestCalidad()
  {
    this.nTestCalidad = 0;
    this.nTestCalidadModified = true;
    this.nTestCalidadNull = true;
  }

  /**
   * Sums N_TEST_CALIDAD through sumByCriteria.
   */
  public static double sumNTestCalidad(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "N_TEST_CALIDAD");
  }

  public boolean isNullNTestCalidad()
  {
    return this.nTestCalidadNull;
  }

  /**
   * Same empty-string mapping as the other string getters.
   */
  public String getCodElemAlmacSimple()
  {
    if (this.codElemAlmacSimple==null) return "";
    if (this.codElemAlmacSimple.equals("null")) return "";
    return this.codElemAlmacSimple;
  }

  public void setCodElemAlmacSimple(String _codElemAlmacSimple)
  {
    this.codElemAlmacSimple = _codElemAlmacSimple;
    this.codElemAlmacSimpleModified = true;
    this.codElemAlmacSimpleNull = _codElemAlmacSimple == null;
  }

  public void setNullCodElemAlmacSimple()
  {
    this.codElemAlmacSimple = null;
    this.codElemAlmacSimpleModified = true;
    this.codElemAlmacSimpleNull = true;
  }

  public boolean isNullCodElemAlmacSimple()
  {
    return this.codElemAlmacSimpleNull;
  }

  public long getTipoCombustible()
  {
    return this.tipoCombustible;
  }

  public void setTipoCombustible(long _tipoCombustible)
  {
    this.tipoCombustible = _tipoCombustible;
    this.tipoCombustibleModified = true;
    this.tipoCombustibleNull = false;
  }

  public void setNullTipoCombustible()
  {
    this.tipoCombustible = 0;
    this.tipoCombustibleModified = true;
    this.tipoCombustibleNull = true;
  }

  /**
   * Sums TIPO_COMBUSTIBLE through sumByCriteria.
   */
  public static double sumTipoCombustible(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "TIPO_COMBUSTIBLE");
  }

  public boolean isNullTipoCombustible()
  {
    return this.tipoCombustibleNull;
  }

  public long getSubtipoCombustible()
  {
    return this.subtipoCombustible;
  }

  public void setSubtipoCombustible(long _subtipoCombustible)
  {
    this.subtipoCombustible = _subtipoCombustible;
    this.subtipoCombustibleModified = true;
    this.subtipoCombustibleNull = false;
  }

  public void setNullSubtipoCombustible()
  {
    this.subtipoCombustible = 0;
    this.subtipoCombustibleModified = true;
    this.subtipoCombustibleNull = true;
  }

  /**
   * Sums SUBTIPO_COMBUSTIBLE through sumByCriteria.
   */
  public static double sumSubtipoCombustible(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "SUBTIPO_COMBUSTIBLE");
  }

  public boolean isNullSubtipoCombustible()
  {
    return this.subtipoCombustibleNull;
  }

  public long getCombustible()
  {
    return this.combustible;
  }

  public void setCombustible(long _combustible)
  {
    this.combustible = _combustible;
    this.combustibleModified = true;
    this.combustibleNull = false;
  }

  public void setNullCombustible()
  {
    this.combustible = 0;
    this.combustibleModified = true;
    this.combustibleNull = true;
  }

  /**
   * Sums COMBUSTIBLE through sumByCriteria.
   */
  public static double sumCombustible(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "COMBUSTIBLE");
  }

  public boolean isNullCombustible()
  {
    return this.combustibleNull;
  }

  /**
   * Same empty-string mapping as the other string getters.
   */
  public String getCodTermEn()
  {
    if (this.codTermEn==null) return "";
    if (this.codTermEn.equals("null")) return "";
    return this.codTermEn;
  }

  public void setCodTermEn(String _codTermEn)
  {
    this.codTermEn = _codTermEn;
    this.codTermEnModified = true;
    this.codTermEnNull = _codTermEn == null;
  }

  public void setNullCodTermEn()
  {
    this.codTermEn = null;
    this.codTermEnModified = true;
    this.codTermEnNull = true;
  }

  public boolean isNullCodTermEn()
  {
    return this.codTermEnNull;
  }

  public Date getFecRecalculo()
  {
    return this.fecRecalculo;
  }

  /**
   * Passes through SQLLanguageHelper.simpleDateWithoutTime, as setFecAlta does.
   */
  public void setFecRecalculo(Date _fecRecalculo)
  {
    this.fecRecalculo = SQLLanguageHelper.simpleDateWithoutTime(_fecRecalculo);
    this.fecRecalculoModified = true;
    this.fecRecalculoNull = this.fecRecalculo == null;
  }


  /**
   * Stores the date unchanged.
   */
  public void setFecRecalculoExtended(Date _fecRecalculo)
  {
    this.fecRecalculo = _fecRecalculo;
    this.fecRecalculoModified = true;
    this.fecRecalculoNull = _fecRecalculo == null;
  }

  public void setNullFecRecalculo()
  {
    this.fecRecalculo = null;
    this.fecRecalculoModified = true;
    this.fecRecalculoNull = true;
  }

  public boolean isNullFecRecalculo()
  {
    return this.fecRecalculoNull;
  }

  /**
   * Same empty-string mapping as the other string getters.
   */
  public String getCriterioCalidad()
  {
    if (this.criterioCalidad==null) return "";
    if (this.criterioCalidad.equals("null")) return "";
    return this.criterioCalidad;
  }

  public void setCriterioCalidad(String _criterioCalidad)
  {
    this.criterioCalidad = _criterioCalidad;
    this.criterioCalidadModified = true;
    this.criterioCalidadNull = _criterioCalidad == null;
  }

  public void setNullCriterioCalidad()
  {
    this.criterioCalidad = null;
    this.criterioCalidadModified = true;
    this.criterioCalidadNull = true;
  }

  public boolean isNullCriterioCalidad()
  {
    return this.criterioCalidadNull;
  }

  /**
   * Same empty-string mapping as the other string getters.
   */
  public String getCalidadDefecto()
  {
    if (this.calidadDefecto==null) return "";
    if (this.calidadDefecto.equals("null")) return "";
    return this.calidadDefecto;
  }

  public void setCalidadDefecto(String _calidadDefecto)
  {
    this.calidadDefecto = _calidadDefecto;
    this.calidadDefectoModified = true;
    this.calidadDefectoNull = _calidadDefecto == null;
  }

  public void setNullCalidadDefecto()
  {
    this.calidadDefecto = null;
    this.calidadDefectoModified = true;
    this.calidadDefectoNull = true;
  }

  public boolean isNullCalidadDefecto()
  {
    return this.calidadDefectoNull;
  }

  /**
   * Same empty-string mapping as the other string getters.
   */
  public String getElementoCalidad()
  {
    if (this.elementoCalidad==null) return "";
    if (this.elementoCalidad.equals("null")) return "";
    return this.elementoCalidad;
  }

  public void setElementoCalidad(String _elementoCalidad)
  {
    this.elementoCalidad = _elementoCalidad;
    this.elementoCalidadModified = true;
    this.elementoCalidadNull = _elementoCalidad == null;
  }

  public void setNullElementoCalidad()
  {
    this.elementoCalidad = null;
    this.elementoCalidadModified = true;
    this.elementoCalidadNull = true;
  }

  public boolean isNullElementoCalidad()
  {
    return this.elementoCalidadNull;
  }

  public double getCantidadArranque()
  {
    return this.cantidadArranque;
  }

  public void setCantidadArranque(double _cantidadArranque)
  {
    this.cantidadArranque = _cantidadArranque;
    this.cantidadArranqueModified = true;
    this.cantidadArranqueNull = false;
  }

  public void setNullCantidadArranque()
  {
    this.cantidadArranque = 0;
    this.cantidadArranqueModified = true;
    this.cantidadArranqueNull = true;
  }

  /**
   * Sums CANTIDAD_ARRANQUE through sumByCriteria.
   */
  public static double sumCantidadArranque(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "CANTIDAD_ARRANQUE");
  }

  public boolean isNullCantidadArranque()
  {
    return this.cantidadArranqueNull;
  }

  public double getCantidadFacturable()
  {
    return this.cantidadFacturable;
  }

  public void setCantidadFacturable(double _cantidadFacturable)
  {
    this.cantidadFacturable = _cantidadFacturable;
    this.cantidadFacturableModified = true;
    this.cantidadFacturableNull = false;
  }

  public void setNullCantidadFacturable()
  {
    this.cantidadFacturable = 0;
    this.cantidadFacturableModified = true;
    this.cantidadFacturableNull = true;
  }

  /**
   * Sums CANTIDAD_FACTURABLE through sumByCriteria.
   */
  public static double sumCantidadFacturable(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "CANTIDAD_FACTURABLE");
  }

  public boolean isNullCantidadFacturable()
  {
    return this.cantidadFacturableNull;
  }

  /**
   * Returns false both for a stored false and for a null column; check isNullAutomatico to tell
   * them apart.
   */
  public boolean getAutomatico()
  {
    return this.automatico;
  }

  public void setAutomatico(boolean _automatico)
  {
    this.automatico = _automatico;
    this.automaticoModified = true;
    this.automaticoNull = false;
  }

  /**
   * Stores false with the null flag raised, so insert and update bind SQL NULL as NUMERIC.
   */
  public void setNullAutomatico()
  {
    this.automatico = false;
    this.automaticoModified = true;
    this.automaticoNull = true;
  }

  /**
   * Because this class writes AUTOMATICO as 1 or 0, the sum over rows written here equals the
   * number of matching rows marked true; e.g. three true rows and two false rows give 3.0.
   */
  public static double sumAutomatico(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "AUTOMATICO");
  }

  public boolean isNullAutomatico()
  {
    return this.automaticoNull;
  }

  //----------------------------------------------------------
  // End of Attribute Accesors
  //----------------------------------------------------------



  public CencmbConsumosPrev copy()
  {
    // Builds a new object field by field through the public setters, so every column of the copy
    // is marked modified and an insert of it writes all columns. The lock value is copied too, so
    // the copy can update or delete the same row version.
    CencmbConsumosPrev newObj = new CencmbConsumosPrev();
    if (nConsumosPrevNull) newObj.setNullNConsumosPrev(); else newObj.setNConsumosPrev(getNConsumosPrev());
    if (nUsuarioNull) newObj.setNullNUsuario(); else newObj.setNUsuario(getNUsuario());
    // Uses the setter that keeps the value as given, so the copy refers to the same Date instance.
    if (fecHorActNull) newObj.setNullFecHorAct(); else newObj.setFecHorAct(getFecHorAct());
    if (optimistLockNull) newObj.setNullOptimistLock(); else newObj.setOptimistLock(getOptimistLock());
    // Non-null strings pass through the getter, so a stored literal "null" arrives in the copy as
    // "".
    if (codConsumoNull) newObj.setNullCodConsumo(); else newObj.setCodConsumo(getCodConsumo());
    // The plain date setter runs the value through SQLLanguageHelper.simpleDateWithoutTime, so the
    // copy may differ from a value stored with the Extended setter; fecAlta and fecRecalculo below
    // behave the same way.
    if (fecHorConsumoNull) newObj.setNullFecHorConsumo(); else newObj.setFecHorConsumo(getFecHorConsumo());
    if (codTipoConsumoNull) newObj.setNullCodTipoConsumo(); else newObj.setCodTipoConsumo(getCodTipoConsumo());
    if (codGrupoNull) newObj.setNullCodGrupo(); else newObj.setCodGrupo(getCodGrupo());
    if (cantidadNull) newObj.setNullCantidad(); else newObj.setCantidad(getCantidad());
    if (codUnidadNull) newObj.setNullCodUnidad(); else newObj.setCodUnidad(getCodUnidad());
    if (codEmpresaNull) newObj.setNullCodEmpresa(); else newObj.setCodEmpresa(getCodEmpresa());
    if (fecAltaNull) newObj.setNullFecAlta(); else newObj.setFecAlta(getFecAlta());
    if (codTipoCalidadNull) newObj.setNullCodTipoCalidad(); else newObj.setCodTipoCalidad(getCodTipoCalidad());
    if (codTipoMuestraNull) newObj.setNullCodTipoMuestra(); else newObj.setCodTipoMuestra(getCodTipoMuestra());
    if (codTipoAnalisisNull) newObj.setNullCodTipoAnalisis(); else newObj.setCodTipoAnalisis(getCodTipoAnalisis());
    if (codLugarMuestreoNull) newObj.setNullCodLugarMuestreo(); else newObj.setCodLugarMuestreo(getCodLugarMuestreo());
    if (codPerConsumoNull) newObj.setNullCodPerConsumo(); else newObj.setCodPerConsumo(getCodPerConsumo());
    if (nTestCalidadNull) newObj.setNullNTestCalidad(); else newObj.setNTestCalidad(getNTestCalidad());
    if (codElemAlmacSimpleNull) newObj.setNullCodElemAlmacSimple(); else newObj.setCodElemAlmacSimple(getCodElemAlmacSimple());
    if (tipoCombustibleNull) newObj.setNullTipoCombustible(); else newObj.setTipoCombustible(getTipoCombustible());
    if (subtipoCombustibleNull) newObj.setNullSubtipoCombustible(); else newObj.setSubtipoCombustible(getSubtipoCombustible());
    if (combustibleNull) newObj.setNullCombustible(); else newObj.setCombustible(getCombustible());
    if (codTermEnNull) newObj.setNullCodTermEn(); else newObj.setCodTermEn(getCodTermEn());
    if (fecRecalculoNull) newObj.setNullFecRecalculo(); else newObj.setFecRecalculo(getFecRecalculo());
    if (criterioCalidadNull) newObj.setNullCriterioCalidad(); else newObj.setCriterioCalidad(getCriterioCalidad());
    if (calidadDefectoNull) newObj.setNullCalidadDefecto(); else newObj.setCalidadDefecto(getCalidadDefecto());
    if (elementoCalidadNull) newObj.setNullElementoCalidad(); else newObj.setElementoCalidad(getElementoCalidad());
    if (cantidadArranqueNull) newObj.setNullCantidadArranque(); else newObj.setCantidadArranque(getCantidadArranque());
    if (cantidadFacturableNull) newObj.setNullCantidadFacturable(); else newObj.setCantidadFacturable(getCantidadFacturable());
    if (automaticoNull) newObj.setNullAutomatico(); else newObj.setAutomatico(getAutomatico());
    return newObj;
  }

  /**
   * Called after loading or after a successful write, so the next update only sends columns
   * changed since then.
   */
  protected void resetModifiedFlags()
  {
    nConsumosPrevModified = false;
    nUsuarioModified = false;
    fecHorActModified = false;
    optimistLockModified = false;
    codConsumoModified = false;
    fecHorConsumoModified = false;
    codTipoConsumoModified = false;
    codGrupoModified = false;
    cantidadModified = false;
    codUnidadModified = false;
    codEmpresaModified = false;
    fecAltaModified = false;
    codTipoCalidadModified = false;
    codTipoMuestraModified = false;
    codTipoAnalisisModified = false;
    codLugarMuestreoModified = false;
    codPerConsumoModified = false;
    nTestCalidadModified = false;
    codElemAlmacSimpleModified = false;
    tipoCombustibleModified = false;
    subtipoCombustibleModified = false;
    combustibleModified = false;
    codTermEnModified = false;
    fecRecalculoModified = false;
    criterioCalidadModified = false;
    calidadDefectoModified = false;
    elementoCalidadModified = false;
    cantidadArranqueModified = false;
    cantidadFacturableModified = false;
    automaticoModified = false;
  }

  /**
   * Called after delete so that every column counts as changed, which makes a later insert of the
   * same object write every column.
   */
  protected void setModifiedFlags()
  {
    nConsumosPrevModified = true;
    nUsuarioModified = true;
    fecHorActModified = true;
    optimistLockModified = true;
    codConsumoModified = true;
    fecHorConsumoModified = true;
    codTipoConsumoModified = true;
    codGrupoModified = true;
    cantidadModified = true;
    codUnidadModified = true;
    codEmpresaModified = true;
    fecAltaModified = true;
    codTipoCalidadModified = true;
    codTipoMuestraModified = true;
    codTipoAnalisisModified = true;
    codLugarMuestreoModified = true;
    codPerConsumoModified = true;
    nTestCalidadModified = true;
    codElemAlmacSimpleModified = true;
    tipoCombustibleModified = true;
    subtipoCombustibleModified = true;
    combustibleModified = true;
    codTermEnModified = true;
    fecRecalculoModified = true;
    criterioCalidadModified = true;
    calidadDefectoModified = true;
    elementoCalidadModified = true;
    cantidadArranqueModified = true;
    cantidadFacturableModified = true;
    automaticoModified = true;
  }

  /**
   * Inserts only the columns whose modified flag is set, plus OPTIMIST_LOCK. The column list and
   * the bind calls walk the fields in the same order, and iIndex keeps the placeholder positions
   * aligned. Any field added to one walk must be added at the same position in the other. Returns
   * true on success; a failing statement throws SQLException instead.
   */
  public boolean insert(Connection _connection) throws SQLException
  {
    // Initial capacities are only sizing hints; both buffers grow if the text is longer.
    StringBuffer strColumns = new StringBuffer(506);
    StringBuffer strValues = new StringBuffer(90);
    // Holds the separator to write before the next item: a space before the first column, a comma
    // after it. For example, with the key and COD_CONSUMO set, the columns become '
    // "N_CONSUMOS_PREV","FEC_HOR_ACT","COD_CONSUMO","OPTIMIST_LOCK"' and the values ' ?,?,?,?'.
    char cFirstTime = ' ';
    // Runs before the column walk so that FEC_HOR_ACT is always part of the insert. The
    // java.sql.Date carries the full current millisecond, and the Timestamp bound later keeps the
    // time of day.
    if (!fecHorActModified) setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
    // Column names are wrapped in double quotes here, while update writes them without quotes.
    if (nConsumosPrevModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("N_CONSUMOS_PREV");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (nUsuarioModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("N_USUARIO");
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
    if (codConsumoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_CONSUMO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (fecHorConsumoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("FEC_HOR_CONSUMO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codTipoConsumoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_TIPO_CONSUMO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codGrupoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_GRUPO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (cantidadModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("CANTIDAD");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codUnidadModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_UNIDAD");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codEmpresaModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_EMPRESA");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (fecAltaModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("FEC_ALTA");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codTipoCalidadModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_TIPO_CALIDAD");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codTipoMuestraModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_TIPO_MUESTRA");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codTipoAnalisisModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_TIPO_ANALISIS");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codLugarMuestreoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_LUGAR_MUESTREO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codPerConsumoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_PER_CONSUMO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (nTestCalidadModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("N_TEST_CALIDAD");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codElemAlmacSimpleModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_ELEM_ALMAC_SIMPLE");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (tipoCombustibleModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("TIPO_COMBUSTIBLE");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (subtipoCombustibleModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("SUBTIPO_COMBUSTIBLE");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (combustibleModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COMBUSTIBLE");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codTermEnModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_TERM_EN");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (fecRecalculoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("FEC_RECALCULO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (criterioCalidadModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("CRITERIO_CALIDAD");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (calidadDefectoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("CALIDAD_DEFECTO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (elementoCalidadModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ELEMENTO_CALIDAD");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (cantidadArranqueModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("CANTIDAD_ARRANQUE");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (cantidadFacturableModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("CANTIDAD_FACTURABLE");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (automaticoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("AUTOMATICO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK is appended unconditionally as the last column, whatever its flags say; by
    // this point cFirstTime is always a comma because FEC_HOR_ACT was added above.
    strColumns.append(cFirstTime);
    strColumns.append('\"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('\"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';
    // 44 is the length of the fixed text: 33 characters for "INSERT INTO CENCMB_CONSUMOS_PREV(",
    // 10 for ") VALUES (" and 1 for the closing parenthesis.
    StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENCMB_CONSUMOS_PREV(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      // The statement text depends on which fields are flagged, so a new PreparedStatement is
      // prepared on every call.
      ps = _connection.prepareStatement(strSentence.toString());
      // The modified flag chooses whether a placeholder exists, and the null flag chooses SQL NULL
      // or the value; iIndex only advances for fields that were added to the column list.
      if (nConsumosPrevModified) { if (nConsumosPrevNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex, nConsumosPrev); iIndex++; }
      if (nUsuarioModified) { if (nUsuarioNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex, nUsuario); iIndex++; }
      // Dates are bound as Timestamps built from getTime, so the time of day in the Date object
      // reaches the database.
      if (fecHorActModified) { if (fecHorActNull) ps.setNull(iIndex,Types.DATE); else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime())); iIndex++; }
      if (codConsumoModified) { if (codConsumoNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, codConsumo); iIndex++; }
      if (fecHorConsumoModified) { if (fecHorConsumoNull) ps.setNull(iIndex,Types.DATE); else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorConsumo.getTime())); iIndex++; }
      if (codTipoConsumoModified) { if (codTipoConsumoNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, codTipoConsumo); iIndex++; }
      if (codGrupoModified) { if (codGrupoNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex, codGrupo); iIndex++; }
      if (cantidadModified) { if (cantidadNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex, cantidad); iIndex++; }
      if (codUnidadModified) { if (codUnidadNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex, codUnidad); iIndex++; }
      if (codEmpresaModified) { if (codEmpresaNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex, codEmpresa); iIndex++; }
      if (fecAltaModified) { if (fecAltaNull) ps.setNull(iIndex,Types.DATE); else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecAlta.getTime())); iIndex++; }
      if (codTipoCalidadModified) { if (codTipoCalidadNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, codTipoCalidad); iIndex++; }
      if (codTipoMuestraModified) { if (codTipoMuestraNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, codTipoMuestra); iIndex++; }
      if (codTipoAnalisisModified) { if (codTipoAnalisisNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, codTipoAnalisis); iIndex++; }
      if (codLugarMuestreoModified) { if (codLugarMuestreoNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, codLugarMuestreo); iIndex++; }
      if (codPerConsumoModified) { if (codPerConsumoNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, codPerConsumo); iIndex++; }
      if (nTestCalidadModified) { if (nTestCalidadNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex, nTestCalidad); iIndex++; }
      if (codElemAlmacSimpleModified) { if (codElemAlmacSimpleNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, codElemAlmacSimple); iIndex++; }
      if (tipoCombustibleModified) { if (tipoCombustibleNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex, tipoCombustible); iIndex++; }
      if (subtipoCombustibleModified) { if (subtipoCombustibleNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex, subtipoCombustible); iIndex++; }
      if (combustibleModified) { if (combustibleNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex, combustible); iIndex++; }
      if (codTermEnModified) { if (codTermEnNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, codTermEn); iIndex++; }
      if (fecRecalculoModified) { if (fecRecalculoNull) ps.setNull(iIndex,Types.DATE); else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecRecalculo.getTime())); iIndex++; }
      if (criterioCalidadModified) { if (criterioCalidadNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, criterioCalidad); iIndex++; }
      if (calidadDefectoModified) { if (calidadDefectoNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, calidadDefecto); iIndex++; }
      if (elementoCalidadModified) { if (elementoCalidadNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, elementoCalidad); iIndex++; }
      if (cantidadArranqueModified) { if (cantidadArranqueNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex, cantidadArranque); iIndex++; }
      if (cantidadFacturableModified) { if (cantidadFacturableNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex, cantidadFacturable); iIndex++; }
      // The boolean is written as the integer 1 or 0.
      if (automaticoModified) { if (automaticoNull) ps.setNull(iIndex,Types.NUMERIC); else if (automatico) ps.setInt(iIndex,1); else ps.setInt(iIndex,0); iIndex++; }
      // The last placeholder is always the lock column, and a new row always starts at version 1.
      ps.setLong(iIndex, 1);
      // Records version 1 in memory before execution; if executeUpdate throws, the field already
      // holds 1 while the modified flags remain set, so calling insert again rebuilds the same
      // column list.
      setOptimistLock(1);
      ps.executeUpdate();
    }
    finally
    {
      // Runs whether or not the insert succeeded.
      if (ps != null) ps.close();
    }
    // Reached only on success; clearing the flags here, including the one set by setOptimistLock
    // just above, means a following update sends only later changes.
    resetModifiedFlags();
    return true;
  }

  /**
   * Writes every column using the fixed statement _INSERT_ALL, ignoring the modified flags, so
   * unset fields go in as SQL NULL. Unlike insert, it does not stamp FEC_HOR_ACT with the current
   * time. The bind sequence must stay in the column order of _INSERT_ALL.
   */
  public boolean insertAll(Connection _connection) throws SQLException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(_INSERT_ALL);
      // Only the null flag decides between SQL NULL and the value; every column gets a
      // placeholder.
      if (nConsumosPrevNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex, nConsumosPrev);  iIndex++;
      if (nUsuarioNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex, nUsuario);  iIndex++;
      // A null FEC_HOR_ACT is stored as SQL NULL here, whereas insert would have filled in the
      // current time.
      if (fecHorActNull) ps.setNull(iIndex,Types.DATE); else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));  iIndex++;
      if (codConsumoNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, codConsumo);  iIndex++;
      if (fecHorConsumoNull) ps.setNull(iIndex,Types.DATE); else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorConsumo.getTime()));  iIndex++;
      if (codTipoConsumoNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, codTipoConsumo);  iIndex++;
      if (codGrupoNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex, codGrupo);  iIndex++;
      if (cantidadNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex, cantidad);  iIndex++;
      if (codUnidadNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex, codUnidad);  iIndex++;
      if (codEmpresaNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex, codEmpresa);  iIndex++;
      if (fecAltaNull) ps.setNull(iIndex,Types.DATE); else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecAlta.getTime()));  iIndex++;
      if (codTipoCalidadNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, codTipoCalidad);  iIndex++;
      if (codTipoMuestraNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, codTipoMuestra);  iIndex++;
      if (codTipoAnalisisNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, codTipoAnalisis);  iIndex++;
      if (codLugarMuestreoNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, codLugarMuestreo);  iIndex++;
      if (codPerConsumoNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, codPerConsumo);  iIndex++;
      if (nTestCalidadNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex, nTestCalidad);  iIndex++;
      if (codElemAlmacSimpleNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, codElemAlmacSimple);  iIndex++;
      if (tipoCombustibleNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex, tipoCombustible);  iIndex++;
      if (subtipoCombustibleNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex, subtipoCombustible);  iIndex++;
      if (combustibleNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex, combustible);  iIndex++;
      if (codTermEnNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, codTermEn);  iIndex++;
      if (fecRecalculoNull) ps.setNull(iIndex,Types.DATE); else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecRecalculo.getTime()));  iIndex++;
      if (criterioCalidadNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, criterioCalidad);  iIndex++;
      if (calidadDefectoNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, calidadDefecto);  iIndex++;
      if (elementoCalidadNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, elementoCalidad);  iIndex++;
      if (cantidadArranqueNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex, cantidadArranque);  iIndex++;
      if (cantidadFacturableNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex, cantidadFacturable);  iIndex++;
      // Writes 1 for true and 0 for false, as insert and update do.
      if (automaticoNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setInt(iIndex,automatico?1:0);  iIndex++;
      // The final placeholder is OPTIMIST_LOCK, always 1 for a new row.
      ps.setLong(iIndex, 1);
      setOptimistLock(1);

      ps.executeUpdate();
    }
    finally
    {
      if (ps != null) ps.close();
    }

    // Clears the flags only after a successful insert, so a later update starts from an empty
    // change set.
    resetModifiedFlags();
    return true;
  }

  /**
   * Updates the row matched by the in-memory key and lock, setting only the flagged columns plus a
   * new lock value. The SET list and the bind calls follow the same field order, as in insert. If
   * no row matches, it throws GcgcCorruptedRegisterException and leaves the lock and flags
   * untouched. On success the object holds the new lock, so it can be updated again without being
   * reread.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer(566);
    char cFirstTime = ' ';
    // Becomes true as soon as any column is flagged; it guards execution of the statement below.
    boolean hasColumnToUpdate = false;
    // Replaced below by the version that this update writes.
    long lNextOptimistLock = 1;
    // This forces FEC_HOR_ACT into every update, so FEC_HOR_ACT changes even when nothing else
    // did.
    if (!fecHorActModified) setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
    if (nConsumosPrevModified)
    {
      hasColumnToUpdate = true;
      strSet.append(cFirstTime);
      strSet.append("N_CONSUMOS_PREV");
      strSet.append("=?");
      cFirstTime=',';
    }
    if (nUsuarioModified)
    {
      hasColumnToUpdate = true;
      strSet.append(cFirstTime);
      strSet.append("N_USUARIO");
      strSet.append("=?");
      cFirstTime=',';
    }
    if (fecHorActModified)
    {
      hasColumnToUpdate = true;
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_ACT");
      strSet.append("=?");
      cFirstTime=',';
    }
    if (codConsumoModified)
    {
      hasColumnToUpdate = true;
      strSet.append(cFirstTime);
      strSet.append("COD_CONSUMO");
      strSet.append("=?");
      cFirstTime=',';
    }
    if (fecHorConsumoModified)
    {
      hasColumnToUpdate = true;
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_CONSUMO");
      strSet.append("=?");
      cFirstTime=',';
    }
    if (codTipoConsumoModified)
    {
      hasColumnToUpdate = true;
      strSet.append(cFirstTime);
      strSet.append("COD_TIPO_CONSUMO");
      strSet.append("=?");
      cFirstTime=',';
    }
    if (codGrupoModified)
    {
      hasColumnToUpdate = true;
      strSet.append(cFirstTime);
      strSet.append("COD_GRUPO");
      strSet.append("=?");
      cFirstTime=',';
    }
    if (cantidadModified)
    {
      hasColumnToUpdate = true;
      strSet.append(cFirstTime);
      strSet.append("CANTIDAD");
      strSet.append("=?");
      cFirstTime=',';
    }
    if (codUnidadModified)
    {
      hasColumnToUpdate = true;
      strSet.append(cFirstTime);
      strSet.append("COD_UNIDAD");
      strSet.append("=?");
      cFirstTime=',';
    }
    if (codEmpresaModified)
    {
      hasColumnToUpdate = true;
      strSet.append(cFirstTime);
      strSet.append("COD_EMPRESA");
      strSet.append("=?");
      cFirstTime=',';
    }
    if (fecAltaModified)
    {
      hasColumnToUpdate = true;
      strSet.append(cFirstTime);
      strSet.append("FEC_ALTA");
      strSet.append("=?");
      cFirstTime=',';
    }
    if (codTipoCalidadModified)
    {
      hasColumnToUpdate = true;
      strSet.append(cFirstTime);
      strSet.append("COD_TIPO_CALIDAD");
      strSet.append("=?");
      cFirstTime=',';
    }
    if (codTipoMuestraModified)
    {
      hasColumnToUpdate = true;
      strSet.append(cFirstTime);
      strSet.append("COD_TIPO_MUESTRA");
      strSet.append("=?");
      cFirstTime=',';
    }
    if (codTipoAnalisisModified)
    {
      hasColumnToUpdate = true;
      strSet.append(cFirstTime);
      strSet.append("COD_TIPO_ANALISIS");
      strSet.append("=?");
      cFirstTime=',';
    }
    if (codLugarMuestreoModified)
    {
      hasColumnToUpdate = true;
      strSet.append(cFirstTime);
      strSet.append("COD_LUGAR_MUESTREO");
      strSet.append("=?");
      cFirstTime=',';
    }
    if (codPerConsumoModified)
    {
      hasColumnToUpdate = true;
      strSet.append(cFirstTime);
      strSet.append("COD_PER_CONSUMO");
      strSet.append("=?");
      cFirstTime=',';
    }
    if (nTestCalidadModified)
    {
      hasColumnToUpdate = true;
      strSet.append(cFirstTime);
      strSet.append("N_TEST_CALIDAD");
      strSet.append("=?");
      cFirstTime=',';
    }
    if (codElemAlmacSimpleModified)
    {
      hasColumnToUpdate = true;
      strSet.append(cFirstTime);
      strSet.append("COD_ELEM_ALMAC_SIMPLE");
      strSet.append("=?");
      cFirstTime=',';
    }
    if (tipoCombustibleModified)
    {
      hasColumnToUpdate = true;
      strSet.append(cFirstTime);
      strSet.append("TIPO_COMBUSTIBLE");
      strSet.append("=?");
      cFirstTime=',';
    }
    if (subtipoCombustibleModified)
    {
      hasColumnToUpdate = true;
      strSet.append(cFirstTime);
      strSet.append("SUBTIPO_COMBUSTIBLE");
      strSet.append("=?");
      cFirstTime=',';
    }
    if (combustibleModified)
    {
      hasColumnToUpdate = true;
      strSet.append(cFirstTime);
      strSet.append("COMBUSTIBLE");
      strSet.append("=?");
      cFirstTime=',';
    }
    if (codTermEnModified)
    {
      hasColumnToUpdate = true;
      strSet.append(cFirstTime);
      strSet.append("COD_TERM_EN");
      strSet.append("=?");
      cFirstTime=',';
    }
    if (fecRecalculoModified)
    {
      hasColumnToUpdate = true;
      strSet.append(cFirstTime);
      strSet.append("FEC_RECALCULO");
      strSet.append("=?");
      cFirstTime=',';
    }
    if (criterioCalidadModified)
    {
      hasColumnToUpdate = true;
      strSet.append(cFirstTime);
      strSet.append("CRITERIO_CALIDAD");
      strSet.append("=?");
      cFirstTime=',';
    }
    if (calidadDefectoModified)
    {
      hasColumnToUpdate = true;
      strSet.append(cFirstTime);
      strSet.append("CALIDAD_DEFECTO");
      strSet.append("=?");
      cFirstTime=',';
    }
    if (elementoCalidadModified)
    {
      hasColumnToUpdate = true;
      strSet.append(cFirstTime);
      strSet.append("ELEMENTO_CALIDAD");
      strSet.append("=?");
      cFirstTime=',';
    }
    if (cantidadArranqueModified)
    {
      hasColumnToUpdate = true;
      strSet.append(cFirstTime);
      strSet.append("CANTIDAD_ARRANQUE");
      strSet.append("=?");
      cFirstTime=',';
    }
    if (cantidadFacturableModified)
    {
      hasColumnToUpdate = true;
      strSet.append(cFirstTime);
      strSet.append("CANTIDAD_FACTURABLE");
      strSet.append("=?");
      cFirstTime=',';
    }
    if (automaticoModified)
    {
      hasColumnToUpdate = true;
      strSet.append(cFirstTime);
      strSet.append("AUTOMATICO");
      strSet.append("=?");
      cFirstTime=',';
    }
    // The lock column is always the last SET item, placed before the two WHERE placeholders.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    // Since FEC_HOR_ACT is always flagged by this point, this branch is taken on every call, and
    // each update writes a new lock value.
    if (hasColumnToUpdate)
    {
      // 76 is the length of the fixed text: 32 characters for "UPDATE CENCMB_CONSUMOS_PREV SET "
      // and 44 for the WHERE clause.
      StringBuffer strSentence = new StringBuffer(76 + strSet.length());
      strSentence.append("UPDATE CENCMB_CONSUMOS_PREV SET ");
      strSentence.append(strSet);
      // The WHERE clause matches the version last seen by this object, so a row changed by another
      // writer in the meantime is not overwritten.
      strSentence.append(" WHERE N_CONSUMOS_PREV=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try
      {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        // Binds in the same order the SET list was built; a flag checked here but not above, or
        // the reverse, would shift every later placeholder.
        if (nConsumosPrevModified) { if (nConsumosPrevNull) psUpdate.setNull(iIndex,Types.NUMERIC); else psUpdate.setLong(iIndex, nConsumosPrev); iIndex++; }
        if (nUsuarioModified) { if (nUsuarioNull) psUpdate.setNull(iIndex,Types.NUMERIC); else psUpdate.setLong(iIndex, nUsuario); iIndex++; }
        if (fecHorActModified) { if (fecHorActNull) psUpdate.setNull(iIndex,Types.DATE); else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime())); iIndex++; }
        if (codConsumoModified) { if (codConsumoNull) psUpdate.setNull(iIndex,Types.VARCHAR); else psUpdate.setString(iIndex, codConsumo); iIndex++; }
        if (fecHorConsumoModified) { if (fecHorConsumoNull) psUpdate.setNull(iIndex,Types.DATE); else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorConsumo.getTime())); iIndex++; }
        if (codTipoConsumoModified) { if (codTipoConsumoNull) psUpdate.setNull(iIndex,Types.VARCHAR); else psUpdate.setString(iIndex, codTipoConsumo); iIndex++; }
        if (codGrupoModified) { if (codGrupoNull) psUpdate.setNull(iIndex,Types.NUMERIC); else psUpdate.setLong(iIndex, codGrupo); iIndex++; }
        if (cantidadModified) { if (cantidadNull) psUpdate.setNull(iIndex,Types.DOUBLE); else psUpdate.setDouble(iIndex, cantidad); iIndex++; }
        if (codUnidadModified) { if (codUnidadNull) psUpdate.setNull(iIndex,Types.NUMERIC); else psUpdate.setLong(iIndex, codUnidad); iIndex++; }
        if (codEmpresaModified) { if (codEmpresaNull) psUpdate.setNull(iIndex,Types.NUMERIC); else psUpdate.setLong(iIndex, codEmpresa); iIndex++; }
        if (fecAltaModified) { if (fecAltaNull) psUpdate.setNull(iIndex,Types.DATE); else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecAlta.getTime())); iIndex++; }
        if (codTipoCalidadModified) { if (codTipoCalidadNull) psUpdate.setNull(iIndex,Types.VARCHAR); else psUpdate.setString(iIndex, codTipoCalidad); iIndex++; }
        if (codTipoMuestraModified) { if (codTipoMuestraNull) psUpdate.setNull(iIndex,Types.VARCHAR); else psUpdate.setString(iIndex, codTipoMuestra); iIndex++; }
        if (codTipoAnalisisModified) { if (codTipoAnalisisNull) psUpdate.setNull(iIndex,Types.VARCHAR); else psUpdate.setString(iIndex, codTipoAnalisis); iIndex++; }
        if (codLugarMuestreoModified) { if (codLugarMuestreoNull) psUpdate.setNull(iIndex,Types.VARCHAR); else psUpdate.setString(iIndex, codLugarMuestreo); iIndex++; }
        if (codPerConsumoModified) { if (codPerConsumoNull) psUpdate.setNull(iIndex,Types.VARCHAR); else psUpdate.setString(iIndex, codPerConsumo); iIndex++; }
        if (nTestCalidadModified) { if (nTestCalidadNull) psUpdate.setNull(iIndex,Types.NUMERIC); else psUpdate.setLong(iIndex, nTestCalidad); iIndex++; }
        if (codElemAlmacSimpleModified) { if (codElemAlmacSimpleNull) psUpdate.setNull(iIndex,Types.VARCHAR); else psUpdate.setString(iIndex, codElemAlmacSimple); iIndex++; }
        if (tipoCombustibleModified) { if (tipoCombustibleNull) psUpdate.setNull(iIndex,Types.NUMERIC); else psUpdate.setLong(iIndex, tipoCombustible); iIndex++; }
        if (subtipoCombustibleModified) { if (subtipoCombustibleNull) psUpdate.setNull(iIndex,Types.NUMERIC); else psUpdate.setLong(iIndex, subtipoCombustible); iIndex++; }
        if (combustibleModified) { if (combustibleNull) psUpdate.setNull(iIndex,Types.NUMERIC); else psUpdate.setLong(iIndex, combustible); iIndex++; }
        if (codTermEnModified) { if (codTermEnNull) psUpdate.setNull(iIndex,Types.VARCHAR); else psUpdate.setString(iIndex, codTermEn); iIndex++; }
        if (fecRecalculoModified) { if (fecRecalculoNull) psUpdate.setNull(iIndex,Types.DATE); else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecRecalculo.getTime())); iIndex++; }
        if (criterioCalidadModified) { if (criterioCalidadNull) psUpdate.setNull(iIndex,Types.VARCHAR); else psUpdate.setString(iIndex, criterioCalidad); iIndex++; }
        if (calidadDefectoModified) { if (calidadDefectoNull) psUpdate.setNull(iIndex,Types.VARCHAR); else psUpdate.setString(iIndex, calidadDefecto); iIndex++; }
        if (elementoCalidadModified) { if (elementoCalidadNull) psUpdate.setNull(iIndex,Types.VARCHAR); else psUpdate.setString(iIndex, elementoCalidad); iIndex++; }
        if (cantidadArranqueModified) { if (cantidadArranqueNull) psUpdate.setNull(iIndex,Types.DOUBLE); else psUpdate.setDouble(iIndex, cantidadArranque); iIndex++; }
        if (cantidadFacturableModified) { if (cantidadFacturableNull) psUpdate.setNull(iIndex,Types.DOUBLE); else psUpdate.setDouble(iIndex, cantidadFacturable); iIndex++; }
        if (automaticoModified) { if (automaticoNull) psUpdate.setNull(iIndex,Types.NUMERIC); else if (automatico) psUpdate.setInt(iIndex,1); else psUpdate.setInt(iIndex,0); iIndex++; }
        // Computes the next version and wraps after 99: e.g. 7 becomes 8, 98 becomes 99, and 99
        // becomes 1.
        if (optimistLock < 99) lNextOptimistLock = optimistLock + 1; else lNextOptimistLock = 1;
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        // The key used for matching is the current field; if the key itself was modified, this is
        // the new value, the same one bound in SET.
        psUpdate.setLong(iIndex, nConsumosPrev);
        iIndex++;
        // The old version goes in the WHERE clause, while the new one was bound in SET just above.
        psUpdate.setLong(iIndex, optimistLock);
        // Zero affected rows means the key is absent or the lock has changed since this object
        // last saw it; e.g. two sessions both read lock 7, the first update moves it to 8, and the
        // second then matches nothing and throws here.
        if (psUpdate.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONSUMOS_PREV");
      }
      finally
      {
        if (psUpdate != null) psUpdate.close();
      }
      // Only reached on success, so the in-memory lock now equals the stored one for the next
      // update or delete.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Deletes the row matching both the key and the in-memory lock. A mismatch, meaning the row is
   * gone or its version has changed, raises GcgcCorruptedRegisterException. The object keeps its
   * values afterwards.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(_DELETE);
      ps.setLong(iIndex, nConsumosPrev);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      // Zero deleted rows is treated as an error, not a silent no-op.
      if (ps.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONSUMOS_PREV");
    }
    finally
    {
      if (ps != null) ps.close();
    }

    // Marks every column modified, so an insert of this same object afterwards writes all of its
    // columns back.
    setModifiedFlags();
    return true;
  }

  /**
   * Returns a fully loaded object for the given key, or null when no row has that key. The
   * returned object has no modified flags set, so an immediate update only stamps FEC_HOR_ACT and
   * the lock.
   */
  public static CencmbConsumosPrev read(Connection _connection, long _nConsumosPrev) throws SQLException
  {
    CencmbConsumosPrev refCencmbConsumosPrev = new CencmbConsumosPrev();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(_READ);
    ps.setLong(iIndex, _nConsumosPrev);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    // Only the first row is used; the key is expected to match at most one row.
    if (rs.next()) refCencmbConsumosPrev.loadResultSet(rs);
    else refCencmbConsumosPrev = null;
    // Closing the statement also closes the ResultSet it produced, as JDBC requires.
    ps.close();
    return refCencmbConsumosPrev;
  }

  /**
   * Copies the current row of the ResultSet into this object, then clears all modified flags. The
   * cursor must already be positioned on a row; this method does not move it. search and
   * SQLIterator rely on that to reuse it for each row.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException
  {
    nConsumosPrev = _rs.getLong("N_CONSUMOS_PREV");
    // wasNull reports on the most recent getter call, so each check must directly follow the read
    // of its own column; moving a line between a read and its check would copy the wrong null
    // state.
    nConsumosPrevNull=_rs.wasNull();
    nUsuario = _rs.getLong("N_USUARIO");
    nUsuarioNull=_rs.wasNull();
    // The column is read twice, and the wasNull check below applies to the second read. A non-null
    // value is copied into a new Date built from its millisecond time.
    if (_rs.getDate("FEC_HOR_ACT") != null) fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime()); else fecHorAct=null;
    fecHorActNull=_rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull=_rs.wasNull();
    // A NULL column yields a null String and a raised null flag; the getter then shows it as "".
    codConsumo = _rs.getString("COD_CONSUMO");
    codConsumoNull=_rs.wasNull();
    if (_rs.getDate("FEC_HOR_CONSUMO") != null) fecHorConsumo = new Date(_rs.getDate("FEC_HOR_CONSUMO").getTime()); else fecHorConsumo=null;
    fecHorConsumoNull=_rs.wasNull();
    codTipoConsumo = _rs.getString("COD_TIPO_CONSUMO");
    codTipoConsumoNull=_rs.wasNull();
    codGrupo = _rs.getLong("COD_GRUPO");
    codGrupoNull=_rs.wasNull();
    cantidad = _rs.getDouble("CANTIDAD");
    cantidadNull=_rs.wasNull();
    codUnidad = _rs.getLong("COD_UNIDAD");
    codUnidadNull=_rs.wasNull();
    codEmpresa = _rs.getLong("COD_EMPRESA");
    codEmpresaNull=_rs.wasNull();
    if (_rs.getDate("FEC_ALTA") != null) fecAlta = new Date(_rs.getDate("FEC_ALTA").getTime()); else fecAlta=null;
    fecAltaNull=_rs.wasNull();
    codTipoCalidad = _rs.getString("COD_TIPO_CALIDAD");
    codTipoCalidadNull=_rs.wasNull();
    codTipoMuestra = _rs.getString("COD_TIPO_MUESTRA");
    codTipoMuestraNull=_rs.wasNull();
    codTipoAnalisis = _rs.getString("COD_TIPO_ANALISIS");
    codTipoAnalisisNull=_rs.wasNull();
    codLugarMuestreo = _rs.getString("COD_LUGAR_MUESTREO");
    codLugarMuestreoNull=_rs.wasNull();
    codPerConsumo = _rs.getString("COD_PER_CONSUMO");
    codPerConsumoNull=_rs.wasNull();
    nTestCalidad = _rs.getLong("N_TEST_CALIDAD");
    nTestCalidadNull=_rs.wasNull();
    codElemAlmacSimple = _rs.getString("COD_ELEM_ALMAC_SIMPLE");
    codElemAlmacSimpleNull=_rs.wasNull();
    tipoCombustible = _rs.getLong("TIPO_COMBUSTIBLE");
    tipoCombustibleNull=_rs.wasNull();
    subtipoCombustible = _rs.getLong("SUBTIPO_COMBUSTIBLE");
    subtipoCombustibleNull=_rs.wasNull();
    combustible = _rs.getLong("COMBUSTIBLE");
    combustibleNull=_rs.wasNull();
    codTermEn = _rs.getString("COD_TERM_EN");
    codTermEnNull=_rs.wasNull();
    if (_rs.getDate("FEC_RECALCULO") != null) fecRecalculo = new Date(_rs.getDate("FEC_RECALCULO").getTime()); else fecRecalculo=null;
    fecRecalculoNull=_rs.wasNull();
    criterioCalidad = _rs.getString("CRITERIO_CALIDAD");
    criterioCalidadNull=_rs.wasNull();
    calidadDefecto = _rs.getString("CALIDAD_DEFECTO");
    calidadDefectoNull=_rs.wasNull();
    elementoCalidad = _rs.getString("ELEMENTO_CALIDAD");
    elementoCalidadNull=_rs.wasNull();
    cantidadArranque = _rs.getDouble("CANTIDAD_ARRANQUE");
    cantidadArranqueNull=_rs.wasNull();
    cantidadFacturable = _rs.getDouble("CANTIDAD_FACTURABLE");
    cantidadFacturableNull=_rs.wasNull();
    // A NULL column gives false with the null flag raised.
    automatico = _rs.getBoolean("AUTOMATICO");
    automaticoNull=_rs.wasNull();
    // Loaded values count as unchanged, so a following update sends only columns set after this
    // point.
    resetModifiedFlags();
  }

  /**
   * Runs SELECT * with the optional condition and sort text, and returns a Vector of loaded
   * objects in result order. It returns an empty Vector when nothing matches. All rows are read
   * into memory before returning; searchIterator reads them lazily instead.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENCMB_CONSUMOS_PREV ";
    // The condition is appended verbatim as SQL text, without parameter binding, so it must be a
    // complete, valid condition; a null or blank value selects the whole table.
    if (_where != null && _where.trim().length()>0) query = query + "WHERE " + _where + " ";
    // The sort text is also inserted verbatim after ORDER BY, e.g. "FEC_HOR_CONSUMO DESC".
    if (_sort != null && _sort.trim().length()>0) query = query + " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCencmbConsumosPreves = new Vector();
    // A fresh object per row; loadResultSet reads whichever row the cursor is on.
    while(ls_rs.next())
    {
      CencmbConsumosPrev myCencmbConsumosPrev = new CencmbConsumosPrev();
      myCencmbConsumosPrev.loadResultSet(ls_rs);
      myCencmbConsumosPreves.addElement(myCencmbConsumosPrev);
    }
    // The ResultSet and statement are closed once every row has been copied.
    ls_rs.close();
    myStatement.close();
    return myCencmbConsumosPreves;
  }

  /**
   * Builds the same query as search but returns an iterator that loads one object per step from an
   * open cursor. The statement stays open, so the caller owns the iterator and must call its close
   * method when finished.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENCMB_CONSUMOS_PREV ";
    if (_where != null && _where.trim().length()>0) query = query + "WHERE " + _where + " ";
    if (_sort != null && _sort.trim().length()>0) query = query + " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // The iterator's constructor already advances to the first row.
    ISQLIterator itCencmbConsumosPreves = new SQLIterator(ls_rs);
    return itCencmbConsumosPreves;
  }

  /**
   * Counts the rows matching the caller's condition; a null or blank condition counts the whole
   * table.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONSUMOS_PREV ";
    if (_where != null && _where.trim().length()>0) query = query + "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // COUNT(*) without GROUP BY always yields exactly one row, so the result of next is not
    // checked.
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * Shared by all the public sum methods; the column name comes from those fixed constants.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    // The aggregate gets the alias SUMATORY so it can be read by name.
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CONSUMOS_PREV ";
    if (_where != null && _where.trim().length()>0) query = query + "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    // When no row matches, SUM is SQL NULL and getDouble returns 0, so an empty match and a true
    // zero both give 0.0.
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * Applies an aggregate function to one column over the matching rows and normalizes the result
   * type. It returns null when the aggregate is SQL NULL, e.g. MAX over no rows.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
  {
    // Both the function name and the column name are placed directly into the SQL text.
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CONSUMOS_PREV ";
    if (_where != null && _where.trim().length()>0) query = query + "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    // An aggregate without GROUP BY yields one row, but the result stays null if no row comes
    // back.
    if (ls_rs.next())
    {
      obj_result = ls_rs.getObject("CALCULATION");
      // Numeric results from BigDecimal become Double, and Timestamps become java.sql.Date with
      // the same millisecond time; any other type is returned as the driver gave it.
      if (obj_result instanceof BigDecimal) obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      else if (obj_result instanceof Timestamp) obj_result = new Date(((Timestamp)obj_result).getTime());
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * The caller passes the column name; for a date column the result is a java.sql.Date, for a
   * number usually a Double.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Same conversions as maxByCriteria, using MIN.
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }


  /**
   * Takes the next value of the sequence CENCMB_SEQ_CONSUMOS_PREV from the default generator of
   * SequenceGeneratorManager, using the caller's connection. The key is stored through
   * setNConsumosPrev, so it is flagged for the next insert.
   */
  public void newId(Connection _connection) throws SQLException
  {
    setNConsumosPrev(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CONSUMOS_PREV", this.getClass().getName(), _connection));
  }

  /**
   * Borrows a connection from the shared Pool just for the sequence call; the finally block
   * returns it even if the call throws.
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
      if (conn != null) refPool.freeConnection(conn);
    }
  }

  /**
   * Lazy iterator over an open ResultSet, yielding one loaded CencmbConsumosPrev per call to next.
   * It reads one row ahead so that hasNext answers without touching the database.
   */
  protected static class SQLIterator implements ISQLIterator
  {
    ResultSet rs;
    /**
     * True while the cursor sits on a row that has not been returned yet.
     */
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException
    {
      rs = _rs;
      // Advances to the first row immediately, so an empty result makes hasNext false from the
      // start.
      ne = rs.next();
    }

    @Override
    public boolean hasNext() throws SQLException
    {
      return ne;
    }

    @Override
    public Object next() throws SQLException
    {
      // Loads the current row before moving the cursor, since loadResultSet reads whatever row the
      // cursor is on.
      if (hasNext())
      {
        CencmbConsumosPrev myCencmbConsumosPrev = new CencmbConsumosPrev();
        myCencmbConsumosPrev.loadResultSet(rs);
        // Reads ahead to set up the next hasNext answer.
        ne = rs.next();
        return myCencmbConsumosPrev;
      }
      // Reached when next is called after the last row.
      throw new NoSuchElementException();
    }

    @Override
    public void close() throws SQLException
    {
      // The statement is fetched from the ResultSet before the ResultSet itself is closed, and
      // closing it releases the cursor that searchIterator left open.
      rs.getStatement().close();
      rs.close();
    }


  }

}
