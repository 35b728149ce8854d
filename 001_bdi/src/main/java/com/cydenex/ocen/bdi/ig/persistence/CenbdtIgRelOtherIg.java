/*
 * Maps one row of table CENBDT_IG_REL_OTHER_IG, keyed by ID_REL_IG, to a mutable object and moves
 * it to and from the database over JDBC. Each column is held as a value plus a null flag and a
 * modified flag. Setters set both flags, while loadResultSet and successful writes clear the
 * modified flags. Insert and update build their SQL from only the modified columns and bind
 * parameters in one fixed column order. OPTIMIST_LOCK acts as a version counter: inserts write 1,
 * and update and delete match the row on both key and counter, throwing
 * GcgcCorruptedRegisterException when no row matches. Static methods read by key, search with
 * caller-supplied WHERE and ORDER BY text, or compute COUNT, SUM, MAX and MIN, and a nested
 * iterator turns an open result set into objects one row at a time.
 */
package com.cydenex.ocen.bdi.ig.persistence;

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
 * Instances are plain mutable holders with no synchronization; the methods that take a Connection
 * use the caller's connection and never commit or close it.
 */
public class CenbdtIgRelOtherIg
{

	/**
	 * Lists all eleven columns in the same order insertAll binds them; adding a column means
	 * changing this text, the bind sequence and loadResultSet together.
	 */
	private static final String SQL_INSERT_ALL= "INSERT INTO CENBDT_IG_REL_OTHER_IG(ID_REL_IG,ID_INFO_MANAGEMENT,ID_INFO_MANAG_REL,IS_IG_VAL,IS_IG_REC,IS_IG_DEL,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
	
	/**
	 * Deletes only when both key and version counter match, so a row whose counter changed since
	 * it was loaded is left alone and the call fails.
	 */
	private static final String SQL_DELETE= "DELETE FROM CENBDT_IG_REL_OTHER_IG WHERE ID_REL_IG=? AND OPTIMIST_LOCK=?";
	
	/**
	 * Fetches every column so loadResultSet can read each one by name.
	 */
	private static final String SQL_READ= "SELECT * FROM CENBDT_IG_REL_OTHER_IG WHERE ID_REL_IG=?";
	

	/**
	 * Every column uses the same three fields: the value, a flag saying the column is SQL NULL,
	 * and a flag saying the column must be written by the next insert or update. A primitive value
	 * left at 0 or false while its null flag is set is never sent; SQL NULL is bound instead.
	 */
	private long idRelIg;
	private boolean idRelIgNull;
	private boolean idRelIgModified;

	private long idInfoManagement;
	private boolean idInfoManagementNull;
	private boolean idInfoManagementModified;

	private long idInfoManagRel;
	private boolean idInfoManagRelNull;
	private boolean idInfoManagRelModified;

	private boolean isIgVal;
	private boolean isIgValNull;
	private boolean isIgValModified;

	private boolean isIgRec;
	private boolean isIgRecNull;
	private boolean isIgRecModified;

	private boolean isIgDel;
	private boolean isIgDelNull;
	private boolean isIgDelModified;

	private Date createDate;
	private boolean createDateNull;
	private boolean createDateModified;

	private Date updateDate;
	private boolean updateDateNull;
	private boolean updateDateModified;

	private String updateProgram;
	private boolean updateProgramNull;
	private boolean updateProgramModified;

	private String updateUser;
	private boolean updateUserNull;
	private boolean updateUserModified;

	/**
	 * Version counter compared in the update and delete WHERE clauses; update moves it from 1 up
	 * to 99 and then wraps it back to 1.
	 */
	private long optimistLock;
	private boolean optimistLockNull;
	private boolean optimistLockModified;

	/**
	 * A new object starts with every column null and nothing marked modified, so insert on it
	 * writes only OPTIMIST_LOCK.
	 */
	public CenbdtIgRelOtherIg()
	{
		idRelIgNull		= true;
		idRelIgModified	= false;

		idInfoManagementNull	= true;
		idInfoManagementModified= false;

		idInfoManagRelNull		= true;
		idInfoManagRelModified	= false;

		isIgValNull		= true;
		isIgValModified	= false;

		isIgRecNull		= true;
		isIgRecModified	= false;

		isIgDelNull		= true;
		isIgDelModified	= false;

		createDateNull		= true;
		createDateModified	= false;

		updateDateNull		= true;
		updateDateModified	= false;

		updateProgramNull		= true;
		updateProgramModified	= false;

		updateUserNull			= true;
		updateUserModified		= false;

		optimistLockNull		= true;
		optimistLockModified	= false;

	}

	public long getIdRelIg()
	{
		return idRelIg;
	}

	/**
	 * Marking the column modified is what makes insert and update include it; every setter below
	 * follows the same pattern.
	 */
	public void setIdRelIg(long _idRelIg)
	{
		idRelIg			= _idRelIg;
		idRelIgModified		= true;
		idRelIgNull			= false;
	}

	/**
	 * The value drops to 0 but the column is still marked modified, so the next insert or update
	 * writes an explicit SQL NULL for it.
	 */
	public void setNullIdRelIg()
	{
		idRelIg			= 0;
		idRelIgModified		= true;
		idRelIgNull			= true;
	}

	/**
	 * Sums the column over the rows matched by the raw WHERE text; sumByCriteria describes the
	 * empty and null cases.
	 */
	public static double sumIdRelIg(Connection _connection, String _where) throws SQLException 
    {
        return sumByCriteria(_connection, _where, "ID_REL_IG");
    }

	public boolean isNullIdRelIg()
	{
		return idRelIgNull;
	}

	public long getIdInfoManagement()
	{
		return idInfoManagement;
	}

	public void setIdInfoManagement(long _idInfoManagement)
	{
		idInfoManagement				= _idInfoManagement;
		idInfoManagementModified		= true;
		idInfoManagementNull			= false;
	}

	public void setNullIdInfoManagement()
	{
		idInfoManagement			= 0;
		idInfoManagementModified	= true;
		idInfoManagementNull		= true;
	}

	public static double sumIdInfoManagement(Connection _connection, String _where) throws SQLException 
    {
        return sumByCriteria(_connection, _where, "ID_INFO_MANAGEMENT");
    }

	public boolean isNullIdInfoManagement()
	{
		return idInfoManagementNull;
	}

	public long getIdInfoManagRel()
	{
		return idInfoManagRel;
	}

	public void setIdInfoManagRel(long _idInfoManagRel)
	{
		idInfoManagRel				= _idInfoManagRel;
		idInfoManagRelModified		= true;
		idInfoManagRelNull			= false;
	}

	public void setNullIdInfoManagRel()
	{
		idInfoManagRel			= 0;
		idInfoManagRelModified	= true;
		idInfoManagRelNull		= true;
	}

	public static double sumIdInfoManagRel(Connection _connection, String _where) throws SQLException 
    {
        return sumByCriteria(_connection, _where, "ID_INFO_MANAG_REL");
    }

	public boolean isNullIdInfoManagRel()
	{
		return idInfoManagRelNull;
	}

	public boolean getIsIgVal()
	{
		return isIgVal;
	}

	public void setIsIgVal(boolean _isIgVal)
	{
		isIgVal				= _isIgVal;
		isIgValModified		= true;
		isIgValNull			= false;
	}

	/**
	 * The stored false is only a placeholder; with the null flag set, writes bind NUMERIC NULL
	 * instead of 0.
	 */
	public void setNullIsIgVal()
	{
		isIgVal				= (boolean)false;
		isIgValModified		= true;
		isIgValNull			= true;
	}

	public static double sumIsIgVal(Connection _connection, String _where) throws SQLException 
    {
        return sumByCriteria(_connection, _where, "IS_IG_VAL");
    }

	public boolean isNullIsIgVal()
	{
		return isIgValNull;
	}

	public boolean getIsIgRec()
	{
		return isIgRec;
	}

	public void setIsIgRec(boolean _isIgRec)
	{
		isIgRec				= _isIgRec;
		isIgRecModified		= true;
		isIgRecNull			= false;
	}

	public void setNullIsIgRec()
	{
		isIgRec				= (boolean)false;
		isIgRecModified		= true;
		isIgRecNull			= true;
	}

	public static double sumIsIgRec(Connection _connection, String _where) throws SQLException 
    {
        return sumByCriteria(_connection, _where, "IS_IG_REC");
    }

	public boolean isNullIsIgRec()
	{
		return isIgRecNull;
	}

	public boolean getIsIgDel()
	{
		return isIgDel;
	}

	public void setIsIgDel(boolean _isIgDel)
	{
		isIgDel				= _isIgDel;
		isIgDelModified		= true;
		isIgDelNull			= false;
	}

	public void setNullIsIgDel()
	{
		isIgDel				= (boolean)false;
		isIgDelModified		= true;
		isIgDelNull			= true;
	}

	public static double sumIsIgDel(Connection _connection, String _where) throws SQLException 
    {
        return sumByCriteria(_connection, _where, "IS_IG_DEL");
    }

	public boolean isNullIsIgDel()
	{
		return isIgDelNull;
	}

	public Date getCreateDate()
	{
		return createDate;
	}

	/**
	 * The null flag follows the helper's result rather than the argument, so a null result makes
	 * the column SQL NULL on the next write.
	 */
	public void setCreateDate(Date _createDate)
	{
		createDate				= SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified		= true;
		createDateNull			= createDate == null;
	}
	/* Same as setCreateDate but keeps full date */
	public void setCreateDateExtended(Date _createDate)
	{
		createDate				= _createDate;
		createDateModified		= true;
		createDateNull			= createDate == null;
	}
	public void setNullCreateDate()
	{
		createDate = null;
		createDateModified	= true;
		createDateNull		= true;
	}

	public boolean isNullCreateDate()
	{
		return createDateNull;
	}

	public Date getUpdateDate()
	{
		return updateDate;
	}

	public void setUpdateDate(Date _updateDate)
	{
		updateDate				= SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified		= true;
		updateDateNull			= updateDate == null;
	}
	/* Same as setUpdateDate but keeps full date */
	public void setUpdateDateExtended(Date _updateDate)
	{
		updateDate				= _updateDate;
		updateDateModified		= true;
		updateDateNull			= updateDate == null;
	}
	public void setNullUpdateDate()
	{
		updateDate = null;
		updateDateModified	= true;
		updateDateNull		= true;
	}

	public boolean isNullUpdateDate()
	{
		return updateDateNull;
	}

	/**
	 * Callers cannot tell a null column from an empty string through this getter;
	 * isNullUpdateProgram reports the null case.
	 */
	public String getUpdateProgram()
	{
		if (updateProgram == null)
			return "";

		// the literal text "null" is returned as empty
        if (updateProgram.equals("null"))
            return "";

		return updateProgram;
	}

	/**
	 * Passing null here has the same effect as setNullUpdateProgram.
	 */
	public void setUpdateProgram(String _updateProgram)
	{
		updateProgram				= _updateProgram;
		updateProgramModified		= true;
		updateProgramNull			= updateProgram == null;
	}

	public void setNullUpdateProgram()
	{
		updateProgram = null;
		updateProgramModified	= true;
		updateProgramNull		= true;
	}

	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
	}

	public String getUpdateUser()
	{
		if (updateUser == null)
			return "";

		// the literal text "null" is returned as empty
        if (updateUser.equals("null"))
            return "";

		return updateUser;
	}

	public void setUpdateUser(String _updateUser)
	{
		updateUser				= _updateUser;
		updateUserModified		= true;
		updateUserNull			= updateUser == null;
	}

	public void setNullUpdateUser()
	{
		updateUser = null;
		updateUserModified	= true;
		updateUserNull		= true;
	}

	public boolean isNullUpdateUser()
	{
		return updateUserNull;
	}

	public long getOptimistLock()
	{
		return optimistLock;
	}

	public void setOptimistLock(long _optimistLock)
	{
		optimistLock				= _optimistLock;
		optimistLockModified		= true;
		optimistLockNull			= false;
	}

	public void setNullOptimistLock()
	{
		optimistLock			= 0;
		optimistLockModified	= true;
		optimistLockNull		= true;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException 
    {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	/**
	 * Builds a new object by replaying each column through its setter or null-setter, so every
	 * column of the copy is marked modified and an insert of the copy sends all of them. Values
	 * are read through the getters and written through the plain setters, so the copy receives
	 * whatever those methods apply, such as the helper called by setCreateDate.
	 */
	public CenbdtIgRelOtherIg copy()
	{
		CenbdtIgRelOtherIg newObj = new CenbdtIgRelOtherIg();
		if (idRelIgNull)
			newObj.setNullIdRelIg();
		else
			newObj.setIdRelIg( getIdRelIg() );

		if (idInfoManagementNull)
			newObj.setNullIdInfoManagement();
		else
			newObj.setIdInfoManagement( getIdInfoManagement() );

		if (idInfoManagRelNull)
			newObj.setNullIdInfoManagRel();
		else
			newObj.setIdInfoManagRel( getIdInfoManagRel() );

		if (isIgValNull)
			newObj.setNullIsIgVal();
		else
			newObj.setIsIgVal( getIsIgVal() );

		if (isIgRecNull)
			newObj.setNullIsIgRec();
		else
			newObj.setIsIgRec( getIsIgRec() );

		if (isIgDelNull)
			newObj.setNullIsIgDel();
		else
			newObj.setIsIgDel( getIsIgDel() );

		if (createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate( getCreateDate() );

		if (updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate( getUpdateDate() );

		if (updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram( getUpdateProgram() );

		if (updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser( getUpdateUser() );

		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock( getOptimistLock() );
		return newObj;
	}

    /**
     * Called after a successful write or load so that later updates send only the columns changed
     * since then.
     */
    protected void resetModifiedFlags()
    {
        idRelIgModified			= false;
        idInfoManagementModified	= false;
        idInfoManagRelModified	= false;
        isIgValModified			= false;
        isIgRecModified			= false;
        isIgDelModified			= false;
        createDateModified		= false;
        updateDateModified		= false;
        updateProgramModified	= false;
        updateUserModified		= false;
        optimistLockModified	= false;
        
    }
    /**
     * Used after delete so that inserting the same object again sends every column, not just those
     * changed since the row was loaded.
     */
    protected void setModifiedFlags()
    {
        idRelIgModified			= true;
        idInfoManagementModified	= true;
        idInfoManagRelModified	= true;
        isIgValModified			= true;
        isIgRecModified			= true;
        isIgDelModified			= true;
        createDateModified		= true;
        updateDateModified		= true;
        updateProgramModified	= true;
        updateUserModified		= true;
        optimistLockModified	= true;
    }

	/**
	 * Inserts one row containing only the modified columns plus OPTIMIST_LOCK, which is always
	 * written as 1; omitted columns get the table's defaults. It returns true or throws.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer   strColumns= new StringBuffer(164);
		StringBuffer   strValues = new StringBuffer(33);
		// cFirstTime is a space before the first entry and a comma afterwards, so no trailing
		// separator needs trimming. Example: with only ID_REL_IG and UPDATE_USER modified, the
		// columns read "ID_REL_IG","UPDATE_USER","OPTIMIST_LOCK" after a leading space, and the
		// values read ?,?,?.
		char cFirstTime = ' ';
		if (idRelIgModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_REL_IG");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idInfoManagementModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_INFO_MANAGEMENT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idInfoManagRelModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_INFO_MANAG_REL");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (isIgValModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("IS_IG_VAL");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (isIgRecModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("IS_IG_REC");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (isIgDelModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("IS_IG_DEL");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (createDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CREATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateProgramModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateUserModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_USER");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended unconditionally and last, so the lists are never empty even
		// when no other column was modified.
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// 46 is only an initial capacity hint; the buffer grows if the fixed text needs more.
		StringBuffer   strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_IG_REL_OTHER_IG(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		// Parameters are bound by walking the flags in the exact order the column list was built.
		// iIndex must advance only for columns that were appended, or values would land in the
		// wrong columns.
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if (idRelIgModified)
			{
				if (idRelIgNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idRelIg);
				}
				iIndex++;
			}

			if (idInfoManagementModified)
			{
				if (idInfoManagementNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idInfoManagement);
				}
				iIndex++;
			}

			if (idInfoManagRelModified)
			{
				if (idInfoManagRelNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idInfoManagRel);
				}
				iIndex++;
			}

			if (isIgValModified)
			{
				if (isIgValNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					// Booleans are stored as numeric 1 or 0, and a null flag binds NUMERIC NULL.
					if(isIgVal)
						ps.setInt(iIndex, 1);
					else
						ps.setInt(iIndex, 0);
				}
				iIndex++;
			}

			if (isIgRecModified)
			{
				if (isIgRecNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					if(isIgRec)
						ps.setInt(iIndex, 1);
					else
						ps.setInt(iIndex, 0);
				}
				iIndex++;
			}

			if (isIgDelModified)
			{
				if (isIgDelNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					if(isIgDel)
						ps.setInt(iIndex, 1);
					else
						ps.setInt(iIndex, 0);
				}
				iIndex++;
			}

			if (createDateModified)
			{
				if (createDateNull)
				{
					ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else
				{
					// Binding a Timestamp built from the millisecond value sends any time of day
					// the Date carries rather than a date-only value.
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				}
				iIndex++;
			}

			if (updateDateModified)
			{
				if (updateDateNull)
				{
					ps.setNull(iIndex, java.sql.Types.DATE);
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
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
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
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, updateUser);
				}
				iIndex++;
			}

			// A new row's counter always starts at 1. The in-memory copy is set to 1 as well so a
			// later update or delete matches the inserted row.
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
		// Reached only when executeUpdate did not throw; after a failure the modified flags stay
		// set, so a retry sends the same columns.
		resetModifiedFlags();
		return true;
	}
	
	/**
	 * Writes all eleven columns in SQL_INSERT_ALL order and ignores the modified flags. Columns
	 * whose null flag is set are written as SQL NULL rather than left to table defaults.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{		
		PreparedStatement ps    = null;
		int iIndex = 1;
		
		try
		{
		    ps = _connection.prepareStatement(SQL_INSERT_ALL);
		    
		    if (idRelIgNull)
		    {
		        ps.setNull(iIndex, java.sql.Types.NUMERIC);
		    }
		    else
		    {
		        ps.setLong(iIndex, idRelIg);
		    }
		    iIndex++;
		    
		    
		    if (idInfoManagementNull)
		    {
		        ps.setNull(iIndex, java.sql.Types.NUMERIC);
		    }
		    else
		    {
		        ps.setLong(iIndex, idInfoManagement);
		    }
		    iIndex++;
		    
		    
		    if (idInfoManagRelNull)
		    {
		        ps.setNull(iIndex, java.sql.Types.NUMERIC);
		    }
		    else
		    {
		        ps.setLong(iIndex, idInfoManagRel);
		    }
		    iIndex++;
		    
		    
		    if (isIgValNull)
		    {
		        ps.setNull(iIndex, java.sql.Types.NUMERIC);
		    }
		    else
		    {
		        ps.setInt(iIndex, isIgVal ? 1:0);
		    }
		    iIndex++;
		    
		    
		    if (isIgRecNull)
		    {
		        ps.setNull(iIndex, java.sql.Types.NUMERIC);
		    }
		    else
		    {
		        ps.setInt(iIndex, isIgRec ? 1:0);
		    }
		    iIndex++;
		    
		    
		    if (isIgDelNull)
		    {
		        ps.setNull(iIndex, java.sql.Types.NUMERIC);
		    }
		    else
		    {
		        ps.setInt(iIndex, isIgDel ? 1:0);
		    }
		    iIndex++;
		    
		    
		    if (createDateNull)
		    {
		        ps.setNull(iIndex, java.sql.Types.DATE);
		    }
		    else
		    {
		        ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
		    }
		    iIndex++;
		    
		    
		    if (updateDateNull)
		    {
		        ps.setNull(iIndex, java.sql.Types.DATE);
		    }
		    else
		    {
		        ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
		    }
		    iIndex++;
		    
		    
		    if (updateProgramNull)
		    {
		        ps.setNull(iIndex, java.sql.Types.VARCHAR);
		    }
		    else
		    {
		        ps.setString(iIndex, updateProgram);
		    }
		    iIndex++;
		    
		    
		    if (updateUserNull)
		    {
		        ps.setNull(iIndex, java.sql.Types.VARCHAR);
		    }
		    else
		    {
		        ps.setString(iIndex, updateUser);
		    }
		    iIndex++;
		    
		    // As in insert, the eleventh parameter is always 1 and the object's counter follows
		    // it.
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
	 * Updates the row whose ID_REL_IG and OPTIMIST_LOCK equal the values held in this object,
	 * setting only the modified columns and advancing the counter. If no column is modified,
	 * nothing is sent, the counter stays as it is and true is still returned.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer   strSet = new StringBuffer(186);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// This is only an initial value; it is replaced before being bound.
		long lNextOptimistLock = 1;
		if (idRelIgModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_REL_IG");			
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
		if (idInfoManagRelModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_INFO_MANAG_REL");			
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (isIgValModified)
		{
			strSet.append(cFirstTime);
			strSet.append("IS_IG_VAL");			
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (isIgRecModified)
		{
			strSet.append(cFirstTime);
			strSet.append("IS_IG_REC");			
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (isIgDelModified)
		{
			strSet.append(cFirstTime);
			strSet.append("IS_IG_DEL");			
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
		// The counter always goes into the SET list, but on its own it does not count as a change.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// Without a modified column the database is not touched, so changing only the counter
		// through setOptimistLock does not cause a write.
		if (hasColumnToUpdate)
		{
			StringBuffer   strSentence = new StringBuffer(72 + strSet.length());
			strSentence.append("UPDATE CENBDT_IG_REL_OTHER_IG SET ");
			strSentence.append(strSet);
			// The key and the old counter are the last two parameters, after all SET values.
			strSentence.append(" WHERE ID_REL_IG=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;

			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idRelIgModified)
				{
					if (idRelIgNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, idRelIg);
					}
					iIndex++;
				}

				if (idInfoManagementModified)
				{
					if (idInfoManagementNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, idInfoManagement);
					}
					iIndex++;
				}

				if (idInfoManagRelModified)
				{
					if (idInfoManagRelNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, idInfoManagRel);
					}
					iIndex++;
				}

				if (isIgValModified)
				{
					if (isIgValNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						if(isIgVal)
							psUpdate.setInt(iIndex, 1);
						else
							psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}

				if (isIgRecModified)
				{
					if (isIgRecNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						if(isIgRec)
							psUpdate.setInt(iIndex, 1);
						else
							psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}

				if (isIgDelModified)
				{
					if (isIgDelNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						if(isIgDel)
							psUpdate.setInt(iIndex, 1);
						else
							psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}

				if (createDateModified)
				{
					if (createDateNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					}
					iIndex++;
				}

				if (updateDateModified)
				{
					if (updateDateNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}

				if (updateProgramModified)
				{
					if (updateProgramNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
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
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, updateUser);
					}
					iIndex++;
				}

				// The counter wraps at 99: a row at 5 moves to 6, and a row at 99 moves to 1. A
				// null counter, held as 0, moves to 1.
				if (optimistLock < 99)
				{
					lNextOptimistLock = optimistLock+1;
				}
				else
				{
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				psUpdate.setLong(iIndex, idRelIg);
				iIndex++;

				psUpdate.setLong(iIndex, optimistLock);
				// Zero affected rows means the key is gone or the stored counter differs from the
				// one held here. The exception leaves this object's counter and flags untouched.
				if(psUpdate.executeUpdate()==0)
				{
				    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_IG_REL_OTHER_IG");
				}
			}
			finally
			{
				if (psUpdate != null)
				{
					psUpdate.close();
				}
			}
			// Updating the in-memory counter only after success keeps it equal to the stored
			// value, so the next update or delete matches again.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}
	
	
	/**
	 * Removes the row matching both key and counter and throws GcgcCorruptedRegisterException when
	 * nothing matched; the object keeps its values after the call.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex, idRelIg);
			iIndex++;
				
			ps.setLong(iIndex, optimistLock);
			if(ps.executeUpdate()==0)
			{
			    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_IG_REL_OTHER_IG");
			}
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		// Marking everything modified means a following insert or update sends every column.
		setModifiedFlags();
		return true;
	}
	
	
	/**
	 * Returns a populated object for the given key, or null when no row has that key; a loaded
	 * object has no modified flags set.
	 */
	public static CenbdtIgRelOtherIg read(Connection _connection, long _idRelIg) throws SQLException
	{
		CenbdtIgRelOtherIg refCenbdtIgRelOtherIg = new CenbdtIgRelOtherIg();
		PreparedStatement ps = null;
		int iIndex = 1;
		
		ps = _connection.prepareStatement(SQL_READ);
		
		ps.setLong(iIndex, _idRelIg);
		iIndex++;
		
		ResultSet rs = ps.executeQuery();
		if (rs.next())
		{
			refCenbdtIgRelOtherIg.loadResultSet(rs);	
		}
		else
		{
			refCenbdtIgRelOtherIg = null;
		}
		ps.close();
		return refCenbdtIgRelOtherIg;
	}

	/**
	 * Reads the current row of the caller's result set by column name. The result set must already
	 * be positioned on a row and must include every column; this method does not advance it.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		idRelIg				= _rs.getLong("ID_REL_IG");
		idRelIgNull			= _rs.wasNull();
		idInfoManagement	= _rs.getLong("ID_INFO_MANAGEMENT");
		idInfoManagementNull= _rs.wasNull();
		idInfoManagRel		= _rs.getLong("ID_INFO_MANAG_REL");
		idInfoManagRelNull	= _rs.wasNull();
		// getBoolean reads the stored 0 as false and 1 as true, matching the values the writers
		// bind.
		isIgVal				= _rs.getBoolean("IS_IG_VAL");
		isIgValNull			= _rs.wasNull();
		isIgRec				= _rs.getBoolean("IS_IG_REC");
		isIgRecNull			= _rs.wasNull();
		isIgDel				= _rs.getBoolean("IS_IG_DEL");
		isIgDelNull			= _rs.wasNull();
		// A new Date is built from the millisecond value, so the field does not share the driver's
		// object.
		if (_rs.getDate("CREATE_DATE") != null)
			createDate				= new Date( _rs.getDate("CREATE_DATE").getTime() );
		else
			createDate = null;
		// wasNull reports on the last getter call, which is the getDate for this same column,
		// either in the check or in the copy.
		createDateNull			= _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null)
			updateDate				= new Date( _rs.getDate("UPDATE_DATE").getTime() );
		else
			updateDate = null;
		updateDateNull			= _rs.wasNull();
		updateProgram		= _rs.getString("UPDATE_PROGRAM");
		updateProgramNull	= _rs.wasNull();
		updateUser			= _rs.getString("UPDATE_USER");
		updateUserNull		= _rs.wasNull();
		optimistLock		= _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull	= _rs.wasNull();
		// A freshly loaded object has nothing pending, so an update right after a load with no
		// setter calls sends nothing.
		resetModifiedFlags();
	}
	
	/**
	 * Runs SELECT * with the given WHERE and ORDER BY text inserted as given, skipping either
	 * clause when it is null or blank. Every matching row is returned as an object in a Vector,
	 * which is empty when nothing matches; the text must be valid SQL for this table's columns.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_IG_REL_OTHER_IG ";
		// The trailing spaces keep the WHERE text separated from the ORDER BY clause that may
		// follow.
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtIgRelOtherIges = new Vector();
		while (ls_rs.next())
		{
			CenbdtIgRelOtherIg myCenbdtIgRelOtherIg = new CenbdtIgRelOtherIg();
			myCenbdtIgRelOtherIg.loadResultSet(ls_rs);
			myCenbdtIgRelOtherIges.addElement(myCenbdtIgRelOtherIg);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtIgRelOtherIges;
	}
	
	/**
	 * Builds the same query as search but returns rows lazily; the statement stays open until the
	 * caller calls close on the iterator.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_IG_REL_OTHER_IG ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtIgRelOtherIges = new SQLIterator(ls_rs);
		return itCenbdtIgRelOtherIges;
	}

	/**
	 * Returns the number of rows matching the WHERE text, or of the whole table when it is null or
	 * blank. COUNT always yields exactly one row, so the single next call is enough.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_IG_REL_OTHER_IG ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	
	/**
	 * SUM yields SQL NULL when no row matches, and getDouble turns that into 0, so an empty match
	 * and a true zero sum look the same. Example: a boolean column stored as 1 or 0 sums to the
	 * count of rows where it is true.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_IG_REL_OTHER_IG ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

	/**
	 * Applies the named aggregate to the column and converts the result: BigDecimal becomes Double
	 * and Timestamp becomes java.sql.Date, while other types pass through unchanged. Returns null
	 * when the aggregate is NULL, as it is when no row matches.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_IG_REL_OTHER_IG ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result=null;
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next value of the CENBDT_SEQ_REL_OTHER_IG sequence, read through Oracle's DUAL
	 * table, and stores it as ID_REL_IG, marking it modified. If the query returns no row, the key
	 * is left unchanged.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		ResultSet rs = null;
		Statement st = null;
		try
		{
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENBDT_SEQ_REL_OTHER_IG.NEXTVAL FROM DUAL");
			if (rs.next())
			{
				setIdRelIg( rs.getLong(1) );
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
     * Works like newId(Connection) but borrows a connection from the shared Pool and hands it
     * back, even when the query fails.
     */
    public void newId() throws SQLException
    {
        Pool    refPool = Pool.getInstance();
        Connection conn = null;
        try
        {
            conn = refPool.getConnection();
            newId( conn );
        }
        finally
        {
            if ( conn != null )
            {
                refPool.freeConnection( conn );
            }
        }
    }
    
    /**
     * Wraps an open result set and reads one row ahead, so hasNext can answer without moving the
     * cursor.
     */
    protected static class SQLIterator implements ISQLIterator
	{
		ResultSet	rs;
		boolean hasPendingRow;
		
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs=_rs;
			// This call positions the cursor on the first row, which next loads before reading
			// ahead again.
			hasPendingRow = rs.next();
		}
		
		public boolean hasNext() throws SQLException
		{
			return hasPendingRow; 
		}
		
		/**
		 * Loads the current row and then moves on, so each row is returned once; after the last
		 * row it throws NoSuchElementException.
		 */
		public Object next() throws SQLException
		{
			if (hasNext())
			{
				CenbdtIgRelOtherIg myCenbdtIgRelOtherIg = new CenbdtIgRelOtherIg();
				myCenbdtIgRelOtherIg.loadResultSet(rs);
				hasPendingRow = rs.next();
				return myCenbdtIgRelOtherIg;
			}
			throw new NoSuchElementException();
		}
		
		/**
		 * Closes the statement that produced the result set, then the result set itself, releasing
		 * what searchIterator left open.
		 */
		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}
    
}
