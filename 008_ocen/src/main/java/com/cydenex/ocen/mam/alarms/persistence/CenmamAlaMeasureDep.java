package com.cydenex.ocen.mam.alarms.persistence;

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
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Class: CenmamAlaMeasureDep
 * <br>
 * This class implements the functionality for the DB mapping object of table <b>CENMAM_ALA_MEASURE_DEP</b> database table.
 */
public class CenmamAlaMeasureDep
{
	/**
	 * Insert SQL Sentence
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_ALA_MEASURE_DEP(ID_ALA_MEA_DEP,ID_ALARM,ID_MEASURE,COD_TYPE_MEA,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
	/**
	 * Delete SQL Sentence
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAM_ALA_MEASURE_DEP WHERE ID_ALA_MEA_DEP=? AND OPTIMIST_LOCK=?";
	/**
	 * Select SQL Sentence
	 */
	private static final String SQL_READ = "SELECT * FROM CENMAM_ALA_MEASURE_DEP WHERE ID_ALA_MEA_DEP=?";
	/**
	 * Instance variable for the column ID_ALA_MEA_DEP
	 */
	private long idAlaMeaDep;
	/**
	 * Internal variable for the column ID_ALA_MEA_DEP
	 */
	private boolean idAlaMeaDepNull = true;
	/**
	 * Internal variable for the column ID_ALA_MEA_DEP
	 */
	private boolean idAlaMeaDepModified = false;
	/**
	 * Instance variable for the column ID_ALARM
	 */
	private long idAlarm;
	/**
	 * Internal variable for the column ID_ALARM
	 */
	private boolean idAlarmNull = true;
	/**
	 * Internal variable for the column ID_ALARM
	 */
	private boolean idAlarmModified = false;
	/**
	 * Instance variable for the column ID_MEASURE
	 */
	private long idMeasure;
	/**
	 * Internal variable for the column ID_MEASURE
	 */
	private boolean idMeasureNull = true;
	/**
	 * Internal variable for the column ID_MEASURE
	 */
	private boolean idMeasureModified = false;
	/**
	 * Instance variable for the column COD_TYPE_MEA
	 */
	private String codTypeMea;
	/**
	 * Internal variable for the column COD_TYPE_MEA
	 */
	private boolean codTypeMeaNull = true;
	/**
	 * Internal variable for the column COD_TYPE_MEA
	 */
	private boolean codTypeMeaModified = false;
	/**
	 * Instance variable for the column OPTIMIST_LOCK
	 */
	private long optimistLock;
	/**
	 * Internal variable for the column OPTIMIST_LOCK
	 */
	private boolean optimistLockNull = true;
	/**
	 * Internal variable for the column OPTIMIST_LOCK
	 */
	private boolean optimistLockModified = false;
	/**
	 * Instance variable for the column CREATE_DATE
	 */
	private Date createDate;
	/**
	 * Internal variable for the column CREATE_DATE
	 */
	private boolean createDateNull = true;
	/**
	 * Internal variable for the column CREATE_DATE
	 */
	private boolean createDateModified = false;
	/**
	 * Instance variable for the column UPDATE_DATE
	 */
	private Date updateDate;
	/**
	 * Internal variable for the column UPDATE_DATE
	 */
	private boolean updateDateNull = true;
	/**
	 * Internal variable for the column UPDATE_DATE
	 */
	private boolean updateDateModified = false;
	/**
	 * Instance variable for the column UPDATE_PROGRAM
	 */
	private String updateProgram;
	/**
	 * Internal variable for the column UPDATE_PROGRAM
	 */
	private boolean updateProgramNull = true;
	/**
	 * Internal variable for the column UPDATE_PROGRAM
	 */
	private boolean updateProgramModified = false;
	/**
	 * Instance variable for the column UPDATE_USER
	 */
	private String updateUser;
	/**
	 * Internal variable for the column UPDATE_USER
	 */
	private boolean updateUserNull = true;
	/**
	 * Internal variable for the column UPDATE_USER
	 */
	private boolean updateUserModified = false;
	/**
	 * Gets the ID_ALA_MEA_DEP field.
	 * @return long the value of the field
	 */
	public long getIdAlaMeaDep()
	{
		return this.idAlaMeaDep;
	}
	/**
	 * Sets the ID_ALA_MEA_DEP field.
	 * @param  _idAlaMeaDep  the value value to set to the field
	 */
	public void setIdAlaMeaDep( long _idAlaMeaDep )
	{
		this.idAlaMeaDep = _idAlaMeaDep;
		this.idAlaMeaDepModified = true;
		this.idAlaMeaDepNull = false;
	}
	/**
	 * Set to null the ID_ALA_MEA_DEP field, to use within the setter.
	 * @return void
	 */
	public void setNullIdAlaMeaDep()
	{
		this.idAlaMeaDep = 0L;
		this.idAlaMeaDepModified = true;
		this.idAlaMeaDepNull = true;
	}
	/**
	 * Search and calculate the sumatory of the ID_ALA_MEA_DEP field using an auxiliary search condition
	 * @return double the sumatory of ID_ALA_MEA_DEP
	 */
	public static double sumIdAlaMeaDep(Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection,_where,"ID_ALA_MEA_DEP");
	}
	/**
	 * Checks if the ID_ALA_MEA_DEP is null or not
	 * @return boolean is the field null?
	 */
	public boolean isNullIdAlaMeaDep()
	{
		return this.idAlaMeaDepNull;
	}
	/**
	 * Gets the ID_ALARM field.
	 * @return long the value of the field
	 */
	public long getIdAlarm()
	{
		return this.idAlarm;
	}
	/**
	 * Sets the ID_ALARM field.
	 * @param  _idAlarm  the value value to set to the field
	 */
	public void setIdAlarm( long _idAlarm )
	{
		this.idAlarm = _idAlarm;
		this.idAlarmModified = true;
		this.idAlarmNull = false;
	}
	/**
	 * Set to null the ID_ALARM field, to use within the setter.
	 * @return void
	 */
	public void setNullIdAlarm()
	{
		this.idAlarm = 0L;
		this.idAlarmModified = true;
		this.idAlarmNull = true;
	}
	/**
	 * Search and calculate the sumatory of the ID_ALARM field using an auxiliary search condition
	 * @return double the sumatory of ID_ALARM
	 */
	public static double sumIdAlarm(Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection,_where,"ID_ALARM");
	}
	/**
	 * Checks if the ID_ALARM is null or not
	 * @return boolean is the field null?
	 */
	public boolean isNullIdAlarm()
	{
		return this.idAlarmNull;
	}
	/**
	 * Gets the ID_MEASURE field.
	 * @return long the value of the field
	 */
	public long getIdMeasure()
	{
		return this.idMeasure;
	}
	/**
	 * Sets the ID_MEASURE field.
	 * @param  _idMeasure  the value value to set to the field
	 */
	public void setIdMeasure( long _idMeasure )
	{
		this.idMeasure = _idMeasure;
		this.idMeasureModified = true;
		this.idMeasureNull = false;
	}
	/**
	 * Set to null the ID_MEASURE field, to use within the setter.
	 * @return void
	 */
	public void setNullIdMeasure()
	{
		this.idMeasure = 0L;
		this.idMeasureModified = true;
		this.idMeasureNull = true;
	}
	/**
	 * Search and calculate the sumatory of the ID_MEASURE field using an auxiliary search condition
	 * @return double the sumatory of ID_MEASURE
	 */
	public static double sumIdMeasure(Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection,_where,"ID_MEASURE");
	}
	/**
	 * Checks if the ID_MEASURE is null or not
	 * @return boolean is the field null?
	 */
	public boolean isNullIdMeasure()
	{
		return this.idMeasureNull;
	}
	/**
	 * Gets the COD_TYPE_MEA field.
	 * @return java.lang.String the value of the field
	 */
	public String getCodTypeMea()
	{
		if ( codTypeMea == null )
		{
			return "";
		}
		else
		{
			if ( codTypeMea.equals("null") )
			{
				return "";
			}
			else
			{
				return this.codTypeMea;
			}
		}
	}
	/**
	 * Sets the COD_TYPE_MEA field.
	 * @param  _codTypeMea  the value value to set to the field
	 */
	public void setCodTypeMea( String _codTypeMea )
	{
		this.codTypeMea = _codTypeMea;
		this.codTypeMeaModified = true;
		this.codTypeMeaNull = this.codTypeMea == null;
	}
	/**
	 * Set to null the COD_TYPE_MEA field, to use within the setter.
	 * @return void
	 */
	public void setNullCodTypeMea()
	{
		this.codTypeMea = null;
		this.codTypeMeaModified = true;
		this.codTypeMeaNull = true;
	}
	/**
	 * Checks if the COD_TYPE_MEA is null or not
	 * @return boolean is the field null?
	 */
	public boolean isNullCodTypeMea()
	{
		return this.codTypeMeaNull;
	}
	/**
	 * Gets the OPTIMIST_LOCK field.
	 * @return long the value of the field
	 */
	public long getOptimistLock()
	{
		return this.optimistLock;
	}
	/**
	 * Sets the OPTIMIST_LOCK field.
	 * @param  _optimistLock  the value value to set to the field
	 */
	public void setOptimistLock( long _optimistLock )
	{
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}
	/**
	 * Set to null the OPTIMIST_LOCK field, to use within the setter.
	 * @return void
	 */
	public void setNullOptimistLock()
	{
		this.optimistLock = 0L;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}
	/**
	 * Search and calculate the sumatory of the OPTIMIST_LOCK field using an auxiliary search condition
	 * @return double the sumatory of OPTIMIST_LOCK
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}
	/**
	 * Checks if the OPTIMIST_LOCK is null or not
	 * @return boolean is the field null?
	 */
	public boolean isNullOptimistLock()
	{
		return this.optimistLockNull;
	}
	/**
	 * Gets the CREATE_DATE field.
	 * @return java.sql.Date the value of the field
	 */
	public Date getCreateDate()
	{
		return this.createDate;
	}
	/**
	 * Sets the CREATE_DATE field.
	 * @param  _createDate  the value value to set to the field
	 */
	public void setCreateDate( Date _createDate )
	{
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified = true;
		this.createDateNull = this.createDate == null;
	}
	/**
	 * Sets the CREATE_DATE field with the whole precision of Date instance.
	 * @param  _createDate  the value to set to the field
	 */
	public void setCreateDateExtended( Date _createDate )
	{
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = this.createDate == null;
	}
	/**
	 * Set to null the CREATE_DATE field, to use within the setter.
	 * @return void
	 */
	public void setNullCreateDate()
	{
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
	}
	/**
	 * Checks if the CREATE_DATE is null or not
	 * @return boolean is the field null?
	 */
	public boolean isNullCreateDate()
	{
		return this.createDateNull;
	}
	/**
	 * Gets the UPDATE_DATE field.
	 * @return java.sql.Date the value of the field
	 */
	public Date getUpdateDate()
	{
		return this.updateDate;
	}
	/**
	 * Sets the UPDATE_DATE field.
	 * @param  _updateDate  the value value to set to the field
	 */
	public void setUpdateDate( Date _updateDate )
	{
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified = true;
		this.updateDateNull = this.updateDate == null;
	}
	/**
	 * Sets the UPDATE_DATE field with the whole precision of Date instance.
	 * @param  _updateDate  the value to set to the field
	 */
	public void setUpdateDateExtended( Date _updateDate )
	{
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = this.updateDate == null;
	}
	/**
	 * Set to null the UPDATE_DATE field, to use within the setter.
	 * @return void
	 */
	public void setNullUpdateDate()
	{
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}
	/**
	 * Checks if the UPDATE_DATE is null or not
	 * @return boolean is the field null?
	 */
	public boolean isNullUpdateDate()
	{
		return this.updateDateNull;
	}
	/**
	 * Gets the UPDATE_PROGRAM field.
	 * @return java.lang.String the value of the field
	 */
	public String getUpdateProgram()
	{
		if ( updateProgram == null )
		{
			return "";
		}
		else
		{
			if ( updateProgram.equals("null") )
			{
				return "";
			}
			else
			{
				return this.updateProgram;
			}
		}
	}
	/**
	 * Sets the UPDATE_PROGRAM field.
	 * @param  _updateProgram  the value value to set to the field
	 */
	public void setUpdateProgram( String _updateProgram )
	{
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull = this.updateProgram == null;
	}
	/**
	 * Set to null the UPDATE_PROGRAM field, to use within the setter.
	 * @return void
	 */
	public void setNullUpdateProgram()
	{
		this.updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}
	/**
	 * Checks if the UPDATE_PROGRAM is null or not
	 * @return boolean is the field null?
	 */
	public boolean isNullUpdateProgram()
	{
		return this.updateProgramNull;
	}
	/**
	 * Gets the UPDATE_USER field.
	 * @return java.lang.String the value of the field
	 */
	public String getUpdateUser()
	{
		if ( updateUser == null )
		{
			return "";
		}
		else
		{
			if ( updateUser.equals("null") )
			{
				return "";
			}
			else
			{
				return this.updateUser;
			}
		}
	}
	/**
	 * Sets the UPDATE_USER field.
	 * @param  _updateUser  the value value to set to the field
	 */
	public void setUpdateUser( String _updateUser )
	{
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = this.updateUser == null;
	}
	/**
	 * Set to null the UPDATE_USER field, to use within the setter.
	 * @return void
	 */
	public void setNullUpdateUser()
	{
		this.updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}
	/**
	 * Checks if the UPDATE_USER is null or not
	 * @return boolean is the field null?
	 */
	public boolean isNullUpdateUser()
	{
		return this.updateUserNull;
	}
	/**
	 * Returns a copy of the entity, built through the getters and setters
	 * @return CenmamAlaMeasureDep a copy of this instance
	 */
	public CenmamAlaMeasureDep copy()
	{
		CenmamAlaMeasureDep newObj = new CenmamAlaMeasureDep();
		if ( this.idAlaMeaDepNull )
		{
			newObj.setNullIdAlaMeaDep();
		}
		else
		{
			newObj.setIdAlaMeaDep(this.getIdAlaMeaDep());
		}
		if ( this.idAlarmNull )
		{
			newObj.setNullIdAlarm();
		}
		else
		{
			newObj.setIdAlarm(this.getIdAlarm());
		}
		if ( this.idMeasureNull )
		{
			newObj.setNullIdMeasure();
		}
		else
		{
			newObj.setIdMeasure(this.getIdMeasure());
		}
		if ( this.codTypeMeaNull )
		{
			newObj.setNullCodTypeMea();
		}
		else
		{
			newObj.setCodTypeMea(this.getCodTypeMea());
		}
		if ( this.optimistLockNull )
		{
			newObj.setNullOptimistLock();
		}
		else
		{
			newObj.setOptimistLock(this.getOptimistLock());
		}
		if ( this.createDateNull )
		{
			newObj.setNullCreateDate();
		}
		else
		{
			newObj.setCreateDate(this.getCreateDate());
		}
		if ( this.updateDateNull )
		{
			newObj.setNullUpdateDate();
		}
		else
		{
			newObj.setUpdateDate(this.getUpdateDate());
		}
		if ( this.updateProgramNull )
		{
			newObj.setNullUpdateProgram();
		}
		else
		{
			newObj.setUpdateProgram(this.getUpdateProgram());
		}
		if ( this.updateUserNull )
		{
			newObj.setNullUpdateUser();
		}
		else
		{
			newObj.setUpdateUser(this.getUpdateUser());
		}
		return newObj;
	}
	/**
	 * Resets the modified flags of all fields
	 * @return void
	 */
	protected void resetModifiedFlags()
	{
		this.idAlaMeaDepModified = false;
		this.idAlarmModified = false;
		this.idMeasureModified = false;
		this.codTypeMeaModified = false;
		this.optimistLockModified = false;
		this.createDateModified = false;
		this.updateDateModified = false;
		this.updateProgramModified = false;
		this.updateUserModified = false;
	}
	/**
	 * Sets the modified flags of all fields
	 * @return void
	 */
	protected void setModifiedFlags()
	{
		this.idAlaMeaDepModified = true;
		this.idAlarmModified = true;
		this.idMeasureModified = true;
		this.codTypeMeaModified = true;
		this.optimistLockModified = true;
		this.createDateModified = true;
		this.updateDateModified = true;
		this.updateProgramModified = true;
		this.updateUserModified = true;
	}
	/**
	 * Makes the insertion process
	 * @param  _connection  the JDBC connection to use
	 */
	public boolean insert( Connection _connection ) throws java.sql.SQLException
	{
		StringBuffer strColumns = new StringBuffer(131);
		StringBuffer strValues = new StringBuffer(27);
		char cFirstTime = ' ';
		if ( idAlaMeaDepModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_ALA_MEA_DEP");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( idAlarmModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_ALARM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( idMeasureModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_MEASURE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( codTypeMeaModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TYPE_MEA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( createDateModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( updateDateModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( updateProgramModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( updateUserModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAM_ALA_MEASURE_DEP(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if ( idAlaMeaDepModified )
			{
				if ( idAlaMeaDepNull )
				{
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,this.idAlaMeaDep);
				}
				iIndex++;
			}
			if ( idAlarmModified )
			{
				if ( idAlarmNull )
				{
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,this.idAlarm);
				}
				iIndex++;
			}
			if ( idMeasureModified )
			{
				if ( idMeasureNull )
				{
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,this.idMeasure);
				}
				iIndex++;
			}
			if ( codTypeMeaModified )
			{
				if ( codTypeMeaNull )
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,this.codTypeMea);
				}
				iIndex++;
			}
			if ( createDateModified )
			{
				if ( createDateNull )
				{
					ps.setNull(iIndex,java.sql.Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex,new Timestamp(this.createDate.getTime()));
				}
				iIndex++;
			}
			if ( updateDateModified )
			{
				if ( updateDateNull )
				{
					ps.setNull(iIndex,java.sql.Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex,new Timestamp(this.updateDate.getTime()));
				}
				iIndex++;
			}
			if ( updateProgramModified )
			{
				if ( updateProgramNull )
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,this.updateProgram);
				}
				iIndex++;
			}
			if ( updateUserModified )
			{
				if ( updateUserNull )
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,this.updateUser);
				}
				iIndex++;
			}
			ps.setLong(iIndex,1L);
			this.setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally
		{
			if ( ps != null ) ps.close();
		}
		this.resetModifiedFlags();
		return true;
	}
	/**
	 * Makes the insertion process using all of the entity persistent fields.
	 * @param  _connection  the JDBC connection to use
	 */
	public boolean insertAll( Connection _connection ) throws java.sql.SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL );
			if ( idAlaMeaDepNull )
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,this.idAlaMeaDep);
			}
			iIndex++;
			if ( idAlarmNull )
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,this.idAlarm);
			}
			iIndex++;
			if ( idMeasureNull )
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,this.idMeasure);
			}
			iIndex++;
			if ( codTypeMeaNull )
			{
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,this.codTypeMea);
			}
			iIndex++;
			if ( createDateNull )
			{
				ps.setNull(iIndex,java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex,new Timestamp(this.createDate.getTime()));
			}
			iIndex++;
			if ( updateDateNull )
			{
				ps.setNull(iIndex,java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex,new Timestamp(this.updateDate.getTime()));
			}
			iIndex++;
			if ( updateProgramNull )
			{
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,this.updateProgram);
			}
			iIndex++;
			if ( updateUserNull )
			{
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,this.updateUser);
			}
			iIndex++;
			ps.setLong(iIndex,1L);
			this.setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally
		{
			if ( ps != null ) ps.close();
		}
		this.resetModifiedFlags();
		return true;
	}
	/**
	 * Makes the update process
	 * @param  _connection  the JDBC connection to use
	 */
	public boolean update( Connection _connection ) throws java.sql.SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(149);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1L;
		if ( idAlaMeaDepModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ID_ALA_MEA_DEP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( idAlarmModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ID_ALARM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( idMeasureModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ID_MEASURE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( codTypeMeaModified )
		{
			strSet.append(cFirstTime);
			strSet.append("COD_TYPE_MEA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( createDateModified )
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( updateDateModified )
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( updateProgramModified )
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( updateUserModified )
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if ( hasColumnToUpdate )
		{
			StringBuffer strSentence = new StringBuffer(77 + strSet.length());
			strSentence.append("UPDATE CENMAM_ALA_MEASURE_DEP SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_ALA_MEA_DEP=?");
			strSentence.append(" AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				iIndex = 1;
			if ( idAlaMeaDepModified )
			{
				if ( idAlaMeaDepNull )
				{
					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					psUpdate.setLong(iIndex,this.idAlaMeaDep);
				}
				iIndex++;
			}
			if ( idAlarmModified )
			{
				if ( idAlarmNull )
				{
					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					psUpdate.setLong(iIndex,this.idAlarm);
				}
				iIndex++;
			}
			if ( idMeasureModified )
			{
				if ( idMeasureNull )
				{
					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					psUpdate.setLong(iIndex,this.idMeasure);
				}
				iIndex++;
			}
			if ( codTypeMeaModified )
			{
				if ( codTypeMeaNull )
				{
					psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					psUpdate.setString(iIndex,this.codTypeMea);
				}
				iIndex++;
			}
			if ( createDateModified )
			{
				if ( createDateNull )
				{
					psUpdate.setNull(iIndex,java.sql.Types.DATE);
				}
				else
				{
					psUpdate.setTimestamp(iIndex,new Timestamp(this.createDate.getTime()));
				}
				iIndex++;
			}
			if ( updateDateModified )
			{
				if ( updateDateNull )
				{
					psUpdate.setNull(iIndex,java.sql.Types.DATE);
				}
				else
				{
					psUpdate.setTimestamp(iIndex,new Timestamp(this.updateDate.getTime()));
				}
				iIndex++;
			}
			if ( updateProgramModified )
			{
				if ( updateProgramNull )
				{
					psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					psUpdate.setString(iIndex,this.updateProgram);
				}
				iIndex++;
			}
			if ( updateUserModified )
			{
				if ( updateUserNull )
				{
					psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					psUpdate.setString(iIndex,this.updateUser);
				}
				iIndex++;
			}
			// the lock counter wraps around after 99
			if ( this.optimistLock < 99 )
			{
				lNextOptimistLock = this.optimistLock + 1;
			}
			else
			{
				lNextOptimistLock = 1;
			}
			psUpdate.setLong(iIndex,lNextOptimistLock);
			iIndex++;
			psUpdate.setLong(iIndex,this.idAlaMeaDep);
			iIndex++;
			psUpdate.setLong(iIndex,this.optimistLock);
			if ( psUpdate.executeUpdate() == 0 )
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_ALA_MEASURE_DEP");
			}
			}
			finally
			{
				if ( psUpdate != null ) psUpdate.close();
			}
			setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
		}
		return true;
	}
	/**
	 * Makes the delete process
	 * @param  _connection  the JDBC connection to use
	 */
	public boolean delete( Connection _connection ) throws java.sql.SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE );
			ps.setLong(iIndex,this.idAlaMeaDep);
			iIndex++;
			ps.setLong(iIndex,this.optimistLock);
			if ( ps.executeUpdate() == 0 )
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_ALA_MEASURE_DEP");
			}
		}
		finally
		{
			if ( ps != null ) ps.close();
		}
		this.setModifiedFlags();
		return true;
	}
	/**
	 * Creates an instance of this class with all the fields of a row in the table CENMAM_ALA_MEASURE_DEP
	 * @param  _connection  the JDBC connection to use
	 * @return CenmamAlaMeasureDep The mapped object
	 */
	public static CenmamAlaMeasureDep read( Connection _connection, long _idAlaMeaDep ) throws java.sql.SQLException
	{
		CenmamAlaMeasureDep refCenmamAlaMeasureDep = new CenmamAlaMeasureDep();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(CenmamAlaMeasureDep.SQL_READ);
		ps.setLong(iIndex,_idAlaMeaDep);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if ( rs.next() )
		{
			refCenmamAlaMeasureDep.loadResultSet(rs);
		}
		else
		{
			refCenmamAlaMeasureDep = null;
		}
		ps.close();
		return refCenmamAlaMeasureDep;
	}
	/**
	 * Gets all the data from one row in a ResultSet to map it into the instance variables.
	 * @param  _rs the ResultSet instance with the current record loaded
	 */
	public void loadResultSet( ResultSet _rs ) throws java.sql.SQLException
	{
		this.idAlaMeaDep = _rs.getLong("ID_ALA_MEA_DEP");
		this.idAlaMeaDepNull = _rs.wasNull();
		this.idAlarm = _rs.getLong("ID_ALARM");
		this.idAlarmNull = _rs.wasNull();
		this.idMeasure = _rs.getLong("ID_MEASURE");
		this.idMeasureNull = _rs.wasNull();
		this.codTypeMea = _rs.getString("COD_TYPE_MEA");
		this.codTypeMeaNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		if ( _rs.getDate("CREATE_DATE") != null )
		{
			this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		}
		else
		{
			this.createDate = null;
		}
		this.createDateNull = _rs.wasNull();
		if ( _rs.getDate("UPDATE_DATE") != null )
		{
			this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		}
		else
		{
			this.updateDate = null;
		}
		this.updateDateNull = _rs.wasNull();
		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull = _rs.wasNull();
		this.updateUser = _rs.getString("UPDATE_USER");
		this.updateUserNull = _rs.wasNull();
		this.resetModifiedFlags();
	}
	/**
	 * Search the registers that satisfy some search criteria, ordering the result.
	 * @param  _connection  the JDBC connection to use
	 * @param  _where  the search criteria
	 * @param  _sort  the sort criteria
	 * @return Vector of CenmamAlaMeasureDep objects
	 */
	public static Vector search( Connection _connection, String _where, String _sort ) throws SQLException
	{
		String query = "SELECT * FROM CENMAM_ALA_MEASURE_DEP ";
		if ( _where != null && _where.trim().length()>0 )
			query += "WHERE "+_where+" ";
		if ( _sort != null && _sort.trim().length()>0 )
			query += " ORDER BY "+_sort+" ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs =  myStatement.executeQuery(query);
		Vector myCenmamAlaMeasureDepes = new Vector();
		while (ls_rs.next())
		{
			CenmamAlaMeasureDep myCenmamAlaMeasureDep = new CenmamAlaMeasureDep() ;
			myCenmamAlaMeasureDep.loadResultSet(ls_rs) ;
			myCenmamAlaMeasureDepes.addElement( myCenmamAlaMeasureDep );
		}
		ls_rs.close();
		myStatement.close();
		return myCenmamAlaMeasureDepes;
	}
	/**
	 * Search the registers that satisfy some search criteria, ordering the result.
	 * @param  _connection  the JDBC connection to use
	 * @param  _where  the search criteria
	 * @param  _sort  the sort criteria
	 * @return ISQLIterator of CenmamAlaMeasureDep objects
	 */
	public static ISQLIterator searchIterator( Connection _connection, String _where, String _sort ) throws SQLException
	{
		String query = "SELECT * FROM CENMAM_ALA_MEASURE_DEP ";
		if ( _where != null && _where.trim().length()>0 )
			query += "WHERE "+_where+" ";
		if ( _sort != null && _sort.trim().length()>0 )
			query += " ORDER BY "+_sort+" ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs =  myStatement.executeQuery(query);
		ISQLIterator itCenmamAlaMeasureDepes = new SQLIterator(ls_rs) ;
		return itCenmamAlaMeasureDepes;
	}
	/**
	 * Search and count all the registers that satisfy search criteria.
	 * @param  _connection  the JDBC connection to use
	 * @param  _where  the search criteria
	 * @return long the number of elements in the search result
	 */
	public static long countByCriteria( Connection _connection, String _where ) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_ALA_MEASURE_DEP ";
		if ( _where != null && _where.trim().length()>0 )
			query += "WHERE "+_where+" ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs =  myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	/**
	 * Search and calculate the sumatory of a column of all registers that satisfy some search criteria
	 * @param  _connection  the connection
	 * @param  _where  the search criteria
	 * @param  _columnName  the column name to calculate the sumatory
	 */
	private static double sumByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException
	{
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAM_ALA_MEASURE_DEP ";
		if ( _where != null && _where.trim().length()>0 )
			query += "WHERE "+_where+" ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs =  myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	/**
	 * Search and calculate some function of a column of all registers that satisfy some search criteria
	 * @param  _connection  the connection
	 * @param  _where  the search criteria
	 * @param  _columnName  the column name to apply the function to
	 * @param  _function  the SQL aggregate function to apply
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAM_ALA_MEASURE_DEP ";
		if ( _where != null && _where.trim().length()>0 ) query += "WHERE "+_where+" ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs =  myStatement.executeQuery(query);
		Object obj_result = null;
		if ( ls_rs.next() )
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if ( obj_result instanceof java.math.BigDecimal )
				obj_result = new Double( ((java.math.BigDecimal)obj_result).doubleValue() );
			else if ( obj_result instanceof java.sql.Timestamp )
				obj_result = new Date( ((java.sql.Timestamp)obj_result).getTime() );
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	/**
	 * Search and find the maximum of a column of all registers that satisfy some search criteria
	 * @param  _connection  the JDBC connection to use
	 * @param  _where  the search criteria
	 * @param  _columnName  the column name to calculate the maximum
	 */
	public static Object maxByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	/**
	 * Search and find the minimum of a column of all registers that satisfy some search criteria
	 * @param  _connection  the JDBC connection to use
	 * @param  _where  the search criteria
	 * @param  _columnName  the column name to calculate the minimum
	 */
	public static Object minByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException
	{
			return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	/**
	 * Gets a new SEQUENCE id for idAlaMeaDep field.
	 * @param  _connection  the JDBC connection to use
	 * @return void
	 */
	public void newId( Connection _connection ) throws java.sql.SQLException
	{
		this.setIdAlaMeaDep(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAM_SEQ_ALA_MEASURE_DEP", this.getClass().getName(), _connection));
	}
	/**
	 * Gets a new SEQUENCE id for idAlaMeaDep field.
	 */
	public void newId( ) throws java.sql.SQLException
	{
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			newId(conn);
		}
		finally
		{
			if ( conn != null ) refPool.freeConnection(conn);
		}
	}
	/**
	 * Class: SQLIterator
	 * <br>
	 * This class implements the necessary methods to navigate along a ResultSet mapping
	 * the data into objects.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;
		/**
		 * Construct with the ResultSet, and position at first record
		 * @throws SQLException
		 */
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			this.ne = rs.next();
		}
		/**
		 * Checks for having more elements
		 * @return boolean
		 */
		public boolean hasNext() throws SQLException
		{
			return this.ne;
		}
		/**
		 * Gets next element
		 * @return Object
		 */
		public Object next() throws SQLException
		{
			if ( this.hasNext() )
			{
				CenmamAlaMeasureDep myCenmamAlaMeasureDep = new CenmamAlaMeasureDep() ;
				myCenmamAlaMeasureDep.loadResultSet(rs) ;
				this.ne = rs.next();
				return myCenmamAlaMeasureDep;
			}
			else
			{
				throw new java.util.NoSuchElementException();
			}
		}
		/**
		 * Closes the result
		 * @return void
		 */
		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}
}
