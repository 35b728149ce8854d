/*
 * Defines a result whose root structure holds a list of alarm_measu entries, each carrying one
 * Long, id_alarm_pm. The root constructor appends an AlarmMeasu prototype and keeps its offset.
 * addAlarmMeasu adds the given instance to that slot of the inherited complexDefinitions array and
 * then calls updateComplexStructure on it. This AlarmMeasu shares its structure name with the one
 * in ICenmanEmAmpUpdateRequest but has only this single field.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanEmAmpUpdateResult extends Result, IValidable
{
	public void addAlarmMeasu(AlarmMeasu alarm_measu) throws InvalidResult;

	public static class __CenmanEmAmpUpdate__ extends ExchangeStructure
	{
	    /**
	     * Offset of the single AlarmMeasu slot.
	     */
	    private int nInitialComplexDefinition;

		protected __CenmanEmAmpUpdate__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// The superclass receives mandatory before repeatable.
			super(strName, bMandatory, bRepeatable);
		    ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{new AlarmMeasu()};
		    nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public __CenmanEmAmpUpdate__()
		{
			this("cenman_em_ampUpdate", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));		
		}
	    public void addAlarmMeasu(AlarmMeasu alarm_measu) throws InvalidResult
	    {
	    	// Indexes complexDefinitions directly rather than through readFinalStructureForWrite.
	    	complexDefinitions[nInitialComplexDefinition+0].addInstance(alarm_measu);
	        
	    	updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
	    }

	}

	public static class AlarmMeasu extends ExchangeStructure{
		private int nInitialSimpleDefinition;
		   protected AlarmMeasu(String strName, boolean bRepeatable, boolean bMandatory)
		    {
		       super(strName, bMandatory, bRepeatable) ;
		       ExchangeVariable[]  simpleDefinitions = new ExchangeVariable[]
		                                               {new ExchangeVariable_Long ("id_alarm_pm", "ID_ALARM_PM", true)};
		       nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		    }
		   public AlarmMeasu()
		  	{
		  		// bRepeatable false, bMandatory true.
		  		this ("alarm_measu", false, true);
		  		writeArranger(new StructureArrangerNudeImpl(this));
		  	}
		    public void setIdAlarmPm(Long id_alarm_pm) throws InvalidResult
		    {
		        // offset+0 is the only variable, id_alarm_pm; the value is written first, then
		        // updateSimpleStructure runs on the same definition.
		        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], id_alarm_pm);
		        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		    }
					
	}	
}
