/*
 * Reads a request document into a nested exchange structure when a document is set, and exposes
 * four items from it: a ListaOts structure, a connection-node code, a connection-node id and a
 * company id, each with a presence check. Parsing happens once in initialize, and the getters only
 * read the filled structure.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Request view of an XML document. The structure is parsed from the root element as soon as a
 * document is supplied.
 */
public class CenmanEmGetElemAgrupacionRequestDOMImpl extends RequestDOMImp implements ICenmanEmGetElemAgrupacionRequest{

   private ICenmanEmGetElemAgrupacionRequest.__CenmanEmGetElemAgrupacion__ mainObject;
   public CenmanEmGetElemAgrupacionRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenmanEmGetElemAgrupacionRequest.__CenmanEmGetElemAgrupacion__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         // A value that fails its format check stops parsing here.
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // Becomes unchecked and keeps only the message, so callers of the constructor or
         // setDocument see a RuntimeException.
         throw new RuntimeException(ex.getMessage());
      }
   }
   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
   }

   public ListaOts getListaOts() throws InvalidRequest{
      return mainObject.getListaOts();
   }
   public boolean existsListaOts(){
      return mainObject.existsListaOts();
   }
   public String getCodNodoConexion() throws InvalidRequest{
      return mainObject.getCodNodoConexion();
   }
   public boolean existsCodNodoConexion(){
      return mainObject.existsCodNodoConexion();
   }
   public long getIdNodoConexion() throws InvalidRequest{
      // A primitive long cannot be null, so existsIdNodoConexion is the only way to learn that the
      // value is absent.
      return mainObject.getIdNodoConexion();
   }
   public boolean existsIdNodoConexion(){
      return mainObject.existsIdNodoConexion();
   }
   public Long getIdCompany() throws InvalidRequest{
      // Boxed, unlike the node id; unboxing a null result into a long throws NullPointerException.
      return mainObject.getIdCompany();
   }
   public boolean existsIdCompany(){
      return mainObject.existsIdCompany();
   }

}
