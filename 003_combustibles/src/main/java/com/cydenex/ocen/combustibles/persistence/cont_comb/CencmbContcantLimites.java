/*
 * Maps one row of table CENCMB_CONTCANT_LIMITES to a mutable object and moves it to and from the
 * database over JDBC. Each column is kept as a value plus a null flag and a modified flag. The
 * setters raise the modified flag, and insert and update build their SQL from only the flagged
 * columns. Reads fill the object through loadResultSet, which clears those flags. The
 * OPTIMIST_LOCK counter guards update and delete: the row is only touched if its stored counter
 * still equals the one this object last read or wrote. Static helpers run searches, counts, sums,
 * max and min against caller-supplied WHERE and ORDER BY text.
 */
package com.cydenex.ocen.combustibles.persistence.cont_comb;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Object of database table CENCMB_CONTCANT_LIMITES.
 */
public class CencmbContcantLimites {
  /**
   * Lists all 26 columns, OPTIMIST_LOCK last, with one placeholder each. insertAll binds the
   * placeholders by position in exactly this column order, so adding, removing or reordering a
   * column here needs the same change in insertAll's binding sequence.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CONTCANT_LIMITES(N_CONTCANT_LIMITES,N_USUARIO,FEC_HOR_ACT,N_CONTRATOS_COMB,COD_TIPO_LIMITE,COD_UNIDAD,COD_FORMULA,VALOR,COD_PERIODO,COD_TIPO_PENALIZ,COD_CONDICION,VAL_MAX,VAL_MIN,N_CONTCANT_VERSION,ULTIMA_VERSION,FEC_VERSION,CODIGO,COD_FORMULA_CANTIDAD,TIPO_RECUPERACION,VALOR_RECUPERACION,COD_FORMULA_RECUPERACION,REPARTO_US,COD_VIGENCIA_MAKE_UP,COD_VIGENCIA_CARRY_FORWARD,VIGENCIA_DERECHOS_TOP,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

  /**
   * The row is matched by key and by the lock counter this object holds. If another writer changed
   * the counter first, no row matches and delete reports it.
   */
  private static final String SQL_DELETE = "DELETE FROM CENCMB_CONTCANT_LIMITES WHERE N_CONTCANT_LIMITES=? AND OPTIMIST_LOCK=?";

  /**
   * Selects every column by key; loadResultSet reads the result by column name, so the SELECT *
   * order does not matter.
   */
  private static final String SQL_READ = "SELECT * FROM CENCMB_CONTCANT_LIMITES WHERE N_CONTCANT_LIMITES=?";

  /**
   * Every column below uses the same three fields. The value holds 0, 0.0, false or null while the
   * column is null. The Null flag starts true, so a fresh object is all-null. The Modified flag
   * starts false, so insert and update leave the column out until a setter or setNull call raises
   * it.
   */
  private long nContcantLimites;
  private boolean nContcantLimitesNull = true;
  private boolean nContcantLimitesModified = false;

  private long nUsuario;
  private boolean nUsuarioNull = true;
  private boolean nUsuarioModified = false;

  /**
   * Declared as java.sql.Date, but insert and update bind it as a Timestamp built from its
   * millisecond value, so any time-of-day part it carries is written too.
   */
  private java.sql.Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;

  /**
   * Concurrency counter compared in the WHERE clause of update and delete. It is written as 1 on
   * insert and advanced by update; its Modified flag is never read by the write methods.
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;

  private long nContratosComb;
  private boolean nContratosCombNull = true;
  private boolean nContratosCombModified = false;

  private String codTipoLimite;
  private boolean codTipoLimiteNull = true;
  private boolean codTipoLimiteModified = false;

  private long codUnidad;
  private boolean codUnidadNull = true;
  private boolean codUnidadModified = false;

  private double codFormula;
  private boolean codFormulaNull = true;
  private boolean codFormulaModified = false;

  private double valor;
  private boolean valorNull = true;
  private boolean valorModified = false;

  private String codPeriodo;
  private boolean codPeriodoNull = true;
  private boolean codPeriodoModified = false;

  private String codTipoPenaliz;
  private boolean codTipoPenalizNull = true;
  private boolean codTipoPenalizModified = false;

  private String codCondicion;
  private boolean codCondicionNull = true;
  private boolean codCondicionModified = false;

  private double valMax;
  private boolean valMaxNull = true;
  private boolean valMaxModified = false;

  private double valMin;
  private boolean valMinNull = true;
  private boolean valMinModified = false;

  private long nContcantVersion;
  private boolean nContcantVersionNull = true;
  private boolean nContcantVersionModified = false;

  /**
   * Written to the database as the integer 1 or 0 and read back with getBoolean.
   */
  private boolean ultimaVersion;
  private boolean ultimaVersionNull = true;
  private boolean ultimaVersionModified = false;

  /**
   * Only the plain setter passes the value through SQLLanguageHelper.simpleDateWithoutTime; the
   * Extended setter, reads and copies of a null value store it unchanged.
   */
  private java.sql.Date fecVersion;
  private boolean fecVersionNull = true;
  private boolean fecVersionModified = false;

  private String codigo;
  private boolean codigoNull = true;
  private boolean codigoModified = false;

  private double codFormulaCantidad;
  private boolean codFormulaCantidadNull = true;
  private boolean codFormulaCantidadModified = false;

  private String tipoRecuperacion;
  private boolean tipoRecuperacionNull = true;
  private boolean tipoRecuperacionModified = false;

  private double valorRecuperacion;
  private boolean valorRecuperacionNull = true;
  private boolean valorRecuperacionModified = false;

  private double codFormulaRecuperacion;
  private boolean codFormulaRecuperacionNull = true;
  private boolean codFormulaRecuperacionModified = false;

  private String repartoUs;
  private boolean repartoUsNull = true;
  private boolean repartoUsModified = false;

  private String codVigenciaMakeUp;
  private boolean codVigenciaMakeUpNull = true;
  private boolean codVigenciaMakeUpModified = false;

  private String codVigenciaCarryForward;
  private boolean codVigenciaCarryForwardNull = true;
  private boolean codVigenciaCarryForwardModified = false;

  private String vigenciaDerechosTop;
  private boolean vigenciaDerechosTopNull = true;
  private boolean vigenciaDerechosTopModified = false;



  /**
   * While the column is null this returns 0, so callers must check isNullNContcantLimites to tell
   * a stored zero from a missing value.
   */
  public long getNContcantLimites()
  {
    return this.nContcantLimites;
  }
  /**
   * Any value, including 0, clears the null flag; only setNullNContcantLimites makes the column
   * null.
   */
  public void setNContcantLimites(long _nContcantLimites)
  {
    this.nContcantLimites = _nContcantLimites;
    this.nContcantLimitesModified = true;
    this.nContcantLimitesNull = false;
  }
  /**
   * Resets the value to 0 and keeps the column marked as modified, so the next insert or update
   * writes SQL NULL rather than leaving the column out.
   */
  public void setNullNContcantLimites()
  {
    this.nContcantLimites = 0L;
    this.nContcantLimitesModified = true;
    this.nContcantLimitesNull = true;
  }
  /**
   * Same pattern for every numeric column: sums the column over the rows matching the WHERE text
   * through sumByCriteria, which gives 0.0 when no row matches.
   */
  public static double sumNContcantLimites(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection, _where, "N_CONTCANT_LIMITES");
  }
  /**
   * Reflects the last setter, setNull call or loaded row, not whether the value happens to equal
   * 0.
   */
  public boolean isNullNContcantLimites()
  {
    return this.nContcantLimitesNull;
  }

  public long getNUsuario()
  {
    return this.nUsuario;
  }
  public void setNUsuario(long _nUsuario)
  {
    this.nUsuario = _nUsuario;
    this.nUsuarioModified = true;
    this.nUsuarioNull = false;
  }
  public void setNullNUsuario()
  {
    this.nUsuario = 0L;
    this.nUsuarioModified = true;
    this.nUsuarioNull = true;
  }
  public static double sumNUsuario(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection, _where, "N_USUARIO");
  }
  public boolean isNullNUsuario()
  {
    return this.nUsuarioNull;
  }

  /**
   * Returns null while the column is null, because the field itself is set to null in that case.
   */
  public java.sql.Date getFecHorAct()
  {
    return this.fecHorAct;
  }
  /**
   * Unlike the numeric setters, passing null here makes the column null, because the null flag is
   * derived from the argument.
   */
  public void setFecHorAct(java.sql.Date _fecHorAct)
  {
    this.fecHorAct = _fecHorAct;
    this.fecHorActModified = true;
    this.fecHorActNull = (this.fecHorAct == null);
  }
  /**
   * Behaves like setFecHorAct and stores the date unchanged.
   */
  public void setFecHorActExtended(java.sql.Date _fecHorAct)
  {
    this.fecHorAct = _fecHorAct;
    this.fecHorActModified = true;
    this.fecHorActNull = (this.fecHorAct == null);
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

  /**
   * Holds the counter from the last read, insert or successful update; update sends it back in its
   * WHERE clause.
   */
  public long getOptimistLock()
  {
    return this.optimistLock;
  }
  /**
   * Changing this by hand makes the next update or delete compare against that value, so a
   * mismatch with the stored row causes GcgcCorruptedRegisterException.
   */
  public void setOptimistLock(long optimistLock)
  {
    this.optimistLock = optimistLock;
    this.optimistLockModified = true;
    this.optimistLockNull = false;
  }
  public void setNullOptimistLock()
  {
    this.optimistLock = 0L;
    this.optimistLockModified = true;
    this.optimistLockNull = true;
  }
  /**
   * Sums the lock counters of the matching rows, which are each between 1 and 99 after inserts and
   * updates through this class.
   */
  public static double sumOptimistLock(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }
  public boolean isNullOptimistLock()
  {
    return this.optimistLockNull;
  }

  public long getNContratosComb()
  {
    return this.nContratosComb;
  }
  public void setNContratosComb(long _nContratosComb)
  {
    this.nContratosComb = _nContratosComb;
    this.nContratosCombModified = true;
    this.nContratosCombNull = false;
  }
  public void setNullNContratosComb()
  {
    this.nContratosComb = 0L;
    this.nContratosCombModified = true;
    this.nContratosCombNull = true;
  }
  public static double sumNContratosComb(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection, _where, "N_CONTRATOS_COMB");
  }
  public boolean isNullNContratosComb()
  {
    return this.nContratosCombNull;
  }

  /**
   * Returns an empty string both when the field is null and when it holds the literal text "null",
   * so callers never get null from this getter.
   */
  public String getCodTipoLimite()
  {
    if ( (this.codTipoLimite == null) || (this.codTipoLimite.equals("null")) )
      return "";
    else
      return this.codTipoLimite; 
  }
  /**
   * The raw argument is stored; a null argument marks the column null, while an empty string is
   * written as an empty string.
   */
  public void setCodTipoLimite(String _codTipoLimite)
  {
    this.codTipoLimite = _codTipoLimite;
    this.codTipoLimiteModified = true;
    this.codTipoLimiteNull = (this.codTipoLimite == null);
  }
  /**
   * Keeps the column marked as modified so the next insert or update writes SQL NULL for it.
   */
  public void setNullCodTipoLimite()
  {
    this.codTipoLimite = null;
    this.codTipoLimiteModified = true;
    this.codTipoLimiteNull = true;
  }
  public boolean isNullCodTipoLimite()
  {
    return this.codTipoLimiteNull;
  }

  /**
   * Numeric column bound with setLong and read with getLong, so fractional database values are
   * truncated on load.
   */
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
    this.codUnidad = 0L;
    this.codUnidadModified = true;
    this.codUnidadNull = true;
  }
  public static double sumCodUnidad(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection, _where, "COD_UNIDAD");
  }
  public boolean isNullCodUnidad()
  {
    return this.codUnidadNull;
  }

  /**
   * Held and bound as a double even though it is named as a code; the stored number is read back
   * with getDouble.
   */
  public double getCodFormula()
  {
    return this.codFormula;
  }
  public void setCodFormula(double _codFormula)
  {
    this.codFormula = _codFormula;
    this.codFormulaModified = true;
    this.codFormulaNull = false;
  }
  public void setNullCodFormula()
  {
    this.codFormula = 0.0;
    this.codFormulaModified = true;
    this.codFormulaNull = true;
  }
  public static double sumCodFormula(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection, _where, "COD_FORMULA");
  }
  public boolean isNullCodFormula()
  {
    return this.codFormulaNull;
  }

  /**
   * Double column; it is written as SQL NULL of type DOUBLE while valorNull is set.
   */
  public double getValor()
  {
    return this.valor;
  }
  public void setValor(double _valor)
  {
    this.valor = _valor;
    this.valorModified = true;
    this.valorNull = false;
  }
  public void setNullValor()
  {
    this.valor = 0.0;
    this.valorModified = true;
    this.valorNull = true;
  }
  public static double sumValor(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection, _where, "VALOR");
  }
  public boolean isNullValor()
  {
    return this.valorNull;
  }

  /**
   * Same rule as getCodTipoLimite: null or the text "null" comes back as an empty string.
   */
  public String getCodPeriodo()
  {
    if ( (this.codPeriodo == null) || (this.codPeriodo.equals("null")) )
      return "";
    else
      return this.codPeriodo; 
  }
  public void setCodPeriodo(String _codPeriodo)
  {
    this.codPeriodo = _codPeriodo;
    this.codPeriodoModified = true;
    this.codPeriodoNull = (this.codPeriodo == null);
  }
  public void setNullCodPeriodo()
  {
    this.codPeriodo = null;
    this.codPeriodoModified = true;
    this.codPeriodoNull = true;
  }
  public boolean isNullCodPeriodo()
  {
    return this.codPeriodoNull;
  }

  public String getCodTipoPenaliz()
  {
    if ( (this.codTipoPenaliz == null) || (this.codTipoPenaliz.equals("null")) )
      return "";
    else
      return this.codTipoPenaliz; 
  }
  public void setCodTipoPenaliz(String _codTipoPenaliz)
  {
    this.codTipoPenaliz = _codTipoPenaliz;
    this.codTipoPenalizModified = true;
    this.codTipoPenalizNull = (this.codTipoPenaliz == null);
  }
  public void setNullCodTipoPenaliz()
  {
    this.codTipoPenaliz = null;
    this.codTipoPenalizModified = true;
    this.codTipoPenalizNull = true;
  }
  public boolean isNullCodTipoPenaliz()
  {
    return this.codTipoPenalizNull;
  }

  public String getCodCondicion()
  {
    if ( (this.codCondicion == null) || (this.codCondicion.equals("null")) )
      return "";
    else
      return this.codCondicion; 
  }
  public void setCodCondicion(String _codCondicion)
  {
    this.codCondicion = _codCondicion;
    this.codCondicionModified = true;
    this.codCondicionNull = (this.codCondicion == null);
  }
  public void setNullCodCondicion()
  {
    this.codCondicion = null;
    this.codCondicionModified = true;
    this.codCondicionNull = true;
  }
  public boolean isNullCodCondicion()
  {
    return this.codCondicionNull;
  }

  /**
   * Sum and null handling match the other double columns; no relation between VAL_MAX and VAL_MIN
   * is checked here.
   */
  public double getValMax()
  {
    return this.valMax;
  }
  public void setValMax(double _valMax)
  {
    this.valMax = _valMax;
    this.valMaxModified = true;
    this.valMaxNull = false;
  }
  public void setNullValMax()
  {
    this.valMax = 0.0;
    this.valMaxModified = true;
    this.valMaxNull = true;
  }
  public static double sumValMax(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection, _where, "VAL_MAX");
  }
  public boolean isNullValMax()
  {
    return this.valMaxNull;
  }

  public double getValMin()
  {
    return this.valMin;
  }
  public void setValMin(double _valMin)
  {
    this.valMin = _valMin;
    this.valMinModified = true;
    this.valMinNull = false;
  }
  public void setNullValMin()
  {
    this.valMin = 0.0;
    this.valMinModified = true;
    this.valMinNull = true;
  }
  public static double sumValMin(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection, _where, "VAL_MIN");
  }
  public boolean isNullValMin()
  {
    return this.valMinNull;
  }

  public long getNContcantVersion()
  {
    return this.nContcantVersion;
  }
  public void setNContcantVersion(long _nContcantVersion)
  {
    this.nContcantVersion = _nContcantVersion;
    this.nContcantVersionModified = true;
    this.nContcantVersionNull = false;
  }
  public void setNullNContcantVersion()
  {
    this.nContcantVersion = 0L;
    this.nContcantVersionModified = true;
    this.nContcantVersionNull = true;
  }
  public static double sumNContcantVersion(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection, _where, "N_CONTCANT_VERSION");
  }
  public boolean isNullNContcantVersion()
  {
    return this.nContcantVersionNull;
  }

  /**
   * Returns false while the column is null, so isNullUltimaVersion is the only way to tell null
   * from false.
   */
  public boolean getUltimaVersion()
  {
    return this.ultimaVersion;
  }
  public void setUltimaVersion(boolean _ultimaVersion)
  {
    this.ultimaVersion = _ultimaVersion;
    this.ultimaVersionModified = true;
    this.ultimaVersionNull = false;
  }
  public void setNullUltimaVersion()
  {
    this.ultimaVersion = false;
    this.ultimaVersionModified = true;
    this.ultimaVersionNull = true;
  }
  /**
   * Because writes store 1 or 0, the sum counts matching rows whose flag is true, for example
   * three rows stored as 1, 0 and 1 sum to 2.0.
   */
  public static double sumUltimaVersion(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection, _where, "ULTIMA_VERSION");
  }
  public boolean isNullUltimaVersion()
  {
    return this.ultimaVersionNull;
  }

  public java.sql.Date getFecVersion()
  {
    return this.fecVersion;
  }
  /**
   * The plain setter passes the date through SQLLanguageHelper.simpleDateWithoutTime before
   * storing it, and the null flag is taken from that helper's result.
   */
  public void setFecVersion(java.sql.Date _fecVersion)
  {
    this.fecVersion = SQLLanguageHelper.simpleDateWithoutTime(_fecVersion);
    this.fecVersionModified = true;
    this.fecVersionNull = (this.fecVersion == null);
  }
  /**
   * Stores the date exactly as given, without the helper call the plain setter makes.
   */
  public void setFecVersionExtended(java.sql.Date _fecVersion)
  {
    this.fecVersion = _fecVersion;
    this.fecVersionModified = true;
    this.fecVersionNull = (this.fecVersion == null);
  }
  public void setNullFecVersion()
  {
    this.fecVersion = null;
    this.fecVersionModified = true;
    this.fecVersionNull = true;
  }
  public boolean isNullFecVersion()
  {
    return this.fecVersionNull;
  }

  /**
   * Null or the text "null" comes back as an empty string, following the other string getters.
   */
  public String getCodigo()
  {
    if ( (this.codigo == null) || (this.codigo.equals("null")) )
      return "";
    else
      return this.codigo; 
  }
  public void setCodigo(String _codigo)
  {
    this.codigo = _codigo;
    this.codigoModified = true;
    this.codigoNull = (this.codigo == null);
  }
  public void setNullCodigo()
  {
    this.codigo = null;
    this.codigoModified = true;
    this.codigoNull = true;
  }
  public boolean isNullCodigo()
  {
    return this.codigoNull;
  }

  /**
   * Double column, handled exactly like codFormula.
   */
  public double getCodFormulaCantidad()
  {
    return this.codFormulaCantidad;
  }
  public void setCodFormulaCantidad(double _codFormulaCantidad)
  {
    this.codFormulaCantidad = _codFormulaCantidad;
    this.codFormulaCantidadModified = true;
    this.codFormulaCantidadNull = false;
  }
  public void setNullCodFormulaCantidad()
  {
    this.codFormulaCantidad = 0.0;
    this.codFormulaCantidadModified = true;
    this.codFormulaCantidadNull = true;
  }
  public static double sumCodFormulaCantidad(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection, _where, "COD_FORMULA_CANTIDAD");
  }
  public boolean isNullCodFormulaCantidad()
  {
    return this.codFormulaCantidadNull;
  }

  /**
   * Null or the text "null" comes back as an empty string.
   */
  public String getTipoRecuperacion()
  {
    if ( (this.tipoRecuperacion == null) || (this.tipoRecuperacion.equals("null")) )
      return "";
    else
      return this.tipoRecuperacion; 
  }
  public void setTipoRecuperacion(String _tipoRecuperacion)
  {
    this.tipoRecuperacion = _tipoRecuperacion;
    this.tipoRecuperacionModified = true;
    this.tipoRecuperacionNull = (this.tipoRecuperacion == null);
  }
  public void setNullTipoRecuperacion()
  {
    this.tipoRecuperacion = null;
    this.tipoRecuperacionModified = true;
    this.tipoRecuperacionNull = true;
  }
  public boolean isNullTipoRecuperacion()
  {
    return this.tipoRecuperacionNull;
  }

  public double getValorRecuperacion()
  {
    return this.valorRecuperacion;
  }
  /**
   * Any double, including 0.0, clears the null flag.
   */
  public void setValorRecuperacion(double _valorRecuperacion)
  {
    this.valorRecuperacion = _valorRecuperacion;
    this.valorRecuperacionModified = true;
    this.valorRecuperacionNull = false;
  }
  public void setNullValorRecuperacion()
  {
    this.valorRecuperacion = 0.0;
    this.valorRecuperacionModified = true;
    this.valorRecuperacionNull = true;
  }
  public static double sumValorRecuperacion(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection, _where, "VALOR_RECUPERACION");
  }
  public boolean isNullValorRecuperacion()
  {
    return this.valorRecuperacionNull;
  }

  public double getCodFormulaRecuperacion()
  {
    return this.codFormulaRecuperacion;
  }
  public void setCodFormulaRecuperacion(double _codFormulaRecuperacion)
  {
    this.codFormulaRecuperacion = _codFormulaRecuperacion;
    this.codFormulaRecuperacionModified = true;
    this.codFormulaRecuperacionNull = false;
  }
  public void setNullCodFormulaRecuperacion()
  {
    this.codFormulaRecuperacion = 0.0;
    this.codFormulaRecuperacionModified = true;
    this.codFormulaRecuperacionNull = true;
  }
  public static double sumCodFormulaRecuperacion(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection, _where, "COD_FORMULA_RECUPERACION");
  }
  public boolean isNullCodFormulaRecuperacion()
  {
    return this.codFormulaRecuperacionNull;
  }

  /**
   * Null or the text "null" comes back as an empty string.
   */
  public String getRepartoUs()
  {
    if ( (this.repartoUs == null) || (this.repartoUs.equals("null")) )
      return "";
    else
      return this.repartoUs; 
  }
  public void setRepartoUs(String _repartoUs)
  {
    this.repartoUs = _repartoUs;
    this.repartoUsModified = true;
    this.repartoUsNull = (this.repartoUs == null);
  }
  public void setNullRepartoUs()
  {
    this.repartoUs = null;
    this.repartoUsModified = true;
    this.repartoUsNull = true;
  }
  public boolean isNullRepartoUs()
  {
    return this.repartoUsNull;
  }

  /**
   * Null or the text "null" comes back as an empty string.
   */
  public String getCodVigenciaMakeUp()
  {
    if ( (this.codVigenciaMakeUp == null) || (this.codVigenciaMakeUp.equals("null")) )
      return "";
    else
      return this.codVigenciaMakeUp; 
  }
  public void setCodVigenciaMakeUp(String _codVigenciaMakeUp)
  {
    this.codVigenciaMakeUp = _codVigenciaMakeUp;
    this.codVigenciaMakeUpModified = true;
    this.codVigenciaMakeUpNull = (this.codVigenciaMakeUp == null);
  }
  public void setNullCodVigenciaMakeUp()
  {
    this.codVigenciaMakeUp = null;
    this.codVigenciaMakeUpModified = true;
    this.codVigenciaMakeUpNull = true;
  }
  public boolean isNullCodVigenciaMakeUp()
  {
    return this.codVigenciaMakeUpNull;
  }

  /**
   * Null or the text "null" comes back as an empty string.
   */
  public String getCodVigenciaCarryForward()
  {
    if ( (this.codVigenciaCarryForward == null) || (this.codVigenciaCarryForward.equals("null")) )
      return "";
    else
      return this.codVigenciaCarryForward; 
  }
  public void setCodVigenciaCarryForward(String _codVigenciaCarryForward)
  {
    this.codVigenciaCarryForward = _codVigenciaCarryForward;
    this.codVigenciaCarryForwardModified = true;
    this.codVigenciaCarryForwardNull = (this.codVigenciaCarryForward == null);
  }
  public void setNullCodVigenciaCarryForward()
  {
    this.codVigenciaCarryForward = null;
    this.codVigenciaCarryForwardModified = true;
    this.codVigenciaCarryForwardNull = true;
  }
  public boolean isNullCodVigenciaCarryForward()
  {
    return this.codVigenciaCarryForwardNull;
  }

  /**
   * Null or the text "null" comes back as an empty string.
   */
  public String getVigenciaDerechosTop()
  {
    if ( (this.vigenciaDerechosTop == null) || (this.vigenciaDerechosTop.equals("null")) )
      return "";
    else
      return this.vigenciaDerechosTop; 
  }
  public void setVigenciaDerechosTop(String _vigenciaDerechosTop)
  {
    this.vigenciaDerechosTop = _vigenciaDerechosTop;
    this.vigenciaDerechosTopModified = true;
    this.vigenciaDerechosTopNull = (this.vigenciaDerechosTop == null);
  }
  public void setNullVigenciaDerechosTop()
  {
    this.vigenciaDerechosTop = null;
    this.vigenciaDerechosTopModified = true;
    this.vigenciaDerechosTopNull = true;
  }
  public boolean isNullVigenciaDerechosTop()
  {
    return this.vigenciaDerechosTopNull;
  }


  /**
   * Builds a detached object by replaying each column through its setter or setNull call. Every
   * column of the copy ends up marked as modified, so inserting the copy writes all data columns.
   * The copy's lock counter is copied too.
   */
  public CencmbContcantLimites copy() {
    CencmbContcantLimites newObj = new CencmbContcantLimites();
      // Null columns go through setNull so the copy's null flag matches; the value branch goes
      // through the setter, which clears that flag.
      if (this.nContcantLimitesNull) newObj.setNullNContcantLimites();
      else newObj.setNContcantLimites(this.getNContcantLimites());
      if (this.nUsuarioNull) newObj.setNullNUsuario();
      else newObj.setNUsuario(this.getNUsuario());
      // For dates the copy shares the same java.sql.Date instance, since the getter returns the
      // field and the setter stores it.
      if (this.fecHorActNull) newObj.setNullFecHorAct();
      else newObj.setFecHorAct(this.getFecHorAct());
      if (this.optimistLockNull) newObj.setNullOptimistLock();
      else newObj.setOptimistLock(this.getOptimistLock());
      if (this.nContratosCombNull) newObj.setNullNContratosComb();
      else newObj.setNContratosComb(this.getNContratosComb());
      if (this.codTipoLimiteNull) newObj.setNullCodTipoLimite();
      else newObj.setCodTipoLimite(this.getCodTipoLimite());
      if (this.codUnidadNull) newObj.setNullCodUnidad();
      else newObj.setCodUnidad(this.getCodUnidad());
      if (this.codFormulaNull) newObj.setNullCodFormula();
      else newObj.setCodFormula(this.getCodFormula());
      if (this.valorNull) newObj.setNullValor();
      else newObj.setValor(this.getValor());
      if (this.codPeriodoNull) newObj.setNullCodPeriodo();
      else newObj.setCodPeriodo(this.getCodPeriodo());
      if (this.codTipoPenalizNull) newObj.setNullCodTipoPenaliz();
      else newObj.setCodTipoPenaliz(this.getCodTipoPenaliz());
      if (this.codCondicionNull) newObj.setNullCodCondicion();
      else newObj.setCodCondicion(this.getCodCondicion());
      if (this.valMaxNull) newObj.setNullValMax();
      else newObj.setValMax(this.getValMax());
      if (this.valMinNull) newObj.setNullValMin();
      else newObj.setValMin(this.getValMin());
      if (this.nContcantVersionNull) newObj.setNullNContcantVersion();
      else newObj.setNContcantVersion(this.getNContcantVersion());
      if (this.ultimaVersionNull) newObj.setNullUltimaVersion();
      else newObj.setUltimaVersion(this.getUltimaVersion());
      // Goes through setFecVersion, so the copied date passes through
      // SQLLanguageHelper.simpleDateWithoutTime before it is stored.
      if (this.fecVersionNull) newObj.setNullFecVersion();
      else newObj.setFecVersion(this.getFecVersion());
      if (this.codigoNull) newObj.setNullCodigo();
      else newObj.setCodigo(this.getCodigo());
      if (this.codFormulaCantidadNull) newObj.setNullCodFormulaCantidad();
      else newObj.setCodFormulaCantidad(this.getCodFormulaCantidad());
      if (this.tipoRecuperacionNull) newObj.setNullTipoRecuperacion();
      else newObj.setTipoRecuperacion(this.getTipoRecuperacion());
      if (this.valorRecuperacionNull) newObj.setNullValorRecuperacion();
      else newObj.setValorRecuperacion(this.getValorRecuperacion());
      if (this.codFormulaRecuperacionNull) newObj.setNullCodFormulaRecuperacion();
      else newObj.setCodFormulaRecuperacion(this.getCodFormulaRecuperacion());
      if (this.repartoUsNull) newObj.setNullRepartoUs();
      else newObj.setRepartoUs(this.getRepartoUs());
      if (this.codVigenciaMakeUpNull) newObj.setNullCodVigenciaMakeUp();
      else newObj.setCodVigenciaMakeUp(this.getCodVigenciaMakeUp());
      if (this.codVigenciaCarryForwardNull) newObj.setNullCodVigenciaCarryForward();
      else newObj.setCodVigenciaCarryForward(this.getCodVigenciaCarryForward());
      if (this.vigenciaDerechosTopNull) newObj.setNullVigenciaDerechosTop();
      else newObj.setVigenciaDerechosTop(this.getVigenciaDerechosTop());
    // Nothing in the database is touched; the copy is only saved when insert, insertAll or update
    // is called on it.
    return newObj;
  }

  /**
   * Called after a successful write or a load, so the next update only sends columns changed after
   * that point. The lock's Modified flag is not among those reset.
   */
  protected void resetModifiedFlags() {
    this.nContcantLimitesModified = false;
    this.nUsuarioModified = false;
    this.fecHorActModified = false;
    this.optimistLockModified = false;
    this.nContratosCombModified = false;
    this.codTipoLimiteModified = false;
    this.codUnidadModified = false;
    this.codFormulaModified = false;
    this.valorModified = false;
    this.codPeriodoModified = false;
    this.codTipoPenalizModified = false;
    this.codCondicionModified = false;
    this.valMaxModified = false;
    this.valMinModified = false;
    this.nContcantVersionModified = false;
    this.ultimaVersionModified = false;
    this.fecVersionModified = false;
    this.codigoModified = false;
    this.codFormulaCantidadModified = false;
    this.tipoRecuperacionModified = false;
    this.valorRecuperacionModified = false;
    this.codFormulaRecuperacionModified = false;
    this.repartoUsModified = false;
    this.codVigenciaMakeUpModified = false;
    this.codVigenciaCarryForwardModified = false;
    this.vigenciaDerechosTopModified = false;
  }

  /**
   * Marks every data column as modified so a later insert or update sends all of them; delete
   * calls this after removing the row.
   */
  protected void setModifiedFlags() {
    this.nContcantLimitesModified = true;
    this.nUsuarioModified = true;
    this.fecHorActModified = true;
    this.optimistLockModified = true;
    this.nContratosCombModified = true;
    this.codTipoLimiteModified = true;
    this.codUnidadModified = true;
    this.codFormulaModified = true;
    this.valorModified = true;
    this.codPeriodoModified = true;
    this.codTipoPenalizModified = true;
    this.codCondicionModified = true;
    this.valMaxModified = true;
    this.valMinModified = true;
    this.nContcantVersionModified = true;
    this.ultimaVersionModified = true;
    this.fecVersionModified = true;
    this.codigoModified = true;
    this.codFormulaCantidadModified = true;
    this.tipoRecuperacionModified = true;
    this.valorRecuperacionModified = true;
    this.codFormulaRecuperacionModified = true;
    this.repartoUsModified = true;
    this.codVigenciaMakeUpModified = true;
    this.codVigenciaCarryForwardModified = true;
    this.vigenciaDerechosTopModified = true;
  }

  /**
   * Writes a new row holding only the modified columns, plus FEC_HOR_ACT and OPTIMIST_LOCK, which
   * are always sent. The column list and the binding loop follow the same fixed column order,
   * which keeps each value on its placeholder. On success the object's counter is 1 and all
   * modified flags are cleared; if the statement throws, the flags stay set.
   */
  public boolean insert(Connection _connection)
    throws SQLException
  {

    // Initial buffer sizes are only capacity hints; StringBuffer grows past them.
    StringBuffer strColumns = new StringBuffer(444 + 1);
    StringBuffer strValues = new StringBuffer(77 + 1);
    StringBuffer strSentence;
    // Starts as a space before the first column and becomes a comma after any column is added, so
    // the list never starts with a comma.
    char cFirstTime = ' ';
    PreparedStatement ps = null;
    int iIndex = 1;

    // When the caller has not set FEC_HOR_ACT, it is stamped with the current time; this also
    // guarantees at least one column precedes OPTIMIST_LOCK.
    if (!this.fecHorActModified) {
      this.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
    }

    // Column names are wrapped in double quotes, which makes them quoted identifiers in SQL.
    if (this.nContcantLimitesModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_CONTCANT_LIMITES");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.nUsuarioModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_USUARIO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.fecHorActModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_HOR_ACT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.nContratosCombModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_CONTRATOS_COMB");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.codTipoLimiteModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_TIPO_LIMITE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.codUnidadModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_UNIDAD");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.codFormulaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_FORMULA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.valorModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("VALOR");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.codPeriodoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_PERIODO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.codTipoPenalizModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_TIPO_PENALIZ");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.codCondicionModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_CONDICION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.valMaxModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("VAL_MAX");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.valMinModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("VAL_MIN");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.nContcantVersionModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_CONTCANT_VERSION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.ultimaVersionModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ULTIMA_VERSION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.fecVersionModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_VERSION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.codigoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CODIGO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.codFormulaCantidadModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_FORMULA_CANTIDAD");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.tipoRecuperacionModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("TIPO_RECUPERACION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.valorRecuperacionModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("VALOR_RECUPERACION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.codFormulaRecuperacionModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_FORMULA_RECUPERACION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.repartoUsModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("REPARTO_US");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.codVigenciaMakeUpModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_VIGENCIA_MAKE_UP");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.codVigenciaCarryForwardModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_VIGENCIA_CARRY_FORWARD");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.vigenciaDerechosTopModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("VIGENCIA_DERECHOS_TOP");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // Appended unconditionally; since FEC_HOR_ACT is always present before it, cFirstTime is a
    // comma at this point.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';

    // The 47 matches the fixed text: 36 characters for the INSERT INTO prefix with its opening
    // parenthesis, 10 for the VALUES separator and 1 for the closing parenthesis.
    strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENCMB_CONTCANT_LIMITES(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");


    // The finally block closes the statement whether binding or execution fails.
    try {
      ps = _connection.prepareStatement(strSentence.toString());

    // Binding must test the same flags in the same order as the column list above, and iIndex
    // advances once per included column. For example, with only N_USUARIO and FEC_HOR_ACT
    // modified, they take placeholders 1 and 2 and OPTIMIST_LOCK takes 3.
    if (this.nContcantLimitesModified) {
      if (this.nContcantLimitesNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else ps.setLong(iIndex, this.nContcantLimites);
      iIndex++;
    }
    if (this.nUsuarioModified) {
      if (this.nUsuarioNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else ps.setLong(iIndex, this.nUsuario);
      iIndex++;
    }
    // Bound as a Timestamp from the date's milliseconds, so the time of day is kept; SQL NULL is
    // sent with type DATE.
    if (this.fecHorActModified) {
      if (this.fecHorActNull) ps.setNull(iIndex, java.sql.Types.DATE);
      else ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
      iIndex++;
    }
    if (this.nContratosCombModified) {
      if (this.nContratosCombNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else ps.setLong(iIndex, this.nContratosComb);
      iIndex++;
    }
    if (this.codTipoLimiteModified) {
      if (this.codTipoLimiteNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else ps.setString(iIndex, this.codTipoLimite);
      iIndex++;
    }
    if (this.codUnidadModified) {
      if (this.codUnidadNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else ps.setLong(iIndex, this.codUnidad);
      iIndex++;
    }
    if (this.codFormulaModified) {
      if (this.codFormulaNull) ps.setNull(iIndex, java.sql.Types.DOUBLE);
      else ps.setDouble(iIndex, this.codFormula);
      iIndex++;
    }
    if (this.valorModified) {
      if (this.valorNull) ps.setNull(iIndex, java.sql.Types.DOUBLE);
      else ps.setDouble(iIndex, this.valor);
      iIndex++;
    }
    if (this.codPeriodoModified) {
      if (this.codPeriodoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else ps.setString(iIndex, this.codPeriodo);
      iIndex++;
    }
    if (this.codTipoPenalizModified) {
      if (this.codTipoPenalizNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else ps.setString(iIndex, this.codTipoPenaliz);
      iIndex++;
    }
    if (this.codCondicionModified) {
      if (this.codCondicionNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else ps.setString(iIndex, this.codCondicion);
      iIndex++;
    }
    if (this.valMaxModified) {
      if (this.valMaxNull) ps.setNull(iIndex, java.sql.Types.DOUBLE);
      else ps.setDouble(iIndex, this.valMax);
      iIndex++;
    }
    if (this.valMinModified) {
      if (this.valMinNull) ps.setNull(iIndex, java.sql.Types.DOUBLE);
      else ps.setDouble(iIndex, this.valMin);
      iIndex++;
    }
    if (this.nContcantVersionModified) {
      if (this.nContcantVersionNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else ps.setLong(iIndex, this.nContcantVersion);
      iIndex++;
    }
    // A non-null flag is stored as the integer 1 for true and 0 for false.
    if (this.ultimaVersionModified) {
      if (this.ultimaVersionNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else if (this.ultimaVersion) ps.setInt(iIndex, 1);
      else ps.setInt(iIndex, 0);
      iIndex++;
    }
    if (this.fecVersionModified) {
      if (this.fecVersionNull) ps.setNull(iIndex, java.sql.Types.DATE);
      else ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecVersion.getTime()));
      iIndex++;
    }
    if (this.codigoModified) {
      if (this.codigoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else ps.setString(iIndex, this.codigo);
      iIndex++;
    }
    if (this.codFormulaCantidadModified) {
      if (this.codFormulaCantidadNull) ps.setNull(iIndex, java.sql.Types.DOUBLE);
      else ps.setDouble(iIndex, this.codFormulaCantidad);
      iIndex++;
    }
    if (this.tipoRecuperacionModified) {
      if (this.tipoRecuperacionNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else ps.setString(iIndex, this.tipoRecuperacion);
      iIndex++;
    }
    if (this.valorRecuperacionModified) {
      if (this.valorRecuperacionNull) ps.setNull(iIndex, java.sql.Types.DOUBLE);
      else ps.setDouble(iIndex, this.valorRecuperacion);
      iIndex++;
    }
    if (this.codFormulaRecuperacionModified) {
      if (this.codFormulaRecuperacionNull) ps.setNull(iIndex, java.sql.Types.DOUBLE);
      else ps.setDouble(iIndex, this.codFormulaRecuperacion);
      iIndex++;
    }
    if (this.repartoUsModified) {
      if (this.repartoUsNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else ps.setString(iIndex, this.repartoUs);
      iIndex++;
    }
    if (this.codVigenciaMakeUpModified) {
      if (this.codVigenciaMakeUpNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else ps.setString(iIndex, this.codVigenciaMakeUp);
      iIndex++;
    }
    if (this.codVigenciaCarryForwardModified) {
      if (this.codVigenciaCarryForwardNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else ps.setString(iIndex, this.codVigenciaCarryForward);
      iIndex++;
    }
    if (this.vigenciaDerechosTopModified) {
      if (this.vigenciaDerechosTopNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else ps.setString(iIndex, this.vigenciaDerechosTop);
      iIndex++;
    }
    // A new row always starts its lock counter at 1, whatever value the object held.
    ps.setLong(iIndex, 1);
    // Updates the in-memory counter to match the value just bound, so a following update sends 1
    // in its WHERE clause.
    this.setOptimistLock(1);


      // The returned row count is not checked here; a failing insert surfaces only as an
      // SQLException.
      ps.executeUpdate();
    }
    finally {
      // Closed in finally whether execution succeeded or threw.
      if (ps != null)
        ps.close();
    }

    // Reached only after executeUpdate returns, so a failed insert keeps its modified flags for a
    // retry.
    this.resetModifiedFlags();
    return true;
  }

  /**
   * Inserts every column, ignoring modified flags, with the fixed statement in SQL_INSERT_ALL.
   * Unlike insert, it does not stamp FEC_HOR_ACT, so an unset date is written as NULL. The lock
   * counter is written as 1 and flags are cleared only after success.
   */
  public boolean insertAll(Connection _connection)
    throws SQLException
  {

    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);

      // Positions run 1 to 26 and must match the column order of SQL_INSERT_ALL; each branch binds
      // either SQL NULL or the stored value.
      if (this.nContcantLimitesNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else ps.setLong(iIndex, this.nContcantLimites);
      iIndex++;
      if (this.nUsuarioNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else ps.setLong(iIndex, this.nUsuario);
      iIndex++;
      // Date columns are bound as Timestamps so the time part is kept.
      if (this.fecHorActNull) ps.setNull(iIndex, java.sql.Types.DATE);
      else ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
      iIndex++;
      if (this.nContratosCombNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else ps.setLong(iIndex, this.nContratosComb);
      iIndex++;
      if (this.codTipoLimiteNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else ps.setString(iIndex, this.codTipoLimite);
      iIndex++;
      if (this.codUnidadNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else ps.setLong(iIndex, this.codUnidad);
      iIndex++;
      if (this.codFormulaNull) ps.setNull(iIndex, java.sql.Types.DOUBLE);
      else ps.setDouble(iIndex, this.codFormula);
      iIndex++;
      if (this.valorNull) ps.setNull(iIndex, java.sql.Types.DOUBLE);
      else ps.setDouble(iIndex, this.valor);
      iIndex++;
      if (this.codPeriodoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else ps.setString(iIndex, this.codPeriodo);
      iIndex++;
      if (this.codTipoPenalizNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else ps.setString(iIndex, this.codTipoPenaliz);
      iIndex++;
      if (this.codCondicionNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else ps.setString(iIndex, this.codCondicion);
      iIndex++;
      if (this.valMaxNull) ps.setNull(iIndex, java.sql.Types.DOUBLE);
      else ps.setDouble(iIndex, this.valMax);
      iIndex++;
      if (this.valMinNull) ps.setNull(iIndex, java.sql.Types.DOUBLE);
      else ps.setDouble(iIndex, this.valMin);
      iIndex++;
      if (this.nContcantVersionNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else ps.setLong(iIndex, this.nContcantVersion);
      iIndex++;
      // Stored as 1 for true and 0 for false.
      if (this.ultimaVersionNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else ps.setInt(iIndex, this.ultimaVersion?1:0);
      iIndex++;
      if (this.fecVersionNull) ps.setNull(iIndex, java.sql.Types.DATE);
      else ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecVersion.getTime()));
      iIndex++;
      if (this.codigoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else ps.setString(iIndex, this.codigo);
      iIndex++;
      if (this.codFormulaCantidadNull) ps.setNull(iIndex, java.sql.Types.DOUBLE);
      else ps.setDouble(iIndex, this.codFormulaCantidad);
      iIndex++;
      if (this.tipoRecuperacionNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else ps.setString(iIndex, this.tipoRecuperacion);
      iIndex++;
      if (this.valorRecuperacionNull) ps.setNull(iIndex, java.sql.Types.DOUBLE);
      else ps.setDouble(iIndex, this.valorRecuperacion);
      iIndex++;
      if (this.codFormulaRecuperacionNull) ps.setNull(iIndex, java.sql.Types.DOUBLE);
      else ps.setDouble(iIndex, this.codFormulaRecuperacion);
      iIndex++;
      if (this.repartoUsNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else ps.setString(iIndex, this.repartoUs);
      iIndex++;
      if (this.codVigenciaMakeUpNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else ps.setString(iIndex, this.codVigenciaMakeUp);
      iIndex++;
      if (this.codVigenciaCarryForwardNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else ps.setString(iIndex, this.codVigenciaCarryForward);
      iIndex++;
      if (this.vigenciaDerechosTopNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else ps.setString(iIndex, this.vigenciaDerechosTop);
      iIndex++;
      // Placeholder 26 is OPTIMIST_LOCK, always 1 for a new row.
      ps.setLong(iIndex, 1);
      this.setOptimistLock(1);

      ps.executeUpdate();
    }
    finally {
      if (ps != null)
        ps.close();
    }

    // Flags are cleared only after the statement ran without throwing.
    this.resetModifiedFlags();
    return true;
  }

  /**
   * Sends an UPDATE for the modified columns and the next lock counter, matching the row by key
   * and the counter this object holds. When no row matches, GcgcCorruptedRegisterException is
   * thrown and the object keeps its counter and flags. On success the object takes the new counter
   * and its flags are cleared.
   */
  public boolean update(Connection _connection)
    throws SQLException, GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer(496 + 1);
    StringBuffer strSentence;
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    PreparedStatement psUpdate = null;
    int iIndex = 1;
    // Receives the next counter value, computed only once the statement is being bound.
    long lNextOptimistLock = 1;

    // Stamps the current time when the caller did not set FEC_HOR_ACT, so every update sets that
    // column.
    if (!this.fecHorActModified) {
      this.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
    }

    // Each modified column adds "NAME=?" to the SET list, in the same order used for binding
    // below.
    if (this.nContcantLimitesModified) {
      strSet.append(cFirstTime);
      strSet.append("N_CONTCANT_LIMITES");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.nUsuarioModified) {
      strSet.append(cFirstTime);
      strSet.append("N_USUARIO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.fecHorActModified) {
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_ACT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.nContratosCombModified) {
      strSet.append(cFirstTime);
      strSet.append("N_CONTRATOS_COMB");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.codTipoLimiteModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_TIPO_LIMITE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.codUnidadModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_UNIDAD");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.codFormulaModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_FORMULA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.valorModified) {
      strSet.append(cFirstTime);
      strSet.append("VALOR");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.codPeriodoModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_PERIODO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.codTipoPenalizModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_TIPO_PENALIZ");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.codCondicionModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_CONDICION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.valMaxModified) {
      strSet.append(cFirstTime);
      strSet.append("VAL_MAX");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.valMinModified) {
      strSet.append(cFirstTime);
      strSet.append("VAL_MIN");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.nContcantVersionModified) {
      strSet.append(cFirstTime);
      strSet.append("N_CONTCANT_VERSION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.ultimaVersionModified) {
      strSet.append(cFirstTime);
      strSet.append("ULTIMA_VERSION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.fecVersionModified) {
      strSet.append(cFirstTime);
      strSet.append("FEC_VERSION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.codigoModified) {
      strSet.append(cFirstTime);
      strSet.append("CODIGO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.codFormulaCantidadModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_FORMULA_CANTIDAD");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.tipoRecuperacionModified) {
      strSet.append(cFirstTime);
      strSet.append("TIPO_RECUPERACION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.valorRecuperacionModified) {
      strSet.append(cFirstTime);
      strSet.append("VALOR_RECUPERACION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.codFormulaRecuperacionModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_FORMULA_RECUPERACION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.repartoUsModified) {
      strSet.append(cFirstTime);
      strSet.append("REPARTO_US");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.codVigenciaMakeUpModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_VIGENCIA_MAKE_UP");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.codVigenciaCarryForwardModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_VIGENCIA_CARRY_FORWARD");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.vigenciaDerechosTopModified) {
      strSet.append(cFirstTime);
      strSet.append("VIGENCIA_DERECHOS_TOP");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // OPTIMIST_LOCK is always set to the next counter value, after all data columns.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    // FEC_HOR_ACT is always flagged by this point, so this branch is always taken.
    if (hasColumnToUpdate) {
      // The 82 matches the fixed text: 35 characters for the UPDATE ... SET prefix and 47 for the
      // WHERE clause.
      strSentence = new StringBuffer(82 + strSet.length());
      strSentence.append("UPDATE CENCMB_CONTCANT_LIMITES SET ");
      strSentence.append(strSet);
      // The key comes from this object's current field, and the lock condition rejects the write
      // if the row's counter differs from the one held here.
      strSentence.append(" WHERE N_CONTCANT_LIMITES=? AND OPTIMIST_LOCK=?");

      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());

        // Binding repeats the flag tests in the SET order, so iIndex lines up with each
        // placeholder.
        if (this.nContcantLimitesModified) {
          if (this.nContcantLimitesNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else psUpdate.setLong(iIndex, this.nContcantLimites);
          iIndex++;
        }
        if (this.nUsuarioModified) {
          if (this.nUsuarioNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else psUpdate.setLong(iIndex, this.nUsuario);
          iIndex++;
        }
        if (this.fecHorActModified) {
          if (this.fecHorActNull) psUpdate.setNull(iIndex, java.sql.Types.DATE);
          else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
          iIndex++;
        }
        if (this.nContratosCombModified) {
          if (this.nContratosCombNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else psUpdate.setLong(iIndex, this.nContratosComb);
          iIndex++;
        }
        if (this.codTipoLimiteModified) {
          if (this.codTipoLimiteNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else psUpdate.setString(iIndex, this.codTipoLimite);
          iIndex++;
        }
        if (this.codUnidadModified) {
          if (this.codUnidadNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else psUpdate.setLong(iIndex, this.codUnidad);
          iIndex++;
        }
        if (this.codFormulaModified) {
          if (this.codFormulaNull) psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
          else psUpdate.setDouble(iIndex, this.codFormula);
          iIndex++;
        }
        if (this.valorModified) {
          if (this.valorNull) psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
          else psUpdate.setDouble(iIndex, this.valor);
          iIndex++;
        }
        if (this.codPeriodoModified) {
          if (this.codPeriodoNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else psUpdate.setString(iIndex, this.codPeriodo);
          iIndex++;
        }
        if (this.codTipoPenalizModified) {
          if (this.codTipoPenalizNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else psUpdate.setString(iIndex, this.codTipoPenaliz);
          iIndex++;
        }
        if (this.codCondicionModified) {
          if (this.codCondicionNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else psUpdate.setString(iIndex, this.codCondicion);
          iIndex++;
        }
        if (this.valMaxModified) {
          if (this.valMaxNull) psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
          else psUpdate.setDouble(iIndex, this.valMax);
          iIndex++;
        }
        if (this.valMinModified) {
          if (this.valMinNull) psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
          else psUpdate.setDouble(iIndex, this.valMin);
          iIndex++;
        }
        if (this.nContcantVersionModified) {
          if (this.nContcantVersionNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else psUpdate.setLong(iIndex, this.nContcantVersion);
          iIndex++;
        }
        if (this.ultimaVersionModified) {
          if (this.ultimaVersionNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else if (this.ultimaVersion) psUpdate.setInt(iIndex, 1);
          else psUpdate.setInt(iIndex, 0);
          iIndex++;
        }
        if (this.fecVersionModified) {
          if (this.fecVersionNull) psUpdate.setNull(iIndex, java.sql.Types.DATE);
          else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecVersion.getTime()));
          iIndex++;
        }
        if (this.codigoModified) {
          if (this.codigoNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else psUpdate.setString(iIndex, this.codigo);
          iIndex++;
        }
        if (this.codFormulaCantidadModified) {
          if (this.codFormulaCantidadNull) psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
          else psUpdate.setDouble(iIndex, this.codFormulaCantidad);
          iIndex++;
        }
        if (this.tipoRecuperacionModified) {
          if (this.tipoRecuperacionNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else psUpdate.setString(iIndex, this.tipoRecuperacion);
          iIndex++;
        }
        if (this.valorRecuperacionModified) {
          if (this.valorRecuperacionNull) psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
          else psUpdate.setDouble(iIndex, this.valorRecuperacion);
          iIndex++;
        }
        if (this.codFormulaRecuperacionModified) {
          if (this.codFormulaRecuperacionNull) psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
          else psUpdate.setDouble(iIndex, this.codFormulaRecuperacion);
          iIndex++;
        }
        if (this.repartoUsModified) {
          if (this.repartoUsNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else psUpdate.setString(iIndex, this.repartoUs);
          iIndex++;
        }
        if (this.codVigenciaMakeUpModified) {
          if (this.codVigenciaMakeUpNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else psUpdate.setString(iIndex, this.codVigenciaMakeUp);
          iIndex++;
        }
        if (this.codVigenciaCarryForwardModified) {
          if (this.codVigenciaCarryForwardNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else psUpdate.setString(iIndex, this.codVigenciaCarryForward);
          iIndex++;
        }
        if (this.vigenciaDerechosTopModified) {
          if (this.vigenciaDerechosTopNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else psUpdate.setString(iIndex, this.vigenciaDerechosTop);
          iIndex++;
        }
        // The counter cycles through 1 to 99: for example 5 becomes 6, 98 becomes 99 and 99
        // becomes 1. Any value of 99 or more, or a counter left at 0 on a fresh object, also leads
        // to 1 or 1 respectively.
        if (this.optimistLock < 99) {
          lNextOptimistLock = this.optimistLock + 1;
        } else {
          lNextOptimistLock = 1;
        }
        // Binds the last SET placeholder, then the two WHERE placeholders follow in order: key,
        // then current counter.
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        // Taken from the in-memory key field.
        psUpdate.setLong(iIndex, this.nContcantLimites);
        iIndex++;
        psUpdate.setLong(iIndex, this.optimistLock);


        // Zero rows means the key no longer exists or the stored counter has moved on since this
        // object last saw it.
        if (psUpdate.executeUpdate() == 0) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONTCANT_LIMITES");
        }
      }
      finally {
        if (psUpdate != null)
          psUpdate.close();
      }
      // The new counter is kept only after a successful write, so a failed update can be retried
      // with the old counter.
      this.setOptimistLock(lNextOptimistLock);
      this.resetModifiedFlags();
    }

    // Returns true both after a successful update and when no statement was built.
    return true;
  }

  /**
   * Deletes the row by key and current lock counter; zero affected rows raises
   * GcgcCorruptedRegisterException. Afterwards all data columns are marked as modified, so calling
   * insert on the same object writes every column back.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement(SQL_DELETE);

      // Binds the key first and the lock counter second, matching the placeholder order of
      // SQL_DELETE.
      ps.setLong(iIndex, this.nContcantLimites);
      iIndex++;
      ps.setLong(iIndex, this.optimistLock);


      // Zero rows means the key is gone or another writer changed the counter.
      if (ps.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONTCANT_LIMITES");
      }
    }
    finally {
      if (ps != null)
        ps.close();
    }
    // Only reached after a row was removed.
    this.setModifiedFlags();
    return true;
  }

  /**
   * Returns a new object loaded from the row with the given key, or null when no row has that key.
   * The returned object has all modified flags cleared.
   */
  public static CencmbContcantLimites read(Connection _connection, long _nContcantLimites)
    throws SQLException
  {
    CencmbContcantLimites refCencmbContcantLimites = new CencmbContcantLimites();
    PreparedStatement ps = null;
    int iIndex = 1;

    ps = _connection.prepareStatement(SQL_READ);

    ps.setLong(iIndex, _nContcantLimites);
    iIndex++;


    // The key is unique by the WHERE clause, so at most the first row is loaded.
    ResultSet rs = ps.executeQuery();

    // When the query returns no rows, null is returned instead of an all-null object.
    if (rs.next())
      refCencmbContcantLimites.loadResultSet(rs);
    else
      refCencmbContcantLimites = null;

    // Closing the statement also closes its result set under JDBC rules.
    ps.close();
    return refCencmbContcantLimites;
  }

  /**
   * Copies the current row of the result set into this object by column name, taking each null
   * flag from wasNull right after the read. The cursor is not moved. Modified flags are cleared at
   * the end, so a loaded object starts clean for update.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException
  {
    this.nContcantLimites = _rs.getLong("N_CONTCANT_LIMITES");
    this.nContcantLimitesNull = _rs.wasNull();
    this.nUsuario = _rs.getLong("N_USUARIO");
    this.nUsuarioNull = _rs.wasNull();
    // getDate is called twice when the value is present; the date is copied into a new
    // java.sql.Date built from its milliseconds.
    if (_rs.getDate("FEC_HOR_ACT") != null)  
      this.fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());  
    else  
      this.fecHorAct = null;
    // wasNull reports on the last getDate call, which read the same column, so the flag matches
    // the null test above.
    this.fecHorActNull = _rs.wasNull();
    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
    this.optimistLockNull = _rs.wasNull();
    this.nContratosComb = _rs.getLong("N_CONTRATOS_COMB");
    this.nContratosCombNull = _rs.wasNull();
    this.codTipoLimite = _rs.getString("COD_TIPO_LIMITE");
    this.codTipoLimiteNull = _rs.wasNull();
    this.codUnidad = _rs.getLong("COD_UNIDAD");
    this.codUnidadNull = _rs.wasNull();
    this.codFormula = _rs.getDouble("COD_FORMULA");
    this.codFormulaNull = _rs.wasNull();
    this.valor = _rs.getDouble("VALOR");
    this.valorNull = _rs.wasNull();
    this.codPeriodo = _rs.getString("COD_PERIODO");
    this.codPeriodoNull = _rs.wasNull();
    this.codTipoPenaliz = _rs.getString("COD_TIPO_PENALIZ");
    this.codTipoPenalizNull = _rs.wasNull();
    this.codCondicion = _rs.getString("COD_CONDICION");
    this.codCondicionNull = _rs.wasNull();
    this.valMax = _rs.getDouble("VAL_MAX");
    this.valMaxNull = _rs.wasNull();
    this.valMin = _rs.getDouble("VAL_MIN");
    this.valMinNull = _rs.wasNull();
    this.nContcantVersion = _rs.getLong("N_CONTCANT_VERSION");
    this.nContcantVersionNull = _rs.wasNull();
    // Reads the 1 or 0 written by the insert and update methods back as true or false.
    this.ultimaVersion = _rs.getBoolean("ULTIMA_VERSION");
    this.ultimaVersionNull = _rs.wasNull();
    if (_rs.getDate("FEC_VERSION") != null)  
      this.fecVersion = new java.sql.Date(_rs.getDate("FEC_VERSION").getTime());  
    else  
      this.fecVersion = null;
    this.fecVersionNull = _rs.wasNull();
    this.codigo = _rs.getString("CODIGO");
    this.codigoNull = _rs.wasNull();
    this.codFormulaCantidad = _rs.getDouble("COD_FORMULA_CANTIDAD");
    this.codFormulaCantidadNull = _rs.wasNull();
    this.tipoRecuperacion = _rs.getString("TIPO_RECUPERACION");
    this.tipoRecuperacionNull = _rs.wasNull();
    this.valorRecuperacion = _rs.getDouble("VALOR_RECUPERACION");
    this.valorRecuperacionNull = _rs.wasNull();
    this.codFormulaRecuperacion = _rs.getDouble("COD_FORMULA_RECUPERACION");
    this.codFormulaRecuperacionNull = _rs.wasNull();
    this.repartoUs = _rs.getString("REPARTO_US");
    this.repartoUsNull = _rs.wasNull();
    this.codVigenciaMakeUp = _rs.getString("COD_VIGENCIA_MAKE_UP");
    this.codVigenciaMakeUpNull = _rs.wasNull();
    this.codVigenciaCarryForward = _rs.getString("COD_VIGENCIA_CARRY_FORWARD");
    this.codVigenciaCarryForwardNull = _rs.wasNull();
    this.vigenciaDerechosTop = _rs.getString("VIGENCIA_DERECHOS_TOP");
    this.vigenciaDerechosTopNull = _rs.wasNull();

    // Clearing flags here makes a later update send only the columns changed after loading.
    this.resetModifiedFlags();
  }

  /**
   * Runs a SELECT over the whole table, adding the WHERE and ORDER BY text verbatim when each is
   * non-blank, and loads every row into a new object. Blank or null arguments drop the clause
   * entirely. The statement and result set are closed before the Vector is returned.
   */
  public static Vector search(Connection _connection, String _where, String _sort)
    throws SQLException
  {
    String query = "SELECT * FROM CENCMB_CONTCANT_LIMITES ";
    // The caller's text is inserted as-is after WHERE, so it must be valid SQL for this table's
    // columns.
    if ((_where != null) && (_where.trim().length() > 0)) query += "WHERE " +  _where + " ";
    // Ordering text is inserted as-is after ORDER BY; without it the row order is left to the
    // database.
    if ((_sort != null) && (_sort.trim().length() > 0)) query += " ORDER BY " + _sort + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    Vector myCencmbContcantLimiteses = new Vector();
    // Each row gets its own object, so the returned elements do not share state.
    while ( ls_rs.next() ) {
      CencmbContcantLimites myCencmbContcantLimites = new CencmbContcantLimites();
      myCencmbContcantLimites.loadResultSet(ls_rs);
      myCencmbContcantLimiteses.addElement(myCencmbContcantLimites);
    }
    ls_rs.close();
    myStatement.close();
    return myCencmbContcantLimiteses;
  }

  /**
   * Builds the same query as search but returns a lazy iterator over the open result set. The
   * statement stays open until the caller calls close on the iterator, which closes both statement
   * and result set.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
    throws SQLException
  {
    String query = "SELECT * FROM CENCMB_CONTCANT_LIMITES ";
    if ((_where != null) && (_where.trim().length() > 0)) query += "WHERE " +  _where + " ";
    if ((_sort != null) && (_sort.trim().length() > 0)) query += " ORDER BY " + _sort + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    // The iterator's constructor already moves the cursor to the first row.
    ISQLIterator itCencmbContcantLimiteses = new CencmbContcantLimites.SQLIterator(ls_rs);
    return itCencmbContcantLimiteses;
  }

  /**
   * Counts the rows matching the WHERE text, or all rows when it is null or blank.
   */
  public static long countByCriteria(Connection _connection, String _where)
    throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONTCANT_LIMITES ";
    if ((_where != null) && (_where.trim().length() > 0)) query += "WHERE " +  _where + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // COUNT(*) always yields one row, so the result of next is not checked.
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * Private helper behind all the sum methods; the column name is inserted into the SQL text
   * directly.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException
  {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CONTCANT_LIMITES ";
    if ((_where != null) && (_where.trim().length() > 0)) query += "WHERE " +  _where + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    // SUM over no rows gives SQL NULL, which getDouble turns into 0.0.
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * Runs the given aggregate function over a column and normalises the result: BigDecimal becomes
   * Double, Timestamp becomes java.sql.Date, other types are returned unchanged.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
    throws SQLException
  {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CONTCANT_LIMITES ";
    if ((_where != null) && (_where.trim().length() > 0)) query += "WHERE " +  _where + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    // Stays null when no row is returned or the aggregate itself is SQL NULL, for example when no
    // row matches.
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      // Numeric aggregates usually arrive as BigDecimal; converting to Double makes maxByCriteria
      // and minByCriteria return the same type as the double columns.
      if (obj_result instanceof java.math.BigDecimal) {
        obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
      } else if (obj_result instanceof java.sql.Timestamp) {
        obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Highest value of any column over the matching rows, converted as described in
   * functionByCriteria.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Lowest value of any column over the matching rows, converted as described in
   * functionByCriteria.
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Draws the next value of sequence CENCMB_SEQ_CONTCANT_LIMITES through the shared generator,
   * passing this class name and the caller's connection, and stores it as the key. The key is
   * marked as modified, so a following insert sends it.
   */
  public void newId(Connection _connection)
    throws SQLException
  {
    this.setNContcantLimites(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CONTCANT_LIMITES", this.getClass().getName(), _connection));
  }

  /**
   * Same as newId(Connection) but borrows a connection from the shared Pool for the call.
   */
  public void newId()
    throws SQLException
  {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try {
      conn = refPool.getConnection();
      newId(conn);
    }
    finally {
      // The borrowed connection goes back to the pool even if drawing the sequence throws.
      if (conn != null) refPool.freeConnection(conn);
    }
  }
/**
 * Iterator over an open result set that turns one row at a time into a CencmbContcantLimites. It
 * reads one row ahead to answer hasNext.
 */
protected static class SQLIterator implements ISQLIterator {
  ResultSet rs;
  /**
   * True while the cursor sits on a row that next has not yet returned.
   */
  boolean ne;

  /**
   * Advances to the first row immediately, so an empty result gives hasNext false from the start.
   */
  public SQLIterator(ResultSet _rs) throws SQLException {
    rs = _rs;
    ne = rs.next();
  }

  public boolean hasNext() throws SQLException {
    return ne;
  }

  /**
   * Loads the current row into a new object, then advances the cursor and records whether another
   * row exists.
   */
  public Object next() throws SQLException {
    if (hasNext()) {
      CencmbContcantLimites myCencmbContcantLimites = new CencmbContcantLimites();
      myCencmbContcantLimites.loadResultSet(rs);
      // Advancing after loading keeps ne in step with the row the cursor now sits on.
      ne = rs.next();
      return myCencmbContcantLimites;
    } else {
      // Calling next after the last row throws instead of returning null.
      throw new NoSuchElementException();
    }
  }

  /**
   * Closes the statement that produced the result set, then the result set itself; callers of
   * searchIterator must call this to release both.
   */
  public void close() throws SQLException {
    rs.getStatement().close();
    rs.close();
  }
}
}
