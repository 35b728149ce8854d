package com.cydenex.ocen.mam.reports.persistence;

import isf.db.Pool;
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
import java.util.NoSuchElementException;

/** CENMAM_REPORT_PAI_HEADER_GAS Javabean schema. */
public class CenmamReportPaiHeaderGas
{
	private final static String SQL_INSERT_ALL = "INSERT INTO CENMAM_REPORT_PAI_HEADER_GAS(ID_REPORT_PAI_GAS,ID_REPORT_PAI,QUANTITY,CARBON,HYDROGEN,NYTROGEN,OXYGEN,SULFUR,ASHES,HUMIDITY,PCS,PCI,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,VOLATIL,DENSIDAD,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	private final static String SQL_DELETE = "DELETE FROM CENMAM_REPORT_PAI_HEADER_GAS WHERE ID_REPORT_PAI_GAS=? AND OPTIMIST_LOCK=?";

	private final static String SQL_READ = "SELECT * FROM CENMAM_REPORT_PAI_HEADER_GAS WHERE ID_REPORT_PAI_GAS=?";

	/** CENMAM_REPORT_PAI_HEADER_GAS.ID_REPORT_PAI_GAS Field Javabean variable. */
	private long idReportPaiGas;
	private boolean idReportPaiGasNull = true;
	private boolean idReportPaiGasModified = false;
	/** CENMAM_REPORT_PAI_HEADER_GAS.ID_REPORT_PAI Field Javabean variable. */
	private long idReportPai;
	private boolean idReportPaiNull = true;
	private boolean idReportPaiModified = false;
	/** CENMAM_REPORT_PAI_HEADER_GAS.QUANTITY Field Javabean variable. */
	private double quantity;
	private boolean quantityNull = true;
	private boolean quantityModified = false;
	/** CENMAM_REPORT_PAI_HEADER_GAS.CARBON Field Javabean variable. */
	private double carbon;
	private boolean carbonNull = true;
	private boolean carbonModified = false;
	/** CENMAM_REPORT_PAI_HEADER_GAS.HYDROGEN Field Javabean variable. */
	private double hydrogen;
	private boolean hydrogenNull = true;
	private boolean hydrogenModified = false;
	/** CENMAM_REPORT_PAI_HEADER_GAS.NYTROGEN Field Javabean variable. */
	private double nytrogen;
	private boolean nytrogenNull = true;
	private boolean nytrogenModified = false;
	/** CENMAM_REPORT_PAI_HEADER_GAS.OXYGEN Field Javabean variable. */
	private double oxygen;
	private boolean oxygenNull = true;
	private boolean oxygenModified = false;
	/** CENMAM_REPORT_PAI_HEADER_GAS.SULFUR Field Javabean variable. */
	private double sulfur;
	private boolean sulfurNull = true;
	private boolean sulfurModified = false;
	/** CENMAM_REPORT_PAI_HEADER_GAS.ASHES Field Javabean variable. */
	private double ashes;
	private boolean ashesNull = true;
	private boolean ashesModified = false;
	/** CENMAM_REPORT_PAI_HEADER_GAS.HUMIDITY Field Javabean variable. */
	private double humidity;
	private boolean humidityNull = true;
	private boolean humidityModified = false;
	/** CENMAM_REPORT_PAI_HEADER_GAS.PCS Field Javabean variable. */
	private double pcs;
	private boolean pcsNull = true;
	private boolean pcsModified = false;
	/** CENMAM_REPORT_PAI_HEADER_GAS.PCI Field Javabean variable. */
	private double pci;
	private boolean pciNull = true;
	private boolean pciModified = false;
	/** CENMAM_REPORT_PAI_HEADER_GAS.CREATE_DATE Field Javabean variable. */
	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	/** CENMAM_REPORT_PAI_HEADER_GAS.UPDATE_DATE Field Javabean variable. */
	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	/** CENMAM_REPORT_PAI_HEADER_GAS.UPDATE_PROGRAM Field Javabean variable. */
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	/** CENMAM_REPORT_PAI_HEADER_GAS.UPDATE_USER Field Javabean variable. */
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	/** CENMAM_REPORT_PAI_HEADER_GAS.OPTIMIST_LOCK Field Javabean variable. */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	/** CENMAM_REPORT_PAI_HEADER_GAS.VOLATIL Field Javabean variable. */
	private double volatil;
	private boolean volatilNull = true;
	private boolean volatilModified = false;
	/** CENMAM_REPORT_PAI_HEADER_GAS.DENSIDAD Field Javabean variable. */
	private double densidad;
	private boolean densidadNull = true;
	private boolean densidadModified = false;

	/** Creates new CENMAM_REPORT_PAI_HEADER_GAS Javabean schema. */
	public CenmamReportPaiHeaderGas()
	{
	}

	/**
	 * Get ID_REPORT_PAI_GAS column content.
	 * @return long Number
	 */
	public long getIdReportPaiGas()
	{
		return idReportPaiGas;
	}

	/**
	 * Set ID_REPORT_PAI_GAS column content.
	 * @param _idReportPaiGas Long
	 */
	public void setIdReportPaiGas(long _idReportPaiGas)
	{
		idReportPaiGas = _idReportPaiGas;
		idReportPaiGasModified = true;
		idReportPaiGasNull = false;
	}

	/**
	 * Set Null to column ID_REPORT_PAI_GAS
	 */
	public void setNullIdReportPaiGas()
	{
		idReportPaiGas = 0;
		idReportPaiGasModified = true;
		idReportPaiGasNull = true;
	}

   /** 
    * Executes the sum SQL operator for column ID_REPORT_PAI_GAS.
    * @param _connection Database connection, cannot be null.
    * @param _where WHERE sentence (accepts null values for empty filter).
    */
	public static double sumIdReportPaiGas(Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "ID_REPORT_PAI_GAS");
	}

	/**
	 * Returns true if ID_REPORT_PAI_GAS column is null.
	 * @return boolean Boolean null indicator.
	 */
	public boolean isNullIdReportPaiGas()
	{
		return idReportPaiGasNull;
	}

	/**
	 * Get ID_REPORT_PAI column content.
	 * @return long Number
	 */
	public long getIdReportPai()
	{
		return idReportPai;
	}

	/**
	 * Set ID_REPORT_PAI column content.
	 * @param _idReportPai Long
	 */
	public void setIdReportPai(long _idReportPai)
	{
		idReportPai = _idReportPai;
		idReportPaiModified = true;
		idReportPaiNull = false;
	}

	/**
	 * Set Null to column ID_REPORT_PAI
	 */
	public void setNullIdReportPai()
	{
		idReportPai = 0;
		idReportPaiModified = true;
		idReportPaiNull = true;
	}

   /** 
    * Executes the sum SQL operator for column ID_REPORT_PAI.
    * @param _connection Database connection, cannot be null.
    * @param _where WHERE sentence (accepts null values for empty filter).
    */
	public static double sumIdReportPai(Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "ID_REPORT_PAI");
	}

	/**
	 * Returns true if ID_REPORT_PAI column is null.
	 * @return boolean Boolean null indicator.
	 */
	public boolean isNullIdReportPai()
	{
		return idReportPaiNull;
	}

	/**
	 * Get QUANTITY column content.
	 * @return double Number
	 */
	public double getQuantity()
	{
		return quantity;
	}

	/**
	 * Set QUANTITY column content.
	 * @param _quantity double
	 */
	public void setQuantity(double _quantity)
	{
		quantity = _quantity;
		quantityModified = true;
		quantityNull = false;
	}

	/**
	 * Set Null to column QUANTITY
	 */
	public void setNullQuantity()
	{
		quantity = 0;
		quantityModified = true;
		quantityNull = true;
	}

   /** 
    * Executes the sum SQL operator for column QUANTITY.
    * @param _connection Database connection, cannot be null.
    * @param _where WHERE sentence (accepts null values for empty filter).
    */
	public static double sumQuantity(Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "QUANTITY");
	}

	/**
	 * Returns true if QUANTITY column is null.
	 * @return boolean Boolean null indicator.
	 */
	public boolean isNullQuantity()
	{
		return quantityNull;
	}

	/**
	 * Get CARBON column content.
	 * @return double Number
	 */
	public double getCarbon()
	{
		return carbon;
	}

	/**
	 * Set CARBON column content.
	 * @param _carbon double
	 */
	public void setCarbon(double _carbon)
	{
		carbon = _carbon;
		carbonModified = true;
		carbonNull = false;
	}

	/**
	 * Set Null to column CARBON
	 */
	public void setNullCarbon()
	{
		carbon = 0;
		carbonModified = true;
		carbonNull = true;
	}

   /** 
    * Executes the sum SQL operator for column CARBON.
    * @param _connection Database connection, cannot be null.
    * @param _where WHERE sentence (accepts null values for empty filter).
    */
	public static double sumCarbon(Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "CARBON");
	}

	/**
	 * Returns true if CARBON column is null.
	 * @return boolean Boolean null indicator.
	 */
	public boolean isNullCarbon()
	{
		return carbonNull;
	}

	/**
	 * Get HYDROGEN column content.
	 * @return double Number
	 */
	public double getHydrogen()
	{
		return hydrogen;
	}

	/**
	 * Set HYDROGEN column content.
	 * @param _hydrogen double
	 */
	public void setHydrogen(double _hydrogen)
	{
		hydrogen = _hydrogen;
		hydrogenModified = true;
		hydrogenNull = false;
	}

	/**
	 * Set Null to column HYDROGEN
	 */
	public void setNullHydrogen()
	{
		hydrogen = 0;
		hydrogenModified = true;
		hydrogenNull = true;
	}

   /** 
    * Executes the sum SQL operator for column HYDROGEN.
    * @param _connection Database connection, cannot be null.
    * @param _where WHERE sentence (accepts null values for empty filter).
    */
	public static double sumHydrogen(Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "HYDROGEN");
	}

	/**
	 * Returns true if HYDROGEN column is null.
	 * @return boolean Boolean null indicator.
	 */
	public boolean isNullHydrogen()
	{
		return hydrogenNull;
	}

	/**
	 * Get NYTROGEN column content.
	 * @return double Number
	 */
	public double getNytrogen()
	{
		return nytrogen;
	}

	/**
	 * Set NYTROGEN column content.
	 * @param _nytrogen double
	 */
	public void setNytrogen(double _nytrogen)
	{
		nytrogen = _nytrogen;
		nytrogenModified = true;
		nytrogenNull = false;
	}

	/**
	 * Set Null to column NYTROGEN
	 */
	public void setNullNytrogen()
	{
		nytrogen = 0;
		nytrogenModified = true;
		nytrogenNull = true;
	}

   /** 
    * Executes the sum SQL operator for column NYTROGEN.
    * @param _connection Database connection, cannot be null.
    * @param _where WHERE sentence (accepts null values for empty filter).
    */
	public static double sumNytrogen(Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "NYTROGEN");
	}

	/**
	 * Returns true if NYTROGEN column is null.
	 * @return boolean Boolean null indicator.
	 */
	public boolean isNullNytrogen()
	{
		return nytrogenNull;
	}

	/**
	 * Get OXYGEN column content.
	 * @return double Number
	 */
	public double getOxygen()
	{
		return oxygen;
	}

	/**
	 * Set OXYGEN column content.
	 * @param _oxygen double
	 */
	public void setOxygen(double _oxygen)
	{
		oxygen = _oxygen;
		oxygenModified = true;
		oxygenNull = false;
	}

	/**
	 * Set Null to column OXYGEN
	 */
	public void setNullOxygen()
	{
		oxygen = 0;
		oxygenModified = true;
		oxygenNull = true;
	}

   /** 
    * Executes the sum SQL operator for column OXYGEN.
    * @param _connection Database connection, cannot be null.
    * @param _where WHERE sentence (accepts null values for empty filter).
    */
	public static double sumOxygen(Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "OXYGEN");
	}

	/**
	 * Returns true if OXYGEN column is null.
	 * @return boolean Boolean null indicator.
	 */
	public boolean isNullOxygen()
	{
		return oxygenNull;
	}

	/**
	 * Get SULFUR column content.
	 * @return double Number
	 */
	public double getSulfur()
	{
		return sulfur;
	}

	/**
	 * Set SULFUR column content.
	 * @param _sulfur double
	 */
	public void setSulfur(double _sulfur)
	{
		sulfur = _sulfur;
		sulfurModified = true;
		sulfurNull = false;
	}

	/**
	 * Set Null to column SULFUR
	 */
	public void setNullSulfur()
	{
		sulfur = 0;
		sulfurModified = true;
		sulfurNull = true;
	}

   /** 
    * Executes the sum SQL operator for column SULFUR.
    * @param _connection Database connection, cannot be null.
    * @param _where WHERE sentence (accepts null values for empty filter).
    */
	public static double sumSulfur(Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "SULFUR");
	}

	/**
	 * Returns true if SULFUR column is null.
	 * @return boolean Boolean null indicator.
	 */
	public boolean isNullSulfur()
	{
		return sulfurNull;
	}

	/**
	 * Get ASHES column content.
	 * @return double Number
	 */
	public double getAshes()
	{
		return ashes;
	}

	/**
	 * Set ASHES column content.
	 * @param _ashes double
	 */
	public void setAshes(double _ashes)
	{
		ashes = _ashes;
		ashesModified = true;
		ashesNull = false;
	}

	/**
	 * Set Null to column ASHES
	 */
	public void setNullAshes()
	{
		ashes = 0;
		ashesModified = true;
		ashesNull = true;
	}

   /** 
    * Executes the sum SQL operator for column ASHES.
    * @param _connection Database connection, cannot be null.
    * @param _where WHERE sentence (accepts null values for empty filter).
    */
	public static double sumAshes(Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "ASHES");
	}

	/**
	 * Returns true if ASHES column is null.
	 * @return boolean Boolean null indicator.
	 */
	public boolean isNullAshes()
	{
		return ashesNull;
	}

	/**
	 * Get HUMIDITY column content.
	 * @return double Number
	 */
	public double getHumidity()
	{
		return humidity;
	}

	/**
	 * Set HUMIDITY column content.
	 * @param _humidity double
	 */
	public void setHumidity(double _humidity)
	{
		humidity = _humidity;
		humidityModified = true;
		humidityNull = false;
	}

	/**
	 * Set Null to column HUMIDITY
	 */
	public void setNullHumidity()
	{
		humidity = 0;
		humidityModified = true;
		humidityNull = true;
	}

   /** 
    * Executes the sum SQL operator for column HUMIDITY.
    * @param _connection Database connection, cannot be null.
    * @param _where WHERE sentence (accepts null values for empty filter).
    */
	public static double sumHumidity(Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "HUMIDITY");
	}

	/**
	 * Returns true if HUMIDITY column is null.
	 * @return boolean Boolean null indicator.
	 */
	public boolean isNullHumidity()
	{
		return humidityNull;
	}

	/**
	 * Get PCS column content.
	 * @return double Number
	 */
	public double getPcs()
	{
		return pcs;
	}

	/**
	 * Set PCS column content.
	 * @param _pcs double
	 */
	public void setPcs(double _pcs)
	{
		pcs = _pcs;
		pcsModified = true;
		pcsNull = false;
	}

	/**
	 * Set Null to column PCS
	 */
	public void setNullPcs()
	{
		pcs = 0;
		pcsModified = true;
		pcsNull = true;
	}

   /** 
    * Executes the sum SQL operator for column PCS.
    * @param _connection Database connection, cannot be null.
    * @param _where WHERE sentence (accepts null values for empty filter).
    */
	public static double sumPcs(Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "PCS");
	}

	/**
	 * Returns true if PCS column is null.
	 * @return boolean Boolean null indicator.
	 */
	public boolean isNullPcs()
	{
		return pcsNull;
	}

	/**
	 * Get PCI column content.
	 * @return double Number
	 */
	public double getPci()
	{
		return pci;
	}

	/**
	 * Set PCI column content.
	 * @param _pci double
	 */
	public void setPci(double _pci)
	{
		pci = _pci;
		pciModified = true;
		pciNull = false;
	}

	/**
	 * Set Null to column PCI
	 */
	public void setNullPci()
	{
		pci = 0;
		pciModified = true;
		pciNull = true;
	}

   /** 
    * Executes the sum SQL operator for column PCI.
    * @param _connection Database connection, cannot be null.
    * @param _where WHERE sentence (accepts null values for empty filter).
    */
	public static double sumPci(Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "PCI");
	}

	/**
	 * Returns true if PCI column is null.
	 * @return boolean Boolean null indicator.
	 */
	public boolean isNullPci()
	{
		return pciNull;
	}

	/**
	 * Get CREATE_DATE column content.
	 * @return java.sql.Date Timestamp
	 */
	public java.sql.Date getCreateDate()
	{
		return createDate;
	}

	/**
	 * Set CREATE_DATE column content.
	 * @param _createDate java.sql.Date
	 */
	public void setCreateDate(java.sql.Date _createDate)
	{
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/**
	 * Set CREATE_DATE column content, maintaining the date and time.
	 * @param _createDate java.sql.Date
	 */
	public void setCreateDateExtended(java.sql.Date _createDate)
	{
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/**
	 * Set Null to column CREATE_DATE
	 */
	public void setNullCreateDate()
	{
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

	/**
	 * Returns true if CREATE_DATE column is null.
	 * @return boolean Boolean null indicator.
	 */
	public boolean isNullCreateDate()
	{
		return createDateNull;
	}

	/**
	 * Get UPDATE_DATE column content.
	 * @return java.sql.Date Timestamp
	 */
	public java.sql.Date getUpdateDate()
	{
		return updateDate;
	}

	/**
	 * Set UPDATE_DATE column content.
	 * @param _updateDate java.sql.Date
	 */
	public void setUpdateDate(java.sql.Date _updateDate)
	{
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	/**
	 * Set UPDATE_DATE column content, maintaining the date and time.
	 * @param _updateDate java.sql.Date
	 */
	public void setUpdateDateExtended(java.sql.Date _updateDate)
	{
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	/**
	 * Set Null to column UPDATE_DATE
	 */
	public void setNullUpdateDate()
	{
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}

	/**
	 * Returns true if UPDATE_DATE column is null.
	 * @return boolean Boolean null indicator.
	 */
	public boolean isNullUpdateDate()
	{
		return updateDateNull;
	}

	/**
	 * Get UPDATE_PROGRAM column content.
	 * @return String Text
	 */
	public String getUpdateProgram()
	{
		if( updateProgram == null ){
			return "";
		}
		else{
			if( updateProgram.equals( "null" )){
				return "";
			}
			else{
				return updateProgram;
			}
		}
	}

	/**
	 * Set UPDATE_PROGRAM column content.
	 * @param _updateProgram String
	 */
	public void setUpdateProgram(String _updateProgram)
	{
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}

	/**
	 * Set Null to column UPDATE_PROGRAM
	 */
	public void setNullUpdateProgram()
	{
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	/**
	 * Returns true if UPDATE_PROGRAM column is null.
	 * @return boolean Boolean null indicator.
	 */
	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
	}

	/**
	 * Get UPDATE_USER column content.
	 * @return String Text
	 */
	public String getUpdateUser()
	{
		if( updateUser == null ){
			return "";
		}
		else{
			if( updateUser.equals( "null" )){
				return "";
			}
			else{
				return updateUser;
			}
		}
	}

	/**
	 * Set UPDATE_USER column content.
	 * @param _updateUser String
	 */
	public void setUpdateUser(String _updateUser)
	{
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}

	/**
	 * Set Null to column UPDATE_USER
	 */
	public void setNullUpdateUser()
	{
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

	/**
	 * Returns true if UPDATE_USER column is null.
	 * @return boolean Boolean null indicator.
	 */
	public boolean isNullUpdateUser()
	{
		return updateUserNull;
	}

	/**
	 * Get OPTIMIST_LOCK column content.
	 * @return long Number
	 */
	public long getOptimistLock()
	{
		return optimistLock;
	}

	/**
	 * Set OPTIMIST_LOCK column content.
	 * @param _optimistLock Long
	 */
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	 * Set Null to column OPTIMIST_LOCK
	 */
	public void setNullOptimistLock()
	{
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

   /** 
    * Executes the sum SQL operator for column OPTIMIST_LOCK.
    * @param _connection Database connection, cannot be null.
    * @param _where WHERE sentence (accepts null values for empty filter).
    */
	public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * Returns true if OPTIMIST_LOCK column is null.
	 * @return boolean Boolean null indicator.
	 */
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	/**
	 * Get VOLATIL column content.
	 * @return double Number
	 */
	public double getVolatil()
	{
		return volatil;
	}

	/**
	 * Set VOLATIL column content.
	 * @param _volatil double
	 */
	public void setVolatil(double _volatil)
	{
		volatil = _volatil;
		volatilModified = true;
		volatilNull = false;
	}

	/**
	 * Set Null to column VOLATIL
	 */
	public void setNullVolatil()
	{
		volatil = 0;
		volatilModified = true;
		volatilNull = true;
	}

   /** 
    * Executes the sum SQL operator for column VOLATIL.
    * @param _connection Database connection, cannot be null.
    * @param _where WHERE sentence (accepts null values for empty filter).
    */
	public static double sumVolatil(Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "VOLATIL");
	}

	/**
	 * Returns true if VOLATIL column is null.
	 * @return boolean Boolean null indicator.
	 */
	public boolean isNullVolatil()
	{
		return volatilNull;
	}

	/**
	 * Get DENSIDAD column content.
	 * @return double Number
	 */
	public double getDensidad()
	{
		return densidad;
	}

	/**
	 * Set DENSIDAD column content.
	 * @param _densidad double
	 */
	public void setDensidad(double _densidad)
	{
		densidad = _densidad;
		densidadModified = true;
		densidadNull = false;
	}

	/**
	 * Set Null to column DENSIDAD
	 */
	public void setNullDensidad()
	{
		densidad = 0;
		densidadModified = true;
		densidadNull = true;
	}

   /** 
    * Executes the sum SQL operator for column DENSIDAD.
    * @param _connection Database connection, cannot be null.
    * @param _where WHERE sentence (accepts null values for empty filter).
    */
	public static double sumDensidad(Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "DENSIDAD");
	}

	/**
	 * Returns true if DENSIDAD column is null.
	 * @return boolean Boolean null indicator.
	 */
	public boolean isNullDensidad()
	{
		return densidadNull;
	}

	/**
	 * Copy all the content from this row to a new row.
	 * @return com.cydenex.ocen.mam.reports.persistence.CenmamReportPaiHeaderGas new CENMAM_REPORT_PAI_HEADER_GAS cloned object.
	 */
	public CenmamReportPaiHeaderGas copy()
	{
		CenmamReportPaiHeaderGas newObj = new CenmamReportPaiHeaderGas();

		if ( idReportPaiGasNull )
			newObj.setNullIdReportPaiGas();
		else
			newObj.setIdReportPaiGas( getIdReportPaiGas() );

		if ( idReportPaiNull )
			newObj.setNullIdReportPai();
		else
			newObj.setIdReportPai( getIdReportPai() );

		if ( quantityNull )
			newObj.setNullQuantity();
		else
			newObj.setQuantity( getQuantity() );

		if ( carbonNull )
			newObj.setNullCarbon();
		else
			newObj.setCarbon( getCarbon() );

		if ( hydrogenNull )
			newObj.setNullHydrogen();
		else
			newObj.setHydrogen( getHydrogen() );

		if ( nytrogenNull )
			newObj.setNullNytrogen();
		else
			newObj.setNytrogen( getNytrogen() );

		if ( oxygenNull )
			newObj.setNullOxygen();
		else
			newObj.setOxygen( getOxygen() );

		if ( sulfurNull )
			newObj.setNullSulfur();
		else
			newObj.setSulfur( getSulfur() );

		if ( ashesNull )
			newObj.setNullAshes();
		else
			newObj.setAshes( getAshes() );

		if ( humidityNull )
			newObj.setNullHumidity();
		else
			newObj.setHumidity( getHumidity() );

		if ( pcsNull )
			newObj.setNullPcs();
		else
			newObj.setPcs( getPcs() );

		if ( pciNull )
			newObj.setNullPci();
		else
			newObj.setPci( getPci() );

		if ( createDateNull )
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate( getCreateDate() );

		if ( updateDateNull )
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate( getUpdateDate() );

		if ( updateProgramNull )
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram( getUpdateProgram() );

		if ( updateUserNull )
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser( getUpdateUser() );

		if ( optimistLockNull )
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock( getOptimistLock() );

		if ( volatilNull )
			newObj.setNullVolatil();
		else
			newObj.setVolatil( getVolatil() );

		if ( densidadNull )
			newObj.setNullDensidad();
		else
			newObj.setDensidad( getDensidad() );

		return newObj;
	}

	/** Reset Modified Flags in the CENMAM_REPORT_PAI_HEADER_GAS javabean. */
	protected void resetModifiedFlags()
	{
		idReportPaiGasModified = false;
		idReportPaiModified = false;
		quantityModified = false;
		carbonModified = false;
		hydrogenModified = false;
		nytrogenModified = false;
		oxygenModified = false;
		sulfurModified = false;
		ashesModified = false;
		humidityModified = false;
		pcsModified = false;
		pciModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
		volatilModified = false;
		densidadModified = false;
	}

	/** Set Modified Flags in the CENMAM_REPORT_PAI_HEADER_GAS javabean, doing update of all columns. */
	protected void setModifiedFlags()
	{
		idReportPaiGasModified = true;
		idReportPaiModified = true;
		quantityModified = true;
		carbonModified = true;
		hydrogenModified = true;
		nytrogenModified = true;
		oxygenModified = true;
		sulfurModified = true;
		ashesModified = true;
		humidityModified = true;
		pcsModified = true;
		pciModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
		volatilModified = true;
		densidadModified = true;
	}

	/**
	 * Returns true if actual schema was inserted correctly in table cenmam_report_pai_header_gas.
	 * Only the columns whose Modified flag is on are inserted in the database.
	 * @param _connection Java SQL Connection
	 * @return boolean True if actual schema was inserted correctly.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(223);
		StringBuffer strValues = new StringBuffer(57);
		char cFirstTime = ' ';

		if ( idReportPaiGasModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_REPORT_PAI_GAS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if ( idReportPaiModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_REPORT_PAI");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if ( quantityModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("QUANTITY");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if ( carbonModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CARBON");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if ( hydrogenModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("HYDROGEN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if ( nytrogenModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NYTROGEN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if ( oxygenModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OXYGEN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if ( sulfurModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("SULFUR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if ( ashesModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ASHES");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if ( humidityModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("HUMIDITY");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if ( pcsModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PCS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if ( pciModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PCI");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if ( createDateModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if ( updateDateModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if ( updateProgramModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if ( updateUserModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if ( volatilModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VOLATIL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if ( densidadModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DENSIDAD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(52 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAM_REPORT_PAI_HEADER_GAS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(strSentence.toString());

			if ( idReportPaiGasModified )
			{
				if ( idReportPaiGasNull )
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idReportPaiGas);
				iIndex++;
			}

			if ( idReportPaiModified )
			{
				if ( idReportPaiNull )
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idReportPai);
				iIndex++;
			}

			if ( quantityModified )
			{
				if ( quantityNull )
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, quantity);
				iIndex++;
			}

			if ( carbonModified )
			{
				if ( carbonNull )
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, carbon);
				iIndex++;
			}

			if ( hydrogenModified )
			{
				if ( hydrogenNull )
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, hydrogen);
				iIndex++;
			}

			if ( nytrogenModified )
			{
				if ( nytrogenNull )
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, nytrogen);
				iIndex++;
			}

			if ( oxygenModified )
			{
				if ( oxygenNull )
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, oxygen);
				iIndex++;
			}

			if ( sulfurModified )
			{
				if ( sulfurNull )
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, sulfur);
				iIndex++;
			}

			if ( ashesModified )
			{
				if ( ashesNull )
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, ashes);
				iIndex++;
			}

			if ( humidityModified )
			{
				if ( humidityNull )
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, humidity);
				iIndex++;
			}

			if ( pcsModified )
			{
				if ( pcsNull )
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, pcs);
				iIndex++;
			}

			if ( pciModified )
			{
				if ( pciNull )
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, pci);
				iIndex++;
			}

			if ( createDateModified )
			{
				if ( createDateNull )
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
				iIndex++;
			}

			if ( updateDateModified )
			{
				if ( updateDateNull )
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
				iIndex++;
			}

			if ( updateProgramModified )
			{
				if ( updateProgramNull )
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, updateProgram);
				iIndex++;
			}

			if ( updateUserModified )
			{
				if ( updateUserNull )
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, updateUser);
				iIndex++;
			}

			if ( volatilModified )
			{
				if ( volatilNull )
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, volatil);
				iIndex++;
			}

			if ( densidadModified )
			{
				if ( densidadNull )
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, densidad);
				iIndex++;
			}

			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if( ps != null )
				ps.close();
		}

		resetModifiedFlags();
		return true;
	}

	/**
	 * Returns true if actual schema was inserted correctly in table cenmam_report_pai_header_gas.
	 * This method inserts every column and doesn't verify the Modified flags. 
	 * @param _connection Java SQL Connection
	 * @return boolean True if actual schema was inserted correctly.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if ( idReportPaiGasNull )
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idReportPaiGas);
			iIndex++;

			if ( idReportPaiNull )
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idReportPai);
			iIndex++;

			if ( quantityNull )
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, quantity);
			iIndex++;

			if ( carbonNull )
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, carbon);
			iIndex++;

			if ( hydrogenNull )
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, hydrogen);
			iIndex++;

			if ( nytrogenNull )
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, nytrogen);
			iIndex++;

			if ( oxygenNull )
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, oxygen);
			iIndex++;

			if ( sulfurNull )
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, sulfur);
			iIndex++;

			if ( ashesNull )
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, ashes);
			iIndex++;

			if ( humidityNull )
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, humidity);
			iIndex++;

			if ( pcsNull )
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, pcs);
			iIndex++;

			if ( pciNull )
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, pci);
			iIndex++;

			if ( createDateNull )
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
			iIndex++;

			if ( updateDateNull )
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
			iIndex++;

			if ( updateProgramNull )
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, updateProgram);
			iIndex++;

			if ( updateUserNull )
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, updateUser);
			iIndex++;

			if ( volatilNull )
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, volatil);
			iIndex++;

			if ( densidadNull )
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, densidad);
			iIndex++;

			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if( ps != null )
				ps.close();
		}

		resetModifiedFlags();
		return true;
	}

	/**
	 * Returns true if actual schema was updated correctly in table cenmam_report_pai_header_gas.
	 * Only the columns whose Modified flag is on are updated in the database.
	 * @param _connection java.sql.Connection Java SQL Connection
	 * @return boolean True if actual schema was updated correctly.
	 * @exception GcgcCorruptedRegisterException optimist_lock value of the object and the database register not match
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(261);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if ( idReportPaiGasModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ID_REPORT_PAI_GAS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( idReportPaiModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ID_REPORT_PAI");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( quantityModified )
		{
			strSet.append(cFirstTime);
			strSet.append("QUANTITY");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( carbonModified )
		{
			strSet.append(cFirstTime);
			strSet.append("CARBON");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( hydrogenModified )
		{
			strSet.append(cFirstTime);
			strSet.append("HYDROGEN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( nytrogenModified )
		{
			strSet.append(cFirstTime);
			strSet.append("NYTROGEN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( oxygenModified )
		{
			strSet.append(cFirstTime);
			strSet.append("OXYGEN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( sulfurModified )
		{
			strSet.append(cFirstTime);
			strSet.append("SULFUR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( ashesModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ASHES");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( humidityModified )
		{
			strSet.append(cFirstTime);
			strSet.append("HUMIDITY");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( pcsModified )
		{
			strSet.append(cFirstTime);
			strSet.append("PCS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( pciModified )
		{
			strSet.append(cFirstTime);
			strSet.append("PCI");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( createDateModified )
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( updateDateModified )
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( updateProgramModified )
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( updateUserModified )
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( volatilModified )
		{
			strSet.append(cFirstTime);
			strSet.append("VOLATIL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( densidadModified )
		{
			strSet.append(cFirstTime);
			strSet.append("DENSIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if ( hasColumnToUpdate )
		{
			StringBuffer strSentence = new StringBuffer(86 + strSet.length());
			strSentence.append("UPDATE CENMAM_REPORT_PAI_HEADER_GAS SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_REPORT_PAI_GAS=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;

			int iIndex = 1;

			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if ( idReportPaiGasModified )
				{
					if ( idReportPaiGasNull )
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idReportPaiGas);
					iIndex++;
				}

				if ( idReportPaiModified )
				{
					if ( idReportPaiNull )
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idReportPai);
					iIndex++;
				}

				if ( quantityModified )
				{
					if ( quantityNull )
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, quantity);
					iIndex++;
				}

				if ( carbonModified )
				{
					if ( carbonNull )
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, carbon);
					iIndex++;
				}

				if ( hydrogenModified )
				{
					if ( hydrogenNull )
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, hydrogen);
					iIndex++;
				}

				if ( nytrogenModified )
				{
					if ( nytrogenNull )
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, nytrogen);
					iIndex++;
				}

				if ( oxygenModified )
				{
					if ( oxygenNull )
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, oxygen);
					iIndex++;
				}

				if ( sulfurModified )
				{
					if ( sulfurNull )
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, sulfur);
					iIndex++;
				}

				if ( ashesModified )
				{
					if ( ashesNull )
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, ashes);
					iIndex++;
				}

				if ( humidityModified )
				{
					if ( humidityNull )
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, humidity);
					iIndex++;
				}

				if ( pcsModified )
				{
					if ( pcsNull )
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, pcs);
					iIndex++;
				}

				if ( pciModified )
				{
					if ( pciNull )
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, pci);
					iIndex++;
				}

				if ( createDateModified )
				{
					if ( createDateNull )
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
					iIndex++;
				}

				if ( updateDateModified )
				{
					if ( updateDateNull )
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
					iIndex++;
				}

				if ( updateProgramModified )
				{
					if ( updateProgramNull )
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateProgram);
					iIndex++;
				}

				if ( updateUserModified )
				{
					if ( updateUserNull )
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateUser);
					iIndex++;
				}

				if ( volatilModified )
				{
					if ( volatilNull )
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, volatil);
					iIndex++;
				}

				if ( densidadModified )
				{
					if ( densidadNull )
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, densidad);
					iIndex++;
				}

				if ( optimistLock < 99L )
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1L;

				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idReportPaiGas);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);

				if ( psUpdate.executeUpdate() == 0 )
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_REPORT_PAI_HEADER_GAS");
			}
			finally
			{
				if( psUpdate != null )
					psUpdate.close();
			}

			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}

		return true;
	}

	/**
	 * Returns true if actual schema was deleted correctly for table cenmam_report_pai_header_gas.
	 * @param _connection Java SQL Connection
	 * @return boolean True if actual schema was deleted correctly.
	 * @exception GcgcCorruptedRegisterException optimist_lock value of the object and the database register not match
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idReportPaiGas);
			iIndex++;
			ps.setLong(iIndex, optimistLock);

			if( ps.executeUpdate() == 0 )
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_REPORT_PAI_HEADER_GAS");
		}
		finally
		{
			if( ps != null )
				ps.close();
		}

		setModifiedFlags();
		return true;
	}

	/**
	 * Get the CENMAM_REPORT_PAI_HEADER_GAS with the specific _idReportPaiGas parameter from the database.
	 * @param _connection Java SQL Connection
	 * @param	_idReportPaiGas Long. primary key of cenmam_report_pai_header_gas
	 * @return CenmamReportPaiHeaderGas with the cenmam_report_pai_header_gas information, null if it doesn't exist.
	 */
	public static CenmamReportPaiHeaderGas read(Connection _connection, long _idReportPaiGas) throws SQLException
	{
		CenmamReportPaiHeaderGas refCenmamReportPaiHeaderGas = new CenmamReportPaiHeaderGas();
		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idReportPaiGas);
		iIndex++;
		ResultSet rs = ps.executeQuery();

		if(rs.next())
			refCenmamReportPaiHeaderGas.loadResultSet(rs);
		else
			refCenmamReportPaiHeaderGas = null;

		ps.close();  
		return refCenmamReportPaiHeaderGas;
	}

	/**
	 * Load the CENMAM_REPORT_PAI_HEADER_GAS javabean by components in a ResultSet.
	 * @param _rs java.sql.ResultSet with the cenmam_report_pai_header_gas information
	 * @exception SQLException 
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		idReportPaiGas = _rs.getLong("ID_REPORT_PAI_GAS");
		idReportPaiGasNull = _rs.wasNull();
		idReportPai = _rs.getLong("ID_REPORT_PAI");
		idReportPaiNull = _rs.wasNull();
		quantity = _rs.getDouble("QUANTITY");
		quantityNull = _rs.wasNull();
		carbon = _rs.getDouble("CARBON");
		carbonNull = _rs.wasNull();
		hydrogen = _rs.getDouble("HYDROGEN");
		hydrogenNull = _rs.wasNull();
		nytrogen = _rs.getDouble("NYTROGEN");
		nytrogenNull = _rs.wasNull();
		oxygen = _rs.getDouble("OXYGEN");
		oxygenNull = _rs.wasNull();
		sulfur = _rs.getDouble("SULFUR");
		sulfurNull = _rs.wasNull();
		ashes = _rs.getDouble("ASHES");
		ashesNull = _rs.wasNull();
		humidity = _rs.getDouble("HUMIDITY");
		humidityNull = _rs.wasNull();
		pcs = _rs.getDouble("PCS");
		pcsNull = _rs.wasNull();
		pci = _rs.getDouble("PCI");
		pciNull = _rs.wasNull();
		if(_rs.getDate("CREATE_DATE") != null)
			createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		else
			createDate = null;
		createDateNull = _rs.wasNull();
		if(_rs.getDate("UPDATE_DATE") != null)
			updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			updateDate = null;
		updateDateNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		volatil = _rs.getDouble("VOLATIL");
		volatilNull = _rs.wasNull();
		densidad = _rs.getDouble("DENSIDAD");
		densidadNull = _rs.wasNull();
		resetModifiedFlags();
	}

	/**
	 * Obtain a vector of cenmamReportPaiHeaderGas. If no CENMAM_REPORT_PAI_HEADER_GAS satisfies the condition _where, this method returns a void vector
	 * @param _connection Java SQL Connection
	 * @param	_where WHERE sentence, without the WHERE keyword. null for empty WHERE sentence.
	 * @param	_sort Sort sentence, without the ORDER BY keywords. null for empty sort sentence.
	 * @return java.util.Vector with the requested cenmamReportPaiHeaderGas.
	 */
	public static java.util.Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENMAM_REPORT_PAI_HEADER_GAS ";
		if(_where != null && _where.trim().length() > 0 )
			query += ( "WHERE " + _where + " " );
		if(_sort != null && _sort.trim().length() > 0 )
			query += ( " ORDER BY " + _sort + " " );

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		java.util.Vector myCenmamReportPaiHeaderGases = new java.util.Vector();

		while(ls_rs.next())
		{
			CenmamReportPaiHeaderGas myCenmamReportPaiHeaderGas = new CenmamReportPaiHeaderGas();
			myCenmamReportPaiHeaderGas.loadResultSet(ls_rs);
			myCenmamReportPaiHeaderGases.addElement(myCenmamReportPaiHeaderGas);
		}

		ls_rs.close();
		myStatement.close();
		return myCenmamReportPaiHeaderGases;
	}

   /** Obtain an iterator of CENMAM_REPORT_PAI_HEADER_GAS, it is very practical for search methods that do not have to memorize a list with all the results.
    * If no CENMAM_REPORT_PAI_HEADER_GAS satisfies the condition _where, this method returns an iterator whose method hasNext() returns false.
    * @param _connection Java SQL Connection
    * @param	_where WHERE sentence, without the WHERE keyword. null for empty WHERE sentence.
    * @param	_sort Sort sentence, without the ORDER BY keywords. null for empty sort sentence.
    * @return An ISQLIterator with the requested CENMAM_REPORT_PAI_HEADER_GAS. */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENMAM_REPORT_PAI_HEADER_GAS ";
		if(_where != null && _where.trim().length() > 0 )
			query += ( "WHERE " + _where + " " );
		if(_sort != null && _sort.trim().length() > 0 )
			query += ( " ORDER BY " + _sort + " " );

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmamReportPaiHeaderGases = new SQLIterator(ls_rs);
		return itCenmamReportPaiHeaderGases;
	}

   /** Executes the count SQL operator with a condition.
    * @param _connection Database connection, cannot be null.
    * @param _where WHERE sentence (accepts null values for empty filter).
    * @return An row counter, if no row satisfies the condition _where, this method returns 0. */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_REPORT_PAI_HEADER_GAS ";
		if(_where != null && _where.trim().length() > 0 )
			query += ( "WHERE " + _where + " " );

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();
      long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
      ls_rs.close();
		myStatement.close();

      return ll_recordCount;
	}
   
   /** Executes the sum SQL operator with a condition.
    * @param _connection Database connection, cannot be null.
    * @param _where WHERE sentence (accepts null values for empty filter).
    * @param _columnName Column name, cannot be null.
    * @return result of the query, if no row satisfies the condition _where, this method returns 0. */
   private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_REPORT_PAI_HEADER_GAS ";
		if(_where != null && _where.trim().length() > 0 )
			query += ( "WHERE " + _where + " " );

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();
      double ld_sumatory = ls_rs.getDouble("SUMATORY");
      ls_rs.close();
		myStatement.close();

      return ld_sumatory;
	}
   
   /** Make an SQL function sentence with a condition and get the result.
    * @param _connection Database connection, cannot be null.
    * @param _where WHERE sentence (accepts null values for empty filter).
    * @param _columnName Column name, cannot be null.
    * @param _function SQL Function name (examples are SUM, MAX,etc.), cannot be null.
    * @return SQL function result; decimal values are returned as Double and timestamps as java.sql.Date. */
   private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_REPORT_PAI_HEADER_GAS ";
		if(_where != null && _where.trim().length() > 0 )
			query += ( "WHERE " + _where + " " );

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if(ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if(obj_result != null)
			{
				if(obj_result instanceof BigDecimal)
					obj_result = new Double(((BigDecimal) obj_result).doubleValue());
				else
				{
					if(obj_result instanceof java.sql.Timestamp)
						obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime()); 
				}
			}
		}
      ls_rs.close();
		myStatement.close();

      return obj_result;
	}

   /** Executes the MAX SQL operator with a condition.
    * @param _connection Database connection, cannot be null.
    * @param _where WHERE sentence (accepts null values for empty filter).
    * @param _columnName Column name, cannot be null.
    * @return MAX function result, if no row satisfies the condition _where, this method returns null. */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		 return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	 
   /** Executes the min SQL operator with a condition.
	 * @param _connection Database connection, cannot be null.
	 * @param _where WHERE sentence (accepts null values for empty filter).
	 * @param _columnName Column name, cannot be null.
	 * @return Min function result, if no row satisfies the condition _where, this method returns null. */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		 return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Generates a new numeric id with the sequential cenmam_seq_report_pai_head_gas from the database.
	 * Updates the idReportPaiGas variable with the new generated id.  
	 * @param _connection Java SQL Connection.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		ResultSet rs = null;
		Statement st = null;
		try 
		{
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENMAM_SEQ_REPORT_PAI_HEAD_GAS.NEXTVAL FROM DUAL");
			if ( rs.next() ) 
			{
				setIdReportPaiGas(rs.getLong(1));
			}
			rs.close();
		} 
		finally 
		{
			if ( st != null ) 
			{
				st.close();
			}
		}
	}

	/**
	 * Generates a new numeric id with the sequential cenmam_seq_report_pai_head_gas from the database.
	 * This function is similar to newId(Connection), but using a Pool variable instead.
	 * Updates the idReportPaiGas variable with the new generated id.	
	 *  @see isf.db.Pool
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
			if( conn != null )
				refPool.freeConnection( conn );
		}
	}

   /** Factory to make an Iterator from a ResultSet. */
	protected static class SQLIterator implements ISQLIterator
	{
		/** Result set being hidden by the iterator. */
   	java.sql.ResultSet rs;
   	/** result set next registry indicator. */
   	boolean ne;

   	/** Builder. 
   	 * @throws SQLException */
   	public SQLIterator(java.sql.ResultSet _rs) throws java.sql.SQLException
   	{
   		rs = _rs;
   		ne = rs.next();
   	}

      /** Questions about the existence of a next registry in the set. */
   	public boolean hasNext() throws java.sql.SQLException
   	{
   		return ne; 
   	}

      /** Returns the next record as a java object. 
       * @return Object a CenmamReportPaiHeaderGas object containing the row data. */
   	public Object next() throws java.sql.SQLException
   	{
   		if(hasNext())
   		{
   			CenmamReportPaiHeaderGas myCenmamReportPaiHeaderGas = new CenmamReportPaiHeaderGas();
   			myCenmamReportPaiHeaderGas.loadResultSet(rs);
   			ne = rs.next();
   			return myCenmamReportPaiHeaderGas;
   		}
   		else
   			throw new NoSuchElementException();
   	}

   	/** Closes the access resultset. */
   	public void close() throws java.sql.SQLException
   	{
   		rs.getStatement().close();
   		rs.close();
   	}
	}

}
