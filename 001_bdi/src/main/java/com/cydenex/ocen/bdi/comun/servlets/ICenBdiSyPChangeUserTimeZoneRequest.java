package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * <b>B8.Request for the CenBdiSyPChangeUserTimeZone service object.</b>
 */
public interface ICenBdiSyPChangeUserTimeZoneRequest extends Request, IValidable {

  /**
   * <b>B9.Request_gets_method for the user_data field of the request.</b>
   * @return The user_data field.
   * @throws isf.servlets.InvalidRequest If the request is invalid.
   */
  public UserData getUserData() throws InvalidRequest;

  /**
   * <b>B10.Complex Structure Class </b>
   * Root structure of the CenBdiSyPChangeUserTimeZone request.
   */
  public static class __CenBdiSyPChangeUserTimeZone__ extends ExchangeStructure {
    /**
     * <b>B180.Initial complex definition pointer.</b>
     */
    private int nInitialComplexDefinition;

    /**
     * <b>B18.Factory constructor.</b>
     * @param strName The name of this structure.
     * @param bRepeatable Tells if this structure can be repeated.
     * @param bMandatory Tells if this structure is mandatory.
     */
    protected __CenBdiSyPChangeUserTimeZone__(String strName, boolean bRepeatable, boolean bMandatory) {
      // The flags are forwarded as (bMandatory, bRepeatable), the reverse of the parameter order.
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] newComplexDefinitions = new ExchangeStructure[] { new UserData() };
      nInitialComplexDefinition = appendComplexDefinitions(newComplexDefinitions);
    }

    /**
     * <b>B19.Factory constructor.</b>
     */
    public __CenBdiSyPChangeUserTimeZone__() {
      this("CenBdiSyPChangeUserTimeZone", false, false);
      this.writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * <b>B24.Request fields gets method.</b>
     * <p>Returns the field of type &quot;complex user_data&quot; defined in this
     * 	Structure.</p>
     * <p>Data necesarios para el cambio de la zona horaria para
     * el usuario</p>
     */
    public UserData getUserData() throws InvalidRequest {
      // Only instance 0 is read. The cast throws ClassCastException if that object is not a
      // UserData.
      return (UserData) this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }

  }

  /**
   * <b>B25.Complex Structure Class </b>
   * Structure of the user_data field.
   */
  public static class UserData extends ExchangeStructure {
    /**
     * <b>B180.Initial simple definition pointer.</b>
     */
    private int nInitialSimpleDefinition;

    /**
     * <b>B18.Factory constructor.</b>
     * @param strName The name of this structure.
     * @param bRepeatable Tells if this structure can be repeated.
     * @param bMandatory Tells if this structure is mandatory.
     */
    protected UserData(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      // user_id is a Long at offset 0 and zona_horaria_windows is a String at offset 1. The
      // getters cast to those types, so a type change here needs the matching cast changed too.
      ExchangeVariable[] newSimpleDefinitions = new ExchangeVariable[] { new ExchangeVariable_Long("user_id", "Id Usuario"), new ExchangeVariable_String("zona_horaria_windows", "Zona horaria Windows") };
      nInitialSimpleDefinition = appendSimpleDefinitions(newSimpleDefinitions);
    }

    /**
     * <b>B19.Factory constructor.</b>
     */
    public UserData() {
      this("user_data", false, false);
      // Only this public constructor installs the arranger.
      this.writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * <b>B24.Request fields gets method.</b>
     * <p>Returns the field of type &quot;long_longinteger user_id&quot; defined in this
     * 	Structure.</p>
     */
    public java.lang.Long getUserId() throws InvalidRequest {
      // A null stored value comes back as null; a non-Long value throws ClassCastException.
      return (java.lang.Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }

    /**
     * <b>B24.Request fields gets method.</b>
     * <p>Returns the field of type &quot;string zona_horaria_windows&quot; defined in this
     * 	Structure.</p>
     */
    public java.lang.String getZonaHorariaWindows() throws InvalidRequest {
      // The string is returned as read, and a null passes the cast unchanged.
      return (java.lang.String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
    }

  }

}
