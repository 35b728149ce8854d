package com.cydenex.ocen.mam.measures.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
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
import java.util.Vector;

public class CenmamInstMeasurementHist
{
	/** DB SQL command to insert all the columns into the table */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_INST_MEASUREMENT_HIST"
		+ "(ID_INST_MEASUR_HIST,ID_MEASURE,VALUE,CORRECTED_VALUE,DATE_ACQ_TS,FLAG_LIMIT,FLAG_RANGE_ALARM,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK)"
		+ " VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";

	/** SQL command to delete the loaded object on database */
	private static final String SQL_DELETE = "DELETE FROM CENMAM_INST_MEASUREMENT_HIST"
		+ " WHERE ID_INST_MEASUR_HIST=? AND OPTIMIST_LOCK=?";

	/** SQL command to read an object in database */
	private static final String SQL_READ = "SELECT * FROM CENMAM_INST_MEASUREMENT_HIST"
		+ " WHERE ID_INST_MEASUR_HIST=?";

	/**
	 * Historic measurement identifier [KEY] [MANDATORY ci]
	 */
	private long idInstMeasurHist;
	private boolean idInstMeasurHistNull = true;
	private boolean idInstMeasurHistModified = false;

	/**
	 * Measure identifier [MANDATORY]
	 */
	private long idMeasure;
	private boolean idMeasureNull = true;
	private boolean idMeasureModified = false;

	/**
	 * Real value acquired from instrument [MANDATORY]
	 */
	private double value;
	private boolean valueNull = true;
	private boolean valueModified = false;

	/**
	 * Corrected value by limits or and instrumental scale values [MANDATORY]
	 */
	private double correctedValue;
	private boolean correctedValueNull = true;
	private boolean correctedValueModified = false;

	/**
	 * The date and time when the measure was taken [MANDATORY]
	 */
	private Timestamp dateAcqTs;
	private boolean dateAcqTsNull = true;
	private boolean dateAcqTsModified = false;

	/**
	 * Y/N, the value fits in the normal range values. [MANDATORY]
	 */
	private boolean flagLimit;
	private boolean flagLimitNull = true;
	private boolean flagLimitModified = false;

	/**
	 * Flag that indicate if the value was in the critical range. [MANDATORY]
	 */
	private long flagRangeAlarm;
	private boolean flagRangeAlarmNull = true;
	private boolean flagRangeAlarmModified = false;

	/**
	 * GCGC field of creation date
	 */
	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;

	/**
	 * GCGC field of last update date
	 */
	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;

	/**
	 * GCGC field of program name of last update
	 */
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;

	/**
	 * GCGC field of user name of last update
	 */
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;

	/**
	 * GCGC field of optimistic lock control
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;


	/**
	 * Class constructor
	 */
	public CenmamInstMeasurementHist()
	{
	}


	/**
	 * Gets the value of 'idInstMeasurHist' field.<br/>
	 *
	 * Historic measurement identifier [KEY] [MANDATORY ci]
	 *
	 * @return the value of 'idInstMeasurHist' field
	 */
	public long getIdInstMeasurHist()
	{
		return this.idInstMeasurHist;
	}

	/**
	 * Sets the value of 'idInstMeasurHist' field.<br/>
	 *
	 * Historic measurement identifier [KEY] [MANDATORY ci]
	 *
	 * @param _idInstMeasurHist
	 *		The value for the field
	 */
	public void setIdInstMeasurHist(long _idInstMeasurHist)
	{
		this.idInstMeasurHist = _idInstMeasurHist;
		idInstMeasurHistModified = true;
		idInstMeasurHistNull = false;
	}

	/**
	 * Sets the 'idInstMeasurHist' field as null.<br/>
	 *
	 * @see #setIdInstMeasurHist
	 */
	public void setNullIdInstMeasurHist()
	{
		this.idInstMeasurHist = 0;
		idInstMeasurHistModified = true;
		idInstMeasurHistNull = true;
	}

	/**
	 * Gets the sum of 'idInstMeasurHist' column
	 *
	 * @param _connection
	 *      The JDBC database connection.
	 * @param _strWhere
	 *      SQL filter for the SUM function
	 *
	 * @return the value of the sum
	 */
	public static double sumIdInstMeasurHist(final Connection _connection, final String _strWhere) throws SQLException
	{
		return sumByCriteria(_connection, _strWhere, "ID_INST_MEASUR_HIST");
	}

	/**
	 * Verifies if 'idInstMeasurHist' field is NULL
	 *
	 * @return TRUE if the value of "idInstMeasurHist" field is NULL; otherwise, FALSE
	 */
	public boolean isNullIdInstMeasurHist()
	{
		return idInstMeasurHistNull;
	}
	
	/**
	 * Gets the value of 'idMeasure' field.<br/>
	 *
	 * Measure identifier [MANDATORY]
	 *
	 * @return the value of 'idMeasure' field
	 */
	public long getIdMeasure()
	{
		return this.idMeasure;
	}

	/**
	 * Sets the value of 'idMeasure' field.<br/>
	 *
	 * Measure identifier [MANDATORY]
	 *
	 * @param _idMeasure
	 *		The value for the field
	 */
	public void setIdMeasure(long _idMeasure)
	{
		this.idMeasure = _idMeasure;
		idMeasureModified = true;
		idMeasureNull = false;
	}

	/**
	 * Sets the 'idMeasure' field as null.<br/>
	 *
	 * @see #setIdMeasure
	 */
	public void setNullIdMeasure()
	{
		this.idMeasure = 0;
		idMeasureModified = true;
		idMeasureNull = true;
	}

	/**
	 * Gets the sum of 'idMeasure' column
	 *
	 * @param _connection
	 *      The JDBC database connection.
	 * @param _strWhere
	 *      SQL filter for the SUM function
	 *
	 * @return the value of the sum
	 */
	public static double sumIdMeasure(final Connection _connection, final String _strWhere) throws SQLException
	{
		return sumByCriteria(_connection, _strWhere, "ID_MEASURE");
	}

	/**
	 * Verifies if 'idMeasure' field is NULL
	 *
	 * @return TRUE if the value of "idMeasure" field is NULL; otherwise, FALSE
	 */
	public boolean isNullIdMeasure()
	{
		return idMeasureNull;
	}
	
	/**
	 * Gets the value of 'value' field.<br/>
	 *
	 * Real value acquired from instrument [MANDATORY]
	 *
	 * @return the value of 'value' field
	 */
	public double getValue()
	{
		return this.value;
	}

	/**
	 * Sets the value of 'value' field.<br/>
	 *
	 * Real value acquired from instrument [MANDATORY]
	 *
	 * @param _value
	 *		The value for the field
	 */
	public void setValue(double _value)
	{
		this.value = _value;
		valueModified = true;
		valueNull = false;
	}

	/**
	 * Sets the 'value' field as null.<br/>
	 *
	 * @see #setValue
	 */
	public void setNullValue()
	{
		this.value = 0;
		valueModified = true;
		valueNull = true;
	}

	/**
	 * Gets the sum of 'value' column
	 *
	 * @param _connection
	 *      The JDBC database connection.
	 * @param _strWhere
	 *      SQL filter for the SUM function
	 *
	 * @return the value of the sum
	 */
	public static double sumValue(final Connection _connection, final String _strWhere) throws SQLException
	{
		return sumByCriteria(_connection, _strWhere, "VALUE");
	}

	/**
	 * Verifies if 'value' field is NULL
	 *
	 * @return TRUE if the value of "value" field is NULL; otherwise, FALSE
	 */
	public boolean isNullValue()
	{
		return valueNull;
	}
	
	/**
	 * Gets the value of 'correctedValue' field.<br/>
	 *
	 * Corrected value by limits or and instrumental scale values [MANDATORY]
	 *
	 * @return the value of 'correctedValue' field
	 */
	public double getCorrectedValue()
	{
		return this.correctedValue;
	}

	/**
	 * Sets the value of 'correctedValue' field.<br/>
	 *
	 * Corrected value by limits or and instrumental scale values [MANDATORY]
	 *
	 * @param _correctedValue
	 *		The value for the field
	 */
	public void setCorrectedValue(double _correctedValue)
	{
		this.correctedValue = _correctedValue;
		correctedValueModified = true;
		correctedValueNull = false;
	}

	/**
	 * Sets the 'correctedValue' field as null.<br/>
	 *
	 * @see #setCorrectedValue
	 */
	public void setNullCorrectedValue()
	{
		this.correctedValue = 0;
		correctedValueModified = true;
		correctedValueNull = true;
	}

	/**
	 * Gets the sum of 'correctedValue' column
	 *
	 * @param _connection
	 *      The JDBC database connection.
	 * @param _strWhere
	 *      SQL filter for the SUM function
	 *
	 * @return the value of the sum
	 */
	public static double sumCorrectedValue(final Connection _connection, final String _strWhere) throws SQLException
	{
		return sumByCriteria(_connection, _strWhere, "CORRECTED_VALUE");
	}

	/**
	 * Verifies if 'correctedValue' field is NULL
	 *
	 * @return TRUE if the value of "correctedValue" field is NULL; otherwise, FALSE
	 */
	public boolean isNullCorrectedValue()
	{
		return correctedValueNull;
	}
	
	/**
	 * Gets the value of 'dateAcqTs' field.<br/>
	 *
	 * The date and time when the measure was taken [MANDATORY]
	 *
	 * @return the value of 'dateAcqTs' field
	 */
	public Timestamp getDateAcqTs()
	{
		return this.dateAcqTs;
	}

	/**
	 * Sets the value of 'dateAcqTs' field.<br/>
	 *
	 * The date and time when the measure was taken [MANDATORY]
	 *
	 * @param _dateAcqTs
	 *		The value for the field
	 */
	public void setDateAcqTs(Timestamp _dateAcqTs)
	{
		this.dateAcqTs = _dateAcqTs;
		dateAcqTsModified = true;
		dateAcqTsNull = (dateAcqTs == null);
	}

	/**
	 * Sets the 'dateAcqTs' field as null.<br/>
	 *
	 * @see #setDateAcqTs
	 */
	public void setNullDateAcqTs()
	{
		this.dateAcqTs = null;
		dateAcqTsModified = true;
		dateAcqTsNull = true;
	}

	/**
	 * Verifies if 'dateAcqTs' field is NULL
	 *
	 * @return TRUE if the value of "dateAcqTs" field is NULL; otherwise, FALSE
	 */
	public boolean isNullDateAcqTs()
	{
		return dateAcqTsNull;
	}
	
	/**
	 * Gets the value of 'flagLimit' field.<br/>
	 *
	 * Y/N, the value fits in the normal range values. [MANDATORY]
	 *
	 * @return the value of 'flagLimit' field
	 */
	public boolean getFlagLimit()
	{
		return this.flagLimit;
	}

	/**
	 * Sets the value of 'flagLimit' field.<br/>
	 *
	 * Y/N, the value fits in the normal range values. [MANDATORY]
	 *
	 * @param _flagLimit
	 *		The value for the field
	 */
	public void setFlagLimit(boolean _flagLimit)
	{
		this.flagLimit = _flagLimit;
		flagLimitModified = true;
		flagLimitNull = false;
	}

	/**
	 * Sets the 'flagLimit' field as null.<br/>
	 *
	 * @see #setFlagLimit
	 */
	public void setNullFlagLimit()
	{
		this.flagLimit = false;
		flagLimitModified = true;
		flagLimitNull = true;
	}

	/**
	 * Gets the sum of 'flagLimit' column
	 *
	 * @param _connection
	 *      The JDBC database connection.
	 * @param _strWhere
	 *      SQL filter for the SUM function
	 *
	 * @return the value of the sum
	 */
	public static double sumFlagLimit(final Connection _connection, final String _strWhere) throws SQLException
	{
		return sumByCriteria(_connection, _strWhere, "FLAG_LIMIT");
	}

	/**
	 * Verifies if 'flagLimit' field is NULL
	 *
	 * @return TRUE if the value of "flagLimit" field is NULL; otherwise, FALSE
	 */
	public boolean isNullFlagLimit()
	{
		return flagLimitNull;
	}
	
	/**
	 * Gets the value of 'flagRangeAlarm' field.<br/>
	 *
	 * Flag that indicate if the value was in the critical range. [MANDATORY]
	 *
	 * @return the value of 'flagRangeAlarm' field
	 */
	public long getFlagRangeAlarm()
	{
		return this.flagRangeAlarm;
	}

	/**
	 * Sets the value of 'flagRangeAlarm' field.<br/>
	 *
	 * Flag that indicate if the value was in the critical range. [MANDATORY]
	 *
	 * @param _flagRangeAlarm
	 *		The value for the field
	 */
	public void setFlagRangeAlarm(long _flagRangeAlarm)
	{
		this.flagRangeAlarm = _flagRangeAlarm;
		flagRangeAlarmModified = true;
		flagRangeAlarmNull = false;
	}

	/**
	 * Sets the 'flagRangeAlarm' field as null.<br/>
	 *
	 * @see #setFlagRangeAlarm
	 */
	public void setNullFlagRangeAlarm()
	{
		this.flagRangeAlarm = 0;
		flagRangeAlarmModified = true;
		flagRangeAlarmNull = true;
	}

	/**
	 * Gets the sum of 'flagRangeAlarm' column
	 *
	 * @param _connection
	 *      The JDBC database connection.
	 * @param _strWhere
	 *      SQL filter for the SUM function
	 *
	 * @return the value of the sum
	 */
	public static double sumFlagRangeAlarm(final Connection _connection, final String _strWhere) throws SQLException
	{
		return sumByCriteria(_connection, _strWhere, "FLAG_RANGE_ALARM");
	}

	/**
	 * Verifies if 'flagRangeAlarm' field is NULL
	 *
	 * @return TRUE if the value of "flagRangeAlarm" field is NULL; otherwise, FALSE
	 */
	public boolean isNullFlagRangeAlarm()
	{
		return flagRangeAlarmNull;
	}
	
	/**
	 * Gets the value of 'createDate' field.<br/>
	 *
	 * GCGC field of creation date
	 *
	 * @return the value of 'createDate' field
	 */
	public Date getCreateDate()
	{
		return this.createDate;
	}

	/**
	 * Sets the value of 'createDate' field.<br/>
	 *
	 * GCGC field of creation date
	 *
	 * @param _createDate
	 *		The value for the field
	 */
	public void setCreateDate(Date _createDate)
	{
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/**
	 *  Sets the value of 'createDate' field, conserving the time.<br/>
	 *
	 * GCGC field of creation date
	 *
	 * @param _createDate
	 *      The value for the field
	 * @see #setCreateDate(Date)
	 */
	public void setCreateDateExtended(Date _createDate)
	{
		this.createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}
	
	/**
	 * Sets the 'createDate' field as null.<br/>
	 *
	 * @see #setCreateDate
	 */
	public void setNullCreateDate()
	{
		this.createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

	/**
	 * Verifies if 'createDate' field is NULL
	 *
	 * @return TRUE if the value of "createDate" field is NULL; otherwise, FALSE
	 */
	public boolean isNullCreateDate()
	{
		return createDateNull;
	}
	
	/**
	 * Gets the value of 'updateDate' field.<br/>
	 *
	 * GCGC field of last update date
	 *
	 * @return the value of 'updateDate' field
	 */
	public Date getUpdateDate()
	{
		return this.updateDate;
	}

	/**
	 * Sets the value of 'updateDate' field.<br/>
	 *
	 * GCGC field of last update date
	 *
	 * @param _updateDate
	 *		The value for the field
	 */
	public void setUpdateDate(Date _updateDate)
	{
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	/**
	 *  Sets the value of 'updateDate' field, conserving the time.<br/>
	 *
	 * GCGC field of last update date
	 *
	 * @param _updateDate
	 *      The value for the field
	 * @see #setUpdateDate(Date)
	 */
	public void setUpdateDateExtended(Date _updateDate)
	{
		this.updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}
	
	/**
	 * Sets the 'updateDate' field as null.<br/>
	 *
	 * @see #setUpdateDate
	 */
	public void setNullUpdateDate()
	{
		this.updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}

	/**
	 * Verifies if 'updateDate' field is NULL
	 *
	 * @return TRUE if the value of "updateDate" field is NULL; otherwise, FALSE
	 */
	public boolean isNullUpdateDate()
	{
		return updateDateNull;
	}
	
	/**
	 * Gets the value of 'updateProgram' field.<br/>
	 *
	 * GCGC field of program name of last update
	 *
	 * @return the value of 'updateProgram' field
	 */
	public String getUpdateProgram()
	{
		if(this.updateProgram == null)
		{
			return "";
		}
		else if(this.updateProgram.equals("null"))
		{
			return "";
		}
		else
		{
			return this.updateProgram;
		}
	}

	/**
	 * Sets the value of 'updateProgram' field.<br/>
	 *
	 * GCGC field of program name of last update
	 *
	 * @param _updateProgram
	 *		The value for the field
	 */
	public void setUpdateProgram(String _updateProgram)
	{
		this.updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}

	/**
	 * Sets the 'updateProgram' field as null.<br/>
	 *
	 * @see #setUpdateProgram
	 */
	public void setNullUpdateProgram()
	{
		this.updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	/**
	 * Verifies if 'updateProgram' field is NULL
	 *
	 * @return TRUE if the value of "updateProgram" field is NULL; otherwise, FALSE
	 */
	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
	}
	
	/**
	 * Gets the value of 'updateUser' field.<br/>
	 *
	 * GCGC field of user name of last update
	 *
	 * @return the value of 'updateUser' field
	 */
	public String getUpdateUser()
	{
		if(this.updateUser == null)
		{
			return "";
		}
		else if(this.updateUser.equals("null"))
		{
			return "";
		}
		else
		{
			return this.updateUser;
		}
	}

	/**
	 * Sets the value of 'updateUser' field.<br/>
	 *
	 * GCGC field of user name of last update
	 *
	 * @param _updateUser
	 *		The value for the field
	 */
	public void setUpdateUser(String _updateUser)
	{
		this.updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}

	/**
	 * Sets the 'updateUser' field as null.<br/>
	 *
	 * @see #setUpdateUser
	 */
	public void setNullUpdateUser()
	{
		this.updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

	/**
	 * Verifies if 'updateUser' field is NULL
	 *
	 * @return TRUE if the value of "updateUser" field is NULL; otherwise, FALSE
	 */
	public boolean isNullUpdateUser()
	{
		return updateUserNull;
	}
	
	/**
	 * Gets the value of 'optimistLock' field.<br/>
	 *
	 * GCGC field of optimistic lock control
	 *
	 * @return the value of 'optimistLock' field
	 */
	public long getOptimistLock()
	{
		return this.optimistLock;
	}

	/**
	 * Sets the value of 'optimistLock' field.<br/>
	 *
	 * GCGC field of optimistic lock control
	 *
	 * @param _optimistLock
	 *		The value for the field
	 */
	public void setOptimistLock(long _optimistLock)
	{
		this.optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	 * Sets the 'optimistLock' field as null.<br/>
	 *
	 * @see #setOptimistLock
	 */
	public void setNullOptimistLock()
	{
		this.optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	 * Gets the sum of 'optimistLock' column
	 *
	 * @param _connection
	 *      The JDBC database connection.
	 * @param _strWhere
	 *      SQL filter for the SUM function
	 *
	 * @return the value of the sum
	 */
	public static double sumOptimistLock(final Connection _connection, final String _strWhere) throws SQLException
	{
		return sumByCriteria(_connection, _strWhere, "OPTIMIST_LOCK");
	}

	/**
	 * Verifies if 'optimistLock' field is NULL
	 *
	 * @return TRUE if the value of "optimistLock" field is NULL; otherwise, FALSE
	 */
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}
	
	/** 
	 * Creates a copy of the current object, preserving the null state of each field.
	 *
	 * @return A new object 'copy' of the current object
	 *
	 */
	public CenmamInstMeasurementHist copy()
	{
		// Create the new object
		CenmamInstMeasurementHist newObj = new CenmamInstMeasurementHist();

		// Copy fields to the new object
		if (idInstMeasurHistNull)
		{
			newObj.setNullIdInstMeasurHist();
		}
		else
		{
			newObj.setIdInstMeasurHist( getIdInstMeasurHist() );
		}

		if (idMeasureNull)
		{
			newObj.setNullIdMeasure();
		}
		else
		{
			newObj.setIdMeasure( getIdMeasure() );
		}

		if (valueNull)
		{
			newObj.setNullValue();
		}
		else
		{
			newObj.setValue( getValue() );
		}

		if (correctedValueNull)
		{
			newObj.setNullCorrectedValue();
		}
		else
		{
			newObj.setCorrectedValue( getCorrectedValue() );
		}

		if (dateAcqTsNull)
		{
			newObj.setNullDateAcqTs();
		}
		else
		{
			newObj.setDateAcqTs( getDateAcqTs() );
		}

		if (flagLimitNull)
		{
			newObj.setNullFlagLimit();
		}
		else
		{
			newObj.setFlagLimit( getFlagLimit() );
		}

		if (flagRangeAlarmNull)
		{
			newObj.setNullFlagRangeAlarm();
		}
		else
		{
			newObj.setFlagRangeAlarm( getFlagRangeAlarm() );
		}

		if (createDateNull)
		{
			newObj.setNullCreateDate();
		}
		else
		{
			newObj.setCreateDate( getCreateDate() );
		}

		if (updateDateNull)
		{
			newObj.setNullUpdateDate();
		}
		else
		{
			newObj.setUpdateDate( getUpdateDate() );
		}

		if (updateProgramNull)
		{
			newObj.setNullUpdateProgram();
		}
		else
		{
			newObj.setUpdateProgram( getUpdateProgram() );
		}

		if (updateUserNull)
		{
			newObj.setNullUpdateUser();
		}
		else
		{
			newObj.setUpdateUser( getUpdateUser() );
		}

		if (optimistLockNull)
		{
			newObj.setNullOptimistLock();
		}
		else
		{
			newObj.setOptimistLock( getOptimistLock() );
		}

		// Return the copied object
		return newObj;
	}

	/**
	 * Inserts (NO OVERWRITES) the object in the database
	 *
	 * @param _connection
	 *		JDBC connection
	 * @return TRUE if the insert is done; otherwise, FALSE
	 *
	 * @exception SQLException if database access errors occur
	 *
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		// JDBC variable declaration
		PreparedStatement ps = null;

		StringBuffer strColumns = new StringBuffer(182);
		StringBuffer strValues = new StringBuffer(36);
		char cFirstTime = ' ';
		int iIndex = 1;

			if (idInstMeasurHistModified)
			{
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("ID_INST_MEASUR_HIST");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');

				cFirstTime=',';
			}
			if (idMeasureModified)
			{
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("ID_MEASURE");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');

				cFirstTime=',';
			}
			if (valueModified)
			{
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("VALUE");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');

				cFirstTime=',';
			}
			if (correctedValueModified)
			{
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("CORRECTED_VALUE");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');

				cFirstTime=',';
			}
			if (dateAcqTsModified)
			{
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("DATE_ACQ_TS");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');

				cFirstTime=',';
			}
			if (flagLimitModified)
			{
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("FLAG_LIMIT");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');

				cFirstTime=',';
			}
			if (flagRangeAlarmModified)
			{
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("FLAG_RANGE_ALARM");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');

				cFirstTime=',';
			}
			if (createDateModified)
			{
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("CREATE_DATE");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');

				cFirstTime=',';
			}
			if (updateDateModified)
			{
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("UPDATE_DATE");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');

				cFirstTime=',';
			}
			if (updateProgramModified)
			{
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("UPDATE_PROGRAM");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');

				cFirstTime=',';
			}
			if (updateUserModified)
			{
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("UPDATE_USER");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');

				cFirstTime=',';
			}

			/* Optimist lock is mandatory */
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OPTIMIST_LOCK");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');

			cFirstTime=',';

			StringBuffer strSentence = new StringBuffer(52 + strColumns.length() + strValues.length());

			/* Build the query */
			strSentence.append("INSERT INTO CENMAM_INST_MEASUREMENT_HIST(");
			strSentence.append(strColumns);
			strSentence.append(") VALUES (");
			strSentence.append(strValues);
			strSentence.append(")");

		/* Create the prepared statement and use it to INSERT the object in the DB */
		try
		{
			/* Create an JDBC SQL statement object */
			ps = _connection.prepareStatement(strSentence.toString());

			if (idInstMeasurHistModified)
			{
				if (idInstMeasurHistNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idInstMeasurHist);
				}
				iIndex++;
			}
			
			if (idMeasureModified)
			{
				if (idMeasureNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idMeasure);
				}
				iIndex++;
			}
			
			if (valueModified)
			{
				if (valueNull)
				{
					ps.setNull(iIndex, Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex, value);
				}
				iIndex++;
			}
			
			if (correctedValueModified)
			{
				if (correctedValueNull)
				{
					ps.setNull(iIndex, Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex, correctedValue);
				}
				iIndex++;
			}
			
			if (dateAcqTsModified)
			{
				if (dateAcqTsNull)
				{
					ps.setNull(iIndex, Types.TIMESTAMP);
				}
				else
				{
					ps.setTimestamp(iIndex, dateAcqTs);
				}
				iIndex++;
			}
			
			if (flagLimitModified)
			{
				if (flagLimitNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					if (flagLimit)
					{
						ps.setInt(iIndex, 1);
					}
					else
					{
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			
			if (flagRangeAlarmModified)
			{
				if (flagRangeAlarmNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, flagRangeAlarm);
				}
				iIndex++;
			}
			
			if (createDateModified)
			{
				if (createDateNull)
				{
					ps.setNull(iIndex, Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			
			if (updateDateModified)
			{
				if (updateDateNull)
				{
					ps.setNull(iIndex, Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}
			
			if (updateProgramModified)
			{
				if (updateProgramNull)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, updateProgram);
				}
				iIndex++;
			}
			
			if (updateUserModified)
			{
				if (updateUserNull)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, updateUser);
				}
				iIndex++;
			}
			

			/* The optimist lock is mandatory */
			ps.setLong(iIndex++, 1);

			/* OL (only for the POJO object) */
			setOptimistLock(1);

			ps.executeUpdate();
		}
		finally
		{
			if(ps!=null)
			{
				ps.close();
			}
		}

		/* Return TRUE if the insert was done */
		return true;
	}
	
	/**
	 * Inserts the object in the database, setting every column
	 *
	 * @param _connection
	 *      JDBC connection
	 * @return TRUE if the insert is done; otherwise, FALSE
	 *
	 * @exception SQLException if database access errors occur
	 *
	 */
	public boolean insertAll(Connection _connection) throws SQLException 
	{
		/* JDBC variable declaration */
		PreparedStatement ps = null;

		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if(idInstMeasurHistNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idInstMeasurHist);
			}
			iIndex++;

			if(idMeasureNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idMeasure);
			}
			iIndex++;

			if(valueNull)
			{
				ps.setNull(iIndex, Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex, value);
			}
			iIndex++;

			if(correctedValueNull)
			{
				ps.setNull(iIndex, Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex, correctedValue);
			}
			iIndex++;

			if(dateAcqTsNull)
			{
				ps.setNull(iIndex, Types.TIMESTAMP);
			}
			else
			{
				ps.setTimestamp(iIndex, new Timestamp(dateAcqTs.getTime()));
			}
			iIndex++;

			if(flagLimitNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setInt(iIndex, (flagLimit ? 1 : 0));
			}
			iIndex++;

			if(flagRangeAlarmNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, flagRangeAlarm);
			}
			iIndex++;

			if(createDateNull)
			{
				ps.setNull(iIndex, Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			}
			iIndex++;

			if(updateDateNull)
			{
				ps.setNull(iIndex, Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			}
			iIndex++;

			if(updateProgramNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, updateProgram);
			}
			iIndex++;

			if(updateUserNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, updateUser);
			}
			iIndex++;

			/* The optimist lock is mandatory */
			ps.setLong(iIndex++, 1);

			/* OL (only for the POJO object) */
			setOptimistLock(1);

			ps.executeUpdate();
		}
		finally
		{
			if(ps!=null)
			{
				ps.close();
			}
		}

		/* Return TRUE if the insert was done */
		return true;
	}

	/**
	 * <p>Override the existing record in the database [PK].</p>
	 * <p>The SQL entity is: CENMAM_INST_MEASUREMENT_HIST</p>
	 *
	 * @param _connection
	 *		JDBC connection
	 * @return TRUE if the update operation was done; otherwise, FALSE
	 *
	 * @exception SQLException if database access errors occur
	 * @exception GcgcCorruptedRegisterException if no rows affected
	 *
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		// JDBC variable declaration
		PreparedStatement ps = null;
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		StringBuffer strSet = new StringBuffer(206);
		char cFirstTime = ' ';
		int iIndex = 1;

			if (idInstMeasurHistModified)
			{
				strSet.append(cFirstTime);
				strSet.append("ID_INST_MEASUR_HIST");
				strSet.append("=?");

				cFirstTime=',';
				hasColumnToUpdate = true;
			}
			if (idMeasureModified)
			{
				strSet.append(cFirstTime);
				strSet.append("ID_MEASURE");
				strSet.append("=?");

				cFirstTime=',';
				hasColumnToUpdate = true;
			}
			if (valueModified)
			{
				strSet.append(cFirstTime);
				strSet.append("VALUE");
				strSet.append("=?");

				cFirstTime=',';
				hasColumnToUpdate = true;
			}
			if (correctedValueModified)
			{
				strSet.append(cFirstTime);
				strSet.append("CORRECTED_VALUE");
				strSet.append("=?");

				cFirstTime=',';
				hasColumnToUpdate = true;
			}
			if (dateAcqTsModified)
			{
				strSet.append(cFirstTime);
				strSet.append("DATE_ACQ_TS");
				strSet.append("=?");

				cFirstTime=',';
				hasColumnToUpdate = true;
			}
			if (flagLimitModified)
			{
				strSet.append(cFirstTime);
				strSet.append("FLAG_LIMIT");
				strSet.append("=?");

				cFirstTime=',';
				hasColumnToUpdate = true;
			}
			if (flagRangeAlarmModified)
			{
				strSet.append(cFirstTime);
				strSet.append("FLAG_RANGE_ALARM");
				strSet.append("=?");

				cFirstTime=',';
				hasColumnToUpdate = true;
			}
			if (createDateModified)
			{
				strSet.append(cFirstTime);
				strSet.append("CREATE_DATE");
				strSet.append("=?");

				cFirstTime=',';
				hasColumnToUpdate = true;
			}
			if (updateDateModified)
			{
				strSet.append(cFirstTime);
				strSet.append("UPDATE_DATE");
				strSet.append("=?");

				cFirstTime=',';
				hasColumnToUpdate = true;
			}
			if (updateProgramModified)
			{
				strSet.append(cFirstTime);
				strSet.append("UPDATE_PROGRAM");
				strSet.append("=?");

				cFirstTime=',';
				hasColumnToUpdate = true;
			}
			if (updateUserModified)
			{
				strSet.append(cFirstTime);
				strSet.append("UPDATE_USER");
				strSet.append("=?");

				cFirstTime=',';
				hasColumnToUpdate = true;
			}

			/* The optimist lock is mandatory */
				strSet.append(cFirstTime);
				strSet.append("OPTIMIST_LOCK");
				strSet.append("=?");

		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(62 + 26 + strSet.length());
			strSentence.append("UPDATE CENMAM_INST_MEASUREMENT_HIST SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_INST_MEASUR_HIST=? AND OPTIMIST_LOCK=?");

			try
			{
				/* Create an JDBC SQL statement object */
				ps = _connection.prepareStatement(strSentence.toString());

					if (idInstMeasurHistModified)
					{
						if (idInstMeasurHistNull)
						{
							ps.setNull(iIndex, Types.NUMERIC);
						}
						else
						{
							ps.setLong(iIndex, idInstMeasurHist);
						}
						iIndex++;
					}

					if (idMeasureModified)
					{
						if (idMeasureNull)
						{
							ps.setNull(iIndex, Types.NUMERIC);
						}
						else
						{
							ps.setLong(iIndex, idMeasure);
						}
						iIndex++;
					}

					if (valueModified)
					{
						if (valueNull)
						{
							ps.setNull(iIndex, Types.DOUBLE);
						}
						else
						{
							ps.setDouble(iIndex, value);
						}
						iIndex++;
					}

					if (correctedValueModified)
					{
						if (correctedValueNull)
						{
							ps.setNull(iIndex, Types.DOUBLE);
						}
						else
						{
							ps.setDouble(iIndex, correctedValue);
						}
						iIndex++;
					}

					if (dateAcqTsModified)
					{
						if (dateAcqTsNull)
						{
							ps.setNull(iIndex, Types.TIMESTAMP);
						}
						else
						{
							ps.setTimestamp(iIndex, dateAcqTs);
						}
						iIndex++;
					}

					if (flagLimitModified)
					{
						if (flagLimitNull)
						{
							ps.setNull(iIndex, Types.NUMERIC);
						}
						else
						{
							if (flagLimit)
							{
								ps.setInt(iIndex, 1);
							}
							else
							{
								ps.setInt(iIndex, 0);
							}
						}
						iIndex++;
					}

					if (flagRangeAlarmModified)
					{
						if (flagRangeAlarmNull)
						{
							ps.setNull(iIndex, Types.NUMERIC);
						}
						else
						{
							ps.setLong(iIndex, flagRangeAlarm);
						}
						iIndex++;
					}

					if (createDateModified)
					{
						if (createDateNull)
						{
							ps.setNull(iIndex, Types.DATE);
						}
						else
						{
							ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
						}
						iIndex++;
					}

					if (updateDateModified)
					{
						if (updateDateNull)
						{
							ps.setNull(iIndex, Types.DATE);
						}
						else
						{
							ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
						}
						iIndex++;
					}

					if (updateProgramModified)
					{
						if (updateProgramNull)
						{
							ps.setNull(iIndex, Types.VARCHAR);
						}
						else
						{
							ps.setString(iIndex, updateProgram);
						}
						iIndex++;
					}

					if (updateUserModified)
					{
						if (updateUserNull)
						{
							ps.setNull(iIndex, Types.VARCHAR);
						}
						else
						{
							ps.setString(iIndex, updateUser);
						}
						iIndex++;
					}

				/* Increment the OL value */
				if( optimistLock < 99)
				{
					lNextOptimistLock = optimistLock + 1;
				}
				else
				{
					lNextOptimistLock = 1;
				}
				ps.setLong(iIndex++, lNextOptimistLock);

				/* Set the parameter value */
				ps.setLong(iIndex++, idInstMeasurHist);

				/* Set the parameter value for the optimist lock */
				ps.setLong(iIndex, optimistLock);

				/* Excecute and check result */
				if (ps.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_INST_MEASUREMENT_HIST");
				}
			}
			finally
			{
				if(ps!=null)
				{
					ps.close();
				}
			}

			/* OL (only for the POJO object) */
			setOptimistLock(lNextOptimistLock);
		}

		/* Return TRUE if the update was done */
		return true;
	}

	/**
	 * <p>Removes the record from the database.</p>
	 *
	 * @param _connection
	 *      JDBC connection
	 * @return TRUE if the delete operation was done; otherwise, FALSE
	 *
	 * @exception SQLException if database access errors occur
	 * @exception GcgcCorruptedRegisterException if no rows affected
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		/* JDBC variable declaration */
		PreparedStatement ps = null;

		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex++, idInstMeasurHist);
			ps.setLong(iIndex++, optimistLock);

			/* Excecute and check result */
			if (ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_INST_MEASUREMENT_HIST");
			}
		}
		finally
		{
			if(ps!=null)
			{
				ps.close();
			}
		}

		/* Return TRUE if the delete was done */
		return true;
	}

	/**
	 *
	 * Returns a CenmamInstMeasurementHist with the values indicated for PK or KEY
	 *
	 * @param _connection
	 *		JDBC connection
	 * @param _idInstMeasurHist
	 *		The PK value
	 * @return The CenmamInstMeasurementHist with the values indicated for PK or KEY element
	 *
	 * @exception SQLException if database access errors occur
	 *
	 */
	public static CenmamInstMeasurementHist read(Connection _connection, long _idInstMeasurHist) throws SQLException
	{
		/* Declare the SQL CenmamInstMeasurementHist to return */
		CenmamInstMeasurementHist refCenmamInstMeasurementHist = new CenmamInstMeasurementHist();

		/* Declare the JDBC objects */
		PreparedStatement ps = null;
		int iIndex = 1;

		/* Create an JDBC SQL statement object */
		ps = _connection.prepareStatement(SQL_READ);

		ps.setLong(iIndex++, _idInstMeasurHist);

		/* Execute the statament */
		ResultSet rs = ps.executeQuery();

		/* Load data in the CenmamInstMeasurementHist */
		if (rs.next())
		{
			refCenmamInstMeasurementHist.loadResultSet(rs);
		}
		else
		{
			refCenmamInstMeasurementHist = null;
		}

		/* Close the statement */
		ps.close();

		/* Return the CenmamInstMeasurementHist */
		return refCenmamInstMeasurementHist;
	}

	/**
	 * Loads the actual row in the ResultSet.
	 *
	 * @param _rs
	 *		JDBC result set
	 *
	 * @exception SQLException if database access errors occur
	 *
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException 
	{
		// Reset the properties
		idInstMeasurHist = _rs.getLong("ID_INST_MEASUR_HIST");
		idInstMeasurHistNull = _rs.wasNull();
		idMeasure = _rs.getLong("ID_MEASURE");
		idMeasureNull = _rs.wasNull();
		value = _rs.getDouble("VALUE");
		valueNull = _rs.wasNull();
		correctedValue = _rs.getDouble("CORRECTED_VALUE");
		correctedValueNull = _rs.wasNull();
		if (_rs.getTimestamp("DATE_ACQ_TS") != null)
		{
			dateAcqTs = _rs.getTimestamp("DATE_ACQ_TS");
		}
		else
		{
			dateAcqTs = null;
		}
		dateAcqTsNull = _rs.wasNull();
		flagLimit = _rs.getBoolean("FLAG_LIMIT");
		flagLimitNull = _rs.wasNull();
		flagRangeAlarm = _rs.getLong("FLAG_RANGE_ALARM");
		flagRangeAlarmNull = _rs.wasNull();
		if (_rs.getDate("CREATE_DATE") != null)
		{
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		}
		else
		{
			createDate = null;
		}
		createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null)
		{
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		}
		else
		{
			updateDate = null;
		}
		updateDateNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
	}

	/**
	 *
	 * Returns a vector with all CenmamInstMeasurementHist records that satisfy some criteria or all elements if criteria is null
	 *
	 * @param _connection
	 *      JDBC connection
	 * @param _strWhere
	 *      SQL filter
	 * @param _strOrderBy
	 *      SQL order by
	 * @return A vector with all the CenmamInstMeasurementHist that satifies some criteria
	 *
	 * @exception SQLException if database access errors occur
	 *
	 */
	public static Vector search(final Connection _connection, final String _strWhere, final String _strOrderBy) throws SQLException 
	{
		/* Write the SQL query */
		String query = "SELECT * FROM CENMAM_INST_MEASUREMENT_HIST ";

		/* If the filter is specified, write the text */
		if (_strWhere != null && _strWhere.trim().length() > 0) 
		{
			query += "WHERE " + _strWhere + " ";
		}

		/* If the order is specified, write the text */
		if (_strOrderBy != null && _strOrderBy.trim().length() > 0) 
		{
			query += " ORDER BY " + _strOrderBy + " ";
		}

		/* Create an JDBC SQL statement object */
		Statement myStatement = _connection.createStatement();

		/* Execute the query */
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmamInstMeasurementHistes = new Vector();

		/* Transform data to CenmamInstMeasurementHist */
		while (ls_rs.next()) 
		{
			CenmamInstMeasurementHist myCenmamInstMeasurementHist = new CenmamInstMeasurementHist();
			myCenmamInstMeasurementHist.loadResultSet(ls_rs);
			myCenmamInstMeasurementHistes.addElement(myCenmamInstMeasurementHist);
		}

		/* Release resources and return vector */
		ls_rs.close();
		myStatement.close();
		return myCenmamInstMeasurementHistes;
	}

	/**
	 *
	 * Returns the number of registers that satisfy some criteria.
	 *
	 * @param _connection
	 *      JDBC connection
	 * @param _strWhere
	 *      SQL filter
	 *
	 * @exception SQLException if database access errors occur
	 *
	 */
	public static long countByCriteria(final Connection _connection, final String _strWhere) throws SQLException 
	{
		String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_INST_MEASUREMENT_HIST ";

		if(_strWhere!=null && _strWhere.trim().length()>0)
		{
			query+="WHERE "+_strWhere+" ";
		}

		/* Create an JDBC SQL statement object */
		Statement myStatement = _connection.createStatement();

		/* Execute the query and process the results */
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		/* Release resources and return the final calculation */
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 *
	 * Calculates the sum of some column.
	 *
	 * @param _connection
	 *      JDBC connection
	 * @param _strWhere
	 *      SQL filter
	 * @param _strColumnName
	 *      column name
	 *
	 * @exception SQLException if database access errors occur
	 *
	 */
	private static double sumByCriteria(final Connection _connection, final String _strWhere, final String _strColumnName) throws SQLException 
	{
		String query="SELECT SUM(" + _strColumnName + ") AS SUMATORY FROM CENMAM_INST_MEASUREMENT_HIST ";

		if(_strWhere!=null && _strWhere.trim().length()>0)
		{
			query += "WHERE " + _strWhere +" ";
		}

		/* Create an JDBC SQL statement object */
		Statement myStatement = _connection.createStatement();

		/* Execute the query and process the results */
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");

		/* Release resources and return the final calculation */
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 *
	 * Calculates the some function over a column.
	 *
	 * @param _connection
	 *      JDBC connection
	 * @param _strWhere
	 *      SQL filter
	 * @param _strColumnName
	 *      column name
	 * @param _strFunction
	 *      SQL function
	 *
	 * @exception SQLException if database access errors occur
	 *
	 */
	private static Object functionByCriteria(final Connection _connection, final String _strWhere, final String _strColumnName, 
		final String _strFunction) throws SQLException 
	{

		/* Create the cursor sentence */
		String query="SELECT " + _strFunction + "(" + _strColumnName + ") AS CALCULATION FROM CENMAM_INST_MEASUREMENT_HIST ";

		/* Add the filter */
		if(_strWhere!=null && _strWhere.trim().length()>0)
		{
			query+="WHERE " + _strWhere +" ";
		}

		/* Create an JDBC SQL statement object */
		Statement myStatement = _connection.createStatement();

		/* Execute the query and process the results */
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		
		if(ls_rs.next())
		{
			/* Get the result (is necessary to convert it) */
			obj_result = ls_rs.getObject("CALCULATION");
			if(obj_result instanceof BigDecimal)
			{
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			}
			else if(obj_result instanceof Timestamp)
			{
				obj_result = new Date(((Timestamp) obj_result).getTime());
			}
		}

		/* Release resources and return the final calculation */
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 *
	 * Returns the maximum value of some column.
	 *
	 * @param _connection
	 *      JDBC connection
	 * @param _strWhere
	 *      SQL filter
	 * @param _strColumnName
	 *      column name
	 *
	 * @exception SQLException if database access errors occur
	 *
	 */
	public static Object maxByCriteria(final Connection _connection, final String _strWhere, final String _strColumnName) throws SQLException 
	{
		return functionByCriteria(_connection, _strWhere, _strColumnName, "MAX");
	}

	/**
	 *
	 * Returns the minimum value of some column.
	 *
	 * @param _connection
	 *      JDBC connection
	 * @param _strWhere
	 *      SQL filter
	 * @param _strColumnName
	 *      column name
	 *
	 * @exception SQLException if database access errors occur
	 *
	 */
	public static Object minByCriteria(final Connection _connection, final String _strWhere, final String _strColumnName) throws SQLException 
	{
		return functionByCriteria(_connection, _strWhere, _strColumnName, "MIN");
	}

	/**
	 * Gets a new ID from sequence using current connection.
	 *
	 * @param _connection
	 *		JDBC connection
	 * @exception SQLException if database access errors occur
	 *
	 */
	public void newId(Connection _connection) throws SQLException 
	{
		Connection conn = null;
		ResultSet rs = null;
		Statement st = null;

		try{
			/* Create SQL Statement */
			st = _connection.createStatement();
			/* Create the recommended query to get new ID*/
			rs = st.executeQuery("SELECT CENMAM_SEQ_INST_MEA_HISTORIC.NEXTVAL FROM DUAL");

			if(rs.next())
			{
				setIdInstMeasurHist(rs.getLong(1));
			}
			rs.close();
		}
		finally
		{
			if(st!=null)
			{
				st.close();
			}
		}
	}

	/**
	 * GCGC function which generates a new ID
	 * to the current object
	 *
	 * @exception SQLException if database access errors occur
	 *
	 */
	public void newId() throws SQLException 
	{
		/* Get the reference to the Pool Manager */
		Pool refPool  = Pool.getInstance();

		/* Declare the SQL connection */
		Connection conn = null;

		/* Call to the 'newId' GCGC function*/
		try
		{
			conn = refPool.getConnection();
			newId(conn);
		}
		finally
		{
			/* Free the connection */
			if (conn != null)
			{
				refPool.freeConnection(conn);
			}
		}
	}
}
