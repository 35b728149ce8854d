/*
 * Holds nine optional values, seven strings and two dates, each paired with a boolean flag that is
 * true while the value is absent. Setters accept only non-null arguments and then clear the flag,
 * and getters return either the value or the flag. The init methods, one per pair plus initAll,
 * put pairs back to null and true. As only these methods write the private fields, each flag stays
 * equal to whether its value is null.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.Date;

/**
 * Every field is a String, a Date or a boolean, so instances can be serialized through the
 * Serializable interface.
 */
public class CenTibSapPmOdmPmidUpdateNEData implements Serializable
{
   private String _szCodOdm = null;
   private boolean _bCodOdmNull = true;
   private String _szOperacionOdm = null;
   private boolean _bOperacionOdmNull = true;
   private String _szCodRdl = null;
   private boolean _bCodRdlNull = true;
   private String _szTipoActividad = null;
   private boolean _bTipoActividadNull = true;
   /**
    * FecActualizacion and HorActualizacion are two separate Date references. Each is stored as
    * passed in and is never copied or combined by this class.
    */
   private Date _udFecActualizacion = null;
   private boolean _bFecActualizacionNull = true;
   private Date _udHorActualizacion = null;
   private boolean _bHorActualizacionNull = true;
   private String _szDesExito = null;
   private boolean _bDesExitoNull = true;
   private String _szCodExito = null;
   private boolean _bCodExitoNull = true;
   private String _szIdMsg = null;



   private boolean _bIdMsgNull = true;

   /**
    * Leaves every value null and every flag true.
    */
   public CenTibSapPmOdmPmidUpdateNEData()
   {
   }

   /**
    * A null argument changes nothing, so setCodOdm("X") followed by setCodOdm(null) still leaves
    * "X". initCodOdm is the way to clear it.
    */
   public void setCodOdm(String szData)
   {
      if (szData != null)
      {
         _szCodOdm = szData;
         _bCodOdmNull = false;
      }
   }

   public void setOperacionOdm(String szData)
   {
      if (szData != null)
      {
         _szOperacionOdm = szData;
         _bOperacionOdmNull = false;
      }
   }

   public void setCodRdl(String szData)
   {
      if (szData != null)
      {
         _szCodRdl = szData;
         _bCodRdlNull = false;
      }
   }

   public void setTipoActividad(String szData)
   {
      if (szData != null)
      {
         _szTipoActividad = szData;
         _bTipoActividadNull = false;
      }
   }

   /**
    * Keeps the caller's Date object itself, so later changes to that object show through
    * getFecActualizacion.
    */
   public void setFecActualizacion(Date udData)
   {
      if (udData != null)
      {
         _udFecActualizacion = udData;
         _bFecActualizacionNull = false;
      }
   }

   public void setHorActualizacion(Date udData)
   {
      if (udData != null)
      {
         _udHorActualizacion = udData;
         _bHorActualizacionNull = false;
      }
   }

   public void setDesExito(String szData)
   {
      if (szData != null)
      {
         _szDesExito = szData;
         _bDesExitoNull = false;
      }
   }

   public void setCodExito(String szData)
   {
      if (szData != null)
      {
         _szCodExito = szData;
         _bCodExitoNull = false;
      }
   }

   public void setIdMsg(String szData)
   {
      if (szData != null)
      {
         _szIdMsg = szData;
         _bIdMsgNull = false;
      }
   }

   /**
    * Returns null both before any non-null set and after initCodOdm or initAll.
    */
   public String getCodOdm()
   {
      return _szCodOdm;
   }

   public String getOperacionOdm()
   {
      return _szOperacionOdm;
   }

   public String getCodRdl()
   {
      return _szCodRdl;
   }

   public String getTipoActividad()
   {
      return _szTipoActividad;
   }

   public Date getFecActualizacion()
   {
      return _udFecActualizacion;
   }

   public Date getHorActualizacion()
   {
      return _udHorActualizacion;
   }

   public String getDesExito()
   {
      return _szDesExito;
   }

   public String getCodExito()
   {
      return _szCodExito;
   }

   public String getIdMsg()
   {
      return _szIdMsg;
   }

   /**
    * True exactly when getCodOdm() returns null, since both halves of the pair are always written
    * together.
    */
   public boolean getCodOdmIsNull()
   {
      return _bCodOdmNull;
   }

   public boolean getOperacionOdmIsNull()
   {
      return _bOperacionOdmNull;
   }

   public boolean getCodRdlIsNull()
   {
      return _bCodRdlNull;
   }

   public boolean getTipoActividadIsNull()
   {
      return _bTipoActividadNull;
   }

   public boolean getFecActualizacionIsNull()
   {
      return _bFecActualizacionNull;
   }

   public boolean getHorActualizacionIsNull()
   {
      return _bHorActualizacionNull;
   }

   public boolean getDesExitoIsNull()
   {
      return _bDesExitoNull;
   }

   public boolean getCodExitoIsNull()
   {
      return _bCodExitoNull;
   }

   public boolean getIdMsgIsNull()
   {
      return _bIdMsgNull;
   }

   /**
    * The only way to empty this pair, since setCodOdm ignores null.
    */
   public void initCodOdm()
   {
      _szCodOdm = null;
      _bCodOdmNull = true;
   }

   public void initOperacionOdm()
   {
      _szOperacionOdm = null;
      _bOperacionOdmNull = true;
   }

   public void initCodRdl()
   {
      _szCodRdl = null;
      _bCodRdlNull = true;
   }

   public void initTipoActividad()
   {
      _szTipoActividad = null;
      _bTipoActividadNull = true;
   }

   public void initFecActualizacion()
   {
      _udFecActualizacion = null;
      _bFecActualizacionNull = true;
   }

   public void initHorActualizacion()
   {
      _udHorActualizacion = null;
      _bHorActualizacionNull = true;
   }

   public void initDesExito()
   {
      _szDesExito = null;
      _bDesExitoNull = true;
   }

   public void initCodExito()
   {
      _szCodExito = null;
      _bCodExitoNull = true;
   }

   public void initIdMsg()
   {
      _szIdMsg = null;
      _bIdMsgNull = true;
   }

   /**
    * Resets all nine pairs, returning the instance to its freshly constructed state so it can be
    * filled again.
    */
   public void initAll()
   {
      _szCodOdm = null;
      _bCodOdmNull = true;
      _szOperacionOdm = null;
      _bOperacionOdmNull = true;
      _szCodRdl = null;
      _bCodRdlNull = true;
      _szTipoActividad = null;
      _bTipoActividadNull = true;
      _udFecActualizacion = null;
      _bFecActualizacionNull = true;
      _udHorActualizacion = null;
      _bHorActualizacionNull = true;
      _szDesExito = null;
      _bDesExitoNull = true;
      _szCodExito = null;
      _bCodExitoNull = true;
      _szIdMsg = null;
      _bIdMsgNull = true;
   }

}
