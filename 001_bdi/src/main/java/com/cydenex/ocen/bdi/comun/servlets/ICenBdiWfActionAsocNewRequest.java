/*
 * Reads the request for creating action associations. The root holds one ModelAsocList, which
 * holds a repeatable sequence of ModelAsoc entries, each with a graph id, a code, and a start and
 * end date-time. Handlers fetch the list with getModelAsocList, loop from 0 up to
 * getModelAsocCount, and read each entry with getModelAsoc(i) and its typed getters. Every lookup
 * adds a fixed offset to the base index returned when the definitions were registered in the
 * protected constructor.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ICenBdiWfActionAsocNewRequest extends Request, IValidable {
	public ModelAsocList getModelAsocList()
		throws InvalidRequest;
	public boolean existsModelAsocList();
	static public class __CenBdiWfActionAsocNew__ extends ExchangeStructure3 {
		private int nInitialComplexDefinition;
		/**
		 * Static and shared by every instance of this root class, and writeSession replaces it for
		 * all of them.
		 */
		static Session SESSION = new Session() {
			protected Session initialValue() {
				return new Session();
			}
		};
		protected __CenBdiWfActionAsocNew__(
			String strName,
			boolean bRepeatable,
			boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
				(ExchangeStructure)new ModelAsocList() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public __CenBdiWfActionAsocNew__() {
			this("CenBdiWfActionAsocNew", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		void writeSession(
			Session session) {
			SESSION = session;
		}
		Session readSession() {
			return SESSION;
		}
		public ModelAsocList getModelAsocList()
			throws InvalidRequest {
			// Only instance 0 is read because ModelAsocList is built non-repeatable; the
			// repetition lives one level down, in ModelAsoc.
			return (ModelAsocList)(ModelAsocList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		public boolean existsModelAsocList() {
			try {
				return (getModelAsocList() != null);
			}
			catch (InvalidRequest e) {
				return false;
			}
		}
	}
	static public class ModelAsocList extends ExchangeStructure3 {
		private int nInitialComplexDefinition;
		protected ModelAsocList(
			String strName,
			boolean bRepeatable,
			boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
				(ExchangeStructure)new ModelAsoc() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public ModelAsocList() {
			this("ModelAsocList", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		public int getModelAsocCount()
			throws InvalidRequest {
			// Counts the ModelAsoc instances received. A request carrying three entries gives 3,
			// and getModelAsoc is then read at positions 0, 1 and 2.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}
		public ModelAsoc getModelAsoc(
			int i)
			throws InvalidRequest {
			return (ModelAsoc)(ModelAsoc)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i);
		}
		public boolean existsModelAsoc() {
			try {
				// True only for one or more entries; an empty list and an InvalidRequest both give
				// false.
				return (getModelAsocCount() > 0);
			}
			catch (InvalidRequest e) {
				return false;
			}
		}
		static public class ModelAsoc extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;
			protected ModelAsoc(
				String strName,
				boolean bRepeatable,
				boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// The offsets are IdGraph 0, Code 1, InitDate 2 and EndDate 3, and the getters
				// below rely on this order.
				ExchangeVariable[] simpleDefinitions = {
					(ExchangeVariable)new ExchangeVariable_Long("IdGraph", ""),
					(ExchangeVariable)new ExchangeVariable_String("Code", ""),
					(ExchangeVariable)new ExchangeVariable_DateTime("InitDate", ""),
					(ExchangeVariable)new ExchangeVariable_DateTime("EndDate", "") };
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			public ModelAsoc() {
				// Repeatable is true here, which lets ModelAsocList carry several entries.
				this("ModelAsoc", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			public Long getIdGraph()
				throws InvalidRequest {
				return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}
			public boolean existsIdGraph() {
				try {
					return (getIdGraph() != null);
				}
				catch (InvalidRequest e) {
					return false;
				}
			}
			public String getCode()
				throws InvalidRequest {
				return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
			public boolean existsCode() {
				try {
					return (getCode() != null);
				}
				catch (InvalidRequest e) {
					return false;
				}
			}
			public Date getInitDate()
				throws InvalidRequest {
				// The cast assumes the DateTime variable yields a java.util.Date; any other stored
				// type would raise a ClassCastException here.
				return (java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}
			public boolean existsInitDate() {
				try {
					return (getInitDate() != null);
				}
				catch (InvalidRequest e) {
					return false;
				}
			}
			public Date getEndDate()
				throws InvalidRequest {
				return (java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}
			public boolean existsEndDate() {
				try {
					return (getEndDate() != null);
				}
				catch (InvalidRequest e) {
					return false;
				}
			}
		}
	}
}
