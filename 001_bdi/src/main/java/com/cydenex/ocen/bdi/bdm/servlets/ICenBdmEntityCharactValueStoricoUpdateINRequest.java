/*
 * Reads the request that updates a characteristic value's history. The root carries its own
 * association id next to a list of Charact entries. Each entry holds a number, an enum text, a
 * free text, start and end date-times and a comment, with no per-entry ids. Getters read the
 * inherited definitions by offset and cast the raw value. The exists methods return false on null
 * or on InvalidRequest. The date getters convert dates to server time through the user of the
 * session stored per thread by writeSession. That ThreadLocal has no initial value, so a thread
 * that never calls writeSession gets null.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Request contract: the list of values and the single association id at the root.
 */
public interface ICenBdmEntityCharactValueStoricoUpdateINRequest extends Request, IValidable
{
	public boolean existsListCharactValue();

	public ListCharactValue getListCharactValue()throws InvalidRequest;

	public boolean existsIdAsoc();

	public Long getIdAsoc()throws InvalidRequest;


	/**
	 * The root holds both a simple and a complex definition, each with its own offset.
	 */
	static class __CenBdmEntityCharactValueStoricoUpdateIN__ extends ExchangeStructure3
	{
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;


		protected __CenBdmEntityCharactValueStoricoUpdateIN__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);

			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("id_asoc", "", true)
			};

			// The simple definitions are appended before the complex ones; each offset indexes
			// only its own array.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			ExchangeStructure[] complexDefinitions = {
				new ListCharactValue()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}


		public __CenBdmEntityCharactValueStoricoUpdateIN__()
		{
			this("CenBdmEntityCharactValueStoricoUpdateIN", false, false);

			writeArranger(new StructureArrangerNudeImpl2(this));
		}


		// Session written by the current thread; its user decides the time zone conversion of
		// the request dates
		private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>();


		/**
		 * This sets the session for the current thread, used by every Charact date getter on
		 * this thread. It must be written before any date is read or checked.
		 */
		void writeSession(Session session)
		{
			THREAD_SESSION.set(session);
		}


		/**
		 * On a thread that never called writeSession this returns null, because this ThreadLocal,
		 * unlike the insert request's, has no initialValue.
		 */
		Session readSession()
		{
			return THREAD_SESSION.get();
		}


		public ListCharactValue getListCharactValue()throws InvalidRequest
		{
			// Only instance 0 is read, the same as in the insert request.
			return (ListCharactValue)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}


		public boolean existsListCharactValue()
		{
			try
			{
			return getListCharactValue() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}


		public boolean existsIdAsoc()
		{
			try
			{
			// InvalidRequest and a null id both become false.
			return getIdAsoc() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}


		public Long getIdAsoc()throws InvalidRequest
		{
			// Position 0 of the root's own simple definitions, separate from the positions inside
			// Charact.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
	}


	static class ListCharactValue extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;


		protected ListCharactValue(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);

			ExchangeStructure[] complexDefinitions = {
				new Charact()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}


		public ListCharactValue()
		{
			this("list_charact_value", false, false);

			writeArranger(new StructureArrangerNudeImpl2(this));
		}


		public boolean existsCharact()
		{
			try
			{
			// A list with zero entries counts as absent.
			return getCharactCount() > 0;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}


		public int getCharactCount()throws InvalidRequest
		{
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}


		public Charact getCharact(int n)throws InvalidRequest
		{
			// n should run from 0 to getCharactCount() minus 1.
			return (Charact)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
		}


		public static class Charact extends ExchangeStructure3
		{
			private int nInitialSimpleDefinition;


			protected Charact(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);

				// The getters use these positions: valor_numero 0, valor_enum 1, valor_cadena 2,
				// fec_hor_inicio 3, fec_hor_fin 4, comentario 5. Each is two lower than in the
				// insert request because the ids are not here.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Double("valor_numero", ""),
					new ExchangeVariable_String("valor_enum", ""),
					new ExchangeVariable_String("valor_cadena", ""),
					new ExchangeVariable_DateTime("fec_hor_inicio", "", true),
					new ExchangeVariable_DateTime("fec_hor_fin", ""),
					new ExchangeVariable_String("comentario", "")
				};

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}


			public Charact()
			{
				this("charact", true, false);

				writeArranger(new StructureArrangerNudeImpl2(this));
			}


			public boolean existsValorNumero()
			{
				try
				{
				return getValorNumero() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}


			public boolean existsValorEnum()
			{
				try
				{
				return getValorEnum() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}


			public boolean existsValorCadena()
			{
				try
				{
				return getValorCadena() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}


			public boolean existsFecHorInicio()
			{
				try
				{
				// This goes through the time zone conversion and needs the session to have a user.
				// Only InvalidRequest is caught.
				return getFecHorInicio() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}


			public boolean existsFecHorFin()
			{
				try
				{
				// The end date takes the same conversion path, so the result depends on the
				// thread's session too.
				return getFecHorFin() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}


			public boolean existsComentario()
			{
				try
				{
				return getComentario() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}


			public Double getValorNumero()throws InvalidRequest
			{
				return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}


			public String getValorEnum()throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}


			public String getValorCadena()throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}


			public Date getFecHorInicio()throws InvalidRequest
			{
				// If this thread never called writeSession, THREAD_SESSION.get() returns null and
				// this line throws NullPointerException, which existsFecHorInicio does not catch.
				return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false), __CenBdmEntityCharactValueStoricoUpdateIN__.THREAD_SESSION.get().getUser().getId());
			}


			public Date getFecHorFin()throws InvalidRequest
			{
				// The conversion is the same as for the start date but reads position 4.
				return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false), __CenBdmEntityCharactValueStoricoUpdateIN__.THREAD_SESSION.get().getUser().getId());
			}


			public String getComentario()throws InvalidRequest
			{
				// Position 5 is the last definition appended in the constructor.
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
			}
		}
	}
}
