package com.cydenex.ocen.man.maint_exec.domain;

/**
  * Holds the data of a cost document.
  */
class Documents {
    /**
     * Nothing is set here; the string fields stay null and the numeric fields stay 0 until their
     * setters are called.
     */
    public Documents (){  
    }
  /**
    * Sets the document number.
    * @param strDocument Document number.
    */    
  public final void setDocument(String strDocument){
    _strDocument = strDocument;
  }
  /**
    * Sets the document type.
    * @param strDocType Document type.
    */  
  public final void setDocumentType(String strDocType){
    _strDocType = strDocType;
  }
  /**
    * Sets the document amount.
    * @param amount Amount.
    */  
  public final void setAmount(long amount){
    // Amount is a whole number (long), while the import value is a double, so the two are stored
    // and read separately.
    _amount = amount;
  }
  /**
    * Sets the document import.
    * @param importt Import.
    */
  public final void setImport(double importt){
    _import = importt;
  }
  /**
    * Gets the document number.
    * @return String that represents the document number.
    */  
  public final String getDocument(){
    return _strDocument;
  }
  /**
    * Gets the document type. 
    * @return String that represents the document type.
    */
  public final String getDocumentType(){   
    return _strDocType;
  }
  /**
    * Gets the document amount.
    * @return long value that represents the document amount.
    */
  public final long getAmount(){
    return _amount;
  }
  /**
    * Gets the document import.
    * @return double value that represents the document import.
    */  
  public final double getImport(){
    return _import;  
  }

  /**
   * These fields are package-private, so classes in this package can read or write them without
   * going through the setters.
   */
  String _strDocument;
  String _strDocType;
  long _amount;
  double _import;
}
