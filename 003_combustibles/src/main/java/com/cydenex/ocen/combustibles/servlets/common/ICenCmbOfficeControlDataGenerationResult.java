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

import java.util.Date;

/**
 * Result contract for the office control data generation: one List of InfoDespacho entries plus
 * the int fields diferente and enviado. Because it extends both Result and IValidable,
 * implementers take on both contracts.
 */
public interface ICenCmbOfficeControlDataGenerationResult extends Result, IValidable
{
	/**
	 * Inside this interface, List names the nested class declared below, not java.util.List, which
	 * is not imported. Code outside the interface must qualify it as
	 * ICenCmbOfficeControlDataGenerationResult.List.
	 */
	public void setList(List list) throws InvalidResult;

	/**
	 * Per the field description declared in the nested class, 1 means the new calculation differs
	 * from the data already stored and 0 means it does not.
	 */
	public void setDiferente(int value) throws InvalidResult;

	/**
	 * Per the field description, 1 means the data was sent to Office Control and 0 means it was
	 * not.
	 */
	public void setEnviado(int value) throws InvalidResult;

	/** Text of the failure when the data could not be sent (enviado 0). */
	public void setErrorDescription(String value) throws InvalidResult;

/**
 * Nested types of an interface are implicitly public and static, so this class is created without
 * an enclosing instance. It extends ExchangeStructure only and does not implement this interface.
 * Its setters repeat the interface signatures by hand, so a change to one set is not checked
 * against the other.
 */
public static class __CenCmbOfficeControlDataGeneration__ extends ExchangeStructure
{
	/** Index for simple structures.*/
	private int nInitialSimpleDefinition;
	/** Index for complex structures.*/
	private int nInitialComplexDefinition;

	/** Constructor to be used by subclasses, to control structure's id and nullability.*/
	protected __CenCmbOfficeControlDataGeneration__(String strId, boolean bIsRepeatable, boolean bMayBeNull)
	{
		/* invoke super */
		super(strId,bMayBeNull,bIsRepeatable);

		// add simple structures definitions
		ExchangeVariable[] simpleStructuresDef =
		{
			new ExchangeVariable_Int("diferente"
										,"1: New calc differs from previous data into database 0: No differs"
										)
		,
			new ExchangeVariable_Int("enviado"
										,"1: Data was send to Office Control 0: Data was NOT send to Office Control"
										)
		,
			new ExchangeVariable_String("error_description"
										,"Description of the error when the data was NOT sent"
										)
		};
		// The returned start position is where "diferente" lands, and "enviado" is at start+1.
		// setDiferente and setEnviado rely on that order. With a start of 0, enviado is
		// simpleDefinitions[1].
		this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleStructuresDef);

		// add complex structures definitions
		ExchangeStructure[] complexStructuresDef =
		{
			new ICenCmbOfficeControlDataGenerationResult.List()
		};
		// The only complex entry, the List, sits at the returned start plus 0, which is the slot
		// setList reads.
		this.nInitialComplexDefinition = appendComplexDefinitions(complexStructuresDef);
	}

	/** Default constructor, using the standard id.*/
	public __CenCmbOfficeControlDataGeneration__()
	{
		/* invoke this in order to use standard id and set "may be null" as false*/
		this("CenCmbOfficeControlDataGeneration",false,false);

		/* set dummy arranger so write does not fail trying to arrange*/
		writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
	}

	/**
	 * Fetch the manager for the List slot, write the instance, then refresh the table of
	 * instances. The refresh must come after the write so the stored structure holds the new List.
	 */
	public void setList(List list) throws InvalidResult
	{
		// recover target's instances manager, element by element
			ExchangeStructure.ExchangeStructureInstanceManager targetInstanceManager = readFinalStructureForWrite(nInitialComplexDefinition+0);

			// Unlike addInfoDespacho, which calls addInstance, this writes through
			// writeOnlyInstance, so the List slot is handled as a single instance rather than a
			// growing sequence.
			targetInstanceManager.writeOnlyInstance(list);
			// update the table of instances inside the destiny with the new one (even for the case it's simple)
			updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition+0]);
	}

	/**
	 * The int is boxed into an Integer because values are written as objects into a field declared
	 * as ExchangeVariable_Int. No range check is made here. The field description gives meanings
	 * only for 1 and 0, yet any int is stored.
	 */
	public void setDiferente(int value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+0],new Integer(value));

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+0]);
	}

	/**
	 * Same pattern as setDiferente but at offset 1. Any int is stored, although only 1 and 0 are
	 * described.
	 */
	public void setEnviado(int value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+1],new Integer(value));

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+1]);
	}

	public void setErrorDescription(String value) throws InvalidResult
	{
		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+2],value);
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+2]);
	}

}


/**
 * Holds the InfoDespacho entries of the result. Its only complex definition is InfoDespacho at the
 * returned start plus 0, and both addInfoDespacho and removeInfoDespacho use that slot.
 */
public static class List extends ExchangeStructure
{
	/** Index for complex structures.*/
	private int nInitialComplexDefinition;

	/** Constructor to be used by subclasses, to control structure's id and nullability.*/
	protected List(String strId, boolean bIsRepeatable, boolean bMayBeNull)
	{
		/* invoke super */
		super(strId,bMayBeNull,bIsRepeatable);

		// add complex structures definitions
		ExchangeStructure[] complexStructuresDef =
		{
			new ICenCmbOfficeControlDataGenerationResult.List.InfoDespacho()
		};
		// InfoDespacho is appended as the single complex definition, so its offset is 0.
		this.nInitialComplexDefinition = appendComplexDefinitions(complexStructuresDef);
	}

	/** Default constructor, using the standard id.*/
	public List()
	{
		/* invoke this in order to use standard id and set "may be null" as false*/
		this("list",false,false);

		/* set dummy arranger so write does not fail trying to arrange*/
		writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
	}

	/**
	 * Appends one InfoDespacho to the entries, then refreshes the instance table. The refresh has
	 * to follow the add so the stored structure reflects the new entry.
	 */
	public void addInfoDespacho(InfoDespacho instance) throws InvalidResult
	{
		ExchangeStructure.ExchangeStructureInstanceManager targetInstanceManager = readFinalStructureForWrite(nInitialComplexDefinition+0);
		// Each call adds another instance, and no check against duplicates is made here.
		targetInstanceManager.addInstance(instance);
		updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition+0]);
	}

	/**
	 * Removes one entry by its position among the current entries, then refreshes the instance
	 * table.
	 */
	public void removeInfoDespacho(int indexToRemove) throws InvalidResult
	{
		ExchangeStructure.ExchangeStructureInstanceManager targetInstanceManager = readFinalStructureForWrite(nInitialComplexDefinition+0);
		// The index is handed straight to the instance manager; no bounds check is made in this
		// method.
		targetInstanceManager.removeInstance(indexToRemove);
		updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition+0]);
	}


/**
 * One row of the result list. Its default constructor passes repeatable as false and may-be-null
 * as true to the constructor below.
 */
public static class InfoDespacho extends ExchangeStructure
{
	/** Index for simple structures.*/
	private int nInitialSimpleDefinition;

	/** Constructor to be used by subclasses, to control structure's id and nullability.*/
	protected InfoDespacho(String strId, boolean bIsRepeatable, boolean bMayBeNull)
	{
		/* invoke super */
		super(strId,bMayBeNull,bIsRepeatable);

		// add simple structures definitions
		ExchangeVariable[] simpleStructuresDef =
		{
			new ExchangeVariable_Long("nInfoDespacho"
										,"N_INFO_DESPACHO"
										,true)
		,
			new ExchangeVariable_Long("codTipoCombustible"
										,"COD_TIPO_COMBUSTIBLE"
										,true)
		,
			new ExchangeVariable_Long("codSubtipoCombustible"
										,"COD_SUBTIPO_COMBUSTIBLE"
										,true)
		,
			new ExchangeVariable_Date("periodo"
										,"PERIODO"
										,true)
		,
			new ExchangeVariable_Long("codCentral"
										,"COD_CENTRAL"
										)
		,
			new ExchangeVariable_Long("codGrupo"
										,"COD_GRUPO"
										,true)
		,
			new ExchangeVariable_Long("unidadFisica"
										,"UNIDAD_FISICA"
										)
		,
			new ExchangeVariable_String("flagActivo"
										,"FLAG_ACTIVO"
										,true)
		,
			new ExchangeVariable_Double("valExistencias"
										,"VAL_EXISTENCIAS"
										)
		,
			new ExchangeVariable_String("flagValExistencias"
										,"FLAG_VAL_EXISTENCIAS"
										,true)
		,
			new ExchangeVariable_Double("valCompras"
										,"VAL_COMPRAS"
										)
		,
			new ExchangeVariable_String("flagValCompras"
										,"FLAG_VAL_COMPRAS"
										,true)
		,
			new ExchangeVariable_Double("valConsumos"
										,"VAL_CONSUMOS"
										)
		,
			new ExchangeVariable_String("flagValConsumos"
										,"FLAG_VAL_CONSUMOS"
										,true)
		,
			new ExchangeVariable_Double("valRegulExistencias"
										,"VAL_REGUL_EXISTENCIAS"
										)
		,
			new ExchangeVariable_String("flagValRegulExistencias"
										,"FLAG_VAL_REGUL_EXISTENCIAS"
										,true)
		,
			new ExchangeVariable_Double("cantExistencias"
										,"CANT_EXISTENCIAS"
										)
		,
			new ExchangeVariable_String("flagCantExistencias"
										,"FLAG_CANT_EXISTENCIAS"
										,true)
		,
			new ExchangeVariable_Double("cantCompras"
										,"CANT_COMPRAS"
										)
		,
			new ExchangeVariable_String("flagCantCompras"
										,"FLAG_CANT_COMPRAS"
										,true)
		,
			new ExchangeVariable_Double("cantExpediciones"
										,"CANT_EXPEDICIONES"
										)
		,
			new ExchangeVariable_String("flagCantExpediciones"
										,"FLAG_CANT_EXPEDICIONES"
										,true)
		,
			new ExchangeVariable_Double("cantTrasvases"
										,"CANT_TRASVASES"
										)
		,
			new ExchangeVariable_String("flagCantTrasvases"
										,"FLAG_CANT_TRASVASES"
										,true)
		,
			new ExchangeVariable_Double("cantRegulExistencias"
										,"CANT_REGUL_EXISTENCIAS"
										)
		,
			new ExchangeVariable_String("flagCantRegulExistencias"
										,"FLAG_CANT_REGUL_EXISTENCIAS"
										,true)
		,
			new ExchangeVariable_Double("cantRegulCompras"
										,"CANT_REGUL_COMPRAS"
										)
		,
			new ExchangeVariable_String("flagCantRegulCompras"
										,"FLAG_CANT_REGUL_COMPRAS"
										,true)
		,
			new ExchangeVariable_Double("cantRegulConsumos"
										,"CANT_REGUL_CONSUMOS"
										)
		,
			new ExchangeVariable_String("flagCantRegulConsumos"
										,"FLAG_CANT_REGUL_CONSUMOS"
										,true)
		,
			new ExchangeVariable_Double("cantConsumos"
										,"CANT_CONSUMOS"
										)
		,
			new ExchangeVariable_String("flagCantConsumos"
										,"FLAG_CANT_CONSUMOS"
										,true)
		,
			new ExchangeVariable_Double("termExistencias"
										,"TERM_EXISTENCIAS"
										)
		,
			new ExchangeVariable_String("flagTermExistencias"
										,"FLAG_TERM_EXISTENCIAS"
										,true)
		,
			new ExchangeVariable_Double("termCompras"
										,"TERM_COMPRAS"
										)
		,
			new ExchangeVariable_String("flagTermCompras"
										,"FLAG_TERM_COMPRAS"
										,true)
		,
			new ExchangeVariable_Double("termConsumos"
										,"TERM_CONSUMOS"
										)
		,
			new ExchangeVariable_String("flagTermConsumos"
										,"FLAG_TERM_CONSUMOS"
										,true)
		,
			new ExchangeVariable_Double("termConsumosPila"
										,"TERM_CONSUMOS_PILA"
										)
		,
			new ExchangeVariable_String("flagTermConsumosPila"
										,"FLAG_TERM_CONSUMOS_PILA"
										,true)
		,
			new ExchangeVariable_Double("termExpediciones"
										,"TERM_EXPEDICIONES"
										)
		,
			new ExchangeVariable_String("flagTermExpediciones"
										,"FLAG_TERM_EXPEDICIONES"
										,true)
		,
			new ExchangeVariable_Double("termTrasvases"
										,"TERM_TRASVASES"
										)
		,
			new ExchangeVariable_String("flagTermTrasvases"
										,"FLAG_TERM_TRASVASES"
										,true)
		,
			new ExchangeVariable_Double("termRegulExistencias"
										,"TERM_REGUL_EXISTENCIAS"
										)
		,
			new ExchangeVariable_String("flagTermRegulExistencias"
										,"FLAG_TERM_REGUL_EXISTENCIAS"
										,true)
		,
			new ExchangeVariable_Double("termRegulCompras"
										,"TERM_REGUL_COMPRAS"
										)
		,
			new ExchangeVariable_String("flagTermRegulCompras"
										,"FLAG_TERM_REGUL_COMPRAS"
										,true)
		,
			new ExchangeVariable_Double("termRegulConsumosPila"
										,"TERM_REGUL_CONSUMOS_PILA"
										)
		,
			new ExchangeVariable_String("flagTermRegulConsumosPila"
										,"FLAG_TERM_REGUL_CONSUMOS_PILA"
										,true)
		,
			new ExchangeVariable_Double("val_peaje_fijo"
										,"VAL_PEAJE_FIJO"
										)
		,
			new ExchangeVariable_String("flag_val_peaje_fijo"
										,"FLAG_VAL_PEAJE_FIJO"
										,true)
		,
			new ExchangeVariable_Double("val_peaje_variable"
										,"VAL_PEAJE_VAR"
										)
		,
			new ExchangeVariable_String("flag_val_peaje_var"
										,"FLAG_VAL_PEAJE_VAR"
										,true)
		};
		// appendSimpleDefinitions returns the start position that every setter below adds its
		// fixed offset to, so the order of the array above is the contract. Entries 0 to 7 are the
		// keys, periodo and flagActivo. From 8 on, each Double value is followed by its String
		// flag, so value pair k sits at 8+2k and its flag at 9+2k. For example valCompras is pair
		// 1 at offset 10, and flagValCompras is at 11. The last entry, flag_val_peaje_var, is at
		// offset 53, which makes 54 entries. Inserting, removing or reordering an entry shifts
		// every later offset, and the setters then write the wrong field without any error.
		this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleStructuresDef);
	}

	/** Default constructor, using the standard id.*/
	public InfoDespacho()
	{
		/* invoke this in order to use standard id and set "may be null" as true*/
		this("infoDespacho",false,true);

		/* set dummy arranger so write does not fail trying to arrange*/
		writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
	}

	/**
	 * Every setter in this class writes one field at a fixed offset and then refreshes the
	 * instance table. The parameter type (Long, Date, String or Double) must match the
	 * ExchangeVariable kind declared at that offset. The value object is passed on as given, null
	 * included.
	 */
	public void setNInfoDespacho(Long value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+0],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+0]);
	}

	public void setCodTipoCombustible(Long value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+1],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+1]);
	}

	public void setCodSubtipoCombustible(Long value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+2],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+2]);
	}

	/**
	 * periodo, at offset 3, is the only Date field, and java.util.Date is imported for it.
	 */
	public void setPeriodo(Date value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+3],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+3]);
	}

	public void setCodCentral(Long value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+4],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+4]);
	}

	public void setCodGrupo(Long value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+5],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+5]);
	}

	public void setUnidadFisica(Long value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+6],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+6]);
	}

	/**
	 * flagActivo, at offset 7, stands alone without a paired value. Value and flag pairs begin at
	 * offset 8.
	 */
	public void setFlagActivo(String value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+7],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+7]);
	}

	/**
	 * First value and flag pair: this value is at offset 8 and its flag, set by
	 * setFlagValExistencias, is at offset 9.
	 */
	public void setValExistencias(Double value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+8],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+8]);
	}

	public void setFlagValExistencias(String value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+9],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+9]);
	}

	public void setValCompras(Double value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+10],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+10]);
	}

	public void setFlagValCompras(String value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+11],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+11]);
	}

	public void setValConsumos(Double value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+12],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+12]);
	}

	public void setFlagValConsumos(String value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+13],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+13]);
	}

	public void setValRegulExistencias(Double value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+14],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+14]);
	}

	public void setFlagValRegulExistencias(String value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+15],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+15]);
	}

	public void setCantExistencias(Double value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+16],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+16]);
	}

	public void setFlagCantExistencias(String value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+17],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+17]);
	}

	public void setCantCompras(Double value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+18],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+18]);
	}

	public void setFlagCantCompras(String value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+19],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+19]);
	}

	public void setCantExpediciones(Double value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+20],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+20]);
	}

	public void setFlagCantExpediciones(String value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+21],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+21]);
	}

	public void setCantTrasvases(Double value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+22],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+22]);
	}

	public void setFlagCantTrasvases(String value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+23],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+23]);
	}

	public void setCantRegulExistencias(Double value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+24],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+24]);
	}

	public void setFlagCantRegulExistencias(String value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+25],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+25]);
	}

	public void setCantRegulCompras(Double value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+26],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+26]);
	}

	public void setFlagCantRegulCompras(String value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+27],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+27]);
	}

	public void setCantRegulConsumos(Double value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+28],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+28]);
	}

	public void setFlagCantRegulConsumos(String value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+29],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+29]);
	}

	public void setCantConsumos(Double value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+30],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+30]);
	}

	public void setFlagCantConsumos(String value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+31],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+31]);
	}

	public void setTermExistencias(Double value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+32],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+32]);
	}

	public void setFlagTermExistencias(String value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+33],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+33]);
	}

	public void setTermCompras(Double value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+34],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+34]);
	}

	public void setFlagTermCompras(String value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+35],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+35]);
	}

	public void setTermConsumos(Double value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+36],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+36]);
	}

	public void setFlagTermConsumos(String value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+37],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+37]);
	}

	public void setTermConsumosPila(Double value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+38],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+38]);
	}

	public void setFlagTermConsumosPila(String value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+39],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+39]);
	}

	public void setTermExpediciones(Double value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+40],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+40]);
	}

	public void setFlagTermExpediciones(String value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+41],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+41]);
	}

	public void setTermTrasvases(Double value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+42],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+42]);
	}

	public void setFlagTermTrasvases(String value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+43],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+43]);
	}

	public void setTermRegulExistencias(Double value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+44],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+44]);
	}

	public void setFlagTermRegulExistencias(String value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+45],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+45]);
	}

	public void setTermRegulCompras(Double value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+46],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+46]);
	}

	public void setFlagTermRegulCompras(String value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+47],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+47]);
	}

	public void setTermRegulConsumosPila(Double value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+48],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+48]);
	}

	public void setFlagTermRegulConsumosPila(String value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+49],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+49]);
	}

	/**
	 * Offsets 50 and 51 use underscore exchange names, unlike the camel-case entries before them.
	 * This setter reaches them only by position.
	 */
	public void setValPeajeFijo(Double value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+50],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+50]);
	}

	public void setFlagValPeajeFijo(String value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+51],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+51]);
	}

	/**
	 * Offset 52 is declared with exchange name val_peaje_variable and label VAL_PEAJE_VAR.
	 * Renaming either the setter or the entry does not re-link them.
	 */
	public void setValPeajeVariable(Double value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+52],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+52]);
	}

	/**
	 * The exchange name at offset 53 is flag_val_peaje_var, which differs from this setter's name.
	 * Setter and entry are linked only by the offset, not by the name.
	 */
	public void setFlagValPeajeVar(String value) throws InvalidResult
	{
		// write given value into destiny's field \


		writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+53],value);

		// update the table of instances inside the destiny with the new one
		updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+53]);
	}

}


}
}
