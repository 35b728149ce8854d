/*
 * Runs two queries for one work part: the first finds the part's work order and the parent
 * revision code, the second returns the full part row joined with its order, grouping, revision,
 * purchase order, element and inventory data. prepare checks that exactly two argument blocks were
 * given, opens a connection and prepares both statements with the requested browse mode.
 * executeQuerys then binds each block's single part id and runs the statements in order, storing
 * each result as a [name, ResultSet] pair that getResultSet finds by query name. closeStatements
 * closes both statements and returns a pooled connection, while a connection set through
 * setConnection is never taken from or returned to the pool.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;


public class CENMAN_EM_partDetailedQuery implements IExecutorMethod {


  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  private boolean bSetConnection = false;
  private String strLanguageUser = null;

  /**
   * ps0 and ps1 line up with positions 0 and 1 in vArguments and vResultSet.
   */
  private PreparedStatement ps0 = null;
  private PreparedStatement ps1 = null;
  
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;
                  


  public void init(String strMethod, Vector vArgumentValues,long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase ( );
    vArguments = vArgumentValues;
  }

  public void setConnection ( Connection conn ) {
    if ( conn != null ) {
      // Returns any pooled connection before adopting the caller's, since bSetConnection is still
      // false at this point.
      this.closeConnections (  );
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords ( ) {
    // One zero per query, so neither of the two queries is limited.
    Vector vMaxNumberOfRecords = new Vector(2);
    vMaxNumberOfRecords.add(0, new Integer ( 0 ) );
    vMaxNumberOfRecords.add(1, new Integer ( 0 ) );
    return ( vMaxNumberOfRecords );
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Names map to positions: the parent-revision query is at 0 and the detail query at 1,
    // matching the order in which executeQuerys adds them.
    if (strQueryName.equals("CENMAN_EM_RP_PART_DETAILED_PADRE_REV_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);   
    if (strQueryName.equals("CENMAN_EM_RP_PART_DETAILED_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);   
    
    else
      throw new NameNotFoundException ( 13, strQueryName );
  }
  
  public boolean execute() throws GcqsQuerySystemException {
    return this.execute(ResultSet.TYPE_FORWARD_ONLY); 
  }
  
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Uses the argument blocks given to init.
      this.prepare ( nBrowseMode);
      return ( this.executeQuerys ( ) );
    } catch ( GcqsQuerySystemException ex ) {
      throw ex;
    } catch ( SQLException ex ) {
      throw new GcqsQuerySystemException ( -1,  ex.toString ( ) );
    }
  }

  public boolean execute ( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException {
    return ( this.execute ( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY ) );
  }

  public boolean execute ( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException {
    try {
      // Releases the earlier statements and any pooled connection before the new arguments are
      // installed.
      this.closeStatements ( );
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      this.prepare ( nBrowseMode );
      return this.executeQuerys ( );
    } catch ( GcqsQuerySystemException ex ) {
      throw ex;
    } catch ( SQLException ex ) {
      throw new GcqsQuerySystemException ( -1,  ex.toString ( ) );
    }
  }

  public Vector getResults ( ) {
    return ( vResultSet );
  }


  public void closeStatements ( ) throws SQLException {
    this.strError = new String ( );
    boolean bError = false;
    try {
      if ( ps0 != null ) {
        ps0.close (  );
      }
    } catch ( SQLException sqlex ) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n" ;
      bError = true;
    }
    ps0 = null;
    // Each close is tried separately, so a failure on ps0 still lets ps1 be closed.
    try {
      if ( ps1 != null ) {
        ps1.close (  );
      }
    } catch ( SQLException sqlex ) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n" ;
      bError = true;
    }
    ps1 = null;
    // Throws if either statement close or the connection release failed.
    if ( ( bError ) || ( ! this.closeConnections(  ) ) ) {
      throw new SQLException ( strError );
    }
  }



  private void prepare ( int nBrowseMode ) throws SQLException, GcqsQuerySystemException {
    // Two blocks are required, one per query; otherwise code 6.
    if (vArguments.size() != 2)
      throw new GcqsQuerySystemException( 6 , "Arguments blocks and number queries do not match" );	
    
    if ( ! this.openConnections ( ) )
      throw new SQLException ( strError );
    
    // The (+) outer join keeps orders without a revision, and COD_PADRE_REV is then null.
    String sQueryToken0 = "SELECT   " +
  "CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ,    " +
  "CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV ,    " +
  "CENMAN_RP_REVISION.COD_REVISION AS COD_PADRE_REV   " +
  "FROM   " +
  "CENMAN_EM_OT_PARTE_TRABAJO ,   " +
  "CENMAN_RP_REVISION ,   " +
  "CENMAN_EM_ORDEN_TRABAJO   " +
  "WHERE    " +
  "( CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AND    " +
  "( CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = ? ) AND    " +
  "( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION ( + ) )";
    // Any LAN_i18N marker in the text is replaced with the upper-cased user language.
    sQueryToken0 = this.replaceLanguage ( sQueryToken0, "LAN_i18N", strLanguageUser );
    // Prepared with the browse mode as the result set type and read-only concurrency; the part id
    // is bound later in executeQuerys.
    ps0 = conndbcenman.prepareStatement( sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY );	
    ps0.setMaxRows ( 0 );
    
    
    
    // DES_CONTRATISTA uses a MAX subquery so each order gets at most one description. Grouping,
    // revision and purchase order are outer joins, but elements and inventory are inner joins, so
    // a part missing either returns no row.
    String sQueryToken1 = "SELECT   CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ,   " +
      "CENMAN_EM_ORDEN_TRABAJO.NUM_OT ,   " + 
      "CENMAN_EM_OT_PARTE_TRABAJO.NUM_PARTE ,   " + 
      "CENMAN_EM_OT_PARTE_TRABAJO.FEC_PARTE ,   " + 
      "CENMAN_EM_OT_PARTE_TRABAJO.DES_PARTE ,   " + 
      "CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_INVENTARIO ,   " + 
      "CENBDE_V_INVENTARIO.COD_INVENTARIO AS COD_FISICO ,   " + 
      "CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS ,   " + 
      "CENBDE_V_ELEMENTOS.COD_FUNCIONAL AS COD_FUNCIONAL ,   " + 
      "CENMAN_EM_ORDEN_TRABAJO.ID_REVISION ,   " + 
      "CENMAN_RP_REVISION.COD_REVISION ,   " + 
      "CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA ,   " + 
      "(SELECT MAX(DESC_CONTRATA) FROM CENBDT_V_CONTRATA_EMPRESA WHERE CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA) AS DES_CONTRATISTA," + 
      "   CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO ,   " + 
      "CENMAN_PEDIDO.COD_PEDIDO ,   " + 
      "CENMAN_EM_OT_PARTE_TRABAJO.AVANCE ,   " + 
      "CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION ,   " + 
      "CENMAN_EM_OT_PARTE_TRABAJO.DES_TRABAJOS ,   " + 
      "CENMAN_EM_OT_PARTE_TRABAJO.DES_AVANCE ,   " + 
      "CENMAN_INV_AGRUPACION.COD_AGRUPACION ,   " + 
      "CENMAN_INV_AGRUPACION.DES_AGRUPACION ,   " + 
      "CENMAN_EM_OT_PARTE_TRABAJO.DES_RESUMEN ,   " + 
      "CENMAN_EM_OT_PARTE_TRABAJO.FLG_REGULARIZACION ,   " + 
      "CENMAN_EM_OT_PARTE_TRABAJO.OPTIMIST_LOCK,   " + 
      "CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK AS OPTIMIST_LOCK_OT,   " + 
      "CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO   " + 
      "FROM   " + 
      "CENMAN_EM_OT_PARTE_TRABAJO ,   " + 
      "CENMAN_EM_ORDEN_TRABAJO ,   " + 
      "CENMAN_INV_AGRUPACION ,   " + 
      "CENMAN_RP_REVISION ,   " + 
      "CENMAN_PEDIDO ,   " + 
      "CENBDE_V_ELEMENTOS ,   " + 
      "CENBDE_V_INVENTARIO   " + 
      "WHERE    ( CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = ? ) AND    " + 
      "( CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AND    " + 
      "( CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION ( + ) ) AND    " + 
      "( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION ( + ) ) AND    " + 
      "( CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND    " + 
      "( CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ) AND    " + 
      "( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = CENMAN_PEDIDO.ID_PEDIDO ( + ) )";
      
    sQueryToken1 = this.replaceLanguage ( sQueryToken1, "LAN_i18N", strLanguageUser );
    ps1 = conndbcenman.prepareStatement( sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY );	
    ps1.setMaxRows ( 0 );
    
  }
  
  
  
  public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern)
 {
    if (aOldPattern.equals(""))
      {
        return aInput;
      }

     final StringBuffer result = new StringBuffer();

     int startIdx = 0;

     int idxOld = 0;
     while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
     {
       result.append( aInput.substring(startIdx, idxOld) );

       result.append(aNewPattern);

       startIdx = idxOld + aOldPattern.length();
     }
     result.append( aInput.substring(startIdx) );
     return result.toString();
  }

  private boolean openConnections ( ) {
    boolean bOk = true;
    this.strError = new String ( );
    if ( ! this.bSetConnection ) {

      try {

        if ( this.conndbcenman == null ) {
          // Fetched only when none is held, so repeated opens reuse the same pooled connection.
          conndbcenman = this.refPool.getConnection ( "dbcenman", "CENMAN_EM_partDetailedQuery");
        }

      } catch (Exception excp) {
        this.strError += "Msg=" + excp.getMessage ( ) + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }


  private boolean closeConnections ( ) {
    boolean bOk = true;
    this.strError = new String ( );
    if ( ! this.bSetConnection ) {
      try {

        if ( this.conndbcenman  != null ) {
          this.refPool.freeConnection ( "dbcenman", "CENMAN_EM_partDetailedQuery", this.conndbcenman );
        }

      } catch ( Exception excp) {
        this.strError += "Msg=" + excp.getMessage ( ) + "\r\n";
        bOk = false;
      }
      // Cleared even when the release failed, so the next open takes a fresh pooled connection.
      this.conndbcenman = null;
    }
    return bOk;
  }


  private boolean executeQuerys ( ) throws GcqsQuerySystemException {
   
    try {
      Vector vResultSetAux = new Vector(2);
      
      
      Vector vQueryArgument = (Vector)vArguments.get(0);
      // Each block must hold exactly one value, the part id; otherwise code 1.
      if (vQueryArgument.size() != 1 )
              throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
      // The id is parsed as a Double and truncated toward zero: "42" binds 42 and "42.9" binds 42.
      // A non-numeric string or a non-String value reaches the generic catch as code -2.
      ps0.setLong( 1, new Double ( (String)vQueryArgument.get(0) ).longValue ( ) );
      Vector vResultSetQuery;	
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENMAN_EM_RP_PART_DETAILED_PADRE_REV_QUERY");
      // ps0 runs first; if the second query then fails, vResultSet is not replaced, because that
      // happens only after both queries succeed.
      vResultSetQuery.add(1,ps0.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);                 
    
      Vector vQueryArgument1 = (Vector)vArguments.get(1);
      if (vQueryArgument1.size() != 1 )
              throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
      ps1.setLong( 1, new Double ( (String)vQueryArgument1.get(0) ).longValue ( ) );
      Vector vResultSetQuery1;	
      vResultSetQuery1 = new Vector(2);
      vResultSetQuery1.add(0,"CENMAN_EM_RP_PART_DETAILED_QUERY");
      vResultSetQuery1.add(1,ps1.executeQuery());
      vResultSetAux.add(1,vResultSetQuery1);                 
    
                                     
      vResultSet = vResultSetAux;
      return ( true );
    } catch ( SQLException sqlex ) {
      throw new GcqsQuerySystemException ( -1,  sqlex.toString ( ) );
    } catch ( GcqsQuerySystemException ex ) {
      throw ex;
    } catch (Exception ex) {
      throw new GcqsQuerySystemException ( -2,  ex.toString ( ) );
    }
  }
  
}
