/*
 * Describes a request carrying one PwayAnagraficaMeasureNE block of eight simple fields, and reads
 * each field through a getter paired with an exists check. The outer structure appends the block
 * definition and reads its instance 0. The block's constructor appends the fields and keeps the
 * returned base index, and each getter adds its field's position to that index. Timestamp is the
 * only converted field: its getter hands the raw date and the user id from the outer class's
 * SESSION to CenBdiTimeZoneHelper, so that thread's session must hold a user first, such as one
 * stored through writeSession. Each exists method returns false when its getter returns null or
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

public interface ICenTibPwayAnagraficaMeasureNERequest extends Request, IValidable
{
	public PwayAnagraficaMeasureNE getPwayAnagraficaMeasureNE() throws InvalidRequest;
	public boolean existsPwayAnagraficaMeasureNE();

	/**
	 * Outer structure holding the single block definition and the SESSION that getTimestamp reads.
	 */
	public static class __CenTibPwayAnagraficaMeasureNE__ extends ExchangeStructure3
	{
		/**
		 * Per-thread session, separate from the session of the other request classes. getTimestamp
		 * reads the user from the one of its thread.
		 */
		static final ThreadLocal<Session> SESSION = new ThreadLocal<Session>()
									  {
										  protected Session initialValue()
										  {
											  // A thread with no prior writeSession gets a new
											  // Session created here.
											  return new Session();
										  }
									  };
		
		/**
		 * Base index of the PwayAnagraficaMeasureNE definition.
		 */
		private int
			nInitialComplexDefinition;
		
		protected __CenTibPwayAnagraficaMeasureNE__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			
			ExchangeStructure[] complexDefinitions =
			{
				new PwayAnagraficaMeasureNE()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);			
		}
		
		public __CenTibPwayAnagraficaMeasureNE__()
		{
			this("CenTibPwayAnagraficaMeasureNE", false, false);
			// Installed only by this constructor; the protected constructor sets no arranger.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		void writeSession(Session session)
		{
			// Sets the session of the calling thread, which its later Timestamp reads convert with.
			SESSION.set(session);
		}
		
		Session readSession()
		{
			// Returns the calling thread's session, which initialValue creates if none was set.
			return SESSION.get();
		}

		public PwayAnagraficaMeasureNE getPwayAnagraficaMeasureNE() throws InvalidRequest
		{
			// Reads instance 0 only; the block is declared with bRepeatable false.
			return (PwayAnagraficaMeasureNE) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		public boolean existsPwayAnagraficaMeasureNE()
		{
			try
			{
				return (getPwayAnagraficaMeasureNE() != null);
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}
	}
	
	public static class PwayAnagraficaMeasureNE extends ExchangeStructure3
	{
		/**
		 * Start of this block's eight fields; each getter adds its own fixed offset to it.
		 */
		private int
			nInitialSimpleDefinition;
		
		protected PwayAnagraficaMeasureNE(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			
			ExchangeVariable[] simpleDefinitions =
			{
		    	new ExchangeVariable_String("IdMsg", ""),
		    	new ExchangeVariable_String("CodExito", ""),
		    	new ExchangeVariable_String("DesExito", ""),
		    	new ExchangeVariable_String("CodInventory", ""),
		    	new ExchangeVariable_String("Inventory", ""),
		    	new ExchangeVariable_DateTime("Timestamp", ""),
		    	new ExchangeVariable_String("SapSystem", ""),
		    	new ExchangeVariable_String("SapClient", "")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);			
		}
		
		public PwayAnagraficaMeasureNE()
		{
			this("PwayAnagraficaMeasureNE", false, false);
			// Uses the same arranger type as the outer structure, set only on the public
			// constructor path.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		public String getIdMsg() throws InvalidRequest
		{
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public boolean existsIdMsg()
		{
			try
			{
				// A null value and an InvalidRequest both give false, and each exists method below
				// follows the same pattern.
				return (getIdMsg() != null);
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}
		
		public String getCodExito() throws InvalidRequest
		{
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public boolean existsCodExito()
		{
			try
			{
				return (getCodExito() != null);
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}
		
		public String getDesExito() throws InvalidRequest
		{
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		public boolean existsDesExito()
		{
			try
			{
				return (getDesExito() != null);
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}
		
		public String getCodInventory() throws InvalidRequest
		{
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}

		public boolean existsCodInventory()
		{
			try
			{
				return (getCodInventory() != null);
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}
		
		public String getInventory() throws InvalidRequest
		{
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}

		public boolean existsInventory()
		{
			try
			{
				return (getInventory() != null);
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}
		
		public Date getTimestamp() throws InvalidRequest
		{
			// Field +5 is converted to server time for the user of this thread's SESSION,
			// which must hold a user. existsTimestamp catches only InvalidRequest, so other
			// exceptions from this call still reach the caller.
			return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false), __CenTibPwayAnagraficaMeasureNE__.SESSION.get().getUser().getId());
		}

		public boolean existsTimestamp()
		{
			try
			{
				// Runs the full conversion, so a presence check also needs the thread's session
				// user.
				return (getTimestamp() != null);
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}
		
		public String getSapSystem() throws InvalidRequest
		{
			// Offset 6, the first field after Timestamp.
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
		}

		public boolean existsSapSystem()
		{
			try
			{
				return (getSapSystem() != null);
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}
		
		public String getSapClient() throws InvalidRequest
		{
			// Offset 7, the last field appended by the constructor.
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
		}

		public boolean existsSapClient()
		{
			try
			{
				return (getSapClient() != null);
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}
	}
}
