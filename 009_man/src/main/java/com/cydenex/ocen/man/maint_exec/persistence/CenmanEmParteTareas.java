/*
 * Maps one row of table CENMAN_EM_PARTE_TAREAS, keyed by ID_TAREA plus ID_PARTE, to an object, and
 * runs its SQL over a JDBC connection the caller supplies. Each column keeps a value, a null flag
 * and a modified flag; setters raise both flags, insert and update write only the modified
 * columns, and insertAll writes every column. OPTIMIST_LOCK holds an optimistic version: insert
 * sets it to 1, while update and delete match the stored value and throw when no row matches.
 * Static helpers read, search, count and aggregate rows, filling objects through loadResultSet,
 * and newId draws ID_TAREA from a database sequence.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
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
import java.util.Vector;

public class CenmanEmParteTareas
{
	/**
	 * Fixed column list used by insertAll; its eight placeholders are bound in exactly this order,
	 * with OPTIMIST_LOCK last.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_PARTE_TAREAS(ID_TAREA,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_PARTE,AVANCE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
	/**
	 * Deletes only while the stored lock still equals the in-memory one, so a row changed since it
	 * was read is left in place.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_PARTE_TAREAS WHERE ID_TAREA=? AND ID_PARTE=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENMAN_EM_PARTE_TAREAS WHERE ID_TAREA=? AND ID_PARTE=?";

	/**
	 * Each column has three fields: the value, a null flag that starts true, and a modified flag
	 * that starts false; only columns whose modified flag is set take part in insert and update.
	 */
	private long idTarea;
	private boolean idTareaNull = true;
	private boolean idTareaModified = false;

	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;

	private Date updateDate;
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

	private long idParte;
	private boolean idParteNull = true;
	private boolean idParteModified = false;

	private double avance;
	private boolean avanceNull = true;
	private boolean avanceModified = false;

	public long getIdTarea()
	{
		return idTarea;
	}

	/**
	 * Raises the modified flag so insert and update include ID_TAREA; nothing in this class lowers
	 * that flag again.
	 */
	public void setIdTarea(long _idTarea)
	{
		idTarea = _idTarea;
		idTareaModified = true;
		idTareaNull = false;
	}

	/**
	 * Stores 0 in the field, but the null flag makes insert and update bind SQL NULL instead of
	 * that 0.
	 */
	public void setNullIdTarea()
	{
		idTarea = 0;
		idTareaModified = true;
		idTareaNull = true;
	}

	/**
	 * Sums ID_TAREA over the rows matching the raw WHERE text; sumByCriteria describes the empty
	 * case.
	 */
	public static double sumIdTarea(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_TAREA");
	}

	public boolean isNullIdTarea()
	{
		return idTareaNull;
	}

	public Date getCreateDate()
	{
		return createDate;
	}

	public void setCreateDate(Date _createDate)
	{
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/**
	 * Same effect as setCreateDate; unlike the update-date pair, neither form changes the value
	 * passed in.
	 */
	public void setCreateDateExtended(Date _createDate)
	{
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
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

	public Date getUpdateDate()
	{
		return updateDate;
	}

	/**
	 * Passes the date through SQLLanguageHelper.simpleDateWithoutTime before storing it, and the
	 * null flag follows the stored result rather than the argument.
	 */
	public void setUpdateDate(Date _updateDate)
	{
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	/**
	 * Stores the date exactly as given, without calling the helper used by setUpdateDate.
	 */
	public void setUpdateDateExtended(Date _updateDate)
	{
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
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
	 * Returns an empty string both for SQL NULL and for the literal text null, so callers never
	 * receive null here; isNullUpdateUser still reports the real flag.
	 */
	public String getUpdateUser()
	{
		if(updateUser == null)
			return "";
		if(updateUser.equals("null"))
			return "";
		return updateUser;
	}

	public void setUpdateUser(String _updateUser)
	{
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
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

	public String getUpdateProgram()
	{
		if(updateProgram == null)
			return "";
		if(updateProgram.equals("null"))
			return "";
		return updateProgram;
	}

	public void setUpdateProgram(String _updateProgram)
	{
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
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

	public long getOptimistLock()
	{
		return optimistLock;
	}

	/**
	 * Holds the version last read or written; update and delete use it to match the stored row.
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

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	public long getIdParte()
	{
		return idParte;
	}

	public void setIdParte(long _idParte)
	{
		idParte = _idParte;
		idParteModified = true;
		idParteNull = false;
	}

	public void setNullIdParte()
	{
		idParte = 0;
		idParteModified = true;
		idParteNull = true;
	}

	public static double sumIdParte(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_PARTE");
	}

	public boolean isNullIdParte()
	{
		return idParteNull;
	}

	/**
	 * After a NULL column this is 0, and only isNullAvance tells that apart from a real zero.
	 */
	public double getAvance()
	{
		return avance;
	}

	public void setAvance(double _avance)
	{
		avance = _avance;
		avanceModified = true;
		avanceNull = false;
	}

	public void setNullAvance()
	{
		avance = 0;
		avanceModified = true;
		avanceNull = true;
	}

	public static double sumAvance(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "AVANCE");
	}

	public boolean isNullAvance()
	{
		return avanceNull;
	}


	/**
	 * Replays each value through the setters, so every column in the copy is flagged modified
	 * whatever the source flags were. String values come through the getters, so a stored null
	 * text becomes empty, and the update date passes through the helper in setUpdateDate once
	 * more.
	 */
	public CenmanEmParteTareas copy()
	{
		CenmanEmParteTareas newObj = new CenmanEmParteTareas();
		
		if(idTareaNull)
			newObj.setNullIdTarea();
		else
			newObj.setIdTarea(getIdTarea());

		if(createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(getCreateDate());

		if(updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(getUpdateDate());

		if(updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(getUpdateUser());

		if(updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(getUpdateProgram());

		if(optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());

		if(idParteNull)
			newObj.setNullIdParte();
		else
			newObj.setIdParte(getIdParte());

		if(avanceNull)
			newObj.setNullAvance();
		else
			newObj.setAvance(getAvance());

		return newObj;
	}

	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(106);
		StringBuffer strValues = new StringBuffer(24);
		// Separator written before each item: a space for the first item, then a comma, so the
		// list never starts with a comma.
		char cFirstTime = ' ';
		int iIndex = 1;

		// Fills CREATE_DATE with the current time unless the caller set it, even to null, so
		// CREATE_DATE always ends up in the column list.
		if(!createDateModified)
			setCreateDate(new Date(System.currentTimeMillis()));

		// Example: with ID_TAREA and ID_PARTE set and the default CREATE_DATE, the columns become
		// "ID_TAREA","CREATE_DATE","ID_PARTE","OPTIMIST_LOCK" and the values ?,?,?,?.
		if(idTareaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_TAREA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(createDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(updateDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(updateUserModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(updateProgramModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(idParteModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_PARTE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(avanceModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("AVANCE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended unconditionally, so the statement always has at least one
		// column.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// The capacity is only a starting size; StringBuffer grows if the estimate is short.
		StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_EM_PARTE_TAREAS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		iIndex = 1;

		try
		{
			// Parameters must be bound in the same column order and under the same flags as the
			// lists above, or values land in the wrong columns.
			ps = _connection.prepareStatement(strSentence.toString());
			if(idTareaModified)
			{
				if(idTareaNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idTarea);
				iIndex++;
			}
			if(createDateModified)
			{
				if(createDateNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				iIndex++;
			}
			if(updateDateModified)
			{
				if(updateDateNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if(updateUserModified)
			{
				if(updateUserNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, updateUser);
				iIndex++;
			}
			if(updateProgramModified)
			{
				if(updateProgramNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, updateProgram);
				iIndex++;
			}
			if(idParteModified)
			{
				if(idParteNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idParte);
				iIndex++;
			}
			if(avanceModified)
			{
				if(avanceNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, avance);
				iIndex++;
			}
			// A new row always starts at lock 1, whatever optimistLock held. The field is set to 1
			// before execution, so it stays 1 even if executeUpdate throws.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if(ps != null)
			{
				ps.close();
			}
		}
		// Always true; failures reach the caller only as SQLException.
		return true;
	}

	/**
	 * Writes all eight columns regardless of the modified flags and binds NULL wherever a null
	 * flag is set. CREATE_DATE gets no default here, so an unset date is stored as NULL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{

			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if(idTareaNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idTarea);
			iIndex++;
			if(createDateNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			iIndex++;
			if(updateDateNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			iIndex++;
			if(updateUserNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, updateUser);
			iIndex++;
			if(updateProgramNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, updateProgram);
			iIndex++;
			if(idParteNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idParte);
			iIndex++;
			if(avanceNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, avance);
			iIndex++;

			// As in insert, the lock is written as 1 and the field is set to match.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();

		}
		finally
		{
			if(ps != null)
				ps.close();
		}
		return true;
	}

	/**
	 * Builds the SET list from the modified columns plus OPTIMIST_LOCK, then matches the row on
	 * ID_TAREA, ID_PARTE and the current lock.
	 */
	public boolean update(Connection _connection)
		throws
			SQLException,
			GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(122);
		char cFirstTime = ' ';
		int iIndex = 1;
		long lNextOptimistLock = 1;
		boolean hasColumnToUpdate = false;

		if(idTareaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_TAREA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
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
		if(updateUserModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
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
		if(idParteModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_PARTE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(avanceModified)
		{
			strSet.append(cFirstTime);
			strSet.append("AVANCE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// With no modified column, nothing is executed and the method still returns true, leaving
		// the lock unchanged.
		if(hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(86 + strSet.length());
			strSentence.append("UPDATE CENMAN_EM_PARTE_TAREAS SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_TAREA=? AND ID_PARTE=? AND OPTIMIST_LOCK=?");

			PreparedStatement ps = null;
			iIndex = 1;
			try
			{
				ps = _connection.prepareStatement(strSentence.toString());
				if(idTareaModified)
				{
					if(idTareaNull)
						ps.setNull(iIndex, Types.NUMERIC);
					else
						ps.setLong(iIndex, idTarea);
					iIndex++;
				}
				if(createDateModified)
				{
					if(createDateNull)
						ps.setNull(iIndex, Types.DATE);
					else
						ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					iIndex++;
				}
				if(updateDateModified)
				{
					if(updateDateNull)
						ps.setNull(iIndex, Types.DATE);
					else
						ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					iIndex++;
				}
				if(updateUserModified)
				{
					if(updateUserNull)
						ps.setNull(iIndex, Types.VARCHAR);
					else
						ps.setString(iIndex, updateUser);
					iIndex++;
				}
				if(updateProgramModified)
				{
					if(updateProgramNull)
						ps.setNull(iIndex, Types.VARCHAR);
					else
						ps.setString(iIndex, updateProgram);
					iIndex++;
				}
				if(idParteModified)
				{
					if(idParteNull)
						ps.setNull(iIndex, Types.NUMERIC);
					else
						ps.setLong(iIndex, idParte);
					iIndex++;
				}
				if(avanceModified)
				{
					if(avanceNull)
						ps.setNull(iIndex, Types.DOUBLE);
					else
						ps.setDouble(iIndex, avance);
					iIndex++;
				}
				// The lock cycles within 1 to 99: 5 becomes 6, and 99, or any larger value, wraps
				// to 1.
				if(optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;

				ps.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The WHERE clause binds the key fields as they are now, after any setter calls,
				// together with the lock as last read or written.
				ps.setLong(iIndex, idTarea);
				iIndex++;
				ps.setLong(iIndex, idParte);
				iIndex++;
				ps.setLong(iIndex, optimistLock);
				// Zero rows means the key pair is absent or another writer already moved the lock;
				// the exception leaves the local lock unadvanced.
				if(ps.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_PARTE_TAREAS");
				}
			}
			finally
			{
				if(ps != null)
					ps.close();
			}
			// Advanced only after a successful execute, so a later update on this object matches
			// the new version.
			setOptimistLock(lNextOptimistLock);
		}
		return true;
	}

	public boolean delete(Connection _connection)
		throws
			SQLException,
			GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{

			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idTarea);
			iIndex++;
			ps.setLong(iIndex, idParte);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			// Zero rows raises the same exception as update, whether the key pair is missing or
			// the lock is stale.
			if(ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_PARTE_TAREAS");
			}
		}
		finally
		{
			if(ps != null)
			{
				ps.close();
			}
		}
		return true;
	}

	/**
	 * Returns null when no row has this key pair. Otherwise it returns a new object whose modified
	 * flags are all false, so a following update writes only what the caller then sets.
	 */
	public static CenmanEmParteTareas read(
            Connection _connection,
            long _idTarea,
            long _idParte)
		throws
			SQLException
	{
		CenmanEmParteTareas refCenmanEmParteTareas;
		refCenmanEmParteTareas = new CenmanEmParteTareas();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idTarea);
		iIndex++;
		ps.setLong(iIndex, _idParte);
		iIndex++;

		ResultSet rs = ps.executeQuery();
		if(rs.next())
		{
			refCenmanEmParteTareas.loadResultSet(rs);
		}
		else
			refCenmanEmParteTareas = null;
		ps.close();
		return refCenmanEmParteTareas;
	}

	/**
	 * Copies every column of the current row into the fields and null flags without touching the
	 * modified flags.
	 */
	public void loadResultSet(ResultSet _rs)
		throws SQLException
	{
		// Each wasNull call refers to the column read just before it, so each read must stay
		// directly followed by its check.
		idTarea = _rs.getLong("ID_TAREA");
		idTareaNull = _rs.wasNull();
		// CREATE_DATE is fetched a second time when present; wasNull still refers to this column
		// because it was the last one read.
		if(_rs.getDate("CREATE_DATE") != null)
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else createDate = null;
		createDateNull = _rs.wasNull();
		if(_rs.getDate("UPDATE_DATE") != null)
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		else updateDate = null;
		updateDateNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		idParte = _rs.getLong("ID_PARTE");
		idParteNull = _rs.wasNull();
		avance = _rs.getDouble("AVANCE");
		avanceNull = _rs.wasNull();
	}

	/**
	* @param _connection Connection to db.
	* @param _where a String where condition.
	* @param _sort a String as ORDER BY clause.
	* @return a Vector with the CenmanEmParteTareas rows found.
	* @throws SQLException
	*/
	public static Vector search(Connection _connection, String _where, String _sort)
		throws SQLException
	{
		// The where and sort texts are placed into the SQL as given, and null or blank ones are
		// left out. With neither, every row is returned; an empty Vector means no match.
		String query = "SELECT * FROM CENMAN_EM_PARTE_TAREAS ";
		if((_where != null) && (_where.trim().length() > 0))
		{
			query += "WHERE " + _where + " ";
		}

		if((_sort != null) && (_sort.trim().length() > 0))
		{
			query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanEmParteTareases = new Vector();

		while(ls_rs.next())
		{
			CenmanEmParteTareas myCenmanEmParteTareas = new CenmanEmParteTareas();
			myCenmanEmParteTareas.loadResultSet(ls_rs);
			myCenmanEmParteTareases.addElement(myCenmanEmParteTareas);
		}
		ls_rs.close();
		myStatement.close();

		return myCenmanEmParteTareases;
	}

	public static long countByCriteria(Connection _connection, String _where)
		throws SQLException
	{
		// COUNT always yields exactly one row, so next is called without checking its result.
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_PARTE_TAREAS ";
		if((_where != null) && (_where.trim().length() > 0))
		{
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException
	{
		// SUM over no matching rows yields SQL NULL, which getDouble reads as 0, so an empty match
		// looks the same as a real total of zero.
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_PARTE_TAREAS ";
		if((_where != null) && (_where.trim().length() > 0))
		{
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
		throws SQLException
	{
		// Function and column names are concatenated into the SQL as given, like the where text.
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_PARTE_TAREAS ";
		if((_where != null) && (_where.trim().length() > 0))
		{
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if(ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			// Numeric results become Double and timestamps become java.sql.Date. Other types pass
			// through unchanged, and SQL NULL comes back as null.
			if(obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			else if(obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp) obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException
	{
		// Returns null when no row matches, because MAX over no rows is SQL NULL.
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException
	{
		// Returns null when no row matches, for the same reason as maxByCriteria.
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	public void newId(Connection _connection) throws SQLException
	{
		Connection conn = null;
		ResultSet rs = null;
		Statement st = null;
		try
		{
			st = _connection.createStatement();
			// Reads the next sequence value through DUAL and stores it as ID_TAREA; if no row
			// comes back, idTarea keeps its previous value and flags.
			rs = st.executeQuery("SELECT CENMAN_SEQ_EM_PARTE_TAREAS.NEXTVAL FROM DUAL");
			if(rs.next())
				setIdTarea(rs.getLong(1));
			rs.close();
		}
		finally
		{
			if(st != null)
				st.close();
		}
	}
	/**
	 * Borrows a connection from the shared Pool for the lookup and returns it in finally, even
	 * when the query fails.
	 */
	public void newId() throws SQLException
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
			if(conn != null)
				refPool.freeConnection(conn);
		}
	}
}
