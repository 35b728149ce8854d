/*
 * Describes a result made of two int indicators and a nested list of detail records, built on the
 * isf.servlets exchange-structure model. Each nested structure builds arrays of field definitions
 * in its constructor, registers them with appendSimpleDefinitions or appendComplexDefinitions, and
 * keeps the starting offset each call returns. Every setter then finds its field as that offset
 * plus a fixed position, writes the value, and calls an update method on the same definition. The
 * top-level structure holds the two ints and one List, the List holds added or removed
 * InfoDespacho entries, and each InfoDespacho holds 54 scalar fields. The position constants in
 * the setters must stay in step with the order of the definition arrays.
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

	/**
	 * Contract for the result object: it is both a Result and an IValidable, and exposes only
	 * write access to the three top-level values; every setter may throw InvalidResult. List in
	 * these signatures is the nested class declared below, not java.util.List, which this file
	 * does not import.
	 */
	public interface ICenCmbOfficeControlTransitDataResult extends Result, IValidable {
		/**
		 * Takes the nested List structure that carries the InfoDespacho records.
		 */
		void setList( List list ) throws InvalidResult;
		/**
		 * By the description text in the definition below, 1 means a new calculation differs from
		 * stored data and 0 means it does not; this signature itself accepts any int.
		 */
		void setDiferente( int diferente ) throws InvalidResult;
		/**
		 * By the description text in the definition below, 1 means the data was sent and 0 means
		 * it was not; no range check appears at this level.
		 */
		void setEnviado( int enviado ) throws InvalidResult;
		/**
		 * Concrete structure that holds the same three values the interface's setters name. Its
		 * setters match the interface's signatures, but the class extends ExchangeStructure only
		 * and does not declare that it implements the interface. As a member of an interface, it
		 * is implicitly public and static.
		 */
		public class __CenCmbOfficeControlTransitData__ extends ExchangeStructure {
			/**
			 * The flags arrive as repeatable-then-mandatory but are handed to the superclass in
			 * mandatory-then-repeatable order. Unlike the public constructor, this one installs no
			 * arranger.
			 */
			protected __CenCmbOfficeControlTransitData__( String strName, boolean bRepeatable, boolean bMandatory ) {
				super( strName, bMandatory, bRepeatable );
				// The order here fixes the setter positions: diferente is position 0 and enviado
				// is position 1, relative to nInitialSimpleDefinition.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Int( "diferente", "1: New calc differs from previous data into database 0: No differs" ),
					new ExchangeVariable_Int( "enviado", "1: Data was send to Office Control 0: Data was NOT send to Office Control" )
				};
				// The returned int is kept as the base index for this class's simple fields.
				// Setters add their fixed position to it rather than assuming the fields start at
				// 0.
				nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
				// A single complex child, a fresh List instance, registered as complex position 0.
				ExchangeStructure[] complexDefinitions = {
					new List()
				};
				// Base index for complex children, used by setList together with position 0.
				nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
			}
			/**
			 * Default form: named "CenCmbOfficeControlTransitData", neither repeatable nor
			 * mandatory per this class's parameter names. After construction it attaches a
			 * StructureArrangerNudeImpl bound to this instance.
			 */
			public __CenCmbOfficeControlTransitData__() {
				this( "CenCmbOfficeControlTransitData", false, false );
				// Runs after the delegated constructor has registered every definition, so the
				// arranger is created over a fully defined structure.
				writeArranger( new StructureArrangerNudeImpl( this ) );
			}
			/**
			 * Set only in the constructor. Having no initializer, it keeps that value even though
			 * it is declared below the constructor.
			 */
			private int nInitialSimpleDefinition;
			/**
			 * Offset for complex children. Like the simple offset, it must be set before any
			 * setter that indexes with it is called.
			 */
			private int nInitialComplexDefinition;
			/**
			 * Resolves the writable slot for complex position 0 and passes the given List to its
			 * writeOnlyInstance. It then reports the change through updateComplexStructure on the
			 * matching entry of the inherited complexDefinitions array.
			 */
			public void setList( List list ) throws InvalidResult {
				// readFinalStructureForWrite works on the absolute index, so the offset must be
				// added. For example, with an offset of 0 the slot is 0 + 0 = 0.
				readFinalStructureForWrite( nInitialComplexDefinition + 0 ).writeOnlyInstance( list );
				// complexDefinitions here is the inherited array, not the constructor's local of
				// the same name, so the same absolute index must be used for both calls.
				updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
			}
			/**
			 * Boxes the primitive into an Integer because writeFieldValueObj takes an object. It
			 * writes to simple position 0 and then updates that definition.
			 */
			public void setDiferente( int diferente ) throws InvalidResult {
				// With an offset of 0, diferente is definition 0 + 0 = 0. If the two entries in
				// the constructor array were swapped, this call would write the enviado field.
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 0], new Integer( diferente ) );
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 0] );
			}
			/**
			 * Same pattern as setDiferente, but at simple position 1. With an offset of 0, the
			 * value lands in definition 0 + 1 = 1.
			 */
			public void setEnviado( int enviado ) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 1], new Integer( enviado ) );
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 1] );
			}
		}

		/**
		 * Container structure whose only child is the InfoDespacho definition. Records are managed
		 * by index through addInfoDespacho and removeInfoDespacho instead of by direct field
		 * writes.
		 */
		public class List extends ExchangeStructure {
			/**
			 * Registers only complex children; this structure defines no simple fields, so it
			 * keeps no simple offset.
			 */
			protected List( String strName, boolean bRepeatable, boolean bMandatory ) {
				super( strName, bMandatory, bRepeatable );
				// InfoDespacho is complex position 0. Both the add and remove methods depend on
				// that position.
				ExchangeStructure[] complexDefinitions = {
					new InfoDespacho()
				};
				// The base index for the InfoDespacho child, set once here.
				nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
			}
			/**
			 * Default form named "list", with both flags false. The arranger is attached after the
			 * delegated constructor has registered the child definition.
			 */
			public List() {
				this( "list", false, false );
				writeArranger( new StructureArrangerNudeImpl( this ) );
			}
			/**
			 * No initializer, so the constructor's assignment above is the value every method
			 * sees.
			 */
			private int nInitialComplexDefinition;
			/**
			 * Resolves the writable slot for the InfoDespacho child and calls addInstance with the
			 * given record, then signals the change on the same definition. Calling it several
			 * times adds several records.
			 */
			public void addInfoDespacho( InfoDespacho infoDespacho ) throws InvalidResult {
				// The offset plus 0 selects the InfoDespacho slot. Each call goes through
				// readFinalStructureForWrite again instead of caching the slot.
				readFinalStructureForWrite( nInitialComplexDefinition + 0 ).addInstance( infoDespacho );
				updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
			}
			/**
			 * Passes the index straight to removeInstance on the InfoDespacho slot; no bounds
			 * check is made here. After a removal, the matching definition is updated just as it
			 * is after an add.
			 */
			public void removeInfoDespacho( int index ) throws InvalidResult {
				readFinalStructureForWrite( nInitialComplexDefinition + 0 ).removeInstance( index );
				updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
			}
			/**
			 * One detail record with 54 scalar fields, defined at positions 0 to 53. Positions 0
			 * to 7 hold identifying values; from position 8 onward each Double amount at an even
			 * position is followed by its String flag at the next odd position.
			 */
			public static class InfoDespacho extends ExchangeStructure {
				/**
				 * Registers only simple fields, so no complex offset exists for this record type.
				 */
				protected InfoDespacho( String strName, boolean bRepeatable, boolean bMandatory ) {
					super( strName, bMandatory, bRepeatable );
					// Each definition pairs a field name with an upper-case column-style label;
					// some also pass a third argument of true. An entry's position in this array
					// is the constant its setter adds to nInitialSimpleDefinition. Inserting an
					// entry anywhere but the end would shift every later setter onto the wrong
					// field.
					ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long( "nInfoDespacho", "N_INFO_DESPACHO", true ),
						new ExchangeVariable_Long( "codTipoCombustible", "COD_TIPO_COMBUSTIBLE", true ),
						new ExchangeVariable_Long( "codSubtipoCombustible", "COD_SUBTIPO_COMBUSTIBLE", true ),
						new ExchangeVariable_Date( "periodo", "PERIODO", true ),
						new ExchangeVariable_Long( "codCentral", "COD_CENTRAL" ),
						new ExchangeVariable_Long( "codGrupo", "COD_GRUPO", true ),
						new ExchangeVariable_Long( "unidadFisica", "UNIDAD_FISICA" ),
						new ExchangeVariable_String( "flagActivo", "FLAG_ACTIVO", true ),
						new ExchangeVariable_Double( "valExistencias", "VAL_EXISTENCIAS" ),
						new ExchangeVariable_String( "flagValExistencias", "FLAG_VAL_EXISTENCIAS", true ),
						new ExchangeVariable_Double( "valCompras", "VAL_COMPRAS" ),
						new ExchangeVariable_String( "flagValCompras", "FLAG_VAL_COMPRAS", true ),
						new ExchangeVariable_Double( "valConsumos", "VAL_CONSUMOS" ),
						new ExchangeVariable_String( "flagValConsumos", "FLAG_VAL_CONSUMOS", true ),
						new ExchangeVariable_Double( "valRegulExistencias", "VAL_REGUL_EXISTENCIAS" ),
						new ExchangeVariable_String( "flagValRegulExistencias", "FLAG_VAL_REGUL_EXISTENCIAS", true ),
						new ExchangeVariable_Double( "cantExistencias", "CANT_EXISTENCIAS" ),
						new ExchangeVariable_String( "flagCantExistencias", "FLAG_CANT_EXISTENCIAS", true ),
						new ExchangeVariable_Double( "cantCompras", "CANT_COMPRAS" ),
						new ExchangeVariable_String( "flagCantCompras", "FLAG_CANT_COMPRAS", true ),
						new ExchangeVariable_Double( "cantExpediciones", "CANT_EXPEDICIONES" ),
						new ExchangeVariable_String( "flagCantExpediciones", "FLAG_CANT_EXPEDICIONES", true ),
						new ExchangeVariable_Double( "cantTrasvases", "CANT_TRASVASES" ),
						new ExchangeVariable_String( "flagCantTrasvases", "FLAG_CANT_TRASVASES", true ),
						new ExchangeVariable_Double( "cantRegulExistencias", "CANT_REGUL_EXISTENCIAS" ),
						new ExchangeVariable_String( "flagCantRegulExistencias", "FLAG_CANT_REGUL_EXISTENCIAS", true ),
						new ExchangeVariable_Double( "cantRegulCompras", "CANT_REGUL_COMPRAS" ),
						new ExchangeVariable_String( "flagCantRegulCompras", "FLAG_CANT_REGUL_COMPRAS", true ),
						new ExchangeVariable_Double( "cantRegulConsumos", "CANT_REGUL_CONSUMOS" ),
						new ExchangeVariable_String( "flagCantRegulConsumos", "FLAG_CANT_REGUL_CONSUMOS", true ),
						new ExchangeVariable_Double( "cantConsumos", "CANT_CONSUMOS" ),
						new ExchangeVariable_String( "flagCantConsumos", "FLAG_CANT_CONSUMOS", true ),
						new ExchangeVariable_Double( "termExistencias", "TERM_EXISTENCIAS" ),
						new ExchangeVariable_String( "flagTermExistencias", "FLAG_TERM_EXISTENCIAS", true ),
						new ExchangeVariable_Double( "termCompras", "TERM_COMPRAS" ),
						new ExchangeVariable_String( "flagTermCompras", "FLAG_TERM_COMPRAS", true ),
						new ExchangeVariable_Double( "termConsumos", "TERM_CONSUMOS" ),
						new ExchangeVariable_String( "flagTermConsumos", "FLAG_TERM_CONSUMOS", true ),
						new ExchangeVariable_Double( "termConsumosPila", "TERM_CONSUMOS_PILA" ),
						new ExchangeVariable_String( "flagTermConsumosPila", "FLAG_TERM_CONSUMOS_PILA", true ),
						new ExchangeVariable_Double( "termExpediciones", "TERM_EXPEDICIONES" ),
						new ExchangeVariable_String( "flagTermExpediciones", "FLAG_TERM_EXPEDICIONES", true ),
						new ExchangeVariable_Double( "termTrasvases", "TERM_TRASVASES" ),
						new ExchangeVariable_String( "flagTermTrasvases", "FLAG_TERM_TRASVASES", true ),
						new ExchangeVariable_Double( "termRegulExistencias", "TERM_REGUL_EXISTENCIAS" ),
						new ExchangeVariable_String( "flagTermRegulExistencias", "FLAG_TERM_REGUL_EXISTENCIAS", true ),
						new ExchangeVariable_Double( "termRegulCompras", "TERM_REGUL_COMPRAS" ),
						new ExchangeVariable_String( "flagTermRegulCompras", "FLAG_TERM_REGUL_COMPRAS", true ),
						new ExchangeVariable_Double( "termRegulConsumosPila", "TERM_REGUL_CONSUMOS_PILA" ),
						new ExchangeVariable_String( "flagTermRegulConsumosPila", "FLAG_TERM_REGUL_CONSUMOS_PILA", true ),
						new ExchangeVariable_Double( "val_peaje_fijo", "VAL_PEAJE_FIJO" ),
						new ExchangeVariable_String( "flag_val_peaje_fijo", "FLAG_VAL_PEAJE_FIJO", true ),
						new ExchangeVariable_Double( "val_peaje_variable", "VAL_PEAJE_VAR" ),
						new ExchangeVariable_String( "flag_val_peaje_var", "FLAG_VAL_PEAJE_VAR", true )
					};
					// Base index for all 54 fields. For example, setFlagCantCompras writes to this
					// base plus 19.
					nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
				}
				/**
				 * Public default form: named "infoDespacho", not repeatable and mandatory per this
				 * class's parameter names. It then installs the same nude arranger as the other
				 * structures.
				 */
				public InfoDespacho() {
					// The flags here differ from List and the top-level structure, where both
					// flags are false.
					this( "infoDespacho", false, true );
					writeArranger( new StructureArrangerNudeImpl( this ) );
				}
				/**
				 * Assigned only in the constructor and used by every setter below as the base
				 * index.
				 */
				private int nInitialSimpleDefinition;
				/**
				 * Position 0. Takes a boxed Long, so a null reaches writeFieldValueObj unchanged,
				 * and that method decides how null is treated.
				 */
				public void setNInfoDespacho( Long nInfoDespacho ) throws InvalidResult {
					// The write and the update must use the same index; otherwise the value and
					// the update would refer to different fields.
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 0], nInfoDespacho );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 0] );
				}
				/**
				 * Position 1, same write-then-update pattern as the other setters.
				 */
				public void setCodTipoCombustible( Long codTipoCombustible ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 1], codTipoCombustible );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 1] );
				}
				public void setCodSubtipoCombustible( Long codSubtipoCombustible ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 2], codSubtipoCombustible );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 2] );
				}
				/**
				 * Position 3, the only Date field in the record. It accepts a java.util.Date, the
				 * single java.util type this file imports.
				 */
				public void setPeriodo( Date periodo ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 3], periodo );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 3] );
				}
				/**
				 * Position 4. Like unidadFisica at position 6, its definition is built without the
				 * extra true argument.
				 */
				public void setCodCentral( Long codCentral ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 4], codCentral );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 4] );
				}
				public void setCodGrupo( Long codGrupo ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 5], codGrupo );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 5] );
				}
				public void setUnidadFisica( Long unidadFisica ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 6], unidadFisica );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 6] );
				}
				/**
				 * Position 7, the last of the identifying fields before the amount and flag pairs
				 * begin.
				 */
				public void setFlagActivo( String flagActivo ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 7], flagActivo );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 7] );
				}
				/**
				 * Position 8 starts the amount and flag pairs: the value goes here, and
				 * setFlagValExistencias writes its flag at 8 + 1 = 9.
				 */
				public void setValExistencias( Double valExistencias ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 8], valExistencias );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 8] );
				}
				/**
				 * Odd position 9, the flag paired with the amount at position 8.
				 */
				public void setFlagValExistencias( String flagValExistencias ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 9], flagValExistencias );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 9] );
				}
				public void setValCompras( Double valCompras ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 10], valCompras );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 10] );
				}
				public void setFlagValCompras( String flagValCompras ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 11], flagValCompras );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 11] );
				}
				public void setValConsumos( Double valConsumos ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 12], valConsumos );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 12] );
				}
				public void setFlagValConsumos( String flagValConsumos ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 13], flagValConsumos );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 13] );
				}
				public void setValRegulExistencias( Double valRegulExistencias ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 14], valRegulExistencias );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 14] );
				}
				public void setFlagValRegulExistencias( String flagValRegulExistencias ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 15], flagValRegulExistencias );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 15] );
				}
				/**
				 * Position 16 starts the cant group of pairs, which runs through position 31.
				 */
				public void setCantExistencias( Double cantExistencias ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 16], cantExistencias );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 16] );
				}
				public void setFlagCantExistencias( String flagCantExistencias ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 17], flagCantExistencias );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 17] );
				}
				public void setCantCompras( Double cantCompras ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 18], cantCompras );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 18] );
				}
				public void setFlagCantCompras( String flagCantCompras ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 19], flagCantCompras );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 19] );
				}
				public void setCantExpediciones( Double cantExpediciones ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 20], cantExpediciones );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 20] );
				}
				public void setFlagCantExpediciones( String flagCantExpediciones ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 21], flagCantExpediciones );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 21] );
				}
				public void setCantTrasvases( Double cantTrasvases ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 22], cantTrasvases );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 22] );
				}
				public void setFlagCantTrasvases( String flagCantTrasvases ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 23], flagCantTrasvases );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 23] );
				}
				public void setCantRegulExistencias( Double cantRegulExistencias ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 24], cantRegulExistencias );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 24] );
				}
				public void setFlagCantRegulExistencias( String flagCantRegulExistencias ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 25], flagCantRegulExistencias );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 25] );
				}
				public void setCantRegulCompras( Double cantRegulCompras ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 26], cantRegulCompras );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 26] );
				}
				public void setFlagCantRegulCompras( String flagCantRegulCompras ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 27], flagCantRegulCompras );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 27] );
				}
				public void setCantRegulConsumos( Double cantRegulConsumos ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 28], cantRegulConsumos );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 28] );
				}
				public void setFlagCantRegulConsumos( String flagCantRegulConsumos ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 29], flagCantRegulConsumos );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 29] );
				}
				public void setCantConsumos( Double cantConsumos ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 30], cantConsumos );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 30] );
				}
				public void setFlagCantConsumos( String flagCantConsumos ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 31], flagCantConsumos );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 31] );
				}
				/**
				 * Position 32 starts the term group of pairs, which runs through position 49.
				 */
				public void setTermExistencias( Double termExistencias ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 32], termExistencias );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 32] );
				}
				public void setFlagTermExistencias( String flagTermExistencias ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 33], flagTermExistencias );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 33] );
				}
				public void setTermCompras( Double termCompras ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 34], termCompras );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 34] );
				}
				public void setFlagTermCompras( String flagTermCompras ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 35], flagTermCompras );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 35] );
				}
				public void setTermConsumos( Double termConsumos ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 36], termConsumos );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 36] );
				}
				public void setFlagTermConsumos( String flagTermConsumos ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 37], flagTermConsumos );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 37] );
				}
				/**
				 * Position 38, paired with its flag at 39.
				 */
				public void setTermConsumosPila( Double termConsumosPila ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 38], termConsumosPila );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 38] );
				}
				public void setFlagTermConsumosPila( String flagTermConsumosPila ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 39], flagTermConsumosPila );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 39] );
				}
				public void setTermExpediciones( Double termExpediciones ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 40], termExpediciones );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 40] );
				}
				public void setFlagTermExpediciones( String flagTermExpediciones ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 41], flagTermExpediciones );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 41] );
				}
				public void setTermTrasvases( Double termTrasvases ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 42], termTrasvases );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 42] );
				}
				public void setFlagTermTrasvases( String flagTermTrasvases ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 43], flagTermTrasvases );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 43] );
				}
				public void setTermRegulExistencias( Double termRegulExistencias ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 44], termRegulExistencias );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 44] );
				}
				public void setFlagTermRegulExistencias( String flagTermRegulExistencias ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 45], flagTermRegulExistencias );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 45] );
				}
				public void setTermRegulCompras( Double termRegulCompras ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 46], termRegulCompras );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 46] );
				}
				public void setFlagTermRegulCompras( String flagTermRegulCompras ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 47], flagTermRegulCompras );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 47] );
				}
				public void setTermRegulConsumosPila( Double termRegulConsumosPila ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 48], termRegulConsumosPila );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 48] );
				}
				public void setFlagTermRegulConsumosPila( String flagTermRegulConsumosPila ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 49], flagTermRegulConsumosPila );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 49] );
				}
				/**
				 * Position 50. The parameter keeps the underscore form of its definition name,
				 * val_peaje_fijo, which is the name registered at this position.
				 */
				public void setValPeajeFijo( Double val_peaje_fijo ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 50], val_peaje_fijo );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 50] );
				}
				/**
				 * Position 51, the flag for the amount at position 50.
				 */
				public void setFlagValPeajeFijo( String flag_val_peaje_fijo ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 51], flag_val_peaje_fijo );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 51] );
				}
				/**
				 * Position 52. The setter name says Variable while its label is VAL_PEAJE_VAR; the
				 * position alone decides which definition is written.
				 */
				public void setValPeajeVariable( Double val_peaje_variable ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 52], val_peaje_variable );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 52] );
				}
				/**
				 * Position 53, the last entry. Any new field appended to the definition array
				 * would take position 54 in its own setter.
				 */
				public void setFlagValPeajeVar( String flag_val_peaje_var ) throws InvalidResult {
					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 53], flag_val_peaje_var );
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 53] );
				}
			}

		}

	}
