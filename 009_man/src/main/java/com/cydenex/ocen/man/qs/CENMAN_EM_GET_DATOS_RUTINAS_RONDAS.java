/*
 * Runs one query that selects rows from CENMAN_EM_ORDEN_TRABAJO whose ID_ACCION_MTO is in a
 * caller-given list and whose FEC_GENERACION_TS lies between two date strings. The argument vector
 * is stored by init or by the three-argument execute. Execute then calls prepare, which opens a
 * pooled "dbcenman" connection unless one was injected through setConnection, builds the IN
 * placeholders and binds the values. executeQuerys runs the statement and wraps the open ResultSet
 * in nested vectors, which getResultSet and getResults return. closeStatements closes the
 * statement and hands a pooled connection back, but it leaves an injected connection to its owner.
 */
package com.cydenex.ocen.man.qs;

import isf.domain.gcqs.IExecutorMethod;

import java.util.Vector;

public class CENMAN_EM_GET_DATOS_RUTINAS_RONDAS implements IExecutorMethod 
{	
  private String strError = null;
  private String strMethodName = null;
	private Vector vArguments = null;

	private Vector vResultSet = null;
  /**
   * When true, the connection came from setConnection, and openConnections and closeConnections
   * then never touch the pool.
   */
  private boolean bSetConnection = false; 
  private java.lang.String strLanguageUser = null;
  private java.sql.PreparedStatement ps = null;
  private isf.db.Pool refPool = isf.db.Pool.getInstance();
  private java.sql.Connection conndbcenman = null;

  public void init(java.lang.String strMethod,java.util.Vector vArgumentValues,long lUserId,java.lang.String strUserName,long lProfileId,java.lang.String strLanguage,java.lang.String strCountry)
  {
    strMethodName = strMethod;
    // strLanguage must not be null, since toUpperCase would throw; the upper-cased value replaces
    // LAN_i18N in the query text.
    strLanguageUser = strLanguage.toUpperCase();

    vArguments = vArgumentValues;
  }

  public void setConnection(java.sql.Connection conn)
  {
    if( conn != null )
    {
      // This runs before bSetConnection is set, so a connection taken earlier from the pool is
      // freed before the injected one replaces it.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  public java.util.Vector getMaxNumberOfRecords()
  {
    java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0) );
    return vMaxNumberOfRecords;
  }

  public java.sql.ResultSet getResultSet(java.lang.String strQueryName) throws isf.domain.gcqs.NameNotFoundException
  {  
    // The ResultSet is element 1 of the first inner vector built by executeQuerys; before any
    // execute, vResultSet is null and this throws NullPointerException.
    if( strQueryName.equals("CENMAN_EM_GET_DATOS_RUTINAS_RONDAS") )	
      return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(0)).get(1);

    throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
  } 

  public boolean execute() throws isf.util.GcqsQuerySystemException
  {
    return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
  {         
    try
    {
      prepare(nBrowseMode); 
      return executeQuerys();
    }
    catch( isf.util.GcqsQuerySystemException ex )
    {      
      throw ex;
    }
    catch( java.sql.SQLException ex )
    {      
      throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
    }
  }    

  public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
  {
    try
    {
      // Closing first frees the previous statement and, for pooled connections, the connection, so
      // prepare fetches a new one.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();  
    }
    catch( isf.util.GcqsQuerySystemException ex ){throw ex;}
    catch( java.sql.SQLException ex ){throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());}
  }    
  
  public java.util.Vector getResults()
  {
    return vResultSet;
  }

  public void closeStatements() throws java.sql.SQLException 
  { 
    strError = new String();
    boolean bError = false;
    
    try{if(ps!=null)ps.close();}catch(java.sql.SQLException sqlex){strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError=true;}
    ps=null;

    // Because of short-circuiting, closeConnections only runs when the statement closed cleanly;
    // it resets strError, so the thrown message then comes from freeing the connection.
    if(bError || !closeConnections())
		throw new java.sql.SQLException(strError);   
  }

  private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException
  {
    // Exactly one argument block is accepted, matching the single query.
    if( vArguments.size() != 1 ) throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match"); 
    if(!openConnections()) throw new java.sql.SQLException(strError);
                                          
					Vector vQueryArgument = (Vector)vArguments.get(0);

					// The block holds a String[] of action ids, a from-date string and a to-date
					// string, in that order.
					if(vQueryArgument.size() != 3) throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");

					boolean bArrayExpected = false;
					try
					{
            // The flag records which cast is being attempted, so a ClassCastException maps to code
            // 11 for the array or 12 for a scalar.
            bArrayExpected = true;                                   
						String[] aAcciones = (String[])vQueryArgument.get(0);
						// An empty array would produce "IN ( )", which is not valid SQL, so it is
						// rejected with code 19.
						if(aAcciones.length == 0) throw new isf.util.GcqsQuerySystemException(19L, "Empty arrays not allowed");
            bArrayExpected = false;
						String strFechaDesde = (String)vQueryArgument.get(1);
            bArrayExpected = false;
						String strFechaHasta = (String)vQueryArgument.get(2);

						StringBuffer sbPlaceholders = new StringBuffer();
						// For example, 3 actions give "?, ?, ?".
						for(int i = 0; i < aAcciones.length; i++)
						{
							if(i > 0) sbPlaceholders.append(", ");
							sbPlaceholders.append("?");
						}

					 String sQuery =
						"SELECT ID_TIPO_TBJO, ID_ACCION_MTO, FEC_GENERACION_TS, COD_ESTADO, NUM_OT, DES_TRABAJO, ID_TURNO " +
						"  FROM CENMAN_EM_ORDEN_TRABAJO " +
						"  WHERE ID_ACCION_MTO IN (" + sbPlaceholders.toString() + " ) " +
						"  AND FEC_GENERACION_TS BETWEEN TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS.???') AND TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS.???')" ;

					 sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);

							ps = conndbcenman.prepareStatement(sQuery);
							// A maximum of 0 means JDBC applies no row limit.
							ps.setMaxRows(0);
							// The action ids bind to positions 1..n and the dates bind to n+1 and
							// n+2; with 3 actions the dates go to 4 and 5.
							int nIndex = 1;
							for(int i = 0; i < aAcciones.length; i++)
							{
								ps.setString(nIndex++, aAcciones[i]);
							}
							ps.setString(nIndex++, strFechaDesde);
							ps.setString(nIndex, strFechaHasta);
					}
					catch( java.lang.ClassCastException ex )
					{
						throw new isf.util.GcqsQuerySystemException((bArrayExpected)?11L:12L, ((bArrayExpected)?"An array value":"A primitive value") + " was expected");
					}
           }
          
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
  	// An empty pattern must be rejected, because indexOf("") matches at startIdx and the loop
  	// would never advance.
  	if ( aOldPattern.equals("") )
  	{
  		return aInput;
  	}
  	final StringBuffer result = new StringBuffer();
  	int startIdx = 0;
  	int idxOld = 0;
  	// For example, replacing LAN_i18N with ES in "a LAN_i18N b" gives "a ES b".
  	while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 )
  	{
  		result.append( aInput.substring(startIdx, idxOld) );
  		result.append( aNewPattern );
  		startIdx = idxOld + aOldPattern.length();
  	}
  	result.append( aInput.substring(startIdx) );
  	return result.toString();
  }

private boolean openConnections()
  {     
    boolean bOk = true;
		strError = new String();
    if( !bSetConnection )
    {
      try 
      {
        // A pool connection is only requested when none is held, so repeated opens reuse it.
        if(conndbcenman==null) conndbcenman=refPool.getConnection("dbcenman","CENMAN_EM_GET_DATOS_RUTINAS_RONDAS");
      }  
      catch( java.lang.Exception excp ){strError+="Msg="+excp.getMessage()+"\r\n"; bOk = false;}
    }
		return bOk;
  }

  private boolean closeConnections()
	{
    boolean bOk = true;
		strError = new String();
    if( !bSetConnection )
    {  
      try{if(conndbcenman!=null)refPool.freeConnection("dbcenman","CENMAN_EM_GET_DATOS_RUTINAS_RONDAS",conndbcenman);}catch( java.lang.Exception excp ){strError+="Msg="+excp.getMessage()+"\r\n";bOk = false;}
      // The reference is dropped even when freeing fails, so the next open asks the pool again.
      conndbcenman=null;
    }          
    return bOk;
  }         
                     
  private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);    
      Vector vResultSetQuery = null;

           vResultSetQuery = new Vector(2);
           vResultSetQuery.add(0, "CENMAN_EM_GET_DATOS_RUTINAS_RONDAS");
           // The ResultSet stays open on ps; closing ps in closeStatements or the next execute
           // closes it, so rows must be read before then.
           vResultSetQuery.add(1, ps.executeQuery());                   
           vResultSetAux.add(0, vResultSetQuery);
           vResultSet = vResultSetAux;

      return true;
    }
    catch( java.sql.SQLException sqlex ){throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());}
    catch( java.lang.Exception ex ){throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());}
  }
			       		       
 }
