/*
 * Defines a request whose payload is one outer structure holding a single SapPmCatPerfilAddNE
 * record of nine fields, seven text and two date-time. Each structure registers its field or child
 * definitions in its protected constructor and keeps the offset returned by the append call. Every
 * getter reads the definition at that offset plus its position in the declaration array. The
 * public no-argument constructors fix the element name and flags, then attach the arranger. The
 * two date getters read the per-thread SESSION owned by the outer class, so they work only on a
 * thread that has been given the right session.
 */
package com.cydenex.ocen.interfaces.tibco.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ICenTibSapPmCatPerfilAddNERequest extends Request,IValidable
{
	public SapPmCatPerfilAddNE getSapPmCatPerfilAddNE() throws InvalidRequest;
	
	public boolean existsSapPmCatPerfilAddNE();
	
	
	public static class __CenTibSapPmCatPerfilAddNE__ extends ExchangeStructure3
	{
		/**
		 * Offset returned by appendComplexDefinitions; the getter adds 0 because
		 * SapPmCatPerfilAddNE is the only child registered.
		 */
		private int nInitialComplexDefinition;
		/**
		 * Per-thread session read by the date getters of SapPmCatPerfilAddNE. Calling writeSession
		 * sets it for the calling thread.
		 */
		static final ThreadLocal<Session> SESSION = new ThreadLocal<Session>()
		{
			// Runs on the first SESSION.get of a thread that never wrote one, so the date getters
			// then read the user of this new Session rather than one written for the request.
			protected Session initialValue()
			{
				return new Session();
			}
		};
		
		protected __CenTibSapPmCatPerfilAddNE__(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName,bRepeatable,bMandatory);
			
			ExchangeStructure[] complexDefinitions = {new SapPmCatPerfilAddNE()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public __CenTibSapPmCatPerfilAddNE__()
		{
			this("CenTibSapPmCatPerfilAddNE",false,false);
			
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		/**
		 * Package-private; the value applies to the calling thread only and stays until that
		 * thread writes another, so a reused thread keeps the last session it was given.
		 */
		void writeSession(Session session)
		{
			SESSION.set(session);
		}
		
		Session readSession()
		{
			return SESSION.get();
		}
		
		//
		// SapPmCatPerfilAddNE
		
		public SapPmCatPerfilAddNE getSapPmCatPerfilAddNE() throws InvalidRequest
		{
			// Only instance 0 of the first complex definition is read and cast to the record type.
			return (((com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSapPmCatPerfilAddNERequest.SapPmCatPerfilAddNE) (readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0))));
		}
		
		public boolean existsSapPmCatPerfilAddNE()
		{
			try
			{
				// Folds both a null result and InvalidRequest into false; any other exception
				// still propagates.
				return getSapPmCatPerfilAddNE() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}
	}
	
	
	public static class SapPmCatPerfilAddNE extends ExchangeStructure3
	{
		private int nInitialSimpleDefinition;
		
		protected SapPmCatPerfilAddNE(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName,bRepeatable,bMandatory);
			
			// Order matters: each getter reads by position, e.g. FecAct at position 2 comes from
			// simpleDefinitions[nInitialSimpleDefinition + 2], so inserting or moving an entry
			// sends later getters and their casts to the wrong definition.
			ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_String("CodPerfil","",true),
																							new ExchangeVariable_String("IdMsg","",true),
																							new ExchangeVariable_DateTime("FecAct","",true),
																							new ExchangeVariable_DateTime("HorAct","",true),
																							new ExchangeVariable_String("DesExito","",true),
																							new ExchangeVariable_String("CodExito","",true),
																							new ExchangeVariable_String("SapSystem","",true),
																							new ExchangeVariable_String("SapClient","",true),
																							new ExchangeVariable_String("DesSystem","",true)};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		
		public SapPmCatPerfilAddNE()
		{
			this("SapPmCatPerfilAddNE",false,false);
			
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		//
		// CodPerfil
		
		public String getCodPerfil() throws InvalidRequest
		{
			return (((java.lang.String) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false))));
		}
		
		public boolean existsCodPerfil()
		{
			try
			{
				return getCodPerfil() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}
		
		//
		// IdMsg
		
		public String getIdMsg() throws InvalidRequest
		{
			return (((java.lang.String) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false))));
		}
		
		public boolean existsIdMsg()
		{
			try
			{
				return getIdMsg() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}
		
		//
		// FecAct
		
		public Date getFecAct() throws InvalidRequest
		{
			// Converted to server time for the user of this thread's SESSION. The session for
			// the current user must therefore be written before this is read.
			return (CenBdiTimeZoneHelper.getInstance().convertToServerDate((((java.util.Date) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false)))),__CenTibSapPmCatPerfilAddNE__.SESSION.get().getUser().getId()));
		}
		
		public boolean existsFecAct()
		{
			try
			{
				// Goes through getFecAct, so the check performs the time-zone conversion too and
				// needs the thread's session user; only InvalidRequest is turned into false.
				return getFecAct() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}
		
		//
		// HorAct
		
		public Date getHorAct() throws InvalidRequest
		{
			// Same conversion as getFecAct, using the same thread's session user id, applied to
			// the definition at position 3.
			return (CenBdiTimeZoneHelper.getInstance().convertToServerDate((((java.util.Date) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3],false)))),__CenTibSapPmCatPerfilAddNE__.SESSION.get().getUser().getId()));
		}
		
		public boolean existsHorAct()
		{
			try
			{
				return getHorAct() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}
		
		//
		// DesExito
		
		public String getDesExito() throws InvalidRequest
		{
			return (((java.lang.String) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4],false))));
		}
		
		public boolean existsDesExito()
		{
			try
			{
				return getDesExito() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}
		
		//
		// CodExito
		
		public String getCodExito() throws InvalidRequest
		{
			return (((java.lang.String) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5],false))));
		}
		
		public boolean existsCodExito()
		{
			try
			{
				return getCodExito() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}
		
		//
		// SapSystem
		
		public String getSapSystem() throws InvalidRequest
		{
			return (((java.lang.String) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6],false))));
		}
		
		public boolean existsSapSystem()
		{
			try
			{
				return getSapSystem() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}
		
		//
		// SapClient
		
		public String getSapClient() throws InvalidRequest
		{
			return (((java.lang.String) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7],false))));
		}
		
		public boolean existsSapClient()
		{
			try
			{
				return getSapClient() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}
		
		//
		// DesSystem
		
	public String getDesSystem() throws InvalidRequest
	{
		// Position 8 is the last of the nine definitions; a field added at the end of the array
		// would be read at position 9.
		return (((java.lang.String) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8],false))));
	}
	
	public boolean existsDesSystem()
	{
		try
		{
			return getDesSystem() != null;
		}
		catch (InvalidRequest ex)
		{
			return false;
		}
	}
}
}
