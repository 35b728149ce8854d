/*
 * Maps rows of table CENCMB_UNIDAD_SUMIN to objects through plain JDBC. Each column is held as a
 * value plus a Null flag and a Modified flag: setters raise both, loadResultSet fills values and
 * clears Modified, and insert and update write only Modified columns, binding parameters in the
 * order they append names. OPTIMIST_LOCK acts as a version number: insert stores 1, update and
 * delete match the row on key plus the in-memory lock, and update advances it, wrapping after 99.
 * Static helpers run SELECT, COUNT, SUM, MAX and MIN with caller-supplied WHERE and ORDER BY text,
 * and newId draws the key from a sequence.
 */
package com.cydenex.ocen.combustibles.persistence.us;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

/**
 * A new instance starts with every column null and unmodified, so calling insert on it straight
 * away writes only the OPTIMIST_LOCK column; newId and the setters have to come first. For every
 * column the Null flag, not the value, decides whether SQL NULL is written. While a column is
 * null, numeric fields keep 0 and boolean fields keep false only as placeholders.
 */
public class CencmbUnidadSumin {
	/**
	 * Primary key. read, update and delete find the row by this field, and newId fills it from a
	 * sequence through setNUnidadSumin.
	 */
	private long nUnidadSumin;
	/**
	 * Null flags start true. Only the setters, the setNull methods and loadResultSet change them,
	 * and insert and update check them to choose between setNull and a typed bind.
	 */
	private boolean nUnidadSuminNull = true;
	/**
	 * Modified flags start false. A column joins the INSERT column list or the UPDATE SET clause
	 * only while its flag is true. A successful insert, insertAll or update clears them, and so
	 * does loadResultSet.
	 */
	private boolean nUnidadSuminModified = false;
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	/**
	 * Held as java.sql.Date but bound as a Timestamp built from getTime(), so any time of day
	 * carried in the value reaches the database. loadResultSet reads it back with getDate.
	 */
	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	/**
	 * Version counter for optimistic locking. insert and insertAll store 1, update writes the next
	 * value in 1..99 and puts the current one in its WHERE, and delete matches on it too. Its
	 * Modified flag is never tested, because the column is written on every insert and update
	 * anyway.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private String codUdSumin;
	private boolean codUdSuminNull = true;
	private boolean codUdSuminModified = false;
	private String codTipoUdSumin;
	private boolean codTipoUdSuminNull = true;
	private boolean codTipoUdSuminModified = false;
	private String codEstado;
	private boolean codEstadoNull = true;
	private boolean codEstadoModified = false;
	private java.sql.Date fecAlta;
	private boolean fecAltaNull = true;
	private boolean fecAltaModified = false;
	private long codEmpresa;
	private boolean codEmpresaNull = true;
	private boolean codEmpresaModified = false;
	private String nomUdSumin;
	private boolean nomUdSuminNull = true;
	private boolean nomUdSuminModified = false;
	private long codTipoCombustible;
	private boolean codTipoCombustibleNull = true;
	private boolean codTipoCombustibleModified = false;
	private long codSubtipoCombustible;
	private boolean codSubtipoCombustibleNull = true;
	private boolean codSubtipoCombustibleModified = false;
	private long nCombustible;
	private boolean nCombustibleNull = true;
	private boolean nCombustibleModified = false;
	private String observaciones;
	private boolean observacionesNull = true;
	private boolean observacionesModified = false;
	/**
	 * Double columns are bound with setDouble and read with getDouble. A SQL NULL reads as 0.0
	 * with the Null flag raised.
	 */
	private double mermas;
	private boolean mermasNull = true;
	private boolean mermasModified = false;
	private double humedadMermas;
	private boolean humedadMermasNull = true;
	private boolean humedadMermasModified = false;
	private long nContratosComb;
	private boolean nContratosCombNull = true;
	private boolean nContratosCombModified = false;
	private long nContSolicitudes;
	private boolean nContSolicitudesNull = true;
	private boolean nContSolicitudesModified = false;
	private long codNavio;
	private boolean codNavioNull = true;
	private boolean codNavioModified = false;
	private long codPuertoCarga;
	private boolean codPuertoCargaNull = true;
	private boolean codPuertoCargaModified = false;
	private String definicionMermas;
	private boolean definicionMermasNull = true;
	private boolean definicionMermasModified = false;
	private double valorMaxMermas;
	private boolean valorMaxMermasNull = true;
	private boolean valorMaxMermasModified = false;
	private long codMina;
	private boolean codMinaNull = true;
	private boolean codMinaModified = false;
	private java.sql.Date fecIniPrevistaVinculante;
	private boolean fecIniPrevistaVinculanteNull = true;
	private boolean fecIniPrevistaVinculanteModified = false;
	private java.sql.Date fecFinPrevistaVinculante;
	private boolean fecFinPrevistaVinculanteNull = true;
	private boolean fecFinPrevistaVinculanteModified = false;
	private double cantidadPrevistaVinculante;
	private boolean cantidadPrevistaVinculanteNull = true;
	private boolean cantidadPrevistaVinculanteModified = false;
	private long nUnidadSuminAgrup;
	private boolean nUnidadSuminAgrupNull = true;
	private boolean nUnidadSuminAgrupModified = false;
	private java.sql.Date fecCierreContable;
	private boolean fecCierreContableNull = true;
	private boolean fecCierreContableModified = false;
	private java.sql.Date fecCierreFisico;
	private boolean fecCierreFisicoNull = true;
	private boolean fecCierreFisicoModified = false;
	private long codFormula;
	private boolean codFormulaNull = true;
	private boolean codFormulaModified = false;
	private java.sql.Date fecApertura;
	private boolean fecAperturaNull = true;
	private boolean fecAperturaModified = false;
	private java.sql.Date fecCurso;
	private boolean fecCursoNull = true;
	private boolean fecCursoModified = false;
	private String tipoSalida;
	private boolean tipoSalidaNull = true;
	private boolean tipoSalidaModified = false;
	/**
	 * Boolean columns are written as the integers 1 and 0, with java.sql.Types.NUMERIC for null,
	 * and read back with getBoolean.
	 */
	private boolean tipoUsTransitos;
	private boolean tipoUsTransitosNull = true;
	private boolean tipoUsTransitosModified = false;
	private boolean usoCantidadMermas;
	private boolean usoCantidadMermasNull = true;
	private boolean usoCantidadMermasModified = false;
	private String tipoEntrada;
	private boolean tipoEntradaNull = true;
	private boolean tipoEntradaModified = false;
	/**
	 * The column order here fixes the binding order in insertAll, which sets parameters in this
	 * same sequence with OPTIMIST_LOCK last. A column added to the table has to be added here and
	 * to insertAll's binds together.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_UNIDAD_SUMIN(N_UNIDAD_SUMIN,N_USUARIO,FEC_HOR_ACT,COD_UD_SUMIN,COD_TIPO_UD_SUMIN,COD_ESTADO,FEC_ALTA,COD_EMPRESA,NOM_UD_SUMIN,COD_TIPO_COMBUSTIBLE,COD_SUBTIPO_COMBUSTIBLE,N_COMBUSTIBLE,OBSERVACIONES,MERMAS,HUMEDAD_MERMAS,N_CONTRATOS_COMB,N_CONT_SOLICITUDES,COD_NAVIO,COD_PUERTO_CARGA,DEFINICION_MERMAS,VALOR_MAX_MERMAS,COD_MINA,FEC_INI_PREVISTA_VINCULANTE,FEC_FIN_PREVISTA_VINCULANTE,CANTIDAD_PREVISTA_VINCULANTE,N_UNIDAD_SUMIN_AGRUP,FEC_CIERRE_CONTABLE,FEC_CIERRE_FISICO,COD_FORMULA,FEC_APERTURA,FEC_CURSO,TIPO_SALIDA,TIPO_US_TRANSITOS,USO_CANTIDAD_MERMAS,TIPO_ENTRADA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Removes the row only when both the key and the version match. A row that another update has
	 * changed since this object was read keeps a different lock, so delete finds zero rows and
	 * throws.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_UNIDAD_SUMIN WHERE N_UNIDAD_SUMIN=? AND OPTIMIST_LOCK=?";
	/**
	 * Selects every column by key. loadResultSet reads the result by column name, so the physical
	 * column order of the table does not matter.
	 */
	private static final String SQL_READ = "SELECT * FROM CENCMB_UNIDAD_SUMIN WHERE N_UNIDAD_SUMIN=?";

	/**
	 * Returns 0 while the column is null; isNullNUnidadSumin tells a real 0 apart from a null.
	 */
	public long getNUnidadSumin() {
		return this.nUnidadSumin;
	}
	/**
	 * Marks the key modified, so insert lists N_UNIDAD_SUMIN and update places it in the SET
	 * clause. update's WHERE binds this same field, so it matches the row whose key equals the
	 * value now held.
	 */
	public void setNUnidadSumin(long _nUnidadSumin) {
		this.nUnidadSumin = _nUnidadSumin;
		this.nUnidadSuminModified = true;
		this.nUnidadSuminNull = false;
	}
	/**
	 * The 0 is only a placeholder, since insert and update test the Null flag and write SQL NULL.
	 * update and delete still bind nUnidadSumin in their WHERE, so with a null key they look for
	 * key 0.
	 */
	public void setNullNUnidadSumin() {
		this.nUnidadSumin = 0;
		this.nUnidadSuminModified = true;
		this.nUnidadSuminNull = true;
	}
	/**
	 * Delegates to sumByCriteria with the column name. _where is raw SQL placed after WHERE, and a
	 * null or blank value sums over the whole table.
	 */
	public static double sumNUnidadSumin(Connection _connection, String _where)
		throws java.sql.SQLException {
		return com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin.sumByCriteria(_connection, _where, "N_UNIDAD_SUMIN");
	}

	public boolean isNullNUnidadSumin() {
		return this.nUnidadSuminNull;
	}
	/**
	 * Like every long getter here, returns the placeholder 0 when the column is null.
	 */
	public long getNUsuario() {
		return this.nUsuario;
	}
	public void setNUsuario(long _nUsuario) {
		this.nUsuario = _nUsuario;
		this.nUsuarioModified = true;
		this.nUsuarioNull = false;
	}
	/**
	 * Clears the value to 0 and marks the column for writing, so the next insert or update sends
	 * SQL NULL for N_USUARIO.
	 */
	public void setNullNUsuario() {
		this.nUsuario = 0;
		this.nUsuarioModified = true;
		this.nUsuarioNull = true;
	}
	/**
	 * Like every sumXxx method, returns 0.0 when no row matches: SUM then yields SQL NULL, and
	 * getDouble maps that to 0.
	 */
	public static double sumNUsuario(Connection _connection, String _where)
		throws java.sql.SQLException {
		return com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin.sumByCriteria(_connection, _where, "N_USUARIO");
	}

	public boolean isNullNUsuario() {
		return this.nUsuarioNull;
	}
	/**
	 * Returns the stored Date object itself, or null when the column is null. Mutating the
	 * returned object changes this field without raising its Modified flag.
	 */
	public java.sql.Date getFecHorAct() {
		return this.fecHorAct;
	}
	/**
	 * Unlike the other date setters, this one does not call
	 * SQLLanguageHelper.simpleDateWithoutTime; it and setFecHorActExtended both store the argument
	 * as given. A null argument marks the column null, the same as setNullFecHorAct.
	 */
	public void setFecHorAct(java.sql.Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (fecHorAct == null);
	}
	public void setFecHorActExtended(java.sql.Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (fecHorAct == null);
	}
	public void setNullFecHorAct() {
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}

	public boolean isNullFecHorAct() {
		return this.fecHorActNull;
	}
	/**
	 * Holds the version last read, inserted or written by update. update and delete need it to
	 * equal the value in the database, or they throw GcgcCorruptedRegisterException.
	 */
	public long getOptimistLock() {
		return this.optimistLock;
	}
	/**
	 * Setting the lock by hand changes which row version update and delete will match. insert,
	 * insertAll and update overwrite it after writing.
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}
	public void setNullOptimistLock() {
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}
	/**
	 * Sums version numbers across the rows that _where selects. Each row contributes a value
	 * between 1 and 99 when it was written only by this class.
	 */
	public static double sumOptimistLock(Connection _connection, String _where)
		throws java.sql.SQLException {
		return com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}
	/**
	 * Returns an empty string both for a null field and for the literal text "null". Example:
	 * after setCodUdSumin("null") this returns "", isNullCodUdSumin is false, and insert writes
	 * the text "null", because writes use the raw field.
	 */
	public String getCodUdSumin() {
		if (this.codUdSumin==null) {
			return "";
                }
		if (this.codUdSumin.equals("null")) {
			return "";
                }
		return this.codUdSumin;
	}
	/**
	 * A null argument marks the column null. An empty string counts as a non-null value and is
	 * bound as "".
	 */
	public void setCodUdSumin(String _codUdSumin) {
		this.codUdSumin = _codUdSumin;
		this.codUdSuminModified = true;
		this.codUdSuminNull = (codUdSumin == null);
	}
	public void setNullCodUdSumin() {
		this.codUdSumin = null;
		this.codUdSuminModified = true;
		this.codUdSuminNull = true;
	}

	public boolean isNullCodUdSumin() {
		return this.codUdSuminNull;
	}
	/**
	 * copy() goes through this getter, so a stored literal "null" becomes "" in the copy while the
	 * copy's Null flag stays false.
	 */
	public String getCodTipoUdSumin() {
		if (this.codTipoUdSumin==null) {
			return "";
                }
		if (this.codTipoUdSumin.equals("null")) {
			return "";
                }
		return this.codTipoUdSumin;
	}
	/**
	 * The Null flag is computed from the field after assignment, so passing null here has the same
	 * effect as setNullCodTipoUdSumin.
	 */
	public void setCodTipoUdSumin(String _codTipoUdSumin) {
		this.codTipoUdSumin = _codTipoUdSumin;
		this.codTipoUdSuminModified = true;
		this.codTipoUdSuminNull = (codTipoUdSumin == null);
	}
	public void setNullCodTipoUdSumin() {
		this.codTipoUdSumin = null;
		this.codTipoUdSuminModified = true;
		this.codTipoUdSuminNull = true;
	}

	public boolean isNullCodTipoUdSumin() {
		return this.codTipoUdSuminNull;
	}
	/**
	 * Same mapping as the other string getters: a null field and the text "null" both give "".
	 */
	public String getCodEstado() {
		if (this.codEstado==null) {
			return "";
                }
		if (this.codEstado.equals("null")) {
			return "";
                }
		return this.codEstado;
	}
	public void setCodEstado(String _codEstado) {
		this.codEstado = _codEstado;
		this.codEstadoModified = true;
		this.codEstadoNull = (codEstado == null);
	}
	public void setNullCodEstado() {
		this.codEstado = null;
		this.codEstadoModified = true;
		this.codEstadoNull = true;
	}

	public boolean isNullCodEstado() {
		return this.codEstadoNull;
	}
	/**
	 * Date getters have no null-to-default mapping and return null when the column is null.
	 */
	public java.sql.Date getFecAlta() {
		return this.fecAlta;
	}
	/**
	 * Stores the result of SQLLanguageHelper.simpleDateWithoutTime, and takes the Null flag from
	 * that result rather than from the argument. setFecAltaExtended skips the helper. copy() uses
	 * this plain setter, so copied dates also pass through the helper.
	 */
	public void setFecAlta(java.sql.Date _fecAlta) {
		this.fecAlta = SQLLanguageHelper.simpleDateWithoutTime(_fecAlta);
		this.fecAltaModified = true;
		this.fecAltaNull = (fecAlta == null);
	}
	/**
	 * Stores the argument unchanged, so any time of day in it is kept and later bound as part of
	 * the Timestamp.
	 */
	public void setFecAltaExtended(java.sql.Date _fecAlta) {
		this.fecAlta = _fecAlta;
		this.fecAltaModified = true;
		this.fecAltaNull = (fecAlta == null);
	}
	public void setNullFecAlta() {
		this.fecAlta = null;
		this.fecAltaModified = true;
		this.fecAltaNull = true;
	}

	public boolean isNullFecAlta() {
		return this.fecAltaNull;
	}
	/**
	 * Returns 0 for a null column; check isNullCodEmpresa before treating 0 as a real value.
	 */
	public long getCodEmpresa() {
		return this.codEmpresa;
	}
	public void setCodEmpresa(long _codEmpresa) {
		this.codEmpresa = _codEmpresa;
		this.codEmpresaModified = true;
		this.codEmpresaNull = false;
	}
	public void setNullCodEmpresa() {
		this.codEmpresa = 0;
		this.codEmpresaModified = true;
		this.codEmpresaNull = true;
	}
	/**
	 * _where is inserted into the SQL text as given, so it must be a complete condition without
	 * the WHERE keyword.
	 */
	public static double sumCodEmpresa(Connection _connection, String _where)
		throws java.sql.SQLException {
		return com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin.sumByCriteria(_connection, _where, "COD_EMPRESA");
	}

	public boolean isNullCodEmpresa() {
		return this.codEmpresaNull;
	}
	/**
	 * A stored null and the literal text "null" both come back as "", so callers that need the
	 * difference use isNullNomUdSumin.
	 */
	public String getNomUdSumin() {
		if (this.nomUdSumin==null) {
			return "";
                }
		if (this.nomUdSumin.equals("null")) {
			return "";
                }
		return this.nomUdSumin;
	}
	/**
	 * Marks the column for the next insert or update even when the new text equals the old one,
	 * because no comparison is made.
	 */
	public void setNomUdSumin(String _nomUdSumin) {
		this.nomUdSumin = _nomUdSumin;
		this.nomUdSuminModified = true;
		this.nomUdSuminNull = (nomUdSumin == null);
	}
	public void setNullNomUdSumin() {
		this.nomUdSumin = null;
		this.nomUdSuminModified = true;
		this.nomUdSuminNull = true;
	}

	public boolean isNullNomUdSumin() {
		return this.nomUdSuminNull;
	}
	public long getCodTipoCombustible() {
		return this.codTipoCombustible;
	}
	/**
	 * Each long setter raises the Modified flag and clears the Null flag in one step, so any
	 * value, 0 included, is written as a real number.
	 */
	public void setCodTipoCombustible(long _codTipoCombustible) {
		this.codTipoCombustible = _codTipoCombustible;
		this.codTipoCombustibleModified = true;
		this.codTipoCombustibleNull = false;
	}
	public void setNullCodTipoCombustible() {
		this.codTipoCombustible = 0;
		this.codTipoCombustibleModified = true;
		this.codTipoCombustibleNull = true;
	}
	public static double sumCodTipoCombustible(Connection _connection, String _where)
		throws java.sql.SQLException {
		return com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin.sumByCriteria(_connection, _where, "COD_TIPO_COMBUSTIBLE");
	}

	public boolean isNullCodTipoCombustible() {
		return this.codTipoCombustibleNull;
	}
	public long getCodSubtipoCombustible() {
		return this.codSubtipoCombustible;
	}
	/**
	 * Leaves other columns untouched, so update sends only COD_SUBTIPO_COMBUSTIBLE plus the new
	 * lock when nothing else was set.
	 */
	public void setCodSubtipoCombustible(long _codSubtipoCombustible) {
		this.codSubtipoCombustible = _codSubtipoCombustible;
		this.codSubtipoCombustibleModified = true;
		this.codSubtipoCombustibleNull = false;
	}
	public void setNullCodSubtipoCombustible() {
		this.codSubtipoCombustible = 0;
		this.codSubtipoCombustibleModified = true;
		this.codSubtipoCombustibleNull = true;
	}
	public static double sumCodSubtipoCombustible(Connection _connection, String _where)
		throws java.sql.SQLException {
		return com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin.sumByCriteria(_connection, _where, "COD_SUBTIPO_COMBUSTIBLE");
	}

	public boolean isNullCodSubtipoCombustible() {
		return this.codSubtipoCombustibleNull;
	}
	public long getNCombustible() {
		return this.nCombustible;
	}
	/**
	 * As with every setter here, the change stays in memory until insert or update runs.
	 */
	public void setNCombustible(long _nCombustible) {
		this.nCombustible = _nCombustible;
		this.nCombustibleModified = true;
		this.nCombustibleNull = false;
	}
	public void setNullNCombustible() {
		this.nCombustible = 0;
		this.nCombustibleModified = true;
		this.nCombustibleNull = true;
	}
	public static double sumNCombustible(Connection _connection, String _where)
		throws java.sql.SQLException {
		return com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin.sumByCriteria(_connection, _where, "N_COMBUSTIBLE");
	}

	public boolean isNullNCombustible() {
		return this.nCombustibleNull;
	}
	/**
	 * Returns "" for null or for the text "null", while insert and update send the raw field.
	 */
	public String getObservaciones() {
		if (this.observaciones==null) {
			return "";
                }
		if (this.observaciones.equals("null")) {
			return "";
                }
		return this.observaciones;
	}
	public void setObservaciones(String _observaciones) {
		this.observaciones = _observaciones;
		this.observacionesModified = true;
		this.observacionesNull = (observaciones == null);
	}
	public void setNullObservaciones() {
		this.observaciones = null;
		this.observacionesModified = true;
		this.observacionesNull = true;
	}

	public boolean isNullObservaciones() {
		return this.observacionesNull;
	}
	/**
	 * Returns 0.0 for a null column as well as for a stored zero.
	 */
	public double getMermas() {
		return this.mermas;
	}
	public void setMermas(double _mermas) {
		this.mermas = _mermas;
		this.mermasModified = true;
		this.mermasNull = false;
	}
	public void setNullMermas() {
		this.mermas = 0;
		this.mermasModified = true;
		this.mermasNull = true;
	}
	/**
	 * Example: matching rows with MERMAS 1.5, NULL and 2.0 sum to 3.5, because SQL SUM skips NULL
	 * values.
	 */
	public static double sumMermas(Connection _connection, String _where)
		throws java.sql.SQLException {
		return com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin.sumByCriteria(_connection, _where, "MERMAS");
	}

	public boolean isNullMermas() {
		return this.mermasNull;
	}
	public double getHumedadMermas() {
		return this.humedadMermas;
	}
	/**
	 * A double setter always clears the Null flag, so NaN or 0.0 passed here is written as a
	 * value, not as NULL.
	 */
	public void setHumedadMermas(double _humedadMermas) {
		this.humedadMermas = _humedadMermas;
		this.humedadMermasModified = true;
		this.humedadMermasNull = false;
	}
	public void setNullHumedadMermas() {
		this.humedadMermas = 0;
		this.humedadMermasModified = true;
		this.humedadMermasNull = true;
	}
	/**
	 * The result is always returned as a double.
	 */
	public static double sumHumedadMermas(Connection _connection, String _where)
		throws java.sql.SQLException {
		return com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin.sumByCriteria(_connection, _where, "HUMEDAD_MERMAS");
	}

	public boolean isNullHumedadMermas() {
		return this.humedadMermasNull;
	}
	public long getNContratosComb() {
		return this.nContratosComb;
	}
	/**
	 * Marks N_CONTRATOS_COMB for the next write without checking the number.
	 */
	public void setNContratosComb(long _nContratosComb) {
		this.nContratosComb = _nContratosComb;
		this.nContratosCombModified = true;
		this.nContratosCombNull = false;
	}
	public void setNullNContratosComb() {
		this.nContratosComb = 0;
		this.nContratosCombModified = true;
		this.nContratosCombNull = true;
	}
	public static double sumNContratosComb(Connection _connection, String _where)
		throws java.sql.SQLException {
		return com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin.sumByCriteria(_connection, _where, "N_CONTRATOS_COMB");
	}

	public boolean isNullNContratosComb() {
		return this.nContratosCombNull;
	}
	public long getNContSolicitudes() {
		return this.nContSolicitudes;
	}
	/**
	 * Like the other long setters, takes any long, including negatives, and marks it for the next
	 * write.
	 */
	public void setNContSolicitudes(long _nContSolicitudes) {
		this.nContSolicitudes = _nContSolicitudes;
		this.nContSolicitudesModified = true;
		this.nContSolicitudesNull = false;
	}
	public void setNullNContSolicitudes() {
		this.nContSolicitudes = 0;
		this.nContSolicitudesModified = true;
		this.nContSolicitudesNull = true;
	}
	public static double sumNContSolicitudes(Connection _connection, String _where)
		throws java.sql.SQLException {
		return com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin.sumByCriteria(_connection, _where, "N_CONT_SOLICITUDES");
	}

	public boolean isNullNContSolicitudes() {
		return this.nContSolicitudesNull;
	}
	public long getCodNavio() {
		return this.codNavio;
	}
	/**
	 * Raises the Modified flag, so the column goes into the SET clause of the next update.
	 */
	public void setCodNavio(long _codNavio) {
		this.codNavio = _codNavio;
		this.codNavioModified = true;
		this.codNavioNull = false;
	}
	public void setNullCodNavio() {
		this.codNavio = 0;
		this.codNavioModified = true;
		this.codNavioNull = true;
	}
	public static double sumCodNavio(Connection _connection, String _where)
		throws java.sql.SQLException {
		return com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin.sumByCriteria(_connection, _where, "COD_NAVIO");
	}

	public boolean isNullCodNavio() {
		return this.codNavioNull;
	}
	public long getCodPuertoCarga() {
		return this.codPuertoCarga;
	}
	/**
	 * Only sets the field and its flags; nothing here checks the value against other tables.
	 */
	public void setCodPuertoCarga(long _codPuertoCarga) {
		this.codPuertoCarga = _codPuertoCarga;
		this.codPuertoCargaModified = true;
		this.codPuertoCargaNull = false;
	}
	public void setNullCodPuertoCarga() {
		this.codPuertoCarga = 0;
		this.codPuertoCargaModified = true;
		this.codPuertoCargaNull = true;
	}
	public static double sumCodPuertoCarga(Connection _connection, String _where)
		throws java.sql.SQLException {
		return com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin.sumByCriteria(_connection, _where, "COD_PUERTO_CARGA");
	}

	public boolean isNullCodPuertoCarga() {
		return this.codPuertoCargaNull;
	}
	/**
	 * Returns "" for a null column and for the stored text "null".
	 */
	public String getDefinicionMermas() {
		if (this.definicionMermas==null) {
			return "";
                }
		if (this.definicionMermas.equals("null")) {
			return "";
                }
		return this.definicionMermas;
	}
	public void setDefinicionMermas(String _definicionMermas) {
		this.definicionMermas = _definicionMermas;
		this.definicionMermasModified = true;
		this.definicionMermasNull = (definicionMermas == null);
	}
	public void setNullDefinicionMermas() {
		this.definicionMermas = null;
		this.definicionMermasModified = true;
		this.definicionMermasNull = true;
	}

	public boolean isNullDefinicionMermas() {
		return this.definicionMermasNull;
	}
	/**
	 * Returns 0.0 while the column is null; isNullValorMaxMermas tells the cases apart.
	 */
	public double getValorMaxMermas() {
		return this.valorMaxMermas;
	}
	public void setValorMaxMermas(double _valorMaxMermas) {
		this.valorMaxMermas = _valorMaxMermas;
		this.valorMaxMermasModified = true;
		this.valorMaxMermasNull = false;
	}
	public void setNullValorMaxMermas() {
		this.valorMaxMermas = 0;
		this.valorMaxMermasModified = true;
		this.valorMaxMermasNull = true;
	}
	public static double sumValorMaxMermas(Connection _connection, String _where)
		throws java.sql.SQLException {
		return com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin.sumByCriteria(_connection, _where, "VALOR_MAX_MERMAS");
	}

	public boolean isNullValorMaxMermas() {
		return this.valorMaxMermasNull;
	}
	public long getCodMina() {
		return this.codMina;
	}
	/**
	 * Clears the Null flag, so update binds this value with setLong.
	 */
	public void setCodMina(long _codMina) {
		this.codMina = _codMina;
		this.codMinaModified = true;
		this.codMinaNull = false;
	}
	public void setNullCodMina() {
		this.codMina = 0;
		this.codMinaModified = true;
		this.codMinaNull = true;
	}
	public static double sumCodMina(Connection _connection, String _where)
		throws java.sql.SQLException {
		return com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin.sumByCriteria(_connection, _where, "COD_MINA");
	}

	public boolean isNullCodMina() {
		return this.codMinaNull;
	}
	/**
	 * Returns the field as stored by whichever setter or load last ran.
	 */
	public java.sql.Date getFecIniPrevistaVinculante() {
		return this.fecIniPrevistaVinculante;
	}
	/**
	 * The plain setter routes the value through SQLLanguageHelper.simpleDateWithoutTime and takes
	 * the Null flag from the helper's result; the Extended variant stores the argument as given.
	 */
	public void setFecIniPrevistaVinculante(java.sql.Date _fecIniPrevistaVinculante) {
		this.fecIniPrevistaVinculante = SQLLanguageHelper.simpleDateWithoutTime(_fecIniPrevistaVinculante);
		this.fecIniPrevistaVinculanteModified = true;
		this.fecIniPrevistaVinculanteNull = (fecIniPrevistaVinculante == null);
	}
	public void setFecIniPrevistaVinculanteExtended(java.sql.Date _fecIniPrevistaVinculante) {
		this.fecIniPrevistaVinculante = _fecIniPrevistaVinculante;
		this.fecIniPrevistaVinculanteModified = true;
		this.fecIniPrevistaVinculanteNull = (fecIniPrevistaVinculante == null);
	}
	public void setNullFecIniPrevistaVinculante() {
		this.fecIniPrevistaVinculante = null;
		this.fecIniPrevistaVinculanteModified = true;
		this.fecIniPrevistaVinculanteNull = true;
	}

	public boolean isNullFecIniPrevistaVinculante() {
		return this.fecIniPrevistaVinculanteNull;
	}
	public java.sql.Date getFecFinPrevistaVinculante() {
		return this.fecFinPrevistaVinculante;
	}
	/**
	 * Same handling as setFecIniPrevistaVinculante: the helper's result is stored, and a null
	 * result marks the column null.
	 */
	public void setFecFinPrevistaVinculante(java.sql.Date _fecFinPrevistaVinculante) {
		this.fecFinPrevistaVinculante = SQLLanguageHelper.simpleDateWithoutTime(_fecFinPrevistaVinculante);
		this.fecFinPrevistaVinculanteModified = true;
		this.fecFinPrevistaVinculanteNull = (fecFinPrevistaVinculante == null);
	}
	public void setFecFinPrevistaVinculanteExtended(java.sql.Date _fecFinPrevistaVinculante) {
		this.fecFinPrevistaVinculante = _fecFinPrevistaVinculante;
		this.fecFinPrevistaVinculanteModified = true;
		this.fecFinPrevistaVinculanteNull = (fecFinPrevistaVinculante == null);
	}
	public void setNullFecFinPrevistaVinculante() {
		this.fecFinPrevistaVinculante = null;
		this.fecFinPrevistaVinculanteModified = true;
		this.fecFinPrevistaVinculanteNull = true;
	}

	public boolean isNullFecFinPrevistaVinculante() {
		return this.fecFinPrevistaVinculanteNull;
	}
	/**
	 * Returns 0.0 when null; the Null flag is what insert and update consult.
	 */
	public double getCantidadPrevistaVinculante() {
		return this.cantidadPrevistaVinculante;
	}
	public void setCantidadPrevistaVinculante(double _cantidadPrevistaVinculante) {
		this.cantidadPrevistaVinculante = _cantidadPrevistaVinculante;
		this.cantidadPrevistaVinculanteModified = true;
		this.cantidadPrevistaVinculanteNull = false;
	}
	public void setNullCantidadPrevistaVinculante() {
		this.cantidadPrevistaVinculante = 0;
		this.cantidadPrevistaVinculanteModified = true;
		this.cantidadPrevistaVinculanteNull = true;
	}
	public static double sumCantidadPrevistaVinculante(Connection _connection, String _where)
		throws java.sql.SQLException {
		return com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin.sumByCriteria(_connection, _where, "CANTIDAD_PREVISTA_VINCULANTE");
	}

	public boolean isNullCantidadPrevistaVinculante() {
		return this.cantidadPrevistaVinculanteNull;
	}
	public long getNUnidadSuminAgrup() {
		return this.nUnidadSuminAgrup;
	}
	/**
	 * Marked modified like any other column; nothing here checks the value against existing keys.
	 */
	public void setNUnidadSuminAgrup(long _nUnidadSuminAgrup) {
		this.nUnidadSuminAgrup = _nUnidadSuminAgrup;
		this.nUnidadSuminAgrupModified = true;
		this.nUnidadSuminAgrupNull = false;
	}
	public void setNullNUnidadSuminAgrup() {
		this.nUnidadSuminAgrup = 0;
		this.nUnidadSuminAgrupModified = true;
		this.nUnidadSuminAgrupNull = true;
	}
	public static double sumNUnidadSuminAgrup(Connection _connection, String _where)
		throws java.sql.SQLException {
		return com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin.sumByCriteria(_connection, _where, "N_UNIDAD_SUMIN_AGRUP");
	}

	public boolean isNullNUnidadSuminAgrup() {
		return this.nUnidadSuminAgrupNull;
	}
	public java.sql.Date getFecCierreContable() {
		return this.fecCierreContable;
	}
	/**
	 * Goes through SQLLanguageHelper.simpleDateWithoutTime like the other plain date setters.
	 * setFecCierreContableExtended keeps the argument as given.
	 */
	public void setFecCierreContable(java.sql.Date _fecCierreContable) {
		this.fecCierreContable = SQLLanguageHelper.simpleDateWithoutTime(_fecCierreContable);
		this.fecCierreContableModified = true;
		this.fecCierreContableNull = (fecCierreContable == null);
	}
	public void setFecCierreContableExtended(java.sql.Date _fecCierreContable) {
		this.fecCierreContable = _fecCierreContable;
		this.fecCierreContableModified = true;
		this.fecCierreContableNull = (fecCierreContable == null);
	}
	public void setNullFecCierreContable() {
		this.fecCierreContable = null;
		this.fecCierreContableModified = true;
		this.fecCierreContableNull = true;
	}

	public boolean isNullFecCierreContable() {
		return this.fecCierreContableNull;
	}
	public java.sql.Date getFecCierreFisico() {
		return this.fecCierreFisico;
	}
	/**
	 * The helper's result is stored, and the Null flag follows that result.
	 */
	public void setFecCierreFisico(java.sql.Date _fecCierreFisico) {
		this.fecCierreFisico = SQLLanguageHelper.simpleDateWithoutTime(_fecCierreFisico);
		this.fecCierreFisicoModified = true;
		this.fecCierreFisicoNull = (fecCierreFisico == null);
	}
	public void setFecCierreFisicoExtended(java.sql.Date _fecCierreFisico) {
		this.fecCierreFisico = _fecCierreFisico;
		this.fecCierreFisicoModified = true;
		this.fecCierreFisicoNull = (fecCierreFisico == null);
	}
	public void setNullFecCierreFisico() {
		this.fecCierreFisico = null;
		this.fecCierreFisicoModified = true;
		this.fecCierreFisicoNull = true;
	}

	public boolean isNullFecCierreFisico() {
		return this.fecCierreFisicoNull;
	}
	public long getCodFormula() {
		return this.codFormula;
	}
	/**
	 * Any long is accepted, and the Null flag is cleared.
	 */
	public void setCodFormula(long _codFormula) {
		this.codFormula = _codFormula;
		this.codFormulaModified = true;
		this.codFormulaNull = false;
	}
	public void setNullCodFormula() {
		this.codFormula = 0;
		this.codFormulaModified = true;
		this.codFormulaNull = true;
	}
	public static double sumCodFormula(Connection _connection, String _where)
		throws java.sql.SQLException {
		return com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin.sumByCriteria(_connection, _where, "COD_FORMULA");
	}

	public boolean isNullCodFormula() {
		return this.codFormulaNull;
	}
	public java.sql.Date getFecApertura() {
		return this.fecApertura;
	}
	/**
	 * Uses the same helper call as the other plain date setters. copy() calls this one and not the
	 * Extended variant.
	 */
	public void setFecApertura(java.sql.Date _fecApertura) {
		this.fecApertura = SQLLanguageHelper.simpleDateWithoutTime(_fecApertura);
		this.fecAperturaModified = true;
		this.fecAperturaNull = (fecApertura == null);
	}
	public void setFecAperturaExtended(java.sql.Date _fecApertura) {
		this.fecApertura = _fecApertura;
		this.fecAperturaModified = true;
		this.fecAperturaNull = (fecApertura == null);
	}
	public void setNullFecApertura() {
		this.fecApertura = null;
		this.fecAperturaModified = true;
		this.fecAperturaNull = true;
	}

	public boolean isNullFecApertura() {
		return this.fecAperturaNull;
	}
	public java.sql.Date getFecCurso() {
		return this.fecCurso;
	}
	/**
	 * Null input, or null returned by the helper, leaves the column null but still marked
	 * modified, so it is written as SQL NULL.
	 */
	public void setFecCurso(java.sql.Date _fecCurso) {
		this.fecCurso = SQLLanguageHelper.simpleDateWithoutTime(_fecCurso);
		this.fecCursoModified = true;
		this.fecCursoNull = (fecCurso == null);
	}
	public void setFecCursoExtended(java.sql.Date _fecCurso) {
		this.fecCurso = _fecCurso;
		this.fecCursoModified = true;
		this.fecCursoNull = (fecCurso == null);
	}
	public void setNullFecCurso() {
		this.fecCurso = null;
		this.fecCursoModified = true;
		this.fecCursoNull = true;
	}

	public boolean isNullFecCurso() {
		return this.fecCursoNull;
	}
	/**
	 * A null or "null" value reads as "".
	 */
	public String getTipoSalida() {
		if (this.tipoSalida==null) {
			return "";
                }
		if (this.tipoSalida.equals("null")) {
			return "";
                }
		return this.tipoSalida;
	}
	public void setTipoSalida(String _tipoSalida) {
		this.tipoSalida = _tipoSalida;
		this.tipoSalidaModified = true;
		this.tipoSalidaNull = (tipoSalida == null);
	}
	public void setNullTipoSalida() {
		this.tipoSalida = null;
		this.tipoSalidaModified = true;
		this.tipoSalidaNull = true;
	}

	public boolean isNullTipoSalida() {
		return this.tipoSalidaNull;
	}
	/**
	 * Returns false both for a stored false and for a null column; isNullTipoUsTransitos tells
	 * them apart.
	 */
	public boolean getTipoUsTransitos() {
		return this.tipoUsTransitos;
	}
	public void setTipoUsTransitos(boolean _tipoUsTransitos) {
		this.tipoUsTransitos = _tipoUsTransitos;
		this.tipoUsTransitosModified = true;
		this.tipoUsTransitosNull = false;
	}
	/**
	 * Resets the placeholder to false and marks the column so that SQL NULL is written under the
	 * NUMERIC type.
	 */
	public void setNullTipoUsTransitos() {
		this.tipoUsTransitos = false;
		this.tipoUsTransitosModified = true;
		this.tipoUsTransitosNull = true;
	}
	/**
	 * When rows hold the 1 and 0 that insert and update write, this sum counts the true rows
	 * matched. Example: true, false, true gives 2.0.
	 */
	public static double sumTipoUsTransitos(Connection _connection, String _where)
		throws java.sql.SQLException {
		return com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin.sumByCriteria(_connection, _where, "TIPO_US_TRANSITOS");
	}

	public boolean isNullTipoUsTransitos() {
		return this.tipoUsTransitosNull;
	}
	public boolean getUsoCantidadMermas() {
		return this.usoCantidadMermas;
	}
	/**
	 * Stored as 1 or 0 on the next write.
	 */
	public void setUsoCantidadMermas(boolean _usoCantidadMermas) {
		this.usoCantidadMermas = _usoCantidadMermas;
		this.usoCantidadMermasModified = true;
		this.usoCantidadMermasNull = false;
	}
	public void setNullUsoCantidadMermas() {
		this.usoCantidadMermas = false;
		this.usoCantidadMermasModified = true;
		this.usoCantidadMermasNull = true;
	}
	/**
	 * Counts the rows written as true when values are the 1/0 produced by insert and update,
	 * because SUM adds them directly.
	 */
	public static double sumUsoCantidadMermas(Connection _connection, String _where)
		throws java.sql.SQLException {
		return com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin.sumByCriteria(_connection, _where, "USO_CANTIDAD_MERMAS");
	}

	public boolean isNullUsoCantidadMermas() {
		return this.usoCantidadMermasNull;
	}
	/**
	 * Returns "" for null or for "null", as the other string getters do.
	 */
	public String getTipoEntrada() {
		if (this.tipoEntrada==null) {
			return "";
                }
		if (this.tipoEntrada.equals("null")) {
			return "";
                }
		return this.tipoEntrada;
	}
	public void setTipoEntrada(String _tipoEntrada) {
		this.tipoEntrada = _tipoEntrada;
		this.tipoEntradaModified = true;
		this.tipoEntradaNull = (tipoEntrada == null);
	}
	public void setNullTipoEntrada() {
		this.tipoEntrada = null;
		this.tipoEntradaModified = true;
		this.tipoEntradaNull = true;
	}

	public boolean isNullTipoEntrada() {
		return this.tipoEntradaNull;
	}
	/**
	 * Builds the copy through public setters, so every Modified flag in the copy ends up true and
	 * its Null flags mirror this object's. insert on the copy therefore lists every column.
	 * Strings holding "null" become "", and dates pass through the plain setters' helper call. The
	 * key and lock are copied too; newId on the copy replaces the key.
	 */
	public CencmbUnidadSumin copy() {
		CencmbUnidadSumin newObj = new CencmbUnidadSumin();
		//Copy a value object propierties
		if (nUnidadSuminNull) {
			// The null branch calls setNull instead of copying the placeholder 0, so the column
			// stays null in the copy.
			newObj.setNullNUnidadSumin();
                }
		else {
			newObj.setNUnidadSumin(getNUnidadSumin());
                }
		if (nUsuarioNull) {
			newObj.setNullNUsuario();
                }
		else {
			newObj.setNUsuario(getNUsuario());
                }
		if (fecHorActNull) {
			newObj.setNullFecHorAct();
                }
		else {
			newObj.setFecHorAct(getFecHorAct());
                }
		if (optimistLockNull) {
			newObj.setNullOptimistLock();
                }
		else {
			newObj.setOptimistLock(getOptimistLock());
                }
		if (codUdSuminNull) {
			newObj.setNullCodUdSumin();
                }
		else {
			// The Null flag was checked first, so here the getter only turns a literal "null" into
			// "".
			newObj.setCodUdSumin(getCodUdSumin());
                }
		if (codTipoUdSuminNull) {
			newObj.setNullCodTipoUdSumin();
                }
		else {
			newObj.setCodTipoUdSumin(getCodTipoUdSumin());
                }
		if (codEstadoNull) {
			newObj.setNullCodEstado();
                }
		else {
			newObj.setCodEstado(getCodEstado());
                }
		if (fecAltaNull) {
			newObj.setNullFecAlta();
                }
		else {
			// Calls setFecAlta, not the Extended setter, so the copied date goes through
			// SQLLanguageHelper.simpleDateWithoutTime.
			newObj.setFecAlta(getFecAlta());
                }
		if (codEmpresaNull) {
			newObj.setNullCodEmpresa();
                }
		else {
			newObj.setCodEmpresa(getCodEmpresa());
                }
		if (nomUdSuminNull) {
			newObj.setNullNomUdSumin();
                }
		else {
			newObj.setNomUdSumin(getNomUdSumin());
                }
		if (codTipoCombustibleNull) {
			newObj.setNullCodTipoCombustible();
                }
		else {
			newObj.setCodTipoCombustible(getCodTipoCombustible());
                }
		if (codSubtipoCombustibleNull) {
			newObj.setNullCodSubtipoCombustible();
                }
		else {
			newObj.setCodSubtipoCombustible(getCodSubtipoCombustible());
                }
		if (nCombustibleNull) {
			newObj.setNullNCombustible();
                }
		else {
			newObj.setNCombustible(getNCombustible());
                }
		if (observacionesNull) {
			newObj.setNullObservaciones();
                }
		else {
			newObj.setObservaciones(getObservaciones());
                }
		if (mermasNull) {
			newObj.setNullMermas();
                }
		else {
			newObj.setMermas(getMermas());
                }
		if (humedadMermasNull) {
			newObj.setNullHumedadMermas();
                }
		else {
			newObj.setHumedadMermas(getHumedadMermas());
                }
		if (nContratosCombNull) {
			newObj.setNullNContratosComb();
                }
		else {
			newObj.setNContratosComb(getNContratosComb());
                }
		if (nContSolicitudesNull) {
			newObj.setNullNContSolicitudes();
                }
		else {
			newObj.setNContSolicitudes(getNContSolicitudes());
                }
		if (codNavioNull) {
			newObj.setNullCodNavio();
                }
		else {
			newObj.setCodNavio(getCodNavio());
                }
		if (codPuertoCargaNull) {
			newObj.setNullCodPuertoCarga();
                }
		else {
			newObj.setCodPuertoCarga(getCodPuertoCarga());
                }
		if (definicionMermasNull) {
			newObj.setNullDefinicionMermas();
                }
		else {
			newObj.setDefinicionMermas(getDefinicionMermas());
                }
		if (valorMaxMermasNull) {
			newObj.setNullValorMaxMermas();
                }
		else {
			newObj.setValorMaxMermas(getValorMaxMermas());
                }
		if (codMinaNull) {
			newObj.setNullCodMina();
                }
		else {
			newObj.setCodMina(getCodMina());
                }
		if (fecIniPrevistaVinculanteNull) {
			newObj.setNullFecIniPrevistaVinculante();
                }
		else {
			newObj.setFecIniPrevistaVinculante(getFecIniPrevistaVinculante());
                }
		if (fecFinPrevistaVinculanteNull) {
			newObj.setNullFecFinPrevistaVinculante();
                }
		else {
			newObj.setFecFinPrevistaVinculante(getFecFinPrevistaVinculante());
                }
		if (cantidadPrevistaVinculanteNull) {
			newObj.setNullCantidadPrevistaVinculante();
                }
		else {
			newObj.setCantidadPrevistaVinculante(getCantidadPrevistaVinculante());
                }
		if (nUnidadSuminAgrupNull) {
			newObj.setNullNUnidadSuminAgrup();
                }
		else {
			newObj.setNUnidadSuminAgrup(getNUnidadSuminAgrup());
                }
		if (fecCierreContableNull) {
			newObj.setNullFecCierreContable();
                }
		else {
			newObj.setFecCierreContable(getFecCierreContable());
                }
		if (fecCierreFisicoNull) {
			newObj.setNullFecCierreFisico();
                }
		else {
			newObj.setFecCierreFisico(getFecCierreFisico());
                }
		if (codFormulaNull) {
			newObj.setNullCodFormula();
                }
		else {
			newObj.setCodFormula(getCodFormula());
                }
		if (fecAperturaNull) {
			newObj.setNullFecApertura();
                }
		else {
			newObj.setFecApertura(getFecApertura());
                }
		if (fecCursoNull) {
			newObj.setNullFecCurso();
                }
		else {
			newObj.setFecCurso(getFecCurso());
                }
		if (tipoSalidaNull) {
			newObj.setNullTipoSalida();
                }
		else {
			newObj.setTipoSalida(getTipoSalida());
                }
		if (tipoUsTransitosNull) {
			newObj.setNullTipoUsTransitos();
                }
		else {
			// A non-null boolean is copied as its value; a null one goes through
			// setNullTipoUsTransitos and stays false.
			newObj.setTipoUsTransitos(getTipoUsTransitos());
                }
		if (usoCantidadMermasNull) {
			newObj.setNullUsoCantidadMermas();
                }
		else {
			newObj.setUsoCantidadMermas(getUsoCantidadMermas());
                }
		if (tipoEntradaNull) {
			newObj.setNullTipoEntrada();
                }
		else {
			newObj.setTipoEntrada(getTipoEntrada());
                }

		// The copy is not tied to any row until it is written.
		return newObj;
	}

	/**
	 * Called after a successful write or a load, so the object then counts as matching its row,
	 * and the next update writes only columns set after this point. Values and Null flags are left
	 * as they are.
	 */
	protected void resetModifiedFlags() {
		nUnidadSuminModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		codUdSuminModified = false;
		codTipoUdSuminModified = false;
		codEstadoModified = false;
		fecAltaModified = false;
		codEmpresaModified = false;
		nomUdSuminModified = false;
		codTipoCombustibleModified = false;
		codSubtipoCombustibleModified = false;
		nCombustibleModified = false;
		observacionesModified = false;
		mermasModified = false;
		humedadMermasModified = false;
		nContratosCombModified = false;
		nContSolicitudesModified = false;
		codNavioModified = false;
		codPuertoCargaModified = false;
		definicionMermasModified = false;
		valorMaxMermasModified = false;
		codMinaModified = false;
		fecIniPrevistaVinculanteModified = false;
		fecFinPrevistaVinculanteModified = false;
		cantidadPrevistaVinculanteModified = false;
		nUnidadSuminAgrupModified = false;
		fecCierreContableModified = false;
		fecCierreFisicoModified = false;
		codFormulaModified = false;
		fecAperturaModified = false;
		fecCursoModified = false;
		tipoSalidaModified = false;
		tipoUsTransitosModified = false;
		usoCantidadMermasModified = false;
		tipoEntradaModified = false;
	}

	/**
	 * Marks every column modified, so insert lists them all. delete calls it after removing the
	 * row, which makes a later insert on this object write every column.
	 */
	protected void setModifiedFlags() {
		nUnidadSuminModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		codUdSuminModified = true;
		codTipoUdSuminModified = true;
		codEstadoModified = true;
		fecAltaModified = true;
		codEmpresaModified = true;
		nomUdSuminModified = true;
		codTipoCombustibleModified = true;
		codSubtipoCombustibleModified = true;
		nCombustibleModified = true;
		observacionesModified = true;
		mermasModified = true;
		humedadMermasModified = true;
		nContratosCombModified = true;
		nContSolicitudesModified = true;
		codNavioModified = true;
		codPuertoCargaModified = true;
		definicionMermasModified = true;
		valorMaxMermasModified = true;
		codMinaModified = true;
		fecIniPrevistaVinculanteModified = true;
		fecFinPrevistaVinculanteModified = true;
		cantidadPrevistaVinculanteModified = true;
		nUnidadSuminAgrupModified = true;
		fecCierreContableModified = true;
		fecCierreFisicoModified = true;
		codFormulaModified = true;
		fecAperturaModified = true;
		fecCursoModified = true;
		tipoSalidaModified = true;
		tipoUsTransitosModified = true;
		usoCantidadMermasModified = true;
		tipoEntradaModified = true;
	}

	/**
	 * Builds an INSERT that names only modified columns, binds them in the same order, and always
	 * adds OPTIMIST_LOCK set to 1. Example: with only the key and COD_ESTADO set, the columns read
	 * "N_UNIDAD_SUMIN","COD_ESTADO","OPTIMIST_LOCK" and the values ?,?,?. Returns true or throws;
	 * it never returns false.
	 */
	public boolean insert(Connection _connection)
		throws java.sql.SQLException {
		// A space goes before the first item and a comma before each later one. Both builders
		// share this separator, so names and placeholders stay in step.
		char cFirstTime = ' ';

		//Prepare the sentence
		StringBuffer strColumns = new StringBuffer(643);
		// These numbers are initial capacities only; the buffers grow as needed.
		StringBuffer strValues = new StringBuffer(108);
		// Each optional column repeats the same pattern: separator, quoted name, separator and ?,
		// then the separator switches to a comma.
		if (nUnidadSuminModified) {
			strColumns.append(cFirstTime);
			// Names are wrapped in double quotes, which makes them case-sensitive identifiers in
			// standard SQL. update appends its names without quotes.
			strColumns.append('"');
			strColumns.append("N_UNIDAD_SUMIN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nUsuarioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_USUARIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codUdSuminModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_UD_SUMIN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codTipoUdSuminModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TIPO_UD_SUMIN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codEstadoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ESTADO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecAltaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_ALTA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codEmpresaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_EMPRESA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nomUdSuminModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NOM_UD_SUMIN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codTipoCombustibleModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TIPO_COMBUSTIBLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codSubtipoCombustibleModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_SUBTIPO_COMBUSTIBLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nCombustibleModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_COMBUSTIBLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (observacionesModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OBSERVACIONES");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (mermasModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("MERMAS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (humedadMermasModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("HUMEDAD_MERMAS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nContratosCombModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_CONTRATOS_COMB");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nContSolicitudesModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_CONT_SOLICITUDES");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codNavioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_NAVIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codPuertoCargaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_PUERTO_CARGA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (definicionMermasModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DEFINICION_MERMAS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (valorMaxMermasModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALOR_MAX_MERMAS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codMinaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_MINA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecIniPrevistaVinculanteModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_INI_PREVISTA_VINCULANTE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecFinPrevistaVinculanteModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_FIN_PREVISTA_VINCULANTE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (cantidadPrevistaVinculanteModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CANTIDAD_PREVISTA_VINCULANTE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nUnidadSuminAgrupModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_UNIDAD_SUMIN_AGRUP");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecCierreContableModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_CIERRE_CONTABLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecCierreFisicoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_CIERRE_FISICO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codFormulaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_FORMULA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecAperturaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_APERTURA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecCursoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_CURSO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (tipoSalidaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TIPO_SALIDA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (tipoUsTransitosModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TIPO_US_TRANSITOS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (usoCantidadMermasModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("USO_CANTIDAD_MERMAS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (tipoEntradaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TIPO_ENTRADA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended unconditionally and last, so its placeholder is always the
		// final parameter bound below.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// 43 is the length of the fixed text appended below: 32 for the INSERT prefix with its
		// parenthesis, 10 for ") VALUES (", and 1 for the closing ")".
		StringBuffer strSentence = new StringBuffer(43 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_UNIDAD_SUMIN(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			// Each bind block below has to mirror the matching block above in both condition and
			// order. iIndex advances only for listed columns, so a mismatch would shift every
			// later parameter.
			ps = _connection.prepareStatement(strSentence.toString());
			if (nUnidadSuminModified) {
				// A modified column that is null is written as SQL NULL explicitly, not left out,
				// so a database default for that column does not apply.
				if (nUnidadSuminNull) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
				else {
					ps.setLong(iIndex,nUnidadSumin);
                    }
				iIndex++;
			}
			if (nUsuarioModified) {
				if (nUsuarioNull) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
				else {
					ps.setLong(iIndex,nUsuario);
                    }
				iIndex++;
			}
			if (fecHorActModified) {
				if (fecHorActNull) {
					ps.setNull(iIndex,java.sql.Types.DATE);
                    }
				else {
					// Dates are bound as Timestamp, with DATE as the null type code, and keep the
					// stored value's full millisecond count.
					ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
                	}
				iIndex++;
			}
			if (codUdSuminModified) {
				if (codUdSuminNull) {
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
				else {
					ps.setString(iIndex,codUdSumin);
                    }
				iIndex++;
			}
			if (codTipoUdSuminModified) {
				if (codTipoUdSuminNull) {
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
				else {
					ps.setString(iIndex,codTipoUdSumin);
                    }
				iIndex++;
			}
			if (codEstadoModified) {
				if (codEstadoNull) {
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
				else {
					ps.setString(iIndex,codEstado);
                    }
				iIndex++;
			}
			if (fecAltaModified) {
				if (fecAltaNull) {
					ps.setNull(iIndex,java.sql.Types.DATE);
                    }
				else {
					ps.setTimestamp(iIndex,new java.sql.Timestamp(fecAlta.getTime()));
                	}
				iIndex++;
			}
			if (codEmpresaModified) {
				if (codEmpresaNull) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
				else {
					ps.setLong(iIndex,codEmpresa);
                    }
				iIndex++;
			}
			if (nomUdSuminModified) {
				if (nomUdSuminNull) {
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
				else {
					ps.setString(iIndex,nomUdSumin);
                    }
				iIndex++;
			}
			if (codTipoCombustibleModified) {
				if (codTipoCombustibleNull) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
				else {
					ps.setLong(iIndex,codTipoCombustible);
                    }
				iIndex++;
			}
			if (codSubtipoCombustibleModified) {
				if (codSubtipoCombustibleNull) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
				else {
					ps.setLong(iIndex,codSubtipoCombustible);
                    }
				iIndex++;
			}
			if (nCombustibleModified) {
				if (nCombustibleNull) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
				else {
					ps.setLong(iIndex,nCombustible);
                    }
				iIndex++;
			}
			if (observacionesModified) {
				if (observacionesNull) {
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
				else {
					ps.setString(iIndex,observaciones);
                    }
				iIndex++;
			}
			if (mermasModified) {
				if (mermasNull) {
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
                    }
				else {
					ps.setDouble(iIndex,mermas);
                    }
				iIndex++;
			}
			if (humedadMermasModified) {
				if (humedadMermasNull) {
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
                    }
				else {
					ps.setDouble(iIndex,humedadMermas);
                    }
				iIndex++;
			}
			if (nContratosCombModified) {
				if (nContratosCombNull) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
				else {
					ps.setLong(iIndex,nContratosComb);
                    }
				iIndex++;
			}
			if (nContSolicitudesModified) {
				if (nContSolicitudesNull) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
				else {
					ps.setLong(iIndex,nContSolicitudes);
                    }
				iIndex++;
			}
			if (codNavioModified) {
				if (codNavioNull) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
				else {
					ps.setLong(iIndex,codNavio);
                    }
				iIndex++;
			}
			if (codPuertoCargaModified) {
				if (codPuertoCargaNull) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
				else {
					ps.setLong(iIndex,codPuertoCarga);
                    }
				iIndex++;
			}
			if (definicionMermasModified) {
				if (definicionMermasNull) {
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
				else {
					ps.setString(iIndex,definicionMermas);
                    }
				iIndex++;
			}
			if (valorMaxMermasModified) {
				if (valorMaxMermasNull) {
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
                    }
				else {
					ps.setDouble(iIndex,valorMaxMermas);
                    }
				iIndex++;
			}
			if (codMinaModified) {
				if (codMinaNull) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
				else {
					ps.setLong(iIndex,codMina);
                    }
				iIndex++;
			}
			if (fecIniPrevistaVinculanteModified) {
				if (fecIniPrevistaVinculanteNull) {
					ps.setNull(iIndex,java.sql.Types.DATE);
                    }
				else {
					ps.setTimestamp(iIndex,new java.sql.Timestamp(fecIniPrevistaVinculante.getTime()));
                	}
				iIndex++;
			}
			if (fecFinPrevistaVinculanteModified) {
				if (fecFinPrevistaVinculanteNull) {
					ps.setNull(iIndex,java.sql.Types.DATE);
                    }
				else {
					ps.setTimestamp(iIndex,new java.sql.Timestamp(fecFinPrevistaVinculante.getTime()));
                	}
				iIndex++;
			}
			if (cantidadPrevistaVinculanteModified) {
				if (cantidadPrevistaVinculanteNull) {
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
                    }
				else {
					ps.setDouble(iIndex,cantidadPrevistaVinculante);
                    }
				iIndex++;
			}
			if (nUnidadSuminAgrupModified) {
				if (nUnidadSuminAgrupNull) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
				else {
					ps.setLong(iIndex,nUnidadSuminAgrup);
                    }
				iIndex++;
			}
			if (fecCierreContableModified) {
				if (fecCierreContableNull) {
					ps.setNull(iIndex,java.sql.Types.DATE);
                    }
				else {
					ps.setTimestamp(iIndex,new java.sql.Timestamp(fecCierreContable.getTime()));
                	}
				iIndex++;
			}
			if (fecCierreFisicoModified) {
				if (fecCierreFisicoNull) {
					ps.setNull(iIndex,java.sql.Types.DATE);
                    }
				else {
					ps.setTimestamp(iIndex,new java.sql.Timestamp(fecCierreFisico.getTime()));
                	}
				iIndex++;
			}
			if (codFormulaModified) {
				if (codFormulaNull) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
				else {
					ps.setLong(iIndex,codFormula);
                    }
				iIndex++;
			}
			if (fecAperturaModified) {
				if (fecAperturaNull) {
					ps.setNull(iIndex,java.sql.Types.DATE);
                    }
				else {
					ps.setTimestamp(iIndex,new java.sql.Timestamp(fecApertura.getTime()));
                	}
				iIndex++;
			}
			if (fecCursoModified) {
				if (fecCursoNull) {
					ps.setNull(iIndex,java.sql.Types.DATE);
                    }
				else {
					ps.setTimestamp(iIndex,new java.sql.Timestamp(fecCurso.getTime()));
                	}
				iIndex++;
			}
			if (tipoSalidaModified) {
				if (tipoSalidaNull) {
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
				else {
					ps.setString(iIndex,tipoSalida);
                    }
				iIndex++;
			}
			if (tipoUsTransitosModified) {
				if (tipoUsTransitosNull) {
					// A null boolean uses the NUMERIC type code, matching the integers written
					// otherwise.
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
				else {
					// true becomes 1 and false becomes 0; loadResultSet reads them back with
					// getBoolean.
					if (tipoUsTransitos) {
						ps.setInt(iIndex,1);
                    }
					else {
												ps.setInt(iIndex,0);
                    }
				}
				iIndex++;
			}
			if (usoCantidadMermasModified) {
				if (usoCantidadMermasNull) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
				else {
					if (usoCantidadMermas) {
						ps.setInt(iIndex,1);
                    }
					else {
												ps.setInt(iIndex,0);
                    }
				}
				iIndex++;
			}
			if (tipoEntradaModified) {
				if (tipoEntradaNull) {
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
				else {
					ps.setString(iIndex,tipoEntrada);
                    }
				iIndex++;
			}
			// Binds the trailing OPTIMIST_LOCK placeholder to 1 and records 1 in the object before
			// executing, so the in-memory lock is already 1 even if executeUpdate then throws.
			ps.setLong(iIndex,1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			// The statement is closed whether or not execution succeeded.
			if (ps != null) {
				ps.close();
                }
		}

		// Reached only after executeUpdate returns. If it throws, the Modified flags stay raised,
		// so a second call builds the same statement.
		resetModifiedFlags();
		return true;
	}

	//insert fijo: Sirve para cualquier objeto totalmente almacenado.
	public boolean insertAll(Connection _connection)
		throws java.sql.SQLException {
		// Writes every column whatever the Modified flags say, using the fixed SQL_INSERT_ALL
		// text. Columns never set go in as SQL NULL because their Null flags start true.
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps=_connection.prepareStatement(SQL_INSERT_ALL);
			// Binding order follows SQL_INSERT_ALL exactly: the key first and OPTIMIST_LOCK last.
			if (nUnidadSuminNull) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
                }
			else {
				ps.setLong(iIndex,nUnidadSumin);
                }
			iIndex++;
			if (nUsuarioNull) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
                }
			else {
				ps.setLong(iIndex,nUsuario);
                }
			iIndex++;
			if (fecHorActNull) {
				ps.setNull(iIndex,java.sql.Types.DATE);
                }
			else {
				// The date is bound as a Timestamp, so its time of day is sent as stored.
				ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
                }
			iIndex++;
			if (codUdSuminNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
			else {
				ps.setString(iIndex,codUdSumin);
                }
			iIndex++;
			if (codTipoUdSuminNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
			else {
				ps.setString(iIndex,codTipoUdSumin);
                }
			iIndex++;
			if (codEstadoNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
			else {
				ps.setString(iIndex,codEstado);
                }
			iIndex++;
			if (fecAltaNull) {
				ps.setNull(iIndex,java.sql.Types.DATE);
                }
			else {
				ps.setTimestamp(iIndex,new java.sql.Timestamp(fecAlta.getTime()));
                }
			iIndex++;
			if (codEmpresaNull) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
                }
			else {
				ps.setLong(iIndex,codEmpresa);
                }
			iIndex++;
			if (nomUdSuminNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
			else {
				ps.setString(iIndex,nomUdSumin);
                }
			iIndex++;
			if (codTipoCombustibleNull) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
                }
			else {
				ps.setLong(iIndex,codTipoCombustible);
                }
			iIndex++;
			if (codSubtipoCombustibleNull) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
                }
			else {
				ps.setLong(iIndex,codSubtipoCombustible);
                }
			iIndex++;
			if (nCombustibleNull) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
                }
			else {
				ps.setLong(iIndex,nCombustible);
                }
			iIndex++;
			if (observacionesNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
			else {
				ps.setString(iIndex,observaciones);
                }
			iIndex++;
			if (mermasNull) {
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
                }
			else {
				ps.setDouble(iIndex,mermas);
                }
			iIndex++;
			if (humedadMermasNull) {
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
                }
			else {
				ps.setDouble(iIndex,humedadMermas);
                }
			iIndex++;
			if (nContratosCombNull) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
                }
			else {
				ps.setLong(iIndex,nContratosComb);
                }
			iIndex++;
			if (nContSolicitudesNull) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
                }
			else {
				ps.setLong(iIndex,nContSolicitudes);
                }
			iIndex++;
			if (codNavioNull) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
                }
			else {
				ps.setLong(iIndex,codNavio);
                }
			iIndex++;
			if (codPuertoCargaNull) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
                }
			else {
				ps.setLong(iIndex,codPuertoCarga);
                }
			iIndex++;
			if (definicionMermasNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
			else {
				ps.setString(iIndex,definicionMermas);
                }
			iIndex++;
			if (valorMaxMermasNull) {
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
                }
			else {
				ps.setDouble(iIndex,valorMaxMermas);
                }
			iIndex++;
			if (codMinaNull) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
                }
			else {
				ps.setLong(iIndex,codMina);
                }
			iIndex++;
			if (fecIniPrevistaVinculanteNull) {
				ps.setNull(iIndex,java.sql.Types.DATE);
                }
			else {
				ps.setTimestamp(iIndex,new java.sql.Timestamp(fecIniPrevistaVinculante.getTime()));
                }
			iIndex++;
			if (fecFinPrevistaVinculanteNull) {
				ps.setNull(iIndex,java.sql.Types.DATE);
                }
			else {
				ps.setTimestamp(iIndex,new java.sql.Timestamp(fecFinPrevistaVinculante.getTime()));
                }
			iIndex++;
			if (cantidadPrevistaVinculanteNull) {
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
                }
			else {
				ps.setDouble(iIndex,cantidadPrevistaVinculante);
                }
			iIndex++;
			if (nUnidadSuminAgrupNull) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
                }
			else {
				ps.setLong(iIndex,nUnidadSuminAgrup);
                }
			iIndex++;
			if (fecCierreContableNull) {
				ps.setNull(iIndex,java.sql.Types.DATE);
                }
			else {
				ps.setTimestamp(iIndex,new java.sql.Timestamp(fecCierreContable.getTime()));
                }
			iIndex++;
			if (fecCierreFisicoNull) {
				ps.setNull(iIndex,java.sql.Types.DATE);
                }
			else {
				ps.setTimestamp(iIndex,new java.sql.Timestamp(fecCierreFisico.getTime()));
                }
			iIndex++;
			if (codFormulaNull) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
                }
			else {
				ps.setLong(iIndex,codFormula);
                }
			iIndex++;
			if (fecAperturaNull) {
				ps.setNull(iIndex,java.sql.Types.DATE);
                }
			else {
				ps.setTimestamp(iIndex,new java.sql.Timestamp(fecApertura.getTime()));
                }
			iIndex++;
			if (fecCursoNull) {
				ps.setNull(iIndex,java.sql.Types.DATE);
                }
			else {
				ps.setTimestamp(iIndex,new java.sql.Timestamp(fecCurso.getTime()));
                }
			iIndex++;
			if (tipoSalidaNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
			else {
				ps.setString(iIndex,tipoSalida);
                }
			iIndex++;
			if (tipoUsTransitosNull) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
                }
			else {
				// Same 1/0 encoding as insert, written as a conditional expression.
				ps.setInt(iIndex,(tipoUsTransitos ? 1 : 0));
                }
			iIndex++;
			if (usoCantidadMermasNull) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
                }
			else {
				ps.setInt(iIndex,(usoCantidadMermas ? 1 : 0));
                }
			iIndex++;
			if (tipoEntradaNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
			else {
				ps.setString(iIndex,tipoEntrada);
                }
			iIndex++;
			// The final placeholder is the lock. Like insert, it writes 1 and sets the field
			// before executing.
			ps.setLong(iIndex,1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
                }
		}

		// Clears the flags, including the lock's, which setOptimistLock had just raised.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Issues UPDATE ... SET for the modified columns plus the next lock value, WHERE key and
	 * current lock. It throws GcgcCorruptedRegisterException when no row matches, which covers a
	 * missing row and a lock changed by another writer since this object was loaded.
	 */
	public boolean update(Connection _connection)
		throws java.sql.SQLException, GcgcCorruptedRegisterException {
		// Never changed, so update returns true in every case that does not throw, including when
		// nothing ran.
		boolean flag = true;
		// Initial capacity only; the buffer grows as needed.
		StringBuffer strSet = new StringBuffer(715);
		char cFirstTime = ' ';
		// Stays false when only OPTIMIST_LOCK is modified, or nothing is, because the lock's flag
		// is not tested. Then no statement runs and the flags are left as they are.
		boolean hasColumnToUpdate = false;

		// 1 is only a starting value; the real next value is computed just before it is bound.
		long lNextOptimistLock = 1;

		// Names in the SET clause are appended without quotes, unlike insert's column list.
		if (nUnidadSuminModified) {
			strSet.append(cFirstTime);
			strSet.append("N_UNIDAD_SUMIN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nUsuarioModified) {
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codUdSuminModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_UD_SUMIN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTipoUdSuminModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_UD_SUMIN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codEstadoModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_ESTADO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecAltaModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_ALTA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codEmpresaModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_EMPRESA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nomUdSuminModified) {
			strSet.append(cFirstTime);
			strSet.append("NOM_UD_SUMIN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTipoCombustibleModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_COMBUSTIBLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codSubtipoCombustibleModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_SUBTIPO_COMBUSTIBLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nCombustibleModified) {
			strSet.append(cFirstTime);
			strSet.append("N_COMBUSTIBLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (observacionesModified) {
			strSet.append(cFirstTime);
			strSet.append("OBSERVACIONES");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (mermasModified) {
			strSet.append(cFirstTime);
			strSet.append("MERMAS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (humedadMermasModified) {
			strSet.append(cFirstTime);
			strSet.append("HUMEDAD_MERMAS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nContratosCombModified) {
			strSet.append(cFirstTime);
			strSet.append("N_CONTRATOS_COMB");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nContSolicitudesModified) {
			strSet.append(cFirstTime);
			strSet.append("N_CONT_SOLICITUDES");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codNavioModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_NAVIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codPuertoCargaModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_PUERTO_CARGA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (definicionMermasModified) {
			strSet.append(cFirstTime);
			strSet.append("DEFINICION_MERMAS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (valorMaxMermasModified) {
			strSet.append(cFirstTime);
			strSet.append("VALOR_MAX_MERMAS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codMinaModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_MINA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecIniPrevistaVinculanteModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_INI_PREVISTA_VINCULANTE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecFinPrevistaVinculanteModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_FIN_PREVISTA_VINCULANTE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (cantidadPrevistaVinculanteModified) {
			strSet.append(cFirstTime);
			strSet.append("CANTIDAD_PREVISTA_VINCULANTE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nUnidadSuminAgrupModified) {
			strSet.append(cFirstTime);
			strSet.append("N_UNIDAD_SUMIN_AGRUP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecCierreContableModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_CIERRE_CONTABLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecCierreFisicoModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_CIERRE_FISICO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codFormulaModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_FORMULA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecAperturaModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_APERTURA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecCursoModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_CURSO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (tipoSalidaModified) {
			strSet.append(cFirstTime);
			strSet.append("TIPO_SALIDA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (tipoUsTransitosModified) {
			strSet.append(cFirstTime);
			strSet.append("TIPO_US_TRANSITOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (usoCantidadMermasModified) {
			strSet.append(cFirstTime);
			strSet.append("USO_CANTIDAD_MERMAS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (tipoEntradaModified) {
			strSet.append(cFirstTime);
			strSet.append("TIPO_ENTRADA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// The lock assignment is always the last SET item. With no other column modified the
		// clause would be just " OPTIMIST_LOCK=?", which the hasColumnToUpdate check below
		// suppresses.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if (hasColumnToUpdate) {
			// 74 is the length of the fixed text: 31 for "UPDATE CENCMB_UNIDAD_SUMIN SET " and 43
			// for the WHERE clause.
			StringBuffer strSentence = new StringBuffer(74 + strSet.length());
			strSentence.append("UPDATE CENCMB_UNIDAD_SUMIN SET ");
			strSentence.append(strSet);
			// The WHERE comes after the SET list, so its two parameters follow every SET
			// parameter, including the new lock.
			strSentence.append(" WHERE N_UNIDAD_SUMIN=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;

			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				// Bind order mirrors the SET list built above, with the same Modified tests
				// deciding both.
				if (nUnidadSuminModified) {
					if (nUnidadSuminNull) {
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
					else {
						psUpdate.setLong(iIndex,nUnidadSumin);
                    }
					iIndex++;
				}
				if (nUsuarioModified) {
					if (nUsuarioNull) {
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
					else {
						psUpdate.setLong(iIndex,nUsuario);
                    }
					iIndex++;
				}
				if (fecHorActModified) {
					if (fecHorActNull) {
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    }
					else {
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
                	}
					iIndex++;
				}
				if (codUdSuminModified) {
					if (codUdSuminNull) {
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
					else {
						psUpdate.setString(iIndex,codUdSumin);
                    }
					iIndex++;
				}
				if (codTipoUdSuminModified) {
					if (codTipoUdSuminNull) {
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
					else {
						psUpdate.setString(iIndex,codTipoUdSumin);
                    }
					iIndex++;
				}
				if (codEstadoModified) {
					if (codEstadoNull) {
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
					else {
						psUpdate.setString(iIndex,codEstado);
                    }
					iIndex++;
				}
				if (fecAltaModified) {
					if (fecAltaNull) {
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    }
					else {
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecAlta.getTime()));
                	}
					iIndex++;
				}
				if (codEmpresaModified) {
					if (codEmpresaNull) {
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
					else {
						psUpdate.setLong(iIndex,codEmpresa);
                    }
					iIndex++;
				}
				if (nomUdSuminModified) {
					if (nomUdSuminNull) {
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
					else {
						psUpdate.setString(iIndex,nomUdSumin);
                    }
					iIndex++;
				}
				if (codTipoCombustibleModified) {
					if (codTipoCombustibleNull) {
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
					else {
						psUpdate.setLong(iIndex,codTipoCombustible);
                    }
					iIndex++;
				}
				if (codSubtipoCombustibleModified) {
					if (codSubtipoCombustibleNull) {
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
					else {
						psUpdate.setLong(iIndex,codSubtipoCombustible);
                    }
					iIndex++;
				}
				if (nCombustibleModified) {
					if (nCombustibleNull) {
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
					else {
						psUpdate.setLong(iIndex,nCombustible);
                    }
					iIndex++;
				}
				if (observacionesModified) {
					if (observacionesNull) {
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
					else {
						psUpdate.setString(iIndex,observaciones);
                    }
					iIndex++;
				}
				if (mermasModified) {
					if (mermasNull) {
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
                    }
					else {
						psUpdate.setDouble(iIndex,mermas);
                    }
					iIndex++;
				}
				if (humedadMermasModified) {
					if (humedadMermasNull) {
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
                    }
					else {
						psUpdate.setDouble(iIndex,humedadMermas);
                    }
					iIndex++;
				}
				if (nContratosCombModified) {
					if (nContratosCombNull) {
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
					else {
						psUpdate.setLong(iIndex,nContratosComb);
                    }
					iIndex++;
				}
				if (nContSolicitudesModified) {
					if (nContSolicitudesNull) {
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
					else {
						psUpdate.setLong(iIndex,nContSolicitudes);
                    }
					iIndex++;
				}
				if (codNavioModified) {
					if (codNavioNull) {
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
					else {
						psUpdate.setLong(iIndex,codNavio);
                    }
					iIndex++;
				}
				if (codPuertoCargaModified) {
					if (codPuertoCargaNull) {
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
					else {
						psUpdate.setLong(iIndex,codPuertoCarga);
                    }
					iIndex++;
				}
				if (definicionMermasModified) {
					if (definicionMermasNull) {
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
					else {
						psUpdate.setString(iIndex,definicionMermas);
                    }
					iIndex++;
				}
				if (valorMaxMermasModified) {
					if (valorMaxMermasNull) {
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
                    }
					else {
						psUpdate.setDouble(iIndex,valorMaxMermas);
                    }
					iIndex++;
				}
				if (codMinaModified) {
					if (codMinaNull) {
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
					else {
						psUpdate.setLong(iIndex,codMina);
                    }
					iIndex++;
				}
				if (fecIniPrevistaVinculanteModified) {
					if (fecIniPrevistaVinculanteNull) {
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    }
					else {
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecIniPrevistaVinculante.getTime()));
                	}
					iIndex++;
				}
				if (fecFinPrevistaVinculanteModified) {
					if (fecFinPrevistaVinculanteNull) {
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    }
					else {
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecFinPrevistaVinculante.getTime()));
                	}
					iIndex++;
				}
				if (cantidadPrevistaVinculanteModified) {
					if (cantidadPrevistaVinculanteNull) {
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
                    }
					else {
						psUpdate.setDouble(iIndex,cantidadPrevistaVinculante);
                    }
					iIndex++;
				}
				if (nUnidadSuminAgrupModified) {
					if (nUnidadSuminAgrupNull) {
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
					else {
						psUpdate.setLong(iIndex,nUnidadSuminAgrup);
                    }
					iIndex++;
				}
				if (fecCierreContableModified) {
					if (fecCierreContableNull) {
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    }
					else {
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecCierreContable.getTime()));
                	}
					iIndex++;
				}
				if (fecCierreFisicoModified) {
					if (fecCierreFisicoNull) {
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    }
					else {
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecCierreFisico.getTime()));
                	}
					iIndex++;
				}
				if (codFormulaModified) {
					if (codFormulaNull) {
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
					else {
						psUpdate.setLong(iIndex,codFormula);
                    }
					iIndex++;
				}
				if (fecAperturaModified) {
					if (fecAperturaNull) {
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    }
					else {
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecApertura.getTime()));
                	}
					iIndex++;
				}
				if (fecCursoModified) {
					if (fecCursoNull) {
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    }
					else {
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecCurso.getTime()));
                	}
					iIndex++;
				}
				if (tipoSalidaModified) {
					if (tipoSalidaNull) {
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
					else {
						psUpdate.setString(iIndex,tipoSalida);
                    }
					iIndex++;
				}
				if (tipoUsTransitosModified) {
					if (tipoUsTransitosNull) {
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
					else {
						// Booleans are written as 1 or 0, as in insert.
						if (tipoUsTransitos) {
							psUpdate.setInt(iIndex,1);
                    }
						else {
														psUpdate.setInt(iIndex,0);
                    }
					}
					iIndex++;
				}
				if (usoCantidadMermasModified) {
					if (usoCantidadMermasNull) {
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
					else {
						if (usoCantidadMermas) {
							psUpdate.setInt(iIndex,1);
                    }
						else {
														psUpdate.setInt(iIndex,0);
                    }
					}
					iIndex++;
				}
				if (tipoEntradaModified) {
					if (tipoEntradaNull) {
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
					else {
						psUpdate.setString(iIndex,tipoEntrada);
                    }
					iIndex++;
				}
				// Versions cycle through 1..99. Example: 5 becomes 6, 98 becomes 99, and 99 wraps
				// to 1. A value outside the range also becomes 1: 0 is below 99 and gives 1, while
				// 150 fails the test and gives 1.
				if (this.optimistLock < 99) {
					lNextOptimistLock = this.optimistLock + 1;
                }
				else {
					lNextOptimistLock = 1;
                }
				// The new version fills the SET placeholder that was appended last.
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				//Where
				psUpdate.setLong(iIndex,nUnidadSumin);
				iIndex++;
				// The WHERE compares against the lock held before this update, which must equal
				// the value now in the database.
				psUpdate.setLong(iIndex,optimistLock);

				// Zero rows means the key is absent or the lock has moved on. The exception skips
				// the lines after the finally block, so optimistLock and the Modified flags keep
				// their pre-update state.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_UNIDAD_SUMIN");
                }
			} finally {
				// Runs on success and on failure, so the statement never stays open.
				if (psUpdate != null) {
					psUpdate.close();
                }
			}

			//Update optimistLock
			this.setOptimistLock(lNextOptimistLock);
			// Reached only after a successful statement. The setOptimistLock call just before it
			// raised the lock's Modified flag, which this clears, so the in-memory version now
			// matches the row.
			resetModifiedFlags();
		}

		return flag;
	}

	/**
	 * Deletes the row by key and current lock, throwing GcgcCorruptedRegisterException when zero
	 * rows match. On success the object keeps its values and has every Modified flag raised; it
	 * returns true or throws.
	 */
	public boolean delete(Connection _connection)
		throws java.sql.SQLException, GcgcCorruptedRegisterException {
		boolean res = false;

		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			// Binds the key and then the lock, in the order SQL_DELETE lists its placeholders.
			ps.setLong(iIndex,nUnidadSumin);
			iIndex++;
			ps.setLong(iIndex,optimistLock);

			// Zero rows covers both a missing key and a version changed since this object was
			// read.
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_UNIDAD_SUMIN");
            }
			res = true;
		} finally {
			if (ps != null) {
				ps.close();
            }
		}

		// Lets a later insert on this object list every column. It is not reached when the delete
		// throws.
		setModifiedFlags();
		return res;
	}

	/**
	 * @Method read
	 * @Param _connection Connection to the database
	 * @Param _nUnidadSumin Primary key
	 * @Description Find the data row in the database
	 * @Returns A reference to CencmbUnidadSumin instance
	 * @Throws java.sql.SQLException
	 */
	public static CencmbUnidadSumin read(Connection _connection, long _nUnidadSumin) throws java.sql.SQLException {
		// Returns null when no row has the key; otherwise a new object filled by loadResultSet
		// with all Modified flags clear, so its update writes nothing until a setter is called.
		PreparedStatement ps;
		ResultSet rs;
		CencmbUnidadSumin refCencmbUnidadSumin = new CencmbUnidadSumin();
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_nUnidadSumin);
		iIndex++;

		rs = ps.executeQuery();
		// Only the first returned row is loaded.
		if (rs.next()) {
			refCencmbUnidadSumin.loadResultSet(rs);
		}
		else {
			refCencmbUnidadSumin = null;
		}
		// Under JDBC, closing the statement also closes its result set.
		ps.close();
		return refCencmbUnidadSumin;
	}


	/**
	 * @Method loadResultSet
	 * @Param _rs Resultset
	 * @Description Insert the result set into the object
	 * @Throws java.sql.SQLException
	 */
	public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {
		// Each getX is followed at once by wasNull, which reports on the most recent read. getLong
		// and getDouble return 0 for SQL NULL, so the Null flag is the only way to tell a null
		// apart from 0.
		nUnidadSumin = _rs.getLong("N_UNIDAD_SUMIN");
		nUnidadSuminNull = _rs.wasNull();
		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		// getDate may run twice. When the value is present, wasNull reports on the second call and
		// returns false; when it is absent, it reports on the first call and returns true. Either
		// way it matches the column.
		if (_rs.getDate("FEC_HOR_ACT") != null) {
			// Wraps the driver's date in a new java.sql.Date built from its milliseconds, so the
			// time of day kept is whatever the driver's getDate returned.
			fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
                }
		else {
			fecHorAct = null;
                }
		fecHorActNull = _rs.wasNull();
		// Loads the version that update and delete will compare, so reading a row is what makes
		// this object's lock current.
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		// Strings are stored as returned, including a literal "null" text, which the getters later
		// show as "".
		codUdSumin = _rs.getString("COD_UD_SUMIN");
		codUdSuminNull = _rs.wasNull();
		codTipoUdSumin = _rs.getString("COD_TIPO_UD_SUMIN");
		codTipoUdSuminNull = _rs.wasNull();
		codEstado = _rs.getString("COD_ESTADO");
		codEstadoNull = _rs.wasNull();
		if (_rs.getDate("FEC_ALTA") != null) {
			fecAlta = new java.sql.Date(_rs.getDate("FEC_ALTA").getTime());
                }
		else {
			fecAlta = null;
                }
		fecAltaNull = _rs.wasNull();
		codEmpresa = _rs.getLong("COD_EMPRESA");
		codEmpresaNull = _rs.wasNull();
		nomUdSumin = _rs.getString("NOM_UD_SUMIN");
		nomUdSuminNull = _rs.wasNull();
		codTipoCombustible = _rs.getLong("COD_TIPO_COMBUSTIBLE");
		codTipoCombustibleNull = _rs.wasNull();
		codSubtipoCombustible = _rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
		codSubtipoCombustibleNull = _rs.wasNull();
		nCombustible = _rs.getLong("N_COMBUSTIBLE");
		nCombustibleNull = _rs.wasNull();
		observaciones = _rs.getString("OBSERVACIONES");
		observacionesNull = _rs.wasNull();
		mermas = _rs.getDouble("MERMAS");
		mermasNull = _rs.wasNull();
		humedadMermas = _rs.getDouble("HUMEDAD_MERMAS");
		humedadMermasNull = _rs.wasNull();
		nContratosComb = _rs.getLong("N_CONTRATOS_COMB");
		nContratosCombNull = _rs.wasNull();
		nContSolicitudes = _rs.getLong("N_CONT_SOLICITUDES");
		nContSolicitudesNull = _rs.wasNull();
		codNavio = _rs.getLong("COD_NAVIO");
		codNavioNull = _rs.wasNull();
		codPuertoCarga = _rs.getLong("COD_PUERTO_CARGA");
		codPuertoCargaNull = _rs.wasNull();
		definicionMermas = _rs.getString("DEFINICION_MERMAS");
		definicionMermasNull = _rs.wasNull();
		valorMaxMermas = _rs.getDouble("VALOR_MAX_MERMAS");
		valorMaxMermasNull = _rs.wasNull();
		codMina = _rs.getLong("COD_MINA");
		codMinaNull = _rs.wasNull();
		if (_rs.getDate("FEC_INI_PREVISTA_VINCULANTE") != null) {
			fecIniPrevistaVinculante = new java.sql.Date(_rs.getDate("FEC_INI_PREVISTA_VINCULANTE").getTime());
                }
		else {
			fecIniPrevistaVinculante = null;
                }
		fecIniPrevistaVinculanteNull = _rs.wasNull();
		if (_rs.getDate("FEC_FIN_PREVISTA_VINCULANTE") != null) {
			fecFinPrevistaVinculante = new java.sql.Date(_rs.getDate("FEC_FIN_PREVISTA_VINCULANTE").getTime());
                }
		else {
			fecFinPrevistaVinculante = null;
                }
		fecFinPrevistaVinculanteNull = _rs.wasNull();
		cantidadPrevistaVinculante = _rs.getDouble("CANTIDAD_PREVISTA_VINCULANTE");
		cantidadPrevistaVinculanteNull = _rs.wasNull();
		nUnidadSuminAgrup = _rs.getLong("N_UNIDAD_SUMIN_AGRUP");
		nUnidadSuminAgrupNull = _rs.wasNull();
		if (_rs.getDate("FEC_CIERRE_CONTABLE") != null) {
			fecCierreContable = new java.sql.Date(_rs.getDate("FEC_CIERRE_CONTABLE").getTime());
                }
		else {
			fecCierreContable = null;
                }
		fecCierreContableNull = _rs.wasNull();
		if (_rs.getDate("FEC_CIERRE_FISICO") != null) {
			fecCierreFisico = new java.sql.Date(_rs.getDate("FEC_CIERRE_FISICO").getTime());
                }
		else {
			fecCierreFisico = null;
                }
		fecCierreFisicoNull = _rs.wasNull();
		codFormula = _rs.getLong("COD_FORMULA");
		codFormulaNull = _rs.wasNull();
		if (_rs.getDate("FEC_APERTURA") != null) {
			fecApertura = new java.sql.Date(_rs.getDate("FEC_APERTURA").getTime());
                }
		else {
			fecApertura = null;
                }
		fecAperturaNull = _rs.wasNull();
		if (_rs.getDate("FEC_CURSO") != null) {
			fecCurso = new java.sql.Date(_rs.getDate("FEC_CURSO").getTime());
                }
		else {
			fecCurso = null;
                }
		fecCursoNull = _rs.wasNull();
		tipoSalida = _rs.getString("TIPO_SALIDA");
		tipoSalidaNull = _rs.wasNull();
		// getBoolean reads the 1/0 that insert and update write. A SQL NULL gives false with the
		// Null flag raised.
		tipoUsTransitos = _rs.getBoolean("TIPO_US_TRANSITOS");
		tipoUsTransitosNull = _rs.wasNull();
		usoCantidadMermas = _rs.getBoolean("USO_CANTIDAD_MERMAS");
		usoCantidadMermasNull = _rs.wasNull();
		tipoEntrada = _rs.getString("TIPO_ENTRADA");
		tipoEntradaNull = _rs.wasNull();

		// Clears every Modified flag. Afterwards insert would list only OPTIMIST_LOCK, and update
		// runs no statement.
		resetModifiedFlags();
	}

	/**
	 * @Method search
	 * @Param _connection Connection to the database
	 * @Param _where Search criteria
	 * @Param _sort Order by
	 * @Description Search the data rows in the database
	 * @Returns A vector of CencmbUnidadSumin's instances
	 * @Throws java.sql.SQLException
	 */

	public static Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
		// The trailing space lets WHERE and ORDER BY be appended directly.
		String query = "SELECT * FROM CENCMB_UNIDAD_SUMIN ";

		// _where goes into the SQL text as given and is skipped when null or only whitespace. It
		// has to be a complete condition without the WHERE keyword, with any literals already
		// quoted.
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
                }
		// _sort is likewise a raw column list without ORDER BY; the doubled space this produces
		// does not change the query.
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query += " ORDER BY " + _sort + " ";
                }

		// A plain Statement is used because the text is built at run time and has no placeholders.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbUnidadSumines = new Vector();
		CencmbUnidadSumin myCencmbUnidadSumin;

		// Every matching row is loaded into memory before returning. An empty result gives an
		// empty Vector, never null.
		while (ls_rs.next()) {
			myCencmbUnidadSumin = new CencmbUnidadSumin();
			myCencmbUnidadSumin.loadResultSet(ls_rs);
			myCencmbUnidadSumines.addElement(myCencmbUnidadSumin);
		}
		// The result set is closed before its statement.
		ls_rs.close();
		myStatement.close();
		return myCencmbUnidadSumines;
	}

	/**
	 * @Method searchIterator
	 * @Param _connection Connection to the database
	 * @Param _where Search criteria
	 * @Param _sort Order by
	 * @Description Search the data rows in the database
	 * @Returns An iterator of CencmbUnidadSumin's instances
	 * @Throws java.sql.SQLException
	 */

	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
		// Builds the same query text as search, with the same handling of null or blank _where and
		// _sort.
		String query = "SELECT * FROM CENCMB_UNIDAD_SUMIN ";

		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
                }
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query += " ORDER BY " + _sort + " ";
                }

		// Neither the Statement nor the ResultSet is closed here. The returned iterator owns both,
		// and its close method releases them.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The iterator's constructor already moves to the first row.
		ISQLIterator itCencmbUnidadSumines = new SQLIterator(ls_rs);
		return itCencmbUnidadSumines;
	}

	/**
	 * @Method countByCriteria
	 * @Param _connection Connection to the database
	 * @Param _where Search criteria
	 * @Description Counts the data rows in the database
	 * @Returns A long
	 * @Throws java.sql.SQLException
	 */

	public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException {
		// _where is appended as raw SQL in the same way as in search.
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_UNIDAD_SUMIN ";

		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
                }

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) always yields exactly one row, so next() is called without a check; no matching
		// rows gives 0.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * @Method sumByCriteria
	 * @Param _connection Connection to the database
	 * @Param _where Search criteria
	 * @Param _columnName Column
	 * @Description Sums the data rows in the database
	 * @Returns A double
	 * @Throws java.sql.SQLException
	 */

	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		// _columnName is pasted into the SQL. This method is private, and every call in this class
		// passes a fixed column name from one of the sumXxx wrappers.
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_UNIDAD_SUMIN ";

		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
                }

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// SUM yields a single row even when nothing matches. The value is then SQL NULL, and
		// getDouble returns 0.0.
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
    }

	/**
	 * Shared aggregate helper for maxByCriteria and minByCriteria. _function and _columnName are
	 * both pasted into the SQL text.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_UNIDAD_SUMIN ";

		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
                }

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;

		// MAX and MIN return one row even when nothing matches; the value is then SQL NULL, which
		// getObject returns as null.
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			//Adjust the returned data type to the expected one
			if (obj_result instanceof java.math.BigDecimal) {
				// A BigDecimal result becomes Double, so numeric results arriving in that form can
				// be cast to Double. Other numeric types from the driver pass through unchanged.
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
            }
			else if (obj_result instanceof java.sql.Timestamp) {
				// Timestamps become java.sql.Date with the same milliseconds, the type the date
				// fields of this class use.
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
            }
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
    }

	/**
	 * Returns null when no row matches or every value is NULL. Otherwise the result type depends
	 * on the column and on the conversions in functionByCriteria. _columnName is raw SQL.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
	throws java.sql.SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MAX");
    }

	/**
	 * Same contract as maxByCriteria. Example: if MERMAS holds 1.5 and 2.0 and the driver returns
	 * BigDecimal, the result is Double 1.5.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
	throws java.sql.SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MIN");
    }

	/**
	 * @Method newId
	 * @Param _connection Connection to the database
	 * @Description Inserts a primary key in the current object using a
	 *        sequence
	 * @Throws java.sql.SQLException
	 */

	public void newId(Connection _connection) throws java.sql.SQLException {
		// Asks SequenceGeneratorManager's default generator for the next value of
		// CENCMB_SEQ_UNIDAD_SUMIN, passing this class's name. The value is stored with
		// setNUnidadSumin, so the key is non-null and modified for the following insert.
		setNUnidadSumin(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_UNIDAD_SUMIN",getClass().getName(),_connection));
	}

	/**
	 * @Method newId
	 * @Description Inserts a primary key in the current object using a
	 *        sequence. Gets a Connection from the Pool
	 * @Throws java.sql.SQLException
	 */

	public void newId() throws java.sql.SQLException {
		// Borrows a connection from the shared Pool.
		Pool refPool = Pool.getInstance();
		Connection conn = null;

		try {
			// If getConnection throws, conn stays null and the finally block has nothing to
			// return. Otherwise the connection goes back to the pool even when the sequence call
			// fails.
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null) {
				refPool.freeConnection(conn);
            }
		}
	}

	/** 
	 * Clase SQLIterator
	 * Implements ISQLIterator. Iterates the rows of a result set as
	 * CencmbUnidadSumin instances.
	 */
	protected static class SQLIterator implements ISQLIterator {
		/**
		 * The iterator owns this result set, and close reaches its statement through
		 * rs.getStatement().
		 */
		ResultSet rs;
		/**
		 * Look-ahead flag: true while rs sits on a row that next() has not yet returned.
		 */
		boolean ne;

		/**
		 * Constructor
		 *
		 * @Param _rs Result set
		 * @Throws java.sql.SQLException
		 */

		public SQLIterator(ResultSet _rs) throws java.sql.SQLException {
			rs = _rs;
			// Advancing once here lets hasNext answer without moving the cursor. Example with two
			// rows: after construction ne is true on row 1; next() returns row 1 and moves to row
			// 2; the second next() returns row 2 and sets ne to false; a third next() throws
			// NoSuchElementException.
			ne = rs.next();
		}

		// Method inherited from ISQLIterator

		public boolean hasNext() throws java.sql.SQLException {
			// Has no side effects, so it can be called any number of times between next() calls.
			return ne;
		}

		public Object next() throws java.sql.SQLException {
			CencmbUnidadSumin myCencmbUnidadSumin;

			if (hasNext()) {
				myCencmbUnidadSumin = new CencmbUnidadSumin();
				// Loads the current row before advancing, because loadResultSet reads from
				// wherever the cursor sits.
				myCencmbUnidadSumin.loadResultSet(rs);
				ne = rs.next();
				return myCencmbUnidadSumin;
			} else {
				throw new java.util.NoSuchElementException();
            }
		}

		/**
		 * @Method close
		 * @Description Close the result set and the prepared statement
		 * @Throws java.sql.SQLException
		 */

		public void close() throws java.sql.SQLException {
			// Closes the owning Statement first, then the result set. Under JDBC, closing the
			// statement already closes its result set, so the second close does nothing further.
			rs.getStatement().close();
			rs.close();
		}

	}
}
