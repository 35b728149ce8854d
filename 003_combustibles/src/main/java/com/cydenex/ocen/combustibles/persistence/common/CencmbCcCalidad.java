/*
 * Maps one row of table CENCMB_CC_CALIDAD to an object that keeps, for each column, its value, a
 * null flag and a modified flag. Setters mark a column modified, and insert and update build their
 * SQL from only the modified columns, while insertAll writes every column. OPTIMIST_LOCK acts as a
 * row version: insert sets it to 1, update advances it and requires the old value in its WHERE,
 * and delete also requires it, so a stale object changes no row and raises
 * GcgcCorruptedRegisterException. Static methods read, search, count, sum and find a minimum or
 * maximum with caller-supplied SQL text, filling objects through loadResultSet, and SQLIterator
 * streams rows one at a time.
 */
package com.cydenex.ocen.combustibles.persistence.common;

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
 * Each column is held as a primitive or Date, a Null flag and a Modified flag; a null column keeps
 * 0 or null in its value field, so callers must check isNull before trusting a getter.
 */
public class CencmbCcCalidad 
{
	/**
	 * Primary key; update, delete and read all locate the row by this value.
	 */
	private long        nCcCalidad;
	/**
	 * Null flags start true, so a fresh object reports every column null until a setter or
	 * loadResultSet runs.
	 */
	private boolean     nCcCalidadNull      = true;
	/**
	 * Modified flags start false and decide which columns insert and update put into their
	 * statements.
	 */
	private boolean     nCcCalidadModified  = false;
	private long        nUsuario;
	private boolean     nUsuarioNull        = true;
	private boolean     nUsuarioModified    = false;
	private Date        fecHorAct;
	private boolean     fecHorActNull       = true;
	private boolean     fecHorActModified   = false;
	/**
	 * Row version read back from the table; update and delete compare it with the stored value to
	 * detect concurrent changes.
	 */
	private long        optimistLock;
	private boolean     optimistLockNull    = true;
	private boolean     optimistLockModified = false;
	private long        codParametro;
	private boolean     codParametroNull    = true;
	private boolean     codParametroModified = false;
	private double      resultado;
	private boolean     resultadoNull       = true;
	private boolean     resultadoModified   = false;
	private long        codUnidad;
	private boolean     codUnidadNull       = true;
	private boolean     codUnidadModified   = false;
	private double      factorHumedad;
	private boolean     factorHumedadNull   = true;
	private boolean     factorHumedadModified = false;
	private long        nCcPreciosUnitarios;
	private boolean     nCcPreciosUnitariosNull = true;
	private boolean     nCcPreciosUnitariosModified = false;

	/**
	 * Nine placeholders in fixed column order with OPTIMIST_LOCK last; insertAll binds its
	 * parameters in exactly this order.
	 */
	private static final String SQL_INSERT_ALL = 
		  "INSERT INTO CENCMB_CC_CALIDAD(N_CC_CALIDAD,N_USUARIO,FEC_HOR_ACT,COD_PARAMETRO,RESULTADO,COD_UNIDAD,FACTOR_HUMEDAD,N_CC_PRECIOS_UNITARIOS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";

	/**
	 * Matching on both key and lock means a row changed by someone else since it was read is not
	 * deleted.
	 */
	private static final String SQL_DELETE = 
		  "DELETE FROM CENCMB_CC_CALIDAD WHERE N_CC_CALIDAD=? AND OPTIMIST_LOCK=?";

	private static final String SQL_READ = 
		  "SELECT * FROM CENCMB_CC_CALIDAD WHERE N_CC_CALIDAD=?";



	public long getNCcCalidad()
	{
		return this.nCcCalidad;
	}

	/**
	 * Marks the column modified and non-null so the next insert or update writes this value.
	 */
	public void setNCcCalidad(long _nCcCalidad)
	{
		this.nCcCalidad = _nCcCalidad;
		this.nCcCalidadModified = true;
		this.nCcCalidadNull = false;
	}

	/**
	 * Zeroes the value and keeps the column modified, so the next insert or update writes SQL NULL
	 * rather than skipping the column.
	 */
	public void setNullNCcCalidad()
	{
		this.nCcCalidad = 0;
		this.nCcCalidadModified = true;
		this.nCcCalidadNull = true;
	}

	/**
	 * Sums the column over rows matching _where, which is inserted as raw SQL text after WHERE; a
	 * null or blank _where sums the whole table.
	 */
	public static double sumNCcCalidad(Connection _connection, String _where)
			throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_CC_CALIDAD");
	}
	
	public boolean isNullNCcCalidad()
	{
		return this.nCcCalidadNull;
	}

	public long getNUsuario()
	{
		return this.nUsuario;
	}

	public void setNUsuario(long _nUsuario)
	{
		this.nUsuario = _nUsuario;
		this.nUsuarioModified = true;
		this.nUsuarioNull = false;
	}

	public void setNullNUsuario()
	{
		this.nUsuario = 0;
		this.nUsuarioModified = true;
		this.nUsuarioNull = true;
	}

	public static double sumNUsuario(Connection _connection, String _where)
			throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}
	
	public boolean isNullNUsuario()
	{
		return this.nUsuarioNull;
	}

	public Date getFecHorAct()
	{
		return this.fecHorAct;
	}

	/**
	 * The null flag is taken from the argument, so passing null has the same effect as
	 * setNullFecHorAct.
	 */
	public void setFecHorAct(Date _fecHorAct)
	{
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}

	/**
	 * Behaves exactly like setFecHorAct.
	 */
	public void setFecHorActExtended(Date _fecHorAct)
	{
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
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

	public long getOptimistLock()
	{
		return this.optimistLock;
	}

	/**
	 * Setting this before update changes the version the WHERE clause expects; insert and
	 * insertAll overwrite it with 1.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	public void setNullOptimistLock()
	{
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where)
			throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	
	public boolean isNullOptimistLock()
	{
		return this.optimistLockNull;
	}

	public long getCodParametro()
	{
		return this.codParametro;
	}

	public void setCodParametro(long _codParametro)
	{
		this.codParametro = _codParametro;
		this.codParametroModified = true;
		this.codParametroNull = false;
	}

	public void setNullCodParametro()
	{
		this.codParametro = 0;
		this.codParametroModified = true;
		this.codParametroNull = true;
	}

	public static double sumCodParametro(Connection _connection, String _where)
			throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_PARAMETRO");
	}
	
	public boolean isNullCodParametro()
	{
		return this.codParametroNull;
	}

	public double getResultado()
	{
		return this.resultado;
	}

	public void setResultado(double _resultado)
	{
		this.resultado = _resultado;
		this.resultadoModified = true;
		this.resultadoNull = false;
	}

	public void setNullResultado()
	{
		this.resultado = 0;
		this.resultadoModified = true;
		this.resultadoNull = true;
	}

	public static double sumResultado(Connection _connection, String _where)
			throws SQLException
	{
		return sumByCriteria(_connection, _where, "RESULTADO");
	}
	
	public boolean isNullResultado()
	{
		return this.resultadoNull;
	}

	public long getCodUnidad()
	{
		return this.codUnidad;
	}

	public void setCodUnidad(long _codUnidad)
	{
		this.codUnidad = _codUnidad;
		this.codUnidadModified = true;
		this.codUnidadNull = false;
	}

	public void setNullCodUnidad()
	{
		this.codUnidad = 0;
		this.codUnidadModified = true;
		this.codUnidadNull = true;
	}

	public static double sumCodUnidad(Connection _connection, String _where)
			throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_UNIDAD");
	}
	
	public boolean isNullCodUnidad()
	{
		return this.codUnidadNull;
	}

	public double getFactorHumedad()
	{
		return this.factorHumedad;
	}

	public void setFactorHumedad(double _factorHumedad)
	{
		this.factorHumedad = _factorHumedad;
		this.factorHumedadModified = true;
		this.factorHumedadNull = false;
	}

	public void setNullFactorHumedad()
	{
		this.factorHumedad = 0;
		this.factorHumedadModified = true;
		this.factorHumedadNull = true;
	}

	public static double sumFactorHumedad(Connection _connection, String _where)
			throws SQLException
	{
		return sumByCriteria(_connection, _where, "FACTOR_HUMEDAD");
	}
	
	public boolean isNullFactorHumedad()
	{
		return this.factorHumedadNull;
	}

	public long getNCcPreciosUnitarios()
	{
		return this.nCcPreciosUnitarios;
	}

	public void setNCcPreciosUnitarios(long _nCcPreciosUnitarios)
	{
		this.nCcPreciosUnitarios = _nCcPreciosUnitarios;
		this.nCcPreciosUnitariosModified = true;
		this.nCcPreciosUnitariosNull = false;
	}

	public void setNullNCcPreciosUnitarios()
	{
		this.nCcPreciosUnitarios = 0;
		this.nCcPreciosUnitariosModified = true;
		this.nCcPreciosUnitariosNull = true;
	}

	public static double sumNCcPreciosUnitarios(Connection _connection, String _where)
			throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_CC_PRECIOS_UNITARIOS");
	}
	
	public boolean isNullNCcPreciosUnitarios()
	{
		return this.nCcPreciosUnitariosNull;
	}



	/**
	 * Copies each value through the setters or setNull methods, so every column of the copy is
	 * marked modified and a later insert writes them all; the Date object is shared by both
	 * instances, not duplicated.
	 */
	public CencmbCcCalidad copy()
	{
		CencmbCcCalidad newObj = new CencmbCcCalidad();
		if (this.nCcCalidadNull)
			newObj.setNullNCcCalidad();
		else
			newObj.setNCcCalidad(this.getNCcCalidad());
		if (this.nUsuarioNull)
			newObj.setNullNUsuario();
		else
			newObj.setNUsuario(this.getNUsuario());
		if (this.fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(this.getFecHorAct());
		if (this.optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());
		if (this.codParametroNull)
			newObj.setNullCodParametro();
		else
			newObj.setCodParametro(this.getCodParametro());
		if (this.resultadoNull)
			newObj.setNullResultado();
		else
			newObj.setResultado(this.getResultado());
		if (this.codUnidadNull)
			newObj.setNullCodUnidad();
		else
			newObj.setCodUnidad(this.getCodUnidad());
		if (this.factorHumedadNull)
			newObj.setNullFactorHumedad();
		else
			newObj.setFactorHumedad(this.getFactorHumedad());
		if (this.nCcPreciosUnitariosNull)
			newObj.setNullNCcPreciosUnitarios();
		else
			newObj.setNCcPreciosUnitarios(this.getNCcPreciosUnitarios());

		return newObj;
	}

	/**
	 * Called after a successful write and after loading a row, so a later update sends only
	 * columns changed since then.
	 */
	protected void resetModifiedFlags()
	{
		this.nCcCalidadModified   = false;
		this.nUsuarioModified     = false;
		this.fecHorActModified    = false;
		this.optimistLockModified = false;
		this.codParametroModified = false;
		this.resultadoModified    = false;
		this.codUnidadModified    = false;
		this.factorHumedadModified = false;
		this.nCcPreciosUnitariosModified = false;
	}

	/**
	 * Used after delete so that inserting the same object again writes every column, not just
	 * those changed earlier.
	 */
	protected void setModifiedFlags()
	{
		this.nCcCalidadModified   = true;
		this.nUsuarioModified     = true;
		this.fecHorActModified    = true;
		this.optimistLockModified = true;
		this.codParametroModified = true;
		this.resultadoModified    = true;
		this.codUnidadModified    = true;
		this.factorHumedadModified = true;
		this.nCcPreciosUnitariosModified = true;
	}






	/**
	 * Builds an INSERT naming only modified columns plus OPTIMIST_LOCK, then binds values in the
	 * same order; returns true or throws SQLException.
	 */
	public boolean insert(Connection _connection)
			throws SQLException
	{
		// Separator for the next list entry: a space before the first column, a comma afterwards.
		// With only N_USUARIO and RESULTADO set, the lists become '
		// "N_USUARIO","FEC_HOR_ACT","RESULTADO","OPTIMIST_LOCK"' and ' ?,?,?,?'.
		char cFirstTime = ' ';

		StringBuffer strColumns = new StringBuffer(140);
		StringBuffer strValues = new StringBuffer(27);

		// Stamps the current time when the caller has not set FEC_HOR_ACT, so that column is
		// always part of the insert.
		if ( !this.fecHorActModified )
			this.setFecHorAct(new Date(System.currentTimeMillis()));

		if ( this.nCcCalidadModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');			strColumns.append("N_CC_CALIDAD");			strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if ( this.nUsuarioModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');			strColumns.append("N_USUARIO");			strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if ( this.fecHorActModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');			strColumns.append("FEC_HOR_ACT");			strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if ( this.codParametroModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');			strColumns.append("COD_PARAMETRO");			strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if ( this.resultadoModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');			strColumns.append("RESULTADO");			strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if ( this.codUnidadModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');			strColumns.append("COD_UNIDAD");			strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if ( this.factorHumedadModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');			strColumns.append("FACTOR_HUMEDAD");			strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if ( this.nCcPreciosUnitariosModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');			strColumns.append("N_CC_PRECIOS_UNITARIOS");			strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}

		// OPTIMIST_LOCK is appended unconditionally, whatever its modified flag, because every new
		// row starts at version 1.
		strColumns.append(cFirstTime);
		strColumns.append('"');		strColumns.append("OPTIMIST_LOCK");		strColumns.append('"');
		strValues.append(cFirstTime); strValues.append('?');
		cFirstTime = ',';

		// The number only sizes the buffer's initial capacity; the buffer grows if the text is
		// longer.
		StringBuffer strSentence = new StringBuffer(41 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_CC_CALIDAD(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			// The binding checks must follow the same flag order as the column list above, or
			// values would land in the wrong placeholders.
			ps = _connection.prepareStatement(strSentence.toString());

			if ( this.nCcCalidadModified )
			{
				if ( this.nCcCalidadNull )
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, this.nCcCalidad);
				iIndex++;
			}
			if ( this.nUsuarioModified )
			{
				if ( this.nUsuarioNull )
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, this.nUsuario);
				iIndex++;
			}
			if ( this.fecHorActModified )
			{
				// A non-null date is bound as a Timestamp built from its milliseconds, so the time
				// of day is sent along with the date.
				if ( this.fecHorActNull )
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
				iIndex++;
			}
			if ( this.codParametroModified )
			{
				if ( this.codParametroNull )
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, this.codParametro);
				iIndex++;
			}
			if ( this.resultadoModified )
			{
				if ( this.resultadoNull )
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, this.resultado);
				iIndex++;
			}
			if ( this.codUnidadModified )
			{
				if ( this.codUnidadNull )
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, this.codUnidad);
				iIndex++;
			}
			if ( this.factorHumedadModified )
			{
				if ( this.factorHumedadNull )
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, this.factorHumedad);
				iIndex++;
			}
			if ( this.nCcPreciosUnitariosModified )
			{
				if ( this.nCcPreciosUnitariosNull )
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, this.nCcPreciosUnitarios);
				iIndex++;
			}
			// Binds version 1 for the new row and records it on the object, so an immediate update
			// or delete matches the stored row.
			ps.setLong(iIndex++, 1);
			this.setOptimistLock(1);

			ps.executeUpdate();
		} 
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		// Reached only if executeUpdate did not throw; after a failure the modified flags stay
		// set, so a retry sends the same columns.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all nine columns regardless of modified flags, sending SQL NULL for null ones; unlike
	 * insert it does not stamp FEC_HOR_ACT, so an unset date is stored as NULL.
	 */
	public boolean insertAll(Connection _connection)
			throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if ( this.nCcCalidadNull )
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.nCcCalidad);
			iIndex++;
			
			if ( this.nUsuarioNull )
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.nUsuario);
			iIndex++;
			
			if ( this.fecHorActNull )
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
			iIndex++;
			
			if ( this.codParametroNull )
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.codParametro);
			iIndex++;
			
			if ( this.resultadoNull )
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, this.resultado);
			iIndex++;
			
			if ( this.codUnidadNull )
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.codUnidad);
			iIndex++;
			
			if ( this.factorHumedadNull )
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, this.factorHumedad);
			iIndex++;
			
			if ( this.nCcPreciosUnitariosNull )
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.nCcPreciosUnitarios);
			iIndex++;
			
			ps.setLong(iIndex++, 1);
			this.setOptimistLock(1);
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
	 * Builds an UPDATE of the modified columns plus a new OPTIMIST_LOCK, restricted to the current
	 * key and version; zero affected rows raises GcgcCorruptedRegisterException.
	 */
	public boolean update(Connection _connection)
			throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(158);

		boolean hasColumnToUpdate = false;
		char cFirstTime = ' ';
		// Version written to the row if the update succeeds.
		long lNextOptimistLock = 1;

		// Because this stamps the time whenever the caller has not, FEC_HOR_ACT is always modified
		// here, so hasColumnToUpdate always ends true and the statement always runs.
		if ( !this.fecHorActModified )
			this.setFecHorAct(new Date(System.currentTimeMillis()));

		if ( this.nCcCalidadModified )
		{
			strSet.append(cFirstTime);
			strSet.append("N_CC_CALIDAD");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( this.nUsuarioModified )
		{
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( this.fecHorActModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( this.codParametroModified )
		{
			strSet.append(cFirstTime);
			strSet.append("COD_PARAMETRO");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( this.resultadoModified )
		{
			strSet.append(cFirstTime);
			strSet.append("RESULTADO");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( this.codUnidadModified )
		{
			strSet.append(cFirstTime);
			strSet.append("COD_UNIDAD");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( this.factorHumedadModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FACTOR_HUMEDAD");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( this.nCcPreciosUnitariosModified )
		{
			strSet.append(cFirstTime);
			strSet.append("N_CC_PRECIOS_UNITARIOS");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// OPTIMIST_LOCK is always set, since every successful update must advance the version.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");strSet.append("=?");

		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(70 + strSet.length());
			strSentence.append("UPDATE CENCMB_CC_CALIDAD SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE N_CC_CALIDAD=? AND OPTIMIST_LOCK=?");
		
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if ( this.nCcCalidadModified )
				{
					if ( this.nCcCalidadNull )
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.nCcCalidad);
					iIndex++;
				}
				if ( this.nUsuarioModified )
				{
					if ( this.nUsuarioNull )
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.nUsuario);
					iIndex++;
				}
				if ( this.fecHorActModified )
				{
					if ( this.fecHorActNull )
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
					iIndex++;
				}
				if ( this.codParametroModified )
				{
					if ( this.codParametroNull )
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.codParametro);
					iIndex++;
				}
				if ( this.resultadoModified )
				{
					if ( this.resultadoNull )
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, this.resultado);
					iIndex++;
				}
				if ( this.codUnidadModified )
				{
					if ( this.codUnidadNull )
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.codUnidad);
					iIndex++;
				}
				if ( this.factorHumedadModified )
				{
					if ( this.factorHumedadNull )
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, this.factorHumedad);
					iIndex++;
				}
				if ( this.nCcPreciosUnitariosModified )
				{
					if ( this.nCcPreciosUnitariosNull )
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.nCcPreciosUnitarios);
					iIndex++;
				}
				// The version cycles from 1 to 99: a lock of 5 becomes 6, while 99, or any larger
				// value, becomes 1.
				if ( this.optimistLock < 99 )
					lNextOptimistLock = this.optimistLock + 1;
				else
					lNextOptimistLock = 1;

				// The new version fills the SET placeholder; the key and the old version fill the
				// two WHERE placeholders that follow.
				psUpdate.setLong(iIndex++, lNextOptimistLock);
				psUpdate.setLong(iIndex++, this.nCcCalidad);
				psUpdate.setLong(iIndex, this.optimistLock);
				// Zero rows means no row has this key with this version, for example because
				// another writer already advanced it; the object's version and flags are left
				// unchanged.
				if (psUpdate.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CC_CALIDAD");
				}
			}
			finally
			{
				if (psUpdate != null)
				{
					psUpdate.close();
				}
			}
			// The object's version advances only after the database accepted the update, keeping
			// it equal to the stored value.
			this.setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	
	/**
	 * Deletes the row matching both key and current version; zero affected rows raises
	 * GcgcCorruptedRegisterException.
	 */
	public boolean delete(Connection _connection)
			throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex, this.nCcCalidad);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);

			if (ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CC_CALIDAD");
			}
		} 
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		// Marks every column modified so the object can be inserted again with all its values.
		setModifiedFlags();
		return true;
	}


	/**
	 * Returns the row with the given key, or null when no row matches; a loaded object has all
	 * modified flags cleared.
	 */
	public static CencmbCcCalidad read(Connection _connection, long _nCcCalidad)
			throws SQLException
	{
		CencmbCcCalidad refCencmbCcCalidad = new CencmbCcCalidad();
		PreparedStatement ps = null;
		int iIndex = 1;
		
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex++, _nCcCalidad);

		ResultSet rs = ps.executeQuery();
		if (rs.next())
		{
			refCencmbCcCalidad.loadResultSet(rs);
		}
		else
		{
			refCencmbCcCalidad = null;
		}
		ps.close();
		return refCencmbCcCalidad;
	}

	/**
	 * Reads each column by name and calls wasNull right after each getter, because primitives come
	 * back as 0 for SQL NULL.
	 */
	public void loadResultSet(ResultSet _rs)
			throws SQLException
	{
		this.nCcCalidad = _rs.getLong("N_CC_CALIDAD");
		this.nCcCalidadNull = _rs.wasNull();
		this.nUsuario = _rs.getLong("N_USUARIO");
		this.nUsuarioNull = _rs.wasNull();
		// The column is fetched twice when not null; wasNull below reports on the last of these
		// reads.
		if(_rs.getDate("FEC_HOR_ACT")!=null)
			this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
			this.fecHorAct=null;
		// For a null date both the value and this flag end up null and true.
		this.fecHorActNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.codParametro = _rs.getLong("COD_PARAMETRO");
		this.codParametroNull = _rs.wasNull();
		this.resultado = _rs.getDouble("RESULTADO");
		this.resultadoNull = _rs.wasNull();
		this.codUnidad = _rs.getLong("COD_UNIDAD");
		this.codUnidadNull = _rs.wasNull();
		this.factorHumedad = _rs.getDouble("FACTOR_HUMEDAD");
		this.factorHumedadNull = _rs.wasNull();
		this.nCcPreciosUnitarios = _rs.getLong("N_CC_PRECIOS_UNITARIOS");
		this.nCcPreciosUnitariosNull = _rs.wasNull();
		// A freshly loaded object counts as unchanged, so an update right after loading sends only
		// later edits.
		resetModifiedFlags();
	}

	/**
	 * Appends _where and _sort as raw SQL text, skipping either when null or blank; with
	 * "COD_UNIDAD=3" and "RESULTADO DESC" the query is "SELECT * FROM CENCMB_CC_CALIDAD WHERE
	 * COD_UNIDAD=3  ORDER BY RESULTADO DESC ". All matching rows are loaded into the Vector before
	 * returning.
	 */
	public static Vector search(Connection _connection, String _where, String _sort)
			throws SQLException
	{
		String query = "SELECT * FROM CENCMB_CC_CALIDAD ";
		if ((_where != null) && (_where.trim().length() > 0))
		{
			query += "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0))
		{
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbCcCalidades = new Vector();
		while (ls_rs.next())
		{
			CencmbCcCalidad myCencmbCcCalidad = new CencmbCcCalidad();
			myCencmbCcCalidad.loadResultSet(ls_rs);
			myCencmbCcCalidades.addElement(myCencmbCcCalidad);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbCcCalidades;
	}

 	/**
 	 * Builds the same query as search but returns rows lazily; the statement and result set stay
 	 * open until the caller closes the iterator.
 	 */
 	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
 			throws SQLException  
	{
		String query = "SELECT * FROM CENCMB_CC_CALIDAD ";
		if ((_where != null) && (_where.trim().length() > 0))
		{
			query += "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0))
		{
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbCcCalidades = new SQLIterator(ls_rs);
		return itCencmbCcCalidades;
	}
 
	/**
	 * COUNT(*) always yields exactly one row, so the result is read without checking next.
	 */
	public static long countByCriteria(Connection _connection, String _where)
			throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CC_CALIDAD ";
		if ((_where != null) && (_where.trim().length() > 0))
		{
			query += "WHERE " + _where + " ";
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
	 * SUM yields one row; when no rows match it is SQL NULL, which getDouble returns as 0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
			throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CC_CALIDAD ";
		if ((_where != null) && (_where.trim().length() > 0))
		{
			query += "WHERE " + _where + " ";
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
	 * Splices the aggregate name and column into the query; a BigDecimal result becomes Double and
	 * a Timestamp becomes java.sql.Date, other types pass through as the driver returns them, and
	 * null comes back for SQL NULL or no row.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
			throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CC_CALIDAD "; 
		if ((_where != null) && (_where.trim().length() > 0))
		{
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if(ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if(obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if(obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp)obj_result).getTime());				
		}
		ls_rs.close();
		myStatement.close();

		return(obj_result);
	}


	/**
	 * Largest value of _columnName among rows matching _where, typed as functionByCriteria
	 * converts it.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
			throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}


	/**
	 * Smallest value of _columnName among rows matching _where, typed as functionByCriteria
	 * converts it.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
			throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	
	/**
	 * Draws the next value of sequence CENCMB_SEQ_CC_CALIDAD through the default generator and
	 * stores it as the key, marking it modified so insert includes it.
	 */
	public void newId(Connection _connection)
			throws SQLException
	{
		this.setNCcCalidad(SequenceGeneratorManager.getInstance()
			.getDefaultGenerator().getSequence("CENCMB_SEQ_CC_CALIDAD", this.getClass().getName(), _connection));
	}
	
	/**
	 * Borrows a connection from Pool for the sequence call and returns it in finally, also when
	 * the call fails.
	 */
	public void newId()
			throws java.sql.SQLException
	{
		Pool refPool = Pool.getInstance();				
		Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			this.newId(conn);
		}
		finally
		{
			if (conn != null) refPool.freeConnection(conn);
		}
	}

	/**
	 * Reads one row ahead so hasNext can answer without touching the result set.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
    	
		/**
		 * True while rs is positioned on a row not yet returned by next.
		 */
		boolean ne;

		/**
		 * Advances to the first row at construction, so hasNext is correct before the first next.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException
		{
        	rs = _rs;
        	ne = rs.next();
    	}

		public boolean hasNext() throws SQLException
		{
        	return ne;
    	}

    	/**
    	 * Loads the current row into a new object, then advances; calling past the end throws
    	 * NoSuchElementException.
    	 */
    	public Object next() throws SQLException
		{
			if (hasNext())
			{
				CencmbCcCalidad myCencmbCcCalidad = new CencmbCcCalidad();
        		myCencmbCcCalidad.loadResultSet(rs);
        		ne = rs.next();
        		return myCencmbCcCalidad;
			}
			throw new NoSuchElementException();
		}

		/**
		 * Closes the statement created in searchIterator as well as the result set, which frees
		 * both.
		 */
		public void close() throws SQLException
		{
            rs.getStatement().close();
            rs.close();
        }
    }

}
