/*
 * Defines the request contract for CenCmbFuelVigDelete: a root structure holding one Global record
 * with two Long fields. Each getter reads its value from the offset kept at registration plus its
 * position in the definition array.
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenCmbFuelVigDeleteRequest extends Request, IValidable {

	public Global getGlobal() throws InvalidRequest;

	public static class __CenCmbFuelVigDelete__ extends ExchangeStructure {

		private int nInitialComplexDefinition;

		protected __CenCmbFuelVigDelete__( String strName, boolean bRepeatable, boolean bMandatory ) {
			super( strName, bMandatory, bRepeatable );

			final ExchangeStructure [] complexDefinitions = new ExchangeStructure [] {
				new Global()
			};

			nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
		}

		public __CenCmbFuelVigDelete__() {
			this( "CenCmbFuelVigDelete", false, false );
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}

		/**
		 * Reads instance 0 only, so just the first Global record is returned.
		 */
		public Global getGlobal() throws InvalidRequest {
			return (Global) readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( 0 );
		}

	}

	/**
	 * With false for both flags, super receives the name Global with mandatory and repeatable
	 * false.
	 */
	public static class Global extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		protected Global( String strName, boolean bRepeatable, boolean bMandatory ) {
			super( strName, bMandatory, bRepeatable );

			// Field order is the contract: id_period_fuel_vig is at position 0 and optimist_lock
			// at position 1.
			final ExchangeVariable [] simpleDefinitions = new ExchangeVariable [] {
				new ExchangeVariable_Long( "id_period_fuel_vig", "PERIOD FUEL VIG. Must be -1 for insertion.", true ),
				new ExchangeVariable_Long( "optimist_lock", "OPTIMIST LOCK", true )
			};

			nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
		}

		public Global() {
			this( "Global" , false, false );
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}

		/**
		 * Unboxes with longValue(), so readFieldValue must return a non-null Long here or the call
		 * throws a NullPointerException.
		 */
		public long getIdPeriodFuelVig() throws InvalidRequest {
			return ((Long) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 0 ], true )).longValue();
		}

		public long getOptimistLock() throws InvalidRequest {
			return ((Long) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 1 ], true )).longValue();
		}

	}
}
