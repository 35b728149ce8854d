/*
 * Maps one row of table CENBDT_ARBOL_VIRTUAL_AGRUP to an object and runs its SQL over a
 * caller-supplied JDBC connection. Each column is held as a value with two flags: one saying it is
 * SQL NULL and one saying it changed since the last load or write. insert and update build their
 * SQL only from the changed columns. OPTIMIST_LOCK is always written: an insert sets it to 1, and
 * update and delete match the lock value last read, so a row changed by another writer in between
 * is rejected. The static search, count and aggregate helpers paste caller text after WHERE and
 * ORDER BY.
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

public class CenbdtArbolVirtualAgrup
{

	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_ARBOL_VIRTUAL_AGRUP(ID_AGRUPACION,FEC_HOR_ACT,COD_USUARIO_ACT,DESCRIPCION,ID_ARBOL,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENBDT_ARBOL_VIRTUAL_AGRUP WHERE ID_AGRUPACION=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENBDT_ARBOL_VIRTUAL_AGRUP WHERE ID_AGRUPACION=?";
	/**
	 * Every column has a Null flag that starts true, so a new object reports all columns as NULL
	 * until a setter or loadResultSet runs. Its Modified flag starts false, so nothing is written
	 * until a setter marks it.
	 */
	private long idAgrupacion;
	private boolean idAgrupacionNull = true;
	private boolean idAgrupacionModified;
	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified;
	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified;
	private String descripcion;
	private boolean descripcionNull = true;
	private boolean descripcionModified;
	private long idArbol;
	private boolean idArbolNull = true;
	private boolean idArbolModified;

	public long getIdAgrupacion()
	{
		return idAgrupacion;
	}

	public void setIdAgrupacion(long _idAgrupacion)
	{
		idAgrupacion = _idAgrupacion;
		idAgrupacionModified = true;
		idAgrupacionNull = false;
	}

	/**
	 * Stores 0 but sets the null flag, so insert and update bind SQL NULL for this column, not the
	 * 0.
	 */
	public void setNullIdAgrupacion()
	{
		idAgrupacion = 0L;
		idAgrupacionModified = true;
		idAgrupacionNull = true;
	}

	/**
	 * Sums ID_AGRUPACION over the rows that match _where. The work is done in sumByCriteria.
	 */
	public static double sumIdAgrupacion(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_AGRUPACION");
	}

	public boolean isNullIdAgrupacion()
	{
		return idAgrupacionNull;
	}

	public java.sql.Date getFecHorAct()
	{
		return fecHorAct;
	}

	/**
	 * Sets the null flag from the argument, so passing null has the same effect as
	 * setNullFecHorAct. setFecHorActExtended below has the same body.
	 */
	public void setFecHorAct(java.sql.Date _fecHorAct)
	{
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = fecHorAct == null;
	}

	public void setFecHorActExtended(java.sql.Date _fecHorAct)
	{
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = fecHorAct == null;
	}

	public void setNullFecHorAct()
	{
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	public boolean isNullFecHorAct()
	{
		return fecHorActNull;
	}

	/**
	 * Returns "" both for a Java null and for the literal text "null". Use isNullCodUsuarioAct to
	 * tell whether the column is really NULL.
	 */
	public String getCodUsuarioAct()
	{
		if (codUsuarioAct == null)
			return "";
		if (codUsuarioAct.equals("null"))
			return "";
		else
			return codUsuarioAct;
	}

	public void setCodUsuarioAct(String _codUsuarioAct)
	{
		codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		codUsuarioActNull = codUsuarioAct == null;
	}

	public void setNullCodUsuarioAct()
	{
		codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
	}

	public boolean isNullCodUsuarioAct()
	{
		return codUsuarioActNull;
	}

	public long getOptimistLock()
	{
		return optimistLock;
	}

	/**
	 * Called by insert and update after a write, so the object keeps the lock value now stored in
	 * the row. The next update or delete then matches it.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	public void setNullOptimistLock()
	{
		optimistLock = 0L;
		optimistLockModified = true;
		optimistLockNull = true;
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
	 * Maps null and the literal text "null" to "", the same way getCodUsuarioAct does.
	 */
	public String getDescripcion()
	{
		if (descripcion == null)
			return "";
		if (descripcion.equals("null"))
			return "";
		else
			return descripcion;
	}

	public void setDescripcion(String _descripcion)
	{
		descripcion = _descripcion;
		descripcionModified = true;
		descripcionNull = descripcion == null;
	}

	public void setNullDescripcion()
	{
		descripcion = null;
		descripcionModified = true;
		descripcionNull = true;
	}

	public boolean isNullDescripcion()
	{
		return descripcionNull;
	}

	public long getIdArbol()
	{
		return idArbol;
	}

	public void setIdArbol(long _idArbol)
	{
		idArbol = _idArbol;
		idArbolModified = true;
		idArbolNull = false;
	}

	public void setNullIdArbol()
	{
		idArbol = 0L;
		idArbolModified = true;
		idArbolNull = true;
	}

	public static double sumIdArbol(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_ARBOL");
	}

	public boolean isNullIdArbol()
	{
		return idArbolNull;
	}

	/**
	 * Builds the copy through the public setters, so every column of the copy is marked modified.
	 * Inserting the copy therefore writes all columns. The string fields are copied through their
	 * getters, so a stored literal "null" becomes "" in the copy.
	 */
	public CenbdtArbolVirtualAgrup copy()
	{
		CenbdtArbolVirtualAgrup newObj = new CenbdtArbolVirtualAgrup();
		if (idAgrupacionNull)
			newObj.setNullIdAgrupacion();
		else
			newObj.setIdAgrupacion(getIdAgrupacion());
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
		if (descripcionNull)
			newObj.setNullDescripcion();
		else
			newObj.setDescripcion(getDescripcion());
		if (idArbolNull)
			newObj.setNullIdArbol();
		else
			newObj.setIdArbol(getIdArbol());
		return newObj;
	}

	/**
	 * Called after load, insert and a real update, so later writes send only columns changed after
	 * that point.
	 */
	protected void resetModifiedFlags()
	{
		idAgrupacionModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
		descripcionModified = false;
		idArbolModified = false;
	}

	/**
	 * Called after delete, so a later insert of the same object writes every column, not just the
	 * ones changed since the last load.
	 */
	protected void setModifiedFlags()
	{
		idAgrupacionModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
		descripcionModified = true;
		idArbolModified = true;
	}

	/**
	 * Builds the column list and the placeholder list together, with the same separator.
	 * cFirstTime is a space before the first column and a comma after it. For example, with only
	 * DESCRIPCION modified the statement is INSERT INTO CENBDT_ARBOL_VIRTUAL_AGRUP(
	 * "DESCRIPCION","OPTIMIST_LOCK") VALUES ( ?,?).
	 */
	public boolean insert(Connection _connection)
		throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(89);
		StringBuffer strValues = new StringBuffer(18);
		char cFirstTime = ' ';
		if (idAgrupacionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_AGRUPACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codUsuarioActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (descripcionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DESCRIPCION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idArbolModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_ARBOL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is added whether or not it was modified, and always last. This keeps its
		// placeholder at the final bind index.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(50 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_ARBOL_VIRTUAL_AGRUP(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			// Values are bound in the same order the columns were appended above, so iIndex
			// follows the placeholder positions. Reordering one of the two blocks without the
			// other puts values into the wrong columns.
			ps = _connection.prepareStatement(strSentence.toString());
			if (idAgrupacionModified)
			{
				// The second setNull argument is the java.sql.Types code: 2 is NUMERIC, 91 is DATE
				// and 12 is VARCHAR.
				if (idAgrupacionNull)
					ps.setNull(iIndex, 2);
				else
					ps.setLong(iIndex, idAgrupacion);
				iIndex++;
			}
			if (fecHorActModified)
			{
				if (fecHorActNull)
					ps.setNull(iIndex, 91);
				else
					ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			if (codUsuarioActModified)
			{
				if (codUsuarioActNull)
					ps.setNull(iIndex, 12);
				else
					ps.setString(iIndex, codUsuarioAct);
				iIndex++;
			}
			if (descripcionModified)
			{
				if (descripcionNull)
					ps.setNull(iIndex, 12);
				else
					ps.setString(iIndex, descripcion);
				iIndex++;
			}
			if (idArbolModified)
			{
				if (idArbolNull)
					ps.setNull(iIndex, 2);
				else
					ps.setLong(iIndex, idArbol);
				iIndex++;
			}
			// A new row always starts with lock 1, whatever optimistLock held before. The object
			// is updated to match.
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		// Flags are cleared only after executeUpdate returns. If it throws, the object stays
		// marked as modified and can be retried.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all six columns whatever the modified flags say. Null flags still decide between
	 * binding NULL and binding the value, and the lock is again forced to 1.
	 */
	public boolean insertAll(Connection _connection)
		throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement("INSERT INTO CENBDT_ARBOL_VIRTUAL_AGRUP(ID_AGRUPACION,FEC_HOR_ACT,COD_USUARIO_ACT,DESCRIPCION,ID_ARBOL,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?)");
			if (idAgrupacionNull)
				ps.setNull(iIndex, 2);
			else
				ps.setLong(iIndex, idAgrupacion);
			iIndex++;
			if (fecHorActNull)
				ps.setNull(iIndex, 91);
			else
				ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			iIndex++;
			if (codUsuarioActNull)
				ps.setNull(iIndex, 12);
			else
				ps.setString(iIndex, codUsuarioAct);
			iIndex++;
			if (descripcionNull)
				ps.setNull(iIndex, 12);
			else
				ps.setString(iIndex, descripcion);
			iIndex++;
			if (idArbolNull)
				ps.setNull(iIndex, 2);
			else
				ps.setLong(iIndex, idArbol);
			iIndex++;
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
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
	 * Builds a SET list from the modified columns and always appends OPTIMIST_LOCK. If no other
	 * column changed, no statement runs, the lock stays as it is and the method still returns
	 * true.
	 */
	public boolean update(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(101);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1L;
		if (idAgrupacionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_AGRUPACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codUsuarioActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (descripcionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DESCRIPCION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idArbolModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_ARBOL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(80 + strSet.length());
			strSentence.append("UPDATE CENBDT_ARBOL_VIRTUAL_AGRUP SET ");
			strSentence.append(strSet);
			// The WHERE matches both the key and the lock value this object last saw. Zero rows
			// updated means the row is gone or another writer has already moved the lock on.
			strSentence.append(" WHERE ID_AGRUPACION=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idAgrupacionModified)
				{
					if (idAgrupacionNull)
						psUpdate.setNull(iIndex, 2);
					else
						psUpdate.setLong(iIndex, idAgrupacion);
					iIndex++;
				}
				if (fecHorActModified)
				{
					if (fecHorActNull)
						psUpdate.setNull(iIndex, 91);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
					iIndex++;
				}
				if (codUsuarioActModified)
				{
					if (codUsuarioActNull)
						psUpdate.setNull(iIndex, 12);
					else
						psUpdate.setString(iIndex, codUsuarioAct);
					iIndex++;
				}
				if (descripcionModified)
				{
					if (descripcionNull)
						psUpdate.setNull(iIndex, 12);
					else
						psUpdate.setString(iIndex, descripcion);
					iIndex++;
				}
				if (idArbolModified)
				{
					if (idArbolNull)
						psUpdate.setNull(iIndex, 2);
					else
						psUpdate.setLong(iIndex, idArbol);
					iIndex++;
				}
				// the optimistic lock cycles through 1..99
				if (optimistLock < 99L)
					lNextOptimistLock = optimistLock + 1L;
				else
					lNextOptimistLock = 1L;
				// The new lock goes into the SET, then the key and the old lock go into the WHERE.
				// With optimistLock 5 the binds end with 6, id, 5. With optimistLock 99 they end
				// with 1, id, 99.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idAgrupacion);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				if (psUpdate.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_ARBOL_VIRTUAL_AGRUP");
				}
			}
			finally
			{
				if (psUpdate != null)
				{
					psUpdate.close();
				}
			}
			// The object takes the new lock only after the row was actually updated, so a failed
			// update leaves it holding the old value.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes only if the row still has the lock value held here. Otherwise
	 * GcgcCorruptedRegisterException is thrown and the modified flags are left alone.
	 */
	public boolean delete(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement("DELETE FROM CENBDT_ARBOL_VIRTUAL_AGRUP WHERE ID_AGRUPACION=? AND OPTIMIST_LOCK=?");
			ps.setLong(iIndex, idAgrupacion);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_ARBOL_VIRTUAL_AGRUP");
			}
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the given ID_AGRUPACION. Otherwise the first row is loaded into
	 * a new object whose flags are all clear.
	 */
	public static CenbdtArbolVirtualAgrup read(Connection _connection, long _idAgrupacion)
		throws SQLException
	{
		CenbdtArbolVirtualAgrup refCenbdtArbolVirtualAgrup = new CenbdtArbolVirtualAgrup();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement("SELECT * FROM CENBDT_ARBOL_VIRTUAL_AGRUP WHERE ID_AGRUPACION=?");
		ps.setLong(iIndex, _idAgrupacion);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
			refCenbdtArbolVirtualAgrup.loadResultSet(rs);
		else
			refCenbdtArbolVirtualAgrup = null;
		ps.close();
		return refCenbdtArbolVirtualAgrup;
	}

	/**
	 * Each wasNull call refers to the getter just before it. For FEC_HOR_ACT that is the second
	 * getDate call, so it still reports that column's NULL state.
	 */
	public void loadResultSet(ResultSet _rs)
		throws SQLException
	{
		idAgrupacion = _rs.getLong("ID_AGRUPACION");
		idAgrupacionNull = _rs.wasNull();
		if (_rs.getDate("FEC_HOR_ACT") != null)
			fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
			fecHorAct = null;
		fecHorActNull = _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		descripcion = _rs.getString("DESCRIPCION");
		descripcionNull = _rs.wasNull();
		idArbol = _rs.getLong("ID_ARBOL");
		idArbolNull = _rs.wasNull();
		resetModifiedFlags();
	}

	/**
	 * _where and _sort are added as raw SQL after WHERE and ORDER BY. Null or blank values leave
	 * that clause out, and with no matches the result is an empty Vector.
	 */
	public static Vector search(Connection _connection, String _where, String _sort)
		throws SQLException
	{
		String query = "SELECT * FROM CENBDT_ARBOL_VIRTUAL_AGRUP ";
		if (_where != null && _where.trim().length() > 0)
		{
			query = query + "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0)
		{
			query = query + " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtArbolVirtualAgrupes = new Vector();
		while (ls_rs.next())
		{
			CenbdtArbolVirtualAgrup myCenbdtArbolVirtualAgrup = new CenbdtArbolVirtualAgrup();
			myCenbdtArbolVirtualAgrup.loadResultSet(ls_rs);
			myCenbdtArbolVirtualAgrupes.addElement(myCenbdtArbolVirtualAgrup);
		}

		ls_rs.close();
		myStatement.close();
		return myCenbdtArbolVirtualAgrupes;
	}

	/**
	 * Unlike search, the Statement and ResultSet stay open inside the iterator. The caller must
	 * call close() on it to release them.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
		throws SQLException
	{
		String query = "SELECT * FROM CENBDT_ARBOL_VIRTUAL_AGRUP ";
		if (_where != null && _where.trim().length() > 0)
		{
			query = query + "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0)
		{
			query = query + " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtArbolVirtualAgrupes = new SQLIterator(ls_rs);
		return itCenbdtArbolVirtualAgrupes;
	}

	/**
	 * COUNT(*) always yields exactly one row, so the single next call is enough even when nothing
	 * matches.
	 */
	public static long countByCriteria(Connection _connection, String _where)
		throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_ARBOL_VIRTUAL_AGRUP ";
		if (_where != null && _where.trim().length() > 0)
		{
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * The SUM is NULL when no rows match. getDouble then returns 0.0, so the result cannot tell
	 * "no rows" from a real total of zero.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM " + "CENBDT_ARBOL_VIRTUAL_AGRUP" + " ";
		if (_where != null && _where.trim().length() > 0)
		{
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * _function and _columnName are pasted into the SELECT list. A NULL aggregate, such as MAX
	 * over no rows, comes back as null. Numeric BigDecimal results become Double and Timestamp
	 * results become java.sql.Date, matching the types the getters use.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
		throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") " + "AS CALCULATION FROM " + "CENBDT_ARBOL_VIRTUAL_AGRUP" + " ";
		if (_where != null && _where.trim().length() > 0)
		{
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			else
			if (obj_result instanceof java.sql.Timestamp)
				obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());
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

	/**
	 * Takes the next value of sequence CENBDT_SEQ_ARBOL_V_AGRUP through the default generator and
	 * stores it with setIdAgrupacion. This marks the key modified, so the next insert includes it.
	 */
	public void newId(Connection _connection)
		throws SQLException
	{
		setIdAgrupacion(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_ARBOL_V_AGRUP", getClass().getName(), _connection));
	}

	/**
	 * Borrows a connection from the Pool and returns it in finally, even when the sequence call
	 * throws.
	 */
	public void newId()
		throws SQLException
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
	 * Reads one row ahead. ne says whether the cursor is on an unread row. For two rows: the
	 * constructor sets ne true; the first next returns row 1 with ne still true; the second
	 * returns row 2 and sets ne false; a third throws NoSuchElementException.
	 */
	protected static class SQLIterator
		implements ISQLIterator
	{

		ResultSet rs;
		boolean ne;

		public boolean hasNext()
			throws SQLException
		{
			return ne;
		}

		public Object next()
			throws SQLException
		{
			if (hasNext())
			{
				CenbdtArbolVirtualAgrup myCenbdtArbolVirtualAgrup = new CenbdtArbolVirtualAgrup();
				myCenbdtArbolVirtualAgrup.loadResultSet(rs);
				// The row is loaded before the cursor moves on, so the returned object holds the
				// current row and ne describes the following one.
				ne = rs.next();
				return myCenbdtArbolVirtualAgrup;
			} else
			{
				throw new NoSuchElementException();
			}
		}

		public void close()
			throws SQLException
		{
			// Closes the Statement behind the ResultSet as well, since searchIterator gives no
			// other handle to it.
			rs.getStatement().close();
			rs.close();
		}

		public SQLIterator(ResultSet _rs)
			throws SQLException
		{
			rs = _rs;
			ne = rs.next();
		}
	}

}
