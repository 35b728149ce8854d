/*
 * Updates one maintenance action row on a pooled connection with auto-commit off. It loads the
 * CenmanEmAccionMantenimiento for the request's action id and stamps its audit fields. It then
 * copies the request's group relation id and optimistic lock onto the row, writes it back and
 * commits. The result echoes the action id read from the updated entity, and the connection is
 * rolled back and released on every exit.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.servlets.CenManRelatedUpdateResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManRelatedUpdateRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManRelatedUpdateResult;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenmanEmAccionMantenimientoRelatedUpdateService extends CenManTraceService{

// ISF-INI-SHARED-CODE-CONSTANTS
          private static final String DB_PROFILE = "dbcenman";

// ISF-END-SHARED-CODE-CONSTANTS


 @Override
 public Result executeMaintenanceBusiness(Request request) throws

        // ISF-INI-SHARED-CODE-EXCEPTIONS
              BusinessRuleException, SQLException,
              InvalidRequest, InvalidResult,
              isf.persistence.GcgcCorruptedRegisterException,
              MissingMandatoryFieldException, InvalidValueFormatException,
              GcqsQuerySystemException,
              com.cydenex.ocen.util.genbundle.DeviceException

        // ISF-END-SHARED-CODE-EXCEPTIONS

 {
      Connection conn = null;

   // ISF-INI-SHARED-CODE-DECLARATIONS_USER1
   ICenManRelatedUpdateResult.Related rRelated = null;
    ICenManRelatedUpdateRequest updateRequest = null;
    ICenManRelatedUpdateResult result = new CenManRelatedUpdateResultDOMImpl();

    // The request must be an ICenManRelatedUpdateRequest; mandatory fields are checked before any
    // connection is taken.
    updateRequest = (ICenManRelatedUpdateRequest) request;
    // VALIDO DATOS DE ENTRADA
    updateRequest.validateMandatoryFields();

    ResourceBundle resourceBundle = null;
    // The bundle supplies the localized CantFindEntity message used when the row does not exist.
    resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(request.getLanguage().getLanguageCode(),request.getCountry().getCountryCode()));

    // -- DECLARACION DE OBJETOS PERISTENTES --
    CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento = null;

    // DECLARACION DE VIABLES

    Long loIdAccionMto = null;
    Long loIdGrupoRelac = null;
    Long loOptimistLock = null;

    String strUsuario = request.getUser().getName();
    String strIdioma = request.getLanguage().getLanguageCode();
    String strPais = request.getCountry().getCountryCode();
    long longIdUsuario = request.getUser().getId();
    long longIdPerfil = request.getProfile().getId();

    ICenManRelatedUpdateRequest.Related related = null;


   // ISF-END-SHARED-CODE-DECLARATIONS_USER1


    // ******  ******  ******  ******  *****
    conn =  isf.db.Pool.getInstance().getConnection (DB_PROFILE, getClass().getName() );

      try{
         conn.setAutoCommit(false);



        related = updateRequest.getRelated();
        loIdAccionMto = related.getIdAccionMto();
        loIdGrupoRelac = related.getIdGrupoRelac();
        loOptimistLock = related.getOptimistLock();

        // -- Localizo en UPDATE --
        pCenmanEmAccionMantenimiento=CenmanEmAccionMantenimiento.read( conn, loIdAccionMto);
        // A missing row ends the call with BusinessRuleException code -100 before anything is
        // changed; the finally block still rolls back and frees the connection.
        if (pCenmanEmAccionMantenimiento == null) throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"),-100L);

        // The update user is stored as the numeric user id in text form, not the user name, and
        // the update program is this class's name.
        pCenmanEmAccionMantenimiento.setUpdateDate(new Date((new java.util.Date()).getTime()));
        pCenmanEmAccionMantenimiento.setUpdateUser("" + request.getUser().getId());
        pCenmanEmAccionMantenimiento.setUpdateProgram(getClass().getName());

        // -- Modifico el Objecto --
        if (null == loIdGrupoRelac)
         {
           // A request without a group relation id clears the column rather than leaving it
           // unchanged, so omitting it removes an existing relation.
           pCenmanEmAccionMantenimiento.setNullIdGrupoRelac();
         }
       else
        {
          pCenmanEmAccionMantenimiento.setIdGrupoRelac(loIdGrupoRelac);
        }


       if (null == loOptimistLock)
         {
           pCenmanEmAccionMantenimiento.setNullOptimistLock();
         }
       else
        {
          // The lock value is copied from the request as given, not incremented here; a null value
          // clears the column.
          pCenmanEmAccionMantenimiento.setOptimistLock(loOptimistLock);
        }

    // -- Actualizo definitivamente --
       pCenmanEmAccionMantenimiento.update(conn);
        // -- Creo el XML de respuesta --

           rRelated = new ICenManRelatedUpdateResult.Related();
           // The id is read back from the entity after the update rather than taken from the
           // request.
           rRelated.setIdAccionMto(new Long(pCenmanEmAccionMantenimiento.getIdAccionMto()));
           result.setRelated(rRelated);

         // -- Commiteo --
        conn.commit();

         // -- Devuelvo el resultado --
         return result;

      }catch (SQLException sqle){
      // SQLException is logged, rolled back and rethrown; other exception types go straight to the
      // finally block.
      Log.getInstance().error(sqle.toString());
      conn.rollback();
      throw sqle;

      }finally{
          // The nested try makes freeConnection run even if the rollback itself throws.
          try{
              conn.rollback();
          }finally{
              Pool.getInstance().freeConnection( DB_PROFILE, getClass().getName(), conn );
          }
  }
} // end business method
}
