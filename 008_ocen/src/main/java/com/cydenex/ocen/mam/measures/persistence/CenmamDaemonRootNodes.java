/*
 * Maps one row of the CENMAM_DAEMON_ROOT_NODES table, keyed by ID_ROOT, to an object and runs its
 * insert, update, delete, read and query operations over a JDBC Connection passed in by the
 * caller. Each column is held as a value plus a null flag and a modified flag. Setters raise the
 * modified flag, insert and update build their SQL only from modified columns, and a successful
 * call then clears the flags through resetModifiedFlags. OPTIMIST_LOCK is a version counter:
 * inserts write 1, each update bumps it and matches the old value in its WHERE, and delete matches
 * it too, so a row changed elsewhere since it was read makes update or delete throw
 * GcgcCorruptedRegisterException. Static search, count and aggregate helpers splice caller SQL
 * text into their queries, and the ID_ROOT key comes from a database sequence through newId.
 */
package com.cydenex.ocen.mam.measures.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Instances are mutable and keep no connection of their own; every database method takes the
 * Connection from the caller, except newId(), which borrows one from the Pool.
 */
public class CenmamDaemonRootNodes
{
	/**
	 * Lists all eight columns in the order insertAll binds them; OPTIMIST_LOCK is last and is
	 * always bound to 1.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_DAEMON_ROOT_NODES(ID_ROOT,ID_SECUENCIAL_ELEMENTOS,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,DAEMON_TYPE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
	/**
	 * Matches both key and version, so a zero-row result means the row is gone or its
	 * OPTIMIST_LOCK has moved on since the object last saw it.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAM_DAEMON_ROOT_NODES WHERE ID_ROOT=? AND OPTIMIST_LOCK=?";

	/**
	 * Selects every column so that loadResultSet can read each one by name.
	 */
	private static final String SQL_READ	  = "SELECT * FROM CENMAM_DAEMON_ROOT_NODES WHERE ID_ROOT=?";


	/**
	 * Each column below is kept as three fields: the value, a Null flag that starts true so a new
	 * object reads as all-null, and a Modified flag that decides whether insert and update include
	 * the column. Numeric columns hold 0 while null.
	 */
	private long idRoot;
	private boolean idRootNull = true;
	private boolean idRootModified = false;

	private String idSecuencialElementos;
	private boolean idSecuencialElementosNull = true;
	private boolean idSecuencialElementosModified = false;

	private java.sql.Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;

	private java.sql.Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;

	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;

	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;

	/**
	 * The version compared by update and delete; insert sets it to 1 and update cycles it through
	 * 1 to 99.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private long daemonType;
	private boolean daemonTypeNull = true;
	private boolean daemonTypeModified = false;


	/**
	 *	Get method for IdRoot
	 */
	public long getIdRoot()
	{
		// Returns 0 when the key is null; use isNullIdRoot to tell the two cases apart.
		return idRoot;
	}

	/**
	 *	Set method for IdRoot
	 */
	public void setIdRoot(long _idRoot)
	{
		// Marking the key modified makes insert name it, and update's WHERE clause also binds this
		// current value.
		idRoot        = _idRoot;
		idRootModified = true;
		idRootNull = false;
	}

	/**
	 *	Set IdRoot to null value
	 */
	public void setNullIdRoot()
	{
		// Zeroes the value as well as raising the flag, so getIdRoot returns 0 afterwards.
		idRoot = 0;
		idRootModified = true;
		idRootNull = true;
	}

	/**
	 *	Aggregation function for field IdRoot
	 */
	public static double sumIdRoot(Connection _connection, String _where) throws SQLException
	{
		// The WHERE text is spliced into the SQL as given; a null or blank value sums over the
		// whole table.
		return sumByCriteria(_connection, _where, "ID_ROOT");
	}

	/**
	 *	Returns true if field IdRoot is null
	 */
	public boolean isNullIdRoot()
	{
		return idRootNull;
	}

	/**
	 *	Get method for IdSecuencialElementos
	 */
	public String getIdSecuencialElementos()
	{
		// Both a Java null and the literal text null read back as an empty string, so callers
		// never receive null; use isNullIdSecuencialElementos to detect a real null.
		if (idSecuencialElementos == null) return "";
		if (idSecuencialElementos.equals("null")) return "";

		return idSecuencialElementos;
	}

	/**
	 *	Set method for IdSecuencialElementos
	 */
	public void setIdSecuencialElementos(String _idSecuencialElementos)
	{
		idSecuencialElementos        = _idSecuencialElementos;
		idSecuencialElementosModified = true;
		// Passing null has the same effect as setNullIdSecuencialElementos, because the null flag
		// follows the argument.
		idSecuencialElementosNull = (idSecuencialElementos == null);
	}

	/**
	 *	Set IdSecuencialElementos to null value
	 */
	public void setNullIdSecuencialElementos()
	{
		idSecuencialElementos = null;
		idSecuencialElementosModified = true;
		idSecuencialElementosNull = true;
	}

	/**
	 *	Returns true if field IdSecuencialElementos is null
	 */
	public boolean isNullIdSecuencialElementos()
	{
		return idSecuencialElementosNull;
	}

	/**
	 *	Get method for CreateDate
	 */
	public java.sql.Date getCreateDate()
	{
		return createDate;
	}

	/**
	 *	Set method for CreateDate
	 */
	public void setCreateDate(java.sql.Date _createDate)
	{
		// Unlike setCreateDateExtended, the value passes through
		// SQLLanguageHelper.simpleDateWithoutTime before it is stored, and the null flag follows
		// the stored result.
		createDate        = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/**
	 *	Set method for CreateDate Extended (keeps the time part)
	 */
	public void setCreateDateExtended(java.sql.Date _createDate)
	{
		// Stores the Date as given; insert and update bind it as a Timestamp, so any time of day
		// it carries reaches the column.
		createDate        = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/**
	 *	Set CreateDate to null value
	 */
	public void setNullCreateDate()
	{
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

	/**
	 *	Returns true if field CreateDate is null
	 */
	public boolean isNullCreateDate()
	{
		return createDateNull;
	}

	/**
	 *	Get method for UpdateDate
	 */
	public java.sql.Date getUpdateDate()
	{
		return updateDate;
	}

	/**
	 *	Set method for UpdateDate
	 */
	public void setUpdateDate(java.sql.Date _updateDate)
	{
		// Same handling as setCreateDate; use setUpdateDateExtended to keep the value unchanged.
		updateDate        = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	/**
	 *	Set method for UpdateDate Extended (keeps the time part)
	 */
	public void setUpdateDateExtended(java.sql.Date _updateDate)
	{
		updateDate        = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	/**
	 *	Set UpdateDate to null value
	 */
	public void setNullUpdateDate()
	{
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}

	/**
	 *	Returns true if field UpdateDate is null
	 */
	public boolean isNullUpdateDate()
	{
		return updateDateNull;
	}

	/**
	 *	Get method for UpdateProgram
	 */
	public String getUpdateProgram()
	{
		// Same empty-string mapping as getIdSecuencialElementos.
		if (updateProgram == null) return "";
		if (updateProgram.equals("null")) return "";

		return updateProgram;
	}

	/**
	 *	Set method for UpdateProgram
	 */
	public void setUpdateProgram(String _updateProgram)
	{
		updateProgram        = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}

	/**
	 *	Set UpdateProgram to null value
	 */
	public void setNullUpdateProgram()
	{
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	/**
	 *	Returns true if field UpdateProgram is null
	 */
	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
	}

	/**
	 *	Get method for UpdateUser
	 */
	public String getUpdateUser()
	{
		// Null and the literal text null both come back as an empty string.
		if (updateUser == null) return "";
		if (updateUser.equals("null")) return "";

		return updateUser;
	}

	/**
	 *	Set method for UpdateUser
	 */
	public void setUpdateUser(String _updateUser)
	{
		updateUser        = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}

	/**
	 *	Set UpdateUser to null value
	 */
	public void setNullUpdateUser()
	{
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

	/**
	 *	Returns true if field UpdateUser is null
	 */
	public boolean isNullUpdateUser()
	{
		return updateUserNull;
	}

	/**
	 *	Get method for OptimistLock
	 */
	public long getOptimistLock()
	{
		// Returns 0 while null; this value is what update and delete put in their WHERE clause.
		return optimistLock;
	}

	/**
	 *	Set method for OptimistLock
	 */
	public void setOptimistLock(long _optimistLock)
	{
		// Normally this is set from a loaded row. Update and delete compare against it, so a value
		// that differs from the row's makes them throw.
		optimistLock        = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	 *	Set OptimistLock to null value
	 */
	public void setNullOptimistLock()
	{
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	 *	Aggregation function for field OptimistLock
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 *	Returns true if field OptimistLock is null
	 */
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	/**
	 *	Get method for DaemonType
	 */
	public long getDaemonType()
	{
		// Returns 0 while the column is null.
		return daemonType;
	}

	/**
	 *	Set method for DaemonType
	 */
	public void setDaemonType(long _daemonType)
	{
		daemonType        = _daemonType;
		daemonTypeModified = true;
		daemonTypeNull = false;
	}

	/**
	 *	Set DaemonType to null value
	 */
	public void setNullDaemonType()
	{
		daemonType = 0;
		daemonTypeModified = true;
		daemonTypeNull = true;
	}

	/**
	 *	Aggregation function for field DaemonType
	 */
	public static double sumDaemonType(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "DAEMON_TYPE");
	}

	/**
	 *	Returns true if field DaemonType is null
	 */
	public boolean isNullDaemonType()
	{
		return daemonTypeNull;
	}


	/**
	 *	Copy content to a new obj
	 */
	public CenmamDaemonRootNodes copy()
	{
		// Goes through the public getters and setters, so the copy has every field marked
		// modified, a literal null string becomes an empty string, and dates pass through
		// setCreateDate and setUpdateDate rather than the Extended setters.
		CenmamDaemonRootNodes newObj = new CenmamDaemonRootNodes();

		if (idRootNull)
			newObj.setNullIdRoot();
		else
			newObj.setIdRoot(getIdRoot());

		if (idSecuencialElementosNull)
			newObj.setNullIdSecuencialElementos();
		else
			newObj.setIdSecuencialElementos(getIdSecuencialElementos());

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

		if (daemonTypeNull)
			newObj.setNullDaemonType();
		else
			newObj.setDaemonType(getDaemonType());

		return newObj;
	}


	/**
	 *	Reset all modified flags
	 */
	protected void resetModifiedFlags()
	{
		// Runs after a successful insert, insertAll, update or loadResultSet, so the next update
		// sends only the columns changed since then.
		idRootModified = false;
		idSecuencialElementosModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
		daemonTypeModified = false;
	}


	/**
	 *	Set modified flags
	 */
	protected void setModifiedFlags()
	{
		// Raises every flag so that a following insert writes all columns.
		idRootModified = true;
		idSecuencialElementosModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
		daemonTypeModified = true;
	}


	/**
	 *	Insert object into db
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		// cFirstTime is a space before the first column and a comma after it, so the lists need no
		// separator cleanup. Example: with only idRoot and daemonType modified the text becomes
		// INSERT INTO CENMAM_DAEMON_ROOT_NODES( "ID_ROOT","DAEMON_TYPE","OPTIMIST_LOCK") VALUES (
		// ?,?,?).
		StringBuffer strColumns = new StringBuffer(125);
		StringBuffer strValues = new StringBuffer(24);
		char cFirstTime = ' ';

		if (idRootModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_ROOT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}


		if (idSecuencialElementosModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_SECUENCIAL_ELEMENTOS");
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


		if (daemonTypeModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("DAEMON_TYPE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}


		// OPTIMIST_LOCK is always added, last, whatever its flag, so an object with nothing
		// modified still inserts a row that holds only the version.
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';


		StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAM_DAEMON_ROOT_NODES(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex=1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());

			// Parameters must be bound in the same column order and under the same conditions as
			// the lists above, because iIndex only counts up.
			if (idRootModified)
			{
				if (idRootNull)
					ps.setNull(iIndex++, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex++, idRoot);

			}

			if (idSecuencialElementosModified)
			{
				if (idSecuencialElementosNull)
					ps.setNull(iIndex++, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex++, idSecuencialElementos);

			}

			if (createDateModified)
			{
				if (createDateNull)
					ps.setNull(iIndex++, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex++, new java.sql.Timestamp(createDate.getTime()));

			}

			if (updateDateModified)
			{
				if (updateDateNull)
					ps.setNull(iIndex++, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex++, new java.sql.Timestamp(updateDate.getTime()));

			}

			if (updateProgramModified)
			{
				if (updateProgramNull)
					ps.setNull(iIndex++, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex++, updateProgram);

			}

			if (updateUserModified)
			{
				if (updateUserNull)
					ps.setNull(iIndex++, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex++, updateUser);

			}

			if (daemonTypeModified)
			{
				if (daemonTypeNull)
					ps.setNull(iIndex++, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex++, daemonType);

			}

			// A new row always starts at version 1, overriding any value set on the object. The
			// field is set before executeUpdate, so it holds 1 even if the insert throws.
			ps.setLong(iIndex++, 1);
			setOptimistLock(1);


			ps.executeUpdate();
		}
		finally
		{
			if (ps != null) ps.close();
		}

		// Reached only when executeUpdate did not throw; on failure the flags stay raised and a
		// retry sends the same columns.
		resetModifiedFlags();
		return true;
	}


	/**
	 *	Insert object into db without the use of flags
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex=1;
		try
		{
			// Binds all eight columns whatever the modified flags say, turning each null flag into
			// SQL NULL.
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (idRootNull)
				ps.setNull(iIndex++, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex++, idRoot);

			if (idSecuencialElementosNull)
				ps.setNull(iIndex++, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex++, idSecuencialElementos);

			if (createDateNull)
				ps.setNull(iIndex++, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex++, new java.sql.Timestamp(createDate.getTime()));

			if (updateDateNull)
				ps.setNull(iIndex++, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex++, new java.sql.Timestamp(updateDate.getTime()));

			if (updateProgramNull)
				ps.setNull(iIndex++, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex++, updateProgram);

			if (updateUserNull)
				ps.setNull(iIndex++, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex++, updateUser);

			if (daemonTypeNull)
				ps.setNull(iIndex++, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex++, daemonType);

			ps.setLong(iIndex++, 1);
			setOptimistLock(1);

			ps.executeUpdate();
		}
		finally
		{
			if (ps != null) ps.close();
		}

		resetModifiedFlags();
		return true;
	}


	/**
	 *	Modify object in db using flags
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(141);
		char cFirstTime = ' ';
		// Only data columns set this; OPTIMIST_LOCK on its own never triggers a statement.
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;


		if (idRootModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_ROOT");

			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}


		if (idSecuencialElementosModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_ELEMENTOS");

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


		if (daemonTypeModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DAEMON_TYPE");

			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}


		// The version column always ends the SET list; when nothing else was modified it is built
		// but never sent.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");

		strSet.append("=?");


		// With no modified column the method makes no database call, leaves the version unchanged
		// and still returns true.
		if(hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(72 + strSet.length());
			strSentence.append("UPDATE CENMAM_DAEMON_ROOT_NODES SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_ROOT=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex=1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if (idRootModified)
				{
					if (idRootNull)
						psUpdate.setNull(iIndex++, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex++, idRoot);

				}


				if (idSecuencialElementosModified)
				{
					if (idSecuencialElementosNull)
						psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex++, idSecuencialElementos);

				}


				if (createDateModified)
				{
					if (createDateNull)
						psUpdate.setNull(iIndex++, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex++, new java.sql.Timestamp(createDate.getTime()));

				}


				if (updateDateModified)
				{
					if (updateDateNull)
						psUpdate.setNull(iIndex++, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex++, new java.sql.Timestamp(updateDate.getTime()));

				}


				if (updateProgramModified)
				{
					if (updateProgramNull)
						psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex++, updateProgram);

				}


				if (updateUserModified)
				{
					if (updateUserNull)
						psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex++, updateUser);

				}


				if (daemonTypeModified)
				{
					if (daemonTypeNull)
						psUpdate.setNull(iIndex++, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex++, daemonType);

				}

				// The version wraps instead of growing: 5 becomes 6, 98 becomes 99, and 99 becomes
				// 1.
				if (optimistLock < 99)
				{
					lNextOptimistLock = optimistLock + 1;
				}
				else
				{
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex++, lNextOptimistLock);


				// The WHERE binds the in-memory idRoot and the version the object was loaded or
				// last saved with; if setIdRoot was called, this is already the new key.
				psUpdate.setLong(iIndex++, idRoot);
				psUpdate.setLong(iIndex++, optimistLock);

				// Zero rows means the key no longer exists or another writer bumped OPTIMIST_LOCK.
				// The exception skips the lines below, so the version and the modified flags stay
				// as they were.
				if (psUpdate.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_DAEMON_ROOT_NODES");
				}
			}
			finally
			{
				if (psUpdate != null) psUpdate.close();
			}

			// The object now carries the version written to the row, so a following update or
			// delete matches it.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}


	/**
	 *	Delete object from DB
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex=1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);

			// Only key and version are bound; the other fields play no part in choosing the row.
			ps.setLong(iIndex++, idRoot);
			ps.setLong(iIndex++, optimistLock);

			if (ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_DAEMON_ROOT_NODES");
			}
		}
		finally
		{
			if (ps != null) ps.close();
		}

		// The fields keep their values, including the old version, and every column is flagged for
		// a re-insert.
		setModifiedFlags();
		return true;
	}


	/**
	 *	Read object from db by primary key, null if not found
	 */
	public static CenmamDaemonRootNodes read(Connection _connection, long _idRoot) throws SQLException
	{
		// Returns null rather than an empty object when no row has this key; only the first row is
		// loaded.
		CenmamDaemonRootNodes refCenmamDaemonRootNodes = new CenmamDaemonRootNodes();

		PreparedStatement ps = null;
		int iIndex=1;

		ps = _connection.prepareStatement(SQL_READ);

		ps.setLong(iIndex++, _idRoot);


		ResultSet rs = ps.executeQuery();

		if (rs.next())
		{
			refCenmamDaemonRootNodes.loadResultSet(rs);
		}
		else
		{
			refCenmamDaemonRootNodes = null;
		}

		ps.close();
		return refCenmamDaemonRootNodes;
	}

	/**
	 *	Get all fields from a ResultSet after a read operation
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		// Each wasNull call must directly follow the getter of its own column, since it reports on
		// the last value read. Numeric nulls arrive as 0 with the flag set.
		idRoot = _rs.getLong("ID_ROOT");
		idRootNull = _rs.wasNull();
		idSecuencialElementos = _rs.getString("ID_SECUENCIAL_ELEMENTOS");
		idSecuencialElementosNull = _rs.wasNull();
		// getDate is called twice when a value is present, and wasNull then reflects the second
		// read of the same column. The value is rebuilt as a new java.sql.Date from its
		// millisecond time.
		if (_rs.getDate("CREATE_DATE")!=null)
				createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		else
				createDate=null;
		createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE")!=null)
				updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		else
				updateDate=null;
		updateDateNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		daemonType = _rs.getLong("DAEMON_TYPE");
		daemonTypeNull = _rs.wasNull();

		// A freshly loaded object has nothing marked modified, so an update right after a read
		// sends nothing until a setter is called.
		resetModifiedFlags();
	}


	/**
	 *	Multiple query returns a Vector of objects that satisfies the given criteria
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		// Both _where and _sort are spliced into the SQL as given and skipped when null or blank,
		// so the caller supplies SQL fragments such as a _where of ID_ROOT > 10 and a _sort of
		// ID_ROOT DESC.
		String query = "SELECT * FROM CENMAM_DAEMON_ROOT_NODES ";

		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		// Every matching row is loaded into memory before returning, whereas searchIterator reads
		// rows one at a time.
		Vector myCenmamDaemonRootNodeses = new Vector();

		while (ls_rs.next())
		{
			CenmamDaemonRootNodes myCenmamDaemonRootNodes = new CenmamDaemonRootNodes();
			myCenmamDaemonRootNodes.loadResultSet(ls_rs);
			myCenmamDaemonRootNodeses.addElement(myCenmamDaemonRootNodes);
		}

		ls_rs.close();
		myStatement.close();
		return myCenmamDaemonRootNodeses;
	}


	/**
	 *	Multiple query returns a ISQLIterator of objects that satisfies the given criteria
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENMAM_DAEMON_ROOT_NODES ";

		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";

		// The statement and result set stay open here and are closed only by the returned
		// iterator's close method.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ISQLIterator itCenmamDaemonRootNodeses = new SQLIterator(ls_rs);

		return itCenmamDaemonRootNodeses;
	}

	/**
	 *	Returns the number of records that satisfies the given criteria
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_DAEMON_ROOT_NODES ";

		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		// COUNT(*) always yields exactly one row, so the result of next is not checked.
		ls_rs.next();

		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

		/**
		 * SUM over no matching rows gives SQL NULL, which getDouble reports as 0.
		 */
		private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" +  _columnName + ") AS SUMATORY FROM CENMAM_DAEMON_ROOT_NODES ";

		if (_where != null && _where.trim().length() > 0)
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
	 * Applies the named SQL function to the column. A BigDecimal result comes back as a Double and
	 * a Timestamp as a java.sql.Date, other types come back unchanged, and a null result such as
	 * MAX over no rows returns null.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " + _function +  "(" +  _columnName + ") AS CALCULATION FROM CENMAM_DAEMON_ROOT_NODES ";

		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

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
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}

		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * _columnName is a raw SQL column name; for UPDATE_DATE, for example, the result is a
	 * java.sql.Date.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 *	Generate next primary key number by sequence
	 */
	public void newId(Connection _connection) throws SQLException
	{
		// Takes the next value of CENMAM_SEQ_DAEMON_ROOT_NODES and stores it through setIdRoot, so
		// the key is marked modified and a following insert names it. If the query yields no row
		// the key is left unchanged.
		ResultSet rs = null;
		Statement st = null;
		try
		{
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENMAM_SEQ_DAEMON_ROOT_NODES.NEXTVAL FROM DUAL");

			if (rs.next())
			{
				setIdRoot(rs.getLong(1));
			}
			rs.close();
		}
		finally
		{
			if (st != null) st.close();
		}
	}

	/**
	 *	Generate next primary key number by sequence
	 */
	public void newId() throws SQLException
	{
		// Borrows a connection from the shared Pool for this single query and hands it back in the
		// finally block, even when the query throws.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			newId(conn);
		}
		finally
		{
			if (conn != null) refPool.freeConnection(conn);
		}
	}

	/**
	 *	Internal class to handle an iterator over a resultset
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		/**
		 * ne records whether rs sits on an unread row; the constructor and each next call keep the
		 * cursor one row ahead.
		 */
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
			// Loads the current row first and then advances, so hasNext reports whether another
			// row waits; calling next after the last row throws NoSuchElementException.
			if (hasNext())
			{
				CenmamDaemonRootNodes myCenmamDaemonRootNodes = new CenmamDaemonRootNodes();
				myCenmamDaemonRootNodes.loadResultSet(rs);

				ne = rs.next();
				return myCenmamDaemonRootNodes;
			}
			else
				throw (new java.util.NoSuchElementException());
		}

		public void close() throws SQLException
		{
			// Closes the Statement that searchIterator created, reached through the result set,
			// and then the result set itself.
			rs.getStatement().close();
			rs.close();
		}
	}
}
