/*
 * Runs two Oracle queries over automatic consumption records of type 'SIM' and returns their
 * result sets through the IExecutorMethod contract. The caller supplies a two-block argument
 * vector, either through init followed by execute or through the three-argument execute. Each
 * block is itself a four-element vector: a group code array, a start date string, an end timestamp
 * string and a storage element code array. prepare validates and binds both blocks, then
 * executeQuerys runs the statements and stores the results as [name, ResultSet] pairs for
 * getResultSet and getResults. The connection comes from the pool unless setConnection supplied
 * one, in which case this class never releases it.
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

public class CENCMB_GET_CONS_LIST_CONSUM_SIMPLE_AUT_MEN implements IExecutorMethod
{
    /* Method name to execute */
    private String strMethodName = null;

    /* Methods parameters */
    private Vector vArguments = null;

    /* Result Set (Vector of Vectors). Each sub-vector represent a query and contains the query name in first element and its result set in the second. */
    private Vector vResultSet = null;

    /* Error message string */
    private String strError = null;

    /* Flag indicating if Connections have been supplied as arguments */
    private boolean bSetConnection = false;

    /* Statement of query CENCMB_GET_CONS_LIST_CONSUM_SIMPLE_MEN_AUT */
    private PreparedStatement psConsumos = null;

    /* Statement of query CENCMB_GET_CONS_LIST_QUALITY_RESULT_SIMPLE_MEN_AUTQ */
    private PreparedStatement psCalidad = null;

    /* Pool of connections */
    private Pool refPool = Pool.getInstance();

    /* Connection to database dbcencom */
    private Connection conndbcencom = null;

    /* Stores the method name and its arguments */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        // Only stores the values; the shape of the argument vector is not checked until prepare
        // runs during execute.
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /* Set connections with external value */
    public void setConnection(Connection conn)
    {
        // A null connection is ignored. closeConnections runs while bSetConnection is still false,
        // so a pooled connection held from earlier goes back to the pool before it is replaced.
        // The flag is never cleared afterwards.
        if (conn != null) {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /* Gets the maximum number of records to be obtained through the result set.
	It returns a vector of coordinated integers (by position), each one corresponds to a query, in other case
	zero value indicates there is no limit */
    public Vector getMaxNumberOfRecords() {
        // Both entries are zero, meaning no row limit, which matches the setMaxRows(0) calls in
        // prepare.
        Vector vMaxNumberOfRecords = new Vector(2);

        vMaxNumberOfRecords.add(0, new Integer(0)); //QUERY: CENCMB_GET_CONS_LIST_CONSUM_SIMPLE_MEN_AUT
        vMaxNumberOfRecords.add(1, new Integer(0)); //QUERY: CENCMB_GET_CONS_LIST_QUALITY_RESULT_SIMPLE_MEN_AUTQ

        return vMaxNumberOfRecords;
    }

    /* Gets the result set (if any) of the query identified as the argument */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // The names must match those stored by executeQuerys. vResultSet stays null until an
        // execute succeeds, so calling this earlier fails at the get.
        if (strQueryName.equals("CENCMB_GET_CONS_LIST_CONSUM_SIMPLE_MEN_AUT_QUERY")) {
            return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
        }
        else if (strQueryName.equals("CENCMB_GET_CONS_LIST_QUALITY_RESULT_SIMPLE_MEN_AUTQ")) {
            return (java.sql.ResultSet) ((Vector) vResultSet.get(1)).get(1);
        }
        else throw new NameNotFoundException(13L, strQueryName);
    }

    /* Executes the method (execute the contained SQL statement) and returns if it was successful, uses default browse mode */
        public boolean execute() throws GcqsQuerySystemException
        {
            // TYPE_FORWARD_ONLY is the default browse mode. prepare does not use the mode it is
            // given.
            return execute(ResultSet.TYPE_FORWARD_ONLY);
        }

        /* Executes the method (execute the contained SQL statement) and returns if it was successful, uses passed browse mode */
        public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
        {
            // Statements left from an earlier run are not closed here, unlike the overload that
            // takes new arguments. GcqsQuerySystemException passes through unchanged, and
            // SQLException is wrapped with code -1.
            try {
                //Set the sql statement
                prepare(nBrowseMode);
                
                //Execute the sql statement
                return executeQuerys();
            }
            catch (GcqsQuerySystemException ex) {
                throw ex;
            }
            catch (SQLException ex) {
                throw new GcqsQuerySystemException(-1L, ex.toString());
            }
        }

        /* Executes a method method with different arguments, uses default browse mode */
        public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
        {
            return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
        }

        /* Executes a method method with different arguments, uses passed browse mode */
        public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
        {
            try {
                // Closes the previous statements and returns a pooled connection before the new
                // arguments are stored. If this throws, the exception is wrapped as code -1 and
                // the old method name and arguments stay in place.
                closeStatements();
    
                strMethodName = strMethod;
                vArguments = vArgumentsParam;
    
                //Set the sql statement
                prepare(nBrowseMode);
    
                //Execute the sql statement
                return executeQuerys();
            }
            catch (GcqsQuerySystemException ex) {
                throw ex;
            }
            catch (SQLException ex) {
                throw new GcqsQuerySystemException(-1L, ex.toString());
            }
        }
    
    /* Returns the vector with the result sets of the executed queries */
    public Vector getResults()
    {
        return vResultSet;
    }

    /* Close the statements and return result */
    public void closeStatements() throws SQLException {
        // Each statement is closed in its own try, so a failure on the first still lets the second
        // be closed. Error texts are collected in strError.
        boolean bError = false;

        strError = new String();

        try {
            if (psConsumos != null) {
                psConsumos.close();
            }
        }
        catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even when close failed, so a later call does not try to close it again.
        psConsumos = null;
        try {
            if (psCalidad != null) {
                psCalidad.close();
            }
        }
        catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psCalidad = null;
        //Close the connections
        if (bError || !closeConnections()) {
            throw new SQLException(strError);
        }
    }
    
    /* Prepare the query with correct bind values of arguments and Set the properties */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        //Verify the number of arguments passed
        if (vArguments.size() != 2) {
            // There must be exactly one argument block per query, so two in all.
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }

        //Init the connections
        if (!openConnections()) {
            // openConnections leaves the pool error text in strError.
            throw new SQLException(strError);
        }

        //######################### QUERY#1 #########################
        Vector vConsumosArguments = (Vector) vArguments.get(0);
        
        //Verify the number of arguments passed
        if (vConsumosArguments.size() != 4) {
            // Expected order is group code array, start date 'YYYY-MM-DD', end timestamp, and
            // storage element code array.
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
        }

        //Prepare the pattern
        boolean bArrayExpectedConsumos = false;
        try {
            // Sums CANTIDAD per group, month (MM/YYYY) and storage element for rows with no
            // FEC_REGUL. REGULARIZADO is 0 when the highest COD_VERSION in the group is 1,
            // otherwise 1. The other columns are fixed NULLs or constants.
            PatternTemplateSQL ptSQLConsumos = new PatternTemplateSQL("SELECT    DECODE ( MAX ( CENCMB_CONSUMOS_AUT.COD_VERSION ) , 1 , 0 , 1 ) AS REGULARIZADO ,    TO_NUMBER ( NULL ) N_CONSUMOS ,    TO_NUMBER ( NULL ) AS N_CONSUMOS_COMB_MEZCLA ,    TO_CHAR ( NULL ) AS COD_CONSUMO ,    TO_NUMBER ( NULL ) AS COD_VERSION ,    TO_CHAR ( NULL ) AS COD_TIPO_CONSUMO ,    TO_CHAR ( NULL ) AS COD_PER_CONSUMO ,    CENCMB_CONSUMOS_AUT.COD_GRUPO ,    TO_NUMBER ( NULL ) N_TEST_CALIDAD ,    TO_CHAR ( CENCMB_CONSUMOS_AUT.FEC_HOR_CONSUMO_TS , 'MM/YYYY' ) AS DATE_CONSUMO ,    CENCMB_CONSUMOS_AUT.FEC_REGUL ,    CENCMB_CONSUMOS_AUT.COD_ELEM_ALMAC_SIMPLE AS COD_ELEM_ALMAC ,    SUM ( CENCMB_CONSUMOS_AUT.CANTIDAD ) AS CANTIDAD ,    0 AS IND_PRINCIPAL ,    TO_NUMBER ( NULL ) AS OPTIMIST_LOCK ,    TO_DATE ( NULL ) AS FEC_RECALCULO ,    TO_CHAR ( NULL ) AS CRITERIO_CALIDAD   FROM    CENCMB_CONSUMOS_AUT   WHERE    CENCMB_CONSUMOS_AUT.COD_GRUPO IN ( ? ) AND    CENCMB_CONSUMOS_AUT.FEC_HOR_CONSUMO_TS >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND    CENCMB_CONSUMOS_AUT.FEC_HOR_CONSUMO_TS <= ? AND    CENCMB_CONSUMOS_AUT.COD_ELEM_ALMAC_SIMPLE IN ( ? ) AND    CENCMB_CONSUMOS_AUT.FEC_REGUL IS NULL AND    CENCMB_CONSUMOS_AUT.COD_TIPO_CONSUMO = 'SIM'   GROUP BY    CENCMB_CONSUMOS_AUT.COD_TIPO_CONSUMO ,    CENCMB_CONSUMOS_AUT.COD_GRUPO ,    TO_CHAR ( CENCMB_CONSUMOS_AUT.FEC_HOR_CONSUMO_TS , 'MM/YYYY' ) ,    CENCMB_CONSUMOS_AUT.FEC_REGUL ,    CENCMB_CONSUMOS_AUT.COD_ELEM_ALMAC_SIMPLE   ORDER BY DATE_CONSUMO , COD_TIPO_CONSUMO , IND_PRINCIPAL DESC");
            bArrayExpectedConsumos = true;
            
            // Rejected with code 19 before binding, since an empty IN ( ) list is not valid SQL.
            if (((String[])vConsumosArguments.get(0)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            ptSQLConsumos.setArgumentArray(0, (String[])vConsumosArguments.get(0), 1);
            bArrayExpectedConsumos = false;
            // The query itself wraps this value in TO_DATE(?, 'YYYY-MM-DD').
            ptSQLConsumos.setArgument(1, (String) vConsumosArguments.get(1), 0);
            bArrayExpectedConsumos = false;
            // The end value is written into the SQL text as a TO_DATE expression rather than
            // bound. escapeLiteral doubles its quotes so it cannot close the literal early. A null
            // value becomes the text 'null' through string concatenation.
            ptSQLConsumos.setArgument(2, "TO_DATE('" + escapeLiteral((String)vConsumosArguments.get(2)) + "', 'YYYY-MM-DD HH24:MI:SS.?')", 1);
            bArrayExpectedConsumos = true;
            
            if (((String[])vConsumosArguments.get(3)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            ptSQLConsumos.setArgumentArray(3, (String[])vConsumosArguments.get(3), 1);

            //Prepare the statement
            try {
                // NotEnoughArgumentsException is raised inside this try and is rethrown as
                // SQLException, which execute then wraps as code -1.
                psConsumos = conndbcencom.prepareStatement(ptSQLConsumos.getCompleteForm());
                // In JDBC, zero means no limit on returned rows.
                psConsumos.setMaxRows(0);
            }
            catch (NotEnoughArgumentsException neaex) {
                throw new SQLException(neaex.toString());
            }
        }
        catch (java.lang.ClassCastException ex) {
            // The flag value at the moment of the failed cast selects the error code and message.
            throw new GcqsQuerySystemException((bArrayExpectedConsumos ? 11L
                                                         : 12L), (bArrayExpectedConsumos ? "An array value" : "A primitive value") + " was expected");
        }
        //######################### QUERY#2 #########################
        Vector vCalidadArguments = (Vector) vArguments.get(1);
        
        //Verify the number of arguments passed
        if (vCalidadArguments.size() != 4) {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
        }

        //Prepare the pattern
        boolean bArrayExpectedCalidad = false;
        try {
            // Joins consumptions to samples on N_CONSUMOS and samples to quality results on
            // N_MUESTRAS_CONSUMOS. It groups by parameter, month, storage element and group.
            // RESULTADO is the quantity-and-moisture-weighted mean over rows with a non-null
            // result, and zero quantities are dropped from the divisor. Example: quantity 10 with
            // result 5 and quantity 30 with result 7, both with factor 1, give (50+210)/40 = 6.5.
            // FACTOR_HUMEDAD averages the factors that are not 1, weighted by quantity; a zero sum
            // is replaced by 1, so if every factor is 1 the column yields 1/1 = 1.
            PatternTemplateSQL ptSQLCalidad = new PatternTemplateSQL("SELECT    TO_NUMBER ( NULL ) AS N_CALIDAD_RESULTADOS ,    CENCMB_CALIDAD_CONSUMOS_AUT.COD_PARAMETRO ,    ( SUM ( CENCMB_CONSUMOS_AUT.CANTIDAD * CENCMB_CALIDAD_CONSUMOS_AUT.RESULTADO * CENCMB_CALIDAD_CONSUMOS_AUT.FACTOR_HUMEDAD ) / SUM ( DECODE(CENCMB_CONSUMOS_AUT.CANTIDAD,0,NULL,CENCMB_CONSUMOS_AUT.CANTIDAD) * CENCMB_CALIDAD_CONSUMOS_AUT.FACTOR_HUMEDAD * ( DECODE ( CENCMB_CALIDAD_CONSUMOS_AUT.RESULTADO , NULL , NULL , 1 ) ) ) ) AS RESULTADO ,    DECODE ( SUM ( CENCMB_CONSUMOS_AUT.CANTIDAD * DECODE ( CENCMB_CALIDAD_CONSUMOS_AUT.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_CONSUMOS_AUT.FACTOR_HUMEDAD ) ) , 0 , 1 , SUM ( CENCMB_CONSUMOS_AUT.CANTIDAD * DECODE ( CENCMB_CALIDAD_CONSUMOS_AUT.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_CONSUMOS_AUT.FACTOR_HUMEDAD ) ) ) / DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_CONSUMOS_AUT.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CONSUMOS_AUT.CANTIDAD ) ) , 0 , 1 , SUM ( DECODE ( CENCMB_CALIDAD_CONSUMOS_AUT.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CONSUMOS_AUT.CANTIDAD ) ) ) AS FACTOR_HUMEDAD ,    SUM ( CENCMB_CONSUMOS_AUT.CANTIDAD * CENCMB_CALIDAD_CONSUMOS_AUT.FACTOR_HUMEDAD * ( DECODE ( CENCMB_CALIDAD_CONSUMOS_AUT.RESULTADO , NULL , NULL , 1 ) ) ) AS CANTIDAD ,    TO_NUMBER ( NULL ) AS N_CONSUMOS ,    TO_NUMBER ( NULL ) AS N_CONSUMOS_COMB_MEZCLA ,    TO_CHAR ( CENCMB_CONSUMOS_AUT.FEC_HOR_CONSUMO_TS , 'MM/YYYY' ) AS DATE_CONSUMO ,    CENCMB_CONSUMOS_AUT.COD_ELEM_ALMAC_SIMPLE AS COD_ELEM_ALMAC ,    CENCMB_CONSUMOS_AUT.COD_GRUPO   FROM    CENCMB_CALIDAD_CONSUMOS_AUT , CENCMB_CONSUMOS_AUT , CENCMB_MUESTRAS_CONSUMOS_AUT   WHERE    CENCMB_CONSUMOS_AUT.COD_GRUPO IN ( ? ) AND    CENCMB_CONSUMOS_AUT.FEC_HOR_CONSUMO_TS >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND    CENCMB_CONSUMOS_AUT.FEC_HOR_CONSUMO_TS <= ? AND    CENCMB_CONSUMOS_AUT.COD_ELEM_ALMAC_SIMPLE IN ( ? ) AND    CENCMB_CONSUMOS_AUT.FEC_REGUL IS NULL AND    CENCMB_CONSUMOS_AUT.COD_TIPO_CONSUMO = 'SIM' AND    CENCMB_CONSUMOS_AUT.N_CONSUMOS = CENCMB_MUESTRAS_CONSUMOS_AUT.N_CONSUMOS AND    CENCMB_MUESTRAS_CONSUMOS_AUT.N_MUESTRAS_CONSUMOS = CENCMB_CALIDAD_CONSUMOS_AUT.N_MUESTRAS_CONSUMOS   GROUP BY    CENCMB_CALIDAD_CONSUMOS_AUT.COD_PARAMETRO ,    TO_CHAR ( CENCMB_CONSUMOS_AUT.FEC_HOR_CONSUMO_TS , 'MM/YYYY' ) ,    CENCMB_CONSUMOS_AUT.COD_ELEM_ALMAC_SIMPLE ,    CENCMB_CONSUMOS_AUT.COD_GRUPO");
            bArrayExpectedCalidad = true;
            
            // Same checks and binding order as the first query, applied to the second argument
            // block.
            if (((String[])vCalidadArguments.get(0)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            ptSQLCalidad.setArgumentArray(0, (String[])vCalidadArguments.get(0), 1);
            bArrayExpectedCalidad = false;
            ptSQLCalidad.setArgument(1, (String) vCalidadArguments.get(1), 0);
            bArrayExpectedCalidad = false;
            // Inlined the same way as the end value of the first query.
            ptSQLCalidad.setArgument(2, "TO_DATE('" + escapeLiteral((String)vCalidadArguments.get(2)) + "', 'YYYY-MM-DD HH24:MI:SS.?')", 1);
            bArrayExpectedCalidad = true;
            
            if (((String[])vCalidadArguments.get(3)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            ptSQLCalidad.setArgumentArray(3, (String[])vCalidadArguments.get(3), 1);

            //Prepare the statement
            try {
                psCalidad = conndbcencom.prepareStatement(ptSQLCalidad.getCompleteForm());
                psCalidad.setMaxRows(0);
            }
            catch (NotEnoughArgumentsException neaex) {
                throw new SQLException(neaex.toString());
            }
        }
        catch (java.lang.ClassCastException ex) {
            // Same mapping to code 11 or 12 as for the first query.
            throw new GcqsQuerySystemException((bArrayExpectedCalidad ? 11L
                                                         : 12L), (bArrayExpectedCalidad ? "An array value" : "A primitive value") + " was expected");
        }
    }

    /* Doubles single quotes so the value stays inside an SQL string literal */
    private static String escapeLiteral(String strValue)
    {
        // Null passes through unchanged, which the TO_DATE concatenation then turns into the text
        // 'null'.
        if (strValue == null) {
            return null;
        }
        // The extra capacity leaves room for a few doubled quotes before the buffer has to grow.
        StringBuffer sbValue = new StringBuffer(strValue.length() + 8);
        for (int i = 0; i < strValue.length(); i++) {
            char c = strValue.charAt(i);
            // Each quote is written twice, so a'b becomes a''b.
            if (c == '\'') {
                sbValue.append('\'');
            }
            sbValue.append(c);
        }
        return sbValue.toString();
    }

    /* Init connections if not supplied */
    private boolean openConnections()
    {
        boolean bOk = true;

        // Cleared so the caller's message holds only errors from this call.
        strError = new String();

        // A supplied connection is used as is. Otherwise a pooled one is taken only if none is
        // held, so repeated execute calls reuse it.
        if (!bSetConnection) {
            try
            {
                //Get connection from the pool
                if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_CONS_LIST_CONSUM_SIMPLE_AUT_MEN");
            }
            catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                // The failure is reported through the return value and strError rather than by
                // throwing.
                bOk = false;
            }
        }

        return bOk;
    }

    /* Close connections if not supplied */
    private boolean closeConnections()
    {
        boolean bOk = true;

        strError = new String();

        // A supplied connection is never returned to the pool by this class.
        if (!bSetConnection) {
            try
            {
                //Check if there is a connection with database
                if (conndbcencom != null) {
                    refPool.freeConnection("dbcencom", "CENCMB_GET_CONS_LIST_CONSUM_SIMPLE_AUT_MEN", conndbcencom);
                }
            }
            catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            // Cleared even if freeing failed, so the next openConnections asks the pool for a
            // fresh connection.
            conndbcencom = null;
        }

        return bOk;
    }

   /* Execute querys SQL sentences */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try {
            // The results are built here and assigned to vResultSet only after both queries
            // succeed. A failure in the second query leaves the previous vResultSet in place.
            Vector vResultSetAux = new Vector(2);

            //QUERY#1
            Vector vResultSetQueryConsumos = new Vector(2);
            // getResultSet looks the result up by this exact name.
            vResultSetQueryConsumos.add(0, "CENCMB_GET_CONS_LIST_CONSUM_SIMPLE_MEN_AUT_QUERY");
            vResultSetQueryConsumos.add(1, psConsumos.executeQuery());
            vResultSetAux.add(0, vResultSetQueryConsumos);

            //QUERY#2
            Vector vResultSetQueryCalidad = new Vector(2);
            vResultSetQueryCalidad.add(0, "CENCMB_GET_CONS_LIST_QUALITY_RESULT_SIMPLE_MEN_AUTQ");
            // Runs after the first query, so both result sets are open on the same connection at
            // once.
            vResultSetQueryCalidad.add(1, psCalidad.executeQuery());
            vResultSetAux.add(1, vResultSetQueryCalidad);

            vResultSet = vResultSetAux;

        }
        catch (SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch (Exception ex) {
            // Any other exception, such as a null statement when prepare did not finish, is
            // reported as code -2.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }

        // Returns true on every normal completion; failures surface only as exceptions.
        return true;
    }

}
