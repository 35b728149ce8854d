/*
 * Builds the result of a measures update as an outer structure holding a single Global
 * substructure with ten Long fields of ids and optimist-lock values. A caller creates a Global,
 * fills it through its setters and then hands it to setGlobal on the outer structure. Each setter
 * finds its field by adding a fixed offset to the start index returned when the definitions were
 * appended, writes the value and then calls the matching update method. The order of the variable
 * array in Global's constructor therefore fixes every setter's offset. Only the first two
 * variables are built with a third argument of true.
 */
package com.cydenex.ocen.mam.measures.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * <p>Title: NMamMeasuresUpdate</p>
 */

//------------------------------------------------------------------------------
public interface ICenMamMeasuresUpdateResult extends Result,IValidable
{

// METHODS APPEARING IN THE RELATED HTML DOCUMENT ==============================
	void setGlobal(Global value	//!<Structure of bussiness data
) throws InvalidResult;

//------------------------------------------------------------------------------
//=========================================================================
  public static class __CenMamMeasuresUpdate__ extends ExchangeStructure
  {

    /**
     * Start index returned by appendComplexDefinitions; Global lives at this index plus 0.
     */
    private int nInitialComplexDefinition;

//-------------------------------------------------------------------------------
    protected __CenMamMeasuresUpdate__(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] __complexDefinitions = new ExchangeStructure[] {new Global()};
      // The returned index is kept rather than assuming 0, so the offsets stay right even if the
      // base class already holds definitions.
      nInitialComplexDefinition = appendComplexDefinitions( __complexDefinitions );
    }

//-------------------------------------------------------------------------------
    public __CenMamMeasuresUpdate__()
    {
      this("CenMamMeasuresUpdate",false,false);
      // Only the public constructor installs the arranger; the protected constructor leaves that
      // to its caller.
      writeArranger(new StructureArrangerNudeImpl(this));
    }

//---------------------------------------------------------------
    /**
    * 
    * @param value Structure tuples of resulTupla
    * @throws InvalidResult
    */
    public void setGlobal(Global value) throws InvalidResult {
        // Stores the given Global as the only instance of its slot, so calling this again writes
        // over the earlier one.
        readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(value);
        // The update must name the same definition as the write above, so both lines use the same
        // offset.
        updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }

//-------------------------------------------------------------------------------
  } // End of class __CenMamMeasuresUpdate__

//------------------------------------------------------------------------------
  public static class Global extends ExchangeStructure
  {

    /**
     * Start index of Global's ten variables; the setters add offsets 0 through 9 to it.
     */
    private int nInitialSimpleDefinition;

//---------------------------------------------------------------
    protected Global( String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName,bMandatory,bRepeatable);
      // Each entry's position in this array is the offset its setter uses, e.g. optimist_lock is
      // at position 1 and setOptimistLock adds 1, so reordering entries without changing the
      // setters would send values to the wrong fields.
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
          new ExchangeVariable_Long("id_measure", "", true),
          new ExchangeVariable_Long("optimist_lock", "", true),
          new ExchangeVariable_Long("id_measure_bdm", ""),
          new ExchangeVariable_Long("optimist_lock_bdm", ""),
          new ExchangeVariable_Long("id_instant_measure", ""),
          new ExchangeVariable_Long("optimist_lock_bdm_inst", ""),
          new ExchangeVariable_Long("id_m_formula", ""),
          new ExchangeVariable_Long("optimist_lock_frm", ""),
          new ExchangeVariable_Long("id_instant_m_f", ""),
          new ExchangeVariable_Long("optimist_lock_frm_inst", "")
      };
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }


//---------------------------------------------------------------
// Structure and variable constructors. Allways nude.
//---------------------------------------------------------------
    public Global() 
    {
      this("Global",false,false);
      this.writeArranger(new StructureArrangerNudeImpl(this));
    }

//--------------------------------------------------------------
    
    /**
     * 
     * @param value id measure.
     * @throws InvalidResult
     */
    public void setIdMeasure(long value) throws InvalidResult {
        // The primitive long is boxed, so this field is always written with a value; the Long
        // setters below can pass null.
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Long(value));
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
    }


//---------------------------------------------------------------
    /**
     * 
     * @param value optimistLock
     * @throws InvalidResult
     */
    public void setOptimistLock(long value) throws InvalidResult {
        // Offset 1 matches optimist_lock, the second entry of the variable array.
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], new Long(value));
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
    }

    /**
     * 
     * @param value id measure bdm
     * @throws InvalidResult
     */
    public void setIdMeasureBdm(Long value) throws InvalidResult {
        // The value is passed through unchanged, so null reaches writeFieldValueObj as is.
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
    }

    /**
     * 
     * @param value optimist lock bdm
     * @throws InvalidResult
     */
    public void setOptimistLockBdm(Long value) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
    }
    
    /**
     * 
     * @param value id_instant_measure
     * @throws InvalidResult
     */
    public void setIdInstantMeasure(Long value) throws InvalidResult {
    	// Offset 4 matches id_instant_measure, the fifth entry.
    	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], value);
    	updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
    }
    /**
     * 
     * @param value optimist_lock_bdm_inst
     * @throws InvalidResult
     */
    public void setOptimistLockBdmInst(Long value) throws InvalidResult {
    	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], value);
    	updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
    }
    
    /**
     * 
     * @param value id_m_formula
     * @throws InvalidResult
     */
    public void setIdMFormula(Long value) throws InvalidResult {
    	// Offset 6 matches id_m_formula, the seventh entry.
    	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], value);
    	updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
    }
    /**
     * 
     * @param value optimist_lock_frm
     * @throws InvalidResult
     */
    public void setOptimistLockFrm(Long value) throws InvalidResult {
    	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], value);
    	updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
    }
    
    /**
     * 
     * @param value id_instant_m_f
     * @throws InvalidResult
     */
    public void setIdInstantMF(Long value) throws InvalidResult {
    	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], value);
    	updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
    }

    /**
     * 
     * @param value optimist_lock_frm_inst
     * @throws InvalidResult
     */
    public void setOptimistLockFrmInst(Long value) throws InvalidResult {
    	// Offset 9 is the tenth and last entry, optimist_lock_frm_inst; a new field would be
    	// appended to the array and use offset 10.
    	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], value);
    	updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
    }
//-------------------------------------------------------------------------------
  } // End of class Global

//-------------------------------------------------------------------------------

} // End of interface ICenMamMeasuresUpdateResult
