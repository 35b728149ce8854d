/*
 * Builds the result message for a characteristic value insert. A root holds one list, and the list
 * holds Charact entries with a history association id, an optimistic lock value, an error id, an
 * error message and a name. Each structure registers its children at construction and keeps the
 * returned offset. Each setter writes by that offset and then updates the same definition. Data
 * goes from the Charact setters, through ListCharact.addCharact, into the root's setListCharact.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Result contract for the insert; its one method places the list of value results into the result.
 */
public interface ICenBdmEntityCharactValueInsertOUTResult extends Result, IValidable
{
	public void setListCharactValue(ListCharactValue list_charact_value)throws InvalidResult;


	static class __CenBdmEntityCharactValueInsertOUT__ extends ExchangeStructure
	{
		/**
		 * Offset returned by appendComplexDefinitions; the list definition is read at this offset
		 * plus zero.
		 */
		private int nInitialComplexDefinition;


		protected __CenBdmEntityCharactValueInsertOUT__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			// This local array shadows the inherited complexDefinitions field that the setter
			// reads.
			ExchangeStructure[] complexDefinitions = {
				new ListCharactValue()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}


		public __CenBdmEntityCharactValueInsertOUT__()
		{
			this("CenBdmEntityCharactValueInsertOUT", false, false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}


		public void setListCharactValue(ListCharactValue list_charact_value)throws InvalidResult
		{
			// The list is stored with writeOnlyInstance, while entries inside it are added and
			// removed individually.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(list_charact_value);

			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}


	static class ListCharactValue extends ExchangeStructure
	{
		private int nInitialComplexDefinition;


		protected ListCharactValue(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure[] complexDefinitions = {
				new Charact()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}


		public ListCharactValue()
		{
			this("list_charact_value", false, false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}


		public void addCharact(Charact charact)throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(charact);

			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}


		public void removeCharact(int n)throws InvalidResult
		{
			// n selects the entry that removeInstance drops, and the update then runs on the same
			// definition as in addCharact.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);

			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}


		public static class Charact extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;


			protected Charact(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);

				// The setters use these positions: id_asoc_hist 0, optimist_lock 1, iderror 2,
				// errormessage 3, nom_caracteristica 4. This layout matches the update result's
				// entry except for the first field.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_asoc_hist", "", true),
					new ExchangeVariable_Long("optimist_lock", "", true),
					new ExchangeVariable_Long("iderror", "", true),
					new ExchangeVariable_String("errormessage", ""),
					new ExchangeVariable_String("nom_caracteristica", "")
				};

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}


			public Charact()
			{
				// This passes repeatable false and mandatory true, and super receives them with
				// the mandatory flag first.
				this("charact", false, true);

				writeArranger(new StructureArrangerNudeImpl(this));
			}


			public void setIdAsocHist(Long id_asoc_hist)throws InvalidResult
			{
				// The value is written at position 0 first, then the structure is updated for that
				// same definition.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_asoc_hist);

				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}


			public void setOptimistLock(Long optimist_lock)throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock);

				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}


			public void setIderror(Long iderror)throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], iderror);

				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}


			public void setErrormessage(String errormessage)throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], errormessage);

				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}


			public void setNomCaracteristica(String nom_caracteristica)throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], nom_caracteristica);

				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}
		}
	}
}
