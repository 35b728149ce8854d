/*
 * Maps one row of table CENCMB_CONT_PRICE_FORM_ELEMS onto an object and moves it to and from the
 * database over JDBC. Each column is held as a value plus a null flag and a modified flag. Setters
 * raise the modified flag, and insert and update write only the flagged columns, stamping
 * FEC_HOR_ACT when it was not set. update and delete match on N_CONT_PRICE_FORM_ELEMS together
 * with OPTIMIST_LOCK and throw GcgcCorruptedRegisterException when no row matches. Static helpers
 * run criteria queries whose WHERE and ORDER BY text is appended as given, and they return lists,
 * a lazy iterator, counts or aggregates.
 */
package com.cydenex.ocen.combustibles.persistence.common;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.NoSuchElementException;

/**
 * Persistence object for table CENCMB_CONT_PRICE_FORM_ELEMS.
 *
 */
public class CencmbContPriceFormElems {
	/**
	 * Fifteen placeholders listed in the same column order that insertAll binds them;
	 * OPTIMIST_LOCK comes last, so adding a column means changing this text and the binding
	 * sequence together.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CONT_PRICE_FORM_ELEMS("
																						 + "N_CONT_PRICE_FORM_ELEMS,"
																						 + "N_USUARIO,"
																						 + "FEC_HOR_ACT,"
																						 + "N_CONTRATOS_COMB,"
																						 + "N_CONT_COMB_PRECIOS,"
																						 + "N_CONTSERV_PRECIOS_DET,"
																						 + "COD_FORMULA,"
																						 + "N_CONCEPTO,"
																						 + "FEC_DESDE,"
																						 + "FEC_HASTA,"
																						 + "FACTOR_MULT,"
																						 + "FACTOR_SUM,"
																						 + "N_MONEDA,"
																						 + "ORDEN,"
																						 + "OPTIMIST_LOCK"
																				 + ") VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * The lock column in the WHERE clause makes a delete match only while the row still carries
	 * the lock value this object holds.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_CONT_PRICE_FORM_ELEMS WHERE N_CONT_PRICE_FORM_ELEMS=? AND OPTIMIST_LOCK=?";

	/**
	 * Reads the row with all columns by key; loadResultSet then picks the columns by name, so the
	 * column order of the table does not matter.
	 */
	private static final String SQL_READ = "SELECT * FROM CENCMB_CONT_PRICE_FORM_ELEMS WHERE N_CONT_PRICE_FORM_ELEMS=?";

	/**
	 * Every column uses three fields: the value, a Null flag that starts true, and a Modified flag
	 * that starts false. For a null numeric column the primitive holds 0, so callers must check
	 * isNull... before trusting a 0.
	 */
	private long nContPriceFormElems;
	private boolean nContPriceFormElemsNull = true;
	private boolean nContPriceFormElemsModified = false;

	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;

	/**
	 * Date columns use a null reference as well as the Null flag; their setters derive the flag
	 * from the reference, so passing null marks the column null.
	 */
	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	/**
	 * Holds the version counter that update compares with the row and then advances; insert and
	 * insertAll reset it to 1.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private long nContratosComb;
	private boolean nContratosCombNull = true;
	private boolean nContratosCombModified = false;

	private long nContCombPrecios;
	private boolean nContCombPreciosNull = true;
	private boolean nContCombPreciosModified = false;

	private long nContservPreciosDet;
	private boolean nContservPreciosDetNull = true;
	private boolean nContservPreciosDetModified = false;

	private long codFormula;
	private boolean codFormulaNull = true;
	private boolean codFormulaModified = false;

	private long nConcepto;
	private boolean nConceptoNull = true;
	private boolean nConceptoModified = false;

	private java.sql.Date fecDesde;
	private boolean fecDesdeNull = true;
	private boolean fecDesdeModified = false;

	private java.sql.Date fecHasta;
	private boolean fecHastaNull = true;
	private boolean fecHastaModified = false;

	private double factorMult;
	private boolean factorMultNull = true;
	private boolean factorMultModified = false;

	private double factorSum;
	private boolean factorSumNull = true;
	private boolean factorSumModified = false;

	private long nMoneda;
	private boolean nMonedaNull = true;
	private boolean nMonedaModified = false;

	private long orden;
	private boolean ordenNull = true;
	private boolean ordenModified = false;

	/**
	 * Constructor of class.
	 */
	public CencmbContPriceFormElems() {
	}

	/**
	 * Get the field value.
	 */
	public long getNContPriceFormElems() {
		return this.nContPriceFormElems;
	}

	/**
	 * Set the field value.
	 */
	public void setNContPriceFormElems(long _nContPriceFormElems) {
		// Every non-date setter follows this pattern: store the value, mark it modified so that
		// insert and update include the column, and clear the null flag.
		this.nContPriceFormElems = _nContPriceFormElems;
		this.nContPriceFormElemsModified = true;
		this.nContPriceFormElemsNull = false;
	}

	/**
	 * Set null the field value.
	 */
	public void setNullNContPriceFormElems() {
		// Clearing to 0 keeps the primitive predictable, but because the column is marked
		// modified, insert and update will write SQL NULL rather than 0.
		this.nContPriceFormElems = 0;
		this.nContPriceFormElemsModified = true;
		this.nContPriceFormElemsNull = true;
	}

	/**
	 * Sum field values.
	 */
	public static double sumNContPriceFormElems(Connection _connection, String _where) throws java.sql.SQLException {
		// Each sum... method delegates to sumByCriteria with its column name fixed here, so only
		// the WHERE text comes from the caller.
		return sumByCriteria(_connection, _where, "N_CONT_PRICE_FORM_ELEMS");
	}

	/**
	 * Is null field?.
	 */
	public boolean isNullNContPriceFormElems() {
		return this.nContPriceFormElemsNull;
	}

	/**
	 * Get the field value.
	 */
	public long getNUsuario() {
		return this.nUsuario;
	}

	/**
	 * Set the field value.
	 */
	public void setNUsuario(long _nUsuario) {
		this.nUsuario = _nUsuario;
		this.nUsuarioModified = true;
		this.nUsuarioNull = false;
	}

	/**
	 * Set null the field value.
	 */
	public void setNullNUsuario() {
		this.nUsuario = 0;
		this.nUsuarioModified = true;
		this.nUsuarioNull = true;
	}

	/**
	 * Sum field values.
	 */
	public static double sumNUsuario(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}

	/**
	 * Is null field?.
	 */
	public boolean isNullNUsuario() {
		return this.nUsuarioNull;
	}

	/**
	 * Get the field value.
	 */
	public java.sql.Date getFecHorAct() {
		return this.fecHorAct;
	}

	/**
	 * Set the field value.
	 */
	public void setFecHorAct(java.sql.Date _fecHorAct) {
			// Stores the reference as given, with no time stripping, so the hour and minute
			// survive into the timestamp that insert and update bind.
			this.fecHorAct = _fecHorAct ;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}

	/**
	 * Set the field value.
	 */
	public void setFecHorActExtended(java.sql.Date _fecHorAct) {
		// Behaves exactly like setFecHorAct; both keep the full time of day.
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}

	/**
	 * Set null the field value.
	 */
	public void setNullFecHorAct() {
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}

	/**
	 * Is null field?.
	 */
	public boolean isNullFecHorAct() {
		return this.fecHorActNull;
	}

	/**
	 * Get the field value.
	 */
	public long getOptimistLock() {
		return this.optimistLock;
	}

	/**
	 * Set the field value.
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	/**
	 * Set null the field value.
	 */
	public void setNullOptimistLock() {
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	/**
	 * Sum field values.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * Is null field?.
	 */
	public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}

	/**
	 * Get the field value.
	 */
	public long getNContratosComb() {
		return this.nContratosComb;
	}

	/**
	 * Set the field value.
	 */
	public void setNContratosComb(long _nContratosComb) {
		this.nContratosComb = _nContratosComb;
		this.nContratosCombModified = true;
		this.nContratosCombNull = false;
	}

	/**
	 * Set null the field value.
	 */
	public void setNullNContratosComb() {
		this.nContratosComb = 0;
		this.nContratosCombModified = true;
		this.nContratosCombNull = true;
	}

	/**
	 * Sum field values.
	 */
	public static double sumNContratosComb(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "N_CONTRATOS_COMB");
	}

	/**
	 * Is null field?.
	 */
	public boolean isNullNContratosComb() {
		return this.nContratosCombNull;
	}

	/**
	 * Get the field value.
	 */
	public long getNContCombPrecios() {
		return this.nContCombPrecios;
	}

	/**
	 * Set the field value.
	 */
	public void setNContCombPrecios(long _nContCombPrecios) {
		this.nContCombPrecios = _nContCombPrecios;
		this.nContCombPreciosModified = true;
		this.nContCombPreciosNull = false;
	}

	/**
	 * Set null the field value.
	 */
	public void setNullNContCombPrecios() {
		this.nContCombPrecios = 0;
		this.nContCombPreciosModified = true;
		this.nContCombPreciosNull = true;
	}

	/**
	 * Sum field values.
	 */
	public static double sumNContCombPrecios(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "N_CONT_COMB_PRECIOS");
	}

	/**
	 * Is null field?.
	 */
	public boolean isNullNContCombPrecios() {
		return this.nContCombPreciosNull;
	}

	/**
	 * Get the field value.
	 */
	public long getNContservPreciosDet() {
		return this.nContservPreciosDet;
	}

	/**
	 * Set the field value.
	 */
	public void setNContservPreciosDet(long _nContservPreciosDet) {
		this.nContservPreciosDet = _nContservPreciosDet;
		this.nContservPreciosDetModified = true;
		this.nContservPreciosDetNull = false;
	}

	/**
	 * Set null the field value.
	 */
	public void setNullNContservPreciosDet() {
		this.nContservPreciosDet = 0;
		this.nContservPreciosDetModified = true;
		this.nContservPreciosDetNull = true;
	}

	/**
	 * Sum field values.
	 */
	public static double sumNContservPreciosDet(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "N_CONTSERV_PRECIOS_DET");
	}

	/**
	 * Is null field?.
	 */
	public boolean isNullNContservPreciosDet() {
		return this.nContservPreciosDetNull;
	}

	/**
	 * Get the field value.
	 */
	public long getCodFormula() {
		return this.codFormula;
	}

	/**
	 * Set the field value.
	 */
	public void setCodFormula(long _codFormula) {
		this.codFormula = _codFormula;
		this.codFormulaModified = true;
		this.codFormulaNull = false;
	}

	/**
	 * Set null the field value.
	 */
	public void setNullCodFormula() {
		this.codFormula = 0;
		this.codFormulaModified = true;
		this.codFormulaNull = true;
	}

	/**
	 * Sum field values.
	 */
	public static double sumCodFormula(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "COD_FORMULA");
	}

	/**
	 * Is null field?.
	 */
	public boolean isNullCodFormula() {
		return this.codFormulaNull;
	}

	/**
	 * Get the field value.
	 */
	public long getNConcepto() {
		return this.nConcepto;
	}

	/**
	 * Set the field value.
	 */
	public void setNConcepto(long _nConcepto) {
		this.nConcepto = _nConcepto;
		this.nConceptoModified = true;
		this.nConceptoNull = false;
	}

	/**
	 * Set null the field value.
	 */
	public void setNullNConcepto() {
		this.nConcepto = 0;
		this.nConceptoModified = true;
		this.nConceptoNull = true;
	}

	/**
	 * Sum field values.
	 */
	public static double sumNConcepto(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "N_CONCEPTO");
	}

	/**
	 * Is null field?.
	 */
	public boolean isNullNConcepto() {
		return this.nConceptoNull;
	}

	/**
	 * Get the field value.
	 */
	public java.sql.Date getFecDesde() {
		return this.fecDesde;
	}

	/**
	 * Set the field value.
	 */
	public void setFecDesde(java.sql.Date _fecDesde) {
			// Runs the argument through SQLLanguageHelper.simpleDateWithoutTime before storing it,
			// and the null flag follows whatever that call returns.
			this.fecDesde = SQLLanguageHelper.simpleDateWithoutTime(_fecDesde);
		this.fecDesdeModified = true;
		this.fecDesdeNull = (this.fecDesde == null);
	}

	/**
	 * Set the field value.
	 */
	public void setFecDesdeExtended(java.sql.Date _fecDesde) {
		// Stores the argument unchanged, bypassing the helper that setFecDesde applies.
		this.fecDesde = _fecDesde;
		this.fecDesdeModified = true;
		this.fecDesdeNull = (this.fecDesde == null);
	}

	/**
	 * Set null the field value.
	 */
	public void setNullFecDesde() {
		this.fecDesde = null;
		this.fecDesdeModified = true;
		this.fecDesdeNull = true;
	}

	/**
	 * Is null field?.
	 */
	public boolean isNullFecDesde() {
		return this.fecDesdeNull;
	}

	/**
	 * Get the field value.
	 */
	public java.sql.Date getFecHasta() {
		return this.fecHasta;
	}

	/**
	 * Set the field value.
	 */
	public void setFecHasta(java.sql.Date _fecHasta) {
			// The same helper is applied as in setFecDesde; setFecHastaExtended below skips it.
			this.fecHasta = SQLLanguageHelper.simpleDateWithoutTime(_fecHasta);
		this.fecHastaModified = true;
		this.fecHastaNull = (this.fecHasta == null);
	}

	/**
	 * Set the field value.
	 */
	public void setFecHastaExtended(java.sql.Date _fecHasta) {
		this.fecHasta = _fecHasta;
		this.fecHastaModified = true;
		this.fecHastaNull = (this.fecHasta == null);
	}

	/**
	 * Set null the field value.
	 */
	public void setNullFecHasta() {
		this.fecHasta = null;
		this.fecHastaModified = true;
		this.fecHastaNull = true;
	}

	/**
	 * Is null field?.
	 */
	public boolean isNullFecHasta() {
		return this.fecHastaNull;
	}

	/**
	 * Get the field value.
	 */
	public double getFactorMult() {
		return this.factorMult;
	}

	/**
	 * Set the field value.
	 */
	public void setFactorMult(double _factorMult) {
		// Double columns bind with setDouble and, when null, with Types.DOUBLE in insert,
		// insertAll and update.
		this.factorMult = _factorMult;
		this.factorMultModified = true;
		this.factorMultNull = false;
	}

	/**
	 * Set null the field value.
	 */
	public void setNullFactorMult() {
		this.factorMult = 0;
		this.factorMultModified = true;
		this.factorMultNull = true;
	}

	/**
	 * Sum field values.
	 */
	public static double sumFactorMult(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "FACTOR_MULT");
	}

	/**
	 * Is null field?.
	 */
	public boolean isNullFactorMult() {
		return this.factorMultNull;
	}

	/**
	 * Get the field value.
	 */
	public double getFactorSum() {
		return this.factorSum;
	}

	/**
	 * Set the field value.
	 */
	public void setFactorSum(double _factorSum) {
		this.factorSum = _factorSum;
		this.factorSumModified = true;
		this.factorSumNull = false;
	}

	/**
	 * Set null the field value.
	 */
	public void setNullFactorSum() {
		this.factorSum = 0;
		this.factorSumModified = true;
		this.factorSumNull = true;
	}

	/**
	 * Sum field values.
	 */
	public static double sumFactorSum(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "FACTOR_SUM");
	}

	/**
	 * Is null field?.
	 */
	public boolean isNullFactorSum() {
		return this.factorSumNull;
	}

	/**
	 * Get the field value.
	 */
	public long getNMoneda() {
		return this.nMoneda;
	}

	/**
	 * Set the field value.
	 */
	public void setNMoneda(long _nMoneda) {
		this.nMoneda = _nMoneda;
		this.nMonedaModified = true;
		this.nMonedaNull = false;
	}

	/**
	 * Set null the field value.
	 */
	public void setNullNMoneda() {
		this.nMoneda = 0;
		this.nMonedaModified = true;
		this.nMonedaNull = true;
	}

	/**
	 * Sum field values.
	 */
	public static double sumNMoneda(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "N_MONEDA");
	}

	/**
	 * Is null field?.
	 */
	public boolean isNullNMoneda() {
		return this.nMonedaNull;
	}

	/**
	 * Get the field value.
	 */
	public long getOrden() {
		return this.orden;
	}

	/**
	 * Set the field value.
	 */
	public void setOrden(long _orden) {
		this.orden = _orden;
		this.ordenModified = true;
		this.ordenNull = false;
	}

	/**
	 * Set null the field value.
	 */
	public void setNullOrden() {
		this.orden = 0;
		this.ordenModified = true;
		this.ordenNull = true;
	}

	/**
	 * Sum field values.
	 */
	public static double sumOrden(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ORDEN");
	}

	/**
	 * Is null field?.
	 */
	public boolean isNullOrden() {
		return this.ordenNull;
	}

	/**
	 * Clone the current object.
	 */
	public CencmbContPriceFormElems copy() {
		// Builds the copy through the public setters, so every column of the new object ends up
		// marked modified; a copy passed to insert therefore writes every column, including nulls.
		CencmbContPriceFormElems newObj = new CencmbContPriceFormElems();

		// The null branch matters because the non-null setters always clear the null flag, so
		// copying a 0 through setNContPriceFormElems would turn NULL into a real 0.
		if (this.nContPriceFormElemsNull) {
			newObj.setNullNContPriceFormElems();
		}
		else {
			newObj.setNContPriceFormElems(this.getNContPriceFormElems());
		}

		if (this.nUsuarioNull) {
			newObj.setNullNUsuario();
		}
		else {
			newObj.setNUsuario(this.getNUsuario());
		}

		if (this.fecHorActNull) {
			newObj.setNullFecHorAct();
		}
		else {
			// setFecHorAct stores the reference, so the copy and the original share the same
			// java.sql.Date instance for this column.
			newObj.setFecHorAct(this.getFecHorAct());
		}

		if (this.optimistLockNull) {
			newObj.setNullOptimistLock();
		}
		else {
			newObj.setOptimistLock(this.getOptimistLock());
		}

		if (this.nContratosCombNull) {
			newObj.setNullNContratosComb();
		}
		else {
			newObj.setNContratosComb(this.getNContratosComb());
		}

		if (this.nContCombPreciosNull) {
			newObj.setNullNContCombPrecios();
		}
		else {
			newObj.setNContCombPrecios(this.getNContCombPrecios());
		}

		if (this.nContservPreciosDetNull) {
			newObj.setNullNContservPreciosDet();
		}
		else {
			newObj.setNContservPreciosDet(this.getNContservPreciosDet());
		}

		if (this.codFormulaNull) {
			newObj.setNullCodFormula();
		}
		else {
			newObj.setCodFormula(this.getCodFormula());
		}

		if (this.nConceptoNull) {
			newObj.setNullNConcepto();
		}
		else {
			newObj.setNConcepto(this.getNConcepto());
		}

		if (this.fecDesdeNull) {
			newObj.setNullFecDesde();
		}
		else {
			// Unlike fecHorAct, this goes through setFecDesde and therefore through
			// simpleDateWithoutTime again, rather than setFecDesdeExtended.
			newObj.setFecDesde(this.getFecDesde());
		}

		if (this.fecHastaNull) {
			newObj.setNullFecHasta();
		}
		else {
			newObj.setFecHasta(this.getFecHasta());
		}

		if (this.factorMultNull) {
			newObj.setNullFactorMult();
		}
		else {
			newObj.setFactorMult(this.getFactorMult());
		}

		if (this.factorSumNull) {
			newObj.setNullFactorSum();
		}
		else {
			newObj.setFactorSum(this.getFactorSum());
		}

		if (this.nMonedaNull) {
			newObj.setNullNMoneda();
		}
		else {
			newObj.setNMoneda(this.getNMoneda());
		}

		if (this.ordenNull) {
			newObj.setNullOrden();
		}
		else {
			newObj.setOrden(this.getOrden());
		}

		// The copy still holds the same key and optimistic lock as the original, so calling update
		// on it targets the same database row.
		return newObj;
	}

	/**
	 * Reset 'modified' status for every field.
	 */
	protected void resetModifiedFlags() {
		// Called after a successful write or load, so that the object then describes the row
		// exactly and later writes send only new changes.
		this.nContPriceFormElemsModified = false;
		this.nUsuarioModified = false;
		this.fecHorActModified = false;
		this.optimistLockModified = false;
		this.nContratosCombModified = false;
		this.nContCombPreciosModified = false;
		this.nContservPreciosDetModified = false;
		this.codFormulaModified = false;
		this.nConceptoModified = false;
		this.fecDesdeModified = false;
		this.fecHastaModified = false;
		this.factorMultModified = false;
		this.factorSumModified = false;
		this.nMonedaModified = false;
		this.ordenModified = false;
	}

	/**
	 * Set 'modified' status for every field.
	 */
	protected void setModifiedFlags() {
		// delete calls this so that a deleted object can be inserted again with all its columns,
		// instead of only those changed since the last load.
		this.nContPriceFormElemsModified = true;
		this.nUsuarioModified = true;
		this.fecHorActModified = true;
		this.optimistLockModified = true;
		this.nContratosCombModified = true;
		this.nContCombPreciosModified = true;
		this.nContservPreciosDetModified = true;
		this.codFormulaModified = true;
		this.nConceptoModified = true;
		this.fecDesdeModified = true;
		this.fecHastaModified = true;
		this.factorMultModified = true;
		this.factorSumModified = true;
		this.nMonedaModified = true;
		this.ordenModified = true;
	}

	/**
	 * Insert the information in the database.
	 */
	public boolean insert(Connection _connection) throws java.sql.SQLException {
		// The sizes are only initial capacities; StringBuffer grows as needed, so long column
		// lists do not fail.
		StringBuffer strColumns = new StringBuffer(231);
		StringBuffer strValues = new StringBuffer(45);

		// The separator starts as a space and becomes a comma after the first column. This avoids
		// a leading comma without needing a separate first-item check.
		char cFirstTime = ' ';

		// Stamps the current time whenever the caller did not set FEC_HOR_ACT. Because the setter
		// marks the field modified, at least FEC_HOR_ACT always precedes OPTIMIST_LOCK in the
		// column list.
		if (!this.fecHorActModified) {
			this.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		}

		// Names are double-quoted, which in standard SQL makes them case-sensitive, so the
		// uppercase spelling here must match the table definition.
		if (this.nContPriceFormElemsModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_CONT_PRICE_FORM_ELEMS");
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

		if (this.nContCombPreciosModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_CONT_COMB_PRECIOS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.nContservPreciosDetModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_CONTSERV_PRECIOS_DET");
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

		if (this.nConceptoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_CONCEPTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.fecDesdeModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_DESDE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.fecHastaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HASTA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.factorMultModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FACTOR_MULT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.factorSumModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FACTOR_SUM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.nMonedaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_MONEDA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.ordenModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ORDEN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// OPTIMIST_LOCK is always appended last and is not governed by a modified flag. For
		// example, with only nUsuario and orden set, the columns are '
		// "N_USUARIO","FEC_HOR_ACT","ORDEN","OPTIMIST_LOCK"' and the values are ' ?,?,?,?'.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(52 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_CONT_PRICE_FORM_ELEMS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		// Placeholders are numbered from 1 and advanced only for modified columns, so this binding
		// sequence must test the same flags in the same order as the column list above, or values
		// land in the wrong columns.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());

			if (this.nContPriceFormElemsModified) {
				if (this.nContPriceFormElemsNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex,this.nContPriceFormElems);
				}
				iIndex++;
			}
			if (this.nUsuarioModified) {
				if (this.nUsuarioNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex,this.nUsuario);
				}
				iIndex++;
			}
			// Dates are bound as timestamps built from getTime, so any time-of-day part is kept;
			// only the null case is typed as DATE.
			if (this.fecHorActModified) {
				if (this.fecHorActNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else {
					ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (this.nContratosCombModified) {
				if (this.nContratosCombNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex,this.nContratosComb);
				}
				iIndex++;
			}
			if (this.nContCombPreciosModified) {
				if (this.nContCombPreciosNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex,this.nContCombPrecios);
				}
				iIndex++;
			}
			if (this.nContservPreciosDetModified) {
				if (this.nContservPreciosDetNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex,this.nContservPreciosDet);
				}
				iIndex++;
			}
			if (this.codFormulaModified) {
				if (this.codFormulaNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex,this.codFormula);
				}
				iIndex++;
			}
			if (this.nConceptoModified) {
				if (this.nConceptoNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex,this.nConcepto);
				}
				iIndex++;
			}
			if (this.fecDesdeModified) {
				if (this.fecDesdeNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else {
					ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecDesde.getTime()));
				}
				iIndex++;
			}
			if (this.fecHastaModified) {
				if (this.fecHastaNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else {
					ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHasta.getTime()));
				}
				iIndex++;
			}
			if (this.factorMultModified) {
				if (this.factorMultNull) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				}
				else {
					ps.setDouble(iIndex,this.factorMult);
				}
				iIndex++;
			}
			if (this.factorSumModified) {
				if (this.factorSumNull) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				}
				else {
					ps.setDouble(iIndex,this.factorSum);
				}
				iIndex++;
			}
			if (this.nMonedaModified) {
				if (this.nMonedaNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex,this.nMoneda);
				}
				iIndex++;
			}
			if (this.ordenModified) {
				if (this.ordenNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex,this.orden);
				}
				iIndex++;
			}
			// The new row always starts at lock 1, and the local field is set to match before
			// execution; if executeUpdate throws, the field is already 1 but the modified flags
			// stay set.
			ps.setLong(iIndex, 1); this.setOptimistLock(1);

			// An exception from executeUpdate skips resetModifiedFlags below, so the object keeps
			// its pending changes. The finally block closes the statement in both outcomes.
			ps.executeUpdate();
		} // try
		finally {
			if (ps != null) {
				ps.close();
			}
		}

		// Once flags are cleared, a following update on this object sends only FEC_HOR_ACT, the
		// lock and any columns changed afterwards.
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Insert the information in the database.
	 */
	public boolean insertAll(Connection _connection) throws java.sql.SQLException {
		// Writes every column regardless of the modified flags, using only the null flags. Unlike
		// insert, it does not stamp FEC_HOR_ACT, so an unset timestamp is stored as NULL.
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (this.nContPriceFormElemsNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex,this.nContPriceFormElems);
			}
			iIndex++;
			if (this.nUsuarioNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex,this.nUsuario);
			}
			iIndex++;
			// Because no timestamp is filled in by this method, an object that never had
			// setFecHorAct called reaches this branch with fecHorActNull still true.
			if (this.fecHorActNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else {
				ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
			}
			iIndex++;
			if (this.nContratosCombNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex,this.nContratosComb);
			}
			iIndex++;
			if (this.nContCombPreciosNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex,this.nContCombPrecios);
			}
			iIndex++;
			if (this.nContservPreciosDetNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex,this.nContservPreciosDet);
			}
			iIndex++;
			if (this.codFormulaNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex,this.codFormula);
			}
			iIndex++;
			if (this.nConceptoNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex,this.nConcepto);
			}
			iIndex++;
			if (this.fecDesdeNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else {
				ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecDesde.getTime()));
			}
			iIndex++;
			if (this.fecHastaNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else {
				ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHasta.getTime()));
			}
			iIndex++;
			if (this.factorMultNull) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			}
			else {
				ps.setDouble(iIndex,this.factorMult);
			}
			iIndex++;
			if (this.factorSumNull) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			}
			else {
				ps.setDouble(iIndex,this.factorSum);
			}
			iIndex++;
			if (this.nMonedaNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex,this.nMoneda);
			}
			iIndex++;
			if (this.ordenNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex,this.orden);
			}
			iIndex++;
			// The fifteenth placeholder is the lock, fixed at 1 as in insert.
			ps.setLong(iIndex, 1); this.setOptimistLock(1);

			ps.executeUpdate();
		} // try
		finally {
			if (ps != null) {
				ps.close();
			}
		}

		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Update the information in the database.
	 */
	public boolean update(Connection _connection) throws java.sql.SQLException,GcgcCorruptedRegisterException {
		// Builds an UPDATE that sets only the modified columns plus a new lock value, and keys it
		// on the id and the current lock.
		StringBuffer strSet = new StringBuffer(261);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Starts at 1 so that the value written back after success is always defined, even though
		// the wrap logic below always overwrites it.
		long lNextOptimistLock = 1;
		// This stamping also guarantees that the FEC_HOR_ACT block below sets hasColumnToUpdate,
		// so every call reaches the database.
		if (!this.fecHorActModified) {
			this.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		}

		// The id column is in the SET list when its setter was called; the WHERE clause below also
		// binds the id field, so both placeholders receive the value now held.
		if (this.nContPriceFormElemsModified) {
			strSet.append(cFirstTime);
			strSet.append("N_CONT_PRICE_FORM_ELEMS");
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

		if (this.nContCombPreciosModified) {
			strSet.append(cFirstTime);
			strSet.append("N_CONT_COMB_PRECIOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.nContservPreciosDetModified) {
			strSet.append(cFirstTime);
			strSet.append("N_CONTSERV_PRECIOS_DET");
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

		if (this.nConceptoModified) {
			strSet.append(cFirstTime);
			strSet.append("N_CONCEPTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.fecDesdeModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_DESDE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.fecHastaModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HASTA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.factorMultModified) {
			strSet.append(cFirstTime);
			strSet.append("FACTOR_MULT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.factorSumModified) {
			strSet.append(cFirstTime);
			strSet.append("FACTOR_SUM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.nMonedaModified) {
			strSet.append(cFirstTime);
			strSet.append("N_MONEDA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.ordenModified) {
			strSet.append(cFirstTime);
			strSet.append("ORDEN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// The lock is always the last SET column. For example, with only orden set, this yields '
		// FEC_HOR_ACT=?,ORDEN=?,OPTIMIST_LOCK=?'.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		// When this is false, no statement runs and neither the lock nor the flags change, yet the
		// method still returns true.
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(92 + strSet.length());
			strSentence.append("UPDATE CENCMB_CONT_PRICE_FORM_ELEMS SET ");
			strSentence.append(strSet);
			// The trailing two placeholders follow all SET placeholders, so their indices come
			// right after the lock value in the binding order below.
			strSentence.append(" WHERE N_CONT_PRICE_FORM_ELEMS=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());

			// SET values are bound in the same flag order used to build strSet; the two sequences
			// must stay in step.
			if (this.nContPriceFormElemsModified) {
				if (this.nContPriceFormElemsNull) {
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					psUpdate.setLong(iIndex,this.nContPriceFormElems);
				}
				iIndex++;
			}
			if (this.nUsuarioModified) {
				if (this.nUsuarioNull) {
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					psUpdate.setLong(iIndex,this.nUsuario);
				}
				iIndex++;
			}
			if (this.fecHorActModified) {
				if (this.fecHorActNull) {
					psUpdate.setNull(iIndex, java.sql.Types.DATE);
				}
				else {
					psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (this.nContratosCombModified) {
				if (this.nContratosCombNull) {
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					psUpdate.setLong(iIndex,this.nContratosComb);
				}
				iIndex++;
			}
			if (this.nContCombPreciosModified) {
				if (this.nContCombPreciosNull) {
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					psUpdate.setLong(iIndex,this.nContCombPrecios);
				}
				iIndex++;
			}
			if (this.nContservPreciosDetModified) {
				if (this.nContservPreciosDetNull) {
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					psUpdate.setLong(iIndex,this.nContservPreciosDet);
				}
				iIndex++;
			}
			if (this.codFormulaModified) {
				if (this.codFormulaNull) {
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					psUpdate.setLong(iIndex,this.codFormula);
				}
				iIndex++;
			}
			if (this.nConceptoModified) {
				if (this.nConceptoNull) {
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					psUpdate.setLong(iIndex,this.nConcepto);
				}
				iIndex++;
			}
			if (this.fecDesdeModified) {
				if (this.fecDesdeNull) {
					psUpdate.setNull(iIndex, java.sql.Types.DATE);
				}
				else {
					psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.fecDesde.getTime()));
				}
				iIndex++;
			}
			if (this.fecHastaModified) {
				if (this.fecHastaNull) {
					psUpdate.setNull(iIndex, java.sql.Types.DATE);
				}
				else {
					psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHasta.getTime()));
				}
				iIndex++;
			}
			if (this.factorMultModified) {
				if (this.factorMultNull) {
					psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
				}
				else {
					psUpdate.setDouble(iIndex,this.factorMult);
				}
				iIndex++;
			}
			if (this.factorSumModified) {
				if (this.factorSumNull) {
					psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
				}
				else {
					psUpdate.setDouble(iIndex,this.factorSum);
				}
				iIndex++;
			}
			if (this.nMonedaModified) {
				if (this.nMonedaNull) {
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					psUpdate.setLong(iIndex,this.nMoneda);
				}
				iIndex++;
			}
			if (this.ordenModified) {
				if (this.ordenNull) {
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					psUpdate.setLong(iIndex,this.orden);
				}
				iIndex++;
			}
				// The optimistic lock counter wraps around to 1 after 99.
				if (this.optimistLock < 99) {
					lNextOptimistLock = this.optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				// Examples: a held lock of 5 binds 6, 98 binds 99, and 99 binds 1; an object that
				// never had a lock, with value 0, binds 1.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				// WHERE part: the row is chosen by the id field as currently held in this object.
				psUpdate.setLong(iIndex, this.nContPriceFormElems);
				iIndex++;

				// Matching on the old lock means the update succeeds only if the row's
				// OPTIMIST_LOCK still equals what this object last read or wrote.
				psUpdate.setLong(iIndex, this.optimistLock);
				// Zero rows means the row is missing or its lock no longer matches; the exception
				// skips the lock and flag updates below, so the object keeps its old state.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONT_PRICE_FORM_ELEMS");
				}
			}
			finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			// The new lock is recorded only after the row was written, so the next update matches
			// the value now stored in the table.
			this.setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Delete the information from the database.
	 */
	public boolean delete(Connection _connection) throws java.sql.SQLException,GcgcCorruptedRegisterException {
		// Removes the row only when both the id and the lock match the values held here.
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, this.nContPriceFormElems);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			// No matching row raises the same exception as update; the message text speaks of
			// updating even here.
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONT_PRICE_FORM_ELEMS");
			}
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}
		// Field values are kept and all are marked modified, so a later insert would recreate the
		// row in full. A later update would build its WHERE from the same id and lock.
		this.setModifiedFlags();
		return true;
	}

	/**
	 * Read the information from the databases.
	 */
	public static CencmbContPriceFormElems read(Connection _connection, long _nContPriceFormElems) throws java.sql.SQLException {
		// Returns null when no row has this id; otherwise it returns a fully loaded object with
		// cleared modified flags.
		CencmbContPriceFormElems refCencmbContPriceFormElems = new CencmbContPriceFormElems();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
				ps.setLong(iIndex, _nContPriceFormElems);
				iIndex++;
		ResultSet rs = ps.executeQuery();

		// Only the first row returned is loaded.
		if (rs.next()) {
			refCencmbContPriceFormElems.loadResultSet(rs);
		}
		else {
			refCencmbContPriceFormElems = null;
		}

		// The statement is closed on the success path; an SQLException thrown earlier leaves it to
		// the driver.
		ps.close();

		return refCencmbContPriceFormElems;
	}

	/**
	 * Read the information from the table.
	 */
	public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {
		// Each wasNull call must come straight after the getter for its own column, because it
		// reports only on the last column read.
		this.nContPriceFormElems = _rs.getLong("N_CONT_PRICE_FORM_ELEMS");
		this.nContPriceFormElemsNull = _rs.wasNull();
		this.nUsuario = _rs.getLong("N_USUARIO");
		this.nUsuarioNull = _rs.wasNull();
		// getDate is called twice here. wasNull below reflects the last of those calls, which in
		// either branch reads this same column, so the flag stays correct.
		if (_rs.getDate("FEC_HOR_ACT") != null) {
			// A new java.sql.Date is built from the milliseconds, so the object does not keep the
			// instance returned by the driver.
			this.fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			this.fecHorAct = null;
		}
		this.fecHorActNull = _rs.wasNull();
		// Reading the lock here lets a later update or delete match on the row's current version.
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.nContratosComb = _rs.getLong("N_CONTRATOS_COMB");
		this.nContratosCombNull = _rs.wasNull();
		this.nContCombPrecios = _rs.getLong("N_CONT_COMB_PRECIOS");
		this.nContCombPreciosNull = _rs.wasNull();
		this.nContservPreciosDet = _rs.getLong("N_CONTSERV_PRECIOS_DET");
		this.nContservPreciosDetNull = _rs.wasNull();
		this.codFormula = _rs.getLong("COD_FORMULA");
		this.codFormulaNull = _rs.wasNull();
		this.nConcepto = _rs.getLong("N_CONCEPTO");
		this.nConceptoNull = _rs.wasNull();
		if (_rs.getDate("FEC_DESDE") != null) {
			this.fecDesde = new java.sql.Date(_rs.getDate("FEC_DESDE").getTime());
		} else {
			this.fecDesde = null;
		}
		this.fecDesdeNull = _rs.wasNull();
		if (_rs.getDate("FEC_HASTA") != null) {
			this.fecHasta = new java.sql.Date(_rs.getDate("FEC_HASTA").getTime());
		} else {
			this.fecHasta = null;
		}
		this.fecHastaNull = _rs.wasNull();
		this.factorMult = _rs.getDouble("FACTOR_MULT");
		this.factorMultNull = _rs.wasNull();
		this.factorSum = _rs.getDouble("FACTOR_SUM");
		this.factorSumNull = _rs.wasNull();
		this.nMoneda = _rs.getLong("N_MONEDA");
		this.nMonedaNull = _rs.wasNull();
		this.orden = _rs.getLong("ORDEN");
		this.ordenNull = _rs.wasNull();
		// A freshly loaded object has no pending changes, so an immediate update writes only
		// FEC_HOR_ACT and the advanced lock.
		this.resetModifiedFlags();
	}

	/**
	 * Search CencmbContPriceFormElems objects in the database.
	 */
	public static java.util.Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
		// The WHERE and ORDER BY text is inserted verbatim into the SQL. null, empty or blank
		// strings omit the clause; for example, "N_CONCEPTO=5" and "ORDEN" yield "...WHERE
		// N_CONCEPTO=5  ORDER BY ORDEN ".
		String query = "SELECT * FROM CENCMB_CONT_PRICE_FORM_ELEMS ";
		if (!(_where==null || _where.trim().length()==0) ) {
			query += "WHERE " + _where + " ";
		}
		if (!(_sort==null || _sort.trim().length()==0) ) {
			query += " ORDER BY " + _sort + " ";
		}
		// All rows are loaded eagerly into the returned Vector before the result set and statement
		// are closed; no matches give an empty Vector, not null.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		java.util.Vector myCencmbContPriceFormElemses = new java.util.Vector();
		while (ls_rs.next()) {
			CencmbContPriceFormElems myCencmbContPriceFormElems = new CencmbContPriceFormElems();
			myCencmbContPriceFormElems.loadResultSet(ls_rs);
			myCencmbContPriceFormElemses.addElement(myCencmbContPriceFormElems);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbContPriceFormElemses;
	}

	/**
	 * Search CencmbContPriceFormElems objects in the database.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
		// Builds the same query as search but returns rows lazily instead of materialising them.
		String query = "SELECT * FROM CENCMB_CONT_PRICE_FORM_ELEMS ";
		if (!(_where==null || _where.trim().length()==0) ) {
			query += "WHERE " + _where + " ";
		}
		if (!(_sort==null || _sort.trim().length()==0) ) {
			query += " ORDER BY " + _sort + " ";
		}
		// The statement and result set stay open after this method returns; the caller must call
		// close on the iterator to release them.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbContPriceFormElemses = new SQLIterator(ls_rs);
		return itCencmbContPriceFormElemses;
	}

	/**
	 * Count records using a criteria.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException {
		// COUNT(*) always yields exactly one row, which is why next below is called without
		// checking its result.
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONT_PRICE_FORM_ELEMS ";
		if (!(_where==null || _where.trim().length()==0) ) {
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
	 * Sum records using a criteria.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		// With no matching rows or only NULLs, SUM yields SQL NULL and getDouble turns that into
		// 0.0, so an empty match and a true zero sum look the same.
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CONT_PRICE_FORM_ELEMS ";
		if (!(_where==null || _where.trim().length()==0) ) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// An aggregate without GROUP BY always returns one row, so the unchecked next is enough
		// here.
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Apply an aggregate function to a column using a criteria.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException {
		// Both the function name and the column name are concatenated into the SQL; maxByCriteria
		// and minByCriteria supply the function.
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CONT_PRICE_FORM_ELEMS ";
		if (!(_where==null || _where.trim().length()==0) ) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		// When the aggregate is SQL NULL, for example MAX over no rows, getObject returns null and
		// so does this method.
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// Normalises driver types: BigDecimal numbers become Double and Timestamp values
			// become java.sql.Date, matching the field types used by this class; other types pass
			// through unchanged.
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp) {
				obj_result = new java.sql.Date(((Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Obtain the maximum value for a column.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		// The column name is free text, so any column or expression can be used, and the result
		// type follows the conversions in functionByCriteria.
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Obtain the minimum value for a column.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Obtain a new ID.
	 */
	public void newId(Connection _connection) throws java.sql.SQLException {
		// Draws the next value from the generator for sequence CENCMB_SEQ_CONT_PR_FORM_ELEMS.
		// Going through the setter marks the id modified, so a following insert includes it.
		setNContPriceFormElems( SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CONT_PR_FORM_ELEMS", this.getClass().getName(), _connection));
	}

	/**
	 * Obtain a new ID.
	 */
	public void newId() throws java.sql.SQLException {
		// Borrows a pooled connection only for the sequence call and returns it in the finally
		// block, even when getSequence throws.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null) {
				refPool.freeConnection(conn);
			}
		}
	}

	/**
	 * A one-row look-ahead iterator over an open result set; each next builds a new object from
	 * the current row and then advances.
	 */
	protected static class SQLIterator implements ISQLIterator {
		/**
		 * The result set is shared with its statement, so closing the iterator closes both.
		 */
		ResultSet rs;
		/**
		 * Holds whether a current row is waiting; it is set from rs.next at construction and after
		 * each element is returned.
		 */
		boolean ne;

		public SQLIterator(ResultSet _rs) throws java.sql.SQLException {
			this.rs = _rs;
			// Advancing here means an empty result gives hasNext false at once, and hasNext itself
			// never moves the cursor.
			this.ne = this.rs.next();
		}

		public boolean hasNext()  throws java.sql.SQLException {
			return this.ne;
		}

		public Object next()  throws java.sql.SQLException {
			// The row must be loaded before the cursor advances; reversing the next two steps
			// would skip the first row.
			if (this.hasNext()) {
				CencmbContPriceFormElems myCencmbContPriceFormElems = new CencmbContPriceFormElems();
				myCencmbContPriceFormElems.loadResultSet(this.rs);
				this.ne = this.rs.next();

				return myCencmbContPriceFormElems;
			}
			else {
				// Calling next after the last row throws instead of returning null.
				throw new NoSuchElementException();
			}
		}

		public void close()  throws java.sql.SQLException {
			// The statement is obtained from the result set before it is closed, since
			// getStatement is not usable on a closed result set.
			this.rs.getStatement().close();
			this.rs.close();
		}
	}
}
