/*
 * Describes the request of a historic-data scheduler call as an exchange structure holding a
 * repeatable List node, each entry carrying an entity type, an entity id and a start and end
 * timestamp. The interface methods are served by the nested root structure, which appends one List
 * definition and reads its instances by position. The two date getters convert the value they read
 * to a server date for the user of the session in a static per-thread slot, so writeSession must
 * run on the same thread before they are called.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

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

public interface ICenBdiSchedulerGetHistoricDataRequest extends Request, IValidable
{
	public int getListCount() throws InvalidRequest;

	/**
	 * Here List names the nested class below, not java.util.List, which is not imported.
	 */
	public List getList(int index) throws InvalidRequest;

	public boolean existsList();

	static class __CenBdiSchedulerGetHistoricData__ extends ExchangeStructure3
	{
		/**
		 * Holds the index returned by appendComplexDefinitions; every accessor adds the position
		 * of its definition in the appended array, here 0 for List.
		 */
		private int nInitialComplexDefinition;

		/**
		 * One session is held for each thread. writeSession replaces it for the current thread
		 * only, and the List date getters read it directly.
		 */
		private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>()
				{
			protected Session initialValue()
			{
				return new Session();
			}
				};

				protected __CenBdiSchedulerGetHistoricData__(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bRepeatable, bMandatory);
					// The array holds one entry, so the offset used by the accessors is always 0;
					// a further node would be appended here and read at its own position.
					ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
					complexDefinitions[0] = new List();
					nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}

				public __CenBdiSchedulerGetHistoricData__()
				{
					this("CenBdiSchedulerGetHistoricData", false, false);
					// Only this constructor writes an arranger, and it does so after the protected
					// constructor has appended the definitions; the protected constructor alone
					// leaves none.
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				void writeSession(Session session)
				{
					THREAD_SESSION.set(session);
				}

				/**
				 * On a thread that never called writeSession, ThreadLocal returns a fresh Session
				 * from initialValue, and that Session is shared by every instance on the thread
				 * because the slot is static.
				 */
				Session readSession()
				{
					return THREAD_SESSION.get();
				}

				public int getListCount() throws InvalidRequest
				{
					return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
				}

				public List getList(int index) throws InvalidRequest
				{
					return ((List) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index));
				}

				/**
				 * Returns false both for an empty list and when the count can't be read because
				 * InvalidRequest is thrown.
				 */
				public boolean existsList()
				{
					try
					{
						return getListCount() > 0;
					}
					catch (InvalidRequest ex)
					{
						return false;
					}
				}
	}

	static class List extends ExchangeStructure3
	{
		private int nInitialSimpleDefinition;

		protected List(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			// This order fixes the offsets the getters use: 0 type, 1 id, 2 start, 3 end; a
			// reordering here must be matched in the getters.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[4];
			simpleDefinitions[0] = new ExchangeVariable_String("tipo_entidad", "", true);
			simpleDefinitions[1] = new ExchangeVariable_Long("id_entidad", "ID_OT", true);
			simpleDefinitions[2] = new ExchangeVariable_DateTime("fec_inicio_ts", "FEC_INICIO_TS");
			simpleDefinitions[3] = new ExchangeVariable_DateTime("fec_fin_ts", "FEC_FIN_TS");
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public List()
		{
			this("List", true, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public String getTipoEntidad() throws InvalidRequest
		{
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		/**
		 * Returns false on a null value or on InvalidRequest; only that exception is caught.
		 */
		public boolean existsTipoEntidad()
		{
			try
			{
				return getTipoEntidad() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public Long getIdEntidad() throws InvalidRequest
		{
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public boolean existsIdEntidad()
		{
			try
			{
				return getIdEntidad() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public Date getFecInicioTs() throws InvalidRequest
		{
			// The date is converted using the user id of the thread's session, so a session with a
			// user must be set first. existsFecInicioTs catches only InvalidRequest, so any other
			// failure here reaches its caller.
			return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false), __CenBdiSchedulerGetHistoricData__.THREAD_SESSION.get().getUser().getId());
		}

		public boolean existsFecInicioTs()
		{
			try
			{
				return getFecInicioTs() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public Date getFecFinTs() throws InvalidRequest
		{
			// Same conversion as the start date, using the same thread's session user.
			return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false), __CenBdiSchedulerGetHistoricData__.THREAD_SESSION.get().getUser().getId());
		}

		public boolean existsFecFinTs()
		{
			try
			{
				return getFecFinTs() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}
	}
}
