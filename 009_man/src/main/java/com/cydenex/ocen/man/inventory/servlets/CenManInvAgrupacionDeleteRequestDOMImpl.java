/*
 * Wraps a request DOM document in a generated __CenManInvAgrupacionDelete__ structure that holds a
 * list of CenManInvAgrupacion entries. BuildUpStructures runs on construction and on every
 * setDocument: it creates the structure, attaches a StructureArrangerDOMImpl and fills it from the
 * root element. Callers read the entries through getCenManInvAgrupacionCount together with
 * getCenManInvAgrupacion(index), both delegated to the structure.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

 
public class CenManInvAgrupacionDeleteRequestDOMImpl  extends RequestDOMImp 
	  implements ICenManInvAgrupacionDeleteRequest {
	  private ICenManInvAgrupacionDeleteRequest.__CenManInvAgrupacionDelete__ mainObject; 
  	public CenManInvAgrupacionDeleteRequestDOMImpl( Document _document ){  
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
		 mainObject = new ICenManInvAgrupacionDeleteRequest.__CenManInvAgrupacionDelete__();
		 try {
		   StructureArrangerDOMImpl sarranger = new StructureArrangerDOMImpl( mainObject, true  , false);
		   mainObject.writeArranger( sarranger );
		   sarranger.fillFromNode( getDocument().getDocumentElement() );
		 } catch( InvalidValueFormatException e ){
		   // A format error while filling becomes an unchecked RuntimeException that carries only
		   // the message, so a malformed document fails the constructor or setDocument call
		   // itself.
		   throw new RuntimeException( e.getMessage() );
		 }    
     
     } 
  public void validateMandatoryFields()
        throws MissingMandatoryFieldException, InvalidValueFormatException  {
      ( (StructureArrangerDOMImpl)mainObject.readArranger() ).validateTopMostStruct(); 
  }   
	public int getCenManInvAgrupacionCount() throws InvalidRequest { 
		return mainObject.getCenManInvAgrupacionCount(); 
	}
	/**
	 * How an index outside the entry count is handled is left to the generated structure.
	 */
	public ICenManInvAgrupacionDeleteRequest.CenManInvAgrupacion  getCenManInvAgrupacion( int index ) throws InvalidRequest {
		return mainObject.getCenManInvAgrupacion( index ); 
	} 
}
