package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Request side: the nested structures expose only getters, which read values already held by the
 * structure.
 */
public interface ICenMamConfigAutomaticConsolRequest extends Request, IValidable {
	
	/**
	 * __CenMamConfigAutomaticConsol__.getGlobal has this signature and returns instance 0 of the
	 * Global definition.
	 */
	Global getGlobal() throws InvalidRequest;

	/**
	 * Estructura: CenMamConfigAutomaticConsolRequest
	 *
	 */
	 /**
     * Métodos implementados por Proxy Dinámico tipo ICenMamConfigAutomaticConsolRequest
     *
     */  
    class __CenMamConfigAutomaticConsol__ extends ExchangeStructure {
        
    	/**
    	 * Offset returned by appendComplexDefinitions. Global, the first and only entry of aEcs,
    	 * is read at this offset + 0.
    	 */
    	private int nInitialComplexDefinition;
        
        /**
         *Método Constructor del Tipo de Estructura [CenMamConfigAutomaticConsolRequest]
         * @param boolean bRepeatable, indica si la estructura se puede repetir o no
         * @param boolean bMandatory, indica si la estructura es obligatoria o no
         * @param String strName, nombre del Tipo de Estructura [CenMamConfigAutomaticConsolRequest]
         */       
        protected __CenMamConfigAutomaticConsol__ (String strName, boolean bRepeatable, boolean bMandatory) {
            // Arguments reach the superclass as name, mandatory, repeatable, the reverse of this
            // constructor's flag order.
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] aEcs = {
                new Global()
            };
            nInitialComplexDefinition = appendComplexDefinitions(aEcs);
        }

        public  __CenMamConfigAutomaticConsol__ () {
            this("CenMamConfigAutomaticConsol", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public Global getGlobal() throws InvalidRequest {
        	
            // readInstance(0) returns only the first instance. The cast relies on the constructor
            // placing a Global first in aEcs.
            return (Global) (Global) this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
            
        }

       
    }

    /**
     * Metodos implementados por Proxy Dinamico tipo Global
     *
     */
    
    class Global extends ExchangeStructure {
    	
    	/**
    	 * Global keeps two independent offsets, one into simpleDefinitions and one into
    	 * complexDefinitions. Each getter must use the one matching its definition kind.
    	 */
    	private int nInitialSimpleDefinition;
    	private int nInitialComplexDefinition;
    	
    	/**
         * Contructor del Tipo Estructura.
         *
         * @param boolean bRepeatable, indica si la estructura es repetible o no
         * @param boolean bMandatory, indica si la estructura es obligatoria o no
         * @param String strName, nombre de la Estructura
         */
    	protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
    		
            super(strName, bMandatory, bRepeatable);
    	
    		// Field order fixes the offsets: id_rep_element is +0 and optimist_lock is +1, as read
    		// by getIdRepElement and getOptimistLock.
    		ExchangeVariable[] aVes =
                    new ExchangeVariable[]{
                        new ExchangeVariable_Long("id_rep_element", "", true),
                        new ExchangeVariable_Long("optimist_lock", "Optimist_lock de la tabla CENMAM_REP_CONF_ELEMENT_PAI", true)
                    };
    	
                nInitialSimpleDefinition = this.appendSimpleDefinitions(aVes);
    	

    	
    	
    		// Complex definitions are appended after the simple ones but counted separately, so
    		// MeasuresList is still at nInitialComplexDefinition + 0.
    		ExchangeStructure[] aEcs =
                        new ExchangeStructure[]{
                            new MeasuresList()
                        };
    	
                nInitialComplexDefinition = this.appendComplexDefinitions(aEcs);
    	}
    	
    	public Global() {
    		
        	// The arranger is attached after this(...) has appended both definition kinds.
        	this("Global", false, false);
        	this.writeArranger(new StructureArrangerNudeImpl(this));
    	}
    	

    	/**
    	 * Reads instance 0 only. The cast depends on MeasuresList being the first entry of aEcs.
    	 */
    	public MeasuresList getMeasuresList() throws InvalidRequest {
        	
            return (MeasuresList) (MeasuresList) this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
            
        }
    	
    	public Long getIdRepElement() throws InvalidRequest {
    		
    		// The stored value is cast to Long. Reordering aVes would return the optimist_lock
    		// value here instead.
    		return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

    	public Long getOptimistLock() throws InvalidRequest {
        	
            return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }
    	
    	
    	 /**
         * Metodos implementados por Proxy Dinamico tipo MeasuresList
         *
         */
    	
    	public static class MeasuresList extends ExchangeStructure {
    		
    		private int nInitialComplexDefinition;
    		
    		/**
             * Contructor del Tipo Estructura.
             *
             * @param boolean bRepeatable, indica si la estructura es repetible o no
             * @param boolean bMandatory, indica si la estructura es obligatoria o no
             * @param String strName, nombre de la Estructura
             */
    		protected MeasuresList(String strName, boolean bRepeatable, boolean bMandatory) {
        		
                super(strName, bMandatory, bRepeatable);
        
        		
        		ExchangeStructure[] aEcs =
                            new ExchangeStructure[]{
                                new Measure()
                            };
        	
                    nInitialComplexDefinition = this.appendComplexDefinitions(aEcs);
        	

    		}
    		
    		
    		public MeasuresList() {
        		
            	this("MeasuresList", false, false);
            	this.writeArranger(new StructureArrangerNudeImpl(this));
            }
    		
    		/**
    		 * Pair this with getMeasure to walk the list. With a count of 3, call getMeasure with
    		 * 0, 1 and 2, since instance indexes start at 0 as readInstance(0) shows.
    		 */
    		public int getMeasureCount() throws InvalidRequest {
        		
                return this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
            }
        	

    		public Measure getMeasure(int nInstance) throws InvalidRequest {
            	
                // Both this and getMeasureCount read the definition at offset 0, so they always
                // refer to the same Measure list.
                return (Measure) (Measure) this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance);
                
            }
    		
    		
    		/**
             * Metodos implementados por Proxy Dinamico tipo Measure
             *
             */
    		
    		public static class Measure extends ExchangeStructure {
    			
    			private int nInitialSimpleDefinition;
    			
    			/**
                 * Contructor del Tipo Estructura.
                 *
                 * @param boolean bRepeatable, indica si la estructura es repetible o no
                 * @param boolean bMandatory, indica si la estructura es obligatoria o no
                 * @param String strName, nombre de la Estructura
                 */
    			protected Measure(String strName, boolean bRepeatable, boolean bMandatory) {
            		
                    super(strName, bMandatory, bRepeatable);
            
            		// Measure carries a single field, id_measure, read at nInitialSimpleDefinition
            		// + 0.
            		ExchangeVariable[] aVes =
                            new ExchangeVariable[]{
                                new ExchangeVariable_Long("id_measure", "", true)
                            };
            	
                        nInitialSimpleDefinition = this.appendSimpleDefinitions(aVes);
            	

        		}
        		
        		public Measure() {
            		
                	// Measure is built with bMandatory true, unlike MeasuresList and Global, which
                	// pass false for both flags.
                	this("Measure", false, true);
                	this.writeArranger(new StructureArrangerNudeImpl(this));
                }
    			
    			public Long getIdMeasure() throws InvalidRequest {
    	    		
    	    		return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
    	        }
    	    		
        	}
    	}
    }

	
}
