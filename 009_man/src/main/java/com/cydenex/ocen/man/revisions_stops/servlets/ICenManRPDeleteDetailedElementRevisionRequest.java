/*
 * Declares the request payload for CenMan_RP_DeleteDetailedElementRevision. The root carries two
 * Long fields, id_elemento and id_revision, plus one ListDeleteER list whose Element entries each
 * hold an id_elemento and an optimist_lock. Simple and complex children are appended through
 * separate calls, so the root keeps one offset for each. A handler reads the root fields directly,
 * then walks the list with getElementCount and getElement(i).
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManRPDeleteDetailedElementRevisionRequest extends Request,IValidable {

	public ListDeleteER getListDeleteER()throws InvalidRequest;


	public Long getIdElemento() throws InvalidRequest;


	public Long getIdRevision() throws InvalidRequest;


	static class __CenManRPDeleteDetailedElementRevision__ extends ExchangeStructure {
		/**
		 * Root field offset: id_elemento is at + 0 and id_revision at + 1.
		 */
		private int nInitialSimpleDefinition;
		/**
		 * Offset for the complex side; getListDeleteER indexes from this one, not from the simple
		 * offset.
		 */
		private int nInitialComplexDefinition;

		protected  __CenManRPDeleteDetailedElementRevision__(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("id_elemento","You go of the element revision that is going away to save"),
				new ExchangeVariable_Long("id_revision","You go of the revision that is going away to save",true)
			};

			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			ExchangeStructure[] complexDefinitions = {
			new ListDeleteER()
			};

			// Complex definitions are appended after the simple ones, and getters on each side use
			// only their own offset.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenManRPDeleteDetailedElementRevision__() {
			this("CenMan_RP_DeleteDetailedElementRevision", false, false);
       		 writeArranger(new StructureArrangerNudeImpl(this));
		}

		public ListDeleteER getListDeleteER() throws InvalidRequest {
			// Returns instance 0 of the ListDeleteER definition, the one list read from the
			// request.
			return (ListDeleteER)(ListDeleteER)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		public Long getIdElemento() throws InvalidRequest {
			return (Long)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 0],false);
		}

		public Long getIdRevision() throws InvalidRequest {
			return (Long)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 1],false);
		}

	}


	static class ListDeleteER extends ExchangeStructure {
		private int nInitialComplexDefinition;

		protected ListDeleteER(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure[] complexDefinitions = {
			new Element()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListDeleteER() {
			this("ListDeleteER", false, false);
       		 writeArranger(new StructureArrangerNudeImpl(this));
		}

		public int getElementCount () throws InvalidRequest {
			// getElement accepts indexes from 0 up to this count minus one, so a count of 0 leaves
			// no entry to read.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public Element getElement(int nIndex) throws InvalidRequest {
			return (Element)(Element)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
		}

		static public class Element extends ExchangeStructure {
			private int nInitialSimpleDefinition;

			protected  Element(String strName,boolean bRepeatable,boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);

				// Each entry pairs an element id with its lock value, and both are built with the
				// trailing true flag.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_elemento","id_elemento of revision element",true),
					new ExchangeVariable_Long("optimist_lock","optimist_lock of the revision element",true)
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
				// Read from offset + 1, the second entry in this Element's literal.
				return (Long)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 1],false);
			}

		}

	}
}
