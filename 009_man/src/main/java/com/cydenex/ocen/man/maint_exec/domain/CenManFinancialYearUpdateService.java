/*
 * Creates or updates a financial year from a request and returns the year's id and optimistic
 * lock. executeBusiness goes through executeBusinessImpl, which builds the result, fills it via
 * processData, validates it, stores it on the ExecuteObject and commits; getResult later returns
 * that stored object. Creating a year also deactivates every other active year, moves work orders
 * in five listed states to the new year code, and resets the 'OTEmpresa' sequence rows to 1.
 * Request format errors, SQL errors and corrupted-register errors each go to a helper that
 * converts them to a CenBusinessRuleException with code -100 and a localized message.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanFinancialYear;
import com.cydenex.ocen.man.maint_exec.servlets.CenManFinancialYearUpdateResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManFinancialYearUpdateRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManFinancialYearUpdateResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenManFinancialYearUpdateService
   extends CenManStandardService
{
    /** Devuelve los datos del objeto en forma de cadena de caracteres */
   @Override
   public String toString()
   {
      return ObjectAnalyzer.toString(this, false, true);
   }
   /** Elemento de log común */
   private static Log log = null;

   /** Constante que indica el campo que tiene el error dentro del mensaje */
   private final static int _INPUT = 0;
   private final static String _INVALID_XML_FORMAT = "InvalidXMLFormat";
   private final static String _DATABASE_ERROR = "AccessBBDD";
   private final static String _GCGC_ERROR = "ErrorCallingQuerySystem";

   /**
    * All three error categories use this one business code; only the bundle key tells them apart.
    */
   private static final int _ERROR_BUSSINES_CODE = -100;
   /**
    * Ejecutar el negocio
    * @param object
    * @throws CenBusinessRuleException
    */
   protected void executeBusiness(ExecuteObject object)
      throws CenBusinessRuleException
   {
      executeBusinessImpl(object);
   }

   /**
    * Implementacion No Generica
    * @param object
    * @throws CenBusinessRuleException
    */
   private void executeBusinessImpl(ExecuteObject object)
      throws CenBusinessRuleException
   {
      // The request must implement ICenManFinancialYearUpdateRequest, or the cast throws
      // ClassCastException before any of the catch blocks apply.
      ICenManFinancialYearUpdateRequest request = (ICenManFinancialYearUpdateRequest)
      (ICenManFinancialYearUpdateRequest) object.getRequest();
      try
      {

         log = Log.getInstance();

         // CREO EL OBJETO RESULTADO - INTERFAZ
         ICenManFinancialYearUpdateResult result =
         (ICenManFinancialYearUpdateResult) new CenManFinancialYearUpdateResultDOMImpl();

         processData(request, result, object);
         // Validation runs after processData has set the Global block; its failures are caught
         // below and converted like format errors.
         result.validateMandatoryFields();

         // ANADO DATOS DE SALIDA Y COMITEO
         object.setBusinessObject(result);

         // Commits only after the result has been stored on the ExecuteObject, so getResult can
         // find it.
         object.commit();

      }
      catch (InvalidRequest e)
      {
         treatXmlFormatException(e);
      }
      catch (InvalidResult e)
      {
         treatXmlFormatException(e);
      }
      catch (InvalidValueFormatException e)
      {
         treatXmlFormatException(e);
      }
      catch (MissingMandatoryFieldException e)
      {
         treatXmlFormatException(e);
      }
   }

   /**
    * Hace el alta o la modificacion del ejercicio
    * @throws InvalidRequest
    * @throws InvalidResult
    * @throws CenBusinessRuleException
    */
    private void processData(
         ICenManFinancialYearUpdateRequest request,
         ICenManFinancialYearUpdateResult result, ExecuteObject object)
         throws InvalidRequest, InvalidResult, CenBusinessRuleException
    {

        // Counts work orders updated since the last commit, and is reset to 0 at each batch of
        // 500.
        long lContador = 0;

        // Cabecera //////////

        // campos
       CenmanFinancialYear pFinYear = null;
       CenmanFinancialYear pFinYearAct = null;
       CenmanEmOrdenTrabajo pOt = null;

       long lIdFinancialYear = request.getGlobal().getIdFinancialYear();
       String strCode = request.getGlobal().getCode();
       String strDesc = request.getGlobal().getDescription();
       long lOptimistLock = request.getGlobal().getOptimistLock();

        try {
            // objeto connection
            object.getConnection().setAutoCommit(false);

            log.info("Id = " + lIdFinancialYear);
            log.info("Código:" + strCode);
            log.info("Desc:" + strDesc);

            // A positive id means an existing year; zero or a negative id creates a new one.
            if (lIdFinancialYear > 0)
            {
                  // si existe se actualiza
                  pFinYear = CenmanFinancialYear.read(object.getConnection(),
                          lIdFinancialYear);

                  // The update branch changes only the description, audit fields and the request's
                  // lock, and leaves the code as stored; it records the user name, while the
                  // insert branch records the user id.
                  pFinYear.setDescription(strDesc);
                  pFinYear.setUpdateDateExtended(new java.sql.Date(
                          new java.util.Date().getTime()));
                  pFinYear.setUpdateUser(request.getUser().getName());
                  pFinYear.setUpdateProgram(this.getClass().getName());
                  pFinYear.setOptimistLock(lOptimistLock);
                  pFinYear.update(object.getConnection());
            } else
            {
                // Cargo los campos nuevos.
                pFinYear = new CenmanFinancialYear();
                // newId fills in the id before insert, and the loop below compares against that id
                // to skip the new year.
                pFinYear.newId(object.getConnection());

                pFinYear.setCode(strCode);
                pFinYear.setDescription(strDesc);
                pFinYear.setStatus(true);
                pFinYear.setCreateDateExtended(new java.sql.Date(
                        new java.util.Date().getTime()));
                pFinYear.setUpdateDateExtended(new java.sql.Date(
                        new java.util.Date().getTime()));
                pFinYear.setUpdateUser(String.valueOf(request.getUser()
                        .getId()));
                pFinYear.setUpdateProgram(this.getClass().getName());
                pFinYear.setOptimistLock(lOptimistLock);

                // Insertar

                pFinYear.insert(object.getConnection());

                // Ejercicios
                List vFinYear = (List) CenmanFinancialYear.search(object
                        .getConnection(), "STATUS = 1", "");
               // The search runs after the insert, so it returns the new year as well; the id
               // check skips it, leaving it the only year with STATUS = 1.
               for (int i = 0; i < vFinYear.size(); i++) {
                    pFinYearAct = (CenmanFinancialYear) vFinYear.get(i);
                    if (pFinYearAct.getIdFinancialYear() != pFinYear
                            .getIdFinancialYear()) {
                        pFinYearAct.setStatus(false);
                        pFinYearAct.setUpdateDateExtended(new java.sql.Date(
                                new java.util.Date().getTime()));
                        pFinYearAct.setUpdateUser(String.valueOf(request
                                .getUser().getId()));
                        pFinYearAct.setUpdateProgram(this.getClass().getName());
                        pFinYearAct.update(object.getConnection());
                    }
                }

               // Picks work orders whose state is any of five codes from CenManShared, placed as
               // quoted literals in an IN list.
               List vOtVivas = (List) com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo
                            .search(object.getConnection(),
                                    "COD_ESTADO IN ('"
                                            + CenManShared.getManOtEstadoEjec()
                                            + "','"
                                            + CenManShared.getManOtEstadoEspera()
                                            + "','"
                                            + CenManShared.getManOtEstadoPlanif()
                                            + "','"
                                            + CenManShared.getManOtEstadoReali()
                                            + "','"
                                            + CenManShared.getManOtEstadoSolic()
                                            + "')", "");

               long lNumOtVivas = vOtVivas.size();

               for (int i = 0; i<lNumOtVivas; i++){

                    pOt = (CenmanEmOrdenTrabajo) vOtVivas.get(i);

                    log.info("Actualizando id_ot = " + pOt.getIdOt() + " NUM OT="
                                    + pOt.getNumOt());

                    pOt.setFinancialYearCode(strCode);
                    pOt.setUpdateDateExtended(new java.sql.Date(
                            new java.util.Date().getTime()));
                    pOt.setUpdateUser(String.valueOf(request.getUser().getId()));
                    pOt.setUpdateProgram(this.getClass().getName());

                    pOt.update(object.getConnection());

                    lContador++;
                    // Cada 500 hago el commit
                    if (lContador == 500) {
                        object.getConnection().commit();
                        lContador = 0;
                    }

                }

                java.sql.Statement pStatement = object.getConnection().createStatement();
                object.getConnection().setAutoCommit(false);
                // Actualizar la tabla que mantiene la secuencia
                pStatement.executeUpdate("update gcke_sequence set value = 1 where name like 'OTEmpresa%'");
                object.getConnection().commit();
                pStatement.close();
            }

            // Comiteo
            object.getConnection().commit();

            // tratamos la excepcion SQL
        } catch (SQLException sqlEx)
        {
            sqlEx.printStackTrace();
            treatSQLException(sqlEx);
        } catch (GcgcCorruptedRegisterException e)
        {
            treatGcGcException(e);

        } finally
        {
            // This rollback runs on every path; after the commit above nothing is pending, while
            // after an exception it discards work done since the last commit, and batches
            // committed earlier stay.
            try
            {
                object.getConnection().rollback();
            } catch (SQLException ex1)
            {
                ex1.printStackTrace();
                treatSQLException(ex1);
            }
        }

       // Built after the try from pFinYear: on update it carries the request's id and lock, and on
       // insert the newly assigned id.
       ICenManFinancialYearUpdateResult.Global rGlobal = new
       ICenManFinancialYearUpdateResult.Global();
       // The response carries the id and the lock read back from pFinYear.
       rGlobal.setIdFinancialYear(new Long(pFinYear.getIdFinancialYear()));
       rGlobal.setOptimistLock(new Long(pFinYear.getOptimistLock()));
       result.setGlobal(rGlobal);

    }

   /**
    * Genera la Excepcion de XML Incorrecto
    * @param e
    */
   private static void treatXmlFormatException(Exception e)
      throws CenBusinessRuleException
   {
      // The locale comes from the language and country codes of the CenManEmInterfacesDataHelper
      // singleton, and the InvalidXMLFormat message is formatted with _INPUT.
      ResourceBundle bundle = null;
      bundle =
            ResourceBundle.getBundle(
            "com.cydenex.ocen.util.bundle.CenManResourceBundle",
               new Locale(
               CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
               CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

      String strKEYERR = _INVALID_XML_FORMAT;
      String strMESSAGE =
         String_helper.format(bundle.getString(strKEYERR), new Integer(_INPUT));

      Exception_helper.convertToCenBusinessRuleException(
         e,
         _ERROR_BUSSINES_CODE,
         strKEYERR,
         strMESSAGE
       );

   }

   /**
    * Genera la Excepcion de SQLException
    * @param e
    */
   private static void treatSQLException(Exception e)
      throws CenBusinessRuleException
   {
      // Same steps with the AccessBBDD key; processData also uses it for a failed rollback.
      ResourceBundle bundle = null;
      bundle =
         ResourceBundle.getBundle(
            "com.cydenex.ocen.util.bundle.CenManResourceBundle",
         new Locale(
            CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
            CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

      String strKEYERR = _DATABASE_ERROR;
      String strMESSAGE =
         String_helper.format(bundle.getString(strKEYERR), new Integer(_INPUT));

      Exception_helper.convertToCenBusinessRuleException(
         e,
         _ERROR_BUSSINES_CODE,
         strKEYERR,
         strMESSAGE);

   }
  /**
   * Genera la Excepcion de GCGC Incorrecto
   * @param e
   */
  private static void treatGcGcException(Exception e)
     throws CenBusinessRuleException
  {
     // Same steps with the ErrorCallingQuerySystem key, used for GcgcCorruptedRegisterException.
     ResourceBundle bundle = null;
     bundle =
           ResourceBundle.getBundle(
           "com.cydenex.ocen.util.bundle.CenManResourceBundle",
              new Locale(
              CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
              CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

     String strKEYERR = _GCGC_ERROR;
     String strMESSAGE =
        String_helper.format(bundle.getString(strKEYERR), new Integer(_INPUT));

     Exception_helper.convertToCenBusinessRuleException(
        e,
        _ERROR_BUSSINES_CODE,
        strKEYERR,
        strMESSAGE
      );
  }
   /**
    * getResult
    * @param object ExecuteObject
    * @return Result
    */
   protected Result getResult(ExecuteObject object)
      throws CenBusinessRuleException
   {
      // Returns the object that executeBusinessImpl stored, so it only has a meaningful value
      // after executeBusiness has completed.
      ICenManFinancialYearUpdateResult result =
         (ICenManFinancialYearUpdateResult) object.getBusinessObject();
      return result;
   }

}
