/*
 * Runs one parameterised SELECT that lists the distinct work orders with FLG_TBJO_SOLDADURA = 1
 * for one ID_PERSONAL, a characteristic-name pattern and a day range, through the IExecutorMethod
 * life cycle. The caller calls init with one argument block, may call setConnection, and then
 * calls execute. execute prepares the statement on a pooled or supplied connection, binds four
 * string arguments and stores the open ResultSet under the query name. getResultSet or getResults
 * read that result, and closeStatements closes the statement and returns any pooled connection.
 * ps0, conndbcenman and vResultSet carry state between these calls, so an instance serves one
 * query at a time.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 *  Executor Method ( Queries )  
 *  <BR> Called with the execute method ( see Method execute ).
 *
 *  <P>
 */
public class CENMAN_EM_GET_OT_SOLDADURA_PERS_METHOD implements IExecutorMethod 
{
  //inicializacion
  private String    strError             = null;
  private String    strMethodName        = null;
  private Vector    vArguments           = null;
  private Vector    vResultSet           = null;
  /**
   * True once the caller supplies its own connection; from then on openConnections and
   * closeConnections neither fetch nor free it, so the caller owns that connection.
   */
  private boolean   bSetConnection       = false;
  private String    strLanguageUser      = null;
  private PreparedStatement  ps0         = null;
  private Pool      refPool              = Pool.getInstance();  
  /**
   * Connection used by prepare, taken from the pool under the name dbcenman on demand or supplied
   * through setConnection.
   */
  private Connection conndbcenman        = null;
  
  public void init(String strMethod,
                   Vector vArgumentValues,
                   long _lUserId_long,
                   String _strUserName,
                   long _lProfileId_long,
                   String _strLanguage,
                   String _strCountry) 
  {
    // init only stores state, and no connection is opened until execute; the user id, name,
    // profile and country are not kept.
    strMethodName   = strMethod;
    // quotes are doubled because the language is written into an SQL literal
    strLanguageUser = _strLanguage.toUpperCase().replace("'", "''");
    vArguments      = vArgumentValues;
  }    
  public void setConnection(Connection connParameter ) {
    if ( connParameter != null ){
      // Any pooled connection held so far is freed first, while bSetConnection is still false,
      // because afterwards closeConnections would no longer release it.
      closeConnections();
      conndbcenman = connParameter ;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords( ) {
    // Holds one entry per query; 0 matches the setMaxRows(0) call in prepare, which JDBC treats as
    // no row limit.
    Vector vMaxNumberOfRecords = new Vector( 1 );
    vMaxNumberOfRecords.add( 0 , new Integer( 0 ) );
    return vMaxNumberOfRecords ;
  }
  public  ResultSet getResultSet( String nameParameter ) throws NameNotFoundException {
    if ( nameParameter.equals( "CENMAN_EM_GET_OT_SOLDADURA_PERS_QUERY" ) ) {
       // vResultSet has the form [[name, ResultSet]] built by executeQuerys, so execute must have
       // succeeded first; the set is readable only until ps0 is closed, because closing a JDBC
       // statement closes its result set.
       return (ResultSet)((Vector)vResultSet.get( 0 )).get( 1 );
     }
     else {
        throw new NameNotFoundException( 13L, nameParameter );
     }
  }
  public boolean execute() throws GcqsQuerySystemException {
    return execute( ResultSet.TYPE_FORWARD_ONLY );
  }
  public boolean execute(int nBrowseModeInt) throws GcqsQuerySystemException 
  {
    try {
      // Uses the method name and arguments that init stored.
      prepare( nBrowseModeInt );
      return executeQuerys() ;
    }
    catch ( GcqsQuerySystemException gcqsex ) {
      throw gcqsex ;
    }
    catch ( SQLException sqlex ) {
      // Driver errors are wrapped with code -1, so callers only ever receive
      // GcqsQuerySystemException.
      throw new GcqsQuerySystemException( -1L,sqlex.toString() );
    }
  }
  public boolean execute( String strMethod, Vector vArgumentsVect ) throws GcqsQuerySystemException {
    return execute( strMethod , vArgumentsVect , ResultSet.TYPE_FORWARD_ONLY );
  }
  public boolean execute( String strMethod, Vector vArgumentsVect , int nBrowseModeInt ) throws GcqsQuerySystemException 
  {
    try {
      // Closing first releases the earlier statement and its result set and returns any pooled
      // connection, so prepare then fetches a fresh one.
      closeStatements();
      strMethodName = strMethod ; 
      vArguments    = vArgumentsVect;
      prepare( nBrowseModeInt );
      return executeQuerys() ;
    }
    catch ( GcqsQuerySystemException gcqsex ) {
      throw gcqsex ;
    }
    catch ( SQLException sqlex ) {
      throw new GcqsQuerySystemException( -1L,sqlex.toString() );
    }
  }
  public Vector getResults() {
    return vResultSet ;
  }
  public void closeStatements() throws SQLException 
  {
    strError = new String();
    // The pooled connection is freed only if the statement closed without error; either failure
    // ends in an SQLException carrying the text collected in strError.
    boolean bErrorWhenFreeBF = false;
    try {
      if (ps0 != null) ps0.close();
    } 
    catch (SQLException sqlex) {
      strError  = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bErrorWhenFreeBF = true;
    }
    // Cleared even when close failed, so a later call does not try to close the same statement
    // again.
    ps0 = null ;
    if ( !bErrorWhenFreeBF ){
      if( closeConnections() ){
        return;
      }  
    }
    throw new SQLException( strError );
  }
  //********* Private Methods **********
  
  private void prepare(int nBrowseModeInt) throws SQLException,GcqsQuerySystemException 
  {
    // Exactly one argument block is expected, one for each query this class runs.
    if (vArguments.size() != 1){
      throw new GcqsQuerySystemException( 6L,"Arguments blocks and number queries do not match");
    }
    //Open connections to the database
    if (!openConnections() ) throw new SQLException( strError );

    //Query #0 CENMAN_EM_GET_OT_SOLDADURA_PERS_QUERY 
    String sQueryToken0= "SELECT DISTINCT   NUM_OT, ID_OT, DES_TRABAJO, COD_ESTADO,    CENBDT_TRASLATE_VIEWID('M0R', 'DES', COD_ESTADO, 'LAN_i18N') AS ESTADO,    FEC_REAL_FINAL_TS FECHA_REAL_FIN,    CENMAN_EM_OT_SOLDADURA.RESULTADO_SOLDADURA,    CENBDT_TRASLATE_VIEWID('M89', 'DES', RESULTADO_SOLDADURA, 'LAN_i18N') AS RESULTADO,    NVL ((SELECT VALOR FROM CENBDT_VALOR_CARACT_DOC WHERE ID_DOCUM = CENBDT_DOC_ENTIDADES_DOCUM.ID_DOCUM    AND ID_CARACT IN (SELECT ID_CARACT FROM CENBDT_TIPO_CARACT_DOC WHERE NOMBRE LIKE ? )),COD_DOCUM) AS CODIGO_WPS,    ELEMENTOS.NOM_FUNCIONAL AS CENTRAL,    ELEMENTOS.COD_FUNCIONAL AS COD_FUNCIONAL    FROM CENMAN_EM_OT_SOLDADURA,    CENMAN_EM_ORDEN_TRABAJO,    CENBDT_DOC_ENTIDADES_DOCUM,    CENBDT_DOCUMENTOS,    (SELECT NOM_FUNCIONAL,COD_FUNCIONAL, ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS)ELEMENTOS    WHERE CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS    AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDAD    AND CENMAN_EM_OT_SOLDADURA.ID_ENTIDADES_DOCUM = CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDADES_DOCUM    AND FLG_TBJO_SOLDADURA = 1    AND CENMAN_EM_OT_SOLDADURA.ID_PERSONAL = ?    AND CENBDT_DOCUMENTOS.ID_DOCUM = CENBDT_DOC_ENTIDADES_DOCUM.ID_DOCUM    AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , 'DD-MON-YY' ) , 'DD-MON-YY' ) ) >= ?    AND ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , 'DD-MON-YY' ) , 'DD-MON-YY' ) ) <= ? )" ;
    // Both LAN_i18N literals become the user's language; for example, with language es, 'LAN_i18N'
    // becomes 'ES'.
    sQueryToken0=replaceLanguage( sQueryToken0  , "LAN_i18N" ,  strLanguageUser) ;
       ps0 = conndbcenman.prepareStatement( sQueryToken0  , nBrowseModeInt , ResultSet.CONCUR_READ_ONLY );
            ps0.setMaxRows( 0 );
  }
 /**
  * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right; for example,
  * input "aLANb LAN" with "LAN" and "X" gives "aXb X".
  */
 public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
    if ( aOldPattern.equals("")) {//avoid infinite loop
      return aInput;
    }
    final StringBuffer result = new StringBuffer();
    //startIdx and idxOld delimit various chunks of aInput; these 
    //chunks always end where aOldPattern begins
    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      //grab a part of aInput which does not include aOldPattern
      result.append( aInput.substring(startIdx, idxOld) );
      // add aNewPattern to take place of aOldPattern
      result.append( aNewPattern );
      //reset the startIdx to just after the current match, to see 
      //if there are any further matches
      startIdx = idxOld + aOldPattern.length();
    }
    //the final chunk will go to the end of aInput
    result.append( aInput.substring(startIdx) );
    return result.toString();
  }
  
   
  /**
   * With a caller-supplied connection nothing is fetched; otherwise a pooled connection is taken
   * only if none is held, and a failure is reported by returning false with the message in
   * strError rather than by throwing.
   */
  private boolean openConnections() {
    boolean bOpenOk = true;
    strError="";
        if (! bSetConnection )
        {
            try {
               if (conndbcenman==null)
                    conndbcenman = refPool.getConnection( "dbcenman","CENMAN_EM_GET_OT_SOLDADURA_PERS_METHOD"); 
            }
            catch ( Exception exception ) {
               strError = strError + "Msg="+exception.getMessage()+"\r\n";
               bOpenOk = false;
            }
        }
     return bOpenOk;    
  }

  /**
   * Returns the pooled connection and forgets it, nulling the field even if freeing fails; a
   * caller-supplied connection is left open and kept.
   */
  private boolean closeConnections() {
    boolean bOpenOk = true;
    strError="";
    if (! bSetConnection )
    {
        try {
          if (conndbcenman!=null)
            refPool.freeConnection( "dbcenman","CENMAN_EM_GET_OT_SOLDADURA_PERS_METHOD",conndbcenman); 
        }
        catch ( Exception exception ) {
          strError = strError + "Msg="+exception.getMessage()+"\r\n";
          bOpenOk = false;
        }
        conndbcenman= null;
    }
    return bOpenOk;    
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
      try
      {
          Vector _vResultSet_v_resultset=new Vector(1);
          Vector vQueryArgument = (Vector)vArguments.get( 0 );
          // The block must hold exactly four string values, in the order of the ? markers.
          if ( vQueryArgument.size() != 0 + 4 + 0 ) {
         throw new GcqsQuerySystemException( 1L,"Invalid number of arguments");
          }
          ps0.setString( 1,(String)vQueryArgument.get(0)  );
          // The id arrives as a string and passes through Double, so "42" and "42.0" both bind 42
          // and "42.9" truncates to 42; a non-numeric string raises NumberFormatException, which
          // is reported as code -2.
          ps0.setLong( 2,new Double((String)vQueryArgument.get(1)).longValue() ); 
// DateConverse parses each date string, and the result is bound as a java.sql.Date for the day
// comparison.
ps0.setDate( 3,  new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime())  );
ps0.setDate( 4,  new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(3)).getTime())  );
          Vector _vResultSet_QueryResult=new Vector(2);
          _vResultSet_QueryResult.add(0,"CENMAN_EM_GET_OT_SOLDADURA_PERS_QUERY");
          // The ResultSet is left open for getResultSet and getResults to hand out; it lives only
          // as long as ps0.
          _vResultSet_QueryResult.add(1,ps0.executeQuery());
          _vResultSet_v_resultset.add(0,_vResultSet_QueryResult);
          // vResultSet is replaced only after the query succeeds, so a failed run keeps the
          // previous value.
          vResultSet=_vResultSet_v_resultset;
          return true;
      }
      catch ( SQLException sqlex ) {
      throw new GcqsQuerySystemException( -1L,sqlex.toString() );
      } 
      catch ( GcqsQuerySystemException gcqsex ) {
      throw gcqsex;
      } 
      catch ( Exception e ) {
      throw new GcqsQuerySystemException(-2L,e.toString());        
      } 
  }
}
