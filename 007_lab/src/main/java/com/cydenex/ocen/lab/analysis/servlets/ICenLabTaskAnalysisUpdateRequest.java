/*
 * Describes the input for updating a lab analysis task as a nested tree of ExchangeStructure
 * definitions, with typed getters to read the parsed values. The outer
 * __CenLabTaskAnalysisUpdate__ holds one CenLabTaskAnalysis. That structure holds twelve scalar
 * fields and two lists, and each list holds repeated property or parameter entries. Each
 * constructor registers its field and child definitions and keeps the offset returned by the
 * append call. Every getter reads at that offset plus a fixed position, so getters are tied to the
 * order of the definition arrays. Values are read top-down: wrapper, analysis, then each list by
 * count and index.
 */
package com.cydenex.ocen.lab.analysis.servlets;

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

/**
 * The single accessor mirrors __CenLabTaskAnalysisUpdate__.getCenLabTaskAnalysis below, which
 * reads the one CenLabTaskAnalysis held by the wrapper.
 */
public interface ICenLabTaskAnalysisUpdateRequest extends Request, IValidable {
	public CenLabTaskAnalysis getCenLabTaskAnalysis() throws InvalidRequest;

	/**
	 * Root wrapper with no scalar fields; its only child definition is a CenLabTaskAnalysis.
	 */
	static public class __CenLabTaskAnalysisUpdate__ extends ExchangeStructure {
		/**
		 * Offset returned by appendComplexDefinitions; a getter adds its child's position in
		 * complexDefinitionArray to it, here always 0.
		 */
		private int nInitialComplexDefinition;

		protected __CenLabTaskAnalysisUpdate__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// The child is built with its public constructor, so it also gets its own arranger.
			ExchangeStructure[] complexDefinitionArray = { new CenLabTaskAnalysis() };

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitionArray);
		}

		public __CenLabTaskAnalysisUpdate__() {
			this("CenLabTaskAnalysisUpdate", false, false);
			// The delegated constructor has already appended all definitions, so the arranger is
			// attached to a fully defined structure.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public CenLabTaskAnalysis getCenLabTaskAnalysis() throws InvalidRequest {
			// Reads instance 0 of child position 0, because the wrapper carries one analysis
			// rather than a list.
			return (CenLabTaskAnalysis) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
	}

	static public class CenLabTaskAnalysis extends ExchangeStructure {
		/**
		 * Two separate bases: scalar getters index simpleDefinitions from
		 * nInitialSimpleDefinition, and list getters index complexDefinitions from
		 * nInitialComplexDefinition.
		 */
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

		protected CenLabTaskAnalysis(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// Array order fixes each field's position, from base+0 for accion to base+11 for
			// optimist_lock_obs, and the getters at the end of this class read those positions.
			// Inserting or reordering an entry shifts every later position, so the matching
			// getters must be changed too.
			ExchangeVariable[] simpleDefinitionArray = {
					new ExchangeVariable_String("accion", "Indica si se trata de una modificación solo de observaciones"),
					new ExchangeVariable_Long("id_task_analysis", "Identificador de la solicitud de análisis", true),
					new ExchangeVariable_String("cod_source_task", "Origen de la solicitud siempre será Manual.", true),
					new ExchangeVariable_String("cod_state","Estado en que se crea la solicitud, siempre Pendiente", true),
					new ExchangeVariable_Date("date_request", "Fecha de solicitud", true),
					new ExchangeVariable_Date("date_sample", "Fecha de toma de muestra", true),
					new ExchangeVariable_Long("id_type_sample", "Indica el tipo de muestra", true),
					new ExchangeVariable_Long("id_secuencial_elements", "Indica la central", true),
					new ExchangeVariable_String("cod_type_accion", "Indica el tipo de accion que se realiza", true),
					new ExchangeVariable_String("observations_cmb", "Muestra las observaciones"),
					new ExchangeVariable_Long("optimist_lock", "Optimist Lock", true),
					new ExchangeVariable_Long("optimist_lock_obs", "Optimist Lock") };
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitionArray);

			// The properties list is position 0 and the parameters list is position 1, matching
			// the +0 and +1 used by the two list getters below.
			ExchangeStructure[] complexDefinitionArray = { new ListTaskAnalysisProperties(),
					new ListTaskAnalysisParameters() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitionArray);
		}

		public CenLabTaskAnalysis() {
			this("CenLabTaskAnalysis", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public ListTaskAnalysisProperties getListTaskAnalysisProperties() throws InvalidRequest {
			return (ListTaskAnalysisProperties) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		public ListTaskAnalysisParameters getListTaskAnalysisParameters() throws InvalidRequest {
			return (ListTaskAnalysisParameters) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
		}

		/**
		 * Container for the repeated TaskAnalysisProperties entries; it has no scalar fields of
		 * its own.
		 */
		static public class ListTaskAnalysisProperties extends ExchangeStructure {
			private int nInitialComplexDefinition;

			protected ListTaskAnalysisProperties(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				ExchangeStructure[] complexDefinitionArray = { new TaskAnalysisProperties() };

				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitionArray);
			}

			public ListTaskAnalysisProperties() {
				this("ListTaskAnalysisProperties", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Number of TaskAnalysisProperties entries received; use it to bound the index passed
			 * to getTaskAnalysisProperties.
			 */
			public int getTaskAnalysisPropertiesCount() throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}

			/**
			 * Every entry comes from the same child definition at base+0, and index selects which
			 * received instance is returned.
			 */
			public TaskAnalysisProperties getTaskAnalysisProperties(int index) throws InvalidRequest {
				return (TaskAnalysisProperties) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
			}

			static public class TaskAnalysisProperties extends ExchangeStructure {
				private int nInitialSimpleDefinition;

				protected TaskAnalysisProperties(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);
					// Positions: id_property 0, id_value_property 1, value 2, which are the
					// offsets read by the three getters below.
					ExchangeVariable[] simpleDefinitionArray = {
							new ExchangeVariable_Long("id_property", "Identificador de la propiedad", true),
							new ExchangeVariable_Long("id_value_property", "Identificador del valor la propiedad"),
							new ExchangeVariable_String("value","Indica la referencia para los parámetros de tipo referencia") };
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitionArray);

				}

				public TaskAnalysisProperties() {
					this("TaskAnalysisProperties", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				public Long getIdProperty() throws InvalidRequest {
					// The cast must match the ExchangeVariable type declared at this position, so
					// a type change in the array must be repeated here, or reading the value fails
					// at runtime.
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}

				public Long getIdValueProperty() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}

				public String getValue() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}
			}
		}

		/**
		 * Same pattern as ListTaskAnalysisProperties: one repeated child definition read by count
		 * and index.
		 */
		static public class ListTaskAnalysisParameters extends ExchangeStructure {
			private int nInitialComplexDefinition;

			protected ListTaskAnalysisParameters(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				ExchangeStructure[] complexDefinitionArray = { new TaskAnalysisParameters() };

				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitionArray);
			}

			public ListTaskAnalysisParameters() {
				this("ListTaskAnalysisParameters", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Number of TaskAnalysisParameters entries; callers loop from 0 up to this count when
			 * calling getTaskAnalysisParameters.
			 */
			public int getTaskAnalysisParametersCount() throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}

			public TaskAnalysisParameters getTaskAnalysisParameters(int index) throws InvalidRequest {
				return (TaskAnalysisParameters) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
			}

			static public class TaskAnalysisParameters extends ExchangeStructure {
				private int nInitialSimpleDefinition;

				protected TaskAnalysisParameters(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);
					// Positions: id_parameter 0, cod_state_param 1, lower_limit 2, upper_limit 3,
					// marcado 4. The two limits are the only Double fields in this request.
					ExchangeVariable[] simpleDefinitionArray = {
							new ExchangeVariable_Long("id_parameter","Origen de la tarea. Siempre será LAB en la inserción manual", true),
							new ExchangeVariable_Long("cod_state_param","Estado del parámetro de la solicitud, siempre Pendiente", true),
							new ExchangeVariable_Double("lower_limit", "Limite inferior del valor del parámetro"),
							new ExchangeVariable_Double("upper_limit", "Limite superior del valor del parámetro"),
							new ExchangeVariable_Long("marcado", "Indica si se ha marcado o no", true) };
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitionArray);

				}

				public TaskAnalysisParameters() {
					this("TaskAnalysisParameters", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				public Long getIdParameter() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}

				public Long getCodStateParam() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}

				public Double getLowerLimit() throws InvalidRequest {
					// lower_limit is declared with ExchangeVariable_Double, hence the Double cast,
					// while the identifiers around it are read as Long.
					return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}

				public Double getUpperLimit() throws InvalidRequest {
					return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}

				public Long getMarcado() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
				}
			}
		}

		/**
		 * accion is the first entry of simpleDefinitionArray, so it is read at base+0.
		 */
		public String getAccion() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public Long getIdTaskAnalysis() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public String getCodSourceTask() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		public String getCodState() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}

		/**
		 * The two dates sit at positions 4 and 5 and are declared with ExchangeVariable_Date, so
		 * they are returned as java.util.Date.
		 */
		public Date getDateRequest() throws InvalidRequest {
			return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}

		public Date getDateSample() throws InvalidRequest {
			return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}

		public Long getIdTypeSample() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
		}

		public Long getIdSecuencialElements() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
		}

		public String getCodTypeAccion() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
		}

		public String getObservationsCmb() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
		}

		public Long getOptimistLock() throws InvalidRequest {
			// optimist_lock is position 10. optimist_lock_obs, at position 11, is a separate value
			// read by the next getter.
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
		}

		public Long getOptimistLockObs() throws InvalidRequest {
			// Last scalar field, at position 11; a field appended to the end of the array would
			// take position 12.
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
		}
	}
}
