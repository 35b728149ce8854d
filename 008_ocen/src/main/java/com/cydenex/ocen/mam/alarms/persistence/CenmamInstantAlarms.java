/*
 * Maps rows of the CENMAM_INSTANT_ALARMS table to a mutable object and runs the JDBC statements
 * that create, change, remove and query those rows. Each column is held as a value plus a null
 * flag and a modified flag. Setters raise the modified flag, so insert and update write only the
 * columns that were touched, while insertAll writes every column. An OPTIMIST_LOCK counter is
 * written as 1 on insert, advanced on update and required to match in the WHERE clause of update
 * and delete, so an object holding an old counter gets a GcgcCorruptedRegisterException instead of
 * overwriting newer data. Static read and search build objects from query rows, the count, sum,
 * max and min helpers return aggregates, and newId fills the key from a database sequence so the
 * next insert includes it.
 */
package com.cydenex.ocen.mam.alarms.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * A new instance has every column null and unmodified; the Java defaults of 0, false and null are
 * placeholders until a setter or loadResultSet runs.
 */
public class CenmamInstantAlarms {

	/**
	 * Column order here fixes the bind order in insertAll: 16 placeholders, with MEASUREMENT_VALUE
	 * and IS_PAI at positions 14 and 15 and OPTIMIST_LOCK last at 16, which differs from the order
	 * the fields are declared in.
	 */
	private static final String SQL_INSERT_ALL =
		"INSERT INTO CENMAM_INSTANT_ALARMS(" +
			"ID_ALARM_INSTANT,ID_ALARM,DATE_ALARM_TS,VALUE," +
			"PERCENT_MAX," +
			"IS_END_PERIOD,N_SAMPLES,CYCLE_ORDER," +
			"RANGE,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER," +
			"MEASUREMENT_VALUE,IS_PAI," +
			"OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Matching on both key and lock means a row changed since this object last read or wrote it is
	 * left alone; delete turns that zero row count into an exception.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAM_INSTANT_ALARMS WHERE ID_ALARM_INSTANT=? AND OPTIMIST_LOCK=?";
	
	/**
	 * Selects every column so that loadResultSet can read each one by name.
	 */
	private static final String SQL_READ = "SELECT * FROM CENMAM_INSTANT_ALARMS WHERE ID_ALARM_INSTANT=?";

	/**
	 * Each column uses three fields: the value, a Null flag that starts true and tells SQL NULL
	 * apart from the primitive default, and a Modified flag that starts false and decides whether
	 * insert and update send the column.
	 */
	private long idAlarmInstant;
	private boolean idAlarmInstantNull = true;
	private boolean idAlarmInstantModified = false;
	private long idAlarm;
	private boolean idAlarmNull = true;
	private boolean idAlarmModified = false;
	private java.sql.Timestamp dateAlarmTs;
	private boolean dateAlarmTsNull = true;
	private boolean dateAlarmTsModified = false;
	private double value;
	private boolean valueNull = true;
	private boolean valueModified = false;
	private double percentMax;
	private boolean percentMaxNull = true;
	private boolean percentMaxModified = false;
	private boolean isEndPeriod;
	private boolean isEndPeriodNull = true;
	private boolean isEndPeriodModified = false;
	private double nSamples;
	private boolean nSamplesNull = true;
	private boolean nSamplesModified = false;
	private long cycleOrder;
	private boolean cycleOrderNull = true;
	private boolean cycleOrderModified = false;
	private long range;
	private boolean rangeNull = true;
	private boolean rangeModified = false;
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
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private double measurementValue;
	private boolean measurementValueNull = true;
	private boolean measurementValueModified = false;
	private boolean isPai;
	private boolean isPaiNull = true;
	private boolean isPaiModified = false;

	public long getIdAlarmInstant() { return this.idAlarmInstant; }
	/**
	 * Primitive setters always clear the null flag; the only way back to SQL NULL is the matching
	 * setNull method, which also resets the value to 0 so the getter does not keep the old number.
	 */
	public void setIdAlarmInstant(long _idAlarmInstant) {
		idAlarmInstant = _idAlarmInstant;
		idAlarmInstantModified = true;
		idAlarmInstantNull = false;
	}
	public void setNullIdAlarmInstant() {
		idAlarmInstant = 0L;
		idAlarmInstantModified = true;
		idAlarmInstantNull = true;
	}

	/**
	 * Delegates to sumByCriteria with a fixed column name; _where is a SQL condition without the
	 * WHERE keyword, or null or blank to sum over the whole table.
	 */
	public static double sumIdAlarmInstant(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ID_ALARM_INSTANT");
	}

	public boolean isNullIdAlarmInstant() { return this.idAlarmInstantNull; }

	public long getIdAlarm() { return this.idAlarm; }
	public void setIdAlarm(long _idAlarm) {
		idAlarm = _idAlarm;
		idAlarmModified = true;
		idAlarmNull = false;
	}
	public void setNullIdAlarm() {
		idAlarm = 0L;
		idAlarmModified = true;
		idAlarmNull = true;
	}

	public static double sumIdAlarm(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ID_ALARM");
	}

	public boolean isNullIdAlarm() { return this.idAlarmNull; }

	public java.sql.Timestamp getDateAlarmTs() { return this.dateAlarmTs; }
	/**
	 * Unlike the primitive setters, a null argument is accepted here and sets the null flag, so
	 * setDateAlarmTs(null) ends in the same state as setNullDateAlarmTs.
	 */
	public void setDateAlarmTs(java.sql.Timestamp _dateAlarmTs) {
		dateAlarmTs = _dateAlarmTs;
		dateAlarmTsModified = true;
		dateAlarmTsNull = (dateAlarmTs == null);
	}
	public void setNullDateAlarmTs() {
		dateAlarmTs = null;
		dateAlarmTsModified = true;
		dateAlarmTsNull = true;
	}

	public boolean isNullDateAlarmTs() { return this.dateAlarmTsNull; }

	public double getValue() { return this.value; }
	public void setValue(double _value) {
		value = _value;
		valueModified = true;
		valueNull = false;
	}
	public void setNullValue() {
		value = 0.0;
		valueModified = true;
		valueNull = true;
	}

	public static double sumValue(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "VALUE");
	}

	public boolean isNullValue() { return this.valueNull; }

	public double getPercentMax() { return this.percentMax; }
	public void setPercentMax(double _percentMax) {
		percentMax = _percentMax;
		percentMaxModified = true;
		percentMaxNull = false;
	}
	public void setNullPercentMax() {
		percentMax = 0.0;
		percentMaxModified = true;
		percentMaxNull = true;
	}

	public static double sumPercentMax(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "PERCENT_MAX");
	}

	public boolean isNullPercentMax() { return this.percentMaxNull; }

	public boolean getIsEndPeriod() { return this.isEndPeriod; }
	public void setIsEndPeriod(boolean _isEndPeriod) {
		isEndPeriod = _isEndPeriod;
		isEndPeriodModified = true;
		isEndPeriodNull = false;
	}
	public void setNullIsEndPeriod() {
		isEndPeriod = false;
		isEndPeriodModified = true;
		isEndPeriodNull = true;
	}

	/**
	 * Rows written by this class store the flag as 1 or 0, so the sum counts the matching rows
	 * where it is true; for example three matches holding 1, 0 and 1 give 2.0.
	 */
	public static double sumIsEndPeriod(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "IS_END_PERIOD");
	}

	public boolean isNullIsEndPeriod() { return this.isEndPeriodNull; }

	public double getNSamples() { return this.nSamples; }
	public void setNSamples(double _nSamples) {
		nSamples = _nSamples;
		nSamplesModified = true;
		nSamplesNull = false;
	}
	public void setNullNSamples() {
		nSamples = 0.0;
		nSamplesModified = true;
		nSamplesNull = true;
	}

	public static double sumNSamples(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "N_SAMPLES");
	}

	public boolean isNullNSamples() { return this.nSamplesNull; }

	public long getCycleOrder() { return this.cycleOrder; }
	public void setCycleOrder(long _cycleOrder) {
		cycleOrder = _cycleOrder;
		cycleOrderModified = true;
		cycleOrderNull = false;
	}
	public void setNullCycleOrder() {
		cycleOrder = 0L;
		cycleOrderModified = true;
		cycleOrderNull = true;
	}

	public static double sumCycleOrder(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "CYCLE_ORDER");
	}

	public boolean isNullCycleOrder() { return this.cycleOrderNull; }

	public long getRange() { return this.range; }
	public void setRange(long _range) {
		range = _range;
		rangeModified = true;
		rangeNull = false;
	}
	public void setNullRange() {
		range = 0L;
		rangeModified = true;
		rangeNull = true;
	}

	public static double sumRange(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "RANGE");
	}

	public boolean isNullRange() { return this.rangeNull; }

	public java.sql.Date getCreateDate() { return this.createDate; }
	
	/**
	 * Sets a createDate without time.
	 */
	public void setCreateDate(java.sql.Date _createDate) {
		// The date is passed through SQLLanguageHelper.simpleDateWithoutTime before it is stored,
		// and the null flag is taken from that result rather than from the argument.
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}
	/*
	* Sets createDate keeping its time part.
	*/
	public void setCreateDateExtended(java.sql.Date _createDate) {
		// Stores the date exactly as given; insert and update bind it as a Timestamp built from
		// getTime, so whatever time part it carries is part of the bound value.
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}
	
	
	public void setNullCreateDate() {
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

	public boolean isNullCreateDate() { return this.createDateNull; }

	public java.sql.Date getUpdateDate() { return this.updateDate; }
	/**
	 * Sets an updateDate without time.
	 */
	public void setUpdateDate(java.sql.Date _updateDate) {
		// Same handling as setCreateDate: the value goes through
		// SQLLanguageHelper.simpleDateWithoutTime and the null flag follows the helper's result.
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}
	/*
	* Sets updateDate keeping its time part.
	*/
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

	public boolean isNullUpdateDate() { return this.updateDateNull; }

	public String getUpdateProgram() { 
		// Never returns null: a missing value and the four-character text "null" both come back as
		// an empty string, while isNullUpdateProgram still reports only the stored flag.
		if (updateProgram == null)
			return "";
		if (updateProgram.equals("null"))
			return "";
		return this.updateProgram; 
	}

	public void setUpdateProgram(String _updateProgram) {
		updateProgram = _updateProgram;
		updateProgramModified = true;
		// A null argument is accepted and sets the null flag, matching setNullUpdateProgram.
		updateProgramNull = (updateProgram == null);
	}

	public void setNullUpdateProgram() {
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	public boolean isNullUpdateProgram() { return this.updateProgramNull; }

	/**
	 * Same mapping as getUpdateProgram: null and the text "null" both read as an empty string.
	 */
	public String getUpdateUser() { 
		if (updateUser == null)
			return "";
		if (updateUser.equals("null"))
			return "";
		return this.updateUser; 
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

	public boolean isNullUpdateUser() { return this.updateUserNull; }

	public long getOptimistLock() { return this.optimistLock; }
	/**
	 * insert, insertAll and update call this themselves to track the counter now stored in the
	 * row; setting it by hand changes which row version update and delete will match.
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	public void setNullOptimistLock() {
		optimistLock = 0L;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() { return this.optimistLockNull; }

	public double getMeasurementValue() { return this.measurementValue; }
	public void setMeasurementValue(double _measurementValue) {
		measurementValue = _measurementValue;
		measurementValueModified = true;
		measurementValueNull = false;
	}
	public void setNullMeasurementValue() {
		measurementValue = 0.0;
		measurementValueModified = true;
		measurementValueNull = true;
	}

	public static double sumMeasurementValue(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "MEASUREMENT_VALUE");
	}

	public boolean isNullMeasurementValue() { return this.measurementValueNull; }

	public boolean getIsPai() { return this.isPai; }
	public void setIsPai(boolean _isPai) {
		isPai = _isPai;
		isPaiModified = true;
		isPaiNull = false;
	}
	public void setNullIsPai() {
		isPai = false;
		isPaiModified = true;
		isPaiNull = true;
	}

	public static double sumIsPai(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "IS_PAI");
	}

	public boolean isNullIsPai() { return this.isPaiNull; }

  	/**
  	 * Copies through the public getters and setters, so every Modified flag in the copy ends up
  	 * true and a later insert or update on it sends all columns. Dates go through setCreateDate
  	 * and setUpdateDate rather than the Extended setters, and the strings pass through the
  	 * getters' mapping of the text "null" to an empty string.
  	 */
  	public CenmamInstantAlarms copy() {
  		CenmamInstantAlarms newObj = new CenmamInstantAlarms();
        
		if (this.idAlarmInstantNull) newObj.setNullIdAlarmInstant();
		else newObj.setIdAlarmInstant(this.getIdAlarmInstant());
		if (this.idAlarmNull) newObj.setNullIdAlarm();
		else newObj.setIdAlarm(this.getIdAlarm());
		if (this.dateAlarmTsNull) newObj.setNullDateAlarmTs();
		else newObj.setDateAlarmTs(this.getDateAlarmTs());
		if (this.valueNull) newObj.setNullValue();
		else newObj.setValue(this.getValue());
		if (this.percentMaxNull) newObj.setNullPercentMax();
		else newObj.setPercentMax(this.getPercentMax());
		if (this.isEndPeriodNull) newObj.setNullIsEndPeriod();
		else newObj.setIsEndPeriod(this.getIsEndPeriod());
		if (this.nSamplesNull) newObj.setNullNSamples();
		else newObj.setNSamples(this.getNSamples());
		if (this.cycleOrderNull) newObj.setNullCycleOrder();
		else newObj.setCycleOrder(this.getCycleOrder());
		if (this.rangeNull) newObj.setNullRange();
		else newObj.setRange(this.getRange());
		if (this.createDateNull) newObj.setNullCreateDate();
		else newObj.setCreateDate(this.getCreateDate());
		if (this.updateDateNull) newObj.setNullUpdateDate();
		else newObj.setUpdateDate(this.getUpdateDate());
		if (this.updateProgramNull) newObj.setNullUpdateProgram();
		else newObj.setUpdateProgram(this.getUpdateProgram());
		if (this.updateUserNull) newObj.setNullUpdateUser();
		else newObj.setUpdateUser(this.getUpdateUser());
		if (this.optimistLockNull) newObj.setNullOptimistLock();
		else newObj.setOptimistLock(this.getOptimistLock());
		if (this.measurementValueNull) newObj.setNullMeasurementValue();
		else newObj.setMeasurementValue(this.getMeasurementValue());
		if (this.isPaiNull) newObj.setNullIsPai();
		else newObj.setIsPai(this.getIsPai());

		return newObj;
	}

	public boolean insert( Connection _connection ) throws java.sql.SQLException  {
		// Column names and placeholders are built in two parallel buffers so that the Nth quoted
		// column always lines up with the Nth question mark.
		StringBuffer strColumns = new StringBuffer(222);
		StringBuffer strValues = new StringBuffer(48);
		// Separator that starts as a space and becomes a comma after the first column; for example
		// with only the key modified the buffers end as ' "ID_ALARM_INSTANT","OPTIMIST_LOCK"' and
		// ' ?,?'.
		char cFirstTime = ' ';
		java.sql.PreparedStatement ps = null;

		if (idAlarmInstantModified) {
			strColumns.append(cFirstTime).append('\"').append("ID_ALARM_INSTANT").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (idAlarmModified) {
			strColumns.append(cFirstTime).append('\"').append("ID_ALARM").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (dateAlarmTsModified) {
			strColumns.append(cFirstTime).append('\"').append("DATE_ALARM_TS").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (valueModified) {
			strColumns.append(cFirstTime).append('\"').append("VALUE").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (percentMaxModified) {
			strColumns.append(cFirstTime).append('\"').append("PERCENT_MAX").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (isEndPeriodModified) {
			strColumns.append(cFirstTime).append('\"').append("IS_END_PERIOD").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (nSamplesModified) {
			strColumns.append(cFirstTime).append('\"').append("N_SAMPLES").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (cycleOrderModified) {
			strColumns.append(cFirstTime).append('\"').append("CYCLE_ORDER").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (rangeModified) {
			strColumns.append(cFirstTime).append('\"').append("RANGE").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (createDateModified) {
			strColumns.append(cFirstTime).append('\"').append("CREATE_DATE").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (updateDateModified) {
			strColumns.append(cFirstTime).append('\"').append("UPDATE_DATE").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (updateProgramModified) {
			strColumns.append(cFirstTime).append('\"').append("UPDATE_PROGRAM").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (updateUserModified) {
			strColumns.append(cFirstTime).append('\"').append("UPDATE_USER").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (measurementValueModified) {
			strColumns.append(cFirstTime).append('\"').append("MEASUREMENT_VALUE").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (isPaiModified) {
			strColumns.append(cFirstTime).append('\"').append("IS_PAI").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		
		// OPTIMIST_LOCK is appended unconditionally, so even with no modified column the statement
		// still inserts a row that sets only the lock.
		strColumns.append(cFirstTime).append('\"').append("OPTIMIST_LOCK").append('\"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(45+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENMAM_INSTANT_ALARMS(").append(strColumns).append(") VALUES (").append(strValues).append(")");

		// The binding pass must visit the fields in the same order and under the same Modified
		// conditions as the column pass above; a mismatch shifts every later parameter onto the
		// wrong column.
		int iIndex=1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());

			if (idAlarmInstantModified){
				if (idAlarmInstantNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC );
				}
				else ps.setLong(iIndex, idAlarmInstant);
				iIndex++;
			}
			if (idAlarmModified){
				if (idAlarmNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC );
				}
				else ps.setLong(iIndex, idAlarm);
				iIndex++;
			}
			if (dateAlarmTsModified){
				if (dateAlarmTsNull) {
					ps.setNull(iIndex, java.sql.Types.TIMESTAMP );
				}
				else ps.setTimestamp(iIndex, dateAlarmTs);
				iIndex++;
			}
			if (valueModified){
				if (valueNull) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE );
				}
				else ps.setDouble(iIndex, value);
				iIndex++;
			}
			if (percentMaxModified){
				if (percentMaxNull) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE );
				}
				else ps.setDouble(iIndex, percentMax);
				iIndex++;
			}
			if (isEndPeriodModified){
				if (isEndPeriodNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC );
				}
				else if (isEndPeriod) ps.setInt(iIndex, 1);
				else ps.setInt(iIndex, 0);
				iIndex++;
			}
			if (nSamplesModified){
				if (nSamplesNull) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE );
				}
				else ps.setDouble(iIndex, nSamples);
				iIndex++;
			}
			if (cycleOrderModified){
				if (cycleOrderNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC );
				}
				else ps.setLong(iIndex, cycleOrder);
				iIndex++;
			}
			if (rangeModified){
				if (rangeNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC );
				}
				else ps.setLong(iIndex, range);
				iIndex++;
			}
			if (createDateModified){
				if (createDateNull) {
					ps.setNull(iIndex, java.sql.Types.DATE );
				}
				else ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
				iIndex++;
			}
			if (updateDateModified){
				if (updateDateNull) {
					ps.setNull(iIndex, java.sql.Types.DATE );
				}
				else ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if (updateProgramModified){
				if (updateProgramNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR );
				}
				else ps.setString(iIndex, updateProgram);
				iIndex++;
			}
			if (updateUserModified){
				if (updateUserNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR );
				}
				else ps.setString(iIndex, updateUser);
				iIndex++;
			}
			if (measurementValueModified){
				if (measurementValueNull) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE );
				}
				else ps.setDouble(iIndex, measurementValue);
				iIndex++;
			}
			if (isPaiModified){
				if (isPaiNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC );
				}
				else if (isPai) ps.setInt(iIndex, 1);
				else ps.setInt(iIndex, 0);
				iIndex++;
			}
			
			// The lock is always the last parameter and always 1 for a new row.
			ps.setLong(iIndex, 1);
			// Keeps the in-memory counter equal to the value just bound, so an update or delete on
			// this same object can match the new row.
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally {
			if (ps != null) ps.close();
		}
		return true;
	}

	/**
	 * Ignores the Modified flags and binds every column in SQL_INSERT_ALL order; columns never set
	 * are sent as SQL NULL because their Null flags are still true.
	 */
	public boolean insertAll(Connection _connection) throws java.sql.SQLException {
		java.sql.PreparedStatement ps = null;

		int iIndex=1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idAlarmInstantNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC );
			}
			else ps.setLong(iIndex, idAlarmInstant);
			iIndex++;
			if (idAlarmNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC );
			}
			else ps.setLong(iIndex, idAlarm);
			iIndex++;
			if (dateAlarmTsNull) {
				ps.setNull(iIndex, java.sql.Types.TIMESTAMP );
			}
			else ps.setTimestamp(iIndex, new java.sql.Timestamp(dateAlarmTs.getTime()));
			iIndex++;
			if (valueNull) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE );
			}
			else ps.setDouble(iIndex, value);
			iIndex++;
			if (percentMaxNull) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE );
			}
			else ps.setDouble(iIndex, percentMax);
			iIndex++;
			if (isEndPeriodNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC );
			}
			else ps.setInt(iIndex, (isEndPeriod?1:0));
			iIndex++;
			if (nSamplesNull) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE );
			}
			else ps.setDouble(iIndex, nSamples);
			iIndex++;
			if (cycleOrderNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC );
			}
			else ps.setLong(iIndex, cycleOrder);
			iIndex++;
			if (rangeNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC );
			}
			else ps.setLong(iIndex, range);
			iIndex++;
			if (createDateNull) {
				ps.setNull(iIndex, java.sql.Types.DATE );
			}
			else ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
			iIndex++;
			if (updateDateNull) {
				ps.setNull(iIndex, java.sql.Types.DATE );
			}
			else ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
			iIndex++;
			if (updateProgramNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR );
			}
			else ps.setString(iIndex, updateProgram);
			iIndex++;
			if (updateUserNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR );
			}
			else ps.setString(iIndex, updateUser);
			iIndex++;
			if (measurementValueNull) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE );
			}
			else ps.setDouble(iIndex, measurementValue);
			iIndex++;
			if (isPaiNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC );
			}
			else ps.setInt(iIndex, (isPai?1:0));
			iIndex++;
			
			// Parameter 16 is the lock, written as 1 exactly as in insert.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally {
			if (ps != null) ps.close();
		}
		return true;
	}

	/**
	 * Builds a SET clause from the modified columns, always adds the next lock value, and filters
	 * on the key plus the current lock. Returns true whether or not a statement was run; a missing
	 * or concurrently changed row raises GcgcCorruptedRegisterException.
	 */
	public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(254);
		java.sql.PreparedStatement ps = null;
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Value the lock will take if the update succeeds; it is worked out only once a statement
		// is actually run.
		long lNextOptimistLock = 1L;

		if (idAlarmInstantModified) {
			strSet.append(cFirstTime).append("ID_ALARM_INSTANT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idAlarmModified) {
			strSet.append(cFirstTime).append("ID_ALARM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (dateAlarmTsModified) {
			strSet.append(cFirstTime).append("DATE_ALARM_TS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (valueModified) {
			strSet.append(cFirstTime).append("VALUE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (percentMaxModified) {
			strSet.append(cFirstTime).append("PERCENT_MAX").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (isEndPeriodModified) {
			strSet.append(cFirstTime).append("IS_END_PERIOD").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nSamplesModified) {
			strSet.append(cFirstTime).append("N_SAMPLES").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (cycleOrderModified) {
			strSet.append(cFirstTime).append("CYCLE_ORDER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (rangeModified) {
			strSet.append(cFirstTime).append("RANGE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createDateModified) {
			strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateDateModified) {
			strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified) {
			strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateUserModified) {
			strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (measurementValueModified) {
			strSet.append(cFirstTime).append("MEASUREMENT_VALUE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (isPaiModified) {
			strSet.append(cFirstTime).append("IS_PAI").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		// The lock is added to SET every time, but it does not count toward hasColumnToUpdate, so
		// it never triggers a statement on its own.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

		// With no modified column nothing is sent to the database and the in-memory lock is left
		// as it was.
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(78+strSet.length());
			strSentence.append("UPDATE CENMAM_INSTANT_ALARMS SET ").append(strSet).append(" WHERE ID_ALARM_INSTANT=? AND OPTIMIST_LOCK=?");
			int iIndex=1;
			try {
				ps = _connection.prepareStatement(strSentence.toString());
				// Bind order mirrors the SET order built above, one parameter per modified column.
				if (idAlarmInstantModified){
					if (idAlarmInstantNull) {
						ps.setNull(iIndex, java.sql.Types.NUMERIC );
					}
					else ps.setLong(iIndex, idAlarmInstant);
					iIndex++;
				}
				if (idAlarmModified){
					if (idAlarmNull) {
						ps.setNull(iIndex, java.sql.Types.NUMERIC );
					}
					else ps.setLong(iIndex, idAlarm);
					iIndex++;
				}
				if (dateAlarmTsModified){
					if (dateAlarmTsNull) {
						ps.setNull(iIndex, java.sql.Types.TIMESTAMP );
					}
					else ps.setTimestamp(iIndex, dateAlarmTs);
					iIndex++;
				}
				if (valueModified){
					if (valueNull) {
						ps.setNull(iIndex, java.sql.Types.DOUBLE );
					}
					else ps.setDouble(iIndex, value);
					iIndex++;
				}
				if (percentMaxModified){
					if (percentMaxNull) {
						ps.setNull(iIndex, java.sql.Types.DOUBLE );
					}
					else ps.setDouble(iIndex, percentMax);
					iIndex++;
				}
				if (isEndPeriodModified){
					if (isEndPeriodNull) {
						ps.setNull(iIndex, java.sql.Types.NUMERIC );
					}
					else if (isEndPeriod) ps.setInt(iIndex, 1);
					else ps.setInt(iIndex, 0);
					iIndex++;
				}
				if (nSamplesModified){
					if (nSamplesNull) {
						ps.setNull(iIndex, java.sql.Types.DOUBLE );
					}
					else ps.setDouble(iIndex, nSamples);
					iIndex++;
				}
				if (cycleOrderModified){
					if (cycleOrderNull) {
						ps.setNull(iIndex, java.sql.Types.NUMERIC );
					}
					else ps.setLong(iIndex, cycleOrder);
					iIndex++;
				}
				if (rangeModified){
					if (rangeNull) {
						ps.setNull(iIndex, java.sql.Types.NUMERIC );
					}
					else ps.setLong(iIndex, range);
					iIndex++;
				}
				if (createDateModified){
					if (createDateNull) {
						ps.setNull(iIndex, java.sql.Types.DATE );
					}
					else ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
					iIndex++;
				}
				if (updateDateModified){
					if (updateDateNull) {
						ps.setNull(iIndex, java.sql.Types.DATE );
					}
					else ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
					iIndex++;
				}
				if (updateProgramModified){
					if (updateProgramNull) {
						ps.setNull(iIndex, java.sql.Types.VARCHAR );
					}
					else ps.setString(iIndex, updateProgram);
					iIndex++;
				}
				if (updateUserModified){
					if (updateUserNull) {
						ps.setNull(iIndex, java.sql.Types.VARCHAR );
					}
					else ps.setString(iIndex, updateUser);
					iIndex++;
				}
				if (measurementValueModified){
					if (measurementValueNull) {
						ps.setNull(iIndex, java.sql.Types.DOUBLE );
					}
					else ps.setDouble(iIndex, measurementValue);
					iIndex++;
				}
				if (isPaiModified){
					if (isPaiNull) {
						ps.setNull(iIndex, java.sql.Types.NUMERIC );
					}
					else if (isPai) ps.setInt(iIndex, 1);
					else ps.setInt(iIndex, 0);
					iIndex++;
				}

				// The counter cycles through 1 to 99: a lock of 5 becomes 6, and a lock of 99
				// wraps to 1.
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				}
				else {
					lNextOptimistLock = 1;
				}
				// The new lock fills the last SET placeholder, then the WHERE clause takes the key
				// followed by the old lock.
				ps.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				ps.setLong(iIndex, idAlarmInstant);
				iIndex++;

				// Worked case: an object read with lock 5 sends SET OPTIMIST_LOCK=6 ... WHERE
				// OPTIMIST_LOCK=5; if another writer has already moved the row to 6, no row
				// matches.
				ps.setLong(iIndex, optimistLock);
				// Zero rows means the key is absent or the lock no longer matches; the exception
				// leaves through the finally block, so the line that stores the new lock in memory
				// is skipped and the object keeps its old counter.
				if (ps.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_INSTANT_ALARMS");
				}
			}
			finally {
				if (ps != null) ps.close();
			}
			// Only reached after a successful update, so the object now carries the lock that is
			// stored in the row. The Modified flags stay set, so a second call rewrites the same
			// columns.
			setOptimistLock(lNextOptimistLock);
		}
		return true;
	}

	/**
	 * Uses the key and lock held in memory; an object obtained from read or search, or one that
	 * was just inserted or updated through this class, carries the matching lock.
	 */
	public boolean delete( Connection _connection ) throws java.sql.SQLException, GcgcCorruptedRegisterException {

		java.sql.PreparedStatement ps = null;
		int iIndex=1;

		try {
			ps = _connection.prepareStatement(SQL_DELETE);
				ps.setLong(iIndex, idAlarmInstant);
			iIndex++;

			ps.setLong(iIndex, optimistLock);
			// No matching row, because it is gone or its lock has moved on, is reported as
			// GcgcCorruptedRegisterException instead of a false return.
			if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_INSTANT_ALARMS");
			}
		}
		finally {
			if (ps != null) ps.close();
		}
		return true;
	}

	/**
	 * Returns a loaded object for the given key, or null when no row matches; only the first row
	 * of the result is read.
	 */
	public static CenmamInstantAlarms read(Connection _connection, long _idAlarmInstant) throws java.sql.SQLException {
		CenmamInstantAlarms refCenmamInstantAlarms = new CenmamInstantAlarms();
		java.sql.PreparedStatement ps = null;
		java.sql.ResultSet rs;
		int iIndex=1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_idAlarmInstant);
		iIndex++;

		rs = ps.executeQuery();

		if (rs.next()){
			refCenmamInstantAlarms.loadResultSet(rs);
		}
		else {
			refCenmamInstantAlarms = null;
		}
		// Closing the statement also closes its result set under JDBC rules.
		ps.close();
		return refCenmamInstantAlarms;
	}

	/**
	 * Overwrites every value and Null flag from the current row but leaves the Modified flags
	 * untouched, so a fresh object filled here sends only the columns changed afterwards when
	 * update runs.
	 */
	public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException {

		this.idAlarmInstant = _rs.getLong("ID_ALARM_INSTANT");
		// wasNull reports on the most recent getter call, so each check must directly follow the
		// read of its own column; moving a read in between would copy the wrong null state.
		this.idAlarmInstantNull = _rs.wasNull();

		this.idAlarm = _rs.getLong("ID_ALARM");
		this.idAlarmNull = _rs.wasNull();

		// The column is fetched twice, but both calls read the same column, so the wasNull check
		// that follows still reflects DATE_ALARM_TS.
		if (_rs.getTimestamp("DATE_ALARM_TS") != null)
			this.dateAlarmTs = _rs.getTimestamp("DATE_ALARM_TS");
		else
			this.dateAlarmTs = null;
		this.dateAlarmTsNull = _rs.wasNull();

		this.value = _rs.getDouble("VALUE");
		this.valueNull = _rs.wasNull();

		this.percentMax = _rs.getDouble("PERCENT_MAX");
		this.percentMaxNull = _rs.wasNull();

		// Values written as 1 and 0 come back as true and false; SQL NULL yields false with the
		// null flag set.
		this.isEndPeriod = _rs.getBoolean("IS_END_PERIOD");
		this.isEndPeriodNull = _rs.wasNull();

		this.nSamples = _rs.getDouble("N_SAMPLES");
		this.nSamplesNull = _rs.wasNull();

		this.cycleOrder = _rs.getLong("CYCLE_ORDER");
		this.cycleOrderNull = _rs.wasNull();

		this.range = _rs.getLong("RANGE");
		this.rangeNull = _rs.wasNull();

		// The date is copied into a new java.sql.Date from its millisecond value; wasNull below
		// refers to the second getDate call on the same column.
		if (_rs.getDate("CREATE_DATE") != null)
			this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		else
			this.createDate = null;
		this.createDateNull = _rs.wasNull();

		if (_rs.getDate("UPDATE_DATE") != null)
			this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			this.updateDate = null;
		this.updateDateNull = _rs.wasNull();

		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull = _rs.wasNull();

		this.updateUser = _rs.getString("UPDATE_USER");
		this.updateUserNull = _rs.wasNull();

		// The stored lock is what update and delete will later require in their WHERE clauses.
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();

		this.measurementValue = _rs.getDouble("MEASUREMENT_VALUE");
		this.measurementValueNull = _rs.wasNull();

		this.isPai = _rs.getBoolean("IS_PAI");
		this.isPaiNull = _rs.wasNull();

	}

	/**
	 * Returns a raw Vector of CenmamInstantAlarms, which is empty when nothing matches. Both
	 * arguments are pasted into the SQL as given; for example where "ID_ALARM=7" and sort
	 * "DATE_ALARM_TS" produce SELECT * FROM CENMAM_INSTANT_ALARMS WHERE ID_ALARM=7  ORDER BY
	 * DATE_ALARM_TS.
	 */
	public static java.util.Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
		String query = "SELECT * FROM CENMAM_INSTANT_ALARMS ";
       
        if (_where != null && _where.trim().length()>0 ) {
            query= query + "WHERE " + _where + " ";
        }

        if (_sort != null && _sort.trim().length()>0 ) {
        	query= query + " ORDER BY " + _sort + " ";
		}

		java.sql.Statement myStatement=_connection.createStatement();
	    java.sql.ResultSet ls_rs=myStatement.executeQuery(query);

		java.util.Vector myCenmamInstantAlarmses = new java.util.Vector();
		CenmamInstantAlarms myCenmamInstantAlarms;

		// Each row gets its own new object, so the Null flags come only from that row and every
		// Modified flag starts false.
		while (ls_rs.next()){
			myCenmamInstantAlarms = new CenmamInstantAlarms();
			myCenmamInstantAlarms.loadResultSet(ls_rs);
			myCenmamInstantAlarmses.addElement(myCenmamInstantAlarms);
		}
      ls_rs.close();
      myStatement.close();
		return myCenmamInstantAlarmses;
	}

	/**
	 * COUNT(*) always returns exactly one row, even when nothing matches, so the result of next()
	 * is not checked here.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_INSTANT_ALARMS ";

		if (_where != null && _where.trim().length()>0 ) {
			query= query + "WHERE " + _where + " ";
		}

		java.sql.Statement myStatement=_connection.createStatement();
		java.sql.ResultSet ls_rs=myStatement.executeQuery(query);

		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * SUM over no matching rows is SQL NULL, which getDouble returns as 0.0, so an empty match and
	 * a real total of zero give the same result.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_INSTANT_ALARMS ";

		if (_where != null && _where.trim().length()>0 ) {
			query= query + "WHERE " + _where + " ";
		}

		java.sql.Statement myStatement=_connection.createStatement();
		java.sql.ResultSet ls_rs=myStatement.executeQuery(query);

		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Runs any single-column aggregate named by _function, with both names pasted into the SQL.
	 * Returns null when there is no row or when the aggregate itself is NULL, as MAX or MIN are
	 * over no matching rows.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_INSTANT_ALARMS ";

		if (_where != null && _where.trim().length()>0 ) {
			query= query + "WHERE " + _where + " ";
		}

		java.sql.Statement myStatement=_connection.createStatement();
		java.sql.ResultSet ls_rs=myStatement.executeQuery(query);

		Object obj_result = null;
		if (ls_rs.next() ) {
			obj_result = ls_rs.getObject("CALCULATION");
			// Numeric results are turned into Double, for example a BigDecimal of 12.50 becomes
			// 12.5, and Timestamp results become java.sql.Date with the same millisecond value;
			// other types are returned unchanged.
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result = new java.lang.Double( ((java.math.BigDecimal) obj_result).doubleValue() );
			}
			else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new java.sql.Date( ((java.sql.Timestamp) obj_result).getTime() );
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * _columnName may be any column of the table; the result type follows the conversions in
	 * functionByCriteria.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
 /* Assigns the primary key to the CenmamInstantAlarms from the 
   db
   */
	public void newId(Connection _connection) throws SQLException {

    	Connection conn = null;
    	ResultSet rs = null;
    	Statement st = null;

        try {

            // Reads the next value of the table's key sequence. Storing it through
            // setIdAlarmInstant marks the key as modified and not null, so the next insert
            // includes it; if no row comes back, the key is left unchanged.
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENMAM_SEQ_INSTANT_ALARMS.NEXTVAL FROM DUAL");

            if (rs.next()) {
                setIdAlarmInstant( (long) rs.getLong(1) );
            }
            rs.close();
        }
		finally {
			// Closing the statement in finally releases it even if the query throws before
			// rs.close runs.
			if (st != null) st.close();
		}
	}
	
	public void newId() throws java.sql.SQLException {
	
		// Borrows a connection from the shared Pool for the sequence query and returns it through
		// freeConnection in the finally block, so it is released even when the query fails.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
	    		conn = refPool.getConnection();
	    	newId(conn);
	    	}
	    	finally {
			if (conn != null) {
				refPool.freeConnection(conn);
			}
		}
}
}
