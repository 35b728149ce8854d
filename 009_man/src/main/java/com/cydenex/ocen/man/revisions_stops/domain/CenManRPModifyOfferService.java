/*
 * Applies a client's edit to a stored offer. It rewrites the offer row, or inserts it as a new
 * numbered version when contractors are already past the request or offer stage, and then hands
 * contractors, work orders, work units and price schedules to the sibling CenManRPModify* helpers.
 * The three existChanges methods compare the ids the request sends with the rows stored under the
 * offer id. Their results decide through isNewVersion whether a version is created, whether
 * per-contractor amounts are copied from the previous version, or whether contractors are mailed
 * instead. Every SQLException and request/result error is turned into a CenBusinessRuleException
 * carrying code -100 and a bundle message, so the caller sees one exception type.
 */
package com.cydenex.ocen.man.revisions_stops.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferContratistas;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferCuadro;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferCuadroContr;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferElementos;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferRrhhAdmin;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferTantoAlzado;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferUnidadesObra;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferUuoo;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferUuooContr;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferta;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpRevision;
import com.cydenex.ocen.man.revisions_stops.servlets.CenManRpModifyOfferResultDOMImpl;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRpModifyOfferRequest;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRpModifyOfferResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Holds no instance state of its own: every helper is static and works only through the
 * ExecuteObject passed down, whose connection is shared by all reads and writes of one call, so
 * they commit or fail together.
 */
public class CenManRPModifyOfferService extends CenManStandardService {

    /** Constants value. */
    private static final int _INPUT=0;
    /**
     * Every CenBusinessRuleException raised here carries this code; callers tell the cases apart
     * by the bundle key, not by the number.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;
    /**
     * Used both as the bundle key and as the error key when the request or result XML cannot be
     * read or built.
     */
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
    private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
    private static final String _INSERT = "insert";
    private static final String _READ = "read";
    private static final String _TABLE_OFERTA = "cenman_rp_ofertas";
    private static final String _TABLE_OFER_CONTRATISTAS = "cenman_rp_ofer_contratistas";
    private static final String _MODIFY_OFFER = "modifyOfferMessage";
    private static final String _ID_OFERTA = "id_oferta";
    private static final String _EQUAL = " = ";
    private static final String _ERROR_CALLING_SEND_MAIL = "ErrorCallingSendMail";
    /**
     * Initial capacity of the Hashtables that collect the ids sent by the client. It is only a
     * sizing hint, so longer lists still work.
     */
    private static final int _INITIAL_HASH =30;
    
    /**
     * Return a <code>String</code> containing all fields.
     */
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }
    
    
    
    /**
     * Execute The business :
     * @param object
     * @throws CenBusinessRuleException.
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
        // Entry point called by the standard service; all work, including the commit, happens in
        // executeBusinessImpl.
        executeBusinessImpl(object);
    }
    
    /**
     * Reads the request, runs operationsProced and stores the result on the ExecuteObject before
     * committing. Any exception raised before commit leaves the transaction uncommitted and is
     * rethrown as a business exception.
     */
    private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException{
    	ICenManRpModifyOfferRequest REQUEST =(ICenManRpModifyOfferRequest) object.getRequest();
        Log.getInstance().trace("LLamada Modificar Oferta "+REQUEST.toString());
        ICenManRpModifyOfferRequest.ModifyOffer modifyOffer = new ICenManRpModifyOfferRequest.ModifyOffer();
        ICenManRpModifyOfferResult result = null;
        ICenManRpModifyOfferResult.ModifyOffer rModifyOffer = null;
        String strClassName = this.getClass().getName();
        try{
           
        	result = new CenManRpModifyOfferResultDOMImpl();
            rModifyOffer = new  ICenManRpModifyOfferResult.ModifyOffer();
            modifyOffer = REQUEST.getModifyOffer();
            
            
            
            
            // All database work happens inside this call; the result only carries the id and
            // optimistic lock of the offer row that was finally written.
            rModifyOffer = operationsProced(modifyOffer, object, strClassName);
            result.setModifyOffer(rModifyOffer);
            
            
            // The business object must be set before commit, because getResult later reads it back
            // from the ExecuteObject to build the response.
            object.setBusinessObject(result);
            object.commit();
            
        }catch(InvalidRequest e){
            // A malformed request is reported with the InvalidXMLFormat message, filled with
            // _INPUT (0) as its format argument.
            final String KEY=_INVALID_XML_FORMAT;
            final String MESSAGE=com.cydenex.ocen.util.String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_INVALID_XML_FORMAT,MESSAGE);
        }catch(InvalidResult e){
            // A failure building the result reuses the same key, but the bundle text is used as
            // is, without formatting.
            final String KEY = _INVALID_XML_FORMAT;
            final String MESSAGE=object.getBundleValue(_INVALID_XML_FORMAT);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, MESSAGE);
        }catch(GcgcCorruptedRegisterException e){
            // Raised when a persistence read finds a damaged row; it is mapped to the
            // CorruptedRegister message.
            final String KEY = _CORRUPTED_REGISTER;
            final String MESSAGE=object.getBundleValue(_CORRUPTED_REGISTER);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CORRUPTED_REGISTER, MESSAGE);
        }
        
    }
    
    
    /**
     * Runs the whole modification. It first computes the three change flags and the new-version
     * decision against the database as it stands, then writes the offer, and then lets the helper
     * classes update contractors, work orders, work units and price schedules in that order.
     * Afterwards it copies amounts forward for a new version, or mails contractors for an in-place
     * edit that touched work units or price schedules.
     */
    private static ICenManRpModifyOfferResult.ModifyOffer operationsProced(ICenManRpModifyOfferRequest.ModifyOffer modifyOffer, ExecuteObject object, String strClassName) throws CenBusinessRuleException,InvalidResult,InvalidRequest,GcgcCorruptedRegisterException{
        CenmanRpOferta pCenmanRpOferta = new CenmanRpOferta();
        ICenManRpModifyOfferResult.ModifyOffer rModifyOffer = new  ICenManRpModifyOfferResult.ModifyOffer(); 
        Vector VecElemPrev = null;
        
        ICenManRpModifyOfferRequest.ModifyOffer.Global global = modifyOffer.getGlobal();
        final Long loIdOffer = global.getIdOferta();
        
        
        // All three comparisons read rows stored under the request's offer id, so they must run
        // before anything is written. Otherwise they would compare the request with itself.
        boolean BO_CHANGE_ELEMENTS = existChangesOfElements(modifyOffer,object);
        boolean BO_CHANGE_UUOO = existChangesOfUUOO(modifyOffer,object);
        boolean BO_CHANGE_CCPP = existChangesOfCCPP(modifyOffer,object);
        
//        si hubiera que cambiar este dato(se va a grabar como nueva versión) se comprobará que su estado
//        sea distinto de "Pendiente de Solicitar"
        boolean BONEWVERSION = isNewVersion(modifyOffer, BO_CHANGE_ELEMENTS,BO_CHANGE_UUOO, BO_CHANGE_CCPP, object);
        
        
        // Any SQLException from the steps below is reported as a failed insert into
        // cenman_rp_ofertas, whichever table actually failed.
        try {
        	
        	// Snapshot of the element rows under the request's offer id, taken before the helpers
        	// run. recoverDataAmount uses it to find the previous element that matches each
        	// element of the new version by its idOt.
        	VecElemPrev = CenmanRpOferElementos.search(object.getConnection(),"id_oferta=" + loIdOffer.longValue(), "");
        	
        	
        	// Only this call depends on the flag; modifyOfferTable and the four helper calls below
        	// run for every request, new version or not.
        	if (BONEWVERSION)
        		calculateTotalContractor(modifyOffer, strClassName, object);
        		// Returns the row that was written. For a new version it has a fresh id and the
        		// next version number, and the helpers below attach their rows to that record.
        		pCenmanRpOferta = modifyOfferTable(modifyOffer, object, strClassName, BONEWVERSION);
        		
        		
        		List listOfContractor = null;
        		
        		// The returned list holds the ids of the offer-contractor rows. sendContractorMail
        		// reads each one back to find whom to notify.
        		listOfContractor = CenManRPModifyContOffer.modifyContractor(pCenmanRpOferta, modifyOffer, object, strClassName, BONEWVERSION);
        		// The helper order below is kept as written, since each one works on the offer
        		// record produced above and the later amount copy looks up rows that these calls
        		// have written.
        		CenManRPModifyWorkOrderOffer.modifyWorkOrder(pCenmanRpOferta, modifyOffer, object, strClassName);
                CenManRPModifyUuooOffer.modifyUuOo(pCenmanRpOferta, modifyOffer, object, strClassName);
                CenManRPModifyPriceScheduleOffer.modifyPriceSchedule(pCenmanRpOferta, modifyOffer, object, strClassName);
                
                
                // Only a new version starts without amounts of its own, so only then are the
                // per-contractor figures copied over from the version before it.
                if(BONEWVERSION){
                	recoverDataAmount(pCenmanRpOferta,VecElemPrev, object);
                }
                
                // An in-place edit that changed work units or price schedules notifies the
                // contractors instead. Example: uuoo changed but no contractor in offered state
                // gives BONEWVERSION false, so mails are sent.
                if(!BONEWVERSION && (BO_CHANGE_UUOO || BO_CHANGE_CCPP)){
                	sendContractorMail(pCenmanRpOferta, object, listOfContractor);
                	
                }
                
                
        }catch(SQLException e){
            final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            final String MESSAGE=String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT,_TABLE_OFERTA); 
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, MESSAGE);
        }
           
        // Built outside the try, so the result reflects the final state of pCenmanRpOferta after
        // all helpers have run.
        rModifyOffer=constructResult(pCenmanRpOferta);
        
        return rModifyOffer;
    }
    
    /**
     * Copies the amounts of the previous version onto the new one. The previous version is the
     * offer with the same code and revision whose num_version is one lower. Contractors are paired
     * by cod_contratista and elements by idOt; a contractor or element with no partner is skipped
     * and gets no copied rows.
     */
    private static void recoverDataAmount(CenmanRpOferta pCenmanRpOferta,Vector VecPrevElements, ExecuteObject object)throws CenBusinessRuleException, InvalidRequest{
    	
    	CenmanRpOferElementos pElemento = null;
    	CenmanRpOferta pOferta = null;
    	
    	try{
    		// Example: the new record has version 4, so this looks for version 3 of the same offer
    		// code within the same revision. The code is quoted through toSqlLiteral because it is
    		// text.
    		String strCondition = "cod_oferta=" + toSqlLiteral(pCenmanRpOferta.getCodOferta())
        				+ " and num_version=" + (pCenmanRpOferta.getNumVersion()-1)
        				+ " and id_revision=" + pCenmanRpOferta.getIdRevision();
    		
    		Vector vecVersion = CenmanRpOferta.search(object.getConnection(), strCondition, "");
    		// If no earlier version is found, nothing is copied and the method ends without error;
    		// only the first match is used.
    		if(vecVersion!=null && vecVersion.size() >0){
    			pOferta =(CenmanRpOferta) vecVersion.elementAt(0);
    			

    			// Both the new elements and the new contractors are read by the new offer id, so
    			// they are the rows the helpers just wrote.
    			strCondition = "id_oferta=" + pCenmanRpOferta.getIdOferta();
    			Vector vecElementos = CenmanRpOferElementos.search(object.getConnection(), strCondition, "");
    			
    			Vector vecContratistas = CenmanRpOferContratistas.search(object.getConnection(), strCondition, "");
    			
    			// First pass, per contractor: copies the work-unit prices and the price-schedule
    			// rates, which hang on the contractor alone and not on any element.
    			if(vecContratistas!=null && vecContratistas.size()>0){
        			for(int j=0;j<vecContratistas.size();j++){
        				CenmanRpOferContratistas pNewContrat = (CenmanRpOferContratistas) vecContratistas.elementAt(j);
        				CenmanRpOferContratistas pOldContrat = null;
        				
        				// The old contractor is found by the same contractor code under the
        				// previous offer id; if several match, the first is taken.
        				String strCondContrat = "id_oferta=" + pOferta.getIdOferta()
        				+ " and cod_contratista=" + pNewContrat.getCodContratista();
        				
        				Vector VecContraAux = CenmanRpOferContratistas.search(object.getConnection(), strCondContrat, "");
                		
        				if(VecContraAux != null && VecContraAux.size() > 0){
        					pOldContrat = (CenmanRpOferContratistas)VecContraAux.elementAt(0);
        				}
        				
        				// A contractor newly added in this version has no old counterpart and
        				// keeps whatever the helpers gave it.
        				if (pOldContrat != null) {
        					updateUuooContr(object, pNewContrat, pOldContrat, pCenmanRpOferta);
        					updateCuadroContr(object, pNewContrat, pOldContrat, pCenmanRpOferta);
        				}
        				
        			}
        		}
    			
    	        // Second pass, per element and per contractor: copies the three kinds of amounts
    	        // that are keyed on both an element and a contractor. The old contractor is looked
    	        // up again here for each element.
    	        if(vecElementos!=null && vecElementos.size()>0){
    	        	for(int i=0;i< vecElementos.size();i++){
    					pElemento = (CenmanRpOferElementos) vecElementos.elementAt(i);
    					if(vecContratistas!=null && vecContratistas.size()>0){
    						for(int j=0;j<vecContratistas.size();j++){
    							CenmanRpOferContratistas pNewContrat = (CenmanRpOferContratistas) vecContratistas.elementAt(j);
    							CenmanRpOferContratistas pOldContrat = null;
    							
    							String strCondContrat = "id_oferta=" + pOferta.getIdOferta()
            					+ " and cod_contratista=" + pNewContrat.getCodContratista();
            					
            					Vector VecContraAux = CenmanRpOferContratistas.search(object.getConnection(), strCondContrat, "");
                        		
                        		if(VecContraAux != null && VecContraAux.size() > 0){
                        			pOldContrat = (CenmanRpOferContratistas)VecContraAux.elementAt(0);
                        		}
    							
                        		CenmanRpOferElementos pOldElemento = null;
                        		
                        		// Scans the elements captured before the modification for one with
                        		// the same idOt. If several share it, the last one scanned wins,
                        		// because the loop does not stop at the first match.
                        		if(VecPrevElements != null && VecPrevElements.size() > 0){
                        			CenmanRpOferElementos pElemAux = null;
                        			for (int k = 0; k < VecPrevElements.size(); k++) {
                        				pElemAux = (CenmanRpOferElementos) VecPrevElements.elementAt(k);
                        				if(pElemAux.getIdOt() == pElemento.getIdOt()){
											pOldElemento = pElemAux;
											
										}
									}
                        		}
    							
    							
    							// Both counterparts are needed, because each copy method searches
    							// the old rows by the old contractor id together with the old
    							// element id.
    							if(pOldContrat != null && pOldElemento != null){
    								updateUnidadesObra(object, pNewContrat, pOldContrat, pElemento, pOldElemento);
    								updateRrhhAdmin(object, pNewContrat, pOldContrat, pElemento, pOldElemento);
    								updateTantoAlzado(object, pNewContrat, pOldContrat, pElemento, pOldElemento);
    			        			
    			        		}
    							
    						}
    					}
    					
    				}
    	        }
    	        
    			
            		
    		}
    		
    	}catch(SQLException e){
    		// SQL errors while copying are reported under their own key, ErrorReloadingAmountData,
    		// not the generic table-action message.
    		final String KEY = "ErrorReloadingAmountData";
            final String MESSAGE=object.getBundleValue("ErrorReloadingAmountData");
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, "ErrorReloadingAmountData", MESSAGE);
    	}
    }
    
    /**
     * Builds a single-quoted SQL text literal for the hand-built conditions in this class.
     * Example: O'Neil becomes 'O''Neil'. A null value becomes the quoted text 'null', because
     * String.valueOf turns a null object into "null".
     */
    private static String toSqlLiteral(Object value) {
        String text = String.valueOf(value);
        StringBuffer buffer = new StringBuffer(text.length() + 2);
        buffer.append('\'');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Doubling the quote keeps an embedded apostrophe inside the literal instead of ending
            // it.
            if (c == '\'') {
                buffer.append('\'');
            }
            buffer.append(c);
        }
        buffer.append('\'');
        return buffer.toString();
    }
    
    /**
     * Copies each work-unit price of the old contractor to the new contractor. The old work unit's
     * code is matched to the new offer's work unit with the same code, and rows whose code no
     * longer exists in the new offer are dropped.
     */
    private static void updateUuooContr(ExecuteObject object,CenmanRpOferContratistas pNewContrat,CenmanRpOferContratistas pOldContrat,CenmanRpOferta pOferta)throws CenBusinessRuleException, InvalidRequest{
    	try{
    		// Selects every work-unit price row that belongs to the old contractor, whichever work
    		// unit it points to.
    		String strCondition = "id_ofer_contrat=" + pOldContrat.getIdOferContrat();
			String strUserId = object.getRequest().getUser().getId() + "";
			Vector VecUUOO = CenmanRpOferUuooContr.search(object.getConnection(), strCondition, "");
			if(VecUUOO != null && VecUUOO.size()>0){
    			for(int i = 0;i<VecUUOO.size();i++){
    				CenmanRpOferUuooContr pUnidad =(CenmanRpOferUuooContr) VecUUOO.elementAt(i);
    				
    				// The price row only holds the work unit's id, so the work unit is read to get
    				// the code that identifies it across versions.
    				CenmanRpOferUuoo pUnidadOfertada = CenmanRpOferUuoo.read(object.getConnection(), pUnidad.getIdOferUuoo());
    				
    				// Ids differ between versions, so the COD_UNIDAD_OBRA code is the key; the
    				// first new work unit with that code is taken.
    				Vector VecComprueba = CenmanRpOferUuoo.search(object.getConnection(), "id_oferta=" + pOferta.getIdOferta()
    						+ " and COD_UNIDAD_OBRA=" + toSqlLiteral(pUnidadOfertada.getCodUnidadObra()), "");
    				
    				if(VecComprueba != null && VecComprueba.size() > 0){
    					
    					CenmanRpOferUuoo pNewTipoUnidad = (CenmanRpOferUuoo) VecComprueba.elementAt(0);
    					CenmanRpOferUuooContr pNewUnidad = new CenmanRpOferUuooContr();
    					pNewUnidad.newId(object.getConnection());
    					pNewUnidad.setCreateDateExtended(new Date(new java.util.Date().getTime()));
    					pNewUnidad.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
    					pNewUnidad.setUpdateUser(strUserId);
    					pNewUnidad.setUpdateProgram("com.cydenex.ocen.man.revisions_stops.domain.CenManRPModifyOfferService");
						pNewUnidad.setIdOferUuoo(pNewTipoUnidad.getIdOferUuoo());
						pNewUnidad.setIdOferContrat(pNewContrat.getIdOferContrat());
						// Only the amount is carried over; the id, the audit fields and both links
						// are new, pointing at the new work unit and the new contractor.
						pNewUnidad.setImpUnidad(pUnidad.getImpUnidad());
						pNewUnidad.insert(object.getConnection());
    				}
    				    				
    			}
    			
    		}
			
    		
    		
    	}catch(SQLException e){
    		final String KEY = "ErrorReloadingUuooContr";
            final String MESSAGE=object.getBundleValue("ErrorReloadingUuooContr");
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, "ErrorReloadingUuooContr", MESSAGE);
    	}
    }
    
    /**
     * Copies the hours and people of one old contractor and old element pair onto the new pair.
     * Only the first matching row is copied, and nothing is inserted when the old pair had none.
     */
    private static void updateUnidadesObra(ExecuteObject object,CenmanRpOferContratistas pNewContrat,CenmanRpOferContratistas pOldContrat,CenmanRpOferElementos pElemento,CenmanRpOferElementos pOldElemento)throws CenBusinessRuleException, InvalidRequest{
    	try{
    		String strUserId = object.getRequest().getUser().getId() + "";
    		
    		CenmanRpOferUnidadesObra pOldUO = null;
    		
    		String strCondition = "id_ofer_contrat=" + pOldContrat.getIdOferContrat() 
							+ " and id_ofer_elem=" + pOldElemento.getIdOferElem();
    		Vector VecUO = CenmanRpOferUnidadesObra.search(object.getConnection(), strCondition, "");
    		if(VecUO != null && VecUO.size() > 0){
    			pOldUO =(CenmanRpOferUnidadesObra) VecUO.elementAt(0);
    			
    			CenmanRpOferUnidadesObra pNewUO = new CenmanRpOferUnidadesObra();
    			pNewUO.newId(object.getConnection());
    			pNewUO.setCreateDateExtended(new Date(new java.util.Date().getTime()));
    			pNewUO.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
    			pNewUO.setUpdateUser(strUserId);
        		pNewUO.setUpdateProgram("com.cydenex.ocen.man.revisions_stops.domain.CenManRPModifyOfferService");
        		// The links come from the new contractor and the new element, while the figures
        		// come from the old row.
        		pNewUO.setIdOferContrat(pNewContrat.getIdOferContrat());
        		pNewUO.setIdOferElem(pElemento.getIdOferElem());
        		pNewUO.setNumHoras(pOldUO.getNumHoras());
        		pNewUO.setNumPersonas(pOldUO.getNumPersonas());
        		pNewUO.insert(object.getConnection());
        		
    		}	
    		    		
    	}catch(SQLException e){
    		final String KEY = "ErrorReloadingUnidadesObra";
            final String MESSAGE=object.getBundleValue("ErrorReloadingUnidadesObra");
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, "ErrorReloadingUnidadesObra", MESSAGE);
    	}
    }
    
    /**
     * Same pattern as updateUnidadesObra, but for the material and other-cost amounts; only the
     * first matching old row is copied.
     */
    private static void updateRrhhAdmin(ExecuteObject object,CenmanRpOferContratistas pNewContrat,CenmanRpOferContratistas pOldContrat,CenmanRpOferElementos pElemento,CenmanRpOferElementos pOldElemento)throws CenBusinessRuleException, InvalidRequest{
    	try{
    		String strUserId = object.getRequest().getUser().getId() + "";
			
    		CenmanRpOferRrhhAdmin pOldAdmin = null;
    		
    		String strCondition = "id_ofer_contrat=" + pOldContrat.getIdOferContrat() 
    							+ " and id_ofer_elem=" + pOldElemento.getIdOferElem();
    		Vector VecAD = CenmanRpOferRrhhAdmin.search(object.getConnection(), strCondition, "");
    		if(VecAD != null && VecAD.size() > 0){
    			pOldAdmin =(CenmanRpOferRrhhAdmin) VecAD.elementAt(0);
    			
    			CenmanRpOferRrhhAdmin pNewAD = new CenmanRpOferRrhhAdmin();
    			pNewAD.newId(object.getConnection());
    			pNewAD.setCreateDateExtended(new Date(new java.util.Date().getTime()));
    			pNewAD.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
    			pNewAD.setUpdateUser(strUserId);
        		pNewAD.setUpdateProgram("com.cydenex.ocen.man.revisions_stops.domain.CenManRPModifyOfferService");
        		pNewAD.setIdOferContrat(pNewContrat.getIdOferContrat());
        		pNewAD.setIdOferElem(pElemento.getIdOferElem());
        		// Copies the material and other amounts only; the new row gets its own id and the
        		// current audit dates.
        		pNewAD.setImpMaterial(pOldAdmin.getImpMaterial());
        		pNewAD.setImpOtros(pOldAdmin.getImpOtros());
        		pNewAD.insert(object.getConnection());
        		
    		}	
    		
    	}catch(SQLException e){
    		final String KEY = "ErrorReloadingRrhhAdmin";
            final String MESSAGE=object.getBundleValue("ErrorReloadingRrhhAdmin");
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, "ErrorReloadingRrhhAdmin", MESSAGE);
    	}
    }
    
    /**
     * Copies the old contractor's hourly rates to the new contractor. Each rate's schedule line is
     * matched across versions by category and hour type. Any row that the helpers already created
     * for the same schedule line and contractor is deleted first, so each pair keeps a single rate
     * holding the old amount.
     */
    private static void updateCuadroContr(ExecuteObject object,CenmanRpOferContratistas pNewContrat,CenmanRpOferContratistas pOldContrat,CenmanRpOferta pOferta)throws CenBusinessRuleException, InvalidRequest{
    	try{
    		String strCondition = "id_ofer_contrat=" + pOldContrat.getIdOferContrat();
			String strUserId = object.getRequest().getUser().getId() + "";
			Vector VecCuadroContrat = CenmanRpOferCuadroContr.search(object.getConnection(), strCondition, "");
			if(VecCuadroContrat != null && VecCuadroContrat.size()>0){
				
    			for(int i = 0;i<VecCuadroContrat.size();i++){
    				CenmanRpOferCuadroContr pCuadro =(CenmanRpOferCuadroContr) VecCuadroContrat.elementAt(i);
    				
    				
    				// The rate row holds only the schedule line's id; the line is read to get the
    				// category and hour type that identify it in the new version.
    				CenmanRpOferCuadro pCuadroOfertado = CenmanRpOferCuadro.read(object.getConnection(), pCuadro.getIdOferCuadro());
    				// Both text keys are quoted, and the first schedule line of the new offer with
    				// the same category and hour type is taken.
    				Vector VecComprueba = CenmanRpOferCuadro.search(object.getConnection(), "id_oferta=" + pOferta.getIdOferta()
    						+ " and cod_categoria=" + toSqlLiteral(pCuadroOfertado.getCodCategoria())
    						+ " and tipo_hora=" + toSqlLiteral(pCuadroOfertado.getTipoHora()), "");
    				
    				if(VecComprueba != null && VecComprueba.size() > 0){
    					

    					CenmanRpOferCuadro pNewCuadro = (CenmanRpOferCuadro) VecComprueba.elementAt(0);
    					
    					// Looks for a rate that the price-schedule helper may already have written
    					// for this schedule line and contractor.
    					Vector VecBusqueda = CenmanRpOferCuadroContr.search(object.getConnection(),"id_ofer_cuadro=" + pNewCuadro.getIdOferCuadro() 
    							+ " and id_ofer_contrat=" + pNewContrat.getIdOferContrat(),"");
    					
    					// Only the first existing row is deleted, which is enough while each
    					// schedule line and contractor pair holds a single row.
    					if(VecBusqueda != null && VecBusqueda.size() >0){
    						CenmanRpOferCuadroContr pCuadroContrAnt  = (CenmanRpOferCuadroContr) VecBusqueda.elementAt(0);
    						pCuadroContrAnt.delete(object.getConnection());
    					}
    					
    					CenmanRpOferCuadroContr pNewCuadroContr = new CenmanRpOferCuadroContr();
    					pNewCuadroContr.newId(object.getConnection());
    					pNewCuadroContr.setCreateDateExtended(new Date(new java.util.Date().getTime()));
    					pNewCuadroContr.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
    					pNewCuadroContr.setUpdateUser(strUserId);
    					pNewCuadroContr.setUpdateProgram("com.cydenex.ocen.man.r" +
							" evisions_stops.domain.CenManRPModifyOfferService");
    					pNewCuadroContr.setIdOferCuadro(pNewCuadro.getIdOferCuadro());
    					pNewCuadroContr.setIdOferContrat(pNewContrat.getIdOferContrat());
    					// Carries the old hourly amount; the new row points at the new schedule
    					// line and the new contractor.
    					pNewCuadroContr.setImpHora(pCuadro.getImpHora());
    					pNewCuadroContr.insert(object.getConnection());
    				}
    			}
    			
    		}
			
    	}catch(SQLException e){
    		final String KEY = "ErrorReloadingCuadroContr";
            final String MESSAGE=object.getBundleValue("ErrorReloadingCuadroContr");
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, "ErrorReloadingCuadroContr", MESSAGE);
    	}catch(GcgcCorruptedRegisterException e){
    		final String KEY=_CORRUPTED_REGISTER;
            final String MESSAGE=object.getBundleValue(_CORRUPTED_REGISTER);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,_CORRUPTED_REGISTER, MESSAGE);            
    	}
    }
    
    /**
     * Copies the units, hours, people and labour amount of a lump-sum row from the old contractor
     * and element pair to the new pair, taking only the first matching old row.
     */
    private static void updateTantoAlzado(ExecuteObject object,CenmanRpOferContratistas pNewContrat,CenmanRpOferContratistas pOldContrat,CenmanRpOferElementos pElemento, CenmanRpOferElementos pOldElemento)throws CenBusinessRuleException, InvalidRequest{
    	try{
    		String strUserId = object.getRequest().getUser().getId() + "";
			
    		CenmanRpOferTantoAlzado pOldTA = null;
    		
    		String strCondition = "id_ofer_contrat=" + pOldContrat.getIdOferContrat() 
    							+ " and id_ofer_elem=" + pOldElemento.getIdOferElem();
    		
    		Vector VecTA = CenmanRpOferTantoAlzado.search(object.getConnection(), strCondition, "");
    		if(VecTA !=null && VecTA.size() > 0){
    			pOldTA = (CenmanRpOferTantoAlzado) VecTA.elementAt(0);
    			
    			CenmanRpOferTantoAlzado pNewTA = new CenmanRpOferTantoAlzado();
    			pNewTA.newId(object.getConnection());
    			pNewTA.setCreateDateExtended(new Date(new java.util.Date().getTime()));
    			pNewTA.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
    			pNewTA.setUpdateUser(strUserId);
        		pNewTA.setUpdateProgram("com.cydenex.ocen.man.revisions_stops.domain.CenManRPModifyOfferService");
        		pNewTA.setIdOferContrat(pNewContrat.getIdOferContrat());
        		pNewTA.setIdOferElem(pElemento.getIdOferElem());
        		// All four figures come from the old row; the ids link the new row to the new
        		// contractor and the new element.
        		pNewTA.setNumUnidades(pOldTA.getNumUnidades());
        		pNewTA.setNumHoras(pOldTA.getNumHoras());
        		pNewTA.setNumPersonas(pOldTA.getNumPersonas());
        		pNewTA.setImpManoObra(pOldTA.getImpManoObra());
        		pNewTA.insert(object.getConnection());
        		
    		}
    		
    		
    	}catch(SQLException e){
    		final String KEY = "ErrorReloadingTantoAlzado";
            final String MESSAGE=object.getBundleValue("ErrorReloadingTantoAlzado");
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, "ErrorReloadingTantoAlzado", MESSAGE);
    	}
    }
    
    /**
     * Mails each contractor listed in listOfContractor about the changed offer. The sender is the
     * offer's email, or null when the offer has none. Each message goes out on its own thread, so
     * this method returns without waiting, and a failure inside a thread never reaches this
     * transaction.
     */
    private static void sendContractorMail(CenmanRpOferta pCenmanRpOferta, ExecuteObject object, List listOfContractor)throws CenBusinessRuleException, InvalidRequest{
    	try{
            //se rellena el mail
            CenmanRpOferContratistas pCenmanRpOferContratistas = null;
            // The revision is read once, before the loop, because every contractor lookup needs
            // its sequential element id.
            CenmanRpRevision pCenmanRpRevision = CenmanRpRevision.read(object.getConnection(), pCenmanRpOferta.getIdRevision());
            Iterator iterator = null;
            Long loIdOferContract = null;
            String strFrom = null;
            String strTo = null;
            
            if (!pCenmanRpOferta.isNullEMail()){
                strFrom = pCenmanRpOferta.getEMail();
            }
            
            // Each entry is cast to Long as the id of an offer-contractor row; any other type in
            // the list would fail the cast.
            iterator=listOfContractor.iterator();
            CenManRPOfferSendMailHelper sendMail = null;
            while(iterator.hasNext()) {
                loIdOferContract=(Long) iterator.next();
                pCenmanRpOferContratistas = CenmanRpOferContratistas.read(object.getConnection(), loIdOferContract);
                // A contractor row without its own email falls back to CenManRPOfferHelper, which
                // resolves an address from the revision's element and the contractor code.
                if(pCenmanRpOferContratistas.isNullEMail()){
                    strTo = CenManRPOfferHelper.getMailContractor(pCenmanRpRevision.getIdSecuencialElemento(), new Long(pCenmanRpOferContratistas.getCodContratista()), object);
                }else{
                    strTo = pCenmanRpOferContratistas.getEMail();
                }
                // A contractor whose address cannot be resolved is skipped silently, and the
                // remaining contractors are still mailed.
                if (strTo != null){
                    sendMail = new CenManRPOfferSendMailHelper();
                    sendMail.setFrom(strFrom);
                    sendMail.setTo(strTo);
                    sendMail.setMessage(_MODIFY_OFFER);
                    sendMail.setSubject(pCenmanRpOferta.getDesOferta());
                    // The thread starts at once, before commit, so a mail can go out even if the
                    // transaction fails later.
                    Thread thread = new Thread(sendMail);
                    thread.start();
                }
            } 
    	}catch(SQLException e){
    		final String KEY = _ERROR_CALLING_SEND_MAIL;
            final String MESSAGE=object.getBundleValue(_ERROR_CALLING_SEND_MAIL);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_CALLING_SEND_MAIL, MESSAGE); 
    	}
    }
    
    
    
    
    private static void calculateTotalContractor(ICenManRpModifyOfferRequest.ModifyOffer modifyOffer, String strClassName, ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException{
        ICenManRpModifyOfferRequest.ModifyOffer.Global global = new ICenManRpModifyOfferRequest.ModifyOffer.Global();
        global = modifyOffer.getGlobal();
        // Only the offer id is passed on. Because this runs before modifyOfferTable, it works on
        // the offer as stored under the request id, before any new version exists.
        Long loIdOffer =global.getIdOferta();
//      Se resume la información de la oferta  y sus contratistas
        CenManRPOfferHelper.resumeDataContractor(loIdOffer, object,  strClassName);
    }
    
    /**
     * Returns only the id and the optimistic-lock value of the written offer. After a new version
     * the id is the new row's id, not the one in the request.
     */
    private static ICenManRpModifyOfferResult.ModifyOffer constructResult(CenmanRpOferta pCenmanRpOferta)throws CenBusinessRuleException, InvalidResult{
        ICenManRpModifyOfferResult.ModifyOffer rModifyOffer = new ICenManRpModifyOfferResult.ModifyOffer();
        ICenManRpModifyOfferResult.ModifyOffer.Global rGlobal = new ICenManRpModifyOfferResult.ModifyOffer.Global();
        // Wraps the stored values in Long objects for the result.
        rGlobal.setIdOferta(new Long(pCenmanRpOferta.getIdOferta()));
        rGlobal.setOptimistLock(new Long(pCenmanRpOferta.getOptimistLock()));
        rModifyOffer.setGlobal(rGlobal);
        return rModifyOffer;
    }
    
    /**
     * Loads the offer, applies the request fields, then either inserts it as a new version or
     * updates it in place. The returned record is the one that all later steps attach their rows
     * to.
     */
    private static CenmanRpOferta modifyOfferTable(ICenManRpModifyOfferRequest.ModifyOffer modifyOffer, ExecuteObject object, String strClassName, boolean boNewVersion) throws CenBusinessRuleException, InvalidRequest,GcgcCorruptedRegisterException{
        CenmanRpOferta pCenmanRpOferta = new CenmanRpOferta();  
        
        ICenManRpModifyOfferRequest.ModifyOffer.Global global = new ICenManRpModifyOfferRequest.ModifyOffer.Global();
        global = modifyOffer.getGlobal();
        
        
        try{
        	// setValues reads the stored row and overwrites the editable fields, so both branches
        	// below start from the edited copy.
        	pCenmanRpOferta = setValues(global, object, strClassName);   
        	
            if(boNewVersion){
            	// The old number is read before newId, so that the increment is based on the
            	// stored version.
            	long loNumVersion = pCenmanRpOferta.getNumVersion();
                // A new id turns the loaded copy into a separate row, so the insert below leaves
                // the previous version untouched. Example: version 2 with id 10 yields a new row,
                // version 3, with a fresh id.
                pCenmanRpOferta.newId(object.getConnection());
                pCenmanRpOferta.setIdRevision(pCenmanRpOferta.getIdRevision());
                pCenmanRpOferta.setCodOferta(pCenmanRpOferta.getCodOferta());
                pCenmanRpOferta.setNumVersion(loNumVersion+=1);
                // A new version has not been issued yet, so its emission date is cleared, and its
                // creation date is set to today.
                pCenmanRpOferta.setNullFecEmision();
                pCenmanRpOferta.setFecCreacion(new Date(new java.util.Date().getTime()));
                pCenmanRpOferta.setCreateDateExtended(new Date(new java.util.Date().getTime()));
                pCenmanRpOferta.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
                // The insert keeps code and revision unchanged, which lets recoverDataAmount find
                // the previous version through num_version - 1.
                pCenmanRpOferta.insert(object.getConnection());
                
            }
            else{
            	// In-place edits only refresh the update date; the id and version number stay as
            	// stored.
            	pCenmanRpOferta.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
        		pCenmanRpOferta.update(object.getConnection());
            }
            
		}catch(SQLException e){
            final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            final String MESSAGE=String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT,_TABLE_OFERTA); 
            
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, MESSAGE);
        }
        
        return pCenmanRpOferta;
    }
    
    /**
     * Reads the stored offer by the request id, checks that it was found, and copies the editable
     * fields from the request. Every field follows the same rule: a null in the request clears the
     * column, and any other value replaces it. A field the client leaves out is therefore erased,
     * not kept.
     */
    private static CenmanRpOferta setValues(ICenManRpModifyOfferRequest.ModifyOffer.Global global, ExecuteObject object, String strClassName)throws CenBusinessRuleException, InvalidRequest, SQLException{
        CenmanRpOferta pCenmanRpOferta = null;
        final String strUserId= object.getRequest().getUser().getId() + "";
        
        final Long loIdOferta = global.getIdOferta();
        final String strDesOferta =  global.getDesOferta();
        final String strDesOfertaX = global.getDesOfertaX();
        final String strCodServEjec =  global.getCodServEjec();
        final String strEMail = global.getEMail();
        final String strExpediente =  global.getExpediente();
        final Long loOptimistLock = global.getOptimistLock();
        
        final Long loIdSecElem = global.getIdSecuencialElementos();
        final java.util.Date datFecLimite = global.getFecLimite();
        final String strCodCuadro = global.getCodCuadro();
        final String strDescripcion = global.getDescripcion();
        final Boolean boFlgDuplicado = global.getFlgDuplicado();
        final Boolean boFlgGenerico = global.getFlgGenerico();
        
        pCenmanRpOferta = new CenmanRpOferta();  
        // The new CenmanRpOferta created above is discarded; the record that is used is the one
        // read from the database.
        pCenmanRpOferta = CenmanRpOferta.read(object.getConnection(), loIdOferta);
        // Checks the loaded record before any field is set; an offer that cannot be read stops the
        // process here.
        CenManVerifications.verifyReadTable(pCenmanRpOferta, object);
        
        
        // Each block below keeps the null-clears, value-overwrites rule; changing one field to
        // keep old values on null would change what clients must send.
        if(strDesOferta == null){
            pCenmanRpOferta.setNullDesOferta();
        }else{
            pCenmanRpOferta.setDesOferta(strDesOferta);
        }
        
        if(strDesOfertaX == null){
            pCenmanRpOferta.setNullDesOfertaX();
        }else{
            pCenmanRpOferta.setDesOfertaX(strDesOfertaX);
        }
        
        if(strCodServEjec == null){
            pCenmanRpOferta.setNullCodServEjec();
        }else{
            pCenmanRpOferta.setCodServEjec(strCodServEjec);
        }
        
        if(strEMail == null){
            pCenmanRpOferta.setNullEMail();
        }else{
            pCenmanRpOferta.setEMail(strEMail);
        }
        
        if(strExpediente == null){
            pCenmanRpOferta.setNullExpediente();
        }else{
            pCenmanRpOferta.setExpediente(strExpediente);
        }
        
        
        if(loIdSecElem == null){
            pCenmanRpOferta.setNullIdSecuencialElementos();
        }else{
            pCenmanRpOferta.setIdSecuencialElementos(loIdSecElem);
        }
        
        if(datFecLimite == null){
            pCenmanRpOferta.setNullFecLimite();
        }else{
            // The request carries a java.util.Date; it is copied into a java.sql.Date through its
            // millisecond value for the column.
            pCenmanRpOferta.setFecLimite(new Date(datFecLimite.getTime()));
        }
        
        if(strCodCuadro == null){
            pCenmanRpOferta.setNullCodCuadro();
        }else{
            pCenmanRpOferta.setCodCuadro(strCodCuadro);
        }
        
        if(strDescripcion == null){
            pCenmanRpOferta.setNullDescripcion();
        }else{
            pCenmanRpOferta.setDescripcion(strDescripcion);
        }
        
        if(boFlgDuplicado == null){
            pCenmanRpOferta.setNullFlgDuplicado();
        }else{
            pCenmanRpOferta.setFlgDuplicado(boFlgDuplicado);
        }
        
        if(boFlgGenerico == null){
            pCenmanRpOferta.setNullFlgGenerico();
        }else{
            pCenmanRpOferta.setFlgGenerico(boFlgGenerico);
        }
        
       
        pCenmanRpOferta.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
        pCenmanRpOferta.setUpdateUser(strUserId);
        pCenmanRpOferta.setUpdateProgram(strClassName);
        // The client's optimistic-lock value is placed on the record, and constructResult reads it
        // back from the same record.
        pCenmanRpOferta.setOptimistLock(loOptimistLock);
        
        return pCenmanRpOferta;
        
    }
    
    
    /**
     * Decides whether the edit must be saved as a new version. An element change needs some
     * existing contractor not in pending-request state. A work-unit or price-schedule change needs
     * some existing contractor in offered state. With no change, or only contractors that were
     * just added, the answer is false.
     */
    private static boolean isNewVersion(ICenManRpModifyOfferRequest.ModifyOffer modifyOffer,boolean bo_change_elements,boolean bo_change_uuoo,boolean bo_change_ccpp, ExecuteObject object ) throws CenBusinessRuleException, InvalidResult,InvalidRequest{
//    	si hubiera que cambiar este dato(se va a grabar como nueva versión) se comprobará que su estado
//    	sea distinto de "Pendiente de Solicitar"
    	boolean boNewVersion = false;
    	// The branches are checked in order. Example: elements changed but every existing
    	// contractor is still pending, so the first branch fails, and the second can still succeed
    	// if uuoo or ccpp changed and some contractor is in offered state.
    	if(bo_change_elements && verifyPendingContractorsState(modifyOffer.getContractors(), object)){
    		boNewVersion = true;
    	}
    	else if((bo_change_uuoo || bo_change_ccpp) && existOfferedContractorState(modifyOffer.getContractors(), object)){
    		boNewVersion = true;
    	}
    	
    	return boNewVersion;
    }
    
    
    /**
     * Indica si se ha modificado alguno de los elementos de la oferta
     * Para ello, guarda en local (en un hashTable cuyo KEY es el IDOT)
     * todos los IDOT enviados por el cliente, y los compara con los 
     * que el cliente ya tenía previamente. mediante la función ".contains()" de la 
     * hashtable
     * 
     * */
    private static boolean existChangesOfElements(ICenManRpModifyOfferRequest.ModifyOffer modifyOffer, ExecuteObject object) throws CenBusinessRuleException, InvalidResult,InvalidRequest{
        /*****************************VARIABLES LOCALES*********************************************/
        CenmanRpOferElementos pCenmanRpOferElementos = null;
        List list_ListOfReg = null;
        Iterator iterator = null;
        boolean boExistChanges = false;
        try {
        	ICenManRpModifyOfferRequest.ModifyOffer.Global global = new ICenManRpModifyOfferRequest.ModifyOffer.Global();
        	ICenManRpModifyOfferRequest.ModifyOffer.Ots ots = new ICenManRpModifyOfferRequest.ModifyOffer.Ots();
        	ICenManRpModifyOfferRequest.ModifyOffer.Ots.Ot ot= new ICenManRpModifyOfferRequest.ModifyOffer.Ots.Ot();  
        	ots = modifyOffer.getOts();
        	global = modifyOffer.getGlobal();
        	Long loIdOffer = global.getIdOferta();
        	
        	// The stored element rows are the baseline; those the request sends are compared
        	// against them.
        	list_ListOfReg = CenmanRpOferElementos.search(object.getConnection(), _ID_OFERTA + _EQUAL + loIdOffer.longValue(), null); 
        	// The id is stored as both key and value. Hashtable.contains checks values, so the
        	// membership test below works the same as a key check.
        	Hashtable listOfRegSended = new Hashtable(_INITIAL_HASH);
        	int NELEMENTSIZE = ots.getOtCount();
        	long loIdOt =0;
        	// Duplicate ids in the request collapse to one entry. Example: sending 7,7 against
        	// stored 7,3 gives a set of size 1, the sizes differ, and a change is reported.
        	for(int i=0;i<NELEMENTSIZE;i++){
        		ot=ots.getOt(i);
        		listOfRegSended.put(ot.getIdOt(), ot.getIdOt());
        	}
        	// The iterator is taken before the branch, but it is only walked when the sizes match.
        	iterator =list_ListOfReg.iterator();
        	
//        	situación 1: No se deben entrar
        	if((listOfRegSended == null )&&( list_ListOfReg== null)){
        		boExistChanges = false;
        	}
        	
//        	situación 2: Coinciden los elementos enviados por el cliente, con los 
//        	que el cliente tenía previamente. 
        	else if(listOfRegSended != null && list_ListOfReg != null && (list_ListOfReg.size() == listOfRegSended.size())){//Se dan todos HABRÁ MISMO NUMERO PERO PUEDE HABER CAMBIADO. Ejemplo: 7,3 ==> 7,8
        		// With equal sizes, one stored id missing from the sent set is enough. Example:
        		// stored 7,3 and sent 7,8, so 3 is missing and the result is true; sent 3,7 is the
        		// same set, so the result is false.
        		while(iterator.hasNext()){
        			pCenmanRpOferElementos=(CenmanRpOferElementos) iterator.next();
        			loIdOt = pCenmanRpOferElementos.getIdOt(); 
        			// The stored id is boxed to Long to match the entries placed in the table.
        			if( !listOfRegSended.contains(new Long(loIdOt)) ){
        				boExistChanges = true;
        			}
        		}
        	}
        	
        	else{
        		// Any difference in count counts as a change, with no further comparison. Example:
        		// stored 7,3 and sent 7,3,8 gives sizes 2 and 3, so the result is true.
        		boExistChanges = true;
        	}
		}catch(SQLException e){
			final String KEY=_CANT_MAKE_ACTION_IN_TABLE;
			final String MESSAGE=String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _READ,_TABLE_OFERTA);
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_CANT_MAKE_ACTION_IN_TABLE,MESSAGE);
		}
		
		return boExistChanges;
    }
    
    
    
    /**
     * Same comparison as existChangesOfElements, applied to the offer's work units: the ids the
     * client sends are checked against the work-unit rows stored under the offer id.
     */
    private static boolean existChangesOfUUOO(ICenManRpModifyOfferRequest.ModifyOffer modifyOffer, ExecuteObject object) throws CenBusinessRuleException, InvalidResult,InvalidRequest{
        /*****************************VARIABLES LOCALES*********************************************/
        CenmanRpOferUuoo pCenmanRpOferUuoo = null;
        List list_ListOfReg = null;
        Iterator iterator = null;
        boolean boExistChanges = false;
        try {
        	ICenManRpModifyOfferRequest.ModifyOffer.Global global = new ICenManRpModifyOfferRequest.ModifyOffer.Global();
        	ICenManRpModifyOfferRequest.ModifyOffer.Uuoos uuoos = new ICenManRpModifyOfferRequest.ModifyOffer.Uuoos();
        	ICenManRpModifyOfferRequest.ModifyOffer.Uuoos.Uuoo uuoo = new ICenManRpModifyOfferRequest.ModifyOffer.Uuoos.Uuoo();  
        	uuoos = modifyOffer.getUuoos();        	
        	global = modifyOffer.getGlobal();
        	Long loIdOffer = global.getIdOferta();
        	
        	// The stored work units under the request's offer id form the baseline.
        	list_ListOfReg = CenmanRpOferUuoo.search(object.getConnection(), _ID_OFERTA + _EQUAL + loIdOffer.longValue(), null); 
        	Hashtable listOfRegSended = new Hashtable(_INITIAL_HASH);
        	int NELEMENTSIZE = uuoos.getUuooCount();
        	long loIdUuoo =0;
        	for(int i=0;i<NELEMENTSIZE;i++){
        		uuoo=uuoos.getUuoo(i);
        		// Keyed and valued by the work-unit id sent by the client; repeated ids collapse
        		// into one entry.
        		listOfRegSended.put(uuoo.getIdOferUuoo(), uuoo.getIdOferUuoo());
        	}
        	iterator =list_ListOfReg.iterator();
        	
//        	situación 1: No se deben entrar
        	if((listOfRegSended == null )&&( list_ListOfReg== null)){
        		boExistChanges = false;
        	}
        	
//        	situación 2: Coinciden los elementos enviados por el cliente, con los 
//        	que el cliente tenía previamente. 
        	else if(listOfRegSended != null && list_ListOfReg != null && (list_ListOfReg.size() == listOfRegSended.size())){//Se dan todos HABRÁ MISMO NUMERO PERO PUEDE HABER CAMBIADO. Ejemplo: 7,3 ==> 7,8
        		// With equal counts, a change is reported when any stored work-unit id is absent
        		// from the sent set.
        		while(iterator.hasNext()){
        			pCenmanRpOferUuoo=(CenmanRpOferUuoo) iterator.next();
        			loIdUuoo = pCenmanRpOferUuoo.getIdOferUuoo(); 
        			if( !listOfRegSended.contains(new Long(loIdUuoo)) ){
        				boExistChanges = true;
        			}
        		}
        	}
        	
        	else{
        		// A different count means that work units were added or removed, so a change is
        		// reported.
        		boExistChanges = true;
        	}
		}catch(SQLException e){
			final String KEY=_CANT_MAKE_ACTION_IN_TABLE;
			final String MESSAGE=String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _READ,_TABLE_OFERTA);
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_CANT_MAKE_ACTION_IN_TABLE,MESSAGE);
		}
		
		return boExistChanges;
    }
    
    
    
    /**
     * Same comparison again, applied to the offer's price-schedule lines and keyed by their ids.
     */
    private static boolean existChangesOfCCPP(ICenManRpModifyOfferRequest.ModifyOffer modifyOffer, ExecuteObject object) throws CenBusinessRuleException, InvalidResult,InvalidRequest{
        /*****************************VARIABLES LOCALES*********************************************/
        CenmanRpOferCuadro pCenmanRpOferCuadro = null;
        List list_ListOfReg = null;
        Iterator iterator = null;
        boolean boExistChanges = false;
        try {
        	ICenManRpModifyOfferRequest.ModifyOffer.Global global = new ICenManRpModifyOfferRequest.ModifyOffer.Global();
        	ICenManRpModifyOfferRequest.ModifyOffer.OferCuadros ccpps = new ICenManRpModifyOfferRequest.ModifyOffer.OferCuadros();
        	ICenManRpModifyOfferRequest.ModifyOffer.OferCuadros.Cuadro ccpp = new ICenManRpModifyOfferRequest.ModifyOffer.OferCuadros.Cuadro();  
        	ccpps = modifyOffer.getOferCuadros();        	
        	global = modifyOffer.getGlobal();
        	Long loIdOffer = global.getIdOferta();
        	
        	// The stored schedule lines under the request's offer id form the baseline.
        	list_ListOfReg = CenmanRpOferCuadro.search(object.getConnection(), _ID_OFERTA + _EQUAL + loIdOffer.longValue(), null); 
        	Hashtable listOfRegSended = new Hashtable(_INITIAL_HASH);
        	int NELEMENTSIZE = ccpps.getCuadroCount();
        	long loIdCcpp =0;
        	for(int i=0;i<NELEMENTSIZE;i++){
        		ccpp=ccpps.getCuadro(i);
        		// One entry per distinct schedule-line id sent by the client.
        		listOfRegSended.put(ccpp.getIdOferCuadro(), ccpp.getIdOferCuadro());
        	}
        	iterator =list_ListOfReg.iterator();
        	
//        	situación 1: No se deben entrar
        	if((listOfRegSended == null )&&( list_ListOfReg== null)){
        		boExistChanges = false;
        	}
        	
            
//        	situación 2: Coinciden los elementos enviados por el cliente, con los 
//        	que el cliente tenía previamente. 
        	else if(listOfRegSended != null && list_ListOfReg != null && (list_ListOfReg.size() == listOfRegSended.size())){//Se dan todos HABRÁ MISMO NUMERO PERO PUEDE HABER CAMBIADO. Ejemplo: 7,3 ==> 7,8
        		while(iterator.hasNext()){
        			pCenmanRpOferCuadro=(CenmanRpOferCuadro) iterator.next();
        			loIdCcpp = pCenmanRpOferCuadro.getIdOferCuadro(); 
        			// Example: stored ids 4,5 and sent 4,6 give equal sizes, but 5 is missing, so
        			// a change is reported.
        			if( !listOfRegSended.contains(new Long(loIdCcpp)) ){
        				boExistChanges = true;
        			}
        		}
        	}
        	
        	else{
        		boExistChanges = true;
        	}
		}catch(SQLException e){
			final String KEY=_CANT_MAKE_ACTION_IN_TABLE;
			final String MESSAGE=String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _READ,_TABLE_OFERTA);
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_CANT_MAKE_ACTION_IN_TABLE,MESSAGE);
		}
		
		return boExistChanges;
    }
    
    
    
    
    
    /**
     * Indica si se ha modificado alguno de los elementos de la oferta
     * Para ello, guarda en local (en un hashTable cuyo KEY es el IDOT)
     * todos los IDOT enviados por el cliente, y los compara con los 
     * que el cliente ya tenía previamente. mediante la función ".contains()" de la 
     * hashtable
     * 
     * */
    private static boolean thereIsElementChange(ICenManRpModifyOfferRequest.ModifyOffer modifyOffer, ExecuteObject object) throws CenBusinessRuleException, InvalidResult,InvalidRequest{
        /*****************************VARIABLES LOCALES*********************************************/
        CenmanRpOferElementos pCenmanRpOferElementos = null;
        List list_ListOfReg = null;
        Iterator iterator = null;
        boolean boNewVersion = false;
        try {
            if(verifyPendingContractorsState(modifyOffer.getContractors(),object)){
                ICenManRpModifyOfferRequest.ModifyOffer.Global global = new ICenManRpModifyOfferRequest.ModifyOffer.Global();
                ICenManRpModifyOfferRequest.ModifyOffer.Ots ots = new ICenManRpModifyOfferRequest.ModifyOffer.Ots();
                ICenManRpModifyOfferRequest.ModifyOffer.Ots.Ot ot= new ICenManRpModifyOfferRequest.ModifyOffer.Ots.Ot();  
                ots = modifyOffer.getOts();
                global = modifyOffer.getGlobal();
                
                Long loIdOffer = global.getIdOferta();
                list_ListOfReg = CenmanRpOferElementos.search(object.getConnection(), _ID_OFERTA + _EQUAL + loIdOffer.longValue(), null); 
                Hashtable listOfRegSended = new Hashtable(_INITIAL_HASH);
                int NELEMENTSIZE = ots.getOtCount();
                long loIdOt =0;
                for(int i=0;i<NELEMENTSIZE;i++){
                    ot=ots.getOt(i);
                    listOfRegSended.put(ot.getIdOt(), ot.getIdOt());
                }
                iterator =list_ListOfReg.iterator();
                
//              situación 1: No se deben entrar
                if((listOfRegSended == null )&&( list_ListOfReg== null)){
                    boNewVersion = false;
                }
                
//              situación 2: Coinciden los elementos enviados por el cliente, con los que el cliente tenía previamente.
                else if(listOfRegSended != null && list_ListOfReg != null && (list_ListOfReg.size() == listOfRegSended.size())){//Se dan todos HABRÁ MISMO NUMERO PERO PUEDE HABER CAMBIADO. Ejemplo: 7,3 ==> 7,8
                    while(iterator.hasNext()){
                        pCenmanRpOferElementos=(CenmanRpOferElementos) iterator.next();
                        loIdOt = pCenmanRpOferElementos.getIdOt(); 
                        if( !listOfRegSended.contains(new Long(loIdOt)) ){
                            boNewVersion = true;
                        }
                    }
                }
                
//              situación 3: Ha cambiado el número de elementos
                else{
                    boNewVersion = true;
                }
            }
            
            
            
            
        }catch(SQLException e){
            final String KEY=_CANT_MAKE_ACTION_IN_TABLE;
            final String MESSAGE=String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _READ,_TABLE_OFERTA);
            throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_CANT_MAKE_ACTION_IN_TABLE,MESSAGE);
        }
        
        return boNewVersion;
    }
    
    /**
     * Returns true when at least one contractor already stored on the offer is in any state other
     * than pending-request. Lines with an idOferContrat of 0 are new and are not read, so a
     * request with only new lines returns false.
     */
    private static boolean verifyPendingContractorsState(ICenManRpModifyOfferRequest.ModifyOffer.Contractors contractors, ExecuteObject object) throws CenBusinessRuleException, InvalidRequest{
        // Counts the contractor lines in the request, not the rows in the database; stored
        // contractors left out of the request are not checked.
        final int NELEMENTSIZE=contractors.getContCount();
        ICenManRpModifyOfferRequest.ModifyOffer.Contractors.Cont contractor = new ICenManRpModifyOfferRequest.ModifyOffer.Contractors.Cont();
        CenmanRpOferContratistas pCenmanRpOferContratistas = new CenmanRpOferContratistas();
        Long loIdOferContractor = null;
        boolean boThereIsAnyDistinctPending = false;
        
        try{
            for(int i = 0; i < NELEMENTSIZE;i++){
                contractor=contractors.getCont(i);
                
//              Compruebo si es una linea nueva o vieja.
//              Si la línea es una línea antigua (idOferContrat!=0) y su estado es distinto de Pendiente, se marca
                loIdOferContractor= contractor.getIdOferContrat();
                // A zero id marks a line the client has just added, which has no stored state to
                // check.
                if(loIdOferContractor.longValue() != 0){
                    pCenmanRpOferContratistas = CenmanRpOferContratistas.read(object.getConnection(), loIdOferContractor);
                    // The state is read from the database, not from the request, so a state the
                    // client sends cannot change the outcome. The loop goes on after a match, but
                    // the result stays true.
                    if(!pCenmanRpOferContratistas.getCodEstado().equals(CenManShared.getRpPendienteSolicitar())){
                        boThereIsAnyDistinctPending = true;
                    }
                }
             
            }
        }catch(SQLException e){
            final String KEY=_CANT_MAKE_ACTION_IN_TABLE;
            final String MESSAGE=String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _READ,_TABLE_OFER_CONTRATISTAS);
            throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_CANT_MAKE_ACTION_IN_TABLE,MESSAGE);
        }

        
        
        return boThereIsAnyDistinctPending;
    }
    
    
//  Si uno de los Contractor tiene el estado ofertado, se entra.
    private static boolean existOfferedContractorState(ICenManRpModifyOfferRequest.ModifyOffer.Contractors contractors, ExecuteObject object) throws CenBusinessRuleException, InvalidRequest{
        // Returns true when at least one stored contractor in the request is in offered state. As
        // in verifyPendingContractorsState, new lines with id 0 are ignored, so an empty or
        // all-new list returns false.
        final int NELEMENTSIZE=contractors.getContCount();
        ICenManRpModifyOfferRequest.ModifyOffer.Contractors.Cont contractor = new ICenManRpModifyOfferRequest.ModifyOffer.Contractors.Cont();
        CenmanRpOferContratistas pCenmanRpOferContratistas = new CenmanRpOferContratistas();
        Long loIdOferContractor = null;
        boolean boexistOfferedContractorState = false;
        
        try{
            for(int i = 0; i < NELEMENTSIZE;i++){
                contractor=contractors.getCont(i);
                
//              Compruebo si es una linea nueva o vieja.
//              Si la línea es una línea antigua (idOferContrat!=0) y su estado es Ofertada, se marca
                loIdOferContractor= contractor.getIdOferContrat();
                // Only existing lines are read; the state compared is the one in the database.
                if(loIdOferContractor.longValue() != 0){
                    pCenmanRpOferContratistas = CenmanRpOferContratistas.read(object.getConnection(), loIdOferContractor);
                    // Exact match against the offered-state code from CenManShared; every other
                    // state, pending included, leaves the flag as it is.
                    if(pCenmanRpOferContratistas.getCodEstado().equals(CenManShared.getRpOfertadaContratista())){
                        boexistOfferedContractorState = true;
                    }
                    
                }
             
            }
        }catch(SQLException e){
            final String KEY=_CANT_MAKE_ACTION_IN_TABLE;
            final String MESSAGE=String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _READ,_TABLE_OFER_CONTRATISTAS);
            throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_CANT_MAKE_ACTION_IN_TABLE,MESSAGE);
        }

        
        
        return boexistOfferedContractorState;
    }
    
    
    /**
     * Getter of attribute result.
     * 
     * @return The Result object
     */
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
        // Returns the object stored by executeBusinessImpl before commit. If the business step
        // failed, that object was never set.
        final ICenManRpModifyOfferResult result=(ICenManRpModifyOfferResult)object.getBusinessObject();
        return result;
    }
}
