/*
 * Gives typed read access to a request that carries one unit record, built on the isf
 * exchange-structure classes. The root structure __CenTibRupAnagraficaUP__ holds a single
 * RupAnagraficaUP. That record holds fourteen scalar fields and a repeatable list of
 * RupAnagraficaUPAseto entries, each with fourteen fields of its own. Every structure registers
 * its field and child definitions in its constructor, and its getters read them back by position,
 * so the registration order is what the getters depend on. Date fields are converted to server
 * time for the user of a per-thread session, which writeSession must set on the calling thread
 * before any date getter runs.
 */
package com.cydenex.ocen.interfaces.tibco.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Exposes the single unit record of the request; the nested root structure declares methods with
 * the same signatures.
 */
public interface ICenTibRupAnagraficaUPRequest extends isf.servlets.Request, isf.servlets.IValidable {
	public RupAnagraficaUP getRupAnagraficaUP() throws isf.servlets.InvalidRequest;

	public boolean existsRupAnagraficaUP();

	/**
	 * Root structure of the message: it owns the one RupAnagraficaUP child definition and the
	 * static thread-local session that the nested date getters read.
	 */
	public static class __CenTibRupAnagraficaUP__ extends isf.servlets.ExchangeStructure3 {

		/**
		 * Base index returned by appendComplexDefinitions; the child getter adds 0, the position
		 * of RupAnagraficaUP in the constructor array.
		 */
		private int nInitialComplexDefinition;

		// Per-thread session whose user determines the time zone used for date conversion
		static final ThreadLocal<Session> SESSION = new ThreadLocal<Session>() {
			@Override
			protected Session initialValue() {
				// A thread that never called writeSession gets a fresh default Session here
				// instead of null.
				return new Session();
			}
		};

		/**
		 * The protected constructor lets a caller choose the element name and flags; it registers
		 * the child definition but attaches no arranger.
		 */
		protected __CenTibRupAnagraficaUP__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new RupAnagraficaUP(),
			};
			nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Fixes the element name with the not-repeatable and not-mandatory flags, then attaches
		 * the arranger once the delegated constructor has registered the child.
		 */
		public __CenTibRupAnagraficaUP__() {
			this("CenTibRupAnagraficaUP", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Binds the session to the current thread only. Because the field is static, every
		 * structure on that thread sees it, including RupAnagraficaUP and its Aseto entries. On a
		 * reused thread the value stays until it is replaced.
		 */
		void writeSession(Session session) {
			SESSION.set(session);
		}

		Session readSession() {
			return SESSION.get();
		}

		/**
		 * Reads instance 0 of the only child slot, since the record is declared non-repeatable.
		 */
		public RupAnagraficaUP getRupAnagraficaUP() throws isf.servlets.InvalidRequest {
			return (RupAnagraficaUP)this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		/**
		 * Returns false both when the record is absent and when reading it raises InvalidRequest,
		 * so callers cannot tell the two cases apart.
		 */
		public boolean existsRupAnagraficaUP() {
			try {
				return getRupAnagraficaUP() != null;
			}
			catch (isf.servlets.InvalidRequest ex) {
				return false;
			}
		}

	}

	/**
	 * Unit record: fourteen scalar fields, followed by a repeatable list of Aseto entries.
	 */
	public static class RupAnagraficaUP extends isf.servlets.ExchangeStructure3 {

		/**
		 * Base indexes from the append calls. Each getter adds the field's position in the
		 * constructor array; for example, getTipoUP reads nInitialSimpleDefinition + 12, the
		 * thirteenth entry.
		 */
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

		protected RupAnagraficaUP(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// The getters' offsets, 0 to 13, fix the order of this array. Inserting or reordering
			// an entry moves every later getter onto the wrong field. FecHorDiv, at offset 4, is
			// the only DateTime here.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
				new ExchangeVariable_String("CodUP", "", true),
				new ExchangeVariable_String("CIP6", ""),
				new ExchangeVariable_String("CodCentral", ""),
				new ExchangeVariable_String("CodigoZona", ""),
				new ExchangeVariable_DateTime("FecHorDiv", "", true),
				new ExchangeVariable_String("IdMsg", "", true),
				new ExchangeVariable_String("Operador", ""),
				new ExchangeVariable_String("Proprietario", ""),
				new ExchangeVariable_String("QualifMA", ""),
				new ExchangeVariable_String("QualifMGP", ""),
				new ExchangeVariable_String("QualifMSD", ""),
				new ExchangeVariable_String("SuptipoUP", ""),
				new ExchangeVariable_String("TipoUP", ""),
				new ExchangeVariable_String("IdUnidadProduccion", "")
			};
			nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new RupAnagraficaUPAseto(),
			};
			nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
		}

		public RupAnagraficaUP() {
			this("RupAnagraficaUP", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Pair this count with getRupAnagraficaUPAseto(n) to walk the entries by index, from 0 to
		 * count - 1.
		 */
		public int getRupAnagraficaUPAsetoCount() throws isf.servlets.InvalidRequest {
			return this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public RupAnagraficaUPAseto getRupAnagraficaUPAseto(int n) throws isf.servlets.InvalidRequest {
			return (RupAnagraficaUPAseto)this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
		}

		/**
		 * True only when at least one entry is present; an InvalidRequest while counting also
		 * gives false.
		 */
		public boolean existsRupAnagraficaUPAseto() {
			try {
				return getRupAnagraficaUPAsetoCount() > 0;
			}
			catch (isf.servlets.InvalidRequest ex) {
				return false;
			}
		}

		/**
		 * Reads through the inherited simpleDefinitions field at base + 0; the constructor's local
		 * array of the same name is out of scope here.
		 */
		public String getCodUP() throws isf.servlets.InvalidRequest {
			return (String)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		/**
		 * Each string exists check follows this pattern: a null value and an InvalidRequest both
		 * give false.
		 */
		public boolean existsCodUP() {
			try {
				return getCodUP() != null;
			}
			catch (isf.servlets.InvalidRequest ex) {
				return false;
			}
		}

		public String getCIP6() throws isf.servlets.InvalidRequest {
			return (String)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public boolean existsCIP6() {
			try {
				return getCIP6() != null;
			}
			catch (isf.servlets.InvalidRequest ex) {
				return false;
			}
		}

		public String getCodCentral() throws isf.servlets.InvalidRequest {
			return (String)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		public boolean existsCodCentral() {
			try {
				return getCodCentral() != null;
			}
			catch (isf.servlets.InvalidRequest ex) {
				return false;
			}
		}

		public String getCodigoZona() throws isf.servlets.InvalidRequest {
			return (String)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}

		public boolean existsCodigoZona() {
			try {
				return getCodigoZona() != null;
			}
			catch (isf.servlets.InvalidRequest ex) {
				return false;
			}
		}

		/**
		 * Reads the raw date and passes it to CenBdiTimeZoneHelper with the user id from this
		 * thread's session, which comes from the root structure's thread-local. writeSession must
		 * therefore have run on this thread, or conversion uses the default Session's user.
		 */
		public java.util.Date getFecHorDiv() throws isf.servlets.InvalidRequest {
			return com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper.getInstance().convertToServerDate(
                (java.util.Date)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false),
                __CenTibRupAnagraficaUP__.SESSION.get().getUser().getId());
		}

		/**
		 * Calls the converting getter, so this check also depends on the thread's session.
		 */
		public boolean existsFecHorDiv() {
			try {
				return getFecHorDiv() != null;
			}
			catch (isf.servlets.InvalidRequest ex) {
				return false;
			}
		}

		public String getIdMsg() throws isf.servlets.InvalidRequest {
			return (String)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}

		public boolean existsIdMsg() {
			try {
				return getIdMsg() != null;
			}
			catch (isf.servlets.InvalidRequest ex) {
				return false;
			}
		}

		public String getOperador() throws isf.servlets.InvalidRequest {
			return (String)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
		}

		public boolean existsOperador() {
			try {
				return getOperador() != null;
			}
			catch (isf.servlets.InvalidRequest ex) {
				return false;
			}
		}

		public String getProprietario() throws isf.servlets.InvalidRequest {
			return (String)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
		}

		public boolean existsProprietario() {
			try {
				return getProprietario() != null;
			}
			catch (isf.servlets.InvalidRequest ex) {
				return false;
			}
		}

		public String getQualifMA() throws isf.servlets.InvalidRequest {
			return (String)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
		}

		public boolean existsQualifMA() {
			try {
				return getQualifMA() != null;
			}
			catch (isf.servlets.InvalidRequest ex) {
				return false;
			}
		}

		public String getQualifMGP() throws isf.servlets.InvalidRequest {
			return (String)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
		}

		public boolean existsQualifMGP() {
			try {
				return getQualifMGP() != null;
			}
			catch (isf.servlets.InvalidRequest ex) {
				return false;
			}
		}

		public String getQualifMSD() throws isf.servlets.InvalidRequest {
			return (String)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
		}

		public boolean existsQualifMSD() {
			try {
				return getQualifMSD() != null;
			}
			catch (isf.servlets.InvalidRequest ex) {
				return false;
			}
		}

		public String getSuptipoUP() throws isf.servlets.InvalidRequest {
			return (String)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
		}

		public boolean existsSuptipoUP() {
			try {
				return getSuptipoUP() != null;
			}
			catch (isf.servlets.InvalidRequest ex) {
				return false;
			}
		}

		public String getTipoUP() throws isf.servlets.InvalidRequest {
			return (String)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
		}

		public boolean existsTipoUP() {
			try {
				return getTipoUP() != null;
			}
			catch (isf.servlets.InvalidRequest ex) {
				return false;
			}
		}

		/**
		 * Last field, at offset 13, matching the end of the constructor array.
		 */
		public String getIdUnidadProduccion() throws isf.servlets.InvalidRequest {
			return (String)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
		}

		public boolean existsIdUnidadProduccion() {
			try {
				return getIdUnidadProduccion() != null;
			}
			catch (isf.servlets.InvalidRequest ex) {
				return false;
			}
		}

		/**
		 * List entry, marked repeatable and mandatory by its public constructor: one string key,
		 * ten numeric fields, then three more strings.
		 */
		public static class RupAnagraficaUPAseto extends isf.servlets.ExchangeStructure3 {

			/**
			 * Base index; each getter adds its offset, 0 to 13, in constructor-array order.
			 */
			private int nInitialSimpleDefinition;

			protected RupAnagraficaUPAseto(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Getter offsets depend on this order: CodAseto is at 0, the Double fields are at
				// 1 to 10, and the trailing strings are at 11 to 13.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_String("CodAseto", "", true),
					new ExchangeVariable_Double("BandaReguladaSecundaria", ""),
					new ExchangeVariable_Double("GradienteDW", ""),
					new ExchangeVariable_Double("GradienteUP", ""),
					new ExchangeVariable_Double("PotMinUPNetta", ""),
					new ExchangeVariable_Double("PotMaxUPNetta", ""),
					new ExchangeVariable_Double("TCADW", ""),
					new ExchangeVariable_Double("TCAUP", ""),
					new ExchangeVariable_Double("TiempoArranque", ""),
					new ExchangeVariable_Double("TiempoParada", ""),
					new ExchangeVariable_Double("TiempoRespuesta", ""),
					new ExchangeVariable_String("IdAssettoRUP", ""),
					new ExchangeVariable_String("NumeroGrupo", ""),
					new ExchangeVariable_String("TipoFuncion", "")
				};
				nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
			}

			public RupAnagraficaUPAseto() {
				this("RupAnagraficaUPAseto", true, true);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public String getCodAseto() throws isf.servlets.InvalidRequest {
				return (String)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public boolean existsCodAseto() {
				try {
					return getCodAseto() != null;
				}
				catch (isf.servlets.InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Unlike the other numeric getters, this one reads with false and returns a boxed
			 * Double, so its exists check is a plain null test.
			 */
			public Double getBandaReguladaSecundaria() throws isf.servlets.InvalidRequest {
				return (Double)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			public boolean existsBandaReguladaSecundaria() {
				try {
					return getBandaReguladaSecundaria() != null;
				}
				catch (isf.servlets.InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Reads with true and unboxes to a primitive double. Its exists check counts the field
			 * as present whenever no InvalidRequest is thrown, rather than testing for null.
			 */
			public double getGradienteDW() throws isf.servlets.InvalidRequest {
				return (Double)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], true);
			}

			public boolean existsGradienteDW() {
				try {
					getGradienteDW();	// can throw
				}
				catch (isf.servlets.InvalidRequest ex) {
					return false;
				}
				return true;
			}

			public double getGradienteUP() throws isf.servlets.InvalidRequest {
				return (Double)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], true);
			}

			public boolean existsGradienteUP() {
				try {
					getGradienteUP();	// can throw
				}
				catch (isf.servlets.InvalidRequest ex) {
					return false;
				}
				return true;
			}

			public double getPotMinUPNetta() throws isf.servlets.InvalidRequest {
				return (Double)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], true);
			}

			public boolean existsPotMinUPNetta() {
				try {
					getPotMinUPNetta();	// can throw
				}
				catch (isf.servlets.InvalidRequest ex) {
					return false;
				}
				return true;
			}

			/**
			 * Offset 5 sits right after PotMinUPNetta at 4; swapping the two in the array would
			 * swap what these getters return.
			 */
			public double getPotMaxUPNetta() throws isf.servlets.InvalidRequest {
				return (Double)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], true);
			}

			public boolean existsPotMaxUPNetta() {
				try {
					getPotMaxUPNetta();	// can throw
				}
				catch (isf.servlets.InvalidRequest ex) {
					return false;
				}
				return true;
			}

			public double getTCADW() throws isf.servlets.InvalidRequest {
				return (Double)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], true);
			}

			public boolean existsTCADW() {
				try {
					getTCADW();	// can throw
				}
				catch (isf.servlets.InvalidRequest ex) {
					return false;
				}
				return true;
			}

			public double getTCAUP() throws isf.servlets.InvalidRequest {
				return (Double)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], true);
			}

			public boolean existsTCAUP() {
				try {
					getTCAUP();	// can throw
				}
				catch (isf.servlets.InvalidRequest ex) {
					return false;
				}
				return true;
			}

			public double getTiempoArranque() throws isf.servlets.InvalidRequest {
				return (Double)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], true);
			}

			public boolean existsTiempoArranque() {
				try {
					getTiempoArranque();	// can throw
				}
				catch (isf.servlets.InvalidRequest ex) {
					return false;
				}
				return true;
			}

			public double getTiempoParada() throws isf.servlets.InvalidRequest {
				return (Double)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], true);
			}

			public boolean existsTiempoParada() {
				try {
					getTiempoParada();	// can throw
				}
				catch (isf.servlets.InvalidRequest ex) {
					return false;
				}
				return true;
			}

			/**
			 * Offset 10 is the last numeric field; offsets 11 to 13 are strings again.
			 */
			public double getTiempoRespuesta() throws isf.servlets.InvalidRequest {
				return (Double)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], true);
			}

			public boolean existsTiempoRespuesta() {
				try {
					getTiempoRespuesta();	// can throw
				}
				catch (isf.servlets.InvalidRequest ex) {
					return false;
				}
				return true;
			}

			public String getIdAssettoRUP() throws isf.servlets.InvalidRequest {
				return (String)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
			}

			public boolean existsIdAssettoRUP() {
				try {
					return getIdAssettoRUP() != null;
				}
				catch (isf.servlets.InvalidRequest ex) {
					return false;
				}
			}

			public String getNumeroGrupo() throws isf.servlets.InvalidRequest {
				return (String)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
			}

			public boolean existsNumeroGrupo() {
				try {
					return getNumeroGrupo() != null;
				}
				catch (isf.servlets.InvalidRequest ex) {
					return false;
				}
			}

			public String getTipoFuncion() throws isf.servlets.InvalidRequest {
				return (String)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
			}

			/**
			 * Same null-or-InvalidRequest rule as the other string checks, for the final offset,
			 * 13.
			 */
			public boolean existsTipoFuncion() {
				try {
					return getTipoFuncion() != null;
				}
				catch (isf.servlets.InvalidRequest ex) {
					return false;
				}
			}

		}

	}

}
