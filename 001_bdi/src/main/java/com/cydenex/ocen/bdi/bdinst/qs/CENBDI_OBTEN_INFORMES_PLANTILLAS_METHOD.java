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
       CENBDT_INFORME_PLANTILLA.ID_NODO,                                         
       CENBDT_INFORME_PLANTILLA.DESCRIPCION,                                     
       CENBDT_TRASLATE_VIEWID('I0V', 'DES', CENBDT_INFORME_PLANTILLA.COD_TIPO_INFORME , 'LAN_i18N') AS TIPO, 
       CENBDT_INFORME_PLANTILLA.COD_TIPO_INFORME AS CODIGO_INFORME,              
       '1' AS ID_TIPO_GENERACION                                                 
  FROM CENBDT_INFORME_PLANTILLA,                                                 
       CENBDE_V_ELEMENTOS,                                                       
       (SELECT ID_ELEMENTO AS ID_SECUENCIAL_ELEMENTOS                            
          FROM CENBDT_V_ARBOL_VIRTUAL_ELEM                                       
         START WITH ID_ELEMENTO =? AND ID_ARBOL = ?                                 
         CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE) ELEMENTOS         
 WHERE CENBDT_INFORME_PLANTILLA.MODULO = ?                                     
       AND CENBDT_INFORME_PLANTILLA.ID_NODO = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS     
       AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENBDT_INFORME_PLANTILLA.ID_NODO AND CENBDT_INFORME_PLANTILLA.ACTIVO = 1	  
       
 *
 * Arguments block:
 * 3  IN  PARAM1   Long Integer  ID_NODO    	
 
 * 3  IN  PARAM2   String        ID_ARBOL	

 * 3  IN  PARAM3   String        MODULO      
 */
public class CENBDI_OBTEN_INFORMES_PLANTILLAS_METHOD implements  IExecutorMethod{

  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  private PreparedStatement ps0 = null;
  private Pool refPool = Pool.getInstance();
  /**
   * Comes from the pool unless setConnection supplied one. After that, bSetConnection stays true
   * and this class never frees that connection.
   */
  private Connection conndbcenbdi = null;

  
  /* init - Initializes some instance parameters */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    // strLanguage must not be null, since toUpperCase would throw. The uppercased value later
    // replaces LAN_i18N in the query text.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  
  /* setConnection - Sets an external connection to be used instead of a pooled one */
  public void setConnection(Connection conn) {
    if (conn != null) {
        // Any pooled connection is returned before the flag is set, because closeConnections only
        // frees while bSetConnection is false. A null conn is ignored.
        closeConnections();
        conndbcenbdi = conn;
        bSetConnection = true;
    }
  }
    
  // <--- PUBLIC INTERFACE METHODS

  /* getMaxNumberOfRecords - Returns the maximum number of records to retrieve for each returned ResultSet of the Query */
  public Vector getMaxNumberOfRecords(){
     Vector vMaxNumberOfRecords = new Vector(1);
     // Zero means no row limit, the same value prepare passes to setMaxRows.
     vMaxNumberOfRecords.add(0, new Integer(0));	// all rows
     return vMaxNumberOfRecords;
  }


  /* getResultSet - To access to a specific returned ResultSet. Must be called after a successful method executed  */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
      // vResultSet stays null until executeQuerys succeeds, so calling this earlier throws
      // NullPointerException. Any other name gets code 13.
      if (strQueryName.equals("CENBDI_OBTEN_INFORMES_PLANTILLAS_QUERY"))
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
         
        // Nothing is closed first here, and openConnections reuses a connection already held.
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
        // Closing the old statement also closes its ResultSet and returns a pooled connection, so
        // earlier results are unusable after this.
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
      // Cleared even when close failed, and the connection is still returned. Either failure ends
      // in SQLException.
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
                     "   CENBDT_INFORME_PLANTILLA.ID_NODO," +
                     "   CENBDT_INFORME_PLANTILLA.DESCRIPCION," +
                     "   CENBDT_TRASLATE_VIEWID('I0V', 'DES', CENBDT_INFORME_PLANTILLA.COD_TIPO_INFORME , 'LAN_i18N') AS TIPO," +
                     "   CENBDT_INFORME_PLANTILLA.COD_TIPO_INFORME AS CODIGO_INFORME," +
                     "   '1' AS ID_TIPO_GENERACION" +
                     "   FROM CENBDT_INFORME_PLANTILLA," +
                     "    CENBDE_V_ELEMENTOS," +
                     "    (SELECT ID_ELEMENTO AS ID_SECUENCIAL_ELEMENTOS" +
                     "    FROM CENBDT_V_ARBOL_VIRTUAL_ELEM" +
                     "    START WITH ID_ELEMENTO =? AND ID_ARBOL = ?" +
                     "    CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE) ELEMENTOS" +
                     "   WHERE CENBDT_INFORME_PLANTILLA.MODULO = ?" +
                     "   AND CENBDT_INFORME_PLANTILLA.ID_NODO = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS" +
                     "   AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENBDT_INFORME_PLANTILLA.ID_NODO AND" +
                     "   CENBDT_INFORME_PLANTILLA.ACTIVO = 1";
      // the language goes inside an SQL string literal, so its quotes are doubled
      String strLanguageSql = (strLanguageUser == null) ? null : replaceLanguage(strLanguageUser, "'", "''");
      // Substituted as text because LAN_i18N sits inside a quoted literal, where a ? is no bind
      // marker. Language "es" gives 'ES'.
      sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageSql);
      ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      ps0.setMaxRows(0);
  }

  
  /**
   * Replaces every match left to right without rescanning inserted text: ("A'B", "'", "''") gives
   * "A''B". A null aNewPattern is appended as the text null.
   */
  public static String replaceLanguage (String aInput, String aOldPattern,
                                        String aNewPattern) {
        // indexOf("") matches at every index without advancing, so the loop below would never end.
        if (aOldPattern.equals("")) return aInput;
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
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
           // Fetched only when none is held, so repeated execute calls reuse it. Failure is
           // reported through the return value and strError, not thrown.
           if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_OBTEN_INFORMES_PLANTILLAS_METHOD");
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
           if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_OBTEN_INFORMES_PLANTILLAS_METHOD", conndbcenbdi);
        }
        catch (Exception excp) {
            strError=strError+"Msg="+excp.getMessage() + "\r\n";
            bOk = false;
        }
        // Cleared even if freeing failed, so the next open asks the pool again.
        conndbcenbdi = null;
    }

    return bOk;
  }
  
  
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {    
        Vector vResultSetAux = new Vector(1);
        Vector vQueryArgument = (Vector)vArguments.get(0);
        // The block must hold exactly three values, otherwise code 1.
        if (vQueryArgument.size() != 3) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
        // The binds follow the order of the ? markers: start element, tree, module. The id goes
        // through Double, so "12.9" binds 12 and "1E3" binds 1000. A null, non-String or
        // non-numeric value ends as code -2.
        ps0.setLong (1, new Double((String)vQueryArgument.get(0)).longValue());
        ps0.setString (2, (String)vQueryArgument.get(1));
        ps0.setString (3, (String)vQueryArgument.get(2));
        Vector vResultSetQuery = new Vector(2);
        vResultSetQuery.add(0, "CENBDI_OBTEN_INFORMES_PLANTILLAS_QUERY");
        // Starts at the given element and walks CONNECT BY down to every descendant in that tree.
        // It returns the module's templates with ACTIVO = 1 on any of those nodes.
        vResultSetQuery.add(1, ps0.executeQuery());
        // The layout read by getResultSet is one entry, itself [query name, ResultSet].
        vResultSetAux.add(0, vResultSetQuery);
        // Assigned only after the query ran, so a failed run leaves the previous results in place.
        vResultSet = vResultSetAux;
    }
    catch(SQLException sqlex){ 
        // SQL errors become -1, a GcqsQuerySystemException passes through unchanged, and anything
        // else becomes -2.
        throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch(GcqsQuerySystemException ex) {
        throw ex;
    } catch(Exception ex) {
        throw new GcqsQuerySystemException(-2L, ex.toString());
    }
    return true;
  }
  
}
