/*
 * Declares the result tree of the calendar change exchange and lets a handler fill it. The root
 * holds one Global child carrying two Long values, id_secuencial_elementos and optimist_lock. Each
 * setter writes its value and then calls the matching update method on the same definition, so
 * those two calls belong together.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiCalLabModificacionResult extends Result, IValidable {
	
	void setGlobal(Global global) throws InvalidResult;
	
	/**
	 * Write-side root; unlike the request root it extends ExchangeStructure and uses
	 * StructureArrangerNudeImpl.
	 */
	public static class __CenBdiCalLabModificacion__ extends ExchangeStructure {
	
	    private int nInitialComplexDefinition;
	
	    protected __CenBdiCalLabModificacion__(String strName, boolean bRepeatable, boolean bMandatory) {
	        super(strName, bMandatory, bRepeatable);
	        ExchangeStructure[] complexDefinitions = {
	                new Global(),
					
					
	        };
	        this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
	    }
	
	    public __CenBdiCalLabModificacion__() {
	        this("cenBdi_Cal_Lab_Modificacion", false, false);
	        writeArranger(new StructureArrangerNudeImpl(this));
	    }
	    
	    /**
	     * Writes global as the only instance of the first complex definition, then calls
	     * updateComplexStructure on that same definition; both calls must use offset 0.
	     */
	    public void setGlobal(Global global) throws InvalidResult {
	        readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(global);
	        updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
	    }
	}
	
	public static class Global extends ExchangeStructure {
	
	    private int nInitialSimpleDefinition;
	
	    protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
	        super(strName, bMandatory, bRepeatable);
	        // Offsets for the setters: id_secuencial_elementos 0, optimist_lock 1; both are
	        // created with the extra true argument.
	        ExchangeVariable[] simpleDefinitions = {
	                new ExchangeVariable_Long("id_secuencial_elementos", "ID_SECUENCIAL_ELEMENTOS", true),
	                new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true),
					
	        };
	        this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
	    }
			
	    public Global() {
	        this("Global", false, false);
	        writeArranger(new StructureArrangerNudeImpl(this));
	    }
	    
	    /**
	     * Writes the value at offset 0 and then updates that same definition; changing one offset
	     * without the other would update a different field than the one written.
	     */
	    public void setIdSecuencialElementos(Long id_secuencial_elementos) throws InvalidResult {
	        writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], id_secuencial_elementos);
	        updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
	    }
		
	    public void setOptimistLock(Long optimist_lock) throws InvalidResult {
	        writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], optimist_lock);
	        updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
	    }
	}

}
