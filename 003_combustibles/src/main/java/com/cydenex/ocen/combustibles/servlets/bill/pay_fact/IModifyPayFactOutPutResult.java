package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Result contract for the pay-fact modification; the only value it carries back is nFacturas.
 */
public interface IModifyPayFactOutPutResult extends Result,IValidable
{


	
	public void setNFacturas(
		Long nFacturas
	)
				throws InvalidResult;
			
	

	/**
		 *
		 * This class <code>ModifyPayFactOutPut</code>. Its name will be: <code>modifyPayFactOutPut</code>. It will not be repeatable. It will not be mandatory.
		 * Exchance structure class storing the result information.
	 */

	public static class __ModifyPayFactOutPut__ extends ExchangeStructure
	{
		private int
			nInitialSimpleDefinition;


  	//Constructor of the class storing basic information
  	//	of this structure.

  	protected __ModifyPayFactOutPut__(
    	String strName,
    	boolean bRepeatable,
    	boolean bMandatory
	)
	{
    	// The booleans reach the superclass as bMandatory then bRepeatable, the reverse of this
    	// constructor's own parameter order. With false for both, as the public constructor
    	// passes, the order has no visible effect.
    	super(
			strName,
			bMandatory,
			bRepeatable
		);
    	ExchangeVariable[] simpleDefinitions=new ExchangeVariable[]{
			new ExchangeVariable_Long(
					"nFacturas",
					"id of the bill",
					true
				)
		};
    	// The returned value is the base index of this structure's fields in simpleDefinitions;
    	// nFacturas sits at this index + 0.
    	nInitialSimpleDefinition=super.appendSimpleDefinitions(simpleDefinitions);
  	}

	//Constructor of the class. It does all the
  	//	richest job.

  	public __ModifyPayFactOutPut__()
	{
    	this(
			"modifyPayFactOutPut",
			false,
			false
		);
 		super.writeArranger(
 			new StructureArrangerNudeImpl(this)
 		);
  	}
	

	/**
			 * This method helps to attach an object to the field
			 * <code>nFacturas</code> of the <code>exchange</code>
			 * structure. If some validity property is not observed an
			 * <code>InvalidResult</code> signal is fired.
			 *
			 * <p>The object <code>nFacturas</code> will be the id of the bill
			 *
			 *
			 * @param nFacturas The instance of the object to associate with the
			 * field <code>nFacturas</code> of the <code>exchange</code>.
			 * @exception InvalidResult Signal produced when some property of the
			 * structure is not observed by the data provided to be
			 * stored in the structure.
	 	*/

  	public void setNFacturas(
		Long nFacturas
	) throws InvalidResult
	{
		// The value is written before updateSimpleStructure runs on the same definition.
		super.writeFieldValueObj(
			super.simpleDefinitions[nInitialSimpleDefinition + 0],
			nFacturas
		);
		super.updateSimpleStructure(
			super.simpleDefinitions[nInitialSimpleDefinition + 0]
		);

  	}
	
		
	}

} //Exchange Operation Structure Interface Class.
