/*
 * Reads an incoming concessions-modify request from an XML document and exposes its values as
 * typed getters. The constructor and setDocument both call initialize, which builds a fresh
 * holder, registers a StructureArrangerDOMImpl3 on it and fills the holder from the document's
 * root element. Every getter then reads from that holder, and validateMandatoryFields gets the
 * same arranger back through readArranger to check the top-level structure. Scalar fields are
 * present when their getter returns non-null without throwing, while the repeated groups
 * Instalacion, Municipio and Documento report count, items and presence straight from the holder.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

/**
 * The class only reads: it has getters and exists checks but no setters, so every value comes from
 * the document it was given.
 */
public class CenBdiRegDocConcessionsModifyRequestDOMImpl  extends RequestDOMImp   implements ICenBdiRegDocConcessionsModifyRequest     {

   /**
    * Holder of the parsed request, replaced by initialize on each constructor or setDocument call;
    * all getters and validation go through whichever instance is current.
    */
   private ICenBdiRegDocConcessionsModifyRequest.__CenBdiRegDocConcessionsModify__ mainObject;

   /**
    * Parsing happens eagerly here, so a value with a bad format makes construction fail with a
    * RuntimeException instead of a checked exception.
    */
   public CenBdiRegDocConcessionsModifyRequestDOMImpl(Document fromDocument)  {
      super(fromDocument);
      initialize();
   }

   @Override
   public final void setDocument(Document doc)  {
      super.setDocument(doc);
      initialize();
   }

   /**
    * The arranger is registered with writeArranger before filling so that readArranger in
    * validateMandatoryFields returns this same arranger; the holder is then filled from the root
    * element.
    */
   private void initialize()  {
      mainObject=new ICenBdiRegDocConcessionsModifyRequest.__CenBdiRegDocConcessionsModify__();
      try {
         StructureArrangerDOMImpl arranger=new StructureArrangerDOMImpl3(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }
      catch (InvalidValueFormatException e2)  {
         // Only the message is kept; the original InvalidValueFormatException and its stack trace
         // are not attached as the cause.
         throw new RuntimeException(e2.getMessage());
      }

   }

   /**
    * Parsing does not run this check, so callers must invoke it themselves; it may throw
    * MissingMandatoryFieldException or InvalidValueFormatException. The cast holds because
    * initialize stored a StructureArrangerDOMImpl3 that it assigned to a StructureArrangerDOMImpl
    * variable.
    */
   public void validateMandatoryFields()  throws MissingMandatoryFieldException,InvalidValueFormatException {
      ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
   }


/**
 * Each repeated group is read as a count plus indexed access, both answered by the holder; this
 * class does not check the index itself, so any out-of-range handling happens in the holder.
 */
public int getInstalacionCount() throws InvalidRequest {
         return mainObject.getInstalacionCount();
}

public ICenBdiRegDocConcessionsModifyRequest.Instalacion getInstalacion(int index) throws InvalidRequest {
          return mainObject.getInstalacion(index);
}

/**
 * For repeated groups the holder decides presence itself, unlike the scalar exists methods below,
 * which infer presence from a null getter result.
 */
public boolean existsInstalacion()  {
        return mainObject.existsInstalacion();
}

public int getMunicipioCount() throws InvalidRequest {
         return mainObject.getMunicipioCount();
}

public ICenBdiRegDocConcessionsModifyRequest.Municipio getMunicipio(int index) throws InvalidRequest {
          return mainObject.getMunicipio(index);
}

public boolean existsMunicipio()  {
        return mainObject.existsMunicipio();
}

public int getDocumentoCount() throws InvalidRequest {
         return mainObject.getDocumentoCount();
}

public ICenBdiRegDocConcessionsModifyRequest.Documento getDocumento(int index) throws InvalidRequest {
          return mainObject.getDocumento(index);
}

public boolean existsDocumento()  {
        return mainObject.existsDocumento();
}

/**
 * Scalar getters return boxed types, which lets null act as the not-present marker that the
 * matching exists methods test.
 */
public java.lang.Long getIdConcesion() throws InvalidRequest {
         return mainObject.getIdConcesion();
}

/**
 * Every scalar exists method follows this pattern: it is true only when the getter returns
 * non-null without throwing. An InvalidRequest is swallowed, so a value the holder rejects reports
 * false just like a missing one; for example, a getter result of 42L gives true, while null or a
 * thrown InvalidRequest gives false.
 */
public boolean existsIdConcesion()  {
      try {
         return getIdConcesion() != null;
      }
      catch (InvalidRequest e)  {
         return false;
      }
}

public java.lang.String getConcesion() throws InvalidRequest {
         return mainObject.getConcesion();
}

public boolean existsConcesion()  {
      try {
         return getConcesion() != null;
      }
      catch (InvalidRequest e)  {
         return false;
      }
}

public java.lang.Long getOptLock() throws InvalidRequest {
         return mainObject.getOptLock();
}

public boolean existsOptLock()  {
      try {
         return getOptLock() != null;
      }
      catch (InvalidRequest e)  {
         return false;
      }
}

public java.lang.String getLocalizacion() throws InvalidRequest {
         return mainObject.getLocalizacion();
}

public boolean existsLocalizacion()  {
      try {
         return getLocalizacion() != null;
      }
      catch (InvalidRequest e)  {
         return false;
      }
}

public java.lang.String getDocOficial() throws InvalidRequest {
         return mainObject.getDocOficial();
}

public boolean existsDocOficial()  {
      try {
         return getDocOficial() != null;
      }
      catch (InvalidRequest e)  {
         return false;
      }
}

public java.lang.Long getIdElemento() throws InvalidRequest {
         return mainObject.getIdElemento();
}

public boolean existsIdElemento()  {
      try {
         return getIdElemento() != null;
      }
      catch (InvalidRequest e)  {
         return false;
      }
}

/**
 * Date fields come back as java.util.Date objects produced by the holder, and their exists check
 * uses the same null test as the other scalars.
 */
public java.util.Date getFecComputo() throws InvalidRequest {
         return mainObject.getFecComputo();
}

public boolean existsFecComputo()  {
      try {
         return getFecComputo() != null;
      }
      catch (InvalidRequest e)  {
         return false;
      }
}

public java.lang.Long getPeriodo() throws InvalidRequest {
         return mainObject.getPeriodo();
}

public boolean existsPeriodo()  {
      try {
         return getPeriodo() != null;
      }
      catch (InvalidRequest e)  {
         return false;
      }
}

public java.util.Date getFecCaducidad() throws InvalidRequest {
         return mainObject.getFecCaducidad();
}

public boolean existsFecCaducidad()  {
      try {
         return getFecCaducidad() != null;
      }
      catch (InvalidRequest e)  {
         return false;
      }
}

public java.util.Date getFecOtorgamiento() throws InvalidRequest {
         return mainObject.getFecOtorgamiento();
}

public boolean existsFecOtorgamiento()  {
      try {
         return getFecOtorgamiento() != null;
      }
      catch (InvalidRequest e)  {
         return false;
      }
}

public java.lang.String getTitLegal() throws InvalidRequest {
         return mainObject.getTitLegal();
}

public boolean existsTitLegal()  {
      try {
         return getTitLegal() != null;
      }
      catch (InvalidRequest e)  {
         return false;
      }
}

public java.lang.String getTitAdministrativo() throws InvalidRequest {
         return mainObject.getTitAdministrativo();
}

public boolean existsTitAdministrativo()  {
      try {
         return getTitAdministrativo() != null;
      }
      catch (InvalidRequest e)  {
         return false;
      }
}

public java.lang.String getConfederacionHidro() throws InvalidRequest {
         return mainObject.getConfederacionHidro();
}

public boolean existsConfederacionHidro()  {
      try {
         return getConfederacionHidro() != null;
      }
      catch (InvalidRequest e)  {
         return false;
      }
}

public java.lang.String getCuenca() throws InvalidRequest {
         return mainObject.getCuenca();
}

public boolean existsCuenca()  {
      try {
         return getCuenca() != null;
      }
      catch (InvalidRequest e)  {
         return false;
      }
}

public java.lang.String getRioPrincipal() throws InvalidRequest {
         return mainObject.getRioPrincipal();
}

public boolean existsRioPrincipal()  {
      try {
         return getRioPrincipal() != null;
      }
      catch (InvalidRequest e)  {
         return false;
      }
}

public java.lang.String getRioSecundario() throws InvalidRequest {
         return mainObject.getRioSecundario();
}

public boolean existsRioSecundario()  {
      try {
         return getRioSecundario() != null;
      }
      catch (InvalidRequest e)  {
         return false;
      }
}

/**
 * The Toma and Rest fields come in two numbered sets, 1 and 2, each with X, Y and Z as Double and
 * Uso as Long; each getter reads its own holder field.
 */
public java.lang.Double getTomaX1() throws InvalidRequest {
         return mainObject.getTomaX1();
}

public boolean existsTomaX1()  {
      try {
         return getTomaX1() != null;
      }
      catch (InvalidRequest e)  {
         return false;
      }
}

public java.lang.Double getTomaY1() throws InvalidRequest {
         return mainObject.getTomaY1();
}

public boolean existsTomaY1()  {
      try {
         return getTomaY1() != null;
      }
      catch (InvalidRequest e)  {
         return false;
      }
}

public java.lang.Double getTomaZ1() throws InvalidRequest {
         return mainObject.getTomaZ1();
}

public boolean existsTomaZ1()  {
      try {
         return getTomaZ1() != null;
      }
      catch (InvalidRequest e)  {
         return false;
      }
}

public java.lang.Long getTomaUso1() throws InvalidRequest {
         return mainObject.getTomaUso1();
}

public boolean existsTomaUso1()  {
      try {
         return getTomaUso1() != null;
      }
      catch (InvalidRequest e)  {
         return false;
      }
}

public java.lang.Double getRestX1() throws InvalidRequest {
         return mainObject.getRestX1();
}

public boolean existsRestX1()  {
      try {
         return getRestX1() != null;
      }
      catch (InvalidRequest e)  {
         return false;
      }
}

public java.lang.Double getRestY1() throws InvalidRequest {
         return mainObject.getRestY1();
}

public boolean existsRestY1()  {
      try {
         return getRestY1() != null;
      }
      catch (InvalidRequest e)  {
         return false;
      }
}

public java.lang.Double getRestZ1() throws InvalidRequest {
         return mainObject.getRestZ1();
}

public boolean existsRestZ1()  {
      try {
         return getRestZ1() != null;
      }
      catch (InvalidRequest e)  {
         return false;
      }
}

public java.lang.Long getRestUso1() throws InvalidRequest {
         return mainObject.getRestUso1();
}

public boolean existsRestUso1()  {
      try {
         return getRestUso1() != null;
      }
      catch (InvalidRequest e)  {
         return false;
      }
}

/**
 * The set 2 getters mirror set 1 exactly but read separate holder fields, so having one set
 * present says nothing about the other.
 */
public java.lang.Double getTomaX2() throws InvalidRequest {
         return mainObject.getTomaX2();
}

public boolean existsTomaX2()  {
      try {
         return getTomaX2() != null;
      }
      catch (InvalidRequest e)  {
         return false;
      }
}

public java.lang.Double getTomaY2() throws InvalidRequest {
         return mainObject.getTomaY2();
}

public boolean existsTomaY2()  {
      try {
         return getTomaY2() != null;
      }
      catch (InvalidRequest e)  {
         return false;
      }
}

public java.lang.Double getTomaZ2() throws InvalidRequest {
         return mainObject.getTomaZ2();
}

public boolean existsTomaZ2()  {
      try {
         return getTomaZ2() != null;
      }
      catch (InvalidRequest e)  {
         return false;
      }
}

public java.lang.Long getTomaUso2() throws InvalidRequest {
         return mainObject.getTomaUso2();
}

public boolean existsTomaUso2()  {
      try {
         return getTomaUso2() != null;
      }
      catch (InvalidRequest e)  {
         return false;
      }
}

public java.lang.Double getRestX2() throws InvalidRequest {
         return mainObject.getRestX2();
}

public boolean existsRestX2()  {
      try {
         return getRestX2() != null;
      }
      catch (InvalidRequest e)  {
         return false;
      }
}

public java.lang.Double getRestY2() throws InvalidRequest {
         return mainObject.getRestY2();
}

public boolean existsRestY2()  {
      try {
         return getRestY2() != null;
      }
      catch (InvalidRequest e)  {
         return false;
      }
}

public java.lang.Double getRestZ2() throws InvalidRequest {
         return mainObject.getRestZ2();
}

public boolean existsRestZ2()  {
      try {
         return getRestZ2() != null;
      }
      catch (InvalidRequest e)  {
         return false;
      }
}

public java.lang.Long getRestUso2() throws InvalidRequest {
         return mainObject.getRestUso2();
}

public boolean existsRestUso2()  {
      try {
         return getRestUso2() != null;
      }
      catch (InvalidRequest e)  {
         return false;
      }
}

public java.lang.String getUsos() throws InvalidRequest {
         return mainObject.getUsos();
}

public boolean existsUsos()  {
      try {
         return getUsos() != null;
      }
      catch (InvalidRequest e)  {
         return false;
      }
}

public java.lang.String getEstAdministrativo() throws InvalidRequest {
         return mainObject.getEstAdministrativo();
}

public boolean existsEstAdministrativo()  {
      try {
         return getEstAdministrativo() != null;
      }
      catch (InvalidRequest e)  {
         return false;
      }
}

public java.lang.String getEstLegal() throws InvalidRequest {
         return mainObject.getEstLegal();
}

public boolean existsEstLegal()  {
      try {
         return getEstLegal() != null;
      }
      catch (InvalidRequest e)  {
         return false;
      }
}

/**
 * These numeric fields are Double rather than Long, so callers unboxing them must handle both null
 * and fractional values.
 */
public java.lang.Double getCTurbina() throws InvalidRequest {
         return mainObject.getCTurbina();
}

public boolean existsCTurbina()  {
      try {
         return getCTurbina() != null;
      }
      catch (InvalidRequest e)  {
         return false;
      }
}

public java.lang.Double getCBomba() throws InvalidRequest {
         return mainObject.getCBomba();
}

public boolean existsCBomba()  {
      try {
         return getCBomba() != null;
      }
      catch (InvalidRequest e)  {
         return false;
      }
}

public java.lang.Double getCEcologico() throws InvalidRequest {
         return mainObject.getCEcologico();
}

public boolean existsCEcologico()  {
      try {
         return getCEcologico() != null;
      }
      catch (InvalidRequest e)  {
         return false;
      }
}

public java.lang.Double getSaltoBMax() throws InvalidRequest {
         return mainObject.getSaltoBMax();
}

public boolean existsSaltoBMax()  {
      try {
         return getSaltoBMax() != null;
      }
      catch (InvalidRequest e)  {
         return false;
      }
}

public java.lang.Double getSaltoBMin() throws InvalidRequest {
         return mainObject.getSaltoBMin();
}

public boolean existsSaltoBMin()  {
      try {
         return getSaltoBMin() != null;
      }
      catch (InvalidRequest e)  {
         return false;
      }
}

/**
 * Text fields such as this one are returned as the holder gives them; the exists check tests only
 * for null, so an empty string still counts as present.
 */
public java.lang.String getCondicionado() throws InvalidRequest {
         return mainObject.getCondicionado();
}

public boolean existsCondicionado()  {
      try {
         return getCondicionado() != null;
      }
      catch (InvalidRequest e)  {
         return false;
      }
}

public java.lang.String getObservaciones() throws InvalidRequest {
         return mainObject.getObservaciones();
}

public boolean existsObservaciones()  {
      try {
         return getObservaciones() != null;
      }
      catch (InvalidRequest e)  {
         return false;
      }
}
}
