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
 *
 * Method for combustible contract: get combustible contract included fuel
 */

public class CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_UNIT implements IExecutorMethod {

    // Internal data for error management and for class control.
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;

    // Data for connection management to the database.
    private Vector vResultSet = null;
    /**
     * Only setConnection sets this flag, and it is never set back to false. Once a connection is
     * passed in, this instance does not take one from the pool.
     */
    private boolean bSetConnection = false;

    // Datos de la BDD.
    private PreparedStatement stmtContractFuel = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;

    // Constructor of IExecutorMethod
    public CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_UNIT() {
        super();
    }

    /**
     * Every method is initialized before the execute function. The parameters
     * have valid values at the moment the method is executed by the evaluator.
     *
     * @param strMethod identifier of the method
     * @param vArgumentValues arguments passed by the user
     * @param lUserId user identifier
     * @param strUserName user name obtained by identification previously done
     * @param lProfileId user's profile identifier obtained by
     *        identification previously done
     * @param strLanguage user's language
     * @param strCountry user's country
     */
    @Override
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {

        // N.B. The userId, userName, profileId, language and country are not used.
        strMethodName = strMethod;
        vArguments    = vArgumentValues;

    } // End of init()

    /**
     * The method allows to pass a connection to the method. If this method is
     * used, the connection should be open and the transaction considerations
     * should be taken into account.
     *
     * @param conn connection with the associated transaction in the database
     */
    @Override
    public void setConnection(Connection conn) {

        // If the passed connection is not null.
        if (conn != null) {
            // It close the current connections and stays with the passed one.
            closeConnections();
            // The pooled connection, if any, is freed while bSetConnection is still false. After
            // this line, open and close never touch the pool again, and the caller keeps ownership
            // of conn. A null conn changes nothing.
            conndbcencom    = conn;
            bSetConnection  = true;
        } // End of if (conn != null).

    } // End of setConnection()

    /**
     * Method to get the maximum records number. It is also necessary to implement a method to be able to return the records
     * maximum number in each query of all the executions of a method where such a query is used.
     * This is not usually necessary and could be implemented as follows.
     *
     * @return vector of Integer where every position is associated to the
     *         maximum number of records in each query of a method.
     */
    @Override
    public Vector getMaxNumberOfRecords() {

        Vector vMaxNumberOfRecords = new Vector(1);
        // There is one entry per query in this method, in query order.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;

    } // getMaxNumberOfRecords()

    /**
     * Method to get the vector with the queries resultSet. An unchecked exception (NameNotFoundException) may be thrown if
     * the resultSet query name is not associated to the method.
     * The implementation usually is as follows.
     *
     * @param strQueryName name of the query resultSet to obtain.
     * @return ResultSet of the query with name strQueryName.
     * @throws NameNotFoundException
     */
    @Override
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

        // There is only one query in this method; if the user has specified a different name
        // the exception will be thrown.
        // The resultSet is the second element of the first vector of vResultSet.
        if ( strQueryName.equals("CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_UNIT_QUERY") == true) {
            // This must run after a successful execute, because vResultSet is null until then.
            // strQueryName must not be null, since equals is called on it.
            return( (ResultSet) ( (Vector) vResultSet.get(0) ).get(1) );
            // strQueryNamewill be the name that the user has given to the query when edited the method in therepository.
        } // End of if (strQueryName == ...).

        // It there was no query resultSet for the query name specified by the user, it throws the corresponding exception.
        throw new NameNotFoundException(13L, strQueryName);

    } // End of getResultSet()

    /**
     * Method to execute a method. It can be called directly by an instance
     * of GcqsQuerySystem class if the method to be executed was previously assigned or by a method of itself.
     * An unchecked exception (GcqsQuerySystemException) will be thrown if its execution has not proceeded.
     *
     * @return <b>True</b>
     * @throws GcqsQuerySystemException
     */
    @Override
    public boolean execute() throws GcqsQuerySystemException {

        // With no browse mode given, the result is forward-only.
        return(execute(ResultSet.TYPE_FORWARD_ONLY));

    } // End of execute()

    /**
     * To execute a method. It can be called directly by an instance
     * of GcqsQuerySystem class if the method to be executed was previously assigned or by a method of itself.
     * An unchecked exception (GcqsQuerySystemException) will be thrown if its execution has not proceeded.
     *
     * @param nBrowseMode query browse mode.
     * @return <b>True</b>
     * @throws GcqsQuerySystemException
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

        try {
            // Execution starting, necessary preparations.
            closeStatements();

            // It prepares the query.
            prepare(nBrowseMode);

            // Query execution.
            return( executeQuerys() );

        } // End of try(execute(...)).
        // It throws the exception generated by the executed method.
        catch (GcqsQuerySystemException gqsex) {
            throw gqsex;
        } // End of catch(GcqsQuerySystemException gqsex).
        // It throws other SQL exceptions, change them to general exceptions.
        catch (SQLException sqlex) {
            // SQL errors become code -1 with the driver's text.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } // End of catch(SQLException sqlex).

    } // End of execute()

    /**
     * To execute a method. It can be called directly by an instance
     * of GcqsQuerySystem class if the method to be executed was previously assigned or by a method of itself.
     * An unchecked exception (GcqsQuerySystemException) will be thrown if its execution has not proceeded.
     *
     * @param strMethod method to execute.
     * @param vArgumentsParam vector with a vector of arguments for every query of this method.
     * @return True
     * @throws GcqsQuerySystemException
     *
     * @see execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {

        return(execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));

    } // End of execute()

    /**
     * To execute a method. It can be called directly by an instance
     * of GcqsQuerySystem class if the method to be executed was previously assigned or by a method of itself.
     * An unchecked exception (GcqsQuerySystemException) will be thrown if its execution has not proceeded.
     *
     * @param strMethod method to execute.
     * @param vArgumentsParam vector with a vector of arguments for every query of this method.
     * @param nBrowseMode query browse mode.
     * @return <b>True</b>
     * @throws GcqsQuerySystemException
     *
     * @see execute(String strMethod, Vector vArgumentsParam)
     */
    @Override
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

        try {
            // Execution starting, necessary preparations.
            closeStatements();

            // The method and the arguments are set to the passed values.
            strMethodName = strMethod;
            vArguments    = vArgumentsParam;

            // It prepares the query.
            prepare(nBrowseMode);

            // Query execution.
            return( executeQuerys() );

        } // End of try(execute(...)).
        // It throws the exception generated by the executed method.
        catch (GcqsQuerySystemException gqsex) {
          throw gqsex;
        } // End of catch(GcqsQuerySystemException gqsex).
        // It throws other SQL exceptions, change them to general exceptions.
        catch (SQLException sqlex) {
          throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } // End of catch(SQLException sqlex).

    } // End of execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)

    /**
     * Method '<b>getResults</b>' of IExecutorMethod interface.
     * <p><div class="fragment"><p>
     * public Vector getResults().
     * @return a vector with the query resultSets executed by the method or null, if they are not fulfilled. The fulfillment format is as follows.<p>
     *         - The positions of the vector are associated to the executed queries in the same execution order.<p>
     *               - The content of each position is a vector of two elements.<p>
     *                     - String: String with the name of executed query.<p>
     *                     - ResultSet: the 'resultSet' itself.<p></div>
     */
    @Override
    public Vector getResults() {
        // This is null until the first execute succeeds. The ResultSets inside belong to the
        // statements and stop being usable once closeStatements closes them.
        return( vResultSet );
    } // End of getResults()

    /**
     * Internal use method to close the associated queries with the method.
     * <p><div class="fragment"><p>
     * public void closeStatements() throws SQLException
     * @throws SQLException if some sql error occurs.</div>
     */
    @Override
    public void closeStatements() throws SQLException {

        // It prepares the internal error of the method.
        strError = new String();
        boolean bError = false;

        try {
            // It closes the query.
            if (stmtContractFuel != null) {
                stmtContractFuel.close();
            } // End of if (stmtContractFuel != null).
        } // End of try(stmtContractFuel...).
        // Setting of the error.
        catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError   = true;
        }  // End of catch(SQLException sqlex).
        // The reference is cleared even when close failed, so a later call does not retry the same
        // statement.
        stmtContractFuel = null;

        // It closes the connection to the database.
        if (bError || closeConnections() == false) {
            // When the statement close failed, the message lists that error with its code and SQL
            // state.
            throw new SQLException(strError);
        } // End of if(!bErrror || close...).

    } // End of closeStatements()

    /**
     * Internal use method to execute the opening of the assigned method. If some
     * exit occurs it will be thrown if <b>Execute</b> method is called.
     * It check if the arguments of the queries are correct and that the number
     * of queries of this method is in agreement with the number of blocks of
     * arguments passed.
     *
     * @param nBrowseMode query browse mode
     * @throws SQLException a sql error occurs.
     * @throws GcqsQuerySystemException Bad-designed method or an exceeded query timeout should be reviewed.
     *
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

        // It checks the query arguments.
        if (vArguments.size() != 1) {
            // This class holds exactly one query, so exactly one argument block is accepted.
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        } // End of if(vArguments.size() != 1).

        // It opens the connection to the database.
        if (openConnections() == false) {
            throw new SQLException(strError);
        } // End of if(!openConnections()).

        // Query preparation CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_UNIT_QUERY (position 0).
        // Read-only, with the given browse mode.
        stmtContractFuel = conndbcencom.prepareStatement
                                               ("SELECT DISTINCT " +
                                                "CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB , " +
                                                "  CENCMB_CONTRATOS_COMB.N_COMBUSTIBLE , " +
                                                "  CENCMB_CONTRATOS_COMB.COD_MEDIO_ENT , " +
                                                "  CENCMB_CONTRATOS_COMB.COMPLETO_PRECIOS , " +
                                                "  DECODE    ((SELECT COUNT(*) FROM CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET " +
                                                "   WHERE ENT.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS), 0, 0, " +
                                                "   (SELECT COUNT(*) FROM CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET, CENCMB_CONT_COMB_PRECIOS PREC " +
                                                "   WHERE ENT.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS AND " +
                                                "   ENT_DET.N_CONT_ENT_DETALLE = PREC.N_CONT_ENT_DETALLE AND (PREC.COD_FORMULA IS NOT NULL OR PREC.VALOR IS NOT NULL)), 1, 0) " +
                                                    "AS COMPLETO_PREC_BY_DEL, " +
                                                "  CENCMB_CONTRATOS_COMB.COMPLETO_ENTREGAS , " +
                                                "  CENCMB_CONTRATOS_COMB.COMPLETO_CALIDAD , " +
                                                "  CENCMB_CONTRATOS_COMB.COMPLETO_PAGOS , " +
                                                "  CENCMB_CONTRATOS_COMB.COMPLETO_CANTIDAD , " +
                                                "  CENCMB_CONTRATOS_COMB.COD_TIPO_PRECIO , " +
                                                "  CENCMB_CONTRATOS_COMB.COD_COND_TEMPORAL , " +
                                                "  CENCMB_CONTRATOS_COMB.N_MONEDA , " +
                                                "  CENCMB_CONTRATOS_COMB.DEFIN_LOTE , " +
                                                "  CENCMB_CONTRATOS_COMB.COD_PERIODO_CAL , " +
                                                "  CENCMB_CONTRATOS_COMB.NUM_MIN_ENT_PEN_LOTE , " +
                                                "  CENCMB_CONTRATOS_COMB.NUM_MAX_RECH_LOTE , " +
                                                "  CENCMB_CONTRATOS_COMB.COD_FACTUR_REAL , " +
                                                "  CENCMB_CONTRATOS_COMB.COD_MAGNITUD , " +
                                                "  CENCMB_CONTRATOS_COMB.COD_PERIODO_PRE , " +
                                                "  CENCMB_CONTRATOS_COMB.COD_UNIDAD , " +
                                                "  CENCMB_CONTRATOS_COMB.NUM_ENTRADAS , " +
                                                "  CENCMB_CONTRATOS_COMB.INCOTERM , " +
                                                "  CENCMB_CONTRATOS_COMB.FRANQUICIA, " +
                                                "  CENCMB_CONTRATOS_COMB.COD_AGRUP_ENT_PAGOS , " +
                                                "  CENCMB_CONTRATOS_COMB.OPTIMIST_LOCK , " +
                                                "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO , " +
                                                "  CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE , " +
                                                "  CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE , " +
                                                "  CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC , " +
                                                "  CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENT , " +
                                                "  CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON , " +
                                                "  CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_ENT , " +
                                                "  CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON , " +
                                                "  CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_ENT , " +
                                                "  CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON , " +
                                                "  CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE , " +
                                                "  CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA , " +
                                                "  CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR " +
                                                "  FROM CENCMB_CONTRATOS , CENCMB_CONTRATOS_COMB , CENBDT_V_SUBTIPO_COMBUSTIBLE , CENBDT_V_COMBUSTIBLES , CENCMB_DATOS_NIVEL_AGR , CENBDT_V_TIPO_COMBUSTIBLE , " +
                                                "  ( " +
                                                "  SELECT " +
                                                "   ID_SECUENCIAL_ELEMENTOS " +
                                                "  FROM " +
                                                "  \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS " +
                                                "  \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU " +
                                                "  \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) " +
                                                "  \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
                                                "  ) ELEMENTOS " +

                                                "  WHERE " +
                                                "  CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
                                                "  AND CENCMB_CONTRATOS.N_CONTRATOS = ? " +
                                                "  AND CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS " +
                                                "  AND CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE = CENCMB_CONTRATOS_COMB.N_COMBUSTIBLE " +
                                                "  AND CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE " +
                                                "  AND CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE " +
                                                "  AND ( ( CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION= 1 " +
                                                "   AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE ) " +
                                                "  \t OR ( CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 2 " +
                                                "  \t AND CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE= CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE ) ) " +
                                                "  AND NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA , ? )=? " +
                                                "  AND NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA , ? )=? " +

                                                "  AND ((NOT (? = -1) AND (CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR = ? OR CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR IS NULL)) " +
                                                "   OR (? =-1))" ,
                                                nBrowseMode,
                                                ResultSet.CONCUR_READ_ONLY );

        // In the query above, COMPLETO_PREC_BY_DEL is 0 when the contract has no delivery detail
        // rows. It is 1 only when the number of detail rows equals the number of detail-to-price
        // matches whose formula or value is filled. For example, 3 details with 3 priced rows give
        // 1, 3 details with 2 priced rows give 0, and 0 details give 0.
        stmtContractFuel.setMaxRows(0);

    } // End of prepare(int nBrowseMode)

    /**
     * Internal use method to open the connection with the database. With data
     * associated with this method.
     *
     * @return <b>True</b> if the connection was opened.<p>
     * <b>false</b> if an error occurs. The cause of the error is stored in strError.
     */
    private boolean openConnections() {

        // The default values are prepared.
        boolean bOk = true;
        strError = new String();

        // If the connection is to be obtained from the connection pool:
        if (bSetConnection == false) {

            // It is opened the connection to the database.
            try {

                // It gets a connection from the pool if none is open.
                if (conndbcencom == null) {
                    // A pooled connection is taken once and reused across executions until
                    // closeStatements frees it. The pool name and tag match those passed to
                    // freeConnection.
                    conndbcencom = refPool.getConnection ("dbcencom" ,"CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_UNIT");
                } // End of if (conndbcencom == null).
            } // End of try(conndbcencom...).
            // Setting of the error.
            catch (Exception excp) {
                // The error is returned through strError and the false result rather than thrown.
                // prepare turns it into an SQLException.
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }  // End of catch(Exception excp).

        } // End of if(bSetConnection == false).
        return bOk;

    } // End of openConnections()

    /**
     * Internal use method to close the connection with the database. Data associated with this method.
     *
     * @return <b>True</b> if the connection was closed.
     * <b>False</b> if some error occurs. The cause of the error is stored in strError.
     */
    private boolean closeConnections() {

        // The values are predetermined by default.
        boolean bOk = true;
        strError = new String();

        // Free the connection only if it was obtained from the pool.
        if (bSetConnection == false) {

            // It closes the connection with the database.
            try {

                // Close the conndbcencom connection.
                if (conndbcencom != null) {
                    // This runs only for pool connections. A connection passed in through
                    // setConnection is never freed or closed here.
                    refPool.freeConnection("dbcencom", "CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_UNIT", conndbcencom);
                } // End of if (conndbcencom != null).

            } // End of try(conndbcencom...).
            // Setting of the error.
            catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }  // End of catch(Exception excp).
            // The reference is cleared even when freeing failed, so the next open asks the pool
            // for a new connection.
            conndbcencom = null;

        } // End of if(bSetConnection == false).
            return( bOk );

    } // End of closeConnections()

    /**
     * Execution of all the queries of the assigned method.
     * @return <b>True</b>
     * @throws GcqsQuerySystemException
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {

        try {
            Vector vResultSetAux = new Vector(1);

            // Insides contract fuel query.
            Vector vQueryArgument = (Vector) vArguments.get(0);
            // The required arguments are: 4
            if (vQueryArgument.size() != 4) {
              throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            } // End of if (vQueryArgument.size() != 4).
                    // It assigns the arguments to the query.
            stmtContractFuel.setLong(1, new Double( (String) vQueryArgument.get(0)).longValue() );
            // Parameter 1 is the company code, taken from argument 0. Parameter 2 is the contract
            // number, taken from argument 1. Numbers arrive as Strings parsed through Double and
            // truncated, so "12.7" binds 12. A non-numeric, null or non-String element fails here
            // and is rethrown as code -2.
            stmtContractFuel.setLong(2, new Double( (String) vQueryArgument.get(1)).longValue() );
            // Argument 2, the language, fills both slots of each NVL. A description row with a
            // null COD_IDIOMA then equals the given language and is kept whatever the language is.
            stmtContractFuel.setString(3, (String) vQueryArgument.get(2));
            stmtContractFuel.setString(4, (String) vQueryArgument.get(2));
            stmtContractFuel.setString(5, (String) vQueryArgument.get(2));
            stmtContractFuel.setString(6, (String) vQueryArgument.get(2));
            // Argument 3 fills the three central-plant slots. With -1 the plant filter is off and
            // every row passes. With any other value, for example 5, only rows whose
            // COD_CENTRAL_AGR is 5 or null are kept.
            stmtContractFuel.setLong(7, new Double( (String) vQueryArgument.get(3)).longValue() );
            stmtContractFuel.setLong(8, new Double( (String) vQueryArgument.get(3)).longValue() );
            stmtContractFuel.setLong(9, new Double( (String) vQueryArgument.get(3)).longValue() );

            // Union of the query with the resultSet.
            Vector vResultSetQuery = new Vector(2);
            // This name must match the one checked in getResultSet, or the result can no longer be
            // fetched by name.
            vResultSetQuery.add(0, "CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_UNIT_QUERY");
            vResultSetQuery.add(1, stmtContractFuel.executeQuery() );
            vResultSetAux.add(0, vResultSetQuery);

            // It adds the resultSet (vector of vectors) to the result.
            vResultSet = vResultSetAux;

            // vResultSet is replaced only here, after the query has run. Any failure before this
            // point leaves the previous results in place.
            return( true );

        } // End of try(executeQuerys(...)).
          // Generate the exceptions corresponding to SQL methods.
        catch (SQLException sqlex) {
          // SQL errors become code -1, argument-count errors keep code 1, and anything else, such
          // as a parse or cast error, becomes code -2.
          throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } // End of catch(SQLException sqlex).
          // It rethrows the method's own exceptions.
        catch (GcqsQuerySystemException gcqsex) {
          throw(gcqsex);
        }
            // Other exceptions.
        catch (Exception excp) {
          throw new GcqsQuerySystemException(-2L, excp.toString());
        } // End of catch(Exception excp).

    } // End of executeQuerys()

} // End of class CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_UNIT
