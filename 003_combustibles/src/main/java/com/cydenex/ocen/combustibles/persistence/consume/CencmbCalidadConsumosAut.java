package com.cydenex.ocen.combustibles.persistence.consume;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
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
import java.util.Vector;

/**
 * This class represents the table CENCMB_CALIDAD_CONSUMOS_AUT
 */
public class CencmbCalidadConsumosAut
{
	/* CROS - ID (N_CALIDAD_CONSUMOS) */
	private long nCalidadConsumos;
	private boolean nCalidadConsumosNull = true;
	private boolean nCalidadConsumosModified = false;
	
	/* COL - N_USUARIO */
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	
	/* COL - FEC_HOR_ACT */
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	
	/* COL - OPTIMIST_LOCK */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	
	/* COL - COD_PARAMETRO */
	private long codParametro;
	private boolean codParametroNull = true;
	private boolean codParametroModified = false;
	
	/* COL - COD_UNIDAD */
	private long codUnidad;
	private boolean codUnidadNull = true;
	private boolean codUnidadModified = false;
	
	/* COL - RESULTADO */
	private double resultado;
	private boolean resultadoNull = true;
	private boolean resultadoModified = false;
	
	/* COL - N_MUESTRAS_CONSUMOS */
	private long nMuestrasConsumos;
	private boolean nMuestrasConsumosNull = true;
	private boolean nMuestrasConsumosModified = false;
	
	/* COL - N_CONSUMOS */
	private long nConsumos;
	private boolean nConsumosNull = true;
	private boolean nConsumosModified = false;
	
	/* COL - COD_VERSION */
	private long codVersion;
	private boolean codVersionNull = true;
	private boolean codVersionModified = false;
	
	/* COL - FACTOR_HUMEDAD */
	private double factorHumedad;
	private boolean factorHumedadNull = true;
	private boolean factorHumedadModified = false;
	
	/**
	 * Gets the field mapped on N_CALIDAD_CONSUMOS
	 * @return Long
	 */
	public long getNCalidadConsumos()
	{
		return this.nCalidadConsumos;
	}
	
	/**
	 * Sets the field mapped on N_CALIDAD_CONSUMOS
	 * @param _nCalidadConsumos the property to set 
	 */
	public void setNCalidadConsumos(long _nCalidadConsumos)
	{
		this.nCalidadConsumos = _nCalidadConsumos;
		this.nCalidadConsumosModified = true;
		this.nCalidadConsumosNull = false;
	}
	
	/**
	 * Sets the field mapped on N_CALIDAD_CONSUMOS to NULL
	 */
	public void setNullNCalidadConsumos()
	{
		this.nCalidadConsumos = 0;
		this.nCalidadConsumosModified = true;
		this.nCalidadConsumosNull = true;
	}
	
	/**
	 * Sums the N_CALIDAD_CONSUMOS field using the provided criteria
	 * @param _connection, the database connection
	 * @param _where the criteria to calculate the sumatory
	 * @return sumatory value
	 */
	public static double sumNCalidadConsumos(Connection _connection, String _where)
		throws SQLException
	{
		return CencmbCalidadConsumosAut.sumByCriteria(_connection, _where, "N_CALIDAD_CONSUMOS");
	}
	
	/**
	 * Whether the field N_CALIDAD_CONSUMOS is null
	 * @return boolean
	 */
	public boolean isNullNCalidadConsumos()
	{
		return this.nCalidadConsumosNull;
	}
	
	/**
	 * Gets the field mapped on N_USUARIO
	 * @return Long
	 */
	public long getNUsuario()
	{
		return this.nUsuario;
	}
	
	/**
	 * Sets the field mapped on N_USUARIO
	 * @param _nUsuario the property to set 
	 */
	public void setNUsuario(long _nUsuario)
	{
		this.nUsuario = _nUsuario;
		this.nUsuarioModified = true;
		this.nUsuarioNull = false;
	}
	
	/**
	 * Sets the field mapped on N_USUARIO to NULL
	 */
	public void setNullNUsuario()
	{
		this.nUsuario = 0;
		this.nUsuarioModified = true;
		this.nUsuarioNull = true;
	}
	
	/**
	 * Sums the N_USUARIO field using the provided criteria
	 * @param _connection, the database connection
	 * @param _where the criteria to calculate the sumatory
	 * @return sumatory value
	 */
	public static double sumNUsuario(Connection _connection, String _where)
		throws SQLException
	{
		return CencmbCalidadConsumosAut.sumByCriteria(_connection, _where, "N_USUARIO");
	}
	
	/**
	 * Whether the field N_USUARIO is null
	 * @return boolean
	 */
	public boolean isNullNUsuario()
	{
		return this.nUsuarioNull;
	}
	
	/**
	 * Gets the field mapped on FEC_HOR_ACT
	 * @return Date
	 */
	public Date getFecHorAct()
	{
		return this.fecHorAct;
	}
	
	/**
	 * Sets the field mapped on FEC_HOR_ACT
	 * @param _fecHorAct the property to set 
	 */
	public void setFecHorAct(Date _fecHorAct)
	{
		this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}
	
	/**
	 * Sets the field mapped on FEC_HOR_ACT
	 * @param _fecHorAct the property to set 
	 */
	public void setFecHorActExtended(Date _fecHorAct)
	{
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}
	
	/**
	 * Sets the field mapped on FEC_HOR_ACT to NULL
	 */
	public void setNullFecHorAct()
	{
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}
	
	/**
	 * Whether the field FEC_HOR_ACT is null
	 * @return boolean
	 */
	public boolean isNullFecHorAct()
	{
		return this.fecHorActNull;
	}
	
	/**
	 * Gets the field mapped on OPTIMIST_LOCK
	 * @return Long
	 */
	public long getOptimistLock()
	{
		return this.optimistLock;
	}
	
	/**
	 * Sets the field mapped on OPTIMIST_LOCK
	 * @param _optimistLock the property to set 
	 */
	public void setOptimistLock(long _optimistLock)
	{
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}
	
	/**
	 * Sets the field mapped on OPTIMIST_LOCK to NULL
	 */
	public void setNullOptimistLock()
	{
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}
	
	/**
	 * Sums the OPTIMIST_LOCK field using the provided criteria
	 * @param _connection, the database connection
	 * @param _where the criteria to calculate the sumatory
	 * @return sumatory value
	 */
	public static double sumOptimistLock(Connection _connection, String _where)
		throws SQLException
	{
		return CencmbCalidadConsumosAut.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	
	/**
	 * Whether the field OPTIMIST_LOCK is null
	 * @return boolean
	 */
	public boolean isNullOptimistLock()
	{
		return this.optimistLockNull;
	}
	
	/**
	 * Gets the field mapped on COD_PARAMETRO
	 * @return Long
	 */
	public long getCodParametro()
	{
		return this.codParametro;
	}
	
	/**
	 * Sets the field mapped on COD_PARAMETRO
	 * @param _codParametro the property to set 
	 */
	public void setCodParametro(long _codParametro)
	{
		this.codParametro = _codParametro;
		this.codParametroModified = true;
		this.codParametroNull = false;
	}
	
	/**
	 * Sets the field mapped on COD_PARAMETRO to NULL
	 */
	public void setNullCodParametro()
	{
		this.codParametro = 0;
		this.codParametroModified = true;
		this.codParametroNull = true;
	}
	
	/**
	 * Sums the COD_PARAMETRO field using the provided criteria
	 * @param _connection, the database connection
	 * @param _where the criteria to calculate the sumatory
	 * @return sumatory value
	 */
	public static double sumCodParametro(Connection _connection, String _where)
		throws SQLException
	{
		return CencmbCalidadConsumosAut.sumByCriteria(_connection, _where, "COD_PARAMETRO");
	}
	
	/**
	 * Whether the field COD_PARAMETRO is null
	 * @return boolean
	 */
	public boolean isNullCodParametro()
	{
		return this.codParametroNull;
	}
	
	/**
	 * Gets the field mapped on COD_UNIDAD
	 * @return Long
	 */
	public long getCodUnidad()
	{
		return this.codUnidad;
	}
	
	/**
	 * Sets the field mapped on COD_UNIDAD
	 * @param _codUnidad the property to set 
	 */
	public void setCodUnidad(long _codUnidad)
	{
		this.codUnidad = _codUnidad;
		this.codUnidadModified = true;
		this.codUnidadNull = false;
	}
	
	/**
	 * Sets the field mapped on COD_UNIDAD to NULL
	 */
	public void setNullCodUnidad()
	{
		this.codUnidad = 0;
		this.codUnidadModified = true;
		this.codUnidadNull = true;
	}
	
	/**
	 * Sums the COD_UNIDAD field using the provided criteria
	 * @param _connection, the database connection
	 * @param _where the criteria to calculate the sumatory
	 * @return sumatory value
	 */
	public static double sumCodUnidad(Connection _connection, String _where)
		throws SQLException
	{
		return CencmbCalidadConsumosAut.sumByCriteria(_connection, _where, "COD_UNIDAD");
	}
	
	/**
	 * Whether the field COD_UNIDAD is null
	 * @return boolean
	 */
	public boolean isNullCodUnidad()
	{
		return this.codUnidadNull;
	}
	
	/**
	 * Gets the field mapped on RESULTADO
	 * @return double
	 */
	public double getResultado()
	{
		return this.resultado;
	}
	
	/**
	 * Sets the field mapped on RESULTADO
	 * @param _resultado the property to set 
	 */
	public void setResultado(double _resultado)
	{
		this.resultado = _resultado;
		this.resultadoModified = true;
		this.resultadoNull = false;
	}
	
	/**
	 * Sets the field mapped on RESULTADO to NULL
	 */
	public void setNullResultado()
	{
		this.resultado = 0;
		this.resultadoModified = true;
		this.resultadoNull = true;
	}
	
	/**
	 * Sums the RESULTADO field using the provided criteria
	 * @param _connection, the database connection
	 * @param _where the criteria to calculate the sumatory
	 * @return sumatory value
	 */
	public static double sumResultado(Connection _connection, String _where)
		throws SQLException
	{
		return CencmbCalidadConsumosAut.sumByCriteria(_connection, _where, "RESULTADO");
	}
	
	/**
	 * Whether the field RESULTADO is null
	 * @return boolean
	 */
	public boolean isNullResultado()
	{
		return this.resultadoNull;
	}
	
	/**
	 * Gets the field mapped on N_MUESTRAS_CONSUMOS
	 * @return Long
	 */
	public long getNMuestrasConsumos()
	{
		return this.nMuestrasConsumos;
	}
	
	/**
	 * Sets the field mapped on N_MUESTRAS_CONSUMOS
	 * @param _nMuestrasConsumos the property to set 
	 */
	public void setNMuestrasConsumos(long _nMuestrasConsumos)
	{
		this.nMuestrasConsumos = _nMuestrasConsumos;
		this.nMuestrasConsumosModified = true;
		this.nMuestrasConsumosNull = false;
	}
	
	/**
	 * Sets the field mapped on N_MUESTRAS_CONSUMOS to NULL
	 */
	public void setNullNMuestrasConsumos()
	{
		this.nMuestrasConsumos = 0;
		this.nMuestrasConsumosModified = true;
		this.nMuestrasConsumosNull = true;
	}
	
	/**
	 * Sums the N_MUESTRAS_CONSUMOS field using the provided criteria
	 * @param _connection, the database connection
	 * @param _where the criteria to calculate the sumatory
	 * @return sumatory value
	 */
	public static double sumNMuestrasConsumos(Connection _connection, String _where)
		throws SQLException
	{
		return CencmbCalidadConsumosAut.sumByCriteria(_connection, _where, "N_MUESTRAS_CONSUMOS");
	}
	
	/**
	 * Whether the field N_MUESTRAS_CONSUMOS is null
	 * @return boolean
	 */
	public boolean isNullNMuestrasConsumos()
	{
		return this.nMuestrasConsumosNull;
	}
	
	/**
	 * Gets the field mapped on N_CONSUMOS
	 * @return Long
	 */
	public long getNConsumos()
	{
		return this.nConsumos;
	}
	
	/**
	 * Sets the field mapped on N_CONSUMOS
	 * @param _nConsumos the property to set 
	 */
	public void setNConsumos(long _nConsumos)
	{
		this.nConsumos = _nConsumos;
		this.nConsumosModified = true;
		this.nConsumosNull = false;
	}
	
	/**
	 * Sets the field mapped on N_CONSUMOS to NULL
	 */
	public void setNullNConsumos()
	{
		this.nConsumos = 0;
		this.nConsumosModified = true;
		this.nConsumosNull = true;
	}
	
	/**
	 * Sums the N_CONSUMOS field using the provided criteria
	 * @param _connection, the database connection
	 * @param _where the criteria to calculate the sumatory
	 * @return sumatory value
	 */
	public static double sumNConsumos(Connection _connection, String _where)
		throws SQLException
	{
		return CencmbCalidadConsumosAut.sumByCriteria(_connection, _where, "N_CONSUMOS");
	}
	
	/**
	 * Whether the field N_CONSUMOS is null
	 * @return boolean
	 */
	public boolean isNullNConsumos()
	{
		return this.nConsumosNull;
	}
	
	/**
	 * Gets the field mapped on COD_VERSION
	 * @return Long
	 */
	public long getCodVersion()
	{
		return this.codVersion;
	}
	
	/**
	 * Sets the field mapped on COD_VERSION
	 * @param _codVersion the property to set 
	 */
	public void setCodVersion(long _codVersion)
	{
		this.codVersion = _codVersion;
		this.codVersionModified = true;
		this.codVersionNull = false;
	}
	
	/**
	 * Sets the field mapped on COD_VERSION to NULL
	 */
	public void setNullCodVersion()
	{
		this.codVersion = 0;
		this.codVersionModified = true;
		this.codVersionNull = true;
	}
	
	/**
	 * Sums the COD_VERSION field using the provided criteria
	 * @param _connection, the database connection
	 * @param _where the criteria to calculate the sumatory
	 * @return sumatory value
	 */
	public static double sumCodVersion(Connection _connection, String _where)
		throws SQLException
	{
		return CencmbCalidadConsumosAut.sumByCriteria(_connection, _where, "COD_VERSION");
	}
	
	/**
	 * Whether the field COD_VERSION is null
	 * @return boolean
	 */
	public boolean isNullCodVersion()
	{
		return this.codVersionNull;
	}
	
	/**
	 * Gets the field mapped on FACTOR_HUMEDAD
	 * @return double
	 */
	public double getFactorHumedad()
	{
		return this.factorHumedad;
	}
	
	/**
	 * Sets the field mapped on FACTOR_HUMEDAD
	 * @param _factorHumedad the property to set 
	 */
	public void setFactorHumedad(double _factorHumedad)
	{
		this.factorHumedad = _factorHumedad;
		this.factorHumedadModified = true;
		this.factorHumedadNull = false;
	}
	
	/**
	 * Sets the field mapped on FACTOR_HUMEDAD to NULL
	 */
	public void setNullFactorHumedad()
	{
		this.factorHumedad = 0;
		this.factorHumedadModified = true;
		this.factorHumedadNull = true;
	}
	
	/**
	 * Sums the FACTOR_HUMEDAD field using the provided criteria
	 * @param _connection, the database connection
	 * @param _where the criteria to calculate the sumatory
	 * @return sumatory value
	 */
	public static double sumFactorHumedad(Connection _connection, String _where)
		throws SQLException
	{
		return CencmbCalidadConsumosAut.sumByCriteria(_connection, _where, "FACTOR_HUMEDAD");
	}
	
	/**
	 * Whether the field FACTOR_HUMEDAD is null
	 * @return boolean
	 */
	public boolean isNullFactorHumedad()
	{
		return this.factorHumedadNull;
	}
	
	/** 
	 * Creates a new object with the same property values
	 * @return CencmbCalidadConsumosAut the cloned object
	 */
	public CencmbCalidadConsumosAut copy()
	{
		CencmbCalidadConsumosAut newObj = new CencmbCalidadConsumosAut();
		if (this.nCalidadConsumosNull)
			newObj.setNullNCalidadConsumos();
		else
			newObj.setNCalidadConsumos(this.getNCalidadConsumos());
		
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
		
		if (this.codUnidadNull)
			newObj.setNullCodUnidad();
		else
			newObj.setCodUnidad(this.getCodUnidad());
		
		if (this.resultadoNull)
			newObj.setNullResultado();
		else
			newObj.setResultado(this.getResultado());
		
		if (this.nMuestrasConsumosNull)
			newObj.setNullNMuestrasConsumos();
		else
			newObj.setNMuestrasConsumos(this.getNMuestrasConsumos());
		
		if (this.nConsumosNull)
			newObj.setNullNConsumos();
		else
			newObj.setNConsumos(this.getNConsumos());
		
		if (this.codVersionNull)
			newObj.setNullCodVersion();
		else
			newObj.setCodVersion(this.getCodVersion());
		
		if (this.factorHumedadNull)
			newObj.setNullFactorHumedad();
		else
			newObj.setFactorHumedad(this.getFactorHumedad());
		
		return newObj;
	}
	
	/**
	 * Inserts a row in the table CENCMB_CALIDAD_CONSUMOS_AUT 
	 *
	 * @param _connection the data base connection 
	 * @throws SQLException when there are data base errors
	 * @return boolean True when the record is added successfully
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		
		StringBuffer strColumns = new StringBuffer(170);
		StringBuffer strValues = new StringBuffer(33);
		char cFirstTime = ' ';
		
		if (this.nCalidadConsumosModified)
		{
			strColumns.append(cFirstTime).append('"').append("N_CALIDAD_CONSUMOS").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		
		if (this.nUsuarioModified)
		{
			strColumns.append(cFirstTime).append('"').append("N_USUARIO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		
		if (this.fecHorActModified)
		{
			strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		
		if (this.codParametroModified)
		{
			strColumns.append(cFirstTime).append('"').append("COD_PARAMETRO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		
		if (this.codUnidadModified)
		{
			strColumns.append(cFirstTime).append('"').append("COD_UNIDAD").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		
		if (this.resultadoModified)
		{
			strColumns.append(cFirstTime).append('"').append("RESULTADO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		
		if (this.nMuestrasConsumosModified)
		{
			strColumns.append(cFirstTime).append('"').append("N_MUESTRAS_CONSUMOS").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		
		if (this.nConsumosModified)
		{
			strColumns.append(cFirstTime).append('"').append("N_CONSUMOS").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		
		if (this.codVersionModified)
		{
			strColumns.append(cFirstTime).append('"').append("COD_VERSION").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		
		if (this.factorHumedadModified)
		{
			strColumns.append(cFirstTime).append('"').append("FACTOR_HUMEDAD").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		
		
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
		
		StringBuffer strSentence = new StringBuffer(51 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_CALIDAD_CONSUMOS_AUT(").append(strColumns).append(") VALUES (")
			.append(strValues).append(")");
		
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			
			
			if (this.nCalidadConsumosModified)
			{
				if (this.nCalidadConsumosNull)
	ps.setNull(iIndex++, Types.NUMERIC);
	 			else
	ps.setLong(iIndex++, this.nCalidadConsumos);
			}
			
			if (this.nUsuarioModified)
			{
				if (this.nUsuarioNull)
	ps.setNull(iIndex++, Types.NUMERIC);
	 			else
	ps.setLong(iIndex++, this.nUsuario);
			}
			
			if (this.fecHorActModified)
			{
				if (this.fecHorActNull)
	ps.setNull(iIndex++, Types.DATE);
	 			else
	ps.setTimestamp(iIndex++, new java.sql.Timestamp(this.fecHorAct.getTime()));
			}
			
			if (this.codParametroModified)
			{
				if (this.codParametroNull)
	ps.setNull(iIndex++, Types.NUMERIC);
	 			else
	ps.setLong(iIndex++, this.codParametro);
			}
			
			if (this.codUnidadModified)
			{
				if (this.codUnidadNull)
	ps.setNull(iIndex++, Types.NUMERIC);
	 			else
	ps.setLong(iIndex++, this.codUnidad);
			}
			
			if (this.resultadoModified)
			{
				if (this.resultadoNull)
	ps.setNull(iIndex++, Types.DOUBLE);
	 			else
	ps.setDouble(iIndex++, this.resultado);
			}
			
			if (this.nMuestrasConsumosModified)
			{
				if (this.nMuestrasConsumosNull)
	ps.setNull(iIndex++, Types.NUMERIC);
	 			else
	ps.setLong(iIndex++, this.nMuestrasConsumos);
			}
			
			if (this.nConsumosModified)
			{
				if (this.nConsumosNull)
	ps.setNull(iIndex++, Types.NUMERIC);
	 			else
	ps.setLong(iIndex++, this.nConsumos);
			}
			
			if (this.codVersionModified)
			{
				if (this.codVersionNull)
	ps.setNull(iIndex++, Types.NUMERIC);
	 			else
	ps.setLong(iIndex++, this.codVersion);
			}
			
			if (this.factorHumedadModified)
			{
				if (this.factorHumedadNull)
	ps.setNull(iIndex++, Types.DOUBLE);
	 			else
	ps.setDouble(iIndex++, this.factorHumedad);
			}
			
			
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
		return true;
	}
	
	
	/**
	 * Inserts all the values of the currently loaded CENCMB_CALIDAD_CONSUMOS_AUT
	 *
	 * @param _connection data base connection 
	 * IMPORTANT: This action is not reversible, you must assure all the properties are correctly set before storing the object. 
	 * USE ONLY IF YOU ARE ABSOLUTELY SURE
	 * @return true when the record is added successfully
	 * @throws SQLException when there are database problems
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
	
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try
		{
			ps = _connection.prepareStatement("INSERT INTO CENCMB_CALIDAD_CONSUMOS_AUT(N_CALIDAD_CONSUMOS,N_USUARIO,FEC_HOR_ACT,COD_PARAMETRO,COD_UNIDAD,RESULTADO,N_MUESTRAS_CONSUMOS,N_CONSUMOS,COD_VERSION,FACTOR_HUMEDAD,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)");
			
			if (this.nCalidadConsumosNull)
	ps.setNull(iIndex++, Types.NUMERIC);
	 			else
	ps.setLong(iIndex++, this.nCalidadConsumos);
			if (this.nUsuarioNull)
	ps.setNull(iIndex++, Types.NUMERIC);
	 			else
	ps.setLong(iIndex++, this.nUsuario);
			if (this.fecHorActNull)
	ps.setNull(iIndex++, Types.DATE);
	 			else
	ps.setTimestamp(iIndex++, new java.sql.Timestamp(this.fecHorAct.getTime()));
			if (this.codParametroNull)
	ps.setNull(iIndex++, Types.NUMERIC);
	 			else
	ps.setLong(iIndex++, this.codParametro);
			if (this.codUnidadNull)
	ps.setNull(iIndex++, Types.NUMERIC);
	 			else
	ps.setLong(iIndex++, this.codUnidad);
			if (this.resultadoNull)
	ps.setNull(iIndex++, Types.DOUBLE);
	 			else
	ps.setDouble(iIndex++, this.resultado);
			if (this.nMuestrasConsumosNull)
	ps.setNull(iIndex++, Types.NUMERIC);
	 			else
	ps.setLong(iIndex++, this.nMuestrasConsumos);
			if (this.nConsumosNull)
	ps.setNull(iIndex++, Types.NUMERIC);
	 			else
	ps.setLong(iIndex++, this.nConsumos);
			if (this.codVersionNull)
	ps.setNull(iIndex++, Types.NUMERIC);
	 			else
	ps.setLong(iIndex++, this.codVersion);
			if (this.factorHumedadNull)
	ps.setNull(iIndex++, Types.DOUBLE);
	 			else
	ps.setDouble(iIndex++, this.factorHumedad);
	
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
		return true;
	}
	
	/**
	 * Updates the current field values. 
	 * The register is selected by the fields: 
	 * N_CALIDAD_CONSUMOS,OPTIMIST_LOCK
	 *
	 * @param _connection 
	 * @return True if the update has been executed successfully
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */ 
	public boolean update(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException
	{
	
		StringBuffer strSet = new StringBuffer(192);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		
		if (this.nCalidadConsumosModified)
		{
			strSet.append(cFirstTime).append("N_CALIDAD_CONSUMOS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (this.nUsuarioModified)
		{
			strSet.append(cFirstTime).append("N_USUARIO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (this.fecHorActModified)
		{
			strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (this.codParametroModified)
		{
			strSet.append(cFirstTime).append("COD_PARAMETRO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (this.codUnidadModified)
		{
			strSet.append(cFirstTime).append("COD_UNIDAD").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (this.resultadoModified)
		{
			strSet.append(cFirstTime).append("RESULTADO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (this.nMuestrasConsumosModified)
		{
			strSet.append(cFirstTime).append("N_MUESTRAS_CONSUMOS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (this.nConsumosModified)
		{
			strSet.append(cFirstTime).append("N_CONSUMOS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (this.codVersionModified)
		{
			strSet.append(cFirstTime).append("COD_VERSION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (this.factorHumedadModified)
		{
			strSet.append(cFirstTime).append("FACTOR_HUMEDAD").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		
		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(86 + strSet.length());
			strSentence.append("UPDATE CENCMB_CALIDAD_CONSUMOS_AUT SET ")
			.append(strSet)
			.append(" WHERE ")
			.append("N_CALIDAD_CONSUMOS=?")
			.append(" AND ")
			.append("OPTIMIST_LOCK=?");
			
			PreparedStatement ps = null;
			int iIndex = 1;
			
			try
			{
				ps = _connection.prepareStatement(strSentence.toString());
						if (this.nCalidadConsumosModified)
						{
							if (this.nCalidadConsumosNull)
	ps.setNull(iIndex++, Types.NUMERIC);
	 						else
	ps.setLong(iIndex++, this.nCalidadConsumos);
						}
						if (this.nUsuarioModified)
						{
							if (this.nUsuarioNull)
	ps.setNull(iIndex++, Types.NUMERIC);
	 						else
	ps.setLong(iIndex++, this.nUsuario);
						}
						if (this.fecHorActModified)
						{
							if (this.fecHorActNull)
	ps.setNull(iIndex++, Types.DATE);
	 						else
	ps.setTimestamp(iIndex++, new java.sql.Timestamp(this.fecHorAct.getTime()));
						}
						if (this.codParametroModified)
						{
							if (this.codParametroNull)
	ps.setNull(iIndex++, Types.NUMERIC);
	 						else
	ps.setLong(iIndex++, this.codParametro);
						}
						if (this.codUnidadModified)
						{
							if (this.codUnidadNull)
	ps.setNull(iIndex++, Types.NUMERIC);
	 						else
	ps.setLong(iIndex++, this.codUnidad);
						}
						if (this.resultadoModified)
						{
							if (this.resultadoNull)
	ps.setNull(iIndex++, Types.DOUBLE);
	 						else
	ps.setDouble(iIndex++, this.resultado);
						}
						if (this.nMuestrasConsumosModified)
						{
							if (this.nMuestrasConsumosNull)
	ps.setNull(iIndex++, Types.NUMERIC);
	 						else
	ps.setLong(iIndex++, this.nMuestrasConsumos);
						}
						if (this.nConsumosModified)
						{
							if (this.nConsumosNull)
	ps.setNull(iIndex++, Types.NUMERIC);
	 						else
	ps.setLong(iIndex++, this.nConsumos);
						}
						if (this.codVersionModified)
						{
							if (this.codVersionNull)
	ps.setNull(iIndex++, Types.NUMERIC);
	 						else
	ps.setLong(iIndex++, this.codVersion);
						}
						if (this.factorHumedadModified)
						{
							if (this.factorHumedadNull)
	ps.setNull(iIndex++, Types.DOUBLE);
	 						else
	ps.setDouble(iIndex++, this.factorHumedad);
						}
						
						
				if (this.optimistLock < 99)
				{
					lNextOptimistLock = this.optimistLock + 1;
				}
				else
				{
					lNextOptimistLock = 1;
				}
				
				ps.setLong(iIndex++, lNextOptimistLock);
				ps.setLong(iIndex++, this.nCalidadConsumos);
				
				ps.setLong(iIndex++, this.optimistLock);
				if (ps.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CALIDAD_CONSUMOS_AUT");
				}
			}
			finally
			{
				if (ps != null)
					ps.close();
			}
			this.setOptimistLock(lNextOptimistLock);
		}
		return true;
	}
	
	/**
	 * Deletes a single record in CENCMB_CALIDAD_CONSUMOS_AUT.
	 *
	 * @param _connection
	 * @return If the delete if successful
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	public boolean delete(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try
		{
			ps = _connection.prepareStatement("DELETE FROM CENCMB_CALIDAD_CONSUMOS_AUT WHERE N_CALIDAD_CONSUMOS=? AND OPTIMIST_LOCK=?");
			ps.setLong(iIndex++, this.nCalidadConsumos);
			ps.setLong(iIndex++, this.optimistLock);
			
			if (ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CALIDAD_CONSUMOS_AUT");
			}
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		return true;
	}
	
	
	/**
	 * Search for the CENCMB_CALIDAD_CONSUMOS_AUT from the PK
	 *
	 * @param _connection
	 * @param long _nCalidadConsumos
	 * @return CencmbCalidadConsumosAut or NULL
	 * @throws SQLException
	 */
	public static CencmbCalidadConsumosAut read(Connection _connection, long _nCalidadConsumos)
		throws SQLException
	{
		CencmbCalidadConsumosAut refCencmbCalidadConsumosAut = new CencmbCalidadConsumosAut();
		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex++, _nCalidadConsumos);

		ResultSet rs = ps.executeQuery();
		
		if (rs.next())
		{
			refCencmbCalidadConsumosAut.loadResultSet(rs);
		}
		else
		{
			refCencmbCalidadConsumosAut = null;
		}

		ps.close();
		
		return refCencmbCalidadConsumosAut;
	}

	/**
	 * Loads the ResultSet data into the object
	 *
	 * @param ResultSet _rs the data source for the data
	 * @throws SQLException in case of exception while accessing the result set properties
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		this.nCalidadConsumos = _rs.getLong("N_CALIDAD_CONSUMOS");
			this.nCalidadConsumosNull = _rs.wasNull();
		this.nUsuario = _rs.getLong("N_USUARIO");
			this.nUsuarioNull = _rs.wasNull();
		if (_rs.getDate("FEC_HOR_ACT") != null)
			this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
			this.fecHorAct = null;
		this.fecHorActNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
			this.optimistLockNull = _rs.wasNull();
		this.codParametro = _rs.getLong("COD_PARAMETRO");
			this.codParametroNull = _rs.wasNull();
		this.codUnidad = _rs.getLong("COD_UNIDAD");
			this.codUnidadNull = _rs.wasNull();
		this.resultado = _rs.getDouble("RESULTADO");
			this.resultadoNull = _rs.wasNull();
		this.nMuestrasConsumos = _rs.getLong("N_MUESTRAS_CONSUMOS");
			this.nMuestrasConsumosNull = _rs.wasNull();
		this.nConsumos = _rs.getLong("N_CONSUMOS");
			this.nConsumosNull = _rs.wasNull();
		this.codVersion = _rs.getLong("COD_VERSION");
			this.codVersionNull = _rs.wasNull();
		this.factorHumedad = _rs.getDouble("FACTOR_HUMEDAD");
			this.factorHumedadNull = _rs.wasNull();
	}

	/**
	 * Searches for CencmbCalidadConsumosAut objects which meet the selection criteria
	 *
	 * @param _connection
	 * @param _where   criteria string of the selection
	 * @param _sort   criteria string for sorting the retrieved objects
	 * @throws SQLException
	 * @return Vector Collection of CencmbCalidadConsumosAut objects
	 */
	public static Vector search(Connection _connection, String _where, String _sort)
		throws SQLException
	{
		String query = "SELECT * FROM CENCMB_CALIDAD_CONSUMOS_AUT ";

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
		
		Vector myCencmbCalidadConsumosAutes = new Vector();
		
		while (ls_rs.next())
		{
			CencmbCalidadConsumosAut myCencmbCalidadConsumosAut = new CencmbCalidadConsumosAut();
			myCencmbCalidadConsumosAut.loadResultSet(ls_rs);
			myCencmbCalidadConsumosAutes.addElement(myCencmbCalidadConsumosAut);
		}
		
		ls_rs.close();
		myStatement.close();

		return myCencmbCalidadConsumosAutes;
	}

	/**
	 * Count records for CencmbCalidadConsumosAut objects which meet the selection criteria
	 *
	 * @param _connection
	 * @param _where   criteria string of the selection
	 * @throws SQLException
	 * @return long Amount of records that fulfill this condition
	 */
	public static long countByCriteria(Connection _connection, String _where)
		throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CALIDAD_CONSUMOS_AUT ";
		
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
	 * Sums a column for CencmbCalidadConsumosAut objects which meet the selection criteria
	 *
	 * @param _connection
	 * @param _where selection criteria string of the selection
	 * @param _columnName the column of which the sumatory will be calculated
	 * @throws SQLException
	 * @return double sumatory of the column over the records that fulfill this condition
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CALIDAD_CONSUMOS_AUT ";
		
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
	 * Execute a function to a column for CencmbCalidadConsumosAut objects which meet the selection criteria
	 *
	 * @param _connection
	 * @param _where   selection criteria for the aggregation function
	 * @param _columnName   the column of which the value will be extracted and calculated by the function
	 * @param _function, name of the function to be applied to the database
	 * @throws SQLException
	 * @return value of the aggregation function
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
		throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CALIDAD_CONSUMOS_AUT ";
		
		if ((_where != null) && (_where.trim().length() > 0))
		{
			query += "WHERE " + _where + " ";
		}
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		
		Object obj_result = null;
		
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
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
	 * Execute the MAX function to a column for CencmbCalidadConsumosAut objects which meet the selection criteria
	 *
	 * @param _connection
	 * @param _where   selection criteria for the aggregation function
	 * @param _columnName   the column of which the value will be extracted and calculated by the function
	 * @throws SQLException
	 * @return value of the aggregation function
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException
	{
		return CencmbCalidadConsumosAut.functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Execute the MIN function to a column for CencmbCalidadConsumosAut objects which meet the selection criteria
	 *
	 * @param _connection
	 * @param _where   selection criteria for the aggregation function
	 * @param _columnName   the column of which the value will be extracted and calculated by the function
	 * @throws SQLException
	 * @return value of the aggregation function
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException
	{
		return CencmbCalidadConsumosAut.functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Generates a new identifier for the field N_CALIDAD_CONSUMOS
	 * 
	 * @param _connection the database connection
	 * @throws SQLException in case of data base errors
	 */
	public void newId(Connection _connection)
		throws SQLException
	{
		Connection conn = null;
		ResultSet rs = null;
		Statement st = null;
		
		try
		{
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENCMB_SEQ_CALIDAD_CONSUMOS_AU.NEXTVAL FROM DUAL");
			if (rs.next())
			{
				this.setNCalidadConsumos(rs.getLong(1));
			}
			rs.close();
		}
		finally
		{
			if (st != null)
			{
				st.close();
			}
		}
	}
	
	/**
	 * Generates a new identifier for the field N_CALIDAD_CONSUMOS
	 * 
	 * @throws SQLException in case of data base errors
	 */
	public void newId()
		throws SQLException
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
			if (conn != null)
			{
				refPool.freeConnection(conn);
			}
		}
	}
	
	// *************************************** 
	// ************** SQL QUERYS *************
	// *************************************** 
	
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CALIDAD_CONSUMOS_AUT(N_CALIDAD_CONSUMOS,N_USUARIO,FEC_HOR_ACT,COD_PARAMETRO,COD_UNIDAD,RESULTADO,N_MUESTRAS_CONSUMOS,N_CONSUMOS,COD_VERSION,FACTOR_HUMEDAD,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENCMB_CALIDAD_CONSUMOS_AUT WHERE N_CALIDAD_CONSUMOS=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENCMB_CALIDAD_CONSUMOS_AUT WHERE N_CALIDAD_CONSUMOS=?";
}
