package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Request side of CenBdiIgDuplicateManageInfoByDate: a single InfoManage holding an id, a date
 * range and two further ids.
 */
public interface ICenBdiIgDuplicateManageInfoByDateRequest extends Request, IValidable
{
	public com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgDuplicateManageInfoByDateRequest.InfoManage getInfoManage() throws InvalidRequest;
	public boolean existsInfoManage();

	static class __CenBdiIgDuplicateManageInfoByDate__ extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;
		/**
		 * Held per instance, so writeSession changes only the session of this request.
		 */
		Session SESSION = new Session() { protected Session initialValue() { return new Session(); } };

		/**
		 * Constructor de la estructura (flag de repetici√≥n y obligatoriedad)
		 */
		protected __CenBdiIgDuplicateManageInfoByDate__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// ExchangeStructure3 receives the flags in this constructor's own order (repeatable,
			// mandatory).
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] argsComplexDefinitions = { new InfoManage() };
			nInitialComplexDefinition = appendComplexDefinitions(argsComplexDefinitions);
		}
		/**
		 * Constructor de la estructura
		 */
		public __CenBdiIgDuplicateManageInfoByDate__()
		{
			this("CenBdiIgDuplicateManageInfoByDate", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		/**
		 * Almacena la informaci√≥n de \u00EDndole diferente a la propia para su posterior recuperaci√≥n por mediante la llamada {@link #readSession}
		 */
		void writeSession(Session session)
		{
			// Assigns this instance's field, so other instances keep their own session.
			SESSION = session;
		}
		/**
		 * Recupera la informaci√≥n de \u00EDndole diferente a la propia para su almacenamiento con la llamada {@link #writeSession}
		 */
		Session readSession()
		{
			return SESSION;
		}
		/**
		 * Lee el valor del campo tipo InfoManage
		 */
		public com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgDuplicateManageInfoByDateRequest.InfoManage getInfoManage() throws InvalidRequest
		{
			// Only instance 0 is read, because InfoManage is built non-repeatable.
			return (com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgDuplicateManageInfoByDateRequest.InfoManage) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}
		/**
		 * Verifica la exisitencia del campo tipo InfoManage
		 */
		public boolean existsInfoManage()
		{
			// Any InvalidRequest is swallowed, so false means either absent or unreadable.
			try
			{
				return getInfoManage() != null;
			}
			catch (InvalidRequest invalidRequestexception) { }
			return false;
		}
	}

	static class InfoManage extends ExchangeStructure3
	{
		private int nInitialSimpleDefinition;

		/**
		 * Constructor de la estructura (flag de repetici√≥n y obligatoriedad)
		 */
		protected InfoManage(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			// Getter offsets follow this array's order: fecha_desde is +1 and fecha_hasta is +2,
			// both read back as java.util.Date. The name strings here are snake_case while the
			// getters are camelCase, so renaming a getter does not change which field it reads.
			ExchangeVariable[] argsSimpleDefinitions = { new ExchangeVariable_Long("id_info_management", "", true),  new ExchangeVariable_DateTime("fecha_desde", "Date From of the copy"),  new ExchangeVariable_DateTime("fecha_hasta", "Date To of the copy"),  new ExchangeVariable_Long("id_manage_criteria_row", "", true),  new ExchangeVariable_Long("id_sort_type", "", true)  };
			nInitialSimpleDefinition = appendSimpleDefinitions(argsSimpleDefinitions);
		}
		/**
		 * Constructor de la estructura
		 */
		public InfoManage()
		{
			this("InfoManage", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		/**
		 * Lee el valor del campo tipo Long
		 */
		public java.lang.Long getIdInfoManagement() throws InvalidRequest
		{
			return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		/**
		 * Verifica la exisitencia del campo tipo Long
		 */
		public boolean existsIdInfoManagement()
		{
			// Like every exists method here, returns false both when the value is null and when
			// reading it throws InvalidRequest.
			try
			{
				return getIdInfoManagement() != null;
			}
			catch (InvalidRequest invalidRequestexception) { }
			return false;
		}
		/**
		 * Lee el valor del campo tipo DateTime
		 */
		public java.util.Date getFechaDesde() throws InvalidRequest
		{
			return (java.util.Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
		/**
		 * Verifica la exisitencia del campo tipo DateTime
		 */
		public boolean existsFechaDesde()
		{
			try
			{
				return getFechaDesde() != null;
			}
			catch (InvalidRequest invalidRequestexception) { }
			return false;
		}
		/**
		 * Lee el valor del campo tipo DateTime
		 */
		public java.util.Date getFechaHasta() throws InvalidRequest
		{
			return (java.util.Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}
		/**
		 * Verifica la exisitencia del campo tipo DateTime
		 */
		public boolean existsFechaHasta()
		{
			try
			{
				return getFechaHasta() != null;
			}
			catch (InvalidRequest invalidRequestexception) { }
			return false;
		}
		/**
		 * Lee el valor del campo tipo Long
		 */
		public java.lang.Long getIdManageCriteriaRow() throws InvalidRequest
		{
			return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}
		/**
		 * Verifica la exisitencia del campo tipo Long
		 */
		public boolean existsIdManageCriteriaRow()
		{
			try
			{
				return getIdManageCriteriaRow() != null;
			}
			catch (InvalidRequest invalidRequestexception) { }
			return false;
		}
		/**
		 * Lee el valor del campo tipo Long
		 */
		public java.lang.Long getIdSortType() throws InvalidRequest
		{
			return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}
		/**
		 * Verifica la exisitencia del campo tipo Long
		 */
		public boolean existsIdSortType()
		{
			try
			{
				return getIdSortType() != null;
			}
			catch (InvalidRequest invalidRequestexception) { }
			return false;
		}
	}
}
