/*
 * Reads a request to delete a saved search, made of one busqueda block with the id of the filter
 * record and an optimistic-lock value. The top structure registers a Busqueda definition and
 * returns its first instance. The Busqueda getters read Long fields and unbox them to long. The
 * existence checks turn an InvalidRequest into false, both for the block and for each field.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiComunDeleteSearchesRequest extends Request, IValidable {
	Busqueda getBusqueda() throws InvalidRequest;
  boolean existsBusqueda();
	class __CenBdiComunDeleteSearches__ extends ExchangeStructure3 {
		private int nInitialComplexDefinition;
		/**
		 * This field is static, so the Session set by writeSession is shared by every instance of
		 * this class.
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
		public Busqueda getBusqueda() throws InvalidRequest {
			return (Busqueda)
				(Busqueda) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		/**
		 * The result is false when the block reads as null or when reading it throws
		 * InvalidRequest.
		 */
		public boolean existsBusqueda() {
			try {
				Busqueda busqueda = getBusqueda();
				return busqueda != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
	}
	class Busqueda extends ExchangeStructure3 {
		private int nInitialSimpleDefinition;
		protected Busqueda(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeVariable[] simpleDefinitions =
				{new ExchangeVariable_Long("id_filtr_filtrado","Id de CENBDT_FILTR_FILTRADOS")
				,new ExchangeVariable_Long("optimist_lock","Optimist lock, para Update")};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		public Busqueda() {
			this("busqueda", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		public long getIdFiltrFiltrado() throws InvalidRequest {
			return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true)).longValue();
		}
		/**
		 * Here existence means only that the read finished without InvalidRequest, and the value
		 * itself is not tested for null as it is in the String and block checks.
		 */
		public boolean existsIdFiltrFiltrado() {
			try {
				getIdFiltrFiltrado();
				return true;
			} catch (InvalidRequest e) {
				return false;
			}
		}
		/**
		 * This reads offset +1, the optimistic-lock value, which the field's own description ties
		 * to update.
		 */
		public long getOptimistLock() throws InvalidRequest {
			return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], true)).longValue();
		}
		public boolean existsOptimistLock() {
			try {
				getOptimistLock();
				return true;
			} catch (InvalidRequest e) {
				return false;
			}
		}
	}
}
