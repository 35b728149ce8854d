package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Interfaz de entrada para el servicio para dar de baja administrativa las centrales
 */
public interface ICentralsBajaAdminisRequest extends Request, IValidable {
	
	/**
	 * Unlike the other structures, this one holds a single string in innerField rather than
	 * appending a definitions array.
	 */
	class __CentralsBajaAdminis__ extends ExchangeStructure{
		
		protected __CentralsBajaAdminis__(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName, bMandatory, bRepeatable);

			innerField = new ExchangeVariable_String("centralsBajaAdminis","");
			
		}
		
		public __CentralsBajaAdminis__(){
			this("centralsBajaAdminis", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		/**
		 * Returns the whole list of centrals as one string, without parsing it.
		 */
		public String get() throws InvalidRequest{
			return (String) readFieldValue(innerField, false);
		}
		
	}
	
   /**
	* Metodo para obtener la lista de centrales a las que se les quiere dar de baja administrativa
	*/
   public String get() throws InvalidRequest;	
}
