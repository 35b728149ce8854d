/*
 * Wraps a request DOM document in a generated __CenManInvAssoGtEquip__ structure and exposes its
 * CenManInvInventario part. On construction and on each setDocument, BuildUpStructures creates the
 * structure, attaches a StructureArrangerDOMImpl and fills it from the root element. The getter
 * delegates to that structure, and mandatory fields are checked only through
 * validateMandatoryFields.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

 
public class CenManInvAssoGtEquipRequestDOMImpl  extends RequestDOMImp 
	  implements ICenManInvAssoGtEquipRequest {
	  private ICenManInvAssoGtEquipRequest.__CenManInvAssoGtEquip__ mainObject; 
  	public CenManInvAssoGtEquipRequestDOMImpl( Document _document ){  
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
		 mainObject = new ICenManInvAssoGtEquipRequest.__CenManInvAssoGtEquip__();
		 try {
		   StructureArrangerDOMImpl sarranger = new StructureArrangerDOMImpl( mainObject, true  , false);
		   mainObject.writeArranger( sarranger );
		   // getDocument must return a document here, since its root element is dereferenced
		   // directly.
		   sarranger.fillFromNode( getDocument().getDocumentElement() );
		 } catch( InvalidValueFormatException e ){
		   throw new RuntimeException( e.getMessage() );
		 }    
     
     } 
  public void validateMandatoryFields()
        throws MissingMandatoryFieldException, InvalidValueFormatException  {
      ( (StructureArrangerDOMImpl)mainObject.readArranger() ).validateTopMostStruct(); 
  }   
	public ICenManInvAssoGtEquipRequest.CenManInvInventario getCenManInvInventario() throws InvalidRequest {
		return mainObject.getCenManInvInventario(); 
	} 
}
