/*
 * Carries one record made of text values, a Date and a list, each with a boolean flag that says
 * whether it has been supplied. Callers fill it through setters that skip null, read values and
 * flags through the getters, and clear fields one at a time with the init methods or all together
 * with initAll. Because every setter here takes an object and ignores null, a getter returning
 * null and its IsNull getter returning true coincide in every state the shown methods can produce.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class CenTibRupAnagraficaUPData implements Serializable {

   /**
    * Every value starts null with its flag true, giving an instance in which no field has been
    * supplied.
    */
   private Date _udFecHorDiv = null;
   private boolean _bFecHorDivNull = true;
   private String _szIdUnidadProduccion = null;
   private boolean _bIdUnidadProduccionNull = true;
   private String _szIdMsg = null;
   private boolean _bIdMsgNull = true;
   private String _szCodUP = null;
   private boolean _bCodUPNull = true;
   private String _szProprietario = null;
   private boolean _bProprietarioNull = true;
   private String _szOperador = null;
   private boolean _bOperadorNull = true;
   private String _szCodCentral = null;
   private boolean _bCodCentralNull = true;
   private String _szTipoUP = null;
   private boolean _bTipoUPNull = true;
   private String _szSuptipoUP = null;
   private boolean _bSuptipoUPNull = true;
   private String _szCodigoZona = null;
   private boolean _bCodigoZonaNull = true;
   private String _szQualifMGP = null;
   private boolean _bQualifMGPNull = true;
   private String _szQualifMA = null;
   private boolean _bQualifMANull = true;
   private String _szQualifMSD = null;
   private boolean _bQualifMSDNull = true;
   private String _szCIP6 = null;
   private boolean _bCIP6Null = true;
   /**
    * A raw ArrayList, so the element type is not checked when the list is set or read; callers
    * must agree on what it holds.
    */
   private ArrayList _alListaAseto = null;
   private boolean _bListaAsetoNull = true;

   public CenTibRupAnagraficaUPData() {
   }

   /**
    * The Date reference is stored as given, so later changes the caller makes to that Date object
    * show through getFecHorDiv.
    */
   public void setFecHorDiv(Date udData) {
      if (udData != null) {
         _udFecHorDiv = udData;
         _bFecHorDivNull = false;
      }
   }

   /**
    * A null argument is ignored rather than clearing the field, so setIdUnidadProduccion(null)
    * after a real value leaves that value and a false flag in place.
    */
   public void setIdUnidadProduccion(String szData) {
      if (szData != null) {
         _szIdUnidadProduccion = szData;
         _bIdUnidadProduccionNull = false;
      }
   }

   public void setIdMsg(String szData) {
      if (szData != null) {
         _szIdMsg = szData;
         _bIdMsgNull = false;
      }
   }

   public void setCodUP(String szData) {
      if (szData != null) {
         _szCodUP = szData;
         _bCodUPNull = false;
      }
   }

   public void setProprietario(String szData) {
      if (szData != null) {
         _szProprietario = szData;
         _bProprietarioNull = false;
      }
   }

   public void setOperador(String szData) {
      if (szData != null) {
         _szOperador = szData;
         _bOperadorNull = false;
      }
   }

   public void setCodCentral(String szData) {
      if (szData != null) {
         _szCodCentral = szData;
         _bCodCentralNull = false;
      }
   }

   public void setTipoUP(String szData) {
      if (szData != null) {
         _szTipoUP = szData;
         _bTipoUPNull = false;
      }
   }

   public void setSuptipoUP(String szData) {
      if (szData != null) {
         _szSuptipoUP = szData;
         _bSuptipoUPNull = false;
      }
   }

   public void setCodigoZona(String szData) {
      if (szData != null) {
         _szCodigoZona = szData;
         _bCodigoZonaNull = false;
      }
   }

   public void setQualifMGP(String szData) {
      if (szData != null) {
         _szQualifMGP = szData;
         _bQualifMGPNull = false;
      }
   }

   public void setQualifMA(String szData) {
      if (szData != null) {
         _szQualifMA = szData;
         _bQualifMANull = false;
      }
   }

   public void setQualifMSD(String szData) {
      if (szData != null) {
         _szQualifMSD = szData;
         _bQualifMSDNull = false;
      }
   }

   public void setCIP6(String szData) {
      if (szData != null) {
         _szCIP6 = szData;
         _bCIP6Null = false;
      }
   }

   /**
    * Keeps the caller's list itself rather than a copy, so elements added or removed later through
    * either reference are seen by both; an empty list is accepted and marks the field present.
    */
   public void setListaAseto(ArrayList alData) {
      if (alData != null) {
         _alListaAseto = alData;
         _bListaAsetoNull = false;
      }
   }

   /**
    * Returns the same Date instance that was set, or null if none was.
    */
   public Date getFecHorDiv() {
      return _udFecHorDiv;
   }

   public String getIdUnidadProduccion() {
      return _szIdUnidadProduccion;
   }

   public String getIdMsg() {
      return _szIdMsg;
   }

   public String getCodUP() {
      return _szCodUP;
   }

   public String getProprietario() {
      return _szProprietario;
   }

   public String getOperador() {
      return _szOperador;
   }

   public String getCodCentral() {
      return _szCodCentral;
   }

   public String getTipoUP() {
      return _szTipoUP;
   }

   public String getSuptipoUP() {
      return _szSuptipoUP;
   }

   public String getCodigoZona() {
      return _szCodigoZona;
   }

   public String getQualifMGP() {
      return _szQualifMGP;
   }

   public String getQualifMA() {
      return _szQualifMA;
   }

   public String getQualifMSD() {
      return _szQualifMSD;
   }

   public String getCIP6() {
      return _szCIP6;
   }

   /**
    * Returns the stored list instance, not a copy, or null when no list was set or after
    * initListaAseto.
    */
   public ArrayList getListaAseto() {
      return _alListaAseto;
   }

   /**
    * Gives the same answer as testing getFecHorDiv() for null, because the setters never store
    * null and the init methods null the value and raise the flag together.
    */
   public boolean getFecHorDivIsNull() {
      return _bFecHorDivNull;
   }

   public boolean getIdUnidadProduccionIsNull() {
      return _bIdUnidadProduccionNull;
   }

   public boolean getIdMsgIsNull() {
      return _bIdMsgNull;
   }

   public boolean getCodUPIsNull() {
      return _bCodUPNull;
   }

   public boolean getProprietarioIsNull() {
      return _bProprietarioNull;
   }

   public boolean getOperadorIsNull() {
      return _bOperadorNull;
   }

   public boolean getCodCentralIsNull() {
      return _bCodCentralNull;
   }

   public boolean getTipoUPIsNull() {
      return _bTipoUPNull;
   }

   public boolean getSuptipoUPIsNull() {
      return _bSuptipoUPNull;
   }

   public boolean getCodigoZonaIsNull() {
      return _bCodigoZonaNull;
   }

   public boolean getQualifMGPIsNull() {
      return _bQualifMGPNull;
   }

   public boolean getQualifMAIsNull() {
      return _bQualifMANull;
   }

   public boolean getQualifMSDIsNull() {
      return _bQualifMSDNull;
   }

   public boolean getCIP6IsNull() {
      return _bCIP6Null;
   }

   /**
    * An empty list still reports false here, since presence is tracked by whether a list was set,
    * not by its size.
    */
   public boolean getListaAsetoIsNull() {
      return _bListaAsetoNull;
   }

   /**
    * Drops this object's reference to the stored Date and marks it absent; the Date object itself
    * is not changed.
    */
   public void initFecHorDiv() {
      _udFecHorDiv = null;
      _bFecHorDivNull = true;
   }

   public void initIdUnidadProduccion() {
      _szIdUnidadProduccion = null;
      _bIdUnidadProduccionNull = true;
   }

   public void initIdMsg() {
      _szIdMsg = null;
      _bIdMsgNull = true;
   }

   public void initCodUP() {
      _szCodUP = null;
      _bCodUPNull = true;
   }

   public void initProprietario() {
      _szProprietario = null;
      _bProprietarioNull = true;
   }

   public void initOperador() {
      _szOperador = null;
      _bOperadorNull = true;
   }

   public void initCodCentral() {
      _szCodCentral = null;
      _bCodCentralNull = true;
   }

   public void initTipoUP() {
      _szTipoUP = null;
      _bTipoUPNull = true;
   }

   public void initSuptipoUP() {
      _szSuptipoUP = null;
      _bSuptipoUPNull = true;
   }

   public void initCodigoZona() {
      _szCodigoZona = null;
      _bCodigoZonaNull = true;
   }

   public void initQualifMGP() {
      _szQualifMGP = null;
      _bQualifMGPNull = true;
   }

   public void initQualifMA() {
      _szQualifMA = null;
      _bQualifMANull = true;
   }

   public void initQualifMSD() {
      _szQualifMSD = null;
      _bQualifMSDNull = true;
   }

   public void initCIP6() {
      _szCIP6 = null;
      _bCIP6Null = true;
   }

   /**
    * Only detaches the list from this object; a caller still holding the list keeps its contents.
    */
   public void initListaAseto() {
      _alListaAseto = null;
      _bListaAsetoNull = true;
   }

   /**
    * Returns every field to the state a new instance starts in, so the object can be reused for
    * another record without stale values surviving in fields left absent.
    */
   public void initAll() {
      _udFecHorDiv = null;
      _bFecHorDivNull = true;
      _szIdUnidadProduccion = null;
      _bIdUnidadProduccionNull = true;
      _szIdMsg = null;
      _bIdMsgNull = true;
      _szCodUP = null;
      _bCodUPNull = true;
      _szProprietario = null;
      _bProprietarioNull = true;
      _szOperador = null;
      _bOperadorNull = true;
      _szCodCentral = null;
      _bCodCentralNull = true;
      _szTipoUP = null;
      _bTipoUPNull = true;
      _szSuptipoUP = null;
      _bSuptipoUPNull = true;
      _szCodigoZona = null;
      _bCodigoZonaNull = true;
      _szQualifMGP = null;
      _bQualifMGPNull = true;
      _szQualifMA = null;
      _bQualifMANull = true;
      _szQualifMSD = null;
      _bQualifMSDNull = true;
      _szCIP6 = null;
      _bCIP6Null = true;
      _alListaAseto = null;
      _bListaAsetoNull = true;
   }

}
