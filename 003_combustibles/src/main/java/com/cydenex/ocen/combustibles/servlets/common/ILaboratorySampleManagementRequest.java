package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

import java.util.Date;

/**
 * Read-only request: every structure here exposes getters only. Nesting runs
 * __LaboratorySampleManagement__, SampleList, Sample, SampleDeliveryList, SampleDelivery,
 * ParameterList, Parameter.
 */
public interface ILaboratorySampleManagementRequest extends Request, IValidable {

	public static class __LaboratorySampleManagement__ extends isf.servlets.ExchangeStructure {

		/**
		 * Index of the first simple definition contained in this complex definition
		 */
		private int nInitialSimpleDefinition;

		/**
		 * Index of the first complex definition contained in this complex definition
		 */
		private int nInitialComplexDefinition;

		/**
		 * Class constructor
		 */
		protected __LaboratorySampleManagement__(String strName, boolean bRepeatable, boolean bMandatory) {

			// Flags reach the superclass as mandatory, repeatable, the reverse of this
			// constructor's order; all six nested structures do the same.
			super(strName, bMandatory, bRepeatable);
			//Simple definitions
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[5];
			simpleDefinitions[0] = new ExchangeVariable_String("action","",true);
			simpleDefinitions[1] = new ExchangeVariable_String("second_action","");
			simpleDefinitions[2] = new ExchangeVariable_Long("central","Identificador de la central",true);
			simpleDefinitions[3] = new ExchangeVariable_String("modulo","",true);
			simpleDefinitions[4] = new ExchangeVariable_String("observaciones","Observación introducida por el usuario");
			// Slots: action 0, second_action 1, central 2, modulo 3, observaciones 4. Getters add
			// the slot to this offset, so the array order must match them.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			//Complex definitions
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
			complexDefinitions[0] = new SampleList();
			// Constructing the root builds templates for the whole six-level tree below it.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Class constructor
		 */
		public __LaboratorySampleManagement__() {
			// Root is neither repeatable nor mandatory.
			this("laboratorySampleManagement",false,false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}

		/**
		 * Returns the value of the field sampleList which corresponds to the first instance of the complex definition
		 * com.cydenex.ocen.combustibles.servlets.common.ILaboratorySampleManagementRequest.SampleList at position 0.
		 * @param com.cydenex.ocen.combustibles.servlets.common.ILaboratorySampleManagementRequest.SampleList
		 */
		public SampleList getSampleList() throws InvalidRequest {
			// Reads only instance 0; the list is a single container and the samples inside it are
			// counted and indexed separately.
			return (SampleList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		/**
		 * Returns the value of the field action which corresponds to the simple definition
		 * isf.servlets.ExchangeVariable at position 0.
		 * @param String
		 */
		public String getAction() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		/**
		 * Returns the value of the field second_action which corresponds to the simple definition
		 * isf.servlets.ExchangeVariable at position 1.
		 * @param String
		 */
		public String getSecondAction() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		/**
		 * Returns the value of the field central which corresponds to the simple definition
		 * isf.servlets.ExchangeVariable at position 2.
		 * @param Long
		 */
		public Long getCentral() throws InvalidRequest {
			// central is the only Long among the root's String fields. The cast must stay in step
			// with the ExchangeVariable_Long at slot 2, or reads fail with ClassCastException.
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		/**
		 * Returns the value of the field modulo which corresponds to the simple definition
		 * isf.servlets.ExchangeVariable at position 3.
		 * @param String
		 */
		public String getModulo() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}

		/**
		 * Returns the value of the field observaciones which corresponds to the simple definition
		 * isf.servlets.ExchangeVariable at position 4.
		 * @param String
		 */
		public String getObservaciones() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}
	}

	public static class SampleList extends isf.servlets.ExchangeStructure {

		/**
		 * Index of the first complex definition contained in this complex definition
		 */
		private int nInitialComplexDefinition;

		/**
		 * Class constructor
		 */
		protected SampleList(String strName, boolean bRepeatable, boolean bMandatory) {

			super(strName, bMandatory, bRepeatable);
			//Complex definitions
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
			complexDefinitions[0] = new Sample();
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Class constructor
		 */
		public SampleList() {
			// The container is neither repeatable nor mandatory; it is read as one instance
			// through getSampleList.
			this("sampleList",false,false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}

		/**
		 * Returns the number of instances of sample of this complex definition
		 * com.cydenex.ocen.combustibles.servlets.common.ILaboratorySampleManagementRequest.SampleList.Sample at position 0.
		 * @return The number of instances of sample
		 */
		public int getSampleCount() throws InvalidRequest {
			// Upper bound for getSample: valid positions run from 0 to this count minus one.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		/**
		 * Returns the value of the field sample which corresponds to the instance
		 * of the complex definition
		 * com.cydenex.ocen.combustibles.servlets.common.ILaboratorySampleManagementRequest.SampleList.Sample
		 * at position 0.
		 * @param idx Index of the desired instance
		 * @return The desired instance of sample
		 */
		public Sample getSample(int idx) throws InvalidRequest {
			// Keep idx below getSampleCount(); the cast assumes the template appended in the
			// constructor.
			return (Sample)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(idx);
		}

		public static class Sample extends isf.servlets.ExchangeStructure {

			/**
			 * Index of the first simple definition contained in this complex definition
			 */
			private int nInitialSimpleDefinition;

			/**
			 * Index of the first complex definition contained in this complex definition
			 */
			private int nInitialComplexDefinition;

			/**
			 * Class constructor
			 */
			protected Sample(String strName, boolean bRepeatable, boolean bMandatory) {

				// Flags reach the superclass swapped, mandatory before repeatable.
				super(strName, bMandatory, bRepeatable);
				//Simple definitions
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[4];
				simpleDefinitions[0] = new ExchangeVariable_String("cod_muestra","Código de la muestra",true);
				simpleDefinitions[1] = new ExchangeVariable_String("cod_laboratorio","Código de muestra enviado por NORTELAB");
				simpleDefinitions[2] = new ExchangeVariable_Date("fecha_analisis","Fecha de analisis",true);
				simpleDefinitions[3] = new ExchangeVariable_String("estado_muestra","Código del estado de la muestra");
				// Slots: cod_muestra 0, cod_laboratorio 1, fecha_analisis 2, estado_muestra 3; the
				// getters rely on this order.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				//Complex definitions
				ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
				complexDefinitions[0] = new SampleDeliveryList();
				// The delivery list is the only complex child, so it sits at offset + 0.
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			/**
			 * Class constructor
			 */
			public Sample() {
				// A sample is not repeatable but mandatory.
				this("sample",false,true);
				writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
			}

			/**
			 * Returns the value of the field sampleDeliveryList which corresponds to the first instance of the complex definition
			 * com.cydenex.ocen.combustibles.servlets.common.ILaboratorySampleManagementRequest.SampleList.Sample.SampleDeliveryList at position 0.
			 * @param com.cydenex.ocen.combustibles.servlets.common.ILaboratorySampleManagementRequest.SampleList.Sample.SampleDeliveryList
			 */
			public SampleDeliveryList getSampleDeliveryList() throws InvalidRequest {
				// Only instance 0 of the delivery list is read.
				return (SampleDeliveryList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
			}

			/**
			 * Returns the value of the field cod_muestra which corresponds to the simple definition
			 * isf.servlets.ExchangeVariable at position 0.
			 * @param String
			 */
			public String getCodMuestra() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			/**
			 * Returns the value of the field cod_laboratorio which corresponds to the simple definition
			 * isf.servlets.ExchangeVariable at position 1.
			 * @param String
			 */
			public String getCodLaboratorio() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			/**
			 * Returns the value of the field fecha_analisis which corresponds to the simple definition
			 * isf.servlets.ExchangeVariable at position 2.
			 * @param Date
			 */
			public Date getFechaAnalisis() throws InvalidRequest {
				// fecha_analisis is the one Date field in Sample; the cast must match its
				// ExchangeVariable_Date.
				return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

			/**
			 * Returns the value of the field estado_muestra which corresponds to the simple definition
			 * isf.servlets.ExchangeVariable at position 3.
			 * @param String
			 */
			public String getEstadoMuestra() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}

			public static class SampleDeliveryList extends isf.servlets.ExchangeStructure {

				/**
				 * Index of the first complex definition contained in this complex definition
				 */
				private int nInitialComplexDefinition;

				/**
				 * Class constructor
				 */
				protected SampleDeliveryList(String strName, boolean bRepeatable, boolean bMandatory) {

					super(strName, bMandatory, bRepeatable);
					//Complex definitions
					ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
					complexDefinitions[0] = new SampleDelivery();
					nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}

				/**
				 * Class constructor
				 */
				public SampleDeliveryList() {
					// Neither repeatable nor mandatory; read as one instance through
					// getSampleDeliveryList.
					this("sampleDeliveryList",false,false);
					writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
				}

				/**
				 * Returns the number of instances of sampleDelivery of this complex definition
				 * com.cydenex.ocen.combustibles.servlets.common.ILaboratorySampleManagementRequest.SampleList.Sample.SampleDeliveryList.SampleDelivery at position 0.
				 * @return The number of instances of sampleDelivery
				 */
				public int getSampleDeliveryCount() throws InvalidRequest {
					// Bound for getSampleDelivery: positions 0 to count minus one.
					return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
				}

				/**
				 * Returns the value of the field sampleDelivery which corresponds to the instance
				 * of the complex definition
				 * com.cydenex.ocen.combustibles.servlets.common.ILaboratorySampleManagementRequest.SampleList.Sample.SampleDeliveryList.SampleDelivery
				 * at position 0.
				 * @param idx Index of the desired instance
				 * @return The desired instance of sampleDelivery
				 */
				public SampleDelivery getSampleDelivery(int idx) throws InvalidRequest {
					// Keep idx below getSampleDeliveryCount().
					return (SampleDelivery)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(idx);
				}

				public static class SampleDelivery extends isf.servlets.ExchangeStructure {

					/**
					 * Index of the first simple definition contained in this complex definition
					 */
					private int nInitialSimpleDefinition;

					/**
					 * Index of the first complex definition contained in this complex definition
					 */
					private int nInitialComplexDefinition;

					/**
					 * Class constructor
					 */
					protected SampleDelivery(String strName, boolean bRepeatable, boolean bMandatory) {

						// Flags reach the superclass swapped, mandatory before repeatable.
						super(strName, bMandatory, bRepeatable);
						//Simple definitions
						ExchangeVariable[] simpleDefinitions = new ExchangeVariable[7];
						// Its description names two tables, so this key may identify a record in
						// either; the field alone does not say which.
						simpleDefinitions[0] = new ExchangeVariable_Long("n_calidad_muestras","Clave primaria de CENCMB_CALIDAD_MUESTRAS o CENCMB_MUESTRAS_CONSUMOS",true);
						// Per their descriptions, the ol_ fields carry optimistic-lock values.
						// These getters only read them and leave any comparison to the caller.
						simpleDefinitions[1] = new ExchangeVariable_Long("ol_calidad_muestras","Campo OptimistLock del analisis o muestra");
						simpleDefinitions[2] = new ExchangeVariable_Long("n_entregas","Codigo de la entrega");
						simpleDefinitions[3] = new ExchangeVariable_Long("cod_version","Codigo de la version");
						simpleDefinitions[4] = new ExchangeVariable_Long("n_consumos","Codigo del consumo");
						simpleDefinitions[5] = new ExchangeVariable_String("tipo_repeticion","Indica si la muestra se generó a consecuencia de una RO o RC");
						simpleDefinitions[6] = new ExchangeVariable_Double("valor_param_humedad","Campo Valor del parámetro");
						// Slots run n_calidad_muestras 0 through valor_param_humedad 6, and the
						// getters index them in that order. valor_param_humedad at slot 6 is the
						// only Double.
						nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
						//Complex definitions
						ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
						complexDefinitions[0] = new ParameterList();
						// ParameterList is the only complex child, at offset + 0.
						nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
					}

					/**
					 * Class constructor
					 */
					public SampleDelivery() {
						// A delivery is not repeatable but mandatory.
						this("sampleDelivery",false,true);
						writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
					}

					/**
					 * Returns the value of the field parameterList which corresponds to the first instance of the complex definition
					 * com.cydenex.ocen.combustibles.servlets.common.ILaboratorySampleManagementRequest.SampleList.Sample.SampleDeliveryList.SampleDelivery.ParameterList at position 0.
					 * @param com.cydenex.ocen.combustibles.servlets.common.ILaboratorySampleManagementRequest.SampleList.Sample.SampleDeliveryList.SampleDelivery.ParameterList
					 */
					public ParameterList getParameterList() throws InvalidRequest {
						// Only instance 0 of the parameter list is read.
						return (ParameterList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
					}

					/**
					 * Returns the value of the field n_calidad_muestras which corresponds to the simple definition
					 * isf.servlets.ExchangeVariable at position 0.
					 * @param Long
					 */
					public Long getNCalidadMuestras() throws InvalidRequest {
						return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
					}

					/**
					 * Returns the value of the field ol_calidad_muestras which corresponds to the simple definition
					 * isf.servlets.ExchangeVariable at position 1.
					 * @param Long
					 */
					public Long getOlCalidadMuestras() throws InvalidRequest {
						return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
					}

					/**
					 * Returns the value of the field n_entregas which corresponds to the simple definition
					 * isf.servlets.ExchangeVariable at position 2.
					 * @param Long
					 */
					public Long getNEntregas() throws InvalidRequest {
						return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
					}

					/**
					 * Returns the value of the field cod_version which corresponds to the simple definition
					 * isf.servlets.ExchangeVariable at position 3.
					 * @param Long
					 */
					public Long getCodVersion() throws InvalidRequest {
						return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
					}

					/**
					 * Returns the value of the field n_consumos which corresponds to the simple definition
					 * isf.servlets.ExchangeVariable at position 4.
					 * @param Long
					 */
					public Long getNConsumos() throws InvalidRequest {
						return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
					}

					/**
					 * Returns the value of the field tipo_repeticion which corresponds to the simple definition
					 * isf.servlets.ExchangeVariable at position 5.
					 * @param String
					 */
					public String getTipoRepeticion() throws InvalidRequest {
						// tipo_repeticion is a String between Long and Double slots; the cast must
						// match its ExchangeVariable_String.
						return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
					}

					/**
					 * Returns the value of the field valor_param_humedad which corresponds to the simple definition
					 * isf.servlets.ExchangeVariable at position 6.
					 * @param Double
					 */
					public Double getValorParamHumedad() throws InvalidRequest {
						// The cast must stay in step with the ExchangeVariable_Double at slot 6.
						return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
					}

					public static class ParameterList extends isf.servlets.ExchangeStructure {

						/**
						 * Index of the first complex definition contained in this complex definition
						 */
						private int nInitialComplexDefinition;

						/**
						 * Class constructor
						 */
						protected ParameterList(String strName, boolean bRepeatable, boolean bMandatory) {

							// Flags reach the superclass swapped, mandatory before repeatable.
							super(strName, bMandatory, bRepeatable);
							//Complex definitions
							ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
							complexDefinitions[0] = new Parameter();
							nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
						}

						/**
						 * Class constructor
						 */
						public ParameterList() {
							// Neither repeatable nor mandatory; read as one instance through
							// getParameterList.
							this("parameterList",false,false);
							writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
						}

						/**
						 * Returns the number of instances of parameter of this complex definition
						 * com.cydenex.ocen.combustibles.servlets.common.ILaboratorySampleManagementRequest.SampleList.Sample.SampleDeliveryList.SampleDelivery.ParameterList.Parameter at position 0.
						 * @return The number of instances of parameter
						 */
						public int getParameterCount() throws InvalidRequest {
							// Bound for getParameter: positions 0 to count minus one.
							return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
						}

						/**
						 * Returns the value of the field parameter which corresponds to the instance
						 * of the complex definition
						 * com.cydenex.ocen.combustibles.servlets.common.ILaboratorySampleManagementRequest.SampleList.Sample.SampleDeliveryList.SampleDelivery.ParameterList.Parameter
						 * at position 0.
						 * @param idx Index of the desired instance
						 * @return The desired instance of parameter
						 */
						public Parameter getParameter(int idx) throws InvalidRequest {
							// Keep idx below getParameterCount().
							return (Parameter)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(idx);
						}

						public static class Parameter extends isf.servlets.ExchangeStructure {

							/**
							 * Index of the first simple definition contained in this complex definition
							 */
							private int nInitialSimpleDefinition;

							/**
							 * Class constructor
							 */
							protected Parameter(String strName, boolean bRepeatable, boolean bMandatory) {

								// Flags reach the superclass swapped, mandatory before repeatable.
								super(strName, bMandatory, bRepeatable);
								//Simple definitions
								ExchangeVariable[] simpleDefinitions = new ExchangeVariable[4];
								// Like n_calidad_muestras, this key may belong to either of the
								// two tables named in its description.
								simpleDefinitions[0] = new ExchangeVariable_Long("n_calidad_resultados","Pk de CENCMB_CALIDAD_RESULTADOS o CENCMB_CALIDAD_CONSUMOS");
								simpleDefinitions[1] = new ExchangeVariable_Long("cod_parametro","Codigo del parametro",true);
								simpleDefinitions[2] = new ExchangeVariable_Long("ol_calidad_resultados","Campo OptimistLock del parametro");
								simpleDefinitions[3] = new ExchangeVariable_String("estado_parametro","Código del estado del parámetro");
								// Slots: n_calidad_resultados 0, cod_parametro 1,
								// ol_calidad_resultados 2, estado_parametro 3; the getters depend
								// on this order.
								nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
							}

							/**
							 * Class constructor
							 */
							public Parameter() {
								// A parameter is not repeatable but mandatory.
								this("parameter",false,true);
								writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
							}

							/**
							 * Returns the value of the field n_calidad_resultados which corresponds to the simple definition
							 * isf.servlets.ExchangeVariable at position 0.
							 * @param Long
							 */
							public Long getNCalidadResultados() throws InvalidRequest {
								return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
							}

							/**
							 * Returns the value of the field cod_parametro which corresponds to the simple definition
							 * isf.servlets.ExchangeVariable at position 1.
							 * @param Long
							 */
							public Long getCodParametro() throws InvalidRequest {
								return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
							}

							/**
							 * Returns the value of the field ol_calidad_resultados which corresponds to the simple definition
							 * isf.servlets.ExchangeVariable at position 2.
							 * @param Long
							 */
							public Long getOlCalidadResultados() throws InvalidRequest {
								return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
							}

							/**
							 * Returns the value of the field estado_parametro which corresponds to the simple definition
							 * isf.servlets.ExchangeVariable at position 3.
							 * @param String
							 */
							public String getEstadoParametro() throws InvalidRequest {
								// estado_parametro is the only String in Parameter; the cast must
								// match its ExchangeVariable_String.
								return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the value of the field sampleList which corresponds to the first instance of the complex source definition
	 * com.cydenex.ocen.combustibles.servlets.common.ILaboratorySampleManagementRequest.SampleList at position 0.
	 * @param com.cydenex.ocen.combustibles.servlets.common.ILaboratorySampleManagementRequest.SampleList
	 */
	public SampleList getSampleList() throws InvalidRequest;

	/**
	 * Returns the value of the field action which corresponds to the simple source definition
	 * isf.servlets.ExchangeVariable at position 0.
	 * @param String
	 */
	public String getAction() throws InvalidRequest;

	/**
	 * Returns the value of the field second_action which corresponds to the simple source definition
	 * isf.servlets.ExchangeVariable at position 1.
	 * @param String
	 */
	public String getSecondAction() throws InvalidRequest;

	/**
	 * Returns the value of the field central which corresponds to the simple source definition
	 * isf.servlets.ExchangeVariable at position 2.
	 * @param Long
	 */
	public Long getCentral() throws InvalidRequest;

	/**
	 * Returns the value of the field modulo which corresponds to the simple source definition
	 * isf.servlets.ExchangeVariable at position 3.
	 * @param String
	 */
	public String getModulo() throws InvalidRequest;

	/**
	 * Returns the value of the field observaciones which corresponds to the simple source definition
	 * isf.servlets.ExchangeVariable at position 4.
	 * @param String
	 */
	public String getObservaciones() throws InvalidRequest;
}
