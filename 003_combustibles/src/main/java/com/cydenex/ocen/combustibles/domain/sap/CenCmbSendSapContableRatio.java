package com.cydenex.ocen.combustibles.domain.sap;

import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.combustibles.domain.batch.CenCmbBatchUtil;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieCcInterfaceHelper;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieUtil;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapConfig;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapOperaciones;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbRatiosSieCcApuntes;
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
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Concrete ISendSapContableRatioRequest Handler
 */
public class CenCmbSendSapContableRatio extends CenCmbStandardService
{
    /**
     * Creates a new concrete ISendSapContableRatioRequest Handler
     */
    public CenCmbSendSapContableRatio()
    {
        super();
    }
    
    /**
     * Returns the result of the business
     * 
     * @param object
     *            executeObject
     * @return Result
     * @throws CenBusinessRuleException
     *             Business exception
     */
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException
    {
        // Returns whatever executeBusiness stored with setBusinessObject, which is an empty
        // ResultDOMImpl after a run that reached its end.
        return (Result) object.getBusinessObject();
    } // End getResult
    
    /**
     * Execute business rules
     * 
     * @param object
     *            executeObject
     * @throws CenBusinessRuleException
     *             Business exception
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
    {
        ISendSapContableRatioRequest rq = null;
        Connection conn = null;
        Pool dbPool = null;
        Map hmResult = null;
        String society = "";
        logger.trace("BEGIN executeBusiness");
        // Names of the uploaded files, each the base name returned by sendData plus ".txt"; the
        // catch blocks pass this list to deleteFileSent when fileSentFTP is set.
        List lstNameFilesNotes = new ArrayList();
        boolean fileSentFTP = false;
        try
        {
            rq = (SendSapContableRatioRequestDOMImpl) object.getRequest();
            String language = rq.getLanguage().getLanguageCode();
            String country = rq.getCountry().getCountryCode();
            // The bundle follows the request's language and country and is passed down to every
            // parameter and constant lookup in this class.
            ResourceBundle errorBundle = ResourceBundle.getBundle(
                    "com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(language, country));
            dbPool = Pool.getInstance();
            conn = dbPool.getConnection("dbcencom", this.getClass().getName());
            // Auto-commit is off so the note, ratio and balance updates below become visible
            // together at the commit; on any failure the rollback in finally discards them all.
            conn.setAutoCommit(false);
            // Both per-user flags are read by getConfig and buildData: when a flag is "S", toll
            // notes of that kind look up their account configuration by group as well as by
            // central.
            MEJ_SEPARAR_PV_GRUPO = CenCmbParamFuncComb.getParamStringByUser(conn, rq.getUser().getId(),
                    "MEJ_SEPARAR_PV_GRUPO", errorBundle);
            MEJ_SEPARAR_PF_GRUPO = CenCmbParamFuncComb.getParamStringByUser(conn, rq.getUser().getId(),
                    "MEJ_SEPARAR_PF_GRUPO", errorBundle);
            // The map must exist before generateDataToSend runs, because unfoldedNote records
            // split notes in it only when it is non-null.
            this.hmNotesUnfoldedBySociety = new HashMap();
            // getNotes does not use the exact day: it selects notes whose ratio date is the first
            // day of this date's month.
            Date sendDate = new Date(rq.getFechaEnvio().getTime());
            society = rq.getSociedad();
            // Maps society code to the StringBuffer holding that society's file. getNotes keeps
            // only notes of the requested society, so the map holds at most that one key.
            hmResult = generateDataToSend(sendDate, conn, errorBundle, society, rq.getUser().getId());
            // Takes out of the working note lists the originals that unfoldedNote split, leaving
            // the two copies it appended, so the balance file below lists the split notes instead
            // of the originals.
            if (this.hmNotesUnfoldedBySociety != null)
            {
                Iterator iterUnfolded = this.hmNotesUnfoldedBySociety.keySet().iterator();
                while (iterUnfolded.hasNext())
                {
                    String strSociety = (String) iterUnfolded.next();
                    List lstNotesUnfoldedSociety = (ArrayList) this.hmNotesUnfoldedBySociety.get(strSociety);
                    if (this.hmNotesBySociety.containsKey(strSociety) && lstNotesUnfoldedSociety != null)
                    {
                        for (int i = 0; i < lstNotesUnfoldedSociety.size(); i++)
                        {
                            // List.remove(Object) removes the first element equal to the note; the
                            // unfolded list holds the same objects that were iterated from this
                            // list in buildDataNew.
                            List lstNotesSociety = (ArrayList) this.hmNotesBySociety.get(strSociety);
                            CencmbRatiosSieCcApuntes note = (CencmbRatiosSieCcApuntes) lstNotesUnfoldedSociety.get(i);
                            lstNotesSociety.remove(note);
                        }
                    }
                }
            }
            // sendData uploads each society's buffer with data version "M1" and returns, per
            // society key, a list whose element 0 is the file base name and element 1 a Boolean
            // success flag.
            CenCmbSendInterfaceSap sendInterface = new CenCmbSendSapFtp();
            Map hmOk = sendInterface.sendData(hmResult, conn, "M1");
            Iterator iter = hmOk.keySet().iterator();
            while (iter.hasNext())
            {
                String strKey = (String) iter.next();
                boolean lbOk = ((Boolean) ((List) hmOk.get(strKey)).get(1)).booleanValue();
                if (lbOk)
                {
                    // From this point until the commit, a failure makes the catch blocks delete
                    // the uploaded files.
                    fileSentFTP = true;
                    lstNameFilesNotes.add((String) ((List) hmOk.get(strKey)).get(0) + ".txt");
                    // Uses the second read of the same rows, which sendWithoutBreakDown,
                    // buildDataNew and unfoldedNote never touch, so amounts rounded or zeroed
                    // while building the file are not written back.
                    List lstValues = (ArrayList) this.hmNotesBySocietyOri.get(strKey);
                    for (int i = 0; i < lstValues.size(); i++)
                    {
                        CencmbRatiosSieCcApuntes note = (CencmbRatiosSieCcApuntes) lstValues.get(i);
                        // The zero-id check skips notes without a row of their own; unfoldedNote
                        // gives its copies id 0.
                        if (note.getNRatiosSieCcApuntes() != 0)
                        {
                            // A non-null return field takes the row out of later runs, since
                            // getNotes selects only rows whose SEC_HECHO_RETORNO is null.
                            note.setSecHechoRetorno("SAP");
                            note.update(conn);
                        }
                    }
                    if (this.hmNotesUnfoldedBySociety != null)
                    {
                        if (this.hmNotesUnfoldedBySociety.containsKey(strKey))
                        {
                            List lstValuesUnfolded = (ArrayList) this.hmNotesUnfoldedBySociety.get(strKey);
                            if (lstValuesUnfolded != null)
                            {
                                for (int i = 0; i < lstValuesUnfolded.size(); i++)
                                {
                                    CencmbRatiosSieCcApuntes note = (CencmbRatiosSieCcApuntes) lstValuesUnfolded.get(i);
                                    if (note.getNRatiosSieCcApuntes() != 0)
                                    {
                                        // Updates a split original only when its return field is
                                        // already set to something other than "SAP"; a note whose
                                        // field is null is left unchanged here.
                                        if (!note.isNullSecHechoRetorno() && !note.getSecHechoRetorno().equals("SAP"))
                                        {
                                            note.setSecHechoRetorno("SAP");
                                            note.update(conn);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // lstNRatiosConsumo holds the distinct consumption ratio ids gathered by the
                    // last getNotes call; each ratio still present is flagged with enviadoSie = 1.
                    if (lstNRatiosConsumo != null)
                    {
                        for (int j = 0; j < lstNRatiosConsumo.size(); j++)
                        {
                            long nRatiosConsumo = ((Long) lstNRatiosConsumo.get(j)).longValue();
                            CencmbRatiosConsumo objRatio = CencmbRatiosConsumo.read(conn, nRatiosConsumo);
                            if (objRatio != null)
                            {
                                objRatio.setEnviadoSie(1);
                                objRatio.update(conn);
                            }
                        }
                    }
                    // The balance update runs only when the user parameter is "S"; any exception
                    // from it is printed and swallowed, so it cannot stop the marking above or the
                    // commit.
                    try
                    {
                        String updateBalance = CenCmbParamFuncComb.getParamStringByUser(conn, rq.getUser().getId(),
                                "MEJ_ACTUALIZAR_SALDOS_APUNTES_SAP", errorBundle);
                        if ("S".equals(updateBalance))
                        {
                            CenCmbMovementsSapNotes.updateBalanceCC(conn, lstValues, errorBundle);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }// fin while
             // Envío de informe de conciliación de balance
            CenRqHeaderData rqHeader = new CenRqHeaderData();
            rqHeader.setConn(conn);
            rqHeader.setErrBundle(errorBundle);
            rqHeader.setUser(rq.getUser());
            rqHeader.setLanguage(rq.getLanguage());
            rqHeader.setCountry(rq.getCountry());
            rqHeader.setProfile(rq.getProfile());
            // Builds the balance reconciliation file from every entry of hmOk, whatever its
            // success flag, with names and buffers added in the same order so that index i of both
            // lists refers to the same society.
            if (!hmOk.isEmpty())
            {
                List lstFilesNotes = null;
                Iterator iterOk = hmOk.keySet().iterator();
                lstNameFilesNotes = new ArrayList();
                lstFilesNotes = new ArrayList();
                String strKey;
                while (iterOk.hasNext())
                {
                    strKey = (String) iterOk.next();
                    List lstNoteFileSend = (List) hmOk.get(strKey);
                    lstNameFilesNotes.add((String) lstNoteFileSend.get(0) + ".txt");
                    lstFilesNotes.add((StringBuffer) hmResult.get(strKey));
                }
                // The cast chain expects hmOk to hold an entry for the requested society; the file
                // date is the current time and the notes passed are the working lists after the
                // removal of split originals.
                CenCmbReportSapUtil.sendBalanceFile(rqHeader, society,
                        (String) ((List) hmOk.get(society)).get(0), new Date((new java.util.Date()).getTime()),
                        this.hmNotesBySociety, "M1", lstNameFilesNotes, lstFilesNotes);
            }
            // Commits the marks; clearing the flag afterwards means a failure in the
            // closing-report step no longer deletes files whose marks are already committed.
            conn.commit();
            fileSentFTP = false;
            // Envío de los informes del cierre contable
            long lSequenceNew = dbPool.getSequence("CENCMB_SEQ_ID_EJEC");
            long lIdSecCompany = CenCmbBatchUtil.getIdSecElemCompany(rqHeader.getUser().getId());
            String strCheckReportSend = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader
                    .getUser().getId(), "MEJ_COMPROBAR_INFORME_ENVIADO", rqHeader.getErrBundle());
            boolean sendReport = false;
            List<CenbdeElementos> listCentrals = CenCmbSapUtil.getCentralsSociety(rqHeader.getConn(), society,
                    "CON");
            // Only when the check parameter is "S" are the centrals of the society examined for
            // closing reports of type CON already sent for sendDate; otherwise sendReport stays
            // false and the reports are always sent.
            if (strCheckReportSend.equals("S"))
            {
                sendReport = CenCmbSendTaxFuelReportSapAut.isSent(strCheckReportSend, rqHeader,
                        "CON", sendDate, listCentrals);
            }
            if (!sendReport)
            {
                CenCmbSendTaxFuelReportSapAut.sendReport(rqHeader, society, lSequenceNew, "CON",
                        sendDate);
                CenCmbSendTaxFuelReportSapAut.setSent(rqHeader, listCentrals, "CON", sendDate);
            }
            else
            {
                // When the reports were already sent, a process error with code CHK_R_SENT is
                // logged instead of sending them again.
                CenCmbGeneralCalc.guardarErrorProc(rqHeader.getConn(), rqHeader.getUser().getId(),
                        "Los informes del cierre contable ya habían sido enviados a la sociedad [" + society + "]",
                        lIdSecCompany, "CHK_R_SENT", lSequenceNew);
                
            }
            // Reached only if every step above succeeded; getResult hands this object back.
            object.setBusinessObject(new ResultDOMImpl());
        }
        catch (InvalidRequest e)
        {
            // fileSentFTP is true from a society's successful send until the commit. The names
            // deleted are those of the files sent so far, or those gathered for the balance file.
            if (fileSentFTP)
                deleteFileSent(conn, lstNameFilesNotes);
            // Every catch below does the same: delete uploaded files when fileSentFTP is set,
            // print and trace the exception, and rethrow it as a CenBusinessRuleException with
            // code 1 and the message as both texts.
            e.printStackTrace();
            logger.trace(e.getMessage());
            throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
        }
        catch (SQLException e)
        {
            if (fileSentFTP)
                deleteFileSent(conn, lstNameFilesNotes);
            e.printStackTrace();
            logger.trace(e.getMessage());
            throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
        }
        catch (BusinessRuleException e)
        {
            if (fileSentFTP)
                deleteFileSent(conn, lstNameFilesNotes);
            e.printStackTrace();
            logger.trace(e.getMessage());
            throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
        }
        catch (GcgcCorruptedRegisterException e)
        {
            if (fileSentFTP)
                deleteFileSent(conn, lstNameFilesNotes);
            e.printStackTrace();
            logger.trace(e.getMessage());
            throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
        }
        catch (InvalidResult e)
        {
            if (fileSentFTP)
                deleteFileSent(conn, lstNameFilesNotes);
            e.printStackTrace();
            logger.trace(e.getMessage());
            throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
        }
        catch (UnsupportedEncodingException e)
        {
            if (fileSentFTP)
                deleteFileSent(conn, lstNameFilesNotes);
            e.printStackTrace();
            logger.trace(e.getMessage());
            throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
        }
        catch (Exception e)
        {
            // Also catches runtime exceptions, such as a failed cast or a missing map entry, so
            // they get the same file deletion and wrapping.
            if (fileSentFTP)
                deleteFileSent(conn, lstNameFilesNotes);
            e.printStackTrace();
            logger.trace(e.getMessage());
            throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
        }
        finally
        {
            try
            {
                if (conn != null)
                {
                    // The rollback runs on success too; after the commit it discards only writes
                    // made since then. The connection then goes back to the pool under the same
                    // name it was taken with.
                    conn.rollback();
                    dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
                    conn = null;
                }
            }
            catch (SQLException sqle)
            {
                logger.trace(sqle.getMessage());
                // An exception thrown here replaces any exception already on its way out of the
                // catch blocks.
                throw new CenBusinessRuleException(1, sqle.getMessage(), sqle
                        .getMessage());
            }
        }
        logger.trace("END executeBusiness");
    } // End executeBusiness
    
    /**
     * Borra del FTP los ficheros ya enviados.
     * 
     * @param conn
     *            connection
     * @param lstNameFilesNotes
     *            nombres de los ficheros
     */
    private void deleteFileSent(Connection conn, List lstNameFilesNotes)
    {
        // Does nothing when the connection or the list is null; otherwise deletes each name in
        // list order through CenCmbSendSapFtp.deleteFile and traces it.
        if (conn != null && lstNameFilesNotes != null)
        {
            for (int i = 0; i < lstNameFilesNotes.size(); i++)
            {
                CenCmbSendSapFtp.deleteFile(conn, (String) lstNameFilesNotes.get(i));
                Log.getInstance().trace("Fichero Borrado FTP: " + (String) lstNameFilesNotes.get(i));
            }
        }
    }
    
    /**
     * 
     * @param sendDate
     *            fecha de envío
     * @param conn
     *            connection
     * @param errorBundle
     *            errorBundle
     * @param society
     * @return map con el resultado
     * @throws InvalidRequest
     * @throws SQLException
     * @throws BusinessRuleException
     */
    private Map generateDataToSend(Date sendDate, Connection conn, ResourceBundle errorBundle, String society,
            long userId) throws InvalidRequest, SQLException, BusinessRuleException
    {
        // Returns society code mapped to file content, and as side effects fills the note maps,
        // the ratio id list and the static constants that the builders read.
        logger.trace("BEGIN generateDataToSend");
        Map hmResult = new HashMap();
        StringBuffer sbResult = new StringBuffer();
        // Obtiene los apuntes agrupables
        this.hmNotesBySociety = getNotes(sendDate, conn, society, errorBundle);
        // A second, separate read of the same rows kept unchanged for the database updates in
        // executeBusiness. Each getNotes call resets lstNRatiosConsumo, so the list ends up from
        // this call.
        this.hmNotesBySocietyOri = getNotes(sendDate, conn, society, errorBundle);
        // Recupera datos de constantes
        moneyEuro = CenCmbShared.getGlobalCteString(conn, "CMB_DD_IND_MONEY_EUR", errorBundle);
        typeOperationCU = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS",
                errorBundle);
        typeOperationIC = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_SPECIAL_TAX",
                errorBundle);
        // Coal import type and subtype stay at -1 until loaded here; buildFieldReferenciaOrAsigna
        // adds "CI " to the reference only when a note matches both.
        typeCoalImport = CenCmbShared.getGlobalCteLong(conn, "CMB_TYPE_COAL_IMPORT", errorBundle);
        subtypeCoalImport = CenCmbShared.getGlobalCteLong(conn, "CMB_SUBTYPE_COAL_IMPORT", errorBundle);
        // The line break is stored as escaped text; unescapeJava turns the text backslash-r
        // backslash-n into a real carriage return and line feed.
        String saltoLinea = CenCmbParamFuncComb.getParamStringByUser(conn, userId,
                    "SALTO_LINEA_FICHEROS_APUNTES_SAP", errorBundle);
            saltoLinea = StringEscapeUtils.unescapeJava(saltoLinea);
            
        // Genera el contenido del fichero de cada sociedad
        Iterator iter = this.hmNotesBySociety.keySet().iterator();
        List lstNotes = null;
        String strKey = "";
        // One file per society key; with getNotes filtering by society this loop runs at most
        // once.
        while (iter.hasNext())
        {
            strKey = (String) iter.next();
            sbResult = new StringBuffer();
            lstNotes = (ArrayList) this.hmNotesBySociety.get(strKey);
            
            // Read per society; when it is "S", toll notes whose configuration disables the
            // breakdown are folded into their consumption note before building.
            String sendWithOutBreakDown = CenCmbParamFuncComb.getParamStringByUser(conn, userId ,"ACTIVE_SEND_SAP_WITHOUT_BREAKDOWN",errorBundle);
            
            if("S".equals(sendWithOutBreakDown)){
        		lstNotes = sendWithoutBreakDown(conn,lstNotes,errorBundle);
        		// The folded list replaces the map entry so that unfoldedNote, the removal in
        		// executeBusiness and the balance file all work on the list that was written.
        		this.hmNotesBySociety.put(strKey, lstNotes);
        	}

            // Control record: "0", the society code, "3", data version "M1", the run day as
            // yyyyMMdd, then the line break, so society AB gives "0AB3M1" followed by eight date
            // digits.
            sbResult.append("0");//Sección de control
            sbResult.append(strKey);//Sociedad
            sbResult.append("3");//Cuentas a pagar
            sbResult.append("M1");//Versión de datos.
            sbResult.append(CenCmbDate.getDateString(new Date((new java.util.Date()).getTime()), "yyyyMMdd"));//Registro Batch
            sbResult.append(saltoLinea);
            // buildDataNew appends the header and item records of every note to the same buffer
            // after the control record.
            sbResult = buildDataNew(lstNotes, strKey, conn, sbResult, errorBundle, userId);
            hmResult.put(strKey, sbResult);
        }
        logger.trace("END generateDataToSend");
        return hmResult;
    }
    
    /**
     * Acumula los importes de peajes (PV/PF) que no se envían desglosados en el apunte de consumo del mismo
     * grupo y combustible.
     * @param conn
     * @param lstNotes
     * @param bundle
     * @return lista de apuntes a enviar
     * @throws BusinessRuleException
     * @throws SQLException
     */
    private List sendWithoutBreakDown(Connection conn, List lstNotes, ResourceBundle bundle) throws BusinessRuleException, SQLException{
    	// indica si existe el apunte de consumo donde acumular
    	boolean existOpeCU = false;
    	// Splits the notes into non-toll notes and toll notes of the variable (PV) or fixed (PF)
    	// type, then folds each toll note whose configuration disables the breakdown into a
    	// matching consumption note; the result lists the non-toll notes first, then the toll
    	// notes that remain, in input order.
    	String typeOpeCU = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS", bundle);
    	// obtener los tipo de operación de Peaje gastado fijo y variable
    	String typeOpePV = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_VARIABLE_TOLLS", bundle);
    	String typeOpePF = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS", bundle);
    	
    	
    	// First pass: non-toll notes are copied, so adding toll amounts later changes the copies
    	// and not the notes in the caller's list.
    	List listSapNotes = new ArrayList();
    	CencmbRatiosSieCcApuntes sapNoteDes = null;
    	CencmbRatiosSieCcApuntes sapNoteSinDes = null;
    	for (int i = 0; i < lstNotes.size(); ++i){
    		sapNoteDes = (CencmbRatiosSieCcApuntes)lstNotes.get(i);
    		if(sapNoteDes.getTipoPeaje().equals(typeOpePF) || sapNoteDes.getTipoPeaje().equals(typeOpePV)){
    			continue;//registros con operación PF y PV seran tratados despues de los otros registros.
    		}
    		else{
    			sapNoteSinDes = sapNoteDes.copy();
    			listSapNotes.add(sapNoteSinDes);
    		}
    	}
    	//Buscar en lista de sap, si existe el tipo de operacion
    	//tratar los registros de PV o PF
    	for (int i = 0; i < lstNotes.size(); ++i){ 
    		sapNoteDes = (CencmbRatiosSieCcApuntes)lstNotes.get(i);
    		
    		// Second pass: only PV and PF notes; a note whose configuration keeps the breakdown is
    		// added unchanged.
    		if(sapNoteDes.getTipoPeaje().equals(typeOpePF) || sapNoteDes.getTipoPeaje().equals(typeOpePV)){
    			if(!checkSendWithBreakDown(conn,sapNoteDes,"CON")){
    				existOpeCU = false;
    				for (int j = 0; j < listSapNotes.size(); ++j){
    					sapNoteSinDes = (CencmbRatiosSieCcApuntes)listSapNotes.get(j);
    					// A match needs the same group and fuel, the consumption operation and no
    					// toll type of its own; the loop stops at the first match, so only one
    					// consumption note receives the amount.
    					if(sapNoteSinDes.getCodGrupo() == sapNoteDes.getCodGrupo() && 
    					   sapNoteSinDes.getCodTipoOperacion().equals(typeOpeCU) && 
    					   sapNoteSinDes.isNullTipoPeaje() &&
    					   sapNoteSinDes.getNCombustible()== sapNoteDes.getNCombustible()){
    						// Example: a consumption note of 100 and a PV toll note of 20 in the
    						// same group and fuel, breakdown off, give a single consumption note
    						// of 120 and no toll note.
    						sapNoteSinDes.setImporte(sapNoteSinDes.getImporte() + sapNoteDes.getImporte());
    						existOpeCU = true;
    						break;
    					}
    				}
    				// With no consumption note to fold into, the toll note itself, not a copy, has
    				// its toll type cleared and is sent as a standalone note under its own
    				// operation.
    				if(!existOpeCU){
    					sapNoteDes.setNullTipoPeaje();
    					listSapNotes.add(sapNoteDes);
    				}
    			}
    			else{
    				listSapNotes.add(sapNoteDes);
    			}
    		}
    	}
    	// The returned list may hold fewer notes than the input when toll amounts were folded.
    	return listSapNotes;
    }
    
    /**
     * Verificar si se debe enviar los apuntes con el desglose correspondiente.
     * @param conn
     * @param sapNotes
     * @param tipoRatio
     * @return true si se envía con desglose
     * @throws SQLException
     */
    private boolean checkSendWithBreakDown(Connection conn, CencmbRatiosSieCcApuntes sapNotes,String tipoRatio) throws SQLException{
    	// Defaults to sending the breakdown: it is disabled only when a configuration row exists
    	// for the note's society, group and toll type with the given ratio type and its
    	// enviarDesglosePeajes flag is false.
    	boolean sendWithBreakDown = true;
    	
    	StringBuffer strWhere = new StringBuffer(100);
    	//Buscar el registro de configuración por sociedad, grupo,tipo de operación y tipo de información.
    	strWhere.append("SOCIEDAD = '").append(sapNotes.getSociedad()).append("'");
    	strWhere.append(" AND COD_GRUPO = ").append(sapNotes.getCodGrupo());
    	strWhere.append(" AND COD_TIPO_OPERACION = '").append(sapNotes.getTipoPeaje()).append("'");
    	strWhere.append(" AND TIPO_RATIO = '").append(tipoRatio).append("'");
    	// Builds the filter from the note's values as text; when several rows match, only the
    	// first one returned is used.
    	List listConfig = CencmbSapConfig.search(conn, strWhere.toString(), "");
    	if(!listConfig.isEmpty()){
    		CencmbSapConfig cmbSapConfig = (CencmbSapConfig)listConfig.get(0);
    		if(!cmbSapConfig.getEnviarDesglosePeajes()){
    			sendWithBreakDown = false;
    		}
    	}
    	
    	return sendWithBreakDown;
    }
    
    /**
     * 
     * @param lstNotes
     *            Apuntes agrupables
     * @param society
     *            Sociedad
     * @param conn
     *            Conexión
     * @param errorBundle
     *            errorBundle
     * @return StringBuffer con el resultado
     * @throws BusinessRuleException
     * @throws SQLException
     */
    private StringBuffer buildData(List lstNotes, String society, Connection conn, StringBuffer sbResult,
            ResourceBundle errorBundle, long userId) throws BusinessRuleException, SQLException
    {
        // For each note looks up its account configuration with the same rules as getConfig, then
        // writes a header and item pair dated the last day of the ratio month and a reversal pair
        // dated the first day of the following month.
        logger.trace("BEGIN buildData");
        StringBuffer sbData = sbResult;
        
        List lstCountDetails = null;
        
        String typeOperationPV = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_VARIABLE_TOLLS", errorBundle);
        String typeOperationPF = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS", errorBundle);
        
        for (int i = 0; i < lstNotes.size(); i++)
        {
            lstCountDetails = null;
            CencmbRatiosSieCcApuntes note = (CencmbRatiosSieCcApuntes) lstNotes.get(i);
            // obtiene las cuentas
            if(note.isNullTipoPeaje())
            {
            	// Group is passed to the lookup only for consumption, special-tax or operations
            	// listed by opeParamSap; any other operation looks up by central alone.
            	if(this.typeOperationCU.equals(note.getCodTipoOperacion()) || opeParamSap(conn, note.getCodTipoOperacion()) || typeOperationIC.equals(note.getCodTipoOperacion()))
            	{
	                lstCountDetails = CenCmbSapUtil.getConfigData(note.getCodTipoOperacion(), note.getCodSubtipoCombustible(), conn,
	                        errorBundle, String.valueOf(note.getCodCentral()), String.valueOf(note.getCodGrupo()), "CON");
            	}
            	else
            	{
            		lstCountDetails = CenCmbSapUtil.getConfigData(note.getCodTipoOperacion(), note.getCodSubtipoCombustible(), conn,
	                        errorBundle, String.valueOf(note.getCodCentral()), null, "CON");
            	}
            }
            else
            {
            	// For toll notes the toll type replaces the operation; && binds tighter than ||,
            	// so the group is used when the note is PV with its flag "S" or PF with its flag
            	// "S".
            	if((typeOperationPV.equals(note.getTipoPeaje()) && "S".equals(this.MEJ_SEPARAR_PV_GRUPO) || typeOperationPF.equals(note.getTipoPeaje()) && "S".equals(this.MEJ_SEPARAR_PF_GRUPO)))
            	{
            		lstCountDetails = CenCmbSapUtil.getConfigData(note.getTipoPeaje(), note.getCodSubtipoCombustible(), conn,
	                        errorBundle, String.valueOf(note.getCodCentral()), String.valueOf(note.getCodGrupo()), "CON");
            	}
            	else
            	{
	                // PRE-CABECERA: OPERACION (Es un tipo de servicio)
	                lstCountDetails = CenCmbSapUtil.getConfigData(note.getTipoPeaje(), note.getCodSubtipoCombustible(), conn,
	                        errorBundle, String.valueOf(note.getCodCentral()), null, "CON");
        		}
            }
            // CABECERA-Linea FINAL
            sbData = buildHead(sbData, conn, society, note, CenCmbDate.getDateString(CenCmbDate.lastDay(note
                    .getFechaRatio() == null ? note.getFechaTransitos() : note.getFechaRatio()),
                    "yyyyMMdd"), false, errorBundle, CenCmbDate.getDateString(CenCmbDate.lastDay(note
                            .getFechaRatio() == null ? note.getFechaTransitos() : note.getFechaRatio()),
                             "yyyyMMdd"));
            // DETALLE-Linea Final
            sbData = buildDetail(sbData, society, conn, note, lstCountDetails, false, errorBundle, CenCmbDate
                    .getDateString(CenCmbDate.lastDay(note.getFechaRatio() == null ? note.getFechaTransitos() : note
                            .getFechaRatio()), "yyyyMMdd"), userId);
            // CABECERA-Linea INICIAL
            sbData = buildHead(sbData, conn, society, note, CenCmbDate.getDateString(CenCmbDate.firstDay(CenCmbDate
                    .calculaFecha(note.getFechaRatio() == null ? note.getFechaTransitos() : note.getFechaRatio(),
                    "MEN", 1)), "yyyyMMdd"), true, errorBundle, CenCmbDate
                    .getDateString(CenCmbDate.lastDay(note.getFechaRatio() == null ? note.getFechaTransitos() : note
                            .getFechaRatio()), "yyyyMMdd"));
            // The ratio date falls back to the transit date when null; for a ratio in month M the
            // reversal header gets the first day of M+1 through calculaFecha with "MEN" and 1, and
            // both item lines keep the last day of M.
            sbData = buildDetail(sbData, society, conn, note, lstCountDetails, true, errorBundle, CenCmbDate
                    .getDateString(CenCmbDate.lastDay(note.getFechaRatio() == null ? note.getFechaTransitos() : note
                            .getFechaRatio()), "yyyyMMdd"), userId);
        }
        logger.trace("END buildData");
        return sbData;
    }

    private StringBuffer buildDataNew(List lstNotes, String society, Connection conn, StringBuffer sbResult,
            ResourceBundle errorBundle, long userId) throws BusinessRuleException, SQLException
    {
        // Writes each note as a header plus item lines dated the last day of its ratio month and a
        // reversal header plus item lines dated the first day of the next month, with two special
        // cases: near-zero amounts and, when the parameter allows, amounts and quantities of
        // opposite sign.
        logger.trace("BEGIN buildDataNew");
        StringBuffer sbData = sbResult;

        List lstCountDetails = null;

        String typeOperationPV = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_VARIABLE_TOLLS",
                errorBundle);
        String typeOperationPF = CenCmbShared
                .getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS", errorBundle);

        // When "S", notes whose amount and quantity have opposite signs are split by unfoldedNote
        // instead of being written as one pair of lines.
        String mejV2014Rq24DiferentesSignos = CenCmbParamFuncComb.getParamStringByUser(conn, userId,
                "MEJ_V2014_RQ24_DIFERENTES_SIGNOS", errorBundle);

        boolean onlyQuantity = false;
        double importe = 0.0;
        double quantity = 0.0;
        boolean retrocede = true;
        boolean notRetrocede = false;
        boolean distinctSign = false;
        // The size is taken once, so copies that unfoldedNote appends to this same list while the
        // loop runs are not themselves written.
        int size = lstNotes.size();
        for (int i = 0; i < size; i++)
        {
            lstCountDetails = null;
            CencmbRatiosSieCcApuntes note = (CencmbRatiosSieCcApuntes) lstNotes.get(i);
            distinctSign = false;
            importe = note.getImporte();
            // The account configuration is looked up once per note and reused for every item line
            // of that note.
            lstCountDetails = getConfig(conn, note, errorBundle, typeOperationPV, typeOperationPF);

            onlyQuantity = false;
            quantity = note.getCantidadFisica();
            // An amount strictly between -0.01 and 0.01 is treated as quantity only: the note is
            // given a token amount of 0.01 with the sign of its quantity, so quantity -50 with
            // amount 0.004 becomes amount -0.01.
            if ((note.getImporte() < 0.01 && note.getImporte() > -0.01) || note.getImporte() == 0)
            {
                onlyQuantity = true;
                if (quantity < 0)
                    note.setImporte(-0.01);
                else
                    note.setImporte(0.01);
            }
            // First header for every note: dated the last day of the ratio month and not a
            // reversal.
            sbData = buildHead(sbData, conn, society, note, CenCmbDate.getDateString(CenCmbDate.lastDay(note
                    .getFechaRatio() == null ? note.getFechaTransitos() : note.getFechaRatio()),
                    "yyyyMMdd"), notRetrocede, errorBundle, CenCmbDate.getDateString(CenCmbDate
                    .lastDay(note.getFechaRatio() == null ? note.getFechaTransitos() : note.getFechaRatio()),
                    "yyyyMMdd"));
            // Only for amounts not rounded above; a note with amount -30 and quantity 12
            // qualifies, one with amount 30 and quantity 12 does not.
            if (mejV2014Rq24DiferentesSignos.equals("S") && !onlyQuantity
                    && ((note.getImporte() < 0 && note.getCantidadFisica() > 0)
                    || (note.getImporte() > 0 && note.getCantidadFisica() < 0)))
            {
                sbData = unfoldedNote(sbData, society, conn, note, lstCountDetails, false, errorBundle, userId);
            }
            else
            {
                // Regular path: item lines for the whole note dated the last day of the month.
                sbData = buildDetail(sbData, society, conn, note, lstCountDetails, notRetrocede, errorBundle,
                        CenCmbDate.getDateString(CenCmbDate.lastDay(note.getFechaRatio() == null ? note
                                .getFechaTransitos() : note.getFechaRatio()), "yyyyMMdd"),
                        userId);
                // For a quantity-only note, extra lines cancel the token amount: with amount -0.01
                // and quantity -50, a second header and item pair carries +0.01 and quantity 0, so
                // the month-end amounts sum to zero while the quantity -50 appears once.
                if (onlyQuantity)
                {
                    note.setCantidadFisica(0);
                    note.setImporte(note.getImporte() * -1);
                    sbData = buildHead(sbData, conn, society, note, CenCmbDate.getDateString(CenCmbDate.lastDay(note
                            .getFechaRatio() == null ? note.getFechaTransitos() : note.getFechaRatio()),
                            "yyyyMMdd"), notRetrocede, errorBundle, CenCmbDate.getDateString(CenCmbDate
                            .lastDay(note.getFechaRatio() == null ? note.getFechaTransitos() : note.getFechaRatio()),
                            "yyyyMMdd"));
                    sbData = buildDetail(sbData, society, conn, note, lstCountDetails, notRetrocede, errorBundle,
                            CenCmbDate.getDateString(CenCmbDate.lastDay(note.getFechaRatio() == null ? note
                                    .getFechaTransitos() : note.getFechaRatio()), "yyyyMMdd"),
                            userId);
                    // The cancelling amount also gets its reversal header and item lines, dated
                    // the first day of the next month.
                    sbData = buildHead(sbData, conn, society, note, CenCmbDate.getDateString(CenCmbDate.firstDay(CenCmbDate
                            .calculaFecha(note.getFechaRatio() == null ? note.getFechaTransitos() : note.getFechaRatio(),
                                    "MEN", 1)), "yyyyMMdd"), retrocede, errorBundle,
                            CenCmbDate.getDateString(CenCmbDate.lastDay(note.getFechaRatio() == null ? note
                                    .getFechaTransitos() : note.getFechaRatio()), "yyyyMMdd"));
                    sbData = buildDetail(sbData, society, conn, note, lstCountDetails, retrocede, errorBundle,
                            CenCmbDate.getDateString(CenCmbDate.lastDay(note.getFechaRatio() == null ? note
                                    .getFechaTransitos() : note.getFechaRatio()), "yyyyMMdd"),
                            userId);
                    // deshaciendo cambio
                    note.setImporte(note.getImporte() * -1);
                    // Restores the token amount and the quantity before the reversal of the note
                    // itself below.
                    note.setCantidadFisica(quantity);
                }
                // Reversal of the note: header dated the first day of the next month with the
                // month-end date as second date, then item lines.
                sbData = buildHead(sbData, conn, society, note, CenCmbDate.getDateString(CenCmbDate.firstDay(CenCmbDate
                        .calculaFecha(note.getFechaRatio() == null ? note.getFechaTransitos() : note.getFechaRatio(),
                                "MEN", 1)), "yyyyMMdd"), retrocede, errorBundle,
                        CenCmbDate.getDateString(CenCmbDate.lastDay(note.getFechaRatio() == null ? note
                                .getFechaTransitos() : note.getFechaRatio()), "yyyyMMdd"));
                sbData = buildDetail(sbData, society, conn, note, lstCountDetails, retrocede, errorBundle,
                        CenCmbDate.getDateString(CenCmbDate.lastDay(note.getFechaRatio() == null ? note
                                .getFechaTransitos() : note.getFechaRatio()), "yyyyMMdd"),
                        userId);
            }

            // Quantity-only notes end with an amount of exactly 0, not their value as read; the
            // database updates use the untouched second read of the rows.
            if (onlyQuantity)
                note.setImporte(0);
        }
        logger.trace("END buildDataNew");
        return sbData;
    }

    private StringBuffer unfoldedNote(StringBuffer sbData, String society, Connection conn,
            CencmbRatiosSieCcApuntes note, List lstCountDetails, boolean isRetro, ResourceBundle errorBundle,
            long userId) throws SQLException, BusinessRuleException
    {
        // Splits a note into an amount-only copy and a quantity-only copy, each written for the
        // month end and for the reversal; the caller has already written the first header, using
        // the original note.
        boolean retrocede = true;
        boolean notRetrocede = false;
        double quantity = note.getCantidadFisica();
        double importe = note.getImporte();
        double importeMayorizado = 0;
        // The amount is pushed 0.01 further from zero to offset the token 0.01 the quantity copy
        // carries: amount 80 with quantity -5 gives an amount copy of 80.01 and a quantity copy of
        // -0.01, which sum to 80.00.
        if (importe > 0)
            importeMayorizado = importe + 0.01;
        else
            importeMayorizado = importe + -0.01;

        // Both copies get id 0, so executeBusiness skips them when marking rows, and the reversal
        // headers written from them show 0 in their id field.
        CencmbRatiosSieCcApuntes noteQuantiy = note.copy();
        noteQuantiy.setNRatiosSieCcApuntes(0);
        CencmbRatiosSieCcApuntes noteAmount = note.copy();
        noteAmount.setNRatiosSieCcApuntes(0);

        // The original is recorded so executeBusiness can take it out of the working list and
        // include it in its second marking loop.
        if (this.hmNotesUnfoldedBySociety != null)
        {
            if (this.hmNotesUnfoldedBySociety.containsKey(society))
            {
                List lstNotesSociety = (ArrayList) this.hmNotesUnfoldedBySociety.get(society);
                lstNotesSociety.add(note);
                this.hmNotesUnfoldedBySociety.put(society, lstNotesSociety);
            }
            else
            {
                List lstNotesSociety = new ArrayList();
                lstNotesSociety.add(note);
                this.hmNotesUnfoldedBySociety.put(society, lstNotesSociety);
            }
        }

        // importe
        noteAmount.setImporte(importeMayorizado);
        // The amount copy carries no quantity.
        noteAmount.setCantidadFisica(0);
        sbData = buildDetail(sbData, society, conn, noteAmount, lstCountDetails, notRetrocede, errorBundle,
                CenCmbDate.getDateString(CenCmbDate
                        .lastDay(noteAmount.getFechaRatio() == null ? noteAmount.getFechaTransitos() : noteAmount
                                .getFechaRatio()), "yyyyMMdd"), userId);
        // Header for the quantity lines, built from the original note; the caller passes isRetro
        // false, so its second date equals its accounting date.
        sbData = buildHead(sbData, conn, society, note, CenCmbDate.getDateString(
                CenCmbDate.lastDay(noteQuantiy.getFechaRatio() == null ? noteQuantiy.getFechaTransitos() : noteQuantiy
                        .getFechaRatio()), "yyyyMMdd"), isRetro, errorBundle, CenCmbDate
                .getDateString(CenCmbDate.lastDay(noteQuantiy.getFechaRatio() == null ? noteQuantiy.getFechaTransitos()
                        : noteQuantiy.getFechaRatio()), "yyyyMMdd"));
        // cantidad
        noteQuantiy.setCantidadFisica(quantity);
        // The quantity copy carries the token amount with the sign of its quantity.
        if (quantity > 0)
            noteQuantiy.setImporte(0.01);
        else
            noteQuantiy.setImporte(-0.01);

        // Month-end item lines for the quantity copy; the reversal headers and lines for both
        // copies follow, dated the first day of the next month.
        sbData = buildDetail(sbData, society, conn, noteQuantiy, lstCountDetails, notRetrocede, errorBundle,
                CenCmbDate.getDateString(CenCmbDate.lastDay(noteQuantiy.getFechaRatio() == null ? noteQuantiy
                        .getFechaTransitos() : noteQuantiy.getFechaRatio()), "yyyyMMdd"), userId);
        // importe
        sbData = buildHead(sbData, conn, society, noteAmount, CenCmbDate.getDateString(CenCmbDate.firstDay(CenCmbDate
                .calculaFecha(
                        noteAmount.getFechaRatio() == null ? noteAmount.getFechaTransitos() : noteAmount
                                .getFechaRatio(), "MEN", 1)), "yyyyMMdd"),
                retrocede, errorBundle, CenCmbDate.getDateString(CenCmbDate.lastDay(noteAmount.getFechaRatio() == null ? noteAmount
                        .getFechaTransitos() : noteAmount.getFechaRatio()), "yyyyMMdd"));
        sbData = buildDetail(sbData, society, conn, noteAmount, lstCountDetails, retrocede, errorBundle,
                CenCmbDate.getDateString(CenCmbDate.lastDay(noteAmount.getFechaRatio() == null ? noteAmount
                        .getFechaTransitos() : noteAmount.getFechaRatio()), "yyyyMMdd"), userId);
        // cantidad
        sbData = buildHead(sbData, conn, society, noteQuantiy,
                CenCmbDate.getDateString(CenCmbDate.firstDay(CenCmbDate.calculaFecha(
                        noteQuantiy.getFechaRatio() == null ? noteQuantiy.getFechaTransitos() : noteQuantiy
                                .getFechaRatio(), "MEN", 1)), "yyyyMMdd"),
                retrocede, errorBundle, CenCmbDate.getDateString(CenCmbDate.lastDay(noteQuantiy.getFechaRatio() == null ? noteQuantiy
                        .getFechaTransitos() : noteQuantiy.getFechaRatio()), "yyyyMMdd"));
        sbData = buildDetail(sbData, society, conn, noteQuantiy, lstCountDetails, retrocede, errorBundle,
                CenCmbDate.getDateString(CenCmbDate.lastDay(noteQuantiy.getFechaRatio() == null ? noteQuantiy
                        .getFechaTransitos() : noteQuantiy.getFechaRatio()), "yyyyMMdd"), userId);
        // agrego los apuntes desglosados a los de la sociedad
        if (this.hmNotesBySociety != null)
        {
            // The two copies are appended to the working list that buildDataNew is iterating; its
            // size was fixed before the loop, so they are not written a second time.
            if (this.hmNotesBySociety.containsKey(society))
            {
                List lstNotesSociety = (ArrayList) this.hmNotesBySociety.get(society);
                lstNotesSociety.add(noteQuantiy);
                lstNotesSociety.add(noteAmount);
                this.hmNotesBySociety.put(society, lstNotesSociety);
            }
            else
            {
                List lstNotesSociety = new ArrayList();
                lstNotesSociety.add(noteQuantiy);
                lstNotesSociety.add(noteAmount);
                this.hmNotesBySociety.put(society, lstNotesSociety);
            }
        }

        return sbData;
    }

    private List getConfig(Connection conn, CencmbRatiosSieCcApuntes note, ResourceBundle errorBundle,
            String typeOpePV, String typeOpePF) throws SQLException, BusinessRuleException
    {
        // Returns the account configuration list that buildDetail reads by index: 0 and 1
        // concepts, 2 and 3 sublists of account class and work order, 5 a transfer work order, 6
        // and 7 texts, 8 and 9 Boolean work-order flags, 10 societies.
        List lstConfig = null;
        // obtiene las cuentas
        if (note.isNullTipoPeaje())
       	
        {
        	// Non-toll notes look up by their operation; the group is passed only for consumption,
        	// operations listed by opeParamSap, or special tax, and otherwise null so the lookup
        	// uses the central alone.
        	if(this.typeOperationCU.equals(note.getCodTipoOperacion()) || opeParamSap(conn, note.getCodTipoOperacion()) || typeOperationIC.equals(note.getCodTipoOperacion()))
        	{
        		lstConfig = CenCmbSapUtil.getConfigData(note.getCodTipoOperacion(), note.getCodSubtipoCombustible(),
                    conn, errorBundle, String.valueOf(note.getCodCentral()), String.valueOf(note.getCodGrupo()),
                    "CON");
        	}
        	else
        	{
        		lstConfig = CenCmbSapUtil.getConfigData(note.getCodTipoOperacion(), note.getCodSubtipoCombustible(),
                        conn, errorBundle, String.valueOf(note.getCodCentral()), null,
                    "CON");
        	}
       	
        }
        else
        {
        	// Toll notes look up by toll type; && binds tighter than ||, so the group is passed
        	// for PV with MEJ_SEPARAR_PV_GRUPO "S" or PF with MEJ_SEPARAR_PF_GRUPO "S".
        	if((typeOpePV.equals(note.getTipoPeaje()) && "S".equals(this.MEJ_SEPARAR_PV_GRUPO) || typeOpePF.equals(note.getTipoPeaje())&& "S".equals(this.MEJ_SEPARAR_PF_GRUPO)))
        	{
        		lstConfig = CenCmbSapUtil.getConfigData(note.getTipoPeaje(), note.getCodSubtipoCombustible(),
                        conn, errorBundle, String.valueOf(note.getCodCentral()), String.valueOf(note.getCodGrupo()),
                        "CON");
        	}
        	else
        	{
                // PRE-CABECERA: OPERACION (Es un tipo de servicio)
                lstConfig = CenCmbSapUtil.getConfigData(note.getTipoPeaje(), note.getCodSubtipoCombustible(),
                        conn, errorBundle, String.valueOf(note.getCodCentral()), null,
                    "CON");
        	}
        }
        return lstConfig;
    }

    public static boolean opeParamSap(Connection conn, String strCodTipoOperacion) throws SQLException
    {
    	// True when at least one CencmbSapOperaciones row has OPERACION_SAP equal to the given
    	// code, and false on zero rows.
    	boolean opeParam=false;
    	String strWhere="OPERACION_SAP = '"+strCodTipoOperacion +"'";
    	if(CencmbSapOperaciones.countByCriteria(conn,strWhere)>0)
    		opeParam=true;
    	
    	return opeParam;
    }
    
    /**
     * Cabecera
     * 
     * @param sbData
     *            sbData
     * @param conn
     *            conn
     * @param society
     *            society
     * @param note
     *            note
     * @param dateContable
     *            dateContable
     * @param errorBundle
     *            errorBundle
     * @return StringBuffer result
     */
    private StringBuffer buildHead(StringBuffer sbData, Connection conn, String society, CencmbRatiosSieCcApuntes note,
            String dateContable, boolean isRetro, ResourceBundle errorBundle, String dateReference)
            throws BusinessRuleException, SQLException
    {
        // Appends one header record, ending with the line break, to sbData and returns the same
        // buffer.
        logger.trace("BEGIN buildHead");
        // The line break is read with the note's user here, while buildDetail reads it with the
        // request's user.
        String saltoLinea = CenCmbParamFuncComb.getParamStringByUser(conn, note.getNUsuario(),
                    "SALTO_LINEA_FICHEROS_APUNTES_SAP", errorBundle);
            saltoLinea = StringEscapeUtils.unescapeJava(saltoLinea);
        // Layout: "1", society, document class constant, accounting date, second date, currency in
        // 5, reference in 16, note id in 10, fuel subtype code in 5, operation in 10, each padded
        // with spaces.
        sbData.append("1");//Registro Header
        sbData.append(society);//Sociedad
        // Campo Clpo. Documento
        sbData.append(CenCmbShared.getGlobalCteString(conn, "CLASS_DOCUMENT_FIELD_ESTIMATED", errorBundle));
        sbData.append(dateContable);
        // A reversal header carries the month-end date of the ratio month after the next-month
        // accounting date; a regular header repeats the accounting date.
        if (isRetro)
        {
            sbData.append(CenCmbDate.getDateString(
                    CenCmbDate.lastDay(note.getFechaRatio() == null ? note.getFechaTransitos() : note.getFechaRatio()),
                    "yyyyMMdd"));
        }
        else
        {
            sbData.append(dateContable);
        }
        // Campo Tipo de Moneda
        sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(moneyEuro, ' ', 5));
        // Campo referencia/Asignación
        sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(buildFieldReferenciaOrAsigna(conn, note, isRetro,
                errorBundle, dateReference, true), ' ', 16));
        // Copies made by unfoldedNote have id 0, which is written as "0" padded to 10.
        sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(String.valueOf(note.getNRatiosSieCcApuntes()), ' ',
                10));
        // The fuel subtype is written as its translated code, not the internal number.
        sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(CenCmbSapUtil.getCodSapSubtypeFuel(conn, note
                .getCodSubtipoCombustible()), ' ', 5));
        // The toll type is written instead of the operation when the note has one.
        sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(note.isNullTipoPeaje() ? note.getCodTipoOperacion()
                : note.getTipoPeaje(), ' ', 10));
        sbData.append(saltoLinea);
        logger.trace("END buildHead");
        return sbData;
    }

    /**
     * Build referencia o asiganación
     * 
     * @param conn
     *            conn
     * @param note
     *            note
     * @param isRetro
     *            isRetro
     * @param errorBundle
     *            errorBundle
     * @param date
     *            date
     * @param isReferencia
     *            isReferencia
     * @return String
     */
    private String buildFieldReferenciaOrAsigna(Connection conn, CencmbRatiosSieCcApuntes note, boolean isRetro,
            ResourceBundle errorBundle, String date, boolean isReferencia) throws BusinessRuleException,
            SQLException
    {
        // Builds the reference text from a prefix constant and the month and two-digit year of a
        // yyyyMMdd date, giving prefix + MM + yy; headers call it with isReferencia true, item
        // lines with false.
        StringBuffer sbData = new StringBuffer();
        String subtypeCI = "";
        // Special-tax notes get a fixed constant in the header and an empty reference on item
        // lines.
        if (isReferencia && this.typeOperationIC.equals(note.getCodTipoOperacion()))
        {
            sbData.append(CenCmbShared
                    .getGlobalCteString(conn, "REFERENCIA_CABECERA_APUNTES_CV_M1", errorBundle));
        }
        else if (isReferencia == false && this.typeOperationIC.equals(note.getCodTipoOperacion()))
        {
            sbData.append("");
        }
        else
        {
            // "CI " is added only when both the fuel type and subtype equal the coal import
            // constants, and it appears only in the purchase prefixes below.
            if (note.getCodTipoCombustible() == typeCoalImport && note.getCodSubtipoCombustible() == subtypeCoalImport)
            {
                subtypeCI = "CI ";
            }
            // Consumption without a toll type uses the monthly consumption prefix, its retro form
            // for reversals.
            if ((this.typeOperationCU.equals(note.getCodTipoOperacion()) || this.typeOperationIC
                    .equals(note.getCodTipoOperacion()))
                    && note.isNullTipoPeaje())
            {
                if (isRetro)
                {
                    sbData.append(CenCmbShared.getGlobalCteString(conn, "RETRO_ESTIM_MENSUAL_CONSUMOS",
                            errorBundle)
                            + date.substring(4, 6) + date.substring(2, 4));
                }
                else
                {
                    sbData.append(CenCmbShared.getGlobalCteString(conn, "ESTIM_MENSUAL_CONSUMOS", errorBundle)
                            + date.substring(4, 6) + date.substring(2, 4));
                }
            }
            else if (this.typeOperationCU.equals(note.getCodTipoOperacion()) && !note.isNullTipoPeaje())
            {
                // Consumption with a toll type uses the toll prefix, its retro form for reversals.
                if (isRetro)
                {
                    sbData.append(CenCmbShared.getGlobalCteString(conn, "RETRO_ESTIM_PEAJES", errorBundle)
                            + date.substring(4, 6) + date.substring(2, 4));
                }
                else
                {
                    sbData.append(CenCmbShared.getGlobalCteString(conn, "ESTIM_PEAJES", errorBundle)
                            + date.substring(4, 6) + date.substring(2, 4));
                }
            }
            else
            {
                // Any other operation uses the purchase prefix without breakdown, followed by "CI
                // " when set, then MMyy.
                if (isRetro)
                {
                    sbData
                            .append(CenCmbShared.getGlobalCteString(conn,
                                    "RETRO_ESTIM_MENSUAL_COMPRAS_SIN_DESGLOSE", errorBundle)
                                    + subtypeCI + date.substring(4, 6) + date.substring(2, 4));
                }
                else
                {
                    sbData.append(CenCmbShared.getGlobalCteString(conn, "ESTIM_MENSUAL_COMPRAS_SIN_DESGLOSE", errorBundle)
                            + subtypeCI + date.substring(4, 6) + date.substring(2, 4));
                }
            }
        }
        // An empty string is returned only for special-tax item lines; rellenarDerecha then fills
        // the field with spaces.
        return sbData.toString();
    }

    /**
     * Build Field Texto de Apunte
     * 
     * @param date
     *            date
     * @return String result
     */
    private String buildFieldTextoApunte(Connection conn, String date, List lstCountDetails)
    {
        // Builds the note text from configuration entries 6 and 7.
        String textoApunte = "";
        String textoApunte1 = "";
        StringBuffer sbResult = new StringBuffer();
        textoApunte = (String) lstCountDetails.get(6);
        textoApunte1 = (String) lstCountDetails.get(7);
        // With entry 6 empty the text is empty; with only 6 set it is used as is; with both set
        // the result is entry 7, a space, the full month name, "/", the two-digit year and "-",
        // then entry 6.
        if (textoApunte != null && textoApunte != "")
        {
            if (textoApunte1 != null && textoApunte1 != "")
            {
                // Month and year come from characters 4-5 and 2-3 of the yyyyMMdd date.
                sbResult.append(textoApunte1).append(' ').append(
                        CenCmbSapUtil.getDescriptionCompleteMonth(Integer.parseInt(date.substring(4, 6)))).append('/')
                        .append(date.substring(2, 4)).append('-').append(textoApunte);
            }
            else
            {
                sbResult.append(textoApunte);
            }
        }
        else
        {
            sbResult.append("");
        }
        return sbResult.toString();
    }

    /**
     * Build Data
     * 
     * @param society
     *            society
     * @param conn
     *            conn
     * @param note
     *            note
     * @param lstCountDetails
     *            lstCountDetails
     * @param errorBundle
     *            errorBundle
     * @return StringBuffer resutl
     * @throws SQLException
     *             SQLException
     */
    private StringBuffer buildDetail(StringBuffer sbData, String society, Connection conn,
            CencmbRatiosSieCcApuntes note, List lstCountDetails, boolean isRetro, ResourceBundle errorBundle,
            String date, long userId) throws SQLException, BusinessRuleException
    {
        // Appends two item records for one note: the first uses the debit account data and the
        // second the credit account data, each with sign, account, supplier, concept, work order,
        // amounts, reference, text, quantity and unit.
        logger.trace("BEGIN buildDetail");
        String saltoLinea = CenCmbParamFuncComb.getParamStringByUser(conn, userId,
                "SALTO_LINEA_FICHEROS_APUNTES_SAP", errorBundle);
        saltoLinea = StringEscapeUtils.unescapeJava(saltoLinea);
        String conceptoAgregadoHaber, conceptoAgregadoDebe;
        String claseCuentaHaber, claseCuentaDebe;
        String ordenTrabajoHaber, ordenTrabajoDebe;
        // For a port outflow the configuration roles swap: entries 1 and 3 feed the debit line and
        // entries 0 and 2 the credit line; otherwise 0 and 2 are debit and 1 and 3 credit.
        if (note.getEsSalidaPuerto())
        {
            conceptoAgregadoHaber = (String) lstCountDetails.get(0);
            conceptoAgregadoDebe = (String) lstCountDetails.get(1);
            claseCuentaHaber = (String) ((List) lstCountDetails.get(2)).get(0);
            claseCuentaDebe = (String) ((List) lstCountDetails.get(3)).get(0);
            ordenTrabajoHaber = (String) ((List) lstCountDetails.get(2)).get(1);
            ordenTrabajoDebe = (String) ((List) lstCountDetails.get(3)).get(1);
        }
        else
        {
            conceptoAgregadoDebe = (String) lstCountDetails.get(0);
            conceptoAgregadoHaber = (String) lstCountDetails.get(1);
            claseCuentaDebe = (String) ((List) lstCountDetails.get(2)).get(0);
            claseCuentaHaber = (String) ((List) lstCountDetails.get(3)).get(0);
            ordenTrabajoDebe = (String) ((List) lstCountDetails.get(2)).get(1);
            ordenTrabajoHaber = (String) ((List) lstCountDetails.get(3)).get(1);
        }
        // For a transfer note both lines use the work order in entry 5 instead of the ones from
        // the account sublists.
        if (note.getTrasvase() && !lstCountDetails.isEmpty())
        {
            ordenTrabajoDebe = (String) lstCountDetails.get(5);
            ordenTrabajoHaber = (String) lstCountDetails.get(5);
        }
        // Entries 8 and 9 decide whether each line writes its work order or 12 spaces.
        boolean enviarOTDebe = ((Boolean) lstCountDetails.get(8)).booleanValue();
        boolean enviarOTHaber = ((Boolean) lstCountDetails.get(9)).booleanValue();

        // The no-quantity lists use ratio type FIR; quantity and unit are blanked only when the
        // note's operation, fuel subtype and society are in all three lists.
        List<Long> listFuelsNoSendQuantiy = CenCmbSapUtil.getFuelNoSendQuantity(conn, userId, errorBundle,
                "FIR");
        List<String> listOperationsNoSendQuantiy = CenCmbSapUtil.getOperationsNoSendQuantity(conn, userId, errorBundle,
                "FIR");
        // The society list is derived from configuration entry 10.
        List<String> listSocietiesNoSendQuantiy = CenCmbSapUtil.getSocietiesNoSendQuantity((String) lstCountDetails
                .get(10));

        // obtener el tipo de operación de Peaje gastado variable
        String typeOperationPV = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_VARIABLE_TOLLS",
                errorBundle);

        //Primera línea
        sbData.append("2").append(society);//Registro Item
        // With a zero amount the debit or credit indicator follows the sign of the quantity;
        // getSigno also receives the reversal flag and true for the first line.
        if (note.getImporte() == 0)
        {
            if (note.getCantidadFisica() < 0)
                sbData.append(CenCmbSapUtil.getSigno(true, isRetro, true));// indicador D y H
            else
                sbData.append(CenCmbSapUtil.getSigno(false, isRetro, true));// indicador D y H
        }
        else
        {
            // Otherwise the indicator follows the sign of the amount.
            sbData.append(CenCmbSapUtil.getSigno(note.getImporte() < 0, isRetro, true));// indicador D y H
        }
        // Campo Cuenta
        if (!lstCountDetails.isEmpty())
        {
            // The account field and the concept field are blank when the configuration list is
            // empty.
            sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(claseCuentaDebe, ' ', 2));
        }
        else
        {
            sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 2));
        }
        // Campo Colaborador - NSUMIN
        if (!note.isNullNSumin() && note.getNSumin() > 0)
        {
            // The supplier field is filled only when the note has a positive supply number, looked
            // up for the debit account class.
            sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(CenCmbSapUtil.getCifSumin(note.getNSumin(), conn,
                    errorBundle, claseCuentaDebe), ' ', 16));
        }
        else
        {
            sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ',
                    16));
        }
        // Campo Concepto Agregado
        if (!lstCountDetails.isEmpty())
        {
            sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(conceptoAgregadoDebe, ' ', 4));
        }
        else
        {
            sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 4));
        }
        // Campo Orden de Trabajo
        if (!lstCountDetails.isEmpty() && enviarOTDebe)
        {
            sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(ordenTrabajoDebe, ' ', 12));
        }
        else
        {
            sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ',
                    12));
        }
        // Campo Importe en Moneda de Documento
        sbData.append(CenCmbSapUtil.getFormatValuationSap(note.getImporte()));
        // Campo Importe
        sbData.append(CenCmbSapUtil.getFormatValuationSap(note.getImporte()));
        // Campo Código de Impuesto
        sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 2));
        // Campo Importe en Moneda Local 1
        sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 15));
        // Campo Importe en Moneda Local 2
        sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 15));
        // Campo CCCentro de Coste
        sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 4));
        // Campo Oden Interna
        sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 8));
        // Campo Indicator Operaciones
        sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 1));
        // Campo Indicator Cuenta de Consulta
        sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 1));
        // Campo Referencia
        sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(buildFieldReferenciaOrAsigna(conn, note, false,
                errorBundle, date, false), ' ', 18));
        // Campo Texto Apunte
        sbData.append(CenCmbSieCcInterfaceHelper
                .rellenarDerecha(buildFieldTextoApunte(conn, date, lstCountDetails), ' ', 50));
        //Campo cantidad
        //Campo Unidad de Medida.

        if (listOperationsNoSendQuantiy.contains(note.getCodTipoOperacion())
                && listFuelsNoSendQuantiy.contains(note.getCodSubtipoCombustible())
                && listSocietiesNoSendQuantiy.contains(note.getSociedad()))
        {
            // Quantity is blank when suppressed, the note's quantity for non-toll and PV notes,
            // and a formatted zero for any other toll type.
            sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 15));
        }
        else if (note.isNullTipoPeaje())
        {
            // Quantity-only copies from unfoldedNote and the cancelling lines in buildDataNew have
            // quantity 0, so this writes a formatted zero for them.
            sbData.append(CenCmbSapUtil.getFormatQuantitySap(note.getCantidadFisica()));
        }
        else if (typeOperationPV.equals(note.getTipoPeaje()))
        {
            sbData.append(CenCmbSapUtil.getFormatQuantitySap(note.getCantidadFisica()));
        }
        else
        {
            sbData.append(CenCmbSapUtil.getFormatQuantitySap(0));
        }

        if (listOperationsNoSendQuantiy.contains(note.getCodTipoOperacion())
                && listFuelsNoSendQuantiy.contains(note.getCodSubtipoCombustible())
                && listSocietiesNoSendQuantiy.contains(note.getSociedad()))
        {
            sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 5));
        }
        else if (note.isNullTipoPeaje())
        {
            // The unit follows the same cases as the quantity: its description for non-toll and PV
            // notes, spaces otherwise.
            sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(CenCmbSapUtil.getPhisycalUnitDescription(note
                    .getCodUnidadFisica(), conn), ' ', 5));
        }
        else if (typeOperationPV.equals(note.getTipoPeaje()))
        {
            sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(CenCmbSapUtil.getPhisycalUnitDescription(note
                    .getCodUnidadFisica(), conn), ' ', 5));
        }
        else
        {
            sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 5));
        }

        // Campo Métrica
        sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 2));
        // Campo Cantidad Equivalente a Importe
        if (note.isNullCantidadFisicaAux())
        {
            sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 15));
        }
        else
        {
            sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 15));
        }
        // Campo Indicator CME
        sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 8));
        // Agente de Crédito
        sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 1));
        // Tipo de Agente de Crédito
        sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 1));
        // Concepto Agregado
        sbData.append(CenCmbSieUtil.getReferenciaOne(conn, conceptoAgregadoDebe, note.getNUnidadSumin(),
                note.getNUsuario(), errorBundle));
        // Fin de la primera línea
        sbData.append(saltoLinea);

        //Segunda línea    	
        sbData.append("2").append(society);//Registro Item
        // Second line: same rules, with false as the third getSigno argument and the credit
        // account data throughout.
        if (note.getImporte() == 0)
        {
            if (note.getCantidadFisica() < 0)
                sbData.append(CenCmbSapUtil.getSigno(true, isRetro, false));// indicador D y H
            else
                sbData.append(CenCmbSapUtil.getSigno(false, isRetro, false));// indicador D y H
        }
        else
        {
            sbData.append(CenCmbSapUtil.getSigno(note.getImporte() < 0, isRetro, false));// indicador D y H
        }
        // Campo Cuenta
        if (!lstCountDetails.isEmpty())
        {
            // The credit line's supplier lookup uses the credit account class.
            sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(claseCuentaHaber, ' ', 2));
        }
        else
        {
            sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 2));
        }
        // Campo Colaborador - NSUMIN
        if (!note.isNullNSumin() && note.getNSumin() > 0)
        {
            sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(CenCmbSapUtil.getCifSumin(note.getNSumin(), conn,
                    errorBundle, claseCuentaHaber), ' ', 16));// Campo Codigo proveedor
        }
        else
        {
            sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ',
                    16));// Campo Codigo proveedor
        }
        // Campo Concepto Agregado
        if (!lstCountDetails.isEmpty())
        {
            sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(conceptoAgregadoHaber, ' ', 4));
        }
        else
        {
            sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 4));
        }
        // Campo Orden de Trabajo
        if (!lstCountDetails.isEmpty() && enviarOTHaber)
        {
            sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(ordenTrabajoHaber, ' ', 12));
        }
        else
        {
            sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ',
                    12));
        }
        // Campo Importe en Moneda de Documento
        sbData.append(CenCmbSapUtil.getFormatValuationSap(note.getImporte()));
        // Campo Importe
        sbData.append(CenCmbSapUtil.getFormatValuationSap(note.getImporte()));
        // Campo Código de Impuesto
        sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 2));
        // Campo Importe en Moneda Local 1
        sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 15));
        // Campo Importe en Moneda Local 2
        sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 15));
        // Campo CCCentro de Coste
        sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 4));
        // Campo Oden Interna
        sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 8));
        // Campo Indicator Operaciones
        sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 1));
        // Campo Indicator Cuenta de Consulta
        sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 1));
        // Campo Referencia
        sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(buildFieldReferenciaOrAsigna(conn, note, false,
                errorBundle, date, false), ' ', 18));
        // Campo Texto Apunte
        sbData.append(CenCmbSieCcInterfaceHelper
                .rellenarDerecha(buildFieldTextoApunte(conn, date, lstCountDetails), ' ', 50));
        //Campo cantidad

        if (listOperationsNoSendQuantiy.contains(note.getCodTipoOperacion())
                && listFuelsNoSendQuantiy.contains(note.getCodSubtipoCombustible())
                && listSocietiesNoSendQuantiy.contains(note.getSociedad()))
        {
            // Quantity and unit on the credit line repeat the cases of the debit line.
            sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 15));
        }
        else if (note.isNullTipoPeaje())
        {
            sbData.append(CenCmbSapUtil.getFormatQuantitySap(note.getCantidadFisica()));
        }
        else if (typeOperationPV.equals(note.getTipoPeaje()))
        {
            sbData.append(CenCmbSapUtil.getFormatQuantitySap(note.getCantidadFisica()));
        }
        else
        {
            sbData.append(CenCmbSapUtil.getFormatQuantitySap(0));
        }
        //Campo Unidad de Medida.

        if (listOperationsNoSendQuantiy.contains(note.getCodTipoOperacion())
                && listFuelsNoSendQuantiy.contains(note.getCodSubtipoCombustible())
                && listSocietiesNoSendQuantiy.contains(note.getSociedad()))
        {
            sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 5));
        }
        else if (note.isNullTipoPeaje())
        {
            sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(CenCmbSapUtil.getPhisycalUnitDescription(note
                    .getCodUnidadFisica(), conn), ' ', 5));
        }
        else if (typeOperationPV.equals(note.getTipoPeaje()))
        {
            sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(CenCmbSapUtil.getPhisycalUnitDescription(note
                    .getCodUnidadFisica(), conn), ' ', 5));
        }
        else
        {
            sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 5));
        }

        // Campo Métrica
        sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 2));
        // Campo Cantidad Equivalente a Importe
        sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 15));
        // Campo Indicator CME
        sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 8));
        // Agente de Crédito
        sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 1));
        // Tipo de Agente de Crédito
        sbData.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 1));
        // Concepto Agregado
        sbData.append(CenCmbSieUtil.getReferenciaOne(conn, conceptoAgregadoHaber, note.getNUnidadSumin(), note
                .getNUsuario(), errorBundle));
        // Each call ends with a line break after the second record, so every note adds two
        // complete item lines.
        sbData.append(saltoLinea);
        logger.trace("END buildDetail");
        return sbData;
    }

    /**
     * Obtiene todos los apuntes en Fecha de Ratio = sendDate
     * 
     * @param sendDate
     *            fecha de envio
     * @param conn
     *            conn
     * @param society
     *            society
     * @return lista de apuntes
     * @throws SQLException
     */
    private Map getNotes(Date sendDate, Connection conn, String society, ResourceBundle errorBundle)
            throws SQLException, BusinessRuleException
    {
        // Reads the CON notes with no return mark whose ratio date is the first day of sendDate's
        // month, keeps those whose central resolves to the requested society, and returns them
        // under that one key; the map is empty when none match.
        Map hmResult = new HashMap();
        List lstNotes = null;
        String centralSociety = "";
        // Select Sql
        StringBuffer sbWhere = new StringBuffer(2000);
        // Reset on every call, so only the ids from the last call remain.
        lstNRatiosConsumo = new ArrayList();
        logger.trace("BEGIN getNotes");
        sbWhere.append("SEC_HECHO_RETORNO" + " IS NULL");
        sbWhere.append(" AND ");
        sbWhere.append("TIPO_INFORMACION" + " = '").append("CON")
                .append("'");
        // Example: any sendDate within a month selects notes dated on that month's first day.
        sbWhere.append(" AND ").append("FECHA_RATIO" + " = TO_DATE('").append(
                CenCmbDate.getDateString(CenCmbDate.firstDay(sendDate))).append("','YYYY-MM-DD')");
        lstNotes = CencmbRatiosSieCcApuntes.search(conn, sbWhere.toString(), null);
        for (int i = 0; i < lstNotes.size(); i++)
        {
            CencmbRatiosSieCcApuntes note = (CencmbRatiosSieCcApuntes) lstNotes.get(i);
            // The society is resolved per note from its central, fuel subtype and operation for
            // ratio type CON, so notes of one central can land in different societies.
            centralSociety = CenCmbSapUtil.getSociety(note.getCodCentral(), conn, errorBundle, note
                    .getCodSubtipoCombustible(), note.getCodTipoOperacion(), "CON");
            if (centralSociety.equals(society)){ 
            	if (hmResult.containsKey(society))
            	{
                    List lstValues = (ArrayList) hmResult.get(society);
                    lstValues.add(note);
                    hmResult.put(society, lstValues);
                }
                else
                {
                    List lstValues = new ArrayList();
                    lstValues.add(note);
                    hmResult.put(society, lstValues);
                }
            	// Several notes can share a consumption ratio; each id is stored once.
            	if (!this.lstNRatiosConsumo.contains(new Long(note.getNRatiosConsumo()))){  
            		this.lstNRatiosConsumo.add(new Long(note.getNRatiosConsumo()));
            	}
            }
        }
        logger.trace("END getNotes");
        return hmResult;
    } // End getNotes

    public static void main(String[] args)
    {
        // Manual run: builds a date on day 1 of a fixed month, generates the file for one society
        // with user 1 and uploads it, then rolls back so no database write stays.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, 2010);
        calendar.clear(Calendar.HOUR);
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MILLISECOND);
        // Calendar months start at 0, so MONTH 1 is the second month of the year.
        calendar.set(Calendar.MONTH, 1);
        calendar.set(Calendar.DATE, 1);
        Pool dbPool = Pool.getInstance();
        Connection conn = dbPool.getConnection("dbcencom", "CenCmbSendSapContableRatio");
        try
        {
            conn.setAutoCommit(false);
            Date fecha = new Date(calendar.getTime().getTime());
            CenCmbSendSapContableRatio object = new CenCmbSendSapContableRatio();
            // Calls generateDataToSend directly, so the split-note map stays null and unfoldedNote
            // records no originals.
            Map hmResult = object.generateDataToSend(fecha, conn, ResourceBundle.getBundle(
                    "com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale("es", "ES")), "GN", 1);
            CenCmbSendInterfaceSap sendInterface = new CenCmbSendSapFtp();
            sendInterface.sendData(hmResult, conn, "M1");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if (conn != null)
                {
                    // Rolls back whatever happened; the uploaded file is not removed.
                    conn.rollback();
                    dbPool.freeConnection("dbcencom", "CenCmbSendSapContableRatio", conn);
                    conn = null;
                }
            }
            catch (SQLException sqle)
            {
                logger.trace(sqle.getMessage());
            }
        }
    }

    /**
     * Shared by all instances and by the static main.
     */
    private static final Log logger = Log.getInstance();
    /**
     * Static currency code loaded by generateDataToSend and written in every header, padded to 5;
     * all instances share it, and each run overwrites it.
     */
    private static String moneyEuro = "";
    /**
     * Static consumption operation code loaded by generateDataToSend; getConfig, buildData and
     * buildFieldReferenciaOrAsigna compare note operations against it.
     */
    private static String typeOperationCU = "";

    /**
     * Working notes by society: filled by getNotes, possibly replaced by sendWithoutBreakDown,
     * extended by unfoldedNote and trimmed of split originals before the balance file.
     */
    private Map hmNotesBySociety = null;

    /**
     * Unchanged second read of the same notes, used only to mark rows as sent.
     */
    private Map hmNotesBySocietyOri = null;
    /**
     * Distinct consumption ratio ids of the selected notes, flagged as sent after a successful
     * upload.
     */
    private List lstNRatiosConsumo = null;

    /**
     * Stays at -1 until generateDataToSend loads the constant.
     */
    private static long typeCoalImport = -1;

    /**
     * Stays at -1 until generateDataToSend loads the constant.
     */
    private static long subtypeCoalImport = -1;

    /** separar PV por Grupo */
    private String MEJ_SEPARAR_PV_GRUPO = "";

    /**
     * Per-user flag read in executeBusiness; "S" makes fixed-toll notes look up their accounts by
     * group.
     */
    private String MEJ_SEPARAR_PF_GRUPO = "";
    
    /** tipo operacion imp especial */
    private String typeOperationIC = "";

    /**
     * Originals split by unfoldedNote, by society; created in executeBusiness and null otherwise,
     * in which case nothing is recorded.
     */
    private Map hmNotesUnfoldedBySociety = null;
} // End CenCmbSendSapContableRatio
