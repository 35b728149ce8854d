/*
 * Maps one row of the CENMAM_ALARMS table to a mutable object and runs the JDBC statements that
 * create, read, change, delete, search and aggregate those rows. Each column is held as a value
 * plus a Null flag and a Modified flag. Setters raise Modified, and loading or a successful insert
 * or update clears it. insert and update build their column lists only from the Modified columns.
 * An OPTIMIST_LOCK counter guards writes: inserts start it at 1, while update and delete match the
 * row on ID_ALARM plus the in-memory lock and throw GcgcCorruptedRegisterException when nothing
 * matches. Static search, count, sum, min and max helpers add caller-supplied WHERE and ORDER BY
 * text to fixed queries, and SQLIterator turns rows into objects one at a time.
 */
package com.cydenex.ocen.mam.alarms.persistence;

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
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A new instance has every column flagged null and unmodified, so calling insert on a fresh object
 * sends only OPTIMIST_LOCK until setters have been called; read, search and searchIterator instead
 * return instances filled by loadResultSet.
 */
public class CenmamAlarms {

	/**
	 * The column order here fixes the parameter order that insertAll binds: the twenty data
	 * columns come first, and OPTIMIST_LOCK is the twenty-first and last placeholder, even though
	 * its field sits in the middle of the field list.
	 */
	private static final String SQL_INSERT_ALL =
		"INSERT INTO CENMAM_ALARMS(" +
		"ID_ALARM," +
		"DESCRIPTION," +
		"ID_SECUENCIAL_ELEMENTOS," +
		"ACTIVE," +
		"CREATE_DATE," +
		"UPDATE_DATE," +
		"UPDATE_PROGRAM," +
		"UPDATE_USER," +
		"ID_ALARM_TYPE," +
		"PERIODICITY," +
		"PERIODICITY_UNIT," +
		"ID_PROCEDURE," +
		"LAST_DATE_ALARM_TS," +
		"NUM_PERIODS," +
		"SUPERVISION_FLAG," +
		"ID_UNIT," +
		"INSTANT_CALC," +
		"INSTANT_SUPERV," +
		"IS_CORRECTED_VALUE," +
		"VALUE_DEP," +
		"OPTIMIST_LOCK" +
		") " +
		"VALUES" +
		"(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	
	/**
	 * A row is removed only when both the key and the lock counter equal the values held in
	 * memory, so a row rewritten by another update since it was read is left in place and delete
	 * reports the miss.
	 */
	private static final String SQL_DELETE =
		"DELETE FROM CENMAM_ALARMS " +
		"WHERE ID_ALARM=? AND OPTIMIST_LOCK=?";

	/**
	 * All columns are selected so loadResultSet can pick them by name; read uses only the first
	 * row returned for the key.
	 */
	private static final String SQL_READ =
		"SELECT * " +
		"FROM CENMAM_ALARMS " +
		"WHERE ID_ALARM=?";


	/**
	 * Each column uses three fields: the value, a Null flag that stays true until a value is set
	 * or loaded, and a Modified flag that decides whether insert and update send the column. For
	 * numeric and boolean columns the value is 0 or false whenever the Null flag is set.
	 */
	private long idAlarm;
	private boolean idAlarmNull = true;
	private boolean idAlarmModified = false;
	private String description;
	private boolean descriptionNull = true;
	private boolean descriptionModified = false;
	private String idSecuencialElementos;
	private boolean idSecuencialElementosNull = true;
	private boolean idSecuencialElementosModified = false;
	private boolean active;
	private boolean activeNull = true;
	private boolean activeModified = false;
	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	/**
	 * Version counter compared in the WHERE clause of update and delete; it cycles from 1 to 99
	 * and is rewritten by insert, insertAll and a successful update.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long idAlarmType;
	private boolean idAlarmTypeNull = true;
	private boolean idAlarmTypeModified = false;
	private long periodicity;
	private boolean periodicityNull = true;
	private boolean periodicityModified = false;
	private String periodicityUnit;
	private boolean periodicityUnitNull = true;
	private boolean periodicityUnitModified = false;
	private long idProcedure;
	private boolean idProcedureNull = true;
	private boolean idProcedureModified = false;
	private Timestamp lastDateAlarmTs;
	private boolean lastDateAlarmTsNull = true;
	private boolean lastDateAlarmTsModified = false;
	private long numPeriods;
	private boolean numPeriodsNull = true;
	private boolean numPeriodsModified = false;
	private boolean supervisionFlag;
	private boolean supervisionFlagNull = true;
	private boolean supervisionFlagModified = false;
	private String idUnit;
	private boolean idUnitNull = true;
	private boolean idUnitModified = false;
	private boolean instantCalc;
	private boolean instantCalcNull = true;
	private boolean instantCalcModified = false;
	private boolean instantSuperv;
	private boolean instantSupervNull = true;
	private boolean instantSupervModified = false;
	private boolean isCorrectedValue;
	private boolean isCorrectedValueNull = true;
	private boolean isCorrectedValueModified = false;
	private boolean valueDep;
	private boolean valueDepNull = true;
	private boolean valueDepModified = false;


	/**
	 * Returns 0 when the column is SQL NULL; use isNullIdAlarm to tell a stored 0 from a missing
	 * value.
	 */
	public long getIdAlarm() {
		return idAlarm;
	}


	/**
	 * update and delete bind this field in their WHERE clause, so changing the key of a loaded
	 * object makes those statements look for a row under the new key.
	 */
	public void setIdAlarm(long _idAlarm) {
		idAlarm = _idAlarm;
		idAlarmModified = true;
		idAlarmNull = false;
	}


	/**
	 * The column is flagged modified so insert and update write SQL NULL for it, instead of
	 * leaving it out of the statement.
	 */
	public void setNullIdAlarm() {
		idAlarm = 0;
		idAlarmModified = true;
		idAlarmNull = true;
	}


	/**
	 * Adds up ID_ALARM over the rows matching the WHERE text through sumByCriteria.
	 */
	public static double sumIdAlarm(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_ALARM");
	}


	public boolean isNullIdAlarm() {
		return idAlarmNull;
	}


	/**
	 * Returns an empty string both for SQL NULL and for the literal text "null". isNullDescription
	 * still reports only a real null, and insert and update send the raw field, not this getter's
	 * result.
	 */
	public String getDescription() {
		if (description == null) {
			return "";
		}
		
		if (description.equals("null")) {
			return "";
		}
		return description;
	}


	/**
	 * Unlike the numeric setters, this one accepts null, and passing null has the same effect as
	 * setNullDescription.
	 */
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


	/**
	 * Same mapping as getDescription: null and the text "null" both come back as an empty string.
	 */
	public String getIdSecuencialElementos() {
		if (idSecuencialElementos == null) {
			return "";
		}
		
		if (idSecuencialElementos.equals("null")) {
			return "";
		}
		return idSecuencialElementos;
	}


	/**
	 * The Null flag follows the argument, so a null argument marks the column as SQL NULL for the
	 * next insert or update.
	 */
	public void setIdSecuencialElementos(String _idSecuencialElementos) {
		idSecuencialElementos = _idSecuencialElementos;
		idSecuencialElementosModified = true;
		idSecuencialElementosNull = (idSecuencialElementos == null);
	}


	public void setNullIdSecuencialElementos() {
		idSecuencialElementos = null;
		idSecuencialElementosModified = true;
		idSecuencialElementosNull = true;
	}


	public boolean isNullIdSecuencialElementos() {
		return idSecuencialElementosNull;
	}


	/**
	 * ACTIVE is held as a boolean, written as 1 or 0 and read back with getBoolean. The getter
	 * also returns false when the column is null, so check isNullActive to tell the two apart.
	 */
	public boolean getActive() {
		return active;
	}


	public void setActive(boolean _active) {
		active = _active;
		activeModified = true;
		activeNull = false;
	}


	public void setNullActive() {
		active = false;
		activeModified = true;
		activeNull = true;
	}


	/**
	 * ACTIVE is stored as 1 or 0, so the sum counts active rows: for rows holding 1, 0 and 1 it
	 * returns 2.0.
	 */
	public static double sumActive(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ACTIVE");
	}


	public boolean isNullActive() {
		return activeNull;
	}


	public Date getCreateDate() {
		return createDate;
	}


	/**
	 * Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument
	 * itself, and takes the Null flag from that result.
	 */
	public void setCreateDate(Date _createDate) {
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}


	/**
	 * Stores the argument unchanged with whatever time of day it carries; insert and update later
	 * bind it as a Timestamp with the same milliseconds.
	 */
	public void setCreateDateExtended(Date _createDate) {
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


	public Date getUpdateDate() {
		return updateDate;
	}


	/**
	 * Same two paths as CREATE_DATE: this setter goes through simpleDateWithoutTime, while
	 * setUpdateDateExtended keeps the value as given.
	 */
	public void setUpdateDate(Date _updateDate) {
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}


	public void setUpdateDateExtended(Date _updateDate) {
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
	 * Same empty-string mapping as getDescription; the stored field, not this result, is what
	 * insert and update write.
	 */
	public String getUpdateProgram() {
		if (updateProgram == null) {
			return "";
		}
		
		if (updateProgram.equals("null")) {
			return "";
		}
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
	 * Same mapping: null or the text "null" reads as an empty string here, while isNullUpdateUser
	 * reflects only a real null.
	 */
	public String getUpdateUser() {
		if (updateUser == null) {
			return "";
		}
		
		if (updateUser.equals("null")) {
			return "";
		}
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


	/**
	 * update and delete succeed only while this equals the stored OPTIMIST_LOCK, so changing it by
	 * hand through setOptimistLock makes them target a different version of the row.
	 */
	public long getOptimistLock() {
		return optimistLock;
	}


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


	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}


	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}


	public long getIdAlarmType() {
		return idAlarmType;
	}


	public void setIdAlarmType(long _idAlarmType) {
		idAlarmType = _idAlarmType;
		idAlarmTypeModified = true;
		idAlarmTypeNull = false;
	}


	public void setNullIdAlarmType() {
		idAlarmType = 0;
		idAlarmTypeModified = true;
		idAlarmTypeNull = true;
	}


	/**
	 * Adds up ID_ALARM_TYPE over matching rows; null values are ignored by SUM.
	 */
	public static double sumIdAlarmType(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_ALARM_TYPE");
	}


	public boolean isNullIdAlarmType() {
		return idAlarmTypeNull;
	}


	public long getPeriodicity() {
		return periodicity;
	}


	public void setPeriodicity(long _periodicity) {
		periodicity = _periodicity;
		periodicityModified = true;
		periodicityNull = false;
	}


	public void setNullPeriodicity() {
		periodicity = 0;
		periodicityModified = true;
		periodicityNull = true;
	}


	public static double sumPeriodicity(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "PERIODICITY");
	}


	public boolean isNullPeriodicity() {
		return periodicityNull;
	}


	/**
	 * Same empty-string mapping as getDescription.
	 */
	public String getPeriodicityUnit() {
		if (periodicityUnit == null) {
			return "";
		}
		
		if (periodicityUnit.equals("null")) {
			return "";
		}
		return periodicityUnit;
	}


	public void setPeriodicityUnit(String _periodicityUnit) {
		periodicityUnit = _periodicityUnit;
		periodicityUnitModified = true;
		periodicityUnitNull = (periodicityUnit == null);
	}


	public void setNullPeriodicityUnit() {
		periodicityUnit = null;
		periodicityUnitModified = true;
		periodicityUnitNull = true;
	}


	public boolean isNullPeriodicityUnit() {
		return periodicityUnitNull;
	}


	public long getIdProcedure() {
		return idProcedure;
	}


	public void setIdProcedure(long _idProcedure) {
		idProcedure = _idProcedure;
		idProcedureModified = true;
		idProcedureNull = false;
	}


	public void setNullIdProcedure() {
		idProcedure = 0;
		idProcedureModified = true;
		idProcedureNull = true;
	}


	public static double sumIdProcedure(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_PROCEDURE");
	}


	public boolean isNullIdProcedure() {
		return idProcedureNull;
	}


	/**
	 * Unlike the two DATE columns, this timestamp has no time-stripping setter, and insert and
	 * update bind it as stored.
	 */
	public Timestamp getLastDateAlarmTs() {
		return lastDateAlarmTs;
	}


	/**
	 * The Timestamp object is kept by reference, so later changes to the caller's instance also
	 * change what is written.
	 */
	public void setLastDateAlarmTs(Timestamp _lastDateAlarmTs) {
		lastDateAlarmTs = _lastDateAlarmTs;
		lastDateAlarmTsModified = true;
		lastDateAlarmTsNull = (lastDateAlarmTs == null);
	}


	public void setNullLastDateAlarmTs() {
		lastDateAlarmTs = null;
		lastDateAlarmTsModified = true;
		lastDateAlarmTsNull = true;
	}


	public boolean isNullLastDateAlarmTs() {
		return lastDateAlarmTsNull;
	}


	public long getNumPeriods() {
		return numPeriods;
	}


	public void setNumPeriods(long _numPeriods) {
		numPeriods = _numPeriods;
		numPeriodsModified = true;
		numPeriodsNull = false;
	}


	public void setNullNumPeriods() {
		numPeriods = 0;
		numPeriodsModified = true;
		numPeriodsNull = true;
	}


	public static double sumNumPeriods(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "NUM_PERIODS");
	}


	public boolean isNullNumPeriods() {
		return numPeriodsNull;
	}


	/**
	 * Written as 1 or 0 and read back through getBoolean; false is returned both for 0 and for
	 * null.
	 */
	public boolean getSupervisionFlag() {
		return supervisionFlag;
	}


	public void setSupervisionFlag(boolean _supervisionFlag) {
		supervisionFlag = _supervisionFlag;
		supervisionFlagModified = true;
		supervisionFlagNull = false;
	}


	public void setNullSupervisionFlag() {
		supervisionFlag = false;
		supervisionFlagModified = true;
		supervisionFlagNull = true;
	}


	/**
	 * Since the flag is stored as 1 or 0, the sum is the number of rows with the flag set.
	 */
	public static double sumSupervisionFlag(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "SUPERVISION_FLAG");
	}


	public boolean isNullSupervisionFlag() {
		return supervisionFlagNull;
	}


	/**
	 * Same empty-string mapping as getDescription.
	 */
	public String getIdUnit() {
		if (idUnit == null) {
			return "";
		}
		
		if (idUnit.equals("null")) {
			return "";
		}
		return idUnit;
	}


	public void setIdUnit(String _idUnit) {
		idUnit = _idUnit;
		idUnitModified = true;
		idUnitNull = (idUnit == null);
	}


	public void setNullIdUnit() {
		idUnit = null;
		idUnitModified = true;
		idUnitNull = true;
	}


	public boolean isNullIdUnit() {
		return idUnitNull;
	}


	/**
	 * Stored as 1 or 0 like the other boolean columns; check isNullInstantCalc to tell false from
	 * null.
	 */
	public boolean getInstantCalc() {
		return instantCalc;
	}


	public void setInstantCalc(boolean _instantCalc) {
		instantCalc = _instantCalc;
		instantCalcModified = true;
		instantCalcNull = false;
	}


	public void setNullInstantCalc() {
		instantCalc = false;
		instantCalcModified = true;
		instantCalcNull = true;
	}


	public static double sumInstantCalc(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "INSTANT_CALC");
	}


	public boolean isNullInstantCalc() {
		return instantCalcNull;
	}


	public boolean getInstantSuperv() {
		return instantSuperv;
	}


	public void setInstantSuperv(boolean _instantSuperv) {
		instantSuperv = _instantSuperv;
		instantSupervModified = true;
		instantSupervNull = false;
	}


	public void setNullInstantSuperv() {
		instantSuperv = false;
		instantSupervModified = true;
		instantSupervNull = true;
	}


	public static double sumInstantSuperv(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "INSTANT_SUPERV");
	}


	public boolean isNullInstantSuperv() {
		return instantSupervNull;
	}


	/**
	 * Stored as 1 or 0; false is also returned when the column is null.
	 */
	public boolean getIsCorrectedValue() {
		return isCorrectedValue;
	}


	public void setIsCorrectedValue(boolean _isCorrectedValue) {
		isCorrectedValue = _isCorrectedValue;
		isCorrectedValueModified = true;
		isCorrectedValueNull = false;
	}


	public void setNullIsCorrectedValue() {
		isCorrectedValue = false;
		isCorrectedValueModified = true;
		isCorrectedValueNull = true;
	}


	public static double sumIsCorrectedValue(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "IS_CORRECTED_VALUE");
	}


	public boolean isNullIsCorrectedValue() {
		return isCorrectedValueNull;
	}


	/**
	 * Stored as 1 or 0; false is also returned when the column is null.
	 */
	public boolean getValueDep() {
		return valueDep;
	}


	public void setValueDep(boolean _valueDep) {
		valueDep = _valueDep;
		valueDepModified = true;
		valueDepNull = false;
	}


	public void setNullValueDep() {
		valueDep = false;
		valueDepModified = true;
		valueDepNull = true;
	}


	public static double sumValueDep(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "VALUE_DEP");
	}


	public boolean isNullValueDep() {
		return valueDepNull;
	}


	/**
	 * Builds the copy through the public setters, so every column of the copy is flagged modified,
	 * whether null or not, and a following insert on it writes all columns. The lock value is
	 * copied too.
	 */
	public CenmamAlarms copy() {
		CenmamAlarms newObj = new CenmamAlarms();
		if (idAlarmNull) {
			newObj.setNullIdAlarm();
		} else {
			newObj.setIdAlarm(this.getIdAlarm());
		}
		if (descriptionNull) {
			newObj.setNullDescription();
		} else {
			newObj.setDescription(this.getDescription());
		}
		if (idSecuencialElementosNull) {
			newObj.setNullIdSecuencialElementos();
		} else {
			newObj.setIdSecuencialElementos(this.getIdSecuencialElementos());
		}
		if (activeNull) {
			newObj.setNullActive();
		} else {
			newObj.setActive(this.getActive());
		}
		if (createDateNull) {
			newObj.setNullCreateDate();
		} else {
			newObj.setCreateDate(this.getCreateDate());
		}
		if (updateDateNull) {
			newObj.setNullUpdateDate();
		} else {
			newObj.setUpdateDate(this.getUpdateDate());
		}
		if (updateProgramNull) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram(this.getUpdateProgram());
		}
		if (updateUserNull) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser(this.getUpdateUser());
		}
		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(this.getOptimistLock());
		}
		if (idAlarmTypeNull) {
			newObj.setNullIdAlarmType();
		} else {
			newObj.setIdAlarmType(this.getIdAlarmType());
		}
		if (periodicityNull) {
			newObj.setNullPeriodicity();
		} else {
			newObj.setPeriodicity(this.getPeriodicity());
		}
		if (periodicityUnitNull) {
			newObj.setNullPeriodicityUnit();
		} else {
			newObj.setPeriodicityUnit(this.getPeriodicityUnit());
		}
		if (idProcedureNull) {
			newObj.setNullIdProcedure();
		} else {
			newObj.setIdProcedure(this.getIdProcedure());
		}
		if (lastDateAlarmTsNull) {
			newObj.setNullLastDateAlarmTs();
		} else {
			newObj.setLastDateAlarmTs(this.getLastDateAlarmTs());
		}
		if (numPeriodsNull) {
			newObj.setNullNumPeriods();
		} else {
			newObj.setNumPeriods(this.getNumPeriods());
		}
		if (supervisionFlagNull) {
			newObj.setNullSupervisionFlag();
		} else {
			newObj.setSupervisionFlag(this.getSupervisionFlag());
		}
		if (idUnitNull) {
			newObj.setNullIdUnit();
		} else {
			newObj.setIdUnit(this.getIdUnit());
		}
		if (instantCalcNull) {
			newObj.setNullInstantCalc();
		} else {
			newObj.setInstantCalc(this.getInstantCalc());
		}
		if (instantSupervNull) {
			newObj.setNullInstantSuperv();
		} else {
			newObj.setInstantSuperv(this.getInstantSuperv());
		}
		if (isCorrectedValueNull) {
			newObj.setNullIsCorrectedValue();
		} else {
			newObj.setIsCorrectedValue(this.getIsCorrectedValue());
		}
		if (valueDepNull) {
			newObj.setNullValueDep();
		} else {
			newObj.setValueDep(this.getValueDep());
		}
		return newObj;
	}


	/**
	 * Called after a successful insert, insertAll, update or load, so the next update sends only
	 * the columns changed after that point.
	 */
	protected void resetModifiedFlags() {
		idAlarmModified = false;
		descriptionModified = false;
		idSecuencialElementosModified = false;
		activeModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
		idAlarmTypeModified = false;
		periodicityModified = false;
		periodicityUnitModified = false;
		idProcedureModified = false;
		lastDateAlarmTsModified = false;
		numPeriodsModified = false;
		supervisionFlagModified = false;
		idUnitModified = false;
		instantCalcModified = false;
		instantSupervModified = false;
		isCorrectedValueModified = false;
		valueDepModified = false;
	}


	/**
	 * Used after delete, so that a later insert on the same object writes every column again
	 * instead of only those set since the last load.
	 */
	protected void setModifiedFlags() {
		idAlarmModified = true;
		descriptionModified = true;
		idSecuencialElementosModified = true;
		activeModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
		idAlarmTypeModified = true;
		periodicityModified = true;
		periodicityUnitModified = true;
		idProcedureModified = true;
		lastDateAlarmTsModified = true;
		numPeriodsModified = true;
		supervisionFlagModified = true;
		idUnitModified = true;
		instantCalcModified = true;
		instantSupervModified = true;
		isCorrectedValueModified = true;
		valueDepModified = true;
	}


	/**
	 * Builds an INSERT that names only modified columns, then binds parameters in the same order,
	 * so the column block and the binding block must stay in step; a new column must be added to
	 * both. OPTIMIST_LOCK is always last and bound to 1. Example: with only DESCRIPTION and ACTIVE
	 * modified, the statement is INSERT INTO CENMAM_ALARMS(
	 * "DESCRIPTION","ACTIVE","OPTIMIST_LOCK") VALUES ( ?,?,?). Columns left out take whatever the
	 * table gives them.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		// The initial capacities only presize the buffers; StringBuffer grows past them if needed.
		StringBuffer strColumns = new StringBuffer(328);
		StringBuffer strValues = new StringBuffer(63);
		// Separator placed before the next column: a space before the first column, then a comma,
		// which keeps the list free of a leading comma.
		char cFirstTime = ' ';
		if (idAlarmModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_ALARM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (descriptionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("DESCRIPTION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idSecuencialElementosModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_SECUENCIAL_ELEMENTOS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (activeModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ACTIVE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (createDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CREATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_USER");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idAlarmTypeModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_ALARM_TYPE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (periodicityModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("PERIODICITY");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (periodicityUnitModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("PERIODICITY_UNIT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idProcedureModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_PROCEDURE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (lastDateAlarmTsModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("LAST_DATE_ALARM_TS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (numPeriodsModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("NUM_PERIODS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (supervisionFlagModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("SUPERVISION_FLAG");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idUnitModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_UNIT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (instantCalcModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("INSTANT_CALC");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (instantSupervModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("INSTANT_SUPERV");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (isCorrectedValueModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("IS_CORRECTED_VALUE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (valueDepModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("VALUE_DEP");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// Appended unconditionally, so the statement stays valid even when no column was modified;
		// it then inserts only the lock column.
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// The extra capacity covers the fixed INSERT text around the two lists; it only affects
		// preallocation.
		StringBuffer strSentence = new StringBuffer(37 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAM_ALARMS(");
		strSentence.append(strColumns);
		strSentence.append(") ");
		strSentence.append("VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		// The statement is closed in the finally block whether binding or execution succeeds or
		// throws.
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			// Binding walks the modified flags in the same sequence as the column list; iIndex
			// advances only for appended columns, so with DESCRIPTION and ACTIVE modified they
			// take indices 1 and 2, and the lock takes 3.
			if (idAlarmModified) {
				if (idAlarmNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idAlarm);
				}
				iIndex++;
			}
			if (descriptionModified) {
				if (descriptionNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, description);
				}
				iIndex++;
			}
			if (idSecuencialElementosModified) {
				if (idSecuencialElementosNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, idSecuencialElementos);
				}
				iIndex++;
			}
			if (activeModified) {
				if (activeNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else if (active==true) {
					ps.setInt(iIndex, 1);
				} else {
					ps.setInt(iIndex, 0);
				}
				iIndex++;
			}
			if (createDateModified) {
				if (createDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					// DATE columns are sent as a Timestamp built from getTime(), so a time of day
					// kept by the Extended setter reaches the database.
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			if (updateDateModified) {
				if (updateDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}
			if (updateProgramModified) {
				if (updateProgramNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateProgram);
				}
				iIndex++;
			}
			if (updateUserModified) {
				if (updateUserNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateUser);
				}
				iIndex++;
			}
			if (idAlarmTypeModified) {
				if (idAlarmTypeNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idAlarmType);
				}
				iIndex++;
			}
			if (periodicityModified) {
				if (periodicityNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, periodicity);
				}
				iIndex++;
			}
			if (periodicityUnitModified) {
				if (periodicityUnitNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, periodicityUnit);
				}
				iIndex++;
			}
			if (idProcedureModified) {
				if (idProcedureNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idProcedure);
				}
				iIndex++;
			}
			if (lastDateAlarmTsModified) {
				if (lastDateAlarmTsNull) {
					ps.setNull(iIndex, Types.TIMESTAMP);
				} else {
					ps.setTimestamp(iIndex, lastDateAlarmTs);
				}
				iIndex++;
			}
			if (numPeriodsModified) {
				if (numPeriodsNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, numPeriods);
				}
				iIndex++;
			}
			if (supervisionFlagModified) {
				if (supervisionFlagNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else if (supervisionFlag==true) {
					ps.setInt(iIndex, 1);
				} else {
					ps.setInt(iIndex, 0);
				}
				iIndex++;
			}
			if (idUnitModified) {
				if (idUnitNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, idUnit);
				}
				iIndex++;
			}
			if (instantCalcModified) {
				if (instantCalcNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else if (instantCalc==true) {
					ps.setInt(iIndex, 1);
				} else {
					ps.setInt(iIndex, 0);
				}
				iIndex++;
			}
			if (instantSupervModified) {
				if (instantSupervNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else if (instantSuperv==true) {
					ps.setInt(iIndex, 1);
				} else {
					ps.setInt(iIndex, 0);
				}
				iIndex++;
			}
			if (isCorrectedValueModified) {
				if (isCorrectedValueNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else if (isCorrectedValue==true) {
					ps.setInt(iIndex, 1);
				} else {
					ps.setInt(iIndex, 0);
				}
				iIndex++;
			}
			if (valueDepModified) {
				if (valueDepNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else if (valueDep==true) {
					ps.setInt(iIndex, 1);
				} else {
					ps.setInt(iIndex, 0);
				}
				iIndex++;
			}
			// The lock is the last placeholder. setOptimistLock(1) runs before executeUpdate, so
			// if the statement throws, the object already holds 1 while its modified flags stay
			// set.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		// Reached only when executeUpdate returns normally; the method always returns true, and
		// failures surface as SQLException.
		resetModifiedFlags();
		return true;
	}


	/**
	 * Writes every column through the fixed SQL_INSERT_ALL regardless of modified flags, so null
	 * columns are inserted as SQL NULL rather than being left out. Binding order must match the
	 * column order of that constant.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			// iIndex advances once per column whether or not the value is null, so each position
			// is fixed: ID_ALARM is 1 and VALUE_DEP is 20.
			if (idAlarmNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idAlarm);
			}
			iIndex++;
			if (descriptionNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, description);
			}
			iIndex++;
			if (idSecuencialElementosNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, idSecuencialElementos);
			}
			iIndex++;
			if (activeNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				// Same 1 or 0 encoding for booleans that insert and update use.
				ps.setInt(iIndex, (active==true?1:0));
			}
			iIndex++;
			if (createDateNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			}
			iIndex++;
			if (updateDateNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			}
			iIndex++;
			if (updateProgramNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateProgram);
			}
			iIndex++;
			if (updateUserNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateUser);
			}
			iIndex++;
			if (idAlarmTypeNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idAlarmType);
			}
			iIndex++;
			if (periodicityNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, periodicity);
			}
			iIndex++;
			if (periodicityUnitNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, periodicityUnit);
			}
			iIndex++;
			if (idProcedureNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idProcedure);
			}
			iIndex++;
			if (lastDateAlarmTsNull) {
				ps.setNull(iIndex, Types.TIMESTAMP);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(lastDateAlarmTs.getTime()));
			}
			iIndex++;
			if (numPeriodsNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, numPeriods);
			}
			iIndex++;
			if (supervisionFlagNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setInt(iIndex, (supervisionFlag==true?1:0));
			}
			iIndex++;
			if (idUnitNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, idUnit);
			}
			iIndex++;
			if (instantCalcNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setInt(iIndex, (instantCalc==true?1:0));
			}
			iIndex++;
			if (instantSupervNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setInt(iIndex, (instantSuperv==true?1:0));
			}
			iIndex++;
			if (isCorrectedValueNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setInt(iIndex, (isCorrectedValue==true?1:0));
			}
			iIndex++;
			if (valueDepNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setInt(iIndex, (valueDep==true?1:0));
			}
			iIndex++;
			// Index 21 is the OPTIMIST_LOCK placeholder; a row inserted this way starts at version
			// 1, and the object is set to match.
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
	 * Sends UPDATE ... SET for the modified columns plus OPTIMIST_LOCK, guarded by WHERE
	 * ID_ALARM=? AND OPTIMIST_LOCK=? bound from the in-memory values. If no column is modified,
	 * nothing is executed and true is returned with the lock unchanged. When zero rows match,
	 * GcgcCorruptedRegisterException is thrown before the lock and modified flags are touched, so
	 * the object keeps its pre-call state.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(370);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Starts at 1 and is recomputed from optimistLock just before binding.
		long lNextOptimistLock = 1;
		// Same column walk as insert, giving for example " DESCRIPTION=?,ACTIVE=?" when those two
		// columns are modified; names here are unquoted, unlike in insert.
		if (idAlarmModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_ALARM");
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
		if (idSecuencialElementosModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_ELEMENTOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (activeModified) {
			strSet.append(cFirstTime);
			strSet.append("ACTIVE");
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
		if (idAlarmTypeModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_ALARM_TYPE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (periodicityModified) {
			strSet.append(cFirstTime);
			strSet.append("PERIODICITY");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (periodicityUnitModified) {
			strSet.append(cFirstTime);
			strSet.append("PERIODICITY_UNIT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idProcedureModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_PROCEDURE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (lastDateAlarmTsModified) {
			strSet.append(cFirstTime);
			strSet.append("LAST_DATE_ALARM_TS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (numPeriodsModified) {
			strSet.append(cFirstTime);
			strSet.append("NUM_PERIODS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (supervisionFlagModified) {
			strSet.append(cFirstTime);
			strSet.append("SUPERVISION_FLAG");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idUnitModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_UNIT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (instantCalcModified) {
			strSet.append(cFirstTime);
			strSet.append("INSTANT_CALC");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (instantSupervModified) {
			strSet.append(cFirstTime);
			strSet.append("INSTANT_SUPERV");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (isCorrectedValueModified) {
			strSet.append(cFirstTime);
			strSet.append("IS_CORRECTED_VALUE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (valueDepModified) {
			strSet.append(cFirstTime);
			strSet.append("VALUE_DEP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK is always in the SET list but does not set hasColumnToUpdate, so the lock
		// alone never triggers a write.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate) {
			// The extra capacity covers the fixed UPDATE and WHERE text; it only affects
			// preallocation.
			StringBuffer strSentence = new StringBuffer(62 + strSet.length());
			strSentence.append("UPDATE CENMAM_ALARMS SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_ALARM=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				// Binding must follow the same order as the SET list built above; iIndex advances
				// only for modified columns.
				if (idAlarmModified) {
					if (idAlarmNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idAlarm);
					}
					iIndex++;
				}
				if (descriptionModified) {
					if (descriptionNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, description);
					}
					iIndex++;
				}
				if (idSecuencialElementosModified) {
					if (idSecuencialElementosNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, idSecuencialElementos);
					}
					iIndex++;
				}
				if (activeModified) {
					if (activeNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else if (active==true) {
						psUpdate.setInt(iIndex, 1);
					} else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (createDateModified) {
					if (createDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					}
					iIndex++;
				}
				if (updateDateModified) {
					if (updateDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}
				if (updateProgramModified) {
					if (updateProgramNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateProgram);
					}
					iIndex++;
				}
				if (updateUserModified) {
					if (updateUserNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateUser);
					}
					iIndex++;
				}
				if (idAlarmTypeModified) {
					if (idAlarmTypeNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idAlarmType);
					}
					iIndex++;
				}
				if (periodicityModified) {
					if (periodicityNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, periodicity);
					}
					iIndex++;
				}
				if (periodicityUnitModified) {
					if (periodicityUnitNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, periodicityUnit);
					}
					iIndex++;
				}
				if (idProcedureModified) {
					if (idProcedureNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idProcedure);
					}
					iIndex++;
				}
				if (lastDateAlarmTsModified) {
					if (lastDateAlarmTsNull) {
						psUpdate.setNull(iIndex, Types.TIMESTAMP);
					} else {
						psUpdate.setTimestamp(iIndex, lastDateAlarmTs);
					}
					iIndex++;
				}
				if (numPeriodsModified) {
					if (numPeriodsNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, numPeriods);
					}
					iIndex++;
				}
				if (supervisionFlagModified) {
					if (supervisionFlagNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else if (supervisionFlag==true) {
						psUpdate.setInt(iIndex, 1);
					} else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (idUnitModified) {
					if (idUnitNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, idUnit);
					}
					iIndex++;
				}
				if (instantCalcModified) {
					if (instantCalcNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else if (instantCalc==true) {
						psUpdate.setInt(iIndex, 1);
					} else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (instantSupervModified) {
					if (instantSupervNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else if (instantSuperv==true) {
						psUpdate.setInt(iIndex, 1);
					} else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (isCorrectedValueModified) {
					if (isCorrectedValueNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else if (isCorrectedValue==true) {
						psUpdate.setInt(iIndex, 1);
					} else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (valueDepModified) {
					if (valueDepNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else if (valueDep==true) {
						psUpdate.setInt(iIndex, 1);
					} else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				// Values below 99 increase by one, while 99 and above restart at 1: a lock of 5
				// becomes 6, 99 becomes 1, and the 0 of an object never loaded becomes 1.
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				// After the SET values come the new lock, then ID_ALARM and the old lock for the
				// WHERE clause. Example: with lock 5 and only DESCRIPTION modified, indices are 1
				// for DESCRIPTION, 2 for 6, 3 for the key and 4 for 5.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idAlarm);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				int updatedRecords = psUpdate.executeUpdate();
				// Zero rows means either no row with this ID_ALARM or a different OPTIMIST_LOCK in
				// the table; the two cases are not told apart.
				if (updatedRecords == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_ALARMS");
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			// The object takes the new lock only after the row-count check has passed, so it stays
			// equal to the stored value for the next update or delete.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}


	/**
	 * Deletes the row only if ID_ALARM and OPTIMIST_LOCK both match the object, throwing
	 * GcgcCorruptedRegisterException when zero rows go. On success every column is flagged
	 * modified, so insert on the same object writes all its columns back.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idAlarm);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			int updatedRecords = ps.executeUpdate();
			if (updatedRecords == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_ALARMS");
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
	 * Returns null when no row has the key; otherwise it returns a new object whose modified flags
	 * are cleared and whose lock equals the stored one, ready for update or delete. Closing the
	 * statement also closes its ResultSet under JDBC rules.
	 */
	public static CenmamAlarms read(Connection _connection, long _idAlarm) throws SQLException {
		CenmamAlarms refCenmamAlarms = new CenmamAlarms();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idAlarm);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenmamAlarms.loadResultSet(rs);
		} else {
			refCenmamAlarms = null;
		}
		ps.close();
		return refCenmamAlarms;
	}


	/**
	 * Reads the current row by column name and takes each Null flag from wasNull() right after the
	 * matching get. Each get and wasNull pair must stay adjacent, because wasNull reports only on
	 * the last column read.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		idAlarm = _rs.getLong("ID_ALARM");
		idAlarmNull = _rs.wasNull();
		description = _rs.getString("DESCRIPTION");
		descriptionNull = _rs.wasNull();
		idSecuencialElementos = _rs.getString("ID_SECUENCIAL_ELEMENTOS");
		idSecuencialElementosNull = _rs.wasNull();
		active = _rs.getBoolean("ACTIVE");
		activeNull = _rs.wasNull();
		// getDate may be called twice, but both calls read the same column, so wasNull below
		// reflects CREATE_DATE in either branch; the value is copied into a new Date.
		if (_rs.getDate("CREATE_DATE") != null) {
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		} else {
			createDate = null;
		}
		createDateNull = _rs.wasNull();
		// Same double read as CREATE_DATE; wasNull still refers to UPDATE_DATE.
		if (_rs.getDate("UPDATE_DATE") != null) {
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		} else {
			updateDate = null;
		}
		updateDateNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		idAlarmType = _rs.getLong("ID_ALARM_TYPE");
		idAlarmTypeNull = _rs.wasNull();
		periodicity = _rs.getLong("PERIODICITY");
		periodicityNull = _rs.wasNull();
		periodicityUnit = _rs.getString("PERIODICITY_UNIT");
		periodicityUnitNull = _rs.wasNull();
		idProcedure = _rs.getLong("ID_PROCEDURE");
		idProcedureNull = _rs.wasNull();
		// The driver's Timestamp is kept as returned rather than copied.
		if (_rs.getTimestamp("LAST_DATE_ALARM_TS") != null) {
			lastDateAlarmTs = _rs.getTimestamp("LAST_DATE_ALARM_TS");
		} else {
			lastDateAlarmTs = null;
		}
		lastDateAlarmTsNull = _rs.wasNull();
		numPeriods = _rs.getLong("NUM_PERIODS");
		numPeriodsNull = _rs.wasNull();
		// getBoolean on the 1 or 0 column gives true for 1 and false for 0, and false for null,
		// which wasNull then marks.
		supervisionFlag = _rs.getBoolean("SUPERVISION_FLAG");
		supervisionFlagNull = _rs.wasNull();
		idUnit = _rs.getString("ID_UNIT");
		idUnitNull = _rs.wasNull();
		instantCalc = _rs.getBoolean("INSTANT_CALC");
		instantCalcNull = _rs.wasNull();
		instantSuperv = _rs.getBoolean("INSTANT_SUPERV");
		instantSupervNull = _rs.wasNull();
		isCorrectedValue = _rs.getBoolean("IS_CORRECTED_VALUE");
		isCorrectedValueNull = _rs.wasNull();
		valueDep = _rs.getBoolean("VALUE_DEP");
		valueDepNull = _rs.wasNull();
		// Clearing the flags makes the loaded state the baseline, so update writes only the
		// columns set afterwards.
		resetModifiedFlags();
	}


	/**
	 * Loads every matching row into a Vector of CenmamAlarms. _where and _sort are inserted into
	 * the SQL text as given after WHERE and ORDER BY; a null or blank value omits its clause.
	 * Example: search(c, "ACTIVE=1", "ID_ALARM") runs SELECT * FROM CENMAM_ALARMS WHERE ACTIVE=1
	 * ORDER BY ID_ALARM. No match gives an empty Vector, not null.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAM_ALARMS ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		// All rows are loaded before the Statement is closed, so the returned objects no longer
		// depend on the ResultSet.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmamAlarmses = new Vector();
		while(ls_rs.next()) {
			CenmamAlarms myCenmamAlarms = new CenmamAlarms();
			myCenmamAlarms.loadResultSet(ls_rs);
			myCenmamAlarmses.addElement(myCenmamAlarms);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmamAlarmses;
	}


	/**
	 * Builds the same query as search, but rows become objects only as SQLIterator.next is called.
	 * The Statement and ResultSet stay open until the caller calls close() on the iterator, and
	 * the connection must stay open until then.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAM_ALARMS ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// Constructing the iterator already moves the cursor to the first row.
		ISQLIterator itCenmamAlarmses = new SQLIterator(ls_rs);
		return itCenmamAlarmses;
	}


	/**
	 * COUNT(*) always yields one row, so next() is called without checking its result; no matching
	 * rows gives 0.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_ALARMS ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		long ll_recordCount = 0;
		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}


	/**
	 * _columnName goes into the SQL unquoted. SUM over no matching rows, or only nulls, is SQL
	 * NULL, which getDouble returns as 0, so a result of 0.0 cannot be told apart from an empty
	 * match.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_ALARMS ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		double ld_sumatory = 0;
		ls_rs.next();
		ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}


	/**
	 * Runs _function(_columnName) over matching rows and normalises the driver's result type:
	 * BigDecimal becomes Double, and Timestamp becomes java.sql.Date with the same milliseconds.
	 * Other types pass through unchanged, and an aggregate over no rows returns null.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_ALARMS ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp) {
				obj_result = new Date(((Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}


	/**
	 * The result type depends on the column and driver (Double, Date or another getObject type, or
	 * null), so callers must check it before casting.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}


	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}


	/**
	 * Draws the next value of CENMAM_SEQ_ALARMS with an Oracle-style NEXTVAL FROM DUAL query and
	 * stores it through setIdAlarm, so the id is flagged modified and insert will include it. If
	 * no row comes back, the id is left unchanged. Each call consumes a sequence value even if the
	 * object is never inserted.
	 */
	public void newId(Connection _connection) throws SQLException {
		ResultSet rs = null;
		Statement st = null;
		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENMAM_SEQ_ALARMS.NEXTVAL FROM DUAL");
			if (rs.next()) {
				setIdAlarm(rs.getLong(1));
			}
			rs.close();
		} finally {
			if (st != null) {
				st.close();
			}
		}
	}


	/**
	 * Borrows a connection from the Pool singleton just for the sequence query and returns it with
	 * freeConnection in the finally block, even when the query throws; the caller's own
	 * connections are not used.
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
	 * Reads one row ahead: ne records whether the cursor sits on a row not yet returned. next()
	 * loads that row and then advances, so hasNext has no side effects and may be called any
	 * number of times.
	 */
	protected static class SQLIterator implements ISQLIterator {

		ResultSet rs;
		/**
		 * True while the cursor is on an unread row; set by the constructor and by each call to
		 * next().
		 */
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			// Advancing here means an empty result reports hasNext false straight away.
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		public Object next() throws SQLException {
			if (hasNext()) {
				CenmamAlarms myCenmamAlarms = new CenmamAlarms();
				myCenmamAlarms.loadResultSet(rs);
				ne = rs.next();
				return myCenmamAlarms;
			}
			// Reached once the rows are used up, following the java.util.Iterator convention.
			throw new NoSuchElementException();
		}

		/**
		 * Closes the Statement created by searchIterator and then the ResultSet. The iterator does
		 * not close itself at the end of the rows, so close must be called even after every row
		 * has been read.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
