/*
 * Runs two read-only budget queries against the dbcencom database for a given year and company and
 * hands back their open result sets by query name. A caller supplies arguments through init or the
 * three-argument execute as a vector of two string vectors, one per query. Execute closes any
 * previous statements, prepare opens or reuses the connection and compiles both SQL texts, and
 * executeQuerys binds the arguments and stores each result set beside its query name in
 * vResultSet. getResultSet and getResults read that vector afterwards. closeStatements ends the
 * cycle and also returns a pooled connection unless an outside one was given through
 * setConnection.
 */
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

public class CENCMB_MET_GP_CALC_INC_CONS_DAT_BY_UNIT implements IExecutorMethod {
    /**
     * Collects error text from failed closes or pool calls. openConnections and closeConnections
     * reset it, and it becomes the message of the SQLException thrown by prepare or
     * closeStatements.
     */
    private String strError = null;

    private String strMethodName = null;

    /**
     * Must hold exactly two Vectors of Strings. Index 0 has four values (year, company, ratio
     * start date, ratio end date) and index 1 has two (year, company), bound in that layout by
     * executeQuerys.
     */
    private Vector vArguments = null;

    /**
     * Null until the first successful executeQuerys. After that it is a two-element Vector whose
     * entries are themselves [query name, ResultSet] pairs, in query order.
     */
    private Vector vResultSet = null;

    /**
     * Set to true only by setConnection and never cleared. Once an outside connection is given,
     * openConnections and closeConnections leave it alone and the pool is no longer used.
     */
    private boolean bSetConnection = false;

    /**
     * Statement for the first query, prepared on conndbcencom by prepare and closed and nulled by
     * closeStatements.
     */
    private PreparedStatement ps0 = null;

    private PreparedStatement ps1 = null;

    private Pool refPool = null;

    /**
     * The single connection both statements are prepared on; it comes from the pool unless it was
     * supplied by setConnection.
     */
    private Connection conndbcencom = null;

    public CENCMB_MET_GP_CALC_INC_CONS_DAT_BY_UNIT() {
        // Only the pool reference is taken here; a connection is requested lazily in
        // openConnections.
        refPool = Pool.getInstance();
    }

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
            String strLanguage, String strCountry) {
        // Only the method name and arguments are kept; the user, profile and locale parameters are
        // not stored. The arguments take effect on the next execute().
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn) {
        // A null connection is ignored, leaving the current mode unchanged. Otherwise any
        // connection already taken from the pool is freed first, because closeConnections still
        // sees bSetConnection as false at this point; its result is not checked.
        if (conn != null) {
            closeConnections();

            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
     * Both statements are prepared with setMaxRows(0), which JDBC treats as no row limit, and the
     * zeros here match that.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(2);

        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));

        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // Looks up each query by the fixed position executeQuerys gave it, so a prior successful
        // execute is needed; while vResultSet is still null the vector access fails. Names are
        // matched case-sensitively, and any other name raises NameNotFoundException with code 13.
        if (strQueryName.equals("CENCMB_QRY_GP_CALC_INC_CONS_DAT_BY_UNIT"))
            return (ResultSet) (((Vector) vResultSet.get(0)).get(1));
        else if (strQueryName.equals("CENCMB_QRY_GP_CALC_INC_CONS_BY_UNIT"))
            return (ResultSet) (((Vector) vResultSet.get(1)).get(1));
        else
            throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        // Uses the arguments set by init or by an earlier execute call, with a forward-only
        // cursor.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Libera los statements creados
            closeStatements();

            // closeStatements has just freed any pooled connection, so prepare fetches a fresh one
            // and compiles new statements. Closing the old statements also closes their result
            // sets. prepare rejects an argument vector whose size is not 2 with code 6.
            prepare(nBrowseMode);

            // Ejecucion de las consultas configuradas
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            // SQL failures from closing or preparing are wrapped with code -1. Errors raised by
            // executeQuerys already arrive as GcqsQuerySystemException and pass through unchanged.
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Libera los statements creados
            closeStatements();

            // Informacion del metodo
            strMethodName = strMethod;
            // The new method name and arguments replace those from init before prepare checks
            // them, so they also stay in effect for later calls to execute().
            vArguments = vArgumentsParam;

            // Crea los statements con el modo de navegacion pasado
            prepare(nBrowseMode);

            // Ejecucion de las consultas configuradas
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public Vector getResults() {
        // Returns the internal vector itself; its result sets stay readable only until the next
        // execute or closeStatements closes their statements.
        return vResultSet;
    }

    public void closeStatements() throws SQLException {
        // Each statement is closed in its own try, so one failure does not stop the other from
        // being closed; all messages are gathered in strError.
        strError = new String();
        boolean bError = false;

        try {
            if (ps0 != null)
                ps0.close();
        }
        catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
                    + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        // Cleared even when close failed, so a later call never tries to close it again.
        ps0 = null;

        try {
            if (ps1 != null)
                ps1.close();
        }
        catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
                    + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        ps1 = null;

        // A statement close failure is thrown first, and closeConnections is then not reached.
        // With no close failure the pooled connection is released, and a failed release becomes
        // the exception with the pool's message.
        if (bError)
            throw new SQLException(strError);
        else if (!closeConnections())
            throw new SQLException(strError);
    }

    // *******************************************************************************
    // SECCION PRIVADA
    // *******************************************************************************

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Comprobación del número de argumentos/consultas
        if (vArguments.size() != 2)
            throw new GcqsQuerySystemException(6L,
                    "Arguments blocks and number queries do not match");

        // Apertura de conexiones con la DB
        if (!openConnections())
            throw new SQLException(strError);

        // Preparacion de la query.
        ps0 = conndbcencom
                .prepareStatement(

                        "SELECT CONSUMOS_GRUPO.ID_CFG_UNID_PRESUP,   "
                                + "	CONSUMOS_GRUPO.DES_UNID_PRESUP,   "
                                + "	CONSUMOS_GRUPO.ID_TIPO,   "
                                + "	CONSUMOS_GRUPO.ID_SUBTIPO,   "
                                + "	CONSUMOS_GRUPO.ID_COMBUSTIBLE,   "
                                + " CONSUMOS_GRUPO.FEC_RATIO,    "
                                + " SUM(CONSUMOS_GRUPO.CANTIDAD_TOTAL_CONSUMO) CANTIDAD_TOTAL_CONSUMO,   "
                                + "	SUM(CONSUMOS_GRUPO.COSTE_TOTAL_CONSUMO) COSTE_TOTAL_CONSUMO,   "
                                + "	DECODE(SUM(CONSUMOS_GRUPO.CANTIDAD_TOTAL_CONSUMO),0,0,SUM(CONSUMOS_GRUPO.PCI_PONDERADO) / SUM(CONSUMOS_GRUPO.CANTIDAD_TOTAL_CONSUMO)) PCI   "
                                + "FROM    (SELECT CONFIG_PRESUP.ID_CFG_UNID_PRESUP,   "
                                + " 	 CONFIG_PRESUP.DES_UNID_PRESUP,   "
                                + " 	 CONFIG_PRESUP.COD_CENTRAL,   "
                                + " 	 CONFIG_PRESUP.ID_TIPO,   "
                                + " 	 CONFIG_PRESUP.ID_SUBTIPO,   "
                                + " 	 CONFIG_PRESUP.ID_COMBUSTIBLE,   "
                                + " 	 CONFIG_PRESUP.DES_CENTRAL,    "
                                + " 	 RATIOS_CONSUMO_GRUPO.COD_GRUPO,   "
                                + " 	 RATIOS_CONSUMO.FEC_RATIO,   "
                                + " 	 DET_RATIOS_CONSUMO.CANTIDAD_TOTAL_CONSUMO,   "
                                + " 	 DET_RATIOS_CONSUMO.COSTE_TOTAL_CONSUMO,   "
                                + " 	 (DET_RATIOS_CONSUMO.CANTIDAD_TOTAL_CONSUMO * NVL((SELECT VALOR   "
                                + "									 			 							 FROM CENCMB_CALIDAD_RATIOS CALIDAD_RATIOS  "
                                + "														 							WHERE   "
                                + " 											 							\tDET_RATIOS_CONSUMO.N_DET_RATIOS_CONSUMO = CALIDAD_RATIOS.N_DET_RATIOS_CONSUMO (+) AND   "
                                + "												 							\tCALIDAD_RATIOS.COD_PARAMETRO = (SELECT COD_PARAM_ENERG_PPTO  "
                                + "																				\t						 FROM CENCMB_DATOS_NIVEL_AGR NIVEL_AGR  "
                                + " 																				\t		WHERE DET_RATIOS_CONSUMO.COD_TIPO_COMBUSTIBLE = NIVEL_AGR.COD_TIPO_COMBUSTIBLE AND  "
                                + "																									 \t (NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL OR   "
                                + "																									 \t\t\t (DET_RATIOS_CONSUMO.COD_SUBTIPO_COMBUSTIBLE IS NOT NULL AND   "
                                + "																															\t DET_RATIOS_CONSUMO.COD_SUBTIPO_COMBUSTIBLE = NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE)))),0)) PCI_PONDERADO    "
                                + "	FROM    "
                                + "		(SELECT    "
                                + "		 	 CFG_UNID_PRES.ID_CFG_UNID_PRESUP,   "
                                + "		 	 CFG_UNID_PRES.DES_UNID_PRESUP,   "
                                + "		 	 CFG_UNID_PRES_ELEM.COD_CENTRAL,   "
                                + "		 	 CFG_COMBUSTIBLES.ID_TIPO,   "
                                + "		 	 CFG_COMBUSTIBLES.ID_SUBTIPO,   "
                                + "		 	 CFG_COMBUSTIBLES.ID_COMBUSTIBLE,   "
                                + "		 	 (SELECT ELEM.NOM_FUNCIONAL   "
                                + "		 	 FROM CENBDE_ELEMENTOS ELEM   "
                                + "		 	 WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = CFG_UNID_PRES_ELEM.COD_CENTRAL) DES_CENTRAL   "
                                + "		 	FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP,   "
                                + "		 	 CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES,   "
                                + "		 	 CENCMB_PPT_CFG_UNID_PRES_ELEM CFG_UNID_PRES_ELEM,    "
                                + "		 CENCMB_PPT_CFG_COMB CFG_COMBUSTIBLES   "
                                + "		 	WHERE CFG_PRESUP.ANYO = ? AND   " // entrada -> PPTO
                                + "		 	 CFG_PRESUP.COD_ESTADO = (SELECT VALOR   "
                                + "		 	 FROM CENBDT_GLOBAL_CTE   "
                                + "		 	 WHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated') AND   " // Estado de presupuesto validado
                                + "		 	 CFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP AND   "
                                + "		 	 CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_UNID_PRES_ELEM.ID_CFG_UNID_PRESUP AND   "
                                + "		 	 CFG_PRESUP.COD_EMPRESA = ? AND   " // entrada -> filtro de id empresa
                                + " 		 CFG_COMBUSTIBLES.ID_CFG_UNID_PRESUP = CFG_UNID_PRES.ID_CFG_UNID_PRESUP) CONFIG_PRESUP,   "
                                + "		 	 CENCMB_RATIOS_CONSUMO RATIOS_CONSUMO,   "
                                + "		 	 CENCMB_RATIOS_CONSUMO_GRUPO RATIOS_CONSUMO_GRUPO,   "
                                + "		 	 CENCMB_DET_RATIOS_CONSUMO DET_RATIOS_CONSUMO   "
                                + "		WHERE   "
                                + " 		 RATIOS_CONSUMO.COD_TIPO_RATIO = (SELECT VALOR   "
                                + "		 	 FROM CENBDT_GLOBAL_CTE   "
                                + "		 	 WHERE GLOBAL_CTE = 'CMB_type_ratio_firm') AND   "
                                + "		 	RATIOS_CONSUMO.FEC_RATIO BETWEEN TO_DATE(? ,'YYYY-MM-DD') AND TO_DATE(? ,'YYYY-MM-DD') AND   " // entrada -> inicio y fin de ratio
                                + "		 	RATIOS_CONSUMO.N_RATIOS_CONSUMO = RATIOS_CONSUMO_GRUPO.N_RATIOS_CONSUMO AND   "
                                + "		 	RATIOS_CONSUMO_GRUPO.N_RATIOS_CONSUMO_GRUPO = DET_RATIOS_CONSUMO.N_RATIOS_CONSUMO_GRUPO AND   "
                                + " 		 DET_RATIOS_CONSUMO.COD_TIPO_COMBUSTIBLE = CONFIG_PRESUP.ID_TIPO AND   "
                                + "				 (CONFIG_PRESUP.ID_SUBTIPO IS NULL OR   "
                                + "				 \tCONFIG_PRESUP.ID_SUBTIPO = DET_RATIOS_CONSUMO.COD_SUBTIPO_COMBUSTIBLE) AND   "
                                + "				 (CONFIG_PRESUP.ID_COMBUSTIBLE IS NULL OR   "
                                + "				 \tCONFIG_PRESUP.ID_COMBUSTIBLE = DET_RATIOS_CONSUMO.N_COMBUSTIBLE) AND   "
                                + " 		 RATIOS_CONSUMO.COD_CENTRAL = CONFIG_PRESUP.COD_CENTRAL) CONSUMOS_GRUPO   "
                                + "GROUP BY    "
                                + "	CONSUMOS_GRUPO.ID_CFG_UNID_PRESUP,   "
                                + "	CONSUMOS_GRUPO.DES_UNID_PRESUP,   "
                                + "	CONSUMOS_GRUPO.ID_TIPO,   "
                                + "	CONSUMOS_GRUPO.ID_SUBTIPO,   "
                                + "	CONSUMOS_GRUPO.ID_COMBUSTIBLE,   "
                                + "	CONSUMOS_GRUPO.FEC_RATIO",

                        nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // The statement just prepared takes the budget year, company id, and ratio start and end
        // dates. It matches validated-budget fuel configurations against firm consumption ratios
        // in the date range; a null subtype or fuel in the configuration matches any value. It
        // then sums quantity and cost per unit, fuel and ratio date across every central of the
        // unit. PCI is the quantity-weighted average quality value: ratios of 10 at 8000 and 30 at
        // 9000 give (80000+270000)/40 = 8750. A missing quality value counts as 0 through NVL, and
        // a zero total quantity yields 0 through DECODE instead of dividing.
        ps0.setMaxRows(0);

        // Preparacion de la query.
        ps1 = conndbcencom
                .prepareStatement(

                        "SELECT CFG_PRESUP.ID_CFG_PRESUP,   "
                                + " CFG_COMB.ID_TIPO,   "
                                + " TIPO_COMBUS.DESCRIPCION DES_TIPO,   "
                                + " CFG_COMB.ID_SUBTIPO,   "
                                + " SUBTIPO_COMBUS.DESCRIPCION DES_SUBTIPO,   "
                                + " CFG_COMB.ID_COMBUSTIBLE,   "
                                + " COMBUS.DESCRIPCION DES_COMBUSTIBLE,   "
                                + " CFG_UNID_PRES.ID_CFG_UNID_PRESUP,   "
                                + " CFG_UNID_PRES.DES_UNID_PRESUP,     "
                                + " CFG_COMB.ID_UNIDAD_COMBUS,   "
                                + " (SELECT DESCRIPCION    "
                                + " FROM CENBDT_V_UNIDADES_ABRV UNIDADES    "
                                + " WHERE UNIDADES.CODIGO = CFG_COMB.ID_UNIDAD_COMBUS) DES_UNIDAD_COMBUS,    "
                                + " UNIDAD_COMBUS.ID_UNIDAD_COMBUS_PREVISTOS,   "
                                + " (SELECT DESCRIPCION    "
                                + " FROM CENBDT_V_UNIDADES_ABRV UNIDADES    "
                                + " WHERE UNIDADES.CODIGO = UNIDAD_COMBUS.ID_UNIDAD_COMBUS_PREVISTOS) DES_UNIDAD_COMBUS_PREVISTOS,    "
                                + " CFG_COMB.PCI_CONSUMO,   "
                                + " CFG_COMB.ID_UNIDAD_PCI_CONSUMO,   "
                                + " (SELECT DESCRIPCION   "
                                + " FROM CENBDT_V_UNIDADES_ABRV UNIDADES   "
                                + " WHERE UNIDADES.CODIGO = CFG_COMB.ID_UNIDAD_PCI_CONSUMO) DES_UNIDAD_PCI_CONSUMO,   "
                                + " DAT_NIVEL_AGR.COD_TERM_EN_CON,   " // CENCMB_DATOS_NIVEL_AGR
                                + " DAT_NIVEL_AGR.FLAG_MANUAL "
                                + "	 FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP,   "
                                + " CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES,   "
                                + " CENCMB_PPT_CFG_COMB CFG_COMB,   "
                                + " CENBDT_TIPO_COMBUSTIBLE TIPO_COMBUS,   "
                                + " CENBDT_SUBTIPO_COMBUSTIBLE SUBTIPO_COMBUS,   "
                                + " CENBDT_COMBUSTIBLE COMBUS,   "
                                + " CENCMB_DATOS_NIVEL_AGR DAT_NIVEL_AGR,   "
                                + " (select cod_valor_param AS ID_UNIDAD_COMBUS_PREVISTOS from cencmb_param_func_comb   "
                                + " 			    where cod_param_func = 'CMB_unidad_energia_termica_presupuestada'   "
                                + "								and cod_empresa = ? ) UNIDAD_COMBUS"
                                + " WHERE CFG_PRESUP.ANYO = ?   " // Entrada 1-> PPTO
                                + "	AND CFG_PRESUP.COD_ESTADO = (SELECT VALOR   "
                                + "	 FROM CENBDT_GLOBAL_CTE   "
                                + "	 WHERE GLOBAL_CTE =   "
                                + "	 'CMB_GP_budget_status_validated') AND   " // Estado Ppto validado
                                + " CFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP AND   "
                                + " CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_COMB.ID_CFG_UNID_PRESUP AND   "
                                + " CFG_COMB.ID_TIPO = TIPO_COMBUS.N_TIPO_COMBUSTIBLE AND   "
                                + " CFG_COMB.ID_SUBTIPO = SUBTIPO_COMBUS.N_SUBTIPO_COMBUSTIBLE (+) AND   "
                                + " CFG_COMB.ID_COMBUSTIBLE = COMBUS.N_COMBUSTIBLE (+) AND    "
								+ " CFG_PRESUP.COD_EMPRESA = ? AND   "
								+ " CFG_COMB.ID_TIPO = DAT_NIVEL_AGR.COD_TIPO_COMBUSTIBLE (+) AND   "
								+ " (CFG_COMB.ID_SUBTIPO = DAT_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE OR DAT_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL) AND   "
								+ " (DAT_NIVEL_AGR.COD_EMPRESA IS NULL OR DAT_NIVEL_AGR.COD_EMPRESA = ? )",
                        nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // The second statement's four markers are company, year, company, company. It lists each
        // fuel configuration of the validated budget with type, subtype and fuel descriptions; the
        // subtype and fuel joins are outer, so missing ones give nulls. The planned-unit subquery
        // is joined without a condition, so if the company has no such parameter row the whole
        // query returns no rows.
        ps1.setMaxRows(0);
    }

    private boolean openConnections() {
        boolean bOk = true;

        strError = new String();

        // With an outside connection nothing is opened. Otherwise the pool is asked only when no
        // connection is held, so repeated calls reuse the same one.
        if (!bSetConnection) {
            try {

                if (conndbcencom == null)
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_GP_CALC_INC_CONS_DAT_BY_UNIT");
            }
            catch (Exception excp) {
                // Any failure from the pool becomes a false return with its message kept in
                // strError, which prepare then throws as an SQLException.
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    private boolean closeConnections() {
        boolean bOk = true;

        strError = new String();

        // An outside connection is left open for its owner; only a pooled one is handed back.
        if (!bSetConnection) {
            try {
                if (conndbcencom != null)
                    refPool.freeConnection("dbcencom", "CENCMB_MET_GP_CALC_INC_CONS_DAT_BY_UNIT", conndbcencom);
            }

            catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            // Cleared even after a failed release, so the next openConnections asks the pool again
            // instead of reusing the connection.
            conndbcencom = null;
        }

        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            // Results are gathered in a local vector and assigned to vResultSet only once both
            // queries have run, so a failure leaves the old vector in place.
            Vector vResultSetAux = new Vector(2);
            Vector vQueryArgument = (Vector) vArguments.get(0);

            // Comprobacion del numero de argumentos
            if (vQueryArgument.size() != 4)
                throw new GcqsQuerySystemException(1L,
                        "Invalid number of arguments");

            // Numeric arguments go through Double, so text like "12.0" is accepted and longValue
            // drops the fraction, e.g. "12.9" binds 12. A non-numeric or non-String value ends in
            // the generic catch with code -2.
            ps0.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
            ps0.setLong(2, (new Double((String) vQueryArgument.get(1))).longValue());
            // The dates are bound as text and converted by TO_DATE with format YYYY-MM-DD in the
            // SQL, so they must be in that form.
            ps0.setString(3, (String) vQueryArgument.get(2));
            ps0.setString(4, (String) vQueryArgument.get(3));

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_QRY_GP_CALC_INC_CONS_DAT_BY_UNIT");
            // This result set stays open and belongs to ps0; it is closed when ps0 is closed by
            // the next closeStatements.
            vResultSetQuery.add(1, ps0.executeQuery());

            vResultSetAux.add(0, vResultSetQuery);
            // Query 1
            vQueryArgument = (Vector) vArguments.get(1);

            // Comprobacion del numero de argumentos
            if (vQueryArgument.size() != 2)
                throw new GcqsQuerySystemException(1L,
                        "Invalid number of arguments");

            // Block 1 is [year, company]. The company at index 1 fills markers 1, 3 and 4, and the
            // year at index 0 fills marker 2, matching their order in the second query.
            ps1.setLong(1, (new Double((String) vQueryArgument.get(1))).longValue());
            ps1.setLong(2, (new Double((String) vQueryArgument.get(0))).longValue());
            ps1.setLong(3, (new Double((String) vQueryArgument.get(1))).longValue());
            ps1.setLong(4, (new Double((String) vQueryArgument.get(1))).longValue());

            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0, "CENCMB_QRY_GP_CALC_INC_CONS_BY_UNIT");
            vResultSetQuery1.add(1, ps1.executeQuery());

            vResultSetAux.add(1, vResultSetQuery1);

            vResultSet = vResultSetAux;

            return true;
        }
        catch (SQLException sqlex) {
            // Code -1 marks database errors, the argument-count checks use code 1, and anything
            // else, such as a bad number or a failed cast, is reported with -2.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }

}
