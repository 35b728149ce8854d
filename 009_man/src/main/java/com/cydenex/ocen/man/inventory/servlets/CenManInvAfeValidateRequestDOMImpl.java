/*
 * Wraps a request DOM document in a generated __CenManInvAfeValidate__ structure and exposes its
 * CenManInvAfes part. The constructor and setDocument both call BuildUpStructures. That method
 * builds a new structure, attaches a StructureArrangerDOMImpl and fills the structure from the
 * root element. The getter then delegates to the filled structure, and mandatory fields are
 * checked only on an explicit validateMandatoryFields call.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

 
public class CenManInvAfeValidateRequestDOMImpl  extends RequestDOMImp 
	  implements ICenManInvAfeValidateRequest {
	  private ICenManInvAfeValidateRequest.__CenManInvAfeValidate__ mainObject; 
  	public CenManInvAfeValidateRequestDOMImpl( Document _document ){  
		  super( _document  );      
			 BuildUpStructures();
  	}
  	@Override
	public final void setDocument( Document _document  ){
		super.setDocument( _document  ); 
		BuildUpStructures();
	}
	// Rebuilds the main object from the document's root element.
	private void  BuildUpStructures(){
		 mainObject = new ICenManInvAfeValidateRequest.__CenManInvAfeValidate__();
		 try {
		   StructureArrangerDOMImpl sarranger = new StructureArrangerDOMImpl( mainObject, true  , false);
		   mainObject.writeArranger( sarranger );
		   sarranger.fillFromNode( getDocument().getDocumentElement() );
		 } catch( InvalidValueFormatException e ){
		   throw new RuntimeException( e.getMessage() );
		 }    
     
     } 
  /**
   * The cast relies on readArranger returning a StructureArrangerDOMImpl, as the arranger given to
   * writeArranger in BuildUpStructures is.
   */
  public void validateMandatoryFields()
        throws MissingMandatoryFieldException, InvalidValueFormatException  {
      ( (StructureArrangerDOMImpl)mainObject.readArranger() ).validateTopMostStruct(); 
  }   
	public ICenManInvAfeValidateRequest.CenManInvAfes getCenManInvAfes() throws InvalidRequest {
		return mainObject.getCenManInvAfes(); 
	} 
}
