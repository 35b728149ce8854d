/*
 * Describes the result returned for the configuration-management exchange: a root wrapper holding
 * one Configuration record that carries only id_config, estado and optimist_lock. Values are
 * filled in through setters. Each scalar setter writes its value at the base index plus the
 * field's offset and then calls updateSimpleStructure on that same definition. setConfiguration
 * writes the record as the only instance of its slot and then calls updateComplexStructure. Every
 * setter may throw InvalidResult.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiSyPManagementConfigResult extends Result, IValidable {

	    void setConfiguration(Configuration structure) throws InvalidResult;
	    
	    /**
	     * Root wrapper of the result, whose single child slot holds the Configuration record.
	     */
	    static public class __CenBdiSyPManagementConfig__ extends ExchangeStructure {
	        private int nInitialComplexDefinition;
	        
	        protected __CenBdiSyPManagementConfig__(String strName, boolean bRepeatable, boolean bMandatory) {
	            super(strName, bMandatory, bRepeatable);
	         	
	            ExchangeStructure[] structures = {
	                    new Configuration()
	                };
	                
	                nInitialComplexDefinition = appendComplexDefinitions(structures);
	        }
	        
	        public __CenBdiSyPManagementConfig__() {
	            this("CenBdiSyPManagementConfig", false, false);
	            writeArranger(new StructureArrangerNudeImpl(this));
	        }
	                
	        public void setConfiguration(Configuration structure) throws InvalidResult {
	            // Stores the structure as the single instance of the Configuration slot. The
	            // update call that follows names the same definition, at the base plus 0, so both
	            // indices must stay equal.
	            readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(structure);
	            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
	        }

	  
	    }

	    /**
	     * Result record with three scalar fields, a subset of the request record's eighteen, and
	     * no Items child.
	     */
	    static public class Configuration extends ExchangeStructure {
	        private int nInitialSimpleDefinition;
	        
	        protected Configuration(String strName, boolean bRepeatable, boolean bMandatory) {
	            super(strName, bMandatory, bRepeatable);
	         	
	            // The order of this array fixes the setter offsets: id_config at 0, estado at 1
	            // and optimist_lock at 2.
	            ExchangeVariable[] fields = {
	                new ExchangeVariable_Long("id_config", "Id de la configuración en la BD" ),
	                new ExchangeVariable_String("estado", "estado de la configuración" ),
	                new ExchangeVariable_Long("optimist_lock", "optimist_lock", true ),
	            };
	            
	            nInitialSimpleDefinition = appendSimpleDefinitions(fields);
	        }
	        
	        public Configuration() {
	            this("configuration", false, false);
	            writeArranger(new StructureArrangerNudeImpl(this));
	        }
	                
	        /**
	         * Each setter writes the value and then calls updateSimpleStructure on the same
	         * definition. A new setter must follow the same order and use the same index in both
	         * calls.
	         */
	        public void setIdConfig(Long value) throws InvalidResult {
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
	        }

	        public void setEstado(String value) throws InvalidResult {
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
	        }

	        public void setOptimistLock(Long value) throws InvalidResult {
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
	        }

	  
	    }

	    
}
