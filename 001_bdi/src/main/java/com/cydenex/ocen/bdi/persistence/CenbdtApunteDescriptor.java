/*
 * Maps one row of table CENBDT_APUNTE_DESCRIPTOR to an object of six columns, each kept as a value
 * plus a null flag and a modified flag. Setters raise the flags, and insert and update build their
 * SQL from the modified columns only, then clear the flags. loadResultSet fills every field and
 * also clears them. OPTIMIST_LOCK is written as 1 on insert, stepped on update and matched in the
 * WHERE of update and delete, so a row changed elsewhere since it was read makes those calls throw
 * GcgcCorruptedRegisterException. Static helpers read by key, search with caller-written WHERE and
 * ORDER BY text, count, sum, min and max, and newId draws the key from a database sequence.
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

public class CenbdtApunteDescriptor
{



	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_APUNTE_DESCRIPTOR(ID_APUNTE_DESCRIPTOR,FEC_HOR_ACT,COD_USUARIO_ACT,COD_APUNTE,DES_APUNTE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENBDT_APUNTE_DESCRIPTOR WHERE ID_APUNTE_DESCRIPTOR=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENBDT_APUNTE_DESCRIPTOR WHERE ID_APUNTE_DESCRIPTOR=?";

	/**
	 * Each column uses the same triple: the value, a Null flag that starts true so a fresh object
	 * reports every column as null, and a Modified flag that starts false so nothing is written
	 * until a setter runs.
	 */
	private long idApunteDescriptor;
	private boolean idApunteDescriptorNull = true;
	private boolean idApunteDescriptorModified = false;

	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;

	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private String codApunte;
	private boolean codApunteNull = true;
	private boolean codApunteModified = false;

	private String desApunte;
	private boolean desApunteNull = true;
	private boolean desApunteModified = false;



	public CenbdtApunteDescriptor()
	{
	}

	/**
	 * For this primitive column a null reads back as 0, so callers must check
	 * isNullIdApunteDescriptor to tell a real 0 from SQL NULL.
	 */
	public long getIdApunteDescriptor()
	{

		return idApunteDescriptor;
	}

	public void setIdApunteDescriptor(long _idApunteDescriptor)
	{

		idApunteDescriptor = _idApunteDescriptor;
		idApunteDescriptorModified = true;
		idApunteDescriptorNull = false;

	}

	/**
	 * Stores 0 but marks the column modified, so the next insert or update binds SQL NULL for it
	 * rather than skipping it.
	 */
	public void setNullIdApunteDescriptor()
	{

		idApunteDescriptor = 0L;
		idApunteDescriptorModified = true;
		idApunteDescriptorNull = true;

	}

	/**
	 * The where text is placed into the SQL as written, without a leading WHERE; null or blank
	 * sums the whole table.
	 */
	public static double sumIdApunteDescriptor(Connection _connection, String _where ) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_APUNTE_DESCRIPTOR");
	}

	public boolean isNullIdApunteDescriptor()
	{

		return idApunteDescriptorNull;
	}

	public java.sql.Date getFecHorAct()
	{

		return fecHorAct;
	}

	/**
	 * Passing null has the same effect as setNullFecHorAct; the Date reference is stored, not
	 * copied.
	 */
	public void setFecHorAct(java.sql.Date _fecHorAct)
	{

		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);

	}

	/**
	 * Behaves exactly like setFecHorAct.
	 */
	public void setFecHorActExtended(java.sql.Date _fecHorAct)
	{


		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);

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
	 * Returns "" both for SQL NULL and for the literal text "null", so only isNullCodUsuarioAct
	 * tells a null apart from an empty or "null" value.
	 */
	public String getCodUsuarioAct()
	{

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
		codUsuarioActNull = (codUsuarioAct == null);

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

	public static double sumOptimistLock(Connection _connection, String _where ) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock()
	{

		return optimistLockNull;
	}

	public String getCodApunte()
	{

		if(codApunte == null)
			return "";
		if(codApunte.equals("null"))
			return "";
		return codApunte;
	}

	public void setCodApunte(String _codApunte)
	{

		codApunte = _codApunte;
		codApunteModified = true;
		codApunteNull = (codApunte == null);

	}

	public void setNullCodApunte()
	{

		codApunte = null;
		codApunteModified = true;
		codApunteNull = true;

	}

	public boolean isNullCodApunte()
	{

		return codApunteNull;
	}

	public String getDesApunte()
	{

		if(desApunte == null)
			return "";
		if(desApunte.equals("null"))
			return "";
		return desApunte;
	}

	public void setDesApunte(String _desApunte)
	{

		desApunte = _desApunte;
		desApunteModified = true;
		desApunteNull = (desApunte == null);

	}

	public void setNullDesApunte()
	{

		desApunte = null;
		desApunteModified = true;
		desApunteNull = true;

	}

	public boolean isNullDesApunte()
	{

		return desApunteNull;
	}

	/**
	 * Goes through the setters, so every column of the new object is marked modified and a later
	 * insert on it writes all of them. Strings pass through the getters, so a stored "null" text
	 * becomes "" in the copy, and the copy shares the same Date object for FEC_HOR_ACT.
	 */
	public CenbdtApunteDescriptor copy()
	{
		CenbdtApunteDescriptor newObj = new CenbdtApunteDescriptor();
		if(idApunteDescriptorNull)
			newObj.setNullIdApunteDescriptor();
		else
			newObj.setIdApunteDescriptor(getIdApunteDescriptor());

		if(fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(getFecHorAct());

		if(codUsuarioActNull)
			newObj.setNullCodUsuarioAct();
		else
			newObj.setCodUsuarioAct(getCodUsuarioAct());

		if(optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());

		if(codApunteNull)
			newObj.setNullCodApunte();
		else
			newObj.setCodApunte(getCodApunte());

		if(desApunteNull)
			newObj.setNullDesApunte();
		else
			newObj.setDesApunte(getDesApunte());

		return newObj;
	}

	/**
	 * Called after a successful insert, update or load, so that the next update writes only
	 * columns changed after that point.
	 */
	protected void resetModifiedFlags()
	{
		idApunteDescriptorModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
		codApunteModified = false;
		desApunteModified = false;
	}

	/**
	 * Called after delete, so that inserting the same object again writes every column back.
	 */
	protected void setModifiedFlags()
	{
		idApunteDescriptorModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
		codApunteModified = true;
		desApunteModified = true;
	}

	/**
	 * Builds the column list from the modified columns only, letting the table decide the rest,
	 * and always adds OPTIMIST_LOCK. For example, with only codApunte and desApunte set, the SQL
	 * is INSERT INTO CENBDT_APUNTE_DESCRIPTOR( "COD_APUNTE","DES_APUNTE","OPTIMIST_LOCK") VALUES (
	 * ?,?,?).
	 */
	public boolean insert(Connection _connection) throws SQLException
	{

		StringBuffer strColumns = new StringBuffer(97);
		StringBuffer strValues = new StringBuffer(18);
		// The first separator is a space and every later one is a comma, which avoids a leading
		// comma in both lists.
		char cFirstTime = ' ';
		if(idApunteDescriptorModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_APUNTE_DESCRIPTOR"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if(fecHorActModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FEC_HOR_ACT"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if(codUsuarioActModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_USUARIO_ACT"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if(codApunteModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_APUNTE"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if(desApunteModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("DES_APUNTE"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("OPTIMIST_LOCK"); strColumns.append('"');
		strValues.append(cFirstTime); strValues.append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(48+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENBDT_APUNTE_DESCRIPTOR(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		// Parameters must be bound in the same order and under the same modified tests used to
		// build the column list, or values land in the wrong columns.
		PreparedStatement ps = null; int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if(idApunteDescriptorModified)
			{
				if(idApunteDescriptorNull)
					ps.setNull(iIndex++, Types.NUMERIC);
				else
					ps.setLong(iIndex++, idApunteDescriptor );
			}
			if(fecHorActModified)
			{
				// A null binds as DATE, but a value binds as a Timestamp built from its
				// milliseconds, so any time of day it carries is sent as well.
				if(fecHorActNull)
					ps.setNull(iIndex++, Types.DATE);
				else
					ps.setTimestamp(iIndex++, new java.sql.Timestamp(fecHorAct.getTime()));
			}
			if(codUsuarioActModified)
			{
				if(codUsuarioActNull)
					ps.setNull(iIndex++, Types.VARCHAR);
				else
					ps.setString(iIndex++, codUsuarioAct );
			}
			if(codApunteModified)
			{
				if(codApunteNull)
					ps.setNull(iIndex++, Types.VARCHAR);
				else
					ps.setString(iIndex++, codApunte );
			}
			if(desApunteModified)
			{
				if(desApunteNull)
					ps.setNull(iIndex++, Types.VARCHAR);
				else
					ps.setString(iIndex++, desApunte );
			}
			// A new row always starts with lock 1, and the object is set to match before the
			// statement runs; this marks the lock as modified until the flags are cleared.
			ps.setLong( iIndex++, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if(ps != null) ps.close();
		}

		// Skipped when executeUpdate throws, so the modified flags stay set and a retry writes the
		// same columns.
		resetModifiedFlags();

		return true;
	}

	/**
	 * Unlike insert, binds all five data columns from their null flags whatever the modified flags
	 * say, using the fixed statement.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{

		PreparedStatement ps = null; int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if(idApunteDescriptorNull)
				ps.setNull(iIndex++, Types.NUMERIC);
			else
				ps.setLong(iIndex++, idApunteDescriptor);
			if(fecHorActNull)
				ps.setNull(iIndex++, Types.DATE);
			else
				ps.setTimestamp(iIndex++, new java.sql.Timestamp(fecHorAct.getTime()));
			if(codUsuarioActNull)
				ps.setNull(iIndex++, Types.VARCHAR);
			else
				ps.setString(iIndex++, codUsuarioAct);
			if(codApunteNull)
				ps.setNull(iIndex++, Types.VARCHAR);
			else
				ps.setString(iIndex++, codApunte);
			if(desApunteNull)
				ps.setNull(iIndex++, Types.VARCHAR);
			else
				ps.setString(iIndex++, desApunte);
			ps.setLong( iIndex++, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if(ps != null) ps.close();
		}

		resetModifiedFlags();

		return true;
	}

	/**
	 * The SET list holds only the modified data columns plus OPTIMIST_LOCK. The WHERE matches the
	 * in-memory key and the lock the object currently holds, so a row whose lock moved on since
	 * this object was loaded updates nothing.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{

		StringBuffer strSet = new StringBuffer(109);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1l;
		if(idApunteDescriptorModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_APUNTE_DESCRIPTOR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(fecHorActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(codUsuarioActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(codApunteModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_APUNTE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(desApunteModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DES_APUNTE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
			// OPTIMIST_LOCK is always in the SET list but does not count toward hasColumnToUpdate,
			// so changing only the lock never runs an update.
			strSet.append(cFirstTime);
			strSet.append("OPTIMIST_LOCK");
			strSet.append("=?");

		// With no modified data column, no SQL runs, the lock is left as is, and the method still
		// returns true.
		if( hasColumnToUpdate )
		{
			StringBuffer strSentence = new StringBuffer( 85+strSet.length());
			strSentence.append("UPDATE CENBDT_APUNTE_DESCRIPTOR SET ");
			strSentence.append(strSet);
			strSentence.append( " WHERE ID_APUNTE_DESCRIPTOR=? AND OPTIMIST_LOCK=?" );
			PreparedStatement psUpdate = null; int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if(idApunteDescriptorModified)
				{
					if(idApunteDescriptorNull)
						psUpdate.setNull(iIndex++, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex++, idApunteDescriptor);
				}
				if(fecHorActModified)
				{
					if(fecHorActNull)
						psUpdate.setNull(iIndex++, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex++, new java.sql.Timestamp(fecHorAct.getTime()));
				}
				if(codUsuarioActModified)
				{
					if(codUsuarioActNull)
						psUpdate.setNull(iIndex++, Types.VARCHAR);
					else
						psUpdate.setString(iIndex++, codUsuarioAct);
				}
				if(codApunteModified)
				{
					if(codApunteNull)
						psUpdate.setNull(iIndex++, Types.VARCHAR);
					else
						psUpdate.setString(iIndex++, codApunte);
				}
				if(desApunteModified)
				{
					if(desApunteNull)
						psUpdate.setNull(iIndex++, Types.VARCHAR);
					else
						psUpdate.setString(iIndex++, desApunte);
				}
				// The lock cycles through 1 to 99: 5 becomes 6, 98 becomes 99, and 99 wraps to 1.
				// An object never inserted, with lock 0, becomes 1.
				if(optimistLock < 99){
					lNextOptimistLock = optimistLock+1;
				}else{
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex++, lNextOptimistLock );
				// Key and old lock fill the WHERE placeholders after the SET values; their order
				// must follow the SQL text built above.
				psUpdate.setLong(iIndex++, idApunteDescriptor  );
				psUpdate.setLong( iIndex++, optimistLock);
				if( psUpdate.executeUpdate() == 0 )
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_APUNTE_DESCRIPTOR");
				}
			}
			finally
			{
				if( psUpdate != null ) psUpdate.close();
			}
			// The in-memory lock advances only after a row was actually updated, so it keeps
			// matching the database for the next update or delete.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}

		return true;
	}

	/**
	 * Removes the row only if both key and lock still match; zero rows deleted throws, which
	 * covers a row already deleted or changed elsewhere.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{

		PreparedStatement ps = null; int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex++, idApunteDescriptor );
			ps.setLong( iIndex++, optimistLock);
			if( ps.executeUpdate() == 0 )
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_APUNTE_DESCRIPTOR");
			}
		}
		finally
		{
			if( ps != null ) ps.close();
		}

		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the given key. Closing the statement also closes its ResultSet
	 * under JDBC rules.
	 */
	public static CenbdtApunteDescriptor read(Connection _connection, long _idApunteDescriptor) throws SQLException
	{
		CenbdtApunteDescriptor refCenbdtApunteDescriptor = new CenbdtApunteDescriptor();
		PreparedStatement ps = null; int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex++, _idApunteDescriptor );
		ResultSet rs = ps.executeQuery();		
		if (rs.next()) 
			refCenbdtApunteDescriptor.loadResultSet(rs);
		else
			refCenbdtApunteDescriptor = null;
		ps.close();
		
		return refCenbdtApunteDescriptor;
	}

	/**
	 * Reads columns by name, so it works on any result set that includes them, such as SELECT *.
	 * wasNull refers to the last getter call, so each wasNull must directly follow its own
	 * column's read.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		idApunteDescriptor = _rs.getLong("ID_APUNTE_DESCRIPTOR");
		idApunteDescriptorNull = _rs.wasNull();
		// getDate is called twice here, and wasNull below reflects the second call; a value is
		// copied into a fresh java.sql.Date from its milliseconds.
		if(_rs.getDate("FEC_HOR_ACT")!=null)
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
			fecHorAct = null;
		fecHorActNull = _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		codApunte = _rs.getString("COD_APUNTE");
		codApunteNull = _rs.wasNull();
		desApunte = _rs.getString("DES_APUNTE");
		desApunteNull = _rs.wasNull();

		// A freshly loaded object counts as unchanged, so an update right after loading writes
		// nothing.
		resetModifiedFlags();
	}

	/**
	 * Loads every matching row into memory. The where and sort texts are pasted into the SQL as
	 * written, and null or blank skips that clause. For example, search(c, "COD_APUNTE='X'",
	 * "DES_APUNTE") runs SELECT * FROM CENBDT_APUNTE_DESCRIPTOR WHERE COD_APUNTE='X'  ORDER BY
	 * DES_APUNTE. No match gives an empty Vector.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{

		String query = "SELECT * FROM CENBDT_APUNTE_DESCRIPTOR ";

		if(_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if(_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtApunteDescriptores = new Vector();


		while (ls_rs.next()) {

			CenbdtApunteDescriptor myCenbdtApunteDescriptor = new CenbdtApunteDescriptor();
			myCenbdtApunteDescriptor.loadResultSet(ls_rs);
			myCenbdtApunteDescriptores.addElement(myCenbdtApunteDescriptor);
		}

		ls_rs.close();
		myStatement.close();

		return myCenbdtApunteDescriptores;
	}

	/**
	 * Builds the same query as search but hands the open ResultSet to an iterator instead of
	 * loading all rows. The statement stays open until the caller closes the iterator.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_APUNTE_DESCRIPTOR ";

		if(_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if(_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ISQLIterator itCenbdtApunteDescriptores = new com.cydenex.ocen.bdi.persistence.CenbdtApunteDescriptor.SQLIterator(ls_rs);

		return itCenbdtApunteDescriptores;
	}

	/**
	 * COUNT(*) always yields exactly one row, so next() is called without a check.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{

		long ll_recordCount;

		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_APUNTE_DESCRIPTOR ";

		if(_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}

	/**
	 * SUM over no matching rows is SQL NULL, which getDouble turns into 0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		double ld_sumatory;
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_APUNTE_DESCRIPTOR ";

		if(_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();
		ld_sumatory = ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}

	/**
	 * The function name and column name are pasted into the SQL. A BigDecimal result becomes a
	 * Double and a Timestamp becomes a java.sql.Date; other types pass through as the driver
	 * returns them. The result is null when there is no row or the value is SQL NULL.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function ) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_APUNTE_DESCRIPTOR ";
		if(_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if ( obj_result instanceof java.math.BigDecimal )
			{
				obj_result = new Double((((java.math.BigDecimal)obj_result)).doubleValue());
			}
			else if ( obj_result instanceof java.sql.Timestamp )
			{
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}

		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria( _connection, _where, _columnName, "MAX" );
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria( _connection, _where, _columnName, "MIN" );
	}

	/**
	 * Takes the next value of sequence CENBDT_SEQ_APUNTE_DESCRIPTOR from the default generator,
	 * passing this class's name, and sets it as the key, which marks it modified for the next
	 * insert.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		setIdApunteDescriptor(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_APUNTE_DESCRIPTOR", getClass().getName(), _connection));
	}

	/**
	 * Borrows a pool connection just for the sequence call and returns it in finally, even when
	 * the call throws.
	 */
	public void newId() throws SQLException
	{
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try

		{
			conn = refPool.getConnection();
			newId( conn );
		}
		finally
		{
			if(conn != null){
				refPool.freeConnection( conn );
			}
		}
	}

	/**
	 * Reads one row ahead: ne records whether a row is waiting under the cursor, so hasNext can
	 * answer without moving it.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			// Moves to the first row at once, so an empty result makes hasNext false from the
			// start.
			ne = rs.next();
		}
		public boolean hasNext() throws SQLException
		{
			return ne;
		}
		/**
		 * Loads the waiting row into a new object, then advances the cursor for the following
		 * call. Calling it with no row waiting throws NoSuchElementException.
		 */
		public Object next() throws SQLException
		{
			if (hasNext())
			{
				CenbdtApunteDescriptor myCenbdtApunteDescriptor = new CenbdtApunteDescriptor();
				myCenbdtApunteDescriptor.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtApunteDescriptor;
			}
			else
				throw new NoSuchElementException();
		}
		/**
		 * Closes the statement that produced the result set as well as the result set itself,
		 * releasing both from searchIterator.
		 */
		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}
}
