package com.cydenex.ocen.combustibles.persistence.cont_comb;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CencmbContDiaGas
{
	// Constant with the insert-all sentence
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CONT_DIA_GAS(N_CONT_DIA_GAS,N_USUARIO,FEC_HOR_ACT,N_CONTRATOS,FEC_INI,FEC_FIN,HORA_COMIENZO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";

	// Constant with the delete sentence
	private static final String SQL_DELETE = "DELETE FROM CENCMB_CONT_DIA_GAS WHERE N_CONT_DIA_GAS=? AND OPTIMIST_LOCK=?";

	// Constant with the select sentence
	private static final String SQL_READ = "SELECT * FROM CENCMB_CONT_DIA_GAS WHERE N_CONT_DIA_GAS=?";

	// nContDiaGas field
	private long nContDiaGas;
	private boolean nContDiaGasNull = true;
	private boolean nContDiaGasModified = false;

	// nUsuario field
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;

	// fecHorAct field
	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	// optimistLock field
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;	

	// nContratos field
	private long nContratos;
	private boolean nContratosNull = true;
	private boolean nContratosModified = false;

	// fecIni field
	private java.sql.Date fecIni;
	private boolean fecIniNull = true;
	private boolean fecIniModified = false;

	// fecFin field
	private java.sql.Date fecFin;
	private boolean fecFinNull = true;
	private boolean fecFinModified = false;

	// horaComienzo field
	private long horaComienzo;
	private boolean horaComienzoNull = true;
	private boolean horaComienzoModified = false;

	/**
	 * Returns the face value of the field.
	 * <BR>
	 *
	 * @return The face value of the field.
	 */
	public long getNContDiaGas()
	{
		return this.nContDiaGas;
	}

	/**
	 * Set the face value of nContDiaGas.
	 * <BR>
	 *
	 * @param param0 New face value for nContDiaGas.
	 */
	public void setNContDiaGas(long param0)
	{
		this.nContDiaGas = param0;
		nContDiaGasModified = true;
		nContDiaGasNull = false;
	}

	/**
	 * Set this value to null.
	 * <BR>
	 *
	 */
	public void setNullNContDiaGas()
	{
		this.nContDiaGas = 0;
		nContDiaGasModified = true;
		nContDiaGasNull = true;
	}

	/**
	 * Sum all nContDiaGas values.
	 * <BR>
	 *
	 * @param param0 Control connection
	 * @param paramWhere Query condition (WHERE clause of the SQL query)
	 */
	public static double sumNContDiaGas(Connection param0, String paramWhere) throws SQLException
	{
		return sumByCriteria(param0, paramWhere, "N_CONT_DIA_GAS");
	}

	/**
	 * Returns true or false, depending of the value is null or not.
	 * <BR>
	 *
	 * @return True if nContDiaGas has null value, otherwise false.
	 */
	public boolean isNullNContDiaGas()
	{
		return nContDiaGasNull;
	}

	/**
	 * Returns the face value of the field.
	 * <BR>
	 *
	 * @return The face value of the field.
	 */
	public long getNUsuario()
	{
		return this.nUsuario;
	}

	/**
	 * Set the face value of nUsuario.
	 * <BR>
	 *
	 * @param param0 New face value for nUsuario.
	 */
	public void setNUsuario(long param0)
	{
		this.nUsuario = param0;
		nUsuarioModified = true;
		nUsuarioNull = false;
	}

	/**
	 * Set this value to null.
	 * <BR>
	 *
	 */
	public void setNullNUsuario()
	{
		this.nUsuario = 0;
		nUsuarioModified = true;
		nUsuarioNull = true;
	}

	/**
	 * Sum all nUsuario values.
	 * <BR>
	 *
	 * @param param0 Control connection
	 * @param paramWhere Query condition (WHERE clause of the SQL query)
	 */
	public static double sumNUsuario(Connection param0, String paramWhere) throws SQLException
	{
		return sumByCriteria(param0, paramWhere, "N_USUARIO");
	}

	/**
	 * Returns true or false, depending of the value is null or not.
	 * <BR>
	 *
	 * @return True if nUsuario has null value, otherwise false.
	 */
	public boolean isNullNUsuario()
	{
		return nUsuarioNull;
	}

	/**
	 * Returns the face value of the field.
	 * <BR>
	 *
	 * @return The face value of the field.
	 */
	public java.sql.Date getFecHorAct()
	{
		return this.fecHorAct;
	}

	/**
	 * Set the face value of fecHorAct.
	 * <BR>
	 *
	 * @param param0 New face value for fecHorAct.
	 */
	public void setFecHorAct(java.sql.Date param0)
	{
		this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(param0);
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 * Set the face value of fecHorAct. The value isn't truncated.
	 * <BR>
	 *
	 * @param param0 New face value for fecHorAct.
	 */
	public void setFecHorActExtended(java.sql.Date param0)
	{
		this.fecHorAct = param0;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 * Set this value to null.
	 * <BR>
	 *
	 */
	public void setNullFecHorAct()
	{
		this.fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	/**
	 * Returns true or false, depending of the value is null or not.
	 * <BR>
	 *
	 * @return True if fecHorAct has null value, otherwise false.
	 */
	public boolean isNullFecHorAct()
	{
		return fecHorActNull;
	}

	/**
	 * Returns the face value of the field.
	 * <BR>
	 *
	 * @return The face value of the field.
	 */
	public long getOptimistLock()
	{
		return this.optimistLock;
	}

	/**
	 * Set the face value of optimistLock.
	 * <BR>
	 *
	 * @param param0 New face value for optimistLock.
	 */
	public void setOptimistLock(long param0)
	{
		this.optimistLock = param0;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	 * Set this value to null.
	 * <BR>
	 *
	 */
	public void setNullOptimistLock()
	{
		this.optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	 * Sum all optimistLock values.
	 * <BR>
	 *
	 * @param param0 Control connection
	 * @param paramWhere Query condition (WHERE clause of the SQL query)
	 */
	public static double sumOptimistLock(Connection param0, String paramWhere) throws SQLException
	{
		return sumByCriteria(param0, paramWhere, "OPTIMIST_LOCK");
	}

	/**
	 * Returns true or false, depending of the value is null or not.
	 * <BR>
	 *
	 * @return True if optimistLock has null value, otherwise false.
	 */
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}
	
	/**
	 * Returns the face value of the field.
	 * <BR>
	 *
	 * @return The face value of the field.
	 */
	public long getNContratos()
	{
		return this.nContratos;
	}

	/**
	 * Set the face value of nContratos.
	 * <BR>
	 *
	 * @param param0 New face value for nContratos.
	 */
	public void setNContratos(long param0)
	{
		this.nContratos = param0;
		nContratosModified = true;
		nContratosNull = false;
	}

	/**
	 * Set this value to null.
	 * <BR>
	 *
	 */
	public void setNullNContratos()
	{
		this.nContratos = 0;
		nContratosModified = true;
		nContratosNull = true;
	}

	/**
	 * Sum all nContratos values.
	 * <BR>
	 *
	 * @param param0 Control connection
	 * @param paramWhere Query condition (WHERE clause of the SQL query)
	 */
	public static double sumNContratos(Connection param0, String paramWhere) throws SQLException
	{
		return sumByCriteria(param0, paramWhere, "N_CONTRATOS");
	}

	/**
	 * Returns true or false, depending of the value is null or not.
	 * <BR>
	 *
	 * @return True if nContratos has null value, otherwise false.
	 */
	public boolean isNullNContratos()
	{
		return nContratosNull;
	}

	/**
	 * Returns the face value of the field.
	 * <BR>
	 *
	 * @return The face value of the field.
	 */
	public java.sql.Date getFecIni()
	{
		return this.fecIni;
	}

	/**
	 * Set the face value of fecIni.
	 * <BR>
	 *
	 * @param param0 New face value for fecIni.
	 */
	public void setFecIni(java.sql.Date param0)
	{
		this.fecIni = SQLLanguageHelper.simpleDateWithoutTime(param0);
		fecIniModified = true;
		fecIniNull = (fecIni == null);
	}

	/**
	 * Set the face value of fecIni. The value isn't truncated.
	 * <BR>
	 *
	 * @param param0 New face value for fecIni.
	 */
	public void setFecIniExtended(java.sql.Date param0)
	{
		this.fecIni = param0;
		fecIniModified = true;
		fecIniNull = (fecIni == null);
	}

	/**
	 * Set this value to null.
	 * <BR>
	 *
	 */
	public void setNullFecIni()
	{
		this.fecIni = null;
		fecIniModified = true;
		fecIniNull = true;
	}

	/**
	 * Returns true or false, depending of the value is null or not.
	 * <BR>
	 *
	 * @return True if fecIni has null value, otherwise false.
	 */
	public boolean isNullFecIni()
	{
		return fecIniNull;
	}

	/**
	 * Returns the face value of the field.
	 * <BR>
	 *
	 * @return The face value of the field.
	 */
	public java.sql.Date getFecFin()
	{
		return this.fecFin;
	}

	/**
	 * Set the face value of fecFin.
	 * <BR>
	 *
	 * @param param0 New face value for fecFin.
	 */
	public void setFecFin(java.sql.Date param0)
	{
		this.fecFin = SQLLanguageHelper.simpleDateWithoutTime(param0);
		fecFinModified = true;
		fecFinNull = (fecFin == null);
	}

	/**
	 * Set the face value of fecFin. The value isn't truncated.
	 * <BR>
	 *
	 * @param param0 New face value for fecFin.
	 */
	public void setFecFinExtended(java.sql.Date param0)
	{
		this.fecFin = param0;
		fecFinModified = true;
		fecFinNull = (fecFin == null);
	}

	/**
	 * Set this value to null.
	 * <BR>
	 *
	 */
	public void setNullFecFin()
	{
		this.fecFin = null;
		fecFinModified = true;
		fecFinNull = true;
	}

	/**
	 * Returns true or false, depending of the value is null or not.
	 * <BR>
	 *
	 * @return True if fecFin has null value, otherwise false.
	 */
	public boolean isNullFecFin()
	{
		return fecFinNull;
	}

	/**
	 * Returns the face value of the field.
	 * <BR>
	 *
	 * @return The face value of the field.
	 */
	public long getHoraComienzo()
	{
		return this.horaComienzo;
	}

	/**
	 * Set the face value of horaComienzo.
	 * <BR>
	 *
	 * @param param0 New face value for horaComienzo.
	 */
	public void setHoraComienzo(long param0)
	{
		this.horaComienzo = param0;
		horaComienzoModified = true;
		horaComienzoNull = false;
	}

	/**
	 * Set this value to null.
	 * <BR>
	 *
	 */
	public void setNullHoraComienzo()
	{
		this.horaComienzo = 0;
		horaComienzoModified = true;
		horaComienzoNull = true;
	}

	/**
	 * Sum all horaComienzo values.
	 * <BR>
	 *
	 * @param param0 Control connection
	 * @param paramWhere Query condition (WHERE clause of the SQL query)
	 */
	public static double sumHoraComienzo(Connection param0, String paramWhere) throws SQLException
	{
		return sumByCriteria(param0, paramWhere, "HORA_COMIENZO");
	}

	/**
	 * Returns true or false, depending of the value is null or not.
	 * <BR>
	 *
	 * @return True if horaComienzo has null value, otherwise false.
	 */
	public boolean isNullHoraComienzo()
	{
		return horaComienzoNull;
	}

	/**
	 * Make a copy of the current object.
	 *
	 * @return New CencmbContDiaGas instance with the current object data
	 */
	public CencmbContDiaGas copy()
	{
		CencmbContDiaGas newObj = new CencmbContDiaGas();

		if (this.nContDiaGasNull) newObj.setNullNContDiaGas();
		else newObj.setNContDiaGas(this.getNContDiaGas());

		if (this.nUsuarioNull) newObj.setNullNUsuario();
		else newObj.setNUsuario(this.getNUsuario());

		if (this.fecHorActNull) newObj.setNullFecHorAct();
		else newObj.setFecHorAct(this.getFecHorAct());

		if (this.optimistLockNull) newObj.setNullOptimistLock();
		else newObj.setOptimistLock(this.getOptimistLock());

		if (this.nContratosNull) newObj.setNullNContratos();
		else newObj.setNContratos(this.getNContratos());

		if (this.fecIniNull) newObj.setNullFecIni();
		else newObj.setFecIni(this.getFecIni());

		if (this.fecFinNull) newObj.setNullFecFin();
		else newObj.setFecFin(this.getFecFin());

		if (this.horaComienzoNull) newObj.setNullHoraComienzo();
		else newObj.setHoraComienzo(this.getHoraComienzo());

		return newObj;
	}

	protected void resetModifiedFlags()
	{
		nContDiaGasModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		nContratosModified = false;
		fecIniModified = false;
		fecFinModified = false;
		horaComienzoModified = false;
	}

	protected void setModifiedFlags()
	{
		nContDiaGasModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		nContratosModified = true;
		fecIniModified = true;
		fecFinModified = true;
		horaComienzoModified = true;
	}

	/**
	 * This method insert a new record with the current field values in the database.
	 * I assume that you have opened a connection and it remains open.
	 *
	 * @param _connection Connection used for insert the record
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		StringBuffer strColumns = new StringBuffer(109);
		StringBuffer strValues = new StringBuffer(24);
		char cFirstTime = ' ';

		if (nContDiaGasModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"'); strColumns.append("N_CONT_DIA_GAS"); strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (nUsuarioModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"'); strColumns.append("N_USUARIO"); strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (fecHorActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"'); strColumns.append("FEC_HOR_ACT"); strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (nContratosModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"'); strColumns.append("N_CONTRATOS"); strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (fecIniModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"'); strColumns.append("FEC_INI"); strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (fecFinModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"'); strColumns.append("FEC_FIN"); strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (horaComienzoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"'); strColumns.append("HORA_COMIENZO"); strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// The optimistic lock column is always inserted
		strColumns.append(cFirstTime);
		strColumns.append('"'); strColumns.append("OPTIMIST_LOCK"); strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(43 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_CONT_DIA_GAS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		try
		{
			ps = _connection.prepareStatement(strSentence.toString());

			if (nContDiaGasModified)
			{
				if (this.nContDiaGasNull) ps.setNull(iIndex, Types.NUMERIC); 
				else ps.setLong(iIndex, this.nContDiaGas);
				iIndex++;
			}

			if (nUsuarioModified)
			{
				if (this.nUsuarioNull) ps.setNull(iIndex, Types.NUMERIC); 
				else ps.setLong(iIndex, this.nUsuario);
				iIndex++;
			}

			if (fecHorActModified)
			{
				if (this.fecHorActNull) ps.setNull(iIndex, Types.DATE); 
				else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;
			}

			if (nContratosModified)
			{
				if (this.nContratosNull) ps.setNull(iIndex, Types.NUMERIC); 
				else ps.setLong(iIndex, this.nContratos);
				iIndex++;
			}

			if (fecIniModified)
			{
				if (this.fecIniNull) ps.setNull(iIndex, Types.DATE); 
				else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecIni.getTime()));
				iIndex++;
			}

			if (fecFinModified)
			{
				if (this.fecFinNull) ps.setNull(iIndex, Types.DATE); 
				else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecFin.getTime()));
				iIndex++;
			}

			if (horaComienzoModified)
			{
				if (this.horaComienzoNull) ps.setNull(iIndex, Types.NUMERIC); 
				else ps.setLong(iIndex, this.horaComienzo);
				iIndex++;
			}

			ps.setLong(iIndex, 1);			
			this.setOptimistLock(1);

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
	 * This method insert a new record with the current field values in the database.
	 * The insert is done with the statement prepared in SQL_INSERT_ALL constant.
	 *
	 * @param _connection Connection used for insert the record
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (this.nContDiaGasNull) ps.setNull(iIndex, Types.NUMERIC); 
			else ps.setLong(iIndex, this.nContDiaGas);
			iIndex++;

			if (this.nUsuarioNull) ps.setNull(iIndex, Types.NUMERIC); 
			else ps.setLong(iIndex, this.nUsuario);
			iIndex++;

			if (this.fecHorActNull) ps.setNull(iIndex, Types.DATE); 
			else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			iIndex++;

			if (this.nContratosNull) ps.setNull(iIndex, Types.NUMERIC); 
			else ps.setLong(iIndex, this.nContratos);
			iIndex++;

			if (this.fecIniNull) ps.setNull(iIndex, Types.DATE); 
			else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecIni.getTime()));
			iIndex++;

			if (this.fecFinNull) ps.setNull(iIndex, Types.DATE); 
			else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecFin.getTime()));
			iIndex++;

			if (this.horaComienzoNull) ps.setNull(iIndex, Types.NUMERIC); 
			else ps.setLong(iIndex, this.horaComienzo);
			iIndex++;

			ps.setLong(iIndex, 1);			
			this.setOptimistLock(1);
			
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
	 * This method update the record in the database with the current field values.
	 * I assume that you have opened a connection and it remains open.
	 * The WHERE clause with be made with the values loaded from the database.
	 *
	 * @param _connection Connection used for update the record
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		int iIndex = 1;
		StringBuffer strSet = new StringBuffer(125);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;

		long lNextOptimistLock;
		lNextOptimistLock=1;
		
		if (nContDiaGasModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_CONT_DIA_GAS"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (nUsuarioModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO"); strSet.append("=?");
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

		if (nContratosModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_CONTRATOS"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (fecIniModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_INI"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (fecFinModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_FIN"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (horaComienzoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("HORA_COMIENZO"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// The optimistic lock column is always updated
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK"); strSet.append("=?");
		
		if (!hasColumnToUpdate) return true;

		StringBuffer strSentence = new StringBuffer(74 +  strSet.length());
		strSentence.append("UPDATE CENCMB_CONT_DIA_GAS SET ");
		strSentence.append(strSet);
		strSentence.append(" WHERE N_CONT_DIA_GAS=? AND OPTIMIST_LOCK=?");
		PreparedStatement psUpdate = null;

		try
		{
			psUpdate = _connection.prepareStatement(strSentence.toString());

			if (nContDiaGasModified)
			{
				if (this.nContDiaGasNull) psUpdate.setNull(iIndex, Types.NUMERIC); 
				else psUpdate.setLong(iIndex, this.nContDiaGas);
				iIndex++;
			}

			if (nUsuarioModified)
			{
				if (this.nUsuarioNull) psUpdate.setNull(iIndex, Types.NUMERIC); 
				else psUpdate.setLong(iIndex, this.nUsuario);
				iIndex++;
			}

			if (fecHorActModified)
			{
				if (this.fecHorActNull) psUpdate.setNull(iIndex, Types.DATE); 
				else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;
			}

			if (nContratosModified)
			{
				if (this.nContratosNull) psUpdate.setNull(iIndex, Types.NUMERIC); 
				else psUpdate.setLong(iIndex, this.nContratos);
				iIndex++;
			}

			if (fecIniModified)
			{
				if (this.fecIniNull) psUpdate.setNull(iIndex, Types.DATE); 
				else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecIni.getTime()));
				iIndex++;
			}

			if (fecFinModified)
			{
				if (this.fecFinNull) psUpdate.setNull(iIndex, Types.DATE); 
				else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecFin.getTime()));
				iIndex++;
			}

			if (horaComienzoModified)
			{
				if (this.horaComienzoNull) psUpdate.setNull(iIndex, Types.NUMERIC); 
				else psUpdate.setLong(iIndex, this.horaComienzo);
				iIndex++;
			}

			// The lock counter cycles from 1 to 99
			if (this.optimistLock < 99) lNextOptimistLock = this.optimistLock + 1;
			else lNextOptimistLock = 1;
			psUpdate.setLong(iIndex, lNextOptimistLock); iIndex++;			
			psUpdate.setLong(iIndex, this.nContDiaGas); iIndex++;
			psUpdate.setLong(iIndex, this.optimistLock);
			
			if (psUpdate.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONT_DIA_GAS");
		}
		finally
		{
			if (psUpdate != null) psUpdate.close();
		}
		
		setOptimistLock(lNextOptimistLock);
		
		resetModifiedFlags();
		return true;
	}

	/**
	 * This method delete the record in the database.
	 * I assume that you have opened a connection and it remains open.
	 * The WHERE clause with be made with the values loaded from the database.
	 *
	 * @param _connection Connection used for delete the record
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, nContDiaGas); 
			iIndex++;
			
			ps.setLong(iIndex, this.optimistLock);
			
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONT_DIA_GAS");
		}
		finally
		{
			if (ps != null) ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * This method find the element in the database and fill all class variables.
	 *
	 * @param _nContDiaGas Element key used to select
	 * @return CencmbContDiaGas instance with all fields filled.
	 */
	public static CencmbContDiaGas read(Connection _connection,long _nContDiaGas) throws SQLException
	{
		CencmbContDiaGas refCencmbContDiaGas = new CencmbContDiaGas();
		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _nContDiaGas);
		iIndex++;

		ResultSet rs = ps.executeQuery();

		if (rs.next())
		{
			refCencmbContDiaGas.loadResultSet(rs);
		}
		else
		{
			refCencmbContDiaGas = null;
		}
		ps.close();
		return refCencmbContDiaGas;
	}

	/**
	 * Fills the class variables with the ResultSet current row.
	 *
	 * @param _rs ResultSet with the columns
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		this.nContDiaGas = _rs.getLong("N_CONT_DIA_GAS");
		nContDiaGasNull = _rs.wasNull();
		this.nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		if (_rs.getDate("FEC_HOR_ACT") != null)
		{
			this.fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		}
		else
		{
			this.fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();
		
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		
		this.nContratos = _rs.getLong("N_CONTRATOS");
		nContratosNull = _rs.wasNull();
		if (_rs.getDate("FEC_INI") != null)
		{
			this.fecIni = new java.sql.Date(_rs.getDate("FEC_INI").getTime());
		}
		else
		{
			this.fecIni = null;
		}
		fecIniNull = _rs.wasNull();
		if (_rs.getDate("FEC_FIN") != null)
		{
			this.fecFin = new java.sql.Date(_rs.getDate("FEC_FIN").getTime());
		}
		else
		{
			this.fecFin = null;
		}
		fecFinNull = _rs.wasNull();
		this.horaComienzo = _rs.getLong("HORA_COMIENZO");
		horaComienzoNull = _rs.wasNull();
		resetModifiedFlags();
	}

	/**
	 * Search the database elements and all retrieved rows are returned in a Vector with instances of this class.
	 *
	 * @param _where Query condition (WHERE clause of the SQL query)
	 * @param _sort Sort (ORDER BY clause of the SQL query)
	 * @return Vector with instances of this class that matches the query
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENCMB_CONT_DIA_GAS ";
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
		Vector myCencmbContDiaGases = new Vector();
		while (ls_rs.next())
		{
			CencmbContDiaGas myCencmbContDiaGas = new CencmbContDiaGas();
			myCencmbContDiaGas.loadResultSet(ls_rs);
			myCencmbContDiaGases.addElement(myCencmbContDiaGas);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbContDiaGases;
	}

	/**
	 * Search the database elements and returns an SQLIterator instance that will return this class objects one by one.
	 * You must explicitly close this SQLInterator when you have finished reading elements.
	 *
	 * @see SQLIterator
	 * @param _where Query condition (WHERE clause of the SQL query)
	 * @param _sort Sort (ORDER BY clause of the SQL query)
	 * @return SQLIterator instance of this class that matches the query
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENCMB_CONT_DIA_GAS ";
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
		ISQLIterator itCencmbContDiaGases = new SQLIterator(ls_rs);
		return itCencmbContDiaGases;
	}

	/**
	 * Returns the number of records that matches the criteria
	 *
	 * @param _where Query condition (WHERE clause of the SQL query)
	 * @return Number of records that matches the criteria
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONT_DIA_GAS ";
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
	 * Returns the sum of a column
	 *
	 * @param _connection Control connection
	 * @param _where Query condition (WHERE clause of the SQL query)
	 * @param _columnName Name of the column
	 * @return The result of sum column
	 */
	private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CONT_DIA_GAS ";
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
	 * Makes an SQL Function based on a column.
	 *
	 * @param _connection Control connection
	 * @param _where Query condition (WHERE clause of the SQL query)
	 * @param _columnName Name of the column
	 * @param _function Name of the SQL function
	 * @return The result of the criteria
	 */
	private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CONT_DIA_GAS ";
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
			{
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			}
			else if (obj_result instanceof java.sql.Timestamp)
			{
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Returns the max by a column
	 *
	 * @param _connection Control connection
	 * @param _where Query condition (WHERE clause of the SQL query)
	 * @return The result of the criteria
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Returns the min by a column
	 *
	 * @param _connection Control connection
	 * @param _where Query condition (WHERE clause of the SQL query)
	 * @return The result of the criteria
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Generate a new key using the default generator and sets its value to this.
	 * <BR>
	 *
	 * @param _connection Connection passed to the sequence generator
	 */
	public void newId(Connection _connection) throws SQLException
	{
		this.setNContDiaGas(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CONT_DIA_GAS",this.getClass().getName(),_connection));
	}

	/**
	 * Generate a new key using the default generator and sets its value to this.
	 * <BR>
	 *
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

	/**
	 * Iterator of CencmbContDiaGas rows returned from a SQL query.
	 * You must close the iterator object with close() method. It automatically closes the database resources.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			ne = rs.next();
		}

		/**
		 * Returns true if the iteration contains more elements.
		 */
		public boolean hasNext() throws SQLException
		{
			return (ne);
		}

		/**
		 * Returns the next element in the iteration
		 */
		public Object next() throws SQLException
		{
			if (hasNext())
			{
				CencmbContDiaGas myCencmbContDiaGas = new CencmbContDiaGas();
				myCencmbContDiaGas.loadResultSet(rs);
				ne = rs.next();
				return myCencmbContDiaGas;
			}
			else
			{
				throw new NoSuchElementException();
			}
		}

		/**
		 * Closes the ISQLIterator (inexcusably before desposing it).
		 */
		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}
}
