/*
 * Runs seven fixed read-only SQL queries in one pass over a single database connection and leaves
 * their open result sets for the caller: fuel subtypes, fuel types, fuels joined to their
 * subtypes, service concepts, the data of one payment concept, currencies and a supplier list. A
 * caller stores the method name and argument blocks with init, or with the execute overload that
 * takes them, and then calls execute. execute closes any earlier statements, prepare builds all
 * seven statements, and executeQuerys binds each one from its own argument block and runs it. The
 * results are kept in vResultSet as seven [query name, ResultSet] pairs, in the same order as the
 * argument blocks, and are read through getResults or getResultSet. The connection is taken from
 * the pool under "dbcencom" unless setConnection supplied one; a supplied connection is never
 * freed by this class.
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
 * This class executes the query CENCMB_INIT_PAY_FACT_LIST
 */
public class CENCMB_INIT_PAY_FACT_LIST implements IExecutorMethod
{
    // error String
    private String strError = null;

    // name of the search
    private String strMethodName = null;

    // search parameters
    private Vector vArguments = null;

    // search result
    private Vector vResultSet = null;

    // indicates if the connection has been defined previously
    private boolean bSetConnection = false;

    // language for multilingual queries
    private String strLanguageUser = null;

    // Object to execute the SQL statement to execute the query CENCMB_TABLE_SCB_QUERY
    private PreparedStatement psScb = null;

    // Object to execute the SQL statement to execute the query CENCMB_TABLE_TCB_QUERY
    private PreparedStatement psTcb = null;

    // Object to execute the SQL statement to execute the query CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY
    private PreparedStatement psAvailableFuel = null;

    // Object to execute the SQL statement to execute the query CENCMB_GET_CONTRACT_CSE_QUERY
    private PreparedStatement psContractCse = null;

    // Object to execute the SQL statement to execute the query CENCMB_GET_PAY_CONCEPT_DATA_QUERY
    private PreparedStatement psPayConceptData = null;

    // Object to execute the SQL statement to execute the query CENCMB_GET_CONTRACT_CURRENCY_QUERY
    private PreparedStatement psContractCurrency = null;

    // Object to execute the SQL statement to execute the query CENCMB_GET_SUPPLIER_LIST_QUERY
    private PreparedStatement psSupplierList = null;

    // Database connection references
    private Pool refPool = Pool.getInstance();
    /**
     * Every statement is prepared on this single connection. While bSetConnection is false it is
     * borrowed from refPool by openConnections and given back by closeConnections. Once
     * setConnection has run, the caller owns it and neither method touches it.
     */
    private Connection conndbcencom = null;

////////////////////////////////////////////////////////////////////////////////////////////////////////
//
// METHOD: CENCMB_INIT_PAY_FACT_LIST::init
//
////////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
    * It initializes the class
    *
    * @param  strMethod                 Nombre de la búsqueda a ejecutar
    * @param  vArgumentValues           Array que contiene por cada consulta un array con sus parámetros
    * @param  lUserId                   Identificador del usuario
    * @param  strUserName               Nombre del usuario
    * @param  lProfileId
    * @param  strLanguage               Idioma del usuario
    * @param  strCountry                Código del país
    */
    public void init(String       strMethod,
                     Vector       vArgumentValues,
                     long         lUserId,
                     String       strUserName,
                     long         lProfileId,
                     String       strLanguage,
                     String       strCountry)
    {
        // Only the stored name and arguments matter for later calls. lUserId, strUserName,
        // lProfileId and strCountry are accepted for the interface and dropped.
        strMethodName = strMethod;
        // Upper-casing a null strLanguage throws NullPointerException, so a language is required.
        // The upper-cased value is used only as the replacement text passed to replaceLanguage;
        // the language bound into the queries comes from the argument blocks instead.
        strLanguageUser = strLanguage.toUpperCase();
        // The Vector is stored by reference and read only later, in prepare and executeQuerys, so
        // it must hold seven argument blocks by the time execute runs.
        vArguments = vArgumentValues;
    }

////////////////////////////////////////////////////////////////////////////////////////////////////////
//
// METHOD: CENCMB_INIT_PAY_FACT_LIST::setConnection
//
////////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
    * defines the connection
    *
    * @param conn Connection
    */
    public void setConnection(java.sql.Connection conn)
    {
        // A null connection is ignored, which leaves the class on its current connection and the
        // pool mode.
        if (conn != null)
        {
            // This runs while bSetConnection is still false, so any connection borrowed from the
            // pool is freed before the field is replaced. If the call came after the flag was set,
            // the pooled connection would be overwritten without being freed.
            closeConnections();
            // After this point, closeConnections and openConnections both skip their work because
            // bSetConnection is true. The caller must therefore close the supplied connection
            // itself.
            conndbcencom=conn;
            // The flag is never reset by the shown code, so an instance stays in caller-owned mode
            // for the rest of its life.
            bSetConnection = true;
        }
    }

////////////////////////////////////////////////////////////////////////////////////////////////////////
//
// METHOD: CENCMB_INIT_PAY_FACT_LIST::getMaxNumberOfRecords
//
////////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
    * returns the maximum number of records
    *
    * @return Vector
    */
    public Vector getMaxNumberOfRecords()
    {
        // Returns one entry per query, in the same positions 0 to 6 as the argument blocks and
        // vResultSet, so the framework can pair each value with its query by index.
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

////////////////////////////////////////////////////////////////////////////////////////////////////////
//
// METHOD: CENCMB_INIT_PAY_FACT_LIST::getResultSet
//
////////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
    * returns the result set
    *
    * @param strQueryName Query name
    * @return ResultSet
    */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // vResultSet stays null until executeQuerys succeeds, so calling this method before a
        // successful execute throws NullPointerException. Each pair holds the query name at index
        // 0 and the ResultSet at index 1, so get(1) is the result set.
        if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);


        // Name matching uses equals and is case-sensitive. A name that differs in case falls
        // through to the exception at the end.
        if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(1)).get(1);


        // The spelling "AVALAIBLE" must match exactly the name stored under it in executeQuerys,
        // otherwise this branch never matches.
        if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(2)).get(1);


        if (strQueryName.equals("CENCMB_GET_CONTRACT_CSE_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(3)).get(1);


        if (strQueryName.equals("CENCMB_GET_PAY_CONCEPT_DATA_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(4)).get(1);


        if (strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(5)).get(1);


        if (strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(6)).get(1);


        // Reached only when the name matches none of the seven queries. No result set is returned
        // in that case.
        throw new NameNotFoundException(13, strQueryName);
    }

////////////////////////////////////////////////////////////////////////////////////////////////////////
//
// METHOD: CENCMB_INIT_PAY_FACT_LIST::execute
//
////////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
    * order the statement preparation and the execution.
    * returns only the structure of the T.O.
    *
    * @return true     execution successfully
    * @return false    execution fail
    */
    public boolean execute() throws GcqsQuerySystemException
    {
        // Defaults to a forward-only result set, which can be read once from first row to last.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

////////////////////////////////////////////////////////////////////////////////////////////////////////
//
// METHOD: CENCMB_INIT_PAY_FACT_LIST::execute
//
////////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
    * order the statement preparation and the execution.
    * returns only the structure of the T.O.
    *
    * @param  nBrowseMode Mode of updated
    * @return true     execution successfully
    * @return false    execution fail
    */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // This overload reuses the method name and arguments stored by init and releases the
            // previous statements first, as the overload taking a method name does.
            closeStatements();
            // nBrowseMode is passed straight to prepareStatement as the result set type. A value
            // that is not a ResultSet type constant makes the driver throw SQLException, which is
            // wrapped below with code -1.
            prepare(nBrowseMode);

            // executeQuerys either returns true or throws, so this overload never returns false.
            return executeQuerys();
        }

        catch(GcqsQuerySystemException ex)
        {
            // Rethrown first so that framework errors, such as a wrong argument count, keep their
            // own codes instead of being rewrapped.
            throw ex;
        }

        catch(SQLException ex)
        {
            // SQL failures from closeStatements or prepare, including a failed connection open,
            // are reported with code -1 and the driver text.
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

////////////////////////////////////////////////////////////////////////////////////////////////////////
//
// METHOD: CENCMB_INIT_PAY_FACT_LIST::execute
//
////////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
    * order the statement preparation and the execution.
    * returns only the structure of the T.O.
    *
    * @param  strMethod        T.O. name
    * @param  vArgumentsParam  parameters to run
    * @return true     execution successfully
    * @return false    execution fail
    */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        // Same as the three-argument overload, with a forward-only result set.
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

////////////////////////////////////////////////////////////////////////////////////////////////////////
//
// METHOD: CENCMB_INIT_PAY_FACT_LIST::execute
//
////////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
    * order the statement preparation and the execution.
    * returns only the structure of the T.O.
    *
    * @param  strMethod         T.O. name
    * @param  vArgumentsParam   parameters to run
    * @param  nBrowseMode       mode access
    * @return true     execution successfully
    * @return false    execution fail
    */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Closing comes before the fields are replaced. Closing a JDBC statement also closes
            // its ResultSet, so result sets from the previous call become unusable from here on
            // and must be read before execute is called again.
            closeStatements();
            // Overwrites whatever init stored. A later execute() or execute(int) reuses these new
            // values.
            strMethodName  = strMethod;
            vArguments     = vArgumentsParam;
            // If the vector does not hold exactly seven blocks, prepare throws before any
            // connection is opened.
            prepare(nBrowseMode);

            return executeQuerys();
        }

        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }

        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

////////////////////////////////////////////////////////////////////////////////////////////////////////
//
// METHOD: CENCMB_INIT_PAY_FACT_LIST::getResults
//
////////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
    * returns the search result
    *
    * @return Vector
    */
    public Vector getResults()
    {
        // Returns the live Vector, not a copy, so the ResultSets inside it remain owned by this
        // object's statements and are closed by the next closeStatements.
        return vResultSet;
    }

////////////////////////////////////////////////////////////////////////////////////////////////////////
//
// METHOD: CENCMB_INIT_PAY_FACT_LIST::closeStatements
//
////////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
    * close the statements.
    *
    * @exception SQLException
    */
    public void closeStatements() throws SQLException
    {
        // strError is reset so that the message thrown below lists only failures from this call.
        strError = new String();
        boolean bError = false;
        try
        {
            // Each statement is closed in its own try block, so a failure on one does not stop the
            // others from being closed.
            if (psScb != null)
                psScb.close();
        }

        catch(SQLException sqlex)
        {
            // Each failure appends one line made of the message, the vendor error code and the
            // SQLState, ending in CRLF. With two failures the final exception text has two such
            // lines.
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // The field is nulled even when close failed, so a failed statement is never closed twice
        // and prepare always builds a fresh one.
        psScb = null;
        try
        {
            if (psTcb != null)
                psTcb.close();
        }

        catch(SQLException sqlex)
        {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Same pattern for the second statement: close it if present, record any failure, then
        // drop the reference.
        psTcb = null;
        try
        {
            if (psAvailableFuel != null)
                psAvailableFuel.close();
        }

        catch(SQLException sqlex)
        {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Same pattern for the third statement.
        psAvailableFuel = null;
        try
        {
            if (psContractCse != null)
                psContractCse.close();
        }

        catch(SQLException sqlex)
        {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Same pattern for the fourth statement.
        psContractCse = null;
        try
        {
            if (psPayConceptData != null)
                psPayConceptData.close();
        }

        catch(SQLException sqlex)
        {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Same pattern for the fifth statement.
        psPayConceptData = null;
        try
        {
            if (psContractCurrency != null)
                psContractCurrency.close();
        }

        catch(SQLException sqlex)
        {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Same pattern for the sixth statement.
        psContractCurrency = null;
        try
        {
            if (psSupplierList != null)
                psSupplierList.close();
        }

        catch(SQLException sqlex)
        {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Same pattern for the seventh statement. All seven references are null from here on,
        // whether or not their close succeeded.
        psSupplierList = null;
        // Thrown only after all seven statements have been tried. When this throws,
        // closeConnections is not reached, so a pooled connection stays borrowed.
        if (bError)
            throw new SQLException(strError);

        // close all database connections
        if (!closeConnections())
            throw new SQLException(strError);
    }

////////////////////////////////////////////////////////////////////////////////////////////////////////
//
// METHOD: CENCMB_INIT_PAY_FACT_LIST::prepare
//
////////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
    * prepare the statement.
    *
    * @param nBrowseMode mode access
    * @exception SQLException
    * @exception GcqsQuerySystemException
    */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {   // check number of arguments
        // There must be one argument block per statement, in the order Scb, Tcb, AvailableFuel,
        // ContractCse, PayConceptData, ContractCurrency, SupplierList. The count is checked before
        // opening the connection, so a bad call does not borrow one. Calling this before init
        // leaves vArguments null and throws NullPointerException.
        if (vArguments.size() != 7)
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

        // open database connections
        if  (!openConnections())
            throw new SQLException(strError);

        // statement definition
        String sQueryScb = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?";
        sQueryScb = replaceLanguage(sQueryScb,"LAN_i18N",strLanguageUser);
        // All seven statements use nBrowseMode as the result set type and read-only concurrency,
        // so the result sets cannot be used to update rows.
        psScb = conndbcencom.prepareStatement(sQueryScb, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // In JDBC, zero means no row limit, so every matching row is returned.
        psScb.setMaxRows(0);

        // statement definition
        String sQueryTcb = "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?";
        sQueryTcb = replaceLanguage(sQueryTcb,"LAN_i18N",strLanguageUser);
        psTcb = conndbcencom.prepareStatement(sQueryTcb, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psTcb.setMaxRows(0);

        // statement definition
        String sQueryAvailableFuel = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";
        sQueryAvailableFuel = replaceLanguage(sQueryAvailableFuel,"LAN_i18N",strLanguageUser);
        psAvailableFuel = conndbcencom.prepareStatement(sQueryAvailableFuel, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psAvailableFuel.setMaxRows(0);

        // statement definition
        String sQueryContractCse = "SELECT CENBDT_V_CSE.CODIGO, CENBDT_V_CSE.DESCRIPCION, CENCMB_SERVICIOS_CONCEPTOS.COD_TIPO_SERVICIO, CENBDT_V_CSE.DES_COD_TRANS   FROM CENBDT_V_CSE, CENCMB_SERVICIOS_CONCEPTOS   WHERE CENBDT_V_CSE.CODIGO=CENCMB_SERVICIOS_CONCEPTOS.N_CONCEPTO AND   NVL(CENBDT_V_CSE.COD_IDIOMA, ? ) = ?";
        sQueryContractCse = replaceLanguage(sQueryContractCse,"LAN_i18N",strLanguageUser);
        psContractCse = conndbcencom.prepareStatement(sQueryContractCse, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psContractCse.setMaxRows(0);

        // statement definition
        String sQueryPayConceptData = "SELECT   \tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO ,   \tCENCMB_CONCEPTOS_MARCO.OPTIMIST_LOCK ,   \tCENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO ,   \tCENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE ,   \tCENCMB_CONCEPTOS_MARCO.N_SUMIN ,   \tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS ,   \tCENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS ,   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_CONTRATO ) , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS CODIGO ,   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) AS CONCEPTOS_ASOCIADOS ,   \tCENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA ,   \tCENCMB_MARCOS_ENTREGA.COD_MARCO ,   \tCENCMB_MARCOS_ENTREGA.NOM_MARCO ,   \tCENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO ,   \tCENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS ,   \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_UD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_ESTADO ,   \tCENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   \tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   \tCENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE ,   \tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB ,   \tCENCMB_UNIDAD_SUMIN.FEC_ALTA ,   \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN_AGRUP ,   \t(SELECT PREVPAGO.N_PREVIS_PAGO FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS N_PREVIS_PAGO,   \t(SELECT COUNT(MARCO.N_MARCOS_ENTREGA) FROM CENCMB_MARCOS_ENTREGA MARCO WHERE MARCO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS TRANSITO,   \t(SELECT PREVPAGO.COD_TIPO_REVISION FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS COD_TIPO_REVISION,   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_TIPO_CONTRATO ) , '' ) AS COD_TIPO_CONTRATO ,   \tCENCMB_CONTRATOS_COMB.DEFIN_LOTE ,   \tCENCMB_CONTRATOS_COMB.COD_FACTUR_REAL ,   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , NVL ( CENCMB_CONTMARCO_COMB.N_MONEDA , CENCMB_CONTRATOS_COMB.N_MONEDA ) , NULL ) AS N_MONEDA ,   \tDECODE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) , 'SI' , CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , NULL ) AS COND_DEFINICION ,   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO ) AS COD_COND_CONTRATO ,   \tDECODE ( CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , 'EC' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'EA' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'VE' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1, CENCMB_MARCOS_ENTREGA.NUM_NIVEL ) AS NUM_MARCOS,   \tTO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE ) , CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_DESDE ) ) AS FEC_VIGENCIA_DESDE ,   \tTO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA ) , CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_HASTA ) ) AS FEC_VIGENCIA_HASTA ,   \tCENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD,   \t((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES   \t WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND   \t CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND   \t\t CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_MAKE_UP IS NOT NULL\t   \t)   \t +   \t (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US   \t WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   \t CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND   \t\t CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_MAKE_UP IS NOT NULL)) AS CLAUSULAS_MAKEUP,   \t((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES   \t WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND   \t CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND   \t\t CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL\t   \t)   \t +   \t (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US   \t WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   \t CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND   \t\t CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL)) AS CLAUSULAS_CARRYFORWARD   FROM   \tCENCMB_UNIDAD_SUMIN ,   \tCENCMB_MARCOS_ENTREGA ,   \tCENCMB_CONCEPTOS_MARCO ,   \tCENCMB_CONT_SERVICIOS ,   \tCENCMB_CONTRATOS ,   \tCENCMB_CONTRATOS_COMB ,   \tCENCMB_CONT_COMB_ALMAC ,   \tCENCMB_CONTMARCO_COMB ,   \tCENCMB_CONT_SOLICITUDES   WHERE   \tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = ?   \tAND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA   \tAND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN   \tAND CENCMB_CONTRATOS.N_CONTRATOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS   \tAND CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS   \tAND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB   \tAND CENCMB_CONT_COMB_ALMAC.N_CONTRATOS ( + ) = CENCMB_CONTRATOS.N_CONTRATOS   \tAND CENCMB_CONTMARCO_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   \tAND ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS IS NULL   \t\tOR CENCMB_CONTRATOS.COD_TIPO_CONTRATO <> 'MAR'   \t\tOR ( CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'MAR'   \t\t\tAND   \t\t\t(CENCMB_CONT_COMB_ALMAC.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS   \t\t\t\tAND CENCMB_CONTMARCO_COMB.N_CONT_COMB_ALMAC = CENCMB_CONT_COMB_ALMAC.N_CONT_COMB_ALMAC)   \t\t\tOR (CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = 'VE') )   \t\t)   \tAND CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   \tAND CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD ( + ) <> 'PRO'";
        // Tabs inside the SQL text are only whitespace to the database. The text is passed through
        // the same language replacement as the other queries.
        sQueryPayConceptData = replaceLanguage(sQueryPayConceptData,"LAN_i18N",strLanguageUser);
        psPayConceptData = conndbcencom.prepareStatement(sQueryPayConceptData, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psPayConceptData.setMaxRows(0);

        // statement definition
        String sQueryContractCurrency = "SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE FROM CENBDT_V_MONEDAS";
        sQueryContractCurrency = replaceLanguage(sQueryContractCurrency,"LAN_i18N",strLanguageUser);
        psContractCurrency = conndbcencom.prepareStatement(sQueryContractCurrency, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psContractCurrency.setMaxRows(0);

        // statement definition
        String sQuerySupplierList = "SELECT TEMP_TABLE.CODIGO,    DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S',   \t\t TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO,    \t\t TEMP_TABLE.DESCRIPCION) AS NOMBRE,    TEMP_TABLE.DESCRIPCION AS DESCRIPCION,    \t\tTEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES    FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO,    CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF,    \t\t\t CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO,   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION,   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON,    \t\t\t (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO)    \t\t\t FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB    \t\t\t WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM    AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB'   \t\t\t AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA   \t\t\t \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP   \t\t\t \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?   \t\t\t \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)    ) AS COD_CONTRATA_INFORMES    \t FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB    WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    \t AND CD.COD_DELEGACION = CEB.COD_DELEGACION    \t AND CEB.COD_MODULO = 'CMB'    \t AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS    \t \t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    \t\t\tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    \t\t\tAND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   \t\t IN (SELECT ID_SECUENCIAL_ELEMENTOS    \t\t \t FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL,    COD_FUNCIONAL_PADRE    \t\t\t\t FROM CENBDE_ELEMENTOS ELEM_DOWN   \t\t\t\t\t) ELEMENTOS_VIRTU    \t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI    \t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   \t\t\t )   \t\t ) TEMP_TABLE,    CENCMB_PARAM_FUNC_COMB    WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION'    AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA    \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)";
        sQuerySupplierList = replaceLanguage(sQuerySupplierList,"LAN_i18N",strLanguageUser);
        psSupplierList = conndbcencom.prepareStatement(sQuerySupplierList, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psSupplierList.setMaxRows(0);
    }

    /**
     * Replaces every non-overlapping occurrence of aOldPattern in aInput with aNewPattern,
     * scanning left to right. A null argument throws NullPointerException.
     */
    public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern )
    {
        // An empty pattern is matched by indexOf at every position without moving startIdx
        // forward, so without this check the loop below would never end.
        if (aOldPattern.equals("")) {
            return aInput;
        }

        StringBuffer result = new StringBuffer();

        int startIdx = 0;
        int idxOld = 0;
        // The search always runs on the original aInput, never on the result, so replacement text
        // that itself contains the pattern is not replaced again. For example, "a LAN_i18N b" with
        // "ES" becomes "a ES b".
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
        {   // append piece by piece to the new String
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            // Jumps past the matched text so the next search starts after it. For example, a match
            // at index 2 with a pattern of length 8 makes the next search start at index 10.
            startIdx = idxOld + aOldPattern.length();
        }

        // Appends whatever follows the last match. When there is no match, this is the whole
        // input.
        result.append(aInput.substring(startIdx));
        return result.toString();
    }


////////////////////////////////////////////////////////////////////////////////////////////////////////
//
// METHOD: CENCMB_INIT_PAY_FACT_LIST::openConnections
//
////////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
    * open the querys connections.
    *
    * @return boolean
    */
    private boolean openConnections()
    {
        boolean bOk = true;
        // Reset so that strError holds only this call's failure text, which prepare then uses as
        // the exception message.
        strError    = new String();

        // A connection supplied by setConnection is used as it is and never replaced from the
        // pool.
        if (!bSetConnection)
        {
            try
            {
                // A connection already borrowed is kept, so repeated opens without a close do not
                // borrow a second one.
                if (conndbcencom==null)
                    conndbcencom= refPool.getConnection("dbcencom","CENCMB_INIT_PAY_FACT_LIST");

            }

            catch(Exception excp)
            {
                // Any exception from the pool, not only SQLException, is caught and turned into a
                // false return with its message recorded.
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

////////////////////////////////////////////////////////////////////////////////////////////////////////
//
// METHOD: CENCMB_INIT_PAY_FACT_LIST::closeConnections
//
////////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
    * Close the querys connections.
    *
    * @return boolean
    */
    private boolean closeConnections()
    {
        boolean bOk = true;
        // Resets strError, which discards the statement-close text that closeStatements may have
        // gathered before calling this method.
        strError    = new String();

        // Only a connection taken from the pool is freed. A supplied connection stays open and
        // referenced.
        if (!bSetConnection)
        {
            try
            {
                // Freed under the same pool name and owner label used by openConnections.
                if (conndbcencom!=null)
                    refPool.freeConnection("dbcencom","CENCMB_INIT_PAY_FACT_LIST", conndbcencom);
            }

            catch(Exception excp)
            {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when freeing failed, so the next openConnections borrows a fresh
            // connection instead of reusing this one.
            conndbcencom = null;
        }
        return bOk;
    }

////////////////////////////////////////////////////////////////////////////////////////////////////////
//
// METHOD: CENCMB_INIT_PAY_FACT_LIST::executeQuerys
//
////////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
    * Execute the querys.
    *
    * @exception GcqsQuerySystemException
    */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            // Results are collected in a local Vector and published only at the end. If any query
            // fails, vResultSet keeps its earlier value, although the statements behind that
            // earlier value were already closed by execute.
            Vector vResultSetAux = new Vector(7);

            // Query arguments
            Vector vQueryArgumentScb = (Vector)vArguments.get(0);

            // check number of arguments
            if (vQueryArgumentScb.size()!=1)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");

            // The single language value fills both NVL placeholders, giving the null-or-equal
            // language match described in prepare.
            psScb.setString(1, (String)vQueryArgumentScb.get(0));
            psScb.setString(2, (String)vQueryArgumentScb.get(0));
            Vector vResultSetQueryScb = new Vector(2);
            // Each result entry is a two-element Vector holding the name at index 0 and the
            // ResultSet at index 1, which is the layout getResultSet reads.
            vResultSetQueryScb.add(0, "CENCMB_TABLE_SCB_QUERY");
            vResultSetQueryScb.add(1, psScb.executeQuery());
            vResultSetAux.add(0, vResultSetQueryScb);

            // Query arguments
            Vector vQueryArgumentTcb = (Vector)vArguments.get(1);

            // check number of arguments
            if (vQueryArgumentTcb.size()!=1)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");

            // Same two-placeholder language binding as the subtype query.
            psTcb.setString(1, (String)vQueryArgumentTcb.get(0));
            psTcb.setString(2, (String)vQueryArgumentTcb.get(0));
            Vector vResultSetQueryTcb = new Vector(2);
            vResultSetQueryTcb.add(0, "CENCMB_TABLE_TCB_QUERY");
            vResultSetQueryTcb.add(1, psTcb.executeQuery());
            vResultSetAux.add(1, vResultSetQueryTcb);

            // Query arguments
            Vector vQueryArgumentAvailableFuel = (Vector)vArguments.get(2);

            // check number of arguments
            if (vQueryArgumentAvailableFuel.size()!=1)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");

            // The same value fills all four placeholders, so both joined views are filtered by the
            // same language.
            psAvailableFuel.setString(1, (String)vQueryArgumentAvailableFuel.get(0));
            psAvailableFuel.setString(2, (String)vQueryArgumentAvailableFuel.get(0));
            psAvailableFuel.setString(3, (String)vQueryArgumentAvailableFuel.get(0));
            psAvailableFuel.setString(4, (String)vQueryArgumentAvailableFuel.get(0));
            Vector vResultSetQueryAvailableFuel = new Vector(2);
            vResultSetQueryAvailableFuel.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
            vResultSetQueryAvailableFuel.add(1, psAvailableFuel.executeQuery());
            vResultSetAux.add(2, vResultSetQueryAvailableFuel);

            // Query arguments
            Vector vQueryArgumentContractCse = (Vector)vArguments.get(3);

            // check number of arguments
            if (vQueryArgumentContractCse.size()!=1)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");

            // Same two-placeholder language binding for the service concept query.
            psContractCse.setString(1, (String)vQueryArgumentContractCse.get(0));
            psContractCse.setString(2, (String)vQueryArgumentContractCse.get(0));
            Vector vResultSetQueryContractCse = new Vector(2);
            vResultSetQueryContractCse.add(0, "CENCMB_GET_CONTRACT_CSE_QUERY");
            vResultSetQueryContractCse.add(1, psContractCse.executeQuery());
            vResultSetAux.add(3, vResultSetQueryContractCse);

            // Query arguments
            Vector vQueryArgumentPayConceptData = (Vector)vArguments.get(4);

            // check number of arguments
            if (vQueryArgumentPayConceptData.size()!=1)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");

            // The argument string is parsed as a Double and then truncated toward zero, so "12"
            // and "12.9" both bind 12. A non-numeric string throws NumberFormatException, and an
            // element that is not a String throws ClassCastException. Both are reported below with
            // code -2.
            psPayConceptData.setLong(1, (new Double((String)vQueryArgumentPayConceptData.get(0))).longValue());
            Vector vResultSetQueryPayConceptData = new Vector(2);
            vResultSetQueryPayConceptData.add(0, "CENCMB_GET_PAY_CONCEPT_DATA_QUERY");
            vResultSetQueryPayConceptData.add(1, psPayConceptData.executeQuery());
            vResultSetAux.add(4, vResultSetQueryPayConceptData);

            // Query arguments
            Vector vQueryArgumentContractCurrency = (Vector)vArguments.get(5);

            // check number of arguments
            if (vQueryArgumentContractCurrency.size()!=0)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");

            // The currency block must be empty because the query has no placeholders. Any element
            // in it causes error code 1 above.
            Vector vResultSetQueryContractCurrency = new Vector(2);
            vResultSetQueryContractCurrency.add(0, "CENCMB_GET_CONTRACT_CURRENCY_QUERY");
            vResultSetQueryContractCurrency.add(1, psContractCurrency.executeQuery());
            vResultSetAux.add(5, vResultSetQueryContractCurrency);

            // Query arguments
            Vector vQueryArgumentSupplierList = (Vector)vArguments.get(6);

            // check number of arguments
            if (vQueryArgumentSupplierList.size()!=1)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");

            // The string is parsed once per placeholder with the same truncation, so all three
            // placeholders receive the same element id.
            psSupplierList.setLong(1, (new Double((String)vQueryArgumentSupplierList.get(0))).longValue());
            psSupplierList.setLong(2, (new Double((String)vQueryArgumentSupplierList.get(0))).longValue());
            psSupplierList.setLong(3, (new Double((String)vQueryArgumentSupplierList.get(0))).longValue());
            Vector vResultSetQuerySupplierList = new Vector(2);
            vResultSetQuerySupplierList.add(0, "CENCMB_GET_SUPPLIER_LIST_QUERY");
            vResultSetQuerySupplierList.add(1, psSupplierList.executeQuery());
            vResultSetAux.add(6, vResultSetQuerySupplierList);

            // Assigned only after all seven queries have run, so the results are published as a
            // complete set.
            vResultSet = vResultSetAux;

            // This method has no false path. Every failure leaves by an exception.
            return true;
        }

        catch(SQLException sqlex)
        {
            // A driver error during binding or execution is reported with code -1, the same code
            // execute uses for SQL failures.
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }

        catch(GcqsQuerySystemException ex)
        {
            // Keeps code 1 from the argument-count checks instead of rewrapping it in the generic
            // handler below.
            throw ex;
        }

        catch(Exception ex)
        {
            // Catches the remaining runtime failures with code -2. These include a block that is
            // not a Vector, a missing block index, a bad cast or a number that cannot be parsed.
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
