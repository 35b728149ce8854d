/*
 * Runs one parameterized SELECT that joins supply units, delivery frameworks, service contracts
 * and their concepts, prebills, price details and payment forecasts, and returns each matching row
 * ordered by prebill id. It keeps only the highest prebill version and only forecast periods that
 * contain a given date. The caller supplies a Vector holding exactly one argument block, either
 * through init or through execute(String, Vector). prepare validates that block and binds it,
 * executeQuerys runs the statement and stores its ResultSet under the query name in vResultSet,
 * and getResultSet reads it back. The connection is borrowed from the pool under "dbcencom" unless
 * setConnection injected one.
 */
package com.cydenex.ocen.combustibles.qs;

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

public class CENCMB_MET_GAS_GET_PREBILL_SERV_CONTR_BY_US implements IExecutorMethod
{
  /**
   * Collects the error messages from opening or closing. openConnections and closeConnections
   * reset it, and it becomes the text of the SQLException that is thrown.
   */
  private String strError         =null;
  private String strMethodName    =null;
  private Vector vArguments       =null;
  private Vector vResultSet       =null;
  /**
   * Set once a caller injects a connection. From then on, pool borrow and release are skipped, so
   * the caller remains responsible for closing that connection.
   */
  private boolean bSetConnection  =false;
  
  
  /**
   * The single statement. It must stay open while its ResultSet is read, so it is closed only by
   * closeStatements.
   */
  private PreparedStatement ps0     =null;
  
  private Pool refPool=Pool.getInstance();

  
  private java.sql.Connection conndbcencom   =null;
  
  

  public CENCMB_MET_GAS_GET_PREBILL_SERV_CONTR_BY_US()
  {}



  /**
   * Only the method name and the argument blocks are kept; the user, profile and locale values are
   * ignored. Call this before execute() or execute(int), because prepare reads vArguments.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }
  
  
  /**
   * A null connection is ignored. Any pooled connection is released first, while bSetConnection is
   * still false. If the flag were set before closeConnections, the pool release would be skipped
   * and the pooled connection would stay checked out.
   */
  public void setConnection(java.sql.Connection conn)
  {
    if (conn != null)
    {
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;

    }
  }  
  
  
  /**
   * Holds one entry per query. The 0 matches the setMaxRows(0) used on the statement, which JDBC
   * treats as no row limit.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords=new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer (0));

    return vMaxNumberOfRecords;
  }
  
  
  /**
   * Valid only after a successful execute. Entry 0 is the pair [name, ResultSet], so slot 1 is the
   * ResultSet. Any other name raises NameNotFoundException with code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException 
  {
    if (strQueryName.equals("CENCMB_QRY_GAS_GET_PREBILL_SERV_CONTR_BY_US"))
    {
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    
    throw new NameNotFoundException(13L, strQueryName);
  }
  
  public boolean execute() throws isf.util.GcqsQuerySystemException   
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);	
  }
  
  /**
   * A GcqsQuerySystemException is rethrown unchanged so that its specific code (1, 6, 11, 12, 19)
   * reaches the caller. A raw SQLException is wrapped with code -1.
   */
  public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException   
  {
    try
    {
      prepare(nBrowseMode);  
      
      return executeQuerys();
    }
    catch (isf.util.GcqsQuerySystemException ex)
    {
    	throw ex;
    }    
    catch (java.sql.SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }  
  
  
  public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException 
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);	
  }

  
  /**
   * The previous statement and pooled connection are closed before the new arguments are stored.
   * If that close fails, the SQLException is wrapped as -1 and the new query does not run.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException 
  {
    try
    {
      closeStatements();
      
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);

      return executeQuerys();
    }
    catch (isf.util.GcqsQuerySystemException ex)
    {
    	throw ex;
    }    
    catch (java.sql.SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }


  public Vector getResults()
  {
    return vResultSet;
  }


  /**
   * ps0 is nulled even when closing it fails, so later calls never reuse it. The pool release in
   * closeConnections runs only if the statement closed without error, because of the short-circuit
   * ||.
   */
  public void closeStatements() throws java.sql.SQLException  
  {
    strError = new String();
    boolean bError=false;
    
    try
    {
      if (ps0 != null)
      {			
        ps0.close();
      }
    }
    catch (java.sql.SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() +
                  ", Error code=" + sqlex.getErrorCode() +
                  ", State=" + sqlex.getSQLState() +
                  "\r\n";
      bError=true;		
    }
    ps0=null;

    
    if (bError || !closeConnections())
      throw new java.sql.SQLException(strError);    
  }


  /**
   * Expects exactly one argument block (otherwise code 6) of exactly four elements (otherwise code
   * 1). The elements are a unit id string, a grouping id string, a non-empty String[] of billing
   * types, and a date string in YYYY-MM-DD form.
   */
  private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException 
  {
    if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    
    if (!openConnections()) throw new java.sql.SQLException(strError); 
    
    
    Vector vQueryArgument = (Vector)vArguments.get(0);
    
    if (vQueryArgument.size() != 4) throw new GcqsQuerySystemException(1L, "Invalid number of arguments"); 
    
    // Records which cast is in progress, so that a ClassCastException maps to code 11 (an array
    // was expected) or 12 (a plain value was expected).
    boolean bArrayExpected = false;
    
    try
    {
      bArrayExpected=false;
      String strUnidadSumin = (String) vQueryArgument.get(0);
      bArrayExpected=false;
      String strUnidadSuminAgrup = (String) vQueryArgument.get(1);
      bArrayExpected=true;
      String[] astrTiposFacturacion = (String[]) vQueryArgument.get(2);
      // An empty IN () list would be invalid SQL, so an empty array is rejected with code 19.
      if (astrTiposFacturacion.length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      bArrayExpected=false;
      String strDate = (String) vQueryArgument.get(3);
      
      // Builds one placeholder per billing type so the IN list matches the number of bound values.
      // For example, three types give "?, ?, ?".
      StringBuffer sbTiposFacturacion = new StringBuffer();
      for (int i = 0; i < astrTiposFacturacion.length; i++)
      {
        sbTiposFacturacion.append(i == 0 ? "?" : ", ?");
      }
      
      // Each "X = ? OR 0 = ?" pair lets the value 0 switch off that filter, which is why the unit
      // and grouping values are each bound twice.
      String strQuery0 = "SELECT US.N_UNIDAD_SUMIN, ME.N_MARCOS_ENTREGA, CM.N_CONCEPTOS_MARCO,  "+
                                                                                           "CS.N_CONT_SERVICIOS, CSC.N_CONTSERV_CONCEPTOS, CS.COD_COND_PAGOS,  "+
                                                                                           "PRE.N_PREFACTURAS AS IDENTIFICADOR, PRE.COD_VERSION, PPS.FEC_DESDE, PPS.FEC_HASTA,  "+
                                                                                           "PRE.IMP_PREFACT AS IMPORTE, CSC.TIPO_FACTURACION, CSC.COD_FOR_CANTIDAD_VAR AS COD_FORMULA_CANTIDAD,  "+
                                                                                           "CSP.COD_TIPO_PRECIO, CSPD.VALOR AS PRECIO, CSPD.COD_FORMULA AS COD_FORMULA_PRECIO  "+
                                                                                           "FROM CENCMB_UNIDAD_SUMIN US, CENCMB_MARCOS_ENTREGA ME,  "+
                                                                                           "CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONT_SERVICIOS CS,  "+
                                                                                           "CENCMB_CONTSERV_CONCEPTOS CSC, CENCMB_PREFACTURAS PRE,  "+
                                                                                           "CENCMB_CONTSERV_PRECIOS CSP, CENCMB_CONTSERV_PRECIOS_DET CSPD, cencmb_prevpago_serv PPS " +
                                                                                           "WHERE  "+
                                                                                           "(US.N_UNIDAD_SUMIN = ? OR 0 = ? ) AND  "+
                                                                                           "(US.N_UNIDAD_SUMIN_AGRUP = ? OR 0 = ? ) AND  "+
                                                                                           "ME.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND ME.N_MARCOS_ENTREGA = CM.N_MARCOS_ENTREGA AND  "+
                                                                                           "CM.N_CONT_SERVICIOS IS NOT NULL AND CS.N_CONT_SERVICIOS = CM.N_CONT_SERVICIOS AND  "+
                                                                                           "CSC.N_CONT_SERVICIOS = CS.N_CONT_SERVICIOS AND  "+
                                                                                           "CSC.TIPO_FACTURACION IN ("+
                                                                                           sbTiposFacturacion.toString() + " ) AND  "+
                                                                                           "PRE.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND PRE.N_CONCEPTOS_MARCO = CM.N_CONCEPTOS_MARCO AND  "+
                                                                                           "TO_DATE(?, 'YYYY-MM-DD') BETWEEN PPS.FEC_DESDE AND PPS.FEC_HASTA AND  "+
                                                                                           "PRE.COD_VERSION = (SELECT MAX(COD_VERSION) FROM CENCMB_PREFACTURAS PREFACT WHERE PREFACT.N_PREFAC_VERSION = PRE.N_PREFAC_VERSION) AND  "+
                                                                                           "CSP.N_CONT_SERVICIOS = CS.N_CONT_SERVICIOS AND CSP.N_CONTSERV_CONCEPTOS = CSC.N_CONTSERV_CONCEPTOS AND  "+
                                                                                           "CSP.N_CONTSERV_PRECIOS = CSPD.N_CONTSERV_PRECIOS AND  "+
                                                                                           "(CM.NOM_CONCEPTO = CSC.N_CONCEPTO OR NOM_CONCEPTO IN (SELECT CODIGO FROM CENBDT_V_TCS)) AND  "+
                                                                                           "PPS.N_PREFACTURAS = PRE.N_PREFACTURAS AND PPS.N_CONTSERV_CONCEPTOS = CSC.N_CONTSERV_CONCEPTOS AND  "+
                                                                                           "PPS.N_CONTSERV_PRECIOS_DET = CSPD.N_CONTSERV_PRECIOS_DET " +
                                                                                           "ORDER BY PRE.N_PREFACTURAS";
      
      ps0 = conndbcencom.prepareStatement(strQuery0);
      ps0.setMaxRows(0);
      
      // Binding order must follow the placeholder order: the unit twice, the grouping twice, each
      // billing type, then the date. For example, with two billing types the date is parameter 7.
      int nParam = 1;
      ps0.setString(nParam++, strUnidadSumin);
      ps0.setString(nParam++, strUnidadSumin);
      ps0.setString(nParam++, strUnidadSuminAgrup);
      ps0.setString(nParam++, strUnidadSuminAgrup);
      for (int i = 0; i < astrTiposFacturacion.length; i++)
      {
        ps0.setString(nParam++, astrTiposFacturacion[i]);
      }
      ps0.setString(nParam++, strDate);
    }
    catch (ClassCastException ex)
    {
      throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected"); 
    }
    
            
  }

  
  /**
   * An injected connection is used as it is. Otherwise the pooled connection is borrowed only when
   * the field is null and is reused across calls. A failure is recorded in strError and returns
   * false, which makes prepare throw an SQLException.
   */
  private boolean openConnections() 
  { 
    boolean bOk = true;

    strError = new String();
    
    if (!bSetConnection)
    {
      try
      {
        if (conndbcencom == null) 
        {
          conndbcencom  = refPool.getConnection("dbcencom", "CENCMB_MET_GAS_GET_PREBILL_SERV_CONTR_BY_US" );
        }
   
      }
      catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    
    return bOk;
  }
  
  
  /**
   * Returns the pooled connection and clears the field so the next openConnections borrows again.
   * An injected connection is never released here.
   */
  private boolean closeConnections() 
  {
    boolean bOk = true;
    
    strError = new String();
    
    if (!bSetConnection)
    {      
      try
      {
        if (conndbcencom != null)
        {
          refPool.freeConnection("dbcencom", "CENCMB_MET_GAS_GET_PREBILL_SERV_CONTR_BY_US", conndbcencom );
        }
      }
      catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
   
      conndbcencom=null;    
    }

    return bOk;
  }


  /**
   * Builds the structure [[queryName, ResultSet]] and replaces vResultSet only after executeQuery
   * succeeds. SQL failures map to code -1 and any other exception to -2.
   */
  private boolean executeQuerys() throws isf.util.GcqsQuerySystemException   
  {
    try
    {      
      Vector vResultSetAux = new Vector(1);
      
      
      
      
      Vector vResultSetQuery=new Vector(2);
      vResultSetQuery.add(0, "CENCMB_QRY_GAS_GET_PREBILL_SERV_CONTR_BY_US");
      vResultSetQuery.add(1, ps0.executeQuery());
      
      vResultSetAux.add(0, vResultSetQuery);
      
      
      
      vResultSet=vResultSetAux;
      
      return true;
    }
    catch (java.sql.SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L, sqlex.toString()); 
    }    
    catch (Exception ex)
    {
    	throw new GcqsQuerySystemException(-2L, ex.toString()); 
    }
  }


}
