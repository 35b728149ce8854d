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
   */
  private List lisSapApuntes = null;
  

  private List lisSapApuntesOri = null;
  
  private String sFecha;
  
  private Date datFechaContable;
  
  /**
   * Reset to an empty list at the start of each enabled run. It is appended to lisSapApuntes only
   * after the mails are sent.
   */
  private List listNotesUnfolded = null;
  
  /**
   * Keeps the date the run was started for, because sFecha may be moved back when bills are
   * retained.
   */
  private String sFechaEjecucion;
  
  /**
   * Static, so every instance shares it. It is reloaded from the user data on each run before any
   * progress entry is written.
   */
  private static long secElem = 0;
  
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
  
 
}
