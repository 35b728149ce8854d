/*
 * Holds a code string and a list, each tracked by a set/unset flag; null passed to a setter is
 * ignored rather than clearing the field, and only the init methods return fields to null with the
 * flag true.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.ArrayList;

public class CenTibIppPianoGiorDecaGenData implements Serializable
{
   private String _szCodCentral = null;
   private boolean _bCodCentralNull = true;
   private ArrayList _alDatosPlan = null;
   private boolean _bDatosPlanNull = true;

   public CenTibIppPianoGiorDecaGenData()
   {
      super();
   }

   public void setCodCentral(String szData)
   {
      if (szData != null)
      {
         _szCodCentral = szData;
         _bCodCentralNull = false;
      }
   }
   /**
    * The list is stored by reference and its element type is not checked, so the caller decides
    * what it contains and any later edits to it remain visible here.
    */
   public void setDatosPlan(ArrayList alData)
   {
      if (alData != null)
      {
         _alDatosPlan = alData;
         _bDatosPlanNull = false;
      }
   }

   public String getCodCentral()
   {
      return _szCodCentral;
   }
   public ArrayList getDatosPlan()
   {
      return _alDatosPlan;
   }

   public boolean getCodCentralIsNull()
   {
      return _bCodCentralNull;
   }
   public boolean getDatosPlanIsNull()
   {
      return _bDatosPlanNull;
   }

   public void initCodCentral()
   {
      _szCodCentral = null;
      _bCodCentralNull = true;
   }
   public void initDatosPlan()
   {
      _alDatosPlan = null;
      _bDatosPlanNull = true;
   }
   public void initAll()
   {
      _szCodCentral = null;
      _bCodCentralNull = true;
      _alDatosPlan = null;
      _bDatosPlanNull = true;
   }
}
