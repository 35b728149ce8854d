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

/** 
 * Query System Method java implementation.
 * 
 
SELECT CENBDT_INFORME_PLANTILLA.COD_INFORME_PLANTILLA,						                     
       CENBDT_INFORME_PLANTILLA.DESCRIPCION,											 
       CENBDT_INFORME_PLANTILLA.COD_TIPO_INFORME AS CODIGO_INFORME,						 
       CENBDT_TRASLATE_VIEWID('I0V', 'DES', CENBDT_INFORME_PLANTILLA.COD_TIPO_INFORME , 'LAN_i18N') AS TIPO,    
       CENBDT_INFORME_PLANTILLA.COD_CLASS_INFORME AS CODIGO_CLASE,						 
       CENBDT_V_CLASE_INFORME.DESCRIPCION AS CLASE,										 
       CENBDT_INFORME_PLANTILLA.ACTIVO													 
FROM															                         
       CENBDT_INFORME_PLANTILLA,														 
       CENBDT_V_CLASE_INFORME															 			 
WHERE															                         		 
       CENBDT_INFORME_PLANTILLA.MODULO = ? AND								  			 
       CENBDT_V_CLASE_INFORME.CODIGO (+) = CENBDT_INFORME_PLANTILLA.COD_CLASS_INFORME

       
 *
 * Arguments block:
 * 1  IN  PARAM1   String        MODULO      
 */
public class CENBDI_OBTEN_INFORMES_PLANTILLAS_MODULO_METHOD implements  IExecutorMethod{

  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  private PreparedStatement ps0 = null;
  private Pool refPool = Pool.getInstance();
  /**
   * Comes from the pool unless setConnection supplied one. An external connection is never freed
   * by this class.
   */
  private Connection conndbcenbdi = null;

  
  /* init - Initializes some instance parameters */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    // strLanguage must not be null, since toUpperCase would throw. The uppercased value replaces
    // LAN_i18N in the query.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  
  /* setConnection - Sets an external connection to be used instead of a pooled one */
  public void setConnection(Connection conn) {
    if (conn != null) {
        // This must run before bSetConnection is set, since closeConnections only frees pooled
        // connections while the flag is false. A null conn is ignored.
        closeConnections();
        conndbcenbdi = conn;
        bSetConnection = true;
    }
  }
    
  // <--- PUBLIC INTERFACE METHODS

  /* getMaxNumberOfRecords - Returns the maximum number of records to retrieve for each returned ResultSet of the Query */
  public Vector getMaxNumberOfRecords(){
     Vector vMaxNumberOfRecords = new Vector(1);
     // Zero means no limit, matching setMaxRows(0) in prepare.
     vMaxNumberOfRecords.add(0, new Integer(0));	// all rows
     return vMaxNumberOfRecords;
  }


  /* getResultSet - To access to a specific returned ResultSet. Must be called after a successful method executed  */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
      // This only works after a successful execute. Before that, vResultSet is null and this
      // throws NullPointerException.
      if (strQueryName.equals("CENBDI_OBTEN_INFORMES_PLANTILLAS_MODULO_QUERY"))
          return (ResultSet)((Vector)vResultSet.get(0)).get(1);
      throw new NameNotFoundException(13L, strQueryName);
  }


  /* execute - Executes the QS Method */
  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /* public boolean execute - Executes the QS Method */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
      try {
         
        // The current statement is not closed first, and an already held connection is reused.
        prepare(nBrowseMode);        
        return executeQuerys();
      } catch(GcqsQuerySystemException ex) {
          throw ex;
      } catch(SQLException ex) {
          throw new GcqsQuerySystemException(-1L, ex.toString());
      }
  }

    
  /* execute - Executes the QS Method */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  
  /* public boolean execute - Executes the QS Method */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
      try {        
        // This also closes the ResultSet of the previous run and returns a pooled connection.
        // prepare fetches a fresh one.
        closeStatements();      
        strMethodName = strMethod;
        vArguments = vArgumentsParam;        
        prepare(nBrowseMode);
        return executeQuerys();
      } catch(GcqsQuerySystemException ex) {
          throw ex;
      } catch(SQLException ex) {
          throw new GcqsQuerySystemException(-1L, ex.toString());
      }
  }
    
  /* Each Query used in the QS Method returns its own ResultSet. Must be called after a successful method executed  */
  public Vector getResults() {
      return vResultSet;
  }


    // --- PRIVATE METHODS --->>

  
  /* closePreparedStatements */
  public void closeStatements() throws SQLException {
      strError = new String();
      boolean bError = false;
      try {
        if (ps0 != null)
            ps0.close();
      } catch(SQLException sqlex) {
          strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + 
                                                                ", State=" + sqlex.getSQLState() + "\r\n";
          bError = true;
      }
      // Cleared even when close failed. The connection is returned in every case, and either
      // failure throws SQLException.
      ps0 = null;
      if (bError || !closeConnections())
        throw new SQLException(strError);

  }

    
  /* prepare - Prepares the Query statements */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    String sQueryToken0;

      /* Validate number of query argument blocks with number of queries */
      if (vArguments.size() !=1)
          throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
       if (!openConnections())
          throw new SQLException(strError);
      sQueryToken0 = "SELECT CENBDT_INFORME_PLANTILLA.COD_INFORME_PLANTILLA," +
                      "   CENBDT_INFORME_PLANTILLA.DESCRIPCION," +
                      "   CENBDT_INFORME_PLANTILLA.COD_TIPO_INFORME AS CODIGO_INFORME," +
                      "   CENBDT_TRASLATE_VIEWID('I0V', 'DES', CENBDT_INFORME_PLANTILLA.COD_TIPO_INFORME , 'LAN_i18N') AS TIPO," +
                      "   CENBDT_INFORME_PLANTILLA.COD_CLASS_INFORME AS CODIGO_CLASE," +
                      "   CENBDT_V_CLASE_INFORME.DESCRIPCION AS CLASE," +
                      "   CENBDT_INFORME_PLANTILLA.ACTIVO" +
                      "   FROM" +
                      "   CENBDT_INFORME_PLANTILLA," +
                      "   CENBDT_V_CLASE_INFORME" +
                      "   WHERE" +
                      "   CENBDT_INFORME_PLANTILLA.MODULO = ? AND" +
                      "   CENBDT_V_CLASE_INFORME.CODIGO (+) = CENBDT_INFORME_PLANTILLA.COD_CLASS_INFORME";
      // the language goes inside an SQL string literal, so its quotes are doubled
      String strLanguageSql = (strLanguageUser == null) ? null : replaceLanguage(strLanguageUser, "'", "''");
      // Text substitution is needed because the placeholder is inside an SQL literal, not a bind
      // marker. Language "es" yields 'ES'.
      sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageSql);
      ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      ps0.setMaxRows(0);
  }

  
  public static String replaceLanguage (String aInput, String aOldPattern,
                                        String aNewPattern) {
        // An empty pattern would match at every index without advancing startIdx, looping forever.
        if (aOldPattern.equals("")) return aInput;
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // Example: ("x-y-z", "-", "+") gives "x+y+z". Inserted text is never rescanned.
        while ((idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0){
            result.append(aInput.substring(startIdx,idxOld));
            result.append(aNewPattern);
            startIdx = idxOld + aOldPattern.length();
        }
        result.append (aInput.substring(startIdx));
        return result.toString();
  }


  /* private boolean openConnections - Gets a connection from the pool unless an external one was set */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
        try {
           // Taken only when none is held. Errors go to strError and the false return.
           if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_OBTEN_INFORMES_PLANTILLAS_MODULO_METHOD");
        }
        catch (Exception excp) {
            strError = strError+"Msg="+excp.getMessage() + "\r\n";
            bOk = false;
        }
    }
    return bOk;
  }
  
  
  /* private boolean closeConnections - Returns the pooled connection to the pool */
  private boolean closeConnections() {
    boolean bOk = true;
    strError=new String();
    if (!bSetConnection) {
        try {
           if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_OBTEN_INFORMES_PLANTILLAS_MODULO_METHOD", conndbcenbdi);
        }
        catch (Exception excp) {
            strError=strError+"Msg="+excp.getMessage() + "\r\n";
            bOk = false;
        }
        // Cleared even when freeing failed, so a later open fetches a new one.
        conndbcenbdi = null;
    }

    return bOk;
  }
  
  
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {    
        Vector vResultSetAux = new Vector(1);
        Vector vQueryArgument = (Vector)vArguments.get(0);
        // One value is required, the module; any other count is code 1.
        if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
        // A non-String argument raises ClassCastException, which surfaces as code -2.
        ps0.setString (1, (String)vQueryArgument.get(0));
        Vector vResultSetQuery = new Vector(2);
        vResultSetQuery.add(0, "CENBDI_OBTEN_INFORMES_PLANTILLAS_MODULO_QUERY");
        vResultSetQuery.add(1, ps0.executeQuery());
        // getResultSet reads entry 0 as [query name, ResultSet].
        vResultSetAux.add(0, vResultSetQuery);
        // Replaced only after success, so earlier results survive a failed run.
        vResultSet = vResultSetAux;
    }
    catch(SQLException sqlex){ 
        throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch(GcqsQuerySystemException ex) {
        throw ex;
    } catch(Exception ex) {
        throw new GcqsQuerySystemException(-2L, ex.toString());
    }
    return true;

  }
  
}
