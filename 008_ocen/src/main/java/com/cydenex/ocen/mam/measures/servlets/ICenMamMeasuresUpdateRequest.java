/*
 * Describes a measure-update request as a fixed tree of exchange structures: a root holds one
 * Global block, Global holds two scalar fields and three sub-blocks, and two of those sub-blocks
 * each hold two leaf blocks of their own. Each structure's constructor registers its scalar
 * variable definitions and child structures with the ExchangeStructure3 base and keeps the base
 * index that registration returns. The public no-argument constructor then installs a
 * StructureArrangerNudeImpl2 arranger. Every typed getter reads one slot at that base index plus a
 * fixed offset equal to the entry's position in the constructor's array, so array order and getter
 * offsets must change together. Each exists method wraps its getter and turns an InvalidRequest
 * into false, and constructing the root builds the whole tree because every parent constructor
 * creates its children.
 */
package com.cydenex.ocen.mam.measures.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Request contract exposing only the Global block; the nested classes define the structures behind
 * it, and __CenMamMeasuresUpdate__ at the end declares methods with these same two signatures.
 */
public interface ICenMamMeasuresUpdateRequest
extends Request, IValidable
{
	// Methods for substructure Global
	public Global getGlobal()
	throws InvalidRequest;
	/**
	 * The root structure's method with this signature returns false both for a null Global and for
	 * a read that raises InvalidRequest.
	 */
	public boolean existsGlobal();

	// Substructure Classes

	public static class Global
	extends ExchangeStructure3
	{
		/**
		 * Base index returned when source_value and instant were appended; getSourceValue adds 0
		 * to it and getInstant adds 1.
		 */
		private int nInitialSimpleDefinition;
		/**
		 * Base index of the three children, whose offsets 0, 1 and 2 follow the order of
		 * aComplexDefinitions: measures, independent, calculate.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Registers the scalar fields first and the child structures second, and installs no
		 * arranger, so only the public constructor yields a Global that has one.
		 */
		protected Global(
			String strName,
			boolean bRepeatable,
			boolean bMandatory )
		{
			super( strName, bRepeatable, bMandatory );
			// Each getter's read flag depends on whether it returns a primitive, not on the third
			// argument given here: both entries pass true, yet getSourceValue reads with false and
			// getInstant with true.
			ExchangeVariable aSimpleDefinitions[] =
			{
				new ExchangeVariable_String( "source_value", "", true ),
				new ExchangeVariable_Long( "instant", "FLAG INST", true )
			};
			nInitialSimpleDefinition = appendSimpleDefinitions( aSimpleDefinitions );
			// Each child constructor runs here, so building a Global also builds CenMamMeasures,
			// CenMamMeasuresIndependent with its two children, and CenMamMeasuresCalculate with
			// its two children.
			ExchangeStructure aComplexDefinitions[] =
			{
				new CenMamMeasures(),
				new CenMamMeasuresIndependent(),
				new CenMamMeasuresCalculate()
			};
			// Array position decides the offset each child getter uses; moving an entry requires
			// changing the +0, +1 or +2 in the matching getter, or its cast would meet a structure
			// of the wrong type.
			nInitialComplexDefinition = appendComplexDefinitions( aComplexDefinitions );
		}

		/**
		 * Fixes the exchange name to Global with both flags false, then attaches the arranger once
		 * this(...) has run the protected constructor and every definition is registered.
		 */
		public Global()
		{
			this( "Global", false, false );
			writeArranger( new StructureArrangerNudeImpl2( this ) );
		}

		// Class Methods for CenMamMeasures
		public CenMamMeasures getCenMamMeasures()
		throws InvalidRequest
		{
			// Reads instance 0 of the child at offset 0; the child is built with bRepeatable
			// false, and this getter consults no other instance.
			return (CenMamMeasures) readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( 0 );
		}

		/**
		 * True only when the read finishes and yields a non-null instance; an InvalidRequest
		 * becomes false, while any other exception from the read still propagates.
		 */
		public boolean existsCenMamMeasures()
		{
			try
			{
				return getCenMamMeasures() != null;
			}
			catch( InvalidRequest ir )
			{
				return false;
			}
		}

		// Class Methods for CenMamMeasuresIndependent
		public CenMamMeasuresIndependent getCenMamMeasuresIndependent()
		throws InvalidRequest
		{
			// Offset 1 picks the second registered child; like its siblings it reads only instance
			// 0.
			return (CenMamMeasuresIndependent) readFinalStructureForRead( nInitialComplexDefinition + 1 ).readInstance( 0 );
		}

		/**
		 * Same pattern as existsCenMamMeasures, applied to the child at offset 1.
		 */
		public boolean existsCenMamMeasuresIndependent()
		{
			try
			{
				return getCenMamMeasuresIndependent() != null;
			}
			catch( InvalidRequest ir )
			{
				return false;
			}
		}

		// Class Methods for CenMamMeasuresCalculate
		public CenMamMeasuresCalculate getCenMamMeasuresCalculate()
		throws InvalidRequest
		{
			// Offset 2, the last of the three children registered in the constructor.
			return (CenMamMeasuresCalculate) readFinalStructureForRead( nInitialComplexDefinition + 2 ).readInstance( 0 );
		}

		public boolean existsCenMamMeasuresCalculate()
		{
			try
			{
				return getCenMamMeasuresCalculate() != null;
			}
			catch( InvalidRequest ir )
			{
				return false;
			}
		}

		// Methods for simple variable source_value
		public String getSourceValue()
		throws InvalidRequest
		{
			// Slot base+0 is read with the flag false, the form every reference-returning getter
			// in this file uses; existsSourceValue treats a null result as absent.
			return (String) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 0 ], false );
		}

		/**
		 * Absent when the value is null or when reading it raises InvalidRequest.
		 */
		public boolean existsSourceValue()
		{
			try
			{
				return getSourceValue() != null;
			}
			catch( InvalidRequest ir )
			{
				return false;
			}
		}

		// Methods for simple variable instant
		public long getInstant()
		throws InvalidRequest
		{
			// Slot base+1 is read with the flag true and unboxed to a primitive long, so the
			// result can never be null; the flag is true for every getter in this file that
			// returns a primitive.
			return ((Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 1 ], true )).longValue();
		}

		/**
		 * A primitive result cannot signal absence, so this reports true whenever getInstant
		 * returns without an InvalidRequest, whatever the value.
		 */
		public boolean existsInstant()
		{
			try
			{
				getInstant();
				return true;
			}
			catch( InvalidRequest ir )
			{
				return false;
			}
		}

		// Substructure Classes

		public static class CenMamMeasures
		extends ExchangeStructure3
		{
			/**
			 * Base index for the 28 scalar definitions, offset 0 (id_measure) through offset 27
			 * (cod_grupo).
			 */
			private int nInitialSimpleDefinition;

			/**
			 * Registers only scalar variables; no child structures are appended, which is why this
			 * class keeps no complex-definition index.
			 */
			protected CenMamMeasures(
				String strName,
				boolean bRepeatable,
				boolean bMandatory )
			{
				super( strName, bRepeatable, bMandatory );
				// Array order is the offset contract for all 28 getters below: each name's getter
				// offset equals its position here, so inserting an entry mid-array shifts every
				// later offset by one.
				ExchangeVariable aSimpleDefinitions[] =
				{
					new ExchangeVariable_Long( "id_measure", "MEASURE ID. Must be -1 for insertion.", true ),
					new ExchangeVariable_String( "description", "DESCRIPTION", true ),
					new ExchangeVariable_String( "id_secuencial_elementos", "ID_SECUENCIAL_ELEMENTOS", true ),
					new ExchangeVariable_Double( "limit_up", "LIMIT UP", true ),
					new ExchangeVariable_Double( "limit_down", "LIMIT down", true ),
					new ExchangeVariable_String( "id_parameter", "PARAMETER" ),
					new ExchangeVariable_String( "id_param_type", "TYPE PARAM" ),
					new ExchangeVariable_String( "id_unit", "UNIT" ),
					new ExchangeVariable_String( "id_method", "METHOD" ),
					new ExchangeVariable_Long( "id_fc", "FC" ),
					new ExchangeVariable_Long( "id_validation", "Validation" ),
					new ExchangeVariable_Long( "calculate_after", "Calculate After" ),
					new ExchangeVariable_Double( "const_add_value", "ADD VALUE", true ),
					new ExchangeVariable_Double( "const_mul_value", "MUL VALUE", true ),
					new ExchangeVariable_Long( "periodicity", "PERIODICITY" ),
					new ExchangeVariable_String( "periodicity_units", "PERIODICITY UNIT" ),
					new ExchangeVariable_Long( "inst_period", "PERIODICITY INST" ),
					new ExchangeVariable_String( "inst_period_units", "PERIODICITY UNIT INST" ),
					new ExchangeVariable_DateTime( "last_date_measure_ts", "LAST MEASURE DATE" ),
					new ExchangeVariable_Long( "active", "FLAG ACTIVE", true ),
					new ExchangeVariable_Long( "id_formula_vc", "VC FORMULA" ),
					new ExchangeVariable_String( "formula_vc_sql", "VC FORMUL DES_IDI_SQL" ),
					new ExchangeVariable_Long( "optimist_lock", "OPTIMIST LOCK", true ),
					new ExchangeVariable_Long( "n_periods_date_show", "N_PERIODS_DATE_SHOW" ),
					new ExchangeVariable_Long( "flg_invalid", "FLAG INVALID", true ),
					new ExchangeVariable_Long( "visible", "VISIBLE", true ),
					new ExchangeVariable_Long( "flg_interfaz", "" ),
					new ExchangeVariable_String( "cod_grupo", "" )
				};
				// Example: had this call returned 4, getCodGrupo would read simpleDefinitions[31],
				// that is 4 + 27.
				nInitialSimpleDefinition = appendSimpleDefinitions( aSimpleDefinitions );
			}

			/**
			 * Registers under the name CenMam_measures with both flags false and installs its own
			 * arranger; Global's constructor builds its child through this form.
			 */
			public CenMamMeasures()
			{
				this( "CenMam_measures", false, false );
				writeArranger( new StructureArrangerNudeImpl2( this ) );
			}

			// Methods for simple variable id_measure
			public long getIdMeasure()
			throws InvalidRequest
			{
				// The description of id_measure asks for -1 on insertion; this getter does not
				// check that value, it only unboxes slot base+0 to a long.
				return ((Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 0 ], true )).longValue();
			}

			/**
			 * Presence here means the read raised no InvalidRequest, since the primitive result
			 * has no null to test.
			 */
			public boolean existsIdMeasure()
			{
				try
				{
					getIdMeasure();
					return true;
				}
				catch( InvalidRequest ir )
				{
					return false;
				}
			}

			// Methods for simple variable description
			public String getDescription()
			throws InvalidRequest
			{
				// Offset 1, returned as a String reference; existsDescription counts a null result
				// as absent.
				return (String) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 1 ], false );
			}

			public boolean existsDescription()
			{
				try
				{
					return getDescription() != null;
				}
				catch( InvalidRequest ir )
				{
					return false;
				}
			}

			// Methods for simple variable id_secuencial_elementos
			public String getIdSecuencialElementos()
			throws InvalidRequest
			{
				// Offset 2, returned without unboxing, so null reaches the caller unchanged.
				return (String) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 2 ], false );
			}

			public boolean existsIdSecuencialElementos()
			{
				try
				{
					return getIdSecuencialElementos() != null;
				}
				catch( InvalidRequest ir )
				{
					return false;
				}
			}

			// Methods for simple variable limit_up
			public double getLimitUp()
			throws InvalidRequest
			{
				// Offsets 3 and 4 hold the two Double limits; both are unboxed to double with the
				// flag true, the same treatment as const_add_value and const_mul_value at offsets
				// 12 and 13.
				return ((Double)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 3 ], true )).doubleValue();
			}

			/**
			 * Reports true whenever getLimitUp completes, regardless of the value read.
			 */
			public boolean existsLimitUp()
			{
				try
				{
					getLimitUp();
					return true;
				}
				catch( InvalidRequest ir )
				{
					return false;
				}
			}

			// Methods for simple variable limit_down
			public double getLimitDown()
			throws InvalidRequest
			{
				return ((Double)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 4 ], true )).doubleValue();
			}

			public boolean existsLimitDown()
			{
				try
				{
					getLimitDown();
					return true;
				}
				catch( InvalidRequest ir )
				{
					return false;
				}
			}

			// Methods for simple variable id_parameter
			public String getIdParameter()
			throws InvalidRequest
			{
				// Offsets 5 to 8 are four String codes read the same way, each paired with an
				// exists method that tests for null.
				return (String) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 5 ], false );
			}

			public boolean existsIdParameter()
			{
				try
				{
					return getIdParameter() != null;
				}
				catch( InvalidRequest ir )
				{
					return false;
				}
			}

			// Methods for simple variable id_param_type
			public String getIdParamType()
			throws InvalidRequest
			{
				return (String) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 6 ], false );
			}

			public boolean existsIdParamType()
			{
				try
				{
					return getIdParamType() != null;
				}
				catch( InvalidRequest ir )
				{
					return false;
				}
			}

			// Methods for simple variable id_unit
			public String getIdUnit()
			throws InvalidRequest
			{
				return (String) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 7 ], false );
			}

			public boolean existsIdUnit()
			{
				try
				{
					return getIdUnit() != null;
				}
				catch( InvalidRequest ir )
				{
					return false;
				}
			}

			// Methods for simple variable id_method
			public String getIdMethod()
			throws InvalidRequest
			{
				return (String) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 8 ], false );
			}

			public boolean existsIdMethod()
			{
				try
				{
					return getIdMethod() != null;
				}
				catch( InvalidRequest ir )
				{
					return false;
				}
			}

			// Methods for simple variable id_fc
			public Long getIdFc()
			throws InvalidRequest
			{
				// Returned boxed as Long, which lets existsIdFc report a missing value through
				// null; the primitive getters in this class cannot do that.
				return (Long) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 9 ], false );
			}

			public boolean existsIdFc()
			{
				try
				{
					return getIdFc() != null;
				}
				catch( InvalidRequest ir )
				{
					return false;
				}
			}

			// Methods for simple variable id_validation
			public Long getIdValidation()
			throws InvalidRequest
			{
				// Offset 10, id_validation, another boxed Long.
				return (Long) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 10 ], false );
			}

			public boolean existsIdValidation()
			{
				try
				{
					return getIdValidation() != null;
				}
				catch( InvalidRequest ir )
				{
					return false;
				}
			}

			// Methods for simple variable calculate_after
			public Long getCalculateAfter()
			throws InvalidRequest
			{
				// Offset 11, calculate_after, read boxed like id_fc and id_validation before it.
				return (Long) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 11 ], false );
			}

			public boolean existsCalculateAfter()
			{
				try
				{
					return getCalculateAfter() != null;
				}
				catch( InvalidRequest ir )
				{
					return false;
				}
			}

			// Methods for simple variable const_add_value
			public double getConstAddValue()
			throws InvalidRequest
			{
				// Offset 12; the value is unboxed, so existsConstAddValue can only report whether
				// the read succeeded.
				return ((Double)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 12 ], true )).doubleValue();
			}

			public boolean existsConstAddValue()
			{
				try
				{
					getConstAddValue();
					return true;
				}
				catch( InvalidRequest ir )
				{
					return false;
				}
			}

			// Methods for simple variable const_mul_value
			public double getConstMulValue()
			throws InvalidRequest
			{
				return ((Double)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 13 ], true )).doubleValue();
			}

			public boolean existsConstMulValue()
			{
				try
				{
					getConstMulValue();
					return true;
				}
				catch( InvalidRequest ir )
				{
					return false;
				}
			}

			// Methods for simple variable periodicity
			public Long getPeriodicity()
			throws InvalidRequest
			{
				// Offsets 14 to 17 alternate a Long period and its String unit: periodicity with
				// periodicity_units, then inst_period with inst_period_units.
				return (Long) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 14 ], false );
			}

			public boolean existsPeriodicity()
			{
				try
				{
					return getPeriodicity() != null;
				}
				catch( InvalidRequest ir )
				{
					return false;
				}
			}

			// Methods for simple variable periodicity_units
			public String getPeriodicityUnits()
			throws InvalidRequest
			{
				return (String) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 15 ], false );
			}

			public boolean existsPeriodicityUnits()
			{
				try
				{
					return getPeriodicityUnits() != null;
				}
				catch( InvalidRequest ir )
				{
					return false;
				}
			}

			// Methods for simple variable inst_period
			public Long getInstPeriod()
			throws InvalidRequest
			{
				return (Long) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 16 ], false );
			}

			public boolean existsInstPeriod()
			{
				try
				{
					return getInstPeriod() != null;
				}
				catch( InvalidRequest ir )
				{
					return false;
				}
			}

			// Methods for simple variable inst_period_units
			public String getInstPeriodUnits()
			throws InvalidRequest
			{
				return (String) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 17 ], false );
			}

			public boolean existsInstPeriodUnits()
			{
				try
				{
					return getInstPeriodUnits() != null;
				}
				catch( InvalidRequest ir )
				{
					return false;
				}
			}

			// Methods for simple variable last_date_measure_ts
			public Date getLastDateMeasureTs()
			throws InvalidRequest
			{
				// Offset 18 is the only DateTime definition in the file, and the getter casts its
				// value to java.util.Date.
				return (Date) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 18 ], false );
			}

			public boolean existsLastDateMeasureTs()
			{
				try
				{
					return getLastDateMeasureTs() != null;
				}
				catch( InvalidRequest ir )
				{
					return false;
				}
			}

			// Methods for simple variable active
			public long getActive()
			throws InvalidRequest
			{
				// Offset 19, read with the flag true and unboxed to long.
				return ((Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 19 ], true )).longValue();
			}

			public boolean existsActive()
			{
				try
				{
					getActive();
					return true;
				}
				catch( InvalidRequest ir )
				{
					return false;
				}
			}

			// Methods for simple variable id_formula_vc
			public Long getIdFormulaVc()
			throws InvalidRequest
			{
				// Offsets 20 and 21 pair id_formula_vc as a boxed Long with formula_vc_sql as a
				// String.
				return (Long) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 20 ], false );
			}

			public boolean existsIdFormulaVc()
			{
				try
				{
					return getIdFormulaVc() != null;
				}
				catch( InvalidRequest ir )
				{
					return false;
				}
			}

			// Methods for simple variable formula_vc_sql
			public String getFormulaVcSql()
			throws InvalidRequest
			{
				return (String) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 21 ], false );
			}

			public boolean existsFormulaVcSql()
			{
				try
				{
					return getFormulaVcSql() != null;
				}
				catch( InvalidRequest ir )
				{
					return false;
				}
			}

			// Methods for simple variable optimist_lock
			public long getOptimistLock()
			throws InvalidRequest
			{
				// optimist_lock at offset 22 is a primitive long here, while the optimist_lock
				// getters of the four other leaf structures return a boxed Long read with the flag
				// false.
				return ((Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 22 ], true )).longValue();
			}

			/**
			 * Unlike the boxed optimist_lock variants elsewhere in the file, this one reports read
			 * success rather than non-null.
			 */
			public boolean existsOptimistLock()
			{
				try
				{
					getOptimistLock();
					return true;
				}
				catch( InvalidRequest ir )
				{
					return false;
				}
			}

			// Methods for simple variable n_periods_date_show
			public Long getNPeriodsDateShow()
			throws InvalidRequest
			{
				// Offset 23, n_periods_date_show, returned boxed.
				return (Long) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 23 ], false );
			}

			public boolean existsNPeriodsDateShow()
			{
				try
				{
					return getNPeriodsDateShow() != null;
				}
				catch( InvalidRequest ir )
				{
					return false;
				}
			}

			// Methods for simple variable flg_invalid
			public Long getFlgInvalid()
			throws InvalidRequest
			{
				// Offsets 24 and 25, flg_invalid and visible, are boxed Long getters read with the
				// flag false.
				return (Long) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 24 ], false );
			}

			public boolean existsFlgInvalid()
			{
				try
				{
					return getFlgInvalid() != null;
				}
				catch( InvalidRequest ir )
				{
					return false;
				}
			}

			// Methods for simple variable visible
			public Long getVisible()
			throws InvalidRequest
			{
				return (Long) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 25 ], false );
			}

			public boolean existsVisible()
			{
				try
				{
					return getVisible() != null;
				}
				catch( InvalidRequest ir )
				{
					return false;
				}
			}

			// Methods for simple variable flg_interfaz
			public Long getFlgInterfaz()
			throws InvalidRequest
			{
				// Offsets 26 and 27 are the last two array entries; a variable appended after
				// cod_grupo would take offset 28.
				return (Long) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 26 ], false );
			}

			public boolean existsFlgInterfaz()
			{
				try
				{
					return getFlgInterfaz() != null;
				}
				catch( InvalidRequest ir )
				{
					return false;
				}
			}

			// Methods for simple variable cod_grupo
			public String getCodGrupo()
			throws InvalidRequest
			{
				return (String) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 27 ], false );
			}

			public boolean existsCodGrupo()
			{
				try
				{
					return getCodGrupo() != null;
				}
				catch( InvalidRequest ir )
				{
					return false;
				}
			}

		}

		/**
		 * Container with no scalar variables of its own: it only groups the two Bdm structures, so
		 * its getters return child structures rather than field values.
		 */
		public static class CenMamMeasuresIndependent
		extends ExchangeStructure3
		{
			/**
			 * Base index of the two children, offset 0 for CenMamMeasuresBdm and offset 1 for
			 * CenMamInstantMeasuresBdm.
			 */
			private int nInitialComplexDefinition;

			/**
			 * Building this container also builds both children through their public constructors,
			 * each with its own arranger.
			 */
			protected CenMamMeasuresIndependent(
				String strName,
				boolean bRepeatable,
				boolean bMandatory )
			{
				super( strName, bRepeatable, bMandatory );
				ExchangeStructure aComplexDefinitions[] =
				{
					new CenMamMeasuresBdm(),
					new CenMamInstantMeasuresBdm()
				};
				nInitialComplexDefinition = appendComplexDefinitions( aComplexDefinitions );
			}

			/**
			 * Registers as CenMam_measures_independent with both flags false.
			 */
			public CenMamMeasuresIndependent()
			{
				this( "CenMam_measures_independent", false, false );
				writeArranger( new StructureArrangerNudeImpl2( this ) );
			}

			// Class Methods for CenMamMeasuresBdm
			public CenMamMeasuresBdm getCenMamMeasuresBdm()
			throws InvalidRequest
			{
				// Reads instance 0 of the child at offset 0.
				return (CenMamMeasuresBdm) readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( 0 );
			}

			/**
			 * False for a null child or an InvalidRequest; other exceptions propagate.
			 */
			public boolean existsCenMamMeasuresBdm()
			{
				try
				{
					return getCenMamMeasuresBdm() != null;
				}
				catch( InvalidRequest ir )
				{
					return false;
				}
			}

			// Class Methods for CenMamInstantMeasuresBdm
			public CenMamInstantMeasuresBdm getCenMamInstantMeasuresBdm()
			throws InvalidRequest
			{
				// Offset 1, the second child, again only instance 0.
				return (CenMamInstantMeasuresBdm) readFinalStructureForRead( nInitialComplexDefinition + 1 ).readInstance( 0 );
			}

			public boolean existsCenMamInstantMeasuresBdm()
			{
				try
				{
					return getCenMamInstantMeasuresBdm() != null;
				}
				catch( InvalidRequest ir )
				{
					return false;
				}
			}

			// Substructure Classes

			public static class CenMamMeasuresBdm
			extends ExchangeStructure3
			{
				/**
				 * Base index for ten definitions, offsets 0 (id_measure_bdm) through 9
				 * (cod_measure_gmv10).
				 */
				private int nInitialSimpleDefinition;

				/**
				 * None of these definitions passes a third argument; the getters read with the
				 * flag true only at offsets 6 and 7, the two that return a primitive long.
				 */
				protected CenMamMeasuresBdm(
					String strName,
					boolean bRepeatable,
					boolean bMandatory )
				{
					super( strName, bRepeatable, bMandatory );
					// The description of id_measure_bdm gives -1 for insertion; the getter below
					// passes whatever value is present straight through.
					ExchangeVariable aSimpleDefinitions[] =
					{
						new ExchangeVariable_Long( "id_measure_bdm", "MEASURE BDM ID. for insertion -1" ),
						new ExchangeVariable_Long( "cod_measure", "COD MEASURE" ),
						new ExchangeVariable_Long( "cod_maximun_bdm", "COD MEASURE MAX" ),
						new ExchangeVariable_Long( "cod_minimum_bdm", "COD MEASURE MINIMUN" ),
						new ExchangeVariable_Long( "cod_samples_bdm", "COD MEASURE SAMPLES" ),
						new ExchangeVariable_String( "detection_limit", "DETECTION LIMIT MEASUREMENT" ),
						new ExchangeVariable_Long( "flag_det_corr", "FLAG DETECTION CORRECTION" ),
						new ExchangeVariable_Long( "active_corr", "ACTIVE CORRECTION" ),
						new ExchangeVariable_Long( "optimist_lock", "OPTIMIST LOCK" ),
						new ExchangeVariable_Long( "cod_measure_gmv10", "COD MEASURE GMV10" )
					};
					nInitialSimpleDefinition = appendSimpleDefinitions( aSimpleDefinitions );
				}

				/**
				 * Registers as CenMam_measures_bdm with both flags false and installs its own
				 * arranger.
				 */
				public CenMamMeasuresBdm()
				{
					this( "CenMam_measures_bdm", false, false );
					writeArranger( new StructureArrangerNudeImpl2( this ) );
				}

				// Methods for simple variable id_measure_bdm
				public Long getIdMeasureBdm()
				throws InvalidRequest
				{
					// Offset 0, returned boxed so that a missing id shows as null.
					return (Long) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 0 ], false );
				}

				public boolean existsIdMeasureBdm()
				{
					try
					{
						return getIdMeasureBdm() != null;
					}
					catch( InvalidRequest ir )
					{
						return false;
					}
				}

				// Methods for simple variable cod_measure
				public Long getCodMeasure()
				throws InvalidRequest
				{
					// Offsets 1 to 4 are four boxed Long codes read identically, each absent when
					// null.
					return (Long) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 1 ], false );
				}

				public boolean existsCodMeasure()
				{
					try
					{
						return getCodMeasure() != null;
					}
					catch( InvalidRequest ir )
					{
						return false;
					}
				}

				// Methods for simple variable cod_maximun_bdm
				public Long getCodMaximunBdm()
				throws InvalidRequest
				{
					return (Long) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 2 ], false );
				}

				public boolean existsCodMaximunBdm()
				{
					try
					{
						return getCodMaximunBdm() != null;
					}
					catch( InvalidRequest ir )
					{
						return false;
					}
				}

				// Methods for simple variable cod_minimum_bdm
				public Long getCodMinimumBdm()
				throws InvalidRequest
				{
					return (Long) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 3 ], false );
				}

				public boolean existsCodMinimumBdm()
				{
					try
					{
						return getCodMinimumBdm() != null;
					}
					catch( InvalidRequest ir )
					{
						return false;
					}
				}

				// Methods for simple variable cod_samples_bdm
				public Long getCodSamplesBdm()
				throws InvalidRequest
				{
					return (Long) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 4 ], false );
				}

				public boolean existsCodSamplesBdm()
				{
					try
					{
						return getCodSamplesBdm() != null;
					}
					catch( InvalidRequest ir )
					{
						return false;
					}
				}

				// Methods for simple variable detection_limit
				public String getDetectionLimit()
				throws InvalidRequest
				{
					// Offset 5 is the only String in this structure and is returned as text, not
					// converted to a number.
					return (String) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 5 ], false );
				}

				public boolean existsDetectionLimit()
				{
					try
					{
						return getDetectionLimit() != null;
					}
					catch( InvalidRequest ir )
					{
						return false;
					}
				}

				// Methods for simple variable flag_det_corr
				public long getFlagDetCorr()
				throws InvalidRequest
				{
					// flag_det_corr and active_corr at offsets 6 and 7 unbox to long, so their
					// exists methods report only whether the read succeeded.
					return ((Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 6 ], true )).longValue();
				}

				/**
				 * Returns true even for a value of zero, since only an InvalidRequest counts as
				 * absence.
				 */
				public boolean existsFlagDetCorr()
				{
					try
					{
						getFlagDetCorr();
						return true;
					}
					catch( InvalidRequest ir )
					{
						return false;
					}
				}

				// Methods for simple variable active_corr
				public long getActiveCorr()
				throws InvalidRequest
				{
					return ((Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 7 ], true )).longValue();
				}

				public boolean existsActiveCorr()
				{
					try
					{
						getActiveCorr();
						return true;
					}
					catch( InvalidRequest ir )
					{
						return false;
					}
				}

				// Methods for simple variable optimist_lock
				public Long getOptimistLock()
				throws InvalidRequest
				{
					// optimist_lock at offset 8 stays boxed here, unlike the primitive version in
					// CenMamMeasures.
					return (Long) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 8 ], false );
				}

				public boolean existsOptimistLock()
				{
					try
					{
						return getOptimistLock() != null;
					}
					catch( InvalidRequest ir )
					{
						return false;
					}
				}

				// Methods for simple variable cod_measure_gmv10
				public Long getCodMeasureGmv10()
				throws InvalidRequest
				{
					// Offset 9 is the last entry; a definition appended after it would be read at
					// +10.
					return (Long) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 9 ], false );
				}

				public boolean existsCodMeasureGmv10()
				{
					try
					{
						return getCodMeasureGmv10() != null;
					}
					catch( InvalidRequest ir )
					{
						return false;
					}
				}

			}

			/**
			 * Three boxed Long fields all read with the flag false; with no primitive getters,
			 * each exists method tests for null.
			 */
			public static class CenMamInstantMeasuresBdm
			extends ExchangeStructure3
			{
				/**
				 * Base index for offsets 0 to 2.
				 */
				private int nInitialSimpleDefinition;

				protected CenMamInstantMeasuresBdm(
					String strName,
					boolean bRepeatable,
					boolean bMandatory )
				{
					super( strName, bRepeatable, bMandatory );
					ExchangeVariable aSimpleDefinitions[] =
					{
						new ExchangeVariable_Long( "id_instant_measures_bdm", "MEASURE INST BDM ID. for insert -1" ),
						new ExchangeVariable_Long( "cod_measure", "COD INST MEASURE" ),
						new ExchangeVariable_Long( "optimist_lock", "OPTIMIST LOCK" )
					};
					// Example: had this returned 0, getOptimistLock would read
					// simpleDefinitions[2].
					nInitialSimpleDefinition = appendSimpleDefinitions( aSimpleDefinitions );
				}

				public CenMamInstantMeasuresBdm()
				{
					// Registers as CenMam_instant_measures_bdm with both flags false.
					this( "CenMam_instant_measures_bdm", false, false );
					writeArranger( new StructureArrangerNudeImpl2( this ) );
				}

				// Methods for simple variable id_instant_measures_bdm
				public Long getIdInstantMeasuresBdm()
				throws InvalidRequest
				{
					// Offset 0; its description gives -1 for insertion, and this getter does not
					// check the value.
					return (Long) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 0 ], false );
				}

				public boolean existsIdInstantMeasuresBdm()
				{
					try
					{
						return getIdInstantMeasuresBdm() != null;
					}
					catch( InvalidRequest ir )
					{
						return false;
					}
				}

				// Methods for simple variable cod_measure
				public Long getCodMeasure()
				throws InvalidRequest
				{
					// Shares the name cod_measure and offset 1 with CenMamMeasuresBdm, but reads
					// from this structure's own definitions.
					return (Long) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 1 ], false );
				}

				public boolean existsCodMeasure()
				{
					try
					{
						return getCodMeasure() != null;
					}
					catch( InvalidRequest ir )
					{
						return false;
					}
				}

				// Methods for simple variable optimist_lock
				public Long getOptimistLock()
				throws InvalidRequest
				{
					// Offset 2, the last of the three entries.
					return (Long) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 2 ], false );
				}

				public boolean existsOptimistLock()
				{
					try
					{
						return getOptimistLock() != null;
					}
					catch( InvalidRequest ir )
					{
						return false;
					}
				}

			}

		}

		/**
		 * Container parallel to CenMamMeasuresIndependent: no scalars, only two formula structures
		 * at offsets 0 and 1.
		 */
		public static class CenMamMeasuresCalculate
		extends ExchangeStructure3
		{
			/**
			 * Base index of the two formula children.
			 */
			private int nInitialComplexDefinition;

			protected CenMamMeasuresCalculate(
				String strName,
				boolean bRepeatable,
				boolean bMandatory )
			{
				super( strName, bRepeatable, bMandatory );
				ExchangeStructure aComplexDefinitions[] =
				{
					new CenMamMeasuresFormula(),
					new CenMamInstantMeasurFormula()
				};
				// Order fixes offset 0 for CenMamMeasuresFormula and offset 1 for
				// CenMamInstantMeasurFormula.
				nInitialComplexDefinition = appendComplexDefinitions( aComplexDefinitions );
			}

			public CenMamMeasuresCalculate()
			{
				// Registers as CenMam_measures_calculate with both flags false.
				this( "CenMam_measures_calculate", false, false );
				writeArranger( new StructureArrangerNudeImpl2( this ) );
			}

			// Class Methods for CenMamMeasuresFormula
			public CenMamMeasuresFormula getCenMamMeasuresFormula()
			throws InvalidRequest
			{
				// Reads instance 0 of the child at offset 0.
				return (CenMamMeasuresFormula) readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( 0 );
			}

			public boolean existsCenMamMeasuresFormula()
			{
				try
				{
					return getCenMamMeasuresFormula() != null;
				}
				catch( InvalidRequest ir )
				{
					return false;
				}
			}

			// Class Methods for CenMamInstantMeasurFormula
			public CenMamInstantMeasurFormula getCenMamInstantMeasurFormula()
			throws InvalidRequest
			{
				// Offset 1, again only instance 0.
				return (CenMamInstantMeasurFormula) readFinalStructureForRead( nInitialComplexDefinition + 1 ).readInstance( 0 );
			}

			public boolean existsCenMamInstantMeasurFormula()
			{
				try
				{
					return getCenMamInstantMeasurFormula() != null;
				}
				catch( InvalidRequest ir )
				{
					return false;
				}
			}

			// Substructure Classes

			public static class CenMamMeasuresFormula
			extends ExchangeStructure3
			{
				/**
				 * Base index for eight definitions, offsets 0 (id_m_formula) through 7
				 * (disable_despl).
				 */
				private int nInitialSimpleDefinition;

				protected CenMamMeasuresFormula(
					String strName,
					boolean bRepeatable,
					boolean bMandatory )
				{
					super( strName, bRepeatable, bMandatory );
					// dep_period and dep_period_units at offsets 2 and 3 follow the same
					// Long-plus-String-unit pairing as the periodicity fields of CenMamMeasures.
					ExchangeVariable aSimpleDefinitions[] =
					{
						new ExchangeVariable_Long( "id_m_formula", "MEASURE FORM ID. for insert -1" ),
						new ExchangeVariable_Long( "id_formula", "FORMULA ID" ),
						new ExchangeVariable_Long( "dep_period", "PERIODICITY DEP" ),
						new ExchangeVariable_String( "dep_period_units", "PERIODICITY UNIT DEP" ),
						new ExchangeVariable_String( "formula_sql", "FORMUL DES_IDI_SQL" ),
						new ExchangeVariable_Long( "flg_average", "FLAG AVERAGE" ),
						new ExchangeVariable_Long( "optimist_lock", "OPTIMIST LOCK" ),
						new ExchangeVariable_Long( "disable_despl", "FLAG DESPLAZAMIENTO INHABILITADO" )
					};
					nInitialSimpleDefinition = appendSimpleDefinitions( aSimpleDefinitions );
				}

				public CenMamMeasuresFormula()
				{
					// Registers as CenMam_measures_formula with both flags false.
					this( "CenMam_measures_formula", false, false );
					writeArranger( new StructureArrangerNudeImpl2( this ) );
				}

				// Methods for simple variable id_m_formula
				public Long getIdMFormula()
				throws InvalidRequest
				{
					// Offset 0; its description gives -1 for insertion, and this getter returns
					// the boxed value unchecked.
					return (Long) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 0 ], false );
				}

				public boolean existsIdMFormula()
				{
					try
					{
						return getIdMFormula() != null;
					}
					catch( InvalidRequest ir )
					{
						return false;
					}
				}

				// Methods for simple variable id_formula
				public Long getIdFormula()
				throws InvalidRequest
				{
					return (Long) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 1 ], false );
				}

				public boolean existsIdFormula()
				{
					try
					{
						return getIdFormula() != null;
					}
					catch( InvalidRequest ir )
					{
						return false;
					}
				}

				// Methods for simple variable dep_period
				public Long getDepPeriod()
				throws InvalidRequest
				{
					return (Long) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 2 ], false );
				}

				public boolean existsDepPeriod()
				{
					try
					{
						return getDepPeriod() != null;
					}
					catch( InvalidRequest ir )
					{
						return false;
					}
				}

				// Methods for simple variable dep_period_units
				public String getDepPeriodUnits()
				throws InvalidRequest
				{
					return (String) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 3 ], false );
				}

				public boolean existsDepPeriodUnits()
				{
					try
					{
						return getDepPeriodUnits() != null;
					}
					catch( InvalidRequest ir )
					{
						return false;
					}
				}

				// Methods for simple variable formula_sql
				public String getFormulaSql()
				throws InvalidRequest
				{
					// Offset 4, returned as a String.
					return (String) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 4 ], false );
				}

				public boolean existsFormulaSql()
				{
					try
					{
						return getFormulaSql() != null;
					}
					catch( InvalidRequest ir )
					{
						return false;
					}
				}

				// Methods for simple variable flg_average
				public Long getFlgAverage()
				throws InvalidRequest
				{
					// Offset 5, boxed, so existsFlgAverage reports null as absent.
					return (Long) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 5 ], false );
				}

				public boolean existsFlgAverage()
				{
					try
					{
						return getFlgAverage() != null;
					}
					catch( InvalidRequest ir )
					{
						return false;
					}
				}

				// Methods for simple variable optimist_lock
				public Long getOptimistLock()
				throws InvalidRequest
				{
					// Offset 6; in CenMamInstantMeasurFormula the same name sits at offset 1
					// instead.
					return (Long) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 6 ], false );
				}

				public boolean existsOptimistLock()
				{
					try
					{
						return getOptimistLock() != null;
					}
					catch( InvalidRequest ir )
					{
						return false;
					}
				}

				// Methods for simple variable disable_despl
				public long getDisableDespl()
				throws InvalidRequest
				{
					// disable_despl is the only primitive getter in this structure, read with the
					// flag true; existsDisableDespl therefore reports read success, not non-null.
					return ((Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 7 ], true )).longValue();
				}

				public boolean existsDisableDespl()
				{
					try
					{
						getDisableDespl();
						return true;
					}
					catch( InvalidRequest ir )
					{
						return false;
					}
				}

			}

			/**
			 * Four boxed definitions with optimist_lock at offset 1, ahead of the formula fields,
			 * unlike CenMamMeasuresFormula where it comes sixth.
			 */
			public static class CenMamInstantMeasurFormula
			extends ExchangeStructure3
			{
				/**
				 * Base index for offsets 0 to 3.
				 */
				private int nInitialSimpleDefinition;

				protected CenMamInstantMeasurFormula(
					String strName,
					boolean bRepeatable,
					boolean bMandatory )
				{
					super( strName, bRepeatable, bMandatory );
					// Getter offsets follow this order: id_instant_m_f 0, optimist_lock 1,
					// id_formula_inst 2, formula_sql_inst 3.
					ExchangeVariable aSimpleDefinitions[] =
					{
						new ExchangeVariable_Long( "id_instant_m_f", "MEASURE INST BDM ID. for insert -1" ),
						new ExchangeVariable_Long( "optimist_lock", "OPTIMIST LOCK" ),
						new ExchangeVariable_Long( "id_formula_inst", "FORMULA ID" ),
						new ExchangeVariable_String( "formula_sql_inst", "FORMUL DES_IDI_SQL" )
					};
					nInitialSimpleDefinition = appendSimpleDefinitions( aSimpleDefinitions );
				}

				public CenMamInstantMeasurFormula()
				{
					// Registers as CenMam_instant_measur_formula with both flags false.
					this( "CenMam_instant_measur_formula", false, false );
					writeArranger( new StructureArrangerNudeImpl2( this ) );
				}

				// Methods for simple variable id_instant_m_f
				public Long getIdInstantMF()
				throws InvalidRequest
				{
					// Offset 0, boxed.
					return (Long) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 0 ], false );
				}

				public boolean existsIdInstantMF()
				{
					try
					{
						return getIdInstantMF() != null;
					}
					catch( InvalidRequest ir )
					{
						return false;
					}
				}

				// Methods for simple variable optimist_lock
				public Long getOptimistLock()
				throws InvalidRequest
				{
					return (Long) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 1 ], false );
				}

				public boolean existsOptimistLock()
				{
					try
					{
						return getOptimistLock() != null;
					}
					catch( InvalidRequest ir )
					{
						return false;
					}
				}

				// Methods for simple variable id_formula_inst
				public Long getIdFormulaInst()
				throws InvalidRequest
				{
					// Offset 2, the formula id read boxed.
					return (Long) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 2 ], false );
				}

				public boolean existsIdFormulaInst()
				{
					try
					{
						return getIdFormulaInst() != null;
					}
					catch( InvalidRequest ir )
					{
						return false;
					}
				}

				// Methods for simple variable formula_sql_inst
				public String getFormulaSqlInst()
				throws InvalidRequest
				{
					// Offset 3, the last entry, returned as a String.
					return (String) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 3 ], false );
				}

				public boolean existsFormulaSqlInst()
				{
					try
					{
						return getFormulaSqlInst() != null;
					}
					catch( InvalidRequest ir )
					{
						return false;
					}
				}

			}

		}

	}

	/**
	 * Root structure named CenMamMeasuresUpdate whose single child is Global; it declares
	 * getGlobal and existsGlobal with the interface's signatures and holds a session reference.
	 */
	public static class __CenMamMeasuresUpdate__
	extends ExchangeStructure3
	{
		/**
		 * Base index of the sole child, Global, read at offset 0.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Static, so one reference is shared by every instance of this class; the anonymous
		 * subclass overrides initialValue to supply a new Session, and writeSession replaces the
		 * shared reference for all instances at once.
		 */
		static Session SESSION = new Session() { protected Session initialValue() { return new Session(); } };

		/**
		 * Builds the full tree by creating a Global, which in turn creates every nested structure.
		 */
		protected __CenMamMeasuresUpdate__( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bRepeatable, bMandatory );
			ExchangeStructure aComplexDefinitions[] =
			{
				new Global()
			};
			nInitialComplexDefinition = appendComplexDefinitions( aComplexDefinitions );
		}

		public __CenMamMeasuresUpdate__()
		{
			// Registers as CenMamMeasuresUpdate with both flags false, then attaches the arranger.
			this( "CenMamMeasuresUpdate", false, false );
			writeArranger( new StructureArrangerNudeImpl2( this ) );
		}

		/**
		 * Package-private; because the field is static, any other instance's readSession returns
		 * the new session afterwards.
		 */
		void writeSession( Session s ) { SESSION = s; }

		Session readSession() { return SESSION; }

		// Class Methods for Global
		public Global getGlobal()
		throws InvalidRequest
		{
			// Reads instance 0 of the Global child at offset 0.
			return (Global) readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( 0 );
		}

		/**
		 * False for a null Global or an InvalidRequest; any other exception propagates.
		 */
		public boolean existsGlobal()
		{
			try
			{
				return getGlobal() != null;
			}
			catch( InvalidRequest ir )
			{
				return false;
			}
		}

	}

}
