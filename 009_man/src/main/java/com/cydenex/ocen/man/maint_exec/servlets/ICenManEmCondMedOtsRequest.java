package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Request with an optional global block holding a single id_ot. Both the block and the field may
 * be missing, which is why the exists methods are provided.
 */
public interface ICenManEmCondMedOtsRequest extends Request, IValidable {
	/**
	 * Puede llegar o no (Global)
	 */
	public Global getGlobal() throws InvalidRequest;

	/**
	 * Devuelve true si existe el global o false si no existe
	 */
	public boolean existsGlobal();
	
	/**
	 * Estructura <b>Global</b> con tamaño de 1
	 * <p>
	 * En Global puede llegar o no: <br>
	 * [] id_ot<br>
	 */
	public static class Global extends ExchangeStructure3 {
		/**
		 * Start index of id_ot in the inherited simpleDefinitions. id_ot is the only field, so
		 * getIdOt uses offset 0.
		 */
		private int nInitialSimpleDefinition;

		protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeVariable[] simpleDefinitions = { //
			new ExchangeVariable_Long("id_ot", "ID_OT", true), };
			nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
		}

		public Global() {
			// The structure name here is lowercase "global", and the Result of this call uses the
			// same name. The ChangeStateSimulation structures use "Global" instead.
			this("global", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		/**
		 * Devuelve el id ot
		 */
		public Long getIdOt() throws InvalidRequest {
			return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}		
		
		/**
		 * Devuelve true si existe el id_ot o false si no existe
		 */
		public boolean existsIdOt() {
			try {
				// A null id_ot and an InvalidRequest on reading it both give false.
				return (this.getIdOt()!=null);
			} catch (InvalidRequest ex) {
				return false;
			}
		}		

	}

	public static class __CenManEmCondMedOts__ extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected __CenManEmCondMedOts__(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = { new Global(),

			};
			nInitialComplexDefinition = this
					.appendComplexDefinitions(complexDefinitions);
		}

		public __CenManEmCondMedOts__() {
			// ICenManEmCondMedOtsResult uses this same structure name.
			this("cenMan_em_cond_med_ots", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Puede llegar o no (Global)
		 */
		public Global getGlobal() throws InvalidRequest {
			return (Global) ((Global) this.readFinalStructureForRead(
					nInitialComplexDefinition + 0).readInstance(0));
		}

		/**
		 * Devuelve true si existe el global o false si no existe
		 */
		public boolean existsGlobal() {
			// Returns false when getGlobal returns null and also when it throws InvalidRequest.
			try {
				return (this.getGlobal()!=null);
			} catch (InvalidRequest ex) {
				return false;
			}
		}		
		
		/**
		 * This field is static and shared by all instances. writeSession replaces it for every one
		 * of them.
		 */
		static Session SESSION = new Session() {
			@Override
			protected Session initialValue() {
				return new Session();
			}
		};

		void writeSession(Session oSession) {
			__CenManEmCondMedOts__.SESSION = oSession;
		}

		Session readSession() {
			return __CenManEmCondMedOts__.SESSION;
		}

	}

}
