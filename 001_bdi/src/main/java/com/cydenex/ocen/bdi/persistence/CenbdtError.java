/*
 * Maps one row of the CENBDT_ERROR table, keyed by COD_ERROR and COD_IDIOMA, to an object and
 * reads, inserts, updates and deletes it through a JDBC Connection that the caller supplies. Each
 * column is held with a null flag and a modified flag. Setters set both flags, loadResultSet sets
 * only the null flags, and insert and update write only the columns whose modified flag is set.
 * OPTIMIST_LOCK acts as a version counter: insert writes 1, while update and delete first count
 * the rows matching the key and the held lock and throw GcgcCorruptedRegisterException when none
 * match. Static helpers build queries from caller-supplied WHERE and ORDER BY text to search,
 * count, sum, and take MAX or MIN.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class CenbdtError
{
	/**
	 * Each column below has three fields: the value, a Null flag that starts true and a Modified
	 * flag that starts false, so a new object writes nothing for a column until one of its setters
	 * or setNull methods marks it.
	 */
	private long	codError;
	private boolean codErrorNull = true;
	private boolean codErrorModified =	false;
	private String	codIdioma;
	private boolean codIdiomaNull = true;
	private boolean codIdiomaModified =	false;
	private Date	fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified =	false;
	private String	codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified =	false;
	private long	optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified =	false;
	private String	desError;
	private boolean desErrorNull = true;
	private boolean desErrorModified =	false;
	public long getCodError()
	{
		return(codError);
	}
	public void setCodError(long _codError)
	{
		this.codError=_codError;
		this.codErrorModified = true;
		this.codErrorNull = false;
	}
	public void setNullCodError()
	{
		// The numeric value is reset to 0, but SQL building looks at codErrorNull and writes null,
		// not 0.
		this.codError=0;
		this.codErrorModified = true;
		this.codErrorNull = true;
	}
	/**
	 * Sums COD_ERROR over the rows matching the raw _where text; see sumByCriteria for what comes
	 * back when no rows match.
	 */
	public static double sumCodError(Connection _connection, String _where) throws SQLException
	{
		return (sumByCriteria(_connection, _where, "COD_ERROR"));
	}
	public boolean isNullCodError()
	{
		return(this.codErrorNull);
	}
	public String getCodIdioma()
	{
		// A Java null and the literal text "null" both come back as an empty string, so use
		// isNullCodIdioma to tell whether the column holds SQL null.
		if (codIdioma  == null)
			return("");
		if (codIdioma .compareTo("null") == 0) 
		return("");
		
		return(codIdioma);
	}
	public void setCodIdioma(String _codIdioma)
	{
		this.codIdioma = _codIdioma;
		this.codIdiomaModified = true;
		this.codIdiomaNull = false;
	}
	public void setNullCodIdioma()
	{
		this.codIdioma = null;
		this.codIdiomaModified = true;
		this.codIdiomaNull = true;
	}
	public boolean isNullCodIdioma()
	{
		return(this.codIdiomaNull);
	}
	public Date getFecHorAct()
	{
		return(fecHorAct);
	}
	public void setFecHorAct(Date _fecHorAct)
	{
		// The date is passed through SQLLanguageHelper.simpleDateWithoutTime before it is stored,
		// while setFecHorActExtended stores the value exactly as given; both mark the column
		// non-null and modified.
		this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		this.fecHorActModified = true;
		this.fecHorActNull = false;
	}
	public void setFecHorActExtended(Date _fecHorAct)
	{
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = false;
	}
	public void setNullFecHorAct()
	{
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}
	public boolean isNullFecHorAct()
	{
		return(this.fecHorActNull);
	}
	public String getCodUsuarioAct()
	{
		if (codUsuarioAct  == null)
			return("");
		if (codUsuarioAct .compareTo("null") == 0) 
		return("");
		
		return(codUsuarioAct);
	}
	public void setCodUsuarioAct(String _codUsuarioAct)
	{
		this.codUsuarioAct = _codUsuarioAct;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = false;
	}
	public void setNullCodUsuarioAct()
	{
		this.codUsuarioAct = null;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = true;
	}
	public boolean isNullCodUsuarioAct()
	{
		return(this.codUsuarioActNull);
	}
	public long getOptimistLock()
	{
		return(optimistLock);
	}
	/**
	 * insert overwrites this with 1 and update replaces it with the next value, so a value set
	 * here matters mainly as the lock that update and delete compare against the stored row.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		this.optimistLock=_optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}
	public void setNullOptimistLock()
	{
		this.optimistLock=0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return (sumByCriteria(_connection, _where, "OPTIMIST_LOCK"));
	}
	public boolean isNullOptimistLock()
	{
		return(this.optimistLockNull);
	}
	public String getDesError()
	{
		if (desError  == null)
			return("");
		if (desError .compareTo("null") == 0) 
		return("");
		
		return(desError);
	}
	public void setDesError(String _desError)
	{
		this.desError = _desError;
		this.desErrorModified = true;
		this.desErrorNull = false;
	}
	public void setNullDesError()
	{
		this.desError = null;
		this.desErrorModified = true;
		this.desErrorNull = true;
	}
	public boolean isNullDesError()
	{
		return(this.desErrorNull);
	}
	/**
	 * The copy is built through the public getters and setters, so every column ends up marked
	 * modified. A string holding "null" is copied as an empty string, and the date goes through
	 * setFecHorAct. An insert of the copy therefore writes all six columns.
	 */
	public CenbdtError copy()
	{
		CenbdtError newObj = new CenbdtError();
		if(codErrorNull)
			newObj.setNullCodError();
		else
			newObj.setCodError(getCodError());
		if(codIdiomaNull)
			newObj.setNullCodIdioma();
		else
			newObj.setCodIdioma(getCodIdioma());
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
		if(desErrorNull)
			newObj.setNullDesError();
		else
			newObj.setDesError(getDesError());
		return (newObj);
	}
	/**
	 * Builds the column list and the value list side by side, adding a column only when its
	 * Modified flag is set; the first column added gets no leading comma. With codError 5,
	 * codIdioma ES and desError x set, the SQL is INSERT INTO CENBDT_ERROR
	 * (COD_ERROR,COD_IDIOMA,OPTIMIST_LOCK,DES_ERROR) VALUES (5,'ES',1,'x').
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		String ls_columns = new String();
		String ls_values = new String();
		boolean lb_FirstTime = true;
		if(this.codErrorModified)
		{
			if(lb_FirstTime)
			{
				ls_columns = ls_columns + "COD_ERROR";
				if (codErrorNull)
					ls_values = ls_values + "null";
				else
					ls_values = ls_values + codError;
			}
			else
			{
				ls_columns = ls_columns + ",COD_ERROR";
				if (codErrorNull)
					ls_values = ls_values + ",null";
				else
					ls_values = ls_values + "," + codError;
			}
			lb_FirstTime = false;
		}
		if(this.codIdiomaModified)
		{
			if(lb_FirstTime)
			{
				ls_columns = ls_columns + "COD_IDIOMA";
				if (codIdiomaNull)
					ls_values = ls_values + "null";
				else
					ls_values = ls_values + "'" + SQLLanguageHelper.escapeQuote(codIdioma) + "'";
			}
			else
			{
				ls_columns = ls_columns + ",COD_IDIOMA";
				if (codIdiomaNull)
					ls_values = ls_values + ",null";
				else
					ls_values = ls_values + ",'" + SQLLanguageHelper.escapeQuote(codIdioma) + "'";
			}
			lb_FirstTime = false;
		}
		if(this.fecHorActModified)
		{
			if(lb_FirstTime)
			{
				ls_columns = ls_columns + "FEC_HOR_ACT";
				if (fecHorActNull)
					ls_values = ls_values + "null";
				else
					ls_values = ls_values + "TO_DATE('" + SQLLanguageHelper.simpleDateToFullString(fecHorAct) + "' ,'YYYY-MM-DD HH24:MI:SS')";
			}
			else
			{
				ls_columns = ls_columns + ",FEC_HOR_ACT";
				if (fecHorActNull)
					ls_values = ls_values + ",null";
				else
					ls_values = ls_values + ",TO_DATE('" + SQLLanguageHelper.simpleDateToFullString(fecHorAct) + "' ,'YYYY-MM-DD HH24:MI:SS')";
			}
			lb_FirstTime = false;
		}
		if(this.codUsuarioActModified)
		{
			if(lb_FirstTime)
			{
				ls_columns = ls_columns + "COD_USUARIO_ACT";
				if (codUsuarioActNull)
					ls_values = ls_values + "null";
				else
					ls_values = ls_values + "'" + SQLLanguageHelper.escapeQuote(codUsuarioAct) + "'";
			}
			else
			{
				ls_columns = ls_columns + ",COD_USUARIO_ACT";
				if (codUsuarioActNull)
					ls_values = ls_values + ",null";
				else
					ls_values = ls_values + ",'" + SQLLanguageHelper.escapeQuote(codUsuarioAct) + "'";
			}
			lb_FirstTime = false;
		}
		// a new record always starts with optimistic lock value 1
		setOptimistLock(1);
		// The lock column is appended in both branches, so the column list is never empty from
		// here on and lb_FirstTime is false after this block.
		if(lb_FirstTime)
		{
			lb_FirstTime = false;
			ls_columns = ls_columns + "OPTIMIST_LOCK";
			if (optimistLockNull)
				ls_values = ls_values + "null";
			else
				ls_values = ls_values + optimistLock;
		}
		else
		{
			ls_columns = ls_columns + ",OPTIMIST_LOCK";
			if (optimistLockNull)
				ls_values = ls_values + ",null";
			else
				ls_values = ls_values + "," + optimistLock;
		}
		if(this.desErrorModified)
		{
			if(lb_FirstTime)
			{
				ls_columns = ls_columns + "DES_ERROR";
				if (desErrorNull)
					ls_values = ls_values + "null";
				else
					ls_values = ls_values + "'" + SQLLanguageHelper.escapeQuote(desError) + "'";
			}
			else
			{
				ls_columns = ls_columns + ",DES_ERROR";
				if (desErrorNull)
					ls_values = ls_values + ",null";
				else
					ls_values = ls_values + ",'" + SQLLanguageHelper.escapeQuote(desError) + "'";
			}
			lb_FirstTime = false;
		}
		if(lb_FirstTime)
			return(false);
		Statement myStatement = null;
		try
		{
			myStatement = _connection.createStatement();
			// The statement is closed on both paths, and an SQLException is passed on to the
			// caller after closing.
			myStatement.executeUpdate("INSERT INTO CENBDT_ERROR (" + ls_columns + ") VALUES (" + ls_values + ")");
			myStatement.close();
		}
		catch(SQLException e)
		{
			if(myStatement != null)
			myStatement.close();
			throw e;
		}
		return(true);
	}
	public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException
	{
		String ls_setValues = new String();
		String ls_where = new String();
		boolean lb_FirstTime = true;
		java.sql.ResultSet ls_rs= null;
		Statement myStatement= null;
		long ll_recordCount=0;
		// Keeps the lock value from before the increment below, because optimistLock itself is
		// advanced while the SET list is built and the UPDATE must match the old value.
		long ll_oldLock = optimistLock;
		// optimistic lock check: the stored record must still carry the lock value held here
		try
		{
			myStatement = _connection.createStatement();
			// The key comes from the current codError and codIdioma fields, so a key changed
			// through its setter is looked up under the new value.
			ls_where = "COD_ERROR = " + codError + " AND "+
				"COD_IDIOMA  = '" +
				SQLLanguageHelper.escapeQuote(codIdioma) + "'" + " AND "+
				"OPTIMIST_LOCK = " +
				optimistLock;
			ls_rs = myStatement.executeQuery("SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_ERROR WHERE " + ls_where);
			ls_rs.next();
			ll_recordCount = ls_rs.getLong("RECORD_COUNT");
			ls_rs.close();
			myStatement.close();
		}
		catch(SQLException e)
		{
			if(ls_rs != null) 
				ls_rs.close();
			if(myStatement !=null)
				myStatement.close();
		}
		ls_where= "";
		// A count of 0 means no row has this key with this lock, for example because another
		// update already moved the stored lock from 7 to 8, so nothing is written.
		if(ll_recordCount==0)
			throw new GcgcCorruptedRegisterException("Se ha modificado el registro que está intentando actualizar, vuelva a obtenerlo de nuevo.");
		if(this.codErrorModified)
		{
			if(lb_FirstTime)
			{
				ls_setValues = ls_setValues + "COD_ERROR";
				if (codErrorNull)
					ls_setValues = ls_setValues + "=null";
				else
					ls_setValues = ls_setValues + "=" + codError;
			}
			else
			{
				ls_setValues = ls_setValues + ",COD_ERROR";
				if (codErrorNull)
					ls_setValues = ls_setValues + "=null";
				else
					ls_setValues = ls_setValues + "=" + codError;
			}
			lb_FirstTime = false;
		}
		if(this.codIdiomaModified)
		{
			if(lb_FirstTime)
			{
				ls_setValues = ls_setValues + "COD_IDIOMA";
				if (codIdiomaNull)
					ls_setValues = ls_setValues + "=null";
				else
					ls_setValues = ls_setValues + "='" + SQLLanguageHelper.escapeQuote(codIdioma) + "'";
			}
			else
			{
				ls_setValues = ls_setValues + ",COD_IDIOMA";
				if (codIdiomaNull)
					ls_setValues = ls_setValues + "=null";
				else
					ls_setValues = ls_setValues + "='" + SQLLanguageHelper.escapeQuote(codIdioma) + "'";
			}
			lb_FirstTime = false;
		}
		if(this.fecHorActModified)
		{
			if(lb_FirstTime)
			{
				ls_setValues = ls_setValues + "FEC_HOR_ACT";
				if (fecHorActNull)
					ls_setValues = ls_setValues + "=null";
				else
					ls_setValues = ls_setValues + "=TO_DATE('" + SQLLanguageHelper.simpleDateToFullString(fecHorAct) + "' ,'YYYY-MM-DD HH24:MI:SS')";
			}
			else
			{
				ls_setValues = ls_setValues + ",FEC_HOR_ACT";
				if (fecHorActNull)
					ls_setValues = ls_setValues + "=null";
				else
					ls_setValues = ls_setValues + "=TO_DATE('" + SQLLanguageHelper.simpleDateToFullString(fecHorAct) + "' ,'YYYY-MM-DD HH24:MI:SS')";
			}
			lb_FirstTime = false;
		}
		if(this.codUsuarioActModified)
		{
			if(lb_FirstTime)
			{
				ls_setValues = ls_setValues + "COD_USUARIO_ACT";
				if (codUsuarioActNull)
					ls_setValues = ls_setValues + "=null";
				else
					ls_setValues = ls_setValues + "='" + SQLLanguageHelper.escapeQuote(codUsuarioAct) + "'";
			}
			else
			{
				ls_setValues = ls_setValues + ",COD_USUARIO_ACT";
				if (codUsuarioActNull)
					ls_setValues = ls_setValues + "=null";
				else
					ls_setValues = ls_setValues + "='" + SQLLanguageHelper.escapeQuote(codUsuarioAct) + "'";
			}
			lb_FirstTime = false;
		}
		// the lock value is increased on every update and wraps back to 0 after 99
		if(lb_FirstTime)
		{
			lb_FirstTime = false;
			ls_setValues = ls_setValues + "OPTIMIST_LOCK";
			// A null lock is written back as null and is not advanced.
			if (optimistLockNull)
				ls_setValues = ls_setValues + "=null";
			else
			{
				// Example: a held lock of 7 is written as 8, and a held lock of 99 as 0. The field
				// is changed through setOptimistLock, so it already holds the new value even if
				// the UPDATE later matches no row.
				if (this.optimistLock==99)
					this.setOptimistLock(0);
				else	
					this.setOptimistLock(this.optimistLock + 1);
				ls_setValues = ls_setValues + "=" + optimistLock;
			}
		}
		else
		{
			ls_setValues = ls_setValues + ",OPTIMIST_LOCK";
			if (optimistLockNull)
				ls_setValues = ls_setValues + "=null";
			else
			{
				if (this.optimistLock==99)
					this.setOptimistLock(0);
				else	
					this.setOptimistLock(this.optimistLock + 1);
				ls_setValues = ls_setValues + "=" + optimistLock;
			}
		}
		if(this.desErrorModified)
		{
			if(lb_FirstTime)
			{
				ls_setValues = ls_setValues + "DES_ERROR";
				if (desErrorNull)
					ls_setValues = ls_setValues + "=null";
				else
					ls_setValues = ls_setValues + "='" + SQLLanguageHelper.escapeQuote(desError) + "'";
			}
			else
			{
				ls_setValues = ls_setValues + ",DES_ERROR";
				if (desErrorNull)
					ls_setValues = ls_setValues + "=null";
				else
					ls_setValues = ls_setValues + "='" + SQLLanguageHelper.escapeQuote(desError) + "'";
			}
			lb_FirstTime = false;
		}
		if(lb_FirstTime)
			return(false);
		// The flag is forced to true and then to false, so COD_ERROR always opens the WHERE clause
		// and COD_IDIOMA always follows with AND. With codError 5, codIdioma ES and held lock 7,
		// the clause is COD_ERROR=5 AND COD_IDIOMA='ES' AND OPTIMIST_LOCK=? with 7 bound.
		lb_FirstTime = true;
		if(lb_FirstTime)
		{
			ls_where = ls_where + "COD_ERROR";
			ls_where = ls_where + "=" + codError;
		}
		else
		{
			ls_where = ls_where + " AND COD_ERROR";
			ls_where = ls_where + "=" + codError;
		}
		lb_FirstTime = false;
		if(lb_FirstTime)
		{
			ls_where = ls_where + "COD_IDIOMA";
			ls_where = ls_where + "='" + SQLLanguageHelper.escapeQuote(codIdioma) + "'";
		}
		else
		{
			ls_where = ls_where + " AND COD_IDIOMA";
			ls_where = ls_where + "='" + SQLLanguageHelper.escapeQuote(codIdioma) + "'";
		}
		ls_where = ls_where + " AND OPTIMIST_LOCK=?";
		lb_FirstTime = false;
		int li_rows = 0;
		PreparedStatement myPrepared = null;
		try
		{
			myPrepared = _connection.prepareStatement("UPDATE CENBDT_ERROR SET " + ls_setValues + " WHERE " + ls_where);
			// Binds the pre-increment lock, so the row changes only if it still carries the value
			// counted above.
			myPrepared.setLong(1, ll_oldLock);
			li_rows = myPrepared.executeUpdate();
			myPrepared.close();
		}
		catch(SQLException e)
		{
			if(myPrepared != null)
				myPrepared.close();
			throw e;
		}
		// Zero rows means the stored key or lock changed between the count and the update, and the
		// same exception as the first check is raised.
		if(li_rows==0)
			throw new GcgcCorruptedRegisterException("Se ha modificado el registro que está intentando actualizar, vuelva a obtenerlo de nuevo.");
		return(true);
	}
	/**
	 * Checks the row with the same COUNT over key and lock as update and throws
	 * GcgcCorruptedRegisterException when it finds none, then deletes by COD_ERROR and COD_IDIOMA;
	 * the lock is not part of the DELETE statement itself.
	 */
	public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException
	{
		String ls_where = new String();
		boolean lb_FirstTime = true;
		java.sql.ResultSet ls_rs= null;
		Statement myStatement= null;
		long ll_recordCount=0;
		try
		{
			myStatement = _connection.createStatement();
			ls_where = "COD_ERROR = " + codError + " AND "+
				"COD_IDIOMA  = '" +
				SQLLanguageHelper.escapeQuote(codIdioma) + "'" + " AND "+
				"OPTIMIST_LOCK = " +
				optimistLock;
			ls_rs = myStatement.executeQuery("SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_ERROR WHERE " + ls_where);
			ls_rs.next();
			ll_recordCount = ls_rs.getLong("RECORD_COUNT");
			ls_rs.close();
			myStatement.close();
		}
		catch(SQLException e)
		{
			if(ls_rs != null) 
				ls_rs.close();
			if(myStatement !=null)
				myStatement.close();
		}
		ls_where= "";
		if(ll_recordCount==0)
			throw new GcgcCorruptedRegisterException("Se ha modificado el registro que está intentando actualizar, vuelva a obtenerlo de nuevo.");
		// lb_FirstTime is still true here, so the first branch runs and the clause becomes, for
		// example, COD_ERROR=5 AND COD_IDIOMA='ES'.
		if(lb_FirstTime)
		{
			ls_where = ls_where + "COD_ERROR";
			ls_where = ls_where + "=" + codError;
		}
		else
		{
			ls_where = ls_where + " AND COD_ERROR";
			ls_where = ls_where + "=" + codError;
		}
		lb_FirstTime = false;
		if(lb_FirstTime)
		{
			ls_where = ls_where + "COD_IDIOMA";
			ls_where = ls_where + "='" + SQLLanguageHelper.escapeQuote(codIdioma) + "'";
		}
		else
		{
			ls_where = ls_where + " AND COD_IDIOMA";
			ls_where = ls_where + "='" + SQLLanguageHelper.escapeQuote(codIdioma) + "'";
		}
		lb_FirstTime = false;
		try
		{
			// myStatement is reassigned to a new Statement here; the one from the count step was
			// already closed.
			myStatement = _connection.createStatement();
			myStatement.executeUpdate("DELETE CENBDT_ERROR WHERE " + ls_where);
			myStatement.close();
		}
		catch(SQLException e)
		{
			if(myStatement != null)
				myStatement.close();
			throw e;
		}
		// The number of deleted rows is not checked; the method returns true whenever no exception
		// is thrown.
		return(true);
	}
	/**
	 * Looks up one row by both key columns and returns null when none matches. Otherwise it
	 * returns a new object filled by loadResultSet, whose Modified flags all stay false.
	 */
	public static CenbdtError read(Connection _connection, long _codError, String _codIdioma) throws SQLException
	{
		String ls_where = new String();
		CenbdtError ls_CenbdtError = new CenbdtError();
		ls_where = "COD_ERROR = " + _codError + " AND "+
			"COD_IDIOMA  = '" +
			SQLLanguageHelper.escapeQuote(_codIdioma) + "'";
		Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery("SELECT * FROM CENBDT_ERROR WHERE " + ls_where);
		if(ls_rs.next())
		ls_CenbdtError.loadResultSet(ls_rs);
		else
			ls_CenbdtError = null;
		ls_rs.close();
		myStatement.close();
		return(ls_CenbdtError);
	}
	/**
	 * Copies every column from the current row of _rs, setting each Null flag from wasNull right
	 * after the matching getter. Modified flags are left untouched, so after a read an update
	 * writes only the columns changed since then plus OPTIMIST_LOCK.
	 */
	public void loadResultSet(java.sql.ResultSet _rs) throws SQLException
	{
		codError = _rs.getLong("COD_ERROR");
		codErrorNull = _rs.wasNull();
		codIdioma = _rs.getString("COD_IDIOMA");
		codIdiomaNull = _rs.wasNull();
		// FEC_HOR_ACT is read as a Timestamp and turned into a java.sql.Date with the same
		// milliseconds, so the time of day is kept; wasNull below refers to the last getTimestamp
		// call.
		if (_rs.getTimestamp("FEC_HOR_ACT") != null)
		fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
		else
			fecHorAct = null;
		fecHorActNull = _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		desError = _rs.getString("DES_ERROR");
		desErrorNull = _rs.wasNull();
	}
	/**
	 * _where and _sort are appended to the SQL text as given, and null or blank text leaves out
	 * the clause. Each row becomes a new CenbdtError in a raw Vector, which is empty when nothing
	 * matches.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_ERROR ";
		if (_where != null && _where.trim().compareTo("")!=0)
		{
			query += "WHERE " + _where + " ";
		}
		if ( _sort != null && _sort.trim().compareTo("")!=0)
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtErrores = new Vector();
		while(ls_rs.next())
		{
			CenbdtError myCenbdtError = new CenbdtError();
			myCenbdtError.loadResultSet(ls_rs);
			myCenbdtErrores.addElement(myCenbdtError);
		}
		ls_rs.close();
		myStatement.close();
		return (myCenbdtErrores);
	}
	
	/**
	 * Returns the row count for the raw _where filter, or for the whole table when _where is null
	 * or blank.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_ERROR ";
		if (_where != null &&_where.trim().compareTo("")!=0)
		{
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return(ll_recordCount);
	}
	/**
	 * _columnName is placed directly into SUM(...). When no rows match, SUM yields SQL NULL and
	 * getDouble returns 0, so the result cannot tell an empty match from a true sum of 0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_ERROR ";
		if (_where != null && _where.trim().compareTo("")!=0)
		{
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return(ld_sumatory);
	}
	/**
	 * Runs _function over _columnName and converts the result: BigDecimal becomes Double,
	 * Timestamp becomes java.sql.Date, and other types pass through. SQL NULL, which MAX or MIN
	 * gives over no matching rows, comes back as null.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName +") AS CALCULATION FROM CENBDT_ERROR ";
		if (_where != null && _where.trim().compareTo("")!=0)
		{
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next() ) {
			obj_result = ls_rs.getObject("CALCULATION");
			if( obj_result instanceof java.math.BigDecimal ) 
				obj_result = new java.lang.Double( ((java.math.BigDecimal)obj_result).doubleValue());
			else if( obj_result instanceof java.sql.Timestamp ) 
				obj_result = new Date( ((java.sql.Timestamp)obj_result).getTime() );
		}
		ls_rs.close();
		myStatement.close();
		return(obj_result);
	}
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
	    return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
	    return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	
	/**
	 * Sets codError to the number Pool.getSequence returns for this class's fully qualified name
	 * and marks it modified, so call this before insert when the key is not set by hand.
	 */
	public void newId() throws SQLException
	{
		Pool myPool = Pool.getInstance();
		this.setCodError(myPool.getSequence(this.getClass().getName()));
	}
}
