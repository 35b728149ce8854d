package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 *  Interface for the request of the method CenManDeletePlanTbjo.
 */
public interface ICenManDeletePlanTbjoRequest extends Request, IValidable {

  public CenManDeletePlanTbjo getCenManDeletePlanTbjo() throws InvalidRequest;

///////////////// InternalClass ExchangeStructure ///////////////////////////////////////

  /** Base implementation of the exchange complex item "CenMan_Delete_Plan_Tbjo".<br>
   * The exchange structure definition follows.<br>
   * <b>Simple fields:</b>id_plan_tbjo (Long), optimist_lock (Long)
   **/
  public class CenManDeletePlanTbjo extends ExchangeStructure {
    /** Getter for the field "id_plan_tbjo", yelding a "Long" object. **/
    public Long getIdPlanTbjo() throws InvalidRequest {
        // Offset 0 is the first entry of the array built in the constructor and offset 1 the
        // second; reordering that array changes which field each getter reads.
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
    }
    /** Getter for the field "optimist_lock", yelding a "Long" object. **/
    public Long getOptimistLock() throws InvalidRequest {
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
    }
    private int nInitialSimpleDefinition;

    /** Constructor of the exchange complex item. **/
    protected CenManDeletePlanTbjo(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);
        ExchangeVariable arrSimpleDefinitions[] = {
          new ExchangeVariable_Long("id_plan_tbjo","id_plan_tbjo",true),
          new ExchangeVariable_Long("optimist_lock","Optimist Lock",true)
        };
        // Keeps the start index where these definitions were appended, so the getters stay correct
        // whatever was appended before them.
        nInitialSimpleDefinition = appendSimpleDefinitions(arrSimpleDefinitions);
    }

    /**
     * Constructor of the actual object representation.
     **/
    public CenManDeletePlanTbjo() {
        this("CenMan_Delete_Plan_Tbjo",false,false);
        // Only the public constructor attaches an arranger; the protected one leaves that to its
        // caller.
        writeArranger(new StructureArrangerNudeImpl(this));
    }
  }

///////////////// InternalClass ExchangeStructure ///////////////////////////////////////

  /** Base implementation of the exchange item "CenManDeletePlanTbjo". **/
  public class __CenManDeletePlanTbjo__ extends ExchangeStructure {
    /** 
     * Getter for the method's first parameter's object, yelding a "CenManDeletePlanTbjo" object.
     **/
    public CenManDeletePlanTbjo getCenManDeletePlanTbjo() throws InvalidRequest {
        // Reads the first instance of the single nested structure registered in the constructor,
        // at offset 0.
        return (CenManDeletePlanTbjo)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }
    private int nInitialComplexDefinition;

    /**
     * Constructor of the exchange item.
     **/
    protected __CenManDeletePlanTbjo__(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);
        // Built through its public constructor, so the nested structure arrives with its own
        // arranger already attached.
        ExchangeStructure arrComplexDefinitions[] = { new CenManDeletePlanTbjo() };
        nInitialComplexDefinition = appendComplexDefinitions(arrComplexDefinitions);
    }

    /**
     * Constructor of the actual object representation.
     **/
    public __CenManDeletePlanTbjo__() { 
        this("CenManDeletePlanTbjo",false,false);
        // Attaches an arranger for this outer item, separate from the one inside the nested
        // structure.
        writeArranger(new StructureArrangerNudeImpl(this));
    }
  }
}
