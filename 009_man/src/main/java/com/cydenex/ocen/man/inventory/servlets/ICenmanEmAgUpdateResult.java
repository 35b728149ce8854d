/*
 * Defines a result whose root structure holds a list of alarm_guarantee entries, each carrying one
 * Long, id_alarm_garantia. The root constructor appends an AlarmGuarantee prototype and keeps its
 * offset. addAlarmGuarantee calls addInstance on that slot of the inherited complexDefinitions
 * array and then updateComplexStructure on it. The AlarmGuarantee here has the same structure name
 * as the one in ICenmanEmAgUpdateRequest but a different single field, so the two classes cannot
 * stand in for each other.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanEmAgUpdateResult extends Result, IValidable
{
	public void addAlarmGuarantee(AlarmGuarantee alarm_guarantee) throws InvalidResult;

	public static class __CenmanEmAgUpdate__ extends ExchangeStructure
	{
	    /**
	     * Offset of the single AlarmGuarantee slot.
	     */
	    private int nInitialComplexDefinition;

		protected __CenmanEmAgUpdate__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// The superclass receives mandatory before repeatable.
			super(strName, bMandatory, bRepeatable);
		    ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{new AlarmGuarantee()};
		    nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public __CenmanEmAgUpdate__()
		{
			this("cenman_em_agUpdate", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));		
		}
	    public void addAlarmGuarantee(AlarmGuarantee alarm_guarantee) throws InvalidResult
	    {
	    	// Indexes complexDefinitions directly instead of going through
	    	// readFinalStructureForWrite, then calls updateComplexStructure on that same
	    	// definition.
	    	complexDefinitions[nInitialComplexDefinition+0].addInstance(alarm_guarantee);
	        updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
	    }

	}

	public static class AlarmGuarantee extends ExchangeStructure{
		private int nInitialSimpleDefinition;
		   protected AlarmGuarantee(String strName, boolean bRepeatable, boolean bMandatory)
		    {
		       super(strName, bMandatory, bRepeatable) ;
		       ExchangeVariable[]  simpleDefinitions = new ExchangeVariable[]
		                                               {new ExchangeVariable_Long ("id_alarm_garantia", "ID_ALARM_GARANTIA", true)};
		       nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		    }
		   public AlarmGuarantee()
		  	{
		  		// Gives bRepeatable false and bMandatory true.
		  		this ("alarm_guarantee", false, true);
		  		writeArranger(new StructureArrangerNudeImpl(this));
		  	}
		    public void setIdAlarmGarantia(Long id_alarm_garantia) throws InvalidResult
		    {
		        // offset+0 is the only variable, id_alarm_garantia.
		        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], id_alarm_garantia);
		        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		    }
	}	
}
