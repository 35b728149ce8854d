/*
 * Runs five fixed read-only SQL queries and hands back their open result sets by query name. The
 * queries run on a pooled "dbcencom" connection or on a connection the caller supplies. A caller
 * calls init (or passes the method and arguments to execute), then execute. Execute checks that
 * there are five argument blocks, opens a connection, prepares all five statements, binds each
 * block's single value and runs the queries in index order. The resulting [name, ResultSet] pairs
 * are stored in vResultSet for getResultSet and getResults. Results must be read before
 * closeStatements or before another execute that takes a method name, because closing a JDBC
 * statement also closes its result set.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_INIT_BILLING_GENERAL_CONSULT
    implements isf.domain.gcqs.IExecutorMethod
{
    /**
     * Holds error text for the last open, close or statement-closing step; openConnections,
     * closeConnections and closeStatements each reset it to empty before they append to it.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Expected to hold five blocks in query order 0 to 4, each a Vector whose single element is a
     * String; prepare and executeQuerys enforce both counts.
     */
    private java.util.Vector vArguments = null;
    /**
     * Five entries, each a two-element Vector of query name and ResultSet; null until the first
     * execute succeeds, and replaced only after all five queries have run.
     */
    private java.util.Vector vResultSet = null;
    /**
     * Becomes true once setConnection receives a non-null connection; from then on openConnections
     * and closeConnections leave conndbcencom alone, so the caller opens and closes it.
     */
    private boolean bSetConnection = false;
    /**
     * ps0 to ps4 line up with indexes 0 to 4 of vArguments, vResultSet and getMaxNumberOfRecords.
     */
    private PreparedStatement ps0 = null;
    private PreparedStatement ps1 = null;
    private PreparedStatement ps2 = null;
    private PreparedStatement ps3 = null;
    private PreparedStatement ps4 = null;
    private isf.db.Pool refPool = isf.db.Pool.getInstance();
    private java.sql.Connection conndbcencom = null;

    /**
     * Only stores the method name and arguments; the user, profile and locale values are ignored
     * and no connection is opened here.
     */
    public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        this.strMethodName = strMethod;
        this.vArguments = vArgumentValues;
    }

    /**
     * Uses an externally supplied connection; the pool is no longer used for it.
     *
     * @param conn
     */
    public void setConnection(java.sql.Connection conn)
    {
        // A null connection is ignored and the current connection state stays as it was.
        if (conn != null)
        {
            // Hands any pooled connection back before replacing it, so it is not held forever; the
            // boolean result is ignored. Once an external connection is set, a later call swaps it
            // without closing the old one.
            closeConnections();
            this.conndbcencom = conn;
            this.bSetConnection = true;
        }
    }

    /**
     * Every limit is 0, matching the setMaxRows(0) calls in prepare, which JDBC treats as no row
     * limit; positions follow the same query order as getResultSet.
     */
    public java.util.Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(5);

        // Max. number of records for query CENCMB_TABLE_TCB_QUERY.
        vMaxNumberOfRecords.add(0, new Integer(0));

        // Max. number of records for query CENCMB_TABLE_SCB_QUERY.
        vMaxNumberOfRecords.add(1, new Integer(0));

        // Max. number of records for query CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY.
        vMaxNumberOfRecords.add(2, new Integer(0));

        // Max. number of records for query CENCMB_GET_SUPPLIER_LIST_QUERY.
        vMaxNumberOfRecords.add(3, new Integer(0));

        // Max. number of records for query CENCMB_GET_CONTRACT_CSE_QUERY.
        vMaxNumberOfRecords.add(4, new Integer(0));

        return vMaxNumberOfRecords;
    }

    /**
     * getResultSet
     *
     * @param strQueryName
     * @return
     * @exception isf.domain.gcqs.NameNotFoundException
     */
    public java.sql.ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException
    {
        // Names are compared case-sensitively, and each one maps to a fixed index whose pair holds
        // the ResultSet at element 1. A call before any successful execute reaches a null
        // vResultSet.
        if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
        {
            return (java.sql.ResultSet)((java.util.Vector)this.vResultSet.get(0)).get(1);
        }
        else
        {
            if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
            {
                return (java.sql.ResultSet)((java.util.Vector)this.vResultSet.get(1)).get(1);
            }
            else
            {
                if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
                {
                    return (java.sql.ResultSet)((java.util.Vector)this.vResultSet.get(2)).get(1);
                }
                else
                {
                    if (strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY"))
                    {
                        return (java.sql.ResultSet)((java.util.Vector)this.vResultSet.get(3)).get(1);
                    }
                    else
                    {
                        if (strQueryName.equals("CENCMB_GET_CONTRACT_CSE_QUERY"))
                        {
                            return (java.sql.ResultSet)((java.util.Vector)this.vResultSet.get(4)).get(1);
                        }
                        else
                        {
                            // Any name other than the five listed ends here with code 13.
                            throw new NameNotFoundException(13L, strQueryName);
                        }
                    }
                }
            }
        }
    }

    /**
     * execute
     *
     * @return
     * @exception isf.util.GcqsQuerySystemException
     */
    public boolean execute()
        throws GcqsQuerySystemException
    {
        // 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY, so the default result sets can
        // only be read forward.
        return execute(1003);
    }

    /**
     * execute
     *
     * @param nBrowseMode
     * @return
     * @exception isf.util.GcqsQuerySystemException
     */
    public boolean execute(int nBrowseMode)
        throws GcqsQuerySystemException
    {
        try
        {
            // Prepare must run first because executeQuerys binds into the statements it creates;
            // statements from an earlier execute are not closed on this path.
            prepare(nBrowseMode);

            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            // SQLExceptions from prepare, for example a failed connection, surface as code -1 with
            // the driver's text.
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
     * execute
     *
     * @param strMethod
     * @param vArgumentsParam
     * @return
     * @exception isf.util.GcqsQuerySystemException
     */
    public boolean execute(String strMethod, java.util.Vector vArgumentsParam)
        throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, 1003);
    }

    /**
     * execute
     *
     * @param strMethod
     * @param vArgumentsParam
     * @param nBrowseMode
     * @return
     * @exception isf.util.GcqsQuerySystemException
     */
    public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode)
        throws GcqsQuerySystemException
    {
        try
        {
            // Closes earlier statements and returns a pooled connection before the new arguments
            // are stored; if closing fails, the arguments and results from the previous run stay
            // unchanged.
            closeStatements();
            this.strMethodName = strMethod;
            this.vArguments = vArgumentsParam;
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

    /**
     * Returns the field itself, so a caller sees the same Vector that getResultSet reads and that
     * the next execute replaces.
     */
    public java.util.Vector getResults()
    {
        return vResultSet;
    }

    /**
     * Closes all statements and, unless an external connection was set,
     * returns the connection to the pool.
     *
     * @exception java.sql.SQLException
     */
    public void closeStatements()
        throws SQLException
    {
        // Starts from an empty message so that the exception reports only failures from this call.
        this.strError = new String();

        boolean bError = false;

        try
        {
            if (ps0 != null)
            {
                ps0.close();
            }
        }
        catch (SQLException sqlex)
        {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() +
                                            ", Error code=" +
                                            sqlex.getErrorCode() +
                                            ", State=" + sqlex.getSQLState() +
                                            "\r\n";
            bError = true;
        }

        // Each statement reference is cleared even when its close threw, so a repeated call does
        // not try to close it again.
        ps0 = null;

        try
        {
            if (ps1 != null)
            {
                ps1.close();
            }
        }
        catch (SQLException sqlex)
        {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() +
                                            ", Error code=" +
                                            sqlex.getErrorCode() +
                                            ", State=" + sqlex.getSQLState() +
                                            "\r\n";
            bError = true;
        }

        ps1 = null;

        try
        {
            if (ps2 != null)
            {
                ps2.close();
            }
        }
        catch (SQLException sqlex)
        {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() +
                                            ", Error code=" +
                                            sqlex.getErrorCode() +
                                            ", State=" + sqlex.getSQLState() +
                                            "\r\n";
            bError = true;
        }

        ps2 = null;

        try
        {
            if (ps3 != null)
            {
                ps3.close();
            }
        }
        catch (SQLException sqlex)
        {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() +
                                            ", Error code=" +
                                            sqlex.getErrorCode() +
                                            ", State=" + sqlex.getSQLState() +
                                            "\r\n";
            bError = true;
        }

        ps3 = null;

        try
        {
            if (ps4 != null)
            {
                ps4.close();
            }
        }
        catch (SQLException sqlex)
        {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() +
                                            ", Error code=" +
                                            sqlex.getErrorCode() +
                                            ", State=" + sqlex.getSQLState() +
                                            "\r\n";
            bError = true;
        }

        ps4 = null;

        // Statement close failures are thrown before closeConnections runs, so a pooled connection
        // is kept in that case, and the next openConnections reuses it.
        if (bError)
        {
            throw new SQLException(this.strError);
        }

        // closeConnections resets strError itself, so the message thrown here holds only the pool
        // error.
        if (!closeConnections())
        {
            throw new SQLException(this.strError);
        }
    }

    private void prepare(int nBrowseMode)
        throws SQLException, GcqsQuerySystemException
    {
        // Checked before a connection is taken, so a wrong block count fails with code 6 without
        // touching the pool.
        if (vArguments.size() != 5)
        {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }

        if (!openConnections())
        {
            throw new SQLException(this.strError);
        }

        // Fuel types for the given language.
        ps0 = conndbcencom.prepareStatement("SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // NVL makes a row with a null COD_IDIOMA match any language: with "ES" bound to both
        // placeholders, a null becomes "ES" and "ES" = "ES" holds, while a row marked "EN" is
        // dropped.
        ps0.setMaxRows(0);

        // Fuel subtypes for the given language.
        ps1 = conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps1.setMaxRows(0);

        // Available fuels with their subtype, both for the given language.
        ps2 = conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Four placeholders, an NVL pair for each view, all bound to the same language value by
        // executeQuerys.
        ps2.setMaxRows(0);

        // Suppliers of the element's hierarchy; the element id is bound three times.
        ps3 = conndbcencom.prepareStatement("SELECT TEMP_TABLE.CODIGO,    DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S',   \t\t TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO,    \t\t TEMP_TABLE.DESCRIPCION) AS NOMBRE,    TEMP_TABLE.DESCRIPCION AS DESCRIPCION,    \t\tTEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES    FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO,    CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF,    \t\t\t CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO,   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION,   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON,    \t\t\t (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO)    \t\t\t FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB    \t\t\t WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM    AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB'   \t\t\t AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA   \t\t\t \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP   \t\t\t \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?   \t\t\t \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)    ) AS COD_CONTRATA_INFORMES    \t FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB    WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    \t AND CD.COD_DELEGACION = CEB.COD_DELEGACION    \t AND CEB.COD_MODULO = 'CMB'    \t AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS    \t \t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    \t\t\tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    \t\t\tAND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   \t\t IN (SELECT ID_SECUENCIAL_ELEMENTOS    \t\t \t FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL,    COD_FUNCIONAL_PADRE    \t\t\t\t FROM CENBDE_ELEMENTOS ELEM_DOWN   \t\t\t\t\t) ELEMENTOS_VIRTU    \t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI    \t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   \t\t\t )   \t\t ) TEMP_TABLE,    CENCMB_PARAM_FUNC_COMB    WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION'    AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA    \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // All three placeholders take the same element id. The DECODE appends "-" and the external
        // code to the name when the company's SUPPLIER_LIST_INVEST_DESCRIPTION parameter is 'S'.
        // The CONNECT BY walks up from CEB.COD_ELEM_BDI through COD_FUNCIONAL_PADRE, and rows are
        // sorted by description ignoring case.
        ps3.setMaxRows(0);

        // Contract service concepts for the given language.
        ps4 = conndbcencom.prepareStatement("SELECT CENBDT_V_CSE.CODIGO, CENBDT_V_CSE.DESCRIPCION, CENCMB_SERVICIOS_CONCEPTOS.COD_TIPO_SERVICIO, CENBDT_V_CSE.DES_COD_TRANS   FROM CENBDT_V_CSE, CENCMB_SERVICIOS_CONCEPTOS   WHERE CENBDT_V_CSE.CODIGO=CENCMB_SERVICIOS_CONCEPTOS.N_CONCEPTO AND   NVL(CENBDT_V_CSE.COD_IDIOMA, ? ) = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Only concepts present in CENCMB_SERVICIOS_CONCEPTOS are returned, each with its service
        // type and the language-filtered description.
        ps4.setMaxRows(0);
    }

    private boolean openConnections()
    {
        // With an external connection this returns true and changes nothing; otherwise it takes a
        // pool connection only when none is held.
        boolean bOk = true;

        this.strError = new String();

        if (!this.bSetConnection)
        {
            try
            {
                if (this.conndbcencom == null)
                {
                    this.conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_BILLING_GENERAL_CONSULT");
                }
            }
            catch (Exception excp)
            {
                // Any pool exception is caught and reported through strError; prepare then throws
                // it as an SQLException.
                this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    private boolean closeConnections()
    {
        boolean bOk = true;

        this.strError = new String();

        // An externally set connection is never freed here, because the caller that supplied it
        // closes it.
        if (!this.bSetConnection)
        {
            try
            {
                if (this.conndbcencom != null)
                {
                    refPool.freeConnection("dbcencom", "CENCMB_INIT_BILLING_GENERAL_CONSULT", this.conndbcencom);
                }
            }
            catch (Exception excp)
            {
                this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            // Cleared even when freeing failed, so the same connection is not handed back twice
            // and the next open takes a fresh one.
            this.conndbcencom = null;
        }

        return bOk;
    }

    private boolean executeQuerys()
        throws GcqsQuerySystemException
    {
        try
        {

            // Results collect in a local Vector and are published only at the end, so a failure
            // part-way leaves the previous vResultSet in place.
            java.util.Vector vResultSetAux = new Vector(5);
            java.util.Vector vQueryArgument = (java.util.Vector)this.vArguments.get(0);

            // Each block must hold exactly one value; any other count fails with code 1 before
            // that query runs.
            if (vQueryArgument.size() != 1)
            {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }

            // The same language string fills both sides of the NVL test.
            ps0.setString(1, (String)vQueryArgument.get(0));
            ps0.setString(2, (String)vQueryArgument.get(0));

            java.util.Vector vResultSetQuery = new Vector(2);

            vResultSetQuery.add(0, "CENCMB_TABLE_TCB_QUERY");
            vResultSetQuery.add(1, ps0.executeQuery());

            vResultSetAux.add(0, vResultSetQuery);

            vQueryArgument = (java.util.Vector)this.vArguments.get(1);

            if (vQueryArgument.size() != 1)
            {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }

            ps1.setString(1, (String)vQueryArgument.get(0));
            ps1.setString(2, (String)vQueryArgument.get(0));

            java.util.Vector vResultSetQuery1 = new Vector(2);

            vResultSetQuery1.add(0, "CENCMB_TABLE_SCB_QUERY");
            vResultSetQuery1.add(1, ps1.executeQuery());

            vResultSetAux.add(1, vResultSetQuery1);

            vQueryArgument = (java.util.Vector)this.vArguments.get(2);

            if (vQueryArgument.size() != 1)
            {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }

            ps2.setString(1, (String)vQueryArgument.get(0));
            ps2.setString(2, (String)vQueryArgument.get(0));
            ps2.setString(3, (String)vQueryArgument.get(0));
            ps2.setString(4, (String)vQueryArgument.get(0));

            java.util.Vector vResultSetQuery2 = new Vector(2);

            vResultSetQuery2.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
            vResultSetQuery2.add(1, ps2.executeQuery());

            vResultSetAux.add(2, vResultSetQuery2);

            vQueryArgument = (java.util.Vector)this.vArguments.get(3);

            if (vQueryArgument.size() != 1)
            {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }

            // The id is parsed as a Double and truncated, so "125" and "125.7" both bind 125. A
            // non-numeric string throws NumberFormatException, which the final catch reports as
            // code -2.
            ps3.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
            ps3.setLong(2, new Double((String)vQueryArgument.get(0)).longValue());
            ps3.setLong(3, new Double((String)vQueryArgument.get(0)).longValue());

            java.util.Vector vResultSetQuery3 = new Vector(2);

            vResultSetQuery3.add(0, "CENCMB_GET_SUPPLIER_LIST_QUERY");
            vResultSetQuery3.add(1, ps3.executeQuery());

            vResultSetAux.add(3, vResultSetQuery3);

            vQueryArgument = (java.util.Vector)this.vArguments.get(4);

            if (vQueryArgument.size() != 1)
            {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }

            ps4.setString(1, (String)vQueryArgument.get(0));
            ps4.setString(2, (String)vQueryArgument.get(0));

            java.util.Vector vResultSetQuery4 = new Vector(2);

            vResultSetQuery4.add(0, "CENCMB_GET_CONTRACT_CSE_QUERY");
            vResultSetQuery4.add(1, ps4.executeQuery());

            vResultSetAux.add(4, vResultSetQuery4);
            // Reached only after all five queries have run, so readers never see a partial set.
            this.vResultSet = vResultSetAux;

            // Success always returns true; every failure leaves through an exception instead.
            return true;
        }
        catch (SQLException sqlex)
        {
            // Driver errors while binding or running become code -1 with the driver's text.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex)
        {
            // Argument-count errors keep their own code 1 and are not rewrapped by the catch
            // below.
            throw ex;
        }
        catch (Exception ex)
        {
            // Any other failure, such as a block element that is not a String, is reported as code
            // -2.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
