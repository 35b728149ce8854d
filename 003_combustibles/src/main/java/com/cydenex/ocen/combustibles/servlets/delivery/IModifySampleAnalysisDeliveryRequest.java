package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

// Estructura "modifySampleAnalysisDelivery".
// + Campo de tipo String "actionGeneralData".
// + Campo de tipo Long "n_calidad_muestras".
// + Campo de tipo String "modulo".
// + Estructura "generalData".
// |	+ Campo de tipo Date "fecha_analisis".
// |	+ Campo de tipo String "estado_muestra".
// |	+ Campo de tipo Long "optimist_lock".
// |	+ Campo de tipo Long "n_entregas".
// |	+ Campo de tipo Long "n_consumos".
// |	+ Campo de tipo Long "n_consumos_comb_mezcla".
// |	+ Campo de tipo Long "cod_version".
// + Estructura "listParameter".
// |	+ Estructura "parameter".
// |	+ |	+ Campo de tipo Long "n_calidad_resultados".
// |	+ |	+ Campo de tipo Long "parametro".
// |	+ |	+ Campo de tipo Double "laboratorio".
// |	+ |	+ Campo de tipo Long "optimist_lock".
// |	+ |	+ Campo de tipo Long "unidad".
// |	+ |	+ Campo de tipo Double "factor".


public interface IModifySampleAnalysisDeliveryRequest extends Request,
		IValidable {

	public GeneralData getGeneralData() throws InvalidRequest;

	public ListParameter getListParameter() throws InvalidRequest;

	public String getActionGeneralData() throws InvalidRequest;

	public Long getNCalidadMuestras() throws InvalidRequest;

	public String getModulo() throws InvalidRequest;

	/**
	 * Root of the request tree. Classes declared inside an interface are implicitly public and
	 * static, so this class and the nested structures can be built without an enclosing instance.
	 */
	public class __ModifySampleAnalysisDelivery__ extends ExchangeStructure {

		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

		/**
		 * Each append call returns a base index that the getters add a fixed offset to. The order
		 * of the entries in each array is therefore the contract: actionGeneralData is 0,
		 * n_calidad_muestras 1 and modulo 2; GeneralData is complex offset 0 and ListParameter 1.
		 * Reordering or inserting entries shifts every later getter.
		 */
		protected __ModifySampleAnalysisDelivery__(String strName,
				boolean bRepeatable, boolean bMandatory) {
			// Arguments reach super as name, mandatory, repeatable, which is the reverse of this
			// constructor's own parameter order.
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_String("actionGeneralData", ""),
					new ExchangeVariable_Long("n_calidad_muestras", "Clave primaria de CENCMB_CALIDAD_MUESTRAS"),
					new ExchangeVariable_String("modulo", "", true)};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
					new GeneralData(), new ListParameter()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Only the no-argument constructor installs the nude arranger, and it does so after
		 * this(...) has registered every definition. A subclass that calls the protected
		 * constructor gets no arranger from here.
		 */
		public __ModifySampleAnalysisDelivery__() {
			this("modifySampleAnalysisDelivery", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Only instance 0 is read, so generalData is treated as a single occurrence.
		 */
		public GeneralData getGeneralData() throws InvalidRequest {
			return (GeneralData) ((GeneralData) readFinalStructureForRead(
					nInitialComplexDefinition + 0).readInstance(0));
		}

		/**
		 * Only instance 0 of listParameter is read; the repeated items live one level down, in
		 * Parameter.
		 */
		public ListParameter getListParameter() throws InvalidRequest {
			return (ListParameter) ((ListParameter) readFinalStructureForRead(
					nInitialComplexDefinition + 1).readInstance(0));
		}

		public String getActionGeneralData() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public Long getNCalidadMuestras() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public String getModulo() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}
	}

	/**
	 * Getter offsets follow the array below, from fecha_analisis at 0 through cod_version at 6.
	 * Inserting a field moves every later getter onto the wrong value.
	 */
	public class GeneralData extends ExchangeStructure {
		// Estructura "generalData".
		// + Campo de tipo Date "fecha_analisis".
		// + Campo de tipo String "estado_muestra".
		// + Campo de tipo Long "optimist_lock".
		// + Campo de tipo Long "n_entregas".
		// + Campo de tipo Long "n_consumos".
		// + Campo de tipo Long "n_consumos_comb_mezcla".
		// + Campo de tipo Long "cod_version".

		private int nInitialSimpleDefinition;

		protected GeneralData(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_Date("fecha_analisis", "Fecha de analisis", true),
					new ExchangeVariable_String("estado_muestra", "Codigo del estado de la muestra", true),
					new ExchangeVariable_Long("optimist_lock", "Campo OptimistLock del analisis o muestra"),
					new ExchangeVariable_Long("n_entregas", "Codigo de la entrega"),
					new ExchangeVariable_Long("n_consumos", "Codigo del consumo de tipo simple o mezcla con datos de la mezcla"),
					new ExchangeVariable_Long("n_consumos_comb_mezcla", "Codigo del consumo de tipo simple con datos del primer combustible"),
					new ExchangeVariable_Long("cod_version", "Codigo de la version") };
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public GeneralData() {
			this("generalData", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Each cast relies on the definition type at that offset. If a value is present and the
		 * definition type no longer matches the cast, the read fails with a ClassCastException.
		 */
		public Date getFechaAnalisis() throws InvalidRequest {
			return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public String getEstadoMuestra() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public Long getOptimistLock() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		public Long getNEntregas() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}

		public Long getNConsumos() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}

		public Long getNConsumosCombMezcla() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}

		public Long getCodVersion() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
		}
	}

	/**
	 * ListParameter holds no simple fields, only the Parameter definition at complex offset 0.
	 */
	public class ListParameter extends ExchangeStructure {
		// Estructura "listParameter".
		// + Estructura "parameter".
		// |	+ Campo de tipo Long "n_calidad_resultados".
		// |	+ Campo de tipo Long "parametro".
		// |	+ Campo de tipo Double "laboratorio".
		// |	+ Campo de tipo Long "optimist_lock".
		// |	+ Campo de tipo Long "unidad".
		// |	+ Campo de tipo Double "factor".

		private int nInitialComplexDefinition;

		protected ListParameter(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new Parameter() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListParameter() {
			this("listParameter", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Returns the number of parameter occurrences sent; loop getParameter from 0 up to this
		 * count minus one.
		 */
		public int getParameterCount() throws InvalidRequest {
			return (readFinalStructureForRead(nInitialComplexDefinition + 0)
					.readInstanceCount());
		}

		public Parameter getParameter(int nInstance) throws InvalidRequest {
			return (Parameter) ((Parameter) readFinalStructureForRead(
					nInitialComplexDefinition + 0).readInstance(nInstance));
		}

		public static class Parameter extends ExchangeStructure {
			// Estructura "parameter".
			// + Campo de tipo Long "n_calidad_resultados".
			// + Campo de tipo Long "parametro".
			// + Campo de tipo Double "laboratorio".
			// + Campo de tipo Long "optimist_lock".
			// + Campo de tipo Long "unidad".
			// + Campo de tipo Double "factor".

			private int nInitialSimpleDefinition;

			/**
			 * Offsets 0 to 5 in the getters match this array order: n_calidad_resultados,
			 * parametro, laboratorio, optimist_lock, unidad, factor.
			 */
			protected Parameter(String strName, boolean bRepeatable,
					boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
						new ExchangeVariable_Long("n_calidad_resultados", "Clave primaria de CENCMB_CALIDAD_RESULTADOS"),
						new ExchangeVariable_Long("parametro", "Codigo del parametro", true),
						new ExchangeVariable_Double("laboratorio", "Valor del laboratorio"),
						new ExchangeVariable_Long("optimist_lock", "Campo OptimistLock del parametro"),
						new ExchangeVariable_Long("unidad", "Valor de la unidad"),
						new ExchangeVariable_Double("factor", "Factor de la humedad", true)};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			/**
			 * Worked example: this("parameter", false, true) reaches super as ("parameter", true,
			 * false) because of the argument swap. ListParameter's call ("listParameter", false,
			 * false) is unaffected by the swap.
			 */
			public Parameter() {
				this("parameter", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public Long getNCalidadResultados() throws InvalidRequest {
				return (Long) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public Long getParametro() throws InvalidRequest {
				return (Long) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			public Double getLaboratorio() throws InvalidRequest {
				return (Double) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

			public Long getOptimistLock() throws InvalidRequest {
				return (Long) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}

			public Long getUnidad() throws InvalidRequest {
				return (Long) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}

			public Double getFactor() throws InvalidRequest {
				return (Double) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 5], false);
			}
		}
	}

}
