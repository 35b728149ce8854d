/*
 * Holds two type strings and a list, each with a flag that starts true and becomes false once a
 * non-null value is set. Null arguments to setters are ignored, so repeated calls can overwrite a
 * value but never unset it; only the init methods do that. The getters return stored values as is,
 * including null before any set.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.ArrayList;

public class CenTibIppPianoGiornalieroData implements Serializable
{
   private String _szTipoComunicacion = null;
   private boolean _bTipoComunicacionNull = true;
   private String _szTipoMercado = null;
   private boolean _bTipoMercadoNull = true;
   /**
    * Raw ArrayList stored by reference with no element checks, so its contents belong to the
    * caller that supplies it.
    */
   private ArrayList _alDatosGenerales = null;
   private boolean _bDatosGeneralesNull = true;

   public CenTibIppPianoGiornalieroData()
   {
      super();
   }

   public void setTipoComunicacion(String szData)
   {
      if (szData != null)
      {
         _szTipoComunicacion = szData;
         _bTipoComunicacionNull = false;
      }
   }
   public void setTipoMercado(String szData)
   {
      if (szData != null)
      {
         _szTipoMercado = szData;
         _bTipoMercadoNull = false;
      }
   }
   public void setDatosGenerales(ArrayList alData)
   {
      if (alData != null)
      {
         _alDatosGenerales = alData;
         _bDatosGeneralesNull = false;
      }
   }

   public String getTipoComunicacion()
   {
      return _szTipoComunicacion;
   }
   public String getTipoMercado()
   {
      return _szTipoMercado;
   }
   public ArrayList getDatosGenerales()
   {
      return _alDatosGenerales;
   }

   public boolean getTipoComunicacionIsNull()
   {
      return _bTipoComunicacionNull;
   }
   public boolean getTipoMercadoIsNull()
   {
      return _bTipoMercadoNull;
   }
   public boolean getDatosGeneralesIsNull()
   {
      return _bDatosGeneralesNull;
   }

   public void initTipoComunicacion()
   {
      _szTipoComunicacion = null;
      _bTipoComunicacionNull = true;
   }
   public void initTipoMercado()
   {
      _szTipoMercado = null;
      _bTipoMercadoNull = true;
   }
   public void initDatosGenerales()
   {
      _alDatosGenerales = null;
      _bDatosGeneralesNull = true;
   }
   /**
    * Equivalent to running the three single-field init methods; afterwards every IsNull getter
    * returns true.
    */
   public void initAll()
   {
      _szTipoComunicacion = null;
      _bTipoComunicacionNull = true;
      _szTipoMercado = null;
      _bTipoMercadoNull = true;
      _alDatosGenerales = null;
      _bDatosGeneralesNull = true;
   }
}
