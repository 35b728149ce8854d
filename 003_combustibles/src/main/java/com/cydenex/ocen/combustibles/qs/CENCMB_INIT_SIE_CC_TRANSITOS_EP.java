/*
 * Runs one aggregate query that sums CANT_TRANS, each value rounded to three decimals, per month
 * of FEC_REGISTRO and per COD_TIPO_COMBUSTIBLE and COD_SUBTIPO_COMBUSTIBLE, for one COD_EMPRESA
 * and one FEC_REGISTRO date, and serves the result through the IExecutorMethod contract. The
 * caller supplies one argument block through init or the four-argument execute. prepare validates
 * the block, gets a connection from the pool unless one was injected through setConnection, fills
 * the SQL template and prepares ps0. executeQuerys then runs ps0 and stores a name/ResultSet pair
 * that getResultSet hands out. closeStatements closes ps0 and, in pool mode only, returns the
 * connection.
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

public class CENCMB_INIT_SIE_CC_TRANSITOS_EP implements IExecutorMethod{
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Becomes true once a caller-supplied connection is adopted. From then on, openConnections and
   * closeConnections skip the pool, so this class never returns that connection.
   */
  private boolean bSetConnection = false;
  private PreparedStatement ps0 = null;
  private Pool refPool = Pool.getInstance();
  /**
   * This field either holds a connection borrowed from the pool under the name dbcencom or one
   * injected by setConnection. prepare obtains it and closeStatements releases it.
   */
  private Connection conndbcencom = null;
  
  public  void                 init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName                = strMethod;
    vArguments                   = vArgumentValues;                
  } 
  
  /**
   * A null connection is ignored. closeConnections runs before the flag is set, so a connection
   * already borrowed from the pool is returned first; with the flag set earlier, that release
   * would be skipped.
   */
  public  void                 setConnection (Connection conn) {
    if(conn != null) {
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }
  
  public  Vector               getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }
  
  /**
   * Only this one query name is known, and any other name throws code 13. The result is element 1
   * of the first name/ResultSet pair, so a successful execute must come first.
   */
  public  ResultSet            getResultSet (String strQueryName) throws NameNotFoundException  {
    if(strQueryName.equals("CENCMB_BATCH_TRANSITOS_DAILY_ACCOUNTING_QUERY")){
      return(ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    throw new NameNotFoundException(13L, strQueryName);
  }
  
  public  boolean              execute () throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
  
  /**
   * Reuses the arguments stored by init. SQLExceptions from preparing are rethrown as code -1,
   * while GcqsQuerySystemExceptions pass through unchanged.
   */
  public  boolean              execute (int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    }catch (GcqsQuerySystemException ex) {
        throw ex;
    }catch (SQLException ex) {
        throw new GcqsQuerySystemException(-1, ex.toString());
    }    
  }
  
  public  boolean              execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }
  
  /**
   * closeStatements runs first, so the previous statement, its ResultSet and any pooled connection
   * are released before the new arguments replace the old ones.
   */
  public  boolean              execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      closeStatements();
      strMethodName    = strMethod;
      vArguments       = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }catch (GcqsQuerySystemException ex) {
      throw ex;
    }catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }
  
  public  Vector               getResults () {
    return vResultSet;
  }
  
  /**
   * ps0 is cleared even when closing it fails. If the close throws, the && short-circuits: the
   * connection is not released and the statement message is thrown. Otherwise the connection is
   * released, and any release error is thrown instead.
   */
  public  void                 closeStatements () throws SQLException {
    strError = new String();
    boolean bError = false; 
    try {
      if(ps0 != null) ps0.close();
    }catch (SQLException sqlex) {
      strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    
    ps0 = null;

    if(!bError && closeConnections())return;
    throw new SQLException(strError);
  }
  
  /**
   * Argument-shape errors surface as codes 6 and 1. Connection and template errors surface as
   * SQLException.
   */
  private void                 prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    if(vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    
    // openConnections leaves its message in strError, which becomes the exception text.
    if(!openConnections()) throw new SQLException(strError);
    
    Vector      vQueryArgument      = null;   
    boolean     bArrayExpected      = false;
    
    vQueryArgument = (Vector)vArguments.get(0);
    if(vQueryArgument.size() != 3) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    try {
      // A CENCMB_UNIDAD_SUMIN row in state CUR qualifies when its CENCMB_HISTORICOS row has
      // FEC_CAMBIO on or before the last day of element 2's month. Rows in CER or CFI qualify when
      // FEC_CAMBIO lies from the first day of element 1's year to the last day of element 2's
      // year. Only COD_TIPO_MARCO values IN and EO count, and IMPORTE is always 0.
      PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(
      		  "SELECT" + 
      		  "   TO_CHAR ( ME.FEC_REGISTRO , 'YYYY-MM' ) AS FECHA ," + 
      		  "   COD_TIPO_COMBUSTIBLE ," + 
      		  "   COD_SUBTIPO_COMBUSTIBLE ," + 
      		  "   SUM ( ROUND ( CANT_TRANS , 3 ) ) AS CANT_TRANS," + 
      		  "   TO_NUMBER(0) IMPORTE" + 
      		  "   FROM" + 
      		  "   CENCMB_UNIDAD_SUMIN U ," + 
      		  "   CENCMB_MERM_TRAN_RECH_VIRT ME ," + 
      		  "   CENCMB_MARCOS_ENTREGA MA ," + 
      		  "   CENCMB_HISTORICOS" + 
      		  "   WHERE" + 
      		  "   U.COD_EMPRESA = ?" + 
      		  "   AND" + 
      		  "   U.N_UNIDAD_SUMIN = MA.N_UNIDAD_SUMIN" + 
      		  "   AND" + 
      		  "   MA.N_MARCOS_ENTREGA = ME.N_MARCOS_ENTREGA" + 
      		  "   AND" + 
      		  "    CENCMB_HISTORICOS.N_UNIDAD_SUMIN=U.N_UNIDAD_SUMIN" + 
      		  "    AND" + 
      		  "    CENCMB_HISTORICOS.COD_ESTADO=U.COD_ESTADO" + 
      		  "    AND" + 
      		  "    (" + 
      		  "    (" + 
      		  "    U.COD_ESTADO='CUR'" + 
      		  "    AND" + 
      		  "    CENCMB_HISTORICOS.FEC_CAMBIO <= LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) )" + 
      		  "    )" + 
      		  "    OR" + 
      		  "    (" + 
      		  "    U.COD_ESTADO IN ( 'CER' , 'CFI' )" + 
      		  "    AND" + 
      		  "    CENCMB_HISTORICOS.FEC_CAMBIO BETWEEN TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-01-01' ) , 'YYYY-MM-DD' ) " + 
      		  "AND TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-12-31' ) , 'YYYY-MM-DD' )" + 
      		  " )" + 
      		  "    )" + 
      		  "   AND" + 
      		  "   MA.COD_TIPO_MARCO IN ('IN', 'EO')" + 
      		  "   AND" + 
      		  "   ME.FEC_REGISTRO = TO_DATE ( ? , 'YYYY-MM-DD' )" + 
      		  "   GROUP BY TO_CHAR ( ME.FEC_REGISTRO , 'YYYY-MM' ) , COD_SUBTIPO_COMBUSTIBLE, COD_TIPO_COMBUSTIBLE"
      		);
      bArrayExpected = false;
      // Placeholders are filled in SQL order: COD_EMPRESA from element 0, the CUR cut-off from
      // element 2, the year start from element 1, then the year end and FEC_REGISTRO from element
      // 2. Only the COD_EMPRESA slot gets 1 as its third argument. If elements 1 and 2 fall in
      // different years, the CER/CFI window spans both years.
      ptSQL0.setArgument(0, (String)vQueryArgument.get(0), 1);
      bArrayExpected = false;
      ptSQL0.setArgument(1, (String)vQueryArgument.get(2), 0);
      bArrayExpected = false;
      ptSQL0.setArgument(2, (String)vQueryArgument.get(1), 0);
      bArrayExpected = false;
      ptSQL0.setArgument(3, (String)vQueryArgument.get(2), 0);
      bArrayExpected = false;
      ptSQL0.setArgument(4, (String)vQueryArgument.get(2), 0);
      
      try {
        // A NotEnoughArgumentsException raised while building the final SQL text is rethrown as
        // SQLException, which execute reports as code -1.
        ps0 = conndbcencom.prepareStatement(ptSQL0.getCompleteForm());
        // With a max-rows value of 0, JDBC applies no row limit.
        ps0.setMaxRows(0);
        
      }catch (NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      }
      
    }catch (ClassCastException ex) {
      // Every binding here casts to String, so a non-String element ends up as code 12.
      throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, ((bArrayExpected) ? "An array value" : "A primitive value")+" was expected");
    }
  }
  
  /**
   * Borrows only when no connection was injected and none is held, so a connection kept from an
   * earlier call is reused. A failure is reported through strError and a false return, not an
   * exception.
   */
  private boolean              openConnections() {
    boolean bOk = true;
    strError = new String();
    
    if(!bSetConnection) {
      try {
        if(conndbcencom == null)conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_SIE_CC_TRANSITOS_EP");
      }catch (Exception excp) {
        strError += "Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      }
    }
    return bOk;
  }
  
  /**
   * In pool mode the connection is returned under the same pool name and tag. The field is cleared
   * even if the return fails, and an injected connection is left untouched.
   */
  private boolean              closeConnections() {
    boolean bOk = true;
    strError = new String();
    
    if(!bSetConnection) {
      try {
        if(conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_INIT_SIE_CC_TRANSITOS_EP", conndbcencom);
      }catch (Exception excp) {
        strError += "Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      }
      conndbcencom = null;
    }
    return bOk;
  }
  
  /**
   * vResultSet is replaced only after the query succeeds, so a failed run keeps the previous
   * results. SQL failures map to code -1 and anything else to -2.
   */
  private boolean              executeQuerys () throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = null;
      vResultSetAux   = new Vector(1);
      // CENCMB_BATCH_TRANSITOS_DAILY_ACCOUNTING_QUERY
      
      Vector      vResultSetQuery     = null;
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_BATCH_TRANSITOS_DAILY_ACCOUNTING_QUERY");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      
      vResultSet = vResultSetAux;
      return true;
    }catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
