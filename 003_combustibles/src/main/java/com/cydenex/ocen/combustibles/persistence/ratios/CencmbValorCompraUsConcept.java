/*
 * Maps rows of the CENCMB_VALOR_COMPRA_US_CONCEPT table to objects and back, with one instance per
 * row. Each column is held as a value plus a null flag and a modified flag. Setters raise the
 * modified flag, and loadResultSet and successful writes clear it. Insert and update build their
 * SQL only from the flagged columns. OPTIMIST_LOCK carries a version number: inserts write 1,
 * updates advance it up to 99 and then wrap back to 1, and update and delete match on key plus
 * version and throw when no row matches. Static helpers run searches, counts, sums, MIN and MAX
 * with caller-supplied WHERE and ORDER BY text, and newId draws the key from a database sequence.
 */
package com.cydenex.ocen.combustibles.persistence.ratios;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

/**
 * Instances are not tied to a connection: every database method takes one from the caller, except
 * newId(), which borrows one from Pool.
 */
public class CencmbValorCompraUsConcept {

	// SQL sentences

	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_VALOR_COMPRA_US_CONCEPT(N_VALOR_COMPRA_US_CONCEPTO,N_USUARIO,FEC_HOR_ACT,N_VALOR_COMPRA_US,N_CONCEPTOS_MARCO,COSTE_PERIODO,COSTE_REGUL,COSTE_PERIODO_ACUM,PRECIO_PERIODO,PRECIO_PERIODO_DES,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matches key and version together, so a row whose OPTIMIST_LOCK has moved on since this
	 * object read it is left in place and delete reports that by exception.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_VALOR_COMPRA_US_CONCEPT WHERE N_VALOR_COMPRA_US_CONCEPTO=? AND OPTIMIST_LOCK=?";
	/**
	 * Single-row lookup by key, used by read.
	 */
	private static final String SQL_READ = "SELECT * FROM CENCMB_VALOR_COMPRA_US_CONCEPT WHERE N_VALOR_COMPRA_US_CONCEPTO=?";

	// Attributes

	private long nValorCompraUsConcepto;
	/**
	 * Each column uses this trio. The null flag starts true, so a fresh object holds every column
	 * as SQL NULL. The modified flag starts false, so nothing is written until a setter runs.
	 */
	private boolean nValorCompraUsConceptoNull = true;
	private boolean nValorCompraUsConceptoModified = false;

	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;

	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	/**
	 * Version used by update and delete in their WHERE clauses; insert writes its column whatever
	 * optimistLockModified says, and update's SET clause always includes it too.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private long nValorCompraUs;
	private boolean nValorCompraUsNull = true;
	private boolean nValorCompraUsModified = false;

	private long nConceptosMarco;
	private boolean nConceptosMarcoNull = true;
	private boolean nConceptosMarcoModified = false;

	/**
	 * Decimal columns are held as double and bound with Types.DOUBLE, whereas the key and
	 * reference columns are long and bound as NUMERIC.
	 */
	private double costePeriodo;
	private boolean costePeriodoNull = true;
	private boolean costePeriodoModified = false;

	private double costeRegul;
	private boolean costeRegulNull = true;
	private boolean costeRegulModified = false;

	private double costePeriodoAcum;
	private boolean costePeriodoAcumNull = true;
	private boolean costePeriodoAcumModified = false;

	private double precioPeriodo;
	private boolean precioPeriodoNull = true;
	private boolean precioPeriodoModified = false;

	private double precioPeriodoDes;
	private boolean precioPeriodoDesNull = true;
	private boolean precioPeriodoDesModified = false;

	// Getters & Setters

	public long getNValorCompraUsConcepto() {
		return nValorCompraUsConcepto;
	}

	/**
	 * Setting a value marks the column non-null and modified, so the next insert or update writes
	 * it.
	 */
	public void setNValorCompraUsConcepto(long _nValorCompraUsConcepto) {
		this.nValorCompraUsConcepto = _nValorCompraUsConcepto;
		this.nValorCompraUsConceptoModified = true;
		this.nValorCompraUsConceptoNull = false;
	}

	/**
	 * Stores 0 as a placeholder and marks the column modified, so insert and update bind SQL NULL
	 * for it rather than skipping it.
	 */
	public void setNullNValorCompraUsConcepto() {
		nValorCompraUsConcepto = 0;
		nValorCompraUsConceptoModified = true;
		nValorCompraUsConceptoNull = true;
	}

	/**
	 * Sums this column over the rows matching _where; sumByCriteria explains what comes back when
	 * no row matches.
	 */
	public static double sumNValorCompraUsConcepto(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "N_VALOR_COMPRA_US_CONCEPTO");
	}

	public boolean isNullNValorCompraUsConcepto() {
		return nValorCompraUsConceptoNull;
	}

	public long getNUsuario() {
		return nUsuario;
	}

	public void setNUsuario(long _nUsuario) {
		this.nUsuario = _nUsuario;
		this.nUsuarioModified = true;
		this.nUsuarioNull = false;
	}

	public void setNullNUsuario() {
		nUsuario = 0;
		nUsuarioModified = true;
		nUsuarioNull = true;
	}

	public static double sumNUsuario(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}

	public boolean isNullNUsuario() {
		return nUsuarioNull;
	}

	public java.sql.Date getFecHorAct() {
		return fecHorAct;
	}

	/**
	 * Stores whatever SQLLanguageHelper.simpleDateWithoutTime returns for the argument. The null
	 * flag follows that result, so a null result leaves the column null but still marked modified.
	 */
	public void setFecHorAct(java.sql.Date _fecHorAct) {
		this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct==null);
	}

	/**
	 * Keeps the given value untouched. Insert and update bind it as a Timestamp built from
	 * getTime, so any time part it carries is written.
	 */
	public void setFecHorActExtended(java.sql.Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct==null);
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
	 * Marks the version modified, but neither insert nor update consults that flag. Insert writes
	 * 1 and update writes the next version, so this value matters only as the expected version in
	 * the update and delete WHERE clauses.
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	public long getNValorCompraUs() {
		return nValorCompraUs;
	}

	public void setNValorCompraUs(long _nValorCompraUs) {
		this.nValorCompraUs = _nValorCompraUs;
		this.nValorCompraUsModified = true;
		this.nValorCompraUsNull = false;
	}

	public void setNullNValorCompraUs() {
		nValorCompraUs = 0;
		nValorCompraUsModified = true;
		nValorCompraUsNull = true;
	}

	public static double sumNValorCompraUs(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "N_VALOR_COMPRA_US");
	}

	public boolean isNullNValorCompraUs() {
		return nValorCompraUsNull;
	}

	public long getNConceptosMarco() {
		return nConceptosMarco;
	}

	public void setNConceptosMarco(long _nConceptosMarco) {
		this.nConceptosMarco = _nConceptosMarco;
		this.nConceptosMarcoModified = true;
		this.nConceptosMarcoNull = false;
	}

	public void setNullNConceptosMarco() {
		nConceptosMarco = 0;
		nConceptosMarcoModified = true;
		nConceptosMarcoNull = true;
	}

	public static double sumNConceptosMarco(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "N_CONCEPTOS_MARCO");
	}

	public boolean isNullNConceptosMarco() {
		return nConceptosMarcoNull;
	}

	public double getCostePeriodo() {
		return costePeriodo;
	}

	public void setCostePeriodo(double _costePeriodo) {
		this.costePeriodo = _costePeriodo;
		this.costePeriodoModified = true;
		this.costePeriodoNull = false;
	}

	public void setNullCostePeriodo() {
		costePeriodo = 0;
		costePeriodoModified = true;
		costePeriodoNull = true;
	}

	public static double sumCostePeriodo(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "COSTE_PERIODO");
	}

	public boolean isNullCostePeriodo() {
		return costePeriodoNull;
	}

	public double getCosteRegul() {
		return costeRegul;
	}

	public void setCosteRegul(double _costeRegul) {
		this.costeRegul = _costeRegul;
		this.costeRegulModified = true;
		this.costeRegulNull = false;
	}

	public void setNullCosteRegul() {
		costeRegul = 0;
		costeRegulModified = true;
		costeRegulNull = true;
	}

	public static double sumCosteRegul(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "COSTE_REGUL");
	}

	public boolean isNullCosteRegul() {
		return costeRegulNull;
	}

	public double getCostePeriodoAcum() {
		return costePeriodoAcum;
	}

	public void setCostePeriodoAcum(double _costePeriodoAcum) {
		this.costePeriodoAcum = _costePeriodoAcum;
		this.costePeriodoAcumModified = true;
		this.costePeriodoAcumNull = false;
	}

	public void setNullCostePeriodoAcum() {
		costePeriodoAcum = 0;
		costePeriodoAcumModified = true;
		costePeriodoAcumNull = true;
	}

	public static double sumCostePeriodoAcum(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "COSTE_PERIODO_ACUM");
	}

	public boolean isNullCostePeriodoAcum() {
		return costePeriodoAcumNull;
	}

	public double getPrecioPeriodo() {
		return precioPeriodo;
	}

	public void setPrecioPeriodo(double _precioPeriodo) {
		this.precioPeriodo = _precioPeriodo;
		this.precioPeriodoModified = true;
		this.precioPeriodoNull = false;
	}

	public void setNullPrecioPeriodo() {
		precioPeriodo = 0;
		precioPeriodoModified = true;
		precioPeriodoNull = true;
	}

	public static double sumPrecioPeriodo(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "PRECIO_PERIODO");
	}

	public boolean isNullPrecioPeriodo() {
		return precioPeriodoNull;
	}

	public double getPrecioPeriodoDes() {
		return precioPeriodoDes;
	}

	public void setPrecioPeriodoDes(double _precioPeriodoDes) {
		this.precioPeriodoDes = _precioPeriodoDes;
		this.precioPeriodoDesModified = true;
		this.precioPeriodoDesNull = false;
	}

	public void setNullPrecioPeriodoDes() {
		precioPeriodoDes = 0;
		precioPeriodoDesModified = true;
		precioPeriodoDesNull = true;
	}

	public static double sumPrecioPeriodoDes(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "PRECIO_PERIODO_DES");
	}

	public boolean isNullPrecioPeriodoDes() {
		return precioPeriodoDesNull;
	}

	/**
	 * Builds the copy through the public setters, so every column of the new object is flagged
	 * modified whatever the source flags were, and inserting the copy writes all columns.
	 * FEC_HOR_ACT goes through setFecHorAct, so it passes through
	 * SQLLanguageHelper.simpleDateWithoutTime again rather than being carried over as is.
	 */
	public CencmbValorCompraUsConcept copy() {
		CencmbValorCompraUsConcept newObj = new CencmbValorCompraUsConcept();

		if (this.nValorCompraUsConceptoNull)
			newObj.setNullNValorCompraUsConcepto();
		else
			newObj.setNValorCompraUsConcepto(this.getNValorCompraUsConcepto());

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

		if (this.nValorCompraUsNull)
			newObj.setNullNValorCompraUs();
		else
			newObj.setNValorCompraUs(this.getNValorCompraUs());

		if (this.nConceptosMarcoNull)
			newObj.setNullNConceptosMarco();
		else
			newObj.setNConceptosMarco(this.getNConceptosMarco());

		if (this.costePeriodoNull)
			newObj.setNullCostePeriodo();
		else
			newObj.setCostePeriodo(this.getCostePeriodo());

		if (this.costeRegulNull)
			newObj.setNullCosteRegul();
		else
			newObj.setCosteRegul(this.getCosteRegul());

		if (this.costePeriodoAcumNull)
			newObj.setNullCostePeriodoAcum();
		else
			newObj.setCostePeriodoAcum(this.getCostePeriodoAcum());

		if (this.precioPeriodoNull)
			newObj.setNullPrecioPeriodo();
		else
			newObj.setPrecioPeriodo(this.getPrecioPeriodo());

		if (this.precioPeriodoDesNull)
			newObj.setNullPrecioPeriodoDes();
		else
			newObj.setPrecioPeriodoDes(this.getPrecioPeriodoDes());

		return newObj;
	}

	/**
	 * Runs after a successful insert, insertAll or update and at the end of loadResultSet, so the
	 * object then writes nothing until a setter changes a column.
	 */
	protected void resetModifiedFlags() {
		nValorCompraUsConceptoModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		nValorCompraUsModified = false;
		nConceptosMarcoModified = false;
		costePeriodoModified = false;
		costeRegulModified = false;
		costePeriodoAcumModified = false;
		precioPeriodoModified = false;
		precioPeriodoDesModified = false;
	}

	/**
	 * Used after delete so that every column counts as changed; a later insert of the same object
	 * then writes the full row.
	 */
	protected void setModifiedFlags() {
		this.nValorCompraUsConceptoModified = true;
		this.nUsuarioModified = true;
		this.fecHorActModified = true;
		this.optimistLockModified = true;
		this.nValorCompraUsModified = true;
		this.nConceptosMarcoModified = true;
		this.costePeriodoModified = true;
		this.costeRegulModified = true;
		this.costePeriodoAcumModified = true;
		this.precioPeriodoModified = true;
		this.precioPeriodoDesModified = true;
	}

	// CRUD methods

	public boolean insert(Connection _connection) throws SQLException {

		// The column list and the placeholder list are built in step, one entry per modified
		// column in a fixed order, with OPTIMIST_LOCK appended last. For example, with only
		// nUsuario and costePeriodo set, the columns become
		// "N_USUARIO","COSTE_PERIODO","OPTIMIST_LOCK" and the values ?,?,?. Each name is wrapped
		// in double quotes, which makes it a quoted identifier.
		StringBuffer strColumns = new StringBuffer(200);
		StringBuffer strValues = new StringBuffer(33);
		// Separator to write before the next entry: a space before the first entry, then a comma
		// before each one after, so no leading comma appears.
		char cFirstTime = ' ';

		// Create SQL columns and values
		if (nValorCompraUsConceptoModified) {
			strColumns.append(cFirstTime).append('"').append("N_VALOR_COMPRA_US_CONCEPTO")
			.append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (nUsuarioModified){
			strColumns.append(cFirstTime).append('"').append("N_USUARIO")
			.append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified){
			strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT")
			.append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (nValorCompraUsModified){
			strColumns.append(cFirstTime).append('"').append("N_VALOR_COMPRA_US")
			.append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (nConceptosMarcoModified){
			strColumns.append(cFirstTime).append('"').append("N_CONCEPTOS_MARCO")
			.append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (costePeriodoModified){
			strColumns.append(cFirstTime).append('"').append("COSTE_PERIODO")
			.append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (costeRegulModified){
			strColumns.append(cFirstTime).append('"').append("COSTE_REGUL")
			.append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (costePeriodoAcumModified){
			strColumns.append(cFirstTime).append('"').append("COSTE_PERIODO_ACUM")
			.append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (precioPeriodoModified){
			strColumns.append(cFirstTime).append('"').append("PRECIO_PERIODO")
			.append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (precioPeriodoDesModified){
			strColumns.append(cFirstTime).append('"').append("PRECIO_PERIODO_DES")
			.append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		// Appended unconditionally, even when no other column is flagged, so inserting an
		// untouched object writes just this column.
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK")
		.append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';

		// assembly the statement
		StringBuffer strSentence = new StringBuffer(54 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_VALOR_COMPRA_US_CONCEPT(")
		.append(strColumns).append(") VALUES (").append(strValues).append(")");

		PreparedStatement ps = null;
		// The parameter index advances only for flagged columns. The binding sequence below must
		// test the same flags in the same order as the list-building above, or values land in the
		// wrong columns.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());

			// mapping on INSERT statement
			if (nValorCompraUsConceptoModified) {
				if (nValorCompraUsConceptoNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, nValorCompraUsConcepto);
				iIndex++;
			}
			if (nUsuarioModified) {
				if (nUsuarioNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, nUsuario);
				iIndex++;
			}
			if (fecHorActModified) {
				// A present date is bound as a Timestamp from its milliseconds, so the full value
				// is sent; a null date is bound with type DATE.
				if (fecHorActNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			if (nValorCompraUsModified) {
				if (nValorCompraUsNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, nValorCompraUs);
				iIndex++;
			}
			if (nConceptosMarcoModified) {
				if (nConceptosMarcoNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, nConceptosMarco);
				iIndex++;
			}
			if (costePeriodoModified) {
				if (costePeriodoNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, costePeriodo);
				iIndex++;
			}
			if (costeRegulModified) {
				if (costeRegulNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, costeRegul);
				iIndex++;
			}
			if (costePeriodoAcumModified) {
				if (costePeriodoAcumNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, costePeriodoAcum);
				iIndex++;
			}
			if (precioPeriodoModified) {
				if (precioPeriodoNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, precioPeriodo);
				iIndex++;
			}
			if (precioPeriodoDesModified) {
				if (precioPeriodoDesNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, precioPeriodoDes);
				iIndex++;
			}

			// The last placeholder is OPTIMIST_LOCK, fixed at 1 for a new row. The object's own
			// version is set to 1 before the statement runs, so if executeUpdate throws, the
			// object already holds 1 while its modified flags stay raised.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}

		// Reached only when the insert did not throw. The result is always true, and failures
		// surface as SQLException.
		resetModifiedFlags();

		return true;
	}

	/**
	 * Unlike insert, binds all eleven columns of SQL_INSERT_ALL regardless of the modified flags.
	 * Unflagged columns are written from their current state, as SQL NULL where the null flag is
	 * set.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			// mapping on INSERT statement
			if (nValorCompraUsConceptoNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, nValorCompraUsConcepto);
			}
			iIndex++;
			if (nUsuarioNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, nUsuario);
			}
			iIndex++;
			if (fecHorActNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			if (nValorCompraUsNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, nValorCompraUs);
			}
			iIndex++;
			if (nConceptosMarcoNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, nConceptosMarco);
			}
			iIndex++;
			if (costePeriodoNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, costePeriodo);
			}
			iIndex++;
			if (costeRegulNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, costeRegul);
			}
			iIndex++;
			if (costePeriodoAcumNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, costePeriodoAcum);
			}
			iIndex++;
			if (precioPeriodoNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, precioPeriodo);
			}
			iIndex++;
			if (precioPeriodoDesNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, precioPeriodoDes);
			}
			iIndex++;

			// The version goes in as 1 at the eleventh placeholder, as in insert.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}

		resetModifiedFlags();
		return true;
	}

	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

		// The SET list takes each modified column in the same fixed order as insert, then
		// OPTIMIST_LOCK. A statement is run only when at least one data column is flagged;
		// otherwise nothing is sent and true is returned.
		StringBuffer strSet = new StringBuffer(222);
		char cFirstTime = ' ';
		// Tracks data columns only. OPTIMIST_LOCK is appended afterwards and does not count, so an
		// object whose only change is its version causes no statement.
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		// Create SQL column set
		if (nValorCompraUsConceptoModified) {
			strSet.append(cFirstTime)
			.append("N_VALOR_COMPRA_US_CONCEPTO")
			.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nUsuarioModified) {
			strSet.append(cFirstTime)
			.append("N_USUARIO")
			.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified) {
			strSet.append(cFirstTime)
			.append("FEC_HOR_ACT")
			.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nValorCompraUsModified) {
			strSet.append(cFirstTime)
			.append("N_VALOR_COMPRA_US")
			.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nConceptosMarcoModified) {
			strSet.append(cFirstTime)
			.append("N_CONCEPTOS_MARCO")
			.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (costePeriodoModified) {
			strSet.append(cFirstTime)
			.append("COSTE_PERIODO")
			.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (costeRegulModified) {
			strSet.append(cFirstTime)
			.append("COSTE_REGUL")
			.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (costePeriodoAcumModified) {
			strSet.append(cFirstTime)
			.append("COSTE_PERIODO_ACUM")
			.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (precioPeriodoModified) {
			strSet.append(cFirstTime)
			.append("PRECIO_PERIODO")
			.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (precioPeriodoDesModified) {
			strSet.append(cFirstTime)
			.append("PRECIO_PERIODO_DES")
			.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		strSet.append(cFirstTime)
		.append("OPTIMIST_LOCK")
		.append("=?");

		if (hasColumnToUpdate) {

			// assembly the statement
			StringBuffer strSentence = new StringBuffer(97 + strSet.length());
			strSentence.append("UPDATE CENCMB_VALOR_COMPRA_US_CONCEPT SET ")
			.append(strSet).append(" WHERE N_VALOR_COMPRA_US_CONCEPTO=? AND OPTIMIST_LOCK=?");

			// mapping on UPDATE statement
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if (nValorCompraUsConceptoModified) {
					if (nValorCompraUsConceptoNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nValorCompraUsConcepto);
					iIndex++;
				}
				if (nUsuarioModified) {
					if (nUsuarioNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nUsuario);
					iIndex++;
				}
				if (fecHorActModified) {
					if (fecHorActNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
					iIndex++;
				}
				if (nValorCompraUsModified) {
					if (nValorCompraUsNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nValorCompraUs);
					iIndex++;
				}
				if (nConceptosMarcoModified) {
					if (nConceptosMarcoNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nConceptosMarco);
					iIndex++;
				}
				if (costePeriodoModified) {
					if (costePeriodoNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, costePeriodo);
					iIndex++;
				}
				if (costeRegulModified) {
					if (costeRegulNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, costeRegul);
					iIndex++;
				}
				if (costePeriodoAcumModified) {
					if (costePeriodoAcumNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, costePeriodoAcum);
					iIndex++;
				}
				if (precioPeriodoModified) {
					if (precioPeriodoNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, precioPeriodo);
					iIndex++;
				}
				if (precioPeriodoDesModified) {
					if (precioPeriodoDesNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, precioPeriodoDes);
					iIndex++;
				}

				// The next version is the current one plus 1 while below 99, otherwise 1. For
				// example, 5 becomes 6 and 99 becomes 1, while the WHERE clause still matches on
				// the old value, 5 or 99.
				if (this.optimistLock < 99)
					lNextOptimistLock = this.optimistLock + 1;
				else
					lNextOptimistLock = 1;

				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// After the SET values come the two WHERE parameters: the key, then the version
				// this object last read or wrote.
				psUpdate.setLong(iIndex, this.nValorCompraUsConcepto);
				iIndex++;
				psUpdate.setLong(iIndex, this.optimistLock);

				int iLoopCheck = psUpdate.executeUpdate();

				// Zero rows means no row has this key with this version, because the row is gone
				// or its version has changed. Throwing here skips the version bump and the flag
				// reset below, so the object keeps its pending changes.
				if (iLoopCheck == 0)
					throw new GcgcCorruptedRegisterException(
							"No rows updated in table CENCMB_VALOR_COMPRA_US_CONCEPT");
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}

			// The local version moves to the value just written only after the update succeeded,
			// so a following update or delete matches the row's new version.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}

		return true;
	}

	/**
	 * Deletes by key and current version. A zero row count throws GcgcCorruptedRegisterException
	 * with the same message text as update.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;

		try {

			// mapping on DELETE statement
			ps = _connection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex, this.nValorCompraUsConcepto);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);

			int iLoopCheck = ps.executeUpdate();

			if (iLoopCheck == 0)
				throw new GcgcCorruptedRegisterException(
						"No rows updated in table CENCMB_VALOR_COMPRA_US_CONCEPT");
		} finally {
			if (ps != null)
				ps.close();
		}
		// The object keeps its values after the row is deleted, now all flagged as changed.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns a new object loaded from the row with the given key, or null when no row matches;
	 * loadResultSet leaves its flags cleared.
	 */
	public static CencmbValorCompraUsConcept read(Connection _connection,
			long _nValorCompraUsConcepto)
	throws SQLException {
		CencmbValorCompraUsConcept refCencmbValorCompraUsConcept = new CencmbValorCompraUsConcept();
		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);

		ps.setLong(iIndex, _nValorCompraUsConcepto);
		iIndex++;

		java.sql.ResultSet rs = ps.executeQuery();

		if (rs.next())
			refCencmbValorCompraUsConcept.loadResultSet(rs);
		else
			refCencmbValorCompraUsConcept = null;

		// Closing the statement also closes the result set opened from it, as JDBC defines.
		ps.close();

		return refCencmbValorCompraUsConcept;
	}

	/**
	 * Copies every column from the current row of _rs. Each null flag comes from wasNull right
	 * after the matching get, so each get and its wasNull must stay adjacent. The caller positions
	 * the cursor, since this method does not call next.
	 */
	public void loadResultSet(java.sql.ResultSet _rs) throws SQLException {
		this.nValorCompraUsConcepto = _rs.getLong("N_VALOR_COMPRA_US_CONCEPTO");
		this.nValorCompraUsConceptoNull = _rs.wasNull();

		this.nUsuario = _rs.getLong("N_USUARIO");
		this.nUsuarioNull = _rs.wasNull();

		// FEC_HOR_ACT is read with getDate twice. The second read keeps wasNull aligned with this
		// column, and the value is rewrapped in a new java.sql.Date from its milliseconds.
		if (_rs.getDate("FEC_HOR_ACT")!=null) {
			this.fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else
			fecHorAct = null;
		this.fecHorActNull = _rs.wasNull();

		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();

		this.nValorCompraUs = _rs.getLong("N_VALOR_COMPRA_US");
		this.nValorCompraUsNull = _rs.wasNull();

		this.nConceptosMarco = _rs.getLong("N_CONCEPTOS_MARCO");
		this.nConceptosMarcoNull = _rs.wasNull();

		this.costePeriodo = _rs.getDouble("COSTE_PERIODO");
		this.costePeriodoNull = _rs.wasNull();

		this.costeRegul = _rs.getDouble("COSTE_REGUL");
		this.costeRegulNull = _rs.wasNull();

		this.costePeriodoAcum = _rs.getDouble("COSTE_PERIODO_ACUM");
		this.costePeriodoAcumNull = _rs.wasNull();

		this.precioPeriodo = _rs.getDouble("PRECIO_PERIODO");
		this.precioPeriodoNull = _rs.wasNull();

		this.precioPeriodoDes = _rs.getDouble("PRECIO_PERIODO_DES");
		this.precioPeriodoDesNull = _rs.wasNull();

		// A freshly loaded object counts as unchanged, so an immediate update sends nothing.
		resetModifiedFlags();
	}

	/**
	 * Inserts _where and _sort verbatim after WHERE and ORDER BY, skipping either when null or
	 * blank, and loads every row into a Vector. An empty match returns an empty Vector.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {

		String query = "SELECT * FROM CENCMB_VALOR_COMPRA_US_CONCEPT ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";

		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);

		Vector myCencmbValorCompraUsConceptes = new Vector();
		while (ls_rs.next()) {
			CencmbValorCompraUsConcept myCencmbValorCompraUsConcept = new CencmbValorCompraUsConcept();
			myCencmbValorCompraUsConcept.loadResultSet(ls_rs);
			myCencmbValorCompraUsConceptes.addElement(myCencmbValorCompraUsConcept);
		}

		ls_rs.close();
		myStatement.close();

		return myCencmbValorCompraUsConceptes;
	}

	/**
	 * Builds the same query as search but returns a lazy SQLIterator over the open result set. The
	 * caller must call close on it, which also closes the statement.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENCMB_VALOR_COMPRA_US_CONCEPT ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";

		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);

		ISQLIterator itCencmbValorCompraUsConceptes = new SQLIterator(ls_rs);
		return itCencmbValorCompraUsConceptes;
	}

	/**
	 * COUNT(*) yields exactly one row, so next is called without checking its result.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {

		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_VALOR_COMPRA_US_CONCEPT ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";

		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Returns the SUM of the named column over the matching rows. SUM over no rows is SQL NULL,
	 * which getDouble returns as 0, so an empty match and a real total of zero look the same.
	 */
	private static double sumByCriteria(Connection _connection, String _where,
			String _columnName) throws SQLException {

		String query = "SELECT SUM(" + _columnName
				+ ") AS SUMATORY FROM CENCMB_VALOR_COMPRA_US_CONCEPT ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}

		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Applies the given aggregate name to the column and returns the value as an Object.
	 * BigDecimal becomes Double, Timestamp becomes java.sql.Date with the same milliseconds, and
	 * any other type comes back as the driver gives it. With no row, or an aggregate over no rows,
	 * the result is null.
	 */
	private static Object functionByCriteria(Connection _connection, String _where,
			String _columnName, String _function) throws SQLException {

		String query = "SELECT " + _function + "(" + _columnName
				+ ") AS CALCULATION FROM CENCMB_VALOR_COMPRA_US_CONCEPT ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}

		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;

		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			} else {
				if (obj_result instanceof java.sql.Timestamp) {
					obj_result = new Date(((Timestamp)obj_result).getTime());
				}
			}
		}

		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	public static Object maxByCriteria(Connection _connection, String _where,
			String _columnName) throws SQLException {
		// The aggregate name is placed directly before the parenthesised column, giving
		// MAX(column).
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where,
			String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	// Generates a new value for the primary key from the sequence
	// associated with it and assigns to the object

	public void newId(Connection _connection) throws SQLException {

		java.sql.ResultSet rs = null;
		java.sql.Statement st = null;

		try{
			st = _connection.createStatement();
			// The next sequence value becomes the key only if a row comes back; otherwise the
			// current key is left as it was.
			rs = st.executeQuery("SELECT CENCMB_SEQ_VALOR_COMPRA_US_CON.NEXTVAL FROM DUAL");

			if(rs.next()){
				this.setNValorCompraUsConcepto(rs.getLong(1));
			}

			rs.close();
		}
		finally{
			if(st != null)
				st.close();
		}
	}

	/**
	 * Borrows a connection from the shared Pool for the sequence read and hands it back in
	 * finally, even when the query throws.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;

		try{
			conn = refPool.getConnection();
			newId(conn);
		}
		finally{
			if(conn != null)
				refPool.freeConnection(conn);
		}
	}

	// SQL Iterator class
	protected static class SQLIterator implements ISQLIterator {
		/**
		 * Reads rows one step ahead of the caller, with ne holding whether a row is waiting.
		 */
		ResultSet rs;
		/**
		 * True when the cursor sits on a row that next has not yet handed out.
		 */
		boolean ne;

		/**
		 * Advances once, so hasNext can answer without moving the cursor; an empty result set
		 * leaves ne false from the start.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext()
		throws SQLException{
			return ne;
		}

		/**
		 * Loads the current row into a new object, then moves the cursor ahead to refresh ne. Past
		 * the end it throws NoSuchElementException.
		 */
		public Object next() throws SQLException{
			if(hasNext()){
				CencmbValorCompraUsConcept myCencmbValorCompraUsConcept = new CencmbValorCompraUsConcept();
				myCencmbValorCompraUsConcept.loadResultSet(rs);

				ne = rs.next();
				return myCencmbValorCompraUsConcept;
			}
			throw new java.util.NoSuchElementException();
		}

		public void close()
		throws SQLException{
			// Closes the statement obtained from the result set, then the result set itself;
			// searchIterator leaves both open until this call.
			rs.getStatement().close();
			rs.close();
		}
	}
}
