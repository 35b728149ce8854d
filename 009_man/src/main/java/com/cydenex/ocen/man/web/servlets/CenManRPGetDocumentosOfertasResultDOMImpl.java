package com.cydenex.ocen.man.web.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of message:
 * <br/>CenManRPGetDocumentosOfertas
 * <br/>Process type: WEB
 *
 */
public class CenManRPGetDocumentosOfertasResultDOMImpl
             extends ResultDOMImpl
             implements ICenManRPGetDocumentosOfertasResult
{
	//-------------------------------------------------------------------------
	/** Inner class containing the main object */
	private ICenManRPGetDocumentosOfertasResult.__CenManRPGetDocumentosOfertas__ mainObject;

	//-------------------------------------------------------------------------
	/** Initialize a new, empty CenManRPGetDocumentosOfertasResultDOMImpl.
	 */
	public CenManRPGetDocumentosOfertasResultDOMImpl() throws InvalidResult
	{
		super();
		// mainObject is built against whatever document super() left in place. If that document
		// has no root element, getDocumentElement() returns null.
		initialize();
	}
	/** Initialize a new CenManRPGetDocumentosOfertasResultDOMImpl from a DOM
	 *  Document.
	 *  @param p_document The XML Document to initialize the object.
	 */
	public CenManRPGetDocumentosOfertasResultDOMImpl(Document p_document) throws InvalidResult
	{
		super(p_document);
		initialize();
	}

	//-------------------------------------------------------------------------
	/** Sets the inner DOM Document.
	*  Use this method to set another DOM Document to update this class's inner
	*  Document.
	*  If you call this method, the inner Document will be replaced.
	*  @param p_document An XML Document containing the data to be used internally
	*         by this class.
	*/
	public final void setDocument(Document p_document)
	{
		super.setDocument(p_document);
		// This replaces mainObject, so an Oferta passed to setOferta before this call is no longer
		// held by this object.
		initialize();
	}

	//-------------------------------------------------------------------------
	/** Initializes the object from the inner Document.
	*/
	private void initialize()
	{
		mainObject = new ICenManRPGetDocumentosOfertasResult.__CenManRPGetDocumentosOfertas__();
		// Unlike the request classes, the arranger is only given the root element as its source
		// node, not filled from it. Nothing here throws InvalidValueFormatException, so there is
		// no try block.
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}
	//-------------------------------------------------------------------------
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();;
	}
	//-------------------------------------------------------------------------
		public void setOferta(ICenManRPGetDocumentosOfertasResult.Oferta oferta)
		throws InvalidResult
		{
			// The value is stored on the current mainObject. A later setDocument discards it.
			mainObject.setOferta(oferta);
		}
	}
