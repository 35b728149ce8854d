/*
 * Runs one fixed SQL query that lists rows of CENCMB_CONCEPTOS with descriptions looked up in one
 * language, behind the IExecutorMethod calls. init or the two-argument execute stores the method
 * name and one argument block. prepare checks the block, takes a Pool connection unless
 * setConnection supplied one, binds fourteen placeholders through PatternTemplateSQL and prepares
 * the statement. executeQuerys runs it and keeps the ResultSet under the query name for
 * getResultSet and getResults, and closeStatements releases the statement and returns any pooled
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

/**
 * GcqsQuerySystem<br>
 *
 * Executor for the CENCMB_CONCEPTS_QUERY query.
 */

public class CENCMB_CONCEPTS_METHOD implements IExecutorMethod
{
    //
    //Error message if there is an exception on an execution
    //
    private String strError			= null;

    //
    //Method name
    //
    private String strMethodName	= null;

    //
    // Args
    //
    private Vector vArguments = null;

    //
    // Results
    //
    private Vector vResultSet 		= null;

    //
    // Flag. true = Connection set in setConnection, false = Connection obtain from pool
    //
    private boolean bSetConnection	= false;

    //
    // User language
    //
    private String strLanguageUser 	= null;

    //
    // PreparedStatement class for executing queries
    //
    private PreparedStatement preparedStatement = null;

    //
    // Pool instance
    //
    private Pool refPool			= Pool.getInstance();

    //
    // Connections
    //
    private Connection conndbcencom = null;

    //
    // Initialization of the field of the class that have not value.
    // Way to pass the arguments.
    //
    public void init(String strMethod,Vector vArgumentValues,
        long lUserId,String strUserName,long lProfileId,
        String strLanguage,String strCountry)
    {
        strMethodName = strMethod;
        // Upper-casing means a null language fails here; user, profile and country are not kept,
        // and nothing is opened until execute runs.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    //
    // If the Pool is used for look for the connection, it is not necessary to worry about the close
    // of the connection.
    //
    public void setConnection(Connection conn) {
        // A null connection is ignored. Otherwise a pooled connection is returned first, and the
        // flag then keeps openConnections and closeConnections away from the supplied one, leaving
        // its closing to the caller.
        if (conn!=null){
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    //
    // Nubmer of maximum records of every ExecuteQuerySQL
    //
    public Vector getMaxNumberOfRecords() {
        // Holds one value, 0, for the single query; prepare also calls setMaxRows(0), which JDBC
        // reads as no row limit.
        Vector<Integer> vMaxNumberOfRecords = new Vector<Integer>(1);
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
    }

    //
    // Results of the query
    //
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // vResultSet holds one inner Vector of [query name, ResultSet], so element 1 of element 0
        // is the ResultSet; before a successful execute vResultSet is null and this throws
        // NullPointerException.
        if (strQueryName.equals("CENCMB_CONCEPTS_QUERY")) {
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }
        throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // SQLExceptions, including pool and argument-count failures rewrapped in prepare,
            // reach the caller as code -1; query-system errors pass through unchanged.
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L,ex.toString());
        }
    }

    public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {
    	return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod,Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing first releases the old statement and pooled connection so prepare takes a
            // fresh one; a close failure aborts with code -1 before the new arguments are stored.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L,ex.toString());
        }
    }

    //
    // Obtain the result
    //
    public Vector getResults() {
        return vResultSet;
    }

    //
    // Renoving statements and connections
    //
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;

        //Close the query (Prepared Statement)
        try {
            if (preparedStatement != null) preparedStatement.close();
        } catch (SQLException sqlex) {
            strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError = true;
        }
        // Cleared even when close failed, so the same statement is never closed twice.
        preparedStatement = null;
        //Return the connections to the pool
        if (bError || !closeConnections()) {
            throw new SQLException(strError);
        }
    }

    //
    // PreparedQuery
    //
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        String   query ;
        boolean  bArrayExpected = false;

        // One block for the one query, checked before a connection is opened.
        if (vArguments.size()!=1)
            throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

        //open connection to database
        if (!openConnections()) {
            throw new SQLException(strError);
        }

        // DES_UNIDAD is chosen by DECODE: if COD_TIPO_CONCEPTO equals the value stored for
        // 'CMB_concept_market_type_change_type' it is DESC_MONEDA_1/DESC_MONEDA_2; else if
        // COD_TIPO_INFORMACION equals the 'CMB_concept_market_type_index' value it is DESC_UNIDAD;
        // else DESC_UNIDAD/DESC_MONEDA_1. A row passes the scope test when COD_AMBITO is in the
        // given list and it either has the given COD_EMPRESA under the 'CMB_scope_emp' scope or
        // has the 'CMB_scope_com' scope.
        query =
        "SELECT    N_CONCEPTO,    NOM_CONCEPTO,    COD_PERIODICIDAD ,    DES_PERIODICIDAD ,    COD_TIPO_CONCEPTO ,    DES_TIPO_CONCEPTO ,    COD_TIPO_INFORMACION ,    DES_TIPO_INFORMACION ,    COD_TERM_EN ,    TIPO_DEFINICION,    DES_TIPO_DEFINICION," +
        "    DECODE(COD_TIPO_CONCEPTO, (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_concept_market_type_change_type')," +
        "    CONCAT(DESC_MONEDA_1,CONCAT('/',DESC_MONEDA_2))," +
        "    DECODE(COD_TIPO_INFORMACION, (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_concept_market_type_index')," +
        "    DESC_UNIDAD, CONCAT(DESC_UNIDAD, CONCAT('/', DESC_MONEDA_1)))" +
        "    ) AS DES_UNIDAD," +
        "    COD_AMBITO,    DES_AMBITO   " +
        "FROM" +
        "    (" +
        "    SELECT" +
        "    N_CONCEPTO ," +
        "    NOM_CONCEPTO ," +
        "    COD_PERIODICIDAD ," +
        "    COD_TIPO_CONCEPTO ," +
        "    COD_TIPO_INFORMACION ," +
        "    (SELECT ARV_UNIDAD FROM CENBDT_UNIDAD UNI WHERE UNI.COD_UNIDAD = CON.COD_UNIDAD) AS DESC_UNIDAD ," +
        "    (SELECT DES_CORTA FROM CENBDT_MONEDA_IDIOMA WHERE COD_MONEDA = CON.N_MONEDA_1 AND COD_IDIOMA = ? ) AS DESC_MONEDA_1 ," +
        "    (SELECT DES_CORTA FROM CENBDT_MONEDA_IDIOMA WHERE COD_MONEDA = CON.N_MONEDA_2 AND COD_IDIOMA = ? ) AS DESC_MONEDA_2 ," +
        "    COD_TERM_EN ," +
        "    TIPO_DEFINICION," +
        "    (SELECT DESCRIPCION FROM CENBDT_V_TPZ WHERE CODIGO = CON.TIPO_DEFINICION AND COD_IDIOMA = ? ) AS DES_TIPO_DEFINICION," +
        "    COD_AMBITO," +
        "    (SELECT DESCRIPCION FROM CENBDT_V_AIM WHERE CODIGO = CON.COD_AMBITO AND COD_IDIOMA = ? ) AS DES_AMBITO," +
        "    (SELECT DESCRIPCION FROM CENBDT_V_TIC WHERE CODIGO = CON.COD_TIPO_INFORMACION AND COD_IDIOMA = ? ) AS DES_TIPO_INFORMACION," +
        "    (SELECT DESCRIPCION FROM CENBDT_V_TCM WHERE CODIGO = CON.COD_TIPO_CONCEPTO AND COD_IDIOMA = ? ) AS DES_TIPO_CONCEPTO," +
        "    (SELECT DESCRIPCION FROM CENBDT_V_PIM WHERE CODIGO = CON.COD_PERIODICIDAD AND COD_IDIOMA = ? ) AS DES_PERIODICIDAD" +
  		"    FROM" +
  		"    CENCMB_CONCEPTOS CON" +
  		"    WHERE" +
  		"    COD_AMBITO IN (? )" +
  		"    AND ((COD_EMPRESA = ? AND COD_AMBITO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_scope_emp'))" +
  		"    OR (COD_AMBITO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_scope_com')))" +
  		"    AND COD_PERIODICIDAD = ?" +
  		"    AND COD_TIPO_CONCEPTO = ?" +
  		"    AND COD_TIPO_INFORMACION = ?" +
  		"    AND (? = 1 OR TIPO_DEFINICION = ? ) )";

        query = this.replaceLanguage(query, "LAN_i18N", this.strLanguageUser);

        Vector queryArguments= (Vector)vArguments.get(0);
        // Eight entries in order: language, scope array, then the values for COD_EMPRESA,
        // COD_PERIODICIDAD, COD_TIPO_CONCEPTO, COD_TIPO_INFORMACION, the '? = 1' flag and
        // TIPO_DEFINICION.
        if (queryArguments.size()!=8) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
        try {
            PatternTemplateSQL patternTemplate= new PatternTemplateSQL(query);

            // Tracks which cast is running, so a ClassCastException reports code 11 for an
            // expected array and 12 for an expected String.
            bArrayExpected=false;

            // Placeholders 0 to 6 are the seven COD_IDIOMA tests, all fed from argument 0.
            patternTemplate.setArgument(0,(String)queryArguments.get(0),0);
            patternTemplate.setArgument(1,(String)queryArguments.get(0),0);
            patternTemplate.setArgument(2,(String)queryArguments.get(0),0);
            patternTemplate.setArgument(3,(String)queryArguments.get(0),0);
            patternTemplate.setArgument(4,(String)queryArguments.get(0),0);
            patternTemplate.setArgument(5,(String)queryArguments.get(0),0);
            patternTemplate.setArgument(6,(String)queryArguments.get(0),0);
            bArrayExpected=true;
            // An empty scope array is refused with code 19 before it reaches the IN list at
            // placeholder 7.
            if (((String[])queryArguments.get(1)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");

            patternTemplate.setArgumentArray(7,(String[])queryArguments.get(1),0);
            bArrayExpected=false;

            // Placeholders 8 to 13 take arguments 2 to 7 in order. Placeholder 12 sits in '? = 1':
            // a flag of 1 makes the TIPO_DEFINICION test true for every row so argument 7 has no
            // effect, while any other flag filters on it.
            patternTemplate.setArgument(8,(String)queryArguments.get(2),1);
            patternTemplate.setArgument(9,(String)queryArguments.get(3),0);
            patternTemplate.setArgument(10,(String)queryArguments.get(4),0);
            patternTemplate.setArgument(11,(String)queryArguments.get(5),0);
            patternTemplate.setArgument(12,(String)queryArguments.get(6),1);
            patternTemplate.setArgument(13,(String)queryArguments.get(7),0);


            try {
                // A NotEnoughArgumentsException from getCompleteForm becomes an SQLException,
                // which execute reports as code -1.
                preparedStatement = conndbcencom.prepareStatement(patternTemplate.getCompleteForm());
                preparedStatement.setMaxRows(0);

            } catch (NotEnoughArgumentsException neaex) {
                throw new SQLException(neaex.toString());
            }
        } catch (ClassCastException ex) {
            throw new GcqsQuerySystemException((bArrayExpected?11L:12L),(bArrayExpected?"An array value":"A primitive value")+" was expected");
        }
    }

    /**
       Replace the original string with the specific language for the query
       @param aInput original query
       @param aOldPattern Base language of the query
       @param aNewPattern User language of the query
       @return String query with the corresponding language
       */
    public static String replaceLanguage( String aInput,
                                          String aOldPattern,
                                          String aNewPattern) {
        // An empty pattern returns the input, since indexOf would otherwise match at startIdx
        // forever. Matches are replaced left to right: for "A_LAN_i18N_B", "LAN_i18N", "ES" the
        // match at 2 appends "A_" and "ES", startIdx moves to 10, then "_B" is appended, giving
        // "A_ES_B".
        if ( aOldPattern.equals("") ) {
            return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append( aInput.substring(startIdx, idxOld) );
            result.append( aNewPattern );

            startIdx = idxOld + aOldPattern.length();
        }
        result.append( aInput.substring(startIdx) );
        return result.toString();
    }


    //
    // Openning connections
    //
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        //If the connection was not set externally, take it from the pool
        if (!bSetConnection) {
            try {
                // Taken only when none is held, so a second prepare without closeStatements reuses
                // it; a pool error sets strError and returns false.
                if (conndbcencom==null) conndbcencom = refPool.getConnection("dbcencom","CENCMB_CONCEPTS_METHOD");
            }
            catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }


    //
    // Removing connections
    //
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        //If the connection was not set externally, return it to the pool
        if (!bSetConnection) {
            try {
                if (conndbcencom!=null) refPool.freeConnection("dbcencom","CENCMB_CONCEPTS_METHOD", conndbcencom);
            }
            catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Dropped even if freeing failed, so the next open asks the pool anew; a connection
            // from setConnection is neither freed nor cleared.
            conndbcencom = null;
        }
        return bOk;
    }


    //
    // Runs the prepared query and stores its result set under the query name
    //
    private boolean executeQuerys() throws GcqsQuerySystemException
    {

        try {
            // vResultSet is replaced only after executeQuery returns, so a failed run keeps the
            // previous results; SQL errors map to -1, others to -2.
            Vector vResultSetAux = new Vector<Vector<Object>>(1);
            Vector vResultSetQuery = null;

            vResultSetQuery = new Vector<Object>(2);
            vResultSetQuery.add(0,"CENCMB_CONCEPTS_QUERY");
            vResultSetQuery.add(1,preparedStatement.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);

            vResultSet = vResultSetAux;

            return true;
        }
        catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L,sqlex.toString());
        }
        catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }

    }

}
