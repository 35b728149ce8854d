/*
 * Defines the nested request structure that carries a report template code and a list of mail
 * recipients. The root structure holds a Data block and a DestinataryMail block, and
 * DestinataryMail holds repeatable Destinatary entries with four optional identifiers. Each
 * constructor appends its child definitions and keeps the base index returned by the append call.
 * Every getter then reads at that base plus a fixed offset, so the order of the definition arrays
 * decides which getter reads which child. Each exists method turns a null value or an
 * InvalidRequest into false.
 */
package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiUpdateDestinataryServiceRequest extends Request, IValidable {

	public Data getData() throws InvalidRequest;

	public boolean existsData();

	public DestinataryMail getDestinataryMail() throws InvalidRequest;

	public boolean existsDestinataryMail();

	static class __CenBdiUpdateSismiDestinataryService__ extends ExchangeStructure3 {

		/**
		 * Base index of the appended children: offset 0 is Data and offset 1 is DestinataryMail,
		 * matching the array order in the constructor.
		 */
		private int nInitialComplexDefinition;
		/**
		 * Static field, so writeSession on any instance replaces the session that readSession
		 * returns for every instance.
		 */
		static Session SESSION = new Session() {
			protected Session initialValue() {
				return new Session();
			};
		};

		/**
		 * Registers the child definitions before the public constructor attaches the arranger, so
		 * the arranger is created for a structure whose children already exist.
		 */
		protected __CenBdiUpdateSismiDestinataryService__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
					new Data(),
					new DestinataryMail()
					};
			nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
		}

		public __CenBdiUpdateSismiDestinataryService__() {
			// Passes false for both the repeatable and the mandatory flags, matching the field
			// names in the three-argument constructor.
			this("CenBdiUpdateSismiDestinataryService", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		void writeSession(Session session) {
			__CenBdiUpdateSismiDestinataryService__.SESSION = session;
		}

		Session readSession() {
			return SESSION;
		}

		public Data getData() throws InvalidRequest {
			// Reads instance 0 because this child is declared non-repeatable.
			return (Data) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		public boolean existsData() {
			try {
				// A read that fails and a block that is absent both give false, so callers cannot
				// tell an invalid request from a missing block.
				return getData() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		public DestinataryMail getDestinataryMail() throws InvalidRequest {
			return (DestinataryMail) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
		}

		public boolean existsDestinataryMail() {
			try {
				return getDestinataryMail() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}
	}

	static class Data extends ExchangeStructure3 {

		private int nInitialSimpleDefinition;

		protected Data(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_Long("cod_informe_plantilla", "", true)
					};
			// cod_informe_plantilla is the only simple field, so getCodInformePlantilla reads at
			// offset 0.
			nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
		}

		public Data() {
			this("Data", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public Long getCodInformePlantilla() throws InvalidRequest {
			return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public boolean existsCodInformePlantilla() {
			try {
				return getCodInformePlantilla() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}
	}

	static class DestinataryMail extends ExchangeStructure3 {

		private int nInitialComplexDefinition;

		protected DestinataryMail(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
					new Destinatary()
					};
			nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
		}

		public DestinataryMail() {
			// Passes false for the repeatable flag, so the root holds at most one recipient list
			// and getDestinatary is reached through instance 0.
			this("destinatary_mail", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public int getDestinataryCount() throws InvalidRequest {
			// Counts the repeated destinatary entries; valid indexes for getDestinatary run from 0
			// to this count minus one.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public Destinatary getDestinatary(int n) throws InvalidRequest {
			return (Destinatary) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
		}

		public boolean existsDestinatary() {
			try {
				// With no entries the count is 0 and this returns false; with three entries it
				// returns true.
				return getDestinataryCount() > 0;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		public static class Destinatary extends ExchangeStructure3 {

			private int nInitialSimpleDefinition;

			protected Destinatary(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// The field descriptions say which recipient kind fills each field: a user fills
				// id_correo_electronico and user_id, a group fills id_correo_grupo, and an
				// external user fills email. Offsets 0 to 3 follow this array order.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
						new ExchangeVariable_Long("id_correo_electronico", "Si es un usuario, ira relleno este campo"),
						new ExchangeVariable_Long("id_correo_grupo", "Si es un grupo, ira relleno este campo"),
						new ExchangeVariable_String("email", "Si es un usuario externo, ira relleno este campo"),
						new ExchangeVariable_Long("user_id", "Si es un usuario, ira relleno este campo")
						};
				nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
			}

			public Destinatary() {
				// Passes true for the repeatable flag, which is why DestinataryMail exposes a
				// count and an indexed getter.
				this("destinatary", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public Long getIdCorreoElectronico() throws InvalidRequest {
				return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public boolean existsIdCorreoElectronico() {
				try {
					return getIdCorreoElectronico() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			public Long getIdCorreoGrupo() throws InvalidRequest {
				return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			public boolean existsIdCorreoGrupo() {
				try {
					return getIdCorreoGrupo() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			public String getEmail() throws InvalidRequest {
				// Offset 2 is the email field, the only String in the array, so the cast here
				// differs from the Long casts.
				return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

			public boolean existsEmail() {
				try {
					return getEmail() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			public Long getUserId() throws InvalidRequest {
				// Offset 3 is user_id; reordering the definition array would make this getter read
				// a different field.
				return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}

			public boolean existsUserId() {
				try {
					return getUserId() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}
		}
	}
}
