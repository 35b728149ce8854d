/*
 * Describes a request carrying three text fields from the conformity process: sie_output,
 * error_code and error_desc. Each field can be read and written, and the interface also offers a
 * conversion to a Result. The nested structure appends the three definitions in that order and
 * stores the offset of the first. Every accessor reaches its field as that offset plus 0, 1 or 2.
 * Each setter writes the value and then refreshes that one field in the structure.
 */
package com.cydenex.ocen.combustibles.servlets.billing_cycle;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenCmbSendConformityProcessExtendedRequest extends Request, IValidable {
	String getSieOutput() throws InvalidRequest;
	void setSieOutput(String sie_output) throws InvalidResult;
	String getErrorCode() throws InvalidRequest;
	void setErrorCode(String error_code) throws InvalidResult;
	String getErrorDesc() throws InvalidRequest;
	void setErrorDesc(String error_desc) throws InvalidResult;
	Result toResult() throws InvalidResult;
	
	/** @hidden */
	class __CenCmbSendConformityProcess__ extends ExchangeStructure {
		/** @hidden */
		private int nInitialSimpleDefinition;
		
		/** @hidden */
		protected __CenCmbSendConformityProcess__(String strName, 
				boolean bRepeatable, boolean bMandatory) {
			// Arguments go in mandatory, repeatable order, the reverse of this constructor's
			// parameters; the public constructor passes false for both, so the order has no effect
			// there.
			super(strName, bMandatory, bRepeatable);
			
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
				new ExchangeVariable_String("sie_output", "To know if request has been send correctly"),
				new ExchangeVariable_String("error_code", "Error code sended by conformity process"),
				new ExchangeVariable_String("error_desc", "Error description sended by conformity process")
			};
			// The local array shadows the inherited simpleDefinitions only inside this
			// constructor; the accessors index the inherited list starting at the value stored
			// here.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			
		}
		
		/** @hidden */
		public __CenCmbSendConformityProcess__() {
			this("CenCmbSendConformityProcess", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		public String getSieOutput() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		public void setSieOutput(String sie_output) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], sie_output);
			
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
		
		public String getErrorCode() throws InvalidRequest {
			// Offset 1 is error_code because it is the second entry appended in the constructor;
			// reordering that array would change what each accessor returns.
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
		public void setErrorCode(String error_code) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], error_code);
			
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
		
		public String getErrorDesc() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}
		public void setErrorDesc(String error_desc) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], error_desc);
			
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
		}
	}
}
