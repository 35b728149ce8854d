/*
 * Declares the request payload for CenMan_RP_CalculateWeightElementRevision as a tree of
 * ExchangeStructure definitions. The root holds one ListElement. The list holds Element entries,
 * and each entry carries id_elemento, optimist_lock and peso. Each constructor appends its child
 * definitions to the superclass and keeps the start offset it gets back, and each getter reads at
 * that offset plus the child's position in the array literal. A handler walks the tree from the
 * root: getListElement, then getElementCount and getElement(i), then the field getters.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManRPCalculateWeightElementRevisionRequest extends Request,IValidable {

	public ListElement getListElement()throws InvalidRequest;


	static class __CenManRPCalculateWeightElementRevision__ extends ExchangeStructure {
		/**
		 * Offset returned by appendComplexDefinitions; ListElement is read at offset + 0.
		 */
		private int nInitialComplexDefinition;

		protected  __CenManRPCalculateWeightElementRevision__(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure[] complexDefinitions = {
			new ListElement()
			};

			// Getters add a child's place in the literal to this offset, so reordering the literal
			// changes which child each getter reads.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenManRPCalculateWeightElementRevision__() {
			this("CenMan_RP_CalculateWeightElementRevision", false, false);
       		 // The arranger is attached only by this no-arg constructor, after this(...) has
       		 // appended every definition.
       		 writeArranger(new StructureArrangerNudeImpl(this));
		}

		public ListElement getListElement() throws InvalidRequest {
			// Reads instance 0 of the list definition, so only the first list in the request is
			// returned.
			return (ListElement)(ListElement)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

	}



	static class ListElement extends ExchangeStructure {
		private int nInitialComplexDefinition;

		protected  ListElement(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure[] complexDefinitions = {
				new Element()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListElement() {
			this("ListElement", false, false);
       		 writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Valid indexes for getElement run from 0 to this count minus one; a count of 3 allows
		 * indexes 0, 1 and 2.
		 */
		public int getElementCount () throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public Element getElement(int nIndex) throws InvalidRequest {
			return (Element)(Element)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
		}

		static public class Element extends ExchangeStructure {
			/**
			 * id_elemento, optimist_lock and peso sit at this offset + 0, + 1 and + 2.
			 */
			private int nInitialSimpleDefinition;

			protected  Element(String strName,boolean bRepeatable,boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);

				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_elemento","element revision that is going away to recalculate data",true),
					new ExchangeVariable_Long("optimist_lock","optimist_lock  of the elemen",true),
					new ExchangeVariable_Double("peso","weight of the element",true)
				};

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Element() {
				this("element", false, true);
       			 writeArranger(new StructureArrangerNudeImpl(this));
			}

			public Long getIdElemento() throws InvalidRequest {
				return (Long)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 0],false);
			}

			public Long getOptimistLock() throws InvalidRequest {
				return (Long)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 1],false);
			}

			public Double getPeso() throws InvalidRequest {
				// The value read at offset + 2 is cast to Double and returned boxed.
				return (Double)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 2],false);
			}

		}

	}
}
