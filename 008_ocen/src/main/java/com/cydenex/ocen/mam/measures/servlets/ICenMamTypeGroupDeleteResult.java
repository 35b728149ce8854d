package com.cydenex.ocen.mam.measures.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * <p>Title: NMamTypeGroupDelete</p>
 */

//------------------------------------------------------------------------------
public interface ICenMamTypeGroupDeleteResult extends Result,IValidable
{

// METHODS APPEARING IN THE RELATED HTML DOCUMENT ==============================
	void setGlobal(Global value	//!<Structure of bussiness data
			) throws InvalidResult;

	//---------------------------------------------------------------
	//------------------------------------------------------------------------------
	//=========================================================================
	public static class __CenMamTypeGroupDelete__ extends ExchangeStructure
	{

		private int nInitialComplexDefinition;

		//-------------------------------------------------------------------------------
		protected __CenMamTypeGroupDelete__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// The public constructor passes false for both flags, so the order of the two flags
			// makes no difference on that path.
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] __complexDefinitions = new ExchangeStructure[] {new Global()};
			nInitialComplexDefinition = appendComplexDefinitions( __complexDefinitions );
		}

		//-------------------------------------------------------------------------------
		public __CenMamTypeGroupDelete__()
		{
			this("CenMamTypeGroupDelete",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		//-------------------------------------------------------------------------------

		/**
		 * La estructura Global del Result
		 * @param value value
		 * @throws InvalidResult  en el Result
		 */
		public void setGlobal(Global value) throws InvalidResult {
			// Offset 0 selects Global for both the write and the update, so the two must change
			// together.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(value);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}


		//-------------------------------------------------------------------------------
	} // End of class __CenMamTypeGroupDelete__

	//------------------------------------------------------------------------------
	/**
	 Structure used to return a response
	 */
	public static class Global extends ExchangeStructure
	{

		private int nInitialSimpleDefinition;

		//---------------------------------------------------------------
		protected Global( String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);
			// Only the id is sent back. Unlike the request, the result has no optimist_lock field.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_Long("id_type_group_mea", "Type Group Measure Id", true),
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}


		//---------------------------------------------------------------
		// Structure and variable constructors. Allways nude.
		//---------------------------------------------------------------
		public Global() 
		{
			this("Global",false,false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Sets the id of the type group measure
		 * @param value id of the type group measure
		 * @throws InvalidResult on the Result
		 */
		public void setIdTypeGroupMea(Long value) throws InvalidResult {
			// This setter takes a Long, so a null can be passed through to writeFieldValueObj.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], value);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}


		//-------------------------------------------------------------------------------
	} // End of class Global

	//-------------------------------------------------------------------------------

} // End of interface ICenMamTypeGroupDeleteResult
