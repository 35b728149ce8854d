package com.cydenex.ocen.man.web.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of message:
 * <br/>CenManRPGetDocumentosOfertas
 * <br/>Process type: WEB
 *
 */
public class CenManRPGetDocumentosOfertasRequestDOMImpl
             extends RequestDOMImp
             implements ICenManRPGetDocumentosOfertasRequest
{
	//-------------------------------------------------------------------------
	/** Inner class containing the main object */
	private ICenManRPGetDocumentosOfertasRequest.__CenManRPGetDocumentosOfertas__ mainObject;

	//-------------------------------------------------------------------------
	/** Initialize a new CenManRPGetDocumentosOfertasRequestDOMImpl from a DOM
	 *  Document.
	 *  @param p_document The XML Document to initialize the object.
	 */
	public CenManRPGetDocumentosOfertasRequestDOMImpl(Document p_document)
	{
		// super must run first, because initialize reads the document back through getDocument().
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
		// This runs after the new document is stored. It rebuilds mainObject, so nothing read from
		// the previous document is kept.
		initialize();
	}

	//-------------------------------------------------------------------------
	/** Initializes the object from the inner Document.
	*/
	private void initialize()
	{
		// Each call builds a fresh main object, so values from an earlier document never carry
		// over.
		mainObject = new ICenManRPGetDocumentosOfertasRequest.__CenManRPGetDocumentosOfertas__();
		try
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			// The arranger is bound to mainObject before the fill. validateMandatoryFields later
			// casts readArranger() back to this same class.
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch (InvalidValueFormatException exception)
		{
			// The exception is wrapped unchecked because the constructor and setDocument declare
			// no checked exceptions. The cause is dropped and only its message survives.
			throw new RuntimeException(exception.getMessage());
		}
	}
	//-------------------------------------------------------------------------
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();;
	}
	//-------------------------------------------------------------------------
		public ICenManRPGetDocumentosOfertasRequest.Oferta getOferta()
		throws InvalidRequest
		{
			// This reflects the document set most recently.
			return mainObject.getOferta();
		}
	}
