/*
 * Maps one row of the CENBDT_WF_STEP_ACTION_ACCESS table to an object and runs its SQL: reading by
 * key or by caller-supplied criteria, inserting, updating, deleting, counting and aggregating.
 * Each column is kept as a value plus a null flag and a modified flag. Setters raise the modified
 * flag, while loading from a ResultSet or a successful write clears it, and insert and update
 * build their column lists from those flags. OPTIMIST_LOCK acts as a row version: inserts write 1,
 * while updates and deletes match the value the object holds, so an object should be read or
 * inserted before it is updated or deleted.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class CenbdtWfStepActionAccess
{
	/**
	 * Lists all six columns in declaration order, the same order insertAll binds its parameters
	 * in; the last placeholder is the lock, which is always given 1.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_WF_STEP_ACTION_ACCESS(ID_ACTION_ACCESS,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?)";
	/**
	 * Deletes only when both key and lock match, so a row whose lock changed since this object was
	 * loaded is not removed.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_WF_STEP_ACTION_ACCESS WHERE ID_ACTION_ACCESS=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENBDT_WF_STEP_ACTION_ACCESS WHERE ID_ACTION_ACCESS=?";
	/**
	 * Each column is held as three fields: the value, a flag telling whether it is SQL NULL, and a
	 * flag telling whether it was set since the last load or write.
	 */
	private long idActionAccess;
	/**
	 * Null flags start true, so a freshly constructed object reports every column as NULL until a
	 * setter or loadResultSet fills it.
	 */
	private boolean idActionAccessNull = true;
	/**
	 * Modified flags decide which columns insert and update put in their SQL; they start false and
	 * are raised by every setter, the setNull ones included.
	 */
	private boolean idActionAccessModified = false;
	private java.sql.Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	private java.sql.Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

/**
 * Getter for idActionAccess
 * @return Returns the idActionAccess.
 */
	public long getIdActionAccess()
	{
		return this.idActionAccess;
	}

/**
 * Setter for idActionAccess
 * @param _idActionAccess The idActionAccess to set.
 */
	public void setIdActionAccess(long _idActionAccess)
	{
		this.idActionAccess = _idActionAccess;
		this.idActionAccessModified = true;
		this.idActionAccessNull = false;
	}

/**
 * Setter to null for idActionAccess
 */
	public void setNullIdActionAccess()
	{
		// A primitive cannot hold NULL, so the value is zeroed and the null flag carries the
		// meaning; writers bind SQL NULL from the flag, not from the 0.
		this.idActionAccess = 0;
		this.idActionAccessModified = true;
		this.idActionAccessNull = true;
	}

	/**
	 * Sums the key column over the rows matching the caller's WHERE text; see sumByCriteria for
	 * the case where no row matches.
	 */
	public static double sumIdActionAccess(Connection _connection,String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"ID_ACTION_ACCESS");
	}

/**
 * Check is null for idActionAccess
 */
	public boolean isNullIdActionAccess()
	{
		return idActionAccessNull;
	}

/**
 * Getter for createDate
 * @return Returns the createDate.
 */
	public java.sql.Date getCreateDate()
	{
		return this.createDate;
	}

/**
 * Setter for createDate
 * @param _createDate The createDate to set.
 */
	public void setCreateDate(java.sql.Date _createDate)
	{
		// Unlike setCreateDateExtended, the value passes through
		// SQLLanguageHelper.simpleDateWithoutTime before it is stored, and the null flag follows
		// the stored result.
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified = true;
		this.createDateNull = (this.createDate==null);
	}
	public void setCreateDateExtended(java.sql.Date _createDate)
	{
		// Stores the date exactly as given, without the simpleDateWithoutTime call that
		// setCreateDate makes.
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = (this.createDate==null);
	}

/**
 * Setter to null for createDate
 */
	public void setNullCreateDate()
	{
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
	}

/**
 * Check is null for createDate
 */
	public boolean isNullCreateDate()
	{
		return createDateNull;
	}

/**
 * Getter for updateDate
 * @return Returns the updateDate.
 */
	public java.sql.Date getUpdateDate()
	{
		return this.updateDate;
	}

/**
 * Setter for updateDate
 * @param _updateDate The updateDate to set.
 */
	public void setUpdateDate(java.sql.Date _updateDate)
	{
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate==null);
	}
	public void setUpdateDateExtended(java.sql.Date _updateDate)
	{
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate==null);
	}

/**
 * Setter to null for updateDate
 */
	public void setNullUpdateDate()
	{
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}

/**
 * Check is null for updateDate
 */
	public boolean isNullUpdateDate()
	{
		return updateDateNull;
	}

/**
 * Getter for updateUser
 * @return Returns the updateUser.
 */
	public String getUpdateUser()
	{
		// Both a Java null and the literal text "null" come back as the empty string, so use
		// isNullUpdateUser to tell a real NULL from an empty value.
		if(this.updateUser==null) return "";
		else if(this.updateUser.equals("null")) return "";
		else return updateUser;
	}

/**
 * Setter for updateUser
 * @param _updateUser The updateUser to set.
 */
	public void setUpdateUser(String _updateUser)
	{
		// The null flag follows the argument, so passing null here has the same effect as
		// setNullUpdateUser.
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = (this.updateUser==null);
	}

/**
 * Setter to null for updateUser
 */
	public void setNullUpdateUser()
	{
		this.updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}

/**
 * Check is null for updateUser
 */
	public boolean isNullUpdateUser()
	{
		return updateUserNull;
	}

/**
 * Getter for updateProgram
 * @return Returns the updateProgram.
 */
	public String getUpdateProgram()
	{
		// Same mapping as getUpdateUser: null or the text "null" reads as the empty string.
		if(this.updateProgram==null) return "";
		else if(this.updateProgram.equals("null")) return "";
		else return updateProgram;
	}

/**
 * Setter for updateProgram
 * @param _updateProgram The updateProgram to set.
 */
	public void setUpdateProgram(String _updateProgram)
	{
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull = (this.updateProgram==null);
	}

/**
 * Setter to null for updateProgram
 */
	public void setNullUpdateProgram()
	{
		this.updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}

/**
 * Check is null for updateProgram
 */
	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
	}

/**
 * Getter for optimistLock
 * @return Returns the optimistLock.
 */
	public long getOptimistLock()
	{
		return this.optimistLock;
	}

/**
 * Setter for optimistLock
 * @param _optimistLock The optimistLock to set.
 */
	public void setOptimistLock(long _optimistLock)
	{
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

/**
 * Setter to null for optimistLock
 */
	public void setNullOptimistLock()
	{
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection,String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}

/**
 * Check is null for optimistLock
 */
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}


/**
 * copy from current object.
 */
	public CenbdtWfStepActionAccess copy()
	{
		// The copy is built through the setters, so every column of the new object is marked
		// modified. Dates pass through simpleDateWithoutTime again, and an update user or program
		// holding the text "null" is copied as the empty string because the getters are used.
		CenbdtWfStepActionAccess newObj = new CenbdtWfStepActionAccess();
		if (idActionAccessNull)
			newObj.setNullIdActionAccess();
		else
			newObj.setIdActionAccess (this.getIdActionAccess());
		if (createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate (this.getCreateDate());
		if (updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate (this.getUpdateDate());
		if (updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser (this.getUpdateUser());
		if (updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram (this.getUpdateProgram());
		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock (this.getOptimistLock());
		return newObj;
	}

	/**
	 * Called after every successful load or write, so the next update sends only the columns
	 * changed after that point.
	 */
	protected void resetModifiedFlags()
	{
		this.idActionAccessModified = false;
		this.createDateModified = false;
		this.updateDateModified = false;
		this.updateUserModified = false;
		this.updateProgramModified = false;
		this.optimistLockModified = false;
	}

	/**
	 * Used after a delete: with every column marked, a following insert of the same object writes
	 * the full row again.
	 */
	protected void setModifiedFlags()
	{
		this.idActionAccessModified = true;
		this.createDateModified = true;
		this.updateDateModified = true;
		this.updateUserModified = true;
		this.updateProgramModified = true;
		this.optimistLockModified = true;
	}
	
/**
 * insert
 */
	public boolean insert(Connection _connection) throws java.sql.SQLException
	{

		// Builds the column list and the placeholder list side by side; cFirstTime is a space
		// before the first entry and a comma after it, e.g. with only the key and UPDATE_USER set
		// the columns read ' "ID_ACTION_ACCESS","UPDATE_USER","OPTIMIST_LOCK"' and the values '
		// ?,?,?'.
		StringBuffer strColumns = new StringBuffer(94);
		StringBuffer strValues = new StringBuffer(18);
		char cFirstTime = ' ';
		if (this.idActionAccessModified) {
			strColumns.append(cFirstTime).append('"').append("ID_ACTION_ACCESS").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (this.createDateModified) {
			strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (this.updateDateModified) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (this.updateUserModified) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (this.updateProgramModified) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is added whatever its modified flag, so every insert names at least one
		// column.
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(52 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_WF_STEP_ACTION_ACCESS(").append(strColumns).append(")");
		strSentence.append(" VALUES (").append(strValues).append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(strSentence.toString());
			// Parameters are bound in the same order and under the same flags as the columns were
			// appended above; changing one block without the other would shift every later
			// placeholder.
			if (this.idActionAccessModified)
			{
				if(idActionAccessNull) ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else ps.setLong(iIndex,this.idActionAccess);
				iIndex++;
			}
			if (this.createDateModified)
			{
				if(createDateNull) ps.setNull(iIndex,java.sql.Types.DATE);
				else ps.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime()));
				iIndex++;
			}
			if (this.updateDateModified)
			{
				if(updateDateNull) ps.setNull(iIndex,java.sql.Types.DATE);
				else ps.setTimestamp(iIndex,new java.sql.Timestamp(this.updateDate.getTime()));
				iIndex++;
			}
			if (this.updateUserModified)
			{
				if(updateUserNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else ps.setString(iIndex,this.updateUser);
				iIndex++;
			}
			if (this.updateProgramModified)
			{
				if(updateProgramNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else ps.setString(iIndex,this.updateProgram);
				iIndex++;
			}
			// A new row always starts at lock 1 whatever value the object held, and the object is
			// set to match before the statement runs.
			ps.setLong(iIndex,1L);
			this.setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally
		{
			if(ps!=null) ps.close();
		}
		// Reached only when executeUpdate returned without throwing; on failure the flags stay
		// raised, so a retry sends the same columns.
		this.resetModifiedFlags();
		return true;
	}

/**
 * insertAll
 */
	public boolean insertAll(Connection _connection) throws java.sql.SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			// Writes every column whatever its modified flag, binding NULL from each null flag;
			// the lock is again forced to 1.
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if(idActionAccessNull) ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else ps.setLong(iIndex,this.idActionAccess);
			iIndex++;
			if(createDateNull) ps.setNull(iIndex,java.sql.Types.DATE);
			else ps.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime()));
			iIndex++;
			if(updateDateNull) ps.setNull(iIndex,java.sql.Types.DATE);
			else ps.setTimestamp(iIndex,new java.sql.Timestamp(this.updateDate.getTime()));
			iIndex++;
			if(updateUserNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else ps.setString(iIndex,this.updateUser);
			iIndex++;
			if(updateProgramNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else ps.setString(iIndex,this.updateProgram);
			iIndex++;
			ps.setLong(iIndex,1L);
			this.setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally
		{
			if(ps!=null) ps.close();
		}
		this.resetModifiedFlags();
		return true;
	}

/**
 * update
 */
	public boolean update(Connection _connection) throws java.sql.SQLException,GcgcCorruptedRegisterException
	{
		// Builds the SET list from the modified flags in the same way insert builds its column
		// list.
		StringBuffer strSet = new StringBuffer(106);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if (this.idActionAccessModified)
		{
			strSet.append(cFirstTime).append("ID_ACTION_ACCESS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.createDateModified)
		{
			strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.updateDateModified)
		{
			strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.updateUserModified)
		{
			strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.updateProgramModified)
		{
			strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// The lock is always added to SET, but it alone does not count as a change:
		// hasColumnToUpdate stays false unless some other column was modified.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		// With nothing modified, no statement runs and the method still returns true, leaving the
		// object unchanged.
		if(hasColumnToUpdate){
			StringBuffer strSentence = new StringBuffer(85 + strSet.length());
			// The WHERE binds the key and the lock value this object currently holds, so the row
			// is only hit if its lock is still the one this object last read or wrote.
			strSentence.append("UPDATE CENBDT_WF_STEP_ACTION_ACCESS SET ").append(strSet).append(" WHERE ID_ACTION_ACCESS=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (this.idActionAccessModified)
				{
					if(idActionAccessNull) psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex,this.idActionAccess);
					iIndex++;
				}
				if (this.createDateModified)
				{
					if(createDateNull) psUpdate.setNull(iIndex,java.sql.Types.DATE);
					else psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime()));
					iIndex++;
				}
				if (this.updateDateModified)
				{
					if(updateDateNull) psUpdate.setNull(iIndex,java.sql.Types.DATE);
					else psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.updateDate.getTime()));
					iIndex++;
				}
				if (this.updateUserModified)
				{
					if(updateUserNull) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex,this.updateUser);
					iIndex++;
				}
				if (this.updateProgramModified)
				{
					if(updateProgramNull) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex,this.updateProgram);
					iIndex++;
				}
				// The lock counts from 1 to 99 and then wraps: a lock of 5 becomes 6, and a lock
				// of 99 becomes 1.
				if(this.optimistLock<99L)lNextOptimistLock=this.optimistLock+1L;
				else lNextOptimistLock=1L;
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex,this.idActionAccess);
				iIndex++;
				psUpdate.setLong(iIndex,this.optimistLock);
				// Zero rows means no row had this key and lock; the exception leaves the object's
				// lock and modified flags as they were.
				if (psUpdate.executeUpdate()==0) throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_STEP_ACTION_ACCESS");
			}
			finally
			{
				if(psUpdate!=null) psUpdate.close();
			}
			// The object takes the new lock only after success, so its next update or delete
			// matches the row as it is now stored.
			this.setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
		}
		return true;
	}

/**
 * delete
 */
	public boolean delete(Connection _connection) throws java.sql.SQLException,GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(SQL_DELETE);
			// Binds the key and the lock held by the object, as read or last written.
			ps.setLong(iIndex,this.idActionAccess);
			iIndex++;
			ps.setLong(iIndex,this.optimistLock);
			if(ps.executeUpdate()==0) throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_STEP_ACTION_ACCESS");
		}
		finally
		{
			if(ps!=null) ps.close();
		}
		// After removal every column is marked modified, so an insert of this same object would
		// write all its values back.
		this.setModifiedFlags();
		return true;
	}

/**
 * read
 */
	public static CenbdtWfStepActionAccess read(Connection _connection,long _idActionAccess) throws java.sql.SQLException
	{
		// Returns a loaded object for the key, or null when no row matches.
		CenbdtWfStepActionAccess refCenbdtWfStepActionAccess=new CenbdtWfStepActionAccess();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_idActionAccess);
		iIndex++;
		ResultSet rs= ps.executeQuery();
		if(rs.next()){
			refCenbdtWfStepActionAccess.loadResultSet(rs);
		}
		else
		{
			refCenbdtWfStepActionAccess=null;
		}
		ps.close();
		return refCenbdtWfStepActionAccess;
	}

/**
 * loadResultSet
 */
	public void loadResultSet(ResultSet _rs) throws java.sql.SQLException
	{
		// Each getter is followed by wasNull, which reports on the last column read; for the dates
		// the second getDate call is that last read, so the flag matches its column.
		this.idActionAccess=_rs.getLong("ID_ACTION_ACCESS");
		this.idActionAccessNull=_rs.wasNull();
		// The date is copied into a new java.sql.Date from its milliseconds rather than kept as
		// the driver returned it.
		if (_rs.getDate("CREATE_DATE")!=null) this.createDate= new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		else this.createDate=null;
		this.createDateNull=_rs.wasNull();
		if (_rs.getDate("UPDATE_DATE")!=null) this.updateDate= new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		else this.updateDate=null;
		this.updateDateNull=_rs.wasNull();
		this.updateUser=_rs.getString("UPDATE_USER");
		this.updateUserNull=_rs.wasNull();
		this.updateProgram=_rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull=_rs.wasNull();
		this.optimistLock=_rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull=_rs.wasNull();
		// A freshly loaded object has no pending changes, so an immediate update sends nothing.
		this.resetModifiedFlags();
	}

/**
 * Search using a criteria and a sort
 */
	public static Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException
	{
		// The where and sort texts are appended to the SQL exactly as given, so they must be valid
		// SQL over this table's columns; null or blank ones are left out.
		String query = "SELECT * FROM CENBDT_WF_STEP_ACTION_ACCESS ";
		if ( _where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if ( _sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		// Each row is loaded into its own object and kept in result order, so the whole result is
		// held in memory at once.
		Vector myCenbdtWfStepActionAccesses = new Vector();
		while (ls_rs.next())
		{
			CenbdtWfStepActionAccess myCenbdtWfStepActionAccess = new CenbdtWfStepActionAccess();
			myCenbdtWfStepActionAccess.loadResultSet(ls_rs);
			myCenbdtWfStepActionAccesses.addElement(myCenbdtWfStepActionAccess);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtWfStepActionAccesses;
	}

/**
 * Return an iterator of search result using a criteria and a sort
 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException 
	{
		String query = "SELECT * FROM CENBDT_WF_STEP_ACTION_ACCESS ";
		if ( _where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if ( _sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		// Unlike search, the statement and result set stay open after return; the caller must call
		// close on the iterator to release both.
		Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtWfStepActionAccesses = new SQLIterator(ls_rs);
		return itCenbdtWfStepActionAccesses;
	}	

/**
 * Get count of search record by criteria
 */
	public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_WF_STEP_ACTION_ACCESS ";
		if ( _where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) yields exactly one row even when nothing matches, so next is called without
		// checking its result.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}	

/**
 * Private method to sum a field for a search record by criteria
 */ 
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_WF_STEP_ACTION_ACCESS ";
		if ( _where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// SUM over no matching rows is SQL NULL, which getDouble returns as 0.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}	

/**
 * Private method to call a function for a search record by criteria
 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException
	{
		// The function name and column are placed into the SQL as given; maxByCriteria and
		// minByCriteria pass MAX and MIN.
		String query = "SELECT " +_function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_WF_STEP_ACTION_ACCESS ";
		if ( _where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			// BigDecimal results become Double and Timestamp results become java.sql.Date; any
			// other type is returned as the driver gives it, and null when the aggregate is NULL.
			if(obj_result instanceof java.math.BigDecimal)
			{
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			}
			else if (obj_result instanceof java.sql.Timestamp) 
			{
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}	
/**
 * Method that return the max value of a field on criteria
 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException
	{
	return functionByCriteria(_connection,_where,_columnName,"MAX");
	}	
/**
 * Method that return the min value of a field on criteria
 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException
	{
	return functionByCriteria(_connection,_where,_columnName,"MIN");
	}
/**
 * Method that assigns the next sequence value as id
 */
	public void newId(Connection _connection) throws java.sql.SQLException
	{
		// Draws the next value of the CENBDT_SEQ_WF_STEP_ACTION_A sequence through the default
		// generator, passing this class's name, and stores it as the key, which also marks the key
		// modified.
		setIdActionAccess(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_WF_STEP_ACTION_A",getClass().getName(),_connection));
	}
/**
 * Method that assigns the next sequence value as id
 */
	public void newId() throws java.sql.SQLException
	{
		// Borrows a pooled connection for the sequence call and frees it in finally, even when the
		// call throws.
		Pool refPool=Pool.getInstance();
		Connection conn=null;
		try
		{
			conn=refPool.getConnection();
			newId(conn);
		}
		finally
		{
			if(conn!=null)	refPool.freeConnection(conn);
		}
	}

/**
 * SQLIterator
 */
	protected static class SQLIterator implements ISQLIterator
	{
		/**
		 * Holds the open result set that the iterator reads from; close releases it.
		 */
		ResultSet rs = null;
		/**
		 * Lookahead flag: the outcome of the last rs.next(), so hasNext never moves the cursor.
		 */
		boolean ne = false;
		public SQLIterator(ResultSet _rs) throws  java.sql.SQLException 
		{
			rs = _rs;
			// The first row is fetched here, so an empty result makes hasNext false from the
			// start.
			ne = rs.next();
		}	
		public boolean hasNext() throws java.sql.SQLException 
		{
			return ne;
		}	
		public Object next() throws java.sql.SQLException 
		{
			if (this.hasNext())
			{
				CenbdtWfStepActionAccess myCenbdtWfStepActionAccess = new CenbdtWfStepActionAccess();
				myCenbdtWfStepActionAccess.loadResultSet(rs);
				// The cursor advances only after the current row has been loaded, which keeps ne
				// true exactly when another row waits.
				ne = rs.next();
				return myCenbdtWfStepActionAccess;
			}
			else
			{
				throw new java.util.NoSuchElementException();
			}
		}	
		public void close() throws java.sql.SQLException 
		{
			// Closes the statement that produced the result set first, then the result set itself.
			rs.getStatement().close();
			rs.close();
		}
	}
}
