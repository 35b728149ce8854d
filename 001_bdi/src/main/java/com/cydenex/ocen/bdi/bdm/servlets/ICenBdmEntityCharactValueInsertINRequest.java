/*
 * Reads the insert request for characteristic values. A root holds one list, the list holds a
 * counted series of Charact entries, and each entry carries an association id, an optimistic lock
 * value, a number, an enum text, a free text, start and end date-times and a comment. Getters read
 * the inherited definitions by offset and cast the raw value to its declared type. Every exists
 * method returns false when the value is null or when reading throws InvalidRequest. The two date
 * getters also convert the date to server time, using the user of the session held per thread by
 * the root's writeSession.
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
 * Request contract: an existence check and read access for the list of values.
 */
public interface ICenBdmEntityCharactValueInsertINRequest extends Request, IValidable
{
	public boolean existsListCharactValue();

	public ListCharactValue getListCharactValue()throws InvalidRequest;


	static class __CenBdmEntityCharactValueInsertIN__ extends ExchangeStructure3
	{
		/**
		 * Offset returned by appendComplexDefinitions; the list sits at this offset plus zero.
		 */
		private int nInitialComplexDefinition;


		protected __CenBdmEntityCharactValueInsertIN__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// Unlike the result classes, this passes the flags to ExchangeStructure3 in the same
			// order as the parameters, repeatable first.
			super(strName, bRepeatable, bMandatory);

			ExchangeStructure[] complexDefinitions = {
				new ListCharactValue()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}


		public __CenBdmEntityCharactValueInsertIN__()
		{
			this("CenBdmEntityCharactValueInsertIN", false, false);

			writeArranger(new StructureArrangerNudeImpl2(this));
		}


		// Session of the request being handled by the current thread; its user decides the
		// time zone conversion of the request dates
		private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>()
		{
			// A thread that never called writeSession gets a newly built Session here instead of
			// null. The date getters then call getUser on that Session rather than on a null
			// reference.
			protected Session initialValue()
			{
				return new Session();
			}
		};


		/**
		 * This write sets the session used by the Charact date getters on the current thread until
		 * the next write. It must happen before any date is read or checked.
		 */
		void writeSession(Session session)
		{
			THREAD_SESSION.set(session);
		}


		/**
		 * The ThreadLocal is static, so every instance of this class on the calling thread sees
		 * the same session, and nothing here removes it.
		 */
		Session readSession()
		{
			return THREAD_SESSION.get();
		}


		public ListCharactValue getListCharactValue()throws InvalidRequest
		{
			// Only instance 0 is read, so a second list instance, if one existed, would never be
			// returned.
			return (ListCharactValue)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}


		public boolean existsListCharactValue()
		{
			// InvalidRequest becomes false, so a caller cannot tell an invalid list from an absent
			// one.
			try
			{
			return getListCharactValue() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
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
			// A list with zero entries counts as absent, the same as one that fails to read.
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
			// n should run from 0 to getCharactCount() minus 1; readInstance decides what happens
			// outside that range.
			return (Charact)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
		}


		public static class Charact extends ExchangeStructure3
		{
			private int nInitialSimpleDefinition;


			protected Charact(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);

				// The getters use these positions: id_asoc 0, optimist_lock 1, valor_numero 2,
				// valor_enum 3, valor_cadena 4, fec_hor_inicio 5, fec_hor_fin 6, comentario 7. The
				// cast in each getter must match the variable type at that position.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_asoc", "", true),
					new ExchangeVariable_Long("optimist_lock", "", true),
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


			public boolean existsIdAsoc()
			{
				try
				{
				return getIdAsoc() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}


			public boolean existsOptimistLock()
			{
				try
				{
				return getOptimistLock() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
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
				// This goes through the time zone conversion, so it needs the session to have a user.
				// Only InvalidRequest is caught here, and any other exception from the conversion
				// propagates.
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
				// The end date goes through the same conversion, so the result depends on the
				// thread's session as well as on the request.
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


			public Long getIdAsoc()throws InvalidRequest
			{
				// Position 0 is read and cast to Long; a null result makes existsIdAsoc return
				// false.
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}


			public Long getOptimistLock()throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}


			public Double getValorNumero()throws InvalidRequest
			{
				return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}


			public String getValorEnum()throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}


			public String getValorCadena()throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}


			public Date getFecHorInicio()throws InvalidRequest
			{
				// This reads position 5 and converts it with the id of the current thread's
				// session user. The helper, the session and the user are looked up again on each
				// call, not cached.
				return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false), __CenBdmEntityCharactValueInsertIN__.THREAD_SESSION.get().getUser().getId());
			}


			public Date getFecHorFin()throws InvalidRequest
			{
				// The conversion is the same as for the start date but reads position 6.
				// fec_hor_fin is declared without the third constructor argument that
				// fec_hor_inicio passes.
				return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false), __CenBdmEntityCharactValueInsertIN__.THREAD_SESSION.get().getUser().getId());
			}


			public String getComentario()throws InvalidRequest
			{
				// Position 7 is the last definition appended in the constructor.
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
			}
		}
	}
}
