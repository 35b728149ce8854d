/*
 * Describes a result made of three int indicators and one list of InfoDespacho records, each
 * record holding 54 typed definitions that pair a field name with an uppercase identifier. A
 * caller fills an InfoDespacho through its setters, adds it to a List with addInfoDespacho, hands
 * the List to the top structure through setList, and sets enPruebas, diferente and enviado. Each
 * structure registers its definitions in its protected constructor and keeps the int returned by
 * appendSimpleDefinitions or appendComplexDefinitions as a base offset. Each setter addresses its
 * definition as that base plus a fixed index, so constructor array order and setter indexes must
 * stay in step.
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
 * Result holding the Office Control CCC data
 */
public interface ICenCmbOfficeControlCCCDataResult extends Result, IValidable {

	/** List type argument */
	void setList( List list) throws InvalidResult;

	/** enPruebas argument */
	void setEnPruebas( int enPruebas) throws InvalidResult;

	/** diferente argument */
	void setDiferente( int diferente) throws InvalidResult;

	/** enviado argument */
	void setEnviado( int enviado) throws InvalidResult;

	/** InfoDespacho element list  */
	public static class List extends ExchangeStructure {

		/** Info despacho element */
		public static class InfoDespacho extends ExchangeStructure {

			/** Position of first atomic variable definition */
			private int nInitialSimpleDefinition;

			/** Constructor */
			protected InfoDespacho( String strName, boolean bRepeatable, boolean bMandatory ) {
				// The parameters arrive as (name, repeatable, mandatory) but are forwarded as
				// (name, mandatory, repeatable). Through the no-arg constructor below, this gives
				// super( "infoDespacho", true, false ).
				super( strName, bMandatory, bRepeatable );
				// Array order fixes each definition's index: entry k is reached by the setters as
				// nInitialSimpleDefinition+k, from 0 for nInfoDespacho to 53 for
				// flag_val_peaje_var. Every String entry, and the nInfoDespacho,
				// codTipoCombustible, codSubtipoCombustible, periodo and codGrupo entries, pass a
				// third true argument. codCentral, unidadFisica and every Double entry omit it.
				// Inserting or removing an entry shifts all later indexes, so every setter from
				// that point on must have its offset changed to match.
				ExchangeVariable[] simpleDefinitions = {  new ExchangeVariable_Long( "nInfoDespacho", "N_INFO_DESPACHO", true)
				                                        , new ExchangeVariable_Long( "codTipoCombustible", "COD_TIPO_COMBUSTIBLE", true)
				                                        , new ExchangeVariable_Long( "codSubtipoCombustible", "COD_SUBTIPO_COMBUSTIBLE", true)
				                                        , new ExchangeVariable_Date( "periodo", "PERIODO", true)
				                                        , new ExchangeVariable_Long( "codCentral", "COD_CENTRAL")
				                                        , new ExchangeVariable_Long( "codGrupo", "COD_GRUPO", true)
				                                        , new ExchangeVariable_Long( "unidadFisica", "UNIDAD_FISICA")
				                                        , new ExchangeVariable_String( "flagActivo", "FLAG_ACTIVO", true)
				                                        , new ExchangeVariable_Double( "valExistencias", "VAL_EXISTENCIAS")
				                                        , new ExchangeVariable_String( "flagValExistencias", "FLAG_VAL_EXISTENCIAS", true)
				                                        , new ExchangeVariable_Double( "valCompras", "VAL_COMPRAS")
				                                        , new ExchangeVariable_String( "flagValCompras", "FLAG_VAL_COMPRAS", true)
				                                        , new ExchangeVariable_Double( "valConsumos", "VAL_CONSUMOS")
				                                        , new ExchangeVariable_String( "flagValConsumos", "FLAG_VAL_CONSUMOS", true)
				                                        , new ExchangeVariable_Double( "valRegulExistencias", "VAL_REGUL_EXISTENCIAS")
				                                        , new ExchangeVariable_String( "flagValRegulExistencias", "FLAG_VAL_REGUL_EXISTENCIAS", true)
				                                        , new ExchangeVariable_Double( "cantExistencias", "CANT_EXISTENCIAS")
				                                        , new ExchangeVariable_String( "flagCantExistencias", "FLAG_CANT_EXISTENCIAS", true)
				                                        , new ExchangeVariable_Double( "cantCompras", "CANT_COMPRAS")
				                                        , new ExchangeVariable_String( "flagCantCompras", "FLAG_CANT_COMPRAS", true)
				                                        , new ExchangeVariable_Double( "cantExpediciones", "CANT_EXPEDICIONES")
				                                        , new ExchangeVariable_String( "flagCantExpediciones", "FLAG_CANT_EXPEDICIONES", true)
				                                        , new ExchangeVariable_Double( "cantTrasvases", "CANT_TRASVASES")
				                                        , new ExchangeVariable_String( "flagCantTrasvases", "FLAG_CANT_TRASVASES", true)
				                                        , new ExchangeVariable_Double( "cantRegulExistencias", "CANT_REGUL_EXISTENCIAS")
				                                        , new ExchangeVariable_String( "flagCantRegulExistencias", "FLAG_CANT_REGUL_EXISTENCIAS", true)
				                                        , new ExchangeVariable_Double( "cantRegulCompras", "CANT_REGUL_COMPRAS")
				                                        , new ExchangeVariable_String( "flagCantRegulCompras", "FLAG_CANT_REGUL_COMPRAS", true)
				                                        , new ExchangeVariable_Double( "cantRegulConsumos", "CANT_REGUL_CONSUMOS")
				                                        , new ExchangeVariable_String( "flagCantRegulConsumos", "FLAG_CANT_REGUL_CONSUMOS", true)
				                                        , new ExchangeVariable_Double( "cantConsumos", "CANT_CONSUMOS")
				                                        , new ExchangeVariable_String( "flagCantConsumos", "FLAG_CANT_CONSUMOS", true)
				                                        , new ExchangeVariable_Double( "termExistencias", "TERM_EXISTENCIAS")
				                                        , new ExchangeVariable_String( "flagTermExistencias", "FLAG_TERM_EXISTENCIAS", true)
				                                        , new ExchangeVariable_Double( "termCompras", "TERM_COMPRAS")
				                                        , new ExchangeVariable_String( "flagTermCompras", "FLAG_TERM_COMPRAS", true)
				                                        , new ExchangeVariable_Double( "termConsumos", "TERM_CONSUMOS")
				                                        , new ExchangeVariable_String( "flagTermConsumos", "FLAG_TERM_CONSUMOS", true)
				                                        , new ExchangeVariable_Double( "termConsumosPila", "TERM_CONSUMOS_PILA")
				                                        , new ExchangeVariable_String( "flagTermConsumosPila", "FLAG_TERM_CONSUMOS_PILA", true)
				                                        , new ExchangeVariable_Double( "termExpediciones", "TERM_EXPEDICIONES")
				                                        , new ExchangeVariable_String( "flagTermExpediciones", "FLAG_TERM_EXPEDICIONES", true)
				                                        , new ExchangeVariable_Double( "termTrasvases", "TERM_TRASVASES")
				                                        , new ExchangeVariable_String( "flagTermTrasvases", "FLAG_TERM_TRASVASES", true)
				                                        , new ExchangeVariable_Double( "termRegulExistencias", "TERM_REGUL_EXISTENCIAS")
				                                        , new ExchangeVariable_String( "flagTermRegulExistencias", "FLAG_TERM_REGUL_EXISTENCIAS", true)
				                                        , new ExchangeVariable_Double( "termRegulCompras", "TERM_REGUL_COMPRAS")
				                                        , new ExchangeVariable_String( "flagTermRegulCompras", "FLAG_TERM_REGUL_COMPRAS", true)
				                                        , new ExchangeVariable_Double( "termRegulConsumosPila", "TERM_REGUL_CONSUMOS_PILA")
				                                        , new ExchangeVariable_String( "flagTermRegulConsumosPila", "FLAG_TERM_REGUL_CONSUMOS_PILA", true)
				                                        , new ExchangeVariable_Double( "val_peaje_fijo", "VAL_PEAJE_FIJO")
				                                        , new ExchangeVariable_String( "flag_val_peaje_fijo", "FLAG_VAL_PEAJE_FIJO", true)
				                                        , new ExchangeVariable_Double( "val_peaje_variable", "VAL_PEAJE_VAR")
				                                        , new ExchangeVariable_String( "flag_val_peaje_var", "FLAG_VAL_PEAJE_VAR", true)
				};
				// The setters later read the member simpleDefinitions, not this constructor's
				// local array, which goes out of scope here. They find this block only through the
				// start position stored in this field.
				nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions);
			}
			
			/** Constructor */
			public InfoDespacho() {
				// Passes bRepeatable false and bMandatory true to the protected constructor, which
				// then forwards them to super in swapped positions.
				this( "infoDespacho", false, true);
				// The arranger is attached only by this public constructor. The protected
				// constructor stops after registering definitions, so code that calls it directly
				// gets no StructureArrangerNudeImpl from it.
				writeArranger( new StructureArrangerNudeImpl( this));
			}
			
			/** Info despacho number */
			public void setNInfoDespacho( Long nInfoDespacho) throws InvalidResult {
				// Index 0 is the ExchangeVariable_Long "nInfoDespacho" entry. Each setter writes
				// the value first and then passes the same definition to updateSimpleStructure, so
				// both calls must use the same offset.
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+0], nInfoDespacho);
				// Reuses the offset of the write above; a different offset here would update a
				// definition other than the one just written.
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+0]); 
			}
			
			/** Combustible type code */
			public void setCodTipoCombustible( Long codTipoCombustible) throws InvalidResult {
				// Offset 1 pairs with codTipoCombustible. Like every InfoDespacho setter, it takes
				// a boxed type, so null can be passed; what a null write does is decided inside
				// writeFieldValueObj.
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+1], codTipoCombustible);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+1]); 
			}
			
			/** Combustible subtype code */
			public void setCodSubtipoCombustible( Long codSubtipoCombustible) throws InvalidResult {
				// Offsets 0 to 2 are the three leading Long entries built with the third true
				// argument. codGrupo at offset 5 is the fourth Long built that way.
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+2], codSubtipoCombustible);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+2]); 
			}
			
			/** Period */
			public void setPeriodo( Date periodo) throws InvalidResult {
				// Offset 3 is the only ExchangeVariable_Date entry in the array, matching the
				// java.util.Date parameter.
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+3], periodo);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+3]); 
			}
			
			/** Central code */
			public void setCodCentral( Long codCentral) throws InvalidResult {
				// Offset 4, codCentral, is one of the two Long entries built without the third
				// true argument; unidadFisica at offset 6 is the other.
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+4], codCentral);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+4]); 
			}
			
			/** Group code */
			public void setCodGrupo( Long codGrupo) throws InvalidResult {
				// Offset 5, codGrupo, sits between the two Long entries that omit the third
				// argument: codCentral at 4 and unidadFisica at 6.
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+5], codGrupo);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+5]); 
			}
			
			/** Physical unit */
			public void setUnidadFisica( Long unidadFisica) throws InvalidResult {
				// Offset 6 is the last Long entry; every definition after it is a String or a
				// Double.
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+6], unidadFisica);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+6]); 
			}
			
			/** Activity flag */
			public void setFlagActivo( String flagActivo) throws InvalidResult {
				// Offset 7 holds the first String entry. From offset 8 on, the array alternates
				// value and flag, so every even index up to 52 is a Double and the odd index after
				// it is its String flag.
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+7], flagActivo);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+7]); 
			}
			
			/** Port inventory value */
			public void setValExistencias( Double valExistencias) throws InvalidResult {
				// Offset 8 starts the val block of four value/flag pairs, which runs to offset 15
				// with flagValRegulExistencias. It is the first of 23 such pairs in the array.
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+8], valExistencias);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+8]); 
			}
			
			/** flag is port inventory value */
			public void setFlagValExistencias( String flagValExistencias) throws InvalidResult {
				// Each flag setter's offset is its value setter's offset plus one; here 8 + 1 = 9.
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+9], flagValExistencias);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+9]); 
			}
			
			/** Purchase reception value */
			public void setValCompras( Double valCompras) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+10], valCompras);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+10]); 
			}
			
			/** flag is purchase reception value */
			public void setFlagValCompras( String flagValCompras) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+11], flagValCompras);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+11]); 
			}
			
			/** Consumption value */
			public void setValConsumos( Double valConsumos) throws InvalidResult {
				// Offsets 12 and 13 form the third val pair, between the compras pair at 10 and 11
				// and the regul pair at 14 and 15.
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+12], valConsumos);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+12]); 
			}
			
			/** flag is consumption value */
			public void setFlagValConsumos( String flagValConsumos) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+13], flagValConsumos);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+13]); 
			}
			
			/** Regulation inventory value */
			public void setValRegulExistencias( Double valRegulExistencias) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+14], valRegulExistencias);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+14]); 
			}
			
			/** flag is regulation inventory value */
			public void setFlagValRegulExistencias( String flagValRegulExistencias) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+15], flagValRegulExistencias);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+15]); 
			}
			
			/** Port inventory (kg, m3) */
			public void setCantExistencias( Double cantExistencias) throws InvalidResult {
				// Offset 16 starts the cant block: eight value/flag pairs at even offsets 16 to
				// 30, ending with flagCantConsumos at 31.
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+16], cantExistencias);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+16]); 
			}
			
			/** flag is port inventory (kg, m3) */
			public void setFlagCantExistencias( String flagCantExistencias) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+17], flagCantExistencias);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+17]); 
			}
			
			/** Purchase reception (kg, m3) */
			public void setCantCompras( Double cantCompras) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+18], cantCompras);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+18]); 
			}
			
			/** flag is Purchase reception (kg, m3) */
			public void setFlagCantCompras( String flagCantCompras) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+19], flagCantCompras);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+19]); 
			}
			
			/** Cantidades expedidas por cisterna (kg, m3) */
			public void setCantExpediciones( Double cantExpediciones) throws InvalidResult {
				// Offset 20, cantExpediciones, has its flag at 21 in the next setter, following
				// the n and n+1 rule of the paired block.
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+20], cantExpediciones);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+20]); 
			}
			
			/** flag is Cantidades expedidas por cisterna (kg, m3) */
			public void setFlagCantExpediciones( String flagCantExpediciones) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+21], flagCantExpediciones);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+21]); 
			}
			
			/** Cantidades trasvasadas (kg, m3) */
			public void setCantTrasvases( Double cantTrasvases) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+22], cantTrasvases);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+22]); 
			}
			
			/** flag is Cantidades trasvasadas (kg, m3) */
			public void setFlagCantTrasvases( String flagCantTrasvases) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+23], flagCantTrasvases);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+23]); 
			}
			
			/** Inventory regulation qty. */
			public void setCantRegulExistencias( Double cantRegulExistencias) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+24], cantRegulExistencias);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+24]); 
			}
			
			/** flag is Inventory regulation qty. */
			public void setFlagCantRegulExistencias( String flagCantRegulExistencias) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+25], flagCantRegulExistencias);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+25]); 
			}
			
			/** Reception regulation qty. */
			public void setCantRegulCompras( Double cantRegulCompras) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+26], cantRegulCompras);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+26]); 
			}
			
			/** flag is reception regulation qty. */
			public void setFlagCantRegulCompras( String flagCantRegulCompras) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+27], flagCantRegulCompras);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+27]); 
			}
			
			/** Consumption regulation qty. */
			public void setCantRegulConsumos( Double cantRegulConsumos) throws InvalidResult {
				// Offset 28 is cantRegulConsumos. The plain cantConsumos pair comes after the
				// regul pairs, at 30 and 31, so the setter order here follows the array and not
				// the name grouping.
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+28], cantRegulConsumos);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+28]); 
			}
			
			/** flag is consumption regulation qty. */
			public void setFlagCantRegulConsumos( String flagCantRegulConsumos) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+29], flagCantRegulConsumos);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+29]); 
			}
			
			/** Consumption qty. */
			public void setCantConsumos( Double cantConsumos) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+30], cantConsumos);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+30]); 
			}
			
			/** flag is consumption qty. */
			public void setFlagCantConsumos( String flagCantConsumos) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+31], flagCantConsumos);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+31]); 
			}
			
			/** Port inventory thermal qty. */
			public void setTermExistencias( Double termExistencias) throws InvalidResult {
				// Offset 32 starts the term block: nine value/flag pairs at even offsets 32 to 48,
				// ending with flagTermRegulConsumosPila at 49.
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+32], termExistencias);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+32]); 
			}
			
			/** flag is port inventory thermal qty. */
			public void setFlagTermExistencias( String flagTermExistencias) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+33], flagTermExistencias);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+33]); 
			}
			
			/** Purchase reception  thermal qty. */
			public void setTermCompras( Double termCompras) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+34], termCompras);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+34]); 
			}
			
			/** flag is purchase reception  thermal qty. */
			public void setFlagTermCompras( String flagTermCompras) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+35], flagTermCompras);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+35]); 
			}
			
			/** Consumption thermal qty. */
			public void setTermConsumos( Double termConsumos) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+36], termConsumos);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+36]); 
			}
			
			/** flag is consumption thermal qty. */
			public void setFlagTermConsumos( String flagTermConsumos) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+37], flagTermConsumos);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+37]); 
			}
			
			/** Qty of pila consumption thermal qty. */
			public void setTermConsumosPila( Double termConsumosPila) throws InvalidResult {
				// Offset 38, termConsumosPila, follows termConsumos at 36. Both pila entries, at
				// 38 and 48, sit inside the term block.
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+38], termConsumosPila);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+38]); 
			}
			
			/** flag is qty of pila consumption thermal qty. */
			public void setFlagTermConsumosPila( String flagTermConsumosPila) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+39], flagTermConsumosPila);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+39]); 
			}
			
			/** Issued expeditions thermal qty. */
			public void setTermExpediciones( Double termExpediciones) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+40], termExpediciones);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+40]); 
			}
			
			/** flag is issued expeditions thermal qty. */
			public void setFlagTermExpediciones( String flagTermExpediciones) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+41], flagTermExpediciones);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+41]); 
			}
			
			/** Transferred thermal qty. */
			public void setTermTrasvases( Double termTrasvases) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+42], termTrasvases);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+42]); 
			}
			
			/** flag is transferred thermal qty. */
			public void setFlagTermTrasvases( String flagTermTrasvases) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+43], flagTermTrasvases);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+43]); 
			}
			
			/** Inventory regulation thermal qty. */
			public void setTermRegulExistencias( Double termRegulExistencias) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+44], termRegulExistencias);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+44]); 
			}
			
			/** flag is inventory regulation thermal qty. */
			public void setFlagTermRegulExistencias( String flagTermRegulExistencias) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+45], flagTermRegulExistencias);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+45]); 
			}
			
			/** Reception regulation thermal qty. */
			public void setTermRegulCompras( Double termRegulCompras) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+46], termRegulCompras);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+46]); 
			}
			
			/** flag is reception regulation thermal qty. */
			public void setFlagTermRegulCompras( String flagTermRegulCompras) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+47], flagTermRegulCompras);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+47]); 
			}
			
			/** Pila consumption regulation thermal qty. */
			public void setTermRegulConsumosPila( Double termRegulConsumosPila) throws InvalidResult {
				// Offset 48 is the last term value; its flag at 49 closes the term block before
				// the peaje pairs.
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+48], termRegulConsumosPila);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+48]); 
			}
			
			/** flag is pila consumption regulation thermal qty. */
			public void setFlagTermRegulConsumosPila( String flagTermRegulConsumosPila) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+49], flagTermRegulConsumosPila);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+49]); 
			}
			
			/** Peaje fijo */
			public void setValPeajeFijo( Double val_peaje_fijo) throws InvalidResult {
				// Offsets 50 to 53 hold the two peaje pairs, the last four entries. A definition
				// appended after them would take offset 54.
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+50], val_peaje_fijo);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+50]); 
			}
			
			/** flag peaje fijo */
			public void setFlagValPeajeFijo( String flag_val_peaje_fijo) throws InvalidResult {
				// The flag parameter and the field name both keep underscores
				// (flag_val_peaje_fijo), while the method name uses camel case; the offset, 51, is
				// what links them.
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+51], flag_val_peaje_fijo);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+51]); 
			}
			
			/** Peaje variable */
			public void setValPeajeVariable( Double val_peaje_variable) throws InvalidResult {
				// Offset 52 carries the field name val_peaje_variable with identifier
				// VAL_PEAJE_VAR, while the setter is named setValPeajeVariable.
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+52], val_peaje_variable);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+52]); 
			}
			
			/** flag peaje variable */
			public void setFlagValPeajeVar( String flag_val_peaje_var) throws InvalidResult {
				// Offset 53 is the last entry of the 54-entry array, so it is the highest index
				// any InfoDespacho setter uses.
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+53], flag_val_peaje_var);
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+53]); 
			}
			
		}

		/** Position of InfoDespacho complex definition	 */
		private int nInitialComplexDefinition;

		/** Constructor */
		protected List( String strName, boolean bRepeatable, boolean bMandatory) {
			// Uses the same swapped forwarding as InfoDespacho. List() passes (false, false), so
			// the swap has no effect on the list itself.
			super( strName, bMandatory, bRepeatable);
			// The single complex definition is an InfoDespacho built through its public
			// constructor, so it carries its own arranger. Its index within this array is 0.
			ExchangeStructure[] complexDefinitions = { new InfoDespacho() };
			// The stored base is how addInfoDespacho and removeInfoDespacho find the InfoDespacho
			// definition among those the structure holds.
			nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions);
		}
		
		/** Constructor */
		public List() {
			// Both flags are false, so List ends up calling super( "list", false, false ).
			this( "list", false, false);
			writeArranger( new StructureArrangerNudeImpl( this));
		}
		
		/** Add an InfoDespacho element */
		public void addInfoDespacho( InfoDespacho infoDespacho) throws InvalidResult {
			// readFinalStructureForWrite is given the numeric position, while the update below is
			// given the definition object at that same position from complexDefinitions. Each call
			// adds one instance; how a repeated InfoDespacho is handled is left to addInstance.
			readFinalStructureForWrite( nInitialComplexDefinition+0).addInstance( infoDespacho);
			// The update runs only after addInstance returns; if addInstance throws InvalidResult,
			// this line is skipped.
			updateComplexStructure( complexDefinitions[nInitialComplexDefinition+0]); 
		}

		/** Remove an InfoDespacho element */
		public void removeInfoDespacho( int nInstanceIndex) throws InvalidResult {
			// This method does no range check of its own on nInstanceIndex. A negative or too
			// large index is left to removeInstance.
			readFinalStructureForWrite( nInitialComplexDefinition+0).removeInstance( nInstanceIndex);
			// Removal ends with the same updateComplexStructure call as addition, on the
			// definition at offset 0.
			updateComplexStructure( complexDefinitions[nInitialComplexDefinition+0]); 
		}

	}

	/** Structure class holding the result data */
	class __CenCmbOfficeControlCCCData__ extends ExchangeStructure {
		/** Position of first atomic variable definition */
		private int nInitialSimpleDefinition;
		/** Position of first complex definition	 */
		private int nInitialComplexDefinition;

		/** Constructor */
		protected __CenCmbOfficeControlCCCData__( String strName, boolean bRepeatable, boolean bMandatory) {
			// Forwards in swapped order like the other structures; the no-arg constructor passes
			// (false, false).
			super( strName, bMandatory, bRepeatable);
			// Indexes 0, 1 and 2 belong to enPruebas, diferente and enviado. Unlike in
			// InfoDespacho, the second argument here is text describing what the values 1 and 0
			// mean, not an uppercase identifier.
			ExchangeVariable[] simpleDefinitions = {
					  new ExchangeVariable_Int( "enPruebas", "1: Central in tests 0: Operative Central")
					, new ExchangeVariable_Int( "diferente", "1: New calc differs from previous data into database 0: No differs")
					, new ExchangeVariable_Int( "enviado", "1: Data was send to Office Control 0: Data was NOT send to Office Control")
			};
			// Simple definitions are appended before complex ones. Each kind keeps its own base,
			// so setters of one kind never use the other's offset.
			nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions);
			
			// A new List is built through its public constructor, which in turn creates one
			// InfoDespacho. Constructing this structure therefore builds a List and an
			// InfoDespacho beneath it.
			ExchangeStructure[] complexDefinitions = { new List() };
			nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions);
		}
		
		/** Constructor */
		public __CenCmbOfficeControlCCCData__() {
			// Registers under the name CenCmbOfficeControlCCCData with both flags false, then
			// attaches the arranger as the other public constructors do.
			this( "CenCmbOfficeControlCCCData", false, false);
			writeArranger( new StructureArrangerNudeImpl( this));
		}

		/** List type argument */
		public void setList( List list) throws InvalidResult {
			// Uses writeOnlyInstance where List uses addInstance and removeInstance. No method
			// here adds or removes List instances one by one.
			readFinalStructureForWrite( nInitialComplexDefinition+0).writeOnlyInstance( list);
			updateComplexStructure( complexDefinitions[nInitialComplexDefinition+0]); 
		}

		/** enPruebas argument */
		public void setEnPruebas( int enPruebas) throws InvalidResult {
			// The primitive int is boxed with new Integer before the write, since the other
			// setters also pass an object. Index 0 is enPruebas, which its definition text gives
			// as 1 for a Central in tests and 0 for an operative one.
			writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+0], new Integer( enPruebas));
			updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+0]); 
		}
		
		/** diferente argument */
		public void setDiferente( int diferente) throws InvalidResult {
			// Index 1 is diferente. Its definition text gives 1 when a new calculation differs
			// from data already in the database and 0 otherwise; the setter itself accepts any
			// int.
			writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+1], new Integer( diferente));
			updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+1]); 
		}
		
		/** enviado argument */
		public void setEnviado( int enviado) throws InvalidResult {
			// Index 2 is enviado: 1 when data was sent to Office Control and 0 when not, per the
			// definition's text. Any int reaches writeFieldValueObj unchanged.
			writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+2], new Integer( enviado));
			// Uses offset 2 like the write above, the last of the three simple definitions in this
			// structure.
			updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+2]); 
		}
		
	}
	
}
