package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.bdi.bdm.servlets.CenBdmTemplateElementRequestDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmTemplateElementRequest;
import com.cydenex.ocen.bdi.persistence.CenbdmTemplateElemType;
import com.cydenex.ocen.domain.CenSapStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.SQLException;

/**
 * Accesos a tabla CENBDM_TEMPLATE_ELEM_TYPE
 */
public class CenBdmTemplateElement extends CenSapStandardService
{
   /**
    * Shared error code for every failure converted by this service.
    */
   private static final int _ERROR_BUSSINES_CODE = -100;
   private static final String _KEY_CORRUPTED_REGISTER = "CorruptedRegister";
   private static final String _ERROR_XML="InvalidRequestXMLFormat";
   private static final String _KEY_DATABASE_ERROR="ErrorWhileOperatingDatabase";
   private static final int _INPUT = 0;

   /**
    * Returns the result of the business operation, stored by executeBusiness.
    * 
    * @param object Contains the business object of the previos service execution
    * (executeBusiness).
    * @return Result The result.
    * @exception CenBusinessRuleException
    */
   protected Result getResult(ExecuteObject object)
         throws
            CenBusinessRuleException
   {
      // Returns the empty ResultDOMImpl stored in executeBusinessImpl's finally block.
      return (Result) object.getBusinessObject();
   }

   protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
   {
      executeBusinessImpl(object);
   }

   /**
    * 
    * @param object
    * @exception CenBusinessRuleException
    */
   private void executeBusinessImpl(ExecuteObject object)
         throws
            CenBusinessRuleException
   {
      // Puntero sobre el documento DOM con el resultado.
      Result rs = null;
      // The result is created before the work and carries no data; callers only learn whether an
      // exception was thrown.
      try
      {
         // Se instancia el objeto con el resultado.
         rs = new ResultDOMImpl();

         // The request is passed separately, although it comes from the same ExecuteObject.
         this.templateElemType(object,object.getRequest());
      }
      catch (InvalidResult e)
      {
         Log.getInstance().error(Exception_helper.getStackTrace(e));
         String key = _ERROR_XML;
         String message = object.getBundleValue(key);
         throw Exception_helper.convertToCenBusinessRuleException(
            e,
            _ERROR_BUSSINES_CODE,
            key,
            message);
      }
      finally
      {
         // The finally block runs on every path, so the result is stored and commit is called even
         // when templateElemType throws.
         object.setBusinessObject(rs);
         object.commit();
      }
   }

   /**
    * Alta, baja o modificación de una plantilla según el tipo de acción.
    * @param object
    * @param request
    * @exception CenBusinessRuleException
    */
   private void templateElemType(ExecuteObject object,Request request)
   throws CenBusinessRuleException
   {
      try
      {
        CenBdmTemplateElementRequestDOMImpl rq = (CenBdmTemplateElementRequestDOMImpl)request;
        CenbdmTemplateElemType template = null;
         ICenBdmTemplateElementRequest objData = (ICenBdmTemplateElementRequest)rq;
         // The numeric user id is stored as text in CodUsuarioAct.
         String strUser = Long.toString(request.getUser().getId());

        // TipoAccion is compared case-sensitively with "A", "B" and "M"; any other value does
        // nothing and raises no error.
        if (objData.getTipoAccion().equals("A"))//ALTA
          {
          template = new CenbdmTemplateElemType();
          // newId must run before insert so the new row has its key.
          template.newId(object.getConnection());
          template.setCodTemplate(objData.getCodigo());
          template.setTypeTemplate(objData.getTipoPlantilla());
          template.setTypeElement(objData.getTipoElemento());
          template.setTypeGraph(objData.getTipoGrafico());
          template.setConfigTemplate(objData.getConfigPlantilla());
          template.setCodUsuarioAct(strUser);
          // New rows always start with optimist lock 1.
          template.setOptimistLock(1L);
          template.insert(object.getConnection());
        }
        else if (objData.getTipoAccion().equals("B"))//BAJA
         {
          // Deletion reads by IdPlantilla and removes the row without checking the optimist lock.
          template = CenbdmTemplateElemType.read(object.getConnection(),objData.getIdPlantilla());
          template.delete(object.getConnection());
        }
        else if (objData.getTipoAccion().equals("M"))//MODIFICAR
        {
          // A modification is applied only if the request's lock equals the stored one; on
          // mismatch nothing changes and an error is raised.
          template = CenbdmTemplateElemType.read(object.getConnection(),objData.getIdPlantilla());
          //Solo se modifica si coincide el optimist lock
          if (objData.getOptimistLock().longValue() == template.getOptimistLock())
          {
            template.setCodTemplate(objData.getCodigo());
            template.setTypeTemplate(objData.getTipoPlantilla());
            template.setTypeElement(objData.getTipoElemento());
            template.setTypeGraph(objData.getTipoGrafico());
            template.setConfigTemplate(objData.getConfigPlantilla());
            template.setCodUsuarioAct(strUser);
            template.update(object.getConnection());
            
          }//Fin IF OPTIMIST LOCK
          else
          {
            // Reported by the catch below, as a stored lock that no longer matches.
            throw new GcgcCorruptedRegisterException("Optimist lock mismatch");
          }
        }
      }
      catch (InvalidRequest e)
      {
         Log.getInstance().error(Exception_helper.getStackTrace(e));
         String key = _ERROR_XML;
         String message = String_helper.format(object.getBundleValue(key), 
            new Integer( _INPUT ));
         throw Exception_helper.convertToCenBusinessRuleException(
            e,
            _ERROR_BUSSINES_CODE,
            key,
            message);
      }
      catch (SQLException e)
      {
         // The database message and _INPUT (0) fill the bundle placeholders in that order.
         String message=String_helper.format(
            object.getBundleValue(_KEY_DATABASE_ERROR), e.getMessage(), new Integer (_INPUT));
         throw Exception_helper.convertToCenBusinessRuleException(
            e,
            _ERROR_BUSSINES_CODE,
            _KEY_DATABASE_ERROR,
            message);

      }
      catch (GcgcCorruptedRegisterException e)
      {
         String message = String_helper.format(
             object.getBundleValue(_KEY_CORRUPTED_REGISTER), e.getMessage(), new Integer(_INPUT));
         throw Exception_helper.convertToCenBusinessRuleException(
            e,
            _ERROR_BUSSINES_CODE,
            _KEY_CORRUPTED_REGISTER,
            message);
      }
   }
}
