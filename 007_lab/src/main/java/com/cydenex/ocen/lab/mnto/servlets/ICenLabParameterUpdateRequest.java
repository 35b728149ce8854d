/*
 * Describes the incoming request to create or update a lab parameter together with its sample-type
 * links. The root holds one Global, which holds a Detail of fifteen fields and one ListSamples
 * whose Sample entries each carry four Long identifiers. Every structure appends its field or
 * child definitions in its constructor and keeps the base index returned. Each getter reads that
 * index plus a fixed offset and casts the result to String or Long. A caller walks from the root
 * to Global, then to Detail or ListSamples, and iterates samples with getSampleCount and
 * getSample.
 */
package com.cydenex.ocen.lab.mnto.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructureArranger;
import isf.servlets.ExchangeStructureCollection;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenLabParameterUpdateRequest extends Request,IValidable {
	public Global getGlobal() throws isf.servlets.InvalidRequest;

	public static class __CenLabParameterUpdate__ extends ExchangeStructure {
		/**
		 * Base index of the single Global child, which getGlobal reads at offset 0, instance 0.
		 */
		private int nInitialComplexDefinition;

		protected __CenLabParameterUpdate__(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { 
					new Global() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

		}

		public __CenLabParameterUpdate__() {
			this("CenLabParameterUpdate", false, false);
			ExchangeStructureArranger arranger = new StructureArrangerNudeImpl(
					this);
			writeArranger(arranger);
		}

		public Global getGlobal() throws isf.servlets.InvalidRequest {
			ExchangeStructureCollection exhCollection = readFinalStructureForRead(nInitialComplexDefinition
					+ 0);
			return (Global) exhCollection.readInstance(0);
		}
	}

	public static class Global extends ExchangeStructure {
		private int nInitialComplexDefinition;

		protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// Detail is listed first and ListSamples second, which is why getDetail uses offset 0
			// and getListSamples offset 1.
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
					new Detail(), new ListSamples() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public Global() {
			this("Global", false, false);
			ExchangeStructureArranger arranger = new StructureArrangerNudeImpl(
					this);
			writeArranger(arranger);
		}

		public Detail getDetail() throws isf.servlets.InvalidRequest {
			ExchangeStructureCollection exhCollection = readFinalStructureForRead(nInitialComplexDefinition
					+ 0);
			return (Detail) exhCollection.readInstance(0);
		}

		public ListSamples getListSamples() throws isf.servlets.InvalidRequest {
			ExchangeStructureCollection exhCollection = readFinalStructureForRead(nInitialComplexDefinition
					+ 1);
			// Only instance 0 of the ListSamples collection is read; the individual Sample entries
			// are reached through that object's own collection.
			return (ListSamples) exhCollection.readInstance(0);
		}

		public static class Detail extends ExchangeStructure {
			/**
			 * Base index for Detail's fifteen fields; each getter adds the field's position in the
			 * constructor array, from 0 for id_parameter to 14 for optimist_lock.
			 */
			private int nInitialSimpleDefinition;

			protected Detail(String strName, boolean bRepeatable,
					boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				// This order is the contract for every getter offset, so getCodFor uses 5 because
				// cod_for is the sixth entry. Five Long fields (cod_for, cod_param_cmb,
				// dep_delivery, dep_consume, rel_task) use the two-argument constructor, while the
				// rest pass true as a third argument.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {					
						new ExchangeVariable_Long("id_parameter","Valor identificador de la tabla, puede ser -1 si se está insertando o 0 si no se ha modificado", true),
						new ExchangeVariable_String("description","Descripción del parámetro", true),
						new ExchangeVariable_String("definition_param","Definición del parámetro", true), 
						new ExchangeVariable_String("cod_type_param","Tipo de Parámetro", true),
						new ExchangeVariable_String("cod_class_param","Clase del parámetro", true), 
						new ExchangeVariable_Long("cod_for", "Identificador de la formula"),
						new ExchangeVariable_Long("show_panel_task","Visualizar Parametrod panel",true), 
						new ExchangeVariable_Long("decimal_number","Numero de decimales", true),
						new ExchangeVariable_Long("cod_param_cmb","Codigo de parametro en combustibles"),
						new ExchangeVariable_Long("calculate_order","Orden de cálculo", true),
						new ExchangeVariable_Long("order_show_panel","Orden visualización panel", true),
						new ExchangeVariable_Long("dep_delivery","Crear dependencia en entregas"),
						new ExchangeVariable_Long("dep_consume","Crear dependencia en consumos"), 
						new ExchangeVariable_Long("rel_task","Crear solicitudes automáticas"),
						new ExchangeVariable_Long("optimist_lock","optimist_lock", true)
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			}

			public Detail() {
				this("Detail", false, false);
				ExchangeStructureArranger arranger = new StructureArrangerNudeImpl(
						this);
				writeArranger(arranger);
			}

			public Long getIdParameter() throws isf.servlets.InvalidRequest {
				return (Long) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			/**
			 * Entries 1 through 4 are ExchangeVariable_String fields, so their getters cast to
			 * String, while every other Detail getter casts to Long.
			 */
			public String getDescription() throws isf.servlets.InvalidRequest {
				return (String) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			public String getDefinitionParam()
					throws isf.servlets.InvalidRequest {
				return (String) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

			public String getCodTypeParam() throws isf.servlets.InvalidRequest {
				return (String) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}

			public String getCodClassParam()
					throws isf.servlets.InvalidRequest {
				return (String) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}

			/**
			 * Offset 5 is cod_for, one of the fields declared without the third constructor
			 * argument.
			 */
			public Long getCodFor() throws isf.servlets.InvalidRequest {
				return (Long) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 5], false);
			}

			public Long getShowPanelTask() throws isf.servlets.InvalidRequest {
				return (Long) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 6], false);
			}

			public Long getDecimalNumber() throws isf.servlets.InvalidRequest {
				return (Long) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 7], false);
			}

			/**
			 * Offset 8 is cod_param_cmb, also declared without the third argument.
			 */
			public Long getCodParamCmb() throws isf.servlets.InvalidRequest {
				return (Long) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 8], false);
			}

			public Long getCalculateOrder() throws isf.servlets.InvalidRequest {
				return (Long) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 9], false);
			}

			public Long getOrderShowPanel() throws isf.servlets.InvalidRequest {
				return (Long) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 10], false);
			}

			/**
			 * Offsets 11 through 13 are dep_delivery, dep_consume and rel_task, the last three
			 * two-argument Long fields.
			 */
			public Long getDepDelivery() throws isf.servlets.InvalidRequest {
				return (Long) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 11], false);
			}

			public Long getDepConsume() throws isf.servlets.InvalidRequest {
				return (Long) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 12], false);
			}

			public Long getRelTask() throws isf.servlets.InvalidRequest {
				return (Long) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 13], false);
			}

			/**
			 * Offset 14 is the last entry, so adding a field anywhere before optimist_lock shifts
			 * this getter and every later offset.
			 */
			public Long getOptimistLock() throws isf.servlets.InvalidRequest {
				return (Long) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 14], false);
			}
		}

		public static class ListSamples extends ExchangeStructure {
			/**
			 * Base index of the single Sample definition, shared by getSampleCount and getSample.
			 */
			private int nInitialComplexDefinition;

			protected ListSamples(String strName, boolean bRepeatable,
					boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { 
						new Sample() };
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public ListSamples() {
				this("ListSamples", false, false);
				ExchangeStructureArranger arranger = new StructureArrangerNudeImpl(
						this);
				writeArranger(arranger);
			}

			/**
			 * Counts the received Sample instances; getSample(nIndex) reads the same collection at
			 * offset 0, where index 0 is the position the single-instance getters read.
			 */
			public int getSampleCount() throws isf.servlets.InvalidRequest {
				ExchangeStructureCollection exhCollection = readFinalStructureForRead(nInitialComplexDefinition
						+ 0);
				return exhCollection.readInstanceCount();
			}

			public Sample getSample(int nIndex) throws isf.servlets.InvalidRequest {
				ExchangeStructureCollection exhCollection = readFinalStructureForRead(nInitialComplexDefinition
						+ 0);
				return (Sample) exhCollection.readInstance(nIndex);
			}			
			public static class Sample extends ExchangeStructure {
				private int nInitialSimpleDefinition;
				
				protected Sample(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);	
					// Positions fix the getters: id_type_sample_param 0, id_type_sample 1,
					// id_param 2, optimist_lock 3, all Long and all declared with true as a third
					// argument.
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {					
							new ExchangeVariable_Long("id_type_sample_param","Identificador de la tabla, puede ser -1 si se está insertando o 0 si no se ha modificado", true),
							new ExchangeVariable_Long("id_type_sample","Identificador del tipo de muestra", true),
							new ExchangeVariable_Long("id_param","Identificador del parametro asociado", true),
							new ExchangeVariable_Long("optimist_lock","optimist_lock", true)
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}
				
				public Sample() {
					// Like DataLimParam in the limit update request, passes true as the third
					// argument, bMandatory, unlike the other structures built here.
					this("Sample",false,true);	
					ExchangeStructureArranger arranger = new StructureArrangerNudeImpl(this);
				    writeArranger(arranger);
				}
				
				public Long getIdTypeSampleParam() throws isf.servlets.InvalidRequest {
					// The cast to Long throws if the value stored at offset 0 has another type;
					// the next three getters follow the same rule at offsets 1 to 3.
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}
				
				public Long getIdTypeSample() throws isf.servlets.InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}

				public Long getIdParam() throws isf.servlets.InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}			
				
				public Long getOptimistLock() throws isf.servlets.InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}
			}
			
		}
	}
}
