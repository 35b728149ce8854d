/*
 * Holds a session code and a list, each with a flag showing whether a non-null value has been
 * given. Null arguments are ignored by both setters, so clearing needs initCodSesion,
 * initDatosSesionFecha or initAll.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.ArrayList;

public class CenTibIppPianoGiorDecaSesionData implements Serializable
{
   private String _szCodSesion = null;
   private boolean _bCodSesionNull = true;
   /**
    * The list is held by reference and may be empty yet still marked set, since only null is
    * rejected.
    */
   private ArrayList _alDatosSesionFecha = null;
   private boolean _bDatosSesionFechaNull = true;

   public CenTibIppPianoGiorDecaSesionData()
   {
      super();
   }

   public void setCodSesion(String szData)
   {
      if (szData != null)
      {
         _szCodSesion = szData;
         _bCodSesionNull = false;
      }
   }
   public void setDatosSesionFecha(ArrayList alData)
   {
      if (alData != null)
      {
         _alDatosSesionFecha = alData;
         _bDatosSesionFechaNull = false;
      }
   }

   /**
    * Returns null before any value is set; getCodSesionIsNull tells that case apart.
    */
   public String getCodSesion()
   {
      return _szCodSesion;
   }
   public ArrayList getDatosSesionFecha()
   {
      return _alDatosSesionFecha;
   }

   public boolean getCodSesionIsNull()
   {
      return _bCodSesionNull;
   }
   public boolean getDatosSesionFechaIsNull()
   {
      return _bDatosSesionFechaNull;
   }

   public void initCodSesion()
   {
      _szCodSesion = null;
      _bCodSesionNull = true;
   }
   public void initDatosSesionFecha()
   {
      _alDatosSesionFecha = null;
      _bDatosSesionFechaNull = true;
   }
   public void initAll()
   {
      _szCodSesion = null;
      _bCodSesionNull = true;
      _alDatosSesionFecha = null;
      _bDatosSesionFechaNull = true;
   }
}
