/*
 * Wraps a request DOM document in a generated __CenManInvAgrupacionUpdate__ structure that holds a
 * list of Agrupacion entries. BuildUpStructures runs on construction and on every setDocument,
 * filling a fresh structure from the root element. getAgrupacionCount and getAgrupacion(index)
 * delegate to that structure. Required fields are checked only when validateMandatoryFields is
 * called.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

 
public class CenManInvAgrupacionUpdateRequestDOMImpl  extends RequestDOMImp 
	  implements ICenManInvAgrupacionUpdateRequest {
	  private ICenManInvAgrupacionUpdateRequest.__CenManInvAgrupacionUpdate__ mainObject; 
  	public CenManInvAgrupacionUpdateRequestDOMImpl( Document _document ){  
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
		 mainObject = new ICenManInvAgrupacionUpdateRequest.__CenManInvAgrupacionUpdate__();
		 try {
		   // The result classes build the arranger with these two flags swapped and bind to the
		   // root instead of filling from it.
		   StructureArrangerDOMImpl sarranger = new StructureArrangerDOMImpl( mainObject, true  , false);
		   mainObject.writeArranger( sarranger );
		   sarranger.fillFromNode( getDocument().getDocumentElement() );
		 } catch( InvalidValueFormatException e ){
		   throw new RuntimeException( e.getMessage() );
		 }    
     
     } 
  public void validateMandatoryFields()
        throws MissingMandatoryFieldException, InvalidValueFormatException  {
      ( (StructureArrangerDOMImpl)mainObject.readArranger() ).validateTopMostStruct(); 
  }   
	public int getAgrupacionCount() throws InvalidRequest { 
		return mainObject.getAgrupacionCount(); 
	}
	public ICenManInvAgrupacionUpdateRequest.Agrupacion  getAgrupacion( int index ) throws InvalidRequest {
		return mainObject.getAgrupacion( index ); 
	} 
}
