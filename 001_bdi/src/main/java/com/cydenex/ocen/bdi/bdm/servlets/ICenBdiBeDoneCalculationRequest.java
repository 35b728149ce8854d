/*
 * Defines the request layout for a "be done calculation" call as a root structure holding a
 * repeatable list of Be_Done_Calculation entries, each with six typed fields. The root's
 * constructor registers one BeDoneCalculation as a complex definition, and its getters reach the
 * entries through readFinalStructureForRead at that slot. Each entry resolves its own fields by
 * offset into simpleDefinitions. Every exists method wraps its getter and turns an InvalidRequest
 * into false, so callers can probe for a field without handling the exception.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ICenBdiBeDoneCalculationRequest extends Request, IValidable {
  static class __CenBdiBeDoneCalculation__ extends ExchangeStructure3 {
    /**
     * Index returned by appendComplexDefinitions; the getters read the BeDoneCalculation list at
     * this base plus 0.
     */
    private int nInitialComplexDefinition;
    /**
     * Held per instance, so each request keeps its own session, and writeSession replaces it
     * for this instance only.
     */
    Session SESSION = new Session() {
      // The anonymous subclass adds an initialValue that returns a fresh Session; the field holds
      // that subclass instance until writeSession replaces it.
      protected Session initialValue() {
        return new Session();
      }
    };

    protected __CenBdiBeDoneCalculation__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);

      // Only one complex definition is registered, so offset 0 is the only valid slot for the
      // root's getters.
      ExchangeStructure[] complexDefinitions = {new BeDoneCalculation()};
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __CenBdiBeDoneCalculation__() {
      this("CenBdiBeDoneCalculation",false,false);
      // Only the no-argument constructor installs an arranger; a subclass built through the
      // protected constructor gets none from this class.
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    void writeSession(Session session) {
      SESSION = session;
    }

    Session readSession() {
      return SESSION;
    }

    /**
     * Counts the instances held at the single complex slot; an InvalidRequest from the read
     * propagates to the caller.
     */
    public int getBeDoneCalculationCount() throws InvalidRequest {
      return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
    }

    /**
     * n is passed straight to readInstance, and the result is cast to BeDoneCalculation.
     */
    public BeDoneCalculation getBeDoneCalculation(int n) throws InvalidRequest {
      return (BeDoneCalculation) (BeDoneCalculation) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n);
    }

    /**
     * An empty list and a failed read both give false.
     */
    public boolean existsBeDoneCalculation() {
      try {
        return getBeDoneCalculationCount()>0;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

  }

  int getBeDoneCalculationCount() throws InvalidRequest;

  BeDoneCalculation getBeDoneCalculation(int index) throws InvalidRequest;

  boolean existsBeDoneCalculation();

  static class BeDoneCalculation extends ExchangeStructure3 {
    private int nInitialSimpleDefinition;

    protected BeDoneCalculation(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);

      // The order of this array fixes the offsets 0 to 5 that the getters below use, so inserting
      // or reordering entries would shift every getter onto another field.
      ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Long("Cod_Attr","C\u00f3digo del atributo",true),new ExchangeVariable_DateTime("Fecha_Aplicacion","Fecha desde la que es v\u00e1lida la asignacion"),new ExchangeVariable_Long("Cod_Measurement","C\u00f3digo de la medida a la que se va ha asignar una f\u00f3rmula",true),new ExchangeVariable_DateTime("Fecha_Desde","Fecha desde la que es v\u00e1lida la asignacion",true),new ExchangeVariable_DateTime("Fecha_Hasta","Fecha hasta la que es v\u00e1lida la asignacion",true),new ExchangeVariable_String("Valor","valor del atributo")};
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public BeDoneCalculation() {
      this("Be_Done_Calculation",true,true);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * Reads with the second argument true and unboxes to a primitive long.
     */
    public long getCodAttr() throws InvalidRequest {
      return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],true)).longValue();
    }

    /**
     * Returns true whenever getCodAttr does not throw InvalidRequest.
     */
    public boolean existsCodAttr() {
      try {
        getCodAttr();
        return true;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

    /**
     * Returns the stored Date without conversion, and may return null.
     */
    public Date getFechaAplicacion() throws InvalidRequest {
      return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
    }

    public boolean existsFechaAplicacion() {
      try {
        return getFechaAplicacion() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

    public long getCodMeasurement() throws InvalidRequest {
      return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],true)).longValue();
    }

    public boolean existsCodMeasurement() {
      try {
        getCodMeasurement();
        return true;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

    /**
     * Read with false and returned as a possibly null Date, which existsFechaDesde treats as
     * absent.
     */
    public Date getFechaDesde() throws InvalidRequest {
      return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
    }

    public boolean existsFechaDesde() {
      try {
        return getFechaDesde() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

    public Date getFechaHasta() throws InvalidRequest {
      return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false);
    }

    public boolean existsFechaHasta() {
      try {
        return getFechaHasta() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

    /**
     * Valor is carried as a String, with no parsing here.
     */
    public String getValor() throws InvalidRequest {
      return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false);
    }

    public boolean existsValor() {
      try {
        return getValor() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

  }

}
