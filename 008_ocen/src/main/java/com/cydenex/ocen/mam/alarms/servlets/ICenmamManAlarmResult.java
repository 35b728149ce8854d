/*
 * Describes a result for the isf servlet exchange layer as a tree of ExchangeStructure types that
 * hold alarm records. The root __CenmamManAlarm__ keeps GlobalAlarm and GlobalAlarmNoDel children,
 * which callers add and remove by index. GlobalAlarm holds one CenMamAlarms, one
 * CenMamAlarmsDependences and one MeasuresList child, and MeasuresList keeps a list of
 * CenMamAlaMeasureDep rows. Each class registers its children or fields in its constructor and
 * keeps the base offset that the registration call returns. Each mutator reaches its slot as that
 * offset plus a fixed position, writes through the inherited structure, and then calls the
 * matching update method on the same definition.
 */
package com.cydenex.ocen.mam.alarms.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Declares only add and remove operations. The nested __CenmamManAlarm__ class has methods with
 * the same signatures, but its declaration does not name this interface.
 */
public interface ICenmamManAlarmResult extends Result, IValidable
{
	/**
	 * Appends one GlobalAlarm to the result; failures surface as InvalidResult.
	 */
	public void addGlobalAlarm( GlobalAlarm pGlobalAlarm ) throws InvalidResult;
	/**
	 * pIndex selects which of the added GlobalAlarm instances is removed.
	 */
	public void removeGlobalAlarm( int pIndex ) throws InvalidResult;

	/**
	 * Same as addGlobalAlarm, but for the GlobalAlarmNoDel list.
	 */
	public void addGlobalAlarmNoDel( GlobalAlarmNoDel pGlobalAlarmNoDel ) throws InvalidResult;
	/**
	 * pIndex selects which of the added GlobalAlarmNoDel instances is removed.
	 */
	public void removeGlobalAlarmNoDel( int pIndex ) throws InvalidResult;


	/**
	 * Root structure named "Cenmam_man_Alarm", with two complex child definitions: GlobalAlarm at
	 * relative position 0 and GlobalAlarmNoDel at relative position 1.
	 */
	public static class __CenmamManAlarm__ extends ExchangeStructure
		{
			/**
			 * Base offset returned by appendComplexDefinitions; adding 0 or 1 picks GlobalAlarm or
			 * GlobalAlarmNoDel, so reordering the constructor's array without changing these
			 * offsets would send each call to the other child.
			 */
			private int nInitialComplexDefinition;

			/**
			 * Takes repeatable before mandatory but passes them to the super constructor as
			 * mandatory then repeatable, so callers must give the flags in this class's own order.
			 */
			protected __CenmamManAlarm__( String strName, boolean bRepeatable, boolean bMandatory )
				{
					super( strName, bMandatory, bRepeatable );

					// This local array only feeds appendComplexDefinitions; the methods below
					// index the inherited complexDefinitions field instead.
					ExchangeStructure[] complexDefinitions = {
							new GlobalAlarm(),
							new GlobalAlarmNoDel()
							};
					// Example: if the call returns 4, GlobalAlarm sits at slot 4 and
					// GlobalAlarmNoDel at slot 5 of the inherited array.
					nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
				}

			public __CenmamManAlarm__()
				{
					this( "Cenmam_man_Alarm", false, false );
					// Only the public constructor installs the StructureArrangerNudeImpl, and it
					// does so after the delegated constructor has registered every child; building
					// through the protected constructor skips this step.
					writeArranger( new StructureArrangerNudeImpl( this ) );
				}

			/**
			 * Fetches the GlobalAlarm definition for writing and adds the instance to it. It then
			 * calls updateComplexStructure on the same slot, always after the write.
			 */
			public void addGlobalAlarm( GlobalAlarm pGlobalAlarm ) throws InvalidResult
				{
					( ( ExchangeStructure )readFinalStructureForWrite( nInitialComplexDefinition + 0 ) ).addInstance( pGlobalAlarm );
					updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
				}
			/**
			 * Works on the same slot as addGlobalAlarm: removes the instance at pIndex, then runs
			 * the same update.
			 */
			public void removeGlobalAlarm( int pIndex ) throws InvalidResult
				{
					( ( ExchangeStructure )readFinalStructureForWrite( nInitialComplexDefinition + 0 ) ).removeInstance( pIndex );
					updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
				}

			/**
			 * Same add-then-update sequence on offset 1, the GlobalAlarmNoDel definition.
			 */
			public void addGlobalAlarmNoDel( GlobalAlarmNoDel pGlobalAlarmNoDel ) throws InvalidResult
				{
					( ( ExchangeStructure )readFinalStructureForWrite( nInitialComplexDefinition + 1 ) ).addInstance( pGlobalAlarmNoDel );
					updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 1] );
				}
			public void removeGlobalAlarmNoDel( int pIndex ) throws InvalidResult
				{
					( ( ExchangeStructure )readFinalStructureForWrite( nInitialComplexDefinition + 1 ) ).removeInstance( pIndex );
					updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 1] );
				}
		}


	/**
	 * Structure named "GlobalAlarm"; its public constructor passes repeatable false and mandatory
	 * true. It holds CenMamAlarms, CenMamAlarmsDependences and MeasuresList at offsets 0, 1 and 2,
	 * in the order of the constructor's array.
	 */
	public static class GlobalAlarm extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected GlobalAlarm( String strName, boolean bRepeatable, boolean bMandatory )
			{
				super( strName, bMandatory, bRepeatable );

				ExchangeStructure[] complexDefinitions = {
						new CenMamAlarms(),
						new CenMamAlarmsDependences(),
						new MeasuresList()
						};
				nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
			}

		public GlobalAlarm()
			{
				this( "GlobalAlarm", false, true );
				writeArranger( new StructureArrangerNudeImpl( this ) );
			}

		/**
		 * Uses writeOnlyInstance rather than the addInstance the root uses, so this child is
		 * written into its slot instead of being appended to a list.
		 */
		public void setCenMamAlarms( CenMamAlarms pCenMamAlarms ) throws InvalidResult
			{
				( ( ExchangeStructure )readFinalStructureForWrite( nInitialComplexDefinition + 0 ) ).writeOnlyInstance( pCenMamAlarms );
				updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
			}

		/**
		 * Offset 1 is CenMamAlarmsDependences, the second entry registered in the constructor.
		 */
		public void setCenMamAlarmsDependences( CenMamAlarmsDependences pCenMamAlarmsDependences ) throws InvalidResult
			{
				( ( ExchangeStructure )readFinalStructureForWrite( nInitialComplexDefinition + 1 ) ).writeOnlyInstance( pCenMamAlarmsDependences );
				updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 1] );
			}

		/**
		 * Offset 2 is MeasuresList, the third entry registered in the constructor.
		 */
		public void setMeasuresList( MeasuresList pMeasures_list ) throws InvalidResult
			{
				( ( ExchangeStructure )readFinalStructureForWrite( nInitialComplexDefinition + 2 ) ).writeOnlyInstance( pMeasures_list );
				updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 2] );
			}


		/**
		 * Alarm record inside GlobalAlarm with eight simple fields, at offsets 0 to 7 in the order
		 * of the array below.
		 */
		public static class CenMamAlarms extends ExchangeStructure
			{
				private int nInitialSimpleDefinition;

				protected CenMamAlarms( String strName, boolean bRepeatable, boolean bMandatory )
					{
						super( strName, bMandatory, bRepeatable );

						// Only id_alarm passes a third argument, true, to its
						// ExchangeVariable_Long constructor; each setter's offset is the field's
						// index in this array.
						ExchangeVariable[] simpleDefinitions = {
								new ExchangeVariable_Long(		"id_alarm",						"ALARM ID",				true ),
								new ExchangeVariable_String(	"description",					"DESCRIPTION"			),
								new ExchangeVariable_String(	"id_secuencial_elementos",		"ELEMENTO"				),
								new ExchangeVariable_Long(		"id_alarm_type",				"ALARM ID"				),
								new ExchangeVariable_Long(		"id_procedure",					"PROCEDURE ID"			),
								new ExchangeVariable_Long(		"periodicity",					"PERIODICITY"			),
								new ExchangeVariable_String(	"periodicity_unit",				"PERIODICITY UNIT"		),
								new ExchangeVariable_Int(		"optimist_lock",				"OPTIMIST_LOCK"			)
								};
						// Base offset for the simple fields; every setter adds its field's array
						// index to it.
						nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
					}

				public CenMamAlarms()
					{
						this( "CenMamAlarms", false, false );
						writeArranger( new StructureArrangerNudeImpl( this ) );
					}

				/**
				 * Offset 0, the id_alarm field declared with the extra true flag.
				 */
				public void setIdAlarm( Long pId_alarm ) throws InvalidResult
					{
						writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 0], pId_alarm );
						updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 0] );
					}

				public void setDescription( String pDescription ) throws InvalidResult
					{
						writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 1], pDescription );
						updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 1] );
					}

				public void setIdSecuencialElementos( String pId_secuencial_elementos ) throws InvalidResult
					{
						writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 2], pId_secuencial_elementos );
						updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 2] );
					}

				public void setIdAlarmType( Long pId_alarm_type ) throws InvalidResult
					{
						writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 3], pId_alarm_type );
						updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 3] );
					}

				public void setIdProcedure( Long pId_procedure ) throws InvalidResult
					{
						writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 4], pId_procedure );
						updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 4] );
					}

				/**
				 * Worked example: periodicity is the sixth entry, at index 5, so with a base
				 * offset of 12 this writes slot 17 and then updates that same slot.
				 */
				public void setPeriodicity( Long pPeriodicity ) throws InvalidResult
					{
						writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 5], pPeriodicity );
						updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 5] );
					}

				public void setPeriodicityUnit( String pPeriodicity_unit ) throws InvalidResult
					{
						writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 6], pPeriodicity_unit );
						updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 6] );
					}

				/**
				 * The primitive is boxed into an Integer because writeFieldValueObj receives
				 * object values throughout this file; position 7 is the ExchangeVariable_Int
				 * field.
				 */
				public void setOptimistLock( int pOptimist_lock ) throws InvalidResult
					{
						writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 7], new Integer( pOptimist_lock ) );
						updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 7] );
					}
			}

		/**
		 * Dependence record with four fields: three ExchangeVariable_Long at offsets 0 to 2 and an
		 * ExchangeVariable_Int at offset 3.
		 */
		public static class CenMamAlarmsDependences extends ExchangeStructure
			{
				private int nInitialSimpleDefinition;

				protected CenMamAlarmsDependences( String strName, boolean bRepeatable, boolean bMandatory )
					{
						super( strName, bMandatory, bRepeatable );

						ExchangeVariable[] simpleDefinitions = {
								new ExchangeVariable_Long(	"id_dependence",				"DEPENDENCE ID"			),
								new ExchangeVariable_Long(	"id_alarm",						"ALARM ID"				),
								new ExchangeVariable_Long(	"id_alarm_dep",					"ALARM ID"				),
								new ExchangeVariable_Int(	"optimist_lock",				"OPTIMIST_LOCK"			)
								};
						nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
					}

				public CenMamAlarmsDependences()
					{
						this( "CenMamAlarmsDependences", false, false );
						writeArranger( new StructureArrangerNudeImpl( this ) );
					}

				public void setIdDependence( Long pId_dependence ) throws InvalidResult
					{
						writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 0], pId_dependence );
						updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 0] );
					}

				public void setIdAlarm( Long pId_alarm ) throws InvalidResult
					{
						writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 1], pId_alarm );
						updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 1] );
					}

				/**
				 * Offset 2, id_alarm_dep, which is separate from id_alarm at offset 1.
				 */
				public void setIdAlarmDep( Long pId_alarm_dep ) throws InvalidResult
					{
						writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 2], pId_alarm_dep );
						updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 2] );
					}

				/**
				 * Boxes the int for the ExchangeVariable_Int at offset 3.
				 */
				public void setOptimistLock( int pOptimist_lock ) throws InvalidResult
					{
						writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 3], new Integer( pOptimist_lock ) );
						updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 3] );
					}
			}

		/**
		 * Structure named "Measures_list". Its single complex child, CenMamAlaMeasureDep, sits at
		 * offset 0 and is managed as a list through add and remove, not written once like
		 * GlobalAlarm's children.
		 */
		public static class MeasuresList extends ExchangeStructure
			{
				private int nInitialComplexDefinition;

				protected MeasuresList( String strName, boolean bRepeatable, boolean bMandatory )
					{
						super( strName, bMandatory, bRepeatable );

						ExchangeStructure[] complexDefinitions = {
								new CenMamAlaMeasureDep()
								};
						nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
					}

				public MeasuresList()
					{
						this( "Measures_list", false, false );
						writeArranger( new StructureArrangerNudeImpl( this ) );
					}

				/**
				 * Adds the row to the offset 0 definition, then updates that definition.
				 */
				public void addCenMamAlaMeasureDep( CenMamAlaMeasureDep pCenMamAlaMeasureDep ) throws InvalidResult
					{
						( ( ExchangeStructure )readFinalStructureForWrite( nInitialComplexDefinition + 0 ) ).addInstance( pCenMamAlaMeasureDep );
						updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
					}
				/**
				 * Removes the row at pIndex from the same definition, then runs the same update.
				 */
				public void removeCenMamAlaMeasureDep( int pIndex ) throws InvalidResult
					{
						( ( ExchangeStructure )readFinalStructureForWrite( nInitialComplexDefinition + 0 ) ).removeInstance( pIndex );
						updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
					}

				/**
				 * Measure-link row named "CenMamAlaMeasureDep"; its public constructor passes
				 * mandatory true. It has five simple fields at offsets 0 to 4.
				 */
				public static class CenMamAlaMeasureDep extends ExchangeStructure
					{
						private int nInitialSimpleDefinition;

						protected CenMamAlaMeasureDep( String strName, boolean bRepeatable, boolean bMandatory )
							{
								super( strName, bMandatory, bRepeatable );

								ExchangeVariable[] simpleDefinitions = {
										new ExchangeVariable_Long(		"id_ala_mea_dep",				"ID"					),
										new ExchangeVariable_Long(		"id_alarm",						"ALARM ID"				),
										new ExchangeVariable_Long(		"id_measure",					"MEASURE ID"			),
										new ExchangeVariable_String(	"cod_type_mea",					"TYPE MEASURE"			),
										new ExchangeVariable_Int(		"optimist_lock",				"OPTIMIST_LOCK"			)
										};
								nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
							}

						public CenMamAlaMeasureDep()
							{
								this( "CenMamAlaMeasureDep", false, true );
								writeArranger( new StructureArrangerNudeImpl( this ) );
							}

						public void setIdAlaMeaDep( Long pId_ala_mea_dep ) throws InvalidResult
							{
								writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 0], pId_ala_mea_dep );
								updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 0] );
							}

						public void setIdAlarm( Long pId_alarm ) throws InvalidResult
							{
								writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 1], pId_alarm );
								updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 1] );
							}

						public void setIdMeasure( Long pId_measure ) throws InvalidResult
							{
								writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 2], pId_measure );
								updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 2] );
							}

						/**
						 * Offset 3, the only String field in this row.
						 */
						public void setCodTypeMea( String pCod_type_mea ) throws InvalidResult
							{
								writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 3], pCod_type_mea );
								updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 3] );
							}

						/**
						 * Boxes the int for the ExchangeVariable_Int at offset 4.
						 */
						public void setOptimistLock( int pOptimist_lock ) throws InvalidResult
							{
								writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 4], new Integer( pOptimist_lock ) );
								updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 4] );
							}
					}
			}
	}


	/**
	 * Structure named "GlobalAlarmNoDel", with mandatory true. Its one complex child is its own
	 * nested CenMamAlarms class, not the one inside GlobalAlarm.
	 */
	public static class GlobalAlarmNoDel extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected GlobalAlarmNoDel( String strName, boolean bRepeatable, boolean bMandatory )
			{
				super( strName, bMandatory, bRepeatable );

				ExchangeStructure[] complexDefinitions = {
						new CenMamAlarms()
						};
				nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
			}

		public GlobalAlarmNoDel()
			{
				this( "GlobalAlarmNoDel", false, true );
				writeArranger( new StructureArrangerNudeImpl( this ) );
			}

		/**
		 * Inside GlobalAlarmNoDel the name CenMamAlarms resolves to the nested class declared
		 * below, so this accepts only the two-field variant; GlobalAlarm.CenMamAlarms is a
		 * different type and will not compile here.
		 */
		public void setCenMamAlarms( CenMamAlarms pCenMamAlarms ) throws InvalidResult
			{
				( ( ExchangeStructure )readFinalStructureForWrite( nInitialComplexDefinition + 0 ) ).writeOnlyInstance( pCenMamAlarms );
				updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
			}


		/**
		 * Two-field variant: id_alarm, with the extra true flag, at offset 0 and description at
		 * offset 1; it has no type, procedure, periodicity or lock fields.
		 */
		public static class CenMamAlarms extends ExchangeStructure
			{
				private int nInitialSimpleDefinition;

				protected CenMamAlarms( String strName, boolean bRepeatable, boolean bMandatory )
					{
						super( strName, bMandatory, bRepeatable );

						ExchangeVariable[] simpleDefinitions = {
								new ExchangeVariable_Long(		"id_alarm",						"ALARM ID",				true ),
								new ExchangeVariable_String(	"description",					"DESCRIPTION")
								};
						nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
					}

				public CenMamAlarms()
					{
						this( "CenMamAlarms", false, false );
						writeArranger( new StructureArrangerNudeImpl( this ) );
					}

				public void setIdAlarm( Long pId_alarm ) throws InvalidResult
					{
						writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 0], pId_alarm );
						updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 0] );
					}

				/**
				 * Offset 1, description, written and then updated on the same slot like every
				 * other setter.
				 */
				public void setDescription( String pDescription ) throws InvalidResult
					{
						writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 1], pDescription );
						updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 1] );
					}
			}
	}

}
