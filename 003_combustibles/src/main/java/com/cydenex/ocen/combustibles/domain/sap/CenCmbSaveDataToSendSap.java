/*
 * Gathers one month of fuel accounting data and turns it into economic-system rows that
 * CenCmbInsertDataSAP stores for sending to SAP. saveDataOfRatio is the main path: it calls the
 * sent-info search, works out the closed fuel combinations, runs saveTransitDataOfRatio (which
 * first asks generateTransit), then runs four query-system queries whose rows become maps stamped
 * with the month's last day. saveTransitInToInFrame builds one map per pre-invoice of certain
 * supply units through createNoteSap, which fills in store, centre, provider, tax code and
 * material text through the small lookup helpers. The static closed-centrals list is shared by
 * findCloseCentrals, isCloseCentral and getCloseTSC. isCloseCentral loads it only while it is
 * null, so it holds the month and company of the last load, and saveDataOfRatio reloads it through
 * getCloseTSC before generateTransit reads it. createNoteSAPBill and createNoteSAPMultiBill pass
 * single and multi-concept invoices to the SAP movement builders.
 */
package com.cydenex.ocen.combustibles.domain.sap;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtContrataCodigos;
import com.cydenex.ocen.bdi.persistence.CenbdtContrataEmpresa;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbFuelCombination;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.domain.ratios.CenCmbCommonProcessRatiosContables;
import com.cydenex.ocen.combustibles.domain.us.CenCmbSupplyUnitUtil;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncPadre;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfCombustibles;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbValorCompraUs;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbValorCompraUsConcept;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbConfigEnvioSie;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.Request;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.VectorHelper;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Clase que extrae los datos correspondientes para mandarlos al SIE
 */
public class CenCmbSaveDataToSendSap {

    /**
     * Initial capacity given to the vectors, lists and buffers built here; it only sizes them at
     * creation, and they still grow past it.
     */
    private static final int _INIT_SIZE = 100;
    
    /**
     * Keys of global constants whose values are read through helper.getValue after loadConst. The
     * addParamQuery methods select them by index: 5, 9 and 10 for the first and fifth sets, 1, 9
     * and 10 for the second and sixth, 3, 9 and 10 for the third, and 11 to 14 plus 2 for the
     * fourth. Reordering the entries therefore changes which value each query receives.
     */
    private static final String[] _NAME_CONST = {
            "CMB_scheme_value_anucomp", //0
            "CMB_scheme_value_comppag", //1
            "CMB_scheme_value_saldo",//2
            "CMB_scheme_value_vaexisn",//3
            "CMB_scheme_value_vaexisp",//4
            "CMB_scheme_value_prefact",//5
            "CMB_scheme_value_anufact",//6
            "CMB_scheme_value_factura",//7
            "CMB_scheme_value_anupref",//8
            "CMB_Codigo_centro_origen",//9
            "CMB_parque_cod_envio",//10
            "VALENTTR",//11
            "CMB_ratio_value_transit_deliveries_by_total",//12
            "CMB_COD_TIPO_REVISION_WITHOUT_REVISION", //13
            "CMB_COD_TIPO_REVISION_MONTHLY"//14
    };
    
    /**
     * Query-system method run by saveDataOfRatio with the four parameter sets built by
     * addParamQuery11 to addParamQuery14.
     */
    private static final String _QS_METHOD_1 = "CENCMB_GET_CLOSE_INFO_SISTEM_ECONOMIC_METHOD";
    /**
     * Query-system method run by generateTransit with the single set from addParamQuery21; only
     * its first result is read, for COD_ALMACEN.
     */
    private static final String _QS_METHOD_2 = "CENCMB_GET_TRANSIT_STORES_IN_CENTRALS";
    /**
     * Query-system method run by saveTransitDataOfRatio with the two sets from addParamQuery31 and
     * addParamQuery32.
     */
    private static final String _QS_METHOD_3 = "CENCMB_GET_TRANSIT_INFO_TO_SEND_SAP";
    
    /**
     * Central codes that have a FIR ratio for one month and company, filled by findCloseCentrals.
     * It is static, so every caller shares it. isCloseCentral loads it only while it is null,
     * while getCloseTSC reloads it on every call, so its contents always match the arguments of
     * the most recent load.
     */
    private static List vCloseCentral = null;
    
    /**
     * Creates and returns a <code>String</code> representation
     * @return A <code>String</code> representation
     */
    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Metodo que guarda los datos correspondientes al SIE
     * @param conn
     * @param codCentral 
     * @param bundle
     * @param datMes 
     * @param session
     * @param nRatiosConsumo 
     * @param company 
     * @throws SQLException 
     * @throws BusinessRuleException 
     * @throws GcqsQuerySystemException 
     */
    public static synchronized void saveDataOfRatio(Connection conn, 
                        long codCentral,ResourceBundle bundle, 
                        Date datMes, Request.ActiveSession session, 
                        long nRatiosConsumo, long company) throws SQLException,
    BusinessRuleException, GcqsQuerySystemException{
        // The helper's constants must be loaded for this company before the addParamQuery methods
        // read them through getValue.
        CenCmbSTCIHelper helper = CenCmbSTCIHelper.getInstance();
        helper.loadConst(conn, company, bundle);
        List vVec = new Vector(_INIT_SIZE);
        List vQuery = new Vector(_INIT_SIZE);
        HashMap hash = null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(datMes);
        // Taken before calendar.set changes the calendar, so date keeps the exact day of datMes.
        // The sent-info searches use it, while the stored rows get the month end.
        java.util.Date date = calendar.getTime(); 
        // Moves to the last day of the same month: any day in a 30-day month gives day 30, and any
        // day of February in a leap year gives day 29.
        calendar.set(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date lastDay = new Date(calendar.getTime().getTime());
        ArrayList rows = new ArrayList(_INIT_SIZE);
        ResultSet rs = null;
        
        // The sent-info search runs twice with type EC: first for this central with a null second
        // id, then with -1 for both ids. Both calls pass the unadjusted date and the session user.
        CenCmbSearchSentInfoEcoSystem.find("EC",new Long(codCentral),null,date,
                session.getUser().getId(),conn);
        CenCmbSearchSentInfoEcoSystem.find("EC",new Long(-1),new Long(-1),date,
                session.getUser().getId(),conn);
        // The closed fuel combinations are worked out first. This also reloads the shared
        // closed-centrals list, which generateTransit (reached through the next call) reads
        // without reloading.
        vQuery = getCloseTSC(codCentral, datMes, conn, company);
        // Transit rows are generated and inserted here, through their own query-system call,
        // before the four main queries run.
        saveTransitDataOfRatio(conn, bundle, datMes, session, company, codCentral);
        
        // The four sets are appended in this order, and the loop below reads results by position 0
        // to 3, one per set. The fourth set also carries the session language, upper-cased.
        addParamQuery11(vVec,helper, codCentral, datMes, company);
        addParamQuery12(vVec,helper, codCentral, datMes, company);
        addParamQuery13(vVec,helper, codCentral, datMes, company);
        addParamQuery14(vVec,helper, vQuery, datMes, company, session.getLanguage().
                getLanguageCode().toUpperCase());
        
        // callQS runs the method with all four parameter sets. The statements it opens are
        // released in the finally block.
        GcqsQuerySystem querySystem= 
            CenCmbSTCIHelper.callQS(conn, CenCmbSaveDataToSendSap._QS_METHOD_1, vVec, session);
        try {
            vVec = querySystem.getResults();
            // The loop bound is inclusive, so with QUERY_SIZE 3 it reads four results (indexes 0
            // to 3). Only indexes 0, 1 and 2 get N_RATIOS_CONSUMO.
            final int QUERY_SIZE = 3;
            for (int i=0;i<=QUERY_SIZE;++i) {
                vQuery = (Vector)vVec.get(i);
                // Each result is a vector whose element 1 is the ResultSet; the whole vector is
                // handed to prepareResults.
                rs = (ResultSet)vQuery.get(1);
                // isBeforeFirst is false for an empty result, so a query without rows adds
                // nothing.
                if (rs.isBeforeFirst()) {
                    // The loop never moves the cursor itself. It ends only because prepareResults
                    // advances the ResultSet past the last row, producing one map per call.
                    for (;!rs.isAfterLast();) {
                        hash = 
                            CenCmbInsertDataSAP.prepareResults(vQuery,bundle);
                        // Empty maps are skipped. Each kept map gets the month-end date and a
                        // RATIO_CONSUMO of 1.0.
                        if (!hash.isEmpty()) {
                            hash.put("FECHA_CONTAB_OCEN",lastDay);
                            hash.put("RATIO_CONSUMO",new Double(1.0));
                            if (i<QUERY_SIZE){
                                hash.put("N_RATIOS_CONSUMO",
                                        new Double(nRatiosConsumo));
                            }
                            rows.add(hash);
                        }
                    }
                }
            }    
            // Rows from all four queries are inserted in a single call, and only when at least one
            // was collected.
            if (!rows.isEmpty()) {
                CenCmbInsertDataSAP.insertDetailedEconomicInfo(rows,conn,bundle,
                        session.getUser());
            }
        }
        catch (SQLException ex){
            throw ex;
        }   
        finally {
            // Runs on success and on any exception, including the rethrown SQLException, so the
            // query system's statements are always closed.
            querySystem.closeStatements();
        }  
    }
    
    /**
     * Metodo que guarda los datos correspondientes al SIE
     * @param conn
     * @param bundle
     * @param datMes 
     * @param session
     * @param company 
     * @param codCentral 
     * @throws SQLException 
     * @throws BusinessRuleException 
     * @throws GcqsQuerySystemException 
     */
    public static synchronized void saveTransitDataOfRatio(Connection conn,
                        ResourceBundle bundle, Date datMes, 
                        Request.ActiveSession session, long company,
                        long codCentral) throws SQLException,
    BusinessRuleException, GcqsQuerySystemException{
        CenCmbSTCIHelper helper = CenCmbSTCIHelper.getInstance();
        // Loads constants again because this method is also public and can be called on its own,
        // not only from saveDataOfRatio.
        helper.loadConst(conn, company, bundle);
        List vVec = new Vector(_INIT_SIZE);
        List vQuery = new Vector(_INIT_SIZE);
        HashMap hash = null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(datMes);
        calendar.set(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        // Same month-end calculation as in saveDataOfRatio; every row here is dated on the last
        // day of datMes's month.
        Date lastDay = new Date(calendar.getTime().getTime());
        ArrayList rows = new ArrayList(_INIT_SIZE);
        ResultSet rs = null;
        
        // Transit rows are built only when generateTransit reports that every listed store's
        // central is closed and at least one store belongs to codCentral. Otherwise this method
        // stores nothing.
        boolean booTransit = generateTransit(conn,bundle,datMes,session,company, codCentral);
        
        if (booTransit) {
            // Two parameter sets, read back below by position 0 and 1 in this order.
            addParamQuery31(vVec,helper,datMes,company);
            addParamQuery32(vVec,helper,datMes,company);
            GcqsQuerySystem querySystem= CenCmbSTCIHelper.callQS(conn, 
                    CenCmbSaveDataToSendSap._QS_METHOD_3, vVec, session);
            try {
                vVec = querySystem.getResults();
                final int querySize = 2;
                // Here the bound is exclusive, so exactly the two results are read, and no
                // N_RATIOS_CONSUMO is added to these rows.
                for (int i=0;i<querySize;++i) {
                    vQuery = (Vector)vVec.get(i);
                    rs = (ResultSet)vQuery.get(1);
                    if (rs.isBeforeFirst()) {
                        // Same cursor rule as in saveDataOfRatio: prepareResults must advance the
                        // ResultSet for this loop to end.
                        for (;!rs.isAfterLast();) {
                            hash = 
                                CenCmbInsertDataSAP.prepareResults(vQuery,bundle);
                            if (!hash.isEmpty()) {
                                hash.put("FECHA_CONTAB_OCEN",lastDay);
                                hash.put("RATIO_CONSUMO",new Double(1.0));
                                rows.add(hash);
                            }
                        }
                    }
                }
                // All transit rows are inserted in one call, and only when there is at least one.
                if (!rows.isEmpty()) {
                    CenCmbInsertDataSAP.insertDetailedEconomicInfo(rows,conn,bundle,
                            session.getUser());
                }
            }
            catch (SQLException ex){
                throw ex;
            }
            finally {
                // Closes the statements whether the reads succeed or throw.
                querySystem.closeStatements();
            }
            
            if ("S".equals(CenCmbParamFuncComb.getParamStringByCompany(conn, company, 
            "MEJ_EXPEDICIONES_ENTRE_PUERTOS", bundle))) {
            }
        }
    }    
    
    /**
     * Método que manda información de movimientos indirectos de la clase ET
     * @param conn
     * @param dateRatio
     * @param idCompany
     * @param bundle
     * @param user
     * @throws SQLException
     * @throws BusinessRuleException
     */
    public static void saveTransitInToInFrame(Connection conn, Date dateRatio, 
            long idCompany, ResourceBundle bundle, User user) throws 
            SQLException, BusinessRuleException {
        StringBuffer strBuffer = new StringBuffer(200);
        CencmbValorCompraUs cmbCompraUS = null;
        CencmbUnidadSumin cmbUS = null;
        CencmbMarcosEntrega cmbMEEA = null;
        CencmbPrefacturas cmbPrefact = null;
        List lVComprarUS = new ArrayList();
        int numTotalConceptos = 0, numConceptos = 0;
        long nConceptosMarco = 0;
        double costeConcepto = 0, sumCosteConcepto = 0, importeApunte=0, sumImporteApunte=0;
        double porcentaje = 0;
        CencmbValorCompraUsConcept cVCUSConcept = null;
        double cantidad=0, importe = 0, sumaPF = 0;
        ArrayList<HashMap> listNotesSap = new ArrayList();
        long codAlmacenOri = 0;
        long codAlmacenDes = 0;
        List listPreBills = new ArrayList();
        
        Log log = Log.getInstance();
        Map<Long,Double> hmConceptos = new HashMap<Long, Double>();
        // Builds one SAP note per pre-invoice of supply units whose entry and exit type are both
        // ET, and inserts all notes at the end in a single call.
        log.trace("INICIO CenCmbSaveDataToSendSap.saveTransitInToInFrame");
        
        // The system currency, its description, the SIE configuration for the date, the origin
        // centre code and the store send code are read once and reused for every note.
        long systemCoin = CenCmbParamFuncComb.getParamLongByCompany(conn, 
                idCompany, "MON", bundle); 
        String descCoin = CenCmbCommonProcessRatiosContables.getDescCoin(conn, 
                systemCoin);
        List listConfig = CenCmbCommonProcessRatiosContables.getConfigurationSendSIE(conn, dateRatio);
        String codCentroOrigen = CenCmbShared.
                getGlobalCteString(conn, "CMB_Codigo_centro_origen", bundle);
        long codEnvioAlm = CenCmbShared.getGlobalCteLong(conn, 
                "CMB_parque_cod_envio", bundle);
        // The user's BDI info for module CMB gives the company sequence that filters the fuel-info
        // lookups in createNoteSap.
        CenBdiSearchUserInfoData objBdi = CenBdiSearchUserInfoHelper.getUserInfoByModule(user.getId(), "CMB");
        long lIdSecCompany = objBdi.getIdSecuencialElementosEmpresa();
        String esqSalPuerto = CenCmbShared.
                getGlobalCteString(conn, "CMB_scheme_value_salida_puerto", 
                bundle);
        String esqEntPuerto = CenCmbShared.
                getGlobalCteString(conn, "CMB_scheme_value_entrada_puerto", 
                bundle);
        // Each note's COD_TIPO_DOCUMENTO is this pre-invoice scheme value.
        String esqPrefact = 
            CenCmbShared.getGlobalCteString(conn, "CMB_scheme_value_prefact", 
                    bundle);
        
        // The filter selects purchase values whose ratio has type FIR on dateRatio and whose
        // supply unit has type EA with entry and exit type ET. The date is written by
        // CenCmbDate.getDateString and parsed back with the YYYY/MM/DD mask.
        strBuffer.append("N_RATIOS_CONSUMO IN (");
        strBuffer.append("SELECT N_RATIOS_CONSUMO FROM CENCMB_RATIOS_CONSUMO");
        strBuffer.append(" WHERE FEC_RATIO = TO_DATE('").
        append(CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD')");
        strBuffer.append(" AND COD_TIPO_RATIO = '").
        append("FIR").append("')");
        strBuffer.append(" AND N_UNIDAD_SUMIN IN ");
        strBuffer.append("(SELECT N_UNIDAD_SUMIN FROM CENCMB_UNIDAD_SUMIN");
        strBuffer.append(" WHERE COD_TIPO_UD_SUMIN = '").
        append("EA").append("'");
        strBuffer.append(" AND TIPO_ENTRADA = '").
        append("ET").append("'");
        strBuffer.append(" AND TIPO_SALIDA = '").
        append("ET").append("')");
        List listCompraUS = CencmbValorCompraUs.search(conn, strBuffer.toString(), "");
        
        // For each matching purchase value, the supply unit is read, its destination store is
        // resolved, and its pre-invoices are turned into notes.
        for (int i=0; i<listCompraUS.size(); ++i) {
            cmbCompraUS = (CencmbValorCompraUs)listCompraUS.get(i);
            cmbUS = CencmbUnidadSumin.read(conn, cmbCompraUS.getNUnidadSumin());
            
            cantidad = cmbCompraUS.getComprasPeriodo();
            importe = cmbCompraUS.getCosteEstimadoPer();
            sumCosteConcepto = 0;
            hmConceptos = new HashMap<Long, Double>();
            numConceptos = 0;
            sumImporteApunte = 0;
            
            // The destination store is the delivery store of the unit's first delivery frame, or 0
            // when the unit has none.
            codAlmacenDes = 
                getAlmacenDest(conn, cmbCompraUS.getNUnidadSumin());
            
            // Obtenemos las prefacturas
            strBuffer = new StringBuffer();
            // Pre-invoices are matched by unit and by FEC_DESDE equal to dateRatio. A unit without
            // any adds no note.
            strBuffer.append("N_UNIDAD_SUMIN = ").append(cmbUS.getNUnidadSumin());
            strBuffer.append(" AND FEC_DESDE = TO_DATE('").
            append(CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD')");
            listPreBills = CencmbPrefacturas.search(conn, strBuffer.toString(), "");
            for (int j=0; j<listPreBills.size(); ++j) {
                cmbPrefact = (CencmbPrefacturas)listPreBills.get(j);
                
                // Un apunte por cada prefactura
                HashMap hmNoteSap = createNoteSap(conn, codAlmacenDes, 
                    descCoin, esqPrefact, cmbUS.getCodTipoCombustible(), 
                    cmbUS.getCodSubtipoCombustible(), cmbUS.getNCombustible(), 
                    listConfig, dateRatio, codCentroOrigen, codEnvioAlm,
                    lIdSecCompany, cantidad, cmbCompraUS.getCodUnidad(),
                    cmbPrefact);
                // Each pre-invoice gives its own note with nothing merged, so a unit with three
                // pre-invoices adds three entries.
                listNotesSap.add(hmNoteSap);
                    
                log.trace("US Tratada:"+cmbUS.getNUnidadSumin()+" N_PREFACTURA:"+cmbPrefact.getNPrefacturas());
            }
        }
        
        // Nothing is inserted when no pre-invoice was found for any unit.
        if (!listNotesSap.isEmpty()) {
            CenCmbInsertDataSAP.insertDetailedEconomicInfo(listNotesSap,
                    conn, bundle, user); 
        }
        log.trace("FIN CenCmbSaveDataToSendSap.saveTransitInToInFrame");
    }
    
    /**
     * Metodo que devuelve el número de suministro del contrato de 
     * combustible de una US
     * @param conn
     * @param nUnidadSumin
     * @param nConceptosMarco 
     * @return
     */
    public static long getNSuminContractComb (Connection conn, 
            long nUnidadSumin, long nConceptosMarco) throws SQLException{
        // Stays 0 when the supply unit or its fuel contract cannot be read.
        long nSumin = 0;
        CencmbUnidadSumin cmbUS = CencmbUnidadSumin.read(conn, nUnidadSumin);
        
        if (cmbUS != null) {
            // A fuel contract tied to the given frame concept takes priority. When that lookup
            // gives 0, the unit's own fuel contract is used instead.
            long nContratosComb = CenCmbSupplyUnitUtil.
            getNContCombByConcept(conn, nUnidadSumin, nConceptosMarco);
            if (nContratosComb==0) {
                nContratosComb = cmbUS.getNContratosComb();
            }
            CencmbContratosComb cmbContratosComb = CencmbContratosComb.
            read(conn, nContratosComb);
            if (cmbContratosComb != null) {
                // The supply number comes from the general contract that the fuel contract points
                // to.
                CencmbContratos cmbContrato = CencmbContratos.read(conn,cmbContratosComb.getNContratos());
                nSumin = cmbContrato.getNSumin();
            }
        }
        
        return nSumin;
    }
    
    /**
     * Método que devuelve el código de almacén de una ME origen
     * @param conn
     * @param nUnidadSumin
     * @return
     * @throws SQLException
     */
    public static long getAlmacenOri(Connection conn, long nUnidadSumin) 
    throws SQLException{
        // Stays 0 when the unit has no delivery frame.
        long idAlmacen = 0;
        CencmbMarcosEntrega cmbMEEA = null;
        
        List listME = CencmbMarcosEntrega.search(conn, 
                "N_UNIDAD_SUMIN = "+nUnidadSumin, "");
        if (!listME.isEmpty()) {
            // Only the first frame found is used. Its previous frame (NMarcoAnt) is read, so for a
            // unit frame F whose previous frame is P, the result is P's delivery store.
            cmbMEEA = (CencmbMarcosEntrega) listME.get(0);
            CencmbMarcosEntrega cmbMEOrigen = 
                CencmbMarcosEntrega.read(conn, cmbMEEA.getNMarcoAnt());
            idAlmacen = cmbMEOrigen.getCodAlmacenEntregas();
        }
        
        
        return idAlmacen;
    }
    
    /**
     * Método que devuelve el código de almacén de la ME de una US
     * @param conn
     * @param nUnidadSumin
     * @return
     * @throws SQLException
     */
    public static long getAlmacenDest(Connection conn, long nUnidadSumin) 
    throws SQLException{
        // Stays 0 when the unit has no delivery frame. Unlike getAlmacenOri, this uses the first
        // frame's own delivery store and does not follow the previous frame.
        long idAlmacen = 0;
        CencmbMarcosEntrega cmbMEEA = null;
        
        List listME = CencmbMarcosEntrega.search(conn, 
                "N_UNIDAD_SUMIN = "+nUnidadSumin, "");
        if (!listME.isEmpty()) {
            cmbMEEA = (CencmbMarcosEntrega) listME.get(0);
            idAlmacen = cmbMEEA.getCodAlmacenEntregas();
        }
        
        
        return idAlmacen;
    }
    
    
    /**
     * Método que crea el HashMap correspondiente al apunte en SAP
     * @param conn
     * @param codAlmacen
     * @param moneda
     * @param esquema
     * @param typeFuel
     * @param subTypeFuel
     * @param fuel
     * @param listConfig
     * @param dateRatio
     * @param codCentroOrigen
     * @param codEnvioAlm
     * @param lIdSecCompany
     * @param cantidad
     * @param codUnidad
     * @param cmbPrefact
     * @return
     * @throws SQLException
     * @throws BusinessRuleException
     */
    public static HashMap<String, Object> createNoteSap(Connection conn, 
            long codAlmacen, String moneda, String esquema, long typeFuel, 
            long subTypeFuel, long fuel, List listConfig, Date dateRatio, 
            String codCentroOrigen, long codEnvioAlm, long lIdSecCompany, 
            double cantidad, long codUnidad, CencmbPrefacturas cmbPrefact) throws SQLException,
            BusinessRuleException {
        // Uses the same keys that saveDataOfRatio sets on its rows (FECHA_CONTAB_OCEN,
        // RATIO_CONSUMO, N_RATIOS_CONSUMO), because both kinds of map go to
        // insertDetailedEconomicInfo.
        HashMap<String, Object> hmNote = new HashMap<String, Object>();
        
        // COD_ALMACEN is autoboxed as a Long, while the other numeric entries in this map are
        // wrapped as Double.
        hmNote.put("COD_ALMACEN", codAlmacen);
        hmNote.put("N_UNIDAD_SUMIN", new Double(cmbPrefact.getNUnidadSumin()));
        hmNote.put("COD_TIPO_DOCUMENTO", esquema);
        // CIERRE_MENSUAL and RATIO_CONSUMO are set to 1 for every note built here.
        hmNote.put("CIERRE_MENSUAL", new Double(1));
        hmNote.put("RATIO_CONSUMO", new Double(1));
        hmNote.put("N_CONCEPTOS_MARCO", new Double(cmbPrefact.getNConceptosMarco()));
        // N_ENTIDAD holds the pre-invoice number, and REFERENCIA holds its code.
        hmNote.put("N_ENTIDAD", new Double(cmbPrefact.getNPrefacturas()));
        hmNote.put("N_RATIOS_CONSUMO", new Double(cmbPrefact.getNRatiosConsumo()));
        hmNote.put("REFERENCIA", cmbPrefact.getCodPrefac());
        hmNote.put("IMPORTE", new Double(cmbPrefact.getImpPrefact2()));
        hmNote.put("DS_MONEDA", moneda);
        // IMPORTE keeps its own sign and SIGNO records it as well. For example, an ImpPrefact2 of
        // -120.5 gives IMPORTE -120.5 and SIGNO "-", while 0 gives SIGNO "" because zero falls in
        // the non-negative branch.
        if (cmbPrefact.getImpPrefact2() >= 0) {
            hmNote.put("SIGNO", "");
        } else {
            hmNote.put("SIGNO", "-");
        }
        // IMPORTE_DOC, TIPO_CAMBIO and DS_MONEDA_DOC come from the pre-invoice's own amount,
        // exchange rate and currency. IMPORTE is paired with the system currency passed in as
        // moneda.
        hmNote.put("IMPORTE_DOC", new Double(cmbPrefact.getImpPrefact()));
        hmNote.put("TIPO_CAMBIO", new Double(cmbPrefact.getCodTipoCambio()));
        hmNote.put("DS_MONEDA_DOC", 
                CenCmbCommonProcessRatiosContables.getDescCoin(conn, cmbPrefact.getNMonedaPref()));
        hmNote.put("COD_TIPO_COMBUSTIBLE", new Double(typeFuel));
        hmNote.put("COD_SUBTIPO_COMBUSTIBLE", new Double(subTypeFuel));
        hmNote.put("N_COMBUSTIBLE", new Double(fuel));
        // The accounting date is CenCmbDate.lastDay applied to dateRatio, whatever day dateRatio
        // falls on.
        hmNote.put("FECHA_CONTAB_OCEN", CenCmbDate.lastDay(dateRatio));
        // getNEnvioSIE looks up codAlmacen in the configuration list read by the caller. When it
        // returns 0, COD_CENTRO falls back to codCentroOrigen; otherwise getCodCentro resolves it
        // from the store and codEnvioAlm.
        long nEnvioSIE = 
            CenCmbCommonProcessRatiosContables.getNEnvioSIE(listConfig, codAlmacen);
        hmNote.put("N_ENVIO_SISTEMA_ECONOMICO", new Double(nEnvioSIE));
        if (nEnvioSIE == 0) {
            hmNote.put("COD_CENTRO", codCentroOrigen);
        } else {
            String codCentro = CenCmbCommonProcessRatiosContables.
                    getCodCentro(conn, codAlmacen, codEnvioAlm);
            hmNote.put("COD_CENTRO", codCentro);
        }
        
        // Añadimos info de combustible
        CencmbInfCombustibles cmbInf = getInfCombustible(conn, fuel, lIdSecCompany);
        if (cmbInf==null) {
            hmNote.put("COD_MATERIAL", "");
            hmNote.put("COD_CONCEPTO", "");
        } else {
            hmNote.put("COD_MATERIAL", cmbInf.getCodMaterialSap());
            hmNote.put("COD_CONCEPTO", cmbInf.getCodConceptoSap());
        }
        
        // Añadimos la información del proveedor y el CIF
        CencmbConceptosMarco cmbConcepto = 
            CencmbConceptosMarco.read(conn, cmbPrefact.getNConceptosMarco());
        // Provider code and CIF are looked up by the frame concept's supply number. A missing
        // record gives an empty string, not null.
        long nSuminConcepto = cmbConcepto.getNSumin();
        String codProveedorExt = getProveedorExt(conn, nSuminConcepto);
        hmNote.put("COD_PROVEEDOR_EXT", codProveedorExt);
        String strCIF = getProveedorCIF(conn, nSuminConcepto);
        hmNote.put("CIF_PROVEEDOR", strCIF);
        
        // Obtenemos el texto, que depende del tipo de concepto
        if (cmbConcepto.getCodTipoConcepto().equals("CC")) {
            long nSuminContratoComb = getNSuminContractComb(conn, 
                    cmbPrefact.getNUnidadSumin(), cmbPrefact.getNConceptosMarco());
            String strTexto = 
                getTexto(conn, nSuminContratoComb, fuel, lIdSecCompany);
            hmNote.put("TEXTO", strTexto);
        }
        
        return hmNote;
    }
    
    /**
     * Método que devuelve un objeto CencmbInfCombustibles
     * @param conn
     * @param fuel
     * @param lIdSecCompany
     * @return
     * @throws SQLException
     */
    public static CencmbInfCombustibles getInfCombustible (Connection conn, 
            long fuel, long lIdSecCompany) throws SQLException {
        // Returns the first fuel-info row for this fuel and company sequence, or null when there
        // is none.
        CencmbInfCombustibles cmbInf = null;
        
        String strWhere = "N_COMBUSTIBLE = "+fuel+" AND ID_SECUENCIAL_ELEMENTOS = "+lIdSecCompany;
        List listInf = CencmbInfCombustibles.search(conn, strWhere, "");
        if (!listInf.isEmpty()) {
            cmbInf = (CencmbInfCombustibles) listInf.get(0);
        }
        
        return cmbInf;
    }
    
    /**
     * Método que devuelve el proveedor externo de una contrata
     * @param conn
     * @param nSumin
     * @return
     * @throws SQLException
     */
    public static String getProveedorExt(Connection conn, long nSumin) 
    throws SQLException {
        // Returns the external code of the first SAP-type code row for the contract, or an empty
        // string when there is none.
        String codProveedorExt = "";
        
        String strWhere = "COD_CONTRATA = "+nSumin+" AND TIPO_EXTERNO = 'SAP'";
        List listContratas = CenbdtContrataCodigos.search(conn, strWhere, "");
        if (!listContratas.isEmpty()) {
            CenbdtContrataCodigos bdtContrata = (CenbdtContrataCodigos) 
            listContratas.get(0);
            codProveedorExt = bdtContrata.getCodExterno();
        }
        
        return codProveedorExt;
    }
    
    /**
     * Método que devuelve el CIF del proveedor
     * @param conn
     * @param nSumin
     * @return
     * @throws SQLException
     */
    public static String getProveedorCIF(Connection conn, long nSumin) 
    throws SQLException {
        // Returns the CIF of the first company row for the contract, or an empty string when there
        // is none.
        String strCIF = "";
        
        String strWhere = "COD_CONTRATA = "+nSumin;
        List listContratas = CenbdtContrataEmpresa.search(conn, strWhere, "");
        if (!listContratas.isEmpty()) {
            CenbdtContrataEmpresa bdtContrata = (CenbdtContrataEmpresa) 
            listContratas.get(0);
            strCIF = bdtContrata.getEmpCif();
        }
        
        return strCIF;
    }
    
    /**
     * Método que devuelve el texto para la grabación en SAP
     * @param conn
     * @param nSumin
     * @param fuel
     * @param lIdSecCompany
     * @return
     * @throws SQLException
     */
    public static String getTexto(Connection conn, long nSumin, long fuel, 
            long lIdSecCompany) throws SQLException {
        // There are three cases. A SAP code row with a null flag takes the material code of any
        // fuel-info row. A row with the flag true or false filters fuel info by FLAG_INTERGRUPO 1
        // or 0. With no SAP code row, the flag counts as non-null with value 0, so the lookup
        // filters by FLAG_INTERGRUPO = 0.
        String texto = "";
        boolean flagIntergrupoNull = false;
        long flagIntergrupo = 0;
        
        String strWhere = "COD_CONTRATA = "+nSumin+" AND TIPO_EXTERNO = 'SAP'";
        List listContratas = CenbdtContrataCodigos.search(conn, strWhere, "");
        if (!listContratas.isEmpty()) {
            CenbdtContrataCodigos bdtContrata = (CenbdtContrataCodigos) 
            listContratas.get(0);
            if (bdtContrata.isNullFlagIntergrupo()) {
                flagIntergrupoNull = true;
            } else {
                if (bdtContrata.getFlagIntergrupo()) {
                    flagIntergrupo = 1;
                } else {
                    flagIntergrupo = 0;
                }
            }
        }
        
        // Null-flag case: reuses getInfCombustible, so the material code of the first row for the
        // fuel is taken regardless of its own flag.
        if (flagIntergrupoNull) {
            CencmbInfCombustibles cmbInf = getInfCombustible(conn, fuel, lIdSecCompany);
            if (cmbInf!=null) {
                texto = cmbInf.getCodMaterialSap();
            }
        }
        
        // Flag case: only a fuel-info row whose FLAG_INTERGRUPO equals the contract's flag counts,
        // and the result stays empty when none matches.
        if (!flagIntergrupoNull) {
            strWhere = "N_COMBUSTIBLE = "+fuel+" AND ID_SECUENCIAL_ELEMENTOS = "+lIdSecCompany+" AND FLAG_INTERGRUPO = "+flagIntergrupo;
            List listInf = CencmbInfCombustibles.search(conn, strWhere, "");
            if (!listInf.isEmpty()) {
                CencmbInfCombustibles cmbInf = (CencmbInfCombustibles) listInf.get(0);
                texto = cmbInf.getCodMaterialSap();
            }
        }
        
        return texto;
    }
    

    /**
     * Método que devuelve la información de configuración del Sie
     * @param conn
     * @param codAlmacen
     * @return
     * @throws SQLException
     */
    public static CencmbConfigEnvioSie getConfigSie(Connection conn, long codAlmacen) 
    throws SQLException{
        // Returns the first configuration for the store with FLAG_ENVIO_SIST_ECON = 1, or null
        // when there is none.
        CencmbConfigEnvioSie cmbConfig = null;
        
        String strWhere = "FLAG_ENVIO_SIST_ECON = 1 AND COD_ALMACEN = "+codAlmacen;
        List listConfig = CencmbConfigEnvioSie.search(conn, strWhere, "");
        if (!listConfig.isEmpty()) {
            cmbConfig = (CencmbConfigEnvioSie) listConfig.get(0);
        }
        
        return cmbConfig;
    }
    
    /**
     * Método que devuelve la suma de las prefacturas correspondientes a un marco EA
     * @param conn
     * @param nUnidadSumin
     * @param dateRatio
     * @return
     */
    public static double sumPFFrameEA (Connection conn, long nUnidadSumin, 
            Date dateRatio) 
    throws SQLException{
        // Uses the same unit-and-FEC_DESDE filter as the pre-invoice search in
        // saveTransitInToInFrame, but sumImpPrefact2 totals the amounts in the database instead of
        // returning rows.
        double sumaPF = 0;
        StringBuffer strBuffer = new StringBuffer();
        
        strBuffer.append("N_UNIDAD_SUMIN = ").append(nUnidadSumin);
        strBuffer.append(" AND FEC_DESDE = TO_DATE('").
        append(CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD')");
        sumaPF = CencmbPrefacturas.sumImpPrefact2(conn, strBuffer.toString());
        
        return sumaPF;
    }
    
    
    /**
     * Metodo que genera los movimientos de transito.
     * @param conn 
     * @param bundle 
     * @param datMes 
     * @param session 
     * @param company 
     * @param codCentral 
     * @return boolean Indica si se han generado todos los ratios
     * @throws SQLException 
     * @throws BusinessRuleException 
     * @throws GcqsQuerySystemException 
     */
    public static synchronized boolean generateTransit(Connection conn, 
            ResourceBundle bundle, 
            Date datMes, 
            Request.ActiveSession session, 
            long company, long codCentral) throws SQLException,
    BusinessRuleException, GcqsQuerySystemException{
        CenCmbSTCIHelper helper = CenCmbSTCIHelper.getInstance();
        // Starts true and turns false at the first listed store whose central is not closed.
        boolean booResult = true;
        helper.loadConst(conn, company, bundle);
        // Turns true once any listed store belongs to codCentral and never goes back to false.
        boolean lbHasTransists = false;
        CenCmbBdiElements elements = CenCmbBdiElements.getInstance(company);
        CenCmbStores storage = null;
        List vVec = new Vector(_INIT_SIZE);
        List vQuery = new Vector(_INIT_SIZE);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(datMes);
        java.util.Date date = calendar.getTime(); 
        ResultSet rs = null;
        
        // The single parameter set holds only company and month.
        addParamQuery21(vVec,datMes, company);
        GcqsQuerySystem querySystem=
            CenCmbSTCIHelper.callQS(conn, CenCmbSaveDataToSendSap._QS_METHOD_2, vVec,
                    session);
        try {
            vVec = querySystem.getResults();
            // Only the first result of the query is read.
            final int THRE_QUERY_FIRST = 1;
            for (int i=0;i<THRE_QUERY_FIRST;++i) {
                vQuery = (Vector)vVec.get(i);
                rs = (ResultSet)vQuery.get(1);
                // Rows are taken in order. The break on the first open central skips later rows,
                // but the outcome is already false by then.
                while (rs.next()){
                    if (!isCloseCentral(rs.getLong("COD_ALMACEN"), company, datMes, 
                            conn)) {
                        booResult = false;
                        break;
                    }
                    storage = 
                        elements.getStore(rs.getLong("COD_ALMACEN"));
                    // Resolves the store to its central through the company's BDI elements to
                    // compare it with codCentral.
                    lbHasTransists = (storage.getNCodCentral()==codCentral ? true : lbHasTransists); 
                }
            }
        }
        catch (SQLException sql){
            throw sql;
        }
        finally {
            querySystem.closeStatements();
        }
        // For example, with stores in closed centrals 7 and 9, codCentral 7 gives true, codCentral
        // 8 gives false because no row belongs to it, and an empty result also gives false.
        booResult = booResult && lbHasTransists;
        // The EO and IN sent-info searches run only when transit rows are about to be built.
        if (booResult) {
            // Se obtiene la información para enviarla al SIE
            CenCmbSearchSentInfoEcoSystem.find("EO",new Long(-1),new Long(-1),date,
                    session.getUser().getId(),conn);
            CenCmbSearchSentInfoEcoSystem.find("IN",new Long(-1),null,date,
                    session.getUser().getId(),conn);
        }
        
        return booResult;
    }
    
    /**
     * Metodo que evalua si una central ha sido cerrada.
     * @param datMes 
     * @param store 
     * @param company 
     * @param conn 
     * @return boolean Resultado.
     */
    private static boolean isCloseCentral(long store, long company, Date datMes, Connection conn) throws SQLException{
        // Resolves the store to its central, then checks that central against the shared list.
        boolean booResult = false;
        CenCmbBdiElements elements = 
            CenCmbBdiElements.getInstance(company);
        CenCmbStores storage =
            elements.getStore(store);
        // The list is loaded only while it is null, with type FIR. A list already loaded is reused
        // even if it was loaded for another month or company.
        if (CenCmbSaveDataToSendSap.vCloseCentral == null){
            CenCmbSaveDataToSendSap.findCloseCentrals(datMes, conn, company, 
                    "FIR");
        }
        booResult = CenCmbSaveDataToSendSap.vCloseCentral.contains(new Long(storage.getNCodCentral()));
        return booResult;
    } 
    
    /**
     * Metodo que busca ratios cerrados.
     * @param company 
     * @param conn 
     * @param datMes 
     * @param tipoRatio 
     */
    private static void findCloseCentrals(Date datMes, Connection conn, long company, String tipoRatio) throws SQLException {
        StringBuffer stbWhere = new StringBuffer(_INIT_SIZE);
        // Ratios match on FEC_RATIO formatted as text and compared with getDateString's output, on
        // the company, and on the ratio type.
        stbWhere.append("TO_CHAR(FEC_RATIO,'YYYY-MM-DD')='").append(CenCmbDate.getDateString(datMes)).append("'")
                .append(" AND COD_EMPRESA=").append(company)
                .append(" AND COD_TIPO_RATIO = '").append(tipoRatio).append("'");
        List vRatios = CencmbRatiosConsumo.search(conn, stbWhere.toString(), "");
        CencmbRatiosConsumo ratio = null;
        // A new list replaces the old one instead of clearing it. A central with several matching
        // ratios appears once per ratio.
        CenCmbSaveDataToSendSap.vCloseCentral = new ArrayList(_INIT_SIZE); 
        for (Iterator iter = vRatios.iterator();iter.hasNext();){
            ratio = (CencmbRatiosConsumo)iter.next();
            CenCmbSaveDataToSendSap.vCloseCentral.add(
                    new Long(ratio.getCodCentral()));
        }
        
    }
    
    /**
     * Metodo que obtiene la lista de centrales permitidas en la configuracion.
     * @param conn 
     * @return List
     */
    private static List getConfigCentrals(Connection conn) throws SQLException {
        // Lists central codes from configurations with FLAG_ENVIO_SIST_ECON = 1. A central
        // appearing in several configurations is repeated.
        List vResult = new ArrayList(_INIT_SIZE);
        //Se saca la lista de centrales con TSC
        List vVec = 
            CencmbConfigEnvioSie.search(conn,"COD_CENTRAL IS NOT NULL AND FLAG_ENVIO_SIST_ECON = 1",null);
        CencmbConfigEnvioSie item = null;
        for (Iterator iter = vVec.iterator();iter.hasNext();){
            item = (CencmbConfigEnvioSie)iter.next();
            if (!item.isNullCodCentral()){
                vResult.add(new Long(item.getCodCentral()));
            }
        }
        return vResult;
    }
    
    /**
     * Metodo que obtiene la lista de centrales configuradas, sin repetir.
     * @param conn 
     * @return List
     */
    private static List getCombCentrals(Connection conn) throws SQLException {
        // Like getConfigCentrals but ignores the send flag and keeps each central only once.
        List vResult = new ArrayList(_INIT_SIZE);
        //Se saca la lista de centrales con TSC
        List vVec = 
            CencmbConfigEnvioSie.search(conn,"COD_CENTRAL IS NOT NULL",null);
        CencmbConfigEnvioSie item = null;
        for (Iterator iter = vVec.iterator();iter.hasNext();){
            item = (CencmbConfigEnvioSie)iter.next();
            if (!item.isNullCodCentral() && !vResult.contains(new Long(item.getCodCentral()))){
                vResult.add(new Long(item.getCodCentral()));
            }
        }
        return vResult;
    }
    
    /**
     * Metodo que obtiene la lista de TSC cerradas.
     * @param codCentral 
     * @param datMes 
     * @param conn
     * @param company 
     * @return Lista de TSC
     */
    private static List getCloseTSC(long codCentral, Date datMes, Connection conn, long company) throws SQLException {
        // Returns the fuel combinations of codCentral that no open configured central shares. The
        // result is empty as soon as every combination has been removed.
        CenCmbBdiElements elements = null;
        elements = CenCmbBdiElements.getInstance(company);
        List vCentral = getCombCentrals(conn);
        List vCloseTSC = new Vector(_INIT_SIZE);
        List vOpenTSC = new Vector(_INIT_SIZE);
        List vConfigCentral = getConfigCentrals(conn);
        Long central = null;
        boolean booExec = false;
        //Anyadimos a todas la TSC de la central
        VectorHelper.joinVectors((Vector)vCloseTSC,elements.getFuelCombinationsByCentral(codCentral));
        // Reloads the shared closed-centrals list for this month and company with type FIR, which
        // overwrites any earlier load.
        CenCmbSaveDataToSendSap.findCloseCentrals(datMes, conn, company,
                "FIR");
        for (Iterator iter = vCentral.iterator();iter.hasNext();){
            central = (Long)iter.next();
            booExec = false;
            // A central counts as closed only when it has a FIR ratio for the month and also
            // appears in the flag-1 configuration list.
            booExec = CenCmbSaveDataToSendSap.
                vCloseCentral.contains(central) && vConfigCentral!=null &&
                vConfigCentral.size()>0 & vConfigCentral.contains(central);
            // Each configured central that does not count as closed removes its combinations from
            // the result. For example, if central A has combinations x and y and open central B
            // has y, the result for A is x. If A itself is open, everything is removed and the
            // result is empty.
            if (!booExec){
                vOpenTSC = elements.getFuelCombinationsByCentral(central);
                for (Iterator iter3 = vOpenTSC.iterator();iter3.hasNext();){
                    // remove takes out the first element equal to the combination, so the result
                    // depends on how CenCmbFuelCombination defines equality.
                    vCloseTSC.remove((CenCmbFuelCombination)iter3.next());
                    if (vCloseTSC.isEmpty()){
                        break;
                    }
                }
                // Stops early once nothing is left to remove.
                if (vCloseTSC.isEmpty()){
                    return vCloseTSC;
                }
            }
        }
        return vCloseTSC; 
     }
    
    /**
     * Metodo que anyade el primer parametro al querysystem.
     * @param vArg 
     * @param company 
     * @param datMes 
     * @param codCentral 
     * @param helper 
     */
    private static void addParamQuery11(List vArg, 
                    CenCmbSTCIHelper helper, long codCentral, Date datMes, 
                    long company){
        List vVec = null;
        final int fIVE=5;
        final int nINE=9;
        final int tEN=10;
        vVec = new Vector(_INIT_SIZE);
        // The set holds three constant values (indexes 5, 9, 10), then company, "1", "EC", the
        // central, the month and "CON", in that order.
        vVec.add(helper.getValue(_NAME_CONST[fIVE]));
        vVec.add(helper.getValue(_NAME_CONST[nINE]));
        vVec.add(helper.getValue(_NAME_CONST[tEN]));
        vVec.add(Long.toString(company));
        vVec.add("1");
        vVec.add("EC");
        vVec.add(Long.toString(codCentral));
        vVec.add(CenCmbDate.getDateString(datMes));
        vVec.add("CON"); 
        vArg.add(vVec);
    }
    
    /**
     * Metodo que anyade el segundo parametro al querysystem.
     * @param vArg 
     * @param company 
     * @param datMes 
     * @param codCentral 
     * @param helper 
     */
    private static void addParamQuery12(List vArg, 
                    CenCmbSTCIHelper helper, long codCentral, Date datMes, 
                    long company){
        List vVec = null;
        final int oNE=1;
        final int nINE=9;
        final int tEN=10;
        vVec = new Vector(_INIT_SIZE);
        // Same layout as addParamQuery11, except that the first constant is index 1 instead of 5.
        vVec.add(helper.getValue(_NAME_CONST[oNE]));
        vVec.add(helper.getValue(_NAME_CONST[nINE]));
        vVec.add(helper.getValue(_NAME_CONST[tEN]));
        vVec.add(Long.toString(company));
        vVec.add("1");
        vVec.add("EC");
        vVec.add(Long.toString(codCentral));
        vVec.add(CenCmbDate.getDateString(datMes));
        vVec.add("CON");  
        vArg.add(vVec);
    }
    
    /**
     * Metodo que anyade el tercer parametro al querysystem.
     * @param vArg 
     * @param company 
     * @param datMes 
     * @param codCentral 
     * @param helper 
     */
    private static void addParamQuery13(List vArg, 
                    CenCmbSTCIHelper helper, long codCentral, Date datMes, 
                    long company){
        List vVec = null;
        final int tHREE=3;
        final int nINE=9;
        final int tEN=10;
        vVec = new Vector(_INIT_SIZE);
        // This set has the constants at indexes 3, 9 and 10, then the central before the company,
        // then the month. Unlike the first two sets, it has no "1", "EC" or "CON".
        vVec.add(helper.getValue(_NAME_CONST[tHREE]));
        vVec.add(helper.getValue(_NAME_CONST[nINE]));
        vVec.add(helper.getValue(_NAME_CONST[tEN]));
        vVec.add(Long.toString(codCentral));
        vVec.add(Long.toString(company));
        vVec.add(CenCmbDate.getDateString(datMes));
        vArg.add(vVec);
    }
    
    /**
     * Metodo que anyade el cuarto parametro al querysystem.
     * @param strLanguage 
     * @param vArg 
     * @param company 
     * @param datMes 
     * @param vCloseTSC 
     * @param helper 
     */
    private static void addParamQuery14(List vArg, 
                    CenCmbSTCIHelper helper,
                    List vCloseTSC,
                    Date datMes,
                    long company,
                    String strLanguage){
        List vVec = null;
        CenCmbFuelCombination item = null;
        String[] strEOIN = {"EO","IN"};
        // The three arrays hold one slot more than there are closed combinations, and slot 0 of
        // each is "-1".
        int sIZE = vCloseTSC.size()+1;
        final int zERO = 0;
        final int tWO = 2;
        final int eLEVEN = 11;
        final int tWELVE = 12;
        final int tHIRTEEN = 13;
        final int fOURTEEN = 14;
        String[] t = new String[sIZE];
        String[] s = new String[sIZE];
        String[] c = new String[sIZE];
        t[zERO] = "-1";
        s[zERO] = "-1";
        c[zERO] = "-1";
        ListIterator iter = vCloseTSC.listIterator();
        while (iter.hasNext()){
            item = (CenCmbFuelCombination)iter.next();
            // After next(), nextIndex() is one past the element just read, so element i fills slot
            // i + 1. For example, two combinations give arrays like {"-1", first, second}, and an
            // empty list gives just {"-1"}.
            t[iter.nextIndex()]=Long.toString(item.getNTipoCombustible());
            s[iter.nextIndex()]=Long.toString(item.getNSubtipoCombustible());
            c[iter.nextIndex()]=Long.toString(item.getNCombustible());
        }
        vVec = new Vector(_INIT_SIZE);
        vVec.add(helper.getValue(_NAME_CONST[eLEVEN]));
        vVec.add(helper.getValue(_NAME_CONST[tWELVE]));
        vVec.add(helper.getValue(_NAME_CONST[tHIRTEEN]));
        vVec.add(helper.getValue(_NAME_CONST[fOURTEEN]));
        // The EO and IN types are passed together as one String array element.
        vVec.add(strEOIN);
        vVec.add(Long.toString(company));
        vVec.add(t);
        vVec.add(s);
        vVec.add(c);
        vVec.add("EC");
        vVec.add(CenCmbDate.getDateString(datMes));
        // The index 2 constant comes after the month, and the language comes last.
        vVec.add(helper.getValue(_NAME_CONST[tWO]));
        vVec.add(strLanguage);
        vArg.add(vVec);
    }
    
    /**
     * Metodo que anyade el primer parametro al querysystem.
     * 
     * @param vArg 
     * @param datMes 
     * @param company 
     * @param helper 
     */
    private static void addParamQuery31(List vArg, 
                                       CenCmbSTCIHelper helper, 
                                       Date datMes, long company){
        List vVec = null;
        final int fIVE=5;
        final int nINE=9;
        final int tEN=10;
        vVec = new Vector(_INIT_SIZE);
        // Same constants as addParamQuery11 (indexes 5, 9, 10), followed only by company, month
        // and "CON", without the central.
        vVec.add(helper.getValue(_NAME_CONST[fIVE]));
        vVec.add(helper.getValue(_NAME_CONST[nINE]));
        vVec.add(helper.getValue(_NAME_CONST[tEN])); 
        vVec.add(new Long(company).toString());
        vVec.add(CenCmbDate.getDateString(datMes));
        vVec.add("CON"); 
        vArg.add(vVec);
    }
    
    /**
     * Metodo que anyade el segundo parametro al querysystem.
     * 
     * @param vArg 
     * @param datMes 
     * @param company 
     * @param helper 
     */
    private static void addParamQuery32(List vArg, 
                                       CenCmbSTCIHelper helper,
                                       Date datMes, long company){
        List vVec = null;
        final int oNE=1;
        final int nINE=9;
        final int tEN=10;
        vVec = new Vector(_INIT_SIZE);
        // Same constants as addParamQuery12 (indexes 1, 9, 10), followed only by company, month
        // and "CON".
        vVec.add(helper.getValue(_NAME_CONST[oNE]));
        vVec.add(helper.getValue(_NAME_CONST[nINE]));
        vVec.add(helper.getValue(_NAME_CONST[tEN])); 
        vVec.add(new Long(company).toString());
        vVec.add(CenCmbDate.getDateString(datMes));
        vVec.add("CON"); 
        vArg.add(vVec);
    }
    
    /**
     * Metodo que anyade el primer parametro al querysystem.
     * 
     * @param vArg 
     * @param datMes 
     * @param company 
     */
    private static void addParamQuery21(List vArg, Date datMes, long company){
        List vVec = null;
        vVec = new Vector(_INIT_SIZE);
        // Company first, then the month formatted by getDateString.
        vVec.add(Long.toString(company));
        vVec.add(CenCmbDate.getDateString(datMes));
        vArg.add(vVec);
    }
    
    
    /**
     * Metodo que se encarga de crear la nota de facturas y prefacturas 
     * para enviar a SAP
     * 
     * @param rqHeader datos de la request
     * @param cmbFactura objeto de factura
     * @throws BusinessRuleException 
     * @throws SQLException 
     */
    public static void createNoteSAPBill(CenRqHeaderData rqHeader, 
            CencmbFacturas cmbFactura) throws BusinessRuleException, SQLException {
        Log log = Log.getInstance();
        log.trace("Inicio createNoteSAPBill = "+cmbFactura.getCodFactura());
        // An invoice without MES_CONTAB_SAP gets no movement, only a trace message.
        if (cmbFactura.isNullMesContabSap()){
          log.trace("La factura no tiene fecha MES_CONTAB_SAP");
        }else { 
          String strCode = 
              CenCmbShared.getGlobalCteString(rqHeader.getConn(), 
              "CMB_scheme_value_factura", rqHeader.getErrBundle());
            // The movement key comes from the invoice scheme, the invoice number and its SAP
            // accounting month. When the key is null, only a trace is written and no movement is
            // created.
            Long codToSap = CenCmbInsertDataSAP.getKeyForMovementSAP(strCode, 
                cmbFactura.getNFacturas(), cmbFactura.getMesContabSap(), 
                rqHeader);
            if (codToSap == null ) {
              log.trace("El m\u00e9todo getKeyForMovementSAP devuelve KEY a null");
            } else {
              CenCmbSAPBill_PreBill.createMovementSAP(strCode, 
                  cmbFactura.getNFacturas(), codToSap, cmbFactura.getMesContabSap(), rqHeader);
            }
      }
      log.trace("Fin createNoteSAPBill");
    }
    
    /**
     * Metodo que se encarga de crear la nota de facturas multiconcepto para enviar a SAP
     * 
     * @param rqHeader datos de la request
     * @param cmbFactMul objeto de factura multiconcepto
     * @throws BusinessRuleException 
     * @throws SQLException 
     */
    public static void createNoteSAPMultiBill(CenRqHeaderData rqHeader, 
            CencmbFactMulticoncPadre cmbFactMul) throws BusinessRuleException, SQLException{
      Log log = Log.getInstance();
      log.trace("Inicio createNoteSAPMultiBill");
      Long codToSap = null;
      // A multi-concept invoice without MES_CONTAB_SAP gets no movement, only a trace with its
      // code.
      if (cmbFactMul.isNullMesContabSap()){
        log.trace("La factura no tiene fecha MES_CONTAB_SAP:" +
            cmbFactMul.getCodFactura());
      }else {
        String strCode = CenCmbShared.
            getGlobalCteString(rqHeader.getConn(), 
                "CMB_scheme_value_factura", rqHeader.getErrBundle());
        //Comprobamos que no esté regularizada
        StringBuffer sbWhere = new StringBuffer("N_FACT_HIJA_VERSION IN (")
        .append("SELECT HIJA.N_FACT_HIJA_VERSION FROM ")
        .append("CENCMB_FACT_MULTICONC_HIJA HIJA WHERE ")
        .append("HIJA.N_FACT_MULTICONC_VERSION =")
        .append(cmbFactMul.getNFactMulticoncVersion())
        .append("AND HIJA.FEC_REGUL IS NULL) AND FEC_REGUL IS NULL");
        // The filter selects invoices with a null FEC_REGUL whose child version belongs to this
        // multi-concept version and also has a null FEC_REGUL.
        List vList = 
          CencmbFacturas.search(rqHeader.getConn(), sbWhere.toString(), null);
        
        // A key is requested for each invoice only until one comes back non-null. For example, if
        // the first gives null and the second gives a key, later invoices are not queried. Every
        // request uses the parent's MES_CONTAB_SAP.
        for (int i=0; i<vList.size(); ++i){
          CencmbFacturas cmbFact = (CencmbFacturas) vList.get(i);
          if (codToSap == null) {
            codToSap = CenCmbInsertDataSAP.getKeyForMovementSAP(strCode, 
                cmbFact.getNFacturas(), cmbFactMul.getMesContabSap(), 
                rqHeader);
          }
        }

        // When the search finds no invoices, codToSap stays null and only the trace is written.
        if (codToSap == null) {
          log.trace("El m\u00e9todo getKeyForMovementSAP devuelve KEY a null");
        } else {
          // The movement is created for the parent's number, using the key obtained from whichever
          // child invoice produced one.
          CenCmbSAPMultiCptBill.createMovementSAP(
              new Long(cmbFactMul.getNFactMulticoncPadre()), codToSap, 
              cmbFactMul.getMesContabSap(), rqHeader);
        }
      }
      log.trace("Fin createNoteSAPMultiBill");
    }
}
