/*
 * Carries two strings, a date and a note, each with a set/unset flag. Every setter here takes an
 * object and skips null, so each flag turns false only on a real value and turns true again only
 * through the init methods. Getters hand back the stored reference with no check of the flag.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.Date;

public class CenTibIppPianoGiorDecaMixFechaPorData implements Serializable
{
   private String _szCodCombustible = null;
   private boolean _bCodCombustibleNull = true;
   /**
    * Kept as a String, so no numeric parsing or range check happens on this value.
    */
   private String _szCombustiblePor = null;
   private boolean _bCombustiblePorNull = true;
   private Date _udFecha = null;
   private boolean _bFechaNull = true;
   private String _szNota = null;
   private boolean _bNotaNull = true;

   public CenTibIppPianoGiorDecaMixFechaPorData()
   {
      super();
   }

   public void setCodCombustible(String szData)
   {
      if (szData != null)
      {
         _szCodCombustible = szData;
         _bCodCombustibleNull = false;
      }
   }
   /**
    * An empty string is not null, so it is stored and marks the field as set.
    */
   public void setCombustiblePor(String szData)
   {
      if (szData != null)
      {
         _szCombustiblePor = szData;
         _bCombustiblePorNull = false;
      }
   }
   /**
    * The Date is stored by reference, not copied.
    */
   public void setFecha(Date udData)
   {
      if (udData != null)
      {
         _udFecha = udData;
         _bFechaNull = false;
      }
   }
   public void setNota(String szData)
   {
      if (szData != null)
      {
         _szNota = szData;
         _bNotaNull = false;
      }
   }

   public String getCodCombustible()
   {
      return _szCodCombustible;
   }
   public String getCombustiblePor()
   {
      return _szCombustiblePor;
   }
   public Date getFecha()
   {
      return _udFecha;
   }
   public String getNota()
   {
      return _szNota;
   }

   public boolean getCodCombustibleIsNull()
   {
      return _bCodCombustibleNull;
   }
   public boolean getCombustiblePorIsNull()
   {
      return _bCombustiblePorNull;
   }
   public boolean getFechaIsNull()
   {
      return _bFechaNull;
   }
   public boolean getNotaIsNull()
   {
      return _bNotaNull;
   }

   public void initCodCombustible()
   {
      _szCodCombustible = null;
      _bCodCombustibleNull = true;
   }
   public void initCombustiblePor()
   {
      _szCombustiblePor = null;
      _bCombustiblePorNull = true;
   }
   public void initFecha()
   {
      _udFecha = null;
      _bFechaNull = true;
   }
   public void initNota()
   {
      _szNota = null;
      _bNotaNull = true;
   }
   /**
    * Resets all four fields and flags together, so one instance can be reused for another record.
    */
   public void initAll()
   {
      _szCodCombustible = null;
      _bCodCombustibleNull = true;
      _szCombustiblePor = null;
      _bCombustiblePorNull = true;
      _udFecha = null;
      _bFechaNull = true;
      _szNota = null;
      _bNotaNull = true;
   }
}
