/*
 * Builds the reply to a simulation-budget save. The root __CenManRpSimPpto__ holds one Header
 * slot, and that Header carries two Long fields: the budget id and its optimistic-lock value. A
 * caller fills a Header through its two setters and passes it to setHeader, which stores it as the
 * slot's single instance. These nested types share their names and node names with the request
 * types, but they are separate classes that only write, whereas the request classes only read.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Devolvera a traves de un data paquete el id del presupuesto de simulacion que se ha guardado
 */

public interface ICenManRpSimPptoResult extends Result, IValidable
{
	/**
	 * Implementations are expected to forward to the root's setHeader, which has the same
	 * signature.
	 */
	public void setHeader(Header head) throws InvalidResult;
	
    public static class __CenManRpSimPpto__ extends ExchangeStructure
    {
        /**
         * Base index of the root's child slots. The Header is at offset 0.
         */
        private int nInitialComplexDefinition;

        protected __CenManRpSimPpto__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            // As in the other structures, the superclass receives the mandatory flag before the
            // repeatable flag.
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions = {
                new Header(),
            };
            
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenManRpSimPpto__()
        {
            this("CenManRpSimPpto", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setHeader(Header objValue) throws InvalidResult
        {
            // Stores the Header as the only instance of slot 0, so a second call is handled
            // through writeOnlyInstance on the same slot rather than appending a new entry.
            readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(objValue);
            updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 0]);
        }
    }
    

	/*
	 * Header (optional 1 instance)
	 */
	public static class Header extends ExchangeStructure
	{
		/**
		 * Base index of the two reply fields: offset 0 is id_rp_ppto and offset 1 is
		 * optimist_lock_ppto.
		 */
		private int nInitialSimpleDefinition;

		protected Header(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("id_rp_ppto", "Id del presupuesto", true),	
				new ExchangeVariable_Long("optimist_lock_ppto", "Optimist Lock de la tabla CenmanRpSimPresupuesto", true),				
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public Header()
		{
			this("Header", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Writes the budget id into offset 0 and then refreshes that field. The refresh follows
		 * each write, as in every setter in these files.
		 */
		public void setIdRpPpto(Long objValue) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 0], objValue);
			updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 0]);
		}
		
		/**
		 * Writes the lock value into offset 1. It is the same optimist_lock_ppto field name that
		 * the request header reads.
		 */
		public void setOptimistLockPpto(Long objValue) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 1], objValue);
			updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 1]);
		}
	
	}

}
