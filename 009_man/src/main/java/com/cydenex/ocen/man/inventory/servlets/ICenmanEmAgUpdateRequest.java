/*
 * Defines a request nested three levels deep: the root holds one agUpdateGlobal, which has a Long
 * id_secuencial_inventario and one agSecGlobal, which in turn holds a list of alarm_guarantee
 * entries. Each alarm_guarantee carries three Longs: id_garantia, num_dias_ama and num_dias_roj.
 * Every constructor appends its own definitions and keeps the returned offsets, and the getters
 * index the inherited arrays through them. A reader walks getAgUpdateGlobal, then getAgSecGlobal,
 * then uses getAlarmGuaranteeCount and getAlarmGuarantee(n) to visit the entries, each step
 * reading through the complex-definition offset of the structure it is called on.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanEmAgUpdateRequest extends Request, IValidable
{
	public AgUpdateGlobal getAgUpdateGlobal() throws InvalidRequest;

	public static class __CenmanEmAgUpdate__ extends ExchangeStructure
	{
	    /**
	     * Offset of the single AgUpdateGlobal slot.
	     */
	    private int nInitialComplexDefinition;

		protected __CenmanEmAgUpdate__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// Flags go to the superclass as mandatory then repeatable.
			super(strName, bMandatory, bRepeatable);
		    ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{new AgUpdateGlobal()};
		    nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public __CenmanEmAgUpdate__()
		{
			// Shares its root name with ICenmanEmAgUpdateResult.
			this("cenman_em_agUpdate", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));		
		}
		public AgUpdateGlobal getAgUpdateGlobal() throws InvalidRequest
		{
			// Reads instance 0 only; the request carries one agUpdateGlobal.
			return (AgUpdateGlobal)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}

	}

	public static class AgUpdateGlobal extends ExchangeStructure{
		/**
		 * AgUpdateGlobal appends to both arrays, so it keeps one offset for simple definitions and
		 * another for complex ones; they index different arrays and are not interchangeable.
		 */
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;
		   protected AgUpdateGlobal(String strName, boolean bRepeatable, boolean bMandatory)
		    {
		       super(strName, bMandatory, bRepeatable) ;
		       ExchangeVariable[]  simpleDefinitions = new ExchangeVariable[]
		                                               {new ExchangeVariable_Long ("id_secuencial_inventario", "ID_SECUENCIAL_INVENTARIO", true)};
		       nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		        // Appended after the simple definitions, in a separate array, so its offset is
		        // independent of the Long above.
		        ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{new AgSecGlobal()};	
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		    }

	   public AgUpdateGlobal()
	  	{
	  		this ("agUpdateGlobal", false, false);
	  		writeArranger(new StructureArrangerNudeImpl(this));
	  	}

	    public AgSecGlobal getAgSecGlobal() throws InvalidRequest
		{
			// Instance 0 of the agSecGlobal slot, found through the complex offset rather than the
			// simple one.
			return (AgSecGlobal)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}

	    public Long getIdSecuencialInventario() throws InvalidRequest
	    {    	
	    	// Uses the simple offset; entry 0 is the only simple variable.
	    	return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
	    }
		
		/**
		 * A static nested class, so its private nInitialComplexDefinition is a separate field from
		 * the one in AgUpdateGlobal and holds this structure's own offset.
		 */
		public static class AgSecGlobal extends ExchangeStructure
		{
		    private int nInitialComplexDefinition;

			protected AgSecGlobal(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
			    ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{new AlarmGuarantee()};
			    nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}
			public AgSecGlobal()
			{
				this("agSecGlobal", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));		
			}
		    public int getAlarmGuaranteeCount() throws InvalidRequest
		    {
		    	// Returns how many alarm_guarantee instances the request holds in this slot.
		    	return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		    }
			public AlarmGuarantee getAlarmGuarantee(int n) throws InvalidRequest
			{
				// n is passed to readInstance with no range check in this method.
				return (AlarmGuarantee)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n);
			}
		public static class AlarmGuarantee extends ExchangeStructure{
		private int nInitialSimpleDefinition;
		   /**
		    * Offsets 0, 1 and 2 map to id_garantia, num_dias_ama and num_dias_roj.
		    */
		   protected AlarmGuarantee(String strName, boolean bRepeatable, boolean bMandatory)
		    {
		       super(strName, bMandatory, bRepeatable) ;
		       ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
		                                              {new ExchangeVariable_Long ("id_garantia", "ID_GARANTIA", true),
							                           new ExchangeVariable_Long 	("num_dias_ama", "NUM_DIAS_AMA", true),							                           
							                           new ExchangeVariable_Long 	("num_dias_roj", "NUM_DIAS_ROJ", true)};
		       nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		    }

		   public AlarmGuarantee()
		  	{
		  		// Gives bRepeatable false and bMandatory true.
		  		this ("alarm_guarantee", false, true);
		  		writeArranger(new StructureArrangerNudeImpl(this));
		  	}

		    public Long getIdGarantia() throws InvalidRequest
		    {    	
		    	return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
		    }
		    public Long getNumDiasAma() throws InvalidRequest
		    {    	
		    	// Entry 1, num_dias_ama.
		    	return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
		    }
		    public Long getNumDiasRoj() throws InvalidRequest
		    {    	
		    	// Entry 2, the last of the three Longs, num_dias_roj.
		    	return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
		    }
							
		}		
		}
	}
}
