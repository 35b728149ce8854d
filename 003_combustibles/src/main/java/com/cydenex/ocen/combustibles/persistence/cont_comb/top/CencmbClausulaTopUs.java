/*
 * Maps one row of table CENCMB_CLAUSULA_TOP_US to an object and offers static finders and
 * aggregate queries over that table. Each column is held as a primitive or String value plus a
 * Null flag and a Modified flag. Setters mark a column as modified, and insert and update build
 * their SQL from only the modified columns, binding parameters in the same fixed order in which
 * the text was built; insertAll and read use fixed statements instead. OPTIMIST_LOCK works as a
 * row version: insert and insertAll store 1, while update and delete require the in-memory value
 * to match the row, and update advances it, wrapping from 99 back to 1. Modified flags are cleared
 * after a successful write or a load from a ResultSet, and all raised after delete.
 */
package com.cydenex.ocen.combustibles.persistence.cont_comb.top;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.NoSuchElementException;

/**
 * A new instance has every column null and unmodified. It can be filled with setters, given a key
 * with newId or setNClausulaTopUs and then passed to insert, or it can come from read, search or
 * searchIterator and then be passed to update or delete. Each write runs on the Connection the
 * caller passes in, and none of these methods commits or rolls back.
 */
public class CencmbClausulaTopUs {

	/**
	 * Names all 25 columns with OPTIMIST_LOCK last. insertAll binds parameters 1 to 25 in exactly
	 * this order, so a column added or moved here needs a matching bind at the same position
	 * there.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CLAUSULA_TOP_US(N_CLAUSULA_TOP_US,N_USUARIO,FEC_HOR_ACT,N_UNIDAD_SUMIN,COD_TIPO_LIMITE,COD_UNIDAD,COD_FORMULA,VALOR,COD_PERIODO,COD_TIPO_PENALIZ,COD_CONDICION,VAL_MAX,VAL_MIN,CODIGO,COD_FORMULA_CANTIDAD,TIPO_RECUPERACION,VALOR_RECUPERACION,COD_FORMULA_RECUPERACION,ULTIMA_VERSION,N_CLAUSULA_TOP_VERSION,REPARTO_US,COD_VIGENCIA_MAKE_UP,COD_VIGENCIA_CARRY_FORWARD,VIGENCIA_DERECHOS_TOP,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Deletes only when both the key and the version match. A row whose version was advanced by
	 * another update since this object was loaded is left in place, and delete then sees zero
	 * affected rows.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_CLAUSULA_TOP_US WHERE N_CLAUSULA_TOP_US=? AND OPTIMIST_LOCK=?";
	/**
	 * Selects every column of one row by key. loadResultSet then reads the columns by name, so the
	 * physical column order of the table does not matter.
	 */
	private static final String SQL_READ = "SELECT * FROM CENCMB_CLAUSULA_TOP_US WHERE N_CLAUSULA_TOP_US=?";

	/**
	 * Each column is stored in three fields: the value, a Null flag that starts true, and a
	 * Modified flag that starts false. A primitive cannot hold SQL NULL, so insert and update use
	 * the Null flag, not the value, to decide whether NULL is written.
	 */
	private long nClausulaTopUs;
	private boolean nClausulaTopUsNull = true;
	/**
	 * Modified flags decide which columns insert and update put into their SQL text. Setters and
	 * setNull methods raise them, resetModifiedFlags clears them all, and setModifiedFlags raises
	 * them all.
	 */
	private boolean nClausulaTopUsModified = false;
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	/**
	 * Holds a java.sql.Date, but every write binds it as a Timestamp built from its milliseconds,
	 * so the time of day is sent along with the date.
	 */
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	/**
	 * Row version compared in the WHERE clauses of update and delete. insert and insertAll set it
	 * to 1, and update moves it to the next value in the 1 to 99 cycle. No insert or update ever
	 * reads its Modified flag.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long nUnidadSumin;
	private boolean nUnidadSuminNull = true;
	private boolean nUnidadSuminModified = false;
	private String codTipoLimite;
	private boolean codTipoLimiteNull = true;
	private boolean codTipoLimiteModified = false;
	private long codUnidad;
	private boolean codUnidadNull = true;
	private boolean codUnidadModified = false;
	/**
	 * COD_FORMULA is held as a double and bound with setDouble and Types.DOUBLE, unlike the code
	 * columns kept as long.
	 */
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
	/**
	 * No check ties VAL_MAX to VAL_MIN. Each can be set, or made NULL, independently of the other.
	 */
	private double valMax;
	private boolean valMaxNull = true;
	private boolean valMaxModified = false;
	private double valMin;
	private boolean valMinNull = true;
	private boolean valMinModified = false;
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
	/**
	 * Stored in the database as the integer 1 or 0 in a numeric column, not as a SQL boolean. It
	 * is read back with getBoolean.
	 */
	private boolean ultimaVersion;
	private boolean ultimaVersionNull = true;
	private boolean ultimaVersionModified = false;
	private long nClausulaTopVersion;
	private boolean nClausulaTopVersionNull = true;
	private boolean nClausulaTopVersionModified = false;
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

	public long getNClausulaTopUs() {
		return nClausulaTopUs;
	}

	/**
	 * Sets the primary key. newId calls this with a sequence value, and update and delete bind
	 * this field in their WHERE clauses.
	 */
	public void setNClausulaTopUs(long _nClausulaTopUs) {
		nClausulaTopUs = _nClausulaTopUs;
		nClausulaTopUsModified = true;
		nClausulaTopUsNull = false;
	}

	/**
	 * Zeroes the value as well, so getNClausulaTopUs returns 0 while isNullNClausulaTopUs returns
	 * true. The Modified flag is raised so that the next insert or update sends NULL for the key.
	 */
	public void setNullNClausulaTopUs() {
		nClausulaTopUs = 0;
		nClausulaTopUsModified = true;
		nClausulaTopUsNull = true;
	}

	/**
	 * Sums the column over the rows matched by the condition text, which is pasted in as written.
	 * See sumByCriteria for what an empty match or all-NULL values return.
	 */
	public static double sumNClausulaTopUs(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "N_CLAUSULA_TOP_US");
	}

	public boolean isNullNClausulaTopUs() {
		return nClausulaTopUsNull;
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

	public static double sumNUsuario(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}

	public boolean isNullNUsuario() {
		return nUsuarioNull;
	}

	public Date getFecHorAct() {
		return fecHorAct;
	}

	/**
	 * A null argument is accepted and recorded as SQL NULL. The primitive setters, by contrast,
	 * always clear the Null flag.
	 */
	public void setFecHorAct(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 * Has exactly the same effect as setFecHorAct: it stores the reference, raises the Modified
	 * flag and derives the Null flag from the argument.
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
	 * insert, insertAll and update call this themselves after binding. Setting another value from
	 * outside changes which stored version the next update or delete will require in its WHERE
	 * clause.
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

	public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	public long getNUnidadSumin() {
		return nUnidadSumin;
	}

	public void setNUnidadSumin(long _nUnidadSumin) {
		nUnidadSumin = _nUnidadSumin;
		nUnidadSuminModified = true;
		nUnidadSuminNull = false;
	}

	public void setNullNUnidadSumin() {
		nUnidadSumin = 0;
		nUnidadSuminModified = true;
		nUnidadSuminNull = true;
	}

	public static double sumNUnidadSumin(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "N_UNIDAD_SUMIN");
	}

	public boolean isNullNUnidadSumin() {
		return nUnidadSuminNull;
	}

	/**
	 * Returns an empty string both when the field is null and when it holds the text "null", so
	 * the two cases are indistinguishable through this getter. Use isNullCodTipoLimite for the
	 * real NULL state. The other String getters follow the same rule.
	 */
	public String getCodTipoLimite() {
		if (codTipoLimite == null)
			return "";
		if (codTipoLimite.equals("null"))
			return "";
		return codTipoLimite;
	}

	/**
	 * Stores the argument unchanged. insert, update and insertAll bind this raw field rather than
	 * the getter's result, so a value of "null" is written to the database as that four-letter
	 * text.
	 */
	public void setCodTipoLimite(String _codTipoLimite) {
		codTipoLimite = _codTipoLimite;
		codTipoLimiteModified = true;
		codTipoLimiteNull = (codTipoLimite == null);
	}

	public void setNullCodTipoLimite() {
		codTipoLimite = null;
		codTipoLimiteModified = true;
		codTipoLimiteNull = true;
	}

	public boolean isNullCodTipoLimite() {
		return codTipoLimiteNull;
	}

	/**
	 * Returns 0 when the column is NULL, so check isNullCodUnidad before treating 0 as a real unit
	 * code.
	 */
	public long getCodUnidad() {
		return codUnidad;
	}

	public void setCodUnidad(long _codUnidad) {
		codUnidad = _codUnidad;
		codUnidadModified = true;
		codUnidadNull = false;
	}

	public void setNullCodUnidad() {
		codUnidad = 0;
		codUnidadModified = true;
		codUnidadNull = true;
	}

	public static double sumCodUnidad(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "COD_UNIDAD");
	}

	public boolean isNullCodUnidad() {
		return codUnidadNull;
	}

	public double getCodFormula() {
		return codFormula;
	}

	public void setCodFormula(double _codFormula) {
		codFormula = _codFormula;
		codFormulaModified = true;
		codFormulaNull = false;
	}

	public void setNullCodFormula() {
		codFormula = 0;
		codFormulaModified = true;
		codFormulaNull = true;
	}

	public static double sumCodFormula(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "COD_FORMULA");
	}

	public boolean isNullCodFormula() {
		return codFormulaNull;
	}

	/**
	 * Returns 0.0 for a NULL column, so check isNullValor before treating 0.0 as a real amount.
	 */
	public double getValor() {
		return valor;
	}

	public void setValor(double _valor) {
		valor = _valor;
		valorModified = true;
		valorNull = false;
	}

	public void setNullValor() {
		valor = 0;
		valorModified = true;
		valorNull = true;
	}

	public static double sumValor(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "VALOR");
	}

	public boolean isNullValor() {
		return valorNull;
	}

	public String getCodPeriodo() {
		if (codPeriodo == null)
			return "";
		if (codPeriodo.equals("null"))
			return "";
		return codPeriodo;
	}

	public void setCodPeriodo(String _codPeriodo) {
		codPeriodo = _codPeriodo;
		codPeriodoModified = true;
		codPeriodoNull = (codPeriodo == null);
	}

	public void setNullCodPeriodo() {
		codPeriodo = null;
		codPeriodoModified = true;
		codPeriodoNull = true;
	}

	public boolean isNullCodPeriodo() {
		return codPeriodoNull;
	}

	public String getCodTipoPenaliz() {
		if (codTipoPenaliz == null)
			return "";
		if (codTipoPenaliz.equals("null"))
			return "";
		return codTipoPenaliz;
	}

	public void setCodTipoPenaliz(String _codTipoPenaliz) {
		codTipoPenaliz = _codTipoPenaliz;
		codTipoPenalizModified = true;
		codTipoPenalizNull = (codTipoPenaliz == null);
	}

	public void setNullCodTipoPenaliz() {
		codTipoPenaliz = null;
		codTipoPenalizModified = true;
		codTipoPenalizNull = true;
	}

	public boolean isNullCodTipoPenaliz() {
		return codTipoPenalizNull;
	}

	public String getCodCondicion() {
		if (codCondicion == null)
			return "";
		if (codCondicion.equals("null"))
			return "";
		return codCondicion;
	}

	public void setCodCondicion(String _codCondicion) {
		codCondicion = _codCondicion;
		codCondicionModified = true;
		codCondicionNull = (codCondicion == null);
	}

	public void setNullCodCondicion() {
		codCondicion = null;
		codCondicionModified = true;
		codCondicionNull = true;
	}

	public boolean isNullCodCondicion() {
		return codCondicionNull;
	}

	/**
	 * As with the other double columns, a NULL VAL_MAX reads as 0.0 here and only the Null flag
	 * tells it apart from a real zero.
	 */
	public double getValMax() {
		return valMax;
	}

	public void setValMax(double _valMax) {
		valMax = _valMax;
		valMaxModified = true;
		valMaxNull = false;
	}

	public void setNullValMax() {
		valMax = 0;
		valMaxModified = true;
		valMaxNull = true;
	}

	public static double sumValMax(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "VAL_MAX");
	}

	public boolean isNullValMax() {
		return valMaxNull;
	}

	public double getValMin() {
		return valMin;
	}

	public void setValMin(double _valMin) {
		valMin = _valMin;
		valMinModified = true;
		valMinNull = false;
	}

	public void setNullValMin() {
		valMin = 0;
		valMinModified = true;
		valMinNull = true;
	}

	public static double sumValMin(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "VAL_MIN");
	}

	public boolean isNullValMin() {
		return valMinNull;
	}

	public String getCodigo() {
		if (codigo == null)
			return "";
		if (codigo.equals("null"))
			return "";
		return codigo;
	}

	public void setCodigo(String _codigo) {
		codigo = _codigo;
		codigoModified = true;
		codigoNull = (codigo == null);
	}

	public void setNullCodigo() {
		codigo = null;
		codigoModified = true;
		codigoNull = true;
	}

	public boolean isNullCodigo() {
		return codigoNull;
	}

	public double getCodFormulaCantidad() {
		return codFormulaCantidad;
	}

	public void setCodFormulaCantidad(double _codFormulaCantidad) {
		codFormulaCantidad = _codFormulaCantidad;
		codFormulaCantidadModified = true;
		codFormulaCantidadNull = false;
	}

	public void setNullCodFormulaCantidad() {
		codFormulaCantidad = 0;
		codFormulaCantidadModified = true;
		codFormulaCantidadNull = true;
	}

	public static double sumCodFormulaCantidad(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "COD_FORMULA_CANTIDAD");
	}

	public boolean isNullCodFormulaCantidad() {
		return codFormulaCantidadNull;
	}

	public String getTipoRecuperacion() {
		if (tipoRecuperacion == null)
			return "";
		if (tipoRecuperacion.equals("null"))
			return "";
		return tipoRecuperacion;
	}

	public void setTipoRecuperacion(String _tipoRecuperacion) {
		tipoRecuperacion = _tipoRecuperacion;
		tipoRecuperacionModified = true;
		tipoRecuperacionNull = (tipoRecuperacion == null);
	}

	public void setNullTipoRecuperacion() {
		tipoRecuperacion = null;
		tipoRecuperacionModified = true;
		tipoRecuperacionNull = true;
	}

	public boolean isNullTipoRecuperacion() {
		return tipoRecuperacionNull;
	}

	public double getValorRecuperacion() {
		return valorRecuperacion;
	}

	public void setValorRecuperacion(double _valorRecuperacion) {
		valorRecuperacion = _valorRecuperacion;
		valorRecuperacionModified = true;
		valorRecuperacionNull = false;
	}

	public void setNullValorRecuperacion() {
		valorRecuperacion = 0;
		valorRecuperacionModified = true;
		valorRecuperacionNull = true;
	}

	public static double sumValorRecuperacion(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "VALOR_RECUPERACION");
	}

	public boolean isNullValorRecuperacion() {
		return valorRecuperacionNull;
	}

	public double getCodFormulaRecuperacion() {
		return codFormulaRecuperacion;
	}

	public void setCodFormulaRecuperacion(double _codFormulaRecuperacion) {
		codFormulaRecuperacion = _codFormulaRecuperacion;
		codFormulaRecuperacionModified = true;
		codFormulaRecuperacionNull = false;
	}

	public void setNullCodFormulaRecuperacion() {
		codFormulaRecuperacion = 0;
		codFormulaRecuperacionModified = true;
		codFormulaRecuperacionNull = true;
	}

	public static double sumCodFormulaRecuperacion(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "COD_FORMULA_RECUPERACION");
	}

	public boolean isNullCodFormulaRecuperacion() {
		return codFormulaRecuperacionNull;
	}

	/**
	 * Returns false both for a stored 0 and for a NULL column; isNullUltimaVersion tells the two
	 * apart.
	 */
	public boolean getUltimaVersion() {
		return ultimaVersion;
	}

	public void setUltimaVersion(boolean _ultimaVersion) {
		ultimaVersion = _ultimaVersion;
		ultimaVersionModified = true;
		ultimaVersionNull = false;
	}

	public void setNullUltimaVersion() {
		ultimaVersion = false;
		ultimaVersionModified = true;
		ultimaVersionNull = true;
	}

	/**
	 * For rows written by this class, which stores 1 or 0, the sum equals the number of matched
	 * rows whose flag is 1. For example, three rows holding 1, 0 and 1 give 2.0.
	 */
	public static double sumUltimaVersion(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ULTIMA_VERSION");
	}

	public boolean isNullUltimaVersion() {
		return ultimaVersionNull;
	}

	/**
	 * Returns 0 for a NULL column, the same value setNullNClausulaTopVersion stores in the field.
	 */
	public long getNClausulaTopVersion() {
		return nClausulaTopVersion;
	}

	public void setNClausulaTopVersion(long _nClausulaTopVersion) {
		nClausulaTopVersion = _nClausulaTopVersion;
		nClausulaTopVersionModified = true;
		nClausulaTopVersionNull = false;
	}

	public void setNullNClausulaTopVersion() {
		nClausulaTopVersion = 0;
		nClausulaTopVersionModified = true;
		nClausulaTopVersionNull = true;
	}

	public static double sumNClausulaTopVersion(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "N_CLAUSULA_TOP_VERSION");
	}

	public boolean isNullNClausulaTopVersion() {
		return nClausulaTopVersionNull;
	}

	public String getRepartoUs() {
		if (repartoUs == null)
			return "";
		if (repartoUs.equals("null"))
			return "";
		return repartoUs;
	}

	public void setRepartoUs(String _repartoUs) {
		repartoUs = _repartoUs;
		repartoUsModified = true;
		repartoUsNull = (repartoUs == null);
	}

	public void setNullRepartoUs() {
		repartoUs = null;
		repartoUsModified = true;
		repartoUsNull = true;
	}

	public boolean isNullRepartoUs() {
		return repartoUsNull;
	}

	public String getCodVigenciaMakeUp() {
		if (codVigenciaMakeUp == null)
			return "";
		if (codVigenciaMakeUp.equals("null"))
			return "";
		return codVigenciaMakeUp;
	}

	public void setCodVigenciaMakeUp(String _codVigenciaMakeUp) {
		codVigenciaMakeUp = _codVigenciaMakeUp;
		codVigenciaMakeUpModified = true;
		codVigenciaMakeUpNull = (codVigenciaMakeUp == null);
	}

	public void setNullCodVigenciaMakeUp() {
		codVigenciaMakeUp = null;
		codVigenciaMakeUpModified = true;
		codVigenciaMakeUpNull = true;
	}

	public boolean isNullCodVigenciaMakeUp() {
		return codVigenciaMakeUpNull;
	}

	public String getCodVigenciaCarryForward() {
		if (codVigenciaCarryForward == null)
			return "";
		if (codVigenciaCarryForward.equals("null"))
			return "";
		return codVigenciaCarryForward;
	}

	public void setCodVigenciaCarryForward(String _codVigenciaCarryForward) {
		codVigenciaCarryForward = _codVigenciaCarryForward;
		codVigenciaCarryForwardModified = true;
		codVigenciaCarryForwardNull = (codVigenciaCarryForward == null);
	}

	public void setNullCodVigenciaCarryForward() {
		codVigenciaCarryForward = null;
		codVigenciaCarryForwardModified = true;
		codVigenciaCarryForwardNull = true;
	}

	public boolean isNullCodVigenciaCarryForward() {
		return codVigenciaCarryForwardNull;
	}

	public String getVigenciaDerechosTop() {
		if (vigenciaDerechosTop == null)
			return "";
		if (vigenciaDerechosTop.equals("null"))
			return "";
		return vigenciaDerechosTop;
	}

	public void setVigenciaDerechosTop(String _vigenciaDerechosTop) {
		vigenciaDerechosTop = _vigenciaDerechosTop;
		vigenciaDerechosTopModified = true;
		vigenciaDerechosTopNull = (vigenciaDerechosTop == null);
	}

	public void setNullVigenciaDerechosTop() {
		vigenciaDerechosTop = null;
		vigenciaDerechosTopModified = true;
		vigenciaDerechosTopNull = true;
	}

	public boolean isNullVigenciaDerechosTop() {
		return vigenciaDerechosTopNull;
	}

	/**
	 * Builds a new object through the public setters, so every column of the copy is marked
	 * modified and its next insert sends all columns, including the key. OPTIMIST_LOCK is copied
	 * too, but insert ignores it and writes 1. The Date reference is shared with the original
	 * rather than duplicated. String columns pass through their getters, so a NULL string stays
	 * NULL, but non-null text "null" becomes an empty string in the copy.
	 */
	public CencmbClausulaTopUs copy() {
		CencmbClausulaTopUs newObj = new CencmbClausulaTopUs();
		if (nClausulaTopUsNull)
			newObj.setNullNClausulaTopUs();
		else
			newObj.setNClausulaTopUs(getNClausulaTopUs());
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
		if (nUnidadSuminNull)
			newObj.setNullNUnidadSumin();
		else
			newObj.setNUnidadSumin(getNUnidadSumin());
		if (codTipoLimiteNull)
			newObj.setNullCodTipoLimite();
		else
			newObj.setCodTipoLimite(getCodTipoLimite());
		if (codUnidadNull)
			newObj.setNullCodUnidad();
		else
			newObj.setCodUnidad(getCodUnidad());
		if (codFormulaNull)
			newObj.setNullCodFormula();
		else
			newObj.setCodFormula(getCodFormula());
		if (valorNull)
			newObj.setNullValor();
		else
			newObj.setValor(getValor());
		if (codPeriodoNull)
			newObj.setNullCodPeriodo();
		else
			newObj.setCodPeriodo(getCodPeriodo());
		if (codTipoPenalizNull)
			newObj.setNullCodTipoPenaliz();
		else
			newObj.setCodTipoPenaliz(getCodTipoPenaliz());
		if (codCondicionNull)
			newObj.setNullCodCondicion();
		else
			newObj.setCodCondicion(getCodCondicion());
		if (valMaxNull)
			newObj.setNullValMax();
		else
			newObj.setValMax(getValMax());
		if (valMinNull)
			newObj.setNullValMin();
		else
			newObj.setValMin(getValMin());
		if (codigoNull)
			newObj.setNullCodigo();
		else
			newObj.setCodigo(getCodigo());
		if (codFormulaCantidadNull)
			newObj.setNullCodFormulaCantidad();
		else
			newObj.setCodFormulaCantidad(getCodFormulaCantidad());
		if (tipoRecuperacionNull)
			newObj.setNullTipoRecuperacion();
		else
			newObj.setTipoRecuperacion(getTipoRecuperacion());
		if (valorRecuperacionNull)
			newObj.setNullValorRecuperacion();
		else
			newObj.setValorRecuperacion(getValorRecuperacion());
		if (codFormulaRecuperacionNull)
			newObj.setNullCodFormulaRecuperacion();
		else
			newObj.setCodFormulaRecuperacion(getCodFormulaRecuperacion());
		if (ultimaVersionNull)
			newObj.setNullUltimaVersion();
		else
			newObj.setUltimaVersion(getUltimaVersion());
		if (nClausulaTopVersionNull)
			newObj.setNullNClausulaTopVersion();
		else
			newObj.setNClausulaTopVersion(getNClausulaTopVersion());
		if (repartoUsNull)
			newObj.setNullRepartoUs();
		else
			newObj.setRepartoUs(getRepartoUs());
		if (codVigenciaMakeUpNull)
			newObj.setNullCodVigenciaMakeUp();
		else
			newObj.setCodVigenciaMakeUp(getCodVigenciaMakeUp());
		if (codVigenciaCarryForwardNull)
			newObj.setNullCodVigenciaCarryForward();
		else
			newObj.setCodVigenciaCarryForward(getCodVigenciaCarryForward());
		if (vigenciaDerechosTopNull)
			newObj.setNullVigenciaDerechosTop();
		else
			newObj.setVigenciaDerechosTop(getVigenciaDerechosTop());
		return newObj;
	}

	/**
	 * Called after each successful insert, insertAll and update, and at the end of loadResultSet.
	 * After that, an update sends only FEC_HOR_ACT and OPTIMIST_LOCK until a setter raises another
	 * flag.
	 */
	protected void resetModifiedFlags() {
		nClausulaTopUsModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		nUnidadSuminModified = false;
		codTipoLimiteModified = false;
		codUnidadModified = false;
		codFormulaModified = false;
		valorModified = false;
		codPeriodoModified = false;
		codTipoPenalizModified = false;
		codCondicionModified = false;
		valMaxModified = false;
		valMinModified = false;
		codigoModified = false;
		codFormulaCantidadModified = false;
		tipoRecuperacionModified = false;
		valorRecuperacionModified = false;
		codFormulaRecuperacionModified = false;
		ultimaVersionModified = false;
		nClausulaTopVersionModified = false;
		repartoUsModified = false;
		codVigenciaMakeUpModified = false;
		codVigenciaCarryForwardModified = false;
		vigenciaDerechosTopModified = false;
	}

	/**
	 * Called after delete so that the object, now without a row, carries every column, NULLs
	 * included, into a following insert.
	 */
	protected void setModifiedFlags() {
		nClausulaTopUsModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		nUnidadSuminModified = true;
		codTipoLimiteModified = true;
		codUnidadModified = true;
		codFormulaModified = true;
		valorModified = true;
		codPeriodoModified = true;
		codTipoPenalizModified = true;
		codCondicionModified = true;
		valMaxModified = true;
		valMinModified = true;
		codigoModified = true;
		codFormulaCantidadModified = true;
		tipoRecuperacionModified = true;
		valorRecuperacionModified = true;
		codFormulaRecuperacionModified = true;
		ultimaVersionModified = true;
		nClausulaTopVersionModified = true;
		repartoUsModified = true;
		codVigenciaMakeUpModified = true;
		codVigenciaCarryForwardModified = true;
		vigenciaDerechosTopModified = true;
	}

	/**
	 * Builds an INSERT that names only the modified columns plus OPTIMIST_LOCK and binds values in
	 * the same order. It writes version 1, clears the Modified flags, and returns true or throws
	 * SQLException; the affected-row count is not inspected.
	 */
	public boolean insert(Connection _connection) throws java.sql.SQLException {
		StringBuffer strColumns = new StringBuffer(432);
		StringBuffer strValues = new StringBuffer(75);
		// cFirstTime is a space before the first column and a comma after it, so no trailing comma
		// needs trimming. For example, with only the key and VALOR set, the columns read '
		// "N_CLAUSULA_TOP_US","FEC_HOR_ACT","VALOR","OPTIMIST_LOCK"' and the values read '
		// ?,?,?,?'.
		char cFirstTime = ' ';
		// FEC_HOR_ACT is stamped with the current time unless a caller already set it, even to
		// NULL. So that column is part of every insert this method builds.
		if (!fecHorActModified)
			setFecHorAct(new Date(System.currentTimeMillis()));
		if (nClausulaTopUsModified) {
			strColumns.append(cFirstTime);
			// Column names are wrapped in double quotes here, while update and the fixed
			// statements use them bare.
			strColumns.append('"');
			strColumns.append("N_CLAUSULA_TOP_US");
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
		if (nUnidadSuminModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_UNIDAD_SUMIN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codTipoLimiteModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TIPO_LIMITE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codUnidadModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_UNIDAD");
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
		if (valorModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALOR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codPeriodoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_PERIODO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codTipoPenalizModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TIPO_PENALIZ");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codCondicionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_CONDICION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (valMaxModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VAL_MAX");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (valMinModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VAL_MIN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codigoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CODIGO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codFormulaCantidadModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_FORMULA_CANTIDAD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (tipoRecuperacionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TIPO_RECUPERACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (valorRecuperacionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALOR_RECUPERACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codFormulaRecuperacionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_FORMULA_RECUPERACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (ultimaVersionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ULTIMA_VERSION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nClausulaTopVersionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_CLAUSULA_TOP_VERSION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (repartoUsModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("REPARTO_US");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codVigenciaMakeUpModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_VIGENCIA_MAKE_UP");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codVigenciaCarryForwardModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_VIGENCIA_CARRY_FORWARD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (vigenciaDerechosTopModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VIGENCIA_DERECHOS_TOP");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended no matter what its Modified flag says. Since FEC_HOR_ACT
		// always precedes it, cFirstTime is already a comma here.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// 46 is the length of the fixed text added below: 35 for "INSERT INTO
		// CENCMB_CLAUSULA_TOP_US(", 10 for ") VALUES (" and 1 for the closing parenthesis.
		StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_CLAUSULA_TOP_US(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		// Parameters are bound by the same sequence of Modified checks that built the column list.
		// Reordering a block in one place but not the other shifts every later value onto the
		// wrong column.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (nClausulaTopUsModified) {
				// A modified column whose Null flag is set is sent as SQL NULL, with a type code
				// matching how its value is otherwise bound: NUMERIC for long, DOUBLE for double,
				// VARCHAR for String and DATE for the timestamp.
				if (nClausulaTopUsNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, nClausulaTopUs);
				iIndex++;
			}
			if (nUsuarioModified) {
				if (nUsuarioNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, nUsuario);
				iIndex++;
			}
			if (fecHorActModified) {
				if (fecHorActNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			if (nUnidadSuminModified) {
				if (nUnidadSuminNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, nUnidadSumin);
				iIndex++;
			}
			if (codTipoLimiteModified) {
				if (codTipoLimiteNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codTipoLimite);
				iIndex++;
			}
			if (codUnidadModified) {
				if (codUnidadNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, codUnidad);
				iIndex++;
			}
			if (codFormulaModified) {
				if (codFormulaNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, codFormula);
				iIndex++;
			}
			if (valorModified) {
				if (valorNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, valor);
				iIndex++;
			}
			if (codPeriodoModified) {
				if (codPeriodoNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codPeriodo);
				iIndex++;
			}
			if (codTipoPenalizModified) {
				if (codTipoPenalizNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codTipoPenaliz);
				iIndex++;
			}
			if (codCondicionModified) {
				if (codCondicionNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codCondicion);
				iIndex++;
			}
			if (valMaxModified) {
				if (valMaxNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, valMax);
				iIndex++;
			}
			if (valMinModified) {
				if (valMinNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, valMin);
				iIndex++;
			}
			if (codigoModified) {
				if (codigoNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codigo);
				iIndex++;
			}
			if (codFormulaCantidadModified) {
				if (codFormulaCantidadNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, codFormulaCantidad);
				iIndex++;
			}
			if (tipoRecuperacionModified) {
				if (tipoRecuperacionNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, tipoRecuperacion);
				iIndex++;
			}
			if (valorRecuperacionModified) {
				if (valorRecuperacionNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, valorRecuperacion);
				iIndex++;
			}
			if (codFormulaRecuperacionModified) {
				if (codFormulaRecuperacionNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, codFormulaRecuperacion);
				iIndex++;
			}
			if (ultimaVersionModified) {
				// The boolean goes out as integer 1 or 0, and NULL uses the NUMERIC type code.
				if (ultimaVersionNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					if (ultimaVersion)
						ps.setInt(iIndex, 1);
					else
						ps.setInt(iIndex, 0);
				iIndex++;
			}
			if (nClausulaTopVersionModified) {
				if (nClausulaTopVersionNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, nClausulaTopVersion);
				iIndex++;
			}
			if (repartoUsModified) {
				if (repartoUsNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, repartoUs);
				iIndex++;
			}
			if (codVigenciaMakeUpModified) {
				if (codVigenciaMakeUpNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codVigenciaMakeUp);
				iIndex++;
			}
			if (codVigenciaCarryForwardModified) {
				if (codVigenciaCarryForwardNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codVigenciaCarryForward);
				iIndex++;
			}
			if (vigenciaDerechosTopModified) {
				if (vigenciaDerechosTopNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, vigenciaDerechosTop);
				iIndex++;
			}
			// The last parameter always belongs to OPTIMIST_LOCK, and a new row starts at version
			// 1. The field is set before executeUpdate, so if the statement fails the object
			// already holds 1 while its Modified flags stay raised.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		// Reached only when the statement ran without an exception. Clearing the flags here means
		// a second insert call would send only FEC_HOR_ACT and OPTIMIST_LOCK.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes every column through the fixed SQL_INSERT_ALL, ignoring Modified flags and using only
	 * Null flags to choose NULL. Unlike insert it does not stamp FEC_HOR_ACT, so an unset
	 * timestamp is stored as NULL.
	 */
	public boolean insertAll(Connection _connection) throws java.sql.SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			// Every column is bound unconditionally, so the parameter index always equals the
			// column's position in SQL_INSERT_ALL: 1 for the key through 24 for
			// VIGENCIA_DERECHOS_TOP.
			if (nClausulaTopUsNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, nClausulaTopUs);
			iIndex++;
			if (nUsuarioNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, nUsuario);
			iIndex++;
			if (fecHorActNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			iIndex++;
			if (nUnidadSuminNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, nUnidadSumin);
			iIndex++;
			if (codTipoLimiteNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codTipoLimite);
			iIndex++;
			if (codUnidadNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, codUnidad);
			iIndex++;
			if (codFormulaNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, codFormula);
			iIndex++;
			if (valorNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, valor);
			iIndex++;
			if (codPeriodoNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codPeriodo);
			iIndex++;
			if (codTipoPenalizNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codTipoPenaliz);
			iIndex++;
			if (codCondicionNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codCondicion);
			iIndex++;
			if (valMaxNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, valMax);
			iIndex++;
			if (valMinNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, valMin);
			iIndex++;
			if (codigoNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codigo);
			iIndex++;
			if (codFormulaCantidadNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, codFormulaCantidad);
			iIndex++;
			if (tipoRecuperacionNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, tipoRecuperacion);
			iIndex++;
			if (valorRecuperacionNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, valorRecuperacion);
			iIndex++;
			if (codFormulaRecuperacionNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, codFormulaRecuperacion);
			iIndex++;
			// Same 1 or 0 encoding as insert, written here with a conditional expression.
			if (ultimaVersionNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setInt(iIndex, (ultimaVersion ? 1 : 0));
			iIndex++;
			if (nClausulaTopVersionNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, nClausulaTopVersion);
			iIndex++;
			if (repartoUsNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, repartoUs);
			iIndex++;
			if (codVigenciaMakeUpNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codVigenciaMakeUp);
			iIndex++;
			if (codVigenciaCarryForwardNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codVigenciaCarryForward);
			iIndex++;
			if (vigenciaDerechosTopNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, vigenciaDerechosTop);
			iIndex++;
			// Parameter 25 is OPTIMIST_LOCK, which starts at 1 exactly as in insert.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes the modified columns, FEC_HOR_ACT and the next OPTIMIST_LOCK to the row whose key and
	 * current version match this object. It throws GcgcCorruptedRegisterException when no row
	 * matches, for example after another update advanced the version or the row was deleted.
	 */
	public boolean update(Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(482);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// This default is always replaced inside the try block before it is bound.
		long lNextOptimistLock = 1;
		// Stamping the time when it was not set makes fecHorActModified true. As a result
		// hasColumnToUpdate ends true on every call, and the statement always runs.
		if (!fecHorActModified)
			setFecHorAct(new Date(System.currentTimeMillis()));
		if (nClausulaTopUsModified) {
			strSet.append(cFirstTime);
			strSet.append("N_CLAUSULA_TOP_US");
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
		if (nUnidadSuminModified) {
			strSet.append(cFirstTime);
			strSet.append("N_UNIDAD_SUMIN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTipoLimiteModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_LIMITE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codUnidadModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_UNIDAD");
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
		if (valorModified) {
			strSet.append(cFirstTime);
			strSet.append("VALOR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codPeriodoModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_PERIODO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTipoPenalizModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_PENALIZ");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codCondicionModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_CONDICION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (valMaxModified) {
			strSet.append(cFirstTime);
			strSet.append("VAL_MAX");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (valMinModified) {
			strSet.append(cFirstTime);
			strSet.append("VAL_MIN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codigoModified) {
			strSet.append(cFirstTime);
			strSet.append("CODIGO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codFormulaCantidadModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_FORMULA_CANTIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (tipoRecuperacionModified) {
			strSet.append(cFirstTime);
			strSet.append("TIPO_RECUPERACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (valorRecuperacionModified) {
			strSet.append(cFirstTime);
			strSet.append("VALOR_RECUPERACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codFormulaRecuperacionModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_FORMULA_RECUPERACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (ultimaVersionModified) {
			strSet.append(cFirstTime);
			strSet.append("ULTIMA_VERSION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nClausulaTopVersionModified) {
			strSet.append(cFirstTime);
			strSet.append("N_CLAUSULA_TOP_VERSION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (repartoUsModified) {
			strSet.append(cFirstTime);
			strSet.append("REPARTO_US");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codVigenciaMakeUpModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_VIGENCIA_MAKE_UP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codVigenciaCarryForwardModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_VIGENCIA_CARRY_FORWARD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (vigenciaDerechosTopModified) {
			strSet.append(cFirstTime);
			strSet.append("VIGENCIA_DERECHOS_TOP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK=? closes the SET list after every modified column. Its value is computed
		// only at bind time from the loaded version.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate) {
			// 80 is the length of the fixed text: 34 for "UPDATE CENCMB_CLAUSULA_TOP_US SET " and
			// 46 for the WHERE clause appended below.
			StringBuffer strSentence = new StringBuffer(80 + strSet.length());
			strSentence.append("UPDATE CENCMB_CLAUSULA_TOP_US SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE N_CLAUSULA_TOP_US=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				// Binding repeats the column order of the SET list built above, so both sequences
				// of checks must stay in step.
				if (nClausulaTopUsModified) {
					if (nClausulaTopUsNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nClausulaTopUs);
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
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					iIndex++;
				}
				if (nUnidadSuminModified) {
					if (nUnidadSuminNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nUnidadSumin);
					iIndex++;
				}
				if (codTipoLimiteModified) {
					if (codTipoLimiteNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codTipoLimite);
					iIndex++;
				}
				if (codUnidadModified) {
					if (codUnidadNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, codUnidad);
					iIndex++;
				}
				if (codFormulaModified) {
					if (codFormulaNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, codFormula);
					iIndex++;
				}
				if (valorModified) {
					if (valorNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, valor);
					iIndex++;
				}
				if (codPeriodoModified) {
					if (codPeriodoNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codPeriodo);
					iIndex++;
				}
				if (codTipoPenalizModified) {
					if (codTipoPenalizNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codTipoPenaliz);
					iIndex++;
				}
				if (codCondicionModified) {
					if (codCondicionNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codCondicion);
					iIndex++;
				}
				if (valMaxModified) {
					if (valMaxNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, valMax);
					iIndex++;
				}
				if (valMinModified) {
					if (valMinNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, valMin);
					iIndex++;
				}
				if (codigoModified) {
					if (codigoNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codigo);
					iIndex++;
				}
				if (codFormulaCantidadModified) {
					if (codFormulaCantidadNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, codFormulaCantidad);
					iIndex++;
				}
				if (tipoRecuperacionModified) {
					if (tipoRecuperacionNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, tipoRecuperacion);
					iIndex++;
				}
				if (valorRecuperacionModified) {
					if (valorRecuperacionNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, valorRecuperacion);
					iIndex++;
				}
				if (codFormulaRecuperacionModified) {
					if (codFormulaRecuperacionNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, codFormulaRecuperacion);
					iIndex++;
				}
				if (ultimaVersionModified) {
					if (ultimaVersionNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						if (ultimaVersion)
							psUpdate.setInt(iIndex, 1);
						else
							psUpdate.setInt(iIndex, 0);
					iIndex++;
				}
				if (nClausulaTopVersionModified) {
					if (nClausulaTopVersionNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nClausulaTopVersion);
					iIndex++;
				}
				if (repartoUsModified) {
					if (repartoUsNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, repartoUs);
					iIndex++;
				}
				if (codVigenciaMakeUpModified) {
					if (codVigenciaMakeUpNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codVigenciaMakeUp);
					iIndex++;
				}
				if (codVigenciaCarryForwardModified) {
					if (codVigenciaCarryForwardNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codVigenciaCarryForward);
					iIndex++;
				}
				if (vigenciaDerechosTopModified) {
					if (vigenciaDerechosTopNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, vigenciaDerechosTop);
					iIndex++;
				}
				// The version advances by one and wraps after 99. For example, 5 becomes 6, 99
				// becomes 1, and a NULL version held as 0 becomes 1.
				if (optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
                // The WHERE part binds the in-memory key and then the old version. If the key
                // itself was modified, this is the new key value, the same one the SET list
                // writes.
                psUpdate.setLong(iIndex, nClausulaTopUs);
                iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero affected rows means the key is absent or the stored version differs from
				// the one held here. The exception skips the lines after the finally block,
				// leaving the object's version and flags unchanged.
				if (psUpdate.executeUpdate() == 0)
					throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENCMB_CLAUSULA_TOP_US");
			}
			finally {
				if (psUpdate != null)
					psUpdate.close();
			}
			// The object takes the new version only after success, so a repeated update on the
			// same object targets the row's new state.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Removes the row matching both key and version, and throws GcgcCorruptedRegisterException
	 * when none matches. Afterwards every Modified flag is raised so the same object can be
	 * inserted again with all its columns.
	 */
	public boolean delete(Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			// Binds the raw fields without consulting their Null flags, so a NULL key or version
			// is sent as 0.
			ps.setLong(iIndex, nClausulaTopUs);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0)
				throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENCMB_CLAUSULA_TOP_US");
		} finally {
			if (ps != null)
				ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns a fully loaded object with all Modified flags cleared, or null when no row has the
	 * given key. Only the first row of the result is used.
	 */
	public static CencmbClausulaTopUs read(Connection _connection, long _nClausulaTopUs) throws java.sql.SQLException {
		CencmbClausulaTopUs refCencmbClausulaTopUs = new CencmbClausulaTopUs();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _nClausulaTopUs);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCencmbClausulaTopUs.loadResultSet(rs);
		} else
			refCencmbClausulaTopUs = null;
		ps.close();
		return refCencmbClausulaTopUs;
	}

	/**
	 * Copies every column by name from the row the cursor currently sits on, which the caller must
	 * already have positioned with next(). Each wasNull call must directly follow the getter for
	 * its own column, because it reports on the last value read.
	 */
	public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {
		nClausulaTopUs = _rs.getLong("N_CLAUSULA_TOP_US");
		nClausulaTopUsNull = _rs.wasNull();
		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		// The date is fetched a second time inside the branch, and the wasNull below refers to
		// that last fetch. The value comes back through getDate, whereas writes send a Timestamp.
		if (_rs.getDate("FEC_HOR_ACT") != null)
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
			fecHorAct = null;
		fecHorActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		nUnidadSumin = _rs.getLong("N_UNIDAD_SUMIN");
		nUnidadSuminNull = _rs.wasNull();
		codTipoLimite = _rs.getString("COD_TIPO_LIMITE");
		codTipoLimiteNull = _rs.wasNull();
		codUnidad = _rs.getLong("COD_UNIDAD");
		codUnidadNull = _rs.wasNull();
		codFormula = _rs.getDouble("COD_FORMULA");
		codFormulaNull = _rs.wasNull();
		valor = _rs.getDouble("VALOR");
		valorNull = _rs.wasNull();
		codPeriodo = _rs.getString("COD_PERIODO");
		codPeriodoNull = _rs.wasNull();
		codTipoPenaliz = _rs.getString("COD_TIPO_PENALIZ");
		codTipoPenalizNull = _rs.wasNull();
		codCondicion = _rs.getString("COD_CONDICION");
		codCondicionNull = _rs.wasNull();
		valMax = _rs.getDouble("VAL_MAX");
		valMaxNull = _rs.wasNull();
		valMin = _rs.getDouble("VAL_MIN");
		valMinNull = _rs.wasNull();
		codigo = _rs.getString("CODIGO");
		codigoNull = _rs.wasNull();
		codFormulaCantidad = _rs.getDouble("COD_FORMULA_CANTIDAD");
		codFormulaCantidadNull = _rs.wasNull();
		tipoRecuperacion = _rs.getString("TIPO_RECUPERACION");
		tipoRecuperacionNull = _rs.wasNull();
		valorRecuperacion = _rs.getDouble("VALOR_RECUPERACION");
		valorRecuperacionNull = _rs.wasNull();
		codFormulaRecuperacion = _rs.getDouble("COD_FORMULA_RECUPERACION");
		codFormulaRecuperacionNull = _rs.wasNull();
		// Read with getBoolean from the 1 or 0 that insert and update write.
		ultimaVersion = _rs.getBoolean("ULTIMA_VERSION");
		ultimaVersionNull = _rs.wasNull();
		nClausulaTopVersion = _rs.getLong("N_CLAUSULA_TOP_VERSION");
		nClausulaTopVersionNull = _rs.wasNull();
		repartoUs = _rs.getString("REPARTO_US");
		repartoUsNull = _rs.wasNull();
		codVigenciaMakeUp = _rs.getString("COD_VIGENCIA_MAKE_UP");
		codVigenciaMakeUpNull = _rs.wasNull();
		codVigenciaCarryForward = _rs.getString("COD_VIGENCIA_CARRY_FORWARD");
		codVigenciaCarryForwardNull = _rs.wasNull();
		vigenciaDerechosTop = _rs.getString("VIGENCIA_DERECHOS_TOP");
		vigenciaDerechosTopNull = _rs.wasNull();
		// Clearing the flags last makes the loaded values count as unchanged. A following update
		// then sends only what callers set afterwards, plus FEC_HOR_ACT and OPTIMIST_LOCK.
		resetModifiedFlags();
	}

	/**
	 * Loads every matching row into a Vector of CencmbClausulaTopUs in one pass. _where and _sort
	 * are pasted into the SQL without their keywords and are skipped when null or blank. For
	 * example, "N_UNIDAD_SUMIN=7" and "CODIGO" produce "SELECT * FROM CENCMB_CLAUSULA_TOP_US WHERE
	 * N_UNIDAD_SUMIN=7  ORDER BY CODIGO ". No match gives an empty Vector, not null.
	 */
	public static java.util.Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
		String query = "SELECT * FROM CENCMB_CLAUSULA_TOP_US ";
		if ((_where != null) && (_where.trim().length() > 0))
			query = query + "WHERE " + _where + " ";
		if ((_sort != null) && (_sort.trim().length() > 0))
			query = query + " ORDER BY " + _sort + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		java.util.Vector myCencmbClausulaTopUses = new java.util.Vector();
		while (ls_rs.next()) {
			CencmbClausulaTopUs myCencmbClausulaTopUs = new CencmbClausulaTopUs();
			myCencmbClausulaTopUs.loadResultSet(ls_rs);
			myCencmbClausulaTopUses.addElement(myCencmbClausulaTopUs);
		}
		// The whole result is already copied into objects, so both cursor and statement can be
		// released before returning.
		ls_rs.close();
		myStatement.close();
		return myCencmbClausulaTopUses;
	}

	/**
	 * Runs the same query as search, but SQLIterator builds the objects one at a time. The
	 * Statement stays open and belongs to the returned iterator, so the caller must call its close
	 * to release both the Statement and the ResultSet.
	 */
	public static isf.persistence.ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
		String query = "SELECT * FROM CENCMB_CLAUSULA_TOP_US ";
		if ((_where != null) && (_where.trim().length() > 0))
			query = query + "WHERE " + _where + " ";
		if ((_sort != null) && (_sort.trim().length() > 0))
			query = query + " ORDER BY " + _sort + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		isf.persistence.ISQLIterator itCencmbClausulaTopUses = new SQLIterator(ls_rs);
		return itCencmbClausulaTopUses;
	}

	/**
	 * COUNT(*) yields exactly one row even when nothing matches, so next() is called without
	 * checking its result, and an empty match returns 0.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CLAUSULA_TOP_US ";
		if ((_where != null) && (_where.trim().length() > 0))
			query = query + "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * _columnName goes into the SQL unchanged; the public sum methods pass fixed column names. SUM
	 * over no rows, or over only NULLs, yields SQL NULL, which getDouble turns into 0.0. So a 0.0
	 * result cannot be told apart from an empty match.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CLAUSULA_TOP_US ";
		if ((_where != null) && (_where.trim().length() > 0))
			query = query + "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Applies whichever single-argument aggregate _function names to the column. A BigDecimal
	 * result becomes a Double and a Timestamp becomes a java.sql.Date; any other type passes
	 * through unchanged. A NULL aggregate, such as MAX over no rows, returns null.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CLAUSULA_TOP_US ";
		if ((_where != null) && (_where.trim().length() > 0))
			query = query + "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal)
				obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
			else if (obj_result instanceof java.sql.Timestamp)
				obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * The result type follows the column: Double when the driver returns BigDecimal, java.sql.Date
	 * for timestamps, and otherwise whatever getObject returns.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Asks the default generator for the next value of sequence CENCMB_SEQ_CLAUSULA_TOP_US,
	 * passing this class's name and the caller's connection. The value is stored as the key with
	 * its Modified flag raised, so the next insert includes it.
	 */
	public void newId(Connection _connection) throws java.sql.SQLException {
		setNClausulaTopUs(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CLAUSULA_TOP_US", this.getClass().getName(), _connection));
	}

	/**
	 * Borrows a connection from the shared Pool only for the sequence call and hands it back in
	 * finally, even when the generator throws.
	 */
	public void newId() throws java.sql.SQLException {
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
	 * Wraps an open ResultSet and reads one row ahead. The field ne records whether the cursor
	 * currently sits on a row not yet returned.
	 */
	protected static class SQLIterator implements isf.persistence.ISQLIterator {
		java.sql.ResultSet rs;
		boolean ne;

		/**
		 * Advancing once here places the cursor on the first row, so hasNext can answer from the
		 * flag without touching the database. An empty result makes ne false at once.
		 */
		public SQLIterator(java.sql.ResultSet _rs) throws java.sql.SQLException {
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws java.sql.SQLException {
			return ne;
		}

		/**
		 * Loads the current row into a new object, then advances so that ne reflects the following
		 * row. Calling it after the last row throws NoSuchElementException.
		 */
		public Object next() throws java.sql.SQLException {
			if (hasNext()) {
				CencmbClausulaTopUs myCencmbClausulaTopUs = new CencmbClausulaTopUs();
				myCencmbClausulaTopUs.loadResultSet(rs);
				ne = rs.next();
				return myCencmbClausulaTopUs;
			} else {
				throw new NoSuchElementException();
			}
		}
		/**
		 * Closes the owning Statement first, which under JDBC also closes its current ResultSet.
		 * The following ResultSet close is then a no-op on an already closed cursor.
		 */
		public void close() throws java.sql.SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}

}
