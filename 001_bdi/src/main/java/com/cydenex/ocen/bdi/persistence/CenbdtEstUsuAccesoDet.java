package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Vector;

/**
 * CenbdtEstUsuAccesoDet Access Object : JavaBean for CENBDT_EST_USU_ACCESO_DET table
 * 
 */
public class CenbdtEstUsuAccesoDet
{
	//
	// static SQL statements
	//
	private final static String SQL_INSERT_ALL = "INSERT INTO CENBDT_EST_USU_ACCESO_DET(ID_ACCESO_DET,FEC_HOR_ACT,COD_USUARIO_ACT,USER_ID,FECHA,ACCION,MODIFICA,IP,NUM_ACCESO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
	private final static String SQL_DELETE = "DELETE FROM CENBDT_EST_USU_ACCESO_DET WHERE ID_ACCESO_DET=? AND OPTIMIST_LOCK=?";
	private final static String SQL_READ = "SELECT * FROM CENBDT_EST_USU_ACCESO_DET WHERE ID_ACCESO_DET=?";

	//
	// Fields
	//
	/** ID_ACCESO_DET column */
	private long idAccesoDet;
	private boolean idAccesoDetNull = true;
	private boolean idAccesoDetModified = false;

	/** FEC_HOR_ACT column */
	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	/** COD_USUARIO_ACT column */
	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;

	/** OPTIMIST_LOCK column */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	/** USER_ID column */
	private long userId;
	private boolean userIdNull = true;
	private boolean userIdModified = false;

	/** FECHA column */
	private java.sql.Date fecha;
	private boolean fechaNull = true;
	private boolean fechaModified = false;

	/** ACCION column */
	private String accion;
	private boolean accionNull = true;
	private boolean accionModified = false;

	/** MODIFICA column */
	private String modifica;
	private boolean modificaNull = true;
	private boolean modificaModified = false;

	/** IP column */
	private String ip;
	private boolean ipNull = true;
	private boolean ipModified = false;

	/** NUM_ACCESO column */
	private long numAcceso;
	private boolean numAccesoNull = true;
	private boolean numAccesoModified = false;


	//
	// methods
	//
	//
	// Field idAccesoDet
	//
	/** 
	 * Getter for idAccesoDet
	 * @return long
	 */
	public long getIdAccesoDet()
	{
	    return this.idAccesoDet;
	}

	/** 
	 * Setter for idAccesoDet
	 * @param _idAccesoDet
	 */
	public void setIdAccesoDet(long _idAccesoDet)
	{
	    this.idAccesoDet = _idAccesoDet;
	    this.idAccesoDetModified = true;
	    this.idAccesoDetNull = false;
	}
	/** 
	 * Set idAccesoDet to null
	 */
	public void setNullIdAccesoDet()
	{
	    this.idAccesoDet = 0L;
	    this.idAccesoDetModified = true;
	    this.idAccesoDetNull = true;
	}
	/** 
	 * Sum field idAccesoDet
	 * @param _connection, DB connection to be used
	 * @param _where, criteria for the sum
	 * @return double, return the sum value
	 */
	public static double sumIdAccesoDet(Connection _connection, String _where) throws SQLException
	{
	    return sumByCriteria(_connection, _where, "ID_ACCESO_DET");
	}
	/** 
	 * Test if idAccesoDet is null
	 */
	public boolean isNullIdAccesoDet()
	{
	    return this.idAccesoDetNull;
	}
	//
	// Field fecHorAct
	//
	/** 
	 * Getter for fecHorAct
	 * @return java.sql.Date
	 */
	public java.sql.Date getFecHorAct()
	{
	    return this.fecHorAct;
	}

	/** 
	 * Setter for fecHorAct
	 * The setter of this field reduces the granularity of the time in order to meet the standard date
	 * 
	 * @param _fecHorAct
	 */
	public void setFecHorAct(java.sql.Date _fecHorAct)
	{
	    this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
	    this.fecHorActModified = true;
	    this.fecHorActNull = (this.fecHorAct == null);
	}
	/** 
	 * Setter for fecHorAct
	 * The setter of this field uses the extended API and do not reduces the granularity of 
	 * the time
	 * 
	 * @param _fecHorAct
	 */
	public void setFecHorActExtended(java.sql.Date _fecHorAct)
	{
	    this.fecHorAct = _fecHorAct;
	    this.fecHorActModified = true;
	    this.fecHorActNull = (this.fecHorAct == null);
	}
	/** 
	 * Set fecHorAct to null
	 */
	public void setNullFecHorAct()
	{
	    this.fecHorAct = null;
	    this.fecHorActModified = true;
	    this.fecHorActNull = true;
	}
	/** 
	 * Test if fecHorAct is null
	 */
	public boolean isNullFecHorAct()
	{
	    return this.fecHorActNull;
	}
	//
	// Field codUsuarioAct
	//
	/** 
	 * Getter for codUsuarioAct
	 * @return String, "" when the value is null or the text "null"
	 */
	public String getCodUsuarioAct()
	{
		if ( codUsuarioAct == null )
	    {
			return "";
	    }
		if (codUsuarioAct.equals("null"))
	    {
			return "";
	    }
		return this.codUsuarioAct;
	}

	/** 
	 * Setter for codUsuarioAct
	 * @param _codUsuarioAct
	 */
	public void setCodUsuarioAct(String _codUsuarioAct)
	{
	    this.codUsuarioAct = _codUsuarioAct;
	    this.codUsuarioActModified = true;
	    this.codUsuarioActNull = (this.codUsuarioAct == null);
	}
	/** 
	 * Set codUsuarioAct to null
	 */
	public void setNullCodUsuarioAct()
	{
	    this.codUsuarioAct = null;
	    this.codUsuarioActModified = true;
	    this.codUsuarioActNull = true;
	}
	/** 
	 * Test if codUsuarioAct is null
	 */
	public boolean isNullCodUsuarioAct()
	{
	    return this.codUsuarioActNull;
	}
	//
	// Field optimistLock
	//
	/** 
	 * Getter for optimistLock
	 * @return long
	 */
	public long getOptimistLock()
	{
	    return this.optimistLock;
	}

	/** 
	 * Setter for optimistLock
	 * @param _optimistLock
	 */
	public void setOptimistLock(long _optimistLock)
	{
	    this.optimistLock = _optimistLock;
	    this.optimistLockModified = true;
	    this.optimistLockNull = false;
	}
	/** 
	 * Set optimistLock to null
	 */
	public void setNullOptimistLock()
	{
	    this.optimistLock = 0L;
	    this.optimistLockModified = true;
	    this.optimistLockNull = true;
	}
	/** 
	 * Sum field optimistLock
	 * @param _connection, DB connection to be used
	 * @param _where, criteria for the sum
	 * @return double, return the sum value
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
	    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	/** 
	 * Test if optimistLock is null
	 */
	public boolean isNullOptimistLock()
	{
	    return this.optimistLockNull;
	}
	//
	// Field userId
	//
	/** 
	 * Getter for userId
	 * @return long
	 */
	public long getUserId()
	{
	    return this.userId;
	}

	/** 
	 * Setter for userId
	 * @param _userId
	 */
	public void setUserId(long _userId)
	{
	    this.userId = _userId;
	    this.userIdModified = true;
	    this.userIdNull = false;
	}
	/** 
	 * Set userId to null
	 */
	public void setNullUserId()
	{
	    this.userId = 0L;
	    this.userIdModified = true;
	    this.userIdNull = true;
	}
	/** 
	 * Sum field userId
	 * @param _connection, DB connection to be used
	 * @param _where, criteria for the sum
	 * @return double, return the sum value
	 */
	public static double sumUserId(Connection _connection, String _where) throws SQLException
	{
	    return sumByCriteria(_connection, _where, "USER_ID");
	}
	/** 
	 * Test if userId is null
	 */
	public boolean isNullUserId()
	{
	    return this.userIdNull;
	}
	//
	// Field fecha
	//
	/** 
	 * Getter for fecha
	 * @return java.sql.Date
	 */
	public java.sql.Date getFecha()
	{
	    return this.fecha;
	}

	/** 
	 * Setter for fecha
	 * 
	 * @param _fecha
	 */
	public void setFecha(java.sql.Date _fecha)
	{
	    this.fecha = _fecha;
	    this.fechaModified = true;
	    this.fechaNull = (this.fecha == null);
	}
	/** 
	 * Setter for fecha
	 * The setter of this field uses the extended API and do not reduces the granularity of 
	 * the time
	 * 
	 * @param _fecha
	 */
	public void setFechaExtended(java.sql.Date _fecha)
	{
	    this.fecha = _fecha;
	    this.fechaModified = true;
	    this.fechaNull = (this.fecha == null);
	}
	/** 
	 * Set fecha to null
	 */
	public void setNullFecha()
	{
	    this.fecha = null;
	    this.fechaModified = true;
	    this.fechaNull = true;
	}
	/** 
	 * Test if fecha is null
	 */
	public boolean isNullFecha()
	{
	    return this.fechaNull;
	}
	//
	// Field accion
	//
	/** 
	 * Getter for accion
	 * @return String, "" when the value is null or the text "null"
	 */
	public String getAccion()
	{
		if ( accion == null )
	    {
			return "";
	    }
		if (accion.equals("null"))
	    {
			return "";
	    }
		return this.accion;
	}

	/** 
	 * Setter for accion
	 * @param _accion
	 */
	public void setAccion(String _accion)
	{
	    this.accion = _accion;
	    this.accionModified = true;
	    this.accionNull = (this.accion == null);
	}
	/** 
	 * Set accion to null
	 */
	public void setNullAccion()
	{
	    this.accion = null;
	    this.accionModified = true;
	    this.accionNull = true;
	}
	/** 
	 * Test if accion is null
	 */
	public boolean isNullAccion()
	{
	    return this.accionNull;
	}
	//
	// Field modifica
	//
	/** 
	 * Getter for modifica
	 * @return String, "" when the value is null or the text "null"
	 */
	public String getModifica()
	{
		if ( modifica == null )
	    {
			return "";
	    }
		if (modifica.equals("null"))
	    {
			return "";
	    }
		return this.modifica;
	}

	/** 
	 * Setter for modifica
	 * @param _modifica
	 */
	public void setModifica(String _modifica)
	{
	    this.modifica = _modifica;
	    this.modificaModified = true;
	    this.modificaNull = (this.modifica == null);
	}
	/** 
	 * Set modifica to null
	 */
	public void setNullModifica()
	{
	    this.modifica = null;
	    this.modificaModified = true;
	    this.modificaNull = true;
	}
	/** 
	 * Test if modifica is null
	 */
	public boolean isNullModifica()
	{
	    return this.modificaNull;
	}
	//
	// Field ip
	//
	/** 
	 * Getter for ip
	 * @return String, "" when the value is null or the text "null"
	 */
	public String getIp()
	{
		if ( ip == null )
	    {
			return "";
	    }
		if (ip.equals("null"))
	    {
			return "";
	    }
		return this.ip;
	}

	/** 
	 * Setter for ip
	 * @param _ip
	 */
	public void setIp(String _ip)
	{
	    this.ip = _ip;
	    this.ipModified = true;
	    this.ipNull = (this.ip == null);
	}
	/** 
	 * Set ip to null
	 */
	public void setNullIp()
	{
	    this.ip = null;
	    this.ipModified = true;
	    this.ipNull = true;
	}
	/** 
	 * Test if ip is null
	 */
	public boolean isNullIp()
	{
	    return this.ipNull;
	}
	//
	// Field numAcceso
	//
	/** 
	 * Getter for numAcceso
	 * @return long
	 */
	public long getNumAcceso()
	{
	    return this.numAcceso;
	}

	/** 
	 * Setter for numAcceso
	 * @param _numAcceso
	 */
	public void setNumAcceso(long _numAcceso)
	{
	    this.numAcceso = _numAcceso;
	    this.numAccesoModified = true;
	    this.numAccesoNull = false;
	}
	/** 
	 * Set numAcceso to null
	 */
	public void setNullNumAcceso()
	{
	    this.numAcceso = 0L;
	    this.numAccesoModified = true;
	    this.numAccesoNull = true;
	}
	/** 
	 * Sum field numAcceso
	 * @param _connection, DB connection to be used
	 * @param _where, criteria for the sum
	 * @return double, return the sum value
	 */
	public static double sumNumAcceso(Connection _connection, String _where) throws SQLException
	{
	    return sumByCriteria(_connection, _where, "NUM_ACCESO");
	}
	/** 
	 * Test if numAcceso is null
	 */
	public boolean isNullNumAcceso()
	{
	    return this.numAccesoNull;
	}
	//
	// Copy method
	//
	/** 
	 * This method copies the values of the current object into a new instance of CenbdtEstUsuAccesoDet
	 * @return com.cydenex.ocen.bdi.persistence.CenbdtEstUsuAccesoDet
	 */
	public CenbdtEstUsuAccesoDet copy()
	{
	    CenbdtEstUsuAccesoDet newObj = new CenbdtEstUsuAccesoDet();
	    if(this.idAccesoDetNull)
	        newObj.setNullIdAccesoDet();
	    else
	        newObj.setIdAccesoDet(this.getIdAccesoDet());
	    if(this.fecHorActNull)
	        newObj.setNullFecHorAct();
	    else
	        newObj.setFecHorAct(this.getFecHorAct());
	    if(this.codUsuarioActNull)
	        newObj.setNullCodUsuarioAct();
	    else
	        newObj.setCodUsuarioAct(this.getCodUsuarioAct());
	    if(this.optimistLockNull)
	        newObj.setNullOptimistLock();
	    else
	        newObj.setOptimistLock(this.getOptimistLock());
	    if(this.userIdNull)
	        newObj.setNullUserId();
	    else
	        newObj.setUserId(this.getUserId());
	    if(this.fechaNull)
	        newObj.setNullFecha();
	    else
	        newObj.setFecha(this.getFecha());
	    if(this.accionNull)
	        newObj.setNullAccion();
	    else
	        newObj.setAccion(this.getAccion());
	    if(this.modificaNull)
	        newObj.setNullModifica();
	    else
	        newObj.setModifica(this.getModifica());
	    if(this.ipNull)
	        newObj.setNullIp();
	    else
	        newObj.setIp(this.getIp());
	    if(this.numAccesoNull)
	        newObj.setNullNumAcceso();
	    else
	        newObj.setNumAcceso(this.getNumAcceso());
	    return newObj;
	}
	/**
	 * Resets all modified status flags. To be called after an update or an insert
	 */
	protected void resetModifiedFlags()
	{
	    idAccesoDetModified = false;
	    fecHorActModified = false;
	    codUsuarioActModified = false;
	    optimistLockModified = false;
	    userIdModified = false;
	    fechaModified = false;
	    accionModified = false;
	    modificaModified = false;
	    ipModified = false;
	    numAccesoModified = false;
	}
	/**
	 * Marks all fields as modified. Called after a delete
	 */
	protected void setModifiedFlags()
	{
	    idAccesoDetModified = true;
	    fecHorActModified = true;
	    codUsuarioActModified = true;
	    optimistLockModified = true;
	    userIdModified = true;
	    fechaModified = true;
	    accionModified = true;
	    modificaModified = true;
	    ipModified = true;
	    numAccesoModified = true;
	}
	/**
	 * insert the current object in the database table
	 * @param _connection, DB connection to be used
	 * @return boolean
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
	    char cFirstTime = ' ';
	    // dynamic build of strSentence, according to fields modified
	    StringBuffer strColumns = new StringBuffer(20 * 6);
	    StringBuffer strValues = new StringBuffer(10 * 3);
	    if(this.idAccesoDetModified)
	    {
	        strColumns.append(cFirstTime).append('"').append("ID_ACCESO_DET").append('"');
	        strValues.append(cFirstTime).append('?');
	        cFirstTime = ',';
	    }
	    if(this.fecHorActModified)
	    {
	        strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
	        strValues.append(cFirstTime).append('?');
	        cFirstTime = ',';
	    }
	    if(this.codUsuarioActModified)
	    {
	        strColumns.append(cFirstTime).append('"').append("COD_USUARIO_ACT").append('"');
	        strValues.append(cFirstTime).append('?');
	        cFirstTime = ',';
	    }
	    if(this.userIdModified)
	    {
	        strColumns.append(cFirstTime).append('"').append("USER_ID").append('"');
	        strValues.append(cFirstTime).append('?');
	        cFirstTime = ',';
	    }
	    if(this.fechaModified)
	    {
	        strColumns.append(cFirstTime).append('"').append("FECHA").append('"');
	        strValues.append(cFirstTime).append('?');
	        cFirstTime = ',';
	    }
	    if(this.accionModified)
	    {
	        strColumns.append(cFirstTime).append('"').append("ACCION").append('"');
	        strValues.append(cFirstTime).append('?');
	        cFirstTime = ',';
	    }
	    if(this.modificaModified)
	    {
	        strColumns.append(cFirstTime).append('"').append("MODIFICA").append('"');
	        strValues.append(cFirstTime).append('?');
	        cFirstTime = ',';
	    }
	    if(this.ipModified)
	    {
	        strColumns.append(cFirstTime).append('"').append("IP").append('"');
	        strValues.append(cFirstTime).append('?');
	        cFirstTime = ',';
	    }
	    if(this.numAccesoModified)
	    {
	        strColumns.append(cFirstTime).append('"').append("NUM_ACCESO").append('"');
	        strValues.append(cFirstTime).append('?');
	        cFirstTime = ',';
	    }
	    strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
	    strValues.append(cFirstTime).append('?');
	    cFirstTime = ',';
	    // a StringBuffer of size = 49 + columns.size + values.size will fit the original + dynamic text
	    StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
	    strSentence.append("INSERT INTO CENBDT_EST_USU_ACCESO_DET(").append(strColumns).append(") VALUES (").append(strValues).append(")");
	    PreparedStatement ps = null;
	    int iIndex = 1;
	    try
	    {
	        ps = _connection.prepareStatement(strSentence.toString());
	        if(this.idAccesoDetModified)
	        {
	            if(this.idAccesoDetNull)
	                ps.setNull(iIndex, Types.NUMERIC);
	            else
	                ps.setLong(iIndex, this.idAccesoDet);
	            iIndex++;
	        }
	        if(this.fecHorActModified)
	        {
	            if(this.fecHorActNull)
	                ps.setNull(iIndex, Types.DATE);
	            else
	                ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
	            iIndex++;
	        }
	        if(this.codUsuarioActModified)
	        {
	            if(this.codUsuarioActNull)
	                ps.setNull(iIndex, Types.VARCHAR);
	            else
	                ps.setString(iIndex, this.codUsuarioAct);
	            iIndex++;
	        }
	        if(this.userIdModified)
	        {
	            if(this.userIdNull)
	                ps.setNull(iIndex, Types.NUMERIC);
	            else
	                ps.setLong(iIndex, this.userId);
	            iIndex++;
	        }
	        if(this.fechaModified)
	        {
	            if(this.fechaNull)
	                ps.setNull(iIndex, Types.DATE);
	            else
	                ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecha.getTime()));
	            iIndex++;
	        }
	        if(this.accionModified)
	        {
	            if(this.accionNull)
	                ps.setNull(iIndex, Types.VARCHAR);
	            else
	                ps.setString(iIndex, this.accion);
	            iIndex++;
	        }
	        if(this.modificaModified)
	        {
	            if(this.modificaNull)
	                ps.setNull(iIndex, Types.VARCHAR);
	            else
	                ps.setString(iIndex, this.modifica);
	            iIndex++;
	        }
	        if(this.ipModified)
	        {
	            if(this.ipNull)
	                ps.setNull(iIndex, Types.VARCHAR);
	            else
	                ps.setString(iIndex, this.ip);
	            iIndex++;
	        }
	        if(this.numAccesoModified)
	        {
	            if(this.numAccesoNull)
	                ps.setNull(iIndex, Types.NUMERIC);
	            else
	                ps.setLong(iIndex, this.numAcceso);
	            iIndex++;
	        }
	        ps.setLong(iIndex, 1L);
	        setOptimistLock(1L);
	        ps.executeUpdate();
	    }
	    finally
	    {
	        if(ps != null) ps.close();
	    }
	    resetModifiedFlags();
	    return true;
	}
	/**
	 * insert the current object in the database table, all columns are set, including the unmodified columns
	 * @param _connection, DB connection to be used
	 * @return boolean
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
	    PreparedStatement ps = null;
	    int iIndex = 1;
	    try
	    {
	        ps = _connection.prepareStatement(SQL_INSERT_ALL);
	        if(this.idAccesoDetNull)
	            ps.setNull(iIndex, Types.NUMERIC);
	        else
	            ps.setLong(iIndex, this.idAccesoDet);
	        iIndex++;
	        if(this.fecHorActNull)
	            ps.setNull(iIndex, Types.DATE);
	        else
	            ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
	        iIndex++;
	        if(this.codUsuarioActNull)
	            ps.setNull(iIndex, Types.VARCHAR);
	        else
	            ps.setString(iIndex, this.codUsuarioAct);
	        iIndex++;
	        if(this.userIdNull)
	            ps.setNull(iIndex, Types.NUMERIC);
	        else
	            ps.setLong(iIndex, this.userId);
	        iIndex++;
	        if(this.fechaNull)
	            ps.setNull(iIndex, Types.DATE);
	        else
	            ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecha.getTime()));
	        iIndex++;
	        if(this.accionNull)
	            ps.setNull(iIndex, Types.VARCHAR);
	        else
	            ps.setString(iIndex, this.accion);
	        iIndex++;
	        if(this.modificaNull)
	            ps.setNull(iIndex, Types.VARCHAR);
	        else
	            ps.setString(iIndex, this.modifica);
	        iIndex++;
	        if(this.ipNull)
	            ps.setNull(iIndex, Types.VARCHAR);
	        else
	            ps.setString(iIndex, this.ip);
	        iIndex++;
	        if(this.numAccesoNull)
	            ps.setNull(iIndex, Types.NUMERIC);
	        else
	            ps.setLong(iIndex, this.numAcceso);
	        iIndex++;
	        ps.setLong(iIndex, 1L);
	        setOptimistLock(1L);
	        ps.executeUpdate();
	    }
	    finally
	    {
	        if(ps != null) ps.close();
	    }
	    resetModifiedFlags();
	    return true;
	}
	/**
	 * update the current object in the database table
	 * @param _connection, DB connection to be used
	 * @return boolean
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
	    char cFirstTime = ' ';
	    // dynamic build of strSentence, according to fields modified
	    StringBuffer strSet = new StringBuffer(20 * 7);
	    boolean hasColumnToUpdate = false;
	    long lNextOptimistLock = 1L;
	    if(this.idAccesoDetModified)
	    {
	        strSet.append(cFirstTime).append("ID_ACCESO_DET").append("=?");
	        cFirstTime = ',';
	        hasColumnToUpdate = true;
	    }
	    if(this.fecHorActModified)
	    {
	        strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
	        cFirstTime = ',';
	        hasColumnToUpdate = true;
	    }
	    if(this.codUsuarioActModified)
	    {
	        strSet.append(cFirstTime).append("COD_USUARIO_ACT").append("=?");
	        cFirstTime = ',';
	        hasColumnToUpdate = true;
	    }
	    if(this.userIdModified)
	    {
	        strSet.append(cFirstTime).append("USER_ID").append("=?");
	        cFirstTime = ',';
	        hasColumnToUpdate = true;
	    }
	    if(this.fechaModified)
	    {
	        strSet.append(cFirstTime).append("FECHA").append("=?");
	        cFirstTime = ',';
	        hasColumnToUpdate = true;
	    }
	    if(this.accionModified)
	    {
	        strSet.append(cFirstTime).append("ACCION").append("=?");
	        cFirstTime = ',';
	        hasColumnToUpdate = true;
	    }
	    if(this.modificaModified)
	    {
	        strSet.append(cFirstTime).append("MODIFICA").append("=?");
	        cFirstTime = ',';
	        hasColumnToUpdate = true;
	    }
	    if(this.ipModified)
	    {
	        strSet.append(cFirstTime).append("IP").append("=?");
	        cFirstTime = ',';
	        hasColumnToUpdate = true;
	    }
	    if(this.numAccesoModified)
	    {
	        strSet.append(cFirstTime).append("NUM_ACCESO").append("=?");
	        cFirstTime = ',';
	        hasColumnToUpdate = true;
	    }
	    strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
	    if(!hasColumnToUpdate)
	    {
	        return true;
	    }
	    // a StringBuffer of size = 79 + columns.size will fit the original + dynamic text
	    StringBuffer strSentence = new StringBuffer(50 + strSet.length() + 29);
	    strSentence.append("UPDATE CENBDT_EST_USU_ACCESO_DET SET ").append(strSet).append(" WHERE ID_ACCESO_DET=?").append(" AND OPTIMIST_LOCK=?");
	    PreparedStatement psUpdate = null;
	    int iIndex = 1;
	    try
	    {
	        psUpdate = _connection.prepareStatement(strSentence.toString());
	        if(this.idAccesoDetModified)
	        {
	            if(this.idAccesoDetNull)
	                psUpdate.setNull(iIndex, Types.NUMERIC);
	            else
	                psUpdate.setLong(iIndex, this.idAccesoDet);
	            iIndex++;
	        }
	        if(this.fecHorActModified)
	        {
	            if(this.fecHorActNull)
	                psUpdate.setNull(iIndex, Types.DATE);
	            else
	                psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
	            iIndex++;
	        }
	        if(this.codUsuarioActModified)
	        {
	            if(this.codUsuarioActNull)
	                psUpdate.setNull(iIndex, Types.VARCHAR);
	            else
	                psUpdate.setString(iIndex, this.codUsuarioAct);
	            iIndex++;
	        }
	        if(this.userIdModified)
	        {
	            if(this.userIdNull)
	                psUpdate.setNull(iIndex, Types.NUMERIC);
	            else
	                psUpdate.setLong(iIndex, this.userId);
	            iIndex++;
	        }
	        if(this.fechaModified)
	        {
	            if(this.fechaNull)
	                psUpdate.setNull(iIndex, Types.DATE);
	            else
	                psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecha.getTime()));
	            iIndex++;
	        }
	        if(this.accionModified)
	        {
	            if(this.accionNull)
	                psUpdate.setNull(iIndex, Types.VARCHAR);
	            else
	                psUpdate.setString(iIndex, this.accion);
	            iIndex++;
	        }
	        if(this.modificaModified)
	        {
	            if(this.modificaNull)
	                psUpdate.setNull(iIndex, Types.VARCHAR);
	            else
	                psUpdate.setString(iIndex, this.modifica);
	            iIndex++;
	        }
	        if(this.ipModified)
	        {
	            if(this.ipNull)
	                psUpdate.setNull(iIndex, Types.VARCHAR);
	            else
	                psUpdate.setString(iIndex, this.ip);
	            iIndex++;
	        }
	        if(this.numAccesoModified)
	        {
	            if(this.numAccesoNull)
	                psUpdate.setNull(iIndex, Types.NUMERIC);
	            else
	                psUpdate.setLong(iIndex, this.numAcceso);
	            iIndex++;
	        }
	        if(this.optimistLock < 99L)
	            lNextOptimistLock = this.optimistLock + 1;
	        else
	            lNextOptimistLock = 1L;
	        psUpdate.setLong(iIndex, lNextOptimistLock);
	        iIndex++;
	        psUpdate.setLong(iIndex,this.idAccesoDet);
	        iIndex++;
	        psUpdate.setLong(iIndex,this.optimistLock);
	        if (psUpdate.executeUpdate() == 0)
	        {
	            throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_EST_USU_ACCESO_DET");
	        }
	    }
	    finally
	    {
	        if(psUpdate != null) psUpdate.close();
	    }
	    setOptimistLock(lNextOptimistLock);
	    resetModifiedFlags();
	    return true;
	}
	/**
	 * delete the current object in the database table
	 * @param _connection, DB connection to be used
	 * @return boolean
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
	    PreparedStatement ps = null;
	    int iIndex = 1;
	    try
	    {
	        ps = _connection.prepareStatement(SQL_DELETE);
	        ps.setLong(iIndex, this.idAccesoDet);
	        iIndex++;
	        ps.setLong(iIndex, this.optimistLock);
	        if(ps.executeUpdate() == 0)
	        {
	            throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_EST_USU_ACCESO_DET");
	        }
	    }
	    finally
	    {
	        if(ps != null) ps.close();
	    }
	    setModifiedFlags();
	    return true;
	}
	/**
	 * Read the row with the given id from the database table
	 * @param _idAccesoDet
	 * @param _connection, DB connection to be used
	 * @return com.cydenex.ocen.bdi.persistence.CenbdtEstUsuAccesoDet, null if no row is found
	 */
	public static CenbdtEstUsuAccesoDet read(Connection _connection, long _idAccesoDet) throws SQLException
	{
	    CenbdtEstUsuAccesoDet refCenbdtEstUsuAccesoDet = new CenbdtEstUsuAccesoDet();
	    PreparedStatement ps = null;
	    int iIndex = 1;
	    ps = _connection.prepareStatement(SQL_READ);
	    ps.setLong(iIndex, _idAccesoDet);
	    iIndex++;
	    ResultSet rs = ps.executeQuery();
	    if(rs.next())
	    {
	        refCenbdtEstUsuAccesoDet.loadResultSet(rs);
	    }
	    else
	    {
	        refCenbdtEstUsuAccesoDet = null;
	    }
	    ps.close();
	    return refCenbdtEstUsuAccesoDet;
	}
	/**
	 * Fill the current object with the values of the resultset (all columns)
	 * @param _rs, ResultSet
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
	    this.idAccesoDet = _rs.getLong("ID_ACCESO_DET");
	    this.idAccesoDetNull = _rs.wasNull();
	    if(_rs.getDate("FEC_HOR_ACT") != null)
	        this.fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
	    else
	        this.fecHorAct = null;
	    this.fecHorActNull = _rs.wasNull();
	    this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
	    this.codUsuarioActNull = _rs.wasNull();
	    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
	    this.optimistLockNull = _rs.wasNull();
	    this.userId = _rs.getLong("USER_ID");
	    this.userIdNull = _rs.wasNull();
	    if(_rs.getDate("FECHA") != null)
	        this.fecha = new java.sql.Date(_rs.getDate("FECHA").getTime());
	    else
	        this.fecha = null;
	    this.fechaNull = _rs.wasNull();
	    this.accion = _rs.getString("ACCION");
	    this.accionNull = _rs.wasNull();
	    this.modifica = _rs.getString("MODIFICA");
	    this.modificaNull = _rs.wasNull();
	    this.ip = _rs.getString("IP");
	    this.ipNull = _rs.wasNull();
	    this.numAcceso = _rs.getLong("NUM_ACCESO");
	    this.numAccesoNull = _rs.wasNull();
	    resetModifiedFlags();
	}
	/**
	 * Search in the database table. If the  _where or _sort variables are not "" 
	 * they are added separated by the respective clauses
	 * @param _connection, DB connection to be used
	 * @param _where, WHERE clause, can be "" if no matter
	 * @param _sort, ORDER BY clause, can be "" if no matter
	 * @return java.util.Vector containing itens of this type
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
	    String query = "SELECT * FROM CENBDT_EST_USU_ACCESO_DET ";
	    if(_where != null && _where.trim().length() > 0)
	    {
	        query += "WHERE " + _where + " ";
	    }
	    if(_sort != null && _sort.trim().length() > 0)
	    {
	        query += " ORDER BY " + _sort + " ";
	    }
	    Statement myStatement = _connection.createStatement();
	    ResultSet ls_rs = myStatement.executeQuery(query);
	    Vector myCenbdtEstUsuAccesoDetes = new Vector();
	    while(ls_rs.next())
	    {
	        CenbdtEstUsuAccesoDet myCenbdtEstUsuAccesoDet  = new CenbdtEstUsuAccesoDet();
	        myCenbdtEstUsuAccesoDet.loadResultSet(ls_rs);
	        myCenbdtEstUsuAccesoDetes.addElement(myCenbdtEstUsuAccesoDet);
	    }
	    ls_rs.close();
	    myStatement.close();
	    return myCenbdtEstUsuAccesoDetes;
	}
    protected static class SQLIterator implements ISQLIterator
    {
        ResultSet rs;
        boolean ne;
        public SQLIterator(java.sql.ResultSet _rs) throws SQLException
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
			    CenbdtEstUsuAccesoDet myCenbdtEstUsuAccesoDet  = new CenbdtEstUsuAccesoDet();
			    myCenbdtEstUsuAccesoDet.loadResultSet(rs);
                ne = rs.next();
                return myCenbdtEstUsuAccesoDet;
            }
            throw new java.util.NoSuchElementException();
        }
        public void close() throws SQLException
        {
            rs.getStatement().close();
            rs.close();
        }
    }
	/**
	 * Search in the database table. If the  _where or _sort variables are not "" 
	 * they are added separated by the respective clauses
	 * @param _connection, DB connection to be used
	 * @param _where, WHERE clause, can be "" if no matter
	 * @param _sort, ORDER BY clause, can be "" if no matter
	 * @return isf.persistence.ISQLIterator
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
	    String query = "SELECT * FROM CENBDT_EST_USU_ACCESO_DET ";
	    if(_where != null && _where.trim().length() > 0)
	    {
	        query += "WHERE " + _where + " ";
	    }
	    if(_sort != null && _sort.trim().length() > 0)
	    {
	        query += " ORDER BY " + _sort + " ";
	    }
	    Statement myStatement = _connection.createStatement();
	    ResultSet ls_rs = myStatement.executeQuery(query);
	    ISQLIterator itCenbdtEstUsuAccesoDetes  = new SQLIterator(ls_rs);
	    return itCenbdtEstUsuAccesoDetes;
	}
	/**
	 * count the number of rows in the database table, where the _where variables are not ""
	 * @param _connection, DB connection to be used
	 * @param _where, WHERE clause, can be "" if no matter
	 * @return long, the number of rows
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
	    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_EST_USU_ACCESO_DET ";
	    if(_where != null && _where.trim().length() > 0)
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
	 * Sum any column in the database table, where the _where variables are not ""
	 * @param _connection, DB connection to be used
	 * @param _where, WHERE clause, can be "" if no matter
	 * @param _columnName, the name of the column
	 * @return double, the sumatory
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
	    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_EST_USU_ACCESO_DET ";
	    if(_where != null && _where.trim().length() > 0)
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
	 * Apply an aggregate function to any column in the database table, where the _where variables are not ""
	 * @param _connection, DB connection to be used
	 * @param _where, WHERE clause, can be "" if no matter
	 * @param _columnName, the name of the column
	 * @param _function, the function's name
	 * @return Object, the function's result
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
	    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_EST_USU_ACCESO_DET ";
	    if(_where != null && _where.trim().length() > 0)
	    {
	        query += "WHERE " + _where + " ";
	    }
	    Statement myStatement = _connection.createStatement();
	    ResultSet ls_rs = myStatement.executeQuery(query);
	    Object obj_result = null;
	    if(ls_rs.next())
		{	
	        obj_result = ls_rs.getObject("CALCULATION");
			if ( obj_result instanceof java.math.BigDecimal )
			{
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			}
			else if ( obj_result instanceof java.sql.Timestamp )
			{
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
	    ls_rs.close();
	    myStatement.close();
	    return obj_result;
	}
	/**
	 * Find the maximum value in any column in the database table, where the _where variables are not ""
	 * @param _connection, DB connection to be used
	 * @param _where, WHERE clause, can be "" if no matter
	 * @param _columnName, the name of the column
	 * @return Object, the function's result
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	/**
	 * Find the minimum value in any column in the database table, where the _where variables are not ""
	 * @param _connection, DB connection to be used
	 * @param _where, WHERE clause, can be "" if no matter
	 * @param _columnName, the name of the column
	 * @return Object, the function's result
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	/**
	 * Assign a sequence value to the current objecto for a new id number
	 * @param _connection, DB connection to be used
	 */
    public void newId(Connection _connection) throws SQLException
	{
	        setIdAccesoDet(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_EST_USU_ACCESO_DET", this.getClass().getName(), _connection));
	}
	/**
	 * Assign a sequence value to the current objecto for a new id number, get a connection from the pool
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
	        if(conn != null) refPool.freeConnection(conn);
	    }
	}
}
