package com.cydenex.ocen.bdi.docum.servlets;

/**
 * Mantenimiento de entidades asociadas a un documento.
 * @see ICenBdiDocAssociationRequest
 */
public interface ICenBdiDocAssociationResult
    extends isf.servlets.Result,
            isf.servlets.IValidable
{
  /**
   * Identificador del documento la asociaci\u00F4n
   * @param idDocum Identificador del documento la asociaci\u00F4n
   */
  public void setIdDocum(Long idDocum)
    throws isf.servlets.InvalidResult;

  /**
   * Estructura con todos los miembros para enviar al usuario.
   */
  public static class __CenBdiDocAssociation__
    extends isf.servlets.ExchangeStructure
  {
    /**
     * The result carries a single field, id_docum, at offset 0 of its simple block. As in the
     * request, the flags are passed on as mandatory then repeatable.
     */
    protected __CenBdiDocAssociation__(
          String strName,
          boolean bRepeatable,
          boolean bMandatory
    )
    {
      super(strName, bMandatory, bRepeatable);
      isf.servlets.ExchangeVariable[] simpleDefinitions =
      {
          new isf.servlets.ExchangeVariable_Long("id_docum", "Id del documento", true)
      };
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public __CenBdiDocAssociation__()
    {
      this("CenBdiDocAssociation", false, false);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    public void setIdDocum(Long idDocum)
      throws isf.servlets.InvalidResult
    {
      // The value is written first, then updateSimpleStructure runs on the same definition. Both
      // steps must use the same offset.
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], idDocum);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
    }

    private int nInitialSimpleDefinition;
  }
}
