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
 * Runs six fixed queries on the dbcencom pool and keeps their open result sets. Use it as init,
 * optionally setConnection, execute, getResultSet or getResults, then closeStatements. Slot order
 * 0 to 5 is shared by vArguments, getMaxNumberOfRecords, executeQuerys and getResultSet, so
 * changing one means changing all.
 */
public class CENCMB_BUS_EXIS_CENTRALS_QUERY implements IExecutorMethod {

    // Instance variables

    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * True once a caller supplies the connection. From then on openConnections and
     * closeConnections leave conndbcencom alone, so the caller owns it.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    private java.sql.PreparedStatement psElemAlmac = null;
    private java.sql.PreparedStatement psTransito = null;
    private java.sql.PreparedStatement psElemAlmacEnerg = null;
    private java.sql.PreparedStatement psMonthClosed = null;
    private java.sql.PreparedStatement psTransitoEnerg = null;
    private java.sql.PreparedStatement psTransitoEconomic = null;
    private Pool refPool = Pool.getInstance();
    private java.sql.Connection conndbcencom = null;

    /** Executor method initialization */
    public void init(
       String strMethod,
       Vector vArgumentValues,
       long lUserId,
       String strUserName,
       long lProfileId,
       String strLanguage,
       String strCountry) {

        // Initializes information
        strMethodName = strMethod;
        // strLanguage must not be null, since toUpperCase would throw.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;

    }
    /** <p>Sets the database connection to use in this executor method.
        Closes any previous connection, if necessary. *
        @param conn Connection to set */
    public void setConnection(Connection conn) {
        // A null connection is ignored and the current state kept. A pool connection held so far
        // is released first, but only while bSetConnection is still false; replacing an already
        // supplied connection closes nothing.
        if (conn != null) {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /** Returns a vector of Integers/Longs containing max number of records.
     *  The vector will contain one entry for each query in an executor method.
     *  If any entry is set to 0, no restriction in that query will be applied
     *  during browse mode (exeInsert,exeUpdate,exeDelete). */
    public Vector getMaxNumberOfRecords() {
        // One zero per query slot. A zero means no limit, which matches the setMaxRows(0) calls in
        // prepare.
        Vector vMaxNumberOfRecords = new Vector(6);
        vMaxNumberOfRecords.add(0 , new Integer(0));
        vMaxNumberOfRecords.add(1 , new Integer(0));
        vMaxNumberOfRecords.add(2 , new Integer(0));
        vMaxNumberOfRecords.add(3 , new Integer(0));
        vMaxNumberOfRecords.add(4 , new Integer(0));
        vMaxNumberOfRecords.add(5 , new Integer(0));
        return vMaxNumberOfRecords;
    }

    /** <p>Gets a result set from a list of previously executed queries.</p>
     *  <p>Example: usage for retrieving the result set for the query
     *  <b>SEL</b> (first query in the executor method), where
     *  <i>name</i> represents the name of the query in a typical execution
     *  workflow:</p>
     *  <pre>  boolean bQueryResult = oMyObject.execute();
     *  if (bQueryResult) {
     *     String strValue = new String();
     *     // get the result set by providing its query name
     *     ResultSet rs = oMyObject.getResultSet(&quot;name&quot;);
     *     // iterate the result set
     *     for (int i=1;rs.next();i++) {
     *         // manipulates data
     *         strValue = rs.getString(1);
     *     }
     *  }
     *  </pre>
     *  @param strQueryName Name of a previously executed query
     */
    public ResultSet getResultSet(String strQueryName)
            throws NameNotFoundException {
        // vResultSet is set only after a successful execute, so calling this earlier throws
        // NullPointerException. Names compare case-sensitively, and an unknown name raises code
        // 13.
        if (strQueryName.equals("CENCMB_GET_EXIST_ELEM_ALMAC_QUERY"))
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        else if (strQueryName.equals("CENCMB_GET_EXIST_TRANSITO_QUERY"))
            return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
        else if (strQueryName.equals("CENCMB_GET_EXIST_ELEM_ALMAC_ENERG_QUERY"))
            return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
        else if (strQueryName.equals("CENCMB_IS_MONTH_CLOSED_QUERY"))
            return (ResultSet) ((Vector) vResultSet.get(3)).get(1);
        else if (strQueryName.equals("CENCMB_GET_EXIST_TRANSITO_ENERG_QUERY"))
            return (ResultSet) ((Vector) vResultSet.get(4)).get(1);
        else if (strQueryName.equals("CENCMB_GET_EXIST_TRANSITO_ECONOMIC_QUERY"))
            return (ResultSet) ((Vector) vResultSet.get(5)).get(1);
        else throw new NameNotFoundException(13 , strQueryName);
    }

    /** Step 6. Requirements: None.
     *  Calls the executor method.
     *  @return true if the execution is successfull */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    /** <p>Step 6. Requires argument values for result set behaviour.</p>
        <p>Calls the execution of the prepared statements of query and
        verifies the execution results.</p>
        @param nBrowseMode The resultset type can be specified as one of:<br>
                ResultSet.TYPE_FORWARD_ONLY<br>
                ResultSet.TYPE_SCROLL_INSENSITIVE<br>
                ResultSet.TYPE_SCROLL_SENSITIVE<br>
                @see java.sql.ResultSet */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            // Rethrown as is so codes such as 1, 6, 11, 12 or 19 reach the caller unchanged; only
            // SQLException is wrapped, as -1.
            throw ex;
        } catch (java.sql.SQLException ex) {
            throw new GcqsQuerySystemException(-1 , ex.toString());
        }
    }

    /** <p>Step 6. Overloaded method to substitute arguments defined at design
        time: method name, method arguments.</p>
        <p>Requires argument values (methodName, methodArguments Vector) for:
        </p> <ul> <li>Method arguments. Attention, each argument array value
        provided to its correspondant query is internally, iterated and used
        to build its place holder array.</li> </ul>
        @param strMethod Substitutes original method name
        @param vArgumentsParam Substitutes original method arguments */
    public boolean execute(String strMethod , Vector vArgumentsParam)
            throws GcqsQuerySystemException {
        return execute(strMethod , vArgumentsParam , ResultSet.TYPE_FORWARD_ONLY);
    }

    /** <p>Step 6. Version that allows the user change the behaviour of the
        result set for the queries:</p>
        <p>Calls the execution of the prepared statements of query and
        verifies the execution results.</p>
        @param nBrowseMode The resultset type can be specified as one of:<br>
                ResultSet.TYPE_FORWARD_ONLY<br>
                ResultSet.TYPE_SCROLL_INSENSITIVE<br>
                ResultSet.TYPE_SCROLL_SENSITIVE<br>
                @see java.sql.ResultSet
        @param strMethod Substitutes original method name
        @param vArgumentsParam Substitutes original method arguments */
    public boolean execute(String strMethod , Vector vArgumentsParam ,
            int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing first also frees a pool connection when none was supplied, so
            // openConnections in prepare takes a fresh one. Result sets from the previous run
            // close with their statements. A failure here becomes code -1 before the new arguments
            // are stored.
            this.closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (java.sql.SQLException ex) {
            throw new GcqsQuerySystemException(-1 , ex.toString());
        }
    }
    /** Returns a vector of vectors containing the following information
        about the query execution results:
        <ol>
            <li>Query Name</li>
            <li>Result Set (as ResultSet object)</li>
        </ol>
        @return the results of the execution */
    public Vector getResults() {
        return vResultSet;
    }

    /** <p>Closes the prepared statements of query and sets them to null.
        Forces connections to be closed and sets them to null.</p>
        @exception java.sql.SQLException if any problem occurs during
        execution. */
    public void closeStatements() throws java.sql.SQLException {
        // Each statement gets its own try so one failing close does not stop the rest. Every field
        // is nulled either way, and the messages collect in strError.
        strError = new String();
        boolean bError = false;
        try {
            if (psElemAlmac != null) psElemAlmac.close();
        } catch (java.sql.SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code="
                + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
                + "\r\n";
            bError = true;
        }
        psElemAlmac = null;
        try {
            if (psTransito != null) psTransito.close();
        } catch (java.sql.SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code="
                + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
                + "\r\n";
            bError = true;
        }
        psTransito = null;
        try {
            if (psElemAlmacEnerg != null) psElemAlmacEnerg.close();
        } catch (java.sql.SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code="
                + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
                + "\r\n";
            bError = true;
        }
        psElemAlmacEnerg = null;
        try {
            if (psMonthClosed != null) psMonthClosed.close();
        } catch (java.sql.SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code="
                + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
                + "\r\n";
            bError = true;
        }
        psMonthClosed = null;
        try {
            if (psTransitoEnerg != null) psTransitoEnerg.close();
        } catch (java.sql.SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code="
                + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
                + "\r\n";
            bError = true;
        }
        psTransitoEnerg = null;
        try {
            if (psTransitoEconomic != null) psTransitoEconomic.close();
        } catch (java.sql.SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code="
                + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
                + "\r\n";
            bError = true;
        }
        psTransitoEconomic = null;
        if (bError || !closeConnections()) {
            throw new java.sql.SQLException(strError);
        }
    }

    /** Step 5 in query call workflow.
     *  Creates prepared statements with custom language and argument
     *  replacements. */

    private void prepare(int nBrowseMode) throws java.sql.SQLException,
            GcqsQuerySystemException {
        // vArguments must hold exactly six blocks, one Vector per query in slot order. A mismatch
        // raises code 6 before any connection is opened.
        PatternTemplateSQL patternElemAlmac;

        // Verifies block number and arguments-queries
        if (vArguments.size() != 6)
            throw new GcqsQuerySystemException(6 ,
                    "Arguments blocks and number queries do not match");

        // Opens connections
        if (!openConnections()) throw new java.sql.SQLException(strError);

        // SQL statement for query CENCMB_GET_EXIST_ELEM_ALMAC_QUERY
        // Creates prepared statement (with replaced language), makes
        // argument substitutions, and saves it to call the query.

        String sqlElemAlmac =
                "SELECT   COD_ELEM_ALMAC,   " +
                "CANT_EXIST_FIN_PER   " +
                "FROM   CENCMB_EXISTENCIAS   " +
                "WHERE   FEC_REGISTRO = TO_DATE ( ? , 'YYYY-MM-DD' )   " +
                "AND   COD_ALMACEN IN (? )";

        sqlElemAlmac = replaceLanguage(sqlElemAlmac , "LAN_i18N" ,
                strLanguageUser);

        // verifies argument per query
        Vector vQueryArgument = (Vector) vArguments.get(0);
        // Block 0 is {date 'YYYY-MM-DD' as String, String[] of store codes}. Only this count is
        // checked here; the other five blocks are checked in executeQuerys, after earlier queries
        // have already run.
        if (vQueryArgument.size() != 2)
            throw new GcqsQuerySystemException(1 , "Invalid number of arguments");

        // Records which cast is in progress, so a ClassCastException maps to 11 (array expected)
        // or 12 (plain value expected).
        boolean bArrayExpected = false;
        try {
            patternElemAlmac = new PatternTemplateSQL(sqlElemAlmac);

            bArrayExpected = false;
            patternElemAlmac.setArgument(0 , (String) vQueryArgument.get(0) ,
                    0);

            bArrayExpected = true;
            // Rejected with code 19, since the IN list would otherwise be empty.
            if (((String[]) vQueryArgument.get(1)).length == 0)
                throw new GcqsQuerySystemException(19 ,
                        "Empty arrays not allowed");
            patternElemAlmac.setArgumentArray(1 ,
                    ((String[]) vQueryArgument.get(1)) , 1);

            try {
                // psElemAlmac receives no bind calls in executeQuerys, so the text from
                // getCompleteForm must already carry both values. It is prepared without
                // nBrowseMode, so under JDBC its result set is forward-only whatever mode execute
                // was given.
                psElemAlmac = conndbcencom.prepareStatement(patternElemAlmac
                        .getCompleteForm());
                psElemAlmac.setMaxRows(0);
            } catch (NotEnoughArgumentsException neaex) {
                // Reaches the caller through execute as code -1.
                throw new java.sql.SQLException(neaex.toString());
            }
        } catch (ClassCastException ex) {
            throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12 ,
                    (bArrayExpected ? "An array value" : "A primitive value") +
                    " was expected");
        }

        // SQL statement for query CENCMB_GET_EXIST_TRANSITO_QUERY
        // Creates prepared statement (with replaced language); its
        // arguments are bound at execution time.

        String sqlTransito = "SELECT   COD_ALMACEN_ENTREGAS ,   " +
                "COD_SUBTIPO_COMBUSTIBLE ,   " +
                "SUM ( ROUND ( CANT_TRANS , 2 ) ) AS CANT_TRANS   " +
                "FROM   CENCMB_UNIDAD_SUMIN U ,   " +
                "CENCMB_MERM_TRAN_RECH_VIRT ME ,   " +
                "CENCMB_MARCOS_ENTREGA MA   " +
                "WHERE   U.COD_EMPRESA = ?   " +
                "AND   U.N_UNIDAD_SUMIN = MA.N_UNIDAD_SUMIN   " +
                "AND   MA.N_MARCOS_ENTREGA = ME.N_MARCOS_ENTREGA   " +
                "AND   U.COD_ESTADO IN ( 'CUR' , 'CFI' , 'CER' )   " +
                "AND   MA.COD_TIPO_MARCO IN ('IN', 'EO')   " +
                "AND   ME.FEC_REGISTRO = TO_DATE ( ? , 'YYYY-MM-DD' )   " +
                "GROUP BY MA.COD_TIPO_MARCO, COD_ALMACEN_ENTREGAS , " +
                "COD_SUBTIPO_COMBUSTIBLE";

        sqlTransito = replaceLanguage(sqlTransito , "LAN_i18N" ,
                strLanguageUser);

        // Block 1 is {company, date}, bound in executeQuerys. GROUP BY also uses
        // MA.COD_TIPO_MARCO, which is not selected, so one store and subtype can come back twice,
        // once for 'IN' and once for 'EO'. Each quantity is rounded to 2 decimals before summing.
        psTransito = conndbcencom.prepareStatement(sqlTransito , nBrowseMode ,
                ResultSet.CONCUR_READ_ONLY);
        psTransito.setMaxRows(0);

        // SQL statement for query CENCMB_GET_EXIST_ELEM_ALMAC_ENERG_QUERY
        // Creates prepared statement (with replaced language); its
        // arguments are bound at execution time.

        String sqlElemAlmacEnerg = "SELECT   " +
                "DISTINCT   " +
                "(SELECT C.RESULTADO FROM CENCMB_CALIDAD_EXISTENCIAS C WHERE C.N_EXISTENCIAS = E.N_EXISTENCIAS AND C.COD_PARAMETRO=D.N_PARAM_ENERG) AS RESULTADO,   " +
                "D.COD_TIPO_COMBUSTIBLE ,   " +
                "D.COD_SUBTIPO_COMBUSTIBLE ,   " +
                "(SELECT C.FACTOR_HUMEDAD FROM CENCMB_CALIDAD_EXISTENCIAS C WHERE C.N_EXISTENCIAS = E.N_EXISTENCIAS AND C.COD_PARAMETRO=D.N_PARAM_ENERG) AS FACTOR_HUMEDAD,   " +
                "E.COD_ELEM_ALMAC ,   " +
                "E.CANT_EXIST_FIN_PER ,   " +
                "E.PREC_UNIT_MEDIO ,   " +
                "E.FEC_REGISTRO   " +
                "FROM   CENCMB_EXISTENCIAS E ,   " +
                "CENCMB_DATOS_NIVEL_AGR D ,   " +
                "(   " +
                "SELECT    ID_SECUENCIAL_ELEMENTOS   " +
                "FROM   " +
                "\t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   " +
                  "\t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   " +
                "\tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   " +
                "\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   " +
                ") ELEMENTOS   " +
                "WHERE   " +
                "D.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   " +
                "AND   E.FEC_REGISTRO = TO_DATE ( ? , 'YYYY-MM-DD' )   " +
                "AND   E.CANT_EXIST_FIN_PER <> 0";

        sqlElemAlmacEnerg = replaceLanguage(sqlElemAlmacEnerg , "LAN_i18N" ,
                strLanguageUser);

        // Block 2 is {company, date}. The CONNECT BY walks from the company's element up through
        // its parents, so D rows of the company or of any ancestor match. Each scalar subquery
        // must find at most one quality row per stock and parameter, or Oracle raises an error.
        // Stock with a zero final quantity is left out.
        psElemAlmacEnerg = conndbcencom.prepareStatement(sqlElemAlmacEnerg ,
                nBrowseMode , ResultSet.CONCUR_READ_ONLY);
        psElemAlmacEnerg.setMaxRows(0);

        // SQL statement for query CENCMB_IS_MONTH_CLOSED_QUERY
        // Creates prepared statement (with replaced language); its
        // arguments are bound at execution time.

        String sqlMonthClosed =
                "SELECT DISTINCT COD_CENTRAL   " +
                "FROM CENCMB_RATIOS_CONSUMO   " +
                "WHERE COD_TIPO_RATIO = 'FIR' AND   " +
                "FEC_RATIO = TO_DATE ( ? , 'YYYY-MM-DD' ) AND   " +
                "COD_EMPRESA=?";

        sqlMonthClosed = replaceLanguage(sqlMonthClosed , "LAN_i18N" ,
                strLanguageUser);

        // Block 3 is in reverse order, {date, company}, to match the placeholders. It returns one
        // row per central with a 'FIR' ratio on that date; no rows means none.
        psMonthClosed = conndbcencom.prepareStatement(sqlMonthClosed ,
                nBrowseMode , ResultSet.CONCUR_READ_ONLY);
        psMonthClosed.setMaxRows(0);

        // SQL statement for query CENCMB_GET_EXIST_TRANSITO_ENERG_QUERY
        // Creates prepared statement (with replaced language); its
        // arguments are bound at execution time.

        String sqlTransitoEnerg =
                "SELECT   " +
                "U.COD_SUBTIPO_COMBUSTIBLE ,   " +
                "V.COD_ALMACEN ,   " +
                "SUM ( ROUND ( T.CANT_TRANS*ROUND ( C.VALOR , 0 ) *C.FACTOR_HUMEDAD , 2 ) ) AS TRANSITOS   " +
                "FROM   " +
                "CENCMB_UNIDAD_SUMIN U ,   " +
                "CENCMB_MARCOS_ENTREGA M ,   " +
                "CENCMB_MERM_TRAN_RECH_VIRT T ,   " +
                "CENCMB_RATIOS_CONSUMO R , CENCMB_VALOR_COMPRA_US V , CENCMB_DATOS_NIVEL_AGR D ,   " +
                "CENCMB_CALIDAD_RATIOS C   " +
                "WHERE   " +
                "U.COD_EMPRESA=?   " +
                "AND   T.FEC_REGISTRO = TO_DATE ( ? , 'YYYY-MM-DD' )   " +
                "AND   M.N_MARCOS_ENTREGA = T.N_MARCOS_ENTREGA   " +
                "AND   R.FEC_RATIO = TO_DATE ( ? , 'YYYY-MM-DD' )   " +
                "AND   V.N_RATIOS_CONSUMO = R.N_RATIOS_CONSUMO   " +
                "AND   V.N_MARCOS_ENTREGA = M.N_MARCOS_ENTREGA   " +
                "AND   U.N_UNIDAD_SUMIN = M.N_UNIDAD_SUMIN   " +
                "AND   T.CANT_TRANS <> 0   " +
                "AND   R.COD_TIPO_RATIO = 'FIR'   " +
                "AND   U.COD_ESTADO IN ( 'CUR' , 'CER' , 'CFI' )   " +
                "AND    (    " +
                "D.COD_TIPO_COMBUSTIBLE = U.COD_TIPO_COMBUSTIBLE    " +
                "AND    (    " +
                "D.COD_SUBTIPO_COMBUSTIBLE = U.COD_SUBTIPO_COMBUSTIBLE    " +
                "OR    " +
                "D.COD_SUBTIPO_COMBUSTIBLE IS NULL    " +
                ")    " +
                ")   " +
                "AND   D.N_PARAM_ENERG = C.COD_PARAMETRO   " +
                "AND   V.N_VALOR_COMPRA_US = C.N_VALOR_COMPRA_US\t   " +
                "GROUP BY   U.COD_SUBTIPO_COMBUSTIBLE , V.COD_ALMACEN";

        sqlTransitoEnerg = replaceLanguage(sqlTransitoEnerg , "LAN_i18N" ,
                strLanguageUser);

        // Block 4 is {company, transit date, ratio date}. Each row adds ROUND(CANT_TRANS *
        // ROUND(VALOR, 0) * FACTOR_HUMEDAD, 2) to its subtype and store. E.g. 10.5 * 4200 (from
        // 4199.6) * 0.9 = 39690.00. A D row with a null subtype matches every subtype of the same
        // fuel type.
        psTransitoEnerg = conndbcencom.prepareStatement(sqlTransitoEnerg ,
                nBrowseMode , ResultSet.CONCUR_READ_ONLY);
        psTransitoEnerg.setMaxRows(0);

        // SQL statement for query CENCMB_GET_EXIST_TRANSITO_ECONOMIC_QUERY
        // Creates prepared statement (with replaced language); its
        // arguments are bound at execution time.

        String sqlTransitoEconomic = "SELECT   " +
        		"COD_SUBTIPO_COMBUSTIBLE ,   " +
        		"COD_ALMACEN ,   " +
        		"SUM ( ROUND ( CANT_TRANS*DECODE ( COMPRAS_TOTAL , NULL , DECODE ( COMPRAS_PERIODO_EXIST , NULL , 0 , 0 , 0 , COSTE_ESTIMADO_PER/COMPRAS_PERIODO_EXIST ) , 0 , DECODE ( COMPRAS_PERIODO_EXIST , NULL , 0 , 0 , 0 , COSTE_ESTIMADO_PER/COMPRAS_PERIODO_EXIST ) , COSTE_REAL_TOTAL/COMPRAS_TOTAL ) , 2 ) ) AS VALORACION   " +
        		"FROM   " +
        		"\t(SELECT   " +
        		"\t\tU.COD_SUBTIPO_COMBUSTIBLE ,   " +
        		"\t\tV.COD_ALMACEN ,   " +
        		"\t\tMAX(T.CANT_TRANS) AS CANT_TRANS,   " +
        		"\t\tMAX(V.COMPRAS_TOTAL) AS COMPRAS_TOTAL,   " +
        		"\t\tMAX(V.COMPRAS_PERIODO_EXIST) AS COMPRAS_PERIODO_EXIST,   " +
        		"\t\tMAX(V.COSTE_ESTIMADO_PER) AS COSTE_ESTIMADO_PER,   " +
        		"\t\tMAX(V.COSTE_REAL_TOTAL) AS COSTE_REAL_TOTAL   " +
        		"\tFROM   " +
        		"\t\tCENCMB_UNIDAD_SUMIN U ,   " +
        		"\t\tCENCMB_MERM_TRAN_RECH_VIRT T ,   " +
        		"\t\tCENCMB_RATIOS_CONSUMO R ,   " +
        		"\t\tCENCMB_VALOR_COMPRA_US V   " +
        		"\tWHERE   " +
        		"\t\tU.COD_EMPRESA=?   " +
        		"\t\tAND T.FEC_REGISTRO = TO_DATE ( ? , 'YYYY-MM-DD' )   " +
        		"\t\tAND R.FEC_RATIO = TO_DATE ( ? , 'YYYY-MM-DD' )   " +
        		"\t\tAND V.N_RATIOS_CONSUMO = R.N_RATIOS_CONSUMO   " +
        		"\t\tAND V.N_MARCOS_ENTREGA = T.N_MARCOS_ENTREGA   " +
        		"\t\tAND U.N_UNIDAD_SUMIN = V.N_UNIDAD_SUMIN    " +
        		"AND U.COD_TIPO_UD_SUMIN <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_storage')   " +
        		"\t\tAND T.CANT_TRANS <> 0   " +
        		"\t\tAND R.COD_TIPO_RATIO = 'FIR'   " +
        		"\t\tAND U.COD_ESTADO IN ( 'CUR' , 'CER' , 'CFI' )   " +
        		"\tGROUP BY   " +
        		"\t\tU.N_UNIDAD_SUMIN, U.COD_SUBTIPO_COMBUSTIBLE , V.COD_ALMACEN)   " +
        		"GROUP BY   " +
        		"\tCOD_SUBTIPO_COMBUSTIBLE, COD_ALMACEN   " +
        		"UNION ALL   " +
        		"/* Existencias de las US de tipo Almacenamiento */   " +
        		"SELECT   " +
        		"\tU.COD_SUBTIPO_COMBUSTIBLE ,   " +
        		"\tV.COD_ALMACEN,   " +
        		"\tSUM(T.VALORACION_TRANS) AS VALORACION   " +
        		"FROM   " +
        		"\tCENCMB_UNIDAD_SUMIN U ,   " +
        		"\tCENCMB_MERM_TRAN_RECH_VIRT T ,   " +
        		"\tCENCMB_RATIOS_CONSUMO R ,   " +
        		"\tCENCMB_VALOR_COMPRA_US V   " +
        		"WHERE   " +
        		"\tU.COD_EMPRESA=?   " +
        		"\tAND T.FEC_REGISTRO = TO_DATE ( ? , 'YYYY-MM-DD' )   " +
        		"\tAND R.FEC_RATIO = TO_DATE ( ? , 'YYYY-MM-DD' )   " +
        		"\tAND V.N_RATIOS_CONSUMO = R.N_RATIOS_CONSUMO   " +
        		"\tAND V.N_MARCOS_ENTREGA = T.N_MARCOS_ENTREGA   " +
        		"\tAND U.N_UNIDAD_SUMIN = V.N_UNIDAD_SUMIN   " +
        		"\tAND U.COD_TIPO_UD_SUMIN = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_storage')   " +
        		"\tAND T.CANT_TRANS <> 0   " +
        		"\tAND R.COD_TIPO_RATIO = 'FIR'   " +
        		"\tAND U.COD_ESTADO IN ( 'CUR' , 'CER' , 'CFI' )   " +
        		"GROUP BY   " +
        		"\tU.COD_SUBTIPO_COMBUSTIBLE , V.COD_ALMACEN";

        sqlTransitoEconomic = replaceLanguage(sqlTransitoEconomic , "LAN_i18N" ,
                strLanguageUser);

        // Block 5 is {company, transit date, ratio date}, bound twice. In the first branch each
        // supply unit is collapsed to one row by MAX and valued at COSTE_REAL_TOTAL/COMPRAS_TOTAL.
        // It falls back to COSTE_ESTIMADO_PER/COMPRAS_PERIODO_EXIST, and to 0 when both divisors
        // are null or zero, so no division by zero happens. E.g. CANT_TRANS 100, COMPRAS_TOTAL 0,
        // COSTE_ESTIMADO_PER 1000, COMPRAS_PERIODO_EXIST 50 gives 100 * 20 = 2000. The second
        // branch takes units whose type equals the 'CMB_su_type_us_storage' constant and sums
        // their stored VALORACION_TRANS.
        psTransitoEconomic = conndbcencom.prepareStatement(sqlTransitoEconomic ,
                nBrowseMode , ResultSet.CONCUR_READ_ONLY);
        psTransitoEconomic.setMaxRows(0);

    }

    /** <p>Replaces all instances of <b>aOldPattern</b> with
       <b>aNewPattern</b> in <b>aInput</b>.</p>
       @param aInput Input string to search the pattern
       @param aOldPattern The old pattern to find
       @param aNewPattern The new pattern to substitute
       @return String Resulting string after substitution */
    public static String replaceLanguage(String aInput , String aOldPattern ,
            String aNewPattern) {
        // An empty pattern would match at every position without advancing startIdx and loop
        // forever, so the input is returned unchanged.
        if (aOldPattern.equals("")) {
            return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern , startIdx)) >= 0) {
            // grab a part of aInput which does not include aOldPattern
            result.append(aInput.substring(startIdx , idxOld));
            // add aNewPattern to take place of aOldPattern
            result.append(aNewPattern);
            // reset the startIdx to just after the current match, to see
            // if there are any further matches
            startIdx = idxOld + aOldPattern.length();
        }
        // the final chunk will go to the end of aInput
        result.append(aInput.substring(startIdx));
        // E.g. ("a X b X", "X", "ES") gives "a ES b ES". Matches do not overlap, and inserted text
        // is not searched again.
        return result.toString();
    }

    /** <p>Step. Requires values defined at design for:</p>
        <ul><li>Database connections. Note: To get a transactional
        connection to the same database, simply pass this name.</li>
        <li>This query name</li></ul>
        Sets attribute connection (per database connection) <br>
        @return true if successful or false otherwise. */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        // Opens connection to database (if no previous connection
        // was set).
        if (!bSetConnection) {
            try {
                // Reuses a connection already held. A pool failure leaves bOk false with its
                // message in strError, which prepare throws as SQLException.
                if (conndbcencom == null)
                    conndbcencom = refPool.getConnection("dbcencom" ,
                            "CENCMB_BUS_EXIS_CENTRALS_QUERY");
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /** <p>Step. Requires values defined at design for:</p>
        <ul><li>Database connections. Note: To get a transactional
        connection to the same database, simply pass this name.</li>
        <li>This query name</li></ul>
        <p>Frees previously opened connections.</p>
        @return true if successful or false if an error occurred. */
    private boolean closeConnections() {
        // With a supplied connection nothing is released and true is returned.
        boolean bOk = true;
        strError = new String();

        // Closes connection to database (if no previous connection
        // was set).
        if (!bSetConnection) {
            try {
                if (conndbcencom != null)
                    refPool.freeConnection("dbcencom" ,
                            "CENCMB_BUS_EXIS_CENTRALS_QUERY" , conndbcencom);
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Nulled even when freeConnection throws, so the same connection is never freed twice.
            conndbcencom = null;
        }
        return bOk;
    }

    /** <p>Step 6. Queries execution.</p>
     *  <p>Executes the prepared statements and obtains its result set.</p>
     *  @return true if no errors occurred */
    private boolean executeQuerys() throws GcqsQuerySystemException {

        try {

            // Saves every result set of the executor method query in a
            // vector
            Vector vResultSetAux = new Vector(6);
            // Results are built in a local vector and replace vResultSet only at the end, so any
            // failure leaves the previous results, or null, in place.
            Vector vResultSetQuery;

            // SQL statement call for query CENCMB_GET_EXIST_ELEM_ALMAC_QUERY
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0 , "CENCMB_GET_EXIST_ELEM_ALMAC_QUERY");
            // All six result sets stay open together on one connection and close only with their
            // statements in closeStatements, so read them before that.
            vResultSetQuery.add(1 , psElemAlmac.executeQuery());
            vResultSetAux.add(0 , vResultSetQuery);

            // SQL statement call for query CENCMB_GET_EXIST_TRANSITO_QUERY
            // verifies argument per query
            Vector vQueryArgument = (Vector) vArguments.get(1);
            // A count error uses code 1 and stops the run. Queries already executed keep their
            // result sets open until closeStatements.
            if (vQueryArgument.size() != 2)
                throw new GcqsQuerySystemException(1 ,
                        "Invalid number of arguments");

            // Numeric arguments are parsed as double and truncated: "42" and "42.9" both give 42,
            // and "1e3" gives 1000. A null or unparsable value ends in code -2.
            psTransito.setLong(1 ,
                    (new Double((String) vQueryArgument.get(0))).longValue());
            psTransito.setString(2 , (String) vQueryArgument.get(1));
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0 , "CENCMB_GET_EXIST_TRANSITO_QUERY");
            vResultSetQuery.add(1 , psTransito.executeQuery());
            vResultSetAux.add(1 , vResultSetQuery);

            // SQL statement call for query
            // CENCMB_GET_EXIST_ELEM_ALMAC_ENERG_QUERY
            // verifies argument per query
            Vector vQueryArgument1 = (Vector) vArguments.get(2);
            if (vQueryArgument1.size() != 2)
                throw new GcqsQuerySystemException(1 ,
                        "Invalid number of arguments");

            psElemAlmacEnerg.setLong(1 , (new Double((String) vQueryArgument1
                    .get(0))).longValue());
            psElemAlmacEnerg.setString(2 , (String) vQueryArgument1.get(1));
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0 , "CENCMB_GET_EXIST_ELEM_ALMAC_ENERG_QUERY");
            vResultSetQuery.add(1 , psElemAlmacEnerg.executeQuery());
            vResultSetAux.add(2 , vResultSetQuery);

            // SQL statement call for query CENCMB_IS_MONTH_CLOSED_QUERY
            // verifies argument per query
            Vector vQueryArgument2 = (Vector) vArguments.get(3);
            if (vQueryArgument2.size() != 2)
                throw new GcqsQuerySystemException(1 ,
                        "Invalid number of arguments");

            psMonthClosed.setString(1 , (String) vQueryArgument2.get(0));
            psMonthClosed.setLong(2 , (new Double((String) vQueryArgument2
                    .get(1))).longValue());
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0 , "CENCMB_IS_MONTH_CLOSED_QUERY");
            vResultSetQuery.add(1 , psMonthClosed.executeQuery());
            vResultSetAux.add(3 , vResultSetQuery);

            // SQL statement call for query CENCMB_GET_EXIST_TRANSITO_ENERG_QUERY
            // verifies argument per query
            Vector vQueryArgument3 = (Vector) vArguments.get(4);
            if (vQueryArgument3.size() != 3)
                throw new GcqsQuerySystemException(1 ,
                        "Invalid number of arguments");

            psTransitoEnerg.setLong(1 , (new Double((String) vQueryArgument3
                    .get(0))).longValue());
            psTransitoEnerg.setString(2 , (String) vQueryArgument3.get(1));
            psTransitoEnerg.setString(3 , (String) vQueryArgument3.get(2));
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0 , "CENCMB_GET_EXIST_TRANSITO_ENERG_QUERY");
            vResultSetQuery.add(1 , psTransitoEnerg.executeQuery());
            vResultSetAux.add(4 , vResultSetQuery);
            
         // SQL statement call for query CENCMB_GET_EXIST_TRANSITO_ECONOMIC_QUERY
            // verifies argument per query
            Vector vQueryArgument4 = (Vector) vArguments.get(5);
            if (vQueryArgument4.size() != 3)
                throw new GcqsQuerySystemException(1 ,
                        "Invalid number of arguments");

            // The same three arguments feed both branches of the UNION ALL
            psTransitoEconomic.setLong(1 , (new Double((String) vQueryArgument4
                    .get(0))).longValue());
            psTransitoEconomic.setString(2 , (String) vQueryArgument4.get(1));
            psTransitoEconomic.setString(3 , (String) vQueryArgument4.get(2));
            
            psTransitoEconomic.setLong(4 , (new Double((String) vQueryArgument4
                    .get(0))).longValue());
            psTransitoEconomic.setString(5 , (String) vQueryArgument4.get(1));
            psTransitoEconomic.setString(6 , (String) vQueryArgument4.get(2));
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0 , "CENCMB_GET_EXIST_TRANSITO_ECONOMIC_QUERY");
            vResultSetQuery.add(1 , psTransitoEconomic.executeQuery());
            vResultSetAux.add(5 , vResultSetQuery);

            vResultSet = vResultSetAux;

        } catch (java.sql.SQLException sqlex) {
            throw new GcqsQuerySystemException(-1 , sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            // Caught ahead of the generic Exception handler so codes such as 1 pass through and
            // are not rewrapped as -2.
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2 , ex.toString());
        }
        return true;
    }

}
