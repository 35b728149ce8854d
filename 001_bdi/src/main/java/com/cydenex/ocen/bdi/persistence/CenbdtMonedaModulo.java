/*
 * Maps one row of the CENBDT_MONEDA_MODULO table, keyed by COD_MODULO, to an object in which each
 * of the five columns carries a value, a null flag and a modified flag. Setters raise the modified
 * flag, and insert and update build their column lists from those flags, then bind parameters in
 * the same fixed column order the SQL text was built in. OPTIMIST_LOCK acts as a version counter:
 * inserts start it at 1, while update and delete match the row on key plus the current counter,
 * and update advances it. The in-memory counter must therefore come from a prior read or insert.
 * Static helpers run searches, counts, sums and MIN/MAX over the table, appending the caller's
 * WHERE text as given.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CenbdtMonedaModulo
{
	// Constants
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_MONEDA_MODULO(COD_MODULO,COD_MONEDA_BASE,FEC_HOR_ACT,COD_USUARIO_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?)";
	/**
	 * The row is matched on both the key and the lock value, so a row whose counter has moved
	 * since it was loaded is left alone, and delete turns the zero row count into an exception.
	 */
	private static final String SQL_DELETE =  "DELETE FROM CENBDT_MONEDA_MODULO WHERE COD_MODULO=? AND OPTIMIST_LOCK=?";
	/**
	 * The result set is read by column name in loadResultSet, so the column order returned by
	 * SELECT * does not matter.
	 */
	private static final String SQL_READ = "SELECT * FROM CENBDT_MONEDA_MODULO WHERE COD_MODULO=?";

	// Instance variables
	private String codModulo;
	/**
	 * Each column has three fields: a value, a null flag that starts true, and a modified flag
	 * that starts false. A fresh object therefore reports every column as null and adds no
	 * optional column to insert or update.
	 */
	private boolean codModuloNull = true;
	private boolean codModuloModified = false;

	private long codMonedaBase;
	private boolean codMonedaBaseNull = true;
	private boolean codMonedaBaseModified = false;

	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;

	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	//Getters and Setters
	public String getCodModulo()
	{
		// Both a Java null and the literal text "null" come back as the empty string, so callers
		// cannot tell them apart here; isNullCodModulo gives the real null state.
		if(codModulo==null)
		{
			return "";
		}
		if(codModulo.equals("null"))
		{
			return "";
		}
		else 
		{ 
			return codModulo;
		}
	}
	public void setCodModulo(String _codModulo)
	{
		
		this.codModulo = _codModulo;
		codModuloModified = true;
		// The null flag follows the argument, so setCodModulo(null) has the same effect as
		// setNullCodModulo.
		codModuloNull = (codModulo == null);
	}
	public void setNullCodModulo()
	{
		codModulo = null;
		codModuloModified = true;
		codModuloNull = true;
	}
	public boolean isNullCodModulo()
	{
			return codModuloNull;
	 }

	public long getCodMonedaBase()
	{
		return codMonedaBase;
	}
	public void setCodMonedaBase(long _codMonedaBase)
	{
		
		this.codMonedaBase = _codMonedaBase;
		codMonedaBaseModified = true;
		// The primitive setter always clears the null flag. Only setNullCodMonedaBase can mark the
		// column null, and it also resets the value to 0.
		codMonedaBaseNull = false;
	}
	public void setNullCodMonedaBase()
	{
		codMonedaBase = 0;
		codMonedaBaseModified = true;
		codMonedaBaseNull = true;
	}
	/** 
	 * Queries the database and add the values of the field codMonedaBase and return it
	 * @throws SQLException
	*/
	 public static double sumCodMonedaBase(Connection _connection, String _where)
	 throws SQLException
	 {
		// The column name is fixed here, so only the WHERE text comes from the caller; the result
		// is whatever sumByCriteria reads back.
		return CenbdtMonedaModulo.sumByCriteria(_connection, _where, "COD_MONEDA_BASE");
	 }

	public boolean isNullCodMonedaBase()
	{
			return codMonedaBaseNull;
	 }

	public Date getFecHorAct()
	{
		return fecHorAct;
	}
	public void setFecHorAct(Date _fecHorAct)
	{
		
		// The stored value is whatever SQLLanguageHelper.simpleDateWithoutTime returns, and the
		// null flag is taken from that result rather than from the argument; setFecHorActExtended
		// stores the argument unchanged instead.
		this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}
	public void setFecHorActExtended(Date _fecHorAct)
	{
		this.fecHorAct = _fecHorAct;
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

	public String getCodUsuarioAct()
	{
		if(codUsuarioAct==null)
		{
			return "";
		}
		if(codUsuarioAct.equals("null"))
		{
			return "";
		}
		else 
		{ 
			return codUsuarioAct;
		}
	}
	public void setCodUsuarioAct(String _codUsuarioAct)
	{
		
		this.codUsuarioAct = _codUsuarioAct;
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
		
		this.optimistLock = _optimistLock;
		optimistLockModified = true;
		// The modified flag is raised here, but insert, insertAll and update all write
		// OPTIMIST_LOCK whether or not this flag is set.
		optimistLockNull = false;
	}
	public void setNullOptimistLock()
	{
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	/** 
	 * Queries the database and add the values of the field optimistLock and return it
	 * @throws SQLException
	*/
	 public static double sumOptimistLock(Connection _connection, String _where)
	 throws SQLException
	 {
		return CenbdtMonedaModulo.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	 }

	public boolean isNullOptimistLock()
	{
			return optimistLockNull;
	 }



	public CenbdtMonedaModulo()
	{
		super();
	}


	/** 
	* Generate a new copy of this-object   
	*/
	public CenbdtMonedaModulo copy()
	{
		// The copy is built through the public setters, so every column of the new object is
		// flagged modified whatever the source flags were, and inserting it writes all five
		// columns. Values also pass through the getters and setters: a codModulo holding the text
		// "null" becomes "", and the date goes through setFecHorAct's helper again.
		CenbdtMonedaModulo newObj = new CenbdtMonedaModulo();
		if (codModuloNull)
			newObj.setNullCodModulo();
		else
			newObj.setCodModulo(this.getCodModulo());
		if (codMonedaBaseNull)
			newObj.setNullCodMonedaBase();
		else
			newObj.setCodMonedaBase(this.getCodMonedaBase());
		if (fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(this.getFecHorAct());
		if (codUsuarioActNull)
			newObj.setNullCodUsuarioAct();
		else
			newObj.setCodUsuarioAct(this.getCodUsuarioAct());
		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());
		return newObj;
	}

	/** 
	 * Inserts a row into the table
	 * @throws SQLException
	 * @param _connection
	 * @return returns true if the database has been modified
	*/
	public boolean insert(Connection _connection)
	   throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(79);
		StringBuffer strValues = new StringBuffer(15);
		int iIndex;
		// cFirstTime is a space before the first column and a comma after it, so the lists come
		// out as ' "COD_MODULO","FEC_HOR_ACT"' with no leading comma.
		char cFirstTime = ' ';
		if(codModuloModified)
		{
			strColumns.append(cFirstTime);
			// Column names are written as double-quoted identifiers here, while update writes them
			// unquoted.
			strColumns.append('"');
			strColumns.append("COD_MODULO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(codMonedaBaseModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_MONEDA_BASE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(fecHorActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(codUsuarioActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		// OPTIMIST_LOCK is always appended last, so the statement has at least one column even
		// when nothing was set. For example, with only codModulo set the SQL is INSERT INTO
		// CENBDT_MONEDA_MODULO( "COD_MODULO","OPTIMIST_LOCK") VALUES ( ?,?).
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// The 44 only presizes the buffer; the StringBuffer grows if the text is longer.
		StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_MONEDA_MODULO(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		iIndex = 1;
		try
		{
			

			ps = _connection.prepareStatement(strSentence.toString());
			// Parameters are bound in the same order and under the same flags as the columns were
			// appended, which keeps iIndex aligned with the placeholders. A new column must go
			// into both blocks at the same position.
			if(codModuloModified)
			{
				if(codModuloNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,this.codModulo);
				}
				iIndex++;
			}
			if(codMonedaBaseModified)
			{
				if(codMonedaBaseNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,this.codMonedaBase);
				}
				iIndex++;
			}
			if(fecHorActModified)
			{
				if(fecHorActNull)
				{
					ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else
				{
					// The date is bound as a Timestamp built from its millisecond value, so any
					// time of day the field holds reaches the database, even though the null
					// branch declares the DATE type.
					ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
				}
				iIndex++;
			}
			if(codUsuarioActModified)
			{
				if(codUsuarioActNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,this.codUsuarioAct);
				}
				iIndex++;
			}
			
			// A new row always starts with lock 1, and the field is set to match so that a later
			// update or delete on this object finds the row. The field is set before
			// executeUpdate, so it holds 1 even if the insert throws.
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
			
		}
		finally
		{
			// The statement is closed even when execution fails; the SQLException still
			// propagates, so this method never returns false.
			if (ps != null)
				ps.close();
		}
		return true;
	}

	/** 
	 * Inserts a row into the table and sets all the column values
	 * @throws SQLException
	 * @param _connection
	 * @return returns true if the database has been modified
	*/
	public boolean insertAll(Connection _connection)
	   throws SQLException
	{
		// Unlike insert, every column is written according to its null flag alone, ignoring the
		// modified flags, so columns never set are inserted as NULL.
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			

			ps = _connection.prepareStatement(SQL_INSERT_ALL );
			if(codModuloNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,this.codModulo);
			}
			iIndex++;
			if(codMonedaBaseNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,this.codMonedaBase);
			}
			iIndex++;
			if(fecHorActNull)
			{
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
			}
			iIndex++;
			if(codUsuarioActNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,this.codUsuarioAct);
			}
			iIndex++;

			// The new row again gets lock 1, the same as in insert.
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
				ps.close();
		}
		return true;
	}

	/** 
	 * Modifies a row in the table according to the primary key using
	 * optimistic locking control.
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @param _connection
	 * @return returns true if the database has been modified
	*/
	public boolean update(Connection _connection)
	   throws SQLException, isf.persistence.GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(89);
		int iIndex;
		// This records whether any data column was modified. The lock column alone does not count,
		// so an object with nothing modified sends no statement.
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		char cFirstTime = ' ';
		if(codModuloModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_MODULO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(codMonedaBaseModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_MONEDA_BASE");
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
		
		// The new lock value always comes last in the SET list, right after the data columns and
		// before the two WHERE parameters.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		// When nothing was modified, no SQL runs, the lock stays as it was, and the method still
		// returns true.
		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(71+strSet.length());
			strSentence.append("UPDATE CENBDT_MONEDA_MODULO SET ");
			strSentence.append(strSet);
			// Matching on the current lock value means the update only hits a row that nobody has
			// changed since this object got its counter.
			strSentence.append(" WHERE COD_MODULO=? "+
					"AND OPTIMIST_LOCK=?");

			PreparedStatement ps = null;

			iIndex = 1;
			try
			{
				

				ps = _connection.prepareStatement(strSentence.toString());
				if(codModuloModified)
				{
					if(codModuloNull)
					{
						ps.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						ps.setString(iIndex,this.codModulo);
					}
					iIndex++;
				}
				if(codMonedaBaseModified)
				{
					if(codMonedaBaseNull)
					{
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						ps.setLong(iIndex,this.codMonedaBase);
					}
					iIndex++;
				}
				if(fecHorActModified)
				{
					if(fecHorActNull)
					{
						ps.setNull(iIndex, java.sql.Types.DATE);
					}
					else
					{
						ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
					}
					iIndex++;
				}
				if(codUsuarioActModified)
				{
					if(codUsuarioActNull)
					{
						ps.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						ps.setString(iIndex,this.codUsuarioAct);
					}
					iIndex++;
				}
				
				// The counter wraps around: any value below 99 goes up by one, and 99 or more
				// restarts at 1. For example, 98 becomes 99, and 99 becomes 1.
				if(optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
				ps.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				// The WHERE key and any SET entry for COD_MODULO both come from the same field.
				// Changing codModulo before calling update therefore looks up the row by the new
				// value.
				ps.setString(iIndex , this.codModulo);
				iIndex++;
				ps.setLong(iIndex , this.optimistLock);
				// Zero rows means the key was not found or the lock no longer matched. This is
				// reported as GcgcCorruptedRegisterException, and the in-memory lock is left
				// untouched.
				int result = ps.executeUpdate();
				if (result == 0)
					throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENBDT_MONEDA_MODULO");
			}
			finally
			{
				if (ps != null)
					ps.close();
			}
			// The counter is advanced only after a successful execute, so after a failure the
			// object still holds the old value.
			this.setOptimistLock(lNextOptimistLock);
			
		}
		return true;
	}

	/** 
	 * Delete a row in the database according to the primary key using
	 * optimistic locking control.
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @param _connection
	 * @return returns true if the database has been modified
	*/
	public boolean delete(Connection _connection)
	throws SQLException, isf.persistence.GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			

			// The key and the in-memory lock must match the stored row. The object's fields, lock
			// included, are not changed after deletion.
			ps = _connection.prepareStatement(SQL_DELETE );
			ps.setString(iIndex , this.codModulo);
			iIndex++;
			ps.setLong(iIndex , this.optimistLock);
			int result = ps.executeUpdate();
			if (result == 0)
				throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENBDT_MONEDA_MODULO");
		}
		finally
		{
			if (ps != null)
				ps.close();
		}
		return true;
	}

	/** 
	 * Read all values from the table
	 * @throws SQLException
	 * @param _connection
	 * @return An instance of CenbdtMonedaModulo if the row was found
	*/
	public static CenbdtMonedaModulo read(Connection _connection, String _codModulo)
		throws SQLException
	{
		// The method returns null when no row has the key. With a single-column key at most one
		// row is expected, and only the first row is loaded.
		CenbdtMonedaModulo refCenbdtMonedaModulo = new CenbdtMonedaModulo();
		PreparedStatement ps = null;
		ResultSet rs;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setString(iIndex,_codModulo);
		iIndex++;
		rs = ps.executeQuery();
		if (rs.next())
		{
			refCenbdtMonedaModulo.loadResultSet(rs);
		} // endif
		else
		{
			refCenbdtMonedaModulo = null;
		}
		// Under JDBC, closing the statement also closes the result set it produced.
		ps.close();
		return refCenbdtMonedaModulo;
	}

	/** 
	 * Assign database values to the instance variables
	 * @param _rs
	*/
	public void loadResultSet(ResultSet _rs)
		throws SQLException
	{
		// Values go straight into the fields and the modified flags are left as they were, so a
		// freshly read object sends nothing on update until a setter is called.
		this.codModulo = _rs.getString("COD_MODULO");
		this.codModuloNull = _rs.wasNull();
		this.codMonedaBase = _rs.getLong("COD_MONEDA_BASE");
		this.codMonedaBaseNull = _rs.wasNull();
		// The column is fetched twice and copied into a new java.sql.Date, and the wasNull check
		// that follows refers to the last of these getDate calls.
		if(_rs.getDate("FEC_HOR_ACT") != null)
			this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
			this.fecHorAct = null;
		this.fecHorActNull = _rs.wasNull();
		this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		this.codUsuarioActNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
	}

	/** 
	 * Queries the database and return a Vector with all the objects
	 * @param _where		Search criteria
	 * @param _sort			Sentence to sort the results 
	 * @throws SQLException
	*/
	public static java.util.Vector search(Connection _connection, String _where, String _sort)
		throws SQLException
	{
		// The WHERE and ORDER BY fragments are inserted into the SQL as given, and a null or blank
		// fragment drops its clause. The Vector holds one loaded object per row and is empty when
		// no row matches.
		String query = "SELECT * FROM CENBDT_MONEDA_MODULO ";
		if (_where != null && _where.trim().length() > 0)
		query = query + "WHERE " + _where + " ";

		if (_sort != null && _sort.trim().length() > 0)
		query = query + " ORDER BY " + _sort + " ";

		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		java.util.Vector myCenbdtMonedaModuloes = new java.util.Vector();

		while (ls_rs.next())
		{
			CenbdtMonedaModulo myCenbdtMonedaModulo = new CenbdtMonedaModulo();
			myCenbdtMonedaModulo.loadResultSet(ls_rs);
			myCenbdtMonedaModuloes.addElement(myCenbdtMonedaModulo);
		}

		ls_rs.close();
		myStatement.close();
		return (myCenbdtMonedaModuloes);
	}

	/** 
	 * Queries the database and return a count of the results
	 * @param _where		Search criteria
	 * @throws SQLException
	*/
	public static long countByCriteria(Connection _connection, String _where)
		throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_MONEDA_MODULO ";
		if (_where != null && _where.trim().length() > 0)
		query = query + "WHERE " + _where + " ";

		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) without GROUP BY always yields exactly one row, so next() is not checked here.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
 	private static double sumByCriteria(Connection _connection, String _where, String _columnName) 
     throws SQLException 
   	{ 
		// SUM over no matching rows gives SQL NULL, which getDouble reports as 0.0, so an empty
		// match and a true zero sum look the same.
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_MONEDA_MODULO "; 
		if (_where!=null && _where.trim().length()>0) 
			query += "WHERE " + _where + " "; 
		java.sql.Statement myStatement = _connection.createStatement(); 
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query); 
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close(); 
		myStatement.close(); 
		return ld_sumatory; 
   	} 

	/**
	 * Both the function name and the column name are pasted into the SQL, so each must be valid
	 * SQL text for this table.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) 
     throws SQLException 
   	{ 
		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_MONEDA_MODULO "; 
		if (_where!=null && _where.trim().length()>0) 
			query += "WHERE " + _where + " "; 
		java.sql.Statement myStatement = _connection.createStatement(); 
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query); 
		Object obj_result = null;
		if(ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// Driver results are normalised: a BigDecimal becomes a Double, and a Timestamp
			// becomes a java.sql.Date with the same milliseconds. Any other type is returned as
			// the driver gave it, and null is returned when there is no row or the value is SQL
			// NULL.
			if(obj_result instanceof java.math.BigDecimal) // numeric results
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			else {
				if(obj_result instanceof java.sql.Timestamp) // date results
					obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
			}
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
	 * Assign a new Id number to the object pased as parameter.
	 * @param _connection Connection to be used to read data from the database
	 * @throws SQLException 
	 */
	public void newId(Connection _connection)
		throws SQLException
	{
	}

	/**
	 * Method offered for convenience. This will get a new database connection from default pool
	 * 		and call the method in this same class that uses a connection passed by parameter
	 * @throws SQLException 
	 */
	public void newId()
		throws SQLException
	{
		// A connection is borrowed from the isf.db.Pool singleton and handed back in finally, so
		// it returns to the pool even when newId(conn) throws.
		isf.db.Pool refPool = isf.db.Pool.getInstance();
		java.sql.Connection conn = null;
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

}
