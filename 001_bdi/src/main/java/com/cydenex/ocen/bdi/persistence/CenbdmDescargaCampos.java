/*
 * Maps one row of table CENBDM_DESCARGA_CAMPOS to an object and moves it to and from the database
 * over JDBC. Each column is held as a value plus a Null flag and a Modified flag: setters raise
 * Modified, while loadResultSet and successful insert or update clear it, and insert and update
 * build their SQL from only the modified columns. The OPTIMIST_LOCK column acts as a row version:
 * inserts write 1, update writes the next value and requires the old one in its WHERE, and delete
 * also requires it. Static helpers search, count and aggregate rows using caller-supplied WHERE
 * and ORDER BY fragments, and newId draws the key from a database sequence.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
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

public class CenbdmDescargaCampos
{
	/**
	 * Each column has three fields: its value, a Null flag that starts true, and a Modified flag
	 * that starts false. Primitive longs cannot hold SQL NULL, so the Null flag, not the value,
	 * decides whether NULL is written.
	 */
	private long idDescargaCampo;
	private boolean idDescargaCampoNull = true;
	private boolean idDescargaCampoModified = false;
	private long idDescarga;
	private boolean idDescargaNull = true;
	private boolean idDescargaModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private String codCampo;
	private boolean codCampoNull = true;
	private boolean codCampoModified = false;
	private long posicion;
	private boolean posicionNull = true;
	private boolean posicionModified = false;
	private long orden;
	private boolean ordenNull = true;
	private boolean ordenModified = false;

	/**
	 * The placeholder order here is the bind order insertAll follows. OPTIMIST_LOCK comes last,
	 * although its field is declared before COD_CAMPO.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDM_DESCARGA_CAMPOS(ID_DESCARGA_CAMPO,ID_DESCARGA,FEC_HOR_ACT,COD_USUARIO_ACT,COD_CAMPO,POSICION,ORDEN,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
	/**
	 * The delete matches both key and version, so it removes nothing if another writer changed the
	 * row since it was loaded.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDM_DESCARGA_CAMPOS WHERE ID_DESCARGA_CAMPO=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENBDM_DESCARGA_CAMPOS WHERE ID_DESCARGA_CAMPO=?";

	public CenbdmDescargaCampos()
	{
	}

	/**
	 * Getter for property idDescargaCampo.
	 * @return Value of property idDescargaCampo.
	 */
	public long getIdDescargaCampo()
	{
		return idDescargaCampo;
	}
	
	/**
	 * Setter for property idDescargaCampo.
	 * @param _idDescargaCampo New value of property idDescargaCampo.
	 */
	public void setIdDescargaCampo(long _idDescargaCampo)
	{
		// Marking the column modified makes insert and update include it; clearing the Null flag
		// makes them bind the value instead of NULL.
		idDescargaCampo = _idDescargaCampo;
		idDescargaCampoModified= true;
		idDescargaCampoNull = false;
	}

	/**
	 * Setter de null for property idDescargaCampo.
	 */
	public void setNullIdDescargaCampo()
	{
		// The value is zeroed, but the Null flag makes insert and update write SQL NULL, so a
		// getter returning 0 cannot be told from a real 0 without isNull.
		idDescargaCampo = 0;
		idDescargaCampoModified= true;
		idDescargaCampoNull = true;
	}

	/**
	 * Sumatory of ID_DESCARGA_CAMPO.
	 * @param _connection DataBase connection.
	 * @param _where Aditional characteristic for the search.
	 * @return Sumatory
	 * @throws SQLException SQLerror.
	 */
	public static double sumIdDescargaCampo(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_DESCARGA_CAMPO");
	}

	/**
	 * isNull for property idDescargaCampo.
	 * @return the state of property idDescargaCampo.
	 */
	public boolean isNullIdDescargaCampo()
	{
		return this.idDescargaCampoNull;
	}

	/**
	 * Getter for property idDescarga.
	 * @return Value of property idDescarga.
	 */
	public long getIdDescarga()
	{
		return idDescarga;
	}
	
	/**
	 * Setter for property idDescarga.
	 * @param _idDescarga New value of property idDescarga.
	 */
	public void setIdDescarga(long _idDescarga)
	{
		idDescarga = _idDescarga;
		idDescargaModified= true;
		idDescargaNull = false;
	}

	/**
	 * Setter de null for property idDescarga.
	 */
	public void setNullIdDescarga()
	{
		idDescarga = 0;
		idDescargaModified= true;
		idDescargaNull = true;
	}

	/**
	 * Sumatory of ID_DESCARGA.
	 * @param _connection DataBase connection.
	 * @param _where Aditional characteristic for the search.
	 * @return Sumatory
	 * @throws SQLException SQLerror.
	 */
	public static double sumIdDescarga(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_DESCARGA");
	}

	/**
	 * isNull for property idDescarga.
	 * @return the state of property idDescarga.
	 */
	public boolean isNullIdDescarga()
	{
		return this.idDescargaNull;
	}

	/**
	 * Getter for property fecHorAct.
	 * @return Value of property fecHorAct.
	 */
	public Date getFecHorAct()
	{
		return fecHorAct;
	}
	
	/**
	 * Setter for property fecHorAct.
	 * @param _fecHorAct New value of property fecHorAct.
	 */
	public void setFecHorAct(Date _fecHorAct)
	{
		fecHorAct = _fecHorAct;
		fecHorActModified= true;
		// The Null flag follows the argument, so passing null here has the same effect as
		// setNullFecHorAct.
		fecHorActNull = fecHorAct == null;
	}

	/**
	 * Setter extendido for property fecHorAct.
	 * @param _fecHorAct New value of property fecHorAct.
	 */
	public void setFecHorActExtended(Date _fecHorAct)
	{
		fecHorAct = _fecHorAct;
		fecHorActModified= true;
		fecHorActNull = fecHorAct == null;
	}

	/**
	 * Setter de null for property fecHorAct.
	 */
	public void setNullFecHorAct()
	{
		fecHorAct = null;
		fecHorActModified= true;
		fecHorActNull = true;
	}

	/**
	 * isNull for property fecHorAct.
	 * @return the state of property fecHorAct.
	 */
	public boolean isNullFecHorAct()
	{
		return this.fecHorActNull;
	}

	/**
	 * Getter for property codUsuarioAct.
	 * @return Value of property codUsuarioAct.
	 */
	public String getCodUsuarioAct()
	{
		// Both a Java null and the literal text "null" come back as an empty string, so callers
		// needing to tell empty from missing must use isNullCodUsuarioAct.
		if (codUsuarioAct == null) return "";
		if (codUsuarioAct.equals("null")) return "";
		return codUsuarioAct;
	}
	
	/**
	 * Setter for property codUsuarioAct.
	 * @param _codUsuarioAct New value of property codUsuarioAct.
	 */
	public void setCodUsuarioAct(String _codUsuarioAct)
	{
		codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified= true;
		// Unlike the getter, this keeps the text "null" as given and marks the column non-null, so
		// it is written as that literal text.
		codUsuarioActNull = codUsuarioAct == null;
	}

	/**
	 * Setter de null for property codUsuarioAct.
	 */
	public void setNullCodUsuarioAct()
	{
		codUsuarioAct = null;
		codUsuarioActModified= true;
		codUsuarioActNull = true;
	}

	/**
	 * isNull for property codUsuarioAct.
	 * @return the state of property codUsuarioAct.
	 */
	public boolean isNullCodUsuarioAct()
	{
		return this.codUsuarioActNull;
	}

	/**
	 * Getter for property optimistLock.
	 * @return Value of property optimistLock.
	 */
	public long getOptimistLock()
	{
		return optimistLock;
	}
	
	/**
	 * Setter for property optimistLock.
	 * @param _optimistLock New value of property optimistLock.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock = _optimistLock;
		optimistLockModified= true;
		optimistLockNull = false;
	}

	/**
	 * Setter de null for property optimistLock.
	 */
	public void setNullOptimistLock()
	{
		optimistLock = 0;
		optimistLockModified= true;
		optimistLockNull = true;
	}

	/**
	 * Sumatory of OPTIMIST_LOCK.
	 * @param _connection DataBase connection.
	 * @param _where Aditional characteristic for the search.
	 * @return Sumatory
	 * @throws SQLException SQLerror.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * isNull for property optimistLock.
	 * @return the state of property optimistLock.
	 */
	public boolean isNullOptimistLock()
	{
		return this.optimistLockNull;
	}

	/**
	 * Getter for property codCampo.
	 * @return Value of property codCampo.
	 */
	public String getCodCampo()
	{
		// Same mapping as getCodUsuarioAct: null or the text "null" reads as "", so isNullCodCampo
		// is the way to test for SQL NULL.
		if (codCampo == null) return "";
		if (codCampo.equals("null")) return "";
		return codCampo;
	}
	
	/**
	 * Setter for property codCampo.
	 * @param _codCampo New value of property codCampo.
	 */
	public void setCodCampo(String _codCampo)
	{
		codCampo = _codCampo;
		codCampoModified= true;
		codCampoNull = codCampo == null;
	}

	/**
	 * Setter de null for property codCampo.
	 */
	public void setNullCodCampo()
	{
		codCampo = null;
		codCampoModified= true;
		codCampoNull = true;
	}

	/**
	 * isNull for property codCampo.
	 * @return the state of property codCampo.
	 */
	public boolean isNullCodCampo()
	{
		return this.codCampoNull;
	}

	/**
	 * Getter for property posicion.
	 * @return Value of property posicion.
	 */
	public long getPosicion()
	{
		return posicion;
	}
	
	/**
	 * Setter for property posicion.
	 * @param _posicion New value of property posicion.
	 */
	public void setPosicion(long _posicion)
	{
		posicion = _posicion;
		posicionModified= true;
		posicionNull = false;
	}

	/**
	 * Setter de null for property posicion.
	 */
	public void setNullPosicion()
	{
		posicion = 0;
		posicionModified= true;
		posicionNull = true;
	}

	/**
	 * Sumatory of POSICION.
	 * @param _connection DataBase connection.
	 * @param _where Aditional characteristic for the search.
	 * @return Sumatory
	 * @throws SQLException SQLerror.
	 */
	public static double sumPosicion(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "POSICION");
	}

	/**
	 * isNull for property posicion.
	 * @return the state of property posicion.
	 */
	public boolean isNullPosicion()
	{
		return this.posicionNull;
	}

	/**
	 * Getter for property orden.
	 * @return Value of property orden.
	 */
	public long getOrden()
	{
		return orden;
	}
	
	/**
	 * Setter for property orden.
	 * @param _orden New value of property orden.
	 */
	public void setOrden(long _orden)
	{
		orden = _orden;
		ordenModified= true;
		ordenNull = false;
	}

	/**
	 * Setter de null for property orden.
	 */
	public void setNullOrden()
	{
		orden = 0;
		ordenModified= true;
		ordenNull = true;
	}

	/**
	 * Sumatory of ORDEN.
	 * @param _connection DataBase connection.
	 * @param _where Aditional characteristic for the search.
	 * @return Sumatory
	 * @throws SQLException SQLerror.
	 */
	public static double sumOrden(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ORDEN");
	}

	/**
	 * isNull for property orden.
	 * @return the state of property orden.
	 */
	public boolean isNullOrden()
	{
		return this.ordenNull;
	}

	/**
	 * Every column of the new object goes through a setter, so all its Modified flags are true and
	 * a following insert writes every column. Strings are copied through their getters, so a
	 * stored text "null" becomes "" in the copy.
	 */
	public CenbdmDescargaCampos copy()
	{
		CenbdmDescargaCampos newObj = new CenbdmDescargaCampos();
		if (idDescargaCampoNull)
			newObj.setNullIdDescargaCampo();
		else
			newObj.setIdDescargaCampo(getIdDescargaCampo());
		if (idDescargaNull)
			newObj.setNullIdDescarga();
		else
			newObj.setIdDescarga(getIdDescarga());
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
		if (codCampoNull)
			newObj.setNullCodCampo();
		else
			newObj.setCodCampo(getCodCampo());
		if (posicionNull)
			newObj.setNullPosicion();
		else
			newObj.setPosicion(getPosicion());
		if (ordenNull)
			newObj.setNullOrden();
		else
			newObj.setOrden(getOrden());
		return newObj;
	}

	/**
	 * Called after a successful insert, update or load, so that a later update sends only columns
	 * changed after that point.
	 */
	protected void resetModifiedFlags()
	{
		idDescargaCampoModified= false;
		idDescargaModified= false;
		fecHorActModified= false;
		codUsuarioActModified= false;
		optimistLockModified= false;
		codCampoModified= false;
		posicionModified= false;
		ordenModified= false;
	}

	/**
	 * Used after delete so that re-inserting the same object writes every column, not only the
	 * ones changed since the last load.
	 */
	protected void setModifiedFlags()
	{
		idDescargaCampoModified= true;
		idDescargaModified= true;
		fecHorActModified= true;
		codUsuarioActModified= true;
		optimistLockModified= true;
		codCampoModified= true;
		posicionModified= true;
		ordenModified= true;
	}

	/**
	 * Builds an INSERT naming only modified columns, plus OPTIMIST_LOCK, which is always included
	 * and always set to 1. For example, with only setIdDescarga and setCodCampo called, the
	 * columns are "ID_DESCARGA","COD_CAMPO","OPTIMIST_LOCK" and the values are ?,?,?.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(113);
		StringBuffer strValues = new StringBuffer(24);
		// The separator starts as a space and becomes a comma after the first column, so the lists
		// never begin with a comma.
		char cFirstTime = ' ';
		if (idDescargaCampoModified)
		{
			strColumns.append(cFirstTime).append('"').append("ID_DESCARGA_CAMPO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (idDescargaModified)
		{
			strColumns.append(cFirstTime).append('"').append("ID_DESCARGA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified)
		{
			strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codUsuarioActModified)
		{
			strColumns.append(cFirstTime).append('"').append("COD_USUARIO_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codCampoModified)
		{
			strColumns.append(cFirstTime).append('"').append("COD_CAMPO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (posicionModified)
		{
			strColumns.append(cFirstTime).append('"').append("POSICION").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (ordenModified)
		{
			strColumns.append(cFirstTime).append('"').append("ORDEN").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended regardless of optimistLockModified, so the statement always
		// has at least one column even when nothing else was set.
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';

		// 46 is the length of the fixed text around the two lists: "INSERT INTO
		// CENBDM_DESCARGA_CAMPOS(" (35) plus ") VALUES (" (10) plus ")" (1).
		StringBuffer strSentence = new StringBuffer(46+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENBDM_DESCARGA_CAMPOS(").append(strColumns).append(") VALUES (").append(strValues).append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			// The binds must follow exactly the same column order and the same Modified tests as
			// the string building above, or values land in the wrong placeholders.
			if (idDescargaCampoModified)
			{
				if (idDescargaCampoNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idDescargaCampo);
				iIndex++;
			}
			if (idDescargaModified)
			{
				if (idDescargaNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idDescarga);
				iIndex++;
			}
			if (fecHorActModified)
			{
				// A non-null date is bound as a Timestamp, so its time of day is kept in
				// FEC_HOR_ACT.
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
			if (codCampoModified)
			{
				if (codCampoNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, codCampo);
				iIndex++;
			}
			if (posicionModified)
			{
				if (posicionNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, posicion);
				iIndex++;
			}
			if (ordenModified)
			{
				if (ordenNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, orden);
				iIndex++;
			}
			// iIndex now points at the last placeholder, OPTIMIST_LOCK. The object's lock is set
			// to 1 to match the row being written, so a following update sends 1 as the expected
			// version.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null) ps.close();
		}
		// Flags are cleared only once executeUpdate has returned, so if it throws they stay set
		// and a retry sends the same columns.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all eight columns whatever the Modified flags say, with NULL wherever the Null flag
	 * is set. OPTIMIST_LOCK is always 1, as in insert.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idDescargaCampoNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idDescargaCampo);
			iIndex++;
			if (idDescargaNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idDescarga);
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
			if (codCampoNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, codCampo);
			iIndex++;
			if (posicionNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, posicion);
			iIndex++;
			if (ordenNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, orden);
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}
	/**
	 * Sends only the modified columns plus a new OPTIMIST_LOCK, matching the row on
	 * ID_DESCARGA_CAMPO and the version last read. If no column other than the lock was modified,
	 * nothing is sent and the method still returns true.
	 */
	public boolean update(Connection _connection) throws SQLException
										      , GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(129);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if (idDescargaCampoModified)
		{
			strSet.append(cFirstTime).append("ID_DESCARGA_CAMPO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idDescargaModified)
		{
			strSet.append(cFirstTime).append("ID_DESCARGA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified)
		{
			strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codUsuarioActModified)
		{
			strSet.append(cFirstTime).append("COD_USUARIO_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codCampoModified)
		{
			strSet.append(cFirstTime).append("COD_CAMPO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (posicionModified)
		{
			strSet.append(cFirstTime).append("POSICION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (ordenModified)
		{
			strSet.append(cFirstTime).append("ORDEN").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// The lock assignment is added regardless, but it alone does not set hasColumnToUpdate, so
		// changing only the lock does not trigger a statement.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

		if (hasColumnToUpdate)
		{
			// 80 is the length of the fixed text: "UPDATE CENBDM_DESCARGA_CAMPOS SET " (34) plus
			// the WHERE clause (46).
			StringBuffer strSentence = new StringBuffer(80+strSet.length());
			strSentence.append("UPDATE CENBDM_DESCARGA_CAMPOS SET ").append(strSet).append(" WHERE ID_DESCARGA_CAMPO=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idDescargaCampoModified)
				{
					if (idDescargaCampoNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idDescargaCampo);
					iIndex++;
				}
				if (idDescargaModified)
				{
					if (idDescargaNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idDescarga);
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
				if (codCampoModified)
				{
					if (codCampoNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codCampo);
					iIndex++;
				}
				if (posicionModified)
				{
					if (posicionNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, posicion);
					iIndex++;
				}
				if (ordenModified)
				{
					if (ordenNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, orden);
					iIndex++;
				}
				// The version cycles from 1 to 99 and then back to 1. For example, a stored 5
				// becomes 6, and a stored 99 becomes 1.
				if (optimistLock < 99)
				{
					lNextOptimistLock = optimistLock + 1;
				}
				else
				{
					lNextOptimistLock = 1;
				}
				// The last three placeholders are the new version in SET, then the key and the
				// current version in WHERE.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idDescargaCampo);
				   iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
					   // Zero rows means the key is gone or its version no longer matches, for
					   // example because another writer updated it first. The exception leaves the
					   // in-memory lock and flags unchanged.
					   if (psUpdate.executeUpdate() == 0)
					   {
						   throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_DESCARGA_CAMPOS");
					   }
			}
			finally
			{
				if (psUpdate != null) psUpdate.close();
			}
			// The new version is adopted only after a successful write, so the next update on this
			// object expects the value just stored.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	public boolean delete(Connection _connection) throws SQLException
	                                                    , GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			// Binds the in-memory key and version. A version that no longer matches makes the
			// delete affect zero rows and raise GcgcCorruptedRegisterException.
			ps.setLong(iIndex, idDescargaCampo);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate()==0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_DESCARGA_CAMPOS");
		}
		finally
		{
			if (ps != null) ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the given key; otherwise it returns a new object loaded from
	 * the first row, with all Modified flags cleared.
	 */
	public static CenbdmDescargaCampos read(Connection _connection, long _idDescargaCampo) throws SQLException
	{
		CenbdmDescargaCampos refCenbdmDescargaCampos = new CenbdmDescargaCampos();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idDescargaCampo);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
		{
			refCenbdmDescargaCampos.loadResultSet(rs);
		}
		else
		{
			refCenbdmDescargaCampos = null;
		}
		ps.close();
		return refCenbdmDescargaCampos;
	}

	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		// Columns are read by name, so the column order of SELECT * does not matter. Each wasNull
		// call must come straight after the read of its own column, because it reports only the
		// most recent read.
		idDescargaCampo = _rs.getLong("ID_DESCARGA_CAMPO");
		idDescargaCampoNull = _rs.wasNull();
		idDescarga = _rs.getLong("ID_DESCARGA");
		idDescargaNull = _rs.wasNull();
		// FEC_HOR_ACT is read twice, and wasNull below reflects the second read. The value is
		// rebuilt as a java.sql.Date from the epoch milliseconds.
		if ( _rs.getDate("FEC_HOR_ACT") != null )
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
		codCampo = _rs.getString("COD_CAMPO");
		codCampoNull = _rs.wasNull();
		posicion = _rs.getLong("POSICION");
		posicionNull = _rs.wasNull();
		orden = _rs.getLong("ORDEN");
		ordenNull = _rs.wasNull();
		// A freshly loaded object counts as unchanged, so an immediate update sends no statement.
		resetModifiedFlags();
	}

	/**
	 * Loads every matching row into memory. A null or blank _where or _sort leaves that clause
	 * out; for example, _where "ID_DESCARGA=7" and _sort "ORDEN" give SELECT * FROM
	 * CENBDM_DESCARGA_CAMPOS WHERE ID_DESCARGA=7  ORDER BY ORDEN.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		Vector myCenbdmDescargaCamposes;
		String query = "SELECT * FROM CENBDM_DESCARGA_CAMPOS ";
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
		myCenbdmDescargaCamposes = new Vector();
		while(ls_rs.next())
		{
			CenbdmDescargaCampos myCenbdmDescargaCampos = new CenbdmDescargaCampos();
			myCenbdmDescargaCampos.loadResultSet(ls_rs);
			myCenbdmDescargaCamposes.addElement(myCenbdmDescargaCampos);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdmDescargaCamposes;
	}

	/**
	 * Same query as search, but rows are loaded one at a time. The statement and result set stay
	 * open until the caller closes the returned iterator.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDM_DESCARGA_CAMPOS ";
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
		ISQLIterator itCenbdmDescargaCamposes = new SQLIterator(ls_rs);
		return itCenbdmDescargaCamposes;
	}

	/**
	 * COUNT(*) always yields exactly one row, so the single next() call is enough; the result is 0
	 * when nothing matches.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_DESCARGA_CAMPOS ";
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
	 * Shared by the sum* methods. When no row matches, SUM is SQL NULL, and getDouble returns 0
	 * for it, so an empty match reads as 0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDM_DESCARGA_CAMPOS ";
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
	 * Runs _function over _columnName. A BigDecimal result becomes a Double and a Timestamp
	 * becomes a java.sql.Date, while other types pass through unchanged; SQL NULL, for example
	 * from an empty match, comes back as null.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		Object obj_result = null;
		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDM_DESCARGA_CAMPOS ";
		if (_where != null && _where.trim().length() > 0)
		{
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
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
		return obj_result;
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
	 * Reads the next value of CENBDM_SEQ_DESCARGA_CAMPOS and stores it as the key, marking it
	 * modified so insert includes it. If the query returns no row, the current key is left as it
	 * was.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		ResultSet rs = null;
		Statement st = null;
		try
		{
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENBDM_SEQ_DESCARGA_CAMPOS.NEXTVAL FROM DUAL");
			if (rs.next())
			{
				setIdDescargaCampo(rs.getLong(1));
			}
			rs.close();
		}
		finally
		{
			if (st != null) st.close();
		}
	}

	/**
	 * Borrows a connection from the shared Pool for the sequence read and returns it in the
	 * finally block, even if the read fails.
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
			if (conn != null) refPool.freeConnection(conn);
		}
	}

	// Inner Class
	protected static class SQLIterator implements ISQLIterator
	{
		/**
		 * ne holds whether rs is positioned on a row not yet returned. The constructor and each
		 * next() advance one row ahead, so hasNext needs no database call.
		 */
		ResultSet rs;
		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			this.rs = _rs;
			this.ne = this.rs.next();
		}
		public boolean hasNext() throws SQLException
		{
			return this.ne;
		}
		/**
		 * Loads the current row, then advances. For example, with two rows the constructor sets ne
		 * to true, the first next() returns row 1 and keeps ne true, and the second returns row 2
		 * and sets ne false.
		 */
		public Object next() throws SQLException
		{
			if (this.hasNext())
			{
				CenbdmDescargaCampos rc = new CenbdmDescargaCampos();
				rc.loadResultSet(rs);
				this.ne = this.rs.next();
				return rc;
			}
			else
			{
				throw new NoSuchElementException();
			}
		}
		public void close() throws SQLException
		{
			// Closes the statement that produced the rows, which searchIterator created and kept
			// open for this iterator.
			rs.getStatement().close();
			rs.close();
		}
	}
}
