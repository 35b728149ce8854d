/*
 * Wraps a request DOM document in a generated __CenManInvAlarms__ structure and exposes its Alarms
 * and Mails parts. The constructor and setDocument call BuildUpStructures. That method builds a
 * new structure, gives it a StructureArrangerDOMImpl and fills it from the root element. Both
 * getters read from that filled structure, and validateMandatoryFields checks required fields on
 * demand.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

 
public class CenManInvAlarmsRequestDOMImpl  extends RequestDOMImp 
	  implements ICenManInvAlarmsRequest {
	  private ICenManInvAlarmsRequest.__CenManInvAlarms__ mainObject; 
  	public CenManInvAlarmsRequestDOMImpl( Document _document ){  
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
		 mainObject = new ICenManInvAlarmsRequest.__CenManInvAlarms__();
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
	public ICenManInvAlarmsRequest.Alarms getAlarms() throws InvalidRequest {
		return mainObject.getAlarms(); 
	} 
	/**
	 * Reads from the same filled structure as getAlarms, so both parts always come from the same
	 * document.
	 */
	public ICenManInvAlarmsRequest.Mails getMails() throws InvalidRequest {
		return mainObject.getMails(); 
	}
}
