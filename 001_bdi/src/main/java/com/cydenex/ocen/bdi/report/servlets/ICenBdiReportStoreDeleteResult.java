/*
 * Shapes the result of a CenBdiReportStoreDelete call as two fields. The Long resultado is
 * described as 0 for success and any other value for an error, and the String mensaje holds the
 * error text. Each setter writes only its own field, so they can be called in either order.
 */
package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiReportStoreDeleteResult extends Result, IValidable{

	public void setResultado(Long myResultado) throws InvalidResult;

	public void setMensaje(String myMensaje) throws InvalidResult;

	static class __CenBdiReportStoreDelete__ extends ExchangeStructure3{

		private int nInitialSimpleDefinition;
		/**
		 * Static, so every instance of this nested class shares it; the same-named class in
		 * ICenBdiReportStoreDeleteRequest is a distinct class with its own field.
		 */
		static Session SESSION = new Session(){
			protected Session initialValue(){return new Session();}
		};

		void writeSession(Session session){
			SESSION = session;
		}

		Session readSession(){
			return SESSION;
		}

		protected __CenBdiReportStoreDelete__(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName, bRepeatable, bMandatory);
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("resultado", "Indica el resultado de la ejecución 0 ok. Otro valor Error."),
				new ExchangeVariable_String("mensaje", "Mensaje en caso de error")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __CenBdiReportStoreDelete__(){
			this("CenBdiReportStoreDelete", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void setResultado(Long myResultado) throws InvalidResult{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myResultado);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}


		public void setMensaje(String myMensaje) throws InvalidResult{
			// mensaje is registered second, so it sits at offset 1 and resultado at offset 0.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myMensaje);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
	}
}
