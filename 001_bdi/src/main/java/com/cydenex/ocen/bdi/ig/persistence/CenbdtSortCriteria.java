/*
 * Maps rows of the table CENBDT_SORT_CRITERIA to objects with twelve columns, and keeps each
 * column as a value plus a null flag and a modified flag. Setters mark a column as modified.
 * insert and update build SQL that lists only the modified columns, bind the values in that same
 * column order, and clear the flags once the statement succeeds. OPTIMIST_LOCK works as a row
 * version: insert writes 1, update raises it and needs the stored value to match, and delete also
 * needs it to match. Static helpers read one row by key, search with WHERE and ORDER BY text from
 * the caller, and count, sum, max or min over the table.
 */
package com.cydenex.ocen.bdi.ig.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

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

public class CenbdtSortCriteria
{
	/**
	 * Lists all twelve columns in the same order in which insertAll binds its twelve parameters,
	 * so the two must change together.
	 */
	private static final String SQL_INSERT_ALL="INSERT INTO CENBDT_SORT_CRITERIA(ID_SORT_CRITERIA,ID_MANAGE_CRITERIA,ID_SORT_TYPE,DESCRIPTION,ID_PARENT_SORT_CRITERIA,SORT_ORDER,FORMAT,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matching on both key and version means an object holding an old OPTIMIST_LOCK deletes
	 * nothing, and delete then throws.
	 */
	private static final String SQL_DELETE="DELETE FROM CENBDT_SORT_CRITERIA WHERE ID_SORT_CRITERIA=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ="SELECT * FROM CENBDT_SORT_CRITERIA WHERE ID_SORT_CRITERIA=?";
	/**
	 * Each column field is followed by a Null flag and a Modified flag. Null starts true, meaning
	 * no value. Modified starts false, meaning insert and update leave the column out.
	 */
	private long idSortCriteria;
	private boolean idSortCriteriaNull=true;
	private boolean idSortCriteriaModified=false;
	private long idManageCriteria;
	private boolean idManageCriteriaNull=true;
	private boolean idManageCriteriaModified=false;
	private long idSortType;
	private boolean idSortTypeNull=true;
	private boolean idSortTypeModified=false;
	private String description;
	private boolean descriptionNull=true;
	private boolean descriptionModified=false;
	private long idParentSortCriteria;
	private boolean idParentSortCriteriaNull=true;
	private boolean idParentSortCriteriaModified=false;
	private long sortOrder;
	private boolean sortOrderNull=true;
	private boolean sortOrderModified=false;
	private long format;
	private boolean formatNull=true;
	private boolean formatModified=false;
	private Date createDate;
	private boolean createDateNull=true;
	private boolean createDateModified=false;
	private Date updateDate;
	private boolean updateDateNull=true;
	private boolean updateDateModified=false;
	private String updateProgram;
	private boolean updateProgramNull=true;
	private boolean updateProgramModified=false;
	private String updateUser;
	private boolean updateUserNull=true;
	private boolean updateUserModified=false;
	private long optimistLock;
	private boolean optimistLockNull=true;
	private boolean optimistLockModified=false;
	/**
	 * A new object has every column null and unmodified, so insert on it writes only the defaulted
	 * dates and the version.
	 */
	public CenbdtSortCriteria(){};
	public long getIdSortCriteria(){return idSortCriteria;}
	/**
	 * Marking the column modified and not null is what makes insert and update include it and bind
	 * this value.
	 */
	public void setIdSortCriteria(long _idSortCriteria)
	{
		idSortCriteria=_idSortCriteria;
		idSortCriteriaModified=true;
		idSortCriteriaNull=false;
	}
	/**
	 * The field is set to 0, but the null flag makes insert and update bind SQL NULL;
	 * getIdSortCriteria still returns 0.
	 */
	public void setNullIdSortCriteria()
	{
		idSortCriteria=0;
		idSortCriteriaModified=true;
		idSortCriteriaNull=true;
	}
	/**
	 * Passes the column name to sumByCriteria; the WHERE text is pasted into the SQL as given.
	 */
	public static double sumIdSortCriteria(Connection _connection,String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"ID_SORT_CRITERIA");
	}
	public boolean isNullIdSortCriteria()
	{
		return idSortCriteriaNull;
	}
	public long getIdManageCriteria(){return idManageCriteria;}
	public void setIdManageCriteria(long _idManageCriteria)
	{
		idManageCriteria=_idManageCriteria;
		idManageCriteriaModified=true;
		idManageCriteriaNull=false;
	}
	public void setNullIdManageCriteria()
	{
		idManageCriteria=0;
		idManageCriteriaModified=true;
		idManageCriteriaNull=true;
	}
	public static double sumIdManageCriteria(Connection _connection,String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"ID_MANAGE_CRITERIA");
	}
	public boolean isNullIdManageCriteria()
	{
		return idManageCriteriaNull;
	}
	public long getIdSortType(){return idSortType;}
	public void setIdSortType(long _idSortType)
	{
		idSortType=_idSortType;
		idSortTypeModified=true;
		idSortTypeNull=false;
	}
	public void setNullIdSortType()
	{
		idSortType=0;
		idSortTypeModified=true;
		idSortTypeNull=true;
	}
	public static double sumIdSortType(Connection _connection,String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"ID_SORT_TYPE");
	}
	public boolean isNullIdSortType()
	{
		return idSortTypeNull;
	}
	/**
	 * Returns an empty string both when the value is null and when it is the literal text "null",
	 * so only isNullDescription tells a real null apart.
	 */
	public String getDescription()
	{
		if ((description==null))
			return("");
		else
		{
			if (description.equals("null"))
				return("");
		}
		return description;
	}
	/**
	 * The null flag follows the argument, so passing null has the same effect as
	 * setNullDescription.
	 */
	public void setDescription(String _description)
	{
		description=_description;
		descriptionModified=true;
		descriptionNull=(description==null);
	}
	public void setNullDescription()
	{
		description=null;
		descriptionModified=true;
		descriptionNull=true;
	}
	public boolean isNullDescription()
	{
		return descriptionNull;
	}
	public long getIdParentSortCriteria(){return idParentSortCriteria;}
	public void setIdParentSortCriteria(long _idParentSortCriteria)
	{
		idParentSortCriteria=_idParentSortCriteria;
		idParentSortCriteriaModified=true;
		idParentSortCriteriaNull=false;
	}
	public void setNullIdParentSortCriteria()
	{
		idParentSortCriteria=0;
		idParentSortCriteriaModified=true;
		idParentSortCriteriaNull=true;
	}
	public static double sumIdParentSortCriteria(Connection _connection,String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"ID_PARENT_SORT_CRITERIA");
	}
	public boolean isNullIdParentSortCriteria()
	{
		return idParentSortCriteriaNull;
	}
	public long getSortOrder(){return sortOrder;}
	public void setSortOrder(long _sortOrder)
	{
		sortOrder=_sortOrder;
		sortOrderModified=true;
		sortOrderNull=false;
	}
	public void setNullSortOrder()
	{
		sortOrder=0;
		sortOrderModified=true;
		sortOrderNull=true;
	}
	public static double sumSortOrder(Connection _connection,String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"SORT_ORDER");
	}
	public boolean isNullSortOrder()
	{
		return sortOrderNull;
	}
	public long getFormat(){return format;}
	public void setFormat(long _format)
	{
		format=_format;
		formatModified=true;
		formatNull=false;
	}
	public void setNullFormat()
	{
		format=0;
		formatModified=true;
		formatNull=true;
	}
	public static double sumFormat(Connection _connection,String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"FORMAT");
	}
	public boolean isNullFormat()
	{
		return formatNull;
	}
	public Date getCreateDate()
	{
		return createDate;
	}
	public void setCreateDate(Date _createDate)
	{
		createDate=_createDate;
		createDateModified=true;
		createDateNull=(createDate==null);
	}
	/**
	 * Has the same effects as setCreateDate: it stores the reference, marks the column modified
	 * and takes the null flag from the argument.
	 */
	public void setCreateDateExtended(Date _createDate)
	{
		this.createDate=_createDate;
		createDateModified=true;
		createDateNull=(createDate==null);
	}
	public void setNullCreateDate()
	{
		createDate=null;
		createDateModified=true;
		createDateNull=true;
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
		updateDate=_updateDate;
		updateDateModified=true;
		updateDateNull=(updateDate==null);
	}
	public void setUpdateDateExtended(Date _updateDate)
	{
		this.updateDate=_updateDate;
		updateDateModified=true;
		updateDateNull=(updateDate==null);
	}
	public void setNullUpdateDate()
	{
		updateDate=null;
		updateDateModified=true;
		updateDateNull=true;
	}
	public boolean isNullUpdateDate()
	{
		return updateDateNull;
	}
	/**
	 * Like getDescription, turns null and the literal text "null" into an empty string.
	 */
	public String getUpdateProgram()
	{
		if ((updateProgram==null))
			return("");
		else
		{
			if (updateProgram.equals("null"))
				return("");
		}
		return updateProgram;
	}
	public void setUpdateProgram(String _updateProgram)
	{
		updateProgram=_updateProgram;
		updateProgramModified=true;
		updateProgramNull=(updateProgram==null);
	}
	public void setNullUpdateProgram()
	{
		updateProgram=null;
		updateProgramModified=true;
		updateProgramNull=true;
	}
	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
	}
	/**
	 * Turns null and the literal text "null" into an empty string; isNullUpdateUser reports the
	 * stored state.
	 */
	public String getUpdateUser()
	{
		if ((updateUser==null))
			return("");
		else
		{
			if (updateUser.equals("null"))
				return("");
		}
		return updateUser;
	}
	public void setUpdateUser(String _updateUser)
	{
		updateUser=_updateUser;
		updateUserModified=true;
		updateUserNull=(updateUser==null);
	}
	public void setNullUpdateUser()
	{
		updateUser=null;
		updateUserModified=true;
		updateUserNull=true;
	}
	public boolean isNullUpdateUser()
	{
		return updateUserNull;
	}
	/**
	 * Holds the version last read or written. update and delete put this value in their WHERE
	 * clause.
	 */
	public long getOptimistLock(){return optimistLock;}
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock=_optimistLock;
		optimistLockModified=true;
		optimistLockNull=false;
	}
	public void setNullOptimistLock()
	{
		optimistLock=0;
		optimistLockModified=true;
		optimistLockNull=true;
	}
	public static double sumOptimistLock(Connection _connection,String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}
	/**
	 * Builds the copy through the public setters, so every column of the copy ends up marked
	 * modified, even the null ones. An insert of the copy therefore lists all twelve columns.
	 */
	public CenbdtSortCriteria copy()
	{
		CenbdtSortCriteria newObj=new CenbdtSortCriteria();
		if (idSortCriteriaNull)
			newObj.setNullIdSortCriteria();
		else
			newObj.setIdSortCriteria(getIdSortCriteria());
		if (idManageCriteriaNull)
			newObj.setNullIdManageCriteria();
		else
			newObj.setIdManageCriteria(getIdManageCriteria());
		if (idSortTypeNull)
			newObj.setNullIdSortType();
		else
			newObj.setIdSortType(getIdSortType());
		if (descriptionNull)
			newObj.setNullDescription();
		else
			newObj.setDescription(getDescription());
		if (idParentSortCriteriaNull)
			newObj.setNullIdParentSortCriteria();
		else
			newObj.setIdParentSortCriteria(getIdParentSortCriteria());
		if (sortOrderNull)
			newObj.setNullSortOrder();
		else
			newObj.setSortOrder(getSortOrder());
		if (formatNull)
			newObj.setNullFormat();
		else
			newObj.setFormat(getFormat());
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
	 * Called after a successful write or load, so the next update sends only the columns changed
	 * after that point.
	 */
	protected void resetModifiedFlags()
	{
		idSortCriteriaModified=false;
		idManageCriteriaModified=false;
		idSortTypeModified=false;
		descriptionModified=false;
		idParentSortCriteriaModified=false;
		sortOrderModified=false;
		formatModified=false;
		createDateModified=false;
		updateDateModified=false;
		updateProgramModified=false;
		updateUserModified=false;
		optimistLockModified=false;
	}
	/**
	 * Used after delete, so that a later insert of the same object writes every column again.
	 */
	protected void setModifiedFlags()
	{
		idSortCriteriaModified=true;
		idManageCriteriaModified=true;
		idSortTypeModified=true;
		descriptionModified=true;
		idParentSortCriteriaModified=true;
		sortOrderModified=true;
		formatModified=true;
		createDateModified=true;
		updateDateModified=true;
		updateProgramModified=true;
		updateUserModified=true;
		optimistLockModified=true;
	}
	/**
	 * Writes a new row with only the modified columns plus OPTIMIST_LOCK. Raises SQLException on
	 * failure, and otherwise returns true.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns=new StringBuffer(192);
		StringBuffer strValues=new StringBuffer(36);
		// Holds a space before the first entry and a comma before each later one, so the lists
		// need no trailing-comma trimming.
		char cFirstTime=' ';
		// Fills CREATE_DATE and UPDATE_DATE with the current time when the caller did not touch
		// them. A date explicitly set to null counts as modified and so stays NULL.
		if ( !createDateModified ) this.setCreateDate(new java.sql.Date(System.currentTimeMillis()));
		if ( !updateDateModified) this.setUpdateDate(new java.sql.Date(System.currentTimeMillis()));
		if (idSortCriteriaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SORT_CRITERIA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (idManageCriteriaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_MANAGE_CRITERIA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (idSortTypeModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SORT_TYPE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (descriptionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DESCRIPTION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (idParentSortCriteriaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_PARENT_SORT_CRITERIA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (sortOrderModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("SORT_ORDER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (formatModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FORMAT");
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
		// OPTIMIST_LOCK is appended whatever its flag is, so the statement always has this column
		// last.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';
		// For example, with only the id and description set, the text becomes INSERT INTO
		// CENBDT_SORT_CRITERIA(
		// "ID_SORT_CRITERIA","DESCRIPTION","CREATE_DATE","UPDATE_DATE","OPTIMIST_LOCK") VALUES (
		// ?,?,?,?,?).
		StringBuffer strSentence=new StringBuffer(44+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENBDT_SORT_CRITERIA(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps=null;
		// Parameters are numbered from 1 and bound in exactly the order in which the column list
		// was built above. Reordering either one shifts values into the wrong columns.
		int iIndex=1;
		try
		{
			ps=_connection.prepareStatement(strSentence.toString());
			if (idSortCriteriaModified)
			{
				if (idSortCriteriaNull)
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idSortCriteria);
				iIndex++;
			}
			if (idManageCriteriaModified)
			{
				if (idManageCriteriaNull)
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idManageCriteria);
				iIndex++;
			}
			if (idSortTypeModified)
			{
				if (idSortTypeNull)
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idSortType);
				iIndex++;
			}
			if (descriptionModified)
			{
				if (descriptionNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,description);
				iIndex++;
			}
			if (idParentSortCriteriaModified)
			{
				if (idParentSortCriteriaNull)
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idParentSortCriteria);
				iIndex++;
			}
			if (sortOrderModified)
			{
				if (sortOrderNull)
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,sortOrder);
				iIndex++;
			}
			if (formatModified)
			{
				if (formatNull)
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,format);
				iIndex++;
			}
			if (createDateModified)
			{
				// Dates are bound as timestamps, so the time of day in the Date reaches the
				// database too.
				if (createDateNull)
					ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
				iIndex++;
			}
			if (updateDateModified)
			{
				if (updateDateNull)
					ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if (updateProgramModified)
			{
				if (updateProgramNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,updateProgram);
				iIndex++;
			}
			if (updateUserModified)
			{
				if (updateUserNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,updateUser);
				iIndex++;
			}
			// A new row always starts at version 1, and the object is set to match, so an update
			// right after insert finds the row.
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps!=null)
				ps.close();
		}
		// Flags are cleared only after executeUpdate returns, since an exception skips this line.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all twelve columns whatever the modified flags say, using each null flag to choose
	 * between NULL and the value. Unlike insert, it does not default the dates.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps=null;
		int iIndex=1;
		try
		{
			ps=_connection.prepareStatement(SQL_INSERT_ALL);
			if (idSortCriteriaNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,idSortCriteria);
			iIndex++;
			if (idManageCriteriaNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,idManageCriteria);
			iIndex++;
			if (idSortTypeNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,idSortType);
			iIndex++;
			if (descriptionNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,description);
			iIndex++;
			if (idParentSortCriteriaNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,idParentSortCriteria);
			iIndex++;
			if (sortOrderNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,sortOrder);
			iIndex++;
			if (formatNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,format);
			iIndex++;
			if (createDateNull)
				ps.setNull(iIndex,Types.DATE);
			else
				ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
			iIndex++;
			if (updateDateNull)
				ps.setNull(iIndex,Types.DATE);
			else
				ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
			iIndex++;
			if (updateProgramNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,updateProgram);
			iIndex++;
			if (updateUserNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,updateUser);
			iIndex++;
			// The version is always written as 1 here too, whatever optimistLock held before.
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps!=null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Sends only the modified columns plus a new version, and matches the row by key and current
	 * version. Throws GcgcCorruptedRegisterException when no row matches.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet=new StringBuffer(216);
		char cFirstTime=' ';
		boolean hasColumnToUpdate=false;
		// The next version stays 1 unless the binding step below computes it.
		long lNextOptimistLock=1;
		if (idSortCriteriaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_SORT_CRITERIA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (idManageCriteriaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_MANAGE_CRITERIA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (idSortTypeModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_SORT_TYPE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (descriptionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DESCRIPTION");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (idParentSortCriteriaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_PARENT_SORT_CRITERIA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (sortOrderModified)
		{
			strSet.append(cFirstTime);
			strSet.append("SORT_ORDER");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (formatModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FORMAT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (createDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (updateDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (updateProgramModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (updateUserModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		// The version column is always added to SET, so it is last and its parameter comes right
		// after the data columns.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// When no column is modified, no SQL runs: the method returns true and leaves the version
		// and flags as they are.
		if (hasColumnToUpdate)
		{
			// For example, with only SORT_ORDER changed: UPDATE CENBDT_SORT_CRITERIA SET
			// SORT_ORDER=?,OPTIMIST_LOCK=? WHERE ID_SORT_CRITERIA=? AND OPTIMIST_LOCK=?.
			StringBuffer strSentence=new StringBuffer(77+strSet.length());
			strSentence.append("UPDATE CENBDT_SORT_CRITERIA SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_SORT_CRITERIA=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate=null;
			int iIndex=1;
			try
			{
				psUpdate=_connection.prepareStatement(strSentence.toString());
				if (idSortCriteriaModified)
				{
					if (idSortCriteriaNull)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idSortCriteria);
					iIndex++;
				}
				if (idManageCriteriaModified)
				{
					if (idManageCriteriaNull)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idManageCriteria);
					iIndex++;
				}
				if (idSortTypeModified)
				{
					if (idSortTypeNull)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idSortType);
					iIndex++;
				}
				if (descriptionModified)
				{
					if (descriptionNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,description);
					iIndex++;
				}
				if (idParentSortCriteriaModified)
				{
					if (idParentSortCriteriaNull)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idParentSortCriteria);
					iIndex++;
				}
				if (sortOrderModified)
				{
					if (sortOrderNull)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,sortOrder);
					iIndex++;
				}
				if (formatModified)
				{
					if (formatNull)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,format);
					iIndex++;
				}
				if (createDateModified)
				{
					if (createDateNull)
						psUpdate.setNull(iIndex,Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
					iIndex++;
				}
				if (updateDateModified)
				{
					if (updateDateNull)
						psUpdate.setNull(iIndex,Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
					iIndex++;
				}
				if (updateProgramModified)
				{
					if (updateProgramNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,updateProgram);
					iIndex++;
				}
				if (updateUserModified)
				{
					if (updateUserNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,updateUser);
					iIndex++;
				}
				// The version cycles from 1 to 99. A value of 5 becomes 6, while 99 or anything
				// above it goes back to 1.
				if (optimistLock<99)
					lNextOptimistLock=optimistLock+1;
				else
					lNextOptimistLock=1;
				psUpdate.setLong(iIndex,lNextOptimistLock);//OPTIMIST_LOCK actualizado
				iIndex++;
				//ID_SORT_CRITERIA y OPTIMIST_LOCK para el WHERE
				psUpdate.setLong(iIndex,idSortCriteria);
				iIndex++;
				// The last parameter is the version the object holds, so a row that another writer
				// has moved to a newer version does not match.
				psUpdate.setLong(iIndex,optimistLock);
				// Zero rows means the key is missing or the version differs. The exception is
				// thrown before the object's version or flags change.
				if (psUpdate.executeUpdate()==0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_SORT_CRITERIA");
			}
			finally
			{
				if (psUpdate!=null)
					psUpdate.close();
			}
			// The object takes on the new version only after the row was written, so further
			// updates keep matching it.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps=null;
		int iIndex=1;
		try
		{
			// Both parameters are bound from the fields as they are, including 0 when they are
			// flagged null.
			ps=_connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,idSortCriteria);
			iIndex++;
			ps.setLong(iIndex,optimistLock);
			if (ps.executeUpdate()==0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_SORT_CRITERIA");
		}
		finally
		{
			if (ps!=null)
				ps.close();
		}
		// After deletion every column counts as modified, so a later insert of this object
		// recreates the full row.
		this.setModifiedFlags();
		return true;
	}
	/**
	 * Returns a loaded object for the given key, or null when no row has that ID_SORT_CRITERIA.
	 */
	public static CenbdtSortCriteria read(Connection _connection,long _idSortCriteria) throws SQLException
	{
		CenbdtSortCriteria refCenbdtSortCriteria=new CenbdtSortCriteria();
		PreparedStatement ps=null;
		int iIndex=1;

		ps=_connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_idSortCriteria);
		iIndex++;
		// Only the first row is read, since the key is expected to pick at most one.
		ResultSet rs=ps.executeQuery();
		if (rs.next())
			refCenbdtSortCriteria.loadResultSet(rs);
		else
			refCenbdtSortCriteria=null;
		ps.close();
		return refCenbdtSortCriteria;
	}
	/**
	 * Reads the current row of the ResultSet by column name, so the caller must have positioned it
	 * with next(). Every field and null flag is replaced.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		idSortCriteria=_rs.getLong("ID_SORT_CRITERIA");
		// wasNull must come straight after the getter it checks, so these pairs must stay together
		// and in this order.
		idSortCriteriaNull=_rs.wasNull();
		idManageCriteria=_rs.getLong("ID_MANAGE_CRITERIA");
		idManageCriteriaNull=_rs.wasNull();
		idSortType=_rs.getLong("ID_SORT_TYPE");
		idSortTypeNull=_rs.wasNull();
		description=_rs.getString("DESCRIPTION");
		descriptionNull=_rs.wasNull();
		idParentSortCriteria=_rs.getLong("ID_PARENT_SORT_CRITERIA");
		idParentSortCriteriaNull=_rs.wasNull();
		sortOrder=_rs.getLong("SORT_ORDER");
		sortOrderNull=_rs.wasNull();
		format=_rs.getLong("FORMAT");
		formatNull=_rs.wasNull();
		// getDate is called twice, and wasNull on the next line refers to the last of these calls.
		if (_rs.getDate("CREATE_DATE")!=null)
			createDate=new Date(_rs.getDate("CREATE_DATE").getTime());
		else
			createDate=null;
		createDateNull=_rs.wasNull();
		if (_rs.getDate("UPDATE_DATE")!=null)
			updateDate=new Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			updateDate=null;
		updateDateNull=_rs.wasNull();
		updateProgram=_rs.getString("UPDATE_PROGRAM");
		updateProgramNull=_rs.wasNull();
		updateUser=_rs.getString("UPDATE_USER");
		updateUserNull=_rs.wasNull();
		optimistLock=_rs.getLong("OPTIMIST_LOCK");
		optimistLockNull=_rs.wasNull();
		// A freshly loaded object has no pending changes, so update right after a load sends
		// nothing.
		resetModifiedFlags();
	}
	/**
	 * Builds the query text from the caller's WHERE and ORDER BY fragments. Null or blank
	 * fragments leave out their clause, so search(c,"SORT_ORDER>2","SORT_ORDER") runs SELECT *
	 * FROM CENBDT_SORT_CRITERIA WHERE SORT_ORDER>2  ORDER BY SORT_ORDER. Returns every matching
	 * row, loaded into a Vector.
	 */
	public static Vector search(Connection _connection,String _where,String _sort) throws SQLException
	{
		String query="SELECT * FROM CENBDT_SORT_CRITERIA ";
		if (_where!=null)
			if (_where.trim().length()>0)
				query+="WHERE "+_where+" ";
		if (_sort!=null)
			if (_sort.trim().length()>0)
				query+=" ORDER BY "+_sort+" ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		Vector myCenbdtSortCriteriaes=new Vector();
		while (ls_rs.next())
		{
			CenbdtSortCriteria myCenbdtSortCriteria=new CenbdtSortCriteria();
			myCenbdtSortCriteria.loadResultSet(ls_rs);
			myCenbdtSortCriteriaes.addElement(myCenbdtSortCriteria);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtSortCriteriaes;
	}
	/**
	 * Builds the same query as search but returns a lazy iterator. The Statement and ResultSet
	 * stay open until the iterator's close is called.
	 */
	public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException
	{
		String query="SELECT * FROM CENBDT_SORT_CRITERIA ";
		if (_where!=null)
			if (_where.trim().length()>0)
				query+="WHERE "+_where+" ";
		if (_sort!=null)
			if (_sort.trim().length()>0)
				query+=" ORDER BY "+_sort+" ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ISQLIterator itCenbdtSortCriteriaes=new SQLIterator(ls_rs);
		return itCenbdtSortCriteriaes;
	}
	/**
	 * COUNT(*) always yields exactly one row, so next() is called without checking its result.
	 */
	public static long countByCriteria(Connection _connection,String _where) throws SQLException
	{
		String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_SORT_CRITERIA ";
		if (_where!=null)
			if (_where.trim().length()>0)
				query+="WHERE "+_where+" ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	/**
	 * Returns SUM of the named column over the matching rows. getDouble gives 0 for SQL NULL, so a
	 * WHERE that matches nothing returns 0.0.
	 */
	private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException
	{
		String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_SORT_CRITERIA ";
		if (_where!=null)
			if (_where.trim().length()>0)
				query+="WHERE "+_where+" ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory=ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Runs the given aggregate over the named column. A BigDecimal result becomes a Double and a
	 * Timestamp becomes a java.sql.Date, while other types pass through. The result is null when
	 * the aggregate itself is NULL.
	 */
	private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws SQLException
	{
		String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_SORT_CRITERIA ";
		if (_where!=null)
			if (_where.trim().length()>0)
				query+="WHERE "+_where+" ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		Object obj_result=null;
		if (ls_rs.next())
		{
			obj_result=ls_rs.getObject("CALCULATION");
			if ((obj_result instanceof BigDecimal))
				obj_result=new Double(((BigDecimal)obj_result).doubleValue());
			else if ((obj_result instanceof Timestamp))
				obj_result=new Date(((Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	/**
	 * Returns MAX of the named column over the matching rows, converted as in functionByCriteria.
	 */
	public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}
	/**
	 * Returns MIN of the named column over the matching rows, converted as in functionByCriteria.
	 */
	public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}
	/**
	 * Takes the next value of the sequence CENBDT_SEQ_SORT_CRITERIA and stores it through
	 * setIdSortCriteria, which marks the id modified and not null for a later insert.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		ResultSet rs=null;
		Statement st=null;
		try
		{
			st=_connection.createStatement();
			rs=st.executeQuery("SELECT CENBDT_SEQ_SORT_CRITERIA.NEXTVAL FROM DUAL");
			// If the query returns no row, the id is left as it was.
			if (rs.next())
				this.setIdSortCriteria(rs.getLong(1));
			rs.close();
		}
		finally
		{
			if (st!=null)
				st.close();
		}
	}
	/**
	 * Borrows a connection from the shared Pool, runs newId on it, and always gives it back in the
	 * finally block, even when the query fails.
	 */
	public void newId() throws SQLException
	{
		Pool refPool=Pool.getInstance();
		Connection conn=null;
		try
		{
			conn=refPool.getConnection();
			this.newId(conn);
		}
		finally
		{
			if (conn!=null)
				refPool.freeConnection(conn);
		}
	}
	/**
	 * Reads one row ahead: the constructor moves to the first row, and each next() loads the
	 * current row and then advances.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		/**
		 * True while rs sits on a row that next() has not yet returned.
		 */
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs=_rs;
			ne=rs.next();
		}
		public boolean hasNext() throws SQLException
		{
			return ne;
		}
		/**
		 * Throws NoSuchElementException once the rows are used up, instead of returning null.
		 */
		public Object next() throws SQLException
		{
			if (this.hasNext())
			{
				CenbdtSortCriteria myCenbdtSortCriteria=new CenbdtSortCriteria();
				myCenbdtSortCriteria.loadResultSet(rs);
				ne=rs.next();
				return myCenbdtSortCriteria;
			}
			else
				throw new NoSuchElementException();
		}
		/**
		 * Closes the Statement behind the ResultSet first, and then the ResultSet, which releases
		 * what searchIterator left open.
		 */
		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}
}
