/*
 * Builds one fixed-width accounting-notes text file for the requested society from the unsent
 * notes of the firm ("FIR") consumption ratios dated at the first day of the send month. It sends
 * that file over FTP and, in one database transaction, marks the notes, their linked prebills,
 * precharges or payment vouchers, and the ratios as sent. executeBusiness drives the run:
 * generateDataToSend reads the notes twice through getNotes, then buildData writes a head line per
 * note and hands the debit and credit lines to buildDetail, buildDetailDebe and buildDetailHaber.
 * The instance maps and the ratio id list carry state from file generation to the marking step, so
 * generation must come first. A failure before the commit deletes the files already sent and rolls
 * the transaction back; the balance file goes out before the commit and the reports after it.
 */
package com.cydenex.ocen.combustibles.domain.sap;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.combustibles.domain.batch.CenCmbBatchUtil;
import com.cydenex.ocen.combustibles.domain.batch.CenCmbGenerationBillDatasToSendSAPBatch;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbWarningMamData;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieCcInterfaceHelper;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieUtil;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbComprPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrecargos;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapApuntes;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapConfig;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapOperaciones;
import com.cydenex.ocen.combustibles.servlets.sap.ISendSapContableRatioRequest;
import com.cydenex.ocen.combustibles.servlets.sap.SendSapContableRatioRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.io.UnsupportedEncodingException;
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
 * Holds per-run state in instance fields filled by executeBusiness and generateDataToSend, so
 * buildData and the other builders depend on those fields being set first; cmbNoteStateSend,
 * typeOperationEC and typeOperationEI are static and therefore shared by every instance.
 */
public class CenCmbSendSapFirmRatio extends CenCmbStandardService{

	/**
	 * Returns the business object stored on the execute object; executeBusiness sets it to an
	 * empty ResultDOMImpl only when the whole run succeeds, so after a failure this returns
	 * whatever was there before.
	 */
	protected Result getResult( ExecuteObject exoObject ) throws CenBusinessRuleException	{
		return ( Result ) exoObject.getBusinessObject();
	}

    /**
     * Runs the whole send in one connection with auto-commit off: generate file contents, send
     * them over FTP, mark what was sent, send the balance file, commit, then send the reports.
     * Every checked failure is turned into a CenBusinessRuleException with code 1, after deleting
     * the sent files when fileSentFTP is still true.
     */
    protected void executeBusiness(ExecuteObject exoObject)throws CenBusinessRuleException {
        ISendSapContableRatioRequest rq = null;
        Connection conn = null;
        Pool dbPool = null;
        Map hmResult = null;
        String society = "";
        logger.trace("BEGIN CenCmbSendSapFirmRatio");
        // Names of files reported as sent, each with ".txt" appended; the catch blocks pass this
        // list to deleteFileSent so a failed run removes what it already uploaded.
        List lstNameFilesNotes = new ArrayList();
        // Becomes true as soon as one society's file is reported sent and is reset to false right
        // after the commit, so files are deleted only for failures that happen before the commit.
        boolean fileSentFTP = false;
        try
        {
            // A request of any other class fails this cast with a ClassCastException, which the
            // final catch (Exception) wraps like any other error.
            rq = (SendSapContableRatioRequestDOMImpl)exoObject.getRequest();
            // conocemos el idioma y el país
            String language = rq.getLanguage().getLanguageCode();
            String country = rq.getCountry().getCountryCode();
            // cargamos el bundle de errores con el idioma y país correspondiente
            ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(language,country));
            // Obtenemos la conexion.
            dbPool = Pool.getInstance();
            conn = dbPool.getConnection( "dbcencom", getClass().getName() );
            // With auto-commit off, the note, prebill, precharge, payment voucher and ratio
            // updates stay invisible until the commit below, and the rollback in finally discards
            // them if the run fails first.
            conn.setAutoCommit(false);
            logger.trace("USUARIO = " + rq.getUser().getId());
            // These three per-user parameters are cached in fields; buildData re-reads each one
            // only while the field still holds the empty string, so setting them here avoids a
            // query per call.
            MEJ_SEPARAR_PV_GRUPO = CenCmbParamFuncComb.getParamStringByUser(conn, rq.getUser().getId(), "MEJ_SEPARAR_PV_GRUPO", errorBundle);
            MEJ_SEPARAR_PF_GRUPO = CenCmbParamFuncComb.getParamStringByUser(conn, rq.getUser().getId(), "MEJ_SEPARAR_PF_GRUPO", errorBundle);
            MEJ_V2014_RQ24_DIFERENTES_SIGNOS = CenCmbParamFuncComb.getParamStringByUser(conn, rq.getUser().getId(), "MEJ_V2014_RQ24_DIFERENTES_SIGNOS", errorBundle);
            // A fresh map per run; unfoldedNote adds each note it splits here, and the block below
            // uses it to take those notes out of hmNotesBySociety.
            hmNotesUnfoldedBySociety = new HashMap();

            // Lectura de las constantes
            cmbNoteStateSend = CenCmbShared.getGlobalCteString(conn, "CMB_note_state_send",
                                             errorBundle);

            // The request date is converted through its epoch milliseconds to a java.sql.Date;
            // getNotes uses only its year and month, through the first day of that month.
            Date sendDate = new Date(rq.getFechaEnvio().getTime());
            society = rq.getSociedad();
            // Returns society code to file contents (a StringBuffer); as side effects it fills
            // hmNotesBySociety, hmNotesBySocietyOri, hmNotesUnfoldedBySociety and
            // lstNRatiosConsumo, which the marking loop below reads.
            hmResult = generateDataToSend(sendDate, conn, errorBundle, society, rq.getUser().getId());

            // unfoldedNote leaves the split note in hmNotesBySociety next to its two replacement
            // copies; removing it here leaves only the copies there for the balance file.
            // List.remove(Object) drops the first element equal to the note.
            if(hmNotesUnfoldedBySociety != null){
                // --------------------------------------------------------------
                // Se eliminan de hmNotesBySociety los apuntes desdoblados que ya estan en hmNotesUnfoldedBySociety
                // --------------------------------------------------------------
                Iterator iterUnfolded = hmNotesUnfoldedBySociety.keySet().iterator();
                while (iterUnfolded.hasNext())
                {
                    String strSociety = (String)iterUnfolded.next();
                    List lstNotesUnfoldedSociety = (ArrayList)hmNotesUnfoldedBySociety.get(strSociety);

                    // The containsKey check matters because a society missing from
                    // hmNotesBySociety would give a null list and a NullPointerException on
                    // remove.
                    if(hmNotesBySociety.containsKey(strSociety) && lstNotesUnfoldedSociety != null){
                        for(int i = 0; i < lstNotesUnfoldedSociety.size() ; i++)
                        {
                            List lstNotesSociety = (ArrayList)hmNotesBySociety.get(strSociety);
                            CencmbSapApuntes note = (CencmbSapApuntes)lstNotesUnfoldedSociety.get(i);
                            lstNotesSociety.remove(note);
                        }
                    }
                }
            }

            // The sender receives the society-to-contents map and the same "M2" code written in
            // each file header. Each hmOk entry is a list whose element 0 is the file name without
            // extension and element 1 a Boolean telling whether that file was sent.
            CenCmbSendInterfaceSap sendInterface = new CenCmbSendSapFtp();
            Map hmOk = sendInterface.sendData(hmResult,conn,"M2");
            Iterator iter = hmOk.keySet().iterator();
            while(iter.hasNext())
            {
                String strKey = (String)iter.next();
                // Only societies whose file was sent have their notes and ratios marked; a society
                // whose send failed keeps its notes unsent for a later run.
                boolean lbOk = ((Boolean)((List)hmOk.get(strKey)).get(1)).booleanValue();
                if(lbOk)
                {
                    fileSentFTP = true;
                    // The ".txt" suffix is added here so the name matches the one deleteFileSent
                    // must remove from the FTP side.
                    lstNameFilesNotes.add((String)((List)hmOk.get(strKey)).get(0)+".txt");
                    // Marking uses hmNotesBySocietyOri, the second independent read of getNotes,
                    // so it works on the notes as stored. It does not touch the zero-amount and
                    // unfolded copies or the merged notes that file generation put into
                    // hmNotesBySociety.
                    List lstValues = (ArrayList)hmNotesBySocietyOri.get(strKey);
                    for(int i = 0; i < lstValues.size() ; i++)
                    {
                        CencmbSapApuntes note = (CencmbSapApuntes)lstValues.get(i);
                        // Notes with NSapApuntes 0 are skipped; buildData and unfoldedNote give
                        // their copies 0, so such copies are never written to the database here.
                        if(note.getNSapApuntes()!=0)
                        {
                            note.setCodEstado(cmbNoteStateSend);
                            note.setFechaEnvio(new Date((new java.util.Date()).getTime()));

                            // Only one linked record is flagged per note, chosen in this order:
                            // prebill, then precharge, then payment voucher; a link whose read
                            // returns null is skipped without error.
                            if(!note.isNullNPrefacturas())
                            {
                                CencmbPrefacturas objPrefac = CencmbPrefacturas.read(conn, note.getNPrefacturas());
                                if(objPrefac!=null)
                                {
                                    objPrefac.setFlagEnvioSistEcon(true);
                                    objPrefac.update(conn);
                                }
                            }
                            else if(!note.isNullNPrecargos())
                            {
                                CencmbPrecargos objPrecar = CencmbPrecargos.read(conn, note.getNPrecargos());
                                if(objPrecar!=null)
                                {
                                    objPrecar.setFlagEnvioSistEcon(true);
                                    objPrecar.update(conn);
                                }
                            }
                            else if(!note.isNullNComprPago())
                            {
                                CencmbComprPago objCompr = CencmbComprPago.read(conn, note.getNComprPago());
                                if(objCompr!=null)
                                {
                                    objCompr.setFlagEnvioSistEcon(true);
                                    objCompr.update(conn);
                                }
                            }

                            // An SQLException from this update propagates to the catch blocks,
                            // which delete the sent files and leave everything uncommitted.
                            note.update(conn);
                        }
                    }
                    
                    // These are the original notes that unfoldedNote split in two; they are marked
                    // sent with the same rules as above so that the split note does not stay in
                    // the not-sent state.
                    List lstValuesnfolded = (ArrayList)hmNotesUnfoldedBySociety.get(strKey);
                    if (lstValuesnfolded!=null) {
                        for(int i = 0; i < lstValuesnfolded.size() ; i++)
                        {	
                            CencmbSapApuntes note = (CencmbSapApuntes)lstValuesnfolded.get(i);
                            if(note.getNSapApuntes()!=0)
                            {
                                note.setCodEstado(cmbNoteStateSend);
                                note.setFechaEnvio(new Date((new java.util.Date()).getTime()));
                                
                                if(!note.isNullNPrefacturas())
                                {
                                    CencmbPrefacturas objPrefac = CencmbPrefacturas.read(conn, note.getNPrefacturas());
                                    if(objPrefac!=null)
                                    {
                                        objPrefac.setFlagEnvioSistEcon(true);
                                        objPrefac.update(conn);
                                    }
                                }
                                else if(!note.isNullNPrecargos())
                                {
                                    CencmbPrecargos objPrecar = CencmbPrecargos.read(conn, note.getNPrecargos());
                                    if(objPrecar!=null)
                                    {
                                        objPrecar.setFlagEnvioSistEcon(true);
                                        objPrecar.update(conn);
                                    }
                                }
                                else if(!note.isNullNComprPago())
                                {
                                    CencmbComprPago objCompr = CencmbComprPago.read(conn, note.getNComprPago());
                                    if(objCompr!=null)
                                    {
                                        objCompr.setFlagEnvioSistEcon(true);
                                        objCompr.update(conn);
                                    }
                                }
                                // Unlike the update above, a failure saving an unfolded note is
                                // only printed, so the run continues and can still commit the
                                // other changes.
                                try {
                                    note.update(conn);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }                         
                            }
                        }
                    }
                    
                    //Se marcan los ratios como enviados
                    if(lstNRatiosConsumo!=null)
                    {
                        // lstNRatiosConsumo holds every ratio id seen by the last getNotes call,
                        // not one list per society, so this runs once for each society whose file
                        // was sent.
                        for(int j = 0; j < lstNRatiosConsumo.size(); j++)
                        {
                            long nRatiosConsumo = ((Long)lstNRatiosConsumo.get(j)).longValue();
                            CencmbRatiosConsumo objRatio = CencmbRatiosConsumo.read(conn, nRatiosConsumo);
                            if(objRatio!=null)
                            {
                                objRatio.setEnviadoSie(1);
                                objRatio.update(conn);
                            }
                        }
                    }
                    
                 // --------------------------------------------------------------
                    // Se actualizan los saldos de los apuntes enviados
                    // cuando MEJ_ACTUALIZAR_SALDOS_APUNTES_SAP valga 'S'
                     // --------------------------------------------------------------
                    try
                    {                   
                      // The parameter is read per successful society; any exception here,
                      // including one from updateBalanceCF, is only printed and does not stop the
                      // send.
                      String updateBalance = CenCmbParamFuncComb.getParamStringByUser(conn, rq.getUser().getId(),"MEJ_ACTUALIZAR_SALDOS_APUNTES_SAP", errorBundle);  
                      if("S".equals(updateBalance))
                      { 	  
                          CenCmbMovementsSapNotes.updateBalanceCF (conn, lstValues, errorBundle); 
                      }
                         
                    }
                    catch (Exception e) {
                          // Because the error is swallowed, balance updates can be missing while
                          // the notes above are still committed as sent.
                          e.printStackTrace();
                    }                       
                }//fin if(lbOk)
            } // fin iterador 
            

            // Cabecera de la petición para el envío de informes
            CenRqHeaderData rqHeader = new CenRqHeaderData();
            // The header reuses the same open connection, so report helpers that write through it
            // run inside the transaction that the commit below closes.
            rqHeader.setConn(conn);
            rqHeader.setErrBundle(errorBundle);
            rqHeader.setUser(rq.getUser());
            rqHeader.setLanguage(rq.getLanguage());
            rqHeader.setCountry(rq.getCountry());
            rqHeader.setProfile(rq.getProfile());
            // Ends up holding the last key read from hmOk; the balance call below uses society,
            // not this value.
            String society_1 = "";
            
            // lstNameFilesNotes is rebuilt here from every hmOk entry. Before this block it holds
            // the names of the files already sent, for deleteFileSent.
            if(!hmOk.isEmpty()){
            	Iterator iter1 = hmOk.keySet().iterator();
            	lstNameFilesNotes = new ArrayList();
            	List lstFilesNotes = new ArrayList();
            	while(iter1.hasNext())
            	{
            		society_1 = (String)iter1.next();
            		List lstNoteFileSend = (List)hmOk.get(society_1);
            		lstNameFilesNotes.add((String)lstNoteFileSend.get(0)+".txt");
            		// The contents are taken from hmResult for every hmOk key, including keys
            		// whose send failed, so the balance file receives all generated contents.
            		lstFilesNotes.add((StringBuffer)hmResult.get(society_1));
            	}
            		// The balance file gets the file name recorded in hmOk for the requested
            		// society, the current day and hmNotesBySociety with its copies. After the
            		// rebuild above, lstNameFilesNotes also holds names of failed sends, so a
            		// failure here deletes every name in it.
            		CenCmbReportSapUtil.sendBalanceFile(rqHeader, society, (String) ((List)hmOk.get(society)).get(0), new Date((new java.util.Date()).getTime()), hmNotesBySociety, "M2", lstNameFilesNotes, lstFilesNotes); 
            }   

            // Commits the note, linked-record and ratio updates in one step; from here on a
            // failure no longer undoes them.
            conn.commit();
            // Clearing the flag keeps the catch blocks from deleting files whose notes are already
            // committed as sent.
            fileSentFTP = false;
            
            // A failure from here on still reaches the catch blocks, but the sent files are kept
            // because the note updates stay committed. The rollback in finally also discards any
            // write made through conn after this point, unless it is committed elsewhere.
            long lSequenceNew = dbPool.getSequence("CENCMB_SEQ_ID_EJEC");
            // The company element id is used only in the error record written when the reports
            // were already sent.
            long lIdSecCompany = CenCmbBatchUtil.getIdSecElemCompany(rqHeader.getUser().getId());

            // When this parameter is not "S", sendReport stays false below, so the reports are
            // sent on every run without checking.
            String strCheckReportSend = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(), "MEJ_COMPROBAR_INFORME_ENVIADO", rqHeader.getErrBundle());
            boolean sendReport = false;
            // The FIR centrals of the society are used both to test whether the reports were sent
            // and to mark them sent afterwards.
            List<CenbdeElementos> listCentrals= CenCmbSapUtil.getCentralsSociety(rqHeader.getConn(),society,"FIR");

            if (strCheckReportSend.equals("S")){
                // Checks for the send date whether the FIR reports of these centrals were already
                // sent.
                sendReport = CenCmbSendTaxFuelReportSapAut.isSent(strCheckReportSend, rqHeader, "FIR", sendDate, listCentrals);
            }

            if (!sendReport){
                // The new sequence value identifies this execution for the report send.
                CenCmbSendTaxFuelReportSapAut.sendReport(rqHeader, society, lSequenceNew, "FIR", sendDate); 
                
                try{	
                    // A failure of the warning call is logged and swallowed, so setSent below
                    // still runs and the reports count as sent.
                    CenCmbWarningMamData.warnigMAMCloseSap(society, sendDate, rqHeader.getConn(), rqHeader.getErrBundle(), CenBdiShared.getBdmAccionCloseSap());
                    logger.trace("se env\u00edan los informes y se avisa a mam");
                } catch (Exception e) {
                    logger.error("ERROR: Se ha producido un error en la interfaz con MAM");
                    logger.error(e.toString());
                }	
                
                // Marking is done only after sendReport returns; if it throws, the reports stay
                // unmarked and the next run with the check enabled sends them again.
                CenCmbSendTaxFuelReportSapAut.setSent(rqHeader, listCentrals, "FIR", sendDate);

            }else{
                // With the reports already sent, the run still succeeds and only records an error
                // entry with code CHK_R_SENT under this execution id.
                CenCmbGeneralCalc.guardarErrorProc(rqHeader.getConn(), rqHeader.getUser().getId(), "Los informes del cierre firme ya hab\u00edan sido enviados a la sociedad [" + society + "]", lIdSecCompany, "CHK_R_SENT", lSequenceNew);
            }

            // Reached only when every step above succeeded; getResult returns this empty result.
            exoObject.setBusinessObject( new ResultDOMImpl() );
        }
        catch (InvalidRequest e) {

            // Every catch block below does the same three things: delete the sent files if the
            // commit has not happened yet, log the message, and rethrow as
            // CenBusinessRuleException with code 1 and the message as both texts.
            if(fileSentFTP)
                deleteFileSent(conn, lstNameFilesNotes);

            e.printStackTrace();
            logger.trace(e.getMessage());
            throw new CenBusinessRuleException(1,e.getMessage(),e.getMessage());
        } catch (SQLException e) {
            if(fileSentFTP)
                deleteFileSent(conn, lstNameFilesNotes);

            e.printStackTrace();
            logger.trace(e.getMessage());
            throw new CenBusinessRuleException(1,e.getMessage(),e.getMessage());
        } catch (BusinessRuleException e) {
            if(fileSentFTP)
                deleteFileSent(conn, lstNameFilesNotes);

            e.printStackTrace();
            logger.trace(e.getMessage());
            throw new CenBusinessRuleException(1,e.getMessage(),e.getMessage());
        } catch (GcgcCorruptedRegisterException e) {
            if(fileSentFTP)
                deleteFileSent(conn, lstNameFilesNotes);

            e.printStackTrace();
            logger.trace(e.getMessage());
            throw new CenBusinessRuleException(1,e.getMessage(),e.getMessage());
        } catch (InvalidResult e) {
            if(fileSentFTP)
                deleteFileSent(conn, lstNameFilesNotes);

            e.printStackTrace();
            logger.trace(e.getMessage());
            throw new CenBusinessRuleException(1,e.getMessage(),e.getMessage());
        } catch (UnsupportedEncodingException e) {
            if(fileSentFTP)
                deleteFileSent(conn, lstNameFilesNotes);

            e.printStackTrace();
            logger.trace(e.getMessage());
            throw new CenBusinessRuleException(1,e.getMessage(),e.getMessage());
        } catch (Exception e) {
            // The catch-all covers runtime errors too, such as a NullPointerException or
            // ClassCastException in the generation or marking steps, with the same delete-and-wrap
            // handling.
            if(fileSentFTP)
                deleteFileSent(conn, lstNameFilesNotes);

            e.printStackTrace();
            logger.trace(e.getMessage());
            throw new CenBusinessRuleException(1,e.getMessage(),e.getMessage());
        } finally {
            // Rollback runs on every path, including success: after the commit it only discards
            // writes made through conn since then. The connection is returned to the pool
            // afterwards.
            try {
                if (conn!=null) {
                    // If rollback throws, freeConnection is skipped and the exception thrown from
                    // finally replaces any exception already propagating from the catch blocks.
                    conn.rollback();
                    dbPool.freeConnection("dbcencom",getClass().getName(),conn);
                    conn = null;
                }
            } catch (SQLException sqle) {
                logger.trace(sqle.getMessage());
                throw new CenBusinessRuleException(1,sqle.getMessage(),sqle.getMessage());
            }
        }
        // Reached only on success, because every catch block rethrows.
        logger.trace("END CenCmbSendSapFirmRatio");
    }

    /**
     * Deletes each named file through CenCmbSendSapFtp.deleteFile and logs it; nothing happens
     * when conn or the list is null, or when the list is empty.
     */
    private void deleteFileSent(Connection conn, List lstNameFilesNotes)
    {
        if(conn!=null && lstNameFilesNotes != null) {
            for(int i=0; i<lstNameFilesNotes.size();i++) {
                CenCmbSendSapFtp.deleteFile(conn, (String)lstNameFilesNotes.get(i));
                logger.trace("Fichero Borrado FTP: " + (String)lstNameFilesNotes.get(i));
            }
        }
    }

    /**
        * Genera el contenido del fichero de apuntes para cada sociedad.
        * 
        * @param sendDate
        * @param conn
        * @param errorBundle
        * @param society
        * @param userId
        * @throws SQLException
        * @throws BusinessRuleException
        */
       private Map generateDataToSend(Date sendDate, Connection conn, ResourceBundle errorBundle, String society, long userId) throws SQLException,
                                                                                                          BusinessRuleException
       {
           // Reads the notes twice with the same criteria so that hmNotesBySociety can be changed
           // during generation while hmNotesBySocietyOri keeps the stored notes for marking. Each
           // getNotes call resets lstNRatiosConsumo, so the list from the second call is the one
           // kept.
           logger.trace("BEGIN generateDataToSend");
           Map hmResult = new HashMap();
           StringBuffer sbResult = new StringBuffer();
           hmNotesBySociety = getNotes(sendDate, conn, society, errorBundle);
           hmNotesBySocietyOri = getNotes(sendDate, conn, society,errorBundle);
           
           // These constants must be loaded before buildData, buildHead and buildFieldAsignacion
           // run, since those compare note operation types against typeOperationCU and
           // typeOperationIC.
           typeOperationEC = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_PLANT_ENTRIES",errorBundle);          // Tipo de operacion tomada de la constante (Entradas en Centrales)
           typeOperationEI = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_EC_IE",errorBundle);          // Tipo de operacion tomada de la constante (Entrada/intercambio entre centrales)
           typeOperationEP = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_PORT_ENTRIES",errorBundle);       // Tipo de operacion  tomada de la constante (Entradas en puerto)
           typeOperationCU = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS",errorBundle);       // Tipo de operacion  tomada de la constante (Consumos)
           typeOperationIC = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_SPECIAL_TAX",errorBundle);
           
           // The separator is stored as Java escape text and unescapeJava turns it into real
           // characters, so a stored backslash-r-backslash-n becomes carriage return plus line
           // feed.
           String saltoLinea = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "SALTO_LINEA_FICHEROS_APUNTES_SAP", errorBundle);
           saltoLinea = StringEscapeUtils.unescapeJava(saltoLinea);
           
           // getNotes puts every note under the requested society, so this loop runs at most once;
           // an empty map gives an empty hmResult and nothing to send.
           Iterator iter = hmNotesBySociety.keySet().iterator();
           while(iter.hasNext())
           {
               String strKey = (String)iter.next();
               sbResult = new StringBuffer();
               List lstNotes = (ArrayList)hmNotesBySociety.get(strKey);
               // si el parámetro ACTIVE_SEND_SAP_WITHOUT_BREAKDOWN esta a 'S'
               String sendWithOutBreakDown = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ACTIVE_SEND_SAP_WITHOUT_BREAKDOWN", errorBundle);
               // When the parameter is "S", toll notes may be merged into consumption notes before
               // any line is written.
               if ("S".equals(sendWithOutBreakDown)) {
                   lstNotes = sendWithoutBreakDown(conn, lstNotes, errorBundle);
                   // Replacing the value of an existing key is not a structural change, so the
                   // iteration over keySet continues; storing the merged list lets later steps see
                   // the notes actually written.
                   hmNotesBySociety.put(strKey, lstNotes);
               }
                //CABECERA
               sbResult.append('0');
               // The file header is record type '0', the society code, '3', the code "M2" and
               // today's date as yyyyMMdd, followed by the separator.
               sbResult.append(strKey);
               sbResult.append('3');
               sbResult.append("M2");
               sbResult.append(CenCmbDate.getDateString(new Date((new java.util.Date()).getTime()),"yyyyMMdd"));
               sbResult.append(saltoLinea);
               // buildData appends to the same buffer and returns it, so the map below holds the
               // header plus every head and detail line.
               sbResult = buildData(lstNotes, strKey, conn, sbResult,errorBundle, userId, sendDate);
               hmResult.put(strKey,sbResult);
           }
           logger.trace("END generateDataToSend");
           return hmResult;
       }
       
    /**
     * Método que acumula los apuntes de peajes variables y fijos sin desglose en los apuntes de consumo (CU)
     * entidad usada para almacenar la información necesaria: {@link CencmbSapConfig}
     * 
     * @param conn Connection
     * @param lstNotes List
     * @param bundle ResourceBundle         
     * 
     * @throws SQLException
     * @throws BusinessRuleException
     */
    public static List sendWithoutBreakDown(Connection conn, List lstNotes, ResourceBundle bundle) throws SQLException,
                                                                                             BusinessRuleException {
        // Returns a new list: copies of every note that is neither a fixed nor a variable toll,
        // plus the toll notes that are kept or converted. A toll whose configuration disables the
        // breakdown is added into a matching consumption note; if none matches, the toll note
        // itself becomes one.
        boolean existOpeCU = false;
        String typeOpeCU = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS", bundle);
        String typeOpePV = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_VARIABLE_TOLLS", bundle);
        String typeOpePF = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS", bundle);
        // Result list; the input list is not modified, although toll notes converted below are the
        // same objects it holds.
        List listSapNotes = new ArrayList();
        CencmbSapApuntes sapNoteDes = null;
        CencmbSapApuntes sapNoteSinDes = null;

        //CU
        for (int i = 0; i < lstNotes.size(); i++) {
            // First pass: consumption and other non-toll notes are copied, so adding toll amounts
            // to them changes only the copies.
            sapNoteDes = (CencmbSapApuntes)lstNotes.get(i);
            if (!sapNoteDes.getCodTipoOperacion().equals(typeOpePF) &&
                !sapNoteDes.getCodTipoOperacion().equals(typeOpePV)) {
                sapNoteSinDes = sapNoteDes.copy();
                listSapNotes.add(sapNoteSinDes);
            }
        }
        //PV y PF
        for (int i = 0; i < lstNotes.size(); i++) {
            // Second pass: each toll note is checked against its configuration for the "FIR" ratio
            // type.
            sapNoteDes = (CencmbSapApuntes)lstNotes.get(i);
            if (sapNoteDes.getCodTipoOperacion().equals(typeOpePF) ||
                sapNoteDes.getCodTipoOperacion().equals(typeOpePV)) {
                // checkSendWithBreakDown returns true when no configuration row exists, so a toll
                // note without configuration passes through unchanged at the else branch.
                if (!checkSendWithBreakDown(conn, sapNoteDes, "FIR")) {
					existOpeCU = false;
                    // Searches the result list, which can by now include toll notes converted to
                    // consumption, so a later toll note can merge into an earlier converted one.
                    for (int j = 0; j < listSapNotes.size(); j++) {
                        existOpeCU = false;
                        sapNoteSinDes = (CencmbSapApuntes)listSapNotes.get(j);
                        // A match needs the same group, a consumption operation type, the same
                        // fuel and the same month per equalsNoteMonth. The regularisation test
                        // below adds a further condition.
                        if (sapNoteSinDes.getCodGrupo() ==
                            sapNoteDes.getCodGrupo() &&
                            sapNoteSinDes.getCodTipoOperacion().equals(typeOpeCU) &&
                            sapNoteSinDes.getNCombustible() ==
                            sapNoteDes.getNCombustible() &&
                            CenCmbSapUtil.equalsNoteMonth(conn,
                                                          sapNoteSinDes,
                                                          sapNoteDes,
                                                          bundle)) {

                            // A note counts as a regularisation only when it has note text and
                            // getRegularizacion is true; regularisation tolls merge only into
                            // regularisation consumption notes, others only into
                            // non-regularisation ones.
                            if (!sapNoteDes.isNullTextoApunte() &&
                                sapNoteDes.getRegularizacion()) {
                                if (!sapNoteSinDes.isNullTextoApunte() &&
                                    sapNoteSinDes.getRegularizacion()) {
                                    // Example: a consumption copy with 100.00 and a matching
                                    // variable toll with 20.00 leaves the copy at 120.00, and the
                                    // toll note is left out of the result list.
                                    sapNoteSinDes.setImporteDocu(sapNoteSinDes.getImporteDocu() +
                                                                 sapNoteDes.getImporteDocu());
                                    sapNoteSinDes.setImporteEur(sapNoteSinDes.getImporteEur() +
                                                                sapNoteDes.getImporteEur());
                                    existOpeCU = true;
                                    break;
                                }
                            } else {
                                if (sapNoteSinDes.isNullTextoApunte() ||
                                    !sapNoteSinDes.getRegularizacion()) {
                                    sapNoteSinDes.setImporteDocu(sapNoteSinDes.getImporteDocu() +
                                                                 sapNoteDes.getImporteDocu());
                                    sapNoteSinDes.setImporteEur(sapNoteSinDes.getImporteEur() +
                                                                sapNoteDes.getImporteEur());
                                    existOpeCU = true;
                                    break;
                                }
                            }
                        }
                    }
                    // With no match, the toll note itself, not a copy, becomes a CU note. If
                    // replaceOperation fails, the error is raised as an SQLException.
                    if (!existOpeCU) {
                        //cambiarOperacion
                        sapNoteDes.setCodTipoOperacion(typeOpeCU);
                        // Any exception from replaceOperation, checked or not, is wrapped into an
                        // SQLException with the original as cause, so callers see it as a database
                        // error.
                        try {
                            sapNoteDes = CenCmbGenerationBillDatasToSendSAPBatch.replaceOperation(conn,
                                    sapNoteDes.getCodSubtipoCombustible(),
                                    bundle, sapNoteDes,
                                    typeOpeCU, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                            throw new SQLException(e.getMessage(), e);
                        }
                        listSapNotes.add(sapNoteDes);
                    }
                } else {
                    // Toll notes whose configuration keeps the breakdown are added as they are,
                    // without copying.
                    listSapNotes.add(sapNoteDes);
                }
            }
        }
        // Toll notes merged into a consumption note are absent from the returned list but remain
        // in hmNotesBySocietyOri, so executeBusiness still marks them as sent.
        return listSapNotes;

}

/**
 * Método que comprueba si se debe enviar SAP con la configuración por grupo
 * 
 * @param Connection
 * @param CencmbSapApuntes
 * @return boolean
 * 
 */
private static boolean checkSendWithBreakDown(Connection conn,
                                              CencmbSapApuntes sapNotes, String tipoRatio) throws SQLException {
    // Starts as true, so a missing configuration row means the toll is sent with its breakdown.
    boolean sendWithBreakDown = true;
    StringBuffer strWhere = new StringBuffer(100);
    // Society and operation type go through escapeSql, which doubles single quotes; the group is
    // appended as a number and tipoRatio as given.
    strWhere.append("SOCIEDAD = '").append(StringEscapeUtils.escapeSql(sapNotes.getSociedad())).append("' AND COD_GRUPO = ").append(sapNotes.getCodGrupo()).append(" AND COD_TIPO_OPERACION = '").append(StringEscapeUtils.escapeSql(sapNotes.getCodTipoOperacion())).append("' AND TIPO_RATIO = '").append(tipoRatio).append("'");
    List listConfig = CencmbSapConfig.search(conn, strWhere.toString(), "");
    // Only the first row returned is read, in the order search gives when the second argument is
    // empty.
    if (!listConfig.isEmpty()) {
        CencmbSapConfig cmbSapConfig =
            (CencmbSapConfig)listConfig.get(0);
        // Returns false only when that first row says not to send the toll breakdown.
        if (!cmbSapConfig.getEnviarDesglosePeajes()) {
            sendWithBreakDown = false;
        }
    }
    return sendWithBreakDown;
}

       /**
        * @param lstNotes
        * @param society
        * @param conn
        * @param sbResult
        * @param errorBundle 
        * @param userId 
        * @param sendDate 
        * @return
     * @throws BusinessRuleException 
     * @throws SQLException 
        */
       public StringBuffer buildData(List lstNotes, String society, Connection conn, StringBuffer sbResult, ResourceBundle errorBundle, long userId, Date sendDate) throws BusinessRuleException, SQLException
       {
           // sbData is the caller's buffer itself, so every append below lands in the buffer that
           // generateDataToSend stores in hmResult.
           StringBuffer sbData = sbResult;
           logger.trace("BEGIN buildData");
           
           String typeOperationPV = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_VARIABLE_TOLLS",errorBundle);
           String typeOperationPF = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS",errorBundle);
           
           // Each of these lazy reads covers a call on an instance where executeBusiness or
           // generateDataToSend did not fill the field; a field that already holds a value is not
           // read again.
           if("".equals(MEJ_SEPARAR_PV_GRUPO))
               MEJ_SEPARAR_PV_GRUPO = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "MEJ_SEPARAR_PV_GRUPO",errorBundle);
          
           if("".equals(MEJ_SEPARAR_PF_GRUPO))
               MEJ_SEPARAR_PF_GRUPO = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "MEJ_SEPARAR_PF_GRUPO", errorBundle);
           
           if("".equals(typeOperationCU))
               typeOperationCU = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS",errorBundle); 
           
           if("".equals(typeOperationIC))
               typeOperationIC = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_SPECIAL_TAX",errorBundle);
           
           if("".equals(MEJ_V2014_RQ24_DIFERENTES_SIGNOS))
               MEJ_V2014_RQ24_DIFERENTES_SIGNOS = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "MEJ_V2014_RQ24_DIFERENTES_SIGNOS", errorBundle);
           
           // The size is taken before the loop, so the copies this method and unfoldedNote append
           // to the same list in hmNotesBySociety are not processed again.
           int size = lstNotes.size();
           List lstCountDetails;
           for(int i = 0; i < size ; i++)
           {
               CencmbSapApuntes note = (CencmbSapApuntes)lstNotes.get(i);
               // When no send date is given, the ratio date of the first note is used, and since
               // the parameter variable is reassigned it stays in force for all following notes.
               if(sendDate == null) {
                   CencmbRatiosConsumo cmbRatiosConsumo = CencmbRatiosConsumo.read(conn, note.getNRatiosConsumo());
                   sendDate = cmbRatiosConsumo.getFecRatio();
               }

               // Every note gets its own head line, dated with the document date that getNotes set
               // to the first day of the current month.
               sbData = buildHead(sbData, conn, society, note, CenCmbDate.getDateString(note.getFechaDocumento(),"yyyyMMdd"),errorBundle);

               //CONFIGURACION

               if (!typeOperationCU.equals(note.getCodTipoOperacion())             
                   && !typeOperationIC.equals(note.getCodTipoOperacion())) {
                   // For tolls and other operations, the group is passed to the configuration
                   // lookup only when the matching separation parameter is "S" or the operation is
                   // listed by opeParamSap; otherwise the lookup is made per plant only.
                   if ((typeOperationPV.equals(note.getCodTipoOperacion()) && "S".equals(MEJ_SEPARAR_PV_GRUPO))
                       || (typeOperationPF.equals(note.getCodTipoOperacion()) && "S".equals(MEJ_SEPARAR_PF_GRUPO))
                       || opeParamSap(conn, note.getCodTipoOperacion())) {
                       // The returned list is read by index in buildDetail and the field builders:
                       // 0 concept, 2 and 3 account class with work order, 5 transfer work order,
                       // 6 note text, 8 and 9 send-work-order flags, 10 and 11 society lists.
                       lstCountDetails = CenCmbSapUtil.getConfigData(note.getCodTipoOperacion(), note.getCodSubtipoCombustible(), conn, errorBundle, String.valueOf(note.getCodCentral()), String.valueOf(note.getCodGrupo()), "FIR");
                   } else {
                       lstCountDetails = CenCmbSapUtil.getConfigData(note.getCodTipoOperacion(), note.getCodSubtipoCombustible(), conn, errorBundle, String.valueOf(note.getCodCentral()),null, "FIR");
                   }
               } else {
                   // Consumption and special tax notes are always looked up with their group.
                   lstCountDetails = CenCmbSapUtil.getConfigData(note.getCodTipoOperacion(), note.getCodSubtipoCombustible(), conn, errorBundle, String.valueOf(note.getCodCentral()), String.valueOf(note.getCodGrupo()), "FIR");
               }

                // Si el importe es prácticamente 0 (incluidos los importes a 0)
                if ((note.getImporteDocu()<0.01 && note.getImporteDocu()>-0.01) || note.getImporteDocu() == 0)
                {
                    // se guarda la cantidad fisica para restaurarla al final
                    double quantity = note.getCantidadFisica();
                    // Near-zero amounts, meaning strictly between -0.01 and 0.01, for example
                    // 0.004, are sent as 0.01; an amount of exactly -0.01 or 0.01 takes the normal
                    // path.
                    note.setImporteDocu(0.01);
                    note.setImporteEur(0.01);

                    //Primer apunte con importe de documento de 0.01€ y la cantidad física original.

                    sbData = buildDetail(sbData, society, conn, note, lstCountDetails, false, errorBundle, true, userId, sendDate);
                    // The second detail is built with quantity 0, after a new head line, so the
                    // file gets a pair of records for the near-zero note.
                    note.setCantidadFisica(0);
                    // The head is written before the branch, so both cases below add their detail
                    // lines under this second head.
                    sbData = buildHead(sbData, conn, society, note, CenCmbDate.getDateString(note.getFechaDocumento(),"yyyyMMdd"),errorBundle);

                    // Segundo apunte con cantidad física 0: si la cantidad era negativa se genera sin retroceso y el importe queda a -0.01€
                    if (quantity < 0) {

                        // With a negative quantity the second detail is not a reversal and uses
                        // the 0.01 amount; the -0.01 set next only reaches the copy made below.
                        sbData = buildDetail(sbData, society, conn, note, lstCountDetails, false, errorBundle, false, userId, sendDate);

                        // Example: quantity -5 ends with the copy carrying -0.01 in both amount
                        // fields; with quantity 5 the copy keeps 0.01.
                        note.setImporteDocu(-0.01);
                        note.setImporteEur(-0.01);
                    } else {

                        // Si la cantidad no era negativa, el segundo apunte se genera como retroceso.
                        sbData = buildDetail(sbData, society, conn, note, lstCountDetails, true, errorBundle, false, userId, sendDate);
                    }

                    // The copy gets NSapApuntes 0 so the marking loop in executeBusiness never
                    // writes it to the database.
                    CencmbSapApuntes noteCopy = note.copy();
                    noteCopy.setNSapApuntes(0);

                    // Se intercambian las cuentas de salida DEBE/HABER

                    String conceptoD = noteCopy.getConceptoAgregadoDebe();
                    // Swapping debit and credit concept and account on the copy makes it the
                    // counter entry that is handed to the balance file through hmNotesBySociety.
                    String cuentaD = noteCopy.getCuentaDebe();

                    noteCopy.setConceptoAgregadoDebe(noteCopy.getConceptoAgregadoHaber());
                    noteCopy.setCuentaDebe(noteCopy.getCuentaHaber());

                    noteCopy.setConceptoAgregadoHaber(conceptoD);
                    noteCopy.setCuentaHaber(cuentaD);

                    // The copy is appended to the list buildData is iterating, which is safe only
                    // because the loop bound was captured before the loop.
                    if (hmNotesBySociety != null) {
                      if (hmNotesBySociety.containsKey(society)) {
                        List lstNotesSociety =
                          (ArrayList)hmNotesBySociety.get(society);
                        lstNotesSociety.add(noteCopy);
                        hmNotesBySociety.put(society,
                                             lstNotesSociety);
                      } else {
                        List lstNotesSociety = new ArrayList();
                        lstNotesSociety.add(noteCopy);
                        hmNotesBySociety.put(society,
                                             lstNotesSociety);
                      }
                    }
                    // The original note gets its quantity back and both amounts set to 0, so later
                    // readers of hmNotesBySociety see a zero-amount note.
                    note.setCantidadFisica(quantity);
                    note.setImporteDocu(0);
                    note.setImporteEur(0);

                } else {
                        // When the parameter is "S" and amount and quantity have strictly opposite
                        // signs, the note is split in two; a zero quantity or zero amount never
                        // triggers the split.
                        if (MEJ_V2014_RQ24_DIFERENTES_SIGNOS.equals("S") && 
                          ((note.getImporteDocu() < 0 && note.getCantidadFisica() > 0) || 
                           (note.getImporteDocu() > 0 && note.getCantidadFisica() < 0))) {
                          // En caso de que la cantidad fisica sea positiva y el importe del documento salga en negativo o viceversa 
                          // se debera transformar el apunte único en dos apuntes: uno con cantidad fisica a 0 y el otro con la cantidad y un importe de 0.01€.
                          sbData = unfoldedNote(sbData, society, conn, note, lstCountDetails, false, errorBundle, false, userId, sendDate);
                        } else {                          
                          // The usual case: one detail call, which writes a debit line and a
                          // credit line, ordered by sign.
                          sbData = buildDetail(sbData, society, conn, note, lstCountDetails, false, errorBundle, false, userId, sendDate);
                        }
                  }
           }
           logger.trace("END buildData");
           return sbData;
       }
  
       /**
        * Desdobla en dos un apunte: uno con el importe y la cantidad fisica a 0, y 
        * otro con la cantidad fisica y el importe a 0.01€ con el signo de la cantidad
        * 
        * @param sbData
        * @param society
        * @param conn
        * @param note
        * @param lstCountDetails
        * @param isRetro
        * @param errorBundle
        * @param useQuantity
        * @param userId
        * @param sendDate
        * @return
        * @throws SQLException
        * @throws BusinessRuleException
        */
       private StringBuffer unfoldedNote(StringBuffer sbData, String society, Connection conn, CencmbSapApuntes note,
                     List lstCountDetails, boolean isRetro, ResourceBundle errorBundle, boolean useQuantity, long userId, Date sendDate)
       throws SQLException, BusinessRuleException { 
         
         // Writes two records for one note: an amount record with quantity 0 and a quantity record
         // with amount ±0.01. The amount record grows by 0.01 in the amount's own sign, so the
         // pair still adds up to the original amount.
         double quantity = note.getCantidadFisica();
         double importeDocu = note.getImporteDocu();
         double importeEur = note.getImporteEur();        
         double importeDocuMayorizado = 0;
         double importeEurMayorizado = 0;

         // Example: amount -50.00 with quantity 10 gives an amount record of -50.01 with quantity
         // 0 and a quantity record of quantity 10 with 0.01, adding up to -50.00.
         if(importeDocu > 0) {
           importeDocuMayorizado = importeDocu + 0.01;
           importeEurMayorizado = importeEur + 0.01;
          }
         else {
           importeDocuMayorizado = importeDocu + -0.01;
           importeEurMayorizado = importeEur + -0.01;
         }

         // Both copies get NSapApuntes 0, so the marking loop skips them; the original note is
         // marked through hmNotesUnfoldedBySociety instead.
         CencmbSapApuntes noteQuantiy = note.copy(); 
         noteQuantiy.setNSapApuntes(0);
         
         CencmbSapApuntes noteAmount = note.copy(); 
         noteAmount.setNSapApuntes(0);
         
	  // The original note is recorded so executeBusiness can remove it from hmNotesBySociety and
	  // mark it sent separately.
	  if (hmNotesUnfoldedBySociety != null) {
	    if (hmNotesUnfoldedBySociety.containsKey(society)) {
	      List lstNotesSociety =  (ArrayList)hmNotesUnfoldedBySociety.get(society);
	      lstNotesSociety.add(note);
	      hmNotesUnfoldedBySociety.put(society,
		                     lstNotesSociety);
	      } 
	    else {
	      List lstNotesSociety = new ArrayList();
	      lstNotesSociety.add(note);
	      hmNotesUnfoldedBySociety.put(society,
		                     lstNotesSociety);
	      }
	  }

         //1- apunte con importe * cantidad 0
         noteAmount.setImporteDocu(importeDocuMayorizado);
         // The EUR amount is increased by 0.01 in the same direction as the document amount.
         noteAmount.setImporteEur(importeEurMayorizado);
         
         noteAmount.setCantidadFisica(0);        
         // The first record follows the head line buildData has already written for this note, so
         // it needs no head of its own.
         sbData = buildDetail(sbData, society, conn, noteAmount, lstCountDetails, false, errorBundle, false, userId, sendDate);   
         
         //2- apunte con cantidad * importe 0.01
         noteQuantiy.setCantidadFisica(quantity);
         // The 0.01 takes the sign of the quantity; since the signs differ from the amount, it
         // offsets the extra 0.01 in the amount record.
         if(quantity>0){
             noteQuantiy.setImporteDocu(0.01);
             noteQuantiy.setImporteEur(0.01);
         } else {
             noteQuantiy.setImporteDocu(-0.01);
             noteQuantiy.setImporteEur(-0.01);
         }
         // The head of the second record is built from the original note, so it carries the
         // original note id and not the copy's 0.
         sbData = buildHead(sbData, conn, society, note, CenCmbDate.getDateString(noteQuantiy.getFechaDocumento(),"yyyyMMdd"),errorBundle);
         // useQuantity is true here, so the sign of these lines comes from the quantity and not
         // from the 0.01 amount.
         sbData = buildDetail(sbData, society, conn, noteQuantiy, lstCountDetails, false, errorBundle, true, userId, sendDate); 
    
     // Both copies are appended to the society list that buildData is iterating; the loop bound
     // set before the loop keeps them from being split again.
     if (hmNotesBySociety != null) {
                 if (hmNotesBySociety.containsKey(society)) {
                   List lstNotesSociety = 
                           (ArrayList)hmNotesBySociety.get(society);
                   lstNotesSociety.add(noteQuantiy);
                   lstNotesSociety.add(noteAmount);
                   hmNotesBySociety.put(society,
                                        lstNotesSociety);
                 } 
                 else {
                   List lstNotesSociety = new ArrayList();
                   lstNotesSociety.add(noteQuantiy);
                   lstNotesSociety.add(noteAmount);
                   hmNotesBySociety.put(society,
                                        lstNotesSociety);                              
                 }
         }	           
         
         return sbData;
       }  
    
       /**
     * Método que comprueba si la operación está parametrizada en las operaciones SAP
     * 
     * @param conn
     * @param strCodTipoOperacion
     * @return boolean
     * 
     */
    public static boolean opeParamSap(Connection conn,
                                        String strCodTipoOperacion) throws SQLException {
        // Returns true when at least one row in the accounting operations table has OPERACION_SAP
        // equal to the code; the code is escaped with escapeSql.
        boolean opeParam = false;
        String strWhere = "OPERACION_SAP = '" + StringEscapeUtils.escapeSql(strCodTipoOperacion) + "'";
        
        if (CencmbSapOperaciones.countByCriteria(conn, strWhere)>0){
            opeParam = true;
        }
        return opeParam;
    }
  
       /**
        * Appends the head record: '1', society, document class, the date twice, currency,
        * reference, note id, fuel subtype code and operation type, then the separator.
        */
       private StringBuffer buildHead(StringBuffer sbData, Connection conn, String society, CencmbSapApuntes note, String date,ResourceBundle bundle) throws BusinessRuleException, SQLException
       {
           logger.trace("BEGIN buildHead");
           
           // The separator is read for the note's own user, while buildDetail reads it for the
           // userId passed in, so the two can differ when those users differ.
           String saltoLinea = CenCmbParamFuncComb.getParamStringByUser(conn, note.getNUsuario(),"SALTO_LINEA_FICHEROS_APUNTES_SAP", bundle);
           saltoLinea = StringEscapeUtils.unescapeJava(saltoLinea);
           
           //CABECERA
           sbData.append('1');
           sbData.append(society);
           sbData.append(note.getClaseDocumento());
           sbData.append(date);//la fecha contable y la fecha de documento serán siempre el primer día del mes en curso en el momento del envío del fichero.
           sbData.append(date);
           // The currency code is given a width of 5 with space fill.
           sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(CenCmbSapUtil.getCurrencyIsoCode(note.getMonedaDocu(),conn), ' ', 5));
           
           //Referencia Documento.
           if (this.typeOperationIC.equals(note.getCodTipoOperacion())) {
                // Special tax notes take their 16-character reference from a global constant
                // instead of the note's own reference.
                sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha( CenCmbShared.getGlobalCteString(conn, "REFERENCIA_CABECERA_APUNTES_CV_M2", bundle), ' ', 16));                          
           } else {
               sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha( note.getReferencia(), ' ', 16));      
           }
          
          
           //Identificador del apunte
           sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha( String.valueOf(note.getNSapApuntes()), ' ', 10));
          
          // The fuel subtype's accounting code takes width 5 and the operation type width 10.
          sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha( CenCmbSapUtil.getCodSapSubtypeFuel(conn, note.getCodSubtipoCombustible()), ' ', 5));  
          sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha( note.getCodTipoOperacion(), ' ', 10));

          // Each head record ends with the configured separator, so the detail lines that follow
          // start on their own line.
          sbData.append(saltoLinea);
           logger.trace("END buildHead");
           return sbData;
       }
       
       /**
        * Chooses account classes and work orders for both sides, then writes a debit line and a
        * credit line. The debit line comes first when the debit sign is "+" or negativoDEBE is
        * "S", otherwise the credit line comes first.
        */
       private StringBuffer buildDetail(StringBuffer sbData, String society,Connection conn,CencmbSapApuntes note, List lstCountDetails, boolean isRetro, ResourceBundle bundle,boolean useQuantity, long userId, Date sendDate) throws SQLException, BusinessRuleException
       {
           String claseCuentaDebe;
           String claseCuentaHaber;
           String ordenTrabajoDebe;
           String ordenTrabajoHaber;

           logger.trace("BEGIN buildDetail");
           
           // Read on every detail call; the same value is handed to both side builders.
           String saltoLinea = CenCmbParamFuncComb.getParamStringByUser(conn, userId,"SALTO_LINEA_FICHEROS_APUNTES_SAP", bundle);
           saltoLinea = StringEscapeUtils.unescapeJava(saltoLinea);


            // When the note's debit concept differs from the configured concept at index 0,
            // entries 2 and 3 change sides: debit uses entry 3 and credit uses entry 2.
            if(!note.getConceptoAgregadoDebe().equals((String)lstCountDetails.get(0))){
                claseCuentaDebe = (String) ((List)lstCountDetails.get(3)).get(0);
                claseCuentaHaber =  (String) ((List)lstCountDetails.get(2)).get(0);
                ordenTrabajoDebe = (String) ((List)lstCountDetails.get(3)).get(1);
                ordenTrabajoHaber =  (String) ((List)lstCountDetails.get(2)).get(1);

            }else{
                claseCuentaDebe =  (String) ((List)lstCountDetails.get(2)).get(0);
                claseCuentaHaber =  (String) ((List)lstCountDetails.get(3)).get(0);
                ordenTrabajoDebe =  (String) ((List)lstCountDetails.get(2)).get(1);
                ordenTrabajoHaber =  (String) ((List)lstCountDetails.get(3)).get(1);
            }
            // For transfer notes both sides take the single work order at index 5, replacing the
            // ones chosen above.
            if(note.getTrasvase() && !lstCountDetails.isEmpty()) {
                ordenTrabajoDebe = (String) lstCountDetails.get(5);
                ordenTrabajoHaber = (String) lstCountDetails.get(5);
            }


           // Queried once per detail call; its value only decides the order of the two lines.
           String negativoDEBE = CenCmbParamFuncComb.getParamStringByUser(conn,userId, "negativoDEBE",bundle ); // Se obtiene el parámetro negativoDEBE
           
           String signoDEBE = "";

           // useQuantity makes the sign follow the quantity instead of the amount, as in the
           // near-zero and unfolded records.
           if(useQuantity)
               signoDEBE = CenCmbSapUtil.getSigno(note.getCantidadFisica()<0, isRetro, true);
           else
               signoDEBE = CenCmbSapUtil.getSigno(note.getImporteDocu()<0, isRetro, true);

           // With negativoDEBE "S" the debit line always comes first, whatever its sign.
           if (signoDEBE.equals("+") || "S".equals(negativoDEBE)) // Si el signo es positivo (+) o el paramentro de condición es SI
           {
                // Both side builders append directly into sbData, so the order of these calls is
                // the order of the lines in the file.
                buildDetailDebe(sbData, conn, note, society, lstCountDetails, useQuantity, isRetro, userId, claseCuentaDebe, bundle, ordenTrabajoDebe, saltoLinea,sendDate);
                buildDetailHaber(sbData, conn, note, society, lstCountDetails, useQuantity, isRetro, userId, claseCuentaHaber, bundle, ordenTrabajoHaber, saltoLinea,sendDate);
           }
           else
           {
                buildDetailHaber(sbData, conn, note, society, lstCountDetails, useQuantity, isRetro, userId, claseCuentaHaber, bundle, ordenTrabajoHaber, saltoLinea,sendDate);
                buildDetailDebe(sbData, conn, note, society, lstCountDetails, useQuantity, isRetro, userId, claseCuentaDebe, bundle, ordenTrabajoDebe, saltoLinea,sendDate);
           }

           logger.trace("END buildDetail");
           return sbData;
       }
       
       /**
        * Writes one credit record: '2', society, sign, account class, supplier tax id, concept,
        * optional work order, both amounts, blank fixed fields, assignment, text, quantity, unit,
        * auxiliary quantity and reference. Every field has a fixed width so the columns line up.
        */
       private void buildDetailHaber(StringBuffer sbData, Connection conn, CencmbSapApuntes note,String society, List lstCountDetails, boolean useQuantity, boolean isRetro, long userId, String claseCuentaHaber, ResourceBundle errorBundle, String ordenTrabajoHaber, String saltoLinea, Date sendDate)
                                                    throws BusinessRuleException, SQLException
       {
           // This constant and the lists below are fetched again on every call, that is twice per
           // detail call.
           String typeOperationPF = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS",errorBundle);

           // Integer and decimal digit counts used only to format the auxiliary quantity.
           int integerPartQuantitySap = new Long(CenCmbShared.getGlobalCteLong(conn, "CMB_SIE_CF_INTEGER_PART_QUANTIY",errorBundle)).intValue();
           int decimalPartQuantitySap = new Long(CenCmbShared.getGlobalCteLong(conn, "CMB_SIE_CF_DECIMAL_PART_QUANTIY",errorBundle)).intValue();

           // Index 9 of the configuration list tells whether the credit side carries a work order.
           boolean enviarOTHaber = (Boolean)lstCountDetails.get(9);
          
           List<String> listConceptsNoSendGjPCI = CenCmbSapUtil.getConceptsNoSendGjPCI(conn, userId, errorBundle);           
           List<Long> listFuelsNoSendQuantiy = CenCmbSapUtil.getFuelNoSendQuantity(conn, userId, errorBundle, "FIR");
           List<String> listOperationsNoSendQuantiy = CenCmbSapUtil.getOperationsNoSendQuantity(conn, userId, errorBundle, "FIR");
           // Indexes 10 and 11 hold society list strings that the helpers turn into lists.
           List<String> listSocietiesNoSendQuantiy = CenCmbSapUtil.getSocietiesNoSendQuantity((String) lstCountDetails.get(10));
           List<String> listSocietiesNoSendClaveRef2 = CenCmbSapUtil.getSocietiesNoSendClaveRef2((String) lstCountDetails.get(11)); 
           sbData.append('2').append(society);
           // The false argument asks getSigno for the credit-side sign, matched by true in
           // buildDetailDebe.
           if(useQuantity)
               sbData.append(CenCmbSapUtil.getSigno(note.getCantidadFisica()<0,isRetro,false));
           else
               sbData.append(CenCmbSapUtil.getSigno(note.getImporteDocu()<0,isRetro,false));
           
           //Clase Cuenta 
            if(!lstCountDetails.isEmpty()){
               sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(claseCuentaHaber , ' ', 2));
           }
           else{
               sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("" , ' ', 2));
           }
           
           //CENTRO LLEVAR
           if(!note.isNullNSumin() && note.getNSumin()>0)
           {
               // The supplier tax id is filled only when NSumin is set and positive; otherwise 16
               // spaces are written.
               sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(CenCmbSapUtil.getCifSumin(note.getNSumin(), conn,errorBundle,claseCuentaHaber), ' ', 16));
           }
           else{
            sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("" , ' ', 16));
           }
           
           //CONCEPTO AGREGADO HABER
           if(!lstCountDetails.isEmpty()){
               // An empty configuration list blanks the class, concept and work order fields.
               sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(note.getConceptoAgregadoHaber() , ' ' , 4));
            }
            else{
                sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("" , ' ' , 4));
            }
            
            //Orden otI.Coste
            if(!lstCountDetails.isEmpty() && enviarOTHaber){
                // The work order is written only when the configuration flag at index 9 is true.
                sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(ordenTrabajoHaber , ' ', 12));
           }
           else{
            sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("" , ' ', 12));
           }
           
           //Importe en ML y DC
           sbData.append(CenCmbSapUtil.getFormatValuationSap(note.getImporteDocu()));
           // The document amount and the EUR amount are both written with the same valuation
           // format.
           sbData.append(CenCmbSapUtil.getFormatValuationSap(note.getImporteEur()));
           
           //TipoJuicio
           sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("" , ' ', 2));
           //Elem por
           sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("" , ' ', 15));
           //Tercero
           sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("" , ' ', 15));
           //Clv ref1
           sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("" , ' ', 4));
           //Material
           sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("" , ' ', 8));
           // Tipo Ced
           sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("" , ' ', 1));
           // Tp CENTRO
           sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("" , ' ', 1));
           
           //Asignacion
             sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(buildFieldAsignacion(conn,errorBundle,CenCmbDate.getDateString(sendDate,"yyyyMMdd"), note) , ' ', 18));

            
           //TextoApunte
            sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(buildFieldTextoApunte(conn,CenCmbDate.getDateString(sendDate,"yyyyMMdd"),note.getTextoApunte(),lstCountDetails) , ' ', 50));

           //cant
            
            if(listOperationsNoSendQuantiy.contains(note.getCodTipoOperacion()) && listFuelsNoSendQuantiy.contains(note.getCodSubtipoCombustible()) && listSocietiesNoSendQuantiy.contains(note.getSociedad())){
                // The quantity is blanked only when the operation, the fuel and the society all
                // appear in the no-send lists; any one missing sends the quantity.
                sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 15));           
            }
            else{
                // Fixed tolls always send a quantity of 0 and, below, a blank unit.
                if(typeOperationPF.equals(note.getCodTipoOperacion()))
                    sbData.append(CenCmbSapUtil.getFormatQuantitySap(0));
                else
                    sbData.append(CenCmbSapUtil.getFormatQuantitySap(note.getCantidadFisica()));
            }
      
            //Unidad Fisica           
            if(listOperationsNoSendQuantiy.contains(note.getCodTipoOperacion()) && listFuelsNoSendQuantiy.contains(note.getCodSubtipoCombustible()) && listSocietiesNoSendQuantiy.contains(note.getSociedad())){
                // The unit field is blanked by the same three-list rule as the quantity.
                sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("" , ' ', 5));            
            }
            else{
                // Other operations get the description of the note's physical unit, width 5.
                if(!typeOperationPF.equals(note.getCodTipoOperacion()))
                    sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(CenCmbSapUtil.getPhisycalUnitDescription(note.getCodUnidadFisica(), conn) , ' ', 5));
                else
                    sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("" , ' ', 5));
            }        
        
           //Cantidad Fisica de otro ratio.
           sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("" , ' ', 2));
           
           // The auxiliary quantity is sent only when it is set and the society is not in the
           // index 11 list.
           if( !note.isNullCantidadFisicaAux() && !(listSocietiesNoSendClaveRef2.contains(note.getSociedad()))){         
                // Only special tax notes can carry the auxiliary quantity on the credit line.
                if(typeOperationIC.equals(note.getCodTipoOperacion())){         
                    //Si el combustible o el concepto no están en los parámetros de configuración, se envía el valor
                    List<Long> listFuelGjPCIonlyDebe = CenCmbSapUtil.getFuelGjPCIonlyDebe(conn, userId, errorBundle);                  
                    // On the credit line the fuel must also be absent from the debit-only list, so
                    // those fuels carry the auxiliary quantity on the debit line alone.
                    if(!listFuelGjPCIonlyDebe.contains(note.getCodSubtipoCombustible()) && !listConceptsNoSendGjPCI.contains(note.getConceptoAgregadoHaber()))                    {
                        sbData.append(CenCmbSapUtil.getFormatQuantitySap(note.getCantidadFisicaAux(), integerPartQuantitySap, decimalPartQuantitySap));
                    }
                    else{               
                        sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 15));
                    }
                }
                else{
                    sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 15));
                }
           }else{
                sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 15));
           }
           //Unidad de medida
           sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("" , ' ', 8));
           //media unidad fisica
           sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("" , ' ', 1));

            // The reference is derived from the credit concept, the supply unit and the note's
            // user.
            sbData.append(CenCmbSieUtil.getReferenciaOne(conn, // Referencia a partir del concepto, la unidad de suministro y el usuario.
              note.getConceptoAgregadoHaber(),
              note.getNUnidadSumin(), note.getNUsuario(), errorBundle));


           // Each credit record ends with the separator.
           sbData.append(saltoLinea);
       }
       
       /**
        * Writes one debit record with the same layout as buildDetailHaber, using the debit
        * concept, class and work order. It differs in the work-order flag index and in the
        * auxiliary quantity rule.
        */
       private void buildDetailDebe(StringBuffer sbData, Connection conn, CencmbSapApuntes note,String society, List lstCountDetails, boolean useQuantity, boolean isRetro, long userId, String claseCuentaDebe, ResourceBundle errorBundle,
                                    String ordenTrabajoDebe, String saltoLinea, Date sendDate)
                                                   throws BusinessRuleException, SQLException
       {
           // These constants and lists are fetched again on every call, like in buildDetailHaber.
           String typeOperationPF = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS",errorBundle);

           int integerPartQuantitySap = new Long(CenCmbShared.getGlobalCteLong(conn, "CMB_SIE_CF_INTEGER_PART_QUANTIY",errorBundle)).intValue();
           int decimalPartQuantitySap = new Long(CenCmbShared.getGlobalCteLong(conn, "CMB_SIE_CF_DECIMAL_PART_QUANTIY",errorBundle)).intValue();
          
           // Index 8 of the configuration list tells whether the debit side carries a work order.
           boolean enviarOTDebe = (Boolean)lstCountDetails.get(8);
          
           List<String> listConceptsNoSendGjPCI = CenCmbSapUtil.getConceptsNoSendGjPCI(conn, userId, errorBundle);          
           List<Long> listFuelsNoSendQuantiy = CenCmbSapUtil.getFuelNoSendQuantity(conn, userId, errorBundle, "FIR");
           List<String> listOperationsNoSendQuantiy = CenCmbSapUtil.getOperationsNoSendQuantity(conn, userId, errorBundle, "FIR");
           List<String> listSocietiesNoSendQuantiy = CenCmbSapUtil.getSocietiesNoSendQuantity((String) lstCountDetails.get(10));
           List<String> listSocietiesNoSendClaveRef2 = CenCmbSapUtil.getSocietiesNoSendClaveRef2((String) lstCountDetails.get(11));
           // The true argument to getSigno below asks for the debit-side sign.
           sbData.append('2').append(society);
           if(useQuantity)
               sbData.append(CenCmbSapUtil.getSigno(note.getCantidadFisica()<0,isRetro,true));
           else
               sbData.append(CenCmbSapUtil.getSigno(note.getImporteDocu()<0,isRetro,true));
           
           //Clase Cuenta 
            if(!lstCountDetails.isEmpty()){
               // An empty configuration list blanks the class, concept and work order fields here
               // too.
               sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(claseCuentaDebe , ' ', 2));
           }
           else{
               sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("" , ' ', 2));
           }
           
           //CENTRO LLEVAR
           if(!note.isNullNSumin() && note.getNSumin()>0)
           {
               // The supplier tax id is looked up with the debit account class.
               sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(CenCmbSapUtil.getCifSumin(note.getNSumin(), conn,errorBundle,claseCuentaDebe), ' ', 16));
           }
           else{
            sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("" , ' ', 16));
           }
           
           //CONCEPTO AGREGADO DEBE
           if(!lstCountDetails.isEmpty()){
               // Written at width 4, like the credit concept.
               sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(note.getConceptoAgregadoDebe() , ' ', 4));
            }
            else{
                sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("" , ' ', 4));
            }
            
            //Orden otI.Coste
            if(!lstCountDetails.isEmpty() && enviarOTDebe){
                // The work order is written only when the flag at index 8 is true.
                sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(ordenTrabajoDebe , ' ', 12));
           }
           else{
            sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("" , ' ', 12));
           }
           
           //Importe en ML y DC
           sbData.append(CenCmbSapUtil.getFormatValuationSap(note.getImporteDocu()));
           // Same valuation format as the credit line.
           sbData.append(CenCmbSapUtil.getFormatValuationSap(note.getImporteEur()));
           
           //TipoJuicio
           sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("" , ' ', 2));
           //Elem por
           sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("" , ' ', 15));
           //Tercero
           sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("" , ' ', 15));
           //Clv ref1
           sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("" , ' ', 4));
           //Material
           sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("" , ' ', 8));
           // Tipo Ced
           sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("" , ' ', 1));
           // Tp CENTRO
           sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("" , ' ', 1));
           
           //Asignacion
             sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(buildFieldAsignacion(conn,errorBundle,CenCmbDate.getDateString(sendDate,"yyyyMMdd"), note) , ' ', 18));

            
           //TextoApunte
            sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(buildFieldTextoApunte(conn,CenCmbDate.getDateString(sendDate,"yyyyMMdd"),note.getTextoApunte(),lstCountDetails) , ' ', 50));

           //cant
            
                    
            if(listOperationsNoSendQuantiy.contains(note.getCodTipoOperacion()) && listFuelsNoSendQuantiy.contains(note.getCodSubtipoCombustible()) && listSocietiesNoSendQuantiy.contains(note.getSociedad())){
                // The three-list blanking rule is the same as on the credit line.
                sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 15));           
             }
            else{
                // Fixed tolls send quantity 0 on this side as well.
                if(typeOperationPF.equals(note.getCodTipoOperacion()))
                    sbData.append(CenCmbSapUtil.getFormatQuantitySap(0));
                else
                    sbData.append(CenCmbSapUtil.getFormatQuantitySap(note.getCantidadFisica()));
            }
      
            //Unidad Fisica
                       
            if(listOperationsNoSendQuantiy.contains(note.getCodTipoOperacion()) && listFuelsNoSendQuantiy.contains(note.getCodSubtipoCombustible()) && listSocietiesNoSendQuantiy.contains(note.getSociedad())){
                // Unit blanking follows the same three-list rule as the quantity.
                sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("" , ' ', 5));            
             }
            else{
                 // Other operations get the unit description here too.
                 if(!typeOperationPF.equals(note.getCodTipoOperacion()))
                     sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(CenCmbSapUtil.getPhisycalUnitDescription(note.getCodUnidadFisica(), conn) , ' ', 5));
                 else
                     sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("" , ' ', 5));
            }        
                   
           //Cantidad Fisica de otro ratio.
           sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("" , ' ', 2));
          
           // Unlike the credit line, the fuel debit-only list is not checked here, so those fuels
           // still get the auxiliary quantity on this side.
           if( typeOperationIC.equals(note.getCodTipoOperacion()) && 
               !(listSocietiesNoSendClaveRef2.contains(note.getSociedad()))){         
              // The auxiliary quantity is sent only when it is set and the debit concept is not in
              // the no-send concept list.
              if(!note.isNullCantidadFisicaAux() && !listConceptsNoSendGjPCI.contains(note.getConceptoAgregadoDebe())){
                  sbData.append(CenCmbSapUtil.getFormatQuantitySap(note.getCantidadFisicaAux(), integerPartQuantitySap, decimalPartQuantitySap));
              }else{
                  sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 15));
              }
           }else{
            sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 15));
           }
           //Unidad de medida
           sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("" , ' ', 8));
           //media unidad fisica
           sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("" , ' ', 1));

           // The reference is derived from the debit concept.
           sbData.append(CenCmbSieUtil.getReferenciaOne(conn, // Referencia a partir del concepto, la unidad de suministro y el usuario.
              note.getConceptoAgregadoDebe(),
              note.getNUnidadSumin(), note.getNUsuario(), errorBundle));

           // Each debit record ends with the separator.
           sbData.append(saltoLinea);
       }
       

       /**
        * Obtiene los apuntes no enviados de los ratios firmes del mes de envío para la sociedad, agrupados por sociedad.
        * 
        * @param sendDate
        * @param conn
        * @param society
        * @param errorBundle
        * @return
     * @throws BusinessRuleException 
     * @throws SQLException 
        */
       private Map getNotes(Date sendDate, Connection conn, String society, ResourceBundle errorBundle) throws SQLException , BusinessRuleException{
           // Returns a map holding at most the requested society as key, mapped to its unsent
           // notes from the FIR ratios of the send month; with no such ratios or notes the map is
           // empty.
           Map hmResult = new HashMap();
           List lstNotes = null;
           List lstRatios = null;
           StringBuffer sbWhere = new StringBuffer(2000);
           StringBuffer sbRatios = new StringBuffer(2000);
           // Reset on every call, so after the two calls in generateDataToSend the list holds the
           // ratio ids of the second read.
           lstNRatiosConsumo = new ArrayList();
           String comma = "";
           logger.trace("BEGIN getNotes");
           Date datToday = new Date((new java.util.Date()).getTime());
           // Notes are dated by the run day, not by sendDate: a run on any day of a month stamps
           // the first of that month.
           Date dateDocument = CenCmbDate.firstDay(datToday);
           // Only notes in this not-sent state are selected, so notes marked with the send state
           // by an earlier run are not picked up again.
           String stateNotSend = CenCmbShared.getGlobalCteString(conn, "CMB_note_state_no_send", errorBundle);

           // The ratio date must equal the first day of the send month, written as text and parsed
           // with TO_DATE pattern YYYY-MM-DD.
           sbWhere.append("COD_TIPO_RATIO = '")
               .append("FIR").append("' AND FEC_RATIO = TO_DATE('")
               .append(CenCmbDate.getDateString(CenCmbDate.firstDay(sendDate)))
               .append("','YYYY-MM-DD')");

           lstRatios = CencmbRatiosConsumo.search(conn,
                                                    sbWhere.toString(),
                                                    null);
           // With no ratios the query below is not run, which also avoids an empty IN list.
           if(!lstRatios.isEmpty())
           {
               for(int i = 0; i<lstRatios.size(); i++)
               {
                   // Builds the id list with a comma before all but the first, for example ids 12
                   // and 15 give "12,15".
                   sbRatios.append(comma)
                       .append(((CencmbRatiosConsumo)lstRatios.get(i))
                               .getNRatiosConsumo());

                   comma = ",";
               }

               sbWhere = new StringBuffer();

               // The society is escaped with escapeSql; the state constant is appended as read.
               sbWhere.append("N_RATIOS_CONSUMO IN (")
                   .append(sbRatios.toString())
                   .append(") AND COD_ESTADO = '")
                   .append(stateNotSend)
                   .append("' AND SOCIEDAD = '").append(StringEscapeUtils.escapeSql(society))
                   .append("' ");

               // Loaded notes are changed only in memory here; nothing is written back.
               lstNotes = CencmbSapApuntes.search(conn, sbWhere.toString(),
                                                 null);

               for(int i = 0; i<lstNotes.size(); i++)
               {

                   CencmbSapApuntes note = (CencmbSapApuntes)lstNotes.get(i);
                   // Both the accounting date and the document date are set to the first day of
                   // the current month; buildData uses the document date in the head lines.
                   note.setFechaContable(dateDocument);
                   note.setFechaDocumento(dateDocument);

                   // Every note is keyed under the requested society, whatever its own society
                   // field holds.
                   if(hmResult.containsKey(society))
                   {
                       List lstValues = (ArrayList)hmResult.get(society);
                       lstValues.add(note);
                       hmResult.put(society,
                                    lstValues);
                   }
                   else
                   {
                       List lstValues = new ArrayList();
                       lstValues.add(note);
                       hmResult.put(society,
                                    lstValues);
                   }
                   // Long.equals compares values, so each ratio id is kept once even when several
                   // notes share it.
                   if(!(lstNRatiosConsumo.contains(new Long(note.getNRatiosConsumo()))))
                       lstNRatiosConsumo.add(new Long(note.getNRatiosConsumo()));
               }

           }
           logger.trace("END getNotes");
           return hmResult;
       }
  
       /**
        * Returns the note text configured at index 6 of the configuration list when it is
        * non-empty, otherwise the note's own text.
        */
       private static String buildFieldTextoApunte(Connection conn,
                                                   String date,
                                                   String textoPredeterminado,
                                                   List listConfig) {
           String textoApunte = "";

           StringBuffer sbResult = new StringBuffer();

           // listConfig must have at least seven elements, or get(6) throws
           // IndexOutOfBoundsException.
           textoApunte = (String) listConfig.get(6);
           if( textoApunte != null && !textoApunte.isEmpty()) {
               sbResult.append(textoApunte);
           }else {
               sbResult.append(textoPredeterminado);
           }
           return sbResult.toString();
       }
    
    /**
     * For special tax notes the assignment is the month name plus "/" plus the two-digit year
     * taken from the send date; other notes send their stored assignment.
     */
    private String buildFieldAsignacion(Connection conn, ResourceBundle bundle, String strDate, CencmbSapApuntes cmbApunte) throws BusinessRuleException {
        
        StringBuffer sbData = new StringBuffer(25);
        
        
        // strDate is in yyyyMMdd form, so substring(4,6) is the month number and substring(2,4)
        // the last two digits of the year.
        if( typeOperationIC.equals(cmbApunte.getCodTipoOperacion()) ) {
            sbData.append(CenCmbSapUtil.getDescriptionCompleteMonth( Integer.parseInt( strDate.substring(4,6) ) ) ).append('/').append( strDate.substring(2,4) );
        }
        else {
            // The stored assignment is padded or cut to 18 characters by the caller.
            sbData.append(cmbApunte.getAsignacion());
        }
        
        return sbData.toString();
    }
       /**
        * One shared logger for all instances.
        */
       private static final  Log logger = Log.getInstance();
       
       /**
        * Static, so a value loaded by one run is seen by all instances until the next run reloads
        * it.
        */
       private static String cmbNoteStateSend = "";
       /**
        * Notes written to the file, by society: changed during generation by merged lists,
        * zero-amount counter copies and unfolded copies, and later passed to the balance file.
        */
       private Map hmNotesBySociety = null;
       /**
        * Second read of the same notes, left unchanged by generation, used to mark notes sent
        * after a successful send.
        */
       private Map hmNotesBySocietyOri = null;
       /**
        * Ratio ids whose notes were read, marked as sent after a successful file send.
        */
       private List lstNRatiosConsumo = null;

       /**
        * Static like cmbNoteStateSend, so the value is shared across instances.
        */
       private static String typeOperationEC = "";
       private static String typeOperationEI ="";
       private String typeOperationEP = "";
       /**
        * The empty string is the "not loaded" marker that buildData tests before reloading these
        * values.
        */
       private String typeOperationCU = "";
       private String typeOperationIC = "";
    
    /**
     * Per-user parameter values; "S" enables the behaviour each one guards in buildData, and the
     * empty string means not yet read.
     */
    private String MEJ_SEPARAR_PV_GRUPO = "";
    private String MEJ_SEPARAR_PF_GRUPO = "";
    /**
     * When "S", notes whose amount and quantity have opposite signs are split by unfoldedNote.
     */
    private String MEJ_V2014_RQ24_DIFERENTES_SIGNOS = "";
    
    private Map hmNotesUnfoldedBySociety = null; //notas desdobladas por sociedad
    
    }
