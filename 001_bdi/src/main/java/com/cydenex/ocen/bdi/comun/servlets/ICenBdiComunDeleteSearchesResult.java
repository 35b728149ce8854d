/*
 * Builds the reply to a delete-search request as one busqueda block that echoes the filter id and
 * gives a result_borrado flag. The flag's own description gives 1 for OK and 0 for KO, the reverse
 * of the password reply's result field. The caller fills a Busqueda with both setters and passes
 * it to setBusqueda, which stores it as the only instance of the registered child slot.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiComunDeleteSearchesResult extends Result, IValidable {
	void setBusqueda(Busqueda myBusqueda) throws InvalidResult;
	class __CenBdiComunDeleteSearches__ extends ExchangeStructure3 {
		private int nInitialComplexDefinition;
		/**
		 * SESSION is static, so writeSession replaces the single value that every instance reads
		 * through readSession.
		 */
		static Session SESSION = new Session() {
      protected Session initialValue() {
        return new Session();
      }
    };
		protected __CenBdiComunDeleteSearches__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions =
				{new Busqueda()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public __CenBdiComunDeleteSearches__() {
			this("CenBdiComunDeleteSearches", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		void writeSession(Session SESSION) {
			this.SESSION = SESSION;
		}
		Session readSession() {
			return SESSION;
		}
		public void setBusqueda(Busqueda myBusqueda) throws InvalidResult {
			// Writing and then updating both use offset 0 from the base index returned when the
			// Busqueda definition was appended.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myBusqueda);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}
	class Busqueda extends ExchangeStructure3 {
		private int nInitialSimpleDefinition;
		protected Busqueda(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeVariable[] simpleDefinitions =
				{new ExchangeVariable_Long("id_filtr_filtrado","Id de CENBDT_FILTR_FILTRADOS",true)
				,new ExchangeVariable_Long("result_borrado","1 OK, 0 KO",true)};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		public Busqueda() {
			this("busqueda", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		public void setIdFiltrFiltrado(long myIdFiltrFiltrado) throws InvalidResult {
			// The primitive id is boxed with new Long before the write, so the field always
			// receives a non-null value.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Long(myIdFiltrFiltrado));
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
		public void setResultBorrado(long myResultBorrado) throws InvalidResult {
			// Following the field's description, a successful delete is written as 1 and a failed
			// one as 0.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], new Long(myResultBorrado));
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
	}
}
