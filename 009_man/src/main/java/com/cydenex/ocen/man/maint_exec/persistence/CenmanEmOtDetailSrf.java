/*
 * Maps one row of table CENMAN_EM_OT_DETAIL_SRF to an object and writes it back through JDBC. Each
 * column is held as a value, a Null flag and a Modified flag. Setters raise the Modified flag, and
 * insert and update build their SQL only from modified columns, binding parameters in the same
 * fixed column order before clearing the flags. OPTIMIST_LOCK works as a version counter: inserts
 * write 1, while update and delete match the value last read and raise
 * GcgcCorruptedRegisterException when no row matches. Static read, search, searchIterator and the
 * aggregate helpers run queries and fill instances through loadResultSet; caller-supplied where
 * and sort strings are appended to the SQL text as given.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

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

public class CenmanEmOtDetailSrf {

	/**
	 * The column order here must match the bind order in insertAll, with 17 placeholders and
	 * OPTIMIST_LOCK bound last.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_OT_DETAIL_SRF(ID_DETAIL,SN,ORDEN,QTY,UNIT,DESCRIPTION,ESTIMATED_UNIT_PRICE,CURRENCY,TOTAL,RECEIVED,BALANCE,REMARKS,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Matching on OPTIMIST_LOCK as well as the key means a row changed by another writer since it
	 * was read is not deleted.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_OT_DETAIL_SRF WHERE ID_DETAIL=? AND OPTIMIST_LOCK=?";

	private static final String SQL_READ = "SELECT * FROM CENMAN_EM_OT_DETAIL_SRF WHERE ID_DETAIL=?";

	/**
	 * Each column has three fields: its value, a Null flag that starts true so an untouched column
	 * reads as SQL NULL, and a Modified flag that starts false so insert and update leave the
	 * column out until a setter runs.
	 */
	private long idDetail;
	private boolean idDetailNull = true;
	private boolean idDetailModified = false;
	private long sn;
	private boolean snNull = true;
	private boolean snModified = false;
	private long orden;
	private boolean ordenNull = true;
	private boolean ordenModified = false;
	private double qty;
	private boolean qtyNull = true;
	private boolean qtyModified = false;
	private String unit;
	private boolean unitNull = true;
	private boolean unitModified = false;
	private String description;
	private boolean descriptionNull = true;
	private boolean descriptionModified = false;
	private double estimatedUnitPrice;
	private boolean estimatedUnitPriceNull = true;
	private boolean estimatedUnitPriceModified = false;
	private String currency;
	private boolean currencyNull = true;
	private boolean currencyModified = false;
	private double total;
	private boolean totalNull = true;
	private boolean totalModified = false;
	private double received;
	private boolean receivedNull = true;
	private boolean receivedModified = false;
	private double balance;
	private boolean balanceNull = true;
	private boolean balanceModified = false;
	private String remarks;
	private boolean remarksNull = true;
	private boolean remarksModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private java.sql.Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	private java.sql.Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;


	// Accesors
	public long getIdDetail() {
		return idDetail;
	}

	/**
	 * Clears the Null flag and marks the column modified, so the next insert or update binds this
	 * value; newId also goes through here.
	 */
	public void setIdDetail(long _idDetail) {
		idDetail = _idDetail;
		idDetailModified = true;
		idDetailNull = false;
	}

	/**
	 * The value is zeroed so the getter returns 0, and only isNullIdDetail tells a real 0 apart
	 * from NULL; the column is still marked modified, so NULL is written on the next insert or
	 * update.
	 */
	public void setNullIdDetail() {
		idDetail = (long)0;
		idDetailModified = true;
		idDetailNull = true;
	}

	/**
	 * Delegates to sumByCriteria and returns a double even for this integer column; _where is a
	 * SQL condition without the WHERE keyword.
	 */
	public static double sumIdDetail(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_DETAIL");
	}

	public boolean isNullIdDetail() {
		return idDetailNull;
	}

	public long getSn() {
		return sn;
	}

	public void setSn(long _sn) {
		sn = _sn;
		snModified = true;
		snNull = false;
	}

	public void setNullSn() {
		sn = (long)0;
		snModified = true;
		snNull = true;
	}

	public static double sumSn(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "SN");
	}

	public boolean isNullSn() {
		return snNull;
	}

	public long getOrden() {
		return orden;
	}

	public void setOrden(long _orden) {
		orden = _orden;
		ordenModified = true;
		ordenNull = false;
	}

	public void setNullOrden() {
		orden = (long)0;
		ordenModified = true;
		ordenNull = true;
	}

	public static double sumOrden(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ORDEN");
	}

	public boolean isNullOrden() {
		return ordenNull;
	}

	public double getQty() {
		return qty;
	}

	public void setQty(double _qty) {
		qty = _qty;
		qtyModified = true;
		qtyNull = false;
	}

	public void setNullQty() {
		qty = (double)0;
		qtyModified = true;
		qtyNull = true;
	}

	public static double sumQty(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "QTY");
	}

	public boolean isNullQty() {
		return qtyNull;
	}

	/**
	 * Both a Java null and the literal text "null" come back as an empty string, so this getter
	 * cannot tell NULL from empty; use isNullUnit for that.
	 */
	public String getUnit() {
		if (unit == null) return "";
		if (unit.equals("null"))	return "";
		return unit;
	}

	/**
	 * A null argument sets the Null flag, so setUnit(null) has the same effect as setNullUnit.
	 */
	public void setUnit(String _unit) {
		unit = _unit;
		unitModified = true;
		unitNull = (unit == null);
	}

	public void setNullUnit() {
		unit = null;
		unitModified = true;
		unitNull = true;
	}

	public boolean isNullUnit() {
		return unitNull;
	}

	/**
	 * Like getUnit, null and the literal "null" both read as an empty string.
	 */
	public String getDescription() {
		if (description == null) return "";
		if (description.equals("null"))	return "";
		return description;
	}

	public void setDescription(String _description) {
		description = _description;
		descriptionModified = true;
		descriptionNull = (description == null);
	}

	public void setNullDescription() {
		description = null;
		descriptionModified = true;
		descriptionNull = true;
	}

	public boolean isNullDescription() {
		return descriptionNull;
	}

	public double getEstimatedUnitPrice() {
		return estimatedUnitPrice;
	}

	public void setEstimatedUnitPrice(double _estimatedUnitPrice) {
		estimatedUnitPrice = _estimatedUnitPrice;
		estimatedUnitPriceModified = true;
		estimatedUnitPriceNull = false;
	}

	public void setNullEstimatedUnitPrice() {
		estimatedUnitPrice = (double)0;
		estimatedUnitPriceModified = true;
		estimatedUnitPriceNull = true;
	}

	public static double sumEstimatedUnitPrice(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ESTIMATED_UNIT_PRICE");
	}

	public boolean isNullEstimatedUnitPrice() {
		return estimatedUnitPriceNull;
	}

	/**
	 * Null and the literal "null" both read as an empty string; isNullCurrency holds the real
	 * state.
	 */
	public String getCurrency() {
		if (currency == null) return "";
		if (currency.equals("null"))	return "";
		return currency;
	}

	public void setCurrency(String _currency) {
		currency = _currency;
		currencyModified = true;
		currencyNull = (currency == null);
	}

	public void setNullCurrency() {
		currency = null;
		currencyModified = true;
		currencyNull = true;
	}

	public boolean isNullCurrency() {
		return currencyNull;
	}

	public double getTotal() {
		return total;
	}

	public void setTotal(double _total) {
		total = _total;
		totalModified = true;
		totalNull = false;
	}

	public void setNullTotal() {
		total = (double)0;
		totalModified = true;
		totalNull = true;
	}

	public static double sumTotal(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "TOTAL");
	}

	public boolean isNullTotal() {
		return totalNull;
	}

	public double getReceived() {
		return received;
	}

	public void setReceived(double _received) {
		received = _received;
		receivedModified = true;
		receivedNull = false;
	}

	public void setNullReceived() {
		received = (double)0;
		receivedModified = true;
		receivedNull = true;
	}

	public static double sumReceived(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "RECEIVED");
	}

	public boolean isNullReceived() {
		return receivedNull;
	}

	public double getBalance() {
		return balance;
	}

	public void setBalance(double _balance) {
		balance = _balance;
		balanceModified = true;
		balanceNull = false;
	}

	public void setNullBalance() {
		balance = (double)0;
		balanceModified = true;
		balanceNull = true;
	}

	public static double sumBalance(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "BALANCE");
	}

	public boolean isNullBalance() {
		return balanceNull;
	}

	/**
	 * Null and the literal "null" both read as an empty string; isNullRemarks holds the real
	 * state.
	 */
	public String getRemarks() {
		if (remarks == null) return "";
		if (remarks.equals("null"))	return "";
		return remarks;
	}

	public void setRemarks(String _remarks) {
		remarks = _remarks;
		remarksModified = true;
		remarksNull = (remarks == null);
	}

	public void setNullRemarks() {
		remarks = null;
		remarksModified = true;
		remarksNull = true;
	}

	public boolean isNullRemarks() {
		return remarksNull;
	}

	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * Also called by insert, insertAll and update to record the version they wrote; insert and
	 * update always bind OPTIMIST_LOCK themselves, whatever its Modified flag says.
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	public void setNullOptimistLock() {
		optimistLock = (long)0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	public java.sql.Date getCreateDate() {
		return createDate;
	}

	/**
	 * Stores the value returned by SQLLanguageHelper.simpleDateWithoutTime rather than the
	 * argument itself, and takes the Null flag from that result.
	 */
	public void setCreateDate(java.sql.Date _createDate) {
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/**
	 * Stores the argument unchanged, skipping the helper used by setCreateDate.
	 */
	public void setCreateDateExtended(java.sql.Date _createDate) {
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	public void setNullCreateDate() {
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

	public boolean isNullCreateDate() {
		return createDateNull;
	}

	public java.sql.Date getUpdateDate() {
		return updateDate;
	}

	/**
	 * Stores the helper's result like setCreateDate; setUpdateDateExtended keeps the argument as
	 * given.
	 */
	public void setUpdateDate(java.sql.Date _updateDate) {
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	public void setUpdateDateExtended(java.sql.Date _updateDate) {
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	public void setNullUpdateDate() {
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}

	public boolean isNullUpdateDate() {
		return updateDateNull;
	}

	/**
	 * Null and the literal "null" both read as an empty string; isNullUpdateProgram holds the real
	 * state.
	 */
	public String getUpdateProgram() {
		if (updateProgram == null) return "";
		if (updateProgram.equals("null"))	return "";
		return updateProgram;
	}

	public void setUpdateProgram(String _updateProgram) {
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}

	public void setNullUpdateProgram() {
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}

	/**
	 * Null and the literal "null" both read as an empty string; isNullUpdateUser holds the real
	 * state.
	 */
	public String getUpdateUser() {
		if (updateUser == null) return "";
		if (updateUser.equals("null"))	return "";
		return updateUser;
	}

	public void setUpdateUser(String _updateUser) {
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}

	public void setNullUpdateUser() {
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

	public boolean isNullUpdateUser() {
		return updateUserNull;
	}


	// Clone
	/**
	 *	Duplicate the current object. If current object is not saved, the duplicated object will not be saved
	 * as well.
	 */
	public CenmanEmOtDetailSrf copy() {
		// Every column is copied through a public setter, so every Modified flag in the copy is
		// true and an insert of the copy writes every column. String columns go through their
		// getters, so a stored literal "null" becomes an empty string in the copy, and dates go
		// through setCreateDate and setUpdateDate, so they pass through the helper even if they
		// were set with the Extended setters.
		CenmanEmOtDetailSrf newObj = new CenmanEmOtDetailSrf();
		if (idDetailNull)
			newObj.setNullIdDetail();
		else
			newObj.setIdDetail(getIdDetail());
		if (snNull)
			newObj.setNullSn();
		else
			newObj.setSn(getSn());
		if (ordenNull)
			newObj.setNullOrden();
		else
			newObj.setOrden(getOrden());
		if (qtyNull)
			newObj.setNullQty();
		else
			newObj.setQty(getQty());
		if (unitNull)
			newObj.setNullUnit();
		else
			newObj.setUnit(getUnit());
		if (descriptionNull)
			newObj.setNullDescription();
		else
			newObj.setDescription(getDescription());
		if (estimatedUnitPriceNull)
			newObj.setNullEstimatedUnitPrice();
		else
			newObj.setEstimatedUnitPrice(getEstimatedUnitPrice());
		if (currencyNull)
			newObj.setNullCurrency();
		else
			newObj.setCurrency(getCurrency());
		if (totalNull)
			newObj.setNullTotal();
		else
			newObj.setTotal(getTotal());
		if (receivedNull)
			newObj.setNullReceived();
		else
			newObj.setReceived(getReceived());
		if (balanceNull)
			newObj.setNullBalance();
		else
			newObj.setBalance(getBalance());
		if (remarksNull)
			newObj.setNullRemarks();
		else
			newObj.setRemarks(getRemarks());
		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		if (createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(getCreateDate());
		if (updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(getUpdateDate());
		if (updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(getUpdateProgram());
		if (updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(getUpdateUser());
		return newObj;
	}

	/**
	 * Called after a successful insert, insertAll or update and at the end of loadResultSet, so a
	 * later update sends only columns changed since then.
	 */
	protected void resetModifiedFlags() {
		idDetailModified = false;
		snModified = false;
		ordenModified = false;
		qtyModified = false;
		unitModified = false;
		descriptionModified = false;
		estimatedUnitPriceModified = false;
		currencyModified = false;
		totalModified = false;
		receivedModified = false;
		balanceModified = false;
		remarksModified = false;
		optimistLockModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
	}

	/**
	 * Called after delete so the object, which keeps its values, would write every column again if
	 * inserted.
	 */
	protected void setModifiedFlags() {
		idDetailModified = true;
		snModified = true;
		ordenModified = true;
		qtyModified = true;
		unitModified = true;
		descriptionModified = true;
		estimatedUnitPriceModified = true;
		currencyModified = true;
		totalModified = true;
		receivedModified = true;
		balanceModified = true;
		remarksModified = true;
		optimistLockModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
	}

	/**
	 * Saves the current fields in the table CENMAN_EM_OT_DETAIL_SRF.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		// Only modified columns enter the column and value lists. cFirstTime starts as a space and
		// becomes a comma after the first entry, so the comma goes before every entry but the
		// first. For example, with only sn and qty modified, the lists become
		// "SN","QTY","OPTIMIST_LOCK" and  ?,?,? .
		StringBuffer strColumns = new StringBuffer(200);
		StringBuffer strValues = new StringBuffer(51);
		char cFirstTime = ' ';

		if (idDetailModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_DETAIL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (snModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("SN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (ordenModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ORDEN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (qtyModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("QTY");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (unitModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UNIT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (descriptionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DESCRIPTION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (estimatedUnitPriceModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ESTIMATED_UNIT_PRICE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (currencyModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CURRENCY");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (totalModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TOTAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (receivedModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("RECEIVED");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (balanceModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("BALANCE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (remarksModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("REMARKS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (createDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is always appended, so the statement is valid even when no column was
		// modified.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// The length passed here only sizes the buffer; the statement text comes from the appends
		// below.
		StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_EM_OT_DETAIL_SRF(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			// Parameters must be bound in the same order the columns were appended above; iIndex
			// counts placeholders and advances only for modified columns.
			if (idDetailModified) {
				if (idDetailNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idDetail);
				iIndex++;
			}
			if (snModified) {
				if (snNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, sn);
				iIndex++;
			}
			if (ordenModified) {
				if (ordenNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, orden);
				iIndex++;
			}
			if (qtyModified) {
				if (qtyNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, qty);
				iIndex++;
			}
			if (unitModified) {
				if (unitNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, unit);
				iIndex++;
			}
			if (descriptionModified) {
				if (descriptionNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, description);
				iIndex++;
			}
			if (estimatedUnitPriceModified) {
				if (estimatedUnitPriceNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, estimatedUnitPrice);
				iIndex++;
			}
			if (currencyModified) {
				if (currencyNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, currency);
				iIndex++;
			}
			if (totalModified) {
				if (totalNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, total);
				iIndex++;
			}
			if (receivedModified) {
				if (receivedNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, received);
				iIndex++;
			}
			if (balanceModified) {
				if (balanceNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, balance);
				iIndex++;
			}
			if (remarksModified) {
				if (remarksNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, remarks);
				iIndex++;
			}
			// Dates are bound as Timestamp built from the stored milliseconds, so any time of day
			// the Date holds is written; NULL is bound with Types.DATE.
			if (createDateModified) {
				if (createDateNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
				iIndex++;
			}
			if (updateDateModified) {
				if (updateDateNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if (updateProgramModified) {
				if (updateProgramNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, updateProgram);
				iIndex++;
			}
			if (updateUserModified) {
				if (updateUserNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, updateUser);
				iIndex++;
			}
			// The last placeholder belongs to OPTIMIST_LOCK, and every new row starts at version
			// 1. The in-memory value is set to 1 before the statement runs, so it holds 1 even if
			// executeUpdate throws.
			ps.setLong(iIndex, 1);
			setOptimistLock((long)1);
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		// Flags are cleared only after the statement has run; if it throws, they stay set and a
		// retry resends the same columns. The method only returns true, and failure shows up only
		// as an exception.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Saves all the fields in the table CENMAN_EM_OT_DETAIL_SRF with the current values.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		// Binds all 17 columns of SQL_INSERT_ALL whatever the Modified flags say, so unset columns
		// go in as NULL; the order below must follow that constant's column list.
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idDetailNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idDetail);
			iIndex++;
			if (snNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, sn);
			iIndex++;
			if (ordenNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, orden);
			iIndex++;
			if (qtyNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, qty);
			iIndex++;
			if (unitNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, unit);
			iIndex++;
			if (descriptionNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, description);
			iIndex++;
			if (estimatedUnitPriceNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, estimatedUnitPrice);
			iIndex++;
			if (currencyNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, currency);
			iIndex++;
			if (totalNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, total);
			iIndex++;
			if (receivedNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, received);
			iIndex++;
			if (balanceNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, balance);
			iIndex++;
			if (remarksNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, remarks);
			iIndex++;
			if (createDateNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
			iIndex++;
			if (updateDateNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
			iIndex++;
			if (updateProgramNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, updateProgram);
			iIndex++;
			if (updateUserNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, updateUser);
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock((long)1);
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Updates the current fields in the table CENMAN_EM_OT_DETAIL_SRF.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		// The SET list is built from modified columns only. hasColumnToUpdate decides whether any
		// SQL runs at all, because OPTIMIST_LOCK, appended after the loop, does not count as a
		// change.
		StringBuffer strSet = new StringBuffer(234);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if (idDetailModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_DETAIL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (snModified) {
			strSet.append(cFirstTime);
			strSet.append("SN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (ordenModified) {
			strSet.append(cFirstTime);
			strSet.append("ORDEN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (qtyModified) {
			strSet.append(cFirstTime);
			strSet.append("QTY");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (unitModified) {
			strSet.append(cFirstTime);
			strSet.append("UNIT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (descriptionModified) {
			strSet.append(cFirstTime);
			strSet.append("DESCRIPTION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (estimatedUnitPriceModified) {
			strSet.append(cFirstTime);
			strSet.append("ESTIMATED_UNIT_PRICE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (currencyModified) {
			strSet.append(cFirstTime);
			strSet.append("CURRENCY");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (totalModified) {
			strSet.append(cFirstTime);
			strSet.append("TOTAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (receivedModified) {
			strSet.append(cFirstTime);
			strSet.append("RECEIVED");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (balanceModified) {
			strSet.append(cFirstTime);
			strSet.append("BALANCE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (remarksModified) {
			strSet.append(cFirstTime);
			strSet.append("REMARKS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createDateModified) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateDateModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateUserModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// The version column is always rewritten, so every successful update moves the row to a
		// new version.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		// With no modified column, nothing is sent to the database and the method still returns
		// true, leaving the lock unchanged.
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(73 + strSet.length());
			strSentence.append("UPDATE CENMAN_EM_OT_DETAIL_SRF");
			strSentence.append(" SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ");
			strSentence.append("ID_DETAIL");
			strSentence.append("=? AND ");
			strSentence.append("OPTIMIST_LOCK");
			strSentence.append("=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idDetailModified) {
					if (idDetailNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idDetail);
					iIndex++;
				}
				if (snModified) {
					if (snNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, sn);
					iIndex++;
				}
				if (ordenModified) {
					if (ordenNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, orden);
					iIndex++;
				}
				if (qtyModified) {
					if (qtyNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, qty);
					iIndex++;
				}
				if (unitModified) {
					if (unitNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, unit);
					iIndex++;
				}
				if (descriptionModified) {
					if (descriptionNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, description);
					iIndex++;
				}
				if (estimatedUnitPriceModified) {
					if (estimatedUnitPriceNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, estimatedUnitPrice);
					iIndex++;
				}
				if (currencyModified) {
					if (currencyNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, currency);
					iIndex++;
				}
				if (totalModified) {
					if (totalNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, total);
					iIndex++;
				}
				if (receivedModified) {
					if (receivedNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, received);
					iIndex++;
				}
				if (balanceModified) {
					if (balanceNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, balance);
					iIndex++;
				}
				if (remarksModified) {
					if (remarksNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, remarks);
					iIndex++;
				}
				if (createDateModified) {
					if (createDateNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
					iIndex++;
				}
				if (updateDateModified) {
					if (updateDateNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
					iIndex++;
				}
				if (updateProgramModified) {
					if (updateProgramNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateProgram);
					iIndex++;
				}
				if (updateUserModified) {
					if (updateUserNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateUser);
					iIndex++;
				}
				// Versions cycle from 1 to 99: 5 becomes 6, 99 becomes 1, and any value above 99
				// also becomes 1, while 0 or a negative value just gains 1.
				if (optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
				// The bind order after the SET values is the new version, then the key, then the
				// version last read, matching SET ... OPTIMIST_LOCK=? WHERE ID_DETAIL=? AND
				// OPTIMIST_LOCK=?.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The WHERE clause uses the current idDetail, so if setIdDetail was called since
				// the read, the row is looked up by that new value.
				psUpdate.setLong(iIndex, idDetail);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means no row has this key together with this version, for instance
				// because another writer has already bumped the version or the row is gone. The
				// exception leaves the in-memory lock and the Modified flags unchanged.
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_DETAIL_SRF");
			} finally {
				if (psUpdate != null)
					psUpdate.close();
			}
			// The new version is stored only after the row was really updated, so the next update
			// matches what the database now holds.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Removes the current object from the table CENMAN_EM_OT_DETAIL_SRF.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		// Matches both key and version, so the object must carry the version last read or written,
		// or no row is deleted.
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idDetail);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			// A zero row count is reported with the same exception and message that update uses.
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_DETAIL_SRF");
		} finally {
			if (ps != null)
				ps.close();
		}
		// The object keeps its values and has every column marked modified, so a later insert
		// would recreate the whole row, with the version reset to 1 by insert.
		setModifiedFlags();
		return true;
	}

	/**
	 * Reads a CenmanEmOtDetailSrf from the database.
	 */
	public static CenmanEmOtDetailSrf read(Connection _connection, long _idDetail) throws SQLException {
		// Returns null when no row has the given key; otherwise a fully loaded instance whose
		// Modified flags are all clear.
		CenmanEmOtDetailSrf refCenmanEmOtDetailSrf = new CenmanEmOtDetailSrf();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idDetail);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
			refCenmanEmOtDetailSrf.loadResultSet(rs);
		else
			refCenmanEmOtDetailSrf = null;
		// Closing the statement also closes its ResultSet, as JDBC requires.
		ps.close();
		return refCenmanEmOtDetailSrf;
	}

	/**
	 * Reads columns by name from the current row without moving the cursor. Each getter is
	 * followed by wasNull, because getLong and getDouble return 0 for SQL NULL and only wasNull
	 * tells the two apart.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {

		idDetail = _rs.getLong("ID_DETAIL");
		idDetailNull = _rs.wasNull();

		sn = _rs.getLong("SN");
		snNull = _rs.wasNull();

		orden = _rs.getLong("ORDEN");
		ordenNull = _rs.wasNull();

		qty = _rs.getDouble("QTY");
		qtyNull = _rs.wasNull();

		unit = _rs.getString("UNIT");
		unitNull = _rs.wasNull();

		description = _rs.getString("DESCRIPTION");
		descriptionNull = _rs.wasNull();

		estimatedUnitPrice = _rs.getDouble("ESTIMATED_UNIT_PRICE");
		estimatedUnitPriceNull = _rs.wasNull();

		currency = _rs.getString("CURRENCY");
		currencyNull = _rs.wasNull();

		total = _rs.getDouble("TOTAL");
		totalNull = _rs.wasNull();

		received = _rs.getDouble("RECEIVED");
		receivedNull = _rs.wasNull();

		balance = _rs.getDouble("BALANCE");
		balanceNull = _rs.wasNull();

		remarks = _rs.getString("REMARKS");
		remarksNull = _rs.wasNull();

		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();

		// getDate is called twice here, and wasNull on the next line reports on the second call.
		// The value is rebuilt as a new java.sql.Date from its milliseconds.
		if (_rs.getDate("CREATE_DATE") != null)
			createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		else
			createDate = null;
		createDateNull = _rs.wasNull();

		if (_rs.getDate("UPDATE_DATE") != null)
			updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			updateDate = null;
		updateDateNull = _rs.wasNull();

		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();

		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		// A freshly loaded object counts as unmodified, so an immediate update sends nothing.
		resetModifiedFlags();
	}

	/**
	 * _where and _sort are SQL fragments added to the query text as given, and a null or blank
	 * fragment is left out. For example, where "ORDEN = 3" and sort "SN" give SELECT * FROM
	 * CENMAN_EM_OT_DETAIL_SRF WHERE ORDEN = 3  ORDER BY SN . The result is a raw Vector of loaded
	 * instances, empty when nothing matches.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_EM_OT_DETAIL_SRF ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		if ((_sort != null) && (_sort.trim().length() > 0))
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanEmOtDetailSrfes = new Vector();
		while (ls_rs.next()) {
			CenmanEmOtDetailSrf myCenmanEmOtDetailSrf = new CenmanEmOtDetailSrf();
			myCenmanEmOtDetailSrf.loadResultSet(ls_rs);
			myCenmanEmOtDetailSrfes.addElement(myCenmanEmOtDetailSrf);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanEmOtDetailSrfes;
	}

	/**
	 * Builds the same query as search but returns a lazy iterator over the open ResultSet. The
	 * statement stays open until the caller calls close on the iterator, which closes it through
	 * rs.getStatement().
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_EM_OT_DETAIL_SRF ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		if ((_sort != null) && (_sort.trim().length() > 0))
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		SQLIterator itCenmanEmOtDetailSrfes = new SQLIterator(ls_rs);
		return itCenmanEmOtDetailSrfes;
	}

	/**
	 * COUNT(*) always returns exactly one row, so next() is called without checking its result; an
	 * empty match gives 0.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_OT_DETAIL_SRF ";
		if ((_where != null) && (_where.trim().length() > 0))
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
	 * Over no matching rows SUM yields SQL NULL, which getDouble returns as 0, so an empty match
	 * and a true zero sum look the same. The column name is inserted into the SQL text as given.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_OT_DETAIL_SRF ";
		if ((_where != null) && (_where.trim().length() > 0))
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
	 * Runs an aggregate _function over _columnName. A BigDecimal result is turned into a Double,
	 * and a Timestamp into a java.sql.Date keeping its milliseconds; other types pass through as
	 * the driver returned them, and a NULL aggregate or missing row gives null.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_OT_DETAIL_SRF ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal)
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof java.sql.Timestamp)
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Accepts any column name; the returned object's type follows the rules in functionByCriteria.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next value from the sequence CENMAN_SEQ_EM_OT_DETAIL_SRF through the default
	 * generator and stores it with setIdDetail, so the next insert includes ID_DETAIL.
	 */
	public void newId(Connection _connection) throws SQLException {
		setIdDetail(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_OT_DETAIL_SRF", getClass().getName(), _connection));
	}

	/**
	 * Borrows a connection from the shared Pool just for the sequence call and hands it back in
	 * finally, including when the call throws.
	 */
	public void newId() throws SQLException {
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
	 * Read-ahead iterator: ne holds whether rs currently sits on an unread row, so hasNext needs
	 * no database call.
	 */
	protected static class SQLIterator implements ISQLIterator {

		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			// The first row is fetched here, so building the iterator already moves the cursor and
			// an empty result leaves ne false.
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Loads the row under the cursor, then advances to find out whether another row exists;
		 * calling it after the last row throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenmanEmOtDetailSrf myCenmanEmOtDetailSrf = new CenmanEmOtDetailSrf();
				myCenmanEmOtDetailSrf.loadResultSet(rs);
				ne = rs.next();
				return myCenmanEmOtDetailSrf;
			} else
				throw new NoSuchElementException();
		}

		/**
		 * Closes the statement that produced the result set, then the result set itself, releasing
		 * what searchIterator left open.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}

}
