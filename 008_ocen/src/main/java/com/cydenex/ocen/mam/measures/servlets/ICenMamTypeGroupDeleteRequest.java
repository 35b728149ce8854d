package com.cydenex.ocen.mam.measures.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * <p>Title: NMamTypeGroupDelete</p>
 */

//------------------------------------------------------------------------------
public interface ICenMamTypeGroupDeleteRequest extends Request,IValidable
{

// METHODS APPEARING IN THE RELATED HTML DOCUMENT ==============================
//---------------------------------------------------------------
/**
Gets the Global Structure, used to return a response
*/
  Global getGlobal(
) throws InvalidRequest;

//------------------------------------------------------------------------------
//=========================================================================
  public static class __CenMamTypeGroupDelete__ extends ExchangeStructure
  {

    /**
     * Start index of the Global slot among the complex definitions.
     */
    private int nInitialComplexDefinition;

//-------------------------------------------------------------------------------
    protected __CenMamTypeGroupDelete__(String strName, boolean bRepeatable, boolean bMandatory)
    {
      // The public constructor passes false for both flags, so the order of the two flags makes no
      // difference on that path.
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] __complexDefinitions = new ExchangeStructure[] {new Global()};
      nInitialComplexDefinition = appendComplexDefinitions( __complexDefinitions );
    }

//-------------------------------------------------------------------------------
    public __CenMamTypeGroupDelete__()
    {
      this("CenMamTypeGroupDelete",false,false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

//-------------------------------------------------------------------------------
//---------------------------------------------------------------
/**
Gets the Global Structure, used to return a response
*/
    public Global getGlobal()
    throws InvalidRequest
    {
      // Only instance 0 is read. Unlike the date request, there is no existsGlobal here, so
      // callers must handle InvalidRequest themselves.
      return (Global) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
    }


//-------------------------------------------------------------------------------
  } // End of class __CenMamTypeGroupDelete__

//------------------------------------------------------------------------------
/**
Structure used to return a response
*/
  public static class Global extends ExchangeStructure
  {

    private int nInitialSimpleDefinition;

//---------------------------------------------------------------
    protected Global( String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName,bMandatory,bRepeatable);
      // Offset 0 is id_type_group_mea and offset 1 is optimist_lock, matching the two getters
      // below. Reordering these entries swaps the getters' values.
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
          new ExchangeVariable_Long("id_type_group_mea", "id del tipo de agrupación.", true),
          new ExchangeVariable_Long("optimist_lock", "optimist lock", true)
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
* Gets the id of the type group measure.
* @return Long id of the structure.
*/
    public Long getIdTypeGroupMea() throws InvalidRequest
  {
    return (java.lang.Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false));
  }

//---------------------------------------------------------------
/**
* Gets the optimist lock.
* @return Long optimist lock of the structure.
*/
    public Long getOptimistLock() throws InvalidRequest
  {
    // The cast assumes offset 1 holds a Long definition. Any other type there gives a
    // ClassCastException.
    return (java.lang.Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false));
  }

//-------------------------------------------------------------------------------
} // End of class Global

//-------------------------------------------------------------------------------

} // End of interface ICenMamTypeGroupDeleteRequest
