/*
 * Runs two read-only Oracle queries on the "dbcenbdi" connection. The first lists every row of
 * CENBDE_TIPO_ELEMENTO with a translated name. The second lists tables of the connected schema
 * whose names start with CENBDI_ but that no element type refers to. A caller runs init, may call
 * setConnection, and then calls an execute overload; execute calls prepare, which checks the
 * argument blocks, opens a connection and builds both statements, and then executeQuerys runs
 * them. The results are kept in vResultSet as name/ResultSet pairs and read back through
 * getResultSet or getResults, and closeStatements closes the statements and returns a pooled
 * connection.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDI_GESTION_TIPOS_ELEMENTOS implements IExecutorMethod
{
	/**
	 * Error text built by openConnections, closeConnections and closeStatements; each resets it
	 * first, and it becomes the message of the SQLException thrown by prepare or closeStatements.
	 */
	private String          strError = null;
	private String			strMethodName = null;
	private Vector			vArguments = null;
	private Vector			vResultSet = null;
	/**
	 * True once setConnection supplied an outside connection; from then on this object neither
	 * takes that connection from the pool nor hands it back.
	 */
	private boolean 		bSetConnection =false;
	private	String			strLanguageUser=null;
	private PreparedStatement	ps0=null; 
	private PreparedStatement	ps1=null; 
	private Pool refPool = Pool.getInstance();		
	   private Connection conndbcenbdi = null; 

	
	public CENBDI_BDI_GESTION_TIPOS_ELEMENTOS()
	{
	}
	
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// Upper-cased so that the translation call in prepare receives, for example, "es" as 'ES';
		// a null language throws NullPointerException here.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}


	public void setConnection(Connection conn)
	{
		if(conn!=null)
		{
			// Returns any pooled connection before switching to the outside one; a null argument
			// leaves everything as it was.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
						}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0)); //	CENBDI_BDI_TIPOS_ELEMENTOS
		vMaxNumberOfRecords.add(1, new Integer(0)); //	CENBDI_BDI_TABLAS_SIN_TIPO
		return vMaxNumberOfRecords;
	}


	/**
	 * Works only after a successful execute, because vResultSet is null before that; each pair
	 * holds the query name at index 0 and its ResultSet at index 1, and any other name raises
	 * NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENBDI_BDI_TIPOS_ELEMENTOS"))
		{
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}
		else if (strQueryName.equals("CENBDI_BDI_TABLAS_SIN_TIPO"))
		{
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		}
		else
			throw new NameNotFoundException					(13L,strQueryName);
	}
	
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}
	
	public boolean execute(String             strMethod,
						   Vector             vArgumentsParam)
										throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}
											
	public boolean execute(String             strMethod,
						   Vector             vArgumentsParam,
						   int                nBrowseMode)
										throws GcqsQuerySystemException
	{
		try
		{		
			// Closing first ends the previous run's statements and, for a pooled connection,
			// returns it, so prepare then takes a fresh one.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Call to close resultsets and prepared statements
	 * @throw SQLException
	 */

	public void closeStatements() throws SQLException
	{
		// Each statement is closed in its own try block, so a failure on ps0 still lets ps1 close;
		// closing a statement also closes its ResultSet, so results from getResultSet can't be
		// read afterwards.
		strError = new String();
		boolean bError = false;
		try
		{	if ( ps0 != null )
				ps0.close();
		}
		catch(SQLException sqlex)
		{
			strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps0=null;
		
		try
		{	if ( ps1 != null )
				ps1.close();
		}
		catch(SQLException sqlex)
		{
			strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps1=null;
		
		// If a statement failed, the || skips closeConnections and the message lists the statement
		// errors; otherwise the pooled connection is released and any failure there supplies the
		// message.
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}
	
	private void prepare(int nBrowseMode) throws SQLException,
												 GcqsQuerySystemException
	{
		// Exactly two argument blocks are needed, one per query; any other count fails with code 6
		// before a connection is taken.
		if(vArguments.size()!=2)
			throw new GcqsQuerySystemException(6L,
											   "Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);

		// DECODE gives 'C' when TABLA_ELEMENTO is null and 'P' when it names a table; the name
		// column goes through CENBDT_TRASLATE_TEXT with the language code that replaces the
		// LAN_i18N placeholder.
		String sQueryToken0 =
		"SELECT  COD_TIPO_ELEMENTO                   AS COD_TIPO_ELEMENTO,           "      		+ 
          	 "CENBDT_TRASLATE_TEXT ( NOM_TIPO_ELEMENTO, 'LAN_i18N') AS NOM_TIPO_ELEMENTO,              " 		+ 
          	 "DECODE(TABLA_ELEMENTO,NULL,'C','P') AS TIPO,           "      	+ 
          	 "TABLA_ELEMENTO                      AS TABLA_ELEMENTO,              " 	+ 
             "LEVANTABLE                          AS LEVANTABLE,           "		+ 
             "ICONO                               AS ICONO,              " 		+ 
             "NOM_LARGO_TIPO_ELEMENTO             AS DES_TIPO_ELEMENTO,           " 	+
             "OPTIMIST_LOCK                       AS OPTIMIST_LOCK        "   	+ 
             "FROM  CENBDE_TIPO_ELEMENTO       "          							+
             "ORDER  BY COD_TIPO_ELEMENTO";



		// the language goes inside a SQL string literal, so quotes are doubled
	 	sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser.replace("'", "''"));
						  
		ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		      
		// In JDBC, zero means no row limit, so every element type is returned; ps1 below uses the
		// same setting.
		ps0.setMaxRows(0);
		

		// Tables whose first seven characters are CENBDI_, minus those named in TABLA_ELEMENTO;
		// MINUS also drops duplicate names.
		String sQueryToken1 =
		
         "SELECT  TABLE_NAME   AS TABLA_ELEMENTO      "   								+
         "FROM  USER_TABLES                "         											    +
         "WHERE  SUBSTR(TABLE_NAME,1,7) = 'CENBDI_'                "        + 
		 "MINUS               "                                               +         
         "SELECT  TABLA_ELEMENTO AS TABLA_ELEMENTO      " 						+ 
         "FROM CENBDE_TIPO_ELEMENTO" ;         
		

		sQueryToken1 = replaceLanguage(sQueryToken1,"LAN_i18N",strLanguageUser);
						  

				ps1 = conndbcenbdi.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				      		
				ps1.setMaxRows(0);
						
	}

	/**
	 * Replaces each occurrence from left to right without rescanning the inserted text; for
	 * example, ("x 'LAN_i18N' y", "LAN_i18N", "ES") returns "x 'ES' y".
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	  {
	    // indexOf would find an empty pattern at the same index forever, so the input comes back
	    // unchanged.
	    if ( aOldPattern.equals("") )
	    {
	      return aInput;
	    }
	    StringBuffer result = new StringBuffer();
	    int startIdx = 0;
	    int idxOld = 0;
	    while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 )
	    {
	      result.append(aInput.substring(startIdx, idxOld));
	      result.append(aNewPattern);
	      
	      startIdx = idxOld + aOldPattern.length();
	    }
	    result.append(aInput.substring(startIdx));
	    return result.toString();
	  }

	/**
	 * Takes a pool connection only when none is held and none was supplied; a pool failure returns
	 * false with its message in strError.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		{
			try
			{
				if(conndbcenbdi == null){
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_GESTION_TIPOS_ELEMENTOS");				
				}
			}			
			catch(Exception excp){
				strError=strError+"Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	/**
	 * Releases and forgets only a pooled connection; an outside connection stays open for its
	 * owner.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		{
			try{
				if(conndbcenbdi!=null)
					refPool.freeConnection("dbcenbdi", "CENBDI_BDI_GESTION_TIPOS_ELEMENTOS", conndbcenbdi);
			}
			catch(Exception excp){
				strError=strError+"Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			conndbcenbdi=null;
		}

		return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try{
			Vector vResultSetAux = new Vector(2);
			Vector vQueryArgument = (Vector) vArguments.get(0);
			// Neither query has bind parameters, so each argument block must be empty; otherwise
			// code 1 is raised.
			if(vQueryArgument.size()!=0){
				throw new GcqsQuerySystemException(1L,
												   "Invalid number of arguments");
			}
	       	
			Vector vResultSetQuery0 = new Vector(2);

			vResultSetQuery0.add(0, "CENBDI_BDI_TIPOS_ELEMENTOS");       
			vResultSetQuery0.add(1, ps0.executeQuery());

			vResultSetAux.add(0, vResultSetQuery0); 			
		  
			vQueryArgument = (Vector) vArguments.get(1);
			if(vQueryArgument.size()!=0){
				throw new GcqsQuerySystemException(1L,
												   "Invalid number of arguments");
			}
	       	
			Vector vResultSetQuery1 = new Vector(2);

			vResultSetQuery1.add(0, "CENBDI_BDI_TABLAS_SIN_TIPO");       
			vResultSetQuery1.add(1, ps1.executeQuery());

			vResultSetAux.add(1, vResultSetQuery1); 
				
			// vResultSet is replaced only after both queries have run, so a failure on the second
			// query never stores a half-filled result.
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex){
			throw ex;
		}
		catch(Exception ex){
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

	
}
