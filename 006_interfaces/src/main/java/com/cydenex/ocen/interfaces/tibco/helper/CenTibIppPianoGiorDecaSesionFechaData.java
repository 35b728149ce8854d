/*
 * Holds a code string, two doubles, a date and a note, each shadowed by a boolean that is true
 * until the field gets a value. The string and date setters skip null, while the two double
 * setters store any value and clear the flag unconditionally. Getters return stored values without
 * looking at flags, so an unset double reads as 0.0.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.Date;

public class CenTibIppPianoGiorDecaSesionFechaData implements Serializable
{
   private String _szCodAseto = null;
   private boolean _bCodAsetoNull = true;
   /**
    * Because a double has no null, the flag is the only record of whether this value was supplied:
    * setGVR1(0.0) leaves getGVR1 at 0.0 but turns getGVR1IsNull to false.
    */
   private double _dGVR1 = 0.0;
   private boolean _bGVR1Null = true;
   private double _dGVR2 = 0.0;
   private boolean _bGVR2Null = true;
   private Date _udFecha = null;
   private boolean _bFechaNull = true;
   private String _szNota = null;
   private boolean _bNotaNull = true;

   public CenTibIppPianoGiorDecaSesionFechaData()
   {
      super();
   }

   public void setCodAseto(String szData)
   {
      if (szData != null)
      {
         _szCodAseto = szData;
         _bCodAsetoNull = false;
      }
   }
   /**
    * No range or NaN check is made before storing.
    */
   public void setGVR1(double dData)
   {
      _dGVR1 = dData;
      _bGVR1Null = false;
   }
   public void setGVR2(double dData)
   {
      _dGVR2 = dData;
      _bGVR2Null = false;
   }
   /**
    * Stores the caller's Date reference as is.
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

   public String getCodAseto()
   {
      return _szCodAseto;
   }
   public double getGVR1()
   {
      return _dGVR1;
   }
   public double getGVR2()
   {
      return _dGVR2;
   }
   public Date getFecha()
   {
      return _udFecha;
   }
   public String getNota()
   {
      return _szNota;
   }

   public boolean getCodAsetoIsNull()
   {
      return _bCodAsetoNull;
   }
   public boolean getGVR1IsNull()
   {
      return _bGVR1Null;
   }
   public boolean getGVR2IsNull()
   {
      return _bGVR2Null;
   }
   public boolean getFechaIsNull()
   {
      return _bFechaNull;
   }
   public boolean getNotaIsNull()
   {
      return _bNotaNull;
   }

   public void initCodAseto()
   {
      _szCodAseto = null;
      _bCodAsetoNull = true;
   }
   public void initGVR1()
   {
      _dGVR1 = 0.0;
      _bGVR1Null = true;
   }
   public void initGVR2()
   {
      _dGVR2 = 0.0;
      _bGVR2Null = true;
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
    * Returns every field to its constructed value, zero for the doubles and null for the rest.
    */
   public void initAll()
   {
      _szCodAseto = null;
      _bCodAsetoNull = true;
      _dGVR1 = 0.0;
      _bGVR1Null = true;
      _dGVR2 = 0.0;
      _bGVR2Null = true;
      _udFecha = null;
      _bFechaNull = true;
      _szNota = null;
      _bNotaNull = true;
   }
}
