package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.NoSuchElementException;
import java.util.Vector;

import oracle.jdbc.OracleResultSet;
import oracle.sql.BLOB;

/**
 * Class that models the table CENBDT_THREAD_SESSION.
 */
public class CenbdtThreadSession {
    
    private static final String SQL_INSERT_ALL =
    	"INSERT INTO CENBDT_THREAD_SESSION"  +
    	"(" +
    	"ID_THREAD_SESSION," +
    	"CREATE_DATE," +
    	"UPDATE_DATE," +
    	"UPDATE_PROGRAM," +
    	"UPDATE_USER," +
    	"STATUS," +
    	"MENSAJE," +
    	"KEY_SESSION," +
    	"TYPE," +
    	"XML_RESULT," +
    	"FEC_HOR_ACT_TS," +
    	"ORDEN," +
    	"XML_REQUEST," +
    	"OPTIMIST_LOCK" +
    	") VALUES(" +
    	"?," +
    	"?," +
    	"?," +
    	"?," +
    	"?," +
    	"?," +
    	"?," +
    	"?," +
    	"?," +
    	"?," +
    	"?," +
    	"?," +
    	"?," +
    	"?" +
    	")";
    
    private static final String SQL_DELETE =
    	"DELETE FROM CENBDT_THREAD_SESSION " +
    	"WHERE ID_THREAD_SESSION=? " +
    	"AND OPTIMIST_LOCK=?";

    private static final String SQL_READ =
    	"SELECT * FROM CENBDT_THREAD_SESSION " +
    	"WHERE ID_THREAD_SESSION=?";
    
    private static final String SQL_READ_FORUPDATE = 
    	"SELECT * FROM CENBDT_THREAD_SESSION " +
    	"WHERE ID_THREAD_SESSION=? " +
    	"FOR UPDATE"; 
	/**
	 * Variable that contains the primary key field IdThreadSession
	 */
	private long	idThreadSession;
	/** Indicates if column IdThreadSession is null */
	private boolean	idThreadSessionNull = true;
	/** Indicates if column IdThreadSession was modified */
	private boolean	idThreadSessionModified = false;
	/**
	 * Variable that contains the non primary key field CreateDate
	 */
	 
	private Date	createDate;
	/** Indicates if column CreateDate is null */
	private boolean	createDateNull = true;
	/** Indicates if column CreateDate was modified  */
	private boolean	createDateModified = false;
	/**
	 * Variable that contains the non primary key field UpdateDate
	 */
	 
	private Date	updateDate;
	/** Indicates if column UpdateDate is null */
	private boolean	updateDateNull = true;
	/** Indicates if column UpdateDate was modified  */
	private boolean	updateDateModified = false;
	/**
	 * Variable that contains the non primary key field UpdateProgram
	 */
	 
	private String	updateProgram;
	/** Indicates if column UpdateProgram is null */
	private boolean	updateProgramNull = true;
	/** Indicates if column UpdateProgram was modified  */
	private boolean	updateProgramModified = false;
	/**
	 * Variable that contains the non primary key field UpdateUser
	 */
	 
	private String	updateUser;
	/** Indicates if column UpdateUser is null */
	private boolean	updateUserNull = true;
	/** Indicates if column UpdateUser was modified  */
	private boolean	updateUserModified = false;
	/**
	 * Variable that contains the non primary key field OptimistLock
	 */
	 
	private long	optimistLock;
	/** Indicates if column OptimistLock is null */
	private boolean	optimistLockNull = true;
	/** Indicates if column OptimistLock was modified  */
	private boolean	optimistLockModified = false;
	/**
	 * Variable that contains the non primary key field Status
	 */
	 
	private long	status;
	/** Indicates if column Status is null */
	private boolean	statusNull = true;
	/** Indicates if column Status was modified  */
	private boolean	statusModified = false;
	/**
	 * Variable that contains the non primary key field Mensaje
	 */
	 
	private String	mensaje;
	/** Indicates if column Mensaje is null */
	private boolean	mensajeNull = true;
	/** Indicates if column Mensaje was modified  */
	private boolean	mensajeModified = false;
	/**
	 * Variable that contains the non primary key field KeySession
	 */
	 
	private String	keySession;
	/** Indicates if column KeySession is null */
	private boolean	keySessionNull = true;
	/** Indicates if column KeySession was modified  */
	private boolean	keySessionModified = false;
	/**
	 * Variable that contains the non primary key field Type
	 */
	 
	private String	type;
	/** Indicates if column Type is null */
	private boolean	typeNull = true;
	/** Indicates if column Type was modified  */
	private boolean	typeModified = false;
	/**
	 * Variable that contains the non primary key field XmlResult
	 */
	 
	private byte[] xmlResult;
	/** Indicates if column XmlResult is null */
	private boolean	xmlResultNull = true;
	/** Indicates if column XmlResult was modified  */
	private boolean	xmlResultModified = false;
	/**
	 * Variable that contains the non primary key field FecHorActTs
	 */
	 
	private Timestamp	fecHorActTs;
	/** Indicates if column FecHorActTs is null */
	private boolean	fecHorActTsNull = true;
	/** Indicates if column FecHorActTs was modified  */
	private boolean	fecHorActTsModified = false;
	/**
	 * Variable that contains the non primary key field Orden
	 */
	 
	private long	orden;
	/** Indicates if column Orden is null */
	private boolean	ordenNull = true;
	/** Indicates if column Orden was modified  */
	private boolean	ordenModified = false;
	/**
	 * Variable that contains the non primary key field XmlRequest
	 */
	 
	private byte[] xmlRequest;
	/** Indicates if column XmlRequest is null */
	private boolean	xmlRequestNull = true;
	/** Indicates if column XmlRequest was modified  */
	private boolean	xmlRequestModified = false;


    /**** IdThreadSession ******/
   
   public long getIdThreadSession()
   {
        return idThreadSession;
   }
   
   
   public void setIdThreadSession(long _idThreadSession)
   {
		idThreadSession = _idThreadSession;
		idThreadSessionModified = true;
		idThreadSessionNull = false;
   }
   
   /**
	* Sets this field with null.
	*/
	
   public void setNullIdThreadSession()
   {
		idThreadSession = 0;
		idThreadSessionModified = true;
		idThreadSessionNull = true;
   }
   
    /**
     * Returns the sum of the field idThreadSession of the registers
     * matching the criteria
     *
     * @param _connection Connection to the persistent media
     * @param _where Criteria to sum
     * @return double with the value of the sum
     * @exception SQLException
     */
    public static double sumIdThreadSession(Connection _connection, String _where) throws SQLException {
        return sumByCriteria( _connection, _where, "ID_THREAD_SESSION" );
    }
    
   /**
	* Return true if this field was assigned with null
	*/
	
   public boolean isNullIdThreadSession()
   {
   		return idThreadSessionNull;
   }
    

    /**** CreateDate ******/
   
   public Date getCreateDate()
   {
        return createDate;
   }
   
   
   public void setCreateDate(Date _createDate)
   {
		createDate =SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
   }
   
   /**
	* Sets the field createDate of this object with the value trasmitted
	* without removing the time part of the _createDate
	*/
	
   public void setCreateDateExtended(Date _createDate)
   {
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
   }
   
   /**
	* Sets this field as null
	*/
	
   public void setNullCreateDate()
   {
		createDate = null;
		createDateModified = true;
		createDateNull = true;
   }
   
   
   
   /**
	* Return true if this field was assigned with null
	*/
	
   public boolean isNullCreateDate()
   {
   		return createDateNull;
   }
    

    /**** UpdateDate ******/
   
   public Date getUpdateDate()
   {
        return updateDate;
   }
   
   
   public void setUpdateDate(Date _updateDate)
   {
		updateDate =SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
   }
   
   /**
	* Sets the field updateDate of this object with the value trasmitted
	* without removing the time part of the _updateDate
	*/
	
   public void setUpdateDateExtended(Date _updateDate)
   {
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
   }
   
   /**
	* Sets this field as null
	*/
	
   public void setNullUpdateDate()
   {
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
   }
   
   
   
   /**
	* Return true if this field was assigned with null
	*/
	
   public boolean isNullUpdateDate()
   {
   		return updateDateNull;
   }
    

    /**** UpdateProgram ******/
   
   public String getUpdateProgram()
   {
	 if (updateProgram == null)
		return "";
	else if (updateProgram.equals("null"))
		return "";
	else 
        return updateProgram;
   }
   
   
   public void setUpdateProgram(String _updateProgram)
   {
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
   }
   
   /**
	* Sets this field as null
	*/
	
   public void setNullUpdateProgram()
   {
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
   }
   
   
   
   /**
	* Return true if this field was assigned with null
	*/
	
   public boolean isNullUpdateProgram()
   {
   		return updateProgramNull;
   }
    

    /**** UpdateUser ******/
   
   public String getUpdateUser()
   {
	 if (updateUser == null)
		return "";
	else if (updateUser.equals("null"))
		return "";
	else 
        return updateUser;
   }
   
   
   public void setUpdateUser(String _updateUser)
   {
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
   }
   
   /**
	* Sets this field as null
	*/
	
   public void setNullUpdateUser()
   {
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
   }
   
   
   
   /**
	* Return true if this field was assigned with null
	*/
	
   public boolean isNullUpdateUser()
   {
   		return updateUserNull;
   }
    

    /**** OptimistLock ******/
   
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
   
   /**
	* Sets this field with null.
	*/
	
   public void setNullOptimistLock()
   {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
   }
   
    /**
     * Returns the sum of the field optimistLock of the registers
     * matching the criteria
     *
     * @param _connection Connection to the persistent media
     * @param _where Criteria to sum
     * @return double with the value of the sum
     * @exception SQLException
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria( _connection, _where, "OPTIMIST_LOCK" );
    }
    
   /**
	* Return true if this field was assigned with null
	*/
	
   public boolean isNullOptimistLock()
   {
   		return optimistLockNull;
   }
    

    /**** Status ******/
   
   public long getStatus()
   {
        return status;
   }
   
   
   public void setStatus(long _status)
   {
		status = _status;
		statusModified = true;
		statusNull = false;
   }
   
   /**
	* Sets this field with null.
	*/
	
   public void setNullStatus()
   {
		status = 0;
		statusModified = true;
		statusNull = true;
   }
   
    /**
     * Returns the sum of the field status of the registers
     * matching the criteria
     *
     * @param _connection Connection to the persistent media
     * @param _where Criteria to sum
     * @return double with the value of the sum
     * @exception SQLException
     */
    public static double sumStatus(Connection _connection, String _where) throws SQLException {
        return sumByCriteria( _connection, _where, "STATUS" );
    }
    
   /**
	* Return true if this field was assigned with null
	*/
	
   public boolean isNullStatus()
   {
   		return statusNull;
   }
    

    /**** Mensaje ******/
   
   public String getMensaje()
   {
	 if (mensaje == null)
		return "";
	else if (mensaje.equals("null"))
		return "";
	else 
        return mensaje;
   }
   
   
   public void setMensaje(String _mensaje)
   {
		mensaje = _mensaje;
		mensajeModified = true;
		mensajeNull = (mensaje == null);
   }
   
   /**
	* Sets this field as null
	*/
	
   public void setNullMensaje()
   {
		mensaje = null;
		mensajeModified = true;
		mensajeNull = true;
   }
   
   
   
   /**
	* Return true if this field was assigned with null
	*/
	
   public boolean isNullMensaje()
   {
   		return mensajeNull;
   }
    

    /**** KeySession ******/
   
   public String getKeySession()
   {
	 if (keySession == null)
		return "";
	else if (keySession.equals("null"))
		return "";
	else 
        return keySession;
   }
   
   
   public void setKeySession(String _keySession)
   {
		keySession = _keySession;
		keySessionModified = true;
		keySessionNull = (keySession == null);
   }
   
   /**
	* Sets this field as null
	*/
	
   public void setNullKeySession()
   {
		keySession = null;
		keySessionModified = true;
		keySessionNull = true;
   }
   
   
   
   /**
	* Return true if this field was assigned with null
	*/
	
   public boolean isNullKeySession()
   {
   		return keySessionNull;
   }
    

    /**** Type ******/
   
   public String getType()
   {
	 if (type == null)
		return "";
	else if (type.equals("null"))
		return "";
	else 
        return type;
   }
   
   
   public void setType(String _type)
   {
		type = _type;
		typeModified = true;
		typeNull = (type == null);
   }
   
   /**
	* Sets this field as null
	*/
	
   public void setNullType()
   {
		type = null;
		typeModified = true;
		typeNull = true;
   }
   
   
   
   /**
	* Return true if this field was assigned with null
	*/
	
   public boolean isNullType()
   {
   		return typeNull;
   }
    

    /**** XmlResult ******/
   
   public byte[] getXmlResult()
   {
        return xmlResult;
   }
   
   
   public void setXmlResult(byte[] _xmlResult)
   {
		xmlResult = _xmlResult;
		xmlResultModified = true;
		xmlResultNull = (xmlResult == null);
   }
   
   /**
	* Sets this field as null
	*/
	
   public void setNullXmlResult()
   {
		xmlResult = null;
		xmlResultModified = true;
		xmlResultNull = true;
   }
   
   
   
   /**
	* Return true if this field was assigned with null
	*/
	
   public boolean isNullXmlResult()
   {
   		return xmlResultNull;
   }
    

    /**** FecHorActTs ******/
   
   public Timestamp getFecHorActTs()
   {
        return fecHorActTs;
   }
   
   
   public void setFecHorActTs(Timestamp _fecHorActTs)
   {
		fecHorActTs = _fecHorActTs;
		fecHorActTsModified = true;
		fecHorActTsNull = (fecHorActTs == null);
   }
   
   /**
	* Sets this field as null
	*/
	
   public void setNullFecHorActTs()
   {
		fecHorActTs = null;
		fecHorActTsModified = true;
		fecHorActTsNull = true;
   }
   
   
   
   /**
	* Return true if this field was assigned with null
	*/
	
   public boolean isNullFecHorActTs()
   {
   		return fecHorActTsNull;
   }
    

    /**** Orden ******/
   
   public long getOrden()
   {
        return orden;
   }
   
   
   public void setOrden(long _orden)
   {
		orden = _orden;
		ordenModified = true;
		ordenNull = false;
   }
   
   /**
	* Sets this field with null.
	*/
	
   public void setNullOrden()
   {
		orden = 0;
		ordenModified = true;
		ordenNull = true;
   }
   
    /**
     * Returns the sum of the field orden of the registers
     * matching the criteria
     *
     * @param _connection Connection to the persistent media
     * @param _where Criteria to sum
     * @return double with the value of the sum
     * @exception SQLException
     */
    public static double sumOrden(Connection _connection, String _where) throws SQLException {
        return sumByCriteria( _connection, _where, "ORDEN" );
    }
    
   /**
	* Return true if this field was assigned with null
	*/
	
   public boolean isNullOrden()
   {
   		return ordenNull;
   }
    

    /**** XmlRequest ******/
   
   public byte[] getXmlRequest()
   {
        return xmlRequest;
   }
   
   
   public void setXmlRequest(byte[] _xmlRequest)
   {
		xmlRequest = _xmlRequest;
		xmlRequestModified = true;
		xmlRequestNull = (xmlRequest == null);
   }
   
   /**
	* Sets this field as null
	*/
	
   public void setNullXmlRequest()
   {
		xmlRequest = null;
		xmlRequestModified = true;
		xmlRequestNull = true;
   }
   
   
   
   /**
	* Return true if this field was assigned with null
	*/
	
   public boolean isNullXmlRequest()
   {
   		return xmlRequestNull;
   }
    

    /**
	* Makes a copy of the object CenbdtThreadSession
	*/

	public CenbdtThreadSession copy()
	{
		CenbdtThreadSession newObj = new CenbdtThreadSession();
		
		if(idThreadSessionNull)
		{
			newObj.setNullIdThreadSession();
		}
		else
		{
			newObj.setIdThreadSession(getIdThreadSession());		
		}
		
		if(createDateNull)
		{
			newObj.setNullCreateDate();
		}
		else
		{
			newObj.setCreateDateExtended(getCreateDate());		
		}
		
		if(updateDateNull)
		{
			newObj.setNullUpdateDate();
		}
		else
		{
			newObj.setUpdateDateExtended(getUpdateDate());		
		}
		
		if(updateProgramNull)
		{
			newObj.setNullUpdateProgram();
		}
		else
		{
			newObj.setUpdateProgram(getUpdateProgram());		
		}
		
		if(updateUserNull)
		{
			newObj.setNullUpdateUser();
		}
		else
		{
			newObj.setUpdateUser(getUpdateUser());		
		}
		
		if(optimistLockNull)
		{
			newObj.setNullOptimistLock();
		}
		else
		{
			newObj.setOptimistLock(getOptimistLock());		
		}
		
		if(statusNull)
		{
			newObj.setNullStatus();
		}
		else
		{
			newObj.setStatus(getStatus());		
		}
		
		if(mensajeNull)
		{
			newObj.setNullMensaje();
		}
		else
		{
			newObj.setMensaje(getMensaje());		
		}
		
		if(keySessionNull)
		{
			newObj.setNullKeySession();
		}
		else
		{
			newObj.setKeySession(getKeySession());		
		}
		
		if(typeNull)
		{
			newObj.setNullType();
		}
		else
		{
			newObj.setType(getType());		
		}
		
		if(xmlResultNull)
		{
			newObj.setNullXmlResult();
		}
		else
		{
			byte[] aux = new byte[getXmlResult().length];
			System.arraycopy(getXmlResult(), 0, aux, 0, getXmlResult().length);
			newObj.setXmlResult(aux);		
		}
		
		if(fecHorActTsNull)
		{
			newObj.setNullFecHorActTs();
		}
		else
		{
			newObj.setFecHorActTs(getFecHorActTs());		
		}
		
		if(ordenNull)
		{
			newObj.setNullOrden();
		}
		else
		{
			newObj.setOrden(getOrden());		
		}
		
		if(xmlRequestNull)
		{
			newObj.setNullXmlRequest();
		}
		else
		{
			byte[] aux = new byte[getXmlRequest().length];
			System.arraycopy(getXmlRequest(), 0, aux, 0, getXmlRequest().length);
			newObj.setXmlRequest(aux);		
		}
		
		return newObj;
	}

    /**
	* Set all modified variables with false
	*/
	
   protected void resetModifiedFlags()
   {
   		idThreadSessionModified = false;
   		createDateModified = false;
   		updateDateModified = false;
   		updateProgramModified = false;
   		updateUserModified = false;
   		optimistLockModified = false;
   		statusModified = false;
   		mensajeModified = false;
   		keySessionModified = false;
   		typeModified = false;
   		xmlResultModified = false;
   		fecHorActTsModified = false;
   		ordenModified = false;
   		xmlRequestModified = false;
   }
   
   /**
	* Set all modified variables with true
	*/
	
   protected void setModifiedFlags()
   {
	    idThreadSessionModified = true;
   		createDateModified = true;
   		updateDateModified = true;
   		updateProgramModified = true;
   		updateUserModified = true;
   		optimistLockModified = true;
   		statusModified = true;
   		mensajeModified = true;
   		keySessionModified = true;
   		typeModified = true;
   		xmlResultModified = true;
   		fecHorActTsModified = true;
   		ordenModified = true;
   		xmlRequestModified = true;
   }

   /**
	* Inserts the values of this object in the database.
	* @param _connection Connection to database
	* @exception SQLException
	*/
	
   public boolean insert(Connection _connection) throws SQLException
   {
	   	boolean createBlob = false;
   		StringBuffer strColumns = new StringBuffer(187);
		StringBuffer strValues = new StringBuffer(42);
		char cFirstTime = ' ';
		if(idThreadSessionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_THREAD_SESSION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';		
		}
		if(createDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';		
		}
		if(updateDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';		
		}
		if(updateProgramModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';		
		}
		if(updateUserModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';		
		}
		if(statusModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("STATUS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';		
		}
		if(mensajeModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("MENSAJE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';		
		}
		if(keySessionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("KEY_SESSION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';		
		}
		if(typeModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TYPE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';		
		}
		if(xmlResultModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("XML_RESULT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';		
		}
		if(fecHorActTsModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT_TS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';		
		}
		if(ordenModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ORDEN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';		
		}
		if(xmlRequestModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("XML_REQUEST");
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

		StringBuffer strSentence = new StringBuffer(45 +
			strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_THREAD_SESSION(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
		    ps = _connection.prepareStatement(strSentence.toString());
		
		    if(idThreadSessionModified)
		    {
		        if(idThreadSessionNull)
			        ps.setNull(iIndex, java.sql.Types.NUMERIC);
		        else
			        ps.setLong(iIndex, idThreadSession);
		        iIndex++;
		    }
		
							if(createDateModified)
		    {
		        if(createDateNull)
			        ps.setNull(iIndex, java.sql.Types.DATE);
		        else
			        ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
		        iIndex++;
		    }								
		    					if(updateDateModified)
		    {
		        if(updateDateNull)
			        ps.setNull(iIndex, java.sql.Types.DATE);
		        else
			        ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
		        iIndex++;
		    }								
		    					if(updateProgramModified)
		    {
		        if(updateProgramNull)
			        ps.setNull(iIndex, java.sql.Types.VARCHAR);
		        else
			        ps.setString(iIndex, updateProgram);
		        iIndex++;
		    }								
		    					if(updateUserModified)
		    {
		        if(updateUserNull)
			        ps.setNull(iIndex, java.sql.Types.VARCHAR);
		        else
			        ps.setString(iIndex, updateUser);
		        iIndex++;
		    }								
		    					if(statusModified)
		    {
		        if(statusNull)
			        ps.setNull(iIndex, java.sql.Types.NUMERIC);
		        else
			        ps.setLong(iIndex, status);
		        iIndex++;
		    }								
		    					if(mensajeModified)
		    {
		        if(mensajeNull)
			        ps.setNull(iIndex, java.sql.Types.VARCHAR);
		        else
			        ps.setString(iIndex, mensaje);
		        iIndex++;
		    }								
		    					if(keySessionModified)
		    {
		        if(keySessionNull)
			        ps.setNull(iIndex, java.sql.Types.VARCHAR);
		        else
			        ps.setString(iIndex, keySession);
		        iIndex++;
		    }								
		    					if(typeModified)
		    {
		        if(typeNull)
			        ps.setNull(iIndex, java.sql.Types.VARCHAR);
		        else
			        ps.setString(iIndex, type);
		        iIndex++;
		    }								
		    					if(xmlResultModified)
		    {
		        if(xmlResultNull)
			        ps.setNull(iIndex, java.sql.Types.BLOB);
		        else
		        {
					createBlob = true;
					ps.setBlob(iIndex, BLOB.empty_lob());
		        }
		        iIndex++;
		    }								
		    					if(fecHorActTsModified)
		    {
		        if(fecHorActTsNull)
			        ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
		        else
			        ps.setTimestamp(iIndex, fecHorActTs);
		        iIndex++;
		    }								
		    					if(ordenModified)
		    {
		        if(ordenNull)
			        ps.setNull(iIndex, java.sql.Types.NUMERIC);
		        else
			        ps.setLong(iIndex, orden);
		        iIndex++;
		    }								
		    					if(xmlRequestModified)
		    {
		        if(xmlRequestNull)
			        ps.setNull(iIndex, java.sql.Types.BLOB);
		        else
		        {
					createBlob = true;
					ps.setBlob(iIndex, BLOB.empty_lob());
		        }
		        iIndex++;
		    }								
	    	ps.setLong(iIndex, 1);
		    setOptimistLock(1);
		    ps.executeUpdate();
			if(createBlob)
				insertBlob(_connection);
		}
		finally
		{
			if(ps!=null) ps.close();
		}
		
		resetModifiedFlags();
		
		return true;
	}
	
   /**
	* Inserts all values of this object in the database.
	* @exception SQLException
	*/
	
   public boolean insertAll(Connection _connection) throws SQLException
   {
	   	boolean createBlob = false;
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
		    ps = _connection.prepareStatement(SQL_INSERT_ALL);
		
		    if(idThreadSessionNull)
		        ps.setNull(iIndex, java.sql.Types.NUMERIC);
		    else
		        ps.setLong(iIndex, idThreadSession);
		    iIndex++;
		
		    if(createDateNull)
		        ps.setNull(iIndex, java.sql.Types.DATE);
		    else
		        ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
		    iIndex++;
		
		    if(updateDateNull)
		        ps.setNull(iIndex, java.sql.Types.DATE);
		    else
		        ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
		    iIndex++;
		
		    if(updateProgramNull)
		        ps.setNull(iIndex, java.sql.Types.VARCHAR);
		    else
		        ps.setString(iIndex, updateProgram);
		    iIndex++;
		
		    if(updateUserNull)
		        ps.setNull(iIndex, java.sql.Types.VARCHAR);
		    else
		        ps.setString(iIndex, updateUser);
		    iIndex++;
		
		    if(statusNull)
		        ps.setNull(iIndex, java.sql.Types.NUMERIC);
		    else
		        ps.setLong(iIndex, status);
		    iIndex++;
		
		    if(mensajeNull)
		        ps.setNull(iIndex, java.sql.Types.VARCHAR);
		    else
		        ps.setString(iIndex, mensaje);
		    iIndex++;
		
		    if(keySessionNull)
		        ps.setNull(iIndex, java.sql.Types.VARCHAR);
		    else
		        ps.setString(iIndex, keySession);
		    iIndex++;
		
		    if(typeNull)
		        ps.setNull(iIndex, java.sql.Types.VARCHAR);
		    else
		        ps.setString(iIndex, type);
		    iIndex++;
		
		    if(xmlResultNull)
		        ps.setNull(iIndex, java.sql.Types.BLOB);
		    else
		    {
		    	createBlob = true;
				ps.setBlob(iIndex, BLOB.empty_lob());
		    }
		    iIndex++;
		
		    if(fecHorActTsNull)
		        ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
		    else
		        ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorActTs.getTime()));
		    iIndex++;
		
		    if(ordenNull)
		        ps.setNull(iIndex, java.sql.Types.NUMERIC);
		    else
		        ps.setLong(iIndex, orden);
		    iIndex++;
		
		    if(xmlRequestNull)
		        ps.setNull(iIndex, java.sql.Types.BLOB);
		    else
		    {
		    	createBlob = true;
				ps.setBlob(iIndex, BLOB.empty_lob());
		    }
		    iIndex++;
		
	    	ps.setLong(iIndex, 1);
		    setOptimistLock(1);
		    ps.executeUpdate();
		    if(createBlob)
				insertBlob(_connection);
		}
		finally
		{
			if(ps!=null) ps.close();
		}
		
		resetModifiedFlags();
		
		return true;
	}
	
   /**
	* Inserts values of BLOB columns
	* @param _connection Connection to database
	* @exception SQLException
	*/
	
   private void insertBlob(Connection _connection) throws SQLException
   { 
   		OracleResultSet rs = null;
		PreparedStatement ps = null;
		int index = 1;
	    
		ps = _connection.prepareStatement(SQL_READ_FORUPDATE);
		
	    
	    	ps.setLong(index, idThreadSession);
	    	index++;
		
	    rs = (OracleResultSet)ps.executeQuery();
		if( rs.next() ) {
		    try {
		    		    	
		    	if( !xmlResultNull ) {
			        BLOB blob = rs.getBLOB("XML_RESULT");
			        blob.trim( 0 );
			        OutputStream os = blob.getBinaryOutputStream();
			        os.write(xmlResult);
			        os.close();
		    	}
		    	
		    	if( !xmlRequestNull ) {
			        BLOB blob = rs.getBLOB("XML_REQUEST");
			        blob.trim( 0 );
			        OutputStream os = blob.getBinaryOutputStream();
			        os.write(xmlRequest);
			        os.close();
		    	}
		    	
		    	
		    
		    } catch(IOException e) {
		    	throw new SQLException(e.getMessage());
		    }
		}
		if (rs != null)
			rs.close();
			
		if (ps != null)
			ps.close();
    }

    /**
	* Updates all modified values of this object in the database.
	* @param _connection Connection to database
	* @exception SQLException
	* @exception GcgcCorruptedRegisterException
	*/
	
   public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
   {
		StringBuffer strSet = new StringBuffer(215);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if(idThreadSessionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_THREAD_SESSION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(createDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(updateDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(updateProgramModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(updateUserModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(statusModified)
		{
			strSet.append(cFirstTime);
			strSet.append("STATUS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(mensajeModified)
		{
			strSet.append(cFirstTime);
			strSet.append("MENSAJE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(keySessionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("KEY_SESSION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(typeModified)
		{
			strSet.append(cFirstTime);
			strSet.append("TYPE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(xmlResultModified)
		{
			strSet.append(cFirstTime);
			strSet.append("XML_RESULT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(fecHorActTsModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT_TS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(ordenModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ORDEN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(xmlRequestModified)
		{
			strSet.append(cFirstTime);
			strSet.append("XML_REQUEST");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
			
		if(hasColumnToUpdate)
		{
	    	boolean createBlob = false;
			StringBuffer strSentence = new StringBuffer(79 + strSet.length());
	        strSentence.append("UPDATE CENBDT_THREAD_SESSION SET ");
	        strSentence.append(strSet);
	        strSentence.append(" WHERE ID_THREAD_SESSION=? AND OPTIMIST_LOCK=?");
			
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
			    psUpdate = _connection.prepareStatement(strSentence.toString());
			
			    if(idThreadSessionModified)
			    {
			        if(idThreadSessionNull)
				        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
			        else
				        psUpdate.setLong(iIndex, idThreadSession);
			        iIndex++;
			    }
			
										if(createDateModified)
			    {
			        if(createDateNull)
				        psUpdate.setNull(iIndex, java.sql.Types.DATE);
			        else
				        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
			        iIndex++;
			    }								
												if(updateDateModified)
			    {
			        if(updateDateNull)
				        psUpdate.setNull(iIndex, java.sql.Types.DATE);
			        else
				        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
			        iIndex++;
			    }								
												if(updateProgramModified)
			    {
			        if(updateProgramNull)
				        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
			        else
				        psUpdate.setString(iIndex, updateProgram);
			        iIndex++;
			    }								
												if(updateUserModified)
			    {
			        if(updateUserNull)
				        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
			        else
				        psUpdate.setString(iIndex, updateUser);
			        iIndex++;
			    }								
												if(statusModified)
			    {
			        if(statusNull)
				        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
			        else
				        psUpdate.setLong(iIndex, status);
			        iIndex++;
			    }								
												if(mensajeModified)
			    {
			        if(mensajeNull)
				        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
			        else
				        psUpdate.setString(iIndex, mensaje);
			        iIndex++;
			    }								
												if(keySessionModified)
			    {
			        if(keySessionNull)
				        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
			        else
				        psUpdate.setString(iIndex, keySession);
			        iIndex++;
			    }								
												if(typeModified)
			    {
			        if(typeNull)
				        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
			        else
				        psUpdate.setString(iIndex, type);
			        iIndex++;
			    }								
												if(xmlResultModified)
			    {
			        if(xmlResultNull)
				        psUpdate.setNull(iIndex, java.sql.Types.BLOB);
			        else
			        {
			        	createBlob = true;
						psUpdate.setBlob(iIndex, BLOB.empty_lob());
			        }
			        iIndex++;
			    }								
												if(fecHorActTsModified)
			    {
			        if(fecHorActTsNull)
				        psUpdate.setNull(iIndex, java.sql.Types.TIMESTAMP);
			        else
				        psUpdate.setTimestamp(iIndex, fecHorActTs);
			        iIndex++;
			    }								
												if(ordenModified)
			    {
			        if(ordenNull)
				        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
			        else
				        psUpdate.setLong(iIndex, orden);
			        iIndex++;
			    }								
												if(xmlRequestModified)
			    {
			        if(xmlRequestNull)
				        psUpdate.setNull(iIndex, java.sql.Types.BLOB);
			        else
			        {
			        	createBlob = true;
						psUpdate.setBlob(iIndex, BLOB.empty_lob());
			        }
			        iIndex++;
			    }								
			    if(optimistLock < 99) {
		            lNextOptimistLock = optimistLock + 1;
		        }
		        else {
		            lNextOptimistLock = 1;
		        }
		        psUpdate.setLong(iIndex, lNextOptimistLock);
	        	iIndex++;
				
		        psUpdate.setLong(iIndex, idThreadSession);
				iIndex++;
		        psUpdate.setLong(iIndex, optimistLock);
				if(psUpdate.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_THREAD_SESSION");
				}
				else
				{
					if(createBlob)
						insertBlob(_connection);
				}
			}
			finally
			{
				if(psUpdate!=null) psUpdate.close();
			}
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}

		return true;
   }		    			
   										
   /**
	* Deletes this object of the database.
	* @param _connection Connection to database
	* @exception SQLException
	* @exception GcgcCorruptedRegisterException
	*/
	
   public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
   {
   			PreparedStatement ps = null;
		int iIndex = 1;
		
		try
		{
		    ps = _connection.prepareStatement(SQL_DELETE);
		
		    		ps.setLong(iIndex, idThreadSession);
		iIndex++;
		
		    			ps.setLong(iIndex, optimistLock);
			if(ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_THREAD_SESSION");
			}
		}
		finally
		{
			if(ps!=null) ps.close();
		}
		
		setModifiedFlags();
		
				
		return true;
   }
   
   /**
	* Reads the register with the id_thread_session value received.
	* @param _connection Connection to database
	* @param _idThreadSession
	* @return CenbdtThreadSession object with the specified data, or null if not found
	* @exception SQLException
	*/
	
   public static CenbdtThreadSession read(Connection _connection, long _idThreadSession) throws SQLException
   {
		CenbdtThreadSession refCenbdtThreadSession = new CenbdtThreadSession();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		
		    	ps.setLong(iIndex, _idThreadSession);
		iIndex++;
		
		
	    ResultSet rs = ps.executeQuery();
		
		if( rs.next() ==true )
		{	
			refCenbdtThreadSession.loadResultSet(rs);
		}
		else
		{
			refCenbdtThreadSession = null;
		}
        ps.close();
		return refCenbdtThreadSession;
	}
	
	/**
	 * Loads the instance variables with the value of the resultset passed as arguments
	 * @param _rs  ResultSet containing rows info
	 * @exception SQLException
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		idThreadSession = _rs.getLong("ID_THREAD_SESSION");
		idThreadSessionNull = _rs.wasNull();
		
		if(_rs.getDate("CREATE_DATE")!= null)
		{
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		}
		else
		{
			createDate = null;
		}
		createDateNull = _rs.wasNull();
		
		if(_rs.getDate("UPDATE_DATE")!= null)
		{
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		}
		else
		{
			updateDate = null;
		}
		updateDateNull = _rs.wasNull();
		
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		
		status = _rs.getLong("STATUS");
		statusNull = _rs.wasNull();
		
		mensaje = _rs.getString("MENSAJE");
		mensajeNull = _rs.wasNull();
		
		keySession = _rs.getString("KEY_SESSION");
		keySessionNull = _rs.wasNull();
		
		type = _rs.getString("TYPE");
		typeNull = _rs.wasNull();
		
		Blob blob = _rs.getBlob("XML_RESULT");
		xmlResultNull = _rs.wasNull();
		if( blob == null )
			 xmlResult = null;
		else
			xmlResult = blob.getBytes(1, (int)blob.length());
		
		if(_rs.getTimestamp("FEC_HOR_ACT_TS")!= null)
		{
			fecHorActTs = _rs.getTimestamp("FEC_HOR_ACT_TS");
		}
		else
		{
			fecHorActTs = null;
		}
		fecHorActTsNull = _rs.wasNull();
		
		orden = _rs.getLong("ORDEN");
		ordenNull = _rs.wasNull();
		
		Blob blob1 = _rs.getBlob("XML_REQUEST");
		xmlRequestNull = _rs.wasNull();
		if( blob1 == null )
			 xmlRequest = null;
		else
			xmlRequest = blob1.getBytes(1, (int)blob1.length());
		
		
		resetModifiedFlags();
		
	}
	
	/**
	 * Look for database the registers you specify with _where argument.
	 * @param _connection Connection to database
	 * @param _where
	 * @param _sort Sort clause
 	 * @return Vector of CenbdtThreadSession objects whith the specified data
 	 * @exception SQLException
 	 */
    public static Vector search(Connection _connection, String _where,
    	String _sort)  throws SQLException
    {
    	String query = "SELECT * FROM CENBDT_THREAD_SESSION ";
    	
    	if( _where != null && _where.trim().length() > 0 ) {
    		query += "WHERE " + _where + " ";
    	}
    	
    	if( _sort != null && _sort.trim().length() > 0 ) {
    		query += " ORDER BY " + _sort + " ";
    	}
    	
    	
    	Statement myStatement = _connection.createStatement();
    	ResultSet ls_rs = myStatement.executeQuery(query);
    	
    	CenbdtThreadSession myCenbdtThreadSession;
    	Vector myCenbdtThreadSessiones = new Vector();
    		
    	while ( ls_rs.next() )
    	{
    		myCenbdtThreadSession = new CenbdtThreadSession();
    		myCenbdtThreadSession.loadResultSet(ls_rs);
    		myCenbdtThreadSessiones.addElement(myCenbdtThreadSession);
    	}
    	
    	ls_rs.close();
    	myStatement.close();

        return myCenbdtThreadSessiones;
    }
    
    /**
	 * Look for an iterator for database the registers you specify with _where argument.
	 * @param _connection Connection to database
	 * @param _where Criteria to find
	 * @param _sort Sort clause
	 * @return ISQLIterator Iterator through of CenbdtThreadSession objects
	 * @exception SQLException
	 */
    public static ISQLIterator searchIterator( Connection _connection, String _where,
    	String _sort) throws SQLException
    {
    	String query = "SELECT * FROM CENBDT_THREAD_SESSION ";
    	
    	if( _where != null && _where.trim().length() > 0 ) {
    		query += "WHERE " + _where + " ";
    	}
    	
    	if( _sort != null && _sort.trim().length() > 0 ) {
    		query += " ORDER BY " + _sort + " ";
    	}
    	
    	
    	Statement myStatement = _connection.createStatement();
    	ResultSet ls_rs = myStatement.executeQuery(query);
    	ISQLIterator itCenbdtThreadSessiones = new SQLIterator( ls_rs );
    	
    	return itCenbdtThreadSessiones;
    }
    
    /**
     * Counts how many rows exists in the table with the where criteria specified
     * @param _connection Connection to database
     * @param _where Criteria to search
     * @return Number of rows matching the criteria.
     * @exception SQLException If any exception with the database occurs.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    	String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_THREAD_SESSION ";
    	
    	if( _where != null && _where.trim().length() > 0 ) {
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
     * Returns the sum of the values of a column for a criteria
     *
     * @param _connection Connection to the persistent media
     * @param _where Criteria to sum
     * @param _columnName Name of the column to sum
     * @return double with the value of the sum
     * @exception SQLException
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_THREAD_SESSION ";
        
        if( _where != null && _where.trim().length() > 0 ) {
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
     * Performs a function over a column giving a where as a criteria
     *
     * @param _connection
     * @param _where
     * @param _columnName
     * @param _function
     * @return Object with the result; numbers come as Double and timestamps as Date.
     * @throws SQLException
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_THREAD_SESSION ";
        
        if( _where != null && _where.trim().length() > 0 ) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if ( ls_rs.next() ) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal){
                obj_result = new Double( ((BigDecimal) obj_result).doubleValue() );
            }
            else if (obj_result instanceof java.sql.Timestamp){
                obj_result = new Date( ((Timestamp) obj_result).getTime() );
            }
        }
        ls_rs.close();
        myStatement.close();
        
        return obj_result;
    }
    
    /**
     * Returns the maximum value of a field for a given criteria
     *
     * @param _connection Connection to the persistent media
     * @param _where Criteria to search
     * @param _columnName Name of the column
     * @return Object with the max value. It could be a Double or a Date.
     * @exception SQLException if something goes wrong with the database
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria( _connection, _where, _columnName, "MAX" );
    }
    
    /**
     * Returns the minimum value of a field for a given criteria
     *
     * @param _connection Connection to the persistent media
     * @param _where Criteria to search
     * @param _columnName Name of the column
     * @return Object with the min value. It could be a Double or a Date.
     * @exception SQLException if something goes wrong with the database
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria( _connection, _where, _columnName, "MIN" );
    }

	
		
		
    /**
	 * Sets values to primary key according to the pair key-value saved into
	 * the generator.
	 * @exception SQLException
	 */
	
   public void newId(Connection _connection) throws SQLException  
   {
   		   		
		setIdThreadSession(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_THREAD_SESSION", this.getClass().getName(), _connection));
   }		   	

	
	/**
	 * Sets values to primary key according to the pair key-value saved into
	 * the generator.
	 * @exception SQLException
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
	        if( conn != null ) refPool.freeConnection(conn);
	    }
   }
	
	protected static class SQLIterator implements ISQLIterator {
		
		ResultSet rs;
		boolean ne;
		
		public SQLIterator (ResultSet _rs) throws SQLException {
			this.rs = _rs;
			this.ne = rs.next();
		}
		
		/* (non-Javadoc)
		 * @see isf.persistence.ISQLIterator#hasNext()
		 */
		public boolean hasNext() throws SQLException {
			return ne;
		}

		/* (non-Javadoc)
		 * @see isf.persistence.ISQLIterator#next()
		 */
		public Object next() throws SQLException {
			if ( this.hasNext() ){
				CenbdtThreadSession myCenbdtThreadSession = new CenbdtThreadSession();
				myCenbdtThreadSession.loadResultSet(rs);
				this.ne = rs.next();
				return myCenbdtThreadSession;
			} else {
				throw new NoSuchElementException();
			}
		}
		
		/* (non-Javadoc)
		 * @see isf.persistence.ISQLIterator#close()
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();	
		}

	}
}
