/*
 * Applies a modify request to the elements of a work-order offer, where each element links one
 * work order (OT) to the offer. modifyWorkOrder walks the request's OT entries. It inserts a new
 * element when an entry has no stored row and updates the existing one otherwise, keeping the
 * per-OT data handled by CenManRPOfferHelper in step with each element. The id of every element it
 * handles is collected, and deleteRegNotSended then removes the stored elements of the relevant
 * offer that were not among them. Both methods work on the connection from the ExecuteObject and
 * turn SQL failures into CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.man.revisions_stops.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferElementos;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferta;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRpModifyOfferRequest.ModifyOffer;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class CenManRPModifyWorkOrderOffer {

	/**
	 * Code attached to every converted exception; the two string constants below serve as both
	 * bundle keys and exception keys.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

	/**
	 * Pieces of the search filters built below, giving for example "id_oferta = 15".
	 */
	private static final String _ID_OFERTA = "id_oferta";
    private static final String _EQUAL = " = ";

    private static final String _DELETE = "delete";
    private static final String _MODIFY = "modify";
    private static final String _TABLE_OFER_ELEMENTOS = "cenman_rp_ofer_elementos";
    
  /**
   * pCenmanRpOferta is the offer the elements end up under, while the request's global id names
   * the offer they were attached to before; strClassName is stored as each element's update
   * program.
   */
  public static void modifyWorkOrder(CenmanRpOferta pCenmanRpOferta,
                                     ModifyOffer modifyOffer,
                                     ExecuteObject object, String strClassName
                                     )
                              throws CenBusinessRuleException,
                                     InvalidRequest,
                                     GcgcCorruptedRegisterException {                    
    long LOIDOFFER = pCenmanRpOferta.getIdOferta();
    Connection conn = object.getConnection();
    // Numeric user id turned into text, stored as the update user of every element touched.
    String strUserId = ""+ object.getRequest().getUser().getId();
    
    
    try {
			// These fresh instances are only placeholders; the request's own objects replace them
			// before any use.
			ModifyOffer.Ots ots = new ModifyOffer.Ots();
			ModifyOffer.Global global = new ModifyOffer.Global();
			ModifyOffer.Ots.Ot ot = new ModifyOffer.Ots.Ot();
                    
			global = modifyOffer.getGlobal();
			ots = modifyOffer.getOts();
        
			// Previous offer of the elements; when it differs from LOIDOFFER, the request moves
			// them to another offer.
			long LOIDLASTOFFER = global.getIdOferta();
			int NELEMENTSIZE = ots.getOtCount();
			

			Long loIdOt = null;
			Long loIdOferElem = null;
			CenmanRpOferElementos pCenmanRpOferElementos;
			
			// Ids of the elements handled in this request, stored as both key and value so that
			// the values-based contains check in deleteRegNotSended finds them.
			Hashtable listOfRegSended = new Hashtable();
			boolean boInsert = false;

			for(int i=0; i< NELEMENTSIZE; i++) {
				ot = ots.getOt(i);

				loIdOt = ot.getIdOt();
				loIdOferElem = ot.getIdOferElem();
				// The execution-service check runs only when the entry names an OT and the offer
				// has a service code.
				if (loIdOt != null && !pCenmanRpOferta.isNullCodServEjec()) {
					CenManRPOfferHelper.verifyCodServEjec(loIdOt, pCenmanRpOferta.getCodServEjec(), object);
				}
				boInsert = false;

				
				//	Comprobar si existe de antemano:
				if (loIdOferElem.longValue() == 0 
						|| (pCenmanRpOferElementos = CenmanRpOferElementos.read(conn, loIdOferElem))
								== null) {
					// Reached when the sent id is 0, in which case the read is skipped by
					// short-circuit, or when no stored row has that id; newId then gives the
					// element a fresh id, which replaces the one sent.
					pCenmanRpOferElementos = new CenmanRpOferElementos();

					pCenmanRpOferElementos.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));

					if (loIdOt == null) {
						pCenmanRpOferElementos.setNullIdOt();
					} else {
						pCenmanRpOferElementos.setIdOt(loIdOt);
					}
					
					pCenmanRpOferElementos.newId(conn);
					loIdOferElem = new Long		(pCenmanRpOferElementos.getIdOferElem());
					
					boInsert = true;
				}
				
				// Recorded after any fresh id is assigned, so newly inserted elements survive the
				// final cleanup.
				listOfRegSended.put(loIdOferElem, loIdOferElem);
				
				// Set on both inserts and updates, which is how an update moves an element from
				// the previous offer to this one.
				pCenmanRpOferElementos.setIdOferta(LOIDOFFER);
				pCenmanRpOferElementos.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
				pCenmanRpOferElementos.setUpdateUser(strUserId);
				pCenmanRpOferElementos.setUpdateProgram(strClassName);
				
				if (boInsert) {
					//
					//  Puede ser que ya se tenga un registro para esa misma OT en la oferta:
					//
					java.util.Vector VecBusqueda = (loIdOt == null) ? null : CenmanRpOferElementos.search(conn, (_ID_OFERTA + "=" + LOIDOFFER + " and id_ot="+loIdOt.longValue()), "");  
					// A new element for an OT that already has an element in this offer replaces
					// it: the first match loses its OT data and its row before the new row is
					// inserted.
					if (VecBusqueda!=null && VecBusqueda.size()>0) {
						CenmanRpOferElementos pOferElementosAnt = (CenmanRpOferElementos)VecBusqueda.elementAt(0);
						
						CenManRPOfferHelper.deleteOtData(pOferElementosAnt.getIdOferElem(), conn);
						
						pOferElementosAnt.delete(conn);
					} //Fin si se encuentra ya un registro

					// The row must exist before insertWOTaAdmUo, which is given its new id.
					pCenmanRpOferElementos.insert(conn);

					
					 //
					 // Grabar los datos relativos a la OT:
					 //
                      CenManRPOfferHelper.insertWOTaAdmUo(		pCenmanRpOferElementos.getIdOt(), 
                      								LOIDOFFER, 
                      								pCenmanRpOferElementos.getIdOferElem(), 
                      								object, 
                      								strClassName	);
				} else {
					pCenmanRpOferElementos.update(conn);
					
                      // The element has moved offers, so its OT data is rebuilt for the new offer
                      // instead of updated.
                      if (LOIDOFFER != LOIDLASTOFFER) {

						// Si no son iguales se borra toda la información de los conctratantes y se vuelve a insertar:

						CenManRPOfferHelper.deleteOtData(				pCenmanRpOferElementos.getIdOferElem(), 
														conn  	);
							
						CenManRPOfferHelper.insertWOTaAdmUo(			loIdOt, 
														LOIDOFFER, 
														pCenmanRpOferElementos.getIdOferElem(), 
														object, 
														strClassName);


						
					} else {
						// Same offer: only the contractor data is refreshed.
						CenManRPOfferHelper.updateWOTaAdmUoContractors(	loIdOt, 
                      			LOIDOFFER, 
                      			pCenmanRpOferElementos.getIdOferElem(), 
                      			object, 
                      			strClassName	);
                      			
					}
					
				}
				
			}//Fin del for de las OTS

      	// When the elements moved, the cleanup targets the previous offer, where the updated
      	// elements no longer appear. Example: for the same offer 15 with stored elements 57 and
      	// 60, a request sending 57 and a 0 that becomes new id 90 leaves 60 unsent, so 60 is
      	// deleted.
      	if (LOIDOFFER != LOIDLASTOFFER) {
       	//Si no son iguales deberá de borrar los elementos de la oferta anterior que no le han sido enviados.
				deleteRegNotSended(listOfRegSended, LOIDLASTOFFER, object);

      	} else {

				//Si son iguales deberá de borrar los elementos que no le han sido enviados.
				deleteRegNotSended(listOfRegSended, LOIDOFFER, object);
      	}   	
      	
		} catch (SQLException e) {

			final String KEY = _CANT_MAKE_ACTION_IN_TABLE;

			// The bundle template is filled with the action name "modify" and the table name.
			final String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _MODIFY, _TABLE_OFER_ELEMENTOS);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);

		}
  }

  /**
   * Borra los elementos de la oferta que no están en la lista de enviados.
   */
   private static void deleteRegNotSended(Hashtable listOfRegSended, long loId, ExecuteObject object) 
   throws CenBusinessRuleException {

    		CenmanRpOferElementos pCenmanRpOferElementos = null;
    		List list_ListOfReg = new Vector();
    		
      	long loIdOferElem = 0;
      	Iterator iterator = null;
      	
			try {
				Connection conn = object.getConnection();
				// Every element stored under loId is loaded; each one whose id was not handled
				// loses its OT data first and then its own row.
				list_ListOfReg = CenmanRpOferElementos.search(conn, _ID_OFERTA + _EQUAL + loId,null);
				iterator = list_ListOfReg.iterator();

    			while (iterator.hasNext()) {

        			pCenmanRpOferElementos = (CenmanRpOferElementos)iterator.next();
    				loIdOferElem = pCenmanRpOferElementos.getIdOferElem();

					// A new Long matches the stored values because Long equality is by value.
					if (!listOfRegSended.contains(new Long(loIdOferElem))) {
						CenManRPOfferHelper.deleteOtData(  loIdOferElem, conn);
						pCenmanRpOferElementos.delete(conn);
					}
		
				} //fin del while
			} catch (SQLException e) {

			final String KEY = _CANT_MAKE_ACTION_IN_TABLE;

			final String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _DELETE, _TABLE_OFER_ELEMENTOS);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);

			} catch (GcgcCorruptedRegisterException e) {

				// A corrupted row met during the search or delete gets its own bundle key.
				final String KEY = _CORRUPTED_REGISTER;
				final String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);

				throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
			}
   }

}
