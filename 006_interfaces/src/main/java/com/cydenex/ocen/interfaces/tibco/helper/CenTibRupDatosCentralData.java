/*
 * Groups two text values and a list, each with a presence flag; null arguments to the setters are
 * ignored, and the init methods return fields to null with the flag raised.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.ArrayList;

public class CenTibRupDatosCentralData implements Serializable {

   private String _szCodigoCentral = null;
   private boolean _bCodigoCentralNull = true;
   private String _szIdUnidadProduccion = null;
   private boolean _bIdUnidadProduccionNull = true;
   /**
    * Raw ArrayList, so its element type is not checked here.
    */
   private ArrayList _alListaPlanFecha = null;
   private boolean _bListaPlanFechaNull = true;

   public CenTibRupDatosCentralData() {
   }

   public void setCodigoCentral(String szData) {
      if (szData != null) {
         _szCodigoCentral = szData;
         _bCodigoCentralNull = false;
      }
   }

   public void setIdUnidadProduccion(String szData) {
      if (szData != null) {
         _szIdUnidadProduccion = szData;
         _bIdUnidadProduccionNull = false;
      }
   }

   /**
    * Keeps the passed list by reference, so later changes made through the caller's reference
    * appear in getListaPlanFecha; an empty list still clears the flag.
    */
   public void setListaPlanFecha(ArrayList alData) {
      if (alData != null) {
         _alListaPlanFecha = alData;
         _bListaPlanFechaNull = false;
      }
   }

   public String getCodigoCentral() {
      return _szCodigoCentral;
   }

   public String getIdUnidadProduccion() {
      return _szIdUnidadProduccion;
   }

   public ArrayList getListaPlanFecha() {
      return _alListaPlanFecha;
   }

   public boolean getCodigoCentralIsNull() {
      return _bCodigoCentralNull;
   }

   public boolean getIdUnidadProduccionIsNull() {
      return _bIdUnidadProduccionNull;
   }

   public boolean getListaPlanFechaIsNull() {
      return _bListaPlanFechaNull;
   }

   public void initCodigoCentral() {
      _szCodigoCentral = null;
      _bCodigoCentralNull = true;
   }

   public void initIdUnidadProduccion() {
      _szIdUnidadProduccion = null;
      _bIdUnidadProduccionNull = true;
   }

   public void initListaPlanFecha() {
      _alListaPlanFecha = null;
      _bListaPlanFechaNull = true;
   }

   /**
    * Clears all three fields and raises their flags, matching a newly built instance.
    */
   public void initAll() {
      _szCodigoCentral = null;
      _bCodigoCentralNull = true;
      _szIdUnidadProduccion = null;
      _bIdUnidadProduccionNull = true;
      _alListaPlanFecha = null;
      _bListaPlanFechaNull = true;
   }

}
