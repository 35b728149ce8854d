package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Member classes declared in an interface are implicitly public and static, so the nested
 * structures below need no enclosing instance and can create one another with a plain new.
 */
public interface ICenMamConfEmissionManageResult extends Result, IValidable {
	
	/**
     * Métodos implementados por Proxy Dinámico tipo ICenMamConfEmissionManageResult
     *
     */  
    class __CenMamConfEmissionManage__ extends ExchangeStructure {
        
    	/**
    	 * Position of the first complex definition this structure appended. The setter indexes
    	 * from it, so Global sits at offset 0.
    	 */
    	private int nInitialComplexDefinition;
        
        /**
         *Método Constructor del Tipo de Estructura [CenMamConfEmissionManage]
         * @param boolean bRepeatable, indica si la estructura se puede repetir o no
         * @param boolean bMandatory, indica si la estructura es obligatoria o no
         * @param String strName, nombre del Tipo de Estructura [CenMamConfEmissionManage]
         */       
        protected __CenMamConfEmissionManage__ (String strName, boolean bRepeatable, boolean bMandatory) {
            // The flags reach the superclass as name, mandatory, repeatable, the reverse of this
            // constructor's own parameter order, so keep the swap.
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] aEcs = {
                new Global()
            };
            // The order of aEcs fixes the offsets: the first entry is read at
            // nInitialComplexDefinition + 0. Inserting an entry in front would shift every setter.
            nInitialComplexDefinition = appendComplexDefinitions(aEcs);
        }

        public  __CenMamConfEmissionManage__ () {
            this("CenMamConfEmissionManage", false, false);
            // The arranger is attached only after this(...) has appended the definitions, so it is
            // built over the complete structure.
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setGlobal(Global Global) throws InvalidResult {
        	
            // Writes the given Global into the definition at offset 0, then refreshes the
            // structure for that same definition. Both lines must use the same index.
            this.readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(Global);
            this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
            
        }       
        
    }


	
	 /**
     * Metodos implementados por Proxy Dinamico tipo Global
     *
     */
	
	class Global extends ExchangeStructure {
		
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
		
			ExchangeStructure[] aEcs =
                    new ExchangeStructure[]{
                        new CenMamConf()
                    };
	
	            nInitialComplexDefinition = this.appendComplexDefinitions(aEcs);
		}
		
		public Global() {
	    	
	        	this("Global", false, false);
	        	this.writeArranger(new StructureArrangerNudeImpl(this));
	    	}
		

		 public void setCenMamConf (CenMamConf CenMam_Conf) throws InvalidResult {
			 
	        this.readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(CenMam_Conf);
	        this.updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 0]);
	        
	    }
		
		 /**
	     * Metodos implementados por Proxy Dinamico tipo CenMamConf
	     *
	     */
		
		 public static class CenMamConf extends ExchangeStructure {
			 
			 private int nInitialComplexDefinition;
			 
			 /**
		     * Contructor del Tipo Estructura.
		     *
		     * @param boolean bRepeatable, indica si la estructura es repetible o no
		     * @param boolean bMandatory, indica si la estructura es obligatoria o no
		     * @param String strName, nombre de la Estructura
		     */
			 
			 protected CenMamConf(String strName, boolean bRepeatable, boolean bMandatory) {
		    	
			        super(strName, bMandatory, bRepeatable);
			
				ExchangeStructure[] aEcs =
	                    new ExchangeStructure[]{
	                        new Element()
	                    };
		
		            nInitialComplexDefinition = this.appendComplexDefinitions(aEcs);
			}

			public CenMamConf() {
		    	
		        	// The structure name "CenMam_Conf" has an underscore that the class name
		        	// lacks, and it is passed to the superclass as written.
		        	this("CenMam_Conf", false, false);
		        	this.writeArranger(new StructureArrangerNudeImpl(this));
		    	}
			

			/**
			 * This uses addInstance where the other setters use writeOnlyInstance, so each call
			 * adds one more Element under the same definition.
			 */
			public void addElement(Element Element) throws InvalidResult {
		    	
		        this.readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(Element);
		        this.updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 0]);
		        
		    }

			/**
			 * nInstance selects one of the Element instances already added; the refresh afterwards
			 * uses the same offset as addElement.
			 */
			public void removeElement(int nInstance) throws InvalidResult {
		    	
		        this.readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nInstance);
		        this.updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 0]);
		        
		    }
			 
			 
			 /**
		     * Metodos implementados por Proxy Dinamico tipo Element
		     *
		     */
			 
			 public static class Element extends ExchangeStructure {
				 
				 private int nInitialSimpleDefinition;
				 
				 /**
			     * Contructor del Tipo Estructura.
			     *
			     * @param boolean bRepeatable, indica si la estructura es repetible o no
			     * @param boolean bMandatory, indica si la estructura es obligatoria o no
			     * @param String strName, nombre de la Estructura
			     */
				 protected Element(String strName, boolean bRepeatable, boolean bMandatory) {
			    	
				        super(strName, bMandatory, bRepeatable);
				
					 // The array position is the offset the setters use: id_conf_pai is +0 and
					 // optimist_lock is +1. If appendSimpleDefinitions returned 2, they would be
					 // written at 2 and 3.
					 ExchangeVariable[] aVes =
		                        new ExchangeVariable[]{
		                            new ExchangeVariable_Long("id_conf_pai", "ID_CONF_PAI"),
		                            new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true)
		                        };
			
			            nInitialSimpleDefinition = this.appendSimpleDefinitions(aVes);
				}

				public Element() {
			    	
			        	// Unlike the enclosing structures, Element is built with bMandatory true
			        	// and bRepeatable false.
			        	this("element", false, true);
			        	this.writeArranger(new StructureArrangerNudeImpl(this));
			    	}

				public void setIdConfPai(Long nId_conf_pai) throws InvalidResult {
			    	
			        this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], nId_conf_pai);
			        this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		    
				}

				public void setOptimistLock(Long nOptimist_lock) throws InvalidResult {
			    	
			        this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], nOptimist_lock);
			        this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		    	
				}
				 
			 }
		 }
	}
	
	

	/**
	 * The result's only declared setter. __CenMamConfEmissionManage__.setGlobal has the same
	 * signature and writes Global at offset 0.
	 */
	void setGlobal(Global Global) throws InvalidResult;


	

}
