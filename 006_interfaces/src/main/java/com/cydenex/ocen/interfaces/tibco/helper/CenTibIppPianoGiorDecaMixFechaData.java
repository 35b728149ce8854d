/*
 * Pairs one date with a list, each marked by a flag that records whether a non-null value has been
 * supplied. Nulls passed to the setters are dropped, and the init methods are the only way back to
 * the unset state.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class CenTibIppPianoGiorDecaMixFechaData implements Serializable
{
   private Date _udFecha = null;
   private boolean _bFechaNull = true;
   /**
    * Stored by reference, so the list object shared with the caller can change after it is set.
    */
   private ArrayList _alDatosCombusFechaPor = null;
   private boolean _bDatosCombusFechaPorNull = true;

   public CenTibIppPianoGiorDecaMixFechaData()
   {
      super();
   }

   /**
    * The Date reference is kept as given; mutating it elsewhere changes what getFecha reports.
    */
   public void setFecha(Date udData)
   {
      if (udData != null)
      {
         _udFecha = udData;
         _bFechaNull = false;
      }
   }
   public void setDatosCombusFechaPor(ArrayList alData)
   {
      if (alData != null)
      {
         _alDatosCombusFechaPor = alData;
         _bDatosCombusFechaPorNull = false;
      }
   }

   public Date getFecha()
   {
      return _udFecha;
   }
   public ArrayList getDatosCombusFechaPor()
   {
      return _alDatosCombusFechaPor;
   }

   public boolean getFechaIsNull()
   {
      return _bFechaNull;
   }
   public boolean getDatosCombusFechaPorIsNull()
   {
      return _bDatosCombusFechaPorNull;
   }

   public void initFecha()
   {
      _udFecha = null;
      _bFechaNull = true;
   }
   public void initDatosCombusFechaPor()
   {
      _alDatosCombusFechaPor = null;
      _bDatosCombusFechaPorNull = true;
   }
   public void initAll()
   {
      _udFecha = null;
      _bFechaNull = true;
      _alDatosCombusFechaPor = null;
      _bDatosCombusFechaPorNull = true;
   }
}
