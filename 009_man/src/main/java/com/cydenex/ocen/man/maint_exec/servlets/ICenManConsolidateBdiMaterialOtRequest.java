/*
 * Describes the request read by the CenManConsolidateBdiMaterialOt operation: an outer structure
 * holding a nested Global block with cod_material (String) and id_ot (Long). Handlers call
 * getGlobal, then read each field through its getter or test for it with the matching exists
 * method. Each exists method turns both a null value and an InvalidRequest into false. Unlike the
 * other request types here, these classes extend ExchangeStructure3 and use
 * StructureArrangerNudeImpl2, and the outer class keeps a static Session.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;

public interface ICenManConsolidateBdiMaterialOtRequest extends isf.servlets.Request, isf.servlets.IValidable {
	public Global getGlobal() throws InvalidRequest;
	public boolean existsGlobal();

	public static class __CenManConsolidateBdiMaterialOt__ extends isf.servlets.ExchangeStructure3 {
		private int nInitialComplexDefinition;
		/**
		 * Static, so one Session object is shared by every instance of this class; writeSession
		 * replaces it for all of them, and readSession returns whatever was last written.
		 */
		static isf.servlets.Session SESSION = new isf.servlets.Session(){
			protected isf.servlets.Session initialValue() {
				return new isf.servlets.Session();
			}
		};
		protected __CenManConsolidateBdiMaterialOt__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			isf.servlets.ExchangeStructure[] structures =  { new Global() };

			nInitialComplexDefinition = appendComplexDefinitions(structures);
		}

		public __CenManConsolidateBdiMaterialOt__() {
			this("CenManConsolidateBdiMaterialOt", false, false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
		}
		void writeSession(isf.servlets.Session session) {
			SESSION = session;
		}
		isf.servlets.Session readSession() {
			return SESSION;
		}

		public Global getGlobal() throws InvalidRequest {
			return ( Global)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		/**
		 * Returns false both when the nested Global is null and when reading it throws
		 * InvalidRequest, so callers cannot tell the two cases apart.
		 */
		public boolean existsGlobal() {
			try {
				return getGlobal() != null;
			}
			catch (InvalidRequest ex) {
				return false;
			}
		}
	}

	public static class Global extends isf.servlets.ExchangeStructure3 {
		private int nInitialSimpleDefinition;

		protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			isf.servlets.ExchangeVariable[] definitions =  {
				new isf.servlets.ExchangeVariable_String("cod_material", "COD_MATERIAL C\u00f3digo Material del repuesto"),
				new isf.servlets.ExchangeVariable_Long("id_ot", "ID_OT identificador de la Ot")

			};

			// getCodMaterial reads base + 0 and getIdOt reads base + 1, matching the order of the
			// definitions array above; inserting an entry would shift both.
			nInitialSimpleDefinition = appendSimpleDefinitions(definitions);
		}

		public Global() {
			this("Global", false, false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
		}

		public String getCodMaterial() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		public boolean existsCodMaterial() {
			try {
				return getCodMaterial() != null;
			}
			catch (InvalidRequest ex) {
				return false;
			}
		}

		public Long getIdOt() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
		public boolean existsIdOt() {
			try {
				return getIdOt() != null;
			}
			catch (InvalidRequest ex) {
				return false;
			}
		}
	}
}
