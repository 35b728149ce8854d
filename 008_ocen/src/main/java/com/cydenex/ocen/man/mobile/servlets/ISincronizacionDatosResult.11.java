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
 * Nested classes declared in an interface are implicitly public and static. ListaRondas,
 * ListaOtsMov, ListaPartesOtMov and ListaConstantes can therefore be built without an enclosing
 * instance, like the explicitly static classes inside them.
 */
public interface ISincronizacionDatosResult extends Result, IValidable {

	/**
	 * Lista de rondas
	 */
	public class ListaRondas extends ExchangeStructure3 {

		/**
		 * The public constructor fixes the name and makes a single, non-repeatable, non-mandatory
		 * list. Only this path installs the StructureArrangerNudeImpl2 arranger. A subclass that
		 * calls the protected constructor gets no arranger unless it writes one itself.
		 */
		public ListaRondas() {
			this("ListaRondas", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		protected ListaRondas(String strName, boolean bRepeatable, boolean bMandatory) {

			super(strName, bRepeatable, bMandatory);

			ExchangeStructure[] complexDefinitions = {
					new DatosRonda()

			};

			// The returned value is the offset at which DatosRonda sits among the inherited
			// complexDefinitions. The add and remove methods address it as that offset plus 0, so
			// any further child structure has to be appended after DatosRonda to keep it at offset
			// 0.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

		}

		/* __COMPLEX STRUCTURES INITIAL INDEX__ */
		private int nInitialComplexDefinition;

		/**
		 * Every change to the instance list is followed by updateComplexStructure on the same
		 * definition. The two calls must stay paired and in this order.
		 */
		public void addDatosRonda(DatosRonda myDatosRonda) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myDatosRonda);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * i is passed unchanged to removeInstance, so any range check on it happens there.
		 */
		public void removeDatosRonda(int i) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(i);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Datos de la ronda
		 */
		public static class DatosRonda extends ExchangeStructure3 {

			/**
			 * Repeatable and not mandatory, so a ListaRondas may hold zero or more DatosRonda
			 * entries.
			 */
			public DatosRonda() {
				this("DatosRonda", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * The protected constructor only declares the variables and leaves the arranger to the
			 * caller.
			 */
			protected DatosRonda(String strName, boolean bRepeatable, boolean bMandatory) {

				super(strName, bRepeatable, bMandatory);

				// This local array shadows the inherited simpleDefinitions field. The setters
				// index the inherited field at nInitialSimpleDefinition + k, where k is the
				// entry's position in this literal: id_ronda 0, num_ronda 1, descripcion 2, the
				// four dates 3 to 6, and flg_tipo_ronda 7. Inserting or reordering an entry here
				// moves every later setter onto a different variable.
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_ronda", "", true),
						new ExchangeVariable_Long("num_ronda", "", true),
						new ExchangeVariable_String("descripcion", "", true),
						new ExchangeVariable_DateTime("fechaPrevInicio", ""),
						new ExchangeVariable_DateTime("fechaPrevFinal", ""),
						new ExchangeVariable_DateTime("fechaRealInicio", ""),
						new ExchangeVariable_DateTime("fechaRealFinal", ""),
						new ExchangeVariable_Long("flg_tipo_ronda", ""),

				};

				// The returned value is the base offset for all setters below. For example, if it
				// returns 2, setFechaPrevInicio writes index 2 + 3 = 5 and setFlgTipoRonda writes
				// index 2 + 7 = 9.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			}

			/* __SIMPLE STRUCTURES INITIAL INDEX__ */
			private int nInitialSimpleDefinition;

			/**
			 * Identificador de la ronda
			 * 
			 * @param Long myIdRonda
			 */
			public void setIdRonda(Long myIdRonda) throws InvalidResult {
				// Each setter writes the value and then calls updateSimpleStructure on the same
				// definition. Both calls use the same offset and must change together.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdRonda);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			/**
			 * Número de ronda
			 * 
			 * @param Long myNumRonda
			 */
			public void setNumRonda(Long myNumRonda) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myNumRonda);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			/**
			 * Descripción de la ronda
			 * 
			 * @param String myDescripcion
			 */
			public void setDescripcion(String myDescripcion) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myDescripcion);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}

			/**
			 * Fecha prevista de inicio de la ronda
			 * 
			 * @param Date myFechaPrevInicio
			 */
			public void setFechaPrevInicio(Date myFechaPrevInicio) throws InvalidResult {

						/* Se convierte la fecha a la zona horaria local del usuario */
						myFechaPrevInicio = CenBdiTimeZoneHelper.getInstance()
								.convertToClientDate(myFechaPrevInicio,__SincronizacionDatos__.SESSION.getUser().getId());
					
				// By this point the date has already gone through convertToClientDate with the
				// session user's id, so the stored value is the converted one, not the argument.
				// __SincronizacionDatos__.SESSION and its user must be set when this runs. A null
				// SESSION or user throws NullPointerException before anything is written. Passing
				// a date that was already converted converts it a second time.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myFechaPrevInicio);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}

			/**
			 * Fecha prevista de fin de la ronda
			 * 
			 * @param Date myFechaPrevFinal
			 */
			public void setFechaPrevFinal(Date myFechaPrevFinal) throws InvalidResult {

						/* Se convierte la fecha a la zona horaria local del usuario */
						myFechaPrevFinal = CenBdiTimeZoneHelper.getInstance()
								.convertToClientDate(myFechaPrevFinal,__SincronizacionDatos__.SESSION.getUser().getId());
					
				// Uses the same conversion and session requirement as setFechaPrevInicio, stored
				// at offset 4.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], myFechaPrevFinal);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}

			/**
			 * Fecha real de inicio de la ronda
			 * 
			 * @param Date myFechaRealInicio
			 */
			public void setFechaRealInicio(Date myFechaRealInicio) throws InvalidResult {

						/* Se convierte la fecha a la zona horaria local del usuario */
						myFechaRealInicio = CenBdiTimeZoneHelper.getInstance()
								.convertToClientDate(myFechaRealInicio,__SincronizacionDatos__.SESSION.getUser().getId());
					
				// Uses the same conversion and session requirement, stored at offset 5.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], myFechaRealInicio);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
			}

			/**
			 * Fecha real de fin de la ronda
			 * 
			 * @param Date myFechaRealFinal
			 */
			public void setFechaRealFinal(Date myFechaRealFinal) throws InvalidResult {

						/* Se convierte la fecha a la zona horaria local del usuario */
						myFechaRealFinal = CenBdiTimeZoneHelper.getInstance()
								.convertToClientDate(myFechaRealFinal,__SincronizacionDatos__.SESSION.getUser().getId());
					
				// Uses the same conversion and session requirement, stored at offset 6.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], myFechaRealFinal);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
			}

			/**
			 * Flag del tipo de ronda
			 * 
			 * @param Long myFlgTipoRonda
			 */
			public void setFlgTipoRonda(Long myFlgTipoRonda) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], myFlgTipoRonda);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
			}

		}

	}

	/**
	 * Lista de ordenes de trabajo
	 */
	public class ListaOtsMov extends ExchangeStructure3 {

		public ListaOtsMov() {
			this("ListaOtsMov", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		protected ListaOtsMov(String strName, boolean bRepeatable, boolean bMandatory) {

			super(strName, bRepeatable, bMandatory);

			ExchangeStructure[] complexDefinitions = {
					new DatosOt()

			};

			// DatosOt is the only complex definition here and is always addressed at offset 0.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

		}

		/* __COMPLEX STRUCTURES INITIAL INDEX__ */
		private int nInitialComplexDefinition;

		public void addDatosOt(DatosOt myDatosOt) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myDatosOt);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void removeDatosOt(int i) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(i);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Datos de la ot
		 */
		public static class DatosOt extends ExchangeStructure3 {

			public DatosOt() {
				// Repeatable and not mandatory, so a ListaOtsMov may hold zero or more DatosOt
				// entries.
				this("DatosOt", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			protected DatosOt(String strName, boolean bRepeatable, boolean bMandatory) {

				super(strName, bRepeatable, bMandatory);

				// This follows the same index rule as DatosRonda. Offsets 0 to 6 carry the same
				// names in both classes, but offset 7 is central (a String) here and
				// flg_tipo_ronda (a Long) in DatosRonda. Code copied between the two classes must
				// not reuse offset 7 with the other type.
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_ot", "", true),
						new ExchangeVariable_Long("num_ot", "", true),
						new ExchangeVariable_String("descripcion", "", true),
						new ExchangeVariable_DateTime("fechaPrevInicio", ""),
						new ExchangeVariable_DateTime("fechaPrevFinal", ""),
						new ExchangeVariable_DateTime("fechaRealInicio", ""),
						new ExchangeVariable_DateTime("fechaRealFinal", ""),
						new ExchangeVariable_String("central", ""),

				};

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			}

			/* __SIMPLE STRUCTURES INITIAL INDEX__ */
			private int nInitialSimpleDefinition;

			/**
			 * Identificador de la ot
			 * 
			 * @param Long myIdOt
			 */
			public void setIdOt(Long myIdOt) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdOt);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			/**
			 * Número de OT
			 * 
			 * @param Long myNumOt
			 */
			public void setNumOt(Long myNumOt) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myNumOt);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			/**
			 * Descripción de la ot
			 * 
			 * @param String myDescripcion
			 */
			public void setDescripcion(String myDescripcion) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myDescripcion);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}

			/**
			 * Fecha prevista de inicio de la ot
			 * 
			 * @param Date myFechaPrevInicio
			 */
			public void setFechaPrevInicio(Date myFechaPrevInicio) throws InvalidResult {

						/* Se convierte la fecha a la zona horaria local del usuario */
						myFechaPrevInicio = CenBdiTimeZoneHelper.getInstance()
								.convertToClientDate(myFechaPrevInicio,__SincronizacionDatos__.SESSION.getUser().getId());
					
				// Uses the same conversion and session requirement as
				// DatosRonda.setFechaPrevInicio, at offset 3. Offsets 4 to 6 below follow the same
				// pattern.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myFechaPrevInicio);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}

			/**
			 * Fecha prevista de fin de la ot
			 * 
			 * @param Date myFechaPrevFinal
			 */
			public void setFechaPrevFinal(Date myFechaPrevFinal) throws InvalidResult {

						/* Se convierte la fecha a la zona horaria local del usuario */
						myFechaPrevFinal = CenBdiTimeZoneHelper.getInstance()
								.convertToClientDate(myFechaPrevFinal,__SincronizacionDatos__.SESSION.getUser().getId());
					
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], myFechaPrevFinal);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}

			/**
			 * Fecha real de inicio de la ot
			 * 
			 * @param Date myFechaRealInicio
			 */
			public void setFechaRealInicio(Date myFechaRealInicio) throws InvalidResult {

						/* Se convierte la fecha a la zona horaria local del usuario */
						myFechaRealInicio = CenBdiTimeZoneHelper.getInstance()
								.convertToClientDate(myFechaRealInicio,__SincronizacionDatos__.SESSION.getUser().getId());
					
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], myFechaRealInicio);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
			}

			/**
			 * Fecha real de fin de la ot
			 * 
			 * @param Date myFechaRealFinal
			 */
			public void setFechaRealFinal(Date myFechaRealFinal) throws InvalidResult {

						/* Se convierte la fecha a la zona horaria local del usuario */
						myFechaRealFinal = CenBdiTimeZoneHelper.getInstance()
								.convertToClientDate(myFechaRealFinal,__SincronizacionDatos__.SESSION.getUser().getId());
					
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], myFechaRealFinal);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
			}

			/**
			 * Código de la central asociada
			 * 
			 * @param String myCentral
			 */
			public void setCentral(String myCentral) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], myCentral);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
			}

		}

	}

	/**
	 * Lista de partes de trabajo de las ordenes
	 */
	public class ListaPartesOtMov extends ExchangeStructure3 {

		public ListaPartesOtMov() {
			this("ListaPartesOtMov", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		protected ListaPartesOtMov(String strName, boolean bRepeatable, boolean bMandatory) {

			super(strName, bRepeatable, bMandatory);

			ExchangeStructure[] complexDefinitions = {
					new DatosParteOtMov()

			};

			// DatosParteOtMov is the only complex definition here and is always addressed at
			// offset 0.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

		}

		/* __COMPLEX STRUCTURES INITIAL INDEX__ */
		private int nInitialComplexDefinition;

		public void addDatosParteOtMov(DatosParteOtMov myDatosParteOtMov) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myDatosParteOtMov);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void removeDatosParteOtMov(int i) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(i);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Datos del parte de trabajo de la ot
		 */
		public static class DatosParteOtMov extends ExchangeStructure3 {

			public DatosParteOtMov() {
				this("DatosParteOtMov", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			protected DatosParteOtMov(String strName, boolean bRepeatable, boolean bMandatory) {

				super(strName, bRepeatable, bMandatory);

				// Thirteen variables at offsets 0 to 12, with setFlagAlmacenes writing offset 12.
				// can_real and can_consolidado are the only Double variables in this file. id_ot
				// repeats the DatosOt field name, but this structure holds its own copy.
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_ot", "", true),
						new ExchangeVariable_Long("id_parte", "Identificador del parte de trabajo",true),
						new ExchangeVariable_Long("id_rpto", "Identificador del repuesto", true),
						new ExchangeVariable_String("cod_rpto", "Código del repuesto", true),
						new ExchangeVariable_String("des_rpto", "Descripción del repuesto", true),
						new ExchangeVariable_String("cod_tipo_elemento", "Código tipo de elemento asociado"),
						new ExchangeVariable_String("des_tipo_elemento", "Descripción tipo de elemento asociado"),
						new ExchangeVariable_Long("id_secuencial_inventario", "Id secuencial_inventario"),
						new ExchangeVariable_String("cod_inventario", "Código del inventario del parte"),
						new ExchangeVariable_Long("optimist_lock", "Optimist lock"),
						new ExchangeVariable_Double("can_real", "Cantidad real imputada"),
						new ExchangeVariable_Double("can_consolidado", "Cantidad consolidada"),
						new ExchangeVariable_Long("flag_almacenes", "Flag almacenes"),

				};

				// Every setter below depends on this offset and on the order of the array above.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			}

			/* __SIMPLE STRUCTURES INITIAL INDEX__ */
			private int nInitialSimpleDefinition;

			/**
			 * Identificador de la ot
			 * 
			 * @param Long myIdOt
			 */
			public void setIdOt(Long myIdOt) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdOt);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			/**
			 * Identificador del parte de trabajo
			 * 
			 * @param Long myIdParte
			 */
			public void setIdParte(Long myIdParte) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myIdParte);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			/**
			 * Identificador del repuesto
			 * 
			 * @param Long myIdRpto
			 */
			public void setIdRpto(Long myIdRpto) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myIdRpto);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}

			/**
			 * Código del repuesto
			 * 
			 * @param String myCodRpto
			 */
			public void setCodRpto(String myCodRpto) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myCodRpto);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}

			/**
			 * Descripción del repuesto
			 * 
			 * @param String myDesRpto
			 */
			public void setDesRpto(String myDesRpto) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], myDesRpto);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}

			/**
			 * Código del tipo de elemento asociado
			 * 
			 * @param String myCodTipoElemento
			 */
			public void setCodTipoElemento(String myCodTipoElemento) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], myCodTipoElemento);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
			}

			/**
			 * Descripción del tipo de elemento asociado
			 * 
			 * @param String myDesTipoElemento
			 */
			public void setDesTipoElemento(String myDesTipoElemento) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], myDesTipoElemento);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
			}

			/**
			 * Id secuencial_inventario
			 * 
			 * @param Long myIdSecuencialInventario
			 */
			public void setIdSecuencialInventario(Long myIdSecuencialInventario) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], myIdSecuencialInventario);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
			}

			/**
			 * Código del inventario del parte
			 * 
			 * @param String myCodInventario
			 */
			public void setCodInventario(String myCodInventario) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], myCodInventario);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
			}

			/**
			 * Optimist lock
			 * 
			 * @param Long myOptimistLock
			 */
			public void setOptimistLock(Long myOptimistLock) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], myOptimistLock);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
			}

			/**
			 * Cantidad real imputada
			 * 
			 * @param Double myCanReal
			 */
			public void setCanReal(Double myCanReal) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], myCanReal);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
			}

			/**
			 * can_consolidado
			 * 
			 * @param Double myCanConsolidado
			 */
			public void setCanConsolidado(Double myCanConsolidado) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], myCanConsolidado);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
			}

			/**
			 * flagAlmacenes
			 * 
			 * @param Long myFlagAlmacenes
			 */
			public void setFlagAlmacenes(Long myFlagAlmacenes) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], myFlagAlmacenes);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
			}

		}

	}

	/**
	 * Lista de constantes utilizadas para parametrización
	 */
	public class ListaConstantes extends ExchangeStructure3 {

		public ListaConstantes() {
			this("ListaConstantes", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		protected ListaConstantes(String strName, boolean bRepeatable, boolean bMandatory) {

			super(strName, bRepeatable, bMandatory);

			ExchangeStructure[] complexDefinitions = {
					new Constante()

			};

			// Constante is the only complex definition here and is always addressed at offset 0.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

		}

		/* __COMPLEX STRUCTURES INITIAL INDEX__ */
		private int nInitialComplexDefinition;

		public void addConstante(Constante myConstante) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myConstante);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void removeConstante(int i) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(i);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Constante usada para parametrización
		 */
		public static class Constante extends ExchangeStructure3 {

			/**
			 * Repeatable and not mandatory, so a ListaConstantes may hold zero or more Constante
			 * entries.
			 */
			public Constante() {
				this("Constante", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			protected Constante(String strName, boolean bRepeatable, boolean bMandatory) {

				super(strName, bRepeatable, bMandatory);

				// codigo is offset 0 and valor is offset 1. setCodigo and setValor rely on this
				// order.
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_String("codigo", "Código de la constante", true),
						new ExchangeVariable_String("valor", "Código de la constante", true),

				};

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			}

			/* __SIMPLE STRUCTURES INITIAL INDEX__ */
			private int nInitialSimpleDefinition;

			/**
			 * Código de la constante
			 * 
			 * @param String myCodigo
			 */
			public void setCodigo(String myCodigo) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myCodigo);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			/**
			 * Valor de la constante
			 * 
			 * @param String myValor
			 */
			public void setValor(String myValor) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myValor);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

		}

	}

}
