/*
 * Maps rows of table CENBDT_GRUPOS_USU_ELEM to an object that keeps, for each column, a value, a
 * null flag and a modified flag, and moves those rows through JDBC. Setters mark a column
 * modified, and insert and update build SQL that lists only the modified columns, then clear the
 * flags once the statement succeeds. loadResultSet fills every field and clears the flags, while
 * delete sets them all so that a later insert writes every column. OPTIMIST_LOCK serves as a row
 * version: inserts write 1, and updates and deletes match the held value in their WHERE clause.
 * When a matched statement affects no row, it raises GcgcCorruptedRegisterException. The static
 * search, count, sum, max and min helpers paste caller-supplied WHERE and ORDER BY text into the
 * query as given.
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenbdtGruposUsuElem
{
	/**
	 * insertAll binds its six parameters in exactly this column order, so any reordering here must
	 * be mirrored there.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_GRUPOS_USU_ELEM(ID_GRUPOS_USU,FEC_HOR_ACT,COD_USUARIO_ACT,ID_GRUPO,USER_ID,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?)";
	/**
	 * Matching on both key and version means a row whose version changed since this object was
	 * loaded is not deleted.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_GRUPOS_USU_ELEM WHERE ID_GRUPOS_USU=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENBDT_GRUPOS_USU_ELEM WHERE ID_GRUPOS_USU=?";

	/**
	 * Each column uses the same trio of value, null flag and modified flag. The null flag is true
	 * until a setter or loadResultSet runs, and the modified flag decides whether insert and
	 * update include the column.
	 */
	private long idGruposUsu;
	private boolean idGruposUsuNull = true;
	private boolean idGruposUsuModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long idGrupo;
	private boolean idGrupoNull = true;
	private boolean idGrupoModified = false;
	private long userId;
	private boolean userIdNull = true;
	private boolean userIdModified = false;

	/**
	* ID_GRUPOS_USU 
	*/
	public long getIdGruposUsu()
	{
		return idGruposUsu;
	}

	/**
	* ID_GRUPOS_USU 
	*/
	public void setIdGruposUsu(long _idGruposUsu)
	{
		// Setting any value, including 0, marks the column as non-null and pending for the next
		// insert or update.
		this.idGruposUsu = _idGruposUsu;
		this.idGruposUsuModified = true;
		this.idGruposUsuNull = false;
	}

	public void setNullIdGruposUsu()
	{
		// Stores 0 only as a placeholder; insert and update consult the null flag and bind SQL
		// NULL instead.
		this.idGruposUsu = 0L;
		this.idGruposUsuModified = true;
		this.idGruposUsuNull = true;
	}

	public static double sumIdGruposUsu(Connection _connection, String _where)
	throws SQLException
	{
		// Delegates to sumByCriteria, so an empty match or an all-NULL column yields 0.
		double ret = 0;
		ret = sumByCriteria(_connection, _where, "ID_GRUPOS_USU");
		return ret;
	}

	public boolean isNullIdGruposUsu()
	{
		return this.idGruposUsuNull;
	}

	/**
	* FEC_HOR_ACT 
	*/
	public Date getFecHorAct()
	{
		return fecHorAct;
	}

	/**
	* FEC_HOR_ACT 
	*/
	public void setFecHorAct(Date _fecHorAct)
	{
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		// Passing null here has the same effect as setNullFecHorAct.
		this.fecHorActNull = (fecHorAct == null) ? true : false;
	}
	
	/**
	 * Behaves identically to setFecHorAct.
	 */
	public void setFecHorActExtended(java.sql.Date _fecHorAct)
	{
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (fecHorAct == null) ? true : false;

	}

	public void setNullFecHorAct()
	{
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}

	public boolean isNullFecHorAct()
	{
		return this.fecHorActNull;
	}

	/**
	* COD_USUARIO_ACT 
	*/
	public String getCodUsuarioAct()
	{
		// Returns "" both for a Java null and for the literal text "null", so callers must use
		// isNullCodUsuarioAct to tell a real SQL NULL apart.
		if( codUsuarioAct == null )
		{
			return "" ;
		}
		else
		{
			if( codUsuarioAct.equals("null") )
			{
				return "";
			}
		}
		return codUsuarioAct;
	}

	/**
	* COD_USUARIO_ACT 
	*/
	public void setCodUsuarioAct(String _codUsuarioAct)
	{
		this.codUsuarioAct = _codUsuarioAct;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = (codUsuarioAct == null) ? true : false;
	}

	public void setNullCodUsuarioAct()
	{
		this.codUsuarioAct = null;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = true;
	}

	public boolean isNullCodUsuarioAct()
	{
		return this.codUsuarioActNull;
	}

	/**
	* OPTIMIST_LOCK 
	*/
	public long getOptimistLock()
	{
		return optimistLock;
	}

	/**
	* OPTIMIST_LOCK 
	*/
	public void setOptimistLock(long _optimistLock)
	{
		// Callers rarely need this, because loadResultSet, insert and update maintain the version
		// themselves; update then uses this value as the expected version in its WHERE clause.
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

	public static double sumOptimistLock(Connection _connection, String _where)
	throws SQLException
	{
		double ret = 0;
		ret = sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
		return ret;
	}

	public boolean isNullOptimistLock()
	{
		return this.optimistLockNull;
	}

	/**
	* ID_GRUPO 
	*/
	public long getIdGrupo()
	{
		return idGrupo;
	}

	/**
	* ID_GRUPO 
	*/
	public void setIdGrupo(long _idGrupo)
	{
		this.idGrupo = _idGrupo;
		this.idGrupoModified = true;
		this.idGrupoNull = false;
	}

	public void setNullIdGrupo()
	{
		this.idGrupo = 0L;
		this.idGrupoModified = true;
		this.idGrupoNull = true;
	}

	public static double sumIdGrupo(Connection _connection, String _where)
	throws SQLException
	{
		double ret = 0;
		ret = sumByCriteria(_connection, _where, "ID_GRUPO");
		return ret;
	}

	public boolean isNullIdGrupo()
	{
		return this.idGrupoNull;
	}

	/**
	* USER_ID 
	*/
	public long getUserId()
	{
		return userId;
	}

	/**
	* USER_ID 
	*/
	public void setUserId(long _userId)
	{
		this.userId = _userId;
		this.userIdModified = true;
		this.userIdNull = false;
	}

	public void setNullUserId()
	{
		this.userId = 0L;
		this.userIdModified = true;
		this.userIdNull = true;
	}

	public static double sumUserId(Connection _connection, String _where)
	throws SQLException
	{
		double ret = 0;
		ret = sumByCriteria(_connection, _where, "USER_ID");
		return ret;
	}

	public boolean isNullUserId()
	{
		return this.userIdNull;
	}

	public CenbdtGruposUsuElem copy()
	{
		// The copy is built through the setters, so every column of the new object is marked
		// modified, whatever the source's flags were. The Date reference is shared rather than
		// duplicated, and a stored "null" text arrives as "" because it passes through
		// getCodUsuarioAct.
		CenbdtGruposUsuElem _newObj = new CenbdtGruposUsuElem();
		if( this.idGruposUsuNull )
		{
			_newObj.setNullIdGruposUsu();
		}
		else
		{
			_newObj.setIdGruposUsu(this.getIdGruposUsu());
		}
		if( this.fecHorActNull )
		{
			_newObj.setNullFecHorAct();
		}
		else
		{
			_newObj.setFecHorAct(this.getFecHorAct());
		}
		if( this.codUsuarioActNull )
		{
			_newObj.setNullCodUsuarioAct();
		}
		else
		{
			_newObj.setCodUsuarioAct(this.getCodUsuarioAct());
		}
		if( this.optimistLockNull )
		{
			_newObj.setNullOptimistLock();
		}
		else
		{
			_newObj.setOptimistLock(this.getOptimistLock());
		}
		if( this.idGrupoNull )
		{
			_newObj.setNullIdGrupo();
		}
		else
		{
			_newObj.setIdGrupo(this.getIdGrupo());
		}
		if( this.userIdNull )
		{
			_newObj.setNullUserId();
		}
		else
		{
			_newObj.setUserId(this.getUserId());
		}
		return _newObj;
	}

	protected void resetModifiedFlags()
	{
		// Called after a successful write or load, so that only later setter calls count as
		// pending changes.
		this.idGruposUsuModified = false;
		this.fecHorActModified = false;
		this.codUsuarioActModified = false;
		this.optimistLockModified = false;
		this.idGrupoModified = false;
		this.userIdModified = false;
	}

	protected void setModifiedFlags()
	{
		// Used after delete, so that re-inserting the same object writes every column.
		this.idGruposUsuModified = true;
		this.fecHorActModified = true;
		this.codUsuarioActModified = true;
		this.optimistLockModified = true;
		this.idGrupoModified = true;
		this.userIdModified = true;
	}

	public boolean insert(Connection _connection)
	throws SQLException
	{
		// Builds the column list and the matching placeholder list together. cFirstTime starts as
		// a space and becomes a comma after the first column, so no leading comma appears. If only
		// ID_GRUPO was set, the result is the columns "ID_GRUPO","OPTIMIST_LOCK" with values ?,?.
		StringBuffer strColumns = new StringBuffer(85);
		StringBuffer strValues = new StringBuffer(18);
		char cFirstTime = ' ';
		if( idGruposUsuModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_GRUPOS_USU");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( fecHorActModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( codUsuarioActModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( idGrupoModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_GRUPO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( userIdModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("USER_ID");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is always appended, so the statement is well formed even when no data
		// column was modified.
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_GRUPOS_USU_ELEM(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		// Parameters must be bound in the same order in which the columns were appended above,
		// advancing iIndex only for included columns.
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if( idGruposUsuModified )
			{
				if( idGruposUsuNull )
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,idGruposUsu);
				}
				iIndex++;
			}
			if( fecHorActModified )
			{
				if( fecHorActNull )
				{
					ps.setNull(iIndex, Types.DATE);
				}
				else
				{
					// The date is bound as a Timestamp built from its milliseconds, so any
					// time-of-day part it carries is sent as well.
					ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if( codUsuarioActModified )
			{
				if( codUsuarioActNull )
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,codUsuarioAct);
				}
				iIndex++;
			}
			if( idGrupoModified )
			{
				if( idGrupoNull )
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,idGrupo);
				}
				iIndex++;
			}
			if( userIdModified )
			{
				if( userIdNull )
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,userId);
				}
				iIndex++;
			}
			// A new row always starts at version 1. The field is set before executeUpdate, so it
			// reads 1 even if the statement then throws, and in that case the modified flags stay
			// set because resetModifiedFlags is skipped.
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally
		{
			if( ps != null )
			{
				ps.close();
			}
		}
		// Reached only when executeUpdate did not throw; a failed insert keeps its pending flags.
		resetModifiedFlags();
		return true;
	}

	public boolean insertAll(Connection _connection)
	throws SQLException
	{
		PreparedStatement ps = null;
		// Unlike insert, this binds every column regardless of the modified flags. Any column
		// never set still has its null flag true and is written as NULL.
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if( idGruposUsuNull )
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,idGruposUsu);
			}
			iIndex++;
			if( fecHorActNull )
			{
				ps.setNull(iIndex, Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			if( codUsuarioActNull )
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,codUsuarioAct);
			}
			iIndex++;
			if( idGrupoNull )
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,idGrupo);
			}
			iIndex++;
			if( userIdNull )
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,userId);
			}
			iIndex++;
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally
		{
			if( ps != null )
			{
				ps.close();
			}
		}

		resetModifiedFlags();
		return true;
	}

	public boolean update(Connection _connection)
	throws SQLException, GcgcCorruptedRegisterException
	{
		// Builds the SET list from modified columns plus the new version. The WHERE clause then
		// matches the key and the version held now, so a concurrent writer's change makes the
		// update miss.
		StringBuffer strSet = new StringBuffer(97);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1L;

		if( idGruposUsuModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ID_GRUPOS_USU");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( fecHorActModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( codUsuarioActModified )
		{
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( idGrupoModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ID_GRUPO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( userIdModified )
		{
			strSet.append(cFirstTime);
			strSet.append("USER_ID");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// Only the five data columns set hasColumnToUpdate. Calling only setOptimistLock therefore
		// issues no statement, and the method still returns true.
		if( hasColumnToUpdate )
		{
			StringBuffer strSentence = new StringBuffer(76 + strSet.length());
			strSentence.append("UPDATE CENBDT_GRUPOS_USU_ELEM SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_GRUPOS_USU=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;

			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if( idGruposUsuModified )
				{
					if( idGruposUsuNull )
					{
						psUpdate.setNull(iIndex,Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex,idGruposUsu);
					}
					iIndex++;
				}
				if( fecHorActModified )
				{
					if( fecHorActNull )
					{
						psUpdate.setNull(iIndex,Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}
				if( codUsuarioActModified )
				{
					if( codUsuarioActNull )
					{
						psUpdate.setNull(iIndex,Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,codUsuarioAct);
					}
					iIndex++;
				}
				if( idGrupoModified )
				{
					if( idGrupoNull )
					{
						psUpdate.setNull(iIndex,Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex,idGrupo);
					}
					iIndex++;
				}
				if( userIdModified )
				{
					if( userIdNull )
					{
						psUpdate.setNull(iIndex,Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex,userId);
					}
					iIndex++;
				}
				// the lock counter wraps back to 1 after 99
				if( optimistLock < 99 )
				{
					// For example, a stored 98 becomes 99, while 99 or anything larger becomes 1
					// rather than 100.
					lNextOptimistLock = optimistLock + 1;
				}
				else
				{
					lNextOptimistLock = 1L;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The WHERE key is the current field value, which is already the new value when
				// ID_GRUPOS_USU is itself in the SET list.
				psUpdate.setLong(iIndex, idGruposUsu);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero affected rows means either that no row has this key or that its stored
				// version differs from the one held here.
				if( psUpdate.executeUpdate() == 0 )
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_GRUPOS_USU_ELEM");
			}
			finally
			{
				if( psUpdate != null )
				{
					psUpdate.close();
				}
			}
			// The local version advances only after success, so after a failure the object still
			// carries the version it was loaded with.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	public boolean delete(Connection _connection)
	throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			// Uses the key and version held in the fields. A mismatch on either leaves the row in
			// place and triggers the exception below.
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idGruposUsu);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if( ps.executeUpdate() == 0 )
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_GRUPOS_USU_ELEM");
		}
		finally
		{
			if( ps != null )
			{
				ps.close();
			}
		}
		// With every flag set, the object can be re-inserted with insert and have all of its
		// columns written.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the key. With more than one row, only the first is loaded.
	 */
	public static CenbdtGruposUsuElem read(Connection _connection, long _idGruposUsu)
	throws SQLException
	{
		CenbdtGruposUsuElem refCenbdtGruposUsuElem = new CenbdtGruposUsuElem();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idGruposUsu);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if( rs.next() )
		{
			refCenbdtGruposUsuElem.loadResultSet(rs);
		}
		else
		{
			refCenbdtGruposUsuElem = null;
		}
		ps.close();
		return refCenbdtGruposUsuElem;
	}

	public void loadResultSet(ResultSet _rs)
	throws SQLException
	{
		// Each getter is followed by wasNull, because primitive getters return 0 for SQL NULL and
		// the flag is the only way to tell the two apart.
		idGruposUsu = _rs.getLong("ID_GRUPOS_USU");
		idGruposUsuNull = _rs.wasNull();
		// FEC_HOR_ACT is read twice, and the wasNull below refers to the second read.
		if( _rs.getDate("FEC_HOR_ACT") != null )
		{
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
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
		idGrupo = _rs.getLong("ID_GRUPO");
		idGrupoNull = _rs.wasNull();
		userId = _rs.getLong("USER_ID");
		userIdNull = _rs.wasNull();
		// A freshly loaded object has no pending changes, so an immediate update issues no
		// statement.
		resetModifiedFlags();
	}

	/**
	 * Blank or null _where and _sort are skipped. Otherwise they are inserted as raw SQL after
	 * WHERE and ORDER BY, and every matching row is loaded eagerly before the statement is closed.
	 */
	public static Vector search(Connection _connection, String _where, String _sort)
	throws SQLException
	{
		String query = "SELECT * FROM CENBDT_GRUPOS_USU_ELEM ";
		if( _where != null && (_where.trim()).length() > 0 )
		{
			query += "WHERE " + _where + " ";
		}
		if( _sort != null && (_sort.trim()).length() > 0 )
		{
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtGruposUsuElemes = new Vector();
		while(ls_rs.next())
		{
			CenbdtGruposUsuElem myCenbdtGruposUsuElem = new CenbdtGruposUsuElem();
			myCenbdtGruposUsuElem.loadResultSet(ls_rs);
			myCenbdtGruposUsuElemes.addElement(myCenbdtGruposUsuElem);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtGruposUsuElemes;
	}

	/**
	 * The Statement and ResultSet stay open after this returns; the caller must call close on the
	 * iterator to release them.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
	throws SQLException
	{
		String query = "SELECT * FROM CENBDT_GRUPOS_USU_ELEM ";
		if( _where != null && (_where.trim()).length() > 0 )
		{
			query += "WHERE " + _where + " ";
		}
		if( _sort != null && (_sort.trim()).length() > 0 )
		{
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtGruposUsuElemes = new SQLIterator(ls_rs);
		return itCenbdtGruposUsuElemes;
	}

	/**
	 * Reads one row ahead: ne records whether the cursor currently sits on a row that has not yet
	 * been returned.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs)
		throws SQLException
		{
			rs = _rs;
			// The first row is fetched in the constructor, so hasNext is correct before any call
			// to next.
			ne = rs.next();
		}

		public boolean hasNext()
		throws SQLException
		{
			return ne;
		}

		public Object next()
		throws SQLException
		{
			if( hasNext() )
			{
				CenbdtGruposUsuElem myCenbdtGruposUsuElem = new CenbdtGruposUsuElem();
				// Loads the current row before advancing, because loadResultSet reads from the
				// cursor's present position.
				myCenbdtGruposUsuElem.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtGruposUsuElem;
			}
			else throw new NoSuchElementException();
		}

		public void close()
		throws SQLException
		{
			// The owning Statement is taken from the ResultSet before either is closed, since
			// searchIterator kept no separate reference to it.
			rs.getStatement().close();
			rs.close();
		}
	}

	public static long countByCriteria(Connection _connection, String _where)
	throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_GRUPOS_USU_ELEM ";
		long ll_recordCount;
		if( _where != null && (_where.trim()).length() > 0 )
		{
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) always returns exactly one row, so the result of next is not checked.
		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
	throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_GRUPOS_USU_ELEM ";
		double ld_sumatory;
		if( _where != null && (_where.trim()).length() > 0 )
		{
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// SUM over no rows yields SQL NULL, which getDouble returns as 0, so an empty match cannot
		// be told apart from a true total of 0.
		ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}

	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
	throws SQLException
	{
		// Both the function name and the column name are concatenated into the SQL. The result is
		// null when no row comes back or the aggregate is NULL.
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_GRUPOS_USU_ELEM ";
		Object obj_result;
		if( _where != null && (_where.trim()).length() > 0 )
		{
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		obj_result = null;
		if( ls_rs.next() )
		{
			obj_result = ls_rs.getObject("CALCULATION");
			// A BigDecimal is returned as a Double, and a Timestamp as a java.sql.Date built from
			// its milliseconds. Any other type is returned as the driver supplies it.
			if( obj_result instanceof java.math.BigDecimal )
			{
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			}
			else
			{
				if( obj_result instanceof java.sql.Timestamp )
					obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
	throws SQLException
	{
		// Accepts any column name, and the value type follows the conversions in
		// functionByCriteria.
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
	throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Generate a new id. 
	 */

	public void newId(Connection _connection)
	throws SQLException
	{
		// Asks the default generator for the next value of sequence CENBDT_SEQ_GRUPOS_USU_ELEM,
		// passing the class name and connection. Storing it through setIdGruposUsu marks the key
		// as modified for the next insert.
		setIdGruposUsu(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_GRUPOS_USU_ELEM",getClass().getName(),_connection));
	}

	/**
	 * Generate a new id. 
	 */

	public void newId()
	throws SQLException
	{
		// Borrows a pooled connection just for the sequence call, and returns it in the finally
		// block even when generation throws.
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

}
