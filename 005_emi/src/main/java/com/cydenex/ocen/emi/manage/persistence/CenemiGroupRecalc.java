package com.cydenex.ocen.emi.manage.persistence;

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

public class CenemiGroupRecalc 
{
	/**
	 * insert sentence
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENEMI_GROUP_RECALC(ID_GROUP_RECALC,ID_HIST_GROUP,ID_GROUP,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
	/**
	 * delete sentence
	 */
	private static final String SQL_DELETE = "DELETE FROM CENEMI_GROUP_RECALC WHERE ID_GROUP_RECALC=? AND OPTIMIST_LOCK=?";
	/**
	 * read sentence
	 */
	private static final String SQL_READ = "SELECT * FROM CENEMI_GROUP_RECALC WHERE ID_GROUP_RECALC=?";
	/**
	 * ID_GROUP_RECALC column
	 */
	private long idGroupRecalc;
	/**
	 * if the column is null
	 */
	private boolean idGroupRecalcNull = true;
	/**
	 * if the column has been modified
	 */
	private boolean idGroupRecalcModified = false;
	/**
	 * ID_HIST_GROUP column
	 */
	private long idHistGroup;
	/**
	 * if the column is null
	 */
	private boolean idHistGroupNull = true;
	/**
	 * if the column has been modified
	 */
	private boolean idHistGroupModified = false;
	/**
	 * ID_GROUP column
	 */
	private long idGroup;
	/**
	 * if the column is null
	 */
	private boolean idGroupNull = true;
	/**
	 * if the column has been modified
	 */
	private boolean idGroupModified = false;
	/**
	 * CREATE_DATE column
	 */
	private Date createDate;
	/**
	 * if the column is null
	 */
	private boolean createDateNull = true;
	/**
	 * if the column has been modified
	 */
	private boolean createDateModified = false;
	/**
	 * UPDATE_DATE column
	 */
	private Date updateDate;
	/**
	 * if the column is null
	 */
	private boolean updateDateNull = true;
	/**
	 * if the column has been modified
	 */
	private boolean updateDateModified = false;
	/**
	 * UPDATE_PROGRAM column
	 */
	private String updateProgram;
	/**
	 * if the column is null
	 */
	private boolean updateProgramNull = true;
	/**
	 * if the column has been modified
	 */
	private boolean updateProgramModified = false;
	/**
	 * UPDATE_USER column
	 */
	private String updateUser;
	/**
	 * if the column is null
	 */
	private boolean updateUserNull = true;
	/**
	 * if the column has been modified
	 */
	private boolean updateUserModified = false;
	/**
	 * OPTIMIST_LOCK column
	 */
	private long optimistLock;
	/**
	 * if the column is null
	 */
	private boolean optimistLockNull = true;
	/**
	 * if the column has been modified
	 */
	private boolean optimistLockModified = false;
	/**
	 * default constructor
	 */
	public CenemiGroupRecalc()
	{
	}
	/**
	 * Getter of the property <tt>idGroupRecalc</tt>
	 * @return Returns the idGroupRecalc.  null column value will be returned as 0.
	 */
	public long getIdGroupRecalc()
	{
		return idGroupRecalc;
	}

	/**
	 * Setter of the property <tt>idGroupRecalc</tt>
	 * @param _idGroupRecalc The idGroupRecalc to set.
	 */
	public void setIdGroupRecalc(long _idGroupRecalc)
	{
		this.idGroupRecalc = _idGroupRecalc;
		this.idGroupRecalcModified = true;
		this.idGroupRecalcNull = false;
	}
	/**
	 * Set the column to null
	 */
	public void setNullIdGroupRecalc()
	{
		this.idGroupRecalc = 0;
		this.idGroupRecalcModified = true;
		this.idGroupRecalcNull = true;
	}
	/**
	 * Calculate the summatory of the column this table has by the criteria specified.
	 * @param _connection the database connection.
	 * @param _where the criteria of the query.
	 * @return the summatory of the column specified.
	 * @throws java.sql.SQLException
	 */
	public static double sumIdGroupRecalc(Connection _connection,  String _where) throws SQLException
	{
		// transfer the call
		return sumByCriteria(_connection, _where, "ID_GROUP_RECALC");
	}
	/**
	 * Check if the column is null
	 * @return true if the column is null
	 */
	public boolean isNullIdGroupRecalc()
	{
		return this.idGroupRecalcNull;
	}
	/**
	 * Getter of the property <tt>idHistGroup</tt>
	 * @return Returns the idHistGroup.  null column value will be returned as 0.
	 */
	public long getIdHistGroup()
	{
		return idHistGroup;
	}

	/**
	 * Setter of the property <tt>idHistGroup</tt>
	 * @param _idHistGroup The idHistGroup to set.
	 */
	public void setIdHistGroup(long _idHistGroup)
	{
		this.idHistGroup = _idHistGroup;
		this.idHistGroupModified = true;
		this.idHistGroupNull = false;
	}
	/**
	 * Set the column to null
	 */
	public void setNullIdHistGroup()
	{
		this.idHistGroup = 0;
		this.idHistGroupModified = true;
		this.idHistGroupNull = true;
	}
	/**
	 * Calculate the summatory of the column this table has by the criteria specified.
	 * @param _connection the database connection.
	 * @param _where the criteria of the query.
	 * @return the summatory of the column specified.
	 * @throws java.sql.SQLException
	 */
	public static double sumIdHistGroup(Connection _connection,  String _where) throws SQLException
	{
		// transfer the call
		return sumByCriteria(_connection, _where, "ID_HIST_GROUP");
	}
	/**
	 * Check if the column is null
	 * @return true if the column is null
	 */
	public boolean isNullIdHistGroup()
	{
		return this.idHistGroupNull;
	}
	/**
	 * Getter of the property <tt>idGroup</tt>
	 * @return Returns the idGroup.  null column value will be returned as 0.
	 */
	public long getIdGroup()
	{
		return idGroup;
	}

	/**
	 * Setter of the property <tt>idGroup</tt>
	 * @param _idGroup The idGroup to set.
	 */
	public void setIdGroup(long _idGroup)
	{
		this.idGroup = _idGroup;
		this.idGroupModified = true;
		this.idGroupNull = false;
	}
	/**
	 * Set the column to null
	 */
	public void setNullIdGroup()
	{
		this.idGroup = 0;
		this.idGroupModified = true;
		this.idGroupNull = true;
	}
	/**
	 * Calculate the summatory of the column this table has by the criteria specified.
	 * @param _connection the database connection.
	 * @param _where the criteria of the query.
	 * @return the summatory of the column specified.
	 * @throws java.sql.SQLException
	 */
	public static double sumIdGroup(Connection _connection,  String _where) throws SQLException
	{
		// transfer the call
		return sumByCriteria(_connection, _where, "ID_GROUP");
	}
	/**
	 * Check if the column is null
	 * @return true if the column is null
	 */
	public boolean isNullIdGroup()
	{
		return this.idGroupNull;
	}
	/**
	 * Getter of the property <tt>createDate</tt>
	 * @return Returns the createDate.  null column value will be returned as null.
	 */
	public Date getCreateDate()
	{
		return createDate;
	}

	/**
	 * Setter of the property <tt>createDate</tt>
	 * @param _createDate The createDate to set.
	 */
	public void setCreateDate(Date _createDate)
	{
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}
	/**
	 * Setter of the property <tt>createDate</tt>
	 * @param _createDate The createDate to set.
	 */
	public void setCreateDateExtended(Date _createDate)
	{
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}
	/**
	 * Set the column to null
	 */
	public void setNullCreateDate()
	{
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
	}
	/**
	 * Check if the column is null
	 * @return true if the column is null
	 */
	public boolean isNullCreateDate()
	{
		return this.createDateNull;
	}
	/**
	 * Getter of the property <tt>updateDate</tt>
	 * @return Returns the updateDate.  null column value will be returned as null.
	 */
	public Date getUpdateDate()
	{
		return updateDate;
	}

	/**
	 * Setter of the property <tt>updateDate</tt>
	 * @param _updateDate The updateDate to set.
	 */
	public void setUpdateDate(Date _updateDate)
	{
		// remove the time attached
		this.updateDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}
	/**
	 * Setter of the property <tt>updateDate</tt>
	 * @param _updateDate The updateDate to set.
	 */
	public void setUpdateDateExtended(Date _updateDate)
	{
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}
	/**
	 * Set the column to null
	 */
	public void setNullUpdateDate()
	{
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}
	/**
	 * Check if the column is null
	 * @return true if the column is null
	 */
	public boolean isNullUpdateDate()
	{
		return this.updateDateNull;
	}
	/**
	 * Getter of the property <tt>updateProgram</tt>
	 * @return Returns the updateProgram.  null column value will be returned as "".
	 */
	public String getUpdateProgram()
	{
		if (updateProgram == null)
			return "";
		if (updateProgram.equals("null"))
			return "";
		return updateProgram;
	}
	/**
	 * Setter of the property <tt>updateProgram</tt>
	 * @param _updateProgram The updateProgram to set.
	 */
	public void setUpdateProgram(String _updateProgram)
	{
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull = (this.updateProgram == null);
	}
	/**
	 * Set the column to null
	 */
	public void setNullUpdateProgram()
	{
		this.updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}
	/**
	 * Check if the column is null
	 * @return true if the column is null
	 */
	public boolean isNullUpdateProgram()
	{
		return this.updateProgramNull;
	}
	/**
	 * Getter of the property <tt>updateUser</tt>
	 * @return Returns the updateUser.  null column value will be returned as "".
	 */
	public String getUpdateUser()
	{
		if (updateUser == null)
			return "";
		if (updateUser.equals("null"))
			return "";
		return updateUser;
	}
	/**
	 * Setter of the property <tt>updateUser</tt>
	 * @param _updateUser The updateUser to set.
	 */
	public void setUpdateUser(String _updateUser)
	{
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = (this.updateUser == null);
	}
	/**
	 * Set the column to null
	 */
	public void setNullUpdateUser()
	{
		this.updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}
	/**
	 * Check if the column is null
	 * @return true if the column is null
	 */
	public boolean isNullUpdateUser()
	{
		return this.updateUserNull;
	}
	/**
	 * Getter of the property <tt>optimistLock</tt>
	 * @return Returns the optimistLock.  null column value will be returned as 0.
	 */
	public long getOptimistLock()
	{
		return optimistLock;
	}

	/**
	 * Setter of the property <tt>optimistLock</tt>
	 * @param _optimistLock The optimistLock to set.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}
	/**
	 * Set the column to null
	 */
	public void setNullOptimistLock()
	{
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}
	/**
	 * Calculate the summatory of the column this table has by the criteria specified.
	 * @param _connection the database connection.
	 * @param _where the criteria of the query.
	 * @return the summatory of the column specified.
	 * @throws java.sql.SQLException
	 */
	public static double sumOptimistLock(Connection _connection,  String _where) throws SQLException
	{
		// transfer the call
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	/**
	 * Check if the column is null
	 * @return true if the column is null
	 */
	public boolean isNullOptimistLock()
	{
		return this.optimistLockNull;
	}
	/**
	 * Copy method
	 * @return a new instance of the object, filled with the same information
	 */
	public CenemiGroupRecalc copy()
	{
		CenemiGroupRecalc newObj = new CenemiGroupRecalc();
		if (idGroupRecalcNull)
			newObj.setNullIdGroupRecalc();
		else
			newObj.setIdGroupRecalc(getIdGroupRecalc());
		if (idHistGroupNull)
			newObj.setNullIdHistGroup();
		else
			newObj.setIdHistGroup(getIdHistGroup());
		if (idGroupNull)
			newObj.setNullIdGroup();
		else
			newObj.setIdGroup(getIdGroup());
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
		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		return newObj;
	}
	/**
	 * Reset the modified flags
	 */
	protected void resetModifiedFlags()
	{
		idGroupRecalcModified = false;
		idHistGroupModified = false;
		idGroupModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
	}
	/**
	 * Set all the modified flags
	 */
	protected void setModifiedFlags()
	{
		idGroupRecalcModified = true;
		idHistGroupModified = true;
		idGroupModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
	}
	/**
	 * Insert the information into the CENEMI_GROUP_RECALC table
	 * @param _connection the database connection.
	 * @return true once the row has been inserted into the CENEMI_GROUP_RECALC table.
	 * @throws java.sql.SQLException
	 */
	public boolean insert(Connection _connection) throws java.sql.SQLException
	{
		StringBuffer strColumns = new StringBuffer(120);
		StringBuffer strValues = new StringBuffer(24);
		char cFirstTime = ' ';
		// set the date if is not modified
		if (! createDateModified)
			setCreateDate(new Date(System.currentTimeMillis()));
		// generate the columns sequence
		if (idGroupRecalcModified)
		{
			strColumns.append(cFirstTime).append('"').append("ID_GROUP_RECALC").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (idHistGroupModified)
		{
			strColumns.append(cFirstTime).append('"').append("ID_HIST_GROUP").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (idGroupModified)
		{
			strColumns.append(cFirstTime).append('"').append("ID_GROUP").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (createDateModified)
		{
			strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (updateDateModified)
		{
			strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (updateProgramModified)
		{
			strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (updateUserModified)
		{
			strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
		// the sentence buffer
		StringBuffer strSentence = new StringBuffer(43 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENEMI_GROUP_RECALC(").append(strColumns).append(") VALUES (").append(strValues).append(")");
		PreparedStatement ps = null;
		int iIndex = 1;  // index to the SQL parameters
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if (idGroupRecalcModified)
			{
				if (idGroupRecalcNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idGroupRecalc);
				iIndex++;
			}
			if (idHistGroupModified)
			{
				if (idHistGroupNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idHistGroup);
				iIndex++;
			}
			if (idGroupModified)
			{
				if (idGroupNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idGroup);
				iIndex++;
			}
			if (createDateModified)
			{
				if (createDateNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				iIndex++;
			}
			if (updateDateModified)
			{
				if (updateDateNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if (updateProgramModified)
			{
				if (updateProgramNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, updateProgram);
				iIndex++;
			}
			if (updateUserModified)
			{
				if (updateUserNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, updateUser);
				iIndex++;
			}
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
				ps.close();
		}
		idGroupRecalcModified = false;
		idHistGroupModified = false;
		idGroupModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
		return true;
	}
	/**
	 * Insert the information into the CENEMI_GROUP_RECALC table with all the column values
	 * @param _connection the database connection.
	 * @return true once the row has been inserted into the CENEMI_GROUP_RECALC table.
	 * @throws java.sql.SQLException
	 */
	public boolean insertAll(Connection _connection) throws java.sql.SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;  // index to the SQL parameters
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idGroupRecalcNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idGroupRecalc);
			iIndex++;
			if (idHistGroupNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idHistGroup);
			iIndex++;
			if (idGroupNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idGroup);
			iIndex++;
			if (createDateNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			iIndex++;
			if (updateDateNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			iIndex++;
			if (updateProgramNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, updateProgram);
			iIndex++;
			if (updateUserNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, updateUser);
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
				ps.close();
		}
		idGroupRecalcModified = false;
		idHistGroupModified = false;
		idGroupModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
		return true;
	}
	/**
	 * Update the information into the CENEMI_GROUP_RECALC table
	 * @param _connection the database connection.
	 * @return true; a row that can not be updated raises GcgcCorruptedRegisterException.
 	 * @throws java.sql.SQLException, GcgcCorruptedRegisterException
	 */
	public boolean update(Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(136);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		// generate the update SET sequence
		if (idGroupRecalcModified)
		{
			strSet.append(cFirstTime).append("ID_GROUP_RECALC").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idHistGroupModified)
		{
			strSet.append(cFirstTime).append("ID_HIST_GROUP").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idGroupModified)
		{
			strSet.append(cFirstTime).append("ID_GROUP").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createDateModified)
		{
			strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateDateModified)
		{
			strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified)
		{
			strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateUserModified)
		{
			strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		if (hasColumnToUpdate)  // is there any updated column?
		{
			// the sentence buffer
			StringBuffer strSentence = new StringBuffer(75 + strSet.length());
			strSentence.append("UPDATE CENEMI_GROUP_RECALC SET ").append(strSet).append(" WHERE ID_GROUP_RECALC=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;  // index to the SQL parameters
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idGroupRecalcModified)
				{
					if (idGroupRecalcNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idGroupRecalc);
					iIndex++;
				}
				if (idHistGroupModified)
				{
					if (idHistGroupNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idHistGroup);
					iIndex++;
				}
				if (idGroupModified)
				{
					if (idGroupNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idGroup);
					iIndex++;
				}
				if (createDateModified)
				{
					if (createDateNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					iIndex++;
				}
				if (updateDateModified)
				{
					if (updateDateNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					iIndex++;
				}
				if (updateProgramModified)
				{
					if (updateProgramNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateProgram);
					iIndex++;
				}
				if (updateUserModified)
				{
					if (updateUserNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateUser);
					iIndex++;
				}
				// the optimist lock control
				if (optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idGroupRecalc);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				if (psUpdate.executeUpdate() == 0)
					throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENEMI_GROUP_RECALC");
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
	 * Delete the information of the CENEMI_GROUP_RECALC table
	 * @param _connection the database connection.
	 * @return true; a row that can not be deleted raises GcgcCorruptedRegisterException.
	 * @throws java.sql.SQLException, GcgcCorruptedRegisterException
	 */
	public boolean delete(Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idGroupRecalc);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0)
				throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENEMI_GROUP_RECALC");
		}
		finally
		{
			if (ps != null)
				ps.close();
		}
		this.setModifiedFlags();
		return true;
	}
	/**
	 * Read a CENEMI_GROUP_RECALC row based in the primary key of the table.
	 * @param _connection the database connection.
	 * @param _idGroupRecalc primary key information
	 * @return a valid CENEMI_GROUP_RECALC object property loaded with the primary key, or null if no row exists with the primary key.
	 * @throws java.sql.SQLException
	 */
	public static CenemiGroupRecalc read(Connection _connection, long _idGroupRecalc) throws java.sql.SQLException
	{
		CenemiGroupRecalc refCenemiGroupRecalc = new CenemiGroupRecalc();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idGroupRecalc);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
			refCenemiGroupRecalc.loadResultSet(rs);
		else
			refCenemiGroupRecalc = null;
		ps.close();
		return refCenemiGroupRecalc;
	}
	/*
	 * loadResultSet
	 */
	public void loadResultSet(ResultSet _rs) throws java.sql.SQLException
	{
		idGroupRecalc = _rs.getLong("ID_GROUP_RECALC");
		idGroupRecalcNull = _rs.wasNull();
		idHistGroup = _rs.getLong("ID_HIST_GROUP");
		idHistGroupNull = _rs.wasNull();
		idGroup = _rs.getLong("ID_GROUP");
		idGroupNull = _rs.wasNull();
		//
		// check the CREATE_DATE  column
		// 
		if (_rs.getDate("CREATE_DATE") != null)
		{
			this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		}
		else
		{
			this.createDate = null;
		}
		createDateNull = _rs.wasNull();
		//
		// check the UPDATE_DATE  column
		// 
		if (_rs.getDate("UPDATE_DATE") != null)
		{
			this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		}
		else
		{
			this.updateDate = null;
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
	/*
	 * search
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException
	{
		String query = "SELECT * FROM CENEMI_GROUP_RECALC ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		if ((_sort != null) && (_sort.trim().length() > 0))
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		CenemiGroupRecalc myCenemiGroupRecalc = null;
		Vector myCenemiGroupRecalces = new Vector();
		while (ls_rs.next())
		{
			myCenemiGroupRecalc = new CenemiGroupRecalc();
			myCenemiGroupRecalc.loadResultSet(ls_rs);
			myCenemiGroupRecalces.addElement(myCenemiGroupRecalc);
		}
		ls_rs.close();
		myStatement.close();
		return myCenemiGroupRecalces;
	}
	/*
	 * searchIterator
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException
	{
		String query = "SELECT * FROM CENEMI_GROUP_RECALC ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		if ((_sort != null) && (_sort.trim().length() > 0))
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenemiGroupRecalces = new SQLIterator(ls_rs);
		return itCenemiGroupRecalces;
	}
	/**
	 * Gets the number of rows for this table by the criteria specified
	 * @param _connection the database connection.
	 * @param _where the criteria of the query.
	 * @return the number of records for the query.
	 * @throws java.sql.SQLException
	 */
	public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENEMI_GROUP_RECALC ";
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
	 * Calculate the summatory of a column this table has by the criteria specified.
	 * @param _connection the database connection.
	 * @param _where the criteria of the query.
	 * @return the summatory of the column specified.
	 * @throws java.sql.SQLException
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENEMI_GROUP_RECALC ";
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
	 * Function to be used with the column specified and criteria specified.
	 * @param _connection the database connection.
	 * @param _where the criteria of the query.
	 * @param _columnName the column for the function.
	 * @param _function the function to applied.
	 * @return an Object with the result of the calculation, or null if no row exists.  Be aware the return result could be a Date class if a
	 * TIMESTAMP type was included in the function field.
	 * @throws java.sql.SQLException
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENEMI_GROUP_RECALC ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)  // return the double value
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			else if (obj_result instanceof Timestamp)  // return a java.sql.Date class instead of java.sql.Timestamp
				obj_result = new Date(((Timestamp) obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	/**
	 * Returns the column specified with the maximum value for the criteria specified.  Be aware the return result could be a Date class if a
	 * TIMESTAMP type was included in the function field.
	 * @param _connection the database connection.
	 * @param _where the criteria of the query.
	 * @param _columnName the column for the function.
	 * @return an Object with the maximum value of the column specified.
	 * @throws java.sql.SQLException
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	/**
	 * Returns the column specified with the minimum value for the criteria specified.  Be aware the return result could be a Date class if a
	 * TIMESTAMP type was included in the function field.
	 * @param _connection the database connection.
	 * @param _where the criteria of the query.
	 * @param _columnName the column for the function.
	 * @return an Object with the minimum value of the column specified.
	 * @throws java.sql.SQLException
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	/*
	 * newId
	 */
	public void newId(Connection _connection) throws java.sql.SQLException
	{
		ResultSet rs = null;
		Statement st = null;
		try
		{
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENEMI_SEQ_GROUP_RECALC.NEXTVAL FROM DUAL");
			if (rs.next())
				this.setIdGroupRecalc(rs.getLong(1));
			rs.close();
		}
		finally
		{
			if (st != null)
				st.close();
		}
	}
	/*
	 * newId
	 */
	public void newId() throws java.sql.SQLException
	{
		// obtain the database connection from the pool
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			newId(conn);
		}
		finally
		{
			// free the database connection to the pool
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}
	/*
	 * SQLIterator
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			ne = rs.next();
		}
		public boolean hasNext() throws SQLException
		{
			return ne;
		}
		public Object next() throws SQLException
		{
			if (hasNext())
			{
				CenemiGroupRecalc myCenemiGroupRecalc = new CenemiGroupRecalc();
				myCenemiGroupRecalc.loadResultSet(rs);
				ne = rs.next();
				return myCenemiGroupRecalc;
			}
			throw new NoSuchElementException();
		}
		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}
}
