/*
 * Maps one row of CENMAN_ALMACEN_NODO to an object and writes it back with JDBC. Each column keeps
 * three fields: the value, a Null flag, and a Modified flag. The setters raise Modified, and
 * insert and update build their SQL only from the modified columns, binding the values in the same
 * order they were listed. OPTIMIST_LOCK is written on every insert and update, and update and
 * delete match on its current value, so a row changed elsewhere since it was read makes them throw
 * GcgcCorruptedRegisterException. read, search and loadResultSet fill objects and clear the
 * Modified flags, so only later setter calls reach the database.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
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

public class CenmanAlmacenNodo
{
	/**
	 * The row is deleted only if both its key and its lock value still match this object.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_ALMACEN_NODO WHERE ID_ALMACEN_NODO=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENMAN_ALMACEN_NODO WHERE ID_ALMACEN_NODO=?";

	/**
	 * Each column has a value, a Null flag and a Modified flag, and the trailing number is the
	 * column's position in the binding order. The Null flag carries SQL NULL for primitive types,
	 * which cannot hold null.
	 */
	private long idAlmacenNodo;                     //0
	/**
	 * The Null flags start as true, so a new object treats every column as NULL until a setter or
	 * a load supplies a value.
	 */
	private boolean idAlmacenNodoNull = true;           //0
	private boolean idAlmacenNodoModified = false;      //0
	private String codAlmacen;                      //1
	private boolean codAlmacenNull = true;              //1
	private boolean codAlmacenModified = false;         //1
	private boolean flgAlmacenDefecto;              //2
	private boolean flgAlmacenDefectoNull = true;       //2
	private boolean flgAlmacenDefectoModified = false;  //2
	private long idNodo;                            //3
	private boolean idNodoNull = true;                  //3
	private boolean idNodoModified = false;             //3
	private Date createDate;                        //4
	private boolean createDateNull = true;              //4
	private boolean createDateModified = false;         //4
	private Date updateDate;                        //5
	private boolean updateDateNull = true;              //5
	private boolean updateDateModified = false;         //5
	private String updateUser;                      //6
	private boolean updateUserNull = true;              //6
	private boolean updateUserModified = false;         //6
	private String updateProgram;                   //7
	private boolean updateProgramNull = true;           //7
	private boolean updateProgramModified = false;      //7
	private long optimistLock;                      //8
	private boolean optimistLockNull = true;            //8
	private boolean optimistLockModified = false;       //8

	public long getIdAlmacenNodo()
	{
		return idAlmacenNodo; 
	}
	public void setIdAlmacenNodo(long _idAlmacenNodo)
	{
		idAlmacenNodo = _idAlmacenNodo;
		idAlmacenNodoModified = true;
		idAlmacenNodoNull = false;
	}
	public void setNullIdAlmacenNodo()
	{
		idAlmacenNodo = 0;
		idAlmacenNodoModified = true;
		idAlmacenNodoNull = true;
	}
	public boolean isNullIdAlmacenNodo()
	{
		return idAlmacenNodoNull;
	}
	/**
	 * A real NULL and the literal text "null" both come back as an empty string, so use
	 * isNullCodAlmacen to tell a stored NULL from an empty value.
	 */
	public String getCodAlmacen()
	{
		if( codAlmacen == null )
			return "";

		if( codAlmacen.equals("null") )
			return "";

		return codAlmacen; 
	}
	/**
	 * Passing null marks the column as NULL, so insert or update binds SQL NULL instead of a
	 * string.
	 */
	public void setCodAlmacen(String _codAlmacen)
	{
		codAlmacen = _codAlmacen;
		codAlmacenModified = true;
		codAlmacenNull = codAlmacen == null;
	}
	public void setNullCodAlmacen()
	{
		codAlmacen = null;
		codAlmacenModified = true;
		codAlmacenNull = true;
	}
	public boolean isNullCodAlmacen()
	{
		return codAlmacenNull;
	}
	/**
	 * Returns false both for a stored false and for NULL, so check isNullFlgAlmacenDefecto to tell
	 * them apart.
	 */
	public boolean getFlgAlmacenDefecto()
	{
		return flgAlmacenDefecto; 
	}
	public void setFlgAlmacenDefecto(boolean _flgAlmacenDefecto)
	{
		flgAlmacenDefecto = _flgAlmacenDefecto;
		flgAlmacenDefectoModified = true;
		flgAlmacenDefectoNull = false;
	}
	public void setNullFlgAlmacenDefecto()
	{
		flgAlmacenDefecto = false;
		flgAlmacenDefectoModified = true;
		flgAlmacenDefectoNull = true;
	}
	public boolean isNullFlgAlmacenDefecto()
	{
		return flgAlmacenDefectoNull;
	}
	public long getIdNodo()
	{
		return idNodo; 
	}
	public void setIdNodo(long _idNodo)
	{
		idNodo = _idNodo;
		idNodoModified = true;
		idNodoNull = false;
	}
	public void setNullIdNodo()
	{
		idNodo = 0;
		idNodoModified = true;
		idNodoNull = true;
	}
	public boolean isNullIdNodo()
	{
		return idNodoNull;
	}
	public Date getCreateDate()
	{
		return createDate; 
	}
	/**
	 * The date is passed through SQLLanguageHelper.simpleDateWithoutTime first, and the Null flag
	 * follows that helper's result.
	 */
	public void setCreateDate(Date _createDate)
	{
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = createDate == null;
	}
	/**
	 * Keeps the given Date unchanged, unlike setCreateDate, which converts it first.
	 */
	public void setCreateDateExtended(Date _createDate)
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
	public Date getUpdateDate()
	{
		return updateDate; 
	}
	/**
	 * Same conversion as setCreateDate, while setUpdateDateExtended stores the value as given.
	 */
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
	 * insert, update and loadResultSet set this value, and update and delete use it in their WHERE
	 * clause, so setting it by hand can make those calls miss the row.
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
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	/**
	 * Called after a successful insert or update and after loading, so the next update writes only
	 * the columns changed afterwards.
	 */
	protected void resetModifiedFlags()
	{
		idAlmacenNodoModified = false;
		codAlmacenModified = false;
		flgAlmacenDefectoModified = false;
		idNodoModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
	}
	/**
	 * Used after delete so that a following insert on the same object writes every column again.
	 */
	protected void setModifiedFlags()
	{
		idAlmacenNodoModified = true;
		codAlmacenModified = true;
		flgAlmacenDefectoModified = true;
		idNodoModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
	}

	/**
	 * Builds the column list and the placeholder list in one fixed column order, bringing in only
	 * modified columns, then binds the values in that same order. The two passes must stay in the
	 * same order, or values land in the wrong columns. For example, with only codAlmacen and
	 * idNodo set, the SQL is INSERT INTO CENMAN_ALMACEN_NODO(
	 * "COD_ALMACEN","ID_NODO","OPTIMIST_LOCK") VALUES ( ?,?,?).
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(139);
		StringBuffer strValues = new StringBuffer(18);
		// A space before the first entry and a comma before every later one keeps a leading comma
		// out of both lists.
		char cFirstTime = ' ';

		if( idAlmacenNodoModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_ALMACEN_NODO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( codAlmacenModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ALMACEN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( flgAlmacenDefectoModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_ALMACEN_DEFECTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( idNodoModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_NODO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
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
		// OPTIMIST_LOCK is appended whatever its Modified flag says, and it is bound to 1 further
		// down.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');

		// 43 covers the fixed INSERT text around the two lists; this is only the initial buffer
		// capacity.
		StringBuffer strSentence = new StringBuffer(43+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENMAN_ALMACEN_NODO(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			// The key is not generated here, so call newId or setIdAlmacenNodo first, or
			// ID_ALMACEN_NODO is left out of the column list.
			ps = _connection.prepareStatement(strSentence.toString());
			if( idAlmacenNodoModified )
			{
				if( idAlmacenNodoNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idAlmacenNodo);
				iIndex++;
			}
			if( codAlmacenModified )
			{
				if( codAlmacenNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,codAlmacen);
				iIndex++;
			}
			if( flgAlmacenDefectoModified )
			{
				if( flgAlmacenDefectoNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setInt(iIndex,(flgAlmacenDefecto)?1:0);
				iIndex++;
			}
			if( idNodoModified )
			{
				if( idNodoNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idNodo);
				iIndex++;
			}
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
			// A new row starts with lock 1, and the object is set to match so that a later update
			// or delete finds it.
			ps.setLong(iIndex,1);setOptimistLock(1);

			ps.executeUpdate();
		}
		finally
		{
			if( ps != null )
				ps.close();
		}
		// Flags are cleared only after executeUpdate returns, so if it throws, the pending changes
		// stay marked.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes the modified columns plus the next lock value to the row whose key and current lock
	 * match. When no data column is modified, no statement runs and true is still returned.
	 */
	public boolean update(Connection _connection) 
			throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(139);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if( idAlmacenNodoModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ID_ALMACEN_NODO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( codAlmacenModified )
		{
			strSet.append(cFirstTime);
			strSet.append("COD_ALMACEN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( flgAlmacenDefectoModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_ALMACEN_DEFECTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( idNodoModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ID_NODO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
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
		// The lock column is always the last SET entry, so its placeholder comes right after the
		// data columns.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if( hasColumnToUpdate )
		{
			// 76 covers the fixed UPDATE and WHERE text; this is only the initial buffer capacity.
			StringBuffer strSentence = new StringBuffer(76+strSet.length());
			strSentence.append("UPDATE CENMAN_ALMACEN_NODO SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_ALMACEN_NODO=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;

			try 
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if( idAlmacenNodoModified )
				{
					if( idAlmacenNodoNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idAlmacenNodo);
					iIndex++;
				}
				if( codAlmacenModified )
				{
					if( codAlmacenNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,codAlmacen);
					iIndex++;
				}
				if( flgAlmacenDefectoModified )
				{
					if( flgAlmacenDefectoNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setInt(iIndex,(flgAlmacenDefecto)?1:0);
					iIndex++;
				}
				if( idNodoModified )
				{
					if( idNodoNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idNodo);
					iIndex++;
				}
				if( createDateModified )
				{
					if( createDateNull )
						psUpdate.setNull(iIndex,Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
					iIndex++;
				}
				if( updateDateModified )
				{
					if( updateDateNull )
						psUpdate.setNull(iIndex,Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
					iIndex++;
				}
				if( updateUserModified )
				{
					if( updateUserNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,updateUser);
					iIndex++;
				}
				if( updateProgramModified )
				{
					if( updateProgramNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,updateProgram);
					iIndex++;
				}
				// the lock counter wraps from 99 back to 1
				if( optimistLock < 99 )
					lNextOptimistLock = optimistLock+1;
				else
					lNextOptimistLock = 1;
				// The new lock is bound into SET and the old one into WHERE; for example, an
				// object read with lock 42 writes 43 and matches only a row that still holds 42.
				psUpdate.setLong(iIndex,lNextOptimistLock);iIndex++;
				// The WHERE key is the current field value, so if setIdAlmacenNodo was called
				// before this update, the key matched is the new id.
				psUpdate.setLong(iIndex, idAlmacenNodo);
				iIndex++;
				psUpdate.setLong(iIndex,optimistLock);
				// No row is affected when the row has been removed or its lock was changed by
				// another writer after this object was read.
				if( psUpdate.executeUpdate() == 0 )
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_ALMACEN_NODO");
			}
			finally
			{
				if( psUpdate != null )
					psUpdate.close();
			}
			// The object's lock moves forward only after a successful update, keeping it equal to
			// the stored row for the next update or delete.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes the row only if its key and lock still match, and throws
	 * GcgcCorruptedRegisterException when nothing is deleted.
	 */
	public boolean delete(Connection _connection) 
			throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idAlmacenNodo);
			iIndex++;
			ps.setLong(iIndex,optimistLock);
			if( ps.executeUpdate() == 0 )
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_ALMACEN_NODO");
		}
		finally
		{
			if( ps != null )
				ps.close();
		}
		// Every column is marked modified so that the object could be inserted again with all its
		// values.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the given key, and otherwise an object loaded by loadResultSet.
	 */
	public static CenmanAlmacenNodo read(Connection _connection, long _idAlmacenNodo) throws SQLException
	{
		CenmanAlmacenNodo refCenmanAlmacenNodo = new CenmanAlmacenNodo();
		PreparedStatement ps = null;
		ResultSet rs;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ); 
		ps.setLong(iIndex,_idAlmacenNodo);
		iIndex++;
		rs = ps.executeQuery(); 
		if( rs.next() )
			refCenmanAlmacenNodo.loadResultSet(rs);
		else
			refCenmanAlmacenNodo = null;
		ps.close();
		return refCenmanAlmacenNodo;
	}

	/**
	 * Each wasNull call must come right after the getter for its own column, because it reports
	 * only the column read last.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		idAlmacenNodo = _rs.getLong("ID_ALMACEN_NODO");
		idAlmacenNodoNull = _rs.wasNull();
		codAlmacen = _rs.getString("COD_ALMACEN");
		codAlmacenNull = _rs.wasNull();
		flgAlmacenDefecto = _rs.getBoolean("FLG_ALMACEN_DEFECTO");
		flgAlmacenDefectoNull = _rs.wasNull();
		idNodo = _rs.getLong("ID_NODO");
		idNodoNull = _rs.wasNull();
		// getDate is called twice, and createDateNull takes its value from the second call, the
		// last one before wasNull.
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
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		// Loaded values are not treated as pending changes, so an update right after loading
		// writes nothing.
		resetModifiedFlags();
	}

	/**
	 * Adds the where and sort texts to the SQL exactly as given, so callers must quote and escape
	 * their values. Null or blank texts are skipped. For example, ("ID_NODO=3", "COD_ALMACEN")
	 * gives SELECT * FROM CENMAN_ALMACEN_NODO WHERE ID_NODO=3  ORDER BY COD_ALMACEN. Returns a
	 * Vector of loaded objects in result order, which is empty when no row matches.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_ALMACEN_NODO ";
		if( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " " ;
		if( _sort != null && _sort.trim().length() > 0 )
			query += " ORDER BY " + _sort + " " ;
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		CenmanAlmacenNodo myCenmanAlmacenNodo;
		Vector myCenmanAlmacenNodoes = new Vector();
		while( ls_rs.next() )
		{
			myCenmanAlmacenNodo = new CenmanAlmacenNodo();
			myCenmanAlmacenNodo.loadResultSet(ls_rs);
			myCenmanAlmacenNodoes.addElement(myCenmanAlmacenNodo);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanAlmacenNodoes;
	}

	/**
	 * Takes the next value of CENMAN_SEQ_ALMACEN_NODO from the default sequence generator and
	 * stores it through the setter, which marks the key modified so that insert includes it.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		setIdAlmacenNodo(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_ALMACEN_NODO",getClass().getName(),_connection));
	}

}
