/*
 * Holds a short record of text values and a Date, each paired with a flag telling whether it was
 * supplied; setters skip null, each init method clears one field and initAll clears them all.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.Date;

public class CenTibRupAnagraficaUPNEData implements Serializable {

   private String _szCodUP = null;
   private boolean _bCodUPNull = true;
   private String _szIdMsg = null;
   private boolean _bIdMsgNull = true;
   private Date _udFecHorAct = null;
   private boolean _bFecHorActNull = true;
   private String _szDesExito = null;
   private boolean _bDesExitoNull = true;

   public CenTibRupAnagraficaUPNEData() {
   }

   public void setCodUP(String szData) {
      if (szData != null) {
         _szCodUP = szData;
         _bCodUPNull = false;
      }
   }

   public void setIdMsg(String szData) {
      if (szData != null) {
         _szIdMsg = szData;
         _bIdMsgNull = false;
      }
   }

   /**
    * Stores the caller's Date object, not a copy, and ignores null so an earlier date survives a
    * null call.
    */
   public void setFecHorAct(Date udData) {
      if (udData != null) {
         _udFecHorAct = udData;
         _bFecHorActNull = false;
      }
   }

   /**
    * As with the other setters, only initDesExito or initAll can make a set value absent again.
    */
   public void setDesExito(String szData) {
      if (szData != null) {
         _szDesExito = szData;
         _bDesExitoNull = false;
      }
   }

   public String getCodUP() {
      return _szCodUP;
   }

   public String getIdMsg() {
      return _szIdMsg;
   }

   public Date getFecHorAct() {
      return _udFecHorAct;
   }

   public String getDesExito() {
      return _szDesExito;
   }

   public boolean getCodUPIsNull() {
      return _bCodUPNull;
   }

   public boolean getIdMsgIsNull() {
      return _bIdMsgNull;
   }

   public boolean getFecHorActIsNull() {
      return _bFecHorActNull;
   }

   public boolean getDesExitoIsNull() {
      return _bDesExitoNull;
   }

   public void initCodUP() {
      _szCodUP = null;
      _bCodUPNull = true;
   }

   public void initIdMsg() {
      _szIdMsg = null;
      _bIdMsgNull = true;
   }

   public void initFecHorAct() {
      _udFecHorAct = null;
      _bFecHorActNull = true;
   }

   public void initDesExito() {
      _szDesExito = null;
      _bDesExitoNull = true;
   }

   /**
    * Resets the object to its constructed state, with every value null and every flag true.
    */
   public void initAll() {
      _szCodUP = null;
      _bCodUPNull = true;
      _szIdMsg = null;
      _bIdMsgNull = true;
      _udFecHorAct = null;
      _bFecHorActNull = true;
      _szDesExito = null;
      _bDesExitoNull = true;
   }

}
