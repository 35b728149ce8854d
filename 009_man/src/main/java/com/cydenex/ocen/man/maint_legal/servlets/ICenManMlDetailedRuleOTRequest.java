/*
 * Describes the request for a detailed rule work order as nested exchange structures and gives
 * typed reads over them. The outer wrapper holds one CenManMlDetailedRuleOT, which carries three
 * simple fields followed by one InformeInspeccionData block; that block holds a list of Informe
 * entries of eleven simple fields each. A reader calls getCenManMlDetailedRuleOT, then
 * getInformeInspeccionData, then getInforme(i) for i from 0 to getInformeCount() minus 1. Every
 * read finds its definition as a stored base index plus a fixed offset, so array order and offsets
 * must stay aligned.
 */
package com.cydenex.ocen.man.maint_legal.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenManMlDetailedRuleOTRequest extends Request, IValidable {

	public CenManMlDetailedRuleOT getCenManMlDetailedRuleOT()
			throws InvalidRequest;

	static class __CenManMlDetailedRuleOT__ extends ExchangeStructure {

		private int nInitialComplexDefinition;

		protected __CenManMlDetailedRuleOT__(String strName,
				boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure[] complexDefinitions = { // in this order,
					new CenManMlDetailedRuleOT()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenManMlDetailedRuleOT__() {
			this("CenManMlDetailedRuleOT",
					false, false); // cardinality 1:1

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public CenManMlDetailedRuleOT getCenManMlDetailedRuleOT()
				throws InvalidRequest {
			// Instance 0 of the wrapper's only complex definition, so one rule block is read.
			return (CenManMlDetailedRuleOT) this.readFinalStructureForRead(
					this.nInitialComplexDefinition + 0).readInstance(0);
		}
	}

	static class CenManMlDetailedRuleOT extends ExchangeStructure {

		private int nInitialSimpleDefinition;
		/**
		 * Kept apart from nInitialSimpleDefinition because simple and complex definitions are
		 * appended by separate calls, each returning its own base.
		 */
		private int nInitialComplexDefinition;

		protected CenManMlDetailedRuleOT(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			ExchangeVariable[] simpleDefinitions = { // in this order,
					// simple fields first
					new ExchangeVariable_Long("id_ot", "ID_OT", true),
					new ExchangeVariable_Long("id_reglamento", "id_reglamento",
							true),
					new ExchangeVariable_String("tipo_actuacion",
							"Tipo_actuacion", true)
					
			};
			// Simple fields are appended before the nested block; getIdOt, getIdReglamento and
			// getTipoActuacion read offsets 0, 1 and 2 from this base.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			ExchangeStructure[] complexDefinitions = {
			        new InformeInspeccionData() // in this order
			};
			// The nested block's base comes from its own append, so getInformeInspeccionData uses
			// offset 0 here, not 3.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

		}

		public CenManMlDetailedRuleOT() {
			this("CenMan_ml_detailed_Rule_OT",
					false, false); // cardinality 1:1

			writeArranger(new StructureArrangerNudeImpl(this));
		}

        /**
         * Returns only instance 0 of the report block, which itself can hold many Informe entries.
         */
        public InformeInspeccionData getInformeInspeccionData() throws InvalidRequest {
            return (InformeInspeccionData)
            	this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
        }

		public Long getIdOt() throws InvalidRequest {
			return (Long) this.readFieldValue(
					this.simpleDefinitions[this.nInitialSimpleDefinition + 0],
					false);
		}

		public Long getIdReglamento() throws InvalidRequest {
			return (Long) this.readFieldValue(
					this.simpleDefinitions[this.nInitialSimpleDefinition + 1],
					false);
		}

		public String getTipoActuacion() throws InvalidRequest {
			return (String) this.readFieldValue(
					this.simpleDefinitions[this.nInitialSimpleDefinition + 2],
					false);
		}

		public static class InformeInspeccionData extends ExchangeStructure {

	        private int nInitialComplexDefinition;

	        protected InformeInspeccionData(String strName, boolean bRepeatable, boolean bMandatory) {
	            super(strName, bMandatory, bRepeatable);

		        ExchangeStructure[] complexDefinitions = {          // in this order,
		        	new Informe()
		        };
		        nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
	        }
	        public InformeInspeccionData() {
	            this("informe_inspeccion_data",
	                    false, false);   // cardinality 1:1
				writeArranger(new StructureArrangerNudeImpl(this));
	        }

	        /**
	         * Number of Informe instances present; valid indices for getInforme run from 0 to this
	         * count minus 1, and a count of 0 means a reading loop does nothing.
	         */
	        public int getInformeCount() throws InvalidRequest {
	            return this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
	        }

		    /**
		     * i goes straight to readInstance with no range check in this method, so it must lie
		     * between 0 and getInformeCount() minus 1.
		     */
		    public Informe getInforme(int i) throws InvalidRequest {
		        return (Informe)
		        	this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i);
		    }

	        public static class Informe extends ExchangeStructure {

		        private int nInitialSimpleDefinition;

		        protected Informe(String strName, boolean bRepeatable, boolean bMandatory) {
			        super(strName, bMandatory, bRepeatable);

			        // Eleven fields at offsets 0 to 10; fec_inspeccion at offset 7 is the only
			        // Date entry, and getFecInspeccion casts its value to java.util.Date.
			        ExchangeVariable[] simpleDefinitions = {            // in this order,
			                                                            // simple fields first
				        new ExchangeVariable_Long("id_inspeccion", "id_inspeccion", true),
				        new ExchangeVariable_Long("id_secuencial_inventario", "cod_fisico", true),
				        new ExchangeVariable_Long("id_secuencial_elementos", "id_secuencial_elementos", true),
				        new ExchangeVariable_String("cod_resultado_inspeccion", "resultado_inspeccion"),
				        new ExchangeVariable_String("observaciones", "Observaciones"),
				        new ExchangeVariable_String("informe", "informe"),
				        new ExchangeVariable_Long("flg_pru_sust", "flg_pru_sust"),
				        new ExchangeVariable_Date("fec_inspeccion", "fec_inspeccion", true),
				        new ExchangeVariable_String("inspector", "inspector"),
				        new ExchangeVariable_Long("optimist_lock", "Optimist Lock", true),
				        new ExchangeVariable_String("des_subtipo_equipo", "Subtipo Equipo"),
                
		            };
			        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		        }

		        public Informe() {
			        // Passes false then true, and the protected constructor swaps the two flags,
			        // so super receives ("informe", true, false).
			        this("informe", false, true);        				// cardinality 0:n
			        writeArranger(new StructureArrangerNudeImpl(this));
		        }
		
			public Long getIdInspeccion() throws InvalidRequest {
			        return (Long)
			        	this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0],
					        false);
			    }
		
			public Long getIdSecuencialInventario() throws InvalidRequest {
				return (Long)
						this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1],
								false);
			}
			
			public Long getIdSecuencialElementos() throws InvalidRequest {
				return (Long)
						this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2],
								false);
			}
			
			public String getCodResultadoInspeccion() throws InvalidRequest {
				return (String)
						this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3],
								false);
			}
			
			public String getObservaciones() throws InvalidRequest {
				return (String)
						this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4],
								false);
			}
			
			public String getInforme() throws InvalidRequest {
				return (String)
						this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5],
								false);
			}
			
			public Long getFlgPruSust() throws InvalidRequest {
				return (Long)
						this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6],
								false);
			}
			
            public Date getFecInspeccion() throws InvalidRequest {
                return (Date)
                        this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 7],
                                false);
            }
			
            public String getInspector() throws InvalidRequest {
                return (String)
                        this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 8],
                                false);
            }
			
			public Long getOptimistLock() throws InvalidRequest {
				return (Long)
						this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 9],
								false);
			}

            /**
             * Offset 10 is the last entry, so a field appended after des_subtipo_equipo leaves
             * every existing getter's offset unchanged.
             */
            public String getDesSubtipoEquipo() throws InvalidRequest {
                return (String)
                        this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 10],
                                false);
            }
        }
	    }

        

	}
}
