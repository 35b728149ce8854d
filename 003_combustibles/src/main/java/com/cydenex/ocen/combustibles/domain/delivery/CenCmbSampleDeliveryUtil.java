/*
 * Recomputes the weighted quality results of a sample's delivery from the samples of its sibling
 * deliveries and pushes them back through the sample-delivery save path. sampleDeliveryWeight
 * gathers one sample per laboratory from the deliveries that share the sample's recalculation date
 * and supply, keyed by laboratory. calculateSampleDeliveryWeight turns them into per-parameter
 * weighted results and humidity factors. callManagementSampleDelivery then builds, for each
 * sibling delivery, rows for the quality results, the samples and their parameters.
 * managementSampleDelivery writes those rows into a DOM request for
 * CenCmbManagementSampleDelivery. Parameter lists are put into quality-test order by
 * searchCalidadResultados, so all positional lists stay index-aligned.
 */
package com.cydenex.ocen.combustibles.domain.delivery;

import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.common.CencmbParamTestCalidad;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadMuestras;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadResultados;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.servlets.delivery.ManagementSampleDeliveryRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.servlets.DocumentFactoryDOMImpl;
import isf.servlets.Method;
import isf.servlets.Session;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.Connection;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stateless holder of static helpers; all data moves between the methods as positional List and
 * Map structures built per call, on the caller's Connection.
 */
public class CenCmbSampleDeliveryUtil {
    public CenCmbSampleDeliveryUtil() {
    }
    
    /**
     * Entry point for one sample: reads its delivery, the delivery frame and its quality test,
     * collects the comparable samples of sibling deliveries, weights them together with this
     * sample, deletes this sample and rewrites every sibling delivery with the weighted values.
     */
    public static void sampleDeliveryWeight(Connection conn, CencmbCalidadMuestras cmbCalidadMuestras,
                                    CenRqHeaderData objHeader, ResourceBundle errorBundle) throws Exception {
        final String METHOD = "sampleDeliveryWeight";        
        Log log = Log.getInstance();
        log.trace("START " + METHOD);
        
        //Datos de entrega
        long nEntregas = cmbCalidadMuestras.getNEntregas();
        long codVersion = cmbCalidadMuestras.getCodVersion();
        
        // The delivery is read by number and version, and its frame gives the quality test whose
        // parameter order drives every later list.
        CencmbEntregas cmbEntregas = CencmbEntregas.read(conn, nEntregas, codVersion);
        
        //Marco de entrega
        CencmbMarcosEntrega cmbMarcosEntrega = CencmbMarcosEntrega.read(conn, cmbEntregas.getNMarcosEntrega());
        
        //Test calidad
        long nTestCalidad = cmbMarcosEntrega.getNCodTestEnt();
        
        // Maps each sibling delivery number (as Long) to its own list of matching samples;
        // callManagementSampleDelivery looks samples up here by laboratory.
        Map mapDeliveries = new Hashtable();        
        StringBuffer strWhere = new StringBuffer(500);

        //No se tienen en cuenta las entregas regularizadas
        strWhere.append("FECHA_RECALCULO = TO_DATE('").append(CenCmbDate.getDateString(cmbEntregas.getFechaRecalculo())).append("','YYYY-MM-DD')");
        // getDateString must yield a YYYY-MM-DD string, because the SQL parses it with that mask;
        // regularized deliveries and other states than CON, NOR and LEV are left out.
        strWhere.append(" AND FEC_REGUL IS NULL");
        strWhere.append(" AND COD_ESTADO IN ('").append("CON").append("','");
        strWhere.append("NOR").append("','");
        strWhere.append("LEV").append("')");
        strWhere.append(" AND N_SUMIN = ").append(cmbEntregas.getNSumin());
        // Only deliveries of the same supply (N_SUMIN) with sampling type 3 are treated as
        // siblings.
        strWhere.append(" AND TIPO_MUESTREO = ").append(3L);
        List deliveryList = CencmbEntregas.search(conn, strWhere.toString(), "");
        // Keyed by laboratory code (Long); insertion order is kept so that the current sample, put
        // in last, is also iterated last by calculateSampleDeliveryWeight.
        Map mapSamples = new LinkedHashMap();
        List mapSamplesValues = new ArrayList();
        List paramList = new ArrayList();
        List resultList = new ArrayList();
        List unitList = new ArrayList();
        List factorHumList = new ArrayList();
        List parametersList = new ArrayList();
        
        for (int i=0; i<deliveryList.size(); i++) {
            CencmbEntregas cmbEntrega = (CencmbEntregas) deliveryList.get(i);
            
            // Samples of a sibling must be weighed (PESO_MUESTRA set), in state ALA, selected, and
            // from a laboratory other than the current sample's, so the current laboratory never
            // appears among them.
            strWhere = new StringBuffer(100);
            strWhere.append("N_ENTREGAS = ").append(cmbEntrega.getNEntregas());
            strWhere.append(" AND COD_VERSION = ").append(cmbEntrega.getCodVersion());
            strWhere.append(" AND PESO_MUESTRA IS NOT NULL");
            strWhere.append(" AND COD_ESTADO = '").append("ALA");
            strWhere.append("' AND COD_LABORATORIO IS NOT NULL");
            strWhere.append(" AND COD_LABORATORIO <> ").append(cmbCalidadMuestras.getCodLaboratorio());
            strWhere.append(" AND SELECCIONADA = 1");
            // Ordering by sample and analysis code decides which sample is kept when one
            // laboratory has several.
            List samplesList = CencmbCalidadMuestras.search(conn, strWhere.toString(), "COD_MUESTRA, COD_ANALISIS");
            mapDeliveries.put(new Long(cmbEntrega.getNEntregas()), samplesList);
            
            for (int j=0; j<samplesList.size(); j++) {
                CencmbCalidadMuestras calidadMuestras = (CencmbCalidadMuestras) samplesList.get(j);
                // Only the first sample met per laboratory is kept, in delivery order and then in
                // sample-code order; later samples of the same laboratory are skipped.
                if (!mapSamples.containsKey(new Long(calidadMuestras.getCodLaboratorio()))) {
                    mapSamplesValues = new ArrayList();
                    // Each laboratory entry holds five slots: 0 the sample weight (Double), then
                    // parameter codes, results, units and humidity factors as parallel lists.
                    mapSamplesValues.add(new Double(calidadMuestras.getPesoMuestra()));
                    paramList = new ArrayList();
                    resultList = new ArrayList();
                    unitList = new ArrayList();
                    factorHumList = new ArrayList();
                    
                    parametersList = CencmbCalidadResultados.search(conn, "N_CALIDAD_MUESTRAS = "+calidadMuestras.getNCalidadMuestras(), "");
                    // Results are reordered by the test's ORDEN and filtered to the test's
                    // parameters, so position k means the same parameter in every laboratory entry
                    // of the same test.
                    parametersList = searchCalidadResultados(conn, nTestCalidad, parametersList);

                    for (int k=0; k<parametersList.size(); k++) {
                        CencmbCalidadResultados parameter = (CencmbCalidadResultados) parametersList.get(k);
                        paramList.add(new Long(parameter.getCodParametro()));
                        resultList.add(new Double(parameter.getResultado()));
                        unitList.add(new Long(parameter.getCodUnidad()));
                        factorHumList.add(new Double(parameter.getFactorHumedad()));
                    }
                    mapSamplesValues.add(paramList);
                    mapSamplesValues.add(resultList);
                    mapSamplesValues.add(unitList);
                    mapSamplesValues.add(factorHumList);
                    mapSamples.put(new Long(calidadMuestras.getCodLaboratorio()), mapSamplesValues);
                }
            }
        }

        // Fresh lists for the current sample; after this block paramList and unitList hold the
        // current sample's parameters and are passed on as the column layout of the weighted
        // results.
        paramList = new ArrayList();
        resultList = new ArrayList();
        unitList = new ArrayList();
        factorHumList = new ArrayList();        
        mapSamplesValues = new ArrayList();
        mapSamplesValues.add(new Double(cmbCalidadMuestras.getPesoMuestra()));

        parametersList = CencmbCalidadResultados.search(conn, "N_CALIDAD_MUESTRAS = "+cmbCalidadMuestras.getNCalidadMuestras(), "");
        parametersList = searchCalidadResultados(conn, nTestCalidad, parametersList);

        for (int i=0; i<parametersList.size(); i++) {
            CencmbCalidadResultados parameter = (CencmbCalidadResultados) parametersList.get(i);
            paramList.add(new Long(parameter.getCodParametro()));
            resultList.add(new Double(parameter.getResultado()));
            unitList.add(new Long(parameter.getCodUnidad()));
            factorHumList.add(new Double(parameter.getFactorHumedad()));
        }
        mapSamplesValues.add(paramList);
        mapSamplesValues.add(resultList);
        mapSamplesValues.add(unitList);
        mapSamplesValues.add(factorHumList);
        // The current laboratory was excluded from the sibling search, so this put adds a new key
        // at the end of the map rather than replacing an entry.
        mapSamples.put(new Long(cmbCalidadMuestras.getCodLaboratorio()), mapSamplesValues);
    
        // Returns two lists aligned with paramList: weighted results and humidity factors.
        List listPonderacion = calculateSampleDeliveryWeight(conn, mapSamples, errorBundle);
        
        // The current sample is deleted before the siblings are rewritten; it comes back in each
        // delivery as a new sample built from its map entry.
        cmbCalidadMuestras.delete(conn);
        
        callManagementSampleDelivery(conn, deliveryList, paramList, unitList, listPonderacion,
                                        mapDeliveries, mapSamples, objHeader, errorBundle,
                                        cmbCalidadMuestras.getFecAnalisis(), nTestCalidad);

        log.trace("END " + METHOD);
    }
    
    /**
     * For each sibling delivery, builds the three row lists that managementSampleDelivery turns
     * into a request, then saves that delivery. listPonderacion, paramList and unitList must share
     * one index order.
     */
    public static void callManagementSampleDelivery(Connection conn, List deliveryList, List paramList, List unitList, List listPonderacion,
            Map mapDeliveries, Map mapSamples, CenRqHeaderData objHeader,
            ResourceBundle errorBundle, Date dateAnalysis, long nTestCalidad) throws Exception {
        
        final String METHOD = "callManagementSampleDelivery";        
        Log log = Log.getInstance();
        log.trace("START " + METHOD);
        
        // Slot 0 holds the weighted results and slot 1 the humidity factors, both indexed like
        // paramList.
        List listResultPonde = (List) listPonderacion.get(0);
        List listFactorHumedad = (List) listPonderacion.get(1);

        List paramDelivery = new ArrayList();
        List samplesDatasList = new ArrayList();
        List param = new ArrayList();

        // One save per delivery; every delivery in deliveryList must have an entry in
        // mapDeliveries or the later size call fails.
        for (int i=0; i<deliveryList.size(); i++) {
            CencmbEntregas cmbEntrega = (CencmbEntregas) deliveryList.get(i);
            
            paramDelivery = new ArrayList();
            for (int j=0; j<paramList.size(); j++) {
                param = new ArrayList();
                // Looks up the delivery's existing result row for this parameter; only the first
                // match is used for its id and lock.
                List listCalidadResultados = CencmbCalidadResultados.search(conn, "N_ENTREGAS = "+cmbEntrega.getNEntregas() +
                                                                " AND COD_VERSION = "+cmbEntrega.getCodVersion() +
                                                                " AND COD_PARAMETRO = "+((Long) paramList.get(j)).toString(), "");

                // A null id (and null lock below) marks a parameter the delivery has no result row
                // for yet.
                if (listCalidadResultados.isEmpty()) {
                    param.add(null);
                } else {
                    CencmbCalidadResultados cmbCalidad = (CencmbCalidadResultados) listCalidadResultados.get(0);
                    param.add(new Long(cmbCalidad.getNCalidadResultados()));
                }

                // Quality row layout: 0 result id or null, 1 parameter code, 2 lock or null, 3
                // weighted result, 4 unit, 5 humidity factor.
                param.add((Long) paramList.get(j));
                
                if (listCalidadResultados.isEmpty()) {
                    param.add(null);
                } else {
                    CencmbCalidadResultados cmbCalidad = (CencmbCalidadResultados) listCalidadResultados.get(0);
                    param.add(new Long(cmbCalidad.getOptimistLock()));
                }
                
                param.add((Double) listResultPonde.get(j));
                param.add((Long) unitList.get(j));
                param.add((Double) listFactorHumedad.get(j));
                
                paramDelivery.add(param);
            }
            
            // paramDatasList collects the parameter rows of all samples of this delivery, each
            // tagged with its sample id at position 0.
            List paramDatasList = new ArrayList();
            List calidadResulList = new ArrayList();
            samplesDatasList = new ArrayList();
            
            // Samples of this delivery that passed the sibling filter; the current laboratory is
            // never among them.
            List calidadMuestras = (List) mapDeliveries.get(new Long(cmbEntrega.getNEntregas()));
            
            // Every laboratory in mapSamples gets one sample row in every delivery, either the
            // delivery's own sample or a new one.
            Iterator iterSamples = mapSamples.keySet().iterator();
            // Counter for new samples, reset per delivery, so temporary ids restart at -1 in each
            // request.
            int countSamplesNew = 0;
            while (iterSamples.hasNext()) {
                param = new ArrayList();
                
                long codLaboratorio = ((Long) iterSamples.next()).longValue();
                
                boolean booFind = false;
                CencmbCalidadMuestras cmbCalidad = null;
                // Linear search for this delivery's sample from the same laboratory; cmbCalidad is
                // only used when booFind is set.
                for (int j=0; j<calidadMuestras.size(); j++) {
                    
                    cmbCalidad = (CencmbCalidadMuestras) calidadMuestras.get(j);
                    
                    if (cmbCalidad.getCodLaboratorio() == codLaboratorio) {
                        booFind = true;
                        break;
                    }
                }
                
                if (booFind) {
                    // Existing sample row layout: 0 sample id, 1 lock, 2 weighted quantity, 3
                    // selected flag, 4 to 11 codes, type, place, date, execution and state, 12
                    // laboratory, 13 action; null action keeps the row as it is.
                    param.add(new Long(cmbCalidad.getNCalidadMuestras()));
                    param.add(new Long(cmbCalidad.getOptimistLock()));
                    param.add(new Double(cmbCalidad.getCantPonder()));
                    param.add(new Long(1));
                    param.add(cmbCalidad.getCodMuestra());
                    param.add(cmbCalidad.getCodAnalisis());
                    param.add(cmbCalidad.getTipoMuestra());
                    param.add(cmbCalidad.getTipoAnalisis());
                    param.add(cmbCalidad.getCodLugarMuestreo());
                    param.add(cmbCalidad.getFecAnalisis());
                    param.add(cmbCalidad.getCodEjecAnalisis());
                    param.add(cmbCalidad.getCodEstado());
                    param.add(new Long(cmbCalidad.getCodLaboratorio()));
                    param.add(null);

                    // The existing sample's own results are sent back unchanged, in test order,
                    // with their ids and locks.
                    List calResul = CencmbCalidadResultados.search(conn, "N_CALIDAD_MUESTRAS = "+cmbCalidad.getNCalidadMuestras(), "");
                    calResul = searchCalidadResultados(conn, nTestCalidad, calResul);

                    for (int k=0; k<calResul.size(); k++) {
                        CencmbCalidadResultados parameter = (CencmbCalidadResultados) calResul.get(k);
                        calidadResulList = new ArrayList();
                        calidadResulList.add(new Long(parameter.getNCalidadMuestras()));
                        calidadResulList.add(new Long(parameter.getNCalidadResultados()));
                        calidadResulList.add(new Long(parameter.getOptimistLock()));
                        calidadResulList.add(new Long(parameter.getCodParametro()));
                        calidadResulList.add(new Double(parameter.getResultado()));
                        calidadResulList.add(new Long(parameter.getCodUnidad()));
                        calidadResulList.add(new Double(parameter.getFactorHumedad()));
                        paramDatasList.add(calidadResulList);
                    }

                    
                } else {
                    // Sample with no counterpart in this delivery: it is created from the
                    // laboratory's entry in mapSamples.
                    List datasSamples = (List) mapSamples.get(new Long(codLaboratorio));
                    
                    countSamplesNew ++;
                    
                    // Negative ids (-1, -2, ...) stand for rows not yet stored and tie the new
                    // sample to its parameter rows below.
                    param.add(new Long(countSamplesNew*-1));
                    param.add(null);
                    // The new sample takes the weight of the laboratory's entry as its weighted
                    // quantity.
                    param.add(datasSamples.get(0));
                    param.add(new Long(1));
                    param.add("nueva muestra" + countSamplesNew);
                    param.add("nuevo an\u00e1lisis" + countSamplesNew);
                    param.add("NOR");
                    param.add("ORD");
                    param.add("ALM");
                    param.add(dateAnalysis);
                    param.add("LAB");
                    param.add("ALA");
                    param.add(new Long(codLaboratorio));
                    // Action N marks the row as a new sample; the date comes from the deleted
                    // sample's analysis date.
                    param.add("N");

                    List parameList = (List) datasSamples.get(1);
                    List resultList = (List) datasSamples.get(2);
                    List unitsList = (List) datasSamples.get(3);
                    List factorHumList = (List) datasSamples.get(4);

                    for (int k=0; k<parameList.size(); k++) {
                        calidadResulList = new ArrayList();
                        // Parameter rows of a new sample carry the negative sample id and null
                        // result id and lock, using the lists stored for that laboratory.
                        calidadResulList.add(new Long(countSamplesNew*-1));
                        calidadResulList.add(null);
                        calidadResulList.add(null);
                        calidadResulList.add(parameList.get(k));
                        calidadResulList.add(resultList.get(k));
                        calidadResulList.add(unitsList.get(k));
                        calidadResulList.add(factorHumList.get(k));
                        paramDatasList.add(calidadResulList);
                    }
                }
                samplesDatasList.add(param);
            }
            
            // Each delivery is saved on its own before the next one is built.
            managementSampleDelivery(conn, cmbEntrega, objHeader, paramDelivery, samplesDatasList, paramDatasList, errorBundle);
        }
        log.trace("END " + METHOD);
    }
    
    /**
     * Combines all samples into one weighted result per parameter code and returns it in the order
     * of the last sample in mapSamples, with a humidity factor per parameter. Each value in
     * mapSamples uses the five-slot layout of sampleDeliveryWeight.
     */
    public static List calculateSampleDeliveryWeight(Connection conn,
                                                     Map mapSamples,
                                                     ResourceBundle errorBundle) throws Exception {
        final String METHOD = "calculateSampleDeliveryWeight";        
        Log log = Log.getInstance();
        log.trace("START " + METHOD);

        // Codes of parameters whose humidity factor is not 1 in at least one sample; only these
        // later get the computed humidity factor.
        List paramApplyFH = new ArrayList();
        
        Iterator iterSamples = mapSamples.values().iterator();
        List lstSample;
        List codeParamList = new ArrayList();
        List resultList = new ArrayList();
        List factorHumList = new ArrayList();
        double pesoMuestra = 0;
        double sumaPesosMuestras = 0;
        List listPesoPorCalidad = new ArrayList();
        List listPesoPorHumedad = new ArrayList();
        List listCodParam = new ArrayList();
        
        while (iterSamples.hasNext()) {
            lstSample = (List) iterSamples.next();

            // Weight of this sample; each of its results counts in proportion to it.
            pesoMuestra = ((Double) lstSample.get(0)).doubleValue();

            codeParamList = (List) lstSample.get(1);
            resultList = (List) lstSample.get(2);
            factorHumList = (List) lstSample.get(4);
            
            sumaPesosMuestras = sumaPesosMuestras + pesoMuestra;
            
            for (int i=0; i<resultList.size(); i++) {
                Double resultado  = (Double) resultList.get(i);
                Double fh  = (Double) factorHumList.get(i);
                
                // A code is added once, even if several samples report a factor other than 1 for
                // it.
                if (fh.doubleValue() != 1 && !paramApplyFH.contains(codeParamList.get(i))) {
                    paramApplyFH.add(codeParamList.get(i));
                }

                // Numerator term result × weight × factor; e.g. weight 10, result 5, factor 1
                // gives 50.
                double pesoPorCalidad = resultado.doubleValue() * pesoMuestra * (fh.doubleValue());
                // Denominator term weight × factor, so the final value is a mean weighted by
                // weight times factor.
                double pesoPorHumedad = pesoMuestra * (fh.doubleValue());
                
                // Samples are combined by parameter code. The totals of each code are kept at the
                // position of that code in listCodParam, and a code not seen before appends a new
                // position.
                int pos = listCodParam.indexOf(codeParamList.get(i));
                if (pos >= 0) {
                    pesoPorCalidad = pesoPorCalidad + ((Double) listPesoPorCalidad.get(pos)).doubleValue();
                    listPesoPorCalidad.set(pos,  new Double(pesoPorCalidad));
                    
                    pesoPorHumedad = pesoPorHumedad + ((Double) listPesoPorHumedad.get(pos)).doubleValue();
                    listPesoPorHumedad.set(pos,  new Double(pesoPorHumedad));
                    
                    
                } else {
                    listCodParam.add(codeParamList.get(i));
                    listPesoPorCalidad.add(new Double(pesoPorCalidad));
                    listPesoPorHumedad.add(new Double(pesoPorHumedad));
                }
            }
        }
        
        //Factor de humedad a partir del valor ponderado del parámetro de humedad
        double valueParamHum = 0;
        // Code of the humidity parameter, read from parameter FCH for company 1.
        long codParameterHum = CenCmbParamFuncComb.getParamLongByCompany(conn, 1, "FCH",
                errorBundle);
        
        for (int i=0; i<listPesoPorCalidad.size(); i++) {
            double pesoPorCalidad = ((Double) listPesoPorCalidad.get(i)).doubleValue();
            double pesoPorHumedad = ((Double) listPesoPorHumedad.get(i)).doubleValue();
            
            // Totals are replaced in place by numerator over denominator. Example with weights 10
            // and 30, results 5 and 9, factor 1: (50 + 270) / 40 = 8. A denominator of 0 gives NaN
            // or infinity, as double division does.
            listPesoPorCalidad.set(i,  new Double(pesoPorCalidad/pesoPorHumedad));
            
            // listCodParam holds the parameter code of each position of the totals.
            if (((Long) listCodParam.get(i)).longValue() == codParameterHum) {
                // The weighted humidity percentage becomes a dry fraction, e.g. a weighted 9 gives
                // (100 - 9) / 100 = 0.91. If no code matches, the value stays 0.
                valueParamHum = (100-((Double) listPesoPorCalidad.get(i)).doubleValue())/100;
            }
        }
        
        // codeParamList still holds the list of the last sample iterated. That is the sample
        // being processed, because the caller puts it last into a LinkedHashMap. The results are
        // returned in its order.
        List listResultadoPonderado = new ArrayList();
        // Both output lists follow codeParamList, which is the order callManagementSampleDelivery
        // expects for paramList.
        List listFactorHumedad = new ArrayList();
        for (int i=0; i<codeParamList.size(); i++) {
            // Every code of the last sample was recorded in listCodParam by the first loop, so
            // indexOf finds it.
            listResultadoPonderado.add(listPesoPorCalidad.get(listCodParam.indexOf(codeParamList.get(i))));
            // Parameters with a non-unit factor in any sample get the humidity fraction; all
            // others get 1.
            if (paramApplyFH.contains(codeParamList.get(i))) {
                listFactorHumedad.add(new Double(valueParamHum));
            } else {
                listFactorHumedad.add(new Double(1));
            }
        }
        
        // Slot 0 weighted results, slot 1 humidity factors.
        List returnList = new ArrayList();
        returnList.add(listResultadoPonderado);
        returnList.add(listFactorHumedad);
        log.trace("END " + METHOD);
        return returnList;
    }
    
    /**
     * Turns the three row lists for one delivery into a request document and saves it through
     * CenCmbManagementSampleDelivery on the same connection. Each row list must keep the
     * positional layout built by callManagementSampleDelivery.
     */
    public static void managementSampleDelivery(Connection conn,
                                                CencmbEntregas cmbEntregas,
                                                CenRqHeaderData objHeader,
                                                List paramDelivery,
                                                List samplesDatasList,
                                                List paramDatasList,
                                                ResourceBundle errorBundle) throws Exception {
        final String METHOD = "managementSampleDelivery";        
        Log log = Log.getInstance();
        log.trace("START " + METHOD);

        // The method name is stored both in the Session and in the content node's method
        // attribute.
        Method method = new Method();
        method.setMethodName("CenCmbSampleDeliveryUtil.managementSampleDelivery");

        // The session is built from the header's user, country, language and profile, so the save
        // runs as that caller.
        Session session = new Session(objHeader.getUser(), objHeader.getCountry(),
                                      objHeader.getLanguage(), objHeader.getProfile(), method);

        DocumentFactoryDOMImpl documentFactoryDOMImpl = new DocumentFactoryDOMImpl();
        Document document = documentFactoryDOMImpl.createNewDocument(session);
        document.createElement("content");
        // The content node receives the header attributes and all the lists below.
        Node myNode = DOMHelper.getNodeByKey(document, "content");

        DOMHelper.insertNewAttribute((Element) myNode, "user", Long.toString(objHeader.getUser().getId()));
        DOMHelper.insertNewAttribute((Element) myNode, "userName", objHeader.getUser().getName());
        DOMHelper.insertNewAttribute((Element) myNode, "language", objHeader.getLanguage().getLanguageCode());
        DOMHelper.insertNewAttribute((Element) myNode, "country", objHeader.getCountry().getCountryCode());
        DOMHelper.insertNewAttribute((Element) myNode, "method", method.getMethodName());
        // Session and authority ids are fixed to 1 in this request.
        DOMHelper.insertNewAttribute((Element) myNode, "sessionId", "1");
        DOMHelper.insertNewAttribute((Element) myNode, "authorityId", "1");
        // One deliveryData entry carries the delivery's number, version and lock, which identify
        // the delivery being saved.
        Node deliveryDataList = DOMHelper.insertNewChildElementEscaped((Element) myNode, "deliveryDataList",  null);
        Node deliveryData = DOMHelper.insertNewChildElementEscaped((Element) deliveryDataList, "deliveryData",  null);
        DOMHelper.insertNewChildElementEscaped((Element) deliveryData, "nEntregas",  Long.toString(cmbEntregas.getNEntregas()));
        DOMHelper.insertNewChildElementEscaped((Element) deliveryData, "codVersion",  Long.toString(cmbEntregas.getCodVersion()));
        DOMHelper.insertNewChildElementEscaped((Element) deliveryData, "optimistLock", Long.toString(cmbEntregas.getOptimistLock()));
        DOMHelper.insertNewChildElementEscaped((Element) deliveryData, "seleccionado", "SLM");
        DOMHelper.insertNewChildElementEscaped((Element) deliveryData, "action", null);
        // Null action together with actionQuality M and selection SLM, constants that
        // saveSamplesDelivery receives with the quality, sample and parameter lists.
        DOMHelper.insertNewChildElementEscaped((Element) deliveryData, "actionQuality", "M");
        // One qualityData per row of paramDelivery, with the weighted result written as valorMax.
        Node qualityDataList = DOMHelper.insertNewChildElementEscaped((Element) myNode, "qualityDataList",  null);
        
        for (int i=0; i<paramDelivery.size(); i++) {
            List param = (List) paramDelivery.get(i);
            
            Node qualityData = DOMHelper.insertNewChildElementEscaped((Element) qualityDataList, "qualityData",  null);
            // Null id and lock are written as elements with null content rather than being left
            // out.
            if (param.get(0) == null) {
                DOMHelper.insertNewChildElementEscaped((Element) qualityData, "nCalidadResultados", null);
            } else {
                DOMHelper.insertNewChildElementEscaped((Element) qualityData, "nCalidadResultados", ((Long) param.get(0)).toString());
            }
            
            DOMHelper.insertNewChildElementEscaped((Element) qualityData, "parametro", ((Long) param.get(1)).toString());
            
            if (param.get(2) == null) {
                DOMHelper.insertNewChildElementEscaped((Element) qualityData, "optimistLock", null);
            } else {
                DOMHelper.insertNewChildElementEscaped((Element) qualityData, "optimistLock", ((Long) param.get(2)).toString());
            }
            DOMHelper.insertNewChildElementEscaped((Element) qualityData, "valorMax", ((Double) param.get(3)).toString());
            DOMHelper.insertNewChildElementEscaped((Element) qualityData, "unidad", ((Long) param.get(4)).toString());
            DOMHelper.insertNewChildElementEscaped((Element) qualityData, "factor", ((Double) param.get(5)).toString());
        }

        // One samplesData per sample row; positions 4 to 11 are cast and converted with toString,
        // so they must not be null.
        Node samplesDataList = DOMHelper.insertNewChildElementEscaped((Element) myNode, "samplesDataList",  null);

        for (int i=0; i<samplesDatasList.size(); i++) {
            List param = (List) samplesDatasList.get(i);
            
            Node samplesData = DOMHelper.insertNewChildElementEscaped((Element) samplesDataList, "samplesData",  null);
            
            // Negative ids here match the negative ids of the paramData rows of new samples.
            DOMHelper.insertNewChildElementEscaped((Element) samplesData, "nCalidadMuestras", ((Long) param.get(0)).toString());

            if (param.get(1) == null) {
                DOMHelper.insertNewChildElementEscaped((Element) samplesData, "optimistLock", null);
            } else {
                DOMHelper.insertNewChildElementEscaped((Element) samplesData, "optimistLock", ((Long) param.get(1)).toString());
            }
            DOMHelper.insertNewChildElementEscaped((Element) samplesData, "cantPonder", ((Double) param.get(2)).toString());
            DOMHelper.insertNewChildElementEscaped((Element) samplesData, "selected", ((Long) param.get(3)).toString());
            DOMHelper.insertNewChildElementEscaped((Element) samplesData, "codMuestra", ((String) param.get(4)).toString());
            DOMHelper.insertNewChildElementEscaped((Element) samplesData, "codAnalisis", ((String) param.get(5)).toString());
            DOMHelper.insertNewChildElementEscaped((Element) samplesData, "tipoMuestra", ((String) param.get(6)).toString());
            DOMHelper.insertNewChildElementEscaped((Element) samplesData, "tipoAnalisis", ((String) param.get(7)).toString());
            DOMHelper.insertNewChildElementEscaped((Element) samplesData, "lugarMuestreo", ((String) param.get(8)).toString());
            // java.sql.Date.toString gives the yyyy-mm-dd form.
            DOMHelper.insertNewChildElementEscaped((Element) samplesData, "fechaAnalisis", ((Date) param.get(9)).toString());
            DOMHelper.insertNewChildElementEscaped((Element) samplesData, "ejecucionAnalisis", ((String) param.get(10)).toString());
            DOMHelper.insertNewChildElementEscaped((Element) samplesData, "estadoAnalisis", ((String) param.get(11)).toString());
            if (param.get(12) == null) {
                DOMHelper.insertNewChildElementEscaped((Element) samplesData, "codLaboratorio", null);
            } else {
                DOMHelper.insertNewChildElementEscaped((Element) samplesData, "codLaboratorio", ((Long) param.get(12)).toString());
            }
            // A null action leaves an existing sample as it is; new samples carry N.
            if (param.get(13) == null) {
                DOMHelper.insertNewChildElementEscaped((Element) samplesData, "action", null);
            } else {
                DOMHelper.insertNewChildElementEscaped((Element) samplesData, "action", ((String) param.get(13)).toString());
            }
        }

        // No samples are deleted through this request; the list is present but empty.
        DOMHelper.insertNewChildElementEscaped((Element) myNode, "samplesDeleteDataList",  null);
        
        Node paramDataList = DOMHelper.insertNewChildElementEscaped((Element) myNode, "paramDataList",  null);

        // One paramData per parameter row, linked to its sample by nCalidadMuestras.
        for (int i=0; i<paramDatasList.size(); i++) {
            List param = (List) paramDatasList.get(i);
            
            Node paramData = DOMHelper.insertNewChildElementEscaped((Element) paramDataList, "paramData",  null);

            DOMHelper.insertNewChildElementEscaped((Element) paramData, "nCalidadMuestras", ((Long) param.get(0)).toString());
            
            if (param.get(1) == null) {
                DOMHelper.insertNewChildElementEscaped((Element) paramData, "nCalidadResultados", null);
            } else {
                DOMHelper.insertNewChildElementEscaped((Element) paramData, "nCalidadResultados", ((Long) param.get(1)).toString());
            }
            if (param.get(2) == null) {
                DOMHelper.insertNewChildElementEscaped((Element) paramData, "optimistLock", null);
            } else {
                DOMHelper.insertNewChildElementEscaped((Element) paramData, "optimistLock", ((Long) param.get(2)).toString());
            }
            
            DOMHelper.insertNewChildElementEscaped((Element) paramData, "parametro", ((Long) param.get(3)).toString());
            DOMHelper.insertNewChildElementEscaped((Element) paramData, "valorMax", ((Double) param.get(4)).toString());
            DOMHelper.insertNewChildElementEscaped((Element) paramData, "unidad", ((Long) param.get(5)).toString());
            DOMHelper.insertNewChildElementEscaped((Element) paramData, "factor", ((Double) param.get(6)).toString());
        }
        
        // The built document is wrapped as the request type that saveSamplesDelivery reads.
        ManagementSampleDeliveryRequestDOMImpl request = new ManagementSampleDeliveryRequestDOMImpl(document);

        CenCmbManagementSampleDelivery sampleDelivery = new CenCmbManagementSampleDelivery();
        // The save runs on the caller's connection and does not commit or close it here.
        sampleDelivery.saveSamplesDelivery(conn, request, errorBundle);
        log.trace("END " + METHOD);
    }
    
    /**
     * Returns the given results in the order of the quality test's parameters (by ORDEN). Results
     * for parameters outside the test are dropped, and test parameters without a result are
     * skipped.
     */
    public static List searchCalidadResultados(Connection conn, long nTestCalidad, List listCalidadResultados) throws Exception {
        List returnList = new ArrayList();
        
        // The test's parameter list decides both the order and which parameters appear.
        List listParamOrder = CencmbParamTestCalidad.search(conn, "N_TEST_CALIDAD = " + nTestCalidad, "ORDEN");
        
        for (int i=0; i<listParamOrder.size(); i++) {
            CencmbParamTestCalidad cmbParamTestCalidad = (CencmbParamTestCalidad) listParamOrder.get(i);
            
            for (int j=0; j<listCalidadResultados.size(); j++) {
                CencmbCalidadResultados cmbCalidadResultados = (CencmbCalidadResultados) listCalidadResultados.get(j);

                // Codes are compared as primitives; for each test parameter the first matching
                // result is taken.
                if (cmbCalidadResultados.getCodParametro() == cmbParamTestCalidad.getCodParametro()) {
                    returnList.add(cmbCalidadResultados);
                    break;
                }
            }
        }
        
        // Example: test order B, A and results A, C, B give B, A; C is dropped.
        return returnList;
    }
}
