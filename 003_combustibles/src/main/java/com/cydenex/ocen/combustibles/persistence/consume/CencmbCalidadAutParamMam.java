/*
 * Maps rows of table CENCMB_CALIDAD_AUT_PARAM_MAM to objects in which every column has a value, a
 * null flag and a modified flag. Setters record changes, and insert and update build their SQL
 * only from the modified columns. loadResultSet fills an object from a row and clears the modified
 * flags, so read, search and searchIterator yield objects that save only later edits. The
 * OPTIMIST_LOCK column is a version number: insert sets it to 1, update advances it, and update
 * and delete must match it. Callers set the key, usually through newId, before insert, and obtain
 * the current lock through read or search before update or delete.
 */
package com.cydenex.ocen.combustibles.persistence.consume;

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

/**
 * Bean for table <b><i>CENCMB_CALIDAD_AUT_PARAM_MAM</i></b>.
 */
public class CencmbCalidadAutParamMam
{

	/**
	 * insertAll binds its seven placeholders in exactly this column order, with OPTIMIST_LOCK
	 * last.
	 */
	private static final String SQL_INSERT_ALL =
			"INSERT INTO CENCMB_CALIDAD_AUT_PARAM_MAM("
					+ "N_CALIDAD_AUT_PARAM_MAM,"
					+ "N_USUARIO,"
					+ "FEC_HOR_ACT,"
					+ "N_CALIDAD_AUTORIZADA_MAM,"
					+ "COD_PARAMETRO,"
					+ "RESULTADO,"
					+ "OPTIMIST_LOCK)"
					+ " VALUES(?,?,?,?,?,?,?)";

	/**
	 * Both the key and the lock version must match, so a row whose lock changed after this object
	 * was loaded is not deleted.
	 */
	private static final String SQL_DELETE =
			"DELETE FROM CENCMB_CALIDAD_AUT_PARAM_MAM"
					+ " WHERE N_CALIDAD_AUT_PARAM_MAM=?"
					+ " AND OPTIMIST_LOCK=?";

	/**
	 * Looks up a single row by primary key; read uses it.
	 */
	private static final String SQL_READ =
			"SELECT * FROM CENCMB_CALIDAD_AUT_PARAM_MAM"
					+ " WHERE N_CALIDAD_AUT_PARAM_MAM=?";

	/**
	 * Each column has three fields: the value, a Null flag that starts true so a fresh object
	 * reads as all-null, and a Modified flag that decides whether insert and update send the
	 * column.
	 */
	private long nCalidadAutParamMam;
	private boolean nCalidadAutParamMamNull = true;
	private boolean nCalidadAutParamMamModified = false;

	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;

	/**
	 * Held as java.sql.Date but bound as a Timestamp, so the time of day is written; insert and
	 * update set it to the current time when the caller has not set it.
	 */
	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	/**
	 * Version counter: insert writes 1, update writes the next value, and update and delete put
	 * the held value in their WHERE clause.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private long nCalidadAutorizadaMam;
	private boolean nCalidadAutorizadaMamNull = true;
	private boolean nCalidadAutorizadaMamModified = false;

	private long codParametro;
	private boolean codParametroNull = true;
	private boolean codParametroModified = false;

	/**
	 * Bound with Types.DOUBLE, unlike the other numeric columns, which use NUMERIC.
	 */
	private double resultado;
	private boolean resultadoNull = true;
	private boolean resultadoModified = false;

	public long getNCalidadAutParamMam()
	{
		return nCalidadAutParamMam;
	}

	/**
	 * Besides storing the value, marks the column modified and not null, so the next insert or
	 * update writes this value.
	 */
	public void setNCalidadAutParamMam(long _nCalidadAutParamMam)
	{
		this.nCalidadAutParamMam = _nCalidadAutParamMam;
		nCalidadAutParamMamModified = true;
		nCalidadAutParamMamNull = false;
	}

	/**
	 * Zeroes the value but still marks the column modified, so the next insert or update writes
	 * SQL NULL rather than leaving the column out.
	 */
	public void setNullNCalidadAutParamMam()
	{
		this.nCalidadAutParamMam = 0;
		nCalidadAutParamMamModified = true;
		nCalidadAutParamMamNull = true;
	}

	/**
	 * Delegates to sumByCriteria, so _where is pasted into the SQL as given and the sum comes back
	 * as a double.
	 */
	public static double sumNCalidadAutParamMam(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_CALIDAD_AUT_PARAM_MAM");
	}

	public boolean isNullNCalidadAutParamMam()
	{
		return nCalidadAutParamMamNull;
	}

	public long getNUsuario()
	{
		return nUsuario;
	}

	public void setNUsuario(long _nUsuario)
	{
		this.nUsuario = _nUsuario;
			nUsuarioModified = true;
			nUsuarioNull = false;
	}

	public void setNullNUsuario()
	{
		this.nUsuario = 0;
		nUsuarioModified = true;
		nUsuarioNull = true;
	}

	public static double sumNUsuario(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}

	public boolean isNullNUsuario()
	{
		return nUsuarioNull;
	}

	public java.sql.Date getFecHorAct()
	{
		return fecHorAct;
	}

	/**
	 * A null argument behaves like setNullFecHorAct, because the null flag is derived from the
	 * stored reference.
	 */
	public void setFecHorAct(java.sql.Date _fecHorAct)
	{
		this.fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (this.fecHorAct == null);
	}

	/**
	 * Does exactly what setFecHorAct does.
	 */
	public void setFecHorActExtended(java.sql.Date _fecHorAct)
	{
		this.fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (this.fecHorAct == null);
	}

	public void setNullFecHorAct()
	{
		this.fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	public boolean isNullFecHorAct()
	{
		return fecHorActNull;
	}

	public long getOptimistLock()
	{
		return optimistLock;
	}

	/**
	 * The lock is normally set by insert, update and loadResultSet; setting it by hand changes the
	 * version that update and delete expect to find in the row.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		this.optimistLock = _optimistLock;
			optimistLockModified = true;
			optimistLockNull = false;
	}

	public void setNullOptimistLock()
	{
		this.optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	public long getNCalidadAutorizadaMam()
	{
		return nCalidadAutorizadaMam;
	}

	public void setNCalidadAutorizadaMam(long _nCalidadAutorizadaMam)
	{
		this.nCalidadAutorizadaMam = _nCalidadAutorizadaMam;
		nCalidadAutorizadaMamModified = true;
		nCalidadAutorizadaMamNull = false;
	}

	public void setNullNCalidadAutorizadaMam()
	{
		this.nCalidadAutorizadaMam = 0;
		nCalidadAutorizadaMamModified = true;
		nCalidadAutorizadaMamNull = true;
	}

	public static double sumNCalidadAutorizadaMam(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_CALIDAD_AUTORIZADA_MAM");
	}

	public boolean isNullNCalidadAutorizadaMam()
	{
		return nCalidadAutorizadaMamNull;
	}

	public long getCodParametro()
	{
		return codParametro;
	}

	public void setCodParametro(long _codParametro)
	{
		this.codParametro = _codParametro;
		codParametroModified = true;
		codParametroNull = false;
	}

	public void setNullCodParametro()
	{
		this.codParametro = 0;
		codParametroModified = true;
		codParametroNull = true;
	}

	public static double sumCodParametro(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_PARAMETRO");
	}

	public boolean isNullCodParametro()
	{
		return codParametroNull;
	}

	public double getResultado()
	{
		return resultado;
	}

	public void setResultado(double _resultado)
	{
		this.resultado = _resultado;
		resultadoModified = true;
		resultadoNull = false;
	}

	public void setNullResultado()
	{
		this.resultado = 0;
		resultadoModified = true;
		resultadoNull = true;
	}

	public static double sumResultado(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "RESULTADO");
	}

	public boolean isNullResultado()
	{
		return resultadoNull;
	}

	/**
	 * Every column passes through a setter, so all modified flags on the copy are true whatever
	 * the source's flags were, and inserting the copy writes every column. The Date reference
	 * itself is shared, not duplicated.
	 */
	public CencmbCalidadAutParamMam copy()
    {
        CencmbCalidadAutParamMam newObj = new CencmbCalidadAutParamMam();
        if ( nCalidadAutParamMamNull )
            newObj.setNullNCalidadAutParamMam();
        else
            newObj.setNCalidadAutParamMam(this.getNCalidadAutParamMam());
        if ( nUsuarioNull )
            newObj.setNullNUsuario();
        else
            newObj.setNUsuario(this.getNUsuario());
        if ( fecHorActNull )
            newObj.setNullFecHorAct();
        else
            newObj.setFecHorAct(this.getFecHorAct());
        if ( optimistLockNull )
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(this.getOptimistLock());
        if ( nCalidadAutorizadaMamNull )
            newObj.setNullNCalidadAutorizadaMam();
        else
            newObj.setNCalidadAutorizadaMam(this.getNCalidadAutorizadaMam());
        if ( codParametroNull )
            newObj.setNullCodParametro();
        else
            newObj.setCodParametro(this.getCodParametro());
        if ( resultadoNull )
            newObj.setNullResultado();
        else
            newObj.setResultado(this.getResultado());
        return newObj;
    }

    /**
     * Runs after a successful insert, insertAll or update and after loadResultSet, so later saves
     * send only newer changes.
     */
    protected void resetModifiedFlags()
    {
        nCalidadAutParamMamModified = false;
        nUsuarioModified = false;
        fecHorActModified = false;
        optimistLockModified = false;
        nCalidadAutorizadaMamModified = false;
        codParametroModified = false;
        resultadoModified = false;
    }

    /**
     * Runs after delete, so a following insert writes every column again.
     */
    protected void setModifiedFlags()
    {
        nCalidadAutParamMamModified = true;
        nUsuarioModified = true;
        fecHorActModified = true;
        optimistLockModified = true;
        nCalidadAutorizadaMamModified = true;
        codParametroModified = true;
        resultadoModified = true;
    }

	/**
	 * Builds the column and value lists from the modified columns; cFirstTime is a space before
	 * the first item and a comma afterwards. Example: with N_USUARIO and RESULTADO set and the
	 * timestamp filled in automatically, the columns are
	 * "N_USUARIO","FEC_HOR_ACT","RESULTADO","OPTIMIST_LOCK" and the values ?,?,?,?.
	 */
	public boolean insert(Connection _connection) throws SQLException
    {
        StringBuffer strColumns = new StringBuffer(123);
        StringBuffer strValues = new StringBuffer(21);
    
        char cFirstTime = ' ';
		// Setting the timestamp also marks it modified, so FEC_HOR_ACT is then included in the
		// column list below.
		if ( !fecHorActModified )
			setFecHorAct(new Date(System.currentTimeMillis()));
		if ( nCalidadAutParamMamModified )
		{
            // Column names are double-quoted here, whereas update writes them unquoted.
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_CALIDAD_AUT_PARAM_MAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
		}
		if ( nUsuarioModified )
		{
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_USUARIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
		}
		if ( fecHorActModified )
		{
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
		}
		if ( nCalidadAutorizadaMamModified )
		{
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_CALIDAD_AUTORIZADA_MAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
		}
		if ( codParametroModified )
		{
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_PARAMETRO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
		}
		if ( resultadoModified )
		{
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("RESULTADO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
		}
        // OPTIMIST_LOCK is appended unconditionally, so both lists have at least one entry even
        // when no other column is modified.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
    
        // 52 is only an initial capacity; StringBuffer grows as needed.
        StringBuffer strSentence = new StringBuffer(52 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENCMB_CALIDAD_AUT_PARAM_MAM(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
    
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
    		// Binding repeats the same checks in the same order as the list building, so iIndex
    		// stays in step with the placeholders; changing one sequence without the other
    		// misaligns the values.
    		if ( nCalidadAutParamMamModified )
    		{
    			if ( nCalidadAutParamMamNull )
    				ps.setNull(iIndex, Types.NUMERIC);
    			else
    				ps.setLong(iIndex, nCalidadAutParamMam);
    			iIndex++;
    		}
    		if ( nUsuarioModified )
    		{
    			if ( nUsuarioNull )
    				ps.setNull(iIndex, Types.NUMERIC);
    			else
    				ps.setLong(iIndex, nUsuario);
    			iIndex++;
    		}
    		if ( fecHorActModified )
    		{
    			if ( fecHorActNull )
    				ps.setNull(iIndex, Types.DATE);
    			else
    				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
    			iIndex++;
    		}
    		if ( nCalidadAutorizadaMamModified )
    		{
    			if ( nCalidadAutorizadaMamNull )
    				ps.setNull(iIndex, Types.NUMERIC);
    			else
    				ps.setLong(iIndex, nCalidadAutorizadaMam);
    			iIndex++;
    		}
    		if ( codParametroModified )
    		{
    			if ( codParametroNull )
    				ps.setNull(iIndex, Types.NUMERIC);
    			else
    				ps.setLong(iIndex, codParametro);
    			iIndex++;
    		}
    		if ( resultadoModified )
    		{
    			if ( resultadoNull )
    				ps.setNull(iIndex, Types.DOUBLE);
    			else
    				ps.setDouble(iIndex, resultado);
    			iIndex++;
    		}
            // The object's lock becomes 1 before the statement runs, so it holds 1 even if
            // executeUpdate throws; the modified flags are cleared only after success.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        }
        finally
        {
            if ( ps != null )
                ps.close();
        }
        resetModifiedFlags();
        return true;
    }

	/**
	 * Writes all seven columns from the null flags alone, ignoring the modified flags, and does
	 * not fill in the timestamp, so FEC_HOR_ACT is written as NULL unless it was set.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if ( nCalidadAutParamMamNull )
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nCalidadAutParamMam);
			iIndex++;
			if ( nUsuarioNull )
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nUsuario);
			iIndex++;
			if ( fecHorActNull )
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			iIndex++;
			if ( nCalidadAutorizadaMamNull )
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nCalidadAutorizadaMam);
			iIndex++;
			if ( codParametroNull )
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, codParametro);
			iIndex++;
			if ( resultadoNull )
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, resultado);
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if ( ps != null )
				ps.close();
		}

		resetModifiedFlags();
		return true;
	}

	/**
	 * Builds a SET list from the modified columns plus the next lock value, and matches the row by
	 * key and the currently held lock.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(137);
    
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // Holds the lock value the row will have after the update; the object adopts it only once
        // the statement succeeds.
        long lNextOptimistLock = 1;
    
		// Refreshing the timestamp also marks FEC_HOR_ACT modified, so it always appears in the
		// SET list.
		if ( !fecHorActModified )
			setFecHorAct(new Date(System.currentTimeMillis()));
		if ( nCalidadAutParamMamModified )
		{
            strSet.append(cFirstTime);
            strSet.append("N_CALIDAD_AUT_PARAM_MAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
		}
		if ( nUsuarioModified )
		{
            strSet.append(cFirstTime);
            strSet.append("N_USUARIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
		}
		if ( fecHorActModified )
		{
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
		}
		if ( nCalidadAutorizadaMamModified )
		{
            strSet.append(cFirstTime);
            strSet.append("N_CALIDAD_AUTORIZADA_MAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
		}
		if ( codParametroModified )
		{
            strSet.append(cFirstTime);
            strSet.append("COD_PARAMETRO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
		}
		if ( resultadoModified )
		{
            strSet.append(cFirstTime);
            strSet.append("RESULTADO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
		}
        // The lock comes last in the SET list, so its placeholder follows all column placeholders.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
    
        // If no column modified, then returns, nothing to do
        if ( !hasColumnToUpdate )
            return true;
    
        // 92 is only an initial capacity for the sentence buffer.
        StringBuffer strSentence = new StringBuffer(92 + strSet.length());
        strSentence.append("UPDATE CENCMB_CALIDAD_AUT_PARAM_MAM SET ");
        strSentence.append(strSet);
        strSentence.append(" WHERE N_CALIDAD_AUT_PARAM_MAM=?");
        strSentence.append(" AND OPTIMIST_LOCK=?");
    
        PreparedStatement psUpdate = null;
        int iIndex = 1;
    
        try
        {
            psUpdate = _connection.prepareStatement(strSentence.toString());
            if ( nCalidadAutParamMamModified )
            {
                if ( nCalidadAutParamMamNull )
                    psUpdate.setNull(iIndex, Types.NUMERIC);
                else
                    psUpdate.setLong(iIndex, nCalidadAutParamMam);
                iIndex++;
            }
            if ( nUsuarioModified )
            {
                if ( nUsuarioNull )
                    psUpdate.setNull(iIndex, Types.NUMERIC);
                else
                    psUpdate.setLong(iIndex, nUsuario);
                iIndex++;
            }
            if ( fecHorActModified )
            {
                if ( fecHorActNull )
                    psUpdate.setNull(iIndex, Types.DATE);
                else
                    psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                iIndex++;
            }
            if ( nCalidadAutorizadaMamModified )
            {
                if ( nCalidadAutorizadaMamNull )
                    psUpdate.setNull(iIndex, Types.NUMERIC);
                else
                    psUpdate.setLong(iIndex, nCalidadAutorizadaMam);
                iIndex++;
            }
            if ( codParametroModified )
            {
                if ( codParametroNull )
                    psUpdate.setNull(iIndex, Types.NUMERIC);
                else
                    psUpdate.setLong(iIndex, codParametro);
                iIndex++;
            }
            if ( resultadoModified )
            {
                if ( resultadoNull )
                    psUpdate.setNull(iIndex, Types.DOUBLE);
                else
                    psUpdate.setDouble(iIndex, resultado);
                iIndex++;
            }
            // The version cycles through 1 to 99: 5 becomes 6, 98 becomes 99, and 99 or anything
            // larger becomes 1.
            if ( optimistLock < 99 )
                lNextOptimistLock = optimistLock + 1;
            else
                lNextOptimistLock = 1;
            psUpdate.setLong(iIndex, lNextOptimistLock);
            iIndex++;
            // The WHERE placeholders follow the SET ones: first the key from the field, then the
            // lock value the object held before this update.
            psUpdate.setLong(iIndex, nCalidadAutParamMam);
            iIndex++;
            psUpdate.setLong(iIndex, optimistLock);
            // Zero rows means no row with this key still carries the held lock, for example
            // because it was changed or deleted after this object was loaded.
            if ( psUpdate.executeUpdate() == 0 )
            {
				throw(new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CALIDAD_AUT_PARAM_MAM"));
            }
        }
        finally
        {
            if ( psUpdate != null )
                psUpdate.close();
        }
    
        // The new version is taken only after success, so the object matches the row for its next
        // update or delete.
        setOptimistLock(lNextOptimistLock);
        resetModifiedFlags();
        return true;
    }

	/**
	 * Matches on key and held lock and raises GcgcCorruptedRegisterException when nothing was
	 * removed; on success every column is marked modified so the object can be reinserted as a
	 * whole.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, nCalidadAutParamMam);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if(ps.executeUpdate() == 0)
			{
				throw(new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CALIDAD_AUT_PARAM_MAM"));
			}
		}
		finally
		{
			if ( ps != null )
				ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the key; otherwise the first row is loaded into a new object
	 * whose modified flags are clear.
	 */
	public static CencmbCalidadAutParamMam read(Connection _connection, long _nCalidadAutParamMam) throws SQLException
	{
		CencmbCalidadAutParamMam refCencmbCalidadAutParamMam = new CencmbCalidadAutParamMam();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _nCalidadAutParamMam);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if ( rs.next() )
			refCencmbCalidadAutParamMam.loadResultSet(rs);
		else
			refCencmbCalidadAutParamMam = null;
		ps.close();
		return refCencmbCalidadAutParamMam;
	}

    /**
     * Reads the current row by column name; each wasNull right after a get sets that column's null
     * flag, because the primitive getters return 0 for SQL NULL.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException
    {
        nCalidadAutParamMam = _rs.getLong("N_CALIDAD_AUT_PARAM_MAM");
        nCalidadAutParamMamNull = _rs.wasNull();
        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();
        // wasNull below reports the most recent getDate call, which reads this same column in both
        // branches.
        if ( _rs.getDate("FEC_HOR_ACT") != null )
            fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
        else
            fecHorAct = null;
        fecHorActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        nCalidadAutorizadaMam = _rs.getLong("N_CALIDAD_AUTORIZADA_MAM");
        nCalidadAutorizadaMamNull = _rs.wasNull();
        codParametro = _rs.getLong("COD_PARAMETRO");
        codParametroNull = _rs.wasNull();
        resultado = _rs.getDouble("RESULTADO");
        resultadoNull = _rs.wasNull();
    
        // A freshly loaded object counts as unchanged, so an immediate update sends only the
        // timestamp and the lock.
        resetModifiedFlags();
    }

    /**
     * Blank or null _where and _sort are skipped; otherwise they are inserted into the SQL text
     * unchanged. Every row becomes a new loaded object, and an empty Vector comes back when
     * nothing matches.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
    {
        String query = "SELECT * FROM CENCMB_CALIDAD_AUT_PARAM_MAM ";
        //Append "WHERE" if it is neccesary.
        if ((_where != null) && (_where.trim().length() > 0))
            query += "WHERE " + _where + " ";
        //Append "ORDER BY" if it is neccesary.
        if ((_sort != null) && (_sort.trim().length() > 0))
            query += " ORDER BY " + _sort + " ";
    
		Statement myStatement = _connection.createStatement();
    
        // Execute the query and loads resultset.
        ResultSet ls_rs = myStatement.executeQuery(query);
    
        // Builds the array of CencmbCalidadAutParamMam from resultset 'rs'.
		Vector myCencmbCalidadAutParamMames = new Vector();
    
        while (ls_rs.next())
        {
			CencmbCalidadAutParamMam myCencmbCalidadAutParamMam = new CencmbCalidadAutParamMam();
            // Loads resultset values in a CencmbCalidadAutParamMam.
            myCencmbCalidadAutParamMam.loadResultSet(ls_rs);
            myCencmbCalidadAutParamMames.addElement(myCencmbCalidadAutParamMam);
        }
        ls_rs.close();
		myStatement.close();
    
        return myCencmbCalidadAutParamMames;
    }

	/**
	 * Unlike search, the statement and result set stay open and rows become objects one at a time;
	 * the caller must close the iterator, which closes both.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
        String query = "SELECT * FROM CENCMB_CALIDAD_AUT_PARAM_MAM ";
        //Append "WHERE" if it is neccesary.
        if ((_where != null) && (_where.trim().length() > 0))
            query += "WHERE " + _where + " ";
        //Append "ORDER BY" if it is neccesary.
        if ((_sort != null) && (_sort.trim().length() > 0))
            query += " ORDER BY " + _sort + " ";
    
		Statement myStatement = _connection.createStatement();
    
		// Execute the query and loads resultset.
		ResultSet ls_rs = myStatement.executeQuery(query);
    
		// Builds the iterator of CencmbCalidadAutParamMam over resultset 'ls_rs'.
		ISQLIterator itCencmbCalidadAutParamMames = new SQLIterator(ls_rs);
    
		// DO NOT CLOSE STATEMENT or CONNECTION!!!
    
		return itCencmbCalidadAutParamMames;
	}

    /**
     * COUNT(*) returns exactly one row, so the result of next() is not checked.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException
    {                
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CALIDAD_AUT_PARAM_MAM ";
    
        if ((_where != null) && (_where.trim().length() > 0))  
            query += "WHERE " + _where + " "; 
        
        long ll_recordCount = 0;
        
        Statement myStatement = _connection.createStatement();
         
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        
        ls_rs.close();
        myStatement.close();
        
        return ll_recordCount;
    }
    

	
    /**
     * SUM yields one row; when no row matches, SUM is SQL NULL and getDouble reads it as 0.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {                
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CALIDAD_AUT_PARAM_MAM ";
    
        if ((_where != null) && (_where.trim().length() > 0))  
            query += "WHERE " + _where + " "; 
        
        double ld_sumatory = 0;
        
        Statement myStatement = _connection.createStatement();
         
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        ld_sumatory = ls_rs.getDouble("SUMATORY");
        
        ls_rs.close();
        myStatement.close();
        
        return ld_sumatory;
    }


    /**
     * Runs an arbitrary aggregate with _function and _columnName pasted into the SQL. A BigDecimal
     * result becomes a Double, a Timestamp becomes a java.sql.Date, any other type is returned as
     * the driver gave it, and null comes back for no row or SQL NULL.
     */
    private static Object functionByCriteria(
        Connection _connection, String _where, String _columnName, String _function
    ) throws SQLException
    {                
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CALIDAD_AUT_PARAM_MAM ";
    
        if ((_where != null) && (_where.trim().length() > 0))  
            query += "WHERE " + _where + " "; 
        
        Object obj_result = null;
    
        Statement myStatement = _connection.createStatement();
         
        ResultSet ls_rs = myStatement.executeQuery(query);
        if ( ls_rs.next() )
			obj_result = ls_rs.getObject("CALCULATION");
        if ( obj_result instanceof BigDecimal )
			obj_result = new Double(((BigDecimal) obj_result).doubleValue());
		else if ( obj_result instanceof Timestamp )
			obj_result = new Date(((Timestamp) obj_result).getTime());

        ls_rs.close();
        myStatement.close();

        return obj_result;
    }

    /**
     * Example: maxByCriteria(conn, null, "RESULTADO") gives the largest RESULTADO as a Double when
     * the driver returns a BigDecimal.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value of sequence CENCMB_SEQ_CAL_AUT_PARAM_MAM from the default generator,
     * passing this class's name, and sets it as the key; the setter marks it modified, so insert
     * includes it.
     */
    public void newId(Connection _connection) throws SQLException
    {
		setNCalidadAutParamMam(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CAL_AUT_PARAM_MAM", this.getClass().getName(), _connection));
    }

    /**
     * Borrows a pooled connection for the sequence call and returns it in finally, even when the
     * call throws.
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
            if (conn != null)
                refPool.freeConnection(conn);
        }
    }

	/**
	 * Reads one row ahead: ne records whether the result set is positioned on a row that next()
	 * has not yet returned.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
        ResultSet rs;
		boolean ne;
    
        public SQLIterator(ResultSet _rs) throws SQLException
        {
            rs = _rs;
            // Moving to the first row here lets hasNext answer without touching the result set.
            ne = rs.next();
        }
    
		public boolean hasNext() throws SQLException
		{
			return ne;
		}
        /**
         * Loads the current row, then advances, so hasNext reflects the following row; throws
         * NoSuchElementException once the rows are used up.
         */
        public Object next() throws SQLException
        {
            if (hasNext())
            {
                CencmbCalidadAutParamMam myCencmbCalidadAutParamMam = new CencmbCalidadAutParamMam();
                myCencmbCalidadAutParamMam.loadResultSet(rs);
				ne = rs.next();
                return myCencmbCalidadAutParamMam;
            }
            else
                throw new NoSuchElementException();
        }
		/**
		 * Closes the statement that searchIterator created, which searchIterator leaves open, and
		 * then the result set.
		 */
		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}

}
