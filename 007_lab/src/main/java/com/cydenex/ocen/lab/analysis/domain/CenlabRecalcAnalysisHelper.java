package com.cydenex.ocen.lab.analysis.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormulaStringHelper;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFShared;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysis;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysisParameter;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysisRecalc;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysisRecalcDepen;
import com.cydenex.ocen.lab.analysis.persistence.CenlabSamples;
import com.cydenex.ocen.lab.common.domain.CenLabClearObject;
import com.cydenex.ocen.lab.common.domain.CenLabShared;
import com.cydenex.ocen.lab.common.domain.CenLabTreatExceptions;
import com.cydenex.ocen.lab.mnto.persistence.CenlabAnalyzer;
import com.cydenex.ocen.lab.mnto.persistence.CenlabAnalyzerParam;
import com.cydenex.ocen.lab.mnto.persistence.CenlabParameter;
import com.cydenex.ocen.lab.mnto.persistence.CenlabParameterDependences;
import com.cydenex.ocen.lab.mnto.persistence.CenlabTypeSample;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Static helpers that queue recalculation records for analyses and recompute the dependent
 * parameters of other analyses in the same sample.
 */
public class CenlabRecalcAnalysisHelper {
    /** Cadena vacía. */
    public static final String STRING  = "";

    /**
     * Written to the update-program audit column of every record this class inserts or updates.
     */
    public static final String UPDATE_PROGRAM = "com.cydenex.ocen.lab.analysis.domain.CenlabRecalcAnalysisHelper";
    
    public CenlabRecalcAnalysisHelper() {
        super();
    }
    
    
    /**
     * Método que se encarga de recoger los distintos análisis de la recepción
     * y marcarlos para enviarlos al analizador con una acción determinada.
     * @param listAnalisis
     * @param accion
     * @param objRecalSampleData
     * @param object
     * @throws CenBusinessRuleException
     */
    public static void sendAnalysisRecalcs(List listAnalisis, String accion, CenLabRecalcSampleData objRecalSampleData, CenRqHeaderData object) throws CenBusinessRuleException { 
        String idAnalysis = STRING;
        long ldAnalysis = 0;
        
        for (int i = 0; i < listAnalisis.size(); i++) {
            idAnalysis = (String)listAnalisis.get(i);
            
            if ((idAnalysis != null) && (idAnalysis.trim().length() > 0)) {
                idAnalysis = idAnalysis.trim();
                // The id is trimmed first, so " 12 " parses as 12. Non-numeric text throws
                // NumberFormatException.
                ldAnalysis = (new Long(idAnalysis)).longValue();
            }
            // Passes true so that each listed analysis also queues the analyses depending on it.
            sendAnalysisRecalc(ldAnalysis, accion, objRecalSampleData, true, object);
        }
    }
    
    /**
     * Método que se encarga de crear un registro en la tabla CENLAB_ANALYSIS_RECALC
     * para un análisis y crear todas las dependencias del análisis, es decir,
     * registros dependientes en la tabla CENLAB_ANALYSIS_RECALC_DEPEN.
     * @param long: Identificador del análisis
     * @param String: Acción que debe realizar el analizador con el análisis en 
     * el recalculo
     * @param CenLabRecalcSampleData: Objeto que almacena la DATA de la recepción.
     * @param boolean: Indica si se tiene que calcular los análisis dependientes 
     * del análisis que se inserta, es decir, todos los análisis con parámetros
     * usados en las formulas del análisis que se inserta.
     * @param CenRqHeaderData: objeto con todos los objetos necesarios como 
     * conexión, usuario etc.
     */
    public static void sendAnalysisRecalc(long idAnalysis, String accion, CenLabRecalcSampleData objRecalSampleData, boolean recalOtherAnalysis, CenRqHeaderData object) throws CenBusinessRuleException {
        // When the analysis or its sample cannot be read, nothing is inserted and no error is
        // raised.
        CenlabAnalysis objAnalysis = null;
        CenlabSamples objSamples = null;
        Date datToday = new Date((new java.util.Date()).getTime());
        // Keyed by calculation order, so dependent parameters are visited in ascending order.
        SortedMap hParamOrder = new TreeMap();
        List vParameter = new ArrayList();
        CenlabAnalysisRecalc objCenlabAnalysisRecalc = null;
        
        try {
            objAnalysis = CenlabAnalysis.read(object.getConn(), idAnalysis);
            if (objAnalysis != null) {
                objSamples = CenlabSamples.read(object.getConn(), objAnalysis.getIdSample());
                if (objSamples != null) {
                    objCenlabAnalysisRecalc =  new CenlabAnalysisRecalc();
                    // The id is assigned before insert so the dependent rows below can reference
                    // it.
                    objCenlabAnalysisRecalc.newId(object.getConn());
                    objCenlabAnalysisRecalc.setCodAccion(accion);
                    objCenlabAnalysisRecalc.setIdAnalysis(idAnalysis);
                    objCenlabAnalysisRecalc.setIdSecuencialElements(objSamples.getIdSecuencialElements());
                    objCenlabAnalysisRecalc.setIdSample(objSamples.getIdSample());
                    objCenlabAnalysisRecalc.setCreateDateExtended(datToday);
                    objCenlabAnalysisRecalc.setUpdateDateExtended(datToday);
                    objCenlabAnalysisRecalc.setUpdateProgram(UPDATE_PROGRAM);
                    objCenlabAnalysisRecalc.setUpdateUser(STRING+object.getUser().getId());
                    objCenlabAnalysisRecalc.insert(object.getConn());
                    
                    if (recalOtherAnalysis) {
                        vParameter = CenLabAnalysisHelper.loadParameterAnalysis(idAnalysis, object);
                        
                        Log.getInstance().trace("Buscando dependencias....");
                        if ((vParameter != null) && (!vParameter.isEmpty())) {
                            // lbBegin is true so the analysis's own parameters are expanded but
                            // not queued.
                            calculateParameterDependences(vParameter, hParamOrder, object, true, objRecalSampleData);
                        }
                        else {
                            Log.getInstance().trace("No se buscan dependencias");
                        }
                        
                        // Rows are written only when dependent parameters were found. The source
                        // analysis is linked to its own recalculation first, then the affected
                        // analyses.
                        if ((hParamOrder != null) && (!hParamOrder.isEmpty())) {
                            Log.getInstance().trace("Añadiendo a la tabla de recálculos");
                            addAnalysisDependence(idAnalysis, objCenlabAnalysisRecalc.getIdRecalc(), object);
                            sendAnalysisRecalcDepen(hParamOrder, objSamples.getIdSample(), idAnalysis, objCenlabAnalysisRecalc.getIdRecalc(), object);
                        }
                        else {
                            Log.getInstance().trace("No se han encontrado parámetros dependientes");
                        }
                    }
                }
            }
            
            CenLabClearObject.clear(hParamOrder);
            CenLabClearObject.clear(vParameter);
            objCenlabAnalysisRecalc = null;
        } catch (SQLException e) {
            // Every failure, including SQLException, reaches the caller as a
            // CenBusinessRuleException built from the error bundle.
            throw CenLabTreatExceptions.getBusinessRuleException(e, object.getErrBundle());
        } catch (Exception e) {
            throw CenLabTreatExceptions.getBusinessRuleException(e,object.getErrBundle());
        }
    }
    
    /**
     * Método que se encarga de preparar la información para añadir todos los 
     * análisis pendientes de calcular debido a las dependencias establecidas.
     * @param hParamOrder
     * @param idSample
     * @param idAnalysis
     * @param idRecal
     * @param rq
     * @throws CenBusinessRuleException 
     */
    private static void sendAnalysisRecalcDepen(SortedMap hParamOrder, long idSample,  long idAnalysis, long idRecal, CenRqHeaderData rq) throws CenBusinessRuleException {
        // Adds one dependent row per affected analysis, even when it is affected through several
        // parameters.
        List vResult = null;
        CenLabParamRecalcData objCenLabParamRecalcData = null;
        Map hAux = null;
        
        vResult = CenLabSamplesHelper.loadAnalysisSample(idSample, idAnalysis, hParamOrder, rq);
       
        hAux = new HashMap();
        if ((vResult != null) && (!vResult.isEmpty())) {
           for (int i = 0; i < vResult.size(); i++) {
               objCenLabParamRecalcData = (CenLabParamRecalcData)vResult.get(i);

               // Long keys compare by value, so a new instance finds an id already added.
               if (!hAux.containsKey(new Long(objCenLabParamRecalcData.getIdAnalysis()))) {

                   addAnalysisDependence(objCenLabParamRecalcData.getIdAnalysis(), idRecal, rq);
                   Log.getInstance().trace("Se añade el análisis "+ objCenLabParamRecalcData.getIdAnalysis()+" asociado al recalculo: "+ idRecal);
                   hAux.put(new Long(objCenLabParamRecalcData.getIdAnalysis()), new Long(objCenLabParamRecalcData.getIdAnalysis()));
               }               
           }
        }
        else {
            Log.getInstance().trace("No existen análisis afectados...");
        }
        CenLabClearObject.clear(vResult);
    }
    
    /**
     * Método que se encarga de añadir un análisis como dependiente 
     * de otro análisis.
     * @param long: Identificador del análisis que depende de otro análisis.
     * @param long: Identificador del recálculo al que se asocia el análisis.
     * @param CenRqHeaderData: Objeto con todos los datos como conexión, etc... para realizar la operación.
     */
    private static void addAnalysisDependence(long idAnalysis, long idRecal, CenRqHeaderData rq) throws CenBusinessRuleException {
        // Each call inserts a new row with a fresh id. Duplicates are avoided by the callers.
        Date datToday = new Date((new java.util.Date()).getTime());
        CenlabAnalysisRecalcDepen objRecalc =  new CenlabAnalysisRecalcDepen();
        
        try {
            objRecalc.newId(rq.getConn());
            objRecalc.setIdRecalc(idRecal);
            objRecalc.setIdAnalysis(idAnalysis);
            objRecalc.setCreateDateExtended(datToday);
            objRecalc.setUpdateDateExtended(datToday);
            objRecalc.setUpdateProgram(UPDATE_PROGRAM);
            objRecalc.setUpdateUser(rq.getUser().getId()+STRING);
            objRecalc.insert(rq.getConn());
        
         } catch (SQLException e) {
             throw CenLabTreatExceptions.getBusinessRuleException(e,rq.getErrBundle());
         } catch (Exception e) {
             throw CenLabTreatExceptions.getBusinessRuleException(e,rq.getErrBundle());
         }
    }
    
    /**
     * Método llama recursivamente para rellenar una estructura con todos los
     * parámetros dependientes de clase resultados de análisis.
     * @param List: listado de parámetros a evaluar por lo que habrá que 
     * calcular las dependencias de estos parámetros.
     * @param SortedMap: estructura ordenada por orden de cálculo donde se añaden
     * los parámetros dependientes del parámetro origen.
     * @param CenRqHeaderData: Estructura que contiene datos como la conexión necesarios para recuperar la información.
     * @param boolean. Indicador que me dice si me encuentro en el primer nivel 
     * recursivo o debo añadir los parámetros dependientes a la estructura de parámetros 
     * dependientes de otros parámetros. NO SE VUELVE A AÑADIR EL PRIMER PARAM.
     * @param CenLabRecalcSampleData: Objeto que almacena la DATA de la recepción.
     */
    private static void calculateParameterDependences(List vParameters, SortedMap hParamOrder, CenRqHeaderData rq, boolean lbBegin, CenLabRecalcSampleData objRecalcSampleData) throws CenBusinessRuleException, SQLException {
        // Recursive. hParamOrder maps a calculation order to a HashMap from parameter id to
        // CenLabParamRecalcData. Dependences are expanded again each time a parameter is reached,
        // so the dependence graph has to be acyclic for the recursion to end.
        List vParamAux = null;
        CenLabParamRecalcData objParam = null;
        Long idParameter = null;
        Long idOrden = null;
        Map hAux = null;
        
        for (int i = 0; i < vParameters.size(); i++) {
            objParam = (CenLabParamRecalcData) vParameters.get(i);
            idParameter = new Long(objParam.getIdParamter());
            idOrden = new Long(objParam.getOrder());
            Log.getInstance().trace("Buscando dependencias del parámetro: "+ idParameter);
  
            // On the first level the given parameters are the source ones. They are only expanded,
            // never stored, so the source parameter is not queued for recalculation of itself.
            if (!lbBegin) {
                if ((hParamOrder != null) && (hParamOrder.containsKey(idOrden))) {
                    // The cast holds because every inner map is created as a HashMap just below.
                    hAux = (HashMap)hParamOrder.get(idOrden);
                }
                else {
                    hAux = new HashMap();
                }
                hAux.put(idParameter, objParam);
                // Parameters with the same order share one inner map, keyed by id, so a parameter
                // reached through several paths is stored once. For example, A and B with order 2
                // and C with order 5 give {2: {A, B}, 5: {C}}.
                hParamOrder.put(idOrden, hAux);
            }
            
            vParamAux = loadParameterDependences(idParameter, objRecalcSampleData, rq);

            if ((vParamAux != null) && (!vParamAux.isEmpty())) {
                calculateParameterDependences(vParamAux, hParamOrder, rq, false, objRecalcSampleData);
            }
            else {
                Log.getInstance().trace("El parámetro "+ idParameter +" no tiene dependencias "+
                                        " de parámetro de clase RESULTADOS ANALISIS.");
            }
        }
    }
    
    /**
     * Obtiene los parámetros de clase resultados de análisis que dependen del
     * parámetro indicado, junto con su orden de cálculo.
     * @param Long: Identificador del parámetro.
     * @param CenLabRecalcSampleData: Objeto que almacena la DATA de la recepción.
     * @param CenRqHeaderData: Objeto con la información necesaria como conexión, usuario etc.
     * @return Lista de CenLabParamRecalcData.
     */
    private static List loadParameterDependences(Long idParameter, CenLabRecalcSampleData objRecalcSampleData, CenRqHeaderData rq) throws CenBusinessRuleException, SQLException {
        // Keeps only dependent parameters of the analysis-results class, each with its calculation
        // order. It returns an empty list, never null, and the dependence list from the helper
        // must not be null.
        List vResult = null;
        CenlabParameterDependences objParamDep = null;
        CenLabParamRecalcData objCenLabParamRecalcData = null;
        CenlabParameter objParam = null;
            
        List vResultD = CenLabRecalcSampleDataHelper.getParamterDepenForParam(objRecalcSampleData, idParameter, rq);
        vResult = new ArrayList();
        
        for (int i = 0; i < vResultD.size(); i++) {
            objParamDep = (CenlabParameterDependences)vResultD.get(i);
            
            objParam = CenLabRecalcSampleDataHelper.getParameter(objRecalcSampleData, objParamDep.getIdParameter(), rq);
            
            if (objParam.getCodClassParam().equals(CenLabShared.getClassParamAnalysis())) {
                objCenLabParamRecalcData = new CenLabParamRecalcData();
                objCenLabParamRecalcData.setIdParamter(objParamDep.getIdParameter());
                objCenLabParamRecalcData.setOrder(objParam.getCalculateOrder());
                vResult.add(objCenLabParamRecalcData);
                Log.getInstance().trace("  --> Dep: "+ objCenLabParamRecalcData.getIdParamter() +" Orden: "+ objCenLabParamRecalcData.getOrder());
            }    
        }
        return vResult;
    }
    
    
    /**
     * Recoger todas los análisis dependientes de otro análisis.
     * @param long: Identifación de la recepción a partir de la cual se calcula las dependencias.
     * @param long: Identificador del análisis a evaluar para el cual se debe buscar otros análisis afectados.
     * @param SortedMap: Estructura ordenada de hParametros por los cuales me interesa saber que 
     * análisis dependen de estos.
     * @param CenRqHeaderData: Objeto con la información necesaria como conexión, usuario etc.
     * @return Un mapa con todos los análisis dependientes del parámetro que representa la clave del mapa.
     */
    private static Map loadAnalysisRecalcDepen(long idSample, long idAnalysis, SortedMap hParamOrder, CenRqHeaderData rq) throws CenBusinessRuleException {
        // Returns parameter id to a map used as a set of analysis ids (value equals key). It is
        // empty but never null when nothing is found.
        Map hAnalysis = new HashMap();
        Map hAux = null;    
        List vResult = null;
        CenLabParamRecalcData objParam = null; 
        Long idParameter = null;
        Long idAnalRecalc = null;
        
        vResult = CenLabSamplesHelper.loadAnalysisSample(idSample, idAnalysis, hParamOrder, rq);
        
        if ((vResult != null) && (!vResult.isEmpty())) {
            for (int i = 0; i < vResult.size(); i++) {
                objParam = (CenLabParamRecalcData)vResult.get(i);
                idParameter = new Long(objParam.getIdParamter());
                idAnalRecalc = new Long(objParam.getIdAnalysis());
                
                if (hAnalysis.containsKey(idParameter)) {
                    hAux = (HashMap)hAnalysis.get(idParameter);
                }
                else {
                    hAux = new HashMap();
                }
                hAux.put(idAnalRecalc, idAnalRecalc);
                hAnalysis.put(idParameter, hAux);
                Log.getInstance().trace("Análisis Dep. encontrado: "+ idAnalRecalc +" para el parámetro: "+ idParameter);
            }
        }
        else {
            Log.getInstance().trace("No se han encontrado análisis dependientes de: "+ idAnalysis);
        }
        CenLabClearObject.clear(vResult);
        return hAnalysis;
    }
    
    
    /**
     * Recalcula los parámetros de otros análisis de la recepción afectados por
     * los valores del análisis indicado.
     * @param Map: Estructura que almacena todos los valores consolidados hasta el 
     * momento (Valores del análisis origen, valores recibidos del analizador, 
     * parámetros cálculados).
     * @param CenlabAnalysis: Objeto análisis de BDI.
     * @param CenlabTypeSample: tipo de muestra.
     * @param Map: hProSample, se pasa a la evaluación de alarmas.
     * @param CenLabRecalcSampleData: Objeto que almacena la data de la recepción.
     * @param rq: objeto con todos los objetos necesarios como conexión, usuario....
     */
    public static void recalculateOtherAnalysis(Map hValueAllParamSample, CenlabAnalysis objAnalysis, CenlabTypeSample objTypeSample, Map hProSample, CenLabRecalcSampleData objRecalSampleData, CenRqHeaderData rq) throws Exception {
        // Collects the parameters that depend on this analysis's parameters, finds the sample's
        // analyses that carry them, and recalculates them in ascending calculation order. Each
        // recalculation updates hValueAllParamSample, so later orders read the values computed
        // earlier.
        SortedMap hParamOrder = new TreeMap();
        Map mapAnalysisAgrup = new HashMap();
        CenlabAnalysis labAnalysis = null;
        List vResult = null;
        Map hAnalysis = null;
        Map hAux = null;
        Iterator ikeyParam = null;
        Iterator ikeyAnalysis = null;
        Iterator keyOrder = null;
        Long lParam = null;
        Long lAnalysis = null;
        Log log = Log.getInstance();
        
        log.trace("Recalculando otros análisis afectados por los valores del análisis: "+ objAnalysis.getIdAnalysis());
        vResult = CenLabAnalysisHelper.loadParameterAnalysis(objAnalysis.getIdAnalysis(), rq);
        
        if ((vResult != null) && (!vResult.isEmpty())) {
            calculateParameterDependences(vResult, hParamOrder, rq, true, objRecalSampleData);  
            CenLabClearObject.clear(vResult);   

            if ((hParamOrder != null) && (!hParamOrder.isEmpty())) {
                hAnalysis = loadAnalysisRecalcDepen(objAnalysis.getIdSample(), objAnalysis.getIdAnalysis(), hParamOrder, rq);
                
                // Se recorre las dependencias para, según al análisis origen que 
                // hayan recibido un valor recalcular el parámetro en los análisis afectados.
                keyOrder = hParamOrder.keySet().iterator();
                Map hParam = null;
                
                while  (keyOrder.hasNext()) {
                    hParam = (HashMap)hParamOrder.get(keyOrder.next());
                    
                    ikeyParam = hParam.keySet().iterator();
                    
                    // When no analysis of the sample carries any dependent parameter, hAnalysis is
                    // empty and nothing is recalculated.
                    while ((ikeyParam.hasNext()) && (hAnalysis != null) && (!hAnalysis.isEmpty())) {
                        lParam = (Long)ikeyParam.next();

                        // Se recalcula el parámetro en todos aquellos análisis afectados.
                        if (hAnalysis.containsKey(lParam)) {
                            hAux = (HashMap)hAnalysis.get(lParam);
                             
                            ikeyAnalysis = hAux.keySet().iterator();
                            
                            while (ikeyAnalysis.hasNext()) {
                                lAnalysis = (Long)ikeyAnalysis.next();
                                //Recalculando el parametro
                                recalculateParameter(lAnalysis, lParam, hValueAllParamSample, objTypeSample, hProSample, objRecalSampleData, rq);
                                // The analysis is read after its recalculation, and it is expected
                                // to exist because its group id is read straight away.
                                labAnalysis = CenlabAnalysis.read(rq.getConn(), lAnalysis);
                                
                                //Si el analisis pertenece a a un agrupo y no esta en el mapa lo agrego para recalcularle los parametros
                                if (!labAnalysis.isNullIdAnalysisGroup()){
                                    // The map is used as a set of group ids, so each group is
                                    // recalculated once. The value is never read.
                                    if (!mapAnalysisAgrup.containsKey(new Long(labAnalysis.getIdAnalysisGroup()))){
                                        mapAnalysisAgrup.put(new Long(labAnalysis.getIdAnalysisGroup()), STRING);
                                    }
                                }
                            }
                        }
                    }
                }
                //recalculando parametros que se encuentran en agrupo
                recalculateParameters(rq.getConn(),mapAnalysisAgrup);
            }
            CenLabClearObject.clear(hAnalysis);
        }
        else {
            log.trace("No se han encontrado parámetros del análisis: "+ objAnalysis.getIdAnalysis());
        }
        CenLabClearObject.clear(hParamOrder);     
    }

    /** 
     * Método que se encarga de recalcular los parametros de los 
     * analisis que se encuentran en agrupo.
     * @param conn Objeto connection para acceso a la base de datos
     * @param mapAnalysisAgrup lista de agrupos que hay que recalcular
     * @throws Exception cuando ocurre cualquier error
     */
    public static void recalculateParameters(Connection conn,Map mapAnalysisAgrup)  throws Exception{
        // For each group, builds an id list for the service. For group analyses 7, 9 and 12 the
        // text is "(7,9,12)", and 12 (the last id read) and 3 (the count) are passed along.
        String strWhere = STRING;
        List listAnalysisIndiv = new ArrayList();
        Iterator iterAnalysisGroup = mapAnalysisAgrup.keySet().iterator();
        long idAnalysis = 0;
        while (iterAnalysisGroup.hasNext()){
            Long idAnalysisAgroup = (Long)iterAnalysisGroup.next();
            
            strWhere = "ID_ANALYSIS_GROUP = "+idAnalysisAgroup ;
            listAnalysisIndiv = CenlabAnalysis.search(conn, strWhere, STRING);
            CenlabAnalysis labAnalysis = null;
            String strAnalysis = "(";
            for (int i = 0; i < listAnalysisIndiv.size(); i++) {
                 labAnalysis = (CenlabAnalysis)listAnalysisIndiv.get(i);
                 idAnalysis = labAnalysis.getIdAnalysis();
                 if (i > 0){
                     strAnalysis = strAnalysis+",";
                 }
                 strAnalysis = strAnalysis+labAnalysis.getIdAnalysis();
            }
            strAnalysis = strAnalysis+")";
            
            CenLabAnalysisAgroupService.calculateParameters(conn,strAnalysis,idAnalysis,listAnalysisIndiv.size());
        }
        
        
    }
    
    /**
     * Método que se encarga de recalcular un parámetro de un análisis afectado,
     * actualizar los valores consolidados y evaluar sus alarmas.
     * @param Long: Identificador del análisis a recalcular.
     * @param Long: Identificador del parámetro a procesar.
     * @param Map: Estructura con los valores consolidados hasta el momento.
     * @param CenlabTypeSample: tipo de muestra.
     * @param Map: hProSample, se pasa a la evaluación de alarmas.
     * @param CenLabRecalcSampleData: Objeto que almacena la DATA de la recepción.
     * @param CenRqHeaderData: Objeto que almacena la información necesaria 
     * para realizar las diversas acciones necesarias en esta clase.
     * @throws CenBusinessRuleException
     */
    private static void recalculateParameter(Long idAnalysis, Long lParam, Map hValueAllParamSample, CenlabTypeSample objTypeSample, Map hProSample, CenLabRecalcSampleData objRecalSampleData, CenRqHeaderData rq) throws CenBusinessRuleException {
        CenlabAnalysisParameter objCenlabAnalysisParameter = null;
        CenlabAnalysis objCenlabAnalysis = null;
        CenlabAnalyzer objAnalyzer = null;
        CenlabAnalyzerParam objCenlabAnalyzerParam = null;
        Map hParamAnalSendAnalyzer = new HashMap();
        String codState = STRING;
        boolean isAllDep = true;
        List vResult = null;
        // obtainRankParam fills this list. When it holds 5 entries, entry 3 is the range id (Long)
        // and entry 4 is K (Double).
        List vParamRank = new ArrayList(5);
        
        try {
            Log.getInstance().trace("Recálculando el parámetro: "+ lParam +" del análisis: "+ idAnalysis);
            // Only the calculated row of the parameter is used (PARAM_ANALYZER = 0). When there is
            // none, nothing is recalculated.
            vResult = CenlabAnalysisParameter.search(rq.getConn(), "ID_ANALYSIS = "+ idAnalysis +" AND PARAM_ANALYZER = 0 AND ID_PARAMETER = "+ lParam, STRING);
        
            if ((vResult != null) && (!vResult.isEmpty())) {
                objCenlabAnalysisParameter = (CenlabAnalysisParameter)vResult.get(0);
                objCenlabAnalysis = CenlabAnalysis.read(rq.getConn(), idAnalysis);
                objAnalyzer = CenLabRecalcSampleDataHelper.getAnalyzer(objRecalSampleData, objCenlabAnalysis.getIdAnalyzer(), rq);
                CenLabAnalysisHelper.loadParamAnalysis(hParamAnalSendAnalyzer, objCenlabAnalysis.getIdAnalysis(), rq.getConn(), rq.getErrBundle(), true, objCenlabAnalysisParameter.getIdParameter());

                // Comprobar si se ha recibido el parámetro y si se tiene que recalcular.
                objCenlabAnalyzerParam = CenLabRecalcSampleDataHelper.getParamAnalysisCal(objRecalSampleData ,objAnalyzer.getIdAnalyzer(), lParam.longValue(), rq);

                // A parameter not defined for the analysis's analyzer is skipped, with a trace
                // only.
                if (objCenlabAnalyzerParam == null) {
                    Log.getInstance().trace("No se ha encontrado el parametro :"+ lParam +" definido en el "+
                                            " analizador "+ objAnalyzer.getIdAnalyzer());
                }
                else {
                    // insert is false, so the existing parameter row is updated.
                    isAllDep = calculateParameter(objCenlabAnalysis, objAnalyzer, hValueAllParamSample, hParamAnalSendAnalyzer,
                                                  objRecalSampleData, objCenlabAnalyzerParam, objCenlabAnalysisParameter, false, rq, vParamRank, objTypeSample.getCodTypeSourceCmb());

                    // When the value ends up null, the state, the consolidated values and the
                    // alarms are left untouched.
                    if (objCenlabAnalysisParameter.isNullValue()) {
                        Log.getInstance().trace("Error el valor del parámetro es nulo...");
                    }
                    else {
                        // Al calcular el parámetro corregir un valor consultar el estado teniendo en cuenta este valor.
                        codState = CenLabAnalysisHelper.calculateStateAnalysis(objCenlabAnalysis, objRecalSampleData, isAllDep, rq);
                        CenlabRecalcAnalysisHelper.updateValueParam(hValueAllParamSample, objRecalSampleData.getHPriorityState(),
                                                                    hParamAnalSendAnalyzer, objCenlabAnalysisParameter, codState, objCenlabAnalysis.getIdAnalysis());

                        //Evaluar alarmas del análisis.
                        CenLabAlarmHelper.evaluateAlarm(objCenlabAnalysis, objAnalyzer, objCenlabAnalyzerParam,
                                                        objCenlabAnalysisParameter, objTypeSample, hProSample, vParamRank, objRecalSampleData, rq, true);
                    }
               }
            }
         } catch (SQLException e) {
             throw CenLabTreatExceptions.getBusinessRuleException(e,rq.getErrBundle());
         } catch (Exception e) {
             throw CenLabTreatExceptions.getBusinessRuleException(e,rq.getErrBundle());
         }
     CenLabClearObject.clear(vParamRank);
    }

    /**
     * Método que prepara la información necesaria para calcular un parámetro a 
     * partir de los valores de sus parámetros dependientes. El valor de cada 
     * dependencia se toma primero de los valores recibidos del analizador y, si no
     * está, de los valores consolidados de la recepción.
     * @param CenLabRecalcSampleData: data de la recepción para varios métodos de
     * esta clase.
     * @param long: Identificador del parámetro que queremos calcular.
     * @param long: Identificador del análisis origen.
     * @param Map: Estructura que contiene los valores que se han recibido del analizador.
     * @param Map: Estructura donde se guardan los valores para evaluar la fórmula.
     * @param Map: Estructura donde se guarda, por parámetro dependiente, el análisis
     * del que se ha tomado su valor.
     * @param Map: Estructura que contiene los valores consolidados hasta el momento.
     * @param CenRqHeaderData: Utilidades de acceso a la BDD.
     * @return boolean: boolean que nos indica si se ha encontrado valor para todos
     * los párametros dependientes de la fórmula que se desea calcular.
     */
     private static boolean obtainValueCalParamter(CenLabRecalcSampleData objRecalcSampleData, long idParameter, long idAnalysis, Map hParamAnalysisSendAnalyzer, Map hVal, Map hAnalysisDep, Map hValueParam, CenRqHeaderData rq) throws CenBusinessRuleException, SQLException {
         // Each dependency value comes from this analysis's received values first, then from the
         // consolidated sample values. The formula key is the evaluator prefix followed by the
         // dependent parameter id.
         List vParamDep = null;
         boolean blnExist = true;
         CenlabParameterDependences objParamDep = null;
         CenLabValueParamData objValueParam = null;
         String idParam = STRING;
         String ldValueParam = STRING;
        
         // Obtener las depedencias del parámetro que se desea calcular.
         vParamDep = CenLabRecalcSampleDataHelper.getDependenceParam(objRecalcSampleData, idParameter, rq);

         // Obtener el valor para todos los parámetros dependientes.
         if ((vParamDep != null) && (!vParamDep.isEmpty())) {
             blnExist = true;
             
             // The loop does not stop at the first missing value, so every dependency gets looked
             // up and the result reports whether any was missing.
             for (int i = 0; (i < vParamDep.size()); i++) {
                 objParamDep = (CenlabParameterDependences)vParamDep.get(i);
                 // Construir la clave del parámetro en el mapa con el prefijo del evaluador.
                 idParam = CenBdiBdmEFShared.getEvaluatorParameter() + objParamDep.getIdParameterDep() + STRING;

                 // Buscar si el parámetro fue recibido del analizador.
                 if ((hParamAnalysisSendAnalyzer != null) && (hParamAnalysisSendAnalyzer.containsKey(new Long(objParamDep.getIdParameterDep())))) {
                     ldValueParam = (String)hParamAnalysisSendAnalyzer.get(new Long(objParamDep.getIdParameterDep()));

                     // A received but empty value adds no entry to hVal, while a value found in
                     // neither map is put as 0. Both cases make the method return false.
                     if ((ldValueParam != null) && (!ldValueParam.equals(STRING))) {
                         // Guardar el valor obtenido.
                         hVal.put(idParam, new Double(ldValueParam));
                         // hAnalysisDep records which analysis supplied each value: this analysis
                         // for received values, the consolidating analysis otherwise.
                         hAnalysisDep.put(new Long(objParamDep.getIdParameterDep()), new Long(idAnalysis));
                     }
                     else {
                         blnExist = false;
                     }
                 }
                 else {
                     // Buscar si se ha consolidado el parámetro que necesitamos.
                     if ((hValueParam != null) && (hValueParam.containsKey(new Long(objParamDep.getIdParameterDep())))) {
                         objValueParam = (CenLabValueParamData)hValueParam.get(new Long(objParamDep.getIdParameterDep()));

                         // Guardar el valor obtenido.
                         hVal.put(idParam, objValueParam.getLdValue());
                         hAnalysisDep.put(new Long(objParamDep.getIdParameterDep()), new Long(objValueParam.getIdAnalysis()));
                     }
                     else {
                         // No se ha encontrado el valor del parámetro. Almacenar valor cero.
                         hVal.put(idParam, CERO);
                         blnExist = false;
                     }
                 }
             }
         }
         else  {
             Log.getInstance().trace("El parámetro no tiene dependencias definidas en la tabla");
         }
        // Returns true when the parameter has no dependences.
        return blnExist;
    }

     /**
     * Método que se encarga de calcular un parámetro:
     * a) Si el parámetro se recibió del analizador se toma ese valor.
     * b) Si no, se obtienen los valores de los parámetros dependientes y se 
     *    evalúa la fórmula definida para el parámetro.
     * Sobre el valor obtenido se aplica el valor de K (si esta definido en el 
     * analizador), además del valor de multiplicación, y se guarda el parámetro.
     * @param CenlabAnalysis: análisis que estamos tratando en este momento.
     * @param CenlabAnalyzer: Objeto que define el analizador asociado al análisis que estamos tratando.
     * @param Map: Estructura que contiene los valores tanto del análisis origen 
     * como del resto hasta el momento con mayor prioridad que los almacenados.
     * @param Map: Estructura que contiene todos los valores recibidos del analizador.
     * @param CenLabRecalcSampleData: Objeto que contiene la data necesario para el cacheo de la información.
     * @param CenlabAnalyzerParam: Objeto que define el parámetro que deseamos calcular.
     * @param CenlabAnalysisParameter: Objeto que contiene el valor del parámetro que se considera calculado hasta el momento.
     * @param boolean: Nos indica si debemos hacer un UPDATE o hacer un INSERT del parámetro del parámetro.
     * @param CenRqHeaderData: Objeto con información como la conexión a la BDD.
     * @param List: Información del tramo obtenido para el parámetro.
     * @param String: tipo de muestra.
     * @return boolean: si se ha encontrado valor para todos los parámetros dependientes.
     * @throws CenBusinessRuleException
     */
     public static boolean calculateParameter(CenlabAnalysis objAnalysis, CenlabAnalyzer objAnalyzer, Map hValueParam, Map hParamAnalysisSendAnalyzer, CenLabRecalcSampleData objRecalcSampleData, CenlabAnalyzerParam objAnalyzerParam, CenlabAnalysisParameter objParamAnalysis, boolean insert, CenRqHeaderData rq, List vParamRank, String typeSampleCMB) throws CenBusinessRuleException {
        // One map holds the formula variables: "tmp", the dependency values, and the task
        // constants loaded later.
        Map hAux = new HashMap();
        Map hAnalysisDep = new HashMap();
        Double ldValue = null;
        double ldValueAux = 0;
        // One timestamp serves as both create and update date on insert.
        Date datToday = new Date((new java.util.Date()).getTime());
        CenlabParameter objParameter = null;
        boolean blnExist = true;
        String ldValueParam = STRING;

        // Actualizar el valor de tmp para el cte.
        if ((typeSampleCMB != null) && (!typeSampleCMB.equals(STRING))) {
            // The sample type must be numeric text, for example "2" gives 2.0. Otherwise new
            // Double throws, and the error is wrapped below.
            hAux.put("tmp", new Double(typeSampleCMB));
        }
        else {
            // No se ha recibido el tipo de muestra.
            hAux.put("tmp", CERO);
        }
        
         try {
             Log.getInstance().trace("Evaluar parámetro: "+ objAnalyzerParam.getIdParameter());

             // A value received from the analyzer takes precedence over the formula. In that path
             // blnExist stays true.
             if ((hParamAnalysisSendAnalyzer != null) && (hParamAnalysisSendAnalyzer.containsKey(new Long(objAnalyzerParam.getIdParameter())))) {
                 Log.getInstance().trace("El parámetro además se recibio directamente del analizador");
                 ldValueParam = (String)hParamAnalysisSendAnalyzer.get(new Long(objAnalyzerParam.getIdParameter()));
                 Log.getInstance().trace("Se recoge el valor recibido del analizador: "+ ldValueParam);

                 if ((ldValueParam != null) && (!ldValueParam.equals(STRING))) {
                     if (objAnalyzer.getApplyK()) {
                         Log.getInstance().trace("Corrigiendo parámetro...");
                         correctParamater(objAnalyzerParam, objParamAnalysis, (new Double(ldValueParam)).doubleValue(), vParamRank, rq);
                     }
                     else {
                         Log.getInstance().trace("El parámetro no se corrige, el analizador no tiene marcado el campo Aplicar K ...");
                         objParamAnalysis.setValue(new Double(ldValueParam).doubleValue());
                         
                         //Se obtiene el tramo a aplicar del valor del parametro no se setea la k ya que no se apica y no me debo de complicar tanto
                         CenLabAnalysisHelper.obtainRankParam(objAnalyzerParam.getIdAnalyzerParam(), objParamAnalysis.getValue(), vParamRank, rq);
                         // The range id is taken only when the rank list holds all 5 entries and
                         // entry 3 is set. Otherwise it is cleared.
                         if ((vParamRank.size() == 5) && (vParamRank.get(3) != null)){
                             // Guardar el tramo obtenido.
                             objParamAnalysis.setIdPattern((Long)vParamRank.get(3));
                         }
                         else{
                             objParamAnalysis.setNullIdPattern();
                         }
                         // Without K correction, K is stored as 1 so the row shows no correction
                         // was applied.
                         objParamAnalysis.setValueK((double)1);
                         objParamAnalysis.setValue(new Double(ldValueParam).doubleValue());
                     }

                     if (objAnalyzerParam.isNullMultiplyBy()) {
                         ldValueAux = objParamAnalysis.getValue();
                         Log.getInstance().trace("Parámetro: "+ objAnalyzerParam.getIdParameter() +" --> v = "+ objParamAnalysis.getValue() +" --> Valor final: "+ ldValueAux);
                     }
                     else {
                         // The multiplier applies after K. For example, 2.5 with K 1.2 gives 3.0,
                         // and a MultiplyBy of 1000 then gives 3000.0.
                         ldValueAux = objParamAnalysis.getValue() * objAnalyzerParam.getMultiplyBy();
                         Log.getInstance().trace("Parámetro: "+ objAnalyzerParam.getIdParameter() +" --> v = "+ objParamAnalysis.getValue() +" * Mul = "+ objAnalyzerParam.getMultiplyBy() +" --> Valor final: "+ ldValueAux);
                         objParamAnalysis.setValue(ldValueAux);
                     }
                     // Actualizar el valor recibido del analizador con su valor resultante para que se almacene.
                     hParamAnalysisSendAnalyzer.put(new Long(objAnalyzerParam.getIdParameter()), ldValueAux +STRING);
                 }
                 else {
                     Log.getInstance().trace("El valor recibido del analizador es NULO");
                     // An empty received value nulls the parameter, and the row is still saved
                     // below with the null value.
                     objParamAnalysis.setNullValue();
                 }
             }
             else {
                 Log.getInstance().trace("El parámetro No se recibio directamente del analizador");
                 // Dependencies are resolved with this row's analysis id, which is recorded as the
                 // source of any received value.
                 blnExist = obtainValueCalParamter(objRecalcSampleData, objAnalyzerParam.getIdParameter(), objParamAnalysis.getIdAnalysis(), hParamAnalysisSendAnalyzer, hAux, hAnalysisDep, hValueParam, rq);
                 Log.getInstance().trace("Se ha encontrado valor para todas los parámetros dependientes: "+ blnExist);

                 //Se obtienen los valores de las c't't almacenadas para un análisis
                 CenLabTaskAnalysisHelper.loadCTETask(objAnalysis, hAux, rq.getConn());
                   
                 // Se evalua la fórmula asociada al parámetro con la información obtenida.
                 objParameter = CenLabRecalcSampleDataHelper.getParameter(objRecalcSampleData , objAnalyzerParam.getIdParameter(), rq);
                 ldValue = evaluateParameter(objRecalcSampleData, objParameter.getCodFor(), hAux, rq);

                 // When the formula yields null, no entry for this parameter is added to the
                 // received map, so consolidation skips it.
                 if (ldValue == null) {
                     // No se ha podido calcular dicho parámetro. El valor del parametro resultado sera null.
                     objParamAnalysis.setNullValue();
                 }
                 else {
                     objParamAnalysis.setValue(ldValue.doubleValue());

                     if (objAnalyzer.getApplyK()) {
                         // Aplicar K.
                         Log.getInstance().trace("Corrigiendo parámetro...");
                         correctParamater(objAnalyzerParam, objParamAnalysis, ldValue.doubleValue(), vParamRank, rq);
                     }
                     else {
                         Log.getInstance().trace("El parámetro no se corrige, el analizador no tiene marcado el campo Aplicar K ...");
                         objParamAnalysis.setValue(ldValue.doubleValue());
                         
                         //Se obtiene el tramo a aplicar del valor del parametro no se setea la k ya que no se apica y no me debo de complicar tanto
                         CenLabAnalysisHelper.obtainRankParam(objAnalyzerParam.getIdAnalyzerParam(), ldValue.doubleValue(), vParamRank, rq);
                     }

                     if (objAnalyzerParam.isNullMultiplyBy()) {
                         ldValueAux = objParamAnalysis.getValue();
                         Log.getInstance().trace("Parámetro: "+ objAnalyzerParam.getIdParameter() +" --> v = "+ ldValue.doubleValue() +" --> Valor final: "+ ldValueAux);
                     }
                     else {
                         ldValueAux = objParamAnalysis.getValue() * objAnalyzerParam.getMultiplyBy();
                         Log.getInstance().trace("Parámetro: "+ objAnalyzerParam.getIdParameter() +" --> v = "+ ldValue.doubleValue() +" * Mul = "+ objAnalyzerParam.getMultiplyBy() +" --> Valor final: "+ ldValueAux);
                         objParamAnalysis.setValue(ldValueAux);
                     }
                     // Guardar en el mapa de recibidos el valor resultante para que se almacene.
                     hParamAnalysisSendAnalyzer.put(new Long(objAnalyzerParam.getIdParameter()), ldValueAux +STRING);   
                 }
             }
 
             objParamAnalysis.setUpdateDateExtended(datToday);
             objParamAnalysis.setUpdateProgram(UPDATE_PROGRAM);
             objParamAnalysis.setUpdateUser(STRING+rq.getUser().getId());

             // insert creates a new row marked as not coming from the analyzer. Otherwise the
             // existing row is updated in place.
             if (insert) {
                 objParamAnalysis.newId(rq.getConn());
                 objParamAnalysis.setParamAnalyzer(false);
                 objParamAnalysis.setCreateDateExtended(datToday);
                 objParamAnalysis.insert(rq.getConn());
             }
             else {
                 objParamAnalysis.update(rq.getConn());
             }
             
             // Dependency links are written only in the formula path, because only that path
             // records source analyses.
             if ((hAnalysisDep != null) && (!hAnalysisDep.isEmpty())) {
                 CenLabAnalysisHelper.updateAnalysisDep(objParamAnalysis, hAnalysisDep, rq);
                 CenLabClearObject.clear(hAnalysisDep);
             }
             CenLabClearObject.clear(hAux);
             CenLabClearObject.clear(hAnalysisDep);
             // Returns whether every dependency had a value. It is always true for received values
             // and when the parameter has no dependences.
             return blnExist;
         } catch (SQLException e) {
             throw CenLabTreatExceptions.getBusinessRuleException(e,rq.getErrBundle());
         } catch (GcgcCorruptedRegisterException e){
            throw CenLabTreatExceptions.getBusinessRuleException(e,rq.getErrBundle());
        } catch (Exception e) {
             throw CenLabTreatExceptions.getBusinessRuleException(e,rq.getErrBundle());
         }
    }

    /**
     * Método que se encarga de corregir el resultado del parámetro en caso de que el 
     * analizador lo tenga definido. Para ello debe obtener el tramo del parámetro
     * y saber el valor de la k para corregir el resultado obtenido.
     * @param CenlabAnalyzerParam: objeto que define el parámetro del analizador.
     * @param CenlabAnalysisParameter: objeto que define el parámetro del analizador para este análisis.
     * @param double: Valor base (obtenido en la fórmula definida sin aplicar la k).
     * @param List: Información del tramo obtenido para el parámetro.
     * @param CenRqHeaderData: Objeto con información para realizar diversas utilidades como conexión a la BDD.
     * @throws CenBusinessRuleException
     */
    private static void correctParamater(CenlabAnalyzerParam objAnalyzerParam, CenlabAnalysisParameter objParamAnalysis, double ldValue, List vParamRank, CenRqHeaderData rq) throws CenBusinessRuleException{
        // K defaults to 1, so when no range is found the value is stored unchanged and the range
        // id keeps its previous value.
        double ldValueK = 1;
        Log.getInstance().trace("Se busca el tramo para el valor: "+ ldValue);
        // Obtener el tramo en el que se encuentra el parámetro.
        CenLabAnalysisHelper.obtainRankParam(objAnalyzerParam.getIdAnalyzerParam(), ldValue, vParamRank, rq);

        // Range data is used only when the list holds exactly 5 entries.
        if ((vParamRank != null) && (vParamRank.size() == 5)) {
            Log.getInstance().trace("Se ha obtenido la siguiente información: "+ vParamRank);

            //Si se obtuvo un tramo se obtiene el k si es nulo tendra que ser 1 ya que no debe de tocarme el valor
            if ((vParamRank.get(4) == null)) {
                ldValueK = 1.0;
            }else{
                ldValueK = ((Double)vParamRank.get(4)).doubleValue();
            }

            if ((vParamRank.get(3) != null)) {
                // Guardar el tramo obtenido.
                objParamAnalysis.setIdPattern((Long)vParamRank.get(3));
            }
            else{
                objParamAnalysis.setNullIdPattern();
            }
        }
        else {
            Log.getInstance().trace("No se ha obtenido tramo para el parámetro..");
        }
        // Corregir el valor obtenido mediante la fórmula y el valor del k del tramo.
        objParamAnalysis.setValue(ldValue * ldValueK);
        Log.getInstance().trace("Aplicar k: "+ ldValue +" * "+ ldValueK +": = "+ objParamAnalysis.getValue());
        objParamAnalysis.setValueK(ldValueK);
    }
    
     
/**
     * Método que se encarga de evaluar una expresión determinada obtenida de la 
     * propiedad formula definida en un parámetro. Según el algoritmo necesita un 
     * hasmp con todos los valores de cada parámetro, la formula definida para el parámetro 
     * y la data para obtenido de sesión para acceder a ciertos métodos.
     * @param CenLabRecalcSampleData
     * @param codFor
     * @param hValueParam
     * @param CenRqHeaderData
     * @return
     * @throws CenBusinessRuleException
     */
     private static Double evaluateParameter(CenLabRecalcSampleData objRecalSampleData, long codFor, Map hValueParam, CenRqHeaderData rq ) throws CenBusinessRuleException {
         // Returns null when the formula code is unknown. The evaluator result is cast to Double.
         Double ldValue = null;
         String strExpr = null;

         try {
             //Obtenemos la formula segun la data e la recepcion
             strExpr = CenLabRecalcSampleDataHelper.getFor(objRecalSampleData, codFor, rq);
             if (strExpr == null) {
                 Log.getInstance().trace("La formula configurada no Existe: Código: "+ codFor);
             }
             else {
                 Log.getInstance().trace("Formula: "+ strExpr +" cálculada con: "+ hValueParam.toString());
                 //evaluo la formula con el mapa de valores.
                 ldValue = (Double)CenBdiBdmEFFormulaStringHelper.evaluateExpression(strExpr, hValueParam);
             }
         } catch (SQLException e) {
             throw CenLabTreatExceptions.getBusinessRuleException(e,rq.getErrBundle());
         } catch (Exception e) {
             throw CenLabTreatExceptions.getBusinessRuleException(e,rq.getErrBundle());
         }
         Log.getInstance().trace("El valor obtenido para el parámetro es: "+ ldValue);
         return ldValue;
     }

     /**
     * Actualizar la estructura que contiene los valores procesados hasta el momento con 
     * un nuevo valor.
     * @param Map: estructura que contiene los valores consolidados hasta el momento. (en el parámetro se puede dejar igual si el valor del parámetro es nulo).
     * @param Map: estructura con las distintas prioridades de los estados.
     * @param Map: estructura que contiene los valores del recibidos por el analizador hasta el momento. 
     * @param CenlabAnalysisParameter: objeto que contiene el valor del parámetro calculado para no ir al analisis a recuperar el objeto de nuevo.
     * @param String: Estado del análisis que determinará si prevalece más ese valor que otros. Priority.
     * @param long. Identificador del análisis.
     */
     public static void updateValueParam(Map hValueParam, Map hPriorityState, Map hParamAnalisis, CenlabAnalysisParameter objCenlabAnalysisParameter, String codState, long idAnalisis) {
         // Wraps the single parameter in a one-element list to reuse the list version.
         List vParamCalculados = null;
         
         vParamCalculados = new ArrayList(1);
         vParamCalculados.add(objCenlabAnalysisParameter);
         
         CenlabRecalcAnalysisHelper.updateValueParam(hValueParam, hPriorityState, hParamAnalisis, vParamCalculados, codState, idAnalisis);
     }
    

    
    /**
     * Actualizar la estructura que contiene los valores procesados hasta el momento con 
     * los nuevos valores.
     * @param Map: estructura que contiene los valores consolidados hasta el momento. (en el parámetro se puede dejar igual si el valor del parámetro es nulo).
     * @param Map: estructura con las distintas prioridades de los estados.
     * @param Map: estructura que contiene los valores del recibidos por el analizador hasta el momento. 
     * @param List: vector que contiene los parámetros calculados.
     * @param String: Estado del análisis que determinará si prevalece más ese valor que otros. Priority.
     * @param long. Identificador del análisis.
     */
    public static void updateValueParam(Map hValueAllParamSample, Map hPriorityState, Map hParamAnalysisSendAnalyzer, List vParamCalculados, String codState, long idAnalisis) {
        // Lower priority numbers win. A stored value from another analysis is replaced when the
        // new number is smaller, or when it is equal and this analysis id is not lower. With a
        // stored priority 3 from analysis 40, priority 2 from analysis 35 replaces it, priority 3
        // from analysis 45 replaces it, and priority 3 from analysis 38 does not.
        CenlabAnalysisParameter objValueParam = null;
        CenLabValueParamData objValue = null;
        String priority = STRING;
        long lPriority = 0;
            
        // A state with no entry in hPriorityState, or with an empty one, leaves lPriority at 0.
        // Because smaller numbers win, that outranks every positive priority.
        priority = (String)hPriorityState.get(codState);

        if ((priority != null) && (!priority.equals(STRING))) {
            // The priority text has to be numeric, or new Long throws NumberFormatException.
            lPriority = (new Long(priority)).longValue();
        }
        // Recorrer todos los parametros calculados
        if ((vParamCalculados != null) && (!vParamCalculados.isEmpty())) {
         for (int i = 0; i < vParamCalculados.size(); i++) {

             objValueParam =  (CenlabAnalysisParameter)vParamCalculados.get(i);

             if ((hValueAllParamSample != null) && (hValueAllParamSample.containsKey(new Long(objValueParam.getIdParameter())))) {
                 objValue = (CenLabValueParamData)hValueAllParamSample.get(new Long(objValueParam.getIdParameter()));

                 // Values from the same analysis always overwrite, whatever their priority, so a
                 // recalculated value replaces its own earlier one.
                 if (objValue.getIdAnalysis() == idAnalisis) {
                     objValue.setIdAnalysis(idAnalisis);
                     objValue.setLdValue(new Double(objValueParam.getValue()));
                     objValue.setPriority(lPriority);
                     objValue.setCodStateAnalysis(codState);
                 }
                 else {
                     // Si el estado del análisis que estamos tratando tiene mayor prioridad que el que aparece registrado
                     if (objValue.getPriority() > lPriority) {
                         objValue.setIdAnalysis(idAnalisis);
                         objValue.setIdParameter(objValueParam.getIdParameter());
                         objValue.setLdValue(new Double(objValueParam.getValue()));
                         objValue.setPriority(lPriority);
                         objValue.setCodStateAnalysis(codState);
                     }
                     else {
                         // Si la prioridad es igual que la que prevalece sobrescribir si y solo si el análisis es más reciente.
                         if (objValue.getPriority() == lPriority) {
                             if (objValue.getIdAnalysis() <= idAnalisis) {
                                 objValue.setIdAnalysis(idAnalisis);
                                 objValue.setIdParameter(objValueParam.getIdParameter());
                                 objValue.setLdValue(new Double(objValueParam.getValue()));
                                 objValue.setPriority(lPriority);
                                 objValue.setCodStateAnalysis(codState);
                             }
                         }
                     }
                 }
             }
             else {
                 objValue = new CenLabValueParamData();
                 objValue.setIdAnalysis(idAnalisis);
                 objValue.setIdParameter(objValueParam.getIdParameter());
                 objValue.setLdValue(new Double(objValueParam.getValue()));
                 objValue.setPriority(lPriority);
                 objValue.setCodStateAnalysis(codState);
             }
             // This put sits outside the null check, so callers must pass a non-null map. Entries
             // that were not replaced are put back as the same object.
             hValueAllParamSample.put(new Long(objValueParam.getIdParameter()), objValue);
        }
      }

      // Guardar los valores recibidos del analizador que no estén vacíos.
     if ((hParamAnalysisSendAnalyzer != null) && (!hParamAnalysisSendAnalyzer.isEmpty())) {
         Iterator eKey = hParamAnalysisSendAnalyzer.keySet().iterator();
         Long idKey = null;
         Double ldValue = null;
         String sValue = STRING;
             
         while (eKey.hasNext()) {
             idKey = (Long)eKey.next();
             sValue = (String)hParamAnalysisSendAnalyzer.get(idKey);

             // Empty received values are skipped and leave the consolidated entry as it was.
             if ((sValue != null) && (!sValue.equals(STRING))) {
                 // The received text must be numeric, or new Double throws NumberFormatException.
                 ldValue = new Double(sValue);

                 // Como no tenemos el objeto analisisParametro tendremos que comprobar el hash 
                 if (hValueAllParamSample != null && hValueAllParamSample.containsKey(idKey)) {
                     objValue = (CenLabValueParamData)hValueAllParamSample.get(idKey);

                     if (objValue.getIdAnalysis() == idAnalisis) {
                         objValue.setIdAnalysis(idAnalisis);
                         objValue.setLdValue(ldValue);
                         objValue.setPriority(lPriority);
                         objValue.setCodStateAnalysis(codState);
                     }
                     else {
                         // Si el estado del análisis que estamos tratando tiene mayor prioridad que el que aparece registrado
                         if (objValue.getPriority() > lPriority) {
                             objValue.setIdAnalysis(idAnalisis);
                             objValue.setIdParameter(idKey);
                             objValue.setLdValue(ldValue);
                             objValue.setPriority(lPriority);
                             objValue.setCodStateAnalysis(codState);
                         }
                         else {
                             // Si la prioridad es igual que la que prevalece sobrescribir si y solo si 
                             // el análisis es más reciente que el que se está por sobrescribir.
                             if (objValue.getPriority() == lPriority) {
                                 if (objValue.getIdAnalysis() <= idAnalisis)  {
                                     objValue.setIdAnalysis(idAnalisis);
                                     objValue.setIdParameter(idKey);
                                     objValue.setLdValue(ldValue);
                                     objValue.setPriority(lPriority);
                                     objValue.setCodStateAnalysis(codState);
                                 }
                             }
                         }
                     }
                 }
                 else {
                     objValue = new CenLabValueParamData();
                     objValue.setIdAnalysis(idAnalisis);
                     objValue.setIdParameter(idKey);
                     objValue.setLdValue(ldValue);
                     objValue.setPriority(lPriority);
                     objValue.setCodStateAnalysis(codState);
                 }
                 // Actualizar el hash.
                 hValueAllParamSample.put(idKey, objValue);
             }
         }
    }
}
    
    
    /**
     * Evaluar los parámetros de clase calculado y evaluarlos en caso de que se tengan todos sus 
     * parámetros consolidados. 
     * Los parámetros de clase cálculado se añaden a un mismo análisis 
     * (Análisis 99), y al final del método se evalúa el análisis 99 con estos parámetros.
     * @param Map: estructura para el caching de los valores de los parámetros consolidados hasta el momento
     * @param CenlabAnalysis: análisis actual que se está tratando.
     * @param CenLabRecalcSampleData
     * @param CenRqHeaderData: Objeto contedor con información para realizar el tratamiento de datos como propiedades del entorno Web.
     * @param String: tipo de muestra.
     * @throws CenBusinessRuleException
     */
    public static void evaluateParamCalculate(Map hValueAllParamSample, CenlabAnalysis objAnalysis, CenLabRecalcSampleData objRecalSampleData, CenRqHeaderData rq, String typeSampleCMB) throws CenBusinessRuleException {
        // Passes null for analysis 99, so it is looked up, or generated when a value is obtained.
        evaluateParamCalculate(hValueAllParamSample, objAnalysis, null, objRecalSampleData, rq, typeSampleCMB);
    }

    /**
     * Evaluar los parámetros de clase calculado y evaluarlos en caso de que se tengan todos sus 
     * parámetros consolidados. 
     * Los parámetros de clase cálculado se añaden a un mismo análisis 
     * (Análisis 99), y al final del método se evalúa el análisis 99 con estos parámetros.
     * @param Map: estructura para el caching de los valores de los parámetros consolidados hasta el momento
     * @param CenlabAnalysis: análisis actual que se está tratando.
     * @param CenlabAnalysis: análisis 99; si es nulo se busca o se genera.
     * @param CenLabRecalcSampleData
     * @param CenRqHeaderData: Objeto contedor con información para realizar el tratamiento de datos como propiedades del entorno Web.
     * @param String: tipo de muestra.
     * @throws CenBusinessRuleException
     */
    public static void evaluateParamCalculate(Map hValueAllParamSample, CenlabAnalysis objAnalysis, CenlabAnalysis objAnalysis99, CenLabRecalcSampleData objRecalSampleData, CenRqHeaderData rq, String typeSampleCMB) throws CenBusinessRuleException{
        List vResult = null;
        List vParamDep = null;
        List vAnalysis = null;
        CenlabParameter objParamCal = null;
        String idParam = null;
        CenlabParameterDependences objParamDep = null;
        boolean blnExist = true;
        CenLabValueParamData objValueParam = null;
        Map hAux = null;
        Map hAnalysisDep = null;
        Double ldValue = null;
        
        try {
            // Calculated-class parameters all live on analysis 99. It is looked up only when such
            // parameters exist, and is created below only when a value is obtained.
            vResult = CenLabRecalcSampleDataHelper.getClassParamCalculate(objRecalSampleData, rq);

            if ((vResult != null) && (!vResult.isEmpty())) {
                
                // Obtener el análisis 99
                if (objAnalysis99 == null) {
                    objAnalysis99 = CenLabAnalysisHelper.exitAnalysis99(objAnalysis, rq);
                }
                
                for(int i = 0; i < vResult.size(); i++) {
                    // Fresh maps for each parameter keep one formula's variables and sources out
                    // of the next.
                    hAux = new HashMap();
                    hAnalysisDep = new HashMap();
                    
                    // Actualizar el valor tmp en el caching acorde con el tipo de muestra.
                    if ((typeSampleCMB != null) && (!typeSampleCMB.equals(STRING))) {
                        hAux.put("tmp", new Double(typeSampleCMB));
                    }
                    else {
                        // No se ha recibido el tipo de muestra.
                        hAux.put("tmp", CERO);
                    }                  
                    objParamCal = (CenlabParameter)vResult.get(i);
                    Log.getInstance().trace("Calculando el parámetro: "+ objParamCal.getIdParameter() +" del análisis: "+ objAnalysis.getIdAnalysis());

                    // Obtener los parámetros dependientes
                    vParamDep = CenLabRecalcSampleDataHelper.getDependenceParam(objRecalSampleData, objParamCal.getIdParameter(), rq);
                    blnExist = true;
                    
                    // Obtener el valor para todos los parámetros dependientes.
                    if ((vParamDep != null) && (!vParamDep.isEmpty())) {
                        Log.getInstance().trace("Se han obtenido las siguientes dependencias: "+
                                                vParamDep.size() +" se procede a comprobar si se tiene valores para "+
                                                " todos los parámetros...");
                        
                        // Obtener los valores de las dependencias.
                        for (int j = 0; (j < vParamDep.size()) && (blnExist); j++) {
                            objParamDep = (CenlabParameterDependences)vParamDep.get(j);
                            // Construir la clave del parámetro en el mapa con el prefijo del evaluador.
                            idParam = CenBdiBdmEFShared.getEvaluatorParameter() + objParamDep.getIdParameterDep() +STRING;

                            // Buscar si no se consolido en un análisis anterior.
                            if ((hValueAllParamSample != null) && (hValueAllParamSample.containsKey(new Long(objParamDep.getIdParameterDep())))) {
                                objValueParam = (CenLabValueParamData)hValueAllParamSample.get(new Long(objParamDep.getIdParameterDep()));

                                // Guardar el valor obtenido.
                                hAux.put(idParam, objValueParam.getLdValue());
                                // The source analysis of each dependency is kept for the links
                                // written with the parameter on analysis 99.
                                hAnalysisDep.put(new Long(objParamDep.getIdParameterDep()), new Long(objValueParam.getIdAnalysis()));
                            }
                            else {
                                // El valor todavía no esta almacenado.
                                Log.getInstance().trace("El parámetro: "+ idParam +" no se encuentra consolidado. Se almacena con valor null");
                                // A dependency not yet consolidated goes into the map as the text
                                // "null", not as the number 0 that obtainValueCalParamter uses.
                                hAux.put(idParam, "null");
                            }
                        }
                    }

                    // Evaluar la fórmula para calcular el parámetro.
                    if (blnExist) {
                        
                        //Se obtienen los valores de las c't't almacenadas para un análisis
                        CenLabTaskAnalysisHelper.loadCTETask(objAnalysis, hAux, rq.getConn());
                        
                        ldValue = evaluateParameter(objRecalSampleData, objParamCal.getCodFor(), hAux, rq);
                        Log.getInstance().trace("Parámetro: "+ objParamCal.getIdParameter() +" del análisis: "+ objAnalysis.getIdAnalysis() +" Valor: "+ ldValue);
                        
                        if (ldValue != null) {
                            // Analysis 99 is created only when a calculated value exists. If no
                            // parameter yields a value, none is generated.
                            if (objAnalysis99 == null) {
                                // Crear un análisis 99 asociado al análisis que se esta tratando.
                                objAnalysis99 = CenLabAnalysisHelper.generateAnalysis99(objAnalysis, rq);
                            }
                            // Consolidar el valor calculado.
                            objValueParam =  new CenLabValueParamData();
                            objValueParam.setIdAnalysis(objAnalysis99.getIdAnalysis());
                            objValueParam.setIdParameter(objParamCal.getIdParameter());
                            objValueParam.setLdValue(ldValue);
                            // This replaces any earlier consolidated value for the parameter
                            // without the priority check of updateValueParam. Only analysis,
                            // parameter and value are set.
                            hValueAllParamSample.put(new Long(objParamCal.getIdParameter()), objValueParam);
                                
                            // Actualizar el parámetro en el análisis 99.
                            CenLabAnalysisHelper.updateParameterAnalysis(hAnalysisDep, objParamCal.getIdParameter(), ldValue, objAnalysis99, rq);
                        }
                        else {
                            Log.getInstance().trace("No se han encontrado todos los parámetros consolidados para"+ 
                                                    " evaluar "+ objParamCal.getIdParameter() +" se procede a comprobar"+
                                                    " si existe en el análisis 99, en ese caso se debe eliminar.");

                            // When the value cannot be computed, the parameter is removed from an
                            // existing analysis 99 so an earlier value is not kept.
                            if (objAnalysis99 != null) {
                                // Eliminar este parámetro del análisis.
                                CenLabAnalysisHelper.deleteParameterAnalysis(objParamCal.getIdParameter(), objAnalysis99, rq);
                            }
                        }
                    }
                }
                CenLabClearObject.clear(vAnalysis);
                CenLabClearObject.clear(hAnalysisDep);
                
                // Evaluar el análisis 99 con el nuevo parámetro.
                if (objAnalysis99 != null) {
                        // Analysis 99 is evaluated once, after all calculated parameters have been
                        // updated.
                        CenLabAnalysisHelper.evaluateAnalysis99(objAnalysis99, rq);
                }
            }
            else {
                Log.getInstance().trace("No se ha encontrado parámetros de clase Cálculado");
            }
        } catch (SQLException e) {
             // Only SQLException is wrapped here. Runtime exceptions propagate as they are.
             throw CenLabTreatExceptions.getBusinessRuleException(e,rq.getErrBundle());
         }
    }
    /**
     * Stands for a missing dependency and for "tmp" when no sample type is given.
     */
    public static final Double   CERO = new Double(0);
    public static final Long     NOVENTA_Y_NUEVE = new Long(99);
}
