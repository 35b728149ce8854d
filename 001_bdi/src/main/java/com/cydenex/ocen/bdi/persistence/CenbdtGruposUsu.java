/*
 * Maps one row of the CENBDT_GRUPOS_USU table onto an object that keeps three fields per column:
 * the value, a null flag and a modified flag. The setters raise the modified flags, and insert and
 * update build their SQL from only the flagged columns, always adding OPTIMIST_LOCK. That lock
 * value starts at 1 and advances on each update, and update and delete only touch the row whose
 * stored lock still equals the one held here. The read, search and iterator paths fill objects
 * through loadResultSet, which clears the modified flags. The static count, sum, max and min
 * helpers paste the caller's where text directly into the SQL.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Class representing CENBDT_GRUPOS_USU database table.
 */
public class CenbdtGruposUsu
{
	/**
	 * The column order here must match the order in which insertAll binds its parameters: id,
	 * date, user, code, description, lock.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_GRUPOS_USU(ID_GRUPO,FEC_HOR_ACT,COD_USUARIO_ACT,COD_GRUPO,DES_GRUPO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?)";
	/**
	 * The row is matched on both key and lock, so a row whose lock changed after it was loaded is
	 * left in place.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_GRUPOS_USU WHERE ID_GRUPO=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENBDT_GRUPOS_USU WHERE ID_GRUPO=?";

	/**
	 * Each column has a value, a null flag and a modified flag. Null flags start true, so a new
	 * object reports every column as null. Modified flags start false, so insert on an untouched
	 * object writes only OPTIMIST_LOCK.
	 */
	private long idGrupo;
	private boolean idGrupoNull = true;
	private boolean idGrupoModified = false;

	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;

	/**
	 * Version counter: update sends it in the WHERE clause and then replaces it with the next
	 * value in the range 1 to 99.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private String codGrupo;
	private boolean codGrupoNull = true;
	private boolean codGrupoModified = false;

	private String desGrupo;
	private boolean desGrupoNull = true;
	private boolean desGrupoModified = false;

	public long getIdGrupo()
	{
		return this.idGrupo;
	}

	/**
	 * Marks the column as both changed and non-null, so the next insert or update binds this
	 * value.
	 */
	public void setIdGrupo(long _idGrupo)
	{
		this.idGrupo=_idGrupo;
		idGrupoModified=true;
		idGrupoNull = false;
	}

	/**
	 * The 0 is only a placeholder; insert and update check the null flag and bind SQL NULL
	 * instead.
	 */
	public void setNullIdGrupo()
	{
		this.idGrupo=0;
		this.idGrupoModified=true;
		this.idGrupoNull=true;
	}

	/**
	 * Delegates to sumByCriteria; the where text becomes part of the SQL unchanged.
	 */
	public static double sumIdGrupo(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_GRUPO");
	}

	public boolean isNullIdGrupo()
	{
		return idGrupoNull;
	}

	public java.sql.Date getFecHorAct()
	{
		return this.fecHorAct;
	}

	/**
	 * The null flag follows the argument, so passing null has the same effect as setNullFecHorAct.
	 */
	public void setFecHorAct(java.sql.Date _fecHorAct)
	{
		this.fecHorAct=_fecHorAct;
		fecHorActModified=true;
		fecHorActNull=(fecHorAct==null);
	}

	/**
	 * Has the same body as setFecHorAct.
	 */
	public void setFecHorActExtended(java.sql.Date _fecHorAct)
	{
		this.fecHorAct=_fecHorAct;
		fecHorActModified=true;
		fecHorActNull=(fecHorAct==null);
	}

	public void setNullFecHorAct()
	{
		this.fecHorAct=null;
		this.fecHorActModified=true;
		this.fecHorActNull=true;
	}

	public boolean isNullFecHorAct()
	{
		return fecHorActNull;
	}

	/**
	 * Returns "" both when the field is null and when it holds the text "null", so callers must
	 * use isNullCodUsuarioAct to tell a real null apart.
	 */
	public String getCodUsuarioAct()
	{
		if (this.codUsuarioAct == null)
		{
			return "";
		}
		if (this.codUsuarioAct.equals("null"))
		{
			return "";
		}
		return this.codUsuarioAct;
	}

	public void setCodUsuarioAct(String _codUsuarioAct)
	{
		this.codUsuarioAct=_codUsuarioAct;
		codUsuarioActModified=true;
		codUsuarioActNull=(codUsuarioAct==null);
	}

	public void setNullCodUsuarioAct()
	{
		this.codUsuarioAct=null;
		this.codUsuarioActModified=true;
		this.codUsuarioActNull=true;
	}

	public boolean isNullCodUsuarioAct()
	{
		return codUsuarioActNull;
	}

	public long getOptimistLock()
	{
		return this.optimistLock;
	}

	/**
	 * Insert, insertAll and update also call this after they write the row, so the field ends up
	 * equal to the stored lock.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		this.optimistLock=_optimistLock;
		optimistLockModified=true;
		optimistLockNull = false;
	}

	public void setNullOptimistLock()
	{
		this.optimistLock=0;
		this.optimistLockModified=true;
		this.optimistLockNull=true;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	public String getCodGrupo()
	{
		if (this.codGrupo == null)
		{
			return "";
		}
		if (this.codGrupo.equals("null"))
		{
			return "";
		}
		return this.codGrupo;
	}

	public void setCodGrupo(String _codGrupo)
	{
		this.codGrupo=_codGrupo;
		codGrupoModified=true;
		codGrupoNull=(codGrupo==null);
	}

	public void setNullCodGrupo()
	{
		this.codGrupo=null;
		this.codGrupoModified=true;
		this.codGrupoNull=true;
	}

	public boolean isNullCodGrupo()
	{
		return codGrupoNull;
	}

	public String getDesGrupo()
	{
		if (this.desGrupo == null)
		{
			return "";
		}
		if (this.desGrupo.equals("null"))
		{
			return "";
		}
		return this.desGrupo;
	}

	public void setDesGrupo(String _desGrupo)
	{
		this.desGrupo=_desGrupo;
		desGrupoModified=true;
		desGrupoNull=(desGrupo==null);
	}

	public void setNullDesGrupo()
	{
		this.desGrupo=null;
		this.desGrupoModified=true;
		this.desGrupoNull=true;
	}

	public boolean isNullDesGrupo()
	{
		return desGrupoNull;
	}

	/**
	 * The copy is built through the setters, so every column of the new object is flagged as
	 * modified and an insert of the copy writes all columns. String values go through the getters,
	 * so a non-null string holding "null" is copied as "" and stays non-null.
	 */
	public CenbdtGruposUsu copy()
	{
		CenbdtGruposUsu newObj = new CenbdtGruposUsu();
		if(idGrupoNull) newObj.setNullIdGrupo(); else newObj.setIdGrupo(getIdGrupo());
		if(fecHorActNull) newObj.setNullFecHorAct(); else newObj.setFecHorAct(getFecHorAct());
		if(codUsuarioActNull) newObj.setNullCodUsuarioAct(); else newObj.setCodUsuarioAct(getCodUsuarioAct());
		if(optimistLockNull) newObj.setNullOptimistLock(); else newObj.setOptimistLock(getOptimistLock());
		if(codGrupoNull) newObj.setNullCodGrupo(); else newObj.setCodGrupo(getCodGrupo());
		if(desGrupoNull) newObj.setNullDesGrupo(); else newObj.setDesGrupo(getDesGrupo());
		return newObj;
	}

	/**
	 * Runs after a successful insert, insertAll, update or load, so the next update sends only the
	 * changes made afterwards.
	 */
	protected void resetModifiedFlags()
	{
		idGrupoModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
		codGrupoModified = false;
		desGrupoModified = false;
	}

	/**
	 * Delete calls this, so a later insert of the same object writes every column again.
	 */
	protected void setModifiedFlags()
	{
		idGrupoModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
		codGrupoModified = true;
		desGrupoModified = true;
	}

	/**
	 * Insert the persistent object using selected attributes and optimist lock.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		//prepare PreparedStatement
		StringBuffer strColumns = new StringBuffer(83);
		StringBuffer strValues = new StringBuffer(18);
		// cFirstTime starts as a space and becomes a comma after the first column. For example,
		// with only COD_GRUPO and DES_GRUPO modified, the lists become '
		// "COD_GRUPO","DES_GRUPO","OPTIMIST_LOCK"' and ' ?,?,?'.
		char cFirstTime=' ';
		if (idGrupoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("ID_GRUPO");strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("FEC_HOR_ACT");strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codUsuarioActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("COD_USUARIO_ACT");strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codGrupoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("COD_GRUPO");strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (desGrupoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("DES_GRUPO");strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended on every call, whatever the flags say, so the statement always
		// has at least one column.
		strColumns.append(cFirstTime);
		strColumns.append('"');strColumns.append("OPTIMIST_LOCK");strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(41+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENBDT_GRUPOS_USU(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		// Parameters are bound in the same flag order used to build the column list; iIndex only
		// advances for columns that were appended.
		int iIndex = 1;
		try
		{
			ps=_connection.prepareStatement(strSentence.toString());
			if (idGrupoModified)
			{
				if (idGrupoNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idGrupo);
				}
				iIndex++;
			}
			if (fecHorActModified)
			{
				if (fecHorActNull)
				{
					ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else
				{
					// The Date is bound as a Timestamp built from its milliseconds, so any time
					// part it carries is sent as well.
					ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (codUsuarioActModified)
			{
				if (codUsuarioActNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, codUsuarioAct);
				}
				iIndex++;
			}
			if (codGrupoModified)
			{
				if (codGrupoNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, codGrupo);
				}
				iIndex++;
			}
			if (desGrupoModified)
			{
				if (desGrupoNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, desGrupo);
				}
				iIndex++;
			}
			// A new row always starts with lock 1, whatever optimistLock held before; the object
			// is then set to match.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		// Reached only when executeUpdate did not throw; after a failure the flags stay set, so a
		// retry sends the same columns.
		resetModifiedFlags();
		// Always returns true; failures reach the caller only as exceptions.
		return true;
	}

	/**
	 * Insert the persistent object using all attributes.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		// Writes all six columns and decides NULL from the null flags alone, ignoring the modified
		// flags.
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idGrupoNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idGrupo);
			}
			iIndex++;
			if (fecHorActNull)
			{
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			if (codUsuarioActNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, codUsuarioAct);
			}
			iIndex++;
			if (codGrupoNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, codGrupo);
			}
			iIndex++;
			if (desGrupoNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, desGrupo);
			}
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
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
	 * Update the persistent object using selected attributes and primary key.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		//prepare PreparedStatement
		StringBuffer strSet = new StringBuffer(95);
		char cFirstTime=' ';
		boolean hasColumnToUpdate = false;
		// Holds the lock value the row will carry after this update.
		long lNextOptimistLock = 1;
		if (idGrupoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_GRUPO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (fecHorActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (codUsuarioActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (codGrupoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_GRUPO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (desGrupoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DES_GRUPO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		// OPTIMIST_LOCK is always added to the SET list, but it does not count toward
		// hasColumnToUpdate.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// When no data column is modified, no statement runs, the lock stays as it is and the
		// method still returns true.
		if(hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(66+strSet.length());
			strSentence.append("UPDATE CENBDT_GRUPOS_USU SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_GRUPO=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate=_connection.prepareStatement(strSentence.toString());
				if (idGrupoModified)
				{
					if (idGrupoNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, idGrupo);
					}
					iIndex++;
				}
				if (fecHorActModified)
				{
					if (fecHorActNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}
				if (codUsuarioActModified)
				{
					if (codUsuarioActNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, codUsuarioAct);
					}
					iIndex++;
				}
				if (codGrupoModified)
				{
					if (codGrupoNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, codGrupo);
					}
					iIndex++;
				}
				if (desGrupoModified)
				{
					if (desGrupoNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, desGrupo);
					}
					iIndex++;
				}
				// The lock cycles from 1 to 99: 5 becomes 6, and 99 wraps to 1. The WHERE clause
				// still uses the old value.
				if(optimistLock < 99)
				{
					lNextOptimistLock = optimistLock + 1;
				}
				else
				{
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The WHERE key is taken from the current idGrupo field, so if idGrupo was
				// changed, the match uses the new value. A null id binds the placeholder 0.
				psUpdate.setLong(iIndex, idGrupo);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means no row has this key with this lock. In that case the exception
				// leaves the object's lock and flags as they were.
				if (psUpdate.executeUpdate()==0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_GRUPOS_USU");
				}
			}
			finally
			{
				if (psUpdate != null)
				{
					psUpdate.close();
				}
			}
			// The lock field is advanced only after the row was updated, so it keeps matching the
			// stored row for the next update or delete.
			this.setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Delete the persistent object using primary key and optimist lock.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			// Binds the key and lock as they are held now; a null id or lock binds the placeholder
			// 0.
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idGrupo);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			// Zero deleted rows is reported the same way as a failed update, with
			// GcgcCorruptedRegisterException.
			if (ps.executeUpdate()==0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_GRUPOS_USU");
			}
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		// The object keeps its values, and every column is flagged as modified so it can be
		// inserted again in full.
		setModifiedFlags();
		return true;
	}

	/**
	 * Get the persistent object using primary key.
	 * @return null if the persistent object is not found.
	 */
	public static CenbdtGruposUsu read(Connection _connection, long _idGrupo) throws SQLException
	{
		// Only the first matching row is loaded; when there is none, the method returns null
		// instead of an empty object.
		CenbdtGruposUsu refCenbdtGruposUsu = new CenbdtGruposUsu();
		//prepare PreparedStatement
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idGrupo);
		iIndex++;
		ResultSet rs=ps.executeQuery();

		if (rs.next())
		{
			refCenbdtGruposUsu.loadResultSet(rs);
		}
		else
		{
			refCenbdtGruposUsu = null;
		}
		ps.close();
		return refCenbdtGruposUsu;
	}

	/**
	 * Load the ResultSet into the persistent object.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		// getLong yields 0 for SQL NULL, so wasNull right after each getter sets the null flag.
		idGrupo = _rs.getLong("ID_GRUPO");
		idGrupoNull = _rs.wasNull();
		// The column is read twice, and wasNull below refers to the second read. The value is
		// copied into a new java.sql.Date.
		if (_rs.getDate("FEC_HOR_ACT")!=null)
		{
			fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		}
		else
		{
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		codGrupo = _rs.getString("COD_GRUPO");
		codGrupoNull = _rs.wasNull();
		desGrupo = _rs.getString("DES_GRUPO");
		desGrupoNull = _rs.wasNull();
		// A freshly loaded object counts as unchanged, so an immediate update runs no statement.
		resetModifiedFlags();
	}

	/**
	 * Get a Vector with the collection of persistent objects of this class found by criteria.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query;
		// A null or blank where or sort skips its clause; otherwise the text is appended as-is
		// after WHERE or ORDER BY.
		query="SELECT * FROM CENBDT_GRUPOS_USU ";
		if(_where!=null && _where.trim().length()>0)
		{
			query+="WHERE "+_where+" ";
		}
		if(_sort!=null && _sort.trim().length() >0)
		{
			query+=" ORDER BY "+_sort+" ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtGruposUsues = new Vector();
		// Each row fills a new object, so the Vector holds independent instances with their
		// modified flags cleared.
		while(ls_rs.next())
		{
			CenbdtGruposUsu myCenbdtGruposUsu = new CenbdtGruposUsu();
			// loadResultSet loads a ResultSet into the bean.
			myCenbdtGruposUsu.loadResultSet(ls_rs);
			myCenbdtGruposUsues.addElement(myCenbdtGruposUsu);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtGruposUsues;
	}

	/**
	 * Get a ISQLIterator for this class found by criteria.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query;
		query="SELECT * FROM CENBDT_GRUPOS_USU ";
		if(_where!=null && _where.trim().length()>0)
		{
			query+="WHERE "+_where+" ";
		}
		if(_sort!=null && _sort.trim().length() >0)
		{
			query+=" ORDER BY "+_sort+" ";
		}
		// The statement and result set stay open for the returned iterator, and SQLIterator.close
		// closes both.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtGruposUsues = new SQLIterator(ls_rs);
		return itCenbdtGruposUsues;
	}

	/**
	 * Get the number of elements satisfying the search criteria.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		long ll_recordCount;
		String query;
		query="SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_GRUPOS_USU ";
		if(_where!=null && _where.trim().length()>0)
		{
			query+="WHERE "+_where+" ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) always returns exactly one row, so next() is not checked here.
		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Get the Sum of a column satisfying the search criteria.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		// SUM over no matching rows is SQL NULL, which getDouble turns into 0.0.
		double ld_sumatory;
		String query;
		query="SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_GRUPOS_USU ";
		if(_where!=null && _where.trim().length()>0)
		{
			query+="WHERE "+_where+" ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Get the Function of a column satisfying the search criteria.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		// The function name and column are pasted into the SQL text. A BigDecimal result comes
		// back as a Double and a Timestamp as a java.sql.Date; other types are returned as the
		// driver gives them, and null when there is no row.
		Object obj_result;
		String query;
		query="SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_GRUPOS_USU ";
		if(_where!=null && _where.trim().length()>0)
		{
			query+="WHERE "+_where+" ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		obj_result = null;
		if(ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if(obj_result instanceof java.math.BigDecimal)
			{
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			}
			else if(obj_result instanceof java.sql.Timestamp)
			{
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Get the Maximum value of a column satisfying the search criteria.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		// Delegates to functionByCriteria with MAX, so the result type follows its conversions.
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Get the Minimum value of a column satisfying the search criteria.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		// Delegates to functionByCriteria with MIN, so the result type follows its conversions.
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Set a new value, from sequence, for idGrupo.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		// The id is assigned by a ID Generator.
		setIdGrupo(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_GRUPOS_USU", this.getClass().getName(), _connection));
	}

	/**
	 * Set a new value, from sequence, for idGrupo.
	 */
	public void newId() throws SQLException
	{
		// Borrows a connection from the Pool singleton, takes the next value of
		// CENBDT_SEQ_GRUPOS_USU through newId(conn), and returns the connection in finally, even
		// when the sequence call throws.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			newId(conn);
		}
		finally{
			if(conn!=null)
			{
				refPool.freeConnection(conn);
			}
		}
	}

	/**
	 * Reads one row ahead: ne records whether the cursor stands on a row that has not been
	 * returned yet. The constructor moves to the first row, so hasNext is false straight away for
	 * an empty result.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			this.rs=_rs;
			ne=rs.next();
		}
		public boolean hasNext() throws SQLException
		{
			return ne;
		}
		/**
		 * Loads the current row into a new object, then moves the cursor. Calling next again after
		 * the last row throws NoSuchElementException.
		 */
		public Object next() throws SQLException
		{
			if(hasNext())
			{
				CenbdtGruposUsu myCenbdtGruposUsu=new CenbdtGruposUsu();
				myCenbdtGruposUsu.loadResultSet(rs);
				ne=rs.next();
				return myCenbdtGruposUsu;
			}
			throw new NoSuchElementException();
		}
		public void close() throws SQLException
		{
			// Closes the statement that produced the result set, then the result set itself.
			rs.getStatement().close();
			rs.close();
		}
	}
}
