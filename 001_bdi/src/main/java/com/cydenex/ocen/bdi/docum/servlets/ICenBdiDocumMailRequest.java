/*
 * Declares the request for a mail action on one document, which carries only the document's
 * numeric id, and the structure that parses it. The constructor appends the single id_docum
 * definition, and getIdDocum reads it back at the offset that call returned.
 */
package com.cydenex.ocen.bdi.docum.servlets;

public interface ICenBdiDocumMailRequest
    extends isf.servlets.Request,
            isf.servlets.IValidable
{
  /**
   * Identificador del documento
   * @return Identificador del documento
   */
  public  Long getIdDocum()
    throws isf.servlets.InvalidRequest;

  /**
   * Estructura con todos los miembros para recibir por parte del usuario.
   */
  public static class __CenBdiDocumMail__
    extends isf.servlets.ExchangeStructure
  {
    protected __CenBdiDocumMail__(
          String strName,
          boolean bRepeatable,
          boolean bMandatory
    )
    {
      super(strName, bMandatory, bRepeatable);
      isf.servlets.ExchangeVariable[] simpleDefinitions =
      {
          new isf.servlets.ExchangeVariable_Long("id_docum", "Id del documento")
      };
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public __CenBdiDocumMail__()
    {
      this("CenBdiDocumMail", false, false);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    public  Long getIdDocum()
      throws isf.servlets.InvalidRequest
    {
      // Offset + 0 is id_docum, the only definition appended. The inherited simpleDefinitions
      // field is read here, not the constructor's local array.
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }

    private int nInitialSimpleDefinition;
  }
}
