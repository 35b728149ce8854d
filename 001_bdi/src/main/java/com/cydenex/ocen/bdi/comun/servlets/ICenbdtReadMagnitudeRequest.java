package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Request contract that carries one magnitude structure, read through __CenbdtReadMagnitude__.
 */
public interface ICenbdtReadMagnitudeRequest extends Request, IValidable {

  // ESTRUCTURA CENBDT_MAGNITUD

  CenbdtMagnitude getCenbdtMagnitude() throws InvalidRequest;

  // INTERFAZ PRINCIPAL

  static class __CenbdtReadMagnitude__ extends ExchangeStructure {
    private int nInitialComplexDefinition;
    protected __CenbdtReadMagnitude__(String strName, boolean bRepeatable, boolean bMandatory) {
      // The flags reach the base constructor in swapped order, as in the other structures.
      super(strName, bMandatory, bRepeatable);

      // Example for an global exchange with multiple complex  definitions (with or without complex definition)

      ExchangeStructure[] complexDefinitions = {
        new CenbdtMagnitude()
      };
      // The getter reads the magnitude at this offset + 0, so it must stay first in this list.
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }


    public __CenbdtReadMagnitude__() {
      this("cenbdt_read_magnitude", false, false);

      // Write arranger example for multiple complex definitions
      // without complex definitions the simplest is write arranger named StructureArrangerNudeImpl

      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public CenbdtMagnitude getCenbdtMagnitude() throws InvalidRequest {
      // Only instance 0 is read and cast to CenbdtMagnitude. Any further instances present are not
      // returned by this getter.
      return (CenbdtMagnitude)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }
  }

  // ESTRUCTURA CENBDT_MAGNITUDE

  static class CenbdtMagnitude extends ExchangeStructure {
    private int nInitialSimpleDefinition;
    protected CenbdtMagnitude(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);

      // Example for an exchange with multiple simple definitios

      ExchangeVariable[] simpleDefinitions = {
        new ExchangeVariable_Long("cod_magnitude", "Id de la tabla CENBDT_MAGNITUDE", true)
        , new ExchangeVariable_Long("optimist_lock", "Optimist Lock de la tabla CENBDT_MAGNITUD", true)
      };
      // cod_magnitude at offset + 0 and optimist_lock at + 1; the getters below depend on this
      // order.
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public CenbdtMagnitude() {
      this("cenbdt_magnitude", false, false);

      // Write arranger example for multiple simple definitions
      // without simple definitions the simplest is write arranger named StructureArrangerNudeImpl

      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public Long getCodMagnitude() throws InvalidRequest {
      // The value is cast to Long, so this position must stay an ExchangeVariable_Long.
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }

    public Long getOptimistLock() throws InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
    }

  }
}
