package com.cydenex.ocen.man.qs;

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
 * Executor for the single query CENMAN_EM_GET_WO_COST_BY_AREA. It returns one row of six cost sums
 * for work orders whose FEC_REAL_FINAL_TS falls in a date range under an element tree. Unless a
 * connection is set from outside, a pooled connection is held from prepare until closeStatements.
 */
public class CENMAN_EM_GET_WO_COST_BY_AREA implements IExecutorMethod {

    private String errorText = null;
    private String methodName = null;
    private Vector arguments = null;
    private Vector resultSets = null;
    private boolean connectionSet = false;
    private PreparedStatement statement = null;
    private Pool pool = Pool.getInstance();
    private Connection connection = null;

    /**
     *  Initializes the executor method
     *
     *@param  methodName         String with the method name
     *@param  arguments          Vector with the arguments
     *@param  userId             long with the user Id
     *@param  userName           String with the user name
     *@param  profileId          long with the profile Id
     *@param  language           String with the user language
     *@param  country            String with the user country
     */
    public void init(String methodName, java.util.Vector arguments,
            long userId, String userName,
            long profileId, String language, String country) {
        this.methodName = methodName;
        this.arguments = arguments;

    } // init method


    /**
     *  Sets a connection exernaly (usually in a transaction scope)
     *
     *@param  connectionParameter  sets the externally created connection in the
     *executor method
     */
    public void setConnection(Connection connectionParameter) {
        if (connectionParameter != null) {
            // Any pooled connection this object took is returned first. From then on, opening and
            // closing leave the caller's connection alone, and connectionSet is never cleared. A
            // null argument is ignored.
            closeConnections();
            connection = connectionParameter;
            connectionSet = true;
        }
    } // setConnection method


    /**
     *  Gets the maximum number of records to be retrieved
     *
     *@return    Vector with Integer objects with the maximum number of records
     *to be retrieved
     */
    public Vector getMaxNumberOfRecords() {

        //typical return of one item
        Vector maxNumberOfRecords = new Vector(1);
        //fill the only entry in the vector with zero (which is the generic
        //indication to retrieve all records)
        maxNumberOfRecords.add(0, new Integer(0));

        //return the maximum number of records
        return maxNumberOfRecords;

    } // getMaxNumberOfRecords method


    /**
     *  Gets the result set of a query by its name
     *
     *@param  queryName                  String with the resultset name
     *@return                            the result set of the query
     *@exception  NameNotFoundException  returned in case the query name is not
     *known
     */
    public ResultSet getResultSet(String queryName) throws NameNotFoundException {
        //select query results
        if (queryName.equals("CENMAN_EM_GET_WO_COST_BY_AREA")) {
            // This is valid only after a successful execute, which stores one pair of name and
            // ResultSet in resultSets[0]. Before that, resultSets is null.
            return (ResultSet) ((Vector) resultSets.get(0)).get(1);
            //query not found
        } else {
            throw new NameNotFoundException(13, queryName);
        }

    } // getResultSet method


    /**
     *  Executes the SQL in the executor method
     *
     *@return                            true in case of successful query, false otherwise
     *@exception  GcqsQuerySystemException  returned in case of GCQS error
     */
    public boolean execute() throws GcqsQuerySystemException {

        return execute(ResultSet.TYPE_FORWARD_ONLY);

    } // execute method


    /**
     *  Executes the SQL in the executor method
     *
     *@param  resultSetType              type of resultset requested (not used by this query)
     *@return                            true in case of successful query, false otherwise
     *@exception  GcqsQuerySystemException  returned in case of GCQS error
     */
    public boolean execute(int resultSetType) throws GcqsQuerySystemException {

        try {
            //prepare the SQL statement
            prepare(resultSetType);

            //execute the SQL statements
            return executeQuerys();

            //exception caught from the prepare method
        } catch (GcqsQuerySystemException qsex) {
            // GCQS errors pass through with their own codes, and only an SQLException is wrapped,
            // with code -1.
            throw qsex;
            //exception caught from any other method
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }

    } // execute method


    /**
     *  Executes the SQL in the executor method
     *
     *@param  methodName                 String with the method name
     *@param  arguments                  Vector with the arguments
     *@return                            true in case of successful query, false otherwise
     *@exception  GcqsQuerySystemException  returned in case of GCQS error
     */
    public boolean execute(String methodName, java.util.Vector arguments) throws GcqsQuerySystemException {

        //simulate execution with default resultset type
        return execute(methodName, arguments, ResultSet.TYPE_FORWARD_ONLY);

    } // execute method


    /**
     *  Executes the SQL in the executor method
     *
     *@param  methodName                 String with the method name
     *@param  arguments                  Vector with the arguments
     *@param  resultSetType              type of resultset requested (not used by this query)
     *@return                            true in case of successful query, false otherwise
     *@exception  GcqsQuerySystemException  returned in case of GCQS error
     */
    public boolean execute(String methodName, java.util.Vector arguments, int resultSetType) throws GcqsQuerySystemException {

        // The previous statement is closed, and for a pooled connection the connection is
        // released, before the new arguments are taken. If that close fails, the call ends with
        // code -1 and the old arguments stay.
        try {
            //close any prepared statement
            closeStatements();

            //set the method name
            this.methodName = methodName;

            //set the arguments
            this.arguments = arguments;

            //prepare the SQL statments
            prepare(resultSetType);

            //execute the SQL statements
            return executeQuerys();

            //exception caught from the prepare method
        } catch (GcqsQuerySystemException ex) {
            throw ex;
            //exception caught from any other method
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }

    } // execute method


    /**
     *  Gets the results of the executor method
     *
     *@return    Vector with the results
     */
    public Vector getResults() {
        return resultSets;
    } // getResults method


    /**
     *  Closes the statements if they are not null and sets to null after closing
     *
     *@exception  SQLException  in case the statement or the connection could not be closed
     */
    public void closeStatements() throws SQLException {
        boolean bError = false;

        //initialize the error text
        errorText = new String();

        //close the prepared statements
        try {
            if (statement != null) {
                // Closing the statement also closes the ResultSet handed out by getResultSet, so
                // callers must read it before this point.
                statement.close();
            }
            //gather all error messages
        } catch (SQLException sqlex) {
            errorText += "Msg=" + sqlex.getMessage() + ", Error code=" +
                    sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            // The statement is still set to null after a failed close, so it is not closed a
            // second time.
            bError = true;
        }

        //set the statement to null
        statement = null;

        //close the connections
        if (!bError) {
            // The connection is released only when the statement closed without error.
            // closeConnections resets errorText, so if it fails the thrown message carries only
            // the connection error.
            if (closeConnections()) {
                return;
            }
        }

        //there was an error, throw it
        throw new SQLException(errorText);
    } // closeStatements method


    /**
     *  Prepares the SQL statement with the arguments in the arguments vector
     *
     *@param  resultSetType                 type of resultset requested (not used by this query)
     *@exception  SQLException              in case of SQL error
     *@exception  GcqsQuerySystemException  in case of GCQS error
     */
    private void prepare(int resultSetType) throws SQLException, GcqsQuerySystemException {
        //check that the number of query blocks matches the vector size
        if (arguments.size() != 1) {
            // There is one query, so exactly one argument block is allowed. This check runs before
            // a connection is taken. Failures after openConnections leave a pooled connection held
            // until closeStatements.
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }

        //open the connections only if connection not externally set
        if (!openConnections()) {
            throw new SQLException(errorText);
        }

        //check that enough arguments come for the query
        Vector queryArguments = (Vector) arguments.get(0);
        // Exactly six values are expected: the functional code, the start and end dates as text,
        // and three String[] lists for the IN conditions.
        if (queryArguments.size() != 6) {
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
        }

        //indicates an array expected in the SQL argument (used for the error reported on a wrong argument type)
        boolean arrayExpected = false;

        // The query sums six cost columns in two branches joined by UNION, and the outer SELECT
        // adds up their rows. The first branch takes work orders whose own element is in the tree
        // that starts at the given functional code and runs down through COD_FUNCIONAL_PADRE. The
        // second branch takes orders with no element of their own, reaches the elements through
        // CENMAN_EM_OT_ELEMENTOS, and divides each cost by the number of
        // cenman_inv_agrup_inventario rows of the order's grouping. For example, a cost of 100 on
        // a grouping with 4 rows adds 25 for each matching element row. In C6 each DECODE turns a
        // NULL sum into 0, because adding a NULL would make the whole total NULL.
        try {
            //build the query using the template
            PatternTemplateSQL query = new PatternTemplateSQL("SELECT SUM (C1), SUM (C2), SUM (C3), SUM (C4), SUM (C5), SUM (C6) FROM " +
                    "  ( " +
                    "  SELECT SUM (COSTE_PERSONAL_PROPIO) C1 , SUM(COSTE_MATERIAL_PROPIO_GENERALE) C2, " +
                    "  \t SUM (COSTE_MATERIAL_PROPIO_ESPECIFI) C3, SUM(COSTE_PERSONAL_CONTRATA_ADMINI) C4, " +
                    "  \t SUM (COSTE_MATERIAL_EXTERNO) C5, " +
                    "  \t DECODE (SUM(COSTE_OTROS_EXTERNO), NULL, 0, SUM(COSTE_OTROS_EXTERNO)) + " +
                    "  \t DECODE (SUM(COSTE_OTROS_PROPIO), NULL, 0, SUM (COSTE_OTROS_PROPIO)) + " +
                    "  \t DECODE (SUM(COSTE_PERSONAL_CONTRATA_TTO_AL), NULL, 0, SUM (COSTE_PERSONAL_CONTRATA_TTO_AL)) C6 " +
                    "  FROM CENMAN_EM_ORDEN_TRABAJO , " +
                    "  \t (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS " +
                    "  \t CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " +
                    "  \t START WITH COD_FUNCIONAL = ? ) ELEMENTOS " +
                    "  WHERE FEC_REAL_FINAL_TS >= ? AND FEC_REAL_FINAL_TS < ? " +
                    "  AND COD_SERV_EJEC IN (? ) " +
                    "  AND COD_PRIORIDAD IN (? ) " +
                    "  AND ID_TIPO_TBJO IN (? ) " +
                    "  AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
                    "  UNION " +
                    "  SELECT SUM (COSTE_PERSONAL_PROPIO / " +
                    "   \t (select count(*) as num_elements from cenman_inv_agrup_inventario where id_agrupacion = cenman_em_orden_trabajo.id_agrupacion)) C1, " +
                    "  \t\tSUM (COSTE_MATERIAL_PROPIO_GENERALE / " +
                    "   \t (select count(*) as num_elements from cenman_inv_agrup_inventario where id_agrupacion = cenman_em_orden_trabajo.id_agrupacion)) C2, " +
                    "  \t\tSUM (COSTE_MATERIAL_PROPIO_ESPECIFI / " +
                    "   \t (select count(*) as num_elements from cenman_inv_agrup_inventario where id_agrupacion = cenman_em_orden_trabajo.id_agrupacion)) C3, " +
                    "  \t\tSUM (COSTE_PERSONAL_CONTRATA_ADMINI / " +
                    "   \t (select count(*) as num_elements from cenman_inv_agrup_inventario where id_agrupacion = cenman_em_orden_trabajo.id_agrupacion)) C4, " +
                    "  \t\tSUM (COSTE_MATERIAL_EXTERNO / " +
                    "   \t (select count(*) as num_elements from cenman_inv_agrup_inventario where id_agrupacion = cenman_em_orden_trabajo.id_agrupacion)) C5, " +
                    "  \t DECODE (SUM(COSTE_OTROS_EXTERNO), NULL, 0, SUM(COSTE_OTROS_EXTERNO / (select count(*) as num_elements from cenman_inv_agrup_inventario where id_agrupacion = cenman_em_orden_trabajo.id_agrupacion))) + " +
                    "  \t DECODE (SUM(COSTE_OTROS_PROPIO), NULL, 0, SUM (COSTE_OTROS_PROPIO / (select count(*) as num_elements from cenman_inv_agrup_inventario where id_agrupacion = cenman_em_orden_trabajo.id_agrupacion))) + " +
                    "  \t DECODE (SUM(COSTE_PERSONAL_CONTRATA_TTO_AL), NULL, 0, SUM (COSTE_PERSONAL_CONTRATA_TTO_AL / (select count(*) as num_elements from cenman_inv_agrup_inventario where id_agrupacion = cenman_em_orden_trabajo.id_agrupacion))) C6 " +
                    "  FROM CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_ELEMENTOS, " +
                    "  \t (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS " +
                    "  \t CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " +
                    "  \t START WITH COD_FUNCIONAL = ? ) ELEMENTOS " +
                    "  WHERE FEC_REAL_FINAL_TS >= ? AND FEC_REAL_FINAL_TS < ? " +
                    "  AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL " +
                    "  \t AND CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
                    "  \t AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ELEMENTOS.ID_OT " +
                    "  AND COD_SERV_EJEC IN (? ) " +
                    "  AND COD_PRIORIDAD IN (? ) " +
                    "  AND ID_TIPO_TBJO IN (? ) )");

            //substitute the arguments of the work orders linked to a single element

            arrayExpected = false;
            //functional code where the element tree starts
            query.setArgument(0, (String) queryArguments.get(0), 0);

            // The bound becomes an Oracle TO_DATE expression over YYYY-MM-DD text, which yields
            // midnight. The end bound is moved to midnight of the next day and compared
            // exclusively, so the whole end day is included. Quotes in the value are doubled so they stay inside the
            // literal.
            arrayExpected = false;
            //start of the date range
            query.setArgument(1, "TO_DATE('" + escapeLiteral((String) queryArguments.get(1)) + "', 'YYYY-MM-DD')", 1);

            arrayExpected = false;
            //end of the date range
            query.setArgument(2, "TO_DATE('" + escapeLiteral((String) queryArguments.get(2)) + "', 'YYYY-MM-DD') + 1", 1);

            // Slots 3 to 5 must be non-empty String[] values, and an empty array is rejected with
            // code 19. arrayExpected is set before each cast, so a ClassCastException is reported
            // as code 11 for these slots and as code 12 for the plain ones.
            arrayExpected = true;
            //check that the array is not empty
            if (((String[]) queryArguments.get(3)).length == 0) {
                throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            }
            query.setArgumentArray(3, (String[]) queryArguments.get(3), 0);

            arrayExpected = true;
            //check that the array is not empty
            if (((String[]) queryArguments.get(4)).length == 0) {
                throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            }
            query.setArgumentArray(4, (String[]) queryArguments.get(4), 0);

            arrayExpected = true;
            //check that the array is not empty
            if (((String[]) queryArguments.get(5)).length == 0) {
                throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            }
            query.setArgumentArray(5, (String[]) queryArguments.get(5), 1);

            //substitute the same arguments for the work orders linked to a grouping

            arrayExpected = false;
            //functional code where the element tree starts
            query.setArgument(6, (String) queryArguments.get(0), 0);

            // Placeholders 6 to 11 of the second branch repeat arguments 0 to 5 in the same order,
            // so the indexes of both branches must change together.
            arrayExpected = false;
            //start of the date range
            query.setArgument(7, "TO_DATE('" + escapeLiteral((String) queryArguments.get(1)) + "', 'YYYY-MM-DD')", 1);

            arrayExpected = false;
            //end of the date range
            query.setArgument(8, "TO_DATE('" + escapeLiteral((String) queryArguments.get(2)) + "', 'YYYY-MM-DD') + 1", 1);

            arrayExpected = true;
            //check that the array is not empty
            if (((String[]) queryArguments.get(3)).length == 0) {
                throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            }
            query.setArgumentArray(9, (String[]) queryArguments.get(3), 0);

            arrayExpected = true;
            //check that the array is not empty
            if (((String[]) queryArguments.get(4)).length == 0) {
                throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            }
            query.setArgumentArray(10, (String[]) queryArguments.get(4), 0);

            arrayExpected = true;
            //check that the array is not empty
            if (((String[]) queryArguments.get(5)).length == 0) {
                throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            }
            query.setArgumentArray(11, (String[]) queryArguments.get(5), 1);

            try {
                //get the statement
                statement = connection.prepareStatement(query.getCompleteForm());
                // In JDBC, zero means no row limit, which matches the 0 returned by
                // getMaxNumberOfRecords.
                statement.setMaxRows(0);
            } catch (NotEnoughArgumentsException neaex) {
                // The template reports unfilled placeholders with its own exception. Wrapping it
                // as an SQLException makes execute report it as code -1.
                throw new SQLException(neaex.toString());
            }
        } catch (ClassCastException ccex) {
            throw new GcqsQuerySystemException(arrayExpected ? 11 : 12, (arrayExpected ? "An array value" : "A primitive value") + " was expected");
        }

    } // prepare method


    /**
     *  Doubles the single quotes of a value placed inside an SQL string literal
     *
     *@param  value  String with the value
     *@return        the value with its single quotes doubled
     */
    private static String escapeLiteral(String value) {
        // Only single quotes are changed, so a'b becomes a''b. A null value is returned as null.
        return value == null ? null : value.replaceAll("'", "''");
    } // escapeLiteral method


    /**
     *  Opens the connections
     *
     *@return    true in case of success, false otherwise
     */
    private boolean openConnections() {
        boolean bOk = true;

        //initialize the error text
        errorText = new String();

        //only if connections not set externally (as could be the case in a
        //transaction scope)
        if (!connectionSet) {
            //open the connection
            try {
                // A connection kept from an earlier prepare is reused rather than fetched again.
                if (connection == null) {
                    connection = pool.getConnection("dbcenman", "CENMAN_EM_GET_WO_COST_BY_AREA");
                }
                //connection(s) could not be opened, add to error string
            } catch (Exception excp) {
                errorText += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        //return the result
        return bOk;

    } // openConnections method


    /**
     *  Closes all open connections
     *
     *@return    true in case of success, false otherwise
     */
    private boolean closeConnections() {
        boolean bOk = true;

        //initialize the error text
        errorText = new String();

        //only if connections not set externally (as could be the case in a
        //transaction scope)
        if (!connectionSet) {
            //close the connection
            try {
                // The reference is dropped even when freeConnection fails, so the next
                // openConnections takes a new connection from the pool.
                if (connection != null) {
                    pool.freeConnection("dbcenman", "CENMAN_EM_GET_WO_COST_BY_AREA", connection);
                }
                //connection(s) could not be closed, add to error string
            } catch (Exception excp) {
                errorText += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            //set the connection variable to null
            connection = null;
        }


        //return the result
        return bOk;

    } // closeConnections method


    /**
     *  Executes the prepared statements
     *
     *@return                            true in case of successful query, false otherwise
     *@exception  GcqsQuerySystemException  returned in case of GCQS error
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {

        try {
            //declare an auxiliar vector to add the results
            Vector resultSetsAux = new Vector(1);
            // Results are built in a local vector and assigned only after executeQuery returns, so
            // a failure leaves the previous resultSets in place.
            Vector resultSetQuery = new Vector(2);

            //get the result set from the query
            resultSetQuery.add(0, "CENMAN_EM_GET_WO_COST_BY_AREA");
            resultSetQuery.add(1, statement.executeQuery());

            //append the resultset
            resultSetsAux.add(0, resultSetQuery);

            //do a final assignment overwiting any old resultset
            resultSets = resultSetsAux;

            //if there was no exception then return true
            return true;
            //exception caught
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
            //exception caught
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }

    } // executeQuerys method

} //-- CENMAN_EM_GET_WO_COST_BY_AREA class
