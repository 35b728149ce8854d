/*
 * Defines the request layout for deleting acquisition points, with one Md_Delete_P_A_Det structure
 * that carries a single measurement code. The root returns the only instance of that structure,
 * and the structure unboxes its code into a primitive long.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiDeleteAcqPointsRequest extends Request, IValidable {
  static class __CenBdiDeleteAcqPoints__ extends ExchangeStructure {
    private int nInitialComplexDefinition;

    protected __CenBdiDeleteAcqPoints__(String strName, boolean bRepeatable, boolean bMandatory) {
      // The two flags go to super in the reverse order of this constructor's parameters.
      super(strName, bMandatory, bRepeatable);

      ExchangeStructure[] complexDefinitions = {new MdDeletePADet()};
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __CenBdiDeleteAcqPoints__() {
      this("CenBdiDeleteAcqPoints",false,false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Always reads instance 0, because this structure holds one instance.
     */
    public MdDeletePADet getMdDeletePADet() throws InvalidRequest {
      return (MdDeletePADet) (MdDeletePADet) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
    }

  }

  MdDeletePADet getMdDeletePADet() throws InvalidRequest;

  static class MdDeletePADet extends ExchangeStructure {
    private int nInitialSimpleDefinition;

    protected MdDeletePADet(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);

      ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Long("Measurement_Code","C\u00f3digo de medida que se pretende modificar o vac\u00edo si es una inserci\u00f3n")};
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public MdDeletePADet() {
      this("Md_Delete_P_A_Det",false,false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * The value is read with the second argument true and then unboxed. The field's own
     * description string speaks of modification and insertion.
     */
    public long getMeasurementCode() throws InvalidRequest {
      return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],true)).longValue();
    }

  }

}
