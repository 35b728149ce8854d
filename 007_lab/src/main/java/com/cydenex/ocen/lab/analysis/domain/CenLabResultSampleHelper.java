/*
 * Builds a laboratory result view for the samples matching a request's date range and filters,
 * returning per-sample property and parameter values plus a summary of counts. obtainSamples first
 * calls obtainResultSample, which runs a three-part query and fills maps keyed by sample, property
 * and parameter id. generateXMLSample then turns those maps into the result object. generateResult
 * fills the per-parameter counts that generateResume later reads, so it must run first. The
 * constant MEJ_LAB_NUEVOS_REQUERIMIENTOS, read separately in loading and in generation, decides
 * whether a parameter value is stored as a plain String or as a List of out-of-range flag and
 * value, so both reads must agree.
 */
package com.cydenex.ocen.lab.analysis.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysis;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysisParameter;
import com.cydenex.ocen.lab.analysis.servlets.ICenLabResultSampleRequest;
import com.cydenex.ocen.lab.analysis.servlets.ICenLabResultSampleResult;
import com.cydenex.ocen.lab.common.domain.CenLabShared;
import com.cydenex.ocen.lab.common.domain.CenLabTreatExceptions;
import com.cydenex.ocen.lab.common.domain.CenLabVerifications;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.util.log.Log;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.SortedMap;
import java.util.TreeMap;

public class CenLabResultSampleHelper {
    /**
     * Substituted for null parameter value and order columns, so a missing value is stored as an
     * empty string and counted as not filled in the summary.
     */
    private static final String STRING = "";

    /**
     * Creates every map fresh on each call, so no state is shared between requests. hResume starts
     * empty and is filled only during generation.
     */
    public static ICenLabResultSampleResult.Global obtainSamples(ICenLabResultSampleRequest.Global rqGlobal , ExecuteObject object) throws CenBusinessRuleException , SQLException {

        ICenLabResultSampleResult.Global rsGlobal           = null;
        Map hDataSample                                     = new HashMap();
        Map hParameter                                      = new HashMap();
        Map hProperty                                       = new HashMap();
        Map hVisibles                                       = new HashMap();
        Map hRecalc                                         = new HashMap();
        // Maps an order key from the parameter query to a parameter id. Being a TreeMap, it
        // iterates in ascending key order, which sets both the parameter column order and the
        // summary row order.
        SortedMap sOrderParameter                           = new TreeMap();
        // Maps a parameter id to the number of samples whose value for it is non-empty.
        SortedMap hResume                                   = new TreeMap();

        obtainResultSample(rqGlobal,hDataSample,hParameter,hProperty,sOrderParameter,object,hVisibles,hRecalc);
        rsGlobal = generateXMLSample (hDataSample,hParameter,hProperty,sOrderParameter,object,hVisibles, hRecalc, hResume);
        return rsGlobal;
    }

    /**
     * Builds property columns, ordered parameter columns, the per-sample rows and the summary from
     * the loaded maps. Any InvalidResult raised by the result setters is rethrown as a business
     * rule exception localized with the session bundle.
     */
    private static ICenLabResultSampleResult.Global generateXMLSample(Map hDataSample, Map hParameter, Map hProperty,SortedMap sOrderParameter, ExecuteObject object, Map hVisibles, Map hRecalc, SortedMap hResume) throws CenBusinessRuleException , SQLException {
        ICenLabResultSampleResult.Global rsGlobal  = null;
        new ICenLabResultSampleResult.Global();

        try {

            rsGlobal                                            = new ICenLabResultSampleResult.Global();

            ICenLabResultSampleResult.Global.ListProp listProp                  = null;
            ICenLabResultSampleResult.Global.ListParam listParam                = null;
            ICenLabResultSampleResult.Global.ListResult listResult              = null;
            ICenLabResultSampleResult.Global.ListProp.ColProp colProp           = null;
            ICenLabResultSampleResult.Global.ListParam.ColParam colParam        = null;

            Iterator       iP                     = null;
            Iterator       iPa                    = null;
            Long           idProp                 = null;
            String         desProp                = null;
            Long           visible                = null;
            Long           idParam                = null;
            String         desParam               = null;
            Long           orderParam             = null;

            // When called from obtainSamples, the three maps are new and never null, so an empty
            // query still reaches this branch and produces empty lists.
            if (hProperty != null && hParameter != null && hDataSample != null) {


                listProp       = new ICenLabResultSampleResult.Global.ListProp();
                listParam      = new ICenLabResultSampleResult.Global.ListParam();

                // Property columns follow HashMap iteration, so their order is not sorted. The
                // visible flag is null for a property with no entry in hVisibles.
                iP         = hProperty.keySet().iterator();
                idProp     = null;
                desProp    = null;
                visible    = null;

                while (iP.hasNext()) {
                    idProp   = (Long)iP.next();
                    desProp  = (String)hProperty.get(idProp);
                    visible  = (Long)hVisibles.get(idProp);
                    colProp = new ICenLabResultSampleResult.Global.ListProp.ColProp();
                    colProp.setIdPro(idProp);
                    colProp.setDesPro(desProp);
                    colProp.setVisible(visible);
                    listProp.addColProp(colProp);
                }

                // Parameters that never received an order key are absent here, although their
                // values still appear in the sample rows. Two parameters sharing a key leave only
                // the later one, because the put overwrote the earlier.
                iPa          = sOrderParameter.keySet().iterator();
                idParam      = null;
                desParam     = null;
                orderParam   = null;
                while (iPa.hasNext()) {
                    orderParam  = (Long)iPa.next();
                    idParam     = (Long)sOrderParameter.get(orderParam);
                    desParam    = (String)hParameter.get(idParam);
                    colParam = new ICenLabResultSampleResult.Global.ListParam.ColParam();
                    colParam.setIdParam(idParam);
                    colParam.setDesParam(desParam);
                    listParam.addColParam(colParam);
                }

                // Must run before generateResume, because it is what fills hResume with the
                // per-parameter counts.
                listResult = generateResult(hDataSample, hVisibles, hRecalc, hResume, object);

                rsGlobal.setListProp(listProp);

                rsGlobal.setListParam(listParam);

                ICenLabResultSampleResult.Global.ListResult.ListResume listResume = null;

                // generateResume always returns a list, possibly with no entries, so this check
                // always attaches it.
                listResume = generateResume(hDataSample, hResume, hParameter, sOrderParameter, object.getBundle());
                if (listResume != null) {
                    listResult.setListResume(listResume);
                }
                rsGlobal.setListResult(listResult);
            } else {
                Log.getInstance().trace("No se puede generar el xml de salidar porque  no existe información suficiente...");
            }

        } catch (InvalidResult e) {
            throw CenLabTreatExceptions.getBusinessRuleException(e, object.getBundle());
        }
        return rsGlobal;

    }



    /**
     * Emits one row per sample that has parameters, with its properties and parameter values,
     * while counting non-empty values per parameter into hResume. When the flag is "S", each
     * sample is also followed by rows for its component analyses, even if it had no parameters of
     * its own.
     */
    private static ICenLabResultSampleResult.Global.ListResult generateResult(Map hDataSample, Map hVisibles, Map hRecalc, Map hResume, ExecuteObject object) throws InvalidResult, CenBusinessRuleException , SQLException {
        ICenLabResultSampleResult.Global.ListResult listResult = null;
        ICenLabResultSampleResult.Global.ListResult.DataResult dataResult = null;
        ICenLabResultSampleResult.Global.ListResult.DataResult.ListPro.Pro dataPro = null;
        ICenLabResultSampleResult.Global.ListResult.DataResult.ListPar.Param dataPar = null;
        ICenLabResultSampleResult.Global.ListResult.DataResult.ListPro listValuePro = null;
        ICenLabResultSampleResult.Global.ListResult.DataResult.ListPar listValuePram = null;
        // Must match the value seen by loadParameterSamples, since it decides whether each
        // parameter entry is read as a List or as a String.
        String mejLabNuevosRequerimientos = CenLabShared.getCteValue("MEJ_LAB_NUEVOS_REQUERIMIENTOS");
        Iterator iSample = hDataSample.keySet().iterator();
        Long idSample = null;
        CenLabSampleData objDataSample = null;
        Map hValueProp = null;
        Map hValueParm = null;
        listResult = new ICenLabResultSampleResult.Global.ListResult();
        Iterator iP = null;
        Long idProp = null;
        String desProp = null;
        Long idParam = null;
        Long visible = null;
        Long numParam = null;


        CenlabAnalysis objAnalysisCompuesto = null;
        while (iSample.hasNext()) {
            idSample = (Long)iSample.next();
            objDataSample = (CenLabSampleData)hDataSample.get(idSample);


            objAnalysisCompuesto = null;
            // Fetches the grouping analyses of the sample. The first element returned marks the
            // row as grouped, and the whole list is passed on for component rows.
            List lstAnalysis = CenlabAnalysis.search(object.getConnection(),
                                                     "ID_SAMPLE = " + objDataSample.getIdSample() + " AND GROUPING = 1",
                                                     null);
            if (!lstAnalysis.isEmpty()) {
                objAnalysisCompuesto = (CenlabAnalysis)lstAnalysis.get(0);
            }

            hValueParm = objDataSample.getHParameter();
            if (hValueParm != null) {
                dataResult = new ICenLabResultSampleResult.Global.ListResult.DataResult();
                listValuePro = new ICenLabResultSampleResult.Global.ListResult.DataResult.ListPro();
                listValuePram = new ICenLabResultSampleResult.Global.ListResult.DataResult.ListPar();
                dataResult.setIdSample(idSample);
                dataResult.setCodSampleEnd(objDataSample.getCodSampleEnd());
                dataResult.setDateSample(objDataSample.getDateSample());
                // loadSamples stores a recalc value for every sample it loads, so the lookup finds
                // one here. For example, a stored Long 3 becomes "3" and then 3 again.
                dataResult.setRecalc(new Long(hRecalc.get(idSample) + ""));

                if (objAnalysisCompuesto != null) {
                    dataResult.setGrouping(new Long(1L));
                    dataResult.setIdAnalysis(new Long(objAnalysisCompuesto.getIdAnalysis()));
                }


                hValueProp = objDataSample.getHProperties();
                if (hValueProp != null) {
                    iP = hValueProp.keySet().iterator();
                    idProp = null;
                    desProp = null;
                    while (iP.hasNext()) {
                        idProp = (Long)iP.next();
                        desProp = (String)hValueProp.get(idProp);
                        visible = (Long)hVisibles.get(idProp);
                        dataPro = new ICenLabResultSampleResult.Global.ListResult.DataResult.ListPro.Pro();
                        dataPro.setIdP(idProp);
                        dataPro.setValue(desProp);
                        dataPro.setVisible(visible);
                        listValuePro.addPro(dataPro);
                    }
                }


                if (hValueParm != null) {
                    iP = hValueParm.keySet().iterator();
                    idParam = null;
                    String value = null;
                    Long outRange = null;

                    while (iP.hasNext()) {
                        idParam = (Long)iP.next();
                        dataPar = new ICenLabResultSampleResult.Global.ListResult.DataResult.ListPar.Param();
                        // Entries are Lists of exactly two items, the out-of-range Long at index 0
                        // and the value String at index 1, as built by loadParameterSamples.
                        if ("S".equals(mejLabNuevosRequerimientos)) {
                            List lstData = (List)hValueParm.get(idParam);
                            outRange = (Long)lstData.get(0);
                            value = (String)lstData.get(1);
                            dataPar.setOutRange(outRange);
                        } else {
                            value = (String)hValueParm.get(idParam);
                        }
                        dataPar.setIdParam(idParam);
                        dataPar.setValue(value);
                        listValuePram.addParam(dataPar);

                        // Counts a sample only when its value is non-empty. For example, values
                        // "1.2", "" and "0.5" for parameter 7 across three samples leave hResume
                        // at 7→2. An empty value still seeds 0, so the parameter reaches the
                        // summary with a zero total.
                        if (value != null && !value.equals("")) {
                            if (hResume.containsKey(idParam)) {
                                numParam = (Long)hResume.get(idParam);
                                numParam = new Long(numParam.longValue() + 1L);
                                hResume.put(idParam, numParam);
                            } else {
                                hResume.put(idParam, new Long(1L));
                            }
                        } else {
                            if (!hResume.containsKey(idParam)) {
                                hResume.put(idParam, new Long(0L));
                            }
                        }

                    }
                }
                dataResult.setListPro(listValuePro);
                dataResult.setListPar(listValuePram);
                listResult.addDataResult(dataResult);
            }
            // Component rows are appended after the sample's own row, so they follow it in the
            // output list.
            if ("S".equals(mejLabNuevosRequerimientos)) {
                generateResultParamComponentes(object, objDataSample, listResult, lstAnalysis, (Long)hRecalc.get(idSample));
            }
        }

        return listResult;
    }

    /**
     * Builds a comma-separated list of the ids of the sample's grouping analyses, then queries the
     * component analyses whose group id is in that list, sorted by id. Each component becomes a
     * separate row holding its parameters filtered on PARAM_ANALYZER = 0. The sample's recalc
     * value is copied onto every one of these rows.
     */
    private static void generateResultParamComponentes(ExecuteObject object, CenLabSampleData objDataSample,
                                                       ICenLabResultSampleResult.Global.ListResult listResult,
                                                       List lstAnalysis, Long recal) throws CenBusinessRuleException,
                                                                                            SQLException,
                                                                                            InvalidResult {
        ICenLabResultSampleResult.Global.ListResult.DataResult dataResult = null;
        ICenLabResultSampleResult.Global.ListResult.DataResult.ListPar listValueParam = null;
        ICenLabResultSampleResult.Global.ListResult.DataResult.ListPar.Param dataPar = null;
        CenlabAnalysis objAnalysisCompuesto = null;
        String strAnalysisCompuesto = "";
        StringBuffer strCadenaAnalysisCompuestos = new StringBuffer(100);

        long llSizeAnalysis = lstAnalysis.size();
        // With no grouping analysis, no component rows are produced and no IN list is built.
        if (llSizeAnalysis > 0) {
            CenlabAnalysis objAnalysisComponente = null;
            List lstAnalysisComponentes = null;
            List lstParam = null;
            String value = null;
            Long lParam = null;

            // Adds the separator after every id except the last. For example, ids 10, 11 and 12
            // yield "10 , 11 , 12", and a single id 10 yields "10".
            for (int j = 0; j < llSizeAnalysis; j++) {
                objAnalysisCompuesto = (CenlabAnalysis)lstAnalysis.get(j);
                strAnalysisCompuesto = String.valueOf(objAnalysisCompuesto.getIdAnalysis());
                if (llSizeAnalysis > 1 && j < llSizeAnalysis - 1) {
                    strCadenaAnalysisCompuestos.append(strAnalysisCompuesto);
                    strCadenaAnalysisCompuestos.append(" , ");
                } else {
                    strCadenaAnalysisCompuestos.append(strAnalysisCompuesto);
                }
            }

            lstAnalysisComponentes =
                    CenlabAnalysis.search(object.getConnection(), "ID_SAMPLE = " + objDataSample.getIdSample() +
                                          " AND ID_ANALYSIS_GROUP IN ( " + strCadenaAnalysisCompuestos + " )",
                                          "ID_ANALYSIS ASC");

            for (int i = 0; i < lstAnalysisComponentes.size(); i++) {
                dataResult = new ICenLabResultSampleResult.Global.ListResult.DataResult();
                listValueParam = new ICenLabResultSampleResult.Global.ListResult.DataResult.ListPar();
                dataResult.setIdSample(objDataSample.getIdSample());
                dataResult.setRecalc(recal);
                // Every component row gets the first grouping analysis as its group id, the same
                // one that generateResult marks on the sample row.
                objAnalysisCompuesto = (CenlabAnalysis)lstAnalysis.get(0);
                dataResult.setIdAnalysisGroup(new Long(objAnalysisCompuesto.getIdAnalysis()));
                objAnalysisComponente = (CenlabAnalysis)lstAnalysisComponentes.get(i);
                dataResult.setIdAnalysis(new Long(objAnalysisComponente.getIdAnalysis()));

                lstParam =
CenlabAnalysisParameter.search(object.getConnection(), "PARAM_ANALYZER = 0 AND ID_ANALYSIS = " + objAnalysisComponente.getIdAnalysis(),
                                                                                       null);
                for (int k = 0; k < lstParam.size(); k++) {
                    dataPar = new ICenLabResultSampleResult.Global.ListResult.DataResult.ListPar.Param();
                    lParam = new Long(((CenlabAnalysisParameter)lstParam.get(k)).getIdParameter());
                    // Passes the value through Double before converting it to text, so a whole
                    // number such as 5 appears as "5.0".
                    value = String.valueOf(new Double(((CenlabAnalysisParameter)lstParam.get(k)).getValue()));
                    dataPar.setIdParam(lParam);
                    dataPar.setValue(value);
                    // Maps the boolean flag to the same Long 1 or 0 form used for out-of-range
                    // values in the main rows.
                    dataPar.setOutRange(((CenlabAnalysisParameter)lstParam.get(k)).getOutRange() ? new Long(1L) :
                                        new Long(0L));
                    listValueParam.addParam(dataPar);
                }
                dataResult.setListPar(listValueParam);
                listResult.addDataResult(dataResult);
            }
        }
    }

    /**
     * Builds the summary. The first row counts samples that have a task analysis id and carries
     * marker 2. Each following row, in parameter order, gives the number of samples with a
     * non-empty value. Its marker is 0 when that number equals the task count and 1 otherwise. For
     * example, with 4 tasks, a parameter filled in 3 samples gets 1, and one filled in 4 samples
     * gets 0.
     */
    private static ICenLabResultSampleResult.Global.ListResult.ListResume generateResume(Map hDataSample, Map hResume, Map hParameter, SortedMap sOrderParameter, ResourceBundle oBundle) throws InvalidResult {

        ICenLabResultSampleResult.Global.ListResult.ListResume.Resume resume   = null;
        ICenLabResultSampleResult.Global.ListResult.ListResume listResume      = new ICenLabResultSampleResult.Global.ListResult.ListResume();
        Iterator iPa                                                           = sOrderParameter.keySet().iterator();
        Long orderParam                                                        = null;
        Iterator iSample                                                       = hDataSample.keySet().iterator();
        Long idSample                                                          = null;
        CenLabSampleData objDataSample                                         = null;
        Long idParam                                                           = null;
        int numTask                                                            = 0;
        int numSample                                                          = 0;
        Long numParam                                                          = null;
        numSample = hDataSample.size();


        while (iSample.hasNext()){
            idSample = (Long)iSample.next();
            objDataSample = (CenLabSampleData)hDataSample.get(idSample);
            // Only samples whose task analysis column held a number count as tasks. loadSamples
            // stores null for the others.
            if (objDataSample != null && objDataSample.getIdTaskAnalysis() != null) {
                numTask ++;
            }
        }

        // With no samples, no rows are added and an empty list is returned rather than null.
        if (numSample > 0) {

            resume = new ICenLabResultSampleResult.Global.ListResult.ListResume.Resume();
            resume.setMinusNumRequest(2);
            // ResourceBundle.getString throws MissingResourceException if the bundle lacks the
            // "numTask" key.
            resume.setDescription(oBundle.getString("numTask"));

            resume.setTotal(numTask);
            listResume.addResume(resume);

            while (iPa.hasNext()){
                orderParam = (Long)iPa.next();
                idParam = (Long)sOrderParameter.get(orderParam);

                resume = new ICenLabResultSampleResult.Global.ListResult.ListResume.Resume();
                // Parameters with an order key but no hResume entry are reported with total 0.
                // Because their count differs from the task count whenever there are tasks, they
                // get marker 1.
                if (hResume.containsKey(idParam)) {
                    numParam = (Long)hResume.get(idParam);
                } else {
                    numParam = new Long(0);
                }
                if (numParam.longValue() != numTask) {
                    resume.setMinusNumRequest(1);
                } else {
                    resume.setMinusNumRequest(0);
                }

                // The description is the parameter name recorded by loadParameterSamples.
                resume.setDescription((String)hParameter.get(idParam));

                resume.setTotal(numParam.intValue());
                listResume.addResume(resume);
            }
        }

        return listResume;
    }


    /**
     * Calls the query system method CENLAB_OBTAIN_RESULT_SAMPLE_METHOD with three rows of
     * arguments, one per sub-query, and loads its three result lists into the caller's maps. The
     * third row lists its arguments in a different order from the first two, so each row must keep
     * the order its sub-query expects.
     */
    private static void obtainResultSample(ICenLabResultSampleRequest.Global rqGlobal,Map hDataSample, Map hParameter, Map hProperty,SortedMap sOrderParameter, ExecuteObject object, Map hVisibles, Map hRecalc) throws CenBusinessRuleException {
        Log.getInstance().trace( "Ejecutando QS  CENLAB_OBTAIN_RESULT_SAMPLE_METHOD");
        String strMethodName    ="CENLAB_OBTAIN_RESULT_SAMPLE_METHOD";
        Object obQueryValue[][] = (Object[][])null;
        obQueryValue            = new Object[3][6];
        try {
            String sSampleEnd = "%";
            // A null or empty sample code falls back to "%".
            if (rqGlobal.getDetail().getCodSampleEnd() != null && !rqGlobal.getDetail().getCodSampleEnd().equals("")) {
                sSampleEnd = rqGlobal.getDetail().getCodSampleEnd();
            }

            // The request must carry both dates, since getTime is called on each to build the
            // timestamps.
            obQueryValue[0][0] = new Timestamp(rqGlobal.getDetail().getDateBegin().getTime());
            obQueryValue[0][1] = new Timestamp(rqGlobal.getDetail().getDateEnd().getTime());
            obQueryValue[0][2] = rqGlobal.getDetail().getIdTypeSample();
            obQueryValue[0][3] = rqGlobal.getDetail().getIdSecuencialElements();
            obQueryValue[0][4] = sSampleEnd;
            obQueryValue[0][5] = rqGlobal.getDetail().getCodStateAnalysis();

            obQueryValue[1][0] = new Timestamp(rqGlobal.getDetail().getDateBegin().getTime());
            obQueryValue[1][1] = new Timestamp(rqGlobal.getDetail().getDateEnd().getTime());
            obQueryValue[1][2] = rqGlobal.getDetail().getIdTypeSample();
            obQueryValue[1][3] = rqGlobal.getDetail().getIdSecuencialElements();
            obQueryValue[1][4] = sSampleEnd;
            obQueryValue[1][5] = rqGlobal.getDetail().getCodStateAnalysis();

            obQueryValue[2][0] = new Timestamp(rqGlobal.getDetail().getDateBegin().getTime());
            obQueryValue[2][1] = new Timestamp(rqGlobal.getDetail().getDateEnd().getTime());
            obQueryValue[2][2] = rqGlobal.getDetail().getIdSecuencialElements();
            obQueryValue[2][3] = sSampleEnd;
            obQueryValue[2][4] = rqGlobal.getDetail().getIdTypeSample();
            obQueryValue[2][5] = rqGlobal.getDetail().getCodStateAnalysis();

            List vecQS = CenLabVerifications.callQuerySystem(obQueryValue, strMethodName,
                                                         object.getSession().getUser().getName(),
                                                         object.getSession().getLanguage().getLanguageCode(),
                                                         object.getSession().getCountry().getCountryCode(),
                                                         object.getSession().getUser().getId(),
                                                         object.getSession().getProfile().getId(),
                                                         object.getBundle(), object.getConnection());


            // A null result leaves all maps empty. Samples are loaded first because the property
            // and parameter loaders skip any row whose sample id is not already in hDataSample.
            if (vecQS != null) {
                List queryNumberOne = (List)vecQS.get(0);
                loadSamples(queryNumberOne,hDataSample, hRecalc);
                List queryNumberTwo = (List)vecQS.get(1);
                loadPropertySamples(queryNumberTwo,hDataSample,hProperty,hVisibles);
                List queryNumberThree = (List)vecQS.get(2);
                loadParameterSamples(queryNumberThree,hDataSample,hParameter,sOrderParameter);

            }

        } catch (InvalidRequest e) {
            // Both exception types are rethrown through CenLabTreatExceptions so the message is
            // localized with the session bundle.
            throw CenLabTreatExceptions.getBusinessRuleException(e, object.getBundle());
        } catch (CenBusinessRuleException e) {
            throw CenLabTreatExceptions.getBusinessRuleException(e, object.getBundle());
        }

    }

    /**
     * Reads columns 0 (sample id), 1 (code), 2 (date), 4 (recalc) and 5 (task analysis id). Each
     * value is turned into text by concatenation, so a SQL null becomes the text "null". A later
     * row with the same sample id replaces the earlier one.
     */
    private static void loadSamples(List queryNumber, Map hDataSample, Map hRecalc) {
        String stValue = "";
        Iterator iterator = null;
        Object[] record = null;
        Long idSample                                    = null;
        CenLabSampleData objSampleData                   = null;

        iterator = queryNumber.iterator();
        while (iterator.hasNext()) {
            record            = (Object[])iterator.next();
            objSampleData     = new  CenLabSampleData();

            // The id is parsed from text, so a non-numeric or null column throws
            // NumberFormatException.
            idSample           = new Long(record[0]+"");
            objSampleData.setIdSample(new Long(record[0]+""));
            objSampleData.setCodSampleEnd(record[1]+"");
            objSampleData.setDateSample(record[2]+"");
            stValue = record[5]+"";
             // stValue is never null after concatenation, so the "null" comparison is what detects
             // a missing task id.
             if (stValue != null &&  !stValue.equals("")&& !stValue.equals("null")) {
                objSampleData.setIdTaskAnalysis(new Long(stValue));
            } else {
                objSampleData.setIdTaskAnalysis(null);
             }
            hDataSample.put(idSample,objSampleData);

            // A null recalc column also becomes "null" and fails to parse.
            Long recalc = new Long(record[4]+"");
            hRecalc.put(idSample, recalc);
        }

    }

    /**
     * Adds each property value to its sample's property map. The property name and visible flag go
     * into shared maps keyed by property id, so for a property seen in several samples, the last
     * row read sets its name and visibility.
     */
    private static void loadPropertySamples(List queryNumber,Map hDataSample,Map hProperty, Map hVisibles) {

        Iterator iterator = null;
        Object[] record = null;
        Long idSample                                    = null;
        Long idProperty                                  = null;
        String nameProperty                              = null;
        String valueProperty                             = null;
        CenLabSampleData objSampleData                   = null;
        Long visibleProperty                             = null;

        iterator = queryNumber.iterator();
        while (iterator.hasNext()) {
            record        = (Object[])iterator.next();
            idSample      = new Long(record[0]+"");

            // Rows for samples not loaded by loadSamples are ignored.
            if (hDataSample != null && hDataSample.containsKey(idSample)) {
                objSampleData = (CenLabSampleData)hDataSample.get(idSample);
                if (objSampleData.getHProperties() == null) {
                    objSampleData.setHProperties(new HashMap());
                }
                idProperty         = new Long(record[1]+"");
                nameProperty       = record[2]+"";
                // A null value column is stored as the text "null", unlike parameter values, which
                // become empty.
                valueProperty      = record[3]+"";
                visibleProperty    = new Long(record[4]+"");

                objSampleData.getHProperties().put(idProperty,valueProperty);
                // Re-stores the same object under the same key, so the map's contents do not
                // change.
                hDataSample.put(idSample,objSampleData);
                hProperty.put(idProperty,nameProperty);

                hVisibles.put(idProperty,visibleProperty);
            }
        }
    }


    /**
     * Reads columns 0 (sample id), 1 (name), 2 (parameter id), 3 (value), 5 (order key) and 6
     * (out-of-range flag, used only when the flag is "S"). It stores each value in the sample's
     * parameter map, the name in hParameter, and the order key in sOrderParameter.
     */
    private static void loadParameterSamples(List queryNumber,Map hDataSample,Map hParameter, SortedMap sOrderParameter) throws CenBusinessRuleException {
        Iterator iterator = null;
        Object[] record = null;
        Long idSample                                    = null;
        Long idParameter                                 = null;
        String nameParameter                             = null;
        String value                                     = null;
        CenLabSampleData objSampleData                   = null;

        iterator = queryNumber.iterator();
        String mejLabNuevosRequerimientos = CenLabShared.getCteValue("MEJ_LAB_NUEVOS_REQUERIMIENTOS");
        List lstData = new ArrayList();
        while (iterator.hasNext()) {
          if ("S".equals(mejLabNuevosRequerimientos)) {
              // A fresh list per row gives each parameter entry its own List. When the flag is not
              // "S", the list is never used.
              lstData = new ArrayList();
          }
          record        = (Object[])iterator.next();
          idSample      = new Long(record[0]+"");
          if (hDataSample != null && hDataSample.containsKey(idSample)) {
                objSampleData = (CenLabSampleData)hDataSample.get(idSample);
                if (objSampleData.getHParameter() == null) {
                    objSampleData.setHParameter(new HashMap());
                }
                idParameter         = new Long(record[2]+"");
                nameParameter       = record[1]+"";
              if ("S".equals(mejLabNuevosRequerimientos)) {
                 // A null out-of-range flag is stored as 0.
                 if (record[6] == null){
                     lstData.add(new Long(0));
                 }else{
                     lstData.add(new Long(String.valueOf(record[6])));
                 }

                 value      = record[3] == null ? STRING : record[3]+"";
                 lstData.add(value);
                 objSampleData.getHParameter().put(idParameter,lstData);
              } else {
                 value      = record[3] == null ? STRING : record[3]+"";
                 objSampleData.getHParameter().put(idParameter,value);
              }

                // A non-empty order key is parsed as a Long and maps to this parameter. For
                // example, parameter 7 with key "3" gives {3→7}. The same parameter seen in later
                // samples simply rewrites that entry.
                value      = record[5] == null ? STRING : record[5]+"";
                if ( value != null && value.length() > 0) {
                    sOrderParameter.put(new Long(value),idParameter);
                }

                hDataSample.put(idSample,objSampleData);
                hParameter.put(idParameter,nameParameter);


            }
        }

    }
}
