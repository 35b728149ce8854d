package com.cydenex.ocen.combustibles.persistence.consume;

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
import java.util.NoSuchElementException;
import java.util.Vector;

public class CencmbConSinDesplMenHis
{

	// PRIVATE STATIC VARIABLES
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CON_SIN_DESPL_MEN_HIS(N_CON_SIN_DESPL_MEN_HIS,N_USUARIO,FEC_HOR_ACT,N_CONSUMOS_SIN_DESPL_MEN,COD_CENTRAL,COD_GRUPO,COD_ELEM_ALMAC,PROCESO_ACTUALIZA,FECHA_LLAMADA_METODO,FIABLE,BUSCAR_CONSUMOS,CANT_MEN_CON_DESPL,CANT_MEN_SIN_DESPL_INI,CANT_MEN_SIN_DESPL_FIN,CANT_HORARIA_DIA_UNO,FECHA_HORARIA_DIA_UNO,CANT_HORARIA_DIA_SIG,FECHA_HORARIA_DIA_SIG,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENCMB_CON_SIN_DESPL_MEN_HIS WHERE N_CON_SIN_DESPL_MEN_HIS=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENCMB_CON_SIN_DESPL_MEN_HIS WHERE N_CON_SIN_DESPL_MEN_HIS=?";

	// PRIVATE ATTRIBUTES
	private long nConSinDesplMenHis;
	private boolean nConSinDesplMenHisNull		 		= true;
	private boolean nConSinDesplMenHisModified			= false;
	private long nUsuario;
	private boolean nUsuarioNull						= true;
	private boolean nUsuarioModified					= false;
	private Date fecHorAct;
	private boolean fecHorActNull						= true;
	private boolean fecHorActModified					= false;
	private long optimistLock;
	private boolean optimistLockNull			 		= true;
	private boolean optimistLockModified				= false;
	private long nConsumosSinDesplMen;
	private boolean nConsumosSinDesplMenNull			= true;
	private boolean nConsumosSinDesplMenModified		= false;
	private long codCentral;
	private boolean codCentralNull						= true;
	private boolean codCentralModified					= false;
	private long codGrupo;
	private boolean codGrupoNull						= true;
	private boolean codGrupoModified					= false;
	private long codElemAlmac;
	private boolean codElemAlmacNull					= true;
	private boolean codElemAlmacModified				= false;
	private String procesoActualiza;
	private boolean procesoActualizaNull				= true;
	private boolean procesoActualizaModified			= false;
	private Date fechaLlamadaMetodo;
	private boolean fechaLlamadaMetodoNull				= true;
	private boolean fechaLlamadaMetodoModified			= false;
	private boolean fiable;
	private boolean fiableNull							= true;
	private boolean fiableModified						= false;
	private boolean buscarConsumos;
	private boolean buscarConsumosNull					= true;
	private boolean buscarConsumosModified				= false;
	private double cantMenConDespl;
	private boolean cantMenConDesplNull					= true;
	private boolean cantMenConDesplModified				= false;
	private double cantMenSinDesplIni;
	private boolean cantMenSinDesplIniNull				= true;
	private boolean cantMenSinDesplIniModified			= false;
	private double cantMenSinDesplFin;
	private boolean cantMenSinDesplFinNull				= true;
	private boolean cantMenSinDesplFinModified			= false;
	private double cantHorariaDiaUno;
	private boolean cantHorariaDiaUnoNull				= true;
	private boolean cantHorariaDiaUnoModified			= false;
	private Date fechaHorariaDiaUno;
	private boolean fechaHorariaDiaUnoNull				= true;
	private boolean fechaHorariaDiaUnoModified			= false;
	private double cantHorariaDiaSig;
	private boolean cantHorariaDiaSigNull				= true;
	private boolean cantHorariaDiaSigModified			= false;
	private Date fechaHorariaDiaSig;
	private boolean fechaHorariaDiaSigNull				= true;
	private boolean fechaHorariaDiaSigModified			= false;
	
	// PUBLIC ATTRIBUTE ACCESSORS
	/**
	 * Gets the nConSinDesplMenHis attribute to CencmbConSinDesplMenHis
	 */
	public long getNConSinDesplMenHis()
	{
		return nConSinDesplMenHis;
	}
	/**
	 * Sets the nConSinDesplMenHis attribute to CencmbConSinDesplMenHis.
	 * The not null constraint will be applied
	 */
	public void setNConSinDesplMenHis( long _nConSinDesplMenHis )
	{
		nConSinDesplMenHis = _nConSinDesplMenHis;
		nConSinDesplMenHisModified = true;
		nConSinDesplMenHisNull = false;
	}
	/**
	 * Sets the nConSinDesplMenHis attribute to CencmbConSinDesplMenHis
	 * to null. Does not apply the not null constraint
	 */
	public void setNullNConSinDesplMenHis()
	{
		nConSinDesplMenHis = 0;
		nConSinDesplMenHisModified = true;
		nConSinDesplMenHisNull = true;

	}

	/**
	 * Calculate the sumatory of the nConSinDesplMenHis from table CENCMB_CON_SIN_DESPL_MEN_HIS.
	 * @param _connection database connection
	 * @param _where database query where portion
	 */
	public static double sumNConSinDesplMenHis(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_CON_SIN_DESPL_MEN_HIS");
	}


	/**
	 * Returns true if nConSinDesplMenHis attribute belonging to CencmbConSinDesplMenHis is null
	 */
	public boolean isNullNConSinDesplMenHis()
	{
		return nConSinDesplMenHisNull;
	}

	/**
	 * Gets the nUsuario attribute to CencmbConSinDesplMenHis
	 */
	public long getNUsuario()
	{
		return nUsuario;
	}
	/**
	 * Sets the nUsuario attribute to CencmbConSinDesplMenHis.
	 * The not null constraint will be applied
	 */
	public void setNUsuario( long _nUsuario )
	{
		nUsuario = _nUsuario;
		nUsuarioModified = true;
		nUsuarioNull = false;
	}
	/**
	 * Sets the nUsuario attribute to CencmbConSinDesplMenHis
	 * to null. Does not apply the not null constraint
	 */
	public void setNullNUsuario()
	{
		nUsuario = 0;
		nUsuarioModified = true;
		nUsuarioNull = true;

	}

	/**
	 * Calculate the sumatory of the nUsuario from table CENCMB_CON_SIN_DESPL_MEN_HIS.
	 * @param _connection database connection
	 * @param _where database query where portion
	 */
	public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}


	/**
	 * Returns true if nUsuario attribute belonging to CencmbConSinDesplMenHis is null
	 */
	public boolean isNullNUsuario()
	{
		return nUsuarioNull;
	}

	/**
	 * Gets the fecHorAct attribute to CencmbConSinDesplMenHis
	 */
	public Date getFecHorAct()
	{
		return fecHorAct;
	}
	/**
	 * Sets the fecHorAct attribute to CencmbConSinDesplMenHis.
	 * The not null constraint will be applied
	 */
	public void setFecHorAct( Date _fecHorAct )
	{
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}
	/**
	 * Sets the extended fecHorAct attribute to CencmbConSinDesplMenHis.
	 * The not null constraint will be applied
	 */
	public void setFecHorActExtended( Date _fecHorAct )
	{
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}


	/**
	 * Sets the fecHorAct attribute to CencmbConSinDesplMenHis
	 * to null. Does not apply the not null constraint
	 */
	public void setNullFecHorAct()
	{
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;

	}

	
	/**
	 * Returns true if fecHorAct attribute belonging to CencmbConSinDesplMenHis is null
	 */
	public boolean isNullFecHorAct()
	{
		return fecHorActNull;
	}

	/**
	 * Gets the optimistLock attribute to CencmbConSinDesplMenHis
	 */
	public long getOptimistLock()
	{
		return optimistLock;
	}
	/**
	 * Sets the optimistLock attribute to CencmbConSinDesplMenHis.
	 * The not null constraint will be applied
	 */
	public void setOptimistLock( long _optimistLock )
	{
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	/**
	 * Sets the optimistLock attribute to CencmbConSinDesplMenHis
	 * to null. Does not apply the not null constraint
	 */
	public void setNullOptimistLock()
	{
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;

	}

	/**
	 * Calculate the sumatory of the optimistLock from table CENCMB_CON_SIN_DESPL_MEN_HIS.
	 * @param _connection database connection
	 * @param _where database query where portion
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}


	/**
	 * Returns true if optimistLock attribute belonging to CencmbConSinDesplMenHis is null
	 */
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	/**
	 * Gets the nConsumosSinDesplMen attribute to CencmbConSinDesplMenHis
	 */
	public long getNConsumosSinDesplMen()
	{
		return nConsumosSinDesplMen;
	}
	/**
	 * Sets the nConsumosSinDesplMen attribute to CencmbConSinDesplMenHis.
	 * The not null constraint will be applied
	 */
	public void setNConsumosSinDesplMen( long _nConsumosSinDesplMen )
	{
		nConsumosSinDesplMen = _nConsumosSinDesplMen;
		nConsumosSinDesplMenModified = true;
		nConsumosSinDesplMenNull = false;
	}
	/**
	 * Sets the nConsumosSinDesplMen attribute to CencmbConSinDesplMenHis
	 * to null. Does not apply the not null constraint
	 */
	public void setNullNConsumosSinDesplMen()
	{
		nConsumosSinDesplMen = 0;
		nConsumosSinDesplMenModified = true;
		nConsumosSinDesplMenNull = true;

	}

	/**
	 * Calculate the sumatory of the nConsumosSinDesplMen from table CENCMB_CON_SIN_DESPL_MEN_HIS.
	 * @param _connection database connection
	 * @param _where database query where portion
	 */
	public static double sumNConsumosSinDesplMen(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_CONSUMOS_SIN_DESPL_MEN");
	}


	/**
	 * Returns true if nConsumosSinDesplMen attribute belonging to CencmbConSinDesplMenHis is null
	 */
	public boolean isNullNConsumosSinDesplMen()
	{
		return nConsumosSinDesplMenNull;
	}

	/**
	 * Gets the codCentral attribute to CencmbConSinDesplMenHis
	 */
	public long getCodCentral()
	{
		return codCentral;
	}
	/**
	 * Sets the codCentral attribute to CencmbConSinDesplMenHis.
	 * The not null constraint will be applied
	 */
	public void setCodCentral( long _codCentral )
	{
		codCentral = _codCentral;
		codCentralModified = true;
		codCentralNull = false;
	}
	/**
	 * Sets the codCentral attribute to CencmbConSinDesplMenHis
	 * to null. Does not apply the not null constraint
	 */
	public void setNullCodCentral()
	{
		codCentral = 0;
		codCentralModified = true;
		codCentralNull = true;

	}

	/**
	 * Calculate the sumatory of the codCentral from table CENCMB_CON_SIN_DESPL_MEN_HIS.
	 * @param _connection database connection
	 * @param _where database query where portion
	 */
	public static double sumCodCentral(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_CENTRAL");
	}


	/**
	 * Returns true if codCentral attribute belonging to CencmbConSinDesplMenHis is null
	 */
	public boolean isNullCodCentral()
	{
		return codCentralNull;
	}

	/**
	 * Gets the codGrupo attribute to CencmbConSinDesplMenHis
	 */
	public long getCodGrupo()
	{
		return codGrupo;
	}
	/**
	 * Sets the codGrupo attribute to CencmbConSinDesplMenHis.
	 * The not null constraint will be applied
	 */
	public void setCodGrupo( long _codGrupo )
	{
		codGrupo = _codGrupo;
		codGrupoModified = true;
		codGrupoNull = false;
	}
	/**
	 * Sets the codGrupo attribute to CencmbConSinDesplMenHis
	 * to null. Does not apply the not null constraint
	 */
	public void setNullCodGrupo()
	{
		codGrupo = 0;
		codGrupoModified = true;
		codGrupoNull = true;

	}

	/**
	 * Calculate the sumatory of the codGrupo from table CENCMB_CON_SIN_DESPL_MEN_HIS.
	 * @param _connection database connection
	 * @param _where database query where portion
	 */
	public static double sumCodGrupo(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_GRUPO");
	}


	/**
	 * Returns true if codGrupo attribute belonging to CencmbConSinDesplMenHis is null
	 */
	public boolean isNullCodGrupo()
	{
		return codGrupoNull;
	}

	/**
	 * Gets the codElemAlmac attribute to CencmbConSinDesplMenHis
	 */
	public long getCodElemAlmac()
	{
		return codElemAlmac;
	}
	/**
	 * Sets the codElemAlmac attribute to CencmbConSinDesplMenHis.
	 * The not null constraint will be applied
	 */
	public void setCodElemAlmac( long _codElemAlmac )
	{
		codElemAlmac = _codElemAlmac;
		codElemAlmacModified = true;
		codElemAlmacNull = false;
	}
	/**
	 * Sets the codElemAlmac attribute to CencmbConSinDesplMenHis
	 * to null. Does not apply the not null constraint
	 */
	public void setNullCodElemAlmac()
	{
		codElemAlmac = 0;
		codElemAlmacModified = true;
		codElemAlmacNull = true;

	}

	/**
	 * Calculate the sumatory of the codElemAlmac from table CENCMB_CON_SIN_DESPL_MEN_HIS.
	 * @param _connection database connection
	 * @param _where database query where portion
	 */
	public static double sumCodElemAlmac(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_ELEM_ALMAC");
	}


	/**
	 * Returns true if codElemAlmac attribute belonging to CencmbConSinDesplMenHis is null
	 */
	public boolean isNullCodElemAlmac()
	{
		return codElemAlmacNull;
	}

	/**
	 * Gets the procesoActualiza attribute to CencmbConSinDesplMenHis
	 */
	public String getProcesoActualiza()
	{
		if ( procesoActualiza == null ) {
			return "";
		} else if ( procesoActualiza.equals("null") ) {
			return "";
		} else {
			return procesoActualiza;
		}
	}
	/**
	 * Sets the procesoActualiza attribute to CencmbConSinDesplMenHis.
	 * The not null constraint will be applied
	 */
	public void setProcesoActualiza( String _procesoActualiza )
	{
		procesoActualiza = _procesoActualiza;
		procesoActualizaModified = true;
		procesoActualizaNull = (procesoActualiza == null);
	}
	/**
	 * Sets the procesoActualiza attribute to CencmbConSinDesplMenHis
	 * to null. Does not apply the not null constraint
	 */
	public void setNullProcesoActualiza()
	{
		procesoActualiza = null;
		procesoActualizaModified = true;
		procesoActualizaNull = true;

	}

	
	/**
	 * Returns true if procesoActualiza attribute belonging to CencmbConSinDesplMenHis is null
	 */
	public boolean isNullProcesoActualiza()
	{
		return procesoActualizaNull;
	}

	/**
	 * Gets the fechaLlamadaMetodo attribute to CencmbConSinDesplMenHis
	 */
	public Date getFechaLlamadaMetodo()
	{
		return fechaLlamadaMetodo;
	}
	/**
	 * Sets the fechaLlamadaMetodo attribute to CencmbConSinDesplMenHis.
	 * The not null constraint will be applied
	 */
	public void setFechaLlamadaMetodo( Date _fechaLlamadaMetodo )
	{
		fechaLlamadaMetodo = SQLLanguageHelper.simpleDateWithoutTime(_fechaLlamadaMetodo);
		fechaLlamadaMetodoModified = true;
		fechaLlamadaMetodoNull = (fechaLlamadaMetodo == null);
	}

	/**
	 * Sets the extended fechaLlamadaMetodo attribute to CencmbConSinDesplMenHis.
	 * The not null constraint will be applied
	 */
	public void setFechaLlamadaMetodoExtended( Date _fechaLlamadaMetodo )
	{
		fechaLlamadaMetodo = _fechaLlamadaMetodo;
		fechaLlamadaMetodoModified = true;
		fechaLlamadaMetodoNull = (fechaLlamadaMetodo == null);
	}

	/**
	 * Sets the fechaLlamadaMetodo attribute to CencmbConSinDesplMenHis
	 * to null. Does not apply the not null constraint
	 */
	public void setNullFechaLlamadaMetodo()
	{
		fechaLlamadaMetodo = null;
		fechaLlamadaMetodoModified = true;
		fechaLlamadaMetodoNull = true;

	}

	
	/**
	 * Returns true if fechaLlamadaMetodo attribute belonging to CencmbConSinDesplMenHis is null
	 */
	public boolean isNullFechaLlamadaMetodo()
	{
		return fechaLlamadaMetodoNull;
	}

	/**
	 * Gets the fiable attribute to CencmbConSinDesplMenHis
	 */
	public boolean getFiable()
	{
		return fiable;
	}
	/**
	 * Sets the fiable attribute to CencmbConSinDesplMenHis.
	 * The not null constraint will be applied
	 */
	public void setFiable( boolean _fiable )
	{
		fiable = _fiable;
		fiableModified = true;
		fiableNull = false;
	}
	/**
	 * Sets the fiable attribute to CencmbConSinDesplMenHis
	 * to null. Does not apply the not null constraint
	 */
	public void setNullFiable()
	{
		fiable = false;
		fiableModified = true;
		fiableNull = true;

	}

	/**
	 * Calculate the sumatory of the fiable from table CENCMB_CON_SIN_DESPL_MEN_HIS.
	 * @param _connection database connection
	 * @param _where database query where portion
	 */
	public static double sumFiable(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "FIABLE");
	}


	/**
	 * Returns true if fiable attribute belonging to CencmbConSinDesplMenHis is null
	 */
	public boolean isNullFiable()
	{
		return fiableNull;
	}

	/**
	 * Gets the buscarConsumos attribute to CencmbConSinDesplMenHis
	 */
	public boolean getBuscarConsumos()
	{
		return buscarConsumos;
	}
	/**
	 * Sets the buscarConsumos attribute to CencmbConSinDesplMenHis.
	 * The not null constraint will be applied
	 */
	public void setBuscarConsumos( boolean _buscarConsumos )
	{
		buscarConsumos = _buscarConsumos;
		buscarConsumosModified = true;
		buscarConsumosNull = false;
	}
	/**
	 * Sets the buscarConsumos attribute to CencmbConSinDesplMenHis
	 * to null. Does not apply the not null constraint
	 */
	public void setNullBuscarConsumos()
	{
		buscarConsumos = false;
		buscarConsumosModified = true;
		buscarConsumosNull = true;

	}

	/**
	 * Calculate the sumatory of the buscarConsumos from table CENCMB_CON_SIN_DESPL_MEN_HIS.
	 * @param _connection database connection
	 * @param _where database query where portion
	 */
	public static double sumBuscarConsumos(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "BUSCAR_CONSUMOS");
	}


	/**
	 * Returns true if buscarConsumos attribute belonging to CencmbConSinDesplMenHis is null
	 */
	public boolean isNullBuscarConsumos()
	{
		return buscarConsumosNull;
	}

	/**
	 * Gets the cantMenConDespl attribute to CencmbConSinDesplMenHis
	 */
	public double getCantMenConDespl()
	{
		return cantMenConDespl;
	}
	/**
	 * Sets the cantMenConDespl attribute to CencmbConSinDesplMenHis.
	 * The not null constraint will be applied
	 */
	public void setCantMenConDespl( double _cantMenConDespl )
	{
		cantMenConDespl = _cantMenConDespl;
		cantMenConDesplModified = true;
		cantMenConDesplNull = false;
	}
	/**
	 * Sets the cantMenConDespl attribute to CencmbConSinDesplMenHis
	 * to null. Does not apply the not null constraint
	 */
	public void setNullCantMenConDespl()
	{
		cantMenConDespl = 0.0;
		cantMenConDesplModified = true;
		cantMenConDesplNull = true;

	}

	/**
	 * Calculate the sumatory of the cantMenConDespl from table CENCMB_CON_SIN_DESPL_MEN_HIS.
	 * @param _connection database connection
	 * @param _where database query where portion
	 */
	public static double sumCantMenConDespl(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "CANT_MEN_CON_DESPL");
	}


	/**
	 * Returns true if cantMenConDespl attribute belonging to CencmbConSinDesplMenHis is null
	 */
	public boolean isNullCantMenConDespl()
	{
		return cantMenConDesplNull;
	}

	/**
	 * Gets the cantMenSinDesplIni attribute to CencmbConSinDesplMenHis
	 */
	public double getCantMenSinDesplIni()
	{
		return cantMenSinDesplIni;
	}
	/**
	 * Sets the cantMenSinDesplIni attribute to CencmbConSinDesplMenHis.
	 * The not null constraint will be applied
	 */
	public void setCantMenSinDesplIni( double _cantMenSinDesplIni )
	{
		cantMenSinDesplIni = _cantMenSinDesplIni;
		cantMenSinDesplIniModified = true;
		cantMenSinDesplIniNull = false;
	}
	/**
	 * Sets the cantMenSinDesplIni attribute to CencmbConSinDesplMenHis
	 * to null. Does not apply the not null constraint
	 */
	public void setNullCantMenSinDesplIni()
	{
		cantMenSinDesplIni = 0.0;
		cantMenSinDesplIniModified = true;
		cantMenSinDesplIniNull = true;

	}

	/**
	 * Calculate the sumatory of the cantMenSinDesplIni from table CENCMB_CON_SIN_DESPL_MEN_HIS.
	 * @param _connection database connection
	 * @param _where database query where portion
	 */
	public static double sumCantMenSinDesplIni(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "CANT_MEN_SIN_DESPL_INI");
	}


	/**
	 * Returns true if cantMenSinDesplIni attribute belonging to CencmbConSinDesplMenHis is null
	 */
	public boolean isNullCantMenSinDesplIni()
	{
		return cantMenSinDesplIniNull;
	}

	/**
	 * Gets the cantMenSinDesplFin attribute to CencmbConSinDesplMenHis
	 */
	public double getCantMenSinDesplFin()
	{
		return cantMenSinDesplFin;
	}
	/**
	 * Sets the cantMenSinDesplFin attribute to CencmbConSinDesplMenHis.
	 * The not null constraint will be applied
	 */
	public void setCantMenSinDesplFin( double _cantMenSinDesplFin )
	{
		cantMenSinDesplFin = _cantMenSinDesplFin;
		cantMenSinDesplFinModified = true;
		cantMenSinDesplFinNull = false;
	}
	/**
	 * Sets the cantMenSinDesplFin attribute to CencmbConSinDesplMenHis
	 * to null. Does not apply the not null constraint
	 */
	public void setNullCantMenSinDesplFin()
	{
		cantMenSinDesplFin = 0.0;
		cantMenSinDesplFinModified = true;
		cantMenSinDesplFinNull = true;

	}

	/**
	 * Calculate the sumatory of the cantMenSinDesplFin from table CENCMB_CON_SIN_DESPL_MEN_HIS.
	 * @param _connection database connection
	 * @param _where database query where portion
	 */
	public static double sumCantMenSinDesplFin(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "CANT_MEN_SIN_DESPL_FIN");
	}


	/**
	 * Returns true if cantMenSinDesplFin attribute belonging to CencmbConSinDesplMenHis is null
	 */
	public boolean isNullCantMenSinDesplFin()
	{
		return cantMenSinDesplFinNull;
	}

	/**
	 * Gets the cantHorariaDiaUno attribute to CencmbConSinDesplMenHis
	 */
	public double getCantHorariaDiaUno()
	{
		return cantHorariaDiaUno;
	}
	/**
	 * Sets the cantHorariaDiaUno attribute to CencmbConSinDesplMenHis.
	 * The not null constraint will be applied
	 */
	public void setCantHorariaDiaUno( double _cantHorariaDiaUno )
	{
		cantHorariaDiaUno = _cantHorariaDiaUno;
		cantHorariaDiaUnoModified = true;
		cantHorariaDiaUnoNull = false;
	}
	/**
	 * Sets the cantHorariaDiaUno attribute to CencmbConSinDesplMenHis
	 * to null. Does not apply the not null constraint
	 */
	public void setNullCantHorariaDiaUno()
	{
		cantHorariaDiaUno = 0.0;
		cantHorariaDiaUnoModified = true;
		cantHorariaDiaUnoNull = true;

	}

	/**
	 * Calculate the sumatory of the cantHorariaDiaUno from table CENCMB_CON_SIN_DESPL_MEN_HIS.
	 * @param _connection database connection
	 * @param _where database query where portion
	 */
	public static double sumCantHorariaDiaUno(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "CANT_HORARIA_DIA_UNO");
	}


	/**
	 * Returns true if cantHorariaDiaUno attribute belonging to CencmbConSinDesplMenHis is null
	 */
	public boolean isNullCantHorariaDiaUno()
	{
		return cantHorariaDiaUnoNull;
	}

	/**
	 * Gets the fechaHorariaDiaUno attribute to CencmbConSinDesplMenHis
	 */
	public Date getFechaHorariaDiaUno()
	{
		return fechaHorariaDiaUno;
	}
	/**
	 * Sets the fechaHorariaDiaUno attribute to CencmbConSinDesplMenHis.
	 * The not null constraint will be applied
	 */
	public void setFechaHorariaDiaUno( Date _fechaHorariaDiaUno )
	{
		fechaHorariaDiaUno = SQLLanguageHelper.simpleDateWithoutTime(_fechaHorariaDiaUno);
		fechaHorariaDiaUnoModified = true;
		fechaHorariaDiaUnoNull = (fechaHorariaDiaUno == null);
	}

	/**
	 * Sets the extended fechaHorariaDiaUno attribute to CencmbConSinDesplMenHis.
	 * The not null constraint will be applied
	 */
	public void setFechaHorariaDiaUnoExtended( Date _fechaHorariaDiaUno )
	{
		fechaHorariaDiaUno = _fechaHorariaDiaUno;
		fechaHorariaDiaUnoModified = true;
		fechaHorariaDiaUnoNull = (fechaHorariaDiaUno == null);
	}

	/**
	 * Sets the fechaHorariaDiaUno attribute to CencmbConSinDesplMenHis
	 * to null. Does not apply the not null constraint
	 */
	public void setNullFechaHorariaDiaUno()
	{
		fechaHorariaDiaUno = null;
		fechaHorariaDiaUnoModified = true;
		fechaHorariaDiaUnoNull = true;

	}

	
	/**
	 * Returns true if fechaHorariaDiaUno attribute belonging to CencmbConSinDesplMenHis is null
	 */
	public boolean isNullFechaHorariaDiaUno()
	{
		return fechaHorariaDiaUnoNull;
	}

	/**
	 * Gets the cantHorariaDiaSig attribute to CencmbConSinDesplMenHis
	 */
	public double getCantHorariaDiaSig()
	{
		return cantHorariaDiaSig;
	}
	/**
	 * Sets the cantHorariaDiaSig attribute to CencmbConSinDesplMenHis.
	 * The not null constraint will be applied
	 */
	public void setCantHorariaDiaSig( double _cantHorariaDiaSig )
	{
		cantHorariaDiaSig = _cantHorariaDiaSig;
		cantHorariaDiaSigModified = true;
		cantHorariaDiaSigNull = false;
	}
	/**
	 * Sets the cantHorariaDiaSig attribute to CencmbConSinDesplMenHis
	 * to null. Does not apply the not null constraint
	 */
	public void setNullCantHorariaDiaSig()
	{
		cantHorariaDiaSig = 0.0;
		cantHorariaDiaSigModified = true;
		cantHorariaDiaSigNull = true;

	}

	/**
	 * Calculate the sumatory of the cantHorariaDiaSig from table CENCMB_CON_SIN_DESPL_MEN_HIS.
	 * @param _connection database connection
	 * @param _where database query where portion
	 */
	public static double sumCantHorariaDiaSig(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "CANT_HORARIA_DIA_SIG");
	}


	/**
	 * Returns true if cantHorariaDiaSig attribute belonging to CencmbConSinDesplMenHis is null
	 */
	public boolean isNullCantHorariaDiaSig()
	{
		return cantHorariaDiaSigNull;
	}

	/**
	 * Gets the fechaHorariaDiaSig attribute to CencmbConSinDesplMenHis
	 */
	public Date getFechaHorariaDiaSig()
	{
		return fechaHorariaDiaSig;
	}
	/**
	 * Sets the fechaHorariaDiaSig attribute to CencmbConSinDesplMenHis.
	 * The not null constraint will be applied
	 */
	public void setFechaHorariaDiaSig( Date _fechaHorariaDiaSig )
	{
		fechaHorariaDiaSig = SQLLanguageHelper.simpleDateWithoutTime(_fechaHorariaDiaSig);
		fechaHorariaDiaSigModified = true;
		fechaHorariaDiaSigNull = (fechaHorariaDiaSig == null);
	}

	/**
	 * Sets the extended fechaHorariaDiaSig attribute to CencmbConSinDesplMenHis.
	 * The not null constraint will be applied
	 */
	public void setFechaHorariaDiaSigExtended( Date _fechaHorariaDiaSig )
	{
		fechaHorariaDiaSig = _fechaHorariaDiaSig;
		fechaHorariaDiaSigModified = true;
		fechaHorariaDiaSigNull = (fechaHorariaDiaSig == null);
	}

	/**
	 * Sets the fechaHorariaDiaSig attribute to CencmbConSinDesplMenHis
	 * to null. Does not apply the not null constraint
	 */
	public void setNullFechaHorariaDiaSig()
	{
		fechaHorariaDiaSig = null;
		fechaHorariaDiaSigModified = true;
		fechaHorariaDiaSigNull = true;

	}

	
	/**
	 * Returns true if fechaHorariaDiaSig attribute belonging to CencmbConSinDesplMenHis is null
	 */
	public boolean isNullFechaHorariaDiaSig()
	{
		return fechaHorariaDiaSigNull;
	}

	/**
	 * Creates a copy of CencmbConSinDesplMenHis.
	 * @return a new CencmbConSinDesplMenHis with the same data.
	 */
	public CencmbConSinDesplMenHis copy()
	{
		CencmbConSinDesplMenHis newObj = new CencmbConSinDesplMenHis();
		if ( nConSinDesplMenHisNull )
		{
			newObj.setNullNConSinDesplMenHis();
		}
		else
		{
			newObj.setNConSinDesplMenHis( getNConSinDesplMenHis() );
		}
		if ( nUsuarioNull )
		{
			newObj.setNullNUsuario();
		}
		else
		{
			newObj.setNUsuario( getNUsuario() );
		}
		if ( fecHorActNull )
		{
			newObj.setNullFecHorAct();
		}
		else
		{
			newObj.setFecHorAct( getFecHorAct() );
		}
		if ( optimistLockNull )
		{
			newObj.setNullOptimistLock();
		}
		else
		{
			newObj.setOptimistLock( getOptimistLock() );
		}
		if ( nConsumosSinDesplMenNull )
		{
			newObj.setNullNConsumosSinDesplMen();
		}
		else
		{
			newObj.setNConsumosSinDesplMen( getNConsumosSinDesplMen() );
		}
		if ( codCentralNull )
		{
			newObj.setNullCodCentral();
		}
		else
		{
			newObj.setCodCentral( getCodCentral() );
		}
		if ( codGrupoNull )
		{
			newObj.setNullCodGrupo();
		}
		else
		{
			newObj.setCodGrupo( getCodGrupo() );
		}
		if ( codElemAlmacNull )
		{
			newObj.setNullCodElemAlmac();
		}
		else
		{
			newObj.setCodElemAlmac( getCodElemAlmac() );
		}
		if ( procesoActualizaNull )
		{
			newObj.setNullProcesoActualiza();
		}
		else
		{
			newObj.setProcesoActualiza( getProcesoActualiza() );
		}
		if ( fechaLlamadaMetodoNull )
		{
			newObj.setNullFechaLlamadaMetodo();
		}
		else
		{
			newObj.setFechaLlamadaMetodo( getFechaLlamadaMetodo() );
		}
		if ( fiableNull )
		{
			newObj.setNullFiable();
		}
		else
		{
			newObj.setFiable( getFiable() );
		}
		if ( buscarConsumosNull )
		{
			newObj.setNullBuscarConsumos();
		}
		else
		{
			newObj.setBuscarConsumos( getBuscarConsumos() );
		}
		if ( cantMenConDesplNull )
		{
			newObj.setNullCantMenConDespl();
		}
		else
		{
			newObj.setCantMenConDespl( getCantMenConDespl() );
		}
		if ( cantMenSinDesplIniNull )
		{
			newObj.setNullCantMenSinDesplIni();
		}
		else
		{
			newObj.setCantMenSinDesplIni( getCantMenSinDesplIni() );
		}
		if ( cantMenSinDesplFinNull )
		{
			newObj.setNullCantMenSinDesplFin();
		}
		else
		{
			newObj.setCantMenSinDesplFin( getCantMenSinDesplFin() );
		}
		if ( cantHorariaDiaUnoNull )
		{
			newObj.setNullCantHorariaDiaUno();
		}
		else
		{
			newObj.setCantHorariaDiaUno( getCantHorariaDiaUno() );
		}
		if ( fechaHorariaDiaUnoNull )
		{
			newObj.setNullFechaHorariaDiaUno();
		}
		else
		{
			newObj.setFechaHorariaDiaUno( getFechaHorariaDiaUno() );
		}
		if ( cantHorariaDiaSigNull )
		{
			newObj.setNullCantHorariaDiaSig();
		}
		else
		{
			newObj.setCantHorariaDiaSig( getCantHorariaDiaSig() );
		}
		if ( fechaHorariaDiaSigNull )
		{
			newObj.setNullFechaHorariaDiaSig();
		}
		else
		{
			newObj.setFechaHorariaDiaSig( getFechaHorariaDiaSig() );
		}
		return newObj;
	}
	// end copy()

  /**
    * Sets attribute modified flags to false
    */
  protected void resetModifiedFlags() {
	nConSinDesplMenHisModified = false;
	nUsuarioModified = false;
	fecHorActModified = false;
	optimistLockModified = false;
	nConsumosSinDesplMenModified = false;
	codCentralModified = false;
	codGrupoModified = false;
	codElemAlmacModified = false;
	procesoActualizaModified = false;
	fechaLlamadaMetodoModified = false;
	fiableModified = false;
	buscarConsumosModified = false;
	cantMenConDesplModified = false;
	cantMenSinDesplIniModified = false;
	cantMenSinDesplFinModified = false;
	cantHorariaDiaUnoModified = false;
	fechaHorariaDiaUnoModified = false;
	cantHorariaDiaSigModified = false;
	fechaHorariaDiaSigModified = false;
  }


  /**
    * Sets attribute modified flags to true
    */
  protected void setModifiedFlags() {
	nConSinDesplMenHisModified = true;
	nUsuarioModified = true;
	fecHorActModified = true;
	optimistLockModified = true;
	nConsumosSinDesplMenModified = true;
	codCentralModified = true;
	codGrupoModified = true;
	codElemAlmacModified = true;
	procesoActualizaModified = true;
	fechaLlamadaMetodoModified = true;
	fiableModified = true;
	buscarConsumosModified = true;
	cantMenConDesplModified = true;
	cantMenSinDesplIniModified = true;
	cantMenSinDesplFinModified = true;
	cantHorariaDiaUnoModified = true;
	fechaHorariaDiaUnoModified = true;
	cantHorariaDiaSigModified = true;
	fechaHorariaDiaSigModified = true;
  }


	/**
	 * Insert a new register with the modified CencmbConSinDesplMenHis attributes,
	 * except optimist lock attribute that is inserted with 1 value to allow updates.
	 * @param _connection database connection
	 */
	public boolean insert( Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(  373 );
		StringBuffer strValues = new StringBuffer( 57 );
		char cFirstTime = ' ';
		PreparedStatement ps;
		int iIndex;
		if ( !(fecHorActModified) ) {
			setFecHorAct(new Date(System.currentTimeMillis()));
		}
		if ( nConSinDesplMenHisModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "N_CON_SIN_DESPL_MEN_HIS" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if ( nUsuarioModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "N_USUARIO" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if ( fecHorActModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "FEC_HOR_ACT" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if ( nConsumosSinDesplMenModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "N_CONSUMOS_SIN_DESPL_MEN" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if ( codCentralModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "COD_CENTRAL" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if ( codGrupoModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "COD_GRUPO" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if ( codElemAlmacModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "COD_ELEM_ALMAC" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if ( procesoActualizaModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "PROCESO_ACTUALIZA" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if ( fechaLlamadaMetodoModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "FECHA_LLAMADA_METODO" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if ( fiableModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "FIABLE" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if ( buscarConsumosModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "BUSCAR_CONSUMOS" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if ( cantMenConDesplModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "CANT_MEN_CON_DESPL" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if ( cantMenSinDesplIniModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "CANT_MEN_SIN_DESPL_INI" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if ( cantMenSinDesplFinModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "CANT_MEN_SIN_DESPL_FIN" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if ( cantHorariaDiaUnoModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "CANT_HORARIA_DIA_UNO" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if ( fechaHorariaDiaUnoModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "FECHA_HORARIA_DIA_UNO" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if ( cantHorariaDiaSigModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "CANT_HORARIA_DIA_SIG" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if ( fechaHorariaDiaSigModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "FECHA_HORARIA_DIA_SIG" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		// optimistLock is inserted with 1 value
		strColumns.append( cFirstTime );
		strColumns.append( '"' );
		strColumns.append( "OPTIMIST_LOCK" );
		strColumns.append( '"' );
		strValues.append( cFirstTime );
		strValues.append( '?' );
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer( 52 + strColumns.length() + strValues.length() );
		strSentence.append( "INSERT INTO CENCMB_CON_SIN_DESPL_MEN_HIS(" );
		strSentence.append( strColumns );
		strSentence.append( ") VALUES (" );
		strSentence.append( strValues );
		strSentence.append( ")" );
		ps = null;
		iIndex = 1;
		try
		{
			ps = _connection.prepareStatement( strSentence.toString() );

			if ( nConSinDesplMenHisModified ) {
				if ( nConSinDesplMenHisNull ) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, nConSinDesplMenHis);
				}
				iIndex ++;
			}
			if ( nUsuarioModified ) {
				if ( nUsuarioNull ) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, nUsuario);
				}
				iIndex ++;
			}
			if ( fecHorActModified ) {
				if ( fecHorActNull ) {
					ps.setNull(iIndex,java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				}
				iIndex ++;
			}
			if ( nConsumosSinDesplMenModified ) {
				if ( nConsumosSinDesplMenNull ) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, nConsumosSinDesplMen);
				}
				iIndex ++;
			}
			if ( codCentralModified ) {
				if ( codCentralNull ) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, codCentral);
				}
				iIndex ++;
			}
			if ( codGrupoModified ) {
				if ( codGrupoNull ) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, codGrupo);
				}
				iIndex ++;
			}
			if ( codElemAlmacModified ) {
				if ( codElemAlmacNull ) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, codElemAlmac);
				}
				iIndex ++;
			}
			if ( procesoActualizaModified ) {
				if ( procesoActualizaNull ) {
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, procesoActualiza);
				}
				iIndex ++;
			}
			if ( fechaLlamadaMetodoModified ) {
				if ( fechaLlamadaMetodoNull ) {
					ps.setNull(iIndex,java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaLlamadaMetodo.getTime()));
				}
				iIndex ++;
			}
			if ( fiableModified ) {
				if ( fiableNull ) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else if ( fiable ) {
					ps.setInt(iIndex, 1);
				} else {
					ps.setInt(iIndex, 0);
				}
				iIndex ++;
			}
			if ( buscarConsumosModified ) {
				if ( buscarConsumosNull ) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else if ( buscarConsumos ) {
					ps.setInt(iIndex, 1);
				} else {
					ps.setInt(iIndex, 0);
				}
				iIndex ++;
			}
			if ( cantMenConDesplModified ) {
				if ( cantMenConDesplNull ) {
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, cantMenConDespl);
				}
				iIndex ++;
			}
			if ( cantMenSinDesplIniModified ) {
				if ( cantMenSinDesplIniNull ) {
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, cantMenSinDesplIni);
				}
				iIndex ++;
			}
			if ( cantMenSinDesplFinModified ) {
				if ( cantMenSinDesplFinNull ) {
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, cantMenSinDesplFin);
				}
				iIndex ++;
			}
			if ( cantHorariaDiaUnoModified ) {
				if ( cantHorariaDiaUnoNull ) {
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, cantHorariaDiaUno);
				}
				iIndex ++;
			}
			if ( fechaHorariaDiaUnoModified ) {
				if ( fechaHorariaDiaUnoNull ) {
					ps.setNull(iIndex,java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaHorariaDiaUno.getTime()));
				}
				iIndex ++;
			}
			if ( cantHorariaDiaSigModified ) {
				if ( cantHorariaDiaSigNull ) {
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, cantHorariaDiaSig);
				}
				iIndex ++;
			}
			if ( fechaHorariaDiaSigModified ) {
				if ( fechaHorariaDiaSigNull ) {
					ps.setNull(iIndex,java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaHorariaDiaSig.getTime()));
				}
				iIndex ++;
			}

			ps.setLong( iIndex,1);
			setOptimistLock(1);

			ps.executeUpdate();
		}
		finally
		{
			if ( ps != null ) {
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}
	// end insert( Connection _connection)

	/**
	 * It does a complete insert of all CencmbConSinDesplMenHis data to the database.
	 * @param _connection database connection
	 */
	public boolean insertAll( Connection _connection) throws SQLException
	{
		int iIndex;
		PreparedStatement ps = null;
		iIndex = 1;
		try
		{
			ps = _connection.prepareStatement( SQL_INSERT_ALL );
			if ( nConSinDesplMenHisNull ) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, nConSinDesplMenHis);
			}
			iIndex ++;
			if ( nUsuarioNull ) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, nUsuario);
			}
			iIndex ++;
			if ( fecHorActNull ) {
				ps.setNull(iIndex,java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			}
			iIndex ++;
			if ( nConsumosSinDesplMenNull ) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, nConsumosSinDesplMen);
			}
			iIndex ++;
			if ( codCentralNull ) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, codCentral);
			}
			iIndex ++;
			if ( codGrupoNull ) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, codGrupo);
			}
			iIndex ++;
			if ( codElemAlmacNull ) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, codElemAlmac);
			}
			iIndex ++;
			if ( procesoActualizaNull ) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, procesoActualiza);
			}
			iIndex ++;
			if ( fechaLlamadaMetodoNull ) {
				ps.setNull(iIndex,java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaLlamadaMetodo.getTime()));
			}
			iIndex ++;
			if ( fiableNull ) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setInt(iIndex, fiable ? 1 : 0);
			}
			iIndex ++;
			if ( buscarConsumosNull ) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setInt(iIndex, buscarConsumos ? 1 : 0);
			}
			iIndex ++;
			if ( cantMenConDesplNull ) {
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, cantMenConDespl);
			}
			iIndex ++;
			if ( cantMenSinDesplIniNull ) {
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, cantMenSinDesplIni);
			}
			iIndex ++;
			if ( cantMenSinDesplFinNull ) {
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, cantMenSinDesplFin);
			}
			iIndex ++;
			if ( cantHorariaDiaUnoNull ) {
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, cantHorariaDiaUno);
			}
			iIndex ++;
			if ( fechaHorariaDiaUnoNull ) {
				ps.setNull(iIndex,java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaHorariaDiaUno.getTime()));
			}
			iIndex ++;
			if ( cantHorariaDiaSigNull ) {
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, cantHorariaDiaSig);
			}
			iIndex ++;
			if ( fechaHorariaDiaSigNull ) {
				ps.setNull(iIndex,java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaHorariaDiaSig.getTime()));
			}
			iIndex ++;
			ps.setLong( iIndex,1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if ( ps != null ) {
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}
	// end insertAll( Connection _connection)

	/**
	 * It updates only modified values of the register.
	 * The key is nConSinDesplMenHis and uses the optimist lock mechanism
	 * @param _connection database connection
	 */
	public boolean update( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer( 411 );
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		int iIndex;
		PreparedStatement psUpdate;
		if ( !(fecHorActModified) ) {
			setFecHorAct(new Date(System.currentTimeMillis()));
		}
		if ( nConSinDesplMenHisModified ) {
			strSet.append( cFirstTime );
			strSet.append( "N_CON_SIN_DESPL_MEN_HIS" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( nUsuarioModified ) {
			strSet.append( cFirstTime );
			strSet.append( "N_USUARIO" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( fecHorActModified ) {
			strSet.append( cFirstTime );
			strSet.append( "FEC_HOR_ACT" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( nConsumosSinDesplMenModified ) {
			strSet.append( cFirstTime );
			strSet.append( "N_CONSUMOS_SIN_DESPL_MEN" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( codCentralModified ) {
			strSet.append( cFirstTime );
			strSet.append( "COD_CENTRAL" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( codGrupoModified ) {
			strSet.append( cFirstTime );
			strSet.append( "COD_GRUPO" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( codElemAlmacModified ) {
			strSet.append( cFirstTime );
			strSet.append( "COD_ELEM_ALMAC" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( procesoActualizaModified ) {
			strSet.append( cFirstTime );
			strSet.append( "PROCESO_ACTUALIZA" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( fechaLlamadaMetodoModified ) {
			strSet.append( cFirstTime );
			strSet.append( "FECHA_LLAMADA_METODO" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( fiableModified ) {
			strSet.append( cFirstTime );
			strSet.append( "FIABLE" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( buscarConsumosModified ) {
			strSet.append( cFirstTime );
			strSet.append( "BUSCAR_CONSUMOS" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( cantMenConDesplModified ) {
			strSet.append( cFirstTime );
			strSet.append( "CANT_MEN_CON_DESPL" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( cantMenSinDesplIniModified ) {
			strSet.append( cFirstTime );
			strSet.append( "CANT_MEN_SIN_DESPL_INI" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( cantMenSinDesplFinModified ) {
			strSet.append( cFirstTime );
			strSet.append( "CANT_MEN_SIN_DESPL_FIN" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( cantHorariaDiaUnoModified ) {
			strSet.append( cFirstTime );
			strSet.append( "CANT_HORARIA_DIA_UNO" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( fechaHorariaDiaUnoModified ) {
			strSet.append( cFirstTime );
			strSet.append( "FECHA_HORARIA_DIA_UNO" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( cantHorariaDiaSigModified ) {
			strSet.append( cFirstTime );
			strSet.append( "CANT_HORARIA_DIA_SIG" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( fechaHorariaDiaSigModified ) {
			strSet.append( cFirstTime );
			strSet.append( "FECHA_HORARIA_DIA_SIG" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// optimist lock column always gets updated
		strSet.append( cFirstTime );
		strSet.append( "OPTIMIST_LOCK" );
		strSet.append( "=?" );
		if ( hasColumnToUpdate )
		{
			StringBuffer strSentence = new StringBuffer( 92 + strSet.length() );
			strSentence.append( "UPDATE CENCMB_CON_SIN_DESPL_MEN_HIS SET " );
			strSentence.append( strSet );
			strSentence.append( " WHERE N_CON_SIN_DESPL_MEN_HIS=? AND OPTIMIST_LOCK=?" );
			psUpdate = null;
			iIndex = 1;

			try
			{
				psUpdate = _connection.prepareStatement( strSentence.toString() );
				if ( nConSinDesplMenHisModified ) {
					if ( nConSinDesplMenHisNull ) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex,nConSinDesplMenHis);
					}
					iIndex++;
				}
				if ( nUsuarioModified ) {
					if ( nUsuarioNull ) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex,nUsuario);
					}
					iIndex++;
				}
				if ( fecHorActModified ) {
					if ( fecHorActNull ) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}
				if ( nConsumosSinDesplMenModified ) {
					if ( nConsumosSinDesplMenNull ) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex,nConsumosSinDesplMen);
					}
					iIndex++;
				}
				if ( codCentralModified ) {
					if ( codCentralNull ) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex,codCentral);
					}
					iIndex++;
				}
				if ( codGrupoModified ) {
					if ( codGrupoNull ) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex,codGrupo);
					}
					iIndex++;
				}
				if ( codElemAlmacModified ) {
					if ( codElemAlmacNull ) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex,codElemAlmac);
					}
					iIndex++;
				}
				if ( procesoActualizaModified ) {
					if ( procesoActualizaNull ) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,procesoActualiza);
					}
					iIndex++;
				}
				if ( fechaLlamadaMetodoModified ) {
					if ( fechaLlamadaMetodoNull ) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fechaLlamadaMetodo.getTime()));
					}
					iIndex++;
				}
				if ( fiableModified ) {
					if ( fiableNull ) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else if ( fiable ) {
						psUpdate.setInt(iIndex, 1 );
					} else {
						psUpdate.setInt( iIndex, 0 );
					}
					iIndex++;
				}
				if ( buscarConsumosModified ) {
					if ( buscarConsumosNull ) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else if ( buscarConsumos ) {
						psUpdate.setInt(iIndex, 1 );
					} else {
						psUpdate.setInt( iIndex, 0 );
					}
					iIndex++;
				}
				if ( cantMenConDesplModified ) {
					if ( cantMenConDesplNull ) {
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex,cantMenConDespl);
					}
					iIndex++;
				}
				if ( cantMenSinDesplIniModified ) {
					if ( cantMenSinDesplIniNull ) {
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex,cantMenSinDesplIni);
					}
					iIndex++;
				}
				if ( cantMenSinDesplFinModified ) {
					if ( cantMenSinDesplFinNull ) {
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex,cantMenSinDesplFin);
					}
					iIndex++;
				}
				if ( cantHorariaDiaUnoModified ) {
					if ( cantHorariaDiaUnoNull ) {
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex,cantHorariaDiaUno);
					}
					iIndex++;
				}
				if ( fechaHorariaDiaUnoModified ) {
					if ( fechaHorariaDiaUnoNull ) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fechaHorariaDiaUno.getTime()));
					}
					iIndex++;
				}
				if ( cantHorariaDiaSigModified ) {
					if ( cantHorariaDiaSigNull ) {
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex,cantHorariaDiaSig);
					}
					iIndex++;
				}
				if ( fechaHorariaDiaSigModified ) {
					if ( fechaHorariaDiaSigNull ) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fechaHorariaDiaSig.getTime()));
					}
					iIndex++;
				}
				if ( optimistLock < 99 ) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong( iIndex, lNextOptimistLock );
				iIndex ++;
				psUpdate.setLong( iIndex, nConSinDesplMenHis );
				iIndex ++;
				psUpdate.setLong( iIndex, optimistLock );
				if ( psUpdate.executeUpdate() == 0 ) {
					throw new GcgcCorruptedRegisterException( "No rows updated in table CENCMB_CON_SIN_DESPL_MEN_HIS" );
				}
			}
			finally
			{
				if ( psUpdate != null ) {
					psUpdate.close();
				}
			}
			setOptimistLock( lNextOptimistLock );
			resetModifiedFlags();
		}
		return true;
	}
	// end update( Connection _connection)

	/**
	 * It deletes only one register from a table. It does so according to
	 * the primary keys of this object.
	 * @param _connection database connection.
	 */
	public boolean delete( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement( SQL_DELETE );
			ps.setLong(iIndex,nConSinDesplMenHis);
			iIndex++;
			ps.setLong(iIndex,optimistLock);
			if ( ps.executeUpdate() == 0 ) {
				throw new GcgcCorruptedRegisterException( "No rows updated in table CENCMB_CON_SIN_DESPL_MEN_HIS" );
			}
		}
		finally
		{
			if ( ps != null ) {
				ps.close();
			}
		}
		setModifiedFlags();
		return true;
	}
	// end delete( Connection _connection)

	/**
	 * Returns a CencmbConSinDesplMenHis with data from database table CENCMB_CON_SIN_DESPL_MEN_HIS.
	 * @param _connection database connection
	 * @param _nConSinDesplMenHis main database key
	 */
	public static CencmbConSinDesplMenHis read(Connection _connection, long _nConSinDesplMenHis)
			throws SQLException
	{
		CencmbConSinDesplMenHis refCencmbConSinDesplMenHis = new CencmbConSinDesplMenHis();
		PreparedStatement ps = null;
		ResultSet rs = null;
		int iIndex = 1;
		ps = _connection.prepareStatement( SQL_READ );
		ps.setLong(iIndex,_nConSinDesplMenHis );
		iIndex++;
		rs = ps.executeQuery();
		if ( rs.next() )
		{
			refCencmbConSinDesplMenHis.loadResultSet(rs);
		}
		else
		{
			refCencmbConSinDesplMenHis = null;
		}
		ps.close();
		return refCencmbConSinDesplMenHis;
	}
	// end read( Connection _connection, long _nConSinDesplMenHis)

	/**
	 * Loads data from a ResultSet. The ResultSet should be moved to the
	 * position of the record to be loaded.
	 * @param _rs database result set
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		nConSinDesplMenHis = _rs.getLong( "N_CON_SIN_DESPL_MEN_HIS" );
		nConSinDesplMenHisNull = _rs.wasNull();
		nUsuario = _rs.getLong( "N_USUARIO" );
		nUsuarioNull = _rs.wasNull();
		if (_rs.getDate("FEC_HOR_ACT")!=null) {
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			fecHorAct=null;
		}
		fecHorActNull = _rs.wasNull();
		optimistLock = _rs.getLong( "OPTIMIST_LOCK" );
		optimistLockNull = _rs.wasNull();
		nConsumosSinDesplMen = _rs.getLong( "N_CONSUMOS_SIN_DESPL_MEN" );
		nConsumosSinDesplMenNull = _rs.wasNull();
		codCentral = _rs.getLong( "COD_CENTRAL" );
		codCentralNull = _rs.wasNull();
		codGrupo = _rs.getLong( "COD_GRUPO" );
		codGrupoNull = _rs.wasNull();
		codElemAlmac = _rs.getLong( "COD_ELEM_ALMAC" );
		codElemAlmacNull = _rs.wasNull();
		procesoActualiza = _rs.getString( "PROCESO_ACTUALIZA" );
		procesoActualizaNull = _rs.wasNull();
		if (_rs.getDate("FECHA_LLAMADA_METODO")!=null) {
			fechaLlamadaMetodo = new Date(_rs.getDate("FECHA_LLAMADA_METODO").getTime());
		} else {
			fechaLlamadaMetodo=null;
		}
		fechaLlamadaMetodoNull = _rs.wasNull();
		fiable = _rs.getBoolean( "FIABLE" );
		fiableNull = _rs.wasNull();
		buscarConsumos = _rs.getBoolean( "BUSCAR_CONSUMOS" );
		buscarConsumosNull = _rs.wasNull();
		cantMenConDespl = _rs.getDouble( "CANT_MEN_CON_DESPL" );
		cantMenConDesplNull = _rs.wasNull();
		cantMenSinDesplIni = _rs.getDouble( "CANT_MEN_SIN_DESPL_INI" );
		cantMenSinDesplIniNull = _rs.wasNull();
		cantMenSinDesplFin = _rs.getDouble( "CANT_MEN_SIN_DESPL_FIN" );
		cantMenSinDesplFinNull = _rs.wasNull();
		cantHorariaDiaUno = _rs.getDouble( "CANT_HORARIA_DIA_UNO" );
		cantHorariaDiaUnoNull = _rs.wasNull();
		if (_rs.getDate("FECHA_HORARIA_DIA_UNO")!=null) {
			fechaHorariaDiaUno = new Date(_rs.getDate("FECHA_HORARIA_DIA_UNO").getTime());
		} else {
			fechaHorariaDiaUno=null;
		}
		fechaHorariaDiaUnoNull = _rs.wasNull();
		cantHorariaDiaSig = _rs.getDouble( "CANT_HORARIA_DIA_SIG" );
		cantHorariaDiaSigNull = _rs.wasNull();
		if (_rs.getDate("FECHA_HORARIA_DIA_SIG")!=null) {
			fechaHorariaDiaSig = new Date(_rs.getDate("FECHA_HORARIA_DIA_SIG").getTime());
		} else {
			fechaHorariaDiaSig=null;
		}
		fechaHorariaDiaSigNull = _rs.wasNull();
		resetModifiedFlags();
	}
	// end loadResultSet(ResultSet _rs)

	/**
	 * Returns a vector with all CencmbConSinDesplMenHis from database table CENCMB_CON_SIN_DESPL_MEN_HIS.
	 * The results are got according to a database query where part and sorted by a database query order part.
	 * @param _connection database connection
	 * @param _where database query where part
	 * @param _sort database query order part
	 */
	public static Vector search( Connection _connection, String _where, String _sort ) throws SQLException
	{
		String query = "SELECT * FROM CENCMB_CON_SIN_DESPL_MEN_HIS ";
		if ( _where != null && _where.trim().length() > 0 ) {
			query += "WHERE "+ _where+" ";
		}
		if ( _sort != null && _sort.trim().length() > 0 ) {
			query += " ORDER BY "+ _sort+" ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbConSinDesplMenHises = new Vector();
		CencmbConSinDesplMenHis myCencmbConSinDesplMenHis;
		while ( ls_rs.next() )
		{
			myCencmbConSinDesplMenHis = new CencmbConSinDesplMenHis();
			myCencmbConSinDesplMenHis.loadResultSet(ls_rs);
			myCencmbConSinDesplMenHises.addElement(myCencmbConSinDesplMenHis);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbConSinDesplMenHises;
	}
	// end search( Connection _connection, String _where, String _sort)

	/**
	 * Returns an ISQLIterator with all CencmbConSinDesplMenHis from a table.
	 * The results are got according to a database query where part and sorted by a database query order part.
	 * @param _connection database connection
	 * @param _where database query where part
	 * @param _sort database query order part
	 */
	public static ISQLIterator searchIterator( Connection _connection, String _where, String _sort ) throws SQLException
	{
		String query = "SELECT * FROM CENCMB_CON_SIN_DESPL_MEN_HIS ";
		if ( _where != null && _where.trim().length() > 0 ) {
			query += "WHERE "+ _where+" ";
		}
		if ( _sort != null && _sort.trim().length() > 0 ) {
			query += " ORDER BY "+ _sort+" ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbConSinDesplMenHises = new SQLIterator(ls_rs);
		return itCencmbConSinDesplMenHises;
	}
	// end searchIterator( Connection _connection, String _where, String _sort)

	/**
	 * Returns the count of records from database table CENCMB_CON_SIN_DESPL_MEN_HIS.
	 * The results are got according to a database query where part.
	 * @param _connection database connection
	 * @param _where database query where part
	 */
	public static long countByCriteria( Connection _connection, String _where ) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CON_SIN_DESPL_MEN_HIS ";
		if ( _where != null && _where.trim().length() > 0 ) {
			query += "WHERE "+ _where+" ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		long ll_recordCount;
		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	// end countByCriteria( Connection _connection, String _where)

	private static double sumByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException {
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_CON_SIN_DESPL_MEN_HIS ";
		if ( _where != null && _where.trim().length() > 0 ) {
			query += "WHERE "+ _where+" ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		double ld_sumatory;
		ls_rs.next();
		ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}


	private static Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function ) throws SQLException {
		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENCMB_CON_SIN_DESPL_MEN_HIS ";
		if ( _where != null && _where.trim().length() > 0 ) {
			query += "WHERE "+ _where+" ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if ( ls_rs.next() ) {
			obj_result = ls_rs.getObject("CALCULATION");
			if ( obj_result instanceof BigDecimal ) {
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			} else if ( obj_result instanceof Timestamp ) {
				obj_result = new Date(((Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}


	/**
	 * Returns the maximum value of a table column. The results are got
	 * according to a database query where part.
	 * @param _connection database connection
	 * @param _where database query where part
	 * @param _columnName statistical function column
	 */
	public static Object maxByCriteria( Connection _connection, String _where,  String _columnName) throws SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}

	/**
	 * Returns the minimum value of a table column. The results are got
	 * according to a database query where part.
	 * @param _connection database connection
	 * @param _where database query where part
	 * @param _columnName statistical function column
	 */
	public static Object minByCriteria( Connection _connection, String _where,  String _columnName) throws SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}

	/**
	 * Sets a value of new id.calculated through a increment the value of the
	 * sequence CENCMB_SEQ_CONSIN_DESPLMEN_HIS.
	 * @param _connection database connection
	 */
	public void newId(Connection _connection) throws SQLException {
		setNConSinDesplMenHis(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CONSIN_DESPLMEN_HIS",getClass().getName(),_connection));
	}
	/**
	 * Sets a value of new id.calculated through a increment the value of the
	 * sequence CENCMB_SEQ_CONSIN_DESPLMEN_HIS.
	 */
	public void newId() throws SQLException
	{
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
			conn = refPool.getConnection();
			newId(conn);
        } finally {
			if (conn != null ) { refPool.freeConnection(conn); }
        }
	}

	/**
	 * Returns an iterator for CencmbConSinDesplMenHis
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;

		/**
		 * Wraps the result set and moves to its first row
		 */
		public SQLIterator(ResultSet _rs ) throws SQLException
		{
			rs = _rs;
			ne = rs.next();
		}

		/**
		 * Returns true if there are more records
		 */
		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Returns the next result and moves the result set to the
		 * following row. This way, if there is nothing left in the result
		 * set, hasNext will return false.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CencmbConSinDesplMenHis myCencmbConSinDesplMenHis;
				myCencmbConSinDesplMenHis = new CencmbConSinDesplMenHis();
				myCencmbConSinDesplMenHis.loadResultSet(rs);
				ne = rs.next();
				return myCencmbConSinDesplMenHis;
			} else {
				throw new NoSuchElementException();
			}
		}

		/**
		 * Closes the current iterator
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
