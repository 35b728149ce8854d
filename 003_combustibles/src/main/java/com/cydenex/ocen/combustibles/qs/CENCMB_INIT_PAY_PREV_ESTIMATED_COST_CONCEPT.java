/*
 * Runs five read-only queries on one database connection and hands their open result sets back by
 * query name: contract currencies, quality parameters, a supplier list for an element id, the data
 * of one pay concept, and the concepts linked to that pay concept. init stores the method name,
 * the upper-cased language and five argument blocks. setConnection can supply an outside
 * connection; otherwise one is taken from the pool. Each execute overload calls prepare, which
 * checks the block count, opens the connection and prepares all statements, and then
 * executeQuerys, which binds arguments and fills vResultSet with name and ResultSet pairs. Callers
 * read through getResultSet or getResults before closeStatements closes everything and releases a
 * pooled connection.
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
 * The instance fields carry state between init, execute, the result getters and closeStatements,
 * so these calls must come in that order on one instance.
 */
public class CENCMB_INIT_PAY_PREV_ESTIMATED_COST_CONCEPT implements IExecutorMethod {
    /**
     * Collects error text for the SQLException thrown by prepare and closeStatements;
     * openConnections, closeConnections and closeStatements each reset it to empty first.
     */
    private String  strError                = null;
    private String  strMethodName           = null;
    /**
     * Five inner Vectors, one per query in result order; blocks 0 and 1 must be empty and blocks 2
     * to 4 must each hold one numeric String.
     */
    private Vector  vArguments              = null;
    /**
     * Five two-element Vectors of query name and open ResultSet; stays null until the first
     * successful executeQuerys, so getResultSet before that throws NullPointerException.
     */
    private Vector  vResultSet              = null;
    /**
     * Once true it is never cleared, and from then on openConnections and closeConnections neither
     * take nor free conndbcencom.
     */
    private boolean bSetConnection          = false;
    private String  strLanguageUser         = null;
    private PreparedStatement psContractCurrency = null;
    private PreparedStatement psQualityParameter = null;
    private PreparedStatement psSupplierList = null;
    private PreparedStatement psPayConcept   = null;
    private PreparedStatement psPayPrevAssociated = null;
    private Pool    refPool                 = Pool.getInstance();
    private Connection conndbcencom              = null;

    /**
     * Only stores values; no connection or statement is touched here, and the user, profile and
     * country arguments are ignored. A null strLanguage fails on toUpperCase.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     * closeConnections runs while the flag is still false, so a pooled connection held from an
     * earlier execute goes back to the pool before the outside one replaces it. A null argument
     * changes nothing.
     */
    public void setConnection(Connection conn) {
        if(conn != null){
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
     * Returns one Integer 0 per query, at indexes 0 to 4 in the same order as the result slots.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(5);
        vMaxNumberOfRecords.add(0,new Integer(0));
        vMaxNumberOfRecords.add(1,new Integer(0));
        vMaxNumberOfRecords.add(2,new Integer(0));
        vMaxNumberOfRecords.add(3,new Integer(0));
        vMaxNumberOfRecords.add(4,new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Maps each exact, case-sensitive query name to its slot in vResultSet and returns the
     * ResultSet at position 1 of that pair; any other name throws NameNotFoundException.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
            if (strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY")){
                return (ResultSet)((Vector)vResultSet.get(0)).get(1);
            }
            if (strQueryName.equals("CENCMB_GET_QUALITY_PARAMETER_QUERY")){
                return (ResultSet)((Vector)vResultSet.get(1)).get(1);
            }
            if (strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY")){
                return (ResultSet)((Vector)vResultSet.get(2)).get(1);
            }            
            if (strQueryName.equals("CENCMB_GET_PAY_CONCEPT_DATA_QUERY")){
                return (ResultSet)((Vector)vResultSet.get(3)).get(1);
            }
            if (strQueryName.equals("CENCMB_GET_PAY_PREV_ASSOCIATED_CONCEPTS")){
                return (ResultSet)((Vector)vResultSet.get(4)).get(1);
            }           
            throw new NameNotFoundException(13L,strQueryName);
    }

    /**
     * Defaults to forward-only result sets and reuses the arguments given to init.
     */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * nBrowseMode is passed as the result set type to every prepareStatement call, so a scrollable
     * mode makes all five results scrollable. SQLExceptions from prepare are wrapped with code -1.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
        prepare(nBrowseMode);
        return executeQuerys();
        } catch(GcqsQuerySystemException ex) {
            throw ex; /*Already transformed by executeQuerys */
        } catch(SQLException ex) {
            throw new GcqsQuerySystemException (-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing first returns a pooled connection, and prepare then takes a new one. The
            // size check in prepare sees the new arguments, because they are assigned before it.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch(GcqsQuerySystemException ex) {
            throw ex; /*Already transformed by executeQuerys */
        } catch(SQLException ex) {
            throw new GcqsQuerySystemException (-1L, ex.toString());
        }
    }

    /**
     * Returns the live vector itself, holding still-open ResultSets that closeStatements does not
     * close.
     */
    public Vector getResults(){
        return vResultSet;
    }

    /**
     * Each close sits in its own try so one failing statement does not stop the others from
     * closing, and every field is nulled whether its close failed or not.
     */
    public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
        try { if(psContractCurrency != null) psContractCurrency.close(); } catch(SQLException sqlex) {strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError=true;}
        psContractCurrency = null;
        try { if(psQualityParameter != null) psQualityParameter.close(); } catch(SQLException sqlex) {strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError=true;}
        psQualityParameter = null;
        try { if(psSupplierList != null) psSupplierList.close(); } catch(SQLException sqlex) {strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError=true;}
        psSupplierList = null;
        try { if(psPayConcept != null) psPayConcept.close(); } catch(SQLException sqlex) {strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError=true;}
        psPayConcept = null;
        try { if(psPayPrevAssociated != null) psPayPrevAssociated.close(); } catch(SQLException sqlex) {strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError=true;}
        psPayPrevAssociated = null;        
        // The connection is released only when every statement closed. For example, if
        // psSupplierList.close fails, bError is true, closeConnections is skipped and the
        // SQLException carries that message. If freeing the connection fails, strError holds
        // closeConnections' message, since it reset the text.
        if(! bError) if(closeConnections()) return;
        throw new SQLException(strError);
    }

    /**
     * Prepares all five statements on the same connection with the given browse mode and
     * CONCUR_READ_ONLY. Each text passes through replaceLanguage with the user language, and
     * setMaxRows(0) means no row limit in JDBC.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
        // Runs before any connection is taken: four blocks, for example, throw code 6 without
        // touching the pool.
        if(vArguments.size() != 5) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

        // strError here holds the pool failure message recorded by openConnections.
        if(!openConnections()) throw new SQLException(strError);
        String sQueryContractCurrency = "SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE FROM CENBDT_V_MONEDAS";
        sQueryContractCurrency = replaceLanguage(sQueryContractCurrency, "LAN_i18N", strLanguageUser);
        psContractCurrency = conndbcencom.prepareStatement(sQueryContractCurrency,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        psContractCurrency.setMaxRows(0);
        // Keeps measures of the two listed type codes, sorted by code; DESYUNIDAD joins
        // description and unit text with a carriage return and line feed.
        String sQueryQualityParameter = "SELECT   CENBDM_V_MEDIDAS.COD_MEDIDA AS CODIGO ,   CENBDM_V_MEDIDAS.DES_MEDIDA AS DESCRIPCION ,   CENBDM_V_MEDIDAS.COD_UNIDAD AS COD_UNIDAD ,   CENBDM_V_MEDIDAS.ARV_UNIDAD AS DES_UNIDAD ,   CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA AS TIPO_MEDIDA ,   CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO,  CENBDM_V_MEDIDAS.DES_MEDIDA || chr(13) || chr(10) || CENBDM_V_MEDIDAS.ARV_UNIDAD AS DESYUNIDAD  FROM   CENBDM_V_MEDIDAS   WHERE   CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 10   OR CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 9   ORDER BY   CENBDM_V_MEDIDAS.COD_MEDIDA";
        sQueryQualityParameter = replaceLanguage(sQueryQualityParameter, "LAN_i18N", strLanguageUser);
        psQualityParameter = conndbcencom.prepareStatement(sQueryQualityParameter,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        psQualityParameter.setMaxRows(0);
        // All three placeholders take the same element id, bound in executeQuerys. The CONNECT BY
        // walk goes from each delegation's element up through parent functional codes, so a
        // supplier qualifies when the element's company id appears in that chain. NOMBRE appends
        // the external code only when the company's SUPPLIER_LIST_INVEST_DESCRIPTION value is 'S'.
        String sQuerySupplierList = "SELECT TEMP_TABLE.CODIGO,    DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S',   \t\t TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO,    \t\t TEMP_TABLE.DESCRIPCION) AS NOMBRE,    TEMP_TABLE.DESCRIPCION AS DESCRIPCION,    \t\tTEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES    FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO,    CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF,    \t\t\t CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO,   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION,   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON,    \t\t\t (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO)    \t\t\t FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB    \t\t\t WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM    AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB'   \t\t\t AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA   \t\t\t \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP   \t\t\t \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?   \t\t\t \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)    ) AS COD_CONTRATA_INFORMES    \t FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB    WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    \t AND CD.COD_DELEGACION = CEB.COD_DELEGACION    \t AND CEB.COD_MODULO = 'CMB'    \t AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS    \t \t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    \t\t\tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    \t\t\tAND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   \t\t IN (SELECT ID_SECUENCIAL_ELEMENTOS    \t\t \t FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL,    COD_FUNCIONAL_PADRE    \t\t\t\t FROM CENBDE_ELEMENTOS ELEM_DOWN   \t\t\t\t\t) ELEMENTOS_VIRTU    \t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI    \t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   \t\t\t )   \t\t ) TEMP_TABLE,    CENCMB_PARAM_FUNC_COMB    WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION'    AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA    \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)";
        sQuerySupplierList = replaceLanguage(sQuerySupplierList, "LAN_i18N", strLanguageUser);
        psSupplierList = conndbcencom.prepareStatement(sQuerySupplierList,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        psSupplierList.setMaxRows(0);
        // Takes one concept id. The (+) outer joins keep a concept that has no contract, service
        // contract or request. Each DECODE prefers service contract data, then plain contract
        // data, else empty. NUM_MARCOS subtracts one for frame types EC, EA and VE, so level 3
        // with type EC gives 2. Requests of type PRO are dropped from the outer join.
        String sQueryPayConcept = "SELECT   \tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO ,   \tCENCMB_CONCEPTOS_MARCO.OPTIMIST_LOCK ,   \tCENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO ,   \tCENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE ,   \tCENCMB_CONCEPTOS_MARCO.N_SUMIN ,   \tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS ,   \tCENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS ,   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_CONTRATO ) , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS CODIGO ,   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) AS CONCEPTOS_ASOCIADOS ,   \tCENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA ,   \tCENCMB_MARCOS_ENTREGA.COD_MARCO ,   \tCENCMB_MARCOS_ENTREGA.NOM_MARCO ,   \tCENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO ,   \tCENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS ,   \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_UD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_ESTADO ,   \tCENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   \tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   \tCENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE ,   \tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB ,   \tCENCMB_UNIDAD_SUMIN.FEC_ALTA ,   \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN_AGRUP ,   \t(SELECT PREVPAGO.N_PREVIS_PAGO FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS N_PREVIS_PAGO,   \t(SELECT COUNT(MARCO.N_MARCOS_ENTREGA) FROM CENCMB_MARCOS_ENTREGA MARCO WHERE MARCO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS TRANSITO,   \t(SELECT PREVPAGO.COD_TIPO_REVISION FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS COD_TIPO_REVISION,   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_TIPO_CONTRATO ) , '' ) AS COD_TIPO_CONTRATO ,   \tCENCMB_CONTRATOS_COMB.DEFIN_LOTE ,   \tCENCMB_CONTRATOS_COMB.COD_FACTUR_REAL ,   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , NVL ( CENCMB_CONTMARCO_COMB.N_MONEDA , CENCMB_CONTRATOS_COMB.N_MONEDA ) , NULL ) AS N_MONEDA ,   \tDECODE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) , 'SI' , CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , NULL ) AS COND_DEFINICION ,   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO ) AS COD_COND_CONTRATO ,   \tDECODE ( CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , 'EC' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'EA' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'VE' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1, CENCMB_MARCOS_ENTREGA.NUM_NIVEL ) AS NUM_MARCOS,   \tTO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE ) , CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_DESDE ) ) AS FEC_VIGENCIA_DESDE ,   \tTO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA ) , CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_HASTA ) ) AS FEC_VIGENCIA_HASTA ,   \tCENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD,   \t((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES   \t WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND   \t CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND   \t\t CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_MAKE_UP IS NOT NULL\t   \t)   \t +   \t (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US   \t WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   \t CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND   \t\t CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_MAKE_UP IS NOT NULL)) AS CLAUSULAS_MAKEUP,   \t((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES   \t WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND   \t CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND   \t\t CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL\t   \t)   \t +   \t (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US   \t WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   \t CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND   \t\t CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL)) AS CLAUSULAS_CARRYFORWARD   FROM   \tCENCMB_UNIDAD_SUMIN ,   \tCENCMB_MARCOS_ENTREGA ,   \tCENCMB_CONCEPTOS_MARCO ,   \tCENCMB_CONT_SERVICIOS ,   \tCENCMB_CONTRATOS ,   \tCENCMB_CONTRATOS_COMB ,   \tCENCMB_CONT_COMB_ALMAC ,   \tCENCMB_CONTMARCO_COMB ,   \tCENCMB_CONT_SOLICITUDES   WHERE   \tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = ?   \tAND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA   \tAND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN   \tAND CENCMB_CONTRATOS.N_CONTRATOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS   \tAND CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS   \tAND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB   \tAND CENCMB_CONT_COMB_ALMAC.N_CONTRATOS ( + ) = CENCMB_CONTRATOS.N_CONTRATOS   \tAND CENCMB_CONTMARCO_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   \tAND ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS IS NULL   \t\tOR CENCMB_CONTRATOS.COD_TIPO_CONTRATO <> 'MAR'   \t\tOR ( CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'MAR'   \t\t\tAND   \t\t\t(CENCMB_CONT_COMB_ALMAC.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS   \t\t\t\tAND CENCMB_CONTMARCO_COMB.N_CONT_COMB_ALMAC = CENCMB_CONT_COMB_ALMAC.N_CONT_COMB_ALMAC)   \t\t\tOR (CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = 'VE') )   \t\t)   \tAND CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   \tAND CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD ( + ) <> 'PRO'";
        sQueryPayConcept = replaceLanguage(sQueryPayConcept, "LAN_i18N", strLanguageUser);
        psPayConcept = conndbcencom.prepareStatement(sQueryPayConcept,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        psPayConcept.setMaxRows(0);
        // Rows come only through the concept's service contract id, so a concept whose
        // N_CONT_SERVICIOS is null returns an empty result.
        String sQueryPayPrevAssociated = "SELECT   \tCENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS ,   \tCENCMB_CONTSERV_CONCEPTOS.N_CONCEPTO ,   \tCENCMB_CONTSERV_CONCEPTOS.TIPO_FACTURACION ,   \tCENCMB_CONTSERV_CONCEPTOS.APLICACION_FAC ,   \tCENCMB_CONTSERV_CONCEPTOS.BANDA_MAX ,   \tCENCMB_CONTSERV_CONCEPTOS.BANDA_MIN   FROM   \tCENCMB_CONTSERV_CONCEPTOS , CENCMB_CONCEPTOS_MARCO   WHERE    CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = ? AND   \tCENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS = CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS";
        sQueryPayPrevAssociated = replaceLanguage(sQueryPayPrevAssociated, "LAN_i18N", strLanguageUser);
        psPayPrevAssociated = conndbcencom.prepareStatement(sQueryPayPrevAssociated,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        psPayPrevAssociated.setMaxRows(0);      
    }

    /** Utility method to replace substrings and append the result in a new string. */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
        // An empty pattern would make indexOf match at startIdx forever without advancing, so the
        // input is returned unchanged.
        if( aOldPattern.equals("") ) return aInput;
        StringBuffer result = new StringBuffer();
        final int lengthOld = aOldPattern.length();
        int startIdx = 0; int idxOld = 0;
        // startIdx jumps past each match, so replaced text is never rescanned: "A LAN_i18N B" with
        // "ES" becomes "A ES B" after one pass.
        while( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ){
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            startIdx = idxOld + lengthOld;
        }
        result.append(aInput.substring(startIdx));
        return result.toString();
    }

    /**
     * A connection is taken only when none was supplied from outside and none is held, so calling
     * execute twice without closeStatements reuses the same pooled connection. A pool exception is
     * caught, its message stored, and false returned.
     */
    private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if(!bSetConnection)
    try{
        if(conndbcencom == null)
            conndbcencom  = refPool.getConnection("dbcencom",  "CENCMB_INIT_PAY_PREV_ESTIMATED_COST_CONCEPT");
        } catch(Exception excp) {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
        }
        return bOk;
    }

    /**
     * Returns the connection to the pool under the same pool name and owner name used to take it,
     * then nulls the field even if freeing failed. With an outside connection it does nothing and
     * returns true.
     */
    private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if(!bSetConnection) {
    try{
        if(conndbcencom != null)
            refPool.freeConnection("dbcencom",  "CENCMB_INIT_PAY_PREV_ESTIMATED_COST_CONCEPT", conndbcencom);
        } catch(Exception excp) {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
        }
        conndbcencom = null;
    }
        return bOk;
    }

    /**
     * Each argument block is checked just before its own query runs, in slot order, and results
     * gather in a local vector.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try { Vector vArgsAux; Vector vResultSetAux = new Vector(5);
            vArgsAux = (Vector)vArguments.get(0); if(vArgsAux.size() != 0) throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
			Vector vContractCurrencyResult = new Vector(2);
			vContractCurrencyResult.add(0,"CENCMB_GET_CONTRACT_CURRENCY_QUERY");
			vContractCurrencyResult.add(1,psContractCurrency.executeQuery());
            vResultSetAux.add(0,vContractCurrencyResult);
            
            vArgsAux = (Vector)vArguments.get(1); if(vArgsAux.size() != 0) throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
			Vector vQualityParameterResult = new Vector(2);
			vQualityParameterResult.add(0,"CENCMB_GET_QUALITY_PARAMETER_QUERY");
			vQualityParameterResult.add(1,psQualityParameter.executeQuery());
            vResultSetAux.add(1,vQualityParameterResult);
            
            // The element id String is parsed as a Double and truncated, so "1234.0" binds 1234
            // and "12.9" binds 12; a non-numeric String or non-String element raises an exception
            // mapped to code -2 below.
            vArgsAux = (Vector)vArguments.get(2); if(vArgsAux.size() != 1) throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
            psSupplierList.setLong(1,(new Double((String)vArgsAux.get(0))).longValue());
            psSupplierList.setLong(2,(new Double((String)vArgsAux.get(0))).longValue());
            psSupplierList.setLong(3,(new Double((String)vArgsAux.get(0))).longValue());

			Vector vSupplierListResult = new Vector(2);
			vSupplierListResult.add(0,"CENCMB_GET_SUPPLIER_LIST_QUERY");
			vSupplierListResult.add(1,psSupplierList.executeQuery());
            vResultSetAux.add(2,vSupplierListResult);            
            
            vArgsAux = (Vector)vArguments.get(3); if(vArgsAux.size() != 1) throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
			// The same Double-then-long parsing binds the pay concept id to the single
			// placeholder.
			psPayConcept.setLong(1,(new Double((String)vArgsAux.get(0))).longValue());
			Vector vPayConceptResult = new Vector(2);
            vPayConceptResult.add(0,"CENCMB_GET_PAY_CONCEPT_DATA_QUERY");
            vPayConceptResult.add(1,psPayConcept.executeQuery());
            vResultSetAux.add(3,vPayConceptResult);
            
			vArgsAux = (Vector)vArguments.get(4); if(vArgsAux.size() != 1) throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
			// Slot 4 takes its own concept id argument, separate from the one in slot 3.
			psPayPrevAssociated.setLong(1,(new Double((String)vArgsAux.get(0))).longValue());
			Vector vPayPrevAssociatedResult = new Vector(2);
            vPayPrevAssociatedResult.add(0,"CENCMB_GET_PAY_PREV_ASSOCIATED_CONCEPTS");
            vPayPrevAssociatedResult.add(1,psPayPrevAssociated.executeQuery());
            vResultSetAux.add(4,vPayPrevAssociatedResult);            
                    
            // vResultSet changes only after all five queries succeed, so a failure midway leaves
            // the previous results, or null, in place.
            vResultSet = vResultSetAux; return true; /*Keep the result set open !*/
        } catch(SQLException  sqlex) {
            throw new GcqsQuerySystemException (-1L,sqlex.toString());
        } catch(GcqsQuerySystemException ex) {
            throw ex;
        } catch(Exception ex) {
            throw new GcqsQuerySystemException (-2L,ex.toString());
        }
    }
}
