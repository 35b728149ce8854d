/*
 * Maps one row of the CENBDT_DASH_DASHBOARD table onto an object that keeps, for every column, a
 * value, a null flag and a modified flag. The setters mark columns as modified. insert and update
 * build their SQL from just the modified columns and clear the flags once the statement succeeds,
 * while insertAll writes every column. OPTIMIST_LOCK serves as a row version: inserts start it at
 * 1, update advances it, and update and delete match on id plus the held version, throwing
 * GcgcCorruptedRegisterException when no row matches. IMAGE is written in two steps: an empty BLOB
 * is stored first, then insertBlob reselects the row FOR UPDATE and streams the bytes in. Static
 * helpers run searches, counts, sums and MAX/MIN over WHERE and ORDER BY text supplied by the
 * caller, filling objects through loadResultSet.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.sql.Blob;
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

import oracle.jdbc.OracleResultSet;
import oracle.sql.BLOB;

public class CenbdtDashDashboard
{
	/**
	 * The column order here must match the binding order in insertAll, where OPTIMIST_LOCK is the
	 * tenth placeholder and is bound to 1.
	 */
	private static final String SQL_INSERT_ALL  =  "INSERT INTO CENBDT_DASH_DASHBOARD(ID_DASH_DASHBOARD,DASHBOARD_IDENTIFICATION,USER_ID,CREATE_DATE_TS,UPDATE_DATE_TS,UPDATE_PROGRAM,UPDATE_USER,NODO,IMAGE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
	/**
	 * The row is matched on both id and version. A row whose OPTIMIST_LOCK has moved on since this
	 * object read it is therefore left alone, and executeUpdate reports 0 rows.
	 */
	private static final String SQL_DELETE  =  "DELETE FROM CENBDT_DASH_DASHBOARD WHERE ID_DASH_DASHBOARD=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ  =  "SELECT * FROM CENBDT_DASH_DASHBOARD WHERE ID_DASH_DASHBOARD=?";
	/**
	 * Locks the selected row so that insertBlob can get a writable IMAGE locator from it within
	 * the caller's transaction.
	 */
	private static final String SQL_READ_FORUPDATE  =  "SELECT * FROM CENBDT_DASH_DASHBOARD WHERE ID_DASH_DASHBOARD=? FOR UPDATE";

	/**
	 * Every column uses this triple: the value; a Null flag, which starts true because nothing has
	 * been loaded or set; and a Modified flag, which decides whether insert and update include the
	 * column.
	 */
	private String idDashDashboard;
	private boolean idDashDashboardNull  =  true;
	private boolean idDashDashboardModified  =  false;

	private String dashboardIdentification;
	private boolean dashboardIdentificationNull  =  true;
	private boolean dashboardIdentificationModified  =  false;

	/**
	 * A long cannot hold null, so for numeric columns only the Null flag records SQL NULL, and
	 * setNull stores 0 in the value.
	 */
	private long userId;
	private boolean userIdNull  =  true;
	private boolean userIdModified  =  false;

	/**
	 * Holds the row version as last read or written. update and delete send it in their WHERE
	 * clause, and update replaces it with the next value after a successful write.
	 */
	private long optimistLock;
	private boolean optimistLockNull  =  true;
	private boolean optimistLockModified  =  false;

	private Timestamp createDateTs;
	private boolean createDateTsNull  =  true;
	private boolean createDateTsModified  =  false;

	private Timestamp updateDateTs;
	private boolean updateDateTsNull  =  true;
	private boolean updateDateTsModified  =  false;

	private String updateProgram;
	private boolean updateProgramNull  =  true;
	private boolean updateProgramModified  =  false;

	private String updateUser;
	private boolean updateUserNull  =  true;
	private boolean updateUserModified  =  false;

	private long nodo;
	private boolean nodoNull  =  true;
	private boolean nodoModified  =  false;

	/**
	 * Holds the IMAGE BLOB contents. The database only receives these bytes through insertBlob,
	 * after the insert or update statement has placed an empty BLOB.
	 */
	private byte[] image;
	private boolean imageNull  =  true;
	private boolean imageModified  =  false;

	/**
	 * Returns "" both for a null value and for the literal text "null". For example, a stored
	 * "null" comes back as "" while isNullIdDashDashboard stays false, so test the flag to tell
	 * the two apart.
	 */
	public String getIdDashDashboard()
	{
		if (idDashDashboard  ==  null)
		{
			return "";
		}
		if (idDashDashboard.equals("null"))
		{
			return "";
		}
		return idDashDashboard;
	}

	/**
	 * Passing null marks the column both modified and null, so the next insert or update binds SQL
	 * NULL for it.
	 */
	public void setIdDashDashboard(String _idDashDashboard)
	{
		idDashDashboard = _idDashDashboard;
		idDashDashboardModified  =  true;
		idDashDashboardNull  =  (idDashDashboard  ==  null);
	}

	public void setNullIdDashDashboard()
	{
		idDashDashboard = null;
		idDashDashboardModified  =  true;
		idDashDashboardNull  =  true;
	}

	public boolean isNullIdDashDashboard()
	{
		return idDashDashboardNull;
	}

	public String getDashboardIdentification()
	{
		if (dashboardIdentification  ==  null)
		{
			return "";
		}
		if (dashboardIdentification.equals("null"))
		{
			return "";
		}
		return dashboardIdentification;
	}

	public void setDashboardIdentification(String _dashboardIdentification)
	{
		dashboardIdentification = _dashboardIdentification;
		dashboardIdentificationModified  =  true;
		dashboardIdentificationNull  =  (dashboardIdentification  ==  null);
	}

	public void setNullDashboardIdentification()
	{
		dashboardIdentification = null;
		dashboardIdentificationModified  =  true;
		dashboardIdentificationNull  =  true;
	}

	public boolean isNullDashboardIdentification()
	{
		return dashboardIdentificationNull;
	}

	/**
	 * Returns 0 when the column is null, so a stored 0 can only be told apart from NULL with
	 * isNullUserId.
	 */
	public long getUserId()
	{
		return userId;
	}

	public void setUserId(long _userId)
	{
		userId = _userId;
		userIdModified  =  true;
		userIdNull  =  false;
	}

	public void setNullUserId()
	{
		userId = (long)0;
		userIdModified  =  true;
		userIdNull  =  true;
	}

	/**
	 * Sums USER_ID over the rows that match the WHERE text, through sumByCriteria.
	 */
	public static double sumUserId(Connection _connection, String _where)
	throws SQLException
	{
		return sumByCriteria(_connection, _where, "USER_ID");
	}

	public boolean isNullUserId()
	{
		return userIdNull;
	}

	public long getOptimistLock()
	{
		return optimistLock;
	}

	/**
	 * Changing this alters which version update and delete expect in the database. A value that
	 * differs from the stored one makes them find no row.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock = _optimistLock;
		optimistLockModified  =  true;
		optimistLockNull  =  false;
	}

	public void setNullOptimistLock()
	{
		optimistLock = (long)0;
		optimistLockModified  =  true;
		optimistLockNull  =  true;
	}

	public static double sumOptimistLock(Connection _connection, String _where)
	throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	/**
	 * Returns the held Timestamp object itself. Mutating it changes this object's value without
	 * setting createDateTsModified.
	 */
	public Timestamp getCreateDateTs()
	{
		return createDateTs;
	}

	public void setCreateDateTs(Timestamp _createDateTs)
	{
		createDateTs = _createDateTs;
		createDateTsModified  =  true;
		createDateTsNull  =  (createDateTs  ==  null);
	}

	public void setNullCreateDateTs()
	{
		createDateTs = null;
		createDateTsModified  =  true;
		createDateTsNull  =  true;
	}

	public boolean isNullCreateDateTs()
	{
		return createDateTsNull;
	}

	public Timestamp getUpdateDateTs()
	{
		return updateDateTs;
	}

	public void setUpdateDateTs(Timestamp _updateDateTs)
	{
		updateDateTs = _updateDateTs;
		updateDateTsModified  =  true;
		updateDateTsNull  =  (updateDateTs  ==  null);
	}

	public void setNullUpdateDateTs()
	{
		updateDateTs = null;
		updateDateTsModified  =  true;
		updateDateTsNull  =  true;
	}

	public boolean isNullUpdateDateTs()
	{
		return updateDateTsNull;
	}

	public String getUpdateProgram()
	{
		if (updateProgram  ==  null)
		{
			return "";
		}
		if (updateProgram.equals("null"))
		{
			return "";
		}
		return updateProgram;
	}

	public void setUpdateProgram(String _updateProgram)
	{
		updateProgram = _updateProgram;
		updateProgramModified  =  true;
		updateProgramNull  =  (updateProgram  ==  null);
	}

	public void setNullUpdateProgram()
	{
		updateProgram = null;
		updateProgramModified  =  true;
		updateProgramNull  =  true;
	}

	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
	}

	public String getUpdateUser()
	{
		if (updateUser  ==  null)
		{
			return "";
		}
		if (updateUser.equals("null"))
		{
			return "";
		}
		return updateUser;
	}

	public void setUpdateUser(String _updateUser)
	{
		updateUser = _updateUser;
		updateUserModified  =  true;
		updateUserNull  =  (updateUser  ==  null);
	}

	public void setNullUpdateUser()
	{
		updateUser = null;
		updateUserModified  =  true;
		updateUserNull  =  true;
	}

	public boolean isNullUpdateUser()
	{
		return updateUserNull;
	}

	public long getNodo()
	{
		return nodo;
	}

	public void setNodo(long _nodo)
	{
		nodo = _nodo;
		nodoModified  =  true;
		nodoNull  =  false;
	}

	public void setNullNodo()
	{
		nodo = (long)0;
		nodoModified  =  true;
		nodoNull  =  true;
	}

	public static double sumNodo(Connection _connection, String _where)
	throws SQLException
	{
		return sumByCriteria(_connection, _where, "NODO");
	}

	public boolean isNullNodo()
	{
		return nodoNull;
	}

	/**
	 * Returns the held array itself. Editing its bytes in place does not set imageModified, so
	 * update would not write them; call setImage to have the change written.
	 */
	public byte[] getImage()
	{
		return image;
	}

	public void setImage(byte[] _image)
	{
		image = _image;
		imageModified  =  true;
		imageNull  =  (image  ==  null);
	}

	public void setNullImage()
	{
		image = null;
		imageModified  =  true;
		imageNull  =  true;
	}

	public boolean isNullImage()
	{
		return imageNull;
	}

	/**
	 * Builds the copy through the setters, so every column of the copy is marked modified whatever
	 * the source flags were. String values pass through the getters, so a non-null "null" becomes
	 * "". Timestamp objects are shared, while the image bytes are duplicated.
	 */
	public CenbdtDashDashboard copy()
	{
		CenbdtDashDashboard newObj = new CenbdtDashDashboard();
		if (idDashDashboardNull)
		{
			newObj.setNullIdDashDashboard();
		}
		else
		{
			newObj.setIdDashDashboard(getIdDashDashboard());
		}
		if (dashboardIdentificationNull)
		{
			newObj.setNullDashboardIdentification();
		}
		else
		{
			newObj.setDashboardIdentification(getDashboardIdentification());
		}
		if (userIdNull)
		{
			newObj.setNullUserId();
		}
		else
		{
			newObj.setUserId(getUserId());
		}
		if (optimistLockNull)
		{
			newObj.setNullOptimistLock();
		}
		else
		{
			newObj.setOptimistLock(getOptimistLock());
		}
		if (createDateTsNull)
		{
			newObj.setNullCreateDateTs();
		}
		else
		{
			newObj.setCreateDateTs(getCreateDateTs());
		}
		if (updateDateTsNull)
		{
			newObj.setNullUpdateDateTs();
		}
		else
		{
			newObj.setUpdateDateTs(getUpdateDateTs());
		}
		if (updateProgramNull)
		{
			newObj.setNullUpdateProgram();
		}
		else
		{
			newObj.setUpdateProgram(getUpdateProgram());
		}
		if (updateUserNull)
		{
			newObj.setNullUpdateUser();
		}
		else
		{
			newObj.setUpdateUser(getUpdateUser());
		}
		if (nodoNull)
		{
			newObj.setNullNodo();
		}
		else
		{
			newObj.setNodo(getNodo());
		}
		if (imageNull)
		{
			newObj.setNullImage();
		}
		else
		{
			// Gives the copy its own array so that later edits to either object's bytes do not
			// show in the other.
			byte[] aux = new byte[getImage().length];
			System.arraycopy(getImage(),0,aux,0, getImage().length);
			newObj.setImage(aux);
		}
		return newObj;
	}

	/**
	 * Called after a successful insert, update or load, so that the next update writes only the
	 * changes made after that point.
	 */
	protected void resetModifiedFlags()
	{
		idDashDashboardModified  =  false;
		dashboardIdentificationModified  =  false;
		userIdModified  =  false;
		optimistLockModified  =  false;
		createDateTsModified  =  false;
		updateDateTsModified  =  false;
		updateProgramModified  =  false;
		updateUserModified  =  false;
		nodoModified  =  false;
		imageModified  =  false;
	}

	/**
	 * Used after delete, so that a following insert writes every column of the deleted row again.
	 */
	protected void setModifiedFlags()
	{
		idDashDashboardModified  =  true;
		dashboardIdentificationModified  =  true;
		userIdModified  =  true;
		optimistLockModified  =  true;
		createDateTsModified  =  true;
		updateDateTsModified  =  true;
		updateProgramModified  =  true;
		updateUserModified  =  true;
		nodoModified  =  true;
		imageModified  =  true;
	}

	/**
	 * Inserts only the modified columns plus OPTIMIST_LOCK, leaving unmodified columns to the
	 * table's defaults. For example, with only the id and NODO set the statement is INSERT INTO
	 * CENBDT_DASH_DASHBOARD( "ID_DASH_DASHBOARD","NODO","OPTIMIST_LOCK") VALUES ( ?,?,?).
	 */
	public boolean insert(Connection _connection)
	throws SQLException
	{
		StringBuffer strColumns  =  new StringBuffer(153);
		StringBuffer strValues  =  new StringBuffer(30);
		// Starts as a space so the first entry gets no leading comma. After the first appended
		// column it becomes ','.
		char cFirstTime  =  ' ';
		if (idDashDashboardModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_DASH_DASHBOARD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime  =  ',';
		}
		if (dashboardIdentificationModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DASHBOARD_IDENTIFICATION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime  =  ',';
		}
		if (userIdModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("USER_ID");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime  =  ',';
		}
		if (createDateTsModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE_TS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime  =  ',';
		}
		if (updateDateTsModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE_TS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime  =  ',';
		}
		if (updateProgramModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime  =  ',';
		}
		if (updateUserModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime  =  ',';
		}
		if (nodoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NODO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime  =  ',';
		}
		if (imageModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("IMAGE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime  =  ',';
		}
		// OPTIMIST_LOCK is appended unconditionally. The list is therefore never empty, and the
		// new row starts at version 1.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime  =  ',';
		// The 45 extra characters leave room for the fixed INSERT text around the two lists.
		StringBuffer strSentence = new StringBuffer(45+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENBDT_DASH_DASHBOARD(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement  ps  =  null;
		// Placeholders are bound below in the same column order, checked against the same Modified
		// flags, so that each index lines up with its column.
		int iIndex  =  1;
		try
		{
			boolean createBlob  =  false;
			ps  =  _connection.prepareStatement(strSentence.toString());
			if (idDashDashboardModified)
			{
				if (idDashDashboardNull)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
				{
					ps.setString (iIndex,idDashDashboard);
				}
				iIndex++;
			}
			if (dashboardIdentificationModified)
			{
				if (dashboardIdentificationNull)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
				{
					ps.setString (iIndex,dashboardIdentification);
				}
				iIndex++;
			}
			if (userIdModified)
			{
				if (userIdNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong (iIndex,userId);
				}
				iIndex++;
			}
			if (createDateTsModified)
			{
				if (createDateTsNull)
				{
					ps.setNull(iIndex, Types.TIMESTAMP);
				}
				else
				{
					ps.setTimestamp (iIndex,createDateTs);
				}
				iIndex++;
			}
			if (updateDateTsModified)
			{
				if (updateDateTsNull)
				{
					ps.setNull(iIndex, Types.TIMESTAMP);
				}
				else
				{
					ps.setTimestamp (iIndex,updateDateTs);
				}
				iIndex++;
			}
			if (updateProgramModified)
			{
				if (updateProgramNull)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
				{
					ps.setString (iIndex,updateProgram);
				}
				iIndex++;
			}
			if (updateUserModified)
			{
				if (updateUserNull)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
				{
					ps.setString (iIndex,updateUser);
				}
				iIndex++;
			}
			if (nodoModified)
			{
				if (nodoNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong (iIndex,nodo);
				}
				iIndex++;
			}
			if (imageModified)
			{
				if (imageNull)
				{
					ps.setNull(iIndex, Types.BLOB);
				}
				else
				{
					// Only an empty BLOB is bound here. The real bytes are written by insertBlob
					// after the row exists.
					createBlob  =  true;
					ps.setBlob (iIndex,BLOB.empty_lob())	 ;
				}
				iIndex++;
			}
			// Binds version 1 and mirrors it in the object, so that a later update or delete on
			// this object matches the new row.
			ps.setLong (iIndex,1);
			setOptimistLock(1);
			ps.executeUpdate();
			if (createBlob)
			{
				// insertBlob finds the row by the current idDashDashboard, so the id must identify
				// the row just inserted.
				insertBlob(_connection);
			}

		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		// Reached only when no exception was thrown, so a failed insert keeps its pending flags.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all ten columns with the fixed SQL_INSERT_ALL statement, whatever the Modified flags
	 * say. Columns flagged null are bound as SQL NULL.
	 */
	public boolean insertAll(Connection _connection)
	throws SQLException
	{
		PreparedStatement  ps  =  null;
		int iIndex  =  1;
		try
		{
			boolean createBlob  =  false;
			ps  =  _connection.prepareStatement(SQL_INSERT_ALL);
			if (idDashDashboardNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
			{
				ps.setString (iIndex,idDashDashboard);
			}
			iIndex++;
			if (dashboardIdentificationNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
			{
				ps.setString (iIndex,dashboardIdentification);
			}
			iIndex++;
			if (userIdNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong (iIndex,userId);
			}
			iIndex++;
			if (createDateTsNull)
			{
				ps.setNull(iIndex, Types.TIMESTAMP);
			}
			else
			{
				// new Timestamp(getTime()) keeps only millisecond precision, so any finer
				// nanoseconds of the held value are not sent.
				ps.setTimestamp (iIndex,new Timestamp(createDateTs.getTime()));
			}
			iIndex++;
			if (updateDateTsNull)
			{
				ps.setNull(iIndex, Types.TIMESTAMP);
			}
			else
			{
				ps.setTimestamp (iIndex,new Timestamp(updateDateTs.getTime()));
			}
			iIndex++;
			if (updateProgramNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
			{
				ps.setString (iIndex,updateProgram);
			}
			iIndex++;
			if (updateUserNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
			{
				ps.setString (iIndex,updateUser);
			}
			iIndex++;
			if (nodoNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong (iIndex,nodo);
			}
			iIndex++;
			if (imageNull)
			{
				ps.setNull(iIndex, Types.BLOB);
			}
			else
			{
				createBlob  =  true;
				ps.setBlob (iIndex,BLOB.empty_lob())	 ;
			}
			iIndex++;
			ps.setLong (iIndex,1);
			setOptimistLock(1);
			ps.executeUpdate();
			if (createBlob)
			{
				insertBlob(_connection);
			}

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
	 * Fills the IMAGE BLOB of the row matching idDashDashboard with the held bytes. If no row
	 * matches, nothing is written and no error is raised. An IOException from the stream is
	 * rethrown as an SQLException carrying its message.
	 */
	private void insertBlob(Connection _connection)
	throws SQLException
	{
		OracleResultSet rs  =  null;
		PreparedStatement  ps  =  null;
		int index  =  1;
		ps  =  _connection.prepareStatement(SQL_READ_FORUPDATE);
		ps.setString(index, idDashDashboard);
		index++;
		rs  =  (OracleResultSet)ps.executeQuery();
		if (rs.next())
		{
			try
			{
				if (!imageNull)
				{
					BLOB blob  =  rs.getBLOB("IMAGE");
					// Truncates the BLOB to zero length, so it holds only the new bytes even if it
					// already had content.
					blob.trim(0);
					OutputStream os  =  blob.getBinaryOutputStream();
					os.write(image);
					os.close()	 ;
				}
			}
			catch(IOException e)
			{
				throw new SQLException (e.getMessage());
			}
		}
		if (rs != null)
		{
			rs.close();
		}
		if (ps != null)
		{
			ps.close();
		}
	}

	/**
	 * Builds SET from the modified columns plus the next OPTIMIST_LOCK value, and matches the row
	 * on the id and the current version. With nothing modified, no SQL runs, the version stays as
	 * it is, and true is returned. The WHERE clause binds the current idDashDashboard, so it uses
	 * an id that was just set rather than the one the row was read with.
	 */
	public boolean update(Connection _connection)
	throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet  =  new StringBuffer(173);
		char cFirstTime  =  ' ';
		boolean hasColumnToUpdate  =  false;
		long lNextOptimistLock  =  1;
		if (idDashDashboardModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_DASH_DASHBOARD");
			strSet.append("=?");
			cFirstTime  =  ',';
			hasColumnToUpdate  =  true;
		}
		if (dashboardIdentificationModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DASHBOARD_IDENTIFICATION");
			strSet.append("=?");
			cFirstTime  =  ',';
			hasColumnToUpdate  =  true;
		}
		if (userIdModified)
		{
			strSet.append(cFirstTime);
			strSet.append("USER_ID");
			strSet.append("=?");
			cFirstTime  =  ',';
			hasColumnToUpdate  =  true;
		}
		if (createDateTsModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE_TS");
			strSet.append("=?");
			cFirstTime  =  ',';
			hasColumnToUpdate  =  true;
		}
		if (updateDateTsModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE_TS");
			strSet.append("=?");
			cFirstTime  =  ',';
			hasColumnToUpdate  =  true;
		}
		if (updateProgramModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime  =  ',';
			hasColumnToUpdate  =  true;
		}
		if (updateUserModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime  =  ',';
			hasColumnToUpdate  =  true;
		}
		if (nodoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("NODO");
			strSet.append("=?");
			cFirstTime  =  ',';
			hasColumnToUpdate  =  true;
		}
		if (imageModified)
		{
			strSet.append(cFirstTime);
			strSet.append("IMAGE");
			strSet.append("=?");
			cFirstTime  =  ',';
			hasColumnToUpdate  =  true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// OPTIMIST_LOCK alone does not count as a change, so an unmodified object does not bump
		// the version.
		if (hasColumnToUpdate)
		{
			boolean createBlob  =  false;
			// The 79 extra characters leave room for the UPDATE prefix and the WHERE suffix.
			StringBuffer strSentence = new StringBuffer(79+strSet.length());
			strSentence.append("UPDATE CENBDT_DASH_DASHBOARD SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_DASH_DASHBOARD=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate =  null;
			int iIndex =  1;
			try
			{
				psUpdate  =  _connection.prepareStatement(strSentence.toString());
				if (idDashDashboardModified)
				{
					if (idDashDashboardNull)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString (iIndex,idDashDashboard);
					}
					iIndex++;
				}
				if (dashboardIdentificationModified)
				{
					if (dashboardIdentificationNull)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString (iIndex,dashboardIdentification);
					}
					iIndex++;
				}
				if (userIdModified)
				{
					if (userIdNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong (iIndex,userId);
					}
					iIndex++;
				}
				if (createDateTsModified)
				{
					if (createDateTsNull)
					{
						psUpdate.setNull(iIndex, Types.TIMESTAMP);
					}
					else
					{
						psUpdate.setTimestamp (iIndex,createDateTs);
					}
					iIndex++;
				}
				if (updateDateTsModified)
				{
					if (updateDateTsNull)
					{
						psUpdate.setNull(iIndex, Types.TIMESTAMP);
					}
					else
					{
						psUpdate.setTimestamp (iIndex,updateDateTs);
					}
					iIndex++;
				}
				if (updateProgramModified)
				{
					if (updateProgramNull)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString (iIndex,updateProgram);
					}
					iIndex++;
				}
				if (updateUserModified)
				{
					if (updateUserNull)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString (iIndex,updateUser);
					}
					iIndex++;
				}
				if (nodoModified)
				{
					if (nodoNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong (iIndex,nodo);
					}
					iIndex++;
				}
				if (imageModified)
				{
					if (imageNull)
					{
						psUpdate.setNull(iIndex, Types.BLOB);
					}
					else
					{
						createBlob  =  true;
						psUpdate.setBlob (iIndex,BLOB.empty_lob())	 ;
					}
					iIndex++;
				}
				// The optimistic lock counter wraps back to 1 after 99.
				if (optimistLock <99)
				{
					lNextOptimistLock  =  optimistLock +1;
				}
				else
				{
					lNextOptimistLock  =  1;
				}
				// For example, with a held version of 42 the statement sets OPTIMIST_LOCK=43 and
				// matches OPTIMIST_LOCK=42; with 99 it sets 1.
				psUpdate.setLong (iIndex,lNextOptimistLock);
				iIndex++;
				psUpdate.setString (iIndex,idDashDashboard);
				iIndex++;
				psUpdate.setLong (iIndex,optimistLock);
				// Zero rows means no row has this id with this version, for example because
				// another writer has updated or deleted it since it was read.
				if (psUpdate.executeUpdate() ==  0)
				{
					throw new GcgcCorruptedRegisterException ("No rows updated in table CENBDT_DASH_DASHBOARD");
				}
				if (createBlob)
				{
					insertBlob(_connection);
				}
			}
			finally
			{
				if (psUpdate != null)
				{
					psUpdate.close();
				}
			}
			// The object takes the new version only after a successful write, so after a failure
			// it still holds the version the database had.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Removes the row only if its id and version still match the held values. Otherwise it throws
	 * GcgcCorruptedRegisterException.
	 */
	public boolean delete(Connection _connection)
	throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement  ps  =  null;
		int iIndex  =  1;
		try
		{
			ps  =  _connection.prepareStatement(SQL_DELETE);
			ps.setString (iIndex,idDashDashboard);
			iIndex++;
			ps.setLong (iIndex,optimistLock);
			if (ps.executeUpdate() ==  0)
			{
				throw new GcgcCorruptedRegisterException ("No rows updated in table CENBDT_DASH_DASHBOARD");
			}
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		// Marks all columns modified so that this object can be inserted again in full.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the given id; otherwise returns a loaded object with no pending
	 * modifications.
	 */
	public static CenbdtDashDashboard read(Connection _connection, String _idDashDashboard)
	throws SQLException
	{
		CenbdtDashDashboard refCenbdtDashDashboard = new CenbdtDashDashboard();
		PreparedStatement  ps  =  null;
		int iIndex  =  1;
		ps  =  _connection.prepareStatement(SQL_READ);
		ps.setString(iIndex, _idDashDashboard);
		iIndex++;
		ResultSet  rs  =  ps.executeQuery();
		if (rs.next())
		{
			refCenbdtDashDashboard.loadResultSet(rs);
		}
		else
		{
			refCenbdtDashDashboard  =  null;
		}
		ps.close();
		return refCenbdtDashDashboard;
	}

	/**
	 * Reads the result set's current row by column name, so the caller must have positioned it
	 * with next(). Each wasNull call follows the get for its column so that it reports on that
	 * column. The method ends by clearing the Modified flags, so the loaded values count as
	 * already stored.
	 */
	public void loadResultSet(ResultSet _rs)
	throws SQLException
	{
		idDashDashboard = _rs.getString("ID_DASH_DASHBOARD");
		idDashDashboardNull  =  _rs.wasNull();
		dashboardIdentification = _rs.getString("DASHBOARD_IDENTIFICATION");
		dashboardIdentificationNull  =  _rs.wasNull();
		userId = _rs.getLong("USER_ID");
		userIdNull  =  _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull  =  _rs.wasNull();
		// The column is read twice, and the wasNull below refers to the second read.
		if (_rs.getTimestamp("CREATE_DATE_TS") != null)
		{
			createDateTs = _rs.getTimestamp("CREATE_DATE_TS");
		}
		else
		{
			createDateTs = null;
		}
		createDateTsNull  =  _rs.wasNull();
		if (_rs.getTimestamp("UPDATE_DATE_TS") != null)
		{
			updateDateTs = _rs.getTimestamp("UPDATE_DATE_TS");
		}
		else
		{
			updateDateTs = null;
		}
		updateDateTsNull  =  _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull  =  _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull  =  _rs.wasNull();
		nodo = _rs.getLong("NODO");
		nodoNull  =  _rs.wasNull();
		Blob  blob  =  _rs.getBlob("IMAGE");
		imageNull  =  _rs.wasNull();
		if (blob  ==  null)
		{
			image  =  null;
		}
		else
		{
			// BLOB positions start at 1, and the length is cast to int, so the whole content is
			// copied into one array.
			image  =  blob.getBytes(1,(int)blob.length());
		}
		resetModifiedFlags();
	}

	/**
	 * Appends the WHERE and ORDER BY text as given, omitting either when it is null or blank. For
	 * example, "USER_ID=5" and "CREATE_DATE_TS" give SELECT * FROM CENBDT_DASH_DASHBOARD WHERE
	 * USER_ID=5  ORDER BY CREATE_DATE_TS. All matching rows are loaded into the Vector before it
	 * is returned.
	 */
	public static Vector search(Connection _connection, String _where, String _sort)
	throws SQLException
	{
		String query  =  "SELECT * FROM CENBDT_DASH_DASHBOARD ";
		if ((_where != null) && (_where.trim().length() >0))
		{
			query  =  query + "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() >0))
		{
			query  =  query + " ORDER BY " + _sort + " ";
		}
		Statement myStatement  =  _connection.createStatement();
		ResultSet ls_rs  =  myStatement.executeQuery(query);
		Vector myCenbdtDashDashboardes  =  new Vector();
		while (ls_rs.next())
		{
			CenbdtDashDashboard myCenbdtDashDashboard  =  new CenbdtDashDashboard();
			myCenbdtDashDashboard.loadResultSet(ls_rs);
			myCenbdtDashDashboardes.addElement (myCenbdtDashDashboard);
		}

		ls_rs.close();
		myStatement.close();
		return myCenbdtDashDashboardes;
	}

	/**
	 * Builds the same query as search but returns a cursor-backed iterator. The Statement stays
	 * open until the iterator's close method is called.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
	throws SQLException
	{
		String query  =  "SELECT * FROM CENBDT_DASH_DASHBOARD ";
		if ((_where != null) && (_where.trim().length() >0))
		{
			query  =  query + "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() >0))
		{
			query  =  query + " ORDER BY " + _sort + " ";
		}
		Statement myStatement  =  _connection.createStatement();
		ResultSet ls_rs  =  myStatement.executeQuery(query);
		ISQLIterator itCenbdtDashDashboardes  =  new SQLIterator(ls_rs);
		return itCenbdtDashDashboardes;
	}

	/**
	 * COUNT(*) yields exactly one row, so next() is called without checking its result.
	 */
	public static long countByCriteria(Connection _connection, String _where)
	throws SQLException
	{
		String query  =  "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_DASH_DASHBOARD ";
		if ((_where != null) && (_where.trim().length() >0))
		{
			query  =  query + "WHERE " + _where + " ";
		}
		Statement myStatement  =  _connection.createStatement();
		ResultSet ls_rs  =  myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount  =  ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * SUM over no matching rows yields SQL NULL, which getDouble returns as 0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
	throws SQLException
	{
		String query  =  "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_DASH_DASHBOARD ";
		if ((_where != null) && (_where.trim().length() >0))
		{
			query  =  query + "WHERE " + _where + " ";
		}
		Statement myStatement  =  _connection.createStatement();
		ResultSet ls_rs  =  myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory  =  ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Applies the named SQL aggregate to the column. BigDecimal results become Double and
	 * Timestamp results become java.sql.Date; other types are returned as they are. null is
	 * returned when there is no row or the aggregate is NULL.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
	throws SQLException
	{
		String query  =  "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_DASH_DASHBOARD ";
		if ((_where != null) && (_where.trim().length() >0))
		{
			query  =  query + "WHERE " + _where + " ";
		}
		Statement myStatement  =  _connection.createStatement();
		ResultSet ls_rs  =  myStatement.executeQuery(query);
		Object obj_result  =  null;
		if (ls_rs.next())
		{
			obj_result	 =  ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
			{
				obj_result	 =  new Double(((BigDecimal)obj_result).doubleValue());
			}
			else if (obj_result instanceof Timestamp)
			{
				obj_result	 =  new Date(((Timestamp)obj_result).getTime());
			}

		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Column and WHERE text are placed into the SQL as given.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
	throws SQLException
	{
		return functionByCriteria (_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
	throws SQLException
	{
		return functionByCriteria (_connection, _where, _columnName, "MIN");
	}

	/**
	 * Target of the pooled newId(), which calls this with a borrowed connection.
	 */
	public void newId(Connection _connection)
	throws SQLException
	{
		// No id generation is defined for this table.
	}

	/**
	* Runs newId(Connection) with a connection taken from the pool.
	*/
	public void newId()
	throws SQLException
	{
		Pool refPool  =  Pool.getInstance();
		Connection conn  =  null;
		try
		{
			conn  =  refPool.getConnection();
			newId(conn);
		}
		finally
		{
			// conn is still null if getConnection threw, in which case there is nothing to return
			// to the pool.
			if (conn != null)
			{
				refPool.freeConnection(conn);
			}
		}
	}

	/**
	 * Reads one row ahead: ne records whether the cursor sits on a row that has not been returned
	 * yet. The constructor moves to the first row, and next loads the current row before
	 * advancing.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs)
		throws SQLException
		{
			rs  =  _rs;
			ne  =  rs.next();
		}

		public boolean hasNext()
		throws SQLException
		{
			// Has no side effects, so it can be called any number of times between calls to next.
			return ne;
		}

		public Object next()
		throws SQLException
		{
			if (hasNext())
			{
				CenbdtDashDashboard myCenbdtDashDashboard  =  new CenbdtDashDashboard();
				myCenbdtDashDashboard.loadResultSet(rs);
				ne  =  rs.next();
				return myCenbdtDashDashboard;
			}
			else
			{
				throw new NoSuchElementException();
			}
		}

		/**
		 * Closes the Statement created in searchIterator, which is reachable only through this
		 * result set, and then the result set.
		 */
		public void close()
		throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}
}
