/*
 * Defines a result whose root structure carries one alarm_cost structure holding a single Long,
 * id_alarm_cm. The root constructor appends an AlarmCost prototype and keeps its offset.
 * setAlarmCost calls writeOnlyInstance on that slot of the inherited complexDefinitions array and
 * then updateComplexStructure on the same definition. The value itself is filled in through
 * AlarmCost.setIdAlarmCm, which writes at offset+0 and then updates that variable.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanEmAcUpdateResult extends Result, IValidable
{
	public void setAlarmCost(AlarmCost alarm_cost) throws InvalidResult;

	public static class __CenmanEmAcUpdate__ extends ExchangeStructure
	{
	    /**
	     * Offset of the single AlarmCost slot in the inherited complexDefinitions array.
	     */
	    private int nInitialComplexDefinition;

		protected __CenmanEmAcUpdate__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// The superclass receives mandatory before repeatable, so the flags are swapped
			// relative to the parameters.
			super(strName, bMandatory, bRepeatable);
		    ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{new AlarmCost()};
		    nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public __CenmanEmAcUpdate__()
		{
			// Same structure name as the root of ICenmanEmAcUpdateRequest.
			this("cenman_em_acUpdate", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));		
		}
	    public void setAlarmCost(AlarmCost alarm_cost) throws InvalidResult
	    {
	    	// Unlike the list-style add methods in the other result files, this uses
	    	// writeOnlyInstance, indexing complexDefinitions directly rather than going through
	    	// readFinalStructureForWrite.
	    	complexDefinitions[nInitialComplexDefinition+0].writeOnlyInstance(alarm_cost);
	        updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
	    }

	}

	public static class AlarmCost extends ExchangeStructure{
		private int nInitialSimpleDefinition;
		   protected AlarmCost(String strName, boolean bRepeatable, boolean bMandatory)
		    {
		       super(strName, bMandatory, bRepeatable) ;
		       ExchangeVariable[]  simpleDefinitions = new ExchangeVariable[]
		                                               {new ExchangeVariable_Long ("id_alarm_cm", "ID_ALARM_CM", true)};
		       nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		    }
		   public AlarmCost()
		  	{
		  		// Neither repeatable nor mandatory.
		  		this ("alarm_cost", false, false);
		  		writeArranger(new StructureArrangerNudeImpl(this));
		  	}
		    public void setIdAlarmCm(Long id_alarm_cm) throws InvalidResult
		    {
		        // offset+0 is the only variable, id_alarm_cm.
		        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], id_alarm_cm);
		        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		    }
					
	}	
}
