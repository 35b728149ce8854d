/*
 * Maps one row of table CENBDT_GROUPING_ENTITY to an object and runs its JDBC reads and writes.
 * Each column is held as a value plus a null flag and a modified flag. The setters raise the
 * modified flag, insert and update build their SQL from only the flagged columns, and a completed
 * insert, executed update or load clears the flags again. Every write carries an OPTIMIST_LOCK
 * counter: both inserts store 1, while update and delete require the stored value to match and
 * update advances it. Static helpers run read, search, count, sum, min and max queries, and newId
 * draws the key from a named sequence.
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

public class CenbdtGroupingEntity
{
	/**
	 * Binds all eight columns in this fixed order; insertAll must set its parameters in the same
	 * sequence.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_GROUPING_ENTITY(ID_SEC_GROUPING_ENTITY,ID_SEC_GROUPING,ID_ENTITY,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
	/**
	 * Deletes only when both the key and the lock counter match, so a zero row count means the row
	 * is gone or was changed since it was loaded.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_GROUPING_ENTITY WHERE ID_SEC_GROUPING_ENTITY=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENBDT_GROUPING_ENTITY WHERE ID_SEC_GROUPING_ENTITY=?";
	/**
	 * Each column is stored as three fields: the value, a Null flag that marks SQL NULL (a long
	 * cannot hold null), and a Modified flag that selects the column for insert and update. Null
	 * flags start true and Modified flags start false, so a fresh object has nothing to write.
	 */
	private long idSecGroupingEntity;
	private boolean idSecGroupingEntityNull=true;
	private boolean idSecGroupingEntityModified=false;
	private long idSecGrouping;
	private boolean idSecGroupingNull=true;
	private boolean idSecGroupingModified=false;
	private String  idEntity;
	private boolean idEntityNull=true;
	private boolean idEntityModified=false;
	private java.sql.Date createDate;
	private boolean createDateNull=true;
	private boolean createDateModified=false;
	private java.sql.Date updateDate;
	private boolean updateDateNull=true;
	private boolean updateDateModified=false;
	private String  updateProgram;
	private boolean updateProgramNull=true;
	private boolean updateProgramModified=false;
	private String  updateUser;
	private boolean updateUserNull=true;
	private boolean updateUserModified=false;
	private long optimistLock;
	private boolean optimistLockNull=true;
	private boolean optimistLockModified=false;

	public long getIdSecGroupingEntity()
	{
		return idSecGroupingEntity;
	}

	/**
	 * Marks the key as changed and non-null, so the next insert or update will write it.
	 */
	public void setIdSecGroupingEntity(long _idSecGroupingEntity)
	{
		idSecGroupingEntity = _idSecGroupingEntity;
		idSecGroupingEntityModified = true;
		idSecGroupingEntityNull = false;
	}

	/**
	 * Stores 0 only as a placeholder; the Null flag makes insert and update bind SQL NULL instead.
	 */
	public void setNullIdSecGroupingEntity()
	{
		idSecGroupingEntity = 0;
		idSecGroupingEntityModified = true;
		idSecGroupingEntityNull = true;
	}

	/**
	 * Adds up this column over the rows matching the caller's condition; see sumByCriteria for the
	 * empty case.
	 */
	public static double sumIdSecGroupingEntity(Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "ID_SEC_GROUPING_ENTITY");
	}

	public boolean isNullIdSecGroupingEntity()
	{
		return idSecGroupingEntityNull;
	}

	public long getIdSecGrouping()
	{
		return idSecGrouping;
	}

	public void setIdSecGrouping(long _idSecGrouping)
	{
		idSecGrouping = _idSecGrouping;
		idSecGroupingModified = true;
		idSecGroupingNull = false;
	}

	public void setNullIdSecGrouping()
	{
		idSecGrouping = 0;
		idSecGroupingModified = true;
		idSecGroupingNull = true;
	}

	public static double sumIdSecGrouping(Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "ID_SEC_GROUPING");
	}

	public boolean isNullIdSecGrouping()
	{
		return idSecGroupingNull;
	}

	/**
	 * Returns "" both for a Java null and for the literal text "null"; callers that need to tell a
	 * real SQL NULL apart must use isNullIdEntity.
	 */
	public String getIdEntity()
	{
		if (idEntity == null)
			return "";
		if (idEntity.equals("null"))
			return "";
		return idEntity;
	}

	/**
	 * A null argument is recorded as SQL NULL through the Null flag, yet the column still counts
	 * as modified.
	 */
	public void setIdEntity(String _idEntity)
	{
		idEntity = _idEntity;
		idEntityModified = true;
		idEntityNull = idEntity == null;
	}

	public void setNullIdEntity()
	{
		idEntity = null;
		idEntityModified = true;
		idEntityNull = true;
	}

	public boolean isNullIdEntity()
	{
		return idEntityNull;
	}

	public java.sql.Date getCreateDate()
	{
		return createDate;
	}

	public void setCreateDate(java.sql.Date _createDate)
	{
		createDate = _createDate;
		createDateModified = true;
		createDateNull = createDate == null;
	}

	/**
	 * Same body as setCreateDate: the value is stored exactly as given.
	 */
	public void setCreateDateExtended(java.sql.Date _createDate)
	{
		createDate = _createDate;
		createDateModified = true;
		createDateNull = createDate == null;
	}

	public void setNullCreateDate()
	{
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

	public boolean isNullCreateDate()
	{
		return createDateNull;
	}

	public java.sql.Date getUpdateDate()
	{
		return updateDate;
	}

	/**
	 * Unlike setUpdateDateExtended, the value first goes through
	 * SQLLanguageHelper.simpleDateWithoutTime before it is stored, and the Null flag follows the
	 * converted result.
	 */
	public void setUpdateDate(java.sql.Date _updateDate)
	{
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = updateDate == null;
	}

	/**
	 * Stores the date as given, with no conversion, for callers that need the exact value kept.
	 */
	public void setUpdateDateExtended(java.sql.Date _updateDate)
	{
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = updateDate == null;
	}

	public void setNullUpdateDate()
	{
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}

	public boolean isNullUpdateDate()
	{
		return updateDateNull;
	}

	/**
	 * Same mapping as getIdEntity: null or the text "null" comes back as "".
	 */
	public String getUpdateProgram()
	{
		if (updateProgram == null)
			return "";
		if (updateProgram.equals("null"))
			return "";
		return updateProgram;
	}

	public void setUpdateProgram(String _updateProgram)
	{
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = updateProgram == null;
	}

	public void setNullUpdateProgram()
	{
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
	}

	public String getUpdateUser()
	{
		if (updateUser == null)
			return "";
		if (updateUser.equals("null"))
			return "";
		return updateUser;
	}

	public void setUpdateUser(String _updateUser)
	{
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = updateUser == null;
	}

	public void setNullUpdateUser()
	{
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

	public boolean isNullUpdateUser()
	{
		return updateUserNull;
	}

	public long getOptimistLock()
	{
		return optimistLock;
	}

	/**
	 * Besides callers, insert, insertAll and update call this to keep the object's counter in step
	 * with the stored row.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	public void setNullOptimistLock()
	{
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	/**
	 * Builds the copy through the public setters, so every column of the new object is flagged as
	 * modified and an insert of the copy writes them all. String values pass through their getters
	 * and the update date through setUpdateDate's conversion.
	 */
	public CenbdtGroupingEntity copy()
	{
		CenbdtGroupingEntity newObj=new CenbdtGroupingEntity();
		if (idSecGroupingEntityNull) newObj.setNullIdSecGroupingEntity(); else newObj.setIdSecGroupingEntity(getIdSecGroupingEntity());
		if (idSecGroupingNull) newObj.setNullIdSecGrouping(); else newObj.setIdSecGrouping(getIdSecGrouping());
		if (idEntityNull) newObj.setNullIdEntity(); else newObj.setIdEntity(getIdEntity());
		if (createDateNull) newObj.setNullCreateDate(); else newObj.setCreateDate(getCreateDate());
		if (updateDateNull) newObj.setNullUpdateDate(); else newObj.setUpdateDate(getUpdateDate());
		if (updateProgramNull) newObj.setNullUpdateProgram(); else newObj.setUpdateProgram(getUpdateProgram());
		if (updateUserNull) newObj.setNullUpdateUser(); else newObj.setUpdateUser(getUpdateUser());
		if (optimistLockNull) newObj.setNullOptimistLock(); else newObj.setOptimistLock(getOptimistLock());
		return newObj;
	}

	/**
	 * Run after a completed insert, update or load, so that a later update sends only the columns
	 * changed after that point.
	 */
	protected void resetModifiedFlags()
	{
		idSecGroupingEntityModified = false;
		idSecGroupingModified = false;
		idEntityModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
	}

	/**
	 * Run after delete, so that inserting the same object again writes every column.
	 */
	protected void setModifiedFlags()
	{
		idSecGroupingEntityModified = true;
		idSecGroupingModified = true;
		idEntityModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
	}

	/**
	 * Builds an INSERT with one column and one placeholder per modified field, then binds the
	 * parameters in the same order, so the two passes below must stay aligned. For example, with
	 * only ID_ENTITY and CREATE_DATE flagged the columns read '
	 * "ID_ENTITY","CREATE_DATE","OPTIMIST_LOCK"' and the values ' ?,?,?'.
	 */
	public boolean insert(Connection _connection) throws java.sql.SQLException
	{
		// The initial capacities are sizing hints only; both buffers grow as needed.
		StringBuffer strColumns = new StringBuffer(130);
		StringBuffer strValues = new StringBuffer(8 * 3);
		// Holds the separator written before the next column: a space for the first one, then a
		// comma for each after it.
		char cFirstTime = ' ';
		// A create date is stamped with the current time only when the caller never touched it;
		// after setNullCreateDate the flag is already set, so NULL is inserted instead.
		if (!createDateModified)
			setCreateDate(new java.sql.Date(System.currentTimeMillis()));
		if (idSecGroupingEntityModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_SEC_GROUPING_ENTITY");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (idSecGroupingModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_SEC_GROUPING");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (idEntityModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_ENTITY");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (createDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CREATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (updateDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (updateProgramModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (updateUserModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_USER");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		// OPTIMIST_LOCK is always appended last, whatever its flag, so the statement always has at
		// least one column.
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';
		StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_GROUPING_ENTITY(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		// JDBC parameter positions start at 1 and advance only for columns that were appended
		// above.
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());

			if (idSecGroupingEntityModified)
			{
				if (idSecGroupingEntityNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idSecGroupingEntity);
				++iIndex;
			}
			if (idSecGroupingModified)
			{
				if (idSecGroupingNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idSecGrouping);
				++iIndex;
			}
			if (idEntityModified)
			{
				if (idEntityNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, idEntity);
				++iIndex;
			}
			if (createDateModified)
			{
				if (createDateNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
				++iIndex;
			}
			if (updateDateModified)
			{
				if (updateDateNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
				++iIndex;
			}
			if (updateProgramModified)
			{
				if (updateProgramNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, updateProgram);
				++iIndex;
			}
			if (updateUserModified)
			{
				if (updateUserNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, updateUser);
				++iIndex;
			}
			// The lock placeholder is always the last parameter; the new row starts its counter at
			// 1 and the object records the same value.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
				ps.close();
		}

		// Flags are cleared only after executeUpdate returns; if it throws, they stay set and the
		// same insert can be retried.
		resetModifiedFlags();
		return true;

	}

	/**
	 * Writes every column in SQL_INSERT_ALL order whatever the Modified flags say, binding NULL
	 * where a Null flag is set. Like insert, it always stores 1 as the lock value.
	 */
	public boolean insertAll(Connection _connection) throws java.sql.SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idSecGroupingEntityNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idSecGroupingEntity);
			++iIndex;
			if (idSecGroupingNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idSecGrouping);
			++iIndex;
			if (idEntityNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, idEntity);
			++iIndex;
			if (createDateNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
			++iIndex;
			if (updateDateNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
			++iIndex;
			if (updateProgramNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, updateProgram);
			++iIndex;
			if (updateUserNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, updateUser);
			++iIndex;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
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
	 * Builds an UPDATE whose SET list holds the modified columns plus OPTIMIST_LOCK, restricted to
	 * the row whose key and current counter match this object. If no data column is flagged,
	 * nothing is executed, the flags are left as they are, and true is returned.
	 */
	public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException
	{
		// The capacity is a sizing hint only.
		StringBuffer strSet = new StringBuffer(8 * 18 + 2);
		char cFirstTime=' ';
		boolean hasColumnToUpdate = false;
		// Receives the next counter value once the statement is bound below.
		long lNextOptimistLock=1;
		if (idSecGroupingEntityModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_SEC_GROUPING_ENTITY");
			strSet.append("=");
			strSet.append("?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (idSecGroupingModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_SEC_GROUPING");
			strSet.append("=");
			strSet.append("?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (idEntityModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_ENTITY");
			strSet.append("=");
			strSet.append("?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (createDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=");
			strSet.append("?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (updateDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=");
			strSet.append("?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=");
			strSet.append("?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (updateUserModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=");
			strSet.append("?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=");
		strSet.append("?");
		// A change to OPTIMIST_LOCK alone is not enough to run the statement.
		if (hasColumnToUpdate)
		{
			StringBuffer strSentence=new StringBuffer(46+11+strSet.length()+28);
			strSentence.append("UPDATE CENBDT_GROUPING_ENTITY SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_SEC_GROUPING_ENTITY=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if (idSecGroupingEntityModified)
				{
					if (idSecGroupingEntityNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idSecGroupingEntity);
					++iIndex;
				}
				if (idSecGroupingModified)
				{
					if (idSecGroupingNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idSecGrouping);
					++iIndex;
				}
				if (idEntityModified)
				{
					if (idEntityNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, idEntity);
					++iIndex;
				}
				if (createDateModified)
				{
					if (createDateNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
					++iIndex;
				}
				if (updateDateModified)
				{
					if (updateDateNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
					++iIndex;
				}
				if (updateProgramModified)
				{
					if (updateProgramNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateProgram);
					++iIndex;
				}
				if (updateUserModified)
				{
					if (updateUserNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateUser);
					++iIndex;
				}
				// The counter cycles through 1 to 99: 5 becomes 6, while 99, or any larger value,
				// becomes 1.
				if(optimistLock<99)
					lNextOptimistLock = optimistLock+1;
				else
					lNextOptimistLock = 1;
				// After the SET parameters come the new counter, then the key and the old counter
				// used by the WHERE clause.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				++iIndex;
				psUpdate.setLong(iIndex, idSecGroupingEntity);
				++iIndex;
				psUpdate.setLong(iIndex, optimistLock);

				// Zero rows means the key is missing or another writer has already moved the
				// counter on, so the object is out of date.
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_GROUPING_ENTITY");
			}
			finally
			{
				if (psUpdate != null)
					psUpdate.close();
			}
			// The object takes the new counter only after a successful execute, so its next update
			// or delete matches the stored row.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Uses the key and the counter held in the object; a row whose counter has moved on since it
	 * was loaded is not deleted and the exception is thrown.
	 */
	public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idSecGroupingEntity);
			++iIndex;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_GROUPING_ENTITY");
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
	 * Looks up one row by key. Returns null when no row matches; otherwise returns a loaded object
	 * with all flags cleared.
	 */
	public static CenbdtGroupingEntity read(Connection _connection, long _idSecGroupingEntity) throws java.sql.SQLException
	{
		CenbdtGroupingEntity refCenbdtGroupingEntity = new CenbdtGroupingEntity();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idSecGroupingEntity);
		++iIndex;
		java.sql.ResultSet rs = ps.executeQuery();
		if (rs.next())
		{
			refCenbdtGroupingEntity.loadResultSet(rs);
		}
		else
		{
			refCenbdtGroupingEntity = null;
		}
		ps.close();
		return refCenbdtGroupingEntity;
	}

	/**
	 * Copies each column from the current row of the result set and sets its Null flag from
	 * wasNull, which reports on the most recent get call.
	 */
	public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException
	{
		idSecGroupingEntity = _rs.getLong("ID_SEC_GROUPING_ENTITY");
		idSecGroupingEntityNull = _rs.wasNull();
		idSecGrouping = _rs.getLong("ID_SEC_GROUPING");
		idSecGroupingNull = _rs.wasNull();
		idEntity = _rs.getString("ID_ENTITY");
		idEntityNull = _rs.wasNull();
		// When the date is present, getDate runs twice, and wasNull below reports on the second
		// call; the value is copied into a new java.sql.Date.
		if (_rs.getDate("CREATE_DATE") != null)
			createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		else
			createDate = null;
		createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null)
			updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			updateDate = null;
		updateDateNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		// A freshly loaded object counts as unchanged, so an update right after it sends nothing
		// until a setter runs.
		resetModifiedFlags();
	}

	/**
	 * Runs a SELECT with the caller's condition and sort text appended verbatim after WHERE and
	 * ORDER BY; a null or blank argument leaves that clause out. Every matching row is loaded into
	 * a new object, and the statement is closed before the Vector is returned.
	 */
	public static java.util.Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException
	{
		String query = "SELECT * FROM CENBDT_GROUPING_ENTITY ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		java.util.Vector myCenbdtGroupingEntityes = new java.util.Vector();
		while (ls_rs.next())
		{
			CenbdtGroupingEntity myCenbdtGroupingEntity = new CenbdtGroupingEntity();
			myCenbdtGroupingEntity.loadResultSet(ls_rs);
			myCenbdtGroupingEntityes.addElement(myCenbdtGroupingEntity);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtGroupingEntityes;
	}

	/**
	 * Builds the same query as search, but hands the open result set to an SQLIterator that loads
	 * rows one at a time. The statement stays open until the iterator's close method is called.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException
	{
		String query = "SELECT * FROM CENBDT_GROUPING_ENTITY ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtGroupingEntityes = new SQLIterator(ls_rs);
		return itCenbdtGroupingEntityes;
	}

	/**
	 * Counts rows matching the caller's condition; a null or blank condition counts the whole
	 * table.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException
	{
		long ll_recordCount = 0;
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_GROUPING_ENTITY ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) always yields exactly one row, so the result of next is not checked.
		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Runs SUM over the named column with the caller's condition. When no rows match, SUM yields
	 * SQL NULL, which getDouble reads as 0.0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException
	{
		double ld_sumatory = 0.0;
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_GROUPING_ENTITY ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Applies the given aggregate to the named column and normalises the result type: a BigDecimal
	 * becomes a Double and a Timestamp becomes a java.sql.Date. Any other type is returned as
	 * read, and a SQL NULL comes back as null.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException
	{
		Object obj_result = null;
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_GROUPING_ENTITY ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal)
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof java.sql.Timestamp)
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next value of sequence CENBDT_SEQ_GROUPING_ENTITY from the default generator and
	 * sets it as the key, which also marks the key as modified for the next insert.
	 */
	public void newId(Connection _connection) throws java.sql.SQLException
	{
		setIdSecGroupingEntity(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_GROUPING_ENTITY", this.getClass().getName(), _connection));
	}

	/**
	 * Borrows a connection from the shared pool for the sequence call and returns it to the pool
	 * in the finally block, even if the call throws.
	 */
	public void newId() throws java.sql.SQLException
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
				refPool.freeConnection(conn);
		}
	}


	/**
	 * Walks a result set with one row of lookahead: the ne field records whether the result set is
	 * currently positioned on a row that next has not yet returned.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			// Reads the first row at once, so hasNext is accurate before any call to next.
			ne = rs.next();
		}
		public boolean hasNext() throws SQLException
		{
			return ne;
		}
		/**
		 * Loads the current row into a new object, then moves the result set forward and stores
		 * whether another row exists. Once the rows run out, it throws NoSuchElementException.
		 */
		public Object next() throws SQLException
		{
			if (hasNext())
			{
				CenbdtGroupingEntity myCenbdtGroupingEntity = new CenbdtGroupingEntity();
				myCenbdtGroupingEntity.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtGroupingEntity;
			}
			throw new java.util.NoSuchElementException();
		}
		/**
		 * Closes the statement that produced the result set, then the result set itself;
		 * searchIterator leaves both open, so this call releases them.
		 */
		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}
}
