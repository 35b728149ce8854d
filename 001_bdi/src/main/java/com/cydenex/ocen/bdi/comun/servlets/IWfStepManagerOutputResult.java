/*
 * Defines the result contract for a step-manager operation, carried in a wfStepManagerOutput
 * structure with an int intReturn field and a String codReturn field. Each setter writes its value
 * into the slot at the recorded base index plus its offset, then calls updateSimpleStructure for
 * that same definition. The static Session is shared by every instance of the structure.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface IWfStepManagerOutputResult extends Result,
		IValidable {
	
	public void setIntReturn(int intReturn) throws InvalidResult;
	
	public void setCodReturn(String codReturn) throws InvalidResult;

	static class __WfStepManagerOutput__ extends ExchangeStructure3 {

		private int nInitialSimpleDefinition;

		static Session SESSION = new Session() {
			protected isf.servlets.Session initialValue() {
				return new isf.servlets.Session();
			}
		};
		
		protected __WfStepManagerOutput__(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Int("intReturn", ""),
					new ExchangeVariable_String("codReturn", "") };
			// intReturn sits at base + 0 and codReturn at base + 1, matching the setters below;
			// reordering the array would swap which field each setter writes.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __WfStepManagerOutput__() {
			this("wfStepManagerOutput", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));

		}

		void writeSession(Session session) {
			SESSION = session;
		}

		Session readSession() {
			return SESSION;
		}
		
		public void setIntReturn(int myIntReturn) throws InvalidResult 
		{
			// The primitive argument is boxed into an Integer because writeFieldValueObj takes the
			// value as an object.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],
					new Integer(myIntReturn));
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
		
		public void setCodReturn(String codReturn) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1],
					codReturn);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
	}

}
