package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbMovementsSapNotes;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSapUtil;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSendInterfaceSap;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSendSapAnulacionesDesvios;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSendSapFtp;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapApuntes;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbRatiosSieCcApuntes;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbProperties;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import org.apache.commons.lang.StringEscapeUtils;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGroups;
import com.cydenex.ocen.combustibles.domain.consume.CenCmbConsumeUtil;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.util.GcqsQuerySystemException;
import java.sql.ResultSet;
import java.util.Vector;
import com.cydenex.ocen.combustibles.domain.ratios.CenCmbRatiosUtil;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import java.util.Calendar;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.domain.ratios.CenCmbCommonProcessRatios;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieUtil;
import java.util.StringTokenizer;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbGrupoDesvios;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import isf.persistence.GcgcCorruptedRegisterException;
import java.util.LinkedHashMap;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbComprPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrecargos;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapOperaciones;
import java.text.DateFormat;
import java.text.ParseException;
import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbCommonPreBill;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumos;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapConfig;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieCcInterfaceHelper;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncPadre;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbReportSapUtil;
import com.cydenex.ocen.combustibles.persistence.adm.CencmbServiciosConceptos;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevpagoServ;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservConceptos;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.util.StringUtils;
import java.util.Hashtable;
import com.cydenex.ocen.combustibles.domain.delivery.CenCmbDeliveryUtil;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbGenerateSapFirmRatio;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;

/**
 * Daily batch that builds SAP accounting notes for bills, sends them through CenCmbSendSapFtp,
 * mails the results and writes one progress entry per note. Every parameter flag is on only when
 * it equals "S"; any other value, including null, leaves the feature off.
 */
public class CenCmbGenerationBillDatasToSendSAPBatch
  extends CenCmbBatchProcessInterface
{
  
  /**
   * Notes built in this run. Annulment notes and unfolded notes are added to it later, so the
   * balance update sees all of them.
   *
   * Kept across calls; prepareDatasToSend loads each list only when it is null or empty.
   *
   * Starts null. prepareDatasToSendBills iterates it and appends to it, so it must be set before
   * that call.
   *
   * List of CencmbSapApuntes read by sendMails. While it is null, sendMails mails nothing.
   */
  private List lisSapApuntes = null;
  /** Lista de Notas original antes de desplegar sin tratamiento ninguno */
  private List lisSapApuntesOri = null;
  /**
   * Both dates are passed as query arguments and must hold values before the queries run.
   * sFechaEjecucion is used only by getBillsDatasFromQS.
   *
   * This is the last argument of the prefactura query and must be set before checkPrefactVerAnt
   * runs.
   */
  private String sFecha;
  /**
   * This is the posting date for every record; null means the run's current date.
   *
   * This is the accounting date for the headers of estimated documents. When it is null, today's
   * date is used instead.
   */
  private Date datFechaContable;
  
  /**
   * Reset to an empty list at the start of each enabled run. It is appended to lisSapApuntes only
   * after the mails are sent.
   */
  /** Lista de Apuntes desplegados en la tabla temporal de apuntes */
  private List listNotesUnfolded = null;
  
  /**
   * Keeps the date the run was started for, because sFecha may be moved back when bills are
   * retained.
   */
  private String sFechaEjecucion;
  
  /**
   * Static, so every instance shares it. It is reloaded from the user data on each run before any
   * progress entry is written.
   *
   * It is static, so all instances share it. It is passed as the element sequence of every delay
   * message that is logged.
   */
  private static long secElem = 0;
  /**
   * Fixed-toll prorating by group power runs only when this field is exactly "S".
   */
  /** Opcion para validar si se debe generar la factura a cierre de PF o a cierre de pot.
   * "S": si. */
  private String mejCreaFactPFPot = "";
  
  private static final String CAMPO_FEC_FACTURA = "FEC_FACTURA";
  private static final String CAMPO_FEC_FACTURA_PAD = "FEC_FACTURA_PAD";
  private static final String CAMPO_N_FACT_MULTICONC_PADRE = "N_FACT_MULTICONC_PADRE";
  private static final String CAMPO_N_PREFACTURAS = "N_PREFACTURAS";
  private static final String CAMPO_N_COMPR_PAGO = "N_COMPR_PAGO";
  private static final String CAMPO_N_UNIDAD_SUMIN = "N_UNIDAD_SUMIN";
  private static final String CAMPO_N_GRUPO_DESVIOS = "N_GRUPO_DESVIOS";
  private static final String CAMPO_N_SUMIN = "N_SUMIN";
  private static final String CAMPO_COD_ELEM_ALMAC = "COD_ELEM_ALMAC";
  private static final String CAMPO_COD_EMPRESA = "COD_EMPRESA";
  private static final String CAMPO_IMPORTE_DOCU = "IMPORTE_DOCU";
  private static final String CAMPO_IMPORTE_EUR = "IMPORTE_EUR";
  private static final String CAMPO_IMPORTE_DOCU_PAD = "IMPORTE_DOCU_PAD";
  private static final String CAMPO_IMPORTE_EUR_PAD = "IMPORTE_EUR_PAD";
  private static final String CAMPO_CANTIDAD_FISICA = "CANTIDAD_FISICA";
  private static final String CAMPO_IMP_PREF_COMP_PREC = "IMP_PREF_COMP_PREC";
  private static final String CAMPO_COD_PREF_COMP_PREC = "COD_PREF_COMP_PREC";
  private static final String CAMPO_COD_FACTURA = "COD_FACTURA";
  private static final String CAMPO_N_SAP_APUNTES = "N_SAP_APUNTES";
  private static final String CAMPO_ASIGNACION = "ASIGNACION";
  private static final String CAMPO_TEXTO_APUNTE = "TEXTO_APUNTE";
  private static final String CAMPO_COD_UNIDAD_FISICA = "COD_UNIDAD_FISICA";
  private static final String CAMPO_N_PRECARGOS = "N_PRECARGOS";
  private static final String CAMPO_SOCIEDAD = "SOCIEDAD";
  private static final String CAMPO_COD_TIPO_OPERACION = "COD_TIPO_OPERACION";
  private static final String CAMPO_COD_TIPO_MARCO = "COD_TIPO_MARCO";
  private static final String CAMPO_COD_FACTURA_PAD = "COD_FACTURA_PAD";
  private static final String CAMPO_COD_CENTRAL = "COD_CENTRAL";
  private static final String CAMPO_FECHA_CONTABLE = "FECHA_CONTABLE";
  private static final String CAMPO_FECHA_DOCUMENTO = "FECHA_DOCUMENTO";
  private static final String CAMPO_N_FACTURAS = "N_FACTURAS";
  private static final String CAMPO_SUBTIPO = "COD_SUBTIPO_COMBUSTIBLE";
  private static final String CAMPO_FECHA_ASOCIACION = "FEC_CAMBIO";
  private static final String CAMPO_TIPO_CONCEPTO = "COD_TIPO_CONCEPTO";
  private static final String FOR_YYYYMMDD = "yyyyMMdd";
  private static final String CAMPO_COD_GRUPO = "COD_GRUPO";
 
  
  public static void main(String args[]) {
    CenCmbGenerationBillDatasToSendSAPBatch batch =
      new CenCmbGenerationBillDatasToSendSAPBatch();
    batch.start(args);
  }

  @Override
  public void start(String args[]){
      Log.getInstance().trace("INIT CenCmbGenerationBillDatasToSendSAPBatch.start");
      
      if (args.length > 0){
          sFecha = args[0];
       }else{
          sFecha =  CenCmbDate.getDateString(CenCmbDate.calculaFecha(new Date((new java.util.Date()).getTime()),"DIA", -1),"dd/MM/yyyy");
       }
       start(false);
      Log.getInstance().trace("END CenCmbGenerationBillDatasToSendSAPBatch.start");
    }

  
  @Override
  public void start(){
      start(true);
  }
  
  /**
   * An explicit date from start(String[]) is kept. Only a manual run with no date falls back to
   * yesterday. Failures are reported to the monitor and are not rethrown.
   */
  public void start(boolean bManualExe)    {
    Log log = Log.getInstance();
    try{
      CenBdiLogMonitor.initExecution("OCENCBIE");
      
      if(bManualExe && sFecha == null){
          sFecha =  CenCmbDate.getDateString(CenCmbDate.calculaFecha(new Date((new java.util.Date()).getTime()),"DIA", -1),"dd/MM/yyyy");
       }
      
      String sPathProperties=getPathProperties();
      CenCmbProperties objProperties = new CenCmbProperties();
      String sLoginName = objProperties.getProperty(sPathProperties,"loginName");
      String sLanguage = objProperties.getProperty(sPathProperties,"languageCode");
      String sCountry = objProperties.getProperty(sPathProperties,"countryCode");

      
      processBillDatas(sLoginName,sLanguage,sCountry );
      CenBdiLogMonitor.endExecutionOK();
    }catch(Exception e){
      e.printStackTrace();
      CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(),e));
    }finally{
      log.dump();
    }
  }
  
  /**
   * All notes and send updates share one transaction on conn. It is committed only at the end and
   * rolled back on any error, and the error is rethrown.
   */
  private void processBillDatas(String sUserName, String sLanguage,
                                    String sCountry ) throws Exception{
    Log log = Log.getInstance();
    Pool dbPool = null;
    Connection conn = null;
    Connection connPro = null;
    long lonIdBatchUser = 0;
    Map mapFilesToSend = null;
    Map mapResultSend = null;
    Map hmNewSend = null;
    Iterator iter = null;
    String strKey = null;
    String sContinueExecution =null;
    log.trace("BEGIN processBillDatas");
    ResourceBundle errorBundle = null;  
    errorBundle=ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",new Locale(sLanguage,sCountry));
        

    try {        
      dbPool = Pool.getInstance();
      conn= dbPool.getConnection("dbcencom",getClass().getName());     
      // Progress entries go through connPro. This method never commits or rolls back connPro, so
      // those entries stay outside the transaction on conn.
      connPro = dbPool.getConnection("dbcencom",getClass().getName());     
      conn.setAutoCommit(false);

      // quotes in the login name are doubled so they stay inside the SQL literal
      List vUser = GcssUser.search(conn, "LOGIN_NAME = '" + (sUserName == null ? null : sUserName.replace("'", "''")) + "'", ""); 
      // An unknown batch user stops the run before anything is written on conn.
      if (vUser.isEmpty()) {
        CenBdiLogMonitor.businessError(new StringBuffer("Batch User ").append(sUserName).append(" doesn't exist").toString(),true);
        throw new BusinessRuleException("Batch User " + sUserName + " doesn't exist", 1L); 
      }
      
      lonIdBatchUser = ((GcssUser)vUser.get(0)).getUserId();
      User user = new User();
      user.setId(lonIdBatchUser);
      user.setName(sUserName);

      Language language = new Language();
      language.setLanguageCode(sLanguage);

      Country country = new Country();
      country.setCountryCode(sCountry);

      Profile profile = new Profile();
      profile.setId(1L);
      
      CenRqHeaderData rqHeader = new CenRqHeaderData();      
      rqHeader.setCountry(country);       
			rqHeader.setLanguage(language);
			rqHeader.setProfile(profile);    
			rqHeader.setUser(user);
			rqHeader.setErrBundle(errorBundle);
      rqHeader.setConn(conn);
      rqHeader.setLog(log);

      mejCreaFactPFPot = CenCmbParamFuncComb.getParamStringByUser(conn,user.getId(),"CREA_FACT_PF_D1_DESG_POTENCIA",errorBundle);
      
      sContinueExecution = CenCmbParamFuncComb.getParamStringByUser(conn, lonIdBatchUser, "CMB_EXEC_ENV_FACT_SAP_DIARIO", errorBundle);

      String mejRetenerFacturas  = CenCmbParamFuncComb.getParamStringByUser(conn, user.getId(),"MEJ_RETENER_FACTURAS_BATCHT_SAP",errorBundle);
      sFechaEjecucion = sFecha;
      // When bills are retained, the search date becomes the first day of the current month moved
      // back by MONTH_FIND_BILLS_ASSCIATED months. The value is negated so the offset counts
      // backwards.
      if ("S".equals(mejRetenerFacturas)) {
        Date datFecha = new Date((new java.util.Date()).getTime());
         datFecha = CenCmbDate.firstDay(datFecha);
        int numMonth = CenCmbParamFuncComb.getParamIntegerByUser(conn, user.getId(),"MONTH_FIND_BILLS_ASSCIATED", errorBundle);
        numMonth = (numMonth * -1);    
        datFecha = CenCmbDate.calculaFecha(datFecha, "MEN", numMonth);
        sFecha = CenCmbDate.getDateString(datFecha,"dd/MM/yyyy");
      }

      CenBdiSearchUserInfoData bdiUser = CenBdiSearchUserInfoHelper.getUserInfoByModule(user.getId(), "CMB");
      secElem = new Long (bdiUser.getIdSecuencialElementosEmpresa()).longValue();
      String strDes = "INICIO SAP DIARIO - Fecha ejecución: " + sFechaEjecucion + " - Fecha búsqueda: " + sFecha;
      CenCmbGeneralCalc.guardarErrorProc(connPro, user.getId(), strDes, secElem, "SAP", -1);
      if("S".equals(sContinueExecution)){
        
        listNotesUnfolded = new ArrayList();
        // May be null; see getFechaContable.
        datFechaContable = getFechaContable(conn);
        lisSapApuntes = generateBillDatasToSendSAP(rqHeader);

        List<Long> listFactComple = new ArrayList<Long>();
		    // With complementary bills on, the notes are kept and only the ids of complementary
		    // bills are collected. Otherwise checkQuantityBill may replace the list.
		    // listFactComple then stays empty and no complementary mail is sent.
		    if("S".equals(CenCmbParamFuncComb.getParamStringByUser(conn, user.getId(),"actFactComplementaria",errorBundle))){
          listFactComple = CenCmbSapUtil.checkCantFactComple(conn, lisSapApuntes);
        }else{
          lisSapApuntes = CenCmbSapUtil.checkQuantityBill(conn, lisSapApuntes, rqHeader.getErrBundle());
        }
        
        updateProcesState(conn, connPro, lisSapApuntes, listFactComple, sFecha, user.getId());
        
        mapFilesToSend = prepareDatasToSend(rqHeader);

        String saltoLinea = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(),rqHeader.getUser().getId(),"SALTO_LINEA_FICHEROS_APUNTES_SAP", rqHeader.getErrBundle());
        // The parameter holds an escaped line break such as "\r\n". It is unescaped here to get
        // the real characters.
        saltoLinea = StringEscapeUtils.unescapeJava(saltoLinea);
        String marcarAnulDesv = CenCmbParamFuncComb.getParamStringByUser(conn,user.getId(),"MEJ_MARCAR_ANULAR_DESVIOS_SAP",errorBundle);
        if ("S".equals(marcarAnulDesv)){
        
          List lstData = null;
          List lstSapApuntesAnul = null;
          StringBuffer sbData = null;
          StringBuffer sbDataAnul = null;
          
          CenCmbSendSapAnulacionesDesvios anulaciones = new CenCmbSendSapAnulacionesDesvios();
          Map hmAnul = anulaciones.getAnnulDeviationsDatas(rqHeader);
          iter = hmAnul.keySet().iterator();
          
          // Each annulment entry is a list whose element 0 is the file body and element 1 is its
          // notes. The notes join lisSapApuntes so that the send result and balance update cover
          // them.
          while(iter.hasNext()){        
          
            strKey = (String) iter.next();
          
            // A key that already has a file gets the annulment lines appended. Otherwise a new
            // file is started with the header from getHeadFile.
            if(mapFilesToSend.containsKey(strKey)) {
              lstData = (List) hmAnul.get(strKey);  
              sbDataAnul  = (StringBuffer)lstData.get(0);
              lstSapApuntesAnul = ((List) lstData.get(1));
              lisSapApuntes.addAll(lstSapApuntesAnul);
              sbData = (StringBuffer)mapFilesToSend.get(strKey);
              sbData.append(sbDataAnul);
              mapFilesToSend.put(strKey,sbData);
            
            }
            else{
              lstData = (List) hmAnul.get(strKey); 
              sbDataAnul = getHeadFile(strKey, saltoLinea);
              sbDataAnul.append((StringBuffer)lstData.get(0));
              lstSapApuntesAnul = ((List) lstData.get(1));
              lisSapApuntes.addAll(lstSapApuntesAnul);
              mapFilesToSend.put(strKey,sbDataAnul);
            
            }
          
          }
           
        }

        CenCmbSendInterfaceSap objSendInterfaceSap = new CenCmbSendSapFtp();
        mapResultSend = objSendInterfaceSap.sendData(mapFilesToSend, conn,"D1");   
        updateSendDatas(rqHeader, mapResultSend);    
        
        iter = mapResultSend.keySet().iterator();
        hmNewSend = new HashMap();
        List lstNoteFileSend = null;
        List listFile = new ArrayList();
        
        // Element 0 of each send result is the file name without extension. The mail attachment
        // pairs that name plus ".txt" with the file content sent under the same key.
        while(iter.hasNext()) {
          
          strKey = (String) iter.next();     
          lstNoteFileSend = (List)mapResultSend.get(strKey);  
          listFile = new ArrayList();
          listFile.add((String) lstNoteFileSend.get(0) + ".txt");
          listFile.add((StringBuffer) mapFilesToSend.get(strKey));
          hmNewSend.put(strKey,listFile);
        }
        
        sendMails(rqHeader, mapResultSend, hmNewSend);
        
		    // A failed complementary-bill mail is only logged, so it does not roll back the notes
		    // that were sent.
		    if(!listFactComple.isEmpty()) {
		      try {
		        CenCmbSapUtil.sendMailFactCompl(rqHeader, listFactComple);
		      }
		      catch(Exception e) {
		        log.trace("NO se ha enviado el correo de Facturas Complementarias");
			    e.printStackTrace();
		      }
		    }
		    
		    if(lisSapApuntes != null && !listNotesUnfolded.isEmpty())
		      lisSapApuntes.addAll(listNotesUnfolded);
		    
		    // Balance update errors are caught and logged, so the commit below still goes ahead.
		    try {
            String updateBalance  = CenCmbParamFuncComb.getParamStringByUser(conn, rqHeader.getUser().getId(),"MEJ_ACTUALIZAR_SALDOS_APUNTES_SAP",errorBundle);
            if ("S".equals(updateBalance)){
                String sendWithOutBreakDown = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(),rqHeader.getUser().getId(),"ACTIVE_SEND_SAP_WITHOUT_BREAKDOWN",  rqHeader.getErrBundle());
                    // Without breakdown, balances come from lisSapApuntesOri instead of the
                    // unfolded list.
                    if ("S".equals(sendWithOutBreakDown)){
						CenCmbMovementsSapNotes.updateBalanceDialy(conn, lisSapApuntesOri, errorBundle);
                    }else{
					    CenCmbMovementsSapNotes.updateBalanceDialy(conn, lisSapApuntes, errorBundle);
                    }
            }
		    }catch(Exception e){
                log.trace(e.toString());
		    }
      }else{
        sendMailD1Disabled(rqHeader);
        strDes = "CTE D1 DESACTIVADA" + sFecha;
        CenCmbGeneralCalc.guardarErrorProc(connPro, user.getId(), strDes, secElem, "SAP", -1);
      }
      strDes = "FIN SAP DIARIO " + sFecha;
      CenCmbGeneralCalc.guardarErrorProc(connPro, user.getId(), strDes, secElem, "SAP", -1);
      conn.commit();
    }catch(Exception e){
      e.printStackTrace();
      CenBdiLogMonitor.criticalError(new StringBuffer("Error :[").append(CenBdiLogMonitor.standardMessage(e.toString(),e)).append("]").toString());
      try {
    	  log.trace("Rollback processBillDatas");
        conn.rollback();
      } catch (Exception e2) { log.trace("**** FAILED ROLLBACK ****"); }
      
      throw e;
    }
    finally{
      dbPool.freeConnection("dbcencom", getClass().getName() , conn);
      dbPool.freeConnection("dbcencom", getClass().getName() , connPro);
      conn =  null;
      connPro = null;
    }
    log.trace("END processBillDatas");
  }
  
  /**
   * Errors are logged and reported to the monitor, not thrown, so a mail failure never ends the
   * disabled run. The inner block covers building and sending the message. The outer block covers
   * looking up the recipients.
   */
  private void sendMailD1Disabled(CenRqHeaderData rqHeader) throws BusinessRuleException{
      
    String sMensaje = null;
    String sSubject = null;
    StringBuffer sbMensaje = new StringBuffer();
    List lisDestinatarios = new ArrayList();
    Log log = Log.getInstance();    
    log.trace("Inicio sendMailD1Disabled");
    
    try{ 
       
      
        String strMailGroup = "";
        strMailGroup = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(),rqHeader.getUser().getId(),"CMB_MAIL_GROUP_D1_DISABLED", rqHeader.getErrBundle());
        lisDestinatarios = CenCmbGeneralCalc.getListAddresseesMailGroup(rqHeader,rqHeader.getErrBundle(),strMailGroup);
              
      try{
          
        sbMensaje.append(CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(),rqHeader.getUser().getId(),"CMB_MAIL_D1_DISABLED_BODY_1", rqHeader.getErrBundle()));
        sbMensaje.append(CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(),rqHeader.getUser().getId(),"CMB_MAIL_D1_DISABLED_BODY_2", rqHeader.getErrBundle()));
        
        sMensaje = sbMensaje.toString();
        sSubject = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(),rqHeader.getUser().getId(),"CMB_MAIL_D1_DISABLED_SUBJECT", rqHeader.getErrBundle());
         
        CenCmbGeneralCalc.sendMessageMail(sMensaje, rqHeader.getConn(),rqHeader.getErrBundle(), lisDestinatarios, sSubject, null, null);
                
        log.trace("Fin sendMailD1Disabled"); 
          
      }catch(Exception e){
                
        e.printStackTrace();
        log.trace("Exception getting CenCmbParamFuncComb params [sendMailD1Disabled]");
        CenBdiLogMonitor.criticalError(new StringBuffer("Error :[").append(CenBdiLogMonitor.standardMessage(e.toString(),e)).append("]").toString(),true);  
      }     
   
    }catch(Exception ex){
      
      ex.printStackTrace();
      log.trace("Exception sendMailD1Disabled");
      CenBdiLogMonitor.criticalError(new StringBuffer("Error :[").append(CenBdiLogMonitor.standardMessage(ex.toString(),ex)).append("]").toString(),true);
    
    }
    
  }
  
  /**
   * Writes one progress entry per note on connPro. A note whose bill is in listFactComple is
   * recorded as quantity 0 with the bill it complements, instead of its operation and assignment.
   */
  private void updateProcesState(Connection conn, Connection connPro,
		List<CencmbSapApuntes> lisSapApuntes, List<Long> listFactComple, String sFecha, long userId) throws Exception{
      
    Log log = Log.getInstance();    
    log.trace("Inicio updateProcesState");
    
    CencmbSapApuntes cmbSapApunte = null;
    CencmbFacturas cmbFactComp = null;
    StringBuffer strDes = new StringBuffer("");

    for(int i = 0; i < lisSapApuntes.size(); i++) {
    	cmbSapApunte = lisSapApuntes.get(i);
    	
		strDes = new StringBuffer(200);
		strDes.append("SAP DIARIO ").append(sFecha).append(" N_SAP_APUNTES=").append(cmbSapApunte.getNSapApuntes()).append(" N_FACTURAS=");

		// A note with no bill still gets an entry, with an empty N_FACTURAS value.
		if(!cmbSapApunte.isNullNFacturas()){
			strDes.append(cmbSapApunte.getNFacturas());
		}
		
		if(!cmbSapApunte.isNullNFacturas() && listFactComple.contains(cmbSapApunte.getNFacturas())){
			cmbFactComp = CencmbFacturas.read(conn, cmbSapApunte.getNFacturas());
			// No complement text is added when the bill cannot be read or has no complemented
			// bill.
			if(cmbFactComp != null && !cmbFactComp.isNullFactComplementada()){
				strDes.append(" (CANTIDAD = 0 (Esta factura complementa a la factura ").append(cmbFactComp.getFactComplementada()).append(") ");
			}
		}else{
			if(!cmbSapApunte.isNullCodTipoOperacion())
				strDes.append(" OPERACION=").append(cmbSapApunte.getCodTipoOperacion());
		
			if(!cmbSapApunte.isNullAsignacion())
				strDes.append(" ASIGNACION=").append(cmbSapApunte.getAsignacion());
		}
		
		CenCmbGeneralCalc.guardarErrorProc(connPro, userId, strDes.toString(), secElem, "SAP", -1);
    }    
    log.trace("Fin updateProcesState");
  }
  
  /**
   * Takes the latest SAP consumption ratio date. If that date is on or after the first day of the
   * current month, returns one month after it. For example, on 15/03 a ratio dated 01/03 gives
   * 01/04. Returns null when there is no ratio or the latest one is older.
   */
  private Date getFechaContable(Connection conn) throws SQLException, BusinessRuleException{
      
      Date datReturn = null;
      List lisRatiosConsumo = null;
      Date datFechaRatio = null;
      CencmbRatiosSieCcApuntes objRatiosSieCcApuntes = null;
      Date datFecha = CenCmbDate.firstDay(new Date((new java.util.Date()).getTime()));
      String sWhere = "TIPO_INFORMACION = 'CON' AND FECHA_RATIO IS NOT NULL AND SEC_HECHO_RETORNO = 'SAP'";
     
      // Sorted by FECHA_RATIO DESC, so element 0 is the latest ratio.
      lisRatiosConsumo = CencmbRatiosSieCcApuntes.search(conn,sWhere, "FECHA_RATIO DESC");
      if (!lisRatiosConsumo.isEmpty()){
          objRatiosSieCcApuntes = (CencmbRatiosSieCcApuntes) lisRatiosConsumo.get(0);
          datFechaRatio = objRatiosSieCcApuntes.getFechaRatio();
          // Equal or earlier, that is, the ratio falls in the current month or later.
          if (datFecha.compareTo(datFechaRatio) == 0 || datFecha.compareTo(datFechaRatio) < 0){
              datReturn = CenCmbDate.calculaFecha(datFechaRatio, "MEN", 1);
          }
      }
      
      return datReturn;
  }

	/**
	 * Método que obtiene los datos necesarios para cada factura, según GCQS.
	 */
	private List getBillsDatasFromQS(CenRqHeaderData rqHeader, String sCodEstado, Long lonValid) throws SQLException, BusinessRuleException {
		Log log = Log.getInstance();
		log.trace("Inicio getBillsDatasFromQS");
		List lisDatas = new ArrayList();
		ResultSet lrsDatos = null;
		Map lhtFila = new HashMap();
		Vector vecArgument1 = new Vector<>();
		Vector vecQueriesArguments = new Vector();
		GcqsQuerySystem querySystem = null;
		
		// Se rellenan los datos del GCQS y se ejecuta
		vecArgument1.add(sFechaEjecucion);
		vecArgument1.add(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_note_state_send", rqHeader.getErrBundle()));
		vecArgument1.add("ANU");
		vecArgument1.add("ASO");
		vecArgument1.add(sFecha);
		vecArgument1.add(sCodEstado);
		vecArgument1.add(lonValid.toString());
		vecQueriesArguments.add(vecArgument1);
		
		querySystem = new GcqsQuerySystem("CENCMB_MET_SAP_GET_BILLS_TO_SEND", vecQueriesArguments, rqHeader.getUser().getId(), rqHeader.getUser().getName(),
				rqHeader.getProfile().getId(), rqHeader.getLanguage().getLanguageCode(), rqHeader.getCountry().getCountryCode());
		querySystem.setConnection(rqHeader.getConn());

		// A query failure is logged and not rethrown. The caller gets whatever rows were read
		// before it, possibly an empty list.
		try {
			querySystem.execute();
			lrsDatos = querySystem.getResultSet("CENCMB_QRY_SAP_GET_BILLS_TO_SEND");
			while (lrsDatos.next()) {
				
				lhtFila.put("N_FACTURAS", lrsDatos.getString("N_FACTURAS")); // Viene como string pero en el modelo entidad es Long
				lhtFila.put("COD_FACTURA", lrsDatos.getString("COD_FACTURA"));
				lhtFila.put("FEC_FACTURA", lrsDatos.getDate("FEC_FACTURA"));
				lhtFila.put("FEC_ALTA", lrsDatos.getString("FEC_ALTA"));
				lhtFila.put("N_FACT_MULTICONC_PADRE", lrsDatos.getString("N_FACT_MULTICONC_PADRE"));
				lhtFila.put("N_PREFACTURAS", lrsDatos.getString("N_PREFACTURAS"));
				lhtFila.put("N_COMPR_PAGO", lrsDatos.getString("N_COMPR_PAGO"));
				lhtFila.put("N_PRECARGOS", lrsDatos.getString("N_PRECARGOS"));
				lhtFila.put("COD_PREF_COMP_PREC", lrsDatos.getString("COD_PREF_COMP_PREC"));
				lhtFila.put("N_UNIDAD_SUMIN", lrsDatos.getString("N_UNIDAD_SUMIN"));
				lhtFila.put("N_GRUPO_DESVIOS", lrsDatos.getString("N_GRUPO_DESVIOS"));
				// getLong and getDouble return 0 for SQL NULL, so missing numeric columns arrive
				// as 0, not null. String and date columns keep null.
				lhtFila.put("N_SUMIN", new Long(lrsDatos.getLong("N_SUMIN")));
				lhtFila.put("COD_SUBTIPO_COMBUSTIBLE", new Long(lrsDatos.getLong("COD_SUBTIPO_COMBUSTIBLE")));
				lhtFila.put("COD_ELEM_ALMAC", new Long(lrsDatos.getLong("COD_ELEM_ALMAC")));
				lhtFila.put("COD_EMPRESA", new Long(lrsDatos.getLong("COD_EMPRESA")));
				lhtFila.put("FECHA_CONTABLE", lrsDatos.getDate("FECHA_CONTABLE"));
				lhtFila.put("FECHA_DOCUMENTO", lrsDatos.getDate("FECHA_DOCUMENTO"));
				lhtFila.put("IMPORTE_DOCU", new Double(lrsDatos.getDouble("IMPORTE_DOCU")));
				lhtFila.put("MONEDA_DOCU", new Long(lrsDatos.getLong("MONEDA_DOCU")));
				lhtFila.put("IMPORTE_EUR", new Double(lrsDatos.getDouble("IMPORTE_EUR")));
				lhtFila.put("IMPORTE_DOCU_PAD", new Double(lrsDatos.getDouble("IMPORTE_DOCU_PAD")));
				lhtFila.put("MONEDA_DOCU_PAD", new Long(lrsDatos.getLong("MONEDA_DOCU_PAD")));
				lhtFila.put("IMPORTE_EUR_PAD", new Double(lrsDatos.getDouble("IMPORTE_EUR_PAD")));
				lhtFila.put("CANTIDAD_FISICA", new Double(lrsDatos.getDouble("CANTIDAD_FISICA")));
				lhtFila.put("COD_UNIDAD_FISICA", new Long(lrsDatos.getLong("COD_UNIDAD_FISICA")));
				lhtFila.put("IMP_PREF_COMP_PREC", new Double(lrsDatos.getDouble("IMP_PREF_COMP_PREC")));
				lhtFila.put("MONEDA_DOCU_PREF_COMP_PREC", new Long(lrsDatos.getLong("MONEDA_DOCU_PREF_COMP_PREC")));
				lhtFila.put("IMP_EUR_PREF_COMP_PREC", new Double(lrsDatos.getDouble("IMP_EUR_PREF_COMP_PREC")));
				lhtFila.put("N_SAP_APUNTES", lrsDatos.getString("N_SAP_APUNTES"));
				lhtFila.put("ASIGNACION", lrsDatos.getString("ASIGNACION"));
				lhtFila.put("TEXTO_APUNTE", lrsDatos.getString("TEXTO_APUNTE"));
				lhtFila.put("SOCIEDAD", lrsDatos.getString("SOCIEDAD"));
				lhtFila.put("COD_TIPO_OPERACION", lrsDatos.getString("COD_TIPO_OPERACION"));
				lhtFila.put("COD_TIPO_MARCO", lrsDatos.getString("COD_TIPO_MARCO"));
				lhtFila.put("COD_FACTURA_PAD", lrsDatos.getString("COD_FACTURA_PAD"));
				lhtFila.put("FEC_FACTURA_PAD", lrsDatos.getDate("FEC_FACTURA_PAD"));
				lhtFila.put("COD_CENTRAL", new Long(lrsDatos.getLong("COD_CENTRAL")));
				lhtFila.put("COD_GRUPO", new Long(lrsDatos.getLong("COD_GRUPO")));
				lhtFila.put("FEC_CAMBIO", lrsDatos.getDate("FEC_CAMBIO"));
				lhtFila.put("COD_TIPO_CONCEPTO", lrsDatos.getString("COD_TIPO_CONCEPTO"));
				
				// The same map is reused and cleared for every row, so each row is stored as a
				// shallow copy. Adding lhtFila itself would leave every list entry pointing at one
				// map that ends up empty.
				lisDatas.add(((HashMap) lhtFila).clone());
				lhtFila.clear();
			}
		}
		catch (GcqsQuerySystemException e) {
			e.printStackTrace();
			CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(), e) + "]", true);
		}
		finally {
			if (lrsDatos != null) {
				lrsDatos.close();
			}
			// A failure while closing the statements is only logged, so it never replaces the
			// method's result.
			if (querySystem != null) {
				try {
					querySystem.closeStatements();
					querySystem = null;
				}
				catch (SQLException e) {
					CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(), e) + "]", true);
				}
			}
		}
		log.trace("Fin getBillsDatasFromQS");
		
		return lisDatas;
	}
	
	/**
	 * Método que obtiene el importe del grupo asociado a una factura y en función de si la cantidad consumida sobre la prefactura es 0
	 * o no, tiene en cuenta unas cosas u otras
	 */
	private double getImporteByGroup(Connection conn, List billsDatas, String nFacturas, double cantidad, double importe, int numGrupos, int numGroupsWithCant, long nPrefacturas) throws SQLException {
		Log log = Log.getInstance();
		log.trace("Inicio getImporteByGroup");
		double importeGroup = 0;
		HashMap lhtFila = new HashMap();
		String strNFacturas ="";
		double allQuantity = 0;
		double porcentajeGroup = 0;
		 // Se recorre la lista
		for (int i=0; i<billsDatas.size(); i++) {
			lhtFila = ((HashMap) billsDatas.get(i));
			strNFacturas = (String) lhtFila.get("N_FACTURAS");
			if (strNFacturas.equals(nFacturas)) // Si coinciden las facturas se coge la cantidad y se suma 
				allQuantity += (Double) lhtFila.get("CANTIDAD_FISICA");
		}
		if (allQuantity == 0) { // Hay que dividir el importe entre el numero de grupos
			if (numGroupsWithCant == 0) { // Son 0, Se reparte el importe
				if (nPrefacturas == 0) { // Por defecto
					// With no prefactura, the amount is split among all groups only when the bill
					// is tied to a PF regularization. Otherwise each group keeps the full amount.
					// nFacturas must parse as a number here, or Long.valueOf throws
					// NumberFormatException.
					if (isFactAssoPFregul(conn, Long.valueOf(nFacturas))) 
						importeGroup = importe / numGrupos;
					else 
						importeGroup = importe; // El importe se deja tal cual
				} else 
					importeGroup = importe / numGrupos; 
			} else {
				if (nPrefacturas == 0) // Por defecto
					importeGroup = importe / numGroupsWithCant; // El importe se divide entre los grupos con cantidad no nula 
				else { // si hay nPrefacturas se mira la cantidad
					// With a prefactura, its summed physical quantity in the SAP entries picks the
					// divisor. A zero sum means all groups share the amount.
					if (CencmbSapApuntes.sumCantidadFisica(conn, "N_PREFACTURAS="+nPrefacturas) == 0)
						importeGroup = importe / numGrupos; // El importe se divide entre todos los grupos
					else
						importeGroup = importe / numGroupsWithCant; // El importe se divide entre los grupos con cantidad no nula
				}
			}
		} else { // En caso contrario 
			// The group's share follows its quantity. With cantidad 30, allQuantity 120 and
			// importe 1000, the group gets 25%, which is 250.
			porcentajeGroup = (cantidad*100)/allQuantity;
			importeGroup = (porcentajeGroup * importe)/100;
		}
		log.trace("Inicio getImporteByGroup = "+importeGroup);
		return importeGroup;
	}

	/**
	 * Es una factura PF con 2 version de prefactura, los cuales tienen el mismo
	 * GN, y que la prefactura en su segunda versión tenga IMP_PREFACT2=0(PFREGUL). 
	 * @param conn
	 * @param nFacturas
	 * @return
	 * @throws SQLException 
	 */
	public static boolean isFactAssoPFregul(Connection conn, long nFacturas) throws SQLException {
		// Stays false when the bill is not found, or when its deviation group has no later
		// prefactura version with zero IMP_PREFACT2.
		boolean asPFregul = false;
		
		CencmbFacturas cmbFactura = CencmbFacturas.read(conn, nFacturas);

		if (cmbFactura != null) {
			// Version 1 is excluded; only versions from 2 upward with IMP_PREFACT2 equal to 0 are
			// counted.
			StringBuffer strWhere = new StringBuffer("N_GRUPO_DESVIOS = " + cmbFactura.getNGrupoDesvios()).append(" AND COD_VERSION > ").append(1)
					.append(" AND IMP_PREFACT2 = ").append(0);
			if (CencmbPrefacturas.countByCriteria(conn, strWhere.toString()) > 0) {
				asPFregul = true;
			}
		}
		return asPFregul;
	}

	/**
	 * Método que obtiene el número de grupos con el que tiene que dividir el importe. Se obtiene en función de si la cantidad de
	 * estos grupos es 0 o no. Si la cantidad suministrada de todos son iguales a 0, se divide el importe entre todos los grupos. En
	 * caso contrario sólo se divide entre los grupos con cantidad distinta a 0
	 * @param rqHeader
	 * @param lstGroups
	 * @param nPrefacturas
	 * @param bdiElem
	 * @return
	 * @throws SQLException
	 * @throws BusinessRuleException
	 */
	private int numGroupsWithQuantity(CenRqHeaderData rqHeader, List<CenCmbGroups> lstGroups, long nPrefacturas, CenCmbBdiElements bdiElem) throws SQLException, BusinessRuleException {
		int numGroups = 0;
		
		// The GN type, subtype and fuel constants are read again on every call.
		long tipoGN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Type_GN", rqHeader.getErrBundle());
		long subtipoGN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Subtype_GN", rqHeader.getErrBundle());
		long combusGN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Fuel_GN", rqHeader.getErrBundle());
		// If the prefactura is not found, no group is counted and 0 is returned.
		CencmbPrefacturas cmbPrefact = CencmbPrefacturas.read(rqHeader.getConn(), nPrefacturas);
		if (cmbPrefact != null) {
			for (int i = 0; i < lstGroups.size(); i++) {
				CenCmbGroups cmbGroups = lstGroups.get(i);
				String strElemAlmacs = CenCmbConsumeUtil.getElemAlmacGroupTSC(bdiElem, rqHeader.getConn(), cmbGroups.getNCodGrupo(), tipoGN, subtipoGN, combusGN);
				// A group counts only when its consumption over the prefactura's FecDesde to
				// FecHasta period is strictly positive.
				if (CenCmbConsumeUtil.getQuantityConsume(rqHeader.getConn(), String.valueOf(cmbGroups.getNCodGrupo()), strElemAlmacs, cmbPrefact.getFecDesde(),
						cmbPrefact.getFecHasta()) > 0) 
					numGroups++;
			}
		}

		return numGroups;
	}
	
	/**
	 * Comprueba si ya hay un apunte con importe o cantidad para el grupo y la factura
	 * @param listApuntes
	 * @param codGrupo
	 * @param nFacturas
	 * @return
	 */
	private boolean isBillRepeat(List listApuntes, long codGrupo, long nFacturas) {
		boolean repeat = false;
		
		// Non-positive group or bill codes, and a null or empty list, never count as repeats.
		if (codGrupo > 0 && nFacturas > 0 && listApuntes != null && !listApuntes.isEmpty()) {
			for (int i = 0; i < listApuntes.size(); i++) {
				CencmbSapApuntes cmbSap = (CencmbSapApuntes) listApuntes.get(i);
				// Entries whose euro amount and quantity are both zero are ignored, so they do not
				// count as an existing entry.
				if (cmbSap.getCodGrupo() == codGrupo && cmbSap.getNFacturas() == nFacturas && (cmbSap.getImporteEur() != 0 || cmbSap.getCantidadFisica() != 0)) {
					repeat = true;
					break;
				}
			}
		}
		
		return repeat;
	}
	
	/**
	 * Se comprueba si hay un compromiso pago en versión anterior en un histórico para retenerlo.
	 * En este caso lo añadimos a la lista de datos que se usara para generar los apuntes.
	 * @param rqHeader
	 * @param listCompromisosPago
	 * @param listBills
	 * @throws SQLException
	 * @throws BusinessRuleException 
	 */
	private List<List> checkCompPagVerAnt(CenRqHeaderData rqHeader, List<String> listCompromisosPago, List listBills)  throws SQLException, BusinessRuleException { 
		ResultSet lrsDatos = null;
		Map lhtFila = new HashMap();			
		Vector vecArgument = new Vector();
		Vector vecQueriesArguments = new Vector();
		GcqsQuerySystem querySystem = null;
		String[] lstCompPago = new String[1];

		// With no payment commitments, no query runs and listBills is returned unchanged.
		if (!listCompromisosPago.isEmpty()) {
			lstCompPago = new String[listCompromisosPago.size()];
			for (int i = 0; i < listCompromisosPago.size(); i++)
				lstCompPago[i] = ((String) listCompromisosPago.get(i));
		
			// The whole array goes in as a single argument. Unlike the bill query, no execution
			// date, state code or validity value is passed.
			vecArgument.add(lstCompPago);
			vecArgument.add(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_note_state_send", rqHeader.getErrBundle()));
			vecArgument.add("ANU");
			vecArgument.add("ASO");
			vecArgument.add(sFecha);
			
			vecQueriesArguments.add(vecArgument);
			
			querySystem = new GcqsQuerySystem("CENCMB_MET_SAP_GET_COMPR_PAGO_TO_RET", vecQueriesArguments, rqHeader.getUser().getId(), rqHeader.getUser().getName(),
					rqHeader.getProfile().getId(), rqHeader.getLanguage().getLanguageCode(), rqHeader.getCountry().getCountryCode());
	
			querySystem.setConnection(rqHeader.getConn());
	
			try {
				querySystem.execute();
				lrsDatos = querySystem.getResultSet("CENCMB_QRY_SAP_GET_COMPR_PAGO_TO_RET");
	
				while (lrsDatos.next()) {
					// The keys match those built in getBillsDatasFromQS, so retained commitment
					// rows can be handled alongside the bill rows.
					lhtFila.put("N_FACTURAS",lrsDatos.getString("N_FACTURAS")); // Viene como string pero en el modelo entidad es Long
					lhtFila.put("COD_FACTURA",lrsDatos.getString("COD_FACTURA"));
					lhtFila.put("FEC_FACTURA",lrsDatos.getDate("FEC_FACTURA"));
					lhtFila.put("FEC_ALTA",lrsDatos.getString("FEC_ALTA"));
					lhtFila.put("N_FACT_MULTICONC_PADRE",lrsDatos.getString("N_FACT_MULTICONC_PADRE"));
					lhtFila.put("N_PREFACTURAS",lrsDatos.getString("N_PREFACTURAS"));
					lhtFila.put("N_COMPR_PAGO",lrsDatos.getString("N_COMPR_PAGO"));
					lhtFila.put("N_PRECARGOS",lrsDatos.getString("N_PRECARGOS"));
					lhtFila.put("COD_PREF_COMP_PREC",lrsDatos.getString("COD_PREF_COMP_PREC"));
					lhtFila.put("N_UNIDAD_SUMIN",lrsDatos.getString("N_UNIDAD_SUMIN"));
					lhtFila.put("N_GRUPO_DESVIOS",lrsDatos.getString("N_GRUPO_DESVIOS"));
					lhtFila.put("N_SUMIN",new Long(lrsDatos.getLong("N_SUMIN")));
					lhtFila.put("COD_SUBTIPO_COMBUSTIBLE",new Long(lrsDatos.getLong("COD_SUBTIPO_COMBUSTIBLE")));
					lhtFila.put("COD_ELEM_ALMAC",new Long(lrsDatos.getLong("COD_ELEM_ALMAC")));
					lhtFila.put("COD_EMPRESA",new Long(lrsDatos.getLong("COD_EMPRESA")));
					lhtFila.put("FECHA_CONTABLE",lrsDatos.getDate("FECHA_CONTABLE"));
					lhtFila.put("FECHA_DOCUMENTO",lrsDatos.getDate("FECHA_DOCUMENTO"));
					lhtFila.put("IMPORTE_DOCU",new Double(lrsDatos.getDouble("IMPORTE_DOCU")));
					lhtFila.put("MONEDA_DOCU",new Long(lrsDatos.getLong("MONEDA_DOCU")));
					lhtFila.put("IMPORTE_EUR",new Double(lrsDatos.getDouble("IMPORTE_EUR")));
					lhtFila.put("IMPORTE_DOCU_PAD",new Double(lrsDatos.getDouble("IMPORTE_DOCU_PAD")));
					lhtFila.put("MONEDA_DOCU_PAD",new Long(lrsDatos.getLong("MONEDA_DOCU_PAD")));
					lhtFila.put("IMPORTE_EUR_PAD",new Double(lrsDatos.getDouble("IMPORTE_EUR_PAD")));
					lhtFila.put("CANTIDAD_FISICA",new Double(lrsDatos.getDouble("CANTIDAD_FISICA")));
					lhtFila.put("COD_UNIDAD_FISICA",new Long(lrsDatos.getLong("COD_UNIDAD_FISICA")));
					lhtFila.put("IMP_PREF_COMP_PREC",new Double(lrsDatos.getDouble("IMP_PREF_COMP_PREC")));
					lhtFila.put("MONEDA_DOCU_PREF_COMP_PREC",new Long(lrsDatos.getLong("MONEDA_DOCU_PREF_COMP_PREC")));
					lhtFila.put("IMP_EUR_PREF_COMP_PREC",new Double(lrsDatos.getDouble("IMP_EUR_PREF_COMP_PREC")));
					
					lhtFila.put("N_SAP_APUNTES", lrsDatos.getString("N_SAP_APUNTES"));
					lhtFila.put("ASIGNACION", lrsDatos.getString("ASIGNACION"));
					lhtFila.put("TEXTO_APUNTE", lrsDatos.getString("TEXTO_APUNTE"));
					lhtFila.put("SOCIEDAD", lrsDatos.getString("SOCIEDAD"));
					lhtFila.put("COD_TIPO_OPERACION", lrsDatos.getString("COD_TIPO_OPERACION"));
					lhtFila.put("COD_TIPO_MARCO", lrsDatos.getString("COD_TIPO_MARCO"));
					lhtFila.put("COD_FACTURA_PAD", lrsDatos.getString("COD_FACTURA_PAD"));
					lhtFila.put("FEC_FACTURA_PAD", lrsDatos.getDate("FEC_FACTURA_PAD"));
					lhtFila.put("COD_CENTRAL",new Long(lrsDatos.getLong("COD_CENTRAL")));
					lhtFila.put("COD_GRUPO", new Long(lrsDatos.getLong("COD_GRUPO")));
					lhtFila.put("FEC_CAMBIO", lrsDatos.getDate("FEC_CAMBIO"));
					lhtFila.put("COD_TIPO_CONCEPTO", lrsDatos.getString("COD_TIPO_CONCEPTO"));
				
					// Rows are appended to the caller's own list, which is also the value
					// returned.
					listBills.add(((HashMap)lhtFila).clone());
				
					lhtFila.clear();
				}
			}
			catch (GcqsQuerySystemException e) {
				e.printStackTrace();
				CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(), e) + "]", true);
			}
			finally {
				if (lrsDatos != null) {
					lrsDatos.close();
				}
				if (querySystem != null) {
					try {
						querySystem.closeStatements();
						querySystem = null;
					}
					catch (SQLException e) {
						CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(), e) + "]", true);
					}
				}
			}
		}
		
		return listBills;
		
	}

    /*
     * Filters and completes the list of bill rows to send to SAP. Every check changes the given list
     * in place and returns that same list.
     */
    /**
     * <p>Obtiene las PreFacturas de los grupos de desvíos de las facturas que no están ya en el listado.</p>
     *
     * @param conn a {@link java.sql.Connection} object.
     * @param listBills a {@link java.util.List} object.
     * @return a {@link java.util.List} object.
     * @throws java.sql.SQLException if any.
     */
    private List<String> getPreFactRet(Connection conn, List listBills) throws SQLException {
        /*Creación del Vector de PreFacturas */
        List<String> listPrefact = new ArrayList<String>();
        /* Creación de la HashTable para evitar PreFacturas repetidas */
        Map mapPrefact = new HashMap();
        /* Creación de la HashTable para evitar Nº de Grupo de Desvíos repetidos */
        Map mapNDesvios = new HashMap();
        Map lhtFila = new HashMap();

        // Both maps act as sets of the ids already present in listBills. Every row must be a
        // HashMap or the cast fails.
        for (int i = 0; i < listBills.size(); i++) {
            lhtFila = (HashMap) listBills.get(i);
            if (lhtFila.get("N_PREFACTURAS") != null && !mapPrefact.containsKey(((String) lhtFila.get("N_PREFACTURAS")))) {
                mapPrefact.put((String) lhtFila.get("N_PREFACTURAS"), "");
            }
            if (lhtFila.get("N_GRUPO_DESVIOS") != null && !mapNDesvios.containsKey(((String) lhtFila.get("N_GRUPO_DESVIOS")))) {
                mapNDesvios.put((String) lhtFila.get("N_GRUPO_DESVIOS"), "");
            }
        }
        Iterator iterNDesvio = mapNDesvios.keySet().iterator();
        String nGrupoDesvios = "";
        String strWhere = "";
        List listPrefacturas = new ArrayList();
        CencmbPrefacturas cmbPrefact = null;
        while (iterNDesvio.hasNext()) {
            nGrupoDesvios = (String) iterNDesvio.next();
            // The group number is concatenated without quotes, so it must be a numeric string.
            strWhere = "N_GRUPO_DESVIOS = " + nGrupoDesvios;
            listPrefacturas = CencmbPrefacturas.search(conn, strWhere, "");
            for (int i = 0; i < listPrefacturas.size(); i++) {
                cmbPrefact = (CencmbPrefacturas) listPrefacturas.get(i);
                // Only prefacturas absent from the input are returned. HashMap iteration order
                // sets the order of the groups, and so the output order.
                if (!mapPrefact.containsKey(String.valueOf(cmbPrefact.getNPrefacturas()))) {
                    listPrefact.add(String.valueOf(cmbPrefact.getNPrefacturas()));
                }
            }
        }

        return listPrefact;
    }

    /**
     * Anulación de las Facturas (Anteriores versiones) de las Prefacturas que se mandan a SAP como anulaciones.
     *
     * @param rqHeader datos de la petición
     * @param listBills listado de facturas
     * @return el listado de facturas con las facturas añadidas
     * @throws SQLException if any.
     * @throws BusinessRuleException if any.
     */
    private List<List> checkPrefactVerAnt(CenRqHeaderData rqHeader, List listBills) throws SQLException, BusinessRuleException {

        GcqsQuerySystem querySystem = null;
        ResultSet lrsDatos = null;
        Map lhtFila = new HashMap();
        Vector vecArgument = new Vector(); //Argumentos
        Vector vecQueriesArguments = new Vector(); //Qualifiers

        String[] lstPrefact = new String[1];
        //DESC: Cargamos los parametros globales.
        String codStateENV = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_note_state_send", rqHeader.getErrBundle());

        List<String> listPrefact = getPreFactRet(rqHeader.getConn(), listBills);
        
        // With no extra prefacturas no query runs and listBills is returned unchanged.
        if (!listPrefact.isEmpty()) {
            lstPrefact = new String[listPrefact.size()];
            for (int i = 0; i < listPrefact.size(); i++) {
                lstPrefact[i] = listPrefact.get(i);
            }
            // The argument order must match the parameters of CENCMB_MET_SAP_GET_PREFACT_TO_RET:
            // the prefactura array, the sent state, the two literal codes, then sFecha.
            vecArgument.add(lstPrefact);
            vecArgument.add(codStateENV);
            vecArgument.add("ANU");
            vecArgument.add("ASO");
            vecArgument.add(sFecha);
            vecQueriesArguments.add(vecArgument);
            querySystem = new GcqsQuerySystem("CENCMB_MET_SAP_GET_PREFACT_TO_RET", vecQueriesArguments, rqHeader.getUser().getId(), rqHeader.getUser().getName(), rqHeader.getProfile().getId(), rqHeader.getLanguage().getLanguageCode(), rqHeader.getCountry().getCountryCode());
            querySystem.setConnection(rqHeader.getConn());
            try {
                querySystem.execute();
                //Obtenemos el Resultado de la query
                lrsDatos = querySystem.getResultSet("CENCMB_QRY_SAP_GET_PREFACT_TO_RET");
                while (lrsDatos.next()) {
                    lhtFila.put("N_FACTURAS", lrsDatos.getString("N_FACTURAS"));
                    lhtFila.put("COD_FACTURA", lrsDatos.getString("COD_FACTURA"));
                    lhtFila.put("FEC_FACTURA", lrsDatos.getDate("FEC_FACTURA"));
                    lhtFila.put("FEC_ALTA", lrsDatos.getString("FEC_ALTA"));
                    lhtFila.put("N_FACT_MULTICONC_PADRE", lrsDatos.getString("N_FACT_MULTICONC_PADRE"));
                    lhtFila.put("N_PREFACTURAS", lrsDatos.getString("N_PREFACTURAS"));
                    lhtFila.put("N_COMPR_PAGO", lrsDatos.getString("N_COMPR_PAGO"));
                    lhtFila.put("N_PRECARGOS", lrsDatos.getString("N_PRECARGOS"));
                    lhtFila.put("COD_PREF_COMP_PREC", lrsDatos.getString("COD_PREF_COMP_PREC"));
                    lhtFila.put("N_UNIDAD_SUMIN", lrsDatos.getString("N_UNIDAD_SUMIN"));
                    lhtFila.put("N_GRUPO_DESVIOS", lrsDatos.getString("N_GRUPO_DESVIOS"));
                    // getLong returns 0 for SQL NULL, so these Long entries are never null. A
                    // missing subtype becomes 0 and still passes the null checks in
                    // checkBillFuelCI and delayBillFuelCItoM2.
                    lhtFila.put("N_SUMIN", new Long(lrsDatos.getLong("N_SUMIN")));
                    lhtFila.put("COD_SUBTIPO_COMBUSTIBLE", new Long(lrsDatos.getLong("COD_SUBTIPO_COMBUSTIBLE")));
                    lhtFila.put("COD_ELEM_ALMAC", new Long(lrsDatos.getLong("COD_ELEM_ALMAC")));
                    lhtFila.put("COD_EMPRESA", new Long(lrsDatos.getLong("COD_EMPRESA")));
                    lhtFila.put("FECHA_CONTABLE", lrsDatos.getDate("FECHA_CONTABLE"));
                    lhtFila.put("FECHA_DOCUMENTO", lrsDatos.getDate("FECHA_DOCUMENTO"));
                    lhtFila.put("IMPORTE_DOCU", new Double(lrsDatos.getDouble("IMPORTE_DOCU")));
                    lhtFila.put("MONEDA_DOCU", new Long(lrsDatos.getLong("MONEDA_DOCU")));
                    lhtFila.put("IMPORTE_EUR", new Double(lrsDatos.getDouble("IMPORTE_EUR")));
                    lhtFila.put("IMPORTE_DOCU_PAD", new Double(lrsDatos.getDouble("IMPORTE_DOCU_PAD")));
                    lhtFila.put("MONEDA_DOCU_PAD", new Long(lrsDatos.getLong("MONEDA_DOCU_PAD")));
                    lhtFila.put("IMPORTE_EUR_PAD", new Double(lrsDatos.getDouble("IMPORTE_EUR_PAD")));
                    lhtFila.put("CANTIDAD_FISICA", new Double(lrsDatos.getDouble("CANTIDAD_FISICA")));
                    lhtFila.put("COD_UNIDAD_FISICA", new Long(lrsDatos.getLong("COD_UNIDAD_FISICA")));
                    lhtFila.put("IMP_PREF_COMP_PREC", new Double(lrsDatos.getDouble("IMP_PREF_COMP_PREC")));
                    lhtFila.put("MONEDA_DOCU_PREF_COMP_PREC", new Long(lrsDatos.getLong("MONEDA_DOCU_PREF_COMP_PREC")));
                    lhtFila.put("IMP_EUR_PREF_COMP_PREC", new Double(lrsDatos.getDouble("IMP_EUR_PREF_COMP_PREC")));
                    lhtFila.put("N_SAP_APUNTES", lrsDatos.getString("N_SAP_APUNTES"));
                    lhtFila.put("ASIGNACION", lrsDatos.getString("ASIGNACION"));
                    lhtFila.put("TEXTO_APUNTE", lrsDatos.getString("TEXTO_APUNTE"));
                    lhtFila.put("SOCIEDAD", lrsDatos.getString("SOCIEDAD"));
                    lhtFila.put("COD_TIPO_OPERACION", lrsDatos.getString("COD_TIPO_OPERACION"));
                    lhtFila.put("COD_TIPO_MARCO", lrsDatos.getString("COD_TIPO_MARCO"));
                    lhtFila.put("COD_FACTURA_PAD", lrsDatos.getString("COD_FACTURA_PAD"));
                    lhtFila.put("FEC_FACTURA_PAD", lrsDatos.getDate("FEC_FACTURA_PAD"));
                    lhtFila.put("COD_CENTRAL", new Long(lrsDatos.getLong("COD_CENTRAL")));
                    lhtFila.put("COD_GRUPO", new Long(lrsDatos.getLong("COD_GRUPO")));
                    lhtFila.put("FEC_CAMBIO", lrsDatos.getDate("FEC_CAMBIO"));
                    lhtFila.put("COD_TIPO_CONCEPTO", lrsDatos.getString("COD_TIPO_CONCEPTO"));

                    // The row map is reused for every record, so a copy is stored. Adding lhtFila
                    // itself would leave every added entry pointing to one map, emptied by the
                    // clear below.
                    listBills.add(((HashMap) lhtFila).clone());

                    lhtFila.clear();

                    //asignar el grupo de desvíos al apunte si aún no lo tiene
                    if (lrsDatos.getString("N_SAP_APUNTES") != null && lrsDatos.getString("N_GRUPO_DESVIOS") != null) {
                        // Runs for each row while the result set is still open, on the same
                        // connection. Rows without an entry or group are skipped.
                        updateNDesvio(rqHeader.getConn(), lrsDatos.getLong("N_SAP_APUNTES"), lrsDatos.getLong("N_GRUPO_DESVIOS"));
                    }
                }
            } catch (GcqsQuerySystemException e) {
                // A query failure is logged, not rethrown. Rows already appended stay in listBills
                // and the batch goes on with a partial list.
                e.printStackTrace();
                CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(), e) + "]", true);
            } finally {
                if (lrsDatos != null) {
                    lrsDatos.close();
                }
                if (querySystem != null) {
                    try {
                        querySystem.closeStatements();
                        querySystem = null;
                    } catch (SQLException e) {
                        CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(), e) + "]", true);
                    }
                }
            }
        }

        return listBills;
    }

    /**
     * Only fills the group on an entry that has none; an existing group is never overwritten.
     * Errors are printed and swallowed so that one failure does not stop the row loop.
     */
    private void updateNDesvio(Connection conn, long nSapApuntes, long nGrupoDesvios) {
        try {
            CencmbSapApuntes cmbSapApunte = CencmbSapApuntes.read(conn, nSapApuntes);
            if (cmbSapApunte != null) {
                if (cmbSapApunte.isNullNGrupoDesvios()) {
                    cmbSapApunte.setNGrupoDesvios(nGrupoDesvios);
                    cmbSapApunte.update(conn);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <p>No hay que enviar Facturas con fecha de cambio inferior a otras que tengan el mismo Nº.
     * Es decir, no hay que enviar facturas corregidas, sino sus correcciones.</p>
     *
     * @param conn a {@link java.sql.Connection} object.
     * @param listBills a {@link java.util.List} object.
     * @return a {@link java.util.List} object.
     * @throws BusinessRuleException if any.
     */
    private List<List> checkRepeatBill(Connection conn, List listBills) throws BusinessRuleException {

        /* Linea a leer, en formato HashTable */
        Map lhtFila = new HashMap();
        /* Línea auxiliar para comparar */
        Map lhtFilaAux = new HashMap();
        String nFacturas = "";
        String nFacturasAux = "";
        Date datFechaAso = null;
        Date datFechaAsoAux = null;
        // Keeps only the latest version of each N_FACTURAS. A row is dropped as soon as any row
        // with the same number has a later FEC_CAMBIO. Rows with equal change dates are all kept.
        // The cost is quadratic in the list size.
        for (int i = 0; i < listBills.size(); i++) {
            lhtFila = (HashMap) listBills.get(i);
            if ((lhtFila.get("N_FACTURAS") != null) && (lhtFila.get("FEC_CAMBIO") != null)) {
                nFacturas = (String) lhtFila.get("N_FACTURAS");
                datFechaAso = (Date) lhtFila.get("FEC_CAMBIO");
                /* Buscamos repetidos */
                for (int j = 0; j < listBills.size(); j++) {
                    lhtFilaAux = (HashMap) listBills.get(j);
                    if (lhtFilaAux.get("N_FACTURAS") != null) {
                        nFacturasAux = (String) lhtFilaAux.get("N_FACTURAS");
                        datFechaAsoAux = (Date) lhtFilaAux.get("FEC_CAMBIO");
                        /* Repetida? */
                        if (nFacturas.equals(nFacturasAux)) {
                            /* Si la fecha de la factura actual es menor a la comparada */
                            if (CenCmbDate.compareDate(datFechaAso, datFechaAsoAux) < 0) {
                                /* Vamos a quitar la factura actual */
                                listBills.remove(i);
                                // The removal shifts the following rows down, so the index steps
                                // back to read the row now at i. The break stops comparing a row
                                // that is gone.
                                i--;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return listBills;

    }

    /**
     * <p>Retrasa hasta el día de cierre contable de SAP del mes las primeras Facturas de subtipo 2 u 8 y
     * concepto CC de unidades de suministro sin apuntes ya enviados, cuando su fecha de cambio es anterior al
     * mes actual y aún no se ha llegado al día de cierre, o cuando es del mes actual o posterior.</p>
     *
     * @param conn a {@link java.sql.Connection} object.
     * @param listBills a {@link java.util.List} object.
     * @param idUser a long.
     * @param bundle a {@link java.util.ResourceBundle} object.
     * @return a {@link java.util.List} object.
     * @throws Exception if any.
     */
    private List<List> checkBillFuelCI(Connection conn, List listBills, long idUser, ResourceBundle bundle) throws Exception {

        /* Línea a leer, en formato HashTable */
        Map lhtFila = null;
        /* Variable auxiliar para guardar SUBTIPO */
        long nSubtipo = 0;
        /* Variable auxiliar para guardar FEC_CAMBIO */
        Date datFechaAso = null;
        /* Variable auxiliar para guardar Tipo Concepto */
        String tipoConcepto = "";
        boolean proccesBill = true;
        long nFacturas = 0L;
        long nUnidadSumin = 0L;
        String codFactura = "";
        Date today = new Date(new java.util.Date().getTime());
        String strDiaCierreSAP = CenCmbParamFuncComb.getParamStringByUser(conn, idUser, "DIA_CIERRE_CONTABLE_SAP", bundle);
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTime(CenCmbDate.firstDay(today));
        // The closing day is the first of the month plus the parameter in days, so a value of 5
        // gives the 6th, and bills are held while today is earlier than that. A non-numeric or
        // missing parameter throws here and stops the whole filter.
        calendar.add(Calendar.DATE, new Integer(strDiaCierreSAP));
        Date datDiaCierreSAP = new Date(calendar.getTime().getTime());
        for (int i = 0; i < listBills.size(); i++) {
            lhtFila = (HashMap) listBills.get(i);
            if ((lhtFila.get("N_FACTURAS") != null) && (lhtFila.get("COD_SUBTIPO_COMBUSTIBLE") != null) && (lhtFila.get("FEC_CAMBIO") != null) && (lhtFila.get("COD_TIPO_CONCEPTO") != null) && (lhtFila.get("N_UNIDAD_SUMIN") != null)) {
                nFacturas = Long.parseLong((String) lhtFila.get("N_FACTURAS"));
                nSubtipo = ((Long) lhtFila.get("COD_SUBTIPO_COMBUSTIBLE")).longValue();
                datFechaAso = (Date) lhtFila.get("FEC_CAMBIO");
                // From here on only the month of the change date matters, since it is moved to the
                // first day.
                datFechaAso = CenCmbDate.firstDay(datFechaAso);
                tipoConcepto = (String) lhtFila.get("COD_TIPO_CONCEPTO");
                codFactura = (String) lhtFila.get("COD_FACTURA");
                proccesBill = true;
                // N_UNIDAD_SUMIN and N_FACTURAS must hold numeric strings, or parsing throws.
                // sendEstimados queries the database, and it runs only after the subtype and
                // concept checks pass.
                nUnidadSumin = new Long((String) lhtFila.get("N_UNIDAD_SUMIN")).longValue();
                /* Si el subtipo de la factura actual es 2 u 8,
                 * el tipo de concepto es CC
                 * y la US no tiene apuntes ya enviados
                 */
                if (((nSubtipo == 2L) || (nSubtipo == 8L))
                        && tipoConcepto.equals("CC")
                        && !sendEstimados(conn, nUnidadSumin)) {
                    /* Si la fecha de cambio de la factura es inferior al 1º día del mes */
                    if (CenCmbDate.compareDate(datFechaAso, (CenCmbDate.firstDay(today))) < 0) {
                        // A change date in an earlier month is held only until the closing day is
                        // reached.
                        if (CenCmbDate.compareDate(today, datDiaCierreSAP) < 0) {
                            proccesBill = false;
                        }
                    } else {
                        // A change date in the current month or later is always held, whatever the
                        // day.
                        proccesBill = false;
                    }

                    // A held bill is only removed when checkFirstBill finds it is the first of its
                    // N_CONCEPTOS_MARCO. Later bills go through even inside the hold window.
                    // checkFirstBill is only queried for held bills.
                    if (!proccesBill && checkFirstBill(conn, nFacturas)) {
                        String strDes = "SAP DIARIO - Retrasada Factura "
                                + codFactura + " hasta el cierre contable de SAP, día "
                                + strDiaCierreSAP + " del mes.";
                        CenCmbGeneralCalc.guardarErrorProc(conn, idUser, strDes, secElem, "SAP", -1L);

                        /* Quitamos la factura del listado y decrementamos el contador */
                        listBills.remove(i);
                        i--;
                    }
                }
            }
        }
        return listBills;

    }

    /**
     * <p>Retrasa las Facturas de subtipo 2 u 8 de unidades de suministro sin apuntes ya enviados hasta la
     * generación y envío a SAP del Ratio Firme de la US.</p>
     *
     * @param conn a {@link java.sql.Connection} object.
     * @param listBills a {@link java.util.List} object.
     * @param idUser a long.
     * @param bundle a {@link java.util.ResourceBundle} object.
     * @return a {@link java.util.List} object.
     * @throws Exception if any.
     */
    private List<List> delayBillFuelCItoM2(Connection conn, List listBills, long idUser, ResourceBundle bundle) throws Exception {

        /* Línea a leer, en formato HashTable */
        Map lhtFila = null;
        /* Variable auxiliar para guardar SUBTIPO */
        long nSubtipo = 0;
        long nUnidadSumin = 0;
        String codFactura = "";
        /* Variable auxiliar para guardar FEC_CAMBIO */
        Date datFechaAso = null;
        Date today = new Date(new java.util.Date().getTime());
        // Unlike checkBillFuelCI, this check does not require the concept or N_FACTURAS. Every
        // subtype 2 or 8 row of a unit without sent entries is checked.
        for (int i = 0; i < listBills.size(); i++) {
            lhtFila = (HashMap) listBills.get(i);
            if ((lhtFila.get("COD_SUBTIPO_COMBUSTIBLE") != null) && (lhtFila.get("FEC_CAMBIO") != null) && (lhtFila.get("N_UNIDAD_SUMIN") != null)) {
                nSubtipo = ((Long) lhtFila.get("COD_SUBTIPO_COMBUSTIBLE")).longValue();
                datFechaAso = (Date) lhtFila.get("FEC_CAMBIO");
                nUnidadSumin = new Long((String) lhtFila.get("N_UNIDAD_SUMIN")).longValue();
                codFactura = (String) lhtFila.get("COD_FACTURA");
                /* Si el subtipo de la factura actual es 2 u 8
                 * y la US no tiene apuntes ya enviados
                 */
                if (((nSubtipo == 2L) || (nSubtipo == 8L))
                        && !sendEstimados(conn, nUnidadSumin)) {

                    /* DESC: Obtenemos la última fecha de envio a SAP del Ratio Firme de la US.*/
                    Date dateSendM2 = CenCmbRatiosUtil.getDateSendSapLastRatioFirOfUS(conn, idUser, nUnidadSumin);
                    /* Si no hay envío del Ratio Firme o la fecha de cambio de la factura es posterior */
                    if (dateSendM2 == null || CenCmbDate.compareDate(datFechaAso, dateSendM2) > 0) {
                        // The bill is held when the unit has no firm-ratio send, or when the
                        // change date is after that send. A change date equal to the send date
                        // passes.
                        String strDes = "SAP DIARIO - Retrasada Factura "
                                + codFactura + " hasta la generación y envío del Ratio Firme.";
                        CenCmbGeneralCalc.guardarErrorProc(conn, idUser, strDes, secElem, "SAP", -1L);
                        /* Quitamos la factura del listado y decrementamos el contador */
                        listBills.remove(i);
                        i--;
                    }
                }
            }
        }
        return listBills;

    }

    /**
     * <p>Indica si la US tiene ya apuntes enviados a SAP de precargos o prefacturas.</p>
     *
     * @param conn a {@link java.sql.Connection} object.
     * @param nUnidadSumin a long.
     * @return a boolean.
     * @throws java.sql.SQLException if any.
     */
    private boolean sendEstimados(Connection conn, long nUnidadSumin) throws SQLException {
        boolean send = false;
        StringBuffer sWhere = new StringBuffer(300);
        sWhere.append("N_UNIDAD_SUMIN = ").append(nUnidadSumin).append(" AND ");
        /* Precargos enviados de una US y operación distintas de VE, o prefacturas enviadas */
        sWhere.append("((N_PRECARGOS IS NOT NULL AND COD_ESTADO = '").append("ENV").append("' AND '").append("VE").append("' <> '").append(getTipoUs(conn, nUnidadSumin)).append("'").append(" AND COD_TIPO_OPERACION <> '").append("VE").append("')").append(" OR (N_PREFACTURAS IS NOT NULL AND COD_ESTADO = '").append("ENV").append("'))");
        // A single matching entry is enough to report the unit as already sent.
        if (CencmbSapApuntes.countByCriteria(conn, sWhere.toString()) > 0L) {
            //hay al menos un apunte ya enviado
            send = true;
        }
        return send;
    }

    /**
     * <p>getTipoUs.</p>
     *
     * @param conn a {@link java.sql.Connection} object.
     * @param nUnidadSumin a long.
     * @return a {@link java.lang.String} object.
     * @throws java.sql.SQLException if any.
     */
    private String getTipoUs(Connection conn, long nUnidadSumin) throws SQLException {
        String codTipoUs = "";
        CencmbUnidadSumin cmbUnidadSumin = CencmbUnidadSumin.read(conn, nUnidadSumin);
        // A unit that cannot be read yields an empty type rather than an error.
        if (cmbUnidadSumin != null) {
            codTipoUs = cmbUnidadSumin.getCodTipoUdSumin();
        }
        return codTipoUs;
    }

    /**
     * <p>Indica si la factura es la primera de su concepto marco con grupo de desvíos.</p>
     *
     * @param conn a {@link java.sql.Connection} object.
     * @param nFacturas a long.
     * @return a boolean.
     * @throws java.sql.SQLException if any.
     */
    private boolean checkFirstBill(Connection conn, long nFacturas) throws SQLException {
        boolean firstBill = false;
        Log log = Log.getInstance();
        log.trace("Inicio checkFirstBill N_FACTURAS = " + nFacturas);

        /* Leo la factura actual */
        CencmbFacturas cmbFactura = CencmbFacturas.read(conn, nFacturas);

        // A bill that cannot be read is never reported as first, so checkBillFuelCI keeps it in
        // the list.
        if (cmbFactura != null) {
            StringBuffer strWhere = new StringBuffer(150);
            // Counts other bills of the same N_CONCEPTOS_MARCO that have a group of desvíos and a
            // strictly earlier bill date. The bill itself need not have a group, and bills dated
            // the same day do not count. The text of getFecFactura must match the 'YYYY/MM/DD'
            // mask.
            strWhere.append("N_CONCEPTOS_MARCO = ").append(cmbFactura.getNConceptosMarco()).append(" AND ").append("N_FACTURAS <> ").append(nFacturas).append(" AND ").
                    append("N_GRUPO_DESVIOS IS NOT NULL AND FEC_FACTURA < TO_DATE('").append(cmbFactura.getFecFactura()).append("','YYYY/MM/DD')");
            if (CencmbFacturas.countByCriteria(conn, strWhere.toString()) == 0L) {
                firstBill = true;
            }
        }

        log.trace("Fin checkFirstBill N_FACTURAS = " + nFacturas + " firstBill=" + firstBill);
        return firstBill;
    }

    /*
     * This batch step turns the bill rows selected for sending into SAP posting records. It inserts
     * new records and updates those already built for the same bill and operation during the run.
     */
    /**
     * This is passed to getBillsDatasFromQS together with the send-state constant to select the
     * bills.
     */
    private final static Long COD_VALID_1 = new Long(1);
    /** Lista de Datos de Facturas */
    private List lisBillsDatas = null;

    /**
     * Builds the SAP posting records for the bills selected for sending.
     */
    private List generateBillDatasToSendSAP(CenRqHeaderData rqHeader) throws Exception {
        List lisSapApuntes = new ArrayList<>();
        List lisCounts = null, lisTipoOpe = new ArrayList();
        Map lhtFila = new HashMap(), hmFacturas = new HashMap(), hmPrefacCompr = new HashMap(),
                lhtFilaAux = new HashMap();

        long lCodEmpresa = 0, lStorageElement = 0, lPadre = 0, lFact = 0, lUnidadSumin = 0, lCodCentral = 0, lCodAlmacen = 0;
        CenCmbBdiElements cmbBdiElements = null;
        CenCmbStorageElements cmbSE = null;
        CenCmbStores cmbStore = null;
        CencmbSapApuntes objSapApuntes = new CencmbSapApuntes();
        CencmbSapApuntes objSapApuntesCopy = null;

        double dImporteDocu = 0, dImporteEur = 0;
        // One timestamp serves the whole run and is shared by every record built here.
        Date datFechaActual = new Date(new java.util.Date().getTime()), datFechaFactura = null;
        CencmbUnidadSumin objUnidadSumin = null;

        String sSociety = null, sCodTipoOperacion = null, sFact = null, sFactAnt = null;
        Log log = Log.getInstance();
        log.trace("Incio generateBillDatasToSendSAP");

        long codUnitMWh = CenCmbShared.getGlobalCteLong(rqHeader.getConn(),
                "CMB_MWh", rqHeader.getErrBundle());
        CenCmbShared.getGlobalCteLong(rqHeader.getConn(),
                "CMB_Type_GN", rqHeader.getErrBundle());
        long subtipoGN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(),
                "CMB_Subtype_GN", rqHeader.getErrBundle());
        CenCmbShared.getGlobalCteLong(rqHeader.getConn(),
                "CMB_Fuel_GN", rqHeader.getErrBundle());

        String mejCostesCentralATransitos = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(),
                rqHeader.getUser().getId(), "MEJ_COSTES_CENTRAL_A_TRANSITOS", rqHeader.getErrBundle());

        // Lista de centrales que se desean pasar con tipo operación EI.
        List<String> listCentralesConOpeEI = new ArrayList<>();
        String cmbCentralesConOpeEI = CenCmbShared.getGlobalCteString(rqHeader.getConn(),
                "CMB_CENTRAL_CON_OPERACIONES_EI", rqHeader.getErrBundle());
        // Tokens are split on commas only, without trimming, and compared with
        // String.valueOf(lCodCentral). Entries must therefore be plain decimal numbers with no
        // spaces. An empty constant gives an empty list.
        StringTokenizer stOperations = new StringTokenizer(cmbCentralesConOpeEI, ",");
        while (stOperations.hasMoreTokens()) {
            listCentralesConOpeEI.add(String.valueOf(stOperations.nextToken()));
        }

        String typeOperationCP = CenCmbShared.getGlobalCteString(rqHeader.getConn(),
                "CMB_SIE_CC_TIPO_OPER_CP", rqHeader.getErrBundle());
        String typeOperationEP = CenCmbShared.getGlobalCteString(rqHeader.getConn(),
                "CMB_SIE_CC_TIPO_OPER_PORT_ENTRIES", rqHeader.getErrBundle());
        String typeOperationCU = CenCmbShared.getGlobalCteString(rqHeader.getConn(),
                "CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS", rqHeader.getErrBundle());
        String typeOperationCC = CenCmbShared.getGlobalCteString(rqHeader.getConn(),
                "CMB_SIE_CC_TIPO_OPER_CO", rqHeader.getErrBundle());
        String typeOperationCI = CenCmbShared.getGlobalCteString(rqHeader.getConn(),
                "CMB_SIE_CC_TIPO_OPER_CI", rqHeader.getErrBundle());
        String typeOperationEI = CenCmbShared.getGlobalCteString(rqHeader.getConn(),
                "CMB_SIE_CC_TIPO_OPER_EC_IE", rqHeader.getErrBundle());
        String typeOperationPV = CenCmbShared.getGlobalCteString(rqHeader.getConn(),
                "CMB_SIE_CC_TIPO_OPER_VARIABLE_TOLLS", rqHeader.getErrBundle());
        String mejSepararPVGrupos = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(),
                rqHeader.getUser().getId(), "MEJ_SEPARAR_PV_GRUPO", rqHeader.getErrBundle());
        String typeOperationPF = CenCmbShared.getGlobalCteString(rqHeader.getConn(),
                "CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS", rqHeader.getErrBundle());
        String mejSepararPFGrupo = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(),
                rqHeader.getUser().getId(), "MEJ_SEPARAR_PF_GRUPO", rqHeader.getErrBundle());

        //Se obtienen los max datos de la factura
        lisBillsDatas = getBillsDatasFromQS(rqHeader, CenCmbShared.getGlobalCteString(
                rqHeader.getConn(), "CMB_note_state_send", rqHeader.getErrBundle()), COD_VALID_1);

        // Se desecha uno de los cargos si hay varias facturas con el mismo número de factura.
        String nFacturas = "";
        String nFacturasAux = "";

        // A bill-only row is one whose N_PREFACTURAS, N_COMPR_PAGO and N_PRECARGOS are all null.
        // Such a row is dropped when another row has the same N_FACTURAS and at least one of those
        // three set, so the charge is not posted twice. Rows with a null N_FACTURAS are never
        // dropped.
        for (int i = 0; i < lisBillsDatas.size(); i++) {
            lhtFila = (HashMap) lisBillsDatas.get(i);
            if (lhtFila.get("N_FACTURAS") != null
                    && lhtFila.get("N_PREFACTURAS") == null
                    && lhtFila.get("N_COMPR_PAGO") == null
                    && lhtFila.get("N_PRECARGOS") == null) {
                nFacturas = (String) lhtFila.get("N_FACTURAS");
                for (int j = 0; j < lisBillsDatas.size(); j++) {
                    lhtFilaAux = (HashMap) lisBillsDatas.get(j);
                    if (lhtFilaAux.get("N_FACTURAS") != null
                            && (lhtFilaAux.get("N_PREFACTURAS") != null
                            || lhtFilaAux.get("N_COMPR_PAGO") != null
                            || lhtFilaAux.get("N_PRECARGOS") != null)) {
                        nFacturasAux = (String) lhtFilaAux.get("N_FACTURAS");
                        if (nFacturas.equals(nFacturasAux)) {
                            // Removing a row shifts the later rows down one place. Stepping i back
                            // makes the outer loop look at the row that moved into position i, and
                            // the break leaves the inner loop because the row it was matching is
                            // gone.
                            lisBillsDatas.remove(i);
                            i--;
                            break;
                        }
                    }
                }
            }
        }

        // SE RETIENE O NO LA FACTURA 
        String mejRetenerFacturas = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(),
                rqHeader.getUser().getId(), "MEJ_RETENER_FACTURAS_BATCHT_SAP", rqHeader.getErrBundle());
        // Retention applies only when the parameter is exactly "S". Any other value, including
        // null, passes all selected bills on.
        if ("S".equals(mejRetenerFacturas)) {
            lisBillsDatas = checkRepeatBill(rqHeader.getConn(), lisBillsDatas);
            lisBillsDatas = checkBillFuelCI(rqHeader.getConn(), lisBillsDatas,
                    rqHeader.getUser().getId(), rqHeader.getErrBundle());
        }

        // SE RETIENEN FACTURAS HACIA M2 PARA QUE NO PASEN A SAP.
        String mejRetenerFacturasToM2 = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(),
                rqHeader.getUser().getId(), "MEJ_RETENER_FACTURAS_SAP_TO_M2", rqHeader.getErrBundle());
        if ("S".equals(mejRetenerFacturasToM2)) {
            lisBillsDatas = delayBillFuelCItoM2(rqHeader.getConn(),
                    lisBillsDatas, rqHeader.getUser().getId(), rqHeader.getErrBundle());
        }

        // FIN SE RETIENEN FACTURAS HACIA M2 PARA QUE NO PASEN A SAP.
        long initialIndexListData = lisBillsDatas.size();
        // The loop re-reads size() on every pass, so rows the list gains during the loop are
        // processed too. initialIndexListData keeps the row count from before the loop, and only
        // rows below that index are passed to desglosarFacturasCant, so rows added along the way
        // are never split again.
        for (int i = 0; i < lisBillsDatas.size(); i++) {
            lhtFila = (HashMap) lisBillsDatas.get(i);

            String sKey = null;

            lCodEmpresa = ((Long) lhtFila.get("COD_EMPRESA"));
            // N_UNIDAD_SUMIN arrives as a String; a null or non-numeric value throws
            // NumberFormatException here.
            lUnidadSumin = new Long(((String) lhtFila.get("N_UNIDAD_SUMIN")));

            objUnidadSumin = CencmbUnidadSumin.read(rqHeader.getConn(), lUnidadSumin);

            // Central and store come from the storage element when one is present and non-zero.
            // Otherwise both start at 0, and only COD_CENTRAL below can set a central.
            if (lhtFila.get("COD_ELEM_ALMAC") != null
                    && ((Long) lhtFila.get("COD_ELEM_ALMAC")) != 0) {
                lStorageElement = (Long) lhtFila.get("COD_ELEM_ALMAC");
                cmbBdiElements = CenCmbBdiElements.getInstance(lCodEmpresa);
                cmbSE = cmbBdiElements.getStorageElement(lStorageElement);
                cmbStore = cmbBdiElements.getStore(cmbSE.getNCodAlmacen());
                lCodCentral = cmbStore.getNCodCentral();
                lCodAlmacen = cmbStore.getNCodAlmacen();

            } else {
                lStorageElement = 0;
                cmbBdiElements = null;
                cmbSE = null;
                cmbStore = null;
                lCodCentral = 0;
                lCodAlmacen = 0;
            }
            // A non-zero COD_CENTRAL on the row replaces the store's central for lookups and the
            // society. cmbStore is kept, so the record's central is first taken from the store and
            // later replaced by this value.
            if (lhtFila.get("COD_CENTRAL") != null
                    && ((Long) lhtFila.get("COD_CENTRAL")) != 0) {
                lCodCentral = ((Long) lhtFila.get("COD_CENTRAL")).longValue();
            }
            if (lhtFila.get("IMPORTE_DOCU") == null) {
                dImporteDocu = 0;
            } else {
                dImporteDocu = ((Double) lhtFila.get("IMPORTE_DOCU"));
            }
            if (lhtFila.get("IMPORTE_EUR") == null) {
                dImporteEur = 0;
            } else {
                dImporteEur = ((Double) lhtFila.get("IMPORTE_EUR"));
            }

            // Rows whose document amount is zero or null produce no SAP record at all. A zero euro
            // amount alone does not skip a row.
            if (dImporteDocu != 0) {
                if (lhtFila.get("COD_TIPO_OPERACION") == null) {
                    // Only rows without a stored operation derive one. The first entry is the main
                    // operation, and a second entry, if present, drives the extra record built
                    // after the main one.
                    lisTipoOpe = this.getTipoOperacion(rqHeader, objUnidadSumin,
                            mejCostesCentralATransitos, // trata que operaciones son posibles enviar
                            (String) lhtFila.get("COD_TIPO_MARCO"), listCentralesConOpeEI, lCodCentral,
                            (String) lhtFila.get("N_FACTURAS"));
                    if (!lisTipoOpe.isEmpty()) {
                        sCodTipoOperacion = (String) lisTipoOpe.get(0);
                    }
                } else {
                    sCodTipoOperacion = (String) lhtFila.get("COD_TIPO_OPERACION");
                }

                // Natural gas rows with neither a stored operation nor a prefactura take their
                // operation from getCodTipoOperacionGas, which returns the prefactura number and
                // then the operation. An empty operation falls back to CU. This replaces the
                // operation chosen above.
                if (lhtFila.get("COD_TIPO_OPERACION") == null
                        && lhtFila.get("N_PREFACTURAS") == null
                        && objUnidadSumin.getCodSubtipoCombustible() == subtipoGN) {
                    List lstCodTipoOpe = getCodTipoOperacionGas(rqHeader,
                            Long.parseLong((String) lhtFila.get("N_GRUPO_DESVIOS")),
                            (String) lhtFila.get("N_FACTURAS"));
                    if (!lstCodTipoOpe.isEmpty()) {
                        Long lNPrefact = (Long) lstCodTipoOpe.get(0);
                        if ("".equals((String) lstCodTipoOpe.get(1))) {
                            sCodTipoOperacion = typeOperationCU;
                        } else {
                            sCodTipoOperacion = (String) lstCodTipoOpe.get(1);
                        }

                        // Only rows that were in the list when the loop started are split, and
                        // only when getCodTipoOperacionGas returned a non-zero prefactura number.
                        // lisBillsDatas is replaced by the returned list, and the loop carries on
                        // with it from the next index.
                        if (i < initialIndexListData && lNPrefact != 0) {
                            lisBillsDatas = desglosarFacturasCant(lhtFila, rqHeader, lCodCentral, cmbBdiElements,
                                    lisBillsDatas, i, lNPrefact, sCodTipoOperacion, lCodAlmacen );
                        }
                    }
                }

                //Si el tipo de operación es de depósito de variable se desgrupa el importe por los grupos
                if (sCodTipoOperacion.equals(typeOperationPV)
                        || sCodTipoOperacion.equals(typeOperationCU) && objUnidadSumin.getCodSubtipoCombustible() == subtipoGN
                        || opeParamSap(rqHeader.getConn(), sCodTipoOperacion)) {

                    // && binds tighter than ||, so the breakdown applies to PV, to CU only for
                    // natural gas, and to any operation opeParamSap accepts. The euro amount is
                    // then set to the broken-down document amount, so both fields hold the same
                    // value.
                    dImporteDocu = desgloseImporteGrupo(rqHeader, cmbBdiElements, lhtFila, lCodCentral, dImporteDocu);
                    dImporteEur = dImporteDocu;

                }
                // This runs only while mejCreaFactPFPot is exactly "S". Amounts are rescaled from
                // the row's original IMPORTE_EUR and IMPORTE_DOCU by the group's power share, read
                // as a percentage: 1000 at 25 gives 250. If the row has no group, or the group is
                // not in the map, the amounts computed above are kept.
                if (typeOperationPF.equals(sCodTipoOperacion)
                        && "S".equals(mejCreaFactPFPot)) {

                    double importeFacPFeur = 0;
                    double importeFacPFdoc = 0;
                    String sCCTechnology = CenCmbShared.getGlobalCteString(rqHeader.getConn(),
                            "CMB_COD_TIPO_GRUPO_CC", rqHeader.getErrBundle());

                    List lstGroups = cmbBdiElements.getGroupsByCentralTechnology(lCodCentral, sCCTechnology);
                    Map mapPotenGrupo = CenCmbCommonProcessRatios.getPorcenPotencia(lstGroups);

                    if (lhtFila.get("IMPORTE_EUR") != null) {
                        importeFacPFeur = ((Double) lhtFila.get("IMPORTE_EUR"));
                    }
                    if (lhtFila.get("IMPORTE_DOCU") != null) {
                        importeFacPFdoc = ((Double) lhtFila.get("IMPORTE_DOCU"));
                    }

                    if (lhtFila.get("COD_GRUPO") != null) {
                        long codGrupo = (Long) lhtFila.get("COD_GRUPO");

                        if (mapPotenGrupo.containsKey(codGrupo)) {
                            double porcentaje = (Double) mapPotenGrupo.get(codGrupo);
                            dImporteEur = importeFacPFeur * porcentaje / 100;
                            dImporteDocu = importeFacPFdoc * porcentaje / 100;
                        }

                    }

                }
                // The configuration is looked up per group for PV or PF when their separation
                // parameter is "S", for CU, and for opeParamSap operations. COD_GRUPO must be
                // non-null on these rows or the unboxing throws. CP and EP are looked up with
                // central "0"; every other operation uses the row's central and no group.
                if ((typeOperationPV.equals(sCodTipoOperacion) && "S".equals(mejSepararPVGrupos))
                        || (typeOperationPF.equals(sCodTipoOperacion) && "S".equals(mejSepararPFGrupo))
                        || typeOperationCU.equals(sCodTipoOperacion) || opeParamSap(rqHeader.getConn(), sCodTipoOperacion)) {
                    lisCounts = CenCmbSapUtil.getConfigData(sCodTipoOperacion, objUnidadSumin.getCodSubtipoCombustible(),
                            rqHeader.getConn(), rqHeader.getErrBundle(), Long.toString(lCodCentral),
                            String.valueOf(((Long) lhtFila.get("COD_GRUPO")).longValue()), "FIR");
                } else if (!sCodTipoOperacion.equals(typeOperationCP) && !sCodTipoOperacion.equals(typeOperationEP)) {
                    lisCounts = CenCmbSapUtil.getConfigData(sCodTipoOperacion, objUnidadSumin.getCodSubtipoCombustible(),
                            rqHeader.getConn(), rqHeader.getErrBundle(), Long.toString(lCodCentral), null, "FIR");
                } else {
                    lisCounts = CenCmbSapUtil.getConfigData(sCodTipoOperacion, objUnidadSumin.getCodSubtipoCombustible(),
                            rqHeader.getConn(), rqHeader.getErrBundle(), Long.toString(0), null, "FIR");
                }

                // Se genera un clave con la factura y el tipo operación, para identificar si ya se
                // ha generado un registro de factura con la misma operación.  
                // Es para poder asociar las operaciones a la factura original.
                lFact = new Long(((String) lhtFila.get("N_FACTURAS")));
                // The hmFacturas key joins bill number and operation with no separator: bill 1234
                // with operation XY gives "1234XY".
                sFact = ((String) lhtFila.get("N_FACTURAS")) + sCodTipoOperacion;
                
                //Si la prefactura, precargo o compr. pago no esta en el HashMap esta es la primera vez que se pasa a SAP, por lo que se indica.
                if (lhtFila.get("COD_TIPO_OPERACION") != null) {
                    if (lhtFila.get("N_COMPR_PAGO") == null
                            && lhtFila.get("N_PRECARGOS") == null
                            && lhtFila.get("N_PREFACTURAS") != null) {
                        String sNPrefacComp = (String) lhtFila.get("N_PREFACTURAS");
                        sKey = (String) sNPrefacComp
                                + (String) lhtFila.get("COD_TIPO_OPERACION") + "P";
                    } else if (lhtFila.get("N_PREFACTURAS") == null
                            && lhtFila.get("N_PRECARGOS") == null
                            && lhtFila.get("N_COMPR_PAGO") != null) {
                        String sNPrefacComp = (String) lhtFila.get("N_COMPR_PAGO");
                        sKey = (String) sNPrefacComp
                                + (String) lhtFila.get("COD_TIPO_OPERACION") + "C";
                    } else if (lhtFila.get("N_PREFACTURAS") == null
                            && lhtFila.get("N_PRECARGOS") != null
                            && lhtFila.get("N_COMPR_PAGO") == null) {
                        String sNPrefacComp = (String) lhtFila.get("N_PRECARGOS");
                        sKey = (String) sNPrefacComp
                                + (String) lhtFila.get("COD_TIPO_OPERACION") + "R";
                    }
                }
                
                // Se comprueba si hay que leer el número de factura multiconcepto padre (factura original)
                // de la factura o del registro de factura sap generado con ese número de factura.
                if (lhtFila.get("N_FACT_MULTICONC_PADRE") == null) {
                    // A new record is built when the bill and operation differ from the previous
                    // row and no record exists for them yet. PV, PF, CU with natural gas and
                    // opeParamSap operations always get a new record, one per group row.
                    // Otherwise, if a record for the pair exists, the row is folded into it. If
                    // neither holds, the row produces no record in this branch.
                    if ((!sFact.equals(sFactAnt)  // Es registro del mismo grupo, no se genera nuevo registro sap...
                            && !hmFacturas.containsKey(sFact)) // Si la factura con esa operación todavia no se ha pasado a sap, se pasa.
                            // O todavía no se ha generado un registro de sap para esta factura y operación depósito de variable
                            //  porque puede tener registros de grupo, lo que hay que tener en cuenta son los datos de cada registro del
                            //  qs, no los del registro de sap
                            || typeOperationPV.equals(sCodTipoOperacion)
                            // El tipo operación será Depósito Potencia y hay que generar un registro por grupo.
                            || typeOperationPF.equals(sCodTipoOperacion)
                            // Tipo operación será Operación CU y además es gas natural.
                            || (typeOperationCU.equals(sCodTipoOperacion) && objUnidadSumin.getCodSubtipoCombustible() == subtipoGN)
                            || (opeParamSap(rqHeader.getConn(), sCodTipoOperacion))) {
                        sFactAnt = sFact;
                        // Se genera un registro por cada factura
                        objSapApuntes = new CencmbSapApuntes(); // se resetea el objeto
                        objSapApuntes.newId(rqHeader.getConn());
                        objSapApuntes.setNUsuario(rqHeader.getUser().getId());
                        objSapApuntes.setOptimistLock(1);
                        objSapApuntes.setFecHorActExtended(datFechaActual);
                        objSapApuntes.setImporteDocu(dImporteDocu);
                        objSapApuntes.setMonedaDocu(((Long) lhtFila.get("MONEDA_DOCU")));
                        objSapApuntes.setImporteEur(dImporteEur);
                        if (cmbStore == null) {
                            objSapApuntes.setNullCodCentral();
                        } else {
                            objSapApuntes.setCodCentral(cmbStore.getNCodCentral());
                        }
                        objSapApuntes.setCodTipoCombustible(objUnidadSumin.getCodTipoCombustible());
                        objSapApuntes.setCodSubtipoCombustible(objUnidadSumin.getCodSubtipoCombustible());
                        objSapApuntes.setNCombustible(objUnidadSumin.getNCombustible());
                        objSapApuntes.setNSumin(((Long) lhtFila.get("N_SUMIN")));
                        if (datFechaContable == null) {
                            objSapApuntes.setFechaContable(datFechaActual);
                        } else {
                            objSapApuntes.setFechaContable(datFechaContable);
                        }
                        objSapApuntes.setNUnidadSumin(lUnidadSumin);
                        objSapApuntes.setNFacturas(lFact);
                        if (lhtFila.get("N_PREFACTURAS") != null) {
                            objSapApuntes.setNPrefacturas(new Long((String) lhtFila.get("N_PREFACTURAS")));
                        }
                        objSapApuntes.setNullNFactMulticoncPadre();
                        objSapApuntes.setNGrupoDesvios(new Long((String) lhtFila.get("N_GRUPO_DESVIOS")));
                        objSapApuntes.setCodEstado(CenCmbShared.getGlobalCteString(rqHeader.getConn(),
                                "CMB_note_state_no_send", rqHeader.getErrBundle()));
                        datFechaFactura = ((Date) lhtFila.get("FEC_FACTURA"));
                        objSapApuntes.setFechaDocumento(datFechaFactura);

                        // El texto del apunte se forma a partir del numero factura y el codigo de punto suministro
                        if (objSapApuntes.getCodSubtipoCombustible() != 2 && objSapApuntes.getCodSubtipoCombustible() != 8) {
                            // Every subtype except 2 and 8 puts the supply unit code after the
                            // bill code. Those two use the internal delivery reference instead.
                            objSapApuntes.setTextoApunte(((String) lhtFila.get("COD_FACTURA")) + " "
                                    + objUnidadSumin.getCodUdSumin());
                        } else {
                            objSapApuntes.setTextoApunte(((String) lhtFila.get("COD_FACTURA")) + " "
                                    + CenCmbSieUtil.getReferenceInternal(rqHeader.getConn(), objSapApuntes.getFechaContable(),
                                            objSapApuntes.getNUnidadSumin(), "CMB_SIE_DOC_SOPORTE_DELIVERY",
                                            objSapApuntes.getCodTipoCombustible(), objSapApuntes.getCodSubtipoCombustible()));
                        }

                        objSapApuntes.setCodTipoOperacion(sCodTipoOperacion);

                        // lisCounts is read by position. Entries 0 and 1 are the debit and credit
                        // aggregate concepts. Entries 2 and 3 are lists holding account type and
                        // work order for debit and credit. The debit work order is used unless it
                        // is the empty string. An empty lisCounts leaves account types and work
                        // order unset.
                        if (lisCounts.isEmpty()) {
                            objSapApuntes.setNullConceptoAgregadoDebe();
                            objSapApuntes.setNullConceptoAgregadoHaber();
                        } else {
                            objSapApuntes.setConceptoAgregadoDebe((String) lisCounts.get(0));
                            objSapApuntes.setConceptoAgregadoHaber((String) lisCounts.get(1));
                            objSapApuntes.setTipoCuentaDebe((String) ((List) lisCounts.get(2)).get(0));
                            objSapApuntes.setTipoCuentaHaber((String) ((List) lisCounts.get(3)).get(0));

                            if ("".equals((String) ((List) lisCounts.get(2)).get(1))) {
                                objSapApuntes.setOrdenTrabajo((String) ((List) lisCounts.get(3)).get(1));
                            } else {
                                objSapApuntes.setOrdenTrabajo((String) ((List) lisCounts.get(2)).get(1));
                            }
                        }

                        objSapApuntes.setReferencia((String) lhtFila.get("COD_FACTURA"));
                        objSapApuntes.setAsignacion((String) lhtFila.get("COD_FACTURA"));
                        // This clears whatever work order lisCounts supplied above, so the record
                        // leaves this step without one.
                        objSapApuntes.setNullOrdenTrabajo();
                        objSapApuntes.setCantidadFisica((Double) lhtFila.get("CANTIDAD_FISICA"));
                        objSapApuntes.setCodUnidadFisica((Long) lhtFila.get("COD_UNIDAD_FISICA"));

                        // A natural gas record with unit 0 is given the unit read from CMB_MWh.
                        if (objSapApuntes.getCodSubtipoCombustible() == subtipoGN
                                && objSapApuntes.getCodUnidadFisica() == 0) {
                            objSapApuntes.setCodUnidadFisica(codUnitMWh);
                        }

                        // Si se trata de operación variable y fija grupos no se pondrá la cantidad física.
                        if (sKey != null && hmPrefacCompr.containsKey(sKey)
                                && (!typeOperationPV.equals(sCodTipoOperacion))
                                && (!typeOperationPF.equals(sCodTipoOperacion))
                                && !opeParamSap(rqHeader.getConn(), sCodTipoOperacion)
                                && (!typeOperationCU.equals(sCodTipoOperacion)
                                || objUnidadSumin.getCodSubtipoCombustible() != subtipoGN)) {
                            // Only the first record for a given sKey carries the physical
                            // quantity, and later ones get 0. PV, PF, opeParamSap operations and
                            // CU for natural gas keep the row's quantity on every record. The
                            // first key seen is registered in the else branch.
                            objSapApuntes.setCantidadFisica(0);
                        } else if(sKey != null){
                            hmPrefacCompr.put(sKey, sKey);
                        }

                        // With no central, the society is the CMB_SAP_SOCIETY_GAS_NATURAL_ENABLED
                        // constant. Otherwise it depends on the central, subtype and operation.
                        if (lCodCentral == 0) {
                            objSapApuntes.setSociedad(CenCmbShared.getGlobalCteString(rqHeader.getConn(),
                                    "CMB_SAP_SOCIETY_GAS_NATURAL_ENABLED", rqHeader.getErrBundle()));
                        } else {
                            objSapApuntes.setSociedad(CenCmbSapUtil.getSociety(lCodCentral, rqHeader.getConn(),
                                    rqHeader.getErrBundle(), objSapApuntes.getCodSubtipoCombustible(),
                                    objSapApuntes.getCodTipoOperacion(), "FIR"));
                        }
                        // This sets the final central and replaces the store central set above. CP
                        // records never carry one, and neither do records with central 0. The EI
                        // check below reads this value.
                        if (lCodCentral != 0 && (!objSapApuntes.getCodTipoOperacion().equals(typeOperationCP))) {
                            objSapApuntes.setCodCentral(lCodCentral);
                        } else {
                            objSapApuntes.setNullCodCentral();
                        }
                        // A null COD_GRUPO leaves the group unset, while 0 explicitly nulls it.
                        if (lhtFila.get("COD_GRUPO") != null) {
                            if (((Long) lhtFila.get("COD_GRUPO")) != 0) {
                                objSapApuntes.setCodGrupo((Long) lhtFila.get("COD_GRUPO"));
                            } else {
                                objSapApuntes.setNullCodGrupo();
                            }
                        }

                        objSapApuntes.setClaseDocumento(CenCmbShared.getGlobalCteString(rqHeader.getConn(),
                                "CLASS_DOCUMENT_FIELD_REAL", rqHeader.getErrBundle()));

                        // CC, CI and EP records are neither inserted nor stored in hmFacturas
                        // here. They still serve as the source for the second-operation and
                        // cut-plan copies made after this branch.
                        if (!objSapApuntes.getCodTipoOperacion().equals(typeOperationCC)
                                && !objSapApuntes.getCodTipoOperacion().equals(typeOperationCI)
                                && !objSapApuntes.getCodTipoOperacion().equals(typeOperationEP)) {
                            // An EI record becomes CP when its central is not listed in
                            // CMB_CENTRAL_CON_OPERACIONES_EI and it ended up with no central. It
                            // is also stored under the bill plus CP, so later CP rows of the same
                            // bill update this record instead of creating another.
                            if (objSapApuntes.getCodTipoOperacion().equals(typeOperationEI)
                                    && !listCentralesConOpeEI.contains(String.valueOf(lCodCentral))
                                    && objSapApuntes.isNullCodCentral()) {
                                objSapApuntes.setCodTipoOperacion(typeOperationCP);
                                objSapApuntes.setNullCodCentral();
                                // Se configuran los conceptos agregados debe/haber, tipo cuenta debe/haber y
                                // el orden de trabajo en funcion de los datos necesarios del qs por tipo de operación. 
                                objSapApuntes = this.replaceOperation(rqHeader.getConn(),
                                        objUnidadSumin.getCodSubtipoCombustible(), rqHeader.getErrBundle(),
                                        objSapApuntes, typeOperationCP, false);

                                hmFacturas.put(((String) lhtFila.get("N_FACTURAS")) + typeOperationCP, objSapApuntes);
                            }
                            objSapApuntes = checkModifyRegulConsumesGas(rqHeader, cmbBdiElements, objSapApuntes, false, 0,
                                    lCodAlmacen);
                            changeUnit(rqHeader.getConn(), objSapApuntes, rqHeader.getErrBundle());
                            // The prefactura number is cleared only after
                            // checkModifyRegulConsumesGas and changeUnit have received the record,
                            // so the record is inserted without it.
                            if (!objSapApuntes.isNullNPrefacturas()) {
                                objSapApuntes.setNullNPrefacturas();
                            }
                            // Records that isBillRepeat reports for this group and bill are
                            // neither inserted nor stored in hmFacturas. A later row with the same
                            // bill and operation therefore finds no record to update.
                            if (!isBillRepeat(lisSapApuntes,
                                    objSapApuntes.getCodGrupo(),
                                    objSapApuntes.getNFacturas())) {
                                objSapApuntes.insert(rqHeader.getConn());
                                lisSapApuntes.add(objSapApuntes);
                                // Se guarda numero factura y tipo operación para no repetir registro con la misma operacion.
                                hmFacturas.put(sFact, objSapApuntes);
                            }
                        }
                    } else if (hmFacturas.containsKey(sFact)) { // NO ES LA PRIMERA FACTURA PERO YA SE HA GENERADO UN REGISTRO CON LA OPERACIÓN.
                        // SI YA SE HA GENERADO UN REGISTRO PARA LA OPERACIÓN DE ESTA FACTURA 
                        //Se obtiene el registro de la factura guardado en el HashMap para actualizar los datos necesarios.
                        objSapApuntes = (CencmbSapApuntes) hmFacturas.get(sFact);
                        // The row is folded into the record built earlier for this bill and
                        // operation. The record takes this row's group, and a null or 0 group
                        // clears it. checkModifyRegulConsumesGas receives the row's quantity, and
                        // the stored record is updated in place, never inserted again.
                        long nGrupo = 0;
                        double newCant = (Double) lhtFila.get("CANTIDAD_FISICA");
                        if (lhtFila.get("COD_GRUPO") != null) {
                            nGrupo = (Long) lhtFila.get("COD_GRUPO");
                        }
                        if (nGrupo == 0) {
                            objSapApuntes.setNullCodGrupo();
                        } else {
                            objSapApuntes.setCodGrupo(nGrupo);
                        }

                        objSapApuntes = checkModifyRegulConsumesGas(rqHeader, cmbBdiElements, objSapApuntes, true,
                                newCant, lCodAlmacen);


                        // This is the same as "sKey is set and not yet registered". Registering
                        // the key makes later new records for it get zero quantity.
                        if ((sKey == null|| !hmPrefacCompr.containsKey(sKey))
                                && sKey != null) {
                            hmPrefacCompr.put(sKey, sKey);
                        }

                        objSapApuntes.update(rqHeader.getConn());
                    }

                } else { // Se ha leído el número de factura multiconcepto padre. 
                    // For a multiconcept child, currency, document date, text, reference and
                    // assignment come from the parent's _PAD columns. The bill number is still the
                    // row's own N_FACTURAS.
                    lPadre = new Long((String) lhtFila.get("N_FACT_MULTICONC_PADRE"));

                    // Se comprueba si hay que generar un registro de factura sap.
                    if ((!sFact.equals(sFactAnt)// Es registro del mismo grupo, no se genera nuevo registro sap.
                            && !hmFacturas.containsKey(sFact)) // Si la factura con esa operación todavia no se ha pasado a SAP, se pasa.
                            // o todavía no se ha generado un registro de sap para esta factura y operación depósito de variable
                            //  porque puede tener registros de grupo, lo que hay que tener en cuenta son los datos de cada registro del
                            //  qs, no los del registro de sap
                            || typeOperationPV.equals(sCodTipoOperacion)
                            // El tipo operación será Depósito Potencia y hay que generar un registro por grupo.
                            || typeOperationPF.equals(sCodTipoOperacion)
                            // Tipo operación será Operación CU y además es gas natural.
                            || (typeOperationCU.equals(sCodTipoOperacion) && objUnidadSumin.getCodSubtipoCombustible() == subtipoGN)
                            || (opeParamSap(rqHeader.getConn(), sCodTipoOperacion))) {
                        sFactAnt = sFact;

                        // Se genera un registro por cada factura
                        objSapApuntes = new CencmbSapApuntes(); // se resetea el objeto
                        objSapApuntes.newId(rqHeader.getConn());
                        objSapApuntes.setNUsuario(rqHeader.getUser().getId());
                        objSapApuntes.setOptimistLock(1);
                        objSapApuntes.setFecHorActExtended(datFechaActual);
                        objSapApuntes.setImporteDocu(dImporteDocu);
                        objSapApuntes.setMonedaDocu(((Long) lhtFila.get("MONEDA_DOCU_PAD")));
                        objSapApuntes.setImporteEur(dImporteEur);

                        if (cmbStore == null) {
                            objSapApuntes.setNullCodCentral();
                        } else {
                            objSapApuntes.setCodCentral(cmbStore.getNCodCentral());
                        }
                        objSapApuntes.setCodTipoCombustible(objUnidadSumin.getCodTipoCombustible());
                        objSapApuntes.setCodSubtipoCombustible(objUnidadSumin.getCodSubtipoCombustible());
                        objSapApuntes.setNCombustible(objUnidadSumin.getNCombustible());
                        objSapApuntes.setNSumin(((Long) lhtFila.get("N_SUMIN")));
                        if (datFechaContable == null) {
                            objSapApuntes.setFechaContable(datFechaActual);
                        } else {
                            objSapApuntes.setFechaContable(datFechaContable);
                        }
                        objSapApuntes.setNUnidadSumin(new Long(((String) lhtFila.get("N_UNIDAD_SUMIN"))));
                        objSapApuntes.setNFacturas(lFact);
                        if (lhtFila.get("N_PREFACTURAS") != null) {
                            objSapApuntes.setNPrefacturas(new Long(((String) lhtFila.get("N_PREFACTURAS"))));
                        }
                        objSapApuntes.setNFactMulticoncPadre(lPadre);
                        objSapApuntes.setNGrupoDesvios(new Long(((String) lhtFila.get("N_GRUPO_DESVIOS"))));
                        objSapApuntes.setCodEstado(CenCmbShared.getGlobalCteString(rqHeader.getConn(),
                                "CMB_note_state_no_send", rqHeader.getErrBundle()));
                        datFechaFactura = ((Date) lhtFila.get("FEC_FACTURA_PAD"));
                        objSapApuntes.setFechaDocumento(datFechaFactura);

                        // El texto del apunte se forma a partir del numero factura y el codigo de punto suministro
                        if (objSapApuntes.getCodSubtipoCombustible() != 2 && objSapApuntes.getCodSubtipoCombustible() != 8) {
                            objSapApuntes.setTextoApunte(((String) lhtFila.get("COD_FACTURA_PAD")) + " "
                                    + objUnidadSumin.getCodUdSumin());
                        } else {
                            objSapApuntes.setTextoApunte(((String) lhtFila.get("COD_FACTURA_PAD")) + " "
                                    + CenCmbSieUtil.getReferenceInternal(rqHeader.getConn(), objSapApuntes.getFechaContable(),
                                            objSapApuntes.getNUnidadSumin(), "CMB_SIE_DOC_SOPORTE_DELIVERY",
                                            objSapApuntes.getCodTipoCombustible(), objSapApuntes.getCodSubtipoCombustible()));
                        }

                        objSapApuntes.setCodTipoOperacion(sCodTipoOperacion);
                        if (lisCounts.isEmpty()) {
                            objSapApuntes.setNullConceptoAgregadoDebe();
                            objSapApuntes.setNullConceptoAgregadoHaber();
                        } else {
                            objSapApuntes.setConceptoAgregadoDebe((String) lisCounts.get(0));
                            objSapApuntes.setConceptoAgregadoHaber((String) lisCounts.get(1));
                            objSapApuntes.setTipoCuentaDebe((String) ((List) lisCounts.get(2)).get(0));
                            objSapApuntes.setTipoCuentaHaber((String) ((List) lisCounts.get(3)).get(0));

                            if ("".equals((String) ((List) lisCounts.get(2)).get(1))) {
                                objSapApuntes.setOrdenTrabajo((String) ((List) lisCounts.get(3)).get(1));
                            } else {
                                objSapApuntes.setOrdenTrabajo((String) ((List) lisCounts.get(2)).get(1));
                            }
                        }

                        objSapApuntes.setReferencia((String) lhtFila.get("COD_FACTURA_PAD"));
                        objSapApuntes.setAsignacion((String) lhtFila.get("COD_FACTURA_PAD"));
                        objSapApuntes.setNullOrdenTrabajo();
                        objSapApuntes.setCantidadFisica((Double) lhtFila.get("CANTIDAD_FISICA"));
                        objSapApuntes.setCodUnidadFisica((Long) lhtFila.get("COD_UNIDAD_FISICA"));
                        
                        // Si se trata de operación variable y fija grupos no se pondrá la cantidad física.
                        if (sKey != null && hmPrefacCompr.containsKey(sKey)
                                && (!typeOperationPV.equals(sCodTipoOperacion))
                                && (!typeOperationPF.equals(sCodTipoOperacion)) 
                                && !opeParamSap(rqHeader.getConn(), sCodTipoOperacion)
                                && (!typeOperationCU.equals(sCodTipoOperacion)
                                || objUnidadSumin.getCodSubtipoCombustible() != subtipoGN)) {
                            objSapApuntes.setCantidadFisica(0);
                        } else if(sKey != null){
                            hmPrefacCompr.put(sKey, sKey);
                        }

                        if (lCodCentral == 0) {
                            objSapApuntes.setSociedad(CenCmbShared.getGlobalCteString(rqHeader.getConn(),
                                    "CMB_SAP_SOCIETY_GAS_NATURAL_ENABLED", rqHeader.getErrBundle()));
                        } else {
                            objSapApuntes.setSociedad(CenCmbSapUtil.getSociety(lCodCentral, rqHeader.getConn(),
                                    rqHeader.getErrBundle(), objSapApuntes.getCodSubtipoCombustible(),
                                    objSapApuntes.getCodTipoOperacion(), "FIR"));
                        }
                        if (lCodCentral != 0 && (!objSapApuntes.getCodTipoOperacion().equals(typeOperationCP))) {
                            objSapApuntes.setCodCentral(lCodCentral);
                        } else {
                            objSapApuntes.setNullCodCentral();
                        }
                        if (lhtFila.get("COD_GRUPO") != null) {
                            if (((Long) lhtFila.get("COD_GRUPO")) != 0) {
                                objSapApuntes.setCodGrupo((Long) lhtFila.get("COD_GRUPO"));
                            } else {
                                objSapApuntes.setNullCodGrupo();
                            }
                        }

                        objSapApuntes.setClaseDocumento(CenCmbShared.getGlobalCteString(rqHeader.getConn(),
                                "CLASS_DOCUMENT_FIELD_REAL", rqHeader.getErrBundle()));
                        if (!objSapApuntes.getCodTipoOperacion().equals(typeOperationCC)
                                && !objSapApuntes.getCodTipoOperacion().equals(typeOperationCI)
                                && !objSapApuntes.getCodTipoOperacion().equals(typeOperationEP)) {
                            if (objSapApuntes.getCodTipoOperacion().equals(typeOperationEI)
                                    && !listCentralesConOpeEI.contains(String.valueOf(lCodCentral))
                                    && objSapApuntes.isNullCodCentral()) {
                                objSapApuntes.setCodTipoOperacion(typeOperationCP);
                                objSapApuntes.setNullCodCentral();
                                // Se configuran los conceptos agregados debe/haber, tipo cuenta debe/haber y
                                // el orden de trabajo en funcion de los datos necesarios del qs por tipo de operación.
                                objSapApuntes = this.replaceOperation(rqHeader.getConn(),
                                        objUnidadSumin.getCodSubtipoCombustible(), rqHeader.getErrBundle(),
                                        objSapApuntes, typeOperationCP, false);
                                // The record is stored under the bill plus CP, as in the branch
                                // without a parent.
                                hmFacturas.put(((String) lhtFila.get("N_FACTURAS")) + typeOperationCP, objSapApuntes);
                            }

                            objSapApuntes = checkModifyRegulConsumesGas(rqHeader, cmbBdiElements, objSapApuntes, false, 0, lCodAlmacen);
                            changeUnit(rqHeader.getConn(), objSapApuntes, rqHeader.getErrBundle());
                            if (!objSapApuntes.isNullNPrefacturas()) {
                                objSapApuntes.setNullNPrefacturas();
                            }
                            if (!isBillRepeat(lisSapApuntes,
                                    objSapApuntes.getCodGrupo(),
                                    objSapApuntes.getNFacturas())) {
                                objSapApuntes.insert(rqHeader.getConn());
                                lisSapApuntes.add(objSapApuntes);
                                // Se guarda número factura y tipo operación para no repetir registro con la misma operacion.
                                // Se debe guardar con el numero de factura multiconcepto para poder recuperar el registro generado en caso
                                // de que hubiera más registros para esa misma factura multiconcepto. 
                                hmFacturas.put(sFact, objSapApuntes);
                            }
                        }
                    } else if (hmFacturas.containsKey(sFact)) {
                        // SI YA SE HA GENERADO UN REGISTRO PARA LA OPERACIÓN DE ESTA FACTURA 
                        //Se obtiene el registro de la factura guardado en el HashMap para actualizar los datos necesarios.
                        objSapApuntes = (CencmbSapApuntes) hmFacturas.get(sFact);
                        long nGrupo = 0;
                        double newCant = (Double) lhtFila.get("CANTIDAD_FISICA");
                        if (lhtFila.get("COD_GRUPO") != null) {
                            nGrupo = (Long) lhtFila.get("COD_GRUPO");
                        }
                        if (nGrupo == 0) {
                            objSapApuntes.setNullCodGrupo();
                        } else {
                            objSapApuntes.setCodGrupo(nGrupo);
                        }
                        
                        // For a multiconcept parent, natural gas quantities go through
                        // checkModifyRegulConsumesGas. For other fuels, the row's quantity is
                        // added only when the row has a prefactura for which prefactSendSAP
                        // returns true. For example, a stored 10 plus a row of 5 gives 15.
                        if(objSapApuntes.getCodSubtipoCombustible() == subtipoGN){
                            objSapApuntes = checkModifyRegulConsumesGas(rqHeader, cmbBdiElements, objSapApuntes, true, newCant, lCodAlmacen);
                        } else {
                            long nPrefact = 0;

                            if ((lhtFila.get("N_PREFACTURAS")) != null) {
                                nPrefact = new Long(((String) lhtFila.get("N_PREFACTURAS")));
                                if (prefactSendSAP(rqHeader.getConn(), nPrefact)) {
                                    objSapApuntes.setCantidadFisica(objSapApuntes.getCantidadFisica() + newCant);
                                }
                            }
                        }
                                
                        if ((sKey == null || !hmPrefacCompr.containsKey(sKey)) && sKey != null) {
                            hmPrefacCompr.put(sKey, sKey);
                        }

                        objSapApuntes.update(rqHeader.getConn());

                    }

                }

                // A second record is built for rows whose operation was derived, except natural
                // gas. lisTipoOpe.get(1) requires getTipoOperacion to have returned at least two
                // entries.
                if (lhtFila.get("COD_TIPO_OPERACION") == null
                        && !lisTipoOpe.isEmpty() && objSapApuntes.getCodSubtipoCombustible() != subtipoGN) {
                    sCodTipoOperacion = (String) lisTipoOpe.get(1); // segunda operación a la misma cantidad correspondiente a la central de transitos
                    if ((typeOperationPV.equals(sCodTipoOperacion) && "S".equals(mejSepararPVGrupos))
                            || (typeOperationPF.equals(sCodTipoOperacion) && "S".equals(mejSepararPFGrupo))
                            || typeOperationCU.equals(sCodTipoOperacion) || opeParamSap(rqHeader.getConn(), sCodTipoOperacion)) {
                        lisCounts = CenCmbSapUtil.getConfigData(sCodTipoOperacion, objUnidadSumin.getCodSubtipoCombustible(),
                                rqHeader.getConn(), rqHeader.getErrBundle(), Long.toString(lCodCentral),
                                String.valueOf(((Long) lhtFila.get("COD_GRUPO")).longValue()), "FIR");
                    } else if (!sCodTipoOperacion.equals(typeOperationCP) && !sCodTipoOperacion.equals(typeOperationEP)) {
                        lisCounts = CenCmbSapUtil.getConfigData(sCodTipoOperacion, objUnidadSumin.getCodSubtipoCombustible(),
                                rqHeader.getConn(), rqHeader.getErrBundle(), Long.toString(lCodCentral), null, "FIR");
                    } else {
                        lisCounts = CenCmbSapUtil.getConfigData(sCodTipoOperacion, objUnidadSumin.getCodSubtipoCombustible(),
                                rqHeader.getConn(), rqHeader.getErrBundle(), Long.toString(0), null, "FIR");
                    }

                    // The second record starts from the one just built or updated and gets its own
                    // id. Its operation, concepts, account types and work order are replaced by
                    // those configured for the second operation.
                    objSapApuntesCopy = objSapApuntes.copy();
                    objSapApuntesCopy.newId(rqHeader.getConn());
                    objSapApuntesCopy.setCodTipoOperacion(sCodTipoOperacion);
                    if (lisCounts.isEmpty()) {
                        objSapApuntesCopy.setNullConceptoAgregadoDebe();
                        objSapApuntesCopy.setNullConceptoAgregadoHaber();
                    } else {
                        objSapApuntesCopy.setConceptoAgregadoDebe((String) lisCounts.get(0));
                        objSapApuntesCopy.setConceptoAgregadoHaber((String) lisCounts.get(1));
                        objSapApuntesCopy.setTipoCuentaDebe((String) ((List) lisCounts.get(2)).get(0));
                        objSapApuntesCopy.setTipoCuentaHaber((String) ((List) lisCounts.get(3)).get(0));

                        
                        if ("".equals((String) ((List) lisCounts.get(2)).get(1))) {
                            objSapApuntesCopy.setOrdenTrabajo((String) ((List) lisCounts.get(3)).get(1));
                        } else {
                            objSapApuntesCopy.setOrdenTrabajo((String) ((List) lisCounts.get(2)).get(1));
                        }
                    }
                    // The second-operation record keeps the physical quantity only when
                    // bIsConceptFuel holds for the row. Otherwise it carries the amounts with zero
                    // quantity.
                    if (!bIsConceptFuel(rqHeader, lhtFila)) {
                        objSapApuntesCopy.setCantidadFisica(0);
                    }

                    if (!objSapApuntesCopy.getCodTipoOperacion().equals(typeOperationCC)
                            && !objSapApuntesCopy.getCodTipoOperacion().equals(typeOperationCI)
                            && !objSapApuntesCopy.getCodTipoOperacion().equals(typeOperationEP)) {

                        if (objSapApuntesCopy.getCodTipoOperacion().equals(typeOperationEI)
                                && !listCentralesConOpeEI.contains(String.valueOf(lCodCentral))
                                && objSapApuntesCopy.isNullCodCentral()) {
                            // Cuando el tipo operación es EI y la central es distinta a las centrales del batch.
                            objSapApuntesCopy.setCodTipoOperacion(typeOperationCP);
                            objSapApuntesCopy.setNullCodCentral();
                            // Se configuran los conceptos agregados debe/haber, tipo cuenta debe/haber y
                            // el orden de trabajo en funcion de los datos necesarios del qs por tipo de operación.
                            objSapApuntesCopy = this.replaceOperation(rqHeader.getConn(),
                                    objUnidadSumin.getCodSubtipoCombustible(), rqHeader.getErrBundle(),
                                    objSapApuntesCopy, typeOperationCP, false);
                        }

                        objSapApuntes = checkModifyRegulConsumesGas(rqHeader, cmbBdiElements, objSapApuntes, false, 0, lCodAlmacen);
                        changeUnit(rqHeader.getConn(), objSapApuntes, rqHeader.getErrBundle());

                        if (!isBillRepeat(lisSapApuntes,
                                objSapApuntesCopy.getCodGrupo(),
                                objSapApuntesCopy.getNFacturas())) {
                            objSapApuntesCopy.insert(rqHeader.getConn());
                            lisSapApuntes.add(objSapApuntesCopy);
                        }
                    }
                }
                // Se tratan los planes de corte
                if (lhtFila.get("COD_TIPO_OPERACION") == null
                        && bPlanCorte(rqHeader, objUnidadSumin, lhtFila)) {
                    // A row without a stored operation for which bPlanCorte holds gets an extra
                    // record of the estimated document class. It is copied from the last record
                    // built or updated and is inserted without the isBillRepeat check.
                    objSapApuntesCopy = objSapApuntes.copy();
                    objSapApuntesCopy.newId(rqHeader.getConn());
                    objSapApuntesCopy.setImporteDocu(objSapApuntes.getImporteDocu());
                    objSapApuntesCopy.setImporteEur(objSapApuntes.getImporteEur());
                    // The reference gets an "R " prefix and is cut to 16 characters:
                    // "ABCDEFGHIJKLMNOP" becomes "R ABCDEFGHIJKLMN".
                    String sTemp = "R " + objSapApuntes.getReferencia();
                    if (sTemp.length() > 16) {
                        sTemp = sTemp.substring(0, 16);
                    }

                    objSapApuntesCopy.setReferencia(sTemp);
                    objSapApuntesCopy.setAsignacion(CenCmbShared.getGlobalCteString(rqHeader.getConn(),
                            "CMB_campo_asignacion_mig", rqHeader.getErrBundle()));
                    objSapApuntesCopy.setClaseDocumento(CenCmbShared.getGlobalCteString(rqHeader.getConn(),
                            "CLASS_DOCUMENT_FIELD_ESTIMATED", rqHeader.getErrBundle()));
                    objSapApuntesCopy.insert(rqHeader.getConn());
                    lisSapApuntes.add(objSapApuntesCopy);

                    // Unlike the second operation above, natural gas qualifies here when the row
                    // is a fuel concept. The new record is copied from the cut-plan copy, so it
                    // inherits its "R " reference, its assignment and the estimated document
                    // class.
                    if (lhtFila.get("COD_TIPO_OPERACION") == null
                            && !lisTipoOpe.isEmpty()
                            && (objSapApuntes.getCodSubtipoCombustible() != subtipoGN
                            || (objSapApuntes.getCodSubtipoCombustible()) == subtipoGN && bIsConceptFuel(rqHeader, lhtFila))) {
                        sCodTipoOperacion = (String) lisTipoOpe.get(1); // segunda operación a la misma cantidad correspondiente a la central de transitos
                        if ((typeOperationPV.equals(sCodTipoOperacion) && "S".equals(mejSepararPVGrupos))
                                || (typeOperationPF.equals(sCodTipoOperacion) && "S".equals(mejSepararPFGrupo))
                                || typeOperationCU.equals(sCodTipoOperacion)) {
                            lisCounts = CenCmbSapUtil.getConfigData(sCodTipoOperacion,
                                    objUnidadSumin.getCodSubtipoCombustible(), rqHeader.getConn(), rqHeader.getErrBundle(),
                                    Long.toString(lCodCentral),
                                    String.valueOf(((Long) lhtFila.get("COD_GRUPO")).longValue()), "FIR");
                        } else if (!sCodTipoOperacion.equals(typeOperationCP) && !sCodTipoOperacion.equals(typeOperationEP)) {
                            lisCounts = CenCmbSapUtil.getConfigData(sCodTipoOperacion,
                                    objUnidadSumin.getCodSubtipoCombustible(), rqHeader.getConn(), rqHeader.getErrBundle(),
                                    Long.toString(lCodCentral), null, "FIR");
                        } else {
                            lisCounts = CenCmbSapUtil.getConfigData(sCodTipoOperacion,
                                    objUnidadSumin.getCodSubtipoCombustible(), rqHeader.getConn(), rqHeader.getErrBundle(),
                                    Long.toString(0), null, "FIR");
                        }

                        objSapApuntesCopy = objSapApuntesCopy.copy();
                        objSapApuntesCopy.newId(rqHeader.getConn());
                        objSapApuntesCopy.setCodTipoOperacion(sCodTipoOperacion);
                        if (lisCounts.isEmpty()) {
                            objSapApuntesCopy.setNullConceptoAgregadoDebe();
                            objSapApuntesCopy.setNullConceptoAgregadoHaber();
                        } else {
                            objSapApuntesCopy.setConceptoAgregadoDebe((String) lisCounts.get(0));
                            objSapApuntesCopy.setConceptoAgregadoHaber((String) lisCounts.get(1));
                            objSapApuntesCopy.setTipoCuentaDebe((String) ((List) lisCounts.get(2)).get(0));
                            objSapApuntesCopy.setTipoCuentaHaber((String) ((List) lisCounts.get(3)).get(0));

                            if ("".equals((String) ((List) lisCounts.get(2)).get(1))) {
                                objSapApuntesCopy.setOrdenTrabajo((String) ((List) lisCounts.get(3)).get(1));
                            } else {
                                objSapApuntesCopy.setOrdenTrabajo((String) ((List) lisCounts.get(2)).get(1));
                            }
                        }

                        if (!bIsConceptFuel(rqHeader, lhtFila)) {
                            objSapApuntesCopy.setCantidadFisica(0);
                        }
                        objSapApuntesCopy.insert(rqHeader.getConn());
                        lisSapApuntes.add(objSapApuntesCopy);
                    }
                }

                // These are reset after each processed row. Rows skipped for a zero document
                // amount do not reach this reset.
                cmbBdiElements = null;
                cmbSE = null;
                cmbStore = null;
            }
        }
        //Se ordenan los registros por fecha de factura
        lisSapApuntes = orderByFecFactura(rqHeader.getConn(), lisSapApuntes);
        // Records are ordered by bill date before checkGroup runs. lCodEmpresa here holds the
        // company of the last row read.
        lisSapApuntes = checkGroup(rqHeader, lisSapApuntes, cmbBdiElements, typeOperationCU,
                rqHeader.getErrBundle(), lCodEmpresa);
        log.trace("Fin generateBillDatasToSendSAP");

        return lisSapApuntes;
    }

	private double desgloseImporteGrupo (
        CenRqHeaderData rqHeader,
        CenCmbBdiElements cmbBdi,
        Map lhtFila,
        long lCodCentral,
        double dImporteDocu
    )
	throws BusinessRuleException, SQLException
    {
	    double importe = 0.0;
	    String sCCTechnology = CenCmbShared.getGlobalCteString (
            rqHeader.getConn(), 
            "CMB_COD_TIPO_GRUPO_CC", 
            rqHeader.getErrBundle()
        );
	    		
	    List lstGroups = cmbBdi.getGroupsByCentralTechnology (
            lCodCentral, 
            sCCTechnology
        );
	    int numGrupos = 0;
	    // A null group list counts as zero groups.
	    if ( lstGroups!=null ) {
	        numGrupos = lstGroups.size();
	    } 
	
	    long nPrefacturas = 0;
	    int numGroupsWithCant = 0;
	    
	    // An empty N_PREFACTURAS string is treated like a missing one; a non-numeric value makes
	    // Long.valueOf throw NumberFormatException.
	    if ((String)lhtFila.get ("N_PREFACTURAS") != null){
		    String strPrefac = (String)lhtFila.get("N_PREFACTURAS");
		    if (!strPrefac.equals("")){
		        nPrefacturas = Long.valueOf (strPrefac).longValue();
			    numGroupsWithCant = this.numGroupsWithQuantity (
	                rqHeader, 
	                lstGroups, 
	                Long.valueOf (strPrefac).longValue(), 
	                cmbBdi
	            );
		    }
	    } 
	    
	    // Falls back to the first prefacture of the invoice's deviation group; N_FACTURAS must
	    // then be numeric, and nPrefacturas stays 0 if none is found.
	    if (nPrefacturas == 0) {
            nPrefacturas = this.getNPrefact (
                rqHeader.getConn(), 
                Long.valueOf((String)lhtFila.get("N_FACTURAS")).longValue() 
            );
		    numGroupsWithCant = this.numGroupsWithQuantity (
                rqHeader, 
                lstGroups, 
                nPrefacturas, 
                cmbBdi
            );
	    }
	    
	    importe = this.getImporteByGroup (
            rqHeader.getConn(), 
            lisBillsDatas, 
            (String)lhtFila.get("N_FACTURAS"), 
            ((Double)lhtFila.get("CANTIDAD_FISICA")).doubleValue(), 
            dImporteDocu, 
            numGrupos, 
            numGroupsWithCant, 
            nPrefacturas
        );
	    
	    return importe;
    }
    
		private long getNPrefact(Connection conn,long nFacturas)throws SQLException{	
		long nPrefacturas = 0;	
		CencmbFacturas cmbFactura = CencmbFacturas.read (conn, nFacturas );
		if (cmbFactura != null){
			long nGrupoDesvios = cmbFactura.getNGrupoDesvios(); 
			String strWhere = "N_GRUPO_DESVIOS = " + nGrupoDesvios;
			List listPrefact = CencmbPrefacturas.search ( conn, strWhere, "" );
			// Only the first matching prefacture is used, with no ordering requested.
			if (!listPrefact.isEmpty())
				nPrefacturas = ((CencmbPrefacturas)listPrefact.get(0)).getNPrefacturas();
		}
		return nPrefacturas;
	}
	
	private List checkGroup(CenRqHeaderData rqHeader, List lisSapApuntes,
							CenCmbBdiElements bdiElements, String typeOperationCU,
							ResourceBundle bundle, long lCodEmpresa )
							throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException{
		CencmbSapApuntes cmbSapApunte = null;
		
		String codTipoGrupoCC = CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_COD_TIPO_GRUPO_CC", 
					 bundle);
	
		// When no elements are supplied, the company's own instance is loaded.
		if ( bdiElements == null)
			bdiElements = CenCmbBdiElements.getInstance(lCodEmpresa);
				
		for(int i=0;i < lisSapApuntes.size(); i++ ) {
			cmbSapApunte = (CencmbSapApuntes)lisSapApuntes.get(i);
			// Only CU-type, IG, PV and PF apuntes that have a central but no group are assigned a
			// group; all others pass through unchanged.
			if ((cmbSapApunte.getCodTipoOperacion().equals(typeOperationCU) || 
				cmbSapApunte.getCodTipoOperacion().equals("IG") ||
					cmbSapApunte.getCodTipoOperacion().equals("PV") ||
						cmbSapApunte.getCodTipoOperacion().equals("PF")) &&
							(cmbSapApunte.isNullCodGrupo() && 
							!cmbSapApunte.isNullCodCentral())) {
				List<CenCmbGroups> listGroups = bdiElements.getGroupsByCentralTechnology(cmbSapApunte.getCodCentral(),
										  codTipoGrupoCC);
				if (!listGroups.isEmpty()){
					// When the central has several groups for the CC technology, the first one is
					// always used.
					CenCmbGroups cmbGroup = listGroups.get(0);
					cmbSapApunte.setCodGrupo(cmbGroup.getNCodGrupo());
					List lisCounts= CenCmbSapUtil.getConfigData(cmbSapApunte.getCodTipoOperacion(), cmbSapApunte.getCodSubtipoCombustible(), 
							rqHeader.getConn(), bundle , 
							Long.toString(cmbSapApunte.getCodCentral()),
							Long.toString(cmbSapApunte.getCodGrupo()),"FIR");
					if (lisCounts.isEmpty()){
						cmbSapApunte.setNullConceptoAgregadoDebe();
						cmbSapApunte.setNullConceptoAgregadoHaber();
					}else{
						// lisCounts holds the debit and credit concepts at 0 and 1, and lists at 2
						// and 3 whose element 0 is the account type and element 1 the work order.
						cmbSapApunte.setConceptoAgregadoDebe((String)lisCounts.get(0));
						cmbSapApunte.setConceptoAgregadoHaber((String)lisCounts.get(1));
						cmbSapApunte.setTipoCuentaDebe((String)((List) lisCounts.get(2)).get(0));
						cmbSapApunte.setTipoCuentaHaber((String)((List) lisCounts.get(3)).get(0));
						// The debit work order is used unless it is empty, in which case the
						// credit one is taken.
						if ("".equals((String)((List) lisCounts.get(2)).get(1)))
							cmbSapApunte.setOrdenTrabajo((String)((List) lisCounts.get(3)).get(1));
						else
							cmbSapApunte.setOrdenTrabajo((String)((List) lisCounts.get(2)).get(1));
					}
					cmbSapApunte.update(rqHeader.getConn());
					lisSapApuntes.set(i, cmbSapApunte);
				}	
			}
		}
		return lisSapApuntes;
	}

	private List quantityFact(Connection conn, List lisSapApuntes) throws SQLException, GcgcCorruptedRegisterException{	
		CencmbSapApuntes sapApuntes = null;
		CencmbFacturas cmbFactura = null;
		CencmbPrefacturas cmbPrefact = null;
		List listPrebill= new ArrayList();
		Map hasNGrupoDesv = new HashMap();
		Map hasIdFactCant = new HashMap();
		String strWhere = "";
		long codVersion = 0;
		List listPrebillRegul = new ArrayList();
		CencmbGrupoDesvios cmbGrupoDesvio = null;
		boolean getCantidad = false;
		double cantPFVersion1 = 0.0;
		boolean prefactPF = false;

		for(int i=0;i < lisSapApuntes.size(); i++ ) {
			sapApuntes = (CencmbSapApuntes)lisSapApuntes.get(i);
			cmbFactura =  CencmbFacturas.read (conn, sapApuntes.getNFacturas() );
			listPrebill = CencmbPrefacturas.search ( conn, "N_GRUPO_DESVIOS = " + cmbFactura.getNGrupoDesvios()
													+ " AND COD_VERSION > 1 AND FEC_REGUL IS NULL", "" );
			getCantidad = true;
			cantPFVersion1 = 0;
			prefactPF = false;
			for(int j=0; j < listPrebill.size(); j++){
				cmbPrefact = (CencmbPrefacturas)listPrebill.get(j);
				// The previous version shares N_PREFAC_VERSION and has COD_VERSION one lower, e.g.
				// version 3 looks up version 2.
				codVersion = cmbPrefact.getCodVersion() - 1;
				prefactPF = true;
				strWhere = "N_PREFAC_VERSION = " + cmbPrefact.getNPrefacVersion() + 
							" AND COD_VERSION = " + codVersion;
				listPrebillRegul = CencmbPrefacturas.search (conn, strWhere, "");
				for(int j2=0; j2 < listPrebillRegul.size(); j2++){
					CencmbPrefacturas cmbPref = (CencmbPrefacturas)listPrebillRegul.get(j2);
					cantPFVersion1 = cantPFVersion1 + CencmbSapApuntes.sumCantidadFisica( conn,"N_PREFACTURAS = " + cmbPref.getNPrefacturas());
					if (!cmbPref.isNullNGrupoDesvios()){
						cmbGrupoDesvio = CencmbGrupoDesvios.read(conn,cmbPref.getNGrupoDesvios());
						// One PAS deviation among the previous version's prefactures is enough to
						// zero this apunte's quantity instead of copying the summed one.
						if (cmbGrupoDesvio.getTipoDesvio().equals("PAS"))
							getCantidad = false;
					}
				}
			}
			if (!listPrebill.isEmpty() &&  prefactPF) {
				// Only the first apunte seen for a deviation group keeps its quantity. Later
				// apuntes of other invoices in the same group are zeroed, while further apuntes of
				// an invoice already counted take the else branch again, so list order decides
				// which rows keep a quantity.
				if (hasNGrupoDesv.containsKey(new Long(cmbFactura.getNGrupoDesvios())) && 
					!hasIdFactCant.containsKey(new Long(sapApuntes.getNFacturas()))){
					sapApuntes.setCantidadFisica(0.0);
					sapApuntes.update(conn);
				}else{
					hasNGrupoDesv.put(new Long(cmbFactura.getNGrupoDesvios()), "");
					if (getCantidad){
						// Only PF operations receive the summed previous-version quantity; other
						// types keep theirs but still mark the invoice as counted.
						if (sapApuntes.getCodTipoOperacion().equals("PF")){
							sapApuntes.setCantidadFisica(cantPFVersion1);
							sapApuntes.update(conn);
						}
						hasIdFactCant.put(new Long(sapApuntes.getNFacturas()), "");
					}else{
						sapApuntes.setCantidadFisica(0.0);
						sapApuntes.update(conn);
					}
				}
			}
		}
		return lisSapApuntes;
	}
	
	private List quantityRegul(Connection conn, List lisBillsDatas, ResourceBundle errorBundle) 
	throws SQLException, BusinessRuleException{
		Log log = Log.getInstance();
		log.trace("Inicio quantityRegul");
	
		double cantSent = 0;
		double cantInit = 0;
		long nFacturas = 0;
		long nGrupoDesvios = 0;
		Map lhtFila = new HashMap();
	
		for (int i = 0; i < lisBillsDatas.size(); i++) {
			lhtFila = (HashMap)lisBillsDatas.get(i);
			nFacturas = Long.parseLong((String)lhtFila.get("N_FACTURAS"));
			// Only rows with a deviation group and a quantity, but no prefacture, payment voucher
			// or precargo, are candidates, and only when the invoice concept is of type CC.
			if (lhtFila.get("N_PREFACTURAS") == null &&
				lhtFila.get("N_COMPR_PAGO") == null &&
				lhtFila.get("N_PRECARGOS") == null &&
				lhtFila.get("N_GRUPO_DESVIOS") != null &&
				lhtFila.get("CANTIDAD_FISICA") != null){
				if (conceptCOM(conn, nFacturas)){
					cantInit = ((Double)lhtFila.get("CANTIDAD_FISICA")).doubleValue();
					nGrupoDesvios = Long.valueOf((String)lhtFila.get("N_GRUPO_DESVIOS")).longValue();
					if (cantSent != 0){
						lhtFila.put("CANTIDAD_FISICA",new Double(cantInit- cantSent));
						lisBillsDatas.set(i, lhtFila);
					}
				}
			}
		}
		log.trace("Fin quantityRegul");
		return lisBillsDatas;
	}
	
	private double getCantSent(Connection conn, long nGrupoDesvios, ResourceBundle errorBundle, long codGrupo)
	throws SQLException, BusinessRuleException{
		Log log = Log.getInstance();
		log.trace("Inicio getCantSent");
	
		double cantSent = 0;
		CencmbPrefacturas cmbPrefact = null;
		StringBuffer strWhere = new StringBuffer(100);
		List listPrebillReg = null;
		CencmbGrupoDesvios cmbGrupoDes = null;
		String where = "";
		List listBill = null;
		CencmbFacturas cmbFactura = null;
		CencmbSapApuntes cmbSap = null;
		List listSap = null;
		long idMWh = CenCmbShared.getGlobalCteLong (conn, "CMB_MWh", errorBundle);
		long idKWh = CenCmbShared.getGlobalCteLong (conn, "CMB_KWh", errorBundle);
		
		List listPrebill = CencmbPrefacturas.search(conn, "N_GRUPO_DESVIOS = " + nGrupoDesvios, "");
	
		for(int j=0; j < listPrebill.size(); j++){
			cmbPrefact = (CencmbPrefacturas)listPrebill.get(j);
			strWhere = new StringBuffer(100);
			strWhere.append ("N_PREFAC_VERSION = ").append (
                cmbPrefact.getNPrefacVersion()
            ).append (
                " AND N_PREFACTURAS <> "
            ).append (
                cmbPrefact.getNPrefacturas()
            ).append ( 
                " AND N_GRUPO_DESVIOS IS NOT NULL"
            );
			listPrebillReg = CencmbPrefacturas.search (conn, strWhere.toString(), "");
			for(int k=0; k < listPrebillReg.size(); k++){	
				cmbPrefact = (CencmbPrefacturas)listPrebillReg.get(k);
				cmbGrupoDes = CencmbGrupoDesvios.read(conn, cmbPrefact.getNGrupoDesvios());
				// Only PAS deviation groups add to the sent quantity, restricted to apuntes of the
				// given group and converted to the prefacture's unit.
				if (cmbGrupoDes.getTipoDesvio().equals("PAS")){
					where = "N_GRUPO_DESVIOS = " + cmbGrupoDes.getNGrupoDesvios();
					listBill = CencmbFacturas.search (conn, where, "");
					for(int m=0; m < listBill.size(); m++){	
						cmbFactura = (CencmbFacturas)listBill.get(m);
						where = "N_FACTURAS = " + cmbFactura.getNFacturas() + " AND COD_GRUPO = " + codGrupo;
						listSap = CencmbSapApuntes.search (conn, where, "");
						for(int i=0; i < listSap.size(); i++){
							cmbSap = (CencmbSapApuntes)listSap.get(i);
							cantSent = cantSent + convertCant(conn, errorBundle, cmbSap.getCantidadFisica(),
												   cmbSap.getNCombustible(), idMWh, idKWh, cmbPrefact.getCodUnidad(),
												   cmbSap.getCodUnidadFisica());
						}
					}
				}
			}
		}
		log.trace ( "Fin getCantSent" );
		return cantSent;
	}
	
	private double convertCant(Connection conn, ResourceBundle errorBundle, double cantNote, long fuel, 
               long idMWh, long idKWh, long unitPF, long unitNote)
	throws BusinessRuleException{
		double cant = cantNote;
		long combusGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Fuel_GN", errorBundle);
		// Gas notes in kWh are scaled to MWh when the prefacture unit is MWh or unset (0), e.g.
		// 2500 kWh becomes 2.5 MWh; any other combination passes through unchanged.
		if (fuel == combusGN && (unitPF == idMWh || unitPF == 0) && unitNote == idKWh)
			cant = cantNote / 1000;
		return cant;
	}
    
	private boolean conceptCOM (Connection conn, long nFacturas)
	throws SQLException{
	    boolean conceptoCMB = false;
		CencmbFacturas cmbFacturas = CencmbFacturas.read(conn, nFacturas);
		CencmbConceptosMarco cmbConcepto = CencmbConceptosMarco.read(conn, cmbFacturas.getNConceptosMarco());
		// Only concept type CC counts; the invoice and its concept must exist, or the reads' null
		// results are dereferenced.
		if (cmbConcepto.getCodTipoConcepto().equals("CC") )
			conceptoCMB = true;
		return conceptoCMB;
	}
	
	private List orderByFecFactura (Connection conn, List lisSapApuntes)
	throws SQLException{
		CencmbSapApuntes sapApuntes = null;
		CencmbFacturas cmbFactura=null;
		
		String strKey ="";
		Map hmApuntes = new LinkedHashMap();
		for(int i=0;i < lisSapApuntes.size(); i++ ) {
			sapApuntes = (CencmbSapApuntes)lisSapApuntes.get(i);
			cmbFactura = CencmbFacturas.read(conn,sapApuntes.getNFacturas());			
			// Keys join the invoice date text with the apunte number, and the LinkedHashMap keeps
			// first-insertion order, so the result follows the input order. A repeated key keeps
			// its first position but holds the later apunte.
			strKey = cmbFactura.getFecFactura().toString() + sapApuntes.getNSapApuntes();
			hmApuntes.put(strKey,sapApuntes);
		}	
		
		Iterator iterApuntes = hmApuntes.values().iterator();
		List listApuntesOrder = new ArrayList();
		
		while (iterApuntes.hasNext()) {
			sapApuntes = (CencmbSapApuntes)iterApuntes.next();
			listApuntesOrder.add(sapApuntes);
		}
		
		return listApuntesOrder;
	}
	
	public static CencmbSapApuntes replaceOperation (
        Connection conn, 
        long subtypeFuel,
        ResourceBundle errorBundle,
        CencmbSapApuntes cmbSapApuntes,
        String newOperation,
        boolean noteGN
    )
	throws SQLException, BusinessRuleException {
	    cmbSapApuntes.setCodTipoOperacion(newOperation);
	    // Central stays "0" and group stays null unless noteGN is set and the apunte carries them,
	    // so non-gas notes resolve the generic configuration.
	    String codCentral = "0";
	    String codGrupo = null;
	    
		if((noteGN) && (!cmbSapApuntes.isNullCodGrupo())) 
			codGrupo = String.valueOf(cmbSapApuntes.getCodGrupo());
		
		if ((noteGN) && (!cmbSapApuntes.isNullCodCentral()))
			codCentral = String.valueOf(cmbSapApuntes.getCodCentral());
		
		List lisCounts = CenCmbSapUtil.getConfigData (
            newOperation, 
            subtypeFuel, 
            conn, 
            errorBundle, 
            codCentral,
            codGrupo,
            "FIR"
        );
		if (lisCounts.isEmpty()){
			cmbSapApuntes.setNullConceptoAgregadoDebe();
			cmbSapApuntes.setNullConceptoAgregadoHaber();
		}else{
			cmbSapApuntes.setConceptoAgregadoDebe((String)lisCounts.get(0));
			cmbSapApuntes.setConceptoAgregadoHaber((String)lisCounts.get(1));
			cmbSapApuntes.setTipoCuentaDebe((String)((List)lisCounts.get(2)).get(0));
			cmbSapApuntes.setTipoCuentaHaber((String)((List)lisCounts.get(3)).get(0));
			if ("".equals((String)((List)lisCounts.get(2)).get(1)))
				cmbSapApuntes.setOrdenTrabajo((String)((List)lisCounts.get(3)).get(1));
			else
				cmbSapApuntes.setOrdenTrabajo((String)((List)lisCounts.get(2)).get(1));
		}
		return cmbSapApuntes;
	}

	private CencmbSapApuntes changeUnit(Connection conn, CencmbSapApuntes cmbSapApuntes,
										ResourceBundle errorBundle) throws Exception {
		long combusGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Fuel_GN", errorBundle);	
		long codUnitMWh = CenCmbShared.getGlobalCteLong(conn, "CMB_MWh", errorBundle);
		long codUnitKWh = CenCmbShared.getGlobalCteLong(conn, "CMB_KWh", errorBundle);
		
		// Gas quantities in MWh are rewritten in kWh, e.g. 3.2 MWh becomes 3200 kWh; a null
		// quantity is left untouched along with its unit.
		if (cmbSapApuntes.getCodUnidadFisica() == codUnitMWh && 
			cmbSapApuntes.getNCombustible() == combusGN && 
			!cmbSapApuntes.isNullCantidadFisica()){
				cmbSapApuntes.setCodUnidadFisica(codUnitKWh);
				cmbSapApuntes.setCantidadFisica(cmbSapApuntes.getCantidadFisica()*1000);
		}
        return cmbSapApuntes;
    }

    /*
     * Batch de ficheros SAP.
     *
     */
    private static final Long COD_VALID_0=new Long(0);

    /**
     * Calcula el tipo de operación
     * @param rqHeader Cabecera de la petición
     * @param objUnidadSumin El objeto CencmbUnidadSumin
     * @param sTipoMarco El tipo de marco
     * @param mejCostesCentralATransitos Indica si se envían los costes de la central a tránsitos ("S")
     * @param listCentralesConOpeEI La lista de centrales con operaciones especiales EI
     * @param lCodCentral El código de la central
     * @param nFacturas El número de factura
     * @return lisCodTipoOperacion La lista de códigos de tipo de operación
     * @throws SQLException Indica que ha ocurrido un error de base de datos
     * @throws GcgcCorruptedRegisterException Indica que se ha obtenido un error al leer datos del Diccionario de Datos
     * @throws BusinessRuleException Indica que el error se debe a una regla de negocio.
     */ 
    private List getTipoOperacion(CenRqHeaderData rqHeader, CencmbUnidadSumin objUnidadSumin,String mejCostesCentralATransitos,String sTipoMarco,
                                  List<String> listCentralesConOpeEI,long lCodCentral,String nFacturas) 
            throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException
    {
        // Can come back empty. For example, a transit unit under a marco other than EC or EA,
        // whose central is in the EI list, matches no block; the result stays empty unless the SAP
        // parameter supplies a value.
        List lisCodTipoOperacion=new ArrayList();
        //Carbón de importación o CV
        boolean bIsImport=objUnidadSumin.getCodSubtipoCombustible()==CenCmbShared.getGlobalCteLong(rqHeader.getConn(),"CMB_SUBTYPE_COAL_IMPORT",rqHeader.getErrBundle())||
                          objUnidadSumin.getCodSubtipoCombustible()==CenCmbShared.getGlobalCteLong(rqHeader.getConn(),"CMB_fuel_subtype_coal_import_cv",rqHeader.getErrBundle());
        //Combustible Coque
        boolean bIsCoque=objUnidadSumin.getCodSubtipoCombustible()==CenCmbShared.getGlobalCteLong(rqHeader.getConn(),"CMB_fuel_subtype_HC_coke_petr",rqHeader.getErrBundle());
        String sTipoMarcoEC="EC";
        // Each later block below replaces the list instead of adding to it, so the last block
        // whose condition holds decides the result, and the SAP parameter at the end beats them
        // all. Because && binds tighter than ||, this reads as (EC and import) or (not EC and not
        // a transit unit and import).
        if (sTipoMarco.equals(sTipoMarcoEC)&&(bIsImport)||
            (!sTipoMarco.equals(sTipoMarcoEC)&&(!objUnidadSumin.getTipoUsTransitos()))&&(bIsImport))
        {
            lisCodTipoOperacion.add(CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_SIE_CC_TIPO_OPER_CI",rqHeader.getErrBundle()));
            lisCodTipoOperacion.add(CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_SIE_CC_TIPO_OPER_EC_IE",rqHeader.getErrBundle()));
            // Only reachable under marco EC, since the non-EC half of the outer condition needs a
            // non-transit unit while this one needs a transit unit. It swaps the import pair for
            // the port pair.
            if ("S".equals(mejCostesCentralATransitos)&&lCodCentral!=0L&&
               objUnidadSumin.getTipoUsTransitos()&&!listCentralesConOpeEI.contains(String.valueOf(lCodCentral)))
            {
                lisCodTipoOperacion=new ArrayList();
                lisCodTipoOperacion.add(CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_SIE_CC_TIPO_OPER_CP",rqHeader.getErrBundle()));
                lisCodTipoOperacion.add(CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_SIE_CC_TIPO_OPER_PORT_ENTRIES",rqHeader.getErrBundle()));
            }
        }
        if ((sTipoMarco.equals(sTipoMarcoEC)&&(!bIsImport))||
            (!sTipoMarco.equals(sTipoMarcoEC)&&(!objUnidadSumin.getTipoUsTransitos()))&&(!bIsImport))
        {
            lisCodTipoOperacion=new ArrayList();
            lisCodTipoOperacion.add(CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_SIE_CC_TIPO_OPER_CO",rqHeader.getErrBundle()));
            lisCodTipoOperacion.add(CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_SIE_CC_TIPO_OPER_PLANT_ENTRIES",rqHeader.getErrBundle()));
        }
        if (sTipoMarco.equals(sTipoMarcoEC)&&(bIsCoque)&&!listCentralesConOpeEI.contains(String.valueOf(lCodCentral))&&
            objUnidadSumin.getTipoUsTransitos())
        {
            lisCodTipoOperacion=new ArrayList();
            lisCodTipoOperacion.add(CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_SIE_CC_TIPO_OPER_CP",rqHeader.getErrBundle()));
            lisCodTipoOperacion.add(CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_SIE_CC_TIPO_OPER_PORT_ENTRIES",rqHeader.getErrBundle()));
        } 
        if (!sTipoMarco.equals(sTipoMarcoEC)&&objUnidadSumin.getTipoUsTransitos()&&!listCentralesConOpeEI.contains(String.valueOf(lCodCentral)))
        {
            lisCodTipoOperacion=new ArrayList();
            lisCodTipoOperacion.add(CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_SIE_CC_TIPO_OPER_CP",rqHeader.getErrBundle()));
            lisCodTipoOperacion.add(CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_SIE_CC_TIPO_OPER_PORT_ENTRIES",rqHeader.getErrBundle()));
        }
        // Marco EA resets the list whatever the earlier blocks chose, ignoring import, coke and
        // transit flags. Only membership in the EI list picks the second code.
        if (sTipoMarco.equals("EA"))
        {
            lisCodTipoOperacion=new ArrayList();
            // The list holds centrals as decimal strings, so the code is compared through
            // String.valueOf; a code of 0 is looked up as "0".
            if (listCentralesConOpeEI.contains(String.valueOf(lCodCentral)))
            {
                lisCodTipoOperacion.add(CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_SIE_CC_TIPO_OPER_CO",rqHeader.getErrBundle()));
                lisCodTipoOperacion.add(CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_SIE_CC_TIPO_OPER_EC_IE",rqHeader.getErrBundle()));
            }
            else
            {
                lisCodTipoOperacion.add(CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_SIE_CC_TIPO_OPER_CO",rqHeader.getErrBundle()));
                lisCodTipoOperacion.add(CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_SIE_CC_TIPO_OPER_PLANT_ENTRIES",rqHeader.getErrBundle()));
            }
        }
        // The invoice number must be a numeric string, or Long.parseLong throws
        // NumberFormatException before any rule is applied.
        String opeParamSap = operationSapParam(rqHeader.getConn(),nFacturas);
        if (!opeParamSap.equals(""))
        {
            lisCodTipoOperacion=new ArrayList();
            lisCodTipoOperacion.add(opeParamSap);
            // The empty second entry keeps the list at two items, like the other branches.
            lisCodTipoOperacion.add("");
        }
        return lisCodTipoOperacion;
    }
    
    /**
     * Obtiene la operación SAP que corresponde con el concepto de la factura
     * @param conn Connection
     * @param nFacturas El número de factura
     * @return strOpe La operación SAP
     * @throws SQLException Indica que ha ocurrido un error de base de datos
     * 
     */
    public static String operationSapParam(Connection conn, String nFacturas) throws SQLException
    {
        // Stays empty when the concept has no name or no operation is mapped to it; callers treat
        // empty as "no override".
        String strOpe="";
        CencmbFacturas cmbFactura = CencmbFacturas.read(conn, Long.parseLong(nFacturas));

        CencmbConceptosMarco cmbConcepto = CencmbConceptosMarco.read(conn, cmbFactura.getNConceptosMarco());
        if(!cmbConcepto.isNullNomConcepto())
        {
            // Single quotes in the concept name are doubled so the name stays inside one SQL
            // string literal.
            String strWhere = "CONCEPTO = '"+cmbConcepto.getNomConcepto().replace("'", "''")+"'";
            List listSapOpe = CencmbSapOperaciones.search(conn, strWhere, "");
            if(!listSapOpe.isEmpty())
            {
                // With several operations mapped to one concept, only the first row returned is
                // used, and no ordering is requested.
                CencmbSapOperaciones cmbSapOpe = (CencmbSapOperaciones) listSapOpe.get(0);
                strOpe = cmbSapOpe.getOperacionSap();
            }
            
        }
        
        return strOpe;
    }    
    
    /**
     * Comprueba si el concepto del registro es Fuel
     * @param rqHeader Cabecera de la petición
     * @param lhtFila El HashMap con los datos de Facturas, Prefacturas y Precargos
     * @return bResult ¿Es Fuel el concepto del registro?, TRUE = sí, FALSE = no
     * @throws SQLException Indica que ha ocurrido un error de base de datos
     */
    private boolean bIsConceptFuel(CenRqHeaderData rqHeader, Map lhtFila) throws SQLException
    {
        boolean bResult=false;
        long lNFact=0;
        CencmbFacturas objFactura=null;
        CencmbConceptosMarco objConceptosMarco=null;
        // N_FACTURAS must be a numeric String in the row; another type fails the cast and null
        // fails the conversion.
        lNFact=new Long((String)lhtFila.get("N_FACTURAS")).longValue();
        objFactura=CencmbFacturas.read(rqHeader.getConn(),lNFact);
        objConceptosMarco=CencmbConceptosMarco.read(rqHeader.getConn(),objFactura.getNConceptosMarco());
        // Fuel is recognised only by concept type "CC"; any other type, including none, gives
        // false.
        bResult="CC".equals(objConceptosMarco.getCodTipoConcepto());
        return bResult;
    }
    
    
    
    /**
     * Comprueba si es de Plan de corte
     * @param rqHeader Cabecera de la petición
     * @param objUnidadSumin CencmbUnidadSumin
     * @param lhtFila  El HashMap con los datos de Facturas, Prefacturas y Precargos
     * @return bReturn Se trata de un caso de Plan de corte?, TRUE = sí, FALSE = no
     * @throws BusinessRuleException Indica que el error se debe a una regla de negocio.
     * @throws ParseException Indica que no se ha podido convertir un objeto String a otro tipo de objeto
     * @throws SQLException Indica que ha ocurrido un error de base de datos
     */
    private boolean bPlanCorte(CenRqHeaderData rqHeader, CencmbUnidadSumin objUnidadSumin,
                               Map lhtFila)throws BusinessRuleException, ParseException, SQLException
    {
        boolean bReturn=false;
        boolean bFindDesvioAso=false;
        boolean bRatioAnt2010=false;
        CencmbPrefacturas objPrefacturas=null;
        CencmbComprPago objComprPago=null;
        CencmbRatiosConsumo objRatiosConsumo=null;
        long lonNGrupoDesvios=0L;
        CenCmbShared.getGlobalCteLong(rqHeader.getConn(),"CMB_TYPE_COAL_IMPORT",rqHeader.getErrBundle());
        long lonSubtypeCoalImport=CenCmbShared.getGlobalCteLong(rqHeader.getConn(),"CMB_SUBTYPE_COAL_IMPORT",rqHeader.getErrBundle());
        Date datFechaCFI=null;
        DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);
        // The parameter is parsed with the JVM default locale's short date format, so the stored
        // text must match that locale or ParseException is thrown.
        java.util.Date fecha = df.parse(CenCmbParamFuncComb.getParamStringByCompany(rqHeader.getConn(),objUnidadSumin.getCodEmpresa(),"dateToUsePreLoadsInUSWhenCFI",rqHeader.getErrBundle()));
        datFechaCFI=objUnidadSumin.getFecCierreFisico();
        // The group number goes into the WHERE clause as a long, so the row value must be a
        // numeric string.
        lonNGrupoDesvios=new Long((String)lhtFila.get("N_GRUPO_DESVIOS")).longValue();
        List lisPrefacturas=CencmbPrefacturas.search(rqHeader.getConn(),"N_GRUPO_DESVIOS = "+lonNGrupoDesvios,null);
        List lisPrecargos=CencmbPrecargos.search(rqHeader.getConn(),"N_GRUPO_DESVIOS = "+lonNGrupoDesvios,null);
        List lisComprPago=CencmbComprPago.search(rqHeader.getConn(),"N_GRUPO_DESVIOS = "+lonNGrupoDesvios,null);
        bFindDesvioAso=lisPrefacturas.size()!=0||lisPrecargos.size()!=0||lisComprPago.size()!=0;
        bRatioAnt2010=false;
        // Only prefacturas and payment commitments carry ratios checked here; precargos are not
        // read for dates.
        for (int i=0;i<lisPrefacturas.size();i++)
        {
            objPrefacturas=(CencmbPrefacturas)lisPrefacturas.get(i);
            if (!objPrefacturas.isNullNRatiosConsumo())
            {
                objRatiosConsumo=CencmbRatiosConsumo.read(rqHeader.getConn(),objPrefacturas.getNRatiosConsumo());
                // before is strict: a ratio dated exactly on the parameter date does not count.
                // One early ratio is enough to make the flag true.
                bRatioAnt2010=bRatioAnt2010||objRatiosConsumo.getFecRatio().before(new java.sql.Date(fecha.getTime()));
            }
        }
        for (int i=0;i<lisComprPago.size();i++)
        {
            objComprPago=(CencmbComprPago)lisComprPago.get(i);
            if (!objComprPago.isNullNRatiosConsumo())
            {
                objRatiosConsumo=CencmbRatiosConsumo.read(rqHeader.getConn(),objComprPago.getNRatiosConsumo());
                bRatioAnt2010=bRatioAnt2010||objRatiosConsumo.getFecRatio().before(new java.sql.Date(fecha.getTime()));
            }
        }
        // bReturn starts false, so the result is just: some consumption ratio predates the
        // parameter date and the fuel subtype is not imported coal.
        bReturn=bReturn||bRatioAnt2010&&objUnidadSumin.getCodSubtipoCombustible()!=lonSubtypeCoalImport;
        return bReturn;
    }
    
    /**
    * prepara los datos para enviar a SAP
    * @param rqHeader Cabecera del servlet.
    *
    * @return Map: Un Map con los ficheros a grabar con formato Map.
    * @exception Exception Se ha producido un error.
    */
    private Map prepareDatasToSend(CenRqHeaderData rqHeader) throws Exception
    {
        Log log = Log.getInstance();
        log.trace("Inicio prepareDatasToSend");
        
        String sWhere=null;
        String sSociety="";
        String sClaseCuenta="";
        String sProveedor="";
        String sOT="";
        String sCodCentral=null;
        String sNPrefacCompAnt="";
        String sCodTipoOperacionAnt="";
        String sCodTipoOperacion="";
        Map mapFiles = new HashMap();
        Map mapPrefacComp = new HashMap();      
        Map lhtFila=null;            
        StringBuffer bufFile = new StringBuffer();
        StringBuffer bufTemp = new StringBuffer();

        long lStorageElement=0L;
        long lCodCentral=0L;
        long lCodEmpresa=0L;
        long lNFactAnt=0L;
        double douImporte=0;
        
        CencmbSapApuntes objSapApuntes=null;
        List lisCounts=null;
        List lisCountsOT=null;
        
        CenCmbStorageElements cmbSE=null;
        CenCmbStores cmbStore=null;
        boolean onlyQuantity=false;
        double quantity=0;
        
        CencmbSapApuntes objSapApuntesRetro = null;
        List<String> listCompromisosPago = new ArrayList<String>();
        
        /* Comprobar si la sociedad está explícitamente excluida de la tarea batch */
        String sociedadNoTratar = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(), "SOCIEDAD_FUERA_BATC_SAP",rqHeader.getErrBundle());
		
		String typeOperationCU = CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS",rqHeader.getErrBundle());    

        String typeOperationCP = CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_SIE_CC_TIPO_OPER_CP",rqHeader.getErrBundle());
		
		String typeOperationEP = CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_SIE_CC_TIPO_OPER_PORT_ENTRIES",rqHeader.getErrBundle());
		
		String typeOperationPV = 
                CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_SIE_CC_TIPO_OPER_VARIABLE_TOLLS",rqHeader.getErrBundle());
		
		String mejSepararPVGrupo = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(), "MEJ_SEPARAR_PV_GRUPO",rqHeader.getErrBundle());
		
        String typeOperationPF = 
                    CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS",rqHeader.getErrBundle());
		
		String mejSepararPFGrupo = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(), "MEJ_SEPARAR_PF_GRUPO",rqHeader.getErrBundle());
		
		String strTypeCountRS = 
                    CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_SAP_COUNT_TYPE_RS",rqHeader.getErrBundle());
        
        String strOpeIC = 
                    CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_SIE_CC_TIPO_OPER_SPECIAL_TAX",rqHeader.getErrBundle());        
        
        // Passed as "N" to every call of prepareDatasToSendEstimados.
        String strDiferentesSignos="N";
         
        // Both lists are loaded only when null or empty, so values already held by this instance
        // from an earlier run are reused as they are.
        if((lisBillsDatas==null)||(lisBillsDatas.isEmpty()))
        {
            lisBillsDatas=getBillsDatasFromQS(rqHeader,CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_note_state_send",rqHeader.getErrBundle()),COD_VALID_0);
        }
        if((lisSapApuntes==null)||(lisSapApuntes.isEmpty()))
        {
            // Picks notes tied to an invoice or to a multi-concept parent invoice that are still
            // in the "not sent" state.
            sWhere="(N_FACTURAS IS NOT NULL OR N_FACT_MULTICONC_PADRE IS NOT NULL) AND COD_ESTADO = '"+CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_note_state_no_send",rqHeader.getErrBundle())+"'";
            lisSapApuntes=CencmbSapApuntes.search(rqHeader.getConn(),sWhere,null);
        }
        int nNotes = lisSapApuntes.size();
		List listSapRetro = new ArrayList();
        
        /* Guardo los numeros de los compromisos de pago */
        for(int i=0;i<lisBillsDatas.size();i++)
        {
            lhtFila=(HashMap)lisBillsDatas.get(i);
            // Collects each payment commitment once, and only from rows that have no prefactura
            // and no precargo.
            if((lhtFila.get("N_COMPR_PAGO")!=null)&&
              (lhtFila.get("N_PREFACTURAS")==null)&&
              (lhtFila.get("N_PRECARGOS")==null)&&
              (!listCompromisosPago.contains((String)lhtFila.get("N_COMPR_PAGO"))))
            {
                listCompromisosPago.add((String)lhtFila.get("N_COMPR_PAGO"));
            }
        }
        
        /* Translada los compromisos de pago a los números de la versión anterior en caso de que apliquemos reglas de retro */
        String retCompPagVerAnt = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(), "RETROCEDER_COMP_PAG_VERSION_ANT",rqHeader.getErrBundle());
        // The retro step runs only when the parameter is exactly "S"; null or any other value
        // skips it.
        if("S".equals(retCompPagVerAnt))
        {
            // Commitment numbers are gathered from the rows before this translation, so they are
            // the numbers as first loaded.
            lisBillsDatas = checkCompPagVerAnt(rqHeader,listCompromisosPago,lisBillsDatas);
        }
        
        // Retrotraer las prefacturas a la versión anterior
        String retPrefactVerAnt = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(), "RETROCEDER_PREFACT_VERSION_ANT",rqHeader.getErrBundle());
        if("S".equals(retPrefactVerAnt)){
            lisBillsDatas = checkPrefactVerAnt(rqHeader,lisBillsDatas);
        }
        
        List listEstimados = new ArrayList();

        String sendWithOutBreakDown = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(), "ACTIVE_SEND_SAP_WITHOUT_BREAKDOWN",rqHeader.getErrBundle());
        if("S".equals(sendWithOutBreakDown))
        {
            /* guardo el listado original */
            lisSapApuntesOri = copyList(lisSapApuntes);
            lisSapApuntes = sendWithoutBreakDown(rqHeader.getConn(),lisSapApuntes,rqHeader.getErrBundle(),false,new ArrayList(),false, rqHeader.getUser().getId());
            listEstimados = sendWithoutBreakDownEst(rqHeader.getConn(),lisBillsDatas,rqHeader.getErrBundle());
            
            
            // Without breakdown, the estimated rows are built from the bill data and sent in place
            // of the raw bill rows.
            for(int i=0;i<listEstimados.size();i++)
            {
                lhtFila=(HashMap)listEstimados.get(i);
                prepareDatasToSendEstimados(lhtFila,bufFile,rqHeader,mapFiles,typeOperationPV,typeOperationPF,
                                            typeOperationCU,typeOperationCP,strOpeIC,typeOperationEP,mejSepararPVGrupo,mejSepararPFGrupo,
                                            sociedadNoTratar,mapPrefacComp,strDiferentesSignos,strTypeCountRS,listSapRetro,sendWithOutBreakDown);
            }   
        }
        else
        {
            for(int i=0;i<lisBillsDatas.size();i++)
            {
                lhtFila=(HashMap)lisBillsDatas.get(i);
                prepareDatasToSendEstimados(lhtFila,bufFile,rqHeader,mapFiles,typeOperationPV,typeOperationPF,
                                            typeOperationCU,typeOperationCP,strOpeIC,typeOperationEP,mejSepararPVGrupo,mejSepararPFGrupo,
                                            sociedadNoTratar,mapPrefacComp,strDiferentesSignos,strTypeCountRS,listSapRetro,sendWithOutBreakDown);
            }
        }
        
        prepareDatasToSendBills(bufFile,rqHeader,mapFiles,typeOperationPV,typeOperationPF,
                                 typeOperationCU,typeOperationCP,strOpeIC,typeOperationEP,mejSepararPVGrupo,mejSepararPFGrupo,
                                 sociedadNoTratar);
        // Retro notes collected while preparing the estimated rows are appended only after bills
        // are prepared, so prepareDatasToSendBills does not see them in lisSapApuntes.
        lisSapApuntes.addAll(listSapRetro);
        // Runs after all files are built and before the map is returned.
        deleteNotesTemp(rqHeader.getConn());
        log.trace("Fin prepareDatasToSend");
        
        return mapFiles;
    }
      
    
   /**
    * Shallow copy: later changes to the returned list leave the source untouched, but the note
    * objects are shared.
    */
   private List copyList(List listNotes)
   {
       List returnList = new ArrayList();
       for(int i=0;i<listNotes.size();i++)
       {
           returnList.add(listNotes.get(i));
       }
       return returnList;
   }

	// Batch that builds the SAP records for bills and estimated entries.
	
	/**
	 * Handles a row carrying exactly one of N_PREFACTURAS, N_COMPR_PAGO or N_PRECARGOS. Any other
	 * row is ignored.
	 */
	private void prepareDatasToSendEstimados(
		Map lhtFila, StringBuffer bufFile, CenRqHeaderData rqHeader, 
		Map mapFiles, String typeOpePV, String typeOpePF,
		String typeOpeCU, String typeOpeCP, String strOpeIC,
		String  typeOpeEP, String mejSepararPVGrupo,
		String  mejSepararPFGrupo,String sociedadNoTratar, Map mapPrefacComp, 
		String strDiferentesSignos, String strTypeCountRS, List listSapRetro, 
		String sendWithOutBreakDown) throws Exception {

		Log log = Log.getInstance();
		log.trace("Inicio prepareDatasToSendEstimados");

		// Aunque son valores comunes a todos los apuntes, se calculan por si fueran
		//de empresas distintas
		String sNPrefacComp = "";
		String sKey = "";
		long	lCodEmpresa = 0, lStorageElement = 0, lCodCentral = 0;
		CenCmbBdiElements cmbBdiElements = null;
		CenCmbStorageElements cmbSE = null;
		CenCmbStores cmbStore = null;
		String	sSociety   = "";
		long		lNMonedaDocu = 0;
		String	sCodTipoOperacion = "";
		String sCodCentral = "";
		long		lSubtipoCom = 0;
		CencmbSapApuntes objSapApuntesRetro = null;

		CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Type_GN", rqHeader.getErrBundle());	
		long	lSubType_GN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Subtype_GN", rqHeader.getErrBundle());
		CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Fuel_GN", rqHeader.getErrBundle());

		// Los estimados son independientes pero debe recuperarse su operación (se estudia cada operación por separado)
		if ((lhtFila.get("N_COMPR_PAGO") != null && lhtFila.get("N_PREFACTURAS") == null && lhtFila.get("N_PRECARGOS") == null)
			|| (lhtFila.get("N_PREFACTURAS") != null && lhtFila.get("N_COMPR_PAGO") == null && lhtFila.get("N_PRECARGOS") == null)
			|| (lhtFila.get("N_PREFACTURAS") == null && lhtFila.get("N_COMPR_PAGO") == null && lhtFila.get("N_PRECARGOS") != null))	{

			if (lhtFila.get("N_COMPR_PAGO") == null && lhtFila.get("N_PRECARGOS") == null) {
				sNPrefacComp = (String)lhtFila.get("N_PREFACTURAS");
				// The suffix P, C or R keeps prefacturas, payment vouchers and precargos with
				// equal numbers apart. The && tests bind tighter than ||, so the group code is
				// added for PV or PF only when their separate flag is "S", but always for CU or
				// when opeParamSap holds.
				sKey = sNPrefacComp + (String)lhtFila.get("COD_TIPO_OPERACION") + "P";
				if (((String)lhtFila.get("COD_TIPO_OPERACION")).equals(typeOpePV) &&
					"S".equals(mejSepararPVGrupo) ||
				    ((String)lhtFila.get("COD_TIPO_OPERACION")).equals(typeOpePF) &&
					"S".equals(mejSepararPFGrupo) || 
					((String)lhtFila.get("COD_TIPO_OPERACION")).equals(typeOpeCU) ||
					opeParamSap(rqHeader.getConn(), (String)lhtFila.get("COD_TIPO_OPERACION")))
				{
					// Se incluye el código de grupo en la clave
					sKey += ((Long)lhtFila.get("COD_GRUPO")).toString();
				}
			}
			else if (lhtFila.get("N_PREFACTURAS") == null && lhtFila.get("N_PRECARGOS") == null) {
				sNPrefacComp = (String)lhtFila.get("N_COMPR_PAGO");
				sKey = sNPrefacComp + (String)lhtFila.get("COD_TIPO_OPERACION") + "C";
			}
			else {
				sNPrefacComp = (String)lhtFila.get("N_PRECARGOS");
				sKey = sNPrefacComp + (String)lhtFila.get("COD_TIPO_OPERACION") + "R";
			}

			// mapPrefacComp holds the keys already handled, so only the first row per key builds
			// records. Every early return below removes the key again, so a later row with the
			// same key can still be handled.
			if (!mapPrefacComp.containsKey(sKey)) {
				mapPrefacComp.put(sKey, sKey);

				// COD_EMPRESA, MONEDA_DOCU_PREF_COMP_PREC and COD_SUBTIPO_COMBUSTIBLE must be
				// non-null Longs, or unboxing throws.
				lCodEmpresa = ((Long)lhtFila.get("COD_EMPRESA")).longValue();
				// La central se obtiene a partir del almacén del elemento de almacenamiento
				if (lhtFila.get("COD_ELEM_ALMAC") != null && ((Long)lhtFila.get("COD_ELEM_ALMAC")).longValue() != 0) {
					lStorageElement = ((Long)lhtFila.get("COD_ELEM_ALMAC")).longValue();
					cmbBdiElements = CenCmbBdiElements.getInstance(lCodEmpresa);
					cmbSE = cmbBdiElements.getStorageElement(lStorageElement);
					cmbStore = cmbBdiElements.getStore(cmbSE.getNCodAlmacen());
					lCodCentral = cmbStore.getNCodCentral();
				}
				else {
					lStorageElement = 0;
					cmbBdiElements = null;
					cmbSE = null;
					cmbStore = null;
					lCodCentral = 0;
				}
				// Si la fila trae central, se usa esa
				if (lhtFila.get("COD_CENTRAL") != null && ((Long)lhtFila.get("COD_CENTRAL")).longValue() != 0)
					lCodCentral = ((Long)lhtFila.get("COD_CENTRAL")).longValue();

				if (lhtFila.get("SOCIEDAD") != null)
					sSociety = (String) lhtFila.get("SOCIEDAD");

				// Sin sociedad o sin importe no se trata
				if (sSociety.equals("") || lhtFila.get("IMPORTE_EUR") == null || ((Double)lhtFila.get("IMPORTE_EUR")).doubleValue() == 0)	{
					mapPrefacComp.remove(sKey);
					return;
				}

				// Si no tiene sociedad no tratamos
				if (sSociety.equals("")) {
					mapPrefacComp.remove(sKey);
					return;
				}

				lNMonedaDocu = ((Long)lhtFila.get("MONEDA_DOCU_PREF_COMP_PREC")).longValue();
				// Hay que calcular la sociedad para la operación
				sCodTipoOperacion = (String)lhtFila.get("COD_TIPO_OPERACION");
				// The society is recomputed from the central, subtype and operation, replacing the
				// row's value. An empty result or sociedadNoTratar drops the row.
				sSociety = CenCmbSapUtil.getSociety(
					lCodCentral, 
					rqHeader.getConn(), rqHeader.getErrBundle(), 
					(Long)lhtFila.get("COD_SUBTIPO_COMBUSTIBLE"), sCodTipoOperacion, "FIR"); 
				// Esta aquí para evitar que genere un subtotal estimado
				if (sSociety.equals("") || sSociety.equals(sociedadNoTratar))	{
					mapPrefacComp.remove(sKey);
					return;
				}

				sCodCentral = null;
				if (cmbStore != null)
					sCodCentral = Long.toString(lCodCentral);
				lSubtipoCom = ((Long)lhtFila.get("COD_SUBTIPO_COMBUSTIBLE")).longValue();

				// Leemos el objeto que ha provocado la línea para coger sus operaciones
				long lNSapApuntes = Long.parseLong((String)lhtFila.get("N_SAP_APUNTES"));

				// N_SAP_APUNTES must be a numeric string, or parsing throws.
				objSapApuntesRetro = CencmbSapApuntes.read(rqHeader.getConn(), lNSapApuntes);

				// Tratamiento específico del subtipo de gas natural
				if ("S".equals(sendWithOutBreakDown) && sCodTipoOperacion.equals(typeOpeCU) &&
					objSapApuntesRetro.getCodSubtipoCombustible() == lSubType_GN) {
					objSapApuntesRetro = replaceOperation(rqHeader.getConn(), objSapApuntesRetro.getCodSubtipoCombustible(), rqHeader.getErrBundle(), objSapApuntesRetro, typeOpeCU, true);
				}

				// Inicializar la cantidad y el importe fijando los valores (si son 0) para que se muestren
				boolean	blnOnlyQuantity = false;
				double dblCantidad = objSapApuntesRetro.getCantidadFisica();
				// Amounts strictly between -0.01 and 0.01 count as zero and are set to 0.01 with
				// the sign of the quantity. For example, quantity -5 with amount 0.004 becomes
				// amount -0.01.
				if ((objSapApuntesRetro.getImporteDocu() < 0.01 && objSapApuntesRetro.getImporteDocu() > -0.01) ||
					objSapApuntesRetro.getImporteDocu() == 0)	{
					blnOnlyQuantity = true;
					if (dblCantidad < 0)	{
						objSapApuntesRetro.setImporteEur(-0.01);
						objSapApuntesRetro.setImporteDocu(-0.01);
					}
					else	{
						objSapApuntesRetro.setImporteEur(0.01);
						objSapApuntesRetro.setImporteDocu(0.01);
					}
				}

				// Desglosar o no el apunte (el apunte estimado tendrá incluído el Apunte)
				if (strDiferentesSignos.equals("S") && !blnOnlyQuantity && 
					((objSapApuntesRetro.getImporteDocu() < 0 && objSapApuntesRetro.getCantidadFisica() > 0) ||
					(objSapApuntesRetro.getImporteDocu() > 0 && objSapApuntesRetro.getCantidadFisica() < 0)))
					bufFile = unfoldedEstimated(
						bufFile, rqHeader, lhtFila, sSociety, 
						lNMonedaDocu, mapFiles, cmbStore,
						lCodCentral, strTypeCountRS, objSapApuntesRetro, false);
				else
				{
					bufFile = buildEstimated(bufFile, rqHeader, lhtFila, sSociety, 
						lNMonedaDocu, mapFiles, cmbStore,
						lCodCentral, strTypeCountRS, objSapApuntesRetro, false);

					// Si solo hay cantidad, generar otro por los mismos valores pero de signo distinto
					if (blnOnlyQuantity)	{
						// The second record has quantity 0 and the opposite minimum amount, so the
						// two records net to zero amount. Example: with quantity 10, the first
						// record is 10 / 0.01 and the second is 0 / -0.01.
						objSapApuntesRetro.setCantidadFisica(0.0);
						objSapApuntesRetro.setImporteEur(objSapApuntesRetro.getImporteEur() * (-1.0));
						objSapApuntesRetro.setImporteDocu(objSapApuntesRetro.getImporteDocu() * (-1.0));

						bufFile = buildEstimated(bufFile, rqHeader, lhtFila, sSociety, 
							lNMonedaDocu, mapFiles, cmbStore,
							lCodCentral, strTypeCountRS, objSapApuntesRetro, true);
						// Invertir importe para generar la nota de crédito
						objSapApuntesRetro.setImporteEur(objSapApuntesRetro.getImporteEur() * (-1.0));
						objSapApuntesRetro.setImporteDocu(objSapApuntesRetro.getImporteDocu() * (-1.0));
						// Generar nota de crédito: una copia con sus puntas cruzadas
						CencmbSapApuntes objSapApuntesRetroNote = objSapApuntesRetro.copy();
						objSapApuntesRetroNote.setNSapApuntes(0);
						// La referencia se antepone con R
						String sTemp = objSapApuntesRetroNote.getConceptoAgregadoDebe();
						String sTemp2 = objSapApuntesRetroNote.getCuentaDebe();
						objSapApuntesRetroNote.setConceptoAgregadoDebe(objSapApuntesRetroNote.getConceptoAgregadoHaber());
						objSapApuntesRetroNote.setCuentaDebe(objSapApuntesRetroNote.getCuentaHaber());
						objSapApuntesRetroNote.setConceptoAgregadoHaber(sTemp);
						objSapApuntesRetroNote.setCuentaHaber(sTemp2);
						objSapApuntesRetroNote.setReferencia("R " + objSapApuntesRetroNote.getReferencia());
	
						listSapRetro.add(objSapApuntesRetroNote);
						// Devolver los valores
						objSapApuntesRetro.setImporteEur(0.00);
						objSapApuntesRetro.setImporteDocu(0.00);
						objSapApuntesRetro.setCantidadFisica(dblCantidad);
					}
				}
			}
		}

		log.trace("Fin prepareDatasToSendEstimados");
	}
	/**
	 * Builds bill records for every entry in lisSapApuntes and stores the buffer per society,
	 * except for sociedadNoTratar.
	 */
	private void prepareDatasToSendBills(
		StringBuffer bufFile, CenRqHeaderData rqHeader, 
		Map mapFiles, String typeOpePV, String typeOpePF,
		String typeOpeCU, String typeOpeCP, String strOpeIC,
		String  typeOpeEP, String mejSepararPVGrupo,
		String  mejSepararPFGrupo,String sociedadNoTratar) throws SQLException, BusinessRuleException, GcgcCorruptedRegisterException {

		boolean	blnOnlyQuantity = false;
		double dblCantidad = 0.00;

		// Recorrer todos los apuntes para generarles sus cruces.
		CencmbSapApuntes SapApuntes = null;
		String	sSociety   = "";

		// The size is read once, so the credit notes appended to lisSapApuntes inside this loop
		// are never visited by it and get no records or notes of their own.
		for (int i = 0, size = lisSapApuntes.size(); i < size; i++) {
			SapApuntes = (CencmbSapApuntes)lisSapApuntes.get(i);
			sSociety = SapApuntes.getSociedad();

			// Inicializar la cantidad y el importe fijando los valores (si son 0) para que se muestren
			blnOnlyQuantity = false;
			// Entries with zero quantity and zero amount produce nothing.
			dblCantidad = SapApuntes.getCantidadFisica();
			// Si la cantidad y el importe es 0 no se genera
			if (dblCantidad == 0.00 && (SapApuntes.getImporteDocu() == 0.00))
				continue;

			// Importe mínimo para los apuntes con 0 de importe y distinto a 0 de cantidad
			if ((SapApuntes.getImporteDocu() < 0.01 && SapApuntes.getImporteDocu() > -0.01) ||
				SapApuntes.getImporteDocu() == 0)	{
				blnOnlyQuantity = true;
				if (dblCantidad < 0)	{
					SapApuntes.setImporteEur(-0.01);
					SapApuntes.setImporteDocu(-0.01);
				}
				else	{
					SapApuntes.setImporteEur(0.01);
					SapApuntes.setImporteDocu(0.01);
				}
			}

				// The buffer is stored again after the quantity-only pair, so the map always holds
				// the latest buffer for the society.
				bufFile = buildBill(bufFile, SapApuntes, rqHeader, 
					mapFiles, typeOpePV, typeOpePF, typeOpeCU, 
					mejSepararPVGrupo, mejSepararPFGrupo,
					typeOpeCP, typeOpeEP, strOpeIC);
				// Devolución del apunte a la memoria
				if (!sSociety.equals(sociedadNoTratar))
					mapFiles.put(sSociety, bufFile);

				// Si solo hay cantidad, generar otro por los mismos valores pero de signo distinto
				if (blnOnlyQuantity)	{
					SapApuntes.setCantidadFisica(0.0);
					SapApuntes.setImporteEur(SapApuntes.getImporteEur() * (-1.0));
					SapApuntes.setImporteDocu(SapApuntes.getImporteDocu() * (-1.0));

					bufFile = buildBill(bufFile, SapApuntes, rqHeader, 
						mapFiles, typeOpePV, typeOpePF, typeOpeCU, 
						mejSepararPVGrupo, mejSepararPFGrupo,
						typeOpeCP, typeOpeEP, strOpeIC);
					// Invertir importe para generar la nota de crédito
					SapApuntes.setImporteEur(SapApuntes.getImporteEur() * (-1.0));
					SapApuntes.setImporteDocu(SapApuntes.getImporteDocu() * (-1.0));
					// Generar nota de crédito: una copia con sus puntas cruzadas
					CencmbSapApuntes objSapApuntesNote = SapApuntes.copy();
					objSapApuntesNote.setNSapApuntes(0);
					String sTemp = objSapApuntesNote.getConceptoAgregadoDebe();
					String sTemp2 = objSapApuntesNote.getCuentaDebe();
					objSapApuntesNote.setConceptoAgregadoDebe(objSapApuntesNote.getConceptoAgregadoHaber());
					objSapApuntesNote.setCuentaDebe(objSapApuntesNote.getCuentaHaber());
					objSapApuntesNote.setConceptoAgregadoHaber(sTemp);
					objSapApuntesNote.setCuentaHaber(sTemp2);
					// Unlike the estimated path, the note's reference is kept without the "R "
					// prefix.
					lisSapApuntes.add(objSapApuntesNote);
					// Devolver los valores
					SapApuntes.setImporteEur(0.00);
					SapApuntes.setImporteDocu(0.00);
					SapApuntes.setCantidadFisica(dblCantidad);
				}
				// Devolución del apunte a la memoria
				if (!sSociety.equals(sociedadNoTratar))
					mapFiles.put(sSociety, bufFile);
		}
	}

    /*
     * Folds toll notes into consumption notes before they go to SAP, whenever the plant settings say
     * the toll is not sent with breakdown.
     */
    /**
     * Joins the fixed and variable tolls of the given note rows into consumption rows
     * when they are not sent with breakdown.
     *
     * @param conn
     * @param lstNotes
     * @param bundle
     * @return
     * @throws BusinessRuleException
     * @throws SQLException
     */
    private List sendWithoutBreakDownEst(Connection conn, List lstNotes, ResourceBundle bundle) throws BusinessRuleException, SQLException {
        // Every row must be a HashMap. Every row, toll or not, must carry COD_GRUPO and
        // COD_CENTRAL as Long and N_GRUPO_DESVIOS and N_UNIDAD_SUMIN as numeric strings, because
        // the second loop reads them before it checks the type. Otherwise a ClassCastException,
        // NullPointerException or NumberFormatException stops the batch.
        String typeOpeCU = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS", bundle);
        String typeOpePV = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_VARIABLE_TOLLS", bundle);
        String typeOpePF = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS", bundle);
        Map mapFilaDes = new HashMap();
        String sCodTipoOpeDes = "";
        String sSocietyDes = "";
        long grupoDes = 0l;
        long nGrupoDesvioDes = 0l;
        long nFactPadreDes = 0l;
        long centralDes = 0l;
        double importeDes = 0;
        long nUnidadSuminDes = 0;
        Map mapFila = new HashMap();
        String sCodTipoOpe = "";
        String sSociety = "";
        long grupo = 0l;
        long nGrupoDesvio = 0l;
        long nFactPadre = 0l;
        double importe = 0;
        long nSapApuntes = 0l;
        long nUnidadSumin = 0;
        long nPrefactura = 0;
        CenCmbBdiElements bdiElements = null;
        Map mapPrefacturas = new HashMap();
        String strKey = "";
        List listSapNotes = new ArrayList();
        /*Añadimos a lA lista todos los apuntes que no sean de peaje fijo o variable para posteriormente q nos sea mas facil añadirlos*/
        for (int i = 0; i < lstNotes.size(); i++) {
            mapFilaDes = (HashMap) lstNotes.get(i);
            //Añadimos todos los apuntes que no sean de peaje directamente a la lista.
            sCodTipoOpeDes = (String) mapFilaDes.get("COD_TIPO_OPERACION");
            // Rows with a null operation type pass neither loop, so they are left out of the
            // result.
            if (sCodTipoOpeDes != null && !sCodTipoOpeDes.equals(typeOpePF) && !sCodTipoOpeDes.equals(typeOpePV)) {
                listSapNotes.add(mapFilaDes);
            }
        }
        boolean existOpeCU = false;
        for (int i = 0; i < lstNotes.size(); i++) {
            mapFilaDes = (HashMap) lstNotes.get(i);
            //Si es de peaje fijo o variable, vemos si podemos juntarlo con un apunte de consumo ya existente
            sCodTipoOpeDes = (String) mapFilaDes.get("COD_TIPO_OPERACION");
            sSocietyDes = (String) mapFilaDes.get("SOCIEDAD");
            grupoDes = (Long) mapFilaDes.get("COD_GRUPO");
            centralDes = (Long) mapFilaDes.get("COD_CENTRAL");
            nGrupoDesvioDes = Long.parseLong((String) mapFilaDes.get("N_GRUPO_DESVIOS"));
            nUnidadSuminDes = Long.parseLong((String) mapFilaDes.get("N_UNIDAD_SUMIN"));
            // A missing parent invoice counts as 0. Both searches below require a non-zero parent
            // invoice, so such a toll always goes to the fallback at the end.
            nFactPadreDes = 0;
            if (mapFilaDes.get("N_FACT_MULTICONC_PADRE") != null) {
                nFactPadreDes = Long.parseLong((String) mapFilaDes.get("N_FACT_MULTICONC_PADRE"));
            }
            existOpeCU = false;
            if (sCodTipoOpeDes != null && (sCodTipoOpeDes.equals(typeOpePF) || sCodTipoOpeDes.equals(typeOpePV))) {
                // Si no se debe enviar el peaje con el des. de la FIRME lo cogemos y lo juntamos con algún apunte correspondiente q exista si es el caso
                if (!checkSendWithBreakDown(conn, sSocietyDes, centralDes, sCodTipoOpeDes, "FIR")) {
                    /*Buscamos un apunte de consumo del mismo grupo y de la misma factura padre */
                    for (int j = 0; j < listSapNotes.size(); j++) {
                        mapFila = (HashMap) listSapNotes.get(j);
                        sCodTipoOpe = (String) mapFila.get("COD_TIPO_OPERACION");
                        sSociety = (String) mapFila.get("SOCIEDAD");
                        grupo = (Long) mapFila.get("COD_GRUPO");
                        nGrupoDesvio = Long.parseLong((String) mapFila.get("N_GRUPO_DESVIOS"));
                        nUnidadSumin = Long.parseLong((String) mapFilaDes.get("N_UNIDAD_SUMIN"));
                        nPrefactura = Long.parseLong((String) mapFilaDes.get("N_PREFACTURAS"));
                        nFactPadre = 0;
                        if (mapFila.get("N_FACT_MULTICONC_PADRE") != null) {
                            nFactPadre = Long.parseLong((String) mapFila.get("N_FACT_MULTICONC_PADRE"));
                        }
                        // Only a consumption row of the same group and the same non-zero parent
                        // invoice can take the toll.
                        if (sCodTipoOpe != null && grupoDes == grupo && sCodTipoOpe.equals(typeOpeCU) &&
                            nFactPadre == nFactPadreDes && nFactPadreDes != 0 && nFactPadre != 0) {
                            // The key uses the toll row's prefactura and the group, which equals
                            // the toll's group here. Each prefactura and group absorbs at most one
                            // toll. Later tolls with a key already taken are neither merged nor
                            // added; the fallback skips them.
                            strKey = nPrefactura + "/" + grupo;
                            if (!mapPrefacturas.containsKey(strKey)) {
                                mapPrefacturas.put(strKey, "");
                                importeDes = (Double) mapFilaDes.get("IMP_PREF_COMP_PREC");
                                importe = (Double) mapFila.get("IMP_PREF_COMP_PREC");
                                // Amounts are summed, e.g. 100.0 on the consumption row plus 20.0
                                // on the toll gives 120.0. mapFila is the same object held in
                                // lstNotes, so the caller's row changes too.
                                importe = importe + importeDes;
                                mapFila.put("IMP_PREF_COMP_PREC", new Double(importe));
                                importeDes = (Double) mapFilaDes.get("IMP_EUR_PREF_COMP_PREC");
                                importe = (Double) mapFila.get("IMP_EUR_PREF_COMP_PREC");
                                importe = importe + importeDes;
                                mapFila.put("IMP_EUR_PREF_COMP_PREC", new Double(importe));
                                if (mapFila.get("N_SAP_APUNTES") != null) {
                                    nSapApuntes = Long.parseLong((String) mapFila.get("N_SAP_APUNTES"));
                                    // Leer el apunte
                                    CencmbSapApuntes cmbNote = CencmbSapApuntes.read(conn, nSapApuntes);
                                    if (cmbNote != null) {
                                        // A new note is stored under a new id and the row is
                                        // pointed at it. The note read above is not updated here.
                                        // Both amounts of the new note take importe, which holds
                                        // the euro total at this point.
                                        CencmbSapApuntes noteTemp = cmbNote.copy();
                                        noteTemp.newId(conn);
                                        // Actualizar importes y numero de facturas
                                        noteTemp.setImporteDocu(importe);
                                        noteTemp.setImporteEur(importe);
                                        noteTemp.setNFacturas(-2);
                                        noteTemp.insert(conn);
                                        mapFila.put("N_SAP_APUNTES", new Long(noteTemp.getNSapApuntes()).toString());
                                    }
                                }
                                listSapNotes.set(j, mapFila);
                                existOpeCU = true;
                                // Stop at the first match so the toll is added to one consumption
                                // row only.
                                break;
                            }
                        }
                    }
                    // The second search also compares the supply unit. It runs only when the first
                    // search matched nothing.
                    if (!existOpeCU) {
                        // Ahora revisamos ademas que coincida la unidad de suministro.
                        for (int j = 0; j < listSapNotes.size(); j++) {
                            mapFila = (HashMap) listSapNotes.get(j);
                            sCodTipoOpe = (String) mapFila.get("COD_TIPO_OPERACION");
                            sSociety = (String) mapFila.get("SOCIEDAD");
                            grupo = (Long) mapFila.get("COD_GRUPO");
                            nGrupoDesvio = Long.parseLong((String) mapFila.get("N_GRUPO_DESVIOS"));
                            nUnidadSumin = Long.parseLong((String) mapFilaDes.get("N_UNIDAD_SUMIN"));
                            nPrefactura = Long.parseLong((String) mapFilaDes.get("N_PREFACTURAS"));
                            nFactPadre = 0;
                            if (mapFila.get("N_FACT_MULTICONC_PADRE") != null) {
                                nFactPadre = Long.parseLong((String) mapFila.get("N_FACT_MULTICONC_PADRE"));
                            }
                            if (sCodTipoOpe != null && grupoDes == grupo && sCodTipoOpe.equals(typeOpeCU) &&
                            nUnidadSumin == nUnidadSuminDes && nFactPadre == nFactPadreDes && nFactPadreDes != 0 && nFactPadre != 0) {
                                strKey = nPrefactura + "/" + grupo;
                                if (!mapPrefacturas.containsKey(strKey)) {
                                    mapPrefacturas.put(strKey, "");
                                    importeDes = (Double) mapFilaDes.get("IMP_PREF_COMP_PREC");
                                    importe = (Double) mapFila.get("IMP_PREF_COMP_PREC");
                                    importe = importe + importeDes;
                                    mapFila.put("IMP_PREF_COMP_PREC", new Double(importe));
                                    importeDes = (Double) mapFilaDes.get("IMP_EUR_PREF_COMP_PREC");
                                    importe = (Double) mapFila.get("IMP_EUR_PREF_COMP_PREC");
                                    importe = importe + importeDes;
                                    mapFila.put("IMP_EUR_PREF_COMP_PREC", new Double(importe));
                                    if (mapFila.get("N_SAP_APUNTES") != null) {
                                        nSapApuntes = Long.parseLong((String) mapFila.get("N_SAP_APUNTES"));
                                        // Leer el apunte
                                        CencmbSapApuntes cmbNote = CencmbSapApuntes.read(conn, nSapApuntes);
                                        if (cmbNote != null) {
                                            CencmbSapApuntes noteTemp = cmbNote.copy();
                                            noteTemp.newId(conn);
                                            // Actualizar importes y numero de facturas
                                            noteTemp.setImporteDocu(importe);
                                            noteTemp.setImporteEur(importe);
                                            noteTemp.setNFacturas(-2);
                                            noteTemp.insert(conn);
                                            mapFila.put("N_SAP_APUNTES", new Long(noteTemp.getNSapApuntes()).toString());
                                        }
                                    }
                                    listSapNotes.set(j, mapFila);
                                    existOpeCU = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (!existOpeCU) {
                        // se añade el peaje como apunte de consumo, una vez por prefactura y grupo
                        nPrefactura = Long.parseLong((String) mapFilaDes.get("N_PREFACTURAS"));
                        grupo = (Long) mapFilaDes.get("COD_GRUPO");
                        strKey = nPrefactura + "/" + grupo;
                        if (mapPrefacturas.containsKey(strKey)) {
                            continue;
                        }
                        mapPrefacturas.put(strKey, "");
                        // The toll row from lstNotes is itself relabelled as consumption and
                        // added, so the caller sees the new type.
                        mapFilaDes.put("COD_TIPO_OPERACION", typeOpeCU);
                        listSapNotes.add(mapFilaDes);
                    }
                } else {
                    // En caso de que se envie con desgloses se coge lo añadimos a la lista final del modo normal;
                    listSapNotes.add(mapFilaDes);
                }
            }
        } //FIN FOR
        return listSapNotes;
    }

    /**
     * This method joins the variable tolls (and the fixed tolls when estimated) into consumption notes
     * when they are not sent with breakdown.
     *
     * @param conn
     * Connection object
     */
    public static List sendWithoutBreakDown(Connection conn, List lstNotes, ResourceBundle bundle, boolean estimados, List listPrefacturas, boolean isAnnul, long userID) throws Exception {
        // Every note must have a non-null operation type, since equals is called on it directly.
        String typeOpeCU = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS", bundle);
        String typeOpePV = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_VARIABLE_TOLLS", bundle);
        String typeOpePF = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS", bundle);
        // Copy every note that is not a fixed or variable toll into the final list
        List listSapNotes = new ArrayList();
        CencmbSapApuntes sapNoteDes = null;
        CencmbSapApuntes sapNoteSinDes = null;
        for (int i = 0; i < lstNotes.size(); i++) {
            sapNoteDes = (CencmbSapApuntes) lstNotes.get(i);
            // Add all items to final list that should not be grouped later
            if (!sapNoteDes.getCodTipoOperacion().equals(typeOpePF) && !sapNoteDes.getCodTipoOperacion().equals(typeOpePV)) {
                // Merges below change the objects returned by copy(), which are what this list
                // holds.
                sapNoteSinDes = sapNoteDes.copy();
                listSapNotes.add(sapNoteSinDes);
            }
        }
        CenCmbBdiElements bdiElements = null;
        for (int i = 0; i < lstNotes.size(); i++) {
            // In a real run, fixed tolls never enter this loop; they are left for the split at the
            // end.
            sapNoteDes = (CencmbSapApuntes) lstNotes.get(i);
            // Variable tolls, and fixed tolls when estimated
            if (sapNoteDes.getCodTipoOperacion().equals(typeOpePV) || (estimados && sapNoteDes.getCodTipoOperacion().equals(typeOpePF))) {
                // If the toll should be sent with breakdown, just add it to final list
                if (!checkSendWithBreakDown(conn, sapNoteDes.getSociedad(), sapNoteDes.getCodCentral(), sapNoteDes.getCodTipoOperacion(), "FIR")) {
                    boolean findOpeCU = false;
                    // Check on list for including with a consumption note of the same group, fuel and parent invoice
                    for (int j = 0; j < listSapNotes.size(); j++) {
                        sapNoteSinDes = (CencmbSapApuntes) listSapNotes.get(j);
                        if (sapNoteSinDes.getCodGrupo() == sapNoteDes.getCodGrupo() &&
                            sapNoteSinDes.getCodTipoOperacion().equals(typeOpeCU) && sapNoteSinDes.getNCombustible() == sapNoteDes.getNCombustible() && sapNoteSinDes.getNFactMulticoncPadre() == sapNoteDes.getNFactMulticoncPadre()) {
                            // Amounts are summed, e.g. a consumption of 100.0 plus a toll of 20.0
                            // leaves 120.0 on the consumption note. Nothing is stored in the
                            // database here.
                            sapNoteSinDes.setImporteDocu((sapNoteSinDes.getImporteDocu() + sapNoteDes.getImporteDocu()));
                            sapNoteSinDes.setImporteEur((sapNoteSinDes.getImporteEur() + sapNoteDes.getImporteEur()));
                            listSapNotes.set(j, sapNoteSinDes);
                            findOpeCU = true;
                            break;
                        }
                    }
                    // Buscar un apunte de consumo que ademas tenga la misma unidad de suministro
                    if (!findOpeCU) {
                        // This search adds the supply unit to the first search's conditions and
                        // runs only when that search found nothing.
                        for (int j = 0; j < listSapNotes.size(); j++) {
                            sapNoteSinDes = (CencmbSapApuntes) listSapNotes.get(j);
                            if (sapNoteSinDes.getCodGrupo() == sapNoteDes.getCodGrupo() && sapNoteSinDes.getCodTipoOperacion().equals(typeOpeCU) &&
                                sapNoteSinDes.getNCombustible() == sapNoteDes.getNCombustible() && sapNoteSinDes.getNUnidadSumin() == sapNoteDes.getNUnidadSumin() && sapNoteSinDes.getNFactMulticoncPadre() == sapNoteDes.getNFactMulticoncPadre()) {
                                sapNoteSinDes.setImporteDocu((sapNoteSinDes.getImporteDocu() + sapNoteDes.getImporteDocu()));
                                sapNoteSinDes.setImporteEur((sapNoteSinDes.getImporteEur() + sapNoteDes.getImporteEur()));
                                listSapNotes.set(j, sapNoteSinDes);
                                findOpeCU = true;
                                break;
                            }
                        }
                    }
                    // There is no consumption note in list for a variable toll of a real computation, add it as consumption
                    if (!findOpeCU && !estimados && sapNoteDes.getCodTipoOperacion().equals(typeOpePV)) {
                        // An unmatched variable toll of a real run becomes a new consumption note
                        // with its own id. For an annulment its reference gets the "R " prefix,
                        // e.g. 123 becomes R 123.
                        CencmbSapApuntes cmbSapApunte = sapNoteDes.copy();
                        // Generate a new ID then apply a consumption operation
                        cmbSapApunte.newId(conn);
                        cmbSapApunte.setCodTipoOperacion(typeOpeCU);
                        cmbSapApunte.setNFacturas(-2);
                        cmbSapApunte = replaceOperation(conn, cmbSapApunte.getCodSubtipoCombustible(), bundle, cmbSapApunte, typeOpeCU, true);
                        // Annulled notes get an "R " before their reference
                        if (isAnnul) {
                            cmbSapApunte.setReferencia("R " + cmbSapApunte.getReferencia());
                        }
                        listSapNotes.add(cmbSapApunte);
                    }
                    // Add in any case if it is estimation and didn't find any consumption note
                    if (!findOpeCU && estimados) {
                        // In an estimated run every unmatched toll, fixed or variable, becomes a
                        // consumption note. This path adds no "R " prefix, even when isAnnul is
                        // true.
                        CencmbSapApuntes cmbSapApunte = sapNoteDes.copy();
                        // Generate a new ID then apply a consumption operation
                        cmbSapApunte.newId(conn);
                        cmbSapApunte.setCodTipoOperacion(typeOpeCU);
                        cmbSapApunte.setNFacturas(-2);
                        cmbSapApunte = replaceOperation(conn, cmbSapApunte.getCodSubtipoCombustible(), bundle, cmbSapApunte, typeOpeCU, true);
                        // Add to updated list
                        listSapNotes.add(cmbSapApunte);
                    }
                } else {
                    // A toll sent with breakdown goes into the result as the note from lstNotes,
                    // not a copy.
                    listSapNotes.add(sapNoteDes);
                }
            }
        }
        // The fixed toll split is only done when not estimated
        if (!estimados) {
            // This runs after the merge, so the split receives the merged list along with the
            // original notes. bdiElements is never assigned in this method, so null is always
            // passed.
            repartoPeajeFijo(conn, lstNotes, listSapNotes, userID, bdiElements, bundle, listPrefacturas, isAnnul);
        }
        return listSapNotes;
    }

	/*
	 * Batch que genera los datos de facturas a enviar a SAP.
	 */
	/**
	 * <p>Reparte el importe de las notas SAP de peaje fijo entre las notas de consumos de los grupos de ciclo combinado
	 *    de la central, a prorrata del consumo o de la potencia de los grupos.
	 * @param conn Conexión a la bbdd
	 * @param lstNotes notas SAP a tratar
	 * @param listSapNotes notas SAP resultantes, donde se cargan o se anaden las notas de consumos de cada grupo
	 * @param userID identificador del usuaro de la aplicacion
	 * @param bdiElements elementos de la bdi; si es nulo se obtiene a partir de la empresa de la unidad de suministro
	 * @param bundle recursos de errores
	 * @param listPrefacturas Lista de las prefacturas de la opcion de menu de cálculo de facturas que se esta realizando
	 * @param isAnnul si es una anulacion, se antepone "R " a la referencia de las notas generadas
	 * @throws BusinessRuleException
	 * @throws SQLException
	 */
	public static void repartoPeajeFijo(Connection conn, List lstNotes, List listSapNotes, long userID, CenCmbBdiElements bdiElements, ResourceBundle bundle, List listPrefacturas, boolean isAnnul) throws BusinessRuleException, SQLException {
		Log log = Log.getInstance();
		log.trace("Inicio repartoPeajeFijo");
		boolean existOpeCU = false;   // Existe alguna nota SAP de Consumos del grupo con el mismo combustible
		double impFactFI = 0.0;
		
		String typeOpePF = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS", bundle);   	// Peajes fijos
		String sCCTechnology = CenCmbShared.getGlobalCteString(conn, "CMB_COD_TIPO_GRUPO_CC", bundle);     			// Ciclo Combinado
		String typeOpeCU = CenCmbShared.getGlobalCteString (conn, "CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS", bundle);		// Consumos
		
		// Obtengo si debo repartir el importe de peaje electrico a prorrata de la potencia de los grupos
		boolean reparPorPoten=false; 
		// Only the exact value "S" selects the split by power. Any other value, including null,
		// selects the split by consumption.
		String repartirPorPotencia = CenCmbParamFuncComb.getParamStringByUser(conn,userID,"REPARTIR_PEAJES_FIJOS_POTENCIA",bundle);
		if ("S".equals(repartirPorPotencia))
			reparPorPoten = true;
		
		// Notes that are not fixed tolls are neither changed nor added to listSapNotes here.
		for (int i=0; i<lstNotes.size(); i++){
			existOpeCU = false;			
			CencmbSapApuntes sapNoteDes = (CencmbSapApuntes) lstNotes.get(i);  															// Desglose
			impFactFI = sapNoteDes.getImporteEur();
			// Si la operación es Peaje Fijo (Desglose) debo dividir el importe entre los grupos de ciclo combinado
			if (sapNoteDes.getCodTipoOperacion().equals(typeOpePF)){
				// Comprobar si se envia con desglose
				if (checkSendWithBreakDown(conn, sapNoteDes.getSociedad(), sapNoteDes.getCodCentral(), sapNoteDes.getCodTipoOperacion(), "FIR")){
					// When sent with breakdown, the fixed-toll note goes to SAP as is and nothing
					// is split.
					listSapNotes.add(sapNoteDes);
				}else{					
					// Resolved from the first fixed-toll note that needs splitting. Later notes in
					// the same call reuse these elements.
					if (bdiElements==null){
						CencmbUnidadSumin cmbUS = CencmbUnidadSumin.read(conn, sapNoteDes.getNUnidadSumin()); 
						bdiElements = CenCmbBdiElements.getInstance(cmbUS.getCodEmpresa());
					}
					// Recupero los consumos para poder repartir el importe de peaje segun el consumo de los grupos
					//	 Repartir del consumo del grupo / consumo de todos los grupos
					List listCantCons = getSumConsAllGroups(conn, bdiElements, sapNoteDes, listPrefacturas, bundle);
					
					// Position 0 holds the total consumption and position 1 the per-group map, as
					// returned by getSumConsAllGroups.
					double cantAllGroups = ((Double)listCantCons.get(0)).doubleValue();
					Map mapCantCons = (Map)listCantCons.get(1);
						
					// Obtengo los grupos de la central con la tecnologia de ciclo combinado
					List listGroups = bdiElements.getGroupsByCentralTechnology (sapNoteDes.getCodCentral(), sCCTechnology);
					CenCmbGroups cmbGroup = null;			
			
					// Distribucion de peaje a prorrata de la potencia de los grupos
					double porcentaje = 0;
					Map mapPotenGrupo = new HashMap();
					if (reparPorPoten) {
						// Keys are group codes and values are percentages out of 100, matching the
						// division by 100 at line 133. Groups without a key get 0%.
						mapPotenGrupo = CenCmbCommonProcessRatios.getPorcenPotencia (listGroups);
					}
					
					for (int j=0; j<listGroups.size(); j++){
						// Obtengo el grupo y sus datos
						cmbGroup = (CenCmbGroups)listGroups.get(j);
						existOpeCU = false;			
						
						for (int k=0; k<listSapNotes.size(); k++){			
							CencmbSapApuntes sapNoteSinDes = (CencmbSapApuntes)listSapNotes.get(k);									
							if (sapNoteSinDes.getCodGrupo() == cmbGroup.getNCodGrupo() && sapNoteSinDes.getCodTipoOperacion().equals(typeOpeCU) &&  					// Consumos y Grupo
								sapNoteSinDes.getNCombustible() == sapNoteDes.getNCombustible() && sapNoteSinDes.getNFactMulticoncPadre() == sapNoteDes.getNFactMulticoncPadre()){  	// Mismo combustible y mismo padre multigrupo							
								
								// Distribucion de peaje a prorrata de la potencia de los grupos
								double cantGroup;
								double importe;
								if (reparPorPoten) {
									porcentaje = 0;
									if (mapPotenGrupo.containsKey(cmbGroup.getNCodGrupo())){
										porcentaje = ((Double)mapPotenGrupo.get(cmbGroup.getNCodGrupo())).doubleValue();
									}
								} else {
									// Reparto por consumo
									cantGroup = ((Double)mapCantCons.get(cmbGroup.getNCodGrupo())).doubleValue();  // Cantidad consumida por cada grupo
									// A group with consumption gets its proportion. A group with
									// zero consumption gets nothing while some group consumed. If
									// the total is zero, the amount is split evenly among the
									// combined-cycle groups.
									if (cantGroup > 0 && cantAllGroups > 0)
										porcentaje = (cantGroup * 100) / cantAllGroups;
									else if (cantGroup == 0 && cantAllGroups > 0)
										porcentaje = 0;
									else
										porcentaje = 100.0 / listGroups.size();
								}
								// The share is a percentage of the fixed-toll amount, rounded to 3
								// decimals. For example, a group that consumed 30 out of 120 gets
								// 25%, so 25 * 1000 / 100 = 250.000. With three groups and no
								// consumption at all, each gets 100/3 %, which is 333.333 of 1000.
								importe = ComparatorDouble.round(((porcentaje*impFactFI)/100),3);
								// Adds the share to the existing consumption note in place, so
								// several fixed-toll notes accumulate on the same group note.
								sapNoteSinDes.setImporteDocu(sapNoteSinDes.getImporteDocu() + importe);
								sapNoteSinDes.setImporteEur(sapNoteSinDes.getImporteEur() + importe);
								// Physical quantity is copied from the breakdown note only when
								// the target note has none or zero and the group actually consumed
								// something.
								if ((sapNoteSinDes.isNullCantidadFisica() || sapNoteSinDes.getCantidadFisica() == 0) && !sapNoteDes.isNullCantidadFisica()){
									cantGroup = ((Double)mapCantCons.get(cmbGroup.getNCodGrupo())).doubleValue();
									if (cantGroup > 0){
										sapNoteSinDes.setCantidadFisica(sapNoteDes.getCantidadFisica());
									}
								}
								// Writing back keeps the list slot holding the updated note. The
								// break stops after the first matching note, so only one note per
								// group receives the share.
								listSapNotes.set(k, sapNoteSinDes);
								existOpeCU = true;
								break;			
							}
						}
						if (!existOpeCU){
							for (int k=0; k<listSapNotes.size(); k++){	
								CencmbSapApuntes sapNoteSinDes = (CencmbSapApuntes)listSapNotes.get(k);	
								// Busco notas de consumos ya generadas con la misma unidad de suministro, grupo, ... para cargar el importe
								if (sapNoteSinDes.getCodGrupo() == cmbGroup.getNCodGrupo() && sapNoteSinDes.getCodTipoOperacion().equals(typeOpeCU) &&  					// Consumos y Grupo
									sapNoteSinDes.getNCombustible() == sapNoteDes.getNCombustible() && 
									sapNoteSinDes.getNUnidadSumin() == sapNoteDes.getNUnidadSumin() &&
									sapNoteSinDes.getNFactMulticoncPadre() == sapNoteDes.getNFactMulticoncPadre()){  	// Mismo combustible, US y mismo padre multigrupo
									
									// Distribucion de peaje a prorrata de la potencia de los grupos
									double cantGroup;
									double importe;
									if (reparPorPoten) {
										porcentaje = 0;					
										if (mapPotenGrupo.containsKey(cmbGroup.getNCodGrupo())){
											porcentaje = ((Double)mapPotenGrupo.get(cmbGroup.getNCodGrupo())).doubleValue();
										}
									} else {
										// Reparto por consumo
										cantGroup = ((Double)mapCantCons.get(cmbGroup.getNCodGrupo())).doubleValue();  // Cantidad consumida por cada grupo
										if (cantGroup > 0 && cantAllGroups > 0)
											porcentaje = (cantGroup * 100) / cantAllGroups;
										else if (cantGroup == 0 && cantAllGroups > 0)
											porcentaje = 0;
										else
											porcentaje = 100.0 / listGroups.size();
									}
									importe = ComparatorDouble.round(((porcentaje*impFactFI)/100),3);
									sapNoteSinDes.setImporteDocu(sapNoteSinDes.getImporteDocu() + importe);
									sapNoteSinDes.setImporteEur(sapNoteSinDes.getImporteEur() + importe);
									if ((sapNoteSinDes.isNullCantidadFisica() || sapNoteSinDes.getCantidadFisica() == 0) && !sapNoteDes.isNullCantidadFisica()){
										cantGroup = ((Double)mapCantCons.get(cmbGroup.getNCodGrupo())).doubleValue();
										if (cantGroup > 0){
											sapNoteSinDes.setCantidadFisica(sapNoteDes.getCantidadFisica());
										}
									}
									listSapNotes.set(k, sapNoteSinDes);
									existOpeCU = true;
									break;											
								}
							}
						}
						if (!existOpeCU){
							// No existe nota de consumos con esas caracteristicas: creo una para el grupo con cantidad cero
							// y le asigno su parte del importe
							
							CencmbSapApuntes cmbSapApunte = (CencmbSapApuntes)sapNoteDes.copy();
							cmbSapApunte.newId(conn);
							cmbSapApunte.setCodTipoOperacion(typeOpeCU);
							// Every note generated by the split is tagged with invoice number -2.
							cmbSapApunte.setNFacturas(-2);
							cmbSapApunte.setCodGrupo(cmbGroup.getNCodGrupo());
							cmbSapApunte.setCantidadFisica(0);
										
							// The operation is already set to consumption and the group assigned
							// before replaceOperation receives the note.
							cmbSapApunte = replaceOperation(conn, cmbSapApunte.getCodSubtipoCombustible(), bundle, cmbSapApunte, typeOpeCU, true);
							// The prefix is applied after replaceOperation, so it lands on the
							// final reference.
							if (isAnnul) {
								cmbSapApunte.setReferencia("R " + cmbSapApunte.getReferencia());
							}
							
							// Distribucion de peaje a prorrata de la potencia de los grupos
							double importe = 0;			
							if (reparPorPoten) {
								porcentaje = 0;
								if (mapPotenGrupo.containsKey(cmbGroup.getNCodGrupo())){
									porcentaje = ((Double)mapPotenGrupo.get(cmbGroup.getNCodGrupo())).doubleValue();
								}
								importe = ComparatorDouble.round(((porcentaje*impFactFI)/100),3);
								
							} else {
								double cantGroup = ((Double)mapCantCons.get(cmbGroup.getNCodGrupo())).doubleValue();  // Cantidad consumida por cada grupo
								// Unlike the existing-note path, a group with consumption here
								// takes an equal, unrounded share instead of its proportion. A
								// zero-consumption group takes nothing while any group consumed.
								if (cantGroup == 0 && cantAllGroups > 0)
									importe = 0;
								else
									importe = impFactFI/listGroups.size();
							}						
							cmbSapApunte.setImporteDocu(importe);
							cmbSapApunte.setImporteEur(importe);
							
							listSapNotes.add(cmbSapApunte);
							existOpeCU = true;
						}
					}// Fin de bucle grupos
					
					if (!existOpeCU ){
						// Tomo el desglose como nota de cada grupo y divido el importe entre los grupos
						
						// Genero una nota por cada grupo
						for (int k=0; k<listGroups.size(); k++){
							cmbGroup = (CenCmbGroups) listGroups.get(k);
							CencmbSapApuntes cmbSapApunte = (CencmbSapApuntes)sapNoteDes.copy();						
							cmbSapApunte.newId(conn);	
							
							// Distribucion de peaje a prorrata de la potencia de los grupos
							if (reparPorPoten) {
								if (mapPotenGrupo.containsKey(cmbGroup.getNCodGrupo())){
									porcentaje = ((Double)mapPotenGrupo.get(cmbGroup.getNCodGrupo())).doubleValue();
									if (porcentaje > 0) { 
										double importe = ComparatorDouble.round(((porcentaje*impFactFI)/100),3);
										cmbSapApunte.setImporteDocu(importe);
										cmbSapApunte.setImporteEur(importe);
									}
								}
							} else {					
								cmbSapApunte.setImporteDocu(impFactFI/listGroups.size());
								cmbSapApunte.setImporteEur(impFactFI/listGroups.size());
							}
							
							cmbSapApunte.setCodTipoOperacion(typeOpeCU);		
							cmbSapApunte.setCodGrupo(cmbGroup.getNCodGrupo());
							cmbSapApunte = replaceOperation(conn, cmbSapApunte.getCodSubtipoCombustible(), bundle, cmbSapApunte, typeOpeCU, true);							
							cmbSapApunte.setNFacturas(-2);
							if (isAnnul) {
								cmbSapApunte.setReferencia("R " + cmbSapApunte.getReferencia());
							}
							listSapNotes.add(cmbSapApunte);
						}							
					}
				}// End Checkear si enviar con desglose
			}// End Peajes
		} // End bucle notas
		log.trace("Fin repartoPeajeFijo");
	}
	
	/**
	 * <p>Obtencion de los consumos durante un periodo divididos por grupos.
	 * @param conn
	 * @param bdiElements se usa para obtener los grupos de la central y sus elementos de almacenamiento
	 * @param sapApunte Nota SAP por el que obtener el numero de factura
	 * @param listPrefacturas Lista de las prefacturas elegidas en la opcion de menu de calculo de facturas
	 * @param errorBundle recursos de errores
	 * @return Lista de dos posiciones, en la 0 se tiene el total del consumo de los grupos, en la posicion 1 dicho consumo dividido por grupo.
	 * @throws SQLException
	 * @throws BusinessRuleException
	 */
	public static List getSumConsAllGroups(Connection conn,CenCmbBdiElements bdiElements, CencmbSapApuntes sapApunte, List listPrefacturas, ResourceBundle errorBundle ) throws SQLException, BusinessRuleException{
		CencmbFacturas cmbFactura = CencmbFacturas.read(conn, sapApunte.getNFacturas());
		
		// The default period runs from the invoice date to CenCmbDate.lastDay of that date. The
		// prefacturas below override it when found.
		Date fecDesde=cmbFactura.getFecFactura();
		Date fecHasta=CenCmbDate.lastDay(fecDesde);
				
		// First choice is the prefactura that shares the invoice's deviation group. Next come the
		// user-selected prefacturas, and last the framework concept.
		String where = "N_GRUPO_DESVIOS = " + cmbFactura.getNGrupoDesvios();
		List listPrefact = CencmbPrefacturas.search(conn,where,"");
		if (! listPrefact.isEmpty()){
			CencmbPrefacturas cmbPrefact = (CencmbPrefacturas)listPrefact.get(0);
			fecDesde = cmbPrefact.getFecDesde();
			fecHasta = cmbPrefact.getFecHasta();
		}else{		
			// Obtengo las fechas con las que genero el grupo de desvios (prefactura)
			if (listPrefacturas!=null && !listPrefacturas.isEmpty()){ // En el caso estar vacia o nula se busca por concepto marco
				List listDates = getDatesPrefact(conn, listPrefacturas, cmbFactura);		// Metodo auxiliar para obtener los datos de las prefacturas
				// getDatesPrefact returns either an empty list or exactly two dates, so any other
				// size keeps the defaults.
				if (!listDates.isEmpty() && listDates.size()==2){
					if(listDates.get(0)!=null)
						fecDesde = (Date)listDates.get(0);
					if(listDates.get(1)!=null)
						fecHasta = (Date)listDates.get(1);
				}				
			}else{			
				StringBuffer strWhere = new StringBuffer(200);
				strWhere.append ("N_CONCEPTOS_MARCO = ").append (cmbFactura.getNConceptosMarco())
						.append (" AND COD_ESTADO IN ('")
								.append ("CAL").append("','")
								.append ("CON").append("') ") // Buscar calculadas y confirmadas
						.append (" AND FEC_REGUL IS NULL AND N_GRUPO_DESVIOS IS NULL");       	
				// Descending order makes get(0) the highest-numbered calculated or confirmed
				// prefactura that is neither regularized nor grouped.
				listPrefact = CencmbPrefacturas.search(conn,strWhere.toString(),"N_PREFACTURAS DESC");
				if (! listPrefact.isEmpty()){
					CencmbPrefacturas cmbPrefactura = (CencmbPrefacturas)listPrefact.get(0);
					fecDesde = cmbPrefactura.getFecDesde();
					fecHasta = cmbPrefactura.getFecHasta();
				}
			}
		}
		// Obtengo los grupos de la central y sus elementos de almacenamiento
		List listGroups = bdiElements.getGroupsByCentral (sapApunte.getCodCentral());
		CenCmbGroups cmbGroup = null;
		
		// Seeding with 0 keeps both IN lists syntactically valid when there are no groups or
		// storage elements.
		String strGroups = "(0";
		List stroElements = new ArrayList();
		CenCmbStorageElements cmbStorElement = null;
		String strStorElements = "(0";
		for (int i=0; i<listGroups.size(); i++){
			cmbGroup = (CenCmbGroups)listGroups.get(i);
			strGroups = strGroups + ("," + cmbGroup.getNCodGrupo());
			// Obtengo el elemento de almacenamiento en funcion del t_com, s_com y combustible de la nota sap Desglose que tengo.
			stroElements = bdiElements.getStorageElementsByGroupTSC(conn, cmbGroup.getNCodGrupo(), sapApunte.getCodTipoCombustible(), sapApunte.getCodSubtipoCombustible(), sapApunte.getNCombustible());
			for (int j=0; j<stroElements.size(); j++){
				cmbStorElement = (CenCmbStorageElements)stroElements.get(j);
				strStorElements = strStorElements + ("," + cmbStorElement.getNCodElemAlmac());
			}
		}
		strGroups = strGroups + ")";
		strStorElements = strStorElements + ")";			
		
		// Obtengo la suma de los  consumos de todos los grupos de la central
		StringBuffer strWhere = new StringBuffer();
		// Both date bounds are inclusive, and regularized consumptions are excluded.
		strWhere.append("COD_GRUPO IN ").append(strGroups).append(" AND COD_ELEM_ALMAC_SIMPLE IN ").append(strStorElements)
				.append (" AND FEC_HOR_CONSUMO >= TO_DATE('")
				.append (CenCmbDate.getDateString(fecDesde))
				.append ("', 'YYYY-MM-DD') AND FEC_HOR_CONSUMO <= TO_DATE('")
				.append (CenCmbDate.getDateString(fecHasta))
				.append ("', 'YYYY-MM-DD')")
				.append (" AND FEC_REGUL IS NULL");
		
		List listConsumos = CencmbConsumos.search(conn, strWhere.toString(), "");
		double cantAllGroups = 0;
		double cantidad = 0;
		double cantidadConsumo = 0;
		Map mapCantGroup = new HashMap();
		CencmbConsumos cmbConsumo = null;
		// With no consumption rows, every group is mapped to 0.0. Otherwise only groups that
		// appear in the rows get a key.
		if (listConsumos.isEmpty()){
			for (int i=0; i<listGroups.size(); i++){
				mapCantGroup.put(((CenCmbGroups)listGroups.get(i)).getNCodGrupo(), new Double(cantidad));
			}			
		}else{
			for (int i=0; i<listConsumos.size(); i++){
				cmbConsumo = (CencmbConsumos)listConsumos.get(i);
				cantidadConsumo = 0;
				
					// Segun el elemento de almacenamiento se toma la cantidad facturable o la consumida
					if( CenCmbCommonPreBill.billableQuantityElemAlmac(conn, cmbConsumo.getCodEmpresa(), new Long(cmbConsumo.getCodElemAlmacSimple()), errorBundle)) {
						cantidadConsumo = cmbConsumo.getCantidadFacturable();
					} else {																								
						cantidadConsumo = cmbConsumo.getCantidad();
					}
				 
				// The total covers every group of the plant, not only the combined-cycle ones that
				// receive the split.
				cantAllGroups = cantAllGroups + cantidadConsumo;
				// Realizo los consumos por cada grupo
				if (mapCantGroup.containsKey(cmbConsumo.getCodGrupo())){						
					cantidad = ((Double)mapCantGroup.get(cmbConsumo.getCodGrupo())).doubleValue();
					mapCantGroup.put(cmbConsumo.getCodGrupo(), new Double(cantidadConsumo+cantidad));
				}else{
					mapCantGroup.put(cmbConsumo.getCodGrupo(), new Double(cantidadConsumo));
				}
			}			
		}
		
		List listReturn = new ArrayList(2);
		listReturn.add(new Double(cantAllGroups));
		listReturn.add(mapCantGroup);
		return listReturn;
	}

	/**
	 * <p>Metodo auxiliar para obtener los datos de las prefacturas previamente seleccionadas
	 * @param conn
	 * @param listPrefacturas las prefacturas seleccionadas
	 * @param cmbFactura factura sap
	 * @return lista con 2 posiciones, la primera es la que tiene la fecha de inicio de la prefactura elegida y la segunda la final
	 * @throws SQLException
	 */
	public static List getDatesPrefact (Connection conn, List listPrefacturas, CencmbFacturas cmbFactura) throws SQLException{
		
		List listDates = new ArrayList(2);
		CencmbPrefacturas cmbPrefact = null;
		long nPrefacturas = 0;
		// Entries are Long prefactura ids. The first one whose framework concept matches the
		// invoice wins, and null reads are skipped.
		for (int i=0; i<listPrefacturas.size(); i++){
			nPrefacturas = ((Long)listPrefacturas.get(i)).longValue();
			cmbPrefact = CencmbPrefacturas.read(conn,nPrefacturas);
			// Comparar que el conceptoMarco de la prefactura sea el mismo que el de la factura
			if(cmbPrefact != null && cmbPrefact.getNConceptosMarco()==cmbFactura.getNConceptosMarco()){
				listDates.add(cmbPrefact.getFecDesde());
				listDates.add(cmbPrefact.getFecHasta());
				break;				
			}
		}		
		return listDates;		
	}
		
	/**
	 * <p>El campo Enviar con Desglose está en la tabla CENCMB_SAP_CONFIG, comprobar si se debe enviar con desglose
	 * @param conn
	 * @param sociedad Sociedad
	 * @param codCentral Central
	 * @param codTipoOpe Tipo de Operacion del desglose
	 * @param tipoRatio FIR (peajes)
	 * @return Devuelve true si se debe enviar con desglose, false si no
	 */
	public static boolean checkSendWithBreakDown(Connection conn, String sociedad, long codCentral, String codTipoOpe, String tipoRatio){
		// Returns true unless a configuration row exists with the flag off. Only the first
		// matching row is read.
		boolean sendWithBreakDown = true;
		StringBuffer strWhere = new StringBuffer (100);
		strWhere.append ("SOCIEDAD = '").append (sociedad)
				.append ("' AND COD_CENTRAL = ").append (codCentral)
				.append (" AND COD_TIPO_OPERACION = '").append (codTipoOpe)
				.append ("' AND TIPO_RATIO = '").append (tipoRatio)
				.append ("' ");
		try{
			List listConfig = CencmbSapConfig.search(conn, strWhere.toString(), "");
			if (!listConfig.isEmpty()){
				CencmbSapConfig cmbSapConfig = (CencmbSapConfig)listConfig.get(0);
				if (!cmbSapConfig.getEnviarDesglosePeajes()){
					sendWithBreakDown = false;
				}
			}
		}catch (SQLException s){
			s.printStackTrace();
			Log.getInstance().trace("CencmbSapConfig.search [" + strWhere.toString() + "]");
			Log.getInstance().error("CencmbSapConfig.search [" + strWhere.toString() + "]");
		}
		
		return sendWithBreakDown;
	}
	
	/**
	 * <p>Método para que en el caso de encontrar una nota_SAP expandida realice su equivalente en una nota_SAP de cantidad y otra de importe.
	 * @param bufFile archivo donde se guardan todas las notas.
	 * @return el archivo con las notas de importe y de cantidad anadidas
	 */
	private StringBuffer unfoldedEstimated(StringBuffer bufFile, CenRqHeaderData rqHeader, Map lhtFila,
			String sSociety, long lNMonedaDocu, Map mapFiles, CenCmbStores cmbStore, long lCodCentral, String strTypeCountRS,
			CencmbSapApuntes objSapApuntesRetro, boolean quantityZero) throws SQLException, BusinessRuleException, GcgcCorruptedRegisterException {

		boolean bCantidadCero = true; 
		boolean bNoCantidadCero = false;
		
		// Values are read before any copy is altered, so each half is built from the original
		// figures.
		double quantity = objSapApuntesRetro.getCantidadFisica();
		double importeDocu = objSapApuntesRetro.getImporteDocu();
		double importeEur = objSapApuntesRetro.getImporteEur();
		
		double importeDocuMayorizado = 0;
		double importeEurMayorizado = 0;
		
		if (importeDocu > 0){
			// Inflates the amount by 0.01 away from zero: 150.00 becomes 150.01 and -150.00
			// becomes -150.01. An amount of exactly zero takes the else branch and becomes -0.01.
			importeDocuMayorizado = importeDocu + 0.01;
			importeEurMayorizado = importeEur + 0.01;
		}else{
			importeDocuMayorizado = importeDocu + (- 0.01);
			importeEurMayorizado = importeEur + (- 0.01);
		}
		
		CencmbSapApuntes noteQuantiy = objSapApuntesRetro.copy();
		// Clearing the id keeps the copies from carrying the original note's identifier.
		noteQuantiy.setNSapApuntes(0);
		CencmbSapApuntes noteAmount = objSapApuntesRetro.copy();
		noteAmount.setNSapApuntes(0);
		
		// The original note moves out of lisSapApuntes into listNotesUnfolded and is replaced by
		// its two halves. Both fields must be non-null before this runs.
		listNotesUnfolded.add(objSapApuntesRetro);
		lisSapApuntes.remove(objSapApuntesRetro);
		
		noteAmount.setImporteDocu(importeDocuMayorizado);
		noteAmount.setImporteEur(importeEurMayorizado);
		noteAmount.setCantidadFisica(0);
		
		// The amount note, with quantity 0, is written to the buffer before the quantity note,
		// with amounts 0, so the file keeps that order.
		bufFile = buildEstimated(bufFile, rqHeader, lhtFila, sSociety,
				lNMonedaDocu, mapFiles, cmbStore, lCodCentral, strTypeCountRS,
				noteAmount, bCantidadCero);
		
		noteQuantiy.setCantidadFisica(quantity);
		noteQuantiy.setImporteDocu(0);
		noteQuantiy.setImporteEur(0);
		
		bufFile = buildEstimated(bufFile, rqHeader, lhtFila, sSociety,
				lNMonedaDocu, mapFiles, cmbStore, lCodCentral, strTypeCountRS,
				noteQuantiy, bNoCantidadCero);
		
		lisSapApuntes.add(noteAmount);
		lisSapApuntes.add(noteQuantiy);
		
		return bufFile;
	}

    /*
     * This class builds fixed-width SAP journal text, with one buffer per society. Each buffer holds a
     * file header line starting with "0", then for each document a header line starting with "1" and a
     * debit/credit pair of detail lines starting with "2". Every field is padded to a fixed width, so
     * a change in any width moves all later columns.
     */
    /**
     * Este m&eacute;todo rellena los datos del documento de estimadas para enviar al sistema
     * SAP.
     * @param bufFile 				- l&iacute;nea del fichero CSV.
     * @param rqHeader				- cabecera.
     * @param lhtFila    			- informaci&oacute;n de la fila.
     * @param sSociety 				- sociedad
     * @param lNMonedaDocu 			- moneda
     * @param mapFiles 				- contiene los ficheros con las sociedades.
     * @param cmbStore 				- almac&eacute;n.
     * @param lCodCentral 			- central t&eacute;rmica.
     * @param strTypeCountRS 		- tipo de cuenta
     * @param objSapApuntesRetro 	- datos sap.
     * @param quantityZero 			- indica si la cantidad se env&iacute;a a 0.0
     * @return strBuff - buffer con la informaci&oacute;n de las estimadas.
     * @throws SQLException - Exception de BD.
     * @throws BusinessRuleException - BusinessRuleException.
     */
    private StringBuffer buildEstimated(StringBuffer bufFile, CenRqHeaderData rqHeader, Map lhtFila, String sSociety,
            long lNMonedaDocu, Map mapFiles, CenCmbStores cmbStore, long lCodCentral, String strTypeCountRS,
            CencmbSapApuntes objSapApuntesRetro, boolean quantityZero) throws SQLException, BusinessRuleException,
            GcgcCorruptedRegisterException {
        StringBuffer bufFileTemp = getDatasToSendHeadDocumentRet(rqHeader, lhtFila, sSociety, lNMonedaDocu);
        List<StringBuffer> listDebeHaber = null;
        String saltoLinea = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(),
                "SALTO_LINEA_FICHEROS_APUNTES_SAP", rqHeader.getErrBundle());
        // The parameter is stored as escaped text. For example, the four characters \r\n become a
        // real carriage return and line feed.
        saltoLinea = StringEscapeUtils.unescapeJava(saltoLinea);
        // There is one buffer per society. The first document for a society starts a new buffer
        // with the file header, and later documents append to the same StringBuffer object that is
        // stored in the map.
        if (mapFiles.containsKey(sSociety)) {
            bufFile = (StringBuffer) (mapFiles.get(sSociety));
            bufFile.append(bufFileTemp);
        } else {
            bufFile = getHeadFile(sSociety, saltoLinea);
            bufFile.append(bufFileTemp);
        }

        listDebeHaber = getDebeHaberEstimate(rqHeader, lhtFila, sSociety, objSapApuntesRetro, quantityZero,
                strTypeCountRS);
        String negativoDEBE = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(),
                "negativoDEBE", rqHeader.getErrBundle());
        // Estimated documents always get an "R " reference in getDatasToSendHeadDocumentRet, so
        // true is passed where buildBill checks the reference prefix.
        String signoDEBE = CenCmbSapUtil.getSigno(objSapApuntesRetro.getImporteDocu() < 0.0, true, true);
        // This sets the order of the pair in the file. The debit line goes first when its sign is
        // "+" or when the user parameter negativoDEBE is "S". Otherwise the credit line is written
        // first. Index 0 of the list is always the debit line and index 1 the credit line.
        if (signoDEBE.equals("+") || "S".equals(negativoDEBE)) {
            bufFile.append(listDebeHaber.get(0));
            bufFile.append(listDebeHaber.get(1));
        } else {
            bufFile.append(listDebeHaber.get(1));
            bufFile.append(listDebeHaber.get(0));
        }

        // The buffer is stored again so that a newly created society buffer is kept for the next
        // rows.
        mapFiles.put(sSociety, bufFile);
        return bufFile;
    }

    /**
     * This returns the pair as [debit, credit]. Both lines come from the same detail builder, and
     * only the credit sign, account class, supplier, concept and work order are overwritten
     * afterwards.
     */
    private List<StringBuffer> getDebeHaberEstimate(CenRqHeaderData rqHeader, Map lhtFila, String sSociety,
            CencmbSapApuntes objSapApuntesRetro, boolean quantityZero, String strTypeCountRS) throws SQLException,
            GcgcCorruptedRegisterException, BusinessRuleException {
        List<StringBuffer> listDebeHaber = new ArrayList<StringBuffer>();
        StringBuffer strDEBE = getDatasToSendDetailDocumentRet(rqHeader, lhtFila, sSociety, objSapApuntesRetro,
                quantityZero, true);
        listDebeHaber.add(strDEBE);
        StringBuffer strHABER = getDatasToSendDetailDocumentRet(rqHeader, lhtFila, sSociety, objSapApuntesRetro,
                quantityZero, false);
        double douImporte = (Double) lhtFila.get("IMP_PREF_COMP_PREC");
        douImporte = objSapApuntesRetro.getImporteEur();
        // The credit line is built with the same layout as the debit line and then patched in
        // place. The offsets assume "2" plus a two-character society, so the sign sits at index 3
        // (1 + 2 = 3), the account class at 4-6, the supplier at 6-22, the concept at 22-26 and
        // the work order at 26-38. A society of any other length shifts every field and these
        // replaces land on the wrong columns.
        strHABER.replace(3, 4, CenCmbSapUtil.getSigno(douImporte < 0.0, true, false));
        String sTemp = null;
        sTemp = CenCmbSieCcInterfaceHelper.rellenarDerecha(objSapApuntesRetro.getConceptoAgregadoHaber(), ' ', 4);
        strHABER.replace(22, 26, sTemp);
        sTemp = "";
        String sClaseCuenta = objSapApuntesRetro.getTipoCuentaHaber();
        sTemp = CenCmbSieCcInterfaceHelper.rellenarDerecha(sClaseCuenta, ' ', 2);
        strHABER.replace(4, 6, sTemp);
        // N_SUMIN must be a non-null Long, or the unboxing fails. The supplier code depends on the
        // credit account class, so it is computed after that class is known.
        String sProveedor = CenCmbSieCcInterfaceHelper.rellenarDerecha(CenCmbSapUtil.getCifSumin(((Long) lhtFila
                .get("N_SUMIN")).longValue(), rqHeader.getConn(), rqHeader.getErrBundle(), sClaseCuenta), ' ', 16);
        strHABER.replace(6, 22, sProveedor);
        sTemp = "";
        sTemp = objSapApuntesRetro.getOrdenTrabajo();
        // The work order is kept only when the credit account type equals the RS account type.
        // Otherwise the 12-character field is left blank.
        if (!objSapApuntesRetro.getTipoCuentaHaber().equals(strTypeCountRS)) {
            sTemp = "";
        }

        String sOT = CenCmbSieCcInterfaceHelper.rellenarDerecha(sTemp, ' ', 12);
        strHABER.replace(26, 38, sOT);
        listDebeHaber.add(strHABER);

        return listDebeHaber;
    }

    /**
     * buildBill - Este método rellena los datos del documento de facturadas para
     * enviar al sistema SAP.
     * @param bufFile 				- línea del fichero CSV.
     * @param objSapApuntes    		- información de la fila.
     * @param rqHeader    			- cabecera.
     * @param mapFiles	 			- map con todos los fichero creados
     * @param typeOperationPV 		- VERIFICACIÓN POTENCIA.
     * @param typeOperationPF 		- PEAJES ACCESO + PEAJES COMBUSTIBLES.
     * @param typeOperationCU 		- PRECIO DE CUOTA.
     * @param mejSepararPVGrupo 	- S_VER_POT
     * @param mejSepararPFGrupo 	- S_PEA_FIJ
     * @param typeOperationCP 		- PRECIO DE COMBUSTIBLES TRAMO ACTIVA.
     * @param typeOperationEP 		- PRECIO DE PEAJES TRAMO ACTIVA.
     * @param strOpeIC        		- IDEXACIÓN DE COMBUSTIBLE LÍNEAS BÁSICAS.
     *
     * @return strBufFile 			- buffer con la información de las facturas.
     * @throws SQLException         - Exception de base de datos.
     * @throws BusinessRuleException - BusinessRuleException.
     * @throws GcgcCorruptedRegisterException - GcgcCorruptedRegisterException.
     */
    private StringBuffer buildBill(StringBuffer bufFile, CencmbSapApuntes objSapApuntes, CenRqHeaderData rqHeader,
            Map mapFiles, String typeOperationPV, String typeOperationPF, String typeOperationCU,
            String mejSepararPVGrupo, String mejSepararPFGrupo, String typeOperationCP, String typeOperationEP,
            String strOpeIC) throws SQLException, BusinessRuleException, GcgcCorruptedRegisterException {
        StringBuffer bufFileTemp = new StringBuffer();
        List<StringBuffer> listDebeHaber = null;
        List lisCounts = null;
        String sSociety = objSapApuntes.getSociedad();
        long lNMonedaDocu = objSapApuntes.getMonedaDocu();
        String sCodTipoOperacion = objSapApuntes.getCodTipoOperacion();

        bufFileTemp = getDatasToSendHeadDocumentFac(rqHeader, objSapApuntes, sSociety, lNMonedaDocu);

        String saltoLinea = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(),
                "SALTO_LINEA_FICHEROS_APUNTES_SAP", rqHeader.getErrBundle());
        saltoLinea = StringEscapeUtils.unescapeJava(saltoLinea);
        // For a society not yet in mapFiles, the new buffer is only returned. This method does not
        // add it to the map.
        if (mapFiles.containsKey(sSociety)) {
            bufFile = (StringBuffer) (mapFiles.get(sSociety));
            bufFile.append(bufFileTemp);
        } else {
            bufFile = getHeadFile(sSociety, saltoLinea);
            bufFile.append(bufFileTemp);
        }
        String sCodCentral = null;
        // When the row has no central, null is passed to the configuration lookup.
        if (!objSapApuntes.isNullCodCentral()) {
            sCodCentral = Long.toString(objSapApuntes.getCodCentral());
        }

        // The group code is passed to the configuration lookup only for these operation types, and
        // for PV and PF only when their separation flag is "S".
        if ((typeOperationPV.equals(sCodTipoOperacion) && "S".equals(mejSepararPVGrupo))
                || (typeOperationPF.equals(sCodTipoOperacion) && "S".equals(mejSepararPFGrupo))
                || (typeOperationCU.equals(sCodTipoOperacion)) || (opeParamSap(rqHeader.getConn(), sCodTipoOperacion))
                || (sCodTipoOperacion.equals(strOpeIC))) {
            // Incluimos el grupo
            lisCounts = CenCmbSapUtil.getConfigData(objSapApuntes.getCodTipoOperacion(),
                    objSapApuntes.getCodSubtipoCombustible(), rqHeader.getConn(), rqHeader.getErrBundle(), sCodCentral,
                    String.valueOf(objSapApuntes.getCodGrupo()), "FIR");

        }
        else if (sCodTipoOperacion.equals(typeOperationCP) || sCodTipoOperacion.equals(typeOperationEP)) {
            // Para precio combustible de tramo activa, no miramos el grupo.

            lisCounts = CenCmbSapUtil.getConfigData(objSapApuntes.getCodTipoOperacion(),
                    objSapApuntes.getCodSubtipoCombustible(), rqHeader.getConn(), rqHeader.getErrBundle(), "0", null,
                    "FIR");
        }
        else {
            lisCounts = CenCmbSapUtil.getConfigData(objSapApuntes.getCodTipoOperacion(),
                    objSapApuntes.getCodSubtipoCombustible(), rqHeader.getConn(), rqHeader.getErrBundle(), sCodCentral,
                    null, "FIR");
        }

        listDebeHaber = getDebeHaberBill(rqHeader, objSapApuntes, lisCounts);
        String negativoDEBE = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(),
                "negativoDEBE", rqHeader.getErrBundle());
        // The second argument is true only for references that start with "R ". It must match the
        // check in getDebeHaberBill so that the order of the lines agrees with the sign written on
        // them.
        String signoDEBE = CenCmbSapUtil.getSigno(objSapApuntes.getImporteDocu() < 0.0, objSapApuntes.getReferencia()
                .startsWith("R "), true);
        if (signoDEBE.equals("+") || "S".equals(negativoDEBE)) {
            bufFile.append(listDebeHaber.get(0));
            bufFile.append(listDebeHaber.get(1));
        } else {
            bufFile.append(listDebeHaber.get(1));
            bufFile.append(listDebeHaber.get(0));
        }

        return bufFile;
    }

    private List<StringBuffer> getDebeHaberBill(CenRqHeaderData rqHeader, CencmbSapApuntes objSapApuntes, List lisCounts)
            throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException {
        List<StringBuffer> listDebeHaber = new ArrayList<StringBuffer>();
        StringBuffer strDEBE = getDatasToSendDetailDocumentFac(rqHeader, objSapApuntes, objSapApuntes.getSociedad(),
                lisCounts, true);
        listDebeHaber.add(strDEBE);
        StringBuffer strHABER = getDatasToSendDetailDocumentFac(rqHeader, objSapApuntes, objSapApuntes.getSociedad(),
                lisCounts, false);
        double douImporte = objSapApuntes.getImporteDocu();
        // These offsets depend on the same fixed layout as the estimated credit line, so the
        // society must be two characters long here too. The credit sign also takes into account
        // whether the reference starts with "R ".
        strHABER.replace(3, 4, CenCmbSapUtil.getSigno(douImporte < 0.0, objSapApuntes.getReferencia().startsWith("R "),
                false));
        String sTemp = CenCmbSieCcInterfaceHelper.rellenarDerecha(objSapApuntes.getConceptoAgregadoHaber(), ' ', 4);
        strHABER.replace(22, 26, sTemp);
        List lisCountsOT = null;
        // Element 3 of the configuration list is itself a list: element 0 is the credit account
        // class and element 1 is the work order. lisCounts needs at least four entries.
        lisCountsOT = (List) lisCounts.get(3);
        String sClaseCuenta = (String) lisCountsOT.get(0);
        sTemp = CenCmbSieCcInterfaceHelper.rellenarDerecha(sClaseCuenta, ' ', 2);
        strHABER.replace(4, 6, sTemp);
        String sProveedor = CenCmbSieCcInterfaceHelper.rellenarDerecha(CenCmbSapUtil.getCifSumin(
                objSapApuntes.getNSumin(), rqHeader.getConn(), rqHeader.getErrBundle(), sClaseCuenta), ' ', 16);
        strHABER.replace(6, 22, sProveedor);
        sTemp = "";

        if (lisCountsOT != null) {
            sTemp = (String) lisCountsOT.get(1);
        }
        String sOT = CenCmbSieCcInterfaceHelper.rellenarDerecha(sTemp, ' ', 12);
        strHABER.replace(26, 38, sOT);

        listDebeHaber.add(strHABER);

        return listDebeHaber;
    }

    /**
     * getHeadFile - Monta un string con la información relativa a la cabecera del fichero
     *
     * @param sSociety     - STRING - Sociedad.
     * @param saltoLinea   - STRING - Salto de linea.
     *
     * @return bufHead 	   - Buffer con el documento creado
     *
     * @throws SQLException         - Exception en interaccion con la BD
     * @throws GcgcCorruptedRegisterException - GcgcCorruptedRegisterException.
     * @throws BusinessRuleException - BusinessRuleException.
     */
    private StringBuffer getHeadFile(String sSociety, String saltoLinea) throws SQLException,
            GcgcCorruptedRegisterException, BusinessRuleException {
        StringBuffer bufHead = new StringBuffer();
        java.sql.Date datToday = new java.sql.Date((new java.util.Date()).getTime());
        // The file header is "0", the society, "3", "D1", then today's date as yyyyMMdd and the
        // line break. It always uses the current date, not datFechaContable.
        bufHead.append("0").append(sSociety);
        bufHead.append("3").append("D1");
        bufHead.append(CenCmbDate.getDateString(datToday, "yyyyMMdd")).append(saltoLinea);

        return bufHead;

    }

    /**
     * Este método rellena los datos de cabecera del documento de retrocálculo para enviar al sistema SAP.
     * @param rqHeader    - cabecera.
     * @param lhtFila    - información de la fila.
     * @param sSociety 	 - sociedad
     * @param lNMonedaDocu - moneda
     *
     * @return bufFileTemp - buffer con la información de retrocálculo.
     * @throws SQLException - Exception de base de datos.
     * @throws GcgcCorruptedRegisterException -  GcgcCorruptedRegisterException.
     * @throws BusinessRuleException - BusinessRuleException.
     */
    private StringBuffer getDatasToSendHeadDocumentRet(CenRqHeaderData rqHeader, Map lhtFila, String sSociety,
            long lNMonedaDocu) throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException {

        StringBuffer bufFileTemp = new StringBuffer();
        String sTemp = null;
        String sCodFactura = null;
        String saltoLinea = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(),
                "SALTO_LINEA_FICHEROS_APUNTES_SAP", rqHeader.getErrBundle());
        saltoLinea = StringEscapeUtils.unescapeJava(saltoLinea);

        // The parent invoice code takes priority. COD_FACTURA is used only when COD_FACTURA_PAD is
        // absent.
        if (lhtFila.get("COD_FACTURA_PAD") == null) {
            sCodFactura = (String) lhtFila.get("COD_FACTURA");
        } else {
            sCodFactura = (String) lhtFila.get("COD_FACTURA_PAD");
        }
        bufFileTemp = new StringBuffer();
        bufFileTemp.append("1");
        bufFileTemp.append(sSociety).append(
                CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CLASS_DOCUMENT_FIELD_ESTIMATED",
                        rqHeader.getErrBundle()));
        if (datFechaContable == null) {
            bufFileTemp.append(CenCmbDate.getDateString(new java.sql.Date((new java.util.Date()).getTime()), "yyyyMMdd"));
        } else {
            bufFileTemp.append(CenCmbDate.getDateString(datFechaContable, "yyyyMMdd"));
        }
        bufFileTemp.append(CenCmbDate.getDateString((java.sql.Date) lhtFila.get("FECHA_DOCUMENTO"), "yyyyMMdd"));
        bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(
                CenCmbSapUtil.getCurrencyIsoCode(lNMonedaDocu, rqHeader.getConn()), ' ', 5));
        // The reference is the "R " prefix plus the invoice code, kept at exactly 16 characters.
        // For example, a 15-character code gives 17 characters, and the last one is cut off.
        sTemp = CenCmbSieCcInterfaceHelper.rellenarDerecha("R " + sCodFactura, ' ', 16);
        if (sTemp.length() > 16) {
            sTemp = sTemp.substring(0, 16);
        }
        bufFileTemp.append(sTemp);
        bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha((String) lhtFila.get("N_SAP_APUNTES"), ' ', 10));
        // COD_SUBTIPO_COMBUSTIBLE must be a non-null Long, or the unboxing fails.
        bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(CenCmbSapUtil.getCodSapSubtypeFuel(
                rqHeader.getConn(), ((Long) lhtFila.get("COD_SUBTIPO_COMBUSTIBLE")).longValue()), ' ', 5));
        bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha((String) lhtFila.get("COD_TIPO_OPERACION"), ' ',
                10));
        bufFileTemp.append(saltoLinea);
        return bufFileTemp;
    }

    /**
     * Este método rellena las líneas de detalle del documento de retrocálculo para enviar al sistema SAP.
     * @param rqHeader    - cabecera.
     * @param lhtFila    - información de la fila.
     * @param sSociety - sociedad
     * @param objSapAp - datos sap.
     * @param quantityZero - indica si la cantidad se envía a cero
     * @param lineaDebe - indica si es la línea del debe
     * @return bufFileTemp - buffer con la información de retrocálculo.
     * @throws SQLException         - Exception de base de datos.
     * @throws GcgcCorruptedRegisterException - GcgcCorruptedRegisterException.
     * @throws BusinessRuleException - BusinessRuleException.
     */
    private StringBuffer getDatasToSendDetailDocumentRet(CenRqHeaderData rqHeader, Map lhtFila, String sSociety,
            CencmbSapApuntes objSapAp, boolean quantityZero, boolean lineaDebe) throws SQLException,
            GcgcCorruptedRegisterException, BusinessRuleException {
        // This builds one detail line with the debit sign, account class, supplier, concept and
        // work order. For the credit line the caller overwrites columns 3-38, so all fields after
        // them are shared by both lines except the final reference.
        StringBuffer bufFileTemp = new StringBuffer();
        double douImporte = 0.0;
        double douCantidad;
        String sClaseCuenta = "";
        List lisCuentaOT = null;

        String saltoLinea = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(),
                "SALTO_LINEA_FICHEROS_APUNTES_SAP", rqHeader.getErrBundle());
        saltoLinea = StringEscapeUtils.unescapeJava(saltoLinea);

        // recuperamos el tipo de operación de peaje fijo, que no lleva cantidad ni unidad de medida
        String typeOperationPF = CenCmbShared.getGlobalCteString(rqHeader.getConn(),
                "CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS", rqHeader.getErrBundle());

        // secuencionador
        // 2 LINEAS DE DETALLE  - Linea 1 DEBE linea 2 HABER
        bufFileTemp.append("2");
        // Sociedad y signo
        douImporte = (Double) lhtFila.get("IMP_PREF_COMP_PREC");
        douImporte = objSapAp.getImporteDocu();
        bufFileTemp.append(sSociety).append(CenCmbSapUtil.getSigno(douImporte < 0.0, true, true));
        // clase de cuenta
        sClaseCuenta = objSapAp.getTipoCuentaDebe();
        bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(sClaseCuenta, ' ', 2));

        // Código de proveedor (DEBE), es un cif_sumin
        bufFileTemp
                .append(CenCmbSieCcInterfaceHelper
                        .rellenarDerecha(CenCmbSapUtil.getCifSumin(((Long) lhtFila.get("N_SUMIN")).longValue(),
                                rqHeader.getConn(), rqHeader.getErrBundle(), sClaseCuenta), ' ', 16));

        // The work order is written only when the debit account type equals the RS account type.
        // Otherwise 12 blanks keep the column positions.
        bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(objSapAp.getConceptoAgregadoDebe(), ' ', 4));
        String strTypeCountRS = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SAP_COUNT_TYPE_RS",
                rqHeader.getErrBundle());
        if (objSapAp.getTipoCuentaDebe().equals(strTypeCountRS)) {
            bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(objSapAp.getOrdenTrabajo(), ' ', 12));
        } else {
            // No tiene orden de trabajo como es retrocalculo blancos
            bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 12));
        }
        // Importe en Documento (IMPORTE DOCU)
        bufFileTemp.append(CenCmbSapUtil.getFormatValuationSap(douImporte));

        // Importe en Euros
        douImporte = (Double) lhtFila.get("IMP_EUR_PREF_COMP_PREC");
        douImporte = objSapAp.getImporteEur();
        bufFileTemp.append(CenCmbSapUtil.getFormatValuationSap(douImporte));

        // These blank fields still have to be written at their full widths, because every later
        // field is located by position.
        bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 2));
        bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 15));
        bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 15));
        bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 4));
        bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 8));
        // Tipo documento rectificativo, no tenemos rectificativas.
        bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 1));
        // Tipo documento rectificativo (limpiamos)
        bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 1));

        // Poner referencia
        bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha((String) lhtFila.get("ASIGNACION"), ' ', 18));

        // TEXTO por apunte
        bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha((String) lhtFila.get("TEXTO_APUNTE"), ' ', 50));

        //CANTIDAD
        if (!typeOperationPF.equals(objSapAp.getCodTipoOperacion()) && !quantityZero) {
            // The quantity is sent only for operations other than fixed tolls and only when
            // quantityZero is false. In that case CANTIDAD_FISICA must be a non-null Double.
            douCantidad = (Double) lhtFila.get("CANTIDAD_FISICA");

        } else {
            douCantidad = 0.0;
        }
        bufFileTemp.append(CenCmbSapUtil.getFormatQuantitySap(douCantidad));

        // UNIDAD DE MEDIDA (segun factura)
        if (lhtFila.get("COD_UNIDAD_FISICA") != null && !typeOperationPF.equals(objSapAp.getCodTipoOperacion())) {
            bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(CenCmbSapUtil.getPhisycalUnitDescription(
                    ((Long) lhtFila.get("COD_UNIDAD_FISICA")).longValue(), rqHeader.getConn()), ' ', 5));
        } else {
            bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 5));
        }
        // INDICADOR DE LA CANTIDAD REL.REVERSO, limpiamos
        bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 2));
        // Cantidad UM preferente, no viene informada
        bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 15));

        // Tipo deNota de Crédito (pasamos en blanco)
        bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 8));
        // Indicador self-billing, lo dejamos en blanco
        bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 1));
        // The concept for the final reference is the only part of this line that differs between
        // the debit and credit versions.
        String conceptoAgregado = objSapAp.getConceptoAgregadoDebe();
        if (!lineaDebe) {
            conceptoAgregado = objSapAp.getConceptoAgregadoHaber();
        }
        bufFileTemp.append(CenCmbSieUtil.getReferenciaOne(rqHeader.getConn(), conceptoAgregado,
                objSapAp.getNUnidadSumin(), objSapAp.getNUsuario(), rqHeader.getErrBundle()));
        bufFileTemp.append(saltoLinea);
        return bufFileTemp;
    }

	/*
	 * Batch step that writes SAP posting entries as fixed-width file lines and, once the SAP
	 * interfaces answer, updates entry and invoice states. The three lists are instance state and are
	 * kept between calls on the same object.
	 */
	/**
	 * getDatasToSendHeadDocumentFac Funcion auxiliar que formatea una fila de
	 * cabecera en el fichero con los datos a enviar y su formato determinado por el
	 * caracter de control '1'.
	 */
	private StringBuffer getDatasToSendHeadDocumentFac(final CenRqHeaderData rqHeader, final CencmbSapApuntes objSapApuntes, final String sSociety, final long lNMonedaDocu)
			throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException {
		StringBuffer bufFileTemp = new StringBuffer();
		String saltoLinea = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(),
				"SALTO_LINEA_FICHEROS_APUNTES_SAP", rqHeader.getErrBundle());
		// The parameter holds Java escape text, so a stored "\r\n" becomes a real carriage return
		// and line feed here. Each line ends with the result.
		saltoLinea = StringEscapeUtils.unescapeJava(saltoLinea);
		// Header record: control character '1', then society and document class, both dates as
		// yyyyMMdd (8 chars each), then fields right-padded with blanks to 5, 16, 10, 5 and 10
		// characters. Changing a width shifts every later column.
		bufFileTemp.append("1");
		bufFileTemp.append(sSociety).append(objSapApuntes.getClaseDocumento());
		bufFileTemp.append(CenCmbDate.getDateString(objSapApuntes.getFechaContable(), "yyyyMMdd"));
		bufFileTemp.append(CenCmbDate.getDateString(objSapApuntes.getFechaDocumento(), "yyyyMMdd"));
		bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(CenCmbSapUtil.getCurrencyIsoCode(lNMonedaDocu, rqHeader.getConn()), ' ', 5));
		bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(objSapApuntes.getReferencia(), ' ', 16));
		bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(String.valueOf(objSapApuntes.getNSapApuntes()), ' ', 10));
		bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(
				CenCmbSapUtil.getCodSapSubtypeFuel(rqHeader.getConn(), objSapApuntes.getCodSubtipoCombustible()), ' ',
				5));
		bufFileTemp.append(
				CenCmbSieCcInterfaceHelper.rellenarDerecha(String.valueOf(objSapApuntes.getCodTipoOperacion()), ' ', 10));
		bufFileTemp.append(saltoLinea);
		return bufFileTemp;
	}

	/**
	 * getDatasToSendDetailDocumentFac Funcion auxiliar que formatea una fila en
	 * el fichero con los datos a enviar y su formato determinado por el
	 * caracter de control '2'.
	 */
	private StringBuffer getDatasToSendDetailDocumentFac(final CenRqHeaderData rqHeader, final CencmbSapApuntes objSapApuntes,
			final String sSociety, final List lisCounts, final boolean lineaDebe) throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException {
		StringBuffer bufFileTemp = null;
		double douImporte = 0D;
		String sClaseCuenta = "";
		String sCodFactura;
		List lisCuentaOT = null;
		String saltoLinea = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(),
				"SALTO_LINEA_FICHEROS_APUNTES_SAP", rqHeader.getErrBundle());
		saltoLinea = StringEscapeUtils.unescapeJava(saltoLinea);
		final String typeOperationPF = CenCmbShared.getGlobalCteString(rqHeader.getConn(),
				"CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS", rqHeader.getErrBundle());

		bufFileTemp = new StringBuffer();

		// sCodFactura es la asignación del apunte, o vacío si no la tiene
		if (objSapApuntes.isNullAsignacion()) {
			sCodFactura = "";
		} else {
			// Código Factura (Referencia de Factura)
			sCodFactura = objSapApuntes.getAsignacion();
		} 

		bufFileTemp.append("2");
		douImporte = objSapApuntes.getImporteDocu();
		bufFileTemp.append(sSociety).append(
				CenCmbSapUtil.getSigno(douImporte < 0D, objSapApuntes.getReferencia().startsWith("R "), true));
		lisCuentaOT = (List) lisCounts.get(2);
		if (lisCounts.isEmpty()) {
			bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 2));
		} else {
			sClaseCuenta = (String) lisCuentaOT.get(0);
			bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(sClaseCuenta, ' ', 2));
		}
		bufFileTemp.append(
				CenCmbSieCcInterfaceHelper.rellenarDerecha(
						CenCmbSapUtil.getCifSumin(objSapApuntes.getNSumin(), rqHeader.getConn(),
								rqHeader.getErrBundle(), sClaseCuenta),
				' ', 16));
		bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(objSapApuntes.getConceptoAgregadoDebe(), ' ', 4));
		// Element 1 of the account list is padded to 12 characters. Element 0 gives the account
		// class used above and in the CIF lookup.
		bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha((String) lisCuentaOT.get(1), ' ', 12));
		bufFileTemp.append(CenCmbSapUtil.getFormatValuationSap(douImporte));
		// The document-currency amount is written first, then the same field reused for the EUR
		// amount.
		douImporte = objSapApuntes.getImporteEur();
		bufFileTemp.append(CenCmbSapUtil.getFormatValuationSap(douImporte));
		bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 2));
		bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 15));
		bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 15));
		bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 4));
		bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 8));
		bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 1));
		bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 1));
		bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(sCodFactura, ' ', 18));
		bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(objSapApuntes.getTextoApunte(), ' ', 50));
		// Fixed-toll operations always send quantity 0 and a blank unit, whatever the entry holds.
		douImporte = typeOperationPF.equals(objSapApuntes.getCodTipoOperacion())
				? 0D
				: objSapApuntes.getCantidadFisica();
		bufFileTemp.append(CenCmbSapUtil.getFormatQuantitySap(douImporte));
		if (objSapApuntes.isNullCodUnidadFisica()
				|| typeOperationPF.equals(objSapApuntes.getCodTipoOperacion())) {
			bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 5));
		} else {
			bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(CenCmbSapUtil.getPhisycalUnitDescription(objSapApuntes.getCodUnidadFisica(), rqHeader.getConn()), ' ', 5));
		}
		bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 2));
		bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 15));
		bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 8));
		bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 1));
		String conceptoAgregado = objSapApuntes.getConceptoAgregadoDebe();
		// The debit concept is always written in the 4-character field above. Only this trailing
		// reference switches to the credit concept for credit lines.
		if (!lineaDebe) {
			conceptoAgregado = objSapApuntes.getConceptoAgregadoHaber();
		}
		bufFileTemp.append(
				CenCmbSieUtil.getReferenciaOne(rqHeader.getConn(), conceptoAgregado, objSapApuntes.getNUnidadSumin(),
						objSapApuntes.getNUsuario(), rqHeader.getErrBundle()));
		bufFileTemp.append(saltoLinea);
		return bufFileTemp;
	}

	/**
	 * Actualiza los datos de las notas del lote afectadas.
	 * 
	 * @param rqHeader
	 *            CenRqHeaderData con la conexión a la BD y los datos de la petición.
	 * @param mapResultSend
	 *            Map con los resultados de la intefaz tras el envío.
	 */
	private void updateSendDatas(final CenRqHeaderData rqHeader, final Map mapResultSend) throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException {
		Log log = Log.getInstance();
		log.trace("Inicio updateSendDatas");
		String sWhere = null;
		List lisSapApuntesPrefac = null;
		CencmbSapApuntes objSapApuntes = null;
		// One timestamp taken at the start is shared by every row updated in this call.
		Date datToday = new Date((new java.util.Date()).getTime());
		boolean bResultSend = false;
		CencmbFacturas objFacturas = null;
		CencmbFactMulticoncPadre objFactMulticoncPadre = null;
		long lCodCentral = 0;
		String setNGrupoDesEst = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(),
				rqHeader.getUser().getId(), "setNGrupoDesvios_D1", rqHeader.getErrBundle());
		long nGrupoDes = 0;
		// Sent notes with validity code 0 are loaded only when nothing is cached and there are
		// send results to apply.
		if ((this.lisBillsDatas == null || this.lisBillsDatas.isEmpty()) && mapResultSend != null
				&& mapResultSend.size() > 0) {
			lisBillsDatas = (ArrayList) getBillsDatasFromQS(rqHeader, CenCmbShared.getGlobalCteString(rqHeader.getConn(),
					"CMB_note_state_send", rqHeader.getErrBundle()), COD_VALID_0);
		}
		if (this.lisSapApuntes == null || this.lisSapApuntes.isEmpty() && mapResultSend != null
				&& mapResultSend.size() > 0) {
			// Entries tied to an invoice or a multi-concept parent that are still in the not-sent
			// state.
			sWhere = "(N_FACTURAS IS NOT NULL OR N_FACT_MULTICONC_PADRE IS NOT NULL) AND COD_ESTADO = '"
					+ CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_note_state_no_send",
							rqHeader.getErrBundle())
					+ "'";
			lisSapApuntes = CencmbSapApuntes.search(rqHeader.getConn(), sWhere, null);
		}
		for (int i = 0; i < lisBillsDatas.size(); i++) {
			Map lhtFila = null;
			lhtFila = (HashMap) lisBillsDatas.get(i);
			// A row is processed only when exactly one of N_COMPR_PAGO, N_PREFACTURAS and
			// N_PRECARGOS is set. Rows with none or more than one are skipped.
			if ((lhtFila.get("N_COMPR_PAGO") != null && lhtFila
					.get("N_PREFACTURAS") == null
					&& lhtFila.get("N_PRECARGOS") == null)
					|| (lhtFila.get("N_PREFACTURAS") != null
							&& lhtFila.get("N_COMPR_PAGO") == null
							&& lhtFila.get("N_PRECARGOS") == null)
					|| (lhtFila.get("N_PREFACTURAS") == null
							&& lhtFila.get("N_COMPR_PAGO") == null
							&& lhtFila.get("N_PRECARGOS") != null)) {

				lCodCentral = ((Long) lhtFila.get("COD_CENTRAL")).longValue();
				String sSociety = CenCmbSapUtil.getSociety(lCodCentral, rqHeader.getConn(),
						rqHeader.getErrBundle(),
						(Long) lhtFila.get("COD_SUBTIPO_COMBUSTIBLE"),
						(String) lhtFila.get("COD_TIPO_OPERACION"),
						"FIR");
				if (mapResultSend != null && mapResultSend.size() > 0) {
					// mapResultSend is keyed by society. Each value is a List whose element 1 is
					// the Boolean send result. A society with no entry makes this line throw.
					bResultSend = ((Boolean) ((List) mapResultSend.get(sSociety)).get(1)).booleanValue();
					if (bResultSend) {
						// Exactly one key is set, so this picks the column that filters the note's
						// entries that are already sent.
						if ((lhtFila.get("N_COMPR_PAGO") == null
								&& lhtFila.get("N_PRECARGOS") == null)) {
							String sNPrefacComp = (String) lhtFila.get("N_PREFACTURAS");
							sWhere = new StringBuffer("N_PREFACTURAS = ").append(sNPrefacComp)
									.append(" AND ")
									.append("COD_ESTADO").append(" = '").append(
											CenCmbShared.getGlobalCteString(rqHeader.getConn(),
													"CMB_note_state_send", rqHeader.getErrBundle()))
									.append("'")
									.toString();
						} else if ((lhtFila.get("N_PREFACTURAS") == null
								&& lhtFila.get("N_PRECARGOS") == null)) {
							String sNPrefacComp = (String) lhtFila.get("N_COMPR_PAGO");
							sWhere = new StringBuffer("N_COMPR_PAGO = ").append(sNPrefacComp)
									.append(" AND ")
									.append("COD_ESTADO").append(" = '").append(
											CenCmbShared.getGlobalCteString(rqHeader.getConn(),
													"CMB_note_state_send", rqHeader.getErrBundle()))
									.append("'")
									.toString();
						} else {
							String sNPrefacComp = (String) lhtFila.get("N_PRECARGOS");
							sWhere = new StringBuffer("N_PRECARGOS = ").append(sNPrefacComp)
									.append(" AND ")
									.append("COD_ESTADO").append(" = '").append(
											CenCmbShared.getGlobalCteString(rqHeader.getConn(),
													"CMB_note_state_send", rqHeader.getErrBundle()))
									.append("'")
									.toString();
						}
						lisSapApuntesPrefac = CencmbSapApuntes.search(rqHeader.getConn(), sWhere, null);
						for (int j = 0; j < lisSapApuntesPrefac.size(); j++) {
							objSapApuntes = (CencmbSapApuntes) lisSapApuntesPrefac.get(j);
							// After a successful send, entries of this note that were already sent
							// are marked as moved back and stamped with today's date.
							objSapApuntes.setCodEstado(CenCmbShared.getGlobalCteString(rqHeader.getConn(),
									"CMB_note_state_moved_back", rqHeader.getErrBundle()));
							objSapApuntes.setFechaRetroce(datToday);
							//Se actualiza la fecha y hora de actualización
							objSapApuntes.setFecHorActExtended(datToday);
							// Only with parameter "S". A result of 0 means no group was found, and
							// the entry's value is left unchanged.
							if ("S".equals(setNGrupoDesEst)) {
								nGrupoDes = getNGrupoDesvios(rqHeader.getConn(), objSapApuntes);
								if (nGrupoDes != 0) {
									objSapApuntes.setNGrupoDesvios(nGrupoDes);
								}
							}
							objSapApuntes.update(rqHeader.getConn());
						}
					}
				}
			}
		}
		
		// With "S", states are updated from lisSapApuntesOri instead of lisSapApuntes.
		String sendWithOutBreakDown = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(),
				rqHeader.getUser().getId(), "ACTIVE_SEND_SAP_WITHOUT_BREAKDOWN", rqHeader.getErrBundle());
		if ("S".equals(sendWithOutBreakDown)) {
			if (lisSapApuntesOri != null && mapResultSend != null
					&& mapResultSend.size() > 0) {
				for (int i = 0; i < lisSapApuntesOri.size(); i++) {
					CencmbSapApuntes cmbSapOri = (CencmbSapApuntes) lisSapApuntesOri.get(i);
					updateDatasNote(rqHeader.getConn(), cmbSapOri, mapResultSend, rqHeader.getErrBundle());
				}
			}
		} else 	if (mapResultSend != null && mapResultSend.size() > 0) {
			for (int i = 0; i < lisSapApuntes.size(); i++) {
				objSapApuntes = (CencmbSapApuntes) lisSapApuntes.get(i);
				updateDatasNote(rqHeader.getConn(), objSapApuntes, mapResultSend, rqHeader.getErrBundle());
			}
		}
		log.trace("End updateSendDatas");
	}

	/**
	 * getNGrupoDesvios. Obtiene el N_GRUPO_DESVIOS de la prefactura, el
	 * precargo o el comprobante de pago del apunte si este no lo tiene.
	 * 
	 * @param conn
	 * @param cmbSapApunte
	 * @throws SQLException
	 */
	private long getNGrupoDesvios(final Connection conn, final CencmbSapApuntes cmbSapApunte) throws SQLException {
		Log log = Log.getInstance();
		long nGrupoDesvios = 0;
		log.trace("Inicio setNGrupoDesvios");
		if (cmbSapApunte != null) {
			// Si el apunte no tiene grupo de desvíos..
			if (cmbSapApunte.isNullNGrupoDesvios()) {
				// ..se toma el de su prefactura, precargo o comprobante de pago
				if (!cmbSapApunte.isNullNPrefacturas()) {
					CencmbPrefacturas cmbPF = CencmbPrefacturas.read(conn, cmbSapApunte.getNPrefacturas());
					if (cmbPF != null && !cmbPF.isNullNGrupoDesvios()) {
						nGrupoDesvios = cmbPF.getNGrupoDesvios();
					}
				}
				if (!cmbSapApunte.isNullNPrecargos()) {
					CencmbPrecargos cmbPC = CencmbPrecargos.read(conn, cmbSapApunte.getNPrecargos());
					if (cmbPC != null && !cmbPC.isNullNGrupoDesvios()) {
						nGrupoDesvios = cmbPC.getNGrupoDesvios();
					}
				}
				if (!cmbSapApunte.isNullNComprPago()) {
					CencmbComprPago cmbCP = CencmbComprPago.read(conn, cmbSapApunte.getNComprPago());
					if (cmbCP != null && !cmbCP.isNullNGrupoDesvios()) {
						nGrupoDesvios = cmbCP.getNGrupoDesvios();
					}
				}
			}
		}
		log.trace("Fin setNGrupoDesvios");
		return nGrupoDesvios;
	}

	/**
	 * Actualiza los datos del apunte SAP y de la factura tras el envío a las
	 * interfaces de SAP.
	 * @param conn Connection con los datos de conexión a la BD.
	 * @param objSapApuntes CencmbSapApuntes con los datos de un apunte SAP
	 * @param mapResultSend Map con el resultado del envío a las interfaces de SAP.
	 * @param bundle ResourceBundle de mensajes de error.
	 * @throws BusinessRuleException
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	private void updateDatasNote (Connection conn, CencmbSapApuntes objSapApuntes, Map mapResultSend, ResourceBundle bundle) 
		throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		CencmbFacturas objFacturas = null;
		CencmbFactMulticoncPadre objFactMulticoncPadre = null;
		Date datToday = new Date((new java.util.Date()).getTime());
		String sSociety = objSapApuntes.getSociedad();
		// The entry's society must be a key of mapResultSend, with a Boolean at index 1 of its
		// list.
		boolean bResultSend = ((Boolean) ((List) mapResultSend.get(sSociety)).get(1)).booleanValue();
		if (bResultSend) {
			// Only entries not cancelled by a deviation and with a non-zero id are marked as sent.
			// The invoice flags below are still updated for cancelled entries.
			if ((objSapApuntes.isNullAnuladoDesvio() || !objSapApuntes.getAnuladoDesvio())
					&& objSapApuntes.getNSapApuntes() != 0) {
				objSapApuntes.setCodEstado(CenCmbShared.getGlobalCteString(conn, "CMB_note_state_send", bundle));
				objSapApuntes.setFechaEnvioExtended(datToday);
				//Se actualiza la fecha y hora de actualización
				objSapApuntes.setFecHorActExtended(datToday);
				objSapApuntes.update(conn);
			}
			// Without a multi-concept parent, only the invoice is flagged. With one, the parent
			// and then the invoice, if any, get the same flag.
			if (objSapApuntes.isNullNFactMulticoncPadre()) {
				if (!objSapApuntes.isNullNFacturas()) {
					objFacturas = CencmbFacturas.read(conn, objSapApuntes.getNFacturas());
					if (objFacturas != null) {
						if (!objSapApuntes.isNullAnuladoDesvio()
								&& objSapApuntes.getAnuladoDesvio()) {
							// A cancelled deviation sets the economic-system send flag to false.
							// Every other case sets it to true.
							objFacturas.setFlagEnvioSistEcon(false);
						} else {
							objFacturas.setFlagEnvioSistEcon(true);
						}
						//Se actualiza la fecha y hora de actualización
						objFacturas.setFecHorActExtended(datToday);
						objFacturas.update(conn);
					}
				}
			} else {
				objFactMulticoncPadre = CencmbFactMulticoncPadre.read(conn,
						objSapApuntes.getNFactMulticoncPadre());
				if (objFactMulticoncPadre != null) {
					if (!objSapApuntes.isNullAnuladoDesvio()
							&& objSapApuntes.getAnuladoDesvio()) {
						objFactMulticoncPadre.setFlagEnvioSistEcon(false);
					} else {
						objFactMulticoncPadre.setFlagEnvioSistEcon(true);
					}
					//Se actualiza la fecha y hora de actualización
					objFactMulticoncPadre.setFecHorActExtended(datToday);
					objFactMulticoncPadre.update(conn);
					if (!objSapApuntes.isNullNFacturas()) {
						objFacturas = CencmbFacturas.read(conn, objSapApuntes.getNFacturas());
						if (objFacturas != null) {
							if (!objSapApuntes.isNullAnuladoDesvio()
									&& objSapApuntes.getAnuladoDesvio()) {
								objFacturas.setFlagEnvioSistEcon(false);
							} else {
								objFacturas.setFlagEnvioSistEcon(true);
							}
							//Se actualiza la fecha y hora de actualización
							objFacturas.setFecHorActExtended(datToday);
							objFacturas.update(conn);
						}
					}
				}
			}
		}
	}

	/*
	 * Batch step that mails, for each society, the invoices whose SAP entries were sent successfully.
	 * It also resolves the toll operation type and the delivery share per supply.
	 */
	/**
	 * mapResultSend maps each society to a List: [0] the sent file name, [1] a Boolean for
	 * success. hmNewSend maps a society to a List: [0] an extra attachment name, [1] its content
	 * as a StringBuffer. Errors are logged and never rethrown.
	 */
	private void sendMails (CenRqHeaderData rqHeader,
			Map mapResultSend, Map hmNewSend) throws BusinessRuleException {

		CencmbSapApuntes objSapApuntes = null;
		
		long lNFacturasAnt = 0;
		String sMensaje = null;
		String sSubject = null;
		StringBuffer sbMensaje = new StringBuffer();
		List lisDestinatarios = new ArrayList();
		List lisSendDatas = null;
		List lisFilesName = new ArrayList();
		List lisFiles = new ArrayList();
		boolean bResultSend = false;
		Iterator iteResultSend = null;
		long lNFacturas;
		// Falls back to "\n" so the invoice list still breaks lines if the property is missing.
		String eol = System.getProperty("line.separator");
		if(eol == null || "".equals(eol))
			eol = "\n";
		Date datFechaActual = new Date((new java.util.Date()).getTime());
	
		List lstDestinationsAllFiles = new ArrayList();
		
		// Interface code for the SAP report. The one-slot lists below are pre-filled with null so
		// that set(0, ...) can replace the report name and file for each society.
		String sInterfaz = "D1";
		//Lista con el nombre del fichero a enviar por mail
		lisFilesName.add(null);
		//Lista para el fichero a enviar por mail
		lisFiles.add(null);
		
		
		// Spans every society in the loop. An assignment recorded once is never listed again in
		// any later mail.
		Map<String, String> hmAsignacion = new Hashtable<String, String>();
		try {
			if (lisSapApuntes != null) {
			
				//Se controla que el fichero ha sido procesado con exito
				iteResultSend = mapResultSend.keySet().iterator();
				while (iteResultSend.hasNext()) {
					String sSociety = (String)iteResultSend.next();
					//Para cada sociedad se comprueba si se ha realizado con exito
					bResultSend = ((Boolean)((List)mapResultSend.get(sSociety)).get(1)).booleanValue();
					// Societies whose send failed get no mail, and their text is never started, so
					// the shared buffer stays empty for the next society.
					if (bResultSend == true) {
						//Se envia los mail referentes a la sociedad si se ha realizado
						//con exito el envio de los apuntes a SAP
						sSubject = "Proceso diario de envío de facturas";
		
						//Comun para 1 o demas sociedades
						sbMensaje.append("Lista de facturas enviadas para la sociedad ")
							.append(CenCmbSapUtil.getSocietyDescription(rqHeader.getConn(), sSociety));
				
						sbMensaje.append(", en el fichero ")
							.append((String)((List)mapResultSend.get(sSociety)).get(0))
							.append(": ");
						sbMensaje.append(eol);
						for (int i = 0; i < lisSapApuntes.size(); i++) {
							
							objSapApuntes = (CencmbSapApuntes)lisSapApuntes.get(i);
							String sSocietyNote = objSapApuntes.getSociedad();
							// Multi-concept child entries carry no invoice number of their own and
							// use the parent's instead.
							if ((objSapApuntes.isNullNFacturas())) {
									lNFacturas = objSapApuntes.getNFactMulticoncPadre();
							} else {
								lNFacturas = objSapApuntes.getNFacturas();	
							}
							
							if (sSocietyNote.equals(sSociety)) {
								
								lNFacturasAnt = lNFacturas;
								
								// An entry without its own invoice number still claims its
								// assignment. A later entry with the same assignment is then not
								// listed either.
								if (!hmAsignacion.containsKey(objSapApuntes.getAsignacion())) {
									hmAsignacion.put(objSapApuntes.getAsignacion(), "");
									if (!(objSapApuntes.isNullNFacturas()))
										sbMensaje.append(objSapApuntes.getAsignacion()).append(eol);										
								}
							}	
						}
		
						String strMailGroup = "";
						// The group key is built per society; for example, society "1000" reads
						// constant "CMB_MAIL_GROUP_D1_1000".
						strMailGroup = "CMB_MAIL_GROUP_D1";
						//En función de la sociedad se cogerá un mail group
						strMailGroup = strMailGroup.concat("_").concat(sSociety);
						lisDestinatarios = CenCmbGeneralCalc.getListAddresseesMailGroup(rqHeader,
							rqHeader.getErrBundle(),
							CenCmbShared.getGlobalCteString(rqHeader.getConn(),strMailGroup,rqHeader.getErrBundle()));
		
						//lisSendDatas se compondrá de dos elementos:
						//  - el primero es el nombre del fichero que se enviará por mail
						//  - el segundo es el fichero como tal que se enviará por mail
						//lisFilesName es una lista con un producto: nombre del fichero
						//lisFiles es una lista con un producto: el propio fichero
						lisSendDatas = CenCmbReportSapUtil.generateReportInterfazSAP(sSociety,datFechaActual,sInterfaz,(String)((List)mapResultSend.get(sSociety)).get(0),lisSapApuntes,rqHeader);
						// The report generator returns [0] the file name and [1] the file. Slot 0
						// is overwritten for each society.
						lisFilesName.set(0,lisSendDatas.get(0));
						lisFiles.set(0,lisSendDatas.get(1));
						sMensaje = sbMensaje.toString();
						// A failure here only skips this society's mails. The loop goes on, and
						// the buffer is still reset below.
						try {
							CenCmbGeneralCalc.sendMessageMail(sMensaje,
							                                   rqHeader.getConn(),
							                                   rqHeader.getErrBundle(),
							                                   lisDestinatarios,
							                                   sSubject,
							                                   lisFilesName,
							                                   lisFiles);
							lstDestinationsAllFiles = CenCmbGeneralCalc.getListAddresseesMailGroup(rqHeader,
									  rqHeader.getErrBundle(),
									  CenCmbShared.getGlobalCteString(rqHeader.getConn(),
									  "CMB_MAIL_GROUP_SQUARE_AND_NOTE",
									  rqHeader.getErrBundle()));
							//SI no está vacía enviamos con Adjuntos
							if (!lstDestinationsAllFiles.isEmpty()) {
								List listFiles = new ArrayList();
								List listFilesNamesNew = new ArrayList();
								List listFilesNew = new ArrayList();
								//Puede que haya una sociedad para la cual no se han generado adjuntos, por ello comprobamos que existen
								if (hmNewSend.containsKey(sSociety) == true) {
									//primero cogemos la lista para el identificador
									listFiles = (List)hmNewSend.get(sSociety);
									//Nombres
									listFilesNamesNew.add((String)listFiles.get(0));
									//Attached files
									listFilesNew.add((StringBuffer)listFiles.get(1));
									//Adicionamos a esta lista las listas que se le pasaron por parametro
									//de entrada de este metodo
									listFilesNamesNew.addAll(lisFilesName);
									// The extra attachment goes first, followed by the same report
									// sent in the first mail.
									listFilesNew.addAll(lisFiles);
									
									CenCmbGeneralCalc.sendMessageMail(sMensaje,
							                								   rqHeader.getConn(),
							                								   rqHeader.getErrBundle(),
							                								   lstDestinationsAllFiles,
							                								   sSubject,
							                								   listFilesNamesNew,
							        	                        	       listFilesNew);
									
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							CenBdiLogMonitor.criticalError(
								("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(), e)) + "]", true);
						}
						//Reinicializamos el mensaje para concatenarlo para otra sociedad
		  				sbMensaje = new StringBuffer();
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			CenBdiLogMonitor.criticalError(
				("Error :[" + CenBdiLogMonitor.standardMessage(ex.toString(), ex)) + "]", true);
		}
	}
	
	/**
	 * Returns a two-element List: [0] the pre-invoice number as Long, or 0 if the deviation group
	 * has none, and [1] the operation type, or "" if unresolved. nFacturas must parse as a long
	 * when no pre-invoice exists.
	 */
	private static List getCodTipoOperacionGas (CenRqHeaderData rqHeader, long nGrupoDesvios, String nFacturas) throws SQLException, BusinessRuleException {
		List lstResult = new ArrayList();
		String strResult = "";
		StringBuffer sbWhere = new StringBuffer();
		List lstPrefact = null;
		
		String  typeOperationPV = CenCmbShared.getGlobalCteString(rqHeader.getConn(),
				"CMB_SIE_CC_TIPO_OPER_VARIABLE_TOLLS",
				rqHeader.getErrBundle()),
		typeOperationPF = CenCmbShared.getGlobalCteString(rqHeader.getConn(),
				"CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS",
				rqHeader.getErrBundle()),
		tipoGastoFI = CenCmbShared.getGlobalCteString(rqHeader.getConn(),
				"CMB_COD_TYPE_EXPENDITURRE_FIXED",
				rqHeader.getErrBundle()),
		tipoGastoVA = CenCmbShared.getGlobalCteString(rqHeader.getConn(),
				"CMB_COD_TYPE_EXPENDITURRE_VARIA",
				rqHeader.getErrBundle());
		
		//Obtenemos la prefactura a partir del grupo de desvios
		sbWhere.append(" N_GRUPO_DESVIOS = ").append(nGrupoDesvios);
		
		lstPrefact = CencmbPrefacturas.search(rqHeader.getConn(),
            sbWhere.toString(),
            null);
		// Only the first pre-invoice of the deviation group is used.
		if (!lstPrefact.isEmpty()) {
			CencmbPrefacturas objPrefact = (CencmbPrefacturas)lstPrefact.get(0);
			lstResult.add(new Long(objPrefact.getNPrefacturas()));
			// Service pre-invoices take the expenditure type from the service concept. Free ones
			// take it from table C2G. Any other type leaves the result empty.
			if ("SER".equals(objPrefact.getCodTipoPref())) {
				List listPevPagoServ = CencmbPrevpagoServ.search(rqHeader.getConn(),
						"N_PREFACTURAS = " + objPrefact.getNPrefacturas(), "");
				if (!listPevPagoServ.isEmpty()) {
					CencmbPrevpagoServ cmbPrevPago = (CencmbPrevpagoServ)listPevPagoServ.get(0);
					CencmbContservConceptos cmbConceptos = CencmbContservConceptos.read(rqHeader.getConn(),cmbPrevPago.getNContservConceptos());
					if (cmbConceptos != null) {
						List listConceptos = CencmbServiciosConceptos.search(rqHeader.getConn(),
								"N_CONCEPTO = '" + escapeLiteral(String.valueOf(cmbConceptos.getNConcepto())) + "'", "");
						if (!listConceptos.isEmpty()) {
							CencmbServiciosConceptos cmbSerConceptos = (CencmbServiciosConceptos)listConceptos.get(0);
							// The configured fixed/variable codes are compared here, not the
							// literals used in getTipoPeajePorConcepto.
							if (tipoGastoFI.equals(cmbSerConceptos.getCodTipoGasto())) {
								strResult = typeOperationPF;
							} else if (tipoGastoVA.equals(cmbSerConceptos.getCodTipoGasto())) { 
								strResult = typeOperationPV;
							}
						}
					}
				}
			} else if ("LIB".equals(objPrefact.getCodTipoPref())) {
	    		CencmbConceptosMarco cmbConceptoMarco = CencmbConceptosMarco.read(rqHeader.getConn(),
	    																		objPrefact.getNConceptosMarco());
	    		if (cmbConceptoMarco != null) {
					List listTabla = CenbdtTabla.search(rqHeader.getConn(),
							"IDTAB = 'C2G' AND COD = '" + escapeLiteral(cmbConceptoMarco.getNomConcepto()) + "'", "");
							if (!listTabla.isEmpty()) {
								CenbdtTabla bdtTabla = (CenbdtTabla)listTabla.get(0);
								if (tipoGastoFI.equals(bdtTabla.getDesLarga())) {
									strResult = typeOperationPF;
								} else if (tipoGastoVA.equals(bdtTabla.getDesLarga())) { 
									strResult = typeOperationPV;
								}
							}
	    		}
			}
		} else {
			// Without a pre-invoice, the type comes from the invoice's framework concept.
			lstResult.add(new Long(0));
			//Sin prefactura se recupera el concepto de la factura para saber el 
			//tipo de operacion que le correspondio
			CencmbFacturas objFactura = CencmbFacturas.read(rqHeader.getConn(),
					Long.parseLong(nFacturas));
			if (objFactura != null) {
				CencmbConceptosMarco objConcepto = CencmbConceptosMarco.read(rqHeader.getConn(),
						objFactura.getNConceptosMarco());
				strResult = getTipoPeajePorConcepto(rqHeader, objConcepto);
			}
		}
		//Si hay un tipo de operacion parametrizado para la factura, este
		//prevalece sobre el calculado arriba
		String opeParamSap = operationSapParam(rqHeader.getConn(),
				nFacturas);
		// A non-empty parameterised SAP operation for the invoice overrides whatever was derived
		// above.
		if (!opeParamSap.equals(""))
			strResult = opeParamSap;
		lstResult.add(strResult);
		return lstResult;
	}
	
	/**
	 * objConcept must not be null. "CS" concepts resolve through service concepts, "LI" concepts
	 * through table C2G, and any other type returns "".
	 */
	public static String getTipoPeajePorConcepto (CenRqHeaderData rqHeader, CencmbConceptosMarco objConcept) throws SQLException, BusinessRuleException {
		String strResult = "";
		StringBuffer strWhere = new StringBuffer(10000);
		List lstServConceptos = null;
		CencmbServiciosConceptos objServConcep = null;
		List lstContServCon = null;
		CencmbContservConceptos objContServCon = null;
		List lstConceptView = null;
		CenbdtTabla objTabla = null;
		
		String  typeOperationPV = CenCmbShared.getGlobalCteString(rqHeader.getConn(),
				"CMB_SIE_CC_TIPO_OPER_VARIABLE_TOLLS",
				rqHeader.getErrBundle()),
		typeOperationPF = CenCmbShared.getGlobalCteString(rqHeader.getConn(),
				"CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS",
				rqHeader.getErrBundle());
		
		if ("CS".equals(objConcept.getCodTipoConcepto())) {
			//Se coge el tipo de peaje a partir del concepto
			//Cuando el concepto no es de tipo tabla se comprueba si el nombre del concepto
			//es numerico y en ese caso la busqueda se ha de hacer sobre su codigo en la tabla
			//cmbservicos_conceptos. En caso de no ser numerico se ha de hacer sobre el campo
			//n_concepto de la tabla cmbcontserv_conceptos, a partir del cual se obtiene el
			//n_concepto que referencia a la tabla cmbservicios_conceptos
			if (StringUtils.isNumeric(objConcept.getNomConcepto())) {
				//Se hace la busqueda por el codigo
				lstServConceptos = CencmbServiciosConceptos.search(rqHeader.getConn(),
						"N_CONCEPTO = " + objConcept.getNomConcepto(), null);
				
				// Only the first match counts. Expenditure types other than "VA" and "FI" leave
				// the result empty.
				if (!lstServConceptos.isEmpty()) {
					objServConcep = (CencmbServiciosConceptos)lstServConceptos.get(0);
					if ("VA".equals(objServConcep.getCodTipoGasto())) {
						strResult = typeOperationPV;
					} else if ("FI".equals(objServConcep.getCodTipoGasto())) {
					    strResult = typeOperationPF;
					}
				}
			} else {
				//Se hace la busqueda por el campo n_concepto de la tabla cmbcontserv_conceptos
				lstContServCon = CencmbContservConceptos.search(rqHeader.getConn(),
						"N_CONT_SERVICIOS = " + objConcept.getNContServicios(), null);
				if (!lstContServCon.isEmpty()) {
					objContServCon = (CencmbContservConceptos)lstContServCon.get(0);
					//Con el campo n_concepto de cmbcontserv_conceptos se obtiene el n_concepto de la
					//tabla cmbservicios_conceptos para asi obtener el tipo de peaje
					lstServConceptos = CencmbServiciosConceptos.search(rqHeader.getConn(),
							"N_CONCEPTO = " + objContServCon.getNConcepto(), null);
					
					if (!lstServConceptos.isEmpty()) {
						objServConcep = (CencmbServiciosConceptos)lstServConceptos.get(0);
						if ("VA".equals(
								objServConcep.getCodTipoGasto())) {
							strResult = typeOperationPV;
						} else if ("FI".equals(
								objServConcep.getCodTipoGasto())) {
						    strResult = typeOperationPF;
						}
					}
				}
			}
			
			//SE COGE EL CODIGO DE TIPO PEAJE DE CUALQUIER DE LAS DOS FORMAS SE HACE LO MISMO
			//DE IGUAL FORMA
			strWhere.append("IDTAB = '").append("C0A").append("'");
			// A C0A entry for the concept name overrides the type from the expenditure type with
			// its long description.
			strWhere.append(" AND COD = ").append(toSqlValue(objConcept.getNomConcepto()));
			
			lstConceptView = CenbdtTabla.search(rqHeader.getConn(),
					strWhere.toString(), "");
			// If no C0A row exists, the value from the service-concept lookup above is kept.
			if (!lstConceptView.isEmpty()) {
				objTabla = (CenbdtTabla)lstConceptView.get(0);
				strResult = objTabla.getDesLarga();
			}
		} else if ("LI".equals(objConcept.getCodTipoConcepto())) {
			//Si el tipo de concepto es lineal el codigo del tipo de peaje se recupera de la
			//tabla bdt_tabla 
			strWhere.append("IDTAB = '").append("C2G").append("'");
			strWhere.append(" AND COD = ").append(toSqlValue(objConcept.getNomConcepto()));
			
			lstConceptView = CenbdtTabla.search(rqHeader.getConn(),
					strWhere.toString(), "");
			if (!lstConceptView.isEmpty()) {
				objTabla = (CenbdtTabla)lstConceptView.get(0);
				if ("VA".equals(objTabla.getDesLarga())) {
					strResult = typeOperationPV;
				} else if ("FI".equals(objTabla.getDesLarga())) { 
					strResult = typeOperationPF;
				}
			}
		}
		//Se devuelve el tipo de peaje obtenido, si no se ha obtenido se devolvera vacio
		return strResult;
	}
	
	/**
	 * Doubles single quotes for use inside an SQL literal; for example, a'b becomes a''b. Null
	 * stays null.
	 */
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * Numeric text goes in unquoted and anything else is quoted and escaped. For example, "12"
	 * becomes 12 and "A'1" becomes 'A''1'.
	 */
	private static String toSqlValue(String value) {
		if (value == null || StringUtils.isNumeric(value)) {
			return value;
		}
		return "'" + escapeLiteral(value) + "'";
	}
	
	/**
	 *	Metodo:      getQuantityBySupplier<br>
	 *
	 *	Descripcion: Devuelve, para un almacen y un rango de fechas, la cantidad
	 *               entregada a cada suministro y su porcentaje sobre el total
	 *               de entregas acumulado.
	 *
	 *	@param CenRqHeaderData rqHeader. 
	 *  @param long codAlmacen. 
	 *  @param Date fechaDesde. 
	 *  @param Date fechaHasta. 
	 *
	 *  @return Map. Contiene como claves:nSumin y como valor un List con la cantidad entrega
	 *                en la posición 0 y el porcentaje sobre el total en la posición 1.
	 * @throws SQLException
	 * @throws BusinessRuleException
	 **/
	public static Map getQuantityBySupplier (CenRqHeaderData rqHeader,
			                                 long codAlmacen,
			                                 Date fechaDesde,
			                                 Date fechaHasta) throws SQLException, BusinessRuleException {
		double totalEntregas = 0;
		double cantidad = 0;
		List lstValues = null;
		double percentage = 0;
		double dValue = 0;
		Map hmResult = new HashMap();
		StringBuffer strWhere = new StringBuffer(10000);
		List lstEntregas = null;
		CencmbEntregas objEntrega = null;
		
		
		//Se cogen todas las entregas y por cada suministro se obtiene la cantidad
		//entrega y el porcentaje sobre el total
		strWhere = new StringBuffer(10000);
		// The window starts at CenCmbDate.firstDay(fechaDesde), not fechaDesde itself. Only
		// deliveries in NOR, CON or LEV state with no regularisation date count.
		strWhere.append("FECHA_RECALCULO BETWEEN TO_DATE('").append(CenCmbDate.firstDay(fechaDesde)).append("','YYYY/MM/DD')");
		strWhere.append(" AND TO_DATE('").append(fechaHasta).append("','YYYY/MM/DD') ");
		strWhere.append(" AND COD_ESTADO IN ('").append("NOR").append("','");
		strWhere.append("CON").append("','");
		strWhere.append("LEV").append("')");
		strWhere.append(" AND FEC_REGUL IS NULL AND COD_ALMACEN = ").append(codAlmacen);
		
		lstEntregas = CencmbEntregas.search(rqHeader.getConn(),
				strWhere.toString(), null);
		// Keys are supply numbers as strings. Several deliveries to the same supply add into one
		// entry.
		for (int i = 0; i < lstEntregas.size(); i++) {
			objEntrega = (CencmbEntregas)lstEntregas.get(i);
			
			//Se comprueba si se ha de utilizar como cantidad entregada la cantidad facturable
			//o la cantidad de entrega para pago
			cantidad = 0;
			// Each delivery's framework decides whether the billable quantity or the payment
			// quantity is counted.
			if (CenCmbCommonPreBill.billableQuantityMarcoEnt(rqHeader.getConn(),
														objEntrega.getNMarcosEntrega(),
														objEntrega.getCodEmpresa(),
														rqHeader.getErrBundle()) == true) {
				cantidad = objEntrega.getCantidadFacturable();	
			} else {
				cantidad = objEntrega.getCantidadEntPago();
			}
			
			if (hmResult.containsKey(String.valueOf(objEntrega.getNSumin()))) {
				totalEntregas += cantidad;
				lstValues = (List)hmResult.get(String.valueOf(objEntrega.getNSumin()));
				dValue = ((Double)lstValues.get(0)).doubleValue();
				dValue += cantidad;
				//Se recalcula el porcentaje
				if (totalEntregas != 0) {
					percentage = (dValue * 100) / totalEntregas;
				}
				//Se actualiza la cantidad entregada y el porcentaje
				lstValues.set(0, new Double(dValue));
				lstValues.set(1, new Double(percentage));
				hmResult.put(String.valueOf(objEntrega.getNSumin()), lstValues);
			} else {
				totalEntregas += cantidad;
				lstValues = new ArrayList();
				//Si no existe se inicializa con su cantidad y el porcentaje
				lstValues.add(new Double(cantidad));
				if (totalEntregas != 0) {
					percentage = (cantidad * 100) / totalEntregas;
				}
				//Se cargan los valores en la lista y se almacena en el mapa
				lstValues.add(new Double(percentage));
				hmResult.put(String.valueOf(objEntrega.getNSumin()), lstValues);
			}
		}
		return hmResult;
	}

		/*
		 * CenCmbGenerationBillDatasToSendSAPBatch
		 * Logic for generating the note (invoice position) data of the SAP
		 */
		/*--------------------------------------------------------------------*
		 *			     Desglosar facturas en función del valor del Grupo			   		    *
		 *--------------------------------------------------------------------*/
     /**
      * <p>Desglosamos la factura por grupo. Cantidades por defecto </p>
      */
     private List desglosarFacturas(Map hmFila, CenRqHeaderData rqHeader, long lCodCentral, CenCmbBdiElements cmbBdiElem, List lisBillsDatas, int lLisBillsDatasIndex, long nPrefacturas, String strCodTipoOperacion, long lCodAlmacen, Long lNSumin)
        throws  BusinessRuleException, SQLException
     {
   	   List lstGroups = new ArrayList();
   	   List lstDatosNivel = null;
   	   double dQuantity = 0;
   	   Map hmFilaCopy = null;
   	   long lCodUnidad = 0;

       //Obtengo los valores globales
       long tipoGN        = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Type_GN", rqHeader.getErrBundle());
       long subtipoGN     = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Subtype_GN", rqHeader.getErrBundle());
       long combusGN      = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Fuel_GN", rqHeader.getErrBundle());
       String sCCTechnology     = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_COD_TIPO_GRUPO_CC", rqHeader.getErrBundle());
       String typeOpePV = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_VARIABLE_TOLLS", rqHeader.getErrBundle());
       String typeOpePF = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS", rqHeader.getErrBundle());
       String typeOpeCU = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS", rqHeader.getErrBundle());

       /* Leer con el codigo de tipo de combustible en curso (GN) los datos de la tabla CENCMB_DATOS_NIVEL_AGR.
        * De esta tabla hay que leer el codigo de unidad de entrada
        */
       lstDatosNivel = CencmbDatosNivelAgr.search(rqHeader.getConn(), "COD_SUBTIPO_COMBUSTIBLE = " +  subtipoGN, null);

       // Only the first matching aggregation row is used. With none, unit code 0 is written into
       // the rows.
       if (!lstDatosNivel.isEmpty())
       {
         CencmbDatosNivelAgr objDatosNivel = (CencmbDatosNivelAgr) lstDatosNivel.get(0);
         lCodUnidad = objDatosNivel.getCodUnidadEnt();
       }

       Map hmPorcBySU = new HashMap();
       List lstValues = null;
       double percentage = 0;
       CencmbPrefacturas cmbPrefactura = CencmbPrefacturas.read(rqHeader.getConn(), nPrefacturas);
	   // Both bounds are passed through CenCmbDate.firstDay and CenCmbDate.lastDay before the
	   // supplier lookup, so the window is not the raw pre-invoice range.
	   Date fecDesde = CenCmbDate.firstDay(cmbPrefactura.getFecDesde());
	   Date fecHasta = CenCmbDate.lastDay (cmbPrefactura.getFecHasta());

       hmPorcBySU = CenCmbDeliveryUtil.getQuantityBySupplier(rqHeader.getConn(), lCodAlmacen, fecDesde, fecHasta, rqHeader.getErrBundle());

       //Obtengo los grupos en función del centro, ciclo y que sean de CC las ventas y adquisiciones
       lstGroups = cmbBdiElem.getGroupsByCentralTechnology(lCodCentral, sCCTechnology);

       //Dependiedo del tipo de operación será distinto
       if (typeOpePV.equals(strCodTipoOperacion) || typeOpeCU.equals(strCodTipoOperacion) || opeParamSap(rqHeader.getConn(), strCodTipoOperacion) ||
    		   (typeOpePF.equals(strCodTipoOperacion) && "S".equals(mejCreaFactPFPot))){
          for (int i=0; i<lstGroups.size(); ++i) {
             //Establezco los datos que me faltan de los grupos
             CenCmbGroups objGroup = (CenCmbGroups) lstGroups.get(i);

             /**Las adquisiciones y ventas se tienen que prorratear en función de la potencia correspondiente por grupo
                sobre la potencia total
             */
             dQuantity = CenCmbGenerateSapFirmRatio.getQuantityGroup(rqHeader.getConn(), objGroup.getNCodGrupo(), tipoGN, subtipoGN, combusGN, cmbBdiElem, nPrefacturas, rqHeader.getErrBundle());
             // The supplier map is looked up by the decimal string of the supply number, so the
             // key has to be built the same way. Element 1 of the value list is a percentage on a
             // 0–100 scale: 500 at 40 gives 200. When lNSumin is null or unknown, the group
             // quantity is used unscaled.
             if (lNSumin != null && hmPorcBySU.containsKey(String.valueOf(lNSumin.longValue()))){
        	      lstValues = (List) hmPorcBySU.get(String.valueOf(lNSumin.longValue()));
        	      percentage = ((Double)lstValues.get(1)).doubleValue();
        	      dQuantity = (dQuantity * percentage)/100;
             }
             // The first group reuses the incoming row at lLisBillsDatasIndex, and every further
             // group is appended to the end of the list. One row therefore becomes one row per
             // group, and the extra rows do not sit next to the original. With no groups the row
             // is left as it was.
             if(i==0){
                // Sobreescribo la cantidad y el nº grupo de la propia fila
               hmFila.put("CANTIDAD_FISICA", new Double(dQuantity));
               // The group code is stored as a Long, so readers of COD_GRUPO have to cast to Long.
               hmFila.put("COD_GRUPO", new Long(objGroup.getNCodGrupo()));
               hmFila.put("COD_UNIDAD_FISICA", new Long(lCodUnidad));

               // hmFila is expected to be the row at lLisBillsDatasIndex, and set keeps it in that
               // position.
               lisBillsDatas.set(lLisBillsDatasIndex, hmFila);
             }else{
               // This copy is taken after group 0 has already been written into hmFila, so it
               // inherits every field of the row and then has only quantity, group and unit
               // overwritten. putAll is a shallow copy, so any mutable value is shared with the
               // original row.
               hmFilaCopy = new HashMap();
               hmFilaCopy.putAll(hmFila);

               // Modifico la  cantidad y el nº grupo que se debe insertar
               hmFilaCopy.put("CANTIDAD_FISICA", new Double(dQuantity));
               hmFilaCopy.put("COD_GRUPO", new Long(objGroup.getNCodGrupo()));
               hmFilaCopy.put("COD_UNIDAD_FISICA", new Long(lCodUnidad));

               //Incluyo un nuevo mapa en la lista para crear una nueva factura por cada grupo de la Central
               lisBillsDatas.add(hmFilaCopy);
             }
          }
       }else if(typeOpePF.equals(strCodTipoOperacion) && !lstGroups.isEmpty()){
     	  // Fixed tolls without splitting are only tagged with the first group. Quantity and unit
     	  // are left untouched. Any other operation type returns the list unchanged.
     	  CenCmbGroups objGroup = (CenCmbGroups) lstGroups.get(0);
          hmFila.put("COD_GRUPO", new Long(objGroup.getNCodGrupo()));
          lisBillsDatas.set(lLisBillsDatasIndex, hmFila);
       }
       // The same list passed in is returned, modified in place.
       return (lisBillsDatas);
     }

     /**
      * <p>Desglosamos la factura por grupo. Caso RMS </p>
      */
     private List desglosarFacturasCant(Map hmFila, CenRqHeaderData rqHeader, long lCodCentral, CenCmbBdiElements cmbBdiElem, List lisBillsDatas, int lLisBillsDatasIndex, long nPrefacturas, String strCodTipoOperacion, long lCodAlmacen)
                         throws  BusinessRuleException, SQLException
     {
       Log log = Log.getInstance();
       log.trace("Inicio desglosarFacturasCant");

   	   List lstGroups = new ArrayList();
   	   List lstDatosNivel = null;
   	   double dQuantity = 0;
   	   Map hmFilaCopy = null;
   	   long lCodUnidad = 0;

       //Obtengo los valores globales
       long tipoGN        = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Type_GN", rqHeader.getErrBundle());
       long subtipoGN     = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Subtype_GN", rqHeader.getErrBundle());
       long combusGN      = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Fuel_GN", rqHeader.getErrBundle());
       String sCCTechnology     = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_COD_TIPO_GRUPO_CC", rqHeader.getErrBundle());
       String typeOpePV = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_VARIABLE_TOLLS", rqHeader.getErrBundle());
       String typeOpePF = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS", rqHeader.getErrBundle());
       String typeOpeCU = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS", rqHeader.getErrBundle());

       /* Leer con el codigo de tipo de combustible en curso (GN) los datos de la tabla CENCMB_DATOS_NIVEL_AGR.
        * De esta tabla hay que leer el codigo de unidad de entrada
        */
       lstDatosNivel = CencmbDatosNivelAgr.search(rqHeader.getConn(), "COD_SUBTIPO_COMBUSTIBLE = " +  subtipoGN, null);

       if (!lstDatosNivel.isEmpty())
       {
         CencmbDatosNivelAgr objDatosNivel = (CencmbDatosNivelAgr) lstDatosNivel.get(0);
         lCodUnidad = objDatosNivel.getCodUnidadEnt();
       }

       List listValues = null;
       Map hmCantPorcByUS = new HashMap();
       CencmbPrefacturas cmbPrefactura = CencmbPrefacturas.read(rqHeader.getConn(), nPrefacturas);
       Date fecDesde = CenCmbDate.firstDay(cmbPrefactura.getFecDesde());
	   Date fecHasta = CenCmbDate.lastDay (cmbPrefactura.getFecHasta());

       //Recupero el consumo en MWh conjuntamente con el porcentaje de ese consumo por unidad de suministro
       hmCantPorcByUS = CenCmbDeliveryUtil.getQuantityByUS(rqHeader.getConn(), tipoGN, subtipoGN, combusGN, fecDesde, fecHasta, rqHeader.getErrBundle(), lCodAlmacen, false);

       //Obtengo los grupos en función del centro, ciclo y que sean de CC las ventas y adquisiciones
       lstGroups = cmbBdiElem.getGroupsByCentralTechnology(lCodCentral, sCCTechnology);

       Map hmPorGroupUS = new HashMap();
       // Group percentages are taken for the pre-invoice's supply unit at the start date of the
       // window only.
       hmPorGroupUS = CenCmbConsumeUtil.getPorcGroupUS(rqHeader.getConn(), lstGroups, fecDesde, lCodCentral, tipoGN, subtipoGN, combusGN, cmbBdiElem.getCompany(), rqHeader.getErrBundle(),cmbPrefactura.getNUnidadSumin());

        //Dependiedo del tipo de operación será distinto
       if (typeOpePV.equals(strCodTipoOperacion) || typeOpeCU.equals(strCodTipoOperacion) || opeParamSap(rqHeader.getConn(), strCodTipoOperacion) ||
    		   (typeOpePF.equals(strCodTipoOperacion) && "S".equals(mejCreaFactPFPot))){
          for (int i=0; i<lstGroups.size(); ++i) {
             //Establezco los datos que me faltan de los grupos
             CenCmbGroups objGroup = (CenCmbGroups) lstGroups.get(i);

             /**Las adquisiciones y ventas se tienen que prorratear en función del porcentaje correspondiente por grupo
                sobre la cantidad de la unidad de suministro
             */
             if (hmCantPorcByUS.containsKey(cmbPrefactura.getNUnidadSumin())){
               listValues = (List)hmCantPorcByUS.get(cmbPrefactura.getNUnidadSumin());
               dQuantity = ((Double)listValues.get(0)).doubleValue();
               if (hmPorGroupUS.containsKey(objGroup.getNCodGrupo()))
                 dQuantity = (dQuantity * ((Double) hmPorGroupUS.get(objGroup.getNCodGrupo())).doubleValue())/100;
             }

             if(i==0){
                // Sobreescribo la cantidad y el nº grupo de la propia fila
               hmFila.put("CANTIDAD_FISICA", new Double(dQuantity));
               hmFila.put("COD_GRUPO", new Long(objGroup.getNCodGrupo()));
               hmFila.put("COD_UNIDAD_FISICA", new Long(lCodUnidad));

               lisBillsDatas.set(lLisBillsDatasIndex, hmFila);
             }else{
               hmFilaCopy = new HashMap();
               hmFilaCopy.putAll(hmFila);

               // Modifico la  cantidad y el nº grupo que se debe insertar
               hmFilaCopy.put("CANTIDAD_FISICA", new Double(dQuantity));
               hmFilaCopy.put("COD_GRUPO", new Long(objGroup.getNCodGrupo()));
               hmFilaCopy.put("COD_UNIDAD_FISICA", new Long(lCodUnidad));

               //Incluyo un nuevo mapa en la lista para crear una nueva factura por cada grupo de la Central
               lisBillsDatas.add(hmFilaCopy);
             }
          }
       }else if(typeOpePF.equals(strCodTipoOperacion) && !lstGroups.isEmpty()){
      	   CenCmbGroups objGroup = (CenCmbGroups) lstGroups.get(0);
           hmFila.put("COD_GRUPO", new Long(objGroup.getNCodGrupo()));
           lisBillsDatas.set(lLisBillsDatasIndex, hmFila);
       }
       log.trace("Fin desglosarFacturasCant");
	   return (lisBillsDatas);
     }


 	  /*--------------------------------------------------------------------*
 	   *		Métodos para montar las facturas de SAP       	         	  		    *
 	   *--------------------------------------------------------------------*/
 	    /**
         * <p><b>Method:</b> opeParamSap <p>
         * <b>Description:</b> Parametro Operacion SAP </p>
         * @param conn  conexion
         * @param strCodTipoOperacion codigo del tipo de operacion
         * @return boolean true si el tipo de operacion esta dado de alta en las operaciones SAP
         */
       public static boolean opeParamSap(Connection conn, String strCodTipoOperacion)
                    throws  SQLException
       {
    	  boolean opeParam = false;
    	  // Se escapan las comillas simples del valor incluido en el criterio
    	  String strWhere = "OPERACION_SAP = '" + String.valueOf(strCodTipoOperacion).replace("'", "''") + "'";

          // True as soon as at least one SAP operation row matches.
          if (CencmbSapOperaciones.countByCriteria(conn, strWhere) > 0) {
       	   	  opeParam = true;
          }
          return (opeParam);
       }

 	   /**
        * <p><b>Method:</b> checkModifyRegulConsumesGas <p>
        * <b>Description:</b> Implementación para acumular las regularizaciones de Consumos de GN </p>
        * @param rqHeader  datos de la peticion
        * @param cmbBdiElements elementos BDI
        * @param objSapApuntes apunte a tratar
        * @param acummulate si se acumula la cantidad
        * @param newCantParam cantidad inicial
        * @param lCodAlmacen codigo de almacen
        * @return CencmbSapApuntes Objeto con la acumulación de la cantidad
        */

       private CencmbSapApuntes checkModifyRegulConsumesGas(CenRqHeaderData rqHeader, CenCmbBdiElements  cmbBdiElements, CencmbSapApuntes objSapApuntes, boolean acummulate, double newCantParam, long lCodAlmacen)
                           throws  SQLException, BusinessRuleException
       {
         Log log = Log.getInstance();
         log.trace("Inicio checkModifyRegulConsumesGas");

         double newCant = newCantParam;
         double cantSent = 0.0;

         //DATOS GENERALES
         long tipoGN        = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Type_GN", rqHeader.getErrBundle());
         long subtipoGN     = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Subtype_GN", rqHeader.getErrBundle());
         long combusGN      = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Fuel_GN", rqHeader.getErrBundle());
         String sCCTechnology     = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_COD_TIPO_GRUPO_CC", rqHeader.getErrBundle());
         List lstGroups = new ArrayList();

         //Obtengo los grupos en función del codigo central y que sean de CC las ventas y adquisiciones
         if (!objSapApuntes.isNullCodCentral()) lstGroups = cmbBdiElements.getGroupsByCentralTechnology(objSapApuntes.getCodCentral(), sCCTechnology);

         // Only GN-subtype notes with no pre-invoice and a deviation group are recalculated. Every
         // other note is returned as received.
         if ((objSapApuntes.getCodSubtipoCombustible() == subtipoGN) && (objSapApuntes.isNullNPrefacturas()) && (!objSapApuntes.isNullNGrupoDesvios())){
           //Saco NUM PREFACTURA para obtener las fechas ventas/adquis y la compania
           List lstCodTipoOpe  = getCodTipoOperacionGas(rqHeader, objSapApuntes.getNGrupoDesvios(), String.valueOf(objSapApuntes.getNFacturas()));

           // A group code of 0 counts as no group, and the note is then left unchanged.
           if ((!lstCodTipoOpe.isEmpty()) && (objSapApuntes.getCodGrupo() != 0)){
       	  // The first element of the returned list is taken as the pre-invoice number and must be
       	  // a Long.
       	  Long lNPrefact = (Long)lstCodTipoOpe.get(0);
             CencmbPrefacturas cmbPrefactura   = CencmbPrefacturas.read(rqHeader.getConn(), lNPrefact.longValue());

			   Date fecDesde = CenCmbDate.firstDay(cmbPrefactura.getFecDesde());
			   Date fecHasta = CenCmbDate.lastDay (cmbPrefactura.getFecHasta());

             Map hmPorGroupUS = new HashMap();
             hmPorGroupUS = CenCmbConsumeUtil.getPorcGroupUS(rqHeader.getConn(), lstGroups, fecDesde, objSapApuntes.getCodCentral(), tipoGN, subtipoGN, combusGN, cmbBdiElements.getCompany(), rqHeader.getErrBundle(),cmbPrefactura.getNUnidadSumin());
             // The amount already sent is read per deviation group and group, and it decides which
             // quantity query runs below.
             cantSent        = getCantSent(rqHeader.getConn(), objSapApuntes.getNGrupoDesvios(), rqHeader.getErrBundle(), objSapApuntes.getCodGrupo());
             Map hmCantPorcByUS = new HashMap();

             /*
              * En función de si ya se ha enviado cantidad o no, se usará una combinación u otra.
              */
             if (cantSent == 0)
             {
               //Recupero el consumo en MWh conjuntamente con el porcentaje de ese consumo por unidad de suministro
               hmCantPorcByUS = CenCmbDeliveryUtil.getQuantityByUS(rqHeader.getConn(), tipoGN, subtipoGN, combusGN, fecDesde, fecHasta, rqHeader.getErrBundle(), lCodAlmacen, false);
             }
             else
             {
               //Recupero el consumo en MWh conjuntamente con el porcentaje de ese consumo por unidad de suministro
               hmCantPorcByUS = CenCmbDeliveryUtil.getQuantityByUS(rqHeader.getConn(), tipoGN, subtipoGN, combusGN, fecDesde, fecHasta, rqHeader.getErrBundle(), lCodAlmacen, true);
             }

             if (hmCantPorcByUS.containsKey(cmbPrefactura.getNUnidadSumin())){
               List listValues = (List)hmCantPorcByUS.get(cmbPrefactura.getNUnidadSumin());
               newCant = ((Double)listValues.get(0)).doubleValue();
               if (hmPorGroupUS.containsKey(objSapApuntes.getCodGrupo()))
                 newCant = (newCant * ((Double) hmPorGroupUS.get(objSapApuntes.getCodGrupo())).doubleValue())/100;
             }

             //Resto la cantidad ya enviada en función de N GRUPO DE DESVIOS
             newCant = newCant - cantSent;

             // The computed quantity is in MWh. Notes whose unit is the CMB_KWh constant are
             // scaled by 1000, so 2.5 becomes 2500.
             if (CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_KWh", rqHeader.getErrBundle()) == objSapApuntes.getCodUnidadFisica()) newCant = newCant*1000;
             // When accumulating, the delta is added to the stored quantity. Otherwise the stored
             // quantity is replaced, and only when it differs.
             if (acummulate){
               objSapApuntes.setCantidadFisica(newCant + objSapApuntes.getCantidadFisica());
             }
             else if((!acummulate) && (newCant != objSapApuntes.getCantidadFisica())){
               objSapApuntes.setCantidadFisica(newCant);
             }
           }
         }
         log.trace("Fin checkModifyRegulConsumesGas");
         return objSapApuntes;
       }

       /**
        * <p><b>Method:</b> prefactSendSAP<p>
        * <b>Description:</b> Comprobamos si existen notas asociadas al numero de prefactura con estado ENV </p>
        * @param conn Conexión
        * @param nPrefacturas Numero de prefactura
        * @return boolean prefactSendSAP. Existe prefactura
        */
       public static boolean prefactSendSAP(Connection conn, long nPrefacturas) throws SQLException
       {
         boolean sendSap = false;
         StringBuffer strWhere = new StringBuffer(100);

         // Only notes in state ENV count. Notes in any other state do not make this return true.
         strWhere.append("N_PREFACTURAS = ").append(nPrefacturas)
                 .append(" AND COD_ESTADO = '").append("ENV").append("' ");

         if (CencmbSapApuntes.countByCriteria(conn, strWhere.toString()) > 0)
         {
           sendSap = true;
         }

         return (sendSap);
       }

       /**
        * <p><b>Method:</b> deleteNotesTemp<p>
        * <b>Description:</b> Limpiamos las notas de la tabla  CENCMB_SAP_APUNTES con numero de facturas negativos, es decir en TEMPORAL </p>
        * @param conn Conexión
        */
       public static void deleteNotesTemp(Connection conn) throws SQLException, GcgcCorruptedRegisterException
       {
         boolean existNoteTemp = false;
         String strWhere;
         List listNotes;
         CencmbSapApuntes cmbNote;

         // Only notes with N_FACTURAS exactly -2 are removed, and other negative values are kept.
         // Each note is deleted through the given connection, and no commit is made here.
         strWhere = "N_FACTURAS = -2";
         listNotes = CencmbSapApuntes.search(conn, strWhere, "");

         for (int i = 0; i < listNotes.size(); i++)
         {
           cmbNote = (CencmbSapApuntes) listNotes.get(i);
           cmbNote.delete(conn);
         }
       }
  
 
}
