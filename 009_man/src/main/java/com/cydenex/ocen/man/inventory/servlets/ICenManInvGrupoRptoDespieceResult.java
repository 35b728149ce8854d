/*
 * Defines a result message whose root structure holds InvRpto entries, each carrying two Long
 * values, id_grupo_rpto and optimist_lock. The protected root constructor appends one InvRpto
 * prototype as its only complex definition and keeps the returned offset. addInvRpto and
 * removeInvRpto reach that slot through the offset and then call updateComplexStructure on the
 * same definition. InvRpto follows the same pattern for its two variables, and its setters write
 * through its own offset.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Both methods have the same signatures as the methods of the nested root structure below.
 */
public interface ICenManInvGrupoRptoDespieceResult extends Result, IValidable
{
	public void addInvRpto(InvRpto invRpto) throws InvalidResult;

	public void removeInvRpto(int n) throws InvalidResult;

	public static class __CenManInvGrupoRptoDespiece__ extends ExchangeStructure
	{
	    /**
	     * Offset returned by appendComplexDefinitions; the InvRpto slot sits at this index in the
	     * inherited complexDefinitions array.
	     */
	    private int nInitialComplexDefinition;

		protected __CenManInvGrupoRptoDespiece__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// The superclass takes mandatory before repeatable, which is the reverse of this
			// constructor's parameter order, so the two flags are swapped on the way up.
			super(strName, bMandatory, bRepeatable);
		    // This local array shadows the inherited complexDefinitions field only inside this
		    // constructor; later methods index the inherited one.
		    ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{new InvRpto()};
		    nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public __CenManInvGrupoRptoDespiece__()
		{
			this("CenManInvGrupoRptoDespiece", false, false);
			// Runs after the delegating constructor returns, so the arranger is created once the
			// InvRpto definition has been appended.
			writeArranger(new StructureArrangerNudeImpl(this));		
		}
	    public void addInvRpto(InvRpto InvRpto) throws InvalidResult
	    {
	    	// offset+0 is the only complex slot here, so the new instance goes into the InvRpto
	    	// list.
	    	readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(InvRpto);
	        updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
	    }
	    public void removeInvRpto(int n) throws InvalidResult
	    {
	    	// n is passed straight to removeInstance, with no range check in this method.
	    	readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(n);
	        updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
	    }

	}

	public static class InvRpto extends ExchangeStructure{
		/**
		 * offset+0 is id_grupo_rpto and offset+1 is optimist_lock, in the order of the array
		 * below.
		 */
		private int nInitialSimpleDefinition;
		   protected InvRpto(String strName, boolean bRepeatable, boolean bMandatory)
		    {
		       super(strName, bMandatory, bRepeatable) ;
		       ExchangeVariable[]  simpleDefinitions = new ExchangeVariable[]
		                                               {new ExchangeVariable_Long("id_grupo_rpto","Id del grupo de repuesto", true),
		    		   								     new ExchangeVariable_Long("optimist_lock","Optimist Lock",true)};
		       nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		    }
		   public InvRpto()
		  	{
		  		// Gives bRepeatable false and bMandatory true, which reach the superclass as
		  		// mandatory true, repeatable false.
		  		this ("InvRpto", false, true);
		  		writeArranger(new StructureArrangerNudeImpl(this));
		  	}

		    public void setIdGrupoRpto(Long id_grupo_rpto) throws InvalidResult
		    {
		        // Writes the value, then calls updateSimpleStructure on the same definition; every
		        // setter in these files uses this two-step order.
		        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],id_grupo_rpto);
		        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		    }
		    public void setOptimistLock(Long optimist_lock) throws InvalidResult
		    {
		        // Index offset+1 is the second entry of the definition array, optimist_lock.
		        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],optimist_lock);
		        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
		    }
	}
}
