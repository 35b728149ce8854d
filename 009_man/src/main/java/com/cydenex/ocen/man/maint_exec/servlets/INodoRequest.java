/*
 * Reads a nested exchange request in three levels: a root "nodo" structure holds one "lista_ots"
 * structure, and that holds repeatable "ot" records of seventy string variables. Each level's
 * constructor registers its child definitions with the inherited ExchangeStructure3 machinery and
 * keeps the index that registration returns. Its accessors later add a fixed offset to that stored
 * base to reach a child. Callers go from the root through getListaOts, then getOtCount and
 * getOt(index), then the per-field getters. Most accessors have an exists companion that turns
 * InvalidRequest into false, and the root keeps a static Session shared by all its instances.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Callers of this interface see only the list accessor pair and the inherited Request and
 * IValidable contracts. The nested classes hold the structure definitions, and __Nodo__ offers
 * methods with the same two signatures.
 */
public interface INodoRequest extends Request, IValidable {

	/**
	 * Reading can fail with InvalidRequest; callers that only need to know whether the list is
	 * there can use existsListaOts, which never throws it.
	 */
	ListaOts getListaOts() throws InvalidRequest;
	boolean existsListaOts();

	/**
	 * Root structure named "nodo", neither repeatable nor mandatory, whose only complex child is a
	 * ListaOts definition. A class declared inside an interface is implicitly public and static,
	 * so no enclosing instance is needed to create it.
	 */
	class __Nodo__ extends ExchangeStructure3 {

		/**
		 * Base index returned when the ListaOts definition was appended. getListaOts adds offset 0
		 * to it, so ListaOts must stay the first entry of the array in the constructor.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Static, so one Session object is shared by every __Nodo__ instance. A call to
		 * writeSession on any instance replaces it for all of them.
		 */
		static Session SESSION = new Session() {
			// Overridden so that initialValue returns a new plain Session each time it is called.
			protected Session initialValue() {
				return new Session();
			}
		};

		/**
		 * Protected so a subclass can reuse the definition under another name or other flags.
		 * Unlike the public constructor, it installs no arranger; only the no-argument path calls
		 * writeArranger.
		 */
		protected __Nodo__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			// The position in this array fixes the offsets the accessors use: ListaOts is at
			// position 0, matching the + 0 in getListaOts.
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new ListaOts()
			};

			// The returned value is stored as the base that getListaOts adds its offset to.
			// Appending more definitions here would need matching offsets there.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Fixes the element name to "nodo", not repeatable and not mandatory.
		 */
		public __Nodo__() {
			this("nodo", false, false);
			// Runs after this(...) has registered the ListaOts definition, because a delegating
			// constructor call must be the first statement.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Package-private. It assigns the static field, so from then on readSession on any
		 * instance returns this Session.
		 */
		void writeSession(Session session) {
			SESSION = session;
		}

		/**
		 * Returns the shared static Session, not one owned by this instance.
		 */
		Session readSession() {
			return SESSION;
		}

		/**
		 * Takes definition base + 0, which is the ListaOts, and reads instance 0, the only one
		 * expected since ListaOts is declared non-repeatable. The cast is checked at run time, so
		 * a different type in that slot throws ClassCastException instead of InvalidRequest.
		 */
		public ListaOts getListaOts() throws InvalidRequest {
			return (ListaOts)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		/**
		 * Only InvalidRequest is turned into false here; a runtime exception such as
		 * ClassCastException from getListaOts still propagates.
		 */
		public boolean existsListaOts() {
			try {
				// A non-null ListaOts counts as present even if it holds no Ot records; use
				// existsOt on it to test for records.
				return getListaOts() != null;
			}
			catch (InvalidRequest ir) {
				return false;
			}
		}
	}

	/**
	 * Structure named "lista_ots" whose only complex child is the repeatable Ot definition. As a
	 * member of an interface it is already static, so the static modifier changes nothing.
	 */
	static class ListaOts extends ExchangeStructure3 {

		/**
		 * Base index for the Ot definition. Both getOtCount and getOt add offset 0 to it.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Follows the same pattern as the root: it registers Ot as the only complex child and
		 * stores the returned base. It sets no arranger.
		 */
		protected ListaOts(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new Ot()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Not repeatable and not mandatory, so a request carries at most one list. Repetition
		 * happens in the Ot children inside it.
		 */
		public ListaOts() {
			this("lista_ots", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Counts the Ot instances read for this list through the definition at base + 0. Use it as
		 * the loop bound for getOt.
		 */
		public int getOtCount() throws InvalidRequest {
			return this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		/**
		 * Index from 0 up to getOtCount() - 1. For example, with a count of 3, the valid calls are
		 * getOt(0), getOt(1) and getOt(2). How an index outside that range behaves is decided by
		 * readInstance.
		 */
		public Ot getOt(int nIndex) throws InvalidRequest {
			return (Ot)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
		}
		/**
		 * True only when the count is above zero. A count of 0 and a count that fails with
		 * InvalidRequest both give false.
		 */
		public boolean existsOt() {
			try {
				return getOtCount() > 0;
			}
			catch (InvalidRequest ir) {
				return false;
			}
		}

		/**
		 * One repeatable "ot" record of seventy string variables, each read by position. Every
		 * getter pairs a hard-coded offset with the order of the array in the constructor, so the
		 * two must change together.
		 */
		public static class Ot extends ExchangeStructure3 {

			/**
			 * Base index of this record's simple variables within the inherited simpleDefinitions
			 * field. The getters add offsets 0 through 69 to it.
			 */
			private int nInitialSimpleDefinition;

			/**
			 * The local array below has the same name as the inherited simpleDefinitions field but
			 * is visible only inside this constructor. The getters index the inherited field.
			 */
			protected Ot(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);

				// The position in this list is the contract with the getters. Inserting, removing
				// or reordering an entry shifts every later field onto the wrong getter. For
				// example, TURBINA is third, at index 2, matching the + 2 in getTURBINA. New names
				// appended after NUM_OT_OCEN keep existing offsets intact.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_String("FECHA", ""),
					new ExchangeVariable_String("PARQ", ""),
					new ExchangeVariable_String("TURBINA", ""),
					new ExchangeVariable_String("EQUIPO_AFECTADO1", ""),
					new ExchangeVariable_String("FECHA_HORA_PARADA1", ""),
					new ExchangeVariable_String("TIEMPO_PARADA1", ""),
					new ExchangeVariable_String("FECHA_HORA_ARRANQUE1", ""),
					new ExchangeVariable_String("EOLO1", ""),
					new ExchangeVariable_String("EQUIPO_AFECTADO2", ""),
					new ExchangeVariable_String("FECHA_HORA_PARADA2", ""),
					new ExchangeVariable_String("TIEMPO_PARADA2", ""),
					new ExchangeVariable_String("FECHA_HORA_ARRANQUE2", ""),
					new ExchangeVariable_String("EOLO2", ""),
					new ExchangeVariable_String("EQUIPO_AFECTADO3", ""),
					new ExchangeVariable_String("FECHA_HORA_PARADA3", ""),
					new ExchangeVariable_String("TIEMPO_PARADA3", ""),
					new ExchangeVariable_String("FECHA_HORA_ARRANQUE3", ""),
					new ExchangeVariable_String("EOLO3", ""),
					new ExchangeVariable_String("EQUIPO_AFECTADO4", ""),
					new ExchangeVariable_String("FECHA_HORA_PARADA4", ""),
					new ExchangeVariable_String("TIEMPO_PARADA4", ""),
					new ExchangeVariable_String("FECHA_HORA_ARRANQUE4", ""),
					new ExchangeVariable_String("EOLO4", ""),
					new ExchangeVariable_String("EQUIPO_AFECTADO5", ""),
					new ExchangeVariable_String("FECHA_HORA_PARADA5", ""),
					new ExchangeVariable_String("TIEMPO_PARADA5", ""),
					new ExchangeVariable_String("FECHA_HORA_ARRANQUE5", ""),
					new ExchangeVariable_String("EOLO5", ""),
					new ExchangeVariable_String("EQUIPO_AFECTADO6", ""),
					new ExchangeVariable_String("FECHA_HORA_PARADA6", ""),
					new ExchangeVariable_String("TIEMPO_PARADA6", ""),
					new ExchangeVariable_String("FECHA_HORA_ARRANQUE6", ""),
					new ExchangeVariable_String("EOLO6", ""),
					new ExchangeVariable_String("NOMBRE_SUBCONTRATA", ""),
					new ExchangeVariable_String("NOMBRE_OPERARIOS", ""),
					new ExchangeVariable_String("NUM_OPERARIOS", ""),
					new ExchangeVariable_String("INICIO_1_ACTUACION_AERO", ""),
					new ExchangeVariable_String("TIEMPO_1_ACTUACION_AERO", ""),
					new ExchangeVariable_String("FINALIZACION_1_ACTUACION_AERO", ""),
					new ExchangeVariable_String("INICIO_2_ACTUACION_AERO", ""),
					new ExchangeVariable_String("TIEMPO_2_ACTUACION_AERO", ""),
					new ExchangeVariable_String("FINALIZACION_2_ACTUACION_AERO", ""),
					new ExchangeVariable_String("INICIO_3_ACTUACION_AERO", ""),
					new ExchangeVariable_String("TIEMPO_3_ACTUACION_AERO", ""),
					new ExchangeVariable_String("FINALIZACION_3_ACTUACION_AERO", ""),
					new ExchangeVariable_String("INICIO_4_ACTUACION_AERO", ""),
					new ExchangeVariable_String("TIEMPO_4_ACTUACION_AERO", ""),
					new ExchangeVariable_String("FINALIZACION_4_ACTUACION_AERO", ""),
					new ExchangeVariable_String("INICIO_5_ACTUACION_AERO", ""),
					new ExchangeVariable_String("TIEMPO_5_ACTUACION_AERO", ""),
					new ExchangeVariable_String("FINALIZACION_5_ACTUACION_AERO", ""),
					new ExchangeVariable_String("INICIO_6_ACTUACION_AERO", ""),
					new ExchangeVariable_String("TIEMPO_6_ACTUACION_AERO", ""),
					new ExchangeVariable_String("FINALIZACION_6_ACTUACION_AERO", ""),
					new ExchangeVariable_String("TIEMPO_TOTAL_ACTUACION", ""),
					new ExchangeVariable_String("TIPO_MANTEN", ""),
					new ExchangeVariable_String("ATRIBUIBLE", ""),
					new ExchangeVariable_String("ANO_PREVENTIVO", ""),
					new ExchangeVariable_String("ESTADO", ""),
					new ExchangeVariable_String("FALLO", ""),
					new ExchangeVariable_String("DESCRIPCON_FALLO", ""),
					new ExchangeVariable_String("CODIGO_OT", ""),
					new ExchangeVariable_String("SAP_CODE", ""),
					new ExchangeVariable_String("ITEM_VESTAS", ""),
					new ExchangeVariable_String("PIEZA_SUSTITUIDA", ""),
					new ExchangeVariable_String("CANT", ""),
					new ExchangeVariable_String("NUM_SERIE_VIEJO", ""),
					new ExchangeVariable_String("NUM_SERIE_NUEVO", ""),
					new ExchangeVariable_String("OBSERVACIONES", ""),
					new ExchangeVariable_String("NUM_OT_OCEN", "")
				};

				// Every getter below adds its constant offset to this stored base to pick its
				// definition from simpleDefinitions.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			/**
			 * Repeatable, so one list may carry several ot records, and not mandatory.
			 */
			public Ot() {
				this("ot", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Offset 0 maps to FECHA, the first entry. The cast to String relies on every variable
			 * being an ExchangeVariable_String.
			 */
			public String getFECHA() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}
			/**
			 * Only null is tested, so an empty string still counts as present. A read that throws
			 * InvalidRequest also yields false.
			 */
			public boolean existsFECHA() {
				try {
					return getFECHA() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			public String getPARQ() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
			public boolean existsPARQ() {
				try {
					return getPARQ() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			/**
			 * Offset 2 is TURBINA, the third entry, after FECHA and PARQ.
			 */
			public String getTURBINA() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}
			public boolean existsTURBINA() {
				try {
					return getTURBINA() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			/**
			 * Six numbered groups follow, each with five fields in the order EQUIPO_AFECTADO,
			 * FECHA_HORA_PARADA, TIEMPO_PARADA, FECHA_HORA_ARRANQUE, EOLO. Group n therefore
			 * starts at offset 3 + 5(n - 1), and group 1 starts here at 3.
			 */
			public String getEQUIPOAFECTADO1() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}
			public boolean existsEQUIPOAFECTADO1() {
				try {
					return getEQUIPOAFECTADO1() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			public String getFECHAHORAPARADA1() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}
			public boolean existsFECHAHORAPARADA1() {
				try {
					return getFECHAHORAPARADA1() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			/**
			 * TIEMPO_PARADA1 is the third field of group 1: 3 + 2 = 5.
			 */
			public String getTIEMPOPARADA1() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
			}
			public boolean existsTIEMPOPARADA1() {
				try {
					return getTIEMPOPARADA1() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			public String getFECHAHORAARRANQUE1() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
			}
			public boolean existsFECHAHORAARRANQUE1() {
				try {
					return getFECHAHORAARRANQUE1() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			/**
			 * EOLO1 closes group 1 at offset 7, that is 3 + 4.
			 */
			public String getEOLO1() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
			}
			public boolean existsEOLO1() {
				try {
					return getEOLO1() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			/**
			 * Group 2 starts at 3 + 5 × 1 = 8.
			 */
			public String getEQUIPOAFECTADO2() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
			}
			public boolean existsEQUIPOAFECTADO2() {
				try {
					return getEQUIPOAFECTADO2() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			public String getFECHAHORAPARADA2() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
			}
			public boolean existsFECHAHORAPARADA2() {
				try {
					return getFECHAHORAPARADA2() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			public String getTIEMPOPARADA2() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
			}
			/**
			 * As with every exists method here, a value that is present but empty still returns
			 * true.
			 */
			public boolean existsTIEMPOPARADA2() {
				try {
					return getTIEMPOPARADA2() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			public String getFECHAHORAARRANQUE2() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
			}
			public boolean existsFECHAHORAARRANQUE2() {
				try {
					return getFECHAHORAARRANQUE2() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			public String getEOLO2() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
			}
			public boolean existsEOLO2() {
				try {
					return getEOLO2() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			/**
			 * Group 3 starts at 3 + 5 × 2 = 13.
			 */
			public String getEQUIPOAFECTADO3() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
			}
			public boolean existsEQUIPOAFECTADO3() {
				try {
					return getEQUIPOAFECTADO3() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			public String getFECHAHORAPARADA3() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
			}
			public boolean existsFECHAHORAPARADA3() {
				try {
					return getFECHAHORAPARADA3() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			public String getTIEMPOPARADA3() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
			}
			public boolean existsTIEMPOPARADA3() {
				try {
					return getTIEMPOPARADA3() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			public String getFECHAHORAARRANQUE3() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);
			}
			public boolean existsFECHAHORAARRANQUE3() {
				try {
					return getFECHAHORAARRANQUE3() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			public String getEOLO3() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false);
			}
			public boolean existsEOLO3() {
				try {
					return getEOLO3() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			/**
			 * Group 4 starts at 3 + 5 × 3 = 18.
			 */
			public String getEQUIPOAFECTADO4() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18], false);
			}
			public boolean existsEQUIPOAFECTADO4() {
				try {
					return getEQUIPOAFECTADO4() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			public String getFECHAHORAPARADA4() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 19], false);
			}
			public boolean existsFECHAHORAPARADA4() {
				try {
					return getFECHAHORAPARADA4() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			public String getTIEMPOPARADA4() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 20], false);
			}
			public boolean existsTIEMPOPARADA4() {
				try {
					return getTIEMPOPARADA4() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			public String getFECHAHORAARRANQUE4() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 21], false);
			}
			public boolean existsFECHAHORAARRANQUE4() {
				try {
					return getFECHAHORAARRANQUE4() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			public String getEOLO4() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 22], false);
			}
			public boolean existsEOLO4() {
				try {
					return getEOLO4() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			/**
			 * Group 5 starts at 3 + 5 × 4 = 23.
			 */
			public String getEQUIPOAFECTADO5() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 23], false);
			}
			public boolean existsEQUIPOAFECTADO5() {
				try {
					return getEQUIPOAFECTADO5() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			public String getFECHAHORAPARADA5() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 24], false);
			}
			public boolean existsFECHAHORAPARADA5() {
				try {
					return getFECHAHORAPARADA5() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			public String getTIEMPOPARADA5() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 25], false);
			}
			public boolean existsTIEMPOPARADA5() {
				try {
					return getTIEMPOPARADA5() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			public String getFECHAHORAARRANQUE5() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 26], false);
			}
			public boolean existsFECHAHORAARRANQUE5() {
				try {
					return getFECHAHORAARRANQUE5() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			public String getEOLO5() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 27], false);
			}
			public boolean existsEOLO5() {
				try {
					return getEOLO5() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			/**
			 * Group 6 starts at 3 + 5 × 5 = 28, and its EOLO6 at offset 32 ends the numbered
			 * groups.
			 */
			public String getEQUIPOAFECTADO6() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 28], false);
			}
			public boolean existsEQUIPOAFECTADO6() {
				try {
					return getEQUIPOAFECTADO6() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			public String getFECHAHORAPARADA6() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 29], false);
			}
			public boolean existsFECHAHORAPARADA6() {
				try {
					return getFECHAHORAPARADA6() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			public String getTIEMPOPARADA6() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 30], false);
			}
			public boolean existsTIEMPOPARADA6() {
				try {
					return getTIEMPOPARADA6() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			public String getFECHAHORAARRANQUE6() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 31], false);
			}
			public boolean existsFECHAHORAARRANQUE6() {
				try {
					return getFECHAHORAARRANQUE6() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			public String getEOLO6() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 32], false);
			}
			public boolean existsEOLO6() {
				try {
					return getEOLO6() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			/**
			 * After the six groups of five, the next free position is 3 + 30 = 33, which holds
			 * NOMBRE_SUBCONTRATA.
			 */
			public String getNOMBRESUBCONTRATA() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 33], false);
			}
			public boolean existsNOMBRESUBCONTRATA() {
				try {
					return getNOMBRESUBCONTRATA() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			public String getNOMBREOPERARIOS() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 34], false);
			}
			public boolean existsNOMBREOPERARIOS() {
				try {
					return getNOMBREOPERARIOS() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			/**
			 * NUM_OPERARIOS is stored and returned as a String at offset 35. Any conversion to a
			 * number is left to the caller.
			 */
			public String getNUMOPERARIOS() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 35], false);
			}
			public boolean existsNUMOPERARIOS() {
				try {
					return getNUMOPERARIOS() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			/**
			 * Six ACTUACION_AERO triples follow from offset 36, each ordered INICIO, TIEMPO,
			 * FINALIZACION. Triple k starts at 36 + 3(k - 1), and triple 1 starts here.
			 */
			public String getINICIO1ACTUACIONAERO() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 36], false);
			}
			public boolean existsINICIO1ACTUACIONAERO() {
				try {
					return getINICIO1ACTUACIONAERO() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			public String getTIEMPO1ACTUACIONAERO() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 37], false);
			}
			public boolean existsTIEMPO1ACTUACIONAERO() {
				try {
					return getTIEMPO1ACTUACIONAERO() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			public String getFINALIZACION1ACTUACIONAERO() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 38], false);
			}
			public boolean existsFINALIZACION1ACTUACIONAERO() {
				try {
					return getFINALIZACION1ACTUACIONAERO() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			/**
			 * Triple 2 starts at 36 + 3 = 39.
			 */
			public String getINICIO2ACTUACIONAERO() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 39], false);
			}
			public boolean existsINICIO2ACTUACIONAERO() {
				try {
					return getINICIO2ACTUACIONAERO() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			public String getTIEMPO2ACTUACIONAERO() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 40], false);
			}
			public boolean existsTIEMPO2ACTUACIONAERO() {
				try {
					return getTIEMPO2ACTUACIONAERO() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			public String getFINALIZACION2ACTUACIONAERO() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 41], false);
			}
			public boolean existsFINALIZACION2ACTUACIONAERO() {
				try {
					return getFINALIZACION2ACTUACIONAERO() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			/**
			 * Triple 3 starts at 36 + 6 = 42.
			 */
			public String getINICIO3ACTUACIONAERO() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 42], false);
			}
			public boolean existsINICIO3ACTUACIONAERO() {
				try {
					return getINICIO3ACTUACIONAERO() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			public String getTIEMPO3ACTUACIONAERO() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 43], false);
			}
			public boolean existsTIEMPO3ACTUACIONAERO() {
				try {
					return getTIEMPO3ACTUACIONAERO() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			public String getFINALIZACION3ACTUACIONAERO() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 44], false);
			}
			public boolean existsFINALIZACION3ACTUACIONAERO() {
				try {
					return getFINALIZACION3ACTUACIONAERO() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			/**
			 * Triple 4 starts at 36 + 9 = 45.
			 */
			public String getINICIO4ACTUACIONAERO() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 45], false);
			}
			public boolean existsINICIO4ACTUACIONAERO() {
				try {
					return getINICIO4ACTUACIONAERO() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			public String getTIEMPO4ACTUACIONAERO() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 46], false);
			}
			public boolean existsTIEMPO4ACTUACIONAERO() {
				try {
					return getTIEMPO4ACTUACIONAERO() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			public String getFINALIZACION4ACTUACIONAERO() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 47], false);
			}
			public boolean existsFINALIZACION4ACTUACIONAERO() {
				try {
					return getFINALIZACION4ACTUACIONAERO() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			/**
			 * Triple 5 starts at 36 + 12 = 48.
			 */
			public String getINICIO5ACTUACIONAERO() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 48], false);
			}
			public boolean existsINICIO5ACTUACIONAERO() {
				try {
					return getINICIO5ACTUACIONAERO() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			public String getTIEMPO5ACTUACIONAERO() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 49], false);
			}
			public boolean existsTIEMPO5ACTUACIONAERO() {
				try {
					return getTIEMPO5ACTUACIONAERO() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			public String getFINALIZACION5ACTUACIONAERO() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 50], false);
			}
			public boolean existsFINALIZACION5ACTUACIONAERO() {
				try {
					return getFINALIZACION5ACTUACIONAERO() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			/**
			 * Triple 6 starts at 36 + 15 = 51, and FINALIZACION6 at 53 closes the block.
			 */
			public String getINICIO6ACTUACIONAERO() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 51], false);
			}
			public boolean existsINICIO6ACTUACIONAERO() {
				try {
					return getINICIO6ACTUACIONAERO() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			public String getTIEMPO6ACTUACIONAERO() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 52], false);
			}
			public boolean existsTIEMPO6ACTUACIONAERO() {
				try {
					return getTIEMPO6ACTUACIONAERO() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			public String getFINALIZACION6ACTUACIONAERO() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 53], false);
			}
			public boolean existsFINALIZACION6ACTUACIONAERO() {
				try {
					return getFINALIZACION6ACTUACIONAERO() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			/**
			 * Offset 54 is the first position after the six triples.
			 */
			public String getTIEMPOTOTALACTUACION() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 54], false);
			}
			public boolean existsTIEMPOTOTALACTUACION() {
				try {
					return getTIEMPOTOTALACTUACION() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			public String getTIPOMANTEN() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 55], false);
			}
			/**
			 * Swallows only InvalidRequest; the method never throws that exception to its caller.
			 */
			public boolean existsTIPOMANTEN() {
				try {
					return getTIPOMANTEN() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			public String getATRIBUIBLE() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 56], false);
			}
			public boolean existsATRIBUIBLE() {
				try {
					return getATRIBUIBLE() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			public String getANOPREVENTIVO() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 57], false);
			}
			public boolean existsANOPREVENTIVO() {
				try {
					return getANOPREVENTIVO() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			/**
			 * ESTADO sits at offset 58, after TIPO_MANTEN at 55, ATRIBUIBLE at 56 and
			 * ANO_PREVENTIVO at 57.
			 */
			public String getESTADO() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 58], false);
			}
			public boolean existsESTADO() {
				try {
					return getESTADO() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			public String getFALLO() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 59], false);
			}
			public boolean existsFALLO() {
				try {
					return getFALLO() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			/**
			 * Offset 60 holds the variable registered as "DESCRIPCON_FALLO", and the getter name
			 * follows that spelling with the underscore dropped.
			 */
			public String getDESCRIPCONFALLO() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 60], false);
			}
			public boolean existsDESCRIPCONFALLO() {
				try {
					return getDESCRIPCONFALLO() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			/**
			 * CODIGO_OT at offset 61 is a separate variable from NUM_OT_OCEN at 69; each is read
			 * on its own.
			 */
			public String getCODIGOOT() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 61], false);
			}
			public boolean existsCODIGOOT() {
				try {
					return getCODIGOOT() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			public String getSAPCODE() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 62], false);
			}
			public boolean existsSAPCODE() {
				try {
					return getSAPCODE() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			public String getITEMVESTAS() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 63], false);
			}
			public boolean existsITEMVESTAS() {
				try {
					return getITEMVESTAS() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			public String getPIEZASUSTITUIDA() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 64], false);
			}
			public boolean existsPIEZASUSTITUIDA() {
				try {
					return getPIEZASUSTITUIDA() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			/**
			 * CANT at offset 65 is read as a String like every other field here, so numeric
			 * parsing is up to the caller.
			 */
			public String getCANT() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 65], false);
			}
			public boolean existsCANT() {
				try {
					return getCANT() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			public String getNUMSERIEVIEJO() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 66], false);
			}
			public boolean existsNUMSERIEVIEJO() {
				try {
					return getNUMSERIEVIEJO() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			public String getNUMSERIENUEVO() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 67], false);
			}
			public boolean existsNUMSERIENUEVO() {
				try {
					return getNUMSERIENUEVO() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			/**
			 * OBSERVACIONES is next to last, at offset 68.
			 */
			public String getOBSERVACIONES() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 68], false);
			}
			public boolean existsOBSERVACIONES() {
				try {
					return getOBSERVACIONES() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
			/**
			 * NUM_OT_OCEN is the last entry, at offset 69 of a 70-entry array. A variable appended
			 * after it would take offset 70.
			 */
			public String getNUMOTOCEN() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 69], false);
			}
			/**
			 * This is the final exists check. Like the others, it reports false both for a null
			 * value and for a read that throws InvalidRequest.
			 */
			public boolean existsNUMOTOCEN() {
				try {
					return getNUMOTOCEN() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}
		}
	}
}
