/*
 * Holds one code string and one list, each paired with a flag that tells whether a value has been
 * set since construction or the last reset. Setters skip null, so a set value can only be cleared
 * through the matching init method or initAll, which restore the unset state.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.ArrayList;

public class CenTibIppPianoGiorDecaElemData implements Serializable
{
   private String _szCodElem = null;
   private boolean _bCodElemNull = true;
   /**
    * The list is kept by reference, so changes the caller makes to it later show through
    * getDatosElemFecha.
    */
   private ArrayList _alDatosElemFecha = null;
   private boolean _bDatosElemFechaNull = true;

   public CenTibIppPianoGiorDecaElemData()
   {
      super();
   }

   public void setCodElem(String szData)
   {
      if (szData != null)
      {
         _szCodElem = szData;
         _bCodElemNull = false;
      }
   }
   public void setDatosElemFecha(ArrayList alData)
   {
      if (alData != null)
      {
         _alDatosElemFecha = alData;
         _bDatosElemFechaNull = false;
      }
   }

   public String getCodElem()
   {
      return _szCodElem;
   }
   public ArrayList getDatosElemFecha()
   {
      return _alDatosElemFecha;
   }

   public boolean getCodElemIsNull()
   {
      return _bCodElemNull;
   }
   public boolean getDatosElemFechaIsNull()
   {
      return _bDatosElemFechaNull;
   }

   public void initCodElem()
   {
      _szCodElem = null;
      _bCodElemNull = true;
   }
   public void initDatosElemFecha()
   {
      _alDatosElemFecha = null;
      _bDatosElemFechaNull = true;
   }
   public void initAll()
   {
      _szCodElem = null;
      _bCodElemNull = true;
      _alDatosElemFecha = null;
      _bDatosElemFechaNull = true;
   }
}
