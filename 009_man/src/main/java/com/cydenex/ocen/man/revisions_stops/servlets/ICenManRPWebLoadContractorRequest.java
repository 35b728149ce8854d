/*
 * Describes the layout of a contractor-load request: a top-level structure with no simple fields
 * holding one ContractData child of three String fields. The top level reads only instance 0 of
 * that child. ContractData reads each string at the offset returned when its schema was appended
 * plus the field's position.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

public interface ICenManRPWebLoadContractorRequest extends isf.servlets.Request, isf.servlets.IValidable {
  com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPWebLoadContractorRequest.ContractData getContractData() throws isf.servlets.InvalidRequest;

  class __CenManRPWebLoadContractor__ extends isf.servlets.ExchangeStructure {
    /* data attributes */
    private int nInitialComplexDefinition;

    protected __CenManRPWebLoadContractor__(java.lang.String strName,boolean bRepeatable,boolean bMandatory){
      super(strName,bMandatory,bRepeatable);
      isf.servlets.ExchangeStructure complexDefinitions[] = new isf.servlets.ExchangeStructure[] {
          new com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPWebLoadContractorRequest.ContractData()
      };
      // ContractData is the only complex definition, at slot +0.
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __CenManRPWebLoadContractor__(){
      this("CenMan_RP_Web_loadContractor",false,false);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    /* readData Functions */
    public com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPWebLoadContractorRequest.ContractData getContractData() throws isf.servlets.InvalidRequest{
      // Reads instance 0 only, with no count accessor, so no method here reaches later
      // ContractData instances.
      return (com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPWebLoadContractorRequest.ContractData) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }
  }

  /**
   * Holds cod_userRACF at +0, sin_RACF at +1 and pass_userSinRACF at +2, all read as String.
   */
  class ContractData extends isf.servlets.ExchangeStructure {
    /* data attributes */
    private int nInitialSimpleDefinition;

    protected ContractData(java.lang.String strName,boolean bRepeatable,boolean bMandatory){
      super(strName,bMandatory,bRepeatable);
      isf.servlets.ExchangeVariable simpleDefinitions[] = new isf.servlets.ExchangeVariable[] {
	  new isf.servlets.ExchangeVariable_String("cod_userRACF", "Código del contratista", true),
	  new isf.servlets.ExchangeVariable_String("sin_RACF", "1 indica que no hay racf"),
	  new isf.servlets.ExchangeVariable_String("pass_userSinRACF", "Password del contratista")
      };
      // The three getters add +0, +1 and +2 to this offset, so reordering the array above changes
      // which value each getter returns.
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public ContractData(){
      // Name "contractData" with repeatable and mandatory both false.
      this("contractData",false,false);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    /* readData Functions */
    public java.lang.String getCodUserRACF() throws isf.servlets.InvalidRequest{
      return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
    }

    public java.lang.String getSinRACF() throws isf.servlets.InvalidRequest{
      // Returns sin_RACF as a raw String; nothing in this class interprets its value.
      return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
    }

    public java.lang.String getPassUserSinRACF() throws isf.servlets.InvalidRequest{
      return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false);
    }
  }
}
