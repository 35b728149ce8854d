/*
 * Defines the request read when a fuel-validity period is updated. The root CenCmbFuelVigUpdate
 * wraps one Global block of eight typed fields, and each getter reads its field by a fixed offset
 * from the start index saved at construction. A handler calls getGlobal first and then reads the
 * individual values from the returned block.
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenCmbFuelVigUpdateRequest  extends Request, IValidable
{

	public Global getGlobal() throws InvalidRequest;

	// Complex Structures
	// struct global 
	public static class Global extends ExchangeStructure
	{
		// Simple Fields
		private int nInitialSimpleDefinition;

		protected Global(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			// The order of this array fixes each getter's offset. If appendSimpleDefinitions
			// returns 0, getFuelUse reads slot 0+5, which is fuel_use, and getOptimistLock reads
			// slot 0+7, which is optimist_lock. Inserting or reordering an entry shifts every
			// later getter onto the wrong field, so the array and the getters must change
			// together.
			ExchangeVariable[] simpleDefinitions =
			{
				new ExchangeVariable_Long	("id_period_fuel_vig", "PERIOD FUEL VIG. Must be -1 for insertion.", true), //$NON-NLS-1$
				new ExchangeVariable_Long	("id_secuencial_elementos", "ID SECUENCIAL ELEMENTOS", true), //$NON-NLS-1$
				new ExchangeVariable_Date	("ini_date", "INITIAL DATE", true), //$NON-NLS-1$
				new ExchangeVariable_Date	("end_date", "END DATE", true), //$NON-NLS-1$
				new ExchangeVariable_Long	("avv_flag", "FLAG AVVIAMENTO", true), //$NON-NLS-1$
				new ExchangeVariable_String	("fuel_use", "FUEL USE", true), //$NON-NLS-1$
				new ExchangeVariable_String	("utilization", "FUEL UTILIZATION", true), //$NON-NLS-1$
				new ExchangeVariable_Long	("optimist_lock", "OPTIMIST LOCK", true), //$NON-NLS-1$
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public Global() { this("Global", false, false); writeArranger(new StructureArrangerNudeImpl(this)); }

		/**
		 * The Long is unboxed to a primitive long on return, so a null from readFieldValue would
		 * throw NullPointerException here. The second argument is true only for getters that
		 * return a primitive.
		 */
		public long getIdPeriodFuelVig() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true); }
		public long getIdSecuencialElementos() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], true); }
		/**
		 * Returns the Date object as read, with no unboxing, so a null passes through to the
		 * caller. This getter, like the String getters, passes false as the second argument.
		 */
		public Date getIniDate() throws InvalidRequest { return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false); }
		public Date getEndDate() throws InvalidRequest { return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false); }
		public long getAvvFlag() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], true); }
		public String getFuelUse() throws InvalidRequest { return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false); }
		public String getUtilization() throws InvalidRequest { return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false); }
		public long getOptimistLock() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], true); }
	}

	public static class __CenCmbFuelVigUpdate__ extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected __CenCmbFuelVigUpdate__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions =
			{
				new Global(),
			};
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenCmbFuelVigUpdate__() { this("CenCmbFuelVigUpdate", false, false); writeArranger(new StructureArrangerNudeImpl(this)); }

	
		/**
		 * Reads instance 0 of the root's single complex slot and casts it to Global. The request
		 * therefore supplies at most one Global that this method can reach.
		 */
		public Global getGlobal() throws InvalidRequest { return (Global)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0); }
	}
}
