/*
 * Applies analyzer results sent in a request to laboratory analyses. For each analysis entry it
 * builds a CenLabAnalysisData from the entry's parameters and properties and passes it to
 * CenLabManagementResultAnalyzerHelper.managementResultAnalyzer. It stops at the first entry whose
 * returned code is not the correct-result code, then maps that code to OK or NOOK plus a bundle
 * message. There are two entry points. The ExecuteObject path, reached through executeBusiness,
 * also marks every analyzer in the request as recalculating and commits those marks before any
 * result is processed, then clears them afterwards. The CenRqHeaderData path marks nothing and
 * contains no commit. Both refuse the whole request when the first entry's central already has an
 * analyzer recalculating, and each helper is overloaded to take its connection, user and bundle
 * from either source.
 */
package com.cydenex.ocen.lab.analysis.domain;

import com.cydenex.ocen.domain.CenLabStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysisParameter;
import com.cydenex.ocen.lab.analysis.persistence.CenlabSampleProperties;
import com.cydenex.ocen.lab.analysis.servlets.CenLabUpdateResultResultDOMImpl;
import com.cydenex.ocen.lab.analysis.servlets.ICenLabUpdateResultRequest;
import com.cydenex.ocen.lab.analysis.servlets.ICenLabUpdateResultResult;
import com.cydenex.ocen.lab.common.domain.CenLabShared;
import com.cydenex.ocen.lab.common.domain.CenLabTreatExceptions;
import com.cydenex.ocen.lab.common.domain.CenLabVerifications;
import com.cydenex.ocen.lab.mnto.persistence.CenlabProperties;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 
 * +------------------------------------------------------------------------
 * CenLabResultAnalyzerUpdateService<br> +------------------------------------------------------------------------
 * Service for modification/reference of a result in laboratory block extended <br> 
 * 
 */
public class CenLabResultAnalyzerUpdateService extends CenLabStandardService
{
    
    // Tama˝o inicial de los vectores.
    protected static final int INITIAL_SIZE = 10;
    // Codigo de error
    private static final int OK = 0;
    /**
     * Written as the result code for the recalculation refusal and for every code other than the
     * correct one; success writes OK (0).
     */
    private static final int NOOK = 1;
    // Constantes
    private static final String STRING = "";
    /**
     * Stored as the update program on every parameter and sample-property row this class fills,
     * whether it was read or newly created.
     */
    private static final String UPDATE_PROGRAM = "com.cydenex.ocen.lab.analysis.domain.CenLabResultAnalyzerUpdateService";
    /**
     * Operation name passed, together with a table name, when an SQLException from a read or id
     * allocation is turned into a business exception.
     */
    private static final String UPDATE = "Update";
    /**
     * Table name reported when stuffedParameter converts an SQLException.
     */
    private static final String TABLE_NAME_ANALYSIS_PARAM = "CENLABANALYSISPARAMETER";
    /**
     * Table name reported when stuffedProperties converts an SQLException.
     */
    private static final String TABLE_NAME_SAMPLE_PROP = "CENLABSAMPLESPROPERTY";
    // Propiedades
    private static final String NO_CODE_PRO = "No_Code_Properties";
    /**
     * Like NO_CODE_PRO, these are keys resolved in the request's resource bundle, each matching
     * one code from managementResultAnalyzer; ERROR_GENERIC covers any code not matched.
     */
    private static final String NO_PROP_ANALYSIS = "No_Properties_Analysis";
    private static final String NO_PROP_TYPE_SAMPLE = "No_Properties_Type_sample";
    private static final String NO_PROP_VALUE = "No_Properties_Value";
    private static final String NO_TYPE_SAMPLE = "No_type_sample";
    private static final String ERROR_GENERIC = "Error_Generic_Resul_Analyzer";
    /**
     * Message key used when the central already has an analyzer recalculating and the request is
     * refused without processing any entry.
     */
    private static final String CENTRAL_RECALC = "Central_Recalc";
    /**
     * Message key for the process-block error code returned by managementResultAnalyzer.
     */
    private static final String EXIT_ANALYSIS_PROCESS_BLOCK = "Error_Exist_analysis_process_block";
    
    /**
     * executeBusiness
     * 
     * @see com.cydenex.ocen.domain.CenStandardService#executeBusiness(com.cydenex.ocen.domain.ExecuteObject)
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
    {
        // Delegates to the ExecuteObject variant, which stores the result in the execute object's
        // business object for getResult to read.
        executeBusinessImpl(object);
    }
    
    /**
     * getResult
     * 
     * @see com.cydenex.ocen.domain.CenStandardService#getResult(com.cydenex.ocen.domain.ExecuteObject)
     */
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException
    {
        // The cast relies on executeBusinessImpl having stored a result; that store is reached
        // only when no exception escapes the method.
        ICenLabUpdateResultResult result = (ICenLabUpdateResultResult)object.getBusinessObject();
        return result;
    }

    /**
     * executeBusinessImpl
     * 
     * @param object
     * @throws CenBusinessRuleException
     * 
     * @see com.cydenex.ocen.domain.CenStandardService#executeBusiness(com.cydenex.ocen.domain.ExecuteObject)
     */
    private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException
    {
        Log.getInstance().trace("Inicio CenLabResultAnalyzerUpdateService");
        // True from the first mark in the request until the normal path has issued the clears; the
        // finally block uses it to decide whether marks must be cleared after an exception.
        boolean lbRecalAnalyzer = false;
        // Set by every catch, so the finally block rolls back and clears only on the exception
        // path.
        boolean error = false;
        
        // Holds every analyzer marked for this request, which are the ones finally clears after
        // an error.
        java.util.List lAnalyzerRecalc = new java.util.ArrayList();
        // Action-type catalogue, reloaded for each entry that is processed and attached to that
        // entry's CenLabAnalysisData.
        Map hTypeAction = new HashMap();
        try
        {   
            // Starting from the correct-result code lets the first iteration run; any other code
            // ends the loop before the next entry.
            String sReturn = CenLabShared.getResultCorrect();
            int countAnalysis = 0;
            // Starts true, so when the request holds no analysis entries the loop never runs, the
            // result handling after it is skipped and the result goes back with neither code nor
            // message set.
            boolean centralRecalc = true;
            ICenLabUpdateResultRequest request = (ICenLabUpdateResultRequest)(ICenLabUpdateResultRequest)object.getRequest();
            ICenLabUpdateResultRequest.Global.ListAnalysis.DataAnalysis objDataAnalysis = null;
            // In the refusal branch its code and message are set inside the loop; otherwise they
            // are set after the loop from the last code returned.
            ICenLabUpdateResultResult result = new CenLabUpdateResultResultDOMImpl();
            CenLabAnalysisData objAnalysis = null;
            // Cabecera de la petici¾n
            CenRqHeaderData rq = new CenRqHeaderData();
            // Header filled from the execute object; in this path managementResultAnalyzer
            // receives this header, not the execute object.
            CenLabResultHelper.createObjectRequest(rq, object);
            countAnalysis = request.getGlobal().getListAnalysis().getDataAnalysisCount();
            for (int i=0; i<countAnalysis && sReturn.equals(CenLabShared.getResultCorrect()); i++)
            {
                objDataAnalysis = request.getGlobal().getListAnalysis().getDataAnalysis(i);
                // The recalculation check uses only the first entry's sequential-elements id, and
                // its answer stands for every later entry, since centralRecalc is not recomputed.
                if (i==0)
                {
                    // Examinar existencia de algún analizador en estado 'En decodificacion resultados'
                    centralRecalc = CenLabManagementResultAnalyzerHelper.centralRecalc(objDataAnalysis.getIdSecuencialElements(), object.getConnection(), object.getBundle());
                }
                // Si ya estaba el analizador en recalculo, devolverlo al blanco
                if (centralRecalc)
                {
                    // The running code is replaced by this literal; because centralRecalc stays
                    // true, any remaining entry takes this same branch and the result handling
                    // after the loop is skipped.
                    sReturn = "1";
                    Log.getInstance().trace("La central tiene algún analizador en proceso de DECODIFICACION...");
                    result.setResult(new Long(NOOK));
                    result.setMessage(object.getBundleValue(CENTRAL_RECALC));
                    // Marks are only written in the else branch, so at this point nothing from
                    // this request's marking is pending and the rollback touches only work already
                    // open on the connection.
                    object.rollback();
                }
                // Si no estaba ninguno recalculando, se pone tratar todo
                else
                {
                    // A fresh data object per entry, so parameters, properties, reference and
                    // sequential values never carry over from one entry to the next.
                    objAnalysis = new CenLabAnalysisData();// Para cada an lisis comprobar datos de an lisis y generar analisis.	
                    // Catálogo de tipos de acción.
                    hTypeAction = CenLabVerifications.verifyHashDescriptionDinamicView("CENBDT_V_LAB_TYPE_ACCION", null, null, "CODIGO, VALOR_SAMPLE", object.getConnection(), object.getBundle());
                    // The catalogue map is attached before generateDataAnalysis and
                    // managementResultAnalyzer see the object.
                    objAnalysis.setHTypeAction(hTypeAction);
                    // Ponerlo en proceso de decodificacion
                    // The marks of all analyzers in the request are committed together, before any
                    // result is processed, so they are visible on other connections while results
                    // are processed. The later rollbacks cannot undo them.
                    if (i==0)
                    {
                        // Runs once, on the first entry, over all entries, so the analyzers of
                        // later entries are marked before any result is processed. The contains
                        // check marks an analyzer shared by several entries only once: entries
                        // with analyzers 7, 7 and 9 mark 7 and 9, and the list holds [7, 9].
                        for (int j=0; j<countAnalysis; j++)
                        {
                            Long idAnalyzer = request.getGlobal().getListAnalysis().getDataAnalysis(j).getIdAnalyzer();
                            if (!lAnalyzerRecalc.contains(idAnalyzer))
                            {
                                Log.getInstance().trace("Se pone en recálculo en analizador: " + idAnalyzer.longValue());
                                CenLabManagementResultAnalyzerHelper.putRecalcAnalyzer(idAnalyzer, object.getConnection(), object.getBundle(), true);
                                // Set after the first mark, so an exception from a later mark
                                // still sends the finally block through the clearing loop for the
                                // analyzers already in the list.
                                lbRecalAnalyzer = true;
                                lAnalyzerRecalc.add(idAnalyzer);
                            }
                        }
                        // Commit
                        object.getConnection().commit();
                    }
                    // Managenar resultado
                    Log.getInstance().trace("Gestionando el análisis: " + objDataAnalysis.getIdAnalysis() + " Tipo de Muestra: " + objDataAnalysis.getCodTypeSample());
                    // Fills objAnalysis from the request entry; existing parameter rows are read
                    // on the same connection and their pre-change copies go into the analysis's
                    // history map.
                    generateDataAnalysis(objDataAnalysis, objAnalysis, object);
                    // The returned code decides both whether the loop goes on to the next entry
                    // and which branch below sets the result.
                    sReturn = CenLabManagementResultAnalyzerHelper.managementResultAnalyzer(objAnalysis, rq);
                }// Fin else de recalculo de analizador
            } // Fin for	
            // Skipped when the central was already recalculating; then no marks were set, nothing
            // needs clearing and the refusal result from the loop stands.
            if (!centralRecalc)
            {
                ////////////////
                // Tratar resultado
                if (sReturn.equals(CenLabShared.getResultCorrect()))
                {
                    result.setResult(new Long(OK));
                    object.commit();
                }
                else if (sReturn.equals(CenLabShared.getErrorNotCodePro()))
                {
                    result.setResult(new Long(NOOK));
                    result.setMessage(object.getBundleValue(NO_CODE_PRO));
                    object.rollback();
                }
                else if (sReturn.equals(CenLabShared.getErrorNotPropAnaly()))
                {
                    result.setResult(new Long(NOOK));
                    result.setMessage(object.getBundleValue(NO_PROP_ANALYSIS));
                    object.rollback();
                }
                else if (sReturn.equals(CenLabShared.getErrorNotPropTypeSample()))
                {
                    result.setResult(new Long(NOOK));
                    result.setMessage(object.getBundleValue(NO_PROP_TYPE_SAMPLE));
                    object.rollback();
                }
                else if (sReturn.equals(CenLabShared.getErrorNotPropValue()))
                {
                    result.setResult(new Long(NOOK));
                    result.setMessage(object.getBundleValue(NO_PROP_VALUE));
                    object.rollback();
                }
                else if (sReturn.equals(CenLabShared.getErrorDataNoTypeSample()))
                {
                    result.setResult(new Long(NOOK));
                    result.setMessage(object.getBundleValue(NO_TYPE_SAMPLE));
                    object.rollback();
                }
                else if (sReturn.equals(CenLabShared.getErrorExitProcBlock()))
                {
                    result.setResult(new Long(NOOK));
                    result.setMessage(object.getBundleValue(EXIT_ANALYSIS_PROCESS_BLOCK));
                    object.rollback();
                }
                else  
                {
                    // Any code not matched above, including the literal used for the recalculation
                    // refusal, gets the generic message.
                    result.setResult(new Long(NOOK));
                    result.setMessage(object.getBundleValue(ERROR_GENERIC));
                    object.rollback();
                }
                // This clears the mark on every analyzer marked for the request. It runs after the
                // commit or rollback above, so the clear is kept by its own commit.
                for (int j=0; j<lAnalyzerRecalc.size(); j++)
                {
                    Log.getInstance().trace("Se quita del recálculo el analizador: " + lAnalyzerRecalc.get(j));
                    CenLabManagementResultAnalyzerHelper.putRecalcAnalyzer((Long)lAnalyzerRecalc.get(j), object.getConnection(), object.getBundle(), false);
                }
                // Reset before the commit below, so from here an exception no longer makes the
                // finally block repeat the clearing.
                lbRecalAnalyzer = false;
                object.getConnection().commit();
            }
            // Reached only without an exception; getResult reads this object afterwards.
            object.setBusinessObject(result);
      }
    catch (InvalidResult e)
    {
        // Every catch sets the error flag and converts the exception with the request bundle; the
        // finally block runs before the converted exception reaches the caller.
        error = true;
        throw CenLabTreatExceptions.getBusinessRuleException(e, object.getBundle());
    }
    catch (InvalidRequest e)
    {
        error = true;
        throw CenLabTreatExceptions.getBusinessRuleException(e, object.getBundle());
    }
    catch (SQLException e)
    {
        error = true;
        throw CenLabTreatExceptions.getBusinessRuleException(e, object.getBundle());
    }
    catch (Exception e)
    {
        error = true;
        throw CenLabTreatExceptions.getBusinessRuleException(e, object.getBundle());
    }
    finally
    {
        if (error)
        {
            try
            {
                // Discards what the failed request left uncommitted; marks already committed on
                // the first entry are not affected by it and are cleared next.
                object.getConnection().rollback();
                // Only when marks were set and the normal path had not yet reached its clearing
                // step.
                if (lbRecalAnalyzer)
                {
                    for (int j=0; j<lAnalyzerRecalc.size(); j++)
                    {
                        CenLabManagementResultAnalyzerHelper.putRecalcAnalyzer((Long)lAnalyzerRecalc.get(j), object.getConnection(), object.getBundle(), false);
                    }
                    // Commits only the clears, because the rollback above already discarded
                    // everything else.
                    object.getConnection().commit();
                }
            }
            catch (SQLException e)
            {
                // An exception thrown from this finally block replaces the business exception
                // already propagating, so the caller then sees the rollback failure instead.
                throw CenLabTreatExceptions.getBusinessRuleException(e, object.getBundle());
            }
        }				
    }					
  }// fin executeBusinessImpl
    
    /**
     * Metodo ejecutado en el puente para ejecutar el servicio de negocio.
     * 
     * @param rqHeader La cabecera.
     * @param requestParam La petición.
     * @throws CenBusinessRuleException
     */
    public void executeBusinessImpl(CenRqHeaderData rqHeader, Request requestParam)
        throws CenBusinessRuleException
    {
        Log.getInstance().trace("Inicio CenLabResultAnalyzerUpdateService");
        boolean error = false;
        Map hTypeAction = new HashMap();
        try
        {
            // Runs the inherited pre-execution step on the raw request with the header's bundle
            // before the request is cast and read.
            execute_pre(requestParam, rqHeader.getErrBundle());
            String sReturn = CenLabShared.getResultCorrect();
            int countAnalysis = 0;
            boolean centralRecalc = true;
            ICenLabUpdateResultRequest request = (ICenLabUpdateResultRequest)requestParam;
            ICenLabUpdateResultRequest.Global.ListAnalysis.DataAnalysis objDataAnalysis = null;
            ICenLabUpdateResultResult result = new CenLabUpdateResultResultDOMImpl();
            CenLabAnalysisData objAnalysis = null;
            // BUCLE: Para cada an lisis comprobar datos de an lisis y generar objeto analisis.
            countAnalysis = request.getGlobal().getListAnalysis().getDataAnalysisCount();
            for (int i=0; i<countAnalysis && sReturn.equals(CenLabShared.getResultCorrect()); i++)
            {
                objDataAnalysis = request.getGlobal().getListAnalysis().getDataAnalysis(i);
                if (i==0)
                {
                    // Examinar existencia de alg£n analizador en estado 'En decodificaci¾n resultados'
                    centralRecalc = CenLabManagementResultAnalyzerHelper.centralRecalc(objDataAnalysis.getIdSecuencialElements(), rqHeader.getConn(), rqHeader.getErrBundle());
                }
                // Si ya estaba el analizador en recßlculo, devolverlo al blanco
                if (centralRecalc)
                {
                    sReturn = "1";
                    Log.getInstance().trace("La central tiene algún analizador en proceso de DECODIFICACION...");
                    result.setResult(new Long(NOOK));
                    result.setMessage(rqHeader.getErrBundle().getString(CENTRAL_RECALC));
                    // Rolls back the header's connection; this path marks no analyzers, so nothing
                    // needs clearing afterwards.
                    rqHeader.getConn().rollback();
                }
                else
                {
                    // Unlike the ExecuteObject path, no analyzer is marked as recalculating and
                    // nothing is committed before or between entries.
                    objAnalysis = new CenLabAnalysisData();
                    // Catálogo de tipos de acción.
                    hTypeAction = CenLabVerifications.verifyHashDescriptionDinamicView ("CENBDT_V_LAB_TYPE_ACCION", null, null, "CODIGO, VALOR_SAMPLE", rqHeader.getConn(), rqHeader.getErrBundle());
                    objAnalysis.setHTypeAction(hTypeAction);
                    // Managenar resultado
                    Log.getInstance().trace("Gestionando el análisis: " + objDataAnalysis.getIdAnalysis() + " Tipo de Muestra: " + objDataAnalysis.getCodTypeSample());
                    generateDataAnalysis(objDataAnalysis, objAnalysis, rqHeader);
                    // The header itself is passed on, so managementResultAnalyzer works on the
                    // same connection and bundle as this method.
                    sReturn = CenLabManagementResultAnalyzerHelper.managementResultAnalyzer(objAnalysis, rqHeader);
                }// Fin else de recßlculo de analizador
            } // Fin for
            ////////////////
            // Tratar resultado
            if (!centralRecalc)
            {
                // Only the result code and message are set here; there is no commit or rollback
                // for a returned code, so the work stays pending on the header's connection.
                if (sReturn.equals(CenLabShared.getResultCorrect()))
                {
                    result.setResult(new Long(OK));
                }
                else if (sReturn.equals(CenLabShared.getErrorNotCodePro()))
                {
                    result.setResult(new Long(NOOK));
                    result.setMessage(rqHeader.getErrBundle().getString(NO_CODE_PRO));
                }
                else if (sReturn.equals(CenLabShared.getErrorNotPropAnaly()))
                {
                    result.setResult(new Long(NOOK));
                    result.setMessage(rqHeader.getErrBundle().getString(NO_PROP_ANALYSIS));
                }
                else if (sReturn.equals(CenLabShared.getErrorNotPropTypeSample()))
                {
                    result.setResult(new Long(NOOK));
                    result.setMessage(rqHeader.getErrBundle().getString(NO_PROP_TYPE_SAMPLE));
                }
                else if (sReturn.equals(CenLabShared.getErrorNotPropValue()))
                {
                    result.setResult(new Long(NOOK));
                    result.setMessage(rqHeader.getErrBundle().getString(NO_PROP_VALUE));
                }
                else if (sReturn.equals(CenLabShared.getErrorDataNoTypeSample()))
                {
                    result.setResult(new Long(NOOK));
                    result.setMessage(rqHeader.getErrBundle().getString(NO_TYPE_SAMPLE));
                }
                else if (sReturn.equals(CenLabShared.getErrorExitProcBlock()))
                {
                    result.setResult(new Long(NOOK));
                    result.setMessage(rqHeader.getErrBundle().getString(EXIT_ANALYSIS_PROCESS_BLOCK));
                }
                else  
                {
                    result.setResult(new Long(NOOK));
                    result.setMessage(rqHeader.getErrBundle().getString(ERROR_GENERIC));
                }
            }
        }
        catch (InvalidResult e)
        {
            // Every catch sets the error flag and converts the exception with the header's bundle;
            // the finally block then rolls back.
            error = true;
            throw CenLabTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
        }
        catch (InvalidRequest e)
        {
            error = true;
            throw CenLabTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
        }
        catch (SQLException e)
        {
            error = true;
            throw CenLabTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
        }
        catch (Exception e)
        {
            error = true;
            throw CenLabTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
        }
        finally
        {
            if (error)
            {
                try
                {
                    // Runs only on the exception path; a failure of this rollback replaces the
                    // exception already being thrown.
                    rqHeader.getConn().rollback();
                }
                catch (SQLException e)
                {
                    throw CenLabTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
                }
            }				
        }					
    }// fin executeBusinessImpl
    
    /**
     * Rellenar objeto de análisis desde el correspondiente de la petición.
     * @param rqDataAnalysis Datos del análisis en la petición.
     * @param objAnalysis Objeto de análisis a rellenar.
     * @param object
     * @throws CenBusinessRuleException Si hay algún error en la petición.
     */
    private static void generateDataAnalysis(ICenLabUpdateResultRequest.Global.ListAnalysis.DataAnalysis rqDataAnalysis,
                                             CenLabAnalysisData objAnalysis,
                                             ExecuteObject object) throws CenBusinessRuleException
    {
        try
        {
            ICenLabUpdateResultRequest.Global.ListAnalysis.DataAnalysis.ListParam.DataParam objParamCli = null;
            ICenLabUpdateResultRequest.Global.ListAnalysis.DataAnalysis.ListPro.DataPro objProCli = null;
            // The request's action id is used twice, as the identifying action and, below, as the
            // action-type code.
            objAnalysis.setIdIdentAcc(rqDataAnalysis.getIdAccion());
            objAnalysis.setIdAnalysis(rqDataAnalysis.getIdAnalysis());
            objAnalysis.setIdAnalyzer(rqDataAnalysis.getIdAnalyzer());
            objAnalysis.setIdSecuencialElements(rqDataAnalysis.getIdSecuencialElements());
            objAnalysis.setSObservaciones(rqDataAnalysis.getObservaciones());
            // Converted to a Timestamp through its millisecond value, so both date and time are
            // kept; left unset when the request has no date.
            if (rqDataAnalysis.getDateSample() != null)
                objAnalysis.setDateSample(new Timestamp(rqDataAnalysis.getDateSample().getTime()));
            objAnalysis.setIdTypeSampe(rqDataAnalysis.getCodTypeSample());
            // Copied only when present, so a null leaves whatever CenLabAnalysisData holds by
            // default.
            if (rqDataAnalysis.getCodTypeSamplePrev() != null)
                objAnalysis.setIdTypeSampePrev(rqDataAnalysis.getCodTypeSamplePrev());
            // Previous and current sample ids both come from the entry's single sample id, so they
            // start out equal.
            objAnalysis.setIdSamplePrev(rqDataAnalysis.getIdSample());
            objAnalysis.setIdSample(rqDataAnalysis.getIdSample());
            objAnalysis.setOptimistLock(rqDataAnalysis.getOptimistLock());
            objAnalysis.setCodTypeAccion(rqDataAnalysis.getIdAccion());
            // -1 marks a manual analysis; for any other id the automatic flag keeps the value
            // CenLabAnalysisData starts with.
            if (rqDataAnalysis.getIdAnalysis().longValue() == -1)// Analisis manual
            {
                objAnalysis.setBlnAutomatic(false);
            }
            // parßmetros
            java.util.List lParam = new java.util.ArrayList ();
            CenlabAnalysisParameter objParam = null;
            // Filled by stuffedParameter, keyed by parameter id, with a copy of each existing
            // parameter taken before the request's values are applied.
            Map hHistoricParam = new HashMap();// Histórico de parámetros
            int nSize = rqDataAnalysis.getListParam().getDataParamCount();
            for (int i=0; i<nSize; i++)
            {
                objParamCli = rqDataAnalysis.getListParam().getDataParam(i);
                // Parameters are built in request order, so the list keeps the request's order.
                objParam = stuffedParameter(objParamCli, object, rqDataAnalysis.getIdAnalysis().longValue(), hHistoricParam);
                lParam.add (objParam);
            }
            objAnalysis.setListParam(lParam);
            // propiedades
            java.util.List lProp = new java.util.ArrayList ();
            CenlabSampleProperties objPro = null;
            // Properties are stuffed after parameters; each may set the analysis's reference or
            // sequential value, and a later property overwrites an earlier one for the same field.
            nSize = rqDataAnalysis.getListPro().getDataProCount();
            for (int i=0; i<nSize; i++)
            {
                objProCli = rqDataAnalysis.getListPro().getDataPro(i);
                objPro = stuffedProperties(objProCli, objAnalysis, object, rqDataAnalysis.getIdSample() );
                lProp.add (objPro);
            }
            objAnalysis.setListProp(lProp);
            // Guardar histórico de parámetros
            objAnalysis.setHParamHis(hHistoricParam);
        }
        catch (InvalidRequest e)
        {
            // Only request-reading errors are converted here; business exceptions from the
            // stuffing methods pass through unchanged.
            throw CenLabTreatExceptions.getBusinessRuleException(e, object.getBundle());
        }
    }// fin generateDataAnalysis

    /**
     * Rellenar objeto de análisis desde el correspondiente de la petición.
     * @param rqDataAnalysis Datos del análisis en la petición.
     * @param objAnalysis Objeto de análisis a rellenar.
     * @param rqHeader Cabecera de petición
     * @throws CenBusinessRuleException Si hay algún error en la petición.
     */
    private static void generateDataAnalysis(ICenLabUpdateResultRequest.Global.ListAnalysis.DataAnalysis rqDataAnalysis,
                                             CenLabAnalysisData objAnalysis,
                                             CenRqHeaderData rqHeader) throws CenBusinessRuleException
    {
        try
        {
            ICenLabUpdateResultRequest.Global.ListAnalysis.DataAnalysis.ListParam.DataParam objParamCli = null;
            ICenLabUpdateResultRequest.Global.ListAnalysis.DataAnalysis.ListPro.DataPro objProCli = null;
            // Same mapping as the ExecuteObject overload, with the connection, user and bundle
            // taken from the header.
            objAnalysis.setIdIdentAcc(rqDataAnalysis.getIdAccion());
            objAnalysis.setIdAnalysis(rqDataAnalysis.getIdAnalysis());
            objAnalysis.setIdAnalyzer(rqDataAnalysis.getIdAnalyzer());
            objAnalysis.setIdSecuencialElements(rqDataAnalysis.getIdSecuencialElements());
            objAnalysis.setSObservaciones(rqDataAnalysis.getObservaciones());
            if (rqDataAnalysis.getDateSample() != null)
                objAnalysis.setDateSample(new Timestamp(rqDataAnalysis.getDateSample().getTime()));
            objAnalysis.setIdTypeSampe(rqDataAnalysis.getCodTypeSample());
            if (rqDataAnalysis.getCodTypeSamplePrev() != null)
                objAnalysis.setIdTypeSampePrev(rqDataAnalysis.getCodTypeSamplePrev());
            objAnalysis.setIdSamplePrev(rqDataAnalysis.getIdSample());
            objAnalysis.setIdSample(rqDataAnalysis.getIdSample());
            objAnalysis.setOptimistLock(rqDataAnalysis.getOptimistLock());
            objAnalysis.setCodTypeAccion(rqDataAnalysis.getIdAccion());
            if (rqDataAnalysis.getIdAnalysis().longValue() == -1)// Analisis manual
            {
                objAnalysis.setBlnAutomatic(false);
            }
            // parßmetros
            java.util.List lParam = new java.util.ArrayList ();
            CenlabAnalysisParameter objParam = null;
            Map hHistoricParam = new HashMap();// Histórico de parámetros
            int nSize = rqDataAnalysis.getListParam().getDataParamCount();
            for (int i=0; i<nSize; i++)
            {
                objParamCli = rqDataAnalysis.getListParam().getDataParam(i);
                // The header carries the connection for reading existing parameters and the user
                // written to their audit fields.
                objParam = stuffedParameter(objParamCli, rqHeader, rqDataAnalysis.getIdAnalysis().longValue(), hHistoricParam);
                lParam.add (objParam);
            }
            objAnalysis.setListParam(lParam);
            // propiedades
            java.util.List lProp = new java.util.ArrayList ();
            CenlabSampleProperties objPro = null;
            nSize = rqDataAnalysis.getListPro().getDataProCount();
            for (int i=0; i<nSize; i++)
            {
                objProCli = rqDataAnalysis.getListPro().getDataPro(i);
                objPro = stuffedProperties(objProCli, objAnalysis, rqHeader, rqDataAnalysis.getIdSample() );
                lProp.add (objPro);
            }
            objAnalysis.setListProp(lProp);
            // Guardar histórico de parámetros
            objAnalysis.setHParamHis(hHistoricParam);
        }
        catch (InvalidRequest e)
        {
            // Request-reading errors are converted with the header's bundle.
            throw CenLabTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
        }
    }// fin generateDataAnalysis
    
    /**
     * M²todo para rellenar Vo desde peticion.
     * Stuffer para parßmetros.
     *
     * @param objParamCli objeto que recibimos del cliente.
     * @param object
     * @param idAnalysis El id Analysis del parßmetro
     * @param hHistoric Histórico de parámetros
     * @return AnalysisParameter objeto VO para actualizar informaci¾n.
     * @throws CenBusinessRuleException
     */
    private static CenlabAnalysisParameter stuffedParameter(ICenLabUpdateResultRequest.Global.ListAnalysis.DataAnalysis.ListParam.DataParam objParamCli,
                                                            ExecuteObject object,
                                                            long idAnalysis,
                                                            Map hHistoric) throws CenBusinessRuleException
    {
        try
        {
            // A single instant, held as a java.sql.Date, serves as both the creation and the
            // update date of a new row.
            Date datToday = new Date( new java.util.Date().getTime() );
            long idAnalysisParam = -1;
            CenlabAnalysisParameter objAnalysisParameter = null;
            // Se pasa el identificativo del usuario devuelto con getId()
            String strUserId = "" + object.getRequest().getUser().getId();
            // Si tiene idParam entonces acceder al vo, sino crear uno nuevo
            if (objParamCli.getIdAnalysisParam() != null && objParamCli.getIdAnalysisParam().longValue() != -1)
            {
                // Both null and -1 mean a new parameter; any other id reads the stored row, which
                // the next step dereferences, so that id is expected to exist.
                idAnalysisParam = objParamCli.getIdAnalysisParam();
                objAnalysisParameter = CenlabAnalysisParameter.read(object.getConnection(), idAnalysisParam);
                // Guardar historico del par ßmetro
                hHistoric.put(new Long(objAnalysisParameter.getIdAnalysisParam()), objAnalysisParameter.copy());
                //Tratar optimist lock
                if (null == objParamCli.getOptimistLock())
                    objAnalysisParameter.setNullOptimistLock();
                else
                    objAnalysisParameter.setOptimistLock(objParamCli.getOptimistLock());
            }
            else
                {
                // A new parameter is tied to the analysis id passed in, which is -1 for a manual
                // analysis.
                objAnalysisParameter = new CenlabAnalysisParameter();
                objAnalysisParameter.setCreateDateExtended(datToday);	            
                objAnalysisParameter.setIdAnalysis(idAnalysis);
            }
            // Applies to read and new rows alike: the analyzer flag is set, the value is replaced
            // or nulled, and the K value is always cleared.
            objAnalysisParameter.setParamAnalyzer(true);
            if (objParamCli.getValue() == null)
                objAnalysisParameter.setNullValue();
            else
                objAnalysisParameter.setValue(objParamCli.getValue());
            objAnalysisParameter.setIdParameter(objParamCli.getIdParameter());
            objAnalysisParameter.setNullValueK();
            // Audit fields record the request user's id, turned into text, and this class's name
            // as the program.
            objAnalysisParameter.setUpdateDateExtended(datToday);
            objAnalysisParameter.setUpdateUser(strUserId);
            objAnalysisParameter.setUpdateProgram(UPDATE_PROGRAM); 
            return(objAnalysisParameter);
        }
        catch (InvalidRequest e)
        {
            throw CenLabTreatExceptions.getBusinessRuleException(e, object.getBundle());
        }
        catch (SQLException e)
        {
            // SQL errors, raised while reading the stored parameter, are reported with UPDATE and
            // the parameter table name.
            throw CenLabTreatExceptions.getBusinessRuleException(
                e,
                object.getBundle(),
                UPDATE,
                TABLE_NAME_ANALYSIS_PARAM);
        }
    } // Fin stuffedParameter
    
    /**
     * M²todo para rellenar Vo desde peticion.
     * Stuffer para parßmetros.
     *
     * @param objParamCli objeto que recibimos del cliente.
     * @param rqHeader Cabecera de petici¾n
     * @param idAnalysis El id Analysis del parßmetro
     * @param hHistoric Histórico de parámetros
     * @return AnalysisParameter objeto VO para actualizar informaci¾n.
     * @throws CenBusinessRuleException
     */
    private static CenlabAnalysisParameter stuffedParameter(ICenLabUpdateResultRequest.Global.ListAnalysis.DataAnalysis.ListParam.DataParam objParamCli,
                                                            CenRqHeaderData rqHeader,
                                                            long idAnalysis,
                                                            Map hHistoric) throws CenBusinessRuleException
    {
        try
        {
            Date datToday = new Date( new java.util.Date().getTime() );
            long idAnalysisParam = -1;
            CenlabAnalysisParameter objAnalysisParameter = null;
            // Se pasa el identificativo del usuario devuelto con getId()
            String strUserId = rqHeader.getUser().getId() + STRING;
            // Si tiene idParam entonces acceder al vo, sino crear uno nuevo
            if (objParamCli.getIdAnalysisParam() != null && objParamCli.getIdAnalysisParam().longValue() != -1)
            {
                idAnalysisParam = objParamCli.getIdAnalysisParam();
                // Reads through the header's connection; otherwise the same steps as the
                // ExecuteObject overload, including the pre-change copy into the history map.
                objAnalysisParameter = CenlabAnalysisParameter.read(rqHeader.getConn(), idAnalysisParam);
                // Guardar historico del par ßmetro
                hHistoric.put(new Long(objAnalysisParameter.getIdAnalysisParam()), objAnalysisParameter.copy());
                //Tratar optimist lock
                if (null == objParamCli.getOptimistLock())
                    objAnalysisParameter.setNullOptimistLock();
                else
                    objAnalysisParameter.setOptimistLock(objParamCli.getOptimistLock());
            }
            else
                {
                objAnalysisParameter = new CenlabAnalysisParameter();
                objAnalysisParameter.setCreateDateExtended(datToday);	            
                objAnalysisParameter.setIdAnalysis(idAnalysis);
            }
            objAnalysisParameter.setParamAnalyzer(true);
            if (objParamCli.getValue() == null)
                objAnalysisParameter.setNullValue();
            else
                objAnalysisParameter.setValue(objParamCli.getValue());
            objAnalysisParameter.setIdParameter(objParamCli.getIdParameter());
            objAnalysisParameter.setNullValueK();
            objAnalysisParameter.setUpdateDateExtended(datToday);
            objAnalysisParameter.setUpdateUser(strUserId);
            objAnalysisParameter.setUpdateProgram(UPDATE_PROGRAM); 
            return(objAnalysisParameter);
        }
        catch (InvalidRequest e)
        {
            throw CenLabTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
        }
        catch (SQLException e)
        {
            // SQL errors are reported with UPDATE and the parameter table name, using the header's
            // bundle.
            throw CenLabTreatExceptions.getBusinessRuleException(
                e,
                rqHeader.getErrBundle(),
                UPDATE,
                TABLE_NAME_ANALYSIS_PARAM);
        }
    } // Fin stuffedParameter
    
    /**
     * Stuff id propiedades.
     * 
     * @param objProCli
     * @param objAnalysis
     * @param object
     * @param idSample
     * @return
     * @throws CenBusinessRuleException
     */
    private static CenlabSampleProperties stuffedProperties(ICenLabUpdateResultRequest.Global.ListAnalysis.DataAnalysis.ListPro.DataPro objProCli,
                                                            CenLabAnalysisData objAnalysis,
                                                            ExecuteObject object,
                                                            long idSample)  throws CenBusinessRuleException
    {
        try
        {
            // A single instant serves as both the creation and the update date of a new
            // sample-property row.
            Date datToday = new Date( new java.util.Date().getTime() );
            long idSampleProperties = -1;
            CenlabProperties objProperties = null;
            CenlabSampleProperties objSampleProperties = null;
            // Se pasa el identificativo del usuario devuelto con getId()
            String strUserId = "" + object.getRequest().getUser().getId();
            // Si tiene idParam entonces acceder al vo, sino crear uno nuevo
            if (objProCli.getIdSamplePro() != null && objProCli.getIdSamplePro().longValue() != -1)
            {
                // Null or -1 means a new row; otherwise the stored row is read and its lock is
                // replaced by the client's lock value, or by null when none was sent.
                idSampleProperties = objProCli.getIdSamplePro();
                objSampleProperties = CenlabSampleProperties.read(object.getConnection(), idSampleProperties);
                //Tratar optimist lock
                if (null == objProCli.getOptimistLock())
                    objSampleProperties.setNullOptimistLock();
                else
                    objSampleProperties.setOptimistLock(objProCli.getOptimistLock());
            }
            else
                {
                objSampleProperties = new CenlabSampleProperties();
                // A new row gets its id from the connection before its other fields are set.
                objSampleProperties.newId(object.getConnection());
                objSampleProperties.setCreateDateExtended(datToday);	            
                // Linked to the sample id of the analysis entry being processed.
                objSampleProperties.setIdSample(idSample);
            }
            // Property and value ids are copied as given, with null written as an explicit null.
            if (objProCli.getIdProperty() == null)
                objSampleProperties.setNullIdProperty();
            else
                objSampleProperties.setIdProperty(objProCli.getIdProperty());
            if (objProCli.getIdValuePro() == null)
                objSampleProperties.setNullIdValueProperty();
            else
                objSampleProperties.setIdValueProperty(objProCli.getIdValuePro());
            // The property definition is read for every entry, but its flags are only consulted
            // when the client sent a value.
            objProperties = CenlabProperties.read(object.getConnection(), objProCli.getIdProperty());
            // Guarda secuencial as¡ como referencia del paciente
            if (objProCli.getValue() != null)
            {
                // A missing definition is only traced; the sample property is still returned and
                // the reference and sequential values stay unchanged.
                if (objProperties == null)
                {
                    Log.getInstance().trace("La propiedad es nula");
                }
                else
                {
                    // A property can be both reference and sequential, in which case the same
                    // value goes to both fields of the analysis.
                    if (objProperties.getReference())
                        objAnalysis.setSReference(objProCli.getValue());
                    if (objProperties.getSecuencial())
                        objAnalysis.setSSecuential(objProCli.getValue());	
                }
            }
            // Audit fields are set on read and new rows alike, with the user id as text.
            objSampleProperties.setUpdateDateExtended(datToday);
            objSampleProperties.setUpdateUser(strUserId);
            objSampleProperties.setUpdateProgram(UPDATE_PROGRAM); 
            return (objSampleProperties);
        }
        catch (InvalidRequest e)
        {
            throw CenLabTreatExceptions.getBusinessRuleException(e, object.getBundle());
        }
        catch (SQLException e)
        {
            // SQL errors from reading the row, allocating its id or reading the definition are
            // reported with UPDATE and the sample-property table name.
            throw CenLabTreatExceptions.getBusinessRuleException(
                e,
                object.getBundle(),
                UPDATE,
                TABLE_NAME_SAMPLE_PROP);
        }
    } // fin metodo
    
    /**
     * Stuff id propiedades.
     * 
     * @param objProCli
     * @param objAnalysis
     * @param rqHeader Cabecera de petici¾n
     * @param idSample
     * @return
     * @throws CenBusinessRuleException
     */
    private static CenlabSampleProperties stuffedProperties(ICenLabUpdateResultRequest.Global.ListAnalysis.DataAnalysis.ListPro.DataPro objProCli,
                                                            CenLabAnalysisData objAnalysis,
                                                            CenRqHeaderData rqHeader,
                                                            long idSample)  throws CenBusinessRuleException
    {
        try
        {
            Date datToday = new Date( new java.util.Date().getTime() );
            long idSampleProperties = -1;
            CenlabProperties objProperties = null;
            CenlabSampleProperties objSampleProperties = null;
            // Se pasa el identificativo del usuario devuelto con getId()
            String strUserId = rqHeader.getUser().getId() + STRING;
            // Si tiene idParam entonces acceder al vo, sino crear uno nuevo
            if (objProCli.getIdSamplePro() != null && objProCli.getIdSamplePro().longValue() != -1)
            {
                idSampleProperties = objProCli.getIdSamplePro();
                // Reads through the header's connection; otherwise the same steps as the
                // ExecuteObject overload.
                objSampleProperties = CenlabSampleProperties.read(rqHeader.getConn(), idSampleProperties);
                //Tratar optimist lock
                if (null == objProCli.getOptimistLock())
                    objSampleProperties.setNullOptimistLock();
                else
                    objSampleProperties.setOptimistLock(objProCli.getOptimistLock());
            }
            else
                {
                objSampleProperties = new CenlabSampleProperties();
                // The new id comes from the header's connection, the same one later used to apply
                // the results.
                objSampleProperties.newId(rqHeader.getConn());
                objSampleProperties.setCreateDateExtended(datToday);	            
                objSampleProperties.setIdSample(idSample);
            }
            if (objProCli.getIdProperty() == null)
                objSampleProperties.setNullIdProperty();
            else
                objSampleProperties.setIdProperty(objProCli.getIdProperty());
            if (objProCli.getIdValuePro() == null)
                objSampleProperties.setNullIdValueProperty();
            else
                objSampleProperties.setIdValueProperty(objProCli.getIdValuePro());
            // As in the other overload, the definition's flags matter only when a value was sent.
            objProperties = CenlabProperties.read(rqHeader.getConn(), objProCli.getIdProperty());
            // Guarda secuencial as¡ como referencia del paciente
            if (objProCli.getValue() != null)
            {
                if (objProperties == null)
                {
                    Log.getInstance().trace("La propiedad es nula");
                }
                else
                {
                    if (objProperties.getReference())
                        objAnalysis.setSReference(objProCli.getValue());
                    if (objProperties.getSecuencial())
                        objAnalysis.setSSecuential(objProCli.getValue());	
                }
            }
            objSampleProperties.setUpdateDateExtended(datToday);
            objSampleProperties.setUpdateUser(strUserId);
            objSampleProperties.setUpdateProgram(UPDATE_PROGRAM); 
            return (objSampleProperties);
        }
        catch (InvalidRequest e)
        {
            throw CenLabTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
        }
        catch (SQLException e)
        {
            // SQL errors are reported with UPDATE and the sample-property table name, using the
            // header's bundle.
            throw CenLabTreatExceptions.getBusinessRuleException(
                e,
                rqHeader.getErrBundle(),
                UPDATE,
                TABLE_NAME_SAMPLE_PROP);
        }
    } // fin metodo
    
}// Fin CenLabResultAnalyzerUpdateService
