/*
 * Builds the reply of the authorize service: a root structure with a message string and an
 * exist_measures flag, filled through the two setters. Each setter writes its value into the
 * definition at the offset recorded in the constructor and then refreshes the structure with
 * updateSimpleStructure.
 */
package com.cydenex.ocen.mam.measures.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 *	XML result for an authorize measurements servlet.
 *
 */
public
interface ICenMamMeasurementsAuthorizeResult
extends Result, IValidable
{
	static public
	class __CenMamMeasurementsAuthorize__
	extends ExchangeStructure3
	{
		/**
		 * Static, so writeSession on any instance replaces the session that readSession returns
		 * for every instance; the setters here do not read it.
		 */
		static Session SESSION=new Session()
		{ protected Session initialValue(){return new Session();} };

		final private int
			nInitialSimpleDefinition;

		protected __CenMamMeasurementsAuthorize__(String szStructureName, boolean bRepeat, boolean bIsOptional){
			super(szStructureName, bRepeat, bIsOptional);
			// This order fixes the setter indexes: message at offset+0 and exist_measures at +1.
			// Per its description, exist_measures is 1 when unvalidated, unconsolidated measures
			// exist before the chosen period.
			ExchangeVariable[] arrSimpleDefinition=new ExchangeVariable[]{
				new ExchangeVariable_String
								(
											"message",
											"Mensaje devuelto por el sistema, indicando si se ha autorizado, desautorizado o no se ha podido realizar la acción."
								),
				new ExchangeVariable_Long
							(
										"exist_measures",
										"1  si existen medidas sin validr y consolidar anteriores al periodo seleccionado"
							)
			};
			nInitialSimpleDefinition=appendSimpleDefinitions(arrSimpleDefinition);
		}
		/**
		 *	It builds the arranger, necessary to create a type
		*/
		public __CenMamMeasurementsAuthorize__(){
			this("CenMamMeasurementsAuthorize", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		void writeSession(Session sess){
			SESSION=sess;
		}

		Session readSession(){
			return SESSION;
		}

		public void setMessage(String myMessage)
		throws InvalidResult{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], myMessage);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}

		public void setExistMeasures(Long myExistMeasures)
		throws InvalidResult{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], myExistMeasures);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
		}
	}

	public void setMessage(String myMessage)
	throws InvalidResult;

	public void setExistMeasures(Long existMeasures)
	throws InvalidResult;
}
