package com.cydenex.ocen.lab.analysis.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFShared;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysis;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysisParameter;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysisRecalc;
import com.cydenex.ocen.lab.analysis.persistence.CenlabSampleProperties;
import com.cydenex.ocen.lab.analysis.persistence.CenlabSampleTask;
import com.cydenex.ocen.lab.analysis.persistence.CenlabSamples;
import com.cydenex.ocen.lab.analysis.persistence.CenlabTasksAnalysis;
import com.cydenex.ocen.lab.common.domain.CenLabBatchSessionObject;
import com.cydenex.ocen.lab.common.domain.CenLabClearObject;
import com.cydenex.ocen.lab.common.domain.CenLabShared;
import com.cydenex.ocen.lab.common.domain.CenLabTreatExceptions;
import com.cydenex.ocen.lab.common.domain.CenLabVerifications;
import com.cydenex.ocen.lab.mnto.persistence.CenlabProperties;
import com.cydenex.ocen.lab.mnto.persistence.CenlabTypeSample;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.SortedMap;

public class CenLabSamplesHelper
{

    /** The Constant UPDATE_PROGRAM. */
    private final static String UPDATE_PROGRAM = CenLabSamplesHelper.class.getName();

    /**
     * Constante para tratar String.
     */
    protected final static String STRING = "";

    /**
     * Metodo para generar una nueva muestra.
     * 
     * @param objCenLabAnalysisData datos de la muestra.
     * @param conn conexion de la base de datos.
     * @param oBundle recursos de errores.
     * @param userId Id del usuario.
     * @return Identificador de la muestra.
     * @throws CenBusinessRuleException
     */
    public static long generateNewSample(CenLabAnalysisData objCenLabAnalysisData, Connection conn,
            ResourceBundle oBundle, String userId, CenRqHeaderData request) throws CenBusinessRuleException
    {
        try
        {
            // One timestamp is used for both creation and update date, so they are equal on a new
            // row.
            Date datToday = new Date(new java.util.Date().getTime());

            CenlabSamples objCenlabSamples = new CenlabSamples();
            // An id is assigned before any field is set and before insert.
            objCenlabSamples.newId(conn);

            objCenlabSamples.setCodSampleEnd(objCenLabAnalysisData.getSCodSampleEnd());
            objCenlabSamples.setIdTypeSample(objCenLabAnalysisData.getIdTypeSampe());
            objCenlabSamples.setDateSampleTs(objCenLabAnalysisData.getDateSample());
            objCenlabSamples.setReference(objCenLabAnalysisData.getSReference());
            objCenlabSamples.setSecuencial(objCenLabAnalysisData.getSSecuential());

            objCenlabSamples.setIdSecuencialElements(objCenLabAnalysisData.getIdSecuencialElements());
            objCenlabSamples.setCodTypeAccion(objCenLabAnalysisData.getIdIdentAcc());

            objCenlabSamples.setCreateDateExtended(datToday);
            objCenlabSamples.setUpdateDateExtended(datToday);

            objCenlabSamples.setUpdateProgram(UPDATE_PROGRAM);
            // Concatenating with an empty string turns a null user id into the text "null".
            objCenlabSamples.setUpdateUser(STRING + userId);

            objCenlabSamples.insert(conn);

            // The generated id must be stored back before generateProperties runs, because every
            // property row takes its ID_SAMPLE from this object.
            objCenLabAnalysisData.setIdSample(objCenlabSamples.getIdSample());

            generateProperties(objCenLabAnalysisData, conn, oBundle, userId);

            // A task id of -1 means no task is linked to the sample.
            if (objCenLabAnalysisData.getIdTask() != -1)
                CenLabTaskAnalysisHelper.createSampleTask(objCenlabSamples.getIdSample(), objCenLabAnalysisData.getIdTask(),
                        userId, conn);

            // The null check comes first so equals is never called on a missing action code. Only
            // repeat and contrast actions go on to the humidity check.
            if ((objCenLabAnalysisData.getCodTypeAccion() != null)
                    && ((objCenLabAnalysisData.getCodTypeAccion().equals(CenLabShared.getAccAnalysisRepeat()))
                            || (objCenLabAnalysisData.getCodTypeAccion().equals(CenLabShared.getAccAnalysisContrast()))))
            {

                // Copies the analysis from the original sample only when this analysis has no
                // analyzer-flagged (PARAM_ANALYZER = 1) total humidity parameter yet. This keeps a
                // second humidity analysis from being added next to an existing one.
                long countParamHum = CenlabAnalysisParameter.countByCriteria(conn, "ID_ANALYSIS = "
                        + objCenLabAnalysisData.getIdAnalysis() + " AND PARAM_ANALYZER = 1 AND ID_PARAMETER = " + CenLabShared
                        .getTotalHumidityParam());
                if (countParamHum == 0)
                    findAndInsertAnalysis(objCenlabSamples.getIdSample(), request, objCenLabAnalysisData);
            }
            return objCenlabSamples.getIdSample();
        } catch (SQLException e)
        {
            // Every failure is rethrown as CenBusinessRuleException, including failures from
            // properties, task linking and analysis copying. Rows inserted earlier are not removed
            // in this method.
            throw CenLabTreatExceptions.getBusinessRuleException(e, oBundle);
        } catch (Exception e)
        {
            throw CenLabTreatExceptions.getBusinessRuleException(e, oBundle);
        }
    }

    /**
     * Metodo para generar las propiedades de las muestra
     * 
     * @param objCenLabAnalysisData datos de la muestra.
     * @param conn conexion de la base de datos.
     * @param oBundle recursos de errores.
     * @param userId usuario.
     * @throws CenBusinessRuleException excepciones.
     */
    private static void generateProperties(CenLabAnalysisData objCenLabAnalysisData, Connection conn,
            ResourceBundle oBundle, String userId) throws CenBusinessRuleException
    {
        List lProperty = null;
        CenlabSampleProperties objCenlabSampleProperties = null;

        try
        {

            Date datToday = new Date(new java.util.Date().getTime());
            lProperty = objCenLabAnalysisData.getListProp();

            if (lProperty != null && !lProperty.isEmpty())
            {
                for (int i = 0; i < lProperty.size(); i++)
                {
                    objCenlabSampleProperties = (CenlabSampleProperties) lProperty.get(i);
                    // The list entries are changed in place: each gets a new id and the new
                    // sample's id before insertion.
                    objCenlabSampleProperties.newId(conn);
                    objCenlabSampleProperties.setIdSample(objCenLabAnalysisData.getIdSample());
                    objCenlabSampleProperties.setCreateDateExtended(datToday);
                    objCenlabSampleProperties.setUpdateDateExtended(datToday);

                    objCenlabSampleProperties.setUpdateProgram(UPDATE_PROGRAM);
                    objCenlabSampleProperties.setUpdateUser(STRING + userId);
                    objCenlabSampleProperties.insert(conn);

                }
            }

            // Logged even when the sample has no properties.
            Log.getInstance().trace("Propiedades insertados para la muestra: " + objCenLabAnalysisData.getIdSample());

        } catch (SQLException e)
        {
            throw CenLabTreatExceptions.getBusinessRuleException(e, oBundle);
        } catch (Exception e)
        {
            throw CenLabTreatExceptions.getBusinessRuleException(e, oBundle);
        }
    }

    /**
     * Metodo para obtener el tipo de muestra.
     * 
     * @param objCenLabAnalysisData datos del analisis.
     * @param conn conexion de la base de datos.
     * @param oBundle recursos de errores.
     * @return Objeto del tipo de muestro.
     * @throws CenBusinessRuleException excepciones de la aplicacion.
     */
    public static CenlabTypeSample obtainTypeSample(CenLabAnalysisData objCenLabAnalysisData, Connection conn,
            ResourceBundle oBundle) throws CenBusinessRuleException
    {

        CenlabTypeSample objCenlabTypeSample = null;
        String sql = null;

        try
        {
            if (objCenLabAnalysisData.getSCodTypeSampleAnalyzer() != null
                    && !objCenLabAnalysisData.getSCodTypeSampleAnalyzer().equals(""))
            {
                // Any analyzer code containing ".0" that parses as a number is cut to its integer
                // part, e.g. "7.0" becomes "7". Text that does not parse is left unchanged and
                // only logged.
                if (objCenLabAnalysisData.getSCodTypeSampleAnalyzer().indexOf(".0") > -1)
                    try
                    {
                        Double ldDouble = new Double(objCenLabAnalysisData.getSCodTypeSampleAnalyzer());
                        int idTypeSample = ldDouble.intValue();
                        objCenLabAnalysisData.setSCodTypeSampleAnalyzer(idTypeSample + STRING);
                    } catch (Exception e)
                    {
                        Log.getInstance().trace("Se trata una muestra que contiene .0 y no es un double.");
                    }

                List vResult = null;
                sql = " ID_SECUENCIAL_ELEMENTS = " + objCenLabAnalysisData.getIdSecuencialElements() + " AND ACTIVE = 1"
                        + " AND ENCODING_TS_ANALIZER = '"
                        + objCenLabAnalysisData.getSCodTypeSampleAnalyzer().replace("'", "''") + "'";

                vResult = CenlabTypeSample.search(conn, sql, STRING);

                // When several active type samples match, only the first returned is used.
                if (vResult != null && !vResult.isEmpty())
                    objCenlabTypeSample = (CenlabTypeSample) vResult.get(0);
                else objCenlabTypeSample = null;

            }
            else
                objCenlabTypeSample = null;

            return objCenlabTypeSample;
        } catch (SQLException e)
        {
            throw CenLabTreatExceptions.getBusinessRuleException(e, oBundle);
        } catch (Exception e)
        {
            throw CenLabTreatExceptions.getBusinessRuleException(e, oBundle);
        }
    }

    /**
     * Metodo para obtener las propiedades de la muestra.
     * 
     * @param objSample datos de la muestra.
     * @param rq datos del usuario.
     * @return Las propiedades de la muestra.
     * @throws CenBusinessRuleException excepciones de la aplicacion.
     */
    public static Map getPropertySample(CenlabSamples objSample, final CenRqHeaderData rq)
            throws CenBusinessRuleException
    {

        List vProSample = null;
        Map hAux = null;
        String key = STRING;
        CenlabSampleProperties objPro = null;
        CenlabProperties objProperty = null;

        try
        {

            vProSample = CenlabSampleProperties.search(rq.getConn(), "ID_SAMPLE = " + objSample.getIdSample(), STRING);

            if (vProSample != null && !vProSample.isEmpty())
            {
                // The map is created only when rows exist, so a sample without properties yields
                // null rather than an empty map.
                hAux = new HashMap(vProSample.size());

                for (int i = 0; i < vProSample.size(); i++)
                {
                    objPro = (CenlabSampleProperties) vProSample.get(i);

                    // Map keys are the evaluator parameter prefix followed by the property id.
                    key = CenBdiBdmEFShared.getEvaluatorParameter() + objPro.getIdProperty();

                    // A property without a value id takes its value from the sample's reference or
                    // sequential field. If the property is flagged as both, the sequential value
                    // overwrites the reference under the same key. If neither applies, or the
                    // sample field is null, no entry is added.
                    if (objPro.isNullIdValueProperty()) // propiedad de
                                                        // referencia/secuencial
                    {
                        objProperty = CenlabProperties.read(rq.getConn(), objPro.getIdProperty());

                        if (objProperty.getReference() && !objSample.isNullReference())
                            hAux.put(key, objSample.getReference());

                        if (objProperty.getSecuencial() && !objSample.isNullSecuencial())
                            hAux.put(key, objSample.getSecuencial());
                    }
                    else hAux.put(key, new Long(objPro.getIdValueProperty()));
                }
            }

        } catch (SQLException e)
        {
            throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
        } catch (Exception e)
        {
            throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
        }

        // Reached only on success, so the list is not cleared when an exception is thrown.
        CenLabClearObject.clear(vProSample);
        return hAux;
    }

    /**
     * Metodo para realizar el manejo de las muestras previas.
     * 
     * @param idSample Identificador de la muestra.
     * @param conn conexion de la base de datos.
     * @param oBundle recursos de errores.
     * @throws CenBusinessRuleException excepciones de la aplicacion.
     */

    public static void managementSamplePrev(long idSample, Connection conn, ResourceBundle oBundle, String userId)
            throws CenBusinessRuleException
    {

        String sWhere = STRING;
        List vResult = null;
        List vResultTask = null;
        List vResultProp = null;
        CenlabSamples objSample = null;
        CenlabSampleTask objCenlabSampleTask = null;
        CenlabSampleProperties objCenlabSampleProperties = null;
        CenlabTasksAnalysis objCenlabTasksAnalysis = null;
        long idTask = -1;

        sWhere = " ID_SAMPLE = " + idSample;

        try
        {
            vResult = CenlabAnalysis.search(conn, sWhere, STRING);

            // A sample is removed only when no analysis refers to it. Otherwise the method does
            // nothing.
            if (vResult == null || vResult.isEmpty()) // No Tiene Analisis
                                                      // Asociado
            {

                vResultTask = CenlabSampleTask.search(conn, "ID_SAMPLE = " + idSample, STRING);

                // The search result is iterated without a null check, so it must return a list,
                // even if empty.
                for (int i = 0; i < vResultTask.size(); i++)
                {
                    objCenlabSampleTask = (CenlabSampleTask) vResultTask.get(i);

                    idTask = objCenlabSampleTask.getIdTaskAnalysis();
                    // The link row is deleted first. The task id and the task read below still
                    // come from the in-memory link object.
                    objCenlabSampleTask.delete(conn);

                    objCenlabTasksAnalysis = CenlabTasksAnalysis.read(conn, objCenlabSampleTask.getIdTaskAnalysis());

                    // Solo se eliminan las solicitudes pendientes que no son de origen CMB ni manual
                    if (!objCenlabTasksAnalysis.getCodSourceTask().equals(CenLabShared.getSourceTaskCmb())
                            && !objCenlabTasksAnalysis.getCodSourceTask().equals(CenLabShared.getSourceTaskManual())
                            && objCenlabTasksAnalysis.getCodState().equals(CenLabShared.getStateTaskPending()))
                    {
                        Log.getInstance().trace("Eliminando la solicitud..." + idTask);
                        CenLabTaskAnalysisHelper.deleteTaskAnalysis(idTask, conn, oBundle, userId);
                    }
                }

                vResultProp = CenlabSampleProperties.search(conn, "ID_SAMPLE = " + idSample, STRING);

                for (int i = 0; i < vResultProp.size(); i++)
                {
                    objCenlabSampleProperties = (CenlabSampleProperties) vResultProp.get(i);
                    objCenlabSampleProperties.delete(conn);
                }

                objSample = CenlabSamples.read(conn, idSample);
                Log.getInstance().trace(
                        "Se elimina la Muestra: " + objSample.getIdSample() + " con muestra definitiva: " + objSample
                                .getCodSampleEnd() + " y fecha de toma = " + objSample.getDateSampleTs());
                // Task links and properties are deleted before the sample row itself.
                objSample.delete(conn);
            }
        } catch (SQLException e)
        {
            throw CenLabTreatExceptions.getBusinessRuleException(e, oBundle);
        } catch (Exception e)
        {
            throw CenLabTreatExceptions.getBusinessRuleException(e, oBundle);
        }

        CenLabClearObject.clear(vResult);
        CenLabClearObject.clear(vResultTask);
        CenLabClearObject.clear(vResultProp);
    }

    /**
     * Metodo para cargar los analisis de una muestra.
     * 
     * @param idSample identificador de la muestra.
     * @param idAnalysis identificador del analisis
     * @param hParamOrder parametros ordenados.
     * @param rq datos del usuario
     * @return Los analisis de una muestra
     * @throws CenBusinessRuleException excepcion de la aplicacion
     */
    public static List loadAnalysisSample(long idSample, long idAnalysis, SortedMap hParamOrder, CenRqHeaderData rq)
            throws CenBusinessRuleException
    {

        CenLabParamRecalcData objCenLabParamRecalcData = null;
        List vResult = new ArrayList();
        Iterator iterator = null;
        Object[] record = null;
        Object[][] obQueryValue = null;

        String objHelper = null;
        String[] lParam = null;

        ArrayList lAux = new ArrayList();

        Long idParameter = null;
        Map hParam = null;
        Iterator iKeyOrden = null;
        Iterator iParam = null;

        // When no ordered parameters are given, lParam stays null and is passed as null to the
        // query.
        if (hParamOrder != null && !hParamOrder.isEmpty())
        {
            iKeyOrden = hParamOrder.keySet().iterator();

            while (iKeyOrden.hasNext())
            {
                // Each value of hParamOrder must be a HashMap whose keys are Long parameter ids.
                // Null keys are skipped.
                hParam = (HashMap) hParamOrder.get(iKeyOrden.next());

                iParam = hParam.keySet().iterator();

                while (iParam.hasNext())
                {
                    idParameter = (Long) iParam.next();
                    if (idParameter != null) lAux.add(idParameter);

                }
            }

            lParam = new String[lAux.size()];

            for (int i = 0; i < lAux.size(); i++)
            {
                lParam[i] = ((Long) lAux.get(i)).toString();
            }
        }

        // Only analyses in the invalid, consolidated or validated state are considered.
        String[] lState = new String[3];
        lState[0] = CenLabShared.getStateAnalysisInvalid();
        lState[1] = CenLabShared.getStateAnalysisConsolidated();
        lState[2] = CenLabShared.getStateAnalysisValidate();

        int i = 0;

        // llamada a QS

        obQueryValue = new Object[1][4];
        obQueryValue[0][i++] = new Long(idSample);
        obQueryValue[0][i++] = lState;
        obQueryValue[0][i++] = lParam;
        obQueryValue[0][i++] = new Long(idAnalysis);

        objHelper = "CENLAB_OBTAIN_ANALYSIS_DEPENDENCE_METHOD";

        List vecQS = CenLabVerifications.callQuerySystem(obQueryValue, objHelper, rq.getUser().getName(), rq
                .getLanguage().getLanguageCode(), rq.getCountry().getCountryCode(), rq.getUser().getId(), rq
                        .getProfile().getId(), rq.getErrBundle(), rq.getConn());

        // A null result means nothing was found. Otherwise only the first result set is read, with
        // the analysis id in column 0 and the parameter id in column 1.
        if (vecQS == null)
            Log.getInstance().trace("No se han encontrado analisis afectados en la muestra: " + idSample);
        else
        {
            List queryNumberOne = (List) vecQS.get(0);

            iterator = queryNumberOne.iterator();
            while (iterator.hasNext())
            {
                objCenLabParamRecalcData = new CenLabParamRecalcData();
                record = (Object[]) iterator.next();

                // Values are converted through their text form, so any numeric column type is
                // accepted.
                objCenLabParamRecalcData.setIdAnalysis(new Long(record[0] + STRING));
                objCenLabParamRecalcData.setIdParamter(new Long(record[1] + STRING));

                vResult.add(objCenLabParamRecalcData);
            }
        }

        return vResult;
    }

    /**
     * Metodo que obtiene las muestras pendientes por calculo.
     * 
     * @param object datos de la sesion batch.
     * @param idSecuencial identificador de la central
     * @return Las muestras pendientes por calculo
     * @throws CenBusinessRuleException excepcion de la aplicacion
     */
    public static List obtainSamplesRecalc(CenLabBatchSessionObject object, long idSecuencial)
            throws CenBusinessRuleException
    {

        List vResult = null;
        Long idSample = null;
        try
        {
            Iterator iterator = null;
            Object[] record = null;
            Object[][] obQueryValue = null;

            obQueryValue = new Object[1][1];
            obQueryValue[0][0] = new Long(idSecuencial);
            String objHelper = "CENLAB_OBTAIN_FIRST_SAMPLE_RECALC_METHOD";

            List vecQS = CenLabVerifications.callQuerySystem(obQueryValue, objHelper, object.getSession().getUser()
                    .getName(), object.getSession().getLanguage().getLanguageCode(), object.getSession().getCountry()
                            .getCountryCode(), object.getSession().getUser().getId(), object.getSession().getProfile()
                                    .getId(),
                    object.getResourceBundle(), object.getConnection());

            if (vecQS == null)
                Log.getInstance().trace("No Existen Muestras pendiente de Cálculo para la central: " + idSecuencial);
            else
            {
                List queryNumberOne = (List) vecQS.get(0);
                iterator = queryNumberOne.iterator();
                // Each record overwrites vResult, so only the recalculation rows of the sample in
                // the last record are returned, ordered by ID_RECALC. The result is null when the
                // query finds nothing.
                while (iterator.hasNext())
                {
                    record = (Object[]) iterator.next();
                    // The sample id is read from the second column of each record.
                    idSample = new Long(record[1] + STRING);
                    vResult = CenlabAnalysisRecalc.search(object.getConnection(), "ID_SAMPLE = " + idSample
                            .longValue() + " AND ID_SECUENCIAL_ELEMENTS = " + idSecuencial, "ID_RECALC");
                }
            }
            return vResult;

        } catch (SQLException e)
        {
            e.printStackTrace();
            throw CenLabTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
        } catch (Exception e)
        {
            e.printStackTrace();
            throw CenLabTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
        }
    }

    /**
     * Metodo que verifica si la muestra esta en recalculo
     * 
     * @param idSample identificador de la muestra.
     * @param conn conexion de la base de datos
     * @return true si esta en recalculo o false sino lo esta
     * @throws SQLException excepcion SQL
     */
    public static boolean recalcuteSample(long idSample, Connection conn) throws SQLException
    {

        List vResult = null;

        boolean lbInRecal = false;

        vResult = CenlabAnalysisRecalc.search(conn, "ID_SAMPLE = " + idSample, STRING);

        // Any recalculation row for the sample counts as being in recalculation.
        if (vResult != null && !vResult.isEmpty()) lbInRecal = true;

        return lbInRecal;
    }

    /**
     * Builds a second analysis for a repeat or contrast sample. It copies the analyzer parameters
     * of the analysis that produced total humidity on the original sample. Nothing is created when
     * the sample, the original sample, the humidity value or its analysis is missing.
     */
    private static void findAndInsertAnalysis(long idSample, CenRqHeaderData rqHeader,
            CenLabAnalysisData objCenLabAnalysisData) throws SQLException, CenBusinessRuleException
    {
        List lstSamples = null;
        CenlabSamples objSample = null;
        CenlabSamples objOriginalSample = null;
        CenlabAnalysis objAnalysis = null;
        CenLabValueParamData objValueParam = null;
        Map hmValueParam = new HashMap();
        long idOriginalSample = -1;
        List lstCenlabParameter = new ArrayList();
        List lstParameters = new ArrayList();
        CenlabAnalysisParameter objLabParameter = null;
        CenLabAnalysisData newCenLabAnalysisData = null;

        objSample = CenlabSamples.read(rqHeader.getConn(), idSample);
        if (objSample != null)
        {
            String strCodSample = STRING;
            // Se obtiene el codigo de la muestra original a partir del codigo
            // de la muestra actual.
            strCodSample = objSample.getCodSampleEnd();
            // The original sample code is the first 21 characters of this sample's code followed
            // by "0". For example, a 22-character code keeps its first 21 characters and ends in
            // "0". A code shorter than 21 characters throws StringIndexOutOfBoundsException, which
            // generateNewSample turns into a CenBusinessRuleException.
            strCodSample = strCodSample.substring(0, 21) + "0";

            lstSamples = CenlabSamples
                    .search(rqHeader.getConn(), "COD_SAMPLE_END = '" + strCodSample.replace("'", "''") + "'", null);

            // Una vez encontrada la muestra original, se busca el analisis del
            // parametro total humedad para buscar luego el mismo analisis en
            // los analizadores.
            if (!lstSamples.isEmpty())
            {
                objOriginalSample = (CenlabSamples) lstSamples.get(0);
                idOriginalSample = objOriginalSample.getIdSample();

                CenLabManagementResultAnalysisHelper.loadValueParam(hmValueParam, idOriginalSample, rqHeader, false);
                // Only an original sample that has a total humidity value leads to a new analysis.
                if (hmValueParam.containsKey(new Long(CenLabShared.getTotalHumidityParam())))
                {
                    objValueParam = (CenLabValueParamData) hmValueParam.get(new Long(CenLabShared
                            .getTotalHumidityParam()));
                    objAnalysis = CenlabAnalysis.read(rqHeader.getConn(), objValueParam.getIdAnalysis());

                    if (objAnalysis != null)
                    {
                        lstCenlabParameter = CenlabAnalysisParameter.search(rqHeader.getConn(), "ID_ANALYSIS = "
                                + objAnalysis.getIdAnalysis() + " AND PARAM_ANALYZER = 1", null);
                        for (int i = 0; i < lstCenlabParameter.size(); i++)
                        {
                            objLabParameter = (CenlabAnalysisParameter) lstCenlabParameter.get(i);
                            // The list is filled with copy() results rather than the loaded
                            // parameter rows.
                            lstParameters.add(objLabParameter.copy());
                        }

                        newCenLabAnalysisData = new CenLabAnalysisData();
                        newCenLabAnalysisData.setIdBlock(-1);
                        newCenLabAnalysisData.setIdAnalyzer(objAnalysis.getIdAnalyzer());
                        newCenLabAnalysisData.setDateAnalysis(objCenLabAnalysisData.getDateAnalysis());
                        newCenLabAnalysisData.setIdSample(idSample);
                        newCenLabAnalysisData.setIdComunication(-1);
                        newCenLabAnalysisData.setSCodAnalysis(objAnalysis.getCodAnalysisAnalyzer());
                        // The analysis code is the sample code plus "-02", e.g. code X gives X-02,
                        // matching the analysis count of 2 set below.
                        newCenLabAnalysisData.setSCodAnalysisEnd(objSample.getCodSampleEnd() + "-02");
                        newCenLabAnalysisData.setIdIdentAcc(objCenLabAnalysisData.getIdIdentAcc());
                        newCenLabAnalysisData.setContAnalysis(2);
                        newCenLabAnalysisData.setBlnAutomatic(objCenLabAnalysisData.isBlnAutomatic());
                        newCenLabAnalysisData.setListParam(lstParameters);

                        // The user id is passed in its text form.
                        CenLabAnalysisHelper.generateNewAnalysis(newCenLabAnalysisData, rqHeader.getConn(), rqHeader
                                .getErrBundle(), String.valueOf(rqHeader.getUser().getId()));
                    }
                }
            }
        }
    }
}
