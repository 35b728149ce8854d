package com.cydenex.ocen.man.maint_exec.persistence;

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

public class CenmanFamiliaRpto
{
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_FAMILIA_RPTO(CODIGO,DESCRIPCION,ORDEN,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,ID_FAMILIA_RPTO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENMAN_FAMILIA_RPTO WHERE ID_FAMILIA_RPTO=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENMAN_FAMILIA_RPTO WHERE ID_FAMILIA_RPTO=?";

	private String  codigo;
	private String  descripcion;
	private long    orden;
	private long    optimistLock;
	private Date    createDate;
	private Date    updateDate;
	private String  updateProgram;
	private String  updateUser;
	private long    idFamiliaRpto;

	/*
	 * Flags to simulate null values and track modified fields.
	 */
	private short __flagsNul = (short) 0xFFFF;
	private short __flagsMod = (short) 0x0000;

	/**
	 * Accessor method to get the value of codigo.
	 * @return String
	 */
	public String getCodigo()
	{
		if ( codigo == null ) return "";
		if ( codigo.equals("null")) return "";
		return codigo;
	}

	/**
	 * Mutator method to set the value of codigo.
	 * @param _codigo String
	 */
	public void setCodigo(String _codigo)
	{
		codigo = _codigo;
		__flagsMod |= 1;
		if ( codigo == null ) __flagsNul |= 1;
		else __flagsNul &= 0xFFFE;
	}

	/**
	 * Sets the value of codigo to null.
	 */
	public void setNullCodigo()
	{
		codigo = null;
		__flagsMod |= 1;
		__flagsNul |= 1;
	}

	/**
	 * Method to know if codigo is null or not.
	 * @return boolean
	 */
	public boolean isNullCodigo()
	{
		return (__flagsNul & 1) != 0;
	}

	/**
	 * Accessor method to get the value of descripcion.
	 * @return String
	 */
	public String getDescripcion()
	{
		if ( descripcion == null ) return "";
		if ( descripcion.equals("null")) return "";
		return descripcion;
	}

	/**
	 * Mutator method to set the value of descripcion.
	 * @param _descripcion String
	 */
	public void setDescripcion(String _descripcion)
	{
		descripcion = _descripcion;
		__flagsMod |= 2;
		if ( descripcion == null ) __flagsNul |= 2;
		else __flagsNul &= 0xFFFD;
	}

	/**
	 * Sets the value of descripcion to null.
	 */
	public void setNullDescripcion()
	{
		descripcion = null;
		__flagsMod |= 2;
		__flagsNul |= 2;
	}

	/**
	 * Method to know if descripcion is null or not.
	 * @return boolean
	 */
	public boolean isNullDescripcion()
	{
		return (__flagsNul & 2) != 0;
	}

	/**
	 * Accessor method to get the value of orden.
	 * @return long
	 */
	public long getOrden()
	{
		return orden;
	}

	/**
	 * Mutator method to set the value of orden.
	 * @param _orden long
	 */
	public void setOrden(long _orden)
	{
		orden = _orden;
		__flagsMod |= 4;
		__flagsNul &= 0xFFFB;
	}

	/**
	 * Sets the value of orden to null.
	 */
	public void setNullOrden()
	{
		orden = 0;
		__flagsMod |= 4;
		__flagsNul |= 4;
	}

	/**
	 * Calculate the sumatory of orden.
	 * @return double
	 */
	public static double sumOrden(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ORDEN" );
	}

	/**
	 * Method to know if orden is null or not.
	 * @return boolean
	 */
	public boolean isNullOrden()
	{
		return (__flagsNul & 4) != 0;
	}

	/**
	 * Accessor method to get the value of optimistLock.
	 * @return long
	 */
	public long getOptimistLock()
	{
		return optimistLock;
	}

	/**
	 * Mutator method to set the value of optimistLock.
	 * @param _optimistLock long
	 */
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock = _optimistLock;
		__flagsMod |= 8;
		__flagsNul &= 0xFFF7;
	}

	/**
	 * Sets the value of optimistLock to null.
	 */
	public void setNullOptimistLock()
	{
		optimistLock = 0;
		__flagsMod |= 8;
		__flagsNul |= 8;
	}

	/**
	 * Calculate the sumatory of optimistLock.
	 * @return double
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK" );
	}

	/**
	 * Method to know if optimistLock is null or not.
	 * @return boolean
	 */
	public boolean isNullOptimistLock()
	{
		return (__flagsNul & 8) != 0;
	}

	/**
	 * Accessor method to get the value of createDate.
	 * @return Date
	 */
	public Date getCreateDate()
	{
		return createDate;
	}

	/**
	 * Mutator method to set the value of createDate.
	 * @param _createDate Date
	 */
	public void setCreateDate(Date _createDate)
	{
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		__flagsMod |= 16;
		if ( createDate == null ) __flagsNul |= 16;
		else __flagsNul &= 0xFFEF;
	}

	/**
	 * Mutator method to set the value of createDate with hours, minutes and seconds.
	 * @param _createDate Date
	 */
	public void setCreateDateExtended(Date _createDate)
	{
		createDate = _createDate;
		__flagsMod |= 16;
		if ( createDate == null ) __flagsNul |= 16;
		else __flagsNul &= 0xFFEF;
	}

	/**
	 * Sets the value of createDate to null.
	 */
	public void setNullCreateDate()
	{
		createDate = null;
		__flagsMod |= 16;
		__flagsNul |= 16;
	}

	/**
	 * Method to know if createDate is null or not.
	 * @return boolean
	 */
	public boolean isNullCreateDate()
	{
		return (__flagsNul & 16) != 0;
	}

	/**
	 * Accessor method to get the value of updateDate.
	 * @return Date
	 */
	public Date getUpdateDate()
	{
		return updateDate;
	}

	/**
	 * Mutator method to set the value of updateDate.
	 * @param _updateDate Date
	 */
	public void setUpdateDate(Date _updateDate)
	{
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		__flagsMod |= 32;
		if ( updateDate == null ) __flagsNul |= 32;
		else __flagsNul &= 0xFFDF;
	}

	/**
	 * Mutator method to set the value of updateDate with hours, minutes and seconds.
	 * @param _updateDate Date
	 */
	public void setUpdateDateExtended(Date _updateDate)
	{
		updateDate = _updateDate;
		__flagsMod |= 32;
		if ( updateDate == null ) __flagsNul |= 32;
		else __flagsNul &= 0xFFDF;
	}

	/**
	 * Sets the value of updateDate to null.
	 */
	public void setNullUpdateDate()
	{
		updateDate = null;
		__flagsMod |= 32;
		__flagsNul |= 32;
	}

	/**
	 * Method to know if updateDate is null or not.
	 * @return boolean
	 */
	public boolean isNullUpdateDate()
	{
		return (__flagsNul & 32) != 0;
	}

	/**
	 * Accessor method to get the value of updateProgram.
	 * @return String
	 */
	public String getUpdateProgram()
	{
		if ( updateProgram == null ) return "";
		if ( updateProgram.equals("null")) return "";
		return updateProgram;
	}

	/**
	 * Mutator method to set the value of updateProgram.
	 * @param _updateProgram String
	 */
	public void setUpdateProgram(String _updateProgram)
	{
		updateProgram = _updateProgram;
		__flagsMod |= 64;
		if ( updateProgram == null ) __flagsNul |= 64;
		else __flagsNul &= 0xFFBF;
	}

	/**
	 * Sets the value of updateProgram to null.
	 */
	public void setNullUpdateProgram()
	{
		updateProgram = null;
		__flagsMod |= 64;
		__flagsNul |= 64;
	}

	/**
	 * Method to know if updateProgram is null or not.
	 * @return boolean
	 */
	public boolean isNullUpdateProgram()
	{
		return (__flagsNul & 64) != 0;
	}

	/**
	 * Accessor method to get the value of updateUser.
	 * @return String
	 */
	public String getUpdateUser()
	{
		if ( updateUser == null ) return "";
		if ( updateUser.equals("null")) return "";
		return updateUser;
	}

	/**
	 * Mutator method to set the value of updateUser.
	 * @param _updateUser String
	 */
	public void setUpdateUser(String _updateUser)
	{
		updateUser = _updateUser;
		__flagsMod |= 128;
		if ( updateUser == null ) __flagsNul |= 128;
		else __flagsNul &= 0xFF7F;
	}

	/**
	 * Sets the value of updateUser to null.
	 */
	public void setNullUpdateUser()
	{
		updateUser = null;
		__flagsMod |= 128;
		__flagsNul |= 128;
	}

	/**
	 * Method to know if updateUser is null or not.
	 * @return boolean
	 */
	public boolean isNullUpdateUser()
	{
		return (__flagsNul & 128) != 0;
	}

	/**
	 * Accessor method to get the value of idFamiliaRpto.
	 * @return long
	 */
	public long getIdFamiliaRpto()
	{
		return idFamiliaRpto;
	}

	/**
	 * Mutator method to set the value of idFamiliaRpto.
	 * @param _idFamiliaRpto long
	 */
	public void setIdFamiliaRpto(long _idFamiliaRpto)
	{
		idFamiliaRpto = _idFamiliaRpto;
		__flagsMod |= 256;
		__flagsNul &= 0xFEFF;
	}

	/**
	 * Sets the value of idFamiliaRpto to null.
	 */
	public void setNullIdFamiliaRpto()
	{
		idFamiliaRpto = 0;
		__flagsMod |= 256;
		__flagsNul |= 256;
	}

	/**
	 * Calculate the sumatory of idFamiliaRpto.
	 * @return double
	 */
	public static double sumIdFamiliaRpto(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_FAMILIA_RPTO" );
	}

	/**
	 * Method to know if idFamiliaRpto is null or not.
	 * @return boolean
	 */
	public boolean isNullIdFamiliaRpto()
	{
		return (__flagsNul & 256) != 0;
	}

	/**
	 * Makes a copy of the object.
	 * @return CenmanFamiliaRpto
	 */
	public CenmanFamiliaRpto copy()
	{
		CenmanFamiliaRpto newObj = new CenmanFamiliaRpto();
		if ((__flagsNul & 1) != 0 ) newObj.setNullCodigo(); else newObj.setCodigo(this.getCodigo());
		if ((__flagsNul & 2) != 0 ) newObj.setNullDescripcion(); else newObj.setDescripcion(this.getDescripcion());
		if ((__flagsNul & 4) != 0 ) newObj.setNullOrden(); else newObj.setOrden(this.getOrden());
		if ((__flagsNul & 8) != 0 ) newObj.setNullOptimistLock(); else newObj.setOptimistLock(this.getOptimistLock());
		if ((__flagsNul & 16) != 0 ) newObj.setNullCreateDate(); else newObj.setCreateDate(this.getCreateDate());
		if ((__flagsNul & 32) != 0 ) newObj.setNullUpdateDate(); else newObj.setUpdateDate(this.getUpdateDate());
		if ((__flagsNul & 64) != 0 ) newObj.setNullUpdateProgram(); else newObj.setUpdateProgram(this.getUpdateProgram());
		if ((__flagsNul & 128) != 0 ) newObj.setNullUpdateUser(); else newObj.setUpdateUser(this.getUpdateUser());
		if ((__flagsNul & 256) != 0 ) newObj.setNullIdFamiliaRpto(); else newObj.setIdFamiliaRpto(this.getIdFamiliaRpto());
		return newObj;
	}

	/**
	 * Reset the modified flags.
	 */
	protected void resetModifiedFlags()
	{
		__flagsMod &= 0xFFFE;
		__flagsMod &= 0xFFFD;
		__flagsMod &= 0xFFFB;
		__flagsMod &= 0xFFF7;
		__flagsMod &= 0xFFEF;
		__flagsMod &= 0xFFDF;
		__flagsMod &= 0xFFBF;
		__flagsMod &= 0xFF7F;
		__flagsMod &= 0xFEFF;
	}

	/**
	 * Set the modified flags.
	 */
	protected void setModifiedFlags()
	{
		__flagsMod |= 1;
		__flagsMod |= 2;
		__flagsMod |= 4;
		__flagsMod |= 8;
		__flagsMod |= 16;
		__flagsMod |= 32;
		__flagsMod |= 64;
		__flagsMod |= 128;
		__flagsMod |= 256;
	}

	/**
	 * Insert the object data in the database.
	 * Only the modified fields are inserted.
	 * @param _connection Connection
	 * @return boolean
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(124);
		StringBuffer strValues = new StringBuffer(27);
		char cFirstTime = ' ';
		if ((__flagsMod & 1) != 0 ) { strColumns.append(cFirstTime).append('\"').append("CODIGO").append('\"'); strValues.append(cFirstTime).append('?'); cFirstTime = ','; }
		if ((__flagsMod & 2) != 0 ) { strColumns.append(cFirstTime).append('\"').append("DESCRIPCION").append('\"'); strValues.append(cFirstTime).append('?'); cFirstTime = ','; }
		if ((__flagsMod & 4) != 0 ) { strColumns.append(cFirstTime).append('\"').append("ORDEN").append('\"'); strValues.append(cFirstTime).append('?'); cFirstTime = ','; }
		if ((__flagsMod & 16) != 0 ) { strColumns.append(cFirstTime).append('\"').append("CREATE_DATE").append('\"'); strValues.append(cFirstTime).append('?'); cFirstTime = ','; }
		if ((__flagsMod & 32) != 0 ) { strColumns.append(cFirstTime).append('\"').append("UPDATE_DATE").append('\"'); strValues.append(cFirstTime).append('?'); cFirstTime = ','; }
		if ((__flagsMod & 64) != 0 ) { strColumns.append(cFirstTime).append('\"').append("UPDATE_PROGRAM").append('\"'); strValues.append(cFirstTime).append('?'); cFirstTime = ','; }
		if ((__flagsMod & 128) != 0 ) { strColumns.append(cFirstTime).append('\"').append("UPDATE_USER").append('\"'); strValues.append(cFirstTime).append('?'); cFirstTime = ','; }
		if ((__flagsMod & 256) != 0 ) { strColumns.append(cFirstTime).append('\"').append("ID_FAMILIA_RPTO").append('\"'); strValues.append(cFirstTime).append('?'); cFirstTime = ','; }
		strColumns.append(cFirstTime).append('\"').append("OPTIMIST_LOCK").append('\"'); strValues.append(cFirstTime).append('?'); cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(43 + strColumns.length() + strValues.length() );
		strSentence.append("INSERT INTO CENMAN_FAMILIA_RPTO(").append(strColumns).append(") VALUES (").append(strValues).append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if ((__flagsMod & 1) != 0 )
			{
				if ( (__flagsNul & 1 ) != 0) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, codigo);
				iIndex++;
			}
			if ((__flagsMod & 2) != 0 )
			{
				if ( (__flagsNul & 2 ) != 0) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, descripcion);
				iIndex++;
			}
			if ((__flagsMod & 4) != 0 )
			{
				if ( (__flagsNul & 4 ) != 0) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, orden);
				iIndex++;
			}
			if ((__flagsMod & 16) != 0 )
			{
				if ( (__flagsNul & 16 ) != 0) ps.setNull(iIndex, Types.DATE);
				else ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
				iIndex++;
			}
			if ((__flagsMod & 32) != 0 )
			{
				if ( (__flagsNul & 32 ) != 0) ps.setNull(iIndex, Types.DATE);
				else ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if ((__flagsMod & 64) != 0 )
			{
				if ( (__flagsNul & 64 ) != 0) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, updateProgram);
				iIndex++;
			}
			if ((__flagsMod & 128) != 0 )
			{
				if ( (__flagsNul & 128 ) != 0) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, updateUser);
				iIndex++;
			}
			if ((__flagsMod & 256) != 0 )
			{
				if ( (__flagsNul & 256 ) != 0) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, idFamiliaRpto);
				iIndex++;
			}
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if ( ps != null)
			{
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Insert the object data in the database.
	 * @param _connection Connection
	 * @return boolean
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if ( (__flagsNul & 1 ) != 0) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, codigo);
			iIndex++;
			if ( (__flagsNul & 2 ) != 0) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, descripcion);
			iIndex++;
			if ( (__flagsNul & 4 ) != 0) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, orden);
			iIndex++;
			if ( (__flagsNul & 16 ) != 0) ps.setNull(iIndex, Types.DATE);
			else ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
			iIndex++;
			if ( (__flagsNul & 32 ) != 0) ps.setNull(iIndex, Types.DATE);
			else ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
			iIndex++;
			if ( (__flagsNul & 64 ) != 0) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, updateProgram);
			iIndex++;
			if ( (__flagsNul & 128 ) != 0) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, updateUser);
			iIndex++;
			if ( (__flagsNul & 256 ) != 0) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, idFamiliaRpto);
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if ( ps != null)
			{
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Update the object data in the database.
	 * Only the modified fields shall be updated.
	 * @param _connection Connection
	 * @return boolean
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(142);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if ((__flagsMod & 1) != 0 ) { strSet.append(cFirstTime).append("CODIGO").append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if ((__flagsMod & 2) != 0 ) { strSet.append(cFirstTime).append("DESCRIPCION").append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if ((__flagsMod & 4) != 0 ) { strSet.append(cFirstTime).append("ORDEN").append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if ((__flagsMod & 16) != 0 ) { strSet.append(cFirstTime).append("CREATE_DATE").append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if ((__flagsMod & 32) != 0 ) { strSet.append(cFirstTime).append("UPDATE_DATE").append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if ((__flagsMod & 64) != 0 ) { strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if ((__flagsMod & 128) != 0 ) { strSet.append(cFirstTime).append("UPDATE_USER").append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if ((__flagsMod & 256) != 0 ) { strSet.append(cFirstTime).append("ID_FAMILIA_RPTO").append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(75 + strSet.length());
			strSentence.append("UPDATE CENMAN_FAMILIA_RPTO SET ").append(strSet).append(" WHERE ID_FAMILIA_RPTO=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if ((__flagsMod & 1) != 0 )
				{
					if ( (__flagsNul & 1 ) != 0) psUpdate.setNull(iIndex, Types.VARCHAR);
					else psUpdate.setString(iIndex, codigo);
					iIndex++;
				}
				if ((__flagsMod & 2) != 0 )
				{
					if ( (__flagsNul & 2 ) != 0) psUpdate.setNull(iIndex, Types.VARCHAR);
					else psUpdate.setString(iIndex, descripcion);
					iIndex++;
				}
				if ((__flagsMod & 4) != 0 )
				{
					if ( (__flagsNul & 4 ) != 0) psUpdate.setNull(iIndex, Types.NUMERIC);
					else psUpdate.setLong(iIndex, orden);
					iIndex++;
				}
				if ((__flagsMod & 16) != 0 )
				{
					if ( (__flagsNul & 16 ) != 0) psUpdate.setNull(iIndex, Types.DATE);
					else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
					iIndex++;
				}
				if ((__flagsMod & 32) != 0 )
				{
					if ( (__flagsNul & 32 ) != 0) psUpdate.setNull(iIndex, Types.DATE);
					else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
					iIndex++;
				}
				if ((__flagsMod & 64) != 0 )
				{
					if ( (__flagsNul & 64 ) != 0) psUpdate.setNull(iIndex, Types.VARCHAR);
					else psUpdate.setString(iIndex, updateProgram);
					iIndex++;
				}
				if ((__flagsMod & 128) != 0 )
				{
					if ( (__flagsNul & 128 ) != 0) psUpdate.setNull(iIndex, Types.VARCHAR);
					else psUpdate.setString(iIndex, updateUser);
					iIndex++;
				}
				if ((__flagsMod & 256) != 0 )
				{
					if ( (__flagsNul & 256 ) != 0) psUpdate.setNull(iIndex, Types.NUMERIC);
					else psUpdate.setLong(iIndex, idFamiliaRpto);
					iIndex++;
				}
				if (optimistLock < 99) lNextOptimistLock = optimistLock + 1; else lNextOptimistLock = 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idFamiliaRpto);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				if (psUpdate.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_FAMILIA_RPTO");
				}
			}
			finally
			{
				if ( psUpdate != null)
				{
					psUpdate.close();
				}
			}
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes the object data from the database.
	 * @param _connection Connection
	 * @return boolean
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idFamiliaRpto );
			iIndex++;
			ps.setLong(iIndex, optimistLock );
			if (ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_FAMILIA_RPTO");
			}
		}
		finally
		{
			if ( ps != null) ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Reads the data of a register in the database.
	 * @param _connection Connection
	 * @return CenmanFamiliaRpto
	 */
	public static CenmanFamiliaRpto read(Connection _connection, long _idFamiliaRpto) throws SQLException
	{
		CenmanFamiliaRpto refCenmanFamiliaRpto = new CenmanFamiliaRpto();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idFamiliaRpto );
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if ( rs.next() ) refCenmanFamiliaRpto.loadResultSet(rs); else refCenmanFamiliaRpto = null;
		ps.close();
		return refCenmanFamiliaRpto;
	}

	/**
	 * Loads the class from the current position of a ResultSet.
	 * @param _rs ResultSet
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		codigo = _rs.getString("CODIGO");
		__flagsNul = _rs.wasNull() ? (short) (__flagsNul | 1) : (short) (__flagsNul & 0xFFFE);
		descripcion = _rs.getString("DESCRIPCION");
		__flagsNul = _rs.wasNull() ? (short) (__flagsNul | 2) : (short) (__flagsNul & 0xFFFD);
		orden = _rs.getLong("ORDEN");
		__flagsNul = _rs.wasNull() ? (short) (__flagsNul | 4) : (short) (__flagsNul & 0xFFFB);
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		__flagsNul = _rs.wasNull() ? (short) (__flagsNul | 8) : (short) (__flagsNul & 0xFFF7);
		if ( _rs.getDate("CREATE_DATE") != null )
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else createDate = null;
		__flagsNul = _rs.wasNull() ? (short) (__flagsNul | 16) : (short) (__flagsNul & 0xFFEF);
		if ( _rs.getDate("UPDATE_DATE") != null )
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		else updateDate = null;
		__flagsNul = _rs.wasNull() ? (short) (__flagsNul | 32) : (short) (__flagsNul & 0xFFDF);
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		__flagsNul = _rs.wasNull() ? (short) (__flagsNul | 64) : (short) (__flagsNul & 0xFFBF);
		updateUser = _rs.getString("UPDATE_USER");
		__flagsNul = _rs.wasNull() ? (short) (__flagsNul | 128) : (short) (__flagsNul & 0xFF7F);
		idFamiliaRpto = _rs.getLong("ID_FAMILIA_RPTO");
		__flagsNul = _rs.wasNull() ? (short) (__flagsNul | 256) : (short) (__flagsNul & 0xFEFF);
		resetModifiedFlags();
	}

	/**
	 * Retrieve Vector of CenmanFamiliaRpto objects from the database.
	 * @param _connection Connection
	 * @return Vector
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENMAN_FAMILIA_RPTO ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0)
		{
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		CenmanFamiliaRpto myCenmanFamiliaRpto;
		Vector myCenmanFamiliaRptoes = new Vector();
		while (ls_rs.next())
		{
			myCenmanFamiliaRpto = new CenmanFamiliaRpto();
			myCenmanFamiliaRpto.loadResultSet(ls_rs);
			myCenmanFamiliaRptoes.addElement(myCenmanFamiliaRpto);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanFamiliaRptoes;
	}

	/**
	 * Retrieve a Bean Iterator for CenmanFamiliaRpto objects from the database.
	 * @param _connection Connection
	 * @return ISQLIterator
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENMAN_FAMILIA_RPTO ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0)
		{
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanFamiliaRptoes = new CenmanFamiliaRpto.SQLIterator(ls_rs);
		return itCenmanFamiliaRptoes;
	}

	/**
	 * Makes COUNT(*) and returns the value.
	 * The _where parameter must not include WHERE, the system do that.
	 * @param _connection Connection
	 * @param _where String
	 * @return long
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_FAMILIA_RPTO ";
		if ( (_where != null) && (_where.trim().length() > 0) )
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
	 * Makes SUM(_columnName) and returns the value.
	 * The _where parameter must not include WHERE, the system do that.
	 * @param _connection Connection
	 * @param _where String
	 * @return double
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_FAMILIA_RPTO ";
		if ( (_where != null) && (_where.trim().length() > 0) )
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
	 * Makes function(_columnName) and returns the value.
	 * The _where parameter must not include WHERE, the system do that.
	 * @param _connection Connection
	 * @param _where String
	 * @return Object
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_FAMILIA_RPTO ";
		if ( (_where != null) && (_where.trim().length() > 0) )
		{
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if ( ls_rs.next() )
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if ( obj_result instanceof BigDecimal ) obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			else if ( obj_result instanceof Timestamp ) obj_result = new Date(((Timestamp) obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Makes MAX(_columnName) and returns the value.
	 * The _where parameter must not include WHERE, the system do that.
	 * @param _connection Connection
	 * @param _where String
	 * @return Object
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Makes MIN(_columnName) and returns the value.
	 * The _where parameter must not include WHERE, the system do that.
	 * @param _connection Connection
	 * @param _where String
	 * @return Object
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Gets a new value for the idFamiliaRpto field.
	 * @param _connection Connection
	 */
	public void newId(Connection _connection) throws java.sql.SQLException
	{
		setIdFamiliaRpto( SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_FAMILIA_RPTO", this.getClass().getName(), _connection) );
	}

	/**
	 * Gets a new value for the idFamiliaRpto field.
	 */
	public void newId() throws java.sql.SQLException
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
			if (conn != null ) refPool.freeConnection(conn);
		}
	}

	/**
	 * This class allows to simulate the Iterator for SQL.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws java.sql.SQLException
		{
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws java.sql.SQLException
		{
			return ne;
		}

		public Object next() throws java.sql.SQLException
		{
			if (hasNext())
			{
				CenmanFamiliaRpto myCenmanFamiliaRpto = new CenmanFamiliaRpto();
				myCenmanFamiliaRpto.loadResultSet(rs);
				ne = rs.next();
				return myCenmanFamiliaRpto;
			}
			else
			{
				throw new NoSuchElementException();
			}
		}

		public void close() throws java.sql.SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}
}
