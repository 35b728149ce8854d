package com.cydenex.ocen.man.mobile.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Result of the synchronisation. Its nested structures define the names ListaRondas, ListaOtsMov,
 * ListaPartesOtMov and ListaConstantes, and those of their items.
 */
public interface ISincronizacionDatosResult extends Result, IValidable {

	/**
	 * A non-repeatable list whose only item type is DatosRonda.
	 */
	static class ListaRondas extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected ListaRondas(final String strName, final boolean bRepeatable, final boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			final ExchangeStructure[] complexDefinitions = {
					new DatosRonda()
			};
			// This list holds a single complex definition, DatosRonda, so add and remove always
			// address it at offset +0.
			this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
		}
		public ListaRondas() {
			// The list itself is built neither repeatable nor mandatory. Its items are built
			// repeatable, so one list carries many rounds.
			this("ListaRondas", false, false);
			// The arranger is set only here, after the protected constructor has appended the
			// definitions. A subclass that calls the protected constructor directly gets no
			// arranger unless it sets one.
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void addDatosRonda(final DatosRonda myCollection) throws InvalidResult {
			// The instance is added first, and the structure is updated afterwards on the same
			// definition.
			this.readFinalStructureForWrite(this.nInitialComplexDefinition +0).addInstance(myCollection);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition +0]);
		}
		public void removeDatosRonda(final int iter) throws InvalidResult {
			// iter is the position of the instance to remove and is passed straight to
			// removeInstance.
			this.readFinalStructureForWrite(this.nInitialComplexDefinition +0).removeInstance(iter);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition +0]);
		}

		/**
		 * One round, with seven fields written through index-based setters.
		 */
		static public class DatosRonda extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;

			protected DatosRonda(final String strName, final boolean bRepeatable, final boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				final ExchangeVariable[] simpleDefinitions = {
//Idronda,numRonda,descripcion,fechaPrevInicio,fechaPrevFinal,fechaRealInicio,fechaRealFinal
						new ExchangeVariable_Long("id_ronda", "", true)
						, new ExchangeVariable_Long("num_ronda", "", true)
						, new ExchangeVariable_String("descripcion", "", true)
						, new ExchangeVariable_DateTime("fechaPrevInicio", "")
						, new ExchangeVariable_DateTime("fechaPrevFinal", "")
						, new ExchangeVariable_DateTime("fechaRealInicio", "")
						, new ExchangeVariable_DateTime("fechaRealFinal", "")
				};
				// The returned value is where these fields start, and each setter adds a fixed
				// offset to it. The order of the array above is therefore the contract: id_ronda
				// is +0 and fechaRealFinal is +6. Inserting or reordering an entry shifts every
				// later setter onto the wrong field.
				this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
			}
			public DatosRonda() {
				// Repeatable, so that ListaRondas can hold several DatosRonda instances.
				this("DatosRonda", true, false);
				this.writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void setIdRonda(final Long myIdronda) throws InvalidResult {
				// Every setter writes the value and then calls updateSimpleStructure with the same
				// definition. When editing, keep both indexes identical, or the update goes to a
				// different field from the one written.
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +0],myIdronda);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +0]);
			}

			public void setNumRonda(final Long myNumronda) throws InvalidResult {

				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +1],myNumronda);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +1]);
			}

			public void setDescripcion(final String myDescripcion) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +2],myDescripcion);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +2]);
			}

			public void setFechaPrevInicio(final Date myFechaPrevInicio) throws InvalidResult {
				// The date is converted for the user of the static __SincronizacionDatos__.SESSION
				// before it is stored, so the field holds the client date rather than the
				// argument. This setter therefore needs that session and its user in place
				// whenever it is called, and the other date setters here and in DatosOt work the
				// same way.
				final Date fecha = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaPrevInicio, __SincronizacionDatos__.SESSION.getUser().getId());
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +3],fecha);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +3]);
			}

			public void setFechaPrevFinal(final Date myFechaPrevFinal) throws InvalidResult {
				final Date fecha = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaPrevFinal, __SincronizacionDatos__.SESSION.getUser().getId());
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +4],fecha);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +4]);
			}

			public void setFechaRealInicio(final Date myFechaRealInicio) throws InvalidResult {
				final Date fecha = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaRealInicio, __SincronizacionDatos__.SESSION.getUser().getId());
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +5],fecha);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +5]);
			}

			public void setFechaRealFinal(final Date myFechaRealFinal) throws InvalidResult {
				final Date fecha = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaRealFinal, __SincronizacionDatos__.SESSION.getUser().getId());
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +6],fecha);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +6]);
			}
		}
	}
	/**
	 * A non-repeatable list whose only item type is DatosOt.
	 */
	static class ListaOtsMov extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected ListaOtsMov(final String strName, final boolean bRepeatable, final boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			final ExchangeStructure[] complexDefinitions = {
					new DatosOt()
			};
			// Single complex definition, DatosOt, addressed at offset +0 by add and remove.
			this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
		}
		public ListaOtsMov() {
			this("ListaOtsMov", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void addDatosOt(final DatosOt myCollection) throws InvalidResult {
			// Same add-then-update order as in ListaRondas.
			this.readFinalStructureForWrite(this.nInitialComplexDefinition +0).addInstance(myCollection);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition +0]);
		}
		public void removeDatosOt(final int iter) throws InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition +0).removeInstance(iter);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition +0]);
		}

		/**
		 * One order, with the DatosRonda layout plus central.
		 */
		static public class DatosOt extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;

			protected DatosOt(final String strName, final boolean bRepeatable, final boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				final ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_ot", "", true)
						,new ExchangeVariable_Long("num_ot", "", true)
						,new ExchangeVariable_String("descripcion", "", true)
						,new ExchangeVariable_DateTime("fechaPrevInicio", "")
						,new ExchangeVariable_DateTime("fechaPrevFinal", "")
						,new ExchangeVariable_DateTime("fechaRealInicio", "")
						,new ExchangeVariable_DateTime("fechaRealFinal", "")
						,new ExchangeVariable_String("central", "")
				};
				// Same offset scheme as DatosRonda: the setters use +0 for id_ot through +7 for
				// central, matching this array's order.
				this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
			}
			public DatosOt() {
				this("DatosOt", true, false);
				this.writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void setIdOt(final Long myIdOt) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +0],myIdOt);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +0]);
			}

			public void setNumOt(final Long myNumlOt) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +1],myNumlOt);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +1]);
			}

			public void setDescripcion(final String myDescripcion) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +2],myDescripcion);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +2]);
			}



			public void setFechaPrevInicio(final Date myFechaPrevInicio) throws InvalidResult {
				// The session user's id drives the conversion, exactly as in the DatosRonda date
				// setters.
				final Date fecha = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaPrevInicio, __SincronizacionDatos__.SESSION.getUser().getId());
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +3],fecha);
				
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +3]);
			}

			public void setFechaPrevFinal(final Date myFechaPrevFinal) throws InvalidResult {
				final Date fecha = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaPrevFinal, __SincronizacionDatos__.SESSION.getUser().getId());
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +4],fecha);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +4]);
			}

			public void setFechaRealInicio(final Date myFechaRealInicio) throws InvalidResult {
				final Date fecha = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaRealInicio, __SincronizacionDatos__.SESSION.getUser().getId());
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +5],fecha);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +5]);
			}

			public void setFechaRealFinal(final Date myFechaRealFinal) throws InvalidResult {
				final Date fecha = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaRealFinal, __SincronizacionDatos__.SESSION.getUser().getId());
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +6],fecha);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +6]);
			}
			/**
			 * central is the one field DatosOt has beyond the DatosRonda layout. It sits last, at
			 * +7, and is stored without conversion.
			 */
			public void setCentral(final String myCentral) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition+7], myCentral);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition+7]);
			}

		}
	}
	/**
	 * A non-repeatable list whose only item type is DatosParteOtMov.
	 */
	static class ListaPartesOtMov extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected ListaPartesOtMov(final String strName, final boolean bRepeatable, final boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			final ExchangeStructure[] complexDefinitions = {
					new DatosParteOtMov()
			};
			// Single complex definition, DatosParteOtMov, addressed at offset +0.
			this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
		}
		public ListaPartesOtMov() {
			this("ListaPartesOtMov", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void addDatosParteOtMov(final DatosParteOtMov myCollection) throws InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition +0).addInstance(myCollection);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition +0]);
		}
		public void removeDatosParteOtMov(final int iter) throws InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition +0).removeInstance(iter);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition +0]);
		}
		
		/**
		 * One part line, with thirteen fields and no date conversion in any setter.
		 */
		static public class DatosParteOtMov extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;

			protected DatosParteOtMov(final String strName, final boolean bRepeatable, final boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				final ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_ot", "", true)
						, new ExchangeVariable_Long("id_parte", "Identificador del parte de trabajo", true)
						, new ExchangeVariable_Long("id_rpto", "Identificador del repuesto", true)
						, new ExchangeVariable_String("cod_rpto", "C\u00f3digo del repuesto", true)
						, new ExchangeVariable_String("des_rpto", "Descripci\u00f3n del repuesto", true)
						, new ExchangeVariable_String("cod_tipo_elemento", "C\u00f3digo tipo de elemento asociado")
						, new ExchangeVariable_String("des_tipo_elemento", "Descripci\u00f3n tipo de elemento asociado")
						, new ExchangeVariable_Long("id_secuencial_inventario", "Id secuencial_inventario")
						, new ExchangeVariable_String("cod_inventario", "C\u00f3digo del inventario del parte")
						, new ExchangeVariable_Long("optimist_lock", "Optimist lock")
						, new ExchangeVariable_Double("can_real", "Cantidad real imputada")
						, new ExchangeVariable_Double("can_consolidado", "Cantidad consolidada")
						, new ExchangeVariable_Long("flag_almacenes", "Flag almacenes")
						
				
				};
				// Thirteen fields, with offsets from +0 (id_ot) to +12 (flag_almacenes). A new
				// field belongs at the end; otherwise every setter after the insertion point must
				// be renumbered.
				this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
			}
			public DatosParteOtMov() {
				this("DatosParteOtMov", true, false);
				this.writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Uses the same field name, id_ot, as DatosOt.
			 */
			public void setIdOt(final Long myIdOt) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +0],myIdOt);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +0]);
			}
			public void setIdParte(final Long myIdParte) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +1],myIdParte);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +1]);
			}
			public void setIdRpto(final Long myIdRpto) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +2],myIdRpto);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +2]);
			}
			public void setCodRpto(final String myCodRpto) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +3],myCodRpto);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +3]);
			}
			public void setDesRpto(final String myDesRpto) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +4],myDesRpto);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +4]);
			}
			public void setCodTipoElemento(final String myCodTipoElemento) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +5],myCodTipoElemento);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +5]);
			}
			public void setDesTipoElemento(final String myDesTipoElemento) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +6],myDesTipoElemento);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +6]);
			}
			public void setIdSecuencialInventario(final Long myIdSecuencialInventario) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +7],myIdSecuencialInventario);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +7]);
			}
			public void setCodInventario(final String myCodInventario) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +8],myCodInventario);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +8]);
			}
			public void setOptimistLock(final Long myOptimistLock) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +9],myOptimistLock);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +9]);
			}
			/**
			 * can_real and can_consolidado are the only Double fields; their setters take Double,
			 * not Long.
			 */
			public void setCanReal(final Double myCanReal) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +10],myCanReal);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +10]);
			}
			public void setCanConsolidado(final Double myCanConsolidado) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +11],myCanConsolidado);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +11]);
			}
			public void setFlagAlmacenes(final Long myFlagAlmacenes) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +12],myFlagAlmacenes);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +12]);
			}
		}
	}
	/**
	 * A non-repeatable list whose only item type is Constante.
	 */
	static class ListaConstantes extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected ListaConstantes(final String strName, final boolean bRepeatable, final boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			final ExchangeStructure[] complexDefinitions = {
					new Constante()
			};
			// Single complex definition, Constante, addressed at offset +0.
			this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
		}
		public ListaConstantes() {
			this("ListaConstantes", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}
		public void addConstante(final Constante myCollection) throws InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition +0).addInstance(myCollection);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition +0]);
		}
		public void removeConstante(final int iter) throws InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition +0).removeInstance(iter);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition +0]);
		}

		/**
		 * A code/value pair, both fields String.
		 */
		static public class Constante extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;

			protected Constante(final String strName, final boolean bRepeatable, final boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				final ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_String("codigo", "C\u00f3digo de la constante", true)
						, new ExchangeVariable_String("valor", "C\u00f3digo de la constante", true)
				};
				// codigo is at +0 and valor at +1, the offsets used by setCodigo and setValor.
				this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
			}
			public Constante() {
				this("Constante", true, false);
				this.writeArranger(new StructureArrangerNudeImpl2(this));
			}
			public void setCodigo(final String myCodigo) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +0],myCodigo);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +0]);
			}
			public void setValor(final String myValor) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +1],myValor);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +1]);
			}

		}
	}
}
