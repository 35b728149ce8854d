/*
 * Gathers the SAP accounting notes flagged as annulled deviations (ANULADO_DESVIO = 1), groups
 * them by society, and builds one block of SAP record text per society. A note with no invoice
 * number is an estimate: it is set to the "sent" state and its lines are built by
 * CenCmbSendSapFirmRatio. A note with an invoice number is deleted and written here as a reversal,
 * with a header line and a debit/credit pair of detail lines. When the user parameter
 * ACTIVE_SEND_SAP_WITHOUT_BREAKDOWN is "S", related deviation-group notes are added and both lists
 * are regrouped by sendWithoutBreakDown before output. Every database change runs on the request's
 * connection, so the caller decides whether it commits.
 */
package com.cydenex.ocen.combustibles.domain.sap;

import com.cydenex.ocen.combustibles.domain.batch.CenCmbGenerationBillDatasToSendSAPBatch;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbCalculateSIEInformation;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieCcInterfaceHelper;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieUtil;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbGrupoDesvios;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapApuntes;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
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
 * Stateless worker. Each call reads its connection, bundle and user from the CenRqHeaderData it is
 * given, so one instance can be reused across requests.
 */
public class CenCmbSendSapAnulacionesDesvios {

	/** Constructor */
    public CenCmbSendSapAnulacionesDesvios() {
	}
    
    /**
     * Método que obtiene los ficheros a enviar a SAP
     * @param rqHeader
     * @return
     * @throws Exception
     */
    public Map getAnnulDeviationsDatas(CenRqHeaderData rqHeader) throws Exception {
        
        // Maps each society code to a two-element list: index 0 is the StringBuffer with that
        // society's record text, and index 1 is the list of notes it was built from.
        Map hmFiles = new HashMap();
        Map hmNotesBySociety = new HashMap();
        StringBuffer sbData = null;
        // Builds the detail lines for estimates (notes without an invoice). It is created once and
        // shared across every society.
        CenCmbSendSapFirmRatio cmbSendSapFirmRatio = new CenCmbSendSapFirmRatio();
        List lstEstim = new ArrayList();
        List lstBills = new ArrayList();
        List lstObjectsOriginal = new ArrayList();
        
        // Only the exact value "S" turns on the regrouping path. Any other value, including null,
        // takes the plain path, because each check is written as "S".equals(...).
        String sendWithOutBreakDown = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(), 
			"ACTIVE_SEND_SAP_WITHOUT_BREAKDOWN", rqHeader.getErrBundle());
	        
        //apuntes agrupados por sociedad
        hmNotesBySociety = getNotesBySociety(rqHeader, sendWithOutBreakDown);
        
        // Societies come from a HashMap key set, so the order in which they are processed, and the
        // order of entries in the result, is not defined.
        Iterator iter = hmNotesBySociety.keySet().iterator();
        while (iter.hasNext()) {
            
            // A fresh buffer for each society keeps each society's file text separate.
            sbData = new StringBuffer();
            //sociedad
            String strKey = (String)iter.next();
            //apuntes a enviar
            List lstObjects = (List)hmNotesBySociety.get(strKey);
            //apuntes originales
            lstObjectsOriginal = new ArrayList();
            // The lists are re-created for each society so that notes from one society never reach
            // another society's output.
            lstEstim = new ArrayList(); //estimados
            lstBills = new ArrayList(); //cuadre
            
            for (int i=0; i<lstObjects.size(); i++) {
                
                // Each note is handled once and goes to exactly one branch. A note with no invoice
                // number goes to the estimate list, and every other note goes to the bill list.
                CencmbSapApuntes objSapApuntes = (CencmbSapApuntes)lstObjects.get(i);
                //si no tiene nº de factura se trata de un estimado y ha de generarse el fichero cabecera/detalle
                if (objSapApuntes.isNullNFacturas()) {
                    
                    // The estimate keeps its database row. The live object is later passed to the
                    // regrouping and to buildData.
                    lstEstim.add(objSapApuntes);
                    // The copy is taken before the state change below, so the returned originals
                    // still hold the values the note had when it was read.
                    lstObjectsOriginal.add(objSapApuntes.copy());
                    
                    //se deja en la DDBB en estado "Enviado a SAP"
                    objSapApuntes.setCodEstado(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_note_state_send", rqHeader.getErrBundle()));
                    // Clearing AnuladoDesvio means the note no longer matches the "ANULADO_DESVIO
                    // = 1" search, so a later run will not pick it up again.
                    objSapApuntes.setNullFechaRetroce();
                    objSapApuntes.setNullAnuladoDesvio();
                    objSapApuntes.update(rqHeader.getConn());
                } else {
                    //tiene nº de factura
                    lstBills.add(objSapApuntes);
                    // The row is deleted on the next line, so this "R "-prefixed copy is the only
                    // surviving record of the invoiced note. For example, reference "F123" becomes
                    // "R F123".
                    CencmbSapApuntes objSapCopy = objSapApuntes.copy();
                    objSapCopy.setReferencia("R "+objSapCopy.getReferencia());
                    lstObjectsOriginal.add(objSapCopy);
                    // Invoiced notes are removed from the table, not updated. Their reversal
                    // exists only in the generated text and in the returned list.
                    objSapApuntes.delete(rqHeader.getConn());
                    
                    if ("S".equals(sendWithOutBreakDown)){
                    	// Sets the invoice's send-to-economic-system flag to false. If the invoice
                    	// row cannot be read, updateFlagFactura does nothing.
                    	updateFlagFactura(rqHeader.getConn(), objSapApuntes.getNFacturas(), false);
                    }
                }
            }
            
            List listCuadre = new ArrayList();
            if ("S".equals(sendWithOutBreakDown)){
            	// The prefactura numbers of this society's estimates are handed to the bill
            	// regrouping alongside the bills.
            	List listNPrefacturas = getListNPrefacturas(lstEstim);
            	// The regrouped bill list replaces the raw one. The boolean arguments differ from
            	// the estimate call below, so the two lists are regrouped in different ways.
            	lstBills = CenCmbGenerationBillDatasToSendSAPBatch.sendWithoutBreakDown(rqHeader.getConn(), lstBills, rqHeader.getErrBundle(), false, 
            			listNPrefacturas, true, rqHeader.getUser().getId());
            	// Regrouping can produce notes whose quantity and amount are both zero. These are
            	// dropped so they produce no lines and are not returned.
            	lstBills = quitNoteWithZero(lstBills);
            	for (int i=0; i<lstBills.size(); i++){
            		CencmbSapApuntes cmbNote = (CencmbSapApuntes)lstBills.get(i);
            		// Adds the prefix only when it is missing, so a reference never becomes "R R
            		// ...". Only notes that were newly prefixed have their invoice flag cleared
            		// again.
            		if (!cmbNote.getReferencia().startsWith("R ")){
            			cmbNote.setReferencia("R "+cmbNote.getReferencia());
            			
            			if ("S".equals(sendWithOutBreakDown)){
            				updateFlagFactura(rqHeader.getConn(), cmbNote.getNFacturas(), false);
            			}
            		}
            	}
            	// In regrouping mode, the regrouped bills and then the regrouped estimates form
            	// the returned note list, in place of the original copies.
            	listCuadre.addAll(lstBills);
            	lstEstim = CenCmbGenerationBillDatasToSendSAPBatch.sendWithoutBreakDown(rqHeader.getConn(), lstEstim, rqHeader.getErrBundle(), true, new ArrayList(), false, rqHeader.getUser().getId());
            	listCuadre.addAll(lstEstim);
            }
            
            // Bill lines are written first and estimate lines are appended to the same buffer.
            // This order sets the order of records in the society's file.
            sbData = buildDataBills(lstBills, strKey, sbData, rqHeader);
            sbData = cmbSendSapFirmRatio.buildData(lstEstim, strKey, rqHeader.getConn(), sbData, rqHeader.getErrBundle(), rqHeader.getUser().getId(), null);
            
            //guardamos los datos para este <sociedad,apuntes>
            ArrayList lstData = new ArrayList();
            // Index 0 is the text. Consumers of hmFiles rely on this position and on the note list
            // at index 1.
            lstData.add(sbData);
            
            if ("S".equals(sendWithOutBreakDown)){
            	// In regrouping mode, the regrouped notes are returned. Otherwise the copies taken
            	// before the state change and deletion are returned.
            	lstData.add(listCuadre);
            }else{
            	lstData.add(lstObjectsOriginal);
            }
            
            hmFiles.put(strKey,lstData);
        }
        

        return hmFiles;
    }
    
    /**
     * Keeps each note whose physical quantity or document amount is non-zero, and keeps their
     * order. For example, quantity 0 with amount 12.5 is kept, while quantity 0 with amount 0 is
     * dropped. The comparison is an exact double equality.
     */
    private List quitNoteWithZero(List listNotes){
    	List listNotesClean = new ArrayList();
    	for (int i=0; i<listNotes.size(); i++){
    		CencmbSapApuntes cmbNote = (CencmbSapApuntes)listNotes.get(i);
    		if (cmbNote.getCantidadFisica() == 0 && cmbNote.getImporteDocu() == 0){
    			//nothing to do
    		}else{
    			listNotesClean.add(cmbNote);
    		}
    	}
    	return listNotesClean;
    }
    
    /**
     * Reads the invoice by number and, when it exists, stores envioSAP in its send flag and
     * updates the row. A missing invoice is silently skipped.
     */
    public static void updateFlagFactura(Connection conn, long nFacturas, boolean envioSAP) throws SQLException, GcgcCorruptedRegisterException{
    	CencmbFacturas cmbFactura = com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas.read(conn, nFacturas);
    	if (cmbFactura != null){
    		cmbFactura.setFlagEnvioSistEcon(envioSAP);
    		cmbFactura.update(conn);
    	}
    }
    
    /**
     * Collects the prefactura numbers of the given estimates, skipping null entries and notes with
     * no prefactura. Duplicates are kept, and so is input order.
     */
    private List getListNPrefacturas(List listEstimados){
    	List listNPrefacturas = new ArrayList();
    	CencmbSapApuntes cmbSapApunte = null;
    	for (int i=0; i<listEstimados.size(); i++){
    		cmbSapApunte = (CencmbSapApuntes)listEstimados.get(i);
    		if (cmbSapApunte != null && !cmbSapApunte.isNullNPrefacturas()){
    			listNPrefacturas.add(cmbSapApunte.getNPrefacturas());
    		}
    	}
    	return listNPrefacturas;
    }
    
    
    /**
     * Returns a map from society to the list of annulled-deviation notes for that society. Within
     * each list, notes keep the search order (invoice number descending), plus any notes that
     * getPrefactToSend appended.
     */
    private Map getNotesBySociety(CenRqHeaderData rqHeader, String sendWithOutBreakDown) 
    throws SQLException {
        
        Log.getInstance().trace("BEGIN getNotesBySociety()");
        Map hmNotesBySociety = new HashMap();
        List lstSapApuntes = null;
        
            // The filter and sort are passed to the search as SQL fragments. Descending invoice
            // number gives every society list the same ordering.
            lstSapApuntes = CencmbSapApuntes.search(rqHeader.getConn(),
                    "ANULADO_DESVIO = 1",
                    "N_FACTURAS DESC");
            
            // In regrouping mode, the notes found above are extended before grouping, so added
            // notes land in their own society's list.
            if ("S".equals(sendWithOutBreakDown)){
            	lstSapApuntes = getPrefactToSend(rqHeader.getConn(), lstSapApuntes);
            }
    	    
	        
	        // Each note goes into exactly one list, the one keyed by its society.
	        for (int i=0; i<lstSapApuntes.size(); i++) {
	            
	            CencmbSapApuntes object = (CencmbSapApuntes)lstSapApuntes.get(i);
	            
	            // If the society already has a list, the note is appended to it. Otherwise a new
	            // single-element list is started.
	            if (hmNotesBySociety.containsKey(object.getSociedad())) {
	                List lstValues = (List)hmNotesBySociety.get(object.getSociedad());
	                lstValues.add(object);
	                hmNotesBySociety.put(object.getSociedad(), lstValues);
	            } else {
	                List lstValues = new  ArrayList();
	                lstValues.add(object);
	                hmNotesBySociety.put(object.getSociedad(), lstValues);
	            }
	        }
        
        Log.getInstance().trace("END getNotesBySociety");
        
        return hmNotesBySociety;
    }
    
    /**
     * Returns the input notes followed by extra notes drawn from the same deviation groups. A note
     * is added when its prefactura is not among the input prefacturas and that prefactura belongs
     * to a deviation group of type "RES". The input list itself is not modified.
     */
    private List getPrefactToSend(Connection conn, List lstSapApuntes) 
    throws SQLException{
    	// Starting from a copy keeps the caller's list untouched while extra notes are appended.
    	List listNotes = new ArrayList();
    	listNotes.addAll(lstSapApuntes);
    	// Both maps are used only as sets of distinct numbers. The empty-string values carry no
    	// meaning.
    	Map hashDesvios = new HashMap();
    	Map hashPrefacturas = new HashMap();
    	CencmbSapApuntes cmbSapApunte = null;
    	//Inicializando el hash de prefacturas y desvios
    	for (int i=0; i<lstSapApuntes.size(); i++){
    		cmbSapApunte = (CencmbSapApuntes)lstSapApuntes.get(i);
    		// Notes with no deviation group or no prefactura are simply not counted in the
    		// matching set.
    		if (!cmbSapApunte.isNullNGrupoDesvios() && !hashDesvios.containsKey(cmbSapApunte.getNGrupoDesvios())){
    			hashDesvios.put(cmbSapApunte.getNGrupoDesvios(), "");
    		}
    		if (!cmbSapApunte.isNullNPrefacturas() && !hashPrefacturas.containsKey(cmbSapApunte.getNPrefacturas())){
        		hashPrefacturas.put(cmbSapApunte.getNPrefacturas(), "");
    		}
    	}
    	//Buscando los apuntes de cada nº grupo desvío cuya prefactura no está ya en la lista
    	//y cuyo grupo de desvío de la prefactura es de tipo "RES"
    	String strWhere = "";
    	Iterator iterNDesvios = hashDesvios.keySet().iterator();
    	long nGrupoDesvios = 0;
    	CencmbPrefacturas cmbPrefact = null;
    	CencmbPrefacturas cmbPrefactEnv = null;
    	CencmbGrupoDesvios cmbDesvio = null;
    	List listSapApuntesEnv = new ArrayList();
    	CencmbSapApuntes cmbApunteEnv = null;
    	while (iterNDesvios.hasNext()){
    		// Keys are the boxed group numbers put in by the loop above. Each distinct group is
    		// searched once.
    		nGrupoDesvios = ((Long)iterNDesvios.next()).longValue();
    		strWhere = "N_GRUPO_DESVIOS = "+nGrupoDesvios;
    		// Loads every note of the group, including those already in the input, which are then
    		// filtered out by the prefactura check.
    		listSapApuntesEnv = CencmbSapApuntes.search(conn, strWhere, "");
    		for (int i=0; i<listSapApuntesEnv.size(); i++){
    			cmbApunteEnv = (CencmbSapApuntes)listSapApuntesEnv.get(i);
    			// Only notes whose prefactura is not already in the input are considered.
    			// hashPrefacturas is not extended here, so two notes of the same new prefactura
    			// can both be added.
    			if (!cmbApunteEnv.isNullNPrefacturas() && !hashPrefacturas.containsKey(cmbApunteEnv.getNPrefacturas())){
    				cmbPrefactEnv = com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas.read(conn, cmbApunteEnv.getNPrefacturas());
    				if (!cmbPrefactEnv.isNullNGrupoDesvios()){
    					cmbDesvio = com.cydenex.ocen.combustibles.persistence.bill.CencmbGrupoDesvios.read(conn, cmbPrefactEnv.getNGrupoDesvios());
    					// Only a deviation group of type "RES" qualifies. A group that cannot be
    					// read (null) excludes the note.
    					if (cmbDesvio != null && cmbDesvio.getTipoDesvio().equals("RES")){
    						listNotes.add(cmbApunteEnv);
    						// The group number is cleared on the in-memory note only. That note
    						// row is not written to the database here.
    						cmbApunteEnv.setNullNGrupoDesvios();
    						try{
    							// A failure to update the prefactura is printed and swallowed, so
    							// processing continues with the next note.
    							cmbPrefactEnv.update(conn);
    						}catch(Exception e){
    							e.printStackTrace();
    						}
    					}
    				}
    			}
    		}
    	}
    	return listNotes;
    }
    
    /**
     * Appends a header line and a debit/credit detail pair for every note with a non-zero quantity
     * or amount. Notes where both are zero add nothing. Global constants and user parameters are
     * read once, before the loop, rather than once per note.
     */
    private StringBuffer buildDataBills(List lstNotes, String society, 
            StringBuffer sbResult, CenRqHeaderData rqHeader) 
    throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException {
        
        StringBuffer sbData = sbResult;
        Log.getInstance().trace("BEGIN buildDataBills");

    	// Holds the account configuration from CenCmbSapUtil.getConfigData.
    	// buildDetailBillsDebeHaber reads the debit account data from index 2 and the credit
    	// account data from index 3.
    	List                                 lstCounts = new ArrayList();
    	String                           	 sCodCentral = null;
    	//Tipo de Operación de la NOTA/APUNTE
    	String                               typeOperationCU=CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS", rqHeader.getErrBundle());
    	String                               typeOperationCP=CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_CP", rqHeader.getErrBundle());
    	String                               typeOperationEP=CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_PORT_ENTRIES", rqHeader.getErrBundle());
    	//Tipo de Operación de la NOTA/APUNTE de tipo Peaje Variable
    	String                          	 typeOperationPV=CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_VARIABLE_TOLLS", rqHeader.getErrBundle());
    	//Parametro que indica si se debe generar la referencia por el grupo
    	String 								 mejSepararPVGrupo=CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(), "MEJ_SEPARAR_PV_GRUPO", rqHeader.getErrBundle());
    	//Tipo de Operación de la NOTA/APUNTE de tipo Peaje Fijo
    	String                          	 typeOperationPF=CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS", rqHeader.getErrBundle());
    	//Parametro que indica si se debe generar la referencia por el grupo
    	String 								 mejSepararPFGrupo=CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(), "MEJ_SEPARAR_PF_GRUPO", rqHeader.getErrBundle());
    	// Operation-type codes for special tax (IC) and CB notes. They decide, below, which
    	// getConfigData variant is used.
    	String 	strOpeIC							 =		CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_SPECIAL_TAX", rqHeader.getErrBundle());
    	String 	strOpeCB							 =		CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_CB", rqHeader.getErrBundle());

        // Each note's header is written immediately before its own detail lines, so the file
        // alternates header and detail.
        for (int i=0; i<lstNotes.size(); i++) {
            
            CencmbSapApuntes note = (CencmbSapApuntes)lstNotes.get(i);
            // This zero check matches quitNoteWithZero. It also catches bills in plain mode, where
            // that filter is not applied.
            if (note.getCantidadFisica() == 0 && note.getImporteDocu() == 0){
            	//no hacemos nada
            }else{
                //cabecera
                sbData = buildHeadBills(sbData, rqHeader, note, society);
                
        	    // Codigo de Central Electrica
        	    if (note.isNullCodCentral()){
        	        // Passing null tells getConfigData that the note has no power plant code.
        	        sCodCentral=null;
        	    }else{
        	    	sCodCentral = Long.toString(note.getCodCentral());
        	    }
        		
        		// Si es un peaje variable y esta marcado para utilizar la referencia con grupo se accede directamente
        		if ((typeOperationPV.equals(note.getCodTipoOperacion()) && "S".equals(mejSepararPVGrupo))	    			//si es un PV y esta marcado para que se genere por el grupo
        				||(typeOperationPF.equals(note.getCodTipoOperacion()) && "S".equals(mejSepararPFGrupo))			//si es un PF y esta marcado para que se genere por el grupo
        				|| typeOperationCU.equals(note.getCodTipoOperacion())											//si es un consumo
        				|| note.getCodTipoOperacion().equals(strOpeIC)
        				|| CenCmbSapUtil.opeParamSap(rqHeader.getConn(), note.getCodTipoOperacion()) ){						// Operaciones que usan el parametro para generar la referencia



        			// Group-keyed lookup. It is used for variable or fixed tolls when their
        			// split-by-group parameter is "S", for consumptions, for special tax, and for
        			// any operation that opeParamSap accepts. For example, a PV note with
        			// MEJ_SEPARAR_PV_GRUPO = "N" falls through to the central-only lookup below.
        			lstCounts = CenCmbSapUtil.getConfigData( note.getCodTipoOperacion(), note.getCodSubtipoCombustible(), rqHeader.getConn(), rqHeader.getErrBundle(), sCodCentral, String.valueOf(note.getCodGrupo()), "FIR");
        		}
            	else if(note.getCodTipoOperacion().equals(typeOperationCP) || note.getCodTipoOperacion().equals(typeOperationEP) || note.getCodTipoOperacion().equals(strOpeCB)){ 	// Tipo de operacion CP, EP o CB. Se buscan datos sin ID Origen
            		// CP, EP and CB notes are looked up with central "0" and no group, so they
            		// ignore the note's own plant code.
            		lstCounts =  CenCmbSapUtil.getConfigData(note.getCodTipoOperacion(), note.getCodSubtipoCombustible(), rqHeader.getConn(), rqHeader.getErrBundle(), "0", null, "FIR");		//Llamada a recuperar datos
            	}else{
            		// Every remaining operation is looked up by the note's plant code only.
            		lstCounts =  CenCmbSapUtil.getConfigData(note.getCodTipoOperacion(), note.getCodSubtipoCombustible(), rqHeader.getConn(), rqHeader.getErrBundle(), sCodCentral, null, "FIR");		//Llamada a recuperar datos
            	}

        		//detalle: debe y haber
                sbData = buildDetailBills(sbData, rqHeader, note, society, lstCounts);

            }
        } //for
        
        Log.getInstance().trace("END buildDataBills");
        
        return sbData;
        
    } //buildDataBills
    
    /**
     * Appends one header record in this order: record type "1", society, document class,
     * accounting date and document date as yyyyMMdd, currency ISO code, reference, note number,
     * SAP fuel-subtype key, and operation type. Each field after the dates goes through
     * rellenarDerecha with its width (5, 16, 10, 5, 10).
     */
    private StringBuffer buildHeadBills(StringBuffer sbData, CenRqHeaderData rqHeader, 
    		CencmbSapApuntes objSapApuntes, String sSociety)
    	throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException{
    	
        StringBuffer bufFileTemp = sbData;
        
        // The line terminator is read from the note's own user, not the request user. It is
        // unescaped so that a stored escape such as a backslash followed by n becomes a real
        // newline.
        String saltoLinea = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), objSapApuntes.getNUsuario(), "SALTO_LINEA_FICHEROS_APUNTES_SAP", rqHeader.getErrBundle());
		saltoLinea = StringEscapeUtils.unescapeJava(saltoLinea);
	    
        //cabecera
        bufFileTemp.append("1");			//tipo registro
        bufFileTemp.append(sSociety).append(objSapApuntes.getClaseDocumento());		//sociedad y clase de documento
        bufFileTemp.append(CenCmbDate.getDateString(objSapApuntes.getFechaContable(), "yyyyMMdd"));	//fecha contable
        bufFileTemp.append(CenCmbDate.getDateString(objSapApuntes.getFechaDocumento(), "yyyyMMdd"));	//fecha documento
        bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(CenCmbSapUtil.getCurrencyIsoCode(objSapApuntes.getMonedaDocu(), 
	    		rqHeader.getConn()), ' ', 5));	//ISO moneda
        // The reference always carries the "R " reversal prefix, whether or not the caller already
        // added it. This avoids writing "R R ...".
        if(objSapApuntes.getReferencia().startsWith("R ")){
        	bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(objSapApuntes.getReferencia(), ' ', 16));			// referencia
        }else{
            bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("R "+objSapApuntes.getReferencia(), ' ', 16));			// referencia
        }
        // The note's own number is used as the header text.
        bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(String.valueOf(objSapApuntes.getNSapApuntes()), ' ', 10));	// texto de cabecera
        bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(CenCmbSapUtil.getCodSapSubtypeFuel(rqHeader.getConn(), objSapApuntes.getCodSubtipoCombustible()), ' ', 5));	// Clave SAP subtipo combustible
        bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(String.valueOf(objSapApuntes.getCodTipoOperacion()), ' ', 10));	// Cod. Tipo Operacion
        bufFileTemp.append(saltoLinea);
        
    	return bufFileTemp;
    }
    
    /**
     * Builds the debit and credit lines and appends them in an order chosen by the amount's sign.
     * The debit goes first when getSigno gives "+" for the document amount, or when the user
     * parameter negativoDEBE is "S". Otherwise the credit line goes first.
     */
    private StringBuffer buildDetailBills(StringBuffer sbData, CenRqHeaderData rqHeader, 
    		CencmbSapApuntes objSapApuntes, String sSociety, List lisCounts)
    	throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException{
    	
    	StringBuffer bufFile = sbData;
		
		List<StringBuffer> listDebeHaber = buildDetailBillsDebeHaber(rqHeader, objSapApuntes, sSociety, lisCounts);
		
		// With negativoDEBE = "S", the debit line is always written first, whatever the sign.
		String negativoDEBE = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(),"negativoDEBE", rqHeader.getErrBundle());
		
		//Informamos Debe/Haber según se trate de negativos o positivos. El debe es positivo
		String signoDEBE = CenCmbSapUtil.getSigno(objSapApuntes.getImporteDocu() < 0,true, true);
		
		if (signoDEBE.equals("+") || "S".equals(negativoDEBE)){
			// Element 0 is the debit line and element 1 the credit line, the order in which
			// buildDetailBillsDebeHaber adds them.
			bufFile.append(listDebeHaber.get(0));
			bufFile.append(listDebeHaber.get(1));
		}else{
			bufFile.append(listDebeHaber.get(1));
			bufFile.append(listDebeHaber.get(0));
		}
	    
		
    	return bufFile;
    
    }
    
    /**
     * Returns two detail lines. The debit line is built field by field. The credit line is a copy
     * of it with its sign, concept, account class, CIF, counter account and referencia one
     * overwritten at fixed character offsets. Any change to the width of a debit field before
     * offset 229 shifts those offsets.
     */
    private List<StringBuffer> buildDetailBillsDebeHaber(CenRqHeaderData rqHeader, 
    		CencmbSapApuntes objSapApuntes, String sSociety, List lisCounts)
    	throws BusinessRuleException, SQLException{
    	
    	List<StringBuffer> listDebeHaber = new ArrayList<StringBuffer>();
    	
        // As in the header, the line terminator comes from the note's user parameter, unescaped.
        String saltoLinea = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), objSapApuntes.getNUsuario(), "SALTO_LINEA_FICHEROS_APUNTES_SAP", rqHeader.getErrBundle());
		saltoLinea = StringEscapeUtils.unescapeJava(saltoLinea);
	    

        String sClaseCuenta = "";
        String sCodFactura  = "";
        String   typeOperationPF=CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS", rqHeader.getErrBundle());
        double                               douCantidad=0;
        StringBuffer strDEBE = new StringBuffer();
        
        // A note with no assignment writes a blank invoice reference instead of failing.
        if(objSapApuntes.isNullAsignacion()){
        	sCodFactura = "";
        }
        else{
        	sCodFactura = objSapApuntes.getAsignacion();
        }

        strDEBE.append("2");				//tipo registro
        
        //Informamos Debe/Haber según se trate de negativos o positivos. El debe es positivo
        double douImporte = objSapApuntes.getImporteDocu();
		// The first argument tells getSigno whether the amount is negative. The trailing true
		// requests the debit-side sign. The credit line below passes false for the same amount.
		strDEBE.append(sSociety).append(CenCmbSapUtil.getSigno(douImporte < 0,
				true, true));//sociedad y importe debe
		
        //CLASE DE CUENTA
        List lisCuentaOT = (List)lisCounts.get(2);
                
    	if(lisCounts.isEmpty()){
	       	strDEBE.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 2));	//clase de cuenta
    	}else{
    		// Index 0 of the debit account list is the account class and index 1 is the counter
    		// account.
    		sClaseCuenta =  (String)lisCuentaOT.get(0);
    		strDEBE.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(sClaseCuenta, ' ', 2));	//clase de cuenta
    	}
      
    	//BUSQUEDA DE CIFS CUENTA ADHOC, o CIF del suministro
        strDEBE.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(CenCmbSapUtil.getCifSumin(objSapApuntes.getNSumin(), rqHeader.getConn(), rqHeader.getErrBundle(), sClaseCuenta), ' ', 16));
        strDEBE.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(objSapApuntes.getConceptoAgregadoDebe(), ' ', 4));		//conceptos de agregados financieros
        strDEBE.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(((String)lisCuentaOT.get(1)), ' ', 12));			//cuenta de contrapartida
              
        // Importe
        strDEBE.append(CenCmbSapUtil.getFormatValuationSap(douImporte));			//importe debe / ImporteDocu
        
        //IMPORTE EN EUROS *****************************************BLQ16
        douImporte = objSapApuntes.getImporteEur();
        strDEBE.append(CenCmbSapUtil.getFormatValuationSap(douImporte));		//importe debe
    	
        // CAMPOS *******************************BLQ17 *************************Conceptos Descuadre*****************************
        strDEBE.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 2));					//Cod. Factura Descuadre
        strDEBE.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 15));					//codigo contrapartida
        strDEBE.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 15));					//referencia cliente
        strDEBE.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 4));					//marca partida
        strDEBE.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 8));					//clave fin valoracion
        strDEBE.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 1));					//Alcance entrega
        strDEBE.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 1));				//indicador sociedad de contrapartida
        
        strDEBE.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(sCodFactura, ' ', 18));				// Referencia de factura
        strDEBE.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(objSapApuntes.getTextoApunte(), ' ', 50));				// Texto del apunte

        // Si el tipo de Operación es un Peaje Fijo se deja la cantidad en blanco
        if (typeOperationPF.equals(objSapApuntes.getCodTipoOperacion())){
        	// Fixed tolls carry no quantity. Zero is written here, and the unit field below is
        	// left blank for the same operation type.
        	douCantidad = 0;
        }else{
        	douCantidad = objSapApuntes.getCantidadFisica();
        }
		strDEBE.append(CenCmbSapUtil.getFormatQuantitySap(douCantidad));
        // The unit description is written only when the note has a unit and is not a fixed toll.
        if (objSapApuntes.isNullCodUnidadFisica() || typeOperationPF.equals(objSapApuntes.getCodTipoOperacion())){
        	strDEBE.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 5));
        }else{
        	strDEBE.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(CenCmbSapUtil.getPhisycalUnitDescription(objSapApuntes.getCodUnidadFisica(), rqHeader.getConn()), ' ', 5));
        }
        strDEBE.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 2));
        
        strDEBE.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 15));
        strDEBE.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 8));
        strDEBE.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 1));
        
        // Referencia one ends the debit line. It is built from the debit financial-aggregate
        // concept, the supply unit and the note's user.
        strDEBE.append(CenCmbSieUtil.getReferenciaOne(rqHeader.getConn(),
				objSapApuntes.getConceptoAgregadoDebe(), objSapApuntes.getNUnidadSumin(),
				objSapApuntes.getNUsuario(), rqHeader.getErrBundle()));		//referencia 1 clave SAP agregado debe, cod.central, cod.usuario
        strDEBE.append(saltoLinea);
	    
        listDebeHaber.add(strDEBE);
        
	    //HABER
        StringBuffer strHABER = new StringBuffer(strDEBE);
        String sTemp = null;
        
        //haber negativo -> signo +, positivo -> signo -
        douImporte = objSapApuntes.getImporteDocu(); 
        // The offsets assume a two-character society: record type at 0, society at 1–2, sign at 3,
        // account class at 4–5, CIF at 6–21, concept at 22–25, and counter account at 26–37.
        strHABER.replace(3, 4, CenCmbSapUtil.getSigno(douImporte < 0,true, false));
        
    	//contrapartida haber
        sTemp = CenCmbSieCcInterfaceHelper.rellenarDerecha(objSapApuntes.getConceptoAgregadoHaber(), ' ', 4);		//conceptos de agregados financieros
        // Replaces the 4-character concept with the credit-side financial-aggregate concept.
        strHABER.replace(22, 22+4, sTemp);
        
        //CLASE DE CUENTA HABER
        lisCuentaOT = (List)lisCounts.get(3);
        // The credit account class comes from index 3 of the configuration. It also drives the CIF
        // lookup that follows.
        sClaseCuenta = (String)lisCuentaOT.get(0);
        //CLASE DE CUENTA HABER
        sTemp = CenCmbSieCcInterfaceHelper.rellenarDerecha(sClaseCuenta, ' ', 2);		//clase de cuenta
        strHABER.replace(4, 4+2, sTemp);

        //cuenta adhoc o cif del suministro
        strHABER.replace(6, 22, CenCmbSieCcInterfaceHelper.rellenarDerecha(CenCmbSapUtil.getCifSumin(objSapApuntes.getNSumin(), rqHeader.getConn(), rqHeader.getErrBundle(), sClaseCuenta), ' ', 16));		//cuenta adhoc si existe o cif suministro
        
        //CUENTA CONTRAPARTIDA HABER
        sTemp = "";
        // When no credit account list is present, a blank counter account is written.
        if(lisCuentaOT != null){
        	sTemp = (String)lisCuentaOT.get(1);
        }
        
        strHABER.replace(26, 26+12, CenCmbSieCcInterfaceHelper.rellenarDerecha(sTemp, ' ', 12));			//cuenta de contrapartida
        
        // Characters 229 to 240 hold referencia one on the debit line. They are replaced with the
        // credit-side value, built from the credit concept.
        strHABER.replace(229, 229+12, CenCmbSieUtil.getReferenciaOne(rqHeader.getConn(),
				objSapApuntes.getConceptoAgregadoHaber(), objSapApuntes.getNUnidadSumin(),
				objSapApuntes.getNUsuario(), rqHeader.getErrBundle()));		//referencia 1 clave SAP agregado haber, cod.central, cod.usuario
        
        listDebeHaber.add(strHABER);
    	
    	return listDebeHaber;
    }
    
    /**
     * Runs the whole process by hand for a fixed user and a Spanish locale against the "dbcencom"
     * pool, then releases both connections.
     */
    public static void main(String[] args) {
		Connection conn = null;
		Pool dbPool = null;
		Language language = new Language("ES");
		Country country = new Country("es");
		Profile profile = new Profile();
		profile.setId(1L);
		User user = new User(869L, "USR000001");
		
		ResourceBundle errorBundle = ResourceBundle
				.getBundle(
						"com.cydenex.ocen.util.bundle.CenComResourceBundle",
						new Locale(language.getLanguageCode(), country
								.getCountryCode()));
		dbPool = Pool.getInstance();
		conn = dbPool.getConnection("dbcencom",
				new CenCmbCalculateSIEInformation().getClass().getName());
		Connection connProcess = dbPool.getConnection("dbcencom",
				new CenCmbCalculateSIEInformation().getClass().getName());
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.clear();
			// With auto-commit off, every update and delete made by getAnnulDeviationsDatas
			// belongs to one transaction on this connection.
			conn.setAutoCommit(false);
			CenRqHeaderData rqHeader = new CenRqHeaderData();
			rqHeader.setConn(conn);
			rqHeader.setCountry(country);
			rqHeader.setErrBundle(errorBundle);
			rqHeader.setLanguage(language);
			rqHeader.setLog(Log.getInstance());
			rqHeader.setProfile(profile);
			rqHeader.setUser(user);
			
			CenCmbSendSapAnulacionesDesvios anul = new CenCmbSendSapAnulacionesDesvios();
			anul.getAnnulDeviationsDatas(rqHeader);

			// Reached only if processing succeeded. After an exception, the rollback in finally
			// discards every change instead.
			conn.commit();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// After a successful commit, this rollback has no committed work left to undo. It
				// matters only on the failure path.
				conn.rollback();
				connProcess.rollback();
			} catch (Exception e2) {
				e2.printStackTrace();
				Log.getInstance().trace(e2.getMessage());
			}
			// Each connection is returned to the pool under the same name it was taken with.
			dbPool.freeConnection("dbcencom", new CenCmbCalculateSIEInformation()
					.getClass().getName(), conn);
			conn = null;
			dbPool.freeConnection("dbcencom", new CenCmbCalculateSIEInformation()
					.getClass().getName(), connProcess);
			connProcess = null;
		}
	}
}
