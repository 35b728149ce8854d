/*
 * Maps one row of table CENCMB_CONT_COMB_PRECIOS onto an object that keeps, for each column, a
 * value, a null flag and a modified flag. Setters mark a column modified. insert and update then
 * build their SQL from just the modified columns and bind parameters in the same fixed column
 * order, while insertAll writes every column. OPTIMIST_LOCK works as a version counter: inserts
 * start it at 1, update and delete match on both N_CONT_COMB_PRECIOS and the held counter, and
 * update advances it in a 1..99 cycle, throwing GcgcCorruptedRegisterException when no row
 * matches. read, search and searchIterator fill objects through loadResultSet, which clears the
 * modified flags, and static helpers count, sum, max and min over caller-supplied WHERE text.
 */
package com.cydenex.ocen.combustibles.persistence.cont_comb;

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

/***************************************************************************

 Fichero:      CencmbContCombPrecios.java

 Descripcion:  Manejador de la tabla CENCMB_CONT_COMB_PRECIOS

 ***************************************************************************/

public class CencmbContCombPrecios {

	// esto forma parte de Query en el atributo final String
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CONT_COMB_PRECIOS(N_CONT_COMB_PRECIOS,N_USUARIO,FEC_HOR_ACT,N_CONTRATOS_COMB,FEC_DESDE,FEC_HASTA,VALOR,COD_FORMULA,PREC_FIJO,N_CONT_ENT_DETALLE,ID_PLANTILLA,NOMBRE_PRECIO,CANTIDAD,IMPORTE,VALOR_HC,COD_FORMULA_HC,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matching on OPTIMIST_LOCK as well as the key makes the delete hit nothing when the row's
	 * counter has moved since this object was loaded or last written.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_CONT_COMB_PRECIOS WHERE N_CONT_COMB_PRECIOS=? AND OPTIMIST_LOCK=?";
	/**
	 * Selects every column of the one row whose N_CONT_COMB_PRECIOS equals the single parameter,
	 * so loadResultSet can read each column by name.
	 */
	private static final String SQL_READ = "SELECT * FROM CENCMB_CONT_COMB_PRECIOS WHERE N_CONT_COMB_PRECIOS=?";

	// Los atributos de la tabla aqui:
	// El consecutivo es uno solo
	private long nContCombPrecios; // N_CONT_COMB_PRECIOS
	/**
	 * Each column follows this value / Null / Modified pattern. A new object starts with every
	 * column null and unmodified, so insert on a fresh object writes only the columns that were
	 * set plus the automatic FEC_HOR_ACT and OPTIMIST_LOCK.
	 */
	private boolean nContCombPreciosNull = true;
	private boolean nContCombPreciosModified = false;

	private long nUsuario; // N_USUARIO
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;

	/**
	 * Filled with the current time by insert and update whenever it was not set explicitly
	 * beforehand, including through setNull.
	 */
	private Date fecHorAct; // FEC_HOR_ACT
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	/**
	 * Compared in the WHERE clause of update and delete. insert and insertAll set it to 1 and
	 * update moves it to the next value in 1..99, so after any successful write it holds the value
	 * stored in the row.
	 */
	private long optimistLock; // OPTIMIST_LOCK
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private long nContratosComb; // N_CONTRATOS_COMB
	private boolean nContratosCombNull = true;
	private boolean nContratosCombModified = false;

	private Date fecDesde; // FEC_DESDE
	private boolean fecDesdeNull = true;
	private boolean fecDesdeModified = false;

	private Date fecHasta; // FEC_HASTA
	private boolean fecHastaNull = true;
	private boolean fecHastaModified = false;

	private double valor; // VALOR
	private boolean valorNull = true;
	private boolean valorModified = false;

	private long codFormula; // COD_FORMULA
	private boolean codFormulaNull = true;
	private boolean codFormulaModified = false;

	/**
	 * Written as the integer 1 or 0 by insert, insertAll and update, and read back with getBoolean
	 * in loadResultSet.
	 */
	private boolean precFijo; // PREC_FIJO
	private boolean precFijoNull = true;
	private boolean precFijoModified = false;

	private long nContEntDetalle; // N_CONT_ENT_DETALLE
	private boolean nContEntDetalleNull = true;
	private boolean nContEntDetalleModified = false;

	private long idPlantilla; // ID_PLANTILLA
	private boolean idPlantillaNull = true;
	private boolean idPlantillaModified = false;

	private String nombrePrecio; // NOMBRE_PRECIO
	private boolean nombrePrecioNull = true;
	private boolean nombrePrecioModified = false;

	private double cantidad; // CANTIDAD
	private boolean cantidadNull = true;
	private boolean cantidadModified = false;

	private double importe; // IMPORTE
	private boolean importeNull = true;
	private boolean importeModified = false;

	private double valorHc; // VALOR_HC
	private boolean valorHcNull = true;
	private boolean valorHcModified = false;

	private long codFormulaHc; // COD_FORMULA_HC
	private boolean codFormulaHcNull = true;
	private boolean codFormulaHcModified = false;

	/**
	 * Los Getters y Setters a partir de aqui
	 */

	public long getNContCombPrecios() {
		return this.nContCombPrecios;
	}

	public void setNContCombPrecios(long _nContCombPrecios) {
		// Marking the column modified and not null is what makes insert and update include it. A
		// setter call with the same value as before still counts as a change.
		this.nContCombPrecios = _nContCombPrecios;
		this.nContCombPreciosModified = true;
		this.nContCombPreciosNull = false;
	}

	public void setNullNContCombPrecios() {
		// The value is zeroed, but the null flag drives the write: insert and update bind SQL NULL
		// for this column rather than 0.
		this.nContCombPrecios = 0;
		this.nContCombPreciosModified = true;
		this.nContCombPreciosNull = true;
	}

	public static double sumNContCombPrecios(Connection _connection, String _where) throws SQLException {
		// Each sumX method delegates to sumByCriteria with its own column name. The same WHERE
		// rules and the 0-on-no-rows result apply to all of them.
		return CencmbContCombPrecios.sumByCriteria(_connection, _where, "N_CONT_COMB_PRECIOS");
	}

	public boolean isNullNContCombPrecios() {
		return this.nContCombPreciosNull;
	}

	public long getNUsuario() {
		return this.nUsuario;
	}

	public void setNUsuario(long _nUsuario) {
		this.nUsuario = _nUsuario;
		this.nUsuarioModified = true;
		this.nUsuarioNull = false;
	}

	public void setNullNUsuario() {
		this.nUsuario = 0;
		this.nUsuarioModified = true;
		this.nUsuarioNull = true;
	}

	public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
		return CencmbContCombPrecios.sumByCriteria(_connection, _where, "N_USUARIO");
	}

	public boolean isNullNUsuario() {
		return this.nUsuarioNull;
	}

	public Date getFecHorAct() {
		return this.fecHorAct;
	}

	public void setFecHorAct(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		// The null flag follows the argument, so passing null here has the same effect as
		// setNullFecHorAct. setFecHorActExtended below stores the value the same way.
		this.fecHorActNull = (this.fecHorAct == null);
	}

	public void setFecHorActExtended(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}

	public void setNullFecHorAct() {
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}

	public boolean isNullFecHorAct() {
		return this.fecHorActNull;
	}

	public long getOptimistLock() {
		return this.optimistLock;
	}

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

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return CencmbContCombPrecios.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}

	public long getNContratosComb() {
		return this.nContratosComb;
	}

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

	public static double sumNContratosComb(Connection _connection, String _where) throws SQLException {
		return CencmbContCombPrecios.sumByCriteria(_connection, _where, "N_CONTRATOS_COMB");
	}

	public boolean isNullNContratosComb() {
		return this.nContratosCombNull;
	}

	public Date getFecDesde() {
		return this.fecDesde;
	}

	public void setFecDesde(Date _fecDesde) {
		// Unlike setFecDesdeExtended, the value goes through
		// SQLLanguageHelper.simpleDateWithoutTime first, and the null flag is taken from that
		// helper's result rather than from the raw argument.
		this.fecDesde = SQLLanguageHelper.simpleDateWithoutTime(_fecDesde);
		this.fecDesdeModified = true;
		this.fecDesdeNull = (this.fecDesde == null);
	}

	public void setFecDesdeExtended(Date _fecDesde) {
		// Stores the argument unchanged, bypassing the helper used by setFecDesde.
		this.fecDesde = _fecDesde;
		this.fecDesdeModified = true;
		this.fecDesdeNull = (this.fecDesde == null);
	}

	public void setNullFecDesde() {
		this.fecDesde = null;
		this.fecDesdeModified = true;
		this.fecDesdeNull = true;
	}

	public boolean isNullFecDesde() {
		return this.fecDesdeNull;
	}

	public Date getFecHasta() {
		return this.fecHasta;
	}

	public void setFecHasta(Date _fecHasta) {
		// Same handling as setFecDesde: the helper's result is stored, and the null flag reflects
		// that result.
		this.fecHasta = SQLLanguageHelper.simpleDateWithoutTime(_fecHasta);
		this.fecHastaModified = true;
		this.fecHastaNull = (this.fecHasta == null);
	}

	public void setFecHastaExtended(Date _fecHasta) {
		// Stores the argument as given. copy, however, reapplies the helper because it goes
		// through setFecHasta.
		this.fecHasta = _fecHasta;
		this.fecHastaModified = true;
		this.fecHastaNull = (this.fecHasta == null);
	}

	public void setNullFecHasta() {
		this.fecHasta = null;
		this.fecHastaModified = true;
		this.fecHastaNull = true;
	}

	public boolean isNullFecHasta() {
		return this.fecHastaNull;
	}

	public double getValor() {
		return this.valor;
	}

	public void setValor(double _valor) {
		this.valor = _valor;
		this.valorModified = true;
		this.valorNull = false;
	}

	public void setNullValor() {
		this.valor = 0;
		this.valorModified = true;
		this.valorNull = true;
	}

	public static double sumValor(Connection _connection, String _where) throws SQLException {
		return CencmbContCombPrecios.sumByCriteria(_connection, _where, "VALOR");
	}

	public boolean isNullValor() {
		return this.valorNull;
	}

	public long getCodFormula() {
		return this.codFormula;
	}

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

	public static double sumCodFormula(Connection _connection, String _where) throws SQLException {
		return CencmbContCombPrecios.sumByCriteria(_connection, _where, "COD_FORMULA");
	}

	public boolean isNullCodFormula() {
		return this.codFormulaNull;
	}

	public boolean getPrecFijo() {
		return this.precFijo;
	}

	public void setPrecFijo(boolean _precFijo) {
		this.precFijo = _precFijo;
		this.precFijoModified = true;
		this.precFijoNull = false;
	}

	public void setNullPrecFijo() {
		this.precFijo = false;
		this.precFijoModified = true;
		this.precFijoNull = true;
	}

	public static double sumPrecFijo(Connection _connection, String _where) throws SQLException {
		return CencmbContCombPrecios.sumByCriteria(_connection, _where, "PREC_FIJO");
	}

	public boolean isNullPrecFijo() {
		return this.precFijoNull;
	}

	public long getNContEntDetalle() {
		return this.nContEntDetalle;
	}

	public void setNContEntDetalle(long _nContEntDetalle) {
		this.nContEntDetalle = _nContEntDetalle;
		this.nContEntDetalleModified = true;
		this.nContEntDetalleNull = false;
	}

	public void setNullNContEntDetalle() {
		this.nContEntDetalle = 0;
		this.nContEntDetalleModified = true;
		this.nContEntDetalleNull = true;
	}

	public static double sumNContEntDetalle(Connection _connection, String _where) throws SQLException {
		return CencmbContCombPrecios.sumByCriteria(_connection, _where, "N_CONT_ENT_DETALLE");
	}

	public boolean isNullNContEntDetalle() {
		return this.nContEntDetalleNull;
	}

	public long getIdPlantilla() {
		return this.idPlantilla;
	}

	public void setIdPlantilla(long _idPlantilla) {
		this.idPlantilla = _idPlantilla;
		this.idPlantillaModified = true;
		this.idPlantillaNull = false;
	}

	public void setNullIdPlantilla() {
		this.idPlantilla = 0;
		this.idPlantillaModified = true;
		this.idPlantillaNull = true;
	}

	public static double sumIdPlantilla(Connection _connection, String _where) throws SQLException {
		return CencmbContCombPrecios.sumByCriteria(_connection, _where, "ID_PLANTILLA");
	}

	public boolean isNullIdPlantilla() {
		return this.idPlantillaNull;
	}

	public String getNombrePrecio() {
		// Both a Java null and the literal text "null" come back as an empty string, while
		// isNullNombrePrecio is true only for a real null. Callers that need to tell these cases
		// apart must use isNullNombrePrecio.
		if (this.nombrePrecio == null)
			return "";
		if (this.nombrePrecio.equals("null"))
			return "";
		return this.nombrePrecio;
	}

	public void setNombrePrecio(String _nombrePrecio) {
		this.nombrePrecio = _nombrePrecio;
		this.nombrePrecioModified = true;
		// A null argument sets the null flag, so insert and update bind VARCHAR NULL for it.
		this.nombrePrecioNull = (this.nombrePrecio == null);
	}

	public void setNullNombrePrecio() {
		this.nombrePrecio = null;
		this.nombrePrecioModified = true;
		this.nombrePrecioNull = true;
	}

	public boolean isNullNombrePrecio() {
		return this.nombrePrecioNull;
	}

	public double getCantidad() {
		return this.cantidad;
	}

	public void setCantidad(double _cantidad) {
		this.cantidad = _cantidad;
		this.cantidadModified = true;
		this.cantidadNull = false;
	}

	public void setNullCantidad() {
		this.cantidad = 0;
		this.cantidadModified = true;
		this.cantidadNull = true;
	}

	public static double sumCantidad(Connection _connection, String _where) throws SQLException {
		return CencmbContCombPrecios.sumByCriteria(_connection, _where, "CANTIDAD");
	}

	public boolean isNullCantidad() {
		return this.cantidadNull;
	}

	public double getImporte() {
		return this.importe;
	}

	public void setImporte(double _importe) {
		this.importe = _importe;
		this.importeModified = true;
		this.importeNull = false;
	}

	public void setNullImporte() {
		this.importe = 0;
		this.importeModified = true;
		this.importeNull = true;
	}

	public static double sumImporte(Connection _connection, String _where) throws SQLException {
		return CencmbContCombPrecios.sumByCriteria(_connection, _where, "IMPORTE");
	}

	public boolean isNullImporte() {
		return this.importeNull;
	}

	public double getValorHc() {
		return this.valorHc;
	}

	public void setValorHc(double _valorHc) {
		this.valorHc = _valorHc;
		this.valorHcModified = true;
		this.valorHcNull = false;
	}

	public void setNullValorHc() {
		this.valorHc = 0;
		this.valorHcModified = true;
		this.valorHcNull = true;
	}

	public static double sumValorHc(Connection _connection, String _where) throws SQLException {
		return CencmbContCombPrecios.sumByCriteria(_connection, _where, "VALOR_HC");
	}

	public boolean isNullValorHc() {
		return this.valorHcNull;
	}

	public long getCodFormulaHc() {
		return this.codFormulaHc;
	}

	public void setCodFormulaHc(long _codFormulaHc) {
		this.codFormulaHc = _codFormulaHc;
		this.codFormulaHcModified = true;
		this.codFormulaHcNull = false;
	}

	public void setNullCodFormulaHc() {
		this.codFormulaHc = 0;
		this.codFormulaHcModified = true;
		this.codFormulaHcNull = true;
	}

	public static double sumCodFormulaHc(Connection _connection, String _where) throws SQLException {
		return CencmbContCombPrecios.sumByCriteria(_connection, _where, "COD_FORMULA_HC");
	}

	public boolean isNullCodFormulaHc() {
		return this.codFormulaHcNull;
	}

	/**
	 * Copy
	 */

	public CencmbContCombPrecios copy() {
		// Builds the copy through the public setters, so every column of the result is flagged
		// modified and an insert of the copy writes all columns. Values pass through the getters
		// and setters, so getNombrePrecio's mapping and the date helper in setFecDesde and
		// setFecHasta apply on the way.
		CencmbContCombPrecios newObj = new CencmbContCombPrecios();

		// Null columns are copied through setNull, so the copy keeps the null state and not just
		// the zeroed value.
		if (this.nContCombPreciosNull)
			newObj.setNullNContCombPrecios();
		else
			newObj.setNContCombPrecios(this.getNContCombPrecios());

		if (this.nUsuarioNull)
			newObj.setNullNUsuario();
		else
			newObj.setNUsuario(this.getNUsuario());

		if (this.fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(this.getFecHorAct());

		if (this.optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());

		if (this.nContratosCombNull)
			newObj.setNullNContratosComb();
		else
			newObj.setNContratosComb(this.getNContratosComb());

		// setFecDesde applies SQLLanguageHelper.simpleDateWithoutTime, so a value stored with
		// setFecDesdeExtended reaches the copy through that helper.
		if (this.fecDesdeNull)
			newObj.setNullFecDesde();
		else
			newObj.setFecDesde(this.getFecDesde());

		if (this.fecHastaNull)
			newObj.setNullFecHasta();
		else
			newObj.setFecHasta(this.getFecHasta());

		if (this.valorNull)
			newObj.setNullValor();
		else
			newObj.setValor(this.getValor());

		if (this.codFormulaNull)
			newObj.setNullCodFormula();
		else
			newObj.setCodFormula(this.getCodFormula());

		if (this.precFijoNull)
			newObj.setNullPrecFijo();
		else
			newObj.setPrecFijo(this.getPrecFijo());

		if (this.nContEntDetalleNull)
			newObj.setNullNContEntDetalle();
		else
			newObj.setNContEntDetalle(this.getNContEntDetalle());

		if (this.idPlantillaNull)
			newObj.setNullIdPlantilla();
		else
			newObj.setIdPlantilla(this.getIdPlantilla());

		// Going through getNombrePrecio turns a stored text "null" into an empty string in the
		// copy.
		if (this.nombrePrecioNull)
			newObj.setNullNombrePrecio();
		else
			newObj.setNombrePrecio(this.getNombrePrecio());

		if (this.cantidadNull)
			newObj.setNullCantidad();
		else
			newObj.setCantidad(this.getCantidad());

		if (this.importeNull)
			newObj.setNullImporte();
		else
			newObj.setImporte(this.getImporte());

		if (this.valorHcNull)
			newObj.setNullValorHc();
		else
			newObj.setValorHc(this.getValorHc());

		if (this.codFormulaHcNull)
			newObj.setNullCodFormulaHc();
		else
			newObj.setCodFormulaHc(this.getCodFormulaHc());

		return newObj;
	}

	/**
	 * resetModifiedFlags
	 *
	 */

	protected void resetModifiedFlags() {
		// Called after a successful insert, insertAll or update and at the end of loadResultSet.
		// From then on, a later update writes only the columns changed since that point.
		this.nContCombPreciosModified = false;
		this.nUsuarioModified = false;
		this.fecHorActModified = false;
		this.optimistLockModified = false;
		this.nContratosCombModified = false;
		this.fecDesdeModified = false;
		this.fecHastaModified = false;
		this.valorModified = false;
		this.codFormulaModified = false;
		this.precFijoModified = false;
		this.nContEntDetalleModified = false;
		this.idPlantillaModified = false;
		this.nombrePrecioModified = false;
		this.cantidadModified = false;
		this.importeModified = false;
		this.valorHcModified = false;
		this.codFormulaHcModified = false;
	}

	/**
	 * setModifiedFlags
	 *
	 */

	protected void setModifiedFlags() {
		// Used by delete so that every column counts as changed, which makes a later insert of the
		// same object write all columns.
		this.nContCombPreciosModified = true;
		this.nUsuarioModified = true;
		this.fecHorActModified = true;
		this.optimistLockModified = true;
		this.nContratosCombModified = true;
		this.fecDesdeModified = true;
		this.fecHastaModified = true;
		this.valorModified = true;
		this.codFormulaModified = true;
		this.precFijoModified = true;
		this.nContEntDetalleModified = true;
		this.idPlantillaModified = true;
		this.nombrePrecioModified = true;
		this.cantidadModified = true;
		this.importeModified = true;
		this.valorHcModified = true;
		this.codFormulaHcModified = true;
	}

	/**
	 * Metodos de persistencia de la clase: insert, insertAll, update, delete, read,
	 * newId, searchIterator, search
	 */

	public boolean insert(Connection _connection) throws SQLException {
		// The capacities only size the buffers up front; longer text still fits because
		// StringBuffer grows as needed.
		StringBuffer strColumns = new StringBuffer(242);
		StringBuffer strValues = new StringBuffer(51);
		// Starts as a space and becomes a comma after the first column, so the lists never start
		// with a comma. The first entry just gets a leading blank.
		char cFirstTime = ' ';

		PreparedStatement ps = null;
		int iIndex = 1;
		StringBuffer strSentence;

		// Without an explicit change, FEC_HOR_ACT gets the current time. Any earlier set or
		// setNull counts as a change and is kept, NULL included.
		if (!this.fecHorActModified)
			this.setFecHorAct(new Date(System.currentTimeMillis()));

		// Column names are written in double quotes. Example: with only the id and VALOR set, the
		// columns become ' "N_CONT_COMB_PRECIOS","FEC_HOR_ACT","VALOR","OPTIMIST_LOCK"' and the
		// values ' ?,?,?,?'.
		if (this.nContCombPreciosModified) {
			strColumns.append(cFirstTime).append('"').append("N_CONT_COMB_PRECIOS").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (this.nUsuarioModified) {
			strColumns.append(cFirstTime).append('"').append("N_USUARIO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (this.fecHorActModified) {
			strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (this.nContratosCombModified) {
			strColumns.append(cFirstTime).append('"').append("N_CONTRATOS_COMB").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (this.fecDesdeModified) {
			strColumns.append(cFirstTime).append('"').append("FEC_DESDE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (this.fecHastaModified) {
			strColumns.append(cFirstTime).append('"').append("FEC_HASTA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (this.valorModified) {
			strColumns.append(cFirstTime).append('"').append("VALOR").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (this.codFormulaModified) {
			strColumns.append(cFirstTime).append('"').append("COD_FORMULA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (this.precFijoModified) {
			strColumns.append(cFirstTime).append('"').append("PREC_FIJO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (this.nContEntDetalleModified) {
			strColumns.append(cFirstTime).append('"').append("N_CONT_ENT_DETALLE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (this.idPlantillaModified) {
			strColumns.append(cFirstTime).append('"').append("ID_PLANTILLA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (this.nombrePrecioModified) {
			strColumns.append(cFirstTime).append('"').append("NOMBRE_PRECIO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (this.cantidadModified) {
			strColumns.append(cFirstTime).append('"').append("CANTIDAD").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (this.importeModified) {
			strColumns.append(cFirstTime).append('"').append("IMPORTE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (this.valorHcModified) {
			strColumns.append(cFirstTime).append('"').append("VALOR_HC").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (this.codFormulaHcModified) {
			strColumns.append(cFirstTime).append('"').append("COD_FORMULA_HC").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		// OPTIMIST_LOCK is appended unconditionally and last, so it is present even when no other
		// column was modified, and its placeholder is the final parameter.
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';

		// The 48 extra characters cover the fixed INSERT text around the two lists.
		strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_CONT_COMB_PRECIOS(").append(strColumns).append(") VALUES (")
				.append(strValues).append(")");
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			// Parameters must be bound in exactly the order the columns were appended above, each
			// one advancing iIndex only when its column was included. Reordering either block
			// shifts every later value into the wrong column.
			if (this.nContCombPreciosModified) {
				if (this.nContCombPreciosNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, this.nContCombPrecios);
				iIndex++;
			}
			if (this.nUsuarioModified) {
				if (this.nUsuarioNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, this.nUsuario);
				iIndex++;
			}
			// Dates are bound as Timestamps built from the millisecond value, so any time part in
			// the Date is sent along. The NULL case uses type DATE.
			if (this.fecHorActModified) {
				if (this.fecHorActNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
				iIndex++;
			}
			if (this.nContratosCombModified) {
				if (this.nContratosCombNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, this.nContratosComb);
				iIndex++;
			}
			if (this.fecDesdeModified) {
				if (this.fecDesdeNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecDesde.getTime()));
				iIndex++;
			}
			if (this.fecHastaModified) {
				if (this.fecHastaNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHasta.getTime()));
				iIndex++;
			}
			if (this.valorModified) {
				if (this.valorNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, this.valor);
				iIndex++;
			}
			if (this.codFormulaModified) {
				if (this.codFormulaNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, this.codFormula);
				iIndex++;
			}
			// The boolean becomes numeric 1 or 0, and a null flag becomes NUMERIC NULL.
			if (this.precFijoModified) {
				if (this.precFijoNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else if (this.precFijo)
					ps.setInt(iIndex, 1);
				else
					ps.setInt(iIndex, 0);
				iIndex++;
			}
			if (this.nContEntDetalleModified) {
				if (this.nContEntDetalleNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, this.nContEntDetalle);
				iIndex++;
			}
			if (this.idPlantillaModified) {
				if (this.idPlantillaNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idPlantilla);
				iIndex++;
			}
			if (this.nombrePrecioModified) {
				if (this.nombrePrecioNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, this.nombrePrecio);
				iIndex++;
			}
			if (this.cantidadModified) {
				if (this.cantidadNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, this.cantidad);
				iIndex++;
			}
			if (this.importeModified) {
				if (this.importeNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, this.importe);
				iIndex++;
			}
			if (this.valorHcModified) {
				if (this.valorHcNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, this.valorHc);
				iIndex++;
			}
			if (this.codFormulaHcModified) {
				if (this.codFormulaHcNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, this.codFormulaHc);
				iIndex++;
			}

			// The final placeholder receives the initial version 1. The object's counter is set to
			// 1 before execution, so it already holds 1 if executeUpdate then throws.
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		// Reached only when executeUpdate did not throw. A failed insert leaves the flags set, so
		// the same object can be retried.
		this.resetModifiedFlags();

		return true;
	}

	/**
	 * Writes all 17 columns through SQL_INSERT_ALL whatever the modified flags say. Unlike insert,
	 * it does not fill FEC_HOR_ACT automatically, so an unset date is written as NULL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			// The binding order must match the column list of SQL_INSERT_ALL one to one, from
			// N_CONT_COMB_PRECIOS at 1 to COD_FORMULA_HC at 16.
			if (this.nContCombPreciosNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.nContCombPrecios);
			iIndex++;

			if (this.nUsuarioNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.nUsuario);
			iIndex++;

			if (this.fecHorActNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
			iIndex++;

			if (this.nContratosCombNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.nContratosComb);
			iIndex++;

			if (this.fecDesdeNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecDesde.getTime()));
			iIndex++;

			if (this.fecHastaNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHasta.getTime()));
			iIndex++;

			if (this.valorNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, this.valor);
			iIndex++;

			if (this.codFormulaNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.codFormula);
			iIndex++;

			if (this.precFijoNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setInt(iIndex, this.precFijo ? 1 : 0);
			iIndex++;

			if (this.nContEntDetalleNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.nContEntDetalle);
			iIndex++;

			if (this.idPlantillaNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idPlantilla);
			iIndex++;

			if (this.nombrePrecioNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, this.nombrePrecio);
			iIndex++;

			if (this.cantidadNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, this.cantidad);
			iIndex++;

			if (this.importeNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, this.importe);
			iIndex++;

			if (this.valorHcNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, this.valorHc);
			iIndex++;

			if (this.codFormulaHcNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.codFormulaHc);
			iIndex++;

			// Parameter 17 is OPTIMIST_LOCK, which starts at 1 as in insert.
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);

			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}

		// Clearing the flags means a following update writes only later changes.
		this.resetModifiedFlags();

		return true;
	}

	/**
	 * Writes the modified columns plus a new OPTIMIST_LOCK to the row whose key and counter equal
	 * this object's current values. For that reason the object must come from read, search, insert
	 * or a previous update, so that both values match the stored row.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(276);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		// Because this step marks FEC_HOR_ACT as modified, the SET list always contains
		// FEC_HOR_ACT and hasColumnToUpdate always ends up true.
		if (!this.fecHorActModified)
			this.setFecHorAct(new Date(System.currentTimeMillis()));

		// The key column itself is written when modified. The WHERE clause also uses the current
		// nContCombPrecios, so after setNContCombPrecios the update looks for a row under the new
		// key.
		if (this.nContCombPreciosModified) {
			strSet.append(cFirstTime).append("N_CONT_COMB_PRECIOS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.nUsuarioModified) {
			strSet.append(cFirstTime).append("N_USUARIO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.fecHorActModified) {
			strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.nContratosCombModified) {
			strSet.append(cFirstTime).append("N_CONTRATOS_COMB").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.fecDesdeModified) {
			strSet.append(cFirstTime).append("FEC_DESDE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.fecHastaModified) {
			strSet.append(cFirstTime).append("FEC_HASTA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.valorModified) {
			strSet.append(cFirstTime).append("VALOR").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codFormulaModified) {
			strSet.append(cFirstTime).append("COD_FORMULA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.precFijoModified) {
			strSet.append(cFirstTime).append("PREC_FIJO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.nContEntDetalleModified) {
			strSet.append(cFirstTime).append("N_CONT_ENT_DETALLE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.idPlantillaModified) {
			strSet.append(cFirstTime).append("ID_PLANTILLA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.nombrePrecioModified) {
			strSet.append(cFirstTime).append("NOMBRE_PRECIO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.cantidadModified) {
			strSet.append(cFirstTime).append("CANTIDAD").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.importeModified) {
			strSet.append(cFirstTime).append("IMPORTE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.valorHcModified) {
			strSet.append(cFirstTime).append("VALOR_HC").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codFormulaHcModified) {
			strSet.append(cFirstTime).append("COD_FORMULA_HC").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// Example: with only VALOR changed, strSet is ' FEC_HOR_ACT=?,VALOR=?,OPTIMIST_LOCK=?',
		// followed by WHERE N_CONT_COMB_PRECIOS=? AND OPTIMIST_LOCK=?, five parameters in all.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(84 + strSet.length());

			strSentence.append("UPDATE CENCMB_CONT_COMB_PRECIOS SET ").append(strSet)
					.append(" WHERE N_CONT_COMB_PRECIOS=?").append(" AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;

			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				// As in insert, binding follows the order in which the SET entries were appended,
				// skipping unmodified columns without advancing iIndex.
				if (this.nContCombPreciosModified) {
					if (this.nContCombPreciosNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.nContCombPrecios);
					iIndex++;
				}
				if (this.nUsuarioModified) {
					if (this.nUsuarioNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.nUsuario);
					iIndex++;
				}
				if (this.fecHorActModified) {
					if (this.fecHorActNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
					iIndex++;
				}
				if (this.nContratosCombModified) {
					if (this.nContratosCombNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.nContratosComb);
					iIndex++;
				}
				if (this.fecDesdeModified) {
					if (this.fecDesdeNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecDesde.getTime()));
					iIndex++;
				}
				if (this.fecHastaModified) {
					if (this.fecHastaNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHasta.getTime()));
					iIndex++;
				}
				if (this.valorModified) {
					if (this.valorNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, this.valor);
					iIndex++;
				}
				if (this.codFormulaModified) {
					if (this.codFormulaNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.codFormula);
					iIndex++;
				}
				if (this.precFijoModified) {
					if (this.precFijoNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else if (this.precFijo)
						psUpdate.setInt(iIndex, 1);
					else
						psUpdate.setInt(iIndex, 0);
					iIndex++;
				}
				if (this.nContEntDetalleModified) {
					if (this.nContEntDetalleNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.nContEntDetalle);
					iIndex++;
				}
				if (this.idPlantillaModified) {
					if (this.idPlantillaNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idPlantilla);
					iIndex++;
				}
				if (this.nombrePrecioModified) {
					if (this.nombrePrecioNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.nombrePrecio);
					iIndex++;
				}
				if (this.cantidadModified) {
					if (this.cantidadNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, this.cantidad);
					iIndex++;
				}
				if (this.importeModified) {
					if (this.importeNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, this.importe);
					iIndex++;
				}
				if (this.valorHcModified) {
					if (this.valorHcNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, this.valorHc);
					iIndex++;
				}
				if (this.codFormulaHcModified) {
					if (this.codFormulaHcNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.codFormulaHc);
					iIndex++;
				}

				// The counter cycles within 1..99: 5 becomes 6, 98 becomes 99 and 99 wraps to 1. A
				// zero counter from a null column becomes 1.
				if (this.optimistLock < 99)
					lNextOptimistLock = this.optimistLock + 1;
				else
					lNextOptimistLock = 1;
				// The last three parameters are the new counter for SET, then the key and the old
				// counter for WHERE. In the VALOR example they are 3, 4 and 5, and a counter of 5
				// binds 6, id, 5.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, this.nContCombPrecios);
				iIndex++;
				psUpdate.setLong(iIndex, this.optimistLock);

				// Zero rows means no row has this key with this counter, either because the row is
				// gone or because another write already advanced OPTIMIST_LOCK.
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONT_COMB_PRECIOS");
			} finally {
				if (psUpdate != null)
					psUpdate.close();
			}

			// The new counter and the cleared flags are applied only after a successful execution.
			// On an exception the object keeps its old counter and pending changes.
			this.setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
		}

		return true;
	}

	/**
	 * Removes the row matching both the key and the held counter. A counter that no longer matches
	 * produces GcgcCorruptedRegisterException instead of a silent no-op.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, this.nContCombPrecios);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONT_COMB_PRECIOS");
		} finally {
			if (ps != null)
				ps.close();
		}
		// Afterwards every column counts as modified, so calling insert on the same object would
		// recreate the row with all its values.
		this.setModifiedFlags();
		return true;
	}

	/**
	 * Returns a fully loaded object with cleared modified flags, or null when no row has the given
	 * key.
	 */
	public static CencmbContCombPrecios read(Connection _connection, long _nContCombPrecios) throws SQLException {
		CencmbContCombPrecios refCencmbContCombPrecios = new CencmbContCombPrecios();
		PreparedStatement ps = null;
		ResultSet rs;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _nContCombPrecios);
		iIndex++;
		// Closing the statement below also closes this ResultSet under standard JDBC rules.
		rs = ps.executeQuery();
		if (rs.next())
			refCencmbContCombPrecios.loadResultSet(rs);
		else
			refCencmbContCombPrecios = null;
		ps.close();

		return refCencmbContCombPrecios;
	}

	/**
	 * Reads the current row of the caller's ResultSet without advancing it. It is shared by read,
	 * search and SQLIterator.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		this.nContCombPrecios = _rs.getLong("N_CONT_COMB_PRECIOS");
		// wasNull reports on the most recent get call, so each check must come straight after its
		// own read.
		this.nContCombPreciosNull = _rs.wasNull();

		this.nUsuario = _rs.getLong("N_USUARIO");
		this.nUsuarioNull = _rs.wasNull();

		// The column is fetched a second time for the copy. When it is SQL NULL, that first
		// getDate is the last call made, so wasNull below still reports true.
		if (_rs.getDate("FEC_HOR_ACT") != null)
			this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
			this.fecHorAct = null; // Necessary null assignation for _rs .getDate() or _rs .getTimestamp()
		// behavior.
		this.fecHorActNull = _rs.wasNull();

		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();

		this.nContratosComb = _rs.getLong("N_CONTRATOS_COMB");
		this.nContratosCombNull = _rs.wasNull();

		if (_rs.getDate("FEC_DESDE") != null)
			this.fecDesde = new Date(_rs.getDate("FEC_DESDE").getTime());
		else
			this.fecDesde = null; // Necessary null assignation for _rs .getDate() or _rs .getTimestamp() behavior.
		this.fecDesdeNull = _rs.wasNull();

		if (_rs.getDate("FEC_HASTA") != null)
			this.fecHasta = new Date(_rs.getDate("FEC_HASTA").getTime());
		else
			this.fecHasta = null; // Necessary null assignation for _rs .getDate() or _rs .getTimestamp() behavior.
		this.fecHastaNull = _rs.wasNull();

		this.valor = _rs.getDouble("VALOR");
		this.valorNull = _rs.wasNull();

		this.codFormula = _rs.getLong("COD_FORMULA");
		this.codFormulaNull = _rs.wasNull();

		// getBoolean turns the stored 1 or 0 back into true or false, and SQL NULL yields false
		// with the null flag set.
		this.precFijo = _rs.getBoolean("PREC_FIJO");
		this.precFijoNull = _rs.wasNull();

		this.nContEntDetalle = _rs.getLong("N_CONT_ENT_DETALLE");
		this.nContEntDetalleNull = _rs.wasNull();

		this.idPlantilla = _rs.getLong("ID_PLANTILLA");
		this.idPlantillaNull = _rs.wasNull();

		this.nombrePrecio = _rs.getString("NOMBRE_PRECIO");
		this.nombrePrecioNull = _rs.wasNull();

		this.cantidad = _rs.getDouble("CANTIDAD");
		this.cantidadNull = _rs.wasNull();

		this.importe = _rs.getDouble("IMPORTE");
		this.importeNull = _rs.wasNull();

		this.valorHc = _rs.getDouble("VALOR_HC");
		this.valorHcNull = _rs.wasNull();

		this.codFormulaHc = _rs.getLong("COD_FORMULA_HC");
		this.codFormulaHcNull = _rs.wasNull();

		// A freshly loaded object has no pending changes, so an update right away writes only
		// FEC_HOR_ACT and the counter.
		this.resetModifiedFlags();
	}

	/**
	 * Loads every matching row into a Vector of fully loaded objects. The where and sort texts are
	 * inserted verbatim. Example: "N_CONTRATOS_COMB=5" and "FEC_DESDE" give SELECT * FROM
	 * CENCMB_CONT_COMB_PRECIOS WHERE N_CONTRATOS_COMB=5  ORDER BY FEC_DESDE.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENCMB_CONT_COMB_PRECIOS ";

		// A null or blank argument leaves out its clause, so null for both returns the whole table
		// in database order.
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbContCombPrecioses = new Vector();

		// No matching rows gives an empty Vector, never null.
		while (ls_rs.next()) {
			CencmbContCombPrecios myCencmbContCombPrecios = new CencmbContCombPrecios();

			myCencmbContCombPrecios.loadResultSet(ls_rs);
			myCencmbContCombPrecioses.addElement(myCencmbContCombPrecios);
		}

		ls_rs.close();
		myStatement.close();

		return myCencmbContCombPrecioses;
	}

	/**
	 * Applies the same query rules as search but returns a lazy iterator instead of loading
	 * everything. The statement stays open until the iterator's close is called.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
			throws SQLException {
		String query = "SELECT * FROM CENCMB_CONT_COMB_PRECIOS ";

		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The iterator owns both the ResultSet and its statement from here on, and
		// SQLIterator.close releases them.
		ISQLIterator itCencmbContCombPrecioses = new SQLIterator(ls_rs);

		return itCencmbContCombPrecioses;
	}

	/**
	 * Aggregation methods
	 */

	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		// Counts the rows matching the optional WHERE text, using the same null or blank rule as
		// search.
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONT_COMB_PRECIOS ";

		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		long ll_recordCount;

		// COUNT(*) yields exactly one row even when nothing matches, so next() is not checked. An
		// empty match returns 0.
		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Sums one column over the matching rows. The column name is placed into the SQL as given.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CONT_COMB_PRECIOS ";

		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		double ld_sumatory;

		ls_rs.next();
		// SUM over no rows is SQL NULL, and getDouble turns that into 0.0, so an empty match
		// returns 0.0.
		ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Applies an aggregate such as MAX or MIN to one column. Its result type depends on the
	 * column: BigDecimal comes back as Double, Timestamp as java.sql.Date, and any other type as
	 * returned by the driver.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
			throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CONT_COMB_PRECIOS ";

		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;

		// Returns null when no row comes back or when the aggregate is SQL NULL, which is the case
		// for MAX and MIN over no matching rows.
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal)
				obj_result = Double.valueOf(((java.math.BigDecimal) obj_result).doubleValue());
			else if (obj_result instanceof java.sql.Timestamp)
				obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		// Thin wrapper passing MAX; the column name is free text, so any column of the table can
		// be used.
		return CencmbContCombPrecios.functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		// Same as maxByCriteria but with MIN.
		return CencmbContCombPrecios.functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	public void newId(Connection _connection) throws SQLException {
		// Sets the key to a value taken from the default generator of SequenceGeneratorManager for
		// sequence CENCMB_SEQ_CONT_COMB_PRECIOS. Because it goes through setNContCombPrecios, the
		// key counts as modified and the next insert writes it.
		this.setNContCombPrecios(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence(
				"CENCMB_SEQ_CONT_COMB_PRECIOS", this.getClass().getName(),
				_connection));
	}

	public void newId() throws SQLException {
		// Borrows a connection from the shared Pool just for the sequence call and hands it back
		// in finally, even if the generator throws.
		Pool refPool = Pool.getInstance();
		Connection conn = null;

		try {
			conn = refPool.getConnection();
			this.newId(conn);
		} finally {
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}

	/**
	 * Class SQLIterator.
	 */
	protected static class SQLIterator implements ISQLIterator {
		/**
		 * rs is the open cursor, and ne records whether rs currently sits on an unread row.
		 */
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			this.rs = _rs;
			// Moving to the first row here lets hasNext answer without touching the cursor. An
			// empty result makes hasNext false from the start.
			this.ne = this.rs.next();
		}

		public boolean hasNext() throws SQLException {
			return this.ne;
		}

		/**
		 * Loads the row under the cursor and then moves ahead, so after the last row hasNext turns
		 * false. A call past the end throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (this.hasNext()) {
				CencmbContCombPrecios myCencmbContCombPrecios = new CencmbContCombPrecios();

				myCencmbContCombPrecios.loadResultSet(this.rs);
				this.ne = this.rs.next();
				return myCencmbContCombPrecios;
			} else
				throw new java.util.NoSuchElementException();
		}

		public void close() throws SQLException {
			// The statement is taken from the ResultSet because searchIterator keeps no other
			// reference to it. Closing it first also closes the ResultSet under standard JDBC
			// rules.
			this.rs.getStatement().close();
			this.rs.close();
		}
	}
}
