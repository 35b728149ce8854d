package com.cydenex.ocen.mam.measures.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * <p>Title: CenMamObtainDateNextThrow</p>
 */

//------------------------------------------------------------------------------
public interface ICenMamObtainDateNextThrowResult extends Result,IValidable
{

	// METHODS APPEARING IN THE RELATED HTML DOCUMENT ==============================
	void setCenMamElement(CenMamElement value	//!<Structure of bussiness data
			) throws InvalidResult;

	//------------------------------------------------------------------------------
	//=========================================================================
	public static class __CenMamObtainDateNextThrow__ extends ExchangeStructure3
	{

		/**
		 * Start index of the CenMamElement slot among the complex definitions.
		 */
		private int nInitialComplexDefinition;

		/** 
		 *	Session of the request being handled on the current thread.
		 */
		private static final ThreadLocal<Session> CURRENT_SESSION = new ThreadLocal<Session>()
		{
			protected Session initialValue()
			{
				return new Session();
			}
		};

		//-------------------------------------------------------------------------------
		protected __CenMamObtainDateNextThrow__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] __complexDefinitions = new ExchangeStructure[] {new CenMamElement()};
			nInitialComplexDefinition = appendComplexDefinitions( __complexDefinitions );
		}

		//-------------------------------------------------------------------------------
		public __CenMamObtainDateNextThrow__()
		{
			this("CenMamObtainDateNextThrow",false,false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		//-------------------------------------------------------------------------------
		/** 
		 Writes the information of session.
		 */
		void writeSession(Session session)
		{ 
			// This session belongs to the result class and is separate from the request
			// interface's own, so each one must be written separately.
			CURRENT_SESSION.set(session);
		}

		/** 
		 Reads the information of session.
		 */
		Session readSession()
		{ 
			return CURRENT_SESSION.get();
		}

		//---------------------------------------------------------------
		/**
		 * Establece el elemento
		 * @param value Structure tuples of resulTupla
		 * @throws InvalidResult
		 */
		public void setCenMamElement(CenMamElement value) throws InvalidResult {
			// Offset 0 selects CenMamElement for both the write and the update.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(value);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}


		//-------------------------------------------------------------------------------
	} // End of class __CenMamObtainDateNextThrow__

	//------------------------------------------------------------------------------
	public static class CenMamElement extends ExchangeStructure3
	{

		private int nInitialSimpleDefinition;

		//---------------------------------------------------------------
		protected CenMamElement( String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName,bRepeatable, bMandatory);
			// date_next_throw is the only simple definition, so the setter uses offset 0.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_DateTime("date_next_throw", "Fecha próximo lanzamiento", true),
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		//---------------------------------------------------------------
		// Structure and variable constructors. Allways nude.
		//---------------------------------------------------------------
		public CenMamElement() 
		{
			this("CenMamElement",false,false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}


		/** 
		 * Establece la fecha del siguiente envío
		 * @param myDateNextThrow a enviar
		 * @throws InvalidResult  en el Result
		 */
		public void setDateNextThrow(Date myDateNextThrow) throws InvalidResult {
			// Converts from server time to the user's client time, the reverse of what the request
			// does with activation_date. It needs the session written on this thread to have a user. Only the
			// local reference is replaced; the caller's variable is not reassigned.
			myDateNextThrow=CenBdiTimeZoneHelper.getInstance().convertToClientDate(myDateNextThrow, __CenMamObtainDateNextThrow__.CURRENT_SESSION.get().getUser().getId());
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], myDateNextThrow);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}


		//-------------------------------------------------------------------------------
	} // End of class CenMamElement

	//-------------------------------------------------------------------------------

} // End of interface ICenMamObtainDateNextThrowResult
