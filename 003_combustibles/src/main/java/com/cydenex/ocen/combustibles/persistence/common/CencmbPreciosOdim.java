/*
 * Maps one row of table CENCMB_PRECIOS_ODIM to an object and handles its storage. Each column is
 * kept as three fields: a value, a null flag and a modified flag. The setters mark a column as
 * modified, and insert and update put only modified columns into the SQL they build. OPTIMIST_LOCK
 * works as a row version: insert sets it to 1, and update and delete match on it, so a row changed
 * elsewhere in the meantime makes them fail. read, search, searchIterator and loadResultSet fill
 * objects from query rows and clear the modified flags, so a later update writes only the changes
 * made after loading.
 */
package com.cydenex.ocen.combustibles.persistence.common;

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

public class CencmbPreciosOdim {
	/**
	 * Every column follows the same three-field pattern. The null flag starts true and the
	 * modified flag starts false, so a new object reads as all-null. Until a setter runs, insert
	 * writes only FEC_HOR_ACT and OPTIMIST_LOCK.
	 */
	private long nPreciosOdim;
	private boolean nPreciosOdimNull = true;
	private boolean nPreciosOdimModified = false;
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	/**
	 * Row version. insert and insertAll set it to 1, update moves it to the next value in the
	 * range 1 to 99, and update and delete put its current value in their WHERE clause.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long codCentral;
	private boolean codCentralNull = true;
	private boolean codCentralModified = false;
	private long tipoCombustible;
	private boolean tipoCombustibleNull = true;
	private boolean tipoCombustibleModified = false;
	private long subtipoCombustible;
	private boolean subtipoCombustibleNull = true;
	private boolean subtipoCombustibleModified = false;
	private long combustible;
	private boolean combustibleNull = true;
	private boolean combustibleModified = false;
	private long combustibleOdim;
	private boolean combustibleOdimNull = true;
	private boolean combustibleOdimModified = false;
	private Date fecha;
	private boolean fechaNull = true;
	private boolean fechaModified = false;
	private double precio;
	private boolean precioNull = true;
	private boolean precioModified = false;
	
	/**
	 * The eleven placeholders are bound by insertAll in exactly this column order, with
	 * OPTIMIST_LOCK last. Reordering the columns here means reordering the bind steps too.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_PRECIOS_ODIM(N_PRECIOS_ODIM,N_USUARIO,FEC_HOR_ACT,COD_CENTRAL,TIPO_COMBUSTIBLE,SUBTIPO_COMBUSTIBLE,COMBUSTIBLE,COMBUSTIBLE_ODIM,FECHA,PRECIO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matches both the key and the version held in memory, so a row whose version changed since it
	 * was loaded is not deleted.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_PRECIOS_ODIM WHERE N_PRECIOS_ODIM=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENCMB_PRECIOS_ODIM WHERE N_PRECIOS_ODIM=?";

	public long getNPreciosOdim()
	{
		return nPreciosOdim;
	}
	
	/**
	 * A value of 0 and SQL NULL are told apart only by the null flag. This setter clears that flag
	 * and marks the column for the next insert or update.
	 */
	public void setNPreciosOdim(long _nPreciosOdim)
	{
		nPreciosOdim = _nPreciosOdim;
		nPreciosOdimModified = true;
		nPreciosOdimNull = false;
	}
	
	/**
	 * Stores 0 but raises the null flag, so insert and update bind SQL NULL for this column rather
	 * than 0.
	 */
	public void setNullNPreciosOdim()
	{
		nPreciosOdim = 0;
		nPreciosOdimModified = true;
		nPreciosOdimNull = true;
	}
	
	/**
	 * The column sums all delegate to sumByCriteria with a fixed column name. _where is placed
	 * into the statement as written.
	 */
	public static double sumNPreciosOdim(Connection _connection, String _where)
	throws SQLException
	{
		return(sumByCriteria(_connection,_where,"N_PRECIOS_ODIM"));
	}
	
	public boolean isNullNPreciosOdim()
	{
		return nPreciosOdimNull;
	}

	public long getNUsuario()
	{
		return nUsuario;
	}
	
	public void setNUsuario(long _nUsuario)
	{
		nUsuario = _nUsuario;
		nUsuarioModified = true;
		nUsuarioNull = false;
	}
	
	public void setNullNUsuario()
	{
		nUsuario = 0;
		nUsuarioModified = true;
		nUsuarioNull = true;
	}
	
	public static double sumNUsuario(Connection _connection, String _where)
	throws SQLException
	{
		return(sumByCriteria(_connection,_where,"N_USUARIO"));
	}
	
	public boolean isNullNUsuario()
	{
		return nUsuarioNull;
	}

	public Date getFecHorAct()
	{
		return fecHorAct;
	}
	
	/**
	 * A null argument raises the null flag. The given Date reference is stored as is, so later
	 * changes to that object show through.
	 */
	public void setFecHorAct(Date _fecHorAct)
	{
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}
	
	/**
	 * In the shown code this behaves exactly like setFecHorAct.
	 */
	public void setFecHorActExtended(Date _fecHorAct)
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
	
	
	public long getOptimistLock()
	{
	  return optimistLock;
	}
	
	/**
	 * Marks the column modified, but insert and update do not consult optimistLockModified; they
	 * always bind OPTIMIST_LOCK themselves.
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
	
	public static double sumOptimistLock(Connection _connection, String _where)
	throws SQLException
	{
		return(sumByCriteria(_connection,_where,"OPTIMIST_LOCK"));
	}
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	public long getCodCentral()
	{
		return codCentral;
	}
	
	public void setCodCentral(long _codCentral)
	{
		codCentral = _codCentral;
		codCentralModified = true;
		codCentralNull = false;
	}
	
	public void setNullCodCentral()
	{
		codCentral = 0;
		codCentralModified = true;
		codCentralNull = true;
	}
	
	public static double sumCodCentral(Connection _connection, String _where)
	throws SQLException
	{
		return(sumByCriteria(_connection,_where,"COD_CENTRAL"));
	}
	
	public boolean isNullCodCentral()
	{
		return codCentralNull;
	}

	public long getTipoCombustible()
	{
		return tipoCombustible;
	}
	
	public void setTipoCombustible(long _tipoCombustible)
	{
		tipoCombustible = _tipoCombustible;
		tipoCombustibleModified = true;
		tipoCombustibleNull = false;
	}
	
	public void setNullTipoCombustible()
	{
		tipoCombustible = 0;
		tipoCombustibleModified = true;
		tipoCombustibleNull = true;
	}
	
	public static double sumTipoCombustible(Connection _connection, String _where)
	throws SQLException
	{
		return(sumByCriteria(_connection,_where,"TIPO_COMBUSTIBLE"));
	}
	
	public boolean isNullTipoCombustible()
	{
		return tipoCombustibleNull;
	}

	public long getSubtipoCombustible()
	{
		return subtipoCombustible;
	}
	
	public void setSubtipoCombustible(long _subtipoCombustible)
	{
		subtipoCombustible = _subtipoCombustible;
		subtipoCombustibleModified = true;
		subtipoCombustibleNull = false;
	}
	
	public void setNullSubtipoCombustible()
	{
		subtipoCombustible = 0;
		subtipoCombustibleModified = true;
		subtipoCombustibleNull = true;
	}
	
	public static double sumSubtipoCombustible(Connection _connection, String _where)
	throws SQLException
	{
		return(sumByCriteria(_connection,_where,"SUBTIPO_COMBUSTIBLE"));
	}
	
	public boolean isNullSubtipoCombustible()
	{
		return subtipoCombustibleNull;
	}

	public long getCombustible()
	{
		return combustible;
	}
	
	public void setCombustible(long _combustible)
	{
		combustible = _combustible;
		combustibleModified = true;
		combustibleNull = false;
	}
	
	public void setNullCombustible()
	{
		combustible = 0;
		combustibleModified = true;
		combustibleNull = true;
	}
	
	public static double sumCombustible(Connection _connection, String _where)
	throws SQLException
	{
		return(sumByCriteria(_connection,_where,"COMBUSTIBLE"));
	}
	
	public boolean isNullCombustible()
	{
		return combustibleNull;
	}

	public long getCombustibleOdim()
	{
		return combustibleOdim;
	}
	
	public void setCombustibleOdim(long _combustibleOdim)
	{
		combustibleOdim = _combustibleOdim;
		combustibleOdimModified = true;
		combustibleOdimNull = false;
	}
	
	public void setNullCombustibleOdim()
	{
		combustibleOdim = 0;
		combustibleOdimModified = true;
		combustibleOdimNull = true;
	}
	
	public static double sumCombustibleOdim(Connection _connection, String _where)
	throws SQLException
	{
		return(sumByCriteria(_connection,_where,"COMBUSTIBLE_ODIM"));
	}
	
	public boolean isNullCombustibleOdim()
	{
		return combustibleOdimNull;
	}

	public Date getFecha()
	{
		return fecha;
	}
	
	/**
	 * The argument goes through SQLLanguageHelper.simpleDateWithoutTime before it is stored. The
	 * null flag is taken from that result, not from the argument.
	 */
	public void setFecha(Date _fecha)
	{
		fecha = SQLLanguageHelper.simpleDateWithoutTime(_fecha);
		fechaModified = true;
		fechaNull = (fecha == null);
	}
	
	/**
	 * Stores the Date as given, without the helper call used by setFecha.
	 */
	public void setFechaExtended(Date _fecha)
	{
		fecha = _fecha;
		fechaModified = true;
		fechaNull = (fecha == null);
	}
	
	public void setNullFecha()
	{
		fecha = null;
		fechaModified = true;
		fechaNull = true;
	}
	
	public boolean isNullFecha()
	{
		return fechaNull;
	}
	
	public double getPrecio()
	{
		return precio;
	}
	
	public void setPrecio(double _precio)
	{
		precio = _precio;
		precioModified = true;
		precioNull = false;
	}
	
	/**
	 * The double counterpart of the other null setters: it stores 0.0 and raises the flag, so SQL
	 * NULL is bound with Types.DOUBLE.
	 */
	public void setNullPrecio()
	{
		precio = 0.0;
		precioModified = true;
		precioNull = true;
	}
	
	public static double sumPrecio(Connection _connection, String _where)
	throws SQLException
	{
		return(sumByCriteria(_connection,_where,"PRECIO"));
	}
	
	public boolean isNullPrecio()
	{
		return precioNull;
	}
	

	/**
	 * Builds the copy through the public setters, so every modified flag on the copy ends up true
	 * and an insert of the copy writes every column. Date fields share the same Date objects as
	 * this instance, and fecha goes through simpleDateWithoutTime again by way of setFecha.
	 */
	public CencmbPreciosOdim copy()
	{
		CencmbPreciosOdim newObj = new CencmbPreciosOdim();
		if (nPreciosOdimNull)
		{
			newObj.setNullNPreciosOdim();
		}
		else
		{
			newObj.setNPreciosOdim(getNPreciosOdim());
		}
		if (nUsuarioNull)
		{
			newObj.setNullNUsuario();
		}
		else
		{
			newObj.setNUsuario(getNUsuario());
		}
		if (fecHorActNull)
		{
			newObj.setNullFecHorAct();
		}
		else
		{
			newObj.setFecHorAct(getFecHorAct());
		}
		if (optimistLockNull)
		{
			newObj.setNullOptimistLock();
		}
		else
		{
			newObj.setOptimistLock(getOptimistLock());
		}
		if (codCentralNull)
		{
			newObj.setNullCodCentral();
		}
		else
		{
			newObj.setCodCentral(getCodCentral());
		}
		if (tipoCombustibleNull)
		{
			newObj.setNullTipoCombustible();
		}
		else
		{
			newObj.setTipoCombustible(getTipoCombustible());
		}
		if (subtipoCombustibleNull)
		{
			newObj.setNullSubtipoCombustible();
		}
		else
		{
			newObj.setSubtipoCombustible(getSubtipoCombustible());
		}
		if (combustibleNull)
		{
			newObj.setNullCombustible();
		}
		else
		{
			newObj.setCombustible(getCombustible());
		}
		if (combustibleOdimNull)
		{
			newObj.setNullCombustibleOdim();
		}
		else
		{
			newObj.setCombustibleOdim(getCombustibleOdim());
		}
		if (fechaNull)
		{
			newObj.setNullFecha();
		}
		else
		{
			newObj.setFecha(getFecha());
		}
		if (precioNull)
		{
			newObj.setNullPrecio();
		}
		else
		{
			newObj.setPrecio(getPrecio());
		}
		return newObj;
	}
	
	/**
	 * Called after a successful insert or update and after loadResultSet. From then on only
	 * columns set later count as changes.
	 */
	protected void resetModifiedFlags()
	{
		nPreciosOdimModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		codCentralModified = false;
		tipoCombustibleModified = false;
		subtipoCombustibleModified = false;
		combustibleModified = false;
		combustibleOdimModified = false;
		fechaModified = false;
		precioModified = false;
	}
	
	/**
	 * Used after delete, so inserting the same object again writes every column rather than none.
	 */
	protected void setModifiedFlags()
	{
		nPreciosOdimModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		codCentralModified = true;
		tipoCombustibleModified = true;
		subtipoCombustibleModified = true;
		combustibleModified = true;
		combustibleOdimModified = true;
		fechaModified = true;
		precioModified = true;
	}
	
    /**
     * Builds an INSERT from only the modified columns, plus FEC_HOR_ACT and OPTIMIST_LOCK, which
     * are always present. It then binds values in the same order and sets the version to 1. It
     * always returns true; failures surface as SQLException.
     */
    public boolean insert( Connection _connection )
    throws SQLException
    {
        // The buffer sizes are only starting capacities; StringBuffer grows past them.
        StringBuffer strColumns = new StringBuffer(164); 
        StringBuffer strValues = new StringBuffer(11+11+11); 
        // Separator trick: the first column written gets a leading space and every later one a
        // comma. Example: with only N_USUARIO set, the columns become `
        // "N_USUARIO","FEC_HOR_ACT","OPTIMIST_LOCK"` and the values ` ?,?,?`.
        char cFirstTime = ' ';
		// When the caller has not set FEC_HOR_ACT, the current time is filled in. Doing this
		// through the setter marks it modified, so the block below always adds it.
		if (!fecHorActModified)
		{
			setFecHorAct(new Date(System.currentTimeMillis()));
		}
        if (nPreciosOdimModified)
        {
            // Column names are wrapped in double quotes in the column list, unlike the bare names
            // used by update.
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_PRECIOS_ODIM");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nUsuarioModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_USUARIO");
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
        if (codCentralModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_CENTRAL");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (tipoCombustibleModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("TIPO_COMBUSTIBLE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (subtipoCombustibleModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("SUBTIPO_COMBUSTIBLE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (combustibleModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COMBUSTIBLE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (combustibleOdimModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COMBUSTIBLE_ODIM");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fechaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FECHA");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (precioModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("PRECIO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
		// OPTIMIST_LOCK is always added last, whatever the modified flags say, so its placeholder
		// is always the final one.
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
        // 43 allows for the fixed text around the two lists. It is a capacity hint only.
        StringBuffer strSentence = new StringBuffer(43+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENCMB_PRECIOS_ODIM(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // Placeholders are numbered from 1. The bind blocks must test the same flags in the same
        // order as the list-building blocks above, or values land in the wrong columns.
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            if (nPreciosOdimModified)
            {
                if (nPreciosOdimNull)
                {
                    // A null long is bound as SQL NULL of type NUMERIC rather than as 0.
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, nPreciosOdim);
                }
                iIndex++;
            }
            if (nUsuarioModified)
            {
                if (nUsuarioNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, nUsuario);
                }
                iIndex++;
            }
            if (fecHorActModified)
            {
                if (fecHorActNull)
                {
                    ps.setNull(iIndex, Types.DATE);
                }
                else
                {
                    // The date is bound as a Timestamp built from its milliseconds, so the time of
                    // day is passed along to the driver.
                    ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                }
                iIndex++;
            }
            if (codCentralModified)
            {
                if (codCentralNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, codCentral);
                }
                iIndex++;
            }
            if (tipoCombustibleModified)
            {
                if (tipoCombustibleNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, tipoCombustible);
                }
                iIndex++;
            }
            if (subtipoCombustibleModified)
            {
                if (subtipoCombustibleNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, subtipoCombustible);
                }
                iIndex++;
            }
            if (combustibleModified)
            {
                if (combustibleNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, combustible);
                }
                iIndex++;
            }
            if (combustibleOdimModified)
            {
                if (combustibleOdimNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, combustibleOdim);
                }
                iIndex++;
            }
            if (fechaModified)
            {
                if (fechaNull)
                {
                    ps.setNull(iIndex, Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex, new Timestamp(fecha.getTime()));
                }
                iIndex++;
            }
            if (precioModified)
            {
                if (precioNull)
                {
                    ps.setNull(iIndex, Types.DOUBLE);
                }
                else
                {
                    ps.setDouble(iIndex, precio);
                }
                iIndex++;
            }
			// The last placeholder always gets version 1. The in-memory version is set before
			// executeUpdate, so a failing insert still leaves optimistLock at 1 while the modified
			// flags stay set.
			ps.setLong(iIndex,1);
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
        // Flags are cleared only after the statement succeeds. After an exception they stay as
        // they were, and a retry builds the same column list.
        resetModifiedFlags();
        return(true);
    }
	
	/**
	 * Writes all eleven columns with the fixed statement, ignoring the modified flags: a column
	 * whose null flag is set gets SQL NULL. Unlike insert, it does not fill FEC_HOR_ACT with the
	 * current time, so that column is null unless it was set.
	 */
	public boolean insertAll( Connection _connection )
    throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            // Bind order follows SQL_INSERT_ALL: N_PRECIOS_ODIM first, then the other columns, and
            // the version as the eleventh parameter.
            if (nPreciosOdimNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, nPreciosOdim);
            }
            iIndex++;
            if (nUsuarioNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, nUsuario);
            }
            iIndex++;
            if (fecHorActNull)
            {
                ps.setNull(iIndex, Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
            if (codCentralNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, codCentral);
            }
            iIndex++;
            if (tipoCombustibleNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, tipoCombustible);
            }
            iIndex++;
            if (subtipoCombustibleNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, subtipoCombustible);
            }
            iIndex++;
            if (combustibleNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, combustible);
            }
            iIndex++;
            if (combustibleOdimNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, combustibleOdim);
            }
            iIndex++;
            if (fechaNull)
            {
                ps.setNull(iIndex, Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new Timestamp(fecha.getTime()));
            }
            iIndex++;
            if (precioNull)
            {
                ps.setNull(iIndex, Types.DOUBLE);
            }
            else
            {
                ps.setDouble(iIndex, precio);
            }
            iIndex++;
			// iIndex is 11 here, the OPTIMIST_LOCK placeholder, which always starts at 1.
			ps.setLong(iIndex,1);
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
        return(true);
    }
	
	
    /**
     * Builds an UPDATE whose SET list holds the modified columns plus the next version, matched on
     * key and current version. It throws GcgcCorruptedRegisterException when no row matches. It
     * always returns true.
     */
    public boolean update( Connection _connection )
    throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(186); 
        char cFirstTime = ' ';
		// The timestamp step just below always leaves fecHorActModified true, so this flag always
		// ends true and the statement is always run in the shown code.
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if (!fecHorActModified)
		{
			setFecHorAct(new Date(System.currentTimeMillis()));
		}
        if (nPreciosOdimModified)
        {
            // Same separator trick as insert. Example: with PRECIO changed and the automatic
            // timestamp, the SET text is ` FEC_HOR_ACT=?,PRECIO=?,OPTIMIST_LOCK=?`.
            strSet.append(cFirstTime);
            strSet.append("N_PRECIOS_ODIM");
            strSet.append("=?");
            cFirstTime = ',';
			hasColumnToUpdate = true;
        }
        if (nUsuarioModified)
        {
            strSet.append(cFirstTime);
            strSet.append("N_USUARIO");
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
        if (codCentralModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_CENTRAL");
            strSet.append("=?");
            cFirstTime = ',';
			hasColumnToUpdate = true;
        }
        if (tipoCombustibleModified)
        {
            strSet.append(cFirstTime);
            strSet.append("TIPO_COMBUSTIBLE");
            strSet.append("=?");
            cFirstTime = ',';
			hasColumnToUpdate = true;
        }
        if (subtipoCombustibleModified)
        {
            strSet.append(cFirstTime);
            strSet.append("SUBTIPO_COMBUSTIBLE");
            strSet.append("=?");
            cFirstTime = ',';
			hasColumnToUpdate = true;
        }
        if (combustibleModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COMBUSTIBLE");
            strSet.append("=?");
            cFirstTime = ',';
			hasColumnToUpdate = true;
        }
        if (combustibleOdimModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COMBUSTIBLE_ODIM");
            strSet.append("=?");
            cFirstTime = ',';
			hasColumnToUpdate = true;
        }
        if (fechaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FECHA");
            strSet.append("=?");
            cFirstTime = ',';
			hasColumnToUpdate = true;
        }
        if (precioModified)
        {
            strSet.append(cFirstTime);
            strSet.append("PRECIO");
            strSet.append("=?");
            cFirstTime = ',';
			hasColumnToUpdate = true;
        }
		// The version assignment is always last in the SET list, right before the two WHERE
		// placeholders.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(74+strSet.length());
			strSentence.append("UPDATE CENCMB_PRECIOS_ODIM SET ");
			strSentence.append(strSet);
			// The WHERE clause needs both the key and the version read earlier. If another writer
			// has moved the version, no row matches and the exception below is raised.
			strSentence.append(" WHERE N_PRECIOS_ODIM=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				// Binding mirrors the SET list: same flags, same order, starting at placeholder 1.
				if (nPreciosOdimModified)
				{
					if (nPreciosOdimNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, nPreciosOdim);
					}
					iIndex++;
				}
				if (nUsuarioModified)
				{
					if (nUsuarioNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, nUsuario);
					}
					iIndex++;
				}
				if (fecHorActModified)
				{
					if (fecHorActNull)
					{
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}
				if (codCentralModified)
				{
					if (codCentralNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, codCentral);
					}
					iIndex++;
				}
				if (tipoCombustibleModified)
				{
					if (tipoCombustibleNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, tipoCombustible);
					}
					iIndex++;
				}
				if (subtipoCombustibleModified)
				{
					if (subtipoCombustibleNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, subtipoCombustible);
					}
					iIndex++;
				}
				if (combustibleModified)
				{
					if (combustibleNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, combustible);
					}
					iIndex++;
				}
				if (combustibleOdimModified)
				{
					if (combustibleOdimNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, combustibleOdim);
					}
					iIndex++;
				}
				if (fechaModified)
				{
					if (fechaNull)
					{
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new Timestamp(fecha.getTime()));
					}
					iIndex++;
				}
				if (precioModified)
				{
					if (precioNull)
					{
						psUpdate.setNull(iIndex, Types.DOUBLE);
					}
					else
					{
						psUpdate.setDouble(iIndex, precio);
					}
					iIndex++;
				}
				// The version cycles within 1 to 99. Examples: 5 becomes 6, 98 becomes 99, and 99
				// (or anything above) wraps to 1.
				if (optimistLock < 99)
				{
					lNextOptimistLock = optimistLock+1;
				}
				else
				{
					lNextOptimistLock = 1;
				}
				// Bind order after the SET columns is: the new version, then the key, then the old
				// version for the WHERE clause.
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, nPreciosOdim);
				iIndex++;
				psUpdate.setLong(iIndex,optimistLock);
				// Zero affected rows means the key is absent or the version no longer matches.
				// Throwing here skips the version and flag updates below, so the object keeps the
				// state it had before the call.
				if (psUpdate.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PRECIOS_ODIM");
				}
			}
			finally
			{
				if (psUpdate != null)
				{
					psUpdate.close();
				}
			}
			// The version in memory advances only after a successful update, so the next update or
			// delete matches the value now stored.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
        return(true);
    }
	
	/**
	 * Deletes the row matching both the key and the in-memory version. It throws
	 * GcgcCorruptedRegisterException when nothing was deleted and returns true otherwise.
	 */
	public boolean delete( Connection _connection )
    throws SQLException, GcgcCorruptedRegisterException
    {
		PreparedStatement ps = null;
        int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, nPreciosOdim);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PRECIOS_ODIM");
			}
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		// Marks every column modified so the object, if inserted again, writes all its values.
		setModifiedFlags();
        return(true);
    }

    /**
     * Looks up one row by key. It returns null when no row matches, and only the first row of the
     * result is loaded.
     */
    public static CencmbPreciosOdim read(Connection _connection, 
	long _nPreciosOdim) 
    throws SQLException
    {
        CencmbPreciosOdim refCencmbPreciosOdim = new CencmbPreciosOdim();
		PreparedStatement ps = null;
        int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _nPreciosOdim);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
		{
			refCencmbPreciosOdim.loadResultSet(rs);
		}
		else
		{
			refCencmbPreciosOdim = null;
		}
		// Closing the statement also closes its ResultSet under JDBC rules.
		ps.close();
        return(refCencmbPreciosOdim);
    }
	
	
    /**
     * Fills every field from the current row by column name. Each null flag comes from wasNull
     * right after the matching get, and the modified flags are cleared at the end so the object
     * counts as unchanged.
     */
    public void loadResultSet(java.sql.ResultSet _rs)
    throws SQLException
    {
        nPreciosOdim = _rs.getLong("N_PRECIOS_ODIM");
        nPreciosOdimNull = _rs.wasNull();
        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();
        // getDate is called twice here, and wasNull below reflects the second call. The value is
        // copied into a new Date built from its milliseconds.
        if (_rs.getDate("FEC_HOR_ACT") != null)
        {
            fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        }
        else
        {
            fecHorAct = null;
        }
        fecHorActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        codCentral = _rs.getLong("COD_CENTRAL");
        codCentralNull = _rs.wasNull();
        tipoCombustible = _rs.getLong("TIPO_COMBUSTIBLE");
        tipoCombustibleNull = _rs.wasNull();
        subtipoCombustible = _rs.getLong("SUBTIPO_COMBUSTIBLE");
        subtipoCombustibleNull = _rs.wasNull();
        combustible = _rs.getLong("COMBUSTIBLE");
        combustibleNull = _rs.wasNull();
        combustibleOdim = _rs.getLong("COMBUSTIBLE_ODIM");
        combustibleOdimNull = _rs.wasNull();
        if (_rs.getDate("FECHA") != null)
        {
            fecha = new Date(_rs.getDate("FECHA").getTime());
        }
        else
        {
            fecha = null;
        }
        fechaNull = _rs.wasNull();
        precio = _rs.getDouble("PRECIO");
        precioNull = _rs.wasNull();
        resetModifiedFlags();
    }
    
    /**
     * Runs SELECT * with optional WHERE and ORDER BY text inserted as written; null or blank
     * arguments drop that clause. It returns a raw Vector of loaded objects, which is empty when
     * no row matches.
     */
    public static Vector search( Connection _connection, String _where, String _sort)                                 
    throws SQLException
    {

        String query = "SELECT * FROM CENCMB_PRECIOS_ODIM ";
        if (_where != null && _where.trim().length() > 0)
        {
            query += "WHERE "+_where+" ";
        }
        if (_sort != null && _sort.trim().length() > 0)
        {
            query += " ORDER BY "+_sort+" ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCencmbPreciosOdimes = new Vector();
        // Every row becomes a fresh object, so the elements share no state with one another.
        while (ls_rs.next())
        {
            CencmbPreciosOdim myCencmbPreciosOdim = new CencmbPreciosOdim();
            myCencmbPreciosOdim.loadResultSet(ls_rs);
            myCencmbPreciosOdimes.addElement(myCencmbPreciosOdim);
        }
        ls_rs.close();
        myStatement.close();
        return(myCencmbPreciosOdimes);
    }
    
    /**
     * Same query as search, but rows are loaded one at a time by the returned iterator. The
     * Statement stays open until the iterator's close is called.
     */
    public static ISQLIterator searchIterator( Connection _connection, String _where, String _sort)                                 
    throws SQLException
    {

        String query = "SELECT * FROM CENCMB_PRECIOS_ODIM ";
        if (_where != null && _where.trim().length() > 0)
        {
            query += "WHERE "+_where+" ";
        }
        if (_sort != null && _sort.trim().length() > 0)
        {
            query += " ORDER BY "+_sort+" ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCencmbPreciosOdimes = new SQLIterator(ls_rs);
        return(itCencmbPreciosOdimes);
    }
    
    /**
     * COUNT(*) always yields exactly one row, so the single next() call is enough. Blank or null
     * _where counts the whole table.
     */
    public static long countByCriteria(Connection _connection, String _where)
    throws SQLException
    {
        long ll_recordCount;
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PRECIOS_ODIM ";
        if (_where != null && _where.trim().length() > 0)
        {
            query += "WHERE "+_where+" ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return(ll_recordCount);
    }
    
    /**
     * Shared by the sum methods; _columnName is placed into the SQL as written. SUM over no rows
     * yields SQL NULL, and getDouble turns that into 0.0.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException
    {
        double ld_sumatory;
        String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_PRECIOS_ODIM ";
        if (_where != null && _where.trim().length() > 0)
        {
            query += "WHERE "+_where+" ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return(ld_sumatory);
    }
	    
    /**
     * Runs an aggregate such as MAX or MIN on one column. It returns null when the query yields no
     * row or the aggregate is SQL NULL.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
    throws SQLException
    {
        Object obj_result;
        String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENCMB_PRECIOS_ODIM ";
        if (_where != null && _where.trim().length() > 0)
        {
            query += "WHERE "+_where+" ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        obj_result = null;
        if (ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");
            // Numeric results arriving as BigDecimal become Double, and Timestamp results become
            // java.sql.Date. Any other type is returned as the driver gave it.
            if (obj_result instanceof BigDecimal)
            {
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            }
            else if (obj_result instanceof Timestamp)
            {
                obj_result = new Date(((Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return(obj_result);
    }
	
    /**
     * Result types follow functionByCriteria: Double for numeric columns and Date for timestamps.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException
    {
        return(functionByCriteria(_connection, _where, _columnName, "MAX"));
    }
	
    public static Object minByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException
    {
        return(functionByCriteria(_connection, _where, _columnName, "MIN"));
    }
	
    /**
     * Takes the next value of sequence CENCMB_SEQ_PRECIOS_ODIM from the default generator on the
     * given connection. Assigning it through the setter marks the key modified, so a following
     * insert includes it.
     */
    public void newId(Connection _connection)
        throws SQLException
    {
        setNPreciosOdim(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_PRECIOS_ODIM",getClass().getName(),_connection));
    }
    
    /**
     * Borrows a connection from the pool for the sequence call and hands it back in finally, even
     * when the call throws.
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
            {
                refPool.freeConnection(conn);
            }
        }
    }
    
    /**
     * Wraps an open ResultSet and reads one row ahead, so hasNext needs no database call. Each
     * next returns a new loaded object.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            // The first row is fetched in the constructor, so an empty result makes hasNext false
            // from the start.
            ne = rs.next();
        }
        public boolean hasNext() throws SQLException {
            return(ne);
        }
        /**
         * Loads the current row, then advances. Calling it after the last row throws
         * NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CencmbPreciosOdim myCencmbPreciosOdim = new CencmbPreciosOdim();
                myCencmbPreciosOdim.loadResultSet(rs);
                ne = rs.next();
                return(myCencmbPreciosOdim);
            } else {
                throw new NoSuchElementException();
            }
        }
        /**
         * Closes the owning Statement first, then the ResultSet. This is the only place the
         * Statement opened by searchIterator is closed.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
