/*
 * Builds the query-system parameter lists for the fuel accounting report and assembles its result
 * grid: a HashMap of rows keyed by fuel combination, month and store, where each row is itself a
 * HashMap from column names to objects or ArrayLists. Initialize must run first for a company. It
 * loads the shared BDI elements and the distinct fuel combinations that getHashKey uses to
 * collapse a fuel to its aggregation level. getInitialHash then creates twelve monthly rows per
 * store and fuel, plus a month-12 totals row outside CC mode, and attaches aggregation-level
 * records to them. updateStoreInMinDate records a per-store cutoff after which getRow returns
 * null, and addTotalRow folds monthly rows into a totals row. All state lives in static fields
 * shared by every caller.
 */
package com.cydenex.ocen.combustibles.domain.reports;

import com.cydenex.ocen.bdi.persistence.CenbdtUnidad;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCentrals;
import com.cydenex.ocen.combustibles.domain.common.CenCmbFuelCombination;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;
import com.cydenex.ocen.combustibles.servlets.reports.IAccountingReportRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.StringHelper;
import isf.util.StringSerializer;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * Holds no instance state; every member is static, so the caches below are shared across all
 * requests.
 */
public class CenCmbAccReportHelper {
    /**
     * Fixed keys inside each row map: FUEL holds the CenCmbFuelCombination, STORE the
     * CenCmbStores, MES the month as a Long (0 to 11, or 12 for totals) and NAGR the
     * CencmbDatosNivelAgr record.
     */
    public static final String FUEL = "N_COMBUSTIBLE";
    public static final String STORE = "COD_ALMACEN";
    public static final String MES = "MES";
    /**
     * Column keys whose values are ArrayLists; addTotalRow sums EXIST_INI and EXIST_FIN only under
     * conditions and sums every other list column always.
     */
    public static final String EXIST_INI = "EXISTENCIAS INICIALES";
    public static final String INTER_CC = "COSTE COMBUSTIBLE";
    public static final String INTER_OC = "OTROS COSTES";
    public static final String EXTERN_CC = "COSTE COMBUSTIBLE EXT";
    public static final String EXTERN_OC = "OTROS COSTES EXT";
    public static final String DECREASE = "MERMAS";
    public static final String OUTPUT = "SALIDAS/ENTRADAS";
    public static final String CONS = "CONSUMOS";
    public static final String MOV = "MOVIMIENTOS EXISTENCIAS";
    public static final String REGUL = "REGUL EXIST";
    public static final String CAL_EXIST_FIN = "EXIST FINALES CALCULADAS";
    public static final String EXIST_FIN = "EXIST FINALES CIERRE";
    public static final String DIFF = "DIFERENCIA";
    public static final String NAGR = "Aggregation level";
    
    /**
     * Initial capacity for row maps, key buffers and the static collections.
     */
    public static final int _INIT_SIZE = 100;
    /**
     * Number of monthly rows and also the month index of the totals row, so month keys run from 00
     * to 12.
     */
    public static final int _LAST_MONTH = 12;
    public static final String OUTEA="SALIDAS_EA";
    public static final String PUTEA="ENTRADAS_EA";
    /**
     * Row key that addTotalRow never copies into a totals row, the same as MES.
     */
    public final static String _EF_MONTH = "MAX MONHT EF";
    
    
    /**
     * Appends sixteen parameter Vectors, one per helper in call order, so an entry's position in
     * vParameters is fixed by this sequence. Inserting or reordering a call shifts every later
     * position. Most entries carry the request year as a date string, the state FIR and the
     * company code.
     */
    public static void prepareParameters(ExecuteObject object,
        IAccountingReportRequest.Data rq, List vParameters)
        throws BusinessRuleException, SQLException, InvalidRequest {
        // 1
        getQSParamQRY1(vParameters, rq);
        // 2
        getQSParamQRY2(vParameters, rq);
        // 3
        getQSParamQRY3(vParameters, rq);
        // 4
        getQSParamQRY4(vParameters, object, rq);
        // 5
        getQSParamQRY5(vParameters, rq);
        // 6
        getQSParamQRY6(vParameters, rq);
        // 7
        getQSParamQRY7(vParameters, rq);
        // 8
        getQSParamQRY8(vParameters, rq);
        // 9
        getQSParamQRY9(vParameters, rq);
        // 10
        getQSParamQRY10(vParameters, rq);
        // 11
        getQSParamQRY11(object, vParameters, rq);
        getQSParamQRY12(vParameters, rq);
        getQSParamQRY13(vParameters, rq);
        getQSParamQRY14(vParameters, rq);
        getQSParamQRY15(vParameters, rq);
        getQSParamQRY16(vParameters, rq);
        
    }
    
    /**
     * CC variant that appends eleven entries: four built inline, then QRY7 and QRY6 in that order
     * at positions five and six, then four year-only entries and a final company/year entry.
     */
    public static void prepareParametersCC(ExecuteObject object,
        IAccountingReportRequest.Data rq, List vParameters)
        throws BusinessRuleException, SQLException, InvalidRequest {
        
        String strConceptList = CenCmbParamFuncComb.getParamStringByCompany(object.getConnection(),
            rq.getCodEmpresa(), "FUEL_CONCEPTS_LIST_FOR_REPORT", object.getBundle());
        // A blank concept parameter becomes "-1" so deserialize always receives a non-blank list.
        if (StringHelper.isEmptyWithoutBlanks(strConceptList)) {
            strConceptList = "-1";
        }
        String[] arrConcepts = StringSerializer.deserialize(strConceptList, ',', ' ');
    
        List lstQSp = new Vector(3);
        lstQSp.add(CenCmbDate.getDateString(rq.getAnno()));
        lstQSp.add(rq.getCodEmpresa().toString());
        lstQSp.add("CON");
        vParameters.add(lstQSp);
        
        lstQSp = new Vector(3);
        lstQSp.add(rq.getCodEmpresa().toString());
        lstQSp.add("1");
        lstQSp.add(CenCmbDate.getDateString(rq.getAnno()));
        vParameters.add(lstQSp);
            
        lstQSp = new Vector(3);
        lstQSp.add(rq.getCodEmpresa().toString());
        lstQSp.add("0");
        lstQSp.add(CenCmbDate.getDateString(rq.getAnno()));
        vParameters.add(lstQSp);
            
        lstQSp = new Vector(6);
        lstQSp.add("LI");
        // The whole String array goes in as one element of the parameter Vector, not spread over
        // several.
        lstQSp.add(arrConcepts);
        lstQSp.add("CC");
        lstQSp.add("CS");
        lstQSp.add(rq.getCodEmpresa().toString());
        lstQSp.add(CenCmbDate.getDateString(rq.getAnno()));
        vParameters.add(lstQSp);
            
        getQSParamQRY7(vParameters, rq);
        getQSParamQRY6(vParameters, rq);
            
        lstQSp = new Vector(1);
        lstQSp.add(CenCmbDate.getDateString(rq.getAnno()));
        vParameters.add(lstQSp);
            
        lstQSp = new Vector(1);
        lstQSp.add(CenCmbDate.getDateString(rq.getAnno()));
        vParameters.add(lstQSp);
            
        lstQSp = new Vector(1);
        lstQSp.add(CenCmbDate.getDateString(rq.getAnno()));
        vParameters.add(lstQSp);
            
        lstQSp = new Vector(1);
        lstQSp.add(CenCmbDate.getDateString(rq.getAnno()));
        vParameters.add(lstQSp);
            
        lstQSp = new Vector(5);
        lstQSp.add(rq.getCodEmpresa().toString());
        lstQSp.add(CenCmbDate.getDateString(rq.getAnno()));
        lstQSp.add("IN");
        lstQSp.add("CON");
        vParameters.add(lstQSp);
    }
        
    // Ejecuta el QS y devuelve el objeto con la respuesta.
    public static GcqsQuerySystem callQS(ExecuteObject object,
        String strMethodName, List lstArg) throws GcqsQuerySystemException,
        CenBusinessRuleException {
        // Runs the named query with lstArg and returns the executed GcqsQuerySystem so the caller
        // can read its results.
        Log.getInstance().trace("Llamar al QS: " + strMethodName);
        GcqsQuerySystem querySystem = null;
        Log.getInstance().trace(lstArg.toString());
        // lstArg is cast to Vector, so callers must pass a Vector such as the entries built here.
        // The query runs under the session's user id and name, profile, language and country.
        querySystem = new GcqsQuerySystem(strMethodName, (Vector)lstArg, object.getSession().getUser().getId(), 
                            object.getSession().getUser().getName(), object.getSession().getProfile().getId(),
                            object.getSession().getLanguage().getLanguageCode(), 
                            object.getSession().getCountry().getCountryCode());
        // The connection must be set before execute so the query runs on the caller's connection.
        querySystem.setConnection(object.getConnection());
        try {
            // A GcqsQuerySystemException is printed and rethrown unchanged. Any other exception is
            // printed and wrapped in an unchecked RuntimeException.
            querySystem.execute();
        } catch (GcqsQuerySystemException ex) {
            ex.printStackTrace();
            throw ex;
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        Log.getInstance().trace("FIN Llamar al QS: " + strMethodName);
        return querySystem;
    }
    
    /**
     * Parametros para QS
     */
    private static void getQSParamQRY1(List lstParameters,
        IAccountingReportRequest.Data rq) throws InvalidRequest {
        List lstQSp = new Vector(3);
            
        // Year date string, FIR state and company code; QRY5, QRY7, QRY12, QRY13, QRY14 and QRY16
        // send the same three values.
        lstQSp.add(CenCmbDate.getDateString(rq.getAnno()));
        lstQSp.add("FIR");
        lstQSp.add(rq.getCodEmpresa().toString());
        lstParameters.add(lstQSp);
    }
    
    /**
     * Parametros para QS
     */
    private static void getQSParamQRY2(List lstParameters,
        IAccountingReportRequest.Data rq) throws InvalidRequest {
        List lstQSp = new Vector(7);
            
        // Same three values framed by CON in front and the codes CC, CO and EC behind.
        lstQSp.add("CON");
        lstQSp.add(CenCmbDate.getDateString(rq.getAnno()));
        lstQSp.add("FIR");
        lstQSp.add(rq.getCodEmpresa().toString());
        lstQSp.add("CC");
        lstQSp.add("CO");
        lstQSp.add("EC");
        lstParameters.add(lstQSp);
    }
    
    /**
     * Parametros para QS
     */
    private static void getQSParamQRY3(List lstParameters,
        IAccountingReportRequest.Data rq) throws InvalidRequest {
        List lstQSp = new Vector(6);
            
        lstQSp.add(CenCmbDate.getDateString(rq.getAnno()));
        lstQSp.add("FIR");
        lstQSp.add(rq.getCodEmpresa().toString());
        lstQSp.add("IN");
        lstQSp.add("MERMA");
        lstQSp.add("TRA");
        lstParameters.add(lstQSp);
    }
    
    /**
     * Parametros para QS
     */
    private static void getQSParamQRY4(List lstParameters, ExecuteObject object,
        IAccountingReportRequest.Data rq)
        throws InvalidRequest, SQLException, BusinessRuleException {
        List lstQSp = new Vector(6);
        // CON and RGU travel together as a single array element, the seventh parameter.
        String[] str_state_con_rgu =
            new String[]{"CON",
            "RGU"};
            
        lstQSp.add("FIR"); 
        lstQSp.add(rq.getCodEmpresa().toString());
        lstQSp.add("CON");
        // Reads the same per-company concept list as prepareParametersCC; "-1" stands in for a
        // blank value, as there.
        String strConceptList = CenCmbParamFuncComb.getParamStringByCompany(object.getConnection(),
            rq.getCodEmpresa(), "FUEL_CONCEPTS_LIST_FOR_REPORT",
            object.getBundle());
        if (StringHelper.isEmptyWithoutBlanks(strConceptList)) {
            strConceptList = "-1";
        }
        String[] arrConcepts = StringSerializer.deserialize(strConceptList, ',',
            ' ');
        lstQSp.add(arrConcepts);
        lstQSp.add("CC");
        lstQSp.add("CS");
        lstQSp.add(str_state_con_rgu);
        lstQSp.add(CenCmbDate.getDateString(rq.getAnno()));
        lstParameters.add(lstQSp);
    }
    
    /**
     * Parametros para QS
     */
    private static void getQSParamQRY5(List lstParameters,
        IAccountingReportRequest.Data rq) throws InvalidRequest {
        List lstQSp = new Vector(4);
            
        lstQSp.add(CenCmbDate.getDateString(rq.getAnno()));
        lstQSp.add("FIR"); 
        lstQSp.add(rq.getCodEmpresa().toString());
        lstParameters.add(lstQSp);
    }
    
    /**
     * Parametros para QS
     */
    private static void getQSParamQRY6(List lstParameters,
        IAccountingReportRequest.Data rq) throws InvalidRequest {
        List lstQSp = new Vector(4);
            
        lstQSp.add(CenCmbDate.getDateString(rq.getAnno()));
        lstQSp.add("FIR");
        lstQSp.add(rq.getCodEmpresa().toString());
        // Same as QRY7 with IN appended; QRY8 builds an identical list.
        lstQSp.add("IN");
        lstParameters.add(lstQSp);
    }
    
    /**
     * Parametros para QS
     */
    private static void getQSParamQRY7(List lstParameters,
        IAccountingReportRequest.Data rq) throws InvalidRequest {
        List lstQSp = new Vector(3);
            
        lstQSp.add(CenCmbDate.getDateString(rq.getAnno()));
        lstQSp.add("FIR");
        lstQSp.add(rq.getCodEmpresa().toString());
        lstParameters.add(lstQSp);
    }
    
    /**
     * Parametros para QS
     */
    private static void getQSParamQRY8(List lstParameters,
        IAccountingReportRequest.Data rq) throws InvalidRequest {
        List lstQSp = new Vector(4);
            
        lstQSp.add(CenCmbDate.getDateString(rq.getAnno()));
        lstQSp.add("FIR"); 
        lstQSp.add(rq.getCodEmpresa().toString());
        lstQSp.add("IN");
        lstParameters.add(lstQSp);
    }
    
    /**
     * Parametros para QS
     */
    private static void getQSParamQRY9(List lstParameters,
        IAccountingReportRequest.Data rq) throws InvalidRequest {
        List lstQSp = new Vector(7);
        
        // Both state arrays are added whole: the first array is parameter one and the second is
        // parameter five.
        String[] arrStatesDel = {"NOR",
                                 "LEV",
                                 "CON"};
        String[] arrStatesSu = {"CFI",
                                "CER"};
            
        lstQSp.add(arrStatesDel);
        lstQSp.add(CenCmbDate.getDateString(rq.getAnno()));
        lstQSp.add("FIR");
        lstQSp.add(rq.getCodEmpresa().toString());
        lstQSp.add(arrStatesSu);
        lstQSp.add("EC");
        lstQSp.add("MERMA");
        lstParameters.add(lstQSp);
    }
    
    /**
     * Parametros para QS
     */
    private static void getQSParamQRY10(List lstParameters,
        IAccountingReportRequest.Data rq) throws InvalidRequest {
        List lstQSp = new Vector(5);
            
        lstQSp.add("CON");
        lstQSp.add(CenCmbDate.getDateString(rq.getAnno()));
        lstQSp.add("FIR"); 
        lstQSp.add(rq.getCodEmpresa().toString());
       
       lstQSp.add("EA");
        lstParameters.add(lstQSp);
    }
    
    /**
     * Parametros para QS
     */
    private static void getQSParamQRY11(ExecuteObject object,
        List lstParameters,
        IAccountingReportRequest.Data rq)
        throws InvalidRequest, SQLException, BusinessRuleException {
        List lstQSp = new Vector(3);
            
        lstQSp.add("REC");
        lstQSp.add("VIR");
        lstQSp.add("PEN");
      
       // Per-company parameter VALENTTR is read at call time. It is followed by the global
       // constant for the transit delivery ratio, and both go in as strings at positions four and
       // five.
       lstQSp.add(CenCmbParamFuncComb.getParamStringByCompany(object.getConnection(),
            rq.getCodEmpresa().longValue(), "VALENTTR",
            object.getBundle()
            )
           );
     
       lstQSp.add(CenCmbShared.getGlobalCteString(object.getConnection(),
            "CMB_ratio_value_transit_deliveries_by_frame",
            object.getBundle()
            )
           );
       
       lstQSp.add("CER");
        lstQSp.add("FIR");
        lstQSp.add(rq.getCodEmpresa().toString());
        lstQSp.add("CAL");
        lstQSp.add("CC");
        lstQSp.add("COM");
        lstQSp.add("SER");
        lstQSp.add("CON");
        lstQSp.add(CenCmbDate.getDateString(rq.getAnno()));
        lstQSp.add("EC");
        lstParameters.add(lstQSp);
    }
    
    private static void getQSParamQRY12(List lstParameters,
        IAccountingReportRequest.Data rq) throws InvalidRequest {
        List lstQSp = new Vector(3);
            
        lstQSp.add(CenCmbDate.getDateString(rq.getAnno()));
        lstQSp.add("FIR"); 
        lstQSp.add(rq.getCodEmpresa().toString());
        lstParameters.add(lstQSp);
    }
    
    private static void getQSParamQRY13(List lstParameters,
        IAccountingReportRequest.Data rq) throws InvalidRequest {
        List lstQSp = new Vector(3);
            
        lstQSp.add(CenCmbDate.getDateString(rq.getAnno()));
        lstQSp.add("FIR"); 
        lstQSp.add(rq.getCodEmpresa().toString());
        lstParameters.add(lstQSp);
    }
    
    private static void getQSParamQRY14(List lstParameters,
        IAccountingReportRequest.Data rq) throws InvalidRequest {
        List lstQSp = new Vector(3);
            
        lstQSp.add(CenCmbDate.getDateString(rq.getAnno()));
        lstQSp.add("FIR"); 
        lstQSp.add(rq.getCodEmpresa().toString());
        lstParameters.add(lstQSp);
    }
    
    private static void getQSParamQRY15(List lstParameters,
        IAccountingReportRequest.Data rq) throws InvalidRequest {
        List lstQSp = new Vector(4);
    
        // Unlike the other helpers, the company comes first and FIR last.
        lstQSp.add(rq.getCodEmpresa().toString());
        lstQSp.add(CenCmbDate.getDateString(rq.getAnno()));
        lstQSp.add("IN");
        lstQSp.add("FIR"); 
        lstParameters.add(lstQSp);
    }
    
    private static void getQSParamQRY16(List lstParameters,
        IAccountingReportRequest.Data rq) throws InvalidRequest {
        List lstQSp = new Vector(3);
            
        lstQSp.add(CenCmbDate.getDateString(rq.getAnno()));
        lstQSp.add("FIR"); 
        lstQSp.add(rq.getCodEmpresa().toString());
        lstParameters.add(lstQSp);
    }

    /**
     * Loads every aggregation-level record and rewrites its CodTermEnCon into a label. The label
     * is the unit's ArvUnidad, followed by "/" and the original CodTermEnCon when that is set. For
     * example, unit value U1 with term 7 becomes "U1/7". Records whose unit cannot be read keep
     * their original value, and the same list is returned.
     */
    public static List getDatosNivelAgr(ExecuteObject object)
        throws CenBusinessRuleException, java.sql.SQLException {
        
        List vNivelAgr = CencmbDatosNivelAgr.search(object.getConnection(), "", null);
        CencmbDatosNivelAgr datosNivelAgr = null;
        StringBuffer sbWhere = new StringBuffer(_INIT_SIZE);		
        
        for (Iterator i = vNivelAgr.iterator(); i.hasNext(); ) {
    	    datosNivelAgr = (CencmbDatosNivelAgr)i.next();
    	    CenbdtUnidad unidad = CenbdtUnidad.read (object.getConnection(), datosNivelAgr.getCodUnidadCon());
    	    if (unidad != null) {
    	        sbWhere.append (unidad.getArvUnidad());
	    	    if (!datosNivelAgr.isNullCodTermEnCon())
	    	        sbWhere.append ("/").append (datosNivelAgr.getCodTermEnCon());
	    	    datosNivelAgr.setCodTermEnCon(sbWhere.toString());
		    }
    	    // The buffer is cleared on every pass, including when no unit was found, so one label
    	    // never leaks into the next.
    	    sbWhere.setLength(0);
        }
        return vNivelAgr;
    }
    
    /**
     * Returns central codes as strings in list order; an empty list gives an empty array.
     */
    public static String[] getCentrals(List vCentral) {
        String[] strCentrals = new String[vCentral.size()];
        int i = 0;
        CenCmbCentrals item = null;
        for (Iterator iter = vCentral.iterator(); iter.hasNext(); ) {
            item = (CenCmbCentrals)iter.next();
            strCentrals[i] = Long.toString(item.getNCodCentral());
            i++;
        }
        
        return strCentrals;
    }
    
    /**
     * Crea las filas iniciales por almacen, combustible y mes, asignando a
     * cada una su Nivel de Agregacion
     */
    public static final HashMap getInitialHash(ExecuteObject object, boolean reportCC) throws InvalidRequest, CenBusinessRuleException, SQLException{
        // Depends on Initialize having set commonObj, from which it reads the stores and each
        // store's fuel combinations.
        HashMap hash = new HashMap(_INIT_SIZE);
        IAccountingReportRequest.Data rq = ((IAccountingReportRequest)object.getRequest()).getData();
        List vStore = commonObj.getStores();
        List vFuels = null;
        HashMap columns = null;   
        CenCmbStores store = null;
        CenCmbFuelCombination fuel = null;
        List vNivelAgr = getDatosNivelAgr(object);
        CencmbDatosNivelAgr datosNivelAgr = null;
        
        // 13 covers months 0 to 11 plus the totals row at 12. CC mode creates no totals row for
        // ordinary stores, so only the twelve months get a NAGR.
        int sizeHash = 13;
        if (reportCC){
            sizeHash = 12;
        }
        
        Date sqlDate = new java.sql.Date (rq.getAnno().getTime());
        for (Iterator iter = vStore.iterator(); iter.hasNext(); ) {
            store = (CenCmbStores)iter.next();
            vFuels = commonObj.getFuelCombinationsByStore(store.getNCodAlmacen());
            for (Iterator iterFuel = vFuels.iterator(); iterFuel.hasNext(); ) {
                fuel = (CenCmbFuelCombination)iterFuel.next();                

                // getRow creates all month rows for this store and fuel on first sight. Through
                // getHashKey it also rewrites the fuel's subtype and fuel code, so the subtype
                // compared below is the collapsed one.
                getRow(hash, store.getNCodAlmacen(), fuel, sqlDate, reportCC);
                
                //Aqui es donde se deberia informar el Nivel de Agregacion para el combustible, y el subtipo combustible -> fuelCombination
                l1: for (int i = 0; i < sizeHash; i++) {
                    // Months without a row are skipped; the keys come from the same getHashKey
                    // used to create the rows.
                    columns = (HashMap)hash.get(getHashKey(fuel, store.getNCodAlmacen(), i));
                    if (columns != null) {
                        for (Iterator iter1 = vNivelAgr.iterator(); iter1.hasNext();) {
                            datosNivelAgr = (CencmbDatosNivelAgr)iter1.next();
                            // At fuel aggregation level 1, the first record with the same fuel
                            // type wins; otherwise the subtype must also match. continue l1 moves
                            // to the next month after one assignment and overwrites any NAGR that
                            // getRow placed.
                            if (datosNivelAgr.getCodTipoCombustible() ==
                                    fuel.getNTipoCombustible()) {
                                if ((fuel.getNNivelAgr() == 1) || (datosNivelAgr.getCodSubtipoCombustible() == fuel.getNSubtipoCombustible())) {
                                    columns.put(NAGR, datosNivelAgr);
                                    continue l1;
                                }
                            }
                        }
                    }
                }
            }
        }
        return hash;
    }
        
    /**
     * Returns the row for the month of date. On the first call for a store and fuel, it creates
     * the twelve monthly rows and, unless reportCC, a month-12 totals row. It returns null when
     * the store has a cutoff date and date is later than it, even if the row exists.
     */
    public static HashMap getRow(HashMap hash, long loStore, CenCmbFuelCombination fuel, Date date, boolean reportCC){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // En principio nos posicionarnos en el mes de la fecha
        String strKey = getHashKey(fuel, loStore, calendar.get(Calendar.MONTH));
        CencmbDatosNivelAgr datosNAGR = null;
        HashMap row = (HashMap)hash.get(strKey);
        if(row == null){   
            String strKey1 = null;
            HashMap row1 = null;
        
            // El almacen -1 solo existe con totales    
            CenCmbStores store = commonObj.getStore(loStore);
            
            // Starts with an empty record, which the new rows get when no existing row has this
            // fuel. If rows with this fuel exist but none carries a NAGR, the value ends as null
            // and no NAGR is set.
            datosNAGR = new CencmbDatosNivelAgr();
            
            // Obtener si existe algun dato del Nivel de Agregacion aplicable
            // a los datos que se quieren crear (en caso de que se hayan
            // procesado anteriormente)
            for (Iterator iter = hash.keySet().iterator(); iter.hasNext(); ) {
                strKey1 = (String)iter.next();
                row1 = (HashMap)hash.get(strKey1);
                // Matching relies on CenCmbFuelCombination.equals against the FUEL entry of each
                // existing row.
                if (!fuel.equals(row1.get(FUEL)))
                    continue;
                datosNAGR = (CencmbDatosNivelAgr)row1.get(NAGR);
                if (datosNAGR != null)
                    break;
            }
                
            // Creates rows for months 0 to 11 under their own keys, replacing any with the same
            // key; the one whose key equals strKey is returned.
            for(int i = 0; i < _LAST_MONTH; i++){
                calendar.set(Calendar.MONTH, i);
                strKey1 = getHashKey(fuel, loStore, i);
                row1 = new HashMap(_INIT_SIZE);
                hash.put(strKey1, row1);
                row1.put(FUEL, fuel);
                row1.put(MES, new Long(i));
                row1.put(STORE, store);
                if (datosNAGR != null)
                    row1.put(NAGR, datosNAGR);
                if(strKey.equals(strKey1)){
                    row = row1;
                }
            }
            // For store -1, getTotalRow itself creates an empty totals row, so the block below
            // only adds one for other stores.
            row1 = getTotalRow(hash, loStore, fuel);
            
            if(row1 == null && !reportCC){
                row1 = new HashMap(_INIT_SIZE);
                row1.put(FUEL, fuel);
                row1.put(MES, new Long(_LAST_MONTH));
                row1.put(STORE, store);
                if (datosNAGR != null)
                    row1.put(NAGR, datosNAGR);
                strKey1 = getHashKey(fuel, loStore, _LAST_MONTH);
                hash.put(strKey1, row1);
            }
        }
        
        // Cutoff comes from updateStoreInMinDate. A date strictly after it gives null, while a
        // date on or before it keeps the row, and stores with no entry are never cut off.
        Date minDate = getStoreInMinDate(loStore);
        if(minDate != null && date.compareTo(minDate) > 0){        
            row = null;
        }
        
        return row;
    }
    
    /**
     * Returns the month-12 row for store and fuel. Only store -1 gets one created here, and it
     * starts empty, with no FUEL, MES or STORE entry.
     */
    public static HashMap getTotalRow(HashMap hash, long loStore, CenCmbFuelCombination fuel){
        String strKey = getHashKey(fuel, loStore, 12);
        HashMap row = (HashMap)hash.get(strKey);
    
        if(row == null && loStore == -1){
            row = new HashMap(_INIT_SIZE);            
            strKey = getHashKey(fuel, loStore, 12);
            hash.put(strKey, row);
        }
        return row;
    }
        
    /**
     * Builds the key "type[/subtype[/fuel]] - MM - store" from the aggregation level of the
     * matching known combination. Lookup tries type with subtype, then type alone, then the full
     * fuel. On a match, the passed fuel takes that combination's subtype and fuel code. E.g. a
     * level-1 match for type 5, month 3 and store 17 gives "5 - 03 - 17".
     */
    public static String getHashKey(CenCmbFuelCombination fuel, long loStorage, long loMonth)    {
        DecimalFormat format = new DecimalFormat("00");
        
        StringBuffer sbKey = new StringBuffer(_INIT_SIZE);
        int index;
        CenCmbFuelCombination fuelClone = new CenCmbFuelCombination(fuel.getNTipoCombustible(),
                                                                    fuel.getNSubtipoCombustible(),
                                                                    0,
                                                                    0);
        /* Ponemos a 0 el combustible y el nivel de agregacion para buscar
         * la combinacion generica tipo-subtipo registrada en el init
         */
        index = fuelCombinations.indexOf(fuelClone);
        if (index == -1) {
            fuelClone.setNSubtipoCombustible(0);
            index = fuelCombinations.indexOf(fuelClone);
            
            /* Si tampoco existe solo por tipo, se busca la combinacion
             * completa del combustible
             */
            if (index == -1) {
                index = fuelCombinations.indexOf(fuel);
            }
        }
        // With no known combination the key always uses all three codes, e.g. "5/2/8 - 03 - 17".
        if (index == -1) {
            sbKey.append(fuel.getNTipoCombustible())
                 .append("/")
                 .append(fuel.getNSubtipoCombustible())
                 .append("/")
                 .append(fuel.getNCombustible())
                 .append(" - ")
                 .append(format.format(new Long(loMonth)))
                 .append(" - ")                     
                 .append(loStorage);
        } else {
            CenCmbFuelCombination objFuel = (CenCmbFuelCombination)fuelCombinations.get(index);
            
            // Mutates the caller's object, so later equals checks and subtype comparisons on this
            // fuel see the collapsed codes.
            fuel.setNCombustible(objFuel.getNCombustible());
            fuel.setNSubtipoCombustible(objFuel.getNSubtipoCombustible());
            
            sbKey.append(fuel.getNTipoCombustible());
            // Level 1 keys on type only, level 2 adds the subtype and level 3 adds the fuel code.
            if (objFuel.getNNivelAgr() > 1)
                sbKey.append("/").append(fuel.getNSubtipoCombustible());
            if (objFuel.getNNivelAgr() > 2)
                sbKey.append("/").append(fuel.getNCombustible());
            sbKey.append(" - ")
                 .append(format.format(new Long(loMonth)))
                 .append(" - ")                     
                 .append(loStorage);
        }
        return sbKey.toString();
    }
    
    /**
     * Metodo que inicializa datos comunes de la empresa, tales como los
     * almacenes y las combinaciones de combustibles
     */
    public static synchronized void Initialize(long company) {
        // Replaces the shared commonObj and rebuilds fuelCombinations for this company, so later
        // calls from any caller use this company's data until the next Initialize. Only this
        // method is synchronized, and min_date_for_store is left as it is.
        commonObj = CenCmbBdiElements.getInstance(company);
        fuelCombinations.clear();
        getInitFuelCombinations();
    }
    
    public static CenCmbBdiElements getCommonObj() {
        // Null until Initialize has run.
        return commonObj;
    }
    
    private static void setStoreInMinDate(long store, Date minDate) {
        min_date_for_store.put(new Long(store), minDate);
    }
    
    private static Date getStoreInMinDate(long store) {
        return (Date)min_date_for_store.get(new Long(store));
    }
    
    /**
     * Reads the result at index numQuery, whose element 1 must be a ResultSet with
     * COD_ALMACEN_ENTREGAS and MAX_FEC_RATIO. It stores each store's date as that store's cutoff
     * for getRow, and a later row for the same store overwrites an earlier one. The ResultSet is
     * read to its end.
     */
    public static void updateStoreInMinDate(IAccountingReportRequest.Data rq,
            List vVec, int numQuery) throws InvalidRequest, SQLException {
        List lstQuery = (Vector)vVec.get(numQuery);
        ResultSet rsSet = (java.sql.ResultSet)lstQuery.get(1);
        
        long store = 0;
        Date date = null;
        
        for (;rsSet.next();) {
            store = rsSet.getLong("COD_ALMACEN_ENTREGAS");
            date = rsSet.getDate("MAX_FEC_RATIO");
            
            setStoreInMinDate(store, date);
            /* Nos cubrimos en caso de que el QS no devuelva datos para el
             * almacen concreto
             */
            if(getStoreInMinDate(store) == null){
                setStoreInMinDate(store, CenCmbDate.calculaFecha(new java.sql.Date(rq.getAnno().getTime()), "ANU", -1));
            }
        }
    }
    
    /**
     * Metodo que obtiene todas las combinaciones de combustibles existentes en
     * la empresa que se informa
     */
    private static void getInitFuelCombinations() {
        // Collects the distinct fuel combinations of the storage elements of every central,
        // skipping elements whose fuel type is 0 or less. The level is 3 by default, 2 when the
        // fuel code is 0, and 1 when the subtype is 0, whatever the fuel code; e.g. type 4,
        // subtype 0, fuel 9 gives level 1.
        CenCmbCentrals central = null;
        List vCentrals = commonObj.getCentrals();
        List vStorageElements = null;
        int index = 0;

        for (Iterator iter = vCentrals.iterator(); iter.hasNext(); ) {
            central = (CenCmbCentrals)iter.next();
            vStorageElements = commonObj.getStorageElementsByCentral(central.getNCodCentral());
            
            for(Iterator itr = vStorageElements.iterator(); itr.hasNext();) {
                CenCmbStorageElements cmbElement = (CenCmbStorageElements)itr.next();
                
                if (cmbElement.getNTipoCombustible() > 0) {
                    CenCmbFuelCombination objFuelCombination = 
                        new CenCmbFuelCombination(cmbElement.getNTipoCombustible(),
                                          cmbElement.getNSubtipoCombustible(),
                                          cmbElement.getNCombustible(),
                                          3L); 
                    if (cmbElement.getNCombustible() == 0)
                        objFuelCombination.setNNivelAgr(2L);
                    
                    if (cmbElement.getNSubtipoCombustible() == 0)
                        objFuelCombination.setNNivelAgr(1L); 
                    
                    // When an equal combination is already listed, the one with the lower level is
                    // kept, so the coarsest aggregation wins.
                    index = fuelCombinations.indexOf(objFuelCombination);
                    if (index == -1) {
                        fuelCombinations.add(objFuelCombination);
                    } else {
                        CenCmbFuelCombination objAux = (CenCmbFuelCombination)fuelCombinations.get(index);
                        
                        if (objAux.getNNivelAgr() > objFuelCombination.getNNivelAgr()) {
                            fuelCombinations.set(index, objFuelCombination);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Acumula la fila en la fila de totales. El parametro monthAux indica el
     * mes para el que se realiza <code>addTotalRow</code>: la fila de
     * Existencias Finales Cierre solo se considera para este mes, mientras
     * que el resto de filas se consideran para todos los meses
     * @param totalRow
     * @param row
     * @param monthAux
     */
    public static void addTotalRow(HashMap totalRow, HashMap row, Long monthAux){
        Object key = null;
        Object object = null;
        Object value = null;
        BigDecimal value1 = null;
        BigDecimal value2 = null;
        long month = 0;
        boolean booAdd = false;

        /* En las Existencias Iniciales se suma:
         * - En el primer mes, para cualquier combinacion de almacen-combustible
         * - Para el resto de meses, si la columna tiene informada la fecha de
         *   la posicion 2.
         */
	for (Iterator iter = row.keySet().iterator(); iter.hasNext(); ) {
            key = iter.next();
            object = row.get(key);
            // Every row must hold MES as a Long or this line throws; it is reread for each key.
            month = ((Long)row.get(MES)).longValue();
            if(object != null && object instanceof java.util.ArrayList){
                ArrayList array1 = (ArrayList)object;
                ArrayList array2 = (ArrayList)totalRow.get(key);
                // The first row added for a column seeds the total with zeros of the same length,
                // so a value that is not added leaves 0.
                if(array2 == null){
                    array2 = new ArrayList(array1.size());
                    for(Iterator iterator = array1.iterator(); iterator.hasNext();){
                        iterator.next();
                        array2.add(new BigDecimal(0));
                    }
                }
                // E.g. for a month-3 row, EXIST_INI is added only if its element 2 is a date, and
                // EXIST_FIN only when monthAux is 3. Every other list column is always added, and
                // a month-0 row always adds EXIST_INI.
                booAdd = (EXIST_INI.equals(key) && 
                            (month == 0 || getColumnValDate(row, (String)key, 2) != null))
                            || (EXIST_FIN.equals(key) && monthAux != null && monthAux.longValue() == month)
                            || (!EXIST_INI.equals(key) && !EXIST_FIN.equals(key));
                
                for(ListIterator iterator = array1.listIterator(); iterator.hasNext();){
                    value = iterator.next();
                    if(value instanceof BigDecimal){                    
                        value1 = (BigDecimal)value;
                        value2 = (BigDecimal)array2.get(iterator.previousIndex());
                        // A null on either side, or booAdd false, keeps the current total at that
                        // index.
                        if(value2 != null && value1 != null && booAdd)
                            value2 = value2.add(value1);
                        array2.set(iterator.previousIndex(), value2);
                    }
                    else{
                        // Los valores no numericos los ponemos directamente
                        if(iterator.previousIndex() < array2.size()){
                        	// The latest row's non-numeric value replaces the total's at that
                        	// index, or is appended when the total list is shorter.
                        	array2.set(iterator.previousIndex(), value);
                        }
                        else{
                        	array2.add(value);
                        }
                    }
                }                
                object = array2;
            }
            // Non-list entries such as FUEL, STORE and NAGR are copied as they are, with the last
            // row winning. MES and _EF_MONTH stay out, so any month already in the totals row is
            // not overwritten.
            if(!MES.equals(key) && !_EF_MONTH.equals(key)){
                totalRow.put(key, object);
            }
        }
    }
    
    /**
     * Metodo que nos devuelve un valor <code>Date</code> en una columna, es
     * tipico de esta clase porque a diferencia de otros reportes los datos
     * de Fechas se incluyen dentro del Hash
     * @param row
     * @param strCol
     * @param index
     * @return
     */
    public static Date getColumnValDate(HashMap row, String strCol,  int index ){
        // Returns the element at index of the column's list cast to Date, or null when the column
        // is missing or too short.
        ArrayList values = (ArrayList)row.get(strCol);
        Date date = null;
        
        if(values != null && index < values.size()){
            date = (Date)values.get(index);
        }
        
        return date;
    }

    
    /**
     * Cutoff date per store code as a Long key; written by updateStoreInMinDate, read by getRow
     * and never cleared.
     */
    private static HashMap min_date_for_store = new HashMap(_INIT_SIZE);
    
    /**
     * Company data set by Initialize; getInitialHash, getRow and getInitFuelCombinations read
     * stores, centrals and fuels from it.
     */
    private static CenCmbBdiElements commonObj = null;
    
    //TODO:Obtener estas combinaciones directamente por almacen
    private static List fuelCombinations = new ArrayList(_INIT_SIZE);
}
