/*
 * Maps one row of table CENCMB_PREVPAGO_REPARTO to a Java object and reads and writes it through
 * JDBC. Each column is held as a value, a null flag and a modified flag. Setters raise both flags,
 * and loading from a ResultSet clears the modified flags. insert and update build their SQL from
 * the modified columns only, while insertAll always writes every column. update and delete match
 * the row on N_PREVPAGO_REPARTO plus the OPTIMIST_LOCK value held by the object, and update
 * advances that lock, so an object must come from read, search or a prior write before it can be
 * updated or deleted. Static helpers run SELECT, COUNT, SUM, MAX and MIN queries with a WHERE
 * fragment supplied by the caller.
 */
package com.cydenex.ocen.combustibles.persistence.bill;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Vector;

/**
 * <h1>CencmbPrevpagoReparto</h1>
 */
public class CencmbPrevpagoReparto {

	/**
	 * Lists all sixteen columns in a fixed order; insertAll binds parameters 1 to 16 in exactly
	 * this order, so adding or moving a column here means changing the binding sequence in
	 * insertAll too.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_PREVPAGO_REPARTO(N_PREVPAGO_REPARTO,N_USUARIO,FEC_HOR_ACT,N_PREVIS_PAGO,COD_ALMACEN,PORC_ESTIM,VALOR_ESTIM,PORC_REAL,VALOR_REAL,CANTIDAD_ESTIM,CANTIDAD_REAL,VALOR_ESTIM_ENERG,VALOR_REAL_ENERG,MES,VALOR_ESTIM_TRAN,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matches on the key and the lock value together; if another writer has changed the row since
	 * it was loaded, its OPTIMIST_LOCK differs, no row matches, and delete reports zero rows.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_PREVPAGO_REPARTO WHERE N_PREVPAGO_REPARTO=? AND OPTIMIST_LOCK=?";
	/**
	 * Selects every column; loadResultSet reads them by name, so the column order in the table
	 * does not matter here.
	 */
	private static final String SQL_READ = "SELECT * FROM CENCMB_PREVPAGO_REPARTO WHERE N_PREVPAGO_REPARTO=?";

	/**
	 * Each column is kept as three fields: the value, a null flag that starts true so a new object
	 * holds only SQL NULLs, and a modified flag that insert and update read to decide whether the
	 * column appears in the generated SQL.
	 */
	private long nPrevpagoReparto;
	private boolean nPrevpagoRepartoNull = true;
	private boolean nPrevpagoRepartoModified = false;

	/**
	 * Returns 0 when the column is SQL NULL, so callers must check isNullNPrevpagoReparto to tell
	 * a stored zero from a missing value.
	 */
	public long getNPrevpagoReparto() {
		return nPrevpagoReparto;
	}

	/**
	 * Marks the key as set and modified; insert then writes it, and update and delete bind
	 * whatever value this field holds in their WHERE clause.
	 */
	public void setNPrevpagoReparto(long _nPrevpagoReparto) {
		this.nPrevpagoReparto = _nPrevpagoReparto;
		this.nPrevpagoRepartoModified = true;
		this.nPrevpagoRepartoNull = false;
	}

	/**
	 * Unlike a column that was never touched, a column reset this way is still modified, so insert
	 * and update write an explicit SQL NULL for it instead of leaving it out.
	 */
	public void setNullNPrevpagoReparto() {
		nPrevpagoReparto = 0L;
		nPrevpagoRepartoModified = true;
		nPrevpagoRepartoNull = true;
	}

	/**
	 * Adds up the whole column over the rows that match the raw _where text; see sumByCriteria for
	 * what an empty match returns.
	 */
	public static double sumNPrevpagoReparto (Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_PREVPAGO_REPARTO");
	}
	public boolean isNullNPrevpagoReparto() {
		return nPrevpagoRepartoNull;
	}

	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;

	public long getNUsuario() {
		return nUsuario;
	}

	public void setNUsuario(long _nUsuario) {
		this.nUsuario = _nUsuario;
		this.nUsuarioModified = true;
		this.nUsuarioNull = false;
	}

	public void setNullNUsuario() {
		nUsuario = 0L;
		nUsuarioModified = true;
		nUsuarioNull = true;
	}

	/**
	 * Same column sum as the other sum methods; the column name is fixed here, so only _where
	 * comes from the caller.
	 */
	public static double sumNUsuario (Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}
	public boolean isNullNUsuario() {
		return nUsuarioNull;
	}

	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	public Date getFecHorAct() {
		return fecHorAct;
	}

	/**
	 * A null argument leaves the column null but still modified; because insert and update only
	 * fill FEC_HOR_ACT with the current time when it is not modified, passing null here makes them
	 * write NULL instead.
	 */
	public void setFecHorAct(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (fecHorAct == null);
	}

	/**
	 * Stores the date unchanged, including its time part, with the same flag handling as
	 * setFecHorAct.
	 */
	public void setFecHorActExtended(Date _fecHorAct) { //this method insert a date giving she time
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (fecHorAct == null);
	}

	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}

	/**
	 * Version counter for optimistic locking: insert and insertAll set it to 1, update advances
	 * it, and update and delete use the current value in their WHERE clause.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * Update and delete match on this value, so it must equal the row's stored OPTIMIST_LOCK;
	 * setting any other number makes the next update or delete fail to find the row.
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	public void setNullOptimistLock() {
		optimistLock = 0L;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	public static double sumOptimistLock (Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	private long nPrevisPago;
	private boolean nPrevisPagoNull = true;
	private boolean nPrevisPagoModified = false;

	/**
	 * Returns 0 when the column is NULL; isNullNPrevisPago tells the two apart.
	 */
	public long getNPrevisPago() {
		return nPrevisPago;
	}

	public void setNPrevisPago(long _nPrevisPago) {
		this.nPrevisPago = _nPrevisPago;
		this.nPrevisPagoModified = true;
		this.nPrevisPagoNull = false;
	}

	public void setNullNPrevisPago() {
		nPrevisPago = 0L;
		nPrevisPagoModified = true;
		nPrevisPagoNull = true;
	}

	public static double sumNPrevisPago (Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_PREVIS_PAGO");
	}
	public boolean isNullNPrevisPago() {
		return nPrevisPagoNull;
	}

	/**
	 * Long column written with Types.NUMERIC when null, like the other long columns.
	 */
	private long codAlmacen;
	private boolean codAlmacenNull = true;
	private boolean codAlmacenModified = false;

	public long getCodAlmacen() {
		return codAlmacen;
	}

	public void setCodAlmacen(long _codAlmacen) {
		this.codAlmacen = _codAlmacen;
		this.codAlmacenModified = true;
		this.codAlmacenNull = false;
	}

	public void setNullCodAlmacen() {
		codAlmacen = 0L;
		codAlmacenModified = true;
		codAlmacenNull = true;
	}

	public static double sumCodAlmacen (Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_ALMACEN");
	}
	public boolean isNullCodAlmacen() {
		return codAlmacenNull;
	}

	/**
	 * Double columns store 0.0 while null and are bound with Types.DOUBLE when written as NULL.
	 */
	private double porcEstim;
	private boolean porcEstimNull = true;
	private boolean porcEstimModified = false;

	public double getPorcEstim() {
		return porcEstim;
	}

	public void setPorcEstim(double _porcEstim) {
		this.porcEstim = _porcEstim;
		this.porcEstimModified = true;
		this.porcEstimNull = false;
	}

	public void setNullPorcEstim() {
		porcEstim = 0.0D;
		porcEstimModified = true;
		porcEstimNull = true;
	}

	/**
	 * Sums PORC_ESTIM over the matching rows; the result is a double even though each row holds a
	 * single percentage value.
	 */
	public static double sumPorcEstim (Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "PORC_ESTIM");
	}
	public boolean isNullPorcEstim() {
		return porcEstimNull;
	}

	private double valorEstim;
	private boolean valorEstimNull = true;
	private boolean valorEstimModified = false;

	public double getValorEstim() {
		return valorEstim;
	}

	public void setValorEstim(double _valorEstim) {
		this.valorEstim = _valorEstim;
		this.valorEstimModified = true;
		this.valorEstimNull = false;
	}

	public void setNullValorEstim() {
		valorEstim = 0.0D;
		valorEstimModified = true;
		valorEstimNull = true;
	}

	public static double sumValorEstim (Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "VALOR_ESTIM");
	}
	public boolean isNullValorEstim() {
		return valorEstimNull;
	}

	private double porcReal;
	private boolean porcRealNull = true;
	private boolean porcRealModified = false;

	public double getPorcReal() {
		return porcReal;
	}

	public void setPorcReal(double _porcReal) {
		this.porcReal = _porcReal;
		this.porcRealModified = true;
		this.porcRealNull = false;
	}

	public void setNullPorcReal() {
		porcReal = 0.0D;
		porcRealModified = true;
		porcRealNull = true;
	}

	public static double sumPorcReal (Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "PORC_REAL");
	}
	public boolean isNullPorcReal() {
		return porcRealNull;
	}

	/**
	 * Same value, null and modified layout as the other numeric columns.
	 */
	private double valorReal;
	private boolean valorRealNull = true;
	private boolean valorRealModified = false;

	public double getValorReal() {
		return valorReal;
	}

	public void setValorReal(double _valorReal) {
		this.valorReal = _valorReal;
		this.valorRealModified = true;
		this.valorRealNull = false;
	}

	public void setNullValorReal() {
		valorReal = 0.0D;
		valorRealModified = true;
		valorRealNull = true;
	}

	public static double sumValorReal (Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "VALOR_REAL");
	}
	public boolean isNullValorReal() {
		return valorRealNull;
	}

	private double cantidadEstim;
	private boolean cantidadEstimNull = true;
	private boolean cantidadEstimModified = false;

	public double getCantidadEstim() {
		return cantidadEstim;
	}

	public void setCantidadEstim(double _cantidadEstim) {
		this.cantidadEstim = _cantidadEstim;
		this.cantidadEstimModified = true;
		this.cantidadEstimNull = false;
	}

	public void setNullCantidadEstim() {
		cantidadEstim = 0.0D;
		cantidadEstimModified = true;
		cantidadEstimNull = true;
	}

	public static double sumCantidadEstim (Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "CANTIDAD_ESTIM");
	}
	public boolean isNullCantidadEstim() {
		return cantidadEstimNull;
	}

	private double cantidadReal;
	private boolean cantidadRealNull = true;
	private boolean cantidadRealModified = false;

	public double getCantidadReal() {
		return cantidadReal;
	}

	public void setCantidadReal(double _cantidadReal) {
		this.cantidadReal = _cantidadReal;
		this.cantidadRealModified = true;
		this.cantidadRealNull = false;
	}

	public void setNullCantidadReal() {
		cantidadReal = 0.0D;
		cantidadRealModified = true;
		cantidadRealNull = true;
	}

	public static double sumCantidadReal (Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "CANTIDAD_REAL");
	}
	public boolean isNullCantidadReal() {
		return cantidadRealNull;
	}

	private double valorEstimEnerg;
	private boolean valorEstimEnergNull = true;
	private boolean valorEstimEnergModified = false;

	public double getValorEstimEnerg() {
		return valorEstimEnerg;
	}

	public void setValorEstimEnerg(double _valorEstimEnerg) {
		this.valorEstimEnerg = _valorEstimEnerg;
		this.valorEstimEnergModified = true;
		this.valorEstimEnergNull = false;
	}

	public void setNullValorEstimEnerg() {
		valorEstimEnerg = 0.0D;
		valorEstimEnergModified = true;
		valorEstimEnergNull = true;
	}

	public static double sumValorEstimEnerg (Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "VALOR_ESTIM_ENERG");
	}
	public boolean isNullValorEstimEnerg() {
		return valorEstimEnergNull;
	}

	private double valorRealEnerg;
	private boolean valorRealEnergNull = true;
	private boolean valorRealEnergModified = false;

	public double getValorRealEnerg() {
		return valorRealEnerg;
	}

	public void setValorRealEnerg(double _valorRealEnerg) {
		this.valorRealEnerg = _valorRealEnerg;
		this.valorRealEnergModified = true;
		this.valorRealEnergNull = false;
	}

	public void setNullValorRealEnerg() {
		valorRealEnerg = 0.0D;
		valorRealEnergModified = true;
		valorRealEnergNull = true;
	}

	public static double sumValorRealEnerg (Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "VALOR_REAL_ENERG");
	}
	public boolean isNullValorRealEnerg() {
		return valorRealEnergNull;
	}

	/**
	 * Date column whose plain setter strips the time of day, while setMesExtended keeps it.
	 */
	private Date mes;
	private boolean mesNull = true;
	private boolean mesModified = false;

	public Date getMes() {
		return mes;
	}

	/**
	 * The time part is removed by SQLLanguageHelper.simpleDateWithoutTime before storing, and the
	 * null flag is taken from the stored result rather than from the argument.
	 */
	public void setMes(Date _mes) {
		this.mes = SQLLanguageHelper.simpleDateWithoutTime(_mes);
		this.mesModified = true;
		this.mesNull = (mes == null);
	}

	/**
	 * Keeps the time part as given; insert and update bind MES as a Timestamp, so that time
	 * reaches the database.
	 */
	public void setMesExtended(Date _mes) { //this method inserts a date giving she time
		this.mes = _mes;
		this.mesModified = true;
		this.mesNull = (mes == null);
	}

	public void setNullMes() {
		mes = null;
		mesModified = true;
		mesNull = true;
	}

	public boolean isNullMes() {
		return mesNull;
	}

	/**
	 * Last mapped column; it sits last in both the INSERT ALL list and the insert and update SQL
	 * built at run time.
	 */
	private double valorEstimTran;
	private boolean valorEstimTranNull = true;
	private boolean valorEstimTranModified = false;

	public double getValorEstimTran() {
		return valorEstimTran;
	}

	public void setValorEstimTran(double _valorEstimTran) {
		this.valorEstimTran = _valorEstimTran;
		this.valorEstimTranModified = true;
		this.valorEstimTranNull = false;
	}

	public void setNullValorEstimTran() {
		valorEstimTran = 0.0D;
		valorEstimTranModified = true;
		valorEstimTranNull = true;
	}

	public static double sumValorEstimTran (Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "VALOR_ESTIM_TRAN");
	}
	public boolean isNullValorEstimTran() {
		return valorEstimTranNull;
	}

	/**
	 * Builds the copy through the public setters, so every column in the new object is marked
	 * modified whatever its flags were in the source; an insert of the copy therefore writes every
	 * column. MES goes through setMes, which drops any time part that setMesExtended had kept.
	 */
	public CencmbPrevpagoReparto copy() {
		CencmbPrevpagoReparto newObj = new CencmbPrevpagoReparto();
		if (nPrevpagoRepartoNull) {
			newObj.setNullNPrevpagoReparto();
		} else {
			newObj.setNPrevpagoReparto(getNPrevpagoReparto());
		}
		if (nUsuarioNull) {
			newObj.setNullNUsuario();
		} else {
			newObj.setNUsuario(getNUsuario());
		}
		if (fecHorActNull) {
			newObj.setNullFecHorAct();
		} else {
			newObj.setFecHorAct(getFecHorAct());
		}
		// The lock is copied as well, so the copy can update or delete the same row version as the
		// source object.
		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(getOptimistLock());
		}
		if (nPrevisPagoNull) {
			newObj.setNullNPrevisPago();
		} else {
			newObj.setNPrevisPago(getNPrevisPago());
		}
		if (codAlmacenNull) {
			newObj.setNullCodAlmacen();
		} else {
			newObj.setCodAlmacen(getCodAlmacen());
		}
		if (porcEstimNull) {
			newObj.setNullPorcEstim();
		} else {
			newObj.setPorcEstim(getPorcEstim());
		}
		if (valorEstimNull) {
			newObj.setNullValorEstim();
		} else {
			newObj.setValorEstim(getValorEstim());
		}
		if (porcRealNull) {
			newObj.setNullPorcReal();
		} else {
			newObj.setPorcReal(getPorcReal());
		}
		if (valorRealNull) {
			newObj.setNullValorReal();
		} else {
			newObj.setValorReal(getValorReal());
		}
		if (cantidadEstimNull) {
			newObj.setNullCantidadEstim();
		} else {
			newObj.setCantidadEstim(getCantidadEstim());
		}
		if (cantidadRealNull) {
			newObj.setNullCantidadReal();
		} else {
			newObj.setCantidadReal(getCantidadReal());
		}
		if (valorEstimEnergNull) {
			newObj.setNullValorEstimEnerg();
		} else {
			newObj.setValorEstimEnerg(getValorEstimEnerg());
		}
		if (valorRealEnergNull) {
			newObj.setNullValorRealEnerg();
		} else {
			newObj.setValorRealEnerg(getValorRealEnerg());
		}
		if (mesNull) {
			newObj.setNullMes();
		} else {
			newObj.setMes(getMes());
		}
		if (valorEstimTranNull) {
			newObj.setNullValorEstimTran();
		} else {
			newObj.setValorEstimTran(getValorEstimTran());
		}
		return newObj;
	}
	/**
	 * Called after a successful write or load so the object counts as matching the database; a
	 * following update then sends only columns changed after that point.
	 */
	protected void resetModifiedFlags() {
		nPrevpagoRepartoModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		nPrevisPagoModified = false;
		codAlmacenModified = false;
		porcEstimModified = false;
		valorEstimModified = false;
		porcRealModified = false;
		valorRealModified = false;
		cantidadEstimModified = false;
		cantidadRealModified = false;
		valorEstimEnergModified = false;
		valorRealEnergModified = false;
		mesModified = false;
		valorEstimTranModified = false;
	}
	/**
	 * Used after delete so that every column counts as changed again, which lets a later insert
	 * recreate the row from this object with all its values.
	 */
	protected void setModifiedFlags() {
		nPrevpagoRepartoModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		nPrevisPagoModified = true;
		codAlmacenModified = true;
		porcEstimModified = true;
		valorEstimModified = true;
		porcRealModified = true;
		valorRealModified = true;
		cantidadEstimModified = true;
		cantidadRealModified = true;
		valorEstimEnergModified = true;
		valorRealEnergModified = true;
		mesModified = true;
		valorEstimTranModified = true;
	}

	/**
	 * Builds an INSERT listing only the modified columns plus OPTIMIST_LOCK, binds the values in
	 * the same order, and stores the lock value 1 in the object. Failures surface as SQLException;
	 * the method itself always returns true.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(242);
		StringBuffer strValues = new StringBuffer(48);
		// Holds the separator to put before the next column: a space before the first one and a
		// comma afterwards. For example, with only N_USUARIO set, the columns come out as '
		// "N_USUARIO","FEC_HOR_ACT","OPTIMIST_LOCK"' and the values as ' ?,?,?'.
		char cFirstTime = ' ';

		// Stamps the current time unless the caller has set or nulled FEC_HOR_ACT; after this line
		// that column is always modified, so it is always in the column list.
		if (!fecHorActModified) {
			setFecHorAct(new Date(System.currentTimeMillis()));
		}
		if (nPrevpagoRepartoModified) {
			strColumns.append(cFirstTime);
			// The names are written as double-quoted identifiers, which standard SQL treats as
			// case-sensitive, so the upper-case spelling must match the table exactly.
			strColumns.append('"');
			strColumns.append("N_PREVPAGO_REPARTO");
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
		if (nPrevisPagoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_PREVIS_PAGO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codAlmacenModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ALMACEN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (porcEstimModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PORC_ESTIM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (valorEstimModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALOR_ESTIM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (porcRealModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PORC_REAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (valorRealModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALOR_REAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (cantidadEstimModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CANTIDAD_ESTIM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (cantidadRealModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CANTIDAD_REAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (valorEstimEnergModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALOR_ESTIM_ENERG");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (valorRealEnergModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALOR_REAL_ENERG");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (mesModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("MES");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (valorEstimTranModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALOR_ESTIM_TRAN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is added with no condition; because FEC_HOR_ACT always comes before it,
		// the separator here is already a comma.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// The initial capacity only sizes the buffer; the text is correct whatever this number is.
		StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_PREVPAGO_REPARTO(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		// Parameter positions must be assigned in the same order and under the same conditions as
		// the column list above; any mismatch binds values to the wrong columns.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());

			// If neither newId nor setNPrevpagoReparto was called, the key column is left out of
			// the INSERT entirely.
			if (nPrevpagoRepartoModified) {
				if (nPrevpagoRepartoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, nPrevpagoReparto);
				}
				iIndex++;
			}
			if (nUsuarioModified) {
				if (nUsuarioNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, nUsuario);
				}
				iIndex++;
			}
			if (fecHorActModified) {
				if (fecHorActNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					// Bound as a Timestamp so the time of day is kept, while the NULL case uses
					// Types.DATE.
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (nPrevisPagoModified) {
				if (nPrevisPagoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, nPrevisPago);
				}
				iIndex++;
			}
			if (codAlmacenModified) {
				if (codAlmacenNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, codAlmacen);
				}
				iIndex++;
			}
			if (porcEstimModified) {
				if (porcEstimNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, porcEstim);
				}
				iIndex++;
			}
			if (valorEstimModified) {
				if (valorEstimNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, valorEstim);
				}
				iIndex++;
			}
			if (porcRealModified) {
				if (porcRealNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, porcReal);
				}
				iIndex++;
			}
			if (valorRealModified) {
				if (valorRealNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, valorReal);
				}
				iIndex++;
			}
			if (cantidadEstimModified) {
				if (cantidadEstimNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, cantidadEstim);
				}
				iIndex++;
			}
			if (cantidadRealModified) {
				if (cantidadRealNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, cantidadReal);
				}
				iIndex++;
			}
			if (valorEstimEnergModified) {
				if (valorEstimEnergNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, valorEstimEnerg);
				}
				iIndex++;
			}
			if (valorRealEnergModified) {
				if (valorRealEnergNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, valorRealEnerg);
				}
				iIndex++;
			}
			if (mesModified) {
				if (mesNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(mes.getTime()));
				}
				iIndex++;
			}
			if (valorEstimTranModified) {
				if (valorEstimTranNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, valorEstimTran);
				}
				iIndex++;
			}
			// New rows always start at lock value 1, and the object is set to match so that an
			// update or delete on this same object finds the row.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		// Reached only if executeUpdate did not throw; on failure the modified flags stay set, so
		// a retry sends the same columns.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all sixteen columns whatever their modified flags, using NULL for each null column.
	 * Unlike insert, it does not fill FEC_HOR_ACT with the current time, so a date that was never
	 * set is stored as NULL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			
			// Positions 1 to 16 follow the column order in SQL_INSERT_ALL; OPTIMIST_LOCK is the
			// sixteenth and gets the value 1.
			if (nPrevpagoRepartoNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, nPrevpagoReparto);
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
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			if (nPrevisPagoNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, nPrevisPago);
			}
			iIndex++;
			if (codAlmacenNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, codAlmacen);
			}
			iIndex++;
			if (porcEstimNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, porcEstim);
			}
			iIndex++;
			if (valorEstimNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, valorEstim);
			}
			iIndex++;
			if (porcRealNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, porcReal);
			}
			iIndex++;
			if (valorRealNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, valorReal);
			}
			iIndex++;
			if (cantidadEstimNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, cantidadEstim);
			}
			iIndex++;
			if (cantidadRealNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, cantidadReal);
			}
			iIndex++;
			if (valorEstimEnergNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, valorEstimEnerg);
			}
			iIndex++;
			if (valorRealEnergNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, valorRealEnerg);
			}
			iIndex++;
			if (mesNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(mes.getTime()));
			}
			iIndex++;
			if (valorEstimTranNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, valorEstimTran);
			}
			iIndex++;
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

	/**
	 * Builds an UPDATE whose SET list holds the modified columns plus the next lock value,
	 * restricted to the row with this key and the current lock. It throws
	 * GcgcCorruptedRegisterException when no row matches and otherwise returns true.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(274);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Holds the lock value the row will have after this update, computed from optimistLock
		// just before binding.
		long lNextOptimistLock = 1;
		
		// Because FEC_HOR_ACT is always modified after this step, every call sends an UPDATE and
		// advances the lock, even when no other column changed.
		if (!fecHorActModified) {
			setFecHorAct(new Date(System.currentTimeMillis()));
		}
		if (nPrevpagoRepartoModified) {
			strSet.append(cFirstTime);
			strSet.append("N_PREVPAGO_REPARTO");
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
		if (nPrevisPagoModified) {
			strSet.append(cFirstTime);
			strSet.append("N_PREVIS_PAGO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codAlmacenModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_ALMACEN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (porcEstimModified) {
			strSet.append(cFirstTime);
			strSet.append("PORC_ESTIM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (valorEstimModified) {
			strSet.append(cFirstTime);
			strSet.append("VALOR_ESTIM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (porcRealModified) {
			strSet.append(cFirstTime);
			strSet.append("PORC_REAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (valorRealModified) {
			strSet.append(cFirstTime);
			strSet.append("VALOR_REAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (cantidadEstimModified) {
			strSet.append(cFirstTime);
			strSet.append("CANTIDAD_ESTIM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (cantidadRealModified) {
			strSet.append(cFirstTime);
			strSet.append("CANTIDAD_REAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (valorEstimEnergModified) {
			strSet.append(cFirstTime);
			strSet.append("VALOR_ESTIM_ENERG");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (valorRealEnergModified) {
			strSet.append(cFirstTime);
			strSet.append("VALOR_REAL_ENERG");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (mesModified) {
			strSet.append(cFirstTime);
			strSet.append("MES");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (valorEstimTranModified) {
			strSet.append(cFirstTime);
			strSet.append("VALOR_ESTIM_TRAN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK is always the last SET entry, so parameters bind in this order: the
		// modified columns, the next lock, the key, then the current lock.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
	
		if (hasColumnToUpdate) {
			// The capacity is only a size hint for the buffer.
			StringBuffer strSentence = new StringBuffer(82 + strSet.length());
			strSentence.append("UPDATE CENCMB_PREVPAGO_REPARTO SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE N_PREVPAGO_REPARTO=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;

			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if (nPrevpagoRepartoModified) {
					if (nPrevpagoRepartoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nPrevpagoReparto);
					}
					iIndex++;
				}
				if (nUsuarioModified) {
					if (nUsuarioNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nUsuario);
					}
					iIndex++;
				}
				if (fecHorActModified) {
					if (fecHorActNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}
				if (nPrevisPagoModified) {
					if (nPrevisPagoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nPrevisPago);
					}
					iIndex++;
				}
				if (codAlmacenModified) {
					if (codAlmacenNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, codAlmacen);
					}
					iIndex++;
				}
				if (porcEstimModified) {
					if (porcEstimNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, porcEstim);
					}
					iIndex++;
				}
				if (valorEstimModified) {
					if (valorEstimNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, valorEstim);
					}
					iIndex++;
				}
				if (porcRealModified) {
					if (porcRealNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, porcReal);
					}
					iIndex++;
				}
				if (valorRealModified) {
					if (valorRealNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, valorReal);
					}
					iIndex++;
				}
				if (cantidadEstimModified) {
					if (cantidadEstimNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cantidadEstim);
					}
					iIndex++;
				}
				if (cantidadRealModified) {
					if (cantidadRealNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cantidadReal);
					}
					iIndex++;
				}
				if (valorEstimEnergModified) {
					if (valorEstimEnergNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, valorEstimEnerg);
					}
					iIndex++;
				}
				if (valorRealEnergModified) {
					if (valorRealEnergNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, valorRealEnerg);
					}
					iIndex++;
				}
				if (mesModified) {
					if (mesNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(mes.getTime()));
					}
					iIndex++;
				}
				if (valorEstimTranModified) {
					if (valorEstimTranNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, valorEstimTran);
					}
					iIndex++;
				}
				// The lock counts up to 99 and then wraps around: for example 5 becomes 6 and 99
				// becomes 1, so lock values repeat every 99 updates.
				if (optimistLock < 99L) {
					lNextOptimistLock = optimistLock + 1L;
				} else {
					lNextOptimistLock = 1L;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				// The WHERE binds the key field and the lock value held before this update, which
				// is the version the row must still have.
				psUpdate.setLong(iIndex, nPrevpagoReparto);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);

				int rowCount = psUpdate.executeUpdate();
				// No matching row means the row is gone or its lock no longer equals optimistLock.
				// The exception leaves the object's lock and flags unchanged, so the caller needs
				// to read the row again before retrying.
				if (rowCount == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PREVPAGO_REPARTO");
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			// Stored only after a successful update, so the next update or delete on this object
			// matches the row's new version.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes the row matching the key and the current lock, and throws
	 * GcgcCorruptedRegisterException when none matches. After a successful delete every column is
	 * marked modified again.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex, nPrevpagoReparto);
			iIndex++;
			ps.setLong(iIndex, optimistLock);

			int rowCount = ps.executeUpdate();
			if (rowCount == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PREVPAGO_REPARTO");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has this key; otherwise it returns a new object loaded from the
	 * row, with its modified flags cleared and its lock ready for update or delete.
	 */
	public static CencmbPrevpagoReparto read(Connection _connection, long _nPrevpagoReparto) throws SQLException {
		CencmbPrevpagoReparto refCencmbPrevpagoReparto = new CencmbPrevpagoReparto();
		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);

		ps.setLong(iIndex, _nPrevpagoReparto);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		// Only the first row is loaded; the statement is closed afterwards, which under JDBC also
		// closes its ResultSet.
		if (rs.next()) {
			refCencmbPrevpagoReparto.loadResultSet(rs);
		} else {
			refCencmbPrevpagoReparto = null;
		}
		ps.close();

		return refCencmbPrevpagoReparto;
	}

	/**
	 * Reads the current row by column name. Calling wasNull right after each get sets that
	 * column's null flag, because the primitive getters return 0 for SQL NULL.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		nPrevpagoReparto = _rs.getLong("N_PREVPAGO_REPARTO");
		nPrevpagoRepartoNull = _rs.wasNull();

		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();

		// The column is fetched twice; wasNull then refers to the second fetch, which is the last
		// read of FEC_HOR_ACT, so the flag still matches this column.
		if (_rs.getDate("FEC_HOR_ACT") != null) {
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();

		// This is the version that a later update or delete on this object will require the row to
		// still have.
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();

		nPrevisPago = _rs.getLong("N_PREVIS_PAGO");
		nPrevisPagoNull = _rs.wasNull();

		codAlmacen = _rs.getLong("COD_ALMACEN");
		codAlmacenNull = _rs.wasNull();

		porcEstim = _rs.getDouble("PORC_ESTIM");
		porcEstimNull = _rs.wasNull();

		valorEstim = _rs.getDouble("VALOR_ESTIM");
		valorEstimNull = _rs.wasNull();

		porcReal = _rs.getDouble("PORC_REAL");
		porcRealNull = _rs.wasNull();

		valorReal = _rs.getDouble("VALOR_REAL");
		valorRealNull = _rs.wasNull();

		cantidadEstim = _rs.getDouble("CANTIDAD_ESTIM");
		cantidadEstimNull = _rs.wasNull();

		cantidadReal = _rs.getDouble("CANTIDAD_REAL");
		cantidadRealNull = _rs.wasNull();

		valorEstimEnerg = _rs.getDouble("VALOR_ESTIM_ENERG");
		valorEstimEnergNull = _rs.wasNull();

		valorRealEnerg = _rs.getDouble("VALOR_REAL_ENERG");
		valorRealEnergNull = _rs.wasNull();

		// Copies the returned date into a new java.sql.Date; the null flag again comes from the
		// last getDate call on MES.
		if (_rs.getDate("MES") != null) {
			mes = new Date(_rs.getDate("MES").getTime());
		} else {
			mes = null;
		}
		mesNull = _rs.wasNull();

		valorEstimTran = _rs.getDouble("VALOR_ESTIM_TRAN");
		valorEstimTranNull = _rs.wasNull();

		// A freshly loaded object has nothing to write until a setter is called.
		resetModifiedFlags();
	}

	/**
	 * _where and _sort are pasted into the statement as given, so they must be complete SQL
	 * fragments; null or blank values drop that clause. For example, "N_PREVIS_PAGO = 10" and "MES
	 * DESC" produce 'SELECT * FROM CENCMB_PREVPAGO_REPARTO WHERE N_PREVIS_PAGO = 10  ORDER BY MES
	 * DESC '.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENCMB_PREVPAGO_REPARTO ";

		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		// Every row is loaded into the Vector before the result set and statement are closed; no
		// matches gives an empty Vector.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbPrevpagoRepartoes = new Vector();
		while (ls_rs.next()) {
			CencmbPrevpagoReparto myCencmbPrevpagoReparto = new CencmbPrevpagoReparto();
			myCencmbPrevpagoReparto.loadResultSet(ls_rs);
			myCencmbPrevpagoRepartoes.addElement(myCencmbPrevpagoReparto);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbPrevpagoRepartoes;
	}

	/**
	 * Runs the same query as search but loads rows one at a time through SQLIterator. The
	 * statement stays open after this method returns, so the caller must call close on the
	 * iterator to release it.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENCMB_PREVPAGO_REPARTO ";

		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbPrevpagoRepartoes = new SQLIterator(ls_rs);
		return itCencmbPrevpagoRepartoes;
	}

	/**
	 * COUNT(*) always returns exactly one row, which is why next is called without checking its
	 * result; the WHERE fragment is pasted in the same way as in search.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PREVPAGO_REPARTO ";

		if ((_where != null) && (_where.trim().length() > 0)) {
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
	 * Pastes the column name and the optional WHERE text into a SUM query. When no row matches, or
	 * every value is NULL, SUM yields SQL NULL and getDouble returns 0.0, so a result of 0.0 can
	 * also mean there was nothing to add.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_PREVPAGO_REPARTO ";

		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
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
	 * Returns null when there is no row or the aggregate is SQL NULL. A BigDecimal result becomes
	 * a Double, a Timestamp becomes a java.sql.Date carrying the same milliseconds, and any other
	 * type is returned as the driver gives it.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		// _function must be a value from ['MAX','MIN']
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_PREVPAGO_REPARTO ";

		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
			} else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * The column name comes from the caller and is placed into the SQL unchanged, so it must name
	 * a column of this table.
	 */
	public static Object maxByCriteria (Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Same as maxByCriteria but with MIN, so the result has the same type conversions and the same
	 * null cases.
	 */
	public static Object minByCriteria (Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next value of sequence CENCMB_SEQ_PREVPAGO_REPARTO from the default generator,
	 * passing this class name and the given connection, and sets it as the key. Because that marks
	 * the key as modified, a following insert includes it.
	 */
	public void newId(Connection _connection) throws SQLException {
		setNPrevpagoReparto(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_PREVPAGO_REPARTO", getClass().getName(), _connection));
	}

	/**
	 * Borrows a connection from the Pool only for this sequence call and returns it in the finally
	 * block, so it goes back even when the sequence lookup throws.
	 */
	public void newId() throws SQLException {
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
	 * Iterates the rows of a search query one step ahead of the caller: the constructor advances
	 * the cursor once, so hasNext can answer without moving it.
	 */
	protected static class SQLIterator implements isf.persistence.ISQLIterator {
		ResultSet rs;
		/**
		 * Holds the result of the most recent rs.next call, true while the cursor is on a row that
		 * has not been returned yet.
		 */
		boolean ne;
		
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Loads the current row into a new object and then advances the cursor; once the rows run
		 * out it throws NoSuchElementException instead of returning null.
		 */
		public Object  next() throws SQLException {
			if (hasNext()) {
				CencmbPrevpagoReparto myCencmbPrevpagoReparto = new CencmbPrevpagoReparto();
				myCencmbPrevpagoReparto.loadResultSet(rs);
				ne = rs.next();
				return myCencmbPrevpagoReparto;
			}
			throw new java.util.NoSuchElementException();
		}

		/**
		 * Closes the Statement created by searchIterator, which nothing else closes, and then the
		 * result set itself.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}

}
