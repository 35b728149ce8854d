/*
 * Defines the response for the spare-part association request: one Long field, resultado, written
 * through setResultado. The constructor registers that field and saves its base index. The class
 * keeps the same static SESSION field and accessors as the request side.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenManEmSaveAsociacRepuestosResult extends Result,IValidable{
       public void setResultado(	long myResultado)	throws InvalidResult;

	static public class __CenManEmSaveAsociacRepuestos__ extends ExchangeStructure3{

		private int nInitialSimpleDefinition;
		/**
		 * Because this field is static, writeSession called on any instance swaps the Session seen
		 * by every instance.
		 */
		static Session SESSION	= new Session(){ protected Session initialValue() { return new Session(); } };

		protected __CenManEmSaveAsociacRepuestos__(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName,bRepeatable, bMandatory);
			ExchangeVariable[] simpleDefinitions={
				new ExchangeVariable_Long("resultado","", true)
			};
			nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
		}
		/** constructor sin argumentos. */
		public __CenManEmSaveAsociacRepuestos__() {
        		this("CenManEmSaveAsociacRepuestos",false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		void writeSession(Session session) { SESSION=session; }
		Session readSession() { return SESSION; }

        /**
        * Seteace el valor del elemento resultado.
        *
        */
        public void setResultado(	long myResultado)	throws InvalidResult{
		// The primitive argument is boxed before the write, so resultado cannot be written as null
		// through this method. The update then targets the same definition at base+0.
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],new Long(myResultado));
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
        }

	}

}
