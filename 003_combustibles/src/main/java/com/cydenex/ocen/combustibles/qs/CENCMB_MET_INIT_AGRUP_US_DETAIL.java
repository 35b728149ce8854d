/*
 * Runs five read-only queries on the "dbcencom" connection in one call and returns their result
 * sets by query name: fuel types, fuel subtypes, fuels joined to their subtypes, one grouped
 * supply unit's detail, and the distinct suppliers linked to a request or grouped unit. The caller
 * supplies a Vector of five argument Vectors, one per query in fixed order, through init or the
 * execute overloads that take a method name. prepare checks the block count, opens or reuses the
 * connection and prepares the statements. executeQuerys then binds the arguments and stores [name,
 * ResultSet] pairs in vResultSet, which getResultSet and getResults read. closeStatements closes
 * the statements and, unless setConnection supplied the connection, returns it to the pool.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Vector;

public class CENCMB_MET_INIT_AGRUP_US_DETAIL implements isf.domain.gcqs.IExecutorMethod
{

    /**
     * Error text built up by closeStatements, openConnections and closeConnections; each of them
     * resets it before use, and it becomes the message of the SQLException they lead to.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Five argument Vectors whose positions match the query order in executeQuerys; prepare
     * rejects any other block count.
     */
    private Vector vArguments = null;
    /**
     * Stays null until executeQuerys succeeds; then it holds five two-element Vectors of [query
     * name, ResultSet] at indexes 0 to 4.
     */
    private Vector vResultSet = null;
    /**
     * Set once a caller hands in a connection; from then on openConnections and closeConnections
     * leave the pool alone, so the caller owns that connection's lifetime.
     */
    private boolean bSetConnection = false;

    /**
     * Prepared in prepare and closed and nulled in closeStatements; under JDBC, closing a
     * statement also closes its result set, so results must be read before the next close.
     */
    private java.sql.PreparedStatement psTipoCombustible = null;

    private java.sql.PreparedStatement psSubtipoCombustible = null;

    private java.sql.PreparedStatement psAvailableFuelList = null;

    private java.sql.PreparedStatement psSupplyUnitDetail = null;

    private java.sql.PreparedStatement psSuministradorNomAgrup = null;

    /**
     * Shared pool that provides and takes back the "dbcencom" connection when no external
     * connection is set.
     */
    private Pool refPool = Pool.getInstance();
    /**
     * Holds either the pooled connection or the one given to setConnection; closeConnections nulls
     * it only in the pooled case.
     */
    private Connection conndbcencom = null;
    /*
     * class constructor
     */
    public CENCMB_MET_INIT_AGRUP_US_DETAIL()
    {}

    /**
     * Only the method name and argument blocks are kept; the user, profile and locale parameters
     * are ignored. The no-argument execute depends on this call, because prepare reads vArguments.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored. Otherwise closeConnections runs first, while bSetConnection
     * may still be false, so a pooled connection already held goes back to the pool before the
     * caller's connection replaces it.
     */
    public void setConnection(Connection conn)
    {
        if (conn != null)
        {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
     * Returns five Integer zeros, one per query position, built fresh on each call.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(5);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        vMaxNumberOfRecords.add(3, new Integer(0));
        vMaxNumberOfRecords.add(4, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Maps each of the five names to its fixed index and returns element 1 of that pair, for
     * example "CENCMB_TABLE_SCB_QUERY" gives index 1. It is valid only after a successful execute,
     * since vResultSet is null before that. An unknown name throws NameNotFoundException with code
     * 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {

        if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        else if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
            return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
        else if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
            return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
        else if (strQueryName.equals("CENCMB_QRY_GET_AGR_SUPPLY_UNIT_DETAIL"))
            return (ResultSet) ((Vector) vResultSet.get(3)).get(1);
        else if (strQueryName.equals("CENCMB_QRY_GAS_GET_N_SUMIN_PROG_NOM_AGRUP"))
            return (ResultSet) ((Vector) vResultSet.get(4)).get(1);
        else
            throw new NameNotFoundException(13, strQueryName);

    }

    /**
     * Uses forward-only result sets and the arguments stored by init.
     */
    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * nBrowseMode is passed to prepareStatement as the result set type, such as
     * ResultSet.TYPE_SCROLL_INSENSITIVE. Unlike the overload that takes a method name, this one
     * does not close statements left from an earlier run before preparing new ones.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {

        try
        {

            //prepare all the various STATEMENTs we are going to use
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            // Rethrown as is, so the argument-check codes 1 and 6 are not rewrapped as -1.
            throw ex;
        }
        catch (java.sql.SQLException ex)
        {
            // Driver failures from prepare or openConnections become code -1 carrying the
            // SQLException text.
            throw new GcqsQuerySystemException(-1, ex.toString());
        }

    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * This overload replaces the stored method name and arguments, so one instance can be reused
     * for successive calls.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {

        try
        {
            // Closes the previous statements, which invalidates result sets already handed out.
            // For a pooled connection it also frees and nulls the connection, so openConnections
            // in prepare takes a fresh one. A failure here reaches the SQLException catch and
            // becomes code -1.
            closeStatements();

            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            //prepare all the various STATEMENTs we are going to use
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (java.sql.SQLException ex)
        {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    /**
     * Returns the live Vector, not a copy. It is null before the first successful execute.
     */
    public Vector getResults()
    {
        return vResultSet;
    }

    //metodo con el que se cerraran todos las conexiones con las
    // que se ha trabajado
    public void closeStatements() throws java.sql.SQLException
    {
        // Each statement is closed in its own try, so one failure does not prevent closing the
        // others, and every field is nulled whatever the outcome.
        strError = new String();
        boolean bError = false;

        try
        {
            if (psTipoCombustible != null)
                psTipoCombustible.close();
        }
        catch (java.sql.SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psTipoCombustible = null;
        try
        {
            if (psSubtipoCombustible != null)
                psSubtipoCombustible.close();
        }
        catch (java.sql.SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psSubtipoCombustible = null;
        try
        {
            if (psAvailableFuelList != null)
                psAvailableFuelList.close();
        }
        catch (java.sql.SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psAvailableFuelList = null;
        try
        {
            if (psSupplyUnitDetail != null)
                psSupplyUnitDetail.close();
        }
        catch (java.sql.SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psSupplyUnitDetail = null;
        try
        {
            if (psSuministradorNomAgrup != null)
                psSuministradorNomAgrup.close();
        }
        catch (java.sql.SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psSuministradorNomAgrup = null;

        // Because of short-circuiting, closeConnections runs only when every statement closed
        // cleanly. The thrown message therefore holds either the statement errors or, failing
        // that, the pool error text.
        if (bError || !closeConnections())
            throw new java.sql.SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException
    {

        // First, check that there is a one to one correspodence between
        // queries and query arguments
        if (vArguments.size() != 5)
        {
            // Code 6 signals a wrong number of argument blocks, checked before any connection is
            // taken.
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }

        //get connections to dbcencom
        if (!openConnections())
        {
            // strError here holds the pool failure text recorded by openConnections.
            throw new java.sql.SQLException(strError);
        }

        // Both placeholders receive the same value. Because of NVL, a row with a null COD_IDIOMA
        // matches any value: with 'ES' bound, NVL(null,'ES') = 'ES' is true.
        psTipoCombustible = conndbcencom.prepareStatement(
            "SELECT " + "N_TIPO_COMBUSTIBLE, " + "DESCRIPCION, " + "NIVEL_AGREGACION, " + "DESC_CORTA " + "FROM CENBDT_V_TIPO_COMBUSTIBLE   " + "WHERE   " + "NVL(COD_IDIOMA, ? ) = ?",
            nBrowseMode,
            ResultSet.CONCUR_READ_ONLY);
        // Under JDBC a max-rows value of 0 means no row limit. The same setting is applied to
        // every statement.
        psTipoCombustible.setMaxRows(0);
        psSubtipoCombustible = conndbcencom.prepareStatement(
            "SELECT "
                + "CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   "
                + "CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   "
                + "CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   "
                + "CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA "
                + "FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   "
                + "WHERE   "
                + "NVL(COD_IDIOMA, ? ) = ?",
            nBrowseMode,
            ResultSet.CONCUR_READ_ONLY);
        psSubtipoCombustible.setMaxRows(0);
        // Four placeholders, one NVL pair for each joined view, all bound to the same value so
        // that both views filter on the same COD_IDIOMA.
        psAvailableFuelList = conndbcencom.prepareStatement(
            "SELECT "
                + "CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   "
                + "CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   "
                + "CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   "
                + "CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   "
                + "FROM CENBDT_V_COMBUSTIBLES,"
                + "CENBDT_V_SUBTIPO_COMBUSTIBLE   "
                + "WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   "
                + "NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   "
                + "NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?",
            nBrowseMode,
            ResultSet.CONCUR_READ_ONLY);
        psAvailableFuelList.setMaxRows(0);
        // A single placeholder selects one grouped supply unit by N_UNIDAD_SUMIN_AGRUP.
        psSupplyUnitDetail = conndbcencom.prepareStatement(
            "SELECT   "
                + "\t SUMIN_AGRUP.N_UNIDAD_SUMIN_AGRUP,   "
                + "\t SUMIN_AGRUP.COD_AGRUPACION,   "
                + "\t SUMIN_AGRUP.FEC_ALTA,   "
                + "\t SUMIN_AGRUP.FEC_VALIDACION,   "
                + "\t SUMIN_AGRUP.FEC_CIERRE,   "
                + "\t SUMIN_AGRUP.DESCRIPCION,   "
                + "\t SUMIN_AGRUP.COD_ESTADO,   "
                + "\t SUMIN_AGRUP.COD_TIPO_COMBUSTIBLE,   "
                + "\t SUMIN_AGRUP.COD_SUBTIPO_COMBUSTIBLE,   "
                + "\t SUMIN_AGRUP.N_COMBUSTIBLE,   "
                + "\t SUMIN_AGRUP.CDG_MINIMO,   "
                + "\t SUMIN_AGRUP.CDG_MAXIMO,   "
                + "\t SUMIN_AGRUP.COD_UNIDAD_CDG,   "
                + "\t SUMIN_AGRUP.COD_TERM_EN_CDG,  "
                + "   SUMIN_AGRUP.OPTIMIST_LOCK "
                + "  FROM   "
                + "\tCENCMB_UNIDAD_SUMIN_AGRUP SUMIN_AGRUP   "
                + "WHERE   "
                + "\t SUMIN_AGRUP.N_UNIDAD_SUMIN_AGRUP = ?",
            nBrowseMode,
            ResultSet.CONCUR_READ_ONLY);
        psSupplyUnitDetail.setMaxRows(0);
        // Each "? = 0" term acts as a wildcard. Request 0 removes the request filter, and unit 0
        // removes the unit filter. For example, arguments ("0","15") list the suppliers of grouped
        // unit 15, while ("7","0") list those of the units tied to request 7. DISTINCT folds the
        // repeated rows left when the request table is not constrained.
        psSuministradorNomAgrup = conndbcencom.prepareStatement(
            "select distinct(cencmb_contratos.n_sumin) as N_SUMIN,   "
                + "\tcenbdt_v_suministradores.EMP_DES_CONTRATA   "
                + "from cencmb_peticiones_comb,   "
                + "\tcencmb_unidad_sumin,   "
                + "\tcencmb_contratos_comb,   "
                + "\tcencmb_contratos,   "
                + "\tcenbdt_v_suministradores   "
                + "where ((cencmb_peticiones_comb.n_peticiones_comb = ?   "
                + "\tand cencmb_peticiones_comb.N_UNIDAD_SUMIN_AGRUP = cencmb_unidad_sumin.N_UNIDAD_SUMIN_AGRUP) or   "
                + "\t? = 0)   "
                + "\tand (cencmb_unidad_sumin.N_UNIDAD_SUMIN_AGRUP = ? or ? = 0)   "
                + "\tand cencmb_unidad_sumin.n_contratos_comb = cencmb_contratos_comb.n_contratos_comb   "
                + "\tand cencmb_contratos_comb.n_contratos = cencmb_contratos.n_contratos   "
                + "\tand cenbdt_v_suministradores.COD_CONTRATA = cencmb_contratos.n_sumin",
            nBrowseMode,
            ResultSet.CONCUR_READ_ONLY);
        psSuministradorNomAgrup.setMaxRows(0);

    } //end of prepare()

    /**
     * With an external connection this does nothing and reports success. Otherwise it asks the
     * pool only when no connection is held, so repeated prepares without a close reuse the same
     * connection. Any exception is kept in strError and reported as false.
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection)
        {
            try
            {
                if (conndbcencom == null)
                {
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_INIT_AGRUP_US_DETAIL");
                }
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    /**
     * Frees only a pooled connection. conndbcencom is nulled even when freeing fails, so the next
     * openConnections always requests a new one.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection)
        {
            try
            {

                // free all the connections to their data bases
                if (conndbcencom != null)
                {
                    refPool.freeConnection("dbcencom", "CENCMB_MET_INIT_AGRUP_US_DETAIL", conndbcencom);
                }
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcencom = null;
        }

        return bOk;
    }

    /**
     * Validates, binds and runs the blocks strictly in order 0 to 4, since getResultSet depends on
     * those positions.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {

        try
        {
            // One entry per query: [query name, result set]
            Vector vResultSetAux = new Vector(5);
            //CENCMB_TABLE_TCB_QUERY

            Vector vQueryArgument = (Vector) vArguments.get(0);

            // Each block is checked just before its query runs. A bad block later in the list
            // therefore fails after earlier queries have already executed, and vResultSet keeps
            // its previous value.
            if (vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");

            // The block's single string fills both NVL placeholders.
            psTipoCombustible.setString(1, (String) vQueryArgument.get(0));
            psTipoCombustible.setString(2, (String) vQueryArgument.get(0));
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_TABLE_TCB_QUERY");
            vResultSetQuery.add(1, psTipoCombustible.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            //CENCMB_TABLE_SCB_QUERY
            Vector vQueryArgument1 = (Vector) vArguments.get(1);

            if (vQueryArgument1.size() != 1)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");

            psSubtipoCombustible.setString(1, (String) vQueryArgument1.get(0));
            psSubtipoCombustible.setString(2, (String) vQueryArgument1.get(0));
            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0, "CENCMB_TABLE_SCB_QUERY");
            vResultSetQuery1.add(1, psSubtipoCombustible.executeQuery());
            vResultSetAux.add(1, vResultSetQuery1);

            //CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY
            Vector vQueryArgument2 = (Vector) vArguments.get(2);

            if (vQueryArgument2.size() != 1)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");

            psAvailableFuelList.setString(1, (String) vQueryArgument2.get(0));
            psAvailableFuelList.setString(2, (String) vQueryArgument2.get(0));
            psAvailableFuelList.setString(3, (String) vQueryArgument2.get(0));
            psAvailableFuelList.setString(4, (String) vQueryArgument2.get(0));
            Vector vResultSetQuery2 = new Vector(2);
            vResultSetQuery2.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
            vResultSetQuery2.add(1, psAvailableFuelList.executeQuery());
            vResultSetAux.add(2, vResultSetQuery2);

            //CENCMB_QRY_GET_AGR_SUPPLY_UNIT_DETAIL
            Vector vQueryArgument3 = (Vector) vArguments.get(3);

            if (vQueryArgument3.size() != 1)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");

            // The unit number is bound as a string and compared with N_UNIDAD_SUMIN_AGRUP.
            psSupplyUnitDetail.setString(1, (String) vQueryArgument3.get(0));
            Vector vResultSetQuery3 = new Vector(2);
            vResultSetQuery3.add(0, "CENCMB_QRY_GET_AGR_SUPPLY_UNIT_DETAIL");
            vResultSetQuery3.add(1, psSupplyUnitDetail.executeQuery());
            vResultSetAux.add(3, vResultSetQuery3);

            //CENCMB_QRY_GAS_GET_N_SUMIN_PROG_NOM_AGRUP
            Vector vQueryArgument4 = (Vector) vArguments.get(4);

            if (vQueryArgument4.size() != 2)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");

            // Each value is parsed through Double and truncated, so "15" gives 15 and "15.9" gives
            // 15. A non-numeric string throws NumberFormatException, which ends as code -2. Each
            // value is bound twice, once for the equality test and once for the "= 0" wildcard.
            psSuministradorNomAgrup.setLong(1, new Double((String) vQueryArgument4.get(0)).longValue());
            psSuministradorNomAgrup.setLong(2, new Double((String) vQueryArgument4.get(0)).longValue());
            psSuministradorNomAgrup.setLong(3, new Double((String) vQueryArgument4.get(1)).longValue());
            psSuministradorNomAgrup.setLong(4, new Double((String) vQueryArgument4.get(1)).longValue());
            Vector vResultSetQuery4 = new Vector(2);
            vResultSetQuery4.add(0, "CENCMB_QRY_GAS_GET_N_SUMIN_PROG_NOM_AGRUP");
            vResultSetQuery4.add(1, psSuministradorNomAgrup.executeQuery());
            vResultSetAux.add(4, vResultSetQuery4);

            // Published only after all five queries succeed.
            vResultSet = vResultSetAux;
            return true;
        }
        catch (java.sql.SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            // Catches failures outside SQL, such as a ClassCastException when an argument is not a
            // String, and reports them with code -2.
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    } //end of executeQuerys()

}
