/*
 * Turns an IInvRelocateRequest into flat search criteria: general element attributes held as
 * strings, plus an ordered Vector of Caracteristica entries, one per technical record in the
 * request. The request constructor copies each general value, storing null where the request holds
 * null, and logs each value through the Log obtained from Log.getInstance(). It then walks the
 * technical records by index and copies id, value, name and the from/to bounds into new
 * Caracteristica objects. The default constructor leaves every field as an empty string and the
 * vector empty, so callers can fill it through the setters instead. The setNull methods make a
 * field null, which readers must tell apart from the empty-string default.
 */
package com.cydenex.ocen.bdi.persistence;

import com.cydenex.ocen.bdi.bdinst.servlets.IInvRelocateRequest;

import isf.servlets.InvalidRequest;
import isf.util.log.Log;

import java.util.Vector;

/**
 * A field can be an empty string when never set, null when set from a missing request value or
 * through setNull, or a real value, so readers must handle all three.
 */
public class CenBdiRelocateSearchInvData {

		/**
		 * Every string field starts as an empty string; only the request constructor or a setNull
		 * method can make one null.
		 */
		private String typeElement = "";
		private String codInventory = "";
		private String nameInventory = "";
		private String item = "";
		private String maker = "";
		private String mark = "";
		private String model = "";
		private String numSerial = "";
		private String classElement = "";
		private String codSpecialLocation = "";
		private String codState = "";
		private String company = "";
		private String elementTable = "";
		private String caractName = "";
		private String idCharGeneral = "";
	   
		/**
		 * One technical criterion made of idRest, idCharact, a value, a name and a valFrom/valTo
		 * pair, all starting as empty strings; as an inner class it needs an enclosing
		 * CenBdiRelocateSearchInvData instance.
		 */
		public class Caracteristica {
		  	  private String idRest = "";
		  	  private String idCharact = "";
		  	  private String val = "";
		      private String name = ""; 
		      private String valFrom = "";
		  	  private String valTo = "";

				  public Caracteristica() {}
				  public String getIdCharact() {return idCharact;}
				  public void setIdCharact(String _idCharact) {idCharact = _idCharact;}
				  /**
				   * Each setNull method here assigns null, which gives a third state besides the
				   * empty-string default and a real value.
				   */
				  public void setNullIdCharact(){idCharact=null;}

		  	   	  public String getIdRest() {return idRest;}
					public String getVal() {
						return val;
					}

				  public void setIdRest(String _idRest) {idRest = _idRest;}
					public void setVal(String _val) {
						val = _val;
					}
				  public void setNullIdRest() {idRest=null;}
					public void setNullVal() {
						val=null;
					}

					public String getName() {
						return name;
					}

					public void setName(String _name) {
						name = _name;
					}

					public void setNullName(){
						name = null;
					}
					
				  public String getValFrom() {return valFrom;}
				  public void setValFrom(String _valFrom){valFrom = _valFrom;}
				  public void setNullValFrom(){valFrom=null;}

		  	   	  public String getValTo() {return valTo;}
				  public void setValTo(String _valTo){valTo = _valTo;}
				  public void setNullValTo(){valTo=null;}
		}
		/**
		 * The request constructor appends one Caracteristica per technical record, in index order;
		 * getCaracteristicas returns this same Vector, not a copy.
		 */
		private Vector caracteristicas = new Vector();
		
		/**
		 * Package-private and set only by the request constructor, so after the default
		 * constructor it stays null.
		 */
		Log logInstance = null;
  /**
   * CenBdiRelocateSearchInvData default constructor.
   */
   public CenBdiRelocateSearchInvData(){

   }

   /**
    * CenBdiRelocateSearchInvData constructor using a IInvRelocateRequest class instance.
    */
   public CenBdiRelocateSearchInvData(IInvRelocateRequest inventoryRequest)
                  throws InvalidRequest {
					  
					// Fetched before any copying, because every step below logs through it.
					logInstance = Log.getInstance();

	  	// Each general field follows this pattern: a null request value goes through setNull and
	  	// anything else through the normal setter, so either way the field ends up equal to the
	  	// request's value and the empty-string default is replaced.
	  	if(inventoryRequest.getDataGeneral().getTypeElement() == null)
                    setNullTypeElement();
	  	        else	setTypeElement(inventoryRequest.getDataGeneral().getTypeElement());
                // This log call sits after the if/else and runs in both cases; a null value
                // appears in the message as the text null, through string concatenation.
                logInstance.info("DATA: TIPO DE ELEMENTO: "+inventoryRequest.getDataGeneral().getTypeElement());  
                
	  	if(inventoryRequest.getDataGeneral().getItem() == null)
                    setNullItem();
	  	        else setItem(inventoryRequest.getDataGeneral().getItem());
                 logInstance.info("DATA: ITEM: "+inventoryRequest.getDataGeneral().getItem());

	  	if( inventoryRequest.getDataGeneral().getCodInventory() == null)
                    setNullCodInventory();
	  	        else setCodInventory(inventoryRequest.getDataGeneral().getCodInventory());
                logInstance.info("DATA: CODIGO_INVENTARIO: "+inventoryRequest.getDataGeneral().getCodInventory());  
                
	  	if( inventoryRequest.getDataGeneral().getNameInventory() == null)
                    setNullNameInventory();
	  	        else setNameInventory(inventoryRequest.getDataGeneral().getNameInventory());
                   logInstance.info("DATA: NOMBRE_INVENTARIO: "+inventoryRequest.getDataGeneral().getNameInventory());

	  	if(inventoryRequest.getDataGeneral().getMaker()== null)
                    setNullMaker();
	  	        else setMaker(inventoryRequest.getDataGeneral().getMaker());
                logInstance.info("DATA: FABRICANTE: "+inventoryRequest.getDataGeneral().getMaker());               

	  	if(inventoryRequest.getDataGeneral().getMark() == null)
                    setNullMark();
	  	        else setMark(inventoryRequest.getDataGeneral().getMark());
                logInstance.info("DATA: MARCA: "+inventoryRequest.getDataGeneral().getMark());

	  	if(inventoryRequest.getDataGeneral().getModel() == null)
                    setNullModel();
	  	        else setModel(inventoryRequest.getDataGeneral().getModel());
                logInstance.info("DATA: MODELO: "+inventoryRequest.getDataGeneral().getModel());

	  	if(inventoryRequest.getDataGeneral().getNumSerial() == null)
                    setNullNumSerial();
	  	        else setNumSerial(inventoryRequest.getDataGeneral().getNumSerial());
                logInstance.info("DATA: NUMERO_SERIE: "+inventoryRequest.getDataGeneral().getNumSerial());  
                
	  	if(inventoryRequest.getDataGeneral().getClassElement() == null)
                    setNullClassElement();
	  	        else setClassElement(inventoryRequest.getDataGeneral().getClassElement());
                logInstance.info("DATA CLASE_ELEMENTO: "+inventoryRequest.getDataGeneral().getClassElement());

	  	if(inventoryRequest.getDataGeneral().getCodSpecialLocation() == null)
                    setNullCodSpecialLocation();
	  	        else setCodSpecialLocation(inventoryRequest.getDataGeneral().getCodSpecialLocation());
                logInstance.info("DATA COD_UBICACION_SPECIAL: "+inventoryRequest.getDataGeneral().getCodSpecialLocation());   

	  	if(inventoryRequest.getDataGeneral().getCodState() == null)
                    setNullCodState();
	  	        else setCodState(inventoryRequest.getDataGeneral().getCodState());
                logInstance.info("CODIGO DE ESTADO: "+inventoryRequest.getDataGeneral().getCodState());

	  	if(inventoryRequest.getDataGeneral().getCompany() == null)
                    setNullCompany();
	  	        else setCompany(inventoryRequest.getDataGeneral().getCompany());
                logInstance.info("DATA:COMPANY: "+inventoryRequest.getDataGeneral().getCompany());                            

	  	// Element table is the last general field copied; after it, every general field has been
	  	// overwritten from the request.
	  	if(inventoryRequest.getDataGeneral().getElementTable() == null)
                    setNullElementTable();
	  	        else setElementTable(inventoryRequest.getDataGeneral().getElementTable());
                logInstance.info("DATA.TABLA_ELEMENTO: "+inventoryRequest.getDataGeneral().getElementTable());
                       	  	
	 /** Empezamos con las caracteristicas */
	 
	  Caracteristica caracter = null;
	 
	 // Reads technical records by index from 0 to getDataTechnicalCount() - 1; with a count of 0
	 // the loop does not run and the vector stays empty, and with a count of 2 it appends two
	 // entries at positions 0 and 1.
	 for(int i=0;i<inventoryRequest.getDataTechnicalCount();i++) {
		 // A fresh Caracteristica for each record, so entries never share state; idCharact is not
		 // copied from the request and stays an empty string.
		 caracter = new Caracteristica();
		 
		 // The same null-or-value copy as for the general fields, applied in turn to idRest,
		 // value, name, valFrom and valTo.
		 if(inventoryRequest.getDataTechnical(i).getIdRest() == null) 
		 	caracter.setNullIdRest();
		 	else caracter.setIdRest(inventoryRequest.getDataTechnical(i).getIdRest());
                 logInstance.info("DATA ID REST CARACT "+i+" : "+inventoryRequest.getDataTechnical(i).getIdRest());
		 	
		 // The request's characteristic value is stored in val, the field read back through
		 // getVal.
		 if(inventoryRequest.getDataTechnical(i).getCharacteristValue() == null)
		 	caracter.setNullVal();
		 	else caracter.setVal(inventoryRequest.getDataTechnical(i).getCharacteristValue());
                 logInstance.info("DATA: VALUE CARACT "+i+" : "+inventoryRequest.getDataTechnical(i).getCharacteristValue());	        	

		 if(inventoryRequest.getDataTechnical(i).getCharacteristName() == null)
                    caracter.setNullName();
	  	        else caracter.setName(inventoryRequest.getDataTechnical(i).getCharacteristName());     
                logInstance.info("DATA: NOMBRE CARACT "+i+" : "+inventoryRequest.getDataTechnical(i).getCharacteristName() );
                 
		 // From and to bounds are copied separately, so one can be null while the other holds a
		 // value.
		 if(inventoryRequest.getDataTechnical(i).getValueFrom() == null)
		 	caracter.setNullValFrom();
		 	else caracter.setValFrom(inventoryRequest.getDataTechnical(i).getValueFrom());
                 logInstance.info("DATA: VALOR DESDE: "+i+" : "+inventoryRequest.getDataTechnical(i).getValueFrom());	        	

		 if(inventoryRequest.getDataTechnical(i).getValueTo() == null)
		 	caracter.setNullValTo();
		 	else caracter.setValTo(inventoryRequest.getDataTechnical(i).getValueTo());
                 logInstance.info("DATA: VALOR HASTA: "+i+" : "+inventoryRequest.getDataTechnical(i).getValueTo());	        	                         

		 // Appended only after all five properties are set, which keeps the vector index equal to
		 // the request index.
		 caracteristicas.addElement(caracter);
	 }  
	  // Logged once, after all general and technical data has been copied.
	  logInstance.info("NOS VAMOS AL HELPER");       
  } 



	/**
	 * Metodo getCaracteristicas
	 * 
	 * @return Devuleve un vector con las caracteristicas
	 */
  public Vector getCaracteristicas(){
	// Returns the live Vector; when filled by the request constructor its elements are
	// Caracteristica objects, and because the Vector is raw, readers must cast them.
	return caracteristicas;
}
   /**
    * Devuleve el tipo de elemento
    */
   public String getTypeElement () {
      return typeElement;
   }
   /**
    * Establece el tipo de elemento
    */
   public void setTypeElement (String _typeElement) {
      typeElement = _typeElement;
   }
   /**
    * Establece el tipo de elemento a null
    */
   public void setNullTypeElement () {
      // After this call getTypeElement returns null rather than an empty string, which is the same
      // result the request constructor gives for a missing type.
      typeElement = null;
   }

   /**
    * Devuleve el codInventory
    */
   public String getCodInventory () {
      return codInventory;
   }
   /**
    * Establece el codInventory
    */
   public void setCodInventory (String _codInventory) {
      codInventory = _codInventory;
   }
   /**
    * Establece el codInventory a null
    */
   public void setNullCodInventory () {
      codInventory = null;
   }

   /**
    * Devuleve el nameInventory
    */
   public String getNameInventory () {
      return nameInventory;
   }
   /**
    * Establece el nameInventory
    */
   public void setNameInventory (String _nameInventory) {
      nameInventory = _nameInventory;
   }
   /**
    * Establece el nameInventory a null
    */
   public void setNullNameInventory () {
      nameInventory = null;
   }

   /**
    * Devuleve el item
    */
   public String getItem () {
      return item;
   }
   /**
    * Establece el item
    */
   public void setItem (String _item) {
      item = _item;
   }
   /**
    * Establece el item a null
    */
   public void setNullItem () {
      item = null;
   }

   /**
    * Devuleve el maker
    */
   public String getMaker () {
      return maker;
   }
   /**
    * Establece el maker
    */
   public void setMaker (String _maker) {
      maker = _maker;
   }
   /**
    * Establece el maker a null
    */
   public void setNullMaker () {
      maker = null;
   }

   /**
    * Devuleve el mark
    */
   public String getMark () {
      return mark;
   }
   /**
    * Establece el mark
    */
   public void setMark (String _mark) {
      mark = _mark;
   }
   /**
    * Establece el mark a null
    */
   public void setNullMark () {
      mark = null;
   }

   /**
    * Devuleve el model
    */
   public String getModel () {
      return model;
   }
   /**
    * Establece el model
    */
   public void setModel (String _model) {
      model = _model;
   }
   /**
    * Establece el model a null
    */
   public void setNullModel () {
      // Like every setNull method, this writes only this field and leaves the other fields and the
      // characteristics unchanged.
      model = null;
   }

   /**
    * Devuleve el numSerial
    */
   public String getNumSerial () {
      return numSerial;
   }
   /**
    * Establece el numSerial
    */
   public void setNumSerial (String _numSerial) {
      numSerial = _numSerial;
   }
   /**
    * Establece el numSerial a null
    */
   public void setNullNumSerial () {
      numSerial = null;
   }

   /**
    * Devuleve el classElement
    */
   public String getClassElement () {
      return classElement;
   }
   /**
    * Establece el classElement
    */
   public void setClassElement (String _classElement) {
      classElement = _classElement;
   }
   /**
    * Establece el classElement a null
    */
   public void setNullClassElement () {
      classElement = null;
   }


   /**
    * Devuleve el codSpecialLocation
    */
   public String getCodSpecialLocation () {
      return codSpecialLocation;
   }
   /**
    * Establece el codSpecialLocation
    */
   public void setCodSpecialLocation (String _codSpecialLocation) {
      codSpecialLocation = _codSpecialLocation;
   }
   /**
    * Establece el codSpecialLocation a null
    */
   public void setNullCodSpecialLocation () {
      codSpecialLocation = null;
   }


   /**
    * Devuleve el company
    */
   public String getCompany () {
      return company;
   }
   /**
    * Establece el company
    */
   public void setCompany (String _company) {
      company = _company;
   }
   /**
    * Establece el company a null
    */
   public void setNullCompany () {
      company = null;
   }

   /**
    * Devuleve el cod State
    */
   public String getCodState () {
      // Returns an empty string if nothing ever set the state, null if setNullCodState or a
      // request without a state set it, and otherwise the stored code.
      return codState;
   }
   /**
    * Establece el cod State
    */
   public void setCodState(String _codState) {
      codState = _codState;
   }
   /**
    * Establece el cod State a null
    */
   public void setNullCodState() {
      codState = null;
   }

   /**
    * Devuleve el Element Table
    */
   public String getElementTable () {
      // Has the same three possible results as the other getters: an empty string, null, or the
      // value copied from the request.
      return elementTable;
   }
   /**
    * Establece el Element Table
    */
   public void setElementTable(String _elementTable) {
      elementTable = _elementTable;
   }
   /**
    * Establece el Element Table a null
    */
   public void setNullElementTable() {
      elementTable = null;
   }   
}
