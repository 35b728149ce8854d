/*
 * Describes the request read by an update of the documents attached to a maintenance action, built
 * on ExchangeStructure3 and StructureArrangerNudeImpl2. The root holds UpdateGlobal, which carries
 * id_accion_mto and a sec block; sec holds repeatable nodo entries, each with id_documento and
 * flg_enviar_mobile. Constructors register fields and child definitions and keep the start indexes
 * to which the getters add fixed offsets. Each getter has an exists companion that returns false
 * instead of throwing InvalidRequest, so callers can probe optional parts before reading them. The
 * root also keeps a Session, set with writeSession and read with readSession.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenmanEmAcMtoDocumentInternalUpdateRequest extends Request,IValidable {

	static class __CenmanEmAcMtoDocumentInternalUpdate__ extends ExchangeStructure3 {	
		
		private int nInitialComplexDefinition;

		protected __CenmanEmAcMtoDocumentInternalUpdate__(String strName,boolean bRepeatable,boolean bMandatory) {
			super(strName,bRepeatable,bMandatory);
			ExchangeStructure[] complexDefinitions = {
				new UpdateGlobal()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenmanEmAcMtoDocumentInternalUpdate__() {
			this("cenman_em_ac_mto_document_internalUpdate",false,false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public UpdateGlobal getUpdateGlobal() throws InvalidRequest {
			return ((UpdateGlobal)((UpdateGlobal)(readFinalStructureForRead(nInitialComplexDefinition + 0)).readInstance(0)));
		}

		/**
		 * Returns true only when getUpdateGlobal yields a non-null value without throwing; an
		 * InvalidRequest is caught here and reported as false, so it never reaches the caller.
		 */
		public boolean existsUpdateGlobal() {
			try {
				return this.getUpdateGlobal() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		/**
		 * Held by each instance; writeSession replaces it for that instance only. The anonymous
		 * subclass overrides initialValue to return a new Session.
		 */
		Session SESSION = new Session() {
			protected Session initialValue() {
				return new Session();
			}
		};

		void writeSession(Session session) {
			SESSION = session;
		}

		/**
		 * Returns the Session last passed to writeSession, or the one created with the field if
		 * writeSession was never called.
		 */
		Session readSession() {
			return SESSION;
		}

	}

	static class UpdateGlobal extends ExchangeStructure3 {		
		
		private int nInitialSimpleDefinition;

		private int nInitialComplexDefinition;

		protected UpdateGlobal(String strName,boolean bRepeatable,boolean bMandatory) {
			super(strName,bRepeatable,bMandatory);
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("id_accion_mto","Id accion de mantenimiento",true)
			};
			// Fields and child structures are kept in separate lists with separate start indexes,
			// so id_accion_mto is simple offset 0 and Sec is complex offset 0 with no clash.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			ExchangeStructure[] complexDefinitions = {
				new Sec()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public UpdateGlobal() {
			this("UpdateGlobal",false,false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public Sec getSec() throws InvalidRequest {
			// Reads instance 0 of the sec definition; the cast holds because the only complex slot
			// was built as a Sec.
			return ((Sec)((Sec)(readFinalStructureForRead(nInitialComplexDefinition + 0)).readInstance(0)));
		}

		public boolean existsSec() {
			try {
				return this.getSec() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		public Long getIdAccionMto() throws InvalidRequest {
			return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false));
		}

		/**
		 * Reports false both when id_accion_mto reads as null and when reading it throws
		 * InvalidRequest, so the two cases look alike to the caller.
		 */
		public boolean existsIdAccionMto() {
			try {
				return this.getIdAccionMto() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		public static class Sec extends ExchangeStructure3 {	
			
			private int nInitialComplexDefinition;

			protected Sec(String strName,boolean bRepeatable,boolean bMandatory) {
				super(strName,bRepeatable,bMandatory);
				ExchangeStructure[] complexDefinitions = {
					new Nodo()
				};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public Sec() {
				this("sec",false,false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public int getNodoCount() throws InvalidRequest {
				return (readFinalStructureForRead(nInitialComplexDefinition + 0)).readInstanceCount();
			}

			public Nodo getNodo(int nInstanceNum) throws InvalidRequest {
				return ((Nodo)((Nodo)(readFinalStructureForRead(nInitialComplexDefinition + 0)).readInstance(nInstanceNum)));
			}

			/**
			 * Unlike the other exists methods, this one tests the count rather than a null: zero
			 * nodo entries, or a thrown InvalidRequest, both give false.
			 */
			public boolean existsNodo() {
				try {
					return this.getNodoCount() > 0;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			public static class Nodo extends ExchangeStructure3 {		
				
				private int nInitialSimpleDefinition;

				protected Nodo(String strName,boolean bRepeatable,boolean bMandatory) {
					super(strName,bRepeatable,bMandatory);
					ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_documento","Id documento",true),
						new ExchangeVariable_Boolean("flg_enviar_mobile","Indica si se envia a la tablet",true)
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public Nodo() {
					// Passes true as bRepeatable, which makes nodo the list entry that is read
					// through getNodoCount and getNodo(int).
					this("nodo",true,false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				public Long getIdDocumento() throws InvalidRequest {
					return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false));
				}

				public boolean existsIdDocumento() {
					try {
						return this.getIdDocumento() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				public Boolean getFlgEnviarMobile() throws InvalidRequest {
					// Reads offset 1, flg_enviar_mobile; swapping the two field definitions above
					// would swap what this method and getIdDocumento return, and the casts would
					// then fail.
					return ((Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false));
				}

				public boolean existsFlgEnviarMobile() {
					try {
						return this.getFlgEnviarMobile() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

			}

		}

	}

	/**
	 * Gets a validated instance of the structure (or throws a InvalidRequest)
	 * @return	An instance of the structure
	 */
	public UpdateGlobal getUpdateGlobal() throws InvalidRequest;

	/**
	 * Checks whether the structure exists
	 * @return true if the structure exists
	 */
	public boolean existsUpdateGlobal();
}
