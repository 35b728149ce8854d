/*
 * Declares the alarms-graph-list request and its nested payload: one Global holding repeatable
 * Measure entries, each with a description, three range values and repeatable Alarm entries that
 * carry a date and a value. Getters index the definitions by the offset their constructor stored
 * plus the declaration position, and the exists methods turn a null value or an InvalidRequest
 * into false. A Session is passed downward: writeSession on the top structure stores it and copies
 * it into each Alarm already present, and each Alarm's getAlarmDate uses it to convert the stored
 * date.
 */
package com.cydenex.ocen.mam.alarms.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Interface of the servlet request which processes the data received.
 */
public interface ICenMamAlarmsGraphListRequest extends Request, IValidable
{
	Global getGlobal() throws InvalidRequest;

	boolean existsGlobal();

	/**
	 * Top-most class (the request itself).
	 */
	public static class __CenMamAlarmsGraphList__ extends ExchangeStructure3
	{
		/**
		 * Default session of a request that has not been given its own by writeSession.
		 */
		static Session SESSION = new Session()
		{
			protected Session initialValue()
			{
				return new Session();
			}
		};

		protected __CenMamAlarmsGraphList__(String strName, boolean blnRepeatable, boolean blnMandatory)
		{
			super(strName, blnRepeatable, blnMandatory);

			ExchangeStructure[] astrComplex = { new Global() };

			__init_nInitialComplexDefinition = appendComplexDefinitions(astrComplex);
		}

		public __CenMamAlarmsGraphList__()
		{
			this("CenMamAlarmsGraphList", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Starts as the shared static SESSION, so every request that writeSession has not reached
		 * points to that same object.
		 */
		private Session session = SESSION;

		// Session of this request, handed to its alarms (read after the fill) for their dates.
		void writeSession(Session refSession)
		{
			// The field is set before the walk, so readSession returns the new session even if
			// reading the Global then fails.
			session = refSession;
			try
			{
				Global global = getGlobal();
				// The walk covers only alarms that exist at this moment, and alarms created later
				// keep the default SESSION. The null check ends it when the request has no Global,
				// and an InvalidRequest stops it silently, leaving the remaining alarms on their
				// previous session. Writing the private Alarm.session field is legal because both
				// classes are nested in the same interface. Example: two measures holding 3 and 0
				// alarms update 3 Alarm objects.
				for (int i = 0; global != null && i < global.getMeasureCount(); i++)
					for (int j = 0; j < global.getMeasure(i).getAlarmCount(); j++)
						global.getMeasure(i).getAlarm(j).session = refSession;
			}
			catch (InvalidRequest e)
			{
			}
		}

		Session readSession()
		{
			// Returns the session last given to writeSession, or the shared default.
			return session;
		}

		// Self-structure.
		public Global getGlobal() throws InvalidRequest
		{
			return (Global) ((Global) this.readFinalStructureForRead(
					__init_nInitialComplexDefinition + 0).readInstance(0));
		}

		public boolean existsGlobal()
		{
			try
			{
				// A missing Global and an unreadable one both report false.
				return this.getGlobal() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		private int __init_nInitialComplexDefinition;

	}

	/**
	 * General structure.
	 */
	public static class Global extends ExchangeStructure3
	{
		protected Global(String strName, boolean blnRepeatable, boolean blnMandatory)
		{
			super(strName, blnRepeatable, blnMandatory);

			ExchangeStructure[] astrComplex = { new Measure() };

			__init_nInitialComplexDefinition = appendComplexDefinitions(astrComplex);
		}

		public Global()
		{
			this("Global", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}

		// measure
		public int getMeasureCount() throws InvalidRequest
		{
			// The loop in writeSession pairs this count with getMeasure, using indexes from 0 to
			// count minus 1.
			return this.readFinalStructureForRead(__init_nInitialComplexDefinition + 0).readInstanceCount();
		}

		public Measure getMeasure(int nIndex) throws InvalidRequest
		{
			return (Measure) ((Measure) this.readFinalStructureForRead(
					__init_nInitialComplexDefinition + 0).readInstance(nIndex));
		}

		public boolean existsMeasure()
		{
			try
			{
				// An InvalidRequest while counting is treated as no measures.
				return (this.getMeasureCount() > 0);
			}
			catch (InvalidRequest ie)
			{
				return false;
			}
		}

		private int __init_nInitialComplexDefinition;

		public static class Measure extends ExchangeStructure3
		{
			protected Measure(String strName, boolean blnRepeatable, boolean blnMandatory)
			{
				super(strName, blnRepeatable, blnMandatory);

				// Array positions give the getter indexes: des_measure 0, value_rango0 1,
				// value_rango1 2, value_limitemax 3. Only des_measure passes the trailing true
				// argument.
				ExchangeVariable[] astrSimple = {
						new ExchangeVariable_String("des_measure", "Descripción de la medida.", true),
						new ExchangeVariable_Double("value_rango0", "Valor del rango 0."),
						new ExchangeVariable_Double("value_rango1", "Valor del rango 1."),
						new ExchangeVariable_Double("value_limitemax", "Valor del rango 0.") };

				__init_nInitialSimpleDefinition = appendSimpleDefinitions(astrSimple);

				// Alarm is appended separately from the simple definitions and indexed through the
				// complex offset, so getAlarm and getAlarmCount both use that offset plus 0.
				ExchangeStructure[] astrComplex = { new Alarm() };

				__init_nInitialComplexDefinition = appendComplexDefinitions(astrComplex);
			}

			public Measure()
			{
				// Passes true for both flags, where Global and the top structure pass false.
				this("Measure", true, true);
				this.writeArranger(new StructureArrangerNudeImpl2(this));
			}

			// alarm
			public int getAlarmCount() throws InvalidRequest
			{
				return this.readFinalStructureForRead(__init_nInitialComplexDefinition + 0).readInstanceCount();
			}

			public Alarm getAlarm(int nIndex) throws InvalidRequest
			{
				return (Alarm) ((Alarm) this.readFinalStructureForRead(
						__init_nInitialComplexDefinition + 0).readInstance(nIndex));
			}

			public boolean existsAlarm()
			{
				try
				{
					return (this.getAlarmCount() > 0);
				}
				catch (InvalidRequest ie)
				{
					return false;
				}
			}

			// des_measure
			public String getDesMeasure() throws InvalidRequest
			{
				return (String) this.readFieldValue(
						simpleDefinitions[__init_nInitialSimpleDefinition + 0], false);
			}

			public boolean existsDesMeasure()
			{
				try
				{
					return (this.getDesMeasure() != null);
				}
				catch (InvalidRequest ie)
				{
					return false;
				}
			}

			// value_rango0
			public Double getValueRango0() throws InvalidRequest
			{
				return (Double) this.readFieldValue(
						simpleDefinitions[__init_nInitialSimpleDefinition + 1], false);
			}

			public boolean existsValueRango0()
			{
				try
				{
					return (this.getValueRango0() != null);
				}
				catch (InvalidRequest ie)
				{
					return false;
				}
			}

			// value_rango1
			public Double getValueRango1() throws InvalidRequest
			{
				return (Double) this.readFieldValue(
						simpleDefinitions[__init_nInitialSimpleDefinition + 2], false);
			}

			public boolean existsValueRango1()
			{
				try
				{
					return (this.getValueRango1() != null);
				}
				catch (InvalidRequest ie)
				{
					return false;
				}
			}

			// value_limitemax
			public Double getValueLimitemax() throws InvalidRequest
			{
				return (Double) this.readFieldValue(
						simpleDefinitions[__init_nInitialSimpleDefinition + 3], false);
			}

			public boolean existsValueLimitemax()
			{
				try
				{
					return (this.getValueLimitemax() != null);
				}
				catch (InvalidRequest ie)
				{
					return false;
				}
			}

			private int __init_nInitialSimpleDefinition;

			/**
			 * Kept apart from the simple offset because simple and complex definitions are
			 * appended through separate calls.
			 */
			private int __init_nInitialComplexDefinition;

			public static class Alarm extends ExchangeStructure3
			{
				protected Alarm(String strName, boolean blnRepeatable, boolean blnMandatory)
				{
					super(strName, blnRepeatable, blnMandatory);

					// alarm_date is index 0 and value is index 1; only alarm_date passes the
					// trailing true argument.
					ExchangeVariable[] astrSimple = {
							new ExchangeVariable_DateTime("alarm_date", "Fecha de la medición.", true),
							new ExchangeVariable_Double("value", "Valor de la alarma.") };

					__init_nInitialSimpleDefinition = appendSimpleDefinitions(astrSimple);

				}

				public Alarm()
				{
					this("Alarm", true, true);
					this.writeArranger(new StructureArrangerNudeImpl2(this));
				}

				// alarm_date
				public Date getAlarmDate() throws InvalidRequest
				{
					// Converts the stored date using the user id of the session its request was given.
					return CenBdiTimeZoneHelper.getInstance().convertToServerDate(
							(Date) this.readFieldValue(
									simpleDefinitions[__init_nInitialSimpleDefinition + 0], false),
							session.getUser().getId());
				}

				public boolean existsAlarmDate()
				{
					try
					{
						// Goes through getAlarmDate, so the date conversion and the session's user
						// lookup run on every existence check.
						return (this.getAlarmDate() != null);
					}
					catch (InvalidRequest ie)
					{
						return false;
					}
				}

				// value
				public Double getValue() throws InvalidRequest
				{
					return (Double) this.readFieldValue(
							simpleDefinitions[__init_nInitialSimpleDefinition + 1], false);
				}

				public boolean existsValue()
				{
					try
					{
						return (this.getValue() != null);
					}
					catch (InvalidRequest ie)
					{
						return false;
					}
				}

				private int __init_nInitialSimpleDefinition;

				/**
				 * Starts as the shared default and is replaced only by
				 * __CenMamAlarmsGraphList__.writeSession, which can reach this private field
				 * because both classes are nested in the same interface.
				 */
				private Session session = __CenMamAlarmsGraphList__.SESSION;

			}

		}

	}

}
