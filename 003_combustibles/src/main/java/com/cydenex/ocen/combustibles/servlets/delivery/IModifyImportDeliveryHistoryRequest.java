/*
 * Describes the layout of a request that modifies an import delivery history and reads its values
 * back by position. The interface declares the typed getters. The nested
 * __ModifyImportDeliveryHistory__ structure registers eight scalar fields and one nested
 * ListParameter, and each getter finds its value by adding a fixed position to the offset recorded
 * at registration. ListParameter holds one Parameter definition whose instances are read by count
 * and index, each with six scalar fields. The public constructors install the arranger only after
 * all definitions are appended.
 */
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

public interface IModifyImportDeliveryHistoryRequest extends Request, IValidable{
	ListParameter getListParameter() throws InvalidRequest;

	Long getNEntregasOrigen() throws InvalidRequest;

	Long getOptimistLock() throws InvalidRequest;

	Long getNUnidadSumin() throws InvalidRequest;

	Long getNMarcosEntrega() throws InvalidRequest;

	Date getFecha() throws InvalidRequest;

	String getCodMuestraReducida() throws InvalidRequest;

	Double getCantidadSeca() throws InvalidRequest;

	Double getCantidadHumeda() throws InvalidRequest;


	public static class __ModifyImportDeliveryHistory__ extends ExchangeStructure {

		/**
		 * Offset returned by appendSimpleDefinitions. The getters add positions 0 to 7 to it, so
		 * the array order below and the getter indices must change together.
		 */
		private int nInitialSimpleDefinition;

		/**
		 * Offset of the ListParameter definition among this structure's complex definitions.
		 */
		private int nInitialComplexDefinition;

		protected __ModifyImportDeliveryHistory__(String strName, boolean bRepeatable, boolean bMandatory){
			// super receives bMandatory before bRepeatable, the reverse of this constructor's own
			// parameter order, so callers pass repeatable second and mandatory third.
			super(strName, bMandatory, bRepeatable);

			// Array order fixes each field's position. For example, n_entregas_origen is 0 and
			// cantidad_humeda is 7, which matches nInitialSimpleDefinition + 7 in
			// getCantidadHumeda.
			ExchangeVariable[] simpleDefinitions={
				new ExchangeVariable_Long("n_entregas_origen", "Clave primaria de CENCMB_ENTREGAS_ORIGEN"),
				new ExchangeVariable_Long("optimist_lock", "Campo OptimistLock del CENCMB_ENTREGAS_ORIGEN"),
				new ExchangeVariable_Long("n_unidad_sumin", "Codigo de unidad de suministro", true),
				new ExchangeVariable_Long("n_marcos_entrega", "Codigo de marco entrega", true),
				new ExchangeVariable_Date("fecha", "Fecha entrega", true),
				new ExchangeVariable_String("cod_muestra_reducida", "Codigo de muestra", true),
				new ExchangeVariable_Double("cantidad_seca", "Cantidad sobre seca"),
				new ExchangeVariable_Double("cantidad_humeda", "Cantidad sobre bruto"),
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);


			ExchangeStructure[] complexDefinitions=new ExchangeStructure[]{
				new ListParameter(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		/**
		 * Only this constructor installs the arranger. It does so after the delegated constructor
		 * has appended both the simple and the complex definitions.
		 */
		public __ModifyImportDeliveryHistory__(){
			this("modifyImportDeliveryHistory", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Reads instance 0 of the single complex definition, so only the first listParameter
		 * element is returned.
		 */
		public ListParameter getListParameter() throws InvalidRequest {
			return (ListParameter) (ListParameter) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		public Long getNEntregasOrigen() throws InvalidRequest {
				// Indexes the inherited simpleDefinitions array, not the constructor's local array
				// of the same name. The stored offset links a position in the local array to its
				// place in the inherited one.
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		public Long getOptimistLock() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
		public Long getNUnidadSumin() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}
		public Long getNMarcosEntrega() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}
		public Date getFecha() throws InvalidRequest {
				return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}
		public String getCodMuestraReducida() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}
		public Double getCantidadSeca() throws InvalidRequest {
				return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
		}
		public Double getCantidadHumeda() throws InvalidRequest {
				return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
		}
	};
	/**
	 * Wrapper structure whose only content is the Parameter definition, read by count and index.
	 */
	public static class ListParameter extends ExchangeStructure{

		private int nInitialComplexDefinition;

		protected ListParameter(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName, bMandatory, bRepeatable);


			ExchangeStructure[] complexDefinitions=new ExchangeStructure[]{
				new Parameter(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Number of Parameter instances in the request. Valid indices for getParameter run from 0
		 * to count minus one; for example, a count of 3 allows 0, 1 and 2.
		 */
		public int getParameterCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public Parameter getParameter(int n) throws InvalidRequest {
			return (Parameter)  (Parameter) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
		}

		public ListParameter(){
			this("listParameter", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public static class Parameter extends ExchangeStructure{

			private int nInitialSimpleDefinition;

			protected Parameter(String strName, boolean bRepeatable, boolean bMandatory){
				super(strName, bMandatory, bRepeatable);

				// Six fields at positions 0 to 5. getFactorHumedad reads position 5, the last one.
				ExchangeVariable[] simpleDefinitions={
					new ExchangeVariable_Long("n_calidad_entregas_origen", "Clave primaria de CENCMB_CALIDAD_ENTREGAS_ORIGEN"),
					new ExchangeVariable_Long("optimist_lock", "Campo OptimistLock del CENCMB_CALIDAD_ENTREGAS_ORIGEN"),
					new ExchangeVariable_Long("cod_parametro", "Codigo del parametro", true),
					new ExchangeVariable_Long("cod_unidad", "Valor de la unidad"),
					new ExchangeVariable_Double("resultado", "Valor del laboratorio"),
					new ExchangeVariable_Double("factor_humedad", "Factor de la humedad", true),
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			}
			
			public Parameter(){
				// Because the arguments are swapped when forwarded, true here is bMandatory and
				// reaches super as its second argument. ListParameter and the outer structure pass
				// false for both.
				this("parameter", false, true);

				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public Long getNCalidadEntregasOrigen() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}
			public Long getOptimistLock() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
			public Long getCodParametro() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}
			public Long getCodUnidad() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}
			public Double getResultado() throws InvalidRequest {
					return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}
			public Double getFactorHumedad() throws InvalidRequest {
					return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
			}
		}
	};
}
