/*
 * Defines a request whose root structure holds a single acUpdateGlobal structure with four
 * required-flagged values: a Long id_secuencial_inventario, a Date fec_referencia and two Doubles,
 * cte_mto_ama and cte_mto_roj. The root constructor appends an AcUpdateGlobal prototype, and
 * getAcUpdateGlobal reads instance 0 of that slot. Each getter on AcUpdateGlobal reads the
 * variable at its offset and casts it to the Java type of the ExchangeVariable subclass defined at
 * that position. Reordering the definition array therefore means changing the offsets and the
 * casts together.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenmanEmAcUpdateRequest extends Request, IValidable
{
	public AcUpdateGlobal getAcUpdateGlobal() throws InvalidRequest;

	public static class __CenmanEmAcUpdate__ extends ExchangeStructure
	{
	    /**
	     * Offset of the one complex definition, AcUpdateGlobal, in the inherited
	     * complexDefinitions array.
	     */
	    private int nInitialComplexDefinition;

		protected __CenmanEmAcUpdate__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// Flags are forwarded as mandatory then repeatable, the reverse of the parameter
			// order.
			super(strName, bMandatory, bRepeatable);
		    ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{new AcUpdateGlobal()};
		    nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public __CenmanEmAcUpdate__()
		{
			// The root uses the same structure name as the root in ICenmanEmAcUpdateResult.
			this("cenman_em_acUpdate", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));		
		}
		public AcUpdateGlobal getAcUpdateGlobal() throws InvalidRequest
		{
			// Only instance 0 is read, so a request is handled as carrying one acUpdateGlobal.
			return (AcUpdateGlobal)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}

	}

	public static class AcUpdateGlobal extends ExchangeStructure{
		/**
		 * Offset of the four variables below; entries 0 to 3 follow the array order.
		 */
		private int nInitialSimpleDefinition;
		   protected AcUpdateGlobal(String strName, boolean bRepeatable, boolean bMandatory)
		    {
		       super(strName, bMandatory, bRepeatable) ;
		       ExchangeVariable[]  simpleDefinitions = new ExchangeVariable[]
		                                               {new ExchangeVariable_Long ("id_secuencial_inventario", "ID_SECUENCIAL_INVENTARIO", true),
							                            new ExchangeVariable_Date ("fec_referencia", "FEC_REFERENCIA", true),
							                            new ExchangeVariable_Double 	("cte_mto_ama", "CTE_MTO_AMA", true),
							                            new ExchangeVariable_Double 	("cte_mto_roj", "CTE_MTO_ROJ", true)};
		       nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		    }

	   public AcUpdateGlobal()
	  	{
	  		// Neither repeatable nor mandatory.
	  		this ("acUpdateGlobal", false, false);
	  		writeArranger(new StructureArrangerNudeImpl(this));
	  	}


	    public Long getIdSecuencialInventario() throws InvalidRequest
	    {    	
	    	// Passes false as the second argument of readFieldValue, as every getter in these
	    	// files does, and casts to Long because entry 0 is an ExchangeVariable_Long.
	    	return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
	    }
	    public Date getFecReferencia() throws InvalidRequest
	    {    	
	    	// Entry 1 is the ExchangeVariable_Date, hence the cast to java.util.Date.
	    	return (java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
	    }
	    public Double getCteMtoAma() throws InvalidRequest
	    {    	
	    	// Entry 2, the first Double, cte_mto_ama.
	    	return (java.lang.Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
	    }
	    public Double getCteMtoRoj() throws InvalidRequest
	    {    	
	    	// Entry 3, the last definition, cte_mto_roj.
	    	return (java.lang.Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
	    }
		
					

	}

		
}
