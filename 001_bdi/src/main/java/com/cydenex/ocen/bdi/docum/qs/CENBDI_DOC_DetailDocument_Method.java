/*
 * Loads one document's details and its key rows as two read-only queries and returns both open
 * ResultSets through the IExecutorMethod interface. execute has prepare check the block count and
 * prepare both statements. executeQuerys then binds each argument block to its statement and
 * stores the results in order, details first and keys second. getResultSet maps each query name to
 * its position. closeStatements closes both statements and frees a pooled connection, which also
 * closes their ResultSets.
 */
package com.cydenex.ocen.bdi.docum.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_DOC_DetailDocument_Method
		implements IExecutorMethod {

	private String              strError = null;
	private String              strMethodName = null;
	private Vector              vArguments = null;
	private Vector              vResultSet = null;
	private boolean             bSetConnection = false;

	private PreparedStatement   psDocument = null;
	private PreparedStatement   psKeys = null;

	private Pool         refPool = Pool.getInstance ();
	private Connection   conndbcenbdi = null;

	public void init (String strMethod, Vector vArgumentValues,
			long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;	
		vArguments = vArgumentValues;
	}

	/**
	 * Returns any pooled connection before adopting conn, while bSetConnection is still false; a
	 * null conn is ignored.
	 */
	public void setConnection (Connection conn)
	{
		if (conn != null) {
			closeConnections ();			
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}
	/**
	 * One zero entry per query, in the same order as the result blocks.
	 */
	public Vector getMaxNumberOfRecords ()
	{
		Vector vMaxNumberOfRecords = new Vector (2);
		vMaxNumberOfRecords.add (0,new Integer (0));	
		vMaxNumberOfRecords.add (1,new Integer (0));	     

		return vMaxNumberOfRecords;
	}    
	/**
	 * Index 0 holds the detail block and index 1 the keys block, each as [name, ResultSet].
	 * vResultSet is null until an execute succeeds, and other names throw code 13.
	 */
	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals ("CENBDI_DOC_DETAIL_DOCUMENT_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get (0)).get (1);		
		if (strQueryName.equals ("CENBDI_DOC_DETAIL_DOCUMENT_KEYS_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get (1)).get (1);		

		throw new NameNotFoundException (13, strQueryName);
	}
	public boolean execute () throws GcqsQuerySystemException {
		return execute (ResultSet.TYPE_FORWARD_ONLY);
	}
	public boolean execute (int nBrowseMode) throws GcqsQuerySystemException {   
		try {			
			prepare (nBrowseMode);
			return executeQuerys ();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException (-1, ex.toString ());
		}
	}
	public boolean execute (String strMethod, Vector vArgumentsParam)
	throws GcqsQuerySystemException
	{
		return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);		
	}
	/**
	 * Closes the previous statements and pooled connection before taking the new arguments.
	 */
	public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode)
	throws GcqsQuerySystemException
	{
		try {			
			closeStatements ();
			strMethodName = strMethod;				
			vArguments    = vArgumentsParam;
			prepare (nBrowseMode);
			return executeQuerys ();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {			
			throw new GcqsQuerySystemException (-1, ex.toString ());
		}  	
	}	
	public Vector getResults () {
		return vResultSet;
	}
	/**
	 * Both statements are closed even if the first close fails, and their messages are joined. The
	 * connection is released only when both closed cleanly, since && skips closeConnections after
	 * an error.
	 */
	public void closeStatements ()
	throws SQLException		{
		strError             = new String ();
		boolean bError = false;

		try {
			if (psDocument != null) 
				psDocument.close ();      
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
			sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}    	  	
		psDocument = null;

		try {
			if (psKeys != null) 
				psKeys.close ();      
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
			sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}    	  	
		psKeys = null;

		if (!bError && closeConnections())
			return;
		throw new SQLException (strError);
	}
	/**
	 * Only the block count is checked here; each block's size is checked in executeQuerys, after
	 * both statements exist. The detail query has three placeholders (the language twice, then the
	 * document id) and the keys query has one (the document id).
	 */
	private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{	   	       
		if (vArguments.size() != 2)
			throw new GcqsQuerySystemException (6, "Arguments blocks and number queries do not match");

		if (!openConnections ())
			throw new SQLException (strError);    		      						

		psDocument =  conndbcenbdi.prepareStatement ("SELECT ID_DOCUM,   " + 
       "\t COD_DOCUM,   " + 
       "\t COD_TIPO_DOCUM,   " + 
       "\t TITULO_DOCUM,   " + 
       "\t VERSION_DOCUM,   " + 
       "\t OPTIMIST_LOCK,   " + 
       "\t ( SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = NODO ) AS COD_FUNCIONAL,   " + 
       "\t ( SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = NODO ) AS NOM_FUNCIONAL,   " + 
       "\t NODO AS ID_SECUENCIAL_ELEMENTOS,   " + 
       "\t COD_ESTADO_DOCUM,   " + 
       "\t COD_EXTERNO,   " + 
       "\t FABR_DOCUM,   " + 
       "\t ( SELECT DESCRIPCION FROM CENBDT_V_FABRICANTE WHERE NVL(COD_IDIOMA, ? ) = ? AND CODIGO = FABR_DOCUM ) AS DES_FABR_DOCUM,   " + 
       "\t RESP_DOCUM,   " + 
       "\t ( SELECT DESCRIPCION FROM CENBDT_V_USUARIOS WHERE CODIGO = RESP_DOCUM ) AS DES_RESP_DOCUM,   " + 
       "\t DOC_FLAG,   " + 
       "\t COD_REALIZ_DOCUM,   " + 
       "\t UBICA_DOCUM,   " + 
       "\t OBSERVACIONES,   " + 
       "\t PATH_DOCUM,   " + 
       "\t TIPO_ALMACENAMIENTO   " + 
       "FROM CENBDT_DOCUMENTOS   " + 
       "WHERE CENBDT_DOCUMENTOS.ID_DOCUM = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);      
		psDocument.setMaxRows (0);

   			
		psKeys =  conndbcenbdi.prepareStatement ("SELECT   ID_CLAVES_DOCUM ,   " +
       "ID_DOCUM ,   " +
       "CLAVE ,   " +
       "OPTIMIST_LOCK   " +
       "FROM   CENBDT_DOC_CLAVES   " +
       "WHERE ID_DOCUM = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);      
		psKeys.setMaxRows (0);
	}	
	private boolean openConnections ()
	{
		boolean bOk = true;  

		strError = new String ();
		if (!bSetConnection) {   	    			
			try{
				if (conndbcenbdi == null)
					conndbcenbdi  = refPool.getConnection ("dbcenbdi", "CENBDI_DOC_DetailDocument_Method");
			}
			catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n"; 
				bOk = false;
			}
		}
		return bOk;
	}	
	/**
	 * A connection from setConnection is left open. A pooled one is freed, and the field is
	 * cleared even if freeing fails.
	 */
	private boolean closeConnections ()
	{
		boolean bOk = true;
		strError = new String ();

		if (!bSetConnection) {   	    					
			try{
				if (conndbcenbdi != null)
					refPool.freeConnection ("dbcenbdi", "CENBDI_DOC_DetailDocument_Method", conndbcenbdi);
			}
			catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenbdi =  null;
		}
		return bOk;
	}			
	private boolean executeQuerys () throws GcqsQuerySystemException { 
		try{   
			Vector vResultSetAux   =  new Vector (2);
			Vector vQueryArgument  =  null;        

			// "Document details" ResultSet generation
			vQueryArgument     = (Vector) vArguments.get(0);
			if (vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException (1, "Invalid number of arguments");
			psDocument.setString (1, (String) vQueryArgument.get(0));
			psDocument.setString (2, (String) vQueryArgument.get(0));
			// The id arrives as a String, is parsed as a double and truncated, so "42" and "42.9"
			// both bind 42. Text that is not a number raises NumberFormatException, reported as
			// code -2.
			psDocument.setLong   (3, new Double ((String) vQueryArgument.get(1)).longValue ());
			Vector vResultSetQuery = new Vector (2);
			vResultSetQuery.add (0, "CENBDI_DOC_DETAIL_DOCUMENT_QUERY");
			vResultSetQuery.add (1, psDocument.executeQuery ());
			vResultSetAux.add (0, vResultSetQuery);
			
    			// "Document keys" ResultSet generation
			vQueryArgument     = (Vector) vArguments.get(1);
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException (1, "Invalid number of arguments");
			psKeys.setLong   (1, new Double ((String) vQueryArgument.get(0)).longValue ());
			vResultSetQuery = new Vector (2);
			vResultSetQuery.add (0, "CENBDI_DOC_DETAIL_DOCUMENT_KEYS_QUERY");
			vResultSetQuery.add (1, psKeys.executeQuery ());
			vResultSetAux.add (1, vResultSetQuery);
  			
			// vResultSet is replaced only after both queries ran, so a failure in the keys block
			// leaves the earlier results in place.
			vResultSet = vResultSetAux;			
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException (-1, sqlex.toString ());    
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException (-2, ex.toString ());    
		}
	}	
}
