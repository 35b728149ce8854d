/*
 * Wraps an incoming DOM request document for the new-or-modify operation on `__NewModifyPrevPay__`
 * data and exposes its fields as typed accessors. The constructor and every `setDocument` call run
 * `initialize`. It builds a fresh `__NewModifyPrevPay__` holder, attaches a
 * `StructureArrangerDOMImpl` to it and fills it from the document's root element, so the holder
 * matches the current document. Each getter and setter delegates to that holder.
 * `validateMandatoryFields` fetches the same arranger back and runs only when called, since
 * loading does not invoke it. `toResult` wraps this request's document in a generic
 * `ResultDOMImpl`.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_prev;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class NewModifyPrevPayExtendedRequestDOMImpl extends RequestDOMImp implements INewModifyPrevPayExtendedRequest
{
   /**
    * Replaced by a new instance on every `initialize`, so values loaded from an earlier document
    * do not carry over after `setDocument`.
    */
   private __NewModifyPrevPay__ mainObject;

   public NewModifyPrevPayExtendedRequestDOMImpl (Document document)
   {
      // `initialize` must run after `super(document)` because it reads `getDocument()` to find the
      // root element.
      super (document);
      initialize ();
   }

   /**
    * Declared `final` so the reload cannot be bypassed by an override; changing the document
    * without rerunning `initialize` would leave `mainObject` filled from the previous document.
    */
   public final void setDocument (Document document)
   {
      super.setDocument (document);
      initialize ();
   }

   private void initialize ()
   {
      mainObject = new __NewModifyPrevPay__ ();
      try {
         // The flags `(true, true)` differ from the `(false, true)` used by the result classes and
         // the `(true, false)` used by the `PreLoadsImput` and `UpdatePrevPay` requests; their
         // effect is defined inside `StructureArrangerDOMImpl`.
         StructureArrangerDOMImpl arranger= new StructureArrangerDOMImpl(mainObject, true, true);
         // Storing the arranger on the holder is what lets `validateMandatoryFields` reach it
         // later through `readArranger`.
         mainObject.writeArranger(arranger);
         // Parsing happens here, at construction time, so a malformed value fails the constructor
         // or `setDocument` rather than a later getter.
         arranger.fillFromNode(getDocument().getDocumentElement());
      }
      catch (InvalidValueFormatException e) {
         // Rethrown unchecked because neither the constructor nor `setDocument` declares checked
         // exceptions; only the message text is passed on, not the exception object.
         throw new RuntimeException (e.getMessage());
      }
   }

   public void validateMandatoryFields () throws MissingMandatoryFieldException, InvalidValueFormatException
   {
      // The cast holds because `initialize` always stores a `StructureArrangerDOMImpl` on this
      // holder.
      StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger ();
      arranger.validateTopMostStruct ();
   }

   /**
    * The four list accessors return nested structures of the request interface as the holder
    * provides them; setters forward the given object without any checks here.
    */
   public INewModifyPrevPayExtendedRequest.ConceptsList getConceptsList () throws InvalidRequest
   {
      return mainObject.getConceptsList ();
   }

   public void setConceptsList (INewModifyPrevPayExtendedRequest.ConceptsList cConceptsList) throws InvalidResult
   {
   	mainObject.setConceptsList (cConceptsList);
   }

   public INewModifyPrevPayExtendedRequest.CurrencyList getCurrencyList () throws InvalidRequest
   {
      return mainObject.getCurrencyList ();
   }

   public void setCurrencyList (INewModifyPrevPayExtendedRequest.CurrencyList cCurrencyList) throws InvalidResult
   {
   	mainObject.setCurrencyList (cCurrencyList);
   }

   public INewModifyPrevPayExtendedRequest.StoresList getStoresList () throws InvalidRequest
   {
      return mainObject.getStoresList ();
   }

   public void setStoresList (INewModifyPrevPayExtendedRequest.StoresList cStoresList) throws InvalidResult
   {
   	mainObject.setStoresList (cStoresList);
   }

   public INewModifyPrevPayExtendedRequest.PvpgServList getPvpgServList () throws InvalidRequest
   {
      return mainObject.getPvpgServList ();
   }

   public void setPvpgServList (INewModifyPrevPayExtendedRequest.PvpgServList cPvpgServList) throws InvalidResult
   {
   	mainObject.setPvpgServList (cPvpgServList);
   }

   /**
    * Boxed `Long`, unlike the primitive `long` fields below, so this accessor can carry `null`
    * where the holder has no value.
    */
   public Long getNPrevisPago () throws InvalidRequest
   {
		return(mainObject.getNPrevisPago ());
   }

   public void setNPrevisPago (Long cnPrevisPago)
      throws InvalidResult 
   {
		mainObject.setNPrevisPago(cnPrevisPago);
   }
   
   public Long getOptimistLock () throws InvalidRequest
   {
		return(mainObject.getOptimistLock ());
   }

   public void setOptimistLock (Long cOptimistLock)
      throws InvalidResult 
   {
		mainObject.setOptimistLock(cOptimistLock);
   }

   public String getCodTipoRevision () throws InvalidRequest
   {
		return(mainObject.getCodTipoRevision ());
   }

   public void setCodTipoRevision (String cCodTipoRevision) throws InvalidResult 
   {
		mainObject.setCodTipoRevision(cCodTipoRevision);
   }

   /**
    * Primitive return types such as this `boolean` and the `long` accessors cannot report an
    * absent value as `null`, unlike the `Long`, `Double` and `String` accessors.
    */
   public boolean getContabilizada () throws InvalidRequest
   {
		return(mainObject.getContabilizada ());
   }

   public void setContabilizada (boolean cContabilizada) throws InvalidResult 
   {
		mainObject.setContabilizada(cContabilizada);
   }

   public long getNUnidadSumin () throws InvalidRequest
   {
		return(mainObject.getNUnidadSumin ());
   }

   public void setNUnidadSumin (long cNUnidadSumin)
      throws InvalidResult 
   {
		mainObject.setNUnidadSumin(cNUnidadSumin);
   }

   public long getNMoneda () throws InvalidRequest
   {
		return(mainObject.getNMoneda ());
   }

   public void setNMoneda (long cNMoneda)
      throws InvalidResult 
   {
		mainObject.setNMoneda(cNMoneda);
   }

   public String getCodEstadoContab () throws InvalidRequest
   {
		return(mainObject.getCodEstadoContab ());
   }

   public void setCodEstadoContab (String cCodEstadoContab)
      throws InvalidResult 
   {
		mainObject.setCodEstadoContab(cCodEstadoContab);
   }

   public Double getCantidadEstimInic () throws InvalidRequest
   {
		return(mainObject.getCantidadEstimInic ());
   }

   public void setCantidadEstimInic (Double cCantidadEstimInic)
      throws InvalidResult 
   {
		mainObject.setCantidadEstimInic(cCantidadEstimInic);
   }

   public long getCodUnidad() throws InvalidRequest
   {
		return(mainObject.getCodUnidad ());
   }

   public void setCodUnidad (long cCodUnidad)
      throws InvalidResult 
   {
		mainObject.setCodUnidad(cCodUnidad);
   }

   public String getCodProcCant() throws InvalidRequest
   {
		return(mainObject.getCodProcCant ());
   }

   public void setCodProcCant (String cCodProcCant)
      throws InvalidResult 
   {
		mainObject.setCodProcCant(cCodProcCant);
   }

   public Double getCosteEstimPrev() throws InvalidRequest
   {
		return(mainObject.getCosteEstimPrev ());
   }

   public void setCosteEstimPrev (Double cCosteEstimPrev)
      throws InvalidResult 
   {
		mainObject.setCosteEstimPrev(cCosteEstimPrev);
   }

   public Double getValorEstimPrev() throws InvalidRequest
   {
		return(mainObject.getValorEstimPrev ());
   }

   public void setValorEstimPrev (Double cValorEstimPrev)
      throws InvalidResult 
   {
		mainObject.setValorEstimPrev(cValorEstimPrev);
   }

   public String getCodTermEn() throws InvalidRequest
   {
		return(mainObject.getCodTermEn ());
   }

   public void setCodTermEn (String cCodTermEn)
      throws InvalidResult 
   {
		mainObject.setCodTermEn(cCodTermEn);
   }

   public Double getValorRealPrev() throws InvalidRequest
   {
		return(mainObject.getValorRealPrev ());
   }

   public void setValorRealPrev (Double cValorRealPrev)
      throws InvalidResult 
   {
		mainObject.setValorRealPrev(cValorRealPrev);
   }

   public String getObservaciones() throws InvalidRequest
   {
		return(mainObject.getObservaciones ());
   }

   public void setObservaciones (String cObservaciones)
      throws InvalidResult 
   {
		mainObject.setObservaciones(cObservaciones);
   }

   public Double getCantidadReal() throws InvalidRequest
   {
		return(mainObject.getCantidadReal ());
   }

   public void setCantidadReal (Double cCantidadReal)
      throws InvalidResult 
   {
		mainObject.setCantidadReal(cCantidadReal);
   }

   public Double getCosteEstIniInFuelConcept() throws InvalidRequest
   {
		return(mainObject.getCosteEstIniInFuelConcept ());
   }

   public void setCosteEstIniInFuelConcept (Double cCosteEstIniInFuelConcept)
      throws InvalidResult 
   {
		mainObject.setCosteEstIniInFuelConcept(cCosteEstIniInFuelConcept);
   }

   public long getCodEmpresa() throws InvalidRequest
   {
		return(mainObject.getCodEmpresa ());
   }

   public void setCodEmpresa (long cCodEmpresa)
      throws InvalidResult 
   {
		mainObject.setCodEmpresa(cCodEmpresa);
   }

   public Double getPCIestimado() throws InvalidRequest
   {
		return(mainObject.getPCIestimado ());
   }

   public void setPCIestimado (Double cPCIestimado)
      throws InvalidResult 
   {
		mainObject.setPCIestimado(cPCIestimado);
   }

    /**
     * Builds a plain `ResultDOMImpl` over this request's own document rather than a
     * `NewModifyPrevPayResultDOMImpl`.
     */
    public Result toResult () throws InvalidResult
    {
        return new ResultDOMImpl (getDocument ());
    }


}
