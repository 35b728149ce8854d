/*
 * Describes the request read when history records are updated: a root __CenLabHistoricUpdate__
 * holds one ListHistoric, which holds a list of Historic entries. Each Historic carries
 * id_history, observations and optimist_lock. Every constructor registers its definitions and
 * keeps the start position the append call returns, and every getter reads the slot at that start
 * plus a fixed offset. A handler calls getListHistoric, then loops getHistoric over indexes 0 to
 * getHistoricCount minus 1, reading each entry's fields.
 */
package com.cydenex.ocen.lab.mnto.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenLabHistoricUpdateRequest
extends Request,
        IValidable
{
	// --
	// -- begin specific methods
	// --
	/**
	 *
	 * <p>server parameters for updating historic of version codHis</p>
	 *
	 */
	public ListHistoric getListHistoric()
		throws InvalidRequest;

	// --
	// -- end specific methods
	// --

	public static class __CenLabHistoricUpdate__
	extends ExchangeStructure
	{
		/**
		 * Start position of the ListHistoric child; getListHistoric reads offset 0 from it.
		 */
		private int nInitialComplexDefinition;  //First complex xs position

		protected __CenLabHistoricUpdate__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = { new ListHistoric() };
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		} //__CenLabHistoricUpdate__

		public __CenLabHistoricUpdate__()
		{
			this("CenLabHistoricUpdate", false, false);
			writeArranger(new StructureArrangerNudeImpl( this)); //inject default arranger
		} //__CenLabHistoricUpdate__


	// specific methods
	public ListHistoric getListHistoric()
		throws InvalidRequest
	{
		// Reads only the first ListHistoric instance; the entries themselves are reached through
		// its getHistoric.
		return (ListHistoric) ((ListHistoric)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0));
	} //getListHistoric

	}       //__CenLabHistoricUpdate__


	/**
	 *
	 * <p>ListHistoric</p>
	 */
	public static class ListHistoric
	extends ExchangeStructure
	{
		/**
		 * ListHistoric has no simple fields, so only its complex start position is kept.
		 */
		private int nInitialComplexDefinition;  //First complex xs position

		protected ListHistoric(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = { new Historic() };
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		} //ListHistoric

		public ListHistoric()
		{
			this("ListHistoric", false, false);
			writeArranger(new StructureArrangerNudeImpl( this)); //inject default arranger
		} //ListHistoric


	// specific methods
	public int getHistoricCount()
		throws InvalidRequest
	{
		// Number of Historic entries in the request; with 2 entries it returns 2, and getHistoric
		// accepts 0 and 1.
		return this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
	} //getHistoricCount

	public Historic getHistoric(int nIndex)
		throws InvalidRequest
	{
		// Casts the entry at nIndex; the index is passed straight to readInstance without a range
		// check here.
		return (Historic) ((Historic)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(nIndex));
	} //getHistoric

	public static class Historic
	extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;  //First simple/array xs position

		protected Historic(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			// Offsets follow array order: id_history 0, observations 1, optimist_lock 2;
			// observations is the only field built without the third true argument.
			ExchangeVariable[] simpleDefinitions =
			{
				new ExchangeVariable_Long(
					"id_history",
					"HISTORY ID",
					true)
				,
				new ExchangeVariable_String(
					"observations",
					"OBSERVATIONS")
				,
				new ExchangeVariable_Long(
					"optimist_lock",
					"OPTIMIST_LOCK",
					true)
				,
			};
			this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		} //Historic

		public Historic()
		{
			// Passes true as the third argument, unlike ListHistoric's no-arg constructor.
			this("Historic", false, true);
			writeArranger(new StructureArrangerNudeImpl( this)); //inject default arranger
		} //Historic


	// specific methods
		/**
	 * <p>HISTORY ID</p>
		 */
	public Long getIdHistory()
		throws InvalidRequest
	{
		return (Long) this.readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 0] , false);
	} //getIdHistory
		/**
	 * <p>OBSERVATIONS</p>
		 */
	public String getObservations()
		throws InvalidRequest
	{
		// Cast to String because offset 1 is the ExchangeVariable_String named observations.
		return (String) this.readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 1] , false);
	} //getObservations
		/**
	 * <p>OPTIMIST_LOCK</p>
		 */
	public Long getOptimistLock()
		throws InvalidRequest
	{
		// Offset 2 must stay in step with optimist_lock's place in the constructor's array.
		return (Long) this.readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 2] , false);
	} //getOptimistLock

	}       //Historic

	}   //ListHistoric

}
