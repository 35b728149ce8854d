/*
 * Maps rows of the CENBDT_ACCIONES_DET table to a bean and back over JDBC, keyed by ID_ACCION and
 * ORDEN. Each column has a value field, a null flag and a modified flag. Setters fill these, and
 * insert and update build their SQL only from the modified columns. Reads fill the fields and null
 * flags from a ResultSet without touching the modified flags. OPTIMIST_LOCK is a counter: inserts
 * write 1, each update bumps it, and update and delete match on it, so a bean must be read or
 * inserted before it can be updated or deleted.
 */
package com.cydenex.ocen.bdi.persistence;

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

/**
 * Each column is held as a value plus two flags: the Null flag starts true and the Modified flag
 * starts false until a setter runs.
 */
public class CenbdtAccionesDet
{	
	//constants for sql
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_ACCIONES_DET(ID_ACCION,ORDEN,FEC_HOR_ACT,COD_USUARIO_ACT,ID_MOD_INTERFASE,ID_INTERFASE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";
	/**
	 * Matches on OPTIMIST_LOCK too, so a row changed since this bean last saw it is not deleted.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_ACCIONES_DET WHERE ID_ACCION=? AND ORDEN=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENBDT_ACCIONES_DET WHERE ID_ACCION=? AND ORDEN=?";

	/**
	 * Primary-key part; update and delete bind this field in their WHERE clause.
	 */
	private long idAccion;
	private boolean idAccionNull = true;
	private boolean idAccionModified = false;

	private long orden;
	private boolean ordenNull = true;
	private boolean ordenModified = false;

	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;

	/**
	 * Version counter written as 1 on insert and cycled 1..99 by update; the caller normally does
	 * not set it.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private long idModInterfase;
	private boolean idModInterfaseNull = true;
	private boolean idModInterfaseModified = false;

	private long idInterfase;
	private boolean idInterfaseNull = true;
	private boolean idInterfaseModified = false;


	//-------------------------------------------------------------------------
	//     Setters/Getters for table's fields
	//-------------------------------------------------------------------------

	public long getIdAccion()
	{ return idAccion; }
	/**
	 * Marks the column as modified so insert and update include it, and clears the null flag.
	 */
	public void setIdAccion(long _idAccion)
	{
		idAccion = _idAccion;
		idAccionModified = true;
		idAccionNull = false;
	}
	/**
	 * The value is reset to 0 and only the flag records the NULL; the persistence methods check
	 * the flag, not the value.
	 */
	public void setNullIdAccion()
	{
		idAccion = 0;
		idAccionModified = true;
		idAccionNull = true;
	}
	/**
	 * Sums over the rows matched by _where, which is raw SQL text without the WHERE keyword.
	 */
	public static double sumIdAccion(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_ACCION");
	}
	public boolean isNullIdAccion()
	{ return idAccionNull; }

	public long getOrden()
	{ return orden; }
	public void setOrden(long _orden)
	{
		orden = _orden;
		ordenModified = true;
		ordenNull = false;
	}
	public void setNullOrden()
	{
		orden = 0;
		ordenModified = true;
		ordenNull = true;
	}
	public static double sumOrden(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "ORDEN");
	}
	public boolean isNullOrden()
	{ return ordenNull; }

	public Date getFecHorAct()
	{ return fecHorAct; }
	public void setFecHorAct(Date _fecHorAct)
	{
		// The stored value, and so the null flag, is whatever
		// SQLLanguageHelper.simpleDateWithoutTime returns for the argument.
		fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified = true;
		fecHorActNull = fecHorAct==null;
	}
	/**
	 * Stores the Date unchanged, unlike setFecHorAct, which first passes it through the helper.
	 */
	public void setFecHorActExtended(Date _fecHorAct)
	{
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = fecHorAct==null;
	}
	public void setNullFecHorAct()
	{
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}
	public boolean isNullFecHorAct()
	{ return fecHorActNull; }

	public String getCodUsuarioAct()
	{ 
		// Null and the literal text "null" both read back as "", so callers cannot tell them from
		// an empty code through this getter; use isNullCodUsuarioAct instead.
		if(codUsuarioAct == null)
			return "";
		if(codUsuarioAct.equals("null"))
			return "";
		return codUsuarioAct;
	
	}
	public void setCodUsuarioAct(String _codUsuarioAct)
	{
		codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		// A null argument counts as setting the column to NULL; an empty string does not.
		codUsuarioActNull = codUsuarioAct==null;
	}
	public void setNullCodUsuarioAct()
	{
		codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
	}
	public boolean isNullCodUsuarioAct()
	{ return codUsuarioActNull; }

	public long getOptimistLock()
	{ return optimistLock; }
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
	public static double sumOptimistLock(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock()
	{ return optimistLockNull; }

	public long getIdModInterfase()
	{ return idModInterfase; }
	public void setIdModInterfase(long _idModInterfase)
	{
		idModInterfase = _idModInterfase;
		idModInterfaseModified = true;
		idModInterfaseNull = false;
	}
	public void setNullIdModInterfase()
	{
		idModInterfase = 0;
		idModInterfaseModified = true;
		idModInterfaseNull = true;
	}
	public static double sumIdModInterfase(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_MOD_INTERFASE");
	}
	public boolean isNullIdModInterfase()
	{ return idModInterfaseNull; }

	public long getIdInterfase()
	{ return idInterfase; }
	public void setIdInterfase(long _idInterfase)
	{
		idInterfase = _idInterfase;
		idInterfaseModified = true;
		idInterfaseNull = false;
	}
	public void setNullIdInterfase()
	{
		idInterfase = 0;
		idInterfaseModified = true;
		idInterfaseNull = true;
	}
	public static double sumIdInterfase(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_INTERFASE");
	}
	public boolean isNullIdInterfase()
	{ return idInterfaseNull; }


	//-------------------------------------------------------------------------
	//     copy to a new bean
	//-------------------------------------------------------------------------
	public CenbdtAccionesDet copy()
	{
		// Every column is set on the copy, so all its modified flags are true and a later insert
		// writes every column. Values go through the public setters: the date passes through the
		// helper again, and a code stored as "null" text comes across as "" with its null flag
		// false.
		CenbdtAccionesDet newObj = new CenbdtAccionesDet();
		if (idAccionNull)
			newObj.setNullIdAccion();
		else
			newObj.setIdAccion(getIdAccion());
		if (ordenNull)
			newObj.setNullOrden();
		else
			newObj.setOrden(getOrden());
		if (fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(getFecHorAct());
		if (codUsuarioActNull)
			newObj.setNullCodUsuarioAct();
		else
			newObj.setCodUsuarioAct(getCodUsuarioAct());
		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		if (idModInterfaseNull)
			newObj.setNullIdModInterfase();
		else
			newObj.setIdModInterfase(getIdModInterfase());
		if (idInterfaseNull)
			newObj.setNullIdInterfase();
		else
			newObj.setIdInterfase(getIdInterfase());

		return newObj;
	}

	//-------------------------------------------------------------------------
	//     insert to database
	//-------------------------------------------------------------------------
	public boolean insert(Connection _connection)
		throws SQLException
	{
		// Buffer sizes are only starting capacities; StringBuffer grows as needed.
		StringBuffer strColumns = new StringBuffer(102);
		StringBuffer strValues = new StringBuffer(21);
		// Separator before the next column: a space for the first one, then a comma. For example,
		// with only ORDEN modified the lists become ` "ORDEN","OPTIMIST_LOCK"` and ` ?,?`.
		char cFirstTime = ' ';

		if (idAccionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_ACCION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (ordenModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ORDEN");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (fecHorActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codUsuarioActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (idModInterfaseModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_MOD_INTERFASE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (idInterfaseModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_INTERFASE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// OPTIMIST_LOCK is always written, whether or not it was set, so every insert has at least
		// one column.
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';


		StringBuffer strSentence = new StringBuffer(43 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_ACCIONES_DET(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		// Placeholders are numbered in the same order as the columns above, so the modified checks
		// here must stay in the same sequence as the ones that built the SQL.
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());

			if (idAccionModified)
			{
		
				if (idAccionNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idAccion);

				iIndex++;
			}

			if (ordenModified)
			{
		
				if (ordenNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, orden);

				iIndex++;
			}

			if (fecHorActModified)
			{
		
				if (fecHorActNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));

				iIndex++;
			}

			if (codUsuarioActModified)
			{
		
				if (codUsuarioActNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, codUsuarioAct);

				iIndex++;
			}

			if (idModInterfaseModified)
			{
		
				if (idModInterfaseNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idModInterfase);

				iIndex++;
			}

			if (idInterfaseModified)
			{
		
				if (idInterfaseNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idInterfase);

				iIndex++;
			}

			// The new row always starts at version 1, and the bean is updated to match so a
			// following update or delete finds the row.
			ps.setLong(iIndex, 1); setOptimistLock(1); 

			// The row count is not checked; a failed insert surfaces only as an SQLException.
			ps.executeUpdate();
		}
		finally
		{
			if(ps!=null) ps.close();
		}

		return true;
	}


	//-------------------------------------------------------------------------
	//     insert all fields to database
	//-------------------------------------------------------------------------
	public boolean insertAll(Connection _connection)
		throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			// Binds every column in the fixed order of SQL_INSERT_ALL, ignoring the modified
			// flags. Unset columns are written as NULL because their null flags start true.
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (idAccionNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idAccion);
			iIndex++;

			if (ordenNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, orden);
			iIndex++;

			if (fecHorActNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			iIndex++;

			if (codUsuarioActNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, codUsuarioAct);
			iIndex++;

			if (idModInterfaseNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idModInterfase);
			iIndex++;

			if (idInterfaseNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idInterfase);
			iIndex++;

			ps.setLong(iIndex, 1); setOptimistLock(1); 

			ps.executeUpdate();
		}
		finally
		{
			if(ps!=null) ps.close();
		}

		return true;
	}

	//-------------------------------------------------------------------------
	//     update fields to database
	//-------------------------------------------------------------------------
	public boolean update(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(116);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Holds the version to write. It stays 1 unless the statement actually runs.
		long lNextOptimistLock = 1;

		if (idAccionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_ACCION");			;
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (ordenModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ORDEN");			;
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (fecHorActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");			;
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codUsuarioActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");			;
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (idModInterfaseModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_MOD_INTERFASE");			;
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (idInterfaseModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_INTERFASE");			;
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}


		// cFirstTime is still a space when no column was modified; that case never runs, because
		// hasColumnToUpdate stays false.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		// With no modified columns, nothing is sent, the version is unchanged, and the method
		// still returns true.
		if (hasColumnToUpdate)
		{
			// The SET columns here are not quoted, unlike the insert column list.
			StringBuffer strSentence = new StringBuffer(81 + strSet.length());
			strSentence.append("UPDATE CENBDT_ACCIONES_DET SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_ACCION=? AND ORDEN=? AND OPTIMIST_LOCK=?");

			PreparedStatement ps = null;
			int iIndex = 1;

			try
			{
				ps = _connection.prepareStatement(strSentence.toString());

				if (idAccionModified)
				{
			
					if (idAccionNull)
						ps.setNull(iIndex, Types.NUMERIC);
					else
						ps.setLong(iIndex, idAccion);
					iIndex++;
				}

				if (ordenModified)
				{
			
					if (ordenNull)
						ps.setNull(iIndex, Types.NUMERIC);
					else
						ps.setLong(iIndex, orden);
					iIndex++;
				}

				if (fecHorActModified)
				{
			
					if (fecHorActNull)
						ps.setNull(iIndex, Types.DATE);
					else
						ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
					iIndex++;
				}

				if (codUsuarioActModified)
				{
			
					if (codUsuarioActNull)
						ps.setNull(iIndex, Types.VARCHAR);
					else
						ps.setString(iIndex, codUsuarioAct);
					iIndex++;
				}

				if (idModInterfaseModified)
				{
			
					if (idModInterfaseNull)
						ps.setNull(iIndex, Types.NUMERIC);
					else
						ps.setLong(iIndex, idModInterfase);
					iIndex++;
				}

				if (idInterfaseModified)
				{
			
					if (idInterfaseNull)
						ps.setNull(iIndex, Types.NUMERIC);
					else
						ps.setLong(iIndex, idInterfase);
					iIndex++;
				}

				//add optimist lock increment
				if(optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
				ps.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				//add key and optimist lock values to WHERE
				ps.setLong(iIndex, idAccion);
		iIndex++;

				ps.setLong(iIndex, orden);
		iIndex++;

				ps.setLong(iIndex, optimistLock);
				// Zero rows means no row has this key with the version the bean holds, either
				// because the row is gone or because another writer has bumped OPTIMIST_LOCK
				// since. The exception leaves the bean's version as it was.
				if(ps.executeUpdate()==0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_ACCIONES_DET");
			}
			finally
			{
				if(ps!=null) ps.close();
			}
			// Runs only after a successful execute, so the bean's version tracks the row. As a
			// side effect, the OPTIMIST_LOCK modified flag becomes true.
			setOptimistLock(lNextOptimistLock);
		}

		return true;
	}


	//-------------------------------------------------------------------------
	//     delete from database
	//-------------------------------------------------------------------------
	public boolean delete(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			// Matches on key and version, like update; a bean that was never read or inserted
			// holds version 0.
			ps = _connection.prepareStatement(SQL_DELETE);

			//add key and optimist lock values to WHERE
			ps.setLong(iIndex, idAccion);
	iIndex++;

			ps.setLong(iIndex, orden);
	iIndex++;

			ps.setLong(iIndex, optimistLock);
			// Zero rows raises the same exception as update, with the same message text.
			if(ps.executeUpdate()==0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_ACCIONES_DET");
		}
		finally
		{
			if(ps!=null) ps.close();
		}

		return true;
	}

	//-------------------------------------------------------------------------
	//     read from database
	//-------------------------------------------------------------------------
	public static CenbdtAccionesDet read(Connection _connection, long _idAccion, long _orden)
		throws SQLException
	{
		CenbdtAccionesDet refCenbdtAccionesDet = new CenbdtAccionesDet();

		PreparedStatement ps = null;
		int iIndex = 1;
		// The ResultSet is not closed explicitly here; it is left to the statement close below.
		ps = _connection.prepareStatement(SQL_READ);

		ps.setLong(iIndex, _idAccion);
		iIndex++;
		ps.setLong(iIndex, _orden);
		iIndex++;

		ResultSet rs = ps.executeQuery();
		if (rs.next())
		{
			// At most one row is loaded; the key is expected to match a single row.
			refCenbdtAccionesDet.loadResultSet(rs);
		}
		else
		{
			refCenbdtAccionesDet = null;
		}
		ps.close();

		return refCenbdtAccionesDet;
	}

	//-------------------------------------------------------------------------
	//     load from resultset
	//-------------------------------------------------------------------------
	public void loadResultSet(ResultSet _rs)
		throws SQLException
	{
		// Columns are read by name, so the ResultSet must carry them under these names, as SELECT
		// * does. wasNull must follow each get directly, because it reports on the last column
		// read.
		idAccion = _rs.getLong("ID_ACCION");
		idAccionNull = _rs.wasNull();

		orden = _rs.getLong("ORDEN");
		ordenNull = _rs.wasNull();

		// FEC_HOR_ACT is fetched a second time when not null. Either way it is the last read
		// before wasNull, so the null flag matches the fetched value. The Timestamp becomes a
		// java.sql.Date with the same milliseconds, so any time of day is kept.
		if(_rs.getTimestamp("FEC_HOR_ACT") != null)		
			fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
		else
			fecHorAct = null;
		fecHorActNull = _rs.wasNull();

		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();

		// The version read here is the one update and delete will match on.
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();

		idModInterfase = _rs.getLong("ID_MOD_INTERFASE");
		idModInterfaseNull = _rs.wasNull();

		idInterfase = _rs.getLong("ID_INTERFASE");
		idInterfaseNull = _rs.wasNull();

	}

	//-------------------------------------------------------------------------
	//     search adding a where and order sentence
	//-------------------------------------------------------------------------
	public static Vector search(Connection _connection, String _where, String _sort)
		throws SQLException
	{
		// _where and _sort are appended verbatim as SQL text, without their WHERE and ORDER BY
		// keywords. Blank or null values drop the clause.
		String query = "SELECT * FROM CENBDT_ACCIONES_DET ";

		if(_where!=null && _where.trim().length()>0)
			query += "WHERE " + _where + " ";
		if(_sort!=null && _sort.trim().length()>0)
			query += " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		// Returns a raw Vector of CenbdtAccionesDet; it is empty, not null, when nothing matches.
		Vector myCenbdtAccionesDetes = new Vector();
		while (ls_rs.next())
		{
			CenbdtAccionesDet myCenbdtAccionesDet = new CenbdtAccionesDet();
			myCenbdtAccionesDet.loadResultSet(ls_rs);
			myCenbdtAccionesDetes.addElement(myCenbdtAccionesDet);
		}
		// The ResultSet and Statement are closed only on the normal path after the loop.
		ls_rs.close();
		myStatement.close();

		return myCenbdtAccionesDetes;
	}

	//-------------------------------------------------------------------------
	//     count by where sentence
	//-------------------------------------------------------------------------
	public static long countByCriteria(Connection _connection, String _where)
		throws SQLException
	{
		// The same _where convention as search. COUNT(*) always returns exactly one row, so the
		// single next() call below is enough.
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_ACCIONES_DET ";

		if(_where!=null && _where.trim().length()>0)
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}

	//-------------------------------------------------------------------------
	//     sum by where sentence
	//-------------------------------------------------------------------------
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException
	{
		// _columnName goes straight into the SQL, so it must be a column name or expression valid
		// for this table.
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_ACCIONES_DET ";

		if(_where!=null && _where.trim().length()>0)
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();
		// SUM over no matching rows yields SQL NULL, and getDouble returns 0 for NULL, so an empty
		// match and a true zero both give 0.0.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}

	//-------------------------------------------------------------------------
	//     max, min by where sentence
	//-------------------------------------------------------------------------
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
		throws SQLException
	{
		// _function is spliced in as SQL text; the two public wrappers pass MAX and MIN.
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_ACCIONES_DET ";

		if(_where!=null && _where.trim().length()>0)
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Object obj_result = null;
		if(ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			// Numeric results arrive as BigDecimal and become Double, timestamps become
			// java.sql.Date, and other types pass through. With no matching rows, MAX and MIN
			// return NULL and the result is null.
			if(obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if(obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();

		return obj_result;
	}
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}


	//-------------------------------------------------------------------------
	//     new key id to bean
	//-------------------------------------------------------------------------
	public void newId(Connection _connection) throws SQLException 
	{
		Connection conn = null;
		ResultSet rs = null;
		Statement st = null;
		try
		{
			st = _connection.createStatement();
			// Draws the next value of sequence CENBDT_SEQ_ACCIONES_DET through Oracle's DUAL
			// table. Only ID_ACCION is assigned; ORDEN must still be set by the caller.
			rs = st.executeQuery("SELECT CENBDT_SEQ_ACCIONES_DET.NEXTVAL FROM DUAL");
			if(rs.next())
			{
				// Goes through the setter, so ID_ACCION is flagged as modified and included by
				// insert. If no row comes back, idAccion is left unchanged.
				setIdAccion( rs.getLong(1) );
			}
			rs.close();
		}
		finally
		{
			if(st!=null) st.close();
		}
	}//end of method
	public void newId() throws SQLException 
	{
		// Borrows a connection from the shared Pool singleton for just this call and returns it in
		// finally, even if the sequence query throws.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			newId(conn);
		}
		finally
		{
			if(conn!=null) refPool.freeConnection(conn);
		}
	}//end of method

}
