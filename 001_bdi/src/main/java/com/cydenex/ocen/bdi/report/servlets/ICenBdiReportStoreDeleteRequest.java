/*
 * Gives read access to a CenBdiReportStoreDelete request that holds one Long,
 * id_informe_almacenado, described as the id of the report to delete; existsIdInformeAlmacenado
 * tells whether it can be read.
 */
package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiReportStoreDeleteRequest extends Request, IValidable{

	public Long getIdInformeAlmacenado() throws InvalidRequest ;
	public boolean existsIdInformeAlmacenado();

	static class __CenBdiReportStoreDelete__ extends ExchangeStructure3{

		private int nInitialSimpleDefinition;
		/**
		 * Static: every instance of this class shares one session reference, and writeSession on
		 * any instance replaces it for all of them.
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
				new ExchangeVariable_Long("id_informe_almacenado", "id del informe a eliminar.", true)
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __CenBdiReportStoreDelete__(){
			this("CenBdiReportStoreDelete", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public Long getIdInformeAlmacenado() throws InvalidRequest {
			// Reads offset 0, the only field, and casts it to Long to match its
			// ExchangeVariable_Long definition.
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public boolean existsIdInformeAlmacenado(){
			// Returns false both when the id is null and when reading it throws InvalidRequest.
			try {return ((getIdInformeAlmacenado() != null));}
			catch (InvalidRequest ex) {return false;}
		}
	}
}
