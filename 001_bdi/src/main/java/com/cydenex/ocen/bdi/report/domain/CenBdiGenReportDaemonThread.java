/*
 * Runs one scheduled batch report from start to finish. It reads the batch row named by the bean's
 * id and evaluates its criteria. It generates the report into memory through one of two template
 * servlets, mails it and, for templates with an extra-settings row, stores the file and a
 * recipient history. It then writes OK or NOK on the batch. processReport drives these steps in
 * order and shares the connection, session and resource bundle through batchSessionObject, which
 * initialize fills and freeConnection empties. A public store method reuses the storing and
 * history logic on a caller's connection.
 */
package com.cydenex.ocen.bdi.report.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiBatchSessionObject;
import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiListMailHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtCorreoElectronico;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.bdi.report.helper.CenBdiExcelBean;
import com.cydenex.ocen.bdi.report.helper.CenBdiGenReportDaemonThreadStoreReportBean;
import com.cydenex.ocen.bdi.report.helper.CenBdiManageDaemonThread;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInfHistConfig;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInfHistEnvio;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInfPlanBatch;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInfPlanBatchCrit;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInfPlanCorreo;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformeAlmacenado;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformeCorreo;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformePlantilla;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformePlantillaExtra;
import com.cydenex.ocen.bdi.report.servlets.CenBdiGenReportTemplateServlet;
import com.cydenex.ocen.bdi.report.servlets.CenBdiGenReportTemplateServlet.eBatchReporParams;
import com.cydenex.ocen.bdi.report.servlets.CenBdiGenReportTemplateServletConv;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Session;
import isf.servlets.User;
import isf.util.log.Log;
import isf.util.timer.IWork;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.ResourceBundle;

/**
 * Implements IWork so the timer side can call run; the connection state in batchSessionObject and
 * the sequence in lReportSec belong to the bean given at construction.
 */
public class CenBdiGenReportDaemonThread implements IWork {
    /**
    * Obj to the bean
    */
    private final CenBdiExcelBean bean;
    /**
     * Instance to CenBdiManageDaemonThread class
     */
    private static final CenBdiManageDaemonThread manThread = CenBdiManageDaemonThread.getInstance();
    /**
    * Constantes
    */
    // +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    // CLASS NAME
    private static final String CLASS_NAME = "CenBdiGenReportDaemonThread";
    /**
     * Name of the daemon
    */
    // +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    private static final String REPORT_DAEMON = "ocen.bdi.report.daemon.CenBdiGenReportDaemon";
    /**
     * Name of the constants for the batch session
     */
    //+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    private static final String _USER_NAME = "userName";
    /**
     * These keys are read under the REPORT_DAEMON node; _PROFILE names the pool profile used both
     * to borrow the connection in initialize and to return it in freeConnection, so both reads
     * must give the same value.
     */
    private static final String _LANGUAGE_CODE = "languageCode";
    private static final String _COUNTRY_CODE = "countryCode";
    private static final String _USER_ID = "userId";
    private static final String _PROFILE = "dbProfile";
    private static final String _PROFILE_ID = "userId";
    /**
     * Constructor of the class
     * @param bean id of the bean generated
     */
    public CenBdiGenReportDaemonThread(CenBdiExcelBean bean, long lReportSec) {
        // lReportSec reaches only the extra-settings servlet, which receives it both as a number
        // and as its text.
        this.bean = bean;
        this.lReportSec = lReportSec;
    }
    
    /**
     * Constructor of the class
     * @param bean id of the bean generated
     */
    public CenBdiGenReportDaemonThread(CenBdiExcelBean bean) {
        this.bean = bean;
        // The one-argument form runs with report sequence 0; both constructors assign the field,
        // so its initializer value of -1 is always overwritten.
        this.lReportSec = new Long(0);
    }
    
    /**
     * Generate reports.
     */
    public void run() {
        // removeRun sits in finally so the bean is dropped from the shared manager instance even
        // if processReport throws, and it does not stay registered as running.
        try {
            processReport();
        } finally {
            // Remove the run once the report has been processed.
            manThread.removeRun(bean);
            System.gc();
        }
    }
    /**
     * Almacena el informe generado en la tabla CENBDT_INFORME_ALMACENADO
     * 
     */
    public String storeReportAndHistConfig(CenbdtInformePlantilla pPlant, 
        CenbdtInformePlantillaExtra pExtra, 
        ByteArrayOutputStream bOut, 
        List<CenbdtInformeCorreo> lstCorreo, 
        Connection cone,
        long lUserId,
        CenBdiGenReportDaemonThreadStoreReportBean pStore) throws SQLException {

        // Stores the report for callers that hold their own connection. The template's extra row
        // must allow saving or sending; otherwise the result is the trace of a 'store report NOT
        // ALLOWED' error. It returns null on success and otherwise the full stack-trace text of
        // the exception, not just its message. No commit is issued on cone along this path, so the
        // caller decides when the inserted rows become permanent.
        CenbdtInformeAlmacenado pAlmacenado = null;
        CenbdtInfHistConfig pHistConfig = null;
        String szError = null;
        
        try {
            if(
                pExtra != null &&
                (
                    (!pExtra.isNullGuardar() && pExtra.getGuardar()) 
                    || 
                    (!pExtra.isNullEnviar() && pExtra.getEnviar())
                )
            ) {
                // szError is still null here, which getInformeAlmacenado records as Enviado true.
                pAlmacenado = getInformeAlmacenado(pPlant, bOut, szError, pExtra, lUserId, cone, pStore);
                if(pAlmacenado != null) {
                    // This overload compares the caller's CenbdtInformeCorreo recipients with the
                    // last send history, not the batch's plan rows.
                    szError = checkCenbdtInfHistConfig(pPlant, pAlmacenado, lstCorreo, cone, lUserId);
                } else {
                    Log.getInstance().warning("No es posible guardar el informe");
                    szError = "unable to SAVE report";
                }   
                
            } else {
                Log.getInstance().warning("NO permite guardar el informe generado");
                szError = "store report NOT ALLOWED";
            }
            // Throwing the collected message sends every failure through the same catch, which
            // turns it into one stack-trace string and logs it once.
            if(szError != null && !szError.equals("")) {
                throw new Exception(szError);
            }
            
        } catch(Exception e) {
            Log.getInstance().warning("Se ha producido un error inesperado");
            szError = Exception_helper.getStackTrace(e);
            Log.getInstance().error(szError);
        } 
        
        return szError;
    }

    /**
     * Read BATCH parameters
     */
    private CenbdtInfPlanBatch getBatchReport() throws SQLException {
        // bean.getId() must be numeric: Long.parseLong throws otherwise, and processReport's catch
        // then logs the failure.
        CenbdtInfPlanBatch pBatch = null;
        
        pBatch = CenbdtInfPlanBatch.read(batchSessionObject.getConnection(), Long.parseLong(bean.getId()));
        Log.getInstance().trace("Se va a generar el informe batch con id: " + bean.getId());
        return pBatch;
    }

    /**
     * Read report template
     */
    private CenbdtInformePlantilla getReportToProcess(CenbdtInfPlanBatch pBatch) throws SQLException {
        CenbdtInformePlantilla pPlant = null;
        
        // Needs the connection opened by initialize; the template is found by the batch's
        // COD_INFORME_PLANTILLA.
        pPlant = CenbdtInformePlantilla.read(batchSessionObject.getConnection(), pBatch.getCodInformePlantilla());
        return pPlant;
    }
    

    
    /**
     * Extract the information to search and the connection,
     * generate the report and save it.
     */
    private void processReport() {
        // codError holds the servlet's result. A value of 0 or less counts as success in
        // updateStatus. A value of 1 or more adds an error note to the basic mail text, 2 or more
        // drops the attachment, and 3 (iGenNotAllowedCode) skips sending and storing.
        int codError = 0;
        String sendError = null;
        long lIdDocum = new Long(-1);
        String stReportName = null;
        List<String> lParam = null;
        CenbdtInformePlantilla pPlant = null;
        ByteArrayOutputStream bOut = null;
        CenbdtInfPlanBatch pBatch = null;
        CenbdtInformePlantillaExtra pExtra = null;
        final int iGenNotAllowedCode = 3;
        List<eBatchReporParams> lEnumParams = null;
        
        try {
            //Connection
            
            initialize();
            // bean.getId() serves both as the CENBDT_INF_PLAN_BATCH key here and as the
            // ID_INF_PLAN_BATCH filter when the criteria are read.
            pBatch = getBatchReport();
            pPlant = getReportToProcess(pBatch);
            bean.setIdDocum(String.valueOf(pPlant.getIdDocum()));
            // lIdDocum is what the basic servlet receives in the place where the extra-settings
            // servlet gets the report sequence.
            lIdDocum = pPlant.getIdDocum();
            stReportName = pPlant.getDescripcion();
            // The criteria are evaluated before updateScheduleDates moves the schedule forward, so
            // EVAL formulas in criteria use the next-run timestamp as it was read from the batch
            // row.
            lParam = getReportCrit(pBatch); // List of evaluated criteria of the report
            // Update Schedule Dates
            
            updateScheduleDates(pBatch);
            
            // A null pExtra, meaning the template has no extra-settings row, selects the basic
            // path: the plain template servlet, recipients from getMailTo, and no storing.
            pExtra = getPlantillaExtraObject(pPlant);
            
            // Free the connection while the report is generated
           
            freeConnection();
            // The whole report is written into this in-memory buffer, which later feeds both the
            // mail attachment and the stored file.
            bOut = new ByteArrayOutputStream();
            lEnumParams = setCenBdiGenReportTemplateServletEnumParams(pPlant);
           
            // CRITERIA is added third in setCenBdiGenReportTemplateServletEnumParams and is found
            // here through getIndex, so that list order and the enum's indices must agree. With no
            // criteria, the parameter keeps the null set at build time.
            if (lParam != null && !lParam.isEmpty()) {
                //Get Criterion to generate the report
                lEnumParams.get(eBatchReporParams.CRITERIA.getIndex()).setValues(lParam);
            }
            //Execute the service. 
            codError = (pExtra != null) ? 
                new CenBdiGenReportTemplateServletConv().doExecution(
                lEnumParams, 
                bOut, 
                lReportSec, 
                Long.valueOf(Long.parseLong(pBatch.getUpdateUser())), 
                batchSessionObject.getSession().getUser().getName(), 
                pPlant,
                String.valueOf(lReportSec)
            ): 
            new CenBdiGenReportTemplateServlet().doExecution(
                lEnumParams, 
                bOut, 
                lIdDocum, 
                Long.valueOf(Long.parseLong(pBatch.getUpdateUser())),
                batchSessionObject.getSession().getUser().getName()
            );
           
            //To avoid the invalid connection free it and obtain a new one.
            initialize();
            
            // Code 3 skips mailing and storing. It is turned into the text 'Generate Report NOT
            // ALLOWED' with codError reset to 0, so updateStatus writes NOK with that text rather
            // than with the number.
            if (codError != iGenNotAllowedCode) 
            {
                //Send The report
                sendError = sendReport(pBatch, pPlant, bOut, codError, pExtra);
                if (pExtra != null)
                {
                    // Example: with Enviar true and a failed mail, sendError keeps the mail trace.
                    // With Enviar false, sendReportWExtraParams returns 'send report NOT ALLOWED',
                    // which the store result then replaces, so a successful store (null) ends the
                    // batch as OK.
                    String szStoreError = storeReportAndHistConfig(pBatch, pPlant, pExtra, bOut);
                    // A failed mail stays the error; a template that does not send keeps the
                    // store result.
                    sendError = (sendError != null && !pExtra.isNullEnviar() && pExtra.getEnviar()) ? sendError : szStoreError;

                }
            } 
            else 
            {
                sendError = "Generate Report NOT ALLOWED";
                codError = 0;
            }
            
            // Update Status.
            updateStatus(pBatch, sendError, codError);
        } 
        catch (Throwable ex) {
            // Any Throwable ends here, including an id that fails to parse and the Error raised by
            // the history check. The connection is reopened only if it had been released, so that
            // the NOK status can still be written.
            Log.getInstance().error(
                    "[idInf " + bean.getId() + "]: " + Exception_helper.getStackTrace(ex));

            if (batchSessionObject.getConnection() == null) {
                try {
                    initialize();
                } catch (SQLException e) {
                    Log.getInstance().error("[idInf " + bean.getId() + "]: " + Exception_helper.getStackTrace(e));
                }
            }
            
            // Update Status 
            CenBdiGenReportDaemonHandler.updateStatus(batchSessionObject, pBatch, "NOK", Exception_helper.getStackTrace(ex));
        } finally {
            // Free connection.
            freeConnection();
        }
    }
    
    
    /**
     * Builds eight parameters in a fixed order. Only ID carries a value, the template code; the
     * other seven are reset to null before each run.
     */
    private List<eBatchReporParams> setCenBdiGenReportTemplateServletEnumParams(CenbdtInformePlantilla pPlant) {
        List<eBatchReporParams> lstEnumParams = new ArrayList<eBatchReporParams>();
        
        lstEnumParams.add(setCenBdiGenReportTemplateServletIDEnumParam(pPlant.getCodInformePlantilla()));
        lstEnumParams.add(setCenBdiGenReportTemplateServletCODEnumParam());
        lstEnumParams.add(setCenBdiGenReportTemplateServletCRITERIAEnumParam());
        lstEnumParams.add(setCenBdiGenReportTemplateServletMEASEARCHCRITERIAEnumParam());
        lstEnumParams.add(setCenBdiGenReportTemplateServletNODEEnumParam());
        lstEnumParams.add(setCenBdiGenReportTemplateServletSECUENCIALEnumParam());
        lstEnumParams.add(setCenBdiGenReportTemplateServletDEBUGEnumParam());
        lstEnumParams.add(setCenBdiGenReportTemplateServletRVALUEEnumParam());
        
        return lstEnumParams;
    }
    
    /**
     * setValues stores the list for the calling thread only, so each queued request run at the same
     * time reads its own template id.
     */
    private eBatchReporParams setCenBdiGenReportTemplateServletIDEnumParam(long lCodInformePlantilla) {
        // The template code is passed as its decimal text in a one-element list.
        List<String> lstData = null;
        eBatchReporParams eData;
        
        lstData = new ArrayList<String>();
        eData = eBatchReporParams.ID;
        lstData.add(String.valueOf(lCodInformePlantilla));
        eData.setValues(lstData);
        
        return eData;
    }
    
    /**
     * Each run resets the constant's value for its thread to null, so values left by an earlier run
     * do not carry over into this one.
     */
    private eBatchReporParams setCenBdiGenReportTemplateServletCODEnumParam() {
        eBatchReporParams eData;
        
        eData = eBatchReporParams.COD;
        eData.setValues(null);
        
        return eData;
    }
    
    /**
     * Left null here; processReport fills it only when the batch has at least one criterion.
     */
    private eBatchReporParams setCenBdiGenReportTemplateServletCRITERIAEnumParam() {
        eBatchReporParams eData;
        
        eData = eBatchReporParams.CRITERIA;
        eData.setValues(null);
        
        return eData;
    }
    
    private eBatchReporParams setCenBdiGenReportTemplateServletMEASEARCHCRITERIAEnumParam() {
        eBatchReporParams eData;
        
        eData = eBatchReporParams.MEASEARCHCRITERIA;
        eData.setValues(null);
        
        return eData;
    }
    
    private eBatchReporParams setCenBdiGenReportTemplateServletNODEEnumParam() {
        eBatchReporParams eData;
        
        eData = eBatchReporParams.NODE;
        eData.setValues(null);
        
        return eData;
    }
    private eBatchReporParams setCenBdiGenReportTemplateServletSECUENCIALEnumParam() {
        eBatchReporParams eData;
        
        eData = eBatchReporParams.SECUENCIAL;
        eData.setValues(null);
        
        return eData;
    }
    
    private eBatchReporParams setCenBdiGenReportTemplateServletDEBUGEnumParam() {
        eBatchReporParams eData;
        
        eData = eBatchReporParams.DEBUG;
        eData.setValues(null);
        
        return eData;
    }
    
    private eBatchReporParams setCenBdiGenReportTemplateServletRVALUEEnumParam() {
        eBatchReporParams eData;
        
        eData = eBatchReporParams.RVALUE;
        eData.setValues(null);
        
        return eData;
    }
    private eBatchReporParams setCenBdiGenReportTemplateServletPosEnumParam() {
        eBatchReporParams eData;
        
        eData = eBatchReporParams.POS;
        eData.setValues(null);
        
        return eData;
    }

    /**
     * Almacena el informe generado en la tabla CENBDT_INFORME_ALMACENADO
     * 
     */
    private String storeReportAndHistConfig(CenbdtInfPlanBatch pBatch, 
        CenbdtInformePlantilla pPlant, 
        CenbdtInformePlantillaExtra pExtra, 
        ByteArrayOutputStream bOut) throws SQLException {

        // Unlike the public variant, only Guardar is checked here. A template that does not allow
        // saving makes this return null rather than an error, so processReport can still report
        // OK. oStore takes the batch panel; the official and active flags are whatever
        // CenBdiGenReportDaemonThreadStoreReportBean holds by default.
        CenbdtInformeAlmacenado pAlmacenado = null;
        CenbdtInfHistConfig pHistConfig = null;
        String szError = null;
        CenBdiGenReportDaemonThreadStoreReportBean oStore = null;
        
                try {
                    if(
                        pExtra != null &&
                        (!pExtra.isNullGuardar() && pExtra.getGuardar()) 
                    ) {
                        oStore = new CenBdiGenReportDaemonThreadStoreReportBean();
                        oStore.setPanelInfo(pBatch.getPanel());
                        // remarks are not loaded from the batch
                        oStore.setRemarksInfo(null);
                        
                        // szError is still null here, which getInformeAlmacenado records as
                        // Enviado true.
                        pAlmacenado = getInformeAlmacenado(  pPlant, 
                                                        bOut, 
                                                        szError, 
                                                        pExtra, 
                                                        batchSessionObject.getSession().getUser().getId(), 
                                                        batchSessionObject.getConnection(), 
                                                        oStore);
                        
                        if(pAlmacenado != null) {
                            // save the stored report
                            batchSessionObject.getConnection().commit();
                            
                            // The commit just above keeps the stored report even if the history
                            // check rolls back its own inserts.
                            szError = checkCenbdtInfHistConfig(pBatch, pPlant, pAlmacenado);
                            
                        } else {
                            Log.getInstance().warning("No es posible guardar el informe");
                            szError = "unable to SAVE report";
                        }   
                        
                    } else {
                        Log.getInstance().warning("NO permite guardar el informe generado");
                    }
                    // The collected message is thrown so that the catch below logs it and returns
                    // its stack-trace text.
                    if(szError != null && !szError.equals("")) {
                        throw new Exception(szError);
                    }
                    
                } catch(Exception e) {
                    Log.getInstance().warning("Se ha producido un error inesperado");
                    szError = Exception_helper.getStackTrace(e);
                    Log.getInstance().error(szError);
                } finally {
                    //commit the pending changes
                    try{ 

                        // This commit runs after failures as well. Rows inserted before a failure
                        // that were not rolled back become permanent here, and a commit that
                        // itself fails is only logged.
                        batchSessionObject.getConnection().commit();

                    } catch(Exception e) {
                        Log.getInstance().warning("Unable to commit changes due to previous errors");
                        Log.getInstance().warning(Exception_helper.getStackTrace(e));
                    }

                }
        
        return szError;
    }

    /**
     * Checks whether a new send configuration is needed for the recipients scheduled
     * for the batch and stores a new CENBDT_ADMINIS.CENBDT_INF_HIST_CONFIG record.
     * @param pBatch
     * @param pPlant
     * @param pAlmacenado
     * @return the error trace, or null if everything was stored
     */
    private String checkCenbdtInfHistConfig(CenbdtInfPlanBatch pBatch, 
        CenbdtInformePlantilla pPlant, 
        CenbdtInformeAlmacenado pAlmacenado) throws Exception {

        // Recipients come from the batch's plan rows for its node, or from the node-less rows when
        // the batch has no node; sendReportWExtraParams uses the same selection. A new
        // CENBDT_INF_HIST_ENVIO group is created when there is no previous config or when the
        // recipients changed. Otherwise the new config row reuses the previous group id. The
        // method returns null on success, or the stack-trace text after a rollback.
        String szError = null;
        List<CenbdtInfHistConfig> lstHistConfig = null;
        List<CenbdtInfPlanCorreo> lstPlanCorreo = null;
        CenbdtInfHistConfig oHistConfig = null;
        long lIdHistEnvio = new Long(-1);
        boolean bGenNewEnvio = false;
        
        Log.getInstance().trace("Procesandolos datos necesarios de configuraci\u00f3n hca de envios");
        try {
            lstPlanCorreo = getCenbdtInfPlanCorreoList(pBatch, pPlant, !pBatch.isNullNodo());
            lstHistConfig = getCenbdtInfHistConfigList(pPlant, pAlmacenado, batchSessionObject.getConnection());
            // getCenbdtInfHistConfigList selects the row with the template's highest
            // ID_HIST_CONFIG, so index 0 is the latest config.
            oHistConfig = (lstHistConfig != null && !lstHistConfig.isEmpty()) ? lstHistConfig.get(0) : null;
            
            // Example: the latest config points to group 57, and plan and history hold the same
            // two recipients, so bGenNewEnvio is false and the new config reuses 57. A third plan
            // recipient makes the sizes differ, and a new group id is drawn.
            if(oHistConfig != null && !oHistConfig.isNullIdHistEnvio()) {
                lIdHistEnvio = oHistConfig.getIdHistEnvio();
                bGenNewEnvio = checkCenbdtInfHistEnvioList(lstPlanCorreo, 
                    getCenbdtInfHistEnvioList(lIdHistEnvio, batchSessionObject.getConnection()));
            } else {
                bGenNewEnvio = true;
            }
            
            if(bGenNewEnvio) {
                // storeNewHistConfigEnvio commits the new group rows itself, so they stay even if
                // the config insert below fails.
                lIdHistEnvio = getNewIdHistEnvio(batchSessionObject.getConnection());
                storeNewHistConfigEnvio(lstPlanCorreo, lIdHistEnvio);
            }
            
            if(!storeNewCenbdtInfHistConfig(pPlant, pAlmacenado, lIdHistEnvio, batchSessionObject.getConnection(), 
                batchSessionObject.getSession().getUser().getId())) {
                // Error is not an Exception, so this skips the catch and rollback below and
                // propagates out of the method to the caller's handler.
                throw new Error("Unable to save CENBDT_INF_HIST_CONFIG record");
            }
        } catch(Exception ex) {
            batchSessionObject.getConnection().rollback();
            szError = Exception_helper.getStackTrace(ex);
            Log.getInstance().warning("Unable to check CENBDT_ADMINIS.CENBDT_INF_HIST_CONFIG");
            Log.getInstance().error(szError);
        }
        
        return szError;
    }

    /**
     * Checks whether a new send configuration is needed for the given recipients
     * and stores a new CENBDT_ADMINIS.CENBDT_INF_HIST_CONFIG record.
     * @param pPlant
     * @param pAlmacenado
     * @param lstCorreo
     * @param cone
     * @param lUserId
     * @return the error trace, or null if everything was stored
     */
    private String checkCenbdtInfHistConfig(CenbdtInformePlantilla pPlant, 
        CenbdtInformeAlmacenado pAlmacenado, 
        List<CenbdtInformeCorreo> lstCorreo, 
        Connection cone, 
        long lUserId) throws Exception {

        // Makes the same decision as the batch variant, but for caller-supplied
        // CenbdtInformeCorreo recipients on the caller's connection cone, and without any commit.
        String szError = null;
        List<CenbdtInfHistConfig> lstHistConfig = null;
        CenbdtInfHistConfig oHistConfig = null;
        long lIdHistEnvio = new Long(-1);
        boolean bGenNewEnvio = false;
        
        Log.getInstance().trace("Procesandolos datos necesarios de configuraci\u00f3n hca de envios");
        try {
            lstHistConfig = getCenbdtInfHistConfigList(pPlant, pAlmacenado, cone);
            oHistConfig = (lstHistConfig != null && !lstHistConfig.isEmpty()) ? lstHistConfig.get(0) : null;
            
            if(oHistConfig != null && !oHistConfig.isNullIdHistEnvio()) {
                lIdHistEnvio = oHistConfig.getIdHistEnvio();
                bGenNewEnvio = checkCenbdtInfHistEnvioList(lstCorreo, getCenbdtInfHistEnvioList(lIdHistEnvio, cone), 
                    true);
            } else {
                bGenNewEnvio = true;
            }
            
            if(bGenNewEnvio) {
                lIdHistEnvio = getNewIdHistEnvio(cone);
                storeNewHistConfigEnvio(lstCorreo, lIdHistEnvio, true, cone, lUserId);
            }
            
            if(!storeNewCenbdtInfHistConfig(pPlant, pAlmacenado, lIdHistEnvio, cone, lUserId)) {
                throw new Error("Unable to save CENBDT_INF_HIST_CONFIG record");
            }
        } catch(Exception ex) {
            batchSessionObject.getConnection().rollback();
            szError = Exception_helper.getStackTrace(ex);
            Log.getInstance().warning("Unable to check CENBDT_ADMINIS.CENBDT_INF_HIST_CONFIG");
            Log.getInstance().error(szError);
        }
        
        return szError;
    }

    /**
     * Inserts a new CENBDT_ADMINIS.CENBDT_INF_HIST_CONFIG record
     */
    private boolean storeNewCenbdtInfHistConfig(CenbdtInformePlantilla pPlant, 
        CenbdtInformeAlmacenado pAlmacenado, 
        long lIdHistEnvio, 
        Connection cone, 
        long lUserId) throws SQLException {

        // Each call draws a new id and stamps the create and update dates with the current day as
        // java.sql.Date, plus the user, the program and optimistic lock 0. Both callers treat a
        // false result from insert as a failure and throw.
        CenbdtInfHistConfig oHistConfig = new CenbdtInfHistConfig();
        int optLock = 0;
        
        Log.getInstance().warning("Intentamosgenerar una nueva config: CENBDT_ADMINIS.CENBDT_INF_HIST_CONFIG");
        oHistConfig.newId(cone);
        oHistConfig.setCodInformePlantilla(pPlant.getCodInformePlantilla());
        oHistConfig.setIdInformeAlmacenado(pAlmacenado.getIdInformeAlmacenado());
        oHistConfig.setIdHistEnvio(lIdHistEnvio);
        oHistConfig.setCreateDateExtended(new Date(new java.util.Date().getTime()));
        oHistConfig.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
        oHistConfig.setUpdateUser(String.valueOf(lUserId));
        oHistConfig.setUpdateProgram(REPORT_DAEMON);
        oHistConfig.setOptimistLock(optLock);
        
        return oHistConfig.insert(cone);
    }

    /**
     * Gets the latest CENBDT_ADMINIS.CENBDT_INF_HIST_CONFIG record of the template
     */
    private List<CenbdtInfHistConfig> getCenbdtInfHistConfigList(CenbdtInformePlantilla pPlant, 
        CenbdtInformeAlmacenado pAlmacenado, 
        Connection cone) throws SQLException {

        // The condition is a WHERE fragment with the template code concatenated in. It selects the
        // rows whose ID_HIST_CONFIG equals the template's highest, and none when the template has
        // no history yet.
        StringBuffer sBuf = new StringBuffer();
        
        Log.getInstance().info("Comprueba la configuracion actual sobre: CENBDT_ADMINIS.CENBDT_INF_HIST_CONFIG");
        sBuf.append("ID_HIST_CONFIG = (SELECT MAX(ID_HIST_CONFIG) FROM CENBDT_INF_HIST_CONFIG WHERE");
        sBuf.append(" COD_INFORME_PLANTILLA = " + pPlant.getCodInformePlantilla());
        sBuf.append(")");
        
        return CenbdtInfHistConfig.search(cone, sBuf.toString(), null);
    }

    /**
     * Stores the scheduled recipients under a new send history id and commits
     */
    private void storeNewHistConfigEnvio(List<CenbdtInfPlanCorreo> lstPlanCorreo, long lIdHistEnvio) 
        throws SQLException {

        // A recipient whose insert returns false is logged and skipped, so the group can hold
        // fewer rows than the plan. Example: three plan rows with one failure logs 'Almacenadas
        // [2]', and the next run sees different sizes and draws another group. The commit at the
        // end makes the inserted rows permanent at once.
        int iCounter = 0;
        
        Log.getInstance().trace("Creamos los registros necesarios sobre: CENBDT_ADMINIS.CENBDT_INF_HIST_ENVIO.ID_HIST_ENVIO");
        for(CenbdtInfPlanCorreo oPlan: lstPlanCorreo) {
            if(!getNewCenbdtInfHistEnvio(oPlan, lIdHistEnvio)) {
                Log.getInstance().warning(
                    String.format("Unable to gen new CenbdtInfHistEnvio for CenbdtInfPlanCorreo[%d]", 
                        Long.valueOf(oPlan.getIdInfPlanCorreo())));
                continue;
            }
            iCounter++;
        }
        Log.getInstance().trace(String.format("Almacenadas [%d] nuevas configuraciones", Integer.valueOf(iCounter)));
        batchSessionObject.getConnection().commit();
    }

    /**
     * Stores the given recipients under a new send history id
     */
    private void storeNewHistConfigEnvio(List<CenbdtInformeCorreo> lstPlanCorreo, 
        long lIdHistEnvio, 
        boolean bCheckCorreo, 
        Connection cone, 
        long lUserId) throws SQLException {

        // Runs the same loop for caller-supplied recipients on cone, but issues no commit, which
        // leaves the transaction to the caller.
        int iCounter = 0;
        
        Log.getInstance().trace("Creamos los registros necesarios sobre: CENBDT_ADMINIS.CENBDT_INF_HIST_ENVIO.ID_HIST_ENVIO");
        for(CenbdtInformeCorreo oPlan: lstPlanCorreo) {
            if(!getNewCenbdtInfHistEnvio(oPlan, lIdHistEnvio, cone, lUserId)) {
                Log.getInstance().warning(
                    String.format("Unable to gen new CenbdtInfHistEnvio for CenbdtInfPlanCorreo[%d]", 
                        Long.valueOf(oPlan.getIdInformeCorreo())));
                continue;
            }
            iCounter++;
        }
        Log.getInstance().trace(String.format("Almacenadas [%d] nuevas configuraciones", Integer.valueOf(iCounter)));
    }

    /**
     * Inserts a CENBDT_ADMINIS.CENBDT_INF_HIST_ENVIO record for a scheduled recipient
     */
    private boolean getNewCenbdtInfHistEnvio(CenbdtInfPlanCorreo pPlan, long lIdHistEnvio) throws SQLException {
        // lIdHistEnvio is shared by all rows of one recipient set, while newId gives each row its
        // own key. The group id is copied only when the plan row has one; the address and the
        // email id are copied as they are.
        long optLock = new Long(0);
        CenbdtInfHistEnvio oHistEnvio = new CenbdtInfHistEnvio();
        
        oHistEnvio.newId(batchSessionObject.getConnection());
        oHistEnvio.setIdHistEnvio(lIdHistEnvio);
        oHistEnvio.setCorreo(pPlan.getCorreo());
        if(!pPlan.isNullIdCorreoGrupo()) {
            oHistEnvio.setIdGrupoCorreo(pPlan.getIdCorreoGrupo());
        }
        oHistEnvio.setCreateDateExtended(new Date(new java.util.Date().getTime()));
        oHistEnvio.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
        oHistEnvio.setUpdateUser(String.valueOf(batchSessionObject.getSession().getUser().getId()));
        oHistEnvio.setUpdateProgram(REPORT_DAEMON);
        oHistEnvio.setOptimistLock(optLock);
        oHistEnvio.setIdCorreoElectronico(pPlan.getIdCorreoElectronico());
        
        return oHistEnvio.insert(batchSessionObject.getConnection());
    }

    /**
     * Inserts a CENBDT_ADMINIS.CENBDT_INF_HIST_ENVIO record for a report recipient
     */
    private boolean getNewCenbdtInfHistEnvio(CenbdtInformeCorreo pPlan, 
        long lIdHistEnvio, 
        Connection cone, 
        long lUserId) throws SQLException {

        // Mirrors the plan-row overload for a report recipient, using the caller's connection and
        // user id instead of the batch session's.
        long optLock = new Long(0);
        CenbdtInfHistEnvio oHistEnvio = new CenbdtInfHistEnvio();
        
        oHistEnvio.newId(cone);
        oHistEnvio.setIdHistEnvio(lIdHistEnvio);
        oHistEnvio.setCorreo(pPlan.getCorreo());
        if(!pPlan.isNullIdGrupoCorreo()) {
            oHistEnvio.setIdGrupoCorreo(pPlan.getIdGrupoCorreo());
        }
        oHistEnvio.setCreateDateExtended(new Date(new java.util.Date().getTime()));
        oHistEnvio.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
        oHistEnvio.setUpdateUser(String.valueOf(lUserId));
        oHistEnvio.setUpdateProgram(REPORT_DAEMON);
        oHistEnvio.setOptimistLock(optLock);
        oHistEnvio.setIdCorreoElectronico(pPlan.getIdCorreoElectronico());
        
        return oHistEnvio.insert(cone);
    }

    /**
     * Gets the next value of the send history sequence
     */
    private long getNewIdHistEnvio(Connection cone) throws SQLException {
        // Reads the next value of CENBDT_SEQ_HIST_ENVIO from DUAL and returns -1 if the query
        // yields no row. Closing the statement in finally also closes its result set under JDBC.
        ResultSet rs = null;
        Statement st = null;
        long lIdHistEnvio = new Long(-1);
        
        try {
            st = cone.createStatement();
            rs = st.executeQuery("SELECT CENBDT_SEQ_HIST_ENVIO.NEXTVAL FROM DUAL");
            if(rs.next()) {
                lIdHistEnvio = rs.getLong(1);
            }
            rs.close();
        } finally {
            if(st != null) {
                st.close();
            }
        }
        
        return lIdHistEnvio;
    }

    /**
     * Returns true when the scheduled recipients differ from the stored send history
     */
    private boolean checkCenbdtInfHistEnvioList(List<CenbdtInfPlanCorreo> lstPlanCorreo, 
        List<CenbdtInfHistEnvio> lstEnvio) {

        // The lists differ when their sizes differ, or when some plan row finds no history row
        // with an equal address, group id and email id. Matching does not use up history rows, so
        // duplicates pass: plan [A, A] against history [A, B] has equal sizes and both A's match,
        // giving no difference. A null plan row leaves bFound as it was and so counts as found.
        CenbdtInfPlanCorreo oInfPlanCorreo = null;
        CenbdtInfHistEnvio oHistEnvio = null;
        List<CenbdtInfHistEnvio> lstEnvioMatches = new ArrayList<CenbdtInfHistEnvio>();
        boolean bDiff = false;
        boolean bFound = true;
        
        Log.getInstance().trace("Comprueba la configuracion sobre: CENBDT_ADMINIS.CENBDT_INF_HIST_ENVIO");
        if(lstPlanCorreo.size() != lstEnvio.size()) {
            bDiff = true;
        } else {
            for(int i = 0; i < lstPlanCorreo.size() && !bDiff; i++) {
                oInfPlanCorreo = lstPlanCorreo.get(i);
                if(oInfPlanCorreo != null) {
                    bFound = false;
                    for(int j = 0; j < lstEnvio.size() && !bFound; j++) {
                        oHistEnvio = lstEnvio.get(j);
                        // Objects.equals lets two null addresses match; the ids are compared with
                        // ==.
                        if(oHistEnvio != null && 
                            Objects.equals(oHistEnvio.getCorreo(), oInfPlanCorreo.getCorreo()) &&
                            oHistEnvio.getIdGrupoCorreo() == oInfPlanCorreo.getIdCorreoGrupo() &&
                            oHistEnvio.getIdCorreoElectronico() == oInfPlanCorreo.getIdCorreoElectronico()) {
                            lstEnvioMatches.add(oHistEnvio);
                            bFound = true;
                        }
                    }
                }
                bDiff = !bFound;
            }
        }
        
        return bDiff;
    }

    /**
     * Returns true when the given recipients differ from the stored send history
     */
    private boolean checkCenbdtInfHistEnvioList(List<CenbdtInformeCorreo> lstPlanCorreo, 
        List<CenbdtInfHistEnvio> lstEnvio, 
        boolean bCheckCorreo) {

        // Follows the same rules as the plan-row overload, including the duplicate case, but reads
        // the group id through the recipient's getIdGrupoCorreo.
        CenbdtInformeCorreo oInfPlanCorreo = null;
        CenbdtInfHistEnvio oHistEnvio = null;
        List<CenbdtInfHistEnvio> lstEnvioMatches = new ArrayList<CenbdtInfHistEnvio>();
        boolean bDiff = false;
        boolean bFound = true;
        
        Log.getInstance().trace("Comprueba la configuracion sobre: CENBDT_ADMINIS.CENBDT_INF_HIST_ENVIO");
        if(lstPlanCorreo.size() != lstEnvio.size()) {
            bDiff = true;
        } else {
            for(int i = 0; i < lstPlanCorreo.size() && !bDiff; i++) {
                oInfPlanCorreo = lstPlanCorreo.get(i);
                if(oInfPlanCorreo != null) {
                    bFound = false;
                    for(int j = 0; j < lstEnvio.size() && !bFound; j++) {
                        oHistEnvio = lstEnvio.get(j);
                        if(oHistEnvio != null && 
                            Objects.equals(oHistEnvio.getCorreo(), oInfPlanCorreo.getCorreo()) &&
                            oHistEnvio.getIdGrupoCorreo() == oInfPlanCorreo.getIdGrupoCorreo() &&
                            oHistEnvio.getIdCorreoElectronico() == oInfPlanCorreo.getIdCorreoElectronico()) {
                            lstEnvioMatches.add(oHistEnvio);
                            bFound = true;
                        }
                    }
                }
                bDiff = !bFound;
            }
        }
        
        return bDiff;
    }

    /**
     * Returns all history rows of one recipient group, selected by a concatenated WHERE fragment.
     */
    private List<CenbdtInfHistEnvio> getCenbdtInfHistEnvioList(long lIdHistEnvio, Connection cone) 
        throws SQLException {

        String szWhere = "ID_HIST_ENVIO = " + lIdHistEnvio;
        
        Log.getInstance().trace(
            String.format("Intento recuperar listado CenbdtInfHistEnvio. Condici\u00f3n [%s]", szWhere));
        return CenbdtInfHistEnvio.search(cone, szWhere, null);
    }

    /**
     * Inserts the generated report into CENBDT_INFORME_ALMACENADO
     * @return the stored report, or null if it could not be inserted
     */
    private CenbdtInformeAlmacenado getInformeAlmacenado(CenbdtInformePlantilla pPlant, 
        ByteArrayOutputStream bOut, 
        String szSendErr, 
        CenbdtInformePlantillaExtra pExtra, 
        long lUserId, 
        Connection cone, 
        CenBdiGenReportDaemonThreadStoreReportBean pStore) throws SQLException {

        // pExtra and pStore must not be null, since both are dereferenced. Mes is the first day of
        // the current month, the file name comes from the template's document or stays null, the
        // version starts at 1 and the lock at 0.
        CenbdtInformeAlmacenado oAlmacenado = new CenbdtInformeAlmacenado();
        CenbdtDocumentos oDocum = getCenbdtDocumentos(pPlant);
        Date mes = getStoreReportMonth();
        String szPanel = pStore.getPanelInfo();
        String szRemarks = pStore.getRemarks();
        boolean bOficial = pStore.getOfficial();
        boolean bActivo = pStore.getActive();
        int optLock = 0;
        int version = 1;
        
        oAlmacenado.newId(cone);
        oAlmacenado.setCodInformePlantilla(pPlant.getCodInformePlantilla());
        oAlmacenado.setPanel(szPanel);
        oAlmacenado.setMes(mes);
        oAlmacenado.setNombreFichero(oDocum != null ? oDocum.getNombreFichero() : null);
        // the file is stored only if the template allows it
        if(!pExtra.isNullGuardarFicheroEnvio() && pExtra.getGuardarFicheroEnvio()) {
            oAlmacenado.setFichero(bOut.toByteArray());
        }
        oAlmacenado.setObservaciones(szRemarks);
        oAlmacenado.setOficial(bOficial);
        oAlmacenado.setActivo(bActivo);
        oAlmacenado.setCreateDateExtended(new Date(new java.util.Date().getTime()));
        oAlmacenado.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
        oAlmacenado.setUpdateProgram(REPORT_DAEMON);
        oAlmacenado.setOptimistLock(optLock);
        oAlmacenado.setVersion(version);
        // Enviado is true when szSendErr is null or non-empty; only an empty string gives false.
        oAlmacenado.setEnviado(szSendErr == null || (szSendErr != null && !szSendErr.equals("")));
        oAlmacenado.setUpdateUser(String.valueOf(lUserId));
        
        // Returns null when insert reports false, which both callers turn into 'unable to SAVE
        // report'.
        return oAlmacenado.insert(cone) ? oAlmacenado : null;
    }

    /**
     * First day of the current month at midnight
     */
    private Date getStoreReportMonth() {
        // Example: a run on the 17th at 14:32 gives the 1st of the same month at 00:00:00.000 in
        // the JVM's default time zone, so every report of one month shares the same Mes value.
        Calendar calendar = Calendar.getInstance();
        
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        
        return new Date(calendar.getTimeInMillis());
    }

    /**
     * Finds the template's document through a subquery on the template code and returns the first
     * match, or null, which leaves the stored file name null.
     */
    private CenbdtDocumentos getCenbdtDocumentos(CenbdtInformePlantilla pPlant) throws SQLException {
        List<CenbdtDocumentos> lstDocumentos = null;
        String sWhere = null;
        
        sWhere = "ID_DOCUM = (SELECT ID_DOCUM FROM CENBDT_INFORME_PLANTILLA WHERE COD_INFORME_PLANTILLA = " 
            + pPlant.getCodInformePlantilla() + ")";
        lstDocumentos = CenbdtDocumentos.search(batchSessionObject.getConnection(), sWhere, null);
        
        return (lstDocumentos != null && !lstDocumentos.isEmpty()) ? lstDocumentos.get(0) : null;
    }

    /**
     * When more than one extra row exists for the template, a warning is logged and the first
     * returned row is used. With none, the result is null, which selects the basic generation and
     * mail path.
     */
    private CenbdtInformePlantillaExtra getPlantillaExtraObject(CenbdtInformePlantilla pPlant) throws SQLException {
        List<CenbdtInformePlantillaExtra> lstExtra = null;
        String whExtra = "COD_INFORME_PLANTILLA  = " + pPlant.getCodInformePlantilla();
        
        lstExtra = CenbdtInformePlantillaExtra.search(batchSessionObject.getConnection(), whExtra, null);
        if(lstExtra != null && !lstExtra.isEmpty() && lstExtra.size() > 1) {
            Log.getInstance().warning(
                String.format("Expected 1 row but got [%d]-rows", Integer.valueOf(lstExtra.size())));
        }
        
        return (lstExtra != null && !lstExtra.isEmpty()) ? lstExtra.get(0) : null;
    }

    /**
     * Acts only for scheduled batches with scheduling enabled: the previous next-run time becomes
     * the last-run time before the handler computes the next one. The criteria are evaluated
     * before this call, and the subject and body after it.
     */
    private void updateScheduleDates(CenbdtInfPlanBatch pBatch) {
        if(CenBdiGenReportDaemonHandler.isScheduleEnabled() && CenBdiGenReportDaemonHandler.isScheduled(pBatch)) {
            pBatch.setUltimaEjecTs(pBatch.getProximaEjecTs());
            CenBdiGenReportDaemonHandler.updateNextScheduleDate(batchSessionObject, pBatch);
        }
    }

    /**
     * Example: codError 0 with no send error gives OK and an empty message. codError 1 gives NOK
     * with message '1', even when sendError is also set. codError 0 with sendError 'x' gives NOK
     * with 'x'. A negative codError with no send error also counts as OK.
     */
    private void updateStatus(CenbdtInfPlanBatch pBatch, String sendError, int codError) 
        throws SQLException, GcgcCorruptedRegisterException {

        String szResult = null;
        String szError = null;
        
        szResult = (codError <= 0 && sendError == null) ? _OK : _NOK;
        szError = (codError > 0) ? String.valueOf(codError) : (sendError != null ? sendError : EMPTY_STRING);
        CenBdiGenReportDaemonHandler.updateStatus(batchSessionObject, pBatch, szResult, szError);
    }

    /**
     * Basic path, used when the template has no extra row. Recipients come from getMailTo, the
     * subject may fall back to the template description, and the body is only the error note.
     * Having no recipients is logged but returns null, so the batch is not marked NOK for it. Any
     * exception becomes the returned stack-trace text.
     */
    private String sendReport(CenbdtInfPlanBatch pBatch, 
                              CenbdtInformePlantilla pPlant, 
                              int codError, 
                              ByteArrayOutputStream bOut) {
        CenMailHelper objMail = null;
        String[] bufTo = null;
        String stSubject = null;
        String stText = null;
        Map mBytesFich = null;
        String szError = null;
        
        try {
            Log.getInstance().trace("Begin sendReport");
            objMail = new CenMailHelper(batchSessionObject.getResourceBundle());
            bufTo = getMailTo(pBatch, pPlant);
            stSubject = getMailSubject(pBatch, pPlant);
            stText = getMailText(codError, bOut);
            mBytesFich = getMailFile(codError, bOut, pPlant);
            // The attachment map is null for codError 2 or more, so the mail then goes out as HTML
            // only.
            if (bufTo != null && bufTo.length > 0) {
                objMail.setBufTo(bufTo);
                objMail.setSubject(stSubject);
                objMail.setText(stText);
                objMail.setHNomBytesFich(mBytesFich);
                if (mBytesFich != null && !mBytesFich.isEmpty()) {
                    // Send e-mail with attachment 
                    objMail.sendMailAttachment();
                } else {
                    // Send e-mail without attachment 
                    objMail.sendMailHTML();
                }
            } else {
                Log.getInstance().error(
                        new StringBuilder().append("[idInf ").append(bean.getId()).append("]: ")
                            .append("No hay direcciones de envio configuradas").toString());
            }
        } catch (Exception ex) {
            szError = Exception_helper.getStackTrace(ex);
            Log.getInstance().trace("Error: " + szError);
        }
        return szError;
    }
    
    /**
     * Be careful: with an error code &gt;= 2 the report is not attached
     * @param pBatch
     * @param pPlant
     * @param codError
     * @param bOut
     * @return
     */
    private String sendReport(CenbdtInfPlanBatch pBatch, 
        CenbdtInformePlantilla pPlant, 
        ByteArrayOutputStream bOut, 
        int codError,
        CenbdtInformePlantillaExtra pExtra) 
        throws Exception {

        // Uses the extra-settings path when pExtra exists. Exceptions from either path, such as
        // the SQLException the extra path can raise before its own try, come back as stack-trace
        // text.
        String szError = null;
        
        try {
            szError = (pExtra != null) ? 
                sendReportWExtraParams(pBatch, pPlant, codError, bOut, pExtra): 
                sendReport(pBatch, pPlant, codError, bOut);
                
        } catch(Exception ex) {
            szError = Exception_helper.getStackTrace(ex);
            Log.getInstance().trace("Error: " + szError);
        }

        return szError;
    }

    /**
     * Sending requires Enviar set and at least one plan row for the batch's node, or node-less
     * rows when the batch has no node; otherwise a fixed error text is returned. Subject and body
     * always go through EVAL replacement, with no fallback to the template description. The same
     * plan query runs again inside getBufToBatchCorreo to build the addresses.
     */
    private String sendReportWExtraParams(CenbdtInfPlanBatch pBatch, 
        CenbdtInformePlantilla pPlant, 
        int codError, 
        ByteArrayOutputStream bOut,
        CenbdtInformePlantillaExtra pExtra) throws Exception {

        List<CenbdtInfPlanCorreo> lstPlanCorreo = null;
        CenMailHelper objMail = null;
        String[] bufTo = null;
        String stSubject = null;
        String stText = null;
        Map mBytesFich = null;
        String szError = null;
        
        // This query sits outside the try, so a database error here propagates to sendReport's
        // handler.
        lstPlanCorreo = getCenbdtInfPlanCorreoList(pBatch, pPlant, !pBatch.isNullNodo());        

        try {
            // An unset Enviar counts as not allowed.
            if(!pExtra.isNullEnviar() && pExtra.getEnviar()) {
                // verify e-mail to send the report
                if(lstPlanCorreo != null && !lstPlanCorreo.isEmpty()) {
                    Log.getInstance().trace("Begin sendReport");
                    objMail = new CenMailHelper(batchSessionObject.getResourceBundle());
                    // get the e-mails where the report must send
                    
                    bufTo = (pBatch.isNullNodo()) ? 
                        getBufToBatchCorreo(pBatch, pPlant, false): 
                        getBufToBatchCorreo(pBatch, pPlant, true);
                    // get subject
                    stSubject = processSubject(pBatch);
                    // get body
                    stText = processBody(pBatch);
                    // get attachment
                    mBytesFich = getMailFile(codError, bOut, pPlant);
                    if (bufTo != null && bufTo.length > 0) {
                        objMail.setBufTo(bufTo);
                        objMail.setSubject(stSubject);
                        objMail.setText(stText);
                        objMail.setHNomBytesFich(mBytesFich);
                        if (mBytesFich != null && !mBytesFich.isEmpty()) {
                            // Send e-mail with attachment 
                            objMail.sendMailAttachment();
                        } else {
                            // Send e-mail without attachment 
                            objMail.sendMailHTML();
                        }
                        
                    } else {
                        Log.getInstance().error(
                                new StringBuilder().append("[idInf ").append(bean.getId()).append("]: ")
                                    .append("No hay direcciones de envio configuradas").toString());
                    }
                    
                    
                } else {
                    szError = "Invalid schedule CenbdtInfPlanCorreo config";
                }
            } else {
                Log.getInstance().warning("Env\u00edo de correo NO permitido");
                szError = "send report NOT ALLOWED";
            }
        } catch(Exception e ) {
            szError = Exception_helper.getStackTrace(e);
            Log.getInstance().trace("Error: " + szError);
        }
        
        return szError;
    }

    /**
     * A batch's own addressing wins: if it has addresses or a group, only those plus the requester
     * are used and the plan table is ignored. Otherwise the plan rows for the batch's node, or the
     * node-less rows, are used.
     */
    private String[] getMailTo(CenbdtInfPlanBatch pBatch, 
        CenbdtInformePlantilla pPlant) 
        throws SQLException {
        
        String[] bufTo = null;
        
        if ((pBatch.isNullCorreos()) && (pBatch.isNullIdCorreoGrupo())) {
            
            if (!pBatch.isNullNodo()) {
                
                bufTo = getBufToBatchCorreo(pBatch, pPlant, true);
            } else {
                bufTo = getBufToBatchCorreo(pBatch, pPlant, false);
            }
        } else {
            bufTo = getBufToCorreos(pBatch);
        }
        
        return bufTo;
    }
    
    
    /**
     * Adds the requester first, then the comma-separated addresses, then the group members,
     * keeping duplicates. An empty requester is skipped, but split does not trim or drop inner
     * blanks: 'a@x, b@y' yields ' b@y' with its leading space, and 'a,,b' yields an empty middle
     * entry.
     */
    private String[] getBufToCorreos(CenbdtInfPlanBatch pBatch) {
        String[] tmpTo = null;
        List<String> lstTo = new ArrayList<String>();
        
        if (!pBatch.isNullCorreoSolicitante() && !"".equals(pBatch.getCorreoSolicitante())) {
            lstTo.add(pBatch.getCorreoSolicitante());
            Log.getInstance().detail("Enviar a solicitante: " + pBatch.getCorreoSolicitante());
        }
        
        if (!pBatch.isNullCorreos()) {
            tmpTo = pBatch.getCorreos().split(_COMA);
            lstTo.addAll(Arrays.asList(tmpTo));
            Log.getInstance().detail("Enviar a correos: " + Arrays.toString(tmpTo));
        }

        if (!pBatch.isNullIdCorreoGrupo()) {
            tmpTo = getMailGroup(pBatch.getIdCorreoGrupo());
            lstTo.addAll(Arrays.asList(tmpTo));
            Log.getInstance().detail("Enviar a grupos: " + Arrays.toString(tmpTo));
        }
        
        return lstTo.toArray(new String[lstTo.size()]);
    }
    
    
    /**
     * A single plan row can contribute through all three references at once. The requester is
     * added first here too.
     */
    private String[] getBufToBatchCorreo(CenbdtInfPlanBatch pBatch, 
        CenbdtInformePlantilla pPlant, 
        boolean bByNode) 
        throws SQLException {

        List<CenbdtInfPlanCorreo> lstCorreo = null;
        List<String> lstTo = new ArrayList<String>();
        String[] tmpTo= null;
        CenbdtCorreoElectronico objCorreo = null;
        
        lstCorreo = getCenbdtInfPlanCorreoList(pBatch, pPlant, bByNode);
        
        if (!pBatch.isNullCorreoSolicitante() && !"".equals(pBatch.getCorreoSolicitante())) {
            lstTo.add(pBatch.getCorreoSolicitante());
            Log.getInstance().detail("Enviar a solicitante: " + pBatch.getCorreoSolicitante());
        }
        
        // for each CENBDT_INF_PLAN_CORREO to get the receivers
        for(CenbdtInfPlanCorreo pCorreo: lstCorreo) {
            // mail reference
            if(!pCorreo.isNullCorreo() ) {
                tmpTo = pCorreo.getCorreo().split(_COMA);
                lstTo.addAll(Arrays.asList(tmpTo));
                Log.getInstance().detail("Enviar a correos: " + Arrays.toString(tmpTo));
            }
            // group reference
            if(!pCorreo.isNullIdCorreoGrupo()) {
                tmpTo = getMailGroup(pCorreo.getIdCorreoGrupo());
                lstTo.addAll(Arrays.asList(tmpTo));
                Log.getInstance().detail("Enviar a grupos: " + Arrays.toString(tmpTo));
            }
            // recipient user reference
            if(!pCorreo.isNullIdCorreoElectronico()) {
                // An email id whose record or address cannot be found still adds an empty string,
                // so the array is non-empty and the send is attempted.
                objCorreo = CenbdtCorreoElectronico.read(batchSessionObject.getConnection(), 
                    pCorreo.getIdCorreoElectronico());
                lstTo.add(
                    (
                        objCorreo != null && 
                        objCorreo.getDireccionCorreo() != null
                    )? 
                        objCorreo.getDireccionCorreo(): 
                        ""
                );
            }
        }
        
        return lstTo.toArray(new String[lstTo.size()]);
    }


    /**
     * NODO = value is used only when bByNode is set; otherwise only rows with NODO IS NULL
     * qualify, so node-specific rows are never mixed with general ones.
     */
    private List<CenbdtInfPlanCorreo> getCenbdtInfPlanCorreoList(CenbdtInfPlanBatch pBatch, 
        CenbdtInformePlantilla pPlant, 
        boolean bByNode) 
        throws SQLException {
        String stWhere = null;

        if(bByNode) {
            stWhere = "COD_INFORME_PLANTILLA = " + 
                pPlant.getCodInformePlantilla() + " AND NODO = " + 
                pBatch.getNodo();
        } else {
            stWhere = "COD_INFORME_PLANTILLA = " + pPlant.getCodInformePlantilla() + " AND NODO IS NULL";
        }
        return CenbdtInfPlanCorreo.search(batchSessionObject.getConnection(), stWhere, null);
    }
    
    
    /**
     * Without a batch subject, the template description is used as it is. With one, its EVAL
     * tokens are replaced, and an evaluation failure yields null.
     */
    private String getMailSubject(CenbdtInfPlanBatch pBatch, CenbdtInformePlantilla pPlant){
        String stSubject = null;
        
        if (pBatch.isNullAsunto()) {
            stSubject = pPlant.getDescripcion();
        } else {
            stSubject = processSubject(pBatch);
        }
        
        return stSubject;
    }
 
    /**
     * Process criterion asociated to the report and must be evaluated
     * @param pBatch
     * @return
     */
    private String processSubject(CenbdtInfPlanBatch pBatch) {
        
        // Any exception, including one from a null subject, is logged and the method returns null.
        String asunto = null;
        String evaluatedCrit = null;
        
        try {
            asunto = pBatch.getAsunto();
            evaluatedCrit = evalMailData(pBatch, asunto);
        } catch(Exception e) {
            Log.getInstance().error(
                    "[idInf " + bean.getId() + "]: " + Exception_helper.getStackTrace(e));
        }
        return evaluatedCrit;
    }
    /**
     * Process criterion asociated to the report and must be evaluated
     * @param pBatch
     * @return
     */
    private String processBody(CenbdtInfPlanBatch pBatch) {
        
        // Follows the same rules as processSubject for the body: a failure is logged and gives
        // null.
        String body = null;
        String evaluatedCrit = null;
        
        try {
            body = pBatch.getCuerpoCorreo();
            evaluatedCrit = evalMailData(pBatch, body);
        } catch(Exception e) {
            Log.getInstance().error(
                    "[idInf " + bean.getId() + "]: " + Exception_helper.getStackTrace(e));
        }
        return evaluatedCrit;
    }

    /**
     * Replaces every EVAL(...) token of the text with its evaluated value
     * @param pBatch
     * @param strData
     * @return
     * @throws Exception
     */
    private String evalMailData(CenbdtInfPlanBatch pBatch, String strData) 
        throws Exception {

        // Copies the text, replacing each 'EVAL(' token up to its balancing ')' with processCrit
        // in string mode. Example: 'Hello EVAL(a(b)) bye' keeps 'Hello ', counts depth 1, 2, 1, 0
        // across '(b))' to take 'EVAL(a(b))', and then appends ' bye'. The search is
        // case-sensitive, and an unbalanced token runs to the end of the text.
        String stToken = null;
        String evaluatedCrit = null;
        int iCharPosIni = 0;
        int iCharPosFin = 0;
        int iOpen = 0;
        char ch;

        evaluatedCrit = EMPTY_STRING;

        iCharPosIni = strData.indexOf(_EVAL + "(", 0);
        while(iCharPosIni >= 0) {
            evaluatedCrit = evaluatedCrit + strData.substring(iCharPosFin, iCharPosIni);
            iOpen = 1;
            // Scanning starts just past 'EVAL(' with one parenthesis already counted as open.
            iCharPosFin = iCharPosIni + _EVAL.length() + 1;
            while(iCharPosFin < strData.length() && iOpen > 0) {
                ch = strData.charAt(iCharPosFin);
                if(ch == '(') {
                    iOpen += 1;
                }
                if(ch == ')') {
                    iOpen -= 1;
                }
                iCharPosFin += 1;
            }          
            stToken = strData.substring(iCharPosIni, iCharPosFin);
            evaluatedCrit = evaluatedCrit + processCrit(pBatch, stToken, false);
            iCharPosIni = strData.indexOf(_EVAL + "(", iCharPosFin);
        }
        // iCharPosFin marks the end of the last token, or 0 when none was found, so text without
        // tokens is returned unchanged.
        return evaluatedCrit + strData.substring(iCharPosFin, strData.length());
        
    }        
    
    
    /**
     * Only a codError of 1 or more adds a body; otherwise the mail text is empty.
     */
    private String getMailText(int codError, ByteArrayOutputStream bOut) {
        String stText = "";
        if (codError >= 1) {
            stText = "Informe generado con errores, consulte a su administrador.";
        }
        return stText;
    }

    /**
     * Attaches only when codError is below 2, with one map entry from file name to a stream over
     * the generated bytes. With replacement enabled, the part before the last dot is swapped for
     * the trimmed template description, so 'base.xlsx' with ' Sales ' becomes 'Sales.xlsx'. A name
     * without a dot makes substring throw, which the sending method turns into its error text.
     */
    private Map getMailFile(int codError, ByteArrayOutputStream bOut, CenbdtInformePlantilla pPlant) 
        throws SQLException {
        
        Map hFile = null;
        ByteArrayInputStream is = null;
        byte[] byteArray = null;
        CenbdtDocumentos pDocum = null;
        boolean fileNameReplacement = CenBdiShared.getBdiReportDaemonMailFileReplacement();
        
        if (codError < 2) 
        {
            hFile = new HashMap();
            pDocum = CenbdtDocumentos.read(batchSessionObject.getConnection(), pPlant.getIdDocum());
            byteArray = bOut.toByteArray();
            is = new ByteArrayInputStream(byteArray);
            hFile.put(    fileNameReplacement? 
                            pDocum.getNombreFichero().replace(
                                pDocum.getNombreFichero().substring(0,pDocum.getNombreFichero().lastIndexOf(".")),
                                pPlant.getDescripcion().trim() 
                                ):
                            pDocum.getNombreFichero(), 
                            is);
        }
        
        return hFile;
    }
    
    
    /**
     * A business-rule failure is logged and gives an empty array, so the group adds no addresses
     * rather than stopping the mail.
     */
    private String[] getMailGroup(long lIdCorreoGrupo){
        String[] mailList = new String[0];
        
        try{
            mailList = CenBdiListMailHelper.getMailList(batchSessionObject.toCenRqHeaderData(), lIdCorreoGrupo);
        } catch(CenBusinessRuleException e) {
            Log.getInstance().error(
                    new StringBuilder().append("[idInf ").append(bean.getId()).append("]: ").append("Error al recuperar el grupo de correo").toString());
        }
        return mailList;
    }
    
    /**
     * Criteria rows for this batch are evaluated as dates in ORDEN order and returned as strings
     * in that order. With no rows, the list is empty and CRITERIA stays unset.
     */
    private List<String> getReportCrit(CenbdtInfPlanBatch pBatch) 
        throws SQLException {
        List<String> lParam = null;
        List<CenbdtInfPlanBatchCrit> lCrit = null;
        String stWhere = null;
        String stOrder = null;
        lParam = new ArrayList<String>();
        stWhere = "ID_INF_PLAN_BATCH = " + bean.getId();
        stOrder="ORDEN ASC";
        lCrit = CenbdtInfPlanBatchCrit.search(batchSessionObject.getConnection(), stWhere, stOrder);
        // Save parameters as a parameter in the report.
        for (int i = 0; i < lCrit.size(); i++) {
            lParam.add(processCrit(pBatch, lCrit.get(i).getValorCriterio(), true));
        }
        
        return lParam;
    }

    /**
     * Process criterion asociated to the report and must be evaluated
     * @param pBatch
     * @param valorCriterio
     * @return
     */
    private String processCrit(CenbdtInfPlanBatch pBatch, String valorCriterio, final boolean boDate) {
        
        // Only values that begin with EVAL after trimming, in any letter case, are evaluated; any
        // other value, and any evaluation that fails, is returned as given. Numeric expressions
        // use the long overload and the rest use the text overload. In date mode, the result is
        // formatted yyyy-MM-dd HH:mm:ss and a null result keeps the original; in string mode, the
        // helper's result is returned as it is.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Timestamp tsDateRef = null;
        Timestamp tsDateResult = null;
        String evaluatedCrit = null;
        String expression = null;
        
        int idxIni;
        int idxEnd;
        
        evaluatedCrit = valorCriterio;
        
        try {
        if(valorCriterio != null && !"".equals(valorCriterio) && valorCriterio.trim().toUpperCase().startsWith(_EVAL)) {
            Log.getInstance().detail("Evaluating criteria: " + valorCriterio);
            idxIni = valorCriterio.indexOf('(');
            idxEnd = valorCriterio.lastIndexOf(')');
            // The expression lies between the first '(' and the last ')'. 'EVAL' with no closing
            // parenthesis after the opening one is logged as invalid syntax and returned
            // unchanged. 'EVAL()' gives an empty expression and is also returned unchanged.
            if(idxIni >= 0 && idxEnd > idxIni) {
                expression = String_helper.nullToEmpty(valorCriterio.substring(idxIni + 1, idxEnd)).trim();
                if(pBatch != null && !"".equals(expression)) {
                    tsDateRef = getDateRef(pBatch);
                    if(boDate) {
                        if(String_helper.isNumeric(expression)) {
                            tsDateResult = CenBdiDateFunctionsHelper.obtainDateInFormula(
                                    Long.parseLong(expression), tsDateRef, 
                                    batchSessionObject.getConnection(),
                                    batchSessionObject.getResourceBundle());
                        } else {
                            tsDateResult = CenBdiDateFunctionsHelper.obtainDateInFormula(
                                    expression, tsDateRef, batchSessionObject.getConnection(), 
                                    batchSessionObject.getResourceBundle());
                        }
                        
                        if(tsDateResult != null) {
                            evaluatedCrit = dateFormat.format(tsDateResult);
                        }
                    } else {
                        if(String_helper.isNumeric(expression)) {
                            evaluatedCrit = CenBdiDateFunctionsHelper.obtainStringInFormula(
                                    Long.parseLong(expression), tsDateRef, 
                                    batchSessionObject.getConnection(),
                                    batchSessionObject.getResourceBundle());
                        } else {
                            evaluatedCrit = CenBdiDateFunctionsHelper.obtainStringInFormula(
                                    expression, tsDateRef, batchSessionObject.getConnection(), 
                                    batchSessionObject.getResourceBundle());
                        }
                    }    
                }
            } else {
                Log.getInstance().error(
                        new StringBuilder().append("[idInf ").append(bean.getId()).append("]: ").append("Invalid syntax: ").append(valorCriterio).toString());
            }
            Log.getInstance().detail("Result: " + evaluatedCrit);
        }
        
        } catch(Exception e) {
            Log.getInstance().error(
                    "[idInf " + bean.getId() + "]: " + Exception_helper.getStackTrace(e));
        }
        
        return evaluatedCrit;
    }
    
    /**
     * Reference date for the formulas: the next scheduled execution if any, otherwise now
     * @param pBatch
     * @return
     */
    private static Timestamp getDateRef(CenbdtInfPlanBatch pBatch) {
        // Called on each evaluation, so when no schedule applies, two formulas in one run can see
        // slightly different current times.
        Timestamp tsDateRef = null;
        if(CenBdiGenReportDaemonHandler.isScheduleEnabled() && 
            CenBdiGenReportDaemonHandler.isScheduled(pBatch)) 
        {
            if(!pBatch.isNullProximaEjecTs()) {
                tsDateRef = pBatch.getProximaEjecTs();
            } else {
                tsDateRef = new Timestamp(System.currentTimeMillis());
            }
        } else {
            tsDateRef = new Timestamp(System.currentTimeMillis());
        }
        return tsDateRef;
    }

    /**
     * Initialize DB Connection
     */
    private void initialize() throws SQLException {
        // Properties.
        Pool dbPool = null;
        // Every value comes from properties under the REPORT_DAEMON node, and the user and profile
        // ids must parse as longs. The pooled connection has autocommit off, so only the explicit
        // commits in this class persist anything. A new batchSessionObject replaces any previous
        // one without releasing its connection, so freeConnection must run first.
        ResourceBundle errorBundle = null;
        // Core objects.
        Session session = null;
        Connection conn = null;
        User user = null;
        Profile profile = null;
        Method method = null;
        Country country = null;
        Language language = null;
        String profileDB = null;
        
        String strUserName = Properties_helper.getPropertyFromNode(REPORT_DAEMON, _USER_NAME);
        String strLanguage = Properties_helper.getPropertyFromNode(REPORT_DAEMON, _LANGUAGE_CODE);
        String strCountry = Properties_helper.getPropertyFromNode(REPORT_DAEMON, _COUNTRY_CODE);
        String userId = Properties_helper.getPropertyFromNode(REPORT_DAEMON, _USER_ID);
        String profileId = Properties_helper.getPropertyFromNode(REPORT_DAEMON, _PROFILE_ID);
        
        profileDB = Properties_helper.getPropertyFromNode(REPORT_DAEMON, _PROFILE);
        // Get one of the connections to the DB for connection Pooling
        dbPool = Pool.getInstance();
        conn = dbPool.getConnection(profileDB, CLASS_NAME);

        // autoCommit is False.
        conn.setAutoCommit(false);
        // Load User.
        user = new User();
        user.setId(Long.parseLong(userId));
        user.setName(strUserName);
        // Load Country.
        country = new Country();
        country.setCountryCode(strCountry);
        // Load Language.
        language = new Language();
        language.setLanguageCode(strLanguage);
        // Load Profile.
        profile = new Profile();
        profile.setId(Long.parseLong(profileId));
        
        // Save Method initialized.
        method = new Method();
        method.setMethodName(REPORT_DAEMON);
        
        // Load Session with the preset User, Country, Language and Profile.
        session = new Session(user, country, language, profile, method);
        

        
        // Load ResourceBundle
        errorBundle =
                ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle",
                        new Locale(language.getLanguageCode(), country.getCountryCode()));
        // Saves the newly created batchSession.
        batchSessionObject = new CenBdiBatchSessionObject(conn, session, errorBundle);
    }
    
    /**
     * Free DB Connection
     */
    private void freeConnection() {
        // Returns the connection to the pool under the same profile and class name used to borrow
        // it, then clears it so that a second call does nothing; errors are only traced.
        try {
            if(batchSessionObject != null && 
                batchSessionObject.getConnection() != null &&
                !batchSessionObject.getConnection().isClosed()) {
                Log.getInstance().trace("Free Connection if necessary: " + batchSessionObject.getConnection() );
                Pool.getInstance().freeConnection(Properties_helper.getPropertyFromNode(REPORT_DAEMON, _PROFILE), 
                    CLASS_NAME, 
                    batchSessionObject.getConnection());
                batchSessionObject.setConnection(null);
            }
        } catch (SQLException ex) {
            Log.getInstance().trace("Error al liberar la conexi\u00f3n: " + Exception_helper.getStackTrace(ex));  
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see isf.util.timer.IWork#release()
     */
    public void release() {
    }

    /*
     * (non-Javadoc)
     * 
     * @see isf.util.timer.IWork#isDaemon()
     */
    public boolean isDaemon() {
        // Tells the timer framework that this work is not a daemon.
        return false;
    }
    
    /**
     * Read by the methods that run after initialize, for the connection, the session user and the
     * resource bundle; its connection is null between freeConnection and the next initialize.
     */
    private CenBdiBatchSessionObject batchSessionObject = null;
    
        /**
         * OK
         */
    // ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
        private static final String _OK = "OK";
        /**
         * NOK
         */
    // ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
        private static final String _NOK = "NOK";
    /**
     * COMA
     */
    // +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    private static final String _COMA = ",";
    /**
     * EVAL
     */
    private static final String _EVAL = "EVAL";
    /**
     * Used as the starting value in evalMailData and as the empty status message in updateStatus.
     */
    private static final String EMPTY_STRING = "";
    /**
     * Report sequence passed to the report generation
     */
    // +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    private long lReportSec = new Long(-1);

}
