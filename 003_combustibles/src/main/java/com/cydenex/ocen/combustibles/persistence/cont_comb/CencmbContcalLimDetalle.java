/*
 * Maps one row of the CENCMB_CONTCAL_LIM_DETALLE table to a mutable object and runs the SQL that
 * reads, writes and aggregates those rows through a caller-supplied JDBC Connection. Each column
 * has a value field plus two flags: one marks SQL NULL, the other marks columns changed since the
 * last load or write. insert and update build their column lists only from the changed columns.
 * loadResultSet, insert, insertAll and a successful update clear the changed flags. Every write
 * carries an OPTIMIST_LOCK counter: insert starts it at 1, and update and delete only touch a row
 * whose stored counter still equals the object's, so a stale copy fails instead of overwriting.
 * The static search, count, sum, max and min helpers splice caller-written WHERE and ORDER BY text
 * into the query.
 */
package com.cydenex.ocen.combustibles.persistence.cont_comb;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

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
 * One instance holds one row. Primitive fields carry the value and the paired Null flag says
 * whether that value is SQL NULL. A new instance starts with every column null and unmodified, so
 * the first insert writes only the columns that were set, plus FEC_HOR_ACT and OPTIMIST_LOCK.
 */
public class CencmbContcalLimDetalle {
	// Static SQL definitions
	private static final String SQL_INSERT_ALL = "INSERT INTO "
			+ "CENCMB_CONTCAL_LIM_DETALLE("
			+ "N_CONTCAL_LIM_DETALLE,N_USUARIO,FEC_HOR_ACT,N_CONTCAL_LIMITES,COD_PARAMETRO,COD_UNIDAD,COD_TIPO_PENALIZ,"
			+ "COD_FORMULA,VALOR,VAL_MAX,VAL_MIN,FRANQUICIA,VAL_MIN_BANDA,NUM_PENALIZ_CONS,NUM_PENALIZ_ALT,"
			+ "OPTIMIST_LOCK) VALUES("
			+ "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Deletes only when both the key and the stored lock counter match the object, so a row
	 * changed since it was read is left alone and yields a zero update count.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_CONTCAL_LIM_DETALLE WHERE N_CONTCAL_LIM_DETALLE=? AND OPTIMIST_LOCK=?";
	/**
	 * Looks a row up by its key column alone; read turns an empty result into a null return.
	 */
	private static final String SQL_READ = "SELECT * FROM CENCMB_CONTCAL_LIM_DETALLE WHERE N_CONTCAL_LIM_DETALLE=?";
	// Attributes for table fields
	private long nContcalLimDetalle;
	/**
	 * Every column follows this trio: the value, a Null flag that starts true, and a Modified flag
	 * that starts false. The Null flag, not the value, decides whether SQL NULL is written,
	 * because the primitive fields cannot hold null.
	 */
	private boolean nContcalLimDetalleNull = true;
	private boolean nContcalLimDetalleModified = false;
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long nContcalLimites;
	private boolean nContcalLimitesNull = true;
	private boolean nContcalLimitesModified = false;
	private long codParametro;
	private boolean codParametroNull = true;
	private boolean codParametroModified = false;
	private long codUnidad;
	private boolean codUnidadNull = true;
	private boolean codUnidadModified = false;
	private String codTipoPenaliz;
	private boolean codTipoPenalizNull = true;
	private boolean codTipoPenalizModified = false;
	private double codFormula;
	private boolean codFormulaNull = true;
	private boolean codFormulaModified = false;
	private double valor;
	private boolean valorNull = true;
	private boolean valorModified = false;
	private double valMax;
	private boolean valMaxNull = true;
	private boolean valMaxModified = false;
	private double valMin;
	private boolean valMinNull = true;
	private boolean valMinModified = false;
	private boolean franquicia;
	private boolean franquiciaNull = true;
	private boolean franquiciaModified = false;
	private double valMinBanda;
	private boolean valMinBandaNull = true;
	private boolean valMinBandaModified = false;
	private long numPenalizCons;
	private boolean numPenalizConsNull = true;
	private boolean numPenalizConsModified = false;
	private long numPenalizAlt;
	private boolean numPenalizAltNull = true;
	private boolean numPenalizAltModified = false;

	/**
	 * @return El atributo NContcalLimDetalle del objeto
	 **/
	public long getNContcalLimDetalle() {
		return nContcalLimDetalle;
	}

	/**
	 * Asigna el atributo indicado
	 **/
	public void setNContcalLimDetalle(long _nContcalLimDetalle) {
		// Any setter both records the value and marks the column as changed and non-null, so the
		// next insert or update includes it.
		nContcalLimDetalle = _nContcalLimDetalle;
		nContcalLimDetalleModified = true;
		nContcalLimDetalleNull = false;
	}

	/**
	 * Asigna el atributo como nulo
	 **/
	public void setNullNContcalLimDetalle() {
		// The value falls back to 0, but writes look only at the Null flag, so the 0 is never
		// sent; callers must check isNullNContcalLimDetalle rather than trust a 0 from the getter.
		nContcalLimDetalle = 0;
		nContcalLimDetalleModified = true;
		nContcalLimDetalleNull = true;
	}

	/**
	 * Like every sum helper here, delegates to sumByCriteria with the column name fixed, so only
	 * the WHERE text comes from the caller; a result of 0.0 can mean no matching rows as well as a
	 * true zero sum.
	 */
	public static double sumNContcalLimDetalle(Connection _connection,
			String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_CONTCAL_LIM_DETALLE");
	}

	/**
	 * @return True si el atributo indicado es nulo
	 **/
	public boolean isNullNContcalLimDetalle() {
		return nContcalLimDetalleNull;
	}

	/**
	 * @return El atributo NUsuario del objeto
	 **/
	public long getNUsuario() {
		return nUsuario;
	}

	/**
	 * Asigna el atributo indicado
	 **/
	public void setNUsuario(long _nUsuario) {
		nUsuario = _nUsuario;
		nUsuarioModified = true;
		nUsuarioNull = false;
	}

	/**
	 * Asigna el atributo como nulo
	 **/
	public void setNullNUsuario() {
		nUsuario = 0;
		nUsuarioModified = true;
		nUsuarioNull = true;
	}

	public static double sumNUsuario(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}

	/**
	 * @return True si el atributo indicado es nulo
	 **/
	public boolean isNullNUsuario() {
		return nUsuarioNull;
	}

	/**
	 * @return El atributo FecHorAct del objeto
	 **/
	public Date getFecHorAct() {
		return fecHorAct;
	}

	/**
	 * Asigna el atributo indicado
	 **/
	public void setFecHorAct(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		// Unlike the numeric setters, passing null here marks the column as SQL NULL instead of
		// storing a value.
		fecHorActNull = fecHorAct == null;
	}

	/**
	 * Asigna el atributo indicado
	 **/
	public void setFecHorActExtended(Date _fecHorAct) {
		// Behaves exactly like setFecHorAct: it keeps the same reference, marks the column changed
		// and derives the Null flag from whether the argument is null.
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = fecHorAct == null;
	}

	/**
	 * Asigna el atributo como nulo
	 **/
	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	/**
	 * @return True si el atributo indicado es nulo
	 **/
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}

	/**
	 * @return El cierre optimista del objeto
	 **/
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * Asigna el cierre optimista
	 **/
	public void setOptimistLock(long _optimistLock) {
		// insert sets this to 1 and update to the next counter value, and update and delete send
		// it in their WHERE clause, so setting it by hand changes which stored version the next
		// write expects to find.
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	 * Asigna el atributo como nulo
	 **/
	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * @return True si el atributo indicado es nulo
	 **/
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/**
	 * @return El atributo NContcalLimites del objeto
	 **/
	public long getNContcalLimites() {
		return nContcalLimites;
	}

	/**
	 * Asigna el atributo indicado
	 **/
	public void setNContcalLimites(long _nContcalLimites) {
		nContcalLimites = _nContcalLimites;
		nContcalLimitesModified = true;
		nContcalLimitesNull = false;
	}

	/**
	 * Asigna el atributo como nulo
	 **/
	public void setNullNContcalLimites() {
		nContcalLimites = 0;
		nContcalLimitesModified = true;
		nContcalLimitesNull = true;
	}

	public static double sumNContcalLimites(Connection _connection,
			String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_CONTCAL_LIMITES");
	}

	/**
	 * @return True si el atributo indicado es nulo
	 **/
	public boolean isNullNContcalLimites() {
		return nContcalLimitesNull;
	}

	/**
	 * @return El atributo CodParametro del objeto
	 **/
	public long getCodParametro() {
		return codParametro;
	}

	/**
	 * Asigna el atributo indicado
	 **/
	public void setCodParametro(long _codParametro) {
		codParametro = _codParametro;
		codParametroModified = true;
		codParametroNull = false;
	}

	/**
	 * Asigna el atributo como nulo
	 **/
	public void setNullCodParametro() {
		codParametro = 0;
		codParametroModified = true;
		codParametroNull = true;
	}

	public static double sumCodParametro(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "COD_PARAMETRO");
	}

	/**
	 * @return True si el atributo indicado es nulo
	 **/
	public boolean isNullCodParametro() {
		return codParametroNull;
	}

	/**
	 * @return El atributo CodUnidad del objeto
	 **/
	public long getCodUnidad() {
		return codUnidad;
	}

	/**
	 * Asigna el atributo indicado
	 **/
	public void setCodUnidad(long _codUnidad) {
		codUnidad = _codUnidad;
		codUnidadModified = true;
		codUnidadNull = false;
	}

	/**
	 * Asigna el atributo como nulo
	 **/
	public void setNullCodUnidad() {
		codUnidad = 0;
		codUnidadModified = true;
		codUnidadNull = true;
	}

	public static double sumCodUnidad(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "COD_UNIDAD");
	}

	/**
	 * @return True si el atributo indicado es nulo
	 **/
	public boolean isNullCodUnidad() {
		return codUnidadNull;
	}

	/**
	 * @return El atributo CodTipoPenaliz del objeto
	 **/
	public String getCodTipoPenaliz() {
		// Both a Java null and the literal text "null" come back as an empty string, so callers
		// cannot tell these apart from a real empty code; use isNullCodTipoPenaliz to detect SQL
		// NULL.
		if (codTipoPenaliz == null)
			return "";
		if (codTipoPenaliz.equals("null"))
			return "";
		return codTipoPenaliz;
	}

	/**
	 * Asigna el atributo indicado
	 **/
	public void setCodTipoPenaliz(String _codTipoPenaliz) {
		// The Null flag follows only a Java null, so the text "null" is kept and written as an
		// ordinary string even though the getter hides it.
		codTipoPenaliz = _codTipoPenaliz;
		codTipoPenalizModified = true;
		codTipoPenalizNull = codTipoPenaliz == null;
	}

	/**
	 * Asigna el atributo como nulo
	 **/
	public void setNullCodTipoPenaliz() {
		codTipoPenaliz = null;
		codTipoPenalizModified = true;
		codTipoPenalizNull = true;
	}

	/**
	 * @return True si el atributo indicado es nulo
	 **/
	public boolean isNullCodTipoPenaliz() {
		return codTipoPenalizNull;
	}

	/**
	 * @return El atributo CodFormula del objeto
	 **/
	public double getCodFormula() {
		return codFormula;
	}

	/**
	 * Asigna el atributo indicado
	 **/
	public void setCodFormula(double _codFormula) {
		codFormula = _codFormula;
		codFormulaModified = true;
		codFormulaNull = false;
	}

	/**
	 * Asigna el atributo como nulo
	 **/
	public void setNullCodFormula() {
		codFormula = 0;
		codFormulaModified = true;
		codFormulaNull = true;
	}

	public static double sumCodFormula(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "COD_FORMULA");
	}

	/**
	 * @return True si el atributo indicado es nulo
	 **/
	public boolean isNullCodFormula() {
		return codFormulaNull;
	}

	/**
	 * @return El atributo Valor del objeto
	 **/
	public double getValor() {
		return valor;
	}

	/**
	 * Asigna el atributo indicado
	 **/
	public void setValor(double _valor) {
		valor = _valor;
		valorModified = true;
		valorNull = false;
	}

	/**
	 * Asigna el atributo como nulo
	 **/
	public void setNullValor() {
		valor = 0;
		valorModified = true;
		valorNull = true;
	}

	public static double sumValor(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "VALOR");
	}

	/**
	 * @return True si el atributo indicado es nulo
	 **/
	public boolean isNullValor() {
		return valorNull;
	}

	/**
	 * @return El atributo ValMax del objeto
	 **/
	public double getValMax() {
		return valMax;
	}

	/**
	 * Asigna el atributo indicado
	 **/
	public void setValMax(double _valMax) {
		valMax = _valMax;
		valMaxModified = true;
		valMaxNull = false;
	}

	/**
	 * Asigna el atributo como nulo
	 **/
	public void setNullValMax() {
		valMax = 0;
		valMaxModified = true;
		valMaxNull = true;
	}

	public static double sumValMax(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "VAL_MAX");
	}

	/**
	 * @return True si el atributo indicado es nulo
	 **/
	public boolean isNullValMax() {
		return valMaxNull;
	}

	/**
	 * @return El atributo ValMin del objeto
	 **/
	public double getValMin() {
		return valMin;
	}

	/**
	 * Asigna el atributo indicado
	 **/
	public void setValMin(double _valMin) {
		valMin = _valMin;
		valMinModified = true;
		valMinNull = false;
	}

	/**
	 * Asigna el atributo como nulo
	 **/
	public void setNullValMin() {
		valMin = 0;
		valMinModified = true;
		valMinNull = true;
	}

	public static double sumValMin(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "VAL_MIN");
	}

	/**
	 * @return True si el atributo indicado es nulo
	 **/
	public boolean isNullValMin() {
		return valMinNull;
	}

	/**
	 * @return El atributo Franquicia del objeto
	 **/
	public boolean getFranquicia() {
		return franquicia;
	}

	/**
	 * Asigna el atributo indicado
	 **/
	public void setFranquicia(boolean _franquicia) {
		// Writes send this as the number 1 for true and 0 for false, and loadResultSet reads it
		// back with getBoolean.
		franquicia = _franquicia;
		franquiciaModified = true;
		franquiciaNull = false;
	}

	/**
	 * Asigna el atributo como nulo
	 **/
	public void setNullFranquicia() {
		franquicia = false;
		franquiciaModified = true;
		franquiciaNull = true;
	}

	/**
	 * Because the flag is stored as 1 or 0, the sum counts rows whose flag is true; for example,
	 * three matching rows holding 1, 0 and 1 give 2.0.
	 */
	public static double sumFranquicia(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "FRANQUICIA");
	}

	/**
	 * @return True si el atributo indicado es nulo
	 **/
	public boolean isNullFranquicia() {
		return franquiciaNull;
	}

	/**
	 * @return El atributo ValMinBanda del objeto
	 **/
	public double getValMinBanda() {
		return valMinBanda;
	}

	/**
	 * Asigna el atributo indicado
	 **/
	public void setValMinBanda(double _valMinBanda) {
		valMinBanda = _valMinBanda;
		valMinBandaModified = true;
		valMinBandaNull = false;
	}

	/**
	 * Asigna el atributo como nulo
	 **/
	public void setNullValMinBanda() {
		valMinBanda = 0;
		valMinBandaModified = true;
		valMinBandaNull = true;
	}

	public static double sumValMinBanda(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "VAL_MIN_BANDA");
	}

	/**
	 * @return True si el atributo indicado es nulo
	 **/
	public boolean isNullValMinBanda() {
		return valMinBandaNull;
	}

	/**
	 * @return El atributo NumPenalizCons del objeto
	 **/
	public long getNumPenalizCons() {
		return numPenalizCons;
	}

	/**
	 * Asigna el atributo indicado
	 **/
	public void setNumPenalizCons(long _numPenalizCons) {
		numPenalizCons = _numPenalizCons;
		numPenalizConsModified = true;
		numPenalizConsNull = false;
	}

	/**
	 * Asigna el atributo como nulo
	 **/
	public void setNullNumPenalizCons() {
		numPenalizCons = 0;
		numPenalizConsModified = true;
		numPenalizConsNull = true;
	}

	public static double sumNumPenalizCons(Connection _connection,
			String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "NUM_PENALIZ_CONS");
	}

	/**
	 * @return True si el atributo indicado es nulo
	 **/
	public boolean isNullNumPenalizCons() {
		return numPenalizConsNull;
	}

	/**
	 * @return El atributo NumPenalizAlt del objeto
	 **/
	public long getNumPenalizAlt() {
		return numPenalizAlt;
	}

	/**
	 * Asigna el atributo indicado
	 **/
	public void setNumPenalizAlt(long _numPenalizAlt) {
		numPenalizAlt = _numPenalizAlt;
		numPenalizAltModified = true;
		numPenalizAltNull = false;
	}

	/**
	 * Asigna el atributo como nulo
	 **/
	public void setNullNumPenalizAlt() {
		numPenalizAlt = 0;
		numPenalizAltModified = true;
		numPenalizAltNull = true;
	}

	public static double sumNumPenalizAlt(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "NUM_PENALIZ_ALT");
	}

	/**
	 * @return True si el atributo indicado es nulo
	 **/
	public boolean isNullNumPenalizAlt() {
		return numPenalizAltNull;
	}

	// Other methods

	public CencmbContcalLimDetalle copy() {
		// Copies through the setters, so every column in the copy is marked modified and an insert
		// of the copy writes all of them. The copy and the original share the same Date object for
		// FEC_HOR_ACT because the setter keeps the reference it is given.
		CencmbContcalLimDetalle newObj = new CencmbContcalLimDetalle();
		if (nContcalLimDetalleNull)
			newObj.setNullNContcalLimDetalle();
		else
			newObj.setNContcalLimDetalle(getNContcalLimDetalle());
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
		if (nContcalLimitesNull)
			newObj.setNullNContcalLimites();
		else
			newObj.setNContcalLimites(getNContcalLimites());
		if (codParametroNull)
			newObj.setNullCodParametro();
		else
			newObj.setCodParametro(getCodParametro());
		if (codUnidadNull)
			newObj.setNullCodUnidad();
		else
			newObj.setCodUnidad(getCodUnidad());
		// Goes through the getter, so a stored "null" or null text with the Null flag clear
		// arrives in the copy as an empty string.
		if (codTipoPenalizNull)
			newObj.setNullCodTipoPenaliz();
		else
			newObj.setCodTipoPenaliz(getCodTipoPenaliz());
		if (codFormulaNull)
			newObj.setNullCodFormula();
		else
			newObj.setCodFormula(getCodFormula());
		if (valorNull)
			newObj.setNullValor();
		else
			newObj.setValor(getValor());
		if (valMaxNull)
			newObj.setNullValMax();
		else
			newObj.setValMax(getValMax());
		if (valMinNull)
			newObj.setNullValMin();
		else
			newObj.setValMin(getValMin());
		if (franquiciaNull)
			newObj.setNullFranquicia();
		else
			newObj.setFranquicia(getFranquicia());
		if (valMinBandaNull)
			newObj.setNullValMinBanda();
		else
			newObj.setValMinBanda(getValMinBanda());
		if (numPenalizConsNull)
			newObj.setNullNumPenalizCons();
		else
			newObj.setNumPenalizCons(getNumPenalizCons());
		if (numPenalizAltNull)
			newObj.setNullNumPenalizAlt();
		else
			newObj.setNumPenalizAlt(getNumPenalizAlt());
		return newObj;
	}

	/**
	 * Run after a row is loaded or written, so the object then counts as in step with the database
	 * and a following update sends only later changes.
	 */
	protected void resetModifiedFlags() {
		this.nContcalLimDetalleModified = false;
		this.nUsuarioModified = false;
		this.fecHorActModified = false;
		this.optimistLockModified = false;
		this.nContcalLimitesModified = false;
		this.codParametroModified = false;
		this.codUnidadModified = false;
		this.codTipoPenalizModified = false;
		this.codFormulaModified = false;
		this.valorModified = false;
		this.valMaxModified = false;
		this.valMinModified = false;
		this.franquiciaModified = false;
		this.valMinBandaModified = false;
		this.numPenalizConsModified = false;
		this.numPenalizAltModified = false;
	}

	/**
	 * Used after delete so that every column counts as changed; inserting the same object again
	 * would then write every column, including those still null.
	 */
	protected void setModifiedFlags() {
		this.nContcalLimDetalleModified = true;
		this.nUsuarioModified = true;
		this.fecHorActModified = true;
		this.optimistLockModified = true;
		this.nContcalLimitesModified = true;
		this.codParametroModified = true;
		this.codUnidadModified = true;
		this.codTipoPenalizModified = true;
		this.codFormulaModified = true;
		this.valorModified = true;
		this.valMaxModified = true;
		this.valMinModified = true;
		this.franquiciaModified = true;
		this.valMinBandaModified = true;
		this.numPenalizConsModified = true;
		this.numPenalizAltModified = true;
	}

	// Operations methods

	public boolean insert(Connection _connection) throws SQLException {
		// Builds the column list and a matching list of placeholders from the modified flags,
		// binds values in the same order, and always adds OPTIMIST_LOCK with the value 1. The
		// capacities 242 and 48 are only initial buffer sizes; the buffers grow if needed.
		StringBuffer strColumns = new StringBuffer(242);
		StringBuffer strValues = new StringBuffer(48);
		char cFirstTime = ' ';
		// An unset timestamp is filled with the current time, so FEC_HOR_ACT is always part of the
		// insert.
		if (!this.fecHorActModified) {
			this.setFecHorAct(new Date(System.currentTimeMillis()));
		}
		// The separator starts as a space and turns into a comma after the first column. For
		// example, with only setNUsuario called, the columns become
		// "N_USUARIO","FEC_HOR_ACT","OPTIMIST_LOCK" and the values ?,?,? after a leading space.
		if (this.nContcalLimDetalleModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_CONTCAL_LIM_DETALLE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.nUsuarioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_USUARIO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.fecHorActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.nContcalLimitesModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_CONTCAL_LIMITES");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.codParametroModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_PARAMETRO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.codUnidadModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_UNIDAD");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.codTipoPenalizModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_TIPO_PENALIZ");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.codFormulaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_FORMULA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.valorModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("VALOR");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.valMaxModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("VAL_MAX");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.valMinModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("VAL_MIN");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.franquiciaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FRANQUICIA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.valMinBandaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("VAL_MIN_BANDA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.numPenalizConsModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("NUM_PENALIZ_CONS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.numPenalizAltModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("NUM_PENALIZ_ALT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended whether or not anything else was modified, so the statement
		// always has at least this one column.
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(50 + strColumns.length()
				+ strValues.length());
		strSentence
				.append("INSERT INTO CENCMB_CONTCAL_LIM_DETALLE(")
				.append(strColumns);
		strSentence.append(") VALUES (").append(strValues).append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			// Parameter binding walks the columns in exactly the order used to build the column
			// list; iIndex only advances for modified columns, so the two sequences must change
			// together.
			if (this.nContcalLimDetalleModified) {
				if (this.nContcalLimDetalleNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.nContcalLimDetalle);
				}
				iIndex++;
			}
			if (this.nUsuarioModified) {
				if (this.nUsuarioNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.nUsuario);
				}
				iIndex++;
			}
			if (this.fecHorActModified) {
				if (this.fecHorActNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					// Binding as a Timestamp built from the millisecond value keeps the time of
					// day that the Date object carries.
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct
							.getTime()));
				}
				iIndex++;
			}
			if (this.nContcalLimitesModified) {
				if (this.nContcalLimitesNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.nContcalLimites);
				}
				iIndex++;
			}
			if (this.codParametroModified) {
				if (this.codParametroNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.codParametro);
				}
				iIndex++;
			}
			if (this.codUnidadModified) {
				if (this.codUnidadNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.codUnidad);
				}
				iIndex++;
			}
			if (this.codTipoPenalizModified) {
				if (this.codTipoPenalizNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.codTipoPenaliz);
				}
				iIndex++;
			}
			if (this.codFormulaModified) {
				if (this.codFormulaNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, this.codFormula);
				}
				iIndex++;
			}
			if (this.valorModified) {
				if (this.valorNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, this.valor);
				}
				iIndex++;
			}
			if (this.valMaxModified) {
				if (this.valMaxNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, this.valMax);
				}
				iIndex++;
			}
			if (this.valMinModified) {
				if (this.valMinNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, this.valMin);
				}
				iIndex++;
			}
			if (this.franquiciaModified) {
				if (this.franquiciaNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (this.franquicia) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (this.valMinBandaModified) {
				if (this.valMinBandaNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, this.valMinBanda);
				}
				iIndex++;
			}
			if (this.numPenalizConsModified) {
				if (this.numPenalizConsNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.numPenalizCons);
				}
				iIndex++;
			}
			if (this.numPenalizAltModified) {
				if (this.numPenalizAltNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.numPenalizAlt);
				}
				iIndex++;
			}
			// The last placeholder is the lock column. The object's counter is set to 1 before the
			// statement runs, so if executeUpdate throws, the object already shows 1 while its
			// modified flags are still set.
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		// Reached only after executeUpdate returns, so a failed insert keeps the flags and can be
		// retried with the same columns.
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all sixteen columns through SQL_INSERT_ALL whatever the modified flags say, sending
	 * SQL NULL where a Null flag is set. Unlike insert, it does not fill FEC_HOR_ACT with the
	 * current time, so a timestamp left unset is inserted as NULL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (this.nContcalLimDetalleNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.nContcalLimDetalle);
			}
			iIndex++;
			if (this.nUsuarioNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.nUsuario);
			}
			iIndex++;
			if (this.fecHorActNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct
						.getTime()));
			}
			iIndex++;
			if (this.nContcalLimitesNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.nContcalLimites);
			}
			iIndex++;
			if (this.codParametroNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.codParametro);
			}
			iIndex++;
			if (this.codUnidadNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.codUnidad);
			}
			iIndex++;
			if (this.codTipoPenalizNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.codTipoPenaliz);
			}
			iIndex++;
			if (this.codFormulaNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, this.codFormula);
			}
			iIndex++;
			if (this.valorNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, this.valor);
			}
			iIndex++;
			if (this.valMaxNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, this.valMax);
			}
			iIndex++;
			if (this.valMinNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, this.valMin);
			}
			iIndex++;
			if (this.franquiciaNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setInt(iIndex, this.franquicia ? 1 : 0);
			}
			iIndex++;
			if (this.valMinBandaNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, this.valMinBanda);
			}
			iIndex++;
			if (this.numPenalizConsNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.numPenalizCons);
			}
			iIndex++;
			if (this.numPenalizAltNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.numPenalizAlt);
			}
			iIndex++;
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Builds a SET list from the modified columns plus OPTIMIST_LOCK, matches the row by key and
	 * current counter, and advances the counter on success. It throws
	 * GcgcCorruptedRegisterException when no row matched, which happens when the row is gone or
	 * another writer has already changed its counter.
	 */
	public boolean update(Connection _connection) throws SQLException,
			GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(274);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		// Any update refreshes FEC_HOR_ACT to the current time unless the caller set it; this also
		// sets fecHorActModified, so that column always appears in the SET list.
		if (!this.fecHorActModified) {
			this.setFecHorAct(new Date(System.currentTimeMillis()));
		}
		if (this.nContcalLimDetalleModified) {
			strSet.append(cFirstTime);
			strSet.append("N_CONTCAL_LIM_DETALLE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.nUsuarioModified) {
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.fecHorActModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.nContcalLimitesModified) {
			strSet.append(cFirstTime);
			strSet.append("N_CONTCAL_LIMITES").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codParametroModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_PARAMETRO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codUnidadModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_UNIDAD").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codTipoPenalizModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_PENALIZ").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codFormulaModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_FORMULA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.valorModified) {
			strSet.append(cFirstTime);
			strSet.append("VALOR").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.valMaxModified) {
			strSet.append(cFirstTime);
			strSet.append("VAL_MAX").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.valMinModified) {
			strSet.append(cFirstTime);
			strSet.append("VAL_MIN").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.franquiciaModified) {
			strSet.append(cFirstTime);
			strSet.append("FRANQUICIA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.valMinBandaModified) {
			strSet.append(cFirstTime);
			strSet.append("VAL_MIN_BANDA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.numPenalizConsModified) {
			strSet.append(cFirstTime);
			strSet.append("NUM_PENALIZ_CONS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.numPenalizAltModified) {
			strSet.append(cFirstTime);
			strSet.append("NUM_PENALIZ_ALT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK is added to the SET list unconditionally and gets the next counter value.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK").append("=?");
		// Because the timestamp step above always leaves fecHorActModified set, this flag is
		// always true by this point and the statement is always executed.
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(88 + strSet.length());
			strSentence.append("UPDATE CENCMB_CONTCAL_LIM_DETALLE SET ").append(
					strSet);
			// The key and the old counter are bound after all SET values, so they take the last
			// two parameter positions.
			strSentence.append(" WHERE N_CONTCAL_LIM_DETALLE=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (this.nContcalLimDetalleModified) {
					if (this.nContcalLimDetalleNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.nContcalLimDetalle);
					}
					iIndex++;
				}
				if (this.nUsuarioModified) {
					if (this.nUsuarioNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.nUsuario);
					}
					iIndex++;
				}
				if (this.fecHorActModified) {
					if (this.fecHorActNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(
								this.fecHorAct.getTime()));
					}
					iIndex++;
				}
				if (this.nContcalLimitesModified) {
					if (this.nContcalLimitesNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.nContcalLimites);
					}
					iIndex++;
				}
				if (this.codParametroModified) {
					if (this.codParametroNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.codParametro);
					}
					iIndex++;
				}
				if (this.codUnidadModified) {
					if (this.codUnidadNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.codUnidad);
					}
					iIndex++;
				}
				if (this.codTipoPenalizModified) {
					if (this.codTipoPenalizNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.codTipoPenaliz);
					}
					iIndex++;
				}
				if (this.codFormulaModified) {
					if (this.codFormulaNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, this.codFormula);
					}
					iIndex++;
				}
				if (this.valorModified) {
					if (this.valorNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, this.valor);
					}
					iIndex++;
				}
				if (this.valMaxModified) {
					if (this.valMaxNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, this.valMax);
					}
					iIndex++;
				}
				if (this.valMinModified) {
					if (this.valMinNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, this.valMin);
					}
					iIndex++;
				}
				if (this.franquiciaModified) {
					if (this.franquiciaNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (this.franquicia) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}
				if (this.valMinBandaModified) {
					if (this.valMinBandaNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, this.valMinBanda);
					}
					iIndex++;
				}
				if (this.numPenalizConsModified) {
					if (this.numPenalizConsNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.numPenalizCons);
					}
					iIndex++;
				}
				if (this.numPenalizAltModified) {
					if (this.numPenalizAltNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.numPenalizAlt);
					}
					iIndex++;
				}
				// The counter cycles through 1 to 99: a row at 5 becomes 6, and a row at 99 goes
				// back to 1.
				if (this.optimistLock < 99)
					lNextOptimistLock = this.optimistLock + 1;
				else
					lNextOptimistLock = 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The WHERE clause uses the object's current key value, so if the key itself was
				// just changed with setNContcalLimDetalle, the statement looks for the new key
				// rather than the old one.
				psUpdate.setLong(iIndex, this.nContcalLimDetalle);
				iIndex++;
				psUpdate.setLong(iIndex, this.optimistLock);
				// Zero rows means nothing matched both key and counter; the exception leaves the
				// object's counter and modified flags unchanged.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException(
							"No rows updated in table CENCMB_CONTCAL_LIM_DETALLE");
				}
			} finally {
				if (psUpdate != null)
					psUpdate.close();
			}
			// The new counter is kept only after a successful execute, so the object stays in step
			// for the next update or delete.
			this.setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Removes the row only when both the key and the counter match, and throws
	 * GcgcCorruptedRegisterException when no row was deleted. It never changes the object's field
	 * values.
	 */
	public boolean delete(Connection _connection) throws SQLException,
			GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, this.nContcalLimDetalle);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException(
						"No rows updated in table CENCMB_CONTCAL_LIM_DETALLE");
			}
		} finally {
			if (ps != null)
				ps.close();
		}
		// Marking every column as changed lets the same object be inserted again with all of its
		// values.
		this.setModifiedFlags();
		return true;
	}

	/**
	 * Returns a loaded instance with clean modified flags, or null when no row has that key. The
	 * statement is closed before returning.
	 */
	public static CencmbContcalLimDetalle read(Connection _connection,
			long _nContcalLimDetalle) throws SQLException {
		CencmbContcalLimDetalle refCencmbContcalLimDetalle = new CencmbContcalLimDetalle();
		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _nContcalLimDetalle);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCencmbContcalLimDetalle.loadResultSet(rs);
		} else {
			refCencmbContcalLimDetalle = null;
		}
		ps.close();
		return refCencmbContcalLimDetalle;
	}

	/**
	 * Each column is read by name and its Null flag is taken from wasNull right after that read,
	 * so the read–wasNull pairs must stay together. Clearing the modified flags at the end makes a
	 * freshly loaded object produce an update with only FEC_HOR_ACT and OPTIMIST_LOCK.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		this.nContcalLimDetalle = _rs.getLong("N_CONTCAL_LIM_DETALLE");
		this.nContcalLimDetalleNull = _rs.wasNull();
		this.nUsuario = _rs.getLong("N_USUARIO");
		this.nUsuarioNull = _rs.wasNull();
		// getDate is called twice when the value is present; the Null flag then follows the second
		// call's wasNull. Copying into a new Date leaves only the millisecond value in the field.
		if (_rs.getDate("FEC_HOR_ACT") != null) {
			this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			this.fecHorAct = null;
		}
		this.fecHorActNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.nContcalLimites = _rs.getLong("N_CONTCAL_LIMITES");
		this.nContcalLimitesNull = _rs.wasNull();
		this.codParametro = _rs.getLong("COD_PARAMETRO");
		this.codParametroNull = _rs.wasNull();
		this.codUnidad = _rs.getLong("COD_UNIDAD");
		this.codUnidadNull = _rs.wasNull();
		this.codTipoPenaliz = _rs.getString("COD_TIPO_PENALIZ");
		this.codTipoPenalizNull = _rs.wasNull();
		this.codFormula = _rs.getDouble("COD_FORMULA");
		this.codFormulaNull = _rs.wasNull();
		this.valor = _rs.getDouble("VALOR");
		this.valorNull = _rs.wasNull();
		this.valMax = _rs.getDouble("VAL_MAX");
		this.valMaxNull = _rs.wasNull();
		this.valMin = _rs.getDouble("VAL_MIN");
		this.valMinNull = _rs.wasNull();
		// getBoolean returns false for SQL NULL, so a NULL flag loads as false with franquiciaNull
		// set.
		this.franquicia = _rs.getBoolean("FRANQUICIA");
		this.franquiciaNull = _rs.wasNull();
		this.valMinBanda = _rs.getDouble("VAL_MIN_BANDA");
		this.valMinBandaNull = _rs.wasNull();
		this.numPenalizCons = _rs.getLong("NUM_PENALIZ_CONS");
		this.numPenalizConsNull = _rs.wasNull();
		this.numPenalizAlt = _rs.getLong("NUM_PENALIZ_ALT");
		this.numPenalizAltNull = _rs.wasNull();
		// Run last so the setters' side effects do not apply; loading does not go through the
		// setters.
		this.resetModifiedFlags();
	}

	/**
	 * Runs SELECT * with the caller's WHERE and ORDER BY text spliced in as written; null or blank
	 * text drops that clause. All rows are read into a Vector of loaded instances, and the
	 * statement and result set are closed before returning.
	 */
	public static Vector search(Connection _connection, String _where,
			String _sort) throws SQLException {
		String query = "SELECT * FROM CENCMB_CONTCAL_LIM_DETALLE ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbContcalLimDetallees = new Vector();
		CencmbContcalLimDetalle myCencmbContcalLimDetalle;
		while (ls_rs.next()) {
			myCencmbContcalLimDetalle = new CencmbContcalLimDetalle();
			myCencmbContcalLimDetalle.loadResultSet(ls_rs);
			myCencmbContcalLimDetallees.addElement(myCencmbContcalLimDetalle);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbContcalLimDetallees;
	}

	/**
	 * Same query as search, but the rows are read lazily through SQLIterator, so the result set
	 * and its statement stay open until the caller calls close on the iterator.
	 */
	public static ISQLIterator searchIterator(Connection _connection,
			String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENCMB_CONTCAL_LIM_DETALLE ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbContcalLimDetallees = new SQLIterator(ls_rs);
		return itCencmbContcalLimDetallees;
	}

	/**
	 * COUNT(*) always returns exactly one row, even when nothing matches, so the single
	 * unconditional next() is enough; null or blank WHERE text counts the whole table.
	 */
	public static long countByCriteria(Connection _connection, String _where)
			throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONTCAL_LIM_DETALLE ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Works for any column name given; SUM over no matching rows is SQL NULL, which getDouble
	 * reports as 0.0.
	 */
	private static double sumByCriteria(Connection _connection, String _where,
			String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName
				+ ") AS SUMATORY FROM CENCMB_CONTCAL_LIM_DETALLE ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Runs the given aggregate function on the given column and returns one value. Numeric
	 * BigDecimal results become Double and Timestamp results become java.sql.Date. The result is
	 * null when there is no row, or when the aggregate is SQL NULL, for example MAX over no
	 * matching rows.
	 */
	private static Object functionByCriteria(Connection _connection,
			String _where, String _columnName, String _function)
			throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName
				+ ") AS CALCULATION FROM CENCMB_CONTCAL_LIM_DETALLE ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// Other result types, such as a String or a driver's Integer, pass through unchanged,
			// so callers must check the type of what they get back.
			if (obj_result instanceof java.math.BigDecimal)
				obj_result = new Double(((java.math.BigDecimal) obj_result)
						.doubleValue());
			else if (obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp) obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	public static Object maxByCriteria(Connection _connection, String _where,
			String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where,
			String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next number from the sequence named CENCMB_SEQ_CONTCAL_LIM_DETALLE on the given
	 * connection and stores it as the key through the setter, so the key is marked modified and
	 * goes into the next insert.
	 */
	public void newId(Connection _connection) throws SQLException {
		this
				.setNContcalLimDetalle(SequenceGeneratorManager
						.getInstance()
						.getDefaultGenerator()
						.getSequence("CENCMB_SEQ_CONTCAL_LIM_DETALLE",
								this.getClass().getName(), _connection));
	}

	/**
	 * Borrows a connection from the shared Pool only for the sequence call and hands it back in
	 * finally, even when getting the number throws.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			this.newId(conn);
		} finally {
			if (conn != null) {
				refPool.freeConnection(conn);
			}
		}
	}

	/**
	 * Reads one row ahead: ne holds whether a current row is waiting to be loaded, so hasNext
	 * needs no database call.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			this.rs = _rs;
			// The first row is fetched here, so an empty result makes hasNext false right away.
			this.ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return this.ne;
		}

		/**
		 * Loads the waiting row into a new instance, then advances the cursor to find out whether
		 * another row follows; calling it after the last row throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CencmbContcalLimDetalle myCencmbContcalLimDetalle = new CencmbContcalLimDetalle();
				myCencmbContcalLimDetalle.loadResultSet(this.rs);
				this.ne = this.rs.next();
				return myCencmbContcalLimDetalle;
			} else {
				throw new NoSuchElementException();
			}
		}

		/**
		 * The statement behind the result set is closed first, then the result set, so one call
		 * releases both resources that searchIterator opened.
		 */
		public void close() throws SQLException {
			this.rs.getStatement().close();
			this.rs.close();
		}
	}
}
