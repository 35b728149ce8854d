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
 * Result structure for the synchronisation response. Each nested Lista class is a non-repeatable
 * container holding one repeatable element type. Each element exposes one setter per declared
 * field, addressed by its position in the definitions array.
 */
public interface ISincronizacionDatosResult extends Result, IValidable {

	/**
	 * Lista de historico de medidas
	 */
	public static class ListaHistoricoMedidas extends ExchangeStructure3 {

		private int nInitialComplexDefinition;

		/**
		 * Builds the element definition from a fresh Medida instance. Name and flags come from the
		 * caller.
		 */
		protected ListaHistoricoMedidas(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
				new Medida()
			};
			// Offset of the single Medida definition within complexDefinitions. This list declares
			// only that one element type, so addMedida and removeMedida always use offset + 0.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaHistoricoMedidas() {
			// The list itself is neither repeatable nor mandatory. Repetition comes from its
			// Medida elements.
			this("ListaHistoricoMedidas", false, false);
			// The arranger is set only here, after the delegated constructor has appended the
			// definitions. A caller of the protected constructor gets no arranger unless it sets
			// one itself.
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void addMedida(Medida myMedida) throws InvalidResult {
			// Adds the instance to the Medida slot, then calls updateComplexStructure on that same
			// definition. Every write in these classes is followed by the matching update call,
			// and each pair should stay together.
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(myMedida);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

		public void removeMedida(int nIdx) throws InvalidResult {
			// nIdx is a position among the instances added so far, counted in the order addMedida
			// added them.
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(nIdx);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

		/**
		 * Medida asociada a una plantilla
		 */
		public static class Medida extends ExchangeStructure3 {

			private int nInitialSimpleDefinition;

			protected Medida(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// The string names are what the structure declares for each field. Renaming one
				// changes the declared field name, not just the Java side.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long(
						"id_plantilla",
						"",
						true),
					new ExchangeVariable_String(
						"cod_medida",
						"",
						true),
					new ExchangeVariable_DateTime(
						"fecha",
						""),
					new ExchangeVariable_Double(
						"valor_num",
						"")
				};
				// The returned offset is where these four fields start in simpleDefinitions. Each
				// setter adds 0 to 3 to it, so the order above (id_plantilla, cod_medida, fecha,
				// valor_num) must match the setters. Inserting or reordering an entry moves every
				// later setter onto the wrong field without any error.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Medida() {
				// Each Medida is repeatable, so a list can hold any number of them. It is not
				// mandatory.
				this("Medida", true, false);
				this.writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void setIdPlantilla(Long myIdPlantilla) throws InvalidResult {
				// The index must stay at offset + 0 to match id_plantilla in the definitions
				// array.
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], myIdPlantilla);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
			}

			public void setCodMedida(String myCodMedida) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], myCodMedida);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
			}

			/**
			 * This is the only setter here that depends on session state, so it can only be used
			 * while a user session is available.
			 */
			public void setFecha(Date myFecha) throws InvalidResult {
				// The date is replaced by the value convertToClientDate returns for the current
				// session user's id before it is written, so the field never holds the argument as
				// passed. getId() is called directly on the result of getUser(), so this needs
				// __SincronizacionDatos__.SESSION to carry a user.
				myFecha = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFecha, __SincronizacionDatos__.SESSION.getUser().getId());
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], myFecha);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
			}

			public void setValorNum(Double myValorNum) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], myValorNum);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 3]);
			}
		}
	}

	/**
	 * Lista de medidas de tipo enumerado
	 */
	public static class ListaMedidasEnum extends ExchangeStructure3 {

		private int nInitialComplexDefinition;

		protected ListaMedidasEnum(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
				new MedidaEnum()
			};
			// Only MedidaEnum is declared, so offset + 0 in add and remove always refers to it.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaMedidasEnum() {
			this("ListaMedidasEnum", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void addMedidaEnum(MedidaEnum myMedidaEnum) throws InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(myMedidaEnum);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

		public void removeMedidaEnum(int nIdx) throws InvalidResult {
			// nIdx counts instances in the order addMedidaEnum added them.
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(nIdx);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

		/**
		 * Medida tipo enumerado
		 */
		public static class MedidaEnum extends ExchangeStructure3 {

			private int nInitialSimpleDefinition;

			protected MedidaEnum(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long(
						"cod_tipo_enum",
						"",
						true),
					new ExchangeVariable_Long(
						"id_enum",
						"",
						true),
					new ExchangeVariable_String(
						"cod_enum",
						"",
						true),
					new ExchangeVariable_String(
						"des_enum",
						"",
						true)
				};
				// Setters use offset + 0 to 3 in the order cod_tipo_enum, id_enum, cod_enum,
				// des_enum. Keep this array and the setters aligned.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public MedidaEnum() {
				this("MedidaEnum", true, false);
				this.writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void setCodTipoEnum(Long myCodTipoEnum) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], myCodTipoEnum);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
			}

			public void setIdEnum(Long myIdEnum) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], myIdEnum);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
			}

			public void setCodEnum(String myCodEnum) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], myCodEnum);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
			}

			public void setDesEnum(String myDesEnum) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], myDesEnum);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 3]);
			}
		}
	}

	/**
	 * Lista de prioridades
	 */
	public static class ListaPrioridades extends ExchangeStructure3 {

		private int nInitialComplexDefinition;

		protected ListaPrioridades(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
				new Prioridad()
			};
			// Single element type, so offset + 0 is always Prioridad.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaPrioridades() {
			this("ListaPrioridades", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void addPrioridad(Prioridad myPrioridad) throws InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(myPrioridad);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

		public void removePrioridad(int nIdx) throws InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(nIdx);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

		/**
		 * Prioridad
		 */
		public static class Prioridad extends ExchangeStructure3 {

			private int nInitialSimpleDefinition;

			protected Prioridad(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_String(
						"cod_prioridad",
						"",
						true),
					new ExchangeVariable_String(
						"des_prioridad",
						""),
					new ExchangeVariable_String(
						"cod_idioma",
						"")
				};
				// Setters use offset + 0 to 2 for cod_prioridad, des_prioridad, cod_idioma.
				// Reordering here moves values between fields without any error.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Prioridad() {
				this("Prioridad", true, false);
				this.writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void setCodPrioridad(String myCodPrioridad) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], myCodPrioridad);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
			}

			public void setDesPrioridad(String myDesPrioridad) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], myDesPrioridad);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
			}

			public void setCodIdioma(String myCodIdioma) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], myCodIdioma);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
			}
		}
	}

	/**
	 * Lista de tipos de trabajo
	 */
	public static class ListaTipoTrabajo extends ExchangeStructure3 {

		private int nInitialComplexDefinition;

		protected ListaTipoTrabajo(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
				new TipoTrabajo()
			};
			// Single element type, so offset + 0 is always TipoTrabajo.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaTipoTrabajo() {
			this("ListaTipoTrabajo", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void addTipoTrabajo(TipoTrabajo myTipoTrabajo) throws InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(myTipoTrabajo);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

		public void removeTipoTrabajo(int nIdx) throws InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(nIdx);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

		/**
		 * Tipo de trabajo
		 */
		public static class TipoTrabajo extends ExchangeStructure3 {

			private int nInitialSimpleDefinition;

			protected TipoTrabajo(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long(
						"id_tipo_trabajo",
						"",
						true),
					new ExchangeVariable_String(
						"cod_tipo_trabajo",
						"",
						true),
					new ExchangeVariable_String(
						"des_tipo_trabajo",
						"")
				};
				// Offsets 0 to 2 map to id_tipo_trabajo, cod_tipo_trabajo, des_tipo_trabajo in the
				// setters below.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public TipoTrabajo() {
				this("TipoTrabajo", true, false);
				this.writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void setIdTipoTrabajo(Long myIdTipoTrabajo) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], myIdTipoTrabajo);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
			}

			public void setCodTipoTrabajo(String myCodTipoTrabajo) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], myCodTipoTrabajo);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
			}

			public void setDesTipoTrabajo(String myDesTipoTrabajo) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], myDesTipoTrabajo);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
			}
		}
	}

	/**
	 * Lista de condiciones de operacion
	 */
	public static class ListaCondOperacion extends ExchangeStructure3 {

		private int nInitialComplexDefinition;

		protected ListaCondOperacion(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
				new CondOperacion()
			};
			// Single element type, so offset + 0 is always CondOperacion.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaCondOperacion() {
			this("ListaCondOperacion", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void addCondOperacion(CondOperacion myCondOperacion) throws InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(myCondOperacion);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

		public void removeCondOperacion(int nIdx) throws InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(nIdx);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

		/**
		 * Condicion de operacion
		 */
		public static class CondOperacion extends ExchangeStructure3 {

			private int nInitialSimpleDefinition;

			protected CondOperacion(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_String(
						"cod_cond_operacion",
						"",
						true),
					new ExchangeVariable_String(
						"des_cond_operacion",
						""),
					new ExchangeVariable_String(
						"cod_idioma",
						"")
				};
				// Offsets 0 to 2 map to cod_cond_operacion, des_cond_operacion, cod_idioma in the
				// setters below.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public CondOperacion() {
				this("CondOperacion", true, false);
				this.writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void setCodCondOperacion(String myCodCondOperacion) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], myCodCondOperacion);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
			}

			public void setDesCondOperacion(String myDesCondOperacion) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], myDesCondOperacion);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
			}

			public void setCodIdioma(String myCodIdioma) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], myCodIdioma);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
			}
		}
	}

	/**
	 * Lista de servicios ejecutores
	 */
	public static class ListaServEjecutor extends ExchangeStructure3 {

		private int nInitialComplexDefinition;

		protected ListaServEjecutor(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
				new ServEjecutor()
			};
			// Single element type, so offset + 0 is always ServEjecutor.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaServEjecutor() {
			this("ListaServEjecutor", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void addServEjecutor(ServEjecutor myServEjecutor) throws InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(myServEjecutor);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

		public void removeServEjecutor(int nIdx) throws InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(nIdx);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

		/**
		 * Servicio ejecutor
		 */
		public static class ServEjecutor extends ExchangeStructure3 {

			private int nInitialSimpleDefinition;

			protected ServEjecutor(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_String(
						"cod_serv_ejecutor",
						"",
						true),
					new ExchangeVariable_String(
						"des_serv_ejecutor",
						""),
					new ExchangeVariable_String(
						"cod_idioma",
						"")
				};
				// Offsets 0 to 2 map to cod_serv_ejecutor, des_serv_ejecutor, cod_idioma in the
				// setters below.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public ServEjecutor() {
				this("ServEjecutor", true, false);
				this.writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void setCodServEjecutor(String myCodServEjecutor) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], myCodServEjecutor);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
			}

			public void setDesServEjecutor(String myDesServEjecutor) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], myDesServEjecutor);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
			}

			public void setCodIdioma(String myCodIdioma) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], myCodIdioma);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
			}
		}
	}

	/**
	 * Lista de motivos
	 */
	public static class ListaMotivos extends ExchangeStructure3 {

		private int nInitialComplexDefinition;

		protected ListaMotivos(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
				new Motivo()
			};
			// Single element type, so offset + 0 is always Motivo.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaMotivos() {
			this("ListaMotivos", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void addMotivo(Motivo myMotivo) throws InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(myMotivo);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

		public void removeMotivo(int nIdx) throws InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(nIdx);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

		/**
		 * Motivo
		 */
		public static class Motivo extends ExchangeStructure3 {

			private int nInitialSimpleDefinition;

			protected Motivo(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_String(
						"codigo",
						"",
						true),
					new ExchangeVariable_String(
						"descripcion",
						""),
					new ExchangeVariable_String(
						"cod_idioma",
						"")
				};
				// Offsets 0 to 2 map to codigo, descripcion, cod_idioma in the setters below.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Motivo() {
				this("Motivo", true, false);
				this.writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void setCodigo(String myCodigo) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], myCodigo);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
			}

			public void setDescripcion(String myDescripcion) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], myDescripcion);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
			}

			public void setCodIdioma(String myCodIdioma) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], myCodIdioma);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
			}
		}
	}

}
