/*
 * Declares the virtual tree alarm request schema: a root __CenMamVirtualTreeServiceAlarm__ holding
 * one Global with an id_alarm_virtual_node string and a filter_level boolean. Besides the data,
 * the root keeps the caller's Session in a static thread-local. writeSession and readSession
 * therefore share one value among all instances used on the same thread rather than per object.
 * readSession returns a new empty Session when nothing was written on that thread.
 */
package com.cydenex.ocen.mam.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenMamVirtualTreeServiceAlarmRequest	extends Request, IValidable

{

	public abstract Global getGlobal() throws InvalidRequest;

	public abstract boolean existsGlobal();

	public static class __CenMamVirtualTreeServiceAlarm__
			extends ExchangeStructure3

	{
		
		private int nInitialComplexDefinition;
		
	     // Session of the last written request on the current thread
	     static ThreadLocal<Session> SESSION = new ThreadLocal<Session>()
	     {
	    	protected Session initialValue()
	    	{
	    		// A thread's first readSession without an earlier write gets this fresh Session
	    		// instead of null.
	    		return new  Session();
	    	}
	     };
		

		protected __CenMamVirtualTreeServiceAlarm__(String strName,
		boolean bRepeatable, boolean bMandatory)

		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure complexDefinitions[] =
				{
				new Global()};
			nInitialComplexDefinition = appendComplexDefinitions(
					complexDefinitions);
		}

		public __CenMamVirtualTreeServiceAlarm__()

		{
			this("CenMamVirtualTreeServiceAlarm", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
	    /**
	     * Package-private, so only code in this package can set the thread's session.
	     */
	    void writeSession(Session session)
	    {
	    	SESSION.set(session);
	    }
	    Session readSession()
	    {
	    	return SESSION.get();
	    }

		public Global getGlobal() throws InvalidRequest
		{
			return (Global)(readFinalStructureForRead(nInitialComplexDefinition
					+ 0).readInstance(0));
		}

		public boolean existsGlobal()
		{
			try
			{
				return getGlobal() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}
	}

	/**
	 * Non-repeatable block holding the two request parameters, read at simple offsets 0 and 1.
	 */
	public static class Global
			extends ExchangeStructure3

	{
		private int nInitialSimpleDefinition;


		protected Global(String strName, boolean bRepeatable,
		boolean bMandatory)

		{
			super(strName, bRepeatable, bMandatory);
			ExchangeVariable simpleDefinitions[] =
				{
				new ExchangeVariable_String("id_alarm_virtual_node",
						"id del nodo de conexion", true),
						new ExchangeVariable_Boolean("filter_level",
						"si es nodo inicial o no")};
			nInitialSimpleDefinition = appendSimpleDefinitions(
					simpleDefinitions);
		}

		public Global()

		{
			this("Global", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public String getIdAlarmVirtualNode() throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],
					false);
		}

		public boolean existsIdAlarmVirtualNode()
		{
			try
			{
				// Delegates to the getter, so a missing value and a read failure both give false.
				return getIdAlarmVirtualNode() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		public Boolean getFilterLevel() throws InvalidRequest
		{
			// The Boolean cast matches the ExchangeVariable_Boolean at offset 1; the result may be
			// null, which existsFilterLevel treats as absent, so unboxing it needs a check first.
			return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],
					false);
		}

		public boolean existsFilterLevel()
		{
			try
			{
				return getFilterLevel() != null;
			}
			catch (InvalidRequest e)
			{
				return false;

			}
		}

	}

}
