/*
 * Declares the result contract for modifying a concept, with setters for the concept id and its
 * optimistic-lock value, and a nested exchange structure that implements them. When constructed,
 * the structure registers two Long exchange variables and records where they start. Each setter
 * writes its value into the variable at that start plus a fixed offset, then refreshes the
 * structure.
 */
package com.cydenex.ocen.man.budgeting.servlets;

import isf.servlets.InvalidResult;

public interface ICenmanPrpModifyConceptResult extends isf.servlets.Result, isf.servlets.IValidable
{
/**
  * Name: setIdConcepto<br/>
  * Type: Long
  *
  * @param id_concepto
  */
public void setIdConcepto(Long id_concepto) throws InvalidResult;

/**
  * Name: setOptimistLock<br/>
  * Type: Long
  *
  * @param optimist_lock
  */
public void setOptimistLock(Long optimist_lock) throws InvalidResult;


/**
  * Name: __CenmanPrpModifyConcept__<br/>
  */
public class __CenmanPrpModifyConcept__ extends isf.servlets.ExchangeStructure
{
	/**
	 * Start index returned by appendSimpleDefinitions. The setters add 0 for id_concepto and 1 for
	 * optimist_lock, so the order of the array below must match those offsets.
	 */
	private int nInitialSimpleDefinition;

	/**
	  * Constructor: __CenmanPrpModifyConcept__(<String>, <boolean>, <boolean>)
	  */
	protected __CenmanPrpModifyConcept__(String strName, boolean bRepeatable, boolean bMandatory)
	{
		super(strName, bMandatory, bRepeatable);
		isf.servlets.ExchangeVariable simpleDefinitions[] =
		{
			new isf.servlets.ExchangeVariable_Long("id_concepto", "", true),
			new isf.servlets.ExchangeVariable_Long("optimist_lock", "", true),
		};
		nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
	}

	/**
	  * Constructor: __CenmanPrpModifyConcept__()
	  */
	public __CenmanPrpModifyConcept__()
	{
		this("cenman_prp_modify_concept", false, false);
		// The public constructor installs the arranger after the definitions are registered,
		// giving the structure the name cenman_prp_modify_concept with both flags false.
		writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
	}

	/**
	  * Name: setIdConcepto<br/>
	  * Type: Long
	  *
	  * @param id_concepto
	  */
	public void setIdConcepto(Long id_concepto) throws InvalidResult
	{
		// The value is written first and the structure is updated from that same variable; a
		// rejected value surfaces as InvalidResult.
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_concepto);
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
	}

	/**
	  * Name: setOptimistLock<br/>
	  * Type: Long
	  *
	  * @param optimist_lock
	  */
	public void setOptimistLock(Long optimist_lock) throws InvalidResult
	{
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock);
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
	}

}

}
