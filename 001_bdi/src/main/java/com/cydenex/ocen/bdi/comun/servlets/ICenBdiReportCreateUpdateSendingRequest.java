/*
 * Describes the request of a create-or-update operation on report sendings as a tree of exchange
 * structures. The root holds one InformeEnvioList, which holds InformeEnvio entries; each entry
 * has eleven scalar fields and three offset sub-structures of year, month, day and hour. Every
 * structure registers its definitions in its constructor and keeps the index returned by the
 * append call, and each getter reads at that index plus the field's position in the array.
 * Building the root with its public constructor builds the whole tree, because each constructor
 * creates its child structures inline.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Request type that also extends IValidable; implementers supply the top-level list through
 * getInformeEnvioList.
 */
public interface ICenBdiReportCreateUpdateSendingRequest extends Request, IValidable {

	/**
	 * Root structure of the request; its only child definition is an InformeEnvioList.
	 */
	class __CenBdiReportCreateUpdateSending__ extends ExchangeStructure {

		/**
		 * Index where this structure's child definitions begin, as returned by
		 * appendComplexDefinitions; getters add the child's position in the array to it.
		 */
		private int nInitialComplexDefinition;

		protected __CenBdiReportCreateUpdateSending__(String strName, boolean bRepeatable, boolean bMandatory) {

			super(strName, bMandatory, bRepeatable);

			// Creating InformeEnvioList here also creates its InformeEnvio and that entry's three
			// offset structures, so the whole definition tree exists once this constructor
			// returns.
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { 
					new InformeEnvioList() 
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenBdiReportCreateUpdateSending__() {

			// Runs the protected constructor with both flags false, then installs the arranger, so
			// the arranger is written after the child definitions are appended.
			this("CenBdiReportCreateUpdateSending", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		// C A M P O S

		public InformeEnvioList getInformeEnvioList() throws InvalidRequest {
			// Reads only instance 0 of the single child definition, at offset + 0.
			return (InformeEnvioList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
	}

	public InformeEnvioList getInformeEnvioList() throws InvalidRequest;

	
	/**
	 * Wraps the sending entries; readers iterate with getInformeEnvioCount and
	 * getInformeEnvio(index).
	 */
	class InformeEnvioList extends ExchangeStructure {

		private int nInitialComplexDefinition;

		protected InformeEnvioList(String strName, boolean bRepeatable, boolean bMandatory) {

			super(strName, bMandatory, bRepeatable);

			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { 
					new InformeEnvio() 
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public InformeEnvioList() {

			this("InformeEnvioList", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		// C O N S U L T A

		public int getInformeEnvioCount() throws InvalidRequest {
			// Pair with getInformeEnvio, looping the index from 0 while it stays below this count.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public InformeEnvio getInformeEnvio(int index) throws InvalidRequest {
			return (InformeEnvio) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
		}

		/**
		 * One sending entry: eleven scalar fields read by position, plus three sub-structures
		 * (initial, from and to offsets), each read as instance 0.
		 */
		public static class InformeEnvio extends ExchangeStructure {

			/**
			 * Start index of this entry's scalar definitions, returned by appendSimpleDefinitions.
			 */
			private int nInitialSimpleDefinition;

			/**
			 * Start index of this entry's sub-structure definitions, returned by
			 * appendComplexDefinitions.
			 */
			private int nInitialComplexDefinition;

			protected InformeEnvio(String strName, boolean bRepeatable, boolean bMandatory) {

				super(strName, bMandatory, bRepeatable);

				// The order of this array is the contract for the getters below: getIdEnvio reads
				// offset + 0, and so on through getOptimistLock at offset + 10. For example,
				// getFecReferencia reads offset + 6, the seventh entry, fec_referencia, and casts
				// it to Date. Inserting or moving an entry without shifting the getters makes them
				// read the wrong field or fail the cast. The getters index the inherited
				// simpleDefinitions field, which this local array shadows.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
						new ExchangeVariable_Long	("id_envio",				"Es -1 si el envio es de nueva creación", true), 
						new ExchangeVariable_Long	("id_informe_conf",			"", 	true), 
						new ExchangeVariable_Long	("id_grupo_correo",			"", 	true), 
						new ExchangeVariable_Boolean("activo",					"", 	true), 
						new ExchangeVariable_String	("periodicidad",			"",	 	true), 
						new ExchangeVariable_Int	("n_periodicidad",			"",	 	true), 
						new ExchangeVariable_DateTime("fec_referencia",			"", 	true), 
						new ExchangeVariable_DateTime("fec_ult_generacion",		"", 	true), 
						new ExchangeVariable_String	("periodicidad_desde",		"",	 true), 
						new ExchangeVariable_String	("periodicidad_hasta",		"",	 true), 
						new ExchangeVariable_Long	("optimist_lock",			"", 	true) 
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

				// The same positional contract holds for sub-structures: DesfaseInicial is at + 0,
				// DesfaseDesde at + 1 and DesfaseHasta at + 2.
				ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { 
						new DesfaseInicial(), 
						new DesfaseDesde(), 
						new DesfaseHasta() 
				};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public InformeEnvio() {

				// Passes false as bRepeatable and true as bMandatory, unlike the list and offset
				// structures, which pass false for both.
				this("InformeEnvio", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			// C O N S U L T A

			public DesfaseInicial getDesfaseInicial() throws InvalidRequest {
				return (DesfaseInicial) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
			}

			public DesfaseDesde getDesfaseDesde() throws InvalidRequest {
				return (DesfaseDesde) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
			}

			public DesfaseHasta getDesfaseHasta() throws InvalidRequest {
				return (DesfaseHasta) readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);
			}

			// CONSULTA DE CAMPOS

			public Long getIdEnvio() throws InvalidRequest {
				// According to the definition text of id_envio, -1 means the sending is newly
				// created rather than an existing one being updated.
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public Long getIdInformeConf() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			public Long getIdGrupoCorreo() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

			public boolean getActivo() throws InvalidRequest {
				// This is the only getter here that passes true to readFieldValue. The Boolean
				// result is unboxed to the primitive return type, so a null value would throw
				// NullPointerException.
				return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], true);
			}

			public String getPeriodicidad() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}

			public Integer getNPeriodicidad() throws InvalidRequest {
				return (Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
			}

			public Date getFecReferencia() throws InvalidRequest {
				return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
			}

			public Date getFecUltGeneracion() throws InvalidRequest {
				return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
			}

			public String getPeriodicidadDesde() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
			}

			public String getPeriodicidadHasta() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
			}

			public Long getOptimistLock() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
			}

			// S U B F O R M A S

			public static class DesfaseInicial extends ExchangeStructure {

				private int nInitialSimpleDefinition;

				protected DesfaseInicial(String strName, boolean bRepeatable, boolean bMandatory) {

					super(strName, bMandatory, bRepeatable);

					// Positions are n_ano + 0, n_mes + 1, n_dia + 2 and n_hora + 3, matching the
					// getters below.
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { 
							new ExchangeVariable_Int("n_ano", "", true), 
							new ExchangeVariable_Int("n_mes", "", true), 
							new ExchangeVariable_Int("n_dia", "", true), 
							new ExchangeVariable_Int("n_hora", "", true) 
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public DesfaseInicial() {

					this("DesfaseInicial", false, false);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				// C O N S U L T A    D E   C A M P O S

				public Integer getNAno() throws InvalidRequest {
					return (Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}

				public Integer getNMes() throws InvalidRequest {
					return (Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}

				public Integer getNDia() throws InvalidRequest {
					return (Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}

				public Integer getNHora() throws InvalidRequest {
					return (Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}
			}

			/**
			 * Same layout as DesfaseInicial, registered under the name DesfaseDesde; it is child
			 * position + 1 of InformeEnvio.
			 */
			public static class DesfaseDesde extends ExchangeStructure {

				private int nInitialSimpleDefinition;

				protected DesfaseDesde(String strName, boolean bRepeatable, boolean bMandatory) {

					super(strName, bMandatory, bRepeatable);

					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { 
							new ExchangeVariable_Int("n_ano", "", true),
							new ExchangeVariable_Int("n_mes", "", true),
							new ExchangeVariable_Int("n_dia", "", true),
							new ExchangeVariable_Int("n_hora", "", true)
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public DesfaseDesde() {

					this("DesfaseDesde", false, false);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				// C O N S U L T A   D E   C A M P O S

				public Integer getNAno() throws InvalidRequest {
					return (Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}

				public Integer getNMes() throws InvalidRequest {
					return (Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}

				public Integer getNDia() throws InvalidRequest {
					return (Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}

				public Integer getNHora() throws InvalidRequest {
					return (Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}
			}

			/**
			 * Same layout again, registered under the name DesfaseHasta; it is child position + 2
			 * of InformeEnvio.
			 */
			public static class DesfaseHasta extends ExchangeStructure {

				private int nInitialSimpleDefinition;

				protected DesfaseHasta(String strName, boolean bRepeatable, boolean bMandatory) {

					super(strName, bMandatory, bRepeatable);

					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
						new ExchangeVariable_Int("n_ano", "", true), 
						new ExchangeVariable_Int("n_mes", "", true), 
						new ExchangeVariable_Int("n_dia", "", true), 
						new ExchangeVariable_Int("n_hora", "", true) 
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public DesfaseHasta() {

					this("DesfaseHasta", false, false);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				// C O N S U L T A   D E   C A M P O S

				public Integer getNAno() throws InvalidRequest {
					return (Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}

				public Integer getNMes() throws InvalidRequest {
					return (Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}

				public Integer getNDia() throws InvalidRequest {
					return (Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}

				public Integer getNHora() throws InvalidRequest {
					return (Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}
			}
		}
	}
}
