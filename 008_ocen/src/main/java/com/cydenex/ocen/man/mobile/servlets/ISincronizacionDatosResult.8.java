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
 * This is the result and validation contract for data synchronization. Its nested classes define
 * the three measurement lists exchanged, and each list holds repeatable Medida entries.
 */
public interface ISincronizacionDatosResult extends Result, IValidable {
	
	public static class ListaOtMedidas extends ExchangeStructure3 {

		protected ListaOtMedidas(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			
			// The only complex definition is a Medida template, so addMedida and removeMedida both
			// address offset + 0.
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {new Medida()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaOtMedidas() {		
			this("ListaOtMedidas", false, false);
			// The arranger is installed only in the public constructor, after the delegated
			// constructor has appended the definitions. A subclass calling the protected
			// constructor gets no arranger from this class.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Base index of this class's complex definitions, set once in the protected constructor.
		 */
		private int nInitialComplexDefinition;

		/**
		 * This accepts only ListaOtMedidas.Medida. The Medida classes of the other lists are
		 * separate types with different fields, even though all three are named "Medida".
		 */
		public void addMedida(Medida myMedida) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myMedida);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		/**
		 * n selects the instance to drop. The structure at offset + 0 is then updated, the same
		 * way as after an add.
		 */
		public void removeMedida(int n) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		/**
		 * One work order measurement with thirty-two simple fields, whose array order fixes the
		 * setter indices.
		 */
		public static class Medida extends ExchangeStructure3 {
			
			protected Medida(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				
				// Each entry's position in this array is its index for the setters below.
				// setIdOtMedida uses offset + 0 and setFNfcOblig uses offset + 31, so inserting or
				// removing an entry moves every later setter onto the wrong field. Append new
				// fields at the end and give their setters the next index.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {new ExchangeVariable_Long("id_ot_medida", "", true)
						,new ExchangeVariable_Long("orden", "", true)
						,new ExchangeVariable_String("cod_medida", "", true)
						,new ExchangeVariable_Long("id_ot", "", true)
						,new ExchangeVariable_String("des_medida", "", true)
						,new ExchangeVariable_Long("id_sec_elementos", "", true)
						,new ExchangeVariable_String("cod_unidad", "", true)
						,new ExchangeVariable_String("des_unidad", "", true)
						,new ExchangeVariable_Double("valor_num", "")
						,new ExchangeVariable_DateTime("fecha", "")
						,new ExchangeVariable_String("observaciones", "")
						,new ExchangeVariable_Double("lim_sup", "")
						,new ExchangeVariable_Double("lim_inf", "")
						,new ExchangeVariable_String("cod_barras", "")
						,new ExchangeVariable_String("cod_qr", "")
						,new ExchangeVariable_String("cod_nfc", "")
						,new ExchangeVariable_Long("cod_tipo_enum", "")
						,new ExchangeVariable_Double("alarma1", "")
						,new ExchangeVariable_Double("alarma2", "")
						,new ExchangeVariable_Double("alarma3", "")
						,new ExchangeVariable_Long("flg_marcha", "")
						,new ExchangeVariable_Long("flg_parada", "")
						,new ExchangeVariable_String("tipo_ubic", "FISC-FUNC")
						,new ExchangeVariable_Long("flg_general", "")
						,new ExchangeVariable_Long("flg_a1", "Indica si se generará aviso para alarma 1")
						,new ExchangeVariable_Long("flg_a2", "Indica si se generará aviso para alarma 2")
						,new ExchangeVariable_Long("flg_a3", "Indica si se generará aviso para alarma 3")
						,new ExchangeVariable_Long("flg_ot_ntc_gen", "Desactivar generación aviso de mantenimiento si valor = 0")
						,new ExchangeVariable_Long("flg_ot_ntc_mod", "Se ha cumplido la condición de generar aviso de mantenimiento si valor = 1")
						,new ExchangeVariable_Long("flg_ot_ntc_act", "")
						,new ExchangeVariable_Double("valor_defecto", "")
						,new ExchangeVariable_Long("f_nfc_oblig", "Indica si la lectura de la medida por NFC es obligatoria")
				};
				// The value returned here is the base index that every setter adds its fixed
				// position to. For example, with a base of 0, setFecha reads and writes slot 9,
				// which is the tenth entry, "fecha".
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Medida() {		
				// The repeatable flag is true here, while the enclosing list is built
				// non-repeatable. One list therefore holds many Medida entries.
				this("Medida", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Base index of this class's simple definitions. It is set once in the protected
			 * constructor, before any setter can run.
			 */
			private int nInitialSimpleDefinition;

			/**
			 * Every setter writes the value and then calls updateSimpleStructure on the same
			 * definition. When editing a setter, keep both indices equal.
			 */
			public void setIdOtMedida(java.lang.Long myIdOtMedida) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdOtMedida);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			public void setOrden(java.lang.Long myOrden) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myOrden);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
			public void setCodMedida(java.lang.String myCodMedida) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myCodMedida);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
			public void setIdOt(java.lang.Long myIdOt) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myIdOt);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}
			public void setDesMedida(java.lang.String myDesMedida) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], myDesMedida);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}
			public void setIdSecElementos(java.lang.Long myIdSecElementos) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], myIdSecElementos);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
			}
			public void setCodUnidad(java.lang.String myCodUnidad) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], myCodUnidad);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
			}
			public void setDesUnidad(java.lang.String myDesUnidad) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], myDesUnidad);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
			}
			public void setValorNum(java.lang.Double myValorNum) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], myValorNum);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
			}
			/**
			 * The date is converted to the client's time zone for the user in
			 * __SincronizacionDatos__.SESSION before it is stored. That session must already hold
			 * a user whenever a date is set, because getUser().getId() is called unconditionally.
			 * None of the other setters depend on the session.
			 */
			public void setFecha(java.util.Date myFecha) throws InvalidResult {
				// las sincronizaciones deben realizarse según la zona horaria del cliente
				myFecha = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFecha, __SincronizacionDatos__.SESSION.getUser().getId());
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], myFecha);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
			}
			public void setObservaciones(java.lang.String myObservaciones) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], myObservaciones);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
			}
			public void setLimSup(java.lang.Double myLimSup) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], myLimSup);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
			}
			public void setLimInf(java.lang.Double myLimInf) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], myLimInf);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
			}
			public void setCodBarras(java.lang.String myCodBarras) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 13], myCodBarras);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 13]);
			}
			public void setCodQr(java.lang.String myCodQr) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 14], myCodQr);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 14]);
			}
			public void setCodNfc(java.lang.String myCodNfc) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 15], myCodNfc);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 15]);
			}
			public void setCodTipoEnum(java.lang.Long myCodTipoEnum) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 16], myCodTipoEnum);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 16]);
			}
			public void setAlarma1(java.lang.Double myAlarma1) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 17], myAlarma1);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 17]);
			}
			public void setAlarma2(java.lang.Double myAlarma2) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 18], myAlarma2);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 18]);
			}
			public void setAlarma3(java.lang.Double myAlarma3) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 19], myAlarma3);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 19]);
			}
			public void setFlgMarcha(java.lang.Long myFlgMarcha) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 20], myFlgMarcha);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 20]);
			}
			public void setFlgParada(java.lang.Long myFlgParada) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 21], myFlgParada);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 21]);
			}
			public void setTipoUbic(java.lang.String myTipoUbic) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 22], myTipoUbic);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 22]);
			}
			public void setFlgGeneral(java.lang.Long myFlgGeneral) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 23], myFlgGeneral);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 23]);
			}
			public void setFlgA1(java.lang.Long myFlgA1) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 24], myFlgA1);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 24]);
			}
			public void setFlgA2(java.lang.Long myFlgA2) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 25], myFlgA2);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 25]);
			}
			public void setFlgA3(java.lang.Long myFlgA3) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 26], myFlgA3);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 26]);
			}
			public void setFlgOtNtcGen(java.lang.Long myFlgOtNtcGen) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 27], myFlgOtNtcGen);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 27]);
			}
			public void setFlgOtNtcMod(java.lang.Long myFlgOtNtcMod) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 28], myFlgOtNtcMod);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 28]);
			}
			public void setFlgOtNtcAct(java.lang.Long myFlgOtNtcAct) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 29], myFlgOtNtcAct);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 29]);
			}
			public void setValorDefecto(java.lang.Double myValorDefecto) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 30], myValorDefecto);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 30]);
			}
			public void setFNfcOblig(java.lang.Long myFNfcOblig) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 31], myFNfcOblig);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 31]);
			}
		}
	}
	
	/**
	 * List of past measurements. Each Medida carries only a template id, a measurement code, a
	 * date and a value.
	 */
	public static class ListaHistoricoMedidas extends ExchangeStructure3 {

		protected ListaHistoricoMedidas(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			
			// Like the work order list, there is a single Medida template, so both list methods
			// use offset + 0.
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {new Medida()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaHistoricoMedidas() {		
			this("ListaHistoricoMedidas", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		private int nInitialComplexDefinition;

		public void addMedida(Medida myMedida) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myMedida);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		public void removeMedida(int n) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		public static class Medida extends ExchangeStructure3 {
			
			protected Medida(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				
				// Array order fixes the setter indices here too: setIdPlantilla is offset + 0 and
				// setValorNum is offset + 3.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {new ExchangeVariable_Long("id_plantilla", "", true)
						,new ExchangeVariable_String("cod_medida", "", true)
						,new ExchangeVariable_DateTime("fecha", "")
						,new ExchangeVariable_Double("valor_num", "")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Medida() {		
				this("Medida", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			private int nInitialSimpleDefinition;

			public void setIdPlantilla(java.lang.Long myIdPlantilla) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdPlantilla);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			public void setCodMedida(java.lang.String myCodMedida) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myCodMedida);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
			/**
			 * This applies the same client time zone conversion as the work order list, so the
			 * session user must be available before a date is written.
			 */
			public void setFecha(java.util.Date myFecha) throws InvalidResult {
				// las sincronizaciones deben realizarse según la zona horaria del cliente
				myFecha = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFecha, __SincronizacionDatos__.SESSION.getUser().getId());
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myFecha);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
			public void setValorNum(java.lang.Double myValorNum) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myValorNum);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}
		}
	}
	
	/**
	 * Routine history list. Its entries carry a template id and an order, plus an optional task
	 * code, date and value.
	 */
	public static class ListaHistoricoMedidasRutina extends ExchangeStructure3 {

		protected ListaHistoricoMedidasRutina(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			
			// Single Medida template, addressed at offset + 0 by addMedida and removeMedida.
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {new Medida()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaHistoricoMedidasRutina() {		
			this("ListaHistoricoMedidasRutina", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		private int nInitialComplexDefinition;

		public void addMedida(Medida myMedida) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myMedida);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		public void removeMedida(int n) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		public static class Medida extends ExchangeStructure3 {
			
			protected Medida(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				
				// Array order fixes the setter indices: setIdPlantilla is offset + 0, setOrden +
				// 1, setCodTarea + 2, setFecha + 3 and setValorNum + 4.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {new ExchangeVariable_Long("id_plantilla", "", true)
						,new ExchangeVariable_Long("orden", "", true)
						,new ExchangeVariable_String("cod_tarea", "")
						,new ExchangeVariable_DateTime("fecha", "")
						,new ExchangeVariable_Double("valor_num", "")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Medida() {		
				this("Medida", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			private int nInitialSimpleDefinition;

			public void setIdPlantilla(java.lang.Long myIdPlantilla) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdPlantilla);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			public void setOrden(java.lang.Long myOrden) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myOrden);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
			public void setCodTarea(java.lang.String myCodTarea) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myCodTarea);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
			/**
			 * This applies the same client time zone conversion, with the same need for a session
			 * user.
			 */
			public void setFecha(java.util.Date myFecha) throws InvalidResult {
				// las sincronizaciones deben realizarse según la zona horaria del cliente
				myFecha = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFecha, __SincronizacionDatos__.SESSION.getUser().getId());
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myFecha);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}
			public void setValorNum(java.lang.Double myValorNum) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], myValorNum);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}
		}
	}
}
