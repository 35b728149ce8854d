/*
 * Describes the CenmanGetOtsMobile request as one flat exchange structure with a nodo id and a
 * fecha_inicio/fecha_fin date range. Getters read each field at its offset from the index returned
 * when the definitions were appended, and exists methods report false on InvalidRequest. Both date
 * getters convert through CenBdiTimeZoneHelper using the user of this instance's session, so
 * writeSession must supply a session with a user before either date is read.
 */
package com.cydenex.ocen.man.mobile.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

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

public interface ICenmanGetOtsMobileRequest extends Request, IValidable  {
  public Long getNodo() throws InvalidRequest;

  public boolean existsNodo();

  public Date getFechaInicio() throws InvalidRequest;

  public boolean existsFechaInicio();

  public Date getFechaFin() throws InvalidRequest;

  public boolean existsFechaFin();

  public class __CenmanGetOtsMobile__
      extends ExchangeStructure3 {

    /**
     * Start slot of the three simple definitions; nodo, fecha_inicio and fecha_fin sit at offsets
     * 0, 1 and 2.
     */
    private int nInitialSimpleDefinition;

    /**
     * Held per instance, so writeSession replaces the session only for this request. The date
     * getters read the user from it.
     */
    Session SESSION = new Session() {
      protected Session initialValue() {
        return new Session();
      }
    };

    protected __CenmanGetOtsMobile__(String strName, boolean bRepeatable,
                                     boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeVariable[] simpleDefinitions = {
          new ExchangeVariable_Long("nodo", "", true),
          new ExchangeVariable_DateTime("fecha_inicio", "", true),
          new ExchangeVariable_DateTime("fecha_fin", "", true)};
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public __CenmanGetOtsMobile__() {
      this("CenmanGetOtsMobile", false, false);
      // The root is neither repeatable nor mandatory; the arranger is attached after the protected
      // constructor has appended the definitions.
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    void writeSession(Session session) {
      SESSION = session;
    }

    Session readSession() {
      return SESSION;
    }

    public Long getNodo() throws InvalidRequest {
      return (Long) readFieldValue(simpleDefinitions[
                                   nInitialSimpleDefinition + 0], false);
    }

    public boolean existsNodo() {
      try {
        return getNodo() != null;
      }
      catch (InvalidRequest ex) {
        return false;
      }
    }

    /**
     * Converted with this instance's session user id, so a session with a user must be written first.
     * Both range ends go through the same conversion, which keeps them in one time zone.
     */
    public Date getFechaInicio() throws InvalidRequest {
      return CenBdiTimeZoneHelper.getInstance().convertToServerDate( (Date)
          readFieldValue(simpleDefinitions[
                         nInitialSimpleDefinition + 1], false),
          SESSION.getUser().getId());
    }

    /**
     * Runs the full conversion, so failures other than InvalidRequest reach the caller, and the
     * result depends on how convertToServerDate treats a missing raw value.
     */
    public boolean existsFechaInicio() {
      try {
        return getFechaInicio() != null;
      }
      catch (InvalidRequest ex) {
        return false;
      }
    }

    /**
     * Reads offset 2 with the same conversion and session user as getFechaInicio.
     */
    public Date getFechaFin() throws InvalidRequest {
      return CenBdiTimeZoneHelper.getInstance().convertToServerDate( (Date)
          readFieldValue(simpleDefinitions[
                         nInitialSimpleDefinition + 2], false),
          SESSION.getUser().getId());
    }

    public boolean existsFechaFin() {
      try {
        return getFechaFin() != null;
      }
      catch (InvalidRequest ex) {
        return false;
      }
    }

  }

}
