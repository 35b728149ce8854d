package com.cydenex.ocen.combustibles.persistence.cont_comb;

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
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Persistence class that represents table CENCMB_CONTMARCO_HIST_CANT in the data base.
 * This class is the main entry point to operate with information related with table 
 * CENCMB_CONTMARCO_HIST_CANT.
 * <p><p>
 * The main methods provided by this class are:
 * <ul>
 * <li>get and set methods: Provide access to individual columns to read and write respectively.</li>
 * <li>insert, update, delete: Permits to execute the basic operations on the database row.</li>
 * <li>read, search, searchIterator: Retrieve rows from the database.</li>
 * <li>loadResultSet: Loads the object columns from the current row of a SQL query result.</li>
 * </ul>
 * <table border=0>
 * <tr><td>Table Name: 			</td><td>CENCMB_CONTMARCO_HIST_CANT												</td></tr>
 * <tr><td>Package:				</td><td>com.cydenex.ocen.combustibles.persistence.cont_comb</td></tr>
 * </table>
 */
public class CencmbContmarcoHistCant
{
	/**
	 * Database table SQL insert row statement including all the columns.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CONTMARCO_HIST_CANT(N_CONTRATOS,N_USUARIO,FEC_HOR_ACT,TIPO_CANTIDAD,"
			+ "CANTIDAD,FEC_INICIO,FEC_FIN,N_CONTRATOS_COMB,SUB_CANTIDAD,ID_CENTRAL,N_CONTMARCO_HIST_CANT,OPTIMIST_LOCK) "
			+ "VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";				

	/**
	 * Database table SQL delete row statement.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_CONTMARCO_HIST_CANT WHERE N_CONTMARCO_HIST_CANT=? AND OPTIMIST_LOCK=?";

	/**
	 * Database table SQL read row statement.
	 */
	private static final String SQL_READ = "SELECT * FROM CENCMB_CONTMARCO_HIST_CANT WHERE N_CONTMARCO_HIST_CANT=?";

	/**
	 * Contained attribute nContratos corresponding to database column N_CONTRATOS of type NUMBER.
	 */
	private long nContratos; 
	private boolean nContratosNull = true;
	private boolean nContratosModified = false;
	/**
	 * Contained attribute nUsuario corresponding to database column N_USUARIO of type NUMBER.
	 */
	private long nUsuario; 
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	/**
	 * Contained attribute fecHorAct corresponding to database column FEC_HOR_ACT of type DATE.
	 */
	private Date fecHorAct; 
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	/**
	 * Contained attribute optimistLock corresponding to database column OPTIMIST_LOCK of type NUMBER.
	 */
	private long optimistLock; 
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	/**
	 * Contained attribute tipoCantidad corresponding to database column TIPO_CANTIDAD of type VARCHAR.
	 */
	private String tipoCantidad; 
	private boolean tipoCantidadNull = true;
	private boolean tipoCantidadModified = false;
	/**
	 * Contained attribute cantidad corresponding to database column CANTIDAD of type NUMBER.
	 */
	private double cantidad; 
	private boolean cantidadNull = true;
	private boolean cantidadModified = false;
	/**
	 * Contained attribute fecInicio corresponding to database column FEC_INICIO of type DATE.
	 */
	private Date fecInicio; 
	private boolean fecInicioNull = true;
	private boolean fecInicioModified = false;
	/**
	 * Contained attribute fecFin corresponding to database column FEC_FIN of type DATE.
	 */
	private Date fecFin; 
	private boolean fecFinNull = true;
	private boolean fecFinModified = false;
	/**
	 * Contained attribute nContratosComb corresponding to database column N_CONTRATOS_COMB of type NUMBER.
	 */
	private long nContratosComb; 
	private boolean nContratosCombNull = true;
	private boolean nContratosCombModified = false;
	/**
	 * Contained attribute subCantidad corresponding to database column SUB_CANTIDAD of type NUMBER.
	 */
	private double subCantidad; 
	private boolean subCantidadNull = true;
	private boolean subCantidadModified = false;
	/**
	 * Contained attribute idCentral corresponding to database column ID_CENTRAL of type NUMBER.
	 */
	private long idCentral; 
	private boolean idCentralNull = true;
	private boolean idCentralModified = false;
	/**
	 * Contained attribute nContmarcoHistCant corresponding to database column N_CONTMARCO_HIST_CANT of type NUMBER.
	 */
	private long nContmarcoHistCant; 
	private boolean nContmarcoHistCantNull = true;
	private boolean nContmarcoHistCantModified = false;

	/**
	 * Get for N_CONTRATOS of type NUMBER.
	 * @return the contained value.
	 */
	public long getNContratos()
	{
		return nContratos;
	}

	/**
	 * Set for N_CONTRATOS of type NUMBER.
	 * @param _nContratos long to be copied.
	 */
	public void setNContratos(long _nContratos)
	{
		nContratos = _nContratos;
		nContratosModified = true;
		nContratosNull = false;
	}

	/**
	 * Puts a NULL value in N_CONTRATOS column.
	 */
	public void setNullNContratos()
	{
		nContratos = 0;
		nContratosModified = true;
		nContratosNull = true;
	}

	/**
	 * Calculates the sum value of N_CONTRATOS column for a set of rows.
	 * @param _connection Database connection.
	 * @param _where SQL where clause used to select the rows to be summed.
	 * @return the sum value.
	 * @throws SQLException if an access database error occurs.
	 */
	public static double sumNContratos(Connection _connection, String _where)
			throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_CONTRATOS");
	}

	/**
	 * Asks for whether the field N_CONTRATOS has NULL value.
	 * @return true if N_CONTRATOS column has NULL value.
	 */
	public boolean isNullNContratos()
	{
		return nContratosNull;
	}

	/**
	 * Get for N_USUARIO of type NUMBER.
	 * @return the contained value.
	 */
	public long getNUsuario()
	{
		return nUsuario;
	}

	/**
	 * Set for N_USUARIO of type NUMBER.
	 * @param _nUsuario long to be copied.
	 */
	public void setNUsuario(long _nUsuario)
	{
		nUsuario = _nUsuario;
		nUsuarioModified = true;
		nUsuarioNull = false;
	}

	/**
	 * Puts a NULL value in N_USUARIO column.
	 */
	public void setNullNUsuario()
	{
		nUsuario = 0;
		nUsuarioModified = true;
		nUsuarioNull = true;
	}

	/**
	 * Calculates the sum value of N_USUARIO column for a set of rows.
	 * @param _connection Database connection.
	 * @param _where SQL where clause used to select the rows to be summed.
	 * @return the sum value.
	 * @throws SQLException if an access database error occurs.
	 */
	public static double sumNUsuario(Connection _connection, String _where)
			throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}

	/**
	 * Asks for whether the field N_USUARIO has NULL value.
	 * @return true if N_USUARIO column has NULL value.
	 */
	public boolean isNullNUsuario()
	{
		return nUsuarioNull;
	}

	/**
	 * Get for FEC_HOR_ACT of type DATE.
	 * @return the contained value.
	 */
	public Date getFecHorAct()
	{
		return fecHorAct;
	}

	/**
	 * Set for FEC_HOR_ACT of type DATE.
	 * @param _fecHorAct Date to be copied.
	 */
	public void setFecHorAct(Date _fecHorAct)
	{
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = fecHorAct==null;
	}

	/**
	 * Set for FEC_HOR_ACT of type DATE, with time.
	 * @param _fecHorAct Date to be copied.
	 */
	public void setFecHorActExtended(Date _fecHorAct)
	{
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = fecHorAct==null;
	}

	/**
	 * Puts a NULL value in FEC_HOR_ACT column.
	 */
	public void setNullFecHorAct()
	{
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	/**
	 * Asks for whether the field FEC_HOR_ACT has NULL value.
	 * @return true if FEC_HOR_ACT column has NULL value.
	 */
	public boolean isNullFecHorAct()
	{
		return fecHorActNull;
	}

	/**
	 * Get for OPTIMIST_LOCK of type NUMBER.
	 * @return the contained value.
	 */
	public long getOptimistLock()
	{
		return optimistLock;
	}

	/**
	 * Set for OPTIMIST_LOCK of type NUMBER.
	 * @param _optimistLock long to be copied.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	 * Puts a NULL value in OPTIMIST_LOCK column.
	 */
	public void setNullOptimistLock()
	{
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	 * Calculates the sum value of OPTIMIST_LOCK column for a set of rows.
	 * @param _connection Database connection.
	 * @param _where SQL where clause used to select the rows to be summed.
	 * @return the sum value.
	 * @throws SQLException if an access database error occurs.
	 */
	public static double sumOptimistLock(Connection _connection, String _where)
			throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * Asks for whether the field OPTIMIST_LOCK has NULL value.
	 * @return true if OPTIMIST_LOCK column has NULL value.
	 */
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	/**
	 * Get for TIPO_CANTIDAD of type VARCHAR.
	 * @return the contained value, or an empty string when it is null or the text "null".
	 */
	public String getTipoCantidad()
	{
		if (tipoCantidad==null)
			return "";
		if (tipoCantidad.equals("null"))
			return "";
		return tipoCantidad;
	}

	/**
	 * Set for TIPO_CANTIDAD of type VARCHAR.
	 * @param _tipoCantidad String to be copied.
	 */
	public void setTipoCantidad(String _tipoCantidad)
	{
		tipoCantidad = _tipoCantidad;
		tipoCantidadModified = true;
		tipoCantidadNull = tipoCantidad==null;
	}

	/**
	 * Puts a NULL value in TIPO_CANTIDAD column.
	 */
	public void setNullTipoCantidad()
	{
		tipoCantidad = null;
		tipoCantidadModified = true;
		tipoCantidadNull = true;
	}

	/**
	 * Asks for whether the field TIPO_CANTIDAD has NULL value.
	 * @return true if TIPO_CANTIDAD column has NULL value.
	 */
	public boolean isNullTipoCantidad()
	{
		return tipoCantidadNull;
	}

	/**
	 * Get for CANTIDAD of type NUMBER.
	 * @return the contained value.
	 */
	public double getCantidad()
	{
		return cantidad;
	}

	/**
	 * Set for CANTIDAD of type NUMBER.
	 * @param _cantidad double to be copied.
	 */
	public void setCantidad(double _cantidad)
	{
		cantidad = _cantidad;
		cantidadModified = true;
		cantidadNull = false;
	}

	/**
	 * Puts a NULL value in CANTIDAD column.
	 */
	public void setNullCantidad()
	{
		cantidad = 0;
		cantidadModified = true;
		cantidadNull = true;
	}

	/**
	 * Calculates the sum value of CANTIDAD column for a set of rows.
	 * @param _connection Database connection.
	 * @param _where SQL where clause used to select the rows to be summed.
	 * @return the sum value.
	 * @throws SQLException if an access database error occurs.
	 */
	public static double sumCantidad(Connection _connection, String _where)
			throws SQLException
	{
		return sumByCriteria(_connection, _where, "CANTIDAD");
	}

	/**
	 * Asks for whether the field CANTIDAD has NULL value.
	 * @return true if CANTIDAD column has NULL value.
	 */
	public boolean isNullCantidad()
	{
		return cantidadNull;
	}

	/**
	 * Get for FEC_INICIO of type DATE.
	 * @return the contained value.
	 */
	public Date getFecInicio()
	{
		return fecInicio;
	}

	/**
	 * Set for FEC_INICIO of type DATE.
	 * @param _fecInicio Date to be copied.
	 */
	public void setFecInicio(Date _fecInicio)
	{
		fecInicio = SQLLanguageHelper.simpleDateWithoutTime(_fecInicio);
		fecInicioModified = true;
		fecInicioNull = fecInicio==null;
	}

	/**
	 * Set for FEC_INICIO of type DATE, with time.
	 * @param _fecInicio Date to be copied.
	 */
	public void setFecInicioExtended(Date _fecInicio)
	{
		fecInicio = _fecInicio;
		fecInicioModified = true;
		fecInicioNull = fecInicio==null;
	}

	/**
	 * Puts a NULL value in FEC_INICIO column.
	 */
	public void setNullFecInicio()
	{
		fecInicio = null;
		fecInicioModified = true;
		fecInicioNull = true;
	}

	/**
	 * Asks for whether the field FEC_INICIO has NULL value.
	 * @return true if FEC_INICIO column has NULL value.
	 */
	public boolean isNullFecInicio()
	{
		return fecInicioNull;
	}

	/**
	 * Get for FEC_FIN of type DATE.
	 * @return the contained value.
	 */
	public Date getFecFin()
	{
		return fecFin;
	}

	/**
	 * Set for FEC_FIN of type DATE.
	 * @param _fecFin Date to be copied.
	 */
	public void setFecFin(Date _fecFin)
	{
		fecFin = SQLLanguageHelper.simpleDateWithoutTime(_fecFin);
		fecFinModified = true;
		fecFinNull = fecFin==null;
	}

	/**
	 * Set for FEC_FIN of type DATE, with time.
	 * @param _fecFin Date to be copied.
	 */
	public void setFecFinExtended(Date _fecFin)
	{
		fecFin = _fecFin;
		fecFinModified = true;
		fecFinNull = fecFin==null;
	}

	/**
	 * Puts a NULL value in FEC_FIN column.
	 */
	public void setNullFecFin()
	{
		fecFin = null;
		fecFinModified = true;
		fecFinNull = true;
	}

	/**
	 * Asks for whether the field FEC_FIN has NULL value.
	 * @return true if FEC_FIN column has NULL value.
	 */
	public boolean isNullFecFin()
	{
		return fecFinNull;
	}

	/**
	 * Get for N_CONTRATOS_COMB of type NUMBER.
	 * @return the contained value.
	 */
	public long getNContratosComb()
	{
		return nContratosComb;
	}

	/**
	 * Set for N_CONTRATOS_COMB of type NUMBER.
	 * @param _nContratosComb long to be copied.
	 */
	public void setNContratosComb(long _nContratosComb)
	{
		nContratosComb = _nContratosComb;
		nContratosCombModified = true;
		nContratosCombNull = false;
	}

	/**
	 * Puts a NULL value in N_CONTRATOS_COMB column.
	 */
	public void setNullNContratosComb()
	{
		nContratosComb = 0;
		nContratosCombModified = true;
		nContratosCombNull = true;
	}

	/**
	 * Calculates the sum value of N_CONTRATOS_COMB column for a set of rows.
	 * @param _connection Database connection.
	 * @param _where SQL where clause used to select the rows to be summed.
	 * @return the sum value.
	 * @throws SQLException if an access database error occurs.
	 */
	public static double sumNContratosComb(Connection _connection, String _where)
			throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_CONTRATOS_COMB");
	}

	/**
	 * Asks for whether the field N_CONTRATOS_COMB has NULL value.
	 * @return true if N_CONTRATOS_COMB column has NULL value.
	 */
	public boolean isNullNContratosComb()
	{
		return nContratosCombNull;
	}

	/**
	 * Get for SUB_CANTIDAD of type NUMBER.
	 * @return the contained value.
	 */
	public double getSubCantidad()
	{
		return subCantidad;
	}

	/**
	 * Set for SUB_CANTIDAD of type NUMBER.
	 * @param _subCantidad double to be copied.
	 */
	public void setSubCantidad(double _subCantidad)
	{
		subCantidad = _subCantidad;
		subCantidadModified = true;
		subCantidadNull = false;
	}

	/**
	 * Puts a NULL value in SUB_CANTIDAD column.
	 */
	public void setNullSubCantidad()
	{
		subCantidad = 0;
		subCantidadModified = true;
		subCantidadNull = true;
	}

	/**
	 * Calculates the sum value of SUB_CANTIDAD column for a set of rows.
	 * @param _connection Database connection.
	 * @param _where SQL where clause used to select the rows to be summed.
	 * @return the sum value.
	 * @throws SQLException if an access database error occurs.
	 */
	public static double sumSubCantidad(Connection _connection, String _where)
			throws SQLException
	{
		return sumByCriteria(_connection, _where, "SUB_CANTIDAD");
	}

	/**
	 * Asks for whether the field SUB_CANTIDAD has NULL value.
	 * @return true if SUB_CANTIDAD column has NULL value.
	 */
	public boolean isNullSubCantidad()
	{
		return subCantidadNull;
	}

	/**
	 * Get for ID_CENTRAL of type NUMBER.
	 * @return the contained value.
	 */
	public long getIdCentral()
	{
		return idCentral;
	}

	/**
	 * Set for ID_CENTRAL of type NUMBER.
	 * @param _idCentral long to be copied.
	 */
	public void setIdCentral(long _idCentral)
	{
		idCentral = _idCentral;
		idCentralModified = true;
		idCentralNull = false;
	}

	/**
	 * Puts a NULL value in ID_CENTRAL column.
	 */
	public void setNullIdCentral()
	{
		idCentral = 0;
		idCentralModified = true;
		idCentralNull = true;
	}

	/**
	 * Calculates the sum value of ID_CENTRAL column for a set of rows.
	 * @param _connection Database connection.
	 * @param _where SQL where clause used to select the rows to be summed.
	 * @return the sum value.
	 * @throws SQLException if an access database error occurs.
	 */
	public static double sumIdCentral(Connection _connection, String _where)
			throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_CENTRAL");
	}

	/**
	 * Asks for whether the field ID_CENTRAL has NULL value.
	 * @return true if ID_CENTRAL column has NULL value.
	 */
	public boolean isNullIdCentral()
	{
		return idCentralNull;
	}

	/**
	 * Get for N_CONTMARCO_HIST_CANT of type NUMBER.
	 * @return the contained value.
	 */
	public long getNContmarcoHistCant()
	{
		return nContmarcoHistCant;
	}

	/**
	 * Set for N_CONTMARCO_HIST_CANT of type NUMBER.
	 * @param _nContmarcoHistCant long to be copied.
	 */
	public void setNContmarcoHistCant(long _nContmarcoHistCant)
	{
		nContmarcoHistCant = _nContmarcoHistCant;
		nContmarcoHistCantModified = true;
		nContmarcoHistCantNull = false;
	}

	/**
	 * Puts a NULL value in N_CONTMARCO_HIST_CANT column.
	 */
	public void setNullNContmarcoHistCant()
	{
		nContmarcoHistCant = 0;
		nContmarcoHistCantModified = true;
		nContmarcoHistCantNull = true;
	}

	/**
	 * Calculates the sum value of N_CONTMARCO_HIST_CANT column for a set of rows.
	 * @param _connection Database connection.
	 * @param _where SQL where clause used to select the rows to be summed.
	 * @return the sum value.
	 * @throws SQLException if an access database error occurs.
	 */
	public static double sumNContmarcoHistCant(Connection _connection, String _where)
			throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_CONTMARCO_HIST_CANT");
	}

	/**
	 * Asks for whether the field N_CONTMARCO_HIST_CANT has NULL value.
	 * @return true if N_CONTMARCO_HIST_CANT column has NULL value.
	 */
	public boolean isNullNContmarcoHistCant()
	{
		return nContmarcoHistCantNull;
	}

	/**
	 * Creates a copy of CencmbContmarcoHistCant object.
	 */
	public CencmbContmarcoHistCant copy()
	{
		CencmbContmarcoHistCant newObj = new CencmbContmarcoHistCant();

		if (this.nContratosNull) newObj.setNullNContratos(); 
		else newObj.setNContratos(getNContratos());
		if (this.nUsuarioNull) newObj.setNullNUsuario(); 
		else newObj.setNUsuario(getNUsuario());
		if (this.fecHorActNull) newObj.setNullFecHorAct(); 
		else newObj.setFecHorAct(getFecHorAct());
		if (this.optimistLockNull) newObj.setNullOptimistLock(); 
		else newObj.setOptimistLock(getOptimistLock());
		if (this.tipoCantidadNull) newObj.setNullTipoCantidad(); 
		else newObj.setTipoCantidad(getTipoCantidad());
		if (this.cantidadNull) newObj.setNullCantidad(); 
		else newObj.setCantidad(getCantidad());
		if (this.fecInicioNull) newObj.setNullFecInicio(); 
		else newObj.setFecInicio(getFecInicio());
		if (this.fecFinNull) newObj.setNullFecFin(); 
		else newObj.setFecFin(getFecFin());
		if (this.nContratosCombNull) newObj.setNullNContratosComb(); 
		else newObj.setNContratosComb(getNContratosComb());
		if (this.subCantidadNull) newObj.setNullSubCantidad(); 
		else newObj.setSubCantidad(getSubCantidad());
		if (this.idCentralNull) newObj.setNullIdCentral(); 
		else newObj.setIdCentral(getIdCentral());
		if (this.nContmarcoHistCantNull) newObj.setNullNContmarcoHistCant(); 
		else newObj.setNContmarcoHistCant(getNContmarcoHistCant());

		return newObj;
	}

	/**
	 * Clears the flags for all the modified columns.
	 */
	protected void resetModifiedFlags()
	{
		nContratosModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		tipoCantidadModified = false;
		cantidadModified = false;
		fecInicioModified = false;
		fecFinModified = false;
		nContratosCombModified = false;
		subCantidadModified = false;
		idCentralModified = false;
		nContmarcoHistCantModified = false;
	}

	/**
	 * Sets the flag for all the modified columns.
	 */
	protected void setModifiedFlags()
	{
		nContratosModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		tipoCantidadModified = true;
		cantidadModified = true;
		fecInicioModified = true;
		fecFinModified = true;
		nContratosCombModified = true;
		subCantidadModified = true;
		idCentralModified = true;
		nContmarcoHistCantModified = true;
	}

	/**
	 * Adds/inserts a new row in the database with the object data. Only the modified/asigned 
	 * columns are stored.<p><p>
	 * To perform this operation, the modified columns are analyzed and prepared in a SQL INSERT 
	 * row statement. The optimist lock column is always stored with value 1.
	 * @param _connection Database connection.
	 * @throws SQLException if an access database error occurs.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(177);
		StringBuffer strValues = new StringBuffer(36);
		char cFirstTime = ' ';

		if (!fecHorActModified)
		{
			// Timestamp is updated automatically
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		}

		if (nContratosModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append("\"");
			strColumns.append("N_CONTRATOS");
			strColumns.append("\"");
			strValues.append(cFirstTime);
			strValues.append("?");
			cFirstTime = ',';
		}

		if (nUsuarioModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append("\"");
			strColumns.append("N_USUARIO");
			strColumns.append("\"");
			strValues.append(cFirstTime);
			strValues.append("?");
			cFirstTime = ',';
		}

		if (fecHorActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append("\"");
			strColumns.append("FEC_HOR_ACT");
			strColumns.append("\"");
			strValues.append(cFirstTime);
			strValues.append("?");
			cFirstTime = ',';
		}

		if (tipoCantidadModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append("\"");
			strColumns.append("TIPO_CANTIDAD");
			strColumns.append("\"");
			strValues.append(cFirstTime);
			strValues.append("?");
			cFirstTime = ',';
		}

		if (cantidadModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append("\"");
			strColumns.append("CANTIDAD");
			strColumns.append("\"");
			strValues.append(cFirstTime);
			strValues.append("?");
			cFirstTime = ',';
		}

		if (fecInicioModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append("\"");
			strColumns.append("FEC_INICIO");
			strColumns.append("\"");
			strValues.append(cFirstTime);
			strValues.append("?");
			cFirstTime = ',';
		}

		if (fecFinModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append("\"");
			strColumns.append("FEC_FIN");
			strColumns.append("\"");
			strValues.append(cFirstTime);
			strValues.append("?");
			cFirstTime = ',';
		}

		if (nContratosCombModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append("\"");
			strColumns.append("N_CONTRATOS_COMB");
			strColumns.append("\"");
			strValues.append(cFirstTime);
			strValues.append("?");
			cFirstTime = ',';
		}

		if (subCantidadModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append("\"");
			strColumns.append("SUB_CANTIDAD");
			strColumns.append("\"");
			strValues.append(cFirstTime);
			strValues.append("?");
			cFirstTime = ',';
		}

		if (idCentralModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append("\"");
			strColumns.append("ID_CENTRAL");
			strColumns.append("\"");
			strValues.append(cFirstTime);
			strValues.append("?");
			cFirstTime = ',';
		}

		if (nContmarcoHistCantModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append("\"");
			strColumns.append("N_CONTMARCO_HIST_CANT");
			strColumns.append("\"");
			strValues.append(cFirstTime);
			strValues.append("?");
			cFirstTime = ',';
		}

		strColumns.append(cFirstTime);
		strColumns.append("\"");
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append("\"");
		strValues.append(cFirstTime);
		strValues.append("?");
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(50 + strColumns.length()+ strValues.length());

		strSentence.append("INSERT INTO CENCMB_CONTMARCO_HIST_CANT(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if (nContratosModified)
			{
				if (nContratosNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, nContratos);
				iIndex++;
			}
			if (nUsuarioModified)
			{
				if (nUsuarioNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, nUsuario);
				iIndex++;
			}
			if (fecHorActModified)
			{
				if (fecHorActNull)
					ps.setNull(iIndex, Types.DATE);
				else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			if (tipoCantidadModified)
			{
				if (tipoCantidadNull)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else ps.setString(iIndex, tipoCantidad);
				iIndex++;
			}
			if (cantidadModified)
			{
				if (cantidadNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else ps.setDouble(iIndex, cantidad);
				iIndex++;
			}
			if (fecInicioModified)
			{
				if (fecInicioNull)
					ps.setNull(iIndex, Types.DATE);
				else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecInicio.getTime()));
				iIndex++;
			}
			if (fecFinModified)
			{
				if (fecFinNull)
					ps.setNull(iIndex, Types.DATE);
				else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecFin.getTime()));
				iIndex++;
			}
			if (nContratosCombModified)
			{
				if (nContratosCombNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, nContratosComb);
				iIndex++;
			}
			if (subCantidadModified)
			{
				if (subCantidadNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else ps.setDouble(iIndex, subCantidad);
				iIndex++;
			}
			if (idCentralModified)
			{
				if (idCentralNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, idCentral);
				iIndex++;
			}
			if (nContmarcoHistCantModified)
			{
				if (nContmarcoHistCantNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, nContmarcoHistCant);
				iIndex++;
			}
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			// Prepared Statement close
			if (ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Adds/inserts a new row in the database with the object data.
	 * All the columns are stored, including NULL values.<p><p>
	 * The optimist lock column is always stored with value 1.
	 * @param _connection Database connection.
	 * @throws SQLException if an access database error occurs.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (nContratosNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, nContratos);
			iIndex++;
			if (nUsuarioNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, nUsuario);
			iIndex++;
			if (fecHorActNull)
				ps.setNull(iIndex, Types.DATE);
			else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			iIndex++;
			if (tipoCantidadNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, tipoCantidad);
			iIndex++;
			if (cantidadNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else ps.setDouble(iIndex, cantidad);
			iIndex++;
			if (fecInicioNull)
				ps.setNull(iIndex, Types.DATE);
			else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecInicio.getTime()));
			iIndex++;
			if (fecFinNull)
				ps.setNull(iIndex, Types.DATE);
			else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecFin.getTime()));
			iIndex++;
			if (nContratosCombNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, nContratosComb);
			iIndex++;
			if (subCantidadNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else ps.setDouble(iIndex, subCantidad);
			iIndex++;
			if (idCentralNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, idCentral);
			iIndex++;
			if (nContmarcoHistCantNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, nContmarcoHistCant);
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			// Prepared Statement close
			if (ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Updates the row of the database related with this object.
	 * Only modified columns are stored.<p><p>
	 * To perform this operation, the modified columns are analyzed and prepared in a SQL UPDATE 
	 * row statement. The WHERE clause present in all the statement includes the row primary key 
	 * and optimist lock stored value to avoid the lost of changes performed by other users.
	 * The optimist lock column is automatically updated.
	 * @param _connection Database connection.
	 * @throws SQLException if an access database error occurs.
	 * @throws GcgcCorruptedRegisterException in case of the data in the row associated with 
	 * the object is not the same that at the time of reading.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(201);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if (!fecHorActModified)
		{
			// Timestamp is updated automatically
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		}

		if (nContratosModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_CONTRATOS");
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

		if (tipoCantidadModified)
		{
			strSet.append(cFirstTime);
			strSet.append("TIPO_CANTIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (cantidadModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CANTIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (fecInicioModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_INICIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (fecFinModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_FIN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (nContratosCombModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_CONTRATOS_COMB");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (subCantidadModified)
		{
			strSet.append(cFirstTime);
			strSet.append("SUB_CANTIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (idCentralModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_CENTRAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (nContmarcoHistCantModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_CONTMARCO_HIST_CANT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(88 + strSet.length());
			strSentence.append("UPDATE CENCMB_CONTMARCO_HIST_CANT SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE N_CONTMARCO_HIST_CANT=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (nContratosModified)
				{
					if (nContratosNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else psUpdate.setLong(iIndex, nContratos);
					iIndex++;
				}
				if (nUsuarioModified)
				{
					if (nUsuarioNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else psUpdate.setLong(iIndex, nUsuario);
					iIndex++;
				}
				if (fecHorActModified)
				{
					if (fecHorActNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					iIndex++;
				}
				if (tipoCantidadModified)
				{
					if (tipoCantidadNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else psUpdate.setString(iIndex, tipoCantidad);
					iIndex++;
				}
				if (cantidadModified)
				{
					if (cantidadNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else psUpdate.setDouble(iIndex, cantidad);
					iIndex++;
				}
				if (fecInicioModified)
				{
					if (fecInicioNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecInicio.getTime()));
					iIndex++;
				}
				if (fecFinModified)
				{
					if (fecFinNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecFin.getTime()));
					iIndex++;
				}
				if (nContratosCombModified)
				{
					if (nContratosCombNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else psUpdate.setLong(iIndex, nContratosComb);
					iIndex++;
				}
				if (subCantidadModified)
				{
					if (subCantidadNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else psUpdate.setDouble(iIndex, subCantidad);
					iIndex++;
				}
				if (idCentralModified)
				{
					if (idCentralNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else psUpdate.setLong(iIndex, idCentral);
					iIndex++;
				}
				if (nContmarcoHistCantModified)
				{
					if (nContmarcoHistCantNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else psUpdate.setLong(iIndex, nContmarcoHistCant);
					iIndex++;
				}
				if (optimistLock < 99) 
					lNextOptimistLock = optimistLock+1;
				else lNextOptimistLock = 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				psUpdate.setLong(iIndex, nContmarcoHistCant);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);

				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONTMARCO_HIST_CANT");
			}
			finally
			{
				// Prepared Statement close
				if (psUpdate != null)
					psUpdate.close();
			}
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Removes from the database the row associated with this object.
	 * The WHERE clause present in the DELETE statement includes the row primary key  
	 * and optimist lock stored value to avoid the delete of data stored by other users.
	 * @param _connection Database connection.
	 * @throws SQLException if an access database error occurs.
	 * @throws GcgcCorruptedRegisterException in case of the data in the row associated with 
	 * the object is not the same that at the time of reading.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, nContmarcoHistCant);
			iIndex++;
			ps.setLong(iIndex, optimistLock);

			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONTMARCO_HIST_CANT");
		}
		finally
		{
			// Prepared Statement close
			if (ps != null)
				ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Read a row from the database searching it by primary key 
	 * and generates the Java object associated to this row.
	 * @param _connection Database connection.
	 * @param _nContmarcoHistCant on this column is applied the sql filter.
	 * @return null if the row is not found. In other case a correctly loaded CencmbContmarcoHistCant is returned.
	 * @throws SQLException if an access database error occurs.
	 */
	// Single key reading method
	public static CencmbContmarcoHistCant read(Connection _connection, long _nContmarcoHistCant) throws SQLException
	{
		CencmbContmarcoHistCant refCencmbContmarcoHistCant = new CencmbContmarcoHistCant();
		PreparedStatement ps = null;
		ResultSet rs;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _nContmarcoHistCant);
		iIndex++;
		rs = ps.executeQuery();

		if (rs.next())
		{
			refCencmbContmarcoHistCant.loadResultSet(rs); 
		}
		else
		{
			refCencmbContmarcoHistCant = null;
		}
		ps.close();
		return refCencmbContmarcoHistCant;
	}

	/**
	 * Loads the object data with the ResultSet columns assuming a sql script like SQL_READ.
	 * @param _rs ResultSet where the current row is located.
	 * @throws SQLException if an access database error occurs.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		nContratos = _rs.getLong("N_CONTRATOS");
		nContratosNull = _rs.wasNull();
		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		if (_rs.getDate("FEC_HOR_ACT") != null)
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else fecHorAct = null;
		fecHorActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		tipoCantidad = _rs.getString("TIPO_CANTIDAD");
		tipoCantidadNull = _rs.wasNull();
		cantidad = _rs.getDouble("CANTIDAD");
		cantidadNull = _rs.wasNull();
		if (_rs.getDate("FEC_INICIO") != null)
			fecInicio = new Date(_rs.getDate("FEC_INICIO").getTime());
		else fecInicio = null;
		fecInicioNull = _rs.wasNull();
		if (_rs.getDate("FEC_FIN") != null)
			fecFin = new Date(_rs.getDate("FEC_FIN").getTime());
		else fecFin = null;
		fecFinNull = _rs.wasNull();
		nContratosComb = _rs.getLong("N_CONTRATOS_COMB");
		nContratosCombNull = _rs.wasNull();
		subCantidad = _rs.getDouble("SUB_CANTIDAD");
		subCantidadNull = _rs.wasNull();
		idCentral = _rs.getLong("ID_CENTRAL");
		idCentralNull = _rs.wasNull();
		nContmarcoHistCant = _rs.getLong("N_CONTMARCO_HIST_CANT");
		nContmarcoHistCantNull = _rs.wasNull();
		resetModifiedFlags();
	}

	/**
	 * Generates Vector where object instances are stored.
	 * When the criteria is true, a new CencmbContmarcoHistCant is retrieved from 
	 * the database and stored into the result Vector.
	 * @param _connection Database connection.
	 * @param _where filter expression used to select records.
	 * @param _sort expression used to sort retrieved records.
	 * @return a Vector of CencmbContmarcoHistCant objects.
	 * @throws SQLException if an access database error occurs.
	 */
	// SQL based searching method
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENCMB_CONTMARCO_HIST_CANT ";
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
		Vector myCencmbContmarcoHistCantes = new Vector();

		while (ls_rs.next())
		{
			CencmbContmarcoHistCant myCencmbContmarcoHistCant = new CencmbContmarcoHistCant();
			myCencmbContmarcoHistCant.loadResultSet(ls_rs);
			myCencmbContmarcoHistCantes.addElement(myCencmbContmarcoHistCant);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbContmarcoHistCantes;
	}

	/**
	 * Generates a CENCMB_CONTMARCO_HIST_CANT iterator from the database.
	 * When the criteria is true, a new CencmbContmarcoHistCant is retrieved from 
	 * the database and returned with the next() method.
	 * @param _connection Database connection.
	 * @param _where filter expression used to select records.
	 * @param _sort expression used to sort retrieved records.
	 * @return a CencmbContmarcoHistCant ISQLIterator.
	 * @throws SQLException if an access database error occurs.
	 */
	// SQL based iterator searching method
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENCMB_CONTMARCO_HIST_CANT ";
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
		ISQLIterator itCencmbContmarcoHistCantes;
		itCencmbContmarcoHistCantes = new SQLIterator(ls_rs);
		return itCencmbContmarcoHistCantes;
	}

	/**
	 * Counts the number of records that fulfills the filter criteria.
	 * The real selection is qualified using the filter expression.
	 * @param _connection Database connection.
	 * @param _where filter expression used to select records.
	 * @return number of records of CENCMB_CONTMARCO_HIST_CANT table that fulfills the criteria.
	 * @throws SQLException if an access database error occurs.
	 */
	// Counting method
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONTMARCO_HIST_CANT ";
		if (_where != null && _where.trim().length() > 0)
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
	 * Calculates a summation operation using a column of the table and a given filter expression.
	 * The summation is performed using SUM sql function.
	 * The real selection is qualified using the filter expression.
	 * @param _connection Database connection.
	 * @param _where filter expression used to select records.
	 * @param _columnName column to apply the summation function.
	 * @return sum of records of that has not null in the studied column and fulfills the criteria.
	 * @throws SQLException if an access database error occurs.
	 */
	// Summation method
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CONTMARCO_HIST_CANT ";
		if (_where != null && _where.trim().length() > 0)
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
	 * Calculates an aggregate sql function (such as MAX or MIN) using a column of the table
	 * and a given filter expression.
	 * The real selection is qualified using the filter expression.
	 * @param _connection Database connection.
	 * @param _where filter expression used to select records.
	 * @param _columnName column to apply the function.
	 * @param _function sql function name.
	 * @return the calculated value; numbers are returned as Double and timestamps as Date.
	 * @throws SQLException if an access database error occurs.
	 */
	// Aggregate function method
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CONTMARCO_HIST_CANT ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal )
			{
				obj_result = new Double (((BigDecimal )obj_result).doubleValue());
			}
			else
			{
				if (obj_result instanceof Timestamp )
					obj_result = new Date(((Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Calculates a MAX operation using a column of the table and a given filter expression.
	 * The selection is performed using MAX sql function.
	 * The real selection is qualified using the filter expression.
	 * @param _connection Database connection.
	 * @param _where filter expression used to select records.
	 * @param _columnName column to apply the MAX function.
	 * @return max value of records of that has not null in the studied column and fulfills the criteria.
	 * @throws SQLException if an access database error occurs.
	 */
	// Max method
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Calculates a MIN operation using a column of the table and a given filter expression.
	 * The selection is performed using MIN sql function.
	 * The real selection is qualified using the filter expression.
	 * @param _connection Database connection.
	 * @param _where filter expression used to select records.
	 * @param _columnName column to apply the MIN function.
	 * @return min value of records of that has not null in the studied column and fulfills the criteria.
	 * @throws SQLException if an access database error occurs.
	 */
	// Min method
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Obtains a new ID value from the database using the next value in sequence CENCMB_SEQ_CONTMARCO_HIST_CANT.
	 * The retrieved value is stored in the corresponding column of the object.
	 * @param _connection Database connection.
	 * @throws SQLException if an access database error occurs.
	 */
	// Get the new identity value
	public void newId(Connection _connection) throws SQLException
	{
		ResultSet rs = null;
		Statement st = null;		

		try
		{
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENCMB_SEQ_CONTMARCO_HIST_CANT.NEXTVAL FROM DUAL");
			if (rs.next())
			{
				setNContmarcoHistCant(rs.getLong(1));
			}
			rs.close();
		}
		finally
		{
			// Statement close
			if (st != null)
				st.close();
		}
	}

	/**
	 * Obtains a new ID value from the database using the next value in sequence CENCMB_SEQ_CONTMARCO_HIST_CANT.
	 * The retrieved value is stored in the corresponding column of the object.
	 * For this method, the connection to ISF pool is automatically requested.
	 * @throws SQLException if an access database error occurs.
	 */
	// Get the new identity value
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

	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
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
				CencmbContmarcoHistCant myCencmbContmarcoHistCant = new CencmbContmarcoHistCant();
				myCencmbContmarcoHistCant.loadResultSet(rs);
				ne = rs.next();
				return myCencmbContmarcoHistCant;
			}
			else
			{
				throw(new NoSuchElementException());
			}
		}
		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}
}
