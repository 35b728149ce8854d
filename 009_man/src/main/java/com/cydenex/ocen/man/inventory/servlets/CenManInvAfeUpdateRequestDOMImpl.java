/*
 * Wraps a request DOM document in a generated __CenManInvAfeUpdate__ structure and exposes its
 * AfeUpdateGlobal part. On construction and on every setDocument, BuildUpStructures makes a fresh
 * structure and fills it from the root element, so getAfeUpdateGlobal reads from the latest
 * document. Mandatory fields are checked only when validateMandatoryFields is called, not while
 * the structure is filled.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

 
public class CenManInvAfeUpdateRequestDOMImpl  extends RequestDOMImp 
	  implements ICenManInvAfeUpdateRequest {
	  private ICenManInvAfeUpdateRequest.__CenManInvAfeUpdate__ mainObject; 
  	public CenManInvAfeUpdateRequestDOMImpl( Document _document ){  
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
		 mainObject = new ICenManInvAfeUpdateRequest.__CenManInvAfeUpdate__();
		 try {
		   StructureArrangerDOMImpl sarranger = new StructureArrangerDOMImpl( mainObject, true  , false);
		   mainObject.writeArranger( sarranger );
		   sarranger.fillFromNode( getDocument().getDocumentElement() );
		 } catch( InvalidValueFormatException e ){
		   // A format error while filling is rethrown as an unchecked RuntimeException that
		   // carries only the message, so the constructor and setDocument need not declare it.
		   throw new RuntimeException( e.getMessage() );
		 }    
     
     } 
  public void validateMandatoryFields()
        throws MissingMandatoryFieldException, InvalidValueFormatException  {
      ( (StructureArrangerDOMImpl)mainObject.readArranger() ).validateTopMostStruct(); 
  }    
	
	public ICenManInvAfeUpdateRequest.AfeUpdateGlobal getAfeUpdateGlobal() throws InvalidRequest {
		return mainObject.getAfeUpdateGlobal(); 
	} 
}
