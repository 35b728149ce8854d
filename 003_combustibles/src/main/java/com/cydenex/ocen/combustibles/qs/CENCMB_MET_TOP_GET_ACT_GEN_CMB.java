package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_MET_TOP_GET_ACT_GEN_CMB  implements IExecutorMethod
{
  private String       strError           = null ;
  private String       strMethodName      = null ;
  private Vector       vArguments         = null ;
  private Vector       vResultSet         = null ;
  private boolean      bSetConnection     = false ;
  private PreparedStatement psContractLimits      = null ;
  private PreparedStatement psRegulations      = null ;
  private              Pool         refPool                  = Pool.getInstance() ;
  private              Connection   conndbcencom             = null ;

  /**
   * Class Constructor
   */
  public CENCMB_MET_TOP_GET_ACT_GEN_CMB( ) {
  }

  /**
   * Init the class to execute the specified method
   */
  public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName, long lProfileId,String strLanguage ,String strCountry ){

    // The user, profile and locale arguments are not kept.
    strMethodName     = strMethod ;
    vArguments        = vArgumentValues ;
  }

  public void setConnection( Connection conn )
  {
    if (conn != null)
    {
      // Frees any pool connection held so far before taking the caller's. From here on
      // bSetConnection stays true, so the pool is never used again and the caller owns the
      // connection.
      closeConnections() ;
      conndbcencom = conn ;
      bSetConnection = true ;
    }      
  }

  /**
   * Get the maximum number of records for each result set configured
   */
  public Vector getMaxNumberOfRecords()
  {
    // One entry per result set, in query order. A value of 0 applies no limit, matching
    // setMaxRows(0).
    Vector vMaxNumberOfRecords = new Vector(2) ;
    vMaxNumberOfRecords.add(0,new Integer(0)) ;
    vMaxNumberOfRecords.add(1,new Integer(0)) ;
    return vMaxNumberOfRecords ;
  }

 /**
   * Get the result set by the query name
   * @param strQueryName Query Name
   * @return ResultSet associated with given query
   * @exception NameNotFoundException if the query not found
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
    // Valid only after a successful execute. Index 0 and 1 follow the execution order, and element
    // 1 of each pair is the ResultSet.
    if(strQueryName.equals("CENCMB_TOP_GET_ACTUAL_GENDET_CMB")){
      return (ResultSet)((Vector)vResultSet.get(0)).get(1) ;
    }
    if(strQueryName.equals("CENCMB_TOP_GET_ACTUAL_REGUL_DET")){
      return (ResultSet)((Vector)vResultSet.get(1)).get(1) ;
    }
    throw new NameNotFoundException(13L,strQueryName);
  }

  /**
   * Execute the method with the methodname passed at init step
   * @return True or False depends on the satisfactory execution of the method
   * @exception GcqsQuerySystemException in case of error
   */
  public boolean execute()throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Execute the method with the methodname passed at init step
   * @param nBrowseMode Result set type used when preparing the statements
   * @return True or False depends on the satisfactory execution of the method
   * @exception GcqsQuerySystemException in case of error
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Open or reset the resources and the variable neccessary for
      // query's execution
      prepare(nBrowseMode) ;

      // Execute the querys method
      return executeQuerys() ;
    }
    catch (GcqsQuerySystemException ex)
    {
      // Rethrown unchanged so codes such as 6 from prepare or 1 from executeQuerys reach the
      // caller.
      throw ex ;
    }
    catch (SQLException ex)
    {
      // SQL errors, including a failed pool connection, are reported with code -1.
      throw new GcqsQuerySystemException(-1L,ex.toString()) ;
    }
  }

  /**
   * Execute the specified method with the params : VextorArgument and number of queryin the method
   * @param strMethod Method name
   * @param vArgumentsParam Vector Of Arguments
   * @return True or False depends on the satisfactory execution of the method
   * @exception GcqsQuerySystemException in case of error
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY) ;
  }

  /**
   * Execute the specified method with the params : VextorArgument and number of queryin the method
   * @param nBrowseMode Result set type used when preparing the statements
   * @param strMethod Method name
   * @param vArgumentsParam Vector Of Arguments
   * @return True or False depends on the satisfactory execution of the method
   * @exception GcqsQuerySystemException in case of error
   */
  public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Close resources
      closeStatements() ;

      // Update arguments
      strMethodName  = strMethod ;
      vArguments     = vArgumentsParam ;

      // Open or reset the resources and the variable neccessary for
      // query's execution
      prepare(nBrowseMode) ;

      // Execute the querys method
      return executeQuerys() ;
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex ;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L,ex.toString()) ;
    }
  }

  /**
   * Get the results of the execution of the method
   * @return List of objects with all the results
   * Obtains a vector of results where the position zero contains a vector with
   * the name of the query and the execution of the query sentence
   */
  public Vector getResults()
  {
    return vResultSet ;
  }

  /**
   * Close all open statements lift by the method
   * @exception SQLException In case of error 
   */
  public void closeStatements() throws SQLException
  {
    strError      = new String() ;
    boolean bError = false ;

    try
    {
      if(psContractLimits != null)
      {
        psContractLimits.close() ;
      }
    }
    catch (SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage()+", Error code="
                   + sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n" ;
      bError = true ;
    }
    // Cleared even after a failed close, so a later call does not close it again.
    psContractLimits = null ;
    try
    {
      if(psRegulations != null)
      {
        psRegulations.close() ;
      }
    }
    catch (SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage()+", Error code="
                   + sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n" ;
      bError = true ;
    }
    psRegulations = null ;

    // Return the connections to the pool
    if (! bError && closeConnections()) return  ;

    throw new SQLException(strError) ;
  }

///////////////////////////////////////////////////////////////////////////////
// Private
///////////////////////////////////////////////////////////////////////////////

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // Exactly two argument blocks are required, one for each query, in the order the queries run.
    if (vArguments.size() != 2)
    {
      throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match") ;
    }

    // Open the connections with the Pool
    if ( !openConnections() ) throw new SQLException(strError) ;

    psContractLimits = conndbcencom.prepareStatement(
      "SELECT   " +
      "\tCONTCANT_LIM.N_CONTRATOS_COMB,   " +
      "\tCONTRATOS.COD_CONTRATO,   " +
      "\tCONTRATOS.COD_TIPO_CONTRATO,   " +
      "\tCONTRATOS.COD_TIPO_COMBUSTIBLE,   " +
      "\tV_TIPO_COMBUS.DESCRIPCION DES_TIPO_COMBUSTIBLE,   " +
      "\tCONTRATOS.COD_ESTADO,   " +
      "\tCONTRATOS.DES_CONTRATO,   " +
      "\tCONTCANT_LIM.N_CONTCANT_LIMITES,   " +
      "\tCONTCANT_LIM.COD_TIPO_LIMITE,   " +
      "\tCONTCANT_LIM.CODIGO,   " +
      "\tCONTCANT_LIM.COD_CONDICION,   " +
      "\tCONTCANT_LIM.COD_PERIODO,   " +
      "\tCONTCANT_LIM.VAL_MIN,   " +
      "\tCONTCANT_LIM.VAL_MAX,   " +
      "\tCONTCANT_LIM.COD_UNIDAD,   " +
      "\tCONTCANT_LIM.COD_TIPO_PENALIZ,   " +
      "\tCONTCANT_LIM.VALOR,   " +
      "\tCONTCANT_LIM.COD_FORMULA,   " +
      "\tCONTCANT_LIM.COD_FORMULA_CANTIDAD,   " +
      "\tCONTCANT_LIM.VIGENCIA_DERECHOS_TOP,   " +
      "\tCONTCANT_LIM.TIPO_RECUPERACION,   " +
      "\tCONTCANT_LIM.VALOR_RECUPERACION,   " +
      "\tCONTCANT_LIM.COD_FORMULA_RECUPERACION,   " +
      "\tCONTCANT_LIM.REPARTO_US   " +
      "FROM   " +
      "\tCENCMB_CONTCANT_LIMITES CONTCANT_LIM,   " +
      "\tCENCMB_CONTRATOS_COMB CONTRATOS_COMB,   " +
      "\tCENCMB_CONTRATOS CONTRATOS,   " +
      "\tCENBDT_V_TIPO_COMBUSTIBLE V_TIPO_COMBUS   " +
      "WHERE   " +
      "\tCONTCANT_LIM.N_CONTCANT_LIMITES = ? AND   " +
      "\tCONTRATOS_COMB.N_CONTRATOS_COMB = CONTCANT_LIM.N_CONTRATOS_COMB AND   " +
      "\tCONTRATOS_COMB.N_CONTRATOS = CONTRATOS.N_CONTRATOS AND   " +
      "\tV_TIPO_COMBUS.N_TIPO_COMBUSTIBLE (+) = CONTRATOS.COD_TIPO_COMBUSTIBLE AND   " +
      "\tNVL(V_TIPO_COMBUS.COD_IDIOMA, ? ) = ?"
      ,nBrowseMode,ResultSet.CONCUR_READ_ONLY) ;

    psContractLimits.setMaxRows( 0 ) ;
    psRegulations = conndbcencom.prepareStatement(
      "SELECT REGUL.N_REGUL_TOP,   " +
      "\t REGUL.MOTIVO,   " +
      "\t REGUL.FEC_ALTA,   " +
      "\t REGUL.FEC_REGUL,   " +
      "\t REGUL.N_USUARIO_REGUL,   " +
      "\t REGUL.CANTIDAD_INICIAL,   " +
      "\t REGUL.CANTIDAD_REG,   " +
      "\t REGUL.CANTIDAD_FINAL,   " +
      "\t REGUL.N_CLAUSULA_TOP_US,   " +
      "\t REGUL.N_CONTCANT_LIMITES,   " +
      "\t USR.LOGIN_NAME,   " +
      "\t USR.NAME   " +
      "FROM CENCMB_REGUL_TOP REGUL,   " +
      "\t GCSS_USER USR   " +
      "WHERE   " +
      "\t (0 = ? OR   " +
      "\t \t REGUL.N_CONTCANT_LIMITES = ? ) AND   " +
      "\t (0 = ? OR   " +
      "\t \t REGUL.N_CLAUSULA_TOP_US = ? ) AND   " +
      "\t USR.USER_ID = REGUL.N_USUARIO_REGUL"
      ,nBrowseMode,ResultSet.CONCUR_READ_ONLY) ;

    psRegulations.setMaxRows( 0 ) ;
  }

  private boolean openConnections(){

    boolean bOk = true;
    strError = new String() ;
    // A caller-supplied connection is used as is. Otherwise a pool connection is fetched only when
    // none is held.
    if (!bSetConnection){
      try
      {
        if( conndbcencom == null ){
          conndbcencom = refPool.getConnection("dbcencom","CENCMB_MET_TOP_GET_ACT_GEN_CMB");
        }
      } catch (Exception excp){
        strError = strError + "Msg=" + excp.getMessage() + "\r\n" ;
        bOk = false;
      }
    }    
    return bOk;
  }

  private boolean closeConnections(){

    boolean bOk = true;
    strError = new String() ;
    if (!bSetConnection){
      try
      {
        if( conndbcencom != null ){
          refPool.freeConnection("dbcencom","CENCMB_MET_TOP_GET_ACT_GEN_CMB",conndbcencom);
        }
      } catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n" ;
        bOk = false;
      }
      // Cleared even if the free failed, so the next openConnections asks the pool for a new
      // connection.
      conndbcencom = null ;
    }    
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      // Results are built in a local vector and assigned only after both queries ran, so on
      // failure getResults keeps returning the previous results.
      Vector vResultSetAux = new Vector(2) ;

      // First Execute of -> CENCMB_TOP_GET_ACTUAL_GENDET_CMB
      Vector vArgument = (Vector)vArguments.get(0) ;
      // Check that the number of argument values matches the query parameters
      if(vArgument.size() != 2)
      {
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments") ;
      }
      // Set the query parameters
      psContractLimits.setLong(1,(new Double((String)vArgument.get(0))).longValue() ) ;
      // The same language code fills both markers of NVL(V_TIPO_COMBUS.COD_IDIOMA, ?) = ?, so rows
      // whose outer-joined fuel type has no match, and so a null language, still pass the filter.
      psContractLimits.setString(2,(String)vArgument.get(1) ) ;
      psContractLimits.setString(3,(String)vArgument.get(1) ) ;
      Vector vResultSetQuery = new  Vector(2) ;
      vResultSetQuery.add(0,"CENCMB_TOP_GET_ACTUAL_GENDET_CMB") ;
      // The result set stays tied to its statement. Closing the statements, which execute(String,
      // Vector...) does first, closes it, so callers must read it before that.
      vResultSetQuery.add(1,psContractLimits.executeQuery()) ;
      vResultSetAux.add(0,vResultSetQuery) ;
      // -> added vector to vector

      // Second Execute of -> CENCMB_TOP_GET_ACTUAL_REGUL_DET
      Vector vArgument1 = (Vector)vArguments.get(1) ;
      // Check that the number of argument values matches the query parameters
      if(vArgument1.size() != 4)
      {
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments") ;
      }
      // Set the query parameters
      psRegulations.setLong(1,(new Double((String)vArgument1.get(0))).longValue() ) ;
      // Passing "0" in position 0 or 2 turns off the limit or clause filter through the 0 = ?
      // test. For example ("5","5","0","0") keeps only regulations of limit 5. Values go through
      // Double, so "12.7" becomes 12 and a non-numeric string ends as error code -2.
      psRegulations.setLong(2,(new Double((String)vArgument1.get(1))).longValue() ) ;
      psRegulations.setLong(3,(new Double((String)vArgument1.get(2))).longValue() ) ;
      psRegulations.setLong(4,(new Double((String)vArgument1.get(3))).longValue() ) ;
      Vector vResultSetQuery1 = new  Vector(2) ;
      vResultSetQuery1.add(0,"CENCMB_TOP_GET_ACTUAL_REGUL_DET") ;
      vResultSetQuery1.add(1,psRegulations.executeQuery()) ;
      vResultSetAux.add(1,vResultSetQuery1) ;
      // -> added vector to vector

      vResultSet = vResultSetAux ;
      return true ;
    }
    catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L,sqlex.toString()) ;
    } catch (GcqsQuerySystemException ex)
    {
      // Errors already carrying a code keep it. Other failures, such as a bad cast or number
      // format, become -2.
      throw ex ;
    } catch (Exception ex)
    {
      throw new GcqsQuerySystemException(-2L,ex.toString()) ;
    }
  }
}
