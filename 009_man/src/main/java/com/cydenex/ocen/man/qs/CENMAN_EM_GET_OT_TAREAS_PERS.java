/*
 * Runs one parameterised SELECT that returns the rows of CENMAN_EM_OT_TAREAS_PERS for a single
 * ID_OT, adding the document code and a translated equipment description, through the
 * IExecutorMethod life cycle. init stores the argument block and language, and each execute
 * overload closes any earlier statement, prepares on a pooled or caller-supplied connection, binds
 * the one argument and keeps the open ResultSet. getResultSet and getResults expose that set until
 * closeStatements or the next execute closes ps0 and frees a pooled connection.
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

/**
 *  Executor Method ( Queries )  
 *  <BR> Called with the execute method ( see Method execute ).
 *
 *  <P>
 */
public class CENMAN_EM_GET_OT_TAREAS_PERS implements IExecutorMethod 
{
  //inicializacion
  private String    strError             = null;
  private String    strMethodName        = null;
  private Vector    vArguments           = null;
  private Vector    vResultSet           = null;
  /**
   * Set by setConnection; while true the pool is never asked for a connection and the supplied one
   * is never freed here.
   */
  private boolean   bSetConnection       = false;
  /**
   * Uppercased, quote-doubled language code that prepare writes over each LAN_i18N placeholder.
   */
  private String    strLanguageUser      = null;
  private PreparedStatement  ps0         = null;
  private Pool      refPool              = Pool.getInstance();  
  private Connection conndbcenman        = null;
  
  public void init(String strMethod,
                   Vector vArgumentValues,
                   long _lUserId_long,
                   String _strUserName,
                   long _lProfileId_long,
                   String _strLanguage,
                   String _strCountry) 
  {
    strMethodName   = strMethod;
    // quotes are doubled because the language is written into an SQL literal
    strLanguageUser = _strLanguage.toUpperCase().replace("'", "''");
    vArguments      = vArgumentValues;
  }    
  public void setConnection(Connection connParameter ) {
    if ( connParameter != null ){
      // A pooled connection already held is released before the flag flips, since closeConnections
      // ignores the pool once bSetConnection is true.
      closeConnections();
      conndbcenman = connParameter ;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords( ) {
    Vector vMaxNumberOfRecords = new Vector( 1 );
    // The single 0 mirrors setMaxRows(0) in prepare, meaning no row limit under JDBC.
    vMaxNumberOfRecords.add( 0 , new Integer( 0 ) );
    return vMaxNumberOfRecords ;
  }
  public  ResultSet getResultSet( String nameParameter ) throws NameNotFoundException {
    if ( nameParameter.equals( "CENMAN_EM_GET_OT_TAREAS_PERS" ) ) {
       // Only valid after a successful execute, because vResultSet is null before then; the
       // returned set closes when ps0 is closed.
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
      // Closes any earlier statement and its result set first, so repeated calls do not leave
      // statements open.
      closeStatements();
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
  public boolean execute( String strMethod, Vector vArgumentsVect ) throws GcqsQuerySystemException {
    return execute( strMethod , vArgumentsVect , ResultSet.TYPE_FORWARD_ONLY );
  }
  public boolean execute( String strMethod, Vector vArgumentsVect , int nBrowseModeInt ) throws GcqsQuerySystemException 
  {
    try {
      closeStatements();
      strMethodName = strMethod ; 
      // The new arguments replace those from init for this and later runs.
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
  /**
   * Closes ps0, then frees a pooled connection only if that succeeded; any failure throws an
   * SQLException built from strError.
   */
  public void closeStatements() throws SQLException 
  {
    strError = new String();
    boolean bErrorWhenFreeBF = false;
    try {
      if (ps0 != null) ps0.close();
    } 
    catch (SQLException sqlex) {
      strError  = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bErrorWhenFreeBF = true;
    }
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
    // Exactly one argument block is required because this class runs a single query.
    if (vArguments.size() != 1){
      throw new GcqsQuerySystemException( 6L,"Arguments blocks and number queries do not match");
    }
    //Open connections to the database
    if (!openConnections() ) throw new SQLException( strError );

    //Query #0 CENMAN_EM_GET_OT_TAREAS_PERS 
    String sQueryToken0= "SELECT ID_TAREA, COD_TAREA, DES_TAREA,   \t NUM_TAREA, ID_OT, ID_DOCUMENTO,   \t (SELECT COD_DOCUMENTO FROM CENMAN_EM_DOCUMENTO_INT WHERE ID_DOCUMENTO = CENMAN_EM_OT_TAREAS_PERS.ID_DOCUMENTO) AS DES_DOCUMENTO,   \t CANTIDAD, DURACION, FEC_INI_PREV,   \t FEC_FIN_PREV, FEC_INI_REAL, FEC_FIN_REAL,   \t COD_EQUIP_TBJO,   \t CENBDT_TRASLATE_VIEWID('M09', 'DES', COD_EQUIP_TBJO, 'LAN_i18N') AS DES_EQUIPO,   \t OPTIMIST_LOCK   FROM CENMAN_EM_OT_TAREAS_PERS   WHERE ID_OT = ?" ;
    // The one LAN_i18N literal inside the translate call is replaced, for example by 'EN' for
    // language en.
    sQueryToken0=replaceLanguage( sQueryToken0  , "LAN_i18N" ,  strLanguageUser) ;
       // The caller's browse mode, forward-only by default, is combined with read-only
       // concurrency.
       ps0 = conndbcenman.prepareStatement( sQueryToken0  , nBrowseModeInt , ResultSet.CONCUR_READ_ONLY );
            ps0.setMaxRows( 0 );
  }
 /**
  * Scans left to right and replaces each non-overlapping match; for example, "LAN-LAN" with "LAN"
  * and "ES" gives "ES-ES".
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
   * Returns false with the message in strError instead of throwing; a pooled connection is fetched
   * only when none is held and none was supplied.
   */
  private boolean openConnections() {
    boolean bOpenOk = true;
    strError="";
        if (! bSetConnection )
        {
            try {
               if (conndbcenman==null)
                    conndbcenman = refPool.getConnection( "dbcenman","CENMAN_EM_GET_OT_TAREAS_PERS"); 
            }
            catch ( Exception exception ) {
               strError = strError + "Msg="+exception.getMessage()+"\r\n";
               bOpenOk = false;
            }
        }
     return bOpenOk;    
  }

  /**
   * Frees a pooled connection and nulls the field even when freeing fails; a supplied connection
   * stays untouched.
   */
  private boolean closeConnections() {
    boolean bOpenOk = true;
    strError="";
    if (! bSetConnection )
    {
        try {
          if (conndbcenman!=null)
            refPool.freeConnection( "dbcenman","CENMAN_EM_GET_OT_TAREAS_PERS",conndbcenman); 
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
          // The block must contain exactly one value, the work order id.
          if ( vQueryArgument.size() != 0 + 1 + 0 ) {
         throw new GcqsQuerySystemException( 1L,"Invalid number of arguments");
          }
          // The id string is parsed through Double and truncated, so "7.0" binds 7; a non-numeric
          // string fails with code -2.
          ps0.setLong( 1,new Double((String)vQueryArgument.get(0)).longValue() );
          Vector _vResultSet_QueryResult=new Vector(2);
          _vResultSet_QueryResult.add(0,"CENMAN_EM_GET_OT_TAREAS_PERS");
          _vResultSet_QueryResult.add(1,ps0.executeQuery());
          _vResultSet_v_resultset.add(0,_vResultSet_QueryResult);
          // Assigned only after executeQuery returns, so a failed run leaves the previous result
          // in place.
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
