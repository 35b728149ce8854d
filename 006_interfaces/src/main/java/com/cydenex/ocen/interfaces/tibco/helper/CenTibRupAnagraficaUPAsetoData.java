/*
 * Holds one record of text, integer and floating-point values, each paired with a boolean flag
 * that says whether a value has been supplied, so callers can tell an absent value from a default.
 * Setters write the value and clear its flag, getters return the raw value, the IsNull getters
 * return the flag, and the init methods put a value back to its starting state with the flag
 * raised. The object-typed setters ignore null, while the double setters accept any number, so for
 * numbers only the flags, not the getters, show whether a value was ever set.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;

public class CenTibRupAnagraficaUPAsetoData implements Serializable {

   /**
    * Every value field starts as null or 0.0 with its flag true; the flag is the reliable marker
    * of presence, and the setter and init methods below change each value and its flag together.
    */
   private String _szCodAseto = null;
   private boolean _bCodAsetoNull = true;
   private String _szIdAsetoRup = null;
   private boolean _bIdAsetoRupNull = true;
   /**
    * Held as a boxed Integer rather than an int, so the value itself can be null as well as
    * flagged absent.
    */
   private Integer _iNumeroGrupo = null;
   private boolean _bNumeroGrupoNull = true;
   private String _szTipoFuncion = null;
   private boolean _bTipoFuncionNull = true;
   /**
    * An unset double reads 0.0 from its getter, just like a real zero; for example a fresh object
    * returns 0.0 from getPotMaxUPNetta while getPotMaxUPNettaIsNull is true, and after
    * setPotMaxUPNetta(0.0) the getter still returns 0.0 but the flag is false.
    */
   private double _dPotMaxUPNetta = 0.0;
   private boolean _bPotMaxUPNettaNull = true;
   private double _dPotMinUPNetta = 0.0;
   private boolean _bPotMinUPNettaNull = true;
   private double _dBandaReguladaSecundaria = 0.0;
   private boolean _bBandaReguladaSecundariaNull = true;
   private double _dGradienteUP = 0.0;
   private boolean _bGradienteUPNull = true;
   private double _dGradienteDW = 0.0;
   private boolean _bGradienteDWNull = true;
   private double _dTiempoRespuesta = 0.0;
   private boolean _bTiempoRespuestaNull = true;
   private double _dTiempoArranque = 0.0;
   private boolean _bTiempoArranqueNull = true;
   private double _dTiempoParada = 0.0;
   private boolean _bTiempoParadaNull = true;
   private double _dTCAUP = 0.0;
   private boolean _bTCAUPNull = true;
   private double _dTCADW = 0.0;
   private boolean _bTCADWNull = true;

   public CenTibRupAnagraficaUPAsetoData() {
   }

   /**
    * A null argument leaves both the value and its flag untouched, so passing null cannot clear an
    * earlier value; initCodAseto is the way to reset it.
    */
   public void setCodAseto(String szData) {
      if (szData != null) {
         _szCodAseto = szData;
         _bCodAsetoNull = false;
      }
   }

   public void setIdAsetoRup(String szData) {
      if (szData != null) {
         _szIdAsetoRup = szData;
         _bIdAsetoRupNull = false;
      }
   }

   /**
    * Same null-skipping rule as the String setters: setNumeroGrupo(null) after setNumeroGrupo(5)
    * still leaves 5 stored and the flag false.
    */
   public void setNumeroGrupo(Integer iData) {
      if (iData != null) {
         _iNumeroGrupo = iData;
         _bNumeroGrupoNull = false;
      }
   }

   public void setTipoFuncion(String szData) {
      if (szData != null) {
         _szTipoFuncion = szData;
         _bTipoFuncionNull = false;
      }
   }

   /**
    * There is no guard here because a primitive double cannot be null; any value, including 0.0 or
    * NaN, marks the field as present.
    */
   public void setPotMaxUPNetta(double dData) {
      _dPotMaxUPNetta = dData;
      _bPotMaxUPNettaNull = false;
   }

   public void setPotMinUPNetta(double dData) {
      _dPotMinUPNetta = dData;
      _bPotMinUPNettaNull = false;
   }

   public void setBandaReguladaSecundaria(double dData) {
      _dBandaReguladaSecundaria = dData;
      _bBandaReguladaSecundariaNull = false;
   }

   public void setGradienteUP(double dData) {
      _dGradienteUP = dData;
      _bGradienteUPNull = false;
   }

   public void setGradienteDW(double dData) {
      _dGradienteDW = dData;
      _bGradienteDWNull = false;
   }

   public void setTiempoRespuesta(double dData) {
      _dTiempoRespuesta = dData;
      _bTiempoRespuestaNull = false;
   }

   public void setTiempoArranque(double dData) {
      _dTiempoArranque = dData;
      _bTiempoArranqueNull = false;
   }

   public void setTiempoParada(double dData) {
      _dTiempoParada = dData;
      _bTiempoParadaNull = false;
   }

   public void setTCAUP(double dData) {
      _dTCAUP = dData;
      _bTCAUPNull = false;
   }

   public void setTCADW(double dData) {
      _dTCADW = dData;
      _bTCADWNull = false;
   }

   /**
    * Returns null both when never set and after initCodAseto, which agrees with the flag in those
    * cases.
    */
   public String getCodAseto() {
      return _szCodAseto;
   }

   public String getIdAsetoRup() {
      return _szIdAsetoRup;
   }

   public Integer getNumeroGrupo() {
      return _iNumeroGrupo;
   }

   public String getTipoFuncion() {
      return _szTipoFuncion;
   }

   /**
    * Returns 0.0 when nothing has been set, so a caller that must tell zero from absent has to
    * check getPotMaxUPNettaIsNull first.
    */
   public double getPotMaxUPNetta() {
      return _dPotMaxUPNetta;
   }

   public double getPotMinUPNetta() {
      return _dPotMinUPNetta;
   }

   public double getBandaReguladaSecundaria() {
      return _dBandaReguladaSecundaria;
   }

   public double getGradienteUP() {
      return _dGradienteUP;
   }

   public double getGradienteDW() {
      return _dGradienteDW;
   }

   public double getTiempoRespuesta() {
      return _dTiempoRespuesta;
   }

   public double getTiempoArranque() {
      return _dTiempoArranque;
   }

   public double getTiempoParada() {
      return _dTiempoParada;
   }

   public double getTCAUP() {
      return _dTCAUP;
   }

   public double getTCADW() {
      return _dTCADW;
   }

   /**
    * True from construction until a non-null setCodAseto call, and true again after initCodAseto
    * or initAll.
    */
   public boolean getCodAsetoIsNull() {
      return _bCodAsetoNull;
   }

   public boolean getIdAsetoRupIsNull() {
      return _bIdAsetoRupNull;
   }

   public boolean getNumeroGrupoIsNull() {
      return _bNumeroGrupoNull;
   }

   public boolean getTipoFuncionIsNull() {
      return _bTipoFuncionNull;
   }

   public boolean getPotMaxUPNettaIsNull() {
      return _bPotMaxUPNettaNull;
   }

   public boolean getPotMinUPNettaIsNull() {
      return _bPotMinUPNettaNull;
   }

   public boolean getBandaReguladaSecundariaIsNull() {
      return _bBandaReguladaSecundariaNull;
   }

   public boolean getGradienteUPIsNull() {
      return _bGradienteUPNull;
   }

   public boolean getGradienteDWIsNull() {
      return _bGradienteDWNull;
   }

   public boolean getTiempoRespuestaIsNull() {
      return _bTiempoRespuestaNull;
   }

   public boolean getTiempoArranqueIsNull() {
      return _bTiempoArranqueNull;
   }

   public boolean getTiempoParadaIsNull() {
      return _bTiempoParadaNull;
   }

   public boolean getTCAUPIsNull() {
      return _bTCAUPNull;
   }

   public boolean getTCADWIsNull() {
      return _bTCADWNull;
   }

   /**
    * Restores the constructed state for this one field, the only way to make a set field absent
    * again.
    */
   public void initCodAseto() {
      _szCodAseto = null;
      _bCodAsetoNull = true;
   }

   public void initIdAsetoRup() {
      _szIdAsetoRup = null;
      _bIdAsetoRupNull = true;
   }

   public void initNumeroGrupo() {
      _iNumeroGrupo = null;
      _bNumeroGrupoNull = true;
   }

   public void initTipoFuncion() {
      _szTipoFuncion = null;
      _bTipoFuncionNull = true;
   }

   /**
    * Resets the number to 0.0, its initial value, and raises the flag so that 0.0 is read as
    * absent.
    */
   public void initPotMaxUPNetta() {
      _dPotMaxUPNetta = 0.0;
      _bPotMaxUPNettaNull = true;
   }

   public void initPotMinUPNetta() {
      _dPotMinUPNetta = 0.0;
      _bPotMinUPNettaNull = true;
   }

   public void initBandaReguladaSecundaria() {
      _dBandaReguladaSecundaria = 0.0;
      _bBandaReguladaSecundariaNull = true;
   }

   public void initGradienteUP() {
      _dGradienteUP = 0.0;
      _bGradienteUPNull = true;
   }

   public void initGradienteDW() {
      _dGradienteDW = 0.0;
      _bGradienteDWNull = true;
   }

   public void initTiempoRespuesta() {
      _dTiempoRespuesta = 0.0;
      _bTiempoRespuestaNull = true;
   }

   public void initTiempoArranque() {
      _dTiempoArranque = 0.0;
      _bTiempoArranqueNull = true;
   }

   public void initTiempoParada() {
      _dTiempoParada = 0.0;
      _bTiempoParadaNull = true;
   }

   public void initTCAUP() {
      _dTCAUP = 0.0;
      _bTCAUPNull = true;
   }

   public void initTCADW() {
      _dTCADW = 0.0;
      _bTCADWNull = true;
   }

   /**
    * Resets every field to the same null or 0.0 value and true flag that the field initialisers
    * give a new instance, so one object can be refilled for another record; a field added to the
    * class needs a line here and its own init method to stay in step.
    */
   public void initAll() {
      _szCodAseto = null;
      _bCodAsetoNull = true;
      _szIdAsetoRup = null;
      _bIdAsetoRupNull = true;
      _iNumeroGrupo = null;
      _bNumeroGrupoNull = true;
      _szTipoFuncion = null;
      _bTipoFuncionNull = true;
      _dPotMaxUPNetta = 0.0;
      _bPotMaxUPNettaNull = true;
      _dPotMinUPNetta = 0.0;
      _bPotMinUPNettaNull = true;
      _dBandaReguladaSecundaria = 0.0;
      _bBandaReguladaSecundariaNull = true;
      _dGradienteUP = 0.0;
      _bGradienteUPNull = true;
      _dGradienteDW = 0.0;
      _bGradienteDWNull = true;
      _dTiempoRespuesta = 0.0;
      _bTiempoRespuestaNull = true;
      _dTiempoArranque = 0.0;
      _bTiempoArranqueNull = true;
      _dTiempoParada = 0.0;
      _bTiempoParadaNull = true;
      _dTCAUP = 0.0;
      _bTCAUPNull = true;
      _dTCADW = 0.0;
      _bTCADWNull = true;
   }

}
