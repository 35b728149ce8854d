package com.cydenex.ocen.bdi.comunef.helper;

import java.util.ArrayList;

/*
*
* Descripci?n: Clase que contiene las variables y m?todo de acceso para la obtenci?n de las f?rmulas.
*
*/

public class  CenBdiGetsSqlFormulaData extends Object {
  /**
   * Each list has its own flag, true until a non-null list is set; code and description lists are
   * set separately, so either may be present without the other.
   */
  private ArrayList _lstCodFormula = null;
  private boolean _bCodFormulaNull = true; 
  private ArrayList _lstDesFormula = null;
  private boolean _bDesFormulaNull = true; 

  	  // Metodos Set

  	  public CenBdiGetsSqlFormulaData() {
  	  }
  	
  	  /**
  	   * A null argument changes nothing; clearing needs initCodFormula or initAll.
  	   */
  	  public void setCodFormula(ArrayList lstData) {
  		   if (lstData != null) {
  			   this._lstCodFormula =lstData;
  			   this._bCodFormulaNull = false;
  		   }
  	  }

  	  public void setDesFormula(ArrayList lstData) {
  		   if (lstData != null) {
  			   this._lstDesFormula =lstData;
  			   this._bDesFormulaNull = false;
  		   }
  	  }

   	 //  Fin metodos Set

   	 //   Metodos Get

  	  public ArrayList getCodFormula() {
  		   return this._lstCodFormula;
  	  }

  	  public ArrayList getDesFormula() {
  		   return this._lstDesFormula;
  	  }

  	 // FinMetodos get

  	 // MetododselNull
  	 public boolean getCodFormulaIsNull(){
  		   return this._bCodFormulaNull;
  	 }

  	 public boolean getDesFormulaIsNull(){
  		   return this._bDesFormulaNull;
  	 }

  	 // Metodos setlaNull

  	 public void initCodFormula() {
  		   this._lstCodFormula = null;
  		   this._bCodFormulaNull = true;
  	 }
  	 public void initDesFormula() {
  		   this._lstDesFormula = null;
  		   this._bDesFormulaNull = true;
  	 }

  	 // Metodo de incializaciÑn de todos los atributos

  	 public void initAll() {
  		   this._lstCodFormula = null;
  		   this._bCodFormulaNull = true;
  		   this._lstDesFormula = null;
  		   this._bDesFormulaNull = true;
  	 }
   }
