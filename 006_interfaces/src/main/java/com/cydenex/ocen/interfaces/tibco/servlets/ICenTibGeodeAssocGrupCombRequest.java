/*
 * Defines a GeodeAssocGrupComb request and reads it back with typed getters: the root holds one
 * GeodeAssocGrupComb with GrupProd and IdMsg strings and a list of ClassComb entries, each with a
 * code and two validity dates. Constructors register simple and complex definitions and keep the
 * start offsets, and the getters add fixed positions to those offsets. The dates are converted
 * with a user id taken from a per-thread session held on the root class, so writeSession must run
 * on the reading thread before any date is read. Each exists method wraps its getter and turns
 * InvalidRequest into false.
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

/**
 * Request contract for this message; existsGeodeAssocGrupComb answers without throwing, while
 * getGeodeAssocGrupComb may throw InvalidRequest.
 */
public interface ICenTibGeodeAssocGrupCombRequest extends Request, IValidable
{
	public GeodeAssocGrupComb getGeodeAssocGrupComb() throws InvalidRequest;
	public boolean existsGeodeAssocGrupComb();
  
	/* Estructura de definici?n (no modificar) */
	public static class __CenTibGeodeAssocGrupComb__ extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;
		/**
		 * Per-thread session. The ClassComb date getters read the user id from it, so the thread
		 * must have written one with a user before they are called.
		 */
		static final ThreadLocal<Session> SESSION = new ThreadLocal<Session>()
		{
			// Each thread that reads before writing gets its own new Session from the no-argument
			// constructor.
			protected Session initialValue()
			{
				return new Session();
			}
		};
    
		protected __CenTibGeodeAssocGrupComb__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			// Kept at offset 0 from nInitialComplexDefinition, which is where
			// getGeodeAssocGrupComb reads.
			ExchangeStructure[] complexDefinitions = { new GeodeAssocGrupComb() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public __CenTibGeodeAssocGrupComb__()
		{
			this("CenTibGeodeAssocGrupComb", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
    
		/**
		 * Sets the session of the calling thread, the one used there by the date getters of
		 * nested ClassComb entries.
		 */
		void writeSession(Session session) { SESSION.set(session); }
		/**
		 * Returns this thread's session, or the initial new Session if none was written on this
		 * thread.
		 */
		Session readSession() { return SESSION.get(); }
    
		
		public GeodeAssocGrupComb getGeodeAssocGrupComb() throws InvalidRequest
		{
			// Only instance 0 is read, since the child is registered with bRepeatable false.
			return (GeodeAssocGrupComb) (GeodeAssocGrupComb) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}
		public boolean existsGeodeAssocGrupComb()
		{
			try
			{
				// A null body and an InvalidRequest both give false.
				return (getGeodeAssocGrupComb() != null);
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}
	}
  
	public static class GeodeAssocGrupComb extends ExchangeStructure3
	{
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

		protected GeodeAssocGrupComb(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			// Simple offsets 0 and 1 serve getGrupProd and getIdMsg, and ClassComb is complex
			// offset 0 for the count and index getters; the two offsets come from separate append
			// calls and are not interchangeable.
			ExchangeVariable[] simpleDefinitions = {
			                                        new ExchangeVariable_String("GrupProd", ""),
			                                        new ExchangeVariable_String("IdMsg", "")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			ExchangeStructure[] complexDefinitions = { new ClassComb() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public GeodeAssocGrupComb()
		{
			this("GeodeAssocGrupComb", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
    
    
		public int getClassCombCount() throws InvalidRequest
		{
			return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		}
		public ClassComb getClassComb(int _index) throws InvalidRequest
		{
			// Reads the same definition that getClassCombCount counts, so indexes 0 to that count
			// minus one visit each entry.
			return (ClassComb) (ClassComb) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(_index);
		}
		public boolean existsClassComb()
		{
			try
			{
				// Returns false for an empty list and for a failed read alike.
				return (getClassCombCount() > 0);
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}
    
    
		public String getGrupProd() throws InvalidRequest
		{
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
		}
		public boolean existsGrupProd()
		{
			try
			{
				return (getGrupProd() != null);
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}
		public String getIdMsg() throws InvalidRequest
		{
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
		}
		public boolean existsIdMsg()
		{
			try
			{
				return (getIdMsg() != null);
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}
    
    
    
    
		public static class ClassComb extends ExchangeStructure3
		{
			private int nInitialSimpleDefinition;

			protected ClassComb(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// ClassComb is at 0, FecIniVal at 1 and FecFinVal at 2, and the getters below
				// depend on this order.
				ExchangeVariable[] simpleDefinitions = {
				                                        new ExchangeVariable_String("ClassComb", ""),
				                                        new ExchangeVariable_DateTime("FecIniVal", ""),
				                                        new ExchangeVariable_DateTime("FecFinVal", "")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			public ClassComb()
			{
				// Passes bRepeatable true and bMandatory false.
				this("ClassComb", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
      
      
			public String getClassComb() throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
			}
			public boolean existsClassComb()
			{
				try
				{
					return (getClassComb() != null);
				}
				catch (InvalidRequest ex)
				{
					return false;
				}
			}
			public Date getFecIniVal() throws InvalidRequest
			{
				// Both validity dates are converted to server time for the user of this thread's
				// __CenTibGeodeAssocGrupComb__.SESSION. If the session has no user, the resulting
				// NullPointerException is not caught by the exists methods, which catch only
				// InvalidRequest.
				return CenBdiTimeZoneHelper.getInstance().convertToServerDate( (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false), ICenTibGeodeAssocGrupCombRequest.__CenTibGeodeAssocGrupComb__.SESSION.get().getUser().getId() );
			}
			public boolean existsFecIniVal()
			{
				try
				{
					return (getFecIniVal() != null);
				}
				catch (InvalidRequest ex)
				{
					return false;
				}
			}
			public Date getFecFinVal() throws InvalidRequest
			{
				// Uses the same session user as getFecIniVal, so both ends of the validity
				// interval come back in server time for that one user.
				return CenBdiTimeZoneHelper.getInstance().convertToServerDate( (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false), ICenTibGeodeAssocGrupCombRequest.__CenTibGeodeAssocGrupComb__.SESSION.get().getUser().getId() );
			}
			public boolean existsFecFinVal()
			{
				try
				{
					return (getFecFinVal() != null);
				}
				catch (InvalidRequest ex)
				{
					return false;
				}
			}
		}
    
    
	}
}
