/*
 * Maps one row of table CENMAN_EM_RONDA_DOC_EXT to an object and runs JDBC statements against it.
 * The row is keyed by ID_RONDA and ID_DOCUMENTO, and OPTIMIST_LOCK serves as a version check. Each
 * column has a value field plus Null and Modified flags. Setters raise the Modified flag, and
 * insert and update write only flagged columns, then clear the flags. read, search and SQLIterator
 * build objects through loadResultSet, which also clears the flags, so a freshly loaded object
 * updates only what is changed afterwards. update and delete match OPTIMIST_LOCK against the value
 * last loaded or written, so they need an object obtained from read, search or a prior insert.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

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

public class CenmanEmRondaDocExt
{
	/**
	 * Binds all seven columns in this fixed order, and insertAll binds its parameters in the same
	 * order.
	 */
	private static final String SQL_INSERT_ALL 
			= "INSERT INTO CENMAN_EM_RONDA_DOC_EXT(CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_RONDA,ID_DOCUMENTO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";	
	/**
	 * Removes a row only when its lock still equals the value this object holds, so a row changed
	 * elsewhere since loading is not deleted.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_RONDA_DOC_EXT WHERE ID_RONDA=? AND ID_DOCUMENTO=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENMAN_EM_RONDA_DOC_EXT WHERE ID_RONDA=? AND ID_DOCUMENTO=?";

	/**
	 * Each column keeps three fields: its value, a Null flag that starts true and a Modified flag
	 * that starts false. For the long columns a Null flag of true goes with a value of 0.
	 */
	private Date createDate;                              //0
	private boolean createDateNull = true;                //0
	private boolean createDateModified = false;           //0
	private Date updateDate;                              //1
	private boolean updateDateNull = true;                //1
	private boolean updateDateModified = false;           //1
	private String updateUser;                            //2
	private boolean updateUserNull = true;                //2
	private boolean updateUserModified = false;           //2
	private String updateProgram;                         //3
	private boolean updateProgramNull = true;             //3
	private boolean updateProgramModified = false;        //3
	private long optimistLock;                            //4
	private boolean optimistLockNull = true;              //4
	private boolean optimistLockModified = false;         //4
	private long idRonda;                                 //5
	private boolean idRondaNull = true;                   //5
	private boolean idRondaModified = false;              //5
	private long idDocumento;                             //6
	private boolean idDocumentoNull = true;               //6
	private boolean idDocumentoModified = false;          //6

	public Date getCreateDate()
	{
		return createDate; 
	}
	/**
	 * The stored value comes from SQLLanguageHelper.simpleDateWithoutTime, and the Null flag is
	 * taken from that result rather than from the argument.
	 */
	public void setCreateDate(Date _createDate)
	{
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = createDate == null;
	}
	/**
	 * Stores the date exactly as given, with no call to SQLLanguageHelper, for callers that need
	 * the full value kept.
	 */
	public void setCreateDateExtended(Date _createDate)
	{
		createDate = _createDate;
		createDateModified = true;
		createDateNull = createDate == null;
	}
	/**
	 * Marks the column modified, so insert and update send an explicit SQL NULL instead of leaving
	 * the column out.
	 */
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
	public void setUpdateDate(Date _updateDate)
	{
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = updateDate == null;
	}
	public void setUpdateDateExtended(Date _updateDate)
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
	public String getUpdateUser()
	{
		// null and the literal string "null" are both returned as an empty string,
		// regardless of the 'updateUserNull' value
		if( updateUser == null )
			return "";

		if( updateUser.equals("null") )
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
	public String getUpdateProgram()
	{
		// null and the literal string "null" are both returned as an empty string,
		// regardless of the 'updateProgramNull' value
		if( updateProgram == null )
			return "";

		if( updateProgram.equals("null") )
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
	public long getOptimistLock()
	{
		return optimistLock; 
	}
	/**
	 * Called by insert, insertAll and update with the lock value they just wrote, so callers
	 * normally never set this themselves.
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
	/**
	 * The _where text is pasted into the SQL unchanged; sumByCriteria gives 0 when no rows match.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}
	public long getIdRonda()
	{
		return idRonda; 
	}
	public void setIdRonda(long _idRonda)
	{
		idRonda = _idRonda;
		idRondaModified = true;
		idRondaNull = false;
	}
	public void setNullIdRonda()
	{
		idRonda = 0;
		idRondaModified = true;
		idRondaNull = true;
	}
	public static double sumIdRonda(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_RONDA");
	}
	public boolean isNullIdRonda()
	{
		return idRondaNull;
	}
	public long getIdDocumento()
	{
		return idDocumento; 
	}
	public void setIdDocumento(long _idDocumento)
	{
		idDocumento = _idDocumento;
		idDocumentoModified = true;
		idDocumentoNull = false;
	}
	public void setNullIdDocumento()
	{
		idDocumento = 0;
		idDocumentoModified = true;
		idDocumentoNull = true;
	}
	public static double sumIdDocumento(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_DOCUMENTO");
	}
	public boolean isNullIdDocumento()
	{
		return idDocumentoNull;
	}

	/**
	 * Goes through the public getters and setters, so the copy gets their normalisation: dates
	 * pass through simpleDateWithoutTime, and the strings pass through getUpdateUser and
	 * getUpdateProgram. Every field of the copy ends up marked modified, so an insert of the copy
	 * writes all columns.
	 */
	public CenmanEmRondaDocExt copy()
	{
		CenmanEmRondaDocExt newObj = new CenmanEmRondaDocExt();
		if( createDateNull )
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(getCreateDate());
		if( updateDateNull )
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(getUpdateDate());
		if( updateUserNull )
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(getUpdateUser());
		if( updateProgramNull )
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(getUpdateProgram());
		if( optimistLockNull )
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		if( idRondaNull )
			newObj.setNullIdRonda();
		else
			newObj.setIdRonda(getIdRonda());
		if( idDocumentoNull )
			newObj.setNullIdDocumento();
		else
			newObj.setIdDocumento(getIdDocumento());
		return newObj;
	}

	/**
	 * Called after each successful insert, insertAll and update, and by loadResultSet, so the
	 * object then matches the stored row.
	 */
	protected void resetModifiedFlags()
	{
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
		idRondaModified = false;
		idDocumentoModified = false;
	}
	/**
	 * Used after delete so that a later insert writes every column again.
	 */
	protected void setModifiedFlags()
	{
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
		idRondaModified = true;
		idDocumentoModified = true;
	}

	/**
	 * Lists only modified columns, so unmodified ones take their database defaults. For example,
	 * with only the two ids set the SQL becomes INSERT INTO CENMAN_EM_RONDA_DOC_EXT(
	 * "ID_RONDA","ID_DOCUMENTO","OPTIMIST_LOCK") VALUES ( ?,?,?).
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(101);
		StringBuffer strValues = new StringBuffer(21);
		// Holds a space before the first column and a comma after it, so the lists need no
		// trailing-separator cleanup.
		char cFirstTime = ' ';

		if( createDateModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( updateDateModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( updateUserModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( updateProgramModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( idRondaModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_RONDA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( idDocumentoModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_DOCUMENTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

			// OPTIMIST_LOCK is added unconditionally, so the statement is never empty and a new
			// row always starts at lock 1.
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OPTIMIST_LOCK");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(47+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENMAN_EM_RONDA_DOC_EXT(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			// Parameters must be bound in the same flag order used to build the column list;
			// iIndex moves only when a column was included.
			if( createDateModified )
			{
				if( createDateNull )
					ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
				iIndex++;
			}
			if( updateDateModified )
			{
				if( updateDateNull )
					ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if( updateUserModified )
			{
				if( updateUserNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,updateUser);
				iIndex++;
			}
			if( updateProgramModified )
			{
				if( updateProgramNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,updateProgram);
				iIndex++;
			}
			if( idRondaModified )
			{
				if( idRondaNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idRonda);
				iIndex++;
			}
			if( idDocumentoModified )
			{
				if( idDocumentoNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idDocumento);
				iIndex++;
			}
		// The object's lock is set to 1 before the statement runs, so if executeUpdate throws, the
		// object already holds 1.
		ps.setLong(iIndex,1);setOptimistLock(1);

			ps.executeUpdate();
		}
		finally
		{
			if( ps != null )
				ps.close();
		}
		// Flags are cleared only after executeUpdate returns; on an exception they stay set and a
		// retry sends the same columns.
		resetModifiedFlags();
		return true;
	}
	/**
	 * Writes every column whatever the Modified flags say; columns whose Null flag is true go out
	 * as SQL NULL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try 
		{
			ps = _connection.prepareStatement( SQL_INSERT_ALL ); 
			if( createDateNull )
				ps.setNull(iIndex,Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			iIndex++;
			if( updateDateNull )
				ps.setNull(iIndex,Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			iIndex++;
			if( updateUserNull )
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex, updateUser);
			iIndex++;
			if( updateProgramNull )
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex, updateProgram);
			iIndex++;
			if( idRondaNull )
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex, idRonda);
			iIndex++;
			if( idDocumentoNull )
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex, idDocumento);
			iIndex++;
		ps.setLong(iIndex,1);setOptimistLock(1);

			ps.executeUpdate();
		}
		finally
		{
			if( ps != null ) ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Builds a SET list from the modified columns and always appends OPTIMIST_LOCK. The row is
	 * matched on both ids and the current lock. When nothing is modified no SQL runs, the lock
	 * stays as is, and true is still returned.
	 */
	public boolean update(Connection _connection) 
			throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(115);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if( createDateModified )
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( updateDateModified )
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( updateUserModified )
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( updateProgramModified )
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( idRondaModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ID_RONDA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( idDocumentoModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ID_DOCUMENTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

			// Added after the flagged columns but only used when hasColumnToUpdate is true, so a
			// lock bump alone never triggers an update.
			strSet.append(cFirstTime);
			strSet.append("OPTIMIST_LOCK");
			strSet.append("=?");

		if( hasColumnToUpdate )
		{
			StringBuffer strSentence = new StringBuffer(7*12+7+strSet.length());
			strSentence.append("UPDATE CENMAN_EM_RONDA_DOC_EXT SET ");
			strSentence.append(strSet);
			// The WHERE parameters are bound after all SET parameters, in the order ID_RONDA,
			// ID_DOCUMENTO, OPTIMIST_LOCK.
			strSentence.append(" WHERE ID_RONDA=? AND ID_DOCUMENTO=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;

			try 
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if( createDateModified )
				{
					if( createDateNull )
						psUpdate.setNull(iIndex,Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					iIndex++;
				}
				if( updateDateModified )
				{
					if( updateDateNull )
						psUpdate.setNull(iIndex,Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					iIndex++;
				}
				if( updateUserModified )
				{
					if( updateUserNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateUser);
					iIndex++;
				}
				if( updateProgramModified )
				{
					if( updateProgramNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateProgram);
					iIndex++;
				}
				if( idRondaModified )
				{
					if( idRondaNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idRonda);
					iIndex++;
				}
				if( idDocumentoModified )
				{
					if( idDocumentoNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idDocumento);
					iIndex++;
				}
			// the lock counter wraps from 99 back to 1
			if( optimistLock < 99 )
				lNextOptimistLock = optimistLock+1;
			else
				lNextOptimistLock = 1;
			psUpdate.setLong(iIndex,lNextOptimistLock);iIndex++;
				psUpdate.setLong(iIndex, idRonda);
				iIndex++;
				psUpdate.setLong(iIndex, idDocumento);
				iIndex++;
				psUpdate.setLong(iIndex,optimistLock);
				// Zero affected rows means the key no longer exists or the lock changed since this
				// object was loaded; the object's lock and flags are then left unchanged.
				if( psUpdate.executeUpdate() == 0 )
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_RONDA_DOC_EXT");
			}
			finally
			{
				if( psUpdate != null )
					psUpdate.close();
			}
			// Done only after a successful update, so the next update or delete matches on the
			// value just written.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Matches on both ids and the held lock; if nothing is deleted, GcgcCorruptedRegisterException
	 * is thrown and the flags stay as they were.
	 */
	public boolean delete(Connection _connection) 
			throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idRonda);
				iIndex++;
			ps.setLong(iIndex, idDocumento);
				iIndex++;
			ps.setLong(iIndex,optimistLock);
			if( ps.executeUpdate() == 0 )
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_RONDA_DOC_EXT");
		}
		finally
		{
			if( ps != null )
				ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has this key pair; otherwise it returns an object loaded through
	 * loadResultSet, with every Modified flag clear.
	 */
	public static CenmanEmRondaDocExt read(Connection _connection, long _idRonda,long _idDocumento) throws SQLException
	{
		CenmanEmRondaDocExt refCenmanEmRondaDocExt = new CenmanEmRondaDocExt();
		PreparedStatement ps = null;
		ResultSet rs;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ); 
			ps.setLong(iIndex,_idRonda);
			iIndex++;
			ps.setLong(iIndex,_idDocumento);
			iIndex++;
		// The ResultSet is not closed here, only the statement at the end of the method; an
		// exception from executeQuery or loadResultSet skips that close.
		rs = ps.executeQuery(); 
		if( rs.next() )
			refCenmanEmRondaDocExt.loadResultSet(rs);
		else
			refCenmanEmRondaDocExt = null;
		ps.close();
		return refCenmanEmRondaDocExt;
	}

	/**
	 * Reads the current row by column name and sets each Null flag from wasNull, which refers to
	 * the column read just before it. That is why every get call must come immediately before its
	 * wasNull check.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		// getDate is called twice, and the second call feeds the copy into a new Date; wasNull
		// below refers to that second call.
		if (_rs.getDate("CREATE_DATE") != null) 
		createDate = new Date(_rs.getDate("CREATE_DATE").getTime()); 
		else 
		createDate = null; 
		createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null) 
		updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime()); 
		else 
		updateDate = null; 
		updateDateNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		// For a NULL OPTIMIST_LOCK, getLong returns 0 and optimistLockNull becomes true.
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		idRonda = _rs.getLong("ID_RONDA");
		idRondaNull = _rs.wasNull();
		idDocumento = _rs.getLong("ID_DOCUMENTO");
		idDocumentoNull = _rs.wasNull();
		resetModifiedFlags();
	}

	/**
	 * Concatenates _where and _sort into the SQL as given, so they must be valid SQL fragments.
	 * Null or blank values drop the WHERE or ORDER BY clause, and the whole table is then
	 * returned. All matching rows are loaded into memory at once.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_EM_RONDA_DOC_EXT ";
		if( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " " ;
		if( _sort != null && _sort.trim().length() > 0 )
			query += " ORDER BY " + _sort + " " ;
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		CenmanEmRondaDocExt myCenmanEmRondaDocExt;
		Vector myCenmanEmRondaDocExtes = new Vector();
		while( ls_rs.next() )
		{
			myCenmanEmRondaDocExt = new CenmanEmRondaDocExt();
			myCenmanEmRondaDocExt.loadResultSet(ls_rs);
			myCenmanEmRondaDocExtes.addElement(myCenmanEmRondaDocExt);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanEmRondaDocExtes;
	}

	/**
	 * Unlike search, the statement and result set stay open after this returns; the caller must
	 * call close on the iterator to release them.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException 
	{
		String query = "SELECT * FROM CENMAN_EM_RONDA_DOC_EXT ";
		if( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " " ;
		if( _sort != null && _sort.trim().length() > 0 )
			query += " ORDER BY " + _sort + " " ;
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanEmRondaDocExtes = new SQLIterator(ls_rs);
		return itCenmanEmRondaDocExtes;
	}

	/**
	 * COUNT(*) always yields exactly one row, so the unchecked next() always finds data; no
	 * matches gives 0.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_RONDA_DOC_EXT ";
		if( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " " ;
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * SUM over no rows or only NULLs gives SQL NULL, which getDouble turns into 0, so that case
	 * cannot be told apart from a real sum of 0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_RONDA_DOC_EXT ";
		if( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " " ;
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * _function and _columnName are pasted directly into the SQL. Numeric BigDecimal results
	 * become Double and Timestamp results become java.sql.Date, while other types pass through
	 * unchanged; null comes back when the aggregate is NULL or no row is returned.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_RONDA_DOC_EXT ";
		if( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " " ;
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if( ls_rs.next() ) {
			obj_result = ls_rs.getObject("CALCULATION");
			if( obj_result instanceof BigDecimal )
				obj_result = new Double( ((BigDecimal) obj_result).doubleValue() );
			else if( obj_result instanceof Timestamp )
				obj_result = new Date( ((Timestamp) obj_result).getTime() );
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Returns an Object whose type depends on the column, per functionByCriteria: Double for
	 * numeric columns, Date for timestamps, or null when nothing matches.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	public void newId(Connection _connection) throws SQLException

	{
	}

	/**
	 * Borrows a connection from the shared Pool for newId(Connection) and gives it back in
	 * finally, even when that call throws.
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
			if( conn != null )
				refPool.freeConnection(conn);
		}
	}
	/**
	 * Reads one row ahead: ne tells whether rs sits on a row that next has not yet returned.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;
		/**
		 * Moves the cursor to the first row at once, so hasNext is correct before any call to
		 * next.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException {
			 rs = _rs; ne = rs.next();
		}
		public boolean hasNext() throws SQLException {
			return ne;
		}
		/**
		 * Loads the current row, then advances the cursor, so each row is turned into an object
		 * exactly once; after the last row it throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if( hasNext() ) {
				CenmanEmRondaDocExt myCenmanEmRondaDocExt = new CenmanEmRondaDocExt();
				myCenmanEmRondaDocExt.loadResultSet(rs);
				ne = rs.next();
				return myCenmanEmRondaDocExt;
			}
			throw new NoSuchElementException();
		}
		/**
		 * Closes the owning Statement first, which under JDBC also closes this ResultSet; the
		 * following rs.close() then acts on an already closed result set.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
