/*
 * Runs seven read-only JDBC queries for a payment-deviation screen and hands the open result sets
 * back by name. The queries return fuel subtypes, fuel types, the fuel list, contract service
 * concepts, the data of one pay concept, and its open CENCMB_PREFACTURAS and CENCMB_FACTURAS rows.
 * The caller calls init with seven one-value argument blocks, or passes them to execute. prepare
 * then gets a connection and prepares all seven statements. executeQuerys binds each block and
 * stores [name, ResultSet] pairs that getResultSet and getResults expose. closeStatements closes
 * the statements and gives a pooled connection back.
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

/**
 * Instances hold statements, a connection and the last results between calls, so one instance
 * serves one call sequence at a time.
 */
public class CENCMB_INIT_PAY_DESV_NEW implements IExecutorMethod
{
    // Manejadores de la CLASE
    private String vControlErrores;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Set to true once a caller has supplied a connection; after that openConnections and
     * closeConnections leave the pool alone.
     */
    private boolean bSetConnection;
    /**
     * Upper-cased copy of the language from init, passed to replaceLanguage as the text that
     * replaces the LAN_i18N marker in each query.
     */
    private String strLanguageUser = null;
    /**
     * The seven statements below run in this order, and their results sit at indexes 0 to 6 of
     * vResultSet.
     */
    private PreparedStatement psSubtipoCombustible;
    private PreparedStatement psTipoCombustible;
    private PreparedStatement psAvailableFuel;
    private PreparedStatement psContractCse;
    private PreparedStatement psPayConceptData;
    private PreparedStatement psPayDesvNewFactPre;
    private PreparedStatement psPayDesvNewFact;

    // Manejadores privados
    private Pool refPool;
    /**
     * Either a connection borrowed from the pool under the name "dbcencom", or one given through
     * setConnection.
     */
    private Connection conndbcencom;

    public CENCMB_INIT_PAY_DESV_NEW()
    {
        vControlErrores = null;
        strMethodName = null;
        vArguments = null;
        vResultSet = null;
        bSetConnection = false;
        strLanguageUser = null;
        psSubtipoCombustible = null;
        psTipoCombustible = null;
        psAvailableFuel = null;
        psContractCse = null;
        psPayConceptData = null;
        psPayDesvNewFactPre = null;
        psPayDesvNewFact = null;
        refPool = Pool.getInstance();
        conndbcencom = null;
    }

    /**
     * Must run before the no-argument execute, because that overload uses the argument blocks
     * stored here; a null strLanguage throws NullPointerException at toUpperCase.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored, so the instance keeps using whatever connection it had.
     */
    public void setConnection(Connection conn)
    {
        if(conn != null)
        {
            // Gives back any pooled connection held so far, before the caller's connection
            // replaces it; closeConnections only touches the pool while bSetConnection is still
            // false.
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
     * One entry per query, in the same order as the results, each set to 0.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(7);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        vMaxNumberOfRecords.add(3, new Integer(0));
        vMaxNumberOfRecords.add(4, new Integer(0));
        vMaxNumberOfRecords.add(5, new Integer(0));
        vMaxNumberOfRecords.add(6, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Maps each query name to its fixed slot in vResultSet and returns element 1 of that pair. It
     * needs a successful execute first, because until then vResultSet is null. An unknown name
     * throws NameNotFoundException with code 13.
     */
    public ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException
    {
        if(strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
            return (ResultSet)(ResultSet)((Vector)vResultSet.get(0)).get(1);
        if(strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
            return (ResultSet)(ResultSet)((Vector)vResultSet.get(1)).get(1);
        if(strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
            return (ResultSet)(ResultSet)((Vector)vResultSet.get(2)).get(1);
        if(strQueryName.equals("CENCMB_GET_CONTRACT_CSE_QUERY"))
            return (ResultSet)(ResultSet)((Vector)vResultSet.get(3)).get(1);
        if(strQueryName.equals("CENCMB_GET_PAY_CONCEPT_DATA_QUERY"))
            return (ResultSet)(ResultSet)((Vector)vResultSet.get(4)).get(1);
        if(strQueryName.equals("CENCMB_GET_PAY_DESV_NEW_FACT_PRE_QUERY"))
            return (ResultSet)(ResultSet)((Vector)vResultSet.get(5)).get(1);
        if(strQueryName.equals("CENCMB_GET_PAY_DESV_NEW_FACT_QUERY"))
            return (ResultSet)(ResultSet)((Vector)vResultSet.get(6)).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    }

    /**
     * 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY, so by default the result sets can
     * only be read forward.
     */
    public boolean execute()
        throws GcqsQuerySystemException
    {
        return execute(1003);
    }

    /**
     * Unlike the overload that takes arguments, this one does not close the previous statements
     * first. prepare simply overwrites the statement fields, using the connection that is already
     * held.
     */
    public boolean execute(int nBrowseMode)
        throws GcqsQuerySystemException
    {
        // Query-system errors pass through unchanged, while SQL errors from prepare are wrapped
        // with code -1.
        try
        {
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam)
        throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, 1003);
    }

    /**
     * Replaces the method name and argument blocks, then runs the same prepare and executeQuerys
     * path as execute(int).
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
        throws GcqsQuerySystemException
    {
        try
        {
            // Closes the old statements, which under JDBC also closes the result sets they
            // produced. In pool mode it also gives back the connection, which prepare then borrows
            // again.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
     * Returns a Vector of seven Vectors, each holding [query name, ResultSet], or null before the
     * first successful run.
     */
    public Vector getResults()
    {
        return vResultSet;
    }

    /**
     * Tries to close every statement even after an earlier close fails, and sets each field to
     * null. At the end it throws SQLException if any close failed or if the pooled connection
     * could not be given back.
     */
    public void closeStatements()
        throws SQLException
    {
        vControlErrores = new String();
        boolean bError = false;
        try
        {
            // Closing a statement also closes its ResultSet, so results got from getResultSet
            // cannot be read after this call.
            if(psSubtipoCombustible != null)
                psSubtipoCombustible.close();
        }
        catch(SQLException sqlex)
        {
            vControlErrores += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // The field is set to null whether or not close succeeded, so a second call does not try
        // to close the same statement again.
        psSubtipoCombustible = null;
        try
        {
            if(psTipoCombustible != null)
                psTipoCombustible.close();
        }
        catch(SQLException sqlex)
        {
            vControlErrores += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psTipoCombustible = null;
        try
        {
            if(psAvailableFuel != null)
                psAvailableFuel.close();
        }
        catch(SQLException sqlex)
        {
            vControlErrores += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psAvailableFuel = null;
        try
        {
            if(psContractCse != null)
                psContractCse.close();
        }
        catch(SQLException sqlex)
        {
            vControlErrores += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psContractCse = null;
        try
        {
            if(psPayConceptData != null)
                psPayConceptData.close();
        }
        catch(SQLException sqlex)
        {
            vControlErrores += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psPayConceptData = null;
        try
        {
            if(psPayDesvNewFactPre != null)
                psPayDesvNewFactPre.close();
        }
        catch(SQLException sqlex)
        {
            vControlErrores += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psPayDesvNewFactPre = null;
        try
        {
            if(psPayDesvNewFact != null)
                psPayDesvNewFact.close();
        }
        catch(SQLException sqlex)
        {
            vControlErrores += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psPayDesvNewFact = null;
        // Any close failure is recorded in bError, and closeConnections runs only when bError is
        // false because of the short-circuit ||.
        if(bError || !closeConnections())
            throw new SQLException(vControlErrores);
        else
            return;
    }

    /**
     * Checks the argument block count, makes sure a connection exists, and prepares all seven
     * statements with the given scroll type and read-only concurrency.
     */
    private void prepare(int nBrowseMode)
        throws SQLException, GcqsQuerySystemException
    {
        // Exactly one argument block per query is needed; any other count fails with code 6 before
        // a connection is touched.
        if(vArguments.size() != 7)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        // openConnections fails only when borrowing from the pool throws.
        if(!openConnections())
            throw new SQLException(vControlErrores);
        // The same language value is bound to both placeholders. Rows with a null COD_IDIOMA
        // therefore match any language, and other rows match only when their code equals the
        // argument.
        String sQuerySubtipoCombustible = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?";
        sQuerySubtipoCombustible = replaceLanguage(sQuerySubtipoCombustible, "LAN_i18N", strLanguageUser);
        // 1007 is ResultSet.CONCUR_READ_ONLY, so none of these result sets can be used to update
        // rows.
        psSubtipoCombustible = conndbcencom.prepareStatement(sQuerySubtipoCombustible, nBrowseMode, 1007);
        // Under JDBC a max-rows value of 0 means the driver returns all rows.
        psSubtipoCombustible.setMaxRows(0);
        String sQueryTipoCombustible = "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?";
        sQueryTipoCombustible = replaceLanguage(sQueryTipoCombustible, "LAN_i18N", strLanguageUser);
        psTipoCombustible = conndbcencom.prepareStatement(sQueryTipoCombustible, nBrowseMode, 1007);
        psTipoCombustible.setMaxRows(0);
        // Joins fuels to their subtypes, with the language filter applied to both views, so four
        // placeholders all take the same argument.
        String sQueryAvailableFuel = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";
        sQueryAvailableFuel = replaceLanguage(sQueryAvailableFuel, "LAN_i18N", strLanguageUser);
        psAvailableFuel = conndbcencom.prepareStatement(sQueryAvailableFuel, nBrowseMode, 1007);
        psAvailableFuel.setMaxRows(0);
        // Returns only CSE codes that appear as N_CONCEPTO in CENCMB_SERVICIOS_CONCEPTOS, with one
        // language filter.
        String sQueryContractCse = "SELECT CENBDT_V_CSE.CODIGO, CENBDT_V_CSE.DESCRIPCION, CENCMB_SERVICIOS_CONCEPTOS.COD_TIPO_SERVICIO, CENBDT_V_CSE.DES_COD_TRANS   FROM CENBDT_V_CSE, CENCMB_SERVICIOS_CONCEPTOS   WHERE CENBDT_V_CSE.CODIGO=CENCMB_SERVICIOS_CONCEPTOS.N_CONCEPTO AND   NVL(CENBDT_V_CSE.COD_IDIOMA, ? ) = ?";
        sQueryContractCse = replaceLanguage(sQueryContractCse, "LAN_i18N", strLanguageUser);
        psContractCse = conndbcencom.prepareStatement(sQueryContractCse, nBrowseMode, 1007);
        psContractCse.setMaxRows(0);
        // Takes one N_CONCEPTOS_MARCO and outer-joins contracts, service contracts and fuel
        // contracts. The DECODEs take service-contract values when N_CONT_SERVICIOS is set, fall
        // back to contract values when only N_CONTRATOS is set, and otherwise give empty values.
        // NUM_MARCOS is NUM_NIVEL minus 1 for frame types EC, EA and VE, so level 3 gives 2.
        // CLAUSULAS_MAKEUP adds up 'TOP' limits that have a make-up period from both the contract
        // and the supply unit, so 2 plus 1 gives 3.
        String sQueryPayConceptData = "SELECT   \tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO ,   \tCENCMB_CONCEPTOS_MARCO.OPTIMIST_LOCK ,   \tCENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO ,   \tCENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE ,   \tCENCMB_CONCEPTOS_MARCO.N_SUMIN ,   \tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS ,   \tCENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS ,   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_CONTRATO ) , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS CODIGO ,   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) AS CONCEPTOS_ASOCIADOS ,   \tCENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA ,   \tCENCMB_MARCOS_ENTREGA.COD_MARCO ,   \tCENCMB_MARCOS_ENTREGA.NOM_MARCO ,   \tCENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO ,   \tCENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS ,   \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_UD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_ESTADO ,   \tCENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   \tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   \tCENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE ,   \tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB ,   \tCENCMB_UNIDAD_SUMIN.FEC_ALTA ,   \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN_AGRUP ,   \t(SELECT PREVPAGO.N_PREVIS_PAGO FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS N_PREVIS_PAGO,   \t(SELECT COUNT(MARCO.N_MARCOS_ENTREGA) FROM CENCMB_MARCOS_ENTREGA MARCO WHERE MARCO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS TRANSITO,   \t(SELECT PREVPAGO.COD_TIPO_REVISION FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS COD_TIPO_REVISION,   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_TIPO_CONTRATO ) , '' ) AS COD_TIPO_CONTRATO ,   \tCENCMB_CONTRATOS_COMB.DEFIN_LOTE ,   \tCENCMB_CONTRATOS_COMB.COD_FACTUR_REAL ,   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , NVL ( CENCMB_CONTMARCO_COMB.N_MONEDA , CENCMB_CONTRATOS_COMB.N_MONEDA ) , NULL ) AS N_MONEDA ,   \tDECODE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) , 'SI' , CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , NULL ) AS COND_DEFINICION ,   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO ) AS COD_COND_CONTRATO ,   \tDECODE ( CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , 'EC' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'EA' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'VE' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1, CENCMB_MARCOS_ENTREGA.NUM_NIVEL ) AS NUM_MARCOS,   \tTO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE ) , CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_DESDE ) ) AS FEC_VIGENCIA_DESDE ,   \tTO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA ) , CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_HASTA ) ) AS FEC_VIGENCIA_HASTA ,   \tCENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD,   \t((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES   \t WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND   \t CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND   \t\t CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_MAKE_UP IS NOT NULL\t   \t)   \t +   \t (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US   \t WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   \t CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND   \t\t CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_MAKE_UP IS NOT NULL)) AS CLAUSULAS_MAKEUP,   \t((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES   \t WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND   \t CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND   \t\t CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL\t   \t)   \t +   \t (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US   \t WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   \t CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND   \t\t CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL)) AS CLAUSULAS_CARRYFORWARD   FROM   \tCENCMB_UNIDAD_SUMIN ,   \tCENCMB_MARCOS_ENTREGA ,   \tCENCMB_CONCEPTOS_MARCO ,   \tCENCMB_CONT_SERVICIOS ,   \tCENCMB_CONTRATOS ,   \tCENCMB_CONTRATOS_COMB ,   \tCENCMB_CONT_COMB_ALMAC ,   \tCENCMB_CONTMARCO_COMB ,   \tCENCMB_CONT_SOLICITUDES   WHERE   \tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = ?   \tAND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA   \tAND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN   \tAND CENCMB_CONTRATOS.N_CONTRATOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS   \tAND CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS   \tAND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB   \tAND CENCMB_CONT_COMB_ALMAC.N_CONTRATOS ( + ) = CENCMB_CONTRATOS.N_CONTRATOS   \tAND CENCMB_CONTMARCO_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   \tAND ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS IS NULL   \t\tOR CENCMB_CONTRATOS.COD_TIPO_CONTRATO <> 'MAR'   \t\tOR ( CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'MAR'   \t\t\tAND   \t\t\t(CENCMB_CONT_COMB_ALMAC.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS   \t\t\t\tAND CENCMB_CONTMARCO_COMB.N_CONT_COMB_ALMAC = CENCMB_CONT_COMB_ALMAC.N_CONT_COMB_ALMAC)   \t\t\tOR (CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = 'VE') )   \t\t)   \tAND CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   \tAND CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD ( + ) <> 'PRO'";
        sQueryPayConceptData = replaceLanguage(sQueryPayConceptData, "LAN_i18N", strLanguageUser);
        psPayConceptData = conndbcencom.prepareStatement(sQueryPayConceptData, nBrowseMode, 1007);
        psPayConceptData.setMaxRows(0);
        // Lists the concept's CENCMB_PREFACTURAS rows in state CAL or CON that have no FEC_REGUL
        // and no N_GRUPO_DESVIOS. PREFACT_DESVIO is 1 when any CENCMB_GRUPO_DESVIOS row has the
        // same N_PREFAC_VERSION, and 0 otherwise.
        String sQueryPayDesvNewFactPre = "SELECT   CENCMB_PREFACTURAS.N_PREFACTURAS,   CENCMB_PREFACTURAS.N_PREFAC_VERSION,   CENCMB_PREFACTURAS.N_GRUPO_DESVIOS,   CENCMB_PREFACTURAS.COD_PREFAC,   CENCMB_PREFACTURAS.COD_VERSION,   CENCMB_PREFACTURAS.COD_TIPO_PREF,   CENCMB_PREFACTURAS.FEC_DESDE,   CENCMB_PREFACTURAS.FEC_HASTA,   CENCMB_PREFACTURAS.FEC_ALTA,   CENCMB_PREFACTURAS.IMP_PREFACT,   CENCMB_PREFACTURAS.N_MONEDA_PREF,   CENCMB_PREFACTURAS.IMP_PREFACT2,   CENCMB_PREFACTURAS.IMP_PREFACT_SIST,   CENCMB_PREFACTURAS.CANTIDAD,   CENCMB_PREFACTURAS.OPTIMIST_LOCK,   CENCMB_PREFACTURAS.COD_TIPO_PREF,   DECODE((SELECT DESV.N_PREFAC_VERSION FROM CENCMB_GRUPO_DESVIOS DESV   \t WHERE DESV.N_PREFAC_VERSION = CENCMB_PREFACTURAS.N_PREFAC_VERSION AND ROWNUM = 1),   \t\tNULL, 0, 1) AS PREFACT_DESVIO   FROM   CENCMB_PREFACTURAS   WHERE   CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO=?   AND   CENCMB_PREFACTURAS.COD_ESTADO IN ('CAL','CON')   AND   CENCMB_PREFACTURAS.FEC_REGUL IS NULL   AND   CENCMB_PREFACTURAS.N_GRUPO_DESVIOS IS NULL";
        sQueryPayDesvNewFactPre = replaceLanguage(sQueryPayDesvNewFactPre, "LAN_i18N", strLanguageUser);
        psPayDesvNewFactPre = conndbcencom.prepareStatement(sQueryPayDesvNewFactPre, nBrowseMode, 1007);
        psPayDesvNewFactPre.setMaxRows(0);
        // Lists the concept's CENCMB_FACTURAS rows in state VIS with version 1 that have no
        // FEC_REGUL and no deviation group.
        String sQueryPayDesvNewFact = "SELECT   CENCMB_FACTURAS.N_FACTURAS,   CENCMB_FACTURAS.COD_FACTURA,   CENCMB_FACTURAS.COD_VERSION,   CENCMB_FACTURAS.COD_ESTADO,   CENCMB_FACTURAS.FEC_FACTURA,   CENCMB_FACTURAS.FEC_ALTA,   CENCMB_FACTURAS.IMP_FACT,   CENCMB_FACTURAS.N_MONEDA_FACT,   CENCMB_FACTURAS.COD_TIPO_CAMBIO,   CENCMB_FACTURAS.IMP_FACT2,   CENCMB_FACTURAS.IMP_IVA,   CENCMB_FACTURAS.IMP_FACT_SIST,   CENCMB_FACTURAS.OPTIMIST_LOCK,   CENCMB_FACTURAS.PREV_PAGO,   CENCMB_FACTURAS.MES_CONTAB,   CENCMB_FACTURAS.N_UNIDAD_SUMIN,   CENCMB_FACTURAS.N_CONCEPTOS_MARCO,   CENCMB_FACTURAS.N_GRUPO_DESVIOS,   CENCMB_FACTURAS.N_FACT_HIJA_VERSION   FROM   CENCMB_FACTURAS   WHERE   CENCMB_FACTURAS.N_CONCEPTOS_MARCO=?   AND   CENCMB_FACTURAS.COD_ESTADO='VIS'   AND   CENCMB_FACTURAS.COD_VERSION=1   AND   CENCMB_FACTURAS.FEC_REGUL IS NULL   AND   CENCMB_FACTURAS.N_GRUPO_DESVIOS IS NULL";
        sQueryPayDesvNewFact = replaceLanguage(sQueryPayDesvNewFact, "LAN_i18N", strLanguageUser);
        psPayDesvNewFact = conndbcencom.prepareStatement(sQueryPayDesvNewFact, nBrowseMode, 1007);
        psPayDesvNewFact.setMaxRows(0);
    }

    /**
     * Replaces every non-overlapping match of aOldPattern, from left to right; text with no match
     * comes back unchanged.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
    {
        // An empty pattern would make indexOf match at startIdx on every pass without moving
        // forward, so it is handled first.
        if(aOldPattern.equals(""))
            return aInput;
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // For "x LAN_i18N y LAN_i18N" with "ES", the loop appends "x ES" and then " y ES", and
        // startIdx jumps past each match.
        for(; (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0; startIdx = idxOld + aOldPattern.length())
        {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
        }

        // Adds the text after the last match, or the whole input when there was no match.
        result.append(aInput.substring(startIdx));
        return result.toString();
    }

    /**
     * Borrows a pool connection only in pool mode and only when none is held yet, so repeated
     * prepare calls without a close reuse the same connection.
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        vControlErrores = new String();
        if(!bSetConnection)
            try
            {
                if(conndbcencom == null)
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_PAY_DESV_NEW");
            }
            catch(Exception excp)
            {
                // Records the failure and returns false instead of throwing, and prepare turns
                // this into an SQLException.
                vControlErrores += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        return bOk;
    }

    /**
     * Gives the connection back to the pool only in pool mode; a connection supplied through
     * setConnection is kept and never released here.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        vControlErrores = new String();
        if(!bSetConnection)
        {
            try
            {
                if(conndbcencom != null)
                    refPool.freeConnection("dbcencom", "CENCMB_INIT_PAY_DESV_NEW", conndbcencom);
            }
            catch(Exception excp)
            {
                vControlErrores += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // In pool mode the connection is dropped even when freeConnection throws, so the next
            // openConnections borrows a new one.
            conndbcencom = null;
        }
        return bOk;
    }

    /**
     * Binds each argument block to its statement, runs it, and builds a new results Vector. Each
     * block must hold exactly one value, or the call fails with code 1.
     */
    private boolean executeQuerys()
        throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(7);
            Vector vResultSubtipo = null;
            // Each element of vArguments must itself be a Vector whose single entry is a String.
            // Any other type leads to a ClassCastException, which is reported with code -2.
            Vector vArgSubtipo = (Vector)vArguments.get(0);
            if(vArgSubtipo.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            // Both placeholders in the NVL language filter take the same string.
            psSubtipoCombustible.setString(1, (String)vArgSubtipo.get(0));
            psSubtipoCombustible.setString(2, (String)vArgSubtipo.get(0));
            vResultSubtipo = new Vector(2);
            vResultSubtipo.add(0, "CENCMB_TABLE_SCB_QUERY");
            vResultSubtipo.add(1, psSubtipoCombustible.executeQuery());
            vResultSetAux.add(0, vResultSubtipo);
            Vector vResultTipo = null;
            Vector vArgTipo = (Vector)vArguments.get(1);
            if(vArgTipo.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            psTipoCombustible.setString(1, (String)vArgTipo.get(0));
            psTipoCombustible.setString(2, (String)vArgTipo.get(0));
            vResultTipo = new Vector(2);
            vResultTipo.add(0, "CENCMB_TABLE_TCB_QUERY");
            vResultTipo.add(1, psTipoCombustible.executeQuery());
            vResultSetAux.add(1, vResultTipo);
            Vector vResultFuel = null;
            Vector vArgFuel = (Vector)vArguments.get(2);
            if(vArgFuel.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            psAvailableFuel.setString(1, (String)vArgFuel.get(0));
            psAvailableFuel.setString(2, (String)vArgFuel.get(0));
            psAvailableFuel.setString(3, (String)vArgFuel.get(0));
            psAvailableFuel.setString(4, (String)vArgFuel.get(0));
            vResultFuel = new Vector(2);
            vResultFuel.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
            vResultFuel.add(1, psAvailableFuel.executeQuery());
            vResultSetAux.add(2, vResultFuel);
            Vector vResultContract = null;
            Vector vArgContract = (Vector)vArguments.get(3);
            if(vArgContract.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            psContractCse.setString(1, (String)vArgContract.get(0));
            psContractCse.setString(2, (String)vArgContract.get(0));
            vResultContract = new Vector(2);
            vResultContract.add(0, "CENCMB_GET_CONTRACT_CSE_QUERY");
            vResultContract.add(1, psContractCse.executeQuery());
            vResultSetAux.add(3, vResultContract);
            Vector vResultConcept = null;
            Vector vArgConcept = (Vector)vArguments.get(4);
            if(vArgConcept.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            // The text is parsed as a double and cut down to a long, so "42.9" binds 42. Text that
            // is not a number throws NumberFormatException, which is reported with code -2.
            psPayConceptData.setLong(1, (new Double((String)vArgConcept.get(0))).longValue());
            vResultConcept = new Vector(2);
            vResultConcept.add(0, "CENCMB_GET_PAY_CONCEPT_DATA_QUERY");
            vResultConcept.add(1, psPayConceptData.executeQuery());
            vResultSetAux.add(4, vResultConcept);
            Vector vResultPreFact = null;
            Vector vArgPreFact = (Vector)vArguments.get(5);
            if(vArgPreFact.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            psPayDesvNewFactPre.setLong(1, (new Double((String)vArgPreFact.get(0))).longValue());
            vResultPreFact = new Vector(2);
            vResultPreFact.add(0, "CENCMB_GET_PAY_DESV_NEW_FACT_PRE_QUERY");
            vResultPreFact.add(1, psPayDesvNewFactPre.executeQuery());
            vResultSetAux.add(5, vResultPreFact);
            Vector vResultFact = null;
            Vector vArgFact = (Vector)vArguments.get(6);
            if(vArgFact.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            psPayDesvNewFact.setLong(1, (new Double((String)vArgFact.get(0))).longValue());
            vResultFact = new Vector(2);
            vResultFact.add(0, "CENCMB_GET_PAY_DESV_NEW_FACT_QUERY");
            vResultFact.add(1, psPayDesvNewFact.executeQuery());
            vResultSetAux.add(6, vResultFact);
            // vResultSet is replaced only after all seven queries succeed, so a failure part way
            // leaves the earlier results in place. Statements that already ran keep their result
            // sets open until closeStatements.
            vResultSet = vResultSetAux;
        }
        catch(SQLException sqlex)
        {
            // SQL failures while binding or executing are reported with code -1.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            // Any other runtime failure, such as a bad cast or a bad number, becomes code -2.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
        return true;
    }
}
