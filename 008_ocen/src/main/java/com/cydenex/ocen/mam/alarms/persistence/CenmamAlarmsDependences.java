/*
 * Maps one row of CENMAM_ALARMS_DEPENDENCES to an object in which each column has a value, a null
 * flag and a modified flag. Setters mark a column modified. insert and update build their SQL from
 * the modified columns only, while insertAll writes every column. loadResultSet fills the object
 * from a row and clears the modified flags. OPTIMIST_LOCK works as a version counter: inserts
 * store 1, and update and delete match the row by id and current lock. The static search, count,
 * max and min helpers splice caller-supplied WHERE and ORDER BY text into the query.
 */
package com.cydenex.ocen.mam.alarms.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Class: CenmamAlarmsDependences
 * <br>
 * This class implements the functionality for the DB mapping object of table <b>CENMAM_ALARMS_DEPENDENCES</b> database table.
 */
public class CenmamAlarmsDependences
{
	/**
	 * Eight placeholders that insertAll binds in this column order, with OPTIMIST_LOCK always
	 * bound to 1.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_ALARMS_DEPENDENCES(ID_DEPENDENCE,ID_ALARM,ID_ALARM_DEP,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
	/**
	 * A row is deleted only if both its id and its lock still match the values held by this
	 * object.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAM_ALARMS_DEPENDENCES WHERE ID_DEPENDENCE=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENMAM_ALARMS_DEPENDENCES WHERE ID_DEPENDENCE=?";
	/**
	 * Null flags start true, so a fresh object reads as all-null until a setter or loadResultSet
	 * runs. Modified flags start false, so insert writes nothing but OPTIMIST_LOCK until setters
	 * are called.
	 */
	private long idDependence;
	private boolean idDependenceNull = true;
	private boolean idDependenceModified = false;
	private long idAlarm;
	private boolean idAlarmNull = true;
	private boolean idAlarmModified = false;
	private long idAlarmDep;
	private boolean idAlarmDepNull = true;
	private boolean idAlarmDepModified = false;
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
	 * Gets the ID_DEPENDENCE field.
	 */
	public long getIdDependence()
	{
		// Returns 0 when the column is null, because setNullIdDependence and loadResultSet both
		// leave 0 here. Use isNullIdDependence to tell a null apart from a real 0.
		return this.idDependence;
	}
	public void setIdDependence( long _idDependence )
	{
		// Marks the key modified, so insert and update write it. update also binds this current
		// value in its WHERE clause.
		this.idDependence = _idDependence;
		this.idDependenceModified = true;
		this.idDependenceNull = false;
	}
	public void setNullIdDependence()
	{
		// Stores 0L only so the getter has a value to return. insert and update look at the null
		// flag, not at this value.
		this.idDependence = 0L;
		this.idDependenceModified = true;
		this.idDependenceNull = true;
	}
	public boolean isNullIdDependence()
	{
		return this.idDependenceNull;
	}
	/**
	 * Gets the ID_ALARM field.
	 */
	public long getIdAlarm()
	{
		return this.idAlarm;
	}
	public void setIdAlarm( long _idAlarm )
	{
		this.idAlarm = _idAlarm;
		this.idAlarmModified = true;
		this.idAlarmNull = false;
	}
	public void setNullIdAlarm()
	{
		this.idAlarm = 0L;
		this.idAlarmModified = true;
		this.idAlarmNull = true;
	}
	public boolean isNullIdAlarm()
	{
		return this.idAlarmNull;
	}
	/**
	 * Gets the ID_ALARM_DEP field.
	 */
	public long getIdAlarmDep()
	{
		return this.idAlarmDep;
	}
	public void setIdAlarmDep( long _idAlarmDep )
	{
		this.idAlarmDep = _idAlarmDep;
		this.idAlarmDepModified = true;
		this.idAlarmDepNull = false;
	}
	public void setNullIdAlarmDep()
	{
		this.idAlarmDep = 0L;
		this.idAlarmDepModified = true;
		this.idAlarmDepNull = true;
	}
	public boolean isNullIdAlarmDep()
	{
		return this.idAlarmDepNull;
	}
	/**
	 * Gets the CREATE_DATE field.
	 */
	public Date getCreateDate()
	{
		return this.createDate;
	}
	public void setCreateDate( Date _createDate )
	{
		// Passes the value through SQLLanguageHelper.simpleDateWithoutTime. The null flag follows
		// that result, so passing null has the same effect as calling setNullCreateDate.
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified = true;
		this.createDateNull = this.createDate == null;
	}
	public void setCreateDateExtended( Date _createDate )
	{
		// Stores the given Date unchanged, unlike setCreateDate.
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = this.createDate == null;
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
	/**
	 * Gets the UPDATE_DATE field.
	 */
	public Date getUpdateDate()
	{
		return this.updateDate;
	}
	public void setUpdateDate( Date _updateDate )
	{
		// Same handling as setCreateDate: the value goes through the helper, and the null flag
		// follows the stored result.
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified = true;
		this.updateDateNull = this.updateDate == null;
	}
	public void setUpdateDateExtended( Date _updateDate )
	{
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = this.updateDate == null;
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
	 * Gets the UPDATE_PROGRAM field.
	 */
	public String getUpdateProgram()
	{
		// Returns "" both for null and for the literal text "null". isNullUpdateProgram reads only
		// the flag, so a stored "null" string reports not-null here even though the getter returns
		// "".
		if ( updateProgram == null || updateProgram.equals("null") )
		{
			return "";
		}
		return this.updateProgram;
	}
	public void setUpdateProgram( String _updateProgram )
	{
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		// The null flag is derived from the argument, so setUpdateProgram(null) is equivalent to
		// setNullUpdateProgram.
		this.updateProgramNull = this.updateProgram == null;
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
	 * Gets the UPDATE_USER field.
	 */
	public String getUpdateUser()
	{
		if ( updateUser == null || updateUser.equals("null") )
		{
			return "";
		}
		return this.updateUser;
	}
	public void setUpdateUser( String _updateUser )
	{
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = this.updateUser == null;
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
	/**
	 * Gets the OPTIMIST_LOCK field.
	 */
	public long getOptimistLock()
	{
		// This is the lock value that update and delete expect to find in the row. insert,
		// insertAll and a successful update overwrite it with the value they store.
		return this.optimistLock;
	}
	public void setOptimistLock( long _optimistLock )
	{
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}
	public void setNullOptimistLock()
	{
		this.optimistLock = 0L;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}
	public boolean isNullOptimistLock()
	{
		return this.optimistLockNull;
	}
	/**
	 * Called after a successful insert, insertAll or update, and at the end of loadResultSet.
	 * After that, a further update writes nothing until a setter marks a column.
	 */
	private void resetModifiedFlags()
	{
		this.idDependenceModified = false;
		this.idAlarmModified = false;
		this.idAlarmDepModified = false;
		this.createDateModified = false;
		this.updateDateModified = false;
		this.updateProgramModified = false;
		this.updateUserModified = false;
		this.optimistLockModified = false;
	}
	/**
	 * Used after delete so that every column, including the null ones written as SQL NULL, is sent
	 * by a following insert.
	 */
	private void setModifiedFlags()
	{
		this.idDependenceModified = true;
		this.idAlarmModified = true;
		this.idAlarmDepModified = true;
		this.createDateModified = true;
		this.updateDateModified = true;
		this.updateProgramModified = true;
		this.updateUserModified = true;
		this.optimistLockModified = true;
	}
	/**
	 * Makes the insertion process using the modified fields.
	 */
	public boolean insert( Connection _connection ) throws java.sql.SQLException
	{
		// The column list and the placeholder list are built in one fixed order. cFirstTime holds
		// ' ' before the first column and ',' after it. Example: with only ID_ALARM and
		// UPDATE_USER modified, the columns become ' "ID_ALARM","UPDATE_USER","OPTIMIST_LOCK"' and
		// the values ' ?,?,?'.
		StringBuffer strColumns = new StringBuffer();
		StringBuffer strValues = new StringBuffer();
		char cFirstTime = ' ';
		if ( idDependenceModified )
		{
			strColumns.append(cFirstTime).append('"').append("ID_DEPENDENCE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ( idAlarmModified )
		{
			strColumns.append(cFirstTime).append('"').append("ID_ALARM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ( idAlarmDepModified )
		{
			strColumns.append(cFirstTime).append('"').append("ID_ALARM_DEP").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ( createDateModified )
		{
			strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ( updateDateModified )
		{
			strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ( updateProgramModified )
		{
			strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ( updateUserModified )
		{
			strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended whether or not any column was modified. If none was,
		// cFirstTime is still ' ' and the statement inserts only this column.
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		StringBuffer strSentence = new StringBuffer("INSERT INTO CENMAM_ALARMS_DEPENDENCES(").append(strColumns).append(") VALUES (").append(strValues).append(")");
		PreparedStatement ps = null;
		// Parameters are bound in the same order the columns were appended. Adding a column means
		// changing both blocks in step, or the values shift onto the wrong columns.
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if ( idDependenceModified )
			{
				if ( idDependenceNull )
				{
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,this.idDependence);
				}
				iIndex++;
			}
			if ( idAlarmModified )
			{
				if ( idAlarmNull )
				{
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,this.idAlarm);
				}
				iIndex++;
			}
			if ( idAlarmDepModified )
			{
				if ( idAlarmDepNull )
				{
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,this.idAlarmDep);
				}
				iIndex++;
			}
			if ( createDateModified )
			{
				if ( createDateNull )
				{
					ps.setNull(iIndex,java.sql.Types.DATE);
				}
				else
				{
					// The date is bound as a Timestamp built from getTime(), so any time part the
					// stored Date carries is sent as well.
					ps.setTimestamp(iIndex,new Timestamp(this.createDate.getTime()));
				}
				iIndex++;
			}
			if ( updateDateModified )
			{
				if ( updateDateNull )
				{
					ps.setNull(iIndex,java.sql.Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex,new Timestamp(this.updateDate.getTime()));
				}
				iIndex++;
			}
			if ( updateProgramModified )
			{
				if ( updateProgramNull )
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,this.updateProgram);
				}
				iIndex++;
			}
			if ( updateUserModified )
			{
				if ( updateUserNull )
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,this.updateUser);
				}
				iIndex++;
			}
			// The lock is bound as 1 and the object's lock is set to 1 before executeUpdate runs.
			// If the insert fails, the lock already reads 1 but the modified flags stay set,
			// because the reset after the finally block is skipped.
			ps.setLong(iIndex,1L);
			this.setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally
		{
			if ( ps != null ) ps.close();
		}
		this.resetModifiedFlags();
		return true;
	}
	public boolean insertAll( Connection _connection ) throws java.sql.SQLException
	{
		// Uses the null flags only and ignores the modified flags, so every column is written,
		// with unset ones written as NULL.
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL );
			if ( idDependenceNull )
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,this.idDependence);
			}
			iIndex++;
			if ( idAlarmNull )
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,this.idAlarm);
			}
			iIndex++;
			if ( idAlarmDepNull )
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,this.idAlarmDep);
			}
			iIndex++;
			if ( createDateNull )
			{
				ps.setNull(iIndex,java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex,new Timestamp(this.createDate.getTime()));
			}
			iIndex++;
			if ( updateDateNull )
			{
				ps.setNull(iIndex,java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex,new Timestamp(this.updateDate.getTime()));
			}
			iIndex++;
			if ( updateProgramNull )
			{
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,this.updateProgram);
			}
			iIndex++;
			if ( updateUserNull )
			{
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,this.updateUser);
			}
			iIndex++;
			ps.setLong(iIndex,1L);
			this.setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally
		{
			if ( ps != null ) ps.close();
		}
		this.resetModifiedFlags();
		return true;
	}
	/**
	 * Makes the update process on the modified fields; the optimist lock guards the row.
	 */
	public boolean update( Connection _connection ) throws java.sql.SQLException, GcgcCorruptedRegisterException
	{
		// Only modified columns go into SET, without quoting. If none is modified, no statement
		// runs, the method returns true, and neither the flags nor the lock change.
		StringBuffer strSet = new StringBuffer();
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1L;
		if ( idDependenceModified )
		{
			strSet.append(cFirstTime).append("ID_DEPENDENCE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( idAlarmModified )
		{
			strSet.append(cFirstTime).append("ID_ALARM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( idAlarmDepModified )
		{
			strSet.append(cFirstTime).append("ID_ALARM_DEP").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( createDateModified )
		{
			strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( updateDateModified )
		{
			strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( updateProgramModified )
		{
			strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( updateUserModified )
		{
			strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( hasColumnToUpdate )
		{
			// The lock column is always the last SET entry. Its next value is bound after all the
			// modified columns.
			strSet.append(",OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
			// The WHERE clause takes the id and the lock held before this call. If another writer
			// has already bumped the lock, no row matches.
			psUpdate = _connection.prepareStatement("UPDATE CENMAM_ALARMS_DEPENDENCES SET " + strSet + " WHERE ID_DEPENDENCE=? AND OPTIMIST_LOCK=?");
			if ( idDependenceModified )
			{
				if ( idDependenceNull )
				{
					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					psUpdate.setLong(iIndex,this.idDependence);
				}
				iIndex++;
			}
			if ( idAlarmModified )
			{
				if ( idAlarmNull )
				{
					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					psUpdate.setLong(iIndex,this.idAlarm);
				}
				iIndex++;
			}
			if ( idAlarmDepModified )
			{
				if ( idAlarmDepNull )
				{
					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					psUpdate.setLong(iIndex,this.idAlarmDep);
				}
				iIndex++;
			}
			if ( createDateModified )
			{
				if ( createDateNull )
				{
					psUpdate.setNull(iIndex,java.sql.Types.DATE);
				}
				else
				{
					psUpdate.setTimestamp(iIndex,new Timestamp(this.createDate.getTime()));
				}
				iIndex++;
			}
			if ( updateDateModified )
			{
				if ( updateDateNull )
				{
					psUpdate.setNull(iIndex,java.sql.Types.DATE);
				}
				else
				{
					psUpdate.setTimestamp(iIndex,new Timestamp(this.updateDate.getTime()));
				}
				iIndex++;
			}
			if ( updateProgramModified )
			{
				if ( updateProgramNull )
				{
					psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					psUpdate.setString(iIndex,this.updateProgram);
				}
				iIndex++;
			}
			if ( updateUserModified )
			{
				if ( updateUserNull )
				{
					psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					psUpdate.setString(iIndex,this.updateUser);
				}
				iIndex++;
			}
			// the lock counter wraps around after 99
			if ( this.optimistLock < 99 )
			{
				// Example: a lock of 5 is written as 6. A lock of 99 or more is written as 1.
				lNextOptimistLock = this.optimistLock + 1;
			}
			else
			{
				lNextOptimistLock = 1;
			}
			psUpdate.setLong(iIndex,lNextOptimistLock);
			iIndex++;
			// The WHERE parameters come after all the SET ones. The id is the current idDependence
			// field, and the lock is the value read before the increment.
			psUpdate.setLong(iIndex,this.idDependence);
			iIndex++;
			psUpdate.setLong(iIndex,this.optimistLock);
			// Zero rows means the row is gone or its lock has changed. The exception skips the
			// lines below, so the object keeps its old lock and its modified flags.
			if ( psUpdate.executeUpdate() == 0 )
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_ALARMS_DEPENDENCES");
			}
			}
			finally
			{
				if ( psUpdate != null ) psUpdate.close();
			}
			// The object now holds the stored lock, so a following update or delete on it matches
			// the row.
			setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
		}
		return true;
	}
	/**
	 * Zero affected rows throws GcgcCorruptedRegisterException. On success the field values stay
	 * in the object and every column is marked modified, so a later insert writes the whole row
	 * again.
	 */
	public boolean delete( Connection _connection ) throws java.sql.SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE );
			ps.setLong(iIndex,this.idDependence);
			iIndex++;
			ps.setLong(iIndex,this.optimistLock);
			if ( ps.executeUpdate() == 0 )
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_ALARMS_DEPENDENCES");
			}
		}
		finally
		{
			if ( ps != null ) ps.close();
		}
		this.setModifiedFlags();
		return true;
	}
	/**
	 * Returns null when no row has the given id. Otherwise it returns a new object loaded from the
	 * first row returned.
	 */
	public static CenmamAlarmsDependences read( Connection _connection, long _idDependence ) throws java.sql.SQLException
	{
		CenmamAlarmsDependences ref = new CenmamAlarmsDependences();
		PreparedStatement ps = _connection.prepareStatement(CenmamAlarmsDependences.SQL_READ);
		try
		{
			ps.setLong(1,_idDependence);
			ResultSet rs = ps.executeQuery();
			if ( rs.next() )
			{
				ref.loadResultSet(rs);
			}
			else
			{
				ref = null;
			}
			rs.close();
		}
		finally
		{
			ps.close();
		}
		return ref;
	}
	/**
	 * Reads the current row by column name. getLong returns 0 for SQL NULL and wasNull sets the
	 * flag. Timestamps become java.sql.Date values with the same milliseconds. Modified flags are
	 * cleared last, so the loaded object counts as unchanged.
	 */
	public void loadResultSet( ResultSet _rs ) throws java.sql.SQLException
	{
		this.idDependence = _rs.getLong("ID_DEPENDENCE");
		this.idDependenceNull = _rs.wasNull();
		this.idAlarm = _rs.getLong("ID_ALARM");
		this.idAlarmNull = _rs.wasNull();
		this.idAlarmDep = _rs.getLong("ID_ALARM_DEP");
		this.idAlarmDepNull = _rs.wasNull();
		this.createDate = (_rs.getTimestamp("CREATE_DATE") != null ? new Date(_rs.getTimestamp("CREATE_DATE").getTime()) : null);
		this.createDateNull = this.createDate == null;
		this.updateDate = (_rs.getTimestamp("UPDATE_DATE") != null ? new Date(_rs.getTimestamp("UPDATE_DATE").getTime()) : null);
		this.updateDateNull = this.updateDate == null;
		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull = _rs.wasNull();
		this.updateUser = _rs.getString("UPDATE_USER");
		this.updateUserNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.resetModifiedFlags();
	}
	/**
	 * The where and sort texts are inserted verbatim, and null or blank ones are skipped. Example:
	 * where "ID_ALARM=5" and sort "ID_DEPENDENCE" give "SELECT * FROM CENMAM_ALARMS_DEPENDENCES
	 * WHERE ID_ALARM=5  ORDER BY ID_DEPENDENCE ". All rows are loaded before the method returns.
	 */
	public static Vector search( Connection _connection, String _where, String _sort ) throws SQLException
	{
		String query = "SELECT * FROM CENMAM_ALARMS_DEPENDENCES ";
		if ( _where != null && _where.trim().length()>0 )
			query += "WHERE "+_where+" ";
		if ( _sort != null && _sort.trim().length()>0 )
			query += " ORDER BY "+_sort+" ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs =  myStatement.executeQuery(query);
		Vector v = new Vector();
		while (ls_rs.next())
		{
			CenmamAlarmsDependences my = new CenmamAlarmsDependences() ;
			my.loadResultSet(ls_rs) ;
			v.addElement( my );
		}
		ls_rs.close();
		myStatement.close();
		return v;
	}
	/**
	 * The statement and result set stay open after this returns. The caller must call close on the
	 * iterator, which closes both.
	 */
	public static ISQLIterator searchIterator( Connection _connection, String _where, String _sort ) throws SQLException
	{
		String query = "SELECT * FROM CENMAM_ALARMS_DEPENDENCES ";
		if ( _where != null && _where.trim().length()>0 )
			query += "WHERE "+_where+" ";
		if ( _sort != null && _sort.trim().length()>0 )
			query += " ORDER BY "+_sort+" ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs =  myStatement.executeQuery(query);
		return new SQLIterator(ls_rs) ;
	}
	public static long countByCriteria( Connection _connection, String _where ) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_ALARMS_DEPENDENCES ";
		if ( _where != null && _where.trim().length()>0 )
			query += "WHERE "+_where+" ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs =  myStatement.executeQuery(query);
		// COUNT(*) yields exactly one row, so the result of next() is not checked.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	/**
	 * Builds FUNCTION(column) over the same optional WHERE text. A BigDecimal result becomes a
	 * Double and a Timestamp becomes a java.sql.Date. The result is null when no row comes back or
	 * the aggregate is SQL NULL.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAM_ALARMS_DEPENDENCES ";
		if ( _where != null && _where.trim().length()>0 ) query += "WHERE "+_where+" ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs =  myStatement.executeQuery(query);
		Object obj_result = null;
		if ( ls_rs.next() )
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if ( obj_result instanceof java.math.BigDecimal )
				obj_result = new Double( ((java.math.BigDecimal)obj_result).doubleValue() );
			else if ( obj_result instanceof java.sql.Timestamp )
				obj_result = new Date( ((java.sql.Timestamp)obj_result).getTime() );
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	public static Object maxByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	public static Object minByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	/**
	 * Takes the next value of sequence CENMAM_SEQ_ALARMS_DEPENDENCES from the default generator,
	 * passing the class name too, and sets it as the id, which marks it modified. Call this before
	 * insert so the key is written.
	 */
	public void newId( Connection _connection ) throws java.sql.SQLException
	{
		this.setIdDependence(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAM_SEQ_ALARMS_DEPENDENCES", this.getClass().getName(), _connection));
	}
	/**
	 * Borrows a pooled connection for the sequence call and returns it in finally, even if the
	 * call throws.
	 */
	public void newId( ) throws java.sql.SQLException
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
			if ( conn != null ) refPool.freeConnection(conn);
		}
	}
	/**
	 * Reads one row ahead: the constructor advances to the first row, and ne says whether a
	 * current row exists. next loads that row into a new object and then advances again.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			this.ne = rs.next();
		}
		public boolean hasNext() throws SQLException
		{
			return this.ne;
		}
		public Object next() throws SQLException
		{
			if ( this.hasNext() )
			{
				CenmamAlarmsDependences my = new CenmamAlarmsDependences() ;
				my.loadResultSet(rs) ;
				this.ne = rs.next();
				return my;
			}
			else
			{
				// Calling next after the last row throws instead of returning null.
				throw new java.util.NoSuchElementException();
			}
		}
		public void close() throws SQLException
		{
			// Closes the statement that produced the result set, then the result set itself.
			rs.getStatement().close();
			rs.close();
		}
	}
}
