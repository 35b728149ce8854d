/*
 * Declares the request of an information-management query. The top structure carries nine scalar
 * fields: five Long identifiers, two String codes, and two date-time bounds for searching
 * measurements. It also carries one nested colCriteriaList. That list holds a repeatable
 * colCriteria element with a single Long colIdManageCriteria, so one request can name several
 * criteria. Every value is read through a typed getter that indexes into the definitions appended
 * at construction. Each getter has an exists companion that returns false on null or on
 * InvalidRequest. The offsets returned by the append calls are kept per instance, and every index
 * is relative to them.
 */
package com.cydenex.ocen.emi.manage.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * CenEmiInfoManageQuery
 */
public interface ICenEmiInfoManageQueryRequest extends Request, IValidable {
	ColCriteriaList getColCriteriaList() throws InvalidRequest;
	boolean existsColCriteriaList();
	Long getIdInfoManagement() throws InvalidRequest;
	boolean existsIdInfoManagement();
	Long getIdFilterPeriod() throws InvalidRequest;
	boolean existsIdFilterPeriod();
	Long getIdManageCriteria() throws InvalidRequest;
	boolean existsIdManageCriteria();
	Long getIdSortType() throws InvalidRequest;
	boolean existsIdSortType();
	Long getIdSortCriteria() throws InvalidRequest;
	boolean existsIdSortCriteria();
	String getCodInfoType() throws InvalidRequest;
	boolean existsCodInfoType();
	String getCodModule() throws InvalidRequest;
	boolean existsCodModule();
	Date getInitialDate() throws InvalidRequest;
	boolean existsInitialDate();
	Date getFinalDate() throws InvalidRequest;
	boolean existsFinalDate();
	
	/**
	 * CenEmiInfoManageQuery
	 */
	public static class __CenEmiInfoManageQuery__ extends ExchangeStructure3 {
		/**
		 * Offset of the nine simple definitions. The getters add 0 through 8, in the order of the
		 * constructor array.
		 */
		private int nInitialSimpleDefinition;
		/**
		 * Offset of the complex definitions. Only ColCriteriaList is registered, at offset + 0.
		 */
		private int nInitialComplexDefinition;
		
		protected __CenEmiInfoManageQuery__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// Order fixes the slots: idInfoManagement 0, idFilterPeriod 1, idManageCriteria 2,
			// idSortType 3, idSortCriteria 4, codInfoType 5, codModule 6, initialDate 7, finalDate
			// 8. The first seven pass an extra true argument that the two date-time fields do not.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
				new ExchangeVariable_Long("idInfoManagement", "", true),
				new ExchangeVariable_Long("idFilterPeriod", "", true),
				new ExchangeVariable_Long("idManageCriteria", "", true),
				new ExchangeVariable_Long("idSortType", "", true),
				new ExchangeVariable_Long("idSortCriteria", "", true),
				new ExchangeVariable_String("codInfoType", "", true),
				new ExchangeVariable_String("codModule", "", true),
				new ExchangeVariable_DateTime("initialDate", "Initial Date to search measurements"),
				new ExchangeVariable_DateTime("finalDate", "Final Date to search measurements")
			};
			// Simple definitions are appended before the complex ones. Each append returns its own
			// offset, so the two offset fields are tracked separately.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new ColCriteriaList()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public __CenEmiInfoManageQuery__() {
			this("CenEmiInfoManageQuery", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		public ColCriteriaList getColCriteriaList() throws InvalidRequest {
			// Reads instance 0 because colCriteriaList is built non-repeatable. The individual
			// criteria are reached through ColCriteriaList, not here.
			return (ColCriteriaList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		
		/**
		 * Returns false when the list is absent or unreadable. A list with zero colCriteria
		 * entries can still exist, so use existsColCriteria for that case.
		 */
		public boolean existsColCriteriaList() {
			try {
				return getColCriteriaList() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}
		/**
		 * Reads slot offset + 0 and casts the value to Long, matching the ExchangeVariable_Long
		 * definition in the constructor.
		 */
		public Long getIdInfoManagement() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		public boolean existsIdInfoManagement() {
			try {
				return getIdInfoManagement() != null;
			} catch (InvalidRequest ignore) {
				return false;
			}
		}
		public Long getIdFilterPeriod() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
		public boolean existsIdFilterPeriod() {
			try {
				return getIdFilterPeriod() != null;
			} catch (InvalidRequest ignore) {
				return false;
			}
		}
		public Long getIdManageCriteria() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}
		public boolean existsIdManageCriteria() {
			try {
				return getIdManageCriteria() != null;
			} catch (InvalidRequest ignore) {
				return false;
			}
		}
		public Long getIdSortType() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}
		public boolean existsIdSortType() {
			try {
				return getIdSortType() != null;
			} catch (InvalidRequest ignore) {
				return false;
			}
		}
		public Long getIdSortCriteria() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}
		public boolean existsIdSortCriteria() {
			try {
				return getIdSortCriteria() != null;
			} catch (InvalidRequest ignore) {
				return false;
			}
		}
		/**
		 * codInfoType is the sixth definition, so it is read at offset + 5 and cast to String.
		 */
		public String getCodInfoType() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}
		public boolean existsCodInfoType() {
			try {
				return getCodInfoType() != null;
			} catch (InvalidRequest ignore) {
				return false;
			}
		}
		public String getCodModule() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
		}
		public boolean existsCodModule() {
			try {
				return getCodModule() != null;
			} catch (InvalidRequest ignore) {
				return false;
			}
		}
		/**
		 * initialDate is defined with ExchangeVariable_DateTime, and this getter casts the value
		 * to java.util.Date.
		 */
		public Date getInitialDate() throws InvalidRequest {
			return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
		}
		public boolean existsInitialDate() {
			try {
				return getInitialDate() != null;
			} catch (InvalidRequest ignore) {
				return false;
			}
		}
		/**
		 * finalDate is the ninth definition, read at offset + 8. Nothing here checks that it falls
		 * after initialDate.
		 */
		public Date getFinalDate() throws InvalidRequest {
			return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
		}
		public boolean existsFinalDate() {
			try {
				return getFinalDate() != null;
			} catch (InvalidRequest ignore) {
				return false;
			}
		}
	}
	
	public static class ColCriteriaList extends ExchangeStructure3 {
		/**
		 * Offset of the single repeatable colCriteria definition inside the list.
		 */
		private int nInitialComplexDefinition;
		
		protected ColCriteriaList(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new ColCriteria()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public ColCriteriaList() {
			this("colCriteriaList", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		/**
		 * Number of colCriteria instances in the request. Pair it with getColCriteria(i) to walk
		 * them all.
		 */
		public int getColCriteriaCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}
		
		/**
		 * Selects one repeated entry by index. Single-instance reads in these classes use index 0,
		 * so with a count of 3 the entries are i = 0, 1 and 2.
		 */
		public ColCriteria getColCriteria(int i) throws InvalidRequest {
			return (ColCriteria) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i);
		}
		
		/**
		 * Unlike the null-based exists methods, this one checks the count. It is true only when at
		 * least one colCriteria was read, and false on InvalidRequest.
		 */
		public boolean existsColCriteria() {
			try {
				return getColCriteriaCount() > 0;
			} catch (InvalidRequest ex) {
				return false;
			}
		}
		
		public static class ColCriteria extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;
			
			protected ColCriteria(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_Long("colIdManageCriteria", "", true)
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			
			public ColCriteria() {
				// The only structure in this file built with bRepeatable true. That is what lets
				// ColCriteriaList hold several entries counted by getColCriteriaCount.
				this("colCriteria", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			public Long getColIdManageCriteria() throws InvalidRequest {
				// The single field colIdManageCriteria sits at this entry's offset + 0 and is cast
				// to Long.
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}
			public boolean existsColIdManageCriteria() {
				try {
					return getColIdManageCriteria() != null;
				} catch (InvalidRequest ignore) {
					return false;
				}
			}
		}
	}
}
