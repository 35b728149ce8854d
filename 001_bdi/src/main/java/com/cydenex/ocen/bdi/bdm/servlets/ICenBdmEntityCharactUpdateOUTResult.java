/*
 * Builds the result message for a characteristic update. A root structure holds one list, and the
 * list holds any number of Charact entries. Each entry carries an id, an optimistic lock value, an
 * error id, an error message and a name. Every structure registers its children in its constructor
 * and keeps the offset that the append call returns. Each setter indexes the inherited definition
 * arrays from that offset, writes the value and then calls the matching update method on the same
 * definition. Data goes from the Charact setters, through ListCharact.addCharact, into the root's
 * setListCharact.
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
 * Result contract for the update; its one method puts the characteristic list into the result.
 */
public interface ICenBdmEntityCharactUpdateOUTResult extends Result, IValidable
{
	public void setListCharact(ListCharact list_charact)throws InvalidResult;


	static class __CenBdmEntityCharactUpdateOUT__ extends ExchangeStructure
	{
		/**
		 * Offset returned by appendComplexDefinitions; the list definition is read at this offset
		 * plus zero in the inherited complexDefinitions array.
		 */
		private int nInitialComplexDefinition;


		protected __CenBdmEntityCharactUpdateOUT__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			// This local array shadows the inherited complexDefinitions field, and setListCharact
			// reads the inherited field, not this array.
			ExchangeStructure[] complexDefinitions = {
				new ListCharact()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}


		public __CenBdmEntityCharactUpdateOUT__()
		{
			this("CenBdmEntityCharactUpdateOUT", false, false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}


		public void setListCharact(ListCharact list_charact)throws InvalidResult
		{
			// The root stores its list with writeOnlyInstance, while ListCharact stores its
			// entries with addInstance and removeInstance.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(list_charact);

			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}


	static class ListCharact extends ExchangeStructure
	{
		private int nInitialComplexDefinition;


		protected ListCharact(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure[] complexDefinitions = {
				new Charact()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}


		public ListCharact()
		{
			this("list_charact", false, false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}


		public void addCharact(Charact charact)throws InvalidResult
		{
			// Each call adds one more entry instance to the list, and the structure is then
			// updated for that same definition.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(charact);

			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}


		public void removeCharact(int n)throws InvalidResult
		{
			// n selects the entry to drop, as interpreted by removeInstance; the update call
			// mirrors the one in addCharact.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);

			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}


		public static class Charact extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;


			protected Charact(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);

				// The setters address these by position: id_caracteristica 0, optimist_lock 1,
				// iderror 2, errormessage 3, nom_caracteristica 4. Reordering or inserting entries
				// here shifts every setter index below.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_caracteristica", "", true),
					new ExchangeVariable_Long("optimist_lock", "", true),
					new ExchangeVariable_Long("iderror", "", true),
					new ExchangeVariable_String("errormessage", ""),
					new ExchangeVariable_String("nom_caracteristica", "")
				};

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}


			public Charact()
			{
				// This passes repeatable false and mandatory true, and the delegating constructor
				// hands them to super with the mandatory flag first.
				this("charact", false, true);

				writeArranger(new StructureArrangerNudeImpl(this));
			}


			public void setIdCaracteristica(Long id_caracteristica)throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_caracteristica);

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
