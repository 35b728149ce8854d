/*
 * Describes the request of a historical matrix-data query and reads its fields. The outer
 * __CenBdmMeaMatrixDataHisQuery__ holds one Filter, which carries panel, node, dataset date and
 * version plus any number of repeatable Table entries naming the tables to query. Each getter
 * reads its stored field, and each exists method turns an InvalidRequest into false. The date
 * getter also converts the stored value to server time for the user of the session kept per thread
 * in THREAD_SESSION, so writeSession must have run on the same thread before getDate or
 * existsDate.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ICenBdmMeaMatrixDataHisQueryRequest extends Request, IValidable
{
	Filter getFilter() throws isf.servlets.InvalidRequest;
	boolean existsFilter();


	static class Filter extends ExchangeStructure3
	{
		/**
		 * Base indexes returned by the two append calls below; the getters add 0 to 3 to the
		 * simple one and 0 to the complex one.
		 */
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;


		protected Filter(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);

			// Positions here are fixed by the getters: panel 0, node 1, date 2, version 3. Only
			// version is built without the third argument true.
			ExchangeVariable[] simpleDefinitions = {
				new isf.servlets.ExchangeVariable_String("panel", "Panel", true),
				new isf.servlets.ExchangeVariable_Long("node", "Node id", true),
				new isf.servlets.ExchangeVariable_DateTime("date", "Dataset date", true),
				new isf.servlets.ExchangeVariable_Long("version", "Dataset version")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			// This Table prototype only declares the repeated child; the entries a request carries
			// are counted and read through getTableCount and getTable.
			ExchangeStructure[] complexDefinitions = {
				new Table()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public Filter()
		{
			this("Filter", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public String getPanel() throws isf.servlets.InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public boolean existsPanel()
		{
			try
			{
				// A stored null and an InvalidRequest from the read both give false; the other
				// exists methods follow the same rule.
				return getPanel() != null;
			}
			catch(InvalidRequest ex)
			{
				return false;
			}
		}

		public Long getNode() throws isf.servlets.InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public boolean existsNode()
		{
			try
			{
				return getNode() != null;
			}
			catch(InvalidRequest ex)
			{
				return false;
			}
		}

		/**
		*	La dataset date indicada per l'usuari. Serà convertida a server date segons la zona horaria de la sessió d'usuari
		*/
		public Date getDate() throws isf.servlets.InvalidRequest
		{
			// Converts using the user id from the current thread's session of
			// __CenBdmMeaMatrixDataHisQuery__, so that session must be written before this is
			// called. existsDate goes through the same conversion.
			return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false), __CenBdmMeaMatrixDataHisQuery__.THREAD_SESSION.get().getUser().getId());
		}

		public boolean existsDate()
		{
			try
			{
				// Also false when the conversion returns null; an exception other than
				// InvalidRequest from the conversion or the session lookup is not caught here.
				return getDate() != null;
			}
			catch(InvalidRequest ex)
			{
				return false;
			}
		}

		public Long getVersion() throws isf.servlets.InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}

		public boolean existsVersion()
		{
			try
			{
				return getVersion() != null;
			}
			catch(InvalidRequest ex)
			{
				return false;
			}
		}

		public int getTableCount() throws isf.servlets.InvalidRequest
		{
			// existsTable treats a count of zero as no tables.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public Table getTable(int n) throws isf.servlets.InvalidRequest
		{
			// getFilter reads instance 0 through the same call, so n counts from 0 up to
			// getTableCount() - 1.
			return (Table)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
		}

		public boolean existsTable()
		{
			try
			{
				return getTableCount() > 0;
			}
			catch(InvalidRequest ex)
			{
				return false;
			}
		}


		public static class Table extends ExchangeStructure3
		{
			private int nInitialSimpleDefinition;


			protected Table(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);

				ExchangeVariable[] simpleDefinitions = {
					new isf.servlets.ExchangeVariable_String("table_name", "Table to query", true)
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Table()
			{
				// Built with bRepeatable true, while Filter and the outer holder pass false.
				this("table", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public String getTableName() throws isf.servlets.InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public boolean existsTableName()
			{
				try
				{
					return getTableName() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}
		}
	}

	static class __CenBdmMeaMatrixDataHisQuery__ extends ExchangeStructure3
	{
		/**
		 * Session held for each thread. It feeds Filter.getDate and readSession, and
		 * writeSession sets it for the current thread only.
		 */
		private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>() {
			// A thread that never called writeSession gets this fresh Session, and getDate then
			// reads its user.
			@Override protected Session initialValue()
			{
				return new Session();
			}
		};

		private int nInitialComplexDefinition;


		protected __CenBdmMeaMatrixDataHisQuery__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);

			ExchangeStructure[] complexDefinitions = {
				new Filter()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenBdmMeaMatrixDataHisQuery__()
		{
			this("CenBdmMeaMatrixDataHisQuery", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Package-private; the value stays on this thread until set again, since nothing here
		 * removes it.
		 */
		void writeSession(Session mySession)
		{
			THREAD_SESSION.set(mySession);
		}

		Session readSession()
		{
			return THREAD_SESSION.get();
		}

		public Filter getFilter() throws isf.servlets.InvalidRequest
		{
			// Reads instance 0 of the Filter slot; Filter is built non-repeatable, so one instance
			// is read.
			return (Filter)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		public boolean existsFilter()
		{
			try
			{
				return getFilter() != null;
			}
			catch(InvalidRequest ex)
			{
				return false;
			}
		}
	}
}
