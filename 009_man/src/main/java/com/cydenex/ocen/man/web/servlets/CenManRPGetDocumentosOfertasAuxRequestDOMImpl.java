package com.cydenex.ocen.man.web.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of message:
 * <br/>CenManRPGetDocumentosOfertasAux
 * <br/>Process type: WEB
 *
 */
public class CenManRPGetDocumentosOfertasAuxRequestDOMImpl
             extends RequestDOMImp
             implements ICenManRPGetDocumentosOfertasAuxRequest
{
	//-------------------------------------------------------------------------
	/** Inner class containing the main object */
	private ICenManRPGetDocumentosOfertasAuxRequest.__CenManRPGetDocumentosOfertasAux__ mainObject;

	//-------------------------------------------------------------------------
	/** Initialize a new CenManRPGetDocumentosOfertasAuxRequestDOMImpl from a DOM
	 *  Document.
	 *  @param p_document The XML Document to initialize the object.
	 */
	public CenManRPGetDocumentosOfertasAuxRequestDOMImpl(Document p_document)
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
		// This runs after the new document is stored. It rebuilds mainObject, so values read from
		// the previous document are not kept.
		initialize();
	}

	//-------------------------------------------------------------------------
	/** Initializes the object from the inner Document.
	*/
	private void initialize()
	{
		// Each call builds a fresh main object, so nothing survives from an earlier document.
		mainObject = new ICenManRPGetDocumentosOfertasAuxRequest.__CenManRPGetDocumentosOfertasAux__();
		try
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			// writeArranger binds the arranger to mainObject before fillFromNode runs.
			// validateMandatoryFields later takes this same arranger back through readArranger().
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch (InvalidValueFormatException exception)
		{
			// The exception is wrapped unchecked because neither the constructor nor setDocument
			// declares checked exceptions. Only the message is kept, not the original cause.
			throw new RuntimeException(exception.getMessage());
		}
	}
	//-------------------------------------------------------------------------
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();;
	}
	//-------------------------------------------------------------------------
		public ICenManRPGetDocumentosOfertasAuxRequest.Oferta getOferta()
		throws InvalidRequest
		{
			// This returns what was read from whichever document was set last.
			return mainObject.getOferta();
		}
	}
