/*
 * Runs one read-only document query for a list of document ids and returns its open ResultSet
 * through the IExecutorMethod interface. execute has prepare check and bind the arguments, then
 * has executeQuerys run the query into vResultSet, which getResultSet and getResults read. The
 * connection comes from the pool on demand unless setConnection supplied one. Results must be read
 * before closeStatements, since closing a JDBC statement closes its ResultSet.
 */
package com.cydenex.ocen.bdi.docum.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_DOC_DOCUMENT_QUERY_OPT implements IExecutorMethod   

	{
	
	private String              strError            = null;
	private String              strMethodName       = null;	
	private Vector              vArguments          = null;
	private Vector              vResultSet          = null;	
	/**
	 * True once setConnection supplied a connection; from then on openConnections and
	 * closeConnections leave the pool alone.
	 */
	private boolean             bSetConnection      = false ;

	private    String           strLanguageUser     = null;
	           
	private PreparedStatement   ps                  = null;
	        private    Pool         refPool             = Pool.getInstance();
				   private Connection   conndbcenbdi        = null;
	
  /**
   * Upper-cases the language, so strLanguage must not be null; the user, profile and country
   * values are not kept.
   */
  public void    init(String strMethod, Vector vArgumentValues,
       long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName   = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }
	
	/**
	 * A null connection is ignored. Any pooled connection is returned first, while bSetConnection
	 * is still false; after the flag is set, closeConnections would skip freeing it.
	 */
	public void setConnection (Connection conn)
	{
		if (conn != null)
		{
			closeConnections();					
			conndbcenbdi =  conn;
			bSetConnection = true;
		}		
	}
	public Vector getMaxNumberOfRecords ()
	{
		Vector vMaxNumberOfRecords = new Vector (1);
		vMaxNumberOfRecords.add (0,new Integer (0));		


		return vMaxNumberOfRecords;
	}
  /**
   * Valid only after a successful execute; before that vResultSet is null. The block holds the
   * name at index 0 and the ResultSet at index 1, and any other name throws code 13.
   */
  public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
	{
     if (strQueryName.equals ("CENBDI_DOC_DOCUMENT_QUERY_OPT"))
         return (ResultSet) ((Vector) vResultSet.get (0)).get (1);		

		throw new NameNotFoundException (13, strQueryName);
	}
  public boolean execute () throws GcqsQuerySystemException
	{
		return execute (ResultSet.TYPE_FORWARD_ONLY);
	}
	public boolean execute (int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{			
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
	 * Closes the old statement and pooled connection before taking the new arguments, so prepare
	 * starts from a fresh connection.
	 */
	public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode)
	throws GcqsQuerySystemException
	{
			try
			{				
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
	public Vector getResults ()
	{
		return vResultSet;
	}
	/**
	 * The && short-circuits: if the close failed, the connection step is skipped and the statement
	 * error is thrown; otherwise closeConnections runs, resets strError, and its message is thrown
	 * if freeing fails.
	 */
	public void closeStatements ()
	throws SQLException		
	{
		strError             = new String ();
		boolean bError = false;

		try{
        if (ps != null) 
        ps.close ();       
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
					sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}	  	    	    	  	        
		ps = null;
		   		
		if (!bError && closeConnections())
			return;
		throw new SQLException (strError);		
	}
	/**
	 * Expects one argument block, for the one query, holding a language String and a String[] of
	 * ids. For example, [["ES", {"7","9"}]] gives "ES" to the four language placeholders in the
	 * two NVL(COD_IDIOMA, ?) = ? filters, and gives the array to the IN list.
	 */
	private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{	   	       
		Vector     vQueryArgument       = null;        
		boolean  bArrayExpected =false;	
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException (6, "Arguments blocks and number queries do not match");
		if (!openConnections ())
			throw new SQLException (strError);    		
    String sQueryToken =
                    "SELECT "+
                    "   DOC.ID_DOCUM ID_DOCUM, "+ 
                    "   (SELECT NOM_funcional FROM cenbde_elementos WHERE id_secuencial_elementos = doc.nodo)"+
                    "AS DES_NODO, "+
                    "   DOC.COD_DOCUM COD_DOCUM, "+ 
                    "   DOC.OPTIMIST_LOCK OPTIMIST_LOCK, "+ 
                    "   DOC.VERSION_DOCUM VERSION_DOCUM, "+ 
                    "   DOC.TITULO_DOCUM TITULO_DOCUM, "+ 
                    "   DOC.FECHA_ELABORACION, "+ 
                    "   TD.DESCRIPCION DESC_TIPO_DOCUM, "+ 
                    "   ED.DESCRIPCION DESC_ESTADO_DOCUM, "+ 
                    "   DOC.DOC_FLAG DOC_FLAG, "+ 
                    "   DOC.NODO NODO, "+ 
                    "   DOC.COD_ESTADO_DOCUM COD_ESTADO_DOCUM, "+ 
                    "   DOC.TIPO_ALMACENAMIENTO TIPO_ALMACENAMIENTO, "+ 
                    "   DOC.PATH_DOCUM PATH_DOCUM, "+ 
                    "   DOC.COD_EXTERNO COD_EXTERNO   "+
                    "FROM "+ 
                    "   CENBDT_DOCUMENTOS DOC, "+ 
                    "   (SELECT CODIGO, "+ 
                    "DESCRIPCION "+ 
                    "FROM "+ 
                    "CENBDT_V_TIPO_DOCUM "+ 
                    "WHERE "+ 
                    "NVL(COD_IDIOMA, ? ) = ? ) TD, "+ 
                    "   (SELECT CODIGO, "+ 
                    "DESCRIPCION "+ 
                    "FROM "+ 
                    "CENBDT_V_ESTADO_DOCUM "+ 
                    "WHERE "+ 
                    "NVL(COD_IDIOMA, ? ) = ? ) ED   "+ 
                    "WHERE "+ 
                    "   DOC.COD_TIPO_DOCUM = TD.CODIGO "+ 
                    "   AND DOC.COD_ESTADO_DOCUM = ED.CODIGO "+ 
                    "   AND DOC.ID_DOCUM IN (? ) "+ 
                    "   ORDER BY DOC.COD_DOCUM , DOC.VERSION_DOCUM ASC";
    sQueryToken    =   replaceLanguage (sQueryToken, "LAN_i18N", strLanguageUser);
	  vQueryArgument   =   (Vector) vArguments.get (0);

	        if (vQueryArgument.size() != 2)
	            throw new GcqsQuerySystemException (1, "Invalid number of arguments");
	   
		try
		{
   			PatternTemplateSQL          ptSQL                 = new PatternTemplateSQL (sQueryToken);    
		  	// bArrayExpected records which cast is about to run, so a ClassCastException reports
		  	// code 11 for a bad id array and code 12 for a bad language value.
		  	bArrayExpected              = false;
					ptSQL.setArgument (0, (String) vQueryArgument.get (0), 0);       
		  	bArrayExpected              = false;
					ptSQL.setArgument (1, (String) vQueryArgument.get (0), 0);       
		  	bArrayExpected              = false;
					ptSQL.setArgument (2, (String) vQueryArgument.get (0), 0);       
		  	bArrayExpected              = false;
					ptSQL.setArgument (3, (String) vQueryArgument.get (0), 0);       
		  	bArrayExpected              = true;
		      // An empty id array is rejected with code 19 before it reaches the template.
		      if (((String[]) (String[]) vQueryArgument.get (1)).length == 0)
		          throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
 		    ptSQL.setArgumentArray (4, (String[]) (String[]) vQueryArgument.get (1), 1);           
			try
			{
				// A NotEnoughArgumentsException from getCompleteForm is rethrown as SQLException,
				// so execute reports it with code -1. setMaxRows(0) means no row limit.
				ps = conndbcenbdi.prepareStatement (ptSQL.getCompleteForm (), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				ps.setMaxRows (0);
			} catch (NotEnoughArgumentsException neaex) {
				throw new SQLException (neaex.toString ());
			}    		
		} catch (ClassCastException ex) {
	    throw new GcqsQuerySystemException (bArrayExpected ? 11 : 12,
	          (bArrayExpected ? "An array" : "A primitive") + " value was expected");				
		}
	}	
  /**
   * Replaces every non-overlapping match from left to right. An empty pattern returns at once,
   * because indexOf would match it at every position without startIdx advancing. Example:
   * ("a_X_b_X", "X", "ES") finds X at 2, appends "a_" and "ES", finds X at 6, appends "_b_" and
   * "ES", then appends the empty tail, giving "a_ES_b_ES".
   */
  public static String replaceLanguage(String aInput, String aOldPattern,
       String aNewPattern)
  {
    if (aOldPattern.equals(""))
    {
      return aInput;
    }

    StringBuffer result   = new StringBuffer();
    int startIdx          = 0;
    int idxOld            = 0;

    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
    {
      result.append(aInput.substring(startIdx, idxOld));

      result.append(aNewPattern);

      startIdx = idxOld + aOldPattern.length();

    }

    result.append(aInput.substring(startIdx));

    return result.toString();

  } //fin replaceLanguage
	/**
	 * This skips the pool for a supplied connection and reuses one already held. A pool failure
	 * becomes false, with its message in strError.
	 */
	private boolean openConnections ()
	{
		boolean bOk = true;  

		strError = new String ();
		if (!bSetConnection)
		{   	    			
				try
			{
           if (conndbcenbdi == null)
                 conndbcenbdi  = refPool.getConnection ("dbcenbdi", "CENBDI_DOC_DOCUMENT_QUERY_OPT");
			}
			catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n"; 
				bOk = false;
			}
		}
		return bOk;
	}	
	/**
	 * The field is nulled even when freeing fails, so the next open asks the pool again.
	 */
	private boolean closeConnections ()
	{
		boolean bOk = true;
		strError = new String ();

		if (!bSetConnection)
		{   	    					
			try
			{
                if (conndbcenbdi != null)
                  refPool.freeConnection ("dbcenbdi", "CENBDI_DOC_DOCUMENT_QUERY_OPT", conndbcenbdi);
			}
			catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenbdi =  null;
		}
		return bOk;
	}			
	/**
	 * vResultSet is replaced only after the query succeeds. SQL errors become code -1, and
	 * anything else becomes -2.
	 */
	private boolean executeQuerys () throws GcqsQuerySystemException
	{ 
		try
		{    		  
			Vector vResultSetAux   =  new Vector (1);

			  // "Document query" ResultSet generation
        Vector vResultSetQuery = new Vector(2);
        vResultSetQuery.add (0, "CENBDI_DOC_DOCUMENT_QUERY_OPT");
        vResultSetQuery.add (1, ps.executeQuery ());
        vResultSetAux.add (0, vResultSetQuery);
  					
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException (-1, sqlex.toString ());    
		} catch (Exception ex) {
			throw new GcqsQuerySystemException (-2, ex.toString ());    
		}
	}
}
