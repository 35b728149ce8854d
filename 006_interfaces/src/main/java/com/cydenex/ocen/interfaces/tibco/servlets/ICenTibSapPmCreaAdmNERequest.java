/*
 * Defines a request whose payload is one outer structure holding a single SapPmCreaAdmNE record of
 * seven fields, six text and one date-time. The outer class owns a per-thread SESSION.
 * getFecHorAct passes the raw value and that session's user id to CenBdiTimeZoneHelper to get
 * server time. Field definitions are appended once in the protected constructor and each getter
 * reads by offset plus position. Every exists method reports false when its getter returns null or
 * throws InvalidRequest.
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

public interface ICenTibSapPmCreaAdmNERequest extends Request,IValidable
{
	public SapPmCreaAdmNE getSapPmCreaAdmNE() throws InvalidRequest;
	
	public boolean existsSapPmCreaAdmNE();
	
	
	public static class __CenTibSapPmCreaAdmNE__ extends ExchangeStructure3
	{
		/**
		 * Offset of SapPmCreaAdmNE among the complex definitions, set once by the protected
		 * constructor.
		 */
		private int nInitialComplexDefinition;
		/**
		 * Per-thread session read by getFecHorAct. A writeSession call changes the user whose time
		 * zone is applied on the calling thread.
		 */
		static final ThreadLocal<Session> SESSION = new ThreadLocal<Session>()
		{
			// Supplies a new Session for a thread that has not called writeSession, so SESSION.get
			// in getFecHorAct does not return null on such threads.
			protected Session initialValue()
			{
				return new Session();
			}
		};
		
		protected __CenTibSapPmCreaAdmNE__(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName,bRepeatable,bMandatory);
			
			ExchangeStructure[] complexDefinitions = {new SapPmCreaAdmNE()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public __CenTibSapPmCreaAdmNE__()
		{
			this("CenTibSapPmCreaAdmNE",false,false);
			
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		/**
		 * The value holds until the same thread writes again; on a reused thread the previous
		 * session stays in place for getFecHorAct unless replaced first.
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
		// SapPmCreaAdmNE
		
		public SapPmCreaAdmNE getSapPmCreaAdmNE() throws InvalidRequest
		{
			// Only instance 0 of the first complex definition is read and cast to the nested
			// record type.
			return (((com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSapPmCreaAdmNERequest.SapPmCreaAdmNE) (readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0))));
		}
		
		public boolean existsSapPmCreaAdmNE()
		{
			try
			{
				return getSapPmCreaAdmNE() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}
	}
	
	
	public static class SapPmCreaAdmNE extends ExchangeStructure3
	{
		private int nInitialSimpleDefinition;
		
		protected SapPmCreaAdmNE(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName,bRepeatable,bMandatory);
			
			// Positions fix the getters, from CodAnomaliaOCEN at 0 to SapClient at 6, so moving an
			// entry changes which definition each getter and its cast receive.
			ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_String("CodAnomaliaOCEN","",true),
																							new ExchangeVariable_String("CodAnomaliaSAP","",true),
																							new ExchangeVariable_DateTime("FecHorAct","",true),
																							new ExchangeVariable_String("CodExito","",true),
																							new ExchangeVariable_String("DesExito","",true),
																							new ExchangeVariable_String("SapSystem","",true),
																							new ExchangeVariable_String("SapClient","",true)};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		
		public SapPmCreaAdmNE()
		{
			this("SapPmCreaAdmNE",false,false);
			
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		//
		// CodAnomaliaOCEN
		
		public String getCodAnomaliaOCEN() throws InvalidRequest
		{
			return (((java.lang.String) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false))));
		}
		
		public boolean existsCodAnomaliaOCEN()
		{
			try
			{
				return getCodAnomaliaOCEN() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}
		
		//
		// CodAnomaliaSAP
		
		public String getCodAnomaliaSAP() throws InvalidRequest
		{
			return (((java.lang.String) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false))));
		}
		
		public boolean existsCodAnomaliaSAP()
		{
			try
			{
				return getCodAnomaliaSAP() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}
		
		//
		// FecHorAct
		
		public Date getFecHorAct() throws InvalidRequest
		{
			// Converted to server time using the user of this thread's SESSION, so that
			// session must be written before this is read.
			return (CenBdiTimeZoneHelper.getInstance().convertToServerDate((((java.util.Date) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false)))),__CenTibSapPmCreaAdmNE__.SESSION.get().getUser().getId()));
		}
		
		public boolean existsFecHorAct()
		{
			try
			{
				// Also performs the time-zone conversion, so it depends on SESSION as getFecHorAct
				// does; only InvalidRequest is turned into false.
				return getFecHorAct() != null;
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
			// CodExito sits at position 3 here but at 5 in the SapPmCatPerfilAddNE record, so
			// positions must be checked per structure rather than copied between them.
			return (((java.lang.String) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3],false))));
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
		// SapSystem
		
		public String getSapSystem() throws InvalidRequest
		{
			return (((java.lang.String) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5],false))));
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
		// Position 6, the last of the seven definitions.
		return (((java.lang.String) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6],false))));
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
}
}
