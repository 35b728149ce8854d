/*
 * Maps one row of table CENMAM_REP_CONF_MEA_CIEMAT to an object and runs its JDBC reads and
 * writes. Each column is held as a value plus a null flag and a modified flag. Setters raise the
 * modified flag, and insert and update build their column lists only from flagged columns, binding
 * parameters in the same fixed order. OPTIMIST_LOCK holds a version counter: inserts write 1,
 * update and delete match on the held value, and update advances it after a successful write.
 * Static methods read one row by key, search with caller-supplied SQL fragments and compute counts
 * and aggregates, while newId fills the key from a database sequence.
 */
package com.cydenex.ocen.mam.reports.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * A newly constructed object has every column flagged null and unmodified, so the numeric getters
 * return 0 until a setter or loadResultSet fills them.
 */
public class CenmamRepConfMeaCiemat
{
	/**
	 * Lists all eight columns in table order; insertAll binds its placeholders in exactly this
	 * order, so any column change here must be mirrored there.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_REP_CONF_MEA_CIEMAT("+
		"ID_MEASURES_CIEMAT,"+
		"ID_REP_MEASURES,"+
		"ID_PARAMETER_CIEMAT,"+
		"CREATE_DATE,"+
		"UPDATE_DATE,"+
		"UPDATE_PROGRAM,"+
		"UPDATE_USER,"+
		"OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
	/**
	 * Deletes only when both the key and the held lock value match; delete treats zero affected
	 * rows as a conflict.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAM_REP_CONF_MEA_CIEMAT WHERE ID_MEASURES_CIEMAT=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENMAM_REP_CONF_MEA_CIEMAT WHERE ID_MEASURES_CIEMAT=?";
	
	/**
	 * Each column uses three fields: the value, a flag telling whether it is SQL NULL, and a flag
	 * telling whether insert and update should send it. Numeric values stay 0 while null, so
	 * callers must check isNull to tell NULL from zero.
	 */
	private long idMeasuresCiemat;
	private boolean idMeasuresCiematNull = true;
	private boolean idMeasuresCiematModified = false;
	
	private long idRepMeasures;
	private boolean idRepMeasuresNull = true;
	private boolean idRepMeasuresModified = false;
	
	private long idParameterCiemat;
	private boolean idParameterCiematNull = true;
	private boolean idParameterCiematModified = false;
	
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
	 * Version counter matched by update and delete; insert and update write the OPTIMIST_LOCK
	 * column whether or not it was set.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	
	
	public long getIdMeasuresCiemat()
	{
		return this.idMeasuresCiemat;
	}
	/**
	 * Marks the key non-null and to be sent by the next insert or update.
	 */
	public void setIdMeasuresCiemat(long _idMeasuresCiemat)
	{
		this.idMeasuresCiemat = _idMeasuresCiemat;
		this.idMeasuresCiematModified = true;
		this.idMeasuresCiematNull = false;
	}
	/**
	 * Makes the next insert or update send NULL for the key; the held value drops to 0.
	 */
	public void setNullIdMeasuresCiemat()
	{
		this.idMeasuresCiemat = 0;
		this.idMeasuresCiematModified = true;
		this.idMeasuresCiematNull = true;
	}
	/**
	 * Sums the column over rows matching the raw SQL condition in _where; a null or blank
	 * condition sums the whole table.
	 */
	public static double sumIdMeasuresCiemat(Connection _connection,String _where)
	throws SQLException
	{
		return sumByCriteria(_connection,_where,"ID_MEASURES_CIEMAT");
	}
	public boolean isNullIdMeasuresCiemat() 
	{
		return this.idMeasuresCiematNull;
	}
	
	public long getIdRepMeasures()
	{
		return this.idRepMeasures;
	}
	public void setIdRepMeasures(long _idRepMeasures)
	{
		this.idRepMeasures = _idRepMeasures;
		this.idRepMeasuresModified = true;
		this.idRepMeasuresNull = false;
	}
	public void setNullIdRepMeasures()
	{
		this.idRepMeasures = 0;
		this.idRepMeasuresModified = true;
		this.idRepMeasuresNull = true;
	}
	public static double sumIdRepMeasures(Connection _connection,String _where)
	throws SQLException
	{
		return sumByCriteria(_connection,_where,"ID_REP_MEASURES");
	}
	public boolean isNullIdRepMeasures() 
	{
		return this.idRepMeasuresNull;
	}
	
	public long getIdParameterCiemat()
	{
		return this.idParameterCiemat;
	}
	public void setIdParameterCiemat(long _idParameterCiemat)
	{
		this.idParameterCiemat = _idParameterCiemat;
		this.idParameterCiematModified = true;
		this.idParameterCiematNull = false;
	}
	public void setNullIdParameterCiemat()
	{
		this.idParameterCiemat = 0;
		this.idParameterCiematModified = true;
		this.idParameterCiematNull = true;
	}
	public static double sumIdParameterCiemat(Connection _connection,String _where)
	throws SQLException
	{
		return sumByCriteria(_connection,_where,"ID_PARAMETER_CIEMAT");
	}
	public boolean isNullIdParameterCiemat() 
	{
		return this.idParameterCiematNull;
	}

	public Date getCreateDate()
	{
		return this.createDate;
	}
	/**
	 * A null argument flags the column as NULL but still marks it modified, so the next insert or
	 * update writes NULL; setCreateDateExtended has the same body.
	 */
	public void setCreateDate(Date _createDate)
	{
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}
	public void setCreateDateExtended(Date _createDate)
	{
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}
	public void setNullCreateDate()
	{
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
	}
	public boolean isNullCreateDate()
	{
		return this.createDateNull;
	}

	public Date getUpdateDate()
	{
		return this.updateDate;
	}
	/**
	 * Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument, while
	 * setUpdateDateExtended stores the argument unchanged; copy goes through this setter.
	 */
	public void setUpdateDate(Date _updateDate)
	{
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime (_updateDate);
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}
	public void setUpdateDateExtended(Date _updateDate)
	{
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}
	public void setNullUpdateDate()
	{
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}
	public boolean isNullUpdateDate()
	{
		return this.updateDateNull;
	}
	
	/**
	 * Returns an empty string both for a null value and for the literal text "null", so the result
	 * cannot tell them apart; isNullUpdateProgram reports only the null flag.
	 */
	public String getUpdateProgram()
	{
		if (this.updateProgram == null)
		{
			return "";
		}
		else if (this.updateProgram.equals("null"))
		{
			return "";
		}
		else
		{
		return this.updateProgram;
		}
	}
	public void setUpdateProgram(String _updateProgram)
	{
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull = (this.updateProgram == null);
	}
	public void setNullUpdateProgram()
	{
		this.updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}
	public boolean isNullUpdateProgram()
	{
		return this.updateProgramNull;
	}
	
	/**
	 * Same mapping as getUpdateProgram: null and the text "null" both come back as an empty
	 * string.
	 */
	public String getUpdateUser()
	{
		if (this.updateUser == null)
		{
			return "";
		}
		else if (this.updateUser.equals("null"))
		{
			return "";
		}
		else
		{
		return this.updateUser;
		}
	}
	public void setUpdateUser(String _updateUser)
	{
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = (this.updateUser == null);
	}
	public void setNullUpdateUser()
	{
		this.updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}
	public boolean isNullUpdateUser()
	{
		return this.updateUserNull;
	}
	
	public long getOptimistLock()
	{
		return this.optimistLock;
	}
	/**
	 * Normally set by insert, insertAll, update and loadResultSet, so the held value mirrors the
	 * row version that update and delete match against.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}
	public void setNullOptimistLock()
	{
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}
	public static double sumOptimistLock(Connection _connection,String _where)
	throws SQLException
	{
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock() 
	{
		return this.optimistLockNull;
	}
	
	/**
	 * Copies through the setters, so every column of the copy is marked modified and an insert of
	 * the copy sends all columns. Strings pass through their getters, so a stored "null" text
	 * arrives as an empty string, and the update date passes through setUpdateDate.
	 */
	public CenmamRepConfMeaCiemat copy()
	{
		CenmamRepConfMeaCiemat newObj = new CenmamRepConfMeaCiemat();
		if (this.idMeasuresCiematNull)
		{
			newObj.setNullIdMeasuresCiemat();
		}
		else
		{
			newObj.setIdMeasuresCiemat(this.getIdMeasuresCiemat());
		}
		if (this.idRepMeasuresNull)
		{
			newObj.setNullIdRepMeasures();
		}
		else
		{
			newObj.setIdRepMeasures(this.getIdRepMeasures());
		}
		if (this.idParameterCiematNull)
		{
			newObj.setNullIdParameterCiemat();
		}
		else
		{
			newObj.setIdParameterCiemat(this.getIdParameterCiemat());
		}
		if (this.createDateNull) 
		{
			newObj.setNullCreateDate();
		}
		else
		{
			newObj.setCreateDate(this.getCreateDate());
		}
		if (this.updateDateNull) 
		{
			newObj.setNullUpdateDate();
		}
		else
		{
			newObj.setUpdateDate(this.getUpdateDate());
		}
		if (this.updateProgramNull) 
		{
			newObj.setNullUpdateProgram();
		}
		else
		{
			newObj.setUpdateProgram(this.getUpdateProgram());
		}
		if (this.updateUserNull) 
		{
			newObj.setNullUpdateUser();
		}
		else
		{
			newObj.setUpdateUser(this.getUpdateUser());
		}
		if (this.optimistLockNull)
		{
			newObj.setNullOptimistLock();
		}
		else
		{
			newObj.setOptimistLock(this.getOptimistLock());
		}
		return newObj;
	}
	
	/**
	 * Builds an INSERT over the modified columns plus OPTIMIST_LOCK. Example: with only the key
	 * and ID_REP_MEASURES set, the columns become
	 * "ID_MEASURES_CIEMAT","ID_REP_MEASURES","CREATE_DATE","OPTIMIST_LOCK" with four ?
	 * placeholders.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(136);
		StringBuffer strValues = new StringBuffer(24);
		PreparedStatement ps = null;
		// A space before the first item and a comma before each later one, so no trailing
		// separator has to be removed.
		char cFirstTime = ' ';
		
		// Defaults the create date to the current time; going through the setter marks the column
		// modified, so CREATE_DATE is always in the statement.
		if (!this.createDateModified) this.setCreateDate (new Date (System.currentTimeMillis()));
		
		if (this.idMeasuresCiematModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_MEASURES_CIEMAT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.idRepMeasuresModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_REP_MEASURES");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.idParameterCiematModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_PARAMETER_CIEMAT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.createDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.updateDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.updateProgramModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.updateUserModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		// OPTIMIST_LOCK is appended unconditionally and last, so its placeholder is always the
		// final one.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		
		// 50 covers the fixed INSERT text around the two lists; it is only an initial capacity.
		StringBuffer strSentence = new StringBuffer (50 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAM_REP_CONF_MEA_CIEMAT(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		int iIndex=1;
		try
		{
			// Parameters are bound in the same order the columns were appended above; changing one
			// sequence without the other puts values in the wrong columns.
			ps = _connection.prepareStatement (strSentence.toString());
			if (this.idMeasuresCiematModified)
			{
				if (this.idMeasuresCiematNull)
				{
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,this.idMeasuresCiemat);
				}
				iIndex = iIndex + 1;
			}
			if (this.idRepMeasuresModified)
			{
				if (this.idRepMeasuresNull)
				{
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,this.idRepMeasures);
				}
				iIndex = iIndex + 1;
			}
			if (this.idParameterCiematModified)
			{
				if (this.idParameterCiematNull)
				{
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,this.idParameterCiemat);
				}
				iIndex = iIndex + 1;
			}
			if (this.createDateModified)
			{
				if (this.createDateNull)
				{
					ps.setNull(iIndex,java.sql.Types.DATE);
				}
				else
				{
					// Binds a Timestamp built from the date's milliseconds, so any time of day
					// held in the Date reaches the column.
					ps.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime()));
				}
				iIndex = iIndex + 1;
			}
			if (this.updateDateModified)
			{
				if (this.updateDateNull)
				{
					ps.setNull(iIndex,java.sql.Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex,new java.sql.Timestamp(this.updateDate.getTime()));
				}
				iIndex = iIndex + 1;
			}
			if (this.updateProgramModified)
			{
				if (this.updateProgramNull)
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,this.updateProgram);
				}
				iIndex = iIndex + 1;
			}
			if (this.updateUserModified)
			{
				if (this.updateUserNull)
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,this.updateUser);
				}
				iIndex = iIndex + 1;
			}
			// A new row always starts at lock version 1, and the object is set to match so a
			// following update or delete finds it.
			ps.setLong(iIndex,1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		return true;
	}	
	/**
	 * Writes all eight columns regardless of modified flags, choosing NULL from each null flag;
	 * unlike insert it leaves a null create date as NULL, and it also sets the lock to 1.
	 */
	public boolean insertAll(Connection _connection)
	  throws SQLException
	{
	  PreparedStatement ps = null;
	  int iIndex=1;
	  try
	  {
	    ps = _connection.prepareStatement(SQL_INSERT_ALL);
	    if (this.idMeasuresCiematNull)
	    {
	      ps.setNull(iIndex,java.sql.Types.NUMERIC);
	    }
	    else
	    {
	      ps.setLong(iIndex,this.idMeasuresCiemat);
	    }
	    iIndex = iIndex + 1;
	    if (this.idRepMeasuresNull)
	    {
	      ps.setNull(iIndex,java.sql.Types.NUMERIC);
	    }
	    else
	    {
	      ps.setLong(iIndex,this.idRepMeasures);
	    }
	    iIndex = iIndex + 1;
	    if (this.idParameterCiematNull)
	    {
	      ps.setNull(iIndex,java.sql.Types.NUMERIC);
	    }
	    else
	    {
	      ps.setLong(iIndex,this.idParameterCiemat);
	    }
	    iIndex = iIndex + 1;
	    if (this.createDateNull)
	    {
	      ps.setNull(iIndex,java.sql.Types.DATE);
	    }
	    else
	    {
	      ps.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime()));
	    }
	    iIndex = iIndex + 1;
	    if (this.updateDateNull)
	    {
	      ps.setNull(iIndex,java.sql.Types.DATE);
	    }
	    else
	    {
	      ps.setTimestamp(iIndex,new java.sql.Timestamp(this.updateDate.getTime()));
	    }
	    iIndex = iIndex + 1;
	    if (this.updateProgramNull)
	    {
	      ps.setNull(iIndex,java.sql.Types.VARCHAR);
	    }
	    else
	    {
	      ps.setString(iIndex,this.updateProgram);
	    }
	    iIndex = iIndex + 1;
	    if (this.updateUserNull)
	    {
	      ps.setNull(iIndex,java.sql.Types.VARCHAR);
	    }
	    else
	    {
	      ps.setString(iIndex,this.updateUser);
	    }
	    iIndex = iIndex + 1;
	    ps.setLong(iIndex,1);
	    this.setOptimistLock(1);
	    ps.executeUpdate();
	  }
	  finally
	  {
	    if (ps != null)
	    {
	      ps.close();
	    }
	  }
	  return true;
	}	
	
	
	/**
	 * Builds an UPDATE that sets the modified columns and a new lock value, matching the row on
	 * the held key and the held lock. When no column other than the lock is modified, no SQL runs
	 * and the method still returns true.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer (152);
		PreparedStatement ps = null;
		char cFirstTime = ' ';
		// Replaced below by the successor of the held lock before it is bound.
		long lNextOptimistLock=1;
		boolean hasColumnToUpdate = false;
		
		if (this.idMeasuresCiematModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_MEASURES_CIEMAT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.idRepMeasuresModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_REP_MEASURES");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.idParameterCiematModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_PARAMETER_CIEMAT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.createDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.updateDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.updateProgramModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.updateUserModified)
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
		
		// Skips the database entirely when only the lock would change, so the held lock stays as
		// it was.
		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer (85 + strSet.length());
			strSentence.append("UPDATE CENMAM_REP_CONF_MEA_CIEMAT SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_MEASURES_CIEMAT=? AND OPTIMIST_LOCK=?");
			int iIndex=1;
			try
			{
				ps = _connection.prepareStatement (strSentence.toString());
				// Bound in the same order as the SET list was built, so the lock's placeholder
				// follows the last modified column.
				if (this.idMeasuresCiematModified)
				{
					if (this.idMeasuresCiematNull)
					{
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					}
					else
					{
						ps.setLong(iIndex,this.idMeasuresCiemat);
					}
					iIndex = iIndex + 1;
				}
				if (this.idRepMeasuresModified)
				{
					if (this.idRepMeasuresNull)
					{
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					}
					else
					{
						ps.setLong(iIndex,this.idRepMeasures);
					}
					iIndex = iIndex + 1;
				}
				if (this.idParameterCiematModified)
				{
					if (this.idParameterCiematNull)
					{
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					}
					else
					{
						ps.setLong(iIndex,this.idParameterCiemat);
					}
					iIndex = iIndex + 1;
				}
				if (this.createDateModified)
				{
					if (this.createDateNull)
					{
						ps.setNull(iIndex,java.sql.Types.DATE);
					}
					else
					{
						ps.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime()));
					}
					iIndex = iIndex + 1;
				}
				if (this.updateDateModified)
				{
					if (this.updateDateNull)
					{
						ps.setNull(iIndex,java.sql.Types.DATE);
					}
					else
					{
						ps.setTimestamp(iIndex,new java.sql.Timestamp(this.updateDate.getTime()));
					}
					iIndex = iIndex + 1;
				}
				if (this.updateProgramModified)
				{
					if (this.updateProgramNull)
					{
						ps.setNull(iIndex,java.sql.Types.VARCHAR);
					}
					else
					{
						ps.setString(iIndex,this.updateProgram);
					}
					iIndex = iIndex + 1;
				}
				if (this.updateUserModified)
				{
					if (this.updateUserNull)
					{
						ps.setNull(iIndex,java.sql.Types.VARCHAR);
					}
					else
					{
						ps.setString(iIndex,this.updateUser);
					}
					iIndex = iIndex + 1;
				}
				// The lock cycles through 1 to 99: held 5 gives 6, held 98 gives 99, and held 99
				// or anything larger wraps to 1.
				if (this.optimistLock<99)
				{	
					lNextOptimistLock = this.optimistLock + 1;
				}
				else
				{
					lNextOptimistLock = 1;
				}
				ps.setLong(iIndex,lNextOptimistLock);
				iIndex = iIndex + 1;
				// The WHERE placeholders follow the SET ones: first the held key, then the lock
				// value held before this update.
				ps.setLong(iIndex,this.idMeasuresCiemat);
				iIndex = iIndex + 1;
				ps.setLong(iIndex,this.optimistLock);
				// Zero matched rows means the row is gone or its lock no longer equals the held
				// value, for example after another writer's update; this is reported as
				// GcgcCorruptedRegisterException.
				if (ps.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_REP_CONF_MEA_CIEMAT");
				}
			}
			finally
			{
				if (ps != null)
				{
					ps.close();
				}
			}
			// Runs only after executeUpdate succeeded, so a failed or rejected update leaves the
			// held lock unchanged. Modified flags stay set, so a later update sends the same
			// columns again.
			this.setOptimistLock(lNextOptimistLock);
		}
		return true;
	}

	/**
	 * Removes the row only if the held key and lock both match; zero affected rows raises
	 * GcgcCorruptedRegisterException.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex=1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,this.idMeasuresCiemat);
			iIndex = iIndex + 1;
			ps.setLong(iIndex,this.optimistLock);
			if (ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_REP_CONF_MEA_CIEMAT");
			}
		}	
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		return true;
	}

	/**
	 * Returns an object loaded from the row with this key, or null when no row has it; the loaded
	 * object starts with no modified flags.
	 */
	public static CenmamRepConfMeaCiemat read(Connection _connection,long _idMeasuresCiemat)
	throws SQLException
	{
			CenmamRepConfMeaCiemat refCenmamRepConfMeaCiemat=new CenmamRepConfMeaCiemat();
			PreparedStatement ps=null;
			int iIndex=1;
			ps = _connection.prepareStatement(SQL_READ);
			ps.setLong(iIndex,_idMeasuresCiemat);
			iIndex = iIndex + 1;
			ResultSet rs = ps.executeQuery();
			if (rs.next())
			{
				refCenmamRepConfMeaCiemat.loadResultSet(rs);
			}
			else
			{
				refCenmamRepConfMeaCiemat=null;
			}
			// Under JDBC, closing the statement also closes the result set it produced.
			ps.close();
			return refCenmamRepConfMeaCiemat;	
	}
		
	/**
	 * Fills values and null flags from the current row of _rs by column name. Modified flags are
	 * left as they were, so after loading a fresh object an update changes nothing until setters
	 * are called.
	 */
	public void loadResultSet(ResultSet _rs)
	throws SQLException
	{
		this.idMeasuresCiemat = _rs.getLong("ID_MEASURES_CIEMAT");
		this.idMeasuresCiematNull = _rs.wasNull();
		this.idRepMeasures = _rs.getLong("ID_REP_MEASURES");
		this.idRepMeasuresNull = _rs.wasNull();
		this.idParameterCiemat = _rs.getLong("ID_PARAMETER_CIEMAT");
		this.idParameterCiematNull = _rs.wasNull();
		// wasNull reports on the last getter called: the second getDate when a value exists, or
		// the first when it is NULL, so both paths set the null flag correctly.
		if ( _rs.getDate ("CREATE_DATE") != null)
		{
			this.createDate=new Date (_rs.getDate ("CREATE_DATE").getTime());
		}
		else
		{
			this.createDate=null;
		}
		this.createDateNull = _rs.wasNull();
		if ( _rs.getDate ("UPDATE_DATE") != null)
		{
			this.updateDate=new Date (_rs.getDate ("UPDATE_DATE").getTime());
		}
		else
		{
			this.updateDate=null;
		}
		this.updateDateNull = _rs.wasNull();
		// The raw string is kept, including a stored "null" text, which getUpdateProgram later
		// hides.
		this.updateProgram= _rs.getString ("UPDATE_PROGRAM");
		this.updateProgramNull = _rs.wasNull();
		this.updateUser= _rs.getString ("UPDATE_USER");
		this.updateUserNull = _rs.wasNull();
		// Reading the lock lets a later update or delete match the version currently stored.
		this.optimistLock= _rs.getLong ("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
	}
		
	/**
	 * Runs SELECT * with _where and _sort pasted in as raw SQL text; a null or blank argument
	 * omits its clause. Returns a Vector of loaded objects, empty when nothing matches.
	 */
	public static Vector search(Connection _connection,String _where,String _sort)
		throws SQLException
	{
		String query = "SELECT * FROM CENMAM_REP_CONF_MEA_CIEMAT ";
		if (_where!=null  &&  _where.trim().length()>0)
		{
			query += "WHERE " + _where + " ";
		}
		if (_sort!=null  &&  _sort.trim().length()>0)
		{
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		Vector myCenmamRepConfMeaCiemates = new Vector();
		while ( ls_rs.next() )
		{
			CenmamRepConfMeaCiemat myCenmamRepConfMeaCiemat = new CenmamRepConfMeaCiemat();
			myCenmamRepConfMeaCiemat.loadResultSet( ls_rs );
			myCenmamRepConfMeaCiemates.addElement( myCenmamRepConfMeaCiemat );
		}
		ls_rs.close();
		myStatement.close();
		return myCenmamRepConfMeaCiemates;
	}
	
	/**
	 * Counts rows matching the raw condition; COUNT always yields exactly one row, so next() is
	 * called without a check.
	 */
	public static long countByCriteria(Connection _connection,String _where)
	throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_REP_CONF_MEA_CIEMAT ";
		if (_where!=null  &&  _where.trim().length()>0)
		query += "WHERE " + _where + " ";
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	
	/**
	 * Returns 0 when the SUM is SQL NULL, as when no row matches, because getDouble maps NULL to
	 * 0.
	 */
	private static double sumByCriteria(Connection _connection,String _where,
	String _columnName)
	throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM "+
		"CENMAM_REP_CONF_MEA_CIEMAT ";
		if (_where!=null  &&  _where.trim().length()>0)
		{
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	
	/**
	 * Applies the aggregate named by _function to _columnName, both pasted in as text. BigDecimal
	 * results become Double and Timestamp results become java.sql.Date, other types pass through
	 * unchanged, and a NULL aggregate gives null.
	 */
	private static Object functionByCriteria(Connection _connection,String _where,
	String _columnName,String _function)
	throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM "+
		"CENMAM_REP_CONF_MEA_CIEMAT ";
		if (_where!=null  &&  _where.trim().length()>0)
		{
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		Object obj_result = null;
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal)
			{
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			}
			else if (obj_result instanceof java.sql.Timestamp)
			{
				obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	
	/**
	 * Largest value of the named column over matching rows, converted as in functionByCriteria.
	 */
	public static Object maxByCriteria(Connection _connection,String _where,
	String _columnName)
	throws SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}
	
	/**
	 * Smallest value of the named column over matching rows, converted as in functionByCriteria.
	 */
	public static Object minByCriteria(Connection _connection,String _where,
	String _columnName)
	throws SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}
	
	/**
	 * Takes the next value of sequence CENMAM_SEQ_REP_CONF_MEA_CIEMAT through Oracle's DUAL table
	 * and stores it with setIdMeasuresCiemat, which marks the key modified so insert sends it. If
	 * the query returns no row, the key is left unchanged.
	 */
	public void newId(Connection _connection)
	throws SQLException
	{
		Connection conn = null;
		ResultSet rs = null;
		Statement st = null;
		try
		{
			st = _connection.createStatement();
			rs = st.executeQuery ("SELECT CENMAM_SEQ_REP_CONF_MEA_CIEMAT.NEXTVAL FROM DUAL");
			if (rs.next())
			{
				setIdMeasuresCiemat(rs.getLong(1));
			}
			rs.close();
		}
		finally
		{
			if (st!=null)
			{
				st.close();
			}
		}
	}
	
	/**
	 * Same as newId(Connection) but on a connection from the shared Pool, which is handed back
	 * even when the sequence query throws.
	 */
	public void newId()
	throws SQLException
	{
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			// Tomar conexión del pool
			conn = refPool.getConnection();
			newId (conn);
		}
		finally
		{
			// Liberar la conexión
			if (conn != null)
			{
				refPool.freeConnection(conn);
			}
		}
	}
}
