/*
 * Holds an element code, a second string and a list, each with a flag that is true until a
 * non-null value is set. Setters never accept null, so a field once set stays set until its init
 * method or initAll runs. Getters return whatever is stored without consulting the flag.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.ArrayList;

public class CenTibIppPianoGiorDecaMixData implements Serializable
{
   private String _szCodElemento = null;
   private boolean _bCodElementoNull = true;
   private String _szTipoCombus = null;
   private boolean _bTipoCombusNull = true;
   /**
    * Raw list kept as the same reference the caller passed, with no copy and no check on its
    * contents.
    */
   private ArrayList _alDatosCombusFecha = null;
   private boolean _bDatosCombusFechaNull = true;

   public CenTibIppPianoGiorDecaMixData()
   {
      super();
   }

   public void setCodElemento(String szData)
   {
      if (szData != null)
      {
         _szCodElemento = szData;
         _bCodElementoNull = false;
      }
   }
   /**
    * A second call with a non-null value replaces the first; a call with null does nothing.
    */
   public void setTipoCombus(String szData)
   {
      if (szData != null)
      {
         _szTipoCombus = szData;
         _bTipoCombusNull = false;
      }
   }
   public void setDatosCombusFecha(ArrayList alData)
   {
      if (alData != null)
      {
         _alDatosCombusFecha = alData;
         _bDatosCombusFechaNull = false;
      }
   }

   public String getCodElemento()
   {
      return _szCodElemento;
   }
   public String getTipoCombus()
   {
      return _szTipoCombus;
   }
   public ArrayList getDatosCombusFecha()
   {
      return _alDatosCombusFecha;
   }

   public boolean getCodElementoIsNull()
   {
      return _bCodElementoNull;
   }
   public boolean getTipoCombusIsNull()
   {
      return _bTipoCombusNull;
   }
   public boolean getDatosCombusFechaIsNull()
   {
      return _bDatosCombusFechaNull;
   }

   public void initCodElemento()
   {
      _szCodElemento = null;
      _bCodElementoNull = true;
   }
   public void initTipoCombus()
   {
      _szTipoCombus = null;
      _bTipoCombusNull = true;
   }
   public void initDatosCombusFecha()
   {
      _alDatosCombusFecha = null;
      _bDatosCombusFechaNull = true;
   }
   /**
    * Same effect as calling the three single-field init methods in turn.
    */
   public void initAll()
   {
      _szCodElemento = null;
      _bCodElementoNull = true;
      _szTipoCombus = null;
      _bTipoCombusNull = true;
      _alDatosCombusFecha = null;
      _bDatosCombusFechaNull = true;
   }
}
