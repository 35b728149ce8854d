/*
 * Maps rows of table CENBDM_MEDIDAS_PARAM to objects and back over JDBC. Each column has a value
 * field, a null flag and a modified flag. Setters raise the modified flag, while loading a row or
 * a successful insert or update clears it, so the next write sends only the columns changed since
 * then. insert and update stamp FEC_HOR_ACT with the current time unless it was set, and update
 * and delete match on COD_PARAM plus OPTIMIST_LOCK, throwing GcgcCorruptedRegisterException when
 * no row matches. Static helpers read by key, search by a SQL filter into a Vector or a row-by-row
 * iterator, and compute COUNT, SUM, MAX or MIN, while newId takes the key from a database
 * sequence.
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

/**
 * One instance holds one row; objects built by read, search or the iterator come back with no
 * pending changes.
 */
public class CenbdmMedidasParam
{
	
	/* Definición de solicitudes SQL */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDM_MEDIDAS_PARAM(COD_PARAM,FEC_HOR_ACT,COD_USUARIO_ACT,COD_TIPO_PARAM,DES_PARAM,DES_CORTA_PARAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";
	/**
	 * Matching on OPTIMIST_LOCK as well as the key means a row whose lock moved on after it was
	 * read is left in place and zero rows are affected.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDM_MEDIDAS_PARAM WHERE COD_PARAM=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENBDM_MEDIDAS_PARAM WHERE COD_PARAM=?";
	
	
	/* Definición de campos */
	private long codParam;
	/**
	 * Null flags start true and modified flags false, so a new object reports every column as null
	 * until a setter or loadResultSet runs.
	 */
	private boolean codParamNull = true;
	private boolean codParamModified = false;
	
	/**
	 * Kept as a java.sql.Date but bound as a Timestamp built from its milliseconds, so the time of
	 * day is sent along with the date.
	 */
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	
	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;
	
	/**
	 * Version counter for optimistic locking: insert sets it to 1, update moves it forward in the
	 * range 1 to 99, and update and delete only succeed while it equals the value stored in the
	 * row.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	
	private long codTipoParam;
	private boolean codTipoParamNull = true;
	private boolean codTipoParamModified = false;
	
	private String desParam;
	private boolean desParamNull = true;
	private boolean desParamModified = false;
	
	private String desCortaParam;
	private boolean desCortaParamNull = true;
	private boolean desCortaParamModified = false;
	
	
	/*-------------------------------------------------------------------------
	 * Métodos para acceder al campo CodParam
	 *-------------------------------------------------------------------------*/
	public long getCodParam()
	{
		return codParam;
	}
	
	public void setCodParam(long _codParam)
	{
		codParam = _codParam;
		codParamModified = true;
		codParamNull = false;
	}
	
	public void setNullCodParam()
	{
		// The value becomes 0 and the null flag true, so insert and update bind SQL NULL for this
		// column.
		codParam = 0;
		codParamModified = true;
		codParamNull = true;
	}
	
	/**
	 * Sums COD_PARAM over the rows matching _where; see sumByCriteria for the empty case.
	 */
	public static double sumCodParam(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_PARAM");
	}
	
	public boolean isNullCodParam()
	{
		return codParamNull;
	}
	
	/*-------------------------------------------------------------------------
	 * Métodos para acceder al campo FecHorAct
	 *-------------------------------------------------------------------------*/
	public Date getFecHorAct()
	{
		return fecHorAct;
	}
	
	public void setFecHorAct(Date _fecHorAct)
	{
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		// The null flag follows the argument, so passing null has the same effect as
		// setNullFecHorAct.
		fecHorActNull = (fecHorAct == null);
	}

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
	
	/*-------------------------------------------------------------------------
	 * Métodos para acceder al campo CodUsuarioAct
	 *-------------------------------------------------------------------------*/
	public String getCodUsuarioAct()
	{
		// Returns an empty string both for null and for the literal text "null"; callers that must
		// tell these apart use isNullCodUsuarioAct.
		if (null == codUsuarioAct)
			return "";
		else if (codUsuarioAct.equals("null"))
			return "";
		else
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
	
	
	/*-------------------------------------------------------------------------
	 * Métodos para acceder al campo OptimistLock
	 *-------------------------------------------------------------------------*/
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
		optimistLock = 0;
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
	
	/*-------------------------------------------------------------------------
	 * Métodos para acceder al campo CodTipoParam
	 *-------------------------------------------------------------------------*/
	public long getCodTipoParam()
	{
		return codTipoParam;
	}
	
	public void setCodTipoParam(long _codTipoParam)
	{
		codTipoParam = _codTipoParam;
		codTipoParamModified = true;
		codTipoParamNull = false;
	}
	
	public void setNullCodTipoParam()
	{
		codTipoParam = 0;
		codTipoParamModified = true;
		codTipoParamNull = true;
	}
	
	public static double sumCodTipoParam(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_TIPO_PARAM");
	}
	
	public boolean isNullCodTipoParam()
	{
		return codTipoParamNull;
	}
	
	/*-------------------------------------------------------------------------
	 * Métodos para acceder al campo DesParam
	 *-------------------------------------------------------------------------*/
	public String getDesParam()
	{
		// Like the other text getters, maps null and the text "null" to an empty string.
		if (null == desParam)
			return "";
		else if (desParam.equals("null"))
			return "";
		else
			return desParam;
	}
	
	public void setDesParam(String _desParam)
	{
		desParam = _desParam;
		desParamModified = true;
		desParamNull = (desParam == null);
	}

	public void setNullDesParam()
	{
		desParam = null;
		desParamModified = true;
		desParamNull = true;
	}

	public boolean isNullDesParam()
	{
		return desParamNull;
	}
	
	/*-------------------------------------------------------------------------
	 * Métodos para acceder al campo DesCortaParam
	 *-------------------------------------------------------------------------*/
	public String getDesCortaParam()
	{
		if (null == desCortaParam)
			return "";
		else if (desCortaParam.equals("null"))
			return "";
		else
			return desCortaParam;
	}
	
	public void setDesCortaParam(String _desCortaParam)
	{
		desCortaParam = _desCortaParam;
		desCortaParamModified = true;
		desCortaParamNull = (desCortaParam == null);
	}

	public void setNullDesCortaParam()
	{
		desCortaParam = null;
		desCortaParamModified = true;
		desCortaParamNull = true;
	}

	public boolean isNullDesCortaParam()
	{
		return desCortaParamNull;
	}
	
	/**
	 * Fills the new object through its setters, so every field of the copy is marked modified and
	 * an insert of the copy sends every column.
	 */
	public CenbdmMedidasParam copy()
	{
		CenbdmMedidasParam newObj = new CenbdmMedidasParam();
		
		if (codParamNull)
			newObj.setNullCodParam();
		else
			newObj.setCodParam(getCodParam());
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
		if (codTipoParamNull)
			newObj.setNullCodTipoParam();
		else
			newObj.setCodTipoParam(getCodTipoParam());
		if (desParamNull)
			newObj.setNullDesParam();
		else
			newObj.setDesParam(getDesParam());
		if (desCortaParamNull)
			newObj.setNullDesCortaParam();
		else
			newObj.setDesCortaParam(getDesCortaParam());
		
		return newObj;
	}
	
	/**
	 * Called after a row is loaded, inserted or updated, so later writes send only fields changed
	 * since.
	 */
	protected void resetModifiedFlags()
	{
		codParamModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
		codTipoParamModified = false;
		desParamModified = false;
		desCortaParamModified = false;
	}

	/**
	 * Used after delete so that a later insert of the same object sends every column again.
	 */
	protected void setModifiedFlags()
	{
		codParamModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
		codTipoParamModified = true;
		desParamModified = true;
		desCortaParamModified = true;
	}
	
	/**
	 * Inserts only the modified columns plus FEC_HOR_ACT and OPTIMIST_LOCK. Columns left out
	 * receive whatever the database assigns them.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(107);
		StringBuffer strValues = new StringBuffer(21);
		// The separator starts as a space and turns into a comma after the first column.
		// FEC_HOR_ACT is stamped with the current time just before this if the caller did not set
		// it, so it is always among the columns.
		char cFirstTime = ' ';
		
		/* Comprobar los datos de autorización */
		if ( !fecHorActModified )
			setFecHorAct( new Date(System.currentTimeMillis()) );
		
		/* Construir la sentencia SQL */
		if (codParamModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_PARAM"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FEC_HOR_ACT"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (codUsuarioActModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_USUARIO_ACT"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (codTipoParamModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_TIPO_PARAM"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (desParamModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("DES_PARAM"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (desCortaParamModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("DES_CORTA_PARAM"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		
		// optimist lock
		{
			// OPTIMIST_LOCK is appended unconditionally, so the column and value lists are never
			// empty.
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("OPTIMIST_LOCK"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		
		// construcción
		StringBuffer strSentence = new StringBuffer(44+strColumns.length()+strValues.length());
		
		// Example: with only codParam and desParam set, the text becomes INSERT INTO
		// CENBDM_MEDIDAS_PARAM( "COD_PARAM","FEC_HOR_ACT","DES_PARAM","OPTIMIST_LOCK") VALUES (
		// ?,?,?,?).
		strSentence.append("INSERT INTO CENBDM_MEDIDAS_PARAM(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		
		/* Preparar la solicitud SQL */
		PreparedStatement ps = null;
		// Parameters are bound in the same order the columns were appended above; the two chains
		// of if-blocks must stay in step or values land in the wrong columns.
		int iIndex = 1;
		
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());

			/* Añadir los valores de los parámetros */
			if (codParamModified)
			{
				if (codParamNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, codParam);
				iIndex++;
			}
			if (fecHorActModified)
			{
				// A null date is bound with Types.DATE, while a set date is sent as a Timestamp.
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
			if (codTipoParamModified)
			{
				if (codTipoParamNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, codTipoParam);
				iIndex++;
			}
			if (desParamModified)
			{
				if (desParamNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, desParam);
				iIndex++;
			}
			if (desCortaParamModified)
			{
				if (desCortaParamNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, desCortaParam);
				iIndex++;
			}
			
			// optimist lock
			{
				// The lock is written as 1 and mirrored locally, so an update right after this
				// insert matches the stored row.
				ps.setLong(iIndex, 1);
				setOptimistLock(1); // inicializaciones
			}
			
			/* Ejecutar la solicitud SQL */
			ps.executeUpdate();
		}
		finally
		{
			if (ps!=null) ps.close();
		}
		
		// Reached only when executeUpdate did not throw; after a failure the flags stay set and
		// the same object can be retried.
		resetModifiedFlags();

		return true;
	}
	
	/**
	 * Writes all seven columns from the fixed statement regardless of modified flags. Unlike
	 * insert it does not stamp FEC_HOR_ACT, so an unset date is stored as NULL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		/* Preparar la solicitud SQL */
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			
			/* Añadir los valores de los parámetros */
			if (codParamNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, codParam);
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
			if (codTipoParamNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, codTipoParam);
			iIndex++;
			if (desParamNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, desParam);
			iIndex++;
			if (desCortaParamNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, desCortaParam);
			iIndex++;
			
			// optimist lock
			{
				ps.setLong(iIndex, 1);
				setOptimistLock(1); // inicializaciones
			}
			
			/* Ejecutar la solicitud SQL */
			ps.executeUpdate();
		}
		finally
		{
			if (ps!=null) ps.close();
		}
		
		resetModifiedFlags();

		return true;
	}
	
	/**
	 * Updates the modified columns of the row with this key and lock, then advances the local
	 * lock. Zero affected rows means the row is gone or its lock no longer matches, and raises
	 * GcgcCorruptedRegisterException.
	 */
	public boolean update(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(121);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// New lock value for the row; it replaces the local value only after the statement
		// succeeds.
		long lNextOptimistLock = 1;
		
		/* Comprobar los datos de autorización */
		if ( !fecHorActModified )
			setFecHorAct( new Date(System.currentTimeMillis()) );
		
		/* Construir la sentencia SQL */
		if (codParamModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_PARAM"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codUsuarioActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTipoParamModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_PARAM"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (desParamModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DES_PARAM"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (desCortaParamModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DES_CORTA_PARAM"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		// optimist lock
		{
			// The lock is always the last SET item, so its placeholder comes right after the
			// modified columns and before the two WHERE placeholders.
			strSet.append(cFirstTime);
			strSet.append("OPTIMIST_LOCK"); strSet.append("=?");
		}
		
		/* Ejecutar la petición si se han insertado columnas en la sentencia */
		if (hasColumnToUpdate)
		{
			// construcción
			StringBuffer strSentence = new StringBuffer(70+strSet.length());
			
			strSentence.append("UPDATE CENBDM_MEDIDAS_PARAM SET ");
			strSentence.append(strSet);
			// The WHERE clause binds codParam and the lock value read earlier, not the new one.
			strSentence.append(" WHERE COD_PARAM=? AND OPTIMIST_LOCK=?");

			/* Preparar la solicitud SQL */
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				
				/* Añadir los valores de los parámetros */
				if (codParamModified)
				{
					if (codParamNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, codParam);
					iIndex++;
				}
				if (fecHorActModified)
				{
					if (fecHorActNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
					iIndex++;
				}
				if (codUsuarioActModified)
				{
					if (codUsuarioActNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codUsuarioAct);
					iIndex++;
				}
				if (codTipoParamModified)
				{
					if (codTipoParamNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, codTipoParam);
					iIndex++;
				}
				if (desParamModified)
				{
					if (desParamNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, desParam);
					iIndex++;
				}
				if (desCortaParamModified)
				{
					if (desCortaParamNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, desCortaParam);
					iIndex++;
				}
				
				// optimist lock: vuelve a 1 al superar 99
				{
					// The counter wraps: 5 becomes 6, 98 becomes 99, and 99 goes back to 1.
					if (optimistLock < 99)
						lNextOptimistLock = optimistLock + 1;
					else
						lNextOptimistLock = 1;
					psUpdate.setLong(iIndex, lNextOptimistLock);
					iIndex++;
				}
				
				/* Añadir el valor de la cláusula WHERE */
				psUpdate.setLong(iIndex, codParam); iIndex++;
				// Binds the old lock so the update only hits the version this object was loaded or
				// last written with.
				psUpdate.setLong(iIndex, optimistLock);
				
				/* Ejecutar la solicitud SQL */
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEDIDAS_PARAM");
			}
			finally
			{
				if (psUpdate!=null) psUpdate.close();
			}
			
			// optimist lock
			setOptimistLock(lNextOptimistLock);
			// Runs only after a successful update, right after the local lock takes the new value;
			// on an exception the lock and flags stay as they were.
			resetModifiedFlags();
		}
		
		return true;
	}
	
	/**
	 * Deletes the row with this key and lock, and throws GcgcCorruptedRegisterException when no
	 * row matches.
	 */
	public boolean delete(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException
	{
		/* Preparar la solicitud SQL */
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			
			/* Añadir los valores de los parámetros */
			ps.setLong(iIndex, codParam);
			iIndex++;

			// optimist lock
			{
				ps.setLong(iIndex, optimistLock);
			}
			
			/* Ejecutar la solicitud SQL */
			if ( ps.executeUpdate() == 0 )
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEDIDAS_PARAM");
		}
		finally
		{
			if (ps!=null) ps.close();
		}
		
		// The object keeps its field values, now all marked modified.
		setModifiedFlags();
		return true;
	}
	
	/**
	 * Returns the row with the given key, or null when there is none.
	 */
	public static CenbdmMedidasParam read(Connection _connection, long _codParam)
		throws SQLException
	{
		CenbdmMedidasParam refCenbdmMedidasParam = new CenbdmMedidasParam();

		/* Preparar la solicitud SQL */
		PreparedStatement ps = null;
		int iIndex = 1;
		
		ps = _connection.prepareStatement(SQL_READ);

		/* Añadir el valor de los parámetros */
		ps.setLong(iIndex, _codParam);
		iIndex++;
		
		/* Ejecutar la solicitud SQL */
		ResultSet rs = ps.executeQuery();

		/* Obtener la lista de resultados */
		if (rs.next())
			refCenbdmMedidasParam.loadResultSet(rs);
		else
			refCenbdmMedidasParam = null;

		// Closing the statement also closes its result set under JDBC rules.
		ps.close();
		
		return refCenbdmMedidasParam;
	}
	
	/**
	 * Expects the cursor to be on a row. Each null flag comes from wasNull right after its column
	 * is read, so the order of get and wasNull calls matters.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		codParam = _rs.getLong("COD_PARAM");
		codParamNull = _rs.wasNull();
		// getDate is called twice for a non-null value; wasNull below then reflects the last of
		// those calls.
		if (_rs.getDate("FEC_HOR_ACT") != null)
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
			fecHorAct = null;
		fecHorActNull = _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		codTipoParam = _rs.getLong("COD_TIPO_PARAM");
		codTipoParamNull = _rs.wasNull();
		desParam = _rs.getString("DES_PARAM");
		desParamNull = _rs.wasNull();
		desCortaParam = _rs.getString("DES_CORTA_PARAM");
		desCortaParamNull = _rs.wasNull();
		
		// A freshly loaded object has no pending changes, so an update sends only what is set
		// afterwards.
		resetModifiedFlags();
	}
	
	/**
	 * Loads every matching row into a Vector of CenbdmMedidasParam. _where and _sort are inserted
	 * into the SQL text as given, so they must be valid SQL fragments for this table; empty or
	 * blank values are omitted.
	 */
	public static Vector search(Connection _connection, String _where, String _sort)
		throws SQLException
	{
		String query = "SELECT * FROM CENBDM_MEDIDAS_PARAM ";

		// The length check on the trimmed text makes a blank filter behave like null.
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";

		/* Ejecutar la solicitud SQL */
		Statement myStatement = _connection.createStatement();
		// A plain Statement is used because the filter is already part of the query text.
		ResultSet ls_rs = myStatement.executeQuery(query);

		/* Obtener la lista de resultados */
		CenbdmMedidasParam myCenbdmMedidasParam;
		// Empty when no rows match; never null.
		Vector myCenbdmMedidasParames = new Vector();
		while( ls_rs.next() )
		{
			myCenbdmMedidasParam = new CenbdmMedidasParam();
			myCenbdmMedidasParam.loadResultSet(ls_rs);
			myCenbdmMedidasParames.addElement(myCenbdmMedidasParam);
		}

		ls_rs.close();
		myStatement.close();
		
		return myCenbdmMedidasParames;
	}
	
	/**
	 * Same query as search, but rows are loaded one at a time. The Statement stays open and is
	 * closed only through the iterator's close method, so callers must call it.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
		throws SQLException
	{
		String query = "SELECT * FROM CENBDM_MEDIDAS_PARAM ";

		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";

		/* Ejecutar la solicitud SQL */
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The iterator advances to the first row at construction time.
		ISQLIterator itCenbdmMedidasParames = new SQLIterator(ls_rs);
		
		return itCenbdmMedidasParames;
	}
	
	/**
	 * Counts the rows matching _where. COUNT always returns one row, even when nothing matches, so
	 * the result of next is not checked.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_MEDIDAS_PARAM ";

		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		/* Ejecutar la solicitud SQL */
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		ls_rs.close();
		myStatement.close();
		
		return ll_recordCount;
	}
	
	/**
	 * Sums the named column over the matching rows and returns it as a double.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDM_MEDIDAS_PARAM ";

		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		/* Ejecutar la solicitud SQL */
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();
		// With no matching rows or only null values SUM yields SQL NULL, which getDouble returns
		// as 0.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();
		
		return ld_sumatory;
	}
	
	/**
	 * Applies an aggregate function such as MAX or MIN to the named column and returns the single
	 * result. Returns null when no row comes back or the aggregate is SQL NULL.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDM_MEDIDAS_PARAM ";

		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		/* Ejecutar la solicitud SQL */
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Object obj_result = null;
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			// Numeric results arriving as BigDecimal become Double and Timestamps become
			// java.sql.Date; any other type is returned unchanged.
			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			else if (obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp) obj_result).getTime());
		}

		ls_rs.close();
		myStatement.close();
		
		return obj_result;
	}
	
	/**
	 * Largest value of _columnName over the matching rows, typed as in functionByCriteria.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	
	/**
	 * Smallest value of _columnName over the matching rows, typed as in functionByCriteria.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next value of sequence CENBDM_SEQ_MEDIDAS_PARAM from the default generator,
	 * passing this class name, and stores it through setCodParam, which marks the key modified for
	 * the next insert.
	 */
	public void newId(java.sql.Connection _connection)
		throws java.sql.SQLException
	{
		setCodParam(
			SequenceGeneratorManager.getInstance().getDefaultGenerator()
			.getSequence("CENBDM_SEQ_MEDIDAS_PARAM", this.getClass().getName(), _connection));
	}
	
	/**
	 * Borrows a connection from the Pool for the sequence call and hands it back in the finally
	 * block, even if the call fails.
	 */
	public void newId()
		throws java.sql.SQLException
	{
		Pool refPool = Pool.getInstance();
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

	/**
	 * Iterates over a result set, turning each row into a new CenbdmMedidasParam.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		/**
		 * True while the cursor rests on a row that next has not yet returned.
		 */
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException
		{
			this.rs = _rs;
			// Reads one row ahead so hasNext can answer without touching the cursor.
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException
		{
			return ne;
		}

		public Object next() throws SQLException
		{
			if (hasNext())
			{
				CenbdmMedidasParam myCenbdmMedidasParam = new CenbdmMedidasParam();
				myCenbdmMedidasParam.loadResultSet(rs);
				// Advances after loading, so ne again says whether another row is waiting.
				ne = rs.next();
				return myCenbdmMedidasParam;
			}
			else  throw new NoSuchElementException();
		}

		public void close() throws SQLException
		{
			// Closes the Statement behind the result set as well, since searchIterator left it
			// open.
			rs.getStatement().close();
			rs.close();
		}
	}
}
