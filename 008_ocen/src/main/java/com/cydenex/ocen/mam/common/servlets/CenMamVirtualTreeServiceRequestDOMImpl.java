/*
 * Builds the typed virtual tree service request from an XML DOM document. The constructor and
 * setDocument both run initialize, which attaches a DOM arranger to a fresh structure and fills it
 * from the root element. getGlobal reads from that structure, and validateMandatoryFields checks
 * it through the same arranger.
 */
package com.cydenex.ocen.mam.common.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenMamVirtualTreeServiceRequestDOMImpl extends RequestDOMImp  
    implements ICenMamVirtualTreeServiceRequest
{
    private com.cydenex.ocen.mam.common.servlets.ICenMamVirtualTreeServiceRequest.__CenMamVirtualTreeService__ mainObject;
            
    public CenMamVirtualTreeServiceRequestDOMImpl(Document doc)
    {
        super(doc);
        initialize();
    }

    public final void setDocument( Document doc )
    {
        super.setDocument(doc);
        // Rebuilding after super.setDocument keeps mainObject in step with the document just set.
        initialize();
    }
    
    private void initialize()
    {
        mainObject = new ICenMamVirtualTreeServiceRequest.__CenMamVirtualTreeService__();
        try
        {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject, true, false );
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        }
        catch( InvalidValueFormatException e ) 
        {
            // Only the message text is carried into the unchecked exception; the original
            // exception is not attached as its cause.
            throw new RuntimeException(e.getMessage());
        }
    }	

    public void validateMandatoryFields  ()
        throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)(mainObject.readArranger())).validateTopMostStruct();
    }

	public Global getGlobal() throws InvalidRequest {
		return mainObject.getGlobal();
	}
    
}
