package com.cydenex.ocen.combustibles.qs;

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
 * Method controller of the query system.
 */
public class CENCMB_INI_NEW_BILL_MULTICONCEPT implements IExecutorMethod {
	
	/**
	 * Error buffer shared by closeStatements, openConnections and closeConnections. The last two
	 * reset it to empty on entry.
	 */
	private String   strError = null;
    private String     strMethodName = null;
    private Vector     vArguments = null;
    /**
     * Holds four entries in query order. Each entry is a two-element vector of query name then
     * ResultSet. It stays null until the first successful execute, and getResultSet reads it
     * without checking.
     */
    private Vector     vResultSet = null;
    /**
     * True means the connection came from setConnection. openConnections and closeConnections then
     * leave it alone.
     */
    private boolean      bSetConnection = false;

	

    /**
     * Null until prepare runs, re-prepared on each execute, and set back to null by
     * closeStatements.
     */
    private PreparedStatement		currencyStatement = null;
	private PreparedStatement		supplierStatement = null;
    private PreparedStatement		newCodeStatement = null;
    private PreparedStatement		cseStatement = null;

    private Pool refPool = Pool.getInstance();
    /**
     * Either taken from the pool and given back by closeConnections, or supplied through
     * setConnection and never released here.
     */
    private Connection   conndbcencom = null;

    /**
     * Initializes the controller before any method is called
     * @param strMethod is the method name
     * @param vArgumentValues is the argument values
     * @param userId is the user identifier
     * @param strUserName is the user name
     * @param profileId is the profile
     * @param strLanguage is the language
     * @param strCountry is the country
     */
    public void init(
            String strMethod,
            Vector vArgumentValues,
            long userId,
            String strUserName,
            long profileId,
            String strLanguage,
            String strCountry) {

        // Only the method name and argument blocks are kept; the user, profile, language and
        // country values are not stored.
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }// init()

    /**
     * Sets a JDBC DB connection to dbcencom
     * @param conn is the JDBC DB connection to dbcencom
     */
    public void setConnection(Connection conn) {

        // A null argument is ignored and the current connection stays in use. A second non-null
        // call replaces the earlier connection without closing it, because closeConnections does
        // nothing once the flag is set; the caller owns any connection passed in.
        if (conn!=null) {
            closeConnections();
            conndbcencom = conn;
            // The flag is set only after closeConnections has run, so a connection taken earlier
            // from the pool is returned to it first; set it first and closeConnections would skip
            // the release. Once true, it is never cleared in this class, and pool handling stops
            // for good.
            bSetConnection = true;
        }
    }// setConnection()

    /**
     * Gets the maximum rows to return
     */
    public Vector getMaxNumberOfRecords() {

                                                            // For each query
        Vector vMaxNumberOfRecords = new Vector(4);
                                                            // Query 0 (query identified by CENCMB_GET_CONTRACT_CURRENCY_QUERY)
        vMaxNumberOfRecords.add(0, new Integer(0));
                                                            // Query 1 (query identified by CENCMB_GET_SUPPLIER_LIST_QUERY)
        vMaxNumberOfRecords.add(1, new Integer(0));
                                                            // Query 2 (query identified by CENCMB_GET_NEW_CODE_FOR_MULTI_BILL)
        vMaxNumberOfRecords.add(2, new Integer(0));
                                                            // Query 3 (query identified by CENCMB_GET_CONTRACT_CSE_QUERY)
        vMaxNumberOfRecords.add(3, new Integer(0));
        // One entry per query, in the same order as the results; zero matches the unlimited
        // setMaxRows used in prepare.
        return vMaxNumberOfRecords;

    }// getMaxNumberOfRecords()

    /**
     * Gets the resultset iterator
     * @param strQueryName is the query name
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

                                                            // If query is named CENCMB_GET_CONTRACT_CURRENCY_QUERY
        if (strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY"))
                                                            // Returns the query resul set
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
                                                            // If query is named CENCMB_GET_SUPPLIER_LIST_QUERY
        else if (strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY"))
                                                            // Returns the query resul set
            return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
                                                            // If query is named CENCMB_GET_NEW_CODE_FOR_MULTI_BILL
        else if (strQueryName.equals("CENCMB_GET_NEW_CODE_FOR_MULTI_BILL"))
                                                            // Returns the query resul set
            return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
                                                            // If query is named CENCMB_GET_CONTRACT_CSE_QUERY
        else if (strQueryName.equals("CENCMB_GET_CONTRACT_CSE_QUERY"))
                                                            // Returns the query resul set
            return (ResultSet) ((Vector) vResultSet.get(3)).get(1);
        else
                                                            // Throws an exception
            throw new NameNotFoundException(13L,strQueryName);

    }// getResultSet()

    /**
     * Executes the query system
     */
    public boolean execute() throws GcqsQuerySystemException {
                                                            // Executes the method with default type
        return execute(ResultSet.TYPE_FORWARD_ONLY);

    }// execute()

    /**
     * Executes the query system
     * @param nBrowseMode is the browse mode
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

        // Unlike the overload that takes a method and arguments, this one does not close earlier
        // statements; prepare assigns new ones over the fields. It uses the name and arguments
        // stored by init. Codes 1 and 6 reach the caller unchanged; any SQLException becomes code
        // -1.
        try {
                                                            // Prepares the query arguments
            prepare(nBrowseMode);
                                                            // Returns the executes queries status
            return executeQuerys();

        } catch(GcqsQuerySystemException ex) {
                                                            // Throws to superior layer
            throw ex;

        } catch (SQLException ex) {
                                                            // SQL exception wrapped as unknown one
            throw new GcqsQuerySystemException(-1L,ex.toString());

        }
    }// execute()

    /**
     * Executes the query system with the arguments passed
     * @param strMethod is the method name
     * @param vArgumentsParam is the arguments values
     */
    public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {
                                                            // Executes the method with default type
        return execute(strMethod,vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);

    }// execute()

    /**
     * Executes the query system with the arguments passed
     * @param strMethod is the method name
     * @param vArgumentsParam is the arguments values
     * @param nBrowseMode is the browse mode
     */
    public boolean execute(
            String strMethod,
            Vector vArgumentsParam,
            int nBrowseMode) throws GcqsQuerySystemException {

        // closeStatements runs first and also returns a pooled connection, so prepare then takes a
        // fresh one. In JDBC, closing a statement closes its open result set, so result sets from
        // the previous execute cannot be read after this call. If closing fails, nothing is
        // prepared and the error is wrapped with code -1.
        try {
                                                            // Closes opened statements
            closeStatements();
                                                            // Resets the method name
            strMethodName = strMethod;
                                                            // Resets the method arguments
            vArguments = vArgumentsParam;
                                                            // Prepares the query arguments
            prepare(nBrowseMode);
                                                            // Returns the executes queries status
            return executeQuerys();

        } catch(GcqsQuerySystemException ex) {
                                                            // Throws to superior layer
            throw ex;

        } catch (SQLException ex) {
                                                            // SQL exception wrapped as unknown one
            throw new GcqsQuerySystemException(-1L,ex.toString());

        }
    }// execute()

    /**
     * Returns the query results
     */
    public Vector getResults() {
                                                            // Returns the query results
        return vResultSet;
    }

    /**
     * Closes all opened statements
     */
    public void closeStatements() throws SQLException {

        // Each failed close adds one line of the form "Msg=..., Error code=..., State=...", ending
        // in CRLF.
        strError = new String();
        boolean bError = false;

        // Each statement is closed in its own try so that one failure does not stop the others
        // from closing. The field is nulled either way.
        try {
                                                            // If statement for currency of contract is not null
            if (currencyStatement!=null)
                                                            // Closes the statement
                currencyStatement.close();
        } catch(SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage()
                       + ", Error code=" + sqlex.getErrorCode()
                       + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
                                                            // Resets the currency of contract query statemnet
        currencyStatement = null;

        try {
                                                            // If statement for list of suppliers is not null
            if (supplierStatement!=null)
                                                            // Closes the statement
                supplierStatement.close();
        } catch(SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage()
                       + ", Error code=" + sqlex.getErrorCode()
                       + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
                                                            // Resets the list of suppliers query statemnet
        supplierStatement = null;

        try {
                                                            // If statement for new code for multiple billing is not null
            if (newCodeStatement!=null)
                                                            // Closes the statement
                newCodeStatement.close();
        } catch(SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage()
                       + ", Error code=" + sqlex.getErrorCode()
                       + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
                                                            // Resets the new code for multiple billing query statemnet
        newCodeStatement = null;

        try {
                                                            // If statement for contract cse is not null
            if (cseStatement!=null)
                                                            // Closes the statement
                cseStatement.close();
        } catch(SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage()
                       + ", Error code=" + sqlex.getErrorCode()
                       + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
                                                            // Resets the contract cse query statemnet
        cseStatement = null;

        // If any statement failed to close, the connection is left as it is and the gathered
        // messages are thrown. Otherwise closeConnections clears strError first, so a failure
        // there throws only the pool message.
        if (bError)
                                                            // Throws error
            throw new SQLException(strError);
        else
                                                            // Closes the DB connection
            if (!closeConnections())
                                                            // In case of error
                throw new SQLException(strError);

    }// closeStatements()

    /**
     * Validates that the number of querys is the same that the number of argument blocks
     * and prepare the querys indicated.
     */
    private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {

                                                            // If number of arguments and number of queries do not match throws and exception
        if (vArguments.size()!=4)
                                                            // Throws an exception with custom message
            throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

        // All four statements are prepared on every call, using the given browse mode as the
        // result set type and read-only concurrency. setMaxRows(0) means no row limit in JDBC. The
        // supplier query has three placeholders, all bound to one element identifier. NOMBRE
        // becomes description, dash, external code when the company parameter is 'S', so "ABC"
        // with code "77" gives "ABC-77"; otherwise it is the description alone. Rows are ordered
        // by upper-cased description. The code query takes NEXTVAL, so every run uses up one
        // sequence value even if the code is never stored. In the last query, NVL(COD_IDIOMA, ?) =
        // ? lets rows with a null language match any value, while other rows must equal it.
        if (!openConnections()) {
                                                            // Throws error
            throw new SQLException(strError);
        } else {
                                                            // Prepare the statement call for currency of contract query
            currencyStatement = conndbcencom.prepareStatement(
                                                            // Currency of contrat query call
                                                            "SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE " +
                                                            "FROM CENBDT_V_MONEDAS",
                                                            nBrowseMode,
                                                            ResultSet.CONCUR_READ_ONLY);
                                                            // Sets maximum row number to 0
            currencyStatement.setMaxRows(0);
                                                            // Prepare the statement call for list of suppliers query
            supplierStatement = conndbcencom.prepareStatement(
                                                            // List of suppliers query call
                                                            "SELECT TEMP_TABLE.CODIGO, "+
                                                            "   DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S', "+
                                                            "		 TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO, "+
                                                            "		 TEMP_TABLE.DESCRIPCION) AS NOMBRE, "+
							    "	TEMP_TABLE.DESCRIPCION AS DESCRIPCION, "+
                                                            " 		TEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES "+
				   			    "FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO, "+
 							" CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF, "+
                                                        "		 CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO,"+
                                                        "		 CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION, "+
                                                        "		 CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON, "+
                                                        "		 (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO) "+
                                                        "		 FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB "+
							"		 WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA "+
							"		 AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM "+
							"		 AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB' "+
                                                        "		 AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA "+
                                                        "		 						FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP "+
                                                        "		 						WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? "+
                                                        "		 						AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA) "+
                                                        "		 ) AS COD_CONTRATA_INFORMES "+
                                                        "	FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB "+
                                                        "WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA "+
                                                        "	AND CD.COD_DELEGACION = CEB.COD_DELEGACION "+
                                                        "	AND CEB.COD_MODULO = 'CMB' "+
                                                        "	AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS "+
                                                        "		FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP "+
                                                        "	WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? "+
                                                        "		AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)"+
							"		IN (SELECT ID_SECUENCIAL_ELEMENTOS "+
                                                        "		FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL, "+
                                                        " 		COD_FUNCIONAL_PADRE "+
                                                        "		FROM CENBDE_ELEMENTOS ELEM_DOWN "+
                                                        "					) ELEMENTOS_VIRTU "+
                                                        "		START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI "+
                                                        "		CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "+
                                                        "		) "+
							"	) TEMP_TABLE, "+
							"	CENCMB_PARAM_FUNC_COMB "+
                                                        "WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION' "+
							"AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA "+
					 		"				FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP "+
					 		"				WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? "+
					 		"				AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)"+
							"ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)",
                                                            nBrowseMode,ResultSet.CONCUR_READ_ONLY);
                                                            // Sets maximum row number to 0
            supplierStatement.setMaxRows(0);
                                                            // Prepare the statement call for new code for multiple billing query
            newCodeStatement = conndbcencom.prepareStatement(
                                                            // New code for multiple billing query call
                                                            "SELECT CENCMB_SEQ_FACT_MULTIC_PD_COD.NEXTVAL FROM DUAL",
                                                            nBrowseMode,ResultSet.CONCUR_READ_ONLY);
                                                            // Sets maximum row number to 0
            newCodeStatement.setMaxRows(0);
                                                            // Prepare the statement call for contract cse query
            cseStatement = conndbcencom.prepareStatement(
                                                            // Contract cse query query call
                                                            "SELECT CENBDT_V_CSE.CODIGO, CENBDT_V_CSE.DESCRIPCION, CENCMB_SERVICIOS_CONCEPTOS.COD_TIPO_SERVICIO, CENBDT_V_CSE.DES_COD_TRANS \r\n"+
                                                            "  FROM CENBDT_V_CSE, CENCMB_SERVICIOS_CONCEPTOS \r\n"+
                                                            "  WHERE CENBDT_V_CSE.CODIGO=CENCMB_SERVICIOS_CONCEPTOS.N_CONCEPTO AND \r\n"+
                                                            "  NVL(CENBDT_V_CSE.COD_IDIOMA, ?) = ?",
                                                            nBrowseMode,ResultSet.CONCUR_READ_ONLY);
                                                            // Sets maximum row number to 0
            cseStatement.setMaxRows(0);   
                                                           
        }
    }

    /**
     * Opens a connection to dbcencom
     */
    private boolean openConnections() {

        // With an injected connection this returns true without checking it. A pooled connection
        // already held is reused rather than fetched again.
        boolean bOk = true;
        strError = new String();
                                                            // If connection has not been seted up
        if (!bSetConnection) {
            // Any exception from the pool is turned into false plus a message, and prepare then
            // raises that message as an SQLException.
            try {
                                                            // If the connection is open continue using it
                if (conndbcencom==null) {
                                                            // Opens a JDBC DB connection to dbcencom
                    conndbcencom = refPool.getConnection("dbcencom","CENCMB_INI_NEW_BILL_MULTICONCEPT");
		}
            } catch(Exception excp) {
                                                            // In case of error, write it on the error buffer
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }// openConnections()

    /**
     * Closes a connection to dbcencom
     */
    private boolean closeConnections() {

        // With an injected connection this does nothing and returns true. The field is set to null
        // even when freeConnection fails, so a failed release is not retried.
        boolean bOk = true;
        strError = new String();
                                                            // If connection has not been seted up
        if (!bSetConnection) {
                                                            // If the connection is still open close it
            try {
                // The pool name and client name must match those used in openConnections.
                if (conndbcencom!=null) {
                                                            // Closes the JDBC DB connection to dbcencom
                    refPool.freeConnection("dbcencom","CENCMB_INI_NEW_BILL_MULTICONCEPT",conndbcencom);
		}
            } catch(Exception excp) {
                                                            // In case of error, write it on the error buffer
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
                                                            // Sets to null the connection handler
            conndbcencom = null;
        }
        return bOk;
    }// closeConnections()

    /**
     * Execution logic that writes on the argument the query resulset
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {

        // Argument blocks 0 and 2 must be empty, and blocks 1 and 3 must hold exactly one element;
        // otherwise the error has code 1. The queries run in order, and results build up in a
        // local vector. A failure partway leaves vResultSet as it was, and result sets already
        // opened in this run are not handed back. Successful result sets stay open for
        // getResultSet and getResults to read.
        try {
                                                            // Declare the result to return
            Vector vResultSetAux = new Vector(4);
                                                            // Obtain the arguments for query 0
            Vector vQueryArgument = (Vector) vArguments.get(0);
                                                            // If number of arguments does not fit the query throws an exception
            if(vQueryArgument.size()!=0)
                                                            // Throws an exception with custom message
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
                                                            // Execute query 0 (query identified by CENCMB_GET_CONTRACT_CURRENCY_QUERY)
            if (true) {
                                                            // Creates an empty Vector holder for query 0
                Vector vResultSetQuery =new Vector(2);
                                                            // Adds query name on the first position of the resultset
                vResultSetQuery.add(0, "CENCMB_GET_CONTRACT_CURRENCY_QUERY");
                                                            // Adds query object on the second position of the resultset
                vResultSetQuery.add(1, currencyStatement.executeQuery());
                                                            // Adds query resultset on the return result set
                vResultSetAux.add(0, vResultSetQuery);
            }
                                                            // Obtain the arguments for query 1
            Vector vQueryArgument1 = (Vector) vArguments.get(1);
                                                            // If number of arguments does not fit the query throws an exception
            if(vQueryArgument1.size()!=1)
                                                            // Throws an exception with custom message
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
                                                            // Execute query 1 (query identified by CENCMB_GET_SUPPLIER_LIST_QUERY)
            if (true) {
                                                            // Casts argument 0 to long and assigns it to arguments 1, 2 and 3 of query
                supplierStatement.setLong(1,new Double((String)vQueryArgument1.get(0)).longValue());
				// The text is read as a double and truncated, so "123.9" gives 123 and "1e3" gives
				// 1000. A non-numeric or null value, or a non-String element, fails here and is
				// reported as code -2. All three placeholders must keep getting this same value.
				supplierStatement.setLong(2,new Double((String)vQueryArgument1.get(0)).longValue());
				supplierStatement.setLong(3,new Double((String)vQueryArgument1.get(0)).longValue());
                                                            // Creates an empty Vector holder for query 1
                Vector vResultSetQuery1 =new Vector(2);
                                                            // Adds query name on the first position of the resultset
                vResultSetQuery1.add(0, "CENCMB_GET_SUPPLIER_LIST_QUERY");
                                                            // Adds query object on the second position of the resultset
                vResultSetQuery1.add(1, supplierStatement.executeQuery());
                                                            // Adds query resultset on the return result set
                vResultSetAux.add(1, vResultSetQuery1);
            }
                                                            // Obtain the arguments for query 2
            Vector vQueryArgument2 = (Vector) vArguments.get(2);
                                                            // If number of arguments does not fit the query throws an exception
            if(vQueryArgument2.size()!=0)
                                                            // Throws an exception with custom message
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
                                                            // Execute query 2 (query identified by CENCMB_GET_NEW_CODE_FOR_MULTI_BILL)
            if (true) {
                                                            // Creates an empty Vector holder for query 2
                Vector vResultSetQuery2 =new Vector(2);
                                                            // Adds query name on the first position of the resultset
                vResultSetQuery2.add(0, "CENCMB_GET_NEW_CODE_FOR_MULTI_BILL");
                                                            // Adds query object on the second position of the resultset
                vResultSetQuery2.add(1, newCodeStatement.executeQuery());
                                                            // Adds query resultset on the return result set
                vResultSetAux.add(2, vResultSetQuery2);
            }
                                                            // Obtain the arguments for query 3
            Vector vQueryArgument3 = (Vector) vArguments.get(3);
                                                            // If number of arguments does not fit the query throws an exception
            if(vQueryArgument3.size()!=1)
                                                            // Throws an exception with custom message
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
                                                            // Execute query 3 (query identified by CENCMB_GET_CONTRACT_CSE_QUERY)
            if (true) {
                                                            // Assigns argument 0 to arguments 1 and 2 of query
				cseStatement.setString(1,(String)vQueryArgument3.get(0));
				// Both placeholders get the same string. If it is null, NVL yields NULL and the
				// comparison is never true, so no rows come back.
				cseStatement.setString(2,(String)vQueryArgument3.get(0));
                                                            // Creates an empty Vector holder for query 3
                Vector vResultSetQuery3 =new Vector(2);
                                                            // Adds query name on the first position of the resultset
                vResultSetQuery3.add(0, "CENCMB_GET_CONTRACT_CSE_QUERY");
                                                            // Adds query object on the second position of the resultset
                vResultSetQuery3.add(1, cseStatement.executeQuery());
                                                            // Adds query resultset on the return result set
                vResultSetAux.add(3, vResultSetQuery3);
            }
                                                            // Set the instance var (not the local one)
            vResultSet = vResultSetAux;
                                                            // Return the result set
            return true;
        } catch (SQLException sqlex) {

            // Errors from binding or running a query are reported with code -1.
            throw new GcqsQuerySystemException(-1L,sqlex.toString());

        } catch (GcqsQuerySystemException ex) {
                                                            // Throws to superior layer
            throw (GcqsQuerySystemException) ex;

        } catch (Exception ex) {

            // Other runtime failures, such as a bad cast or number format in the arguments, are
            // reported with code -2.
            throw new GcqsQuerySystemException(-2L,ex.toString());
        }
    }// executeQuerys()

}// class
