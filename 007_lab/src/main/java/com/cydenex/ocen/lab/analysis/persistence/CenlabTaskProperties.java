package com.cydenex.ocen.lab.analysis.persistence;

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
* @brief Persistence class for mapping the values in the table CENLAB_TASK_PROPERTIES.
*/
public class CenlabTaskProperties
{
	//-----------------------------------------------------------------------
    //------------------- Begin of properties declaration -------------------
    //-----------------------------------------------------------------------

	/**
    * Constant with the SQL statement for performing the insert operation
    */
	private static final String	SQL_INSERT_ALL = "INSERT INTO CENLAB_TASK_PROPERTIES(CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,ID_TASK_PROP,ID_TASK_ANALYSIS,ID_VALUE_PROPERTY,ID_PROPERTY,VALUE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
	/**
    * Constant with the SQL statement for performing the delete operation
    */
	private static final String SQL_DELETE = "DELETE FROM CENLAB_TASK_PROPERTIES WHERE ID_TASK_PROP=? AND OPTIMIST_LOCK=?";
	/**
    * Constant with the SQL statement for performing the read operation
    */
	private static final String SQL_READ = "SELECT * FROM CENLAB_TASK_PROPERTIES WHERE ID_TASK_PROP=?";
	/**
    * Property that contains the value of the DB field
    */
	private Date createDate;
	/**
    * True when all the value of the DB field is NULL
    */
	private boolean createDateNull = true;
	/**
    * Used to optimize the update operations.
    */
	private boolean createDateModified = false;
	/**
    * Property that contains the value of the DB field
    */
	private Date updateDate;
	/**
    * True when all the value of the DB field is NULL
    */
	private boolean updateDateNull = true;
	/**
    * Used to optimize the update operations.
    */
	private boolean updateDateModified = false;
	/**
    * Property that contains the value of the DB field
    */
	private String updateProgram;
	/**
    * True when all the value of the DB field is NULL
    */
	private boolean updateProgramNull = true;
	/**
    * Used to optimize the update operations.
    */
	private boolean updateProgramModified = false;
	/**
    * Property that contains the value of the DB field
    */
	private String updateUser;
	/**
    * True when all the value of the DB field is NULL
    */
	private boolean updateUserNull = true;
	/**
    * Used to optimize the update operations.
    */
	private boolean updateUserModified = false;
	/**
    * Property that contains the value of the DB field
    */
	private long optimistLock;
	/**
    * True when all the value of the DB field is NULL
    */
	private boolean optimistLockNull = true;
	/**
    * Used to optimize the update operations.
    */
	private boolean optimistLockModified = false;
	/**
    * Property that contains the value of the DB field
    */
	private long idTaskProp;
	/**
    * True when all the value of the DB field is NULL
    */
	private boolean idTaskPropNull = true;
	/**
    * Used to optimize the update operations.
    */
	private boolean idTaskPropModified = false;
	/**
    * Property that contains the value of the DB field
    */
	private long idTaskAnalysis;
	/**
    * True when all the value of the DB field is NULL
    */
	private boolean idTaskAnalysisNull = true;
	/**
    * Used to optimize the update operations.
    */
	private boolean idTaskAnalysisModified = false;
	/**
    * Property that contains the value of the DB field
    */
	private long idValueProperty;
	/**
    * True when all the value of the DB field is NULL
    */
	private boolean idValuePropertyNull = true;
	/**
    * Used to optimize the update operations.
    */
	private boolean idValuePropertyModified = false;
	/**
    * Property that contains the value of the DB field
    */
	private long idProperty;
	/**
    * True when all the value of the DB field is NULL
    */
	private boolean idPropertyNull = true;
	/**
    * Used to optimize the update operations.
    */
	private boolean idPropertyModified = false;
	/**
    * Property that contains the value of the DB field
    */
	private String value;
	/**
    * True when all the value of the DB field is NULL
    */
	private boolean valueNull = true;
	/**
    * Used to optimize the update operations.
    */
	private boolean valueModified = false;
	//-----------------------------------------------------------------------
    //-------------------- End of properties declaration --------------------
    //-----------------------------------------------------------------------

	//-----------------------------------------------------------------------
    //--------------------- Begin of getters and setters ---------------------
    //-----------------------------------------------------------------------

	/**
    * Returns the value of createDate 
    */
	public Date getCreateDate()
		{
		return createDate;
		}
	/**
    * Sets the value of createDate.
    * Truncate the time part
    */
	public void setCreateDate(Date _createDate)
		{
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);;
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
		}
	/**
    * Sets the value of createDate, keeping the time part
    */
	public void setCreateDateExtended(Date _createDate)
		{
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
		}
	/**
    * Set createDate to NULL
    */
	public void setNullCreateDate()
		{
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
		}
	/**
    * Returns true when createDate is NULL
    */
	public boolean isNullCreateDate()
		{
		return createDateNull;
		}
	/**
    * Returns the value of updateDate 
    */
	public Date getUpdateDate()
		{
		return updateDate;
		}
	/**
    * Sets the value of updateDate.
    * Truncate the time part
    */
	public void setUpdateDate(Date _updateDate)
		{
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);;
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
		}
	/**
    * Sets the value of updateDate, keeping the time part
    */
	public void setUpdateDateExtended(Date _updateDate)
		{
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
		}
	/**
    * Set updateDate to NULL
    */
	public void setNullUpdateDate()
		{
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
		}
	/**
    * Returns true when updateDate is NULL
    */
	public boolean isNullUpdateDate()
		{
		return updateDateNull;
		}
	/**
    * Returns the value of updateProgram 
    */
	public String getUpdateProgram()
		{
		if (updateProgram == null)
			return "";
		else if (updateProgram.equals("null"))
			return "";
		else
			return updateProgram;
		}
	/**
    * Sets the value of updateProgram
    */
	public void setUpdateProgram(String _updateProgram)
		{
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull = (this.updateProgram == null);
		}
	/**
    * Set updateProgram to NULL
    */
	public void setNullUpdateProgram()
		{
		this.updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
		}
	/**
    * Returns true when updateProgram is NULL
    */
	public boolean isNullUpdateProgram()
		{
		return updateProgramNull;
		}
	/**
    * Returns the value of updateUser 
    */
	public String getUpdateUser()
		{
		if (updateUser == null)
			return "";
		else if (updateUser.equals("null"))
			return "";
		else
			return updateUser;
		}
	/**
    * Sets the value of updateUser
    */
	public void setUpdateUser(String _updateUser)
		{
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = (this.updateUser == null);
		}
	/**
    * Set updateUser to NULL
    */
	public void setNullUpdateUser()
		{
		this.updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;
		}
	/**
    * Returns true when updateUser is NULL
    */
	public boolean isNullUpdateUser()
		{
		return updateUserNull;
		}
	/**
    * Returns the value of optimistLock 
    */
	public long getOptimistLock()
		{
		return optimistLock;
		}
	/**
    * Sets the value of optimistLock
    */
	public void setOptimistLock(long _optimistLock)
		{
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
		}
	/**
    * Set optimistLock to NULL
    */
	public void setNullOptimistLock()
		{
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
		}

	/**
	 * @brief The sum for the DB field of OPTIMIST_LOCK
	 * @param _connection
	 * @param _where (String)
	 * @return the sum of optimistLock using the filter (WHERE)
	 */
	public static double sumOptimistLock(Connection _connection, String _where)
	throws SQLException
		{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
		}
	/**
    * Returns true when optimistLock is NULL
    */
	public boolean isNullOptimistLock()
		{
		return optimistLockNull;
		}
	/**
    * Returns the value of idTaskProp 
    */
	public long getIdTaskProp()
		{
		return idTaskProp;
		}
	/**
    * Sets the value of idTaskProp
    */
	public void setIdTaskProp(long _idTaskProp)
		{
		this.idTaskProp = _idTaskProp;
		this.idTaskPropModified = true;
		this.idTaskPropNull = false;
		}
	/**
    * Set idTaskProp to NULL
    */
	public void setNullIdTaskProp()
		{
		this.idTaskProp = 0;
		this.idTaskPropModified = true;
		this.idTaskPropNull = true;
		}

	/**
	 * @brief The sum for the DB field of ID_TASK_PROP
	 * @param _connection
	 * @param _where (String)
	 * @return the sum of idTaskProp using the filter (WHERE)
	 */
	public static double sumIdTaskProp(Connection _connection, String _where)
	throws SQLException
		{
		return sumByCriteria(_connection, _where, "ID_TASK_PROP");
		}
	/**
    * Returns true when idTaskProp is NULL
    */
	public boolean isNullIdTaskProp()
		{
		return idTaskPropNull;
		}
	/**
    * Returns the value of idTaskAnalysis 
    */
	public long getIdTaskAnalysis()
		{
		return idTaskAnalysis;
		}
	/**
    * Sets the value of idTaskAnalysis
    */
	public void setIdTaskAnalysis(long _idTaskAnalysis)
		{
		this.idTaskAnalysis = _idTaskAnalysis;
		this.idTaskAnalysisModified = true;
		this.idTaskAnalysisNull = false;
		}
	/**
    * Set idTaskAnalysis to NULL
    */
	public void setNullIdTaskAnalysis()
		{
		this.idTaskAnalysis = 0;
		this.idTaskAnalysisModified = true;
		this.idTaskAnalysisNull = true;
		}

	/**
	 * @brief The sum for the DB field of ID_TASK_ANALYSIS
	 * @param _connection
	 * @param _where (String)
	 * @return the sum of idTaskAnalysis using the filter (WHERE)
	 */
	public static double sumIdTaskAnalysis(Connection _connection, String _where)
	throws SQLException
		{
		return sumByCriteria(_connection, _where, "ID_TASK_ANALYSIS");
		}
	/**
    * Returns true when idTaskAnalysis is NULL
    */
	public boolean isNullIdTaskAnalysis()
		{
		return idTaskAnalysisNull;
		}
	/**
    * Returns the value of idValueProperty 
    */
	public long getIdValueProperty()
		{
		return idValueProperty;
		}
	/**
    * Sets the value of idValueProperty
    */
	public void setIdValueProperty(long _idValueProperty)
		{
		this.idValueProperty = _idValueProperty;
		this.idValuePropertyModified = true;
		this.idValuePropertyNull = false;
		}
	/**
    * Set idValueProperty to NULL
    */
	public void setNullIdValueProperty()
		{
		this.idValueProperty = 0;
		this.idValuePropertyModified = true;
		this.idValuePropertyNull = true;
		}

	/**
	 * @brief The sum for the DB field of ID_VALUE_PROPERTY
	 * @param _connection
	 * @param _where (String)
	 * @return the sum of idValueProperty using the filter (WHERE)
	 */
	public static double sumIdValueProperty(Connection _connection, String _where)
	throws SQLException
		{
		return sumByCriteria(_connection, _where, "ID_VALUE_PROPERTY");
		}
	/**
    * Returns true when idValueProperty is NULL
    */
	public boolean isNullIdValueProperty()
		{
		return idValuePropertyNull;
		}
	/**
    * Returns the value of idProperty 
    */
	public long getIdProperty()
		{
		return idProperty;
		}
	/**
    * Sets the value of idProperty
    */
	public void setIdProperty(long _idProperty)
		{
		this.idProperty = _idProperty;
		this.idPropertyModified = true;
		this.idPropertyNull = false;
		}
	/**
    * Set idProperty to NULL
    */
	public void setNullIdProperty()
		{
		this.idProperty = 0;
		this.idPropertyModified = true;
		this.idPropertyNull = true;
		}

	/**
	 * @brief The sum for the DB field of ID_PROPERTY
	 * @param _connection
	 * @param _where (String)
	 * @return the sum of idProperty using the filter (WHERE)
	 */
	public static double sumIdProperty(Connection _connection, String _where)
	throws SQLException
		{
		return sumByCriteria(_connection, _where, "ID_PROPERTY");
		}
	/**
    * Returns true when idProperty is NULL
    */
	public boolean isNullIdProperty()
		{
		return idPropertyNull;
		}
	/**
    * Returns the value of value 
    */
	public String getValue()
		{
		if (value == null)
			return "";
		else if (value.equals("null"))
			return "";
		else
			return value;
		}
	/**
    * Sets the value of value
    */
	public void setValue(String _value)
		{
		this.value = _value;
		this.valueModified = true;
		this.valueNull = (this.value == null);
		}
	/**
    * Set value to NULL
    */
	public void setNullValue()
		{
		this.value = null;
		this.valueModified = true;
		this.valueNull = true;
		}
	/**
    * Returns true when value is NULL
    */
	public boolean isNullValue()
		{
		return valueNull;
		}
	//-----------------------------------------------------------------------
    //---------------------- End of getters and setters ---------------------
    //-----------------------------------------------------------------------

	/**
    * Makes a copy of this object.
    */
	public CenlabTaskProperties copy()
		{
		CenlabTaskProperties newObj = new CenlabTaskProperties();
		if(createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(getCreateDate());
		if(updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(getUpdateDate());
		if(updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(getUpdateProgram());
		if(updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(getUpdateUser());
		if(optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		if(idTaskPropNull)
			newObj.setNullIdTaskProp();
		else
			newObj.setIdTaskProp(getIdTaskProp());
		if(idTaskAnalysisNull)
			newObj.setNullIdTaskAnalysis();
		else
			newObj.setIdTaskAnalysis(getIdTaskAnalysis());
		if(idValuePropertyNull)
			newObj.setNullIdValueProperty();
		else
			newObj.setIdValueProperty(getIdValueProperty());
		if(idPropertyNull)
			newObj.setNullIdProperty();
		else
			newObj.setIdProperty(getIdProperty());
		if(valueNull)
			newObj.setNullValue();
		else
			newObj.setValue(getValue());
		return newObj;
		}

	/**
    * Reset the modified-flags of the properties.
    */
	protected void resetModifiedFlags()
		{
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
		idTaskPropModified = false;
		idTaskAnalysisModified = false;
		idValuePropertyModified = false;
		idPropertyModified = false;
		valueModified = false;
		}

	/**
    * Set the modified-flags of the properties.
    */
	protected void setModifiedFlags()
		{
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
		idTaskPropModified = true;
		idTaskAnalysisModified = true;
		idValuePropertyModified = true;
		idPropertyModified = true;
		valueModified = true;
		}

	/**
    * @brief The method that insert a new row in the CENLAB_TASK_PROPERTIES table.
	* @param _connection
	* @return Always true; errors are thrown.
    * @throws SQLException if one or more error came with the transaction.
    */
	public boolean insert(Connection _connection)
	throws SQLException
		{
		StringBuffer strColumns = new StringBuffer(151);
		StringBuffer strValues = new StringBuffer(30);
		PreparedStatement ps = null;
		char cFirstTime = ' ';
		int iIndex = 1;

		if(createDateModified)
			{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CREATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
			}
		if(updateDateModified)
			{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
			}
		if(updateProgramModified)
			{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
			}
		if(updateUserModified)
			{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_USER");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
			}
		if(idTaskPropModified)
			{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_TASK_PROP");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
			}
		if(idTaskAnalysisModified)
			{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_TASK_ANALYSIS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
			}
		if(idValuePropertyModified)
			{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_VALUE_PROPERTY");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
			}
		if(idPropertyModified)
			{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_PROPERTY");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
			}
		if(valueModified)
			{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("VALUE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
			}
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENLAB_TASK_PROPERTIES(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		try
			{
			ps = _connection.prepareStatement(strSentence.toString());
			if(createDateModified)
				{
				if(createDateNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
				iIndex++;
				}
			if(updateDateModified)
				{
				if(updateDateNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
				iIndex++;
				}
			if(updateProgramModified)
				{
				if(updateProgramNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.updateProgram);
				iIndex++;
				}
			if(updateUserModified)
				{
				if(updateUserNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.updateUser);
				iIndex++;
				}
			if(idTaskPropModified)
				{
				if(idTaskPropNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idTaskProp);
				iIndex++;
				}
			if(idTaskAnalysisModified)
				{
				if(idTaskAnalysisNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idTaskAnalysis);
				iIndex++;
				}
			if(idValuePropertyModified)
				{
				if(idValuePropertyNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idValueProperty);
				iIndex++;
				}
			if(idPropertyModified)
				{
				if(idPropertyNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idProperty);
				iIndex++;
				}
			if(valueModified)
				{
				if(valueNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.value);
				iIndex++;
				}
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
			}
		finally
			{
			if (ps != null)
				ps.close();
			}
		resetModifiedFlags();
		return true;
		}

	/**
    * @brief The method that writes in the DB all the properties of this instance.
	* @param _connection
	* @return Always true; errors are thrown.
    * @throws SQLException if one or more error came with the transaction.
    */
	public boolean insertAll(Connection _connection)
	throws SQLException
		{
		PreparedStatement ps = null;
		int iIndex = 1;

		try
			{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if(createDateNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
			iIndex++;
			if(updateDateNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
			iIndex++;
			if(updateProgramNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, this.updateProgram);
			iIndex++;
			if(updateUserNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, this.updateUser);
			iIndex++;
			if(idTaskPropNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idTaskProp);
			iIndex++;
			if(idTaskAnalysisNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idTaskAnalysis);
			iIndex++;
			if(idValuePropertyNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idValueProperty);
			iIndex++;
			if(idPropertyNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idProperty);
			iIndex++;
			if(valueNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, this.value);
			iIndex++;
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
			}
		finally
			{
			if (ps != null)
				ps.close();
			}
		resetModifiedFlags();
		return true;
		}

	/**
    * @brief The method that updates in the DB all the values in this instance.
	* @param _connection
	* @return Always true; errors are thrown.
    * @throws SQLException if one or more error came with the transaction.
	* @throws GcgcCorruptedRegisterException if no row is updated in the DB.
    */
	public boolean update(Connection _connection)
	throws SQLException, GcgcCorruptedRegisterException
		{
		StringBuffer strSet = new StringBuffer(171);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1; // For optimized optimisticLock control

		if(createDateModified)
			{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
			}
		if(updateDateModified)
			{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
			}
		if(updateProgramModified)
			{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
			}
		if(updateUserModified)
			{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
			}
		if(idTaskPropModified)
			{
			strSet.append(cFirstTime);
			strSet.append("ID_TASK_PROP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
			}
		if(idTaskAnalysisModified)
			{
			strSet.append(cFirstTime);
			strSet.append("ID_TASK_ANALYSIS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
			}
		if(idValuePropertyModified)
			{
			strSet.append(cFirstTime);
			strSet.append("ID_VALUE_PROPERTY");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
			}
		if(idPropertyModified)
			{
			strSet.append(cFirstTime);
			strSet.append("ID_PROPERTY");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
			}
		if(valueModified)
			{
			strSet.append(cFirstTime);
			strSet.append("VALUE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
			}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if(hasColumnToUpdate)
			{
			StringBuffer strSentence = new StringBuffer(75 + strSet.length());
			strSentence.append("UPDATE CENLAB_TASK_PROPERTIES SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_TASK_PROP=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;

			try
				{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if(createDateModified)
					{
					if(createDateNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
					iIndex++;
					}
				if(updateDateModified)
					{
					if(updateDateNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
					iIndex++;
					}
				if(updateProgramModified)
					{
					if(updateProgramNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.updateProgram);
					iIndex++;
					}
				if(updateUserModified)
					{
					if(updateUserNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.updateUser);
					iIndex++;
					}
				if(idTaskPropModified)
					{
					if(idTaskPropNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idTaskProp);
					iIndex++;
					}
				if(idTaskAnalysisModified)
					{
					if(idTaskAnalysisNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idTaskAnalysis);
					iIndex++;
					}
				if(idValuePropertyModified)
					{
					if(idValuePropertyNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idValueProperty);
					iIndex++;
					}
				if(idPropertyModified)
					{
					if(idPropertyNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idProperty);
					iIndex++;
					}
				if(valueModified)
					{
					if(valueNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.value);
					iIndex++;
					}
				if (this.optimistLock < 99)
					lNextOptimistLock = this.optimistLock + 1;
				else
					lNextOptimistLock = 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idTaskProp);
				iIndex++;
				psUpdate.setLong(iIndex, this.optimistLock);
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENLAB_TASK_PROPERTIES");
				}
			finally
				{
				if (psUpdate != null)
					psUpdate.close();
				}
			this.setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
			}
		return true;
		}

	/**
    * @brief The method that deletes the row of this instance from the CENLAB_TASK_PROPERTIES table.
	* @param _connection
	* @return Always true; errors are thrown.
    * @throws SQLException if one or more error came with the transaction.
	* @throws GcgcCorruptedRegisterException if no row is deleted in the DB.
    */
	public boolean delete(Connection _connection)
	throws SQLException, GcgcCorruptedRegisterException
		{
		PreparedStatement ps = null;
		int iIndex = 1;

		try
			{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, this.idTaskProp);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENLAB_TASK_PROPERTIES");
			}
		finally
			{
			if (ps != null)
				ps.close();
			}
		setModifiedFlags();
		return true;
		}

	/**
    * @brief The method that returns a CenlabTaskProperties object created from the DB.
	* @param _connection
	* @param _idTaskProp
	* @return A CenlabTaskProperties object, or null if no row is found.
    * @throws SQLException if one or more error came with the transaction.
    */
	public static CenlabTaskProperties read(Connection _connection, long _idTaskProp)
	throws SQLException
		{
		CenlabTaskProperties refCenlabTaskProperties = new CenlabTaskProperties();
		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idTaskProp);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
			refCenlabTaskProperties.loadResultSet(rs);
		else
			refCenlabTaskProperties = null;
		ps.close();
		return refCenlabTaskProperties;
		}

	/**
    * @brief The method that loads the value of the DB fields into the properties.
	* @param _rs
    * @throws SQLException if one or more error came with the transaction.
    */
	public void loadResultSet(ResultSet _rs)
	throws SQLException
		{
		if (_rs.getDate("CREATE_DATE") != null)
			this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else
			this.createDate = null;
		this.createDateNull = _rs.wasNull();

		if (_rs.getDate("UPDATE_DATE") != null)
			this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			this.updateDate = null;
		this.updateDateNull = _rs.wasNull();

		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull = _rs.wasNull();

		this.updateUser = _rs.getString("UPDATE_USER");
		this.updateUserNull = _rs.wasNull();

		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();

		this.idTaskProp = _rs.getLong("ID_TASK_PROP");
		this.idTaskPropNull = _rs.wasNull();

		this.idTaskAnalysis = _rs.getLong("ID_TASK_ANALYSIS");
		this.idTaskAnalysisNull = _rs.wasNull();

		this.idValueProperty = _rs.getLong("ID_VALUE_PROPERTY");
		this.idValuePropertyNull = _rs.wasNull();

		this.idProperty = _rs.getLong("ID_PROPERTY");
		this.idPropertyNull = _rs.wasNull();

		this.value = _rs.getString("VALUE");
		this.valueNull = _rs.wasNull();

		resetModifiedFlags();
		}

	/**
	* @brief The method that makes a searcher on the table CENLAB_TASK_PROPERTIES
	* @param _connection
	* @param _where
	* @param _sort
	* @return A vector with all the values selected from the DB.
	* @throws SQLException if one or more error came with the transaction.
	*/
	public static Vector search(Connection _connection, String _where, String _sort)
	throws SQLException 
		{
		String query = "SELECT * FROM CENLAB_TASK_PROPERTIES ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenlabTaskPropertieses = new Vector();
		while (ls_rs.next()) 
			{
			CenlabTaskProperties myCenlabTaskProperties = new CenlabTaskProperties();
			myCenlabTaskProperties.loadResultSet(ls_rs);			
			myCenlabTaskPropertieses.addElement(myCenlabTaskProperties);
			}
		ls_rs.close();
		myStatement.close();
		return myCenlabTaskPropertieses;
		}// end search

	/**
	* @brief Makes a searcher on the table CENLAB_TASK_PROPERTIES and returns an iterator to travel the result set.
	* @param _connection
	* @param _where
	* @param _sort
	* @return An iterator for the values selected from the DB.
	* @throws SQLException if one or more error came with the transaction.
	*/
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
	throws SQLException 
		{
		String query = "SELECT * FROM CENLAB_TASK_PROPERTIES ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenlabTaskPropertieses = new SQLIterator (ls_rs);
		
		return itCenlabTaskPropertieses;
		}// end searchIterator

	/**
	* @brief The method that makes a searcher on the table CENLAB_TASK_PROPERTIES and returns the number of rows selected
	* @param _connection
	* @param _where
	* @return The number of rows selected from the DB.
	* @throws SQLException if one or more error came with the transaction.
	*/
	public static long countByCriteria(Connection _connection, String _where)
	throws SQLException 
		{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENLAB_TASK_PROPERTIES ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
		}// end countByCriteria

	/**
	 * @brief The sum for the DB field of _columnName
	 * @param _connection
	 * @param _where (String)
	 * @param _columnName (String)
	 * @return The sum of columnName using the filter (WHERE)
     * @throws SQLException if one or more error came with the transaction.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
	throws SQLException 
		{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENLAB_TASK_PROPERTIES ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
		}// end sumByCriteria

	/**
	 * @brief Calc method in the result of a WHERE statement
	 * @param _connection
	 * @param _where (String)
	 * @param _columnName (String)
	 * @param _function (String)
	 * @return The result of the method
     * @throws SQLException if one or more error came with the transaction.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
	throws SQLException 
		{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENLAB_TASK_PROPERTIES ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if(ls_rs.next())
			{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
				obj_result = new Double (((BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof Timestamp)
				obj_result = new Date (((Timestamp)obj_result).getTime());
			}
		ls_rs.close();
		myStatement.close();
		return obj_result;
		}// end functionByCriteria

	/**
	 * @brief Max method in the result of a WHERE statement
	 * @param _connection
	 * @param _where (String)
	 * @param _columnName (String)
	 * @return The maximum value on the filtered results
     * @throws SQLException if one or more error came with the transaction.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
	throws SQLException 
		{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
		}// end maxByCriteria

	/**
	 * @brief Min method in the result of a WHERE statement
	 * @param _connection
	 * @param _where (String)
	 * @param _columnName (String)
	 * @return The minimum value on the filtered results
     * @throws SQLException if one or more error came with the transaction.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
	throws SQLException 
		{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
		}// end minByCriteria

	/**
	 * @brief Sets idTaskProp to the next value of the sequence CENLAB_SEQ_TASK_PROPERTIES
	 * @param _connection
     * @throws SQLException if one or more error came with the transaction.
	 */
	public void newId(Connection _connection) 
	throws SQLException 
		{
		ResultSet rs = null;
		Statement st = null;
		try{
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENLAB_SEQ_TASK_PROPERTIES.NEXTVAL FROM DUAL");
			if(rs.next())		
				this.setIdTaskProp(rs.getLong(1));		
			rs.close();	
			}finally
				{if (st!= null) st.close();}
		}

	/**
	 * @brief Sets idTaskProp to the next value of the sequence, using a pooled connection
     * @throws SQLException if one or more error came with the transaction.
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
		{if (conn != null) refPool.freeConnection(conn);}
		}

		
	/**
	* SQLIterator implementation of the ISQLIterator interface
	*/
	protected static class SQLIterator 
		implements ISQLIterator
		{
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) 
		throws SQLException
			{
			rs = _rs;
			ne = rs.next();;
			}

		public boolean hasNext() 
		throws SQLException
			{return ne;}

		public Object next()  
		throws SQLException
			{
			if (hasNext())
				{ 
				CenlabTaskProperties myCenlabTaskProperties = new CenlabTaskProperties();
				myCenlabTaskProperties.loadResultSet(rs);			
				ne = rs.next();
				return myCenlabTaskProperties;
				}
			throw new NoSuchElementException();
			}

		public void close() 
		throws SQLException
			{
			rs.getStatement().close();
			rs.close();
			}
		}
	}
