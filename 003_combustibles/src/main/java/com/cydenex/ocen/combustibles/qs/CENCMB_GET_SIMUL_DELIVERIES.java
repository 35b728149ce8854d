/*
 * Runs one parameterized SQL query through the IExecutorMethod interface and hands back its open
 * ResultSet. Its rows carry FECHA, COD_PARAMETRO, COD_UNIDAD, VALOR, FACTOR_HUMEDAD, CANTIDAD,
 * COD_CENTRAL, N_UNIDAD_SUMIN and ORDEN. Arguments come from init or the three-argument execute,
 * and setConnection may supply a connection first. Execute checks the argument vectors, takes a
 * connection from the shared Pool when none was supplied, binds and prepares the statement, then
 * runs it. The result set is kept under its query name for getResultSet and getResults, and
 * closeStatements closes the statement and returns any pooled connection.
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

public class
CENCMB_GET_SIMUL_DELIVERIES implements IExecutorMethod
{
//methods to be implemented

    public void
init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
     long lProfileId, String strLanguage, String strCountry)
    {
        // Only the method name and arguments are kept; user, profile, language and country are
        // ignored, and nothing touches the database until execute.
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    public void
setConnection(Connection conn)
    {
        // A null connection is ignored. Any pooled connection is freed before the flag is set, and
        // from then on openConnections and closeConnections leave the pool alone, so the caller
        // owns the supplied connection.
        if (conn != null)
        {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    public Vector
getMaxNumberOfRecords()
    {
        // One limit of 0, in line with setMaxRows(0) in prepare, which JDBC reads as no row limit.
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet
getResultSet(String strQueryName)
        throws NameNotFoundException
    {
        // Only this name is known. The ResultSet sits at index 1 of the first entry built by
        // executeQuerys, so this must follow a successful execute; any other name gives error code
        // 13.
        if (strQueryName.equals("CENCMB_GET_SIMUL_DELIVERIES_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean
execute ()
            throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean
execute (int nBrowseMode)
            throws GcqsQuerySystemException
    {
        try
        {
            // SQLExceptions from getting a connection or preparing the statement are wrapped with
            // code -1.
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)         {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean
execute (String strMethod, Vector vArgumentsParam)
            throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean
execute (String strMethod, Vector vArgumentsParam, int nBrowseMode)
            throws GcqsQuerySystemException
    {
        try
        {
            // The previous statement is closed, and a pooled connection freed, before the new
            // arguments are stored. That also closes the earlier ResultSet; if closing fails, the
            // new arguments are never stored.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public Vector
getResults()
    {
        // Returns one entry, itself the pair [query name, ResultSet], or null before the first
        // successful execute.
        return vResultSet;
    }

    public void
closeStatements()
            throws SQLException
    {
        // strError is cleared so only this call's messages are reported.
        strError = new String();
        boolean bError = false;

        try
        {
            if (ps0 != null)
                ps0.close();
        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        // ps0 is dropped even when close failed, so a later call does not try to close it again.
        ps0 = null;

        // When closing ps0 failed, the short-circuit skips closeConnections, so a pooled
        // connection stays held and the statement error is thrown. Otherwise closeConnections
        // resets strError and its own message, if any, is thrown.
        if (!bError && closeConnections())
            return;
        else
            throw new SQLException(strError);
    }

    private void
prepare(int nBrowseMode)
            throws SQLException, GcqsQuerySystemException
    {
        // 1.- Check parameters.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

        // 2.- Open connections
        if (!openConnections())
            throw new SQLException(strError);

        // 3.- Prepare statements.
        Vector vQueryArgument = (Vector)vArguments.get(0);
        // The single block must hold five Strings, in the order of the ? markers: COD_CENTRAL,
        // COD_ALMACEN and N_COMBUSTIBLE values, then the start and end FEC_RATIO dates as
        // 'YYYY-MM-DD' text.
        if (vQueryArgument.size() != 5)
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

        // The flag stays false throughout, so a non-String argument is always reported with code
        // 12, "A primitive value was expected".
        boolean bArrayExpected = false;

        try
        {
            PatternTemplateSQL ptSQL0;
            // Joins FIR consumption ratios to their purchase values and to the supply unit's EC
            // frame at level above 2. Also requires a non-EC frame at level 2, node 1, with a test
            // code. Only TRA deliveries with no FEC_REGUL and not referenced MERMA are kept, and
            // their results are matched to that test's parameters; BETWEEN includes both date
            // bounds.
            ptSQL0 = new PatternTemplateSQL("SELECT " +
                "  RAT.FEC_RATIO AS FECHA , " +
                "  CAL.COD_PARAMETRO , " +
                "  CAL.COD_UNIDAD , " +
                "  CAL.RESULTADO AS VALOR , " +
                "  CAL.FACTOR_HUMEDAD AS FACTOR_HUMEDAD , " +
                "  VCUS.COMPRAS_PERIODO AS CANTIDAD, " +
                "  RAT.COD_CENTRAL, " +
                "  US.N_UNIDAD_SUMIN, " +
                "  CENCMB_PARAM_TEST_CALIDAD.ORDEN " +
                "  FROM " +
                "  CENCMB_RATIOS_CONSUMO RAT , " +
                "  CENCMB_VALOR_COMPRA_US VCUS , " +
                "  CENCMB_UNIDAD_SUMIN US , " +
                "  CENCMB_MARCOS_ENTREGA MAR_VINC , " +
                "  CENCMB_MARCOS_ENTREGA MAR_EC, " +
                "  CENCMB_ENTREGAS ENT , " +
                "  CENCMB_CALIDAD_RESULTADOS CAL, " +
                "  CENCMB_PARAM_TEST_CALIDAD " +
                "  WHERE " +
                "  RAT.COD_CENTRAL = (? ) " +
                "  AND " +
                "  VCUS.COD_ALMACEN = (? ) " +
                "  AND " +
                "  US.N_COMBUSTIBLE = (? ) " +
                "  AND " +
                "  RAT.FEC_RATIO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) " +
                "  AND " +
                "  RAT.COD_TIPO_RATIO='FIR' " +
                "  AND " +
                "  VCUS.N_RATIOS_CONSUMO=RAT.N_RATIOS_CONSUMO " +
                "  AND " +
                "  MAR_EC.N_MARCOS_ENTREGA=VCUS.N_MARCOS_ENTREGA " +
                "  AND " +
                "  MAR_EC.COD_TIPO_MARCO='EC' " +
                "  AND " +
                "  MAR_EC.NUM_NIVEL > 2 " +
                "  AND " +
                "  US.N_UNIDAD_SUMIN=MAR_EC.N_UNIDAD_SUMIN " +
                "  AND " +
                "  US.COD_ESTADO IN ( 'CUR' , 'CFI' ) " +
                "  AND " +
                "  MAR_VINC.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN " +
                "  AND " +
                "  MAR_VINC.NUM_NODO=1 " +
                "  AND " +
                "  MAR_VINC.NUM_NIVEL=2 " +
                "  AND " +
                "  MAR_VINC.COD_TIPO_MARCO<>'EC' " +
                "  AND " +
                "  MAR_VINC.N_COD_TEST_ENT IS NOT NULL " +
                "  AND " +
                "  ENT.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN " +
                "  AND " +
                "  ENT.N_MARCOS_ENTREGA = MAR_VINC.N_MARCOS_ENTREGA " +
                "  AND " +
                "  ENT.COD_ESTADO = 'TRA' " +
                "  AND " +
                "  ENT.FEC_REGUL IS NULL " +
                "  AND " +
                "  ENT.COD_REFERENCIA<>'MERMA' " +
                "  AND " +
                "  CAL.N_ENTREGAS=ENT.N_ENTREGAS " +
                "  AND " +
                "  CAL.COD_VERSION=ENT.COD_VERSION " +
                "  AND " +
                "  CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD = MAR_VINC.N_COD_TEST_ENT " +
                "  AND " +
                "  CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO = CAL.COD_PARAMETRO");

            bArrayExpected = false;
            // Each value is cast to String before binding; a ClassCastException here goes to the
            // catch below.
            ptSQL0.setArgument(0, (String)vQueryArgument.get(0), 1);
            bArrayExpected = false;
            ptSQL0.setArgument(1, (String)vQueryArgument.get(1), 1);
            bArrayExpected = false;
            ptSQL0.setArgument(2, (String)vQueryArgument.get(2), 1);
            bArrayExpected = false;
            ptSQL0.setArgument(3, (String)vQueryArgument.get(3), 0);
            bArrayExpected = false;
            ptSQL0.setArgument(4, (String)vQueryArgument.get(4), 0);

            // The caller's browse mode decides whether the cursor can scroll;
            // NotEnoughArgumentsException from building the SQL text becomes an SQLException,
            // which execute reports as code -1.
            try { ps0 = conndbcencom.prepareStatement(ptSQL0.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY); ps0.setMaxRows(0); }
            catch (NotEnoughArgumentsException neaex) { throw new SQLException(neaex.toString()); }
        }
        catch (ClassCastException ex) { throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");      }
    }

    // New intra-data members
    private String strError = null;
    /**
     * Set by init or execute and read by prepare.
     */
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * True once an external connection is supplied; it is never reset, so the pool is not used
     * again.
     */
    private boolean bSetConnection = false;

    private boolean
openConnections()
    {
        // A held connection is reused across executes, and the pool is asked only when none is
        // held and none was supplied. A failure returns false with the message in strError, which
        // prepare throws.
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection)
        {
            try
            {
                if (conndbcencom == null)
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_SIMUL_DELIVERIES");
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    private boolean
closeConnections()
    {
        // conndbcencom is nulled even when freeing fails, so the next openConnections asks the
        // pool for a new connection.
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection)
        {
            try
            {
                if (conndbcencom != null)
                    refPool.freeConnection("dbcencom", "CENCMB_GET_SIMUL_DELIVERIES", conndbcencom);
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

    private boolean
executeQuerys()
    throws GcqsQuerySystemException
    {
        try
        {
            // vResultSet is replaced only after executeQuery succeeds, so a failed run leaves the
            // earlier value. SQL errors get code -1 and any other exception code -2.
            Vector vResultSetAux   = new Vector(1);
            Vector vResultSetQuery = new Vector(2);

            vResultSetQuery.add(0, "CENCMB_GET_SIMUL_DELIVERIES_QUERY");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            vResultSet = vResultSetAux;
            return true;
        }
        catch (SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch (Exception ex)
        {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }

    // Data members.
    private Pool refPool = Pool.getInstance();
    /**
     * Holds either the pooled or the supplied connection; bSetConnection tells which.
     */
    private Connection conndbcencom = null;

    /**
     * The only statement; each execute closes and re-prepares it.
     */
    private PreparedStatement ps0 = null;
}
