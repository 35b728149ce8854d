/*
 * Declares the request contract for an instant-alarm graphic and the exchange structures that
 * describe its payload: a top-level __CenMamAlaInstantAlarmGraphic__ holding one complex
 * InstantAlarm, which in turn declares nine simple fields. Each structure registers its
 * definitions in its constructor and keeps the offset returned by the append call. Every getter
 * then reads at that offset plus the field's position in the declaration array. The public
 * no-argument constructors name the structure and attach a StructureArrangerNudeImpl.
 */
package com.cydenex.ocen.mam.alarms.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Interface of the servlet request which processes the data received.
 */
public interface ICenMamAlaInstantAlarmGraphicRequest extends Request, IValidable
{
	InstantAlarm getInstantAlarm() throws InvalidRequest;

	/**
	 * Top-most class (the request itself).
	 */
	public static class __CenMamAlaInstantAlarmGraphic__ extends ExchangeStructure
	{
		protected __CenMamAlaInstantAlarmGraphic__(String strName, boolean blnMandatory, boolean blnRepeatable)
		{
			super(strName, blnMandatory, blnRepeatable);

			// Registering InstantAlarm here makes it the complex definition at offset plus 0 that
			// getInstantAlarm reads.
			ExchangeStructure[] astrComplex = { new InstantAlarm() };

			__init_nInitialComplexDefinition = appendComplexDefinitions(astrComplex);
		}

		public __CenMamAlaInstantAlarmGraphic__()
		{
			this("CenMamAlaInstantAlarmGraphic", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		// Self-structure.
		public InstantAlarm getInstantAlarm() throws InvalidRequest
		{
			// Returns instance 0 of the InstantAlarm definition, so only the first InstantAlarm in
			// the request is reachable through this getter.
			return (InstantAlarm) ((InstantAlarm) this.readFinalStructureForRead(
					__init_nInitialComplexDefinition + 0).readInstance(0));
		}

		private int __init_nInitialComplexDefinition;

	}

	/**
	 * General structure.
	 */
	public static class InstantAlarm extends ExchangeStructure
	{
		protected InstantAlarm(String strName, boolean blnMandatory, boolean blnRepeatable)
		{
			super(strName, blnMandatory, blnRepeatable);

			// The order of this array fixes each getter's index: number is 0, alarm_des is 2,
			// lim_aux is 6 and measure_des is 8, so inserting or reordering entries shifts every
			// getter after the change. lim_aux alone is built without the trailing true argument
			// that the other eight fields pass.
			ExchangeVariable[] astrSimple = { new ExchangeVariable_Long("number",
					"The amount of data shown.", true), new ExchangeVariable_Long("id_alarm", "",
					true),
					new ExchangeVariable_String("alarm_des", "", true),
					new ExchangeVariable_Double("lim_rango0", "Value of the lim_rango0.", true),
					new ExchangeVariable_Double("lim_rango1", "Value of the lim_rango1.", true),
					new ExchangeVariable_Double("lim_max", "Value of the max limit.", true),
					new ExchangeVariable_Double("lim_aux", "Value of the aux limit."),
					new ExchangeVariable_Long("id_measure", "The associated measure.", true),
					new ExchangeVariable_String("measure_des",
							"The description of the associated measure.", true) };

			// Storing the returned offset keeps the getters pointing at these entries even when
			// other simple definitions were appended before them.
			__init_nInitialSimpleDefinition = appendSimpleDefinitions(astrSimple);

		}

		public InstantAlarm()
		{
			this("InstantAlarm", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		// number
		public Long getNumber() throws InvalidRequest
		{
			return (Long) this.readFieldValue(
					simpleDefinitions[__init_nInitialSimpleDefinition + 0], false);
		}

		// id_alarm
		public Long getIdAlarm() throws InvalidRequest
		{
			return (Long) this.readFieldValue(
					simpleDefinitions[__init_nInitialSimpleDefinition + 1], false);
		}

		// alarm_des
		public String getAlarmDes() throws InvalidRequest
		{
			return (String) this.readFieldValue(
					simpleDefinitions[__init_nInitialSimpleDefinition + 2], false);
		}

		// lim_rango0
		public Double getLimRango0() throws InvalidRequest
		{
			return (Double) this.readFieldValue(
					simpleDefinitions[__init_nInitialSimpleDefinition + 3], false);
		}

		// lim_rango1
		public Double getLimRango1() throws InvalidRequest
		{
			return (Double) this.readFieldValue(
					simpleDefinitions[__init_nInitialSimpleDefinition + 4], false);
		}

		// lim_max
		public Double getLimMax() throws InvalidRequest
		{
			return (Double) this.readFieldValue(
					simpleDefinitions[__init_nInitialSimpleDefinition + 5], false);
		}

		// lim_aux
		public Double getLimAux() throws InvalidRequest
		{
			// Example: with an offset of 0, getLimAux reads simpleDefinitions[6], the seventh
			// entry of astrSimple.
			return (Double) this.readFieldValue(
					simpleDefinitions[__init_nInitialSimpleDefinition + 6], false);
		}

		// id_measure
		public Long getIdMeasure() throws InvalidRequest
		{
			return (Long) this.readFieldValue(
					simpleDefinitions[__init_nInitialSimpleDefinition + 7], false);
		}

		// measure_des
		public String getMeasureDes() throws InvalidRequest
		{
			return (String) this.readFieldValue(
					simpleDefinitions[__init_nInitialSimpleDefinition + 8], false);
		}

		/**
		 * Set once, in the protected constructor, from appendSimpleDefinitions.
		 */
		private int __init_nInitialSimpleDefinition;

	}

}
