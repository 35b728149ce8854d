/*
 * Holds the inputs for document management: a document id, an entity type id, an entity id, an
 * entity type code and two id lists. Each value has a boolean flag that starts true, meaning not
 * set. A set method stores the value and clears its flag, and an init method restores the default
 * and raises the flag again. Callers should check the IsNull getter first, because the plain
 * getters return the default when nothing was set.
 */
package com.cydenex.ocen.bdi.comunef.helper;

import java.util.ArrayList;

/*
*
* Descripci?n: Clase que contiene las variables y m?todos de acceso a los datos para realizar la gesti?n de los documentos y su relaci?n con las entidades y tipos de entidades.
*
*/

public class  CenBdiGestDocumData extends Object {
  /**
   * For the long fields, 0 is both the default and a legal value, so only the flag tells an unset
   * id from one set to 0.
   */
  private long _lidDocum = 0;
  private boolean _bidDocumNull = true; 
  private long _lidTipoEntidad = 0;
  private boolean _bidTipoEntidadNull = true; 
  private long _lidEntidad = 0;
  private boolean _bidEntidadNull = true; 
  /**
   * Raw ArrayList: element types are not checked here.
   */
  private ArrayList _allistIdDocum = null;
  private boolean _blistIdDocumNull = true; 
  private String _scodTipoEntidad = null;
  private boolean _bcodTipoEntidadNull = true; 
  private ArrayList _allistIdEntidad = null;
  private boolean _blistIdEntidadNull = true; 

  	  // Metodos Set

  	  public CenBdiGestDocumData() {
  	  }
  	
  	  /**
  	   * The flag is cleared for any argument, including 0 or a negative id.
  	   */
  	  public void setidDocum(long lData) {
  		   this._lidDocum =lData;
  		   this._bidDocumNull = false;
  	  }

  	  public void setidTipoEntidad(long lData) {
  		   this._lidTipoEntidad =lData;
  		   this._bidTipoEntidadNull = false;
  	  }

  	  public void setidEntidad(long lData) {
  		   this._lidEntidad =lData;
  		   this._bidEntidadNull = false;
  	  }


  	  /**
  	   * A null argument is ignored, so the earlier list and its flag stay as they were; call
  	   * initlistIdDocum to clear the field. A non-null list is kept by reference, so later changes
  	   * made by the caller are seen here.
  	   */
  	  public void setlistIdDocum(ArrayList alData) {
  		   if (alData != null) {
  			   this._allistIdDocum =alData;
  			   this._blistIdDocumNull = false;
  		   }
  	  }

  	  public void setcodTipoEntidad(String sData) {
  		   if (sData != null) {
  			   this._scodTipoEntidad =sData;
  			   this._bcodTipoEntidadNull = false;
  		   }
  	  }

  	  public void setlistIdEntidad(ArrayList alData) {
  		   if (alData != null) {
  			   this._allistIdEntidad =alData;
  			   this._blistIdEntidadNull = false;
  		   }
  	  }

   	 //  Fin metodos Set

   	 //   Metodos Get

  	  public long getidDocum() {
  		   return _lidDocum;
  	  }

  	  public long getidTipoEntidad() {
  		   return _lidTipoEntidad;
  	  }

  	  public long getidEntidad() {
  		   return _lidEntidad;
  	  }


  	  /**
  	   * Returns the stored list itself, or null when it was never set or after an init call.
  	   */
  	  public ArrayList getlistIdDocum() {
  		   return this._allistIdDocum;
  	  }

  	  public String getcodTipoEntidad() {
  		   return this._scodTipoEntidad;
  	  }

  	  public ArrayList getlistIdEntidad() {
  		   return this._allistIdEntidad;
  	  }

  	 // FinMetodos get

  	 // MetododselNull
  	 public boolean getidDocumIsNull(){
  		   return this._bidDocumNull;
  	 }

  	 public boolean getidTipoEntidadIsNull(){
  		   return this._bidTipoEntidadNull;
  	 }

  	 public boolean getidEntidadIsNull(){
  		   return this._bidEntidadNull;
  	 }


  	 public boolean getlistIdDocumIsNull(){
  		   return this._blistIdDocumNull;
  	 }

  	 public boolean getcodTipoEntidadIsNull(){
  		   return this._bcodTipoEntidadNull;
  	 }

  	 public boolean getlistIdEntidadIsNull(){
  		   return this._blistIdEntidadNull;
  	 }

  	 // Metodos setlaNull

  	 public void initidDocum() {
  		   // Resets both the value and the flag, so the field reads as unset again.
  		   this._lidDocum = 0;
  		   this._bidDocumNull = true;
  	 }
  	 public void initidTipoEntidad() {
  		   this._lidTipoEntidad = 0;
  		   this._bidTipoEntidadNull = true;
  	 }
  	 public void initidEntidad() {
  		   this._lidEntidad = 0;
  		   this._bidEntidadNull = true;
  	 }
  	 public void initlistIdDocum() {
  		   this._allistIdDocum = null;
  		   this._blistIdDocumNull = true;
  	 }
  	 public void initcodTipoEntidad() {
  		   this._scodTipoEntidad = null;
  		   this._bcodTipoEntidadNull = true;
  	 }
  	 public void initlistIdEntidad() {
  		   this._allistIdEntidad = null;
  		   this._blistIdEntidadNull = true;
  	 }

  	 // Metodo de incializaciÑn de todos los atributos

  	 public void initAll() {
  		   this._lidDocum = 0;
  		   this._bidDocumNull = true;
  		   this._lidTipoEntidad = 0;
  		   this._bidTipoEntidadNull = true;
  		   this._lidEntidad = 0;
  		   this._bidEntidadNull = true;
  		   this._allistIdDocum = null;
  		   this._blistIdDocumNull = true;
  		   this._scodTipoEntidad = null;
  		   this._bcodTipoEntidadNull = true;
  		   this._allistIdEntidad = null;
  		   this._blistIdEntidadNull = true;
  	 }
   }
