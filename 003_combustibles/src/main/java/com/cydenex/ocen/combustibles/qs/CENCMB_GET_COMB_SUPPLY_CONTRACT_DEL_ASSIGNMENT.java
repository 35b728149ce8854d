/*
 * Runs four read-only queries about one fuel supply contract on a single database connection and
 * hands their open result sets back by query name: fuel types for a language, the contract's
 * general data, the fuel units it includes, and its delivery assignments with delivered
 * quantities. The caller passes a Vector of four argument blocks, one per query, through init or
 * an execute overload. prepare checks the block count, obtains the connection and prepares the
 * statements, then executeQuerys binds values and runs the four queries in a fixed order. Results
 * are kept as [name, ResultSet] pairs in vResultSet, which getResultSet and getResults read. The
 * connection comes from the shared pool under the name "dbcencom" unless setConnection supplied
 * one; closeStatements closes the statements and returns a pooled connection, so results must be
 * read before calling it.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.SQLException;
import java.util.Vector;

public class
        CENCMB_GET_COMB_SUPPLY_CONTRACT_DEL_ASSIGNMENT
        implements
        IExecutorMethod
{
    /**
     * Collects "Msg=..." lines from failed pool or close calls. openConnections and
     * closeConnections reset it to empty, and it becomes the message of the SQLException thrown by
     * prepare or closeStatements.
     */
    private String strError         = null;
    private String strMethodName    = null;
    /**
     * Four argument blocks, each itself a Vector: index 0 for the fuel types query, 1 for the
     * contract query, 2 for the included fuel units query and 3 for the delivery assignment query.
     * prepare rejects any other block count.
     */
    private Vector vArguments     	= null;
    /**
     * Null until the first execute completes. Afterwards it holds four Vectors of [query name,
     * ResultSet] at indices 0 to 3, the positions getResultSet reads.
     */
    private Vector vResultSet     	= null;
    /**
     * Set true only by setConnection and never set back to false. While it is true,
     * openConnections and closeConnections leave the pool alone and the caller owns the
     * connection.
     */
    private boolean  bSetConnection = false;
    private String   strLanguageUser= null;
    /**
     * The four statements are prepared in prepare, executed in executeQuerys, and closed and
     * nulled by closeStatements; closing a statement also closes the ResultSet it produced.
     */
    private java.sql.PreparedStatement  psFuelTypes                         = null;
    private java.sql.PreparedStatement  psContract                          = null;
    private java.sql.PreparedStatement  psIncludedFuelUnits                 = null;
    private java.sql.PreparedStatement  psDeliveryAssignment                = null;
    private Pool                        refPool             = Pool.getInstance();
    /**
     * Shared by all four statements, and either taken from refPool or handed in through
     * setConnection.
     */
    private java.sql.Connection         conndbcencom        = null;

    public void
    init(
            String strMethod,
            Vector vArgumentValues,
            long lUserId,
            String strUserName,
            long lProfileId,
            String strLanguage,
            String strCountry
            )
    {
        strMethodName   = strMethod;
        // Uppercased once here, so a null language throws NullPointerException. The value is only
        // passed to replaceLanguage; the language the queries filter on comes from the argument
        // blocks.
        strLanguageUser = strLanguage.toUpperCase();
        // Only stores state; the connection is opened and the statements are prepared later, by
        // execute.
        vArguments=vArgumentValues;
    }

    public void
    setConnection(  java.sql.Connection conn  )
    {
        // A null connection is ignored, and the current one, pooled or not, stays in use.
        if  (conn != null)
        {
            // Returns any connection previously taken from the pool before replacing it; once
            // bSetConnection is true this call does nothing.
            closeConnections();
            conndbcencom = conn;
            bSetConnection=true;
        }
    }

    public java.util.Vector
    getMaxNumberOfRecords()
    {
        // One zero per query, in the same order as the result positions used by getResultSet.
        Vector vMaxNumberOfRecords = new Vector(4);
        vMaxNumberOfRecords.add ( 0, new Integer(0) );
        vMaxNumberOfRecords.add ( 1, new Integer(0) );
        vMaxNumberOfRecords.add ( 2, new Integer(0) );
        vMaxNumberOfRecords.add ( 3, new Integer(0) );
        return vMaxNumberOfRecords;
    }

    public java.sql.ResultSet
    getResultSet(   String strQueryName    )
            throws
            NameNotFoundException
    {
        // Each name maps to a fixed index in vResultSet, and element 1 of that pair holds the
        // ResultSet. vResultSet is null until execute succeeds, so this must be called after it.
        // Example: "CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_UNIT_QUERY" returns the ResultSet at
        // index 2.
        if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
            return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
        else if (strQueryName.equals("CENCMB_GET_COMB_CONTRACT_GENERAL_DATA_QUERY"))
            return (java.sql.ResultSet)((Vector)vResultSet.get(1)).get(1);
        else if (strQueryName.equals("CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_UNIT_QUERY"))
            return (java.sql.ResultSet)((Vector)vResultSet.get(2)).get(1);
        else if (strQueryName.equals("CENCMB_GET_COMB_CONTRACT_DELIVERY_ASSIGNMENT_QUERY"))
            return (java.sql.ResultSet)((Vector)vResultSet.get(3)).get(1);
        else
        {
            // Any other name, matched case-sensitively, raises NameNotFoundException with code 13.
            throw new NameNotFoundException
                    (
                            13L,
                            strQueryName
                    );
        }
    }

    public boolean
    execute()
            throws
            GcqsQuerySystemException
    {
        // 1003 is passed on as the JDBC result-set type for the first three statements.
        return execute (1003);
    }

    public boolean
    execute(int nBrowseMode)
            throws
            GcqsQuerySystemException
    {
        try
        {
            // Uses the method name and arguments stored by init. Unlike the three-argument
            // overload, it does not close statements from an earlier run.
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            // Errors already raised as GcqsQuerySystemException, such as prepare's argument
            // checks, pass through unchanged.
            throw ex;
        }
        catch (java.sql.SQLException ex)
        {
            // Remaining SQLExceptions, from opening the connection or preparing statements, are
            // wrapped with code -1 and the exception text.
            throw new GcqsQuerySystemException
                (
                 -1L,
                 ex.toString()
                 );
        }
    }


    public boolean
    execute(String strMethod, Vector vArgumentsParam)
            throws
            GcqsQuerySystemException
    {
        // Applies the same default result-set type as execute().
        return execute (strMethod, vArgumentsParam, 1003);
    }


    public boolean
    execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
            throws
            GcqsQuerySystemException
    {
        try
        {
            // Closes the previous run's statements, and with them their result sets, and returns a
            // pooled connection; prepare then takes a connection again. If a close fails, the
            // SQLException is wrapped with code -1 and no query runs.
            closeStatements();
            // Replaces the values set by init, for this run and later ones.
            strMethodName=strMethod;
            vArguments=vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (java.sql.SQLException ex)
        {
            throw new GcqsQuerySystemException
                (
                 -1L,
                 ex.toString()
                 );
        }
    }


    public Vector
    getResults()
    {
        // Returns the internal Vector itself, which is null before the first execute. Its result
        // sets stay readable only until closeStatements.
        return vResultSet;
    }


    public void
    closeStatements() throws java.sql.SQLException
    {
        // Reset so that only failures from this call are reported.
        strError         = new String();
        boolean bError    = false;
        try
        {
            // Each statement is closed in its own try so that one failure does not stop the rest.
            // The field is nulled afterwards whether or not the close succeeded.
            if (psFuelTypes!=null)
                psFuelTypes.close();
        }
        catch(java.sql.SQLException sqlex)
        {
            // Appends the message, vendor error code and SQL state as one line for each failed
            // close.
            strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError=true;
        }
        psFuelTypes=null;
        try
        {
            if (psContract!=null)
                psContract.close();
        }
        catch(java.sql.SQLException sqlex)
        {
            strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError=true;
        }
        psContract=null;
        try
        {
            if (psIncludedFuelUnits!=null)
                psIncludedFuelUnits.close();
        }
        catch(java.sql.SQLException sqlex)
        {
            strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError=true;
        }
        psIncludedFuelUnits=null;
        try
        {
            if (psDeliveryAssignment!=null)
                psDeliveryAssignment.close();
        }
        catch(java.sql.SQLException sqlex)
        {
            strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError=true;
        }
        psDeliveryAssignment=null;
        // The && short-circuits. When any statement failed to close, closeConnections is not
        // called, the connection is kept, and the exception carries only the statement messages.
        // Otherwise closeConnections runs; because it resets strError first, a failure there
        // throws with only its pool message.
        if
        (
                !bError
                &&
                closeConnections()
        )
            return;
        else
            throw new java.sql.SQLException(strError);
    }

    private void
    prepare(int nBrowseMode)
            throws
            java.sql.SQLException,
            GcqsQuerySystemException
    {
        String sFuelTypesSql;
        String sContractSql;
        String sIncludedFuelUnitsSql;
        String sDeliveryAssignmentSql;

        // All four blocks must be present before anything is opened; a wrong count raises code 6.
        if (vArguments.size()!=4)
            throw new GcqsQuerySystemException
                (6L, "Arguments blocks and number queries do not match");

        // Takes a pool connection only when none is set. A pool failure surfaces as an
        // SQLException with the collected message, which execute wraps with code -1.
        if (!openConnections())
            throw new java.sql.SQLException(strError);
        // FUEL TYPES QUERY PREPARATION
        sFuelTypesSql     =
        "SELECT "+
        "N_TIPO_COMBUSTIBLE, "+
        "DESCRIPCION, "+
        "NIVEL_AGREGACION, "+
        "DESC_CORTA "+
        "FROM CENBDT_V_TIPO_COMBUSTIBLE " +
        "  WHERE " +
        "  NVL(COD_IDIOMA, ? ) = ?";
            // Both placeholders receive the same language, so rows whose COD_IDIOMA is null always
            // pass. Example with "ES": a row with a null COD_IDIOMA gives NVL = "ES" and matches,
            // while a row with "EN" does not.
            sFuelTypesSql= this.replaceLanguage(sFuelTypesSql, "LAN_i18N", strLanguageUser);

        // The caller's browse mode becomes the result-set type, and the results are read-only.
        // setMaxRows(0) leaves the row count unlimited, as it does for the other three statements.
        psFuelTypes= conndbcencom.prepareStatement (sFuelTypesSql, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
            psFuelTypes.setMaxRows(0);
            // CONTRACT QUERY PREPARATION
            sContractSql                      =
                "SELECT  "+
                "CENCMB_CONTRATOS.N_CONTRATOS ,  "+
                "CENCMB_CONTRATOS.COD_CONTRATO, "+
                "CENCMB_CONTRATOS.DES_CONTRATO, "+
                "CENCMB_CONTRATOS.FEC_FIRMA , "+
                "CENCMB_CONTRATOS.COD_TIPO_CONTRATO , "+
                "CENCMB_CONTRATOS.COD_PRETIPO_CONTRATO,"+
                "CENCMB_CONTRATOS.COD_ESTADO , "+
                "CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE , "+
                "CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA , "+
                "CENCMB_CONTRATOS.RENOVACION , "+
                "CENCMB_CONTRATOS.NUM_RENOV , "+
                "CENCMB_CONTRATOS.FEC_PRIM_VIGEN , "+
                "CENCMB_CONTRATOS.N_SUMIN , "+
                "CENCMB_CONTRATOS.PUNTO_ENTREGA , "+
                "CENCMB_CONTRATOS.COD_TIPO_COMBUSTIBLE , "+
                "CENCMB_CONTRATOS.OPTIMIST_LOCK , "+
                "CENCMB_CONTRATOS.VAR_ENTREGAS , "+
                "CENCMB_CONTRATOS.VAR_PRECIOS , "+
                "DECODE ( "+
                    "(SELECT COUNT(*) FROM CENCMB_CONTRATOS_COMB COMB, CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET "+
                        "WHERE COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS AND ENT.N_CONTRATOS_COMB = COMB.N_CONTRATOS_COMB "+
                        "AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS), 0, 0, "+
                   "(SELECT COUNT(*) FROM CENCMB_CONTRATOS_COMB COMB, CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET, CENCMB_CONT_COMB_PRECIOS PREC "+
                       "WHERE COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS AND ENT.N_CONTRATOS_COMB = COMB.N_CONTRATOS_COMB AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS AND "+
                       "ENT_DET.N_CONT_ENT_DETALLE = PREC.N_CONT_ENT_DETALLE AND (PREC.COD_FORMULA IS NOT NULL OR PREC.VALOR IS NOT NULL)), 1, 0) AS VAR_PRECIOS_BY_DEL, "+
                "DECODE ( "+
                    "(SELECT COUNT(*) FROM CENCMB_CONTRATOS_COMB COMB, CENCMB_CONT_COMB_PRECIOS PREC WHERE COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS AND "+
                    "PREC.N_CONTRATOS_COMB = COMB.N_CONTRATOS_COMB AND (PREC.N_CONT_ENT_DETALLE IS NULL)), 0, 0, 1) AS EXISTS_PRICES_WITHOUT_DEL, "+
                "CENCMB_CONTRATOS.VAR_PAGOS , "+
                "CENCMB_CONTRATOS.VAR_CALIDAD , "+
                "CENCMB_CONTRATOS.VAR_SOLICITUDES , "+
                "CENCMB_CONTRATOS.VAR_CANTIDAD ,"+
                "CENCMB_CONTRATOS.FECHA_ADJUDICACION,"+
                "CENCMB_CONTRATOS.CANT_MAXIMA,"+
                "CENCMB_CONTRATOS.COD_UNIDAD,"+
                "CENCMB_CONTRATOS.URL_CC_PDF,"+
                "DECODE(NVL(TRIM(CENCMB_CONTRATOS.OBSERVACIONES),''), '', 0, 1) AS VAR_OBSERVACIONES, "+
                " ( SELECT COUNT ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS ) FROM CENCMB_CONCEPTOS_MARCO "+
                "   WHERE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS=CENCMB_CONTRATOS.N_CONTRATOS )"+
                " )"+
                " AS N_MARCOS_ASOCIADOS, "+
                " (SELECT ALM.COD_ALMACEN FROM CENCMB_CONT_COMB_ALMAC ALM WHERE CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'SUM' "+
                    "AND ALM.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS) AS COD_ALMACEN, "+
                "CENCMB_CONTRATOS.TIPO_GESTION, "+
                "(SELECT MAX(ALMAC.COD_ALMACEN) FROM CENCMB_CONT_COMB_ALMAC ALMAC WHERE ALMAC.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS) AS COD_ALMAC_UNIT, "+
                "CENCMB_CONTRATOS.LIST_EMP_INF "+
                "FROM "+
                "CENCMB_CONTRATOS "+
                "WHERE "+
                "CENCMB_CONTRATOS.N_CONTRATOS = ? ";
            // VAR_PRECIOS_BY_DEL compares two counts over the contract's delivery details. It is 0
            // when there are no details, 1 when the number of detail rows equals the number of
            // detail-price rows having a formula or a value, and 0 otherwise. Example: 3 details
            // with 3 such prices gives 1; 3 details with 2 prices gives 0.
            sContractSql = this.replaceLanguage(sContractSql, "LAN_i18N", strLanguageUser);
            // EXISTS_PRICES_WITHOUT_DEL is 1 when some price of the contract's fuel lines has no
            // delivery detail. N_MARCOS_ASOCIADOS counts the linked CENCMB_CONCEPTOS_MARCO rows.
            // COD_ALMACEN is filled only for contract type 'SUM', while COD_ALMAC_UNIT takes the
            // highest storage code for any type. The single placeholder is the contract number.
            psContract= conndbcencom.prepareStatement (sContractSql, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
            psContract.setMaxRows(0);
            // THE INCLUDED FUEL UNITS QUERY PREPARATION
            // When the last argument is -1 the COD_CENTRAL_AGR filter is skipped.
            sIncludedFuelUnitsSql =
            "SELECT DISTINCT CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ,   "+
                    "CENCMB_CONTRATOS_COMB.N_COMBUSTIBLE ,  "+
                    "CENCMB_CONTRATOS_COMB.COD_MEDIO_ENT , "+
                    "CENCMB_CONTRATOS_COMB.COMPLETO_PRECIOS , "+
                    "DECODE ( "+
                        "(SELECT COUNT(*) FROM CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET "+
                        "WHERE ENT.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS), 0, 0, "+
                       "(SELECT COUNT(*) FROM CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET, CENCMB_CONT_COMB_PRECIOS PREC "+
                       "WHERE ENT.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS AND "+
                       "ENT_DET.N_CONT_ENT_DETALLE = PREC.N_CONT_ENT_DETALLE AND (PREC.COD_FORMULA IS NOT NULL OR PREC.VALOR IS NOT NULL)), 1, 0) AS COMPLETO_PREC_BY_DEL, "+
                    "CENCMB_CONTRATOS_COMB.COMPLETO_ENTREGAS , "+
                    "CENCMB_CONTRATOS_COMB.COMPLETO_CALIDAD , "+
                    "CENCMB_CONTRATOS_COMB.COMPLETO_PAGOS , "+
                    "CENCMB_CONTRATOS_COMB.COMPLETO_CANTIDAD , "+
                    "CENCMB_CONTRATOS_COMB.COD_TIPO_PRECIO , "+
                    "CENCMB_CONTRATOS_COMB.COD_COND_TEMPORAL , "+
                    "CENCMB_CONTRATOS_COMB.N_MONEDA , "+
                    "CENCMB_CONTRATOS_COMB.DEFIN_LOTE , "+
                    "CENCMB_CONTRATOS_COMB.COD_PERIODO_CAL , "+
                    "CENCMB_CONTRATOS_COMB.NUM_MIN_ENT_PEN_LOTE , "+
                    "CENCMB_CONTRATOS_COMB.NUM_MAX_RECH_LOTE , "+
                    "CENCMB_CONTRATOS_COMB.COD_FACTUR_REAL , "+
                    "CENCMB_CONTRATOS_COMB.COD_MAGNITUD , "+
                    "CENCMB_CONTRATOS_COMB.COD_PERIODO_PRE , "+
                    "CENCMB_CONTRATOS_COMB.COD_UNIDAD , "+
                    "CENCMB_CONTRATOS_COMB.NUM_ENTRADAS , "+
                    "CENCMB_CONTRATOS_COMB.INCOTERM , "+
                    "CENCMB_CONTRATOS_COMB.FRANQUICIA, "+
                    "CENCMB_CONTRATOS_COMB.COD_AGRUP_ENT_PAGOS , "+
                    "CENCMB_CONTRATOS_COMB.OPTIMIST_LOCK ,  "+
                    "CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO ,  "+
                    "CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE , "+
                    "CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE ,   "+
                    "CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC ,  "+
                    "CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENT ,  "+
                    "CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON    ,  "+
                    "CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_ENT   ,   "+
                    "CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON   ,   "+
                    "CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_ENT  ,  "+
                    "CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON  ,  "+
                    "CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE , "+
                    "CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA , "+
                    "CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR "+
            "FROM CENCMB_CONTRATOS ,  "+
                    "CENCMB_CONTRATOS_COMB ,   "+
                    "CENBDT_V_SUBTIPO_COMBUSTIBLE , "+
                    "CENBDT_V_COMBUSTIBLES ,  "+
                    "CENCMB_DATOS_NIVEL_AGR ,  "+
                    "CENBDT_V_TIPO_COMBUSTIBLE , " +
            "  (   "+
            "  SELECT "+
                    "  ID_SECUENCIAL_ELEMENTOS "+
                    "  FROM "+
                    "  	(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "+
                    "  	 FROM CENBDE_ELEMENTOS ELEM_DOWN)ELEMENTOS_VIRTU "+
                    "  	START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=?)"+
                    "  	CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "+
            "  )ELEMENTOS " +
                    "  WHERE   "+
                    "  CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "+
                    "  AND CENCMB_CONTRATOS.N_CONTRATOS = ? "+
                    "  AND CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS "+
                    "  AND CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE = CENCMB_CONTRATOS_COMB.N_COMBUSTIBLE "+
                    "  AND CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE "+
                    "  AND CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE  "+
            "  AND ( ( CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION= 1 " +
                    "  AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE )" +
                    "  OR ( CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 2 " +
                    "  AND CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE= CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE ) ) "+
                    "  AND NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA , ? )=? " +
                    "  AND NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA , ? )=? " +
                    "  AND ((NOT (? = -1) AND (CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR = ? OR CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR IS NULL))" +
                    "   OR (? =-1))";
            // The inline view starts at the elements of the given company and follows
            // COD_FUNCIONAL_PADRE to COD_FUNCIONAL up to their ancestors. Aggregation data
            // attached to the company element, or to any element above it, therefore qualifies.
            // Aggregation level 1 matches that data by fuel type, and level 2 matches it by fuel
            // subtype.
            sIncludedFuelUnitsSql = this.replaceLanguage(sIncludedFuelUnitsSql, "LAN_i18N", strLanguageUser);
             // Nine placeholders are bound in executeQuerys: the company code, the contract
             // number, the language four times for the two NVL filters, and the central value
             // three times. Example: with 7, rows whose COD_CENTRAL_AGR is 7 or null are kept.
             psIncludedFuelUnits= conndbcencom.prepareStatement (sIncludedFuelUnitsSql, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
            // DISTINCT collapses rows that repeat when more than one element of the hierarchy
            // joins the same fuel line.
            psIncludedFuelUnits.setMaxRows(0);

            // THE DELIVERY ASSIGNMENT QUERY PREPARATION
            sDeliveryAssignmentSql =
            "SELECT "+
            "  CONTRATOS.N_CONTRATOS_COMB, "+
            "  CONTRATOS.N_CONT_ENTREGAS, "+
                    "  CONTRATOS.COD_UNIDAD, "+
                    "  CONTRATOS.COD_TERM_EN, "+
                    "  CONTRATOS.N_CONT_ENT_DETALLE, "+
                    "  CONTRATOS.FEC_DESDE, "+
                    "  CONTRATOS.FEC_HASTA, "+
                    "  CONTRATOS.CANT_MAXIMA, "+
                    "  CONTRATOS.CANT_MINIMA, "+
                    "  CONTRATOS.OPTIMIST_LOCK, "+
                    "  NVL(CONTRATOS.OPCIONAL, 0) as OPCIONAL, "+
                    "  ENTREGAS.N_UNIDAD_SUMIN, "+
                    "  ENTREGAS.COD_UD_SUMIN, "+
                    "  ENTREGAS.NOM_UD_SUMIN, "+
                    "  DECODE (ENTREGAS.COD_UD_SUMIN, NULL, NULL, ENTREGAS.COD_UD_SUMIN || ' - ' || ENTREGAS.NOM_UD_SUMIN) as NOMBRE_US, "+
                    "  SUM(ENTREGAS.CANTIDAD_ENT_PAGO) AS CANTIDAD_ENTREGADA "+
            "  FROM "+
                    "  (SELECT CONT_ENT.N_CONTRATOS_COMB, CONT_ENT.N_CONT_ENTREGAS, CONT_ENT.COD_UNIDAD, CONT_ENT.COD_TERM_EN, "+
                    "   CONT_ENT_DET.N_CONT_ENT_DETALLE, CONT_ENT_DET.FEC_DESDE, CONT_ENT_DET.FEC_HASTA, CONT_ENT_DET.CANT_MAXIMA, "+
                    "	 CONT_ENT_DET.CANT_MINIMA, CONT_ENT_DET.OPTIMIST_LOCK, NVL(CONT_ENT_DET.OPCIONAL, 0) as OPCIONAL "+
                    "   FROM CENCMB_CONTRATOS CONT, CENCMB_CONTRATOS_COMB COMB, CENCMB_CONT_ENTREGAS CONT_ENT, CENCMB_CONT_ENT_DETALLE CONT_ENT_DET "+
                    "   WHERE CONT.N_CONTRATOS = ? AND CONT.N_CONTRATOS = COMB.N_CONTRATOS AND "+
                    "   COMB.N_CONTRATOS_COMB = CONT_ENT.N_CONTRATOS_COMB AND CONT_ENT.COD_DISTRIB_ENT = ? AND  "+
                    "   CONT_ENT.N_CONT_ENTREGAS = CONT_ENT_DET.N_CONT_ENTREGAS) CONTRATOS, "+
                    "  (SELECT US.N_UNIDAD_SUMIN, US.COD_UD_SUMIN, US.NOM_UD_SUMIN, US.N_CONTRATOS_COMB, ENT.CANTIDAD_ENT_PAGO, ENT.FECHA_RECALCULO "+
                    "   FROM CENCMB_CONTRATOS CONT_US, CENCMB_CONTRATOS_COMB COMB_US, CENCMB_UNIDAD_SUMIN US, CENCMB_ENTREGAS ENT, CENCMB_MARCOS_ENTREGA MAR "+
                    "   WHERE CONT_US.N_CONTRATOS = ? AND CONT_US.N_CONTRATOS = COMB_US.N_CONTRATOS AND "+
                    "   US.N_CONTRATOS_COMB = COMB_US.N_CONTRATOS_COMB AND ENT.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND "+
                    "	 ENT.FEC_REGUL IS NULL AND ENT.COD_REFERENCIA <> ? AND ENT.COD_ESTADO IN (? ) AND "+
                    "	 MAR.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND MAR.N_MARCOS_ENTREGA = ENT.N_MARCOS_ENTREGA AND "+
                    "	 MAR.NUM_NODO = ? AND MAR.NUM_NIVEL = ? ) ENTREGAS "+
            "  WHERE "+
                    "  ENTREGAS.N_CONTRATOS_COMB (+) = CONTRATOS.N_CONTRATOS_COMB AND "+
                    "  ENTREGAS.FECHA_RECALCULO (+) BETWEEN CONTRATOS.FEC_DESDE AND CONTRATOS.FEC_HASTA "+
            "  GROUP BY "+
                    "  CONTRATOS.N_CONTRATOS_COMB, CONTRATOS.N_CONT_ENTREGAS, CONTRATOS.COD_UNIDAD, CONTRATOS.COD_TERM_EN, CONTRATOS.N_CONT_ENT_DETALLE, "+
                    "  CONTRATOS.FEC_DESDE, CONTRATOS.FEC_HASTA, CONTRATOS.CANT_MAXIMA, CONTRATOS.CANT_MINIMA, CONTRATOS.OPTIMIST_LOCK, CONTRATOS.OPCIONAL, "+
                    "  ENTREGAS.N_UNIDAD_SUMIN, ENTREGAS.COD_UD_SUMIN, ENTREGAS.NOM_UD_SUMIN, CONTRATOS.N_CONT_ENT_DETALLE "+
            "  ORDER BY "+
                    "  CONTRATOS.N_CONTRATOS_COMB, CONTRATOS.FEC_DESDE";
            // Lists every delivery-detail window of the contract for one distribution code. It
            // left-joins the deliveries that are not regularized, whose reference differs from the
            // given one, whose state is in the given list, and that sit at the given node and
            // level. A delivery counts only when its recalculation date falls inside the window.
            // Windows without deliveries keep a row with a null supply unit and a null
            // CANTIDAD_ENTREGADA. NOMBRE_US reads like "U1 - North" for code U1 and name North.
            sDeliveryAssignmentSql = this.replaceLanguage(sDeliveryAssignmentSql, "LAN_i18N", strLanguageUser);
            // Unlike the other three queries, this one takes its values during prepare, from block
            // 3.
            Vector vQueryArgument=(Vector)vArguments.get(3);
            // Block 3 must hold exactly six items; otherwise code 1 is raised before the statement
            // is built.
            if (vQueryArgument.size()!=6)
                throw new GcqsQuerySystemException
                (1L, "Invalid number of arguments");
            // Records whether the cast being attempted expects an array, so that a
            // ClassCastException is reported as code 11 for an array or code 12 for a single
            // value.
            boolean bArrayExpected=false;
            try
            {
                // Values are set by template position. executeQuerys binds nothing on this
                // statement, so all of its values come from the text that getCompleteForm returns.
                PatternTemplateSQL ptDeliveryAssignment = new PatternTemplateSQL(sDeliveryAssignmentSql);
                // Positions 0 and 2 both take item 1, the contract number used by the two inline
                // views; position 1 takes item 0, the COD_DISTRIB_ENT value.
                bArrayExpected=false; ptDeliveryAssignment.setArgument(0, (String)vQueryArgument.get(1), 1);

                bArrayExpected=false; ptDeliveryAssignment.setArgument(1, (String)vQueryArgument.get(0), 0);

                bArrayExpected=false; ptDeliveryAssignment.setArgument(2, (String)vQueryArgument.get(1), 1);

                // Position 3 takes item 2, the COD_REFERENCIA value that counted deliveries must
                // differ from.
                bArrayExpected=false; ptDeliveryAssignment.setArgument(3, (String)vQueryArgument.get(2), 0);

                // Item 3 must be a non-empty String array for the COD_ESTADO IN list. An empty
                // array raises code 19, and a value that is not an array raises code 11 through
                // the catch below.
                bArrayExpected=true; if (((String[])vQueryArgument.get(3)).length==0)
                    throw new GcqsQuerySystemException
                    (19L, "Empty arrays not allowed");
                ptDeliveryAssignment.setArgumentArray(4, (String[])vQueryArgument.get(3), 0);

                // Positions 5 and 6 take items 4 and 5, for NUM_NODO and NUM_NIVEL.
                bArrayExpected=false; ptDeliveryAssignment.setArgument(5, (String)vQueryArgument.get(4), 1);

                bArrayExpected=false; ptDeliveryAssignment.setArgument(6, (String)vQueryArgument.get(5), 1);

                try
                {
                    // Prepared with the driver's default result-set type and concurrency, so
                    // nBrowseMode does not apply to this statement.
                    psDeliveryAssignment=conndbcencom.prepareStatement
                    (ptDeliveryAssignment.getCompleteForm());
                    psDeliveryAssignment.setMaxRows(0);
                }
                catch(NotEnoughArgumentsException neaex)
                {
                    // A template position left unset is reported as an SQLException, which execute
                    // wraps with code -1.
                    throw new SQLException(neaex.toString());
                }
            }
            catch (ClassCastException ex)
            {
                throw new  GcqsQuerySystemException
                (
                        bArrayExpected ? 11L
                                : 12L,
                        (bArrayExpected ? "An array value" : "A primitive value") + " was expected"
                );
            }
    }


    /**
     * Replaces every occurrence of aOldPattern, scanning left to right without overlap. Example:
     * ("a LAN_i18N b LAN_i18N", "LAN_i18N", "ES") returns "a ES b ES"; input without the pattern
     * comes back unchanged.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
    {
      // An empty pattern would be found at startIdx on every pass and the loop would never end, so
      // the input is returned as is.
      if (aOldPattern.equals(""))
        return aInput;

      StringBuffer result = new StringBuffer();
      //startIdx and idxOld delimit various chunks of aInput;
      //they are passed as index into the String aInput.
      int startIdx = 0;
      int idxOld = 0;
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
      {
        //grab a part of aInput which does not include
        //aOldPattern
        result.append( aInput.substring(startIdx, idxOld));
        //add aNewPattern to take place of aOldPattern
        result.append( aNewPattern );

        //reset the startIdx to just after the current match, to see
        //if there are any further matches
        startIdx = idxOld + aOldPattern.length();
      }
      //the final chunk will go to the end of aInput
      result.append( aInput.substring(startIdx) );
      return result.toString();
    }

    /**
     * Returns false with strError filled when the pool throws. With a caller-supplied connection
     * it does nothing and returns true.
     */
    private boolean openConnections()
    {
        boolean bOk=true;
        strError   =new String();
        if (!bSetConnection)
            try
            {
                // A connection kept from an earlier call is reused rather than taken again.
                if (conndbcencom==null)
                    conndbcencom=(java.sql.Connection)refPool.getConnection("dbcencom", "CENCMB_GET_COMB_SUPPLY_CONTRACT_DEL_ASSIGNMENT");
            }
            catch(Exception excp)
            {
                strError+="Msg="+excp.getMessage()+"\r\n";
                bOk=false;
            }
        return bOk;
    }

    /**
     * Returns a pool connection and clears the field. A caller-supplied connection is left open,
     * and true is returned.
     */
    private boolean closeConnections()
    {
        boolean bOk=true;
        strError   =new String();
        if (!bSetConnection)
        {
            try
            {
                if (conndbcencom!=null)
                    refPool.freeConnection("dbcencom", "CENCMB_GET_COMB_SUPPLY_CONTRACT_DEL_ASSIGNMENT", conndbcencom);
            }
            catch(Exception excp)
            {
                strError+="Msg="+excp.getMessage()+"\r\n";
                bOk=false;
            }
            // Cleared even when freeConnection failed, so the next openConnections takes a new
            // connection.
            conndbcencom=null;
        }
        return bOk;
    }

    /**
     * Binds blocks 0 to 2 onto the statements from prepare and runs all four queries in order on
     * the one connection, leaving every result set open at the same time.
     */
    private boolean
    executeQuerys()
            throws
            GcqsQuerySystemException
    {
        try
        {
            // Results are collected here and stored in vResultSet only after all four queries have
            // run, so a failure leaves the earlier value in place.
            Vector vResultSetAux = new Vector(4);
            Vector vFuelTypeArguments = (Vector)vArguments.get(0);
            if (vFuelTypeArguments.size()!=1)
                throw new GcqsQuerySystemException
                (1L, "Invalid number of arguments");
            // The single language value fills both placeholders of the NVL filter.
            psFuelTypes.setString(1,(String) vFuelTypeArguments.get(0));
            psFuelTypes.setString(2,(String) vFuelTypeArguments.get(0));
            Vector vResultSetQuery = new Vector (2);
            vResultSetQuery.add (0, "CENCMB_TABLE_TCB_QUERY");
            vResultSetQuery.add (1, psFuelTypes.executeQuery());
            vResultSetAux.add (0, vResultSetQuery);
            Vector vContractArguments = (Vector)vArguments.get(1);
            if (vContractArguments.size()!=1)
                throw new GcqsQuerySystemException
                (1L, "Invalid number of arguments");
            // Numbers arrive as strings and go through Double, so "42" and "42.0" both bind 42,
            // and "42.9" binds 42. Non-numeric text throws NumberFormatException, which is
            // reported with code -2.
            psContract.setLong(1,new Double((String) vContractArguments.get(0)).longValue());
            Vector vResultSetQuery1 = new Vector (2);
            vResultSetQuery1.add (0, "CENCMB_GET_COMB_CONTRACT_GENERAL_DATA_QUERY");
            vResultSetQuery1.add (1, psContract.executeQuery());
            vResultSetAux.add (1, vResultSetQuery1);
            Vector vIncludedFuelUnitArguments = (Vector)vArguments.get(2);
            if (vIncludedFuelUnitArguments.size()!=4)
                throw new GcqsQuerySystemException
                    (1L, "Invalid number of arguments");
            // Item 0 is the company code, and item 1 is the contract number.
            psIncludedFuelUnits.setLong(1,new Double((String) vIncludedFuelUnitArguments.get(0)).longValue());
            psIncludedFuelUnits.setLong(2,new Double((String) vIncludedFuelUnitArguments.get(1)).longValue());
            // Item 2, the language, fills the NVL filters on both the subtype and the fuel.
            psIncludedFuelUnits.setString(3,(String) vIncludedFuelUnitArguments.get(2));
            psIncludedFuelUnits.setString(4,(String) vIncludedFuelUnitArguments.get(2));
            psIncludedFuelUnits.setString(5,(String) vIncludedFuelUnitArguments.get(2));
            psIncludedFuelUnits.setString(6,(String) vIncludedFuelUnitArguments.get(2));
            // Item 3 is bound three times because the SQL tests it in the negated -1 check, in the
            // COD_CENTRAL_AGR comparison and in the plain -1 check.
            psIncludedFuelUnits.setLong(7,new Double((String) vIncludedFuelUnitArguments.get(3)).longValue());
            psIncludedFuelUnits.setLong(8,new Double((String) vIncludedFuelUnitArguments.get(3)).longValue());
            psIncludedFuelUnits.setLong(9,new Double((String) vIncludedFuelUnitArguments.get(3)).longValue());
            Vector vResultSetQuery2 = new Vector (2);
            vResultSetQuery2.add (0, "CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_UNIT_QUERY");
            vResultSetQuery2.add (1, psIncludedFuelUnits.executeQuery());
            vResultSetAux.add (2, vResultSetQuery2);
           Vector vResultSetQuery3 = new Vector (2);
            vResultSetQuery3.add (0, "CENCMB_GET_COMB_CONTRACT_DELIVERY_ASSIGNMENT_QUERY");
            // Runs the statement fully built in prepare, with no binding.
            vResultSetQuery3.add (1, psDeliveryAssignment.executeQuery());
            vResultSetAux.add (3, vResultSetQuery3);
            vResultSet = vResultSetAux;
            return true;
        }
        catch(java.sql.SQLException sqlex)
        {
            // Driver errors are wrapped with code -1.
            throw new GcqsQuerySystemException
                (
                 -1L,
                 sqlex.toString()
                 );
        }
        catch(Exception ex)
        {
            // Any other failure, such as a bad cast or number format in the arguments, is wrapped
            // with code -2.
            throw new GcqsQuerySystemException
                (
                 -2L,
                 ex.toString()
                 );
        }
    }
}
