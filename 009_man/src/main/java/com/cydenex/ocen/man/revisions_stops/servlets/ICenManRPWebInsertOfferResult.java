/*
 * Describes the layout of the offer-insert result, which carries the two Long values id_oferta and
 * id_ofer_contrat back to the caller. It mirrors the request's top-level fields but declares no
 * child structures. Each setter writes its value into the matching schema slot, then calls
 * updateSimpleStructure for that slot.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

public interface ICenManRPWebInsertOfferResult extends isf.servlets.Result, isf.servlets.IValidable {
  void setIdOferta(java.lang.Long id_oferta) throws isf.servlets.InvalidResult;
  void setIdOferContrat(java.lang.Long id_ofer_contrat) throws isf.servlets.InvalidResult;

  class __CenManRPWebInsertOffer__ extends isf.servlets.ExchangeStructure {
    /* data attributes */
    private int nInitialSimpleDefinition;

    protected __CenManRPWebInsertOffer__(java.lang.String strName,boolean bRepeatable,boolean bMandatory){
      super(strName,bMandatory,bRepeatable);
      isf.servlets.ExchangeVariable simpleDefinitions[] = new isf.servlets.ExchangeVariable[] {
	  new isf.servlets.ExchangeVariable_Long("id_oferta", "", true),
	  new isf.servlets.ExchangeVariable_Long("id_ofer_contrat", "Código del contratista para esta oferta", true)
      };
      // The setters add +0 and +1 to this offset, so the array order above fixes which setter
      // fills which field.
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public __CenManRPWebInsertOffer__(){
      this("CenMan_RP_Web_insertOffer",false,false);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    /* setData Functions */
    public void setIdOferta(java.lang.Long id_oferta) throws isf.servlets.InvalidResult{
      // The write comes before updateSimpleStructure on the same slot; +0 is id_oferta.
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],id_oferta);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
    }

    public void setIdOferContrat(java.lang.Long id_ofer_contrat) throws isf.servlets.InvalidResult{
      // Slot +1, id_ofer_contrat, written and then updated in the same order as setIdOferta.
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1],id_ofer_contrat);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
    }
  }
}
