package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Request contract for the pay-fact modification. It exposes three nested structures, each read as
 * a single instance through the getters below.
 */
public interface IModifyPayFactRequest extends Request,IValidable
{


	
	public BillEmpresa getBillEmpresa() throws InvalidRequest;
	
	public BillUnidadSuministro getBillUnidadSuministro() throws InvalidRequest;
	
	public Bill getBill() throws InvalidRequest;
	
	

	/**
	 * Top-level structure named "ModifyPayFact". It holds no simple fields, only the three complex
	 * definitions appended in its constructor.
	 */
	public static class __ModifyPayFact__ extends ExchangeStructure
	{
		private int
			nInitialComplexDefinition;


  	//Constructor of the class storing basic information
  	//	of this structure.

  	protected __ModifyPayFact__(
    	String strName,
    	boolean bRepeatable,
    	boolean bMandatory
	)
	{
    	// The booleans reach the superclass as bMandatory then bRepeatable, the reverse of this
    	// constructor's parameter order. With false for both, as the public constructor passes,
    	// the order has no visible effect.
    	super(
			strName,
			bMandatory,
			bRepeatable
		);
    	// The array order fixes the offsets the getters use: billEmpresa at +0,
    	// billUnidadSuministro at +1 and bill at +2. Inserting or reordering entries here shifts
    	// every getter.
    	ExchangeStructure[] complexDefinitions=new ExchangeStructure[]{
			new BillEmpresa(

				),
			new BillUnidadSuministro(

				),
			new Bill(

				)
		};

    	// The returned value is the base index of these entries among the complex definitions;
    	// each getter adds its fixed offset to it.
    	nInitialComplexDefinition=super.appendComplexDefinitions(
			complexDefinitions
		);
  	}

	//Constructor of the class. It does all the
  	//	richest job.

  	public __ModifyPayFact__()
	{
    	this(
			"ModifyPayFact",
			false,
			false
		);
 		// The arranger is attached only after this(...) has appended the definitions, so it wraps
 		// a structure whose fields already exist.
 		super.writeArranger(
 			new StructureArrangerNudeImpl(this)
 		);
  	}
	

	/**
			 * This method returns
			 * an instance of the structure
			 * <code>billEmpresa</code>
			 * which is part of this complex structure .
			 * @return An instance of the structure <code>billEmpresa</code>. None of the properties
			 * of the structure are checked for validity.
			 * @exception InvalidRequest Signal produced when some property of the
			 * structure is not observed by the data provided to be
			 * stored in the structure.
	 	*/

  	public BillEmpresa getBillEmpresa()
		throws InvalidRequest
	{
    	// Each nested structure is built with both flags false, and only instance 0 is read. The
    	// cast must match the class placed at offset +0.
    	return (BillEmpresa) super.readFinalStructureForRead(
			nInitialComplexDefinition+0
		).readInstance(0);

 	}
	

	/**
			 * This method returns
			 * an instance of the structure
			 * <code>billUnidadSuministro</code>
			 * which is part of this complex structure .
			 * @return An instance of the structure <code>billUnidadSuministro</code>. None of the properties
			 * of the structure are checked for validity.
			 * @exception InvalidRequest Signal produced when some property of the
			 * structure is not observed by the data provided to be
			 * stored in the structure.
	 	*/

  	public BillUnidadSuministro getBillUnidadSuministro()
		throws InvalidRequest
	{
    	// Offset +1 must stay paired with BillUnidadSuministro in the definition array, or the
    	// cast fails at run time.
    	return (BillUnidadSuministro) super.readFinalStructureForRead(
			nInitialComplexDefinition+1
		).readInstance(0);

 	}
	

	/**
			 * This method returns
			 * an instance of the structure
			 * <code>bill</code>
			 * which is part of this complex structure .
			 * @return An instance of the structure <code>bill</code>. None of the properties
			 * of the structure are checked for validity.
			 * @exception InvalidRequest Signal produced when some property of the
			 * structure is not observed by the data provided to be
			 * stored in the structure.
	 	*/

  	public Bill getBill()
		throws InvalidRequest
	{
    	// Offset +2 must stay paired with Bill, the last entry of the definition array.
    	return (Bill) super.readFinalStructureForRead(
			nInitialComplexDefinition+2
		).readInstance(0);

 	}
	
		
	}


	/**
	 * Nested structure "billEmpresa" with a single Long field, codEmpresa, at offset +0.
	 */
	public static class BillEmpresa extends ExchangeStructure
	{
		private int
			nInitialSimpleDefinition;


  	//Constructor of the class storing basic information
  	//	of this structure.

  	protected BillEmpresa(
    	String strName,
    	boolean bRepeatable,
    	boolean bMandatory
	)
	{
    	// Same argument order as in __ModifyPayFact__: bMandatory is passed before bRepeatable.
    	super(
			strName,
			bMandatory,
			bRepeatable
		);
    	ExchangeVariable[] simpleDefinitions=new ExchangeVariable[]{
			new ExchangeVariable_Long(
					"codEmpresa",
					"code of the firm"
				)
		};
    	// Base index into simpleDefinitions; getCodEmpresa reads at this index + 0.
    	nInitialSimpleDefinition=super.appendSimpleDefinitions(simpleDefinitions);
  	}

	//Constructor of the class. It does all the
  	//	richest job.

  	public BillEmpresa()
	{
    	this(
			"billEmpresa",
			false,
			false
		);
 		super.writeArranger(
 			new StructureArrangerNudeImpl(this)
 		);
  	}
	

	/**
			 * This method returns
			 * an instance of the structure
			 * <code>codEmpresa</code>
			 * which is part of this simple structure .
			 * @return An instance of the structure <code>codEmpresa</code>. None of the properties
			 * of the structure are checked for validity.
			 * @exception InvalidRequest Signal produced when some property of the
			 * structure is not observed by the data provided to be
			 * stored in the structure.
	 	*/

  	public Long getCodEmpresa()
		throws InvalidRequest
	{
    	// The cast to Long relies on the field at this index being declared as
    	// ExchangeVariable_Long.
    	return (Long) super.readFieldValue(
			super.simpleDefinitions[
				nInitialSimpleDefinition+0
			],
			false
		);
  	}

	
		
	}


	/**
	 * Nested structure "billUnidadSuministro" with two Long fields: nUnidadSuministro at +0 and
	 * nConceptosMarco at +1.
	 */
	public static class BillUnidadSuministro extends ExchangeStructure
	{
		private int
			nInitialSimpleDefinition;


  	//Constructor of the class storing basic information
  	//	of this structure.

  	protected BillUnidadSuministro(
    	String strName,
    	boolean bRepeatable,
    	boolean bMandatory
	)
	{
    	super(
			strName,
			bMandatory,
			bRepeatable
		);
    	// The getter offsets follow this array order. Swapping the two entries swaps the values
    	// the getters return without any cast error, since both are Long.
    	ExchangeVariable[] simpleDefinitions=new ExchangeVariable[]{
			new ExchangeVariable_Long(
					"nUnidadSuministro",
					"Supply unit"
				),
			new ExchangeVariable_Long(
					"nConceptosMarco",
					"Frame concept",
					true
				)
		};
    	nInitialSimpleDefinition=super.appendSimpleDefinitions(simpleDefinitions);
  	}

	//Constructor of the class. It does all the
  	//	richest job.

  	public BillUnidadSuministro()
	{
    	this(
			"billUnidadSuministro",
			false,
			false
		);
 		super.writeArranger(
 			new StructureArrangerNudeImpl(this)
 		);
  	}
	

	/**
			 * This method returns
			 * an instance of the structure
			 * <code>nUnidadSuministro</code>
			 * which is part of this simple structure .
			 * @return An instance of the structure <code>nUnidadSuministro</code>. None of the properties
			 * of the structure are checked for validity.
			 * @exception InvalidRequest Signal produced when some property of the
			 * structure is not observed by the data provided to be
			 * stored in the structure.
	 	*/

  	public Long getNUnidadSuministro()
		throws InvalidRequest
	{
    	return (Long) super.readFieldValue(
			super.simpleDefinitions[
				nInitialSimpleDefinition+0
			],
			false
		);
  	}

	

	/**
			 * This method returns
			 * an instance of the structure
			 * <code>nConceptosMarco</code>
			 * which is part of this simple structure .
			 * @return An instance of the structure <code>nConceptosMarco</code>. None of the properties
			 * of the structure are checked for validity.
			 * @exception InvalidRequest Signal produced when some property of the
			 * structure is not observed by the data provided to be
			 * stored in the structure.
	 	*/

  	public Long getNConceptosMarco()
		throws InvalidRequest
	{
    	// Offset +1 reads nConceptosMarco, the second entry of the array.
    	return (Long) super.readFieldValue(
			super.simpleDefinitions[
				nInitialSimpleDefinition+1
			],
			false
		);
  	}

	
		
	}


	/**
	 * Nested structure "bill" with twelve fields read by offset, from billMode at +0 to
	 * codTipoCambio at +11.
	 */
	public static class Bill extends ExchangeStructure
	{
		private int
			nInitialSimpleDefinition;


  	//Constructor of the class storing basic information
  	//	of this structure.

  	protected Bill(
    	String strName,
    	boolean bRepeatable,
    	boolean bMandatory
	)
	{
    	super(
			strName,
			bMandatory,
			bRepeatable
		);
    	// Index map for the getters: 0 billMode, 1 codFactura, 2 codVersion, 3 codEstado, 4
    	// fecAlta, 5 fecFactura, 6 impFact, 7 impFactDos, 8 impFactSist, 9 nMonedaFact, 10 impIva,
    	// 11 codTipoCambio. Entries of the same type can be reordered without a cast error, so a
    	// mistake here shows only as wrong values.
    	ExchangeVariable[] simpleDefinitions=new ExchangeVariable[]{
			new ExchangeVariable_String(
					"billMode",
					"Code of the bill"
				),
			new ExchangeVariable_String(
					"codFactura",
					"Code of the bill"
				),
			new ExchangeVariable_Long(
					"codVersion",
					"Code of the version of the bill",
					true
				),
			new ExchangeVariable_String(
					"codEstado",
					"Code of the state of the bill",
					true
				),
			new ExchangeVariable_Date(
					"fecAlta",
					"Date of register a new bill",
					true
				),
			new ExchangeVariable_Date(
					"fecFactura",
					"Date of the bill",
					true
				),
			new ExchangeVariable_Double(
					"impFact",
					"Amount of the product",
					true
				),
			new ExchangeVariable_Double(
					"impFactDos",
					"Amount currency system",
					true
				),
			new ExchangeVariable_Double(
					"impFactSist",
					"Total bill",
					true
				),
			new ExchangeVariable_Long(
					"nMonedaFact",
					"Currency of the bill",
					true
				),
			new ExchangeVariable_Double(
					"impIva",
					"Type of the change"
				),
			new ExchangeVariable_Double(
					"codTipoCambio",
					"Type of the change"
				)
		};
    	// Base index into simpleDefinitions shared by every getter of this class.
    	nInitialSimpleDefinition=super.appendSimpleDefinitions(simpleDefinitions);
  	}

	//Constructor of the class. It does all the
  	//	richest job.

  	public Bill()
	{
    	this(
			"bill",
			false,
			false
		);
 		super.writeArranger(
 			new StructureArrangerNudeImpl(this)
 		);
  	}
	

	/**
			 * This method returns
			 * an instance of the structure
			 * <code>billMode</code>
			 * which is part of this simple structure .
			 * @return An instance of the structure <code>billMode</code>. None of the properties
			 * of the structure are checked for validity.
			 * @exception InvalidRequest Signal produced when some property of the
			 * structure is not observed by the data provided to be
			 * stored in the structure.
	 	*/

  	public String getBillMode()
		throws InvalidRequest
	{
    	// The String cast matches the ExchangeVariable_String declared at offset 0. billMode and
    	// codFactura are both Strings, so mixing up offsets 0 and 1 would not fail.
    	return (String) super.readFieldValue(
			super.simpleDefinitions[
				nInitialSimpleDefinition+0
			],
			false
		);
  	}

	

	/**
			 * This method returns
			 * an instance of the structure
			 * <code>codFactura</code>
			 * which is part of this simple structure .
			 * @return An instance of the structure <code>codFactura</code>. None of the properties
			 * of the structure are checked for validity.
			 * @exception InvalidRequest Signal produced when some property of the
			 * structure is not observed by the data provided to be
			 * stored in the structure.
	 	*/

  	public String getCodFactura()
		throws InvalidRequest
	{
    	return (String) super.readFieldValue(
			super.simpleDefinitions[
				nInitialSimpleDefinition+1
			],
			false
		);
  	}

	

	/**
			 * This method returns
			 * an instance of the structure
			 * <code>codVersion</code>
			 * which is part of this simple structure .
			 * @return An instance of the structure <code>codVersion</code>. None of the properties
			 * of the structure are checked for validity.
			 * @exception InvalidRequest Signal produced when some property of the
			 * structure is not observed by the data provided to be
			 * stored in the structure.
	 	*/

  	public Long getCodVersion()
		throws InvalidRequest
	{
    	return (Long) super.readFieldValue(
			super.simpleDefinitions[
				nInitialSimpleDefinition+2
			],
			false
		);
  	}

	

	/**
			 * This method returns
			 * an instance of the structure
			 * <code>codEstado</code>
			 * which is part of this simple structure .
			 * @return An instance of the structure <code>codEstado</code>. None of the properties
			 * of the structure are checked for validity.
			 * @exception InvalidRequest Signal produced when some property of the
			 * structure is not observed by the data provided to be
			 * stored in the structure.
	 	*/

  	public String getCodEstado()
		throws InvalidRequest
	{
    	return (String) super.readFieldValue(
			super.simpleDefinitions[
				nInitialSimpleDefinition+3
			],
			false
		);
  	}

	

	/**
			 * This method returns
			 * an instance of the structure
			 * <code>fecAlta</code>
			 * which is part of this simple structure .
			 * @return An instance of the structure <code>fecAlta</code>. None of the properties
			 * of the structure are checked for validity.
			 * @exception InvalidRequest Signal produced when some property of the
			 * structure is not observed by the data provided to be
			 * stored in the structure.
	 	*/

  	public Date getFecAlta()
		throws InvalidRequest
	{
    	// The Date cast matches the ExchangeVariable_Date at offset 4. fecAlta and fecFactura, at
    	// 4 and 5, share a type.
    	return (Date) super.readFieldValue(
			super.simpleDefinitions[
				nInitialSimpleDefinition+4
			],
			false
		);
  	}

	

	/**
			 * This method returns
			 * an instance of the structure
			 * <code>fecFactura</code>
			 * which is part of this simple structure .
			 * @return An instance of the structure <code>fecFactura</code>. None of the properties
			 * of the structure are checked for validity.
			 * @exception InvalidRequest Signal produced when some property of the
			 * structure is not observed by the data provided to be
			 * stored in the structure.
	 	*/

  	public Date getFecFactura()
		throws InvalidRequest
	{
    	return (Date) super.readFieldValue(
			super.simpleDefinitions[
				nInitialSimpleDefinition+5
			],
			false
		);
  	}

	

	/**
			 * This method returns
			 * an instance of the structure
			 * <code>impFact</code>
			 * which is part of this simple structure .
			 * @return An instance of the structure <code>impFact</code>. None of the properties
			 * of the structure are checked for validity.
			 * @exception InvalidRequest Signal produced when some property of the
			 * structure is not observed by the data provided to be
			 * stored in the structure.
	 	*/

  	public Double getImpFact()
		throws InvalidRequest
	{
    	// Offsets 6 to 8 are all Double, so the cast cannot catch an offset that points at the
    	// wrong amount.
    	return (Double) super.readFieldValue(
			super.simpleDefinitions[
				nInitialSimpleDefinition+6
			],
			false
		);
  	}

	

	/**
			 * This method returns
			 * an instance of the structure
			 * <code>impFactDos</code>
			 * which is part of this simple structure .
			 * @return An instance of the structure <code>impFactDos</code>. None of the properties
			 * of the structure are checked for validity.
			 * @exception InvalidRequest Signal produced when some property of the
			 * structure is not observed by the data provided to be
			 * stored in the structure.
	 	*/

  	public Double getImpFactDos()
		throws InvalidRequest
	{
    	return (Double) super.readFieldValue(
			super.simpleDefinitions[
				nInitialSimpleDefinition+7
			],
			false
		);
  	}

	

	/**
			 * This method returns
			 * an instance of the structure
			 * <code>impFactSist</code>
			 * which is part of this simple structure .
			 * @return An instance of the structure <code>impFactSist</code>. None of the properties
			 * of the structure are checked for validity.
			 * @exception InvalidRequest Signal produced when some property of the
			 * structure is not observed by the data provided to be
			 * stored in the structure.
	 	*/

  	public Double getImpFactSist()
		throws InvalidRequest
	{
    	return (Double) super.readFieldValue(
			super.simpleDefinitions[
				nInitialSimpleDefinition+8
			],
			false
		);
  	}

	

	/**
			 * This method returns
			 * an instance of the structure
			 * <code>nMonedaFact</code>
			 * which is part of this simple structure .
			 * @return An instance of the structure <code>nMonedaFact</code>. None of the properties
			 * of the structure are checked for validity.
			 * @exception InvalidRequest Signal produced when some property of the
			 * structure is not observed by the data provided to be
			 * stored in the structure.
	 	*/

  	public Long getNMonedaFact()
		throws InvalidRequest
	{
    	return (Long) super.readFieldValue(
			super.simpleDefinitions[
				nInitialSimpleDefinition+9
			],
			false
		);
  	}

	

	/**
			 * This method returns
			 * an instance of the structure
			 * <code>impIva</code>
			 * which is part of this simple structure .
			 * @return An instance of the structure <code>impIva</code>. None of the properties
			 * of the structure are checked for validity.
			 * @exception InvalidRequest Signal produced when some property of the
			 * structure is not observed by the data provided to be
			 * stored in the structure.
	 	*/

  	public Double getImpIva()
		throws InvalidRequest
	{
    	// impIva at offset 10 is a Double, like codTipoCambio at 11.
    	return (Double) super.readFieldValue(
			super.simpleDefinitions[
				nInitialSimpleDefinition+10
			],
			false
		);
  	}

	

	/**
			 * This method returns
			 * an instance of the structure
			 * <code>codTipoCambio</code>
			 * which is part of this simple structure .
			 * @return An instance of the structure <code>codTipoCambio</code>. None of the properties
			 * of the structure are checked for validity.
			 * @exception InvalidRequest Signal produced when some property of the
			 * structure is not observed by the data provided to be
			 * stored in the structure.
	 	*/

  	public Double getCodTipoCambio()
		throws InvalidRequest
	{
    	// Offset 11 is the last entry; a field appended to the array would follow at 12.
    	return (Double) super.readFieldValue(
			super.simpleDefinitions[
				nInitialSimpleDefinition+11
			],
			false
		);
  	}

	
		
	}

} //Exchange Operation Structure Interface Class.
