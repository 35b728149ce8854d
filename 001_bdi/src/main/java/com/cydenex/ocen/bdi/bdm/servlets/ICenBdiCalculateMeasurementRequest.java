/*
 * Defines the request layout for a measurement calculation as a root structure holding a
 * repeatable list of Calculate_Measurement entries, each with a measure code and a date range. The
 * root keeps the caller's Session in a static ThreadLocal, and the entry's date getters read the
 * user id from it. Both dates are passed through CenBdiTimeZoneHelper.convertToServerDate before
 * they are returned. A handler must therefore call writeSession on the same thread before it reads
 * any date. The exists methods map InvalidRequest to false.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ICenBdiCalculateMeasurementRequest extends Request, IValidable {
  static class __CenBdiCalculateMeasurement__ extends ExchangeStructure3 {
    private int nInitialComplexDefinition;
    /**
     * The session written on the current thread. The CalculateMeasurement date getters take the
     * user id from it, so writeSession must be called on that thread before they are.
     */
    private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>() {
      protected Session initialValue() {
        return new Session();
      }
    };

    /**
     * Registers a single CalculateMeasurement definition, and nInitialComplexDefinition records
     * its slot for the getters.
     */
    protected __CenBdiCalculateMeasurement__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);

      ExchangeStructure[] complexDefinitions = {new CalculateMeasurement()};
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __CenBdiCalculateMeasurement__() {
      this("CenBdiCalculateMeasurement",false,false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * Because the ThreadLocal is static, this sets the session for every instance used on the
     * calling thread, not just this one.
     */
    void writeSession(Session session) {
      THREAD_SESSION.set(session);
    }

    Session readSession() {
      return THREAD_SESSION.get();
    }

    /**
     * Counts the entries at the single complex slot; an InvalidRequest from the read propagates.
     */
    public int getCalculateMeasurementCount() throws InvalidRequest {
      return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
    }

    /**
     * n goes straight to readInstance, and the result is cast to CalculateMeasurement.
     */
    public CalculateMeasurement getCalculateMeasurement(int n) throws InvalidRequest {
      return (CalculateMeasurement) (CalculateMeasurement) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n);
    }

    public boolean existsCalculateMeasurement() {
      try {
        return getCalculateMeasurementCount()>0;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

  }

  int getCalculateMeasurementCount() throws InvalidRequest;

  CalculateMeasurement getCalculateMeasurement(int index) throws InvalidRequest;

  boolean existsCalculateMeasurement();

  static class CalculateMeasurement extends ExchangeStructure3 {
    private int nInitialSimpleDefinition;

    protected CalculateMeasurement(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);

      // The array order sets the offsets the getters use: 0 is Cod_Measure, 1 is Fecha_Desde and 2
      // is Fecha_Hasta.
      ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Long("Cod_Measure","C\u00f3digo de la medida que debemos calcular"),new ExchangeVariable_DateTime("Fecha_Desde","Fecha desde la que hay que calcular la medida o la fecha en la que debemos buscar las medidas si el codigo de esta viene vacio en el xml o es igual a 0"),new ExchangeVariable_DateTime("Fecha_Hasta","Fecha hasta la que hay que calcular la medida")};
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public CalculateMeasurement() {
      this("Calculate_Measurement",true,true);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * Returned boxed, so a missing code comes back as null rather than throwing.
     */
    public Long getCodMeasure() throws InvalidRequest {
      return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
    }

    public boolean existsCodMeasure() {
      try {
        return getCodMeasure() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

    public Date getFechaDesde() throws InvalidRequest {
      // Converts the received date to server time for the user in this thread's session.
      // getUser() must return a user here.
      return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false), __CenBdiCalculateMeasurement__.THREAD_SESSION.get().getUser().getId());
    }

    /**
     * Only InvalidRequest is caught, so a failure in the session or user lookup inside
     * getFechaDesde still propagates from here.
     */
    public boolean existsFechaDesde() {
      try {
        return getFechaDesde() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

    public Date getFechaHasta() throws InvalidRequest {
      // Same conversion and the same per-thread session as getFechaDesde.
      return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false), __CenBdiCalculateMeasurement__.THREAD_SESSION.get().getUser().getId());
    }

    /**
     * The same applies here: a null date or an InvalidRequest gives false, and other exceptions
     * from the conversion are not caught.
     */
    public boolean existsFechaHasta() {
      try {
        return getFechaHasta() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

  }

}
