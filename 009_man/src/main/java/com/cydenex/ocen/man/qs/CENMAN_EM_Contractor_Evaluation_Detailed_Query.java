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
 * Runs one fixed query for a single evaluation, identified by id. The result label is translated
 * into the user's language.
 */
public class CENMAN_EM_Contractor_Evaluation_Detailed_Query implements  IExecutorMethod {
private String              strError        = null;
private String          strMethodName   = null;
private Vector          vArguments      = null;
private Vector          vResultSet      = null;
private boolean bSetConnection  = false;
/**
 * Set in init: upper-cased, with single quotes doubled. It is inserted into the SQL text rather
 * than bound as a parameter.
 */
private String              strLanguageUser = null;
   //Definicion de objetos DB
    private PreparedStatement   ps0             = null;
    /**
    * Setup connection
    */
  private Pool      refPool         = Pool.getInstance();
  private Connection    conndbcenman    = null;

     /**
     * Initialization method.
     * @param strMethod  String with the Executor Method name
     * @param vArgumentValues Vector with argument values collections
     */
    public void init( String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry ){
        // strLanguage must be non-null, because it is upper-cased below.
        strMethodName   = strMethod;
        // The language is placed inside a SQL string literal, so quotes are doubled
        strLanguageUser = strLanguage.toUpperCase().replace("'", "''");
        vArguments      = vArgumentValues;
    }

    /**
     * Set a connection for the queries
     * @param conn  Connection to use
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
              // Gives a pooled connection back before the caller's connection replaces it. Once
              // bSetConnection is true, this does nothing.
              closeConnections();
              conndbcenman      = conn;
              bSetConnection    = true;
        }
    }

    /**
     * Returns the max number of records for each query.
     * @return      Vector with the max number of records for each query
     */
    public Vector getMaxNumberOfRecords() {
        Vector  vMaxNumberOfRecords = new Vector(1);
        // One entry for the single query. The value 0 matches setMaxRows(0) in prepare.
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Returns a ResultSet object of the given query.
     * @param strQueryName      Name of the query
     * @return                  ResultSet object
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // Exact, case-sensitive match. Before a successful execute, vResultSet is null and this
        // throws NullPointerException.
        if (strQueryName.equals("CENMAN_EM_CONTRACTOR_EVALUATION_DETAILED_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        throw new NameNotFoundException(13,strQueryName);
    }

    /**
     * Execute method. Execute all querys defined with a forward-only ResultSet.
     */
    public boolean execute()throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Execute method. Execute all querys defined.
     * @param nBrowseMode   Int with the ResultSet option (e.g. ResultSet.TYPE_SCROLL_SENSITIVE)
     */
    public boolean execute(int nBrowseMode ) throws GcqsQuerySystemException {
        try {
              prepare(nBrowseMode);
              return executeQuerys();
        }
        catch(GcqsQuerySystemException excp1) {
              throw excp1;
        }
        catch(SQLException excp) {
            throw new GcqsQuerySystemException(-1,excp.toString());
        }
    }
    /**
     * Execute method. Execute all querys defined.
     * @param strMethod         String with the method name
     * @param vArgumentsParam   Vector with argument values collections
     */
    public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }
    /**
     * Execute method. Execute all querys defined.
     * @param strMethod         String with the method name
     * @param vArgumentsParam   Vector with argument values collections
     * @param nBrowseMode   Int with the ResultSet option (e.g. ResultSet.TYPE_SCROLL_SENSITIVE)
     */
    public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException {
        try {
              // Also frees a pooled connection, so prepare takes a new one from the pool.
              closeStatements();
              strMethodName     = strMethod;
              vArguments        = vArgumentsParam;
              prepare(nBrowseMode);
              return executeQuerys();
        }
        catch(GcqsQuerySystemException excp1) {
              throw excp1;
        }
        catch(SQLException excp) {
            throw new GcqsQuerySystemException(-1,excp.toString());
        }
    }

    /**
     * Returns a Vector with the complete resultsets generated by the
     * execute method.
     */
    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Close all Statements objects.
     */
    public void closeStatements() throws SQLException {
        strError            = new String();
        boolean bError      = false;

        try {
              if (ps0 != null)
                ps0.close();
        }
        catch (SQLException sqlex) {
              strError   = strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
              bError     = true;
        }
        // Cleared even if close failed, so a second call does not retry it.
        ps0     = null;

        // If all statements are closed, then close the connections
        if (!bError && closeConnections())
            return;
        else
            throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {
        // First check that Arguments blocks and number of queries match
        if (vArguments.size() != 1 ) {
            throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
        }
        // Reuses a connection that is already held. With a caller-supplied connection this always
        // succeeds.
        if (!openConnections())
              throw new SQLException(strError);
        /**
         * Prepare Query
         */
      String sQueryToken0 =
          "SELECT    CENMAN_EVALUACION.ID_EVALUACION ,    CENMAN_EVALUACION.COD_CONTRATISTA ,    CENBDT_V_CONTRATA_EMPRESA.DESCRIPCION ,    CENMAN_EVALUACION.NUM_EVALUACION ,    CENMAN_EVALUACION.DES_EVALUACION ,    CENMAN_EVALUACION.FEC_EVALUACION_TS AS FEC_EVALUACION ,    CENMAN_EVALUACION.ID_SECUENCIAL_INVENTARIO ,    CENMAN_EVALUACION.ID_SECUENCIAL_ELEMENTOS ,    CENMAN_EVALUACION.VAL_MIN_ACEPTAB ,    CENMAN_EVALUACION.VAL_OBTENIDO ,    CENMAN_EVALUACION.COD_ESTADO ,    CENBDT_V_ESTADO_EVALUACION.DESCRIPCION AS DES_ESTADO ,    CENMAN_EVALUACION.COD_RESULTADO ,    CENBDT_TRASLATE_VIEWID('M1C', 'DES', CENMAN_EVALUACION.COD_RESULTADO , 'LAN_i18N') AS DES_RESULTADO ,    CENMAN_EVALUACION.OBSERVACIONES ,    CENMAN_EVALUACION.ID_FICHA ,    CENMAN_EVAL_FICHA_PATRON.COD_FICHA ,    CENMAN_EVAL_FICHA_PATRON.DES_FICHA ,    CENBDE_V_ELEMENTOS.NOM_FUNCIONAL AS ESTRUCTURA ,    CENMAN_EVALUACION.OPTIMIST_LOCK ,    CENMAN_EVALUACION.ID_NODO_GESTION   FROM    CENMAN_EVALUACION ,    CENMAN_EVAL_FICHA_PATRON ,    CENBDT_V_CONTRATA_EMPRESA ,    CENBDT_V_RESULTADOS_EVAL ,    CENBDT_V_ESTADO_EVALUACION ,    CENBDE_V_ELEMENTOS   WHERE    ( CENMAN_EVALUACION.ID_EVALUACION =? ) AND      ( CENMAN_EVAL_FICHA_PATRON.ID_FICHA = CENMAN_EVALUACION.ID_FICHA ) AND    ( CENMAN_EVALUACION.COD_CONTRATISTA = CENBDT_V_CONTRATA_EMPRESA.CODIGO ) AND    ( CENMAN_EVALUACION.COD_RESULTADO = CENBDT_V_RESULTADOS_EVAL.CODIGO ( + ) ) AND    ( CENMAN_EVALUACION.COD_ESTADO = CENBDT_V_ESTADO_EVALUACION.CODIGO ( + ) ) AND    ( CENMAN_EVALUACION.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ( + ) ) AND    ( CENMAN_EVALUACION.ID_SECUENCIAL_INVENTARIO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO ( + ) )";
        
        // Replaces the LAN_i18N token that sits inside a quoted literal. For a user language of
        // "es", the query text gets 'ES'. This is why init doubles quotes in the language.
        sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
        
  if (ps0 != null)
        ps0.close();
  ps0 = conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
 
        // In JDBC, 0 means no row limit.
        ps0.setMaxRows(0);
        }


    /**
     * Replaces every non-overlapping occurrence, scanning left to right. Example: ("x LAN_i18N y",
     * "LAN_i18N", "EN") gives "x EN y". An empty pattern returns the input unchanged, because
     * indexOf("") would match at every position without advancing.
     */
    public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern) {
      if (aOldPattern.equals("")) {
          return aInput;
      }

      StringBuffer result = new StringBuffer();
      int startIdx = 0;
      int idxOld = 0;
      while ((idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0) {
          // Build resultado;  
          result.append(aInput.substring(startIdx, idxOld));
          result.append(aNewPattern);
          // Resumes after the match, so replacement text is never rescanned. A match at index 10
          // of an 8-character pattern resumes at 18.
          startIdx = idxOld + aOldPattern.length();
      }
      result.append(aInput.substring(startIdx));
      return result.toString();
    }

    /**
     * Open Connections needed by the queries.
     * @return      Boolean indicating the result of the method
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError    = new String();
        // A caller-supplied connection is used as it is and never fetched from the pool.
        if (!bSetConnection) {
        /**
        * Open Connection
        */
            try {
                    // Only fetched when none is held, so repeated prepare calls keep one pooled
                    // connection.
                    if (conndbcenman == null) 
                          conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_Contractor_Evaluation_Detailed_Query");
            }
            catch (Exception excp) {
                    strError = strError+"Msg="+excp.getMessage()+"\r\n";
                    bOk = false;
            }
        }

        return bOk;
    }


    /**
     * Close Connections opened in the object.
     * @return      Boolean indicating the result of the method
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError    = new String();

        // A caller-supplied connection is never freed here; the caller owns it.
        if (!bSetConnection) {
        /**
        * Close Connection
        */
            try {
                    if (conndbcenman != null)
                          refPool.freeConnection("dbcenman","CENMAN_EM_Contractor_Evaluation_Detailed_Query",conndbcenman);
            }
            catch (Exception excp) {
                    strError = strError+"Msg="+excp.getMessage()+"\r\n";
                    bOk = false;
            }

            // Dropped even if freeConnection failed, so it is never handed back twice.
            conndbcenman = null;
        }
        return bOk;
    }

    /**
     * Execute all the querys and check the arguments.
     * @throws GcqsQuerySystemException
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector  vResultSetAux   = new Vector(1);
            Vector  vResultSetQuery = null;
            Vector  vQueryArgument  = (Vector)vArguments.get(0);
            // Exactly one argument, a numeric string parsed through Double: "7" binds 7 and "7.5"
            // binds 7. A non-numeric string ends up as code -2.
            if (vQueryArgument.size() != 1 ) {
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            }
            //DbParameter==CENMAN_EM_Contractor_Evaluation_Detailed_Query: Execute argument for the querys
            /**
            %ArgType    ArgName     Comment
            long     lIdEvaluacion    Id de la evaluacion de un contratista
            */
            ps0.setLong( 1 ,                     new Double((String)vQueryArgument.get(0)).longValue());        //lIdEvaluacion
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_CONTRACTOR_EVALUATION_DETAILED_QUERY" );
            // The ResultSet stays open until ps0 is closed, by closeStatements or the next execute.
            vResultSetQuery.add(1, ps0.executeQuery() );
            vResultSetAux.add(0,vResultSetQuery);
            // Replaced only on success. A failure leaves the earlier results.
            vResultSet  = vResultSetAux;

            return true;
        }
        catch( SQLException sqlex ) {
            throw new GcqsQuerySystemException(-1,sqlex.toString());
        }
        catch( GcqsQuerySystemException ex ) {
            // Caught before the generic handler so that its own error code is kept.
            throw ex;
        }
        catch(Exception ex) {
            // Anything else, such as a wrong argument type, is reported with code -2.
            throw new GcqsQuerySystemException(-2,ex.toString());
        }
    }
}
