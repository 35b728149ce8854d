/*
 * Holds one date, four doubles, two strings and a second timestamp, with a boolean per field
 * marking whether it has been set. Object setters ignore null, while double setters accept any
 * value and always clear the flag, since a primitive has no null of its own. Getters return the
 * raw value regardless of the flag, so callers should check the matching IsNull method before
 * trusting a 0.0 or null result. The init methods put fields back to their constructed state.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.Date;

public class CenTibIppPianoGiorDecaElemFechaData implements Serializable
{
   private Date _udFecha = null;
   private boolean _bFechaNull = true;
   /**
    * The flag pair is what separates an explicit zero from no value: after setPotMax(0.0),
    * getPotMax gives 0.0 and getPotMaxIsNull gives false; after initPotMax, getPotMax still gives
    * 0.0 but the flag is true.
    */
   private double _dPotMax = 0.0;
   private boolean _bPotMaxNull = true;
   private double _dPotMin = 0.0;
   private boolean _bPotMinNull = true;
   private double _dPotBruta = 0.0;
   private boolean _bPotBrutaNull = true;
   private double _dSemibanda = 0.0;
   private boolean _bSemibandaNull = true;
   private String _szDisponibilidad = null;
   private boolean _bDisponibilidadNull = true;
   private Date _udFecHorAct = null;
   private boolean _bFecHorActNull = true;
   private String _szNota = null;
   private boolean _bNotaNull = true;

   public CenTibIppPianoGiorDecaElemFechaData()
   {
      super();
   }

   /**
    * Date is mutable and stored by reference, so later changes to the passed object also change
    * what getFecha returns.
    */
   public void setFecha(Date udData)
   {
      if (udData != null)
      {
         _udFecha = udData;
         _bFechaNull = false;
      }
   }
   /**
    * There is no check here, so NaN or infinite values are stored and mark the field as set like
    * any other.
    */
   public void setPotMax(double dData)
   {
      _dPotMax = dData;
      _bPotMaxNull = false;
   }
   public void setPotMin(double dData)
   {
      _dPotMin = dData;
      _bPotMinNull = false;
   }
   public void setPotBruta(double dData)
   {
      _dPotBruta = dData;
      _bPotBrutaNull = false;
   }
   public void setSemibanda(double dData)
   {
      _dSemibanda = dData;
      _bSemibandaNull = false;
   }
   public void setDisponibilidad(String szData)
   {
      if (szData != null)
      {
         _szDisponibilidad = szData;
         _bDisponibilidadNull = false;
      }
   }
   public void setFecHorAct(Date udData)
   {
      if (udData != null)
      {
         _udFecHorAct = udData;
         _bFecHorActNull = false;
      }
   }
   /**
    * Passing null after a prior value leaves the old note and its false flag in place; use
    * initNota to clear it.
    */
   public void setNota(String szData)
   {
      if (szData != null)
      {
         _szNota = szData;
         _bNotaNull = false;
      }
   }

   public Date getFecha()
   {
      return _udFecha;
   }
   public double getPotMax()
   {
      return _dPotMax;
   }
   public double getPotMin()
   {
      return _dPotMin;
   }
   public double getPotBruta()
   {
      return _dPotBruta;
   }
   public double getSemibanda()
   {
      return _dSemibanda;
   }
   public String getDisponibilidad()
   {
      return _szDisponibilidad;
   }
   public Date getFecHorAct()
   {
      return _udFecHorAct;
   }
   public String getNota()
   {
      return _szNota;
   }

   public boolean getFechaIsNull()
   {
      return _bFechaNull;
   }
   public boolean getPotMaxIsNull()
   {
      return _bPotMaxNull;
   }
   public boolean getPotMinIsNull()
   {
      return _bPotMinNull;
   }
   public boolean getPotBrutaIsNull()
   {
      return _bPotBrutaNull;
   }
   public boolean getSemibandaIsNull()
   {
      return _bSemibandaNull;
   }
   public boolean getDisponibilidadIsNull()
   {
      return _bDisponibilidadNull;
   }
   public boolean getFecHorActIsNull()
   {
      return _bFecHorActNull;
   }
   public boolean getNotaIsNull()
   {
      return _bNotaNull;
   }

   public void initFecha()
   {
      _udFecha = null;
      _bFechaNull = true;
   }
   public void initPotMax()
   {
      _dPotMax = 0.0;
      _bPotMaxNull = true;
   }
   public void initPotMin()
   {
      _dPotMin = 0.0;
      _bPotMinNull = true;
   }
   public void initPotBruta()
   {
      _dPotBruta = 0.0;
      _bPotBrutaNull = true;
   }
   public void initSemibanda()
   {
      _dSemibanda = 0.0;
      _bSemibandaNull = true;
   }
   public void initDisponibilidad()
   {
      _szDisponibilidad = null;
      _bDisponibilidadNull = true;
   }
   public void initFecHorAct()
   {
      _udFecHorAct = null;
      _bFecHorActNull = true;
   }
   public void initNota()
   {
      _szNota = null;
      _bNotaNull = true;
   }
   /**
    * Resets every field at once, matching a freshly built instance.
    */
   public void initAll()
   {
      _udFecha = null;
      _bFechaNull = true;
      _dPotMax = 0.0;
      _bPotMaxNull = true;
      _dPotMin = 0.0;
      _bPotMinNull = true;
      _dPotBruta = 0.0;
      _bPotBrutaNull = true;
      _dSemibanda = 0.0;
      _bSemibandaNull = true;
      _szDisponibilidad = null;
      _bDisponibilidadNull = true;
      _udFecHorAct = null;
      _bFecHorActNull = true;
      _szNota = null;
      _bNotaNull = true;
   }
}
