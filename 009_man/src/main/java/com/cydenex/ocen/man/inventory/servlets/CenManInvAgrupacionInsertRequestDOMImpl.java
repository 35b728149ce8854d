/*
 * Wraps a request DOM document in a generated __CenManInvAgrupacionInsert__ structure that holds a
 * list of Agrupacion entries. The constructor and setDocument both call BuildUpStructures, which
 * replaces mainObject with a structure filled from the document's root element. getAgrupacionCount
 * and getAgrupacion(index) then read from that structure. validateMandatoryFields must be called
 * separately to check required fields.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

 
public class CenManInvAgrupacionInsertRequestDOMImpl  extends RequestDOMImp 
	  implements ICenManInvAgrupacionInsertRequest {
	  private ICenManInvAgrupacionInsertRequest.__CenManInvAgrupacionInsert__ mainObject; 
  	public CenManInvAgrupacionInsertRequestDOMImpl( Document _document ){  
		  super( _document  );      
			 BuildUpStructures();
  	}
  	/**
  	 * Final, so no subclass can skip the rebuild that keeps mainObject in step with the document.
  	 */
  	@Override
	public final void setDocument( Document _document  ){
		super.setDocument( _document  ); 
		BuildUpStructures();
	}
	// Rebuilds the main object from the document's root element.
	private void  BuildUpStructures(){
		 mainObject = new ICenManInvAgrupacionInsertRequest.__CenManInvAgrupacionInsert__();
		 try {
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
	public ICenManInvAgrupacionInsertRequest.Agrupacion  getAgrupacion( int index ) throws InvalidRequest {
		return mainObject.getAgrupacion( index ); 
	} 
}
