package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Request view of one DOM argument block carrying the listaConceptos field. Every field read goes
 * through mainObject, which is rebuilt on construction and on each setDocument call.
 */
public class CenBdtInfConceptosAltaRequestDOMImpl extends RequestDOMImp implements ICenBdtInfConceptosAltaRequest{

	private ICenBdtInfConceptosAltaRequest.__CenBdtInfConceptosAlta__ mainObject;
	
   /**
	 * @param document  The DOM document that represents the argument block
	 */
    public CenBdtInfConceptosAltaRequestDOMImpl(Document document)	{
        super(document);
        initialize();
    }
	
	
   /**
	 * @param document  The DOM document that will be used in this argument block
	 */
    public final void setDocument(Document document) {
        // The base class must hold the new document before initialize runs, because initialize
        // reads it back through getDocument(). Field values from the previous document are
        // dropped.
        super.setDocument(document);
        initialize();
    }

    /**
	 * Fills the main object from the document and attaches the active session to it.
	 */
	private void initialize() {
		mainObject = new ICenBdtInfConceptosAltaRequest.__CenBdtInfConceptosAlta__();
		try {

			// The arranger is stored on mainObject before filling, so validateMandatoryFields can
			// fetch it with readArranger and check the same structure.
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());

			// The session is attached only after the fields are filled, as a new Session built
			// from the active session's eight values.
			Request.ActiveSession session = getActiveSession();
			mainObject.writeSession(new Session(session.getUser(),
															 session.getCountry(),
															 session.getLanguage(),
															 session.getProfile(),
															 session.getMethod(),
															 session.getSessionId(),
															 session.getSessionAuthorityId(),
															 session.getIPAddress()));

		} catch (InvalidValueFormatException ivfe) {
			// Both checked failures are rethrown unchecked, so the constructor and setDocument
			// declare none. A malformed document surfaces as a RuntimeException.
			throw new RuntimeException(ivfe);
		} catch (InvalidRequest ivr) {
			throw new RuntimeException(ivr);
		}
	}


				/**
				 * Raises a MissingMandatoryFieldException if a field is required yet hasn't any value
				 */
				public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException {
					((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
				}
			

				/////////////////////////////////////////////////////////////
				//This is the getter for the field: listaConceptos
				/**
				 *		Field: listaConceptos<br>
				 * 	 lista de conceptos<br>
				 *
				 * @return ICenBdtInfConceptosAltaRequest.ListaConceptos
				 * @exception InvalidRequest
				 */
	 		public ICenBdtInfConceptosAltaRequest.ListaConceptos getListaConceptos() throws InvalidRequest {
			return mainObject.getListaConceptos();
	 		}
			
				/**
				 *	 checks if the listaConceptos field has a value
				 */
			public boolean existsListaConceptos() {
					try {
						// An InvalidRequest from the getter counts as absent, so this method never
						// throws.
						return getListaConceptos()!=null;
					} catch (InvalidRequest ex) {
						return false;
					}				
			}
			
}
