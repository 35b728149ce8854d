/*
 * Runs one parameterised SELECT that lists the works-unit codes and descriptions linked to a
 * single CENMAN_PEDIDO id, and returns the ResultSet through the IExecutorMethod contract. init
 * records the argument vector and the upper-cased user language. execute then checks that the
 * vector has one block, gets a pooled or injected connection, substitutes the language into the
 * SQL text, binds the id and runs the query. The result is stored as [[query name, ResultSet]] for
 * getResultSet and getResults to read. closeStatements releases the statement and, unless the
 * connection was injected, returns the connection to the pool.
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

public class CENMAN_GET_UUOO_PEDIDO_METHOD implements IExecutorMethod {

    /**
     * Reset to empty at the start of every open and close helper, so it carries only the messages
     * of the step that failed last.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * When true, the connection came from setConnection and neither helper fetches or frees it
     * through the pool.
     */
    private boolean bSetConnection = false;
    /**
     * Upper-cased in init and used only as the replacement for the LAN_i18N token in the SQL text.
     */
    private String strLanguageUser = null;
    private PreparedStatement psQuery = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    public void init(String strMethod,
                     Vector vArgumentValues,
                     long lUserId,
                     String strUserName,
                     long lProfileId,
                     String strLanguage,
                     String strCountry) {
        strMethodName   = strMethod;
        strLanguageUser = strLanguage.toUpperCase();

        vArguments      = vArgumentValues;

    }

    /**
     * Frees a pooled connection held from earlier before taking the caller's; null is ignored.
     */
    public void setConnection(Connection conn) {

        if (conn!=null) {
            closeConnections();

            conndbcenman   = conn; 
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords;

        vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0,new Integer(0));

        return vMaxNumberOfRecords;
    }

    /**
     * Returns index 1 of the first stored block; it throws NullPointerException if no execute has
     * succeeded yet, and NameNotFoundException code 13 for any other name.
     */
    public ResultSet getResultSet(String strQueryName)
                            throws NameNotFoundException {
        if (strQueryName.equals("CENMAN_GET_UUOO_PEDIDO_QUERY")) {

            return (ResultSet)(((Vector)vResultSet.get(0)).get(1));

        }

        throw new NameNotFoundException
                 (13L, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    
    /**
     * Uses the arguments given to init without closing an earlier statement. SQL errors are
     * wrapped as code -1.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {

            prepare(nBrowseMode);

            return executeQuerys();

        } catch (GcqsQuerySystemException ex) {

            throw ex;

        } catch (SQLException ex) {
            throw new GcqsQuerySystemException
               (-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam)
                  throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }
    
    /**
     * Closing first nulls a pooled connection field, so prepare takes a new pooled connection for
     * the new arguments.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int mode)
                  throws GcqsQuerySystemException {
        try {

            closeStatements();
            strMethodName = strMethod;
            vArguments    = vArgumentsParam;
            prepare(mode);

            return executeQuerys();

        } catch (GcqsQuerySystemException ex) {

            throw ex;

        } catch (SQLException ex) {
            throw new GcqsQuerySystemException
               (-1L, ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    /**
     * If closing the statement fails, the connection is not freed (the && stops early) and that
     * error is thrown; otherwise the error text comes from closeConnections.
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean    bError = false;
        
        try {

            if (psQuery!=null) {

               psQuery.close();
            }

        } catch (SQLException sqlex) {

            strError += "Msg="        + sqlex.getMessage()   + ", " +
                        "Error code=" + sqlex.getErrorCode() + ", " +
                        "State="      + sqlex.getSQLState()  +  "\r\n";
            bError = true;

        }

        psQuery = null;

        if (!bError && closeConnections()) return;

        throw new SQLException(strError);

    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

        // Exactly one argument block is accepted (code 6 otherwise); it is checked before any
        // connection is requested.
        if (vArguments.size()!=1) {
            throw new GcqsQuerySystemException
                (6L,
                "Arguments blocks and number queries do not match");
        }

        if (!openConnections()) {
            throw new SQLException(strError);
        }
      String sQuery =
"SELECT   CENMAN_UNIDADES_OBRA.ID_UUOO,  "+
 " CENMAN_CONTR_CUADRO_UUOO.COD_UNIDAD_OBRA AS S_1_COD ,  "+
 " CENMAN_UNIDADES_OBRA.DES_UUOO AS S_2_DES  "+
" FROM   CENMAN_CONTR_CUADRO_UUOO ,   CENMAN_UNIDADES_OBRA , CENMAN_PEDIDO  "+
" WHERE   CENMAN_CONTR_CUADRO_UUOO.ID_PEDIDO = ?   AND CENMAN_UNIDADES_OBRA.COD_UUOO (+)"+
" = CENMAN_CONTR_CUADRO_UUOO.COD_UNIDAD_OBRA   AND CENMAN_PEDIDO.ID_PEDIDO"+
" = CENMAN_CONTR_CUADRO_UUOO.ID_PEDIDO  "+
" /*and CENMAN_PEDIDO.ID_NODO_GESTION IN (  "+
" select id_secuencial_elementos from cenbde_v_elementos  "+
" connect by prior cod_funcional_padre = cod_funcional  "+
" start with cenbde_v_elementos.id_secuencial_elementos = CENMAN_UNIDADES_OBRA.id_secuencial_elementos) */  "+
" ORDER BY S_1_COD";
// Substitution has to happen before prepareStatement, because the prepared SQL text cannot change
// afterwards.
sQuery = replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);
psQuery = conndbcenman.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        psQuery.setMaxRows(0);

    }
    
   
    
    /**
     * Replaces every non-overlapping match from left to right; the search resumes after each match
     * in the input, so replacement text is never scanned again. Example with "a_X_b_X", "X", "EN":
     * matches at 2 and 6 give "a_" + "EN" + "_b_" + "EN" + "" = "a_EN_b_EN". An empty pattern
     * returns the input at once, because indexOf("") would match at every position and the loop
     * would never end.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
				if (aOldPattern.equals("")) {
				return aInput;
				}
				final StringBuffer result = new StringBuffer();
				int startIdx = 0;
				int idxOld = 0;
				while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
				result.append(aInput.substring(startIdx, idxOld));
				result.append(aNewPattern);
				startIdx = idxOld + aOldPattern.length();
				}
				result.append(aInput.substring(startIdx));
				return result.toString();
				}
    
    
    /**
     * Reuses a held connection and asks the dbcenman pool only when none was injected and none is
     * held; a pool exception sets bOk to false.
     */
    private boolean openConnections() {
        boolean bOk;
        bOk = true;
        strError = new String();

	    if (!bSetConnection) {

	        try {

               if (conndbcenman==null) {

                  conndbcenman = 
                  refPool.getConnection("dbcenman", "CENMAN_GET_UUOO_PEDIDO_METHOD");

               }

            } catch (Exception excp) {

                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;

             }
        }

        return bOk;
    }

    /**
     * Nulls the field even when freeing throws, so a failed connection is never reused.
     */
    private boolean closeConnections() {
        boolean bOk;
        bOk = true;
        strError = new String();

        if (!bSetConnection) {

            try {

	          if (conndbcenman != null) {

                 refPool.freeConnection
                 ("dbcenman", "CENMAN_GET_UUOO_PEDIDO_METHOD", conndbcenman);

              }

            } catch (Exception excp) {

               strError += "Msg=" + excp.getMessage() + "\r\n";
               bOk = false;
            }

           conndbcenman = null;
        } 

        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        Vector vResultSetAux;
        Vector vQueryArgument;
        Vector vResultSetQuery;
        try {

            vResultSetAux = new Vector(1);

            vQueryArgument = (Vector)vArguments.get(0);

            // The block must hold exactly one value, the id for the single placeholder; otherwise
            // code 1.
            if (vQueryArgument.size()!=1) {
                throw new GcqsQuerySystemException
                (1L,
                 "Invalid number of arguments");
            }

            // The value must be a String. It is parsed as a Double and then truncated, so "1234"
            // binds 1234 and "12.9" binds 12. Text that is not a number throws
            // NumberFormatException, reported as code -2.
            psQuery.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());

            //Execute query
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENMAN_GET_UUOO_PEDIDO_QUERY");
            vResultSetQuery.add(1,psQuery.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);

            // Replaced only after the query has run, so a failed run keeps the previous result
            // vector.
            vResultSet = vResultSetAux;

        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException
             (-1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException
             (-2L, ex.toString());
        }

        return true;
    }

}
