/*
 * Runs one fixed read-only SQL query and returns the open ResultSet through the IExecutorMethod
 * interface. The query lists each information-management record's linked properties, with a
 * value-type code and a historic-query visibility flag, ordered by information-management id. A
 * caller stores the method name, language and argument blocks with init, or passes them to the
 * three-argument execute. Execute then calls prepare to get a connection and build the statement,
 * and executeQuerys to run it and keep the result. The connection comes from the shared Pool
 * unless setConnection supplied one, and closeStatements closes the statement and hands back only
 * a pooled connection.
 */
package com.cydenex.ocen.bdi.ig.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDT_IG_MANAGE_INFO_PROPERTIES_METHOD implements IExecutorMethod {
    private String strError           = null;
    private String strMethodName      = null;
    /**
     * Argument blocks: prepare requires exactly one, and executeQuerys requires that block to be
     * an empty Vector because the query has no placeholders.
     */
    private Vector vArguments         = null;
    /**
     * Holds one entry, a two-element Vector of query name and its ResultSet, replaced on each
     * successful run.
     */
    private Vector vResultSet         = null;
    /**
     * True once a caller-owned connection was supplied; openConnections and closeConnections then
     * leave the connection alone.
     */
    private boolean bSetConnection    = false;
    private String strLanguageUser    = null;
    private PreparedStatement ps0 = null;

    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;

    
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName    = strMethod;
        // Upper-cased once here, so strLanguage must not be null.
        strLanguageUser  = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
      
    }

    public void setConnection(Connection conn) {
      if(conn != null){
         // Any pooled connection is returned first, because once the flag is set closeConnections
         // no longer releases it; a null argument is ignored and the current connection kept.
         closeConnections();
         conndbcenbdi = conn;
         bSetConnection = true;
       }
    }

    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
        if(strQueryName.equals("CENBDT_IG_MANAGE_INFO_PROPERTIES_QUERY")){
            // Valid only after a successful execute has filled vResultSet; the ResultSet stays
            // readable until closeStatements closes the statement that produced it.
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }else{
            throw new NameNotFoundException(13 , strQueryName);
        }
    }

    public boolean execute() throws GcqsQuerySystemException{
          return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
        try{
           prepare(nBrowseMode);
           return executeQuerys();
        }catch(GcqsQuerySystemException ex){
                   throw ex;
        }catch(SQLException ex){
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
       return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
       try{
          // This also returns a pooled connection, so a ResultSet from the previous run can no
          // longer be read; prepare then fetches a fresh connection.
          closeStatements(); //Objects close De ps anteriores
          strMethodName = strMethod;
          vArguments = vArgumentsParam;
          prepare(nBrowseMode);
          return executeQuerys();
       }catch(GcqsQuerySystemException ex){
                  throw ex;
       }catch(SQLException ex){
           throw new GcqsQuerySystemException(-1, ex.toString());
       }
    }

    public Vector getResults(){
        return vResultSet;
    }

    public void closeStatements() throws SQLException {

        strError = new String();
        boolean bError = false;
        try{
           if(ps0 != null){
               ps0.close();
           }
        }catch(SQLException sqlex){
            // Errors are gathered as text so that one SQLException reaches the caller after the
            // connection release has also been tried.
            strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError = true;
        }
        ps0 = null;
        // The pooled connection is released even when closing the statement failed.
        if(bError||(!closeConnections())){
          throw new SQLException(strError);
        }
    }
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        if (vArguments.size() != 1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        if(!openConnections()) throw new SQLException(strError);
        // TIPO_VALOR tests the flags in the order boolean, string, number, date and yields 0, 1, 2
        // or 3 for the first one equal to 1, else 0; e.g. IS_VALUE_BOOLEAN=0, IS_VALUE_STRING=0,
        // IS_VALUE_NUMBER=1 gives 2.
        String sQueryToken0="SELECT CENBDT_PROPERTIES.ID_PROPERTY, " +
            "   CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT, " +
            "   CENBDT_PROPERTIES.DESCRIPTION, " +
            "   DECODE (IS_VALUE_BOOLEAN, 1, 0, DECODE (IS_VALUE_STRING, 1, 1, DECODE (IS_VALUE_NUMBER, 1, 2, DECODE (IS_VALUE_DATE, 1, 3, 0) ) ) ) AS TIPO_VALOR, " +
            "   CENBDT_PROPERTIES.VISIBLE_HISTORIC_QUERY                                                                                            AS VISIBLE " +
            " FROM CENBDT_INFO_MANAGEMENT, " +
            "   CENBDT_INFO_MANAGE_PROP, " +
            "   CENBDT_PROPERTIES " +
            " WHERE CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT = CENBDT_INFO_MANAGE_PROP.ID_INFO_MANAGEMENT " +
            " AND CENBDT_INFO_MANAGE_PROP.ID_PROPERTY         = CENBDT_PROPERTIES.ID_PROPERTY " +
            " ORDER BY ID_INFO_MANAGEMENT";

            sQueryToken0= replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
        // The caller's browse mode sets the result set type, forward-only by default; concurrency
        // is always read-only.
        ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);
    }
    /**
     * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right; e.g.
     * "a-b-c" with "-" replaced by "+" gives "a+b+c".
     */
    public static String replaceLanguage(String aInput,
                                            String aOldPattern,
                                            String aNewPattern){
        // An empty pattern would match at startIdx every time without advancing it, looping
        // forever, so the input is returned unchanged instead.
        if ( aOldPattern.equals( "" ) ) {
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
          //add aNewPattern to take place of aOldPattern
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
     * Fetches a pooled connection only when none is held and none was supplied; a failure is
     * reported through strError and a false result, which prepare turns into an SQLException.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
          if(!bSetConnection){
            try{
                        
                              if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_IG_MANAGE_INFO_PROPERTIES_METHOD");
                          
              }catch(Exception excp) {
                strError+="Msg="+excp.getMessage()+"\r\n";
                bOk = false;
              }
          }
        return bOk;
    }
    /**
     * Clearing the field after release makes the next openConnections fetch a new connection; a
     * supplied connection is never touched.
     */
    private boolean closeConnections(){
        boolean bOk = true;
        strError = new String();
                if(!bSetConnection){
                        try{
                                                        
                                          if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDT_IG_MANAGE_INFO_PROPERTIES_METHOD", conndbcenbdi);
                                          
                                }catch(Exception excp){
                strError+="Msg="+excp.getMessage()+"\r\n";
                bOk = false;
              }
              conndbcenbdi = null;
          }
        return bOk;
       }
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try{
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = null;
            vQueryArgument = (Vector)vArguments.get(0);
            // The query takes no parameters, so the single block must be empty.
            if (vQueryArgument.size() != 0) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            Vector vResultSetQuery = new Vector(2);
                vResultSetQuery.add(0, "CENBDT_IG_MANAGE_INFO_PROPERTIES_QUERY");
                vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
              vResultSet = vResultSetAux;
            return true;
         }catch(SQLException  sqlex){
            throw new GcqsQuerySystemException(-1, sqlex.toString());
         }catch(GcqsQuerySystemException ex){
            // Rethrown unchanged so the generic catch below does not rewrap it with code -2.
            throw ex;
      }catch(Exception  ex){
         throw new GcqsQuerySystemException(-2, ex.toString());
      }
    }
}
