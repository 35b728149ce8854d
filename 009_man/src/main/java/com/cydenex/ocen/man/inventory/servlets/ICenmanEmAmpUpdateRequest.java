/*
 * Defines a request nested three levels deep: the root holds one ampUpdateGlobal, which has a Long
 * id_secuencial_inventario and one ampSecGlobal, which in turn holds a list of alarm_measu
 * entries. Each alarm_measu carries a Long cod_medida and four Doubles: val_max_ama, val_max_roj,
 * val_min_ama and val_min_roj. Each constructor appends its definitions and keeps the returned
 * offsets, and the getters read through them with a cast matching the variable type at each
 * position. A reader walks getAmpUpdateGlobal, then getAmpSecGlobal, then uses getAlarmMeasuCount
 * and getAlarmMeasu(n).
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanEmAmpUpdateRequest extends Request, IValidable
{
	public AmpUpdateGlobal getAmpUpdateGlobal() throws InvalidRequest;

	public static class __CenmanEmAmpUpdate__ extends ExchangeStructure
	{
	    /**
	     * Offset of the single AmpUpdateGlobal slot.
	     */
	    private int nInitialComplexDefinition;

		protected __CenmanEmAmpUpdate__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// Flags reach the superclass as mandatory then repeatable, the reverse of the
			// parameters.
			super(strName, bMandatory, bRepeatable);
		    ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{new AmpUpdateGlobal()};
		    nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public __CenmanEmAmpUpdate__()
		{
			// Same root name as ICenmanEmAmpUpdateResult.
			this("cenman_em_ampUpdate", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));		
		}
		public AmpUpdateGlobal getAmpUpdateGlobal() throws InvalidRequest
		{
			// Only instance 0 is read.
			return (AmpUpdateGlobal)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}

	}

	public static class AmpUpdateGlobal extends ExchangeStructure{
		private int nInitialSimpleDefinition;
		/**
		 * Separate offsets are kept because this structure appends to both the simple and the
		 * complex definition arrays.
		 */
		private int nInitialComplexDefinition;
		   protected AmpUpdateGlobal(String strName, boolean bRepeatable, boolean bMandatory)
		    {
		       super(strName, bMandatory, bRepeatable) ;
		       ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
		                                              {new ExchangeVariable_Long ("id_secuencial_inventario", "ID_SECUENCIAL_INVENTARIO", true)};
		       nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		       // Registered after the Long, in the complex array; its offset comes from
		       // appendComplexDefinitions, not from the simple count.
		       ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{new AmpSecGlobal()};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		    }

		   public AmpUpdateGlobal()
		  	{
		  		this ("ampUpdateGlobal", false, false);
		  		writeArranger(new StructureArrangerNudeImpl(this));
		  	}
		    public AmpSecGlobal getAmpSecGlobal() throws InvalidRequest
			{
				// Uses the complex offset to reach the ampSecGlobal slot and reads its first
				// instance.
				return (AmpSecGlobal)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
			}

		    public Long getIdSecuencialInventario() throws InvalidRequest
		    {    	
		    	// Uses the simple offset; the Long is the only simple variable.
		    	return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
		    }

		    /**
		     * Static nested class with its own nInitialComplexDefinition, separate from
		     * AmpUpdateGlobal's field of the same name.
		     */
		    public static class AmpSecGlobal extends ExchangeStructure
			{
			    private int nInitialComplexDefinition;

				protected AmpSecGlobal(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bMandatory, bRepeatable);
				    ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{new AlarmMeasu()};
				    nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}
				public AmpSecGlobal()
				{
					this("ampSecGlobal", false, false);
					writeArranger(new StructureArrangerNudeImpl(this));		
				}
			    public int getAlarmMeasuCount() throws InvalidRequest
			    {
			    	// Number of alarm_measu instances present in this slot.
			    	return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
			    }
				public AlarmMeasu getAlarmMeasu(int n) throws InvalidRequest
				{
					// n goes to readInstance with no range check in this method.
					return (AlarmMeasu)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n);
				}
			public static class AlarmMeasu extends ExchangeStructure{
				private int nInitialSimpleDefinition;
				   protected AlarmMeasu(String strName, boolean bRepeatable, boolean bMandatory)
				    {
				       super(strName, bMandatory, bRepeatable) ;
				       // Positions: 0 cod_medida (Long), 1 val_max_ama, 2 val_max_roj, 3
				       // val_min_ama, 4 val_min_roj (all Double); the getters below depend on this
				       // order.
				       ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
				                                              {new ExchangeVariable_Long ("cod_medida", "COD_MEDIDA", true),
													           new ExchangeVariable_Double ("val_max_ama", "VAL_MAX_AMA", true),
													           new ExchangeVariable_Double ("val_max_roj", "VAL_MAX_ROJ", true),
													           new ExchangeVariable_Double 	("val_min_ama", "VAL_MIN_AMA", true),
												               new ExchangeVariable_Double ("val_min_roj", "VAL_MIN_ROJ", true)};
				       nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				    }

				   public AlarmMeasu()
				  	{
				  		// bRepeatable false, bMandatory true.
				  		this ("alarm_measu", false, true);
				  		writeArranger(new StructureArrangerNudeImpl(this));
				  	}

				    public Long getCodMedida() throws InvalidRequest
				    {    	
				    	// Entry 0 is the only Long, so only this getter casts to Long.
				    	return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
				    }
				    public Double getValMaxAma() throws InvalidRequest
				    {    	
				    	// Entry 1, val_max_ama.
				    	return (java.lang.Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
				    }
				    public Double getValMaxRoj() throws InvalidRequest
				    {    	
				    	// Entry 2, val_max_roj; the max values come before the min values in the
				    	// array.
				    	return (java.lang.Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
				    }
				    public Double getValMinAma() throws InvalidRequest
				    {    	
				    	// Entry 3, val_min_ama.
				    	return (java.lang.Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
				    }
				    public Double getValMinRoj() throws InvalidRequest
				    {    	
				    	// Entry 4, the last definition, val_min_roj.
				    	return (java.lang.Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false);
				    }
									
				}		
		}
	}

}
