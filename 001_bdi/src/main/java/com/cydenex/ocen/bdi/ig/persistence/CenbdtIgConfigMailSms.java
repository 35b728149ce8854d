package com.cydenex.ocen.bdi.ig.persistence;

import isf.db.Pool;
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
 *
 *	Class that encapsules the table CENBDT_IG_CONFIG_MAIL_SMS, and allows to make all the CRUD operations.
 *
 */
public class CenbdtIgConfigMailSms
{


	/** SQL sentence used to insert all the columns of the table CENBDT_IG_CONFIG_MAIL_SMS */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_IG_CONFIG_MAIL_SMS(ID_CONFIG,ID_INFO_MANAGEMENT,FLAG_MAIL,ID_CORREO_GROUP,FLAG_SMS,ID_SMS_GROUP,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
	/** SQL sentence used to delete a record from the table CENBDT_IG_CONFIG_MAIL_SMS */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_IG_CONFIG_MAIL_SMS WHERE ID_CONFIG=? AND OPTIMIST_LOCK=?";
	/** SQL sentence used to read all the columns of the table CENBDT_IG_CONFIG_MAIL_SMS */
	private static final String SQL_READ = "SELECT * FROM CENBDT_IG_CONFIG_MAIL_SMS WHERE ID_CONFIG=?";

	private long idConfig;
	private boolean idConfigNull = true;
	private boolean idConfigModified = false;
	private long idInfoManagement;
	private boolean idInfoManagementNull = true;
	private boolean idInfoManagementModified = false;
	private boolean flagMail;
	private boolean flagMailNull = true;
	private boolean flagMailModified = false;
	private long idCorreoGroup;
	private boolean idCorreoGroupNull = true;
	private boolean idCorreoGroupModified = false;
	private boolean flagSms;
	private boolean flagSmsNull = true;
	private boolean flagSmsModified = false;
	private long idSmsGroup;
	private boolean idSmsGroupNull = true;
	private boolean idSmsGroupModified = false;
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
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	/**
	 *
	 * Read the value of the column ID_CONFIG.
	 * @return long
	*/
	public long getIdConfig()
	{
		return idConfig;
	}
	/**
	 *
	 * Set the new value to the column ID_CONFIG.
	 * @param _idConfig
	*/
	public void setIdConfig(long _idConfig)
	{
		idConfig = _idConfig;
		idConfigModified = true;
		idConfigNull = false;
	}
	/**
	 *
	 * Set null the value of the column ID_CONFIG.
	 *
	 */
	public void setNullIdConfig()
	{
		this.idConfig = 0;
		idConfigModified = true;
		idConfigNull = true;
	}
	/**
	 *
	 * Returns the sum of values of the column ID_CONFIG in all the records that fulfills the criteria given by _where.
	 * @param _connection The connection used to perform the operation.
	 * @param _where The set of conditions to select the records.
	 * @return double
	 * @throws SQLException DB access error
	*/
	public static double sumIdConfig(Connection _connection, String _where)
			throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_CONFIG");
	}
	/**
	 *
	 * Check if the value of the column ID_CONFIG is null.
	 * @return boolean
	*/
	public boolean isNullIdConfig()
	{
		return idConfigNull;
	}
	/**
	 *
	 * Read the value of the column ID_INFO_MANAGEMENT.
	 * @return long
	*/
	public long getIdInfoManagement()
	{
		return idInfoManagement;
	}
	/**
	 *
	 * Set the new value to the column ID_INFO_MANAGEMENT.
	 * @param _idInfoManagement
	*/
	public void setIdInfoManagement(long _idInfoManagement)
	{
		idInfoManagement = _idInfoManagement;
		idInfoManagementModified = true;
		idInfoManagementNull = false;
	}
	/**
	 *
	 * Set null the value of the column ID_INFO_MANAGEMENT.
	 *
	 */
	public void setNullIdInfoManagement()
	{
		this.idInfoManagement = 0;
		idInfoManagementModified = true;
		idInfoManagementNull = true;
	}
	/**
	 *
	 * Returns the sum of values of the column ID_INFO_MANAGEMENT in all the records that fulfills the criteria given by _where.
	 * @param _connection The connection used to perform the operation.
	 * @param _where The set of conditions to select the records.
	 * @return double
	 * @throws SQLException DB access error
	*/
	public static double sumIdInfoManagement(Connection _connection, String _where)
			throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_INFO_MANAGEMENT");
	}
	/**
	 *
	 * Check if the value of the column ID_INFO_MANAGEMENT is null.
	 * @return boolean
	*/
	public boolean isNullIdInfoManagement()
	{
		return idInfoManagementNull;
	}
	/**
	 *
	 * Read the value of the column FLAG_MAIL.
	 * @return boolean
	*/
	public boolean getFlagMail()
	{
		return flagMail;
	}
	/**
	 *
	 * Set the new value to the column FLAG_MAIL.
	 * @param _flagMail
	*/
	public void setFlagMail(boolean _flagMail)
	{
		flagMail = _flagMail;
		flagMailModified = true;
		flagMailNull = false;
	}
	/**
	 *
	 * Set null the value of the column FLAG_MAIL.
	 *
	 */
	public void setNullFlagMail()
	{
		this.flagMail = false;
		flagMailModified = true;
		flagMailNull = true;
	}
	/**
	 *
	 * Returns the sum of values of the column FLAG_MAIL in all the records that fulfills the criteria given by _where.
	 * @param _connection The connection used to perform the operation.
	 * @param _where The set of conditions to select the records.
	 * @return double
	 * @throws SQLException DB access error
	*/
	public static double sumFlagMail(Connection _connection, String _where)
			throws SQLException
	{
		return sumByCriteria(_connection, _where, "FLAG_MAIL");
	}
	/**
	 *
	 * Check if the value of the column FLAG_MAIL is null.
	 * @return boolean
	*/
	public boolean isNullFlagMail()
	{
		return flagMailNull;
	}
	/**
	 *
	 * Read the value of the column ID_CORREO_GROUP.
	 * @return long
	*/
	public long getIdCorreoGroup()
	{
		return idCorreoGroup;
	}
	/**
	 *
	 * Set the new value to the column ID_CORREO_GROUP.
	 * @param _idCorreoGroup
	*/
	public void setIdCorreoGroup(long _idCorreoGroup)
	{
		idCorreoGroup = _idCorreoGroup;
		idCorreoGroupModified = true;
		idCorreoGroupNull = false;
	}
	/**
	 *
	 * Set null the value of the column ID_CORREO_GROUP.
	 *
	 */
	public void setNullIdCorreoGroup()
	{
		this.idCorreoGroup = 0;
		idCorreoGroupModified = true;
		idCorreoGroupNull = true;
	}
	/**
	 *
	 * Returns the sum of values of the column ID_CORREO_GROUP in all the records that fulfills the criteria given by _where.
	 * @param _connection The connection used to perform the operation.
	 * @param _where The set of conditions to select the records.
	 * @return double
	 * @throws SQLException DB access error
	*/
	public static double sumIdCorreoGroup(Connection _connection, String _where)
			throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_CORREO_GROUP");
	}
	/**
	 *
	 * Check if the value of the column ID_CORREO_GROUP is null.
	 * @return boolean
	*/
	public boolean isNullIdCorreoGroup()
	{
		return idCorreoGroupNull;
	}
	/**
	 *
	 * Read the value of the column FLAG_SMS.
	 * @return boolean
	*/
	public boolean getFlagSms()
	{
		return flagSms;
	}
	/**
	 *
	 * Set the new value to the column FLAG_SMS.
	 * @param _flagSms
	*/
	public void setFlagSms(boolean _flagSms)
	{
		flagSms = _flagSms;
		flagSmsModified = true;
		flagSmsNull = false;
	}
	/**
	 *
	 * Set null the value of the column FLAG_SMS.
	 *
	 */
	public void setNullFlagSms()
	{
		this.flagSms = false;
		flagSmsModified = true;
		flagSmsNull = true;
	}
	/**
	 *
	 * Returns the sum of values of the column FLAG_SMS in all the records that fulfills the criteria given by _where.
	 * @param _connection The connection used to perform the operation.
	 * @param _where The set of conditions to select the records.
	 * @return double
	 * @throws SQLException DB access error
	*/
	public static double sumFlagSms(Connection _connection, String _where)
			throws SQLException
	{
		return sumByCriteria(_connection, _where, "FLAG_SMS");
	}
	/**
	 *
	 * Check if the value of the column FLAG_SMS is null.
	 * @return boolean
	*/
	public boolean isNullFlagSms()
	{
		return flagSmsNull;
	}
	/**
	 *
	 * Read the value of the column ID_SMS_GROUP.
	 * @return long
	*/
	public long getIdSmsGroup()
	{
		return idSmsGroup;
	}
	/**
	 *
	 * Set the new value to the column ID_SMS_GROUP.
	 * @param _idSmsGroup
	*/
	public void setIdSmsGroup(long _idSmsGroup)
	{
		idSmsGroup = _idSmsGroup;
		idSmsGroupModified = true;
		idSmsGroupNull = false;
	}
	/**
	 *
	 * Set null the value of the column ID_SMS_GROUP.
	 *
	 */
	public void setNullIdSmsGroup()
	{
		this.idSmsGroup = 0;
		idSmsGroupModified = true;
		idSmsGroupNull = true;
	}
	/**
	 *
	 * Returns the sum of values of the column ID_SMS_GROUP in all the records that fulfills the criteria given by _where.
	 * @param _connection The connection used to perform the operation.
	 * @param _where The set of conditions to select the records.
	 * @return double
	 * @throws SQLException DB access error
	*/
	public static double sumIdSmsGroup(Connection _connection, String _where)
			throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_SMS_GROUP");
	}
	/**
	 *
	 * Check if the value of the column ID_SMS_GROUP is null.
	 * @return boolean
	*/
	public boolean isNullIdSmsGroup()
	{
		return idSmsGroupNull;
	}
	/**
	 *
	 * Read the value of the column CREATE_DATE.
	 * @return Date
	*/
	public Date getCreateDate()
	{
		return createDate;
	}
	/**
	 *
	 * Set the new value to the column CREATE_DATE.
	 * @param _createDate
	*/
	public void setCreateDate(Date _createDate)
	{
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}
	/**
	 *
	 * Set the new value to the column CREATE_DATE.
	 * @param _createDate
	*/
	public void setCreateDateExtended(Date _createDate)
	{
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}
	/**
	 *
	 * Set null the value of the column CREATE_DATE.
	 *
	 */
	public void setNullCreateDate()
	{
		this.createDate = null;
		createDateModified = true;
		createDateNull = true;
	}
	/**
	 *
	 * Check if the value of the column CREATE_DATE is null.
	 * @return boolean
	*/
	public boolean isNullCreateDate()
	{
		return createDateNull;
	}
	/**
	 *
	 * Read the value of the column UPDATE_DATE.
	 * @return Date
	*/
	public Date getUpdateDate()
	{
		return updateDate;
	}
	/**
	 *
	 * Set the new value to the column UPDATE_DATE.
	 * @param _updateDate
	*/
	public void setUpdateDate(Date _updateDate)
	{
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}
	/**
	 *
	 * Set the new value to the column UPDATE_DATE.
	 * @param _updateDate
	*/
	public void setUpdateDateExtended(Date _updateDate)
	{
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}
	/**
	 *
	 * Set null the value of the column UPDATE_DATE.
	 *
	 */
	public void setNullUpdateDate()
	{
		this.updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}
	/**
	 *
	 * Check if the value of the column UPDATE_DATE is null.
	 * @return boolean
	*/
	public boolean isNullUpdateDate()
	{
		return updateDateNull;
	}
	/**
	 *
	 * Read the value of the column UPDATE_PROGRAM.
	 * @return String
	*/
	public String getUpdateProgram()
	{
		if (updateProgram == null)
		{
			return "";
		}
		else if (updateProgram.equals("null"))
		{
			return "";
		}
		else
		{
			return updateProgram;
		}
	}
	/**
	 *
	 * Set the new value to the column UPDATE_PROGRAM.
	 * @param _updateProgram
	*/
	public void setUpdateProgram(String _updateProgram)
	{
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}
	/**
	 *
	 * Set null the value of the column UPDATE_PROGRAM.
	 *
	 */
	public void setNullUpdateProgram()
	{
		this.updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}
	/**
	 *
	 * Check if the value of the column UPDATE_PROGRAM is null.
	 * @return boolean
	*/
	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
	}
	/**
	 *
	 * Read the value of the column UPDATE_USER.
	 * @return String
	*/
	public String getUpdateUser()
	{
		if (updateUser == null)
		{
			return "";
		}
		else if (updateUser.equals("null"))
		{
			return "";
		}
		else
		{
			return updateUser;
		}
	}
	/**
	 *
	 * Set the new value to the column UPDATE_USER.
	 * @param _updateUser
	*/
	public void setUpdateUser(String _updateUser)
	{
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}
	/**
	 *
	 * Set null the value of the column UPDATE_USER.
	 *
	 */
	public void setNullUpdateUser()
	{
		this.updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}
	/**
	 *
	 * Check if the value of the column UPDATE_USER is null.
	 * @return boolean
	*/
	public boolean isNullUpdateUser()
	{
		return updateUserNull;
	}
	/**
	 *
	 * Read the value of the column OPTIMIST_LOCK.
	 * @return long
	*/
	public long getOptimistLock()
	{
		return optimistLock;
	}
	/**
	 *
	 * Set the new value to the column OPTIMIST_LOCK.
	 * @param _optimistLock
	*/
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	/**
	 *
	 * Set null the value of the column OPTIMIST_LOCK.
	 *
	 */
	public void setNullOptimistLock()
	{
		this.optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	/**
	 *
	 * Returns the sum of values of the column OPTIMIST_LOCK in all the records that fulfills the criteria given by _where.
	 * @param _connection The connection used to perform the operation.
	 * @param _where The set of conditions to select the records.
	 * @return double
	 * @throws SQLException DB access error
	*/
	public static double sumOptimistLock(Connection _connection, String _where)
			throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	/**
	 *
	 * Check if the value of the column OPTIMIST_LOCK is null.
	 * @return boolean
	*/
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}
	/**
	 *
	 * Create a copy of this object.
	 * @return CenbdtIgConfigMailSms
	*/
	public CenbdtIgConfigMailSms copy()
	{
		CenbdtIgConfigMailSms newObj = new CenbdtIgConfigMailSms();
		if (idConfigNull)
		{
			newObj.setNullIdConfig();
		}
		else
		{
			newObj.setIdConfig(getIdConfig());
		}
		if (idInfoManagementNull)
		{
			newObj.setNullIdInfoManagement();
		}
		else
		{
			newObj.setIdInfoManagement(getIdInfoManagement());
		}
		if (flagMailNull)
		{
			newObj.setNullFlagMail();
		}
		else
		{
			newObj.setFlagMail(getFlagMail());
		}
		if (idCorreoGroupNull)
		{
			newObj.setNullIdCorreoGroup();
		}
		else
		{
			newObj.setIdCorreoGroup(getIdCorreoGroup());
		}
		if (flagSmsNull)
		{
			newObj.setNullFlagSms();
		}
		else
		{
			newObj.setFlagSms(getFlagSms());
		}
		if (idSmsGroupNull)
		{
			newObj.setNullIdSmsGroup();
		}
		else
		{
			newObj.setIdSmsGroup(getIdSmsGroup());
		}
		if (createDateNull)
		{
			newObj.setNullCreateDate();
		}
		else
		{
			newObj.setCreateDate(getCreateDate());
		}
		if (updateDateNull)
		{
			newObj.setNullUpdateDate();
		}
		else
		{
			newObj.setUpdateDate(getUpdateDate());
		}
		if (updateProgramNull)
		{
			newObj.setNullUpdateProgram();
		}
		else
		{
			newObj.setUpdateProgram(getUpdateProgram());
		}
		if (updateUserNull)
		{
			newObj.setNullUpdateUser();
		}
		else
		{
			newObj.setUpdateUser(getUpdateUser());
		}
		if (optimistLockNull)
		{
			newObj.setNullOptimistLock();
		}
		else
		{
			newObj.setOptimistLock(getOptimistLock());
		}
		return newObj;
	}
	/**
	 *
	 * Reset the "modified" flags.
	 *
	 */
	protected void resetModifiedFlags()
	{
		idConfigModified = false;
		idInfoManagementModified = false;
		flagMailModified = false;
		idCorreoGroupModified = false;
		flagSmsModified = false;
		idSmsGroupModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
	}
	/**
	 *
	 * Set the "modified" flags.
	 *
	 */
	protected void setModifiedFlags()
	{
		idConfigModified = true;
		idInfoManagementModified = true;
		flagMailModified = true;
		idCorreoGroupModified = true;
		flagSmsModified = true;
		idSmsGroupModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
	}
	/**
	 *
	 * Insert the values of modified columns in a new record.
	 * @param _connection The connection used to perform the operation.
	 * @return true always
	 * @throws SQLException DB access error
	*/
	public boolean insert(Connection _connection)
			throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(164);
		StringBuffer strValues = new StringBuffer(33);
		char cFirstTime = ' ';
		if (idConfigModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_CONFIG");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idInfoManagementModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_INFO_MANAGEMENT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flagMailModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLAG_MAIL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idCorreoGroupModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_CORREO_GROUP");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flagSmsModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLAG_SMS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idSmsGroupModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SMS_GROUP");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (createDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateProgramModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateUserModified)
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
		StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_IG_CONFIG_MAIL_SMS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if (idConfigModified)
			{
				if (idConfigNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idConfig);
				}
				iIndex++;
			}
			if (idInfoManagementModified)
			{
				if (idInfoManagementNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idInfoManagement);
				}
				iIndex++;
			}
			if (flagMailModified)
			{
				if (flagMailNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else if (flagMail == true)
				{
					ps.setInt(iIndex, 1);
				}
				else
				{
					ps.setInt(iIndex, 0);
				}
				iIndex++;
			}
			if (idCorreoGroupModified)
			{
				if (idCorreoGroupNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idCorreoGroup);
				}
				iIndex++;
			}
			if (flagSmsModified)
			{
				if (flagSmsNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else if (flagSms == true)
				{
					ps.setInt(iIndex, 1);
				}
				else
				{
					ps.setInt(iIndex, 0);
				}
				iIndex++;
			}
			if (idSmsGroupModified)
			{
				if (idSmsGroupNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idSmsGroup);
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
					ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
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
					ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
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
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}
	/**
	 *
	 * Insert all the values of all columns in a new record.
	 * @param _connection The connection used to perform the operation.
	 * @return true always
	 * @throws SQLException DB access error
	*/
	public boolean insertAll(Connection _connection)
			throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idConfigNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idConfig);
			}
			iIndex++;
			if (idInfoManagementNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idInfoManagement);
			}
			iIndex++;
			if (flagMailNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setInt(iIndex, flagMail == true ? 1 : 0);
			}
			iIndex++;
			if (idCorreoGroupNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idCorreoGroup);
			}
			iIndex++;
			if (flagSmsNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setInt(iIndex, flagSms == true ? 1 : 0);
			}
			iIndex++;
			if (idSmsGroupNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idSmsGroup);
			}
			iIndex++;
			if (createDateNull)
			{
				ps.setNull(iIndex, Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
			}
			iIndex++;
			if (updateDateNull)
			{
				ps.setNull(iIndex, Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
			}
			iIndex++;
			if (updateProgramNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, updateProgram);
			}
			iIndex++;
			if (updateUserNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, updateUser);
			}
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}
	/**
	 *
	 * Update the values of all modified columns.
	 * @param _connection The connection used to perform the operation.
	 * @return true always
	 * @throws SQLException DB access error
	 * @throws GcgcCorruptedRegisterException No rows updated
	*/
	public boolean update(Connection _connection)
			throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(186);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if (idConfigModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_CONFIG");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idInfoManagementModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_INFO_MANAGEMENT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (flagMailModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FLAG_MAIL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idCorreoGroupModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_CORREO_GROUP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (flagSmsModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FLAG_SMS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idSmsGroupModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_SMS_GROUP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateUserModified)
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
		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(75 + strSet.length());
			strSentence.append("UPDATE CENBDT_IG_CONFIG_MAIL_SMS SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_CONFIG=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idConfigModified)
				{
					if (idConfigNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, idConfig);
					}
					iIndex++;
				}
				if (idInfoManagementModified)
				{
					if (idInfoManagementNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, idInfoManagement);
					}
					iIndex++;
				}
				if (flagMailModified)
				{
					if (flagMailNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else if (flagMail == true)
					{
						psUpdate.setInt(iIndex, 1);
					}
					else
					{
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (idCorreoGroupModified)
				{
					if (idCorreoGroupNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, idCorreoGroup);
					}
					iIndex++;
				}
				if (flagSmsModified)
				{
					if (flagSmsNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else if (flagSms == true)
					{
						psUpdate.setInt(iIndex, 1);
					}
					else
					{
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (idSmsGroupModified)
				{
					if (idSmsGroupNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, idSmsGroup);
					}
					iIndex++;
				}
				if (createDateModified)
				{
					if (createDateNull)
					{
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
					}
					iIndex++;
				}
				if (updateDateModified)
				{
					if (updateDateNull)
					{
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}
				if (updateProgramModified)
				{
					if (updateProgramNull)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, updateProgram);
					}
					iIndex++;
				}
				if (updateUserModified)
				{
					if (updateUserNull)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, updateUser);
					}
					iIndex++;
				}
				if (optimistLock < 99)
				{
					lNextOptimistLock = optimistLock + 1;
				}
				else
				{
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idConfig);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				if (psUpdate.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_IG_CONFIG_MAIL_SMS");
				}
			}
			finally
			{
				if (psUpdate != null)
				{
					psUpdate.close();
				}
			}
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}
	/**
	 *
	 * Delete the corresponding record.
	 * @param _connection The connection used to perform the operation.
	 * @return true always
	 * @throws SQLException DB access error
	 * @throws GcgcCorruptedRegisterException No rows updated
	*/
	public boolean delete(Connection _connection)
			throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idConfig);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_IG_CONFIG_MAIL_SMS");
			}
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		setModifiedFlags();
		return true;
	}
	/**
	 *
	 * Read the table and gets all the columns of the corresponding record.
	 * @param _connection The connection used to perform the operation.
	 * @param _idConfig Record to read.
	 * @return CenbdtIgConfigMailSms
	 * @throws SQLException DB access error
	*/
	public static CenbdtIgConfigMailSms read(Connection _connection,
			long _idConfig)
			throws SQLException
	{
		CenbdtIgConfigMailSms refCenbdtIgConfigMailSms = new CenbdtIgConfigMailSms();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idConfig);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
		{
			refCenbdtIgConfigMailSms.loadResultSet(rs);
		}
		else
		{
			refCenbdtIgConfigMailSms = null;
		}
		ps.close();
		return refCenbdtIgConfigMailSms;
	}
	/**
	 *
	 * Set the attributes of this class with the corresponding values of a ResultSet.
	 * @param _rs ResultSet with all the columns of a record of the table.
	 * @throws SQLException DB access error
	*/
	public void loadResultSet(ResultSet _rs)
			throws SQLException
	{
		idConfig = _rs.getLong("ID_CONFIG");
		idConfigNull = _rs.wasNull();
		idInfoManagement = _rs.getLong("ID_INFO_MANAGEMENT");
		idInfoManagementNull = _rs.wasNull();
		flagMail = _rs.getBoolean("FLAG_MAIL");
		flagMailNull = _rs.wasNull();
		idCorreoGroup = _rs.getLong("ID_CORREO_GROUP");
		idCorreoGroupNull = _rs.wasNull();
		flagSms = _rs.getBoolean("FLAG_SMS");
		flagSmsNull = _rs.wasNull();
		idSmsGroup = _rs.getLong("ID_SMS_GROUP");
		idSmsGroupNull = _rs.wasNull();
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
		resetModifiedFlags();
	}
	/**
	 *
	 * Make a search to table and gets all the columns of all the records that fulfills the conditions given by parameters.
	 * Returns the collection of objects with the results.
	 * @param _connection The connection used to perform the operation.
	 * @param _where The set of conditions to select the records. (Ej.: “A=1 AND B LIKE ‘BB%’”)
	 * @param _sort The set of conditions used to sort the result in the format "[<colname> (ASC|DESC)]*". (Ej: "ASC example DESC") or Ej.: "disord1 ASC, disord2 DESC")
	 * @return Vector
	 * @throws SQLException DB access error
	*/
	public static Vector search(Connection _connection, String _where,
			String _sort)
			throws SQLException
	{
		String query = "SELECT * FROM CENBDT_IG_CONFIG_MAIL_SMS ";
		if (_where != null && _where.trim().length() > 0)
		{
			query = query + "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0)
		{
			query = query + " ORDER BY " + _sort + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtIgConfigMailSmses = new Vector();
		while (ls_rs.next())
		{
			CenbdtIgConfigMailSms myCenbdtIgConfigMailSms = new CenbdtIgConfigMailSms();
			myCenbdtIgConfigMailSms.loadResultSet(ls_rs);
			myCenbdtIgConfigMailSmses.addElement(myCenbdtIgConfigMailSms);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtIgConfigMailSmses;
	}
	/**
	 *
	 * Make a search to table and gets all the columns of all the records that fulfills the conditions given by parameters.
	 * Returns an iterator to access the results.
	 * @param _connection The connection used to perform the operation.
	 * @param _where The set of conditions to select the records. (Ej.: “A=1 AND B LIKE ‘BB%’”)
	 * @param _sort The set of conditions used to sort the result in the format "[<colname> (ASC|DESC)]*". (Ej: "ASC example DESC") or Ej.: "disord1 ASC, disord2 DESC")
	 * @return ISQLIterator
	 * @throws SQLException DB access error
	*/
	public static ISQLIterator searchIterator(Connection _connection,
			String _where,
			String _sort)
			throws SQLException
	{
		String query = "SELECT * FROM CENBDT_IG_CONFIG_MAIL_SMS ";
		if (_where != null && _where.trim().length() > 0)
		{
			query = query + "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0)
		{
			query = query + " ORDER BY " + _sort + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtIgConfigMailSmses = new SQLIterator(ls_rs);
		return itCenbdtIgConfigMailSmses;
	}
	/**
	 *
	 * Returns the number of records that fulfills the criteria given by _where.
	 * @param _connection The connection used to perform the operation.
	 * @param _where The set of conditions to select the records.
	 * @return long
	 * @throws SQLException DB access error
	*/
	public static long countByCriteria(Connection _connection,
			String _where)
			throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_IG_CONFIG_MAIL_SMS ";
		if (_where != null && _where.trim().length() > 0)
		{
			query = query + "WHERE " + _where + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	/**
	 *
	 * Returns the sum of values of the column _columnName in all the records that fulfills the criteria given by _where.
	 * @param _connection The connection used to perform the operation.
	 * @param _where The set of conditions to select the records.
	 * @param _columnName The name of the involved column.
	 * @return double
	 * @throws SQLException DB access error
	*/
	private static double sumByCriteria(Connection _connection,
			String _where, String _columnName)
			throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_IG_CONFIG_MAIL_SMS ";
		if (_where != null && _where.trim().length() > 0)
		{
			query = query + "WHERE " + _where + " ";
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
	 *
	 * Returns the value of calculation of the function _function on the column _columnName in all the records that fulfills the criteria given by _where.
	 * For now the functions allowed for this operatin are: MAX, MIN.
	 * The element return by this method may be a:
	 * NULL (if there no records or all the values of the field are null),
	 * Double (for all the numeric columns),
	 * String (for the CHAR based columns) or
	 * Date (for the DATE based columns)
	 * @param _connection The connection used to perform the operation.
	 * @param _where The set of conditions to select the records.
	 * @param _columnName The name of the involved column.
	 * @param _function The name of the function (must be MAX or MIN)
	 * @return Object
	 * @throws SQLException DB access error
	*/
	private static Object functionByCriteria(Connection _connection,
			String _where, String _columnName, String _function)
			throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_IG_CONFIG_MAIL_SMS ";
		if (_where != null && _where.trim().length() > 0)
		{
			query = query + "WHERE " + _where + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		java.lang.Object obj_result = null;
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if ( obj_result instanceof java.math.BigDecimal ){
				obj_result = new Double( ((java.math.BigDecimal)obj_result).doubleValue());
			}else if ( obj_result instanceof java.sql.Timestamp ){
				obj_result = new Date( ((java.sql.Timestamp)obj_result).getTime() );
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	/**
	 *
	 * Returns the maximum value of the column _columnName in all the records that fulfills the criteria given by _where.
	 * This method is equivalent to the method "functionByCriteria", passing "MAX" as the function name,
	 * @param _connection The connection used to perform the operation.
	 * @param _where The set of conditions to select the records.
	 * @param _columnName The name of the involved column.
	 * @return Object
	 * @throws SQLException DB access error
	*/
	public static Object maxByCriteria(Connection _connection,
			String _where, String _columnName)
			throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	/**
	 *
	 * Returns the minimum value of the column _columnName in all the records that fulfills the criteria given by _where.
	 * This method is equivalent to the method "functionByCriteria", passing "MIN" as the function name,
	 * @param _connection The connection used to perform the operation.
	 * @param _where The set of conditions to select the records.
	 * @param _columnName The name of the involved column.
	 * @return Object
	 * @throws SQLException DB access error
	*/
	public static Object minByCriteria(Connection _connection,
			String _where, String _columnName)
			throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	/**
	 *
	 * Generates and set the primary identifier for this new record, based on the sequence CENBDT_SEQ_IG_CONFIG_MAIL_SMS.
	 * @param _connection The connection used to perform the operation.
	 * @throws SQLException DB access error
	*/
	public void newId(Connection _connection)
			throws SQLException
	{
		ResultSet rs = null;
		Statement st = null;
		try
		{
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENBDT_SEQ_IG_CONFIG_MAIL_SMS.NEXTVAL FROM DUAL");
			if (rs.next())
			{
				setIdConfig(rs.getLong(1));
			}
			rs.close();
		}
		finally
		{
			if (st != null)
			{
				st.close();
			}
		}
	}
	/**
	 *
	 * Generates and set the primary identifier for this new record, based on the sequence CENBDT_SEQ_IG_CONFIG_MAIL_SMS.
	 * @throws SQLException DB access error
	*/
	public void newId()
			throws SQLException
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
			if (conn != null)
			{
				refPool.freeConnection(conn);
			}
		}
	}

	/**
	 * Iterator implementation.
	 *
	 * Walks the resultset lazily: every call to next() builds a new
	* object from the current row and advances the resultset.
	 */
	 protected static class SQLIterator implements ISQLIterator
	 {

		ResultSet rs = null;
		boolean ne = false;

		public SQLIterator ( ResultSet _rs ) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException{
			return ne;
		}

		public Object next() throws SQLException
		{
			if (hasNext())
			{
				CenbdtIgConfigMailSms myCenbdtIgConfigMailSms = new CenbdtIgConfigMailSms();
				myCenbdtIgConfigMailSms.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtIgConfigMailSms;
			}
			throw new java.util.NoSuchElementException();
		}

		public void close() throws SQLException{
			rs.getStatement().close();
			rs.close();
		}

	}

}
