/*
 * Runs two read-only reports over a date range on the "dbcencom" database: summed transit
 * quantities per registration date, warehouse and fuel, and quantity-weighted quality parameter
 * values for the supply units with those transits. A caller calls init, may call setConnection,
 * then calls execute, which closes earlier statements, prepares both SQL statements, binds the two
 * argument blocks and stores each ResultSet paired with its query name in vResultSet. getResultSet
 * and getResults only read that vector, so they must follow a successful execute. A connection
 * passed to setConnection is used as is and is not returned to the pool here; otherwise prepare
 * borrows one from the pool and closeStatements returns it. strError is shared scratch text that
 * the open and close helpers reset and that becomes the message of the SQLExceptions they trigger.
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

public class CENCMB_DATAS_EXISTENCES_PORTS implements IExecutorMethod
{
    /* Attributes */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Must hold exactly two blocks, one per query in execution order, each a Vector of two Strings
     * bound to the TO_DATE placeholders as start and end date in YYYY-MM-DD form, for example
     * "2020-01-01" and "2020-01-31".
     */
    private Vector vArguments = null;
    /**
     * Filled only by executeQuerys: element 0 and element 1 are each a two-element Vector holding
     * the query name and its ResultSet; it stays null until the first successful execute.
     */
    private Vector vResultSet = null;

    /**
     * Once set true by setConnection it never goes back to false, so from then on openConnections
     * and closeConnections leave conndbcencom to the caller.
     */
    private boolean bSetConnection = false;

    /**
     * Substituted for the token LAN_i18N in the SQL text; neither query built in prepare contains
     * that token, so the text passes through unchanged.
     */
    private String strLanguageUser = null;

    /* Statements */
    private PreparedStatement psCantTransitos = null;
    private PreparedStatement psCalTransitos = null;

    /* Pool and connections */
    private Pool refPool = Pool.getInstance();
    /**
     * Holds either a connection borrowed from the pool in openConnections or one supplied by the
     * caller, as bSetConnection records.
     */
    private Connection conndbcencom = null;

    /*************************************************************************************************/
    /*	public void init (String, Vector, long, String, long, String, String)                        */
    /*************************************************************************************************/
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
        String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        // strLanguage must not be null, since toUpperCase is called on it; "es" is stored as "ES".
        strLanguageUser = strLanguage.toUpperCase();

        vArguments = vArgumentValues;
    }
    /*************************************************************************************************/
    /*	public void setConnection(Connection)                                                        */
    /*************************************************************************************************/
    public void setConnection(Connection conn)
    {
        if (conn != null)
        {
            // Runs while bSetConnection may still be false, so a pooled connection held from
            // earlier is returned before the caller's connection replaces it; a null argument
            // changes nothing.
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }
    /*************************************************************************************************/
    /*  public Vector getMaxNumberOfRecords()                                                        */
    /*************************************************************************************************/
    public Vector getMaxNumberOfRecords()
    {
        // Both entries are fixed at 0 whatever the arguments or results.
        Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));

        return vMaxNumberOfRecords;
    }
    /*************************************************************************************************/
    /*  public ResultSet getResultSet (String)                                                       */
    /*************************************************************************************************/
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // The names must match the labels executeQuerys stores at positions 0 and 1; any other
        // name raises NameNotFoundException with code 13, and calling this before a successful
        // execute fails on the null vResultSet.
        if (strQueryName.equals("CENCMB_CANT_TRANSITOS_BY_SUBTIPO_PORT_QUERY"))
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        else if (strQueryName.equals("CENCMB_CAL_TRANSITOS_BY_SUBTIPO_PORT_QUERY"))
            return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    }
    /*************************************************************************************************/
    /*  public boolean execute ()                                                                    */
    /*************************************************************************************************/
    public boolean execute() throws GcqsQuerySystemException
    {
        // Defaults to a forward-only cursor.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    /*************************************************************************************************/
    /*  public boolean execute (int)                                                                 */
    /*  Parameters:  nBrowseMode is the result set type for the prepareStatement method (ResultSet.  */
    /*               TYPE_FORWARD_ONLY, TYPE_SCROLL_INSENSITIVE, TYPE_SCROLL_SENSITIVE)              */
    /*************************************************************************************************/
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Releases the previous run's statements and, in pooled mode, its connection, so
            // prepare starts from a freshly borrowed connection; a close failure surfaces as code
            // -1 and nothing is prepared.
            closeStatements();
            prepare(nBrowseMode);

            return (executeQuerys());
        }
        catch (GcqsQuerySystemException ex)
        {
            // Rethrown as is so its own code, such as 6 from prepare or 1 and -2 from
            // executeQuerys, is kept instead of being wrapped as -1.
            throw ex;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }
    /*************************************************************************************************/
    /*  public boolean execute (String, Vector)                                                      */
    /*************************************************************************************************/
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }
    /*************************************************************************************************/
    /*  public boolean execute (String, Vector, int)                                                 */
    /*  Parameters:  nBrowseMode is the result set type for the prepareStatement method (ResultSet.  */
    /*               TYPE_FORWARD_ONLY, TYPE_SCROLL_INSENSITIVE, TYPE_SCROLL_SENSITIVE)              */
    /*************************************************************************************************/
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            closeStatements();
            // Method name and arguments are replaced only after the old statements are closed and
            // before prepare checks the argument count.
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);

            return (executeQuerys());
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }
    /*************************************************************************************************/
    /*  public Vector getResults()                                                                   */
    /*************************************************************************************************/
    public Vector getResults()
    {
        return vResultSet;
    }
    /*************************************************************************************************/
    /*  public void closeStatements ()                                                               */
    /*************************************************************************************************/
    public void closeStatements() throws SQLException
    {
        // Each statement is closed in its own try so a failure on the first still lets the second
        // be closed.
        strError = new String();
        boolean bError = false;
        try
        {
            if (psCantTransitos != null)
                psCantTransitos.close();
        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State="
                + sqlex.getSQLState() + "\r\n";

            bError = true;
        }
        // Cleared even when close failed, so a later prepare never reuses the old statement.
        psCantTransitos = null;

        try
        {
            if (psCalTransitos != null)
                psCalTransitos.close();
        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State="
                + sqlex.getSQLState() + "\r\n";

            bError = true;
        }
        psCalTransitos = null;

        // With short-circuit evaluation, closeConnections runs only when both statements closed
        // without error; it also resets strError before the exception is built.
        if (bError || !closeConnections())
            throw new SQLException(strError);
    }
    /*************************************************************************************************/
    /*  private void prepare (int)                                                                   */
    /*************************************************************************************************/
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // One argument block per query is required; the check runs before any connection is
        // borrowed, and a mismatch raises code 6.
        if (vArguments.size() != 2)
            throw new GcqsQuerySystemException(6L,
                "Arguments blocks and number queries do not match");

        // Borrows the pooled connection when none is held and none was supplied; failure becomes
        // an SQLException carrying the pool's message, wrapped as -1 by execute.
        if (!openConnections())
            throw new SQLException(strError);

        // Query 1 sums CANT_TRANS per registration date, delivery warehouse, fuel type, subtype
        // and fuel, over frames of type 'IN' and rows whose quantity is neither null nor zero;
        // both date bounds are inclusive and the rows come out ordered by the same grouping
        // columns.
        String sQueryCantTransitos = "";

        // ---[1]---------------------------------------------------------------
        sQueryCantTransitos += "SELECT " + "   TRAN.FEC_REGISTRO, " + "   ME.COD_ALMACEN_ENTREGAS, "
            + "   US.COD_TIPO_COMBUSTIBLE, " + "   US.COD_SUBTIPO_COMBUSTIBLE, " + "   US.N_COMBUSTIBLE, "
            + "   SUM(TRAN.CANT_TRANS) " + "  FROM " + "   CENCMB_MERM_TRAN_RECH_VIRT TRAN, "
            + "   CENCMB_MARCOS_ENTREGA ME, " + "   CENCMB_UNIDAD_SUMIN US " + "  WHERE "
            + "   TRAN.N_MARCOS_ENTREGA = ME.N_MARCOS_ENTREGA " + "   AND ME.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN "
            + "   AND TRAN.FEC_REGISTRO >= TO_DATE(? , 'YYYY-MM-DD') AND TRAN.FEC_REGISTRO <= TO_DATE(? , 'YYYY-MM-DD') "
            + "   AND TRAN.CANT_TRANS IS NOT NULL AND TRAN.CANT_TRANS <> 0 " // Only ports with quantities
            + "   AND ME.COD_TIPO_MARCO IN ('IN') " + "  GROUP BY "
            + "   TRAN.FEC_REGISTRO, ME.COD_ALMACEN_ENTREGAS, US.COD_TIPO_COMBUSTIBLE, US.COD_SUBTIPO_COMBUSTIBLE, US.N_COMBUSTIBLE "
            + "  ORDER BY "
            + "TRAN.FEC_REGISTRO, ME.COD_ALMACEN_ENTREGAS, US.COD_TIPO_COMBUSTIBLE, US.COD_SUBTIPO_COMBUSTIBLE, US.N_COMBUSTIBLE";

        sQueryCantTransitos = replaceLanguage(sQueryCantTransitos, "LAN_i18N", strLanguageUser); // Language

        // nBrowseMode only sets cursor scrolling; concurrency is always read-only.
        psCantTransitos = conndbcencom.prepareStatement(sQueryCantTransitos, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // A max-rows value of 0 means JDBC applies no row limit.
        psCantTransitos.setMaxRows(0);

        // Query 2 picks supply units having non-zero transits in the date range for frame types
        // listed under the constant CMB_su_frame_type_intermediate, joins their deliveries and
        // quality results, and per date, fuel, port, parameter and unit returns SUM(result × paid
        // quantity) / SUM(paid quantity); results 10 and 20 with quantities 100 and 300 give (1000
        // + 6000) / 400 = 17.5. Deliveries with FEC_REGUL set or a state listed under
        // CMB_del_state_delivery_pen are excluded.
        String sQueryCalTransitos = "";

        // ---[2]---------------------------------------------------------------
        sQueryCalTransitos += "SELECT "
            + "   UNIDAD_SUMIN.FEC_REGISTRO AS FECHA, "
            + "   ENT.COD_TIPO_COMBUSTIBLE, "
            + "   ENT.COD_SUBTIPO_COMBUSTIBLE, "
            + "   ENT.N_COMBUSTIBLE, "
            + "   ME.COD_ALMACEN_ENTREGAS AS PUERTO, "
            + "   CAL.COD_PARAMETRO, "
            + "   SUM(CAL.RESULTADO * ENT.CANTIDAD_ENT_PAGO) / SUM(DECODE(CAL.RESULTADO, NULL, 0, ENT.CANTIDAD_ENT_PAGO)) VALOR_PARAM, " // Weighted average, NULL results excluded
            + "   CAL.COD_UNIDAD "

            + "  FROM " + "   CENCMB_ENTREGAS ENT, " + "   CENCMB_CALIDAD_RESULTADOS CAL, "
            + "   CENCMB_MARCOS_ENTREGA ME, " + "   ( " + "   SELECT "
            + "   TRAN.FEC_REGISTRO, "
            + "   US.N_UNIDAD_SUMIN "
            + "   FROM "
            + "   CENCMB_MERM_TRAN_RECH_VIRT TRAN, "
            + "   CENCMB_MARCOS_ENTREGA ME, "
            + "   CENCMB_UNIDAD_SUMIN US "
            + "   WHERE "
            + "   TRAN.N_MARCOS_ENTREGA = ME.N_MARCOS_ENTREGA "
            + "   AND ME.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN "
            + "   AND TRAN.FEC_REGISTRO >= TO_DATE(? , 'YYYY-MM-DD') AND TRAN.FEC_REGISTRO <= TO_DATE(? , 'YYYY-MM-DD') "
            + "   AND TRAN.CANT_TRANS IS NOT NULL AND TRAN.CANT_TRANS <> 0 "
            + // Only ports with quantities
            "   AND ME.COD_TIPO_MARCO IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = '"
            + "CMB_su_frame_type_intermediate" + "') " + "   ) UNIDAD_SUMIN " + "  WHERE "
            + "   ENT.N_ENTREGAS = CAL.N_ENTREGAS " + "   AND ENT.COD_VERSION = CAL.COD_VERSION "
            + "   AND FEC_REGUL IS NULL "
            + "   AND ENT.COD_ESTADO NOT IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = '"
            + "CMB_del_state_delivery_pen" + "') " + "   AND ENT.N_MARCOS_ENTREGA = ME.N_MARCOS_ENTREGA "
            + "   AND ME.COD_TIPO_MARCO IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = '"
            + "CMB_su_frame_type_intermediate" + "') "
            + "   AND CAL.RESULTADO IS NOT NULL " + "   AND ME.N_UNIDAD_SUMIN = UNIDAD_SUMIN.N_UNIDAD_SUMIN " + "  GROUP BY "
            + "   UNIDAD_SUMIN.FEC_REGISTRO, ENT.COD_TIPO_COMBUSTIBLE, ENT.COD_SUBTIPO_COMBUSTIBLE, ENT.N_COMBUSTIBLE, "
            + "   ME.COD_ALMACEN_ENTREGAS, CAL.COD_PARAMETRO, CAL.COD_UNIDAD " + "  ORDER BY "
            + "   UNIDAD_SUMIN.FEC_REGISTRO, ENT.COD_TIPO_COMBUSTIBLE, ENT.COD_SUBTIPO_COMBUSTIBLE, ENT.N_COMBUSTIBLE, "
            + "   ME.COD_ALMACEN_ENTREGAS, CAL.COD_PARAMETRO, CAL.COD_UNIDAD";

        sQueryCalTransitos = replaceLanguage(sQueryCalTransitos, "LAN_i18N", strLanguageUser); // Language

        // Prepared on the same connection and with the same cursor type as the first statement.
        psCalTransitos = conndbcencom.prepareStatement(sQueryCalTransitos, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psCalTransitos.setMaxRows(0);
    }
    /*************************************************************************************************/
    /*  public static String replaceLanguage (String, String, String)                                */
    /*************************************************************************************************/
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
    {
        // An empty pattern is returned untouched, since indexOf("") would match at startIdx on
        // every pass and the loop would never end.
        if (aOldPattern.equals(""))
            return aInput;

        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;

        // Scans left to right for non-overlapping matches; replaceLanguage("a LAN_i18N b",
        // "LAN_i18N", "ES") gives "a ES b".
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
        {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            // Resumes after the matched text, so the inserted text is never rescanned and
            // replacing "a" with "aa" still terminates.
            startIdx = idxOld + aOldPattern.length();
        }

        result.append(aInput.substring(startIdx));

        return result.toString();
    }
    /*************************************************************************************************/
    /*  private boolean openConnections ()                                                           */
    /*************************************************************************************************/
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();

        // A caller-supplied connection is left as is, and a pooled connection already held is
        // reused rather than borrowed again.
        if (!bSetConnection)
        {
            try
            {
                if (conndbcencom == null)
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_DATAS_EXISTENCES_PORTS");
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }
    /*************************************************************************************************/
    /*  private boolean closeConnections ()                                                          */
    /*************************************************************************************************/
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();

        // A caller-supplied connection is never released here, since its owner is the caller.
        if (!bSetConnection)
        {
            try
            {
                if (conndbcencom != null)
                    refPool.freeConnection("dbcencom", "CENCMB_DATAS_EXISTENCES_PORTS", conndbcencom);
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even if freeing failed, so the next openConnections borrows a new connection
            // instead of reusing this one.
            conndbcencom = null;
        }

        return bOk;
    }
    /*************************************************************************************************/
    /*  private boolean executeQuerys ()                                                             */
    /*************************************************************************************************/
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(2);

            // Block 0 supplies the start and end dates for query 1 and block 1 those for query 2;
            // each must hold exactly two entries, otherwise code 1 is raised.
            Vector vQueryArgument = (Vector) vArguments.get(0);

            if (vQueryArgument.size() != 2)
                throw new GcqsQuerySystemException(1L,
                    "Invalid number of arguments");

            //--- Cantidades en transito
            psCantTransitos.setString(1, (String) vQueryArgument.get(0));
            // Both entries are cast to String; any other type raises ClassCastException, reported
            // as code -2.
            psCantTransitos.setString(2, (String) vQueryArgument.get(1));
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_CANT_TRANSITOS_BY_SUBTIPO_PORT_QUERY");
            // Query 1 runs before block 1 is validated; if block 1 is then rejected this ResultSet
            // is not stored and vResultSet keeps its earlier value.
            vResultSetQuery.add(1, psCantTransitos.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            Vector vQueryArgument1 = (Vector) vArguments.get(1);

            if (vQueryArgument1.size() != 2)
                throw new GcqsQuerySystemException(1L,
                    "Invalid number of arguments");

            //---  Datos de los transitos
            psCalTransitos.setString(1, (String) vQueryArgument1.get(0));
            psCalTransitos.setString(2, (String) vQueryArgument1.get(1));
            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0, "CENCMB_CAL_TRANSITOS_BY_SUBTIPO_PORT_QUERY");
            vResultSetQuery1.add(1, psCalTransitos.executeQuery());
            vResultSetAux.add(1, vResultSetQuery1);

            // Published only after both queries have run, so getResults and getResultSet never see
            // a half-filled vector from this run.
            vResultSet = vResultSetAux;
            return (true);
        }
        catch (SQLException sqlex)
        {
            // Database errors map to code -1, while any other unexpected exception falls through
            // to the last handler as code -2.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }

} // fin de clase
