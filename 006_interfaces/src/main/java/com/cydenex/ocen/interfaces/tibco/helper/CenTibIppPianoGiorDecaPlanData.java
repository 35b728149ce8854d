/*
 * Groups a plan date, three lists and a note, with a flag per field that stays true until a
 * non-null value is set. The three lists are raw ArrayLists held by reference, so their contents
 * and element types are fixed entirely by whoever fills them. Setters discard null arguments
 * instead of clearing, which means a caller who wants to drop a list must call its init method.
 * IsNull getters report the flags, while the plain getters return the stored value whether set or
 * not.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class CenTibIppPianoGiorDecaPlanData implements Serializable
{
   private Date _udFechaPlan = null;
   private boolean _bFechaPlanNull = true;
   /**
    * An empty list passed in is non-null, so the flag turns false even though nothing is inside;
    * getDatosElemProduccionIsNull then returns false while the list size is 0.
    */
   private ArrayList _alDatosElemProduccion = null;
   private boolean _bDatosElemProduccionNull = true;
   private ArrayList _alDatosSesionProduccion = null;
   private boolean _bDatosSesionProduccionNull = true;
   private ArrayList _alDatosMixCombustible = null;
   private boolean _bDatosMixCombustibleNull = true;
   private String _szNota = null;
   private boolean _bNotaNull = true;

   public CenTibIppPianoGiorDecaPlanData()
   {
      super();
   }

   public void setFechaPlan(Date udData)
   {
      if (udData != null)
      {
         _udFechaPlan = udData;
         _bFechaPlanNull = false;
      }
   }
   /**
    * Keeps the caller's list object rather than a copy, so adding to it afterwards also changes
    * this record.
    */
   public void setDatosElemProduccion(ArrayList alData)
   {
      if (alData != null)
      {
         _alDatosElemProduccion = alData;
         _bDatosElemProduccionNull = false;
      }
   }
   public void setDatosSesionProduccion(ArrayList alData)
   {
      if (alData != null)
      {
         _alDatosSesionProduccion = alData;
         _bDatosSesionProduccionNull = false;
      }
   }
   public void setDatosMixCombustible(ArrayList alData)
   {
      if (alData != null)
      {
         _alDatosMixCombustible = alData;
         _bDatosMixCombustibleNull = false;
      }
   }
   /**
    * A null note is ignored and leaves any earlier note in place.
    */
   public void setNota(String szData)
   {
      if (szData != null)
      {
         _szNota = szData;
         _bNotaNull = false;
      }
   }

   public Date getFechaPlan()
   {
      return _udFechaPlan;
   }
   public ArrayList getDatosElemProduccion()
   {
      return _alDatosElemProduccion;
   }
   public ArrayList getDatosSesionProduccion()
   {
      return _alDatosSesionProduccion;
   }
   public ArrayList getDatosMixCombustible()
   {
      return _alDatosMixCombustible;
   }
   public String getNota()
   {
      return _szNota;
   }

   public boolean getFechaPlanIsNull()
   {
      return _bFechaPlanNull;
   }
   public boolean getDatosElemProduccionIsNull()
   {
      return _bDatosElemProduccionNull;
   }
   public boolean getDatosSesionProduccionIsNull()
   {
      return _bDatosSesionProduccionNull;
   }
   public boolean getDatosMixCombustibleIsNull()
   {
      return _bDatosMixCombustibleNull;
   }
   public boolean getNotaIsNull()
   {
      return _bNotaNull;
   }

   public void initFechaPlan()
   {
      _udFechaPlan = null;
      _bFechaPlanNull = true;
   }
   public void initDatosElemProduccion()
   {
      _alDatosElemProduccion = null;
      _bDatosElemProduccionNull = true;
   }
   public void initDatosSesionProduccion()
   {
      _alDatosSesionProduccion = null;
      _bDatosSesionProduccionNull = true;
   }
   public void initDatosMixCombustible()
   {
      _alDatosMixCombustible = null;
      _bDatosMixCombustibleNull = true;
   }
   public void initNota()
   {
      _szNota = null;
      _bNotaNull = true;
   }
   /**
    * Clears all five fields and sets every flag back to true, as after construction.
    */
   public void initAll()
   {
      _udFechaPlan = null;
      _bFechaPlanNull = true;
      _alDatosElemProduccion = null;
      _bDatosElemProduccionNull = true;
      _alDatosSesionProduccion = null;
      _bDatosSesionProduccionNull = true;
      _alDatosMixCombustible = null;
      _bDatosMixCombustibleNull = true;
      _szNota = null;
      _bNotaNull = true;
   }
}
