/*
 * Maps one row of the CENMAM_SEND_REPORT table to a mutable object and provides the JDBC reads and
 * writes for it. Each column is held as a value plus a null flag and a modified flag; setters
 * raise the modified flag, and insert and update build their column lists only from modified
 * fields, then clear the flags once the statement succeeds. Rows come back through read, search or
 * the SQLIterator, all of which fill an instance with loadResultSet, which leaves every modified
 * flag cleared. Concurrency rests on the OPTIMIST_LOCK column: inserts start it at 1, each update
 * must match the value last seen and advances it, and delete must match it too. Static helpers run
 * COUNT, SUM, MAX and MIN over caller-supplied WHERE text, and newId draws the key from a database
 * sequence.
 */
package com.cydenex.ocen.mam.reports.persistence;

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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * An instance holds no connection of its own; every database method takes one from the caller
 * except newId(), which borrows one from Pool. searchIterator returns with its statement still
 * open, while the other methods that create statements close them before a normal return.
 */
public class CenmamSendReport {
//  Insert all fields order sentence
	private static final String SQL_INSERT_ALL =
					"INSERT INTO CENMAM_SEND_REPORT(" +
					"ID_SEND_REPORT," +
					"ID_TYPE_REPORT," +
					"DESCRIPTION," +
					"PERIODICITY_UNITS," +
					"MOVE_MINUTES," +
					"RESET," +
					"LAST_DATE_MEASURE_TS," +
					"NEXT_DATE_MEASURE_TS," +
					"ACTIVE," +
					"CREATE_DATE," +
					"UPDATE_DATE," +
					"UPDATE_PROGRAM," +
					"UPDATE_USER," +
					"HISTORY," +
					"N_PERIODS," +
					"EXTENSION," +
					"DELAY," +
					"MULTIPLESFILES," +
					"PERIODICITY_UNITS_RANGE," +
					"N_PERIODS_RANGE," +
					"EXTENSION_FILES," +
					"DAYS_FUTURE," +
					"FILE_FOR_ELEMENT," +
					"MULTIPLEFILES_FTP," +
					"OPTIMIST_LOCK" +
					") VALUES(" +
					"?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?" +
					")";
//  Delete sentence
	private static final String SQL_DELETE =
					"DELETE FROM CENMAM_SEND_REPORT " +
					"WHERE ID_SEND_REPORT=? AND OPTIMIST_LOCK=?";
//  Read (simple or extended, both contains all fields) sentence
	private static final String SQL_READ =
					"SELECT * " +
					"FROM CENMAM_SEND_REPORT " +
					"WHERE ID_SEND_REPORT=?";
	/**
	 * Each column is kept as three fields: the value, a Null flag that starts true so an untouched
	 * field counts as SQL NULL, and a Modified flag that starts false so insert and update leave
	 * the column out. Primitive values hold 0 or false while their Null flag is true, so isNull
	 * must be checked to tell a real zero or false from a missing value.
	 */
	private long idSendReport;
	private boolean idSendReportNull = true;
	private boolean idSendReportModified = false;
	private long idTypeReport;
	private boolean idTypeReportNull = true;
	private boolean idTypeReportModified = false;
	private String description;
	private boolean descriptionNull = true;
	private boolean descriptionModified = false;
	private String periodicityUnits;
	private boolean periodicityUnitsNull = true;
	private boolean periodicityUnitsModified = false;
	private long moveMinutes;
	private boolean moveMinutesNull = true;
	private boolean moveMinutesModified = false;
	private String reset;
	private boolean resetNull = true;
	private boolean resetModified = false;
	private Timestamp lastDateMeasureTs;
	private boolean lastDateMeasureTsNull = true;
	private boolean lastDateMeasureTsModified = false;
	private Timestamp nextDateMeasureTs;
	private boolean nextDateMeasureTsNull = true;
	private boolean nextDateMeasureTsModified = false;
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
	 * Holds the OPTIMIST_LOCK version last read or written. update and delete send it in their
	 * WHERE clause, so it must come from loadResultSet, insert, insertAll or an earlier update of
	 * the same row. A fresh instance holds 0.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private boolean history;
	private boolean historyNull = true;
	private boolean historyModified = false;
	private long nPeriods;
	private boolean nPeriodsNull = true;
	private boolean nPeriodsModified = false;
	private String extension;
	private boolean extensionNull = true;
	private boolean extensionModified = false;
	private double delay;
	private boolean delayNull = true;
	private boolean delayModified = false;
	private boolean multiplesfiles;
	private boolean multiplesfilesNull = true;
	private boolean multiplesfilesModified = false;
	private String periodicityUnitsRange;
	private boolean periodicityUnitsRangeNull = true;
	private boolean periodicityUnitsRangeModified = false;
	private long nPeriodsRange;
	private boolean nPeriodsRangeNull = true;
	private boolean nPeriodsRangeModified = false;
	private String extensionFiles;
	private boolean extensionFilesNull = true;
	private boolean extensionFilesModified = false;
	private boolean daysFuture;
	private boolean daysFutureNull = true;
	private boolean daysFutureModified = false;
	private boolean fileForElement;
	private boolean fileForElementNull = true;
	private boolean fileForElementModified = false;
	private long multiplefilesFtp;
	private boolean multiplefilesFtpNull = true;
	private boolean multiplefilesFtpModified = false;


	/**
	 * Everything starts null and unmodified, so a fresh instance passed straight to insert writes
	 * only CREATE_DATE, which insert fills with the current time, and OPTIMIST_LOCK.
	 */
	public CenmamSendReport() {}

	public long getIdSendReport() {
		return idSendReport;
	}
	/**
	 * Marks the column for the next insert or update even when the value equals the one already
	 * stored, and clears the Null flag.
	 */
	public void setIdSendReport(long _idSendReport) {
		this.idSendReport = _idSendReport;
		this.idSendReportModified = true;
		this.idSendReportNull = false;
	}
	/**
	 * Stores 0 and raises the modified flag as well as the Null flag, so the next insert or update
	 * binds SQL NULL for ID_SEND_REPORT instead of leaving the column out.
	 */
	public void setNullIdSendReport() {
		this.idSendReport = 0;
		this.idSendReportModified = true;
		this.idSendReportNull = true;
	}
	/**
	 * Retrieves the summation of all IdSendReport fields.
	 * @param _connection active connection
	 * @param _where query conditions
	 * @exception SQLException if a database access error occurs
	 * @return summation of all values, 0 if no rows have been found
	 */
	public static double sumIdSendReport(Connection _connection,String _where) throws SQLException {
		// Delegates to sumByCriteria with the column name fixed; the _where text goes into the SQL
		// exactly as given, and a null or blank _where sums over the whole table.
		return sumByCriteria(_connection, _where, "ID_SEND_REPORT");
	}
	public boolean isNullIdSendReport() {
		return this.idSendReportNull;
	}

	public long getIdTypeReport() {
		return idTypeReport;
	}
	public void setIdTypeReport(long _idTypeReport) {
		this.idTypeReport = _idTypeReport;
		this.idTypeReportModified = true;
		this.idTypeReportNull = false;
	}
	public void setNullIdTypeReport() {
		this.idTypeReport = 0;
		this.idTypeReportModified = true;
		this.idTypeReportNull = true;
	}
	/**
	 * Retrieves the summation of all IdTypeReport fields.
	 * @param _connection active connection
	 * @param _where query conditions
	 * @exception SQLException if a database access error occurs
	 * @return summation of all values, 0 if no rows have been found
	 */
	public static double sumIdTypeReport(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_TYPE_REPORT");
	}
	public boolean isNullIdTypeReport() {
		return this.idTypeReportNull;
	}

	/**
	 * String getters never return null: a Java null and the four-letter text "null" both come back
	 * as "", so isNullDescription is the only way to tell a stored NULL from an empty or "null"
	 * value.
	 */
	public String getDescription() {
		if (this.description == null) {
			return "";
		}
		else if (this.description.equals("null")) {
			return "";
		}
		else {
			return this.description;
		}
	}
	/**
	 * The Null flag follows the argument, so passing null has the same effect as
	 * setNullDescription, while passing "" stores an empty string with the flag false and insert
	 * binds it with setString.
	 */
	public void setDescription(String _description) {
		this.description = _description;
		this.descriptionModified = true;
		this.descriptionNull = (this.description == null);
	}
	public void setNullDescription() {
		this.description = null;
		this.descriptionModified = true;
		this.descriptionNull = true;
	}
	public boolean isNullDescription() {
		return this.descriptionNull;
	}

	/**
	 * Follows the same rule as getDescription: null and the text "null" both become "".
	 */
	public String getPeriodicityUnits() {
		if (this.periodicityUnits == null) {
			return "";
		}
		else if (this.periodicityUnits.equals("null")) {
			return "";
		}
		else {
			return this.periodicityUnits;
		}
	}
	/**
	 * A null argument clears the value and sets the Null flag, exactly like
	 * setNullPeriodicityUnits.
	 */
	public void setPeriodicityUnits(String _periodicityUnits) {
		this.periodicityUnits = _periodicityUnits;
		this.periodicityUnitsModified = true;
		this.periodicityUnitsNull = (this.periodicityUnits == null);
	}
	public void setNullPeriodicityUnits() {
		this.periodicityUnits = null;
		this.periodicityUnitsModified = true;
		this.periodicityUnitsNull = true;
	}
	public boolean isNullPeriodicityUnits() {
		return this.periodicityUnitsNull;
	}

	/**
	 * Returns 0 both for a stored zero and for NULL; isNullMoveMinutes separates the two.
	 */
	public long getMoveMinutes() {
		return moveMinutes;
	}
	public void setMoveMinutes(long _moveMinutes) {
		this.moveMinutes = _moveMinutes;
		this.moveMinutesModified = true;
		this.moveMinutesNull = false;
	}
	public void setNullMoveMinutes() {
		this.moveMinutes = 0;
		this.moveMinutesModified = true;
		this.moveMinutesNull = true;
	}
	/**
	 * Retrieves the summation of all MoveMinutes fields.
	 * @param _connection active connection
	 * @param _where query conditions
	 * @exception SQLException if a database access error occurs
	 * @return summation of all values, 0 if no rows have been found
	 */
	public static double sumMoveMinutes(Connection _connection,String _where) throws SQLException {
		// For example, two matching rows holding 15 and 30 give 45.0; rows where MOVE_MINUTES is
		// NULL are ignored by SUM.
		return sumByCriteria(_connection, _where, "MOVE_MINUTES");
	}
	public boolean isNullMoveMinutes() {
		return this.moveMinutesNull;
	}

	public String getReset() {
		if (this.reset == null) {
			return "";
		}
		else if (this.reset.equals("null")) {
			return "";
		}
		else {
			return this.reset;
		}
	}
	/**
	 * A null argument is treated as SQL NULL, the same as setNullReset.
	 */
	public void setReset(String _reset) {
		this.reset = _reset;
		this.resetModified = true;
		this.resetNull = (this.reset == null);
	}
	public void setNullReset() {
		this.reset = null;
		this.resetModified = true;
		this.resetNull = true;
	}
	public boolean isNullReset() {
		return this.resetNull;
	}

	/**
	 * Timestamp getters return the stored object itself, so the result is null when the column is
	 * NULL, unlike the string getters, which substitute "".
	 */
	public Timestamp getLastDateMeasureTs() {
		return lastDateMeasureTs;
	}
	/**
	 * A null argument is allowed and has the same effect as setNullLastDateMeasureTs; the object
	 * is kept as passed, not copied.
	 */
	public void setLastDateMeasureTs(Timestamp _lastDateMeasureTs) {
		this.lastDateMeasureTs = _lastDateMeasureTs;
		this.lastDateMeasureTsModified = true;
		this.lastDateMeasureTsNull = (this.lastDateMeasureTs == null);
	}
	public void setNullLastDateMeasureTs() {
		this.lastDateMeasureTs = null;
		this.lastDateMeasureTsModified = true;
		this.lastDateMeasureTsNull = true;
	}
	public boolean isNullLastDateMeasureTs() {
		return this.lastDateMeasureTsNull;
	}

	public Timestamp getNextDateMeasureTs() {
		return nextDateMeasureTs;
	}
	/**
	 * Stored as given; insert and update bind this same object with setTimestamp, while insertAll
	 * rebuilds it from its milliseconds.
	 */
	public void setNextDateMeasureTs(Timestamp _nextDateMeasureTs) {
		this.nextDateMeasureTs = _nextDateMeasureTs;
		this.nextDateMeasureTsModified = true;
		this.nextDateMeasureTsNull = (this.nextDateMeasureTs == null);
	}
	public void setNullNextDateMeasureTs() {
		this.nextDateMeasureTs = null;
		this.nextDateMeasureTsModified = true;
		this.nextDateMeasureTsNull = true;
	}
	public boolean isNullNextDateMeasureTs() {
		return this.nextDateMeasureTsNull;
	}

	/**
	 * Returns false both for a stored 0 and for NULL; isNullActive separates the two.
	 */
	public boolean getActive() {
		return active;
	}
	/**
	 * Written to the database as the integer 1 or 0 by insert, insertAll and update.
	 */
	public void setActive(boolean _active) {
		this.active = _active;
		this.activeModified = true;
		this.activeNull = false;
	}
	public void setNullActive() {
		this.active = false;
		this.activeModified = true;
		this.activeNull = true;
	}
	/**
	 * Retrieves the summation of all Active fields.
	 * @param _connection active connection
	 * @param _where query conditions
	 * @exception SQLException if a database access error occurs
	 * @return summation of all values, 0 if no rows have been found
	 */
	public static double sumActive(Connection _connection,String _where) throws SQLException {
		// When rows hold 1 or 0 as this class writes them, the sum is the number of matching rows
		// with ACTIVE set; three matching rows holding 1, 0 and 1 give 2.0.
		return sumByCriteria(_connection, _where, "ACTIVE");
	}
	public boolean isNullActive() {
		return this.activeNull;
	}

	/**
	 * Returns the stored java.sql.Date itself, or null when CREATE_DATE is NULL.
	 */
	public Date getCreateDate() {
		return createDate;
	}
	/**
	 * Keeps the value with whatever time of day it carries; insert calls this with the current
	 * time when the caller has not set or nulled CREATE_DATE.
	 */
	public void setCreateDate(Date _createDate) {
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}
	/**
	 * Has the same effect as setCreateDate; both store the value as passed.
	 */
	public void setCreateDateExtended(Date _createDate) {
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}
	public void setNullCreateDate() {
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
	}
	public boolean isNullCreateDate() {
		return this.createDateNull;
	}

	public Date getUpdateDate() {
		return updateDate;
	}
	/**
	 * The argument passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored, and
	 * the Null flag is computed from the helper's result, not from the argument. copy also goes
	 * through this setter.
	 */
	public void setUpdateDate(Date _updateDate) {
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}
	/**
	 * Stores the value untouched, without the helper that setUpdateDate applies; loadResultSet
	 * writes the field directly and uses neither setter.
	 */
	public void setUpdateDateExtended(Date _updateDate) {
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}
	public void setNullUpdateDate() {
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}
	public boolean isNullUpdateDate() {
		return this.updateDateNull;
	}

	/**
	 * null and the text "null" both come back as "".
	 */
	public String getUpdateProgram() {
		if (this.updateProgram == null) {
			return "";
		}
		else if (this.updateProgram.equals("null")) {
			return "";
		}
		else {
			return this.updateProgram;
		}
	}
	/**
	 * A null argument sets the Null flag, so insert and update bind NULL for UPDATE_PROGRAM.
	 */
	public void setUpdateProgram(String _updateProgram) {
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull = (this.updateProgram == null);
	}
	public void setNullUpdateProgram() {
		this.updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}
	public boolean isNullUpdateProgram() {
		return this.updateProgramNull;
	}

	/**
	 * null and the text "null" both come back as "".
	 */
	public String getUpdateUser() {
		if (this.updateUser == null) {
			return "";
		}
		else if (this.updateUser.equals("null")) {
			return "";
		}
		else {
			return this.updateUser;
		}
	}
	/**
	 * A null argument sets the Null flag, so insert and update bind NULL for UPDATE_USER.
	 */
	public void setUpdateUser(String _updateUser) {
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = (this.updateUser == null);
	}
	public void setNullUpdateUser() {
		this.updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}
	public boolean isNullUpdateUser() {
		return this.updateUserNull;
	}

	/**
	 * Returns the version used by update and delete; 0 on an instance that has never been loaded
	 * or written.
	 */
	public long getOptimistLock() {
		return optimistLock;
	}
	/**
	 * The modified flag raised here has no effect on the column lists, because insert and update
	 * always include OPTIMIST_LOCK on their own and never test this flag.
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}
	/**
	 * Nulling the version leaves 0 in the field, and update and delete still bind that 0 in their
	 * WHERE clause.
	 */
	public void setNullOptimistLock() {
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}
	/**
	 * Retrieves the summation of all OptimistLock fields.
	 * @param _connection active connection
	 * @param _where query conditions
	 * @exception SQLException if a database access error occurs
	 * @return summation of all values, 0 if no rows have been found
	 */
	public static double sumOptimistLock(Connection _connection,String _where) throws SQLException {
		// Sums version counters; for rows written by this class each lies between 1 and 99.
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}

	/**
	 * Returns false both for a stored 0 and for NULL; isNullHistory separates the two.
	 */
	public boolean getHistory() {
		return history;
	}
	public void setHistory(boolean _history) {
		this.history = _history;
		this.historyModified = true;
		this.historyNull = false;
	}
	public void setNullHistory() {
		this.history = false;
		this.historyModified = true;
		this.historyNull = true;
	}
	/**
	 * Retrieves the summation of all History fields.
	 * @param _connection active connection
	 * @param _where query conditions
	 * @exception SQLException if a database access error occurs
	 * @return summation of all values, 0 if no rows have been found
	 */
	public static double sumHistory(Connection _connection,String _where) throws SQLException {
		// HISTORY is written as 1 or 0, so this counts matching rows whose flag is set, in the
		// same way as sumActive.
		return sumByCriteria(_connection, _where, "HISTORY");
	}
	public boolean isNullHistory() {
		return this.historyNull;
	}

	/**
	 * Returns 0 both for a stored zero and for NULL; isNullNPeriods separates the two.
	 */
	public long getNPeriods() {
		return nPeriods;
	}
	public void setNPeriods(long _nPeriods) {
		this.nPeriods = _nPeriods;
		this.nPeriodsModified = true;
		this.nPeriodsNull = false;
	}
	public void setNullNPeriods() {
		this.nPeriods = 0;
		this.nPeriodsModified = true;
		this.nPeriodsNull = true;
	}
	/**
	 * Retrieves the summation of all NPeriods fields.
	 * @param _connection active connection
	 * @param _where query conditions
	 * @exception SQLException if a database access error occurs
	 * @return summation of all values, 0 if no rows have been found
	 */
	public static double sumNPeriods(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_PERIODS");
	}
	public boolean isNullNPeriods() {
		return this.nPeriodsNull;
	}

	/**
	 * null and the text "null" both come back as "".
	 */
	public String getExtension() {
		if (this.extension == null) {
			return "";
		}
		else if (this.extension.equals("null")) {
			return "";
		}
		else {
			return this.extension;
		}
	}
	/**
	 * A null argument sets the Null flag, the same as setNullExtension.
	 */
	public void setExtension(String _extension) {
		this.extension = _extension;
		this.extensionModified = true;
		this.extensionNull = (this.extension == null);
	}
	public void setNullExtension() {
		this.extension = null;
		this.extensionModified = true;
		this.extensionNull = true;
	}
	public boolean isNullExtension() {
		return this.extensionNull;
	}

	/**
	 * The only floating-point column; it is bound with setDouble, and a NULL reads back as 0.0
	 * with delayNull true.
	 */
	public double getDelay() {
		return delay;
	}
	public void setDelay(double _delay) {
		this.delay = _delay;
		this.delayModified = true;
		this.delayNull = false;
	}
	public void setNullDelay() {
		this.delay = 0;
		this.delayModified = true;
		this.delayNull = true;
	}
	/**
	 * Retrieves the summation of all Delay fields.
	 * @param _connection active connection
	 * @param _where query conditions
	 * @exception SQLException if a database access error occurs
	 * @return summation of all values, 0 if no rows have been found
	 */
	public static double sumDelay(Connection _connection,String _where) throws SQLException {
		// For example, DELAY values 0.5 and 1.25 on two matching rows sum to 1.75.
		return sumByCriteria(_connection, _where, "DELAY");
	}
	public boolean isNullDelay() {
		return this.delayNull;
	}

	/**
	 * Returns false both for a stored 0 and for NULL; isNullMultiplesfiles separates the two.
	 */
	public boolean getMultiplesfiles() {
		return multiplesfiles;
	}
	public void setMultiplesfiles(boolean _multiplesfiles) {
		this.multiplesfiles = _multiplesfiles;
		this.multiplesfilesModified = true;
		this.multiplesfilesNull = false;
	}
	public void setNullMultiplesfiles() {
		this.multiplesfiles = false;
		this.multiplesfilesModified = true;
		this.multiplesfilesNull = true;
	}
	/**
	 * Retrieves the summation of all Multiplesfiles fields.
	 * @param _connection active connection
	 * @param _where query conditions
	 * @exception SQLException if a database access error occurs
	 * @return summation of all values, 0 if no rows have been found
	 */
	public static double sumMultiplesfiles(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "MULTIPLESFILES");
	}
	public boolean isNullMultiplesfiles() {
		return this.multiplesfilesNull;
	}

	/**
	 * null and the text "null" both come back as "".
	 */
	public String getPeriodicityUnitsRange() {
		if (this.periodicityUnitsRange == null) {
			return "";
		}
		else if (this.periodicityUnitsRange.equals("null")) {
			return "";
		}
		else {
			return this.periodicityUnitsRange;
		}
	}
	public void setPeriodicityUnitsRange(String _periodicityUnitsRange) {
		this.periodicityUnitsRange = _periodicityUnitsRange;
		this.periodicityUnitsRangeModified = true;
		this.periodicityUnitsRangeNull = (this.periodicityUnitsRange == null);
	}
	public void setNullPeriodicityUnitsRange() {
		this.periodicityUnitsRange = null;
		this.periodicityUnitsRangeModified = true;
		this.periodicityUnitsRangeNull = true;
	}
	public boolean isNullPeriodicityUnitsRange() {
		return this.periodicityUnitsRangeNull;
	}

	/**
	 * Returns 0 both for a stored zero and for NULL; isNullNPeriodsRange separates the two.
	 */
	public long getNPeriodsRange() {
		return nPeriodsRange;
	}
	public void setNPeriodsRange(long _nPeriodsRange) {
		this.nPeriodsRange = _nPeriodsRange;
		this.nPeriodsRangeModified = true;
		this.nPeriodsRangeNull = false;
	}
	public void setNullNPeriodsRange() {
		this.nPeriodsRange = 0;
		this.nPeriodsRangeModified = true;
		this.nPeriodsRangeNull = true;
	}
	/**
	 * Retrieves the summation of all NPeriodsRange fields.
	 * @param _connection active connection
	 * @param _where query conditions
	 * @exception SQLException if a database access error occurs
	 * @return summation of all values, 0 if no rows have been found
	 */
	public static double sumNPeriodsRange(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_PERIODS_RANGE");
	}
	public boolean isNullNPeriodsRange() {
		return this.nPeriodsRangeNull;
	}

	/**
	 * null and the text "null" both come back as "".
	 */
	public String getExtensionFiles() {
		if (this.extensionFiles == null) {
			return "";
		}
		else if (this.extensionFiles.equals("null")) {
			return "";
		}
		else {
			return this.extensionFiles;
		}
	}
	public void setExtensionFiles(String _extensionFiles) {
		this.extensionFiles = _extensionFiles;
		this.extensionFilesModified = true;
		this.extensionFilesNull = (this.extensionFiles == null);
	}
	public void setNullExtensionFiles() {
		this.extensionFiles = null;
		this.extensionFilesModified = true;
		this.extensionFilesNull = true;
	}
	public boolean isNullExtensionFiles() {
		return this.extensionFilesNull;
	}

	/**
	 * Returns false both for a stored 0 and for NULL; isNullDaysFuture separates the two.
	 */
	public boolean getDaysFuture() {
		return daysFuture;
	}
	public void setDaysFuture(boolean _daysFuture) {
		this.daysFuture = _daysFuture;
		this.daysFutureModified = true;
		this.daysFutureNull = false;
	}
	public void setNullDaysFuture() {
		this.daysFuture = false;
		this.daysFutureModified = true;
		this.daysFutureNull = true;
	}
	/**
	 * Retrieves the summation of all DaysFuture fields.
	 * @param _connection active connection
	 * @param _where query conditions
	 * @exception SQLException if a database access error occurs
	 * @return summation of all values, 0 if no rows have been found
	 */
	public static double sumDaysFuture(Connection _connection,String _where) throws SQLException {
		// DAYS_FUTURE is written as 1 or 0, so the sum counts matching rows with it set.
		return sumByCriteria(_connection, _where, "DAYS_FUTURE");
	}
	public boolean isNullDaysFuture() {
		return this.daysFutureNull;
	}

	/**
	 * Returns false both for a stored 0 and for NULL; isNullFileForElement separates the two.
	 */
	public boolean getFileForElement() {
		return fileForElement;
	}
	public void setFileForElement(boolean _fileForElement) {
		this.fileForElement = _fileForElement;
		this.fileForElementModified = true;
		this.fileForElementNull = false;
	}
	public void setNullFileForElement() {
		this.fileForElement = false;
		this.fileForElementModified = true;
		this.fileForElementNull = true;
	}
	/**
	 * Retrieves the summation of all FileForElement fields.
	 * @param _connection active connection
	 * @param _where query conditions
	 * @exception SQLException if a database access error occurs
	 * @return summation of all values, 0 if no rows have been found
	 */
	public static double sumFileForElement(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "FILE_FOR_ELEMENT");
	}
	public boolean isNullFileForElement() {
		return this.fileForElementNull;
	}

	/**
	 * Held as a long and bound with setLong, unlike the boolean columns, which are bound as 1 or
	 * 0.
	 */
	public long getMultiplefilesFtp() {
		return multiplefilesFtp;
	}
	public void setMultiplefilesFtp(long _multiplefilesFtp) {
		this.multiplefilesFtp = _multiplefilesFtp;
		this.multiplefilesFtpModified = true;
		this.multiplefilesFtpNull = false;
	}
	public void setNullMultiplefilesFtp() {
		this.multiplefilesFtp = 0;
		this.multiplefilesFtpModified = true;
		this.multiplefilesFtpNull = true;
	}
	/**
	 * Retrieves the summation of all MultiplefilesFtp fields.
	 * @param _connection active connection
	 * @param _where query conditions
	 * @exception SQLException if a database access error occurs
	 * @return summation of all values, 0 if no rows have been found
	 */
	public static double sumMultiplefilesFtp(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "MULTIPLEFILES_FTP");
	}
	public boolean isNullMultiplefilesFtp() {
		return this.multiplefilesFtpNull;
	}


	/**
	 * Creates a new instance of CenmamSendReport copying all values from
	 * this instance.
	 */
	public CenmamSendReport copy() {
		// The copy is built through the public setters, so every field of the new object is marked
		// modified: an insert of the copy writes all columns, and an update on it sends every
		// column. optimistLock is copied too, so the copy updates the same row with the same
		// version check as the original.
		CenmamSendReport newObj = new CenmamSendReport();
		// Testing the Null flag first keeps a NULL column NULL in the copy instead of turning it
		// into 0, false or "".
		if (this.idSendReportNull) {
			newObj.setNullIdSendReport();
		}
		else {
			newObj.setIdSendReport(this.getIdSendReport());
		}
		if (this.idTypeReportNull) {
			newObj.setNullIdTypeReport();
		}
		else {
			newObj.setIdTypeReport(this.getIdTypeReport());
		}
		if (this.descriptionNull) {
			newObj.setNullDescription();
		}
		else {
			// Goes through the getter, so a description stored as the text "null" arrives in the
			// copy as "".
			newObj.setDescription(this.getDescription());
		}
		if (this.periodicityUnitsNull) {
			newObj.setNullPeriodicityUnits();
		}
		else {
			newObj.setPeriodicityUnits(this.getPeriodicityUnits());
		}
		if (this.moveMinutesNull) {
			newObj.setNullMoveMinutes();
		}
		else {
			newObj.setMoveMinutes(this.getMoveMinutes());
		}
		if (this.resetNull) {
			newObj.setNullReset();
		}
		else {
			newObj.setReset(this.getReset());
		}
		if (this.lastDateMeasureTsNull) {
			newObj.setNullLastDateMeasureTs();
		}
		else {
			// The same Timestamp object is handed to the copy, not a duplicate of it.
			newObj.setLastDateMeasureTs(this.getLastDateMeasureTs());
		}
		if (this.nextDateMeasureTsNull) {
			newObj.setNullNextDateMeasureTs();
		}
		else {
			newObj.setNextDateMeasureTs(this.getNextDateMeasureTs());
		}
		if (this.activeNull) {
			newObj.setNullActive();
		}
		else {
			newObj.setActive(this.getActive());
		}
		if (this.createDateNull) {
			newObj.setNullCreateDate();
		}
		else {
			// The same Date object is shared with the copy, passed through setCreateDate.
			newObj.setCreateDate(this.getCreateDate());
		}
		if (this.updateDateNull) {
			newObj.setNullUpdateDate();
		}
		else {
			// Uses setUpdateDate, so the copied value passes through
			// SQLLanguageHelper.simpleDateWithoutTime rather than being taken unchanged as
			// setUpdateDateExtended would take it.
			newObj.setUpdateDate(this.getUpdateDate());
		}
		if (this.updateProgramNull) {
			newObj.setNullUpdateProgram();
		}
		else {
			newObj.setUpdateProgram(this.getUpdateProgram());
		}
		if (this.updateUserNull) {
			newObj.setNullUpdateUser();
		}
		else {
			newObj.setUpdateUser(this.getUpdateUser());
		}
		if (this.optimistLockNull) {
			newObj.setNullOptimistLock();
		}
		else {
			// Carrying the version over lets an update issued on the copy match the row the
			// original was loaded from.
			newObj.setOptimistLock(this.getOptimistLock());
		}
		if (this.historyNull) {
			newObj.setNullHistory();
		}
		else {
			newObj.setHistory(this.getHistory());
		}
		if (this.nPeriodsNull) {
			newObj.setNullNPeriods();
		}
		else {
			newObj.setNPeriods(this.getNPeriods());
		}
		if (this.extensionNull) {
			newObj.setNullExtension();
		}
		else {
			newObj.setExtension(this.getExtension());
		}
		if (this.delayNull) {
			newObj.setNullDelay();
		}
		else {
			newObj.setDelay(this.getDelay());
		}
		if (this.multiplesfilesNull) {
			newObj.setNullMultiplesfiles();
		}
		else {
			newObj.setMultiplesfiles(this.getMultiplesfiles());
		}
		if (this.periodicityUnitsRangeNull) {
			newObj.setNullPeriodicityUnitsRange();
		}
		else {
			newObj.setPeriodicityUnitsRange(this.getPeriodicityUnitsRange());
		}
		if (this.nPeriodsRangeNull) {
			newObj.setNullNPeriodsRange();
		}
		else {
			newObj.setNPeriodsRange(this.getNPeriodsRange());
		}
		if (this.extensionFilesNull) {
			newObj.setNullExtensionFiles();
		}
		else {
			newObj.setExtensionFiles(this.getExtensionFiles());
		}
		if (this.daysFutureNull) {
			newObj.setNullDaysFuture();
		}
		else {
			newObj.setDaysFuture(this.getDaysFuture());
		}
		if (this.fileForElementNull) {
			newObj.setNullFileForElement();
		}
		else {
			newObj.setFileForElement(this.getFileForElement());
		}
		if (this.multiplefilesFtpNull) {
			newObj.setNullMultiplefilesFtp();
		}
		else {
			newObj.setMultiplefilesFtp(this.getMultiplefilesFtp());
		}
		return newObj;
	}

	/**
	 * Reset the modified flag for every attribute in the bean.
	 */
	protected void resetModifiedFlags() {
		// Runs after a successful insert, insertAll or update and at the end of loadResultSet, so
		// the object then stands for the row as stored and a following update sends only what is
		// changed afterwards. Values and Null flags are left untouched.
		this.idSendReportModified = false;
		this.idTypeReportModified = false;
		this.descriptionModified = false;
		this.periodicityUnitsModified = false;
		this.moveMinutesModified = false;
		this.resetModified = false;
		this.lastDateMeasureTsModified = false;
		this.nextDateMeasureTsModified = false;
		this.activeModified = false;
		this.createDateModified = false;
		this.updateDateModified = false;
		this.updateProgramModified = false;
		this.updateUserModified = false;
		this.optimistLockModified = false;
		this.historyModified = false;
		this.nPeriodsModified = false;
		this.extensionModified = false;
		this.delayModified = false;
		this.multiplesfilesModified = false;
		this.periodicityUnitsRangeModified = false;
		this.nPeriodsRangeModified = false;
		this.extensionFilesModified = false;
		this.daysFutureModified = false;
		this.fileForElementModified = false;
		this.multiplefilesFtpModified = false;
	}

	/**
	 * Set the modified flag for every attribute in the bean.
	 */
	protected void setModifiedFlags() {
		// Only delete calls this, so after a delete every column counts as changed and a following
		// insert writes the whole object back, binding NULL for columns whose Null flag is set.
		this.idSendReportModified = true;
		this.idTypeReportModified = true;
		this.descriptionModified = true;
		this.periodicityUnitsModified = true;
		this.moveMinutesModified = true;
		this.resetModified = true;
		this.lastDateMeasureTsModified = true;
		this.nextDateMeasureTsModified = true;
		this.activeModified = true;
		this.createDateModified = true;
		this.updateDateModified = true;
		this.updateProgramModified = true;
		this.updateUserModified = true;
		this.optimistLockModified = true;
		this.historyModified = true;
		this.nPeriodsModified = true;
		this.extensionModified = true;
		this.delayModified = true;
		this.multiplesfilesModified = true;
		this.periodicityUnitsRangeModified = true;
		this.nPeriodsRangeModified = true;
		this.extensionFilesModified = true;
		this.daysFutureModified = true;
		this.fileForElementModified = true;
		this.multiplefilesFtpModified = true;
	}

	/**
	 * Inserts a new CenmamSendReport in the database.
	 * The connection is specified by the caller and is not closed.
	 * @param _connection the connection used by this instance
	 * @exception SQLException if a database access error occurs
	 * @return	<code>true</code> if insertion was ok
	 */
	public boolean insert(Connection _connection) throws SQLException {
		// The capacities are sizing hints for the buffers; the statement is correct at any length.
		StringBuffer strColumns = new StringBuffer(154+241);
		StringBuffer strValues = new StringBuffer(2+73);
		// cFirstTime is a space before the first column and a comma after it, so the first entry
		// is written as a space plus the quoted name and every later one as a comma plus the
		// quoted name. The column list and the placeholder list use it in step, so their counts
		// always match.
		char cFirstTime = ' ';

		// CREATE_DATE gets the current time only when the caller has not touched it; a caller who
		// called setNullCreateDate keeps NULL, because that call also raises the modified flag.
		if (!this.createDateModified) {
			this.setCreateDate(new Date(System.currentTimeMillis()));
		}

		if (this.idSendReportModified) {
			// Columns are checked in a fixed order that the binding loop below repeats exactly;
			// reordering one list without the other would put values into the wrong columns.
			strColumns.append(cFirstTime).append('\"').append("ID_SEND_REPORT").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (this.idTypeReportModified) {
			strColumns.append(cFirstTime).append('\"').append("ID_TYPE_REPORT").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (this.descriptionModified) {
			strColumns.append(cFirstTime).append('\"').append("DESCRIPTION").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (this.periodicityUnitsModified) {
			strColumns.append(cFirstTime).append('\"').append("PERIODICITY_UNITS").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (this.moveMinutesModified) {
			strColumns.append(cFirstTime).append('\"').append("MOVE_MINUTES").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (this.resetModified) {
			strColumns.append(cFirstTime).append('\"').append("RESET").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (this.lastDateMeasureTsModified) {
			strColumns.append(cFirstTime).append('\"').append("LAST_DATE_MEASURE_TS").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (this.nextDateMeasureTsModified) {
			strColumns.append(cFirstTime).append('\"').append("NEXT_DATE_MEASURE_TS").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (this.activeModified) {
			strColumns.append(cFirstTime).append('\"').append("ACTIVE").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (this.createDateModified) {
			strColumns.append(cFirstTime).append('\"').append("CREATE_DATE").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (this.updateDateModified) {
			strColumns.append(cFirstTime).append('\"').append("UPDATE_DATE").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (this.updateProgramModified) {
			strColumns.append(cFirstTime).append('\"').append("UPDATE_PROGRAM").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (this.updateUserModified) {
			strColumns.append(cFirstTime).append('\"').append("UPDATE_USER").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (this.historyModified) {
			strColumns.append(cFirstTime).append('\"').append("HISTORY").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (this.nPeriodsModified) {
			strColumns.append(cFirstTime).append('\"').append("N_PERIODS").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (this.extensionModified) {
			strColumns.append(cFirstTime).append('\"').append("EXTENSION").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (this.delayModified) {
			strColumns.append(cFirstTime).append('\"').append("DELAY").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (this.multiplesfilesModified) {
			strColumns.append(cFirstTime).append('\"').append("MULTIPLESFILES").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (this.periodicityUnitsRangeModified) {
			strColumns.append(cFirstTime).append('\"').append("PERIODICITY_UNITS_RANGE").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (this.nPeriodsRangeModified) {
			strColumns.append(cFirstTime).append('\"').append("N_PERIODS_RANGE").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (this.extensionFilesModified) {
			strColumns.append(cFirstTime).append('\"').append("EXTENSION_FILES").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (this.daysFutureModified) {
			strColumns.append(cFirstTime).append('\"').append("DAYS_FUTURE").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (this.fileForElementModified) {
			strColumns.append(cFirstTime).append('\"').append("FILE_FOR_ELEMENT").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (this.multiplefilesFtpModified) {
			strColumns.append(cFirstTime).append('\"').append("MULTIPLEFILES_FTP").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		// OPTIMIST_LOCK is appended unconditionally as the last column, so the statement always
		// has at least one column. With only CREATE_DATE defaulted the text is: INSERT INTO
		// CENMAM_SEND_REPORT( "CREATE_DATE","OPTIMIST_LOCK") VALUES ( ?,?).
		strColumns.append(cFirstTime).append('\"').append("OPTIMIST_LOCK").append('\"');
		strValues.append(cFirstTime).append('?');
		cFirstTime=',';
		// The capacity covers the fixed text plus both lists; it is only a sizing hint.
		StringBuffer strSentence = new StringBuffer(42+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENMAM_SEND_REPORT(");
		strSentence.append(strColumns).append(") VALUES (").append(strValues).append(")");
		PreparedStatement ps = null;
		// iIndex starts at 1, as JDBC parameters are counted from 1, and advances once per bound
		// column in the same order as the checks above; a new column must be added at the same
		// position in both places.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (this.idSendReportModified) {
				if (this.idSendReportNull) {
					// NULL is sent with a type code that matches the column kind: NUMERIC for
					// whole numbers and booleans, VARCHAR for text, TIMESTAMP, DATE or DOUBLE for
					// the others.
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex,this.idSendReport);
				}
				iIndex++;
			}
			if (this.idTypeReportModified) {
				if (this.idTypeReportNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex,this.idTypeReport);
				}
				iIndex++;
			}
			if (this.descriptionModified) {
				if (this.descriptionNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex,this.description);
				}
				iIndex++;
			}
			if (this.periodicityUnitsModified) {
				if (this.periodicityUnitsNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex,this.periodicityUnits);
				}
				iIndex++;
			}
			if (this.moveMinutesModified) {
				if (this.moveMinutesNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex,this.moveMinutes);
				}
				iIndex++;
			}
			if (this.resetModified) {
				if (this.resetNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex,this.reset);
				}
				iIndex++;
			}
			if (this.lastDateMeasureTsModified) {
				if (this.lastDateMeasureTsNull) {
					ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
				}
				else {
					ps.setTimestamp(iIndex,this.lastDateMeasureTs);
				}
				iIndex++;
			}
			if (this.nextDateMeasureTsModified) {
				if (this.nextDateMeasureTsNull) {
					ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
				}
				else {
					ps.setTimestamp(iIndex,this.nextDateMeasureTs);
				}
				iIndex++;
			}
			if (this.activeModified) {
				if (this.activeNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					// Booleans are written as the integers 1 and 0, which loadResultSet's
					// getBoolean turns back into true and false.
					if (this.active){
						ps.setInt(iIndex,1);
					}
					else{
						ps.setInt(iIndex,0);
					}
				}
				iIndex++;
			}
			if (this.createDateModified) {
				if (this.createDateNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else {
					// The java.sql.Date is sent through setTimestamp built from its milliseconds,
					// so any time of day it carries is written too; for a CREATE_DATE filled in by
					// insert that is the moment of the call.
					ps.setTimestamp(iIndex,new Timestamp(this.createDate.getTime()));
				}
				iIndex++;
			}
			if (this.updateDateModified) {
				if (this.updateDateNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else {
					// updateDate holds whatever setUpdateDate's helper or setUpdateDateExtended
					// left there, and its milliseconds are sent unchanged.
					ps.setTimestamp(iIndex,new Timestamp(this.updateDate.getTime()));
				}
				iIndex++;
			}
			if (this.updateProgramModified) {
				if (this.updateProgramNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex,this.updateProgram);
				}
				iIndex++;
			}
			if (this.updateUserModified) {
				if (this.updateUserNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex,this.updateUser);
				}
				iIndex++;
			}
			if (this.historyModified) {
				if (this.historyNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					if (this.history){
						ps.setInt(iIndex,1);
					}
					else{
						ps.setInt(iIndex,0);
					}
				}
				iIndex++;
			}
			if (this.nPeriodsModified) {
				if (this.nPeriodsNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex,this.nPeriods);
				}
				iIndex++;
			}
			if (this.extensionModified) {
				if (this.extensionNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex,this.extension);
				}
				iIndex++;
			}
			if (this.delayModified) {
				if (this.delayNull) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				}
				else {
					ps.setDouble(iIndex,this.delay);
				}
				iIndex++;
			}
			if (this.multiplesfilesModified) {
				if (this.multiplesfilesNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					if (this.multiplesfiles){
						ps.setInt(iIndex,1);
					}
					else{
						ps.setInt(iIndex,0);
					}
				}
				iIndex++;
			}
			if (this.periodicityUnitsRangeModified) {
				if (this.periodicityUnitsRangeNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex,this.periodicityUnitsRange);
				}
				iIndex++;
			}
			if (this.nPeriodsRangeModified) {
				if (this.nPeriodsRangeNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex,this.nPeriodsRange);
				}
				iIndex++;
			}
			if (this.extensionFilesModified) {
				if (this.extensionFilesNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex,this.extensionFiles);
				}
				iIndex++;
			}
			if (this.daysFutureModified) {
				if (this.daysFutureNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					if (this.daysFuture){
						ps.setInt(iIndex,1);
					}
					else{
						ps.setInt(iIndex,0);
					}
				}
				iIndex++;
			}
			if (this.fileForElementModified) {
				if (this.fileForElementNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					if (this.fileForElement){
						ps.setInt(iIndex,1);
					}
					else{
						ps.setInt(iIndex,0);
					}
				}
				iIndex++;
			}
			if (this.multiplefilesFtpModified) {
				if (this.multiplefilesFtpNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex,this.multiplefilesFtp);
				}
				iIndex++;
			}
			// The version is always 1 for a new row, whatever optimistLock the object held, and
			// the field is set to match so that an update straight after the insert finds the row.
			ps.setLong(iIndex,1);
			this.setOptimistLock(1);
			// If executeUpdate throws, the finally block closes the statement and the flag reset
			// below is skipped, so the modified flags stay raised and the same insert can be run
			// again; optimistLock has already been set to 1 by then.
			ps.executeUpdate();
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}
		// The method returns true whenever no exception was thrown; a failure surfaces only as
		// SQLException.
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Inserts a new CenmamSendReport in the database.
	 * The values for every field must be set before calling this
	 * method.
	 * The connection is specified by the caller and is not closed.
	 * @param _connection the connection used by this instance
	 * @exception SQLException if a database access error occurs
	 * @return	<code>true</code> if insertion was ok
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		// Unlike insert, every column is bound whether or not it was modified, and CREATE_DATE is
		// not defaulted, so any field never set is written as NULL. Binds follow the column order
		// of SQL_INSERT_ALL: 24 data columns, then OPTIMIST_LOCK as the 25th parameter.
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (this.idSendReportNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex,this.idSendReport);
			}
			iIndex++;
			if (this.idTypeReportNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex,this.idTypeReport);
			}
			iIndex++;
			if (this.descriptionNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex,this.description);
			}
			iIndex++;
			if (this.periodicityUnitsNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex,this.periodicityUnits);
			}
			iIndex++;
			if (this.moveMinutesNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex,this.moveMinutes);
			}
			iIndex++;
			if (this.resetNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex,this.reset);
			}
			iIndex++;
			if (this.lastDateMeasureTsNull) {
				ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
			}
			else {
				// The timestamp is rebuilt from getTime, which keeps whole milliseconds, so
				// sub-millisecond precision held in the object is not written here, while insert
				// and update pass the object itself.
				ps.setTimestamp(iIndex,new Timestamp(this.lastDateMeasureTs.getTime()));
			}
			iIndex++;
			if (this.nextDateMeasureTsNull) {
				ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
			}
			else {
				ps.setTimestamp(iIndex,new Timestamp(this.nextDateMeasureTs.getTime()));
			}
			iIndex++;
			if (this.activeNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				// The ternary writes true as 1 and false as 0, matching the explicit branches in
				// insert.
				ps.setInt(iIndex,this.active?1:0);
			}
			iIndex++;
			if (this.createDateNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else {
				ps.setTimestamp(iIndex,new Timestamp(this.createDate.getTime()));
			}
			iIndex++;
			if (this.updateDateNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else {
				ps.setTimestamp(iIndex,new Timestamp(this.updateDate.getTime()));
			}
			iIndex++;
			if (this.updateProgramNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex,this.updateProgram);
			}
			iIndex++;
			if (this.updateUserNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex,this.updateUser);
			}
			iIndex++;
			if (this.historyNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				ps.setInt(iIndex,this.history?1:0);
			}
			iIndex++;
			if (this.nPeriodsNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex,this.nPeriods);
			}
			iIndex++;
			if (this.extensionNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex,this.extension);
			}
			iIndex++;
			if (this.delayNull) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			}
			else {
				ps.setDouble(iIndex,this.delay);
			}
			iIndex++;
			if (this.multiplesfilesNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				ps.setInt(iIndex,this.multiplesfiles?1:0);
			}
			iIndex++;
			if (this.periodicityUnitsRangeNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex,this.periodicityUnitsRange);
			}
			iIndex++;
			if (this.nPeriodsRangeNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex,this.nPeriodsRange);
			}
			iIndex++;
			if (this.extensionFilesNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex,this.extensionFiles);
			}
			iIndex++;
			if (this.daysFutureNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				ps.setInt(iIndex,this.daysFuture?1:0);
			}
			iIndex++;
			if (this.fileForElementNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				ps.setInt(iIndex,this.fileForElement?1:0);
			}
			iIndex++;
			if (this.multiplefilesFtpNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex,this.multiplefilesFtp);
			}
			iIndex++;
			// The 25th parameter; as in insert the stored version is 1 and the object is set to
			// match.
			ps.setLong(iIndex,1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}
		// Flags are cleared only after the statement succeeds; on an exception they keep their
		// state.
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Updates the attributes in this instance.
	 * The optimistlock is used to avoid inconsistences when updating.
	 * The connection is specified by the caller and is not closed.
	 * @param _connection	the connection used by this instance
	 * @return <code>true</code> if the update was done
	 * @throws GcgcCorruptedRegisterException if the optimistlock does not match
	 */
	public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {
		// The capacity is a sizing hint only.
		StringBuffer strSet = new StringBuffer(159+286);
		char cFirstTime = ' ';
		// Stays false when no data field was modified; then no statement runs, the version is left
		// as it was, and the method still returns true.
		boolean hasColumnToUpdate = false;
		// Overwritten below before use; the starting value matters only in that no-change case,
		// where it is never used.
		long lNextOptimistLock = 1;
		if (this.idSendReportModified) {
			// The SET entries follow the same field order as the binds below, and each "=?"
			// appended here needs exactly one matching bind.
			strSet.append(cFirstTime).append("ID_SEND_REPORT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.idTypeReportModified) {
			strSet.append(cFirstTime).append("ID_TYPE_REPORT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.descriptionModified) {
			strSet.append(cFirstTime).append("DESCRIPTION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.periodicityUnitsModified) {
			strSet.append(cFirstTime).append("PERIODICITY_UNITS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.moveMinutesModified) {
			strSet.append(cFirstTime).append("MOVE_MINUTES").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.resetModified) {
			strSet.append(cFirstTime).append("RESET").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.lastDateMeasureTsModified) {
			strSet.append(cFirstTime).append("LAST_DATE_MEASURE_TS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.nextDateMeasureTsModified) {
			strSet.append(cFirstTime).append("NEXT_DATE_MEASURE_TS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.activeModified) {
			strSet.append(cFirstTime).append("ACTIVE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.createDateModified) {
			strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.updateDateModified) {
			strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.updateProgramModified) {
			strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.updateUserModified) {
			strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.historyModified) {
			strSet.append(cFirstTime).append("HISTORY").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.nPeriodsModified) {
			strSet.append(cFirstTime).append("N_PERIODS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.extensionModified) {
			strSet.append(cFirstTime).append("EXTENSION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.delayModified) {
			strSet.append(cFirstTime).append("DELAY").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.multiplesfilesModified) {
			strSet.append(cFirstTime).append("MULTIPLESFILES").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.periodicityUnitsRangeModified) {
			strSet.append(cFirstTime).append("PERIODICITY_UNITS_RANGE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.nPeriodsRangeModified) {
			strSet.append(cFirstTime).append("N_PERIODS_RANGE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.extensionFilesModified) {
			strSet.append(cFirstTime).append("EXTENSION_FILES").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.daysFutureModified) {
			strSet.append(cFirstTime).append("DAYS_FUTURE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.fileForElementModified) {
			strSet.append(cFirstTime).append("FILE_FOR_ELEMENT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.multiplefilesFtpModified) {
			strSet.append(cFirstTime).append("MULTIPLEFILES_FTP").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK is always in the SET list but does not by itself count as a change, so an
		// object whose only change is setOptimistLock is not written.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(66+7+strSet.length());
			strSentence.append("UPDATE CENMAM_SEND_REPORT");
			strSentence.append(" SET ").append(strSet);
			// The row is located by the in-memory idSendReport, which is the new value if
			// setIdSendReport was called since loading, together with the version this object last
			// saw.
			strSentence.append(" WHERE ID_SEND_REPORT=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (this.idSendReportModified) {
					if (this.idSendReportNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex,this.idSendReport);
					}
					iIndex++;
				}
				if (this.idTypeReportModified) {
					if (this.idTypeReportNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex,this.idTypeReport);
					}
					iIndex++;
				}
				if (this.descriptionModified) {
					if (this.descriptionNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex,this.description);
					}
					iIndex++;
				}
				if (this.periodicityUnitsModified) {
					if (this.periodicityUnitsNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex,this.periodicityUnits);
					}
					iIndex++;
				}
				if (this.moveMinutesModified) {
					if (this.moveMinutesNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex,this.moveMinutes);
					}
					iIndex++;
				}
				if (this.resetModified) {
					if (this.resetNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex,this.reset);
					}
					iIndex++;
				}
				if (this.lastDateMeasureTsModified) {
					if (this.lastDateMeasureTsNull) {
						psUpdate.setNull(iIndex, java.sql.Types.TIMESTAMP);
					}
					else {
						psUpdate.setTimestamp(iIndex,this.lastDateMeasureTs);
					}
					iIndex++;
				}
				if (this.nextDateMeasureTsModified) {
					if (this.nextDateMeasureTsNull) {
						psUpdate.setNull(iIndex, java.sql.Types.TIMESTAMP);
					}
					else {
						psUpdate.setTimestamp(iIndex,this.nextDateMeasureTs);
					}
					iIndex++;
				}
				if (this.activeModified) {
					if (this.activeNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else {
						if (this.active){
							psUpdate.setInt(iIndex,1);
						}
						else{
							psUpdate.setInt(iIndex,0);
						}
					}
					iIndex++;
				}
				if (this.createDateModified) {
					if (this.createDateNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					}
					else {
						psUpdate.setTimestamp(iIndex,new Timestamp(this.createDate.getTime()));
					}
					iIndex++;
				}
				if (this.updateDateModified) {
					if (this.updateDateNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					}
					else {
						psUpdate.setTimestamp(iIndex,new Timestamp(this.updateDate.getTime()));
					}
					iIndex++;
				}
				if (this.updateProgramModified) {
					if (this.updateProgramNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex,this.updateProgram);
					}
					iIndex++;
				}
				if (this.updateUserModified) {
					if (this.updateUserNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex,this.updateUser);
					}
					iIndex++;
				}
				if (this.historyModified) {
					if (this.historyNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else {
						if (this.history){
							psUpdate.setInt(iIndex,1);
						}
						else{
							psUpdate.setInt(iIndex,0);
						}
					}
					iIndex++;
				}
				if (this.nPeriodsModified) {
					if (this.nPeriodsNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex,this.nPeriods);
					}
					iIndex++;
				}
				if (this.extensionModified) {
					if (this.extensionNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex,this.extension);
					}
					iIndex++;
				}
				if (this.delayModified) {
					if (this.delayNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					}
					else {
						psUpdate.setDouble(iIndex,this.delay);
					}
					iIndex++;
				}
				if (this.multiplesfilesModified) {
					if (this.multiplesfilesNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else {
						if (this.multiplesfiles){
							psUpdate.setInt(iIndex,1);
						}
						else{
							psUpdate.setInt(iIndex,0);
						}
					}
					iIndex++;
				}
				if (this.periodicityUnitsRangeModified) {
					if (this.periodicityUnitsRangeNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex,this.periodicityUnitsRange);
					}
					iIndex++;
				}
				if (this.nPeriodsRangeModified) {
					if (this.nPeriodsRangeNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex,this.nPeriodsRange);
					}
					iIndex++;
				}
				if (this.extensionFilesModified) {
					if (this.extensionFilesNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex,this.extensionFiles);
					}
					iIndex++;
				}
				if (this.daysFutureModified) {
					if (this.daysFutureNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else {
						if (this.daysFuture){
							psUpdate.setInt(iIndex,1);
						}
						else{
							psUpdate.setInt(iIndex,0);
						}
					}
					iIndex++;
				}
				if (this.fileForElementModified) {
					if (this.fileForElementNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else {
						if (this.fileForElement){
							psUpdate.setInt(iIndex,1);
						}
						else{
							psUpdate.setInt(iIndex,0);
						}
					}
					iIndex++;
				}
				if (this.multiplefilesFtpModified) {
					if (this.multiplefilesFtpNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex,this.multiplefilesFtp);
					}
					iIndex++;
				}
				// The version cycles through 1 to 99: 5 becomes 6, 98 becomes 99, 99 wraps to 1,
				// and the 0 of a never-loaded object becomes 1.
				if (this.optimistLock < 99) {
					lNextOptimistLock = this.optimistLock + 1;
				}
				else {
					lNextOptimistLock = 1;
				}
				// The last three binds are the new version, the key and the old version, in the
				// order of SET ... OPTIMIST_LOCK=? WHERE ID_SEND_REPORT=? AND OPTIMIST_LOCK=?.
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex,this.idSendReport);
				iIndex++;
				psUpdate.setLong(iIndex,this.optimistLock);
				// Zero affected rows means no row with this key still holds the version this
				// object last saw, whether because the key is absent or the row was changed or
				// removed through another object; the exception leaves this object's version and
				// flags unchanged.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_SEND_REPORT");
				}
			}
			finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			// The new version is recorded only after the row was written, so the object now
			// carries the value stored in the row and a second update from it matches again.
			this.setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes the current instance from the database.
	 * @param _connection the connection used by this instance
	 * @return <code>true</code> if deletion was successful
	 * @throws GcgcCorruptedRegisterException if the optimistlock does not match
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		// The row must match both the key and the version; a stale version or a missing key gives
		// zero rows and the exception below.
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,this.idSendReport);
			iIndex++;
			ps.setLong(iIndex,this.optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_SEND_REPORT");
			}
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}
		// The object keeps all its values after the row is gone, with every modified flag raised,
		// so passing it to insert writes it back in full.
		this.setModifiedFlags();
		return true;
	}

	/**
	 * Creates a new instance of CenmamSendReport loaded with the
	 * data from the database.
	 * The connection is specified by the caller and is not closed.
	 * @param _connection the connection used by this instance
	 * @param _idSendReport part of the primary key
	 * @return	a new instance of CenmamSendReport with the data from
	 * the database, <code>null</code> if nothing was obtained
	 * @exception SQLException if a database access error occurs
	 */
	public static CenmamSendReport read(Connection _connection,long _idSendReport) throws SQLException {
		// Starts with a fresh instance that is either filled from the row or discarded.
		CenmamSendReport refCenmamSendReport = new CenmamSendReport();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_idSendReport);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		// Only the first row returned is loaded into the object.
		if (rs.next()) {
			refCenmamSendReport.loadResultSet(rs);
		}
		else {
			// Callers get null rather than an empty object when no row has that key, so the result
			// must be checked before use.
			refCenmamSendReport = null;
		}
		// Closing the statement also closes the ResultSet it produced, per JDBC.
		ps.close();
		return refCenmamSendReport;
	}

	/**
	 * Loads the attribute values from a resultset.
	 * @param _rs place to retrieve the data
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		// Reads by column name from the cursor's current row, so the ResultSet must already be on
		// a row and contain every column read here, as the SELECT * queries in this class do. Each
		// wasNull reports the read just before it, so every read and its wasNull must stay next to
		// each other.
		this.idSendReport = _rs.getLong("ID_SEND_REPORT");
		this.idSendReportNull = _rs.wasNull();
		this.idTypeReport = _rs.getLong("ID_TYPE_REPORT");
		this.idTypeReportNull = _rs.wasNull();
		this.description = _rs.getString("DESCRIPTION");
		this.descriptionNull = _rs.wasNull();
		this.periodicityUnits = _rs.getString("PERIODICITY_UNITS");
		this.periodicityUnitsNull = _rs.wasNull();
		this.moveMinutes = _rs.getLong("MOVE_MINUTES");
		this.moveMinutesNull = _rs.wasNull();
		this.reset = _rs.getString("RESET");
		this.resetNull = _rs.wasNull();
		// When the value is present getTimestamp is called twice and wasNull below refers to the
		// second call; when the first call returns null wasNull refers to that call, so the flag
		// is correct in both cases.
		if (_rs.getTimestamp("LAST_DATE_MEASURE_TS") != null) {
			this.lastDateMeasureTs = _rs.getTimestamp("LAST_DATE_MEASURE_TS");
		}
		else {
			this.lastDateMeasureTs = null;
		}
		this.lastDateMeasureTsNull = _rs.wasNull();
		if (_rs.getTimestamp("NEXT_DATE_MEASURE_TS") != null) {
			this.nextDateMeasureTs = _rs.getTimestamp("NEXT_DATE_MEASURE_TS");
		}
		else {
			this.nextDateMeasureTs = null;
		}
		this.nextDateMeasureTsNull = _rs.wasNull();
		// getBoolean turns a stored 1 into true and 0 into false; NULL gives false with activeNull
		// set.
		this.active = _rs.getBoolean("ACTIVE");
		this.activeNull = _rs.wasNull();
		// CREATE_DATE is read through getDate and copied into a new Date from its milliseconds;
		// the Null flag below is taken from the getDate call made last.
		if (_rs.getDate("CREATE_DATE") != null) {
			this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		}
		else {
			this.createDate = null;
		}
		this.createDateNull = _rs.wasNull();
		// UPDATE_DATE is stored here without the helper that setUpdateDate applies.
		if (_rs.getDate("UPDATE_DATE") != null) {
			this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		}
		else {
			this.updateDate = null;
		}
		this.updateDateNull = _rs.wasNull();
		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull = _rs.wasNull();
		this.updateUser = _rs.getString("UPDATE_USER");
		this.updateUserNull = _rs.wasNull();
		// The version loaded here is the one update and delete later require the row to still
		// hold.
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.history = _rs.getBoolean("HISTORY");
		this.historyNull = _rs.wasNull();
		this.nPeriods = _rs.getLong("N_PERIODS");
		this.nPeriodsNull = _rs.wasNull();
		this.extension = _rs.getString("EXTENSION");
		this.extensionNull = _rs.wasNull();
		this.delay = _rs.getDouble("DELAY");
		this.delayNull = _rs.wasNull();
		this.multiplesfiles = _rs.getBoolean("MULTIPLESFILES");
		this.multiplesfilesNull = _rs.wasNull();
		this.periodicityUnitsRange = _rs.getString("PERIODICITY_UNITS_RANGE");
		this.periodicityUnitsRangeNull = _rs.wasNull();
		this.nPeriodsRange = _rs.getLong("N_PERIODS_RANGE");
		this.nPeriodsRangeNull = _rs.wasNull();
		this.extensionFiles = _rs.getString("EXTENSION_FILES");
		this.extensionFilesNull = _rs.wasNull();
		this.daysFuture = _rs.getBoolean("DAYS_FUTURE");
		this.daysFutureNull = _rs.wasNull();
		this.fileForElement = _rs.getBoolean("FILE_FOR_ELEMENT");
		this.fileForElementNull = _rs.wasNull();
		this.multiplefilesFtp = _rs.getLong("MULTIPLEFILES_FTP");
		this.multiplefilesFtpNull = _rs.wasNull();
		// Fields are written directly, not through setters, so clearing the flags at the end
		// leaves the object as an unchanged image of the row.
		this.resetModifiedFlags();
	}

	/**
	 * Finds data from the CENMAM_SEND_REPORT database.
	 * The connection is specified by the caller and is not closed.
	 * The search criteria and sort criteria are specifies as String.
	 * @param _connection active connection to use while getting the data
	 * @param _where query conditions
	 * @param _sort sort criteria, for multiple sorts the fields must be
	 * between commas: 'name1,name2'
	 * @return	vector with every CenmamSendReport object retrieved
	 */
	public static Vector search(Connection _connection,String _where,String _sort) throws SQLException {
		// _where and _sort are pasted into the SQL as given, and null or blank parts are left out,
		// so search(conn, null, null) returns every row. With "ACTIVE=1" and "ID_SEND_REPORT" the
		// text is SELECT * FROM CENMAM_SEND_REPORT WHERE ACTIVE=1  ORDER BY ID_SEND_REPORT, the
		// extra space being harmless.
		String query = "SELECT * FROM CENMAM_SEND_REPORT ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// Transfer data to vector
		Vector myCenmamSendReportes = new Vector();
		// All rows are read into memory before returning; each element is a CenmamSendReport with
		// its flags cleared, and no matching row gives an empty Vector, not null.
		while (ls_rs.next()) {
			CenmamSendReport myCenmamSendReport = new CenmamSendReport();
			myCenmamSendReport.loadResultSet(ls_rs);
			myCenmamSendReportes.addElement(myCenmamSendReport);
		}
		// The result set and statement are closed on the normal path before the Vector is
		// returned.
		ls_rs.close();
		myStatement.close();
		return myCenmamSendReportes;
	}

	/**
	 * Finds data from the CenmamSendReport database.
	 * The connection is specified by the caller and is not closed.
	 * The search criteria and sort criteria is specified as String.
	 * @param _connection active connection to use while getting the data
	 * @param _where query conditions
	 * @param _sort sort criteria, for multiple sorts the fields must be
	 * between commas: 'name1,name2'
	 * @return	an iterator of CenmamSendReport objects retrieved
	 */
	public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException {
		// Builds the query exactly as search does, with the same null and blank handling for both
		// arguments.
		String query = "SELECT * FROM CENMAM_SEND_REPORT ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		// The statement stays open after this method returns and is owned by the iterator; the
		// caller must call close() on it to release the statement.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The iterator's constructor already moves to the first row, so an empty result shows at
		// once as hasNext false.
		ISQLIterator itCenmamSendReportes = new CenmamSendReport.SQLIterator(ls_rs);
		return itCenmamSendReportes;
	}

	/**
	 * Retrieves a count of the number of database records that
	 * fits the query conditions.
	 * @param _connection active connection to use while getting the data
	 * @param _where query conditions
	 * @return number of database records meeting the query conditions
	 */
	public static long countByCriteria(Connection _connection,String _where) throws SQLException {
		// COUNT(*) without GROUP BY returns exactly one row even when nothing matches, so next()
		// is not checked and the count is 0 in that case.
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_SEND_REPORT ";
		if (_where != null && _where.trim().length() > 0) {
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
	 * _columnName is placed inside SUM as text; the public sum methods pass fixed column names.
	 */
	private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_SEND_REPORT ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// SUM over no matching rows still yields one row, holding NULL, which getDouble reads as
		// 0.0; a long total above 2^53 loses precision once held in a double.
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * _function is placed before the parentheses; within this class only MAX and MIN are passed.
	 */
	private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_SEND_REPORT ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		// The result stays null when there is no row or when the aggregate is NULL, as MAX over
		// zero rows is.
		if (ls_rs.next()) {
			// A numeric result arriving as BigDecimal is narrowed to Double, so MAX(N_PERIODS) of
			// 12 gives Double 12.0; a Timestamp becomes a java.sql.Date keeping its milliseconds;
			// anything else is returned as the driver gives it.
			obj_result = ls_rs.getObject("CALCULATION");
			// If it is a BigDecimal convert to Double
			if (obj_result instanceof BigDecimal) {
				// Convert BigDecimal to Double
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			}
			// If it is a TimeStamp convert to Date
			else if (obj_result instanceof Timestamp) {
				// Convert TimeStamp to Date
				obj_result = new Date(((Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
		// The return type depends on the column and the driver: Double for numeric columns, Date
		// when the driver returns a Timestamp, the driver's own object otherwise, and null when
		// nothing matches.
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
		// Same conversions and null result as maxByCriteria, using MIN.
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Gets a new key
	 */
	public void newId(Connection _connection) throws SQLException {
		ResultSet rs = null;
		Statement st = null;
		try {
			st = _connection.createStatement();
			// Reads the next value of the CENMAM_SEQ_SEND_REPORT sequence with Oracle's NEXTVAL
			// ... FROM DUAL form; each call uses up a value whether or not the object is inserted
			// afterwards.
			rs = st.executeQuery("SELECT CENMAM_SEQ_SEND_REPORT.NEXTVAL FROM DUAL");
			// If no row comes back the key is left as it was.
			if (rs.next()) {
				// Goes through setIdSendReport, so the key is marked modified and insert includes
				// ID_SEND_REPORT.
				this.setIdSendReport(rs.getLong(1));
			}
			// The result set is closed on the success path, and the statement is closed in finally
			// even if the query throws.
			rs.close();
		} finally {
			if (st != null) {
				st.close();
			}
		}
	}

	public void newId() throws SQLException {
		// Borrows a connection from the Pool singleton for the sequence query alone.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			this.newId(conn);
		} finally {
			if (conn != null) {
				// The connection is handed back to the pool even when the query throws, and only
				// when one was actually obtained.
				refPool.freeConnection(conn);
			}
		}
	}


	/**
	 * An iterator for objects contained in a ResultSet.
	 */
	protected static class SQLIterator implements ISQLIterator {
		/**
		 * The cursor stays positioned on the row that the next call to next() will load.
		 */
		ResultSet rs;
		/**
		 * Records whether that row exists; reading one row ahead lets hasNext answer from this
		 * field without touching the database.
		 */
		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException {
			this.rs = _rs;
			// Advances to the first row at construction, so an empty result gives hasNext false
			// straight away.
			this.ne = rs.next();
		}
		public boolean hasNext() throws SQLException{
			return this.ne;
		}

		/**
		 * Each call loads the current row and then advances; loadResultSet must run before
		 * rs.next() because it reads the row the cursor is on.
		 */
		public Object next() throws SQLException{
			if (this.hasNext()) {
				CenmamSendReport myCenmamSendReport = new CenmamSendReport();
				myCenmamSendReport.loadResultSet(rs);
				this.ne = rs.next();
				return myCenmamSendReport;
			}
			else {
				// Calling next() past the last row raises NoSuchElementException rather than
				// returning null.
				throw new NoSuchElementException();
			}
		}
		public void close() throws SQLException{
			// Closes the statement that produced the result set, which is the one searchIterator
			// left open; closing a statement also closes its ResultSet, so the rs.close() that
			// follows has nothing left to do.
			rs.getStatement().close();
			rs.close();
		}
	}

}
